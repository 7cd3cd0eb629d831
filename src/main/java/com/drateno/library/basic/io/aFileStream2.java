package com.drateno.library.basic.io;

import java.io.File;

/**
 * Reads the legacy save, where aFile looks.
 */
public class aFileStream2 extends aFileStream
{
	@Override
	File _file(String name)
	{
		return aFile._path(name);
	}
}
