/*
 * Runs a screen that scrolls a horizontal strip of owned units, grouped by category, and lets the
 * player build a ten-slot lineup by dragging units in, reordering slots and dropping units out.
 * UnitAdoptioninit resets the shared state. It also builds the unit list (m_iUnitNumber) and the
 * surrounding category cards (m_iPageValue, m_iPageNumber, pageJump), then loads text and images.
 * UnitAdoptionUpdate is called repeatedly: it applies scroll inertia and snapping, handles taps,
 * long presses, double taps and drags, runs button animations, and starts transitions such as the
 * door close, a page flip or class changes. UnitAdoptionDraw renders everything from that same
 * inherited state, chiefly m_iX[0], m_iUnitAdoptionSelect, m_iSelectIcon and
 * m_iFriendSelectSave[friendSelectTypeSave]. Init must run first, because update and draw index
 * those arrays without bounds checks.
 */
package com.drateno.battlecats;

import com.drateno.library.ad.aAd;
import com.drateno.library.basic.aString;
import com.drateno.library.basic.aUtilityBase;
import com.drateno.library.basic.aSound;
import com.drateno.library.basic.aGraphics;
import com.drateno.library.basic.aMath;

/**
 * Declares no fields of its own; every array, flag and counter used below is inherited. The three
 * methods therefore communicate only through that inherited state, and a value written in one is
 * read by the others on later calls.
 */
public class MyApplication_UnitAdoption extends MyApplication_PowerUp{

