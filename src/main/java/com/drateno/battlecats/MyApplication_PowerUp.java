/*
 * Runs one scrolling upgrade screen. PowerUpinit builds the page strip and the text layout from
 * saved progress. PowerUpUpdate advances it once per frame: scrolling, taps, buying and levelling,
 * class changes and leaving. PowerUpDraw paints what those two leave in shared fields. The strip
 * offset is m_iX[0], and with pages m_iIntervalX (200) px apart the page under the centre is
 * -(m_iX[0] / 200), kept in m_iPowerUpSelect[0]; m_iPowerUpSelect[2] is that index minus
 * m_iPageValue[0], so 0 is the first listed page. Text and icon slots are indexed by page, so
 * PowerUpinit must run before update or draw, and update runs it again when powerUpInit_18 or
 * powerUpInit_30 is set.
 */
package com.drateno.battlecats;

import com.drateno.library.basic.aString;
import com.drateno.library.basic.aUtilityBase;
import android.util.Log;
import com.drateno.library.basic.aSound;
import com.drateno.library.purchase3.aPurchase;
import com.drateno.library.basic.aGraphics;
import com.drateno.library.basic.aMath;

// Power-up screen: resets and rebuilds its unit lists, page entries, text slots,
// images and the background loading pass.
public class MyApplication_PowerUp extends MyApplication_Map {
	/**
	 * Rebuilds the whole screen state from the save fields. The order of steps matters:
	 * m_iUnitNumber must be complete before text slots are laid out, the slot boundaries in
	 * m_iTextCount must be fixed before title and warning text is set, and m_iPowerUpSelect[2]
	 * must be final before the preload pass at the end, which only loads slots within five pages
	 * of it. When m_bPageFlag[0] is set, the call is the re-entry that update requests after a tap
	 * on another page group, so menu, cat animation and images 6, 9 and 10 are kept.
	 */
	void PowerUpinit() {
		m_iWarningTime = 0;

		// Clears the per-button latches. Update sets a latch when a finger first lands on a
		// button, so each press plays its click sound once.
		for (int i = 0;i < arraySize(m_bSndPushFlag);i++) {
			m_bSndPushFlag[i] = false;
		}

        // PowerUpDraw sets this label's text again on every frame that shows the leading page, so
        // it can be dropped here.
        if (text_god.isCreated()) {
            text_god.release();
        }
		// A lineup slot holds unit index + 2, or -1 when empty, hence the -2 when indexing
		// m_iClassChangeSave. Example: slot value 5 copies the saved class of unit 3, and an empty
		// slot gets class 0.
		for(int i = 0; i < 10; i++){
			if (m_iFriendSelectSave[friendSelectTypeSave][i] == -1) {
            	m_iClassChange[i] = 0;
            }else{
				m_iClassChange[i] = m_iClassChangeSave[m_iFriendSelectSave[friendSelectTypeSave][i] - 2];
			}
		}
		// Starts latched so no landing click plays at entry. Update clears the latch while the
		// strip moves and plays one click when it settles exactly on a page.
		m_bSndPushFlag[3] = true;
		for (int i = 0;i < arraySize(m_iPushButton);i++) {
			for (int j = 0;j < arraySize(m_iPushButton[i]);j++) {
				m_iPushButton[i][j] = 0;
			}
		}

		// m_iWhiteNumber marks the page that gets the white flash after a purchase, and
		// m_iTextCount holds the slot boundaries laid out further down, so both start from zero.
		for (int i = 0;i < arraySize(m_iWhiteNumber);i++) {
			m_iWhiteNumber[i] = 0;
		}
		for (int i = 0;i < arraySize(m_iTextCount);i++) {
			m_iTextCount[i] = 0;
		}

		// Each m_iPushButton row is {x, y, width, height} for SquareCollision. Update hit-tests
		// rows 0, 1, 5, 13, 14 and 15, and PowerUpDraw reads row 5 to place the exit button.
		m_iPushButton[0][0] = 4;
		m_iPushButton[0][1] = 365;
		m_iPushButton[0][2] = 383;
		m_iPushButton[0][3] = 89;

		// x = getWidth()/2 + 111 (that is -164 + 285 - 10); with width 960 that gives 591. The box
		// extends 10 px past every side of the 69 px class-change button that PowerUpDraw places
		// at getWidth()/2 + 121, y 304.
		m_iPushButton[1][0] = getWidth()/2 - 164 + 285 - 10;
		m_iPushButton[1][1] = 294;
		m_iPushButton[1][2] = 89;
		m_iPushButton[1][3] = 89;

		m_iPushButton[5][0] = 4;
		m_iPushButton[5][1] = 541;
		m_iPushButton[5][2] = 95;
		m_iPushButton[5][3] = 95;

		// Rows 13 to 15 are shifted right by m_iRetina4inchX, the same offset PowerUpDraw adds
		// when it draws those buttons.
		m_iPushButton[13][0] = m_iRetina4inchX + 344;
		m_iPushButton[13][1] = 560;
		m_iPushButton[13][2] = 247;
		m_iPushButton[13][3] = 88;

		m_iPushButton[14][0] = m_iRetina4inchX + 680;
		m_iPushButton[14][1] = 552;
		m_iPushButton[14][2] = 88;
		m_iPushButton[14][3] = 88;

		m_iPushButton[15][0] = m_iRetina4inchX + 626;
		m_iPushButton[15][1] = 0;
		m_iPushButton[15][2] = 88;
		m_iPushButton[15][3] = 88;

		// Marks page group 0 as seen. PowerUpDraw blinks imgNew on an off-list page whose group
		// entry in m_iPageNewFlagSave is still 0.
		m_iPageNewFlagSave[0] = 1;

		// -1 marks an empty list slot. The filter below fills the first -1 slot it finds, and the
		// sorts skip pairs that involve -1.
		for (int i = 0;i < arraySize(m_iUnitNumber);i++) {
			m_iUnitNumber[i] = -1;
		}

		// Fresh entry. m_iMenuNameX[1] = 297 hides the second title. m_bFlag[0] then runs the
		// opening transition, which slides title 0 out by doubling its offset (1, 3, 7, ... capped
		// at 297) and then brings title 1 in by halving its offset down to 0.
		if (!m_bPageFlag[0]) {
			for (int i = 0;i < arraySize(m_iMenuNameX);i++) {
				m_iMenuNameX[i] = 0;
			}
			m_iMenuNameX[1] = 297;
			m_iCatFlag[0] = 0;
			for (int i = 0;i < arraySize(m_iCount);i++) {
				m_iCount[i] = 0;
			}
			// Skipped when returning from the item shop. Otherwise m_iCount[0] starts at the last
			// frame of m_iCatAnimation1, and update counts it down by one per frame to 0.
			if (m_iItemShopFlag == 0) {
				m_iCount[0] = arraySize(m_iCatAnimation1) - 1;
			}

			for (int i = 0;i < arraySize(m_bFlag);i++) {
				m_bFlag[i] = false;
			}
			m_bFlag[0] = true;
			for (int i = 0;i < arraySize(m_iPowerUpSelect);i++) {
				m_iPowerUpSelect[i] = 0;
			}
		} else {
			m_bPageFlag[1] = true;

			if (m_iPowerUpSelect[2] + m_iPowerUpSelect[5] <= -1) {
				m_iPowerUpSelect[3] = m_iPageNumber[-(m_iPowerUpSelect[2] + m_iPowerUpSelect[5])-1];
				m_iPageNewFlagSave[m_iPageNumber[-(m_iPowerUpSelect[2] + m_iPowerUpSelect[5])-1]] = 1;
			}else if (m_iPowerUpSelect[2] + m_iPowerUpSelect[5] - (m_iPageValue[1] + 1) >= 0) {
				m_iPowerUpSelect[3] = m_iPageNumber[m_iPowerUpSelect[2] + m_iPowerUpSelect[5] - m_iPageValue[1]-1];
				m_iPageNewFlagSave[m_iPageNumber[m_iPowerUpSelect[2] + m_iPowerUpSelect[5] - m_iPageValue[1]-1]] = 1;
			}else{
				m_iPowerUpSelect[3] = 0;
				m_iPageNewFlagSave[0] = 1;
			}
			m_iPowerUpSelect[5] = 0;

			// Update set m_bFlag[11] on the neighbour tap that caused this re-entry. While it
			// stays set, dragging, the page dots and the buy-button release are all blocked, so it
			// is cleared here.
			m_bFlag[11] = false;
		}


		// Every page-name and description slot is released so the layout below starts from empty
		// slots.
		for (int i = 0;i < arraySize(text);i++) {
            if (text[i].isCreated()) {
                text[i].release();
            }
		}

		for (int i = 0;i < arraySize(m_iX);i++) {
			m_iX[i] = 0;
		}
		for (int i = 0;i < arraySize(m_iY);i++) {
			m_iY[i] = 0;
		}

		for (int i = 0;i < arraySize(m_iUnitBuyNumber);i++) {
			m_iUnitBuyNumber[i] = 0;
		}

		// Scans the fixed range of 140 unit ids; isUnitDelete takes a 1-based id, hence i + 1. A
		// unit counts when its saved course entry (selected by column 15) has reached column 0, it
		// is not a column-12 == 2 unit that is still unowned, and, for the listed ids, its flag in
		// m_iUnitFreeGift2Save is nonzero. A counted unit stores its group number; every other
		// unit keeps 0.
		for (int i = 0;i < 140;i++) {
			if (!MyApplication.isUnitDelete(i + 1)) {
				if (m_iStageCourseSave[m_iUnitBuy[i][15]] >= m_iUnitBuy[i][0]) {
					if (!(m_iUnitBuy[i][12] == 2 && m_iFriendBuySave[i] == 0) && !(i == 53 && m_iUnitFreeGift2Save[2] == 0)
						&& !(i == 60 && m_iUnitFreeGift2Save[3] == 0)
						&& !(i == 63 && m_iUnitFreeGift2Save[5] == 0)
						&& !(i == 69 && m_iUnitFreeGift2Save[6] == 0)
						&& !(i == 70 && m_iUnitFreeGift2Save[7] == 0)
						&& !(i == 74 && m_iUnitFreeGift2Save[8] == 0)
						&& !(i == 77 && m_iUnitFreeGift2Save[9] == 0)
						&& !(i == 79 && m_iUnitFreeGift2Save[10] == 0)
						&& !(i == 80 && m_iUnitFreeGift2Save[11] == 0)
						&& !(i == 81 && m_iUnitFreeGift2Save[12] == 0)
						&& !(i == 82 && m_iUnitFreeGift2Save[13] == 0)
						&& !(i == 78 && m_iUnitFreeGift2Save[14] == 0)
						&& !(i == 88 && m_iUnitFreeGift2Save[15] == 0)
						&& !(i == 91 && m_iUnitFreeGift2Save[16] == 0)
						&& !(i == 92 && m_iUnitFreeGift2Save[17] == 0)
						&& !(i == 93 && m_iUnitFreeGift2Save[18] == 0)
						&& !(i == 94 && m_iUnitFreeGift2Save[19] == 0)
						&& !(i == 95 && m_iUnitFreeGift2Save[20] == 0)
						&& !(i == 96 && m_iUnitFreeGift2Save[21] == 0)
						&& !(i == 97 && m_iUnitFreeGift2Save[22] == 0)
						&& !(i == 98 && m_iUnitFreeGift2Save[23] == 0)
						&& !(i == 99 && m_iUnitFreeGift2Save[24] == 0)
						&& !(i == 100 && m_iUnitFreeGift2Save[25] == 0)
						&& !(i == 101 && m_iUnitFreeGift2Save[26] == 0)
						&& !(i == 102 && m_iUnitFreeGift2Save[27] == 0)
						&& !(i == 103 && m_iUnitFreeGift2Save[28] == 0)
						&& !(i == 104 && m_iUnitFreeGift2Save[29] == 0)
						&& !(i == 108 && m_iUnitFreeGift2Save[30] == 0)
						&& !(i == 109 && m_iUnitFreeGift2Save[31] == 0)
						&& !(i == 121 && m_iUnitFreeGift2Save[32] == 0)
						&& !(i == 120 && m_iUnitFreeGift2Save[33] == 0)
						&& !(i == 123 && m_iUnitFreeGift2Save[34] == 0)
						&& !(i == 127 && m_iUnitFreeGift2Save[35] == 0)
						&& !(i == 122 && m_iUnitFreeGift2Save[36] == 0)
						&& !(i == 126 && m_iUnitFreeGift2Save[37] == 0)
						&& !(i == 128 && m_iUnitFreeGift2Save[38] == 0)
						&& !(i == 130 && m_iUnitFreeGift2Save[39] == 0)
						&& !(i == 132 && m_iUnitFreeGift2Save[40] == 0)
						&& !(i == 133 && m_iUnitFreeGift2Save[41] == 0)
						&& !(i == 139 && m_iUnitFreeGift2Save[42] == 0)
						) {

						m_iUnitBuyNumber[i] = m_iUnitBuy[i][13]; //ガチャの種類毎の番号（ネコや俺たちなど）
					}
				}
			}
		}

		// When no unit qualified, slot 0 gets group 1, so the group scan below still finds a
		// nonzero group.
		boolean bReset = true;
		for (int i = 0;i < 140;i++) {
			if (!MyApplication.isUnitDelete(i + 1)) {
				if (m_iUnitBuyNumber[i] != 0) {
					bReset = false;
				}
			}
		}
		if (bReset) {
			m_iUnitBuyNumber[0] = 1;
		}

		// Bubble sort, ascending, so equal group numbers end up next to each other; the
		// distinct-value scan below relies on that. Example: {0, 2, 1, 0} becomes {0, 0, 1, 2}.
		for (int i = 0;i < arraySize(m_iUnitBuyNumber);i++) {
			for (int j = arraySize(m_iUnitBuyNumber) - 1;j > i;j--) {
				if (m_iUnitBuyNumber[j] < m_iUnitBuyNumber[j - 1]) {
					int iTmp = m_iUnitBuyNumber[j];
					m_iUnitBuyNumber[j] = m_iUnitBuyNumber[j - 1];
					m_iUnitBuyNumber[j - 1] = iTmp;
				}
			}
		}

		// Forces the group when m_bKerihimePowerUpFlag is set. Type 0 picks group 1, and types 1
		// to 3 pick the group (column 13) of unit 69, 121 or 127.
		if (m_bKerihimePowerUpFlag) { //ケリ姫ガチャの場合、飛んでくる 
			if (m_iKerihimePopType == 0) {
				m_iPowerUpSelect[3] = 1;
			} else if (m_iKerihimePopType == 1){
				m_iPowerUpSelect[3] = m_iUnitBuy[69][13];
			}else if (m_iKerihimePopType == 2){
				m_iPowerUpSelect[3] = m_iUnitBuy[121][13];
			}else if (m_iKerihimePopType == 3){
				m_iPowerUpSelect[3] = m_iUnitBuy[127][13];
			}
		}

		// With m_iStoragePowerFlag set, the chosen box entry decides the group. Box flag 1 picks
		// the group of the unit stored in m_iGatyaBoxSave, and box flag 2 picks group 0.
		if (m_iStoragePowerFlag >= 1) {
			if (m_iGatyaBoxFlagSave[m_iStroageUnitSelect] == 1) {
				m_iPowerUpSelect[3] =  m_iUnitBuy[m_iGatyaBoxSave[m_iStroageUnitSelect]][13];
			}else if(m_iGatyaBoxFlagSave[m_iStroageUnitSelect] == 2) {
				m_iPowerUpSelect[3] = 0;
			}			
		}

		//----------------------------------------------------------------------------------------------------
		int iPower3BackUp = -1;
		int iPageSet = 0;
		int iPageCount = 0;
		// Each value larger than the previous one starts a new group. Every group except the
		// current one m_iPowerUpSelect[3] is written to m_iPageNumber (skipped on an item-shop
		// return), while iPageCount counts all groups. The previous value starts at -1, so group 0
		// counts too. Example: sorted {0, 0, 1, 2} with current group 0 gives iPageCount 3 and
		// m_iPageNumber {1, 2}.
		for (int i = 0;i < arraySize(m_iUnitBuyNumber);i++) {
			if ((m_iUnitBuyNumber[i] > iPower3BackUp)) {
				iPower3BackUp = m_iUnitBuyNumber[i];
				if (m_iPowerUpSelect[3] != m_iUnitBuyNumber[i]) {
					if (m_iItemShopFlag == 0) {
						m_iPageNumber[iPageSet] = m_iUnitBuyNumber[i];
					}
					iPageSet++;
				}
				iPageCount++;
			}
		}
		// Once m_iStageCourseSave[1] reaches 48, a page numbered 10 is appended. Choosing group 10
		// lists the units of every group, because the filter below accepts any group when
		// m_iPowerUpSelect[3] is 10.
		if (m_iStageCourseSave[1] >= 48) {
			m_iPageNumber[iPageSet] = 10;
			iPageCount++;
		}

		int iTmp = 0;

		// Return from the item shop. m_iItemShopTmpValue holds the saved m_iPowerUpSelect entries
		// followed by the saved m_iX[0], written by update just before it left. iTmp ends equal to
		// the array length, which is the index of that saved offset.
		if (m_iItemShopFlag >= 1) {
			int l = 0;
			for (l = 0;l < arraySize(m_iPowerUpSelect);l++) {
				m_iPowerUpSelect[l] = m_iItemShopTmpValue[l];
				iTmp++;
			}
			m_iX[0] = m_iItemShopTmpValue[iTmp];
		}

		// In every group other than 0, the page count is fixed at 2, so m_iPageValue[0] becomes 2
		// and m_iPageValue[2] becomes 1.
		if (m_iPowerUpSelect[3] >= 1) {
			iPageCount = 2;
		}

		// Page geometry: cards are m_iIntervalX = 200 px apart, m_iPageValue[0] pages come before
		// the list, and m_iPageValue[2] = m_iPageValue[0] - 1 pages follow it. Setting m_iX[0] to
		// -200 * m_iPageValue[0] parks the strip on the first listed page. Example: 3 groups give
		// m_iX[0] = -600, [0] = 3, [2] = 0 and [1] = 20000 + (-600 / 200) = 19997.
		m_iIntervalX = 200;
		m_iPageValue[0] = iPageCount;
		m_iPageValue[2] = iPageCount - 1;
		m_iX[0] = -(m_iIntervalX * m_iPageValue[0]);
		m_iPowerUpSelect[0] = m_iPageValue[0];
		m_iPowerUpSelect[2] = 0;
		m_iPowerUpSelect[1] = m_iIntervalX * 100 + m_iX[0] / m_iIntervalX;

		// The restore runs a second time because the geometry block above has just overwritten the
		// restored selection and offset.
		if (m_iItemShopFlag >= 1) {
			iTmp = 0;
			int l = 0;
			for (l = 0;l < arraySize(m_iPowerUpSelect);l++) {
				m_iPowerUpSelect[l] = m_iItemShopTmpValue[l];
				iTmp++;
			}
			m_iX[0] = m_iItemShopTmpValue[iTmp];
		}

		// The forced group and the storage choice are applied again for the same reason: the
		// restore above can replace m_iPowerUpSelect[3].
		if (m_bKerihimePowerUpFlag) { //ケリ姫ガチャの場合、飛んでくる 
			if (m_iKerihimePopType == 0) {
				m_iPowerUpSelect[3] = 1;
			} else if (m_iKerihimePopType == 1){
				m_iPowerUpSelect[3] = m_iUnitBuy[69][13];
			}else if (m_iKerihimePopType == 2){
				m_iPowerUpSelect[3] = m_iUnitBuy[121][13];
			}else if (m_iKerihimePopType == 3){
				m_iPowerUpSelect[3] = m_iUnitBuy[127][13];
			}		  
		}

		if (m_iStoragePowerFlag >= 1) {
			if (m_iGatyaBoxFlagSave[m_iStroageUnitSelect] == 1) {
				m_iPowerUpSelect[3] =  m_iUnitBuy[m_iGatyaBoxSave[m_iStroageUnitSelect]][13];
			}else if(m_iGatyaBoxFlagSave[m_iStroageUnitSelect] == 2) {
				m_iPowerUpSelect[3] = 0;
			}			
		}

		// Fills m_iUnitNumber with the units shown in the current group, or in all groups when it
		// is 10. An owned unit (m_iFriendBuySave nonzero) always qualifies. Outside storage mode,
		// any other unit must pass the lock test: not an unowned column-12 == 2 unit, course
		// progress reached, and none of the listed unlock flags still 0. In storage mode every
		// unit passes unless the box flag is 1; in that case the chosen unit passes as well as
		// units that pass the lock test.
		for (int i = 0;i < 140;i++) {
			if (!MyApplication.isUnitDelete(i + 1)) {
				if (m_iUnitBuy[i][13] == m_iPowerUpSelect[3] || m_iPowerUpSelect[3] == 10) {
					if (m_iFriendBuySave[i] != 0 
						|| ((m_iStoragePowerFlag >= 1)
						? m_iGatyaBoxFlagSave[m_iStroageUnitSelect] != 1
							|| m_iGatyaBoxSave[m_iStroageUnitSelect] == i
							|| !((m_iUnitBuy[i][12] == 2 && m_iFriendBuySave[i] == 0) || m_iStageCourseSave[m_iUnitBuy[i][15]] < m_iUnitBuy[i][0] ||
							(i == 17 && m_iStampFirstFruitionSave == 0) ||
							(i == 16 && m_iFriendIntroductionSave[0] == 0) ||
							(i == 26 && m_iKerihimeSave[0] == 0) ||
							(i == 27 && m_iKerihimeSave[1] == 0) ||
							(i == 28 && m_iUnitFreeGiftSave[0] == 0) ||
							(i == 29 && m_iUnitFreeGiftSave[1] == 0) ||
							(i == 45 && m_iUnitFreeGift2Save[0] == 0) ||
							(i == 53 && m_iUnitFreeGift2Save[2] == 0) ||
							(i == 54 && m_iUnitFreeGift2Save[1] == 0) ||
							(i == 60 && m_iUnitFreeGift2Save[3] == 0) ||
							(i == 62 && m_iUnitFreeGift2Save[4] == 0) ||
							(i == 63 && m_iUnitFreeGift2Save[5] == 0) ||
							(i == 69 && m_iUnitFreeGift2Save[6] == 0) ||
							(i == 70 && m_iUnitFreeGift2Save[7] == 0) ||
							(i == 74 && m_iUnitFreeGift2Save[8] == 0) ||
							(i == 77 && m_iUnitFreeGift2Save[9] == 0) ||
							(i == 79 && m_iUnitFreeGift2Save[10] == 0) ||
							(i == 80 && m_iUnitFreeGift2Save[11] == 0) ||
							(i == 81 && m_iUnitFreeGift2Save[12] == 0) ||
							(i == 82 && m_iUnitFreeGift2Save[13] == 0) ||
							(i == 78 && m_iUnitFreeGift2Save[14] == 0) ||
							(i == 88 && m_iUnitFreeGift2Save[15] == 0) ||
							(i == 91 && m_iUnitFreeGift2Save[16] == 0) ||
							(i == 92 && m_iUnitFreeGift2Save[17] == 0) ||
							(i == 93 && m_iUnitFreeGift2Save[18] == 0) ||
							(i == 94 && m_iUnitFreeGift2Save[19] == 0) ||
							(i == 95 && m_iUnitFreeGift2Save[20] == 0) ||
							(i == 96 && m_iUnitFreeGift2Save[21] == 0) ||
							(i == 97 && m_iUnitFreeGift2Save[22] == 0) ||
							(i == 98 && m_iUnitFreeGift2Save[23] == 0) ||
							(i == 99 && m_iUnitFreeGift2Save[24] == 0) ||
							(i == 100 && m_iUnitFreeGift2Save[25] == 0) ||
							(i == 101 && m_iUnitFreeGift2Save[26] == 0) ||
							(i == 102 && m_iUnitFreeGift2Save[27] == 0) ||
							(i == 103 && m_iUnitFreeGift2Save[28] == 0) ||
							(i == 104 && m_iUnitFreeGift2Save[29] == 0) ||
							(i == 108 && m_iUnitFreeGift2Save[30] == 0) ||
							(i == 109 && m_iUnitFreeGift2Save[31] == 0) ||
							(i == 121 && m_iUnitFreeGift2Save[32] == 0) ||
							(i == 120 && m_iUnitFreeGift2Save[33] == 0) ||
							(i == 123 && m_iUnitFreeGift2Save[34] == 0) ||
							(i == 127 && m_iUnitFreeGift2Save[35] == 0) ||
							(i == 122 && m_iUnitFreeGift2Save[36] == 0) ||
							(i == 126 && m_iUnitFreeGift2Save[37] == 0) ||
							(i == 128 && m_iUnitFreeGift2Save[38] == 0) ||
							(i == 130 && m_iUnitFreeGift2Save[39] == 0) ||
							(i == 132 && m_iUnitFreeGift2Save[40] == 0) ||
							(i == 133 && m_iUnitFreeGift2Save[41] == 0) ||
							(i == 139 && m_iUnitFreeGift2Save[42] == 0)
							)
						: !((m_iUnitBuy[i][12] == 2 && m_iFriendBuySave[i] == 0) || m_iStageCourseSave[m_iUnitBuy[i][15]] < m_iUnitBuy[i][0] ||
							(i == 17 && m_iStampFirstFruitionSave == 0) ||
							(i == 16 && m_iFriendIntroductionSave[0] == 0) ||
							(i == 26 && m_iKerihimeSave[0] == 0) ||
							(i == 27 && m_iKerihimeSave[1] == 0) ||
							(i == 28 && m_iUnitFreeGiftSave[0] == 0) ||
							(i == 29 && m_iUnitFreeGiftSave[1] == 0) ||
							(i == 45 && m_iUnitFreeGift2Save[0] == 0) ||
							(i == 53 && m_iUnitFreeGift2Save[2] == 0) ||
							(i == 54 && m_iUnitFreeGift2Save[1] == 0) ||
							(i == 60 && m_iUnitFreeGift2Save[3] == 0) ||
							(i == 62 && m_iUnitFreeGift2Save[4] == 0) ||
							(i == 63 && m_iUnitFreeGift2Save[5] == 0) ||
							(i == 69 && m_iUnitFreeGift2Save[6] == 0) ||
							(i == 70 && m_iUnitFreeGift2Save[7] == 0) ||
							(i == 74 && m_iUnitFreeGift2Save[8] == 0) ||
							(i == 77 && m_iUnitFreeGift2Save[9] == 0) ||
							(i == 79 && m_iUnitFreeGift2Save[10] == 0) ||
							(i == 80 && m_iUnitFreeGift2Save[11] == 0) ||
							(i == 81 && m_iUnitFreeGift2Save[12] == 0) ||
							(i == 82 && m_iUnitFreeGift2Save[13] == 0) ||
							(i == 78 && m_iUnitFreeGift2Save[14] == 0) ||
							(i == 88 && m_iUnitFreeGift2Save[15] == 0) ||
							(i == 91 && m_iUnitFreeGift2Save[16] == 0) ||
							(i == 92 && m_iUnitFreeGift2Save[17] == 0) ||
							(i == 93 && m_iUnitFreeGift2Save[18] == 0) ||
							(i == 94 && m_iUnitFreeGift2Save[19] == 0) ||
							(i == 95 && m_iUnitFreeGift2Save[20] == 0) ||
							(i == 96 && m_iUnitFreeGift2Save[21] == 0) ||
							(i == 97 && m_iUnitFreeGift2Save[22] == 0) ||
							(i == 98 && m_iUnitFreeGift2Save[23] == 0) ||
							(i == 99 && m_iUnitFreeGift2Save[24] == 0) ||
							(i == 100 && m_iUnitFreeGift2Save[25] == 0) ||
							(i == 101 && m_iUnitFreeGift2Save[26] == 0) ||
							(i == 102 && m_iUnitFreeGift2Save[27] == 0) ||
							(i == 103 && m_iUnitFreeGift2Save[28] == 0) ||
							(i == 104 && m_iUnitFreeGift2Save[29] == 0) ||
							(i == 108 && m_iUnitFreeGift2Save[30] == 0) ||
							(i == 109 && m_iUnitFreeGift2Save[31] == 0) ||
							(i == 121 && m_iUnitFreeGift2Save[32] == 0) ||
							(i == 120 && m_iUnitFreeGift2Save[33] == 0) ||
							(i == 123 && m_iUnitFreeGift2Save[34] == 0) ||
							(i == 127 && m_iUnitFreeGift2Save[35] == 0) ||
							(i == 122 && m_iUnitFreeGift2Save[36] == 0) ||
							(i == 126 && m_iUnitFreeGift2Save[37] == 0) ||
							(i == 128 && m_iUnitFreeGift2Save[38] == 0) ||
							(i == 130 && m_iUnitFreeGift2Save[39] == 0) ||
							(i == 132 && m_iUnitFreeGift2Save[40] == 0) ||
							(i == 133 && m_iUnitFreeGift2Save[41] == 0) ||
							(i == 139 && m_iUnitFreeGift2Save[42] == 0)
							))){
						// Appends to the first empty slot, so the list keeps unit-id order here
						// and all -1 entries stay after the filled ones.
						for (int j = 0;j < arraySize(m_iUnitNumber);j++) {
							if (m_iUnitNumber[j] == -1) {
								m_iUnitNumber[j] = i;
								break;
							}
						}
					}
				}
			}
		}
		// Orders the filled part of the list by column 14 of m_iUnitBuy. The -1 entries all come
		// after the filled ones, so skipping any pair that contains -1 leaves them at the end.
		for (int i = 0;i < arraySize(m_iUnitNumber) - 1;i++) {
			for (int j = arraySize(m_iUnitNumber) - 1;j > i;j--) {
				if (m_iUnitNumber[j] == -1 || m_iUnitNumber[j-1] == -1) continue;
				if (m_iUnitBuy[m_iUnitNumber[j]][14] < m_iUnitBuy[m_iUnitNumber[j - 1]][14]) {
					int iTmp2 = m_iUnitNumber[j];
					m_iUnitNumber[j] = m_iUnitNumber[j - 1];
					m_iUnitNumber[j - 1] = iTmp2;
				}
			}
		}
		// In group 10 a second pass orders the list by group number (column 13). This is a bubble
		// sort with a strict comparison, so it is stable and the column-14 order holds inside each
		// group.
		if (m_iPowerUpSelect[3] == 10) {
			for (int i = 0;i < arraySize(m_iUnitNumber) - 1;i++) {
				for (int j = arraySize(m_iUnitNumber) - 1;j > i;j--) {
					if (m_iUnitNumber[j] == -1 || m_iUnitNumber[j-1] == -1) continue;
					if (m_iUnitBuy[m_iUnitNumber[j]][13] < m_iUnitBuy[m_iUnitNumber[j - 1]][13]) {
						int iTmp2 = m_iUnitNumber[j];
						m_iUnitNumber[j] = m_iUnitNumber[j - 1];
						m_iUnitNumber[j - 1] = iTmp2;
					}
				}
			}			
		}

		// The forced group also moves the strip to the unit that caused it. If that unit sits at
		// list position i, its page is m_iPageValue[0] + i, plus one in group 1, where page 0 is
		// the leading page. Example: m_iPageValue[0] = 2 and the unit at position 4 in group 1
		// give page 7. Type 0 always adds the one.
		if (m_bKerihimePowerUpFlag) { //ケリ姫ガチャの場合、飛んでくる 
			for (int i = 0;i < 140;i++) {
				if (!MyApplication.isUnitDelete(i + 1)) {
					if (m_iKerihimePopType == 0) {
						if (m_iUnitNumber[i] == 26) {
							m_iPowerUpSelect[0] = m_iPageValue[0] + 1 + i;
							break;
						}
					}else if (m_iKerihimePopType == 1) {
						if (m_iUnitNumber[i] == 69) {
							if (m_iPowerUpSelect[3] == 1) {
								m_iPowerUpSelect[0] = m_iPageValue[0] + 1 + i;
							}else{
								m_iPowerUpSelect[0] = m_iPageValue[0] + i;
							}
							break;
						}
					}else if (m_iKerihimePopType == 2) {
						if (m_iUnitNumber[i] == 121) {
							if (m_iPowerUpSelect[3] == 1) {
								m_iPowerUpSelect[0] = m_iPageValue[0] + 1 + i;
							}else{
								m_iPowerUpSelect[0] = m_iPageValue[0] + i;
							}
							break;
						}
					}else if (m_iKerihimePopType == 3) {
						if (m_iUnitNumber[i] == 127) {
							if (m_iPowerUpSelect[3] == 1) {
								m_iPowerUpSelect[0] = m_iPageValue[0] + 1 + i;
							}else{
								m_iPowerUpSelect[0] = m_iPageValue[0] + i;
							}
							break;
						}
					}
				}
			}
			// Page p sits at m_iX[0] = -200 * p, so the strip centres on the chosen page at once,
			// with no scroll animation.
			m_iX[0] = -(m_iIntervalX * m_iPowerUpSelect[0]);
		}

		// Storage mode centres the strip the same way. Box flag 1 finds the stored unit in the
		// list, and box flag 2 starts on the first listed page.
		if (m_iStoragePowerFlag >= 1) {
			if (m_iGatyaBoxFlagSave[m_iStroageUnitSelect] == 1) {
				for (int i = 0;i < 140;i++) {
					if (!MyApplication.isUnitDelete(i + 1)) {
						if (m_iPowerUpSelect[3] == 1) {
							if (m_iUnitNumber[i] == m_iGatyaBoxSave[m_iStroageUnitSelect]) {
								m_iPowerUpSelect[0] = m_iPageValue[0] + 1 + i;
							}
						}else{
							if (m_iUnitNumber[i] == m_iGatyaBoxSave[m_iStroageUnitSelect]) {
								m_iPowerUpSelect[0] = m_iPageValue[0] + i;
							}
						}
					}
				}
			}else if(m_iGatyaBoxFlagSave[m_iStroageUnitSelect] == 2) {
				m_iPowerUpSelect[0] = m_iPageValue[0];
			}
			m_iX[0] = -(m_iIntervalX * m_iPowerUpSelect[0]);
		}

		// iTextCount walks the text slots in page order. In group 1, slot 0 is the leading page
		// (m_iBreakUp[1] = 1), so units start at slot 1; in other groups m_iBreakUp[1] is 0.
		int iTextCount = 0;

		if(m_iPowerUpSelect[3] == 1){
			m_iBreakUp[1] = 1;
			iTextCount = 1;
			m_iBreakUp[0] = 0;
			m_iTextCount[0] = iTextCount;
			m_iPageValue[1] = 0;
		}else{
			m_iBreakUp[1] = 0;
		}
		
		// One slot per listed unit, in list order, so slot number = page number. Only slots within
		// five pages of m_iPowerUpSelect[2] get their name now, chosen by the unit's saved class
		// 0, 1 or 2; the preload pass fills the rest. m_iBreakUp[0] ends one past the last unit
		// page. Example: group 1 with 4 units puts them on pages 1 to 4, with m_iBreakUp[0] = 5,
		// m_iPageValue[1] = 4 and m_iTextCount[0] = 5.
		for (int i = 0;i < 140;i++) {
			if (!MyApplication.isUnitDelete(i + 1) && m_iUnitNumber[i] != -1) {
				if (iTextCount >= m_iPowerUpSelect[2] - 5 && iTextCount <= m_iPowerUpSelect[2] + 5) {
					if (m_iClassChangeSave[m_iUnitNumber[i]] == 0) {
						text[iTextCount].setText(m_sUnit_Explanation[m_iUnitNumber[i]][0][0], "FONT_SYSTEM_BOLD", 30, 1);
					}else if (m_iClassChangeSave[m_iUnitNumber[i]] == 1) {
						text[iTextCount].setText(m_sUnit_Explanation[m_iUnitNumber[i]][1][0], "FONT_SYSTEM_BOLD", 30, 1);
					}else if (m_iClassChangeSave[m_iUnitNumber[i]] == 2) {
						text[iTextCount].setText(m_sUnit_Explanation[m_iUnitNumber[i]][2][0], "FONT_SYSTEM_BOLD", 30, 1);
					}
				}
				m_iBreakUp[0] = iTextCount + 1;
				if(m_iPowerUpSelect[3] >= 1){
					m_iTextCount[0] = iTextCount + 1;
					m_iPageValue[1] = iTextCount;
				}
				iTextCount++;
			}
		}

		// Group 0 adds one page per m_sCat_Explanation entry after the units. Example: 5 units and
		// 7 entries give pages 5 to 11, so m_iPageValue[1] = 11 and m_iTextCount[0] = 12.
		if(m_iPowerUpSelect[3] == 0){
			for (int i = iTextCount;i < iTextCount + arraySize(m_sCat_Explanation);i++) {
				m_iTextCount[0] = i + 1;
				m_iPageValue[1] = i;
			}
		}

		// Box flag 2 moves the strip onto one of those added pages: the value in m_iGatyaBoxSave
		// is the offset past the last unit page.
		if (m_iStoragePowerFlag >= 1) {
			if (m_iGatyaBoxFlagSave[m_iStroageUnitSelect] == 2) {
				m_iPowerUpSelect[0] = m_iPageValue[0] + m_iBreakUp[0] + m_iGatyaBoxSave[m_iStroageUnitSelect];
			}
			m_iX[0] = -(m_iIntervalX * m_iPowerUpSelect[0]);
		}

		// Slot layout from here on. Slots 0 to m_iTextCount[0] - 1 are page names. The m_sWarning1
		// lines start at m_iTextCount[2] and the three description lines at m_iTextCount[3].
		// m_iTextCount[4] is the title line, m_iTextCount[5] the warning line, and m_iTextCount[5]
		// + 1 the level-cap note.
		m_iTextCount[1] = m_iTextCount[0];
		m_iTextCount[2] = m_iTextCount[1];

		m_iPowerUpSelect[2] = m_iPowerUpSelect[0] - m_iPageValue[0];

		// Copies every m_sWarning1 line into consecutive slots; m_iTextCount[3] ends one past the
		// last. Example: m_iTextCount[2] = 12 and 8 lines fill slots 12 to 19, so m_iTextCount[3]
		// = 20.
		for (int i = m_iTextCount[2];i < m_iTextCount[2] + arraySize(m_sWarning1);i++) {	   
            text[i].setText(m_sWarning1[i - m_iTextCount[2]], "FONT_SYSTEM_BOLD", 30, 1);
			m_iTextCount[3] = i + 1;
		}

		if (m_iPowerUpSelect[3] == 0) {
			if (m_iPowerUpSelect[2] > -1 && m_iPowerUpSelect[2] < m_iPageValue[1] + 1) {
				if (m_iPowerUpSelect[2] >= m_iBreakUp[1] && m_iPowerUpSelect[2] < m_iBreakUp[0]) {
					for (int i = m_iTextCount[3];i < m_iTextCount[3] + 3;i++) {
						if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 0) {
							if (m_iPowerUpSelect[2] >= 0 && m_iPowerUpSelect[2] <= m_iPageValue[1]) {							 
								if (!text[i].isCreated()) {
									text[i].setText(m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][0][i - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD", 30, 1);
								}
							}
						}else if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 1) {
							if (m_iPowerUpSelect[2] >= 0 && m_iPowerUpSelect[2] <= m_iPageValue[1]) {							 
								if (!text[i].isCreated()) {
									text[i].setText(m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][1][i - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD", 30, 1);
								}
							}
						}else if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 2) {
							if (m_iPowerUpSelect[2] >= 0 && m_iPowerUpSelect[2] <= m_iPageValue[1]) {							 
								if (!text[i].isCreated()) {
									text[i].setText(m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][2][i - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD", 30, 1);
								}
							}
						}
						m_iTextCount[4] = i + 1;
					}
				}else if (m_iPowerUpSelect[2] - m_iBreakUp[0] >= 0){
					for (int i = m_iTextCount[3];i < m_iTextCount[3] + 3;i++) {
						if (!text[i].isCreated()) {
							text[i].setText(m_sCat_Explanation[m_iPowerUpSelect[2] - m_iBreakUp[0]][i - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD", 30, 1);
						}
						m_iTextCount[4] = i + 1;
					}
				}else{
					m_iTextCount[4] = m_iTextCount[3] + 2;
				}
			}else if (m_iPowerUpSelect[3] == 0) {
				for (int i = m_iTextCount[3];i < m_iTextCount[3] + 3;i++) {
					if (m_iPowerUpSelect[2] == -1) {	 
						text[i].setText(m_sCategory_Explanation[m_iPageNumber[0] - 1][i - m_iTextCount[3]], "FONT_SYSTEM_BOLD", 30, 1);
					}else if (m_iPowerUpSelect[2] == -2) {
						text[i].setText(m_sCategory_Explanation[m_iPageNumber[1]][i - m_iTextCount[3]], "FONT_SYSTEM_BOLD", 30, 1);
					}else if (m_iPowerUpSelect[2] == -3) {
						text[i].setText(m_sCategory_Explanation[m_iPageNumber[2]][i - m_iTextCount[3]], "FONT_SYSTEM_BOLD", 30, 1);
					}else if (m_iPowerUpSelect[2] == -4){
						text[i].setText(m_sCategory_Explanation[m_iPageNumber[3]][i - m_iTextCount[3]], "FONT_SYSTEM_BOLD", 30, 1);
					}else if (m_iPowerUpSelect[2] == -5){
						text[i].setText(m_sCategory_Explanation[m_iPageNumber[4]][i - m_iTextCount[3]], "FONT_SYSTEM_BOLD", 30, 1);
					}else if(m_iPowerUpSelect[2] - m_iPageValue[1] == 1) {
						text[i].setText(m_sCategory_Explanation[m_iPageNumber[0] - 1][i - m_iTextCount[3]], "FONT_SYSTEM_BOLD", 30, 1);
					}else if(m_iPowerUpSelect[2] - m_iPageValue[1] == 2) {
						text[i].setText(m_sCategory_Explanation[m_iPageNumber[1]][i - m_iTextCount[3]], "FONT_SYSTEM_BOLD", 30, 1);
					}else if(m_iPowerUpSelect[2] - m_iPageValue[1] == 3) {
						text[i].setText(m_sCategory_Explanation[m_iPageNumber[2]][i - m_iTextCount[3]], "FONT_SYSTEM_BOLD", 30, 1);
					}else if(m_iPowerUpSelect[2] - m_iPageValue[1] == 4) {
						text[i].setText(m_sCategory_Explanation[m_iPageNumber[3]][i - m_iTextCount[3]], "FONT_SYSTEM_BOLD", 30, 1);
					}else if(m_iPowerUpSelect[2] - m_iPageValue[1] == 5) {
						text[i].setText(m_sCategory_Explanation[m_iPageNumber[4]][i - m_iTextCount[3]], "FONT_SYSTEM_BOLD", 30, 1);
					}
					m_iTextCount[4] = i + 1;
				}
			}else{
				for (int i = m_iTextCount[3];i < m_iTextCount[3] + 3;i++) {
					text[i].setText(m_sCategory_Explanation[1][i - m_iTextCount[3]], "FONT_SYSTEM_BOLD", 30, 1);
					m_iTextCount[4] = i + 1;
				}
			}
		}else if (m_iPowerUpSelect[3] >= 1) {
			if (m_iPowerUpSelect[2] > -1 && m_iPowerUpSelect[2] < m_iPageValue[1] + 1) {
				if (m_iPowerUpSelect[2] < m_iBreakUp[1]) {
					for (int i = m_iTextCount[3];i < m_iTextCount[3] + 3;i++) {
						if (m_iPowerUpSelect[2] >= 0 && m_iPowerUpSelect[2] <= m_iPageValue[1]) {							 
							if (!text[i].isCreated()) {
								text[i].setText(m_sGod_Explanation[i - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD", 30, 1);
							}
						}
						m_iTextCount[4] = i + 1;
					}
				}else if (m_iPowerUpSelect[2] < m_iBreakUp[0]) {
					for (int i = m_iTextCount[3];i < m_iTextCount[3] + 3;i++) {
						if (m_iPowerUpSelect[2] >= 0 && m_iPowerUpSelect[2] <= m_iPageValue[1]) {							 
							if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 0) {
								if (!text[i].isCreated()) {
									text[i].setText(m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][0][i - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD", 30, 1);
								}
							}else if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 1) {
								if (!text[i].isCreated()) {
									text[i].setText(m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][1][i - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD", 30, 1);
								}
							}else if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 2) {
								if (!text[i].isCreated()) {
									text[i].setText(m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][2][i - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD", 30, 1);
								}
							}
						}
						m_iTextCount[4] = i + 1;
					}						
				}else{
					m_iTextCount[4] = m_iTextCount[3] + 2;
				}
			}else if (m_iPowerUpSelect[3] == 0) {
				for (int i = m_iTextCount[3];i < m_iTextCount[3] + 3;i++) {
					text[i].setText(m_sCategory_Explanation[0][i - m_iTextCount[3]], "FONT_SYSTEM_BOLD", 30, 1);
					m_iTextCount[4] = i + 1;
				}
			}else{
				for (int i = m_iTextCount[3];i < m_iTextCount[3] + 3;i++) {						 
					text[i].setText(m_sCategory_Explanation[1][i - m_iTextCount[3]], "FONT_SYSTEM_BOLD", 30, 1);
					m_iTextCount[4] = i + 1;
				}
			}
		}
		// Title line. In group 0, unit pages get m_sPageName[0]; added pages are keyed by their
		// offset past the units: 0 to 2 give [1], 3 to 4 give [2], 5 gives [3], later ones [4].
		// Other groups use [7] on the leading page and otherwise a name chosen by group: 1 gives
		// [5], 2 gives [9], 3 gives [10], 4 gives [11], any other group a blank.
		if (!text[m_iTextCount[4]].isCreated()) {
			if (m_iPowerUpSelect[3] == 0) {
				if (m_iPowerUpSelect[2] < m_iBreakUp[0]) {
					text[m_iTextCount[4]].setText(m_sPageName[0], "FONT_SYSTEM_BOLD", 30, 1);
				}else if (m_iPowerUpSelect[2] - m_iBreakUp[0] >= 0 && m_iPowerUpSelect[2] - m_iBreakUp[0] <= 2) {						   
					text[m_iTextCount[4]].setText(m_sPageName[1], "FONT_SYSTEM_BOLD", 30, 1);
				}else if (m_iPowerUpSelect[2] - m_iBreakUp[0] >= 3 && m_iPowerUpSelect[2] - m_iBreakUp[0] <= 4){
					text[m_iTextCount[4]].setText(m_sPageName[2], "FONT_SYSTEM_BOLD", 30, 1);
				}else if (m_iPowerUpSelect[2] - m_iBreakUp[0] == 5){
					text[m_iTextCount[4]].setText(m_sPageName[3], "FONT_SYSTEM_BOLD", 30, 1);
				}else{
					text[m_iTextCount[4]].setText(m_sPageName[4], "FONT_SYSTEM_BOLD", 30, 1);
				}
			}else if (m_iPowerUpSelect[2] < m_iBreakUp[1]) {
				text[m_iTextCount[4]].setText(m_sPageName[7], "FONT_SYSTEM_BOLD", 30, 1);				 
			}else{
				if (m_iPowerUpSelect[3] == 1) {
					text[m_iTextCount[4]].setText(m_sPageName[5], "FONT_SYSTEM_BOLD", 30, 1);
				}else if (m_iPowerUpSelect[3] == 2) {
					text[m_iTextCount[4]].setText(m_sPageName[9], "FONT_SYSTEM_BOLD", 30, 1);
				}else if (m_iPowerUpSelect[3] == 3) {
					text[m_iTextCount[4]].setText(m_sPageName[10], "FONT_SYSTEM_BOLD", 30, 1);
				}else if (m_iPowerUpSelect[3] == 4) {
					text[m_iTextCount[4]].setText(m_sPageName[11], "FONT_SYSTEM_BOLD", 30, 1);
				}else{
					text[m_iTextCount[4]].setText("", "FONT_SYSTEM_BOLD", 30, 1);
				}						
			}
		}
		// The warning slot holds m_sWarning1[6]. PowerUpDraw shows it instead of the description
		// for as long as m_iWarningTime stays above 0.
		m_iTextCount[5] = m_iTextCount[4] + 1;
		if (!text[m_iTextCount[5]].isCreated()) {
			text[m_iTextCount[5]].setText(m_sWarning1[6], "FONT_SYSTEM_BOLD", 30, 1);					 
		}

		// For a unit page whose unit has a second cap (column 20 not -1), the slot after the
		// warning gets m_sWarning2[33] around column 20 minus column 18. Example: column 18 = 20
		// and column 20 = 30 give prefix + "10" + suffix. PowerUpDraw shows it only while the
		// shown level lies strictly between those two columns.
		if (m_iPowerUpSelect[2] >= 0 && m_iPowerUpSelect[2] < m_iBreakUp[0]) {
			if (m_iPowerUpSelect[2] - m_iBreakUp[1] >= 0) {
				if (m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]] >= 0) {
					if (m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][20] != -1) {
						text[m_iTextCount[5] + 1].setText(	aString.format("%s%d%s", m_sWarning2[33][0],
						  															  m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][20] - m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][18],
							m_sWarning2[33][1]
							), "FONT_SYSTEM_BOLD", 26, 2);
					}
				}
			}
		}
		//----------------------------------------------------------------------------------------------------



