package com.drateno.library.basic.io;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Reads UTF-8 text line by line. getInt/getString read the columns of the last line split, and give
 * 0 / "" for a missing column or line.
 */
public class aTextFileStream
{
	BufferedReader _reader;
	String[] _cols = new String[0];

	// close() closes is
	public boolean dependentOpenRead(InputStream is)
	{
		close();
		if (is == null)
			return false;
		_reader = new BufferedReader(new InputStreamReader(is, aStream.UTF8));
		return true;
	}

	// null at the end
	public String readLine()
	{
		try
		{
			return _reader.readLine();
		}
		catch (Exception e)
		{
			return null;
		}
	}

	// null at the end
	public String[] readDelimitedLine(String regex)
	{
		String s = readLine();
		_cols = s == null ? new String[0] : s.split(regex, -1);
		return s == null ? null : _cols;
	}

	public String[] readCSVLine()
	{
		return readDelimitedLine(",");
	}

	public String[] readTSVLine()
	{
		return readDelimitedLine("\t");
	}

	public String readToEnd()
	{
		StringBuilder b = new StringBuilder();
		char[] c = new char[4096];
		try
		{
			for (int k; (k = _reader.read(c)) > 0;)
				b.append(c, 0, k);
		}
		catch (Exception e)
		{
		}
		return b.toString();
	}

	public String getString(int i)
	{
		return i >= 0 && i < _cols.length ? _cols[i] : "";
	}

	public int getInt(int i)
	{
		try
		{
			return Integer.parseInt(getString(i).trim());
		}
		catch (Exception e)
		{
			return 0;
		}
	}

	public void close()
	{
		try
		{
			_reader.close();
		}
		catch (Exception e)
		{
		}
		_reader = null;
	}
}
