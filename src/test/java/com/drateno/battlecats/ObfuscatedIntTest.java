/*
 * Checks that a cat-food present read from server JSON raises the stored cat food but caps it at
 * 999999. It also checks that the present keeps the old value and the unit count, that sub and a
 * negative add both lower it, and that a new counter starts at 0.
 */
package com.drateno.battlecats;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ObfuscatedIntTest {
	// A cat-food present as MainMenu.itemData grants it: add, clamp through get/set, then spend.
	@Test
	public void catFoodPresentAddsClampsAndSpends() throws Exception {
		MyApplication app = new MyApplication();
		app.m_iCatFoodSave.set(999990);
		app.itemData(new ServerItemData(new JSONObject("{\"event\":2,\"item\":200,\"unit\":40,\"title\":\"t\",\"message\":\"m\"}")));
		assertEquals(999999, app.m_iCatFoodSave.get());
		assertEquals(999990, app.m_iValueSPTmp);
		assertEquals(40, app.m_iSPCount);
		app.m_iCatFoodSave.sub(150);
		// 999999 - 150 - 849 = 999000, so a negative add takes away just as sub does.
		app.m_iCatFoodSave.add(-849);
		assertEquals(999000, app.m_iCatFoodSave.get());
		assertEquals(0, new ObfuscatedInt().get());
	}
}