		m_iWarningTime = 0;

		// Clears scroll speed and every button-animation counter, so no tap animation or momentum
		// carries over from the previous visit.
		for (int i = 0;i < arraySize(m_iSpeed);i++) {
			m_iSpeed[i] = 0;
		}
		for (int i = 0;i < arraySize(m_iBAC);i++) {
			m_iBAC[i] = 0;
		}
		for (int i = 0;i < arraySize(m_iIBAC);i++) {
			m_iIBAC[i] = 0;
		}
		for (int i = 0;i < arraySize(m_iGBAC);i++) {
			m_iGBAC[i] = 0;
		}
		for (int i = 0;i < arraySize(m_iOBAC);i++) {
			m_iOBAC[i] = 0;
		}
		for (int i = 0;i < arraySize(m_iUBAC);i++) {
			m_iUBAC[i] = 0;
		}
		for (int i = 0;i < arraySize(m_iPBAC);i++) {
			m_iPBAC[i] = 0;
		}
		for (int i = 0;i < arraySize(m_iTBAC);i++) {
			m_iTBAC[i] = 0;
		}
		// Every card starts at the small size 229 x 184, and card 0 at the full 328 x 263. Update
		// recomputes all sizes each frame from m_iX[0].
		for (int i = 0;i < arraySize(m_iSelectIcon);i++) {
			for (int j = 0;j < arraySize(m_iSelectIcon[i]);j++) {
				if (j == 0) {
					m_iSelectIcon[i][j] = 229;
				}else if (j == 1) {
					m_iSelectIcon[i][j] = 184;
				}
			}
		}
		m_iSelectIcon[0][0] = 328;
		m_iSelectIcon[0][1] = 263;

		// Image 6 (page dots) is only reloaded on a fresh entry. A re-entry after a page switch
		// keeps the loaded copy.
		if (!m_bPageFlag[0]) {
			if (img[6].isCreated()) {
				img[6].release();
			}
			if (!img[6].isCreated()) {
				img[6].load(aUtilityBase.localize(aString.format("img%03d.png", 21)), aUtilityBase.localize(aString.format("img%03d.imgcut", 21)));
			}
		}

		// Images 7 and 8 hold the panel and card frames. Group 0 and the other groups use
		// different files, so they are reloaded on every call.
		if(m_iPowerUpSelect[3] == 0){
			if (img[7].isCreated()) {
				img[7].release();
			}
			if (!img[7].isCreated()) {
				img[7].load(aUtilityBase.localize(aString.format("img%03d.png", 22)), aUtilityBase.localize(aString.format("img%03d.imgcut", 22)));
			}
			if (img[8].isCreated()) {
				img[8].release();
			}
			if (!img[8].isCreated()) {
				img[8].load(aUtilityBase.localize(aString.format("img%03d.png", 23)), aUtilityBase.localize(aString.format("img%03d.imgcut", 23)));
			}
		}else if (m_iPowerUpSelect[3] >= 1) {
			if (img[7].isCreated()) {
				img[7].release();
			}
			if (!img[7].isCreated()) {
				img[7].load(aUtilityBase.localize(aString.format("img%03d.png", 26)), aUtilityBase.localize(aString.format("img%03d.imgcut", 26)));
			}
			if (img[8].isCreated()) {
				img[8].release();
			}
			if (!img[8].isCreated()) {
				img[8].load(aUtilityBase.localize(aString.format("img%03d.png", 27)), aUtilityBase.localize(aString.format("img%03d.imgcut", 27)));
			}			
		}

		// Images 9 (lineup marker) and 10 (side arrows) do not depend on the group, so a re-entry
		// keeps them.
		if (!m_bPageFlag[0]) {
			if (img[9].isCreated()) {
				img[9].release();
			}
			if (!img[9].isCreated()) {
				img[9].load(aUtilityBase.localize(aString.format("img%03d.png", 28)), aUtilityBase.localize(aString.format("img%03d.imgcut", 28)));
			}
			if (img[10].isCreated()) {
				img[10].release();
			}
			if (!img[10].isCreated()) {
				img[10].load(aUtilityBase.localize(aString.format("img%03d.png", 25)), aUtilityBase.localize(aString.format("img%03d.imgcut", 25)));
			}
		}

		// Page icons live in img slots 11 onward, one per page index. They are released so the
		// preload pass and update can load the icons for the new list.
		for (int i = 0;i < m_iPageValue[1] + 1;i++) {
			if (img[i + 11].isCreated()) {
				img[i + 11].release();
			}
		}

		// m_iPrice is recomputed by every update from the selected page.
		m_iPrice = 0;

		// The page switch is finished, so m_bPageFlag[0] is cleared before update can see it
		// again. m_bCorrection starts unset, so the first drag must again move 10 px before the
		// strip follows.
		m_bPageFlag[0] = false;
		m_bCorrection = false;
		m_bTCFlag = false;
		m_bTFFlag = false;
		checkSale();

		for (int i = 0;i < arraySize(m_iTCViewSave);i++){
			if(m_iTCViewSave[i] == 1){
				m_iTCViewSave[i] = 2;
			}
		}

		// Clearing the flag here makes the forced group apply to this one entry only.
		m_bKerihimePowerUpFlag = false;

		// Preload bookkeeping. backLoad is the page the last preload pass was centred on.
		// backLoadFlag asks the next update to release far-away slots. backLoadStop blocks
		// preloading once the screen is being left.
		backLoad = m_iPowerUpSelect[2];
		backLoadFlag = false;
		backLoadThread = false;
		backLoadStop = false;
		m_iStoragePowerWaitTime = 0;
		powerUpCount = 0;
		powerUpImageini = 0;

		// Preload the texts and icons around the current selection.
		if (!backLoadThread) {
			// The pass runs inline in this call. backLoadThread is true only while it runs, and
			// update starts a new pass only when it is false and the selection has moved away from
			// backLoad.
			backLoadThread = true;
			backLoad = m_iPowerUpSelect[2];
			// Runs only while m_iTitleSelect is 7, the value update sets when it re-enters this
			// screen for a page switch, and only while backLoadStop is clear. All reads go through
			// AppAccessor.getApp().
			if (AppAccessor.getApp().m_iTitleSelect == 7 && !AppAccessor.getApp().backLoadStop) {
				int i = 0;
				// Slot 0 in group 1 is the leading page. After it comes one slot per listed unit,
				// and only slots within five pages of backLoad are filled. Example: backLoad 8
				// covers slots 3 to 13.
				if(AppAccessor.getApp().m_iPowerUpSelect[3] == 1){
					if (i >= AppAccessor.getApp().backLoad - 5 && i <= AppAccessor.getApp().backLoad + 5) {
						if (!AppAccessor.getApp().text[i].isCreated()) {
							AppAccessor.getApp().text[i].setTextToMemory(AppAccessor.getApp().m_sGod_Explanation[0], "FONT_SYSTEM_BOLD", 30, 1);
						}
					}
					i = 1;
				}
				for (int j = 0;j < 140;j++) {
					if (!MyApplication.isUnitDelete(j + 1) && AppAccessor.getApp().m_iUnitNumber[j] != -1) {
						if (i >= AppAccessor.getApp().backLoad - 5 && i <= AppAccessor.getApp().backLoad + 5) {
							if (!AppAccessor.getApp().text[i].isCreated()) {
								if (AppAccessor.getApp().m_iClassChangeSave[AppAccessor.getApp().m_iUnitNumber[j]] == 0) {
									AppAccessor.getApp().text[i].setTextToMemory(AppAccessor.getApp().m_sUnit_Explanation[AppAccessor.getApp().m_iUnitNumber[j]][0][0], "FONT_SYSTEM_BOLD", 30, 1);
								}else if (AppAccessor.getApp().m_iClassChangeSave[AppAccessor.getApp().m_iUnitNumber[j]] == 1) {
									AppAccessor.getApp().text[i].setTextToMemory(AppAccessor.getApp().m_sUnit_Explanation[AppAccessor.getApp().m_iUnitNumber[j]][1][0], "FONT_SYSTEM_BOLD", 30, 1);
								}else if (AppAccessor.getApp().m_iClassChangeSave[AppAccessor.getApp().m_iUnitNumber[j]] == 2) {
									AppAccessor.getApp().text[i].setTextToMemory(AppAccessor.getApp().m_sUnit_Explanation[AppAccessor.getApp().m_iUnitNumber[j]][2][0], "FONT_SYSTEM_BOLD", 30, 1);
								}
							}
						}
						i++;
					}
				}
				// Group 0 also preloads the names of the added pages inside the same five-page
				// window.
				if(AppAccessor.getApp().m_iPowerUpSelect[3] == 0){
					for (int j = i;j < i + arraySize(AppAccessor.getApp().m_sCat_Explanation);j++) {
						if (!AppAccessor.getApp().text[j].isCreated()) {
							if (j >= AppAccessor.getApp().backLoad - 5 && j <= AppAccessor.getApp().backLoad + 5) {
								AppAccessor.getApp().text[j].setTextToMemory(AppAccessor.getApp().m_sCat_Explanation[j - i][0], "FONT_SYSTEM_BOLD", 30, 1);
							}
						}
					}
				}
				// One icon per page in the same window. The leading page loads the udi000_g image,
				// and a unit page loads the unit's image for its saved class (_f, _c or _s). An
				// added page loads a _s or _sg image for the current language, chosen by level
				// tests like the ones update uses to allow the next level.
				for (int j = 0;j < AppAccessor.getApp().m_iPageValue[1] + 1;j++) {
					if (j >= AppAccessor.getApp().backLoad - 5 && j <= AppAccessor.getApp().backLoad + 5) {
						if (j < AppAccessor.getApp().m_iBreakUp[1]) {
							if (!AppAccessor.getApp().img[j + 11].isCreated()) {
								AppAccessor.getApp().img[j + 11].loadToMemory(aUtilityBase.localize(aString.format("udi%03d_g.png", 0)), aUtilityBase.localize(aString.format("udi%03d_g.imgcut", 0)));
							}
						}else if (j < AppAccessor.getApp().m_iBreakUp[0]) {
							if (!AppAccessor.getApp().img[j + 11].isCreated()) {
								if (AppAccessor.getApp().m_iClassChangeSave[AppAccessor.getApp().m_iUnitNumber[j - AppAccessor.getApp().m_iBreakUp[1]]] == 0) {
									AppAccessor.getApp().img[j + 11].loadToMemory(aUtilityBase.localize(aString.format("udi%03d_f.png", AppAccessor.getApp().m_iUnitNumber[j - AppAccessor.getApp().m_iBreakUp[1]])), aUtilityBase.localize(aString.format("udi%03d_f.imgcut", AppAccessor.getApp().m_iUnitNumber[j - AppAccessor.getApp().m_iBreakUp[1]])));
								}else if (AppAccessor.getApp().m_iClassChangeSave[AppAccessor.getApp().m_iUnitNumber[j - AppAccessor.getApp().m_iBreakUp[1]]] == 1) {
									AppAccessor.getApp().img[j + 11].loadToMemory(aUtilityBase.localize(aString.format("udi%03d_c.png", AppAccessor.getApp().m_iUnitNumber[j - AppAccessor.getApp().m_iBreakUp[1]])), aUtilityBase.localize(aString.format("udi%03d_c.imgcut", AppAccessor.getApp().m_iUnitNumber[j - AppAccessor.getApp().m_iBreakUp[1]])));
								}else if (AppAccessor.getApp().m_iClassChangeSave[AppAccessor.getApp().m_iUnitNumber[j - AppAccessor.getApp().m_iBreakUp[1]]] == 2) {
									AppAccessor.getApp().img[j + 11].loadToMemory(aUtilityBase.localize(aString.format("udi%03d_s.png", AppAccessor.getApp().m_iUnitNumber[j - AppAccessor.getApp().m_iBreakUp[1]])), aUtilityBase.localize(aString.format("udi%03d_s.imgcut", AppAccessor.getApp().m_iUnitNumber[j - AppAccessor.getApp().m_iBreakUp[1]])));
								}					  				 
							}
						}else{
							if (j - AppAccessor.getApp().m_iBreakUp[0] == 0){
								// Added page 0 tests m_iCatLvSave[0] against m_iMaxLvSave and the
								// ability cap m_iAbilityData[0][2], which applies from shown level
								// 11.
								if (  (AppAccessor.getApp().m_iCatLvSave[0] + 1 < AppAccessor.getApp().m_iMaxLvSave)
									||
									(AppAccessor.getApp().m_iCatLvSave[0] + 1 >= 11 && (AppAccessor.getApp().m_iCatLvSave[0] + 1 < AppAccessor.getApp().m_iAbilityData[0][2]))   ){	  	   
									if (!AppAccessor.getApp().img[j + 11].isCreated()) {
										AppAccessor.getApp().img[j + 11].loadToMemory(aUtilityBase.localize(aString.format("udi%03d_s_%s.png", j - AppAccessor.getApp().m_iBreakUp[0], aUtilityBase.localize("lang") )), aUtilityBase.localize(aString.format("udi%03d_s_%s.imgcut", j - AppAccessor.getApp().m_iBreakUp[0], aUtilityBase.localize("lang") )));
									}
								}else{
									if (!AppAccessor.getApp().img[j + 11].isCreated()) {																								  	   
										AppAccessor.getApp().img[j + 11].loadToMemory(aUtilityBase.localize(aString.format("udi%03d_sg_%s.png", j - AppAccessor.getApp().m_iBreakUp[0], aUtilityBase.localize("lang") )), aUtilityBase.localize(aString.format("udi%03d_sg_%s.imgcut", j - AppAccessor.getApp().m_iBreakUp[0], aUtilityBase.localize("lang") )));
									}
								}
							}else if (j - AppAccessor.getApp().m_iBreakUp[0] == 1){
								// Added page 1 tests m_iCatLvSave[2] against a fixed limit of 10.
								// Later pages k test m_iCatLvSave[k + 1], because index 1 mirrors
								// index 0 (update raises both together).
								if (  (AppAccessor.getApp().m_iCatLvSave[2] + 1 < 10 )
									||
									(AppAccessor.getApp().m_iCatLvSave[2] + 1 >= 11 && (AppAccessor.getApp().m_iCatLvSave[2] + 1 < AppAccessor.getApp().m_iAbilityData[1][2]))   ){	  	   
									if (!AppAccessor.getApp().img[j + 11].isCreated()) {
										AppAccessor.getApp().img[j + 11].loadToMemory(aUtilityBase.localize(aString.format("udi%03d_s_%s.png", j - AppAccessor.getApp().m_iBreakUp[0], aUtilityBase.localize("lang") )), aUtilityBase.localize(aString.format("udi%03d_s_%s.imgcut", j - AppAccessor.getApp().m_iBreakUp[0], aUtilityBase.localize("lang")  )));
									}
								}else{
									if (!AppAccessor.getApp().img[j + 11].isCreated()) {																								  	   
										AppAccessor.getApp().img[j + 11].loadToMemory(aUtilityBase.localize(aString.format("udi%03d_sg_%s.png", j - AppAccessor.getApp().m_iBreakUp[0], aUtilityBase.localize("lang") )), aUtilityBase.localize(aString.format("udi%03d_sg_%s.imgcut", j - AppAccessor.getApp().m_iBreakUp[0], aUtilityBase.localize("lang") )));
									}
								}				 				 
							}else{
								// From page 2 on the test is inverted compared with pages 0 and 1,
								// so _sg is picked when the level has reached m_iMaxLvSave and
								// lies outside the 11-to-cap range.
								if (  (AppAccessor.getApp().m_iCatLvSave[j - AppAccessor.getApp().m_iBreakUp[0] + 1] + 1 >= AppAccessor.getApp().m_iMaxLvSave)
									&&
									(AppAccessor.getApp().m_iCatLvSave[j - AppAccessor.getApp().m_iBreakUp[0] + 1] + 1 < 11  ||  AppAccessor.getApp().m_iCatLvSave[j - AppAccessor.getApp().m_iBreakUp[0] + 1] + 1 >= AppAccessor.getApp().m_iAbilityData[j - AppAccessor.getApp().m_iBreakUp[0]][2]) ){	 				 	 	  		  	   
									if (!AppAccessor.getApp().img[j + 11].isCreated()) {						  		  	   
										AppAccessor.getApp().img[j + 11].loadToMemory(aUtilityBase.localize(aString.format("udi%03d_sg_%s.png", j - AppAccessor.getApp().m_iBreakUp[0], aUtilityBase.localize("lang") )), aUtilityBase.localize(aString.format("udi%03d_sg_%s.imgcut", j - AppAccessor.getApp().m_iBreakUp[0], aUtilityBase.localize("lang") )));
									}
								}else{
									if (!AppAccessor.getApp().img[j + 11].isCreated()) {
										AppAccessor.getApp().img[j + 11].loadToMemory(aUtilityBase.localize(aString.format("udi%03d_s_%s.png", j - AppAccessor.getApp().m_iBreakUp[0], aUtilityBase.localize("lang") )), aUtilityBase.localize(aString.format("udi%03d_s_%s.imgcut", j - AppAccessor.getApp().m_iBreakUp[0], aUtilityBase.localize("lang") )));						  		   	   
									}
								}
							}
						}
					}
				}
				// Asks the next update to release slots outside the window, then marks the pass
				// finished.
				AppAccessor.getApp().backLoadFlag = true;
				AppAccessor.getApp().backLoadThread = false;
			}
		} 


		for (int i = 0;i < arraySize(pageJump);i++) {
			pageJump[i] = 0;
		}

		int iPowerUp1 = 0;
		int iPowerUp2 = 0;

		// Record where each unit category starts in the unit list.
		for (int i = 0;i < arraySize(m_iUnitNumber);i++) {
			// pageJump[k] receives the list position where the k-th group change happens, counting
			// from k = 1. The tracker starts at 0, so a leading group 0 records no change and its
			// start stays pageJump[0] = 0. Example: groups {0, 0, 1, 1, 2} give pageJump {0, 2,
			// 4}.
			if (m_iUnitNumber[i] != -1) {
				if (m_iUnitBuy[m_iUnitNumber[i]][13] != iPowerUp1) {
					iPowerUp1 = m_iUnitBuy[m_iUnitNumber[i]][13];
					iPowerUp2++;
					pageJump[iPowerUp2] = i;
				}
			}
		}

