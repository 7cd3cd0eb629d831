package com.drateno.library.basic;

/** Listener handed to aUtilityBase.setListener; the game subclasses it. */
public class aUtilityListener {
	/** UI thread: the browser was closed (back key, its bar, the page or the game). */
	public void browserClosed() {
	}
}
