package com.drateno.library.basic.io;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.Arrays;

/**
 * A positional binary record: int 4 bytes, long 8, float/double IEEE, boolean 1 byte, String and
 * byte[] as an int length and the bytes (UTF-8). Endian 0 (default) is little-endian, 1 big-endian.
 * Reads past the end give 0/false/"". With MD5 enabled, the 16-byte digest of the key and of every
 * byte written after enableMD5 is appended once, by writeCheckSum or close.
 */
public abstract class aStream
{
	static final Charset UTF8 = Charset.forName("UTF-8");

	InputStream _in;
	OutputStream _out;
	MessageDigest _md;
	boolean _big;

	public void setEndian(int e)
	{
		_big = e == 1;
	}

	public void enableMD5()
	{
		enableMD5("");
	}

	public void enableMD5(String key)
	{
		try
		{
			_md = MessageDigest.getInstance("MD5");
			_md.update(key.getBytes(UTF8));
		}
		catch (Exception e)
		{
		}
	}

	// Call before the first read: true when the trailing digest matches the rest, which is then all that is left to read.
	public boolean verifyMD5()
	{
		byte[] d = readData();
		int n = d.length - 16;
		try
		{
			_in.close();
		}
		catch (Exception e)
		{
		}
		_in = new ByteArrayInputStream(d, 0, Math.max(n, 0));
		if (_md == null || n < 0)
			return false;
		_md.update(d, 0, n);
		return MessageDigest.isEqual(_md.digest(), Arrays.copyOfRange(d, n, d.length));
	}

	public void writeCheckSum()
	{
		if (_md != null && _out != null)
		{
			byte[] d = _md.digest();
			_md = null;
			_put(d);
		}
	}

	public void close()
	{
		writeCheckSum();
		try
		{
			if (_in != null)
				_in.close();
			if (_out != null)
				_out.close();
		}
		catch (Exception e)
		{
		}
		_in = null;
		_out = null;
		_md = null;
	}

	// All remaining bytes
	byte[] readData()
	{
		ByteArrayOutputStream o = new ByteArrayOutputStream();
		byte[] b = new byte[8192];
		try
		{
			for (int k; (k = _in.read(b)) > 0;)
				o.write(b, 0, k);
		}
		catch (Exception e)
		{
		}
		return o.toByteArray();
	}

	// Exactly n bytes, zeros past the end
	public byte[] readData(int n)
	{
		byte[] b = new byte[Math.max(n, 0)];
		try
		{
			new DataInputStream(_in).readFully(b);
		}
		catch (Exception e)
		{
		}
		return b;
	}

	void skip(int n)
	{
		try
		{
			while (n > 0)
			{
				long k = _in.skip(n);
				if (k <= 0)
				{
					if (_in.read() < 0)
						return;
					k = 1;
				}
				n -= k;
			}
		}
		catch (Exception e)
		{
		}
	}

	long _read(int n)
	{
		byte[] b = readData(n);
		long v = 0;
		for (int i = 0; i < n; i++)
			v |= (b[_big ? n - 1 - i : i] & 0xFFL) << (8 * i);
		return v;
	}

	public int readInt()
	{
		return (int) _read(4);
	}

	public long readLong()
	{
		return _read(8);
	}

	public float readFloat()
	{
		return Float.intBitsToFloat(readInt());
	}

	public double readDouble()
	{
		return Double.longBitsToDouble(readLong());
	}

	public boolean readBoolean()
	{
		return _read(1) != 0;
	}

	public String readString()
	{
		return new String(readData(readInt()), UTF8);
	}

	void _put(byte[] b)
	{
		try
		{
			_out.write(b);
			if (_md != null)
				_md.update(b);
		}
		catch (Exception e)
		{
		}
	}

	void _write(long v, int n)
	{
		byte[] b = new byte[n];
		for (int i = 0; i < n; i++)
			b[_big ? n - 1 - i : i] = (byte) (v >> (8 * i));
		_put(b);
	}

	public void write(int v)
	{
		_write(v, 4);
	}

	public void write(long v)
	{
		_write(v, 8);
	}

	public void write(float v)
	{
		_write(Float.floatToIntBits(v), 4);
	}

	public void write(double v)
	{
		_write(Double.doubleToLongBits(v), 8);
	}

	public void write(boolean v)
	{
		_write(v ? 1 : 0, 1);
	}

	// null is written as ""
	public void write(String v)
	{
		write(v == null ? new byte[0] : v.getBytes(UTF8));
	}

	public void write(byte[] v)
	{
		write(v.length);
		_put(v);
	}
}
