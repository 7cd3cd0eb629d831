/*
 * Drives the title screen. Titleinit resets inherited state, loads images and fills button
 * rectangles. TitleUpdate runs each frame to read touches and the back key, advance counters and
 * pick the next scene, and TitleDraw renders from the same fields. Almost all state is inherited
 * arrays shared by update and draw, such as the m_iBAC counters that TitleUpdate advances and
 * TitleDraw uses to index m_iButtonAnimation. m_iTitleMenuSelect[0] switches between a top screen
 * with start and option buttons and a scrolling page carousel, and m_bOptionFlag lays an options
 * panel over both. Yodo1Update, Yodo1Update1 and CheckVersion link this loop to a version request
 * and a download by polling flags on shared listener and downloader objects.
 */
package com.drateno.battlecats;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.drateno.attach.utils.Drateno4AttachUtils;
import com.drateno.library.ad.aAd;
import com.drateno.library.basic.aGlobal;
import com.drateno.library.basic.aGraphics;
import com.drateno.library.basic.aHttpRequest;
import com.drateno.library.basic.aMath;
import com.drateno.library.basic.aSound;
import com.drateno.library.basic.aString;
import com.drateno.library.basic.aTexture;
import com.drateno.library.basic.aUtilityBase;
import com.drateno.sdk.game.Drateno4GameAnalytics;
import com.drateno.sdk.game.Drateno4GameBasic;
import com.drateno.sdk.game.Drateno4GameCommunity;
import com.drateno.sdk.game.umeng.YgOnlineConfig;

/**
 * Silences Android lint's WrongCall check, which flags direct calls to onDraw(); TitleUpdate calls
 * onDraw() itself before raising a popup and before handing off to the network browser.
 */
@SuppressLint("WrongCall")
public class MyApplication_Title extends MyApplication_ED {
	/**
	 * Publishing channel name read from the game SDK in Titleinit. TitleUpdate and TitleDraw
	 * compare it with fixed channel strings to decide which corner buttons are drawn and accepted.
	 * It starts empty, so before Titleinit runs every one of those comparisons fails and no corner
	 * button shows.
	 */
	String publishChannelName = "";
	boolean debugFlag = true;
	int debugCount = 0;
	
	/**
	 * Resets the title scene for a fresh entry and must run before TitleUpdate, which divides by
	 * the m_iIntervalX set here to 200 in both mode branches. Order matters in two places.
	 * Textures are released before the isCreated checks, so those checks load every image again.
	 * The page counts are computed from m_iModePlusSave as held on entry, before the loop near the
	 * end recomputes it from m_iStageCourseSave.
	 */
	void Titleinit() {
		publishChannelName = Drateno4GameBasic.getInstance().getPublishChannelName(aGlobal.getInstance().getContext());

		isGoTo = false;
		
		// isOpenActivity is true exactly when the first course value has reached 48. The
		// page-count code below decrements counts only when it is false, so that decrement never
		// applies to the >= 48 branch.
		if (m_iStageCourseSave[0] >= 48) {
			isOpenActivity = true;
		} else {
			isOpenActivity = false;
		}
		
		m_iOPType = 0;

		m_iNMMBY = 92;
		for (int i = 0; i < arraySize(m_iMSNumberC); i++) {
			m_iMSNumberC[i] = 0;
		}
		
		m_bChangeOverFlag = false;
		aSound.getInstance().stop(-1);
		aSound.getInstance().play(1);

		for (int i = 0; i < arraySize(m_bOnOFFFlag); i++) {
			m_bOnOFFFlag[i] = false;
		}
		
		for (int i = 0; i < arraySize(m_bSndPushFlag); i++) {
			m_bSndPushFlag[i] = false;
		}
		// Slot 6 starts set so that the first time the carousel settles on a page, the settle tick
		// in TitleUpdate stays silent; that tick plays only while this flag is clear.
		m_bSndPushFlag[6] = true;
		
		// Ads show on entry only while the options panel is closed and m_iFirstSave is at least 1.
		// With the panel open they are hidden, which matches the hide done when the panel is
		// opened.
		if (m_bOptionFlag == false) {
			if (m_iFirstSave >= 1) {
				aAd.getInstance().show();
			}
		} else {
			aAd.getInstance().hide();
		}
		
		// Text textures are released here before text[0] and, at the end of this method, text[1]
		// to text[10] are given new strings.
		for (int i = 0; i < arraySize(text); i++) {
			if(text[i].isCreated()) text[i].release();
		}
		
		// Every push-button field starts at -1000, so slots not assigned below hold -1000 rather
		// than a position on screen. Option rectangles start at 0 instead.
		for (int i = 0; i < arraySize(m_iPushButton); i++) {
			for (int j = 0; j < arraySize(m_iPushButton[i]); j++) {
				m_iPushButton[i][j] = -1000;
			}
		}
		for (int i = 0; i < arraySize(m_iOPushButton); i++) {
			for (int j = 0; j < arraySize(m_iOPushButton[i]); j++) {
				m_iOPushButton[i][j] = 0;
			}
		}
		
		for (int i = 0; i < arraySize(m_iOBAC); i++) {
			m_iOBAC[i] = 0;
		}
		

		text[0].setText(m_sOption[0][0], "FONT_SYSTEM_BOLD", 30, 1);
		
		ImagesRelease();
		textVer.setText(version, "FONT_SYSTEM_BOLD", 30, 0);
		
		for (int i = 0; i < arraySize(img); i++) {
			if(img[i].isCreated()) img[i].release();
		}
		
		// img2[1] is released unconditionally, so the isCreated test right after always loads it
		// again.
		if(img2[1].isCreated()) img2[1].release();
		
		if (!img2[1].isCreated()) {
			img2[1].load(aUtilityBase.localize(
					aString.format("img%03d.png", 104)
					),
					aUtilityBase.localize(
							aString.format("img%03d.imgcut", 104)
							)
					);
		}
		
		// Each image is a pair of files named from one number through %03d and passed through
		// localize. For example, 12 gives img012.png with its img012.imgcut. The isCreated guard
		// skips a load only if the release loop above left the slot alive.
		if (!img[0].isCreated()) {
			img[0].load(aUtilityBase.localize(
					aString.format("img%03d.png", 12)
					),
					aUtilityBase.localize(
							aString.format("img%03d.imgcut", 12)
							)
					);
		}
		if (!img[1].isCreated()) {
			img[1].load(aUtilityBase.localize(
					aString.format("img%03d.png", 11)
					),
					aUtilityBase.localize(
							aString.format("img%03d.imgcut", 11)
							)
					);
		}
		if (!img[2].isCreated()) {
			img[2].load(aUtilityBase.localize(
					aString.format("img%03d.png", 6)
					),
					aUtilityBase.localize(
							aString.format("img%03d.imgcut", 6)
							)
					);
		}
		if (!img[3].isCreated()) {
			img[3].load(aUtilityBase.localize(
					aString.format("img%03d.png", 25)
					),
					aUtilityBase.localize(
							aString.format("img%03d.imgcut", 25)
							)
					);
		}
		if (!img[4].isCreated()) {
			img[4].load(aUtilityBase.localize(
					aString.format("img%03d.png", 7)
					),
					aUtilityBase.localize(
							aString.format("img%03d.imgcut", 7)
							)
					);
		}
		
		if (!img[5].isCreated()) {
			img[5].load(aUtilityBase.localize(
					aString.format("img%03d.png", 33)
					),
					aUtilityBase.localize(
							aString.format("img%03d.imgcut", 33)
							)
					);
		}
		
		if (!img[6].isCreated()) {
			img[6].load(aUtilityBase.localize(
					aString.format("img%03d.png", 1)
					),
					aUtilityBase.localize(
							aString.format("img%03d.imgcut", 1)
							)
					);
		}
		
		if (!img[7].isCreated()) {
			img[7].load(aUtilityBase.localize(
					aString.format("img%03d.png", 2)
					),
					aUtilityBase.localize(
							aString.format("img%03d.imgcut", 2)
							)
					);
		}
		
		if (!img[8].isCreated()) {
			img[8].load(aUtilityBase.localize(
					aString.format("img%03d.png", 19)
					),
					aUtilityBase.localize(
							aString.format("img%03d.imgcut", 19)
							)
					);
		}
		
		if (!img[9].isCreated()) {
			img[9].load(aUtilityBase.localize(
					aString.format("img%03d.png", 31)
					),
					aUtilityBase.localize(
							aString.format("img%03d.imgcut", 31)
							)
					);
		}
		
		// img[10] is a single picture with no cut file. TitleDraw centres it over a dark overlay
		// while isShowEventpic is set.
		if (!img[10].isCreated()) {
			img[10].load(aUtilityBase.localize("eventpic1.png"));
		}
		
		// Clears every flag, counter, position, speed and animation counter that the update and
		// draw passes use. This keeps any slide, fade or press left over from an earlier visit
		// from carrying into this one.
		for (int i = 0; i < arraySize(m_bFlag); i++) {
			m_bFlag[i] = false;
		}
		
		for (int i = 0; i < arraySize(m_iCount); i++) {
			m_iCount[i] = 0;
		}
		for (int i = 0; i < arraySize(m_iX); i++) {
			m_iX[i] = 0;
		}
		for (int i = 0; i < arraySize(m_iBAC); i++) {
			m_iBAC[i] = 0;
		}
		for (int i = 0; i < arraySize(m_iIBAC); i++) {
			m_iIBAC[i] = 0;
		}
		for (int i = 0; i < arraySize(m_iGBAC); i++) {
			m_iGBAC[i] = 0;
		}
		for (int i = 0; i < arraySize(m_iOBAC); i++) {
			m_iOBAC[i] = 0;
		}
		for (int i = 0; i < arraySize(m_iUBAC); i++) {
			m_iUBAC[i] = 0;
		}
		for (int i = 0; i < arraySize(m_iPBAC); i++) {
			m_iPBAC[i] = 0;
		}
		for (int i = 0; i < arraySize(m_iTBAC); i++) {
			m_iTBAC[i] = 0;
		}
		for (int i = 0; i < arraySize(m_iSpeed); i++) {
			m_iSpeed[i] = 0;
		}
		for (int i = 0; i < arraySize(m_iCatFlag); i++) {
			m_iCatFlag[i] = 0;
		}
		for (int i = 0; i < arraySize(m_drateno); i++) {
			m_drateno[i] = 0;
		}
		
		// Button rectangles hold x, y, width and height. Slot 0 encloses the button TitleDraw
		// draws at m_iRetina4inchX/2 + 289, which is 381 wide and drawn 72 high from y 349 inside
		// the 341..429 band. Slot 1 is the same shape 92 px lower. m_iRetina4inchX shifts the
		// layout sideways: it is halved for centred items and used whole for items near the right
		// edge.
		m_iPushButton[0][0] = m_iRetina4inchX / 2 + 289;
		m_iPushButton[0][1] = 341;
		m_iPushButton[0][2] = 381;
		m_iPushButton[0][3] = 88;
		
		m_iPushButton[1][0] = m_iRetina4inchX / 2 + 289;
		m_iPushButton[1][1] = 433;
		m_iPushButton[1][2] = 381;
		m_iPushButton[1][3] = 88;
		
		m_iPushButton[2][0] = m_iRetina4inchX / 2 + 660;
		m_iPushButton[2][1] = 30;
		m_iPushButton[2][2] = 150;
		m_iPushButton[2][3] = 150;
		m_iPushButton[5][0] = m_iRetina4inchX + 861;
		m_iPushButton[5][1] = 194;
		m_iPushButton[5][2] = 95;
		m_iPushButton[5][3] = 95;
		m_iPushButton[6][0] = m_iRetina4inchX + 677;
		m_iPushButton[6][1] = 476;
		m_iPushButton[6][2] = 287;
		m_iPushButton[6][3] = 173;
		m_iPushButton[10][0] = 8;
		m_iPushButton[10][1] = 455;
		m_iPushButton[10][2] = 234;
		m_iPushButton[10][3] = 88;
		
		// Corner buttons. Slots 0 to 2 sit along y 531 as 107-px squares. Slot 3 closes the event
		// picture and is placed from the screen height. Slot 4 is the 260 by 60 button under the
		// picture that starts the version check.
		m_Yodo1Button[0][0] = 0;
		m_Yodo1Button[0][1] = 531;
		m_Yodo1Button[0][2] = 107;
		m_Yodo1Button[0][3] = 107;
		
		m_Yodo1Button[1][0] = 117;
		m_Yodo1Button[1][1] = 531;
		m_Yodo1Button[1][2] = 107;
		m_Yodo1Button[1][3] = 107;
		
		m_Yodo1Button[2][0] = m_iRetina4inchX + 677 + 160;
		m_Yodo1Button[2][1] = 531;
		m_Yodo1Button[2][2] = 107;
		m_Yodo1Button[2][3] = 107;
		
		m_Yodo1Button[3][0] = m_iRetina4inchX + 726 - 50;
		m_Yodo1Button[3][1] = getHeight() / 2 - 176 - 50;
		m_Yodo1Button[3][2] = 110;
		m_Yodo1Button[3][3] = 110;
		
		m_Yodo1Button[4][0] = getWidth() / 2 - 125;
		m_Yodo1Button[4][1] = getHeight() - 100;
		m_Yodo1Button[4][2] = 260;
		m_Yodo1Button[4][3] = 60;
		
		// Normal entry. The logo slides in from 500 px past the right edge, driven by m_bFlag[0]
		// in TitleUpdate. The carousel's leading offset is m_iModePlusSave+1 here, instead of the
		// fixed 2 used on every other path.
		if (m_bChallengeFlag == false) {
			m_iX[0] = getWidth() + 500;
			m_bFlag[0] = true;
			
			for (int i = 0; i < arraySize(m_iSelectIcon); i++) {
				for (int j = 0; j < arraySize(m_iSelectIcon[i]); j++) {
					if (j == 0) {
						m_iSelectIcon[i][j] = 229;
					} else if (j == 1) {
						m_iSelectIcon[i][j] = 184;
					}
				}
			}
			
			for (int i = 0; i < arraySize(m_iPageValue); i++) {
				m_iPageValue[i] = 0;
			}
			m_iPageValue[0] = m_iModePlusSave+1;

			// m_iPageValue[1] counts the pages after the leading offset, and m_iBreakUp[0] is the
			// last relative page that can be entered. For example, a first course of 10 gives 2
			// and 1; because isOpenActivity is then false, both drop to 1 and 0. A course of 48
			// with m_iModePlusSave 1 gives 4 and 2, with no decrement.
			if(m_iStageCourseSave[0] >= 48) {
				m_iPageValue[1] = m_iModePlusSave+3;
				m_iBreakUp[0] = m_iModePlusSave+1;
			} else if (m_iStageCourseSave[0] >= 7) {
				m_iPageValue[1] = 2;
				m_iBreakUp[0] = 1;
			} else {
				m_iPageValue[1] = 1;
			}
			if (isOpenActivity == false) {
				m_iPageValue[1]--;
				m_iBreakUp[0]--;
			}
			
			m_iSelectIcon[0][0] = 328;
			m_iSelectIcon[0][1] = 263;
	
			// Pages are 200 px apart, so m_iX[2] = -200*m_iPageValue[0] cancels the 200*i term
			// TitleDraw adds and centres page m_iPageValue[0]. m_iTitleMenuSelect[1] stores that
			// index, and m_iTitleMenuSelect[3] stores the position relative to the offset, here 0.
			m_iIntervalX = 200;
			m_iX[2] = -(m_iIntervalX*m_iPageValue[0]);
			m_iX[3] = m_iIntervalX * 100;
			
			m_iTitleMenuSelect[0] = 0;
			m_iTitleMenuSelect[1] = m_iPageValue[0];
			m_iTitleMenuSelect[2] = m_iIntervalX * 100 + m_iX[0] / m_iIntervalX;
			
			m_iTitleMenuSelect[3] = 0;
		}

		// Return from a challenge. The offset is fixed at 2 and the logo counter jumps to its last
		// frame, so no intro plays. m_iX[2] adds m_iTitleMenuSelect[3] pages so the page chosen
		// before is centred again: for relative page 1 it is -(400 + 200) = -600.
		if(m_bChallengeFlag == true) {
			for (int i = 0; i < arraySize(m_iSelectIcon); i++) {
				for (int j = 0; j < arraySize(m_iSelectIcon[i]); j++) {
					if (j == 0) {
						m_iSelectIcon[i][j] = 229;
					} else if (j == 1) {
						m_iSelectIcon[i][j] = 184;
					}
				}
			}
			
			for (int i = 0; i < arraySize(m_iPageValue); i++) {
				m_iPageValue[i] = 0;
			}
			m_iPageValue[0] = 2;
			if (m_iStageCourseSave[0] >= 48) {
				m_iPageValue[1] = m_iModePlusSave+3;
				m_iBreakUp[0] = m_iModePlusSave+1;
			} else if (m_iStageCourseSave[0] >= 7) {
				m_iPageValue[1] = 2;
				m_iBreakUp[0] = 1;
			} else {
				m_iPageValue[1] = 1;
			}
			if (isOpenActivity == false) {
				m_iPageValue[1]--;
				m_iBreakUp[0]--;
			}
			
			
			m_iSelectIcon[0][0] = 328;
			m_iSelectIcon[0][1] = 263;
	
			m_iIntervalX = 200;
			m_iCount[0] = arraySize(m_iTitleLogY) - 1;
			
			m_iX[2] = -(m_iIntervalX*m_iPageValue[0]+m_iIntervalX*m_iTitleMenuSelect[3]);
			m_iX[3] = m_iIntervalX * 100;

		}
		// The challenge flag is consumed here, so the next entry takes the normal branch unless
		// something sets the flag again.
		m_bChallengeFlag = false;
		
		// A nonzero m_iTitleOptionSelect restores a settled title. The logo is on its last frame
		// with no slide, the band alpha is already at its cap of 89, and the top screen is
		// selected. The selector is then cleared, so this happens once.
		if(m_iTitleOptionSelect == 0) {
			m_bOptionFlag = false;
			m_bOptionBackUpFlag = false;
		} else {
			m_iCount[0] = arraySize(m_iTitleLogY) - 1;
			m_iTitleOptionSelect = 0;
			m_iX[0] = 0;
			m_bFlag[0] = false;
			m_iCount[1] = 89;
			m_iTitleMenuSelect[0] = 0;
		}
		
		// Options-panel rectangles in the same x, y, width and height form; slot 1 is zero-sized.
		// Slots 13 to 16 go into m_iPushButton rather than m_iOPushButton, and the options update
		// tests them from that table.
		m_iOPushButton[0][0] = m_iRetina4inchX / 2 + 280;
		m_iOPushButton[0][1] = 80;
		m_iOPushButton[0][2] = 88;
		m_iOPushButton[0][3] = 88;
		
		m_iOPushButton[1][0] = 0;
		m_iOPushButton[1][1] = 0;
		m_iOPushButton[1][2] = 0;
		m_iOPushButton[1][3] = 0;
		
		m_iOPushButton[2][0] = m_iRetina4inchX / 2 + 535;
		m_iOPushButton[2][1] = 276;
		m_iOPushButton[2][2] = 106;
		m_iOPushButton[2][3] = 88;
		
		m_iOPushButton[3][0] = m_iRetina4inchX / 2 + 248 + 252 - 2;
		m_iOPushButton[3][1] = 241;
		m_iOPushButton[3][2] = 88;
		m_iOPushButton[3][3] = 88;
		
		m_iOPushButton[4][0] = m_iRetina4inchX / 2 + 248 + 356 - 2;
		m_iOPushButton[4][1] = 241;
		m_iOPushButton[4][2] = 88;
		m_iOPushButton[4][3] = 88;
		
		m_iOPushButton[5][0] = m_iRetina4inchX / 2 + 248 + 40;
		m_iOPushButton[5][1] = 456;
		m_iOPushButton[5][2] = 381;
		m_iOPushButton[5][3] = 88;
		
		m_iOPushButton[6][0] = m_iRetina4inchX / 2 + 248 + 40;
		m_iOPushButton[6][1] = 356;
		m_iOPushButton[6][2] = 381;
		m_iOPushButton[6][3] = 88;
		
		m_iOPushButton[7][0] = m_iRetina4inchX / 2 + 248 + 40;
		m_iOPushButton[7][1] = 205;
		m_iOPushButton[7][2] = 168;
		m_iOPushButton[7][3] = 88;
		
		m_iOPushButton[8][0] = m_iRetina4inchX / 2 + 248 + 40;
		m_iOPushButton[8][1] = 276;
		m_iOPushButton[8][2] = 168;
		m_iOPushButton[8][3] = 88;
		
		m_iOPushButton[9][0] = m_iRetina4inchX / 2 + 248 + 40 + 30;
		m_iOPushButton[9][1] = 486;
		m_iOPushButton[9][2] = 381;
		m_iOPushButton[9][3] = 88;
		
		m_iOPushButton[10][0] = m_iRetina4inchX / 2 + 251;
		m_iOPushButton[10][1] = 374;
		m_iOPushButton[10][2] = 168;
		m_iOPushButton[10][3] = 88;
		
		m_iOPushButton[11][0] = m_iRetina4inchX / 2 + 541;
		m_iOPushButton[11][1] = 374;
		m_iOPushButton[11][2] = 168;
		m_iOPushButton[11][3] = 88;
		
		m_iOPushButton[12][0] = m_iRetina4inchX / 2 + 500;
		m_iOPushButton[12][1] = 191;
		m_iOPushButton[12][2] = 172;
		m_iOPushButton[12][3] = 88;
		
		m_iPushButton[13][0] = 8;
		m_iPushButton[13][1] = 455;
		m_iPushButton[13][2] = 234;
		m_iPushButton[13][3] = 88;
		
		m_iPushButton[14][0] = 78;
		m_iPushButton[14][1] = 171;
		m_iPushButton[14][2] = 88;
		m_iPushButton[14][3] = 88;
		
		m_iPushButton[15][0] = m_iRetina4inchX / 2 + 754;
		m_iPushButton[15][1] = 171;
		m_iPushButton[15][2] = 170;
		m_iPushButton[15][3] = 88;
		
		m_iPushButton[16][0] = m_iRetina4inchX / 2 + 754;
		m_iPushButton[16][1] = 258;
		m_iPushButton[16][2] = 170;
		m_iPushButton[16][3] = 88;
		
		// Each of the first two course values at 48 or more sets m_iModePlusSave to its index plus
		// one and sets m_iFirstEDSave, so the later one wins. Both reached gives 2; only the first
		// gives 1. If neither reaches 48 the saved value is kept. A value of 2 sets the level cap
		// to (2-1)*10+10 = 20; otherwise the cap is 10.
		for (int i = 0; i < 2; i++) {
			if (m_iStageCourseSave[i] >= 48) {
				m_iModePlusSave = i+1;
				m_iFirstEDSave = 1;
			}
		}
		
		if (m_iModePlusSave >= 2) {
			m_iModePlusSave = 2;
		}
		if (m_iModePlusSave >= 2) {
			m_iMaxLvSave = (m_iModePlusSave-1)*10 + 10;
		} else {
			m_iMaxLvSave = 10;
		}
		
		m_bCorrection = false;
		
		
		// text[1] to text[10] take the localized strings about_1 to about_10. TitleDraw shows a
		// run of them on the about page and text[5] and text[6] on the service panel.
		for (int i = 1; i < 11; i++) {
			text[i].setText(aUtilityBase.localize("about_" + i), "FONT_SYSTEM_BOLD", 20, 0);
		}
		
		achievementSend();
	}
	
