package com.drateno.library.basic.io;

import com.drateno.library.basic.aGlobal;

import java.io.File;

/**
 * The legacy save place (the "legacy" folder of the files dir), read through aFileStream2.
 */
public class aFile
{
	static File _path(String name)
	{
		return new File(aGlobal.getInstance().getContext().getFilesDir(), "legacy" + File.separator + name);
	}

	public static boolean isExists(String name)
	{
		return _path(name).exists();
	}

	public static boolean rename(String from, String to)
	{
		return _path(from).renameTo(_path(to));
	}
}
