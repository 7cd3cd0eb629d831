package com.drateno.battlecats;

public class MyGameServicesDelegate {
}
