/*
 * Wraps a HashMap of strings; add replaces a key's earlier value, and getValue returns null for an
 * absent key.
 */
package com.drateno.library.basic;

import java.util.HashMap;

/** A string map. */
public class aHashtable {
	HashMap<String, String> _map = new HashMap<String, String>();

	public void add(String k, String v) { _map.put(k, v); }

	public boolean containsKey(String k) { return _map.containsKey(k); }

	public String getValue(String k) { return _map.get(k); }
}
