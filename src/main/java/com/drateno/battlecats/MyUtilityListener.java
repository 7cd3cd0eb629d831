package com.drateno.battlecats;

import com.drateno.library.basic.aUtilityListener;

public class MyUtilityListener extends aUtilityListener {
}
