/*
 * Backs aStream's binary reads with a byte array and its writes with an in-memory buffer that
 * getData copies out.
 */
package com.drateno.library.basic.io;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class aMemoryStream extends aStream
{
	ByteArrayOutputStream _data;

	public boolean openRead(byte[] data)
	{
		close();
		// Null data leaves no input stream and reports failure.
		_in = data == null ? null : new ByteArrayInputStream(data);
		return data != null;
	}

	public boolean openWrite()
	{
		close();
		_out = _data = new ByteArrayOutputStream();
		return true;
	}

	// What openWrite's stream was given, the checksum included once written
	public byte[] getData()
	{
		return _data.toByteArray();
	}
}
