/*
 * Maps resource names to the int IDs generated in the app's R classes by reading public fields of
 * R.drawable, R.raw and R.string through reflection. It returns -1 whenever a name has no matching
 * field or the lookup throws.
 */
package com.drateno.battlecats;

import com.drateno.battlecats.UC_02.R;
import com.drateno.library.basic.aResourceManager;

class MyResourceManager extends aResourceManager {
	R.drawable drawable;
	R.raw raw;
	R.string strings;

	MyResourceManager() {
		super();

		drawable = new R.drawable();
		raw = new R.raw();
		strings = new R.string();
	}

	@Override
	public int getDrawable(String name) {
		int result = -1;
		try {
			result = drawable.getClass().getField(name).getInt(raw);
		} catch (Exception e) {
		}
		return result;
	}

	@Override
	public int getRaw(String name) {
		int result = -1;
		try {
			result = raw.getClass().getField(name).getInt(raw);
		} catch (Exception e) {
		}
		return result;
	}

	@Override
	public int getString(String name) {
		int result = -1;
		try {
			result = strings.getClass().getField(name).getInt(strings);
		} catch (Exception e) {
		}
		return result;
	}
}
