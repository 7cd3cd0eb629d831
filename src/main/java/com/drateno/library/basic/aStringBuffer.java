/*
 * Collects appended strings in one StringBuilder; toString returns everything appended so far.
 */
package com.drateno.library.basic;

/** Appends strings. */
public class aStringBuffer {
	StringBuilder _buf = new StringBuilder();

	public void append(String s) { _buf.append(s); }

	@Override
	public String toString() { return _buf.toString(); }
}
