package com.drateno.library.basic;

import java.util.Random;

/**
 * Math helpers. Angles are in degrees.
 */
public class aMath
{
	static Random _rand = new Random();

	public static float sin(float deg)
	{
		return (float)Math.sin(Math.toRadians(deg));
	}

	public static float cos(float deg)
	{
		return (float)Math.cos(Math.toRadians(deg));
	}

	/**
	 * The angle of (x, y) in degrees, in [0, 360).
	 */
	public static float atan2(int y, int x)
	{
		float d = (float)Math.toDegrees(Math.atan2(y, x));
		return d < 0 ? d + 360 : d;
	}

	/**
	 * A non-negative int.
	 */
	public static int rand()
	{
		return _rand.nextInt(Integer.MAX_VALUE);
	}

	/**
	 * An int in [0, n).
	 */
	public static int rand(int n)
	{
		return _rand.nextInt(n);
	}
}