	/**
	 * Advances the title scene by one frame. It returns false and does nothing else while
	 * cloud_save is set. It also returns false after the back key has been handled on the top
	 * screen, and on the frame the options network entry fires. Otherwise it returns true. With
	 * the options panel closed it runs the top screen or carousel plus the slide, fade and logo
	 * animations. With the panel open it runs only the panel, and only while no fade is active.
	 */
	boolean TitleUpdate() {
		// The two polling helpers run first, so a version reply or a started download seen there
		// is acted on later in this same frame.
		if (cloud_save == true) {
			return false;
		} else {
			Yodo1Update();
			Yodo1Update1();
		}
		// The back key acts here only on the top screen, in scene 100, with no title selection, no
		// options panel and no service panel. In every other state the key falls through to the
		// handlers further down.
		if (isBackKeyPressed() && getScene() == 100 && m_iTitleSelect == 0 && m_iTitleMenuSelect[0] == 0 && m_bOptionFlag == false && !m_bOptionService) {
			String ShowBaiduDuoku = YgOnlineConfig.getInstance().getOnlineConfigInfo(aGlobal.getInstance().getContext(), "ShowBaiduDuoku");
			ConfigUtil.getInstance();
			String isDuoku = ConfigUtil.getBasicConfigValue("showBaiduExitGame");
			String publishChannelName = Drateno4GameBasic.getInstance().getPublishChannelName(aGlobal.getInstance().getContext());
			
			// There are three exit routes. When the online switch reads on and the local config
			// reads true, the attach utility's exit runs. Four carrier channel names use the SDK
			// exit dialog, whose listener finishes the activity only when canExit is true.
			// Otherwise one frame is drawn and popup 12 is raised for the popup code to handle.
			if ("on".equals(ShowBaiduDuoku) && "true".equals(isDuoku)) {
				Drateno4AttachUtils.exitGame(((Activity)aGlobal.getInstance().getContext()));
			} else if ("cmcc".equals(publishChannelName) || "cmmm".equals(publishChannelName) || 
					"unicom3".equals(publishChannelName) || "telecom3".equals(publishChannelName)) { 
				// carrier channels use the SDK's own exit dialog
				Drateno4GameBasic.getInstance().exitGame(((Activity)aGlobal.getInstance().getContext()), new Drateno4GameBasic.Drateno4GameExitListener() {
					
					@Override
					public void onGameExit(boolean canExit) {
						if (canExit) {
							finish();
						}
					}
				});
			} else {
				onDraw();
				m_bPopUpFlag = true;
				m_iPopUpType = 12;
			}
			return false;
		}
		// Touching the top 200 px while isDebug is set and no options panel is open shows an HTML
		// page of buttons. Each button calls a numbered debug hook, and the numbers skip from 28
		// to 47.
		if ((m_iTitleMenuSelect[0] == 1 && !isShowEventpic || m_iTitleMenuSelect[0] == 0) && isDebug && m_bOptionFlag == false && isTouch() && SquareCollision(0, 0, getWidth(), 200)) {
			aUtilityBase.getInstance().showHtml(
				"<input type='button' onClick='ponos.debug(0)' value='第一章清关'><br>" +
				"<br><input type='button' onClick='ponos.debug(1)' value='第二章清关'>" +
				"<br><br><input type='button' onClick='ponos.debug(2)' value='第三章清关'>" +
				"<br><br><input type='button' onClick='ponos.debug(3)' value='第一章的福冈县清关'>" +
				"<br><br><input type='button' onClick='ponos.debug(4)' value='ネコカン 9,999個'>" +
				"<br><br><input type='button' onClick='ponos.debug(5)' value='経験値 99,999,999'>" + 
				"<br><br><input type='button' onClick='ponos.debug(6)' value='强制进行通信'>" +
				"<br><br><input type='button' onClick='ponos.debug(7)' value='印章30個'>" +
				"<br><br><input type='button' onClick='ponos.debug(8)' value='宝1MAX'>" +
				"<br><br><input type='button' onClick='ponos.debug(9)' value='宝2MAX'>" +
				"<br><br><input type='button' onClick='ponos.debug(10)' value='宝3MAX'>" +
				"<br><br><input type='button' onClick='ponos.debug(11)' value='宝1消去'>" +
				"<br><br><input type='button' onClick='ponos.debug(12)' value='宝2消去'>" +
				"<br><br><input type='button' onClick='ponos.debug(13)' value='宝3消去'>" +
				"<br><br><input type='button' onClick='ponos.debug(14)' value='ケリ姫消去'>" +
				"<br><br><input type='button' onClick='ponos.debug(15)' value='もねこゲット'>" +
				"<br><br><input type='button' onClick='ponos.debug(16)' value='ケリ姫ゲット'>" +
				"<br><br><input type='button' onClick='ponos.debug(17)' value='ネコ姫ゲット'>" +
				"<br><br><input type='button' onClick='ponos.debug(18)' value='ネコカプセルゲット'>" +
				"<br><br><input type='button' onClick='ponos.debug(19)' value='ネコマスクゲット'>" +
				"<br><br><input type='button' onClick='ponos.debug(20)' value='特殊キャラゲット（ネコリンリンはのぞく）'>" +
				"<br><br><input type='button' onClick='ponos.debug(21)' value='レベルマックス（不具合があるかも…）'>" +
				"<br><br><input type='button' onClick='ponos.debug(22)' value='ノーマルチケット\u3000+1枚'>" +
				"<br><br><input type='button' onClick='ponos.debug(23)' value='レアチケット +1枚'>" +
				"<br><br><input type='button' onClick='ponos.debug(24)' value='敵キャラ図鑑すべてキャラが出現'>" +
				"<br><br><input type='button' onClick='ponos.debug(25)' value='レジェンドステージ解放'>" +
				"<br><br><input type='button' onClick='ponos.debug(26)' value='アイテムマックス'>" +
				"<br><br><input type='button' onClick='ponos.debug(27)' value='ノーマルチケット\u3000+100枚'>" +
				"<br><br><input type='button' onClick='ponos.debug(28)' value='レアチケット +100枚'>" +
				"<br><br><input type='button' onClick='ponos.debug(47)' value='第1章をクリア手前'>" +
				"<br><br><input type='button' onClick='ponos.debug(48)' value='第2章をクリア手前'>" +
				"<br><br><input type='button' onClick='ponos.debug(49)' value='第3章をクリア手前'>" +
				"<br><br><input type='button' onClick='ponos.debug(50)' value='第1章を大分県クリア手前'>" +
				"<br><br><input type='button' onClick='ponos.debug(51)' value='第1章を福岡県クリア手前'>" +
				"<br><br><input type='button' onClick='ponos.debug(52)' value='第3章を沖縄県クリア手前'>" +
				"<br><br><input type='button' onClick='ponos.debug(53)' value='一章 香川県クリア手前'>" +
				"<br><br><input type='button' onClick='ponos.debug(54)' value='一章 新潟県クリア手前'>" +
				"<br><br><input type='button' onClick='ponos.debug(55)' value='一章を沖縄県クリア手前'>" +
				"<br><br><input type='button' onClick='ponos.debug(56)' value='二章を沖縄県クリア手前'>" +
				"<br><br><input type='button' onClick='ponos.debug(57)' value='レジェンド テンガロン山クリア手前'>" +
				"<br><br><input type='button' onClick='ponos.debug(58)' value='レジェンド うろたえる岩クリア手前'>" +
				"<br><br><input type='button' onClick='ponos.debug(59)' value='レジェンド エンガワの森クリア手前'>" +
				"<br><br><input type='button' onClick='ponos.debug(60)' value='レアチケット\u30009999'>" +
				"<br><br>"
				, null
			);
		}
		// Screen input is read only while the logo, slide, settle and sequence animations (flags 0
		// to 4) and the fade are all idle, so a tap cannot start a second transition partway
		// through one.
		if (m_bOptionFlag == false) {
			if (m_bFlag[0] == false && m_bFlag[1] == false && m_bFlag[2] == false
					&& m_bFlag[3] == false && m_bFlag[4] == false
					&& m_bFadeFlag == false
			) {
				if (m_iTitleMenuSelect[0] == 0) {
					// The m_drateno slots are one-shot requests that button releases set and a
					// later pass through this block consumes. Each slot is cleared in the same
					// step that performs its action, so the action runs once per press.
					if (m_drateno[1] >= 1) {
						m_drateno[1]++;
						m_drateno[1] = 0;
						Drateno4GameCommunity.getInstance().showMoreGamesPage(((Activity)aGlobal.getInstance().getContext()));
					}
					
					if (m_drateno[4] >= 1) {
						m_drateno[4]++;
						m_drateno[4] = 0;
						m_bOptionService = true;
					}
					
					if (m_drateno[3] >= 1) {
						m_drateno[3]++;
						m_drateno[3] = 0;
						
						Drateno4GameBasic.getInstance().exitGame(((Activity)aGlobal.getInstance().getContext()), new Drateno4GameBasic.Drateno4GameExitListener() {
							
							@Override
							public void onGameExit(boolean canExit) {
								if (canExit) finish();
								
							}
						});
					}
					
					// A nonzero m_iBAC slot means a press animation is running. It advances one
					// frame per update, and the action fires once the slot passes the last index
					// of m_iButtonAnimation. The slot then resets to 0, which keeps TitleDraw's
					// m_iButtonAnimation[m_iBAC[n]] lookup in range. Because of the else-if chain,
					// only one of slots 0 and 1 advances per frame.
					if (m_iBAC[0] >= 1) {
						m_iBAC[0]++;
						if (m_iBAC[0] > arraySize(m_iButtonAnimation) - 1) {
							m_iStageLv = 0;
							
							m_iBAC[0] = 0;
							m_iSpeed[0] = 0;
							// Result of the start button. With the first course at 48 or more, it
							// slides to the carousel; m_iCount[9] 0 selects the leftward slide.
							// Otherwise it fades straight into level 0 at that level's saved
							// location and records 0 as the last level played.
							if(m_iStageCourseSave[0] >= 48) {
								m_bFlag[1] = true;
								m_iCount[9] = 0;
							} else {
								if (m_iStageLv < 3) {
									m_iStageSelect = m_iStagePresentLocationSave[m_iStageLv];	
								} else {
									m_iStageSelect = 0;	
								}
								m_bFadeFlag = true;
								m_iFadeType = 0;
								m_iStageSelectLastSave = m_iStageLv;
							}
						}
					} else if (m_iBAC[1] >= 1) {
						m_iBAC[1]++;
						if (m_iBAC[1] > arraySize(m_iButtonAnimation) - 1) {
							m_iBAC[1] = 0;
							m_bOptionFlag = true;
							if (m_iFirstSave >= 1) {
								aAd.getInstance().hide();
							}
							aSound.getInstance().setBGMVolume(50);
						}
					} else if (m_iBAC[6] < 1) {
						// Hover feedback. While a finger rests on the start button, cue 10 plays
						// once, and the slot-0 flag blocks repeats until the finger leaves and the
						// flag clears. An open service panel blocks the start button here, as it
						// does in the release test below.
						if (isTouch() && SquareCollision(m_iPushButton[0][0], m_iPushButton[0][1], m_iPushButton[0][2], m_iPushButton[0][3]) 
								&& !m_bOptionService) {
							if(m_bSndPushFlag[0] == false) {
								aSound.getInstance().play(10);
								m_bSndPushFlag[0] = true;
								
								// report the first press of the start button once
								Context context =  aGlobal.getInstance().getContext();
								Context context2 = aGlobal.getInstance().getContext();
								SharedPreferences mySharedPreferences = context.getSharedPreferences("umengStateSave",
										context2.MODE_PRIVATE); 
								SharedPreferences.Editor editor = mySharedPreferences.edit();
								
								// FIRST_PLAY is stored as 1 after the analytics event is sent.
								// Later presses read 1 and skip the event, while the editor is
								// still committed each time.
								if(mySharedPreferences.getInt("FIRST_PLAY", 0) == 0){
									Drateno4GameAnalytics.onEvent(aGlobal.getInstance().getContext(), "FIRST_PLAY");
									editor.putInt("FIRST_PLAY", 1);
								}
								editor.commit();
							}
						} else {
							m_bSndPushFlag[0] = false;
						}
						if (isTouch() && SquareCollision(m_iPushButton[1][0], m_iPushButton[1][1], m_iPushButton[1][2], m_iPushButton[1][3])
						) {
							if(m_bSndPushFlag[1] == false) {
								aSound.getInstance().play(10);
								m_bSndPushFlag[1] = true;
							}
						} else {
							m_bSndPushFlag[1] = false;
						}
												
						// A corner-button release only queues a request in m_drateno, and only
						// when the channel allows that button and the slot is still free. The
						// m_drateno[1] < 1 test applies to all three channel names; the extra
						// isShowExitAds_4399 test applies only to the third.
						if (isTouchUp() && SquareCollision(m_Yodo1Button[0][0], m_Yodo1Button[0][1], m_Yodo1Button[0][2], m_Yodo1Button[0][3])) {

							if ((this.publishChannelName.equals("telecom3") || this.publishChannelName.equals("cmcc") || (this.publishChannelName.equals("4399")) && isShowExitAds_4399 ) && m_drateno[1] < 1) {
								m_drateno[1]++;
								aSound.getInstance().play(10);
							} 
						} 
						if (isTouchUp() && SquareCollision(m_Yodo1Button[1][0], m_Yodo1Button[1][1], m_Yodo1Button[1][2], m_Yodo1Button[1][3])) {
						} 
						if (isTouchUp() && SquareCollision(m_Yodo1Button[2][0], m_Yodo1Button[2][1], m_Yodo1Button[2][2], m_Yodo1Button[2][3])) {
							if (this.publishChannelName.equals("cmcc") && m_drateno[3] < 1) {
								m_drateno[3]++;
								aSound.getInstance().play(10);
							} 
						} 
						
						if (m_iStageCourseSave[0] >= 7) {
							if (isTouch() && SquareCollision(m_iPushButton[6][0], m_iPushButton[6][1], m_iPushButton[6][2], m_iPushButton[6][3])) {
							} else {
								m_bSndPushFlag[6] = false;
							}
						} else {
							if (isTouchUp() && SquareCollision(m_Yodo1Button[0][0], m_Yodo1Button[0][1], m_Yodo1Button[0][2], m_Yodo1Button[0][3])
									&& (this.publishChannelName.equals("telecom3") || this.publishChannelName.equals("cmcc"))) {
							
								aSound.getInstance().play(11);
							} else if (isTouchUp() && SquareCollision(m_Yodo1Button[1][0], m_Yodo1Button[1][1], m_Yodo1Button[1][2], m_Yodo1Button[1][3])) {

							} else if (isTouchUp() && SquareCollision(m_Yodo1Button[2][0], m_Yodo1Button[2][1], m_Yodo1Button[2][2], m_Yodo1Button[2][3])
									&& this.publishChannelName.equals("cmcc")) {
									
								aSound.getInstance().play(11);
							}
						}
						
						// Release actions are tested in priority order, so one release starts at
						// most one animation. While the service panel is open, a release on option
						// rectangle 9 or the back key closes the panel instead.
						if (isTouchUp() && SquareCollision(m_iPushButton[0][0], m_iPushButton[0][1], m_iPushButton[0][2], m_iPushButton[0][3])
								&& !m_bOptionService) {
							m_iBAC[0]++;
							aSound.getInstance().play(11);
						} else if (isTouchUp() && SquareCollision(m_iPushButton[1][0], m_iPushButton[1][1], m_iPushButton[1][2], m_iPushButton[1][3])) {
							m_iBAC[1]++;
							aSound.getInstance().play(11);
						} else if (isTouchUp() && SquareCollision(m_iPushButton[6][0], m_iPushButton[6][1], m_iPushButton[6][2], m_iPushButton[6][3])
								) {
							
						} else if(m_bOptionService){
							if (isTouchUp() && SquareCollision(m_iOPushButton[9][0], m_iOPushButton[9][1], m_iOPushButton[9][2], m_iOPushButton[9][3])) {
								aSound.getInstance().play(11);
	
								m_bOptionService = false;
							} else if(this.isBackKeyPressed()){
								m_bOptionService = false;
							}
						}
					}
				} else if (m_iTitleMenuSelect[0] == 1 && !isShowEventpic) {
					m_iX[2] += m_iSpeed[0];
					// Speed is an int, so the 0.9 decay truncates: 20 becomes 18, 16, 14, 12, 10,
					// 9, 8, 7. After that, the release branch below zeroes anything between -8 and
					// 8.
					m_iSpeed[0] *= 0.9;
	
					// Clamp example with offset 2 and m_iPageValue[1] 2: m_iX[2] stays between
					// -(200 + 400 + 100 - 20) = -680 and 100 - 400 - 20 = -320. Hitting either
					// bound also stops the speed.
					if (m_iX[2] > m_iIntervalX / 2 - m_iIntervalX * m_iPageValue[0] - 20) {
						m_iX[2] = m_iIntervalX / 2 - m_iIntervalX * m_iPageValue[0] - 20;
						m_iX[3] = m_iIntervalX * 100;
						m_iSpeed[0] = 0;
					} else if (m_iX[2] < -(m_iIntervalX*(m_iPageValue[0]-1) + m_iIntervalX*m_iPageValue[1] + m_iIntervalX/2 - 20)) {
						m_iX[2] = -(m_iIntervalX*(m_iPageValue[0]-1) + m_iIntervalX*m_iPageValue[1] + m_iIntervalX/2 - 20);	
						m_iSpeed[0] = 0;
						m_iX[3] = m_iIntervalX * 100;
					}
	
					// While touching, and while no tap animation in slot 3 or 5 runs, the finger's
					// per-frame movement becomes the speed. This starts only after one frame moves
					// 10 px or more. m_bCorrection then stays set until release, so slower
					// movement keeps dragging. m_bFlag[9] records that a drag moved the carousel,
					// which makes the tap code ignore that release.
					if (m_iBAC[3] == 0 && m_iBAC[5] == 0 && isTouch()) {
						// drag scrolling starts once the finger moves far enough
						if (getTouchX() - getTouchPreviousX() > -10 && getTouchX() - getTouchPreviousX() < 10 && !m_bCorrection) {
							m_iSpeed[0] = 0;
						} else {
							m_bCorrection = true;
						}
						if (m_bCorrection) {
							m_iSpeed[0] = getTouchX() - getTouchPreviousX();
							if (m_iSpeed[0] != 0 && !m_bFlag[9]) {
								m_bFlag[9] = true;
							}
						}
					} else {
						m_bCorrection = false;
						// After release, once speed falls inside -8..8 it is zeroed and the
						// position eases to the nearest page. Each frame moves about a quarter of
						// the remaining offset. When that step rounds to 0, the position is set to
						// an exact multiple of 200.
						if ((m_iSpeed[0] >= 0 && m_iSpeed[0] < 8) || (m_iSpeed[0] > -8 && m_iSpeed[0] <= 0)) {
							m_iSpeed[0] = 0;
							
							// snap to the nearest page
							if(m_iX[2]%m_iIntervalX != 0) {

								// Java's % keeps the sign of the dividend, and the unary minus
								// applies before %, so this is the distance past the last 200-px
								// boundary. At -460 the distance is 60, below 100, so the else
								// branch moves by -((-60-4)/4) = +16 to -444, toward -400. At -560
								// it is 160, so this branch moves by (-160+200+4)/4 = 11 to -571,
								// toward -600.
								if (-m_iX[2]%m_iIntervalX >= m_iIntervalX/2) {
									m_iX[2] = m_iX[2]-((m_iX[2]%m_iIntervalX+m_iIntervalX+4)/4);
									if((m_iX[2]%m_iIntervalX+m_iIntervalX+4)/4 == 0) {
										m_iX[2] = (m_iX[2]/m_iIntervalX-1)*m_iIntervalX;
									}
								} else {
									m_iX[2] = m_iX[2]-((m_iX[2]%m_iIntervalX-4)/4);
									if((m_iX[2]%m_iIntervalX-4)/4 == 0) {
										m_iX[2] = (m_iX[2]/m_iIntervalX)*m_iIntervalX;
									}
								}
							}
							
						}
						// m_bFlag[9] survives the release frame, so the tap code below still sees
						// it and ignores that release. It is cleared on the next frame without a
						// touch-up.
						if (!isTouchUp()) {
							m_bFlag[9] = false;
						}

					}

					// A tick plays when the index read from the position differs from the stored
					// one. m_iTitleMenuSelect[1] is -(m_iX[2]/200), which truncates toward zero.
					// m_iTitleMenuSelect[2] is (20000 + m_iX[2])/200, which has a positive
					// numerator; at -460 they read 2 and 97. A page that has settled exactly plays
					// one tick, gated by slot 6.
					if (m_iSpeed[0] < 0) {
						if (m_iTitleMenuSelect[1] != -(m_iX[2] / m_iIntervalX)) {
							aSound.getInstance().play(10);
						}
						
						m_bSndPushFlag[6] = false;
					} else if (m_iSpeed[0] > 0) {
						if (m_iTitleMenuSelect[2] != (m_iIntervalX * 100 + m_iX[2]) / m_iIntervalX) {
							aSound.getInstance().play(10);
						}
						
						m_bSndPushFlag[6] = false;
					} else if (m_iX[2]%m_iIntervalX == 0 && m_iSpeed[0] == 0) {
						if (!m_bSndPushFlag[6]) {
							aSound.getInstance().play(10);
							m_bSndPushFlag[6] = true;
						}
					}

					// Both indexes are refreshed after the sound checks, so those checks compared
					// against the previous frame's values.
					if (m_iTitleMenuSelect[1] != -(m_iX[2] / m_iIntervalX)) {
						m_iTitleMenuSelect[1] = -(m_iX[2] / m_iIntervalX);
					}
					if (m_iTitleMenuSelect[2] != (m_iIntervalX * 100 + m_iX[2]) / m_iIntervalX) {
						m_iTitleMenuSelect[2] = (m_iIntervalX * 100 + m_iX[2]) / m_iIntervalX;
					}
					
					// m_iTitleMenuSelect[3] is the page nearest the centre, relative to the
					// offset; once past the halfway point it counts the next page. With offset 2,
					// -460 gives 2 - 2 = 0 and -520 gives 2 + 1 - 2 = 1.
					if (-m_iX[2]%m_iIntervalX >= m_iIntervalX/2) {
						if (m_iTitleMenuSelect[1]+1 - m_iPageValue[0] != m_iTitleMenuSelect[3]) {
							m_iTitleMenuSelect[3] = (m_iTitleMenuSelect[1]+1 - m_iPageValue[0]);
						}
					} else {
						if (m_iTitleMenuSelect[1] - m_iPageValue[0] != m_iTitleMenuSelect[3]) {
							m_iTitleMenuSelect[3] = (m_iTitleMenuSelect[1] - m_iPageValue[0]);
						}
					}
	
					// While a drag is marked, including the frame it is released, taps are ignored
					// and running tap animations pause.
					if (!m_bFlag[9]) {
						if (m_iBAC[3] >= 1) {
							m_iBAC[3]++;
							if (m_iBAC[3] > arraySize(m_iButtonAnimation) - 1) {
								m_iBAC[3] = 0;
								
								// isGoTo1 is set when a version-check go-ahead or a finished
								// download started this animation. It forces relative page 0,
								// whichever page is now centred.
								if(isGoTo1 == true) {
									isGoTo1 = false;
									m_iTitleMenuSelect[3] = 0;
								}
								
								// Pages up to m_iBreakUp[0] fade into the level that
								// m_iTitleMenuNumber maps the page to. Levels below 3 resume at
								// their saved location, and others start at 0. Levels 0 and 3, and
								// any level whose course already reached 48, fade with type 0; the
								// rest fade with type 1 and set m_bGiftFlag. Pages beyond
								// m_iBreakUp[0] stop the music, play cue 7 and start the
								// m_bFlag[3] sequence.
								if (m_iTitleMenuSelect[3] <=  m_iBreakUp[0]) {
									m_bFadeFlag = true;
									m_iStageLv = m_iTitleMenuNumber[m_iTitleMenuSelect[3]];
									if (m_iStageLv < 3) {
										m_iStageSelect = m_iStagePresentLocationSave[m_iStageLv];	
									} else {
										m_iStageSelect = 0;
									}
									
									if(m_iStageLv != 0 && m_iStageLv != 3) {
										if(m_iStageCourseSave[m_iStageLv] >= 48) {
											m_iFadeType = 0;
										} else {
											m_iFadeType = 1;
											m_bGiftFlag = true;
										}
									} else {
										m_iFadeType = 0;
									}
								} else if (m_iTitleMenuSelect[3] - m_iBreakUp[0] >= 1) {
									aSound.getInstance().stop(-1);
									aSound.getInstance().play(7);
									m_bFlag[3] = true;
								}
							}
		
						} else if (m_iBAC[5] >= 1) {
							m_iBAC[5]++;
							if (m_iBAC[5] > arraySize(m_iButtonAnimation) - 1) {
								m_iBAC[5] = 0;
								m_iFadeType = 0;
								
								
								m_bFlag[1] = true;
								m_iCount[9] = 1;
							}
						} else if (m_iBAC[4] >= 1) {
							m_iBAC[4]++;
							if (m_iBAC[4] > arraySize(m_iButtonAnimation) - 1) {
								m_iBAC[4] = 0;
							}
						} else if (m_iBAC[7] >= 1) {
							m_iBAC[7]++;
							if (m_iBAC[7] > arraySize(m_iButtonAnimation) - 1) {
								m_iBAC[7] = 0;
								m_iOPType = 1;
								m_bFadeFlag = true;
								m_iStageLv = m_iTitleMenuNumber[m_iTitleMenuSelect[3]];
								if (m_iStageLv < 3) {
									m_iStageSelect = m_iStagePresentLocationSave[m_iStageLv];	
								} else {
									m_iStageSelect = 0;
								}
								
								if(m_iStageLv != 0 && m_iStageLv != 3) {
									if(m_iStageCourseSave[m_iStageLv] >= 48) {
										m_iFadeType = 0;
									} else {
										m_iFadeType = 1;
										m_bGiftFlag = true;
									}
								} else {
									m_iFadeType = 0;
								}
							}
						} else {
							// Sound feedback for the centred page, whose 328 by 263 area is the
							// selected page size, and for the slot-5 button. Page taps count only
							// once the carousel sits exactly on a page with zero speed.
							if (m_iX[2]%m_iIntervalX == 0 && m_iSpeed[0] == 0 && isTouchUp() && SquareCollision(getWidth()/2 - 164, 257, 328, 263)
								) {
								if (!m_bSndPushFlag[3]) {
									aSound.getInstance().play(10);
									m_bSndPushFlag[3] = true;
								}
							} else {
								
								m_bSndPushFlag[3] = false;
							}
							
							if (isTouch() && SquareCollision(m_iPushButton[5][0], m_iPushButton[5][1], m_iPushButton[5][2], m_iPushButton[5][3])
									) {
								if (!m_bSndPushFlag[5]) {
									aSound.getInstance().play(10);
									m_bSndPushFlag[5] = true;
								}
							} else {
								m_bSndPushFlag[5] = false;
							}
							
							// On a page past m_iBreakUp[0], a release on the 68-px area at its
							// lower right starts slot 4, whose animation plays and then resets
							// without further action.
							if (m_iTitleMenuSelect[3] - m_iBreakUp[0] >= 1 && m_iX[2]%m_iIntervalX == 0 && m_iSpeed[0] == 0 && isTouchUp() && SquareCollision(getWidth()/2 - 164 + 271-40, 428, 68, 68)
								) {
								m_iBAC[4]++;
							}
							/*
							 * 宝ボタンクリックの箇所
							 * */
							if (m_iTitleMenuSelect[3] <= m_iBreakUp[0] && m_iROPSave >= 1 && m_iTitleMenuNumber[m_iTitleMenuSelect[3]] == 3 && m_iX[2]%m_iIntervalX == 0 && m_iSpeed[0] == 0 && isTouchUp() && SquareCollision(getWidth()/2 - 164 + 271-40 + 38 - (44), 450, 88, 88)
									) {
								m_iBAC[7]++;
								aSound.getInstance().play(11);
							}
							
							// A centre tap is accepted only when neither small-button animation
							// started this frame. Relative page 0 queues m_drateno[5], which leads
							// to CheckVersion below rather than to a press animation; other pages
							// start slot 3. The back key does what the slot-5 button does, but
							// skips its animation.
							if (m_iBAC[4] == 0 && m_iBAC[7] == 0) {
								if (m_iX[2]%m_iIntervalX == 0 && m_iSpeed[0] == 0 && isTouchUp() && SquareCollision(getWidth()/2 - 164, 257, 328, 263)
									) {
									if (m_iTitleMenuSelect[3] == 0) {
										m_drateno[5]++;
										aSound.getInstance().play(11);
									} else {
										m_iBAC[3]++;
										aSound.getInstance().play(11);
									}
								} else if (isTouchUp() && SquareCollision(m_iPushButton[5][0], m_iPushButton[5][1], m_iPushButton[5][2], m_iPushButton[5][3])
										) {
									m_iBAC[5]++;
									aSound.getInstance().play(11);
								} else if (this.isBackKeyPressed()) {
									m_iBAC[5] = 0;
									m_iFadeType = 0;
									
									
									m_bFlag[1] = true;
									m_iCount[9] = 1;
								}
							}
						}
					}
				} else if (isShowEventpic) {
					if (isTouchUp() && SquareCollision(m_Yodo1Button[3][0], m_Yodo1Button[3][1], m_Yodo1Button[3][2], m_Yodo1Button[3][3])) {
						if (m_drateno[6] < 1) {
							m_drateno[6]++;
							aSound.getInstance().play(10);
						} 
					} else if (isTouchUp() && SquareCollision(m_Yodo1Button[4][0], m_Yodo1Button[4][1], m_Yodo1Button[4][2], m_Yodo1Button[4][3])) {
						if (m_drateno[5] < 1) {
							m_drateno[5]++;
							aSound.getInstance().play(10);
						}
					}
	
					if (m_drateno[6] >= 1) {
						m_drateno[6] = 0;
						isShowEventpic = false;
					}
				}
				
				// BCS_EVENT_PRESS_TITLE is reported and stored the same way as FIRST_PLAY. The
				// request is cleared before CheckVersion runs, so one press triggers one check.
				if (m_drateno[5] >= 1) {
					Context context =  aGlobal.getInstance().getContext();
					Context context2 = aGlobal.getInstance().getContext();
					SharedPreferences mySharedPreferences = context.getSharedPreferences("umengStateSave",
							context2.MODE_PRIVATE); 
					SharedPreferences.Editor editor = mySharedPreferences.edit();
					
					if(mySharedPreferences.getInt("BCS_EVENT_PRESS_TITLE", 0) == 0){
						Drateno4GameAnalytics.onEvent(aGlobal.getInstance().getContext(), "BCS_EVENT_PRESS_TITLE");
						editor.putInt("BCS_EVENT_PRESS_TITLE", 1);
						editor.commit();
					}
					m_drateno[5] = 0;
					
					CheckVersion();
				}
			}
	
			// Screen slide, which runs even while input is blocked. The band alpha m_iCount[1]
			// falls by 8 a frame and is floored at 0. m_iCount[4] counts frames: the first three
			// set m_iX[0] to 10, 25 and 30. After that, m_iX[0] moves by m_iX[1] while m_iX[1]
			// becomes 2*m_iX[1]+1 (0, 1, 3, 7, 15, ...). With a width of 960 the slide ends when
			// m_iX[1] reaches 2120 or more, that is at 4095.
			if (m_bFlag[1] == true) {
				m_iCount[1] -= 8;
				
				// m_iCount[9] 0 slides the screen left, because m_iX[0] falls; 1 slides it right
				// from negative values. Both end by toggling m_iTitleMenuSelect[0] and parking
				// m_iX[0] off the opposite edge, from where m_bFlag[2] eases it back to 0.
				if (m_iCount[9] == 0) {
					if (m_iCount[1] <= 0) {
						m_iCount[1] = 0;
					}
					m_iCount[4]++;
					if (m_iCount[4] == 1) {
						m_iX[0] = 10;
					} else if (m_iCount[4] == 2) {
						m_iX[0] = 25;
					} else if (m_iCount[4] == 3) {
						m_iX[0] = 30;
					} else if (m_iCount[4] >= 1) {
						m_iX[0] -= m_iX[1];
						m_iX[1] += m_iX[1] + 1;

						if (m_iX[1] >= getWidth() + getWidth() + 200) {
							m_iX[0] = getWidth() + getWidth() + 200;
							m_iX[1] = 0;
							if (m_iTitleMenuSelect[0] == 0) {
								m_iTitleMenuSelect[0] = 1;
							} else if (m_iTitleMenuSelect[0] == 1) {
								m_iTitleMenuSelect[0] = 0;
							}
							
							m_iCount[4] = 0;
							
							m_bFlag[2] = true;
							m_bFlag[1] = false;
							
							m_iCount[1] = 0;
							
							// On arrival the carousel is rebuilt with offset 2 and page counts
							// recomputed as in Titleinit. The page of the last level played is
							// then centred: levels 0 to 2 map to relative pages 1 to 3, and level
							// 3 maps to page 0. For example, a last level of 1 gives m_iX[2] =
							// -(400 + 400) = -800, relative page 2, and m_iTitleMenuSelect[1] = 4.
							// Slot 6 is set so that arriving plays no settle tick.
							for (int i = 0; i < arraySize(m_iSelectIcon); i++) {
								for (int j = 0; j < arraySize(m_iSelectIcon[i]); j++) {
									if (j == 0) {
										m_iSelectIcon[i][j] = 229;
									} else if (j == 1) {
										m_iSelectIcon[i][j] = 184;
									}
								}
							}
							for (int i = 0; i < arraySize(m_iPageValue); i++) {
								m_iPageValue[i] = 0;
							}
							m_iPageValue[0] = 2;
							if (m_iStageCourseSave[0] >= 48) {
								m_iPageValue[1] = m_iModePlusSave+3;
								m_iBreakUp[0] = m_iModePlusSave+1;
							} else if (m_iStageCourseSave[0] >= 7) {
								m_iPageValue[1] = 2;
								m_iBreakUp[0] = 1;
							} else {
								m_iPageValue[1] = 1;
							}
							if (isOpenActivity == false) {
								m_iPageValue[1]--;
								m_iBreakUp[0]--;
							}
							
							m_iSelectIcon[0][0] = 328;
							m_iSelectIcon[0][1] = 263;
							m_iIntervalX = 200;
							
							m_iTitleMenuSelect[3] = 0;
							
							if (m_iStageSelectLastSave == 0 || m_iStageSelectLastSave == 1 || m_iStageSelectLastSave == 2) {
								m_iX[2] = -(m_iIntervalX*m_iPageValue[0]+m_iIntervalX*(m_iStageSelectLastSave+1));
								m_iTitleMenuSelect[3] = m_iStageSelectLastSave + 1;
							} else if(m_iStageSelectLastSave == 3) {
								m_iX[2] = -(m_iIntervalX*m_iPageValue[0]);
								m_iTitleMenuSelect[3] = 0;
							}
							m_iX[3] = m_iIntervalX * 100;
							
							if (m_iStageSelectLastSave == 0 || m_iStageSelectLastSave == 1 || m_iStageSelectLastSave == 2) {
								m_iTitleMenuSelect[1] = m_iPageValue[0]+m_iStageSelectLastSave+1;
							} else if(m_iStageSelectLastSave == 3) {
								m_iTitleMenuSelect[1] = m_iPageValue[0];
							}
							m_iTitleMenuSelect[2] = m_iIntervalX * 100 + m_iX[0] / m_iIntervalX;
							
							m_bSndPushFlag[6] = true;
						}
					}
				} else if (m_iCount[9] == 1) {
					// Rightward counterpart of the slide above. The offsets are negated, and the
					// screen ends parked at -width-200.
					if (m_iCount[1] <= 0) {
						m_iCount[1] = 0;
					}
					m_iCount[4]++;
					if (m_iCount[4] == 1) {
						m_iX[0] = -10;
					} else if (m_iCount[4] == 2) {
						m_iX[0] = -25;
					} else if (m_iCount[4] == 3) {
						m_iX[0] = -30;
					} else if (m_iCount[4] >= 1) {
						m_iX[0] += m_iX[1];
						m_iX[1] += m_iX[1] + 1;

						if (m_iX[1] >= getWidth() + getWidth() + 200) {
							m_iX[0] = -getWidth() - 200;
							m_iX[1] = 0;
							if (m_iTitleMenuSelect[0] == 0) {
								m_iTitleMenuSelect[0] = 1;
							} else if (m_iTitleMenuSelect[0] == 1) {
								m_iTitleMenuSelect[0] = 0;
							}
							
							m_iCount[4] = 0;
							
							m_bFlag[2] = true;
							m_bFlag[1] = false;
							
							m_iCount[1] = 0;
							
							for (int i = 0; i < arraySize(m_iSelectIcon); i++) {
								for (int j = 0; j < arraySize(m_iSelectIcon[i]); j++) {
									if (j == 0) {
										m_iSelectIcon[i][j] = 229;
									} else if (j == 1) {
										m_iSelectIcon[i][j] = 184;
									}
								}
							}
							for (int i = 0; i < arraySize(m_iPageValue); i++) {
								m_iPageValue[i] = 0;
							}
							m_iPageValue[0] = 2;
							if (m_iStageCourseSave[0] >= 48) {
								m_iPageValue[1] = m_iModePlusSave+3;
								m_iBreakUp[0] = m_iModePlusSave+1;
							} else if (m_iStageCourseSave[0] >= 7) {
								m_iPageValue[1] = 2;
								m_iBreakUp[0] = 1;
							} else {
								m_iPageValue[1] = 1;
							}
							if (isOpenActivity == false) {
								m_iPageValue[1]--;
								m_iBreakUp[0]--;
							}
							
							m_iSelectIcon[0][0] = 328;
							m_iSelectIcon[0][1] = 263;
							m_iIntervalX = 200;
							m_iTitleMenuSelect[3] = 0;
							
							if (m_iStageSelectLastSave == 0 || m_iStageSelectLastSave == 1 || m_iStageSelectLastSave == 2) {
								m_iX[2] = -(m_iIntervalX*m_iPageValue[0]+m_iIntervalX*(m_iStageSelectLastSave+1));
								m_iTitleMenuSelect[3] = m_iStageSelectLastSave + 1;
							} else if(m_iStageSelectLastSave == 3) {
								m_iX[2] = -(m_iIntervalX*m_iPageValue[0]);
								m_iTitleMenuSelect[3] = 0;
							}
							m_iX[2] = -(m_iIntervalX*m_iPageValue[0]+m_iIntervalX*m_iStageSelectLastSave);
							m_iX[3] = m_iIntervalX * 100;
							
							if (m_iStageSelectLastSave == 0 || m_iStageSelectLastSave == 1 || m_iStageSelectLastSave == 2) {
								m_iTitleMenuSelect[1] = m_iPageValue[0]+m_iStageSelectLastSave+1;
							} else if(m_iStageSelectLastSave == 3) {
								m_iTitleMenuSelect[1] = m_iPageValue[0];
							}
							m_iTitleMenuSelect[2] = m_iIntervalX * 100 + m_iX[0] / m_iIntervalX;
							
							m_bSndPushFlag[6] = true;
						}
					}
				}
			}

			// Eases m_iX[0] back to 0 after a slide. The int compound assignment truncates each
			// step: 2120, 1272, 763, 457, 274, ..., 4, 2, 1, 0. The flag clears once 1*0.6
			// truncates to 0, and the same happens from negative values.
			if (m_bFlag[2]) {
				m_iX[0] *= 0.6;

				if (m_iX[0] == 0) {
					m_bFlag[2] = false;
				}
			}

			// m_bFlag[3] sequence. m_iCount[7] steps through m_iCatAnimation1, then switches to
			// the second array (m_iCatFlag[0] 1) and sets m_bFlag[4]. Meanwhile m_iX[4], the
			// half-width of the band TitleDraw grows from the centre, doubles plus one each frame
			// (1, 3, 7, ...) until it is capped at the screen width.
			if (m_bFlag[3] == true) {					
				if (m_bFlag[4] == false && m_iCatFlag[0] == 0) {
					m_iCount[7]++;
					if (m_iCount[7] >= arraySize(m_iCatAnimation1)) {
						m_iCatFlag[0] = 1;
						m_iCount[7] = 0;
						m_bFlag[4] = true;
					}
				}
				
				m_iX[4] = m_iX[4] * 2 + 1;

				if (m_iX[4] >= getWidth()) {
					m_iX[4] = getWidth();
				}
			}

			// m_bFlag[4] waits 10 frames in m_iCount[8], then advances m_iCount[7] each frame. At
			// 60 it starts a type-1 fade into level 0. The images TitleDraw adds at counts 2, 6,
			// 10, 14 and 18 follow this same counter.
			if (m_bFlag[4] == true) {
				m_iCount[8]++;
				if (m_iCount[8] >= 10) {
					m_iCount[7]++;
					if (m_iCount[7] >= arraySize(m_iCatAnimation2)) {
						m_iCatFlag[0] = 2;
					}
					
					if (m_iCount[7] >= 60) {
						m_iStageLv = 0;
						m_bFadeFlag = true;
						m_iFadeType = 1;
					}
				}
			}

			// Logo intro. m_iCount[0] walks m_iTitleLogY one frame at a time and is clamped at the
			// last index so TitleDraw's lookup stays in range. After that, m_iX[0] shrinks to two
			// thirds each frame; from 1460 (width 960 plus 500) it goes 973, 648, ... The intro
			// ends when the value reaches 0.
			if (!m_bFadeFlag && m_bFlag[0] == true) {
				m_iCount[0]++;

				if (m_iCount[0] > arraySize(m_iTitleLogY)-1) {
					m_iCount[0] = arraySize(m_iTitleLogY)-1;

					m_iX[0] = m_iX[0] * 100 / 150;

					if (m_iX[0] <= 0) {
						m_bFlag[0] = false;
					}
				}
			}

			// Once no slide or intro is running, the band alpha climbs 4 a frame back to its cap
			// of 89.
			if (!m_bFlag[0] && !m_bFlag[1] && !m_bFlag[2]) {
				m_iCount[1] += 4;

				if (m_iCount[1] >= 89) {
					m_iCount[1] = 89;
				}
			}

			// size of each page icon grows toward the selected one
			for (int i = 0; i < arraySize(m_iSelectIcon); i++) {
				for (int j = 0; j < arraySize(m_iSelectIcon[i]); j++) {
					if (j == 0) {
						if (i == m_iTitleMenuSelect[1]) {
							// The selected page's size follows the scroll offset within the
							// current 200-px step. At -460 the offset is -60, so the page is 328 +
							// (-60*100/200)*99/100 = 328 - 29 = 299 wide, while the next page
							// grows to 229 + 29 = 258. All other pages stay 229 wide, and widths
							// are clamped to 229..328; heights use 79 and 184..263 the same way.
							m_iSelectIcon[i][j] = 328 + (m_iX[2]%m_iIntervalX)*100/m_iIntervalX*99/100;
							if (m_iX[2] > 0) {
								m_iSelectIcon[i][j] = 328 - (m_iX[2]%m_iIntervalX)*100/m_iIntervalX*99/100;
							}
						} else if (i == m_iTitleMenuSelect[1]+1) {
							m_iSelectIcon[i][j] = 229 - (m_iX[2]%m_iIntervalX)*100/m_iIntervalX*99/100;
						} else {
							m_iSelectIcon[i][j] = 229;
						}
						if (m_iSelectIcon[i][j] >= 328) {
							m_iSelectIcon[i][j] = 328;
						} else if (m_iSelectIcon[i][j] <= 229) {
							m_iSelectIcon[i][j] = 229;
						}
					} else if (j == 1) {
						if (i == m_iTitleMenuSelect[1]) {
							m_iSelectIcon[i][j] = 263 + (m_iX[2]%m_iIntervalX)*100/m_iIntervalX*79/100;
							if (m_iX[2] > 0) {
								m_iSelectIcon[i][j] = 263 - (m_iX[2]%m_iIntervalX)*100/m_iIntervalX*79/100;
							}
						} else if (i == m_iTitleMenuSelect[1]+1) {
							m_iSelectIcon[i][j] = 184 - (m_iX[2]%m_iIntervalX)*100/m_iIntervalX*79/100;
						} else {
							m_iSelectIcon[i][j] = 184;
						}
						if (m_iSelectIcon[i][j] >= 263) {
							m_iSelectIcon[i][j] = 263;
						} else if (m_iSelectIcon[i][j] <= 184) {
							m_iSelectIcon[i][j] = 184;
						}
					}
				}
			}

			// m_iCount[6] advances only while the options panel is closed; TitleDraw passes it to
			// aMath.sin to sway the page arrows.
			m_iCount[6]++;
		} else if (m_bOptionFlag == true && m_bFadeFlag == false) {
			// Slot 1 opens the external page only when the network is available; otherwise it
			// shows the localized network_unavailable alert.
			if (m_iOBAC[1] >= 1) {
				m_iOBAC[1]++;				
				if (m_iOBAC[1] > arraySize(m_iButtonAnimation) - 1) {
					m_iOBAC[1] = 0;
					if (!aUtilityBase.isNetworkAvailable()) {
						aUtilityBase.getInstance().showAlertView(aUtilityBase.localize("network_unavailable"));
					} else {
						aUtilityBase.getInstance().openURL(aString.format("https://www.facebook.com/examplestudio"));
					}
				}
			} else if (m_iOBAC[2] >= 1) {
				m_iOBAC[2]++;
				
				if (m_iOBAC[2] > arraySize(m_iButtonAnimation) - 1) {
					m_iOBAC[2] = 0;
				}
			} else if (m_iOBAC[3] >= 1) {
				// Slots 3 and 4 toggle music and sound-effect muting, and unmuting music also
				// resumes playback. save() is called after each toggle.
				m_iOBAC[3]++;
				if (m_iOBAC[3] > arraySize(m_iButtonAnimation) - 1) {
					m_iOBAC[3] = 0;
					
					if (!aSound.getInstance().isMuteBGM()) {
						aSound.getInstance().muteBGM(true);
					} else {
						aSound.getInstance().muteBGM(false);
						aSound.getInstance().resume();
					}
					
					save();
				}
			} else if (m_iOBAC[4] >= 1) {
				m_iOBAC[4]++;
				if (m_iOBAC[4] > arraySize(m_iButtonAnimation) - 1) {
					m_iOBAC[4] = 0;
					
					if (!aSound.getInstance().isMuteSE()) {
						aSound.getInstance().muteSE(true);
					} else {
						aSound.getInstance().muteSE(false);
					}
					
					save();
				}
			} else if (m_iOBAC[5] >= 1) {
				// Closing the panel undoes what opening it did: ads return when m_iFirstSave is at
				// least 1, and music goes from volume 50 back to 100.
				m_iOBAC[5]++;
				if (m_iOBAC[5] > arraySize(m_iButtonAnimation) - 1) {
					m_iOBAC[5] = 0;
					m_bOptionFlag = false;
					
					m_bOptionBackUpFlag = false;
					if (m_iFirstSave >= 1) {
						aAd.getInstance().show();
					}
					
					aSound.getInstance().setBGMVolume(100);
				}
			} else if (m_iOBAC[6] < 1) {
				// Slot 7 hands off to the network browser. It draws a frame first, sets
				// m_bNetworkFlag with browser_tag 2, hides ads and returns false at once, which
				// skips the frame counter at the end.
				if (m_iOBAC[7] >= 1) {
					m_iOBAC[7]++;
					if (m_iOBAC[7] > arraySize(m_iButtonAnimation) - 1) {
						m_iOBAC[7] = 0;
						onDraw();
						
						m_bNetworkFlag = true;
						browser_tag = 2;
						
						aAd.getInstance().hide();
						return false;
					}
				} else if (m_iOBAC[8] >= 1) {
					m_iOBAC[8]++;
					if (m_iOBAC[8] > arraySize(m_iButtonAnimation) - 1) {
						m_iOBAC[8] = 0;
						m_bOptionAbout = true;
					}
				} else if (m_iOBAC[9] >= 1) {
					m_iOBAC[9]++;
					if (m_iOBAC[9] > arraySize(m_iButtonAnimation) - 1) {
						m_iOBAC[9] = 0;
						m_bOptionAbout = false;
						m_bOptionFlag = true;
						
					}
				} else {
					// Hover flags for option buttons, skipping the slots handled separately. Slots
					// 13 to 16 come from m_iPushButton and are cleared when untouched; slot 14 is
					// always cleared. With the backup popup or the about page up, only popup slots
					// 10 and 11 are tracked.
					if (m_bOptionBackUpFlag == false && m_bOptionAbout == false && !m_bOptionService) {
						for (int i = 0; i < arraySize(m_iOPushButton); i++) {
							if (i == 0 || i == 1 || i == 2||i==5||i==9||i==10||i==11||i==13||i==14||i==15||i==16||i==12) {
								continue;
							}
						
							if (isTouch() && SquareCollision(m_iOPushButton[i][0], m_iOPushButton[i][1], m_iOPushButton[i][2], m_iOPushButton[i][3])
								) {
								if (m_bSndPushFlag[i] == false) {
									m_bSndPushFlag[i] = true;
								}
							} else {
								m_bSndPushFlag[i] = false;
							}		
						}
						
						if (!isTouch() || !SquareCollision(m_iPushButton[13][0], m_iPushButton[13][1], m_iPushButton[13][2], m_iPushButton[13][3])) {
							m_bSndPushFlag[13] = false;
						}
						
						m_bSndPushFlag[14] = false;
						
						if (!isTouch() || !SquareCollision(m_iPushButton[15][0], m_iPushButton[15][1], m_iPushButton[15][2], m_iPushButton[15][3])) {
							m_bSndPushFlag[15] = false;
						}
						
						if (!isTouch() || !SquareCollision(m_iPushButton[16][0], m_iPushButton[16][1], m_iPushButton[16][2], m_iPushButton[16][3])) {
							m_bSndPushFlag[16] = false;
						}
					} else {
						if (!isTouch() || !SquareCollision(m_iOPushButton[10][0], m_iOPushButton[10][1], m_iOPushButton[10][2], m_iOPushButton[10][3])) {
							m_bSndPushFlag[10] = false;
						}
						
						if (!isTouch() || !SquareCollision(m_iOPushButton[11][0], m_iOPushButton[11][1], m_iOPushButton[11][2], m_iOPushButton[11][3])) {
							m_bSndPushFlag[11] = false;
						}
					}
					
					// Slot 5 plays cue 10 once per touch, unless the about page is open.
					if (isTouch() && SquareCollision(m_iOPushButton[5][0], m_iOPushButton[5][1], m_iOPushButton[5][2], m_iOPushButton[5][3])
							&& !m_bOptionAbout) {
						if (m_bSndPushFlag[5] == false) {
							aSound.getInstance().play(10);
							m_bSndPushFlag[5] = true;
						}
					} else {
						m_bSndPushFlag[5] = false;
					}
					
					// Release handling in priority order when neither the backup popup nor the
					// about page is up. The back key here closes the panel without an animation,
					// showing ads and restoring volume as slot 5 does.
					if (m_bOptionBackUpFlag == false && m_bOptionAbout == false) {
						if (isTouchUp() && SquareCollision(m_iOPushButton[0][0], m_iOPushButton[0][1], m_iOPushButton[0][2], m_iOPushButton[0][3])) {
					    } else if (isTouchUp() && SquareCollision(m_iOPushButton[1][0], m_iOPushButton[1][1], m_iOPushButton[1][2], m_iOPushButton[1][3])) {
					    } else if (isTouchUp() && SquareCollision(m_iOPushButton[3][0], m_iOPushButton[3][1], m_iOPushButton[3][2], m_iOPushButton[3][3])) {
							m_iOBAC[3]++;
							aSound.getInstance().play(11);
					    } else if (isTouchUp() && SquareCollision(m_iOPushButton[4][0], m_iOPushButton[4][1], m_iOPushButton[4][2], m_iOPushButton[4][3])) {
					    	m_iOBAC[4]++;
					    } else if (isTouchUp() && SquareCollision(m_iOPushButton[6][0], m_iOPushButton[6][1], m_iOPushButton[6][2], m_iOPushButton[6][3])
					    		) {	
						} else if (isTouchUp() && SquareCollision(m_iOPushButton[7][0], m_iOPushButton[7][1], m_iOPushButton[7][2], m_iOPushButton[7][3])) {
							m_iOBAC[7]++;
							aSound.getInstance().play(11);
					    } else if (isTouchUp() && SquareCollision(m_iOPushButton[8][0], m_iOPushButton[8][1], m_iOPushButton[8][2], m_iOPushButton[8][3])) {
							m_iOBAC[8]++;
							aSound.getInstance().play(11);
					    } else if (
					    		(isTouchUp() && SquareCollision(m_iOPushButton[12][0], m_iOPushButton[12][1], m_iOPushButton[12][2], m_iOPushButton[12][3]))||
					    		(isTouchUp() && SquareCollision(m_iPushButton[13][0], m_iPushButton[13][1], m_iPushButton[13][2], m_iPushButton[13][3]))|| 
					    		(isTouchUp() && SquareCollision(m_iPushButton[15][0], m_iPushButton[15][1], m_iPushButton[15][2], m_iPushButton[15][3]))||
					    		(isTouchUp() && SquareCollision(m_iPushButton[16][0], m_iPushButton[16][1], m_iPushButton[16][2], m_iPushButton[16][3]))
					    		) {
					    } else if (isTouchUp() && SquareCollision(m_iOPushButton[5][0], m_iOPushButton[5][1], m_iOPushButton[5][2], m_iOPushButton[5][3])
					    		&& !m_bOptionAbout) {
							m_iOBAC[5]++;
							aSound.getInstance().play(11);
					    } else if (isBackKeyPressed() && !m_bOptionAbout) {
							if (!m_bOptionBackUpFlag) {
			    				m_bOptionFlag = false;
								m_bOptionBackUpFlag = false;
								if (m_iFirstSave >= 1) {
									aAd.getInstance().show();
								}
								aSound.getInstance().setBGMVolume(100);
			    			} else {
			    				m_iOBAC[11] = 0;
			    				m_bOptionBackUpFlag = false;
			    			}
						}
					} else if ((!isTouchUp() || !SquareCollision(m_iOPushButton[10][0], m_iOPushButton[10][1], m_iOPushButton[10][2], m_iOPushButton[10][3]))
							&& (!isTouchUp() || !SquareCollision(m_iOPushButton[11][0], m_iOPushButton[11][1], m_iOPushButton[11][2], m_iOPushButton[11][3]))) {
						// With the backup popup or the about page up, this block runs only for
						// releases outside popup buttons 10 and 11. The close button still works
						// unless the about page is open. With the popup up, the back key dismisses
						// it and clears slot 11.
						if (isTouchUp() && SquareCollision(m_iOPushButton[5][0], m_iOPushButton[5][1], m_iOPushButton[5][2], m_iOPushButton[5][3])
					    		&& !m_bOptionAbout) {
							m_iOBAC[5]++;
							aSound.getInstance().play(11);
					    } else if (this.isBackKeyPressed()) {
							if (!m_bOptionBackUpFlag) {
			    				m_bOptionFlag = false;
								m_bOptionBackUpFlag = false;
								aSound.getInstance().setBGMVolume(100);
			    			} else {
			    				m_iOBAC[11] = 0;
			    				m_bOptionBackUpFlag = false;
			    				
			    			}
						}
					}
					
					// This block runs after the one above, so when both react to the back key, its
					// setting of m_bOptionFlag to true is the one that stands and the about page
					// closes.
					if (m_bOptionAbout == true) {
						if (isTouchUp() && SquareCollision(m_iOPushButton[9][0], m_iOPushButton[9][1], m_iOPushButton[9][2], m_iOPushButton[9][3])) {
							m_iOBAC[9]++;
							aSound.getInstance().play(11);
						} else if (this.isBackKeyPressed()) {
							m_bOptionAbout = false;
							m_bOptionFlag = true;
						}
					}
				}
			}
		}

		// m_iCount[5] advances on every frame that reaches here. TitleDraw uses m_iCount[5]%4/2 to
		// alternate pressed-button frames every two frames (0, 0, 1, 1).
		m_iCount[5]++;

		return true;
	}

