/*
 * Applies debug changes to the game's saved state when WebView script calls debug with a numeric
 * code. The string is parsed to an int, and one if/else chain picks a single action. Codes not
 * listed fall through and change nothing. Codes 0–2 and 47–59 run the same treasure roll on shared
 * fields of the object from AppAccessor.getApp(), then set course progress, recompute the mode and
 * level cap, and call save(). Code 3 runs only the roll and saves, and the remaining codes write
 * counters, treasure grades, unit lists or flags directly.
 */
package com.drateno.battlecats;

import android.webkit.JavascriptInterface;

import com.drateno.library.ad.aAd;
import com.drateno.library.basic.aJSInterfaceBase;
import com.drateno.library.basic.aMath;

/**
 * Exposes the debug actions to WebView JavaScript through aJSInterfaceBase, with debug as the one
 * entry point.
 */
class MyDebugJSInterface extends aJSInterfaceBase {
	/**
	 * Shared counter for every loop in debug, kept as a field rather than a local, so after a call
	 * returns it holds the end value of the last loop that ran.
	 */
	int loopIndex;
	int scratchIndex;
	/**
	 * Set to 0 whenever a treasure roll hits. Nothing else in this class writes it.
	 */
	int treasureFlag;
	/**
	 * Android only lets page JavaScript call methods that carry this annotation.
	 */
	@JavascriptInterface
	public void debug(String string) {
		// Text that is not a base-10 int, such as "4a" or null, throws NumberFormatException here,
		// so no branch runs.
		int debugInt = Integer.parseInt(string);
		// Depending on the code, this group leaves course slot 0 at 47, 5, 6, 10, 31, 46 or 48.
		// The 7 written next is only the working value while the roll runs.
		if ((debugInt == 0) || (debugInt == 47) || (debugInt == 50)
				|| (debugInt == 51) || (debugInt == 53) || (debugInt == 54)
				|| (debugInt == 55) || (debugInt == 57) || (debugInt == 58)
				|| (debugInt == 59)) {// Top Stage //N, R1,R2,R3 MRRR LRRR All
										// Mini Here
			AppAccessor.getApp().m_iStageCourseSave[0] = 7;
			
			// Raising 0 to 1 sends a first-time save down the value-1 path below. That path forces
			// the chance to 100 and the grade to 3, then moves the value on to 2.
			if (AppAccessor.getApp().m_iFirstTreasureSave == 0)
				AppAccessor.getApp().m_iFirstTreasureSave = 1;
			//고정 트레져 등장확률
			AppAccessor.getApp().m_iFlag1[18] = 0;
			AppAccessor.getApp().m_iFlag1[19] = -1;
			// Index 0 of m_iFlag1 is fixed to 6, and index 20 is looked up from
			// MyApplication_init.m_iStageNumber at that index. Index 20 later chooses the slot of
			// m_iTreasureSave[0] that receives the grade.
			AppAccessor.getApp().m_iFlag1[0] = 6;
			AppAccessor.getApp().m_iFlag1[20] = MyApplication_init.m_iStageNumber[AppAccessor.getApp().m_iFlag1[0]];
			// Clears every m_iTPercent entry so values left from an earlier call cannot reach the
			// comparisons below. Entries 0, 1 and 2 are then filled in that order.
			for (loopIndex = 0; loopIndex < AppAccessor.getApp().m_iTPercent.length; loopIndex += 1)
				AppAccessor.getApp().m_iTPercent[loopIndex] = 0;

			// Each later assignment overrides an earlier one, so priority rises going down. The
			// base is 35, either flag condition gives 70, m_iBattleItemFlag[1] equal to 1 gives
			// 100, and the m_iFirstTreasureSave check has the final say.
			AppAccessor.getApp().m_iTPercent[0] = 35;// 일반지도
			if ((AppAccessor.getApp().m_bTCFlag)
					&& (AppAccessor.getApp().m_iStageCourseSave[0] >= 25)
					&& (AppAccessor.getApp().m_iFirstTreasureSave >= 1)
					&& (AppAccessor.getApp().m_iFlag1[0] == AppAccessor
							.getApp().m_iTCStageNumberSave[0]))
				AppAccessor.getApp().m_iTPercent[0] = 70;// 일일레어지도
			if (((AppAccessor.getApp().m_bTFFlag))
					&& (AppAccessor.getApp().m_iStageCourseSave[0] >= 48)
					&& (AppAccessor.getApp().m_iFirstEDSave >= 1))
				AppAccessor.getApp().m_iTPercent[0] = 70;// 이벤트지도
			if (AppAccessor.getApp().m_iBattleItemFlag[1] == 1)
				AppAccessor.getApp().m_iTPercent[0] = 100;// 아이템 지도

			// This is the last override. Because the step above already turned 0 into 1, a save at
			// 1 gets 100 here, while 2 or more keeps the chain's result.
			if (AppAccessor.getApp().m_iFirstTreasureSave == 0)
				AppAccessor.getApp().m_iTPercent[0] = 0;
			else if (AppAccessor.getApp().m_iFirstTreasureSave == 1)
				AppAccessor.getApp().m_iTPercent[0] = 100;

			// The treasure block runs only when the chance is strictly greater than this roll. For
			// example, chance 35 with roll 35 misses and roll 34 hits, while chance 100 hits on
			// any roll below 100.
			AppAccessor.getApp().m_iTPercent[1] = aMath.rand(100);

			if (AppAccessor.getApp().m_iTPercent[0] > AppAccessor.getApp().m_iTPercent[1]) {
				treasureFlag = 0;
				// This second roll picks the grade: below 45 gives 1, 45 to 74 gives 2, and 75 or
				// more gives 3. For example, a roll of 60 gives grade 2.
				AppAccessor.getApp().m_iTPercent[2] = aMath.rand(100);
				if (AppAccessor.getApp().m_iTPercent[2] < 45) {
					AppAccessor.getApp().m_iFlag1[18] = 1;
				} else if (AppAccessor.getApp().m_iTPercent[2] < 75) {
					AppAccessor.getApp().m_iFlag1[18] = 2;
				} else
					AppAccessor.getApp().m_iFlag1[18] = 3;

				// The forced grades come after the random pick so they replace it. The
				// first-treasure case also moves m_iFirstTreasureSave to 2, so that forcing
				// happens only once.
				if (AppAccessor.getApp().m_iBattleItemFlag[1] == 1) {// 아이템지도
					AppAccessor.getApp().m_iFlag1[18] = 3;
				}
				if (AppAccessor.getApp().m_iFirstTreasureSave == 1) {// 첫퀀지,첫트레져
					AppAccessor.getApp().m_iFlag1[18] = 3;
					AppAccessor.getApp().m_iFirstTreasureSave = 2;
				}

				// The stored grade only rises. With 2 stored, a new 1 leaves it unchanged, while a
				// new 3 replaces it.
				if (AppAccessor.getApp().m_iTreasureSave[0][AppAccessor.getApp().m_iFlag1[20]] < AppAccessor.getApp().m_iFlag1[18])
					AppAccessor.getApp().m_iTreasureSave[0][AppAccessor.getApp().m_iFlag1[20]] = AppAccessor
							.getApp().m_iFlag1[18];
			}

			// These flags are set whether or not the roll hit.
			AppAccessor.getApp().m_iItemShopFlagSave = 1;
			AppAccessor.getApp().m_iFirstSave = 1;
			AppAccessor.getApp().m_iCatFoodFlagSave = 1;
			AppAccessor.getApp().m_iMainMenuTextFlagSave[3] = 2;
			AppAccessor.getApp().m_iMainMenuItemSave[3] = 1;

			// Course slot 0 by code: 0 and 47 give 47, 50 gives 5, 51 gives 6, 53 gives 10, 54
			// gives 31, 55 gives 46, and 57, 58 and 59 give 48.
			if (debugInt == 0)
				AppAccessor.getApp().m_iStageCourseSave[0] = 47;
			else if (debugInt == 47)
				AppAccessor.getApp().m_iStageCourseSave[0] = 47;
			else if (debugInt == 50)
				AppAccessor.getApp().m_iStageCourseSave[0] = 5;
			else if (debugInt == 51)
				AppAccessor.getApp().m_iStageCourseSave[0] = 6;
			else if (debugInt == 53)
				AppAccessor.getApp().m_iStageCourseSave[0] = 10;
			else if (debugInt == 54)
				AppAccessor.getApp().m_iStageCourseSave[0] = 31;
			else if (debugInt == 55)
				AppAccessor.getApp().m_iStageCourseSave[0] = 46;
			else if (debugInt == 57) {
				// Code 57 sets m_iRMNFlagSave[0][0..5][0] to 1 and m_iRMCSave[0][5][0] to 6. Code
				// 58 covers 0..8 and sets 5 at index 8, and code 59 covers 0..12 and sets 6 at
				// index 12.
				AppAccessor.getApp().m_iRMNFlagSave[0][0][0] = 1;
				AppAccessor.getApp().m_iRMNFlagSave[0][1][0] = 1;
				AppAccessor.getApp().m_iRMNFlagSave[0][2][0] = 1;
				AppAccessor.getApp().m_iRMNFlagSave[0][3][0] = 1;
				AppAccessor.getApp().m_iRMNFlagSave[0][4][0] = 1;
				AppAccessor.getApp().m_iRMNFlagSave[0][5][0] = 1;
				AppAccessor.getApp().m_iRMCSave[0][5][0] = 6;
				AppAccessor.getApp().m_iStageCourseSave[0] = 48;
			} else if (debugInt == 58) {
				AppAccessor.getApp().m_iRMNFlagSave[0][0][0] = 1;
				AppAccessor.getApp().m_iRMNFlagSave[0][1][0] = 1;
				AppAccessor.getApp().m_iRMNFlagSave[0][2][0] = 1;
				AppAccessor.getApp().m_iRMNFlagSave[0][3][0] = 1;
				AppAccessor.getApp().m_iRMNFlagSave[0][4][0] = 1;
				AppAccessor.getApp().m_iRMNFlagSave[0][5][0] = 1;
				AppAccessor.getApp().m_iRMNFlagSave[0][6][0] = 1;
				AppAccessor.getApp().m_iRMNFlagSave[0][7][0] = 1;
				AppAccessor.getApp().m_iRMNFlagSave[0][8][0] = 1;
				AppAccessor.getApp().m_iRMCSave[0][8][0] = 5;
				AppAccessor.getApp().m_iStageCourseSave[0] = 48;
			} else if (debugInt == 59) {
				AppAccessor.getApp().m_iRMNFlagSave[0][0][0] = 1;
				AppAccessor.getApp().m_iRMNFlagSave[0][1][0] = 1;
				AppAccessor.getApp().m_iRMNFlagSave[0][2][0] = 1;
				AppAccessor.getApp().m_iRMNFlagSave[0][3][0] = 1;
				AppAccessor.getApp().m_iRMNFlagSave[0][4][0] = 1;
				AppAccessor.getApp().m_iRMNFlagSave[0][5][0] = 1;
				AppAccessor.getApp().m_iRMNFlagSave[0][6][0] = 1;
				AppAccessor.getApp().m_iRMNFlagSave[0][7][0] = 1;
				AppAccessor.getApp().m_iRMNFlagSave[0][8][0] = 1;
				AppAccessor.getApp().m_iRMNFlagSave[0][9][0] = 1;
				AppAccessor.getApp().m_iRMNFlagSave[0][10][0] = 1;
				AppAccessor.getApp().m_iRMNFlagSave[0][11][0] = 1;
				AppAccessor.getApp().m_iRMNFlagSave[0][12][0] = 1;
				AppAccessor.getApp().m_iRMCSave[0][12][0] = 6;
				AppAccessor.getApp().m_iStageCourseSave[0] = 48;
			}

			// Derives the mode from slots 0 and 1 only, and a later slot overwrites an earlier
			// one. With both slots at 48 or more the mode ends at 2, with only slot 0 it ends at
			// 1, and with neither the earlier mode is kept. Any hit also sets m_iFirstEDSave to 1.
			for (loopIndex = 0; loopIndex < 2; loopIndex++)
				if (AppAccessor.getApp().m_iStageCourseSave[loopIndex] >= 48) {
					AppAccessor.getApp().m_iModePlusSave = (loopIndex + 1);
					AppAccessor.getApp().m_iFirstEDSave = 1;
				}
			// Caps a higher mode carried over from earlier saves at 2.
			if (AppAccessor.getApp().m_iModePlusSave >= 2)
				AppAccessor.getApp().m_iModePlusSave = 2;

			// Level cap: mode 2 gives (2-1)*10+10 = 20, and any mode below 2 gives 10. For
			// example, code 47 leaves slot 0 at 47, so the cap depends on the mode already stored.
			if (AppAccessor.getApp().m_iModePlusSave >= 2)
				AppAccessor.getApp().m_iMaxLvSave = ((AppAccessor.getApp().m_iModePlusSave - 1) * 10 + 10);
			else
				AppAccessor.getApp().m_iMaxLvSave = 10;

			// Persists every change made in this branch.
			AppAccessor.getApp().save();
		} else if ((debugInt == 1) || (debugInt == 48) || (debugInt == 56)) {// N
																				// Stage
			debugInt = debugInt - 1;
			// Runs the same treasure roll as the first group. Slot 0 is set to 7 for the roll and
			// overwritten with 48 further down.
			AppAccessor.getApp().m_iStageCourseSave[0] = 7;
			if (AppAccessor.getApp().m_iFirstTreasureSave == 0)
				AppAccessor.getApp().m_iFirstTreasureSave = 1;
			//고정 트레져 등장확률
			AppAccessor.getApp().m_iFlag1[18] = 0;
			AppAccessor.getApp().m_iFlag1[19] = -1;
			AppAccessor.getApp().m_iFlag1[0] = 6;
			AppAccessor.getApp().m_iFlag1[20] = MyApplication_init.m_iStageNumber[AppAccessor.getApp().m_iFlag1[0]];
			for (loopIndex = 0; loopIndex < AppAccessor.getApp().m_iTPercent.length; loopIndex += 1)
				AppAccessor.getApp().m_iTPercent[loopIndex] = 0;

			AppAccessor.getApp().m_iTPercent[0] = 35;// 일반지도
			if ((AppAccessor.getApp().m_bTCFlag)
					&& (AppAccessor.getApp().m_iStageCourseSave[0] >= 25)
					&& (AppAccessor.getApp().m_iFirstTreasureSave >= 1)
					&& (AppAccessor.getApp().m_iFlag1[0] == AppAccessor
							.getApp().m_iTCStageNumberSave[0]))
				AppAccessor.getApp().m_iTPercent[0] = 70;// 일일레어지도
			if (((AppAccessor.getApp().m_bTFFlag))
					&& (AppAccessor.getApp().m_iStageCourseSave[0] >= 48)
					&& (AppAccessor.getApp().m_iFirstEDSave >= 1))
				AppAccessor.getApp().m_iTPercent[0] = 70;// 이벤트지도
			if (AppAccessor.getApp().m_iBattleItemFlag[1] == 1)
				AppAccessor.getApp().m_iTPercent[0] = 100;// 아이템 지도

			if (AppAccessor.getApp().m_iFirstTreasureSave == 0)
				AppAccessor.getApp().m_iTPercent[0] = 0;
			else if (AppAccessor.getApp().m_iFirstTreasureSave == 1)
				AppAccessor.getApp().m_iTPercent[0] = 100;

			AppAccessor.getApp().m_iTPercent[1] = aMath.rand(100);

			if (AppAccessor.getApp().m_iTPercent[0] > AppAccessor.getApp().m_iTPercent[1]) {
				treasureFlag = 0;
				AppAccessor.getApp().m_iTPercent[2] = aMath.rand(100);
				if (AppAccessor.getApp().m_iTPercent[2] < 45) {
					AppAccessor.getApp().m_iFlag1[18] = 1;
				} else if (AppAccessor.getApp().m_iTPercent[2] < 75) {
					AppAccessor.getApp().m_iFlag1[18] = 2;
				} else
					AppAccessor.getApp().m_iFlag1[18] = 3;

				if (AppAccessor.getApp().m_iBattleItemFlag[1] == 1) {// 아이템지도
					AppAccessor.getApp().m_iFlag1[18] = 3;
				}
				if (AppAccessor.getApp().m_iFirstTreasureSave == 1) {// 첫퀀지,첫트레져
					AppAccessor.getApp().m_iFlag1[18] = 3;
					AppAccessor.getApp().m_iFirstTreasureSave = 2;
				}

				if (AppAccessor.getApp().m_iTreasureSave[0][AppAccessor.getApp().m_iFlag1[20]] < AppAccessor.getApp().m_iFlag1[18])
					AppAccessor.getApp().m_iTreasureSave[0][AppAccessor.getApp().m_iFlag1[20]] = AppAccessor
							.getApp().m_iFlag1[18];
			}

			AppAccessor.getApp().m_iItemShopFlagSave = 1;
			AppAccessor.getApp().m_iFirstSave = 1;
			AppAccessor.getApp().m_iCatFoodFlagSave = 1;
			AppAccessor.getApp().m_iMainMenuTextFlagSave[3] = 2;
			AppAccessor.getApp().m_iMainMenuItemSave[3] = 1;

			// debugInt was lowered by 1 above, so codes 1, 48 and 56 arrive here as 0, 47 and 55.
			// Each sets slot 0 to 48 and slot 1 to 48, 47 or 46. Code 1 therefore gives mode 2 and
			// cap 20, while code 56 gives mode 1 and cap 10.
			if (debugInt == 0) {
				AppAccessor.getApp().m_iStageCourseSave[0] = 48;
				AppAccessor.getApp().m_iStageCourseSave[1] = 48;
			} else if (debugInt == 47) {
				AppAccessor.getApp().m_iStageCourseSave[0] = 48;
				AppAccessor.getApp().m_iStageCourseSave[1] = 47;
			} else if (debugInt == 55) {
				AppAccessor.getApp().m_iStageCourseSave[0] = 48;
				AppAccessor.getApp().m_iStageCourseSave[1] = 46;
			}

			// Since slot 0 is always 48 here, the mode is at least 1 and m_iFirstEDSave becomes 1.
			for (loopIndex = 0; loopIndex < 2; loopIndex++)
				if (AppAccessor.getApp().m_iStageCourseSave[loopIndex] >= 48) {
					AppAccessor.getApp().m_iModePlusSave = (loopIndex + 1);
					AppAccessor.getApp().m_iFirstEDSave = 1;
				}
			if (AppAccessor.getApp().m_iModePlusSave >= 2)
				AppAccessor.getApp().m_iModePlusSave = 2;

			if (AppAccessor.getApp().m_iModePlusSave >= 2)
				AppAccessor.getApp().m_iMaxLvSave = ((AppAccessor.getApp().m_iModePlusSave - 1) * 10 + 10);
			else
				AppAccessor.getApp().m_iMaxLvSave = 10;

			AppAccessor.getApp().save();
			
		} else if ((debugInt == 2) || (debugInt == 49) || (debugInt == 52)) {// H
																				// Stage
			debugInt = debugInt - 2;
			// Runs the same roll again. This group differs only in the course values set below.
			AppAccessor.getApp().m_iStageCourseSave[0] = 7;
			
			if (AppAccessor.getApp().m_iFirstTreasureSave == 0)
				AppAccessor.getApp().m_iFirstTreasureSave = 1;
			//고정 트레져 등장확률
			AppAccessor.getApp().m_iFlag1[18] = 0;
			AppAccessor.getApp().m_iFlag1[19] = -1;
			AppAccessor.getApp().m_iFlag1[0] = 6;
			AppAccessor.getApp().m_iFlag1[20] = MyApplication_init.m_iStageNumber[AppAccessor.getApp().m_iFlag1[0]];
			for (loopIndex = 0; loopIndex < AppAccessor.getApp().m_iTPercent.length; loopIndex += 1)
				AppAccessor.getApp().m_iTPercent[loopIndex] = 0;

			AppAccessor.getApp().m_iTPercent[0] = 35;// 일반지도
			if ((AppAccessor.getApp().m_bTCFlag)
					&& (AppAccessor.getApp().m_iStageCourseSave[0] >= 25)
					&& (AppAccessor.getApp().m_iFirstTreasureSave >= 1)
					&& (AppAccessor.getApp().m_iFlag1[0] == AppAccessor
							.getApp().m_iTCStageNumberSave[0]))
				AppAccessor.getApp().m_iTPercent[0] = 70;// 일일레어지도
			if (((AppAccessor.getApp().m_bTFFlag))
					&& (AppAccessor.getApp().m_iStageCourseSave[0] >= 48)
					&& (AppAccessor.getApp().m_iFirstEDSave >= 1))
				AppAccessor.getApp().m_iTPercent[0] = 70;// 이벤트지도
			if (AppAccessor.getApp().m_iBattleItemFlag[1] == 1)
				AppAccessor.getApp().m_iTPercent[0] = 100;// 아이템 지도

			if (AppAccessor.getApp().m_iFirstTreasureSave == 0)
				AppAccessor.getApp().m_iTPercent[0] = 0;
			else if (AppAccessor.getApp().m_iFirstTreasureSave == 1)
				AppAccessor.getApp().m_iTPercent[0] = 100;

			AppAccessor.getApp().m_iTPercent[1] = aMath.rand(100);

			if (AppAccessor.getApp().m_iTPercent[0] > AppAccessor.getApp().m_iTPercent[1]) {
				treasureFlag = 0;
				AppAccessor.getApp().m_iTPercent[2] = aMath.rand(100);
				if (AppAccessor.getApp().m_iTPercent[2] < 45) {
					AppAccessor.getApp().m_iFlag1[18] = 1;
				} else if (AppAccessor.getApp().m_iTPercent[2] < 75) {
					AppAccessor.getApp().m_iFlag1[18] = 2;
				} else
					AppAccessor.getApp().m_iFlag1[18] = 3;

				if (AppAccessor.getApp().m_iBattleItemFlag[1] == 1) {// 아이템지도
					AppAccessor.getApp().m_iFlag1[18] = 3;
				}
				if (AppAccessor.getApp().m_iFirstTreasureSave == 1) {// 첫퀀지,첫트레져
					AppAccessor.getApp().m_iFlag1[18] = 3;
					AppAccessor.getApp().m_iFirstTreasureSave = 2;
				}

				if (AppAccessor.getApp().m_iTreasureSave[0][AppAccessor.getApp().m_iFlag1[20]] < AppAccessor.getApp().m_iFlag1[18])
					AppAccessor.getApp().m_iTreasureSave[0][AppAccessor.getApp().m_iFlag1[20]] = AppAccessor
							.getApp().m_iFlag1[18];
			}

			AppAccessor.getApp().m_iItemShopFlagSave = 1;
			AppAccessor.getApp().m_iFirstSave = 1;
			AppAccessor.getApp().m_iCatFoodFlagSave = 1;
			AppAccessor.getApp().m_iMainMenuTextFlagSave[3] = 2;
			AppAccessor.getApp().m_iMainMenuItemSave[3] = 1;
			
			// debugInt was lowered by 2, so codes 2, 49 and 52 arrive as 0, 47 and 50. Slots 0 and
			// 1 become 48, and slot 2 becomes 48, 47 or 46.
			if (debugInt == 0) {
				AppAccessor.getApp().m_iStageCourseSave[0] = 48;
				AppAccessor.getApp().m_iStageCourseSave[1] = 48;
				AppAccessor.getApp().m_iStageCourseSave[2] = 48;
			} else if (debugInt == 47) {
				AppAccessor.getApp().m_iStageCourseSave[0] = 48;
				AppAccessor.getApp().m_iStageCourseSave[1] = 48;
				AppAccessor.getApp().m_iStageCourseSave[2] = 47;
			} else if (debugInt == 50) {
				AppAccessor.getApp().m_iStageCourseSave[0] = 48;
				AppAccessor.getApp().m_iStageCourseSave[1] = 48;
				AppAccessor.getApp().m_iStageCourseSave[2] = 46;
			}

			// Only slots 0 and 1 are read, so slot 2 never affects the mode. Both are 48 here,
			// which gives mode 2 and cap 20.
			for (loopIndex = 0; loopIndex < 2; loopIndex++)
				if (AppAccessor.getApp().m_iStageCourseSave[loopIndex] >= 48) {
					AppAccessor.getApp().m_iModePlusSave = (loopIndex + 1);
					AppAccessor.getApp().m_iFirstEDSave = 1;
				}
			if (AppAccessor.getApp().m_iModePlusSave >= 2)
				AppAccessor.getApp().m_iModePlusSave = 2;

			if (AppAccessor.getApp().m_iModePlusSave >= 2)
				AppAccessor.getApp().m_iMaxLvSave = ((AppAccessor.getApp().m_iModePlusSave - 1) * 10 + 10);
			else
				AppAccessor.getApp().m_iMaxLvSave = 10;

			AppAccessor.getApp().save();
		} else if (debugInt == 3) {// 고정보스 트레져 확률
			// Code 3 runs only the roll and the fixed flags. Course slot 0 stays at 7, and the
			// mode and level cap are not recomputed.
			AppAccessor.getApp().m_iStageCourseSave[0] = 7;
			if (AppAccessor.getApp().m_iFirstTreasureSave == 0)
				AppAccessor.getApp().m_iFirstTreasureSave = 1;
			//고정 트레져 등장확률
			AppAccessor.getApp().m_iFlag1[18] = 0;
			AppAccessor.getApp().m_iFlag1[19] = -1;
			AppAccessor.getApp().m_iFlag1[0] = 6;
			AppAccessor.getApp().m_iFlag1[20] = MyApplication_init.m_iStageNumber[AppAccessor.getApp().m_iFlag1[0]];
			for (loopIndex = 0; loopIndex < AppAccessor.getApp().m_iTPercent.length; loopIndex += 1)
				AppAccessor.getApp().m_iTPercent[loopIndex] = 0;

			AppAccessor.getApp().m_iTPercent[0] = 35;// 일반지도
			if ((AppAccessor.getApp().m_bTCFlag)
					&& (AppAccessor.getApp().m_iStageCourseSave[0] >= 25)
					&& (AppAccessor.getApp().m_iFirstTreasureSave >= 1)
					&& (AppAccessor.getApp().m_iFlag1[0] == AppAccessor
							.getApp().m_iTCStageNumberSave[0]))
				AppAccessor.getApp().m_iTPercent[0] = 70;// 일일레어지도
			if (((AppAccessor.getApp().m_bTFFlag))
					&& (AppAccessor.getApp().m_iStageCourseSave[0] >= 48)
					&& (AppAccessor.getApp().m_iFirstEDSave >= 1))
				AppAccessor.getApp().m_iTPercent[0] = 70;// 이벤트지도
			if (AppAccessor.getApp().m_iBattleItemFlag[1] == 1)
				AppAccessor.getApp().m_iTPercent[0] = 100;// 아이템 지도

			if (AppAccessor.getApp().m_iFirstTreasureSave == 0)
				AppAccessor.getApp().m_iTPercent[0] = 0;
			else if (AppAccessor.getApp().m_iFirstTreasureSave == 1)
				AppAccessor.getApp().m_iTPercent[0] = 100;

			AppAccessor.getApp().m_iTPercent[1] = aMath.rand(100);

			if (AppAccessor.getApp().m_iTPercent[0] > AppAccessor.getApp().m_iTPercent[1]) {
				treasureFlag = 0;
				AppAccessor.getApp().m_iTPercent[2] = aMath.rand(100);
				if (AppAccessor.getApp().m_iTPercent[2] < 45) {
					AppAccessor.getApp().m_iFlag1[18] = 1;
				} else if (AppAccessor.getApp().m_iTPercent[2] < 75) {
					AppAccessor.getApp().m_iFlag1[18] = 2;
				} else
					AppAccessor.getApp().m_iFlag1[18] = 3;

				if (AppAccessor.getApp().m_iBattleItemFlag[1] == 1) {// 아이템지도
					AppAccessor.getApp().m_iFlag1[18] = 3;
				}
				if (AppAccessor.getApp().m_iFirstTreasureSave == 1) {// 첫퀀지,첫트레져
					AppAccessor.getApp().m_iFlag1[18] = 3;
					AppAccessor.getApp().m_iFirstTreasureSave = 2;
				}

				if (AppAccessor.getApp().m_iTreasureSave[0][AppAccessor.getApp().m_iFlag1[20]] < AppAccessor.getApp().m_iFlag1[18])
					AppAccessor.getApp().m_iTreasureSave[0][AppAccessor.getApp().m_iFlag1[20]] = AppAccessor
							.getApp().m_iFlag1[18];
			}

			AppAccessor.getApp().m_iItemShopFlagSave = 1;
			AppAccessor.getApp().m_iFirstSave = 1;
			AppAccessor.getApp().m_iCatFoodFlagSave = 1;
			AppAccessor.getApp().m_iMainMenuTextFlagSave[3] = 2;
			AppAccessor.getApp().m_iMainMenuItemSave[3] = 1;
			AppAccessor.getApp().save();
		} else if (debugInt == 4) {// cat food
			// Uses set, so the new value replaces the old one. Among the codes outside the stage
			// groups, only 4, 5 and 6 call save().
			AppAccessor.getApp().m_iCatFoodSave.set(999999);
			AppAccessor.getApp().save();
		} else if (debugInt == 5) {// experience point
			AppAccessor.getApp().m_iExperiencePointSave.set(99999999);
			AppAccessor.getApp().save();
		} else if (debugInt == 6) {// Timer
			// Zeroes the stored time and calls reset on the aAd singleton before saving.
			AppAccessor.getApp().m_dGetTimeSave = 0;
			aAd.getInstance().reset();
			AppAccessor.getApp().save();
		} else if (debugInt == 7) {// stamp weekly & first fruition reward
									// get(stage)
			AppAccessor.getApp().m_iStampWeekSave[0] = 1;
			// From here on no branch calls save(), so these writes exist only in the in-memory
			// fields when the method returns.
			AppAccessor.getApp().m_iStampFirstFruitionSave = 1;
		} else if (debugInt == 8) {// Treasure N
			// These loops stop at length - 1, so the last entry of the row keeps its value. Codes
			// 8–10 raise rows 0–2 to 3, and codes 11–13 clear the same rows to 0.
			for (loopIndex = 0; loopIndex < (AppAccessor.getApp().m_iTreasureSave[0].length - 1); loopIndex++)
				AppAccessor.getApp().m_iTreasureSave[0][loopIndex] = 3;
		} else if (debugInt == 9) {// Treasure R
			for (loopIndex = 0; loopIndex < (AppAccessor.getApp().m_iTreasureSave[1].length - 1); loopIndex++)
				AppAccessor.getApp().m_iTreasureSave[1][loopIndex] = 3;
		} else if (debugInt == 10) {// Treasure U
			for (loopIndex = 0; loopIndex < (AppAccessor.getApp().m_iTreasureSave[2].length - 1); loopIndex++)
				AppAccessor.getApp().m_iTreasureSave[2][loopIndex] = 3;
		} else if (debugInt == 11) {// Treasure N2
			for (loopIndex = 0; loopIndex < (AppAccessor.getApp().m_iTreasureSave[0].length - 1); loopIndex++)
				AppAccessor.getApp().m_iTreasureSave[0][loopIndex] = 0;
		} else if (debugInt == 12) {// Treasure R2
			for (loopIndex = 0; loopIndex < (AppAccessor.getApp().m_iTreasureSave[1].length - 1); loopIndex++)
				AppAccessor.getApp().m_iTreasureSave[1][loopIndex] = 0;
		} else if (debugInt == 13) {// Treasure U2
			for (loopIndex = 0; loopIndex < (AppAccessor.getApp().m_iTreasureSave[2].length - 1); loopIndex++)
				AppAccessor.getApp().m_iTreasureSave[2][loopIndex] = 0;
		} else if (debugInt == 14) {// Reset Cat list
			// Entry i of m_iKerihimeSave pairs with index i + 138 of the three friend arrays. For
			// example, i = 1 clears index 139 in each, so those arrays must be at least 138
			// entries longer.
			for (loopIndex = 0; loopIndex < AppAccessor.getApp().m_iKerihimeSave.length; loopIndex++) {
				AppAccessor.getApp().m_iKerihimeSave[loopIndex] = 0;
				AppAccessor.getApp().m_iFriendBuySave[loopIndex + 138] = 0;
				AppAccessor.getApp().m_iFriendLvSave[loopIndex + 138] = 0;
				AppAccessor.getApp().m_iClassChangeSave[loopIndex + 138] = 0;
			}
		} else if (debugInt == 15) {// Tutorial
			AppAccessor.getApp().m_iFriendIntroductionSave[0] = 1;
		} else if (debugInt == 16) {// Kerihime 1
			AppAccessor.getApp().m_iKerihimeSave[0] = 1;
		} else if (debugInt == 17) {// Kerihime 2
			AppAccessor.getApp().m_iKerihimeSave[1] = 1;
		} else if (debugInt == 18) {// free gift 1
			AppAccessor.getApp().m_iUnitFreeGiftSave[0] = 1;
		} else if (debugInt == 19) {// free gift 2
			AppAccessor.getApp().m_iUnitFreeGiftSave[1] = 1;
		} else if (debugInt == 20) {// All
			// Code 20 combines codes 15 through 19 and marks every unit as bought. It also fills
			// m_iUnitFreeGift2Save with descending values: 9999, 9998, 9997 and so on.
			AppAccessor.getApp().m_iFriendIntroductionSave[0] = 1;
			AppAccessor.getApp().m_iKerihimeSave[0] = 1;
			AppAccessor.getApp().m_iKerihimeSave[1] = 1;
			AppAccessor.getApp().m_iUnitFreeGiftSave[0] = 1;
			AppAccessor.getApp().m_iUnitFreeGiftSave[1] = 1;
			for (loopIndex = 0; loopIndex < AppAccessor.getApp().m_iFriendBuySave.length; loopIndex++) {
				AppAccessor.getApp().m_iFriendBuySave[loopIndex] = 1;
			}
			AppAccessor.getApp().m_iMainMenuItemSave[2] = 1;
			for (loopIndex = 0; loopIndex < AppAccessor.getApp().m_iUnitFreeGift2Save.length; loopIndex++) {
				AppAccessor.getApp().m_iUnitFreeGift2Save[loopIndex] = (9999 - loopIndex);
			}
		} else if (debugInt == 21) {// Unlock all cats and max their levels
			for (loopIndex = 0; loopIndex < AppAccessor.getApp().m_iFriendBuySave.length; loopIndex++) {
				AppAccessor.getApp().m_iFriendBuySave[loopIndex] = 1;
			}
			for (loopIndex = 0; loopIndex < AppAccessor.getApp().m_iFriendLvSave.length; loopIndex++) {
				// A unit whose m_iUnitBuy row has -1 in column 20 gets the level cap minus 1, for
				// example 19 at cap 20. Other units get column 18 plus column 19 minus 1, for
				// example 10 + 20 - 1 = 29. The loop walks m_iFriendLvSave, so m_iUnitBuy needs a
				// row for each of its entries.
				if (AppAccessor.getApp().m_iUnitBuy[loopIndex][20] == -1)
					AppAccessor.getApp().m_iFriendLvSave[loopIndex] = (AppAccessor
							.getApp().m_iMaxLvSave - 1);
				else
					AppAccessor.getApp().m_iFriendLvSave[loopIndex] = (AppAccessor
							.getApp().m_iUnitBuy[loopIndex][18]
							+ AppAccessor.getApp().m_iUnitBuy[loopIndex][19] - 1);
			}
			// Every m_iCatLvSave entry gets the current cap minus 1, for example 9 at cap 10.
			for (loopIndex = 0; loopIndex < AppAccessor.getApp().m_iCatLvSave.length; loopIndex++) {
				AppAccessor.getApp().m_iCatLvSave[loopIndex] = (AppAccessor
						.getApp().m_iMaxLvSave - 1);
			}
			// Written after the loop so that entry 2's cap-based value is overridden with 9.
			AppAccessor.getApp().m_iCatLvSave[2] = 9;
			AppAccessor.getApp().m_iMainMenuItemSave[2] = 1;
		} else if (debugInt == 22) {
			// Codes 22, 23, 27 and 28 call add on the ticket counters with 1 or 100, while code 60
			// calls set with 9999.
			AppAccessor.getApp().m_iTicketNSave.add(1);
		} else if (debugInt == 23) {
			AppAccessor.getApp().m_iTicketRSave.add(1);
		} else if (debugInt == 24) {//역소환 도감이 사용가능하게!
			// Writes 1 into every entry of m_iEnemyPictureBookSave.
			for (loopIndex = 0; loopIndex < AppAccessor.getApp().m_iEnemyPictureBookSave.length; loopIndex++)
				AppAccessor.getApp().m_iEnemyPictureBookSave[loopIndex] = 1;
		}
		else if (debugInt == 25) {
			// Covers every second-level entry of m_iRMNFlagSave[0], unlike the fixed ranges used
			// by codes 57–59.
			for (loopIndex = 0; loopIndex < AppAccessor.getApp().m_iRMNFlagSave[0].length; loopIndex++) {
				AppAccessor.getApp().m_iRMNFlagSave[0][loopIndex][0] = 1;
			}
		}
		else if (debugInt == 26) {
			// Sets every entry of m_iItemValueSave to 9999, whatever the array's length.
			for (loopIndex = 0; loopIndex < AppAccessor.getApp().m_iItemValueSave.length; loopIndex++) {
				AppAccessor.getApp().m_iItemValueSave[loopIndex] = 9999;
			}
		}
		else if (debugInt == 27) {
			AppAccessor.getApp().m_iTicketNSave.add(100);
		}
		else if (debugInt == 28) {
			AppAccessor.getApp().m_iTicketRSave.add(100);
		}else if (debugInt == 60) {// set R tickets
			AppAccessor.getApp().m_iTicketRSave.set(9999);
		}
	}
}
