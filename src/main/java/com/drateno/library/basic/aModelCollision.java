package com.drateno.library.basic;

/**
 * A point (x, y) in the local coordinates of a part of an aModel.
 */
public class aModelCollision
{
	aModelPart _part;
	int _x;
	int _y;

	public aModelPart getData()
	{
		return _part;
	}

	public int getX()
	{
		return _x;
	}

	public int getY()
	{
		return _y;
	}
}
