package com.drateno.battlecats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.drateno.library.basic.aGlobal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PopUpTest {
	// A release in the middle of the hit box, as the dispatcher latches it.
	static void tapUp(MyApplication app, int b[]) {
		app._touch_x = b[0] + b[2] / 2;
		app._touch_y = b[1] + b[3] / 2;
		app._touch = false;
		app._touch_up = true;
	}

	// The activity as a device starts it, with the 960x640 surface MyRenderer sets up.
	static MyApplication start() {
		Robolectric.buildActivity(MyActivity.class).setup();
		aGlobal.getInstance().setSize(960, 640, 960, 640);
		return AppAccessor.getApp();
	}

	static void open(MyApplication app) {
		app._touch_up = false;
		for (int i = 0; i < 10; i++) app.PopUpUpdate();
	}

	// Popup 7 (back on the main menu before chapter 1 is cleared) and the shop-unlock popup 0/4
	// stay up through their opening and close on OK; 0/4 marks the shop open.
	@Test
	public void okClosesPopUp() {
		MyApplication app = start();
		app.m_bPopUpFlag = true;
		app.m_iPopUpType = 7;
		open(app);
		assertTrue(app.m_bPopUpFlag);
		tapUp(app, app.m_iPPushButton[0]);
		app.PopUpUpdate();
		assertFalse(app.m_bPopUpFlag);

		app.m_bPopUpFlag = true;
		app.m_iPopUpType = 0;
		app.m_iPopUpNumber = 4;
		app.m_iItemShopFlagSave = 0;
		open(app);
		tapUp(app, app.m_iPPushButton[0]);
		app.PopUpUpdate();
		assertFalse(app.m_bPopUpFlag);
		assertEquals(1, app.m_iItemShopFlagSave);
	}

	// Broken save data (scene 4, ERR_DATA 6): choice 0 starts over from the opening.
	@Test
	public void brokenSaveStartsOver() {
		MyApplication app = start();
		app.m_iCatFoodSave.set(123);
		app.ERR_DATA = 6;
		app.m_bShowFlag = false;
		app.setScene(4);
		app.AlertUpdate();
		assertEquals(4, app.getScene());
		app.m_Astate.setSelectedIndex(0);
		app.AlertUpdate();
		assertEquals(98, app.getScene());
		assertEquals(0, app.m_iCatFoodSave.get());
	}
}
