/*
 * Receives the SDK's SMS payment result for the pop-up in popUp. On success it grants a fixed
 * bundle to the save data, with each amount capped. The first time, it also loads a bonus image,
 * then sets buy_30 in the given preferences, saves, and either opens the organization pop-up or
 * closes the pop-up. On failure it closes the pop-up, and cancel does nothing.
 */
package com.drateno.battlecats;

import android.content.SharedPreferences;

import com.drateno.sdk.game.Drateno4GameSmsPayListener;

class PopUpSmsPayListener implements Drateno4GameSmsPayListener {

	final MyApplication_PopUp popUp;
	final SharedPreferences mySharedPreferences;
	final SharedPreferences.Editor editor;

	PopUpSmsPayListener(MyApplication_PopUp popUp,

	SharedPreferences mySharedPreferences, SharedPreferences.Editor editor) {
		this.popUp = popUp;

		this.mySharedPreferences = mySharedPreferences;

		this.editor = editor;
	}

	@Override
	public void onSuccess() {

		/*
		 * 支付成功后需要回调该函数
		 */

		if (popUp.m_iStageCourseSave[0] < 8) {
			// Course 0 is raised to at least 8 and never lowered.
			popUp.m_iStageCourseSave[0] = 8;
		}

		// 初ＳＰ解放
		if (popUp.m_iFirstTreasureSave == 0) {
			popUp.m_iFirstTreasureSave = 1;
		}

		// 買った特典追加
		popUp.addSoldier(76);

		popUp.m_iCatFoodSave.set(popUp.m_iCatFoodSave.get() + 345);
		if (popUp.m_iCatFoodSave.get() >= 999999) {
			popUp.m_iCatFoodSave.set(999999);
		}

		AppAccessor.getApp().m_iExperiencePointSave.add(66666);

		if (popUp.m_iExperiencePointSave.get() >= 99999999) {
			popUp.m_iExperiencePointSave.set(99999999);
		}

		// チケット
		popUp.m_iTicketNSave.add(10);
		if (popUp.m_iTicketNSave.get() >= 9999) {
			popUp.m_iTicketNSave.set(9999);
		}
		popUp.m_iTicketRSave.add(10);
		if (popUp.m_iTicketRSave.get() >= 9999) {
			popUp.m_iTicketRSave.set(9999);
		}

		for (int i = 0; i < 6; i++) {
			popUp.m_iItemValueSave[i] += 10;
			if (popUp.m_iItemValueSave[i] >= 9999) {
				popUp.m_iItemValueSave[i] = 9999;
			}
		}

		/**
		 * 购买30开启活动START
		 */
		if (mySharedPreferences.getInt("buy_30", 0) == 0) {

			// Only on the first purchase is the image reloaded and powerUpInit_30 flagged (when
			// title select is 7); buy_30 is written on every success.
			if (popUp.imgIAPPop_1.isCreated()) {
				popUp.imgIAPPop_1.release();
			}
			if (!popUp.imgIAPPop_1.isCreated()) {
				popUp.imgIAPPop_1.load("iap_30rmb_2.png", "iap_30rmb_2.imgcut");
			}

			if (popUp.m_iTitleSelect == 7) {
				popUp.powerUpInit_30 = true;
			}
		}
		/**
		 * 购买30开启活动END
		 */

		editor.putInt("buy_30", 1);
		editor.commit();
		popUp.save();
		// The organization pop-up shows once, when not yet seen and at least 4 units exist; save()
		// runs again to persist m_iOrganizationSave.
		if (popUp.m_iOrganizationSave == 0 && popUp.m_unitsave.get() >= 4) {

			// 部隊編成
			popUp.m_iPopUpTime[0] = 0;
			popUp.m_bPopUpFlag = true;
			popUp.m_iPopUpType = 60002;
			popUp.m_iOrganizationSave = 1;
			popUp.m_iPopUpNumber = 0;
			popUp.save();

			popUp.m_iWhiteNumber[popUp.m_iPowerUpSelect[2]] = 1;
			popUp.m_iCount[5] = 255;

		} else {
			popUp.m_bPopUpFlag = false;
			popUp.browser_tag = 0;
			popUp.m_bNetworkFlag = false;
		}
	}

	@Override
	public void onFailed() {

		/*
		 * 支付失败后回调该函数
		 */

		popUp.m_bPopUpFlag = false;
		// Failure only closes the pop-up and clears browser and network state; nothing is saved.
		popUp.browser_tag = 0;
		popUp.m_bNetworkFlag = false;

	}

	@Override
	public void onCanceled() {

	}

}
