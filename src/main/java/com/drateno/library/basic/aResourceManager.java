package com.drateno.library.basic;

/** Maps resource names (no extension) to ids; the game's subclass does the lookups, -1 = none. */
public class aResourceManager {
	public static aResourceManager _rm;

	public static aResourceManager getInstance() { return _rm; }

	public static void setInstance(aResourceManager rm) { _rm = rm; }

	public int getDrawable(String name) { return -1; }

	public int getRaw(String name) { return -1; }

	public int getString(String name) { return -1; }
}
