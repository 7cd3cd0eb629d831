package com.drateno.battlecats;

import com.drateno.library.basic.aBackKeyController;

public class MyBackKeyController extends aBackKeyController {
	// The press is latched for the next frame; the game decides what back does, so the
	// Activity never handles it itself.
	@Override
	public boolean onKeyDown() {
		AppAccessor.getApp()._back_press_tmp = true;
		return true;
	}
}
