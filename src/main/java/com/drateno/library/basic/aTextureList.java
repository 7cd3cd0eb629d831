package com.drateno.library.basic;

import java.util.ArrayList;

/**
 * The live textures, remade after the GL context is lost. Used on the GL thread only.
 */
public class aTextureList
{
	static aTextureList _list;
	ArrayList<aTexture> _textures = new ArrayList<aTexture>();

	public static void createInstance()
	{
		_list = new aTextureList();
	}

	public static aTextureList getInstance()
	{
		return _list;
	}

	public ArrayList<aTexture> getList()
	{
		return _textures;
	}
}
