package com.drateno.library.basic;

import java.util.ArrayList;

/** The bar shown above the browser: a background image and buttons (drawable names). */
public class aBrowserOption {
	String _background;
	ArrayList<String> _buttons = new ArrayList<String>();

	/** kind and pos are not told apart: every button closes the browser and sits at the bar's left. */
	public void addButton(int kind, int pos, String image) { _buttons.add(image); }

	public void setBackgroundImage(String image) { _background = image; }
}
