/*
 * Reads UTF-8 lines and columns from a byte array; null data opens nothing.
 */
package com.drateno.library.basic.io;

import java.io.ByteArrayInputStream;

public class aTextMemoryStream extends aTextFileStream
{
	public boolean openRead(byte[] data)
	{
		return dependentOpenRead(data == null ? null : new ByteArrayInputStream(data));
	}
}