	/**
	 * Renders the title scene from the fields TitleUpdate maintains, in layers. First the
	 * background and logo, then the darkening band, then the top-screen buttons or the carousel
	 * pages with arrows. After those come the m_bFlag[3] sequence, the service and options panels,
	 * and finally a full black cover while cloud_save is set. It also polls download progress and
	 * may dismiss the progress dialog and start slot 3.
	 */
	void TitleDraw(aGraphics g) {
		
		// vertical offset of the background when it is scaled to the screen width
		float ftmp=(getWidth()/960f*720 - 640)/2;
		// With width 960 the scale factor is 1, so ftmp = (720-640)/2 = 40 and the 720-high
		// background is drawn from y -40, centred on a 640-high area. Wider screens scale it up
		// and shift it further.
		g.drawScaledImage(img[0], 0, (int)-ftmp, getWidth(), (int)(720*(getWidth()/960f)), 0);
		
		g.drawImage(img[1],	0, 0 - m_iiPad_Y, 1);
		
		g.setColor(255, 255, 255);
		int i = aTexture.getTextWidth(version, 30);
		g.drawString(textVer, getWidth() - i - 10, 0 - m_iiPad_Y, 0);
		
		// The logo's y follows m_iTitleLogY at the intro counter, which TitleUpdate keeps within
		// the array's bounds.
		g.drawImage(img[1], m_iRetina4inchX / 2 + 128, m_iTitleLogY[m_iCount[0]]+10, 0);
		
		g.setColor(0, 0, 0);
		// The band's alpha is m_iCount[1] (0..89). On the carousel it is taller, starting at y 241
		// instead of 329, and sits behind the pages.
		g.setAlpha(m_iCount[1]);
		if (m_iTitleMenuSelect[0] == 0) {
			g.fillRect(0, 329, getWidth(), 203);
		} else if (m_iTitleMenuSelect[0] == 1) {
			g.fillRect(0, 241, getWidth(), 291);
		}
		
		if (m_iTitleMenuSelect[0] == 0) {

			// Each top button grows by m_iButtonAnimation[m_iBAC[n]] and is shifted back by half
			// that amount, so it swells around its centre while its press animation runs. m_iX[0]
			// carries the slide offset.
			g.drawScaledImage(img2[2], m_iRetina4inchX / 2 + m_iX[0] + 289 - m_iButtonAnimation[m_iBAC[0]] / 2, 349 - m_iButtonAnimation[m_iBAC[0]] / 2, 381 + m_iButtonAnimation[m_iBAC[0]], 72 + m_iButtonAnimation[m_iBAC[0]], 3);
			g.drawScaledImage(img[0], m_iRetina4inchX / 2 + m_iX[0] + 345 - m_iButtonAnimation[m_iBAC[0]] / 2, 358 - m_iButtonAnimation[m_iBAC[0]] / 2, 254 + m_iButtonAnimation[m_iBAC[0]], 55 + m_iButtonAnimation[m_iBAC[0]], 2);
			
			g.drawScaledImage(img2[2], m_iRetina4inchX / 2 + m_iX[0] + 289 - m_iButtonAnimation[m_iBAC[1]] / 2, 441 - m_iButtonAnimation[m_iBAC[1]] / 2, 381 + m_iButtonAnimation[m_iBAC[1]], 72 + m_iButtonAnimation[m_iBAC[1]], 3);
			g.drawScaledImage(img[0], m_iRetina4inchX / 2 + m_iX[0] + 345 - m_iButtonAnimation[m_iBAC[1]] / 2, 450 - m_iButtonAnimation[m_iBAC[1]] / 2, 254 + m_iButtonAnimation[m_iBAC[1]], 55 + m_iButtonAnimation[m_iBAC[1]], 3);
			
			// Corner buttons are drawn under the same channel tests that TitleUpdate uses to
			// accept their releases.
			if (publishChannelName.equals("telecom3")||publishChannelName.equals("cmcc")||(publishChannelName.equals("4399")) && isShowExitAds_4399 ) {
			
				g.drawScaledImage(img[0], m_Yodo1Button[0][0], m_Yodo1Button[0][1], m_Yodo1Button[0][2], m_Yodo1Button[0][3], 16);
			}
			
			if (publishChannelName.equals("cmcc")) {
				g.drawScaledImage(img[0], m_Yodo1Button[2][0], m_Yodo1Button[2][1], m_Yodo1Button[2][2], m_Yodo1Button[2][3], 19);
			}
			
			// Pressed highlights appear only while no animation, fade or popup is active, which
			// matches when TitleUpdate reads input. The frame alternates between 4 and 5.
			if (!m_bFlag[0] && !m_bFlag[1] && !m_bFlag[2] && !m_bFlag[3] && !m_bFlag[4] && !m_bFadeFlag && !m_bPopUpFlag) {
				if (isTouch() && SquareCollision(m_iPushButton[0][0], m_iPushButton[0][1], m_iPushButton[0][2], m_iPushButton[0][3]) && !m_bOptionService) {
					g.drawScaledImage(img2[2], m_iRetina4inchX / 2 + m_iX[0] + 289, 349, 381, 72, 4 + m_iCount[5]%4/2);
				} else if ( isTouch() && SquareCollision(m_iPushButton[1][0], m_iPushButton[1][1], m_iPushButton[1][2], m_iPushButton[1][3])) {
					g.drawScaledImage(img2[2], m_iRetina4inchX / 2 + m_iX[0] + 289, 441, 381, 72, 4 + m_iCount[5]%4/2);
				}
			}
		} else if (m_iTitleMenuSelect[0] == 1) {
			// Pages start at index 2, the carousel offset, and only the selected page plus two to
			// its left and three to its right are drawn. ftmp shifts each neighbour to absorb how
			// much the pages between it and the centre have shrunk; the next page moves right by
			// 328 minus its own width. Only the selected page takes slot 3's swell through m_iTmp.
			for (i = 2; i < m_iPageValue[0] + m_iPageValue[1]; i++) {
				if (m_iTitleMenuSelect[1] == i) {
					m_iTmp[0] = 0;
					m_iTmp[1] = m_iBAC[3];
					m_iTmp[2] = m_iBAC[4];
					m_iTmp[3] = m_iBAC[7];
	
					ftmp = -(328 - m_iSelectIcon[i][0]);
				} else if (m_iTitleMenuSelect[1]+1 == i) {
					m_iTmp[0] = 0;
					m_iTmp[1] = 0;
					m_iTmp[2] = 0;
					m_iTmp[3] = 0;
	
					ftmp = 328 - m_iSelectIcon[i][0];
				} else if (m_iTitleMenuSelect[1]+2 == i) {
					m_iTmp[0] = 0;
					m_iTmp[1] = 0;
					m_iTmp[2] = 0;
					m_iTmp[3] = 0;
					
					ftmp = 328 - m_iSelectIcon[i][0] + (328-m_iSelectIcon[i-1][0])/2f;
				} else if (m_iTitleMenuSelect[1]+3 == i) {
					m_iTmp[0] = 0;
					m_iTmp[1] = 0;
					m_iTmp[2] = 0;
					m_iTmp[3] = 0;
					
					ftmp = 328 - m_iSelectIcon[i][0] + (328-m_iSelectIcon[i-1][0])/2f + (328-m_iSelectIcon[i-2][0])/2f;
				} else if (m_iTitleMenuSelect[1]-1 == i) {
					m_iTmp[0] = 0;
					m_iTmp[1] = 0;
					m_iTmp[2] = 0;
					m_iTmp[3] = 0;
					
					ftmp = -(328 - m_iSelectIcon[i][0] + (328-m_iSelectIcon[i+1][0])/2f);
				} else if (m_iTitleMenuSelect[1]-2 == i) {
					m_iTmp[0] = 0;
					m_iTmp[1] = 0;
					m_iTmp[2] = 0;
					m_iTmp[3] = 0;
					
					ftmp = -(328 - m_iSelectIcon[i][0] + (328-m_iSelectIcon[i+1][0])/2f);
				} else {
					continue;
				}
	
				// Pages up to m_iBreakUp[0] + 2, where the 2 converts from page slots, get the
				// level art. i-2 indexes m_iTitleMenuNumber because the carousel offset is 2. The
				// frame chosen for each level differs between the >= 48 and >= 7 course states,
				// and below 7 no icon frame is drawn.
				if (i <= m_iBreakUp[0]+2) {
					if (m_iStageCourseSave[0] >= 48) {
						int j = 0;
						if (m_iTitleMenuNumber[i-2]+17 == 17) {
							j = 22;
						} else if (m_iTitleMenuNumber[i-2]+17 == 18) {
							j = 18;
						} else if (m_iTitleMenuNumber[i-2]+17 == 19) {
							j = 19;
						} else if (m_iTitleMenuNumber[i-2]+17 == 20) {
							j = 20;
						}
						
						g.drawScaledImagef
							(
							img[1],
							getWidth() / 2.0f - m_iSelectIcon[i][0] / 2.0f + m_iIntervalX*i + m_iX[2] + ftmp + m_iChangeOver[m_iTmp[0]] * 328 / 100.0f / 2.0f - m_iButtonAnimation[m_iTmp[1]] / 2 + m_iX[0],
							520 - m_iSelectIcon[i][1] - m_iButtonAnimation[m_iTmp[1]] / 2,
							m_iSelectIcon[i][0] - m_iChangeOver[m_iTmp[0]] * 328 / 100.0f + m_iButtonAnimation[m_iTmp[1]],
							m_iSelectIcon[i][1] + m_iButtonAnimation[m_iTmp[1]],
							j
							);
						
					} else if (m_iStageCourseSave[0] >= 7) {
						int j = 0;
						if (m_iTitleMenuNumber[i-2]+17 == 17) {
							j = 17;
						} else if (m_iTitleMenuNumber[i-2]+17 == 18) {
							j = 18;
						} else if (m_iTitleMenuNumber[i-2]+17 == 19) {
							j = 19;
						} else if (m_iTitleMenuNumber[i-2]+17 == 20) {
							j = 21;
						}
						g.drawScaledImagef
								(
									img[1],
									getWidth() / 2.0f - m_iSelectIcon[i][0] / 2.0f + m_iIntervalX*i + m_iX[2] + ftmp + m_iChangeOver[m_iTmp[0]] * 328 / 100.0f / 2.0f - m_iButtonAnimation[m_iTmp[1]] / 2 + m_iX[0],
									520 - m_iSelectIcon[i][1] - m_iButtonAnimation[m_iTmp[1]] / 2,
									m_iSelectIcon[i][0] - m_iChangeOver[m_iTmp[0]] * 328 / 100.0f + m_iButtonAnimation[m_iTmp[1]],
									m_iSelectIcon[i][1] + m_iButtonAnimation[m_iTmp[1]],
									j
								);
					}
					
					// Levels 0 to 2 also show a tally and two icons. Every part scales by
					// width/328 and height/263, so it shrinks along with its page.
					if ((m_iTitleMenuNumber[i-2] == 0 || m_iTitleMenuNumber[i-2] == 1 || m_iTitleMenuNumber[i-2] == 2)) {
						// total number of treasures (48), drawn digit by digit
						int l = 48;
						int k = 0;
						
						// The do-while draws at least one digit, rightmost first, each 17 px
						// further left starting from 286; 48 puts 8 at 286 and 4 at 269.
						do {
							g.drawScaledImagef
							(
									img[6],
									getWidth() / 2.0f - m_iSelectIcon[i][0] / 2.0f + m_iIntervalX * i + m_iX[2] + ftmp
									+ (286 - k * 17) * (m_iSelectIcon[i][0] * 10000.0f / 328.0f) / 10000.0f + (286 - k * 17) * (m_iSelectIcon[i][0] * 10000.0f / 328.0f) / 10000.0f * m_iChangeOver[m_iTmp[0]] / 100.0f
									- m_iButtonAnimation[m_iTmp[1]] / 2 + m_iX[0],
									520.0f - 52.0f * (m_iSelectIcon[i][1] * 10000.0f / 263.0f) / 10000.0f - m_iButtonAnimation[m_iTmp[1]] / 2,
									18.0f * (m_iSelectIcon[i][0] * 10000.0f / 328.0f) / 10000.0f - 254.0f * (m_iSelectIcon[i][0] * 10000.0f / 328.0f) / 10000.0f * m_iChangeOver[m_iTmp[0]] / 100.0f + m_iButtonAnimation[m_iTmp[1]],
									27.0f * (m_iSelectIcon[i][1] * 10000.0f / 263.0f) / 10000.0f + m_iButtonAnimation[m_iTmp[1]], l % 10 + 14
									);
							
							l = l/10;
							k++;
						} while(l > 0);
						
						// A separate frame is drawn at 252, between the two numbers.
						g.drawScaledImagef
						(
								img[6],
								getWidth() / 2.0f - m_iSelectIcon[i][0] / 2.0f + m_iIntervalX * i + m_iX[2] + ftmp
								+ 252 * (m_iSelectIcon[i][0] * 10000.0f / 328.0f) / 10000.0f + 252 * (m_iSelectIcon[i][0] * 10000.0f / 328.0f) / 10000.0f * m_iChangeOver[m_iTmp[0]] / 100.0f
								- m_iButtonAnimation[m_iTmp[1]] / 2 + m_iX[0],
								520.0f - 52.0f * (m_iSelectIcon[i][1] * 10000.0f / 263.0f) / 10000.0f - m_iButtonAnimation[m_iTmp[1]] / 2,
								18.0f * (m_iSelectIcon[i][0] * 10000.0f / 328.0f) / 10000.0f - 254.0f * (m_iSelectIcon[i][0] * 10000.0f / 328.0f) / 10000.0f * m_iChangeOver[m_iTmp[0]] / 100.0f + m_iButtonAnimation[m_iTmp[1]],
								27.0f * (m_iSelectIcon[i][1] * 10000.0f / 263.0f) / 10000.0f + m_iButtonAnimation[m_iTmp[1]], 101
								);

						// number of treasures collected in this chapter
						k = 0;
						// Counts the entries in this level's m_iTreasureSave row that equal 3,
						// reading stages in the order m_iStageNumber gives.
						for (l = 0; l < arraySize(m_iTreasureSave[m_iTitleMenuNumber[i-2]]); l++) {
							if (m_iTreasureSave[m_iTitleMenuNumber[i-2]][m_iStageNumber[l]] == 3) {
								k++;
							}
						}
						
						int j = k;
						k = 3;
						// The collected count starts at k = 3, so its last digit lands at 286 - 51
						// = 235, left of the separator at 252. A count of 12 also puts the 1 at
						// 218.
						do {
							g.drawScaledImagef
							(
									img[6],
									getWidth() / 2.0f - m_iSelectIcon[i][0] / 2.0f + m_iIntervalX * i + m_iX[2] + ftmp
									+ (286 - k * 17) * (m_iSelectIcon[i][0] * 10000.0f / 328.0f) / 10000.0f + (286 - k * 17) * (m_iSelectIcon[i][0] * 10000.0f / 328.0f) / 10000.0f * m_iChangeOver[m_iTmp[0]] / 100.0f
									- m_iButtonAnimation[m_iTmp[1]] / 2 + m_iX[0],
									520.0f - 52.0f * (m_iSelectIcon[i][1] * 10000.0f / 263.0f) / 10000.0f - m_iButtonAnimation[m_iTmp[1]] / 2,
									18.0f * (m_iSelectIcon[i][0] * 10000.0f / 328.0f) / 10000.0f - 254.0f * (m_iSelectIcon[i][0] * 10000.0f / 328.0f) / 10000.0f * m_iChangeOver[m_iTmp[0]] / 100.0f + m_iButtonAnimation[m_iTmp[1]],
									27.0f * (m_iSelectIcon[i][1] * 10000.0f / 263.0f) / 10000.0f + m_iButtonAnimation[m_iTmp[1]], j % 10 + 14
									);
							
							j = j/10;
							k++;
						} while(j > 0);
						
						k = 0;
						for (j = 0; j < arraySize(m_iTreasureSave[m_iTitleMenuNumber[i-2]]); j++) {
							if (m_iTreasureSave[m_iTitleMenuNumber[i-2]][m_iStageNumber[j]] == 3) {
								k++;
							}
						}
						
						g.drawScaledImagef
						(
								img[1],
								getWidth() / 2.0f - m_iSelectIcon[i][0] / 2.0f + m_iIntervalX * i + m_iX[2] + ftmp
								+ 102.0f * (m_iSelectIcon[i][0] * 10000.0f / 328.0f) / 10000.0f + 102.0f * (m_iSelectIcon[i][0] * 10000.0f / 328.0f) / 10000.0f * m_iChangeOver[m_iTmp[0]] / 100.0f
								- m_iButtonAnimation[m_iTmp[1]] / 2 + m_iX[0],
								520.0f - 57.0f * (m_iSelectIcon[i][1] * 10000.0f / 263.0f) / 10000.0f - m_iButtonAnimation[m_iTmp[1]] / 2,
								109.0f * (m_iSelectIcon[i][0] * 10000.0f / 328.0f) / 10000.0f - 254.0f * (m_iSelectIcon[i][0] * 10000.0f / 328.0f) / 10000.0f * m_iChangeOver[m_iTmp[0]] / 100.0f + m_iButtonAnimation[m_iTmp[1]],
								33.0f * (m_iSelectIcon[i][1] * 10000.0f / 263.0f) / 10000.0f + m_iButtonAnimation[m_iTmp[1]], 8
								);
						
						g.drawScaledImagef
						(
								img[9],
								getWidth() / 2.0f - m_iSelectIcon[i][0] / 2.0f + m_iIntervalX * i + m_iX[2] + ftmp
								+ 34.0f * (m_iSelectIcon[i][0] * 10000.0f / 328.0f) / 10000.0f + 34.0f * (m_iSelectIcon[i][0] * 10000.0f / 328.0f) / 10000.0f * m_iChangeOver[m_iTmp[0]] / 100.0f
								- m_iButtonAnimation[m_iTmp[1]] / 2 + m_iX[0],
								520.0f - 67.0f * (m_iSelectIcon[i][1] * 10000.0f / 263.0f) / 10000.0f - m_iButtonAnimation[m_iTmp[1]] / 2,
								47.0f * (m_iSelectIcon[i][0] * 10000.0f / 328.0f) / 10000.0f - 254.0f * (m_iSelectIcon[i][0] * 10000.0f / 328.0f) / 10000.0f * m_iChangeOver[m_iTmp[0]] / 100.0f + m_iButtonAnimation[m_iTmp[1]],
								47.0f * (m_iSelectIcon[i][1] * 10000.0f / 263.0f) / 10000.0f + m_iButtonAnimation[m_iTmp[1]], 9
								);
					}
				}  else if (i >= m_iBreakUp[0]) {
					// Every page beyond m_iBreakUp[0] + 2 reaches this branch and gets the fixed
					// panel art, overlay images and the high score.
					g.drawScaledImagef
						(
							img[0],
							getWidth() / 2.0f - m_iSelectIcon[i][0] / 2.0f + m_iIntervalX*i + m_iX[2] + ftmp + m_iChangeOver[m_iTmp[0]] * 328 / 100.0f / 2.0f - m_iButtonAnimation[m_iTmp[1]] / 2 + m_iX[0],
							520 - m_iSelectIcon[i][1] - m_iButtonAnimation[m_iTmp[1]] / 2,
							m_iSelectIcon[i][0] - m_iChangeOver[m_iTmp[0]] * 328 / 100.0f + m_iButtonAnimation[m_iTmp[1]],
							m_iSelectIcon[i][1] + m_iButtonAnimation[m_iTmp[1]],
							6
						);
						
					g.drawScaledImagef
						(
							img[1],
							getWidth() / 2.0f - m_iSelectIcon[i][0] / 2.0f + m_iIntervalX * i + m_iX[2] + ftmp
							+ 14.0f * (m_iSelectIcon[i][0] * 10000.0f / 328.0f) / 10000.0f + 14.0f * (m_iSelectIcon[i][0] * 10000.0f / 328.0f) / 10000.0f * m_iChangeOver[m_iTmp[0]] / 100.0f
							- m_iButtonAnimation[m_iTmp[1]] / 2 + m_iX[0],
							520.0f - 166.0f * (m_iSelectIcon[i][1] * 10000.0f / 263.0f) / 10000.0f - m_iButtonAnimation[m_iTmp[1]] / 2,
							296.0f * (m_iSelectIcon[i][0] * 10000.0f / 328.0f) / 10000.0f - 254.0f * (m_iSelectIcon[i][0] * 10000.0f / 328.0f) / 10000.0f * m_iChangeOver[m_iTmp[0]] / 100.0f + m_iButtonAnimation[m_iTmp[1]],
							69.0f * (m_iSelectIcon[i][1] * 10000.0f / 263.0f) / 10000.0f + m_iButtonAnimation[m_iTmp[1]], 5
						);
					
					g.drawScaledImagef
					(
						img[0],
						getWidth() / 2.0f - m_iSelectIcon[i][0] / 2.0f + m_iIntervalX * i + m_iX[2] + ftmp
						+ 328.0f * (m_iSelectIcon[i][0] * 10000.0f / 328.0f) / 10000.0f / 2.0f
						- 254.0f * (m_iSelectIcon[i][0] * 10000.0f / 328.0f) / 10000.0f / 2.0f + 254.0f * (m_iSelectIcon[i][0] * 10000.0f / 328.0f) / 10000.0f * m_iChangeOver[m_iTmp[0]] / 100.0f / 2.0f
						+ m_iX[0] - m_iButtonAnimation[m_iTmp[1]] / 2,
						520.0f - 256.0f * (m_iSelectIcon[i][1] * 10000.0f / 263.0f) / 10000.0f - m_iButtonAnimation[m_iTmp[1]] / 2,
						254.0f * (m_iSelectIcon[i][0] * 10000.0f / 328.0f) / 10000.0f - 254.0f * (m_iSelectIcon[i][0] * 10000.0f / 328.0f) / 10000.0f * m_iChangeOver[m_iTmp[0]] / 100.0f + m_iButtonAnimation[m_iTmp[1]],
						55.0f * (m_iSelectIcon[i][1] * 10000.0f / 263.0f) / 10000.0f + m_iButtonAnimation[m_iTmp[1]], 5
					);
					
					g.drawScaledImagef
					(
						img[1],
						getWidth() / 2.0f - m_iSelectIcon[i][0] / 2.0f + m_iIntervalX * i + m_iX[2] + ftmp
						+ 19.0f * (m_iSelectIcon[i][0] * 10000.0f / 328.0f) / 10000.0f + 19.0f * (m_iSelectIcon[i][0] * 10000.0f / 328.0f) / 10000.0f * m_iChangeOver[m_iTmp[0]] / 100.0f
						+ m_iX[0] - m_iButtonAnimation[m_iTmp[1]] / 2,
						520.0f - 182.0f * (m_iSelectIcon[i][1] * 10000.0f / 263.0f) / 10000.0f - m_iButtonAnimation[m_iTmp[1]] / 2,
						160.0f * (m_iSelectIcon[i][0] * 10000.0f / 328.0f) / 10000.0f - 254.0f * (m_iSelectIcon[i][0] * 10000.0f / 328.0f) / 10000.0f * m_iChangeOver[m_iTmp[0]] / 100.0f + m_iButtonAnimation[m_iTmp[1]],
						33.0f * (m_iSelectIcon[i][1] * 10000.0f / 263.0f) / 10000.0f + m_iButtonAnimation[m_iTmp[1]], 9
					);
					
					g.drawScaledImagef
					(
						img[1],
						getWidth() / 2.0f - m_iSelectIcon[i][0] / 2.0f + m_iIntervalX * i + m_iX[2] + ftmp
						+ 271.0f * (m_iSelectIcon[i][0] * 10000.0f / 328.0f) / 10000.0f + 271.0f * (m_iSelectIcon[i][0] * 10000.0f / 328.0f) / 10000.0f * m_iChangeOver[m_iTmp[0]] / 100.0f
						+ m_iX[0] - m_iButtonAnimation[m_iTmp[1]] / 2,
						520.0f - 150.0f * (m_iSelectIcon[i][1] * 10000.0f / 263.0f) / 10000.0f - m_iButtonAnimation[m_iTmp[1]] / 2,
						33.0f * (m_iSelectIcon[i][0] * 10000.0f / 328.0f) / 10000.0f - 254.0f * (m_iSelectIcon[i][0] * 10000.0f / 328.0f) / 10000.0f * m_iChangeOver[m_iTmp[0]] / 100.0f + m_iButtonAnimation[m_iTmp[1]],
						33.0f * (m_iSelectIcon[i][1] * 10000.0f / 263.0f) / 10000.0f + m_iButtonAnimation[m_iTmp[1]], 11
					);
					
					// high score, drawn digit by digit from the right
					int rank = m_iHiScoreSave;
					int k = 0;
					// The digits of m_iHiScoreSave go from x 250 leftward in 17-px steps, and the
					// do-while still draws a single 0 for a score of 0.
					do {
						g.drawScaledImagef
						(
								img[6],
								getWidth() / 2.0f - m_iSelectIcon[i][0] / 2.0f + m_iIntervalX * i + m_iX[2] + ftmp
								+ (250 - k * 17) * (m_iSelectIcon[i][0] * 10000.0f / 328.0f) / 10000.0f + (250 - k * 17) * (m_iSelectIcon[i][0] * 10000.0f / 328.0f) / 10000.0f * m_iChangeOver[m_iTmp[0]] / 100.0f
								- m_iButtonAnimation[m_iTmp[1]] / 2 + m_iX[0],
								520.0f - 150.0f * (m_iSelectIcon[i][1] * 10000.0f / 263.0f) / 10000.0f - m_iButtonAnimation[m_iTmp[1]] / 2,
								18.0f * (m_iSelectIcon[i][0] * 10000.0f / 328.0f) / 10000.0f - 254.0f * (m_iSelectIcon[i][0] * 10000.0f / 328.0f) / 10000.0f * m_iChangeOver[m_iTmp[0]] / 100.0f + m_iButtonAnimation[m_iTmp[1]],
								27.0f * (m_iSelectIcon[i][1] * 10000.0f / 263.0f) / 10000.0f + m_iButtonAnimation[m_iTmp[1]], rank % 10 + 14
						);
						rank = rank/10;
						
						k++;
					} while(rank > 0);
				}
				
				// darken the pages that are not selected
				g.setColor(0, 0, 0);
				// Each page gets a dark cover whose alpha rises as the page shrinks. Width 328
				// gives (255-255)*2 = 0. Width 229 gives 229*100/328 = 69, then 69*255/100 = 175,
				// then (255-175)*2 = 160.
				g.setAlpha((255-(((m_iSelectIcon[i][0]*100)/328)*255)/100)*2);
				g.fillRectf(getWidth()/2 - m_iSelectIcon[i][0]/2
						+m_iIntervalX*i + m_iX[2] + ftmp + (m_iChangeOver[m_iTmp[0]] * 328 / 100)/2 + m_iX[0],
						520-m_iSelectIcon[i][1],
						(m_iSelectIcon[i][0]) - (m_iChangeOver[m_iTmp[0]] * 328 / 100),
			        (m_iSelectIcon[i][1]));
			}
			
			// The slot-5 button, its highlight and the centre overlay are hidden during a slide or
			// settle. The overlay flips between frames 7 and 8 every two frames of m_iCount[5].
			if (!m_bFlag[1] && !m_bFlag[2]) {
				g.drawScaledImage(img[2], 861 - m_iButtonAnimation[m_iBAC[5]] / 2 + m_iRetina4inchX, 194 - m_iButtonAnimation[m_iBAC[5]] / 2, 95 + m_iButtonAnimation[m_iBAC[5]], 95 + m_iButtonAnimation[m_iBAC[5]], 9);
				g.drawScaledImage(img[2], 866 - m_iButtonAnimation[m_iBAC[5]] / 2 + m_iRetina4inchX, 211 - m_iButtonAnimation[m_iBAC[5]] / 2, 84 + m_iButtonAnimation[m_iBAC[5]], 60 + m_iButtonAnimation[m_iBAC[5]], 11);
				
				// The highlight is suppressed while a drag is marked, so scrolling across the
				// button does not light it.
				if (!m_bFlag[9] && !m_bPopUpFlag && (isTouch() || isTouchUp())
						&& SquareCollision(m_iPushButton[5][0], m_iPushButton[5][1], m_iPushButton[5][2], m_iPushButton[5][3])) {
					g.drawScaledImage(img[2], m_iRetina4inchX + 860, 193, 96, 96, 12 + m_iCount[5]%4/2);
				}
				
				if (m_iCount[5]%4 == 0 || m_iCount[5]%4 == 1) {
					g.drawScaledImage(img[0], m_iRetina4inchX / 2 + 316, 256, 324, 260, 7);
				} else {
					g.drawScaledImage(img[0], m_iRetina4inchX / 2 + 316, 256, 324, 260, 8);
				}
			}
				
			// The event picture is centred from its own size over a 178-alpha black cover. Its two
			// buttons are drawn at the m_Yodo1Button rectangles that TitleUpdate tests.
			if (isShowEventpic) {
				g.setColor(0, 0, 0);
				g.setAlpha(178);
				g.fillRect(0, 0 - m_iiPad_Y, getWidth(), getHeight());
				g.drawImage(img[10], getWidth() / 2 - img[10].getWidth() / 2, getHeight() / 2 - img[10].getHeight() / 2);
				g.drawImage(img[2], m_Yodo1Button[4][0], m_Yodo1Button[4][1], 0);
				g.drawImage(img[2], m_Yodo1Button[4][0] + 35, m_Yodo1Button[4][1], 26);
				g.drawImage(img[2], m_Yodo1Button[3][0], m_Yodo1Button[3][1], 9);
				g.drawImage(img[2], m_Yodo1Button[3][0] + 5, m_Yodo1Button[3][1] + 15, 11);
			}
			
			// Download progress is polled on each draw. Once the progress reaches the file size,
			// the dialog is dismissed and both downloading flags are cleared. Slot 3 is then
			// started with isGoTo1, so TitleUpdate enters relative page 0 when the animation ends.
			if (isDownloading == true) {
				if (progressDialog != null) {
					int isDialogFinash = (int) Yodo1Downloader.getInstance().getProgress();
					
					if (isDialogFinash >= Yodo1Downloader.getInstance().getFileSize()) {
						progressDialog.dismiss();
						Yodo1Downloader.getInstance().isDownloading = false;
						isDownloading = false;
						isGoTo1 = true;
						m_iBAC[3]++;
					}
					
					// Below API level 11 the dialog is given the progress divided by the file
					// size. From level 11 on, its maximum is set to the file size and the raw
					// progress is passed.
					if (Build.VERSION.SDK_INT < 11) {
						progressDialog.setProgress((int)(Yodo1Downloader.getInstance().getProgress() / Yodo1Downloader.getInstance().getFileSize()));
					} else {
						progressDialog.setMax(Yodo1Downloader.getInstance().getFileSize());
						progressDialog.setProgress((int)Yodo1Downloader.getInstance().getProgress());
					}
				}
			}
			
			// Page arrows, drawn at half image alpha and swaying by 10 times aMath.sin of
			// m_iCount[6]*30. The left arrow shows from relative page 1 on. The mirrored right
			// arrow shows while m_iTitleMenuSelect[3] is at most m_iPageValue[1]-2. Flip mode and
			// alpha are reset afterwards so later drawing is unaffected.
			if (!m_bFlag[1] && !m_bFlag[2]) {
				g.setImageAlpha(127);
				if (m_iTitleMenuSelect[3] >= 1) {
					g.drawImage(img[3], (int)(49 + 10 * aMath.sin(m_iCount[6] * 30)), 324, 0);
				}
				if (m_iTitleMenuSelect[3] <= m_iPageValue[1]-2) {
					g.setFlipMode(1);
					g.drawImage(img[3], (int)(849 - 10 * aMath.sin(m_iCount[6] * 30)) + m_iRetina4inchX, 324, 0);
				}
				g.setFlipMode(0);
				g.setImageAlpha(255);
			}
		}
			
		if (m_bFlag[3]) {
			g.setColor(0, 159, 214);
			// The band is centred: m_iX[4] is its half-width, so it spans 2*m_iX[4] starting from
			// getWidth()/2 - m_iX[4].
			g.fillRect((getWidth() / 2) - m_iX[4], 0-m_iiPad_Y, m_iX[4] + m_iX[4], getHeight());
			
			// type is a vertical offset for the image at the end of this block, taken from the
			// animation array that m_iCatFlag[0] selects. m_bFlag[4] then overrides it with 312,
			// or with 308 on certain counts that differ between the two _Ja_And_En_ values.
			int type = 0;
			if (m_iCatFlag[0] == 0) {
				type = m_iCatAnimation1[m_iCount[7]];
			} else if (m_iCatFlag[0] == 1) {
				type = m_iCatAnimation2[m_iCount[7]];
			} else if (m_iCatFlag[0] == 2) {
				
			}
			
			if (m_bFlag[4]) {
				type = 312;
				
				if(_Ja_And_En_ == 0) {
					if (m_iCount[7]==2||m_iCount[7]==3) {
						type = 308;
					} else if (m_iCount[7]==6||m_iCount[7]==7) {
						type = 308;
					} else if (m_iCount[7]==10||m_iCount[7]==11) {
						type = 308;
					} else if (m_iCount[7]==14||m_iCount[7]==15) {
						type = 308;
					} else if (m_iCount[7]==18||m_iCount[7]==19) {
						type = 308;
					}
				} else if(_Ja_And_En_ == 1) {
					if (m_iCount[7]==2||m_iCount[7]==3) {
						type = 308;
					} else if (m_iCount[7]==6||m_iCount[7]==7) {
						type = 308;
					} else if (m_iCount[7]==10||m_iCount[7]==11) {
						type = 308;
					} else if (m_iCount[7]==14||m_iCount[7]==15) {
						type = 308;
					}
				}
				
				// From count 2, and then every 4 counts (6, 10, 14, 18), another image frame
				// appears. For _Ja_And_En_ 0, each shrinks over four counts through 504, 378, 252
				// and 126 px, moving down and right by 63 per step, so its centre stays put. It
				// then stays at the smallest size. The fifth frame appears only for value 0.
				if (m_iCount[7] >= 2) {
					if(_Ja_And_En_ == 0) {
						if (m_iCount[7]-2 == 0) {
							g.drawScaledImage(img[5], (m_iRetina4inchX / 2) - 28, -1, 504, 504, 0);
						} else if (m_iCount[7]-2 == 1) {
							g.drawScaledImage(img[5], (m_iRetina4inchX / 2) + 35, 62, 378, 378, 0);
						} else if (m_iCount[7]-2 == 2) {
							g.drawScaledImage(img[5], (m_iRetina4inchX / 2) + 98, 125, 252, 252, 0);
						} else if (m_iCount[7]-2 >= 3) {
							g.drawScaledImage(img[5], (m_iRetina4inchX / 2) + 161, 188, 126, 126, 0);
						}
					} else if(_Ja_And_En_ == 1) {
						if (m_iCount[7]-2 == 0) {
							g.drawScaledImage(img[5], (m_iRetina4inchX / 2) - 244, -1, 980, 504, 0);
						} else if (m_iCount[7]-2 == 1) {
							g.drawScaledImage(img[5], (m_iRetina4inchX / 2) - 122, 62, 735, 378, 0);
						} else if (m_iCount[7]-2 == 2) {
							g.drawScaledImage(img[5], (m_iRetina4inchX / 2) +  1, 125, 490, 252, 0);
						} else if (m_iCount[7]-2 >= 3) {
							g.drawScaledImage(img[5], (m_iRetina4inchX / 2) + 123, 188, 245, 126, 0);
						}
					}
				}
				if (m_iCount[7] >= 6) {
					if(_Ja_And_En_ == 0) {
						if (m_iCount[7]-6 == 0) {
							g.drawScaledImage(img[5], (m_iRetina4inchX / 2) + 100, -1, 504, 504, 1);
						} else if (m_iCount[7]-6 == 1) {
							g.drawScaledImage(img[5], (m_iRetina4inchX / 2) + 163, 62, 378, 378, 1);
						} else if (m_iCount[7]-6 == 2) {
							g.drawScaledImage(img[5], (m_iRetina4inchX / 2) + 226, 125, 252, 252, 1);
						} else if (m_iCount[7]-6 >= 3) {
							g.drawScaledImage(img[5], (m_iRetina4inchX / 2) + 289, 188, 126, 126, 1);
						}
					} else if(_Ja_And_En_ == 1) {
						if (m_iCount[7]-6 == 0) {
							g.drawScaledImage(img[5], (m_iRetina4inchX / 2) - 191, -1, 1500, 504, 1);
						} else if (m_iCount[7]-6 == 1) {
							g.drawScaledImage(img[5], (m_iRetina4inchX / 2) -  4, 62, 1125, 378, 1);
						} else if (m_iCount[7]-6 == 2) {
							g.drawScaledImage(img[5], (m_iRetina4inchX / 2) + 184, 125, 750, 252, 1);
						} else if (m_iCount[7]-6 >= 3) {
							g.drawScaledImage(img[5], (m_iRetina4inchX / 2) + 371, 188, 375, 126, 1);
						}
					}
				}
				if (m_iCount[7] >= 10) {
					if(_Ja_And_En_ == 0) {
						if (m_iCount[7]-10 == 0) {
							g.drawScaledImage(img[5], (m_iRetina4inchX / 2) + 228, -1, 504, 504, 2);
						} else if (m_iCount[7]-10 == 1) {
							g.drawScaledImage(img[5], (m_iRetina4inchX / 2) + 291, 62, 378, 378, 2);
						} else if (m_iCount[7]-10 == 2) {
							g.drawScaledImage(img[5], (m_iRetina4inchX / 2) + 354, 125, 252, 252, 2);
						} else if (m_iCount[7]-10 >= 3) {
							g.drawScaledImage(img[5], (m_iRetina4inchX / 2) + 417, 188, 126, 126, 2);
						}
					} else if(_Ja_And_En_ == 1) {
						if (m_iCount[7]-10 == 0) {
							g.drawScaledImage(img[5], (m_iRetina4inchX / 2) + 683, -1, 176, 504, 2);
						} else if (m_iCount[7]-10 == 1) {
							g.drawScaledImage(img[5], (m_iRetina4inchX / 2) + 705, 62, 132, 378, 2);
						} else if (m_iCount[7]-10 == 2) {
							g.drawScaledImage(img[5], (m_iRetina4inchX / 2) + 727, 125, 88, 252, 2);
						} else if (m_iCount[7]-10 >= 3) {
							g.drawScaledImage(img[5], (m_iRetina4inchX / 2) + 749, 188, 44, 126, 2);
						}
					}
				}
				if (m_iCount[7] >= 14) {
					if(_Ja_And_En_ == 0) {
						if (m_iCount[7]-14 == 0) {
							g.drawScaledImage(img[5], (m_iRetina4inchX / 2) + 356, -1, 504, 504, 3);
						} else if (m_iCount[7]-14 == 1) {
							g.drawScaledImage(img[5], (m_iRetina4inchX / 2) + 419, 62, 378, 378, 3);
						} else if (m_iCount[7]-14 == 2) {
							g.drawScaledImage(img[5], (m_iRetina4inchX / 2) + 482, 125, 252, 252, 3);
						} else if (m_iCount[7]-14 >= 3) {
							g.drawScaledImage(img[5], (m_iRetina4inchX / 2) + 545, 188, 126, 126, 3);
						}
					} else if(_Ja_And_En_ == 1) {
						if (m_iCount[7]-14 == 0) {
							g.drawScaledImage(img[5], (m_iRetina4inchX / 2) + 727, -1, 176, 504, 3);
						} else if (m_iCount[7]-14 == 1) {
							g.drawScaledImage(img[5], (m_iRetina4inchX / 2) + 749, 62, 132, 378, 3);
						} else if (m_iCount[7]-14 == 2) {
							g.drawScaledImage(img[5], (m_iRetina4inchX / 2) + 771, 125, 88, 252, 3);
						} else if (m_iCount[7]-14 >= 3) {
							g.drawScaledImage(img[5], (m_iRetina4inchX / 2) + 793, 188, 44, 126, 3);
						}
					}
				}
				if (m_iCount[7] >= 18) {
					if(_Ja_And_En_ == 0) {
						if (m_iCount[7]-18 == 0) {
							g.drawScaledImage(img[5], (m_iRetina4inchX / 2) + 484, -1, 504, 504, 4);
						} else if (m_iCount[7]-18 == 1) {
							g.drawScaledImage(img[5], (m_iRetina4inchX / 2) + 547, 62, 378, 378, 4);
						} else if (m_iCount[7]-18 == 2) {
							g.drawScaledImage(img[5], (m_iRetina4inchX / 2) + 610, 125, 252, 252, 4);
						} else if (m_iCount[7]-18 >= 3) {
							g.drawScaledImage(img[5], (m_iRetina4inchX / 2) + 673, 188, 126, 126, 4);
						}
					}
				}
			}
			
			g.drawScaledImage
				(
					img[4],
					m_iRetina4inchX + 659, 55+type+m_iiPad_Y, 355, 355, 0
				);
			
			if (m_bFlag[1]) {
				
			} else {
				// Outside a slide, the second frame is overlaid when the band counter is 1, 2, 4
				// or 5.
				if (m_iCount[1] == 1||m_iCount[1] == 2||m_iCount[1] == 4||m_iCount[1] == 5) {
					g.drawScaledImage
						(
							img[4],
							m_iRetina4inchX + 659, 55+type+m_iiPad_Y, 355, 191, 2
						);
				}
			}
		}
		
		// Service panel. It draws text[5] and text[6] 30 px apart, and its close button is shifted
		// 30 px from its options-panel position so it matches option rectangle 9.
		if (m_bOptionService) {
			g.setColor(0, 0, 0);
			g.setAlpha(178);
			g.drawImage(img2[1], m_iRetina4inchX / 2 + 248, 84, 16);
			g.drawImage(img2[1], m_iRetina4inchX / 2 + 308+131 + 30, 113, 17);
			g.drawScaledImage(img2[1], m_iRetina4inchX / 2 + 248 + 40 - m_iButtonAnimation[m_iOBAC[5]] / 2 + 30, 464 - m_iButtonAnimation[m_iOBAC[5]] / 2 + 30, 384 + m_iButtonAnimation[m_iOBAC[5]], 72 + m_iButtonAnimation[m_iOBAC[5]], 4);
			g.drawScaledImage(img2[1], m_iRetina4inchX / 2 + 288 + 65 - m_iButtonAnimation[m_iOBAC[5]] / 2 + 50, 472 - m_iButtonAnimation[m_iOBAC[5]] / 2 + 30, 191 + m_iButtonAnimation[m_iOBAC[5]], 49 + m_iButtonAnimation[m_iOBAC[5]], 9);
			
			
			int j = 0;
			for (i = 5; i < 7; i++) {
				g.drawString(text[i], m_iRetina4inchX / 2 + 248 + 15, j + 184, 0);
				j += 30;
			}
			
    		if (isTouch() && SquareCollision(m_iOPushButton[9][0], m_iOPushButton[9][1], m_iOPushButton[9][2], m_iOPushButton[9][3])) {
				g.drawScaledImage(img2[1], m_iRetina4inchX / 2 + 288 + 30, 494, 384, 72, 13 + m_iCount[5]%4/2);
			}
		}
		
		// Options panel, drawn only while the service panel is closed. Each button swells with its
		// m_iOBAC slot, and the music and sound-effect buttons pick their frame from the current
		// mute state.
		if (m_bOptionFlag && !m_bOptionService) {
			g.setColor(0, 0, 0);
			g.setAlpha(178);
			g.fillRect(0, 0-m_iiPad_Y, getWidth(), getHeight());

			g.drawImage(img2[1], m_iRetina4inchX / 2 + 248, 84, 0);
			g.drawImage(img2[1], m_iRetina4inchX / 2 + 308+131, 113, 10);

			g.drawScaledImage(img2[1], m_iRetina4inchX / 2 + 248 + 40 - m_iButtonAnimation[m_iOBAC[5]] / 2, 464 - m_iButtonAnimation[m_iOBAC[5]] / 2, 384 + m_iButtonAnimation[m_iOBAC[5]], 72 + m_iButtonAnimation[m_iOBAC[5]], 4);
			g.drawScaledImage(img2[1], m_iRetina4inchX / 2 + 288 + 65 - m_iButtonAnimation[m_iOBAC[5]] / 2 + 20, 472 - m_iButtonAnimation[m_iOBAC[5]] / 2, 191 + m_iButtonAnimation[m_iOBAC[5]], 49 + m_iButtonAnimation[m_iOBAC[5]], 9);
			
			if (!aSound.getInstance().isMuteBGM()) {
				g.drawScaledImage(img2[1], m_iRetina4inchX / 2 + 248 + 252 - m_iButtonAnimation[m_iOBAC[3]] / 2, 243 - m_iButtonAnimation[m_iOBAC[3]] / 2, 68 + m_iButtonAnimation[m_iOBAC[3]], 68 + m_iButtonAnimation[m_iOBAC[3]], 2);
			} else {
				g.drawScaledImage(img2[1], m_iRetina4inchX / 2 + 248 + 252 - m_iButtonAnimation[m_iOBAC[3]] / 2, 243 - m_iButtonAnimation[m_iOBAC[3]] / 2, 68 + m_iButtonAnimation[m_iOBAC[3]], 68 + m_iButtonAnimation[m_iOBAC[3]], 3);
			}
			if (!aSound.getInstance().isMuteSE()) {
				g.drawScaledImage(img2[1], m_iRetina4inchX / 2 + 248 + 356 - m_iButtonAnimation[m_iOBAC[4]] / 2, 243 - m_iButtonAnimation[m_iOBAC[4]] / 2, 68 + m_iButtonAnimation[m_iOBAC[4]], 68 + m_iButtonAnimation[m_iOBAC[4]], 5);
			} else {
				g.drawScaledImage(img2[1], m_iRetina4inchX / 2 + 248 + 356 - m_iButtonAnimation[m_iOBAC[4]] / 2, 243 - m_iButtonAnimation[m_iOBAC[4]] / 2, 68 + m_iButtonAnimation[m_iOBAC[4]], 68 + m_iButtonAnimation[m_iOBAC[4]], 6);
			}
			
			g.drawScaledImage(img2[1], m_iRetina4inchX / 2 + 248 + 40 - m_iButtonAnimation[m_iOBAC[7]] / 2, 197 - m_iButtonAnimation[m_iOBAC[7]] / 2, 170 + m_iButtonAnimation[m_iOBAC[7]], 72 + m_iButtonAnimation[m_iOBAC[7]], 1);
			g.drawScaledImage(img2[1], m_iRetina4inchX / 2 + 298 - m_iButtonAnimation[m_iOBAC[7]] / 2 + 20, 205 - m_iButtonAnimation[m_iOBAC[7]] / 2, 100 + m_iButtonAnimation[m_iOBAC[7]], 53 + m_iButtonAnimation[m_iOBAC[7]], 7);
			
			g.drawScaledImage(img2[1], m_iRetina4inchX / 2 + 248 + 40 - m_iButtonAnimation[m_iOBAC[8]] / 2, 284 - m_iButtonAnimation[m_iOBAC[8]] / 2, 170 + m_iButtonAnimation[m_iOBAC[8]], 72 + m_iButtonAnimation[m_iOBAC[8]], 1);
			g.drawScaledImage(img2[1], m_iRetina4inchX / 2 + 298 - m_iButtonAnimation[m_iOBAC[8]] / 2 + 20, 292 - m_iButtonAnimation[m_iOBAC[8]] / 2, 99 + m_iButtonAnimation[m_iOBAC[8]], 53 + m_iButtonAnimation[m_iOBAC[8]], 15);
			
			// Pressed highlights for the two list buttons, option rectangles 7 and 8, alternate
			// frames 11 and 12; they are drawn only while the backup popup is closed.
			if (!m_bOptionBackUpFlag) {
				if (isTouch() && SquareCollision(m_iOPushButton[7][0], m_iOPushButton[7][1], m_iOPushButton[7][2], m_iOPushButton[7][3])
						) {
					g.drawScaledImage(img2[1], m_iRetina4inchX / 2 + 288, 197, 170, 72, 11 + m_iCount[5]%4/2);
				}  else if (isTouch() && SquareCollision(m_iOPushButton[8][0], m_iOPushButton[8][1], m_iOPushButton[8][2], m_iOPushButton[8][3])
						) {
					g.drawScaledImage(img2[1], m_iRetina4inchX / 2 + 288, 284, 170, 72, 11 + m_iCount[5]%4/2);
				} else if (isTouch() && SquareCollision(m_iOPushButton[9][0], m_iOPushButton[9][1], m_iOPushButton[9][2], m_iOPushButton[9][3]) && m_iFirstEDSave != 0 ) {
				} else {
					if (isTouch() && SquareCollision(m_iOPushButton[6][0], m_iOPushButton[6][1], m_iOPushButton[6][2], m_iOPushButton[6][3])) {
					}
				}
			}
			
			// Backup popup, with text[10] centred above two buttons that swell with slots 10 and
			// 11.
			if (m_bOptionBackUpFlag) {
				g.drawScaledImage(imgPopUP, m_iRetina4inchX / 2 + 135, 250, 690, 229, 0);
				
				g.setColor(255, 255, 255);
				g.drawString(text[10], getWidth()/2, 295, 1);
				
				g.drawScaledImage(img2[2], 251 - m_iButtonAnimation[m_iOBAC[10]] / 2 + m_iRetina4inchX/2, 382 - m_iButtonAnimation[m_iOBAC[10]] / 2, 168 + m_iButtonAnimation[m_iOBAC[10]], 72 + m_iButtonAnimation[m_iOBAC[10]], 0);
				g.drawScaledImage(img2[2], 541 - m_iButtonAnimation[m_iOBAC[11]] / 2 + m_iRetina4inchX/2, 382 - m_iButtonAnimation[m_iOBAC[11]] / 2, 168 + m_iButtonAnimation[m_iOBAC[11]], 72 + m_iButtonAnimation[m_iOBAC[11]], 0);
				
				g.drawScaledImage(img[21], 260 - m_iButtonAnimation[m_iOBAC[10]] / 2 + m_iRetina4inchX/2, 390 - m_iButtonAnimation[m_iOBAC[10]] / 2, 150 + m_iButtonAnimation[m_iOBAC[10]], 55 + m_iButtonAnimation[m_iOBAC[10]], 4);
				g.drawScaledImage(img[21], 550 - m_iButtonAnimation[m_iOBAC[11]] / 2 + m_iRetina4inchX/2, 390 - m_iButtonAnimation[m_iOBAC[11]] / 2, 150 + m_iButtonAnimation[m_iOBAC[11]], 55 + m_iButtonAnimation[m_iOBAC[11]], 5);
				

				if (isTouch() && SquareCollision(m_iOPushButton[6][0], m_iOPushButton[6][1], m_iOPushButton[6][2], m_iOPushButton[6][3])) {
				}
				
				if (isTouch() && SquareCollision(m_iOPushButton[10][0], m_iOPushButton[10][1], m_iOPushButton[10][2], m_iOPushButton[10][3])
						&& !m_bFadeFlag && !m_bPopUpFlag
						) {
				} else if (isTouch() && SquareCollision(m_iOPushButton[11][0], m_iOPushButton[11][1], m_iOPushButton[11][2], m_iOPushButton[11][3])
						&& !m_bFadeFlag && !m_bPopUpFlag
						) {
				}
			}
			
			// The close button's highlight alternates frames 13 and 14 while a finger rests on
			// option rectangle 5.
			if (isTouch() && SquareCollision(m_iOPushButton[5][0], m_iOPushButton[5][1], m_iOPushButton[5][2], m_iOPushButton[5][3])) {
				g.drawScaledImage(img2[1], m_iRetina4inchX / 2 + 288, 464, 384, 72, 13 + m_iCount[5]%4/2);
			}

			g.setColor(0, 0, 0);
			if (isTouch() && SquareCollision(m_iPushButton[15][0], m_iPushButton[15][1], m_iPushButton[15][2], m_iPushButton[15][3])
					) {
				} 
			
			if (isTouch() && SquareCollision(m_iPushButton[16][0], m_iPushButton[16][1], m_iPushButton[15][2], m_iPushButton[15][3])
					) {
				} 
			
			// About page, drawn over the options panel with the same layout as the service panel.
			if (m_bOptionAbout) {
				g.drawImage(img2[1], m_iRetina4inchX / 2 + 248, 84, 16);
				g.drawImage(img2[1], m_iRetina4inchX / 2 + 308+131 + 30, 113, 15);
				g.drawScaledImage(img2[1], m_iRetina4inchX / 2 + 248 + 40 - m_iButtonAnimation[m_iOBAC[5]] / 2 + 30, 464 - m_iButtonAnimation[m_iOBAC[5]] / 2 + 30, 384 + m_iButtonAnimation[m_iOBAC[5]], 72 + m_iButtonAnimation[m_iOBAC[5]], 4);
				g.drawScaledImage(img2[1], m_iRetina4inchX / 2 + 288 + 65 - m_iButtonAnimation[m_iOBAC[5]] / 2 + 50, 472 - m_iButtonAnimation[m_iOBAC[5]] / 2 + 30, 191 + m_iButtonAnimation[m_iOBAC[5]], 49 + m_iButtonAnimation[m_iOBAC[5]], 9);
				
				int j = 0;
				int height = 0;
				// the telecom3 channel shows extra lines of text
				if (publishChannelName.equals("telecom3")) {
					height = 11;
				} else {
					height = 7;
				}
				for (i = 1; i < height; i++) {
					g.drawString(text[i], m_iRetina4inchX / 2 + 248 + 15, j + 184, 0);
					j += 30;
				}
				
	    		if (isTouch() && SquareCollision(m_iOPushButton[9][0], m_iOPushButton[9][1], m_iOPushButton[9][2], m_iOPushButton[9][3])) {
					g.drawScaledImage(img2[1], m_iRetina4inchX / 2 + 288 + 30, 494, 384, 72, 13 + m_iCount[5]%4/2);
				}
			}
		}
		
		// Drawn last so the black cover hides everything while cloud_save is set, the same state
		// in which TitleUpdate does nothing.
		if(cloud_save == true) {
			g.setColor(0, 0, 0);
			g.fillRect(0, 0-m_iiPad_Y, getWidth(), getHeight());
		}
	}
	
