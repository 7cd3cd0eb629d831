package com.drateno.library.basic;

import com.drateno.library.basic.io.aResourceTextFileStream;

/**
 * A sprite model of parts, posed by aModelAnimation and drawn by aGraphics.drawModel.
 *
 * .mamodel is CSV text, read line by line (no blank or comment lines):
 *   scaleUnit                       the value that means scale 1.0 (e.g. 1000)
 *   N                               part count, then N lines:
 *   parent,texture,blend,sprite,x,y,pivotX,pivotY,scaleX,scaleY,angle,alpha
 *   M                               collision count, then M lines:
 *   part,x,y
 * parent is an earlier part's index or -1; part 0 is the root (getData()). texture is an index
 * into the array given to setTextureArray, sprite an index into its imgcut rects; -1 in either
 * draws nothing. blend 1 draws additively, 0 as g is set. x,y place the part's origin in its
 * parent's coordinates; pivotX,pivotY is the pixel of the sprite put on that origin. scaleX,scaleY
 * are in scaleUnit (negative flips), angle in degrees (clockwise on screen), alpha 0..255.
 * Children take on their parent's position, scale, angle and alpha. Parts draw in file order.
 * A collision is the point x,y in the local coordinates of a part.
 */
public class aModel
{
	aModelPart[] _part = new aModelPart[0];
	aModelCollision[] _collision = new aModelCollision[0];
	aTexture[] _texture;
	int _unit = 1;
	float[] _a = new float[6];

	public boolean load(String file)
	{
		aResourceTextFileStream fs = new aResourceTextFileStream();
		if (!fs.openRead(file))
			return false;
		fs.readCSVLine();
		_unit = fs.getInt(0);
		fs.readCSVLine();
		_part = new aModelPart[fs.getInt(0)];
		for (int i = 0; i < _part.length; i++)
		{
			fs.readCSVLine();
			aModelPart p = _part[i] = new aModelPart();
			p._parent = fs.getInt(0);
			p._texture = fs.getInt(1);
			p._blend = fs.getInt(2);
			for (int k = 0; k < 9; k++)
				p._base[k] = fs.getInt(3 + k);
		}
		fs.readCSVLine();
		_collision = new aModelCollision[fs.getInt(0)];
		for (int i = 0; i < _collision.length; i++)
		{
			fs.readCSVLine();
			aModelCollision c = _collision[i] = new aModelCollision();
			c._part = _part[fs.getInt(0)];
			c._x = fs.getInt(1);
			c._y = fs.getInt(2);
		}
		fs.close();
		setAction();
		return true;
	}

	/**
	 * Kept by reference, so slots may be (re)loaded later.
	 */
	public void setTextureArray(aTexture[] t)
	{
		_texture = t;
	}

	/**
	 * Back to the pose in the .mamodel.
	 */
	public void setAction()
	{
		for (aModelPart p : _part)
			for (int k = 0; k < 9; k++)
				p._v[k] = p._base[k];
	}

	public void setAction(aModelAnimation anim, int frame)
	{
		setAction();
		anim._apply(this, frame);
	}

	public aModelCollision getCollision(int i)
	{
		return _collision[i];
	}

	public aModelPart getData()
	{
		return _part[0];
	}

	public int getScaleUnit()
	{
		return _unit;
	}

	void draw(aGraphics g, int x, int y)
	{
		draw(g, x, y, 0, _part.length);
	}

	/**
	 * Draws parts offset .. offset+length-1 with (x, y) as the model's (0, 0), through g's origin
	 * and transform. Part alpha multiplies g's image alpha; drawModel restores both after.
	 */
	void draw(aGraphics g, int x, int y, int offset, int length)
	{
		int blend_src = g._blend_src, blend_dst = g._blend_dst, alpha = g._image_alpha;
		for (int i = offset; i < offset + length && i < _part.length; i++)
		{
			aModelPart p = _part[i];
			int s = (int)p._v[0];
			if (p._texture < 0 || s < 0 || _texture[p._texture] == null || _texture[p._texture]._rect == null)
				continue;
			aTexture t = _texture[p._texture];
			aRectangle r = t._rect[s];
			float[] a = _a;
			g.setImageAlpha((int)(alpha * p._matrix(this, a)));
			if (p._blend == 1)
				g.setRenderMode(aGraphics.MODE_ADD);
			else
			{
				g._blend_src = blend_src;
				g._blend_dst = blend_dst;
			}
			float l = -p._v[3], tp = -p._v[4], rt = l + r.width, b = tp + r.height;
			g.drawTransformedImagef(t, x + a[0] * l + a[1] * tp + a[2], y + a[3] * l + a[4] * tp + a[5],
				x + a[0] * l + a[1] * b + a[2], y + a[3] * l + a[4] * b + a[5],
				x + a[0] * rt + a[1] * b + a[2], y + a[3] * rt + a[4] * b + a[5],
				x + a[0] * rt + a[1] * tp + a[2], y + a[3] * rt + a[4] * tp + a[5], s);
		}
	}
}