		// unitCategory holds the group of the selected page in group 10, and -1 otherwise. Update
		// rewrites the title only when that group changes.
		unitCategory = -1;
		if(m_iPowerUpSelect[3] == 10){
			if (m_iPowerUpSelect[2] >= 0 && m_iPowerUpSelect[2] <= m_iPageValue[1]) {
				unitCategory = m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2]]][13];
				if(unitCategory == 0){
					text[m_iTextCount[4]].setText(m_sPageName[0], "FONT_SYSTEM_BOLD", 30, 1);
				}else if (unitCategory == 1) {
					text[m_iTextCount[4]].setText(m_sPageName[5], "FONT_SYSTEM_BOLD", 30, 1);
				}else if (unitCategory == 2) {
					text[m_iTextCount[4]].setText(m_sPageName[9], "FONT_SYSTEM_BOLD", 30, 1);
				}else if (unitCategory == 3) {
					text[m_iTextCount[4]].setText(m_sPageName[10], "FONT_SYSTEM_BOLD", 30, 1);
				}else if (unitCategory == 4) {
					text[m_iTextCount[4]].setText(m_sPageName[11], "FONT_SYSTEM_BOLD", 30, 1);
				}else{
					text[m_iTextCount[4]].setText("", "FONT_SYSTEM_BOLD", 30, 1);
				}				
			}
		}
	}



	/**
	 * Runs one frame. It returns false on frames that hand control elsewhere (a popup, a screen
	 * switch, the tutorial or the browser) and true otherwise. The order of work is: storage
	 * popups, scroll physics, page dots, dragging and snapping, sounds, texture release and
	 * binding, retitling, preload, button animations, transitions, counters, card sizes, and
	 * finally a deferred re-init.
	 */
	boolean PowerUpUpdate() {
		// Storage mode takes no input. Each frame it moves the first pending entry of the 64-entry
		// powerUpPpopUp arrays into the popup fields and clears that entry. Once no popup is
		// pending, it counts frames; after 30 it sets m_bFlag[1] to start leaving.
		if (!m_bFlag[1]) {
			if (m_iStoragePowerFlag >= 1) {
				for (int i = 0; i < 64; i++) {
					if (powerUpPpopUpFlag[i]) {
						m_bPopUpFlag=true;
						m_iPopUpNumber=powerUpPpopUpNumber[i];
						m_iPopUpType=powerUpPpopUpType[i];
						powerUpPpopUpFlag[i]=false;
						powerUpPpopUpType[i]=0;
						powerUpPpopUpNumber[i]=0;
						break;
					}
				}

				// While a popup is up the frame ends here, so the 30-frame wait only counts
				// popup-free frames.
				if(m_bPopUpFlag){return false;}
				m_iStoragePowerWaitTime++;
				if (m_iStoragePowerWaitTime >= 30) {
					m_bFlag[1] = true;
					settleFlag=false;
					m_iStoragePowerWaitTime=0;
				}
			}
		}

		// Moves the strip by the current speed, and m_iX[1] moves the opposite way. The speed is
		// an int, so the 0.9 decay truncates toward zero: 15 -> 13 -> 11 -> 9 -> 8 -> 7, and at
		// that point the snap below takes over.
		m_iX[0] += m_iSpeed[0];
		m_iX[1] -= m_iSpeed[0];
		m_iSpeed[0] *= 0.9;

		// Upper limit 100 - 200 - 20 = -120, just past card 1. At that offset -m_iX[0] % 200 is
		// 120, which is over half a page, so the snap pulls the strip back to card 1 at -200.
		if (m_iX[0] >= m_iIntervalX / 2 - m_iIntervalX - 20) {
			m_iX[0] = m_iIntervalX / 2 - m_iIntervalX - 20;
			m_iX[1] = m_iIntervalX * 100;
			m_iSpeed[0] = 0;
		}

		else if (m_iX[0] < -((m_iIntervalX * (m_iPageValue[0] + m_iPageValue[1] + m_iPageValue[2])) + m_iIntervalX / 2 - 20)) {
			// Lower limit -(200 * N + 80), where N = m_iPageValue[0] + m_iPageValue[1] +
			// m_iPageValue[2] is the last card. Example: N = 16 gives -3280, which snaps back to
			// -3200.
			m_iX[0] = -((m_iIntervalX * (m_iPageValue[0] + m_iPageValue[1] + m_iPageValue[2])) + m_iIntervalX / 2 - 20);
			m_iSpeed[0] = 0;
			m_iX[1] = m_iIntervalX * 100;
		}

		// count the unit categories shown as tabs
		int kind_num = 0;
		int page_num = 0;
		for (int i = 0; i < arraySize(m_iUnitNumber); i++) {
			if (m_iUnitNumber[i] != -1) {
				if (m_iUnitBuy[m_iUnitNumber[i]][13] != kind_num) {
					kind_num = m_iUnitBuy[m_iUnitNumber[i]][13];
					page_num++;
				}
			}
		}

		// bac2 is true while any button animation runs, and it blocks the page dots below.
		boolean bac2 = false;
		for (int i = 0; i < arraySize(m_iBAC); i++) {
			if (m_iBAC[i] >= 1) {
				bac2 = true;
			}
		}

		// The dots react only when nothing else is happening: not storage mode, a listed page
		// selected, no drag (m_bFlag[9]), no neighbour tap (m_bFlag[11]), no transition, fade or
		// class change, and no running button animation.
		if (m_iStoragePowerFlag == 0 && m_iPowerUpSelect[2] >= 0 && m_iPowerUpSelect[2] <= m_iPageValue[1] && !m_bFlag[0] && !m_bFlag[1] && !m_bFlag[9] && !m_bFlag[11] && !m_bFlag[13] && !m_bPageFlag[0] && !m_bPageFlag[1] && !m_bFadeFlag && !m_bChangeOverFlag && bac2 == false) {
			if (m_iPowerUpSelect[3] != 10) {
				// One dot per listed page, 10 px apart and centred; dot kind sits at getWidth()/2
				// - 10 + 10 * (2 * kind - m_iPageValue[1]). Example: width 960 and m_iPageValue[1]
				// = 4 give dots at 430, 450, 470, 490 and 510. A press on a dot arms m_bFlag[5].
				// Holding or releasing over a dot jumps straight to that page with the speed
				// zeroed. Lifting off all dots disarms it.
				for (int i = -m_iPageValue[1], page_num2 = m_iPageValue[1], kind = 0; page_num2 >= 0; i += 2, page_num2--, kind++) {
					if (isTouchDown()) {
						if (SquareCollision(getWidth() / 2 - 6 + 5 * 2 * i - 4, 56, 20, 88)) {
							m_bFlag[5] = true;
						}
					}
					if (m_bFlag[5]) {
						if ((isTouch() || isTouchUp()) && SquareCollision(getWidth() / 2 - 6 + 5 * 2 * i - 4, 54, 20, 88)) {
							if (m_iPowerUpSelect[2] != kind) {
								m_iSpeed[0] = 0;
								m_iX[0] = -(m_iIntervalX * (m_iPageValue[0] + kind));
								m_iX[1] = m_iIntervalX * 100;
								aSound.getInstance().play(10);
							}
							break;
						}
						if (!isTouch() && !isTouchUp()) {
							m_bFlag[5] = false;
						}
					}
				}
			} else {
				// In group 10 there is one dot per group, 60 px wide and 60 px apart, and a hit
				// jumps to that group's first page, pageJump[kind].
				for (int i = -page_num, page_num2 = page_num, kind = 0; page_num2 >= 0; i += 2, page_num2--, kind++) {
					if (isTouchDown()) {
						if (SquareCollision(getWidth() / 2 - 6 + 30 * i - 4 - 20, 54, 60, 88)) {
							m_bFlag[5] = true;
						}
					}
					if (m_bFlag[5]) {
						if ((isTouch() || isTouchUp()) && SquareCollision(getWidth() / 2 - 6 + 30 * i - 4 - 20, 54, 60, 88)) {
							// Jumps, and clicks, only when the dot's group differs from
							// unitCategory, the group of the current page.
							if (unitCategory != m_iUnitBuy[m_iUnitNumber[pageJump[kind]]][13]) {
								m_iSpeed[0] = 0;
								m_iX[0] = -(m_iIntervalX * (pageJump[kind] + m_iPageValue[0]));
								m_iX[1] = m_iIntervalX * 100;
								aSound.getInstance().play(10);
							}
							break;
						}
						if (!isTouch() && !isTouchUp()) {
							m_bFlag[5] = false;
						}
					}
				}
			}
		} else {
			m_bFlag[5] = false;
		}

		// Dragging. Until the finger has moved 10 px from the press point, the strip stays still;
		// once it has, m_bCorrection stays set and the speed equals the finger's movement since
		// the last frame. The strip follows the finger and keeps the last delta as momentum on
		// release. The first nonzero speed sets m_bFlag[9], which blocks page and button taps.
		if (m_iStoragePowerFlag == 0 && m_bFlag[5] == false) {
			if (isTouch() && m_iStoragePowerFlag == 0 && !m_bFlag[0] && !m_bFlag[1] && !m_bFlag[11] && !m_bFlag[13] && !m_bPageFlag[0] && !m_bPageFlag[1] && !m_bChangeOverFlag
					&& m_iBAC[1] == 0 && !m_bFadeFlag && m_iBAC[0] == 0) {
				if (getTouchX() - getTouchDownX() > -10 && getTouchX() - getTouchDownX() < 10) {
					if (!m_bCorrection) {
						m_iSpeed[0] = 0;
					} else {
						m_iSpeed[0] = getTouchX() - getTouchPreviousX();
						if (m_iSpeed[0] != 0 && !m_bFlag[9]) {
							m_bFlag[9] = true;
							m_iWarningTime = 0;
						}
					}
				} else {
					m_bCorrection = true;
					m_iSpeed[0] = getTouchX() - getTouchPreviousX();
					if (m_iSpeed[0] != 0 && !m_bFlag[9]) {
							m_bFlag[9] = true;
							m_iWarningTime = 0;
					}
				}
			} else {
				m_bCorrection = false;

				// snap to the nearest page once the scroll has slowed down
				if ((m_iSpeed[0] >= 0 && m_iSpeed[0] < 8) || (m_iSpeed[0] > -8 && m_iSpeed[0] <= 0)) {
					m_iSpeed[0] = 0;
					// Java's % keeps the sign of m_iX[0], so for the usual negative offsets
					// -m_iX[0] % 200 is the distance past a page. Beyond half a page the strip
					// steps on toward the next page, otherwise back, moving about a quarter of the
					// remaining gap each frame. Example: -250 -> -237 -> -227 -> ... -> -200, and
					// -350 -> -363 -> ... -> -400. A zero step would jump straight onto the page.
					if (m_iX[0] % m_iIntervalX != 0) {
						if (-m_iX[0] % m_iIntervalX >= m_iIntervalX / 2) {
							m_iX[0] -= ((m_iX[0] % m_iIntervalX + m_iIntervalX + 4) / 4);
							if ((m_iX[0] % m_iIntervalX + m_iIntervalX + 4) / 4 == 0) {
								m_iX[0] = (m_iX[0] / m_iIntervalX - 1) * m_iIntervalX;
							}
						} else {
							m_iX[0] -= ((m_iX[0] % m_iIntervalX - 4) / 4);
							if ((m_iX[0] % m_iIntervalX - 4) / 4 == 0) {
								m_iX[0] = (m_iX[0] / m_iIntervalX) * m_iIntervalX;
							}
						}
					}
				}

				// The drag flag is cleared only on frames without a release. It therefore survives
				// the release frame, and a flick is not read as a tap on that same frame.
				if (isTouchUp() == false) {
					m_bFlag[9] = false;
				}
			}
		}

		// While moving left (negative speed), a click plays whenever the index from m_iX[0]
		// differs from the stored [0], that is on each page crossed. Moving right compares against
		// [1] instead. Once the strip rests on a page, one landing click plays and
		// m_bSndPushFlag[3] latches it.
		if (!m_bFlag[0] && !m_bFlag[1] && !m_bFlag[13] && !m_bPageFlag[0] && !m_bPageFlag[1] && !m_bFadeFlag && m_iBAC[0] == 0) {
			if (m_iSpeed[0] < 0) {
				if (m_iPowerUpSelect[0] != -(m_iX[0] / m_iIntervalX)) {
					aSound.getInstance().play(10);
				}
				m_bSndPushFlag[3] = false;
			}

			else if (m_iSpeed[0] > 0) {
				if (m_iPowerUpSelect[1] != ((m_iIntervalX * 100)+m_iX[0]) / m_iIntervalX) {
					aSound.getInstance().play(10);
				}
				m_bSndPushFlag[3] = false;
			} else if (m_iX[0] % m_iIntervalX == 0) {
				if (m_iSpeed[0] == 0) {
					if (!m_bSndPushFlag[3]) {
						aSound.getInstance().play(10);
						m_bSndPushFlag[3] = true;
					}
				}
			}
		}

		// The two indexes round differently: [0] = -(m_iX[0] / 200) truncates toward zero, while
		// [1] = (20000 + m_iX[0]) / 200 works on a shifted positive value. Example: m_iX[0] = -250
		// gives [0] = 1 and [1] = 98.
		if (m_iPowerUpSelect[0] != -(m_iX[0] / m_iIntervalX)) {
			m_iPowerUpSelect[0] = -(m_iX[0] / m_iIntervalX);
		}

		if (m_iPowerUpSelect[1] != ((m_iIntervalX * 100)+m_iX[0]) / m_iIntervalX) {
			m_iPowerUpSelect[1] = ((m_iIntervalX * 100)+m_iX[0]) / m_iIntervalX;
		}


		if (backLoadFlag) {
			// release textures that are far from the selected page
			int i2 = 0;
			// i2 counts the slots that can hold page names: the leading slot in group 1, one per
			// listed unit, and in group 0 the added pages. Slots more than four pages from the
			// selection are released. That window is one page narrower than the five-page preload
			// window.
			if (m_iPowerUpSelect[3] == 1) {
				i2 = 1;
			}
			for (int i = 0; i < 140; i++) {
				if (!MyApplication.isUnitDelete(i+1) && m_iUnitNumber[i] != -1) {
					i2++;
				}
			}
			if (m_iPowerUpSelect[3] == 0) {
				i2 += arraySize(m_sCat_Explanation);
			}
			for (int i = 0; i < i2; i++) {
				if (i < AppAccessor.getApp().m_iPowerUpSelect[2] - 4 || i > AppAccessor.getApp().m_iPowerUpSelect[2] + 4) {
					if (text[i].isCreated()) {
						text[i].release();
					}
				}
			}
			// Page icons in img slots 11 onward are released with the same four-page rule.
			for (int i = 0; i < AppAccessor.getApp().m_iPageValue[1] + 1; i++) {
				if (i < AppAccessor.getApp().m_iPowerUpSelect[2] - 4 || i > AppAccessor.getApp().m_iPowerUpSelect[2] + 4) {
					if (AppAccessor.getApp().img[i + 11].isCreated()) {
						AppAccessor.getApp().img[i + 11].release();
					}
				}
			}
			backLoadFlag = false;
		}


		int i2 = 0;
		if (AppAccessor.getApp().m_iPowerUpSelect[3] == 1) {
			i2 = 1;
		}
		for (int i = 0; i < 140; i++) {
			if (!MyApplication.isUnitDelete(i+1) && m_iUnitNumber[i] != -1) {
				i2++;
			}
		}
		if (m_iPowerUpSelect[3] == 0) {
			i2 += arraySize(m_sCat_Explanation);
		}

		// The preload passes fill slots with setTextToMemory and loadToMemory. Each frame, this
		// loop calls bindTexture on every slot whose _load_state is 1, and the loop below does the
		// same for the icons.
		for (int i = 0; i < i2; i++) {
			if (text[i]._load_state == 1) {
				text[i].bindTexture();
			}
		}

		for (int i = 0; i < m_iPageValue[1] + 1; i++) {
			if (img[i + 11]._load_state == 1) {
				img[i + 11].bindTexture();
			}
		}

		// Picks the page nearest the centre: past half a page, the next index counts. Example:
		// m_iX[0] = -330 gives -m_iX[0] % 200 = 130 >= 100, so with [0] = 1 the selection is 2 -
		// m_iPageValue[0]. On a change, the level-cap note, the three description lines and the
		// title are rewritten from the same sources PowerUpinit uses.
		if (-m_iX[0] % m_iIntervalX >= m_iIntervalX / 2) {
			if (m_iPowerUpSelect[0] + 1 - m_iPageValue[0] != m_iPowerUpSelect[2]) {
				m_iPowerUpSelect[2] = m_iPowerUpSelect[0] + 1 - m_iPageValue[0];
				// The cap note is rewritten only for unit pages (at or after m_iBreakUp[1] and
				// before m_iBreakUp[0]).
				if (m_iPowerUpSelect[2] >= 0 && m_iPowerUpSelect[2] < m_iBreakUp[0]) {
					if (m_iPowerUpSelect[2] - m_iBreakUp[1] >= 0) {
						if (m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]] >= 0) {
							text[m_iTextCount[5] + 1].setText(aString.format("%s%d%s", m_sWarning2[33][0], (m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][20] - m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][18]), m_sWarning2[33][1]), "FONT_SYSTEM_BOLD", 26, 2);
						}
					}
				}
				if (m_iPowerUpSelect[2] >= 0 && m_iPowerUpSelect[2] <= m_iPageValue[1]) {
					if (m_iPowerUpSelect[2] < m_iBreakUp[1]) {
						for (int i = m_iTextCount[3]; i < m_iTextCount[3] + 3; i++) {
							text[i].setText(m_sGod_Explanation[i - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD", 30, 1);
						}
						text[m_iTextCount[4]].setText(m_sPageName[7], "FONT_SYSTEM_BOLD", 30, 1);
					} else if (m_iPowerUpSelect[2] < m_iBreakUp[0]) {
						for (int i = m_iTextCount[3]; i < m_iTextCount[3] + 3; i++) {
							if (m_iPowerUpSelect[2] >= 0 && m_iPowerUpSelect[2] <= m_iPageValue[1]) {
								if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 0) {
									text[i].setText(m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][0][i - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD", 30, 1);
								} else if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 1) {
									text[i].setText(m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][1][i - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD", 30, 1);
								} else if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 2) {
									text[i].setText(m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][2][i - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD", 30, 1);
								}
							}
						}
						// In group 10 the title is left to the unitCategory check further down,
						// which names the selected unit's own group.
						if (m_iPowerUpSelect[3] != 10) {
							if (m_iPowerUpSelect[3] == 0) {
								text[m_iTextCount[4]].setText(m_sPageName[0], "FONT_SYSTEM_BOLD", 30, 1);
							} else if (m_iPowerUpSelect[3] == 1) {
								text[m_iTextCount[4]].setText(m_sPageName[5], "FONT_SYSTEM_BOLD", 30, 1);
							} else if (m_iPowerUpSelect[3] == 2) {
								text[m_iTextCount[4]].setText(m_sPageName[9], "FONT_SYSTEM_BOLD", 30, 1);
							} else if (m_iPowerUpSelect[3] == 3) {
								text[m_iTextCount[4]].setText(m_sPageName[10], "FONT_SYSTEM_BOLD", 30, 1);
							} else if (m_iPowerUpSelect[3] == 4) {
								text[m_iTextCount[4]].setText(m_sPageName[11], "FONT_SYSTEM_BOLD", 30, 1);
							} else {
								text[m_iTextCount[4]].setText("", "FONT_SYSTEM_BOLD", 30, 1);
							}
						}
					} else {
						for (int i = m_iTextCount[3]; i < m_iTextCount[3] + 3; i++) {
							text[i].setText(m_sCat_Explanation[(m_iPowerUpSelect[2] - m_iBreakUp[0])][i - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD", 30, 1);
						}
						if (m_iPowerUpSelect[3] != 10) {
							// Titles for added pages follow the same offset bands as PowerUpinit:
							// 0 to 2, 3 to 4, 5, then the rest.
							if (m_iPowerUpSelect[2] - m_iBreakUp[0] >= 0 && m_iPowerUpSelect[2] - m_iBreakUp[0] <= 2) {
								text[m_iTextCount[4]].setText(m_sPageName[1], "FONT_SYSTEM_BOLD", 30, 1);
							} else if (m_iPowerUpSelect[2] - m_iBreakUp[0] >= 3 && m_iPowerUpSelect[2] - m_iBreakUp[0] <= 4) {
								text[m_iTextCount[4]].setText(m_sPageName[2], "FONT_SYSTEM_BOLD", 30, 1);
							} else if (m_iPowerUpSelect[2] - m_iBreakUp[0] == 5) {
								text[m_iTextCount[4]].setText(m_sPageName[3], "FONT_SYSTEM_BOLD", 30, 1);
							} else {
								text[m_iTextCount[4]].setText(m_sPageName[4], "FONT_SYSTEM_BOLD", 30, 1);
							}
						}
					}
				}
				else {
					// Off-list pages in group 0 take m_sCategory_Explanation rows chosen by
					// distance from the list edge. The other groups always show row 1.
					if (m_iPowerUpSelect[3] == 0) {
						for (int i = m_iTextCount[3]; i < m_iTextCount[3] + 3; i++) {
							if ((m_iPowerUpSelect[2]) == -1) {
								text[i].setText(m_sCategory_Explanation[m_iPageNumber[0] - 1][i - m_iTextCount[3]], "FONT_SYSTEM_BOLD", 30, 1);
							} else if ((m_iPowerUpSelect[2]) == -2) {
								text[i].setText(m_sCategory_Explanation[m_iPageNumber[1]][i - m_iTextCount[3]], "FONT_SYSTEM_BOLD", 30, 1);
							} else if ((m_iPowerUpSelect[2]) == -3) {
								text[i].setText(m_sCategory_Explanation[m_iPageNumber[2]][i - m_iTextCount[3]], "FONT_SYSTEM_BOLD", 30, 1);
							} else if ((m_iPowerUpSelect[2]) == -4) {
								text[i].setText(m_sCategory_Explanation[m_iPageNumber[3]][i - m_iTextCount[3]], "FONT_SYSTEM_BOLD", 30, 1);
							} else if ((m_iPowerUpSelect[2]) == -5) {
								text[i].setText(m_sCategory_Explanation[m_iPageNumber[4]][i - m_iTextCount[3]], "FONT_SYSTEM_BOLD", 30, 1);
							} else if ((m_iPowerUpSelect[2] - m_iPageValue[1]) == 1) {
								text[i].setText(m_sCategory_Explanation[m_iPageNumber[0] - 1][i - m_iTextCount[3]], "FONT_SYSTEM_BOLD", 30, 1);
							} else if ((m_iPowerUpSelect[2] - m_iPageValue[1]) == 2) {
								text[i].setText(m_sCategory_Explanation[m_iPageNumber[1]][i - m_iTextCount[3]], "FONT_SYSTEM_BOLD", 30, 1);
							} else if ((m_iPowerUpSelect[2] - m_iPageValue[1]) == 3) {
								text[i].setText(m_sCategory_Explanation[m_iPageNumber[2]][i - m_iTextCount[3]], "FONT_SYSTEM_BOLD", 30, 1);
							} else if ((m_iPowerUpSelect[2] - m_iPageValue[1]) == 4) {
								text[i].setText(m_sCategory_Explanation[m_iPageNumber[3]][i - m_iTextCount[3]], "FONT_SYSTEM_BOLD", 30, 1);
							} else if ((m_iPowerUpSelect[2] - m_iPageValue[1]) == 5) {
								text[i].setText(m_sCategory_Explanation[m_iPageNumber[4]][i - m_iTextCount[3]], "FONT_SYSTEM_BOLD", 30, 1);
							}
						}
					} else {
						for (int i = m_iTextCount[3]; i < m_iTextCount[3] + 3; i++) {
							text[i].setText(m_sCategory_Explanation[1][i - m_iTextCount[3]], "FONT_SYSTEM_BOLD", 30, 1);
						}
					}
				}
			}
		} else {
			// Less than half a page past, the selection is the truncated index itself. The refresh
			// is the same as in the branch above.
			if (m_iPowerUpSelect[0] - m_iPageValue[0] != m_iPowerUpSelect[2]) {
				m_iPowerUpSelect[2] = m_iPowerUpSelect[0] - m_iPageValue[0];
				if (m_iPowerUpSelect[2] >= 0 && m_iPowerUpSelect[2] < m_iBreakUp[0]) {
					if (m_iPowerUpSelect[2] - m_iBreakUp[1] >= 0) {
						if (m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]] >= 0) {
							text[m_iTextCount[5] + 1].setText(aString.format("%s%d%s", m_sWarning2[33][0], (m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][20] - m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][18]), m_sWarning2[33][1]), "FONT_SYSTEM_BOLD", 26, 2);
						}
					}
				}
				if (m_iPowerUpSelect[2] >= 0 && m_iPowerUpSelect[2] <= m_iPageValue[1]) {
					if (m_iPowerUpSelect[2] < m_iBreakUp[1]) {
						for (int i = m_iTextCount[3]; i < m_iTextCount[3] + 3; i++) {
							text[i].setText(m_sGod_Explanation[i - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD", 30, 1);
						}
						text[m_iTextCount[4]].setText(m_sPageName[7], "FONT_SYSTEM_BOLD", 30, 1);
					} else if (m_iPowerUpSelect[2] < m_iBreakUp[0]) {
						for (int i = m_iTextCount[3]; i < m_iTextCount[3] + 3; i++) {
							if (m_iPowerUpSelect[2] >= 0 && m_iPowerUpSelect[2] <= m_iPageValue[1]) {
								if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 0) {
									text[i].setText(m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][0][i - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD", 30, 1);
								} else if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 1) {
									text[i].setText(m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][1][i - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD", 30, 1);
								} else if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 2) {
									text[i].setText(m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][2][i - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD", 30, 1);
								}
							}
						}
						if (m_iPowerUpSelect[3] != 10) {
							if (m_iPowerUpSelect[3] == 0) {
								text[m_iTextCount[4]].setText(m_sPageName[0], "FONT_SYSTEM_BOLD", 30, 1);
							} else if (m_iPowerUpSelect[3] == 1) {
								text[m_iTextCount[4]].setText(m_sPageName[5], "FONT_SYSTEM_BOLD", 30, 1);
							} else if (m_iPowerUpSelect[3] == 2) {
								text[m_iTextCount[4]].setText(m_sPageName[9], "FONT_SYSTEM_BOLD", 30, 1);
							} else if (m_iPowerUpSelect[3] == 3) {
								text[m_iTextCount[4]].setText(m_sPageName[10], "FONT_SYSTEM_BOLD", 30, 1);
							} else if (m_iPowerUpSelect[3] == 4) {
								text[m_iTextCount[4]].setText(m_sPageName[11], "FONT_SYSTEM_BOLD", 30, 1);
							} else {
								text[m_iTextCount[4]].setText("", "FONT_SYSTEM_BOLD", 30, 1);
							}
						}
					} else {
						for (int i = m_iTextCount[3]; i < m_iTextCount[3] + 3; i++) {
							text[i].setText(m_sCat_Explanation[(m_iPowerUpSelect[2] - m_iBreakUp[0])][i - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD", 30, 1);
						}
						if (m_iPowerUpSelect[3] != 10) {
							if (m_iPowerUpSelect[2] - m_iBreakUp[0] >= 0 && m_iPowerUpSelect[2] - m_iBreakUp[0] <= 2) {
								text[m_iTextCount[4]].setText(m_sPageName[1], "FONT_SYSTEM_BOLD", 30, 1);
							} else if (m_iPowerUpSelect[2] - m_iBreakUp[0] >= 3 && m_iPowerUpSelect[2] - m_iBreakUp[0] <= 4) {
								text[m_iTextCount[4]].setText(m_sPageName[2], "FONT_SYSTEM_BOLD", 30, 1);
							} else if (m_iPowerUpSelect[2] - m_iBreakUp[0] == 5) {
								text[m_iTextCount[4]].setText(m_sPageName[3], "FONT_SYSTEM_BOLD", 30, 1);
							} else {
								text[m_iTextCount[4]].setText(m_sPageName[4], "FONT_SYSTEM_BOLD", 30, 1);
							}
						}
					}
				}
				else {
					if (m_iPowerUpSelect[3] == 0) {
						 for (int i = m_iTextCount[3]; i < m_iTextCount[3] + 3; i++) {
							if ((m_iPowerUpSelect[2]) == -1) {
								text[i].setText(m_sCategory_Explanation[m_iPageNumber[0] - 1][i - m_iTextCount[3]], "FONT_SYSTEM_BOLD", 30, 1);
							} else if ((m_iPowerUpSelect[2]) == -2) {
								text[i].setText(m_sCategory_Explanation[m_iPageNumber[1]][i - m_iTextCount[3]], "FONT_SYSTEM_BOLD", 30, 1);
							} else if ((m_iPowerUpSelect[2]) == -3) {
								text[i].setText(m_sCategory_Explanation[m_iPageNumber[2]][i - m_iTextCount[3]], "FONT_SYSTEM_BOLD", 30, 1);
							} else if ((m_iPowerUpSelect[2]) == -4) {
								text[i].setText(m_sCategory_Explanation[m_iPageNumber[3]][i - m_iTextCount[3]], "FONT_SYSTEM_BOLD", 30, 1);
							} else if ((m_iPowerUpSelect[2]) == -5) {
								text[i].setText(m_sCategory_Explanation[m_iPageNumber[4]][i - m_iTextCount[3]], "FONT_SYSTEM_BOLD", 30, 1);
							} else if ((m_iPowerUpSelect[2] - m_iPageValue[1]) == 1) {
								text[i].setText(m_sCategory_Explanation[m_iPageNumber[0] - 1][i - m_iTextCount[3]], "FONT_SYSTEM_BOLD", 30, 1);
							} else if ((m_iPowerUpSelect[2] - m_iPageValue[1]) == 2) {
								text[i].setText(m_sCategory_Explanation[m_iPageNumber[1]][i - m_iTextCount[3]], "FONT_SYSTEM_BOLD", 30, 1);
							} else if ((m_iPowerUpSelect[2] - m_iPageValue[1]) == 3) {
								text[i].setText(m_sCategory_Explanation[m_iPageNumber[2]][i - m_iTextCount[3]], "FONT_SYSTEM_BOLD", 30, 1);
							} else if ((m_iPowerUpSelect[2] - m_iPageValue[1]) == 4) {
								text[i].setText(m_sCategory_Explanation[m_iPageNumber[3]][i - m_iTextCount[3]], "FONT_SYSTEM_BOLD", 30, 1);
							} else if ((m_iPowerUpSelect[2] - m_iPageValue[1]) == 5) {
								text[i].setText(m_sCategory_Explanation[m_iPageNumber[4]][i - m_iTextCount[3]], "FONT_SYSTEM_BOLD", 30, 1);
							}
						}
					} else {
						for (int i = m_iTextCount[3]; i < m_iTextCount[3] + 3; i++) {
							text[i].setText(m_sCategory_Explanation[1][i - m_iTextCount[3]], "FONT_SYSTEM_BOLD", 30, 1);
						}
					}
				}
			}
		}

		// Group 10 retitles only when the selected unit's group differs from unitCategory, and
		// only for selections inside the list.
		if (m_iPowerUpSelect[3] == 10) {
			if(m_iPowerUpSelect[2]>=0&&m_iPowerUpSelect[2]<=m_iPageValue[1])
			if (m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2]]][13] != unitCategory) {
				unitCategory = m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2]]][13];
				if (unitCategory == 0) {
					text[m_iTextCount[4]].setText(m_sPageName[0], "FONT_SYSTEM_BOLD", 30, 1);
				} else if (unitCategory == 1) {
					text[m_iTextCount[4]].setText(m_sPageName[5], "FONT_SYSTEM_BOLD", 30, 1);
				} else if (unitCategory == 2) {
					text[m_iTextCount[4]].setText(m_sPageName[9], "FONT_SYSTEM_BOLD", 30, 1);
				} else if (unitCategory == 3) {
					text[m_iTextCount[4]].setText(m_sPageName[10], "FONT_SYSTEM_BOLD", 30, 1);
				} else if (unitCategory == 4) {
					text[m_iTextCount[4]].setText(m_sPageName[11], "FONT_SYSTEM_BOLD", 30, 1);
				} else {
					text[m_iTextCount[4]].setText("", "FONT_SYSTEM_BOLD", 30, 1);
				}
			}
		}

		// A new preload pass starts once the selection differs from backLoad and no pass is
		// running. It loads missing slots within five pages of the new selection. Example: moving
		// to page 9 loads slots 4 to 14.
		if (backLoadThread == false) {
			if (backLoad != m_iPowerUpSelect[2]) {
				backLoadThread = true;
				backLoad = m_iPowerUpSelect[2];
				if (AppAccessor.getApp().m_iTitleSelect == 7 && !AppAccessor.getApp().backLoadStop) {

					// load textures near the selected page into memory
					i2 = 0;

					if (AppAccessor.getApp().m_iPowerUpSelect[3] == 1) {
						if (i2 >= AppAccessor.getApp().backLoad - 5 && i2 <= AppAccessor.getApp().backLoad + 5) {
							if (!AppAccessor.getApp().text[i2].isCreated()) {
								AppAccessor.getApp().text[i2].setTextToMemory(AppAccessor.getApp().m_sGod_Explanation[0], "FONT_SYSTEM_BOLD", 30, 1);
							}
						}
						i2 = 1;
					}
					for (int i = 0; i < 140; i++) {

						if (!MyApplication.isUnitDelete(i+1) && AppAccessor.getApp().m_iUnitNumber[i] != -1) {
							if (i2 >= AppAccessor.getApp().backLoad - 5 && i2 <= AppAccessor.getApp().backLoad + 5) {

								if (!AppAccessor.getApp().text[i2].isCreated()) {
									if (AppAccessor.getApp().m_iClassChangeSave[AppAccessor.getApp().m_iUnitNumber[i]] == 0) {
										AppAccessor.getApp().text[i2].setTextToMemory(AppAccessor.getApp().m_sUnit_Explanation[AppAccessor.getApp().m_iUnitNumber[i]][0][0], "FONT_SYSTEM_BOLD", 30, 1);
									} else if (AppAccessor.getApp().m_iClassChangeSave[AppAccessor.getApp().m_iUnitNumber[i]] == 1) {
										AppAccessor.getApp().text[i2].setTextToMemory(AppAccessor.getApp().m_sUnit_Explanation[AppAccessor.getApp().m_iUnitNumber[i]][1][0], "FONT_SYSTEM_BOLD", 30, 1);
									} else if (AppAccessor.getApp().m_iClassChangeSave[AppAccessor.getApp().m_iUnitNumber[i]] == 2) {
										AppAccessor.getApp().text[i2].setTextToMemory(AppAccessor.getApp().m_sUnit_Explanation[AppAccessor.getApp().m_iUnitNumber[i]][2][0], "FONT_SYSTEM_BOLD", 30, 1);
									}
								}
							}

							i2++;
						}
					}
					// The added pages here also skip any offset k for which isUnitDelete(k + 1) is
					// true.
					if (AppAccessor.getApp().m_iPowerUpSelect[3] == 0) {
						for (int i = i2; i < i2 + arraySize(AppAccessor.getApp().m_sCat_Explanation); i++) {
							if (!MyApplication.isUnitDelete(i-i2+1)) {
								if (!AppAccessor.getApp().text[i].isCreated()) {
									if(i>=AppAccessor.getApp().backLoad - 5&&i<=AppAccessor.getApp().backLoad + 5){
										AppAccessor.getApp().text[i].setTextToMemory(AppAccessor.getApp().m_sCat_Explanation[i - i2][0], "FONT_SYSTEM_BOLD", 30, 1);
									}
								}
							}
						}
					}



					// Icons follow the same per-page rules as the pass in PowerUpinit: the leading
					// image, the unit image by class, or a _s or _sg image by level tests.
					for (int i = 0; i < AppAccessor.getApp().m_iPageValue[1] + 1; i++) {
						if(i>=AppAccessor.getApp().backLoad - 5&&i<=AppAccessor.getApp().backLoad + 5){
							if (i < AppAccessor.getApp().m_iBreakUp[1]) {
								if (!AppAccessor.getApp().img[i + 11].isCreated()) {
									AppAccessor.getApp().img[i + 11].loadToMemory(aUtilityBase.localize(aString.format("udi%03d_g.png", 0)), aUtilityBase.localize(aString.format("udi%03d_g.imgcut", 0)));
								}
							} else if (i < AppAccessor.getApp().m_iBreakUp[0]) {
								if (!AppAccessor.getApp().img[i + 11].isCreated()) {
									if (AppAccessor.getApp().m_iClassChangeSave[AppAccessor.getApp().m_iUnitNumber[i - AppAccessor.getApp().m_iBreakUp[1]]] == 0) {
										AppAccessor.getApp().img[i + 11].loadToMemory(aUtilityBase.localize(aString.format("udi%03d_f.png", AppAccessor.getApp().m_iUnitNumber[i - AppAccessor.getApp().m_iBreakUp[1]])), aUtilityBase.localize(aString.format("udi%03d_f.imgcut", AppAccessor.getApp().m_iUnitNumber[i - AppAccessor.getApp().m_iBreakUp[1]])));
									} else if (AppAccessor.getApp().m_iClassChangeSave[AppAccessor.getApp().m_iUnitNumber[i - AppAccessor.getApp().m_iBreakUp[1]]] == 1) {
										AppAccessor.getApp().img[i + 11].loadToMemory(aUtilityBase.localize(aString.format("udi%03d_c.png", AppAccessor.getApp().m_iUnitNumber[i - AppAccessor.getApp().m_iBreakUp[1]])), aUtilityBase.localize(aString.format("udi%03d_c.imgcut", AppAccessor.getApp().m_iUnitNumber[i - AppAccessor.getApp().m_iBreakUp[1]])));
									} else if (AppAccessor.getApp().m_iClassChangeSave[AppAccessor.getApp().m_iUnitNumber[i - AppAccessor.getApp().m_iBreakUp[1]]] == 2) {
										AppAccessor.getApp().img[i + 11].loadToMemory(aUtilityBase.localize(aString.format("udi%03d_s.png", AppAccessor.getApp().m_iUnitNumber[i - AppAccessor.getApp().m_iBreakUp[1]])), aUtilityBase.localize(aString.format("udi%03d_s.imgcut", AppAccessor.getApp().m_iUnitNumber[i - AppAccessor.getApp().m_iBreakUp[1]])));
									}
								}
							} else {
								if (i - AppAccessor.getApp().m_iBreakUp[0] == 0) {
									if ((AppAccessor.getApp().m_iCatLvSave[0] + 1 < AppAccessor.getApp().m_iMaxLvSave) || ((AppAccessor.getApp().m_iCatLvSave[0] + 1 >= 11) && (AppAccessor.getApp().m_iCatLvSave[0] + 1 < AppAccessor.getApp().m_iAbilityData[0][2]))) {
										if (!AppAccessor.getApp().img[i + 11].isCreated()) {
											AppAccessor.getApp().img[i + 11].loadToMemory(aUtilityBase.localize(aString.format("udi%03d_s_%s.png", i - AppAccessor.getApp().m_iBreakUp[0], aUtilityBase.localize("lang"))), aUtilityBase.localize(aString.format("udi%03d_s_%s.imgcut", i - AppAccessor.getApp().m_iBreakUp[0], aUtilityBase.localize("lang"))));
										}
									} else {
										if (!AppAccessor.getApp().img[i + 11].isCreated()) {
											AppAccessor.getApp().img[i + 11].loadToMemory(aUtilityBase.localize(aString.format("udi%03d_sg_%s.png", i - AppAccessor.getApp().m_iBreakUp[0], aUtilityBase.localize("lang"))), aUtilityBase.localize(aString.format("udi%03d_sg_%s.imgcut", i - AppAccessor.getApp().m_iBreakUp[0], aUtilityBase.localize("lang"))));
										}
									}
								} else if (i - AppAccessor.getApp().m_iBreakUp[0] == 1) {
									if ((AppAccessor.getApp().m_iCatLvSave[2] + 1 < 10) || ((AppAccessor.getApp().m_iCatLvSave[2] + 1 >= 11) && (AppAccessor.getApp().m_iCatLvSave[2] + 1 < AppAccessor.getApp().m_iAbilityData[1][2]))) {
										if (!AppAccessor.getApp().img[i + 11].isCreated()) {
											AppAccessor.getApp().img[i + 11].loadToMemory(aUtilityBase.localize(aString.format("udi%03d_s_%s.png", i - AppAccessor.getApp().m_iBreakUp[0], aUtilityBase.localize("lang"))), aUtilityBase.localize(aString.format("udi%03d_s_%s.imgcut", i - AppAccessor.getApp().m_iBreakUp[0], aUtilityBase.localize("lang"))));
										}
									} else {
										if (!AppAccessor.getApp().img[i + 11].isCreated()) {
											AppAccessor.getApp().img[i + 11].loadToMemory(aUtilityBase.localize(aString.format("udi%03d_sg_%s.png", i - AppAccessor.getApp().m_iBreakUp[0], aUtilityBase.localize("lang"))), aUtilityBase.localize(aString.format("udi%03d_sg_%s.imgcut", i - AppAccessor.getApp().m_iBreakUp[0], aUtilityBase.localize("lang"))));
										}
									}
								} else {
									if ((AppAccessor.getApp().m_iCatLvSave[i - AppAccessor.getApp().m_iBreakUp[0] + 1] + 1 >= AppAccessor.getApp().m_iMaxLvSave) && ((AppAccessor.getApp().m_iCatLvSave[i - AppAccessor.getApp().m_iBreakUp[0] + 1] + 1 < 11) ||
													(AppAccessor.getApp().m_iCatLvSave[i - AppAccessor.getApp().m_iBreakUp[0] + 1] + 1 >= AppAccessor.getApp().m_iAbilityData[i - AppAccessor.getApp().m_iBreakUp[0]][2]))) {
										if (!AppAccessor.getApp().img[i + 11].isCreated()) {
											AppAccessor.getApp().img[i + 11].loadToMemory(aUtilityBase.localize(aString.format("udi%03d_sg_%s.png", i - AppAccessor.getApp().m_iBreakUp[0], aUtilityBase.localize("lang"))), aUtilityBase.localize(aString.format("udi%03d_sg_%s.imgcut", i - AppAccessor.getApp().m_iBreakUp[0], aUtilityBase.localize("lang"))));
										}
									} else {
										if (!AppAccessor.getApp().img[i + 11].isCreated()) {
											AppAccessor.getApp().img[i + 11].loadToMemory(aUtilityBase.localize(aString.format("udi%03d_s_%s.png", i - AppAccessor.getApp().m_iBreakUp[0], aUtilityBase.localize("lang"))), aUtilityBase.localize(aString.format("udi%03d_s_%s.imgcut", i - AppAccessor.getApp().m_iBreakUp[0], aUtilityBase.localize("lang"))));
										}
									}
								}
							}
						}
					}
					// Marks the pass finished, so the next frame releases slots outside the new
					// window.
					AppAccessor.getApp().backLoadFlag = true;
					AppAccessor.getApp().backLoadThread = false;
				}

			}
		}

		// m_iCount[5] is the alpha of the white flash PowerUpDraw paints over the page marked in
		// m_iWhiteNumber. It is set to 255 after a purchase and loses 10 per frame, reaching 0 on
		// the 26th frame.
		m_iCount[5] -= 10;
		if (m_iCount[5] <= 0) {
			m_iCount[5] = 0;
		}

		// A tap sets one m_iBAC entry to 1. This chain advances the first active entry each frame,
		// and when it passes the last m_iButtonAnimation frame it resets and the button's action
		// runs. Actions therefore wait for the press animation, and at most one fires per frame.
		// Entry 0 is buy or level up, 1 class change, 2 the tap on another card, 5 the exit
		// button; 13, 14 and 15 match m_iPushButton rows 13 to 15.
		if (!m_bFlag[5] && !m_bFlag[0] && !m_bFlag[1] && !m_bFlag[13] && !m_bFlag[9] && !m_bPageFlag[0] && !m_bPageFlag[1] && !m_bFadeFlag && !m_bChangeOverFlag) {
			if (m_iBAC[0] >= 1) {
				m_iBAC[0]++;
				if (m_iBAC[0] > arraySize(m_iButtonAnimation) - 1) {
					m_iBAC[0] = 0;
					// Leading page: only a check against m_iGodMoney. When short, popup 60000 with
					// ShowState 2 opens if all three isShow flags are set, otherwise popup 99.
					if (m_iPowerUpSelect[2] >= 0 && m_iPowerUpSelect[2] <= m_iPageValue[1]) {
						if (m_iPowerUpSelect[2] < m_iBreakUp[1]) {
							if (m_iExperiencePointSave.get() < m_iGodMoney) {
								onDraw();
								m_bPopUpFlag = true;
								if (isShowNotGold_stage && isShowIAPALL_telecom3 && isShowIAP_telecom3) {
									m_iPopUpType = 60000;
									ShowState = 2;
								} else {
									m_iPopUpType = 99;
								}
								return false;
							}
							if (m_iGodFlagSave == 0) {
							}
						} else if (m_iPowerUpSelect[2] < m_iBreakUp[0]) {
							// Unowned unit in group 0: the shortfall popup opens if
							// m_iExperiencePointSave is below column 1. Otherwise the price is
							// paid, the unit is marked owned, m_unitsave counts it, and the save
							// is written at once.
							if (m_iFriendBuySave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 0) {
								if (m_iPowerUpSelect[3] == 0) {
									if (m_iExperiencePointSave.get() < m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][1]) {
										onDraw();
										m_bPopUpFlag = true;
										if (isShowNotGold_stage && isShowIAP_telecom3) {
											m_iPopUpType = 60000;
											ShowState = 2;
										} else {
											m_iPopUpType = 99;
										}
										return false;
									}

									m_iExperiencePointSave.sub(m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][1]);
									m_iFriendBuySave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] = 1;
									m_unitsave.add(1);
									save();
									Log.e("unit_count", m_unitsave.get() + "=============");
									// When the purchase count reaches 4 while m_iOrganizationSave
									// is still 0, that flag becomes 1 and popup type 0 with number
									// 0 opens. The popup text slots are released first so the
									// popup rebuilds them.
									if (m_unitsave.get() >= 4 &&  m_iOrganizationSave == 0) {
										m_iOrganizationSave = 1;
										m_iPopUpType = 1;
										for (int i = 0; i < arraySize(m_iPopUpTime); i++) {
											m_iPopUpTime[i] = 0;
										}
										for (int i = 0; i < arraySize(textpop); i++) {
											if (textpop[i].isCreated()) {
												textpop[i].release();
											}
										}
										m_bPopUpFlag = true;
										m_iPopUpType = 0;

										m_iOrganizationSave = 1;
										m_iFriendBuySave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] = 1;
										m_iPopUpNumber = 0;
										save();
										for (int j = 0; j < arraySize(m_iWhiteNumber); j++) {
											m_iWhiteNumber[j] = 0;
										}
										m_iWhiteNumber[m_iPowerUpSelect[2]] = 1;
										m_iCount[5] = 255;
									}
									// While m_iOrganizationSave is still 0, the new unit goes into
									// the first empty lineup slot as id + 2. The filled slots are
									// then sorted ascending, and -1 slots stay where they are.
									if (m_iOrganizationSave == 0) {
										// put the new unit into the first free slot, then sort the slots
										for (int j = 0; j < arraySize(m_iFriendSelectSave[friendSelectTypeSave]); j++) {
											if (m_iFriendSelectSave[friendSelectTypeSave][j] == -1) {
												m_iFriendSelectSave[friendSelectTypeSave][j] = m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]] + 2;
												break;
											}
										}
										// After each swap i is set to 0 and the loop's increment
										// follows, so the outer scan restarts near the front; it
										// ends once a full scan makes no swap.
										for (int i = 0; i < arraySize(m_iFriendSelectSave[friendSelectTypeSave]); i++) {
											if (m_iFriendSelectSave[friendSelectTypeSave][i] != -1) {
												for (int j = 0; j < arraySize(m_iFriendSelectSave[friendSelectTypeSave]); j++) {
													if (m_iFriendSelectSave[friendSelectTypeSave][j] != -1) {
														if (i != j) {
															if (i < j) {
																if (m_iFriendSelectSave[friendSelectTypeSave][i] > m_iFriendSelectSave[friendSelectTypeSave][j]) {
																	m_iTmp[0] = m_iFriendSelectSave[friendSelectTypeSave][j];
																	m_iFriendSelectSave[friendSelectTypeSave][j] = m_iFriendSelectSave[friendSelectTypeSave][i];
																	m_iFriendSelectSave[friendSelectTypeSave][i] = m_iTmp[0];
																	i = 0;
																	break;
																}
															}
														}
													}
												}
											}
										}
									}

									// Flashes the bought page: only this page is marked, and the
									// alpha starts at 255.
									for (int j = 0; j < arraySize(m_iWhiteNumber); j++) {
										m_iWhiteNumber[j] = 0;
									}
									m_iWhiteNumber[m_iPowerUpSelect[2]] = 1;
									m_iCount[5] = 255;

									// bFriendMax is true while any of units 0 to 8 is still
									// unowned. Once all nine are owned, popup 8 opens.
									boolean bFriendMax = false;
									for (int i = 0; i < 9; i++) {
										if (m_iFriendBuySave[i] == 0) {
											bFriendMax = true;
										}
									}
									save();
									if (bFriendMax == false) {
										onDraw();
										m_bPopUpFlag = true;
										m_iPopUpType = 8;
										return false;
									}
								} else if (m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][12] == 0 && m_iExperiencePointSave.get() >= m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][1]) {
									m_iExperiencePointSave.sub(m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][1]);
									if (m_iOrganizationSave == 0) {
										onDraw();
										m_bPopUpFlag = true;
										m_iPopUpType = 0;
										m_iOrganizationSave = 1;
										m_iFriendBuySave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] = 1;
										m_iPopUpNumber = 0;
										save();
										for (int i = 0; i < arraySize(m_iWhiteNumber); i++) {
											m_iWhiteNumber[i] = 0;
										}
										m_iWhiteNumber[m_iPowerUpSelect[2]] = 1;
										m_iCount[5] = 255;
										return false;
									}

									m_iFriendBuySave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] = 1;
									save();
									for (int i = 0; i < arraySize(m_iWhiteNumber); i++) {
										m_iWhiteNumber[i] = 0;
									}
									m_iWhiteNumber[m_iPowerUpSelect[2]] = 1;
									m_iCount[5] = 255;
								} else if (m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][12] == 1) {
									if (m_iCatFoodSave.get() >= m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][1]) {
										onDraw();
										m_bPopUpFlag = true;
										m_iPopUpType = 2;
										return false;
									} else {
										onDraw();
										m_bPopUpFlag = true;
										if (isShowNotGold_stage && isShowIAP_telecom3) {
											m_iPopUpType = 60000;
											ShowState = 1;
										} else {
											m_iPopUpType = 1;
										}
										return false;
									}
								}
							} else {
								// Owned unit: the next level costs column ((lv + 1) % 10) + 2 of
								// m_iUnitBuy times ((lv + 1) / 10 + 1), where lv is the saved
								// m_iFriendLvSave and lv + 1 the shown level. Example: saved 12
								// gives column 5 and multiplier 2, so the cost is twice column 5.
								if (m_iExperiencePointSave.get() < m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][((m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] + 1) % 10) + 2] * (((m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] + 1) / 10) + 1)) {
									onDraw();
									m_bPopUpFlag = true;
									if (isShowNotGold_stage && isShowIAP_telecom3) {
										m_iPopUpType = 60000;
										ShowState = 2;
									} else {
										m_iPopUpType = 99;
									}
									return false;
								}

								else {
									m_iExperiencePointSave.sub(m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][((m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] + 1) % 10) + 2] * (((m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] + 1) / 10) + 1));
									m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]]++;
									// Unless the new shown level is 10 or equals column 20, only
									// the flash plays. At shown level 10 the class becomes 1, and
									// at column 20 (when not -1) it becomes 2. The card icon and
									// name are then reloaded for that class, and popup 10 opens
									// the first time this happens.
									if ((m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] + 1 != 10) && ((m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][20] == -1) || ((m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] + 1) != m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][20]))) {
										for (int i = 0; i < arraySize(m_iWhiteNumber); i++) {
											m_iWhiteNumber[i] = 0;
										}
										m_iWhiteNumber[m_iPowerUpSelect[2]] = 1;
										m_iCount[5] = 255;
									} else {
										// the unit reached a class change level
										if ((m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] + 1) == 10) {
											m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] = 1;
										} else {
											if ((m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][20] != -1) && ((m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] + 1) == m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][20])) {
												m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] = 2;
											}
										}

										if (img[m_iPowerUpSelect[2] + 11].isCreated()) {
											img[m_iPowerUpSelect[2] + 11].release();
										}
										if (!img[m_iPowerUpSelect[2] + 11].isCreated()) {
											if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 0) {
												img[m_iPowerUpSelect[2] + 11].load(aUtilityBase.localize(aString.format("udi%03d_f.png", m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]])), aUtilityBase.localize(aString.format("udi%03d_f.imgcut", m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]])));
												text[m_iPowerUpSelect[2]].setText(m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][0][0], "FONT_SYSTEM_BOLD", 30, 1);
											}

											else if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 1) {
												img[m_iPowerUpSelect[2] + 11].load(aUtilityBase.localize(aString.format("udi%03d_c.png", m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]])), aUtilityBase.localize(aString.format("udi%03d_c.imgcut", m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]])));
												text[m_iPowerUpSelect[2]].setText(m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][1][0], "FONT_SYSTEM_BOLD", 30, 1);
											}

											else if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 2) {
												img[m_iPowerUpSelect[2] + 11].load(aUtilityBase.localize(aString.format("udi%03d_s.png", m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]])), aUtilityBase.localize(aString.format("udi%03d_s.imgcut", m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]])));
												text[m_iPowerUpSelect[2]].setText(m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][2][0], "FONT_SYSTEM_BOLD", 30, 1);
											}
										}
										// The three description lines switch to the new class's
										// explanation right away, instead of waiting for the next
										// page change.
										for (int i = m_iTextCount[3]; i < m_iTextCount[3] + 3; i++) {
											if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 0) {
												text[i].setText(m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][0][i - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD", 30, 1);
											} else if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 1) {
												text[i].setText(m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][1][i - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD", 30, 1);
											} else if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 2) {
												text[i].setText(m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][2][i - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD", 30, 1);
											}
										}
										for (int i = 0; i < arraySize(m_iWhiteNumber); i++) {
											m_iWhiteNumber[i] = 0;
										}
										m_iWhiteNumber[m_iPowerUpSelect[2]] = 1;
										m_iCount[5] = 255;
										if (m_iUnitMessageSave[1] == 0) {
											onDraw();
											m_bPopUpFlag = true;
											m_iPopUpType = 10;
											m_iUnitMessageSave[1] = 1;
											save();
											return false;
										}
									}
									save();
								}
							}
						} else if (m_iPowerUpSelect[2] - m_iBreakUp[0] == 0) {
							// Added page 0 levels m_iCatLvSave[0] at cost
							// m_iCatExperiencePoint[0][(lv + 1) % 10] times ((lv + 1) / 10 + 1).
							// Example: lv 14 costs entry 5 times 2.
							if (m_iExperiencePointSave.get() < (m_iCatExperiencePoint[0][(m_iCatLvSave[0] + 1) % 10] * (((m_iCatLvSave[0] + 1) / 10) + 1))) {
								onDraw();
								m_bPopUpFlag = true;
								if (isShowNotGold_stage && isShowIAP_telecom3) {
									m_iPopUpType = 60000;
									ShowState = 2;
								} else {
									m_iPopUpType = 99;
								}
								return false;
							}

							else {
								m_iExperiencePointSave.sub(m_iCatExperiencePoint[0][(m_iCatLvSave[0] + 1) % 10] * (((m_iCatLvSave[0] + 1) / 10) + 1));
								// Index 1 is raised together with index 0, which is why later
								// added pages k read m_iCatLvSave[k + 1].
								m_iCatLvSave[0]++;
								m_iCatLvSave[1]++;
								// Once the shown level reaches m_iMaxLvSave, the icon is reloaded
								// each time: _s while the level lies in 11 up to the ability cap,
								// _sg otherwise.
								if (m_iCatLvSave[0] + 1 >= m_iMaxLvSave) {
									if ((m_iCatLvSave[0] + 1 >= 11) && (m_iCatLvSave[0] + 1 < m_iAbilityData[0][2])) {
										if (img[m_iPowerUpSelect[2] + 11].isCreated()) {
											img[m_iPowerUpSelect[2] + 11].release();
										}
										if (!img[m_iPowerUpSelect[2] + 11].isCreated()) {
											img[m_iPowerUpSelect[2] + 11].load(aUtilityBase.localize(aString.format("udi%03d_s_%s.png", m_iPowerUpSelect[2] - m_iBreakUp[0], aUtilityBase.localize("lang"))), aUtilityBase.localize(aString.format("udi%03d_s_%s.imgcut", m_iPowerUpSelect[2] - m_iBreakUp[0], aUtilityBase.localize("lang"))));
										}
									} else {
										if (img[m_iPowerUpSelect[2] + 11].isCreated()) {
											img[m_iPowerUpSelect[2] + 11].release();
										}
										if (!img[m_iPowerUpSelect[2] + 11].isCreated()) {
											img[m_iPowerUpSelect[2] + 11].load(aUtilityBase.localize(aString.format("udi%03d_sg_%s.png", m_iPowerUpSelect[2] - m_iBreakUp[0], aUtilityBase.localize("lang"))), aUtilityBase.localize(aString.format("udi%03d_sg_%s.imgcut", m_iPowerUpSelect[2] - m_iBreakUp[0], aUtilityBase.localize("lang"))));
										}
									}
								}
								for (int i = 0; i < arraySize(m_iWhiteNumber); i++) {
									m_iWhiteNumber[i] = 0;
								}
								m_iWhiteNumber[m_iPowerUpSelect[2]] = 1;
								m_iCount[5] = 255;
								save();
							}
						} else if (m_iPowerUpSelect[2] - m_iBreakUp[0] >= 1) {

							// Added page 1 stops at shown level 10, checked on m_iCatLvSave[2],
							// and its icon switches to _sg when that level is reached.
							if (m_iPowerUpSelect[2] - m_iBreakUp[0] == 1) {
								if (m_iCatLvSave[m_iPowerUpSelect[2] - m_iBreakUp[0] + 1] + 1 < 10) {

									if (m_iExperiencePointSave.get() < (m_iCatExperiencePoint[m_iPowerUpSelect[2] - m_iBreakUp[0]][(m_iCatLvSave[m_iPowerUpSelect[2] - m_iBreakUp[0] + 1] + 1) % 10] * (((m_iCatLvSave[m_iPowerUpSelect[2] - m_iBreakUp[0] + 1] + 1) / 10) + 1))) {
										onDraw();
										m_bPopUpFlag = true;
										if (isShowNotGold_stage && isShowIAP_telecom3) {
											m_iPopUpType = 60000;
											ShowState = 2;
										} else {
											m_iPopUpType = 99;
										}
										return false;
									}

									else {
										m_iExperiencePointSave.sub(m_iCatExperiencePoint[m_iPowerUpSelect[2] - m_iBreakUp[0]][(m_iCatLvSave[m_iPowerUpSelect[2] - m_iBreakUp[0] + 1] + 1) % 10] * (((m_iCatLvSave[m_iPowerUpSelect[2] - m_iBreakUp[0] + 1] + 1) / 10) + 1));
										m_iCatLvSave[m_iPowerUpSelect[2] - m_iBreakUp[0] + 1]++;
										if (m_iCatLvSave[m_iPowerUpSelect[2] - m_iBreakUp[0] + 1] + 1 >= 10) {
											if (img[m_iPowerUpSelect[2] + 11].isCreated()) {
												img[m_iPowerUpSelect[2] + 11].release();
											}
											if (!img[m_iPowerUpSelect[2] + 11].isCreated()) {
												img[m_iPowerUpSelect[2] + 11].load(aUtilityBase.localize(aString.format("udi%03d_sg_%s.png", m_iPowerUpSelect[2] - m_iBreakUp[0], aUtilityBase.localize("lang"))), aUtilityBase.localize(aString.format("udi%03d_sg_%s.imgcut", m_iPowerUpSelect[2] - m_iBreakUp[0], aUtilityBase.localize("lang"))));
											}
										}
										for (int i = 0; i < arraySize(m_iWhiteNumber); i++) {
											m_iWhiteNumber[i] = 0;
										}
										m_iWhiteNumber[m_iPowerUpSelect[2]] = 1;
										m_iCount[5] = 255;
										save();
									}
								}
							} else {

								// Pages from 2 on use their own m_iCatExperiencePoint row and
								// m_iCatLvSave[k + 1], with the same _s / _sg icon swap as page 0.
								if (m_iExperiencePointSave.get() < (m_iCatExperiencePoint[m_iPowerUpSelect[2] - m_iBreakUp[0]][(m_iCatLvSave[m_iPowerUpSelect[2] - m_iBreakUp[0] + 1] + 1) % 10] * (((m_iCatLvSave[m_iPowerUpSelect[2] - m_iBreakUp[0] + 1] + 1) / 10) + 1))) {
									onDraw();
									m_bPopUpFlag = true;
									if (isShowNotGold_stage && isShowIAP_telecom3) {
										m_iPopUpType = 60000;
										ShowState = 2;
									} else {
										m_iPopUpType = 99;
									}
									return false;
								}

								else {
									m_iExperiencePointSave.sub(m_iCatExperiencePoint[m_iPowerUpSelect[2] - m_iBreakUp[0]][(m_iCatLvSave[m_iPowerUpSelect[2] - m_iBreakUp[0] + 1] + 1) % 10] * (((m_iCatLvSave[m_iPowerUpSelect[2] - m_iBreakUp[0] + 1] + 1) / 10) + 1));
									m_iCatLvSave[m_iPowerUpSelect[2] - m_iBreakUp[0] + 1]++;
									if (m_iCatLvSave[m_iPowerUpSelect[2] - m_iBreakUp[0] + 1] + 1 >= m_iMaxLvSave) {
										if (m_iCatLvSave[m_iPowerUpSelect[2] - m_iBreakUp[0] + 1] + 1 >= 11 && (m_iCatLvSave[m_iPowerUpSelect[2] - m_iBreakUp[0] + 1] + 1) < m_iAbilityData[m_iPowerUpSelect[2] - m_iBreakUp[0]][2]) {
											if (img[m_iPowerUpSelect[2] + 11].isCreated()) {
												img[m_iPowerUpSelect[2] + 11].release();
											}
											if (!img[m_iPowerUpSelect[2] + 11].isCreated()) {
												img[m_iPowerUpSelect[2] + 11].load(aUtilityBase.localize(aString.format("udi%03d_s_%s.png", m_iPowerUpSelect[2] - m_iBreakUp[0], aUtilityBase.localize("lang"))), aUtilityBase.localize(aString.format("udi%03d_s_%s.imgcut", m_iPowerUpSelect[2] - m_iBreakUp[0], aUtilityBase.localize("lang"))));
											}
										} else {
											if (img[m_iPowerUpSelect[2] + 11].isCreated()) {
												img[m_iPowerUpSelect[2] + 11].release();
											}
											if (!img[m_iPowerUpSelect[2] + 11].isCreated()) {
												img[m_iPowerUpSelect[2] + 11].load(aUtilityBase.localize(aString.format("udi%03d_sg_%s.png", m_iPowerUpSelect[2] - m_iBreakUp[0], aUtilityBase.localize("lang"))), aUtilityBase.localize(aString.format("udi%03d_sg_%s.imgcut", m_iPowerUpSelect[2] - m_iBreakUp[0], aUtilityBase.localize("lang"))));
											}
										}
									}
									// bonus from treasures
									int value = 0;
									// value adds m_iTreasure4[10] * m_iTreasureValue[i][3] / 100
									// for ten rows, each term truncated separately. Example: 50
									// and a row value of 3 give 1 per row, so 10 in total.
									for (int i = 0; i < 10; i++) {
										value += m_iTreasure4[10] * m_iTreasureValue[i][3] / 100;
									}
									// Levelling added page 9 (stored at m_iCatLvSave[10]) also
									// adds 10 to m_iLeaderShipSave, capped at
									// m_iCatDefaultValue[10] + 10 * that level + value. Example:
									// default 100, level 3 and value 10 give a cap of 140.
									if (m_iPowerUpSelect[2] - m_iBreakUp[0] + 1 == 10) {
										m_iLeaderShipSave += 10;
										if (m_iLeaderShipSave >= m_iCatDefaultValue[10] + m_iCatLvSave[10] * 10 + value) {
											m_iLeaderShipSave = m_iCatDefaultValue[10] + m_iCatLvSave[10] * 10 + value;
										}
										if (m_iLeaderShipLvSave <= 0) {
											m_iLeaderShipLvSave = 0;
										}
									}
									for (int i = 0; i < arraySize(m_iWhiteNumber); i++) {
										m_iWhiteNumber[i] = 0;
									}
									m_iWhiteNumber[m_iPowerUpSelect[2]] = 1;
									m_iCount[5] = 255;
									save();
								}
							}
						}
					}
				}
			} else if (m_iBAC[1] >= 1) {
				// Finishing the class-change button starts the change-over animation handled
				// further down.
				m_iBAC[1]++;
				if (m_iBAC[1] > arraySize(m_iButtonAnimation) - 1) {
					m_iBAC[1] = 0;
					m_bChangeOverFlag = true;
				}
			} else if (m_iBAC[2] >= 1) {
				// Finishing a tap on another card re-enters PowerUpinit through m_bPageFlag[0]
				// when the tapped page lies outside the list. PowerUpinit then reads the tapped
				// group from [2] + [5].
				m_iBAC[2]++;
				if (m_iBAC[2] > arraySize(m_iButtonAnimation) - 1) {
					m_iBAC[2] = 0;
					if (m_iPowerUpSelect[2] + m_iPowerUpSelect[5] <= -1 || m_iPowerUpSelect[2] + m_iPowerUpSelect[5] >= (m_iPageValue[1] + 1)) {
						m_bPageFlag[0] = true;
					}
				}
			} else if (m_iBAC[5] >= 1) {
				// m_bFlag[10] keeps the exit button highlighted while it animates. On completion,
				// any group other than 0 re-enters through m_bPageFlag[0], which goes back to
				// group 0 when the selection is a listed page; group 0 starts the exit transition.
				m_iBAC[5]++;
				m_bFlag[10] = true;
				if (m_iBAC[5] > arraySize(m_iButtonAnimation) - 1) {
					m_iBAC[5] = 0;
					if (m_iPowerUpSelect[3] != 0) {
						m_bPageFlag[0] = true;
					} else {
						m_bFlag[1] = true;
					}
				}
			}

			else if (m_iBAC[13] >= 1) {
				// Sets m_bFlag[13], which closes the doors and switches to title 999 further down,
				// only outside storage mode and while m_iItemShopFlagSave is set.
				m_iBAC[13]++;
				if (m_iBAC[13] > arraySize(m_iButtonAnimation) - 1) {
					m_iBAC[13] = 0;
					if ((m_iItemShopFlagSave >= 1)&& m_iStoragePowerFlag == 0) {
						m_bFlag[13] = true;
					}
				}
			} else if (m_iBAC[14] >= 1) {
				// The first use shows tutorial 8 and lowers the BGM volume to 50. Later uses open
				// popup 10000 once m_iCatFoodSave is 900000 or more, and otherwise set
				// m_bNetworkFlag with browser_tag 0.
				m_iBAC[14]++;
				if (m_iBAC[14] > arraySize(m_iButtonAnimation) - 1) {
					m_iBAC[14] = 0;
					if (m_iTutorialSave[8] == 0) {
						onDraw();
						m_iTutorialSave[8] = 1;
						m_bTutorialFlag = true;
						for (int i = 0; i < arraySize(m_iTutorialTime); i++) {
							m_iTutorialTime[i] = 0;
						}
						aSound.getInstance().setBGMVolume(50);
						return false;
					}

					else {
						if (m_iCatFoodSave.get() >= 900000) {
							onDraw();
							m_bPopUpFlag = true;
							m_iPopUpType = 10000;
							return false;
						} else {
							onDraw();
							browser_tag = 0;
							m_bNetworkFlag = true;
							return false;
						}
					}
				}
			} else if (m_iBAC[15] >= 1) {
				// Installs a fresh MyUtilityListener and requests the product list for
				// MyCatFood.nekokan_product_id from aPurchase while the indicator view shows.
				m_iBAC[15]++;
				if (m_iBAC[15] > arraySize(m_iButtonAnimation) - 1) {
					m_iBAC[15] = 0;

					my_scene = 1;
					browser_tag = 0;
					MyUtilityListener utility_listener = new MyUtilityListener();
					aUtilityBase.getInstance().setListener(utility_listener);
					aPurchase.getInstance().requestProducts(MyCatFood.nekokan_product_id );
					aUtilityBase.getInstance().showIndicatorView();
				}
			} else {
				// No animation is running, so this frame handles press feedback and taps. bButton1
				// is true on listed pages, where tapping the centre card plays no click.
				boolean bButton1 = false;
				if (m_iPowerUpSelect[2] > -1 && m_iPowerUpSelect[2] < (m_iPageValue[1] + 1)) {
					bButton1 = true;
				}
				// The centre-card click plays once per press, and only on pages outside the list.
				if (bButton1 || !isTouch() || m_iStoragePowerFlag != 0 || !SquareCollision(getWidth() / 2 - m_iSelectIcon[m_iPowerUpSelect[0]][0] / 2 + m_iIntervalX * m_iPowerUpSelect[0] + m_iX[0] - (328 - m_iSelectIcon[m_iPowerUpSelect[0]][0]), (361 - 14) - m_iSelectIcon[m_iPowerUpSelect[0]][1], m_iSelectIcon[m_iPowerUpSelect[0]][0], m_iSelectIcon[m_iPowerUpSelect[0]][1])) {
					m_bSndPushFlag[2] = false;
				} else if (m_bSndPushFlag[2] == false) {
					aSound.getInstance().play(10);
					m_bSndPushFlag[2] = true;
				}
				// The buy button clicks on press only when the selected page could take another
				// level, by the same limits the release uses. The action itself waits for the
				// release and the m_iBAC[0] animation.
				if (isTouch() && m_iStoragePowerFlag == 0 && SquareCollision(m_iPushButton[0][0], m_iPushButton[0][1], m_iPushButton[0][2], m_iPushButton[0][3])) {
					if (m_bSndPushFlag[0] || bButton1) {
						if (m_bSndPushFlag[0] == false) {
							if (m_iPowerUpSelect[2] >= 0 && m_iPowerUpSelect[2] <= m_iPageValue[1]) {
								if (m_iPowerUpSelect[2] >= m_iBreakUp[1]) {
									if (m_iPowerUpSelect[2] < m_iBreakUp[0]) {
										if ((m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] + 1 < m_iMaxLvSave) || (((m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] + 1 >= 11) && (m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] + 1 < m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][18])))) {
											aSound.getInstance().play(10);
											m_bSndPushFlag[0] = true;
										}
									} else {
										if (m_iPowerUpSelect[2] - m_iBreakUp[0] == 0) {
											if ((m_iCatLvSave[0] + 1 < m_iMaxLvSave)) {
												aSound.getInstance().play(10);
												m_bSndPushFlag[0] = true;
											}
										} else {
											if (m_iPowerUpSelect[2] - m_iBreakUp[0] == 1) {
												if (m_iCatLvSave[m_iPowerUpSelect[2] - m_iBreakUp[0] + 1] + 1 < 10) {
													aSound.getInstance().play(10);
													m_bSndPushFlag[0] = true;
												}
											} else {
												if (m_iCatLvSave[m_iPowerUpSelect[2] - m_iBreakUp[0] + 1] + 1 < m_iMaxLvSave) {
													aSound.getInstance().play(10);
													m_bSndPushFlag[0] = true;
												}
											}

										}
									}
								}
							}
						}
					}
				} else {
					m_bSndPushFlag[0] = false;
				}
				// The class-change button works only once m_iStageCourseSave[0] reaches 48. It
				// clicks only for a unit at shown level 10 or more while the strip rests on its
				// page.
				if (m_iStageCourseSave[0] >= 48) {
					if (isTouch() && m_iStoragePowerFlag == 0 && SquareCollision(m_iPushButton[1][0], m_iPushButton[1][1], m_iPushButton[1][2], m_iPushButton[1][3])) {
						if (m_bSndPushFlag[1] || m_iPowerUpSelect[2] >= m_iBreakUp[1] && m_iPowerUpSelect[2] < m_iBreakUp[0] && m_iPowerUpSelect[2] >= 0 && m_iPowerUpSelect[2] <= m_iPageValue[1]) {
							if (m_bSndPushFlag[1] == false) {
								if (m_iPowerUpSelect[2] >= m_iBreakUp[1] && m_iPowerUpSelect[2] < m_iBreakUp[0]) {
									if (m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] + 1 >= 10) {
										if (m_iX[0] % m_iIntervalX == 0) {
											if (m_iSpeed[0] == 0) {
												aSound.getInstance().play(10);
												m_bSndPushFlag[1] = true;
											}
										}
									}
								}
							}
						}
					} else {
						m_bSndPushFlag[1] = false;
					}
				}
				if (isTouch() && m_iStoragePowerFlag == 0 && SquareCollision(m_iPushButton[5][0], m_iPushButton[5][1], m_iPushButton[5][2], m_iPushButton[5][3])) {
					if (!m_bFlag[9]) {
						if (m_bSndPushFlag[5] == false) {
							aSound.getInstance().play(10);
							m_bSndPushFlag[5] = true;
						}
					}
				} else {
					m_bSndPushFlag[5] = false;
				}
				// Tapping a shrunken neighbour card starts m_iBAC[2] with the direction in
				// m_iPowerUpSelect[5] (-1 left, +1 right), and PowerUpinit later adds it to the
				// selection. This tap works only at rest on a page and not during a drag. Left
				// taps work at or before the first listed page ([2] <= 0) or at least two past the
				// last.
				if (m_iBAC[2] == 0) {
					if ((m_iPowerUpSelect[0] - 2 >= 0) && m_iPowerUpSelect[2] <= 0 && m_iX[0] % m_iIntervalX == 0 && m_iSpeed[0] == 0 && !m_bFlag[9]) {
						if (isTouchUp() && m_iStoragePowerFlag == 0 && SquareCollision((int) (getWidth() / 2 - m_iSelectIcon[m_iPowerUpSelect[0] - 1][0] / 2 + m_iIntervalX * (m_iPowerUpSelect[0] - 1) + m_iX[0] - (328 - m_iSelectIcon[m_iPowerUpSelect[0] - 1][0] + (328 - m_iSelectIcon[(m_iPowerUpSelect[0] - 1) + 1][0]) / 2.0F)), 347 - m_iSelectIcon[m_iPowerUpSelect[0] - 1][1], m_iSelectIcon[m_iPowerUpSelect[0] - 1][0], m_iSelectIcon[m_iPowerUpSelect[0] - 1][1])) {
							m_iBAC[2]++;
							m_iPowerUpSelect[5] = -1;
							m_bFlag[11] = true;
							aSound.getInstance().play(11);
						}
					}
				}
				if (m_iBAC[2] == 0) {
					if ((m_iPowerUpSelect[0] - 2 >= 0) && m_iPowerUpSelect[2] <= 0 && m_iX[0] % m_iIntervalX == 0 && m_iSpeed[0] == 0 && !m_bFlag[9]) {
						if (isTouchUp() && m_iStoragePowerFlag == 0 && SquareCollision((int) (getWidth() / 2 - m_iSelectIcon[m_iPowerUpSelect[0] - 1][0] / 2 + m_iIntervalX * (m_iPowerUpSelect[0] - 1) + m_iX[0] - (328 - m_iSelectIcon[m_iPowerUpSelect[0] - 1][0] + (328 - m_iSelectIcon[(m_iPowerUpSelect[0] - 1) + 1][0]) / 2.0F)), 347 - m_iSelectIcon[m_iPowerUpSelect[0] - 1][1], m_iSelectIcon[m_iPowerUpSelect[0] - 1][0], m_iSelectIcon[m_iPowerUpSelect[0] - 1][1])) {
							m_iBAC[2]++;
							m_iPowerUpSelect[5] = -1;
							m_bFlag[11] = true;
							aSound.getInstance().play(11);
						}
					}
				}
				// Right-neighbour taps work from two pages before the list, or from the last
				// listed page up to one before the last added page.
				if (m_iBAC[2] == 0) {
					if ((m_iPowerUpSelect[0] - 2 >= -1) && m_iPowerUpSelect[2] <= -2 && m_iX[0] % m_iIntervalX == 0 && m_iSpeed[0] == 0 && !m_bFlag[9]) {
						if (isTouchUp() && m_iStoragePowerFlag == 0 && SquareCollision(getWidth() / 2 - m_iSelectIcon[m_iPowerUpSelect[0] + 1][0] / 2 + m_iIntervalX * (m_iPowerUpSelect[0] + 1) + m_iX[0] + (328 - m_iSelectIcon[(m_iPowerUpSelect[0] + 1)][0]), 347 - m_iSelectIcon[m_iPowerUpSelect[0] + 1][1], m_iSelectIcon[m_iPowerUpSelect[0] + 1][0], m_iSelectIcon[m_iPowerUpSelect[0] + 1][1])) {
							m_iBAC[2]++;
							m_iPowerUpSelect[5] = +1;
							m_bFlag[11] = true;
							aSound.getInstance().play(11);
						}
					}
				}
				if (m_iBAC[2] == 0) {
					if ((m_iPowerUpSelect[2] <= (m_iPageValue[1] + (m_iPageValue[2] - 1))) && m_iPowerUpSelect[2] >= m_iPageValue[1]) {
						if (m_iX[0] % m_iIntervalX == 0 && m_iSpeed[0] == 0 && !m_bFlag[9]) {
							if (isTouchUp() && m_iStoragePowerFlag == 0 && SquareCollision(getWidth() / 2 - m_iSelectIcon[m_iPowerUpSelect[0] + 1][0] / 2 + m_iIntervalX * (m_iPowerUpSelect[0] + 1) + m_iX[0] + (328 - m_iSelectIcon[(m_iPowerUpSelect[0] + 1)][0]), 347 - m_iSelectIcon[m_iPowerUpSelect[0] + 1][1], m_iSelectIcon[m_iPowerUpSelect[0] + 1][0], m_iSelectIcon[m_iPowerUpSelect[0] + 1][1])) {
								m_iBAC[2]++;
								m_iPowerUpSelect[5] = +1;
								aSound.getInstance().play(11);
								m_bFlag[11] = true;
							}
						}
					}
				}
				if (m_iBAC[2] == 0) {
					if ((m_iPowerUpSelect[2] <= (m_iPageValue[1] + m_iPageValue[2])) && m_iPowerUpSelect[2] >= m_iPageValue[1] && m_iPowerUpSelect[2] >= (m_iPageValue[1] + 2)) {
						if (m_iX[0] % m_iIntervalX == 0 && m_iSpeed[0] == 0 && !m_bFlag[9]) {
							if (isTouchUp() && m_iStoragePowerFlag == 0 && SquareCollision((int) (getWidth() / 2 - m_iSelectIcon[m_iPowerUpSelect[0] - 1][0] / 2 + m_iIntervalX * (m_iPowerUpSelect[0] - 1) + m_iX[0] - (328 - m_iSelectIcon[m_iPowerUpSelect[0] - 1][0] + (328 - m_iSelectIcon[(m_iPowerUpSelect[0] - 1) + 1][0]) / 2.0F)), 347 - m_iSelectIcon[m_iPowerUpSelect[0] - 1][1], m_iSelectIcon[m_iPowerUpSelect[0] - 1][0], m_iSelectIcon[m_iPowerUpSelect[0] - 1][1])) {
								m_iBAC[2]++;
								m_iPowerUpSelect[5] = -1;
								m_bFlag[11] = true;
								aSound.getInstance().play(11);
							}
						}
					}
				}
				// Tapping the centre card of a page outside the list starts m_iBAC[2] with
				// direction 0, so PowerUpinit switches to that page's own group.
				if (m_iBAC[2] == 0 && (m_iPowerUpSelect[2] <= -1 || m_iPowerUpSelect[2] >= (m_iPageValue[1] + 1))
						&& m_iX[0] % m_iIntervalX == 0 && m_iSpeed[0] == 0 && !m_bFlag[9]
						&& isTouchUp() && m_iStoragePowerFlag == 0 && SquareCollision(getWidth() / 2 - m_iSelectIcon[m_iPowerUpSelect[0]][0] / 2 + m_iIntervalX * m_iPowerUpSelect[0] + m_iX[0] - (328 - m_iSelectIcon[m_iPowerUpSelect[0]][0]), 347 - m_iSelectIcon[m_iPowerUpSelect[0]][1], m_iSelectIcon[m_iPowerUpSelect[0]][0], m_iSelectIcon[m_iPowerUpSelect[0]][1])) {
					m_iBAC[2]++;
					m_iPowerUpSelect[5] = 0;
					aSound.getInstance().play(11);
					m_bFlag[11] = true;
				} else if (m_bFlag[11] == false && isTouchUp() && m_iStoragePowerFlag == 0 && SquareCollision(m_iPushButton[0][0], m_iPushButton[0][1], m_iPushButton[0][2], m_iPushButton[0][3])) {
					if (m_iX[0] % m_iIntervalX == 0 && m_iSpeed[0] == 0 && !m_bFlag[9]
							&& m_iPowerUpSelect[2] > -1 && m_iPowerUpSelect[2] < (m_iPageValue[1] + 1)) {
						if (m_iPowerUpSelect[2] < m_iBreakUp[1]) {
							if (m_iGodFlagSave == 0) {
							}
						} else if (m_iPowerUpSelect[2] < m_iBreakUp[0]) {
							if (m_iFriendBuySave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 0) {
								if (m_iPowerUpSelect[3] == 0) {
									if (m_iExperiencePointSave.get() >= m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][1]) {
										aSound.getInstance().play(14);
									} else {
										aSound.getInstance().play(15);
										m_iWarningTime = 50;
									}
								} else if (m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][12] == 0) {
									if (m_iExperiencePointSave.get() >= m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][1]) {
										aSound.getInstance().play(14);
									} else {
										aSound.getInstance().play(15);
										m_iWarningTime = 50;
									}
								} else if (m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][12] >= 1) {
									if (m_iCatFoodSave.get() >= m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][1]) {
										aSound.getInstance().play(11);
									} else {
										aSound.getInstance().play(11);
									}
								}
								m_iBAC[0]++;
							} else if (m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] + 1 < m_iMaxLvSave || (((m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] + 1 >= 11) && (m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] + 1 < m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][18])))) {
								if (m_iExperiencePointSave.get() >= m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][((m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] + 1) % 10) + 2] * (((m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] + 1) / 10) + 1)) {
									aSound.getInstance().play(14);
								} else {
									aSound.getInstance().play(15);
									m_iWarningTime = 50;
								}
								m_iBAC[0]++;
							}
						} else if (m_iPowerUpSelect[2] - m_iBreakUp[0] == 0) {
							// Added pages use the same limits as their icons: page 0 up to
							// m_iMaxLvSave or the ability cap, page 1 below shown level 10, later
							// pages by m_iCatLvSave[k + 1].
							if (m_iCatLvSave[0] + 1 < m_iMaxLvSave || ((m_iCatLvSave[0] + 1 >= 11) && (m_iCatLvSave[0] + 1 < m_iAbilityData[0][2]))) {
								if (m_iExperiencePointSave.get() >= m_iCatExperiencePoint[0][(m_iCatLvSave[0] + 1) % 10] * (((m_iCatLvSave[0] + 1) / 10) + 1)) {
									aSound.getInstance().play(14);
								} else {
									aSound.getInstance().play(15);
									m_iWarningTime = 50;
								}
								m_iBAC[0]++;
							}
						} else if (m_iPowerUpSelect[2] - m_iBreakUp[0] >= 1) {

							if (m_iPowerUpSelect[2] - m_iBreakUp[0] == 1) {
								if (m_iCatLvSave[m_iPowerUpSelect[2] - m_iBreakUp[0] + 1] + 1 < 10) {
									if (m_iExperiencePointSave.get() >= m_iCatExperiencePoint[m_iPowerUpSelect[2] - m_iBreakUp[0]][(m_iCatLvSave[m_iPowerUpSelect[2] - m_iBreakUp[0] + 1] + 1) % 10] * (((m_iCatLvSave[m_iPowerUpSelect[2] - m_iBreakUp[0] + 1] + 1) / 10) + 1)) {
										aSound.getInstance().play(14);
									} else {
										aSound.getInstance().play(15);
										m_iWarningTime = 50;
									}
									m_iBAC[0]++;
								}
							} else {
								if (m_iCatLvSave[m_iPowerUpSelect[2] - m_iBreakUp[0] + 1] + 1 < m_iMaxLvSave || ((m_iCatLvSave[m_iPowerUpSelect[2] - m_iBreakUp[0] + 1] + 1 >= 11) && (m_iCatLvSave[m_iPowerUpSelect[2] - m_iBreakUp[0] + 1] + 1 < m_iAbilityData[m_iPowerUpSelect[2] - m_iBreakUp[0]][2]))) {
									if (m_iExperiencePointSave.get() >= m_iCatExperiencePoint[m_iPowerUpSelect[2] - m_iBreakUp[0]][(m_iCatLvSave[m_iPowerUpSelect[2] - m_iBreakUp[0] + 1] + 1) % 10] * (((m_iCatLvSave[m_iPowerUpSelect[2] - m_iBreakUp[0] + 1] + 1) / 10) + 1)) {
										aSound.getInstance().play(14);
									} else {
										aSound.getInstance().play(15);
										m_iWarningTime = 50;
									}
									m_iBAC[0]++;
								}
							}
						}
					}
				} else if (m_iBAC[2] == 0 && isTouchUp() && m_iStoragePowerFlag == 0 && SquareCollision(m_iPushButton[1][0], m_iPushButton[1][1], m_iPushButton[1][2], m_iPushButton[1][3])) {
					if (m_iStageCourseSave[0] >= 48 && m_iX[0] % m_iIntervalX == 0 && m_iSpeed[0] == 0 && !m_bFlag[9]
							&& m_iPowerUpSelect[2] >= 0 && m_iPowerUpSelect[2] <= m_iPageValue[1]
							&& m_iPowerUpSelect[2] >= m_iBreakUp[1] && m_iPowerUpSelect[2] < m_iBreakUp[0]
							&& m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] + 1 >= 10) {
						aSound.getInstance().play(11);
						m_iBAC[1]++;
					}
				} else if (isTouchUp() && m_iStoragePowerFlag == 0 && SquareCollision(m_iPushButton[5][0], m_iPushButton[5][1], m_iPushButton[5][2], m_iPushButton[5][3])) {
					if (!m_bFlag[9]) {
						aSound.getInstance().play(11);
						m_iBAC[5]++;
						m_bFlag[10] = true;
					}
				} else if (isTouchUp() && m_iStoragePowerFlag == 0 && SquareCollision(m_iPushButton[13][0], m_iPushButton[13][1], m_iPushButton[13][2], m_iPushButton[13][3])) {
					if ((m_iItemShopFlagSave >= 1)) {
						m_iBAC[13]++;
						aSound.getInstance().play(11);
						m_iItemShopOrXP = 0;
						m_iTextCount[0] = 0;
					}
				} else if (isTouchUp() && m_iStoragePowerFlag == 0 && SquareCollision(m_iPushButton[14][0], m_iPushButton[14][1], m_iPushButton[14][2], m_iPushButton[14][3])) {
					if ((m_iCatFoodFlagSave >= 1)) {
						aSound.getInstance().play(11);
						m_iBAC[14]++;
					}
				} else if (isTouchUp() && m_iStoragePowerFlag == 0 && SquareCollision(m_iPushButton[15][0], m_iPushButton[15][1], m_iPushButton[15][2], m_iPushButton[15][3]) && !m_bItemFlag) {
					aSound.getInstance().play(11);
					m_iBAC[15]++;
					m_iTextCount[0] = 0;
				} else if (isBackKeyPressed() && m_iStoragePowerFlag == 0 && !m_bFlag[9]) {
					m_bFlag[10] = true;
					m_bFlag[1] = true;
				}
				// Press clicks for buttons 13 to 15 follow the same once-per-press latching.
				if (isTouch() && m_iStoragePowerFlag == 0 && SquareCollision(m_iPushButton[13][0], m_iPushButton[13][1], m_iPushButton[13][2], m_iPushButton[13][3]) && m_iItemShopFlagSave >= 1) {
					if (m_bSndPushFlag[13] == false) {
						m_bSndPushFlag[13] = true;
						aSound.getInstance().play(10);
					}
				} else {
					m_bSndPushFlag[13] = false;
				}
				if (isTouch() && m_iStoragePowerFlag == 0 && SquareCollision(m_iPushButton[14][0], m_iPushButton[14][1], m_iPushButton[14][2], m_iPushButton[14][3]) && m_iCatFoodFlagSave >= 1) {
					if (m_bSndPushFlag[14] == false) {
						m_bSndPushFlag[14] = true;
						aSound.getInstance().play(10);
					}
				} else {
					m_bSndPushFlag[14] = false;
				}
				if (m_iItemShopFlagSave >= 1&& m_iStoragePowerFlag == 0) {
					if (isTouch() && m_iStoragePowerFlag == 0 && SquareCollision(m_iPushButton[15][0], m_iPushButton[15][1], m_iPushButton[15][2], m_iPushButton[15][3]) && m_iCatFoodFlagSave >= 1) {
						if (m_bSndPushFlag[15] == false) {
							m_bSndPushFlag[15] = true;
							aSound.getInstance().play(10);
						}
					} else {
						m_bSndPushFlag[15] = false;
					}
				}
			}
		}

	// price of the next purchase or level up on the selected page
	if (m_iPowerUpSelect[2] >= 0 && m_iPowerUpSelect[2] <= m_iPageValue[1]) {
		if (m_iPowerUpSelect[2] < m_iBreakUp[1]) {
			if (m_iGodFlagSave == 0) {
			}
		} else if (m_iPowerUpSelect[2] < m_iBreakUp[0]) {
			// Unowned units show the purchase price (column 1). Owned units show the next-level
			// cost using the same column and multiplier formula as the level-up.
			if (m_iFriendBuySave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 0) {
				m_iPrice = m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][1];
			} else {
				m_iPrice = m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][((m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] + 1) % 10) + 2] * (((m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] + 1) / 10) + 1);
			}
		} else if ((m_iPowerUpSelect[2] - m_iBreakUp[1] - m_iBreakUp[0]) == 0) {
			m_iPrice = m_iCatExperiencePoint[0][(m_iCatLvSave[0] + 1) % 10] * (((m_iCatLvSave[0] + 1) / 10) + 1);
		} else if (m_iPowerUpSelect[2] - m_iBreakUp[1] - m_iBreakUp[0] >= 1) {
			m_iPrice = m_iCatExperiencePoint[m_iPowerUpSelect[2] - m_iBreakUp[1] - m_iBreakUp[0]][(m_iCatLvSave[(m_iPowerUpSelect[2] - m_iBreakUp[1] - m_iBreakUp[0]) + 1] + 1) % 10] * (((m_iCatLvSave[(m_iPowerUpSelect[2] - m_iBreakUp[1] - m_iBreakUp[0]) + 1] + 1) / 10) + 1);
		}
	}
	// The class-change animation steps through m_iChangeOver one entry per frame. PowerUpDraw
	// narrows the selected card by 328 * entry / 100, so a full-size card is zero wide when the
	// entry is 100, and the class swaps on that frame.
	if (m_bChangeOverFlag) {
		m_iChangeOverTime++;
		if (m_iChangeOverTime > arraySize(m_iChangeOver) - 1) {
			m_iChangeOverTime = 0;
			m_bChangeOverFlag = false;
		}
		// Class cycling: 0 becomes 1. 1 becomes 2 when column 20 is set and the shown level has
		// reached it, otherwise 0. 2 becomes 0. The name, the description lines and the card icon
		// follow the new class.
		if (m_iChangeOver[m_iChangeOverTime] == 100) {
			if (m_iPowerUpSelect[2] >= 0 && m_iPowerUpSelect[2] <= m_iPageValue[1]) {
				if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 0) {
					m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] = 1;
					if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 0) {
						text[m_iPowerUpSelect[2]].setText(m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][0][0], "FONT_SYSTEM_BOLD", 30, 1);
					} else if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 1) {
						text[m_iPowerUpSelect[2]].setText(m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][1][0], "FONT_SYSTEM_BOLD", 30, 1);
					} else if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 2) {
						text[m_iPowerUpSelect[2]].setText(m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][2][0], "FONT_SYSTEM_BOLD", 30, 1);
					}
					for (int i = m_iTextCount[3]; i < m_iTextCount[3] + 3; i++) {
						if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 0) {
							text[i].setText(m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][0][i - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD", 30, 1);
						} else if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 1) {
							text[i].setText(m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][1][i - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD", 30, 1);
						} else if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 2) {
							text[i].setText(m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][2][i - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD", 30, 1);
						}
					}
					// Lineup slots holding this unit (id + 2) get m_iClassChange 1 when it moves
					// to class 1, and 0 when it leaves class 1.
					for (int i = 0; i < 10; i++) {
						if (m_iFriendSelectSave[friendSelectTypeSave][i] == (m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]] + 2)) {
							m_iClassChange[i] = 1;
						}
					}
				} else if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 1) {
					if ((m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][20] != -1) && (m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] + 1 >= m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][20])) {
						m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] = 2;
					} else {
						m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] = 0;
					}
					if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 0) {
						text[m_iPowerUpSelect[2]].setText(m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][0][0], "FONT_SYSTEM_BOLD", 30, 1);
					} else if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 1) {
						text[m_iPowerUpSelect[2]].setText(m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][1][0], "FONT_SYSTEM_BOLD", 30, 1);
					} else if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 2) {
						text[m_iPowerUpSelect[2]].setText(m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][2][0], "FONT_SYSTEM_BOLD", 30, 1);
					}
					for (int i = m_iTextCount[3]; i < m_iTextCount[3] + 3; i++) {
						if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 0) {
							text[i].setText(m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][0][i - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD", 30, 1);
						} else if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 1) {
							text[i].setText(m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][1][i - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD", 30, 1);
						} else if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 2) {
							text[i].setText(m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][2][i - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD", 30, 1);
						}
					}
					for (int i = 0; i < 10; i++) {
						if (m_iFriendSelectSave[friendSelectTypeSave][i] == (m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]] + 2)) {
							m_iClassChange[i] = 0;
						}
					}
				}

				else if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 2) {
					m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] = 0;
					if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 0) {
						text[m_iPowerUpSelect[2]].setText(m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][0][0], "FONT_SYSTEM_BOLD", 30, 1);
					} else if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 1) {
						text[m_iPowerUpSelect[2]].setText(m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][1][0], "FONT_SYSTEM_BOLD", 30, 1);
					} else if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 2) {
						text[m_iPowerUpSelect[2]].setText(m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][2][0], "FONT_SYSTEM_BOLD", 30, 1);
					}
					for (int i = m_iTextCount[3]; i < m_iTextCount[3] + 3; i++) {
						if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 0) {
							text[i].setText(m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][0][i - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD", 30, 1);
						} else if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 1) {
							text[i].setText(m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][1][i - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD", 30, 1);
						} else if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 2) {
							text[i].setText(m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][2][i - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD", 30, 1);
						}
					}
				}
				if (img[m_iPowerUpSelect[2] + 11].isCreated()) {
					img[m_iPowerUpSelect[2] + 11].release();
				}
				if (!img[m_iPowerUpSelect[2] + 11].isCreated()) {
					if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 0) {
						img[m_iPowerUpSelect[2] + 11].load(aUtilityBase.localize(aString.format("udi%03d_f.png", m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]])), aUtilityBase.localize(aString.format("udi%03d_f.imgcut", m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]])));
					} else if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 1) {
						img[m_iPowerUpSelect[2] + 11].load(aUtilityBase.localize(aString.format("udi%03d_c.png", m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]])), aUtilityBase.localize(aString.format("udi%03d_c.imgcut", m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]])));
					} else if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 2) {
						img[m_iPowerUpSelect[2] + 11].load(aUtilityBase.localize(aString.format("udi%03d_s.png", m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]])), aUtilityBase.localize(aString.format("udi%03d_s.imgcut", m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]])));
					}
				}
			}
			if (m_iChangeOverTime > arraySize(m_iChangeOver) - 1) {
				m_iChangeOverTime = 0;
				m_bChangeOverFlag = false;
			}
		}
	}
	// Opening transition. m_iCount[2] indexes m_iDoor1, and PowerUpDraw places the two door halves
	// at getWidth()/2 - 572 - m_iDoorX and getWidth()/2 + m_iDoorX. It ends when the door table
	// has run out and title 1 has slid fully in.
	if (m_bFlag[0]) {
		m_iCount[2]++;
		m_iMenuNameX[0] = (m_iMenuNameX[0] * 2) + 1;
		if (m_iMenuNameX[0] >= 297) {
			m_iMenuNameX[0] = 297;
			m_iMenuNameX[1] = m_iMenuNameX[1] / 2;
		}
		if (m_iCount[2] > arraySize(m_iDoor1) - 1) {
			m_iCount[2] = arraySize(m_iDoor1) - 1;
			m_iDoorX = getWidth();
			if (m_iMenuNameX[1] <= 0) {
				m_bFlag[0] = false;
				m_iCount[2] = 0;
				m_iItemShopFlag = 0;
				// In storage state 1, the end of the opening shows popup 30002 and moves the state
				// to 2.
				if (m_iStoragePowerFlag == 1) {
					m_bPopUpFlag = true;
					m_iPopUpType = 30002;
					m_iStoragePowerFlag = 2;
					onDraw();
					return false;
				}
			}
		}

		else {
			m_iDoorX = m_iDoor1[m_iCount[2]];
		}
	}

	else {
		// Exit transition. The door table runs backwards and the titles slide the other way; at
		// the end m_iTitleSelect becomes 5, and m_iTitleinit = -1 makes the next screen
		// initialise.
		if (m_bFlag[1]) {
			if (m_iStoragePowerFlag==0) {
				m_iCount[2]++;
				m_iMenuNameX[1] = (m_iMenuNameX[1] * 2) + 1;
				if (m_iMenuNameX[1] >= 297) {
					m_iMenuNameX[1] = 297;
					m_iMenuNameX[0] = m_iMenuNameX[0] / 2;
				}
				if (m_iCount[2] > arraySize(m_iDoor1) - 1) {
					m_iCount[2] = arraySize(m_iDoor1) - 1;
					m_iDoorX = 0;
					if (m_iMenuNameX[0] <= 0) {
						m_iCount[2] = 0;
						onDraw();
						m_iTitleSelect = 5;
						m_iTitleinit = -1;
						m_bFlag[1] = false;
						return false;
					}
				}

				else {
					m_iDoorX = m_iDoor1[(arraySize(m_iDoor1) - 1) - m_iCount[2]];
				}
			}else {
				// Storage mode runs only the doors, one frame past the end of the table, then
				// switches to 100002 or, with nyankogatyaPowerUpFlag, to 100001.
				m_iCount[2]++;
				if (m_iCount[2] > arraySize(m_iDoor1) - 1) {
					m_iDoorX = 0;
				}

				else {
					m_iDoorX = m_iDoor1[(arraySize(m_iDoor1) - 1) - m_iCount[2]];
				}

				if (m_iCount[2] > arraySize(m_iDoor1)) {
					m_iDoorX = 0;
					m_iCount[2] = 0;
					onDraw();
					if (!nyankogatyaPowerUpFlag) {
						m_iTitleSelect = 100002;
					} else {
						m_iTitleSelect =100001 ;
					}

					m_iTitleinit = -1;
					m_bFlag[1] = false;
					return false;
				}

			}
		}

		else {
			// Page switch: preloading stops and the screen re-enters through m_iTitleSelect 7, and
			// PowerUpinit then reads m_bPageFlag[0] as a re-entry.
			if (m_bPageFlag[0]) {
				backLoadStop = true;
				m_iCount[6] = 0;
				backLoadStop = true;
				m_iTitleSelect = 7;
				m_iTitleinit = -1;
				onDraw();
				return false;
			}

			else {
				// Slide-in after a page switch. m_iCount[11] starts at the screen height and keeps
				// 60 % per frame; PowerUpDraw adds it to every card's y. Example: 640 -> 384 ->
				// 230 -> 138 -> 82 -> ... -> 0 after 13 frames.
				if (m_bPageFlag[1]) {
					m_iCount[6]++;
					if (m_iCount[6] == 1) {
						m_iCount[11] = getHeight();
					} else {
						m_iCount[11] = (int) (m_iCount[11] * 0.6);
					}
					m_iDoorX = m_iDoor1[arraySize(m_iDoor1) - 1];
					if (m_iCount[11] <= 0) {
						m_bPageFlag[1] = false;
						m_iCount[11] = 0;
						m_iCount[6] = 0;
					}
				}
			}
		}
	}
	// m_bFlag[13] closes the doors like the exit transition, then switches to title 999 with
	// m_iItemShopFlag 2. The saved values below are what PowerUpinit restores on the way back.
	if (m_bFlag[13]) {
		backLoadStop = true;
		m_iCount[2]++;
		if (m_iCount[2] > arraySize(m_iDoor1) - 1) {
			m_iDoorX = 0;
		}

		else {
			m_iDoorX = m_iDoor1[(arraySize(m_iDoor1) - 1) - m_iCount[2]];
		}
		if (m_iCount[2] > arraySize(m_iDoor1)) {
			m_iDoorX = 0;
			m_iCount[2] = 0;
			onDraw();
			m_iTitleSelect = 999;
			m_iTitleinit = -1;
			m_iItemShopFlag = 2;
			// remember the selection and scroll position for the item shop
			int i3 = 0;
			for (int i = 0; i < arraySize(m_iPowerUpSelect); i++) {
				m_iItemShopTmpValue[i] = m_iPowerUpSelect[i];
				i3 = i + 1;
			}
			m_iItemShopTmpValue[i3] = m_iX[0];
			return false;
		}
	}
	// m_iCount[0] drives the cat animation frame. m_iCount[3] times the blinking in PowerUpDraw
	// (period 4 or 8), and m_iCount[4] drives the arrow sway.
	m_iCount[0]--;
	if (m_iCount[0] <= 0) {
		m_iCount[0] = 0;
	}

	m_iCount[3]++;
	m_iCount[4]++;

	m_iWarningTime--;
	if (m_iWarningTime <= 0) {
		m_iWarningTime = 0;
	}
	// icon sizes grow towards the centre of the scroll view
	for (int i = 0; i < arraySize(m_iSelectIcon); i++) {
		for (int j = 0; j < arraySize(m_iSelectIcon[i]); j++) {
			if (j == 0) {
				if (i == m_iPowerUpSelect[0]) {
					// Card size follows the fraction of a page scrolled: the current card shrinks
					// from 328 x 263 and the next one grows from 229 x 184, clamped to those
					// limits. Example: m_iX[0] = -250 gives -50 * 100 / 200 = -25, so the current
					// card is 328 - 24 = 304 wide and 263 - 19 = 244 high, and the next one 253 x
					// 203.
					m_iSelectIcon[i][j] = (((m_iX[0] % m_iIntervalX) * 100 / m_iIntervalX) * 99 / 100) + 328;
					if (m_iX[0] > 0) {
						m_iSelectIcon[i][j] = 328 - (((m_iX[0] % m_iIntervalX) * 100 / m_iIntervalX) * 99 / 100);
					}
				} else if (i == m_iPowerUpSelect[0] + 1) {
					m_iSelectIcon[i][j] = 229 - (((m_iX[0] % m_iIntervalX) * 100 / m_iIntervalX) * 99 / 100);
				} else {
					m_iSelectIcon[i][j] = 229;
				}
				if (m_iSelectIcon[i][j] >= 328) {
					m_iSelectIcon[i][j] = 328;
				}
				else if (m_iSelectIcon[i][j] <= 229) {
					m_iSelectIcon[i][j] = 229;
				}
			} else if (j == 1) {
				if (i == m_iPowerUpSelect[0]) {
					m_iSelectIcon[i][j] = (((m_iX[0] % m_iIntervalX) * 100 / m_iIntervalX) * 79 / 100) + 263;
					if (m_iX[0] > 0) {
						m_iSelectIcon[i][j] = 263 - (((m_iX[0] % m_iIntervalX) * 100 / m_iIntervalX) * 79 / 100);
					}
				} else if (i == m_iPowerUpSelect[0] + 1) {
					m_iSelectIcon[i][j] = 184 - (((m_iX[0] % m_iIntervalX) * 100 / m_iIntervalX) * 79 / 100);
				} else {
					m_iSelectIcon[i][j] = 184;
				}
				if (m_iSelectIcon[i][j] >= 263) {
					m_iSelectIcon[i][j] = 263;
				}
				else if (m_iSelectIcon[i][j] <= 184) {
					m_iSelectIcon[i][j] = 184;
				}
			}
		}
	}

	// m_bFlag[10] highlights the exit button. It stays set while the button is pressed or
	// animating, or while leaving, and is cleared otherwise.
	if (m_bFlag[0] || m_bFlag[1] || m_bFlag[13] || m_bPageFlag[0] || m_bPageFlag[1] || m_bFadeFlag || m_bChangeOverFlag || m_bFlag[9]) {
		if (m_iBAC[5] == 0) {
			if (!m_bFlag[1]) {
				m_bFlag[10] = false;
			}
		}
	} else {
		if ((isTouch() || isTouchUp()) && m_iStoragePowerFlag == 0 && SquareCollision(m_iPushButton[5][0], m_iPushButton[5][1], m_iPushButton[5][2], m_iPushButton[5][3])) {
			m_bFlag[10] = true;
		} else {
			if (m_iBAC[5] == 0) {
				if (!m_bFlag[1]) {
					m_bFlag[10] = false;
				}
			}
		}
	}

	// A re-init requested elsewhere through these two flags runs at the very end, after all of
	// this frame's changes.
	if(powerUpInit_18||powerUpInit_30){
		PowerUpinit();
		powerUpInit_18=false;
		powerUpInit_30=false;
	}
	return true;}


	/**
	 * Paints one frame from the state PowerUpinit and PowerUpUpdate left, in order: background,
	 * cards around the selection, badges, the lower panel with price and description, arrows,
	 * dots, doors, header, counters and corner buttons. Apart from drawing, it only advances the
	 * scaleXX pulse, refreshes text_god and reuses m_iTmp entries as per-card scratch.
	 */
	void PowerUpDraw(aGraphics g) {
		int tmp, tmp2, tmp3;
		int tmpx2;
		float tmpx, tmpy, tmpw, tmph;
		float x;
		
		// Upper background, 407 px high, behind the cards.
		g.drawScaledImage(img[7], 0, 0, getWidth(), 407, 0);
		
		// Visits cards 1 up to the last page index and draws only those from two before to three
		// after the selection. m_iTmp[0] is the change-over frame, for the selected card only, and
		// m_iTmp[2] is the tap animation frame for the card tapped in direction
		// m_iPowerUpSelect[5].
		for(int i = 1; i < m_iPageValue[0] + 1 + m_iPageValue[1] + m_iPageValue[2]; i++ ) { 
			if( (i >= m_iPowerUpSelect[0] - 5 && i <= m_iPowerUpSelect[0] + 5) ) {
				
				if( m_iPowerUpSelect[0] == i ) {
					m_iTmp[0] = m_iChangeOverTime;
					if(m_iPowerUpSelect[5] == 0) m_iTmp[2] =m_iBAC[2];
					else m_iTmp[2] =0;
					// x moves each card so the shrunken ones close the gaps their smaller size
					// leaves. Example: widths 304, 253 and 229 give x = -24, 75 and 99 + 75 / 2 =
					// 136.5.
					x = -(328-m_iSelectIcon[i][0]);
				}else if( m_iPowerUpSelect[0] + 1 == i) {
					m_iTmp[0] = 0;
					if(m_iPowerUpSelect[5] == 1) m_iTmp[2] =m_iBAC[2];
					else m_iTmp[2] = 0;
					x = (328-m_iSelectIcon[i][0]);
				}else if( m_iPowerUpSelect[0] + 2 == i) {
					m_iTmp[0] = 0;
					m_iTmp[2] =0;
					x = (328-m_iSelectIcon[i][0])+(328 -m_iSelectIcon[i-1][0])/2.0f;
				}else if( m_iPowerUpSelect[0] + 3 == i) {
					m_iTmp[0] = 0;
					m_iTmp[2] =0;
					x = (328-m_iSelectIcon[i][0])+(328 -m_iSelectIcon[i-1][0])/2.0f+(328 -m_iSelectIcon[i-2][0])/2.0f;
					
				}else if( m_iPowerUpSelect[0] - 1 == i) {
					m_iTmp[0] = 0;
					if(m_iPowerUpSelect[5] == -1) m_iTmp[2] =m_iBAC[2];
					else m_iTmp[2] = 0;
					x = -((328-m_iSelectIcon[i][0])+(328 -m_iSelectIcon[i+1][0])/2.0f);
				}else if( m_iPowerUpSelect[0] - 2 == i) {
					m_iTmp[0] = 0;
					m_iTmp[2] =0;
					x = -((328-m_iSelectIcon[i][0])+(328 -m_iSelectIcon[i+1][0])/2.0f+(328 -m_iSelectIcon[i+2][0])/2.0f);
				}else {
					continue;
				}
				
				// Listed pages draw a card frame by page kind: frame 47 for the leading page, 0
				// for units, 54 for added pages.
				if( (i-m_iPageValue[0] > -1 && i-m_iPageValue[0] < m_iPageValue[1]+1) ) {
					if( i-m_iPageValue[0] < m_iBreakUp[1] ) {
						tmpx = getWidth()/2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i +m_iX[0] + x +(328 * m_iChangeOver[m_iTmp[0]]/100.0f)/2.0f ; 
						g.drawScaledImagef(img[8], tmpx , 
							347 - m_iSelectIcon[i][1] +m_iCount[11], m_iSelectIcon[i][0] - (328 * m_iChangeOver[m_iTmp[0]]/100.0f),
							m_iSelectIcon[i][1], 47);
					}else if( i-m_iPageValue[0] < m_iBreakUp[0] ) {
						tmp = m_iFriendLvSave[m_iUnitNumber[i-m_iPageValue[0]-m_iBreakUp[1]]] + 1;
						int c1 = 0;
						if( m_iUnitNumber[i-m_iPageValue[0]-m_iBreakUp[1]] >= 0 && m_iUnitNumber[i-m_iPageValue[0]] >= 0 ) {

							if( m_iFriendBuySave[m_iUnitNumber[i-m_iPageValue[0]-m_iBreakUp[1]]] == 0 ) {
								c1 = 0;
								tmpx = getWidth()/2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i +m_iX[0] + x +(328 * m_iChangeOver[m_iTmp[0]]/100.0f)/2.0f ; 
								g.drawScaledImagef(img[8], tmpx , 
										347 - m_iSelectIcon[i][1] +m_iCount[11], m_iSelectIcon[i][0] - (328 * m_iChangeOver[m_iTmp[0]]/100.0f),
										m_iSelectIcon[i][1], c1);
							}else if(tmp < m_iMaxLvSave) {
								c1 = 0;	
									tmpx = getWidth()/2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i +m_iX[0] + x +(328 * m_iChangeOver[m_iTmp[0]]/100.0f)/2.0f ; 
									g.drawScaledImagef(img[8], tmpx , 
										347 - m_iSelectIcon[i][1] +m_iCount[11], m_iSelectIcon[i][0] - (328 * m_iChangeOver[m_iTmp[0]]/100.0f),
										m_iSelectIcon[i][1], c1);
								
							}else if(tmp == m_iMaxLvSave) {
								c1 = 0;
									tmpx = getWidth()/2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i +m_iX[0] + x +(328 * m_iChangeOver[m_iTmp[0]]/100.0f)/2.0f ; 
									g.drawScaledImagef(img[8], tmpx , 
										347 - m_iSelectIcon[i][1] +m_iCount[11], m_iSelectIcon[i][0] - (328 * m_iChangeOver[m_iTmp[0]]/100.0f),
										m_iSelectIcon[i][1], c1);
							}else {
								if( tmp >= m_iUnitBuy[m_iUnitNumber[i-m_iPageValue[0]-m_iBreakUp[1]]][18] ) {
									c1 = 0;	
										tmpx = getWidth()/2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i +m_iX[0] + x +(328 * m_iChangeOver[m_iTmp[0]]/100.0f)/2.0f ; 
										g.drawScaledImagef(img[8], tmpx , 
													347 - m_iSelectIcon[i][1] +m_iCount[11], m_iSelectIcon[i][0] - (328 * m_iChangeOver[m_iTmp[0]]/100.0f),
													m_iSelectIcon[i][1], c1);
								}else{
									c1 = 0;
									tmpx = getWidth()/2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i +m_iX[0] + x  +(328 * m_iChangeOver[m_iTmp[0]]/100.0f)/2.0f; 
									g.drawScaledImagef(img[8], tmpx , 
											347 - m_iSelectIcon[i][1] +m_iCount[11], m_iSelectIcon[i][0] - (328 * m_iChangeOver[m_iTmp[0]]/100.0f),
											m_iSelectIcon[i][1], c1);

								}
							}
						}else {
							c1 = 0;
								tmpx = getWidth()/2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i +m_iX[0] + x +(328 * m_iChangeOver[m_iTmp[0]]/100.0f)/2.0f ; 
								g.drawScaledImagef(img[8], tmpx , 
										347 - m_iSelectIcon[i][1] +m_iCount[11], m_iSelectIcon[i][0] - (328 * m_iChangeOver[m_iTmp[0]]/100.0f),
										m_iSelectIcon[i][1], c1);

						}
						
					}else {
						tmpx = getWidth()/2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i +m_iX[0] + x +(328 * m_iChangeOver[m_iTmp[0]]/100.0f)/2.0f ;
									g.drawScaledImagef(img[8], tmpx , 
										347 - m_iSelectIcon[i][1] +m_iCount[11], m_iSelectIcon[i][0] - (328 * m_iChangeOver[m_iTmp[0]]/100.0f),
										m_iSelectIcon[i][1], 54);
						
					}
				}else {
					
					// Pages outside the list draw frame 53 enlarged by the tap animation. The two
					// nearest draw frame 49 on top, and the others draw a label frame from
					// m_iPageNumber: 82 for page 10, otherwise that value plus 76.
					tmpx = getWidth()/2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i + m_iX[0] + x + (328 * m_iChangeOver[m_iTmp[0]]/100.0f)/2.0f - (m_iButtonAnimation[m_iTmp[2]])/2 ; 
					tmpy = 347 - m_iSelectIcon[i][1] - (m_iButtonAnimation[m_iTmp[2]])/2 +m_iCount[11];
					tmpw = (m_iSelectIcon[i][0] - (328 * m_iChangeOver[m_iTmp[0]]/100.0f)) + m_iButtonAnimation[m_iTmp[2]];
					tmph = m_iSelectIcon[i][1] + m_iButtonAnimation[m_iTmp[2]];
					g.drawScaledImagef(img[8], tmpx , tmpy, tmpw, tmph, 53);
						if( 
							i-m_iPageValue[0] > -2 && i-m_iPageValue[0] < m_iPageValue[1] + 2) {
							tmpx = getWidth()/2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i + m_iX[0] + x + (328 * m_iChangeOver[m_iTmp[0]]/100.0f)/2.0f - (m_iButtonAnimation[m_iTmp[2]])/2  ; 
							// The * 10000.0f / 263 and / 328 factors scale full-size layout
							// numbers to the current card. Example: a card 244 high puts the 162
							// px offset at 162 * 244 / 263, about 150.
							tmpy = 347 - (162*(m_iSelectIcon[i][1]*10000.0f/263) / 10000 ) - (m_iButtonAnimation[m_iTmp[2]])/2 +m_iCount[11];
							tmpw = (m_iSelectIcon[i][0] - (328 * m_iChangeOver[m_iTmp[0]]/100.0f)) + m_iButtonAnimation[m_iTmp[2]] ;
							tmph = (60*((m_iSelectIcon[i][1])*10000.0f/263) / 10000 ) + m_iButtonAnimation[m_iTmp[2]];
								g.drawScaledImagef(img[8], tmpx , tmpy, tmpw, tmph, 49);
						}else {
							int first =0;
								
							if( i-m_iPageValue[0] <= -1) {
								first = m_iPageNumber[ -(i-m_iPageValue[0]) -1 ]; 
							}else if( i-m_iPageValue[0] >= m_iPageValue[1]+ 1) {
								first = m_iPageNumber[ i-m_iPageValue[0] - m_iPageValue[1] -1]; 
								
							}
							if(first == 10)
							{
									tmpx = getWidth()/2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i +m_iX[0] + x +(328 * m_iChangeOver[m_iTmp[0]]/100.0f)/2.0f  - (m_iButtonAnimation[m_iTmp[2]])/2; 
									tmpy = 347 - (162*(m_iSelectIcon[i][1]*10000.0f/263) / 10000 ) - (m_iButtonAnimation[m_iTmp[2]])/2 +m_iCount[11];
								tmpw = (m_iSelectIcon[i][0] - (328 * m_iChangeOver[m_iTmp[0]]/100.0f)) + m_iButtonAnimation[m_iTmp[2]] ;
								tmph = (60*((m_iSelectIcon[i][1])*10000.0f/263) / 10000 ) + m_iButtonAnimation[m_iTmp[2]];
										
									g.drawScaledImagef(img[8], tmpx ,tmpy , tmpw, tmph, 82);
							}else {
									tmpx = getWidth()/2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i +m_iX[0] + x +(328 * m_iChangeOver[m_iTmp[0]]/100.0f)/2.0f  - (m_iButtonAnimation[m_iTmp[2]])/2; 
									tmpy = 347 - (162*(m_iSelectIcon[i][1]*10000.0f/263) / 10000 ) - (m_iButtonAnimation[m_iTmp[2]])/2 +m_iCount[11];
									tmpw = (m_iSelectIcon[i][0] - (328 * m_iChangeOver[m_iTmp[0]]/100.0f)) + m_iButtonAnimation[m_iTmp[2]] ;
									tmph = (60*((m_iSelectIcon[i][1])*10000.0f/263) / 10000 ) + m_iButtonAnimation[m_iTmp[2]];
									g.drawScaledImagef(img[8], tmpx, tmpy, tmpw, tmph, first-2+76+2) ;
							}
					}
				}
				
				// Content of a listed card: name text, plates, icon, price, lineup mark and level.
				// Everything is scaled to the card and narrowed with the change-over.
				if((i-m_iPageValue[0] >= 0 && i-m_iPageValue[0] <= m_iPageValue[1]) ) {
					if( i-m_iPageValue[0] < m_iBreakUp[1]) {
						// The name width comes from the text slot and is centred on the card, and
						// the name is drawn only when the slot has been created by a preload.
						tmp = text[i-m_iPageValue[0]].getWidth();
						if(text[i-m_iPageValue[0]].isCreated()) 
							g.drawScaledImagef(text[i-m_iPageValue[0]], getWidth()/2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i +m_iX[0] +x +(328 *(m_iSelectIcon[i][0]*10000.0f/328) 
								/10000)/2 - (tmp*(m_iSelectIcon[i][0]*10000.0f/328)
								/10000)/2 + tmp*(m_iSelectIcon[i][0]*10000.0f/328)/10000*m_iChangeOver[m_iTmp[0]]/100/2,
								347 -(254*(m_iSelectIcon[i][1]*10000.0f/263) / 10000 ) + m_iCount[11],
								(tmp*(m_iSelectIcon[i][0]*10000.0f/328) / 10000) - (tmp*(m_iSelectIcon[i][0]*10000.0f/328) / 10000)*m_iChangeOver[m_iTmp[0]]/100,
								((30*(m_iSelectIcon[i][1]*10000.0f/263)/ 10000) ));
						g.drawScaledImagef(img[8], (getWidth()/2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i +m_iX[0] +x)+((6*(m_iSelectIcon[i][0]*100.0f/328)/100)) +
									(( (6*(m_iSelectIcon[i][0]*100.0f/328)/100))*m_iChangeOver[m_iTmp[0]]/100) + 
									(((309*(m_iSelectIcon[i][0]*100.0f/328)/100)*m_iChangeOver[m_iTmp[0]]/100)/2) -0.5f, 
								347 - (102*(m_iSelectIcon[i][1]*10000.0f/263) / 10000 ) +m_iCount[11]  - 2,
								((309*(m_iSelectIcon[i][0]*10000.0f/328)/10000)- ((309*(m_iSelectIcon[i][0]*100.0f/328)/100)*m_iChangeOver[m_iTmp[0]]/100)),
								((92*(m_iSelectIcon[i][1]*10000.0f/263) / 10000 )),
								56);
						g.drawScaledImagef(img[8], (getWidth()/2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i + m_iX[0] +x) + (180) * (m_iSelectIcon[i][0]*100.0f/328)/100 -0.5f, 
							347- 138*(m_iSelectIcon[i][1]*10000.0f/263)
                            		/10000 + m_iCount[11] -2, (138*(m_iSelectIcon[i][0]*10000.0f/328)/10000),
								(34*(m_iSelectIcon[i][1]*10000.0f/263)/10000),
								57);
							if(m_iGodFlagSave == 0 ) {
                            }
					}else if( i-m_iPageValue[0] < m_iBreakUp[0]) {
							if(m_iFriendBuySave[m_iUnitNumber[i-m_iPageValue[0]-m_iBreakUp[1]]] == 0) 
							{
								g.setColor(255, 255, 255);
								tmp =text[i-m_iPageValue[0]].getWidth();
								if(text[i-m_iPageValue[0]].isCreated()) 
									g.drawScaledImagef(text[i-m_iPageValue[0]], getWidth()/2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i +m_iX[0] +x +(328 *
											(m_iSelectIcon[i][0]*10000.0f/328) /10000)/2 -
											(tmp*(m_iSelectIcon[i][0]*10000.0f/328) /10000)/2,
												347 -(254*(m_iSelectIcon[i][1]*10000.0f/263) / 10000 ) + m_iCount[11],
												(tmp*(m_iSelectIcon[i][0]*10000.0f/328) / 10000),
											((30*(m_iSelectIcon[i][1]*10000.0f/263)/ 10000 )));
								g.setImageColor(255, 255, 255);
								g.drawScaledImagef(img[8], (getWidth()/2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i + m_iX[0] + x)
											+((6*(m_iSelectIcon[i][0]*100.0f/328)/100)) + (( (6*(m_iSelectIcon[i][0]*100.0f/328)/100))*m_iChangeOver[m_iTmp[0]]/100)
											+ (((309*(m_iSelectIcon[i][0]*100.0f/328)/100)*m_iChangeOver[m_iTmp[0]]/100)/2), 
										347 - (102*(m_iSelectIcon[i][1]*10000.0f/263) / 10000 ) +m_iCount[11],
												((309*(m_iSelectIcon[i][0]*10000.0f/328)/10000)- ((309*(m_iSelectIcon[i][0]*100.0f/328)/100)*m_iChangeOver[m_iTmp[0]]/100)),
										((92*(m_iSelectIcon[i][1]*10000.0f/263) / 10000 )),
										56);
								
								g.drawScaledImagef(img[8],
										(getWidth()/2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i + m_iX[0] +x) + (180)* (m_iSelectIcon[i][0]*100.0f/328)/100,
										347 - (138*(m_iSelectIcon[i][1]*10000.0f/263) / 10000 ) +m_iCount[11],
												(138*(m_iSelectIcon[i][0]*10000.0f/328)/10000),
										(34*(m_iSelectIcon[i][1]*10000.0f/263)/10000), 57);
								// Unowned units in group 0, or in group 10 when the unit's own
								// group is 0, get their icon drawn with image colour 0, 0, 0. The
								// colour is reset to white after the icon.
								if(m_iPowerUpSelect[3] == 0 || m_iPowerUpSelect[3]==10  && m_iUnitBuy[m_iUnitNumber[i-m_iPageValue[0]-m_iBreakUp[1]]][13] == 0)
									g.setImageColor(0, 0, 0);
							}else {
								g.drawScaledImagef(img[8], (getWidth()/2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i + m_iX[0] + x) +
										((6*(m_iSelectIcon[i][0]*100.0f/328)/100)) +
										158*(m_iSelectIcon[i][0]*100.0f/328/100)*m_iChangeOver[m_iTmp[0]]/100, 
											347 - (102)*(m_iSelectIcon[i][1]*10000.0f/263)/10000 + m_iCount[11],
										((309*(m_iSelectIcon[i][0]*10000.0f/328)/10000)- ((309*(m_iSelectIcon[i][0]*100.0f/328)/100)*m_iChangeOver[m_iTmp[0]]/100)),
										92*(m_iSelectIcon[i][1]*10000.0f/263)/10000, 56);

								g.setColor(255, 255, 255);
								tmp = text[i-m_iPageValue[0]].getWidth();
								if(text[i-m_iPageValue[0]].isCreated()) 
									g.drawScaledImagef(text[i-m_iPageValue[0]], getWidth()/2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i +m_iX[0] +x 
											+(328 * (m_iSelectIcon[i][0]*10000.0f/328) /10000)/2 -
											(tmp*(m_iSelectIcon[i][0]*10000.0f/328) / 10000)/2
											+ tmp*(m_iSelectIcon[i][0]*10000.0f/328)/10000*m_iChangeOver[m_iTmp[0]]/100/2,
											347 -(254*(m_iSelectIcon[i][1]*10000.0f/263) / 10000 ) + m_iCount[11],
												(tmp*(m_iSelectIcon[i][0]*10000.0f/328) / 10000) -
												(tmp*(m_iSelectIcon[i][0]*10000.0f/328) / 10000)*m_iChangeOver[m_iTmp[0]]/100,
											((30*(m_iSelectIcon[i][1]*10000.0f/263)/ 10000 )	));
								g.setImageColor(255, 255, 255);
							}
					}else {
							g.setColor(255, 255, 255);
							tmp = text[i-m_iPageValue[0]].getWidth();
							if(text[i-m_iPageValue[0]].isCreated()) 
								g.drawScaledImagef(text[i-m_iPageValue[0]], getWidth()/2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i +m_iX[0] +x +(328 * 
										(m_iSelectIcon[i][0]*10000.0f/328) /10000)/2 - (tmp*(m_iSelectIcon[i][0]*10000.0f/328) /
										10000)/2,
										347 -(254*(m_iSelectIcon[i][1]*10000.0f/263) / 10000 ) + m_iCount[11],
											(tmp*(m_iSelectIcon[i][0]*10000.0f/328) / 10000),
											((30*(m_iSelectIcon[i][1]*10000.0f/263)/ 10000 )));
					}
					
					// The page's icon lives in img slot 11 + page index and is drawn only once
					// loaded.
					if(img[i+11-m_iPageValue[0]].isCreated())
						g.drawScaledImagef(img[i+11-m_iPageValue[0]], getWidth()/2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i +m_iX[0] +x+
								(328 *(m_iSelectIcon[i][0]*100.0f/328)/100* m_iChangeOver[m_iTmp[0]]/100)/2,
								347 -(219*(m_iSelectIcon[i][1]*100.0f/263) / 100 ) + m_iCount[11],
								(328 * (m_iSelectIcon[i][0]*100.0f/328)/100) - ((328 *(m_iSelectIcon[i][0]*100.0f/328)/100)*m_iChangeOver[m_iTmp[0]]/100),
								(114 *(m_iSelectIcon[i][1]*100.0f/263)/100) ,
								0);
					
					g.setImageColor(255, 255, 255);
					tmp = 0;
					m_iTmp[1] = 0;
					
					// m_iTmp[1] decides whether a price is drawn and tmp holds it. The prices are
					// the same as in update: the purchase price for unowned units, level costs for
					// owned units and added pages.
					if( i-m_iPageValue[0] < m_iBreakUp[1]) {
						if(m_iGodFlagSave == 0 ) {
							tmpx2 = 0;
							text_god.setText(aString.format("%s", m_sWarning2[82][0]),"FONT_SYSTEM_BOLD",26,2);
							g.setColor(255, 255, 255);
									g.drawString(text_god,
						(int)(getWidth()/2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i + m_iX[0] +x-tmpx2* 
	((29)*(m_iSelectIcon[i][0]*100.0f/328)/100) + 194 * (m_iSelectIcon[i][0]*100.0f/328)/100 + ((-30+tmpx2* 
	((29)*(m_iSelectIcon[i][0]*100.0f/328)/100))*(m_iSelectIcon[i][0]*100.0f/328)/100)*m_iChangeOver[m_iTmp[0]]/100)-20,
								(int)(347 - 75*(m_iSelectIcon[i][1]*100.0f/263) / 100 +m_iCount[11]),1);
						}
					}else if( i-m_iPageValue[0] < m_iBreakUp[0]) {
						if(m_iFriendBuySave[m_iUnitNumber[i-m_iPageValue[0]-m_iBreakUp[1]]] == 0) {
							m_iTmp[1] = 1;
							tmp =m_iUnitBuy[m_iUnitNumber[i-m_iPageValue[0]-m_iBreakUp[1]]][1];
						}else {
							m_iTmp[1] =1;
							tmp = m_iUnitBuy[m_iUnitNumber[i-m_iPageValue[0]-m_iBreakUp[1]]][(m_iFriendLvSave[m_iUnitNumber[i-m_iPageValue[0]-m_iBreakUp[1]]] + 1 ) % 10 + 2 ]*
									( (m_iFriendLvSave[m_iUnitNumber[i-m_iPageValue[0]-m_iBreakUp[1]]] + 1 )/10 +1 );
						}
					}else if( i-m_iPageValue[0]- m_iBreakUp[0] >= 0) {
						if( i-m_iPageValue[0] - m_iBreakUp[0] == 0) {
							tmp = m_iCatExperiencePoint[0][(m_iCatLvSave[0]+1) % 10 ]* 
									((m_iCatLvSave[0]+1)/10+1 );
							m_iTmp[1] = 1;
						}else {
							tmp = m_iCatExperiencePoint[i-m_iPageValue[0]- m_iBreakUp[0]][(m_iCatLvSave[i-m_iPageValue[0]- m_iBreakUp[0]+1] +1) % 10
									]* ((m_iCatLvSave[i-m_iPageValue[0]- m_iBreakUp[0]+1]+1)/10+1 );
							m_iTmp[1] = 1;
						}
					}
					if( i-m_iPageValue[0] < m_iBreakUp[1]) {
						m_iTmp[3] = 0;
					}else if( i-m_iPageValue[0] < m_iBreakUp[0]) {	
						int lv = m_iFriendLvSave[m_iUnitNumber[i-m_iPageValue[0]-m_iBreakUp[1]]] + 1;
						// No price once the shown level is 10 while m_iModePlusSave is 1 or less,
						// or from column 18 on.
						if( lv == 10 && m_iModePlusSave <= 1 ) m_iTmp[1] = 0;
						else if(lv >= m_iUnitBuy[m_iUnitNumber[i-m_iPageValue[0]-m_iBreakUp[1]]][18] ) m_iTmp[1] = 0;
						
						// m_iTmp[3] picks the marker drawn with the price: 1 for unowned units
						// with column 12 not 0, otherwise 0. Unowned column-12 == 2 units get 2
						// and no price.
						if(m_iUnitBuy[m_iUnitNumber[i-m_iPageValue[0]-m_iBreakUp[1]]][12] == 0) {
							m_iTmp[3] = 0;
						}else {
							if(m_iUnitBuy[m_iUnitNumber[i-m_iPageValue[0]-m_iBreakUp[1]]][12] == 2 && 
									m_iFriendBuySave[m_iUnitNumber[i-m_iPageValue[0]-m_iBreakUp[1]]] == 0) {
								m_iTmp[1] = 0;
								m_iTmp[3] = 2;
							}else {
								if( m_iFriendBuySave[m_iUnitNumber[i-m_iPageValue[0]-m_iBreakUp[1]]] == 0 ) m_iTmp[3] = 1;
								else m_iTmp[3] = 0;
							}
						}
					}else {
						// Added page 0 reads m_iCatLvSave[0], and later pages k read
						// m_iCatLvSave[k + 1], as update does.
						int lv;
						if( i-m_iPageValue[0] - m_iBreakUp[0] == 0) {
							lv = m_iCatLvSave[i-m_iPageValue[0] - m_iBreakUp[0]] + 1;
						}else {
							lv = m_iCatLvSave[i+1-m_iPageValue[0] - m_iBreakUp[0]] + 1;
						}
						
						if(i-m_iPageValue[0] - m_iBreakUp[0] == 1 ) {
							if(lv >= 10) {
								m_iTmp[1] = 0;
							}
						}else {
							if( (m_iCatLvSave[i-m_iPageValue[0] - m_iBreakUp[0] + 1] + 1 >= m_iMaxLvSave && 
									(m_iCatLvSave[i-m_iPageValue[0] - m_iBreakUp[0] + 1] + 1 < 11 || 
									m_iCatLvSave[i-m_iPageValue[0] - m_iBreakUp[0] + 1] + 1 >= m_iAbilityData[i-m_iPageValue[0] - m_iBreakUp[0]][2]) &&
									lv >= m_iMaxLvSave)) {
									m_iTmp[1] = 0;
							}
						}
						m_iTmp[3] =  0;
					}
					
					if(m_iTmp[1] == 1) {
						tmpx = getWidth()/2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i +m_iX[0] + x +
								(107 *(m_iSelectIcon[i][0]*100.0f/328)/100);
						g.drawScaledImagef(img[8], tmpx +
								57*(m_iSelectIcon[i][0]*100.0f/328/100)*m_iChangeOver[m_iTmp[0]]/100, 
								347 -(88*(m_iSelectIcon[i][1]*10000.0f/263) / 10000 ) +m_iCount[11],
								(213 * (m_iSelectIcon[i][0]*10000.0f/328) / 10000 ) - 
								(213 *(m_iSelectIcon[i][0]*100.0f/328)/100)
								*m_iChangeOver[m_iTmp[0]]/100 ,
								(45 *(m_iSelectIcon[i][1]*10000.0f/263) /
								10000 ), 72);
						tmpx2 = 0;
						// Digits are drawn right to left, 29 px apart at full size; the do-while
						// draws a single 0 for a zero price. Example: 1200 draws 0, 0, 2, 1 and
						// leaves tmpx2 = 4.
						do{
							g.drawScaledImagef(img[5], getWidth()/2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i +m_iX[0] +x -
									tmpx2*(29*(m_iSelectIcon[i][0]*100.0f/328)/100) +
									281 * (m_iSelectIcon[i][0]*100.0f/328)/100 + 
									((-117+tmpx2*(29 * (m_iSelectIcon[i][0]*100.0f/328)/100))*(m_iSelectIcon[i][0]*100.0f/328)/100)*m_iChangeOver[m_iTmp[0]]/100,
									347 -(86*(m_iSelectIcon[i][1]*100.0f/263) / 100 ) + m_iCount[11],
									(30 * (m_iSelectIcon[i][0]*100.0f/328)/100)
									   - (30*(m_iSelectIcon[i][0]*100.0f/328)/100)*m_iChangeOver[m_iTmp[0]]/100 ,
									(42 * (m_iSelectIcon[i][1]*100.0f/263) /
									100), tmp%10);
							tmp /= 10;
							tmpx2++;
						}while(tmp > 0);
						// With five or more digits the marker sits left of the number and moves
						// with the digit count. With fewer it uses a fixed position, and tmpx2 is
						// reset to 0 for that layout.
						if( tmpx2 >= 5 ) {
							if( m_iTmp[3] == 0) {
								g.drawScaledImagef(img[0], getWidth()/2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i +m_iX[0] +x - 
										 tmpx2* (29*(m_iSelectIcon[i][0]*100.0f/328)/100) + 241 *
										 (m_iSelectIcon[i][0]*100.0f/328)/100 + ((-79+tmpx2*(29*(m_iSelectIcon[i][0]*100.0f/328)/100))*(m_iSelectIcon[i][0]*100.0f/328)/100)*m_iChangeOver[m_iTmp[0]]/100, 
										347 -(83*(m_iSelectIcon[i][1]*100.0f/263) / 100 ) + m_iCount[11], 
										 44*(m_iSelectIcon[i][0]*100.0f/328)/100 -
										 (44*(m_iSelectIcon[i][0]*100.0f/328)/100)*m_iChangeOver[m_iTmp[0]]/100, 45*(m_iSelectIcon[i][1]*100.0f/263) / 100 , 23);
								g.drawScaledImagef(img[5], getWidth()/2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i +m_iX[0] +x -
											tmpx2*(29*(m_iSelectIcon[i][0]*100.0f/328)/100) + 194*(m_iSelectIcon[i][0]*100.0f/328)/100 +
										 ((-30+tmpx2*(29*(m_iSelectIcon[i][0]*100.0f/328)/100))*(m_iSelectIcon[i][0]*100.0f/328)/100)*m_iChangeOver[m_iTmp[0]]/100, 
										347 -(75*(m_iSelectIcon[i][1]*100.0f/263) / 100 ) + m_iCount[11], 
										47*(m_iSelectIcon[i][0]*100.0f/328)/100 - (47*(m_iSelectIcon[i][0]*100.0f/328)/100)*m_iChangeOver[m_iTmp[0]]/100,
										 28*(m_iSelectIcon[i][1]*100.0f/263) / 100, 15);
								
								
							}else if(m_iTmp[3] == 1){
								g.drawScaledImagef(img[0], getWidth()/2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i +m_iX[0] +x
										- tmpx2*(29*(m_iSelectIcon[i][0]*100.0f/328)/100) + 243*(m_iSelectIcon[i][0]*100.0f/328)/100 +
										 ((-81+tmpx2*(29*(m_iSelectIcon[i][0]*100.0f/328)/100))*(m_iSelectIcon[i][0]*100.0f/328)/100)*m_iChangeOver[m_iTmp[0]]/100, 
										347 -(86*(m_iSelectIcon[i][1]*100.0f/263) / 100 ) + m_iCount[11], 
										55*(m_iSelectIcon[i][0]*100.0f/328)/100 - (62*(m_iSelectIcon[i][0]*100.0f/328)/100)*m_iChangeOver[m_iTmp[0]]/100,
										42*(m_iSelectIcon[i][1]*100.0f/263) / 100, 21);
								
								g.drawScaledImagef(img[5], getWidth()/2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i +m_iX[0] +x - 
										tmpx2*(29*(m_iSelectIcon[i][0]*100.0f/328)/100) + 194*(m_iSelectIcon[i][0]*100.0f/328)/100 
							 	  + ((-30+tmpx2*(29*(m_iSelectIcon[i][0]*100.0f/328)/100))*(m_iSelectIcon[i][0]*100.0f/328)/100)*m_iChangeOver[m_iTmp[0]]/100, 
							 	  347 -(75*(m_iSelectIcon[i][1]*100.0f/263) / 100 ) + m_iCount[11], 
							 	  47*(m_iSelectIcon[i][0]*100.0f/328)/100 - (47*(m_iSelectIcon[i][0]*100.0f/328)/100)*m_iChangeOver[m_iTmp[0]]/100, 
								  28*(m_iSelectIcon[i][1]*100.0f/263) / 100, 15);
							}
						}else {
							tmpx2 = 0;
							if( m_iTmp[3] == 0) {
								g.drawScaledImagef(img[0], getWidth()/2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i +m_iX[0] +x 
										- tmpx2* (29*(m_iSelectIcon[i][0]*100.0f/328)/100) + 125 *(m_iSelectIcon[i][0]*100.0f/328)/100 + ((39+tmpx2*(29*(m_iSelectIcon[i][0]*100.0f/328)/100))*(m_iSelectIcon[i][0]*100.0f/328)/100)*m_iChangeOver[m_iTmp[0]]/100, 
										347 -(83*(m_iSelectIcon[i][1]*100.0f/263) / 100 ) + m_iCount[11], 
										 44 *(m_iSelectIcon[i][0]*100.0f/328)/100 -
													 (44*(m_iSelectIcon[i][0]*100.0f/328)/100)*m_iChangeOver[m_iTmp[0]]/100, 45 *(m_iSelectIcon[i][1]*100.0f/263) / 100, 23);
								g.drawScaledImagef(img[5], getWidth()/2.0f -
														m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i +m_iX[0] +x - tmpx2*(29*(m_iSelectIcon[i][0]*100.0f/328)/100) + 78*(m_iSelectIcon[i][0]*100.0f/328)/100 + ((86+tmpx2*(29*(m_iSelectIcon[i][0]*100.0f/328)/100))*(m_iSelectIcon[i][0]*100.0f/328)/100)*m_iChangeOver[m_iTmp[0]]/100, 347 -(75*(m_iSelectIcon[i][1]*100.0f/263) / 100 ) + m_iCount[11], 47*(m_iSelectIcon[i][0]*100.0f/328)/100 -
														(47*(m_iSelectIcon[i][0]*100.0f/328)/100)*m_iChangeOver[m_iTmp[0]]/100, 28*(m_iSelectIcon[i][1]*100.0f/263) / 100,15);
								
							}else if(m_iTmp[3] == 1) {
								g.drawScaledImagef(img[0], getWidth()/2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i +m_iX[0] +x - tmpx2* (29*(m_iSelectIcon[i][0]*100.0f/328)/100) + 127*(m_iSelectIcon[i][0]*100.0f/328)/100 + ((37+tmpx2*(29*(m_iSelectIcon[i][0]*100.0f/328)/100))*(m_iSelectIcon[i][0]*100.0f/328)/100)*m_iChangeOver[m_iTmp[0]]/100, 347 -(86*(m_iSelectIcon[i][1]*100.0f/263) / 100 ) + m_iCount[11], 55*(m_iSelectIcon[i][0]*100.0f/328)/100 - (62*(m_iSelectIcon[i][0]*100.0f/328)/100)*m_iChangeOver[m_iTmp[0]]/100, 42*(m_iSelectIcon[i][1]*100.0f/263) / 100, 21);
								
								g.drawScaledImagef(img[5], getWidth()/2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i +m_iX[0] +x - tmpx2*(29*(m_iSelectIcon[i][0]*100.0f/328)/100) + 78*(m_iSelectIcon[i][0]*100.0f/328)/100 + ((86+tmpx2*(29*(m_iSelectIcon[i][0]*100.0f/328)/100))*(m_iSelectIcon[i][0]*100.0f/328)/100)*m_iChangeOver[m_iTmp[0]]/100, 347 -(75*(m_iSelectIcon[i][1]*100.0f/263) / 100 ) + m_iCount[11], 47*(m_iSelectIcon[i][0]*100.0f/328)/100 - (47*(m_iSelectIcon[i][0]*100.0f/328)/100)*m_iChangeOver[m_iTmp[0]]/100, 28*(m_iSelectIcon[i][1]*100.0f/263) / 100, 15);
							}
						}
							
					}

					// Extra plate (frame 58) on every unowned unit's card.
					if( i-m_iPageValue[0] >= m_iBreakUp[1] && i-m_iPageValue[0] < m_iBreakUp[0] &&
							m_iFriendBuySave[m_iUnitNumber[i-m_iPageValue[0]-m_iBreakUp[1]]] == 0) {
						if(m_iPowerUpSelect[3] == 0) {
							g.drawScaledImagef(img[8], getWidth()/2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i +m_iX[0] +x + 125*(m_iSelectIcon[i][0]*100.0f/328)/100,
									347 - (146*(m_iSelectIcon[i][1]*10000.0f/263) / 10000 ) + m_iCount[11], 187*(m_iSelectIcon[i][0]*10000.0f/328)/10000,
									53*(m_iSelectIcon[i][1]*10000.0f/263)/10000, 58);
						}else {
							g.drawScaledImagef(img[8], getWidth()/2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i +m_iX[0] +x + 125*(m_iSelectIcon[i][0]*100.0f/328)/100,
									347 - (146*(m_iSelectIcon[i][1]*10000.0f/263) / 10000 ) + m_iCount[11], 187*(m_iSelectIcon[i][0]*10000.0f/328)/10000,
									53*(m_iSelectIcon[i][1]*10000.0f/263)/10000, 58);
						}
					}

					// img[9] marks a unit that is in the current lineup; slots store id + 2.
					if( i-m_iPageValue[0] >= m_iBreakUp[1] && i-m_iPageValue[0] < m_iBreakUp[0]) {
						for(tmp = 0; tmp < arraySize(m_iFriendSelectSave[friendSelectTypeSave]); tmp++) {
							if(m_iFriendSelectSave[friendSelectTypeSave][tmp] == m_iUnitNumber[i-m_iPageValue[0]-m_iBreakUp[1]] + 2) {
								tmpx = getWidth()/2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i +m_iX[0] + x + 223*(m_iSelectIcon[i][0]*100.0f/328)/100;
								g.drawScaledImagef(img[9], tmpx - 59*(m_iSelectIcon[i][0]*100.0f/328/100)*m_iChangeOver[m_iTmp[0]]/100,
										347 - (223*(m_iSelectIcon[i][1]*100.0f/263) / 100 ) + m_iCount[11],
										80*(m_iSelectIcon[i][0]*100.0f/328)/100 - 80*(m_iSelectIcon[i][0]*100.0f/328)/100*m_iChangeOver[m_iTmp[0]]/100,
										80*(m_iSelectIcon[i][1]*100.0f/263)/100, 0);
							}
						}
					}

					// m_iTmp[1] is reused for the level display: 1 for owned units, 2 for added
					// page 0, 3 for later added pages, 0 for no level.
					if( i-m_iPageValue[0] < m_iBreakUp[1]) {
						m_iTmp[1] = 0;
					}else if( i-m_iPageValue[0] < m_iBreakUp[0]) {
						tmp = m_iFriendLvSave[m_iUnitNumber[i-m_iPageValue[0]-m_iBreakUp[1]]] + 1;
						if(m_iFriendBuySave[m_iUnitNumber[i-m_iPageValue[0]-m_iBreakUp[1]]] == 0) m_iTmp[1] = 0;
						else m_iTmp[1] = 1;
					}else if( i-m_iPageValue[0] - m_iBreakUp[0] >= 0) {
						if( i-m_iPageValue[0] - m_iBreakUp[0] == 0) {
							tmp = m_iCatLvSave[i-m_iPageValue[0] - m_iBreakUp[0]] + 1;
							m_iTmp[1] = 2;
						}else {
							tmp = m_iCatLvSave[i+1-m_iPageValue[0] - m_iBreakUp[0]] + 1;
							m_iTmp[1] = 3;
						}
					}else {
						m_iTmp[1] = 0;
					}

					// Added page 1 at shown level 10 or more in group 0 shows only the level-cap
					// frame 52.
					if( i-m_iPageValue[0] == m_iBreakUp[0] + 1 && tmp >= 10 && m_iPowerUpSelect[3] == 0) {
						tmpx2 = 1;
						g.drawScaledImagef(img[8], getWidth()/2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i +m_iX[0] +x - tmpx2* (43*(m_iSelectIcon[i][0]*100.0f/328)/100) + 290*(m_iSelectIcon[i][0]*100.0f/328)/100 + ((-126+tmpx2*(43*(m_iSelectIcon[i][0]*100.0f/328)/100))*(m_iSelectIcon[i][0]*100.0f/328)/100)*m_iChangeOver[m_iTmp[0]]/100, 347 -(144*(m_iSelectIcon[i][1]*100.0f/263) / 100 ) + m_iCount[11], 58*(m_iSelectIcon[i][0]*100.0f/328)/100 - (58*(m_iSelectIcon[i][0]*100.0f/328)/100)*m_iChangeOver[m_iTmp[0]]/100, 35*(m_iSelectIcon[i][1]*100.0f/263) / 100, 52);
					}else {
						tmpx2 = 0;
						// At a cap, frame 52 is drawn. Levels above column 18 (or above the
						// ability cap on added pages) also show the surplus in img2[4] digits
						// followed by frame 103. Example: shown level 25 with column 18 = 20 draws
						// 5. Below the cap, the plain level is drawn with img[5] digits.
						if(m_iTmp[1] == 1) {
							if( i-m_iPageValue[0] < m_iBreakUp[0]) {
								if( m_iFriendLvSave[m_iUnitNumber[i-m_iPageValue[0]-m_iBreakUp[1]]] + 1 >= m_iMaxLvSave &&
										(m_iFriendLvSave[m_iUnitNumber[i-m_iPageValue[0]-m_iBreakUp[1]]] + 1 < 11 ||
										m_iFriendLvSave[m_iUnitNumber[i-m_iPageValue[0]-m_iBreakUp[1]]] + 1 >= m_iUnitBuy[m_iUnitNumber[i-m_iPageValue[0]-m_iBreakUp[1]]][18])) {
									tmpx2 = 1;
									
									g.drawScaledImagef(img[8], getWidth()/2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i +m_iX[0] +x - tmpx2* (43*(m_iSelectIcon[i][0]*100.0f/328)/100) + 290*(m_iSelectIcon[i][0]*100.0f/328)/100 + ((-126+tmpx2*(43*(m_iSelectIcon[i][0]*100.0f/328)/100))*(m_iSelectIcon[i][0]*100.0f/328)/100)*m_iChangeOver[m_iTmp[0]]/100, 347 -(144*(m_iSelectIcon[i][1]*100.0f/263) / 100 ) + m_iCount[11], 58*(m_iSelectIcon[i][0]*100.0f/328)/100 - (58*(m_iSelectIcon[i][0]*100.0f/328)/100)*m_iChangeOver[m_iTmp[0]]/100, 35*(m_iSelectIcon[i][1]*100.0f/263) / 100, 52);
									tmp = m_iFriendLvSave[m_iUnitNumber[i-m_iPageValue[0]-m_iBreakUp[1]]] + 1;
									tmpx2 = 0;
									if( tmp > m_iUnitBuy[m_iUnitNumber[i-m_iPageValue[0]-m_iBreakUp[1]]][18]) {
										tmp = m_iFriendLvSave[m_iUnitNumber[i-m_iPageValue[0]-m_iBreakUp[1]]] + 1 - m_iUnitBuy[m_iUnitNumber[i-m_iPageValue[0]-m_iBreakUp[1]]][18];
										do{
											g.drawScaledImagef(img2[4], getWidth()/2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i +m_iX[0] +x - tmpx2* (29*(m_iSelectIcon[i][0]*100.0f/328)/100) + 290*(m_iSelectIcon[i][0]*100.0f/328)/100 + ((-126+tmpx2*(29*(m_iSelectIcon[i][0]*100.0f/328)/100))*(m_iSelectIcon[i][0]*100.0f/328)/100)*m_iChangeOver[m_iTmp[0]]/100, 347 -(121*(m_iSelectIcon[i][1]*100.0f/263) / 100 ) + m_iCount[11], 30*(m_iSelectIcon[i][0]*100.0f/328)/100 - (30*(m_iSelectIcon[i][0]*100.0f/328)/100)*m_iChangeOver[m_iTmp[0]]/100, 42*(m_iSelectIcon[i][1]*100.0f/263) / 100, tmp%10);
											tmp /= 10;
											tmpx2++;
										}while(tmp > 0);
										g.drawScaledImagef(img2[4], getWidth()/2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i +m_iX[0] +x - tmpx2* (29*(m_iSelectIcon[i][0]*100.0f/328)/100) + 290*(m_iSelectIcon[i][0]*100.0f/328)/100 + ((-126+tmpx2*(29*(m_iSelectIcon[i][0]*100.0f/328)/100))*(m_iSelectIcon[i][0]*100.0f/328)/100)*m_iChangeOver[m_iTmp[0]]/100, 347 -(121*(m_iSelectIcon[i][1]*100.0f/263) / 100 ) + m_iCount[11], 33*(m_iSelectIcon[i][0]*100.0f/328)/100 - (33*(m_iSelectIcon[i][0]*100.0f/328)/100)*m_iChangeOver[m_iTmp[0]]/100, 42*(m_iSelectIcon[i][1]*100.0f/263) / 100, 103);
									}
								}else {
									do{
										 g.drawScaledImagef(img[5], getWidth()/2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i +m_iX[0] +x - tmpx2* (29*(m_iSelectIcon[i][0]*100.0f/328)/100) + 281*(m_iSelectIcon[i][0]*100.0f/328)/100 + ((-117+tmpx2*(29*(m_iSelectIcon[i][0]*100.0f/328)/100))*(m_iSelectIcon[i][0]*100.0f/328)/100)*m_iChangeOver[m_iTmp[0]]/100, 347 -(152*(m_iSelectIcon[i][1]*100.0f/263) / 100 ) + m_iCount[11], 30*(m_iSelectIcon[i][0]*100.0f/328)/100 - (30*(m_iSelectIcon[i][0]*100.0f/328)/100)*m_iChangeOver[m_iTmp[0]]/100, 42*(m_iSelectIcon[i][1]*100.0f/263) / 100, tmp%10);
										tmp /= 10;
										tmpx2++;
									}while(tmp > 0);
								}
							}
						}else if(m_iTmp[1] == 2) {
							if( m_iCatLvSave[i-m_iPageValue[0] - m_iBreakUp[0]] + 1 >= m_iMaxLvSave && 
									(m_iCatLvSave[i-m_iPageValue[0] - m_iBreakUp[0]] + 1 < 11 || 
									m_iCatLvSave[i-m_iPageValue[0] - m_iBreakUp[0]] + 1 >= m_iAbilityData[i-m_iPageValue[0] - m_iBreakUp[0]][2])) { 
								tmpx2 = 1;
								
								g.drawScaledImagef(img[8], getWidth()/2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i +m_iX[0] +x - tmpx2* (43*(m_iSelectIcon[i][0]*100.0f/328)/100) + 290*(m_iSelectIcon[i][0]*100.0f/328)/100 + ((-126+tmpx2*(43*(m_iSelectIcon[i][0]*100.0f/328)/100))*(m_iSelectIcon[i][0]*100.0f/328)/100)*m_iChangeOver[m_iTmp[0]]/100, 347 -(144*(m_iSelectIcon[i][1]*100.0f/263) / 100 ) + m_iCount[11], 58*(m_iSelectIcon[i][0]*100.0f/328)/100 - (58*(m_iSelectIcon[i][0]*100.0f/328)/100)*m_iChangeOver[m_iTmp[0]]/100, 35*(m_iSelectIcon[i][1]*100.0f/263) / 100, 52);
														tmp = m_iCatLvSave[i-m_iPageValue[0] - m_iBreakUp[0]] + 1;
														tmpx2 = 0;
														if( tmp > m_iAbilityData[i-m_iPageValue[0] - m_iBreakUp[0]][2]) {
															tmp = m_iCatLvSave[i-m_iPageValue[0] - m_iBreakUp[0]] + 1 -m_iAbilityData[i-m_iPageValue[0] - m_iBreakUp[0]][2];
															do{
																g.drawScaledImagef(img2[4], getWidth()/2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i +m_iX[0] +x - tmpx2* (29*(m_iSelectIcon[i][0]*100.0f/328)/100) + 290*(m_iSelectIcon[i][0]*100.0f/328)/100 + ((-126+tmpx2*(29*(m_iSelectIcon[i][0]*100.0f/328)/100))*(m_iSelectIcon[i][0]*100.0f/328)/100)*m_iChangeOver[m_iTmp[0]]/100, 347 -(121*(m_iSelectIcon[i][1]*100.0f/263) / 100 ) + m_iCount[11], 30*(m_iSelectIcon[i][0]*100.0f/328)/100 - (30*(m_iSelectIcon[i][0]*100.0f/328)/100)*m_iChangeOver[m_iTmp[0]]/100, 42*(m_iSelectIcon[i][1]*100.0f/263) / 100, tmp%10);
																tmp /= 10;
																tmpx2++;
															}while(tmp > 0);
															g.drawScaledImagef(img2[4], getWidth()/2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i +m_iX[0] +x - tmpx2* (29*(m_iSelectIcon[i][0]*100.0f/328)/100) + 290*(m_iSelectIcon[i][0]*100.0f/328)/100 + ((-126+tmpx2*(29*(m_iSelectIcon[i][0]*100.0f/328)/100))*(m_iSelectIcon[i][0]*100.0f/328)/100)*m_iChangeOver[m_iTmp[0]]/100, 347 -(121*(m_iSelectIcon[i][1]*100.0f/263) / 100 ) + m_iCount[11], 33*(m_iSelectIcon[i][0]*100.0f/328)/100 - (33*(m_iSelectIcon[i][0]*100.0f/328)/100)*m_iChangeOver[m_iTmp[0]]/100, 42*(m_iSelectIcon[i][1]*100.0f/263) / 100, 103);
														}
												}else {
													do{
														 g.drawScaledImagef(img[5], getWidth()/2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i +m_iX[0] +x - tmpx2* (29*(m_iSelectIcon[i][0]*100.0f/328)/100) + 281*(m_iSelectIcon[i][0]*100.0f/328)/100 + ((-117+tmpx2*(29*(m_iSelectIcon[i][0]*100.0f/328)/100))*(m_iSelectIcon[i][0]*100.0f/328)/100)*m_iChangeOver[m_iTmp[0]]/100, 347 -(152*(m_iSelectIcon[i][1]*100.0f/263) / 100 ) + m_iCount[11], 30*(m_iSelectIcon[i][0]*100.0f/328)/100 - (30*(m_iSelectIcon[i][0]*100.0f/328)/100)*m_iChangeOver[m_iTmp[0]]/100, 42*(m_iSelectIcon[i][1]*100.0f/263) / 100, tmp%10);
														tmp /= 10;
														tmpx2++;
													}while(tmp > 0);
												}
							}else if(m_iTmp[1] == 3) {
								if( m_iCatLvSave[i+1-m_iPageValue[0] - m_iBreakUp[0]] + 1 >= m_iMaxLvSave &&
										(m_iCatLvSave[i+1-m_iPageValue[0] - m_iBreakUp[0]] + 1 < 11 || 
										m_iCatLvSave[i+1-m_iPageValue[0] - m_iBreakUp[0]] + 1 >= m_iAbilityData[i-m_iPageValue[0] - m_iBreakUp[0]][2])) { 
									tmpx2 = 1;
									
									g.drawScaledImagef(img[8], getWidth()/2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i +m_iX[0] +x - tmpx2* (43*(m_iSelectIcon[i][0]*100.0f/328)/100) + 290*(m_iSelectIcon[i][0]*100.0f/328)/100 + ((-126+tmpx2*(43*(m_iSelectIcon[i][0]*100.0f/328)/100))*(m_iSelectIcon[i][0]*100.0f/328)/100)*m_iChangeOver[m_iTmp[0]]/100, 347 -(144*(m_iSelectIcon[i][1]*100.0f/263) / 100 ) + m_iCount[11], 58*(m_iSelectIcon[i][0]*100.0f/328)/100 - (58*(m_iSelectIcon[i][0]*100.0f/328)/100)*m_iChangeOver[m_iTmp[0]]/100, 35*(m_iSelectIcon[i][1]*100.0f/263) / 100, 52);
															tmp = m_iCatLvSave[i+1-m_iPageValue[0] - m_iBreakUp[0]] + 1;
															tmpx2 = 0;
															if( tmp > m_iAbilityData[i-m_iPageValue[0] - m_iBreakUp[0]][2]) {
																tmp = m_iCatLvSave[i+1-m_iPageValue[0] - m_iBreakUp[0]] + 1 - m_iAbilityData[i-m_iPageValue[0] - m_iBreakUp[0]][2];
																do{
																	g.drawScaledImagef(img2[4], getWidth()/2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i +m_iX[0] +x - tmpx2* (29*(m_iSelectIcon[i][0]*100.0f/328)/100) + 290*(m_iSelectIcon[i][0]*100.0f/328)/100 + ((-126+tmpx2*(29*(m_iSelectIcon[i][0]*100.0f/328)/100))*(m_iSelectIcon[i][0]*100.0f/328)/100)*m_iChangeOver[m_iTmp[0]]/100, 347 -(121*(m_iSelectIcon[i][1]*100.0f/263) / 100 ) + m_iCount[11], 30*(m_iSelectIcon[i][0]*100.0f/328)/100 - (30*(m_iSelectIcon[i][0]*100.0f/328)/100)*m_iChangeOver[m_iTmp[0]]/100, 42*(m_iSelectIcon[i][1]*100.0f/263) / 100, tmp%10);
																	tmp /= 10;
																	tmpx2++;
																}while(tmp > 0);
																g.drawScaledImagef(img2[4], getWidth()/2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i +m_iX[0] +x -
																		tmpx2*(29*(m_iSelectIcon[i][0]*100.0f/328)/100) + 290*(m_iSelectIcon[i][0]*100.0f/328)/100 + 
																		((-126+tmpx2*(29*(m_iSelectIcon[i][0]*100.0f/328)/100))*(m_iSelectIcon[i][0]*100.0f/328)/100)*m_iChangeOver[m_iTmp[0]]/100, 347 -(121*(m_iSelectIcon[i][1]*100.0f/263) / 100 ) + m_iCount[11], 33*(m_iSelectIcon[i][0]*100.0f/328)/100 - (33*(m_iSelectIcon[i][0]*100.0f/328)/100)*m_iChangeOver[m_iTmp[0]]/100, 42*(m_iSelectIcon[i][1]*100.0f/263) / 100, 103);
															}
													}else {
														do{
															 g.drawScaledImagef(img[5], getWidth()/2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i +m_iX[0] +x - tmpx2* (29*(m_iSelectIcon[i][0]*100.0f/328)/100) + 281*(m_iSelectIcon[i][0]*100.0f/328)/100 + ((-117+tmpx2*(29*(m_iSelectIcon[i][0]*100.0f/328)/100))*(m_iSelectIcon[i][0]*100.0f/328)/100)*m_iChangeOver[m_iTmp[0]]/100, 347 -(152*(m_iSelectIcon[i][1]*100.0f/263) / 100 ) + m_iCount[11], 30*(m_iSelectIcon[i][0]*100.0f/328)/100 - (30*(m_iSelectIcon[i][0]*100.0f/328)/100)*m_iChangeOver[m_iTmp[0]]/100, 42*(m_iSelectIcon[i][1]*100.0f/263) / 100, tmp%10);
															tmp /= 10;
															tmpx2++;
														}while(tmp > 0);
													}
								}
					}
				}
				// Each card is dimmed by (255 - 255 * widthPercent / 100) * 2, so the full-size
				// card gets none. Example: width 229 is 69 %, 255 * 69 / 100 = 175, giving alpha
				// 160. During a class change the selected card is covered by 255 * entry / 100
				// instead.
				g.setColor(0, 0, 0);
				if(m_bChangeOverFlag && m_iPowerUpSelect[0] == i) 
					g.setAlpha(255* m_iChangeOver[m_iTmp[0]]/100);
				else 
					g.setAlpha((255-(255* (m_iSelectIcon[i][0]*100/328)/100))*2 );

				if( (i-m_iPageValue[0] > -1 && i-m_iPageValue[0] < m_iPageValue[1]+1) ){
			 	g.fillRect((int)(getWidth()/2 - m_iSelectIcon[i][0]/2 + m_iIntervalX*i +m_iX[0] + x + 
						(328 * m_iChangeOver[m_iTmp[0]]/100)/2),
						347 - m_iSelectIcon[i][1] +m_iCount[11], m_iSelectIcon[i][0] - (328 * m_iChangeOver[m_iTmp[0]]/100),
						m_iSelectIcon[i][1]);
				}


				// White flash over the page marked after a purchase, fading with m_iCount[5].
				if(i-m_iPageValue[0] >= 0)  {
					if(m_iWhiteNumber[i-m_iPageValue[0] ] == 1) {
						g.setColor(255, 255, 255);
						g.setAlpha(m_iCount[5]);
						g.fillRect((int)(getWidth()/2 - m_iSelectIcon[i][0]/2 + m_iIntervalX*i +m_iX[0] + x),
								347 - m_iSelectIcon[i][1] +m_iCount[11], m_iSelectIcon[i][0], m_iSelectIcon[i][1]);
						
					}
				}

			}
		}

		// The class-change button is drawn at rest for units at shown level 10 or more, enlarged
		// by its m_iBAC[1] animation.
		if( m_iStageCourseSave[0] >= 48) {
			if((m_iX[0] % m_iIntervalX == 0) && m_iSpeed[0] == 0 &&
				( m_iPowerUpSelect[2] >= 0 && m_iPowerUpSelect[2] <= m_iPageValue[1])) {
				if(m_iPowerUpSelect[2] >= m_iBreakUp[1] && m_iPowerUpSelect[2] < m_iBreakUp[0]) {
					tmp = m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2]-m_iBreakUp[1]]] + 1;
						if( tmp >= 10) {
							g.drawScaledImage(img[8], getWidth()/2 -164+ 285  - (m_iButtonAnimation[m_iBAC[1]])/2,
									304  - (m_iButtonAnimation[m_iBAC[1]])/2 +m_iCount[11], m_iButtonAnimation[m_iBAC[1]] + 69, m_iButtonAnimation[m_iBAC[1]] + 69, 46);
						}
					}
			}
		}
		// At rest on a page outside the list, a large image switches between frames 31 and 32
		// every two frames.
		if(( m_iPowerUpSelect[2] <= -1 || m_iPowerUpSelect[2] >= m_iPageValue[1]+1 )&& (m_iX[0] % m_iIntervalX == 0) && m_iSpeed[0] == 0 && m_bFlag[9] == false ) {
			if( m_iCount[3] % 4 == 0 || m_iCount[3]% 4 ==1) {
				g.drawScaledImage(img[8],  m_iRetina4inchX/2 + 316, 83, 324, 260, 31);
			}else 
				g.drawScaledImage(img[8], m_iRetina4inchX/2 + 316, 83, 324, 260, 32);
		}

		// A second pass draws the imgNew badges above every card: on unowned units, and on
		// off-list pages whose group is still 0 in m_iPageNewFlagSave. They show on the first four
		// frames of every eight.
		for(int i = 1; i < m_iPageValue[0] + 1 + m_iPageValue[1] + m_iPageValue[2]; i++ ) { 
			if( m_iPowerUpSelect[0] == i ) {
				m_iTmp[0] = m_iChangeOverTime;
				if(m_iPowerUpSelect[5] == 0) m_iTmp[2] =m_iBAC[2];
				else m_iTmp[2] =0;
				x = -(328-m_iSelectIcon[i][0]);
			}else if( m_iPowerUpSelect[0] + 1 == i) {
				m_iTmp[0] = 0;
				if(m_iPowerUpSelect[5] == 1) m_iTmp[2] =m_iBAC[2];
				else m_iTmp[2] = 0;
				x = (328-m_iSelectIcon[i][0]);
			}else if( m_iPowerUpSelect[0] + 2 == i) {
				m_iTmp[0] = 0;
				m_iTmp[2] =0;
				x = (328-m_iSelectIcon[i][0])+(328 -m_iSelectIcon[i-1][0])/2.0f;
			}else if( m_iPowerUpSelect[0] + 3 == i) {
				m_iTmp[0] = 0;
				m_iTmp[2] =0;
				x = (328-m_iSelectIcon[i][0])+(328 -m_iSelectIcon[i-1][0])/2.0f+(328 -m_iSelectIcon[i-2][0])/2.0f;
				
			}else if( m_iPowerUpSelect[0] - 1 == i) {
				m_iTmp[0] = 0;
				if(m_iPowerUpSelect[5] == -1) m_iTmp[2] =m_iBAC[2];
				else m_iTmp[2] = 0;
				x = -((328-m_iSelectIcon[i][0])+(328 -m_iSelectIcon[i+1][0])/2.0f);
			}else if( m_iPowerUpSelect[0] - 2 == i) {
				m_iTmp[0] = 0;
				m_iTmp[2] =0;
				x = -((328-m_iSelectIcon[i][0])+(328 -m_iSelectIcon[i+1][0])/2.0f+(328 -m_iSelectIcon[i+2][0])/2.0f);
			}else {
				continue;
			}
			if( (i-m_iPageValue[0] > -1 && i-m_iPageValue[0] < m_iPageValue[1]+1) ) {
				if( (i-m_iPageValue[0] >= 0 && i-m_iPageValue[0] < m_iBreakUp[0]) && (i-m_iPageValue[0] >= m_iBreakUp[1]) &&
						m_iFriendBuySave[m_iUnitNumber[i-m_iPageValue[0]-m_iBreakUp[1]]] == 0 ) {
					
					if(  m_iCount[3] % 8 / 4 == 0 ) {
								tmpx = getWidth()/2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i +m_iX[0] + x + 269 * (m_iSelectIcon[i][0]*100.0f/328)/100; 
								g.drawScaledImagef(imgNew, tmpx-135*(m_iSelectIcon[i][0]*100.0f/328/100)*m_iChangeOver[m_iTmp[0]]/100, 
									347 - 303*(m_iSelectIcon[i][1]*10000.0f/263) / 10000 + m_iCount[11] , 80*(m_iSelectIcon[i][0]*100.0f/328)/100
										- 80*(m_iSelectIcon[i][0]*100.0f/328)/100*m_iChangeOver[m_iTmp[0]]/100,
									80*(m_iSelectIcon[i][1]*100.0f/263)/100, 0);
					}
				}
			}else {
				// first is the distance from the list edge, matching how PowerUpinit reads
				// m_iPageNumber.
				int first = 0;
				if( i-m_iPageValue[0] <= -1) {
					first = -(i-m_iPageValue[0])-1; 
				}else if( i-m_iPageValue[0] >= m_iPageValue[1]+ 1) {
					first = i-m_iPageValue[0] - (m_iPageValue[1]+ 1 );
				}
				if( m_iPageNewFlagSave[m_iPageNumber[first]] == 0 ) {
				
							if(  m_iCount[3] % 8 / 4 == 0 ) {
								tmpx = getWidth()/2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i +m_iX[0] + x + 269 * (m_iSelectIcon[i][0]*100.0f/328)/100; 
								g.drawScaledImagef(imgNew, tmpx-135*(m_iSelectIcon[i][0]*100.0f/328/100)*m_iChangeOver[m_iTmp[0]]/100, 
									347 - 303*(m_iSelectIcon[i][1]*10000.0f/263) / 10000 +  m_iCount[11] , 80*(m_iSelectIcon[i][0]*100.0f/328)/100
										- 80*(m_iSelectIcon[i][0]*100.0f/328)/100*m_iChangeOver[m_iTmp[0]]/100,
									80*(m_iSelectIcon[i][1]*100.0f/263)/100, 0);
						
							}
				}
			}
			
		}

		// Lower panel frames: added pages in group 0 use frames 7 and 55, every other page 1 and
		// 48.
		if(m_iPowerUpSelect[3] == 0) {
			if(m_iPowerUpSelect[2] < m_iBreakUp[1])
			{
				g.drawScaledImage(img[7], 0, 362, getWidth(), 238, 1);
				g.drawImage(img[8], 0, 78, 48);
			}else if(m_iPowerUpSelect[2] < m_iBreakUp[0]) {
				g.drawScaledImage(img[7], 0, 362, getWidth(), 238, 1);
				g.drawImage(img[8], 0, 78, 48);
			}else {
				g.drawScaledImage(img[7], 0, 362, getWidth(), 238, 7);
				g.drawImage(img[8], 0, 78, 55);
			}
		}else {
			g.drawScaledImage(img[7], 0, 362, getWidth(), 238, 1);
			g.drawImage(img[8], 0, 78, 48);
		}
		g.setColor(255, 255, 255);
		// The title line is drawn only for listed pages.
		if( m_iPowerUpSelect[2] >= 0 && m_iPowerUpSelect[2] <= m_iPageValue[1] )
			g.drawString(text[m_iTextCount[4]], 146, 82, 1);
		if(m_iPrice >= 0 && m_iPowerUpSelect[2] >= 0 && m_iPowerUpSelect[2] <= m_iPageValue[1]) {
			if( m_iPowerUpSelect[2] < m_iBreakUp[1]) {
				if(m_iGodFlagSave == 0) {
				}
			}else	if( m_iPowerUpSelect[2] < m_iBreakUp[0]) {
				// Buy button for an unowned unit. A second copy of the button at alpha 127, colour
				// 0, 0, 0 goes on top when the unit is not affordable: experience points in group
				// 0, m_iCatFoodSave otherwise.
				if(m_iFriendBuySave[m_iUnitNumber[m_iPowerUpSelect[2]-m_iBreakUp[1]]] == 0) {
					if(m_iPowerUpSelect[3] == 0) {
									g.drawScaledImage(img2[3], 4  - (m_iButtonAnimation[m_iBAC[0]])/2,  367- (m_iButtonAnimation[m_iBAC[0]])/2, 383 + (m_iButtonAnimation[m_iBAC[0]]), 85+ (m_iButtonAnimation[m_iBAC[0]]), 3);
									
									g.drawScaledImage(img[7],43- (m_iButtonAnimation[m_iBAC[0]])/2,378- (m_iButtonAnimation[m_iBAC[0]])/2,
									292 +(m_iButtonAnimation[m_iBAC[0]]), 62+(m_iButtonAnimation[m_iBAC[0]]), 4);
						if(m_iExperiencePointSave.get() < m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2]-m_iBreakUp[1]]][1]) 
						{
									g.setImageColor(0, 0, 0);
									g.setImageAlpha(127);
									g.drawScaledImage(img2[3], 4  - (m_iButtonAnimation[m_iBAC[0]])/2,  367- (m_iButtonAnimation[m_iBAC[0]])/2, 383 + (m_iButtonAnimation[m_iBAC[0]]), 85+ (m_iButtonAnimation[m_iBAC[0]]), 3);
									g.setImageColor(255, 255, 255);
									g.setImageAlpha(255);
						}
					}else {
						if(m_iCatFoodSave.get() >= m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2]-m_iBreakUp[1]]][1]) 
						{
									g.drawScaledImage(img2[3], 4  - (m_iButtonAnimation[m_iBAC[0]])/2,  367- (m_iButtonAnimation[m_iBAC[0]])/2, 383 + (m_iButtonAnimation[m_iBAC[0]]), 85+ (m_iButtonAnimation[m_iBAC[0]]), 3);
									
									g.drawScaledImage(img[7],43- (m_iButtonAnimation[m_iBAC[0]])/2,378- (m_iButtonAnimation[m_iBAC[0]])/2,
									292 +(m_iButtonAnimation[m_iBAC[0]]), 62+(m_iButtonAnimation[m_iBAC[0]]), 4);
						}else {
									g.drawScaledImage(img2[3], 4  - (m_iButtonAnimation[m_iBAC[0]])/2,  367- (m_iButtonAnimation[m_iBAC[0]])/2, 383 + (m_iButtonAnimation[m_iBAC[0]]), 85+ (m_iButtonAnimation[m_iBAC[0]]), 3);
									
									g.drawScaledImage(img[7],43- (m_iButtonAnimation[m_iBAC[0]])/2,378- (m_iButtonAnimation[m_iBAC[0]])/2,
										292 +(m_iButtonAnimation[m_iBAC[0]]), 62+(m_iButtonAnimation[m_iBAC[0]]), 4);
									g.setImageColor(0, 0, 0);
									g.setImageAlpha(127);
									g.drawScaledImage(img2[3], 4  - (m_iButtonAnimation[m_iBAC[0]])/2,  367- (m_iButtonAnimation[m_iBAC[0]])/2, 383 + (m_iButtonAnimation[m_iBAC[0]]), 85+ (m_iButtonAnimation[m_iBAC[0]]), 3);
									g.setImageColor(255, 255, 255);
									g.setImageAlpha(255);
						}
					}
						// Blinking highlight on the button, switching frames every two frames,
						// outside storage mode only.
						if( m_iStoragePowerFlag ==  0) {
							if( m_iCount[3] % 4 == 0 || m_iCount[3]% 4 ==1) {
								g.drawScaledImage(img2[3], 4 , 367 , 383, 85, 4);
							}else {
								g.drawScaledImage(img2[3], 4 , 367 , 383, 85, 5);
							}
						}
				}else {
					// Level-up button shown only below the same limits update uses to allow the
					// tap, with the same dimming when the cost exceeds m_iExperiencePointSave.
					if(m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2]-m_iBreakUp[1]]] + 1 < m_iMaxLvSave ||
								(m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2]-m_iBreakUp[1]]] + 1 >= 11 &&
								m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2]-m_iBreakUp[1]]] + 1 < m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2]-m_iBreakUp[1]]][18])) {
								g.drawScaledImage(img[7],4 - (m_iButtonAnimation[m_iBAC[0]] )/2,
										367- (m_iButtonAnimation[m_iBAC[0]] )/2, 
										383, 85+ (m_iButtonAnimation[m_iBAC[0]]), 2);
								
								g.drawScaledImage(img[7],43- (m_iButtonAnimation[m_iBAC[0]])/2,378- (m_iButtonAnimation[m_iBAC[0]])/2,
									292 +(m_iButtonAnimation[m_iBAC[0]]), 62+(m_iButtonAnimation[m_iBAC[0]]), 3);
						if(m_iExperiencePointSave.get() < m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2]-m_iBreakUp[1]]][(m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2]-m_iBreakUp[1]]] + 1) % 10 + 2] *
								((m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2]-m_iBreakUp[1]]] + 1)/10 + 1)) {
							g.setImageColor(0, 0, 0);
							g.setImageAlpha(127);
							g.drawScaledImage(img2[3], 4  - (m_iButtonAnimation[m_iBAC[0]])/2,  367- (m_iButtonAnimation[m_iBAC[0]])/2, 383 + (m_iButtonAnimation[m_iBAC[0]]), 85+ (m_iButtonAnimation[m_iBAC[0]]), 3);
							g.setImageColor(255, 255, 255);
							g.setImageAlpha(255);
						}
					if(  m_iStoragePowerFlag ==  0) {
						if( m_iCount[3] % 4 == 0 || m_iCount[3]% 4 ==1) {
							g.drawScaledImage(img2[3], 4 , 367 , 383, 85, 4);
						}else {
							g.drawScaledImage(img2[3], 4 , 367 , 383, 85, 5);
						}
					}
					}
				}
			}else {
				// Added pages use the page-0, page-1 and later-page limits that update applies.
				if(m_iPowerUpSelect[2] - m_iBreakUp[0] == 0 ) {
					if(m_iCatLvSave[0] + 1 < m_iMaxLvSave	||
						(m_iCatLvSave[0] + 1 >= 11 &&
						m_iCatLvSave[0] + 1 < m_iAbilityData[0][2])) {
							g.drawScaledImage(img[7],4 - (m_iButtonAnimation[m_iBAC[0]] )/2,
									367- (m_iButtonAnimation[m_iBAC[0]] )/2, 
								383, 85+ (m_iButtonAnimation[m_iBAC[0]]), 2);
							
							g.drawScaledImage(img[7],43- (m_iButtonAnimation[m_iBAC[0]])/2,378- (m_iButtonAnimation[m_iBAC[0]])/2,
								292 +(m_iButtonAnimation[m_iBAC[0]]), 62+(m_iButtonAnimation[m_iBAC[0]]), 3);
						if(m_iExperiencePointSave.get() < m_iCatExperiencePoint[0][(m_iCatLvSave[0] + 1) % 10] * ((m_iCatLvSave[0] + 1)/10 + 1)) {
							g.setImageColor(0, 0, 0);
							g.setImageAlpha(127);
							g.drawScaledImage(img2[3], 4  - (m_iButtonAnimation[m_iBAC[0]])/2,  367- (m_iButtonAnimation[m_iBAC[0]])/2, 383 + (m_iButtonAnimation[m_iBAC[0]]), 85+ (m_iButtonAnimation[m_iBAC[0]]), 3);
							g.setImageColor(255, 255, 255);
							g.setImageAlpha(255);
						}
						if(m_iStoragePowerFlag ==  0) {
							if( m_iCount[3] % 4 == 0 || m_iCount[3]% 4 ==1) 
								g.drawScaledImage(img2[3], 4, 367, 383, 85, 4); 
							else 
								g.drawScaledImage(img2[3], 4, 367, 383, 85, 5); 
							}
					}
				
				}else {
						if( m_iPowerUpSelect[2] - m_iBreakUp[0] == 1) {
							if(m_iCatLvSave[m_iPowerUpSelect[2]-m_iBreakUp[0]+1] + 1 < 10) {
									g.drawScaledImage(img[7],4 - (m_iButtonAnimation[m_iBAC[0]] )/2,
											367- (m_iButtonAnimation[m_iBAC[0]] )/2, 
										383, 85+ (m_iButtonAnimation[m_iBAC[0]]), 2);
									
									g.drawScaledImage(img[7],43- (m_iButtonAnimation[m_iBAC[0]])/2,378- (m_iButtonAnimation[m_iBAC[0]])/2,
										292 +(m_iButtonAnimation[m_iBAC[0]]), 62+(m_iButtonAnimation[m_iBAC[0]]), 3);
							if(m_iExperiencePointSave.get() < m_iCatExperiencePoint[m_iPowerUpSelect[2]-m_iBreakUp[0]][(m_iCatLvSave[m_iPowerUpSelect[2]-m_iBreakUp[0]+1] + 1) % 10] *
									((m_iCatLvSave[m_iPowerUpSelect[2]-m_iBreakUp[0]+1] + 1)/10 + 1)) {
								g.setImageColor(0, 0, 0);
								g.setImageAlpha(127);
								g.drawScaledImage(img2[3], 4  - (m_iButtonAnimation[m_iBAC[0]])/2,  367- (m_iButtonAnimation[m_iBAC[0]])/2, 383 + (m_iButtonAnimation[m_iBAC[0]]), 85+ (m_iButtonAnimation[m_iBAC[0]]), 3);
								g.setImageColor(255, 255, 255);
								g.setImageAlpha(255);
							}
							if(m_iStoragePowerFlag ==  0) {
								if( m_iCount[3] % 4 == 0 || m_iCount[3]% 4 ==1) 
									g.drawScaledImage(img2[3], 4, 367, 383, 85, 4); 
								else 
									g.drawScaledImage(img2[3], 4, 367, 383, 85, 5); 
								}
							}
						}else {
							if(m_iCatLvSave[m_iPowerUpSelect[2]-m_iBreakUp[0]+1] + 1 < m_iMaxLvSave ||
								(m_iCatLvSave[m_iPowerUpSelect[2]-m_iBreakUp[0]+1] + 1 >= 11 &&
								m_iCatLvSave[m_iPowerUpSelect[2]-m_iBreakUp[0]+1] + 1 < m_iAbilityData[m_iPowerUpSelect[2]-m_iBreakUp[0]][2])) {
								g.drawScaledImage(img[7],4 - (m_iButtonAnimation[m_iBAC[0]] )/2,
										367- (m_iButtonAnimation[m_iBAC[0]] )/2, 
									383, 85+ (m_iButtonAnimation[m_iBAC[0]]), 2);
								
									g.drawScaledImage(img[7],43- (m_iButtonAnimation[m_iBAC[0]])/2,378- (m_iButtonAnimation[m_iBAC[0]])/2,
										292 +(m_iButtonAnimation[m_iBAC[0]]), 62+(m_iButtonAnimation[m_iBAC[0]]), 3);
							if(m_iExperiencePointSave.get() < m_iCatExperiencePoint[m_iPowerUpSelect[2]-m_iBreakUp[0]][(m_iCatLvSave[m_iPowerUpSelect[2]-m_iBreakUp[0]+1] + 1) % 10] *
									((m_iCatLvSave[m_iPowerUpSelect[2]-m_iBreakUp[0]+1] + 1)/10 + 1)) {
								g.setImageColor(0, 0, 0);
								g.setImageAlpha(127);
								g.drawScaledImage(img2[3], 4  - (m_iButtonAnimation[m_iBAC[0]])/2,  367- (m_iButtonAnimation[m_iBAC[0]])/2, 383 + (m_iButtonAnimation[m_iBAC[0]]), 85+ (m_iButtonAnimation[m_iBAC[0]]), 3);
								g.setImageColor(255, 255, 255);
								g.setImageAlpha(255);
							}
							if(m_iStoragePowerFlag ==  0) {
								if( m_iCount[3] % 4 == 0 || m_iCount[3]% 4 ==1) 
									g.drawScaledImage(img2[3], 4, 367, 383, 85, 4); 
								else 
									g.drawScaledImage(img2[3], 4, 367, 383, 85, 5); 
								}
							}
						}
				}
			}
		}
		// The level-cap note is shown in yellow while the shown level is above column 18 and below
		// column 20.
		if( m_iPowerUpSelect[2] >= 0 && m_iPowerUpSelect[2] < m_iBreakUp[0] && m_iPowerUpSelect[2] - m_iBreakUp[1] >= 0 &&
				m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2]-m_iBreakUp[1]]] + 1 > m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2]-m_iBreakUp[1]]][18] && 
				m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2]-m_iBreakUp[1]]][20] != -1  &&
				m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2]-m_iBreakUp[1]]] + 1 < m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2]-m_iBreakUp[1]]][20]) {
			g.setColor(255, 234, 0);
			g.drawString(text[m_iTextCount[5] + 1], getWidth()-10, 410, 2);
		}

		// For listed pages, the three description lines (36 px apart) give way to the yellow
		// warning line while m_iWarningTime is above 0. Pages outside the list always show the
		// description.
		if(m_iPowerUpSelect[2] > -1 && m_iPowerUpSelect[2] < m_iPageValue[1]+1) {
			if(m_iPowerUpSelect[2] < m_iBreakUp[1]) {
				if(m_iWarningTime <= 0 ){
					g.setColor(255, 255, 255);
					for(int i = m_iTextCount[3]; i < m_iTextCount[3] + 3;i++ ) 
						g.drawString(text[i], getWidth()/2+20,470+((i-m_iTextCount[3])*36)-5,1);
				}else {
						g.setColor(255, 255, 0);
						g.drawString(text[m_iTextCount[5]], getWidth()/2+20, 470-5, 1);
				}
			}else if(m_iPowerUpSelect[2] < m_iBreakUp[0]) {
				if(m_iWarningTime <= 0) {
					g.setColor(255, 255, 255);
					for(int i = m_iTextCount[3]; i < m_iTextCount[3] + 3;i++ ) 
						g.drawString(text[i],getWidth()/2+20,470+((i-m_iTextCount[3])*36)-5,1);
				}else {
					g.setColor(255, 255, 0);
					g.drawString(text[m_iTextCount[5]], getWidth()/2+20, 470-5, 1);
				}
			}else {
				if(m_iWarningTime <= 0) {
					g.setColor(255, 255, 255);
					for(int i = m_iTextCount[3]; i < m_iTextCount[3] + 3;i++ ) 
						g.drawString(text[i],getWidth()/2+20, 470+((i-m_iTextCount[3])*36)-5,1);
				}else {
					g.setColor(255, 255, 0);
					g.drawString(text[m_iTextCount[5]], getWidth()/2+20, 470-5, 1);
				}
			}
		}else {
			for(int i = m_iTextCount[3]; i < m_iTextCount[3] + 3;i++ ) 
				g.drawString(text[i],getWidth()/2+20, 470+((i-m_iTextCount[3])*36)-5,1);
		}

		if( m_iStoragePowerFlag == 0) {
			// '<' '>'
			g.setImageAlpha(127);
			
			// Left arrow unless the first card is selected; it sways by up to 10 px with
			// aMath.sin(m_iCount[4] * 30).
			if( m_iPowerUpSelect[2] > 1-m_iPageValue[0] )
			g.drawImage(img[10], (int)(49 + (10*aMath.sin(m_iCount[4]*30))), 171, 0); 

			// Right arrow until the last card, mirrored with flip mode 1.
			if( m_iPowerUpSelect[2] < m_iPageValue[1]+m_iPageValue[2]) {
				g.setFlipMode(1);
				g.drawImage(img[10], (int)(849-(10*aMath.sin(m_iCount[4]*30))+m_iRetina4inchX), 171, 0);
			}
		}

		g.setFlipMode(0);
		
		g.setImageAlpha(255);
		tmp =  0;
		tmp3 = 0;
		// Counts groups in the list the same way update does, for the group-10 dots.
		for(int i = 0; i< arraySize(m_iUnitNumber);i++) {
			if(m_iUnitNumber[i] != -1) {
				if(m_iUnitBuy[ m_iUnitNumber[i]][13]  != tmp ) {
					tmp =  m_iUnitBuy[ m_iUnitNumber[i]][13];		
					tmp3++;
				}
			}
		}

		// The dot of the current page, or of the current group in group 10, is drawn white at full
		// alpha, and the others dark at alpha 200. Spacing is 10 px per step in the normal view
		// and 30 px in group 10.
		if(m_iPowerUpSelect[2] >= 0 && m_iPowerUpSelect[2] <= m_iPageValue[1]) {
			if(m_iPowerUpSelect[3] != 10) {
				tmpx2 = -m_iPageValue[1];
				tmp = m_iPageValue[1];
				tmp2 = 0;
				do {
					if(m_iPowerUpSelect[2] == tmp2) {
						g.setImageColor(255, 255, 255);
						g.setImageAlpha(255);
					}else {  
						g.setImageColor(0, 0, 0);
						g.setImageAlpha(200);
					}
					g.drawImage(img[6], getWidth()/2 -6 + tmpx2*10, 60, 0);
					tmpx2 += 2;
					tmp--;
					tmp2++;
				}while(tmp >= 0);
			}else {
				tmpx2 = -tmp3;
				tmp = tmp3;
				tmp2 = 0;
				
				do {
					if(unitCategory == m_iUnitBuy[m_iUnitNumber[pageJump[tmp2]]][13] ) {
						g.setImageColor(255, 255, 255);
						g.setImageAlpha(255);
					}else {
						g.setImageColor(0, 0, 0);
						g.setImageAlpha(200);
					}

					g.drawImage(img[6], getWidth()/2-6 + tmpx2*30, 60, 0);
					tmpx2 += 2;
					tmp--;
					tmp2++;
				}
				while(tmp >= 0);
			}
	
		}
		g.setImageColor(255, 255, 255);
		g.setImageAlpha(255);
		
		// Door halves 572 px wide meet at the centre when m_iDoorX is 0.
		g.drawScaledImage(img2[0], getWidth()/2 - 572 - m_iDoorX, 0, 572, 637, 0);
		g.drawScaledImage(img2[0], getWidth()/2 + m_iDoorX, 0, 572, 637, 1);
		
		tmp3=0;
		// The cat's y comes from the animation table chosen by m_iCatFlag[0], indexed by
		// m_iCount[0], and is not drawn in storage mode.
		if(m_iStoragePowerFlag == 0 ) {
			if(m_iCatFlag[0] == 0 ) 
				tmp3 = m_iCatAnimation1[m_iCount[0]];
			else if(m_iCatFlag[0] == 1) 
				tmp3 = m_iCatAnimation2[m_iCount[0]];
			else if(m_iCatFlag[0] == 2  ) {
				}
			g.drawScaledImage(img[1],659+m_iRetina4inchX,tmp3,355,355,0);
			if( ((m_iCount[1] == 1 || m_iCount[1] == 2) || (m_iCount[1] == 4 || m_iCount[1] == 5)))
				g.drawScaledImage(img[1],659+m_iRetina4inchX,tmp3,355,191,2);
		}

		// Header and footer bars drawn over the cards and the doors.
		g.drawScaledImage(img[2], 0, -42, getWidth(), 44, 10);
		g.drawScaledImage(img[2], 0, 638, getWidth(), 44, 10);

		g.drawScaledImage(img[2], 0, 0, getWidth(), 55, 0);
		g.setFlipMode(2);
		g.drawScaledImage(img[2], 0, 585, getWidth(), 55, 0);
		
		g.setFlipMode(0);

		g.setFlipMode(0);
		// Title 0 picks its image by mode: normal, storage (by nyankogatyaPowerUpFlag and
		// m_iGatyaType) or item-shop return. It is hidden once its slide offset reaches 297.
		if(m_iMenuNameX[0] < 297) {
				if( m_iItemShopFlag == 0 && m_iStoragePowerFlag == 0)
					g.drawImage(img[2], 8 -m_iMenuNameX[0], 3, 1);
				else if( m_iStoragePowerFlag >= 1)
							if(!nyankogatyaPowerUpFlag) 
								g.drawImage(img2[5], 8 -m_iMenuNameX[0], 3, 2);
								else {
									if(m_iGatyaType == 0)
										g.drawImage(img2[5], 8 -m_iMenuNameX[0], 3, 1);
									else if(m_iGatyaType == 1) 
										g.drawImage(img2[5], 8 -m_iMenuNameX[0], 3, 0);
								}
							else g.drawImage(img[2], 8 -m_iMenuNameX[0], 3, 8);
		}
		if(m_iMenuNameX[1] < 297) {
								g.drawImage(img[2], 8 -m_iMenuNameX[1], 3, 2);
		}


		// A press animation value v makes a button v px wider and taller and moves it v / 2 px up
		// and left, so it grows around its centre.
		g.drawScaledImage(img[0], m_iPushButton[5][0] - (m_iButtonAnimation[m_iBAC[5]])/2,
					m_iPushButton[5][1] - (m_iButtonAnimation[m_iBAC[5]])/2,m_iPushButton[5][2] + (m_iButtonAnimation[m_iBAC[5]]),
					m_iPushButton[5][3] + m_iButtonAnimation[m_iBAC[5]], 9);
		
		g.drawScaledImage(img[0], m_iPushButton[5][0] + 4  - (m_iButtonAnimation[m_iBAC[5]])/2,
				m_iPushButton[5][1] + 17 - (m_iButtonAnimation[m_iBAC[5]])/2,84 +(m_iButtonAnimation[m_iBAC[5]]), 60+(m_iButtonAnimation[m_iBAC[5]]), 3);
		

		// Exit-button highlight, switching between frames 12 and 13 every two frames while
		// m_bFlag[10] is set and no transition runs.
		if(m_bFlag[0] == false && m_bFlag[1] == false && m_bFlag[2] == false && m_bFlag[13] == false &&
		m_bFadeFlag == false && m_bFlag[10] == true) {
			g.drawScaledImage(img[0], 3, 540 , 96, 96,(m_iCount[3] % 4)/2+12); 
		}
		
		g.drawImage(img[5], 670+m_iRetina4inchX, 0, 11);

		g.drawImage(img[5], 570+m_iRetina4inchX+50, 17, 10);
		
		// experiencePointTmp replaces the saved balance while gatyaMillionFlag[1] is set.
		if(gatyaMillionFlag[1] == false) tmp =m_iExperiencePointSave.get();
		else tmp =experiencePointTmp;
	
		tmp2 = 0;
		// Digits right to left from x 924, 29 px apart. Example: 3050 puts 0 at 924, 5 at 895, 0
		// at 866 and 3 at 837.
		do{
			g.drawImage(img[5], 924-tmp2*29+m_iRetina4inchX, 6,tmp % 10);
			tmp /= 10;
			tmp2++;
		}while(tmp > 0);

    // The corner icons pulse: scaleXX turns back above 1.2 and below 0.9 in steps of 0.02. addx
    // and addy are the growth, and half of each is subtracted so the icon stays centred. Example:
    // scale 1.1 on the 44 px icon gives 4.4 px, a 2.2 px shift.
    float addx = 44*scaleXX - 44;
    float addy = 45*scaleXX - 45;
    float addx1 = (27+m_iButtonAnimation[m_iBAC[15]])*scaleXX - (27+m_iButtonAnimation[m_iBAC[15]]);
    float addy1 = (26+m_iButtonAnimation[m_iBAC[15]])*scaleXX - (26+m_iButtonAnimation[m_iBAC[15]]);
    if(scaleXX > 1.2) {
        _step = -0.02f;
    }
    if(scaleXX < 0.9) {
        _step = 0.02f;
    }
		if( m_iStoragePowerFlag ==  0) {
			g.drawScaledImage(img[0], (int)(633 -  (m_iButtonAnimation[m_iBAC[15]])/2+m_iX[2]+m_iRetina4inchX+50-addx/2), (int)(8- (m_iButtonAnimation[m_iBAC[15]])/2-5-addy/2),
                          (int)(44*scaleXX), (int)(45*scaleXX), 23);
				g.drawScaledImage(img[0],(int)(681 -  (m_iButtonAnimation[m_iBAC[15]])/2+m_iX[2]+m_iRetina4inchX+40-addx1/2+addx/2), (int)(23-(m_iButtonAnimation[m_iBAC[15]])/2-addy1/2+addy/2),
                          (int)((27+m_iButtonAnimation[m_iBAC[15]])*scaleXX), (int)((26+m_iButtonAnimation[m_iBAC[15]])*scaleXX), 18);
			}else {
                            // In storage mode the icon is drawn at its plain size with only the
                            // press animation.
                            g.drawScaledImage(img[0], (633 -  (m_iButtonAnimation[m_iBAC[15]])/2+50+m_iRetina4inchX), 8- (m_iButtonAnimation[m_iBAC[15]])/2-5, 44 +(m_iButtonAnimation[m_iBAC[15]]),
                                              45+(m_iButtonAnimation[m_iBAC[15]]), 23);
			}

		g.setFlipMode(2);
		g.drawImage(img[5], 670+m_iRetina4inchX, 585, 11);

		g.setFlipMode(0);
		if(m_iItemShopFlagSave >= 1 && m_iStoragePowerFlag == 0) {
			g.drawScaledImage(img[0], 344- (m_iButtonAnimation[m_iBAC[13]])/2+m_iRetina4inchX,590 -  (m_iButtonAnimation[m_iBAC[13]])/2,(247+m_iButtonAnimation[m_iBAC[13]]),
				48+(m_iButtonAnimation[m_iBAC[13]]), 22);
		
			if(m_iItemTimeSaleFlag >= 2  && m_iStoragePowerFlag == 0) {
			g.drawScaledImage(img[3], 154+m_iRetina4inchX, 574, 205, 65, 8);
			// The sale time is in seconds. The digits drawn are tens of hours, hours, tens of
			// minutes and minutes, each as frame 57 + digit, and anything under a minute shows as
			// one minute. Example: 7384 s shows 02:03.
			tmp = m_iItemTimeSaleSessionTime;
			// clamp to 99:59 (hours:minutes)
			if(tmp >= 359940) tmp = 359940;
			if(tmp <= 59) tmp = 60;
			// _Ja_And_En_ selects between two digit layouts.
			if(_Ja_And_En_==0) {
				g.drawImage(img2[4], 154+70+m_iRetina4inchX, 606, 57+(tmp/60/60/10%10));
				g.drawImage(img2[4], 154+84+m_iRetina4inchX, 606, 57+(tmp/60/60%10));
				g.drawImage(img2[4], 154+135+m_iRetina4inchX, 606, 57+(tmp/60/10%6));
				g.drawImage(img2[4], 154+149+m_iRetina4inchX, 606, 57+(tmp/60%10));
					
			}else {
				g.drawImage(img2[4], 154+111+m_iRetina4inchX, 606, 57+(tmp/60/60/10%10));
				g.drawImage(img2[4], 154+125+m_iRetina4inchX, 606, 57+(tmp/60/60%10));
				g.drawImage(img2[4], 154+150+m_iRetina4inchX, 606, 57+(tmp/60/10%6));
				g.drawImage(img2[4], 154+164+m_iRetina4inchX, 606, 57+(tmp/60%10));
			}
		}
			// imgNew blinks over the button only while m_iItemShopFlagSave is exactly 1.
			if( m_iItemShopFlagSave  == 1 ) 
				if( (m_iCount[3] % 8) / 4  == 0 ) 
					g.drawScaledImage(imgNew, 312+m_iRetina4inchX, 550 , 80, 80,0);
		}

    addx = 55*scaleXX - 55;
    addy = 42*scaleXX - 42;
    
		g.drawScaledImage(img[0],(int)(688 -  (m_iButtonAnimation[m_iBAC[14]])/2+m_iX[2]+m_iRetina4inchX-addx/2), (int)(593- (m_iButtonAnimation[m_iBAC[14]])/2-addy/2),
                      (int)((55+m_iButtonAnimation[m_iBAC[14]])*scaleXX), (int)((42+m_iButtonAnimation[m_iBAC[14]])*scaleXX), 21);
		if(m_iCatFoodFlagSave >= 1 ) {
					g.drawScaledImage(img[0], (int)(733 -  (m_iButtonAnimation[m_iBAC[14]])/2+m_iX[2]+m_iRetina4inchX - addx1/2+addx/2), (int)(610 - (m_iButtonAnimation[m_iBAC[14]])/2-addy1/2+addy/2),
                                      (int)((27+m_iButtonAnimation[m_iBAC[14]])*scaleXX), (int)((26+m_iButtonAnimation[m_iBAC[14]])*scaleXX), 18);
          // The pulse only advances inside this block, so scaleXX stays fixed while
          // m_iCatFoodFlagSave is 0.
          scaleXX += _step;
		}
		g.drawImage(img[0], 610+m_iRetina4inchX, 607, 24);
		
		// The m_iCatFoodSave balance is drawn with the same right-to-left digit loop in the
		// footer.
		tmp = m_iCatFoodSave.get();
		tmp2 = 0;
		do{
			g.drawImage(img[5], 924-tmp2*29+m_iRetina4inchX, 592,tmp % 10);
      
			tmp /= 10;
			tmp2++;
		}while(tmp > 0);
	}
}
