/*
 * Keeps the text, font, size, alignment and box size a text texture is made from; only package
 * code constructs it.
 */
package com.drateno.library.basic;

public class aTextTextureData extends aTextureData
{
	String _str;
	String _font_name;
	int _font_size;
	int _align;
	int _w;
	int _h;

	aTextTextureData(String str, String font_name, int font_size, int align, int w, int h)
	{
		_str = str;
		_font_name = font_name;
		_font_size = font_size;
		_align = align;
		_w = w;
		_h = h;
	}
}