	/**
	 * Called at the start of each TitleUpdate. It closes the event picture once the downloader
	 * reports the picture hidden. It also turns a go-ahead from the request listener (isGoin) into
	 * the same path as a centre tap: slot 3 starts, and isGoTo1 makes its end enter relative page
	 * 0. isGoin is cleared first, so each go-ahead is used once.
	 */
	public void Yodo1Update() {
		if (isShowEventpic) {
			if (Yodo1Downloader.getInstance() != null && !Yodo1Downloader.getInstance().isShowEventpic) {
				isShowEventpic = false;
			}
		}
		
		if (yodo1RequestListener.isGoin) {
			yodo1RequestListener.isGoin = false;
			
			isShowEventpic = false;
			m_iBAC[3]++;
			isGoTo1 = true;
		}
	}
	
	/**
	 * Notices a download the downloader has begun. On the first frame it sees the downloader's
	 * flag, it sets the local flag and posts progressDialog.show() to the handler. The runnable
	 * checks the flag again because TitleDraw may have cleared it before the post runs. It also
	 * dismisses pd once the listener asks, clearing the request first.
	 */
	public void Yodo1Update1() {
		if (isDownloading == false) {
			if (Yodo1Downloader.getInstance() != null) {
				if (Yodo1Downloader.getInstance().isDownloading) {
					isDownloading = true;
					
					aGlobal.getInstance().getHandler().post(new Runnable() {
						@Override
						public void run() {
							if (isDownloading) {
								progressDialog.show();
							}
						}
					});
				}
			}
		}
		if (pd != null) {
			if (yodo1RequestListener.isCloseProgressDialog) {
				yodo1RequestListener.isCloseProgressDialog = false;
				pd.dismiss();
			}
		}
		
	}
	
