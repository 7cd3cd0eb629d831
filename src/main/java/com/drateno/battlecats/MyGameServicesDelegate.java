package com.drateno.battlecats;

import com.drateno.library.basic.aUtilityBase;
import com.drateno.library.gameservices.aGameServicesDelegate;

/**
 * The sign-in and saved-game service's answers to the transfer pages (MyJSInterface cloudsave_*):
 * each ends the indicator and lets the page ask again; sign-in (save1) moves on to the save2 page,
 * the loaded game (load1) to the load2 page.
 */
public class MyGameServicesDelegate extends aGameServicesDelegate {
	@Override
	public void signedIn() {
		next("kisyuhen_02_kisyuhen02.html");
	}

	// cloudsave_load2 loads the game kept here.
	@Override
	public void loaded(byte[] data) {
		AppAccessor.getApp().serverdata = data;
		if (data != null) next("kisyuhen_02_kisyuhen03_title.html");
		else failed();
	}

	@Override
	public void saved(boolean ok) {
		if (ok) end();
		else failed();
	}

	void next(String page) {
		end();
		aUtilityBase.getInstance().setURL(page);
	}

	void end() {
		AppAccessor.getApp().m_bStopFlag = false;
		aUtilityBase.getInstance().hideIndicatorView();
	}

	void failed() {
		end();
		aUtilityBase.getInstance().showAlertView(aUtilityBase.localize("err_txt"));
	}
}
