package com.drateno.battlecats;

import com.drateno.library.ad.aAd;
import com.drateno.library.basic.aString;
import com.drateno.library.basic.aUtilityBase;

public class MyApplication_UnitAdoption extends MyApplication_PowerUp{

	void UnitAdoptioninit(){

		m_iWarningTime = 0;

		for(int i = 0;i < arraySize(m_bSndPushFlag);i++) m_bSndPushFlag[i] = false;
		m_bSndPushFlag[0] = true;

		//クラスチェンジ保存
		for(int i = 0;i < 10;i++){
			// Team slot values are unit index plus 2. Any value of 1 or less means no unit, so
			// class change 0 is used.
			if(m_iFriendSelectSave[friendSelectTypeSave][i]-2 <= -1){
				m_iClassChange[i] = 0;
			}else{
				m_iClassChange[i] = m_iClassChangeSave[m_iFriendSelectSave[friendSelectTypeSave][i]-2];
			}
		}

		aAd.getInstance().hide();

		// -1000 places every button far off screen until its real position is set below.
		for(int i = 0;i < arraySize(m_iPushButton);i++){
			for(int j = 0;j < arraySize(m_iPushButton[i]);j++){
				m_iPushButton[i][j] = -1000;
			}
		}

		for(int i = 0;i < arraySize(m_iSelectIcon);i++){
			for(int j = 0;j < arraySize(m_iSelectIcon[i]);j++){
				if(j == 0){
					m_iSelectIcon[i][j] = 229;
				}else if(j == 1){
					m_iSelectIcon[i][j] = 184;
				}
			}
		}

		m_iSelectIcon[0][0] = 328;
		m_iSelectIcon[0][1] = 263;


		for(int i = 0;i < arraySize(m_iSpeed);i++) m_iSpeed[i] = 0;

		for(int i = 0;i < arraySize(m_iX);i++) m_iX[i] = 0;

		for(int i = 0;i < arraySize(m_iY);i++) m_iY[i] = 0;

		for(int i = 0;i < arraySize(m_iUnitNumber);i++) m_iUnitNumber[i] = -1;
		for(int i = 0;i < arraySize(m_iBAC);i++) m_iBAC[i] = 0;
		for(int i = 0;i < arraySize(m_iIBAC);i++) m_iIBAC[i] = 0;
		for(int i = 0;i < arraySize(m_iGBAC);i++) m_iGBAC[i] = 0;
		for(int i = 0;i < arraySize(m_iOBAC);i++) m_iOBAC[i] = 0;
		for(int i = 0;i < arraySize(m_iUBAC);i++) m_iUBAC[i] = 0;
		for(int i = 0;i < arraySize(m_iPBAC);i++) m_iPBAC[i] = 0;

		for(int i = 0;i < arraySize(m_iTBAC);i++) m_iTBAC[i] = 0;
		for(int i = 0;i < arraySize(doubleTouch);i++) doubleTouch[i] = 0;
		for(int i = 0;i < arraySize(doubleTouchTime);i++) doubleTouchTime[i] = 0;

		m_iPageNewFlagSave[0] = 1;

		// m_bPageFlag[0] false means a fresh entry, which resets menus, counters and selection. It
		// is cleared near the end, so the next call is fresh unless something sets it again.
		if(!m_bPageFlag[0]){
			//フラグリセット
			for(int i = 0;i < arraySize(m_iMenuNameX);i++) m_iMenuNameX[i] = 0;
			m_iMenuNameX[1] = 297;
			m_iCatFlag[0] = 0;
			for(int i = 0;i < arraySize(m_iCount);i++) m_iCount[i] = 0;

			// Starts the cat animation on its last frame, except when returning from the item
			// shop.
			if(m_iItemShopFlag == 0){
				m_iCount[0] = arraySize(m_iCatAnimation1)-1;
			}

			for(int i = 0;i < arraySize(m_bFlag);i++) m_bFlag[i] = false;
			m_bFlag[0] = true;
			//選択位置リセット
			for(int i = 0;i < arraySize(m_iUnitAdoptionSelect);i++) m_iUnitAdoptionSelect[i] = 0;
		}else{
			// On a double touch, switch to the category of the touched team unit. The exception is
			// when page 10 is already selected and the stage-course value is at least 48, in which
			// case page 10 is kept.
			if(doubleTouchFlag == true){
				m_bPageFlag[1] = true;
				if(m_iStageCourseSave[1] >= 48 && m_iUnitAdoptionSelect[3] == 10){
					m_iUnitAdoptionSelect[3] = 10;
				}else{
					m_iUnitAdoptionSelect[3] = m_iUnitBuy[m_iFriendSelectSave[friendSelectTypeSave][doubleTouchValue]-2][13];
				}
				m_bFlag[11] = false;
				m_iUnitAdoptionSelect[5] = 0;
			}else{
				m_bPageFlag[1] = true;
				if(m_iUnitAdoptionSelect[2]+m_iUnitAdoptionSelect[5] <= -1){
					// The position is [2]+[5]. Negative positions are page tiles to the left of
					// the units: -1 maps to m_iPageNumber[0], -2 to m_iPageNumber[1]. Positions
					// past the last unit index m_iPageValue[1], still holding the previous call's
					// value, map from m_iPageNumber[0] upward.
					m_iUnitAdoptionSelect[3] = m_iPageNumber[-(m_iUnitAdoptionSelect[2]+m_iUnitAdoptionSelect[5])-1];
				}else
				if((m_iUnitAdoptionSelect[2]+m_iUnitAdoptionSelect[5])-(m_iPageValue[1]+1) >= 0){
					m_iUnitAdoptionSelect[3] = m_iPageNumber[(m_iUnitAdoptionSelect[2]+m_iUnitAdoptionSelect[5])-m_iPageValue[1]-1];
				}else{
					m_iUnitAdoptionSelect[3] = 0;
				}

				m_bFlag[11] = false;
				//選択位置リセット
				m_iUnitAdoptionSelect[5] = 0;
			}
		}

		//flag생성
		for(int i = 0;i < arraySize(m_iUnitBuyNumber);i++) m_iUnitBuyNumber[i] = 0;

		for(int i = 0;i < arraySize(m_iUnitBuyNumber);i++){
			if(m_iFriendBuySave[i] == 0 && m_iStageCourseSave[m_iUnitBuy[i][15]] < m_iUnitBuy[i][0]){
				//do nothing
			}else
			//구입처리
			if(m_iFriendBuySave[i] != 0){
				m_iUnitBuyNumber[i] = m_iUnitBuy[i][13];
			}
		}
		// Sorts ascending so that equal categories sit together. The loop below can then count
		// distinct categories by tracking a running maximum.
		for(int i = 0;i < arraySize(m_iUnitBuyNumber);i++){
			for(int j = arraySize(m_iUnitBuyNumber)-1;j > i;j--){
				if(m_iUnitBuyNumber[j] < m_iUnitBuyNumber[j-1]){
					int temp = m_iUnitBuyNumber[j];
					m_iUnitBuyNumber[j] = m_iUnitBuyNumber[j-1];
					m_iUnitBuyNumber[j-1] = temp;
				}
			}
		}

		//개발
		if(m_iUnitAdoptionSelect[3] == 10){
			//정렬
			for(int i = 0;i < arraySize(m_iUnitNumber)-1;i++){
				for(int j = arraySize(m_iUnitNumber)-1;j > i;j--){
					if(m_iUnitNumber[j] != -1 && m_iUnitNumber[j-1] != -1){
						if(m_iUnitBuy[m_iUnitNumber[j]][13] < m_iUnitBuy[m_iUnitNumber[j-1]][13]){
							int temp = m_iUnitNumber[j];
							m_iUnitNumber[j] = m_iUnitNumber[j-1];
							m_iUnitNumber[j-1] = temp;
						}
					}
				}
			}
		}

		//m_iPageNumber set
		int sorting = -1;
		int setLayer = 0;
		int setLayer2 = 0;
		for(int i = 0;i < arraySize(m_iUnitBuyNumber);i++){
			if(m_iUnitBuyNumber[i] > sorting){
				sorting = m_iUnitBuyNumber[i];
				if(m_iUnitAdoptionSelect[3] != m_iUnitBuyNumber[i]){
					if(m_iItemShopFlag == 0){
						m_iPageNumber[setLayer2] = m_iUnitBuyNumber[i];
					}
					setLayer2++;
				}
				setLayer++;

			}
		}
		//개발
		if(m_iStageCourseSave[1] >= 48){
			m_iPageNumber[setLayer2] = 10;
			setLayer++;
		}

		// Any selected category of 1 or more forces exactly two page tiles.
		if(m_iUnitAdoptionSelect[3] >= 1){
			setLayer = 2;
		}

		m_iPageValue[0] = setLayer;			//페이지수 설정
		m_iPageValue[2] = setLayer-1;

		m_iIntervalX = 200;

		// Team images are released first so that the isCreated checks in the image-load loop
		// reload all ten slots.
		for(int i = 0;i < 10;i++){
			if(imgSU[i].isCreated()) imgSU[i].release();
		}

		ImagesRelease();

		// The strip starts scrolled left by one 200-pixel interval per page tile. Example: 3 pages
		// gives -600.
		m_iX[0] = -(m_iIntervalX*m_iPageValue[0]);

		m_iUnitAdoptionSelect[0] = m_iPageValue[0];		//선택된 위치

		m_iUnitAdoptionSelect[2] = 0;
		// Example: 3 pages gives m_iX[0] -600, so this is 20000 + (-600/200) = 19997.
		m_iUnitAdoptionSelect[1] = ((m_iIntervalX*100)+m_iX[0]/m_iIntervalX);

		// After returning from the item shop, the saved selection array is restored. The scroll X
		// is taken from the entry just after it, at index arraySize(m_iUnitAdoptionSelect).
		if(m_iItemShopFlag >= 1){
			int rLayer = 0;
			for(int i = 0;i < arraySize(m_iUnitAdoptionSelect);i++){
				m_iUnitAdoptionSelect[i] = m_iItemShopTmpValue[i];
				rLayer = i;
			}
			m_iX[0] = m_iItemShopTmpValue[rLayer+1];
		}

		for(int i = 0;i < arraySize(m_iTextCount);i++) m_iTextCount[i] = 0;
		for(int i = 0;i < arraySize(text);i++) if(text[i].isCreated()) text[i].release();

		// Lists the units shown on this page. A unit is listed only if its buy flag is nonzero, it
		// is not deleted (isUnitDelete takes the index plus one), and its category (column 13)
		// matches the selected page, or any category when page 10 is selected. Each unit goes into
		// the first -1 slot, so filled entries stay packed at the front in index order.
		for(int i = 0;i < 140;i++){
			if(MyApplication.isUnitDelete(i+1)){
				continue;
			}

			if(
				(m_iUnitBuy[i][13] == m_iUnitAdoptionSelect[3] ||
				m_iUnitAdoptionSelect[3] == 10)
				&&
				(m_iFriendBuySave[i] != 0 || m_iStageCourseSave[m_iUnitBuy[i][15]] >= m_iUnitBuy[i][0])
				&&
				m_iFriendBuySave[i] != 0){

				for(int j = 0;j < arraySize(m_iUnitNumber);j++){
					if(m_iUnitNumber[j] == -1){
						m_iUnitNumber[j] = i;
						break;
					}
				}
			}
		}

		//영웅 정렬
		for(int i = 0;i < arraySize(m_iUnitNumber)-1;i++){
			for(int j = arraySize(m_iUnitNumber)-1;j > i;j--){
				if(m_iUnitNumber[j] != -1 && m_iUnitNumber[j-1] != -1){
					if(m_iUnitBuy[m_iUnitNumber[j]][14] < m_iUnitBuy[m_iUnitNumber[j-1]][14]){
						int temp = m_iUnitNumber[j];
						m_iUnitNumber[j] = m_iUnitNumber[j-1];
						m_iUnitNumber[j-1] = temp;
					}
				}
			}
		}

		//개발
		if(m_iUnitAdoptionSelect[3] == 10){
			//정렬
			for(int i = 0;i < arraySize(m_iUnitNumber)-1;i++){
				for(int j = arraySize(m_iUnitNumber)-1;j > i;j--){
					if(m_iUnitNumber[j] != -1 && m_iUnitNumber[j-1] != -1){
						if(m_iUnitBuy[m_iUnitNumber[j]][13] < m_iUnitBuy[m_iUnitNumber[j-1]][13]){
							int temp = m_iUnitNumber[j];
							m_iUnitNumber[j] = m_iUnitNumber[j-1];
							m_iUnitNumber[j-1] = temp;
						}
					}
				}
			}
		}

		// Puts the selection on the double-touched team unit: page count plus its list index, with
		// the scroll X matched to it.
		if(doubleTouchFlag == true){
			for(int i = 0;i < 140;i++){
				if(MyApplication.isUnitDelete(i+1)){
					continue;
				}
				if(m_iUnitNumber[i] == m_iFriendSelectSave[friendSelectTypeSave][doubleTouchValue]-2){
					m_iUnitAdoptionSelect[0] = m_iPageValue[0]+i;
				}
			}
			m_iX[0] = -(m_iIntervalX*m_iUnitAdoptionSelect[0]);
		}

		int setCount = 0;

		for(int i = 0;i < arraySize(m_iUnitNumber);i++){
			if(m_iUnitNumber[i] != -1){

				//-5~+5까지만 먼저 text data수신
				if(AppAccessor.getApp().m_iUnitAdoptionSelect[2] <= setCount+5 && AppAccessor.getApp().m_iUnitAdoptionSelect[2] >= setCount-5){
					if(m_iClassChangeSave[m_iUnitNumber[i]] == 0){
						text[setCount].setText(m_sUnit_Explanation[m_iUnitNumber[i]][0][0], "FONT_SYSTEM_BOLD", 30, 1);
					}else
					if(m_iClassChangeSave[m_iUnitNumber[i]] == 1){
						text[setCount].setText(m_sUnit_Explanation[m_iUnitNumber[i]][1][0], "FONT_SYSTEM_BOLD", 30, 1);
					}else
					if(m_iClassChangeSave[m_iUnitNumber[i]] == 2){
						text[setCount].setText(m_sUnit_Explanation[m_iUnitNumber[i]][2][0], "FONT_SYSTEM_BOLD", 30, 1);
					}
				}
				// After the loop, m_iTextCount[0] is the unit count and m_iPageValue[1] is the
				// last unit index. With no units, both keep their earlier values.
				m_iTextCount[0] = setCount+1;
				m_iPageValue[1] = setCount;

				setCount++;
			}
		}

		m_iTextCount[2] = m_iTextCount[1] = m_iTextCount[0];

		//선택된 영웅위치셋
		m_iUnitAdoptionSelect[2] = m_iUnitAdoptionSelect[0]-m_iPageValue[0];

		// Text slot layout: unit names take [0, n), warning lines start at m_iTextCount[2], three
		// explanation lines start at m_iTextCount[3], and the page title is at m_iTextCount[4].
		for(int i = m_iTextCount[2];i < arraySize(m_sWarning1)+m_iTextCount[2];i++){
			text[i].setText(m_sWarning1[i-m_iTextCount[2]], "FONT_SYSTEM_BOLD", 30, 1);
			m_iTextCount[3] = i+1;
		}

		for(int i = m_iTextCount[3];i < m_iTextCount[3]+3;i++){
			if(m_iUnitAdoptionSelect[2] >= 0 && m_iUnitAdoptionSelect[2] <= m_iPageValue[1]){
				if(m_iClassChangeSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]] == 0){
					if(!text[i].isCreated()) text[i].setText(m_sUnit_Explanation[m_iUnitNumber[m_iUnitAdoptionSelect[2]]][0][i-m_iTextCount[3]+1], "FONT_SYSTEM_BOLD", 30, 1);
				}else
				if(m_iClassChangeSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]] == 1){
					if(!text[i].isCreated()) text[i].setText(m_sUnit_Explanation[m_iUnitNumber[m_iUnitAdoptionSelect[2]]][1][i-m_iTextCount[3]+1], "FONT_SYSTEM_BOLD", 30, 1);
				}else
				if(m_iClassChangeSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]] == 2){
					if(!text[i].isCreated()) text[i].setText(m_sUnit_Explanation[m_iUnitNumber[m_iUnitAdoptionSelect[2]]][2][i-m_iTextCount[3]+1], "FONT_SYSTEM_BOLD", 30, 1);
				}
			}else{
				if(m_iUnitAdoptionSelect[3] == 0){
					for(i = m_iTextCount[3];i < m_iTextCount[3]+3;i++){
						text[i].setText(m_sCategory_Explanation[0][i-m_iTextCount[3]], "FONT_SYSTEM_BOLD", 30, 1);
					}
				}else{
					for(i = m_iTextCount[3];i < m_iTextCount[3]+3;i++){
						text[i].setText(m_sCategory_Explanation[1][i-m_iTextCount[3]], "FONT_SYSTEM_BOLD", 30, 1);
					}
				}
			}
			m_iTextCount[4] = i+1;
		}

		// Page title index by category: 0→0, 1→5, 2→9, 3→10, 4→11, 10→0. Any other category gets
		// an empty string.
		if(!text[m_iTextCount[4]].isCreated()){
			if(m_iUnitAdoptionSelect[3] == 0){
				text[m_iTextCount[4]].setText(m_sPageName[0], "FONT_SYSTEM_BOLD", 30, 1);
			}else
			if(m_iUnitAdoptionSelect[3] == 1){
				text[m_iTextCount[4]].setText(m_sPageName[5], "FONT_SYSTEM_BOLD", 30, 1);
			}else
			if(m_iUnitAdoptionSelect[3] == 2){
				text[m_iTextCount[4]].setText(m_sPageName[9], "FONT_SYSTEM_BOLD", 30, 1);
			}else
			if(m_iUnitAdoptionSelect[3] == 3){
				text[m_iTextCount[4]].setText(m_sPageName[10], "FONT_SYSTEM_BOLD", 30, 1);
			}else
			if(m_iUnitAdoptionSelect[3] == 4){
				text[m_iTextCount[4]].setText(m_sPageName[11], "FONT_SYSTEM_BOLD", 30, 1);
			}else
			if(m_iUnitAdoptionSelect[3] == 10){
				text[m_iTextCount[4]].setText(m_sPageName[0], "FONT_SYSTEM_BOLD", 30, 1);
			}else{
				text[m_iTextCount[4]].setText("", "FONT_SYSTEM_BOLD", 30, 1);
			}
		}

		//イメージロード
		for(int i = 0;i < 10;i++){
			if(!imgSU[i].isCreated()){
				//-1이면 비어있는 빈까드를 삽입
				if(m_iFriendSelectSave[friendSelectTypeSave][i] == -1){
					imgSU[i].load(aUtilityBase.localize(aString.format("uni.png")), aUtilityBase.localize(aString.format("uni.imgcut")));
				}else
				if(m_iClassChange[i] == 0){
					imgSU[i].load(aUtilityBase.localize(aString.format("uni%03d_f%02d.png", m_iFriendSelectSave[friendSelectTypeSave][i]-2, 0)), aUtilityBase.localize(aString.format("uni%03d_f%02d.imgcut", m_iFriendSelectSave[friendSelectTypeSave][i]-2, 0)));
				}else
				if(m_iClassChange[i] == 1){
					imgSU[i].load(aUtilityBase.localize(aString.format("uni%03d_c%02d.png", m_iFriendSelectSave[friendSelectTypeSave][i]-2, 0)), aUtilityBase.localize(aString.format("uni%03d_c%02d.imgcut", m_iFriendSelectSave[friendSelectTypeSave][i]-2, 0)));
				}else
				if(m_iClassChange[i] == 2){
					imgSU[i].load(aUtilityBase.localize(aString.format("uni%03d_s%02d.png", m_iFriendSelectSave[friendSelectTypeSave][i]-2, 0)), aUtilityBase.localize(aString.format("uni%03d_s%02d.imgcut", m_iFriendSelectSave[friendSelectTypeSave][i]-2, 0)));
				}
			}
		}

		if(img[6].isCreated()) img[6].release();
		if(!img[6].isCreated()) img[6].load(aUtilityBase.localize(aString.format("img%03d.png", 21)), aUtilityBase.localize(aString.format("img%03d.imgcut", 21)));

		if(img[7].isCreated()) img[7].release();
		if(!img[7].isCreated()) img[7].load(aUtilityBase.localize(aString.format("img%03d.png", 29)), aUtilityBase.localize(aString.format("img%03d.imgcut", 29)));

		if(m_iUnitAdoptionSelect[3] == 0){
			if(img[8].isCreated()) img[8].release();
			if(!img[8].isCreated()) img[8].load(aUtilityBase.localize(aString.format("img%03d.png", 23)), aUtilityBase.localize(aString.format("img%03d.imgcut", 23)));
		}else
		if(m_iUnitAdoptionSelect[3] >= 1){
			if(img[8].isCreated()) img[8].release();
			if(!img[8].isCreated()) img[8].load(aUtilityBase.localize(aString.format("img%03d.png", 27)), aUtilityBase.localize(aString.format("img%03d.imgcut", 27)));
		}

		if(img[9].isCreated()) img[9].release();
		if(!img[9].isCreated()) img[9].load(aUtilityBase.localize(aString.format("img%03d.png", 28)), aUtilityBase.localize(aString.format("img%03d.imgcut", 28)));

		if(img[10].isCreated()) img[10].release();
		if(!img[10].isCreated()) img[10].load(aUtilityBase.localize(aString.format("img%03d.png", 25)), aUtilityBase.localize(aString.format("img%03d.imgcut", 25)));

		if(imgLock.isCreated()) imgLock.release();
		if(!imgLock.isCreated()) imgLock.load(aUtilityBase.localize("unit_lock.png"), aUtilityBase.localize(aString.format("unit_lock.imgcut")));

		if(imgLockable.isCreated()) imgLockable.release();
		if(!imgLockable.isCreated()) imgLockable.load(aUtilityBase.localize("unit_lockable.png"), aUtilityBase.localize("unit_lockable.imgcut"));

		// Every listed card image at img[11+i] is released, and only those within 5 positions of
		// the selection are reloaded.
		for(int i = 0;i < m_iPageValue[1]+1;i++){
			if(img[i+11].isCreated()) img[i+11].release();
			if(i >= AppAccessor.getApp().m_iUnitAdoptionSelect[2]-5 && i <= AppAccessor.getApp().m_iUnitAdoptionSelect[2]+5){
				//イメージロード
				if(!img[i+11].isCreated()){
					if(m_iClassChangeSave[m_iUnitNumber[i]] == 0){
						img[i+11].load(aUtilityBase.localize(aString.format("udi%03d_f.png", m_iUnitNumber[i])), aUtilityBase.localize(aString.format("udi%03d_f.imgcut", m_iUnitNumber[i])));
					}else
					if(m_iClassChangeSave[m_iUnitNumber[i]] == 1){
						img[i+11].load(aUtilityBase.localize(aString.format("udi%03d_c.png", m_iUnitNumber[i])), aUtilityBase.localize(aString.format("udi%03d_c.imgcut", m_iUnitNumber[i])));
					}else
					if(m_iClassChangeSave[m_iUnitNumber[i]] == 2){
						img[i+11].load(aUtilityBase.localize(aString.format("udi%03d_s.png", m_iUnitNumber[i])), aUtilityBase.localize(aString.format("udi%03d_s.imgcut", m_iUnitNumber[i])));
					}
				}
			}
		}

		m_iUnitAdoptionMoveSelect = 0;
		m_iUnitAdoptionMoveAlpha = 0;

		for(int i = 0;i < arraySize(m_iUnitAdoptionMove);i++){
			for(int j = 0;j < arraySize(m_iUnitAdoptionMove[i]);j++){
				m_iUnitAdoptionMove[i][j] = 0;
			}
		}

		m_iUnitAdoptionMoveAlpha = 0;

		m_iImagePushX = 0;
		m_iImagePushY = 0;
		m_bChangeFlag = false;
		for(int i = 0;i < arraySize(m_iChange);i++) m_iChange[i] = 0;
		for(int i = 0;i < arraySize(m_iChangeWaitTime);i++) m_iChangeWaitTime[i] = 0;

		//포지션 초기화
		for(int i = 0;i < 2;i++){
			for(int j = 0;j < 5;j++){
				//座標セット
				m_iUnitAdoptionUnit[i*5+j][0] = (m_iRetina4inchX/2)+176+j*146;
				m_iUnitAdoptionUnit[i*5+j][1] = i*48*179/100+i*10+90;
			}
		}

		//ボタンセット
		for(int i = 0;i < arraySize(m_iUnitAdoptionUnit);i++){
			m_iPushButton[i][0] = m_iUnitAdoptionUnit[i][0];
			m_iPushButton[i][1] = m_iUnitAdoptionUnit[i][1]-2;
			m_iPushButton[i][2] = 110;
			m_iPushButton[i][3] = 89;
		}
		m_iPushButton[10][0] = 4;
		m_iPushButton[10][1] = 541;
		m_iPushButton[10][2] = 95;
		m_iPushButton[10][3] = 95;

		m_iPushButton[11][0] = m_iRetina4inchX+652;
		m_iPushButton[11][1] = 280;
		m_iPushButton[11][2] = 304;
		m_iPushButton[11][3] = 88;

		m_iPushButton[12][0] = getWidth()/2-164+285-10;
		m_iPushButton[12][1] = 506;
		m_iPushButton[12][2] = 89;
		m_iPushButton[12][3] = 89;

		m_iPushButton[13][0] = m_iRetina4inchX+344;
		m_iPushButton[13][1] = 548+12;
		m_iPushButton[13][2] = 232+15;
		m_iPushButton[13][3] = 88;

		m_iPushButton[14][0] = m_iRetina4inchX+680;
		m_iPushButton[14][1] = 552;
		m_iPushButton[14][2] = 88;
		m_iPushButton[14][3] = 88;

		m_iPushButton[15][0] = m_iRetina4inchX+626;
		m_iPushButton[15][1] = 0;
		m_iPushButton[15][2] = 88;
		m_iPushButton[15][3] = 88;

		//좌
		m_iPushButton[17][0] = m_iRetina4inchX/4+3;
		m_iPushButton[17][1] = 134;
		m_iPushButton[17][2] = 62;
		m_iPushButton[17][3] = 97;

		//우
		m_iPushButton[18][0] = m_iRetina4inchX+885-m_iRetina4inchX/4-8;
		m_iPushButton[18][1] = 134;
		m_iPushButton[18][2] = 62;
		m_iPushButton[18][3] = 88;

		//유닛설명
		m_bUnitExplanationFlag = false;
		m_iUnitExplanationTime = 0;

		//특수 플래그
		m_bPageFlag[0] = false;
		doubleTouchFlag = false;
		doubleTouchValue = 0;

		m_bCorrection = false;

		m_bTCFlag = false;
		m_bTFFlag = false;

		// Any view state of 1 is advanced to 2. Other values are left as they are.
		for(int i = 0;i < arraySize(m_iTCViewSave);i++){
			if(m_iTCViewSave[i] == 1) m_iTCViewSave[i] = 2;
		}

		backLoad = m_iUnitAdoptionSelect[2];
		backLoadFlag = false;
		backLoadThread = false;
		backLoadStop = false;

		//선택 위치 주변(-5~+5)의 text와 image를 메모리에 미리 읽어둔다
		if(!backLoadThread){
			backLoadThread = true;
			backLoad = m_iUnitAdoptionSelect[2];
			if(AppAccessor.getApp().m_iTitleSelect == 3){
				int countTxt = 0;
				for(int i = 0;i < 140;i++){
					if(MyApplication.isUnitDelete(AppAccessor.getApp().m_iUnitNumber[i]+1)){
						continue;
					}

					if(AppAccessor.getApp().m_iUnitNumber[i] != -1){

						if(countTxt >= AppAccessor.getApp().backLoad-5 && countTxt <= AppAccessor.getApp().backLoad+5){
							if(!AppAccessor.getApp().text[countTxt].isCreated()){
								if(AppAccessor.getApp().m_iClassChangeSave[AppAccessor.getApp().m_iUnitNumber[i]] == 0){
									AppAccessor.getApp().text[countTxt].setTextToMemory(AppAccessor.getApp().m_sUnit_Explanation[AppAccessor.getApp().m_iUnitNumber[i]][0][0], "FONT_SYSTEM_BOLD", 30, 1);
								}else
								if(AppAccessor.getApp().m_iClassChangeSave[AppAccessor.getApp().m_iUnitNumber[i]] == 1){
									AppAccessor.getApp().text[countTxt].setTextToMemory(AppAccessor.getApp().m_sUnit_Explanation[AppAccessor.getApp().m_iUnitNumber[i]][1][0], "FONT_SYSTEM_BOLD", 30, 1);
								}else
								if(AppAccessor.getApp().m_iClassChangeSave[AppAccessor.getApp().m_iUnitNumber[i]] == 2){
									AppAccessor.getApp().text[countTxt].setTextToMemory(AppAccessor.getApp().m_sUnit_Explanation[AppAccessor.getApp().m_iUnitNumber[i]][2][0], "FONT_SYSTEM_BOLD", 30, 1);
								}
							}
						}

						countTxt++;
					}
				}

				for(int i = 0;i < AppAccessor.getApp().m_iPageValue[1]+1;i++){

					if(MyApplication.isUnitDelete(AppAccessor.getApp().m_iUnitNumber[i]+1)){
						continue;
					}

					if(i >= AppAccessor.getApp().backLoad-5 && i <= AppAccessor.getApp().backLoad+5){
						//イメージロード
						if(!AppAccessor.getApp().img[i+11].isCreated()){
							if(AppAccessor.getApp().m_iClassChangeSave[AppAccessor.getApp().m_iUnitNumber[i]] == 0){
								AppAccessor.getApp().img[i+11].loadToMemory(aUtilityBase.localize(aString.format("udi%03d_f.png", AppAccessor.getApp().m_iUnitNumber[i])), aUtilityBase.localize(aString.format("udi%03d_f.imgcut", AppAccessor.getApp().m_iUnitNumber[i])));
							}else
							if(AppAccessor.getApp().m_iClassChangeSave[AppAccessor.getApp().m_iUnitNumber[i]] == 1){
								AppAccessor.getApp().img[i+11].loadToMemory(aUtilityBase.localize(aString.format("udi%03d_c.png", AppAccessor.getApp().m_iUnitNumber[i])), aUtilityBase.localize(aString.format("udi%03d_c.imgcut", AppAccessor.getApp().m_iUnitNumber[i])));
							}else
							if(AppAccessor.getApp().m_iClassChangeSave[AppAccessor.getApp().m_iUnitNumber[i]] == 2){
								AppAccessor.getApp().img[i+11].loadToMemory(aUtilityBase.localize(aString.format("udi%03d_s.png", AppAccessor.getApp().m_iUnitNumber[i])), aUtilityBase.localize(aString.format("udi%03d_s.imgcut", AppAccessor.getApp().m_iUnitNumber[i])));
							}
						}
					}
				}

				AppAccessor.getApp().backLoadFlag = true;
				AppAccessor.getApp().backLoadThread = false;
			}
		}

		for(int i = 0;i < arraySize(pageJump);i++) pageJump[i] = 0;

		//pageJumpセット
		int checkUnitCnt = 0;
		int pageCnt = 0;
		for(int i = 0;i < arraySize(m_iUnitNumber);i++){
			if(m_iUnitNumber[i] == -1){
				continue;
			}
			if(m_iUnitBuy[m_iUnitNumber[i]][13] != checkUnitCnt){
				checkUnitCnt = m_iUnitBuy[m_iUnitNumber[i]][13];
				pageCnt++;
				pageJump[pageCnt] = i;
			}
		}

		//開発のみ
		unitCategory = -1;
		// On page 10 the title follows the category of the selected unit instead.
		if(m_iUnitAdoptionSelect[3] == 10 && m_iUnitAdoptionSelect[2] >= 0 && m_iUnitAdoptionSelect[2] <= m_iPageValue[1]){
			unitCategory = m_iUnitBuy[m_iUnitNumber[m_iUnitAdoptionSelect[2]]][13];
			if(unitCategory == 0){
				text[m_iTextCount[4]].setText(m_sPageName[0], "FONT_SYSTEM_BOLD", 30, 1);
			}else
			if(unitCategory == 1){
				text[m_iTextCount[4]].setText(m_sPageName[5], "FONT_SYSTEM_BOLD", 30, 1);
			}else
			if(unitCategory == 2){
				text[m_iTextCount[4]].setText(m_sPageName[9], "FONT_SYSTEM_BOLD", 30, 1);
			}else
			if(unitCategory == 3){
				text[m_iTextCount[4]].setText(m_sPageName[10], "FONT_SYSTEM_BOLD", 30, 1);
			}else
			if(unitCategory == 4){
				text[m_iTextCount[4]].setText(m_sPageName[11], "FONT_SYSTEM_BOLD", 30, 1);
			}
			else{
				text[m_iTextCount[4]].setText("", "FONT_SYSTEM_BOLD", 30, 1);
			}
		}

		// These flags are only ever set here, never cleared.
		if(m_iStageCourseSave[2] >= 48){
			organizationPlusSave[0] = true;
			organizationPlusSave[1] = true;
		}
	}

}
