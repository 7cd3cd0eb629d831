package com.drateno.library.basic.io;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class aMemoryStream extends aStream
{
	public boolean openRead(byte[] data)
	{
		close();
		_in = data == null ? null : new ByteArrayInputStream(data);
		return data != null;
	}

	public boolean openWrite()
	{
		close();
		_out = new ByteArrayOutputStream();
		return true;
	}
}
