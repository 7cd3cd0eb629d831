package com.drateno.library.basic;

/** The result of an alert or request: the chosen button index, -1 while there is none. */
public class aState {
	int _selected = -1;

	public int getSelectedIndex() { return _selected; }

	/** Called by the engine when the user picks a button; subclasses may react. */
	public void setSelectedIndex(int index) { _selected = index; }
}
