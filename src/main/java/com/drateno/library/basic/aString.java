package com.drateno.library.basic;

import java.util.Locale;

/**
 * String helpers. format uses Locale.ROOT so file names keep ASCII digits.
 */
public class aString
{
	public static String format(String fmt, Object... args)
	{
		return String.format(Locale.ROOT, fmt, args);
	}

	public static boolean isEqual(String a, String b)
	{
		return a == null ? b == null : a.equals(b);
	}

	public static int indexOf(String s, String sub)
	{
		return s.indexOf(sub);
	}

	/**
	 * The chars from begin up to, not including, end.
	 */
	public static String subString(String s, int begin, int end)
	{
		return s.substring(begin, end);
	}

	public static int getCount(String s)
	{
		return s.length();
	}

	/**
	 * 0 for null or text that is not a number.
	 */
	public static int parseInt(String s)
	{
		try
		{
			return Integer.parseInt(s.trim());
		}
		catch (Exception e)
		{
			return 0;
		}
	}

	/**
	 * "img001.png" gives "img001"; a name with no dot comes back as it is.
	 */
	public static String getFileNameWithoutExtension(String s)
	{
		int i = s.lastIndexOf('.');
		return i < 0 ? s : s.substring(0, i);
	}
}
