package com.drateno.library.basic;

/**
 * A 2x3 affine matrix: x' = _a[0]*x + _a[1]*y + _a[2], y' = _a[3]*x + _a[4]*y + _a[5].
 * A new one is the identity.
 */
public class aTransform
{
	public float[] _a = {1, 0, 0, 0, 1, 0};

	public void setTranslate(int x, int y)
	{
		_a = new float[] {1, 0, x, 0, 1, y};
	}

	/**
	 * sx and sy in percent: 100 is 1.0.
	 */
	public void setScale(int sx, int sy)
	{
		_a = new float[] {sx / 100f, 0, 0, 0, sy / 100f, 0};
	}

	/**
	 * this = this x t, so t applies first.
	 */
	public void mul(aTransform t)
	{
		float[] a = _a, b = t._a;
		_a = new float[] {a[0] * b[0] + a[1] * b[3], a[0] * b[1] + a[1] * b[4], a[0] * b[2] + a[1] * b[5] + a[2],
				a[3] * b[0] + a[4] * b[3], a[3] * b[1] + a[4] * b[4], a[3] * b[2] + a[4] * b[5] + a[5]};
	}
}
