/*
 * Texture data that records an image file name and an option.
 */
package com.drateno.library.basic;

public class aImageTextureData extends aTextureData
{
	String _filename;
	int _option;

	aImageTextureData(String filename, int option)
	{
		_filename = filename;
		_option = option;
	}
}
