/*
 * Handles the reply to a present-redemption HTTP request. The body is parsed as
 * ampersand-separated key=value pairs. When result is ok and present names an index from 0 to 62
 * that present_use has not yet marked, the matching reward is applied to the shared save state
 * reached through AppAccessor.getApp(). Rewards raise experience, m_iCatFoodSave, item counts or
 * m_iTicketRSave, each clamped to its cap, or set unit gift flags. The index is then marked used
 * and the app saved, so a repeated reply for the same index changes nothing. Both callbacks hide
 * the loading indicator, and failure also shows a localized error alert.
 */
package com.drateno.battlecats;

import com.drateno.library.basic.aHashtable;
import com.drateno.library.basic.aHttpRequest;
import com.drateno.library.basic.aRequestListener;
import com.drateno.library.basic.aString;
import com.drateno.library.basic.aUtilityBase;

/**
 * Reacts to the two outcomes of an aHttpRequest, received data and failure, through the
 * aRequestListener overrides below.
 */
class MyRequestListener extends aRequestListener {

	/**
	 * No HTTP status is checked here. Any body that lacks result=ok together with a usable present
	 * leaves the save state untouched, apart from hiding the indicator.
	 */
	@Override
	public void receivedData(aHttpRequest sender) {

		// The limit of -1 keeps trailing empty fields, so "result=ok&present=3&" gives three
		// pairs, the last one empty; an empty body yields a single empty pair.
		String[] pairs = sender.getString().split("&", -1);

		aHashtable hash = new aHashtable();

		for (String pair : pairs) {
			// The limit of -1 keeps an empty value, so "present=" becomes ["present", ""]. Only
			// the first two pieces are used, so "a=b=c" stores the value "b".
			String[] keyValue = pair.split("=", -1);
			// A pair with no "=" splits into one piece and is dropped instead of being stored with
			// a missing value.
			if (keyValue.length < 2)
				continue;
			hash.add(keyValue[0], keyValue[1]);
		}

		// The indicator is hidden before any check, so it is dismissed even when the reply is
		// rejected or carries no present.
		aUtilityBase.getInstance().hideIndicatorView();

		// Both keys are required. A reply carrying only result=ng, for example, skips all reward
		// handling.
		if (hash.containsKey("result") && hash.containsKey("present")) {

			if (aString.isEqual(hash.getValue("result"), "ok")) {
				// present_number both indexes present_use and selects the reward branch below.
				int present_number = aString.parseInt(hash.getValue("present"));

				// The bounds are checked before present_use is read, and short-circuit && keeps an
				// out-of-range number from ever indexing the array. An index already marked true
				// is ignored, so each present is applied at most once per saved state.
				if (present_number >= 0 && present_number <= 62
						&& !AppAccessor.getApp().present_use[present_number]) {

					// 000 : 경험치 10000
					if (present_number == 0) {
						// Experience rewards add a multiple of 100 and clamp at 99999999. For
						// example, 99995000 + 10000 = 100005000, which is set back to 99999999.
						AppAccessor.getApp().m_iExperiencePointSave.add(100*100);
						if (AppAccessor.getApp().m_iExperiencePointSave.get() >= 99999999)
							AppAccessor.getApp().m_iExperiencePointSave.set(99999999);
						// 001 : 경험치 10000
					} else if (present_number == 1) {
						AppAccessor.getApp().m_iExperiencePointSave.add(100*100);
						if (AppAccessor.getApp().m_iExperiencePointSave.get() >= 99999999)
							AppAccessor.getApp().m_iExperiencePointSave.set(99999999);
						// 002 : 아이템[0] 15회
					} else if (present_number == 2) {
						// Item counts are plain int array slots, capped at 9999 after adding. For
						// example, 9990 + 15 = 10005 becomes 9999.
						AppAccessor.getApp().m_iItemValueSave[0] += 15;
						if (AppAccessor.getApp().m_iItemValueSave[0] >= 9999)
							AppAccessor.getApp().m_iItemValueSave[0] = 9999;
						// 003 : 캔 30개
					} else if (present_number == 3) {
						// The m_iCatFoodSave counter is clamped at 999999 after the addition, so
						// 999990 + 30 ends at 999999.
						AppAccessor.getApp().m_iCatFoodSave.add(30);
						if (AppAccessor.getApp().m_iCatFoodSave.get() >= 999999)
							AppAccessor.getApp().m_iCatFoodSave.set(999999);
						// 004 : 경험치 30000
					} else if (present_number == 4) {
						AppAccessor.getApp().m_iExperiencePointSave.add(300*100);
						if (AppAccessor.getApp().m_iExperiencePointSave.get() >= 99999999)
							AppAccessor.getApp().m_iExperiencePointSave.set(99999999);
						// 005 : 아이템[1] 3회
					} else if (present_number == 5) {
						AppAccessor.getApp().m_iItemValueSave[1] += 3;
						if (AppAccessor.getApp().m_iItemValueSave[1] >= 9999)
							AppAccessor.getApp().m_iItemValueSave[1] = 9999;
						// 006 : 캔 30개
					} else if (present_number == 6) {
						AppAccessor.getApp().m_iCatFoodSave.add(30);
						if (AppAccessor.getApp().m_iCatFoodSave.get() >= 999999)
							AppAccessor.getApp().m_iCatFoodSave.set(999999);
						// 007 : 경험치 50000
					} else if (present_number == 7) {
						AppAccessor.getApp().m_iExperiencePointSave.add(500*100);
						if (AppAccessor.getApp().m_iExperiencePointSave.get() >= 99999999)
							AppAccessor.getApp().m_iExperiencePointSave.set(99999999);
						// 008 : 아이템[1] 5회
					} else if (present_number == 8) {
						AppAccessor.getApp().m_iItemValueSave[1] += 5;
						if (AppAccessor.getApp().m_iItemValueSave[1] >= 9999)
							AppAccessor.getApp().m_iItemValueSave[1] = 9999;
						// 009 : 캔 30개
					} else if (present_number == 9) {
						AppAccessor.getApp().m_iCatFoodSave.add(30);
						if (AppAccessor.getApp().m_iCatFoodSave.get() >= 999999)
							AppAccessor.getApp().m_iCatFoodSave.set(999999);
						// 010 : 유닛 지급
					} else if (present_number == 10) {
						// Each unit branch sets a per-unit gift flag to 1 and sets
						// m_iMainMenuItemSave[1]. It then clears two entries of
						// m_iPageNewFlagSave: entry 10, and the entry whose index is read from
						// column 13 of the unit's m_iUnitBuy row. The value in that table column
						// must therefore be a valid index into m_iPageNewFlagSave.
						AppAccessor.getApp().m_iFriendIntroductionSave[0] = 1;
						AppAccessor.getApp().m_iMainMenuItemSave[1] = 1;
						AppAccessor.getApp().m_iPageNewFlagSave[AppAccessor
								.getApp().m_iUnitBuy[16][13]] = 0;
						AppAccessor.getApp().m_iPageNewFlagSave[10] = 0;
						// 011 : 유닛 지급
					} else if (present_number == 11) {
						AppAccessor.getApp().m_iUnitFreeGiftSave[0] = 1;
						AppAccessor.getApp().m_iMainMenuItemSave[1] = 1;
						AppAccessor.getApp().m_iPageNewFlagSave[AppAccessor
								.getApp().m_iUnitBuy[28][13]] = 0;
						AppAccessor.getApp().m_iPageNewFlagSave[10] = 0;
						// 012 : 유닛 지급
					} else if (present_number == 12) {
						AppAccessor.getApp().m_iUnitFreeGiftSave[1] = 1;
						AppAccessor.getApp().m_iMainMenuItemSave[1] = 1;
						AppAccessor.getApp().m_iPageNewFlagSave[AppAccessor
								.getApp().m_iUnitBuy[29][13]] = 0;
						AppAccessor.getApp().m_iPageNewFlagSave[10] = 0;
						// 013 : 유닛 지급
					} else if (present_number == 13) {
						// From here, unit rewards use m_iUnitFreeGift2Save. Its slot numbers do
						// not match the m_iUnitBuy row numbers; here slot 2 pairs with row 53.
						AppAccessor.getApp().m_iUnitFreeGift2Save[2] = 1;
						AppAccessor.getApp().m_iMainMenuItemSave[1] = 1;
						AppAccessor.getApp().m_iPageNewFlagSave[AppAccessor
								.getApp().m_iUnitBuy[53][13]] = 0;
						AppAccessor.getApp().m_iPageNewFlagSave[10] = 0;
						// 014 : 유닛 지급
					} else if (present_number == 14) {
						AppAccessor.getApp().m_iUnitFreeGift2Save[0] = 1;
						AppAccessor.getApp().m_iMainMenuItemSave[1] = 1;
						AppAccessor.getApp().m_iPageNewFlagSave[AppAccessor
								.getApp().m_iUnitBuy[45][13]] = 0;
						AppAccessor.getApp().m_iPageNewFlagSave[10] = 0;
						// 015 : 유닛 지급
					} else if (present_number == 15) {
						AppAccessor.getApp().m_iUnitFreeGift2Save[4] = 1;
						AppAccessor.getApp().m_iMainMenuItemSave[1] = 1;
						AppAccessor.getApp().m_iPageNewFlagSave[AppAccessor
								.getApp().m_iUnitBuy[62][13]] = 0;
						AppAccessor.getApp().m_iPageNewFlagSave[10] = 0;
						// 016 : 캔 5개
					} else if (present_number == 16) {
						// Presents 16 to 24 and 30 to 38 grant the same step series to
						// m_iCatFoodSave: 5, 8, 12, 15, 18, 21, 24, 27 and 30.
						AppAccessor.getApp().m_iCatFoodSave.add(5);
						if (AppAccessor.getApp().m_iCatFoodSave.get() >= 999999)
							AppAccessor.getApp().m_iCatFoodSave.set(999999);
						// 017 : 캔 8개
					} else if (present_number == 17) {
						AppAccessor.getApp().m_iCatFoodSave.add(8);
						if (AppAccessor.getApp().m_iCatFoodSave.get() >= 999999)
							AppAccessor.getApp().m_iCatFoodSave.set(999999);
						// 018 : 캔 12개
					} else if (present_number == 18) {
						AppAccessor.getApp().m_iCatFoodSave.add(12);
						if (AppAccessor.getApp().m_iCatFoodSave.get() >= 999999)
							AppAccessor.getApp().m_iCatFoodSave.set(999999);
						// 019 : 캔 15개
					} else if (present_number == 19) {
						AppAccessor.getApp().m_iCatFoodSave.add(15);
						if (AppAccessor.getApp().m_iCatFoodSave.get() >= 999999)
							AppAccessor.getApp().m_iCatFoodSave.set(999999);
						// 020 : 캔 18개
					} else if (present_number == 20) {
						AppAccessor.getApp().m_iCatFoodSave.add(18);
						if (AppAccessor.getApp().m_iCatFoodSave.get() >= 999999)
							AppAccessor.getApp().m_iCatFoodSave.set(999999);
						// 021 : 캔 21개
					} else if (present_number == 21) {
						AppAccessor.getApp().m_iCatFoodSave.add(21);
						if (AppAccessor.getApp().m_iCatFoodSave.get() >= 999999)
							AppAccessor.getApp().m_iCatFoodSave.set(999999);
						// 022 : 캔 24개
					} else if (present_number == 22) {
						AppAccessor.getApp().m_iCatFoodSave.add(24);
						if (AppAccessor.getApp().m_iCatFoodSave.get() >= 999999)
							AppAccessor.getApp().m_iCatFoodSave.set(999999);
						// 023 : 캔 27개
					} else if (present_number == 23) {
						AppAccessor.getApp().m_iCatFoodSave.add(27);
						if (AppAccessor.getApp().m_iCatFoodSave.get() >= 999999)
							AppAccessor.getApp().m_iCatFoodSave.set(999999);
						// 024 : 캔 30개
					} else if (present_number == 24) {
						AppAccessor.getApp().m_iCatFoodSave.add(30);
						if (AppAccessor.getApp().m_iCatFoodSave.get() >= 999999)
							AppAccessor.getApp().m_iCatFoodSave.set(999999);
						// 025 : 유닛 지급
					} else if (present_number == 25) {
						AppAccessor.getApp().m_iUnitFreeGift2Save[13] = 1;
						AppAccessor.getApp().m_iMainMenuItemSave[1] = 1;
						AppAccessor.getApp().m_iPageNewFlagSave[AppAccessor
								.getApp().m_iUnitBuy[82][13]] = 0;
						AppAccessor.getApp().m_iPageNewFlagSave[10] = 0;
						// 026 : 티켓 하나
					} else if (present_number == 26) {
						// A single ticket is added, then m_iTicketRSave is clamped at 9999.
						AppAccessor.getApp().m_iTicketRSave.add(1);
						if (AppAccessor.getApp().m_iTicketRSave.get() >= 9999)
							AppAccessor.getApp().m_iTicketRSave.set(9999);
						// 027 : 유닛 두 개 지급
					} else if (present_number == 27) {
						// Present 27 grants two units at once. It repeats the flag and page
						// updates for gift slots 26 and 27, using m_iUnitBuy rows 101 and 102.
						AppAccessor.getApp().m_iUnitFreeGift2Save[26] = 1;
						AppAccessor.getApp().m_iMainMenuItemSave[1] = 1;
						AppAccessor.getApp().m_iPageNewFlagSave[AppAccessor
								.getApp().m_iUnitBuy[101][13]] = 0;
						AppAccessor.getApp().m_iPageNewFlagSave[10] = 0;
						AppAccessor.getApp().m_iUnitFreeGift2Save[27] = 1;
						AppAccessor.getApp().m_iMainMenuItemSave[1] = 1;
						AppAccessor.getApp().m_iPageNewFlagSave[AppAccessor
								.getApp().m_iUnitBuy[102][13]] = 0;
						AppAccessor.getApp().m_iPageNewFlagSave[10] = 0;
						// 028 : 티켓 하나
					} else if (present_number == 28) {
						AppAccessor.getApp().m_iTicketRSave.add(1);
						if (AppAccessor.getApp().m_iTicketRSave.get() >= 9999)
							AppAccessor.getApp().m_iTicketRSave.set(9999);
						// 029 : 유닛 지급
					} else if (present_number == 29) {
						AppAccessor.getApp().m_iUnitFreeGift2Save[30] = 1;
						AppAccessor.getApp().m_iMainMenuItemSave[1] = 1;
						AppAccessor.getApp().m_iPageNewFlagSave[AppAccessor
								.getApp().m_iUnitBuy[108][13]] = 0;
						AppAccessor.getApp().m_iPageNewFlagSave[10] = 0;
						// 030 : 캔 5개
					} else if (present_number == 30) {
						AppAccessor.getApp().m_iCatFoodSave.add(5);
						if (AppAccessor.getApp().m_iCatFoodSave.get() >= 999999)
							AppAccessor.getApp().m_iCatFoodSave.set(999999);
						// 031 : 캔 8개
					} else if (present_number == 31) {
						AppAccessor.getApp().m_iCatFoodSave.add(8);
						if (AppAccessor.getApp().m_iCatFoodSave.get() >= 999999)
							AppAccessor.getApp().m_iCatFoodSave.set(999999);
						// 032 : 캔 12개
					} else if (present_number == 32) {
						AppAccessor.getApp().m_iCatFoodSave.add(12);
						if (AppAccessor.getApp().m_iCatFoodSave.get() >= 999999)
							AppAccessor.getApp().m_iCatFoodSave.set(999999);
						// 033 : 캔 15개
					} else if (present_number == 33) {
						AppAccessor.getApp().m_iCatFoodSave.add(15);
						if (AppAccessor.getApp().m_iCatFoodSave.get() >= 999999)
							AppAccessor.getApp().m_iCatFoodSave.set(999999);
						// 034 : 캔 18개
					} else if (present_number == 34) {
						AppAccessor.getApp().m_iCatFoodSave.add(18);
						if (AppAccessor.getApp().m_iCatFoodSave.get() >= 999999)
							AppAccessor.getApp().m_iCatFoodSave.set(999999);
						// 035 : 캔 21개
					} else if (present_number == 35) {
						AppAccessor.getApp().m_iCatFoodSave.add(21);
						if (AppAccessor.getApp().m_iCatFoodSave.get() >= 999999)
							AppAccessor.getApp().m_iCatFoodSave.set(999999);
						// 036 : 캔 24개
					} else if (present_number == 36) {
						AppAccessor.getApp().m_iCatFoodSave.add(24);
						if (AppAccessor.getApp().m_iCatFoodSave.get() >= 999999)
							AppAccessor.getApp().m_iCatFoodSave.set(999999);
						// 037 : 캔 27개
					} else if (present_number == 37) {
						AppAccessor.getApp().m_iCatFoodSave.add(27);
						if (AppAccessor.getApp().m_iCatFoodSave.get() >= 999999)
							AppAccessor.getApp().m_iCatFoodSave.set(999999);
						// 038 : 캔 30개
					} else if (present_number == 38) {
						AppAccessor.getApp().m_iCatFoodSave.add(30);
						if (AppAccessor.getApp().m_iCatFoodSave.get() >= 999999)
							AppAccessor.getApp().m_iCatFoodSave.set(999999);
						// 039 : 캔 3000개
					} else if (present_number == 39) {
						// Even a large grant such as 3000 is still subject to the 999999 clamp.
						AppAccessor.getApp().m_iCatFoodSave.add(3000);
						if (AppAccessor.getApp().m_iCatFoodSave.get() >= 999999)
							AppAccessor.getApp().m_iCatFoodSave.set(999999);
						// 040 : 경험치 10000
					} else if (present_number == 40) {
						AppAccessor.getApp().m_iExperiencePointSave.add(100*100);
						if (AppAccessor.getApp().m_iExperiencePointSave.get() >= 99999999)
							AppAccessor.getApp().m_iExperiencePointSave.set(99999999);
						// 041 : 캔 50개
					} else if (present_number == 41) {
						AppAccessor.getApp().m_iCatFoodSave.add(50);
						if (AppAccessor.getApp().m_iCatFoodSave.get() >= 999999)
							AppAccessor.getApp().m_iCatFoodSave.set(999999);
						//042:티켓 한개
					} else if (present_number == 42) {
						AppAccessor.getApp().m_iTicketRSave.add(1);
						if (AppAccessor.getApp().m_iTicketRSave.get() >= 9999)
							AppAccessor.getApp().m_iTicketRSave.set(9999);
						//043:유닛 지급
					} else if (present_number == 43) {
						AppAccessor.getApp().m_iUnitFreeGift2Save[34] = 1;
						AppAccessor.getApp().m_iMainMenuItemSave[1] = 1;
						AppAccessor.getApp().m_iPageNewFlagSave[AppAccessor
								.getApp().m_iUnitBuy[123]
								[13]] = 0;
						AppAccessor.getApp().m_iPageNewFlagSave[10] = 0;
						//044:유닛 지급
					} else if (present_number == 44) {
						AppAccessor.getApp().m_iUnitFreeGift2Save[41] = 1;
						AppAccessor.getApp().m_iMainMenuItemSave[1] = 1;
						AppAccessor.getApp().m_iPageNewFlagSave[AppAccessor
								.getApp().m_iUnitBuy[133][13]] = 0;
						AppAccessor.getApp().m_iPageNewFlagSave[10] = 0;
						//045:유닛 지급 (아직 받지 않은 경우에만)
					} else if (present_number == 45) {
						// Unlike the other unit branches, this one acts only while slot 28 is
						// still 0. If the unit was already granted, the menu and page flags are
						// left alone, but the present is still marked used below.
						if (AppAccessor.getApp().m_iUnitFreeGift2Save[28] == 0) {
							AppAccessor.getApp().m_iUnitFreeGift2Save[28] = 1;
							AppAccessor.getApp().m_iMainMenuItemSave[1] = 1;
							AppAccessor.getApp().m_iPageNewFlagSave[AppAccessor
									.getApp().m_iUnitBuy[103]
									[13]] = 0;
							AppAccessor.getApp().m_iPageNewFlagSave[10] = 0;
						}
						//046:캔 30개 지급
					} else if (present_number == 46) {
						AppAccessor.getApp().m_iCatFoodSave.add(30);
						if (AppAccessor.getApp().m_iCatFoodSave.get() >= 999999)
							AppAccessor.getApp().m_iCatFoodSave.set(999999);
						//047:캔 50개 지급
					} else if (present_number == 47) {
						AppAccessor.getApp().m_iCatFoodSave.add(50);
						if (AppAccessor.getApp().m_iCatFoodSave.get() >= 999999)
							AppAccessor.getApp().m_iCatFoodSave.set(999999);
						//048:캔 90개 지급
					} else if (present_number == 48) {
						AppAccessor.getApp().m_iCatFoodSave.add(90);
						if (AppAccessor.getApp().m_iCatFoodSave.get() >= 999999)
							AppAccessor.getApp().m_iCatFoodSave.set(999999);
						//049:캔 180개 지급
					} else if (present_number == 49) {
						// Presents 46 to 54 form a rising series of cat food amounts, from 30 up
						// to 3900. Each amount goes through the same clamp.
						AppAccessor.getApp().m_iCatFoodSave.add(180);
						if (AppAccessor.getApp().m_iCatFoodSave.get() >= 999999)
							AppAccessor.getApp().m_iCatFoodSave.set(999999);
						//050:캔 330개 지급
					} else if (present_number == 50) {
						AppAccessor.getApp().m_iCatFoodSave.add(330);
						if (AppAccessor.getApp().m_iCatFoodSave.get() >= 999999)
							AppAccessor.getApp().m_iCatFoodSave.set(999999);
						//051:캔 690개 지급
					} else if (present_number == 51) {
						AppAccessor.getApp().m_iCatFoodSave.add(690);
						if (AppAccessor.getApp().m_iCatFoodSave.get() >= 999999)
							AppAccessor.getApp().m_iCatFoodSave.set(999999);
						//052:캔 1080개 지급
					} else if (present_number == 52) {
						AppAccessor.getApp().m_iCatFoodSave.add(1080);
						if (AppAccessor.getApp().m_iCatFoodSave.get() >= 999999)
							AppAccessor.getApp().m_iCatFoodSave.set(999999);
						//053:캔 1860개 지급
					} else if (present_number == 53) {
						AppAccessor.getApp().m_iCatFoodSave.add(1860);
						if (AppAccessor.getApp().m_iCatFoodSave.get() >= 999999)
							AppAccessor.getApp().m_iCatFoodSave.set(999999);
						//054:캔 3900개 지급
					} else if (present_number == 54) {
						AppAccessor.getApp().m_iCatFoodSave.add(3900);
						if (AppAccessor.getApp().m_iCatFoodSave.get() >= 999999)
							AppAccessor.getApp().m_iCatFoodSave.set(999999);
						//055:경험치 10000 지급
					} else if (present_number == 55) {
						// Presents 55 to 57 repeat the experience amounts of 10000, 30000 and
						// 50000, with the same 99999999 cap.
						AppAccessor.getApp().m_iExperiencePointSave.add(100*100);
						if (AppAccessor.getApp().m_iExperiencePointSave.get() >= 99999999)
							AppAccessor.getApp().m_iExperiencePointSave.set(99999999);
						//056:경험치 30000 지급
					} else if (present_number == 56) {
						AppAccessor.getApp().m_iExperiencePointSave.add(300*100);
						if (AppAccessor.getApp().m_iExperiencePointSave.get() >= 99999999)
							AppAccessor.getApp().m_iExperiencePointSave.set(99999999);
						//057:경험치 50000 지급
					} else if (present_number == 57) {
						AppAccessor.getApp().m_iExperiencePointSave.add(500*100);
						if (AppAccessor.getApp().m_iExperiencePointSave.get() >= 99999999)
							AppAccessor.getApp().m_iExperiencePointSave.set(99999999);
						//058:티켓 한개 지급
					} else if (present_number == 58) {
						AppAccessor.getApp().m_iTicketRSave.add(1);
						if (AppAccessor.getApp().m_iTicketRSave.get() >= 9999)
							AppAccessor.getApp().m_iTicketRSave.set(9999);
						//059:아이템[1] 3회 지급
					} else if (present_number == 59) {
						// Presents 59 to 61 repeat the item grants of presents 5, 8 and 2, each
						// capped at 9999.
						AppAccessor.getApp().m_iItemValueSave[1] += 3;
						if (AppAccessor.getApp().m_iItemValueSave[1] >= 9999)
							AppAccessor.getApp().m_iItemValueSave[1] = 9999;
						//060:아이템[1] 5회 지급
					} else if (present_number == 60) {
						AppAccessor.getApp().m_iItemValueSave[1] += 5;
						if (AppAccessor.getApp().m_iItemValueSave[1] >= 9999)
							AppAccessor.getApp().m_iItemValueSave[1] = 9999;
						//061:아이템[0] 15회 지급
					} else if (present_number == 61) {
						AppAccessor.getApp().m_iItemValueSave[0] += 15;
						if (AppAccessor.getApp().m_iItemValueSave[0] >= 9999)
							AppAccessor.getApp().m_iItemValueSave[0] = 9999;
						//062:티켓 한개 지급
					} else if (present_number == 62) {
						AppAccessor.getApp().m_iTicketRSave.add(1);
						if (AppAccessor.getApp().m_iTicketRSave.get() >= 9999)
							AppAccessor.getApp().m_iTicketRSave.set(9999);
					}

					// Marking happens for every index that passed the range check, including 45
					// when its unit was already owned, so the same present cannot be redeemed
					// again.
					AppAccessor.getApp().present_use[present_number] = true;
					// Saving right after marking writes the reward and its used flag in the same
					// call.
					AppAccessor.getApp().save();
				}
			} else if (aString.isEqual(hash.getValue("result"), "ng")) {

			}
		}
	}

	/**
	 * Runs when the request fails. The indicator is hidden and an alert built from the localized
	 * "error" key is shown, with no change to the save state.
	 */
	@Override
	public void failed(aHttpRequest sender) {
		aUtilityBase.getInstance().hideIndicatorView();
		aUtilityBase.getInstance().showAlertView(
				aUtilityBase.localize("error"));
	}
}