	/**
	 * Prepares the screen for a fresh entry, or for a re-entry after a page flip, when
	 * m_bPageFlag[0] is still true from UnitAdoptionUpdate. It derives the current category, the
	 * list of units and the side cards, the scroll offset and the selected index, the text and
	 * image slots, the slot and button rectangles, and then a first prefetch batch. Call it again
	 * whenever the category changes; update never rebuilds m_iUnitNumber itself.
	 */
	void UnitAdoptioninit(){

		// The snap sound in update fires only while m_bSndPushFlag[0] is false; starting it as
		// true keeps an already aligned strip silent on the first call.
		m_iWarningTime = 0;

		for(int i = 0;i < arraySize(m_bSndPushFlag);i++) m_bSndPushFlag[i] = false;
		m_bSndPushFlag[0] = true;

		//クラスチェンジ保存
		for(int i = 0;i < 10;i++){
			// A lineup slot holds -1 when empty and otherwise a unit id plus 2, so v-2 <= -1 marks
			// a slot with no unit, which gets class 0. Any other value indexes m_iClassChangeSave
			// at v-2. The same decoding appears in update and draw.
			if(m_iFriendSelectSave[friendSelectTypeSave][i]-2 <= -1){
				m_iClassChange[i] = 0;
			}else{
				m_iClassChange[i] = m_iClassChangeSave[m_iFriendSelectSave[friendSelectTypeSave][i]-2];
			}
		}

		aAd.getInstance().hide();

		for(int i = 0;i < arraySize(m_iPushButton);i++){
			for(int j = 0;j < arraySize(m_iPushButton[i]);j++){
				// Parking every hit rectangle at -1000 keeps any button not assigned below out of
				// reach of SquareCollision. Index 16, for one, is never set here and so stays
				// unreachable.
				m_iPushButton[i][j] = -1000;
			}
		}

		for(int i = 0;i < arraySize(m_iSelectIcon);i++){
			for(int j = 0;j < arraySize(m_iSelectIcon[i]);j++){
				// Every card starts at the small size of 229 by 184, and index 0 at the large size
				// of 328 by 263. Update recomputes all of them each call between these two bounds,
				// as a function of the scroll offset.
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

		// -1 marks a free list entry. The fill loop later writes each qualifying unit into the
		// first -1 entry, and every sort and count skips -1. The list therefore stays packed at
		// the front, with -1 entries at the end.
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

		// m_bPageFlag[0] is false on a normal entry, which resets the door and title animations
		// and the selection. It is true when update requested a page flip, which keeps the door
		// open and only picks the new category in m_iUnitAdoptionSelect[3].
		if(!m_bPageFlag[0]){
			//フラグリセット
			for(int i = 0;i < arraySize(m_iMenuNameX);i++) m_iMenuNameX[i] = 0;
			// 297 is the clamp the door logic in update uses for a fully slid-out title, and draw
			// shows a title only while its value is below 297. This starts title 1 hidden, so the
			// opening sequence can slide it in by halving.
			m_iMenuNameX[1] = 297;
			m_iCatFlag[0] = 0;
			for(int i = 0;i < arraySize(m_iCount);i++) m_iCount[i] = 0;

			if(m_iItemShopFlag == 0){
				// Starts the animation counter at its last frame. Update decrements m_iCount[0]
				// each call down to 0, so the animation plays backwards once. Returning from the
				// item shop skips this and leaves the counter at 0.
				m_iCount[0] = arraySize(m_iCatAnimation1)-1;
			}

			for(int i = 0;i < arraySize(m_bFlag);i++) m_bFlag[i] = false;
			// Starts the door-opening sequence in update. While m_bFlag[0] is true, scrolling,
			// taps and the tutorial check are all suppressed; the sequence clears the flag once
			// the title has slid out.
			m_bFlag[0] = true;
			//選択位置リセット
			for(int i = 0;i < arraySize(m_iUnitAdoptionSelect);i++) m_iUnitAdoptionSelect[i] = 0;
		}else{
			// A double tap on a lineup slot sets doubleTouchFlag and doubleTouchValue before the
			// flip. The new category becomes the category of that slot's unit, column 13 of
			// m_iUnitBuy.
			if(doubleTouchFlag == true){
				m_bPageFlag[1] = true;
				// Column 13 of m_iUnitBuy is the category, so this keeps the combined category 10
				// when it is already active and unlocked, even though the tapped unit has a real
				// category.
				if(m_iStageCourseSave[1] >= 48 && m_iUnitAdoptionSelect[3] == 10){
					m_iUnitAdoptionSelect[3] = 10;
				}else{
					m_iUnitAdoptionSelect[3] = m_iUnitBuy[m_iFriendSelectSave[friendSelectTypeSave][doubleTouchValue]-2][13];
				}
				m_bFlag[11] = false;
				m_iUnitAdoptionSelect[5] = 0;
			}else{
				m_bPageFlag[1] = true;
				// Picks the category of the tapped side card from the last selected index ([2])
				// plus the tap direction ([5], which is -1, 0 or +1). A sum below zero reads a
				// leading card: [2]=-1, [5]=0 gives m_iPageNumber[0]. A sum past the last unit
				// reads a trailing card: m_iPageValue[1]=9, [2]=10, [5]=0 gives m_iPageNumber[0].
				// Anything else falls back to category 0.
				if(m_iUnitAdoptionSelect[2]+m_iUnitAdoptionSelect[5] <= -1){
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

		// Leaves 0 for units not yet bought and stores the category of each bought unit. The first
		// branch does nothing, and the second needs m_iFriendBuySave[i] != 0, so availability
		// alone never adds a category. Unbought entries stay 0 and still count as a category-0
		// value below.
		for(int i = 0;i < arraySize(m_iUnitBuyNumber);i++){
			if(m_iFriendBuySave[i] == 0 && m_iStageCourseSave[m_iUnitBuy[i][15]] < m_iUnitBuy[i][0]){
				//do nothing
			}else
			//구입처리
			if(m_iFriendBuySave[i] != 0){
				m_iUnitBuyNumber[i] = m_iUnitBuy[i][13];
			}
		}
		// Plain bubble sort into ascending order, so equal categories sit next to each other. The
		// distinct-value walk below depends on that order.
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
		// Walks the sorted categories once per distinct value, since sorting holds the largest
		// value seen. setLayer counts every distinct category, and setLayer2 counts the ones other
		// than the current category, which become side cards. Example: {0,0,1,1,3} with current
		// category 1 gives setLayer=3 and m_iPageNumber={0,3}. Returning from the item shop skips
		// the writes so the restored cards stay as they were.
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

		if(m_iUnitAdoptionSelect[3] >= 1){
			// A category other than 0 always gets two leading cards and one trailing card,
			// whatever the walk counted.
			setLayer = 2;
		}

		// m_iPageValue[0] is the number of card positions before the first unit, and [2] the
		// number after the last unit. [1] is filled below with the last unit index. Strip
		// positions run from 1 up to [0]+[1]+[2].
		m_iPageValue[0] = setLayer;			//페이지수 설정
		m_iPageValue[2] = setLayer-1;

		// The distance in pixels between card positions on the strip. Every position formula
		// divides or multiplies m_iX[0] by it, so changing it rescales the scroll bounds, the
		// snapping and the icon resizing together.
		m_iIntervalX = 200;

		for(int i = 0;i < 10;i++){
			if(imgSU[i].isCreated()) imgSU[i].release();
		}

		ImagesRelease();

		// Scrolls so that position m_iPageValue[0], the first unit, is centred. With two leading
		// cards this gives -400, and update later derives m_iUnitAdoptionSelect[0] =
		// -(m_iX[0]/m_iIntervalX) = 2.
		m_iX[0] = -(m_iIntervalX*m_iPageValue[0]);

		m_iUnitAdoptionSelect[0] = m_iPageValue[0];		//선택된 위치

		m_iUnitAdoptionSelect[2] = 0;
		m_iUnitAdoptionSelect[1] = ((m_iIntervalX*100)+m_iX[0]/m_iIntervalX);

		// Returning from the item shop restores the selection array, plus the scroll offset stored
		// in the slot just past it. This mirrors the save in update's m_bFlag[13] branch, which
		// writes m_iUnitAdoptionSelect and then m_iX[0] at index length.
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

		// Fills m_iUnitNumber with the indices of units 0 to 139 that are not deleted. The check
		// passes the id as i+1, and the same +1 offset is used wherever isUnitDelete is called.
		for(int i = 0;i < 140;i++){
			if(MyApplication.isUnitDelete(i+1)){
				continue;
			}

			// A unit joins the list if it belongs to the current category, or every category in
			// mode 10, and it is bought. The last clause requires m_iFriendBuySave[i] != 0, so the
			// middle availability clause never admits an unbought unit on its own.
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

		// After a double tap, centres the strip on the tapped slot's unit. If that unit is at list
		// index 4 and there are 2 leading cards, [0] becomes 6 and m_iX[0] becomes -1200.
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

		// Numbers the listed units 0..n-1, which is also their text and image slot index. Only
		// names within 5 of the selected index are rendered now; the others come from the
		// prefetch. With an empty list, m_iPageValue[1] keeps its earlier value.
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
				m_iTextCount[0] = setCount+1;
				m_iPageValue[1] = setCount;

				setCount++;
			}
		}

		// text[0..n-1] hold unit names. The warning lines start at index n, so m_iTextCount[1] and
		// [2] record that boundary as well.
		m_iTextCount[2] = m_iTextCount[1] = m_iTextCount[0];

		//선택된 영웅위치셋
		m_iUnitAdoptionSelect[2] = m_iUnitAdoptionSelect[0]-m_iPageValue[0];

		// Places the warning lines straight after the names, and m_iTextCount[3] ends one past the
		// last of them. Draw's tooltip for locked units reads text[m_iTextCount[0]+1] and +2 from
		// this block.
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

		// The header slot text[m_iTextCount[4]] gets the page name for the current category;
		// categories 0 and 10 share the same name. Mode 10 overwrites this near the end of init
		// with the selected unit's own category.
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
			// Loads each of the ten slot images: a blank card for -1, otherwise the unit's image
			// for its current class. The suffixes f, c and s go with classes 0, 1 and 2, and the
			// file number is the slot value minus 2.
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
		// Each fixed sheet is released and loaded again, so the current localization and category
		// are picked up every time init runs.
		if(!img[6].isCreated()) img[6].load(aUtilityBase.localize(aString.format("img%03d.png", 21)), aUtilityBase.localize(aString.format("img%03d.imgcut", 21)));

		if(img[7].isCreated()) img[7].release();
		if(!img[7].isCreated()) img[7].load(aUtilityBase.localize(aString.format("img%03d.png", 29)), aUtilityBase.localize(aString.format("img%03d.imgcut", 29)));

		// Sheet img[8], which holds the card frames, titles and badges, differs between category 0
		// and the other categories.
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

		// Face images use slot img[11+i] for list index i. Only faces within 5 of the selected
		// index load now; the prefetch path and update's release pass keep that window current
		// while scrolling.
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

		// Clears every drag and replace state, so a page flip in the middle of a gesture cannot
		// leave a slot half moved or a card half shrunk.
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
		// Index 10 is tested by update's back-tap handler and its highlight logic. The other fixed
		// boxes below are tested by the explanation (11), class-change (12), item-14 and
		// lineup-switch (17, 18) handlers.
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

		for(int i = 0;i < arraySize(m_iTCViewSave);i++){
			if(m_iTCViewSave[i] == 1) m_iTCViewSave[i] = 2;
		}

		// backLoad records the index the prefetch window is centred on. Update compares it with
		// the selected index and runs another prefetch when they differ.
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

		// pageJump[k] is the list index where the k-th category change starts; pageJump[0] stays
		// 0. The comparison starts from 0, so a list with categories [0,0,1,1,3] gives {0,2,4}.
		// Update and draw use these entries as jump targets for the category dots.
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

		if(m_iStageCourseSave[2] >= 48){
			// Once progress index 2 reaches 48, the flags for lineups 0 and 1 are set. Each flag
			// gates the step from that lineup to the next one on the lineup-switch arrow.
			organizationPlusSave[0] = true;
			organizationPlusSave[1] = true;
		}
	}



    //-----------------------------------------------------------------------------
    // UnitAdoptionUpdate
    //-----------------------------------------------------------------------------
    boolean UnitAdoptionUpdate(){
        // Advances the screen by one call and returns false on calls where it has started a
        // transition or popup. In those cases it calls onDraw first and the rest of the call is
        // skipped. Sections run in order: scroll physics, direct page jumps, drag scrolling and
        // snapping, index bookkeeping, resource windowing, button animations and taps,
        // drag-to-add, slot drags, door and page transitions, icon sizing, class change, and the
        // locked-slot check.
        int jPosXSave = 0;
        int iCount = 0;
        int a = 0;

        // Inertia: the offset moves by the current speed, then the speed decays to 90% with
        // truncation. A speed of 50 runs 45, 40, 36, 32, 28, 25 and so on. Once released, speeds
        // below 8 are zeroed by the snap branch below.
        m_iX[0] = m_iX[0] + m_iSpeed[0];
        m_iSpeed[0] = (int)(m_iSpeed[0] * 0.9);

        // 위 방향 제한
        if(m_iX[0] >= (m_iIntervalX / 2) - m_iIntervalX - 20)
        {
            // Upper clamp at interval/2 - interval - 20, which is -120 with a 200 px interval. The
            // strip can show at most 120 px of space before position 0.
            m_iX[0] = (m_iIntervalX / 2) - m_iIntervalX -20;
            m_iX[1] = m_iIntervalX * 100;
            m_iSpeed[0] = 0;
        }
        // 아래 방향 제한
        else if(m_iX[0] < -((m_iIntervalX * (m_iPageValue[0] + m_iPageValue[1] + m_iPageValue[2])) + (m_iIntervalX / 2) - 20))
        {
            // Lower clamp at -(interval*(number of positions) + interval/2 - 20). With 2 leading
            // cards, last index 9 and 1 trailing card, it is -(200*12 + 80) = -2480, so the last
            // card cannot scroll far past the centre.
            m_iX[0] = -((m_iIntervalX * (m_iPageValue[0] + m_iPageValue[1] + m_iPageValue[2])) + (m_iIntervalX / 2) - 20);
            m_iSpeed[0] = 0;
            m_iX[1] = m_iIntervalX * 100;
        }

        // The tutorial triggers once the door has opened, when tutorial entry 6 is still 0. The
        // entry is set to 1 so it never shows again, its timers are reset, and the call returns at
        // once.
        if(m_bFlag[0] == false && m_iTutorialSave[6] == 0)
        {
            onDraw();
            m_iTutorialSave[6] = 1;
            m_bTutorialFlag = true;
            for(a = 0; a < arraySize(m_iTutorialTime); a++)
            {
                m_iTutorialTime[a] = 0;
            }
            return false;
        }

        // 카테고리 수
        for(a = 0; a < arraySize(m_iUnitNumber); a++)
        {
            // Counts the category changes along the list, starting from 0. The count matches the
            // number of pageJump entries after the first, and sets how many category dots the
            // combined mode offers.
            if(m_iUnitNumber[a] != -1 && m_iUnitBuy[m_iUnitNumber[a]][13] != iCount)
            {
                iCount = m_iUnitBuy[m_iUnitNumber[a]][13];
                jPosXSave++;
            }
        }

        iCount = 0;
        for(a = 0; a < arraySize(m_iBAC); a++)
        {
            if(m_iBAC[a] >= 1)
            {
                // iCount becomes 1 if any button animation is running, and that blocks the direct
                // dot jump below until the animation has finished.
                iCount = 1;
            }
        }

        // ----------------------------------------------------------------------------------------------------
        // 직접 페이지 이동
        // ----------------------------------------------------------------------------------------------------
        if(m_iUnitAdoptionSelect[2] >= 0 && m_iUnitAdoptionSelect[2] <= m_iPageValue[1] && m_iUnitAdoptionMoveSelect == 0 && m_bChangeFlag == false && m_bFlag[6] == false && m_bFlag[11] == false && m_iBAC[10] == 0 && m_iBAC[11] == 0 && m_iBAC[12] == 0 && m_bChangeOverFlag == false && m_bFlag[0] == false && m_bFlag[1] == false && m_bFlag[5] == false && m_bFlag[13] == false && m_bFadeFlag == false && m_bUnitExplanationFlag == false && m_bPageFlag[0] == false && m_bPageFlag[1] == false && iCount == 0)
        {

            // Per-unit dots at the top. Touching down on a dot arms m_bFlag[12]. While the finger
            // stays down, sliding onto any dot jumps the strip straight to that unit with the
            // speed zeroed. m_bFlag[12] also disables drag scrolling, long presses and slot
            // gestures for the whole gesture.
            if(m_iUnitAdoptionSelect[3] != 10)
            {
                // Runs m_iPageValue[1]+1 times, so spacing ends as m_iPageValue[1]+2; a last index
                // of 9 gives 11.
                int spacing = -m_iPageValue[1];
                int pageLeft = m_iPageValue[1];
                do
                {
                    spacing += 2;
                    pageLeft--;
                } while (pageLeft >= 0);

                // 화면 안에 들어가는 최대 간격
                a = 1;
                // Picks the largest multiplier c from 0 to 10 that keeps width/2-6 + spacing*c
                // under 785, and that becomes the gap between dots. With width 960 and a last
                // index of 40, c=7 fits (474+294=768) but 8 does not, so the dots sit 14 px apart.
                // Draw repeats this formula.
                for (int c = 0; c < 11; c++)
                {
                    if ((getWidth() / 2) - 6 + (spacing * c) < 785)
                    {
                        a = c;
                    }
                }

                iCount = 0;
                // The dots sit at b = -last, -last+2, ... up to last, one per unit, with iCount
                // counting which unit each dot belongs to. The break at the end stops the loop
                // after the dot for b >= last.
                for (int b = -m_iPageValue[1]; b < m_iPageValue[1] + 1; b += 2)
                {
                    if (isTouchDown())
                    {
                        if (SquareCollision((getWidth() / 2) - 6 + (b * a) - 4, -10, 20, 88))
                        {
                            m_bFlag[12] = true;
                        }
                    }

                    if (m_bFlag[12] == true)
                    {
                        if (isTouch() || isTouchUp())
                        {
                            if (SquareCollision((getWidth() / 2) - 6 + (b * a) - 4, -10, 20, 88))
                            {
                                // Jumps only when the dot is for another unit. The offset
                                // -(interval*(leading cards + index)) lands exactly on a card, so
                                // no snapping follows.
                                if (m_iUnitAdoptionSelect[2] != iCount)
                                {
                                    m_iSpeed[0] = 0;
                                    m_iX[0] = -((m_iIntervalX * (m_iPageValue[0] + iCount)));
                                    m_iX[1] = m_iIntervalX * 100;
                                    aSound.getInstance().play(10);
                                }
                                break;
                            }
                        }
                        else
                        {
                            m_bFlag[12] = false;
                        }
                    }

                    iCount++;

                    if(b >= m_iPageValue[1]) break;
                }
            }
            else
            {
                iCount = 0;
                // The combined-mode dots are one per category, 30 px apart with 60 px hit boxes. A
                // dot jumps to pageJump[iCount], the first unit of that category, but only if it
                // differs from the category currently shown.
                for (int b = -jPosXSave; b < jPosXSave + 1; b += 2)
                {
                    if (isTouchDown())
                    {
                        if (SquareCollision((getWidth() / 2) - 6 + (b * 30) - 4 - 20, -10, 60, 88))
                        {
                            m_bFlag[12] = true;
                        }
                    }

                    if (m_bFlag[12] == true)
                    {
                        if (isTouch() || isTouchUp())
                        {
                            if (SquareCollision((getWidth() / 2) - 6 + (b * 30) - 4 - 20, -10, 60, 88))
                            {
                                if (unitCategory != m_iUnitBuy[m_iUnitNumber[pageJump[iCount]]][13])
                                {
                                    m_iSpeed[0] = 0;
                                    m_iX[0] = -((m_iIntervalX * (pageJump[iCount] + m_iPageValue[0])));
                                    m_iX[1] = m_iIntervalX * 100;
                                    aSound.getInstance().play(10);
                                }
                                break;
                            }
                        }
                        else
                        {
                            m_bFlag[12] = false;
                        }
                    }

                    iCount++;

                    if(b >= jPosXSave) break;
                }
            }
        }
        else
        {
            // Releases the dot arm whenever the jump preconditions fail. Otherwise a held flag
            // would keep suppressing drag scrolling after a popup closes.
            m_bFlag[12] = false;
        }


        // ----------------------------------------------------------------------------------------------------
        // 페이지 이동
        // ----------------------------------------------------------------------------------------------------
        if(m_bFlag[12] == false && isTouch() && m_iUnitAdoptionMoveSelect == 0 && m_bChangeFlag == false && m_bFlag[6] == false && m_bFlag[11] == false && m_iBAC[10] == 0 && m_iBAC[11] == 0 && m_iBAC[12] == 0 && m_bChangeOverFlag == false && m_bFlag[0] == false && m_bFlag[1] == false && m_bFlag[13] == false && m_bFadeFlag == false && m_bUnitExplanationFlag == false && m_bPageFlag[0] == false && m_bPageFlag[1] == false)
        {
            // A 10 px dead zone: small finger movement keeps the strip still until m_bCorrection
            // latches. After that every movement is applied, so a tap with some jitter does not
            // nudge the strip.
            if(getTouchX() - getTouchPreviousX() > -10 && getTouchX() - getTouchPreviousX() < 10 && m_bCorrection == false)
            {
                m_iSpeed[0] = 0;
            }
            else
            {
                m_bCorrection = true;
            }

            if(m_bCorrection == true)
            {
                // While dragging, the speed equals the finger's movement this call, so the strip
                // follows the finger one to one and keeps that speed as inertia on release.
                // m_bFlag[5] marks a drag in progress for the other handlers.
                m_iSpeed[0] = getTouchX() - getTouchPreviousX();
                if(m_iSpeed[0] != 0 && m_bFlag[5] == false){
                    m_bFlag[5] = true;
                }
            }
        }
        else
        {
            m_bCorrection = false;

            // Once the strip is released and slower than 8 px, it snaps to the nearer card,
            // closing about a quarter of the remaining gap per call. From -350 the remainder is
            // 150, so the step is (-150+204)/4 = 13, giving -363 and onward to -400. From -220 the
            // step is (-20-4)/4 = -6, giving -214 and onward to -200. The inner ==0 checks guard a
            // zero step.
            if((m_iSpeed[0] >= 0 && m_iSpeed[0] < 8) || (m_iSpeed[0] > -8 && m_iSpeed[0] <= 0))
            {
                m_iSpeed[0] = 0;

                if(m_iX[0] % m_iIntervalX != 0)
                {
                    if(-m_iX[0] % m_iIntervalX >= m_iIntervalX / 2)
                    {
                        m_iX[0] = m_iX[0] - ((m_iX[0] % m_iIntervalX + m_iIntervalX + 4) / 4);
                        if((m_iX[0] % m_iIntervalX + m_iIntervalX + 4) / 4 == 0)
                        {
                            m_iX[0] = ((m_iX[0] / m_iIntervalX) - 1) * m_iIntervalX;
                        }
                    }
                    else
                    {
                        m_iX[0] = m_iX[0] - ((m_iX[0] % m_iIntervalX - 4) / 4);
                        if((m_iX[0] % m_iIntervalX - 4) / 4 == 0)
                        {
                            m_iX[0] = (m_iX[0] / m_iIntervalX) * m_iIntervalX;
                        }
                    }
                }
            }

            // m_bFlag[5] stays set during the call on which the finger lifts. Tap handlers require
            // m_bFlag[5] to be false together with isTouchUp, so releasing a drag is never read as
            // a tap.
            if(isTouchUp() == false)
            {
                m_bFlag[5] = false;
            }
        }


        // ----------------------------------------------------------------------------------------------------
        // 페이지 이동 사운드
        // ----------------------------------------------------------------------------------------------------
        if(m_bFlag[0] == false && m_bFlag[1] == false && m_bFlag[13] == false && m_bFadeFlag == false)
        {
            // Plays a tick each time the centre moves to another card in either direction, by
            // comparing against indices not yet recomputed this call. When the strip stops exactly
            // on a card, m_bSndPushFlag[0] allows one more tick.
            if(m_iSpeed[0] < 0)
            {
                if(m_iUnitAdoptionSelect[0] != -(m_iX[0] / m_iIntervalX))
                {
                    aSound.getInstance().play(10);
                }
                m_bSndPushFlag[0] = false;
            }
            else if(m_iSpeed[0] > 0)
            {
                if(m_iUnitAdoptionSelect[1] != (100 * m_iIntervalX + m_iX[0]) / m_iIntervalX)
                {
                    aSound.getInstance().play(10);
                }
                m_bSndPushFlag[0] = false;
            }
            else
            {
                if(m_iX[0] % m_iIntervalX == 0 && m_iSpeed[0] == 0&& m_bSndPushFlag[0] == false)
                {
                    aSound.getInstance().play(10);
                    m_bSndPushFlag[0] = true;
                }
            }
        }


        // ----------------------------------------------------------------------------------------------------
        // 현재 페이지, 다음 페이지 체크
        // ----------------------------------------------------------------------------------------------------
        if(m_iUnitAdoptionSelect[0] != -(m_iX[0] / m_iIntervalX))
        {
            // Java division truncates toward zero and the offset is never above -120, so an offset
            // of -450 gives -(-2) = 2, the card whose left half is at the centre. The nearest-card
            // rounding happens in the block further down.
            m_iUnitAdoptionSelect[0] = -(m_iX[0] / m_iIntervalX);
        }
        if(m_iUnitAdoptionSelect[1] != (100 * m_iIntervalX + m_iX[0]) / m_iIntervalX)
        {
            // A secondary index, offset by 100 cards, so that the sound check above can tell when
            // a positive-speed move crosses to another card; -450 gives (20000-450)/200 = 97.
            m_iUnitAdoptionSelect[1] = (100 * m_iIntervalX + m_iX[0]) / m_iIntervalX;

        }

        // After a prefetch, text and faces more than 4 away from the selected index are freed. The
        // prefetch loads 5 each way, so the one-card gap stops them being freed and reloaded when
        // the selection moves back by one.
        if(backLoadFlag == true)
        {
            iCount = 0;
            for (a = 0; a < 140; a++)
            {
                if (MyApplication.isUnitDelete(a + 1) == false && m_iUnitNumber[a] != -1)
                {
                     iCount++;
                }
            }

            for(a = 0; a < iCount; a++)
            {
                if(a < AppAccessor.getApp().m_iUnitAdoptionSelect[2] - 4 || a > AppAccessor.getApp().m_iUnitAdoptionSelect[2] + 4)
                {
                    if(text[a].isCreated() == true)
                    {
                        text[a].release();
                    }
                }
            }
            for(a = 0; a < AppAccessor.getApp().m_iPageValue[1] + 1; a++)
            {
                if(a < AppAccessor.getApp().m_iUnitAdoptionSelect[2] - 4 || a > AppAccessor.getApp().m_iUnitAdoptionSelect[2] + 4)
                {
                    if(AppAccessor.getApp().img[a + 11].isCreated() == true)
                    {
                        AppAccessor.getApp().img[a + 11].release();
                    }
                }
            }

            backLoadFlag = false;
        }

        iCount = 0;
        for(a = 0; a < 140; a++)
        {
            if(MyApplication.isUnitDelete(a + 1) == false && m_iUnitNumber[a] != -1)
            {
                iCount++;
            }
        }

        // Binds the texture of any name or face whose _load_state is 1, on this call path, for
        // entries the setTextToMemory and loadToMemory prefetches prepared.
        for (a = 0; a < iCount; a++)
        {
            if (text[a]._load_state == 1)
            {
                text[a].bindTexture();
            }
        }

        for(a = 0; a < m_iPageValue[1] + 1; a++)
        {
            if(img[a + 11]._load_state == 1)
            {
                img[a + 11].bindTexture();
            }
        }

        // Rounds to the nearest card. Past the halfway point of the gap to the next card, the
        // selected index is [0]+1 minus the leading cards, otherwise [0] minus them. At -550 the
        // remainder is 150, so the next card wins. The explanation lines are rewritten only when
        // the index actually changes.
        if(-m_iX[0] % m_iIntervalX >= m_iIntervalX / 2)
        {
            if(m_iUnitAdoptionSelect[0] + 1 - m_iPageValue[0] != m_iUnitAdoptionSelect[2])
            {
                m_iUnitAdoptionSelect[2] = m_iUnitAdoptionSelect[0] + 1 - m_iPageValue[0];

                if(m_iUnitAdoptionSelect[2] >= 0 && m_iUnitAdoptionSelect[2] <= m_iPageValue[1])
                {
                    for (a = m_iTextCount[3]; a < m_iTextCount[3] + 3; a++)
                    {
                        if(m_iUnitAdoptionSelect[2] >= 0 && m_iUnitAdoptionSelect[2] <= m_iPageValue[1])
                        {
                            if (m_iClassChangeSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]] == 0)
                            {
                                text[a].setText(m_sUnit_Explanation[m_iUnitNumber[m_iUnitAdoptionSelect[2]]][0][a - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD", 30, 1);
                            } else if (m_iClassChangeSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]] == 1)
                            {
                                text[a].setText(m_sUnit_Explanation[m_iUnitNumber[m_iUnitAdoptionSelect[2]]][1][a - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD", 30, 1);
                            } else if (m_iClassChangeSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]] == 2)
                            {
                                text[a].setText(m_sUnit_Explanation[m_iUnitNumber[m_iUnitAdoptionSelect[2]]][2][a - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD", 30, 1);
                            }
                        }
                    }
                }
                else
                {
                    if(m_iUnitAdoptionSelect[3] == 0)
                    {
                        for(a = m_iTextCount[3]; a < m_iTextCount[3] + 3; a++)
                        {
                            text[a].setText(m_sCategory_Explanation[0][a - m_iTextCount[3]], "FONT_SYSTEM_BOLD", 30, 1);
                        }
                    }
                    else
                    {
                        for(a = m_iTextCount[3]; a < m_iTextCount[3] + 3; a++)
                        {
                            text[a].setText(m_sCategory_Explanation[1][a - m_iTextCount[3]], "FONT_SYSTEM_BOLD", 30, 1);

                        }
                    }
                }
            }
        }
        else
        {
            if(m_iUnitAdoptionSelect[0] - m_iPageValue[0] != m_iUnitAdoptionSelect[2])
            {
                m_iUnitAdoptionSelect[2] = m_iUnitAdoptionSelect[0] - m_iPageValue[0];

                if(m_iUnitAdoptionSelect[2] >= 0 && m_iUnitAdoptionSelect[2] <= m_iPageValue[1])
                {
                    for (a = m_iTextCount[3]; a < m_iTextCount[3] + 3; a++)
                    {
                        if (m_iClassChangeSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]] == 0)
                        {
                            text[a].setText(m_sUnit_Explanation[m_iUnitNumber[m_iUnitAdoptionSelect[2]]][0][a - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD", 30, 1);
                        } else if (m_iClassChangeSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]] == 1)
                        {
                            text[a].setText(m_sUnit_Explanation[m_iUnitNumber[m_iUnitAdoptionSelect[2]]][1][a - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD", 30, 1);
                        } else if (m_iClassChangeSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]] == 2)
                        {
                            text[a].setText(m_sUnit_Explanation[m_iUnitNumber[m_iUnitAdoptionSelect[2]]][2][a - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD", 30, 1);
                        }
                    }
                }
                else
                {
                    if(m_iUnitAdoptionSelect[3] == 0)
                    {
                        for(a = m_iTextCount[3]; a < m_iTextCount[3] + 3; a++)
                        {
                            text[a].setText(m_sCategory_Explanation[0][a - m_iTextCount[3]], "FONT_SYSTEM_BOLD", 30, 1);
                        }
                    }
                    else
                    {
                        for(a = m_iTextCount[3]; a < m_iTextCount[3] + 3; a++)
                        {
                            text[a].setText(m_sCategory_Explanation[1][a - m_iTextCount[3]], "FONT_SYSTEM_BOLD", 30, 1);

                        }
                    }
                }
            }
        }

        // In the combined mode, crossing into another category rewrites the header text.
        // unitCategory, which init seeds, stops this happening again on later calls.
        if(m_iUnitAdoptionSelect[3] == 10 && m_iUnitAdoptionSelect[2] >= 0 && m_iUnitAdoptionSelect[2] <= m_iPageValue[1])
        {
            if(m_iUnitBuy[m_iUnitNumber[m_iUnitAdoptionSelect[2]]][13] != unitCategory)
            {
                unitCategory = m_iUnitBuy[m_iUnitNumber[m_iUnitAdoptionSelect[2]]][13];

                if(unitCategory == 0)
                {
                    text[m_iTextCount[4]].setText(m_sPageName[0], "FONT_SYSTEM_BOLD", 30, 1);
                }
                else if(unitCategory == 1)
                {
                    text[m_iTextCount[4]].setText(m_sPageName[5], "FONT_SYSTEM_BOLD", 30, 1);
                }
                else if(unitCategory == 2)
                {
                    text[m_iTextCount[4]].setText(m_sPageName[9], "FONT_SYSTEM_BOLD", 30, 1);
                }
                else if(unitCategory == 3)
                {
                    text[m_iTextCount[4]].setText(m_sPageName[10], "FONT_SYSTEM_BOLD", 30, 1);
                }
                else if(unitCategory == 4)
                {
                    text[m_iTextCount[4]].setText(m_sPageName[11], "FONT_SYSTEM_BOLD", 30, 1);
                }
                else{
                    text[m_iTextCount[4]].setText("", "FONT_SYSTEM_BOLD", 30, 1);
                }
            }

        }

        // Starts a new prefetch as soon as the selection moves away from the window's centre. Like
        // the one in init, it runs inline when m_iTitleSelect is 3 and sets backLoadFlag, so the
        // next call trims the window and binds textures.
        if(backLoadThread == false && backLoad != m_iUnitAdoptionSelect[2])
        {
            backLoadThread = true;
            backLoad = m_iUnitAdoptionSelect[2];

            if(AppAccessor.getApp().m_iTitleSelect == 3)
            {
                iCount = 0;
                for (a = 0; a < 140; a++)
                {
                    if(AppAccessor.getApp().m_iUnitNumber[a] != -1)
                    {
                         if(iCount >= AppAccessor.getApp().backLoad - 5 && iCount <= AppAccessor.getApp().backLoad + 5)
                        {
                            if (!AppAccessor.getApp().text[iCount].isCreated())
                            {
                                if (AppAccessor.getApp().m_iClassChangeSave[AppAccessor.getApp().m_iUnitNumber[a]] == 0)
                                {
                                    AppAccessor.getApp().text[iCount].setTextToMemory(AppAccessor.getApp().m_sUnit_Explanation[AppAccessor.getApp().m_iUnitNumber[a]][0][0], "FONT_SYSTEM_BOLD", 30, 1);
                                } else if (AppAccessor.getApp().m_iClassChangeSave[AppAccessor.getApp().m_iUnitNumber[a]] == 1)
                                {
                                    AppAccessor.getApp().text[iCount].setTextToMemory(AppAccessor.getApp().m_sUnit_Explanation[AppAccessor.getApp().m_iUnitNumber[a]][1][0], "FONT_SYSTEM_BOLD", 30, 1);
                                } else if (AppAccessor.getApp().m_iClassChangeSave[AppAccessor.getApp().m_iUnitNumber[a]] == 2)
                                {
                                    AppAccessor.getApp().text[iCount].setTextToMemory(AppAccessor.getApp().m_sUnit_Explanation[AppAccessor.getApp().m_iUnitNumber[a]][2][0], "FONT_SYSTEM_BOLD", 30, 1);
                                }
                            }
                        }
                        iCount++;
                    }


                }

                for (a = 0; a < AppAccessor.getApp().m_iPageValue[1] + 1; a++)
                {
                    if(a >= AppAccessor.getApp().backLoad - 5 && a <= AppAccessor.getApp().backLoad + 5)
                    {
                        if(AppAccessor.getApp().img[a+11].isCreated() == false)
                        {
                            if (AppAccessor.getApp().m_iClassChangeSave[AppAccessor.getApp().m_iUnitNumber[a]] == 0)
                            {
                                AppAccessor.getApp().img[a+11].loadToMemory(aUtilityBase.localize(aString.format("udi%03d_f.png", AppAccessor.getApp().m_iUnitNumber[a])), aUtilityBase.localize(aString.format("udi%03d_f.imgcut", AppAccessor.getApp().m_iUnitNumber[a])));
                            } else if (AppAccessor.getApp().m_iClassChangeSave[AppAccessor.getApp().m_iUnitNumber[a]] == 1)
                            {
                                AppAccessor.getApp().img[a+11].loadToMemory(aUtilityBase.localize(aString.format("udi%03d_c.png", AppAccessor.getApp().m_iUnitNumber[a])), aUtilityBase.localize(aString.format("udi%03d_c.imgcut", AppAccessor.getApp().m_iUnitNumber[a])));
                            } else if (AppAccessor.getApp().m_iClassChangeSave[AppAccessor.getApp().m_iUnitNumber[a]] == 2)
                            {
                                AppAccessor.getApp().img[a+11].loadToMemory(aUtilityBase.localize(aString.format("udi%03d_s.png", AppAccessor.getApp().m_iUnitNumber[a])), aUtilityBase.localize(aString.format("udi%03d_s.imgcut", AppAccessor.getApp().m_iUnitNumber[a])));
                            }
                        }
                    }
                }

                AppAccessor.getApp().backLoadFlag = true;
                AppAccessor.getApp().backLoadThread = false;
            }
        }

        // ----------------------------------------------------------------------------------------------------
        // 음성 및 버튼 애니메이션
        // ----------------------------------------------------------------------------------------------------
        if(m_bFlag[12] == false && m_bFlag[0] == false && m_bFlag[1] == false && m_bFlag[13] == false && m_bFlag[5] == false && m_bFadeFlag == false && m_bPageFlag[0] == false && m_bPageFlag[1] == false)
        {
            // Button animations: pressing a button sets its m_iBAC entry to 1. Here it advances
            // once per call through m_iButtonAnimation, and the button's action runs when it
            // passes the end. The else-if chain advances only one pending button per call, and
            // none while a drag or transition flag is set.
            if(m_iBAC[2] >= 1)
            {
                m_iBAC[2]++;
                if(m_iBAC[2] > arraySize(m_iButtonAnimation) - 1)
                {
                    m_iBAC[2] = 0;
                    // Requests a page flip. The page-flip branch near the end of update then hands
                    // control back so init can run again with the chosen direction in
                    // m_iUnitAdoptionSelect[5].
                    m_bPageFlag[0] = true;
                }
            }
            else if(m_iBAC[11] >= 1)
            {
                m_iBAC[11]++;
                if(m_iBAC[11] > arraySize(m_iButtonAnimation) - 1)
                {
                    m_iBAC[11] = 0;
                    // Toggles the explanation popup. Opening it restarts its timer and plays a
                    // sound, and the popup blocks most other input until it closes again.
                    if(m_bUnitExplanationFlag == false)
                    {
                        m_bUnitExplanationFlag = true;
                        m_iUnitExplanationTime = 0;
                        aSound.getInstance().play(42);
                    }
                    else
                    {
                        m_bUnitExplanationFlag = false;
                    }
                }
            }
            else if(m_iBAC[12] >= 1)
            {
                m_iBAC[12]++;
                if(m_iBAC[12] > arraySize(m_iButtonAnimation) - 1)
                {
                    m_iBAC[12] = 0;
                    // Starts the class-change sequence. Its table is played further down, and the
                    // class switches at the entry equal to 100.
                    m_bChangeOverFlag = true;
                }
            }
            else if(m_iBAC[10] >= 1)
            {
                m_iBAC[10]++;
                m_bFlag[10] = true;
                if(m_iBAC[10] > arraySize(m_iButtonAnimation) - 1)
                {
                    m_iBAC[10] = 0;

                    iCount = 0;
                    // The back button flips back to category 0 from any other category. In
                    // category 0 it leaves the screen, or shows popup type 0 if no slot holds a
                    // unit (no value >= 2).
                    if(m_iUnitAdoptionSelect[3] != 0)
                    {
                        m_bPageFlag[0] = true;
                    }
                    else
                    {
                        for(a = 0; a < arraySize(m_iFriendSelectSave[friendSelectTypeSave]); a++)
                        {
                            if(m_iFriendSelectSave[friendSelectTypeSave][a] >= 2)
                            {
                                iCount = 1;
                            }
                        }

                        if (iCount == 0)
                        {
                            onDraw();
                            m_bPopUpFlag = true;
                            m_iPopUpType = 0;
                            return false;
                        } else if (iCount == 1)
                        {
                            m_bFlag[1] = true;
                        }
                    }
                }
            }
            else if(m_iBAC[13] >= 1)
            {
                m_iBAC[13]++;
                if(m_iBAC[13] > arraySize(m_iButtonAnimation) - 1)
                {
                    m_iBAC[13] = 0;
                    // Leads to the item-shop transition only when m_iItemShopFlagSave is at least
                    // 1, and only if the lineup holds at least one unit. m_bFlag[13] runs the door
                    // close and the state save further down.
                    if(m_iItemShopFlagSave >= 1)
                    {
                        iCount = 0;
                        for(a = 0; a < arraySize(m_iFriendSelectSave[friendSelectTypeSave]); a++)
                        {
                            if(m_iFriendSelectSave[friendSelectTypeSave][a] >= 2)
                            {
                                iCount = 1;
                            }
                        }

                        if(iCount == 0)
                        {
                            onDraw();
                            m_bPopUpFlag = true;
                            m_iPopUpType = 0;
                            return false;
                        }
                        else if(iCount == 1)
                        {
                            m_bFlag[13] = true;
                        }
                    }
                }
            }
            else if(m_iBAC[14] >= 1)
            {
                m_iBAC[14]++;
                if(m_iBAC[14] > arraySize(m_iButtonAnimation) - 1)
                {
                    m_iBAC[14] = 0;

                    // The first press shows tutorial 8 and lowers the music volume instead of
                    // acting. Later presses also wait until the strip is still and exactly
                    // aligned.
                    if(m_iTutorialSave[8] == 0)
                    {
                        onDraw();
                        m_iTutorialSave[8] = 1;
                        m_bTutorialFlag = true;
                        for(a = 0; a < arraySize(m_iTutorialTime); a++)
                        {
                            m_iTutorialTime[a] = 0;
                        }
                        aSound.getInstance().setBGMVolume(50);
                        return false;
                    }

                    if (m_bFlag[5] == false && m_iX[0] % m_iIntervalX == 0 && m_iSpeed[0] == 0)
                    {
                        iCount = 0;
                        for(a = 0; a < arraySize(m_iFriendSelectSave[friendSelectTypeSave]); a++) {
                            if(m_iFriendSelectSave[friendSelectTypeSave][a] >= 2)
                            {
                                iCount = 1;
                            }
                        }

                        if(iCount == 0)
                        {
                            onDraw();
                            m_bPopUpFlag = true;
                            m_iPopUpType = 0;
                            return false;
                        }
                        else
                        {
                            // With 900000 or more in m_iCatFoodSave, popup type 10000 opens
                            // instead of the network step.
                            if(m_iCatFoodSave.get() >= 900000)
                            {
                                onDraw();
                                m_bPopUpFlag = true;
                                m_iPopUpType = 10000;
                                return false;
                            }

                            onDraw();

                            browser_tag = 0;

                            m_bNetworkFlag = true;
                            return false;
                        }
                    }
                }
            }
            else if(m_iBAC[17] >= 1)
            {
                m_iBAC[17]++;
                if(m_iBAC[17] > arraySize(m_iButtonAnimation) - 1)
                {
                    m_iBAC[17] = 0;
                    // Moves to the previous lineup. The arrow handler allows this only when
                    // friendSelectTypeSave >= 1. Class indices and all ten slot images are rebuilt
                    // for the newly selected lineup.
                    friendSelectTypeSave--;

                    for(a = 0; a < 10; a++)
                    {
                        if(m_iFriendSelectSave[friendSelectTypeSave][a] - 2 <= -1)
                        {
                            m_iClassChange[a] = 0;
                        }
                        else {
                            m_iClassChange[a] = m_iClassChangeSave[m_iFriendSelectSave[friendSelectTypeSave][a] - 2];
                        }
                    }

                    for(a = 0; a < 10; a++)
                    {
                        if(imgSU[a].isCreated()) imgSU[a].release();
                    }

                    for(a = 0; a < 10; a++)
                    {
                        if(imgSU[a].isCreated() == false)
                        {
                            if(m_iFriendSelectSave[friendSelectTypeSave][a] == -1)
                            {
                                imgSU[a].load(aUtilityBase.localize(aString.format("uni.png")), aUtilityBase.localize(aString.format("uni.imgcut")));
                            }
                            else if(m_iClassChange[a] == 0)
                            {
                                imgSU[a].load(aUtilityBase.localize(aString.format("uni%03d_f%02d.png", m_iFriendSelectSave[friendSelectTypeSave][a] - 2, 0)), aUtilityBase.localize(aString.format("uni%03d_f%02d.imgcut", m_iFriendSelectSave[friendSelectTypeSave][a] - 2, 0)));
                            } else if (m_iClassChange[a] == 1)
                            {
                                imgSU[a].load(aUtilityBase.localize(aString.format("uni%03d_c%02d.png", m_iFriendSelectSave[friendSelectTypeSave][a] - 2, 0)), aUtilityBase.localize(aString.format("uni%03d_c%02d.imgcut", m_iFriendSelectSave[friendSelectTypeSave][a] - 2, 0)));
                            } else if (m_iClassChange[a] == 2)
                            {
                                imgSU[a].load(aUtilityBase.localize(aString.format("uni%03d_s%02d.png", m_iFriendSelectSave[friendSelectTypeSave][a] - 2, 0)), aUtilityBase.localize(aString.format("uni%03d_s%02d.imgcut", m_iFriendSelectSave[friendSelectTypeSave][a] - 2, 0)));
                            }
                        }
                    }
                }
            }
            else if(m_iBAC[18] >= 1)
            {
                m_iBAC[18]++;
                if(m_iBAC[18] > arraySize(m_iButtonAnimation) - 1)
                {
                    m_iBAC[18] = 0;

                    // organizationPlusSave[k] gates the step from lineup k to k+1. When it is not
                    // set, the arrow opens popup 2 with 40 or more in m_iCatFoodSave and popup 1
                    // otherwise, and the lineup does not change.
                    if(organizationPlusSave[friendSelectTypeSave] == false)
                    {
                        if(m_iCatFoodSave.get() >= 40)
                        {
                            m_bPopUpFlag = true;
                            m_iPopUpType = 2;
                            return false;
                        }
                        else
                        {
                            m_bPopUpFlag = true;
                            m_iPopUpType = 1;
                            return false;
                        }
                    }
                    else
                    {
                        friendSelectTypeSave++;
                        for (a = 0; a < 10; a++)
                        {
                            // This reloads slots the same way as the previous-lineup branch,
                            // except that empty slots are detected by -1 alone.
                            if (m_iFriendSelectSave[friendSelectTypeSave][a] == -1)
                            {
                                m_iClassChange[a] = 0;
                            } else
                            {
                                m_iClassChange[a] = m_iClassChangeSave[m_iFriendSelectSave[friendSelectTypeSave][a] - 2];
                            }
                        }

                        for (a = 0; a < 10; a++)
                        {
                            if(imgSU[a].isCreated()) imgSU[a].release();
                        }

                        for (a = 0; a < 10; a++)
                        {
                            if(imgSU[a].isCreated() == false)
                            {
                                if(m_iFriendSelectSave[friendSelectTypeSave][a] == -1)
                                {
                                    imgSU[a].load(aUtilityBase.localize(aString.format("uni.png")), aUtilityBase.localize(aString.format("uni.imgcut")));
                                }
                                else if (m_iClassChange[a] == 0)
                                {
                                    imgSU[a].load(aUtilityBase.localize(aString.format("uni%03d_f%02d.png", m_iFriendSelectSave[friendSelectTypeSave][a] - 2, 0)), aUtilityBase.localize(aString.format("uni%03d_f%02d.imgcut", m_iFriendSelectSave[friendSelectTypeSave][a] - 2, 0)));
                                } else if (m_iClassChange[a] == 1)
                                {
                                    imgSU[a].load(aUtilityBase.localize(aString.format("uni%03d_c%02d.png", m_iFriendSelectSave[friendSelectTypeSave][a] - 2, 0)), aUtilityBase.localize(aString.format("uni%03d_c%02d.imgcut", m_iFriendSelectSave[friendSelectTypeSave][a] - 2, 0)));
                                } else if (m_iClassChange[a] == 2)
                                {
                                    imgSU[a].load(aUtilityBase.localize(aString.format("uni%03d_s%02d.png", m_iFriendSelectSave[friendSelectTypeSave][a] - 2, 0)), aUtilityBase.localize(aString.format("uni%03d_s%02d.imgcut", m_iFriendSelectSave[friendSelectTypeSave][a] - 2, 0)));
                                }
                            }
                        }
                    }
                }
            }
            else
            {
                // Plays a press sound once per touch on the centre card while it is a side card
                // and the strip is still. m_bSndPushFlag[2] latches until the finger leaves.
                if(!(m_iUnitAdoptionSelect[2] > -1 && m_iUnitAdoptionSelect[2] < m_iPageValue[1] + 1) && m_bFlag[5] == false && m_iX[0] % m_iIntervalX == 0 && m_iSpeed[0] == 0 && isTouch() && SquareCollision((getWidth() / 2) - (m_iSelectIcon[m_iUnitAdoptionSelect[0]][0] / 2) + (m_iIntervalX * m_iUnitAdoptionSelect[0]) + m_iX[0] - (328 - m_iSelectIcon[m_iUnitAdoptionSelect[0]][0]), 559 - m_iSelectIcon[m_iUnitAdoptionSelect[0]][1], m_iSelectIcon[m_iUnitAdoptionSelect[0]][0], m_iSelectIcon[m_iUnitAdoptionSelect[0]][1]))
                {
                    if(m_bSndPushFlag[2] == false)
                    {
                        aSound.getInstance().play(10);
                        m_bSndPushFlag[2] = true;
                    }
                }
                else
                {
                    m_bSndPushFlag[2] = false;
                }


                // Tap handlers run only when no drag, drag-to-add, class change or explanation is
                // active. The hover sounds use isTouch and the actions use isTouchUp, so a press
                // gives feedback and the release acts.
                if(m_bUnitExplanationFlag == false && m_bChangeOverFlag == false && m_bChangeFlag == false && m_bFlag[6] == false && m_iUnitAdoptionMoveSelect == 0) {


                    if (isTouch() && SquareCollision(m_iPushButton[11][0], m_iPushButton[11][1], m_iPushButton[11][2], m_iPushButton[11][3]))
                    {
                        if (m_iUnitAdoptionSelect[2] >= 0 && m_iUnitAdoptionSelect[2] <= m_iPageValue[1])
                        {
                            if (m_bFlag[5] == false && m_iX[0] % m_iIntervalX == 0 && m_iSpeed[0] == 0 && m_bSndPushFlag[11] == false)
                            {
                                aSound.getInstance().play(10);
                                m_bSndPushFlag[11] = true;
                            }
                        }
                    } else
                    {
                        m_bSndPushFlag[11] = false;
                    }

                    if (m_iStageCourseSave[0] >= 48)
                    {
                        if (isTouch() && SquareCollision(m_iPushButton[12][0], m_iPushButton[12][1], m_iPushButton[12][2], m_iPushButton[12][3]))
                        {
                            if (m_bSndPushFlag[12] == false && m_iUnitAdoptionSelect[2] >= 0 && m_iUnitAdoptionSelect[2] <= m_iPageValue[1])
                            {
                                // The class-change button responds only after progress index 0
                                // reaches 48 and once the selected unit's level plus 1 is at least
                                // 10. The draw code shows the button under the same conditions.
                                if (m_bFlag[5] == false && m_iFriendLvSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]] + 1 >= 10 && m_iX[0] % m_iIntervalX == 0 && m_iSpeed[0] == 0)
                                {
                                    aSound.getInstance().play(10);
                                    m_bSndPushFlag[12] = true;
                                }
                            }
                        } else
                        {
                            m_bSndPushFlag[12] = false;
                        }
                    }

                    if (isTouch() && SquareCollision(m_iPushButton[10][0], m_iPushButton[10][1], m_iPushButton[10][2], m_iPushButton[10][3]))
                    {
                        if (m_bFlag[5] == false && m_bSndPushFlag[10] == false)
                        {
                            aSound.getInstance().play(10);
                            m_bSndPushFlag[10] = true;
                        }
                    }
                    else
                    {
                        m_bSndPushFlag[10] = false;
                    }


                    // The four checks below handle taps on the card beside the centre when that
                    // neighbour is a side card. They set direction [5] to -1 or +1 for the init
                    // branch that resolves [2]+[5]. The first applies on the first unit or a
                    // leading card and a tap on the left neighbour.
                    if(m_iBAC[2] == 0 && m_iUnitAdoptionSelect[0] - 2 >= 0 && m_iUnitAdoptionSelect[2] <= 0 && m_iX[0] % m_iIntervalX == 0 && m_iSpeed[0] == 0 && m_bFlag[9] == false && isTouchUp() && SquareCollision((int)((getWidth() / 2) - (m_iSelectIcon[m_iUnitAdoptionSelect[0] - 1][0] / 2) + (m_iIntervalX * (m_iUnitAdoptionSelect[0] - 1)) + m_iX[0] - (328 - m_iSelectIcon[m_iUnitAdoptionSelect[0] - 1][0] + ((328 - m_iSelectIcon[(m_iUnitAdoptionSelect[0] - 1) + 1][0]) / 2.0F))), 559 - m_iSelectIcon[m_iUnitAdoptionSelect[0] - 1][1], m_iSelectIcon[m_iUnitAdoptionSelect[0] - 1][0], m_iSelectIcon[m_iUnitAdoptionSelect[0] - 1][1]) )
                    {
                        m_iBAC[2]++;
                        m_iUnitAdoptionSelect[5] = -1;
                        m_bFlag[11] = true;
                        aSound.getInstance().play(11);
                    }
                    // Two or more cards into the leading cards, a tap on the right neighbour,
                    // which is also a leading card, flips with direction +1.
                    if(m_iBAC[2] == 0 && m_iUnitAdoptionSelect[0] - 2 >= -1 && m_iUnitAdoptionSelect[2] <= -2 && m_iX[0] % m_iIntervalX == 0 && m_iSpeed[0] == 0 && m_bFlag[9] == false && isTouchUp() && SquareCollision((getWidth() / 2) - (m_iSelectIcon[m_iUnitAdoptionSelect[0] + 1][0] / 2) + (m_iIntervalX * (m_iUnitAdoptionSelect[0] + 1)) + m_iX[0] + (328 - m_iSelectIcon[(m_iUnitAdoptionSelect[0] + 1)][0]), 559 - m_iSelectIcon[m_iUnitAdoptionSelect[0] + 1][1], m_iSelectIcon[m_iUnitAdoptionSelect[0] + 1][0], m_iSelectIcon[m_iUnitAdoptionSelect[0] + 1][1]) )
                    {
                        m_iBAC[2]++;
                        m_iUnitAdoptionSelect[5] = 1;
                        m_bFlag[11] = true;
                        aSound.getInstance().play(11);
                    }
                    // On the last unit or a trailing card, before the last trailing card, a tap on
                    // the right neighbour flips with direction +1.
                    if(m_iBAC[2] == 0 && m_iUnitAdoptionSelect[2] <= m_iPageValue[1] + (m_iPageValue[2] - 1) && m_iUnitAdoptionSelect[2] >= m_iPageValue[1] && m_iX[0] % m_iIntervalX == 0 && m_iSpeed[0] == 0 && m_bFlag[9] == false && isTouchUp() && SquareCollision((getWidth() / 2) - (m_iSelectIcon[m_iUnitAdoptionSelect[0] + 1][0] / 2) + (m_iIntervalX * (m_iUnitAdoptionSelect[0] + 1)) + m_iX[0] + (328 - m_iSelectIcon[(m_iUnitAdoptionSelect[0] + 1)][0]), 559 - m_iSelectIcon[m_iUnitAdoptionSelect[0] + 1][1], m_iSelectIcon[m_iUnitAdoptionSelect[0] + 1][0], m_iSelectIcon[m_iUnitAdoptionSelect[0] + 1][1]) )
                    {
                        m_iBAC[2]++;
                        m_iUnitAdoptionSelect[5] = 1;
                        aSound.getInstance().play(11);
                        m_bFlag[11] = true;
                    }
                    // Two or more cards past the last unit, a tap on the left neighbour flips with
                    // direction -1. The >= [1] test is implied by the >= [1]+2 test.
                    if(m_iBAC[2] == 0 && m_iUnitAdoptionSelect[2] <= m_iPageValue[1] + m_iPageValue[2] && m_iUnitAdoptionSelect[2] >= m_iPageValue[1] && m_iUnitAdoptionSelect[2] >= m_iPageValue[1] + 2 && m_iX[0] % m_iIntervalX == 0 && m_iSpeed[0] == 0 && m_bFlag[9] == false && isTouchUp() && SquareCollision((int)((getWidth() / 2) - (m_iSelectIcon[m_iUnitAdoptionSelect[0] - 1][0] / 2) + (m_iIntervalX * (m_iUnitAdoptionSelect[0] - 1)) + m_iX[0] - (328 - m_iSelectIcon[m_iUnitAdoptionSelect[0] - 1][0] + ((328 - m_iSelectIcon[(m_iUnitAdoptionSelect[0] - 1) + 1][0]) / 2.0F))), 559 - m_iSelectIcon[m_iUnitAdoptionSelect[0] - 1][1], m_iSelectIcon[m_iUnitAdoptionSelect[0] - 1][0], m_iSelectIcon[m_iUnitAdoptionSelect[0] - 1][1]) )
                    {
                        m_iBAC[2]++;
                        m_iUnitAdoptionSelect[5] = -1;
                        m_bFlag[11] = true;
                        aSound.getInstance().play(11);
                    }
                    if( m_iBAC[2] == 0 && (m_iUnitAdoptionSelect[2] <= -1 || m_iUnitAdoptionSelect[2] >= m_iPageValue[1] + 1) && m_bFlag[5] == false && m_iX[0] % m_iIntervalX == 0 && m_iSpeed[0] == 0 && isTouchUp() && SquareCollision((getWidth() / 2) - (m_iSelectIcon[m_iUnitAdoptionSelect[0]][0] / 2) + (m_iIntervalX * m_iUnitAdoptionSelect[0]) + m_iX[0] - (328 - m_iSelectIcon[m_iUnitAdoptionSelect[0]][0]), 559 - m_iSelectIcon[m_iUnitAdoptionSelect[0]][1], m_iSelectIcon[m_iUnitAdoptionSelect[0]][0], m_iSelectIcon[m_iUnitAdoptionSelect[0]][1]) )
                    {
                        // A tap on the centre card itself while it is a side card flips with
                        // direction 0, so init reads m_iPageNumber at the current index.
                        m_iBAC[2]++;
                        aSound.getInstance().play(11);
                        m_iUnitAdoptionSelect[5] = 0;
                        m_bFlag[11] = true;
                    }
                    else if(m_bFlag[11] == false && isTouchUp() && SquareCollision(m_iPushButton[11][0], m_iPushButton[11][1], m_iPushButton[11][2], m_iPushButton[11][3]) )
                    {
                        // The explanation button works only with a unit selected and the strip
                        // still, and only while the popup is closed. Closing is handled by the
                        // popup's own tap handler.
                        if (m_iUnitAdoptionSelect[2] >= 0 && m_iUnitAdoptionSelect[2] <= m_iPageValue[1])
                        {
                            if (m_bFlag[5] == false && m_iX[0] % m_iIntervalX == 0 && m_iSpeed[0] == 0 && m_bUnitExplanationFlag == false)
                            {
                                aSound.getInstance().play(11);
                                m_iBAC[11]++;
                            }
                        }
                    }
                    else if(m_bFlag[11] == false && isTouchUp() && SquareCollision(m_iPushButton[12][0], m_iPushButton[12][1], m_iPushButton[12][2], m_iPushButton[12][3]) )
                    {
                        if (m_iUnitAdoptionSelect[2] >= 0 && m_iUnitAdoptionSelect[2] <= m_iPageValue[1])
                        {
                            if (m_bFlag[5] == false && m_iFriendLvSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]] + 1 >= 10 && m_iX[0] % m_iIntervalX == 0 && m_iSpeed[0] == 0 && m_iStageCourseSave[0] >= 48)
                            {
                                aSound.getInstance().play(11);
                                m_iBAC[12]++;
                            }
                        }
                    }
                    else if(m_bFlag[11] == false && isTouchUp() && SquareCollision(m_iPushButton[10][0], m_iPushButton[10][1], m_iPushButton[10][2], m_iPushButton[10][3]) )
                    {
                        if (m_bFlag[5] == false)
                        {
                            aSound.getInstance().play(11);
                            m_iBAC[10]++;
                            m_bFlag[10] = true;
                        }
                    }
                    else if (isBackKeyPressed())
                    {
                        // The back key skips the button animation and leaves the screen from any
                        // category, unlike the back button. The lineup must hold a unit, otherwise
                        // popup type 0 shows.
                        m_bFlag[10] = true;

                        iCount = 0;
                        for (a = 0; a < arraySize(m_iFriendSelectSave[friendSelectTypeSave]); a++)
                        {
                            if (m_iFriendSelectSave[friendSelectTypeSave][a] >= 2)
                            {
                                iCount = 1;
                            }
                        }


                        if (iCount == 0)
                        {
                            onDraw();
                            m_bPopUpFlag = true;
                            m_iPopUpType = 0;
                            return false;
                        } else if (iCount == 1)
                        {
                            m_bFlag[1] = true;
                        }
                    }
                    else if(isTouchUp() && SquareCollision(m_iPushButton[14][0], m_iPushButton[14][1], m_iPushButton[14][2], m_iPushButton[14][3]))
                    {
                        // Button 14 works only while m_iCatFoodFlagSave is at least 1, matching
                        // draw, which shows its frame under that condition.
                        if(m_iCatFoodFlagSave >= 1)
                        {
                            aSound.getInstance().play(11);
                            m_iBAC[14]++;
                        }
                    }
                    else if(isTouchUp() && m_iStageCourseSave[2] >= 48 && SquareCollision(m_iPushButton[17][0], m_iPushButton[17][1], m_iPushButton[17][2], m_iPushButton[17][3]))
                    {
                        // The lineup arrows work only after progress index 2 reaches 48. Their
                        // bounds checks keep friendSelectTypeSave within the rows of
                        // m_iFriendSelectSave.
                        if(friendSelectTypeSave >= 1)
                        {
                            aSound.getInstance().play(11);
                            m_iBAC[17]++;
                        }
                    }
                    else if(isTouchUp() && m_iStageCourseSave[2] >= 48 && SquareCollision(m_iPushButton[18][0], m_iPushButton[18][1], m_iPushButton[18][2], m_iPushButton[18][3]))
                    {
                        if(friendSelectTypeSave < arraySize(m_iFriendSelectSave) - 1)
                        {
                            aSound.getInstance().play(11);
                            m_iBAC[18]++;
                        }
                    }

                    if (isTouch() && SquareCollision(m_iPushButton[14][0], m_iPushButton[14][1], m_iPushButton[14][2], m_iPushButton[14][3]) && m_iCatFoodFlagSave >= 1)
                    {
                        if (m_bSndPushFlag[14] == false) {
                            m_bSndPushFlag[14] = true;
                            aSound.getInstance().play(10);
                        }
                    }
                    else
                    {
                        m_bSndPushFlag[14] = false;
                    }
                }

                // A tap while the popup is open closes it, but only after its open animation has
                // reached its last entry. It goes through button animation 11 again, which toggles
                // the flag off. The back key closes it at once.
                if(m_bUnitExplanationFlag == true)
                {
                    if(isTouchUp())
                    {
                        if(m_iUnitExplanationTime >= arraySize(m_iPopUpAnimation) - 1)
                        {
                            aSound.getInstance().play(11);
                            m_iBAC[11]++;
                        }
                    }
                    else if (isBackKeyPressed())
                    {
                        m_bUnitExplanationFlag = false;
                    }
                }
            }
        }


        // ----------------------------------------------------------------------------------------------------
        // 버튼 위치 좌표
        // ----------------------------------------------------------------------------------------------------
        if(-m_iX[0] % m_iIntervalX != 0) {
            // Chooses the card nearer the centre when the strip is between cards: the next one
            // past the halfway point, with its sideways offset. The long-press hit box and draw's
            // dragged ghost card both use m_iTmp[0] and m_iTmp[1].
            if (-m_iX[0] % m_iIntervalX >= m_iIntervalX / 2) {
                m_iTmp[0] = 1;
                m_iTmp[1] = 328 - m_iSelectIcon[m_iUnitAdoptionSelect[0] + m_iTmp[0]][0];
            } else {
                m_iTmp[0] = 0;
                m_iTmp[1] = -(328 - m_iSelectIcon[m_iUnitAdoptionSelect[0] + m_iTmp[0]][0]);
            }
        }
        else {
            m_iTmp[0] = 0;
            m_iTmp[1] = -(328 - m_iSelectIcon[m_iUnitAdoptionSelect[0] + m_iTmp[0]][0]);
        }


        // ----------------------------------------------------------------------------------------------------
        // 클래스 변경 및 유닛 교체
        // ----------------------------------------------------------------------------------------------------
        a = 0;
        // a ends as 0 only when the centre card is a bought unit that is not already in the
        // current lineup. Only such a unit can be long-pressed and dragged into a slot.
        for(int j = 0; j < 10; j++){
            if(m_iUnitAdoptionSelect[2] >= 0 && m_iUnitAdoptionSelect[2] <= m_iPageValue[1] && m_iFriendSelectSave[friendSelectTypeSave][j] - 2 == m_iUnitNumber[m_iUnitAdoptionSelect[2]]){
                a = 1;
            }
        }

        if(m_iUnitAdoptionSelect[2] <= -1 || m_iUnitAdoptionSelect[2] >= m_iPageValue[1] + 1) a = 1;
        if(m_iUnitAdoptionSelect[2] >= 0 && m_iUnitAdoptionSelect[2] <= m_iPageValue[1]){
            if(m_iFriendBuySave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]] == 0) a = 1;
        }

        // Holding the centre card for 3 calls while the strip is still enters drag-to-add mode
        // (m_bFlag[6]). Scale factor m_iChange starts at 55, the value draw treats as natural
        // size, since it scales by (m_iChange-55)/100.
        if(m_bFlag[12] == false && a == 0 && m_bUnitExplanationFlag == false && m_bChangeOverFlag == false && isTouch() && m_bFlag[4] == false && SquareCollision((getWidth() / 2) - (m_iSelectIcon[m_iUnitAdoptionSelect[0] + m_iTmp[0]][0] / 2) + (m_iIntervalX * (m_iUnitAdoptionSelect[0] + m_iTmp[0])) + m_iX[0] + m_iTmp[1], 559 - m_iSelectIcon[m_iUnitAdoptionSelect[0] + m_iTmp[0]][1], m_iSelectIcon[m_iUnitAdoptionSelect[0] + m_iTmp[0]][0], m_iSelectIcon[m_iUnitAdoptionSelect[0] + m_iTmp[0]][1]))
        {
            if(m_iSpeed[0] == 0)
            {
                m_iUnitAdoptionWaitTime[10]++;
            }
            else
            {
                m_iUnitAdoptionWaitTime[10] = 0;
            }

            if(m_iUnitAdoptionWaitTime[10] >= 3)
            {
                if(m_iUnitAdoptionMoveSelect == 0 && m_bFlag[6] == false)
                {
                    m_iChange[0] = 55;
                    m_iChange[1] = 55;
                    m_bFlag[6] = true;
                }
            }
        }
        else
        {
            m_iUnitAdoptionWaitTime[10] = 0;
        }

        // While drag-to-add is active and the finger is down, m_iX[1] and m_iY[1] follow the
        // finger as the ghost card's centre. m_bChangeFlag is set once the finger has been on the
        // card.
        if(m_bFlag[12] == false && m_bUnitExplanationFlag == false && m_bChangeOverFlag == false && isTouch() && m_bFlag[4] == false && m_bFlag[6] == true)
        {
            if(m_bFlag[3] == false && SquareCollision((getWidth() / 2) - (m_iSelectIcon[m_iUnitAdoptionSelect[0] + m_iTmp[0]][0] / 2) + (m_iIntervalX * (m_iUnitAdoptionSelect[0] + m_iTmp[0])) + m_iX[0] + m_iTmp[1], 559 - m_iSelectIcon[m_iUnitAdoptionSelect[0] + m_iTmp[0]][1], m_iSelectIcon[m_iUnitAdoptionSelect[0] + m_iTmp[0]][0], m_iSelectIcon[m_iUnitAdoptionSelect[0] + m_iTmp[0]][1]))
            {
                m_bChangeFlag = true;
            }
            m_iY[1] = getTouchY();
            m_iX[1] = getTouchX();

            // Once the finger enters the lineup band (y 80 to 280), the unit goes into the first
            // empty slot below m_iFriendLimit. The gesture then turns into an ordinary slot drag
            // by setting m_iUnitAdoptionMoveSelect and m_bFlag[3].
            if(m_bChangeFlag == true && m_bFlag[3] == false && SquareCollision(0, 80, getWidth(), 200))
            {
                for(int p = 0; p < m_iFriendLimit.get(); p++)
                {
                    if(m_iFriendSelectSave[friendSelectTypeSave][p] == -1)
                    {
                        // Centres the slot image on the finger: 55 and 42 are half of the 110 by
                        // 85 size draw uses for slot images.
                        m_iImagePushX = 55;
                        m_iImagePushY = 42;
                        m_iUnitAdoptionMoveSelect = p + 1;

                        if(m_iUnitAdoptionSelect[2] >= 0 && m_iUnitAdoptionSelect[2] <= m_iPageValue[1])
                        {
                            m_iFriendSelectSave[friendSelectTypeSave][p] = m_iUnitNumber[m_iUnitAdoptionSelect[2]] + 2;
                        }
                        m_iClassChange[p] = m_iClassChangeSave[m_iFriendSelectSave[friendSelectTypeSave][p] - 2];
                        m_bFlag[3] = true;

                        if(imgSU[p].isCreated()) imgSU[p].release();

                        if(imgSU[p].isCreated() == false)
                        {
                            if(m_iFriendSelectSave[friendSelectTypeSave][p] == -1)
                            {
                                imgSU[p].load(aUtilityBase.localize(aString.format("uni.png")), aUtilityBase.localize(aString.format("uni.imgcut")));
                            }
                            else if (m_iClassChange[p] == 0)
                            {
                                imgSU[p].load(aUtilityBase.localize(aString.format("uni%03d_f%02d.png", m_iFriendSelectSave[friendSelectTypeSave][p] - 2, 0)), aUtilityBase.localize(aString.format("uni%03d_f%02d.imgcut", m_iFriendSelectSave[friendSelectTypeSave][p] - 2, 0)));
                            } else if (m_iClassChange[p] == 1)
                            {
                                imgSU[p].load(aUtilityBase.localize(aString.format("uni%03d_c%02d.png", m_iFriendSelectSave[friendSelectTypeSave][p] - 2, 0)), aUtilityBase.localize(aString.format("uni%03d_c%02d.imgcut", m_iFriendSelectSave[friendSelectTypeSave][p] - 2, 0)));
                            } else if (m_iClassChange[p] == 2)
                            {
                                imgSU[p].load(aUtilityBase.localize(aString.format("uni%03d_s%02d.png", m_iFriendSelectSave[friendSelectTypeSave][p] - 2, 0)), aUtilityBase.localize(aString.format("uni%03d_s%02d.imgcut", m_iFriendSelectSave[friendSelectTypeSave][p] - 2, 0)));
                            }
                        }
                        break;
                    }
                }
            }

            // Outside the band, the ghost grows by *2+1 up to 75 (55 gives 111, clamped to 75),
            // which is 20% above natural size. Inside, it shrinks to 60% per call toward 0, which
            // is 55% smaller. m_bFlag[7] records which of the two is happening.
            if(m_bFlag[3] == true)
            {
                if(SquareCollision(0, 80, getWidth(), 200) == false)
                {
                    if(m_bChangeFlag == true)
                    {
                        m_iChange[0] = m_iChange[0] * 2 + 1;
                        m_iChange[1] = m_iChange[1] * 2 + 1;
                        if (m_iChange[0] >= 75)
                        {
                            m_iChange[0] = 75;
                        }
                        if (m_iChange[1] >= 75)
                        {
                            m_iChange[1] = 75;
                        }
                        m_bFlag[7] = true;
                    }
                }
                else
                {
                    if(m_bChangeFlag == true)
                    {
                        m_iChange[0] = (int)(m_iChange[0] * 0.6);
                        m_iChange[1] = (int)(m_iChange[1] * 0.6);
                        if (m_iChange[0] <= 0)
                        {
                            m_iChange[0] = 0;
                        }
                        if (m_iChange[1] <= 0)
                        {
                            m_iChange[1] = 0;
                        }
                        m_bFlag[7] = false;
                    }
                }
            }
            else
            {
                // Before any slot is assigned, hovering over an unlocked slot for 15 calls marks
                // it as the replace target and shrinks the ghost. Hovering anywhere else grows it
                // again.
                a = 0;
                for (int p = 0; p < m_iFriendLimit.get(); p++)
                {
                    if (SquareCollision(m_iPushButton[p][0], m_iPushButton[p][1], m_iPushButton[p][2], m_iPushButton[p][3]))
                    {
                        m_iChangeWaitTime[p]++;
                        if(m_iChangeWaitTime[p] >= 15)
                        {
                            m_iChangeWaitTime[p] = 15;
                            m_iChange[0] = (int)(m_iChange[0] * 0.6);
                            m_iChange[1] = (int)(m_iChange[1] * 0.6);
                            if (m_iChange[0] <= 0)
                            {
                                m_iChange[0] = 0;
                            }
                            if (m_iChange[1] <= 0)
                            {
                                m_iChange[1] = 0;
                            }
                            m_bFlag[7] = false;
                            a = 1;
                        }
                    }
                    else
                    {
                        m_iChangeWaitTime[p] = 0;
                    }
                }
                if(a == 0){
                    m_iChange[0] = m_iChange[0] * 2 + 1;
                    m_iChange[1] = m_iChange[1] * 2 + 1;
                    if(m_iChange[0] >= 75){
                        m_iChange[0] = 75;
                    }
                    if(m_iChange[1] >= 75){
                        m_iChange[1] = 75;
                    }
                    m_bFlag[7] = true;
                }
            }
        }
        else
        {
            // On release, a slot hovered for 15 calls or more takes the dragged unit and reloads
            // its image. This is how a unit replaces one already in a full lineup.
            for(int p = 0; p < 10; p++)
            {

                if(SquareCollision(m_iPushButton[p][0], m_iPushButton[p][1], m_iPushButton[p][2], m_iPushButton[p][3]))
                {
                    if(m_iChangeWaitTime[p] >= 15)
                    {
                        if(m_iUnitAdoptionSelect[2] >= 0 && m_iUnitAdoptionSelect[2] <= m_iPageValue[1])
                        {
                            m_iFriendSelectSave[friendSelectTypeSave][p] = m_iUnitNumber[m_iUnitAdoptionSelect[2]] + 2;
                        }
                        m_iClassChange[p] = m_iClassChangeSave[m_iFriendSelectSave[friendSelectTypeSave][p] - 2];

                        if(imgSU[p].isCreated()) imgSU[p].release();

                        if(imgSU[p].isCreated() == false)
                        {
                            if(m_iFriendSelectSave[friendSelectTypeSave][p] == -1)
                            {
                                imgSU[p].load(aUtilityBase.localize(aString.format("uni.png")), aUtilityBase.localize(aString.format("uni.imgcut")));
                            }
                            else if (m_iClassChange[p] == 0)
                            {
                                imgSU[p].load(aUtilityBase.localize(aString.format("uni%03d_f%02d.png", m_iFriendSelectSave[friendSelectTypeSave][p] - 2, 0)), aUtilityBase.localize(aString.format("uni%03d_f%02d.imgcut", m_iFriendSelectSave[friendSelectTypeSave][p] - 2, 0)));
                            } else if (m_iClassChange[p] == 1)
                            {
                                imgSU[p].load(aUtilityBase.localize(aString.format("uni%03d_c%02d.png", m_iFriendSelectSave[friendSelectTypeSave][p] - 2, 0)), aUtilityBase.localize(aString.format("uni%03d_c%02d.imgcut", m_iFriendSelectSave[friendSelectTypeSave][p] - 2, 0)));
                            } else if (m_iClassChange[p] == 2)
                            {
                                imgSU[p].load(aUtilityBase.localize(aString.format("uni%03d_s%02d.png", m_iFriendSelectSave[friendSelectTypeSave][p] - 2, 0)), aUtilityBase.localize(aString.format("uni%03d_s%02d.imgcut", m_iFriendSelectSave[friendSelectTypeSave][p] - 2, 0)));
                            }
                        }
                    }
                    m_iChangeWaitTime[p] = 0;
                }
            }


            if(m_bFlag[7] == false){
                m_bChangeFlag = false;
            }


            // A release while the ghost was enlarged sets m_bFlag[4], which keeps a new long press
            // from starting until the shrink animation below has cleared it.
            if(m_bFlag[7] == true)
            {
                m_bFlag[4] = true;
            }
            else
            {
                m_bFlag[4] = false;
            }

            if(m_bChangeFlag == true)
            {
                // Shrinks the ghost by 20 per call down to -45, where its width of W +
                // W*(-100)/100 is 0. Then everything is cleared, and a unit placed by this drag is
                // taken out of its slot again (set to -1).
                m_iChange[0] -= 20;
                m_iChange[1] -= 20;
                if (m_iChange[0] <= -45)
                {
                    m_iChange[0] = -45;
                }
                if (m_iChange[1] <= -45)
                {
                    m_iChange[1] = -45;
                }

                if(m_iChange[0] <= -45 && m_iChange[1] <= -45)
                {
                    m_bChangeFlag = false;
                    m_iChange[0] = 0;
                    m_iChange[1] = 0;
                    m_bFlag[4] = false;
                    m_bFlag[7] = false;

                    if(m_iUnitAdoptionMoveSelect >= 1)
                    {
                        m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1][2] = -100;
                        m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1][3] = -100;
                        m_iFriendSelectSave[friendSelectTypeSave][m_iUnitAdoptionMoveSelect - 1] = -1;

                    }
                }
            }
            else{
                m_bChangeFlag = false;
                m_iChange[0] = 0;
                m_iChange[1] = 0;
                m_bFlag[4] = false;
                m_bFlag[7] = false;
            }
            m_bFlag[6] = false;
        }



        // ----------------------------------------------------------------------------------------------------
        // 유닛 위치 변경
        // ----------------------------------------------------------------------------------------------------
        for(int j = 0; j < 10; j++)
        {
            // Empty slots cannot be grabbed. Holding a filled slot for 5 calls picks it up, and
            // the touch offset is stored so the image does not jump under the finger.
            if(m_iFriendSelectSave[friendSelectTypeSave][j] == -1)
            {
                m_iUnitAdoptionWaitTime[j] = 0;
            }
            else
            {
                if (m_bFlag[12] == false && m_bUnitExplanationFlag == false && m_bChangeOverFlag == false && (isTouch() || isTouchDown()) && SquareCollision(m_iPushButton[j][0], m_iPushButton[j][1], m_iPushButton[j][2], m_iPushButton[j][3]) && m_bFlag[5] == false && m_bChangeFlag == false)
                {
                    m_iUnitAdoptionWaitTime[j]++;
                    if (m_iUnitAdoptionWaitTime[j] >= 5)
                    {
                        if (m_iUnitAdoptionMoveSelect == 0)
                        {
                            m_iUnitAdoptionMoveSelect = j + 1;
                            m_iImagePushX = getTouchX() - m_iUnitAdoptionUnit[m_iUnitAdoptionMoveSelect - 1][0];
                            m_iImagePushY = getTouchY() - m_iUnitAdoptionUnit[m_iUnitAdoptionMoveSelect - 1][1];
                            m_bFlag[3] = true;
                            doubleTouch[j] = 0;
                        }
                    }
                    else if (isTouchDown())
                    {
                        // Two touch-downs on the same slot within 10 calls count as a double tap.
                        // That flips the page to the unit's category, and the unit is centred by
                        // init. With a unit selected, the slot showing that same unit does not
                        // count.
                        if(m_iUnitAdoptionSelect[2] >= 0 && m_iUnitAdoptionSelect[2] <= m_iPageValue[1])
                        {
                            if (doubleTouch[j] == 0 && m_iFriendSelectSave[friendSelectTypeSave][j] - 2 != m_iUnitNumber[m_iUnitAdoptionSelect[2]])
                            {
                                doubleTouch[j] = 1;
                            } else if (doubleTouch[j] == 1 && m_iFriendSelectSave[friendSelectTypeSave][j] - 2 != m_iUnitNumber[m_iUnitAdoptionSelect[2]])
                            {
                                doubleTouch[j] = 0;
                                m_bPageFlag[0] = true;
                                doubleTouchFlag = true;
                                doubleTouchValue = j;
                                aSound.getInstance().play(11);
                            }
                        }
                        else
                        {
                            if (doubleTouch[j] == 0)
                            {
                                doubleTouch[j] = 1;
                            } else if (doubleTouch[j] == 1)
                            {
                                doubleTouch[j] = 0;
                                m_bPageFlag[0] = true;
                                doubleTouchFlag = true;
                                doubleTouchValue = j;
                                aSound.getInstance().play(11);
                            }
                        }
                    }
                }
                else
                {
                    m_iUnitAdoptionWaitTime[j] = 0;
                }

                // After 10 calls, a pending first tap times out, so taps further apart do not
                // count as a double tap.
                if (doubleTouch[j] == 1)
                {
                    doubleTouchTime[j]++;
                    if (doubleTouchTime[j] >= 10)
                    {
                        doubleTouchTime[j] = 0;
                        doubleTouch[j] = 0;
                    }
                }
            }
        }

        // While a slot is held, it fades by 20 per call to alpha 127 and grows by *2+1 to 40%,
        // going 1, 3, 7, 15, 31 and then 40. Its offset follows the finger's movement, and m_iY[0]
        // keeps the last finger height so the drop check can use it.
        if(m_bFlag[12] == false && m_bUnitExplanationFlag == false && m_bChangeOverFlag == false && isTouch() && m_iUnitAdoptionMoveSelect >= 1 && m_bFlag[3] == true && m_bFlag[8] == false)
        {
            m_iUnitAdoptionMoveAlpha = m_iUnitAdoptionMoveAlpha + 20;
            if(m_iUnitAdoptionMoveAlpha >= 127){
                m_iUnitAdoptionMoveAlpha = 127;
            }

            m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1][2] = m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1][2] * 2 + 1;
            m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1][3] = m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1][3] * 2 + 1;

            if(m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1][2] >= 40) {m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1][2] = 40; }
            if(m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1][3] >= 40) { m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1][3] = 40; }

            m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1][0] = m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1][0] + (getTouchX() - getTouchPreviousX());
            m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1][1] = m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1][1] + (getTouchY() - getTouchPreviousY());


            for (int j = 0; j < 10; j++)
            {
                if (m_iUnitAdoptionMoveSelect - 1 == j || m_iFriendSelectSave[friendSelectTypeSave][j] == -1)continue;

                // Dragging over another filled slot moves the held unit there through adjacent
                // swaps. Holding 2 and hovering over 5 swaps 2 and 3, then 3 and 4, then 4 and 5,
                // so the units from 3 to 5 each move down one slot.
                if (SquareCollision(m_iPushButton[j][0], m_iPushButton[j][1], m_iPushButton[j][2], m_iPushButton[j][3]))
                {
                    // 잡고 있는 유닛을 목표 칸까지 한 칸씩 교환
                    m_iTmp[0] = j - (m_iUnitAdoptionMoveSelect - 1);
                    a = 0;
                    while(m_iTmp[0] != 0)
                    {
                        if(m_iTmp[0] > 0)
                        {
                            m_iTmp[0]--;
                            m_iUnitAdoptionMove[(m_iUnitAdoptionMoveSelect - 1) + 1 + a][2] = m_iUnitAdoptionMove[(m_iUnitAdoptionMoveSelect - 1) + a][2];
                            m_iUnitAdoptionMove[(m_iUnitAdoptionMoveSelect - 1) + 1 + a][3] = m_iUnitAdoptionMove[(m_iUnitAdoptionMoveSelect - 1) + a][3];

                            m_iUnitAdoptionMove[(m_iUnitAdoptionMoveSelect - 1) + a][2] = 0;
                            m_iUnitAdoptionMove[(m_iUnitAdoptionMoveSelect - 1) + a][3] = 0;

                            // Each displaced image gets an offset equal to the distance between
                            // the slot positions, and the halving below lets it slide into its new
                            // slot over a few calls.
                            m_iUnitAdoptionMove[(m_iUnitAdoptionMoveSelect - 1) + 1 + a][0] = m_iUnitAdoptionUnit[(m_iUnitAdoptionMoveSelect - 1) + 1 + a][0] - ((getTouchX() - m_iImagePushX));
                            m_iUnitAdoptionMove[(m_iUnitAdoptionMoveSelect - 1) + 1 + a][1] = m_iUnitAdoptionUnit[(m_iUnitAdoptionMoveSelect - 1) + 1 + a][1] - ((getTouchY() + m_iImagePushY));

                            m_iUnitAdoptionMove[(m_iUnitAdoptionMoveSelect - 1) + a][0] = m_iUnitAdoptionUnit[(m_iUnitAdoptionMoveSelect - 1) + 1 + a][0] - (m_iUnitAdoptionUnit[(m_iUnitAdoptionMoveSelect - 1) + a][0]);
                            m_iUnitAdoptionMove[(m_iUnitAdoptionMoveSelect - 1) + a][1] = m_iUnitAdoptionUnit[(m_iUnitAdoptionMoveSelect - 1) + 1 + a][1] - (m_iUnitAdoptionUnit[(m_iUnitAdoptionMoveSelect - 1) + a][1]);

                            // imgSU[10] serves only as a spare reference for swapping two slot
                            // images, so the imgSU array must have at least eleven entries.
                            imgSU[10] = imgSU[(m_iUnitAdoptionMoveSelect - 1) + 1 + a];
                            imgSU[(m_iUnitAdoptionMoveSelect - 1) + 1 + a] = imgSU[(m_iUnitAdoptionMoveSelect - 1) + a];
                            imgSU[(m_iUnitAdoptionMoveSelect - 1) + a] = imgSU[10];

                            // The saved lineup values are swapped in step with the images, so slot
                            // contents and pictures always stay in the same order.
                            m_iTmp[1] = m_iFriendSelectSave[friendSelectTypeSave][(m_iUnitAdoptionMoveSelect - 1) + 1 + a];
                            m_iFriendSelectSave[friendSelectTypeSave][(m_iUnitAdoptionMoveSelect - 1) + 1 + a] = m_iFriendSelectSave[friendSelectTypeSave][(m_iUnitAdoptionMoveSelect - 1) + a];
                            m_iFriendSelectSave[friendSelectTypeSave][(m_iUnitAdoptionMoveSelect - 1) + a] = m_iTmp[1];

                            a++;
                        }
                        else
                        {
                            m_iTmp[0]++;

                            m_iUnitAdoptionMove[(m_iUnitAdoptionMoveSelect - 1) - 1 + a][2] = m_iUnitAdoptionMove[(m_iUnitAdoptionMoveSelect - 1) + a][2];
                            m_iUnitAdoptionMove[(m_iUnitAdoptionMoveSelect - 1) - 1 + a][3] = m_iUnitAdoptionMove[(m_iUnitAdoptionMoveSelect - 1) + a][3];

                            m_iUnitAdoptionMove[(m_iUnitAdoptionMoveSelect - 1) + a][2] = 0;
                            m_iUnitAdoptionMove[(m_iUnitAdoptionMoveSelect - 1) + a][3] = 0;

                            m_iUnitAdoptionMove[(m_iUnitAdoptionMoveSelect - 1) - 1 + a][0] = m_iUnitAdoptionUnit[(m_iUnitAdoptionMoveSelect - 1) - 1 + a][0] - ((getTouchX() - m_iImagePushX));
                            m_iUnitAdoptionMove[(m_iUnitAdoptionMoveSelect - 1) - 1 + a][1] = m_iUnitAdoptionUnit[(m_iUnitAdoptionMoveSelect - 1) - 1 + a][1] - ((getTouchY() + m_iImagePushY));

                            m_iUnitAdoptionMove[(m_iUnitAdoptionMoveSelect - 1) + a][0] = m_iUnitAdoptionUnit[(m_iUnitAdoptionMoveSelect - 1) - 1 + a][0] - (m_iUnitAdoptionUnit[(m_iUnitAdoptionMoveSelect - 1) + a][0]);
                            m_iUnitAdoptionMove[(m_iUnitAdoptionMoveSelect - 1) + a][1] = m_iUnitAdoptionUnit[(m_iUnitAdoptionMoveSelect - 1) - 1 + a][1] - (m_iUnitAdoptionUnit[(m_iUnitAdoptionMoveSelect - 1) + a][1]);

                            imgSU[10] = imgSU[(m_iUnitAdoptionMoveSelect - 1) - 1 + a];
                            imgSU[(m_iUnitAdoptionMoveSelect - 1) - 1 + a] = imgSU[(m_iUnitAdoptionMoveSelect - 1) + a];
                            imgSU[(m_iUnitAdoptionMoveSelect - 1) + a] = imgSU[10];

                            m_iTmp[1] = m_iFriendSelectSave[friendSelectTypeSave][(m_iUnitAdoptionMoveSelect - 1) - 1 + a];
                            m_iFriendSelectSave[friendSelectTypeSave][(m_iUnitAdoptionMoveSelect - 1) - 1 + a] = m_iFriendSelectSave[friendSelectTypeSave][(m_iUnitAdoptionMoveSelect - 1) + a];
                            m_iFriendSelectSave[friendSelectTypeSave][(m_iUnitAdoptionMoveSelect - 1) + a] = m_iTmp[1];

                            a--;
                        }
                    }

                    m_iUnitAdoptionMoveSelect = j + 1;
                }

                // Halving each offset every call makes displaced images glide back, for example
                // 146, 73, 36, 18, and so on down to 0.
                m_iUnitAdoptionMove[j][0] = m_iUnitAdoptionMove[j][0] / 2;
                m_iUnitAdoptionMove[j][1] = m_iUnitAdoptionMove[j][1] / 2;
            }

            m_iY[0] = getTouchY();
        }
        else {

            if (m_bFlag[3] == true)
            {
                // On release, the held image's offset from its slot is captured from the last
                // finger position, so it starts from where it was dropped.
                m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1][0] = getTouchX() - m_iImagePushX - m_iUnitAdoptionUnit[m_iUnitAdoptionMoveSelect - 1][0];
                m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1][1] = getTouchY() - m_iImagePushY - m_iUnitAdoptionUnit[m_iUnitAdoptionMoveSelect - 1][1];
            }
            m_bFlag[3] = false;


            if (m_iUnitAdoptionMoveSelect >= 1)
            {
                // A drop inside the band (finger last at y 80 to 280) halves the offset and scale
                // each call. Once the image is back in its slot, the hold ends and m_bFlag[8] is
                // cleared.
                if (m_iY[0] >= (80) && m_iY[0] <= (80) + 200)
                {
                    m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1][0] = m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1][0] / 2;
                    m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1][1] = m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1][1] / 2;
                    m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1][2] = m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1][2] / 2;
                    m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1][3] = m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1][3] / 2;

                    m_bFlag[8] = true;

                    if(m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1][0] == 0 && m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1][1] == 0)
                    {
                        m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1][2] = 0;
                        m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1][3] = 0;

                        m_iUnitAdoptionMoveSelect = 0;
                        m_iUnitAdoptionMoveAlpha = 0;
                        m_bFlag[8] = false;
                    }
                }
                else
                {
                    // A drop outside the band shrinks the image by 20 per call down to -100.
                    // Draw's width of 110 + (-100)*110/100 is then 0.
                    m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1][2] = m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1][2] - 20;
                    m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1][3] = m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1][3] - 20;

                    if(m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1][2] <= -100) {m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1][2] = -100; }
                    if(m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1][3] <= -100) { m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1][3] = -100; }

                    m_bFlag[8] = true;
                }

                // When the image has shrunk to nothing, the slot is emptied and its image
                // released. The empty slot is then moved to index 9 with the same adjacent swaps
                // (9 - index of them), so filled slots stay packed at the front.
                if((m_iY[0] < (80) || m_iY[0] > (80) + 200) && (m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1][2] <= -100 && m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1][3] <= -100))
                {

                    m_bFlag[8] = false;
                    m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1][0] = 0;
                    m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1][1] = 0;
                    m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1][2] = 0;
                    m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1][3] = 0;

                    m_iFriendSelectSave[friendSelectTypeSave][m_iUnitAdoptionMoveSelect - 1] = -1;

                    if(imgSU[(m_iUnitAdoptionMoveSelect - 1)].isCreated()) imgSU[(m_iUnitAdoptionMoveSelect - 1)].release();

                    // 빈 칸을 마지막 칸까지 밀어냄
                    m_iTmp[0] = 9 - (m_iUnitAdoptionMoveSelect - 1);
                    a = 0;
                    while(m_iTmp[0] != 0)
                    {
                        if(m_iTmp[0] > 0)
                        {
                            m_iTmp[0]--;
                            m_iUnitAdoptionMove[(m_iUnitAdoptionMoveSelect - 1) + 1 + a][2] = m_iUnitAdoptionMove[(m_iUnitAdoptionMoveSelect - 1) + a][2];
                            m_iUnitAdoptionMove[(m_iUnitAdoptionMoveSelect - 1) + 1 + a][3] = m_iUnitAdoptionMove[(m_iUnitAdoptionMoveSelect - 1) + a][3];

                            m_iUnitAdoptionMove[(m_iUnitAdoptionMoveSelect - 1) + a][2] = 0;
                            m_iUnitAdoptionMove[(m_iUnitAdoptionMoveSelect - 1) + a][3] = 0;

                            m_iUnitAdoptionMove[(m_iUnitAdoptionMoveSelect - 1) + 1 + a][0] = m_iUnitAdoptionUnit[(m_iUnitAdoptionMoveSelect - 1) + 1 + a][0] - ((getTouchX() - m_iImagePushX));
                            m_iUnitAdoptionMove[(m_iUnitAdoptionMoveSelect - 1) + 1 + a][1] = m_iUnitAdoptionUnit[(m_iUnitAdoptionMoveSelect - 1) + 1 + a][1] - ((getTouchY() + m_iImagePushY));

                            m_iUnitAdoptionMove[(m_iUnitAdoptionMoveSelect - 1) + a][0] = m_iUnitAdoptionUnit[(m_iUnitAdoptionMoveSelect - 1) + 1 + a][0] - (m_iUnitAdoptionUnit[(m_iUnitAdoptionMoveSelect - 1) + a][0]);
                            m_iUnitAdoptionMove[(m_iUnitAdoptionMoveSelect - 1) + a][1] = m_iUnitAdoptionUnit[(m_iUnitAdoptionMoveSelect - 1) + 1 + a][1] - (m_iUnitAdoptionUnit[(m_iUnitAdoptionMoveSelect - 1) + a][1]);


                            imgSU[10] = imgSU[(m_iUnitAdoptionMoveSelect - 1) + 1 + a];
                            imgSU[(m_iUnitAdoptionMoveSelect - 1) + 1 + a] = imgSU[(m_iUnitAdoptionMoveSelect - 1) + a];
                            imgSU[(m_iUnitAdoptionMoveSelect - 1) + a] = imgSU[10];

                            m_iTmp[1] = m_iFriendSelectSave[friendSelectTypeSave][(m_iUnitAdoptionMoveSelect - 1) + 1 + a];
                            m_iFriendSelectSave[friendSelectTypeSave][(m_iUnitAdoptionMoveSelect - 1) + 1 + a] = m_iFriendSelectSave[friendSelectTypeSave][(m_iUnitAdoptionMoveSelect - 1) + a];
                            m_iFriendSelectSave[friendSelectTypeSave][(m_iUnitAdoptionMoveSelect - 1) + a] = m_iTmp[1];

                            a++;
                        }
                        else
                        {
                            m_iTmp[0]++;

                            m_iUnitAdoptionMove[(m_iUnitAdoptionMoveSelect - 1) - 1 + a][2] = m_iUnitAdoptionMove[(m_iUnitAdoptionMoveSelect - 1) + a][2];
                            m_iUnitAdoptionMove[(m_iUnitAdoptionMoveSelect - 1) - 1 + a][3] = m_iUnitAdoptionMove[(m_iUnitAdoptionMoveSelect - 1) + a][3];

                            m_iUnitAdoptionMove[(m_iUnitAdoptionMoveSelect - 1) + a][2] = 0;
                            m_iUnitAdoptionMove[(m_iUnitAdoptionMoveSelect - 1) + a][3] = 0;

                            m_iUnitAdoptionMove[(m_iUnitAdoptionMoveSelect - 1) - 1 + a][0] = m_iUnitAdoptionUnit[(m_iUnitAdoptionMoveSelect - 1) - 1 + a][0] - ((getTouchX() - m_iImagePushX));
                            m_iUnitAdoptionMove[(m_iUnitAdoptionMoveSelect - 1) - 1 + a][1] = m_iUnitAdoptionUnit[(m_iUnitAdoptionMoveSelect - 1) - 1 + a][1] - ((getTouchY() + m_iImagePushY));

                            m_iUnitAdoptionMove[(m_iUnitAdoptionMoveSelect - 1) + a][0] = m_iUnitAdoptionUnit[(m_iUnitAdoptionMoveSelect - 1) - 1 + a][0] - (m_iUnitAdoptionUnit[(m_iUnitAdoptionMoveSelect - 1) + a][0]);
                            m_iUnitAdoptionMove[(m_iUnitAdoptionMoveSelect - 1) + a][1] = m_iUnitAdoptionUnit[(m_iUnitAdoptionMoveSelect - 1) - 1 + a][1] - (m_iUnitAdoptionUnit[(m_iUnitAdoptionMoveSelect - 1) + a][1]);

                            imgSU[10] = imgSU[(m_iUnitAdoptionMoveSelect - 1) - 1 + a];
                            imgSU[(m_iUnitAdoptionMoveSelect - 1) - 1 + a] = imgSU[(m_iUnitAdoptionMoveSelect - 1) + a];
                            imgSU[(m_iUnitAdoptionMoveSelect - 1) + a] = imgSU[10];

                            m_iTmp[1] = m_iFriendSelectSave[friendSelectTypeSave][(m_iUnitAdoptionMoveSelect - 1) - 1 + a];
                            m_iFriendSelectSave[friendSelectTypeSave][(m_iUnitAdoptionMoveSelect - 1) - 1 + a] = m_iFriendSelectSave[friendSelectTypeSave][(m_iUnitAdoptionMoveSelect - 1) + a];
                            m_iFriendSelectSave[friendSelectTypeSave][(m_iUnitAdoptionMoveSelect - 1) + a] = m_iTmp[1];

                            a--;
                        }
                    }

                    m_iUnitAdoptionMoveSelect = 0;
                }
            }
            else
            {
                m_bFlag[8] = false;
            }


            // Slots not being held keep easing back toward their positions after a release, the
            // same way as during a drag.
            for (int j = 0; j < 10; j++)
            {
                if(m_iUnitAdoptionMoveSelect - 1 == j)continue;

                m_iUnitAdoptionMove[j][0] = m_iUnitAdoptionMove[j][0] / 2;
                m_iUnitAdoptionMove[j][1] = m_iUnitAdoptionMove[j][1] / 2;
            }
        }


        // ----------------------------------------------------------------------------------------------------
        // 문 열림 설정
        // ----------------------------------------------------------------------------------------------------
        if(m_bFlag[0] == true)
        {
            // Door opening: title 0 slides out by *2+1 up to 297, then title 1 halves back in from
            // 297. The door x follows the m_iDoor1 table, and the sequence ends when title 1
            // reaches 0. The item-shop return flag is also cleared there.
            m_iCount[2]++;
            m_iMenuNameX[0] = m_iMenuNameX[0] * 2 + 1;
            if(m_iMenuNameX[0] >= 297){
                m_iMenuNameX[0] = 297;
                m_iMenuNameX[1] = m_iMenuNameX[1] / 2;
            }

            if(m_iCount[2] > arraySize(m_iDoor1) - 1){
                m_iCount[2] = arraySize(m_iDoor1) - 1;
                m_iDoorX = getWidth();

                if(m_iMenuNameX[1] <= 0){
                    m_bFlag[0] = false;
                    m_iCount[2] = 0;

                    m_iItemShopFlag = 0;
                }
            }
            else{
                m_iDoorX = m_iDoor1[m_iCount[2]];
            }
        }
        else if(m_bFlag[1] == true){

            // Door closing reverses the opening. Once the table and both titles have finished, it
            // switches to title screen 5 and returns false.
            m_iCount[2]++;
            m_iMenuNameX[1] = m_iMenuNameX[1] * 2 + 1;
            if(m_iMenuNameX[1] >= 297){
                m_iMenuNameX[1] = 297;
                m_iMenuNameX[0] = m_iMenuNameX[0] / 2;
            }

            if(m_iCount[2] > arraySize(m_iDoor1) - 1){
                m_iCount[2] = arraySize(m_iDoor1) - 1;
                m_iDoorX = 0;

                if(m_iMenuNameX[0] <= 0){
                    m_iCount[2] = 0;

                    onDraw();

                    m_iTitleSelect = 5;
                    m_iTitleinit = -1;

                    m_bFlag[1] = false;


                    return false;
                }
            }
            else{
                m_iDoorX = m_iDoor1[arraySize(m_iDoor1) - 1 - m_iCount[2]];
            }
        }
        else if(m_bPageFlag[0] == true)
        {
            // Hands over to init for a page flip. m_bPageFlag[0] stays true so init takes its
            // re-entry branch, and backLoadStop is raised.
            m_iCount[6] = 0;

            backLoadStop = true;
            m_iTitleSelect = 3;
            m_iTitleinit = -1;

            onDraw();

            return false;
        }
        else if(m_bPageFlag[1] == true)
        {
            // Slide-in after a page flip: the vertical offset draw adds to the cards starts at the
            // screen height and drops to 60% per call. With 640 it runs 384, 230, 138 and so on,
            // reaching 0 after about a dozen calls.
            m_iCount[6]++;
            if(m_iCount[6] == 1)
            {
                m_iCount[11] = getHeight();
            }
            else
            {
                m_iCount[11] = (int)(m_iCount[11] * 0.6);
            }

            m_iDoorX = m_iDoor1[arraySize(m_iDoor1) - 1];

            if(m_iCount[11] <= 0){
                m_bPageFlag[1] = false;
                m_iCount[11] = 0;
                m_iCount[6] = 0;
            }
        }



        // ----------------------------------------------------------------------------------------------------
        // 글 애니메이션
        // ----------------------------------------------------------------------------------------------------
        m_iCount[0]--;
        // Counts the animation started in init down to 0.
        if (m_iCount[0] <= 0)
        {
            m_iCount[0] = 0;
        }


        if(m_bUnitExplanationFlag == false)
        {
            // m_iCount[3] drives draw's blinking (modulo 4 and 8) and m_iCount[4] drives the
            // bobbing arrows, so both pause while the explanation popup is open.
            m_iCount[3]++;
            m_iCount[4]++;
        }


        if(m_bFlag[13] == true)
        {
            // Item-shop transition: the door closes and then screen 999 is selected. The selection
            // array, and after it the scroll offset, are saved into m_iItemShopTmpValue.
            // m_iItemShopFlag=3 makes init restore them on return.
            m_iCount[2]++;

            if(m_iCount[2] > arraySize(m_iDoor1) - 1){
                m_iDoorX = 0;
            }
            else{
                m_iDoorX = m_iDoor1[arraySize(m_iDoor1) - 1 - m_iCount[2]];
            }

            if (m_iCount[2] > arraySize(m_iDoor1))
            {
                m_iDoorX = 0;
                m_iCount[2] = 0;

                onDraw();
                m_iTitleSelect = 999;
                m_iTitleinit = -1;

                m_iItemShopFlag = 3;

                a = 0;
                for(int p = 0; p < arraySize(m_iUnitAdoptionSelect); p++)
                {
                    m_iItemShopTmpValue[p] = m_iUnitAdoptionSelect[p];
                    a = p + 1;
                }
                m_iItemShopTmpValue[a] = m_iX[0];

                return false;
            }
        }

        // 아이콘 사이즈
        for(int i = 0; i < arraySize(m_iSelectIcon); i++)
        {
            // The centre card shrinks from 328 toward 229 as the strip moves, and the next card
            // grows by the same amount. At -450 the remainder is -50, giving -25 and then -24, so
            // the widths are 304 and 253 and the heights 244 and 203, each pair always summing to
            // 557 and 447.
            for(int j = 0; j < arraySize(m_iSelectIcon[i]); j++)
            {
                if(j == 0)
                {
                    if(i == m_iUnitAdoptionSelect[0])
                    {
                        m_iSelectIcon[i][j] = 328 + (((m_iX[0] % m_iIntervalX) * 100 / m_iIntervalX)) * 99 / 100;

                        if(m_iX[0] > 0)
                        {
                            m_iSelectIcon[i][j] = 328 - (((m_iX[0] % m_iIntervalX) * 100 / m_iIntervalX) * 99 / 100);
                        }
                    }
                    else if(i == m_iUnitAdoptionSelect[0] + 1)
                    {
                        m_iSelectIcon[i][j] = 229 - (((m_iX[0] % m_iIntervalX) * 100 / m_iIntervalX) * 99 / 100);
                    }
                    else
                    {
                        m_iSelectIcon[i][j] = 229;
                    }

                    if(m_iSelectIcon[i][j] >= 328)
                    {
                        m_iSelectIcon[i][j] = 328;
                    }
                    else if(m_iSelectIcon[i][j] <= 229)
                    {
                        m_iSelectIcon[i][j] = 229;
                    }
                }
                else if(j == 1)
                {
                    if(i == m_iUnitAdoptionSelect[0])
                    {
                        m_iSelectIcon[i][j] = 263 + (((m_iX[0] % m_iIntervalX) * 100 / m_iIntervalX)) * 79 / 100;

                        if(m_iX[0] > 0)
                        {
                            m_iSelectIcon[i][j] = 263 - (((m_iX[0] % m_iIntervalX) * 100 / m_iIntervalX) * 79 / 100);
                        }
                    }
                    else if(i == m_iUnitAdoptionSelect[0] + 1)
                    {
                        m_iSelectIcon[i][j] = 184 - (((m_iX[0] % m_iIntervalX) * 100 / m_iIntervalX) * 79 / 100);
                    }
                    else
                    {
                        m_iSelectIcon[i][j] = 184;
                    }

                    if(m_iSelectIcon[i][j] >= 263)
                    {
                        m_iSelectIcon[i][j] = 263;
                    }
                    else if(m_iSelectIcon[i][j] <= 184)
                    {
                        m_iSelectIcon[i][j] = 184;
                    }
                }
            }
        }


        if(m_bUnitExplanationFlag == true)
        {
            // The popup's open animation stops at the last entry of m_iPopUpAnimation. Update and
            // draw treat that entry as fully open.
            m_iUnitExplanationTime++;

            if(m_iUnitExplanationTime > arraySize(m_iPopUpAnimation) - 1)
            {
                m_iUnitExplanationTime = arraySize(m_iPopUpAnimation) - 1;
            }
        }


        // ----------------------------------------------------------------------------------------------------
        // 유닛 클래스 변경
        // ----------------------------------------------------------------------------------------------------
        if(m_bChangeOverFlag == true)
        {
            // Plays the m_iChangeOver table once. Draw narrows the centre card by
            // m_iChangeOver*328/100, so at the entry equal to 100 the card has no width. That is
            // when the class switches, hiding the swap.
            m_iChangeOverTime++;
            if (m_iChangeOverTime > arraySize(m_iChangeOver) - 1)
            {
                m_iChangeOverTime = 0;
                m_bChangeOverFlag = false;
            }

            // Class cycle: 0 goes to 1. 1 goes to 2 if column 20 of m_iUnitBuy is not -1 and
            // level+1 has reached it, and back to 0 otherwise. 2 goes back to 0. After each switch
            // the name, the three explanation lines, any slot image of the unit and its face are
            // reloaded.
            if(m_iChangeOver[m_iChangeOverTime] == 100)
            {
                if((m_iUnitAdoptionSelect[2] >= 0 && m_iUnitAdoptionSelect[2] <= m_iPageValue[1]))
                {
                    if (m_iClassChangeSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]] == 0)
                    {
                        m_iClassChangeSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]] = 1;

                        if (m_iClassChangeSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]] == 0)
                        {
                            text[m_iUnitAdoptionSelect[2]].setText(m_sUnit_Explanation[m_iUnitNumber[m_iUnitAdoptionSelect[2]]][0][0], "FONT_SYSTEM_BOLD", 30, 1);
                        } else if (m_iClassChangeSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]] == 1)
                        {
                            text[m_iUnitAdoptionSelect[2]].setText(m_sUnit_Explanation[m_iUnitNumber[m_iUnitAdoptionSelect[2]]][1][0], "FONT_SYSTEM_BOLD", 30, 1);
                        } else if (m_iClassChangeSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]] == 2)
                        {
                            text[m_iUnitAdoptionSelect[2]].setText(m_sUnit_Explanation[m_iUnitNumber[m_iUnitAdoptionSelect[2]]][2][0], "FONT_SYSTEM_BOLD", 30, 1);
                        }
                        for (a = m_iTextCount[3]; a < m_iTextCount[3] + 3; a++)
                        {
                            if (m_iClassChangeSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]] == 0)
                            {
                                text[a].setText(m_sUnit_Explanation[m_iUnitNumber[m_iUnitAdoptionSelect[2]]][0][a - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD", 30, 1);
                            } else if (m_iClassChangeSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]] == 1)
                            {
                                text[a].setText(m_sUnit_Explanation[m_iUnitNumber[m_iUnitAdoptionSelect[2]]][1][a - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD", 30, 1);
                            } else if (m_iClassChangeSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]] == 2)
                            {
                                text[a].setText(m_sUnit_Explanation[m_iUnitNumber[m_iUnitAdoptionSelect[2]]][2][a - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD", 30, 1);
                            }
                        }

                        for (a = 0; a < 10; a++)
                        {
                            if (m_iFriendSelectSave[friendSelectTypeSave][a] - 2 == m_iUnitNumber[m_iUnitAdoptionSelect[2]])
                            {
                                m_iClassChange[a] = m_iClassChangeSave[m_iFriendSelectSave[friendSelectTypeSave][a] - 2];

                                if(imgSU[a].isCreated()) imgSU[a].release();

                                if(imgSU[a].isCreated() == false)
                                {
                                    if(m_iFriendSelectSave[friendSelectTypeSave][a] == -1)
                                    {
                                        imgSU[a].load(aUtilityBase.localize(aString.format("uni.png")), aUtilityBase.localize(aString.format("uni.imgcut")));
                                    }
                                    else if (m_iClassChange[a] == 0)
                                    {
                                        imgSU[a].load(aUtilityBase.localize(aString.format("uni%03d_f%02d.png", m_iFriendSelectSave[friendSelectTypeSave][a] - 2, 0)), aUtilityBase.localize(aString.format("uni%03d_f%02d.imgcut", m_iFriendSelectSave[friendSelectTypeSave][a] - 2, 0)));
                                    } else if (m_iClassChange[a] == 1)
                                    {
                                        imgSU[a].load(aUtilityBase.localize(aString.format("uni%03d_c%02d.png", m_iFriendSelectSave[friendSelectTypeSave][a] - 2, 0)), aUtilityBase.localize(aString.format("uni%03d_c%02d.imgcut", m_iFriendSelectSave[friendSelectTypeSave][a] - 2, 0)));
                                    } else if (m_iClassChange[a] == 2)
                                    {
                                        imgSU[a].load(aUtilityBase.localize(aString.format("uni%03d_s%02d.png", m_iFriendSelectSave[friendSelectTypeSave][a] - 2, 0)), aUtilityBase.localize(aString.format("uni%03d_s%02d.imgcut", m_iFriendSelectSave[friendSelectTypeSave][a] - 2, 0)));
                                    }
                                }
                            }
                        }
                    } else if (m_iClassChangeSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]] == 1)
                    {
                        if (m_iUnitBuy[m_iUnitNumber[m_iUnitAdoptionSelect[2]]][20] != -1 && m_iFriendLvSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]] + 1 >= m_iUnitBuy[m_iUnitNumber[m_iUnitAdoptionSelect[2]]][20])
                        {
                            m_iClassChangeSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]] = 2;
                        } else
                        {
                            m_iClassChangeSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]] = 0;
                        }

                        if (m_iClassChangeSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]] == 0)
                        {
                            text[m_iUnitAdoptionSelect[2]].setText(m_sUnit_Explanation[m_iUnitNumber[m_iUnitAdoptionSelect[2]]][0][0], "FONT_SYSTEM_BOLD", 30, 1);
                        } else if (m_iClassChangeSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]] == 1)
                        {
                            text[m_iUnitAdoptionSelect[2]].setText(m_sUnit_Explanation[m_iUnitNumber[m_iUnitAdoptionSelect[2]]][1][0], "FONT_SYSTEM_BOLD", 30, 1);
                        } else if (m_iClassChangeSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]] == 2)
                        {
                            text[m_iUnitAdoptionSelect[2]].setText(m_sUnit_Explanation[m_iUnitNumber[m_iUnitAdoptionSelect[2]]][2][0], "FONT_SYSTEM_BOLD", 30, 1);
                        }
                        for (a = m_iTextCount[3]; a < m_iTextCount[3] + 3; a++)
                        {
                            if (m_iClassChangeSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]] == 0)
                            {
                                text[a].setText(m_sUnit_Explanation[m_iUnitNumber[m_iUnitAdoptionSelect[2]]][0][a - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD", 30, 1);
                            } else if (m_iClassChangeSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]] == 1)
                            {
                                text[a].setText(m_sUnit_Explanation[m_iUnitNumber[m_iUnitAdoptionSelect[2]]][1][a - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD", 30, 1);
                            } else if (m_iClassChangeSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]] == 2)
                            {
                                text[a].setText(m_sUnit_Explanation[m_iUnitNumber[m_iUnitAdoptionSelect[2]]][2][a - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD", 30, 1);
                            }
                        }
                        for (a = 0; a < 10; a++)
                        {
                            if (m_iFriendSelectSave[friendSelectTypeSave][a] - 2 == m_iUnitNumber[m_iUnitAdoptionSelect[2]])
                            {
                                m_iClassChange[a] = m_iClassChangeSave[m_iFriendSelectSave[friendSelectTypeSave][a] - 2];

                                if(imgSU[a].isCreated()) imgSU[a].release();

                                if(imgSU[a].isCreated() == false)
                                {
                                    if(m_iFriendSelectSave[friendSelectTypeSave][a] == -1)
                                    {
                                        imgSU[a].load(aUtilityBase.localize(aString.format("uni.png")), aUtilityBase.localize(aString.format("uni.imgcut")));
                                    }
                                    else if (m_iClassChange[a] == 0)
                                    {
                                        imgSU[a].load(aUtilityBase.localize(aString.format("uni%03d_f%02d.png", m_iFriendSelectSave[friendSelectTypeSave][a] - 2, 0)), aUtilityBase.localize(aString.format("uni%03d_f%02d.imgcut", m_iFriendSelectSave[friendSelectTypeSave][a] - 2, 0)));
                                    } else if (m_iClassChange[a] == 1)
                                    {
                                        imgSU[a].load(aUtilityBase.localize(aString.format("uni%03d_c%02d.png", m_iFriendSelectSave[friendSelectTypeSave][a] - 2, 0)), aUtilityBase.localize(aString.format("uni%03d_c%02d.imgcut", m_iFriendSelectSave[friendSelectTypeSave][a] - 2, 0)));
                                    } else if (m_iClassChange[a] == 2)
                                    {
                                        imgSU[a].load(aUtilityBase.localize(aString.format("uni%03d_s%02d.png", m_iFriendSelectSave[friendSelectTypeSave][a] - 2, 0)), aUtilityBase.localize(aString.format("uni%03d_s%02d.imgcut", m_iFriendSelectSave[friendSelectTypeSave][a] - 2, 0)));
                                    }
                                }
                            }
                        }
                    } else if (m_iClassChangeSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]] == 2)
                    {
                        m_iClassChangeSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]] = 0;

                        if (m_iClassChangeSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]] == 0)
                        {
                            text[m_iUnitAdoptionSelect[2]].setText(m_sUnit_Explanation[m_iUnitNumber[m_iUnitAdoptionSelect[2]]][0][0], "FONT_SYSTEM_BOLD", 30, 1);
                        } else if (m_iClassChangeSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]] == 1)
                        {
                            text[m_iUnitAdoptionSelect[2]].setText(m_sUnit_Explanation[m_iUnitNumber[m_iUnitAdoptionSelect[2]]][1][0], "FONT_SYSTEM_BOLD", 30, 1);
                        } else if (m_iClassChangeSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]] == 2)
                        {
                            text[m_iUnitAdoptionSelect[2]].setText(m_sUnit_Explanation[m_iUnitNumber[m_iUnitAdoptionSelect[2]]][2][0], "FONT_SYSTEM_BOLD", 30, 1);
                        }
                        for (a = m_iTextCount[3]; a < m_iTextCount[3] + 3; a++)
                        {
                            if (m_iClassChangeSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]] == 0)
                            {
                                text[a].setText(m_sUnit_Explanation[m_iUnitNumber[m_iUnitAdoptionSelect[2]]][0][a - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD", 30, 1);
                            } else if (m_iClassChangeSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]] == 1)
                            {
                                text[a].setText(m_sUnit_Explanation[m_iUnitNumber[m_iUnitAdoptionSelect[2]]][1][a - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD", 30, 1);
                            } else if (m_iClassChangeSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]] == 2)
                            {
                                text[a].setText(m_sUnit_Explanation[m_iUnitNumber[m_iUnitAdoptionSelect[2]]][2][a - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD", 30, 1);
                            }
                        }
                        for (a = 0; a < 10; a++)
                        {
                            if (m_iFriendSelectSave[friendSelectTypeSave][a] - 2 == m_iUnitNumber[m_iUnitAdoptionSelect[2]])
                            {
                                m_iClassChange[a] = m_iClassChangeSave[m_iFriendSelectSave[friendSelectTypeSave][a] - 2];

                                if(imgSU[a].isCreated()) imgSU[a].release();

                                if(imgSU[a].isCreated() == false)
                                {
                                    if(m_iFriendSelectSave[friendSelectTypeSave][a] == -1)
                                    {
                                        imgSU[a].load(aUtilityBase.localize(aString.format("uni.png")), aUtilityBase.localize(aString.format("uni.imgcut")));
                                    }
                                    else if (m_iClassChange[a] == 0)
                                    {
                                        imgSU[a].load(aUtilityBase.localize(aString.format("uni%03d_f%02d.png", m_iFriendSelectSave[friendSelectTypeSave][a] - 2, 0)), aUtilityBase.localize(aString.format("uni%03d_f%02d.imgcut", m_iFriendSelectSave[friendSelectTypeSave][a] - 2, 0)));
                                    } else if (m_iClassChange[a] == 1)
                                    {
                                        imgSU[a].load(aUtilityBase.localize(aString.format("uni%03d_c%02d.png", m_iFriendSelectSave[friendSelectTypeSave][a] - 2, 0)), aUtilityBase.localize(aString.format("uni%03d_c%02d.imgcut", m_iFriendSelectSave[friendSelectTypeSave][a] - 2, 0)));
                                    } else if (m_iClassChange[a] == 2)
                                    {
                                        imgSU[a].load(aUtilityBase.localize(aString.format("uni%03d_s%02d.png", m_iFriendSelectSave[friendSelectTypeSave][a] - 2, 0)), aUtilityBase.localize(aString.format("uni%03d_s%02d.imgcut", m_iFriendSelectSave[friendSelectTypeSave][a] - 2, 0)));
                                    }
                                }
                            }
                        }
                    }

                    // The face slot for the selected unit is img[index+11], so reloading it here
                    // keeps draw's face in step with the new class.
                    if(img[m_iUnitAdoptionSelect[2] + 11].isCreated()) img[m_iUnitAdoptionSelect[2] + 11].release();

                    if(img[m_iUnitAdoptionSelect[2] + 11].isCreated()) img[m_iUnitAdoptionSelect[2] + 11].release();

                    if(img[m_iUnitAdoptionSelect[2] + 11].isCreated() == false)
                    {
                        if(m_iClassChangeSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]] == 0)
                        {
                            img[m_iUnitAdoptionSelect[2] + 11].load(aUtilityBase.localize(aString.format("udi%03d_f.png", m_iUnitNumber[m_iUnitAdoptionSelect[2]])), aUtilityBase.localize(aString.format("udi%03d_f.imgcut", m_iUnitNumber[m_iUnitAdoptionSelect[2]])));
                        }
                        else if(m_iClassChangeSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]] == 1)
                        {
                            img[m_iUnitAdoptionSelect[2] + 11].load(aUtilityBase.localize(aString.format("udi%03d_c.png", m_iUnitNumber[m_iUnitAdoptionSelect[2]])), aUtilityBase.localize(aString.format("udi%03d_c.imgcut", m_iUnitNumber[m_iUnitAdoptionSelect[2]])));
                        }
                        else if(m_iClassChangeSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]] == 2)
                        {
                            img[m_iUnitAdoptionSelect[2] + 11].load(aUtilityBase.localize(aString.format("udi%03d_s.png", m_iUnitNumber[m_iUnitAdoptionSelect[2]])), aUtilityBase.localize(aString.format("udi%03d_s.imgcut", m_iUnitNumber[m_iUnitAdoptionSelect[2]])));
                        }
                    }
                }
            }
        }

        // Rederives every slot's class from the saved classes on each call, because class changes
        // and slot moves above may have changed either one.
        for(int j = 0; j < 10; j++)
        {
            if(m_iFriendSelectSave[friendSelectTypeSave][j] - 2 <= -1)
            {
                m_iClassChange[j] = 0;
            }
            else {
                m_iClassChange[j] = m_iClassChangeSave[m_iFriendSelectSave[friendSelectTypeSave][j] - 2];
            }
        }


        // m_bFlag[10] lights the back button while a finger is over it, and keeps it lit during
        // the button's animation and the door close. Draw uses it for the highlighted frame.
        if(m_bFlag[12] == false && m_bFlag[0] == false && m_bFlag[1] == false && m_bFlag[13] == false && m_bPageFlag[0] == false && m_bPageFlag[1] == false && m_bFadeFlag == false && m_bChangeOverFlag == false && m_bFlag[9] == false)
        {
            if(isTouch() || isTouchUp())
            {
                if(SquareCollision(m_iPushButton[10][0], m_iPushButton[10][1], m_iPushButton[10][2], m_iPushButton[10][3]))
                {
                    m_bFlag[10] = true;
                }
                else
                {
                    if(m_iBAC[10] == 0 && m_bFlag[1] == false)
                    {
                        m_bFlag[10] = false;
                    }
                }
            }
            else
            {
                if(m_iBAC[10] == 0 && m_bFlag[1] == false)
                {
                    m_bFlag[10] = false;
                }
            }

        }
        else
        {
            if(m_iBAC[10] == 0 && m_bFlag[1] == false)
            {
                m_bFlag[10] = false;
            }
        }


        if(isTouchUp()){
            // Releasing a touch on a slot at or beyond m_iFriendLimit opens popup type 1234. The
            // box is the lock image's size at the slot's current position.
            for(a = m_iFriendLimit.get(); a < 10; a++)
            {
                if (SquareCollision(m_iUnitAdoptionUnit[a][0] + m_iUnitAdoptionMove[a][0], m_iUnitAdoptionUnit[a][1] + m_iUnitAdoptionMove[a][1], imgLock.getWidth(), imgLock.getHeight())) {
                    m_bPopUpFlag = true;
                    m_iPopUpType = 1234;
                }
            }
        }

        // Reaching this point means no transition began, so the caller carries on with this
        // screen.
        return true;


    }

	/**
	 * Unit page screen.
	 */
	//ユニットページ
	//ユニットページの描画
    void UnitAdoptionDraw(aGraphics g){
    	//背景描画
	    {
	    	// Draws the screen entirely from state that init and update set, plus a few touch
	    	// checks for highlights. It also advances scaleXX, so calling it changes that
	    	// animation. The order of drawing is: background and arrows, the card strip, badges,
	    	// lineup slots, popups, the drag ghost, the page dots, and then the doors and counters
	    	// on top.
	    	g.drawScaledImage(img[7], 0, 48, getWidth(), 542, 0);
	        g.drawImage(img[7], (m_iRetina4inchX / 2)+45, 62, 5);
	    	g.drawImage(img[7], (m_iRetina4inchX / 2)+86, 110, 7);
	    	g.drawImage(img[7], (m_iRetina4inchX / 2)+86, 205, 8);
	    	g.drawImage(img[7], (m_iRetina4inchX / 2)+176, 90, 11);
	    	
	    	// The lineup arrows appear only after progress index 2 reaches 48, as in update. The
	    	// right arrow is half transparent with a lock while organizationPlusSave for the
	    	// current lineup is false.
	    	if(m_iStageCourseSave[2]>=48){
	    		if(friendSelectTypeSave>=1)g.drawScaledImage(img[0], 11 - (m_iButtonAnimation[m_iBAC[17]]/2) + (m_iRetina4inchX / 4), 134 - (m_iButtonAnimation[m_iBAC[17]]/2), 62+(m_iButtonAnimation[m_iBAC[17]]), 97+(m_iButtonAnimation[m_iBAC[17]]), 8);//miniフレームの▼
	    		if(friendSelectTypeSave<arraySize(m_iFriendSelectSave)-1){
	    			g.setFlipMode(1);
	    			if(!organizationPlusSave[friendSelectTypeSave]){
	    				g.setImageAlpha(127);
	    				g.drawScaledImage(img[0], 931 - 46 - (m_iButtonAnimation[m_iBAC[18]]/2) + m_iRetina4inchX - (m_iRetina4inchX / 4), 134 - (m_iButtonAnimation[m_iBAC[18]]/2), 62+(m_iButtonAnimation[m_iBAC[18]]), 97+(m_iButtonAnimation[m_iBAC[18]]), 8);//miniフレームの▲
	    				g.drawScaledImage(img[7], 940 - 46 - (m_iButtonAnimation[m_iBAC[18]]/2) + m_iRetina4inchX - (m_iRetina4inchX / 4), 162 - (m_iButtonAnimation[m_iBAC[18]]/2), 28+(m_iButtonAnimation[m_iBAC[18]]), 38+(m_iButtonAnimation[m_iBAC[18]]), 22);//miniフレームの鍵
	    				g.setImageAlpha(255);
	    			}else{
	    				g.setImageAlpha(255);
	    				g.drawScaledImage(img[0], 931 - 46 - (m_iButtonAnimation[m_iBAC[18]]/2) + m_iRetina4inchX - (m_iRetina4inchX / 4), 134 - (m_iButtonAnimation[m_iBAC[18]]/2), 62+(m_iButtonAnimation[m_iBAC[18]]), 97+(m_iButtonAnimation[m_iBAC[18]]), 8);//miniフレームの▲
	    			}
	    			
	    			g.setFlipMode(0);
	    		}
	    		// The frame index cycles through 10 variants keyed by the lineup number modulo 10.
	    		g.drawImage(img[7], (m_iRetina4inchX / 2)+149, 58, (friendSelectTypeSave%10)+12);//miniフレームの星,宝箱
	    	}
		    
		    g.drawImage(img[8], 0, 287, 48);//IDカード
		    // The header text appears only while a unit is selected, because update rewrites its
		    // slot only in that case.
		    if(m_iUnitAdoptionSelect[2]>=0 && m_iUnitAdoptionSelect[2]<=m_iPageValue[1])g.drawString(text[m_iTextCount[4]], 146, 291, 1);//IDカードの文字	    
	    	
		    if(!m_bUnitExplanationFlag){
		    	// The highlighted frame of the explanation button appears only while it is pressed
		    	// with no drag, door, tutorial or popup active. The open popup shows the other
		    	// icon frame and advances its own blink counter.
		    	if(m_iUnitAdoptionSelect[2]>=0 && m_iUnitAdoptionSelect[2]<=m_iPageValue[1]){
			    	g.drawScaledImage(img2[3], 652 - (m_iButtonAnimation[m_iBAC[11]]/2) + m_iRetina4inchX, 287 - (m_iButtonAnimation[m_iBAC[11]]/2), 304+(m_iButtonAnimation[m_iBAC[11]]), 74+(m_iButtonAnimation[m_iBAC[11]]), 0);//解説ボタン
			    	g.drawScaledImage(img[7], 690 - (m_iButtonAnimation[m_iBAC[11]]/2) + m_iRetina4inchX, 293 - (m_iButtonAnimation[m_iBAC[11]]/2), 231+(m_iButtonAnimation[m_iBAC[11]]), 62+(m_iButtonAnimation[m_iBAC[11]]), 3);//解説ボタンの+
			    	if(!m_bFlag[5]){
			    		if(!m_bFlag[0]){
			    			if(!m_bFlag[1]){
			    				if(!m_bTutorialFlag){
				    				if(!m_bPopUpFlag){
				    					if(isTouch()){
					    					if(SquareCollision(m_iPushButton[11][0], m_iPushButton[11][1], m_iPushButton[11][2], m_iPushButton[11][3])){
					    						g.drawScaledImage(img2[3], 652 + m_iRetina4inchX, 287, 304, 74, m_iCount[3]%4 / 2 + 1);//解説ボタンのライト
					    					}
				    					}
				    				}
			    				}
			    			}
			    		}
			    	}
		    	}
		    }else{
		    	g.drawScaledImage(img2[3], 652 - (m_iButtonAnimation[m_iBAC[11]]/2) + m_iRetina4inchX, 287 - (m_iButtonAnimation[m_iBAC[11]]/2), 304+(m_iButtonAnimation[m_iBAC[11]]), 74+(m_iButtonAnimation[m_iBAC[11]]), 0);//解説ボタン
		    	g.drawScaledImage(img[7], 690 - (m_iButtonAnimation[m_iBAC[11]]/2) + m_iRetina4inchX, 293 - (m_iButtonAnimation[m_iBAC[11]]/2), 231+(m_iButtonAnimation[m_iBAC[11]]), 62+(m_iButtonAnimation[m_iBAC[11]]), 4);//解説ボタンの-
		    	if(!m_bFlag[0]){
	    			if(!m_bFlag[1]){
	    				if(!m_bTutorialFlag){
		    				if(!m_bPopUpFlag){
		    					if(isTouch()){
			    					if(SquareCollision(m_iPushButton[11][0], m_iPushButton[11][1], m_iPushButton[11][2], m_iPushButton[11][3])){
			    						m_iCount[10]++;
			    						g.drawScaledImage(img2[3], 652 + m_iRetina4inchX, 287, 304, 74, m_iCount[10]%4 / 2 + 1);//解説ボタンのライト
			    					}
		    					}
		    				}
	    				}
	    			}
	    		}
		    }
	    }
	    
		// Walks strip positions 1 to the last, skipping anything more than 5 from the centre. The
		// six positions from centre-2 to centre+3 get a sideways offset; any other position is
		// skipped.
		for(int i=1; i<m_iPageValue[0]+1+m_iPageValue[1]+m_iPageValue[2]; i++){//ユニット
			if(i>=(m_iUnitAdoptionSelect[0]-5) && i<=(m_iUnitAdoptionSelect[0]+5)){
				float _offset;//選択位置からの横ずれ
				if(m_iUnitAdoptionSelect[0]==i){
					m_iTmp[0] = m_iChangeOverTime;
					// Only the neighbour in the direction of a pending flip uses the button
					// animation (m_iBAC[2]). Only the centre card uses the class-change squeeze.
					if(m_iUnitAdoptionSelect[5]==0)m_iTmp[1] = m_iBAC[2];
					else m_iTmp[1] = 0;
					// The centre card is shifted left by the amount it is smaller than 328.
					// Neighbours are pushed out by their own shortfall, plus half of each
					// shortfall between them and the centre. At rest the right neighbour moves by
					// 99 and the card after it by 148.5, which keeps the gaps even while sizes
					// change.
					_offset = (-(328-m_iSelectIcon[i][0])); 
				}else if(m_iUnitAdoptionSelect[0]+1==i){
					m_iTmp[0] = 0;
					if(m_iUnitAdoptionSelect[5]==1)m_iTmp[1] = m_iBAC[2];
					else m_iTmp[1] = 0;
					_offset = (328-m_iSelectIcon[i][0]);
				}else if(m_iUnitAdoptionSelect[0]+2==i){
					m_iTmp[0] = 0;
					m_iTmp[1] = 0;
					_offset = (328-m_iSelectIcon[i][0]+((328-m_iSelectIcon[i-1][0])/2.0f));
				}else if(m_iUnitAdoptionSelect[0]+3==i){
					m_iTmp[0] = 0;
					m_iTmp[1] = 0;
					_offset = (328-m_iSelectIcon[i][0]+((328-m_iSelectIcon[i-1][0])/2.0f)+((328-m_iSelectIcon[i-2][0])/2.0f));
				}else if(m_iUnitAdoptionSelect[0]-1==i){
					m_iTmp[0] = 0;
					if(m_iUnitAdoptionSelect[5]==-1)m_iTmp[1] = m_iBAC[2];
					else m_iTmp[1] = 0;
					_offset = (-((328-m_iSelectIcon[i][0])+((328-m_iSelectIcon[i+1][0])/2.0f)));
				}else if(m_iUnitAdoptionSelect[0]-2==i){
					m_iTmp[0] = 0;
					m_iTmp[1] = 0;
					_offset = (-((328-m_iSelectIcon[i][0])+((328-m_iSelectIcon[i+1][0])/2.0f)+((328-m_iSelectIcon[i+2][0])/2.0f)));
				}else{
					continue;
				}
				
				// Unit positions get the full frame. Side cards get a small frame, and the
				// category for their title comes from m_iPageNumber with the same mapping as
				// init's resolve: (-(i-leading))-1 on the left and i-leading-last-1 on the right.
				if(i-m_iPageValue[0]>-1 && i-m_iPageValue[0]<m_iPageValue[1]+1){
					g.drawScaledImagef(img[8], getWidth() / 2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i + m_iX[0] + _offset + (m_iChangeOver[m_iTmp[0]]*328/100.0f)/2.0f, 559.0f - m_iSelectIcon[i][1] + m_iCount[11], m_iSelectIcon[i][0] - (m_iChangeOver[m_iTmp[0]]*328/100.0f), m_iSelectIcon[i][1], 0);//フレーム
				}else{
					int _data = 0;
					
					g.drawScaledImagef(img[8], getWidth() / 2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i + m_iX[0] + _offset + (m_iChangeOver[m_iTmp[0]]*328/100.0f)/2.0f - m_iButtonAnimation[m_iTmp[1]]/2, 559.0f - m_iSelectIcon[i][1] - m_iButtonAnimation[m_iTmp[1]]/2 + m_iCount[11], m_iSelectIcon[i][0] - (m_iChangeOver[m_iTmp[0]]*328/100.0f) + m_iButtonAnimation[m_iTmp[1]], m_iSelectIcon[i][1] + m_iButtonAnimation[m_iTmp[1]], 53);//miniフレーム
					
					if(i-m_iPageValue[0]<=-1){
						_data = m_iPageNumber[(-(i-m_iPageValue[0]))-1];
					}else if(i-m_iPageValue[0]>= m_iPageValue[1]+1){
						_data = m_iPageNumber[(i-m_iPageValue[0])-(m_iPageValue[1])-1];
					}
					
					// Categories 0 and 1 share one title frame, 10 has its own, and category k
					// from 2 upward uses frame 78+(k-2).
					if(_data==0 || _data==1){
						g.drawScaledImagef(img[8], getWidth() / 2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i + m_iX[0] + _offset + (m_iChangeOver[m_iTmp[0]]*328/100.0f)/2.0f - m_iButtonAnimation[m_iTmp[1]]/2, 559.0f - 162.0f*(m_iSelectIcon[i][1]*10000.0f/263.0f)/10000.0f - m_iButtonAnimation[m_iTmp[1]]/2 + m_iCount[11], m_iSelectIcon[i][0] - (m_iChangeOver[m_iTmp[0]]*328/100.0f) + m_iButtonAnimation[m_iTmp[1]], 60.0f*(m_iSelectIcon[i][1]*10000.0f/263.0f)/10000.0f + m_iButtonAnimation[m_iTmp[1]], 49);//miniフレームタイトル(ダイアログ)
					}else if(_data==10){
						g.drawScaledImagef(img[8], getWidth() / 2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i + m_iX[0] + _offset + (m_iChangeOver[m_iTmp[0]]*328/100.0f)/2.0f - m_iButtonAnimation[m_iTmp[1]]/2, 559.0f - 162.0f*(m_iSelectIcon[i][1]*10000.0f/263.0f)/10000.0f - m_iButtonAnimation[m_iTmp[1]]/2 + m_iCount[11], m_iSelectIcon[i][0] - (m_iChangeOver[m_iTmp[0]]*328/100.0f) + m_iButtonAnimation[m_iTmp[1]], 60.0f*(m_iSelectIcon[i][1]*10000.0f/263.0f)/10000.0f + m_iButtonAnimation[m_iTmp[1]], 82);//miniフレームタイトル(ダイアログ)
					}else{
						g.drawScaledImagef(img[8], getWidth() / 2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i + m_iX[0] + _offset + (m_iChangeOver[m_iTmp[0]]*328/100.0f)/2.0f - m_iButtonAnimation[m_iTmp[1]]/2, 559.0f - 162.0f*(m_iSelectIcon[i][1]*10000.0f/263.0f)/10000.0f - m_iButtonAnimation[m_iTmp[1]]/2 + m_iCount[11], m_iSelectIcon[i][0] - (m_iChangeOver[m_iTmp[0]]*328/100.0f) + m_iButtonAnimation[m_iTmp[1]], 60.0f*(m_iSelectIcon[i][1]*10000.0f/263.0f)/10000.0f + m_iButtonAnimation[m_iTmp[1]], 78+(_data-2));//miniフレームタイトル(ダイアログ)
					}
				}
				
				if(i-m_iPageValue[0]>=0 && i-m_iPageValue[0]<=m_iPageValue[1]){
					if(m_iStageCourseSave[m_iUnitBuy[m_iUnitNumber[i-m_iPageValue[0]]][15]]<m_iUnitBuy[m_iUnitNumber[i-m_iPageValue[0]]][0] && m_iFriendBuySave[m_iUnitNumber[i-m_iPageValue[0]]]==0){
						g.setColor(255, 255, 255);
						
						if(text[i-m_iPageValue[0]].isCreated()){
							int width = text[i-m_iPageValue[0]].getWidth();
							g.drawScaledImagef(text[i-m_iPageValue[0]], getWidth() / 2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i + m_iX[0] + _offset + (328.0f*(m_iSelectIcon[i][0]*10000.0f/328.0f)/10000.0f)/2.0f - (width*(m_iSelectIcon[i][0]*10000.0f/328)/10000.0f)/2.0f + ((width*(m_iSelectIcon[i][0]*10000.0f/328)/10000.0f)*m_iChangeOver[m_iTmp[0]]/100.0f)/2.0f, 559.0f - 254.0f*(m_iSelectIcon[i][1]*10000.0f/263.0f)/10000.0f + m_iCount[11], width*(m_iSelectIcon[i][0]*10000.0f/328)/10000.0f - ((width*(m_iSelectIcon[i][0]*10000.0f/328)/10000.0f)*m_iChangeOver[m_iTmp[0]]/100.0f), 30.0f*(m_iSelectIcon[i][1]*10000.0f/263.0f)/10000.0f);//ユニット名
						}
						g.drawScaledImagef(img[8], getWidth() / 2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i + m_iX[0] + _offset + 6.0f*(m_iSelectIcon[i][0]*100.0f/328.0f)/100.0f + 6.0f*(m_iSelectIcon[i][0]*100.0f/328.0f)/100.0f*m_iChangeOver[m_iTmp[0]]/100.0f + 309.0f*(m_iSelectIcon[i][0]*100.0f/328.0f)/100.0f*m_iChangeOver[m_iTmp[0]]/100.0f/2.0f, 559.0f - 102.0f*(m_iSelectIcon[i][1]*10000.0f/263.0f)/10000.0f + m_iCount[11], 309.0f*(m_iSelectIcon[i][0]*10000.0f/328)/10000.0f - 309.0f*(m_iSelectIcon[i][0]*100.0f/328)/100.0f*m_iChangeOver[m_iTmp[0]]/100.0f, 92.0f*(m_iSelectIcon[i][1]*10000.0f/263.0f)/10000.0f, 56);//鍵
						g.drawScaledImagef(img[8], getWidth() / 2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i + m_iX[0] + _offset + (180.0f*(m_iSelectIcon[i][0]*100.0f/328.0f)/100.0f), 559.0f - 138.0f*(m_iSelectIcon[i][1]*10000.0f/263.0f)/10000.0f + m_iCount[11], 138.0f*(m_iSelectIcon[i][0]*10000.0f/328)/10000.0f, 34.0f*(m_iSelectIcon[i][1]*10000.0f/263.0f)/10000.0f, 57);//ユニットマスク
						if(m_iUnitAdoptionSelect[3]==0){
							g.setImageColor(0, 0, 0);
						}
					}else if(m_iFriendBuySave[m_iUnitNumber[i-m_iPageValue[0]]]==0){
						g.setColor(255, 255, 255);
						
						if(text[i-m_iPageValue[0]].isCreated()){
							int width = text[i-m_iPageValue[0]].getWidth();
							g.drawScaledImagef(text[i-m_iPageValue[0]], getWidth() / 2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i + m_iX[0] + _offset + (328.0f*(m_iSelectIcon[i][0]*10000.0f/328.0f)/10000.0f)/2.0f - (width*(m_iSelectIcon[i][0]*10000.0f/328)/10000.0f)/2.0f + ((width*(m_iSelectIcon[i][0]*10000.0f/328)/10000.0f)*m_iChangeOver[m_iTmp[0]]/100.0f)/2.0f, 559.0f - 254.0f*(m_iSelectIcon[i][1]*10000.0f/263.0f)/10000.0f + m_iCount[11], width*(m_iSelectIcon[i][0]*10000.0f/328)/10000.0f - ((width*(m_iSelectIcon[i][0]*10000.0f/328)/10000.0f)*m_iChangeOver[m_iTmp[0]]/100.0f), 30.0f*(m_iSelectIcon[i][1]*10000.0f/263.0f)/10000.0f);//ユニット名
						}
						g.drawScaledImagef(img[8], getWidth() / 2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i + m_iX[0] + _offset + 6.0f*(m_iSelectIcon[i][0]*100.0f/328.0f)/100.0f + 6.0f*(m_iSelectIcon[i][0]*100.0f/328.0f)/100.0f*m_iChangeOver[m_iTmp[0]]/100.0f + 309.0f*(m_iSelectIcon[i][0]*100.0f/328.0f)/100.0f*m_iChangeOver[m_iTmp[0]]/100.0f/2.0f, 559.0f - 102.0f*(m_iSelectIcon[i][1]*10000.0f/263.0f)/10000.0f + m_iCount[11], 309.0f*(m_iSelectIcon[i][0]*10000.0f/328)/10000.0f - 309.0f*(m_iSelectIcon[i][0]*100.0f/328)/100.0f*m_iChangeOver[m_iTmp[0]]/100.0f, 92.0f*(m_iSelectIcon[i][1]*10000.0f/263.0f)/10000.0f, 56);//鍵
						g.drawScaledImagef(img[8], getWidth() / 2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i + m_iX[0] + _offset + (180.0f*(m_iSelectIcon[i][0]*100.0f/328.0f)/100.0f), 559.0f - 138.0f*(m_iSelectIcon[i][1]*10000.0f/263.0f)/10000.0f + m_iCount[11], 138.0f*(m_iSelectIcon[i][0]*10000.0f/328)/10000.0f, 34.0f*(m_iSelectIcon[i][1]*10000.0f/263.0f)/10000.0f, 57);//ユニットマスク
						if(m_iUnitAdoptionSelect[3]==0){
							g.setImageColor(0, 0, 0);
						}
					}else{
						g.setColor(255, 255, 255);
						if(text[i-m_iPageValue[0]].isCreated()){
							int width = text[i-m_iPageValue[0]].getWidth();
							g.drawScaledImagef(text[i-m_iPageValue[0]], getWidth() / 2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i + m_iX[0] + _offset + (328.0f*(m_iSelectIcon[i][0]*10000.0f/328.0f)/10000.0f)/2.0f - (width*(m_iSelectIcon[i][0]*10000.0f/328)/10000.0f)/2.0f + ((width*(m_iSelectIcon[i][0]*10000.0f/328)/10000.0f)*m_iChangeOver[m_iTmp[0]]/100.0f)/2.0f, 559.0f - 254.0f*(m_iSelectIcon[i][1]*10000.0f/263.0f)/10000.0f + m_iCount[11], width*(m_iSelectIcon[i][0]*10000.0f/328)/10000.0f - ((width*(m_iSelectIcon[i][0]*10000.0f/328)/10000.0f)*m_iChangeOver[m_iTmp[0]]/100.0f), 30.0f*(m_iSelectIcon[i][1]*10000.0f/263.0f)/10000.0f);//ユニット名
						}
					}
					
					// The face is drawn only if the window loading in init and update has it
					// loaded. Cards outside that window show a frame without a face.
					if(img[i + 11 - m_iPageValue[0]].isCreated()){
						g.drawScaledImagef(img[i + 11 - m_iPageValue[0]], getWidth() / 2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i + m_iX[0] + _offset + 328.0f*(m_iSelectIcon[i][0]*100.0f/328.0f)/100.0f*m_iChangeOver[m_iTmp[0]]/100.0f/2.0f, 559.0f - 219.0f*(m_iSelectIcon[i][1]*100.0f/263.0f)/100.0f + m_iCount[11], 328.0f*(m_iSelectIcon[i][0]*100.0f/328.0f)/100.0f - ((328.0f*(m_iSelectIcon[i][0]*100.0f/328.0f)/100.0f)*m_iChangeOver[m_iTmp[0]]/100.0f), 114.0f*(m_iSelectIcon[i][1]*100.0f/263.0f)/100.0f, 0);//顔
					}
					g.setImageColor(255, 255, 255);
					
					// For an unbought unit, the cost badge appears only when it is affordable.
					// Category 0 checks m_iExperiencePointSave and the other categories check
					// m_iCatFoodSave, both against column 1 of m_iUnitBuy.
					if(m_iFriendBuySave[m_iUnitNumber[i-m_iPageValue[0]]]==0){
						if(m_iUnitAdoptionSelect[3]==0){
							if(m_iExperiencePointSave.get()>=m_iUnitBuy[m_iUnitNumber[i-m_iPageValue[0]]][1]){
								g.drawScaledImagef(img[8], getWidth() / 2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i + m_iX[0] + _offset + ((15.0f*(m_iSelectIcon[i][0]*100.0f/328.0f)/100.0f)), 559.0f - 131.0f*(m_iSelectIcon[i][1]*10000.0f/263.0f)/10000.0f + m_iCount[11], 187.0f*(m_iSelectIcon[i][0]*10000.0f/328.0f)/10000.0f, 53.0f*(m_iSelectIcon[i][1]*10000.0f/263.0f)/10000.0f, 58);//コスト
							}
						}else{
							if(m_iCatFoodSave.get()>=m_iUnitBuy[m_iUnitNumber[i-m_iPageValue[0]]][1]){
								g.drawScaledImagef(img[8], getWidth() / 2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i + m_iX[0] + _offset + ((15.0f*(m_iSelectIcon[i][0]*100.0f/328.0f)/100.0f)), 559.0f - 131.0f*(m_iSelectIcon[i][1]*10000.0f/263.0f)/10000.0f + m_iCount[11], 225.0f*(m_iSelectIcon[i][0]*10000.0f/328.0f)/10000.0f, 53.0f*(m_iSelectIcon[i][1]*10000.0f/263.0f)/10000.0f, 58);//コスト
							}
						}				
					}
					
					// Units already in the lineup get a marker. On the selected card it is hidden
					// while a drag-to-add ghost is shown (m_bChangeFlag), and both branches under
					// it draw the same image.
					for(int j=0; j<arraySize(m_iFriendSelectSave[friendSelectTypeSave]); j++){//パーティー
						if(m_iFriendSelectSave[friendSelectTypeSave][j]==m_iUnitNumber[i-m_iPageValue[0]]+2){
							if(m_iUnitAdoptionSelect[2]>=0 && m_iUnitAdoptionSelect[2]<=m_iPageValue[1]){
								if(m_iUnitNumber[m_iUnitAdoptionSelect[2]]+2==m_iUnitNumber[i-m_iPageValue[0]]+2){
									if(!m_bChangeFlag){
										if(m_bFlag[3]){
											g.drawScaledImagef(img[9], (getWidth() / 2) - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i + m_iX[0] + _offset + 223.0f*(m_iSelectIcon[i][0]*100.0f/328.0f)/100.0f + -59.0f*(m_iSelectIcon[i][0]*100.0f/328.0f/100.0f)*m_iChangeOver[m_iTmp[0]]/100.0f, 559.0f - 217.0f*(m_iSelectIcon[i][1]*100.0f/263.0f)/100.0f + m_iCount[11], 80.0f*(m_iSelectIcon[i][0]*100.0f/328.0f)/100.0f - 80.0f*(m_iSelectIcon[i][0]*100.0f/328.0f)/100.0f*m_iChangeOver[m_iTmp[0]]/100.0f, 80.0f*(m_iSelectIcon[i][1]*100.0f/263.0f)/100.0f, 0);//yes-no
										}else{
											g.drawScaledImagef(img[9], (getWidth() / 2) - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i + m_iX[0] + _offset + 223.0f*(m_iSelectIcon[i][0]*100.0f/328.0f)/100.0f + -59.0f*(m_iSelectIcon[i][0]*100.0f/328.0f/100.0f)*m_iChangeOver[m_iTmp[0]]/100.0f, 559.0f - 217.0f*(m_iSelectIcon[i][1]*100.0f/263.0f)/100.0f + m_iCount[11], 80.0f*(m_iSelectIcon[i][0]*100.0f/328.0f)/100.0f - 80.0f*(m_iSelectIcon[i][0]*100.0f/328.0f)/100.0f*m_iChangeOver[m_iTmp[0]]/100.0f, 80.0f*(m_iSelectIcon[i][1]*100.0f/263.0f)/100.0f, 0);//yes-no
										}
									}
								}else{
									g.drawScaledImagef(img[9], (getWidth() / 2) - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i + m_iX[0] + _offset + 223.0f*(m_iSelectIcon[i][0]*100.0f/328.0f)/100.0f + -59.0f*(m_iSelectIcon[i][0]*100.0f/328.0f/100.0f)*m_iChangeOver[m_iTmp[0]]/100.0f, 559.0f - 217.0f*(m_iSelectIcon[i][1]*100.0f/263.0f)/100.0f + m_iCount[11], 80.0f*(m_iSelectIcon[i][0]*100.0f/328.0f)/100.0f - 80.0f*(m_iSelectIcon[i][0]*100.0f/328.0f)/100.0f*m_iChangeOver[m_iTmp[0]]/100.0f, 80.0f*(m_iSelectIcon[i][1]*100.0f/263.0f)/100.0f, 0);//yes-no
								}
							}else{
								g.drawScaledImagef(img[9], (getWidth() / 2) - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i + m_iX[0] + _offset + 223.0f*(m_iSelectIcon[i][0]*100.0f/328.0f)/100.0f + -59.0f*(m_iSelectIcon[i][0]*100.0f/328.0f/100.0f)*m_iChangeOver[m_iTmp[0]]/100.0f, 559.0f - 217.0f*(m_iSelectIcon[i][1]*100.0f/263.0f)/100.0f + m_iCount[11], 80.0f*(m_iSelectIcon[i][0]*100.0f/328.0f)/100.0f - 80.0f*(m_iSelectIcon[i][0]*100.0f/328.0f)/100.0f*m_iChangeOver[m_iTmp[0]]/100.0f, 80.0f*(m_iSelectIcon[i][1]*100.0f/263.0f)/100.0f, 0);//yes-no
							}
						}
					}
					
					if(m_iFriendBuySave[m_iUnitNumber[i-m_iPageValue[0]]]==1){
						int _data_ = m_iFriendLvSave[m_iUnitNumber[i-m_iPageValue[0]]]+1;
						int _data__ = 0;
						
						// Shows the MAX badge once level+1 reaches m_iMaxLvSave, when the level is
						// either below 11 or at or above column 18 of m_iUnitBuy. Otherwise the
						// plain level digits are drawn.
						if(m_iFriendLvSave[m_iUnitNumber[i-m_iPageValue[0]]]+1 >= m_iMaxLvSave && (m_iFriendLvSave[m_iUnitNumber[i-m_iPageValue[0]]]+1<11 || m_iFriendLvSave[m_iUnitNumber[i-m_iPageValue[0]]]+1>=m_iUnitBuy[m_iUnitNumber[i-m_iPageValue[0]]][18])){
							_data__ = 1;
							g.drawScaledImagef(img[8], getWidth() / 2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i + m_iX[0] + _offset - _data__*(43.0f*(m_iSelectIcon[i][0]*100.0f/328.0f)/100.0f) + 290.0f*(m_iSelectIcon[i][0]*100.0f/328.0f)/100.0f + (-126.0f + _data__*(43.0f*(m_iSelectIcon[i][0]*100.0f/328.0f)/100.0f))*(m_iSelectIcon[i][0]*100.0f/328.0f)/100.0f*m_iChangeOver[m_iTmp[0]]/100.0f, 559.0f - 144.0f*(m_iSelectIcon[i][1]*100.0f/263.0f)/100.0f + m_iCount[11], 58.0f*(m_iSelectIcon[i][0]*100.0f/328.0f)/100.0f - 58.0f*(m_iSelectIcon[i][0]*100.0f/328.0f)/100.0f*m_iChangeOver[m_iTmp[0]]/100.0f, 35.0f*(m_iSelectIcon[i][1]*100.0f/263.0f)/100.0f, 52);//MAX
							_data__ = 0;
							_data_ = m_iFriendLvSave[m_iUnitNumber[i-m_iPageValue[0]]]+1;
							// Above column 18, the surplus is drawn with small digits and then
							// frame 103 to their left. A level of 35 with column 18 at 30 draws 5
							// and then that frame.
							if(_data_>m_iUnitBuy[m_iUnitNumber[i-m_iPageValue[0]]][18]){
								_data_ = (m_iFriendLvSave[m_iUnitNumber[i-m_iPageValue[0]]]+1)-m_iUnitBuy[m_iUnitNumber[i-m_iPageValue[0]]][18];
								do{
									g.drawScaledImagef(img2[4], getWidth() / 2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i + m_iX[0] + _offset - _data__*(14.0f*(m_iSelectIcon[i][0]*100.0f/328.0f)/100.0f) + 300.0f*(m_iSelectIcon[i][0]*100.0f/328.0f)/100.0f + (-136.0f + _data__*(14.0f*(m_iSelectIcon[i][0]*100.0f/328.0f)/100.0f))*(m_iSelectIcon[i][0]*100.0f/328.0f)/100.0f*m_iChangeOver[m_iTmp[0]]/100.0f, 553.0f - 121.0f*(m_iSelectIcon[i][1]*100.0f/263.0f)/100.0f + m_iCount[11], 15.0f*(m_iSelectIcon[i][0]*100.0f/328.0f)/100.0f - 15.0f*(m_iSelectIcon[i][0]*100.0f/328.0f)/100.0f*m_iChangeOver[m_iTmp[0]]/100.0f, 21.0f*(m_iSelectIcon[i][1]*100.0f/263.0f)/100.0f, _data_%10);//level数値
									_data_/=10;
									_data__++;
								}while(_data_>0);
								g.drawScaledImagef(img2[4], getWidth() / 2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i + m_iX[0] + _offset - _data__*(14.0f*(m_iSelectIcon[i][0]*100.0f/328.0f)/100.0f) + 300.0f*(m_iSelectIcon[i][0]*100.0f/328.0f)/100.0f + (-136.0f + _data__*(14.0f*(m_iSelectIcon[i][0]*100.0f/328.0f)/100.0f))*(m_iSelectIcon[i][0]*100.0f/328.0f)/100.0f*m_iChangeOver[m_iTmp[0]]/100.0f, 553.0f - 121.0f*(m_iSelectIcon[i][1]*100.0f/263.0f)/100.0f + m_iCount[11], 16.0f*(m_iSelectIcon[i][0]*100.0f/328.0f)/100.0f - 16.0f*(m_iSelectIcon[i][0]*100.0f/328.0f)/100.0f*m_iChangeOver[m_iTmp[0]]/100.0f, 21.0f*(m_iSelectIcon[i][1]*100.0f/263.0f)/100.0f, 103);//level数値
							}
						}else{
							// Digits are drawn right to left, each 29 px scaled further left, and
							// do-while makes sure level 0 still draws one digit. A level of 23
							// draws 3 and then 2.
							do{
								g.drawScaledImagef(img[5], getWidth() / 2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i + m_iX[0] + _offset - _data__*(29.0f*(m_iSelectIcon[i][0]*100.0f/328.0f)/100.0f) + 281.0f*(m_iSelectIcon[i][0]*100.0f/328.0f)/100.0f + (-117.0f + _data__*(29.0f*(m_iSelectIcon[i][0]*100.0f/328.0f)/100.0f))*(m_iSelectIcon[i][0]*100.0f/328.0f)/100.0f*m_iChangeOver[m_iTmp[0]]/100.0f, 559.0f - 152.0f*(m_iSelectIcon[i][1]*100.0f/263.0f)/100.0f + m_iCount[11], 30.0f*(m_iSelectIcon[i][0]*100.0f/328.0f)/100.0f - 30.0f*(m_iSelectIcon[i][0]*100.0f/328.0f)/100.0f*m_iChangeOver[m_iTmp[0]]/100.0f, 42.0f*(m_iSelectIcon[i][1]*100.0f/263.0f)/100.0f, _data_%10);//level数値
								_data_/=10;
								_data__++;
							}while(_data_>0);
						}	
						
						// Cost is column 6 of the unit data divided by 100, plus that times
						// m_iStageMoney*50/100. With 2400 and m_iStageMoney 2, that is 24 +
						// 24*2*50/100 = 48. Its digits use frames value%10+1.
						int cost = m_iUnit_Data1[m_iUnitNumber[i-m_iPageValue[0]]+2][m_iClassChangeSave[m_iUnitNumber[i-m_iPageValue[0]]]][6]/100;
						cost += (m_iUnit_Data1[m_iUnitNumber[i-m_iPageValue[0]]+2][m_iClassChangeSave[m_iUnitNumber[i-m_iPageValue[0]]]][6]/100)*m_iStageMoney*50/100;
						_data_ =  cost ;//need price
						_data__ = 0;
						
						do{
							g.drawScaledImagef(img[8], getWidth() / 2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i + m_iX[0] + _offset - _data__*(13.0f*(m_iSelectIcon[i][0]*100.0f/328.0f)/100.0f) + 282.0f*(m_iSelectIcon[i][0]*100.0f/328.0f)/100.0f + (-118.0f + _data__*(13.0f*(m_iSelectIcon[i][0]*100.0f/328.0f)/100.0f))*(m_iSelectIcon[i][0]*100.0f/328.0f)/100.0f*m_iChangeOver[m_iTmp[0]]/100.0f, 559.0f - 98.0f*(m_iSelectIcon[i][1]*100.0f/263.0f)/100.0f + m_iCount[11], 13.0f*(m_iSelectIcon[i][0]*100.0f/328.0f)/100.0f - 13.0f*(m_iSelectIcon[i][0]*100.0f/328.0f)/100.0f*m_iChangeOver[m_iTmp[0]]/100.0f, 26.0f*(m_iSelectIcon[i][1]*100.0f/263.0f)/100.0f, _data_%10+1);//need price
							_data_/=10;
							_data__++;
						}while(_data_>0);
					}
				}
				
				g.setColor(0, 0, 0);
				if(m_bChangeOverFlag && m_iUnitAdoptionSelect[0]==i){
					g.setAlpha((m_iChangeOver[m_iTmp[0]]*255+0)/100);
				}else{
					// Darkens cards by how far they have shrunk: at 328 the alpha is 0, and at 229
					// it is (255-69*255/100)*2 = (255-175)*2 = 160. During a class change the
					// centre card instead darkens with m_iChangeOver*255/100.
					g.setAlpha(((255-(m_iSelectIcon[i][0]*100/328)*255/100)*2));
				}

				
				if(i-m_iPageValue[0]>-1 && i-m_iPageValue[0]<m_iPageValue[1]+1){
					g.fillRect((int)(getWidth() / 2 - m_iSelectIcon[i][0]/2 + m_iIntervalX*i + m_iX[0] + _offset + ((m_iChangeOver[m_iTmp[0]]*328/100)/2)), 559 - m_iSelectIcon[i][1] + m_iCount[11], m_iSelectIcon[i][0] - (m_iChangeOver[m_iTmp[0]]*328/100), m_iSelectIcon[i][1]);//フレーム
				}
			}
		}
		
		// _data records whether the selected unit is already in the lineup, with the drag-to-add
		// ghost ignored. The add marker must not appear in that case.
		boolean _data = false;
		for(int i=0; i<arraySize(m_iFriendSelectSave[friendSelectTypeSave]); i++){//キャラクタの＋
			if(m_iUnitAdoptionSelect[2]>=0 && m_iUnitAdoptionSelect[2]<=m_iPageValue[1]){
				if(m_iFriendSelectSave[friendSelectTypeSave][i]==m_iUnitNumber[m_iUnitAdoptionSelect[2]]+2){
					if(!m_bChangeFlag){
						_data = true;
						break;
					}
				}
			}
		}
		
		// The blinking add marker shows over the centre card while the strip is still and not
		// being dragged. That is either for a bought unit not yet in the lineup, or for any side
		// card.
		if(m_iUnitAdoptionSelect[2]>=0 && m_iUnitAdoptionSelect[2]<=m_iPageValue[1]){
			if(!_data){
				if(m_iFriendBuySave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]]>=1){
					if(m_iX[0]%m_iIntervalX==0 && m_iSpeed[0]==0){
						if(!m_bFlag[5]){
							if(m_iCount[3]%4==0 || m_iCount[3]%4==1){//選択フレーム
								g.drawScaledImage(img[8], (m_iRetina4inchX / 2)+316, 297+m_iCount[11], 324, 260, 31);//＋
							}else{
								g.drawScaledImage(img[8], (m_iRetina4inchX / 2)+316, 297+m_iCount[11], 324, 260, 32);//＋(光)
							}
						}
					}
				}
			}
		}else{
			if(m_iUnitAdoptionSelect[2]<=-1 || m_iUnitAdoptionSelect[2]>=m_iPageValue[1]+1){
				if(m_iX[0]%m_iIntervalX==0 && m_iSpeed[0]==0 && !m_bFlag[5]){
					if(m_iCount[3]%4==0 || m_iCount[3]%4==1){//選択フレーム
						g.drawScaledImage(img[8], (m_iRetina4inchX / 2)+316, 297+m_iCount[11], 324, 260, 31);//＋
					}else{
						g.drawScaledImage(img[8], (m_iRetina4inchX / 2)+316, 297+m_iCount[11], 324, 260, 32);//＋(光)
					}
				}
			}
		}
		
		// A second pass with the same offsets draws NEW badges on top of every card. Badges go on
		// units that are available but unbought, blinking four calls on and four off through
		// m_iCount[3]%8/4.
		for(int i=1; i<m_iPageValue[0]+1+m_iPageValue[1]+m_iPageValue[2]; i++){//NEW
			float _offset;//選択位置からの横ずれ
			if(m_iUnitAdoptionSelect[0]==i){
				m_iTmp[0] = m_iChangeOverTime;
				if(m_iUnitAdoptionSelect[5]==0)m_iTmp[1] = m_iBAC[2];
				else m_iTmp[1] = 0;
				_offset = (-(328-m_iSelectIcon[i][0]));
			}else if(m_iUnitAdoptionSelect[0]+1==i){
				m_iTmp[0] = 0;
				if(m_iUnitAdoptionSelect[5]==1)m_iTmp[1] = m_iBAC[2];
				else m_iTmp[1] = 0;
				_offset = (328-m_iSelectIcon[i][0]);
			}else if(m_iUnitAdoptionSelect[0]+2==i){
				m_iTmp[0] = 0;
				m_iTmp[1] = 0;
				_offset = (328-m_iSelectIcon[i][0]+((328-m_iSelectIcon[i-1][0])/2.0f));
			}else if(m_iUnitAdoptionSelect[0]+3==i){
				m_iTmp[0] = 0;
				m_iTmp[1] = 0;
				_offset = (328-m_iSelectIcon[i][0]+((328-m_iSelectIcon[i-1][0])/2.0f)+((328-m_iSelectIcon[i-2][0])/2.0f));
			}else if(m_iUnitAdoptionSelect[0]-1==i){
				m_iTmp[0] = 0;
				if(m_iUnitAdoptionSelect[5]==-1)m_iTmp[1] = m_iBAC[2];
				else m_iTmp[1] = 0;
				_offset = (-((328-m_iSelectIcon[i][0])+((328-m_iSelectIcon[i+1][0])/2.0f)));
			}else if(m_iUnitAdoptionSelect[0]-2==i){
				m_iTmp[0] = 0;
				m_iTmp[1] = 0;
				_offset = (-((328-m_iSelectIcon[i][0])+((328-m_iSelectIcon[i+1][0])/2.0f)+((328-m_iSelectIcon[i+2][0])/2.0f)));
			}else{
				continue;
			}
			
			if(i-m_iPageValue[0]>=0 && i-m_iPageValue[0]<=m_iPageValue[1]){
				if(m_iStageCourseSave[m_iUnitBuy[m_iUnitNumber[i-m_iPageValue[0]]][15]]>=m_iUnitBuy[m_iUnitNumber[i-m_iPageValue[0]]][0] && m_iFriendBuySave[m_iUnitNumber[i-m_iPageValue[0]]]==0){
					if(m_iCount[3]%8/4==0){
						g.drawScaledImagef(imgNew, getWidth() / 2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i + m_iX[0] + _offset + 269.0f*(m_iSelectIcon[i][0]*100.0f/328.0f)/100.0f + -135.0f*(m_iSelectIcon[i][0]*100.0f/328.0f/100.0f)*m_iChangeOver[m_iTmp[0]]/100.0f, 559.0f - 303.0f*(m_iSelectIcon[i][1]*100.0f/263.0f)/100.0f, 80.0f*(m_iSelectIcon[i][0]*100.0f/328.0f)/100.0f - 80.0f*(m_iSelectIcon[i][0]*100.0f/328.0f)/100.0f*m_iChangeOver[m_iTmp[0]]/100.0f, 80.0f*(m_iSelectIcon[i][1]*100.0f/263.0f)/100.0f, 0);//NEW
					}
				}
			}
		}
		
		// Draws every filled slot except the held one, shifted by its animation offset, so swapped
		// images glide into place.
		for(int i=0; i<10; i++){//master
			if(m_iUnitAdoptionMoveSelect-1!=i && m_iFriendSelectSave[friendSelectTypeSave][i]!=-1){
				if(imgSU[i].isCreated())g.drawScaledImage(imgSU[i], m_iUnitAdoptionUnit[i][0]+m_iUnitAdoptionMove[i][0], m_iUnitAdoptionUnit[i][1]+m_iUnitAdoptionMove[i][1], 110, 85, 0);//ユニット	
			}
		}
		if(m_iUnitAdoptionMoveSelect>=1){
			// The held slot image is drawn last at alpha 255-m_iUnitAdoptionMoveAlpha, or 128 at
			// full fade. Its size is 110 or 85 plus its scale percentage, so scale 40 gives 154 px
			// and -100 gives 0.
			g.setImageAlpha(255-m_iUnitAdoptionMoveAlpha);
			if(!m_bChangeFlag){
				if(m_bFlag[3]){
					g.drawScaledImage(imgSU[m_iUnitAdoptionMoveSelect-1], getTouchX()-m_iImagePushX-((m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect-1][2]*110/100)/2), getTouchY()-m_iImagePushY-((m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect-1][3]*85/100)/2), 110+(m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect-1][2]*110/100), 85+(m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect-1][3]*85/100), 0);//ユニット
				}else{
					g.drawScaledImage(imgSU[m_iUnitAdoptionMoveSelect-1], (m_iUnitAdoptionUnit[m_iUnitAdoptionMoveSelect-1][0]+m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect-1][0])-((m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect-1][2]*110/100)/2), (m_iUnitAdoptionUnit[m_iUnitAdoptionMoveSelect-1][1]+m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect-1][1])-((m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect-1][3]*85/100)/2), 110+(m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect-1][2]*110/100), 85+(m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect-1][3]*85/100), 0);//ユニット
				}
			}
		}
		
		g.setImageAlpha(255);
		for(int i=0; i<10; i++){//master
			// An empty slot at index m_iFriendLimit shows the lockable image, and slots above it
			// show the lock image. Empty slots below the limit draw nothing.
			if(m_iFriendSelectSave[friendSelectTypeSave][i]==-1){
				if(i==m_iFriendLimit.get()){
					g.drawScaledImage(imgLockable, m_iUnitAdoptionUnit[i][0]+m_iUnitAdoptionMove[i][0], m_iUnitAdoptionUnit[i][1]+m_iUnitAdoptionMove[i][1], 110, 85, 0);//ユニット
				}else if(i>m_iFriendLimit.get()){
					g.drawScaledImage(imgLock, m_iUnitAdoptionUnit[i][0]+m_iUnitAdoptionMove[i][0], m_iUnitAdoptionUnit[i][1]+m_iUnitAdoptionMove[i][1], 110, 85, 0);//ユニット
				}
			}else{
				// Highlights, with a blink, the slot that holds the selected unit, unless that
				// slot is currently held.
				if(m_iUnitAdoptionMoveSelect-1!=i && m_iUnitAdoptionSelect[2]>=0 && m_iUnitAdoptionSelect[2]<=m_iPageValue[1]){
					if((m_iFriendSelectSave[friendSelectTypeSave][i]-2)==m_iUnitNumber[m_iUnitAdoptionSelect[2]]){
						if(m_iCount[3]%4==0 || m_iCount[3]%4==1){
							g.drawScaledImage(img[7], m_iUnitAdoptionUnit[i][0]+m_iUnitAdoptionMove[i][0], m_iUnitAdoptionUnit[i][1]+m_iUnitAdoptionMove[i][1], 110, 85, 9);//ユニット
						}else{
							g.drawScaledImage(img[7], m_iUnitAdoptionUnit[i][0]+m_iUnitAdoptionMove[i][0], m_iUnitAdoptionUnit[i][1]+m_iUnitAdoptionMove[i][1], 110, 85, 10);//ユニット
						}
					}
				}
			}
		}

		for(int i=0; i<10; i++){//master
			if(m_iUnitAdoptionMoveSelect-1!=i && m_iFriendSelectSave[friendSelectTypeSave][i]!=-1){
				if(imgSU[i].isCreated()){
					// The cost under each slot uses the formula from the card badges. Here the
					// slot value itself indexes m_iUnit_Data1, because it already equals the unit
					// id plus 2.
					int _data__ = (m_iUnit_Data1[m_iFriendSelectSave[friendSelectTypeSave][i]][m_iClassChangeSave[m_iFriendSelectSave[friendSelectTypeSave][i]-2]][6]/100);//コスト
					_data__ += (m_iUnit_Data1[m_iFriendSelectSave[friendSelectTypeSave][i]][m_iClassChangeSave[m_iFriendSelectSave[friendSelectTypeSave][i]-2]][6]/100)*m_iStageMoney*50/100;//コスト
					
					MakeUnitMoney(g, _data__, m_iUnitAdoptionUnit[i][0]+m_iUnitAdoptionMove[i][0]-22+3+110, m_iUnitAdoptionUnit[i][1]+m_iUnitAdoptionMove[i][1]-26+2+85, 0, 0, 1);//コスト
				}
			}
		}
		
		if(m_bUnitExplanationFlag){//クラス
			g.drawScaledImage(img[7], (getWidth() / 2) - (m_iPopUpAnimation[m_iUnitExplanationTime]*869/100/2), 183 - (m_iPopUpAnimation[m_iUnitExplanationTime]*180/100/2), m_iPopUpAnimation[m_iUnitExplanationTime]*869/100, m_iPopUpAnimation[m_iUnitExplanationTime]*180/100, 1);//ツールチップ
			
			g.setColor(255, 255, 255);
			if(m_iUnitExplanationTime>=arraySize(m_iPopUpAnimation)-1){
				if(m_iUnitAdoptionSelect[2]>=0 && m_iUnitAdoptionSelect[2]<=m_iPageValue[1]){
					// The tooltip text appears only after the popup has fully opened. A locked
					// unit shows the warning lines after the names (m_iTextCount[0]+1 and +2), and
					// a bought unit shows its three explanation lines.
					if(m_iStageCourseSave[m_iUnitBuy[m_iUnitNumber[m_iUnitAdoptionSelect[2]]][15]]<m_iUnitBuy[m_iUnitNumber[m_iUnitAdoptionSelect[2]]][0] && m_iFriendBuySave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]]==0){
						g.drawString(text[m_iTextCount[0]+1], (getWidth() / 2), 123, 1);//ツールチップの文字
						g.drawString(text[m_iTextCount[0]+2], (getWidth() / 2), 159, 1);//ツールチップの文字
					}else if(m_iFriendBuySave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]]!=0){
						for(int i=m_iTextCount[3]; i<m_iTextCount[3]+3; i++){
							g.drawString(text[i], (getWidth() / 2), 128+(36*(i-m_iTextCount[3]))-5, 1);//ツールチップの文字
						}
					}
				}
			}
		}
		
		// The class-change button appears under the same conditions that update's handler uses, so
		// it can only be seen when a press on it would work.
		if(m_iStageCourseSave[0]>=48){
			if(m_iX[0]%m_iIntervalX==0 && m_iSpeed[0]==0){
				if(m_iUnitAdoptionSelect[2]>=0 && m_iUnitAdoptionSelect[2]<=m_iPageValue[1]){
					if(m_iFriendLvSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]]+1 >= 10){
						g.drawScaledImage(img[8], ((getWidth() / 2)-(328/2))+285-(m_iButtonAnimation[m_iBAC[12]]/2), 516-(m_iButtonAnimation[m_iBAC[12]]/2)+m_iCount[11], 69+(m_iButtonAnimation[m_iBAC[12]]), 69+(m_iButtonAnimation[m_iBAC[12]]), 46);//Xフレーム
					}
				}
			}
		}
	
		
		// Recomputes the card nearer the centre, as update does, because the icon sizes may have
		// changed since then.
		if((-m_iX[0]%m_iIntervalX!=0)){
			if((-m_iX[0]%m_iIntervalX)>=m_iIntervalX/2){
				m_iTmp[0] = 1;
				m_iTmp[1] = (328-m_iSelectIcon[m_iUnitAdoptionSelect[0]+m_iTmp[0]][0]);
			}else{
				m_iTmp[0] = 0;
				m_iTmp[1] = (-(328-m_iSelectIcon[m_iUnitAdoptionSelect[0]+m_iTmp[0]][0]));
			}
		}else{
			m_iTmp[0] = 0;
			m_iTmp[1] = (-(328-m_iSelectIcon[m_iUnitAdoptionSelect[0]+m_iTmp[0]][0]));
		}
			
		if(m_bChangeFlag){//フレーム
			g.setImageAlpha(127);
			// The drag-to-add ghost is centred on the finger at half alpha and scaled by
			// (m_iChange-55)/100. At 75 it is 20% larger and at -45 its width is 0. Its name,
			// face, level and cost are laid out with the card-badge offsets scaled the same way.
			g.drawScaledImage(img[8], (m_iX[1]-(m_iSelectIcon[m_iUnitAdoptionSelect[0]+m_iTmp[0]][0]+m_iSelectIcon[m_iUnitAdoptionSelect[0]+m_iTmp[0]][0]*(m_iChange[0]-55)/100)/2), m_iY[1]-(m_iSelectIcon[m_iUnitAdoptionSelect[0]+m_iTmp[0]][1]+m_iSelectIcon[m_iUnitAdoptionSelect[0]+m_iTmp[0]][1]*(m_iChange[1]-55)/100)/2, m_iSelectIcon[m_iUnitAdoptionSelect[0]+m_iTmp[0]][0]+m_iSelectIcon[m_iUnitAdoptionSelect[0]+m_iTmp[0]][0]*(m_iChange[0]-55)/100, m_iSelectIcon[m_iUnitAdoptionSelect[0]+m_iTmp[0]][1]+m_iSelectIcon[m_iUnitAdoptionSelect[0]+m_iTmp[0]][1]*(m_iChange[1]-55)/100, 0);//フレーム
					
			if(text[m_iUnitAdoptionSelect[2]].isCreated()){
				int width = text[m_iUnitAdoptionSelect[2]].getWidth();
				
				g.drawScaledImagef(text[m_iUnitAdoptionSelect[2]], (m_iX[1]-(m_iSelectIcon[m_iUnitAdoptionSelect[0]+m_iTmp[0]][0]+m_iSelectIcon[m_iUnitAdoptionSelect[0]+m_iTmp[0]][0]*(m_iChange[0]-55)/100.0f)/2.0f)+(m_iSelectIcon[m_iUnitAdoptionSelect[0]+m_iTmp[0]][0]/2.0f)+(m_iSelectIcon[m_iUnitAdoptionSelect[0]+m_iTmp[0]][0]/2.0f)*(m_iChange[0]-55)/100.0f - ((width/2.0f)+(width/2.0f)*(m_iChange[0]-55)/100.0f), m_iY[1]+9+(m_iChange[1]-55)*9/100.0f-((m_iSelectIcon[m_iUnitAdoptionSelect[0]+m_iTmp[0]][1]+m_iSelectIcon[m_iUnitAdoptionSelect[0]+m_iTmp[0]][1]*(m_iChange[1]-55)/100.0f)/2.0f), (width*(m_iSelectIcon[m_iUnitAdoptionSelect[0]+m_iTmp[0]][0]*10000.0f/328)/10000.0f) + (((m_iChange[0]-55)*width)/100.0f), (30.0f*(m_iSelectIcon[m_iUnitAdoptionSelect[0]+m_iTmp[0]][1]*10000.0f/263.0f)/10000.0f) + (((m_iChange[1]-55)*30)/100.0f));//ユニット名
			}
				
			if(img[m_iUnitAdoptionSelect[2] + 11].isCreated()){
				g.drawScaledImagef(img[m_iUnitAdoptionSelect[2] + 11], (m_iX[1]-(m_iSelectIcon[m_iUnitAdoptionSelect[0]+m_iTmp[0]][0]+m_iSelectIcon[m_iUnitAdoptionSelect[0]+m_iTmp[0]][0]*(m_iChange[0]-55)/100.0f)/2.0f), m_iY[1]+44+((m_iChange[1]-55)*44)/100.0f - ((m_iSelectIcon[m_iUnitAdoptionSelect[0]+m_iTmp[0]][1]+m_iSelectIcon[m_iUnitAdoptionSelect[0]+m_iTmp[0]][1]*(m_iChange[1]-55)/100.0f)/2.0f), m_iSelectIcon[m_iUnitAdoptionSelect[0]+m_iTmp[0]][0]+m_iSelectIcon[m_iUnitAdoptionSelect[0]+m_iTmp[0]][0]*(m_iChange[0]-55)/100.0f, (114.0f*(m_iSelectIcon[m_iUnitAdoptionSelect[0]+m_iTmp[0]][1]*100/263.0f)/100.0f) + (((m_iChange[1]-55)*114)/100.0f), 0);//顔
			}
			
			int _data_ = m_iFriendLvSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]]+1;
			int _data__ = 0;
				
			// The same MAX rule as on the cards, so the ghost and the card show the same level
			// badge.
			if(m_iFriendLvSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]]+1 >= m_iMaxLvSave && (m_iFriendLvSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]]+1<11 || m_iFriendLvSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]]+1>=m_iUnitBuy[m_iUnitNumber[m_iUnitAdoptionSelect[2]]][18])){
				g.drawScaledImagef(img[8], m_iX[1]-(m_iSelectIcon[m_iUnitAdoptionSelect[0]+m_iTmp[0]][0]+m_iSelectIcon[m_iUnitAdoptionSelect[0]+m_iTmp[0]][0]*(m_iChange[0]-55)/100.0f)/2.0f + (247+((m_iChange[0]-55)*247)/100.0f), m_iY[1]+119+((m_iChange[1]-55)*119)/100.0f-(m_iSelectIcon[m_iUnitAdoptionSelect[0]+m_iTmp[0]][1]+m_iSelectIcon[m_iUnitAdoptionSelect[0]+m_iTmp[0]][1]*(m_iChange[1]-55)/100.0f)/2.0f, (58.0f*(m_iSelectIcon[m_iUnitAdoptionSelect[0]+m_iTmp[0]][0]*10000.0f/328)/10000.0f) + (((m_iChange[0]-55)*58)/100.0f), (35.0f*(m_iSelectIcon[m_iUnitAdoptionSelect[0]+m_iTmp[0]][1]*10000.0f/263.0f)/10000.0f) + (((m_iChange[1]-55)*35)/100.0f), 52);//MAX 
				_data__ = 0;
				_data_ = m_iFriendLvSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]]+1;
				if(_data_>m_iUnitBuy[m_iUnitNumber[m_iUnitAdoptionSelect[2]]][18]){
					_data_ = (m_iFriendLvSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]]+1)-m_iUnitBuy[m_iUnitNumber[m_iUnitAdoptionSelect[2]]][18];
					do{
						g.drawScaledImagef(img2[4], m_iX[1]-(m_iSelectIcon[m_iUnitAdoptionSelect[0]+m_iTmp[0]][0]+m_iSelectIcon[m_iUnitAdoptionSelect[0]+m_iTmp[0]][0]*(m_iChange[0]-55)/100.0f)/2.0f + (300-_data__*14 + ((300-_data__*14)*(m_iChange[0]-55)/100.0f)), m_iY[1]+142+((m_iChange[1]-55)*142)/100.0f-(m_iSelectIcon[m_iUnitAdoptionSelect[0]+m_iTmp[0]][1]+m_iSelectIcon[m_iUnitAdoptionSelect[0]+m_iTmp[0]][1]*(m_iChange[1]-55)/100.0f)/2.0f, (15.0f*(m_iSelectIcon[m_iUnitAdoptionSelect[0]+m_iTmp[0]][0]*100.0f/328)/100.0f) + (((m_iChange[0]-55)*15)/100.0f), (21.0f*(m_iSelectIcon[m_iUnitAdoptionSelect[0]+m_iTmp[0]][1]*100.0f/263)/100.0f) + (((m_iChange[1]-55)*21)/100.0f), _data_%10);//level数値
						_data_/=10;
						_data__++;
					}while(_data_>0);
					g.drawScaledImagef(img2[4], m_iX[1]-(m_iSelectIcon[m_iUnitAdoptionSelect[0]+m_iTmp[0]][0]+m_iSelectIcon[m_iUnitAdoptionSelect[0]+m_iTmp[0]][0]*(m_iChange[0]-55)/100.0f)/2.0f + (300-_data__*14 + ((300-_data__*14)*(m_iChange[0]-55)/100.0f)), m_iY[1]+142+((m_iChange[1]-55)*142)/100.0f-(m_iSelectIcon[m_iUnitAdoptionSelect[0]+m_iTmp[0]][1]+m_iSelectIcon[m_iUnitAdoptionSelect[0]+m_iTmp[0]][1]*(m_iChange[1]-55)/100.0f)/2.0f, (16.0f*(m_iSelectIcon[m_iUnitAdoptionSelect[0]+m_iTmp[0]][0]*100.0f/328)/100.0f) + (((m_iChange[0]-55)*16)/100.0f), (21.0f*(m_iSelectIcon[m_iUnitAdoptionSelect[0]+m_iTmp[0]][1]*100.0f/263)/100.0f) + (((m_iChange[1]-55)*21)/100.0f), 103);//level数値
				}
			}else{
				do{
					g.drawScaledImagef(img[5], m_iX[1]-(m_iSelectIcon[m_iUnitAdoptionSelect[0]+m_iTmp[0]][0]+m_iSelectIcon[m_iUnitAdoptionSelect[0]+m_iTmp[0]][0]*(m_iChange[0]-55)/100.0f)/2.0f + (281-_data__*29 + ((281-_data__*29)*(m_iChange[0]-55)/100.0f)), m_iY[1]+111+((m_iChange[1]-55)*111)/100.0f-(m_iSelectIcon[m_iUnitAdoptionSelect[0]+m_iTmp[0]][1]+m_iSelectIcon[m_iUnitAdoptionSelect[0]+m_iTmp[0]][1]*(m_iChange[1]-55)/100.0f)/2.0f, (30.0f*(m_iSelectIcon[m_iUnitAdoptionSelect[0]+m_iTmp[0]][0]*100.0f/328)/100.0f) + (((m_iChange[0]-55)*30)/100.0f), (42.0f*(m_iSelectIcon[m_iUnitAdoptionSelect[0]+m_iTmp[0]][1]*100.0f/263)/100.0f) + (((m_iChange[1]-55)*42)/100.0f), _data_%10);//level数値
					_data_/=10;
					_data__++;
				}while(_data_>0);
			}
	
			// With no unit selected the cost shown is 0, since the formula needs a unit id.
			if(m_iUnitAdoptionSelect[2]>=0 && m_iUnitAdoptionSelect[2]<=m_iPageValue[1]){
				_data__ = m_iUnit_Data1[m_iUnitNumber[m_iUnitAdoptionSelect[2]]+2][m_iClassChangeSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]]][6]/100;//コスト
				_data__ += (m_iUnit_Data1[m_iUnitNumber[m_iUnitAdoptionSelect[2]]+2][m_iClassChangeSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]]][6]/100)*m_iStageMoney*50/100;//コスト
			}else{
				_data__ = 0;
			}
			
			_data_ =  _data__ ;//need price
			_data__ = 0;
			do{
				g.drawScaledImagef(img[8], m_iX[1]-(m_iSelectIcon[m_iUnitAdoptionSelect[0]+m_iTmp[0]][0]+m_iSelectIcon[m_iUnitAdoptionSelect[0]+m_iTmp[0]][0]*(m_iChange[0]-55)/100.0f)/2.0f + (282-_data__*13 + ((282-_data__*13)*(m_iChange[0]-55)/100.0f)), m_iY[1]+165+((m_iChange[1]-55)*165)/100.0f-(m_iSelectIcon[m_iUnitAdoptionSelect[0]+m_iTmp[0]][1]+m_iSelectIcon[m_iUnitAdoptionSelect[0]+m_iTmp[0]][1]*(m_iChange[1]-55)/100.0f)/2.0f, (13.0f*(m_iSelectIcon[m_iUnitAdoptionSelect[0]+m_iTmp[0]][0]*10000.0f/328)/10000.0f) + (((m_iChange[0]-55)*13)/100.0f), (26.0f*(m_iSelectIcon[m_iUnitAdoptionSelect[0]+m_iTmp[0]][1]*10000.0f/263)/10000.0f) + (((m_iChange[1]-55)*26)/100.0f), _data_%10+1);//need price
				_data_/=10;
				_data__++;
			}while(_data_>0);
		}
		
		g.setImageAlpha(255);
		
		g.setImageAlpha(127);
		// The left arrow shows unless the strip is on a leading card, and the right arrow until
		// the last trailing position. Both bob by 10 px through aMath.sin(m_iCount[4]*30).
		if(m_iUnitAdoptionSelect[2]>=0)g.drawImage(img[10], (int)(49+(10.0f*aMath.sin(m_iCount[4]*30))), 391, 0);//フレーム
		if(m_iUnitAdoptionSelect[2]<m_iPageValue[1]+m_iPageValue[2]){
			g.setFlipMode(1);
			g.drawImage(img[10], (int)((849-(10.0f*aMath.sin(m_iCount[4]*30)))+m_iRetina4inchX), 391, 0);//フレーム
		}
		g.setFlipMode(0);
		g.setImageAlpha(255);
		
		int _data__ = 0;
		int _data_ = 0;
		// Counts category changes the way update does, so that the combined mode draws the same
		// number of dots that update can hit.
		for(int i=0; i<arraySize(m_iUnitNumber); i++){//ページ
			if(m_iUnitNumber[i]!=-1){
				if(m_iUnitBuy[m_iUnitNumber[i]][13]!=_data__){
					_data__ = m_iUnitBuy[m_iUnitNumber[i]][13];
					_data_++;
				}
			}
		}
		
		if(m_iUnitAdoptionSelect[2]>=0 && m_iUnitAdoptionSelect[2]<=m_iPageValue[1]){
			// In the combined mode, dots are 30 px apart, one per category from pageJump. The
			// category of the selected unit is drawn at full brightness and the others dark at
			// alpha 200.
			if(m_iUnitAdoptionSelect[3]==10){
				int _pos = -_data_;
				int _data___ = _data_;
				int _index = 0;
				do{
					if(unitCategory==m_iUnitBuy[m_iUnitNumber[pageJump[_index]]][13]){
						g.setImageColor(255, 255, 255);
						g.setImageAlpha(255);
					}else{
						g.setImageColor(0, 0, 0);
						g.setImageAlpha(200);
					}
					
					g.drawImage(img[6], (getWidth() / 2)-6 + (_pos*30), 60, 0);//ページ
					_pos+=2;
					_data___--;
					_index++;
				}while(_data___>=0);
			}else{
				// Repeats update's spacing and fit calculation (798-13 is the same 785 limit), so
				// drawn dots line up exactly with the hit boxes. All dots are drawn dark first,
				// then the selected unit's dot again at full brightness.
				_data_ = -m_iPageValue[1];
				int _data___ = m_iPageValue[1];
				int _index = 0;
				do{
					_data_+=2;
					_data___--;
					_index++;
				}while(_data___>=0);
				
				int image = 1;
	
				for(int i=0; i<11; i++){
					if(((getWidth() / 2)-6) + (_data_*i) < 798-13){
						image = i;
					}
				}
				
				_data_ = -m_iPageValue[1];
				_data___ = m_iPageValue[1];
				_index = 0;
				do{
					g.setImageColor(0, 0, 0);	
					g.setImageAlpha(200);
					g.drawImage(img[6], (getWidth() / 2)-6 + (_data_*image), 60, 0);//ページ
					_data_+=2;
					_data___--;
					_index++;
				}while(_data___>=0);
				
				_data_ = -m_iPageValue[1];
				_data___ = m_iPageValue[1];
				_index = 0;
				do{
					if(m_iUnitAdoptionSelect[2]==_index){
						g.setImageColor(255, 255, 255);
						g.setImageAlpha(255);
						g.drawImage(img[6], (getWidth() / 2)-6 + (_data_*image), 60, 0);//ページ
					}
					_data_+=2;
					_data___--;
					_index++;
				}while(_data___>=0);
			}
		}
		
		g.setImageColor(255, 255, 255);
		g.setImageAlpha(255);
	
		// Both door halves are offset from the centre by m_iDoorX. Update sets it from the
		// m_iDoor1 table while a door sequence runs, and to the screen width once the door has
		// fully opened.
		g.drawScaledImage(img2[0], (getWidth() / 2)-572-m_iDoorX, 0, 572, 637, 0);//ドア左
		g.drawScaledImage(img2[0], (getWidth() / 2)+m_iDoorX, 0, 572, 637, 1);//ドア右
		_data__ = 0;
		// The animation table is chosen by m_iCatFlag[0], with m_iCount[0] from init counting down
		// through it. For any other value, including 2, the y position stays 0.
		if(m_iCatFlag[0]==0)_data__ = m_iCatAnimation1[m_iCount[0]];
		else if(m_iCatFlag[0]==1)_data__ =m_iCatAnimation2[m_iCount[0]];
		else if(m_iCatFlag[0]==2){}
		
		g.drawScaledImage(img[1], 659+m_iRetina4inchX, _data__, 355, 355, 0);//キャラ1-1
		// The overlay frame appears only at a few values of m_iCount[1], which this screen never
		// changes.
		if(m_iCount[1]==1 || m_iCount[1]==2 || m_iCount[1]==4 || m_iCount[1]==5)g.drawScaledImage(img[1], 659+m_iRetina4inchX, _data__, 355, 191, 2);//キャラ、目パチ1-2

		g.drawScaledImage(img[2], 0, -42, getWidth(), 44, 10);//帯
		g.drawScaledImage(img[2], 0, 638, getWidth(), 44, 10);//帯
		g.drawScaledImage(img[2], 0, 0, getWidth(), 55, 0);//帯
		g.setFlipMode(2);
		g.drawScaledImage(img[2], 0, 585, getWidth(), 55, 0);//帯
		g.setFlipMode(0); 
		// A title is drawn only while its slide value is below the 297 clamp the door logic uses.
		// On return from the item shop, title 0 uses another frame.
		if(m_iMenuNameX[0]<297){
			if(m_iItemShopFlag==0)g.drawImage(img[2], 8-m_iMenuNameX[0], 3, 1);//シリアルコード
			else g.drawImage(img[2], 8-m_iMenuNameX[0], 3, 8);//シリアルコード
		}
		if(m_iMenuNameX[1]<297)g.drawImage(img[2], 8-m_iMenuNameX[1], 3, 3);//チュートリアル
		
		// Buttons grow by their m_iButtonAnimation entry and stay centred by subtracting half of
		// it. An entry of 10 makes the back button 105 px wide and moves it 5 px left.
		g.drawScaledImage(img[0], m_iPushButton[10][0] - (m_iButtonAnimation[m_iBAC[10]]/2), m_iPushButton[10][1] - (m_iButtonAnimation[m_iBAC[10]]/2), m_iPushButton[10][2]+(m_iButtonAnimation[m_iBAC[10]]), m_iPushButton[10][3]+(m_iButtonAnimation[m_iBAC[10]]), 9);//ボタン
		g.drawScaledImage(img[0], m_iPushButton[10][0]+4 - (m_iButtonAnimation[m_iBAC[10]]/2), m_iPushButton[10][1]+17 - (m_iButtonAnimation[m_iBAC[10]]/2), 84+(m_iButtonAnimation[m_iBAC[10]]), 60+(m_iButtonAnimation[m_iBAC[10]]), 3);//ボタン
		
		boolean leftin = false;
		boolean rightin = false;
		boolean centerin = false;
		
		{
			// leftin, rightin and centerin repeat the hit boxes of update's side-card taps. When a
			// finger is on one of them, the highlighted back frame below is suppressed.
			if(m_iBAC[2]==0){
				if(m_iUnitAdoptionSelect[0]-1>=0){
					if(m_iUnitAdoptionSelect[2]<=0){
						if(m_iX[0]%m_iIntervalX==0 && m_iSpeed[0]==0){
							if(!m_bFlag[9]){
								if(isTouch() || isTouchUp()){
									if(SquareCollision((int)(getWidth() / 2 - m_iSelectIcon[m_iUnitAdoptionSelect[0]-1][0]/2 + m_iIntervalX*((m_iUnitAdoptionSelect[0]-1)) + m_iX[0] - (328-m_iSelectIcon[m_iUnitAdoptionSelect[0]-1][0]+((328-m_iSelectIcon[(m_iUnitAdoptionSelect[0]-1)+1][0])/2.0f))), 559 - m_iSelectIcon[m_iUnitAdoptionSelect[0]-1][1], m_iSelectIcon[m_iUnitAdoptionSelect[0]-1][0], m_iSelectIcon[m_iUnitAdoptionSelect[0]-1][1])){
										leftin = true;
									}
								}
							}
						}
					}	
				}
			}
			
			if(m_iBAC[2]==0){
				if(m_iUnitAdoptionSelect[2]>=m_iPageValue[1]){
					if(m_iX[0]%m_iIntervalX==0 && m_iSpeed[0]==0){
						if(!m_bFlag[9]){
							if(isTouch() || isTouchUp()){
								if(SquareCollision(getWidth() / 2 - m_iSelectIcon[m_iUnitAdoptionSelect[0]+1][0]/2 + m_iIntervalX*((m_iUnitAdoptionSelect[0]+1)) + m_iX[0] + (328-m_iSelectIcon[m_iUnitAdoptionSelect[0]+1][0]), 559 - m_iSelectIcon[m_iUnitAdoptionSelect[0]+1][1], m_iSelectIcon[m_iUnitAdoptionSelect[0]+1][0], m_iSelectIcon[m_iUnitAdoptionSelect[0]+1][1])){
									rightin = true;
								}
							}
						}
					}	
				}
			}
			
			if(m_iBAC[2]==0){
				if(m_iUnitAdoptionSelect[2]<=-1 || m_iUnitAdoptionSelect[2]>=m_iPageValue[1]+1){
					if(!m_bFlag[5]){
						if(m_iX[0]%m_iIntervalX==0 && m_iSpeed[0]==0){
							if(isTouch() || isTouchUp()){
								if(SquareCollision(getWidth() / 2 - m_iSelectIcon[m_iUnitAdoptionSelect[0]][0]/2 + m_iIntervalX*(m_iUnitAdoptionSelect[0]) + m_iX[0] - (328-m_iSelectIcon[m_iUnitAdoptionSelect[0]][0]), 559 - m_iSelectIcon[m_iUnitAdoptionSelect[0]][1], m_iSelectIcon[m_iUnitAdoptionSelect[0]][0], m_iSelectIcon[m_iUnitAdoptionSelect[0]][1])){
									centerin = true;
								}
							}
						}	
					}
				}
			}
		}
		
		// The highlighted back frame blinks only while m_bFlag[10] is set, with no drag, door,
		// fade, explanation or side-card touch active.
		if(!m_bFlag[5]){
			if(m_iBAC[2]==0){
				if(!leftin){
					if(!rightin){
						if(!centerin){
							if(!m_bFlag[0]){
								if(!m_bFlag[1]){
									if(!m_bFlag[2]){
										if(!m_bFadeFlag){
											if(m_bFlag[10]){
												if(!m_bUnitExplanationFlag){
													if(m_iCount[3]%4==0 || m_iCount[3]%4==1)g.drawScaledImage(img[0], 3, 540, 96, 96, 12);//プレゼント
													else g.drawScaledImage(img[0], 3, 540, 96, 96, 13);//プレゼント(光)
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		
		g.drawImage(img[5], 670+m_iRetina4inchX, 0, 11);//bコロン
		g.drawImage(img[5], 570+m_iRetina4inchX+50, 17, 10);//aコロン
		// Draws the m_iExperiencePointSave value right-aligned, moving 29 px left per digit;
		// do-while still draws one digit for 0.
		_data_ = m_iExperiencePointSave.get();
		_data__ = 0;
		
		do{
			g.drawImage(img[5], 924-(_data__*29)+m_iRetina4inchX, 6, _data_%10);//ptの数値a
			_data_/=10;
			_data__++;
		}while(_data_>0);
		
		g.drawScaledImage(img[0], 633-(m_iButtonAnimation[m_iBAC[15]]/2)+m_iRetina4inchX+50, 8-(m_iButtonAnimation[m_iBAC[15]]/2)-5, 44+(m_iButtonAnimation[m_iBAC[15]]), 45+(m_iButtonAnimation[m_iBAC[15]]), 23);//Ptボタン
		
		{
			g.setFlipMode(2);
			g.drawImage(img[5], 670+m_iRetina4inchX, 585, 11);//bコロン
			g.setFlipMode(0);
			if(m_iCatFoodFlagSave>=1){
				// _dataAdd and the related values are the extra width and height added by scaleXX.
				// Subtracting half of each keeps the pulsing frame centred.
				float _dataAdd = 55*scaleXX-55;
				float _dataAdd_ = 42*scaleXX-42;
				float _dataAdd__ = (27+m_iButtonAnimation[m_iBAC[15]])*scaleXX-(27+m_iButtonAnimation[m_iBAC[15]]);
				float _dataAdd___ = (26+m_iButtonAnimation[m_iBAC[15]])*scaleXX-(26+m_iButtonAnimation[m_iBAC[15]]);
				
				// Reverses the pulse outside 0.9 to 1.2. Since scaleXX changes by 0.02 on each
				// draw, the pulse's speed follows how often draw is called, not update.
				if(scaleXX>1.2)_step = -0.02f;
				if(scaleXX<0.9)_step = 0.02f;
				
				g.drawScaledImage(img[0], (int)(688-(m_iButtonAnimation[m_iBAC[14]]/2)+m_iX[2]+m_iRetina4inchX-(_dataAdd/2.0f)), (int)(593-(m_iButtonAnimation[m_iBAC[14]]/2)-(_dataAdd_/2.0f)), (int)((55+(m_iButtonAnimation[m_iBAC[14]]))*scaleXX), (int)((42+(m_iButtonAnimation[m_iBAC[14]]))*scaleXX), 21);//フィーバーフレーム
				
				scaleXX +=_step;
				
				g.drawScaledImage(img[0], (int)(733-(m_iButtonAnimation[m_iBAC[14]]/2)+m_iX[2]+m_iRetina4inchX-(_dataAdd__/2.0f)+(_dataAdd/2.0f)), (int)(610-(m_iButtonAnimation[m_iBAC[14]]/2)-(_dataAdd___/2.0f)+(_dataAdd_/2.0f)), (int)((27+(m_iButtonAnimation[m_iBAC[14]]))*scaleXX), (int)((26+(m_iButtonAnimation[m_iBAC[14]]))*scaleXX), 18);//フィーバー
			}
			g.drawImage(img[0], 610+m_iRetina4inchX, 607, 24);//キャットフード缶
			// The m_iCatFoodSave counter uses the same right-aligned digit layout as the upper
			// counter, 586 px lower.
			_data_ = m_iCatFoodSave.get();
			_data__ = 0;
			
			do{
				g.drawImage(img[5], 924-(_data__*29)+m_iRetina4inchX, 592, _data_%10);//ptの数値a
				_data_/=10;
				_data__++;
			}while(_data_>0);
		}
    }
	
}
