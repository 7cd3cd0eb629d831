/*
 * Runs the main menu scene on top of the fields and helpers inherited from MyApplication_Title:
 * MainMenuinit prepares the scene, MainMenuUpdate advances it once per frame, and MainMenuDraw
 * renders whatever state update left. MainMenuinit has to run first, because it lays out the touch
 * rectangles, builds the map list, loads the images the other two read, and applies server-driven
 * presents through itemData. Update turns touches into per-button press counters. When a press
 * animation finishes, it slides the bars out and then hands control away through m_iTitleSelect, a
 * pop-up, a fade or a browser flag, returning false.
 */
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
import android.annotation.SuppressLint;
import com.drateno.library.basic.aSound;
import com.drateno.library.purchase3.aPurchase;
import com.drateno.sdk.game.Drateno4GameAnalytics;
import com.drateno.library.basic.aGraphics;
import com.drateno.library.basic.aTexture;

/**
 * Every m_ field, image array and helper used here (SquareCollision, isTouch, onDraw, save,
 * arraySize) comes from the MyApplication_Title chain, so the three methods below share their
 * state through those inherited members rather than through parameters.
 */
public class MyApplication_MainMenu extends MyApplication_Title {

	// 定数
	private final int daySecond = 60 * 60 * 24;

	////////////////////////////////////////////////
	// 変数
	// 4399広告
	private boolean isShowAds4399 = false;
	/**
	 * Frames left before isShowAds4399 turns true. MainMenuinit reloads it to AdsTime_4399 * 20,
	 * and so does each expiry in MainMenuUpdate. It only counts down while isShowAds_4399 is set
	 * and isShowAds4399 is still false.
	 */
	private float Ads4399Tiem;

	/**
	 * Applies one server present to the saved counters and queues its title and message for
	 * display. Item numbers 0, 1, 3 and 4 add getItemUnit to the matching m_iItemValueSave slot.
	 * Numbers 6 to 10 add a fixed amount from m_iCatFoodIValue. Number 200 adds to cat food, 201
	 * to experience, 202 and 203 to the two ticket counters. Any other number changes no counter
	 * but still copies the text and sets m_iSPFadeFlag. m_iValueSPType and m_iValueSPTmp tell
	 * MainMenuDraw which total to show at its old value.
	 */
	void itemData(ServerItemData item) {
		// アイテム毎のプレゼント数
		m_iSPCount = 0;

		// プレゼントがアイテム0の場合
		if (item.getItemNumber() == 0) {
			// A negative unit count skips the grant, leaving m_iSPCount at the 0 it was reset to
			// above.
			if (item.getItemUnit() >= 0) {
				m_iSPCount = item.getItemUnit();
				m_iItemValueSave[0] += item.getItemUnit();
				// Each slot saturates at 9999. For example, 20 held plus 9990 granted is 10010,
				// which is stored as 9999.
				if (m_iItemValueSave[0] >= 9999) {
					m_iItemValueSave[0] = 9999;
				}
			}
		}

		// プレゼントがアイテム1の場合
		else if (item.getItemNumber() == 1) {
			// Same rule as slot 0, applied to m_iItemValueSave[1]: negative units are ignored and
			// the total is capped at 9999.
			if (item.getItemUnit() >= 0) {
				m_iSPCount = item.getItemUnit();
				m_iItemValueSave[1] += item.getItemUnit();
				if (m_iItemValueSave[1] >= 9999) {
					m_iItemValueSave[1] = 9999;
				}
			}
		}

		// プレゼントがアイテム3の場合
		else if (item.getItemNumber() == 3) {
			// Slot 2 has no branch, so a present with item number 2 changes no counter here. Slot
			// 3 follows the same cap of 9999.
			if (item.getItemUnit() >= 0) {
				m_iSPCount = item.getItemUnit();
				m_iItemValueSave[3] += item.getItemUnit();
				if (m_iItemValueSave[3] >= 9999) {
					m_iItemValueSave[3] = 9999;
				}
			}
		}

		// プレゼントがアイテム4の場合
		else if (item.getItemNumber() == 4) {
			// Slot 4, again capped at 9999 and ignoring negative units.
			if (item.getItemUnit() >= 0) {
				m_iSPCount = item.getItemUnit();
				m_iItemValueSave[4] += item.getItemUnit();
				if (m_iItemValueSave[4] >= 9999) {
					m_iItemValueSave[4] = 9999;
				}
			}
		}

		// プレゼントが経験値(6)の場合
		else if (item.getItemNumber() == 6) {
			// Type 1 makes MainMenuDraw print m_iValueSPTmp, the experience held before this gift,
			// instead of the live total. The displayed number therefore does not jump while the
			// present is being announced.
			m_iValueSPType = 1;
			m_iValueSPTmp = m_iExperiencePointSave.get();
			// The amount comes from m_iCatFoodIValue indexed by the item number, not from
			// getItemUnit, so there is no negative-unit check on this path.
			m_iExperiencePointSave.add(m_iCatFoodIValue[6]);
			m_iSPCount = m_iCatFoodIValue[6];
			// Experience saturates at 99,999,999 after the addition.
			if (m_iExperiencePointSave.get() >= 99999999) {
				m_iExperiencePointSave.set(99999999);
			}
		}

		// プレゼントが経験値(7)の場合
		else if (item.getItemNumber() == 7) {
			// Item 7 takes the same path as item 6, using m_iCatFoodIValue[7] as the amount.
			m_iValueSPType = 1;
			m_iValueSPTmp = m_iExperiencePointSave.get();
			m_iExperiencePointSave.add(m_iCatFoodIValue[7]);
			m_iSPCount = m_iCatFoodIValue[7];
			if (m_iExperiencePointSave.get() >= 99999999) {
				m_iExperiencePointSave.set(99999999);
			}
		}

		// プレゼントが経験値(8)の場合
		else if (item.getItemNumber() == 8) {
			// Item 8 takes the same path, using m_iCatFoodIValue[8].
			m_iValueSPType = 1;
			m_iValueSPTmp = m_iExperiencePointSave.get();
			m_iExperiencePointSave.add(m_iCatFoodIValue[8]);
			m_iSPCount = m_iCatFoodIValue[8];
			if (m_iExperiencePointSave.get() >= 99999999) {
				m_iExperiencePointSave.set(99999999);
			}
		}

		// プレゼントが経験値(9)の場合
		else if (item.getItemNumber() == 9) {
			// Item 9 takes the same path, using m_iCatFoodIValue[9].
			m_iValueSPType = 1;
			m_iValueSPTmp = m_iExperiencePointSave.get();
			m_iExperiencePointSave.add(m_iCatFoodIValue[9]);
			m_iSPCount = m_iCatFoodIValue[9];
			if (m_iExperiencePointSave.get() >= 99999999) {
				m_iExperiencePointSave.set(99999999);
			}
		}

		// プレゼントが経験値(10)の場合
		else if (item.getItemNumber() == 10) {
			// Item 10 takes the same path, using m_iCatFoodIValue[10].
			m_iValueSPType = 1;
			m_iValueSPTmp = m_iExperiencePointSave.get();
			m_iExperiencePointSave.add(m_iCatFoodIValue[10]);
			m_iSPCount = m_iCatFoodIValue[10];
			if (m_iExperiencePointSave.get() >= 99999999) {
				m_iExperiencePointSave.set(99999999);
			}
		}

		// プレゼントが猫缶の場合
		else if (item.getItemNumber() == 200) {
			if (item.getItemUnit() >= 0) {
				// Type 2 selects the cat food counter in MainMenuDraw. The old total is captured
				// before the add so the display can keep showing it.
				m_iValueSPType = 2;
				m_iValueSPTmp = m_iCatFoodSave.get();
				m_iSPCount = item.getItemUnit();
				m_iCatFoodSave.add(item.getItemUnit());
				// Cat food saturates at 999,999. MainMenuUpdate refuses to open the cat food
				// purchase flow at 900,000 or more.
				if (m_iCatFoodSave.get() >= 999999) {
					m_iCatFoodSave.set(999999);
				}
			}
		}

		// プレゼントが経験値の場合
		else if (item.getItemNumber() == 201) {
			if (item.getItemUnit() >= 0) {
				// Unit-based experience grant: unlike items 6 to 10, it honours getItemUnit and
				// skips negative counts.
				m_iValueSPType = 1;
				m_iValueSPTmp = m_iExperiencePointSave.get();
				m_iSPCount = item.getItemUnit();
				m_iExperiencePointSave.add(item.getItemUnit());
				if (m_iExperiencePointSave.get() >= 99999999) {
					m_iExperiencePointSave.set(99999999);
				}
			}
		}

		// プレゼントがNチケットの場合
		else if (item.getItemNumber() == 202) {
			if (item.getItemUnit() >= 0) {
				// Type 3 makes MainMenuDraw show m_iValueSPTmp on the first ticket badge instead
				// of m_iTicketNSave.
				m_iValueSPType = 3;
				m_iValueSPTmp = m_iTicketNSave.get();
				m_iSPCount = item.getItemUnit();
				m_iTicketNSave.add(item.getItemUnit());
				// Ticket totals saturate at 9999; the badge itself never shows more than 99.
				if (m_iTicketNSave.get() >= 9999) {
					m_iTicketNSave.set(9999);
				}
			}
		}

		// プレゼントがレアチケの場合
		else if (item.getItemNumber() == 203) {
			if (item.getItemUnit() >= 0) {
				// Type 4 pairs with the second ticket badge in MainMenuDraw, which reads
				// m_iTicketRSave otherwise.
				m_iValueSPType = 4;
				m_iValueSPTmp = m_iTicketRSave.get();
				m_iSPCount = item.getItemUnit();
				m_iTicketRSave.add(item.getItemUnit());
				if (m_iTicketRSave.get() >= 9999) {
					m_iTicketRSave.set(9999);
				}
			}
		}

		// A present from event 1 clears m_bFirstCatFoodSave. MainMenuinit skips event-1 items once
		// that flag is false, so the first-time gift is granted once.
		if (item.getEventNumber() == 1) {
			if (m_bFirstCatFoodSave == true) {
				m_bFirstCatFoodSave = false;
			}
		}

		// The item number, title and message lines are kept for the announcement shown after the
		// fade that m_iSPFadeFlag requests.
		m_iSPType = item.getItemNumber();
		m_sSPTitle = item.getTitle();
		// Lines are copied up to the shorter of the two arrays. m_iSPCommentLength keeps the
		// source count, which can exceed m_sSPComment.length, and surplus lines are dropped.
		String[] sptmp = item.getMessageArray();
		m_iSPCommentLength = sptmp.length;
		for (int j = 0; j < sptmp.length && j < m_sSPComment.length; j++) {
			m_sSPComment[j] = sptmp[j];
		}
		// A value of 1 makes MainMenuUpdate start fade type 1 once the opening bar animation
		// settles. It also blocks the item 300 to 302 handling later in MainMenuinit, which
		// requires m_iSPFadeFlag == 0.
		m_iSPFadeFlag = 1;
	}



	/**
	 * Prepares the main menu each time it is entered. It resets animation and touch state, lays
	 * out button rectangles, chooses the hint text, reloads images, and builds the list of
	 * playable maps. It also handles the daily date checks that reset free flags and may apply one
	 * server present or poster. It ends with save(), so every change made here, including granted
	 * presents, is persisted before the first frame.
	 */
	void MainMenuinit() {
		// The ad countdown restarts on every entry to the menu: AdsTime_4399 * 20 frames of
		// MainMenuUpdate calls.
		Ads4399Tiem = AdsTime_4399 * 20.0F;
		// Requests an ad with a query-style argument "l=<language>", where the language string
		// comes from the "lang" localisation key.
		aAd.getInstance().load(aString.format("l=%s", aUtilityBase.localize("lang")));

		int i;
		int j = 0;
		int k = 0;
		int Cnt = 0;

		// Stamps the entry time. The sliding-door gesture counters below start from zero, so the
		// 100-slide pop-up in MainMenuUpdate counts only slides made during this visit.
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

		// Negative experience is clamped to 0 so the digit loop in MainMenuDraw always receives a
		// non-negative number.
		if (m_iExperiencePointSave.get() <= 0) {
			m_iExperiencePointSave.set(0);
		}

		// Type 0 means no present is being announced, so MainMenuDraw shows the live experience,
		// cat food and ticket totals.
		m_iValueSPType = 0;
		m_iValueSPTmp = 0;

		// Stage levels 0, 1 and 2 copy straight into m_iStageMoney; level 3 or higher maps to 1.
		if (m_iStageLv < 3) {
			m_iStageMoney = m_iStageLv;
		} else {
			m_iStageMoney = 1;
		}
		m_iMapStageSelect = 0;
		aAd.getInstance().hide();
		// Every rectangle is first parked at -1000. A button that is not laid out below, such as
		// 16 when its conditions fail, keeps these values and cannot be hit.
		for (i = 0; i < arraySize(m_iPushButton); i++) {
			for (j = 0; j < arraySize(m_iPushButton[i]); j++) {
				m_iPushButton[i][j] = -1000;
			}
		}
		m_iItemShopFlag = 0;
		// Rectangles are {x, y, width, height}. Rectangle 5 is the bottom-left back button that
		// MainMenuUpdate tests for the map-list and title transitions.
		m_iPushButton[5][0] = 4;
		m_iPushButton[5][1] = 541;
		m_iPushButton[5][2] = 95;
		m_iPushButton[5][3] = 95;
		// Rectangle 6 is the door area dragged sideways in MainMenuUpdate. It is shifted by half
		// of m_iRetina4inchX, as are the door images in MainMenuDraw.
		m_iPushButton[6][0] = m_iRetina4inchX / 2 + 546;
		m_iPushButton[6][1] = 331;
		m_iPushButton[6][2] = 100;
		m_iPushButton[6][3] = 88;

		// Rectangles 13, 14 and 15 are the item shop, cat food and top-bar shop buttons; 10 is the
		// poster button. All are shifted by the full m_iRetina4inchX.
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

		// Entry 1 of this second rectangle table sits just right of the back button and is the
		// purchase button drawn from imgIAPCommon. Entry 2 is placed 300 px from the right edge at
		// mid-height minus 60.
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
			// A bar offset of 450 means fully off-screen to the left. MainMenuUpdate halves each
			// offset until it reaches 0, giving 450, 225, 112, 56, 28, 14, 7, 3, 1, 0.
			m_iMenuBarX[i] = 450;
		}


		// Map-list rows start off-screen in the same way, at offset 450.
		for (i = 0; i < arraySize(m_iNMMBX); i++) {
			m_iNMMBX[i] = 450;
		}
		for (i = 0; i < arraySize(m_iNMPushButton); i++) {
			m_iNMPushButton[i][0] = -1000;
		}
		for (i = 0; i < arraySize(m_iNMBAC); i++) {
			m_iNMBAC[i] = 0;
		}


		// Map rows are stacked 92 px apart starting at y = 67, giving 67, 159, 251 and so on.
		// Their y is later shifted by the scroll offset m_iNMMBY when hit-tested.
		for (i = 0; i < arraySize(m_iNMPushButton); i++) {
			m_iNMPushButton[i][0] = 20;
			m_iNMPushButton[i][1] = i * (72) + 67 + i * 20;
			m_iNMPushButton[i][2] = 381;
			m_iNMPushButton[i][3] = 88;
		}

		// テキストが作成されているか？→作成されていれば開放する
		for (i = 0; i < arraySize(text); i++) {
			// Releasing every text slot lets the setText calls below run, because each of them
			// only fills a slot that is not yet created.
			if (text[i].isCreated()) {
				text[i].release();
			}
		}


		// Any saved formation unlocks hint pool 2: its text flag moves from 0 to 1, so the block
		// further down announces it this visit.
		if (m_iOrganizationSave >= 1) {
			if (m_iMainMenuTextFlagSave[2] == 0) {
				m_iMainMenuTextFlagSave[2] = 1;
			}
		}


