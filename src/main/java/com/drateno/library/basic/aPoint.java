/*
 * A mutable integer point, filled in place by aModelPart.transform.
 */
package com.drateno.library.basic;

public class aPoint
{
	public int x;
	public int y;
}
