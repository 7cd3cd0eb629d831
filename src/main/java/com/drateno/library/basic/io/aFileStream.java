package com.drateno.library.basic.io;

import com.drateno.library.basic.aGlobal;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * A stream on a file in the app's private files dir, or on an input stream handed in.
 */
public class aFileStream extends aStream
{
	static File _path(String name)
	{
		return new File(aGlobal.getInstance().getContext().getFilesDir(), name);
	}

	File _file(String name)
	{
		return _path(name);
	}

	public boolean openRead(String name)
	{
		close();
		try
		{
			_in = new FileInputStream(_file(name));
			return true;
		}
		catch (Exception e)
		{
			return false;
		}
	}

	public boolean openWrite(String name)
	{
		close();
		try
		{
			_out = new BufferedOutputStream(new FileOutputStream(_file(name)));
			return true;
		}
		catch (Exception e)
		{
			return false;
		}
	}

	// close() closes is
	boolean dependentOpenRead(InputStream is)
	{
		close();
		_in = is;
		return is != null;
	}

	public static boolean isExists(String name)
	{
		return _path(name).exists();
	}

	public static boolean remove(String name)
	{
		return _path(name).delete();
	}

	// Hex MD5 of the whole file, null when it is missing
	public static String getHash(String name)
	{
		aFileStream s = new aFileStream();
		if (!s.openRead(name))
			return null;
		byte[] d = s.readData();
		s.close();
		try
		{
			return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(d)));
		}
		catch (Exception e)
		{
			return null;
		}
	}
}
