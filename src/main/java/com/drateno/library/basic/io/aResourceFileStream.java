package com.drateno.library.basic.io;

/**
 * A stream on a raw resource handed in by aPackFile.
 */
public class aResourceFileStream extends aFileStream
{
}
