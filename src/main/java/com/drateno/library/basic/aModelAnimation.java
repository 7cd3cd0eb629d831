package com.drateno.library.basic;

import com.drateno.library.basic.io.aResourceTextFileStream;

/**
 * Keyframes that pose an aModel.
 *
 * .maanim is CSV text, read line by line (no blank or comment lines):
 *   length,interval                 total frames (-1 = loops forever), loop period in frames
 *   T                               track count, then per track:
 *   part,property,K                 then K lines, frames ascending:
 *   frame,value
 * property: 0 sprite, 1 x, 2 y, 3 pivotX, 4 pivotY, 5 scaleX, 6 scaleY, 7 angle, 8 alpha, with
 * the units of the .mamodel. A track replaces that value of the part: linear between keys (sprite
 * holds), the first value before the first key and the last after the last key. For length -1
 * the frame is taken modulo interval.
 */
public class aModelAnimation
{
	int _length;
	int _interval;
	/**
	 * Per track: part, property, then frame, value pairs.
	 */
	int[][] _track = new int[0][];

	public boolean load(String file)
	{
		aResourceTextFileStream fs = new aResourceTextFileStream();
		if (!fs.openRead(file))
			return false;
		fs.readCSVLine();
		_length = fs.getInt(0);
		_interval = fs.getInt(1);
		fs.readCSVLine();
		_track = new int[fs.getInt(0)][];
		for (int i = 0; i < _track.length; i++)
		{
			fs.readCSVLine();
			int[] t = _track[i] = new int[2 + 2 * fs.getInt(2)];
			t[0] = fs.getInt(0);
			t[1] = fs.getInt(1);
			for (int j = 2; j < t.length; j += 2)
			{
				fs.readCSVLine();
				t[j] = fs.getInt(0);
				t[j + 1] = fs.getInt(1);
			}
		}
		fs.close();
		return true;
	}

	public int getLength()
	{
		return _length;
	}

	public int getInterval()
	{
		return _interval;
	}

	void _apply(aModel m, int frame)
	{
		if (_length < 0 && _interval > 0)
			frame %= _interval;
		for (int[] t : _track)
		{
			if (t.length < 4)
				continue;
			int j = 2;
			while (j + 2 < t.length && t[j + 2] <= frame)
				j += 2;
			float v = t[j + 1];
			if (j + 2 < t.length && frame > t[j] && t[1] != 0)
				v += (float)(t[j + 3] - t[j + 1]) * (frame - t[j]) / (t[j + 2] - t[j]);
			m._part[t[0]]._v[t[1]] = v;
		}
	}
}
