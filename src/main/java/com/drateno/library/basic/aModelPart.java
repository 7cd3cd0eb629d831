package com.drateno.library.basic;

/**
 * One part of an aModel. _v holds the current pose, _base the pose from the .mamodel; both are
 * indexed by the property ids of aModelAnimation (0 sprite, 1 x, 2 y, 3 pivot x, 4 pivot y,
 * 5 scale x, 6 scale y, 7 angle, 8 alpha).
 */
public class aModelPart
{
	int _parent;
	int _texture;
	int _blend;
	int[] _base = new int[9];
	float[] _v = new float[9];

	/**
	 * Fills a with the pose of this part in model coordinates (x' = a0*x + a1*y + a2, y' = a3*x +
	 * a4*y + a5) and returns its alpha times its parents' (0..1).
	 */
	float _matrix(aModel m, float[] a)
	{
		float sx = _v[5] / m._unit, sy = _v[6] / m._unit, c = aMath.cos(_v[7]), s = aMath.sin(_v[7]);
		float b0 = c * sx, b1 = -s * sy, b3 = s * sx, b4 = c * sy;
		float alpha = _v[8] / 255.0f;
		if (_parent < 0)
		{
			a[0] = b0; a[1] = b1; a[2] = _v[1];
			a[3] = b3; a[4] = b4; a[5] = _v[2];
			return alpha;
		}
		alpha *= m._part[_parent]._matrix(m, a);
		float a0 = a[0], a1 = a[1], a3 = a[3], a4 = a[4];
		a[2] += a0 * _v[1] + a1 * _v[2];
		a[5] += a3 * _v[1] + a4 * _v[2];
		a[0] = a0 * b0 + a1 * b3;
		a[1] = a0 * b1 + a1 * b4;
		a[3] = a3 * b0 + a4 * b3;
		a[4] = a3 * b1 + a4 * b4;
		return alpha;
	}

	/**
	 * Maps the part-local point (x, y) through the model's current pose to model coordinates.
	 */
	public void transform(aModel model, int x, int y, aPoint out)
	{
		float[] a = new float[6];
		_matrix(model, a);
		out.x = Math.round(a[0] * x + a[1] * y + a[2]);
		out.y = Math.round(a[3] * x + a[4] * y + a[5]);
	}

	/**
	 * In the model's scale unit (aModel.getScaleUnit() = 1.0). Holds until the next setAction.
	 */
	public void setScale(int sx, int sy)
	{
		_v[5] = sx;
		_v[6] = sy;
	}
}
