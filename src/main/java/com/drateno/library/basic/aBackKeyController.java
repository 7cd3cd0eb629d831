package com.drateno.library.basic;

/** Handles the back key; true = consumed. */
public class aBackKeyController {
	public boolean onKeyDown() { return false; }
}
