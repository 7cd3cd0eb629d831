package com.drateno.library.basic;

/**
 * One cut of a texture, in pixels.
 */
public class aRectangle
{
	public int x;
	public int y;
	public int width;
	public int height;
}
