package com.drateno.library.basic;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/** The utility singleton. */
public class aUtility extends aUtilityBase {
	public static void createInstance() { _util = new aUtility(); }

	public static aUtility getInstance() { return (aUtility) _util; }

	/** No server address is known to the engine (the ad request's template stays hidden). */
	public static String getAppliURL() { return ""; }

	/** A random id made on first use and kept in preferences. */
	public String getID() {
		SharedPreferences p = aGlobal._global.getContext().getSharedPreferences("aUtility", Context.MODE_PRIVATE);
		String id = p.getString("id", null);
		if (id == null) {
			id = UUID.randomUUID().toString();
			p.edit().putString("id", id).commit();
		}
		return id;
	}
}