	/**
	 * Reached when relative page 0 or the event picture's second button is released. Without
	 * isCheckVersion it sets isGoin directly, so the next Yodo1Update enters the page. With no
	 * network it shows the localized alert and proceeds the same way. Otherwise it reads the
	 * stored version string from preferences, defaulting to 100, and sends it as the version
	 * parameter to the check endpoint, with yodo1RequestListener as the callback.
	 */
	public void CheckVersion() {
		if (!isCheckVersion) {
			yodo1RequestListener.isGoin = true;
		} else {
			if (!aUtilityBase.isNetworkAvailable()) {
				aUtilityBase.getInstance().hideIndicatorView();
				aUtilityBase.getInstance().showAlertView(aUtilityBase.localize("textNOInternet"));
				yodo1RequestListener.isGoin = true;
			} else {
				Context context =  aGlobal.getInstance().getContext();
				Context context2 = aGlobal.getInstance().getContext();
				SharedPreferences mySharedPreferences = context.getSharedPreferences("umengStateSave",
						context2.MODE_PRIVATE); 
				
				final String url = mySharedPreferences.getString("Yodo1CheckVersion", "100");
				
				// Dialog creation and the request are posted to the handler rather than run here.
				// Until the runnable sets pd, Yodo1Update1's pd != null test keeps a close request
				// pending.
				aGlobal.getInstance().getHandler().post(new Runnable() {
					@Override
					public void run() {
						pd = ProgressDialog.show(aGlobal.getInstance().getContext(), "", aUtilityBase.localize("textWait"));
						request = new aHttpRequest();
						request.connect("http://203.0.113.10:8806/checkVersion/index" + "?version=" + url, yodo1RequestListener);
					}
				});
			}
		}
	}
	
}