		// Text flags per pool: 0 means never shown, 1 means announce now, and 2 or more means
		// eligible for a random hint. This branch runs only if at least one pool is eligible and
		// picks a random line from the eligible pools combined.
		if (m_iMainMenuTextFlagSave[0] >= 2
				|| m_iMainMenuTextFlagSave[1] >= 2
				|| m_iMainMenuTextFlagSave[2] >= 2
				|| m_iMainMenuTextFlagSave[3] >= 2
				|| m_iMainMenuTextFlagSave[4] >= 2) {
			m_iMainMenuTextType = 5;
			Cnt = 0;
			if (m_iMainMenuTextFlagSave[0] >= 2) {
				// Without m_iModePlusSave the last two entries of m_sMainMenuW are excluded from
				// the count, so k trims them here and in every index sum below.
				if (m_iModePlusSave == 0) {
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

			// The random index is shifted past pools whose flag is 0. Example: W has 8 usable
			// entries, P has 3 with flag 0, and U is eligible. A draw of 9 is at least 8, so it
			// becomes 12, which selects U entry 12 - 8 - 3 = 1.
			m_iMainMenuText = aMath.rand(Cnt);
			if (m_iModePlusSave == 0) {
				k = 2;
			} else {
				k = 0;
			}
			// m_iMainMenuText >= 0 holds for every draw, so this test depends only on pool W's
			// flag being 0.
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
				// Each of the five text lines comes from the pool whose index range contains
				// m_iMainMenuText. The offsets subtracted here undo the sums used to build the
				// combined index.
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
		// On the first visit, pool W's opening entry replaces the random text. Its flag goes
		// straight to 2 and menu item 0 is unlocked.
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
		// A pending announcement for pool P shows its entry 0, records the pool in
		// m_iStampTxtFlag, marks it seen and unlocks menu item 1. If several pools are pending,
		// each block runs in turn: all are marked 2, but the text and type of the last one
		// processed remain.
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
		// Same announcement step for pool U and menu item 2.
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
		// Same announcement step for pool T and menu item 3.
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

		// Same announcement step for pool B and menu item 4.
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

		// Warning 36 goes into text slots from index 10 upward, away from the hint lines in slots
		// 0 to 4. MainMenuDraw shows it in yellow when the hint panel has nothing else to show.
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
		// m_bFlag[2] stays true while the opening animation plays. MainMenuUpdate clears it once
		// the cat intro ends and every bar has slid in, and only then does the menu accept
		// touches.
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

		// Releases img slots 6 through arraySize(img) - 7, keeping the first six and the last six
		// loaded.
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

		// Each image is released before loading, so load always runs on an empty slot. img[10]
		// holds the glyphs zoomed in during the Kerihime animation, and img[11] holds the scroll
		// arrows of the map list.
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
		// clear01.png becomes img2[7], the crown MainMenuDraw puts on cleared maps.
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
		// Five menu slots are scanned in both update and draw. Rows are packed: a locked item
		// leaves no gap, and item 3 is hidden at stage level 3 or above.
		m_iMainMenuValue = 5;
		k = 0;
		for (i = 0; i < arraySize(m_iMainMenuItemSave); i++) {
			if (m_iStageLv >= 3
					&& i == 3) {
			} else {
				// Example: items 0, 1 and 2 unlocked, and item 3 hidden at a high stage level.
				// Item 4 then takes row k = 3 at y = 3 * 92 + 67 = 343.
				if (m_iMainMenuItemSave[i] >= 1) {
					m_iPushButton[i][0] = 20;
					m_iPushButton[i][1] = k * 72 + 67 + k * 20;
					m_iPushButton[i][2] = 381;
					m_iPushButton[i][3] = 88;
					k++;
				}
			}
		}

		// The current date drives the daily reset below. Saved months are 0-based, which is why
		// each differenceDays call adds 1 to the month.
		m_Cal = Calendar.getInstance();

		int STime = 0;
		// An all-zero saved date means no day has been recorded, so STime stays 0 and the
		// difference equals the full current value.
		if (m_iYearSave[1] == 0
				&& m_iMonthSave[1] == 0
				&& m_iDaySave[1] == 0) {
		} else {
			STime = differenceDays(m_iYearSave[1], m_iMonthSave[1] + 1, m_iDaySave[1], 0, 0, 0);
		}
		// NTime is compared against 60 * 60 * 24, so the difference is treated as seconds. A value
		// of 86400 or more means a new day.
		int	NTime	= differenceDays(m_Cal.get(Calendar.YEAR), m_Cal.get(Calendar.MONTH) + 1, m_Cal.get(Calendar.DATE), 0, 0, 0);
		NTime = NTime - STime;
		k = 0;
		// Scans the stamp week for its first empty slot. Each filled slot before it clears
		// m_iStampFlagDaySave. At the empty slot, if a day has passed, the date is re-saved, every
		// server item's free flag is cleared, and the stamp pop-up is requested when
		// m_iStampValueSave >= 1. The scan stops there.
		while (k < arraySize(m_iStampWeekSave)) {
			if (m_iStampWeekSave[k] == 0) {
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

		// Repeats the date update and free-flag clear for the case where the scan found no empty
		// slot. When the scan already did it, NTime is unchanged, so the same values are written
		// again.
		if (NTime >= 60 * 60 * 24) {
			m_iYearSave[1] = m_Cal.get(Calendar.YEAR);
			m_iMonthSave[1] = m_Cal.get(Calendar.MONTH);
			m_iDaySave[1] = m_Cal.get(Calendar.DATE);

			for(i=0;i<ServerDataManager.getInstance().getItemDataCount();i++){
				ServerItemData ItemData = ServerDataManager.getInstance().getItemData(i);
				my_sale.setFreeFlag(ItemData.getEventNumber(),false);
			}
		}


		// If the clock reads more than 3 days (259200 s) before the saved date, stamps and every
		// daily item's bonus count are reset. The saved date is moved 3 days past today, so the
		// next day-change test only passes once the clock is a full day beyond that.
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
				m_Cal = Calendar.getInstance();
				c0.set(m_Cal.get(Calendar.YEAR), m_Cal.get(Calendar.MONTH), m_Cal.get(Calendar.DATE), m_Cal.get(Calendar.HOUR_OF_DAY), m_Cal.get(Calendar.MINUTE), m_Cal.get(Calendar.SECOND));
				c0.add(Calendar.DATE, 3);

				m_iYearSave[1] = c0.get(Calendar.YEAR);
				m_iMonthSave[1] = c0.get(Calendar.MONTH);
				m_iDaySave[1] = c0.get(Calendar.DATE);
			}
		}

		// A second difference, measured from the stored present date m_iSPYearSave, gates the
		// present handling. A negative value, meaning the clock is before that date, blocks every
		// grant below.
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
		// Presents are granted only when no stamp pop-up is due. The server data must also be
		// fresh: m_dGetTimeSave no more than 600 s ahead of the clock and at most 3600 * 36 =
		// 129600 s behind it.
		if(m_iStampFlagDaySave == 0){
			//ボーナスフラグ
			if ((aUtilityBase.getTimeStamp() - m_dGetTimeSave) >= -600 && (aUtilityBase.getTimeStamp() - m_dGetTimeSave) <= 3600 * 36
					&& NTime >= 0) {

				for (i = 0; i < ServerDataManager.getInstance().getItemDataCount(); i++) {
					ServerItemData ItemData = ServerDataManager.getInstance().getItemData(i);
					boolean Flag = true;
					// If the server list has no event-1 entry at all, the first-time cat food flag
					// is cleared, so that gift cannot be granted later without a new source.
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
					// An inactive event-1 item also ends the first-time offer. An active event-1
					// item is skipped once the flag is false, so it is granted once.
					if (!ServerDataManager.getInstance().getItemData(i).isActive(Time)) {
						if (item.getEventNumber() == 1) {
							m_bFirstCatFoodSave = false;
						}
					}else {
						if (item.getEventNumber() == 1 && m_bFirstCatFoodSave == false) {
							Flag = false;
						}
						if (Flag) {
							// getBonusFlag means different things by item kind. For daily items it
							// is the number of grants left, decremented per grant. For other
							// items, 1 means claimable and 2 means already claimed. The free flag
							// blocks a second grant until the daily reset clears it.
							int value = my_sale.getBonusFlag(item.getEventNumber());
							if (item.getEveryDayFlag()) {

								if (value > 0) {
									if (!my_sale.getFreeFlag(item.getEventNumber())) {
										// Only item numbers that itemData handles are granted
										// here. The break after itemData limits each call of
										// MainMenuinit to one present.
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
				// Stale or future-dated server data ends the first-time cat food offer.
				m_bFirstCatFoodSave = false;
			}
		}
		// A second pass handles items 301, 302 and 300. Each loop stops at the first active item
		// with its number, so later duplicates of the same number are ignored. All three require
		// that no present was granted above (m_iSPFadeFlag == 0) and no stamp pop-up is due.
		if ((aUtilityBase.getTimeStamp() - m_dGetTimeSave) >= -600 && (aUtilityBase.getTimeStamp() - m_dGetTimeSave) <= 3600 * 36
				&& NTime >= 0) {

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
										// Claiming item 301 consumes one daily grant and clears
										// gatyaRareSallOSave; it shows nothing itself.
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
										// A non-daily 301 moves from 1 to 2 when claimed, so it
										// cannot be claimed again.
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
										// Item 302 follows the same claim rules but clears
										// gatyaRareSallTSave instead.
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
						// Item 300 is a poster. m_iPosterFlag[1] = 1 shows the poster button.
						// m_iPosterFlag[0] = 1, set only while claimable, makes MainMenuUpdate
						// open it automatically. The item message is the address later passed to
						// showMiniBrowser.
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

								// A null message undoes both poster flags, so no button or
								// auto-open appears. With a message present, the claim is consumed
								// even though the poster is only opened later in MainMenuUpdate.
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
						// Non-daily posters follow the same steps, with value 1 meaning claimable
						// and 2 meaning claimed.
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

		// errMessageFlag is zeroed before checkSale. MainMenuUpdate later tests it for 12 to
		// decide whether to show warning 60.
		errMessageFlag = 0;
		checkSale();

		// Views marked 1 are promoted to 2.
		for (int Index = 0; Index < arraySize(m_iTCViewSave); Index = Index + 1) {
			if (m_iTCViewSave[Index] == 1) {
				m_iTCViewSave[Index] = 2;
			}
		}
		m_bTCFlag = false;
		m_bTFFlag = false;
		// The stamp card is cleared after 30 stamps: every stamp flag and the counter return to 0.
		if (m_iStampCountSave >= 30) {
			for (int Index = 0; Index < arraySize(m_iStampFlagSave); Index = Index + 1) {
				m_iStampFlagSave[Index] = 0;
			}
			m_iStampCountSave = 0;
		}

		// After a Kerihime session, the stage cursor is restored to the saved location for the
		// current stage level. All Kerihime mode flags are then cleared.
		if (m_bKerihimeFlag) {
			m_iStageSelect = m_iStagePresentLocationSave[m_iStageLv];
		}
		m_bKerihimeFlag = false;

		m_bKerihimeSelectFlag = false;
		m_bKerihimeStageType = false;


		// Rectangle 16 is laid out only under these conditions. Otherwise it keeps the -1000
		// placement, and the matching draw and touch checks in the other methods use the same
		// conditions.
		if (m_iStageLv < 3
				&& m_iStageCourseSave[0] >= 7
				&& _Ja_And_En_ == 0) {
			m_iPushButton[16][0] = m_iRetina4inchX + 596;
			m_iPushButton[16][1] = 60;
			m_iPushButton[16][2] = 254;
			m_iPushButton[16][3] = 88;

		}

		// Either condition requests a Kerihime pop-up. MainMenuUpdate shows it when the menu is
		// idle and re-checks load5 and load7 before choosing pop-up 20000 or 20002.
		m_bKerihimePopFlag = false;
		if (load5()
				&& AppAccessor.getApp().m_iKerihimeSave[0] == 0) {

			AppAccessor.getApp().m_bKerihimePopFlag = true;

		}
		if (load7()
				&& m_iUnitFreeGift2Save[6] == 0) {

			m_bKerihimePopFlag = true;

		}

		// Rectangles 17 and 18 are the two gacha buttons next to the ticket badges. MainMenuDraw
		// moves their images down by m_iMenuBarX[0], but these rectangles stay fixed.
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

		// Map 0 is always marked at least 1, so it appears in the list as soon as course progress
		// reaches 48.
		if (m_iRMNFlagSave[0][0][0] == 0) {
			m_iRMNFlagSave[0][0][0] = 1;
		}

		// Builds the map list. Normal maps whose flag is at least 1 come first, as their index,
		// with at most 18 entries. Enabled stage_sp_flag maps follow as index + 1000, then enabled
		// stage_co_flag maps as index + 2000. The offsets let later code recover the type from the
		// value range.
		j = 0;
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
		// The visible row count is clamped: any count above 5 becomes 5.
		m_iNMMP[0] = j;
		if (m_iNMMP[0] >= 5) {
			m_iNMMP[0] = 5;
		}

		k = 0;
		// The first 200 entries are compared with the cached list m_iMSNumberC. If the list
		// changed, the cache is refreshed and the scroll offset resets to 92.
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
		// Fills the row-name images. Slot i shows list entry m_iNMMP[0] - 1 - i + k, so the list
		// appears reversed with its last entry on top. k is 0 unless the scroll offset is
		// negative, in which case Java's truncating division makes it -1 for offsets -92 to -183.
		for (i = 0; i < arraySize(img4) && m_iNMMP[0] != i; i++) {
			k = m_iNMMBY / 92;
			if (k >= 1) {
				k = 0;
			}
			if (m_iNMMP[0] - 1 - i + k < 0) {
			} else {
				// The file name encodes the type: values up to 999 use "_n_", 1000 to 1039 use
				// "_s_" with % 1000, and 2000 to 2008 use "_c_" with % 2000. For example, 1012
				// loads mapname012_s_<lang>.png.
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

		// At stage level 3 or higher with course 48 or more, the hint comes from m_sMainMenuRS
		// instead. A message flag of 1 or 2 forces entry 0 and marks it 2; otherwise a random
		// entry is chosen.
		if (m_iStageLv >= 3
				&& m_iStageCourseSave[0] >= 48) {
			if (m_iMessageFlagSave[1] == 1
					|| m_iMessageFlagSave[1] == 2) {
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
				// If the very first row is the end marker, k stays 0 and the index chosen earlier
				// is kept.
				if (k >= 1) {
					m_iMainMenuText = aMath.rand(k);
				}
			}
			// The five lines are set without checking isCreated; the slots are already filled by
			// the hint code above.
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

		// Two integer preferences pick the pop-up art. A missing key reads as 0 and selects the
		// first image set; any other value selects the "_2" variant.
		Context context = aGlobal.getInstance().getContext();
		aGlobal.getInstance().getContext();
		SharedPreferences mySharedPreferences = context.getSharedPreferences("umengStateSave", Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = mySharedPreferences.edit();

		if (imgIAPPop_1.isCreated()) {
			imgIAPPop_1.release();
		}
		if (!imgIAPPop_1.isCreated()) {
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

		// Resets the poster fade counter and the stage-level pop-up state. stageLvLMCount[2] = 1
		// is the initial direction of the glow counter that MainMenuUpdate bounces between 0 and
		// 12.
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


		// Only for the matching publish channel, and only while showWan1dou1jia1Ad is 0 or 1.
		// Setting it to -1 lets the attach ad show once and then stops later entries from showing
		// it again.
		if("wandoujia".equals(Drateno4GameBasic.getInstance().getPublishChannelName(aGlobal.getInstance().getContext()))
				&&(showWan1dou1jia1Ad==0||showWan1dou1jia1Ad==1)){
			showWan1dou1jia1Ad=-1;
			Drateno4AttachUtils.showAd((Activity)aGlobal.getInstance().getContext());

		}


		// Rectangle 7 is the 718-wide stage-level panel. Rectangles 8 and 9 are its left and right
		// arrows, centred in the side margins. For a 1136-wide screen, j = (1136 - 718) / 2 = 209,
		// so the left arrow sits at x = 104 - 31 = 73.
		m_iPushButton[7][0] = getWidth() / 2 - 379 + 20;
		m_iPushButton[7][1] = 172;
		m_iPushButton[7][2] = 718;
		m_iPushButton[7][3] = 298;

		j = (getWidth() - 718) / 2;
		m_iPushButton[8][0] = j / 2 - 31;
		m_iPushButton[8][1] = 262;
		m_iPushButton[8][2] = 74;
		m_iPushButton[8][3] = 116;

		m_iPushButton[9][0] = getWidth() - j / 2 - 37;
		m_iPushButton[9][1] = 262;
		m_iPushButton[9][2] = 74;
		m_iPushButton[9][3] = 116;
		save();
	}


    /**
     * One frame of menu logic. It returns true to stay on the menu, or false after opening a
     * pop-up, a browser or a fade, or after setting m_iTitleSelect with m_iTitleinit = -1 to
     * leave. Most of those exits call onDraw first so one more frame is drawn. A poster in state 2
     * freezes all other input until it closes.
     */
    @SuppressLint("WrongCall")
	boolean MainMenuUpdate()
    {
    	// The ad countdown drops by one per call. After AdsTime_4399 * 20 calls it sets
    	// isShowAds4399 and reloads.
    	if(isShowAds_4399){
    		if(!isShowAds4399){
        		Ads4399Tiem--;
        		if(Ads4399Tiem <=0){
        			isShowAds4399 = true;
    				Ads4399Tiem = AdsTime_4399*20.0F;
        		}
    		}
    	}
    		
    	// Poster state: 1 means waiting to auto-open and 2 means open. Auto-open waits until the
    	// opening animation (m_bFlag[2]) and any bar slide-out (m_bFlag[1]) are over and no fade
    	// is running.
    	if( m_iPosterFlag[0] == 1 && !m_bFadeFlag )
    	{
    		if(m_bFlag[2] || m_bFlag[1]){
    			
    		}else{
    			m_iPosterFlag[0] = 2;
    		}
    	}

    	// The counter advances once per frame while a poster is open. MainMenuDraw darkens the
    	// screen with alpha count * 20, so the page or alert appears on the ninth frame at alpha
    	// 180.
    	if( m_iPosterFlag[0] == 2 ||	m_iPosterFlag[1] == 2 ) m_iPosterCount++;
    	if( m_iPosterCount == 9  )
    	{
    		// Offline, an alert is shown instead of the browser, and networkPosterFlag makes the
    		// next block wait for that alert's first button. Online, the browser's close gives that
    		// answer (MyUtilityListener).
    		if(!aUtilityBase.isNetworkAvailable()){
    			String    DAILOG1= aUtilityBase.localize("network_unavailable");
    			String[]  DAILOG2= {aUtilityBase.localize("ok_txt")};
    			aUtilityBase.getInstance().showAlertView( DAILOG1, DAILOG2, 1, m_Astate );
    			networkPosterFlag = true;
    		}else{
    			aUtilityBase.getInstance().setListener( new MyUtilityListener() );
    			m_Astate.setSelectedIndex( -1 );
    			networkPosterFlag = true;
    			aUtilityBase.getInstance().showMiniBrowser( m_sSPComment[ 0 ] );
    		}
    	}
    	// After the offline alert is dismissed with button 0, or the page closed, poster 0 returns
    	// to 0 and poster 1 to 1, and the counter restarts. The shared m_Astate index is also read
    	// by the choice handling below.
    	if( m_iPosterCount >= 9 && m_Astate.getSelectedIndex() == 0 && networkPosterFlag )
    	{
    		// These writes go through AppAccessor.getApp() instead of the fields used everywhere
    		// else in this method.
    		if( AppAccessor.getApp().m_iPosterFlag[ 0 ] >= 2 ) AppAccessor.getApp().m_iPosterFlag[ 0 ] = 0;
    		if( AppAccessor.getApp().m_iPosterFlag[ 1 ] >= 2 ) AppAccessor.getApp().m_iPosterFlag[ 1 ] = 1;
    		AppAccessor.getApp().m_iPosterCount = 0;
    		networkPosterFlag = false;
    		onDraw();
    		return false;
    	}
    	// Holding the counter at 10 keeps the == 9 test from firing again while the page stays
    	// open.
    	if( m_iPosterCount >= 10 ) m_iPosterCount = 10;
        
        // All menu input and animation below is skipped while either poster is open.
        if( m_iPosterFlag[ 0 ] != 2 && m_iPosterFlag[ 1 ] != 2 ) {
            // m_iCount[11] drives the bobbing of the map-list scroll arrows in MainMenuDraw; it
            // pauses while the stage-level pop-up is up.
            if( stageLvLMFlag[2] == false )m_iCount[ 11 ]++;
            int		iCount;
            //マップ選択アニメーション
            if( m_iNMMP[ 0 ] >= 5 )
            {
            	// Fling physics: the offset moves by the speed, and the speed decays by 10% per
            	// frame with truncation. A flick of 20 moves 20, 18, 16, 14, 12, 10, 9, 8, 7, 6,
            	// 5, 4, 3, 2, 1 and then stops.
            	m_iNMMBY	+= m_iSpeed[ 0 ];
            	m_iSpeed[ 0 ]	 = (int)( m_iSpeed[ 0 ] * 0.90 );

    			// The offset is clamped between (rows - 5) * -92 and 92. With the row count at its
    			// cap of 5, the range is 0 to 92.
    			if( m_iNMMBY <= ( m_iNMMP[ 0 ] - 5) * -92 ) m_iNMMBY = ( m_iNMMP[ 0 ] - 5 ) * -92;
    			if( m_iNMMBY >= 92 ) m_iNMMBY = 92;
    			// Row names are reloaded only when the offset crosses a 92 px row boundary, not
    			// every frame.
    			if( m_iNMMP[ 1 ] != m_iNMMBY / 92 )
    			{
    				m_iNMMP[ 1 ] = m_iNMMBY / 92;
	    			for( int i = 0; i < arraySize( img4 ); i++ ){
	    				iCount	 = m_iNMMBY / 92;
	    				if( iCount >= 1 ) iCount=0;
	    				if( m_iNMMP[ 0 ] - 1 - i + iCount >= 0 )
	    				{
	    	    			if( m_iMSNumber[ m_iNMMP[ 0 ] - 1 - i + iCount ] <= 999 )
	    	    			{
	    	    				img4[ i ].load( aUtilityBase.localize(( aString.format( "mapname%03d_n_%s.png", m_iMSNumber[ m_iNMMP[ 0 ] - 1 - i + iCount ], aUtilityBase.localize("lang") ) ) ) );
	    	    			}
	    	    			else
	    	    			if( m_iMSNumber[ m_iNMMP[ 0 ] - 1 - i + iCount ] >= 1000 && m_iMSNumber[ m_iNMMP[ 0 ] - 1 - i + iCount ] <= 1039 )
	    	    			{
	    	    				img4[ i ].load( aUtilityBase.localize(( aString.format( "mapname%03d_s_%s.png", m_iMSNumber[ m_iNMMP[ 0 ] - 1 - i + iCount ] % 1000, aUtilityBase.localize("lang") ) ) ) );
	    	    			}
	    	    			else
	    	    			if( m_iMSNumber[ m_iNMMP[ 0 ] - 1 - i + iCount ] >= 2000 && m_iMSNumber[ m_iNMMP[ 0 ] - 1 - i + iCount ] <= 2008 )
	    	    			{
	    	    				img4[ i ].load( aUtilityBase.localize(( aString.format( "mapname%03d_c_%s.png", m_iMSNumber[ m_iNMMP[ 0 ] - 1 - i + iCount ] % 2000, aUtilityBase.localize("lang") ) ) ) );
	    	    			}
	    				}
	    			}
    			}
            }
            
            // Reads the two-button alert opened when Kerihime is pressed again after the first
            // time. Index 0 starts the normal type. Index 1 starts the second type only when
            // m_iKerihimeSave[1] is non-zero; otherwise it opens pop-up 20001.
            if( m_bKerihimeSelectFlag == true && m_bKerihimeFlag == false && m_bFlag[ 0 ] == false && m_bFlag[ 2 ] == false &&  m_bFadeFlag == false )
            {
            	if( m_Astate.getSelectedIndex() == 0 )
            	{
                	//キリ姫開始
        			m_bKerihimeFlag			 = true;
        			m_iCatFlag[ 0 ]			 = 0;
        			m_bKerihimeSelectFlag	 = false;
        			m_bKerihimeStageType	 = false;
        			aSound.getInstance().play( 7 );
            	}
            	else
            	if( m_Astate.getSelectedIndex() == 1 )
            	{
            		if( m_iKerihimeSave[ 1 ] != 0 )
            		{
                    	//キリ姫開始
            			m_bKerihimeFlag			 = true;
            			m_iCatFlag[ 0 ]			 = 0;
            			m_bKerihimeSelectFlag	 = false;
            			m_bKerihimeStageType	 = true;
            			aSound.getInstance().play( 7 );
            		}
            		else
            		{
	        			m_bPopUpFlag			 = true;
	        			m_iPopUpType			 = 20001;
	        			m_bKerihimeSelectFlag	 = false;
	        			return	false;
            		}
            	}
            }
            
            // The stage-level pop-up is open. stageLvLMCount[0] bounces between 0 and 12 in
            // direction stageLvLMCount[2], going 0, 1, …, 12, 11, …, 0. MainMenuDraw turns it into
            // a glow alpha.
            if( stageLvLMFlag[2] == true )
            {
            	stageLvLMCount[ 1 ]++;
            	stageLvLMCount[ 0 ] += stageLvLMCount[ 2 ];
            	if( stageLvLMCount[ 2 ] == -1 && stageLvLMCount[ 0 ] <= 1 ) stageLvLMCount[ 0 ] = 0;
            	if( stageLvLMCount[ 0 ] >= 12 || stageLvLMCount[ 0 ] <= 0 ) stageLvLMCount[ 2 ] = -stageLvLMCount[ 2 ];
            	// Level icons drop in one after another. Each icon's offset halves (40, 20, 10, 5,
            	// 2, 1, 0), and icon i starts only once icon i - 1 is at 9 or below.
            	for( int i = 0; i < arraySize( stageLvLMY ); i++ ){
            		if( i == 0 ) {
            			stageLvLMY[ i ]	 = (int)( stageLvLMY[ i ] * 0.5 );
            		}
            		else
            		if( stageLvLMY[ i - 1 ] <= 9 ){
            			stageLvLMY[ i ]	 = (int)( stageLvLMY[ i ] * 0.5 );
            		}
            		if( stageLvLMY[ i ] <= 0 ) stageLvLMY[ i ] = 0;
            	}
            	// Press counters: a tap sets them to 1, and each frame steps through
            	// m_iButtonAnimation until past its last index, then the action runs. Counter 5 is
            	// the back button and simply closes the pop-up.
            	if( m_iBAC[ 5 ] >= 1  )
            	{
            		m_iBAC[ 5 ]++;
            		if( m_iBAC[ 5 ] >  arraySize( m_iButtonAnimation ) - 1 )
            		{
            			m_iBAC[ 5 ]		 = 0;
            			stageLvLMFlag[ 2 ]	 = false;
            			stageLvLMFlag[ 3 ]	 = false;
            		}
            	}
            	else
            	if( m_iBAC[ 7 ] >= 1  )
            	{
            		m_iBAC[ 7 ]++;
               		if( m_iBAC[ 7 ] >  arraySize( m_iButtonAnimation ) - 1 )
            		{
                		m_iBAC[ 7 ]		 = 0;
                		// The tapped row index is converted back to a list position, because rows
                		// show the list reversed.
                		iCount   = m_iNMMP[ 0 ] - 1 - m_iNyankoMapSelect;
                		if( stageLvLMSelect[ 2 ] > 0 )
                		{
                			// A level after the first requires the previous level's clear count to
                			// reach the map's target, m_iMapData1 via mapData1/mapData2. Otherwise
                			// pop-up 0 opens, the same lock that MainMenuDraw shades.
                			if( m_iMSNumber[ iCount ] <= 999  )
                			{
                				if( m_iRMCSave[ 0 ][ m_iMSNumber[ iCount ] ][ stageLvLMSelect[ 2 ] - 1 ] < m_iMapData1[ mapData1[ 0 ][ m_iMSNumber[ iCount ] ] ][ mapData2[ 0 ][ m_iMSNumber[ iCount ] ] ] ) 
                				{
                					m_bPopUpFlag			 = true;
                					m_iPopUpType			 = 0;
                					m_iPopUpNumber			 = 0;
                					m_bKerihimeSelectFlag	 = false;
                					return	false;
                				}
                			}
                			else
                			if( m_iMSNumber[ iCount ] >= 1000 && m_iMSNumber[ iCount ] <= 1039 )
                			{
                				if( m_iRMCSave[ 1 ][ m_iMSNumber[ iCount ] % 1000 ][ stageLvLMSelect[ 2 ] - 1 ] < m_iMapData1[ mapData1[ 1 ][ m_iMSNumber[ iCount ] % 1000 ] ][ mapData2[ 1 ][ m_iMSNumber[ iCount ] % 1000 ] ] )
                				{
                					m_bPopUpFlag			 = true;
                					m_iPopUpType			 = 0;
                					m_iPopUpNumber			 = 0;
                					m_bKerihimeSelectFlag	 = false;
                					return	false;
                				}
                			}
                			else
	    	    			if( m_iMSNumber[ iCount ] >= 2000 && m_iMSNumber[ iCount ] <= 2008 )
	    	    			{
	    	    				if( m_iRMCSave[ 2 ][ m_iMSNumber[ iCount ] % 2000 ][ stageLvLMSelect[ 2 ] - 1 ] < m_iMapData1[ mapData1[ 2 ][ m_iMSNumber[ iCount ] % 2000 ] ][ mapData2[ 2 ][ m_iMSNumber[ iCount ] % 2000 ] ] )
	    	    				{
	    	    					m_bPopUpFlag			 = true;
	    	    					m_iPopUpType			 = 0;
	    	    					m_iPopUpNumber			 = 0;
	    	    					m_bKerihimeSelectFlag	 = false;
	    	    					return	false;
	    	    				}
	    	    			}
                		}

                		// Confirming a level sets stageLvLMFlag[3] and starts the slide-out
                		// (m_bFlag[1]). The map-list branch further down then enters the stage
                		// with the chosen level.
                		stageLvLMFlag[ 2 ]	 = false;
            			stageLvLMFlag[ 3 ]	 = true;
        				m_bFlag[ 1 ]		 = true;
        				m_bFlag[ 12 ]		 = true;
        				m_bFlag[ 13 ]		 = true;
            		}
            	}
            	else
            	if( m_iBAC[ 8 ] >= 1  )
            	{
            		m_iBAC[ 8 ]++;
            		if( m_iBAC[ 8 ] >  arraySize( m_iButtonAnimation ) - 1 )
            		{
            			m_iBAC[ 8 ]		 = 0;
            			// The arrows step the level index down or up. The drop offsets are reset
            			// to 40 so the icons replay their drop-in.
            			stageLvLMSelect[ 2 ]--;
                    	for( int i = 0; i < arraySize( stageLvLMY ); i++ ){
                    		stageLvLMY[ i ]	 = 40;
                    	}
            		}
            	}
            	else
            	if( m_iBAC[ 9 ] >= 1  )
            	{
            		m_iBAC[ 9 ]++;
            		if( m_iBAC[ 9 ] >  arraySize( m_iButtonAnimation ) - 1 )
            		{
            			m_iBAC[ 9 ]		 = 0;
            			stageLvLMSelect[ 2 ]++;
                    	for( int i = 0; i < arraySize( stageLvLMY ); i++ ){
                    		stageLvLMY[ i ]	 = 40;
                    	}
            		}
            	}
            	else
            	{
            		// Only one button can start per frame. The right arrow is offered only while
            		// the level index is below 1, so a map's pop-up shows levels 0 and 1.
            		if( isTouchUp() == true && m_iNMBSFlag == 0 && m_bFlag[ 11 ] == false && (( SquareCollision( m_iPushButton[ 5 ][ 0 ], m_iPushButton[ 5 ][ 1 ], m_iPushButton[ 5 ][ 2 ], m_iPushButton[ 5 ][ 3 ] ) == true ) ) )
            		{
            			m_iBAC[ 5 ]++;
            			aSound.getInstance().play( 11 );
            		}
                	else
                	if( isTouchUp() == true && (( SquareCollision( m_iPushButton[ 7 ][ 0 ], m_iPushButton[ 7 ][ 1 ], m_iPushButton[ 7 ][ 2 ], m_iPushButton[ 7 ][ 3 ] ) == true ) ) )
                	{
                    	m_iBAC[ 7 ]++;
                    	aSound.getInstance().play( 11 );
                	}
                	else
               		if( isTouchUp() == true && (( SquareCollision( m_iPushButton[ 8 ][ 0 ], m_iPushButton[ 8 ][ 1 ], m_iPushButton[ 8 ][ 2 ], m_iPushButton[ 8 ][ 3 ] ) == true ) ) && stageLvLMSelect[ 2 ] > 0 )
               		{
                		m_iBAC[ 8 ]++;
                		aSound.getInstance().play( 11 );
               		}
                	else
           			if( isTouchUp() == true && (( SquareCollision( m_iPushButton[ 9 ][ 0 ], m_iPushButton[ 9 ][ 1 ], m_iPushButton[ 9 ][ 2 ], m_iPushButton[ 9 ][ 3 ] ) == true ) ) && stageLvLMSelect[ 2 ] < 1 )
           			{
                		m_iBAC[ 9 ]++;
                		aSound.getInstance().play( 11 );
           			}
            	}
            }

            // The main menu reacts only when no Kerihime choice or session is active, no exit is
            // in progress (m_bFlag[0]), the opening animation is done, no fade is running and the
            // level pop-up is closed.
            if( m_bKerihimeSelectFlag == false && m_bKerihimeFlag == false && m_bFlag[ 0 ] == false && m_bFlag[ 2 ] == false &&  m_bFadeFlag == false && stageLvLMFlag[ 2 ] == false )
            {
            	// A message flag of 2 shows pop-up 50001 once; both flags at 2 then move to 3 so
            	// it does not repeat. The else path also advances a flag of 2 when the other flag
            	// is already past 2.
            	if( (m_iMessageFlagSave[0] == 2 && m_iMessageFlagSave[1] <= 2 ) || (m_iMessageFlagSave[1] == 2 && m_iMessageFlagSave[0] <= 2 ) )
            	{
        			m_bPopUpFlag			 = true;
        			m_iPopUpType			 = 50001;
        			if( m_iMessageFlagSave[0] == 2 ) m_iMessageFlagSave[0] = 3;
        			if( m_iMessageFlagSave[1] == 2 ) m_iMessageFlagSave[1] = 3;
        			return	false;
            	}
            	else
            	{
            		if( m_iMessageFlagSave[0] == 2 ) m_iMessageFlagSave[0] = 3;
            		if( m_iMessageFlagSave[1] == 2 ) m_iMessageFlagSave[1] = 3;
            		// At most one Kerihime pop-up is shown per request, because each path clears
            		// m_bKerihimePopFlag. load5 is checked before load7.
            		if( m_bKerihimePopFlag == true )
            		{
            			if( load5() == true )
            			{
            				if( m_iKerihimeSave[ 0 ] == 0 )
            				{
        	        			m_bPopUpFlag			= true;
        			            m_iPopUpType			= 20000;
        			            m_bKerihimePopFlag = false;
        			            m_iKerihimePopType = 0;
        			            onDraw();
        	        			return	false;
            				}
            			}
            			if( load7() == true )
            			{
            				if(m_iUnitFreeGift2Save[6]==0)
	        				{
			        			m_bPopUpFlag			= true;
					            m_iPopUpType			= 20002;
					            m_bKerihimePopFlag		= false;
					            m_iKerihimePopType = 1;
					            onDraw();
	
					        	return	false;
							}
            			}
            		}
            		
            		// Door-slide challenge: fusumaTime counts frames from the first drag. A
            		// hundred slides before it reaches 1800 opens pop-up 20005 once, recorded in
            		// m_iUnitFreeGift2Save[35] and saved. Reaching 1800 frames first restarts the
            		// count.
            		if( fusumaTime >= 1 )fusumaTime+=1;
    				if( fusumaCount >= 100 && m_iUnitFreeGift2Save[ 35 ] == 0 )
            		{
    					fusumaTime=fusumaCount=0;
        				m_bPopUpFlag			= true;
    		            m_iPopUpType			= 20005;
    		            m_bKerihimePopFlag		= false;
    		            m_iKerihimePopType = 3;
    		            m_iUnitFreeGift2Save[35]=1;
    		            
    		            save();
    		        	return	false;
            		}else if( fusumaTime >= 1800 )	{
            			fusumaTime=fusumaCount = 0;
            			fusumaFlag = false;
            		}else if( fusumaTime == 0 ){
            			fusumaTime=fusumaCount = 0;
            			fusumaFlag = false;
            		}
            		
            		// Any map row in its press animation sets m_bFlag[13], which routes this frame
            		// to the row-animation branch below.
            		for( int i = 0; i < arraySize( m_iNMBAC ); i++ ){
            			if( m_iNMBAC[ i ] >= 1 ) m_bFlag[ 13 ]	 = true;
            		}
            		
        			//各機能
        			if( m_iBAC[ 0 ] >= 1  )
        			{
        				// Menu items 0 to 4 hold their last animation frame when done and set
        				// m_bFlag[1]. The slide-out that follows chooses the screen from
        				// m_iMainMenuSelect.
        				m_iBAC[ 0 ]++;
        				if( m_iBAC[ 0 ] >  arraySize( m_iButtonAnimation ) - 1 )
        				{
        					m_iBAC     [ 0 ] = arraySize( m_iButtonAnimation ) - 1;
        					m_iCount   [ 4 ]++;
        					if( m_iCount[ 4 ] >= 0) m_bFlag[ 1 ] = true;
        				}
        			}
        			else if( m_iBAC[ 1 ] >= 1  )
        			{
        				m_iBAC[ 1 ]++;
        				if( m_iBAC[ 1 ] >  arraySize( m_iButtonAnimation ) - 1 ){
        					m_iBAC     [ 1 ] = arraySize( m_iButtonAnimation ) - 1;
        					m_iCount   [ 4 ]++;
        					if( m_iCount[ 4 ] >= 0 ) m_bFlag[ 1 ] = true;
        				}else if( m_iBAC[ 1 ] == arraySize( m_iButtonAnimation )-1) Drateno4GameAnalytics.onEvent(aGlobal.getInstance().getContext(), "ABILITY_UP_TIMES");
        			}
        			else if( m_iBAC[ 2 ] >= 1  )
        			{
        				m_iBAC[ 2 ]++;
        				if( m_iBAC[ 2 ] >  arraySize( m_iButtonAnimation ) - 1 ){
        					m_iBAC     [ 2 ] = arraySize( m_iButtonAnimation ) - 1;
        					m_iCount   [ 4 ]++;
        					if( m_iCount[ 4 ] >= 0 ) m_bFlag[ 1 ] = true;
        				}else if( m_iBAC[ 2 ] == arraySize( m_iButtonAnimation )-1) Drateno4GameAnalytics.onEvent(aGlobal.getInstance().getContext(), "EDIT_TEAM_TIMES");
        			}
        			else if( m_iBAC[ 3 ] >= 1  )
        			{
        				m_iBAC[ 3 ]++;
        				if( m_iBAC[ 3 ] >  arraySize( m_iButtonAnimation ) - 1 ) {
        					m_iBAC     [ 3 ] = arraySize( m_iButtonAnimation ) - 1;
        					m_iCount   [ 4 ]++;
        					if( m_iCount[ 4 ] >= 0 ) m_bFlag[ 1 ] = true;
        				}else if( m_iBAC[ 3 ] == arraySize( m_iButtonAnimation )-1) Drateno4GameAnalytics.onEvent(aGlobal.getInstance().getContext(), "TREASURE_TIMES");
        			}
        			else if( m_iBAC[ 4 ] >= 1  )
        			{
        				m_iBAC[ 4 ]++;
        				if( m_iBAC[ 4 ] >  arraySize( m_iButtonAnimation ) - 1 )
        				{
        					m_iBAC     [ 4 ] = arraySize( m_iButtonAnimation ) - 1;
        					m_iCount   [ 4 ]++;
        					if( m_iCount[ 4 ] >= 0 ) m_bFlag[ 1 ] = true;
        				}
        			}
        			else if( m_iBAC[ 5 ] >= 1 )
        			{
        				// When the back button completes in the map list, it slides back to the
        				// main list. On the main list it fades to title menu 5 only once course
        				// progress reaches 48; before that it shows pop-up 7. isGoTo is cleared
        				// here and set only by the goto button below.
        				m_iBAC[ 5 ]++;
        				if( m_iBAC[ 5 ] > arraySize( m_iButtonAnimation ) - 1 ) {
        					isGoTo = false;
        					if( m_iNyankoMapFlag == 1 )
        					{
            					m_iBAC[ 5 ] = arraySize( m_iButtonAnimation ) - 1;
            					m_iCount[ 4 ]++;
            					if( m_iCount[ 4 ] >= 0 )m_bFlag[ 1 ] = true;
        					}
        					else
        					{ 
        						if( m_iStageCourseSave[ 0 ] < 48 )
                				{
        				    		m_iBAC[ 5 ] = 0;
        				    		onDraw();
        				    		m_bPopUpFlag	= true;
        				    		m_iPopUpType	= 7;
        				    		return	false	;
                				}
        						else{
                					m_iBAC[ 5 ] = arraySize( m_iButtonAnimation ) - 1;
                					m_iCount[ 4 ]++;
                					if( m_iCount[ 4 ] >= 0 ) {
                						m_bFadeFlag	 = true;
                						m_iFadeType	 = 0;
                						m_iTitleMenu = 5;
                					}
        						}
        					}
        				}
        			}
        			else if( m_iBAC[ 10 ] >= 1 )
        			{
        				// The poster button opens the poster by moving state 1 to 2, which starts
        				// the darkening counter above.
        				m_iBAC[ 10 ]++;
        				if( m_iBAC[ 10 ] > arraySize( m_iButtonAnimation ) - 1 ){
        					m_iBAC[ 10 ]	 = 0;
        					if( m_iPosterFlag[ 1 ] == 1 ) m_iPosterFlag[ 1 ] = 2;
        				}
        			}
        			else if( m_iBAC[ 13 ] >= 1 )
        			{
        				m_iBAC[ 13 ]++;
            			if( m_iBAC[ 13 ] > arraySize( m_iButtonAnimation ) - 1 ){
        					m_iBAC[ 13 ] = arraySize( m_iButtonAnimation ) - 1;
        					m_iCount[ 4 ]++;
        					// The shop exit also requires m_iItemShopFlagSave >= 1, matching the
        					// check made when the press began.
        					if( m_iItemShopFlagSave >= 1 && m_iCount[ 4 ] >= 0 ) m_bFlag[ 1 ] = true;
        				}
        			}
        			else if( m_iBAC[ 14 ] >= 1 )
        			{
        				m_iBAC[ 14 ]++;
            			if( m_iBAC[ 14 ] > arraySize( m_iButtonAnimation ) - 1 ){
        					m_iBAC[ 14 ] = 0;
        					// The first press of the cat food button starts tutorial 8 and lowers
        					// the music to 50. Later presses refuse at 900,000 cat food or more
        					// with pop-up 10000; otherwise they set m_bNetworkFlag to start the
        					// purchase flow.
        					if( m_iTutorialSave[ 8 ] == 0 )
        					{
        						onDraw();
        						m_iTutorialSave[ 8 ]	 = 1;
                				m_bTutorialFlag			 = true;
                				for( int i = 0; i < arraySize( m_iTutorialTime ); i++ ) m_iTutorialTime[ i ] = 0;
        	        			aSound.getInstance().setBGMVolume( 50 );
        	        			return	false	;
        					}
        					else
        					{
        						if ( m_iCatFoodSave.get() >= 900000) {
        							onDraw();
        							m_bPopUpFlag	= true;
        							m_iPopUpType	= 10000;
        							return false;
        						}

        						onDraw();
        						browser_tag=0;
				               	m_bNetworkFlag = true;
				               	return	false   ;
        					}
        				}
        			}
        			else if( m_iBAC[ 15 ] >= 1 )
        			{
        				m_iBAC[ 15 ]++;
            			if( m_iBAC[ 15 ] > arraySize( m_iButtonAnimation ) - 1 ){
        					m_iBAC[ 15 ] = 0;
        					
        					// The listener is installed before products are requested, so the
        					// purchase and indicator callbacks reach MyUtilityListener.
        					my_scene=1;
        					browser_tag=0;
        	        		MyUtilityListener utility_listener = new MyUtilityListener();
        	        		aUtilityBase.getInstance().setListener(utility_listener);
        	        	
        	               	//アイテムショップ
        			        aPurchase.getInstance().requestProducts(MyCatFood.nekokan_product_id);
        	                aUtilityBase.getInstance().showIndicatorView();
        				}
        			}
        			else if( m_iBAC[ 16 ] >= 1 )
        			{
        				m_iBAC[ 16 ]++;
            			if( m_iBAC[ 16 ] > arraySize( m_iButtonAnimation ) - 1 ){
        					m_iBAC[ 16 ] = 0;
        					
        					// The first Kerihime press starts the session directly and records it.
        					// Later presses open a two-choice alert whose answer, written to
        					// m_Astate, is read at the top of the next frames.
        					if( m_iKerihimeFirstSave == 0 )
        					{
	                        m_iKerihimeFirstSave	 = 1;
            				m_bKerihimeFlag			 = true;
            				m_iCatFlag [ 0 ]		 = 0;
            				m_bKerihimeSelectFlag	 = false		;
	        				m_bKerihimeStageType	 = false		;
	        				aSound.getInstance().play( 7 );
	        				onDraw();
	               			return false	;
        					}
        					else
        					{
	        					String		DAILOG1= aString.format( aUtilityBase.localize("kerihime_txt4") );
								String[]	DAILOG2= {aString.format( aUtilityBase.localize("kerihime_txt5") ), aString.format( aUtilityBase.localize("kerihime_txt6") ) };

								aUtilityBase.getInstance().showAlertView( DAILOG1, DAILOG2, 2, m_Astate );
					            
								m_bKerihimeSelectFlag=true;
								onDraw();
	        					return	false;
        					}
            			}
        			}
        			else if( m_iBAC[ 17 ] >= 1 )
        			{
        				m_iBAC[ 17 ]++;
            			if( m_iBAC[ 17 ] > arraySize( m_iButtonAnimation ) - 1 )
            			{
        					m_iBAC[ 17 ]	 = arraySize( m_iButtonAnimation ) - 1;
        					m_iCount[ 4 ]++;
        					if( m_iCount[ 4 ] >= 0 ) m_bFlag[ 1 ] = true;
        					// The gacha exits set m_bFlag[1]. The slide-out then sends selection
        					// 99 or 100 to screen 100001, with m_iGatyaType set when the press
        					// began.
        					Drateno4GameAnalytics.onEvent(aGlobal.getInstance().getContext(), "NOMAL_CAPSULE_TIMES");
        				}
        			}
        			else if( m_iBAC[ 18 ] >= 1 )
        			{
        				m_iBAC[ 18 ]++;
            			if( m_iBAC[ 18 ] > arraySize( m_iButtonAnimation ) - 1 )
            			{
        					m_iBAC[ 18 ]	 = 0;
        					m_iBAC[ 18 ]	 = arraySize( m_iButtonAnimation ) - 1;
        					m_iCount[ 4 ]++;
        					if( m_iCount[ 4 ] >= 0 ) m_bFlag[ 1 ] = true;
        					Drateno4GameAnalytics.onEvent(aGlobal.getInstance().getContext(), "LEGEND_CAPSULE_TIMES");
        				}
        			}
        			else if (isShowIAPALL_telecom3&&isShowIAP_telecom3&&m_drateno[0] >= 1) {
        				// The purchase button opens pop-up 60000 with ShowState 0 once its
        				// animation ends, and only while both purchase flags are set.
        				m_drateno[0]++;
        				if (m_drateno[0] > arraySize(m_iButtonAnimation) - 1) {
        					m_drateno[0] = 0;
        					onDraw();
        					m_bPopUpFlag = true;
        					m_iPopUpType = 60000;
        					ShowState = 0;
        				}
        			}
        			else if (m_drateno[1] >= 1) {
        				m_drateno[1]++;
        				if (m_drateno[1] > arraySize(m_iButtonAnimation) - 1) {

        					// A preference key records that the goto analytics event was sent, so
        					// it is sent at most once per install. The button then presses the
        					// back button programmatically with isGoTo set.
        					Context context = aGlobal.getInstance().getContext();
        					SharedPreferences mySharedPreferences = context.getSharedPreferences("umengStateSave", Context.MODE_PRIVATE);
        					SharedPreferences.Editor editor = mySharedPreferences.edit();
        					String temp = "BCS_EVENT_PRESS_GOTO";
        					if(mySharedPreferences.getInt(temp,0) == 0 )
        					{
        						Drateno4GameAnalytics.onEvent(aGlobal.getInstance().getContext(), temp);
        						editor.putInt(temp,1);
        						editor.commit();
        					}
        					
        					m_drateno[1] = 0;
        					isGoTo = true;
        					m_iBAC[5]++;
        				}
        			}
        			else
        			if( m_bFlag[ 13 ] == true )
        			{
    	        		for( int i = 0; i < arraySize( m_iNMBAC ); i++ ){
    	        			if( m_iNMBAC[ i ] >= 1  )
    	        			{
    	        				m_iNMBAC[ i ]++;
    	        				if( m_iNMBAC[ i ] > arraySize( m_iButtonAnimation ) - 1 )
    	        				{
    	        					// In the map list, a 1000-range or 2000-range map whose
    	        					// availability flag is now false is refused with pop-up 50002
    	        					// instead of being entered.
    	        					if( m_iNyankoMapFlag == 1 )
    	        					{
	    		            			iCount  = m_iNMMP[ 0 ] - 1 - m_iNyankoMapSelect;
	    		            			if( m_iMSNumber[ iCount ] >= 1000 && m_iMSNumber[ iCount ] <= 1039 )
	    		            			{
	    		            				if(stage_sp_flag[m_iMSNumber[ iCount ] % 1000] == false)
	    		            				{
	    		            					m_iNMBAC[i] = 0;
		    		    	                    m_iCount[ 4 ]	 = 0;
		    		    	                    onDraw();
		    				    			m_bPopUpFlag			 = true;
		    			        			m_iPopUpType			 = 50002;
		    			        			m_bFlag[ 13 ]			 = false;
		    			        			return	false		;
	    		            				}
	    		            			}
	    		            			else
	    		            			if( m_iMSNumber[ iCount ] >= 2000 && m_iMSNumber[ iCount ] <= 2008 )
	    		            			{
	    		            				if(stage_co_flag[m_iMSNumber[ iCount ] % 2000] == false)
	    		            				{
	    		            					m_iNMBAC[i] = 0;
		    		    	                    m_iCount[ 4 ]	 = 0;
		    		    	                    onDraw();
		    				    			m_bPopUpFlag			 = true;
		    			        			m_iPopUpType			 = 50002;
		    			        			m_bFlag[ 13 ]			 = false;
		    			        			return	false		;
	    		            				}
	    		            			}
    	        					}
	    		            					
    	        					// A finished row press holds its last frame and sets
    	        					// m_bFlag[1] and m_bFlag[12]. The map-list slide-out branch
    	        					// then opens the level pop-up or starts the stage.
    	        					m_iNMBAC[ i ] = arraySize( m_iButtonAnimation ) - 1;
    	        					m_iCount[ 4 ]++;
    	        					if( m_iCount[ 4 ] >= 0 )
    	        					{
    	        						m_bFlag[ 1 ] = true;
    	        						m_bFlag[ 12 ]	 = true;
        								m_bFlag[ 13 ]	 = false;
    	        					}
    	        				}
    	        			}
    	        		}
        			}
        			else
        			{
            			if( m_iNyankoMapFlag == 0 && m_bFlag[ 11 ] == false )
            			{
	            			// Touching a different menu row moves the selection and plays sound
	            			// 10. The later touch-up only fires the row whose index equals
	            			// m_iMainMenuSelect, so a press must start and end on the same row.
	            			for( int i = 0; i < m_iMainMenuValue; i++ ){
	            				if( isTouch() == true && (( SquareCollision( m_iPushButton[ i ][ 0 ], m_iPushButton[ i ][ 1 ], m_iPushButton[ i ][ 2 ], m_iPushButton[ i ][ 3 ] ) == true ) ) )
	                        	{
	            					if( i != m_iMainMenuSelect )
	            					{
	                					aSound.getInstance().play( 10 );
	                					if( ( m_iStageLv < 3 || i != 3 ) && m_iMainMenuItemSave[ i ] >= 1 ) m_iMainMenuSelect	 = i;
	            					}
	                        	}
	            			}
            			}
        				
        				if( m_iPosterFlag[ 1 ] == 1 && isTouch() == true && m_iNMBSFlag == 0 && m_bFlag[ 11 ] == false && ( SquareCollision( m_iPushButton[ 10 ][ 0 ], m_iPushButton[ 10 ][ 1 ], m_iPushButton[ 10 ][ 2 ], m_iPushButton[ 10 ][ 3 ] ) == true ) )
        				{
        					// The hover sound plays once per press: the flag latches while the
        					// finger stays on the button and clears when it leaves.
        					if( m_bSndPushFlag[ 10 ] == false )
							{
        						aSound.getInstance().play( 10 );
        						m_bSndPushFlag[ 10 ]	 = true;
							}
        				}
        				else
        				{
        					m_bSndPushFlag[ 10 ]	 = false;
        				}
        				
            			if( m_iNMBSFlag == 0 && m_bFlag[ 11 ] == false && isTouch() == true && ( SquareCollision( m_iPushButton[ 5 ][ 0 ], m_iPushButton[ 5 ][ 1 ], m_iPushButton[ 5 ][ 2 ], m_iPushButton[ 5 ][ 3 ] ) == true ) )
	                	{
            				if( m_bSndPushFlag[ 5 ] == false )
							{
	                			aSound.getInstance().play( 10 );
	                			m_bSndPushFlag[ 5 ]	 = true;
							}
	                	}
	                	else
	                	{
	                		m_bSndPushFlag[ 5 ]	 = false;
	                	}
            			if( m_iNMBSFlag == 0 && m_bFlag[ 11 ] == false && _Ja_And_En_ == 0 && m_bKerihimeMainMenuFlag == true && isTouch() == true && ( SquareCollision( m_iPushButton[ 16 ][ 0 ], m_iPushButton[ 16 ][ 1 ], m_iPushButton[ 16 ][ 2 ], m_iPushButton[ 16 ][ 3 ] ) == true ) )
                    	{
	        				if( m_bSndPushFlag[ 16 ] == false )
							{
	        					aSound.getInstance().play( 10 );
	                			m_bSndPushFlag[ 16 ]	 = true;
							}
	        			}
	        			else
	        			{
	        				m_bSndPushFlag[ 16 ]	 = false;
	        			}
            			if( m_iNyankoMapFlag == 0 )
            			{
                			if( m_iStageCourseSave[ 0 ] >= 7 && m_iNMBSFlag == 0 && m_bFlag[ 11 ] == false && isTouch() == true && ( SquareCollision( m_iPushButton[ 17 ][ 0 ], m_iPushButton[ 17 ][ 1 ], m_iPushButton[ 17 ][ 2 ], m_iPushButton[ 17 ][ 3 ] ) == true ) )
                        	{
                				if( m_bSndPushFlag[ 17 ] == false )
    							{
                					aSound.getInstance().play( 10 );
                        			m_bSndPushFlag[ 17 ]	 = true;
    							}
                        	}
                        	else
                        	{
                        		m_bSndPushFlag[ 17 ]	 = false;
                        	}
                			if( m_iStageCourseSave[ 0 ] >= 7 && m_iNMBSFlag == 0 && m_bFlag[ 11 ] == false && isTouch() == true && ( SquareCollision( m_iPushButton[ 18 ][ 0 ], m_iPushButton[ 18 ][ 1 ], m_iPushButton[ 18 ][ 2 ], m_iPushButton[ 18 ][ 3 ] ) == true ) )
                        	{
                				if( m_bSndPushFlag[ 18 ] == false )
    							{
                					aSound.getInstance().play( 10 );
                        			m_bSndPushFlag[ 18 ]	 = true;
    							}
                        	}
                        	else
                        	{
                        		m_bSndPushFlag[ 18 ]	 = false;
                        	}
            			}
            			
            			if( m_iNyankoMapFlag == 1 && m_bFlag[ 11 ] == false )
            			{
            				// A drag is detected once the finger moves beyond a radius of 30 from
            				// where it went down. From then on, m_iNMBSFlag = 1 makes the
            				// per-frame finger movement the fling speed and suppresses row taps
            				// until release.
            				if( isTouch() == true || isTouchUp() == true )
                			{
                				if( SquareCollision( 0, 0, getWidth(), getHeight() ) == true )
                				{
                					if( getCircleAndCircleCollision( getTouchDownX(), getTouchDownY(), 30, getTouchX(), getTouchY(), 1 ) == false )
                					{
                						m_iNMBSFlag	 = 1;
                					}
                					
                					if( m_iNMBSFlag == 1 )
                					{
                						m_iSpeed[ 0 ]	 = getTouchY() - getTouchPreviousY();
                					}
                				}
                			}
                			else
                			{
                				m_iNMBSFlag	 = 0;
                			}
                			
                			// Rows are armed on touch-down only inside the visible band, with y
                			// strictly between 55 and 513, and not while the finger is also over
                			// the back button.
                			if( m_iNMBSFlag == 0 && isTouch() == true )
                    		{
                				for( int i = 0; i < m_iNMMP[ 0 ]; i++ ) {
                    				if( ( isTouch() == false || ( SquareCollision( m_iPushButton[ 5 ][ 0 ], m_iPushButton[ 5 ][ 1 ], m_iPushButton[ 5 ][ 2 ], m_iPushButton[ 5 ][ 3 ] ) == false ) ) && isTouchDown() == true && ( SquareCollision( m_iNMPushButton[ i ][ 0 ], m_iNMPushButton[ i ][ 1 ] + m_iNMMBY, m_iNMPushButton[ i ][ 2 ], m_iNMPushButton[ i ][ 3 ] ) == true ) && m_iNMPushButton[ i ][ 1 ] + m_iNMMBY > 55 && m_iNMPushButton[ i ][ 1 ] + m_iNMMBY < 513 )
                                	{
                    					aSound.getInstance().play( 10 );
                                		m_iNyankoMapSelect = i;
                                	}
                				}
                    		}
                			
                			if( m_iNMBSFlag == 0 )
                    		{
                				for( int i = 0; i < m_iNMMP[ 0 ]; i++ ) {
                					if( ( isTouchUp() == false || ( SquareCollision( m_iPushButton[ 5 ][ 0 ], m_iPushButton[ 5 ][ 1 ], m_iPushButton[ 5 ][ 2 ], m_iPushButton[ 5 ][ 3 ] ) == false ) ) && isTouchUp() == true && ( SquareCollision( m_iNMPushButton[ i ][ 0 ], m_iNMPushButton[ i ][ 1 ] + m_iNMMBY, m_iNMPushButton[ i ][ 2 ], m_iNMPushButton[ i ][ 3 ] ) == true ) && m_iNyankoMapSelect == i && m_iNMPushButton[ i ][ 1 ] + m_iNMMBY >= 55 && m_iNMPushButton[ i ][ 1 ] + m_iNMMBY <= 513  )
                                	{
                						// In the map list m_iMainMenuSelect holds the row index
                						// rather than a menu item, and the row's press counter
                						// starts.
                						m_iMainMenuSelect		 = i;
                						aSound.getInstance().play( 11 );
                						m_iNMBAC[ i ]++;
                                	}
                				}
                    		}
            			}
            			
            			// Touch-up chain: only the first matching button acts. Menu rows also
            			// require the selection made on touch-down.
            			if(      isTouchUp() == true && m_iNyankoMapFlag == 0 && m_bFlag[ 11 ] == false && ( SquareCollision( m_iPushButton[ 0 ][ 0 ], m_iPushButton[ 0 ][ 1 ], m_iPushButton[ 0 ][ 2 ], m_iPushButton[ 0 ][ 3 ] ) == true ) && m_iMainMenuSelect == 0 )
                    	{
            				m_iBAC[ 0 ]++;
                    		aSound.getInstance().play( 11 );
                    	}
                    	else if( isTouchUp() == true && m_iNyankoMapFlag == 0 && m_bFlag[ 11 ] == false && ( SquareCollision( m_iPushButton[ 1 ][ 0 ], m_iPushButton[ 1 ][ 1 ], m_iPushButton[ 1 ][ 2 ], m_iPushButton[ 1 ][ 3 ] ) == true ) && m_iMainMenuSelect == 1 )
                    	{
                    		m_iBAC[ 1 ]++;
                    		aSound.getInstance().play( 11 );
                    	}
                    	else if( isTouchUp() == true && m_iNyankoMapFlag == 0 && m_bFlag[ 11 ] == false && ( SquareCollision( m_iPushButton[ 2 ][ 0 ], m_iPushButton[ 2 ][ 1 ], m_iPushButton[ 2 ][ 2 ], m_iPushButton[ 2 ][ 3 ] ) == true ) && m_iMainMenuSelect == 2 )
                    	{
                    		m_iBAC[ 2 ]++;
                    		aSound.getInstance().play( 11 );
                    	}
                    	else if( isTouchUp() == true && m_iNyankoMapFlag == 0 && m_bFlag[ 11 ] == false && ( SquareCollision( m_iPushButton[ 3 ][ 0 ], m_iPushButton[ 3 ][ 1 ], m_iPushButton[ 3 ][ 2 ], m_iPushButton[ 3 ][ 3 ] ) == true ) && m_iMainMenuSelect == 3 )
                    	{
                    		m_iBAC[ 3 ]++;
                    		aSound.getInstance().play( 11 );
                    	}                    	
                    	else if( isTouchUp() == true && m_iNyankoMapFlag == 0 && m_bFlag[ 11 ] == false && ( SquareCollision( m_iPushButton[ 4 ][ 0 ], m_iPushButton[ 4 ][ 1 ], m_iPushButton[ 4 ][ 2 ], m_iPushButton[ 4 ][ 3 ] ) == true ) && m_iMainMenuSelect == 4 )
                    	{
                    		m_iBAC[ 4 ]++;
                    		aSound.getInstance().play( 11 );
                    	}
						else if( isTouchUp() == true && m_iNMBSFlag == 0 && m_bFlag[ 11 ] == false && ( SquareCollision( m_iPushButton[ 5 ][ 0 ], m_iPushButton[ 5 ][ 1 ], m_iPushButton[ 5 ][ 2 ], m_iPushButton[ 5 ][ 3 ] ) == true ) )
						{
							if( m_iNyankoMapFlag == 1 )
							{
								// 10000 is the sentinel that makes the map-list slide-out return
								// to the main list instead of entering a map.
								m_iMainMenuSelect	 = 10000;
								m_iNyankoMapSelect	 = 10000;
							}
							m_iBAC[ 5 ]++;
                    		aSound.getInstance().play( 11 );
						}
                    	else if( m_iPosterFlag[ 1 ] == 1 && isTouchUp() == true && m_iNMBSFlag == 0 && m_bFlag[ 11 ] == false && ( SquareCollision( m_iPushButton[ 10 ][ 0 ], m_iPushButton[ 10 ][ 1 ], m_iPushButton[ 10 ][ 2 ], m_iPushButton[ 10 ][ 3 ] ) == true )&&_Ja_And_En_==0 )
                    	{
                    		m_iBAC[ 10 ]++;
                    		aSound.getInstance().play( 11 );
                    	}
                    	else if( isTouchUp() == true && m_iNMBSFlag == 0 && m_bFlag[ 11 ] == false && ( SquareCollision( m_iPushButton[ 13 ][ 0 ], m_iPushButton[ 13 ][ 1 ], m_iPushButton[ 13 ][ 2 ], m_iPushButton[ 13 ][ 3 ] ) == true ) )
                    	{
                    		if( m_iItemShopFlagSave >= 1 )
                    		{
	                    		m_iBAC[ 13 ]++;
	                    		if( m_iNyankoMapFlag == 1 )
								{
									// 9999 is the sentinel that makes the map-list slide-out open
									// the shop; 13 does the same from the main list.
									m_iMainMenuSelect	 = 9999;
									m_iNyankoMapSelect	 = 9999;
								}
								else
								{
                    				m_iMainMenuSelect	 = 13;
								}
	                    		aSound.getInstance().play( 11 );
                    			m_iItemShopOrXP			 = 0;
                    		}
                    	}
                    	else if( isTouchUp() == true && m_iNMBSFlag == 0 && m_bFlag[ 11 ] == false && ( SquareCollision( m_iPushButton[ 14 ][ 0 ], m_iPushButton[ 14 ][ 1 ], m_iPushButton[ 14 ][ 2 ], m_iPushButton[ 14 ][ 3 ] ) == true ) )
                    	{
                    		if( m_iCatFoodFlagSave >= 1 )
                    		{ 
	                    		aSound.getInstance().play( 11 );
	                    		m_iBAC[ 14 ]++;
                    		}
                    	} 
                    	else if( isTouchUp() == true && m_iNMBSFlag == 0 && m_bFlag[ 11 ] == false && ( SquareCollision( m_iPushButton[ 15 ][ 0 ], m_iPushButton[ 15 ][ 1 ], m_iPushButton[ 15 ][ 2 ], m_iPushButton[ 15 ][ 3 ] ) == true ) )
                    	{
                    		aSound.getInstance().play( 11 );
                    		m_iBAC[ 15 ]++;
                    		
                    		if( m_iNyankoMapFlag == 1 )
							{
								m_iMainMenuSelect	 = 9999;
								m_iNyankoMapSelect	 = 9999;
							}
							else
							{
                    			m_iMainMenuSelect	 = 13;
							}
                			m_iItemShopOrXP = 1;
                    	} 
                    	else if( m_iStageLv < 3 &&_Ja_And_En_ == 0 && m_bFlag[ 11 ] == false && m_bKerihimeMainMenuFlag == true && isTouchUp() == true && ( SquareCollision( m_iPushButton[ 16 ][ 0 ], m_iPushButton[ 16 ][ 1 ], m_iPushButton[ 16 ][ 2 ], m_iPushButton[ 16 ][ 3 ] ) == true ) )
                    	{
                    		aSound.getInstance().play( 11 );
                    		m_iBAC[ 16 ]++;
                    	}
                    	else if( m_iStageCourseSave[ 0 ] >= 7 && m_bFlag[ 11 ] == false && isTouchUp() == true && m_iNyankoMapFlag == 0 && ( SquareCollision( m_iPushButton[ 17 ][ 0 ], m_iPushButton[ 17 ][ 1 ], m_iPushButton[ 17 ][ 2 ], m_iPushButton[ 17 ][ 3 ] ) == true ) )
                    	{
                			m_iBAC[ 17 ]++;
                    		aSound.getInstance().play( 11 );

                    		// Selections 99 and 100 both lead to screen 100001. m_iGatyaType
                    		// records which gacha was pressed: 1 for button 17 and 0 for button
                    		// 18.
                    		m_iMainMenuSelect = 99;
                    		m_iGatyaType=1;
                    	}
                    	else if( m_iStageCourseSave[ 0 ] >= 7 && m_bFlag[ 11 ] == false && isTouchUp() == true && m_iNyankoMapFlag == 0 && ( SquareCollision( m_iPushButton[ 18 ][ 0 ], m_iPushButton[ 18 ][ 1 ], m_iPushButton[ 18 ][ 2 ], m_iPushButton[ 18 ][ 3 ] ) == true ) )
                    	{
                			m_iBAC[ 18 ]++;
                    		aSound.getInstance().play( 11 );

                    		m_iMainMenuSelect = 100;
                    		m_iGatyaType=0;
                    	}
						else if( isBackKeyPressed() )
                    	{
							// The back key runs the back button's completion logic at once,
							// without the press animation.
							isGoTo=false;
							
							if( m_iNyankoMapFlag == 1 )
							{
								m_iMainMenuSelect	 = 10000;
								m_iNyankoMapSelect	 = 10000;
							}
							if( m_iNyankoMapFlag == 1 )
							{
            					m_iBAC[ 5 ] = arraySize( m_iButtonAnimation ) - 1;
            					m_iCount[ 4 ]++;
            					if( m_iCount[ 4 ] >= 0 )m_bFlag[ 1 ] = true;
        					}
        					else
        					{ 
        						if( m_iStageCourseSave[ 0 ] < 48 )
                				{
        				    		m_iBAC[ 5 ] = 0;
        				    		onDraw();
        				    		m_bPopUpFlag	= true;
        				    		m_iPopUpType	= 7;
        				    		return	false	;
                				}
        						else{
                					m_iBAC[ 5 ] = arraySize( m_iButtonAnimation ) - 1;
                					m_iCount[ 4 ]++;
                					if( m_iCount[ 4 ] >= 0 ) {
                						m_bFadeFlag	 = true;
                						m_iFadeType	 = 0;
                						m_iTitleMenu = 5;
                					}
        						}
        					}
                    	}
            			
                    	
                    	// Hover sounds for the shop and cat food buttons follow the same latch
                    	// rule. Buttons 14 and 15 are gated by m_iCatFoodFlagSave.
                    	if( isTouch() == true && m_iNMBSFlag == 0 && m_bFlag[ 11 ] == false && ( SquareCollision( m_iPushButton[ 13 ][ 0 ], m_iPushButton[ 13 ][ 1 ], m_iPushButton[ 13 ][ 2 ], m_iPushButton[ 13 ][ 3 ] ) == true ) && m_iItemShopFlagSave >= 1 )
                    	{
        					if( m_bSndPushFlag[ 13 ] == false )
							{
        						m_bSndPushFlag[ 13 ]	 = true;
        						aSound.getInstance().play( 10 );
							}
                    	}
                    	else
                    	{
                            m_bSndPushFlag[ 13 ]	 = false;
                        }

						if( isTouch() == true && m_iNMBSFlag == 0 && m_bFlag[ 11 ] == false && ( SquareCollision( m_iPushButton[ 14 ][ 0 ], m_iPushButton[ 14 ][ 1 ], m_iPushButton[ 14 ][ 2 ], m_iPushButton[ 14 ][ 3 ] ) == true ) && m_iCatFoodFlagSave >= 1 )
                    	{
                			if( m_bSndPushFlag[ 14 ] == false )
		    				{
		    					m_bSndPushFlag[ 14 ]	 = true;
	        					aSound.getInstance().play( 10 );
		    				}
                    	}
                    	else
                    	{
                            m_bSndPushFlag[ 14 ]	 = false;
                        }
						if( isTouch() == true && m_iNMBSFlag == 0 && m_bFlag[ 11 ] == false && ( SquareCollision( m_iPushButton[ 15 ][ 0 ], m_iPushButton[ 15 ][ 1 ], m_iPushButton[ 15 ][ 2 ], m_iPushButton[ 15 ][ 3 ] ) == true ) && m_iCatFoodFlagSave >= 1 )
                    	{
							if( m_bSndPushFlag[ 15 ] == false )
							{
								m_bSndPushFlag[ 15 ]	 = true;
								aSound.getInstance().play( 10 );
							}
                    	}
                    	else
                    	{
                            m_bSndPushFlag[ 15 ]	 = false;
                        }
            			
						// Uses the second rectangle table. The goto button reacts on touch, not
						// touch-up, and only at stage level below 3 with course 48 or more.
						if (isShowIAPALL_telecom3
								&& isTouchUp() == true
								&& SquareCollision(m_Yodo1Button[1][0],
										m_Yodo1Button[1][1],
										m_Yodo1Button[1][2],
										m_Yodo1Button[1][3])) {

                    		m_drateno[0]++;
                			aSound.getInstance().play( 11 );
						}
						else if (m_iStageCourseSave[0] >= 48
								&& m_iStageLv < 3
								&& isTouch() == true
								&& SquareCollision(m_Yodo1Button[2][0],
										m_Yodo1Button[2][1],
										m_Yodo1Button[2][2],
										m_Yodo1Button[2][3]) == true) {
							m_drateno[1]++;
                			aSound.getInstance().play( 11 );
                		}
                    	// m_bFlag[9] marks a touch that began inside the door area. m_bFlag[5]
                    	// marks one that began elsewhere, and it blocks the door until release.
                    	if( isTouch() == true && ( SquareCollision( m_iPushButton[ 6 ][ 0 ], m_iPushButton[ 6 ][ 1 ], m_iPushButton[ 6 ][ 2 ], m_iPushButton[ 6 ][ 3 ] ) == true ) && m_bFlag[ 5 ] == false )
                		{
                			m_bFlag[ 9 ]	 = true;
                		}
                		else
                		if( isTouch() == true )
                    	{
                			m_bFlag[ 5 ]	 = true;
                    	}
                    	else
                    	{
                			m_bFlag[ 5 ]	 = false;
                    		m_bFlag[ 9 ]	 = false;
                    	}
                		// Dragging right moves the right door by the finger's offset, clamped
                		// between 0 and 60. Each time it reaches 60 after having returned to 0,
                		// one slide is counted and sound 46 plays. m_bFlag[11] blocks the other
                		// buttons while the drag lasts.
                		if( isTouch() == true && ( SquareCollision( m_iPushButton[ 6 ][ 0 ], m_iPushButton[ 6 ][ 1 ], m_iPushButton[ 6 ][ 2 ] + 60, m_iPushButton[ 6 ][ 3 ] )  == true ) && m_bFlag[ 4 ] == false && m_bFlag[ 9 ] == true )
                    	{
                			m_bFlag[ 11 ]	 = true;
                			m_iX[ 0 ]		 = getTouchX() - getTouchDownX();
                			if( fusumaTime == 0 ) fusumaTime+=1;
                			if( m_iX[0] <= 0 ) {
                				m_iX[0] =0;
                				fusumaFlag = false;
                			}
                			if(!fusumaFlag && fusumaTime >= 1 && m_iX[ 0 ] >= 60 ){
                				fusumaCount+=1;
                				fusumaFlag = true;
                				aSound.getInstance().play( 46 );
                			}
                			if( m_iX[ 0 ] >= 60 ) m_iX[ 0 ] = 60;
                    	}
                    	else
                    	if( isTouch() == true )
                    	{
                			// Leaving the widened area during a touch snaps the door back and sets
                			// m_bFlag[4], which keeps the drag from resuming until the finger
                			// lifts.
                			m_iX[ 0 ]		 = 0;
                			m_bFlag[ 4 ]	 = true;
                			fusumaFlag = false;
                    	}
                    	else
                    	{
                			m_iX[ 0 ]		 = 0;
                			m_bFlag[ 4 ]	 = false;
                    		m_bFlag[ 11 ]	 = false;
                    		fusumaFlag = false;
                    	}
            		}
            	}
            }
            
        	if( stageLvLMFlag[ 2 ] == false )
        	{
	            //ネコアニメーション
	            if( m_bKerihimeFlag == true )
	            {
	            	//キリ姫
	    			m_iCount[ 0 ]++;
	    			// The Kerihime cat loops the idle table. m_iCount[1] is a blink countdown
	    			// reloaded to aMath.rand(120) + 30 frames; MainMenuDraw shows the blink frame
	    			// when it is 1, 2, 4 or 5.
	    			if( m_iCount[ 0 ] >= arraySize( m_iCatAnimation2 ) )
	    			{
	    				m_iCount[ 0 ] = 0;
	    			}
	    			m_iCount[ 1 ]--;
	    			if( m_iCount[ 1 ] <= 0 )
	    			{
	    				m_iCount[ 1 ] = aMath.rand( 120 ) + 30;
	    			}
	            }
	            else
	            {
	                // The intro table plays once, then m_iCatFlag[0] = 1 switches to looping the
	                // idle table. The intro pauses while a fade is running.
	                if( m_bFadeFlag == false && m_iCatFlag[ 0 ] == 0 )
	                {
	    				m_iCount[ 0 ]++;
	    				if( m_iCount[ 0 ] >= arraySize( m_iCatAnimation1 ) )
	    				{
	    					m_iCatFlag[ 0 ] = 1;
	    					m_iCount[ 0 ] = 0;
	    				}
	                }
	    			if( m_iCatFlag[ 0 ] == 1 )
	    			{
	    				//ループ
	    				m_iCount[ 0 ]++;
	    				if( m_iCount[ 0 ] >= arraySize( m_iCatAnimation2 ) )
	    				{
	    					m_iCount[ 0 ] = 0;
	    				}
	    				m_iCount[ 1 ]--;
	    				if( m_iCount[ 1 ] <= 0 )
	    				{
	    					m_iCount[ 1 ] = aMath.rand( 120 ) + 30;
	    				}
	    			}
	            }
			}
			
    		if( !m_bKerihimeFlag )
    		{
    			if( !m_bFlag[ 1 ] )
    			{
    				if( !m_bFadeFlag )
    				{
    					if( m_iNyankoMapFlag == 0 )
            			{
							// Slide-in cascade: bars before the first one still at 450 halve every
							// frame, and that bar starts moving. The bars therefore enter top to
							// bottom, each trailing the previous one by a frame.
							for( int i = 0; i < arraySize( m_iMenuBarX ) - 1; i++ ){
								if( m_iMenuBarX[ i ] >= 450 ) {
									m_iMenuBarX[ i ] = m_iMenuBarX[ i ] * 100/200;
									break;
								}
								m_iMenuBarX[ i ] = m_iMenuBarX[ i ] * 100/200;
							}

							// The menu stays locked (m_bFlag[2]) until the cat intro is over and
							// every bar offset is 0.
							if( m_iCatFlag[ 0 ] == 0 || m_iMenuBarX[ 0 ] >= 1 || m_iMenuBarX[ 1 ] >= 1 || m_iMenuBarX[ 2 ] >= 1 || m_iMenuBarX[ 3 ] >= 1 || m_iMenuBarX[ 4 ] >= 1 )
							{
	    						m_bFlag[ 2 ]	 = true;
							}
							else
							{
								if( m_bFlag[ 2 ] )
								{
									// At the moment the opening animation ends, a due stamp card
									// or a pending present starts fade type 1 instead of unlocking
									// the menu.
									if( m_iStampFlagDaySave == 1 )
									{
		        						onDraw();
		        						m_bFadeFlag = true;
		        						m_iFadeType = 1;
		        						return false;
		    						}
									if( m_iSPFadeFlag == 1 )
									{
		        						onDraw();
		        						m_bFadeFlag = true;
		        						m_iFadeType = 1;
		        						return false;
		    						}
								}

		    					m_bFlag[ 2 ]	 = false;
							}
            			}
            			else
            			{
							// Map rows all halve together; continue leaves the loop unchanged,
							// unlike the break used for the menu bars.
							for( int i = 0; i < arraySize( m_iNMMBX ); i++ ){
								if( m_iNMMBX[ i ] >= 450 ) {
									m_iNMMBX[ i ] = m_iNMMBX[ i ] * 100/200;
									continue;
								}
								m_iNMMBX[ i ] = m_iNMMBX[ i ] * 100/200;
							}
							
							boolean	 bFlag	 = false;
							for( int i = 0; i < arraySize( m_iNMMBX ); i++ ){
								if( m_iNMMBX[ i ] >= 1 ) bFlag	 = true;
							}

							if( m_iCatFlag[ 0 ] == 0 || bFlag == true )
							{
	    						m_bFlag[ 2 ]	 = true;
	    						m_bFlag[ 13 ]	 = false;
							}
							else
							{
								if( m_bFlag[ 2 ] )
								{
									if( m_iStampFlagDaySave == 1 )
									{
		        						onDraw();
		        						m_bFadeFlag = true;
		        						m_iFadeType = 1;
		        						return false;
		    						}
									if( m_iSPFadeFlag == 1 )
									{
		        						onDraw();
		        						m_bFadeFlag = true;
		        						m_iFadeType = 1;
		        						return false;
		    						}
								}

		    					m_bFlag[ 2 ]	 = false;
							}
            			}
    				}
    			}
    			else
    			{
    				if( m_iNyankoMapFlag == 0 )
        			{
        				// Slide-out runs bottom to top. Each bar doubles toward 800, and the first
        				// bar still at 0 is set to 1, which ends this frame's pass. A bar goes 1,
        				// 2, 4, …, 512, then 800, about 11 frames.
        				for( int i = arraySize( m_iMenuBarX ) - 1; i >= 0; i-- ){
							if( m_iMenuBarX[ i ] <= 0 ) {
								m_iMenuBarX[ i ]	 = 1;
								break;
							}
							m_iMenuBarX[ i ] = m_iMenuBarX[ i ] * 2;
							if( m_iMenuBarX[ i ] >= 800 ) m_iMenuBarX[ i ]	 = 800;
                		}
    					// Once all five bars are out, the selection decides the next screen. Menu
    					// items 1 to 4 go to title screens 7, 3, 6 and 8, 13 goes to 999, and 99
    					// and 100 go to 100001. A saved item value of 1 is advanced to 2, which
    					// removes the "new" badge drawn for value 1.
    					if(    m_iMenuBarX[ 0 ] >= 800 && m_iMenuBarX[ 1 ] >= 800 && m_iMenuBarX[ 2 ] >= 800 && m_iMenuBarX[ 3 ] >= 800 && m_iMenuBarX[ 4 ] >= 800 )
    					{
							if( m_iMainMenuSelect == 0 )
							{
								m_iBAC[ 0 ]		 = 0;
								// Item 0 goes to screen 9 unless the last stage choice was 3. In
								// that case it opens the map list instead, rebuilding it exactly
								// as MainMenuinit does.
								if( m_iStageSelectLastSave != 3 ) 
								{
                    				onDraw();
                    				m_iTitleSelect		 = 9;
                                	m_iTitleinit		 = -1;
                            		m_bFlag[ 0 ] 		 = true;
                        			m_bFlag[ 1 ]		 = false;
									if( m_iMainMenuItemSave[ 0 ] == 1 ) m_iMainMenuItemSave[ 0 ]	 = 2;
                    				return	false	;
      		              }
							for( int i = 0; i < arraySize( m_iMSNumber ); i++ )m_iMSNumber[ i ]	 = 0;
							for( int i = 0; i < arraySize( m_iMenuBarX ); i++ )m_iMenuBarX[ i ]	 = 450;
							for( int i = 0; i < arraySize( m_iNMMBX ); i++ )m_iNMMBX[ i ]	 = 450;
							for( int i = 0; i < arraySize( m_iSpeed ); i++ )m_iSpeed[ i ]	 = 0;
							m_iCount  [ 4 ]	 = 0;
        					m_iNyankoMapFlag = 1;
        					m_bFlag[ 13 ]	 = true;
        					m_bFlag[ 1 ]	 = false;
        					errMessageFlag = 0;
        					checkSale();

        					int j = 0;
        					if( m_iStageCourseSave[ 0 ] >= 48 )
                    		{
	    	        			for( int i = 0; i < arraySize( m_iRMNFlagSave[ 0 ] ); i++ ){
	    	        				if( m_iRMNFlagSave[ 0 ][ i ][ 0 ] >= 1 && j < 18 )
	    	        				{
	    	        					m_iMSNumber[ j ]	 = i;
	    	        					j++;
	    	        				}
	    	        			}
                    		}

							for( int i = 0; i < arraySize( stage_sp_flag ); i++ ){
    	    					if( stage_sp_flag[ i ] == true ){
    	    						m_iMSNumber[ j ]	 = i + 1000;
    	    						j++;
    	    					}
    	    				}
							for( int i = 0; i < arraySize( stage_co_flag ); i++ ){
    	    					if( stage_co_flag[ i ] == true ){
    	    						m_iMSNumber[ j ]	 = i + 2000;
    	    						j++;
    	    					}
    	    				}

							m_iNMMP[ 0 ] = j;
							if( m_iNMMP[ 0 ] >= 5 ) m_iNMMP[ 0 ]	 = 5;

							j	 = 0;
							for( int i = 0; i < 200; i++ ){
								if( m_iMSNumberC[ i ] != m_iMSNumber[ i ] ) j	 = 1;
							}
							if( j == 1 )
							{
								for( int i = 0; i < 200; i++ ){
									m_iMSNumberC[ i ] = m_iMSNumber[ i ];
								}
								m_iNMMBY	 = 92;
							}
							
							m_iNMMP[ 1 ] = m_iNMMBY / 92;
							for( int i = 0; i < arraySize( img4 ) && m_iNMMP[ 0 ] != i; i++ ){
								iCount	 = m_iNMMBY / 92;
								if( iCount >= 1 ) iCount=0;
								if( m_iNMMP[ 0 ] - 1 - i + iCount >= 0 )
								{
	    	            			if( m_iMSNumber[ m_iNMMP[ 0 ] - 1 - i + iCount ] <= 999 )
	    	            			{
	    	            				img4[ i ].load( aUtilityBase.localize(( aString.format( "mapname%03d_n_%s.png", m_iMSNumber[ m_iNMMP[ 0 ] - 1 - i + iCount ], aUtilityBase.localize("lang") ) ) ) );
	    	            			}
	    	            			else
	    	            			if( m_iMSNumber[ m_iNMMP[ 0 ] - 1 - i + iCount ] >= 1000 && m_iMSNumber[ m_iNMMP[ 0 ] - 1 - i + iCount ] <= 1039 )
	    	            			{
	    	            				img4[ i ].load( aUtilityBase.localize(( aString.format( "mapname%03d_s_%s.png", m_iMSNumber[ m_iNMMP[ 0 ] - 1 - i + iCount ] % 1000, aUtilityBase.localize("lang") ) ) ) );
	    	            			}
	    	            			else
	    	            			if( m_iMSNumber[ m_iNMMP[ 0 ] - 1 - i + iCount ] >= 2000 && m_iMSNumber[ m_iNMMP[ 0 ] - 1 - i + iCount ] <= 2008 )
	    	            			{
	    	            				img4[ i ].load( aUtilityBase.localize(( aString.format( "mapname%03d_c_%s.png", m_iMSNumber[ m_iNMMP[ 0 ] - 1 - i + iCount ] % 2000, aUtilityBase.localize("lang") ) ) ) );
	    	            			}
								}
							}
							// After the map list opens, warning 60 is shown when errMessageTime
							// has reached 108000 and errMessageFlag is 12. The timer is then reset
							// to 0.
							if(errMessageTime>=108000){
								if(errMessageFlag==12)aUtilityBase.getInstance().showAlertView(aUtilityBase.localize(aString.format( "%s%s%s\n%s", 
									                        		m_sWarning2[ 60 ][   0 ], 
									                        		m_sWarning2[ 60 ][   1 ], 
									                        		m_sWarning2[ 60 ][   2 ], 
 									                        		m_sWarning2[ 60 ][   3 ] ) ));
								errMessageTime = 0;
							}
							
                    		}
							else if( m_iMainMenuSelect == 1 )
							{
								m_iBAC[ 1 ]		 = 0;
                    			onDraw();
                    			m_iTitleSelect		 = 7;
                                m_iTitleinit		 = -1;
                            	m_bFlag[ 0 ] 		 = true;
                        		m_bFlag[ 1 ]		 = false;
                        		if( m_iMainMenuItemSave[ 1 ] == 1 ) m_iMainMenuItemSave[ 1 ]	 = 2;
                    			return	false	;
                    		}
    						else if( m_iMainMenuSelect == 2 )
                    		{
								m_iBAC[ 2 ]		 = 0;
                    			onDraw();
                    			m_iTitleSelect		 = 3;
                                m_iTitleinit		 = -1;
                            	m_bFlag[ 0 ] 		 = true;
                        		m_bFlag[ 1 ]		 = false;
                        		if( m_iMainMenuItemSave[ 2 ] == 1 ) m_iMainMenuItemSave[ 2 ]	 = 2;
                    			return	false	;
                    		}
                    		else if( m_iMainMenuSelect == 3 )
                        	{
								m_iBAC[ 3 ]		 = 0;
                    			onDraw();
                    			m_iTitleSelect		 = 6;
                                m_iTitleinit		 = -1;
                            	m_bFlag[ 0 ] 		 = true;
                        		m_bFlag[ 1 ]		 = false;
                        		if( m_iMainMenuItemSave[ 3 ] == 1 ) m_iMainMenuItemSave[ 3 ]	 = 2;
                    			return	false	;
                        	}
                    		else if( m_iMainMenuSelect == 4 )
                        	{
								m_iBAC[ 4 ]		 = 0;
                    			onDraw();
                    			m_iTitleSelect		 = 8;
                                m_iTitleinit		 = -1;
                            	m_bFlag[ 0 ] 		 = true;
                        		m_bFlag[ 1 ]		 = false;
                        		if( m_iMainMenuItemSave[ 4 ] == 1 ) m_iMainMenuItemSave[ 4 ]	 = 2;
                    			return	false	;
                        	}
                    		else if( m_iMainMenuSelect == 13 )
                        	{
                    			onDraw();
                    			m_iTitleSelect		 = 999;
                                m_iTitleinit		 = -1;
                            	m_bFlag[ 0 ] 		 = true;
                        		m_bFlag[ 1 ]		 = false;
                    			return	false	;
                        	}
                    		else if( m_iMainMenuSelect == 99 )
                        	{
                    			onDraw();
                    			m_iTitleSelect		 = 100001;
                                m_iTitleinit		 = -1;
                            	m_bFlag[ 0 ] 		 = true;
                        		m_bFlag[ 1 ]		 = false;
                    			return	false	;
                        	}
                    		else if( m_iMainMenuSelect == 100 )
                        	{
                    			onDraw();
                    			m_iTitleSelect		 = 100001;
                                m_iTitleinit		 = -1;
                            	m_bFlag[ 0 ] 		 = true;
                        		m_bFlag[ 1 ]		 = false;
                    			return	false	;
                        	}
    					}
    				}
            		else
            		{
						int		 j;
            			if( m_iMainMenuSelect == 9999 || m_iMainMenuSelect == 10000 )
    	    			{
    	    				// Leaving the map list for the shop (9999) or the main list (10000)
    	    				// slides every row out together, doubling toward 800.
    	    				for( int i = arraySize( m_iNMMBX ) - 1; i >= 0; i-- ){
    							if( m_iNMMBX[ i ] <= 0 ) {
    								m_iNMMBX[ i ]	 = 1;
    							}else
    							m_iNMMBX[ i ] = (m_iNMMBX[ i ]*2);
    							
    	                		}
    	    				
							j	 = 0;
							for( int i = 0; i < arraySize( m_iNMMBX ); i++ ){
								if( m_iNMMBX[ i ] < 800 ) j	 = 1;
							}
    	    			}
            			else
						{
                			iCount  = m_iNMMP[ 0 ] - 1 - m_iNyankoMapSelect;
                			m_iMapStageSelect	 = 0;
                			
                			// Before a level is confirmed, tapping a map whose first level is
                			// cleared opens the level pop-up and returns. This applies to normal
                			// maps other than 17 and to 1000-range map 38. The pop-up starts on
                			// the saved level position.
                			if( stageLvLMFlag[ 3 ] == false )
                			{
                				if( m_iMSNumber[ iCount ] <= 999 )
                				{
                					if( m_iMSNumber[ iCount ] != 17 && m_iRMCSave[ 0 ][ m_iMSNumber[ iCount ] ][ 0 ] >= m_iMapData1[ mapData1[ 0 ][ m_iMSNumber[ iCount ] ] ][ mapData2[ 0 ][ m_iMSNumber[ iCount ] ] ] ) 
                					{
                						onDraw();
                						m_iMapStageSelect	 = m_iMSNumber[ iCount ];
                						m_bFlag[ 1 ]		 = false;
                						m_bFlag[ 12 ]		 = false;
                						m_bFlag[ 13 ]		 = false;
                						for( int i = 0; i < arraySize( m_iNMBAC ); i++ ){
                        					m_iNMBAC[ i ]	 = 0;
                        				}
                						m_iCount  [ 4 ]	 = 0;
                						stageLvLMFlag[ 2 ]	 = true;
                    					stageLvLMSelect[ 2 ]	 = stageLvLPositionSave[ 0 ][ m_iMapStageSelect ];
                                    	for( int i = 0; i < arraySize( stageLvLMY ); i++ ){
                                    		stageLvLMY[ i ]	 = 40;
                                    	}
                						return	false	;
                					}
                				}
                				else
                				if( m_iMSNumber[ iCount ] >= 1000 && m_iMSNumber[ iCount ] <= 1039 )
                				{
                					if( m_iMSNumber[ iCount ] - 1000 == 38 && m_iRMCSave[ 1 ][ m_iMSNumber[ iCount ] % 1000 ][ 0 ] >= m_iMapData1[ mapData1[ 1 ][ m_iMSNumber[ iCount ] % 1000 ] ][ mapData2[ 1 ][ m_iMSNumber[ iCount ] % 1000 ] ] )
                					{
                						onDraw();
                						m_iMapStageSelect	 = m_iMSNumber[ iCount ] % 1000;
                						m_bFlag[ 1 ]		 = false;
                						m_bFlag[ 12 ]		 = false;
                						m_bFlag[ 13 ]		 = false;
                						for( int i = 0; i < arraySize( m_iNMBAC ); i++ ){
                        					m_iNMBAC[ i ]	 = 0;
                        				}
                						m_iCount[ 4 ]	 = 0;
                						stageLvLMFlag[ 2 ]	 = true;
                    					stageLvLMSelect[ 2 ]	 = stageLvLPositionSave[ 1 ][ m_iMapStageSelect ];
                                    	for( int i = 0; i < arraySize( stageLvLMY ); i++ ){
                                    		stageLvLMY[ i ]	 = 40;
                                    	}
                						return	false	;
                					}
                				}
                			}

            				for( int i = arraySize( m_iNMMBX ) - 1; i >= 0; i-- ){
    							if( m_iNMMBX[ i ] <= 0 ) {
    								m_iNMMBX[ i ]	 = 1;
    							}else
    							m_iNMMBX[ i ] = (m_iNMMBX[ i ]*2);
    							
    	                	}
    	    				
							j	 = 0;
							for( int i = 0; i < arraySize( m_iNMMBX ); i++ ){
								if( m_iNMMBX[ i ] < 800 ) j	 = 1;
							}
						}

        				// j == 0 means every row is past 800, so the transition can run.
        				if( j == 0 )
        				{
							if( m_iMainMenuSelect == 9999 )
							{
								m_iBAC[ 13 ]	 = 0;
								m_iBAC[ 15 ]	 = 0;
                    			onDraw();
                    			m_iTitleSelect		 = 999;
                                m_iTitleinit		 = -1;
                            	m_bFlag[ 0 ] 		 = true;
                        		m_bFlag[ 1 ]		 = false;
                    			return	false	;
                            }
        				    else if( m_iMainMenuSelect == 10000 )
        				    {
								// Returning to the main list resets both offset arrays to 450 and
								// sets m_bFlag[2], so the opening slide-in and its checks run
								// again.
								for( int i = 0; i < arraySize( m_iMenuBarX ); i++ )m_iMenuBarX[ i ]	 = 450;
								for( int i = 0; i < arraySize( m_iNMMBX ); i++ )m_iNMMBX[ i ]	 = 450;
        				    	m_iCount  [ 4 ]	 = 0;
    							m_iNyankoMapFlag = 0;
        				    	m_bFlag[ 1 ]	 = false;
        				    	m_bFlag[ 2 ]	 = true;
        				    	m_iBAC[ 5 ]		 = 0;
        				    }
							else
							{
								onDraw();
								m_iTitleSelect		 = 9;
								m_iTitleinit		 = -1;
								m_bFlag[ 0 ] 		 = true;
								m_bFlag[ 1 ]		 = false;
								if( m_iMainMenuItemSave[ 0 ] == 1 ) m_iMainMenuItemSave[ 0 ]	 = 2;	//メニューフラグ

                    			iCount  = m_iNMMP[ 0 ] - 1 - m_iNyankoMapSelect;
	                			m_iMapStageSelect	 = 0;
	                			
	                    		// Entering a stage: the value range gives the type (0, 1, 2) and
	                    		// the map index. The level is the confirmed pop-up choice, or 0.
	                    		// The stage comes from m_iRMPLSave, the level's flag is raised to
	                    		// at least 2, and the level is remembered as the map's position.
	                    		if( m_iMSNumber[ iCount ] <= 999 )
	                    		{
									m_iMSType				 	= 0;
	                    			m_iMapStageSelect			= m_iMSNumber[ iCount ];
	                    			
	                    			if( stageLvLMFlag[ 3 ] == true ) stageLvLSelect	= stageLvLMSelect[ 2 ];
	                    			else stageLvLSelect = 0;
	                    			
	                    			m_iStageSelect				= m_iRMPLSave[ m_iMSType ][ m_iMapStageSelect ][ stageLvLSelect ];
	                    			if( m_iRMNFlagSave[ m_iMSType ][ m_iMapStageSelect ][ stageLvLSelect ] <= 2) m_iRMNFlagSave[ m_iMSType ][ m_iMapStageSelect ][ stageLvLSelect ]=2;
	                    			stageLvLPositionSave[ m_iMSType ][ m_iMapStageSelect ]	 = stageLvLSelect;
	                			}
	                			else
	                			if( m_iMSNumber[ iCount ] >= 1000 && m_iMSNumber[ iCount ] <= 1039 )
	                			{
									m_iMSType				 	 = 1;
									m_iMapStageSelect			 = m_iMSNumber[ iCount ] % 1000;
									if( stageLvLMFlag[ 3 ] == true ) stageLvLSelect = stageLvLMSelect[ 2 ];
									else stageLvLSelect			 = 0;
									m_iStageSelect				 = m_iRMPLSave[m_iMSType ][m_iMapStageSelect ][ stageLvLSelect ];
									if( m_iRMNFlagSave[ m_iMSType ][ m_iMapStageSelect ][ stageLvLSelect ] <= 2 ) m_iRMNFlagSave[ m_iMSType ][ m_iMapStageSelect ][ stageLvLSelect ] = 2;
									stageLvLPositionSave[ m_iMSType ][ m_iMapStageSelect ]	 = stageLvLSelect;
	                			}
	                			else
    	    	    			if( m_iMSNumber[ iCount ] >= 2000 && m_iMSNumber[ iCount ] <= 2008 )
    	    	    			{
									m_iMSType				 	 = 2;
									m_iMapStageSelect			 = m_iMSNumber[ iCount ] % 2000;
									if( stageLvLMFlag[ 3 ] == true ) stageLvLSelect = stageLvLMSelect[ 2 ];
									else stageLvLSelect			 = 0;
									m_iStageSelect				 = m_iRMPLSave[ m_iMSType ][ m_iMapStageSelect ][ stageLvLSelect ];
									if( m_iRMNFlagSave[ m_iMSType ][ m_iMapStageSelect ][ stageLvLSelect ] <= 2 ) m_iRMNFlagSave[ m_iMSType ][ m_iMapStageSelect ][ stageLvLSelect ] = 2;
									stageLvLPositionSave[ m_iMSType ][ m_iMapStageSelect ]	 = stageLvLSelect;
                				}
                    			return	false	;
							}
        				}
            		}
    			}
    		}
    		
        	if( stageLvLMFlag[ 2 ] == false )
        	{
        		// m_iCount[3] is the global frame counter behind the blinking highlights (period
        		// 4) and "new" badges (period 8) in MainMenuDraw.
        		m_iCount[ 3 ]++;        	
        	}
        	
        	if( !m_bFlag[ 2 ] )
			{
        		int		 i;
	            if( m_bKerihimeFlag == true ){
					i = m_iCatAnimation2[ m_iCount[ 0 ] ];
	            } else
	            if( m_iCatFlag[ 0 ] == 0 ){
	            	i = m_iCatAnimation1[ m_iCount[ 0 ] ];
	            }else
	            if( m_iCatFlag[ 0 ] == 1 ){
	            	i = m_iCatAnimation2[ m_iCount[ 0 ] ];
	            }else
	            if( m_iCatFlag[ 0 ] == 2 ){
	            }

	            if( isTouch() == true )
	            {
	            	m_bFlag[ 6 ]	 = true;
            		m_bFlag[ 3 ]	 = false;
            		m_iCount[ 2 ]	 = 0;
	            }
	            else
	            {
	            	m_bFlag[ 6 ]	 = false;
            		m_bFlag[ 3 ]	 = false;
	            	m_iCount[ 2 ]	 = 0;
	            }
	            if( m_bKerihimeFlag == true )
	            {
	            	if( m_bFlag[ 10 ] == false && m_iCatFlag[ 0 ] == 0 )
	            	{
	    				m_iCount[ 7 ]++;
	    				if( m_iCount[ 7 ] >= arraySize( m_iCatAnimation1 ) )
	    				{
	    					m_iCatFlag[ 0 ] = 1;
	    					m_iCount[ 7 ] = 0;
                    		m_bFlag[ 10 ]	 = true;
	    				}
	            	}
            		// The blue Kerihime backdrop widens as m_iX[4] = m_iX[4] * 2 + 1: 1, 3, 7, 15,
            		// …, capped at the screen width.
            		m_iX[ 4 ]	 = m_iX[ 4 ]*2 + 1;
            		if( m_iX[ 4 ] >= getWidth() ) m_iX[ 4 ] = getWidth();
	            }

	            if( m_bFlag[ 10 ] == true )
	            {
    				// After a 10-frame wait on m_iCount[8], m_iCount[7] advances every frame. It
    				// drives the glyph zoom in MainMenuDraw, and reaching 60 starts fade type 1
    				// with every m_bOnOFFFlag cleared.
    				m_iCount[ 8 ]++;
    				if( m_iCount[ 8 ] >= 10 )
    				{
    					m_iCount[ 7 ]++;
    					if( m_iCount[ 7 ] >= arraySize( m_iCatAnimation2 ) )
    					{
    						m_iCatFlag[ 0 ] = 2;
    					}
    					
    					// フェードアウト
    					if( m_iCount[ 7 ] >= 60 )
    					{
    						m_bFadeFlag	 = true;
    						m_iFadeType	 = 1;
    						
    						for( int j = 0; j < arraySize( m_bOnOFFFlag ); j++ ) m_bOnOFFFlag[j] = false;
    					}
    				}
	            }
			}
    	}
    	//メッセージ発生ニャ！
    	if( m_iStageCourseSave[ 0 ] >= 7 && m_iMainMenuTextFlagSave[ 3 ] == 0 )
    	{
    		// Tutorial prompts once course progress reaches 7, checked every frame after the rest
    		// of the update. Text flag 3 still 0 shows pop-up number 2, and shop flag 0 shows
    		// number 4. Message flag 2 still 0 shows number 14, marks it 1 and re-runs
    		// MainMenuinit.
    		m_iPopUpTime[ 0 ]	 = 0;
    		m_bPopUpFlag		 = true;
    		m_iPopUpType		 = 0;
    		m_iPopUpNumber		 = 2;
    		onDraw();
    		return	false	;
    	}
    	else
    	if( m_iStageCourseSave[ 0 ] >= 7 && m_iItemShopFlagSave == 0 )
    	{
    		m_iPopUpTime[ 0 ]	 = 0;
    		m_bPopUpFlag		 = true;
    		m_iPopUpType		 = 0;
    		m_iPopUpNumber		 = 4;
    		onDraw();
    		return	false	;
    	}
    	
		else if(m_iStageCourseSave[ 0 ] >= 7 &&  m_iMessageFlagSave[2] == 0){
    		m_iPopUpTime[ 0 ]	 = 0;
    		m_bPopUpFlag		= true;
			m_iPopUpType		= 0;
            m_iPopUpNumber=14;
            m_iMessageFlagSave[2]                    =    1;
    		onDraw();
    		MainMenuinit();
    		return	false	;
		}
    	else if( powerUpInit_UnitAdoption == true ){
    		// A pending re-initialisation after unit adoption rebuilds the menu once, then clears
    		// its request flag.
    		MainMenuinit();
    		powerUpInit_UnitAdoption = false;
    	}
        return true;
    }

	/**
	 * Draws the menu back to front: background, doors and cat, hint panel, menu bars or map list,
	 * ticket badges, top and bottom bars with counters, Kerihime overlay, stage-level pop-up,
	 * poster fade and purchase button. It mostly reads what MainMenuUpdate set. It also advances
	 * scaleXX, m_iCount[5] and stageNameNumber, and it can raise pop-up 60000.
	 */
	void MainMenuDraw(aGraphics g) {
		// BG & Door
		g.setColor(0, 0, 0);
		// The fill starts at -m_iiPad_Y so it also covers any vertical padding above the drawing
		// origin.
		g.fillRect(0,0-m_iiPad_Y,getWidth(),getHeight());
		
		g.drawScaledImage(img[1], m_iRetina4inchX / 2 + 490, 430, 100, 100, 0);
		g.drawScaledImage(img[1], m_iRetina4inchX / 2 + 490, 360, 100, 100, 0);
		g.setFlipMode(1);
		g.drawScaledImage(img[1], m_iRetina4inchX / 2 + 430, 480, 100, 100, 0);
		g.setFlipMode(0);
		
		// Gradient overlay over the whole screen
		m_iSquareX[1] = m_iSquareX[0] = 0;
		// Four-corner polygon with black at y 0 fading to 0x32 (50 of 255) alpha at y 640,
		// darkening the top of the screen.
		m_iSquareX[2] = m_iSquareX[3] = getWidth();
		m_iSquareY[3] = m_iSquareY[0] = 0; 
		m_iSquareY[2] = m_iSquareY[1] = 640;
		m_iSquareColor[3] = m_iSquareColor[0] = 0xFF000000; 
		m_iSquareColor[2] = m_iSquareColor[1] = 0x32000000;
		g.fillPolygon(m_iSquareX, m_iSquareY, m_iSquareColor, 4);
		g.fillPolygon(m_iSquareX, m_iSquareY, m_iSquareColor, 4);
		
		//正八角形
		g.setRenderMode(1);
		g.setColor(255,0,0);
		g.setAlpha(255);
		// Six small red octagons of radius 5, one vertex per i * 45 for i = 0..7, centred at fixed
		// points shifted by half of m_iRetina4inchX.
		for(int i = 0 ; i < arraySize(m_iOctagon[0]) ; i++) {
			m_iOctagon[0][i] = (int)(523f+5f*aMath.sin((i)*45))+ m_iRetina4inchX / 2;
		}
		for(int i = 0 ; i < arraySize(m_iOctagon[0]) ; i++) {
			m_iOctagon[1][i] = (int)(465f+5f*aMath.cos((i)*45));
		}
		g.fillPolygon(m_iOctagon[0], m_iOctagon[1], 8);
		for(int i = 0 ; i < arraySize(m_iOctagon[0]) ; i++) {
			m_iOctagon[0][i] = (int)(548f+5f*aMath.sin((i)*45))+ m_iRetina4inchX / 2;
		}
		for(int i = 0 ; i < arraySize(m_iOctagon[0]) ; i++) {
			m_iOctagon[1][i] = (int)(465f+5f*aMath.cos((i)*45));
		}
		g.fillPolygon(m_iOctagon[0], m_iOctagon[1], 8);
		for(int i = 0 ; i < arraySize(m_iOctagon[0]) ; i++) {
			m_iOctagon[0][i] = (int)(548f+5f*aMath.sin((i)*45))+ m_iRetina4inchX / 2;
		}
		for(int i = 0 ; i < arraySize(m_iOctagon[0]) ; i++) {
			m_iOctagon[1][i] = (int)(395f+5f*aMath.cos((i)*45));
		}
		g.fillPolygon(m_iOctagon[0], m_iOctagon[1], 8);
		for(int i = 0 ; i < arraySize(m_iOctagon[0]) ; i++) {
			m_iOctagon[0][i] = (int)(523f+5f*aMath.sin((i)*45))+ m_iRetina4inchX / 2;
		}
		for(int i = 0 ; i < arraySize(m_iOctagon[0]) ; i++) {
			m_iOctagon[1][i] = (int)(395f+5f*aMath.cos((i)*45));
		}
		g.fillPolygon(m_iOctagon[0], m_iOctagon[1], 8);
		for(int i = 0 ; i < arraySize(m_iOctagon[0]) ; i++) {
			m_iOctagon[0][i] = (int)(497f+5f*aMath.sin((i)*45))+ m_iRetina4inchX / 2;
		}
		for(int i = 0 ; i < arraySize(m_iOctagon[0]) ; i++) {
			m_iOctagon[1][i] = (int)(515f+5f*aMath.cos((i)*45));
		}
		g.fillPolygon(m_iOctagon[0], m_iOctagon[1], 8);
		for(int i = 0 ; i < arraySize(m_iOctagon[0]) ; i++) {
			m_iOctagon[0][i] = (int)(472f+5f*aMath.sin((i)*45))+ m_iRetina4inchX / 2;
		}
		for(int i = 0 ; i < arraySize(m_iOctagon[0]) ; i++) {
			m_iOctagon[1][i] = (int)(515f+5f*aMath.cos((i)*45));
		}
		g.fillPolygon(m_iOctagon[0], m_iOctagon[1], 8);
		g.setRenderMode(0);
		
		// The doors part by m_iDoorX. Only the right door also moves by m_iX[0], the 0 to 60 px
		// drag tracked in MainMenuUpdate.
		g.drawScaledImage(img2[0], getWidth()/2-572-m_iDoorX, 0, 572, 637, 0); //左邊的門
		g.drawScaledImage(img2[0], getWidth()/2+m_iDoorX+m_iX[0], 0, 572, 637, 1); //右邊的門
		
		int iRealTmp = 0;
		
		// The animation tables hold y positions for the cat sprite. With m_iCatFlag[0] == 2 no
		// table is read and the cat is drawn at y 0.
		if(m_bKerihimeFlag) {
			iRealTmp = m_iCatAnimation2[m_iCount[0]];
		} else {
			if(m_iCatFlag[0] == 0) {
				iRealTmp = m_iCatAnimation1[m_iCount[0]];
			} else if(m_iCatFlag[0] == 1) {
				iRealTmp = m_iCatAnimation2[m_iCount[0]];
			} else if(m_iCatFlag[0] == 2) {
			}
		}
		g.drawScaledImage(img[1], m_iRetina4inchX + 659, iRealTmp, 355, 355, 0);
		// The blink overlay draws only the top 191 px of the sprite, and not while bars are
		// sliding out.
		if(!m_bFlag[1] && (m_iCount[1] == 1 || m_iCount[1] == 2|| m_iCount[1] == 4 || m_iCount[1] == 5)) { //如果沒有在獲得角色頁面 貓咪眨眼
			g.drawScaledImage(img[1], m_iRetina4inchX + 659, iRealTmp, 355, 191, 2);
		}
		
		/*
		 * Start Button
		 */
		g.drawScaledImage(img[0], 8-m_iButtonAnimation[m_iBAC[5]]/2,558-m_iButtonAnimation[m_iBAC[5]]/2, 84+m_iButtonAnimation[m_iBAC[5]], 60+m_iButtonAnimation[m_iBAC[5]], 3);
		
		// Pressed-look frames alternate between cells 12 and 13 every two frames, because
		// (m_iCount[3] % 4) / 2 + 12 gives 12, 12, 13, 13.
		if(m_bKerihimeFlag == false && !m_bFlag[0] && !m_bFlag[1] && !m_bFlag[2] && !m_bFadeFlag && m_iBAC[0] == 0 && m_iBAC[1] == 0 && m_iBAC[2] == 0 && m_iBAC[3] == 0 && m_iBAC[4] == 0&& m_iBAC[14] == 0&& m_iBAC[15] == 0 && m_bFadeFlag == false && m_bPopUpFlag == false && m_iNMBSFlag == 0 && (isTouch() || isTouchUp()) && SquareCollision(m_iPushButton[5][0],m_iPushButton[5][1],m_iPushButton[5][2],m_iPushButton[5][3])){
			g.drawScaledImage(img[0], 3, 540, 96, 96, (m_iCount[3]%4)/2+12);
		}
		
		/**
		 * Stage select
		 */
		if((m_bFlag[2] == false && m_bFlag[1] == false) ||  m_iStageSelectLastSave == 3 && !m_bFlag[12] && ((m_iCatFlag[0] == 0 && (arraySize(m_iCatAnimation1) - 1) == m_iCount[0]) ||  (m_iCatFlag[0] == 1 && m_bFlag[1] == false && m_iNyankoMapFlag == 1) || (m_iNyankoMapFlag == 0 && m_iBAC[0] >= arraySize(m_iButtonAnimation)-1 && ((m_iCount[4] >= 1 || m_iCount[4] <= 10))) || (m_iNyankoMapFlag == 1 && m_iBAC[5] >= arraySize(m_iButtonAnimation)-1 && ((m_iCount[4] >= 1 || m_iCount[4] <= 10))) || m_iMainMenuSelect == 10000)) {
			// Button 16's art and rectangle use the same conditions as MainMenuinit, so the image
			// appears only where a hit is possible.
			if(m_iStageLv < 3 && m_iStageCourseSave[0] >= 7 && m_bKerihimeMainMenuFlag && _Ja_And_En_ == 0) { //紅色警戒
				g.drawScaledImage(img2[2],594-m_iButtonAnimation[m_iBAC[16]]/2 + m_iRetina4inchX,60-m_iButtonAnimation[m_iBAC[16]]/2, 264-10 + m_iButtonAnimation[m_iBAC[16]], 48+m_iButtonAnimation[m_iBAC[16]], 3);
				g.drawScaledImage(img[1], 641-m_iButtonAnimation[m_iBAC[16]]/2 + m_iRetina4inchX, 71-m_iButtonAnimation[m_iBAC[16]]/2, 160+m_iButtonAnimation[m_iBAC[16]], 29+m_iButtonAnimation[m_iBAC[16]], 22);	
				if(stageLvLMFlag[2] == false && m_bKerihimeFlag == false && !m_bFlag[0] && !m_bFlag[1] && !m_bFlag[2] && !m_bFadeFlag && m_iBAC[0] == 0 && m_iBAC[1] == 0 && m_iBAC[2] == 0 && m_iBAC[3] == 0 && m_iBAC[4] == 0&& m_iBAC[14] == 0&& m_iBAC[15] == 0 && m_bFadeFlag == false && m_bPopUpFlag == false && m_iPosterFlag[0]!=2&&m_iPosterFlag[1]!=2 && m_bKerihimeMainMenuFlag && (isTouch() || isTouchUp()) && SquareCollision(m_iPushButton[16][0],m_iPushButton[16][1],m_iPushButton[16][2],m_iPushButton[16][3])){
					g.drawScaledImage(img2[2], 594 + m_iRetina4inchX, 60,264-10,48, (m_iCount[3]%4)/2+4);
				}
				g.drawImage(img[1],452 + m_iRetina4inchX, 0, 21);
			}
			g.drawScaledImage(img[3],422+ m_iRetina4inchX, 114, 512, 280, 2);
			g.setColor(255, 255, 255);
			int iTmp = 0;
			int iIndex = 0;
			// The normal hint text is shown when any listed map is 1000 or above, on the main
			// list, or with course 48 or more. Otherwise warning 36 is shown in yellow from text
			// slots 10 and up.
			for(int i = 0 ; i < arraySize(m_iMSNumber) ; i ++) {
				if(m_iMSNumber[i]/1000 >= 1){
					iIndex = 1;
				}
			}
			if(m_iNyankoMapFlag == 0) {
				iIndex = 1;
			}
			if(m_iStageCourseSave[0] >= 48) {
				iIndex = 1; 
			}
			if(iIndex == 1){
				iIndex = 0;
				if(m_iStageLv < 3) {
					// Counts hint lines up to the "＠" end marker, at most 5. The pool lookup
					// mirrors MainMenuinit, so the count matches the text slots filled there.
					for(iTmp = 0 ; iTmp < 5 ;  iTmp ++) {
						if(m_iMainMenuTextType == 0) {
							if(aString.isEqual(m_sMainMenuW[0][iTmp], "＠")){
								break;
							}
						} else if(m_iMainMenuTextType == 1) {
							if(aString.isEqual(m_sMainMenuP[0][iTmp], "＠")){
								break;
							}
						} else if(m_iMainMenuTextType == 2) {
							if(aString.isEqual(m_sMainMenuU[0][iTmp], "＠")){
								break;
							}
						} else if(m_iMainMenuTextType == 3) {
							if(aString.isEqual(m_sMainMenuT[0][iTmp], "＠")){
								break;
							}
						} else if(m_iMainMenuTextType == 4) {
							if(aString.isEqual(m_sMainMenuB[0][iTmp], "＠")){
								break;
							}
						} else {
							if(m_iModePlusSave == 0) {
								iIndex = arraySize(m_sMainMenuW) - 2;
							} else {
								iIndex = arraySize(m_sMainMenuW);
							}
							if(m_iMainMenuText < iIndex) {
								if(aString.isEqual(m_sMainMenuW[m_iMainMenuText][iTmp], "＠")) {
									break;
								}
							} else if(m_iMainMenuText < iIndex+arraySize(m_sMainMenuP)) {
								if(aString.isEqual(m_sMainMenuP[m_iMainMenuText-(iIndex)][iTmp], "＠")) {
									break;
								}
							} else if(m_iMainMenuText < iIndex+arraySize(m_sMainMenuP)+arraySize(m_sMainMenuU)) {
								if(aString.isEqual(m_sMainMenuU[m_iMainMenuText-(iIndex+arraySize(m_sMainMenuP))][iTmp], "＠")) {
									break;
								}
							} else if(m_iMainMenuText < iIndex+arraySize(m_sMainMenuP)+arraySize(m_sMainMenuU)+arraySize(m_sMainMenuT)) {
								if(aString.isEqual(m_sMainMenuT[m_iMainMenuText-(iIndex+arraySize(m_sMainMenuP)+arraySize(m_sMainMenuU))][iTmp], "＠")) {
									break;
								}
							} else {
								if(aString.isEqual(m_sMainMenuB[m_iMainMenuText-(iIndex+arraySize(m_sMainMenuP)+arraySize(m_sMainMenuU)+arraySize(m_sMainMenuT))][iTmp], "＠")) {
									break;
								}
							}
						}
					}
					int iHeight = 0;
					// The text is centred vertically: iHeight = (lines - 1) * 180, and y shifts up
					// by iHeight / 10. Three 36 px lines therefore start at 223 - 36 = 187.
					for(int i = 0; i < iTmp-1 ; i ++) { // Set Height Of Text (Center)
						iHeight += 180;
					}
					g.setColor(255, 255, 255);	
					for( int iTmp1 = 0 ; iTmp1 < iTmp ; iTmp1 ++) {
						g.drawString(text[iTmp1], 678+ m_iRetina4inchX, 223+iTmp1*36-iHeight/10, 1);
					}
					// With course 48 or more, the icon is drawn where rectangle 2 of the second
					// table sits, scaled by the shop's press counter m_iBAC[13].
					if(m_iStageCourseSave[0] >= 48) {
						g.drawScaledImage(img[0],getWidth()-300-m_iButtonAnimation[m_iBAC[13]]/2+ m_iRetina4inchX,getHeight()/2-60-m_iButtonAnimation[m_iBAC[13]]/2,90+m_iButtonAnimation[m_iBAC[13]],90+m_iButtonAnimation[m_iBAC[13]],27);
					}
				} else {
					if(m_iStageCourseSave[0] >= 48) {
						int iHeight = 0;
						int iIndex_1 = 0;
						for(int i = 0; i < arraySize(m_sMainMenuRS[m_iMainMenuText]) ; i ++) { // Count lines of text
							if(!aString.isEqual(m_sMainMenuRS[m_iMainMenuText][i], "＠")) {
								iIndex_1 = i + 1;
							} else {
								break;
							}
						}
						for(int i = 0; i < iIndex_1-1 ; i ++) { // Set Height Of Text (Center)
							iHeight += 180;
						}
						g.setColor(255, 255, 255);	
						for(int i = 0; i < arraySize(m_sMainMenuRS[m_iMainMenuText]) ; i ++) {
							if(!aString.isEqual(m_sMainMenuRS[m_iMainMenuText][i], "＠")) {
								g.drawString(text[i], 678+ m_iRetina4inchX, 223+i*36-iHeight/10, 1);
							} else {
								break;
							}
						}
					}
				}
			} else {
				int iIndex_1 = 0;
				for(int i = 0; i < arraySize(m_sWarning2[36]) ; i ++) { // Count lines of text
					if(!aString.isEqual(m_sWarning2[36][i], "＠")) {
						iIndex_1 = i + 1;
					} else {
						break;
					}
				}
				int iHeight = 0;
				for(int i = 0; i < iIndex_1-1 ; i ++) { // Set Height Of Text (Center)
					iHeight += 180;
				}
				g.setColor(255, 255, 0);	
				for(int i = 0; i < arraySize(m_sWarning2[36]) ; i ++) {
					if(!aString.isEqual(m_sWarning2[36][i], "＠")) {
						g.drawString(text[10+i], 678+ m_iRetina4inchX, 223+i*36-iHeight/10, 1);
					} else {
						break;
					}
				}
			}
			// The poster button stays visible while the poster state is 1 or 2.
			if(m_iPosterFlag[1] >= 1) {
				g.drawScaledImage(img[1],901-m_iButtonAnimation[m_iBAC[10]]/2+ m_iRetina4inchX,59-m_iButtonAnimation[m_iBAC[10]]/2,53+m_iButtonAnimation[m_iBAC[10]],53+m_iButtonAnimation[m_iBAC[10]],23);
			}
		}
		
		if(m_iNyankoMapFlag == 0) {
			int iIndex = 0; 
			for(int i = 0; i < m_iMainMenuValue ; i ++) {
				if(m_iStageLv >= 3 && i == 3) {
				} else {
					// Rows are packed with iIndex exactly as MainMenuinit packs the rectangles, so
					// image and hit area line up. A pressed row grows by m_iButtonAnimation and
					// shifts left and up by half of it to stay centred.
					if(m_iMainMenuItemSave[i] >= 1 ) {
						g.drawScaledImage(img2[2],20-m_iMenuBarX[iIndex]-m_iButtonAnimation[m_iBAC[i]]/2,75+iIndex*72+iIndex*20-m_iButtonAnimation[m_iBAC[i]]/2,381+m_iButtonAnimation[m_iBAC[i]],72+m_iButtonAnimation[m_iBAC[i]],3);
						g.drawScaledImage(img[4],20-m_iMenuBarX[iIndex]+63-m_iButtonAnimation[m_iBAC[i]]/2,75+iIndex*72+iIndex*20+8-m_iButtonAnimation[m_iBAC[i]]/2,254+m_iButtonAnimation[m_iBAC[i]],55+m_iButtonAnimation[m_iBAC[i]],i+2);
						// The touch highlight alternates cells 4 and 5 every two frames and shows
						// only before the press animation starts.
						if(m_bKerihimeFlag == false && !m_bFlag[0] && !m_bFlag[11] && !m_bFlag[2] && !m_bFadeFlag && m_iBAC[5] == 0  && m_bPopUpFlag == false && stageLvLMFlag[2] == false && m_iPosterFlag[0]!=2&&m_iPosterFlag[1]!=2 && isTouch() && SquareCollision(m_iPushButton[i][0],m_iPushButton[i][1],m_iPushButton[i][2],m_iPushButton[i][3]) && m_iMainMenuSelect == i) {
							if(((m_iCount[3]%4) == 0 || (m_iCount[3]%4) == 1)) {	
								if(m_iBAC[i] == 0) {	
									g.drawScaledImage(img2[2],0+20-m_iMenuBarX[iIndex],75+iIndex*72+iIndex*20,381,72, 4);	
								}
							} else {
								if(m_iBAC[i] == 0) {	
									g.drawScaledImage(img2[2],0+20-m_iMenuBarX[iIndex],75+iIndex*72+iIndex*20,381,72, 5);
								}
							}		
						}
						if((m_bFlag[1] || m_iBAC[i] >= 1) && m_iMainMenuSelect == i) {
							if(((m_iCount[3]%4) == 0 || (m_iCount[3]%4) == 1)) {	
								g.drawScaledImage(img2[2],0+20-m_iMenuBarX[iIndex],75+iIndex*72+iIndex*20,381,72, 4);	
							} else {
								g.drawScaledImage(img2[2],0+20-m_iMenuBarX[iIndex],75+iIndex*72+iIndex*20,381,72, 5);
							}	
						}
						// The "new" badge blinks 4 frames on and 4 off for unlocked items still at
						// save value 1, except item 0.
						if(m_iMainMenuItemSave[i] == 1 && (m_iCount[3]%8)/4 == 0 && i >= 1) {
							g.drawScaledImage(imgNew, 20-m_iMenuBarX[iIndex]+381-32-15, 75+iIndex*72+iIndex*20-40, 80, 80, 0);	
						}
						iIndex++;
					}
				}
			}
		} else {
			// Row i shows list entry m_iMSNumber[m_iNMMP[0] - i - 1], the reversed order used for
			// loading. Rows are drawn only while their y lies between -17 and 585, and the
			// background cell (3, 7 or 8) follows the value range.
			for(int i = 0 ; i < m_iNMMP[0] ; i ++) {
				if(75+i*72+i*20+m_iNMMBY >= -17 && 75+i*72+i*20+m_iNMMBY <= 585) {
					if(m_iMSNumber[m_iNMMP[0]-i-1] <= 999) {
						g.drawScaledImage(img2[2],20-m_iNMMBX[i]-m_iButtonAnimation[m_iNMBAC[i]]/2,75+i*72+i*20-m_iButtonAnimation[m_iNMBAC[i]]/2+m_iNMMBY,381+m_iButtonAnimation[m_iNMBAC[i]],72+m_iButtonAnimation[m_iNMBAC[i]],3);
					} else if(m_iMSNumber[m_iNMMP[0]-i-1] >= 1000 && m_iMSNumber[m_iNMMP[0]-i-1] <= 1039) {
						g.drawScaledImage(img2[2],20-m_iNMMBX[i]-m_iButtonAnimation[m_iNMBAC[i]]/2,75+i*72+i*20-m_iButtonAnimation[m_iNMBAC[i]]/2+m_iNMMBY,381+m_iButtonAnimation[m_iNMBAC[i]],72+m_iButtonAnimation[m_iNMBAC[i]],7);
					} else if(m_iMSNumber[m_iNMMP[0]-i-1] >= 2000 && m_iMSNumber[m_iNMMP[0]-i-1] <= 2008) {
						g.drawScaledImage(img2[2],20-m_iNMMBX[i]-m_iButtonAnimation[m_iNMBAC[i]]/2,75+i*72+i*20-m_iButtonAnimation[m_iNMBAC[i]]/2+m_iNMMBY,381+m_iButtonAnimation[m_iNMBAC[i]],72+m_iButtonAnimation[m_iNMBAC[i]],8);
					}
				}
			}
			int iIndex_0 = 0;
			int iIndex_1 = 0;
			// iIndex_1 - iIndex_0 picks the row whose slide offset and press counter a label
			// follows; for scroll offsets from 0 to 92 it equals the slot index. Below zero,
			// labels shift by m_iNMMBY % 92, since whole rows were already absorbed when the
			// images were reloaded.
			for(int iIndex = 0 ; iIndex < arraySize(img4) && m_iNMMP[0] != iIndex ; iIndex ++){
				if(m_iNMMBY/92 >= 1) {
					iIndex_0 = m_iNMMP[0]-iIndex-1+m_iNMMBY/92;
					iIndex_1 = m_iNMMP[0];
				} else {
					iIndex_0 = m_iNMMP[0]-iIndex-1+m_iNMMBY/92;
					iIndex_1 = m_iNMMP[0]-1;
				}
				
				if(iIndex_0 >= 0 && iIndex_1 -iIndex_0 >= 0){
					if(m_iNMMBY >= 0) {
						g.drawScaledImage(img4[iIndex],20-m_iNMMBX[iIndex_1-iIndex_0]+63-m_iButtonAnimation[m_iNMBAC[iIndex_1-iIndex_0]]/2,75+iIndex*72+iIndex*20+8-m_iButtonAnimation[m_iNMBAC[iIndex_1-iIndex_0]]/2+m_iNMMBY, 254+m_iButtonAnimation[m_iNMBAC[iIndex_1-iIndex_0]], 55+m_iButtonAnimation[m_iNMBAC[iIndex_1-iIndex_0]]);
					} else {
						g.drawScaledImage(img4[iIndex],20-m_iNMMBX[iIndex_1-iIndex_0]+63-m_iButtonAnimation[m_iNMBAC[iIndex_1-iIndex_0]]/2,75+iIndex*72+iIndex*20+8-m_iButtonAnimation[m_iNMBAC[iIndex_1-iIndex_0]]/2+(m_iNMMBY%92), 254+m_iButtonAnimation[m_iNMBAC[iIndex_1-iIndex_0]], 55+m_iButtonAnimation[m_iNMBAC[iIndex_1-iIndex_0]]);
					}
				}
			}
			for(int i = 0 ; i < m_iNMMP[0] ; i ++) {
				if(75+i*72+i*20+m_iNMMBY >= -17 && 75+i*72+i*20+m_iNMMBY <= 585 && !m_bFlag[13] && m_bKerihimeFlag == false && !m_bFlag[0] && !m_bFlag[1] && !m_bFlag[2] && !m_bFadeFlag && m_iBAC[5] == 0  && m_bPopUpFlag == false &&!(isTouch() && SquareCollision(m_iPushButton[5][0],m_iPushButton[5][1],m_iPushButton[5][2],m_iPushButton[5][3])) && stageLvLMFlag[2] == false && m_iPosterFlag[0]!=2&&m_iPosterFlag[1]!=2 && isTouch() && SquareCollision(m_iNMPushButton[i][0],m_iNMPushButton[i][1]+m_iNMMBY,m_iNMPushButton[i][2],m_iNMPushButton[i][3]) && m_iNMPushButton[i][1]+m_iNMMBY >= 55 && m_iNMPushButton[i][1]+m_iNMMBY <= 513 && m_iNMBSFlag == 0 && !m_bFlag[11]) {
					if(((m_iCount[3]%4) == 0 || (m_iCount[3]%4) == 1)) {	
						if(m_iNMBAC[i] == 0) {	
							g.drawScaledImage(img2[2],0+20-m_iNMMBX[i],75+i*72+i*20+m_iNMMBY,381,72, 4);	
						}
					} else {
						if(m_iNMBAC[i] == 0) {	
							g.drawScaledImage(img2[2],0+20-m_iNMMBX[i],75+i*72+i*20+m_iNMMBY,381,72, 5);
						}
					}
				}
			}
			for(int i = 0 ; i < m_iNMMP[0] ; i ++) {
				if(75+i*72+i*20+m_iNMMBY >= -17 && 75+i*72+i*20+m_iNMMBY <= 585) {
					if((m_bFlag[1] || m_iNMBAC[i] >= 1) && m_iNyankoMapSelect == i && m_iNMBSFlag == 0 && !m_bFlag[11]) {
						if(((m_iCount[3]%4) == 0 || (m_iCount[3]%4) == 1)) {	
							g.drawScaledImage(img2[2],0+20-m_iNMMBX[i],75+i*72+i*20+m_iNMMBY,381,72, 4);	
						} else {
							g.drawScaledImage(img2[2],0+20-m_iNMMBX[i],75+i*72+i*20+m_iNMMBY,381,72, 5);
						}
					}
					// Remaining time for open 1000-range maps, in seconds, raised to at least 60.
					// At 86400 or more it shows days; otherwise it shows HH:MM with digit cell
					// value + 57. Example: 7260 s is 121 minutes, drawn as 0, 2, 0 (121 / 10 % 6)
					// and 1, i.e. 02:01.
					if(m_iMSNumber[m_iNMMP[0]-i-1] >= 1000 && m_iMSNumber[m_iNMMP[0]-i-1] <= 1039) {
						int iHours = 0;
						if(stage_sp_flag[m_iMSNumber[m_iNMMP[0]-i-1]%1000]) {
							iHours = m_iRMTTime[0][m_iMSNumber[m_iNMMP[0]-i-1]%1000];
							if(iHours <= 59) {
								iHours = 60;
							}
						} else {
							iHours = 0;
						}
						// Day counts under 10 draw a single digit. The _Ja_And_En_ layouts differ
						// only in digit positions.
						if(iHours >= 86400) {
							g.drawImage(img2[2], 381+20-m_iNMMBX[i]-169, 75+i*72+i*20+m_iNMMBY-14+1, 11);
							if(_Ja_And_En_ == 0) {
								if(iHours >= 86400*10) {
									g.drawImage(img2[4], 381+20-m_iNMMBX[i]-169+135-10-5, 75+i*72+i*20+m_iNMMBY-14+3+1, iHours/86400/10%10+57);
									g.drawImage(img2[4], 381+20-m_iNMMBX[i]-169+149-10-5, 75+i*72+i*20+m_iNMMBY-14+3+1, iHours/86400%10+57);
								} else {
									g.drawImage(img2[4], 381+20-m_iNMMBX[i]-169+149-10-5, 75+i*72+i*20+m_iNMMBY-14+3+1, iHours/86400%10+57);
								}
							} else {
								if(iHours >= 86400*10) {
									g.drawImage(img2[4], 381+20-m_iNMMBX[i]-169+150-10-5, 75+i*72+i*20+m_iNMMBY-14+3+1, iHours/86400/10%10+57);
									g.drawImage(img2[4], 381+20-m_iNMMBX[i]-169+164-10-5, 75+i*72+i*20+m_iNMMBY-14+3+1, iHours/86400%10+57);
								} else {
									g.drawImage(img2[4], 381+20-m_iNMMBX[i]-169+164-10-5, 75+i*72+i*20+m_iNMMBY-14+3+1, iHours/86400%10+57);
								}
							}
						} else {
							g.drawImage(img2[2], 381+20-m_iNMMBX[i]-169, 75+i*72+i*20+m_iNMMBY-14+1, 10);
							if(_Ja_And_En_ == 0) {
								g.drawImage(img2[4], 381+20-m_iNMMBX[i]-169+70-10-5, 75+i*72+i*20+m_iNMMBY-14+3+1, (iHours/60)/60/10%10+57);
								g.drawImage(img2[4], 381+20-m_iNMMBX[i]-169+84-10-5, 75+i*72+i*20+m_iNMMBY-14+3+1, (iHours/60)/60%10+57);
								g.drawImage(img2[4], 381+20-m_iNMMBX[i]-169+135-10-5, 75+i*72+i*20+m_iNMMBY-14+3+1, (iHours/60)/10%6+57);
								g.drawImage(img2[4], 381+20-m_iNMMBX[i]-169+149-10-5, 75+i*72+i*20+m_iNMMBY-14+3+1, (iHours/60)%10+57);
							} else {
								g.drawImage(img2[4], 381+20-m_iNMMBX[i]-169+111-10-5, 75+i*72+i*20+m_iNMMBY-14+3+1, (iHours/60)/60/10%10+57);
								g.drawImage(img2[4], 381+20-m_iNMMBX[i]-169+125-10-5, 75+i*72+i*20+m_iNMMBY-14+3+1, (iHours/60)/60%10+57);
								g.drawImage(img2[4], 381+20-m_iNMMBX[i]-169+150-10-5, 75+i*72+i*20+m_iNMMBY-14+3+1, (iHours/60)/10%6+57);
								g.drawImage(img2[4], 381+20-m_iNMMBX[i]-169+164-10-5, 75+i*72+i*20+m_iNMMBY-14+3+1, (iHours/60)%10+57);
							}
						}
					} else if(m_iMSNumber[m_iNMMP[0]-i-1] >= 2000 && m_iMSNumber[m_iNMMP[0]-i-1] <= 2008) {
						// The 2000-range maps use the same countdown, read from m_iRMTTime[1] and
						// gated by stage_co_flag.
						int iHours = 0;
						if(stage_co_flag[m_iMSNumber[m_iNMMP[0]-i-1]%2000]) {
							iHours = m_iRMTTime[1][m_iMSNumber[m_iNMMP[0]-i-1]%2000];
							if(iHours <= 59) {
								iHours = 60;
							}
						} else {
							iHours = 0;
						}
						if(iHours >= 86400) {
							g.drawImage(img2[2], 381+20-m_iNMMBX[i]-169, 75+i*72+i*20+m_iNMMBY-14+1, 11);
							if(_Ja_And_En_ == 0) {
								if(iHours >= 86400*10) {
									g.drawImage(img2[4], 381+20-m_iNMMBX[i]-169+135-10-5, 75+i*72+i*20+m_iNMMBY-14+3+1, iHours/86400/10%10+57);
									g.drawImage(img2[4], 381+20-m_iNMMBX[i]-169+149-10-5, 75+i*72+i*20+m_iNMMBY-14+3+1, iHours/86400%10+57);
								} else {
									g.drawImage(img2[4], 381+20-m_iNMMBX[i]-169+149-10-5, 75+i*72+i*20+m_iNMMBY-14+3+1, iHours/86400%10+57);
								}
							} else {
								if(iHours >= 86400*10) {
									g.drawImage(img2[4], 381+20-m_iNMMBX[i]-169+150-10-5, 75+i*72+i*20+m_iNMMBY-14+3+1, iHours/86400/10%10+57);
									g.drawImage(img2[4], 381+20-m_iNMMBX[i]-169+164-10-5, 75+i*72+i*20+m_iNMMBY-14+3+1, iHours/86400%10+57);
								} else {
									g.drawImage(img2[4], 381+20-m_iNMMBX[i]-169+164-10-5, 75+i*72+i*20+m_iNMMBY-14+3+1, iHours/86400%10+57);
								}
							}
						} else {
							g.drawImage(img2[2], 381+20-m_iNMMBX[i]-169, 75+i*72+i*20+m_iNMMBY-14+1, 10);
							if(_Ja_And_En_ == 0) {
								g.drawImage(img2[4], 381+20-m_iNMMBX[i]-169+70-10-5, 75+i*72+i*20+m_iNMMBY-14+3+1, (iHours/60)/60/10%10+57);
								g.drawImage(img2[4], 381+20-m_iNMMBX[i]-169+84-10-5, 75+i*72+i*20+m_iNMMBY-14+3+1, (iHours/60)/60%10+57);
								g.drawImage(img2[4], 381+20-m_iNMMBX[i]-169+135-10-5, 75+i*72+i*20+m_iNMMBY-14+3+1, (iHours/60)/10%6+57);
								g.drawImage(img2[4], 381+20-m_iNMMBX[i]-169+149-10-5, 75+i*72+i*20+m_iNMMBY-14+3+1, (iHours/60)%10+57);
							} else {
								g.drawImage(img2[4], 381+20-m_iNMMBX[i]-169+111-10-5, 75+i*72+i*20+m_iNMMBY-14+3+1, (iHours/60)/60/10%10+57);
								g.drawImage(img2[4], 381+20-m_iNMMBX[i]-169+125-10-5, 75+i*72+i*20+m_iNMMBY-14+3+1, (iHours/60)/60%10+57);
								g.drawImage(img2[4], 381+20-m_iNMMBX[i]-169+150-10-5, 75+i*72+i*20+m_iNMMBY-14+3+1, (iHours/60)/10%6+57);
								g.drawImage(img2[4], 381+20-m_iNMMBX[i]-169+164-10-5, 75+i*72+i*20+m_iNMMBY-14+3+1, (iHours/60)%10+57);
							}
						}
					}
					// Map "new" badges blink with the same 8-frame period. Normal maps need flag 1
					// or 2, while 1000- and 2000-range maps also show at flag 0.
					if((m_iCount[3]%8)/4 == 0) {
						if(m_iMSNumber[m_iNMMP[0]-i-1] <= 999) {
							if(m_iRMNFlagSave[0][m_iMSNumber[m_iNMMP[0]-i-1]][0] >= 1 && m_iRMNFlagSave[0][m_iMSNumber[m_iNMMP[0]-i-1]][0] <= 2) {	
								g.drawScaledImage(imgNew, 20-m_iNMMBX[i]+381-32-15, 75+i*72+i*20-40+58+m_iNMMBY-2, 64, 64, 0);	
							}
						} else if(m_iMSNumber[m_iNMMP[0]-i-1] >= 1000 && m_iMSNumber[m_iNMMP[0]-i-1] <= 1039) {
							if(m_iRMNFlagSave[1][m_iMSNumber[m_iNMMP[0]-i-1]%1000][0] >= 0 && m_iRMNFlagSave[1][m_iMSNumber[m_iNMMP[0]-i-1]%1000][0] <= 2) {	
								g.drawScaledImage(imgNew, 20-m_iNMMBX[i]+381-32-15, 75+i*72+i*20-40+58+m_iNMMBY-2, 64, 64, 0);	
							}
						} else if(m_iMSNumber[m_iNMMP[0]-i-1] >= 2000 && m_iMSNumber[m_iNMMP[0]-i-1] <= 2008) {
							if(m_iRMNFlagSave[2][m_iMSNumber[m_iNMMP[0]-i-1]%2000][0] >= 0 && m_iRMNFlagSave[2][m_iMSNumber[m_iNMMP[0]-i-1]%2000][0] <= 2) {	
								g.drawScaledImage(imgNew, 20-m_iNMMBX[i]+381-32-15, 75+i*72+i*20-40+58+m_iNMMBY-2, 64, 64, 0);	
							}
						}
					} 
					// Crowns compare clear counts with the target
					// m_iMapData1[mapData1[...]][mapData2[...]]. Map 17 and all 1000-range maps
					// except 38 get a crown for level 0 alone. The others need every level cleared
					// and also show one small crown per level, cell 13 for cleared and 12 for not.
					if(m_iMSNumber[m_iNMMP[0]-i-1] <= 999) {
						if(m_iMSNumber[m_iNMMP[0]-i-1] == 17) {
							if(m_iRMCSave[0][m_iMSNumber[m_iNMMP[0]-i-1]][0] >= m_iMapData1[mapData1[0][m_iMSNumber[m_iNMMP[0]-i-1]]][mapData2[0][m_iMSNumber[m_iNMMP[0]-i-1]]]) {
								g.drawImage(img2[7],0+20-m_iNMMBX[i],75+i*72+i*20-40+58+30+m_iNMMBY-2);//display crown'
							}
						} else {
							// Crown when every level is cleared
							int iFlag = 0;
							for(int j = 0 ; j < arraySize(m_iRMCSave[0][m_iMSNumber[m_iNMMP[0]-i-1]]) ; j ++) {
								if(m_iRMCSave[0][m_iMSNumber[m_iNMMP[0]-i-1]][j] < m_iMapData1[mapData1[0][m_iMSNumber[m_iNMMP[0]-i-1]]][mapData2[0][m_iMSNumber[m_iNMMP[0]-i-1]]]) {
									iFlag = 1;
								}
							}
							if(iFlag == 0) {
								g.drawImage(img2[7],0+20-m_iNMMBX[i],75+i*72+i*20-40+58+30+m_iNMMBY-2);
							}
							if(m_iRMCSave[0][m_iMSNumber[m_iNMMP[0]-i-1]][0] >= m_iMapData1[mapData1[0][m_iMSNumber[m_iNMMP[0]-i-1]]][mapData2[0][m_iMSNumber[m_iNMMP[0]-i-1]]]) {
								for(int j = 0 ; j < arraySize(m_iRMCSave[0][m_iMSNumber[m_iNMMP[0]-i-1]]) ; j ++) {
									if(m_iRMCSave[0][m_iMSNumber[m_iNMMP[0]-i-1]][j] >= m_iMapData1[mapData1[0][m_iMSNumber[m_iNMMP[0]-i-1]]][mapData2[0][m_iMSNumber[m_iNMMP[0]-i-1]]]) {
										g.drawScaledImage(img2[3], 381+20-m_iNMMBX[i]-7-60+j*30, 75+i*72+i*20+72-20+m_iNMMBY,31,30,13);//display crown'
									} else {
										g.drawScaledImage(img2[3], 381+20-m_iNMMBX[i]-7-60+j*30, 75+i*72+i*20+72-20+m_iNMMBY,31,30,12);//display crown'
									}
								}
							}
						}
					} else if(m_iMSNumber[m_iNMMP[0]-i-1] >= 1000 && m_iMSNumber[m_iNMMP[0]-i-1] <= 1039) {
						if(m_iMSNumber[m_iNMMP[0]-i-1]-1000 != 38) {
							if(m_iRMCSave[1][m_iMSNumber[m_iNMMP[0]-i-1]%1000][0] >= m_iMapData1[mapData1[1][m_iMSNumber[m_iNMMP[0]-i-1]%1000]][mapData2[1][m_iMSNumber[m_iNMMP[0]-i-1]%1000]]) {
								g.drawImage(img2[7],0+20-m_iNMMBX[i],75+i*72+i*20-40+58+30+m_iNMMBY-2);//display crown'
							}
						} else {
							// Crown when every level is cleared
							int iFlag = 0;
							for(int j = 0 ; j < arraySize(m_iRMCSave[1][m_iMSNumber[m_iNMMP[0]-i-1]%1000]) ; j ++) {
								if(m_iRMCSave[1][m_iMSNumber[m_iNMMP[0]-i-1]%1000][j] < m_iMapData1[mapData1[1][m_iMSNumber[m_iNMMP[0]-i-1]%1000]][mapData2[1][m_iMSNumber[m_iNMMP[0]-i-1]%1000]]) {
									iFlag = 1;
								}
							}
							if(iFlag == 0) {
								g.drawImage(img2[7],0+20-m_iNMMBX[i],75+i*72+i*20-40+58+30+m_iNMMBY-2);
							}
							if(m_iRMCSave[1][m_iMSNumber[m_iNMMP[0]-i-1]%1000][0] >= m_iMapData1[mapData1[1][m_iMSNumber[m_iNMMP[0]-i-1]%1000]][mapData2[1][m_iMSNumber[m_iNMMP[0]-i-1]%1000]]) {
								for(int j = 0 ; j < arraySize(m_iRMCSave[1][m_iMSNumber[m_iNMMP[0]-i-1]%1000]) ; j ++) {
									if(m_iRMCSave[1][m_iMSNumber[m_iNMMP[0]-i-1]%1000][j] >= m_iMapData1[mapData1[1][m_iMSNumber[m_iNMMP[0]-i-1]%1000]][mapData2[1][m_iMSNumber[m_iNMMP[0]-i-1]%1000]]) {
										g.drawScaledImage(img2[3], 381+20-m_iNMMBX[i]-7-60+j*30, 75+i*72+i*20+72-20+m_iNMMBY,31,30,13);//display crown'
									} else {
										g.drawScaledImage(img2[3], 381+20-m_iNMMBX[i]-7-60+j*30, 75+i*72+i*20+72-20+m_iNMMBY,31,30,12);//display crown'
									}
								}
							}
						}
					} else if(m_iMSNumber[m_iNMMP[0]-i-1] >= 2000 && m_iMSNumber[m_iNMMP[0]-i-1] <= 2008) {
						// 2000-range maps get a crown when level 0 reaches its target.
						if(m_iRMCSave[2][m_iMSNumber[m_iNMMP[0]-i-1]%2000][0] >= m_iMapData1[mapData1[2][m_iMSNumber[m_iNMMP[0]-i-1]%2000]][mapData2[2][m_iMSNumber[m_iNMMP[0]-i-1]%2000]]) {
							g.drawImage(img2[7],0+20-m_iNMMBX[i],75+i*72+i*20-40+58+30+m_iNMMBY-2);//display crown'
						}
					}
					// Cells 6 and 7 tag 1000-range and 2000-range rows.
					if(m_iMSNumber[m_iNMMP[0]-i-1] >= 1000 && m_iMSNumber[m_iNMMP[0]-i-1] <= 1039) {
						g.drawImage(img2[3],0+20-m_iNMMBX[i],75+i*72+i*20-83+70+m_iNMMBY, 6);
					} else if(m_iMSNumber[m_iNMMP[0]-i-1] >= 2000 && m_iMSNumber[m_iNMMP[0]-i-1] <= 2008) {
						g.drawImage(img2[3],0+20-m_iNMMBX[i],75+i*72+i*20-83+70+m_iNMMBY, 7);
					}
				}
			}
			// Scroll hints appear only for 5 or more rows at half alpha. At the bottom limit only
			// the upper arrow shows, at 92 or above only the lower one, and in between both. Each
			// bobs by 10 * sin(m_iCount[11] * 30).
			if(!m_bFlag[13] && m_bKerihimeFlag == false && !m_bFlag[0] && !m_bFlag[1] && !m_bFlag[2] && !m_bFadeFlag && m_iBAC[5] == 0  && m_bPopUpFlag == false && m_iNMMP[0] >= 5) {
				g.setImageAlpha(127);
				if(m_iNMMBY <= (m_iNMMP[0]-5)*-92) {
					g.setFlipMode(5);
					g.drawImage(img[11], 160, 0+70-(int)(10*aMath.sin(m_iCount[11]*30)), 0);	
				} else if(m_iNMMBY <= 91) {
					g.setFlipMode(5);
					g.drawImage(img[11], 160, 0+70-(int)(10*aMath.sin(m_iCount[11]*30)), 0);	
					g.setFlipMode(4);
					g.drawImage(img[11], 160, (int)(10*aMath.sin(m_iCount[11]*30))+510, 0);	
				} else {
					g.setFlipMode(4);
					g.drawImage(img[11], 160, (int)(10*aMath.sin(m_iCount[11]*30))+510, 0);	
				}
				g.setFlipMode(0);
				g.setImageAlpha(255);				
			}
		}
		
		
		/**
		 * Ticket
		 */
		int iNum = 0;
		// The ticket panel moves down with m_iMenuBarX[0], so it slides together with the first
		// menu bar. While a ticket present is announced, m_iValueSPTmp is shown instead of the
		// live count.
		if(m_iStageCourseSave[0] >= 7) {
			g.drawImage(img[1],409 + m_iRetina4inchX/2,0+469+m_iMenuBarX[0],7);
			g.drawScaledImage(img[1],432-m_iButtonAnimation[m_iBAC[17]]/2+ m_iRetina4inchX/2,482-m_iButtonAnimation[m_iBAC[17]]/2+m_iMenuBarX[0],92+m_iButtonAnimation[m_iBAC[17]],84+m_iButtonAnimation[m_iBAC[17]],8);
			if(m_iValueSPType == 3) {
				iNum = m_iValueSPTmp;
			} else {
				iNum = m_iTicketNSave.get();
			}
			// Counts are capped at 99 for display. Digit cells are value + 10, one digit centred
			// at x 509 or two at 504 and 515; for example, 37 draws cells 13 and 17.
			if(iNum >= 1) {
				g.drawScaledImage(img[1],498+ m_iRetina4inchX/2,488+m_iMenuBarX[0],34,29,20);
				if(iNum >= 99) iNum = 99;
				int iTmp = 0;
				if(iNum >= 10){
					iTmp = 1;
				}
				if(iTmp == 0) {
					g.drawImage(img[1],509+ m_iRetina4inchX/2,494+m_iMenuBarX[0],iNum+10);
				} else {
					g.drawImage(img[1],504+ m_iRetina4inchX/2,494+m_iMenuBarX[0],iNum/10+10);
					g.drawImage(img[1],515+ m_iRetina4inchX/2,494+m_iMenuBarX[0],iNum%10+10);
				}
			}
			g.drawScaledImage(img[1],542-m_iButtonAnimation[m_iBAC[18]]/2+ m_iRetina4inchX/2,482-m_iButtonAnimation[m_iBAC[18]]/2+m_iMenuBarX[0],92+m_iButtonAnimation[m_iBAC[18]],84+m_iButtonAnimation[m_iBAC[18]],9);
			if(m_iValueSPType == 4) {
				iNum = m_iValueSPTmp;
			} else {
				iNum = m_iTicketRSave.get();
			}
			// The second badge uses the same digit rules, offset 109 px to the right.
			if(iNum >= 1) {
				g.drawScaledImage(img[1],607+ m_iRetina4inchX/2,488+m_iMenuBarX[0],34,29,20);
				if(iNum >= 99) iNum = 99;
				int iTmp = 0;
				if(iNum >= 10){
					iTmp = 1;
				}
				if(iTmp == 0) {
					g.drawImage(img[1],618+ m_iRetina4inchX/2,494+m_iMenuBarX[0],iNum+10);
				} else {
					g.drawImage(img[1],613+ m_iRetina4inchX/2,494+m_iMenuBarX[0],iNum/10+10);
					g.drawImage(img[1],624+ m_iRetina4inchX/2,494+m_iMenuBarX[0],iNum%10+10);
				}
			}
		}
		
		/**
		 * Bottom
		 */
		g.drawScaledImage(img[2], 0, -42, getWidth(), 44, 10);
		// Edge strips and the flipped bottom bar frame the screen; the two 44 px strips sit just
		// outside 0 to 640.
		g.drawScaledImage(img[2], 0, 638,getWidth(), 44, 10);
		g.drawScaledImage(img[2], 0, 0, getWidth(), 55, 0);
		g.setFlipMode(2);
		g.drawScaledImage(img[2], 0, 585, getWidth(), 55, 0);
		g.setFlipMode(0);
		g.drawImage(img[2], 8, 3, 1);
		
		g.drawScaledImage(img[0], 4-m_iButtonAnimation[m_iBAC[5]]/2,541-m_iButtonAnimation[m_iBAC[5]]/2, 95+m_iButtonAnimation[m_iBAC[5]], 95+m_iButtonAnimation[m_iBAC[5]], 9);
		g.drawScaledImage(img[0], 8-m_iButtonAnimation[m_iBAC[5]]/2,558-m_iButtonAnimation[m_iBAC[5]]/2, 84+m_iButtonAnimation[m_iBAC[5]], 60+m_iButtonAnimation[m_iBAC[5]], 3);
		
		// Same pressed-look test as above, extended to the level pop-up, poster, drag and door
		// states.
		if(stageLvLMFlag[2] == false && m_bKerihimeFlag == false && !m_bFlag[0] && !m_bFlag[1] && !m_bFlag[2] && !m_bFadeFlag && m_iBAC[0] == 0 && m_iBAC[1] == 0 && m_iBAC[2] == 0 && m_iBAC[3] == 0 && m_iBAC[4] == 0&& m_iBAC[14] == 0&& m_iBAC[15] == 0 && m_bFadeFlag == false && m_bPopUpFlag == false && m_iPosterFlag[0]!=2&&m_iPosterFlag[1]!=2 && m_iNMBSFlag == 0 && !m_bFlag[11] && (isTouch() || isTouchUp()) && SquareCollision(m_iPushButton[5][0],m_iPushButton[5][1],m_iPushButton[5][2],m_iPushButton[5][3])){
			g.drawScaledImage(img[0], 3, 540, 96, 96, (m_iCount[3]%4)/2+12);
		}
		
		/**
		 * Experience Point
		 */
		g.drawImage(img[5], 670+m_iRetina4inchX,0, 11);
		
		// While an experience present is announced, its pre-gift value is shown.
		g.drawImage(img[5],620+m_iRetina4inchX,17, 10);
		if(m_iValueSPType == 1) {
			iNum = m_iValueSPTmp;
		} else {
			iNum = m_iExperiencePointSave.get();
		}
		int iTmp = 0;
		int  iLen = 924;
		// Digits are drawn right to left from x 924, 29 px apart. do/while draws a single 0 for
		// zero. For example, 1205 places 5, 0, 2 and 1 at 924, 895, 866 and 837.
		do {
			g.drawImage(img[5], iLen - iTmp*29 + m_iRetina4inchX,6, iNum % 10);	
			iNum /= 10;
			iTmp ++;
		} while (iNum > 0);
		
		// Pulsing size of the arrow icons
		float fX = 0;
		float fY = 0;
		// scaleXX pulses the icons: the step flips to -0.02 above 1.2 and to +0.02 below 0.9. fX /
		// 2 and fY / 2 keep each icon centred. At 1.1, fX = 44 * 1.1 - 44 = 4.4, shifting left by
		// 2.2.
		fX = 44*scaleXX-44;
		fY = 45*scaleXX-45;
		float fX1 = 0;
		float fY1 = 0;
		fX1 = (27+m_iButtonAnimation[m_iBAC[15]])*scaleXX-(27+m_iButtonAnimation[m_iBAC[15]]);
		fY1 = (26+m_iButtonAnimation[m_iBAC[15]])*scaleXX-(26+m_iButtonAnimation[m_iBAC[15]]);
		
		if(scaleXX > 1.2) {
			_step = -0.02f;
		}
		if(scaleXX < 0.9) {
			_step = 0.02f;
		}
		g.drawScaledImage(img[0], (int)(633-m_iButtonAnimation[m_iBAC[15]]/2+m_iX[2]+m_iRetina4inchX+50-fX/2), (int)(8-m_iButtonAnimation[m_iBAC[15]]/2-5-fY/2), (int)(44*scaleXX), (int)(45*scaleXX), 23);
		// scaleXX advances once per draw here, between the two icons, so the second one already
		// uses the next scale.
		scaleXX += _step;
		g.drawScaledImage(img[0], (int)(681-m_iButtonAnimation[m_iBAC[15]]/2+m_iX[2]+m_iRetina4inchX+40-fX1/2+fX/2), (int)(23-m_iButtonAnimation[m_iBAC[15]]/2-fY1/2+fY/2), (int)((27+m_iButtonAnimation[m_iBAC[15]])*scaleXX), (int)((26+m_iButtonAnimation[m_iBAC[15]])*scaleXX), 18);
		g.setFlipMode(2);
		g.drawImage(img[5], 670+m_iRetina4inchX, 585, 11);
		g.setFlipMode(0);
		
		/**
		 * Item Shop Button
		 */
		if(m_iItemShopFlagSave >= 1) {
			g.drawScaledImage(img[0],344-m_iButtonAnimation[m_iBAC[13]]/2+ m_iRetina4inchX,590-m_iButtonAnimation[m_iBAC[13]]/2,247+m_iButtonAnimation[m_iBAC[13]],96/2+m_iButtonAnimation[m_iBAC[13]],22);
			// Time-sale remaining seconds are clamped between 60 and 359940 (99 h 59 min) before
			// being drawn as HH:MM with the same digit cells as the map timers.
			if(m_iItemTimeSaleFlag >= 2) {
				g.drawScaledImage(img[3],154 + m_iRetina4inchX,574,410/2,130/2,8);		
				int iZ = m_iItemTimeSaleSessionTime;
				if(iZ >= 359940) {
					iZ = 359940;
				}
				if(iZ <= 59) {
					iZ = 60;
				}
				if(_Ja_And_En_ == 0) {
					g.drawImage(img2[4], 154+70 + m_iRetina4inchX,574+32, (iZ / 60) / 60 / 10 % 10 + 57);
					g.drawImage(img2[4], 154+84 + m_iRetina4inchX,574+32, (iZ / 60) / 60 % 10 + 57);
					g.drawImage(img2[4], 154+135 + m_iRetina4inchX,574+32, (iZ / 60) / 10 % 6 + 57);
					g.drawImage(img2[4], 154+149 + m_iRetina4inchX,574+32, (iZ / 60) % 10 + 57);
				} else {
					g.drawImage(img2[4], 154+111 + m_iRetina4inchX,574+32, (iZ / 60) / 60 / 10 % 10 + 57);
					g.drawImage(img2[4], 154+125 + m_iRetina4inchX,574+32, (iZ / 60) / 60 % 10 + 57);
					g.drawImage(img2[4], 154+150 + m_iRetina4inchX,574+32, (iZ / 60) / 10 % 6 + 57);
					g.drawImage(img2[4], 154+164 + m_iRetina4inchX,574+32, (iZ / 60) % 10 + 57);
				}
			}
			// The shop's "new" badge blinks while m_iItemShopFlagSave is exactly 1.
			if(m_iItemShopFlagSave == 1 && (m_iCount[3]%8)/4 == 0) {	
				g.drawScaledImage(imgNew, 312 + m_iRetina4inchX, 550, 80, 80, 0);
			}
		}

		/**
		 * Cat Food
		 */
		fX = (55)*scaleXX-55;
		// The cat food icon pulses with the same scaleXX; its plus sign is drawn only once
		// m_iCatFoodFlagSave is at least 1.
		fY = (42)*scaleXX-42;
		g.drawScaledImage(img[0], (int)(688-m_iButtonAnimation[m_iBAC[14]]/2 + m_iX[2] + m_iRetina4inchX-fX/2),(int)(593-m_iButtonAnimation[m_iBAC[14]]/2-fY/2),(int)((55+m_iButtonAnimation[m_iBAC[14]])*scaleXX),(int)((42+m_iButtonAnimation[m_iBAC[14]])*scaleXX),21);

		if(m_iCatFoodFlagSave >= 1) {
			g.drawScaledImage(img[0], (int)(733-m_iButtonAnimation[m_iBAC[14]]/2 + m_iX[2] + m_iRetina4inchX-fX1/2+fX/2),(int)(610-m_iButtonAnimation[m_iBAC[14]]/2-fY1/2+fY/2),(int)((27+m_iButtonAnimation[m_iBAC[14]])*scaleXX),(int)((26+m_iButtonAnimation[m_iBAC[14]])*scaleXX),18);
		}
		g.drawImage(img[0], 610+m_iRetina4inchX, 607, 24);
		iTmp = 0;
		iNum = 0;
		iLen = 924;
		// While a cat food present is announced, the pre-gift amount is drawn instead.
		if(m_iValueSPType == 2) {
			iNum = m_iValueSPTmp;
		} else {
			iNum = m_iCatFoodSave.get();
		}
		do {
			g.drawImage(img[5], iLen - iTmp*29 + m_iRetina4inchX,592, iNum % 10);	
			iNum /= 10;
			iTmp ++;
		} while (iNum > 0);
		
		/**
		 * Kerihime Animation
		 */
		if(m_bKerihimeFlag) {
			g.setColor(0,159,214);
			// The blue backdrop is 2 * m_iX[4] wide and centred, growing with the doubling in
			// MainMenuUpdate.
			g.fillRect(getWidth()/2-m_iX[4],0-m_iiPad_Y,m_iX[4]+m_iX[4],getHeight());
			iRealTmp = 0;
			if(m_iCatFlag[0] == 0) {
				iRealTmp = m_iCatAnimation1[m_iCount[7]];
			} else if(m_iCatFlag[0] == 1) {
				iRealTmp = m_iCatAnimation2[m_iCount[7]];
			} else if(m_iCatFlag[0] == 2) {
			}
			// Once the intro has played, the cat alternates between y 312 and y 308 in two-frame
			// pairs while the glyphs appear.
			if(m_bFlag[10]) {
				iRealTmp = 312;
				if(_Ja_And_En_ == 0) {
					if((m_iCount[7]) == 2 || (m_iCount[7]) == 3 || (m_iCount[7]) == 6 || (m_iCount[7]) == 7 || (m_iCount[7]) == 10 || (m_iCount[7]) == 11 || (m_iCount[7]) == 14 || (m_iCount[7]) == 15 || (m_iCount[7]) == 18 || (m_iCount[7]) == 19) {
						iRealTmp = 308; 	
					}
				} else if(_Ja_And_En_ == 1) {
					if((m_iCount[7]) == 2 || (m_iCount[7]) == 3 || (m_iCount[7]) == 6 || (m_iCount[7]) == 7 || (m_iCount[7]) == 10 || (m_iCount[7]) == 11 || (m_iCount[7]) == 14 || (m_iCount[7]) == 15) {
						iRealTmp = 308; 	
					}
				}
				// Each glyph zooms in over four frames, starting at m_iCount[7] = 2, 6, 10, 14 and
				// 18. Sizes go 504, 378, 252, 126, with x advancing by 63 each step so the centre
				// stays fixed: -28 + 252 = 35 + 189 = 224 past half of m_iRetina4inchX. Successive
				// glyphs sit 128 px apart.
				if(m_iCount[7] >= 2) {
					if(_Ja_And_En_ == 0) {
						if((m_iCount[7]-2) == 0) {
							g.drawScaledImage(img[10],m_iRetina4inchX/2-28,-1,504,504,0);	
						} else if((m_iCount[7]-2) == 1) {
							g.drawScaledImage(img[10],m_iRetina4inchX/2+35,62,378,378,0);
						} else if((m_iCount[7]-2) == 2) {
							g.drawScaledImage(img[10],m_iRetina4inchX/2+98,125,252,252,0);
						} else if((m_iCount[7]-2) >= 3) {
							g.drawScaledImage(img[10],m_iRetina4inchX/2+161,188,126,126,0);
						}
					} else if(_Ja_And_En_ == 1) {
						// With _Ja_And_En_ == 1 the rectangles have their own widths for each
						// glyph, with the same heights and frame timing.
						if((m_iCount[7]-2) == 0) {
							g.drawScaledImage(img[10],m_iRetina4inchX/2-244,-1,980,504,0);	
						} else if((m_iCount[7]-2) == 1) {
							g.drawScaledImage(img[10],m_iRetina4inchX/2-122,62,735,378,0);
						} else if((m_iCount[7]-2) == 2) {
							g.drawScaledImage(img[10],m_iRetina4inchX/2+1,125,490,252,0);
						} else if((m_iCount[7]-2) >= 3) {
							g.drawScaledImage(img[10],m_iRetina4inchX/2+123,188,245,126,0);
						}
					}
				}
				if(m_iCount[7] >= 6) {
					if(_Ja_And_En_ == 0) {
						if((m_iCount[7]-6) == 0) {
							g.drawScaledImage(img[10],m_iRetina4inchX/2+100,-1,504,504,1);
						} else if((m_iCount[7]-6) == 1) {
							g.drawScaledImage(img[10],m_iRetina4inchX/2+163,62,378,378,1);
						} else if((m_iCount[7]-6) == 2) {
							g.drawScaledImage(img[10],m_iRetina4inchX/2+226,125,252,252,1);
						} else if((m_iCount[7]-6) >= 3) {
							g.drawScaledImage(img[10],m_iRetina4inchX/2+289,188,126,126,1);
						}
					} else if(_Ja_And_En_ == 1) {
						if((m_iCount[7]-6) == 0) {
							g.drawScaledImage(img[10],m_iRetina4inchX/2-191,-1,1500,504,1);
						} else if((m_iCount[7]-6) == 1) {
							g.drawScaledImage(img[10],m_iRetina4inchX/2-4,62,1125,378,1);
						} else if((m_iCount[7]-6) == 2) {
							g.drawScaledImage(img[10],m_iRetina4inchX/2+184,125,750,252,1);
						} else if((m_iCount[7]-6) >= 3) {
							g.drawScaledImage(img[10],m_iRetina4inchX/2+371,188,375,126,1);
						}
					}
				}
				if(m_iCount[7] >= 10) {
					if(_Ja_And_En_ == 0) {
						if((m_iCount[7]-10) == 0) {
							g.drawScaledImage(img[10],m_iRetina4inchX/2+228,-1,504,504,2);
						} else if((m_iCount[7]-10) == 1) {
							g.drawScaledImage(img[10],m_iRetina4inchX/2+291,62,378,378,2);
						} else if((m_iCount[7]-10) == 2) {
							g.drawScaledImage(img[10],m_iRetina4inchX/2+354,125,252,252,2);
						} else if((m_iCount[7]-10) >= 3) {
							g.drawScaledImage(img[10],m_iRetina4inchX/2+417,188,126,126,2);
						}
					} else if(_Ja_And_En_ == 1) {
						if((m_iCount[7]-10) == 0) {
							g.drawScaledImage(img[10],m_iRetina4inchX/2+683,-1,176,504,2);
						} else if((m_iCount[7]-10) == 1) {
							g.drawScaledImage(img[10],m_iRetina4inchX/2+705,62,132,378,2);
						} else if((m_iCount[7]-10) == 2) {
							g.drawScaledImage(img[10],m_iRetina4inchX/2+727,125,88,252,2);
						} else if((m_iCount[7]-10) >= 3) {
							g.drawScaledImage(img[10],m_iRetina4inchX/2+749,188,44,126,2);
						}
					}
				}
				if(m_iCount[7] >= 14) {
					if(_Ja_And_En_ == 0) {
						if((m_iCount[7]-14) == 0) {
							g.drawScaledImage(img[10],m_iRetina4inchX/2+356,-1,504,504,3);
						} else if((m_iCount[7]-14) == 1) {
							g.drawScaledImage(img[10],m_iRetina4inchX/2+419,62,378,378,3);
						} else if((m_iCount[7]-14) == 2) {
							g.drawScaledImage(img[10],m_iRetina4inchX/2+482,125,252,252,3);
						} else if((m_iCount[7]-14) >= 3) {
							g.drawScaledImage(img[10],m_iRetina4inchX/2+545,188,126,126,3);
						}
					} else if(_Ja_And_En_ == 1) {
						if((m_iCount[7]-14) == 0) {
							g.drawScaledImage(img[10],m_iRetina4inchX/2+727,-1,176,504,3);
						} else if((m_iCount[7]-14) == 1) {
							g.drawScaledImage(img[10],m_iRetina4inchX/2+749,62,132,378,3);
						} else if((m_iCount[7]-14) == 2) {
							g.drawScaledImage(img[10],m_iRetina4inchX/2+771,125,88,252,3);
						} else if((m_iCount[7]-14) >= 3) {
							g.drawScaledImage(img[10],m_iRetina4inchX/2+793,188,44,126,3);
						}
					}
				}
				if(m_iCount[7] >= 18) {
					if(_Ja_And_En_ == 0) {
						if((m_iCount[7]-18) == 0) {
							g.drawScaledImage(img[10],m_iRetina4inchX/2+484,-1,504,504,4);
						} else if((m_iCount[7]-18) == 1) {
							g.drawScaledImage(img[10],m_iRetina4inchX/2+547,62,378,378,4);
						} else if((m_iCount[7]-18) == 2) {
							g.drawScaledImage(img[10],m_iRetina4inchX/2+610,125,252,252,4);
						} else if((m_iCount[7]-18) >= 3) {
							g.drawScaledImage(img[10],m_iRetina4inchX/2+673,188,126,126,4);
						}
					} else if(_Ja_And_En_ == 1) {
					
					}
				}
			}
			g.drawScaledImage(img[1], 659 + m_iRetina4inchX, iRealTmp + 55 + m_iiPad_Y, 355, 355, 0);
		}
		
		/**
		 * Stage Select
		 */
		if(stageLvLMFlag[2]) {
			// The level pop-up dims everything drawn so far with black at alpha 200.
			g.setColor(0x0,0x0,0x0,200); //把中間區跟兩旁做區別
			g.fillRect(0,0-m_iiPad_Y,getWidth(),getHeight());
			
			g.setColor(0x0,0x0,0x0,255);
			iTmp = 0;
			int iReal = 0;
			int iStage = 0;
			// Finds which img4 slot holds the selected row's name with the same index pairing as
			// the label loop. The slot is range-checked before it is drawn.
			for(int iCount = 0 ; iCount < arraySize(img4) && m_iNMMP[0] != iCount ; iCount ++){
				if(m_iNMMBY/92 >= 1) {
					iReal = m_iNMMP[0]-iCount-1+m_iNMMBY/92;
					iTmp = m_iNMMP[0];
				} else {
					iReal = m_iNMMP[0]-iCount-1+m_iNMMBY/92;
					iTmp = m_iNMMP[0]-1;
				}
				if(iReal >= 0 && iTmp -iReal >= 0){
					iStage = iCount - (iTmp-iReal - m_iNyankoMapSelect);
				}
			}
			stageNameNumber = iStage;
			g.drawScaledImage(img2[3],getWidth()/2-379+43-2+(m_iButtonAnimation[m_iBAC[7]]/2) + 20,172+(m_iButtonAnimation[m_iBAC[7]]/2),676-m_iButtonAnimation[m_iBAC[7]]-40, 298-m_iButtonAnimation[m_iBAC[7]],16);	
			g.drawScaledImage(img2[3],getWidth()/2-379+(m_iButtonAnimation[m_iBAC[7]])+20,172+(m_iButtonAnimation[m_iBAC[7]]/2),43-m_iButtonAnimation[m_iBAC[7]]/2,298-m_iButtonAnimation[m_iBAC[7]],15);	
			g.setFlipMode(1);
			g.drawScaledImage(img2[3],getWidth()/2-379+43+672-(m_iButtonAnimation[m_iBAC[7]]/2)-20,172+(m_iButtonAnimation[m_iBAC[7]]/2),43-m_iButtonAnimation[m_iBAC[7]],298-m_iButtonAnimation[m_iBAC[7]],15);	
			g.setFlipMode(0);
			g.drawScaledImage(img2[3],getWidth()/2-276+40-2,341,476,72,18);
			g.drawImage(img2[3],getWidth()/2-276,341, 17);
			g.setFlipMode(1);
			g.drawImage(img2[3],getWidth()/2-276+40+472,341, 17);
			g.setFlipMode(0);
			if(stageNameNumber >= 0 && stageNameNumber < arraySize(img4)){
				g.drawScaledImage(img4[stageNameNumber],getWidth()/2-190,220, 381, 82);
			}
			
			g.drawImage(img2[3],getWidth()/2-339+63,326,11);
			// The crown in the panel shows when the currently chosen level has reached the map's
			// clear target.
			iReal = m_iNMMP[0] - 1 - m_iNyankoMapSelect;
			if(m_iMSNumber[iReal] <= 999){
				if(m_iRMCSave[0][m_iMSNumber[iReal]][stageLvLMSelect[2]] >= m_iMapData1[mapData1[0][m_iMSNumber[iReal]]][mapData2[0][m_iMSNumber[iReal]]]) {
					g.drawScaledImage(img2[7],getWidth()/2-276+40+472+40-93,390,1500/16,768/16);//display crown'
				}
			} else if(m_iMSNumber[iReal] >= 1000 && m_iMSNumber[iReal] <= 1039) {
				if(m_iRMCSave[1][m_iMSNumber[iReal]%1000][stageLvLMSelect[2]] >= m_iMapData1[mapData1[1][m_iMSNumber[iReal]%1000]][mapData2[1][m_iMSNumber[iReal]%1000]]) {
					g.drawScaledImage(img2[7],getWidth()/2-276+40+472+40-93,390,1500/16,768/16);//display crown'
				}
			} else if(m_iMSNumber[iReal] >= 2000 && m_iMSNumber[iReal] <= 2008) {
				if(m_iRMCSave[2][m_iMSNumber[iReal]%2000][stageLvLMSelect[2]] >= m_iMapData1[mapData1[2][m_iMSNumber[iReal]%2000]][mapData2[2][m_iMSNumber[iReal]%2000]]) {
					g.drawScaledImage(img2[7],getWidth()/2-276+40+472+40-93,390,1500/16,768/16);//display crown'
				}
			}
			
			//Lv	
			for(int j = 0; j < stageLvLMSelect[2]+1 ; j ++) {
				// There are stageLvLMSelect[2] + 1 icons, 60 px apart and centred by -selected *
				// 30. An icon still at its start offset of 40 is hidden, so icons appear as the
				// cascade releases them. The glow alpha is (count - 2) * 10, reaching 100 at count
				// 12.
				if(40 != stageLvLMY[j]) {
					g.drawScaledImage(img2[3],getWidth()/2-24-stageLvLMSelect[2]*30+j*60,352-stageLvLMY[j],51,48,14);	
					if(stageLvLMCount[0] >= 2) {
						g.setRenderMode(1);
						g.setImageAlpha((stageLvLMCount[0]-2)*5*2);
						g.drawScaledImage(img2[3],getWidth()/2-24-stageLvLMSelect[2]*30+j*60,352-stageLvLMY[j],51,48,14);	
						g.setImageAlpha(255);
						g.setRenderMode(0);
					}
				}
			}
			// The lock shade uses the same test as the confirm step in MainMenuUpdate, where the
			// previous level must reach the clear target, so the shaded panel is the one that
			// answers with pop-up 0.
			int iIndex = m_iNMMP[0]-1-m_iNyankoMapSelect;
			if(stageLvLMSelect[2] > 0) {
				if(m_iMSNumber[iIndex] <= 999){
					if(m_iRMCSave[0][m_iMSNumber[iIndex]][stageLvLMSelect[2]-1] < m_iMapData1[mapData1[0][m_iMSNumber[iIndex]]][mapData2[0][m_iMSNumber[iIndex]]]) {
						g.setImageColor(0x0,0x0,0x0);
						g.setImageAlpha(85);
						g.drawScaledImage(img2[3],getWidth()/2-360+m_iButtonAnimation[0],172+(m_iButtonAnimation[0]/2),720,300,23);
						g.setImageColor(0xFF,0xFF,0xFF);
						g.setImageAlpha(255);
					}
				} else if(m_iMSNumber[iIndex] >= 1000 && m_iMSNumber[iIndex] <= 1039) {
					if(m_iRMCSave[1][m_iMSNumber[iIndex]%1000][stageLvLMSelect[2]-1] < m_iMapData1[mapData1[1][m_iMSNumber[iIndex]%1000]][mapData2[1][m_iMSNumber[iIndex]%1000]]) {
						g.setImageColor(0x0,0x0,0x0);
						g.setImageAlpha(85);
						g.drawScaledImage(img2[3],getWidth()/2-360+m_iButtonAnimation[0],172+(m_iButtonAnimation[0]/2),720,300,23);
						g.setImageColor(0xFF,0xFF,0xFF);
						g.setImageAlpha(255);
					}
				} else if(m_iMSNumber[iIndex] >= 2000 && m_iMSNumber[iIndex] <= 2008) {
					if(m_iRMCSave[2][m_iMSNumber[iIndex]%2000][stageLvLMSelect[2]-1] < m_iMapData1[mapData1[2][m_iMSNumber[iIndex]%2000]][mapData2[2][m_iMSNumber[iIndex]%2000]]) {
						g.setImageColor(0x0,0x0,0x0);
						g.setImageAlpha(85);
						g.drawScaledImage(img2[3],getWidth()/2-360+m_iButtonAnimation[0],172+(m_iButtonAnimation[0]/2),720,300,23);
						g.setImageColor(0xFF,0xFF,0xFF);
						g.setImageAlpha(255);
					}
				}
			}
			// While the panel is touched, its highlight frames alternate every two frames using
			// stageLvLMCount[1].
			if(isTouch() && !m_bPopUpFlag && SquareCollision(m_iPushButton[7][0],m_iPushButton[7][1],m_iPushButton[7][2],m_iPushButton[7][3])) {
				g.drawScaledImage(img2[3],getWidth()/2-379+40-2+20,172,636, 298, stageLvLMCount[1]%4/2*2+20);
				g.drawScaledImage(img2[3],getWidth()/2-379 + 20,172,48, 298, stageLvLMCount[1]%4/2*2+19);	
				g.setFlipMode(1);
				g.drawScaledImage(img2[3],getWidth()/2-379+40+672-20,172,48, 298, stageLvLMCount[1]%4/2*2+19);	
				g.setFlipMode(0);
			}
			if(stageLvLMSelect[2] > 0) {
				// (width - 718) / 2 is the same side margin MainMenuinit used for rectangles 8 and
				// 9, so each arrow image covers its hit area.
				int iX = (getWidth()-689-29)/2;
				g.drawScaledImage(img[0], iX/2-31-m_iButtonAnimation[m_iBAC[8]]/2, 262-m_iButtonAnimation[m_iBAC[8]]/2, 74+m_iButtonAnimation[m_iBAC[8]], 116+m_iButtonAnimation[m_iBAC[8]], 8); //左箭頭
				if((isTouch() || isTouchUp()) && SquareCollision(m_iPushButton[8][0],m_iPushButton[8][1],m_iPushButton[8][2],m_iPushButton[8][3])){
					g.drawScaledImage(img[0], iX/2-31, 262, 74, 116, stageLvLMCount[1]%4/2+14);
				}
			}
			if(stageLvLMSelect[2] < 1) {
				g.setFlipMode(1);
				int iX = (getWidth()-689-29)/2;
				g.drawScaledImage(img[0], getWidth()-iX/2-37-m_iButtonAnimation[m_iBAC[9]]/2, 262-m_iButtonAnimation[m_iBAC[9]]/2, 74+m_iButtonAnimation[m_iBAC[9]], 116+m_iButtonAnimation[m_iBAC[9]], 8); //右箭頭
				if((isTouch() || isTouchUp()) && SquareCollision(m_iPushButton[9][0],m_iPushButton[9][1],m_iPushButton[9][2],m_iPushButton[9][3])){
					g.drawScaledImage(img[0], getWidth()-iX/2-37, 262, 74, 116, stageLvLMCount[1]%4/2+14);
				}
				g.setFlipMode(0);
			}
			
			// The back button is drawn again so it stays above the dimmed pop-up.
			g.drawScaledImage(img[0], 4-m_iButtonAnimation[m_iBAC[5]]/2,541-m_iButtonAnimation[m_iBAC[5]]/2, 95+m_iButtonAnimation[m_iBAC[5]], 95+m_iButtonAnimation[m_iBAC[5]], 9);
			g.drawScaledImage(img[0], 8-m_iButtonAnimation[m_iBAC[5]]/2,558-m_iButtonAnimation[m_iBAC[5]]/2, 84+m_iButtonAnimation[m_iBAC[5]], 60+m_iButtonAnimation[m_iBAC[5]], 3);
			if(m_bKerihimeFlag == false && !m_bFlag[0] && !m_bFlag[1] && !m_bFlag[2] && !m_bFadeFlag && m_iBAC[0] == 0 && m_iBAC[1] == 0 && m_iBAC[2] == 0 && m_iBAC[3] == 0 && m_iBAC[4] == 0&& m_iBAC[14] == 0&& m_iBAC[15] == 0 && m_bFadeFlag == false && m_bPopUpFlag == false && m_iPosterFlag[0]!=2&&m_iPosterFlag[1]!=2 && m_iNMBSFlag == 0 && !m_bFlag[11]&& (isTouch())&& SquareCollision(m_iPushButton[5][0],m_iPushButton[5][1],m_iPushButton[5][2],m_iPushButton[5][3])){
				g.drawScaledImage(img[0], 3, 540, 96, 96, stageLvLMCount[1]%4/2+12);
			}
		}
		
		if(m_iPosterFlag[0] == 2 || m_iPosterFlag[1] == 2) {
			// The poster fade darkens by 20 alpha per frame, reaching 180 when the page opens and
			// 200 at the held count of 10.
			g.setColor(0x0, 0x0, 0x0, m_iPosterCount*20);
			g.fillRect(0, 0-m_iiPad_Y, getWidth(), getHeight());
		}
		
		
		if(isShowIAPALL_telecom3 && AppAccessor.getApp().m_iStageCourseSave[0] > 0) {
			if(isTouch() && SquareCollision(m_Yodo1Button[1][0],m_Yodo1Button[1][1],m_Yodo1Button[1][2],m_Yodo1Button[1][3])){
				g.drawScaledImage(imgIAPCommon, 4-m_iButtonAnimation[m_drateno[0]]/2+127,541, 95+m_iButtonAnimation[m_drateno[0]], 95+m_iButtonAnimation[m_drateno[0]], 4);

				// While held, the purchase button adds cell 5 or 6 on alternating counts of
				// m_iCount[5], which advances only during these draws.
				m_iCount[5] ++;
				if(m_iCount[5]%4 == 0){	
					g.drawScaledImage(imgIAPCommon, 4-m_iButtonAnimation[m_drateno[0]]/2+127,541, 95+m_iButtonAnimation[m_drateno[0]], 95+m_iButtonAnimation[m_drateno[0]], 5);
				} else if(m_iCount[5]%4 == 1) {
					g.drawScaledImage(imgIAPCommon, 4-m_iButtonAnimation[m_drateno[0]]/2+127,541, 95+m_iButtonAnimation[m_drateno[0]], 95+m_iButtonAnimation[m_drateno[0]], 6);
				}
				
			} else {
				float a =0,b=0;
				// m_drateno[0] is range-checked before it indexes m_iButtonAnimation. Out-of-range
				// values skip the pulse and the draw.
				if (m_drateno[0]>=0 && m_drateno[0]<m_iButtonAnimation.length){
					a = (int)((95+m_iButtonAnimation[m_drateno[0]])*scaleXX-(95+m_iButtonAnimation[m_drateno[0]]));
					b = (int)((95+m_iButtonAnimation[m_drateno[0]])*scaleXX-(95+m_iButtonAnimation[m_drateno[0]]));
					
				}
				// This only flips the direction; scaleXX itself advances once per frame, in the
				// experience section above.
				if(scaleXX > 1.2) {
					_step = -0.02f;
				}
				if(scaleXX < 0.9) {
					_step = 0.02f;
				}
				if (m_drateno[0]>=0 && m_drateno[0]<m_iButtonAnimation.length){
					g.drawScaledImage(imgIAPCommon, (int)(-m_iButtonAnimation[m_drateno[0]]/2+127-a/2),(int)(541-b/2), (int)((95+m_iButtonAnimation[m_drateno[0]])*scaleXX), (int)((95+m_iButtonAnimation[m_drateno[0]])*scaleXX) , 4);
			
				}
			}
		}
		// Opens the purchase pop-up once per iapIsShow latch, only below stage level 3 and outside
		// a fade.
		if( isShowFirstStage && isShowIAPALL_telecom3 && isShowIAP_telecom3  && (!iapIsShow) && !m_bFadeFlag && m_iStageLv<3 ){
			 
			iapIsShow = true;
			onDraw();
			m_bPopUpFlag = true;
			m_iPopUpType = 60000;
			ShowState = 0;
		}
		// A second trigger fires when stageCount reaches interval_stage; resetting stageCount to 0
		// starts the next interval.
		if(!m_bFadeFlag && isShowInterval_stage && isShowIAPALL_telecom3 && isShowIAP_telecom3 && stageCount == interval_stage && m_iStageLv<3 ){
			stageCount = 0;
			onDraw();
	
			m_bPopUpFlag = true;
			m_iPopUpType = 60000;
			ShowState = 0;
		}
		
	}

	
}
