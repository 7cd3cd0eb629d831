package com.drateno.battlecats;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.drateno.attach.utils.Drateno4AttachUtils;
import com.drateno.library.ad.aAd;
import com.drateno.library.basic.aGlobal;
import com.drateno.library.basic.aMath;
import com.drateno.library.basic.aString;
import com.drateno.library.basic.aUtilityBase;
import com.drateno.sdk.game.Drateno4GameBasic;

import java.util.Calendar;

public class MyApplication_MainMenu extends MyApplication_Title {
	private float Ads4399Tiem;

	void MainMenuinit() {
		Ads4399Tiem = AdsTime_4399 * 20.0F;
		aAd.getInstance().load(aString.format("l=%s", aUtilityBase.localize("lang")));

		int i;
		int j = 0;
		int k = 0;
		int Cnt = 0;

		nekoBaseTimestampSave = aUtilityBase.getTimeStamp();
		fusumaTime = 0;
		fusumaCount = 0;
		fusumaFlag = false;

		for (i = 0; i < arraySize(m_iPosterFlag); i++) {
			m_iPosterFlag[i] = 0;
		}

		for (i = 0; i < arraySize(gatyaMillionFlag); i++) {
			gatyaMillionFlag[i] = false;
		}
		m_bStoragePageFlag = false;

		// Negative saved experience is clamped to 0.
		if (m_iExperiencePointSave.get() <= 0) {
			m_iExperiencePointSave.set(0);
		}

		m_iValueSPType = 0;
		m_iValueSPTmp = 0;

		if (m_iStageLv < 3) {
			// Stage levels below 3 use their own level here; all higher levels share the value 1.
			m_iStageMoney = m_iStageLv;
		} else {
			m_iStageMoney = 1;
		}
		m_iMapStageSelect = 0;
		aAd.getInstance().hide();
		for (i = 0; i < arraySize(m_iPushButton); i++) {
			for (j = 0; j < arraySize(m_iPushButton[i]); j++) {
				// Every button is parked at -1000 first, so only the buttons given coordinates
				// below land on screen.
				m_iPushButton[i][j] = -1000;
			}
		}
		m_iItemShopFlag = 0;
		m_iPushButton[5][0] = 4;
		m_iPushButton[5][1] = 541;
		m_iPushButton[5][2] = 95;
		m_iPushButton[5][3] = 95;
		m_iPushButton[6][0] = m_iRetina4inchX / 2 + 546;
		m_iPushButton[6][1] = 331;
		m_iPushButton[6][2] = 100;
		m_iPushButton[6][3] = 88;

		m_iPushButton[13][0] = m_iRetina4inchX + 344;
		m_iPushButton[13][1] = 560;
		m_iPushButton[13][2] = 247;
		m_iPushButton[13][3] = 88;
		m_iPushButton[14][0] = m_iRetina4inchX + 680;
		m_iPushButton[14][1] = 552;
		m_iPushButton[14][2] = 88;
		m_iPushButton[14][3] = 88;
		m_iPushButton[15][0] = m_iRetina4inchX + 626;
		m_iPushButton[15][1] = -30;
		m_iPushButton[15][2] = 88;
		m_iPushButton[15][3] = 88;
		m_iPushButton[10][0] = m_iRetina4inchX + 884;
		m_iPushButton[10][1] = 59;
		m_iPushButton[10][2] = 88;
		m_iPushButton[10][3] = 88;

		m_Yodo1Button[1][0] = 131;
		m_Yodo1Button[1][1] = 541;
		m_Yodo1Button[1][2] = 95;
		m_Yodo1Button[1][3] = 95;

		m_Yodo1Button[2][0] = getWidth() - 300 + m_iRetina4inchX;
		m_Yodo1Button[2][1] = getHeight() / 2-60;
		m_Yodo1Button[2][2] = 95;
		m_Yodo1Button[2][3] = 95;

		// コースMenuBarの位置
		for (i = 0; i < arraySize(m_iMenuBarX); i++) {
			m_iMenuBarX[i] = 450;
		}


		for (i = 0; i < arraySize(m_iNMMBX); i++) {
			m_iNMMBX[i] = 450;
		}
		for (i = 0; i < arraySize(m_iNMPushButton); i++) {
			m_iNMPushButton[i][0] = -1000;
		}
		for (i = 0; i < arraySize(m_iNMBAC); i++) {
			m_iNMBAC[i] = 0;
		}


		for (i = 0; i < arraySize(m_iNMPushButton); i++) {
			m_iNMPushButton[i][0] = 20;
			m_iNMPushButton[i][1] = i * (72) + 67 + i * 20;
			m_iNMPushButton[i][2] = 381;
			m_iNMPushButton[i][3] = 88;
		}

		// テキストが作成されているか？→作成されていれば開放する
		for (i = 0; i < arraySize(text); i++) {
			if (text[i].isCreated()) {
				text[i].release();
			}
		}


		// Once an organization has been saved, flag[2] is raised from 0 to 1 so that the block at
		// 250 shows its introduction on this visit.
		if (m_iOrganizationSave >= 1) {
			if (m_iMainMenuTextFlagSave[2] == 0) {
				m_iMainMenuTextFlagSave[2] = 1;
			}
		}


		if (m_iMainMenuTextFlagSave[0] >= 2
				|| m_iMainMenuTextFlagSave[1] >= 2
				|| m_iMainMenuTextFlagSave[2] >= 2
				|| m_iMainMenuTextFlagSave[3] >= 2
				|| m_iMainMenuTextFlagSave[4] >= 2) {
			m_iMainMenuTextType = 5;
			Cnt = 0;
			if (m_iMainMenuTextFlagSave[0] >= 2) {
				if (m_iModePlusSave == 0) {
					// When m_iModePlusSave is 0, the last two rows of m_sMainMenuW are left out of
					// the pool. The same k must be used in the offsets at 172 and 197, or indices
					// shift by two.
					k = 2;
				} else {
					k = 0;
				}
				Cnt += (arraySize(m_sMainMenuW) - k);
			}
			if (m_iMainMenuTextFlagSave[1] >= 2) {
				Cnt += arraySize(m_sMainMenuP);
			}
			if (m_iMainMenuTextFlagSave[2] >= 2) {
				Cnt += arraySize(m_sMainMenuU);
			}
			if (m_iMainMenuTextFlagSave[3] >= 2) {
				Cnt += arraySize(m_sMainMenuT);
			}
			if (m_iMainMenuTextFlagSave[4] >= 2) {
				Cnt += arraySize(m_sMainMenuB);
			}

			// The pooled index runs over every category whose flag is 2 or more. The additions
			// below then shift it past each earlier category whose flag is 0, so it lands in a
			// category that was counted. For example, with 10 rows in m_sMainMenuW, k = 2 and 4
			// rows in m_sMainMenuP, where only flag[1] is 2 and flag[0] is 0: Cnt = 4, rand gives
			// 0..3, and adding 8 gives 8..11, which the loop at 197 maps to P rows 0..3.
			m_iMainMenuText = aMath.rand(Cnt);
			if (m_iModePlusSave == 0) {
				k = 2;
			} else {
				k = 0;
			}
			if (m_iMainMenuText >= 0
					&& m_iMainMenuTextFlagSave[0] == 0) {
				m_iMainMenuText += (arraySize(m_sMainMenuW) - k);
			}
			if (m_iMainMenuText >= (arraySize(m_sMainMenuW) - k)
					&& m_iMainMenuTextFlagSave[1] == 0) {
				m_iMainMenuText += arraySize(m_sMainMenuP);
			}
			if (m_iMainMenuText >= ((arraySize(m_sMainMenuW) - k) + arraySize(m_sMainMenuP))
					&& m_iMainMenuTextFlagSave[2] == 0) {
				m_iMainMenuText += arraySize(m_sMainMenuU);
			}
			if (m_iMainMenuText >= ((arraySize(m_sMainMenuW) - k) + arraySize(m_sMainMenuP) + arraySize(m_sMainMenuU))
					&& m_iMainMenuTextFlagSave[3] == 0) {
				m_iMainMenuText += arraySize(m_sMainMenuT);
			}

			if (m_iModePlusSave == 0) {
				k = 2;
			} else {
				k = 0;
			}
			// テキストのセッティング
			for (i = 0; i < 5; i++) {
				if (!text[i].isCreated()) {
					if (m_iMainMenuText < (arraySize(m_sMainMenuW) - k)) {
						text[i].setText(m_sMainMenuW[m_iMainMenuText][i], "FONT_SYSTEM_BOLD", 30, 1);
					} else if (m_iMainMenuText < (arraySize(m_sMainMenuW) - k) + arraySize(m_sMainMenuP)) {
						text[i].setText(m_sMainMenuP[m_iMainMenuText - (arraySize(m_sMainMenuW) - k)][i], "FONT_SYSTEM_BOLD", 30, 1);
					} else if (m_iMainMenuText < (arraySize(m_sMainMenuW) - k) + arraySize(m_sMainMenuP) + arraySize(m_sMainMenuU)) {
						text[i].setText(m_sMainMenuU[m_iMainMenuText - (arraySize(m_sMainMenuW) - k) - arraySize(m_sMainMenuP)][i], "FONT_SYSTEM_BOLD", 30, 1);
					} else if (m_iMainMenuText < (arraySize(m_sMainMenuW) - k) + arraySize(m_sMainMenuP) + arraySize(m_sMainMenuU) + arraySize(m_sMainMenuT)) {
						text[i].setText(m_sMainMenuT[m_iMainMenuText - (arraySize(m_sMainMenuW) - k) - arraySize(m_sMainMenuP) - arraySize(m_sMainMenuU)][i], "FONT_SYSTEM_BOLD", 30, 1);
					} else {
						text[i].setText(m_sMainMenuB[m_iMainMenuText - (arraySize(m_sMainMenuW) - k) - arraySize(m_sMainMenuP) - arraySize(m_sMainMenuU) - arraySize(m_sMainMenuT)][i], "FONT_SYSTEM_BOLD", 30, 1);
					}
				}
			}
		}
		// The blocks below run after the random pick and release the texts again, so a category
		// shown for the first time replaces the random line. If several flags are 1, the last
		// block wins and sets m_iMainMenuTextType. Every block sets its flag to 2, so each
		// introduction appears only once and afterwards joins the random pool.
		if (m_iMainMenuTextFlagSave[0] == 0) {
			m_iMainMenuTextType = 0;
			m_iMainMenuTextFlagSave[0] = 2;
			if(m_iMainMenuItemSave[0] == 0){
				m_iMainMenuItemSave[0] = 1;
			}
			// テキストが作成されているか？→作成されていれば開放する
			for (i = 0; i < arraySize(text); i++) {
				if (text[i].isCreated()) {
					text[i].release();
				}
			}
			// テキストのセッティング
			for (i = 0; i < arraySize(m_sMainMenuW[0]); i++) {
				if (!text[i].isCreated()) {
					text[i].setText(m_sMainMenuW[0][i], "FONT_SYSTEM_BOLD", 30, 1);
				}
			}
		}
		if (m_iMainMenuTextFlagSave[1] == 1) {
			m_iMainMenuTextType = 1;
			m_iStampTxtFlag = 1;
			// テキストが作成されているか？→作成されていれば開放する
			for (i = 0; i < arraySize(text); i++) {
				if (text[i].isCreated()) {
					text[i].release();
				}
			}
			// テキストのセッティング
			for (i = 0; i < 5; i++) {
				if (!text[i].isCreated()) {
					text[i].setText(m_sMainMenuP[0][i], "FONT_SYSTEM_BOLD", 30, 1);
				}
			}
			m_iMainMenuTextFlagSave[1] = 2;
			if(m_iMainMenuItemSave[1] == 0){
				m_iMainMenuItemSave[1] = 1;
			}
		}
		if (m_iMainMenuTextFlagSave[2] == 1) {
			m_iMainMenuTextType = 2;
			m_iStampTxtFlag = 2;
			// テキストが作成されているか？→作成されていれば開放する
			for (i = 0; i < arraySize(text); i++) {
				if (text[i].isCreated()) {
					text[i].release();
				}
			}
			// テキストのセッティング
			for (i = 0; i < 5; i++) {
				if (!text[i].isCreated()) {
					text[i].setText(m_sMainMenuU[0][i], "FONT_SYSTEM_BOLD", 30, 1);
				}
			}
			m_iMainMenuTextFlagSave[2] = 2;
			if(m_iMainMenuItemSave[2] == 0){
				m_iMainMenuItemSave[2] = 1;
			}
		}
		if (m_iMainMenuTextFlagSave[3] == 1) {
			m_iStampTxtFlag = 3;
			m_iMainMenuTextType = 3;
			// テキストが作成されているか？→作成されていれば開放する
			for (i = 0; i < arraySize(text); i++) {
				if (text[i].isCreated()) {
					text[i].release();
				}
			}
			// テキストのセッティング
			for (i = 0; i < 5; i++) {
				if (!text[i].isCreated()) {
					text[i].setText(m_sMainMenuT[0][i], "FONT_SYSTEM_BOLD", 30, 1);
				}
			}
			m_iMainMenuTextFlagSave[3] = 2;
			if(m_iMainMenuItemSave[3] == 0){
				m_iMainMenuItemSave[3] = 1;
			}
		}

		if (m_iMainMenuTextFlagSave[4] == 1) {
			m_iStampTxtFlag = 4;
			m_iMainMenuTextType = 4;
			// テキストが作成されているか？→作成されていれば開放する
			for (i = 0; i < arraySize(text); i++) {
				if (text[i].isCreated()) {
					text[i].release();
				}
			}
			// テキストのセッティング
			for (i = 0; i < 5; i++) {
				if (!text[i].isCreated()) {
					text[i].setText(m_sMainMenuB[0][i], "FONT_SYSTEM_BOLD", 30, 1);
				}
			}
			m_iMainMenuTextFlagSave[4] = 2;
			if(m_iMainMenuItemSave[4] == 0){
				m_iMainMenuItemSave[4] = 1;
			}
		}

		// Text slots 0 to 4 hold the menu lines, and the warning lines start at slot 10, so the
		// two sets do not overlap.
		for (i = 0; i < arraySize(m_sWarning2[36]); i++) {
			if (!text[i + 10].isCreated()) {
				text[i + 10].setText(m_sWarning2[36][i], "FONT_SYSTEM_BOLD", 30, 1);
			}
		}

		for (i = 0; i < arraySize(m_iX); i++) {
			m_iX[i] = 0;
		}
		for (i = 0; i < arraySize(m_bFlag); i++) {
			m_bFlag[i] = false;
		}
		m_bFlag[2] = true;
		for (i = 0; i < arraySize(m_iCount); i++) {
			m_iCount[i] = 0;
		}
		for (i = 0; i < arraySize(m_iMenuNameX); i++) {
			m_iMenuNameX[i] = 0;
		}
		for (i = 0; i < arraySize(m_iBAC); i++) {
			m_iBAC[i] = 0;
		}
		for (i = 0; i < arraySize(m_iIBAC); i++) {
			m_iIBAC[i] = 0;
		}
		for (i = 0; i < arraySize(m_iGBAC); i++) {
			m_iGBAC[i] = 0;
		}
		for (i = 0; i < arraySize(m_iOBAC); i++) {
			m_iOBAC[i] = 0;
		}
		for (i = 0; i < arraySize(m_iUBAC); i++) {
			m_iUBAC[i] = 0;
		}
		for (i = 0; i < arraySize(m_iPBAC); i++) {
			m_iPBAC[i] = 0;
		}
		for (i = 0; i < arraySize(m_iTBAC); i++) {
			m_iTBAC[i] = 0;
		}

		// Only images 6 up to length-7 are released. The first six and the last six stay loaded
		// across this reset.
		for (i = 6; i < arraySize(img) - 6; i++) {
			if (img[i].isCreated()) {
				img[i].release();
			}
		}
		for (i = 0; i < arraySize(m_iSpeed); i++) {
			m_iSpeed[i] = 0;
		}
		for (i = 0; i < arraySize(m_drateno); i++) {
			m_drateno[i] = 0;
		}

		this.ImagesRelease();

		if (img[10].isCreated()) {
			img[10].release();
		}
		if (!img[10].isCreated()) {
			img[10].load(
					aUtilityBase.localize(aString.format("img%03d.png", 33)),
					aUtilityBase.localize(aString.format("img%03d.imgcut", 33)));
		}

		if (img[11].isCreated()) {
			img[11].release();
		}
		if (!img[11].isCreated()) {
			img[11].load(
					aUtilityBase.localize(aString.format("img%03d.png", 25)),
					aUtilityBase.localize(aString.format("img%03d.imgcut", 25)));
		}

		if (img2[7].isCreated()) {
			img2[7].release();
		}
		if (!img2[7].isCreated()) {
			img2[7].load(aUtilityBase.localize(aString.format("clear01.png")));
		}

		for (i = 0; i < arraySize(m_bSndPushFlag); i++) {
			m_bSndPushFlag[i] = false;
		}

		m_iMainMenuValue = 0;
		for (i = 0; i < arraySize(m_iMainMenuItemSave); i++) {
			if (m_iMainMenuItemSave[i] >= 1) {
			}
		}
		m_iMainMenuValue = 5;
		k = 0;
		// Visible buttons are stacked from y = 67 with a 92-pixel pitch (72 + 20): the third shown
		// button (k = 2) sits at y = 251. Button 3 is never placed once m_iStageLv is 3 or more,
		// so it keeps the -1000 parking value.
		for (i = 0; i < arraySize(m_iMainMenuItemSave); i++) {
			if (m_iStageLv >= 3
					&& i == 3) {
			} else {
				if (m_iMainMenuItemSave[i] >= 1) {
					m_iPushButton[i][0] = 20;
					m_iPushButton[i][1] = k * 72 + 67 + k * 20;
					m_iPushButton[i][2] = 381;
					m_iPushButton[i][3] = 88;
					k++;
				}
			}
		}

		m_Cal = Calendar.getInstance();

		int STime = 0;
		if (m_iYearSave[1] == 0
				&& m_iMonthSave[1] == 0
				&& m_iDaySave[1] == 0) {
		} else {
			// The saved month is the 0-based Calendar.MONTH, hence the +1 here and at 426. Both
			// values must be shifted the same way for the difference to be right.
			STime = differenceDays(m_iYearSave[1], m_iMonthSave[1] + 1, m_iDaySave[1], 0, 0, 0);
		}
		int	NTime	= differenceDays(m_Cal.get(Calendar.YEAR), m_Cal.get(Calendar.MONTH) + 1, m_Cal.get(Calendar.DATE), 0, 0, 0);
		NTime = NTime - STime;
		k = 0;
		// Each nonzero stamp slot clears the daily stamp flag, and the first zero slot ends the
		// walk. The daily flag can be set only when an empty slot exists and stamps have been
		// collected.
		while (k < arraySize(m_iStampWeekSave)) {
			if (m_iStampWeekSave[k] == 0) {
				// The difference is compared with 86400 (60*60*24), so one full day must have
				// passed before the saved date moves forward and the free flags are cleared.
				if (NTime >= 60 * 60 * 24) {
					m_iYearSave[1] = m_Cal.get(Calendar.YEAR);
					m_iMonthSave[1] = m_Cal.get(Calendar.MONTH);
					m_iDaySave[1] = m_Cal.get(Calendar.DATE);

					for(i=0;i<ServerDataManager.getInstance().getItemDataCount();i++){
						ServerItemData ItemData = ServerDataManager.getInstance().getItemData(i);
						my_sale.setFreeFlag(ItemData.getEventNumber(),false);
					}

					if (m_iStampValueSave >= 1) {
						m_iStampFlagDaySave = 1;
					}
				}
				break;
			} else {
				m_iStampFlagDaySave = 0;
			}
			k++;
		}

		// This repeats the date refresh for the case where every stamp slot is filled and the loop
		// above never reached the update.
		if (NTime >= 60 * 60 * 24) {
			m_iYearSave[1] = m_Cal.get(Calendar.YEAR);
			m_iMonthSave[1] = m_Cal.get(Calendar.MONTH);
			m_iDaySave[1] = m_Cal.get(Calendar.DATE);

			for(i=0;i<ServerDataManager.getInstance().getItemDataCount();i++){
				ServerItemData ItemData = ServerDataManager.getInstance().getItemData(i);
				my_sale.setFreeFlag(ItemData.getEventNumber(),false);
			}
		}


		// A negative difference means the device date is earlier than the saved one. Beyond three
		// days back, the stamp count and every daily bonus counter are reset, and the saved date
		// is pushed three days ahead of now.
		if (NTime <= -1) {
			if (NTime < -60 * 60 * 24 * 3) {
				m_iStampValueSave = 0;
				for (i = 0; i < ServerDataManager.getInstance().getItemDataCount(); i++) {
					ServerItemData ItemData = ServerDataManager.getInstance().getItemData(i);
					if (ItemData.getEveryDayFlag()) {
						my_sale.setBonusFlag(ItemData.getEventNumber(), 0);
					}
				}

				Calendar c0 = Calendar.getInstance();
				// m_Cal is refreshed here, and the special-poster difference at 493 reads from it.
				m_Cal = Calendar.getInstance();
				c0.set(m_Cal.get(Calendar.YEAR), m_Cal.get(Calendar.MONTH), m_Cal.get(Calendar.DATE), m_Cal.get(Calendar.HOUR_OF_DAY), m_Cal.get(Calendar.MINUTE), m_Cal.get(Calendar.SECOND));
				// Adding to c0 through Calendar rolls month and year over correctly. For example,
				// the 30th of a 31-day month plus 3 becomes the 2nd of the next month.
				c0.add(Calendar.DATE, 3);

				m_iYearSave[1] = c0.get(Calendar.YEAR);
				m_iMonthSave[1] = c0.get(Calendar.MONTH);
				m_iDaySave[1] = c0.get(Calendar.DATE);
			}
		}

		m_iSPFadeFlag = 0;
		STime = 0;
		if (m_iSPYearSave == 0
				&& m_iSPMonthSave == 0
				&& m_iSPDaySave == 0) {
		} else {
			STime = differenceDays(m_iSPYearSave, m_iSPMonthSave + 1, m_iSPDaySave, 0, 0, 0);
		}
		NTime = differenceDays(m_Cal.get(Calendar.YEAR), m_Cal.get(Calendar.MONTH) + 1, m_Cal.get(Calendar.DATE), 0, 0, 0);
		NTime = NTime - STime;

		double Time = aUtilityBase.getTimeStamp();
		if(m_iStampFlagDaySave == 0){
			//ボーナスフラグ
			if ((aUtilityBase.getTimeStamp() - m_dGetTimeSave) >= -600 && (aUtilityBase.getTimeStamp() - m_dGetTimeSave) <= 3600 * 36
					&& NTime >= 0) {

				for (i = 0; i < ServerDataManager.getInstance().getItemDataCount(); i++) {
					ServerItemData ItemData = ServerDataManager.getInstance().getItemData(i);
					boolean Flag = true;
					// If no server item carries event 1, the first-food flag is cleared so event 1
					// can never be granted later.
					if (m_bFirstCatFoodSave) {
						boolean FirstFlag = false;
						for (j = 0; j < ServerDataManager.getInstance().getItemDataCount(); j++) {
							if (ServerDataManager.getInstance().getItemData(j).getEventNumber() == 1) {
								FirstFlag = true;
								break;
							}
						}
						if (!FirstFlag) {
							m_bFirstCatFoodSave = false;
						}
					}

					//セール周期判定
					ServerItemData item = ServerDataManager.getInstance().getItemData(i);
					if (!ServerDataManager.getInstance().getItemData(i).isActive(Time)) {
						if (item.getEventNumber() == 1) {
							m_bFirstCatFoodSave = false;
						}
					}else {
						// Event 1 is granted only while m_bFirstCatFoodSave is still true.
						if (item.getEventNumber() == 1 && m_bFirstCatFoodSave == false) {
							Flag = false;
						}
						if (Flag) {
							int value = my_sale.getBonusFlag(item.getEventNumber());
							// Daily items keep a remaining count that drops by one for each grant.
							// Other items move from 1 to 2, which marks them as used. In both
							// cases the free flag blocks a second grant until the date rolls over
							// and clears it.
							if (item.getEveryDayFlag()) {

								if (value > 0) {
									if (!my_sale.getFreeFlag(item.getEventNumber())) {
										if ((item.getItemNumber() == 0)
												|| (item.getItemNumber() == 1)
												|| (item.getItemNumber() == 3)
												|| (item.getItemNumber() == 4)
												|| (item.getItemNumber() == 6)
												|| (item.getItemNumber() == 7)
												|| (item.getItemNumber() == 8)
												|| (item.getItemNumber() == 9)
												|| (item.getItemNumber() == 10)
												|| (item.getItemNumber() == 200)
												|| (item.getItemNumber() == 201)
												|| (item.getItemNumber() == 202)
												|| (item.getItemNumber() == 203)) {
											my_sale.setBonusFlag(item.getEventNumber(), value - 1);
											my_sale.setFreeFlag(item.getEventNumber(), true);

											itemData(item);
											// The break stops the search after one grant, so at
											// most one free item is handed out per visit to this
											// menu.
											break;
										}
									}
								}
							} else {
								if (value == 1) {
									if (!my_sale.getFreeFlag(item.getEventNumber())) {
										if ((item.getItemNumber() == 0)
												|| (item.getItemNumber() == 1)
												|| (item.getItemNumber() == 3)
												|| (item.getItemNumber() == 4)
												|| (item.getItemNumber() == 6)
												|| (item.getItemNumber() == 7)
												|| (item.getItemNumber() == 8)
												|| (item.getItemNumber() == 9)
												|| (item.getItemNumber() == 10)
												|| (item.getItemNumber() == 200)
												|| (item.getItemNumber() == 201)
												|| (item.getItemNumber() == 202)
												|| (item.getItemNumber() == 203)) {
											my_sale.setBonusFlag(item.getEventNumber(), 2);
											my_sale.setFreeFlag(item.getEventNumber(), true);

											itemData(item);
											break;
										}
									}
								}

							}
						}
					}


				}
			} else {
				m_bFirstCatFoodSave = false;
			}
		}
		if ((aUtilityBase.getTimeStamp() - m_dGetTimeSave) >= -600 && (aUtilityBase.getTimeStamp() - m_dGetTimeSave) <= 3600 * 36
				&& NTime >= 0) {

			// Items 301, 302 and 300 are searched in three separate passes. Each pass stops at the
			// first active item with its number, even when nothing is granted.
			for (i = 0; i < ServerDataManager.getInstance().getItemDataCount(); i++) {

				ServerItemData item = ServerDataManager.getInstance().getItemData(i);
				if (ServerDataManager.getInstance().getItemData(i).isActive(Time)) {
					int value = my_sale.getBonusFlag(item.getEventNumber());
					if (item.getEveryDayFlag()) {
						if (item.getItemNumber() == 301) {
							if (m_iSPFadeFlag == 0 && m_iStampFlagDaySave == 0) {
								m_iSPCount = 0;
								if (value > 0) {
									if (!my_sale.getFreeFlag(item.getEventNumber())) {
										my_sale.setBonusFlag(item.getEventNumber(), value - 1);
										my_sale.setFreeFlag(item.getEventNumber(), true);

										gatyaRareSallOSave = false;
									}
								}
							}
							break;
						}
					} else {
						if (item.getItemNumber() == 301) {
							if (m_iSPFadeFlag == 0 && m_iStampFlagDaySave == 0) {
								m_iSPCount = 0;
								if (value == 1) {
									if (!my_sale.getFreeFlag(item.getEventNumber())) {
										my_sale.setBonusFlag(item.getEventNumber(), 2);
										my_sale.setFreeFlag(item.getEventNumber(), true);

										gatyaRareSallOSave = false;
									}
								}
							}
							break;
						}
					}
				}
			}
			for (i = 0; i < ServerDataManager.getInstance().getItemDataCount(); i++) {

				ServerItemData item = ServerDataManager.getInstance().getItemData(i);
				if (ServerDataManager.getInstance().getItemData(i).isActive(Time)) {
					int value = my_sale.getBonusFlag(item.getEventNumber());

					if (item.getEveryDayFlag()) {
						if (item.getItemNumber() == 302) {
							if (m_iSPFadeFlag == 0 && m_iStampFlagDaySave == 0) {
								m_iSPCount = 0;
								if (value > 0) {
									if (!my_sale.getFreeFlag(item.getEventNumber())) {
										my_sale.setBonusFlag(item.getEventNumber(), value - 1);
										my_sale.setFreeFlag(item.getEventNumber(), true);

										gatyaRareSallTSave = false;
									}
								}
							}
							break;
						}
					} else {
						if (item.getItemNumber() == 302) {
							if (m_iSPFadeFlag == 0 && m_iStampFlagDaySave == 0) {
								m_iSPCount = 0;
								if (value == 1) {
									if (!my_sale.getFreeFlag(item.getEventNumber())) {
										my_sale.setBonusFlag(item.getEventNumber(), 2);
										my_sale.setFreeFlag(item.getEventNumber(), true);

										gatyaRareSallTSave = false;
									}
								}
							}
							break;
						}
					}
				}
			}
			for (i = 0; i < ServerDataManager.getInstance().getItemDataCount(); i++) {

				ServerItemData item = ServerDataManager.getInstance().getItemData(i);
				if (ServerDataManager.getInstance().getItemData(i).isActive(Time)) {
					int value = my_sale.getBonusFlag(item.getEventNumber());

					if (item.getEveryDayFlag()) {
						if (item.getItemNumber() == 300) {
							if (m_iSPFadeFlag == 0 && m_iStampFlagDaySave == 0) {
								m_iSPCount = 0;
								if (value > 0) {
									if (!my_sale.getFreeFlag(item.getEventNumber())) {

										m_iPosterFlag[0] = 1;
									}
								}

								m_iPosterFlag[1] = 1;
								for (j = 0; j < arraySize(m_sSPComment); j++) {
									m_sSPComment[j] = " ";
								}

								m_sSPComment[0] = item.getMessage();

								// With a null message, both poster flags are reset and no bonus is
								// used. Only the first active item 300 is ever considered, because
								// of the break at 708.
								if (m_sSPComment[0] != null) {
									if (value > 0) {
										if (!my_sale.getFreeFlag(item.getEventNumber())) {
											my_sale.setBonusFlag(item.getEventNumber(), value - 1);
											my_sale.setFreeFlag(item.getEventNumber(), true);
										}
									}

									break;
								}

								m_iPosterFlag[0] = 0;
								m_iPosterFlag[1] = 0;
							}
							break;
						}
					} else {
						if (item.getItemNumber() == 300) {
							if (m_iSPFadeFlag == 0 && m_iStampFlagDaySave == 0) {
								m_iSPCount = 0;
								if (value == 1) {
									if (!my_sale.getFreeFlag(item.getEventNumber())) {

										m_iPosterFlag[0] = 1;
									}
								}

								m_iPosterFlag[1] = 1;
								for (j = 0; j < arraySize(m_sSPComment); j++) {
									m_sSPComment[j] = " ";
								}

								m_sSPComment[0] = item.getMessage();

								if (m_sSPComment[0] != null) {
									if (value == 1) {
										if (!my_sale.getFreeFlag(item.getEventNumber())) {
											my_sale.setBonusFlag(item.getEventNumber(), 2);
											my_sale.setFreeFlag(item.getEventNumber(), true);
										}
									}

									break;
								}

								m_iPosterFlag[0] = 0;
								m_iPosterFlag[1] = 0;
							}
							break;
						}
					}
				}
			}
		}

		errMessageFlag = 0;
		checkSale();

		// Views marked 1 become 2, so whatever they announce is treated as already shown on the
		// next visit.
		for (int Index = 0; Index < arraySize(m_iTCViewSave); Index = Index + 1) {
			if (m_iTCViewSave[Index] == 1) {
				m_iTCViewSave[Index] = 2;
			}
		}
		m_bTCFlag = false;
		m_bTFFlag = false;
		// After 30 stamps the card starts over with every stamp flag cleared.
		if (m_iStampCountSave >= 30) {
			for (int Index = 0; Index < arraySize(m_iStampFlagSave); Index = Index + 1) {
				m_iStampFlagSave[Index] = 0;
			}
			m_iStampCountSave = 0;
		}

		if (m_bKerihimeFlag) {
			m_iStageSelect = m_iStagePresentLocationSave[m_iStageLv];
		}
		m_bKerihimeFlag = false;

		m_bKerihimeSelectFlag = false;
		m_bKerihimeStageType = false;


		if (m_iStageLv < 3
				&& m_iStageCourseSave[0] >= 7
				&& _Ja_And_En_ == 0) {
			m_iPushButton[16][0] = m_iRetina4inchX + 596;
			m_iPushButton[16][1] = 60;
			m_iPushButton[16][2] = 254;
			m_iPushButton[16][3] = 88;

		}

		m_bKerihimePopFlag = false;
		if (load5()
				&& AppAccessor.getApp().m_iKerihimeSave[0] == 0) {

			AppAccessor.getApp().m_bKerihimePopFlag = true;

		}
		if (load7()
				&& m_iUnitFreeGift2Save[6] == 0) {

			m_bKerihimePopFlag = true;

		}

		m_iPushButton[17][0] = m_iRetina4inchX / 2 + 425;
		m_iPushButton[17][1] = 474;
		m_iPushButton[17][2] = 92;
		m_iPushButton[17][3] = 88;
		m_iPushButton[18][0] = m_iRetina4inchX / 2 + 542;
		m_iPushButton[18][1] = 480;
		m_iPushButton[18][2] = 92;
		m_iPushButton[18][3] = 88;

		for (i = 0; i < arraySize(m_iNMMP); i++) {
			m_iNMMP[i] = 0;
		}
		for (i = 0; i < arraySize(m_iMSNumber); i++) {
			m_iMSNumber[i] = 0;
		}

		if (m_iRMNFlagSave[0][0][0] == 0) {
			m_iRMNFlagSave[0][0][0] = 1;
		}

		j = 0;
		// Codes in m_iMSNumber mark the kind of map: below 1000 is a normal map index, 1000+ is sp
		// and 2000+ is co. The loader at 868 picks the _n, _s or _c file name from these ranges.
		// Normal maps are capped at 18 entries.
		if (m_iStageCourseSave[0] >= 48) {
			for (i = 0; i < arraySize(m_iRMNFlagSave[0]); i++) {
				if (m_iRMNFlagSave[0][i][0] >= 1) {
					if (j < 18) {
						m_iMSNumber[j++] = i;
					}
				}
			}
		}

		for (i = 0; i < arraySize(stage_sp_flag); i++) {
			if (stage_sp_flag[i]) {
				m_iMSNumber[j++] = i + 1000;
			}
		}
		for (i = 0; i < arraySize(stage_co_flag); i++) {
			if (stage_co_flag[i]) {
				m_iMSNumber[j++] = i + 2000;
			}
		}
		// At most five map names are listed at once.
		m_iNMMP[0] = j;
		if (m_iNMMP[0] >= 5) {
			m_iNMMP[0] = 5;
		}

		k = 0;
		// The list is compared with the copy from the previous visit. Any change resets the scroll
		// position to 92.
		for (i = 0; i < 200; i++) {
			if (m_iMSNumberC[i] != m_iMSNumber[i]) {
				k = 1;
			}
		}

		if (k == 1) {
			for (i = 0; i < 200; i++) {
				m_iMSNumberC[i] = m_iMSNumber[i];
			}
			m_iNMMBY = 92;
		}

		//複数のイメージをまとめて読み込む
		m_iNMMP[1] = m_iNMMBY / 92;
		// Names are loaded newest first: with three entries, img4[0] gets entry 2 and img4[2] gets
		// entry 0. The loop ends once i reaches the listed count.
		for (i = 0; i < arraySize(img4) && m_iNMMP[0] != i; i++) {
			k = m_iNMMBY / 92;
			if (k >= 1) {
				k = 0;
			}
			if (m_iNMMP[0] - 1 - i + k < 0) {
			} else {
				if (m_iMSNumber[m_iNMMP[0] - 1 - i + k] <= 999) {
					img4[i].load(aUtilityBase.localize(aString.format("mapname%03d_n_%s.png", m_iMSNumber[m_iNMMP[0]-1-i+k], aUtilityBase.localize("lang"))));
				} else if (m_iMSNumber[m_iNMMP[0] - 1 - i + k] >= 1000
						   && m_iMSNumber[m_iNMMP[0] - 1 - i + k] <= 1039) {
					img4[i].load(aUtilityBase.localize(aString.format("mapname%03d_s_%s.png", m_iMSNumber[m_iNMMP[0]-1-i+k]%1000, aUtilityBase.localize("lang"))));
				} else if (m_iMSNumber[m_iNMMP[0] - 1 - i + k] >= 2000
						   && m_iMSNumber[m_iNMMP[0] - 1 - i + k] <= 2008) {
					img4[i].load(aUtilityBase.localize(aString.format("mapname%03d_c_%s.png", m_iMSNumber[m_iNMMP[0]-1-i+k]%2000, aUtilityBase.localize("lang"))));
				}
			}
		}

		if (m_iStageLv >= 3
				&& m_iStageCourseSave[0] >= 48) {
			if (m_iMessageFlagSave[1] == 1
					|| m_iMessageFlagSave[1] == 2) {
				// Message 1 or 2 forces row 0 and keeps the flag at 2, so the fixed message
				// appears every time from now on.
				m_iMainMenuText = 0;
				m_iMessageFlagSave[1] = 2;
			} else {
				// "＠" marks the end of the message list
				k = 0;
				for (i = 0; i < arraySize(m_sMainMenuRS); i++) {
					if (aString.isEqual(m_sMainMenuRS[i][0], "＠")) {
						break;
					}
					k++;
				}
				if (k >= 1) {
					m_iMainMenuText = aMath.rand(k);
				}
			}
			for (j = 0; j < 5; j++) {
				text[j].setText(m_sMainMenuRS[m_iMainMenuText][j], "FONT_SYSTEM_BOLD", 30, 1);
			}
		}

		if (imgIAPCommon.isCreated()) {
			imgIAPCommon.release();
		}

		if (!imgIAPCommon.isCreated()) {
			imgIAPCommon.load(aUtilityBase.localize("iap_common.png"),
							  aUtilityBase.localize(aString.format("iap_common.imgcut")));
		}

		Context context = aGlobal.getInstance().getContext();
		aGlobal.getInstance().getContext();
		SharedPreferences mySharedPreferences = context.getSharedPreferences("umengStateSave", Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = mySharedPreferences.edit();

		if (imgIAPPop_1.isCreated()) {
			imgIAPPop_1.release();
		}
		if (!imgIAPPop_1.isCreated()) {
			// A nonzero buy_30 or buy_18 preference selects the "_2" artwork for that offer.
			if (mySharedPreferences.getInt("buy_30", 0) == 0) {
				imgIAPPop_1.load(aUtilityBase.localize("iap_30rmb.png"),
								 aUtilityBase.localize(aString.format("iap_30rmb.imgcut")));
			} else {
				imgIAPPop_1.load(aUtilityBase.localize("iap_30rmb_2.png"),
								 aUtilityBase.localize(aString.format("iap_30rmb_2.imgcut")));
			}
		}
		if (imgIAPPop_2.isCreated()) {
			imgIAPPop_2.release();
		}
		if (!imgIAPPop_2.isCreated()) {
			if (mySharedPreferences.getInt("buy_18", 0) == 0) {
				imgIAPPop_2.load(aUtilityBase.localize("iap_18rmb.png"),
								 aUtilityBase.localize(aString.format("iap_18rmb.imgcut")));
			} else {
				imgIAPPop_2.load(aUtilityBase.localize("iap_18rmb_2.png"),
								 aUtilityBase.localize(aString.format("iap_18rmb_2.imgcut")));
			}
		}
		editor.commit();

		m_iPosterCount = 0;
		networkPosterFlag = false;
		for (i = 0; i < arraySize(stageLvLMSelect); i++) {
			stageLvLMSelect[i] = 0;
		}
		for (i = 0; i < arraySize(stageLvLMY); i++) {
			stageLvLMY[i] = 0;
		}
		for (i = 0; i < arraySize(stageLvLMFlag); i++) {
			stageLvLMFlag[i] = false;
		}
		for (i = 0; i < arraySize(stageLvLMCount); i++) {
			stageLvLMCount[i] = 0;
		}
		stageLvLMCount[2] = 1;
		stageNameNumber = 0;


		if("wandoujia".equals(Drateno4GameBasic.getInstance().getPublishChannelName(aGlobal.getInstance().getContext()))
				&&(showWan1dou1jia1Ad==0||showWan1dou1jia1Ad==1)){
			showWan1dou1jia1Ad=-1;
			Drateno4AttachUtils.showAd((Activity)aGlobal.getInstance().getContext());

		}


		m_iPushButton[7][0] = getWidth() / 2 - 379 + 20;
		m_iPushButton[7][1] = 172;
		m_iPushButton[7][2] = 718;
		m_iPushButton[7][3] = 298;

		// j is the margin on each side of the 718-pixel panel. With a 1136-pixel screen, j = 209,
		// so button 8 lands at x = 73 and button 9 at x = 995.
		j = (getWidth() - 718) / 2;
		m_iPushButton[8][0] = j / 2 - 31;
		m_iPushButton[8][1] = 262;
		m_iPushButton[8][2] = 74;
		m_iPushButton[8][3] = 116;

		m_iPushButton[9][0] = getWidth() - j / 2 - 37;
		m_iPushButton[9][1] = 262;
		m_iPushButton[9][2] = 74;
		m_iPushButton[9][3] = 116;
		// This saves the flags, dates, stamps and bonus counters changed above, so shown
		// introductions and granted items are not repeated on restart.
		save();
	}
}
