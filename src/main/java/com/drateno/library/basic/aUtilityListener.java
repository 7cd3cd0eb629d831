package com.drateno.library.basic;

/** Listener handed to aUtilityBase.setListener; the game subclasses it. */
public class aUtilityListener {
}
