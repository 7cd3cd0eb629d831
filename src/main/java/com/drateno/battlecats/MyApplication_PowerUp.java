package com.drateno.battlecats;

import com.drateno.library.basic.aString;
import com.drateno.library.basic.aUtilityBase;

// Power-up screen: resets and rebuilds its unit lists, page entries, text slots,
// images and the background loading pass.
public class MyApplication_PowerUp extends MyApplication_Map {
	/**
	 * Rebuilds the power-up screen state on each entry. Order matters: the category selection must
	 * be final before pages are counted, and the unit list must be sorted before positions come
	 * from it. Text slots are laid out one block after another, each m_iTextCount entry starting
	 * where the previous one ended.
	 */
	void PowerUpinit() {
		m_iWarningTime = 0;

		for (int i = 0;i < arraySize(m_bSndPushFlag);i++) {
			m_bSndPushFlag[i] = false;
		}

        if (text_god.isCreated()) {
            text_god.release();
        }
		// Slot value -1 means empty and gives 0. Any other value v reads m_iClassChangeSave[v -
		// 2], so stored slot values are offset by 2.
		for(int i = 0; i < 10; i++){
			if (m_iFriendSelectSave[friendSelectTypeSave][i] == -1) {
            	m_iClassChange[i] = 0;
            }else{
				m_iClassChange[i] = m_iClassChangeSave[m_iFriendSelectSave[friendSelectTypeSave][i] - 2];
			}
		}
		m_bSndPushFlag[3] = true;
		for (int i = 0;i < arraySize(m_iPushButton);i++) {
			for (int j = 0;j < arraySize(m_iPushButton[i]);j++) {
				m_iPushButton[i][j] = 0;
			}
		}

		for (int i = 0;i < arraySize(m_iWhiteNumber);i++) {
			m_iWhiteNumber[i] = 0;
		}
		for (int i = 0;i < arraySize(m_iTextCount);i++) {
			m_iTextCount[i] = 0;
		}

		m_iPushButton[0][0] = 4;
		m_iPushButton[0][1] = 365;
		m_iPushButton[0][2] = 383;
		m_iPushButton[0][3] = 89;

		// Equals getWidth()/2 + 111; with a width of 960 the button starts at x 591.
		m_iPushButton[1][0] = getWidth()/2 - 164 + 285 - 10;
		m_iPushButton[1][1] = 294;
		m_iPushButton[1][2] = 89;
		m_iPushButton[1][3] = 89;

		m_iPushButton[5][0] = 4;
		m_iPushButton[5][1] = 541;
		m_iPushButton[5][2] = 95;
		m_iPushButton[5][3] = 95;

		// Buttons 13 to 15 follow m_iRetina4inchX so they shift with it.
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

		m_iPageNewFlagSave[0] = 1;

		for (int i = 0;i < arraySize(m_iUnitNumber);i++) {
			m_iUnitNumber[i] = -1;
		}

		if (!m_bPageFlag[0]) {
			for (int i = 0;i < arraySize(m_iMenuNameX);i++) {
				m_iMenuNameX[i] = 0;
			}
			m_iMenuNameX[1] = 297;
			m_iCatFlag[0] = 0;
			for (int i = 0;i < arraySize(m_iCount);i++) {
				m_iCount[i] = 0;
			}
			if (m_iItemShopFlag == 0) {
				// Outside the item shop, m_iCount[0] starts at the last index of m_iCatAnimation1.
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

			// Returning path: the sum of positions [2] and [5] picks a category page. Negative
			// sums count leftward, -1 giving m_iPageNumber[0]. Sums past the last content page
			// m_iPageValue[1] count rightward, m_iPageValue[1] + 1 giving m_iPageNumber[0] again.
			// Anything in between falls back to category 0.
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
			// Offset [5] is used up here.
			m_iPowerUpSelect[5] = 0;

			m_bFlag[11] = false;
		}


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

		// A unit gets its category number only when it is not deleted and the stage progress in
		// course m_iUnitBuy[i][15] has reached m_iUnitBuy[i][0]. It must also not be a type-2 unit
		// still unbought, and for the listed gift units the gift flag must be set. Everything else
		// stays 0.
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

		// If no remaining unit got a category, slot 0 is set to 1 so category 1 still gets a page.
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

		// Ascending sort, so equal category numbers sit together and the page count below can take
		// each distinct value once by testing for a strictly larger value.
		for (int i = 0;i < arraySize(m_iUnitBuyNumber);i++) {
			for (int j = arraySize(m_iUnitBuyNumber) - 1;j > i;j--) {
				if (m_iUnitBuyNumber[j] < m_iUnitBuyNumber[j - 1]) {
					int iTmp = m_iUnitBuyNumber[j];
					m_iUnitBuyNumber[j] = m_iUnitBuyNumber[j - 1];
					m_iUnitBuyNumber[j - 1] = iTmp;
				}
			}
		}

		// Kerihime entry forces the category before pages are counted, so the forced category is
		// left out of m_iPageNumber. Types outside 0 to 3 keep the current selection.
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

		// Storage entry picks the category: box flag 1 uses the stored unit's category and flag 2
		// forces category 0. Other flag values leave the selection unchanged.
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
		// iPower3BackUp starts at -1, so category 0 (units left at 0 above) also counts as a page.
		// Every distinct category is counted, and all but the selected one go into m_iPageNumber.
		// Example: sorted values 0,0,1,1,3 with selection 0 give iPageCount 3 and m_iPageNumber
		// {1, 3}.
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
		// From stage progress 48 in course 1, an extra page for category 10, the all-categories
		// view, is added.
		if (m_iStageCourseSave[1] >= 48) {
			m_iPageNumber[iPageSet] = 10;
			iPageCount++;
		}

		int iTmp = 0;

		// Item-shop return refills m_iPowerUpSelect from m_iItemShopTmpValue and m_iX[0] from the
		// entry right after it, so m_iItemShopTmpValue must hold at least one more element. Only
		// index 3 matters before the recomputation below, and the second restore overwrites those
		// results again.
		if (m_iItemShopFlag >= 1) {
			int l = 0;
			for (l = 0;l < arraySize(m_iPowerUpSelect);l++) {
				m_iPowerUpSelect[l] = m_iItemShopTmpValue[l];
				iTmp++;
			}
			m_iX[0] = m_iItemShopTmpValue[iTmp];
		}

		// Any selected non-zero category uses a page count of 2 instead of the number found.
		if (m_iPowerUpSelect[3] >= 1) {
			iPageCount = 2;
		}

		m_iIntervalX = 200;
		m_iPageValue[0] = iPageCount;
		m_iPageValue[2] = iPageCount - 1;
		// Each page is m_iIntervalX wide. Example: 3 pages give m_iX[0] = -600 and
		// m_iPowerUpSelect[1] = 20000 + (-600 / 200) = 19997.
		m_iX[0] = -(m_iIntervalX * m_iPageValue[0]);
		m_iPowerUpSelect[0] = m_iPageValue[0];
		m_iPowerUpSelect[2] = 0;
		m_iPowerUpSelect[1] = m_iIntervalX * 100 + m_iX[0] / m_iIntervalX;

		if (m_iItemShopFlag >= 1) {
			iTmp = 0;
			int l = 0;
			for (l = 0;l < arraySize(m_iPowerUpSelect);l++) {
				m_iPowerUpSelect[l] = m_iItemShopTmpValue[l];
				iTmp++;
			}
			m_iX[0] = m_iItemShopTmpValue[iTmp];
		}

		// The item-shop restore just above overwrites m_iPowerUpSelect[3], so the Kerihime and
		// storage overrides are applied a second time; without this copy the restored value would
		// win.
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

		// Collects unit indices for the selected category, or for every category when it is 10,
		// putting each into the first free -1 slot. A bought unit always qualifies, and otherwise
		// the availability rules apply. During storage entry a box flag other than 1 lets every
		// unit of the category in, and flag 1 also admits the box's own unit.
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
		// Orders the list by m_iUnitBuy column 14. Free -1 slots all sit at the end, so skipping
		// pairs that touch one only leaves that tail alone.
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
		// All-categories view: a second pass by category. Swaps happen only on a strict less-than,
		// so units keep their column-14 order inside each category, and the pageJump pass at the
		// end relies on the grouping.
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

		// Kerihime entry scrolls straight to the target unit. Its position is m_iPageValue[0] plus
		// its list index, plus one more when category 1 is shown because index 0 then holds the
		// extra leading entry. Type 0 always adds one, since it forced category 1 above.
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
			m_iX[0] = -(m_iIntervalX * m_iPowerUpSelect[0]);
		}

		// Storage flag 1 scrolls to the stored unit the same way. Flag 2 starts at the first
		// content page and gets its final position further down, once m_iBreakUp[0] is known.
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

		int iTextCount = 0;

		// Category 1 reserves content index 0 for an extra leading entry: m_iBreakUp[1] is where
		// units start, and m_iBreakUp[0], set in the loop below, is one past the last unit.
		if(m_iPowerUpSelect[3] == 1){
			m_iBreakUp[1] = 1;
			iTextCount = 1;
			m_iBreakUp[0] = 0;
			m_iTextCount[0] = iTextCount;
			m_iPageValue[1] = 0;
		}else{
			m_iBreakUp[1] = 0;
		}
		
		// Only names within 5 pages of position [2] are rendered now. The counters still advance
		// for every listed unit, so text indices stay aligned with content positions.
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

		// Category 0 places the m_sCat_Explanation entries after the units, and the loop only
		// leaves the end values. With 8 unit pages and 6 entries, m_iTextCount[0] ends at 14 and
		// m_iPageValue[1] at 13. With no entries nothing changes.
		if(m_iPowerUpSelect[3] == 0){
			for (int i = iTextCount;i < iTextCount + arraySize(m_sCat_Explanation);i++) {
				m_iTextCount[0] = i + 1;
				m_iPageValue[1] = i;
			}
		}

		if (m_iStoragePowerFlag >= 1) {
			if (m_iGatyaBoxFlagSave[m_iStroageUnitSelect] == 2) {
				// Box flag 2 points into the m_sCat_Explanation pages, which start right after the
				// m_iBreakUp[0] unit pages.
				m_iPowerUpSelect[0] = m_iPageValue[0] + m_iBreakUp[0] + m_iGatyaBoxSave[m_iStroageUnitSelect];
			}
			m_iX[0] = -(m_iIntervalX * m_iPowerUpSelect[0]);
		}

		m_iTextCount[1] = m_iTextCount[0];
		m_iTextCount[2] = m_iTextCount[1];

		// Position relative to the first content page; negative values are category pages.
		// Example: m_iPageValue[0] 3 and m_iPowerUpSelect[0] 5 give 2.
		m_iPowerUpSelect[2] = m_iPowerUpSelect[0] - m_iPageValue[0];

		// The m_sWarning1 texts take the slots after the content names; m_iTextCount[3] marks
		// their end and the first description slot.
		for (int i = m_iTextCount[2];i < m_iTextCount[2] + arraySize(m_sWarning1);i++) {	   
            text[i].setText(m_sWarning1[i - m_iTextCount[2]], "FONT_SYSTEM_BOLD", 30, 1);
			m_iTextCount[3] = i + 1;
		}

		if (m_iPowerUpSelect[3] == 0) {
			if (m_iPowerUpSelect[2] > -1 && m_iPowerUpSelect[2] < m_iPageValue[1] + 1) {
				if (m_iPowerUpSelect[2] >= m_iBreakUp[1] && m_iPowerUpSelect[2] < m_iBreakUp[0]) {
					// Three description lines follow. Rows 1 to 3 of the explanation are used
					// because row 0 is the name shown in the list.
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
					// Category pages wrap: offsets -1 to -5 and 1 to 5 past the last content page
					// show the same category texts.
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
		// Page-name slot. For category 0, unit pages use name 0, and the explanation pages after
		// them are grouped: offsets 0 to 2 use name 1, 3 to 4 name 2, 5 name 3, anything else name
		// 4.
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
				// Categories 1, 2, 3 and 4 map to names 5, 9, 10 and 11; any other category gets
				// an empty name.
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
		// The slot right after the page name holds m_sWarning1[6].
		m_iTextCount[5] = m_iTextCount[4] + 1;
		if (!text[m_iTextCount[5]].isCreated()) {
			text[m_iTextCount[5]].setText(m_sWarning1[6], "FONT_SYSTEM_BOLD", 30, 1);					 
		}

		// On unit pages the next slot shows column 20 minus column 18 between the two parts of
		// m_sWarning2[33], at size 26. A value of -1 in column 20 hides it. Example: 50 and 30
		// show 20.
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
		// Every icon defaults to (229, 184) in its first two entries; only icon 0 is then moved to
		// (328, 263).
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

		// Images 6, 9 and 10 are reloaded only on a fresh entry. Images 7 and 8 are swapped every
		// time because category 0 and the other categories use different files.
		if (!m_bPageFlag[0]) {
			if (img[6].isCreated()) {
				img[6].release();
			}
			if (!img[6].isCreated()) {
				img[6].load(aUtilityBase.localize(aString.format("img%03d.png", 21)), aUtilityBase.localize(aString.format("img%03d.imgcut", 21)));
			}
		}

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

		// Page icons live at img[11 + page]; releasing them lets the preload below fill the ones
		// near the current page again.
		for (int i = 0;i < m_iPageValue[1] + 1;i++) {
			if (img[i + 11].isCreated()) {
				img[i + 11].release();
			}
		}

		m_iPrice = 0;

		// Cleared so a later call takes the full reset path unless it is set again first.
		m_bPageFlag[0] = false;
		m_bCorrection = false;
		m_bTCFlag = false;
		m_bTFFlag = false;
		checkSale();

		// Any marker still at 1 becomes 2; other values are kept.
		for (int i = 0;i < arraySize(m_iTCViewSave);i++){
			if(m_iTCViewSave[i] == 1){
				m_iTCViewSave[i] = 2;
			}
		}

		// The Kerihime jump applies to this call only.
		m_bKerihimePowerUpFlag = false;

		backLoad = m_iPowerUpSelect[2];
		backLoadFlag = false;
		backLoadThread = false;
		backLoadStop = false;
		m_iStoragePowerWaitTime = 0;
		powerUpCount = 0;
		powerUpImageini = 0;

		// Preload the texts and icons around the current selection.
		if (!backLoadThread) {
			backLoadThread = true;
			backLoad = m_iPowerUpSelect[2];
			if (AppAccessor.getApp().m_iTitleSelect == 7 && !AppAccessor.getApp().backLoadStop) {
				int i = 0;
				if(AppAccessor.getApp().m_iPowerUpSelect[3] == 1){
					if (i >= AppAccessor.getApp().backLoad - 5 && i <= AppAccessor.getApp().backLoad + 5) {
						if (!AppAccessor.getApp().text[i].isCreated()) {
							AppAccessor.getApp().text[i].setTextToMemory(AppAccessor.getApp().m_sGod_Explanation[0], "FONT_SYSTEM_BOLD", 30, 1);
						}
					}
					// Unit names start at slot 1 here, matching the extra leading entry reserved
					// for category 1.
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
				if(AppAccessor.getApp().m_iPowerUpSelect[3] == 0){
					for (int j = i;j < i + arraySize(AppAccessor.getApp().m_sCat_Explanation);j++) {
						if (!AppAccessor.getApp().text[j].isCreated()) {
							if (j >= AppAccessor.getApp().backLoad - 5 && j <= AppAccessor.getApp().backLoad + 5) {
								AppAccessor.getApp().text[j].setTextToMemory(AppAccessor.getApp().m_sCat_Explanation[j - i][0], "FONT_SYSTEM_BOLD", 30, 1);
							}
						}
					}
				}
				// Icon per page: before m_iBreakUp[1] the udi000_g pair, and unit pages by unit
				// number with suffix f, c or s from the class-change value. Later pages use their
				// offset past the units, with an _s_ or _sg_ variant plus the localized language
				// suffix.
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
								// Entry 0 uses the _s_ variant while level + 1 is below
								// m_iMaxLvSave, or is at least 11 and below m_iAbilityData[0][2];
								// otherwise it uses _sg_.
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
								// Entry 1 reads level index 2 and uses a fixed limit of 10 instead
								// of m_iMaxLvSave.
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
								// From entry 2 on, the level index is the offset plus one and the
								// test is inverted: _sg_ when level + 1 has reached m_iMaxLvSave
								// and is either below 11 or at the m_iAbilityData cap. Example:
								// m_iMaxLvSave 10 and level 9 give 10, which picks _sg_.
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
			if (m_iUnitNumber[i] != -1) {
				if (m_iUnitBuy[m_iUnitNumber[i]][13] != iPowerUp1) {
					iPowerUp1 = m_iUnitBuy[m_iUnitNumber[i]][13];
					iPowerUp2++;
					pageJump[iPowerUp2] = i;
				}
			}
		}

		unitCategory = -1;
		// In the all-categories view m_iBreakUp[1] is 0, so position [2] indexes m_iUnitNumber
		// directly. The page name then follows the current unit's category with the same mapping
		// as above.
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

}
