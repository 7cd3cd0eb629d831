/*
 * Drives one screen of the game: a horizontally scrolling row of seven item cards with prices, a
 * buy button, a back button and a second button at the bottom right. ItemShopinit must run first,
 * because it resets the shared inherited counters and flag arrays, sets the button rectangles,
 * builds the text slots and loads image slots 6 to 11. After that, ItemShopUpdate runs once per
 * frame. It moves the carousel by touch with inertia and snapping, works out the selected item,
 * and plays the door and title transitions. It returns false on the frame it hands off to a popup,
 * tutorial, network request or another screen. ItemShopDraw then renders from that same state.
 */
package com.drateno.battlecats;

import android.annotation.SuppressLint;

import com.drateno.library.basic.aGlobal;
import com.drateno.library.basic.aGraphics;
import com.drateno.library.basic.aMath;
import com.drateno.library.basic.aSound;
import com.drateno.library.basic.aString;
import com.drateno.library.basic.aTexture;
import com.drateno.library.basic.aUtilityBase;
import com.drateno.sdk.game.Drateno4GameAnalytics;

public class MyApplication_ItemShop
	extends MyApplication_EnemyPictureBook
{	
	void ItemShopinit()
	{
		// Reports the screen opening as an analytics event before any state is reset.
		Drateno4GameAnalytics.onEvent(aGlobal.getInstance().getContext(), "OPEN_ITEM_SHOP");
		if(m_iItemShopFlagSave == 1){
			m_iItemShopFlagSave = 2;
		}
		
		ImagesRelease();
		
		// Releases image slots 6 up to the seventh from last, so the first six and the last six
		// stay loaded across screens. Slots 6, 7, 8, 10 and 11 are loaded again further down.
		for(int j = 6; j < arraySize(img) - 6; j++){
			if(img[j].isCreated()) img[j].release();
		}
		// Index 3 is set true after the clear because the update plays its page-settled click only
		// while that flag is false. Without it, the click would sound on the first frame.
		for(int j = 0; j < arraySize(m_bSndPushFlag); j++) m_bSndPushFlag[j] = false; m_bSndPushFlag[3] = true;
		for(int j = 0; j < arraySize(m_iPageValue); j++) m_iPageValue[j] = 0;
		// Moves every button rectangle that is not assigned below far off-screen, at origin -1000.
		for(int j = 0; j < arraySize(m_iPushButton); j++) for(int k = 0; k < arraySize(m_iPushButton[j]); k++) m_iPushButton[j][k] = -1000;
		for(int j = 0; j < arraySize(m_iBAC); j++) m_iBAC[j] = 0;
		
		for(int j = 0; j < arraySize(m_bFlag); j++) m_bFlag[j] = false;
		for(int j = 0; j < arraySize(m_iCount); j++) m_iCount[j] = 0;
		for(int j = 0; j < arraySize(m_iX); j++) m_iX[j] = 0;
		for(int j = 0; j < arraySize(m_iBAC); j++) m_iBAC[j] = 0;
		for(int j = 0; j < arraySize(m_iIBAC); j++) m_iIBAC[j] = 0;
		for(int j = 0; j < arraySize(m_iGBAC); j++) m_iGBAC[j] = 0;
		for(int j = 0; j < arraySize(m_iOBAC); j++) m_iOBAC[j] = 0;
		for(int j = 0; j < arraySize(m_iPBAC); j++) m_iPBAC[j] = 0;
		for(int j = 0; j < arraySize(m_iTBAC); j++) m_iTBAC[j] = 0;
		for(int j = 0; j < arraySize(m_iUBAC); j++) m_iUBAC[j] = 0;
		for(int j = 0; j < arraySize(m_iSpeed); j++) m_iSpeed[j] = 0;
		for(int j = 0; j < arraySize(m_iCatFlag); j++) m_iCatFlag[j] = 0;
		for(int j = 0; j < arraySize(m_iItemShopItemValue); j++) m_iItemShopItemValue[j] = 0;
		
		// Page spacing in pixels. The scroll position m_iX[0] rests at -200 times the page number,
		// so page p is centred when m_iX[0] is -200 * p.
		m_iIntervalX = 200;
		
		// An offset of 297 or more hides a title (the draw tests < 297). So the previous screen's
		// title, index 0, starts visible and this screen's title, index 1, starts hidden. The
		// entry transition then swaps them.
		for(int j = 0; j < arraySize(m_iMenuNameX); j++) m_iMenuNameX[j] = 0; m_iMenuNameX[1] = 297;
		
		// The cat animation starts on its last frame. The update counts m_iCount[0] down to 0, so
		// the table plays backwards.
		if(m_iItemShopFlag == 0) m_iCount[0] = arraySize(m_iCatAnimation1) - 1;
		
		for(int j = 0; j < arraySize(m_iBreakUp); j++) m_iBreakUp[j] = 0;
		
		// Starts the entry transition. While it is set, dragging and button handling in the update
		// are blocked.
		m_bFlag[0] = true;
		
		// The layout is one leading page, m_iPageValue[1] = 6 (so item indices 0..6, seven cards)
		// and no trailing page. The draw walks card slots 1..7, and card j shows item j - 1.
		m_iPageValue[0] = 1; m_iPageValue[2] = 0; m_iPageValue[1] = 6;
		
		// m_iBreakUp[0] briefly holds the starting item here: item 0, or item 6 when
		// m_iItemShopOrXP is nonzero.
		if(m_iItemShopOrXP == 0){
			m_iBreakUp[0] = 0;
		}else{
			m_iBreakUp[0] = 6;
		}
		
		// The starting position follows from this. Item 0 gives -(200 * 1 + 0) = -200, and item 6
		// gives -(200 + 1200) = -1400.
		m_iX[0] = -(m_iIntervalX * m_iPageValue[0] + m_iBreakUp[0] * m_iIntervalX);
		
		// The page index equals -m_iX[0] / 200, so it is 1 for item 0 and 7 for item 6, the same
		// formula the update uses.
		m_iItemShopSelect[0] = m_iPageValue[0] + m_iBreakUp[0];
		
		m_iItemShopSelect[2] = m_iBreakUp[0];
		m_iItemShopSelect[1] = m_iIntervalX * 100 + m_iX[0] / m_iIntervalX;
		
		// From here on, 6 is the boundary between the two kinds of item. Indices below it show
		// page name 6 and a stored count and are limited by m_iItemValueSave. Index 6 and above
		// show page name 8 and are limited by the experience total.
		m_iBreakUp[0] = 6;
		
		// Rectangles are {x, y, width, height}. Slot 0 is the buy button, drawn at 4,367 at
		// 383x85. Slot 5 is the bottom-left back button. Slot 14 is shifted right by
		// m_iRetina4inchX, like the other right-hand elements.
		m_iPushButton[0][0] = 4; m_iPushButton[0][1] = 365; m_iPushButton[0][2] = 383; m_iPushButton[0][3] = 89;
			
		m_iPushButton[1][0] = getWidth() / 2 - 163 + 242 - 15; m_iPushButton[1][1] = 62; m_iPushButton[1][2] = 88; m_iPushButton[1][3] = 88;
		m_iPushButton[2][0] = getWidth() / 2 - 163 + 242 - 15; m_iPushButton[2][1] = 191; m_iPushButton[2][2] = 88; m_iPushButton[2][3] = 88;
		
		m_iPushButton[5][0] = 4; m_iPushButton[5][1] = 541; m_iPushButton[5][2] = 95; m_iPushButton[5][3] = 95;
		m_iPushButton[14][0] = m_iRetina4inchX + 680; m_iPushButton[14][1] = 552; m_iPushButton[14][2] = 88; m_iPushButton[14][3] = 88;
		
		// All text slots are released before they are filled again, because the layout below
		// assigns slots by position.
		for(int j = 0; j < arraySize(text); j++){
			if(text[j].isCreated()) text[j].release();
		}
		
		for(int j = 0; j < arraySize(m_iTextCount); j++) m_iTextCount[j] = 0;
		
		// Item names fill slots 0..n-1, and m_iTextCount[0] ends as n, the first free slot. If
		// m_sItemName is empty, it stays 0 from the reset above, and the header then takes slot 0.
		for(int j = 0; j < arraySize(m_sItemName); j++){
			text[j].setText(m_sItemName[j], "FONT_SYSTEM_BOLD", 30, 1);
			m_iTextCount[0] = j + 1;
		}
		
		// The header slot holds page name 6 or page name 8, depending on which side of the
		// boundary the selected item falls. The update repeats this choice whenever the selection
		// changes.
		if(m_iItemShopSelect[2] < m_iBreakUp[0]){
			text[m_iTextCount[0]].setText(m_sPageName[6], "FONT_SYSTEM_BOLD", 30, 1);
		}else{
			text[m_iTextCount[0]].setText(m_sPageName[8], "FONT_SYSTEM_BOLD", 30, 1);
		}
		
		// The three explanation lines follow the header slot. Each m_sItemExplanation entry needs
		// at least three strings.
		m_iTextCount[1] = m_iTextCount[0] + 1;
		
		for(int j = m_iTextCount[1]; j < m_iTextCount[1] + 3; j++){
			text[j].setText(m_sItemExplanation[m_iItemShopSelect[2]][j - m_iTextCount[1]], "FONT_SYSTEM_BOLD", 30, 1);
		}
		
		// Each slot is released and reloaded from a localized png and imgcut pair named by the
		// format. For example, slot 6 gets img021.png with img021.imgcut.
		if(img[6].isCreated()) img[6].release(); if(!img[6].isCreated()) img[6].load(aUtilityBase.localize(aString.format("img%03d.png", 21)), aUtilityBase.localize(aString.format("img%03d.imgcut", 21)));
		if(img[7].isCreated()) img[7].release(); if(!img[7].isCreated()) img[7].load(aUtilityBase.localize(aString.format("img%03d.png", 37)), aUtilityBase.localize(aString.format("img%03d.imgcut", 37)));
		if(img[8].isCreated()) img[8].release(); if(!img[8].isCreated()) img[8].load(aUtilityBase.localize(aString.format("img%03d.png", 38)), aUtilityBase.localize(aString.format("img%03d.imgcut", 38)));
		if(img[10].isCreated()) img[10].release(); if(!img[10].isCreated()) img[10].load(aUtilityBase.localize(aString.format("img%03d.png", 25)), aUtilityBase.localize(aString.format("img%03d.imgcut", 25)));
		// Unlike the slots above, slot 11 is loaded only when it is not already created, so a
		// previously loaded item sheet is kept.
		if(!img[11].isCreated()) img[11].release(); if(!img[11].isCreated()) img[11].load(aUtilityBase.localize(aString.format("item%03d.png", 0)), aUtilityBase.localize(aString.format("item%03d.imgcut", 0)));
		
		// Page flags block dragging and button input in the update, so they start cleared.
		for(int j = 0; j < arraySize(m_bPageFlag); j++) m_bPageFlag[j] = false;
		
		// m_bCorrection latches once a drag moves 10 px or more in one frame. Clearing it makes
		// the next touch start out as a tap.
		m_bCorrection = false;
		m_bTCFlag = false;
		m_bTFFlag = false;
		
		checkSale();
		
		// Any saved view marker still at 1 is advanced to 2. Other values are left alone.
		for(int j = 0; j < arraySize(m_iTCViewSave); j++) if(m_iTCViewSave[j] == 1) m_iTCViewSave[j] = 2;
	}
	
	@SuppressLint("WrongCall")
	boolean ItemShopUpdate()
	{
		ImagesRelease();
		
		// Applies the carousel velocity. m_iX[1] moves by the same amount in the opposite
		// direction.
		m_iX[0] += m_iSpeed[0];
		m_iX[1] -= m_iSpeed[0];
		
		// Friction scales the velocity by 0.9 and truncates toward zero, for example 30, 27, 24,
		// 21, 18, 16. It decays until the release branch zeroes anything under 8.
		m_iSpeed[0] = (int)(m_iSpeed[0] * 0.90);
		
		// With m_iIntervalX 200 and m_iPageValue {1, 6, 0}, m_iX[0] is held in -1480..-120, which
		// is 80 px past the first and last pages. An overshoot is stopped there and the snap below
		// pulls it back.
		if(m_iX[0] >= m_iIntervalX / 2 - m_iIntervalX - 20){
			m_iX[0] = m_iIntervalX / 2 - m_iIntervalX - 20;
			// Only here, at a limit, is m_iX[1] put back to 20000.
			m_iX[1] = m_iIntervalX * 100;
			m_iSpeed[0] = 0;
		}else if(m_iX[0] < -(m_iIntervalX * (m_iPageValue[0] + m_iPageValue[1] + m_iPageValue[2]) + m_iIntervalX / 2 - 20)){
			m_iX[0] = -(m_iIntervalX * (m_iPageValue[0] + m_iPageValue[1] + m_iPageValue[2]) + m_iIntervalX / 2 - 20);
			m_iSpeed[0] = 0;
			m_iX[1] = m_iIntervalX * 100;
		}
		// Dragging is allowed only with no transition, page flag or fade active, and while neither
		// the buy nor the slot-1 press animation is running.
		if(isTouch() && !m_bFlag[0] && !m_bFlag[1] && !m_bFlag[13] && !m_bPageFlag[0] && !m_bPageFlag[1] && m_iBAC[1] == 0 && !m_bFadeFlag && m_iBAC[0] == 0){
			// Finger movement under 10 px in a frame counts as a held tap and stops the carousel.
			// After one larger move, m_bCorrection latches and the finger delta becomes the
			// velocity. The row then follows the finger 1:1 and keeps that momentum when released.
			if(getTouchX() - getTouchPreviousX() > -10 && getTouchX() - getTouchPreviousX() < 10 && !m_bCorrection) m_iSpeed[0] = 0;
			else m_bCorrection = true;
			
			if(m_bCorrection){
				m_iSpeed[0] = getTouchX() - getTouchPreviousX();
				// m_bFlag[9] marks a real drag. It suppresses all button handling below, so
				// lifting the finger after a drag does not press a button.
				if(m_iSpeed[0] != 0 && !m_bFlag[9]){
					m_bFlag[9] = true;
					m_iWarningTime = 0;
				}
			}
		}else{
			m_bCorrection = false;
			
			// This condition is the same as |velocity| < 8. A slow row is stopped and then eased
			// onto a page.
			if(m_iSpeed[0] >= 0 && m_iSpeed[0] < 8 || m_iSpeed[0] > -8 && m_iSpeed[0] <= 0){
				m_iSpeed[0] = 0;
				
				// snap the scroll position to the nearest page
				if(m_iX[0] % m_iIntervalX != 0){
					// At half a page or more past the page, the row snaps on to the next page
					// (more negative). Otherwise it snaps back. Each frame covers about a quarter
					// of the gap plus one pixel. For example, -250 goes to -237, -227 and on to
					// -200, while -350 goes to -363 and on to -400.
					if(-m_iX[0] % m_iIntervalX >= m_iIntervalX / 2){
						m_iX[0] = m_iX[0] - (m_iX[0] % m_iIntervalX + m_iIntervalX + 4) / 4;
						if((m_iX[0] % m_iIntervalX + m_iIntervalX + 4) / 4 == 0){
							m_iX[0] = (m_iX[0] / m_iIntervalX - 1) * m_iIntervalX;
						}
					}else{
						m_iX[0] = m_iX[0] - (m_iX[0] % m_iIntervalX - 4) / 4;
						if((m_iX[0] % m_iIntervalX - 4) / 4 == 0){
							m_iX[0] = m_iX[0] / m_iIntervalX * m_iIntervalX;
						}
					}
				}
			}
			// The flag is cleared only on frames where isTouchUp() is false. The release frame
			// therefore still sees the drag flag, and the buy and back checks at 231 skip it.
			if(!isTouchUp()) m_bFlag[9] = false;
		}
		
		if(!m_bFlag[0] && !m_bFlag[1] && !m_bPageFlag[0] && !m_bPageFlag[1] && !m_bFadeFlag){
			if(m_iSpeed[0] < 0){
				// The tick plays when the page index is about to change. The comparison uses the
				// selection from the previous frame, before the lines below update it.
				if(m_iItemShopSelect[0] != -(m_iX[0] / m_iIntervalX)) aSound.getInstance().play(10);
				m_bSndPushFlag[3] = false;
			}else if(m_iSpeed[0] > 0){
				if(m_iItemShopSelect[1] != (m_iIntervalX * 100+ m_iX[0]) / m_iIntervalX) aSound.getInstance().play(10);
				m_bSndPushFlag[3] = false;
			}else if(m_iX[0] % m_iIntervalX == 0 && m_iSpeed[0] == 0 && m_bSndPushFlag[3] == false){
				aSound.getInstance().play(10);
				m_bSndPushFlag[3] = true;
			}
		}
		
		// Division truncates toward zero, so -250 gives page 1. Index 1 is counted from a 20000
		// offset: (20000 - 250) / 200 = 98.
		if(m_iItemShopSelect[0] != -(m_iX[0] / m_iIntervalX)) m_iItemShopSelect[0] = -(m_iX[0] / m_iIntervalX);
		if(m_iItemShopSelect[1] != (m_iIntervalX * 100+ m_iX[0]) / m_iIntervalX) m_iItemShopSelect[1] = (m_iIntervalX * 100+ m_iX[0]) / m_iIntervalX;
		
		// The item index rounds to the nearest page. -350 gives page 1 plus 1 minus 1 = item 1,
		// and -250 gives item 0. At the scroll limits, -120 gives item 0 and -1480 gives item 6.
		if(-m_iX[0] % m_iIntervalX >= m_iIntervalX / 2){
			if(m_iItemShopSelect[0] + 1 - m_iPageValue[0] != m_iItemShopSelect[2]){
				m_iItemShopSelect[2] = m_iItemShopSelect[0] + 1 - m_iPageValue[0];
				
				// The header and explanation texts are rebuilt only when the index changes, and
				// only for items 0..6.
				if(m_iItemShopSelect[2] >= 0 && m_iItemShopSelect[2] <= m_iPageValue[1]){
					if(m_iItemShopSelect[2] < m_iBreakUp[0]){
						text[m_iTextCount[0]].setText(m_sPageName[6], "FONT_SYSTEM_BOLD", 30, 1);
					}else{
						text[m_iTextCount[0]].setText(m_sPageName[8], "FONT_SYSTEM_BOLD", 30, 1);
					}
					
					for(int j = m_iTextCount[1]; j < m_iTextCount[1] + 3; j++){
						text[j].setText(m_sItemExplanation[m_iItemShopSelect[2]][j - m_iTextCount[1]], "FONT_SYSTEM_BOLD", 30, 1);
					}
				}
			}
		}else{
			if(m_iItemShopSelect[0] - m_iPageValue[0] != m_iItemShopSelect[2]){
				m_iItemShopSelect[2] = m_iItemShopSelect[0] - m_iPageValue[0];
				
				if(m_iItemShopSelect[2] >= 0 && m_iItemShopSelect[2] <= m_iPageValue[1]){
					if(m_iItemShopSelect[2] < m_iBreakUp[0]){
						text[m_iTextCount[0]].setText(m_sPageName[6], "FONT_SYSTEM_BOLD", 30, 1);
					}else{
						text[m_iTextCount[0]].setText(m_sPageName[8], "FONT_SYSTEM_BOLD", 30, 1);
					}
					
					for(int j = m_iTextCount[1]; j < m_iTextCount[1] + 3; j++){
						text[j].setText(m_sItemExplanation[m_iItemShopSelect[2]][j - m_iTextCount[1]], "FONT_SYSTEM_BOLD", 30, 1);
					}
				}
			}
		}
		
		// Button input is ignored during transitions, fades and drags. Only one branch runs per
		// frame, so a running press animation blocks new presses.
		if(!m_bFlag[0] && !m_bFlag[1] && !m_bFadeFlag && !m_bFlag[9] && !m_bFlag[13]){
			// A press only starts this counter. It then climbs one step per frame through
			// m_iButtonAnimation, which the draw uses as the button's size offset, and the action
			// fires when the table runs out.
			if(m_iBAC[0] >= 1){
				m_iBAC[0]++;
				if(m_iBAC[0] > arraySize(m_iButtonAnimation) - 1){
					m_iBAC[0] = 0;
					// The price is a flat 500 when the stored amount is zero or less. Otherwise it
					// is the amount divided by (sale number + 1); for example 1000 with sale
					// number 1 costs 500. If the balance covers the price, popup type 2 is used.
					// If not, type 1 is used, or type 60000 with ShowState 1 when both display
					// flags are set.
					if(m_iCatFoodIMoney[m_iItemShopSelect[2]] <= 0){
						if(m_iCatFoodSave.get() >= 500){
							onDraw();
							m_bPopUpFlag = true; m_iPopUpType = 2; return false;
						}else{
							onDraw();
							m_bPopUpFlag = true;
							if(isShowNotGold_stage && isShowIAP_telecom3){
								m_iPopUpType = 60000; ShowState = 1; return false;
							}else{
								m_iPopUpType = 1; return false;
							}
						}
					}else{
						if(m_iCatFoodSave.get() >= m_iCatFoodIMoney[m_iItemShopSelect[2]] / (m_iItemTimeSaleNumber[m_iItemShopSelect[2]] * 1 + 1)){
							onDraw();
							
							m_bPopUpFlag = true; m_iPopUpType = 2; return false;
						}else{
							onDraw();
							m_bPopUpFlag = true;
							if(isShowNotGold_stage && isShowIAP_telecom3){
								m_iPopUpType = 60000; ShowState = 1; return false;
							}else{
								m_iPopUpType = 1; return false;
							}
						}
					}
				}
			}else if(m_iBAC[5] >= 1){
				// When the back animation finishes, the door-and-title exit runs if
				// m_iItemShopFlag is 0. Any higher value takes the door-only exit to the screen
				// that flag selects.
				m_iBAC[5]++;
				if(m_iBAC[5] > arraySize(m_iButtonAnimation) - 1){
					m_iBAC[5] = 0;
					
					if(m_iItemShopFlag == 0){
						m_bFlag[1] = true;
					}else if(m_iItemShopFlag >= 1){
						m_bFlag[13] = true;
					}
				}
			}else if(m_iBAC[14] >= 1){
				m_iBAC[14]++;
				if(m_iBAC[14] > arraySize(m_iButtonAnimation) - 1){
					m_iBAC[14] = 0;
					
					// On the first use, this button marks tutorial entry 8, resets the tutorial
					// timers and lowers the background music to 50, instead of acting.
					if(m_iTutorialSave[8] == 0){
						onDraw();
						
						m_iTutorialSave[8] = 1; m_bTutorialFlag = true;
						
						for(int j = 0; j < arraySize(m_iTutorialTime); j++){
							m_iTutorialTime[j] = 0;
						}
						
						aSound.getInstance().setBGMVolume(50);
						
						return false;
					}else{
						// With a balance of 900000 or more, popup 10000 is raised. Otherwise
						// browser_tag is set to 0 and m_bNetworkFlag is raised.
						if(m_iCatFoodSave.get() >= 900000){
							onDraw();
							
							m_bPopUpFlag = true; m_iPopUpType = 10000; return false;
						}else{
							onDraw();
							
							browser_tag = 0;
							
							m_bNetworkFlag = true;
							
							return false;
						}
					}
				}
			}else{
				// The buy button is enabled only below a cap. Items under the boundary need a
				// stored value under 9000, and later items need an experience total under
				// 90000000. The draw applies the same rule to show or hide the button.
				boolean bTmp = false;
				
				if(m_iItemShopSelect[2] < m_iBreakUp[0]){
					if(m_iItemValueSave[m_iItemShopSelect[2]] < 9000){
						bTmp = true;
					}
				}else{
					if(m_iExperiencePointSave.get() < 90000000){
						bTmp = true;
					}
				}
				
				// Sound 10 plays once when a touch enters the button. The flag resets as soon as
				// the touch leaves, so moving back in plays it again.
				if(bTmp == true && isTouch() && SquareCollision(m_iPushButton[0][0], m_iPushButton[0][1], m_iPushButton[0][2], m_iPushButton[0][3])){
					if(m_bSndPushFlag[0] == false){
						aSound.getInstance().play(10);
						m_bSndPushFlag[0] = true;
					}
				}else{
					m_bSndPushFlag[0] = false;
				}
				
				if(isTouch() && SquareCollision(m_iPushButton[5][0], m_iPushButton[5][1], m_iPushButton[5][2], m_iPushButton[5][3])){
					if(m_bSndPushFlag[5] == false){
						aSound.getInstance().play(10);
						m_bSndPushFlag[5] = true;
					}
				}else{
					m_bSndPushFlag[5] = false;
				}
				
				// On release over the enabled buy button, sound 11 plays if the price is
				// affordable and sound 15 if not. The animation starts either way, and the popup
				// choice is made again when it ends.
				if(bTmp == true && isTouchUp() && SquareCollision(m_iPushButton[0][0], m_iPushButton[0][1], m_iPushButton[0][2], m_iPushButton[0][3])){
					if(m_iCatFoodIMoney[m_iItemShopSelect[2]] <= 0){
						if(m_iCatFoodSave.get() >= 500){
							aSound.getInstance().play(11);
						}else{
							aSound.getInstance().play(15);
						}
					}else if(m_iCatFoodSave.get() >= m_iCatFoodIMoney[m_iItemShopSelect[2]] / (m_iItemTimeSaleNumber[m_iItemShopSelect[2]] * 1 + 1)){
						aSound.getInstance().play(11);
					}else{
						aSound.getInstance().play(15);
					}
					
					m_iBAC[0]++;
				}else if(isTouchUp() && SquareCollision(m_iPushButton[5][0], m_iPushButton[5][1], m_iPushButton[5][2], m_iPushButton[5][3])){
					aSound.getInstance().play(11);
					m_iBAC[5]++;
				}else if(isBackKeyPressed()){
					if(m_iItemShopFlag == 0){
						m_bFlag[1] = true;
					}else if(m_iItemShopFlag >= 1){
						m_bFlag[13] = true;
					}
				}else if(isTouchUp() && SquareCollision(m_iPushButton[14][0], m_iPushButton[14][1], m_iPushButton[14][2], m_iPushButton[14][3]) && m_iCatFoodFlagSave >= 1){
					m_iBAC[14]++; aSound.getInstance().play(11);
				}
				
				if(isTouch() && SquareCollision(m_iPushButton[14][0], m_iPushButton[14][1], m_iPushButton[14][2], m_iPushButton[14][3])){
					if(m_bSndPushFlag[14] == false){
						m_bSndPushFlag[14] = true;
						aSound.getInstance().play(10);
					}
				}else{
					m_bSndPushFlag[14] = false;
				}
			}
		}
		
		// In the entry transition, the old title offset grows 0, 1, 3, 7 ... 255, then reaches 297
		// and is clamped on frame 9. From that frame the new title offset halves each frame, 297,
		// 148, 74 ... 1, 0. The door steps through m_iDoor1 and then holds fully open at the
		// screen width.
		if(m_bFlag[0]){
			m_iCount[2]++;
			
			m_iMenuNameX[0] = m_iMenuNameX[0] * 2 + 1;
			
			if(m_iMenuNameX[0] >= 297){
				m_iMenuNameX[0] = 297;
				m_iMenuNameX[1] = m_iMenuNameX[1] / 2;
				m_iCount[6] = m_iCount[6] / 2;
				
			}
			
			if(m_iCount[2] > arraySize(m_iDoor1) - 1){
				m_iCount[2] = arraySize(m_iDoor1) - 1;
				m_iDoorX = getWidth();
				
				if(m_iMenuNameX[1] <= 0){
					m_bFlag[0] = false;
					m_iCount[2] = 0;
				}
			}else{
				m_iDoorX = m_iDoor1[m_iCount[2]];
			}
		}else if(m_bFlag[1]){
			m_iCount[2]++;
			
			m_iMenuNameX[1] = m_iMenuNameX[1] * 2 + 1;
			m_iCount[6] = m_iCount[6] * 2 + 1;
			if(m_iMenuNameX[1] >= 297){
				m_iMenuNameX[1] = 297;
				m_iCount[6] = 126;
				m_iMenuNameX[0] = m_iMenuNameX[0] / 2;
			}
			
			if(m_iCount[2] > arraySize(m_iDoor1) - 1){
				m_iCount[2] = arraySize(m_iDoor1) - 1;
				m_iDoorX = 0;
				
				if(m_iMenuNameX[0] <= 0){
					onDraw();
					
					// m_iTitleinit = -1 sends the next frame to the chosen screen's init. Flag 0
					// goes to screen 5 and flag 1 to screen 9.
					if(m_iItemShopFlag == 0){
						m_iTitleSelect = 5; m_iTitleinit = -1;
						m_iCount[2] = 0; m_bFlag[1] = false;
						return false;
					}else if(m_iItemShopFlag == 1){
						m_iTitleSelect = 9; m_iTitleinit = -1;
						m_iCount[2] = 0; m_bFlag[1] = false;
					}
					return false;
				}
			}else{
				m_iDoorX = m_iDoor1[arraySize(m_iDoor1) - 1 - m_iCount[2]];
			}
		}
		
		// The door-only exit uses the same reversed m_iDoor1 steps. It waits one frame past the
		// table's end before switching to the screen chosen by m_iItemShopFlag.
		if(m_bFlag[13]){
			m_iCount[2]++;
			
			if(m_iCount[2] > arraySize(m_iDoor1) - 1){
				m_iDoorX = 0;
			}else{
				m_iDoorX = m_iDoor1[arraySize(m_iDoor1) - 1 - m_iCount[2]];
			}
			
			if(m_iCount[2] > arraySize(m_iDoor1)){
				m_iDoorX = 0;
				m_iCount[2] = 0;
				onDraw();
				
				if(m_iItemShopFlag == 1){ m_iTitleSelect = 9; }
				else if(m_iItemShopFlag == 2){ m_iTitleSelect = 7; }
				else if(m_iItemShopFlag == 3){ m_iTitleSelect = 3; }
				else if(m_iItemShopFlag == 4){ m_iTitleSelect = 6; }
				else if(m_iItemShopFlag == 5){ m_iTitleSelect = 8; }
				else if(m_iItemShopFlag == 6){ m_iTitleSelect = 100001; }
				m_iTitleinit = -1; m_bFlag[1] = false; return false;
			}
		}
		
		// The cat animation frame counts down to 0 and then holds there.
		m_iCount[0]--;
		if(m_iCount[0] <= 0) m_iCount[0] = 0;
		
		// Each card's width [0] and height [1] range from 229x184 to 328x263. The current page
		// shrinks as the next page grows, in proportion to the scroll fraction. For example, at
		// -250 the fraction -25 becomes -24 (99/100, truncated), so page 1 is 304 wide and page 2
		// is 253.
		for(int j = 0; j < arraySize(m_iSelectIcon); j++){
			for(int k = 0; k < arraySize(m_iSelectIcon[j]); k++){
				if(k == 0){
					if(j == m_iItemShopSelect[0]){
						m_iSelectIcon[j][k] = m_iX[0] % m_iIntervalX * 100 / m_iIntervalX * 99 / 100 + 328;
						if(m_iX[0] > 0) m_iSelectIcon[j][k] = 328 - m_iX[0] % m_iIntervalX * 100 / m_iIntervalX * 99 / 100;
					}else if(j == m_iItemShopSelect[0] + 1){
						m_iSelectIcon[j][k] = 229 - m_iX[0] % m_iIntervalX * 100 / m_iIntervalX * 99 / 100;
					}else{
						m_iSelectIcon[j][k] = 229;
					}
					
					if(m_iSelectIcon[j][k] >= 328) m_iSelectIcon[j][k] = 328;
					else if(m_iSelectIcon[j][k] <= 229) m_iSelectIcon[j][k] = 229;
				}else if(k == 1){
					if(j == m_iItemShopSelect[0]){
						// Heights follow the same scheme with 79/100. At -250 that gives -19, so
						// 263 - 19 = 244 for the current card and 184 + 19 = 203 for the next.
						m_iSelectIcon[j][k] = m_iX[0] % m_iIntervalX * 100 / m_iIntervalX * 79 / 100 + 263;
						if(m_iX[0] > 0) m_iSelectIcon[j][k] = 263 - m_iX[0] % m_iIntervalX * 100 / m_iIntervalX * 79 / 100;
					}else if(j == m_iItemShopSelect[0] + 1){
						m_iSelectIcon[j][k] = 184 - m_iX[0] % m_iIntervalX * 100 / m_iIntervalX * 79 / 100;
					}else{
						m_iSelectIcon[j][k] = 184;
					}
					
					if(m_iSelectIcon[j][k] >= 263) m_iSelectIcon[j][k] = 263;
					else if(m_iSelectIcon[j][k] <= 184) m_iSelectIcon[j][k] = 184;
				}
			}
		}
		
		// m_iCount[3] drives the two-frame blinking in the draw, and m_iCount[4] drives the
		// bobbing arrows.
		m_iCount[3]++;
		m_iCount[4]++;
		
		// The white flash alpha fades by 10 per frame. Once it reaches 0, every flash marker is
		// cleared.
		m_iCount[5] -= 10;
		if(m_iCount[5] <= 0){
			m_iCount[5] = 0;
			for(int j = 0; j < arraySize(m_iWhiteNumber); j++) m_iWhiteNumber[j] = 0;
		}
		
		// Caches the selected item's price with the same rule as the buy check: a flat 500, or the
		// amount divided by (sale number + 1).
		if(m_iItemShopSelect[2] >= 0 && m_iItemShopSelect[2] <= m_iPageValue[1]){
			if(m_iCatFoodIMoney[m_iItemShopSelect[2]] <= 0){
				m_iPrice = 500;
			}else{
				m_iPrice = m_iCatFoodIMoney[m_iItemShopSelect[2]] / (m_iItemTimeSaleNumber[m_iItemShopSelect[2]] * 1 + 1);
			}
		}
		
		// m_bFlag[10] highlights the back button while it is touched. It is kept while m_iBAC[10]
		// is nonzero or the exit is running.
		if(!m_bFlag[0] && !m_bFlag[1] && !m_bPageFlag[0] && !m_bPageFlag[1] && !m_bFadeFlag && !m_bFlag[9]){
			if((isTouch() || isTouchUp()) && SquareCollision(m_iPushButton[5][0], m_iPushButton[5][1], m_iPushButton[5][2], m_iPushButton[5][3])){
				m_bFlag[10] = true;
			}else if(m_iBAC[10] == 0 && m_bFlag[1] == false){
				m_bFlag[10] = false;
			}
		}else if(m_iBAC[10] == 0 && m_bFlag[1] == false){
			m_bFlag[10] = false;
		}
		
		return true;
	}
	
	void ItemShopDraw(aGraphics g)
	{
		
		// Background: img[7] cut 0 as the upper panel and cut 1 as the lower panel, stretched to
		// the screen width.
		g.drawScaledImage(img[7], 0, 0, getWidth(), 407, 0);
		g.drawScaledImage(img[7], 0, 362, getWidth(), 238, 1);
		g.drawImage(img[8], 0, 78, 1);
		
		g.setColor(255, 255, 255);
		g.drawString(text[m_iTextCount[0]], 146, 82, 1);
		
		// An explanation line equal to the full-width ＠ marker is left blank.
		for(int j = 0; j < 3; j++){
			if(aString.isEqual(m_sItemExplanation[m_iItemShopSelect[2]][j], "＠"))
				;
			else
				g.drawString(text[m_iTextCount[1] + j], getWidth() / 2 + 20, 36 * j + 470 - 5, 1);
		}
		
		boolean bTmp = false;
		
		if(m_iItemShopSelect[2] < m_iBreakUp[0]){
			if(m_iItemValueSave[m_iItemShopSelect[2]] < 9000){
				bTmp = true;
			}
		}else{
			if(m_iExperiencePointSave.get() < 90000000){
				bTmp = true;
			}
		}
		
		if(bTmp == true){
			// Scaling by the animation offset while shifting by half of it grows the button about
			// its centre.
			g.drawScaledImage(img[7], 4 - m_iButtonAnimation[m_iBAC[0]] / 2, 367 - m_iButtonAnimation[m_iBAC[0]] / 2, 383 + m_iButtonAnimation[m_iBAC[0]], 85 + m_iButtonAnimation[m_iBAC[0]], 2);
		}
		
		if(bTmp == true){
			if(m_iCatFoodIMoney[m_iItemShopSelect[2]] <= 0){
				if(m_iCatFoodSave.get() >= 500){
					g.drawScaledImage(img[7], 43 - m_iButtonAnimation[m_iBAC[0]] / 2, 378 - m_iButtonAnimation[m_iBAC[0]] / 2, 292 + m_iButtonAnimation[m_iBAC[0]], 62 + m_iButtonAnimation[m_iBAC[0]], 3);
				}else{
					// When the price is not affordable, the label is still drawn and then covered
					// by a black image at half alpha.
					g.drawScaledImage(img[7], 43 - m_iButtonAnimation[m_iBAC[0]] / 2, 378 - m_iButtonAnimation[m_iBAC[0]] / 2, 292 + m_iButtonAnimation[m_iBAC[0]], 62 + m_iButtonAnimation[m_iBAC[0]], 3);
					
					g.setImageColor(0, 0, 0);
					g.setImageAlpha(127);
					g.drawScaledImage(img2[3], 4 - m_iButtonAnimation[m_iBAC[0]] / 2, 367 - m_iButtonAnimation[m_iBAC[0]] / 2, 383 + m_iButtonAnimation[m_iBAC[0]], 85 + m_iButtonAnimation[m_iBAC[0]], 3);
					g.setImageColor(255, 255, 255);
					g.setImageAlpha(255);
				}
			}else{
				if(m_iCatFoodSave.get() >= m_iCatFoodIMoney[m_iItemShopSelect[2]] / (m_iItemTimeSaleNumber[m_iItemShopSelect[2]] * 1 + 1)){
					g.drawScaledImage(img[7], 43 - m_iButtonAnimation[m_iBAC[0]] / 2, 378 - m_iButtonAnimation[m_iBAC[0]] / 2, 292 + m_iButtonAnimation[m_iBAC[0]], 62 + m_iButtonAnimation[m_iBAC[0]], 3);
				}else{
					g.drawScaledImage(img[7], 43 - m_iButtonAnimation[m_iBAC[0]] / 2, 378 - m_iButtonAnimation[m_iBAC[0]] / 2, 292 + m_iButtonAnimation[m_iBAC[0]], 62 + m_iButtonAnimation[m_iBAC[0]], 3);
					
					g.setImageColor(0, 0, 0);
					g.setImageAlpha(127);
					g.drawScaledImage(img2[3], 4 - m_iButtonAnimation[m_iBAC[0]] / 2, 367 - m_iButtonAnimation[m_iBAC[0]] / 2, 383 + m_iButtonAnimation[m_iBAC[0]], 85 + m_iButtonAnimation[m_iBAC[0]], 3);
					g.setImageColor(255, 255, 255);
					g.setImageAlpha(255);
				}
			}
		}
		
		// Counts are drawn right to left, 29 px per digit, starting at x 916. For 123, 3 goes at
		// 916, 2 at 887 and 1 at 858. The do-while always draws at least one 0. Items at or past
		// the boundary get a black band instead.
		if(m_iItemShopSelect[2] < m_iBreakUp[0]){
			g.drawImage(img[7], m_iRetina4inchX + 552, 402, 7);
			int iiRupu = m_iItemValueSave[m_iItemShopSelect[2]], j = 0;
			do{
				g.drawScaledImage(img[5], m_iRetina4inchX + (916 - j * 29), 404, 30, 42, iiRupu % 10);
				iiRupu /= 10;
				
				j++;
			}while(iiRupu > 0);
		}else{
			g.setColor(0, 0, 0);
			g.fillRect(400, 395, getWidth(), 60);
		}
		
		if(bTmp == true){
			// The overlay alternates cuts 4 and 5 every two frames.
			if(m_iCount[3] % 4 == 0 || m_iCount[3] % 4 == 1){
				g.drawScaledImage(img2[3], 4, 367, 383, 85, 4);
			}else{
				g.drawScaledImage(img2[3], 4, 367, 383, 85, 5);
			}
		}
		
		int v, w;
		float bng;
		
		// Cards j = 1..7 are drawn only when within two pages before or three pages after the
		// selection. bng moves each card by the amount the nearer cards have shrunk, so neighbours
		// stay close together. Only the selected card takes the m_iChangeOverTime entry.
		for(int j = 1; j < m_iPageValue[0] + 1 + m_iPageValue[1] + m_iPageValue[2]; j++){
			if(m_iItemShopSelect[0] == j){
				m_iTmp[0] = m_iChangeOverTime; m_iTmp[1] = m_iBAC[2];
				bng = -(328 - m_iSelectIcon[j][0]);
			}else if(m_iItemShopSelect[0] + 1 == j){
				m_iTmp[0] = 0; m_iTmp[1] = 0;
				bng = (328 - m_iSelectIcon[j][0]);
			}else if(m_iItemShopSelect[0] + 2 == j){
				m_iTmp[0] = 0; m_iTmp[1] = 0;
				bng = (328 - m_iSelectIcon[j][0]) + (328 - m_iSelectIcon[j - 1][0]) / 2.0f;
			}else if(m_iItemShopSelect[0] + 3 == j){
				m_iTmp[0] = 0; m_iTmp[1] = 0;
				bng = (328 - m_iSelectIcon[j][0]) + (328 - m_iSelectIcon[j - 1][0]) / 2.0f + (328 - m_iSelectIcon[j - 2][0]) / 2.0f;
			}else if(m_iItemShopSelect[0] - 1 == j){
				m_iTmp[0] = 0; m_iTmp[1] = 0;
				bng = -((328 - m_iSelectIcon[j][0]) + (328 - m_iSelectIcon[j + 1][0]) / 2.0f);
			}else if(m_iItemShopSelect[0] - 2 == j){
				m_iTmp[0] = 0; m_iTmp[1] = 0;
				bng = -((328 - m_iSelectIcon[j][0]) + (328 - m_iSelectIcon[j + 1][0]) / 2.0f);
			}else{
				continue;
			}
			
			if(j - m_iPageValue[0] > -1 && j - m_iPageValue[0] < m_iPageValue[1] + 1){
				// m_iChangeOver[...] is treated as a percentage of the 328 px width. It narrows
				// the card and shifts it by half of that, keeping it centred.
				g.drawScaledImagef(img[8], getWidth() / 2.0f - m_iSelectIcon[j][0] / 2.0f + m_iIntervalX * j + m_iX[0] + bng + m_iChangeOver[m_iTmp[0]] * 328/100.0f/2.0f, 347 - m_iSelectIcon[j][1], m_iSelectIcon[j][0] - m_iChangeOver[m_iTmp[0]] * 328/100.0f, m_iSelectIcon[j][1], 0);
			}
			
			if(j - m_iPageValue[0] >= 0 && j - m_iPageValue[0] <= m_iPageValue[1]){
				g.setColor(255, 255, 255);
				
				// The item name uses slot j - 1 and is scaled by the card's ratios to 328 and 263.
				w = text[j - m_iPageValue[0]].getWidth();
				g.drawScaledImagef(text[j - m_iPageValue[0]], getWidth() / 2.0f - m_iSelectIcon[j][0] / 2.0f + m_iIntervalX * j + m_iX[0] + bng + 328 * (10000 * m_iSelectIcon[j][0] / 328.0f)/10000/2.0f - w * (10000 * m_iSelectIcon[j][0] / 328.0f)/10000/2.0f, 347 - 254 * (10000 * m_iSelectIcon[j][1] / 263.0f)/10000, w * (10000 * m_iSelectIcon[j][0] / 328.0f)/10000, 30 * (10000 * m_iSelectIcon[j][1] / 263.0f)/10000);
				
				// Cut j - 1 of the item sheet shows the card's item picture.
				g.drawScaledImagef(img[11], getWidth() / 2.0f - m_iSelectIcon[j][0] / 2.0f + m_iIntervalX * j + m_iX[0] + bng + 310 * (100 * m_iSelectIcon[j][0] / 328.0f)/100 * m_iChangeOver[m_iTmp[0]] / 100/2.0f, 347 - 219 * (100 * m_iSelectIcon[j][1] / 263.0f)/100, 310 * (100 * m_iSelectIcon[j][0] / 328.0f)/100 - 310 * (100 * m_iSelectIcon[j][0] / 328.0f)/100 * m_iChangeOver[m_iTmp[0]] / 100, 112 * (100 * m_iSelectIcon[j][1] / 263.0f)/100, j - m_iPageValue[0]);
				
				g.drawScaledImagef(img[8], getWidth() / 2.0f - m_iSelectIcon[j][0] / 2.0f + m_iIntervalX * j + m_iX[0] + bng + 107 * (100 * m_iSelectIcon[j][0] / 328.0f)/100 + 57 * (100 * m_iSelectIcon[j][0] / 328.0f/100) * m_iChangeOver[m_iTmp[0]] / 100, 347 - 88 * (10000 * m_iSelectIcon[j][1] / 263.0f)/10000, 213 * (10000 * m_iSelectIcon[j][0] / 328.0f)/10000 - 213 * (100 * m_iSelectIcon[j][0] / 328.0f)/100 * m_iChangeOver[m_iTmp[0]] / 100, 45 * (10000 * m_iSelectIcon[j][1] / 263.0f)/10000, 28);
				
				int k = 0;
				if(k >= 5){
					g.drawScaledImagef(img[0], getWidth() / 2.0f - m_iSelectIcon[j][0] / 2.0f + m_iIntervalX * j + m_iX[0] + bng - k * (29 * (100 * m_iSelectIcon[j][0] / 328.0f)/100) + 243 * (100 * m_iSelectIcon[j][0] / 328.0f)/100 + (-81 + k * (29 * (100 * m_iSelectIcon[j][0] / 328.0f)/100)) * (100 * m_iSelectIcon[j][0] / 328.0f)/100 * m_iChangeOver[m_iTmp[0]] / 100, 347 - 86 * (100 * m_iSelectIcon[j][1] / 263.0f)/100, 55 * (100 * m_iSelectIcon[j][0] / 328.0f)/100 - 62 * (100 * m_iSelectIcon[j][0] / 328.0f)/100 * m_iChangeOver[m_iTmp[0]] / 100, 42 * (100 * m_iSelectIcon[j][1] / 263.0f)/100, 21);
					
					g.drawScaledImagef(img[5], getWidth() / 2.0f - m_iSelectIcon[j][0] / 2.0f + m_iIntervalX * j + m_iX[0] + bng - k * (29 * (100 * m_iSelectIcon[j][0] / 328.0f)/100) + 194 * (100 * m_iSelectIcon[j][0] / 328.0f)/100 + (-30 + k * (29 * (100 * m_iSelectIcon[j][0] / 328.0f)/100)) * (100 * m_iSelectIcon[j][0] / 328.0f)/100 * m_iChangeOver[m_iTmp[0]] / 100, 347 - 75 * (100 * m_iSelectIcon[j][1] / 263.0f)/100, 47 * (100 * m_iSelectIcon[j][0] / 328.0f)/100 - 47 * (100 * m_iSelectIcon[j][0] / 328.0f)/100 * m_iChangeOver[m_iTmp[0]] / 100, 28 * (100 * m_iSelectIcon[j][1] / 263.0f)/100, 15);
				}else{
					
					g.drawScaledImagef(img[0], getWidth() / 2.0f - m_iSelectIcon[j][0] / 2.0f + m_iIntervalX * j + m_iX[0] + bng - k * (29 * (100 * m_iSelectIcon[j][0] / 328.0f)/100) + 127 * (100 * m_iSelectIcon[j][0] / 328.0f)/100 + (37 + k * (29 * (100 * m_iSelectIcon[j][0] / 328.0f)/100)) * (100 * m_iSelectIcon[j][0] / 328.0f)/100 * m_iChangeOver[m_iTmp[0]] / 100, 347 - 86 * (100 * m_iSelectIcon[j][1] / 263.0f)/100, 55 * (100 * m_iSelectIcon[j][0] / 328.0f)/100 - 62 * (100 * m_iSelectIcon[j][0] / 328.0f)/100 * m_iChangeOver[m_iTmp[0]] / 100, 42 * (100 * m_iSelectIcon[j][1] / 263.0f)/100, 21);
					
					g.drawScaledImagef(img[5], getWidth() / 2.0f - m_iSelectIcon[j][0] / 2.0f + m_iIntervalX * j + m_iX[0] + bng - k * (29 * (100 * m_iSelectIcon[j][0] / 328.0f)/100) + 78 * (100 * m_iSelectIcon[j][0] / 328.0f)/100 + (86 + k * (29 * (100 * m_iSelectIcon[j][0] / 328.0f)/100)) * (100 * m_iSelectIcon[j][0] / 328.0f)/100 * m_iChangeOver[m_iTmp[0]] / 100, 347 - 75 * (100 * m_iSelectIcon[j][1] / 263.0f)/100, 47 * (100 * m_iSelectIcon[j][0] / 328.0f)/100 - 47 * (100 * m_iSelectIcon[j][0] / 328.0f)/100 * m_iChangeOver[m_iTmp[0]] / 100, 28 * (100 * m_iSelectIcon[j][1] / 263.0f)/100, 15);
				}
				
				// Card prices use the same rule as the buy check and are drawn right to left in 29
				// px steps scaled with the card.
				if(m_iCatFoodIMoney[j - m_iPageValue[0]] <= 0){
					w = 500;
				}else{
					w = m_iCatFoodIMoney[j - m_iPageValue[0]] / (m_iItemTimeSaleNumber[j - m_iPageValue[0]] * 1 + 1);
				}
				
				k = 0;
				do{
					g.drawScaledImagef(img[5], getWidth() / 2.0f - m_iSelectIcon[j][0] / 2.0f + m_iIntervalX * j + m_iX[0] + bng - k * (29 * (100 * m_iSelectIcon[j][0] / 328.0f)/100) + 281 * (100 * m_iSelectIcon[j][0] / 328.0f)/100 + (-117 + k * (29 * (100 * m_iSelectIcon[j][0] / 328.0f)/100)) * (100 * m_iSelectIcon[j][0] / 328.0f)/100 * m_iChangeOver[m_iTmp[0]] / 100, 347 - 86 * (100 * m_iSelectIcon[j][1] / 263.0f)/100, 30 * (100 * m_iSelectIcon[j][0] / 328.0f)/100 - 30 * (100 * m_iSelectIcon[j][0] / 328.0f)/100 * m_iChangeOver[m_iTmp[0]] / 100, 42 * (100 * m_iSelectIcon[j][1] / 263.0f)/100, w % 10);
					
					w /= 10;
					k++;
				}while(w > 0);
			}
			
			g.setColor(0, 0, 0);
			// The shade deepens as the card shrinks. At 328 the alpha is 0. At 229, 229 * 100 /
			// 328 = 69, which maps to 175, giving (255 - 175) * 2 = 160.
			g.setAlpha((255 - m_iSelectIcon[j][0] * 100 / 328 * 255 / 100) * 2);
			g.fillRect((int)(getWidth() / 2 - m_iSelectIcon[j][0] / 2 + m_iIntervalX * j + m_iX[0] + bng + m_iChangeOver[m_iTmp[0]] * 328/100 / 2), 347 - m_iSelectIcon[j][1], m_iSelectIcon[j][0] - m_iChangeOver[m_iTmp[0]] * 328/100, m_iSelectIcon[j][1]);
			
			// The white flash covers items marked 1 in m_iWhiteNumber, at the fading alpha
			// m_iCount[5].
			if(j - m_iPageValue[0] >= 0 && m_iWhiteNumber[j - m_iPageValue[0]] == 1){
				g.setColor(255, 255, 255);
				g.setAlpha(m_iCount[5]);
				g.fillRect((int)(getWidth() / 2 - m_iSelectIcon[j][0] / 2 + m_iIntervalX * j + m_iX[0] + bng), 347 - m_iSelectIcon[j][1], m_iSelectIcon[j][0], m_iSelectIcon[j][1]);
			}
			
			
			if(j - m_iPageValue[0] > -1){
				if(m_iItemTimeSaleNumber[j - m_iPageValue[0]] >= 1){
					// The sale badge tint is the inverse of the shade, clamped to 0..255. It is
					// 255 on a full-size card and 95 on a 229-wide card.
					v = 255 - (255 - m_iSelectIcon[j][0] * 100 / 328 * 255 / 100) * 2;
					if(v >= 255) v = 255;
					else if(v <= 0) v = 0;
					
					g.setImageColor(v, v, v);
					
					g.drawScaledImagef(img[3], getWidth() / 2.0f - m_iSelectIcon[j][0] / 2.0f + m_iIntervalX * j + m_iX[0] + bng + 163 * (100 * m_iSelectIcon[j][0] / 328.0f)/100 + 1 * (100 * m_iSelectIcon[j][0] / 328.0f/100) * m_iChangeOver[m_iTmp[0]] / 100, 347 - 43 * (100 * m_iSelectIcon[j][1] / 263.0f)/100, 182 * (100 * m_iSelectIcon[j][0] / 328.0f)/100 - 211 * (100 * m_iSelectIcon[j][0] / 328.0f)/100 * m_iChangeOver[m_iTmp[0]] / 100, 61 * (100 * m_iSelectIcon[j][1] / 263.0f)/100, 14);
					
				}
				
				g.setImageColor(255, 255, 255);
				g.setImageAlpha(255);
			}
		}
		
		// The countdown clamps the seconds to between 60 and 359940, so it shows 00:01 to 99:59.
		// It draws hour tens, hour units, minute tens (mod 6) and minute units, using cut digit +
		// 57. For example, 3725 s shows 01:02. The digit positions depend on _Ja_And_En_.
		if(m_iItemTimeSaleFlag >= 2){
			g.drawScaledImage(img[3], m_iRetina4inchX + 774, 60, 181, 46, 15);
			v = m_iItemTimeSaleSessionTime;
			if(v >= 359940) v = 359940; 
			if(v <= 59) v = 60;
			if(_Ja_And_En_ == 0){
				g.drawImage(img2[4], m_iRetina4inchX + 774 + 60, 74, v / 60 / 60 / 10 % 10 + 57);
				g.drawImage(img2[4], m_iRetina4inchX + 774 + 74, 74, v / 60 / 60 % 10 + 57);
				g.drawImage(img2[4], m_iRetina4inchX + 774 + 125, 74, v / 60 / 10 % 6 + 57);
				g.drawImage(img2[4], m_iRetina4inchX + 774 + 139, 74, v / 60 % 10 + 57);
			}else if(_Ja_And_En_ == 1){
				g.drawImage(img2[4], m_iRetina4inchX + 774 + 101, 74, v / 60 / 60 / 10 % 10 + 57);
				g.drawImage(img2[4], m_iRetina4inchX + 774 + 115, 74, v / 60 / 60 % 10 + 57);
				g.drawImage(img2[4], m_iRetina4inchX + 774 + 140, 74, v / 60 / 10 % 6 + 57);
				g.drawImage(img2[4], m_iRetina4inchX + 774 + 154, 74, v / 60 % 10 + 57);
			}
		}

		g.setImageAlpha(127);
		
		// The left arrow shows when the item is above 0, and the right arrow when it is below 6.
		// Both bob by 10 px with the sine of m_iCount[4] * 30, at half alpha.
		if(m_iItemShopSelect[2] > 1 - m_iPageValue[0]){
			g.drawImage(img[10], (int)(49 + 10 * aMath.sin(m_iCount[4] * 30)), 171, 0);
		}
		
		if(m_iItemShopSelect[2] < m_iPageValue[1] + m_iPageValue[2]){
			g.setFlipMode(1);
			g.drawImage(img[10],(int)(849 - 10 * aMath.sin(m_iCount[4] * 30)) + m_iRetina4inchX, 171, 0);
		}
		
		g.setImageAlpha(255);
		g.setFlipMode(0);
		
		if(m_iItemShopSelect[2] >= 0 && m_iItemShopSelect[2] <= m_iPageValue[1]){
			// There are m_iPageValue[1] + 1 dots, 20 px apart and centred, so k runs -6..6 for seven
			// items. Only the selected dot is drawn white.
			int k = -m_iPageValue[1];
			
			for(int j = m_iPageValue[1], n = 0; j >= 0; j--, n++){
				if(m_iItemShopSelect[2] == n){
					g.setImageColor(255, 255, 255);
					g.setImageAlpha(255);
				}else{
					g.setImageColor(0, 0, 0);
					g.setImageAlpha(200);
				}
				
				g.drawImage(img[6], getWidth() / 2 - 6 + k * 10, 60, 0);
				
				k += 2;
			}
		}
		g.setImageColor(255, 255, 255);
		g.setImageAlpha(255);
		
		// The two door halves sit on either side of the centre, pushed out by m_iDoorX. At 0 they
		// meet in the middle.
		g.drawScaledImage(img2[0], getWidth() / 2 - 572 - m_iDoorX, 0, 572, 637, 0);
		g.drawScaledImage(img2[0], getWidth() / 2 + m_iDoorX, 0, 572, 637, 1);
		
		int iCatAnim = 0;
		// The cat's y comes from the animation table picked by m_iCatFlag[0]. For flag 2 it stays
		// at 0. An extra overlay, cut 2, is drawn when m_iCount[1] is 1, 2, 4 or 5.
		if(m_iCatFlag[0] == 0){
			iCatAnim = m_iCatAnimation1[m_iCount[0]];
		}else if(m_iCatFlag[0] == 1){
			iCatAnim = m_iCatAnimation2[m_iCount[0]];
		}else if(m_iCatFlag[0] == 2){
		}
		g.drawScaledImage(img[1], m_iRetina4inchX + 659, iCatAnim, 355, 355, 0);
		if(m_iCount[1] == 1 || m_iCount[1] == 2 || m_iCount[1] == 4 || m_iCount[1] == 5) g.drawScaledImage(img[1], m_iRetina4inchX + 659, iCatAnim, 355, 191, 2);
		
		
		// Top and bottom frame bars. The bottom bar reuses cut 0 with flip mode 2, which is reset
		// to 0 afterwards.
		g.drawScaledImage(img[2], 0, -42, getWidth(), 44, 10);
		g.drawScaledImage(img[2], 0, 638, getWidth(), 44, 10);
		g.drawScaledImage(img[2], 0, 0, getWidth(), 55, 0);
		g.setFlipMode(2);
		g.drawScaledImage(img[2], 0, 585, getWidth(), 55, 0);
		g.setFlipMode(0);
		// The previous screen's title cut is chosen by m_iItemShopFlag. Flag 6 picks between two
		// cuts of another sheet by m_iGatyaType. It is drawn only while its offset is under 297.
		if(m_iMenuNameX[0] < 297){
			if(m_iItemShopFlag == 0){
				g.drawImage(img[2], 8 - m_iMenuNameX[0], 3, 1);
			}else if(m_iItemShopFlag == 1){
				g.drawImage(img[2], 8 - m_iMenuNameX[0], 3, 6);
			}else if(m_iItemShopFlag == 2){
				g.drawImage(img[2], 8 - m_iMenuNameX[0], 3, 2);
			}else if(m_iItemShopFlag == 3){
				g.drawImage(img[2], 8 - m_iMenuNameX[0], 3, 3);
			}else if(m_iItemShopFlag == 4){
				g.drawImage(img[2], 8 - m_iMenuNameX[0], 3, 4);
			}else if(m_iItemShopFlag == 5){
				g.drawImage(img[2], 8 - m_iMenuNameX[0], 3, 5);
			}else if(m_iItemShopFlag == 6){
				if(m_iGatyaType == 0) g.drawImage(img2[5], 8 - m_iMenuNameX[0], 3, 1);
				else if(m_iGatyaType == 1) g.drawImage(img2[5], 8 - m_iMenuNameX[0], 3, 0);
			}
		}
		
		if(m_iMenuNameX[1] < 297) g.drawImage(img[2], 8 - m_iMenuNameX[1], 3, 8);
		
		g.drawScaledImage(img[0], m_iPushButton[5][0] - m_iButtonAnimation[m_iBAC[5]] / 2, m_iPushButton[5][1] - m_iButtonAnimation[m_iBAC[5]] / 2, m_iPushButton[5][2] + m_iButtonAnimation[m_iBAC[5]], m_iPushButton[5][3] + m_iButtonAnimation[m_iBAC[5]], 9);
		
		
		g.drawScaledImage(img[0], m_iPushButton[5][0] + 4 - m_iButtonAnimation[m_iBAC[5]] / 2, m_iPushButton[5][1] + 17 - m_iButtonAnimation[m_iBAC[5]] / 2, 84 + m_iButtonAnimation[m_iBAC[5]], 60 + m_iButtonAnimation[m_iBAC[5]], 3);
		// The highlighted back button alternates cuts 12, 12, 13, 13 using m_iCount[3] % 4 / 2.
		if(!m_bFlag[0] && !m_bFlag[1] && !m_bFlag[2] && !m_bFadeFlag && m_bFlag[10] && !m_bFlag[13]){
			g.drawScaledImage(img[0], 3, 540, 96, 96, 12 + m_iCount[3] % 4 / 2);
		}
		
		g.drawImage(img[5], m_iRetina4inchX + 670, 0, 11);
		g.drawImage(img[5], m_iRetina4inchX + 570 + 50, 17, 10);
		
		{
			// The experience total is drawn right to left from x 924 in 29 px steps. A total of
			// zero shows a single 0.
			int iiExp = m_iExperiencePointSave.get(), b = 0;
			do{
				g.drawImage(img[5], 924 - b * 29 + m_iRetina4inchX, 6, iiExp % 10);
				iiExp /= 10;
				b++;
			}while(iiExp > 0);
		}
		
		g.drawScaledImage(img[0], 633 - m_iButtonAnimation[m_iBAC[15]] / 2 + m_iRetina4inchX + 50, 8 - m_iButtonAnimation[m_iBAC[15]] / 2 - 5, 44 + m_iButtonAnimation[m_iBAC[15]], 45 + m_iButtonAnimation[m_iBAC[15]], 23);
		g.setFlipMode(2);
		g.drawImage(img[5], m_iRetina4inchX + 670, 585, 11);
		g.setFlipMode(0);
		
		// The icon pulses between about 0.9 and 1.2 times its size, in 0.02 steps. _step reverses
		// at each bound, and the add offsets keep the icon centred. scaleXX changes inside the
		// draw, between the two icons, so the second icon uses the next step's scale.
		if(m_iCatFoodFlagSave >= 1){
			float addx = 55 * scaleXX - 55 ;
			float addy = 42 * scaleXX - 42 ;
			float addx1 = (m_iButtonAnimation[m_iBAC[15]] + 27) * scaleXX - (m_iButtonAnimation[m_iBAC[15]] + 27) ;
			float addy1 = (m_iButtonAnimation[m_iBAC[15]] + 26) * scaleXX - (m_iButtonAnimation[m_iBAC[15]] + 26) ;
			
			if(scaleXX > 1.2)// 此时放大到1.2倍
				_step = -0.02f;
			if(scaleXX < 0.9)// 此时缩小到0.9
				_step = 0.02f;
			
			g.drawScaledImage(img[0],
							  (int)((688 - m_iButtonAnimation[m_iBAC[14]] / 2 + m_iX[2]) + m_iRetina4inchX - addx / 2f),
							  (int)((593 - m_iButtonAnimation[m_iBAC[14]] / 2) - addy / 2f),
							  (int)((m_iButtonAnimation[m_iBAC[14]] + 55)*scaleXX),
							  (int)((m_iButtonAnimation[m_iBAC[14]] + 42)*scaleXX), 21);
			scaleXX += _step;
			g.drawScaledImage(img[0],
							  (int)((733 - m_iButtonAnimation[m_iBAC[14]] / 2 + m_iX[2]) + m_iRetina4inchX - addx1 / 2f + addx / 2f),
							  (int)((610 - m_iButtonAnimation[m_iBAC[14]] / 2) - addy1 / 2f + addy / 2f),
							  (int)((m_iButtonAnimation[m_iBAC[14]] + 27)*scaleXX),
							  (int)((m_iButtonAnimation[m_iBAC[14]] + 26)*scaleXX), 18);
		}else{
			g.drawScaledImage(img[0], 688 - m_iButtonAnimation[m_iBAC[14]] / 2 + m_iRetina4inchX, 593 - m_iButtonAnimation[m_iBAC[14]] / 2, 55 + m_iButtonAnimation[m_iBAC[14]], 42 + m_iButtonAnimation[m_iBAC[14]], 21);
		}
		
		g.drawImage(img[0], m_iRetina4inchX + 610, 607, 24);
		
		// The balance is drawn right to left along the bottom bar, with the same digit layout as
		// the experience total.
		int iCatFoodSave = m_iCatFoodSave.get(), b = 0;
		do{
			g.drawImage(img[5], 924 - b * 29 + m_iRetina4inchX, 592, iCatFoodSave % 10);
			iCatFoodSave /= 10;
			b++;
		}while(iCatFoodSave > 0);
	}
}
