package com.drateno.battlecats;

import android.annotation.SuppressLint;
import com.drateno.library.basic.aGraphics;
import com.drateno.library.basic.aString;
import com.drateno.library.basic.aTexture;
import com.drateno.library.basic.aUtilityBase;

/*
 * Draws the win-screen overlay: the clear banner, the digit row, the reward popup
 * and the clear text.
 */
@SuppressLint("WrongCall")
public class MyApplication_Rest extends MyApplication_Storage
{
	/**
	 * Draws the win overlay in layers keyed on phase m_iFlag1[15]: 1 and up shows the banner, 2
	 * and up adds the strip and number row, 4 shows the reward popup and 5 the treasure or clear
	 * popup. Phase 3 therefore shows only the banner and number row. Later layers paint over
	 * earlier ones, so the order of the blocks below is the drawing order.
	 */
	void GameWinDraw(aGraphics g)
	{
		// Only the clear text in phase 5 uses this.
		int width;
		//BATTLE CLEAR Draw
		if(m_iFlag1[15] >=1){
			// While phase 1 is current, m_iFlag1[16] steps through m_iWin_Table and is clamped to
			// its last entry. In any later phase the last entry is used, so the banner stays where
			// its slide ended.
			int iTemp = (m_iFlag1[16]);
			if(m_iFlag1[15] != 1){
				iTemp = (arraySize(m_iWin_Table)-1);
			} else if(iTemp > (arraySize(m_iWin_Table)-1)){
				iTemp = (arraySize(m_iWin_Table)-1);
			}
			// The 478-pixel banner is centred and shifted left by the slide offset. On a 960-wide
			// screen with offset 0 it starts at x 241.
			g.drawImage(img[19], getWidth()/2-478/2 - m_iWin_Table[iTemp], 190, 0);
		}
		if(m_iFlag1[15] >= 2){
			// This uses the same clamping as the banner but is keyed on phase 2, so the strip and
			// digits slide in after the banner has settled.
			int iTemp = (m_iFlag1[16]);
			if(m_iFlag1[15] != 2){
				iTemp = (arraySize(m_iWin_Table)-1);
			} else if(iTemp > (arraySize(m_iWin_Table)-1)){
				iTemp = (arraySize(m_iWin_Table)-1);
			}
			// Mode 3 covers only the strip fill. Switching back to 0 keeps the images after it in
			// the default mode.
			g.setRenderMode(3);
			{
				{
					g.setColor(0x28, 0x28, 0x4D);
					g.fillRect(0 - m_iWin_Table[iTemp], 315, getWidth(), 55);
				}
			}
			g.setRenderMode(0);
			
			// one step left per extra digit of m_iFlag1[17]
			int iDigit = 0;
			// After this loop iDigit is minus (digit count - 1) and i is the first power of ten
			// above the value. For example, 345 gives iDigit -2 and i 1000. A value of 0 leaves
			// iDigit 0 and i 10, which still prints a single 0.
			int i = 10;
			for(;i <= m_iFlag1[17];i = i*10){
				iDigit--;
			}
			{
				// The left frame is placed from the starting iDigit so the row stays centred. For
				// 345 on a 960-wide screen with offset 0 it lands at x 319.
				int x = (getWidth()/2 - 14 - 99 + iDigit*14 - m_iWin_Table[iTemp]) - 20;
				g.drawImage(img[19], x, 322, 1);
				// This walks from the highest digit down. Each digit sits 28 pixels right of the
				// last (iDigit grows by 2, times 14), giving x 438, 466 and 494 for 345.
				for(i = i/10;i >= 1;i = i/10){
					x = (getWidth()/2 - 14 + iDigit*14 - m_iWin_Table[iTemp]);
					g.drawImage(img[4], x, 321, m_iFlag1[17]/i%10);
					iDigit+=2;
				}
				// iDigit has ended at digit count + 1, so the right frame sits just past the last
				// digit, at x 542 in the same example.
				x = (getWidth()/2 - 14 + iDigit*14 - m_iWin_Table[iTemp]) + 20;
				g.drawImage(img[19], x, 324, 2);
			}
		}
		
		if (m_iFlag1[15] == 4){
			if(m_iStageLv < 3){
				if (m_iFlag1[18] >= 1) {
					// m_iPopUpAnimation holds a percentage scale; the 690x179 popup is sized by it
					// and centred on the screen centre and y 490. At 50 it is 345x89 at x = centre
					// - 172, y 446, with integer division dropping fractions.
					g.drawScaledImage(imgPopUP, getWidth()/2-((m_iPopUpAnimation[m_iPopUpCount]*690/100)/2), 490 - ((m_iPopUpAnimation[m_iPopUpCount]*179/100)/2), m_iPopUpAnimation[m_iPopUpCount]*690/100, m_iPopUpAnimation[m_iPopUpCount]*179/100, 0);
					// Text appears only once the scale animation has reached its last frame.
					if(m_iPopUpCount >= arraySize(m_iPopUpAnimation)-1){
						g.setColor(0xff, 0xff, 0x00);
						// The case of m_bKerihimeFlag set with stage 50 is drawn by the block
						// below instead. Any other mix of the two leaves the popup without text.
						if (m_bKerihimeFlag == false && m_iFlag1[0] != 50) {  
							if (_Ja_And_En_ == 0) {
								// This is the centring width of the line at y 444: prefix,
								// 15-pixel gap, reward kind and reward name. The m_iFlag1[18]-1
								// index relies on the check above that m_iFlag1[18] is at least 1.
								// Widths are measured on these source strings while text[] is
								// drawn, so text[0..2] must hold matching strings at size 30 or
								// the line drifts off centre.
								int width2 = (aTexture.getTextWidth(m_sTreasure2[3], 30)+15+aTexture.getTextWidth(m_sTreasure2[m_iFlag1[18]-1], 30)+aTexture.getTextWidth(m_sTreasure1[m_iFlag1[20]], 30));
								g.drawString(text[0],getWidth()/2-(width2)/2, 444, 0);
								
								int width3 = (getWidth()/2-(width2)/2);
								// text[1] starts right after the prefix and its 15-pixel gap,
								// matching the measured layout.
								width3 += aTexture.getTextWidth(m_sTreasure2[3], 30)+15;
								g.setColor(0xff, 0xff, 0xff);
								g.drawString(text[1],width3, 444, 0);
								// m_iFlag1[16] mod 4 of 0 or 1 gives yellow and 2 or 3 gives
								// magenta, so the line blinks with a four-tick period.
								if((m_iFlag1[16])%4 == 0 || (m_iFlag1[16])%4 == 1) {
									g.setColor(0xff, 0xff, 0x00);
								} else {
									g.setColor(0xff, 0x0, 0xff);
								}
								width2 =aTexture.getTextWidth(m_sTreasure2[6], 30);
								g.drawString(text[2],getWidth()/2-(width2)/2, 492, 0);
							} else if (_Ja_And_En_ == 1) {
								if((m_iFlag1[16])%4 == 0 || (m_iFlag1[16])%4 == 1) {
									g.setColor(0xff, 0xff, 0x00);
								} else {
									g.setColor(0xff, 0x0, 0xff);
								}
								// When _Ja_And_En_ is 1 the measured pieces move: m_sTreasure2[6]
								// and [9] centre the line at 444, and the reward kind and name
								// centre the line at 492.
								int width2 = (aTexture.getTextWidth(m_sTreasure2[6], 30)+15+aTexture.getTextWidth(m_sTreasure2[9], 30));
								g.drawString(text[0],getWidth()/2-(width2)/2, 444, 0);
								
								int width3 = (getWidth()/2-(width2)/2);
								g.setColor(0xff, 0xff, 0xff);
								
								width2 = (aTexture.getTextWidth(m_sTreasure2[m_iFlag1[18]-1], 30)+15+aTexture.getTextWidth(m_sTreasure1[m_iFlag1[20]], 30));
								g.drawString(text[1], getWidth()/2-(width2)/2, 492, 0);
							}
						}
					}
				}
				if (m_bKerihimeFlag == true && m_iFlag1[0] == 50) {
					g.drawScaledImage(imgPopUP, getWidth()/2-((m_iPopUpAnimation[m_iPopUpCount]*690/100)/2), 490 - ((m_iPopUpAnimation[m_iPopUpCount]*179/100)/2), m_iPopUpAnimation[m_iPopUpCount]*690/100, m_iPopUpAnimation[m_iPopUpCount]*179/100, 0);
					if (m_iPopUpCount >=arraySize(m_iPopUpAnimation)-1) {
						if((m_iFlag1[16])%4 == 0 || (m_iFlag1[16])%4 == 1) {
							g.setColor(0xff, 0xff, 0x00);
						} else {
							g.setColor(0xff, 0x0, 0xff);
						}
						g.drawString(text[0], getWidth()/2, 444, 1);
						g.setColor(0xff, 0xff, 0xff);
						g.drawString(text[1], getWidth()/2, 492, 1);
					}
				}
			} else {
				g.drawScaledImage(imgPopUP, getWidth()/2-((m_iPopUpAnimation[m_iPopUpCount]*690/100)/2), 490 - ((m_iPopUpAnimation[m_iPopUpCount]*179/100)/2), m_iPopUpAnimation[m_iPopUpCount]*690/100, m_iPopUpAnimation[m_iPopUpCount]*179/100, 0);
				if (m_iPopUpCount >=arraySize(m_iPopUpAnimation)-1) {
					g.setColor(0xff, 0xff, 0x00);
					if (_Ja_And_En_ == 0) {  
					int width2 = 0;
					// Reward code m_iMapStageData[stage][6] picks the pieces to measure. Codes up
					// to 5 index m_sItemName directly. Codes 6, 11 and 12 use fixed names, and 6
					// has no prefix. Any code not listed leaves width2 at 0, so text[0] starts at
					// the screen centre.
					if (m_iMapStageData[m_iFlag1[0]][6] <= 5) {
						width2 = (aTexture.getTextWidth(m_sTreasure2[11], 30)+15+aTexture.getTextWidth("「", 30)+aTexture.getTextWidth(m_sItemName[m_iMapStageData[m_iFlag1[0]][6]], 30)+aTexture.getTextWidth("+", 30)+aTexture.getTextWidth(aString.format("%d", m_iMapStageData[m_iFlag1[0]][7]), 30)+aTexture.getTextWidth("」", 30));
					} else if (m_iMapStageData[m_iFlag1[0]][6] == 6) {
						width2 = (aTexture.getTextWidth("「", 30)+aTexture.getTextWidth(m_sItemName[13], 30)+aTexture.getTextWidth("+", 30)+aTexture.getTextWidth(aString.format("%d", m_iMapStageData[m_iFlag1[0]][7]), 30)+aTexture.getTextWidth("」", 30));
					} else if (m_iMapStageData[m_iFlag1[0]][6] == 11) {
						width2 = (aTexture.getTextWidth(m_sTreasure2[11], 30)+15+aTexture.getTextWidth("「", 30)+aTexture.getTextWidth(m_sItemName[11], 30)+aTexture.getTextWidth("+", 30)+aTexture.getTextWidth(aString.format("%d", m_iMapStageData[m_iFlag1[0]][7]), 30)+aTexture.getTextWidth("」", 30));
					} else if (m_iMapStageData[m_iFlag1[0]][6] == 12) {
						width2 = (aTexture.getTextWidth(m_sTreasure2[11], 30)+15+aTexture.getTextWidth("「", 30)+aTexture.getTextWidth(m_sItemName[12], 30)+aTexture.getTextWidth("+", 30)+aTexture.getTextWidth(aString.format("%d", m_iMapStageData[m_iFlag1[0]][7]), 30)+aTexture.getTextWidth("」", 30));
					} else if (m_iMapStageData[m_iFlag1[0]][6] == 1000) {
						if (m_bTRFlag == false) {
							// For codes 1000 to 1017 and 1100 to 1114, m_bTRFlag false measures a
							// two-part m_sWarning2 template around the unit name. With it true,
							// the measured line is item 1 with +1 and the usual prefix.
							width2 =(aTexture.getTextWidth(m_sWarning2[45][0], 30)+aTexture.getTextWidth(m_sUnit_Explanation[54][0][0], 30)+aTexture.getTextWidth(m_sWarning2[45][1], 30));
						} else {
							width2 =(aTexture.getTextWidth(m_sTreasure2[11], 30)+15+aTexture.getTextWidth("「", 30)+aTexture.getTextWidth(m_sItemName[1], 30)+aTexture.getTextWidth("+", 30)+aTexture.getTextWidth(aString.format("%d", 1), 30)+aTexture.getTextWidth("」", 30));
						}
					} else if (m_iMapStageData[m_iFlag1[0]][6] == 1001) {
						if (m_bTRFlag == false) {
							width2 =(aTexture.getTextWidth(m_sWarning2[46][0], 30)+aTexture.getTextWidth(m_sUnit_Explanation[63][0][0], 30)+aTexture.getTextWidth(m_sWarning2[46][1], 30));
						} else {
							width2 =(aTexture.getTextWidth(m_sTreasure2[11], 30)+15+aTexture.getTextWidth("「", 30)+aTexture.getTextWidth(m_sItemName[1], 30)+aTexture.getTextWidth("+", 30)+aTexture.getTextWidth(aString.format("%d", 1), 30)+aTexture.getTextWidth("」", 30));
						}
					} else if (m_iMapStageData[m_iFlag1[0]][6] == 1002) {
						if (m_bTRFlag == false) {
							width2 =(aTexture.getTextWidth(m_sWarning2[45][0], 30)+aTexture.getTextWidth(m_sUnit_Explanation[27][0][0], 30)+aTexture.getTextWidth(m_sWarning2[45][1], 30));
						} else {
							width2 =(aTexture.getTextWidth(m_sTreasure2[11], 30)+15+aTexture.getTextWidth("「", 30)+aTexture.getTextWidth(m_sItemName[1], 30)+aTexture.getTextWidth("+", 30)+aTexture.getTextWidth(aString.format("%d", 1), 30)+aTexture.getTextWidth("」", 30));
						}
					} else if (m_iMapStageData[m_iFlag1[0]][6] == 1003) {
						if (m_bTRFlag == false) { 
							// Row 45 + m_iUnitBuy[u][13] - 1 selects the template, so a value of 1
							// gives row 45 and 2 gives row 46.
							width2 =(aTexture.getTextWidth(m_sWarning2[45+m_iUnitBuy[70][13]-1][0], 30)+aTexture.getTextWidth(m_sUnit_Explanation[70][0][0], 30)+aTexture.getTextWidth(m_sWarning2[45+m_iUnitBuy[70][13]-1][1], 30));
						} else {
							width2 =(aTexture.getTextWidth(m_sTreasure2[11], 30)+15+aTexture.getTextWidth("「", 30)+aTexture.getTextWidth(m_sItemName[1], 30)+aTexture.getTextWidth("+", 30)+aTexture.getTextWidth(aString.format("%d", 1), 30)+aTexture.getTextWidth("」", 30));
						}
					} else if (m_iMapStageData[m_iFlag1[0]][6] == 1004) {
						if (m_bTRFlag == false) { 
							width2 =(aTexture.getTextWidth(m_sWarning2[45+m_iUnitBuy[74][13]-1][0], 30)+aTexture.getTextWidth(m_sUnit_Explanation[74][0][0], 30)+aTexture.getTextWidth(m_sWarning2[45+m_iUnitBuy[74][13]-1][1], 30));
						} else {
							width2 =(aTexture.getTextWidth(m_sTreasure2[11], 30)+15+aTexture.getTextWidth("「", 30)+aTexture.getTextWidth(m_sItemName[1], 30)+aTexture.getTextWidth("+", 30)+aTexture.getTextWidth(aString.format("%d", 1), 30)+aTexture.getTextWidth("」", 30));
						}
					} else if (m_iMapStageData[m_iFlag1[0]][6] == 1005) {
						if (m_bTRFlag == false) { 
							width2 =(aTexture.getTextWidth(m_sWarning2[45+m_iUnitBuy[60][13]-1][0], 30)+aTexture.getTextWidth(m_sUnit_Explanation[60][0][0], 30)+aTexture.getTextWidth(m_sWarning2[45+m_iUnitBuy[60][13]-1][1], 30));
						} else {
							width2 =(aTexture.getTextWidth(m_sTreasure2[11], 30)+15+aTexture.getTextWidth("「", 30)+aTexture.getTextWidth(m_sItemName[1], 30)+aTexture.getTextWidth("+", 30)+aTexture.getTextWidth(aString.format("%d", 1), 30)+aTexture.getTextWidth("」", 30));
						}
					} else if (m_iMapStageData[m_iFlag1[0]][6] == 1006) {
						if (m_bTRFlag == false) { 
							width2 =(aTexture.getTextWidth(m_sWarning2[45+m_iUnitBuy[77][13]-1][0], 30)+aTexture.getTextWidth(m_sUnit_Explanation[77][0][0], 30)+aTexture.getTextWidth(m_sWarning2[45+m_iUnitBuy[77][13]-1][1], 30));
						} else {
							width2 =(aTexture.getTextWidth(m_sTreasure2[11], 30)+15+aTexture.getTextWidth("「", 30)+aTexture.getTextWidth(m_sItemName[1], 30)+aTexture.getTextWidth("+", 30)+aTexture.getTextWidth(aString.format("%d", 1), 30)+aTexture.getTextWidth("」", 30));
						}
					} else if (m_iMapStageData[m_iFlag1[0]][6] == 1007) {
						if (m_bTRFlag == false) { 
							width2 =(aTexture.getTextWidth(m_sWarning2[45+m_iUnitBuy[79][13]-1][0], 30)+aTexture.getTextWidth(m_sUnit_Explanation[79][0][0], 30)+aTexture.getTextWidth(m_sWarning2[45+m_iUnitBuy[79][13]-1][1], 30));
						} else {
							width2 =(aTexture.getTextWidth(m_sTreasure2[11], 30)+15+aTexture.getTextWidth("「", 30)+aTexture.getTextWidth(m_sItemName[1], 30)+aTexture.getTextWidth("+", 30)+aTexture.getTextWidth(aString.format("%d", 1), 30)+aTexture.getTextWidth("」", 30));
						}
					} else if (m_iMapStageData[m_iFlag1[0]][6] == 1008) {
						if (m_bTRFlag == false) { 
							width2 =(aTexture.getTextWidth(m_sWarning2[45+m_iUnitBuy[80][13]-1][0], 30)+aTexture.getTextWidth(m_sUnit_Explanation[80][0][0], 30)+aTexture.getTextWidth(m_sWarning2[45+m_iUnitBuy[80][13]-1][1], 30));
						} else {
							width2 =(aTexture.getTextWidth(m_sTreasure2[11], 30)+15+aTexture.getTextWidth("「", 30)+aTexture.getTextWidth(m_sItemName[1], 30)+aTexture.getTextWidth("+", 30)+aTexture.getTextWidth(aString.format("%d", 1), 30)+aTexture.getTextWidth("」", 30));
						}
					} else if (m_iMapStageData[m_iFlag1[0]][6] == 1009) {
						if (m_bTRFlag == false) { 
							width2 =(aTexture.getTextWidth(m_sWarning2[45+m_iUnitBuy[81][13]-1][0], 30)+aTexture.getTextWidth(m_sUnit_Explanation[81][0][0], 30)+aTexture.getTextWidth(m_sWarning2[45+m_iUnitBuy[81][13]-1][1], 30));
						} else {
							width2 =(aTexture.getTextWidth(m_sTreasure2[11], 30)+15+aTexture.getTextWidth("「", 30)+aTexture.getTextWidth(m_sItemName[1], 30)+aTexture.getTextWidth("+", 30)+aTexture.getTextWidth(aString.format("%d", 1), 30)+aTexture.getTextWidth("」", 30));
						}
					} else if (m_iMapStageData[m_iFlag1[0]][6] == 1010) {
						if (m_bTRFlag == false) { 
							width2 =(aTexture.getTextWidth(m_sWarning2[45+m_iUnitBuy[100][13]-1][0], 30)+aTexture.getTextWidth(m_sUnit_Explanation[100][0][0], 30)+aTexture.getTextWidth(m_sWarning2[45+m_iUnitBuy[100][13]-1][1], 30));
						} else {
							width2 =(aTexture.getTextWidth(m_sTreasure2[11], 30)+15+aTexture.getTextWidth("「", 30)+aTexture.getTextWidth(m_sItemName[1], 30)+aTexture.getTextWidth("+", 30)+aTexture.getTextWidth(aString.format("%d", 1), 30)+aTexture.getTextWidth("」", 30));
						}
					} else if (m_iMapStageData[m_iFlag1[0]][6] == 1011) {
						if (m_bTRFlag == false) { 
							width2 =(aTexture.getTextWidth(m_sWarning2[45+m_iUnitBuy[103][13]-1][0], 30)+aTexture.getTextWidth(m_sUnit_Explanation[103][0][0], 30)+aTexture.getTextWidth(m_sWarning2[45+m_iUnitBuy[103][13]-1][1], 30));
						} else {
							width2 =(aTexture.getTextWidth(m_sTreasure2[11], 30)+15+aTexture.getTextWidth("「", 30)+aTexture.getTextWidth(m_sItemName[1], 30)+aTexture.getTextWidth("+", 30)+aTexture.getTextWidth(aString.format("%d", 1), 30)+aTexture.getTextWidth("」", 30));
						}
					} else if (m_iMapStageData[m_iFlag1[0]][6] == 1012) {
						if (m_bTRFlag == false) { 
							width2 =(aTexture.getTextWidth(m_sWarning2[45+m_iUnitBuy[104][13]-1][0], 30)+aTexture.getTextWidth(m_sUnit_Explanation[104][0][0], 30)+aTexture.getTextWidth(m_sWarning2[45+m_iUnitBuy[104][13]-1][1], 30));
						} else {
							width2 =(aTexture.getTextWidth(m_sTreasure2[11], 30)+15+aTexture.getTextWidth("「", 30)+aTexture.getTextWidth(m_sItemName[1], 30)+aTexture.getTextWidth("+", 30)+aTexture.getTextWidth(aString.format("%d", 1), 30)+aTexture.getTextWidth("」", 30));
						}
					} else if (m_iMapStageData[m_iFlag1[0]][6] == 1013) {
						if (m_bTRFlag == false) { 
							width2 =(aTexture.getTextWidth(m_sWarning2[45+m_iUnitBuy[109][13]-1][0], 30)+aTexture.getTextWidth(m_sUnit_Explanation[109][0][0], 30)+aTexture.getTextWidth(m_sWarning2[45+m_iUnitBuy[109][13]-1][1], 30));
						} else {
							width2 =(aTexture.getTextWidth(m_sTreasure2[11], 30)+15+aTexture.getTextWidth("「", 30)+aTexture.getTextWidth(m_sItemName[1], 30)+aTexture.getTextWidth("+", 30)+aTexture.getTextWidth(aString.format("%d", 1), 30)+aTexture.getTextWidth("」", 30));
						}
					} else if (m_iMapStageData[m_iFlag1[0]][6] == 1014) {
						if (m_bTRFlag == false) { 
							width2 =(aTexture.getTextWidth(m_sWarning2[45+m_iUnitBuy[122][13]-1][0], 30)+aTexture.getTextWidth(m_sUnit_Explanation[122][0][0], 30)+aTexture.getTextWidth(m_sWarning2[45+m_iUnitBuy[122][13]-1][1], 30));
						} else {
							width2 =(aTexture.getTextWidth(m_sTreasure2[11], 30)+15+aTexture.getTextWidth("「", 30)+aTexture.getTextWidth(m_sItemName[1], 30)+aTexture.getTextWidth("+", 30)+aTexture.getTextWidth(aString.format("%d", 1), 30)+aTexture.getTextWidth("」", 30));
						}
					} else if (m_iMapStageData[m_iFlag1[0]][6] == 1015) {
						if (m_bTRFlag == false) { 
							width2 =(aTexture.getTextWidth(m_sWarning2[45+m_iUnitBuy[128][13]-1][0], 30)+aTexture.getTextWidth(m_sUnit_Explanation[128][0][0], 30)+aTexture.getTextWidth(m_sWarning2[45+m_iUnitBuy[128][13]-1][1], 30));
						} else {
							width2 =(aTexture.getTextWidth(m_sTreasure2[11], 30)+15+aTexture.getTextWidth("「", 30)+aTexture.getTextWidth(m_sItemName[1], 30)+aTexture.getTextWidth("+", 30)+aTexture.getTextWidth(aString.format("%d", 1), 30)+aTexture.getTextWidth("」", 30));
						}
					} else if (m_iMapStageData[m_iFlag1[0]][6] == 1016) {
						if (m_bTRFlag == false) { 
							width2 =(aTexture.getTextWidth(m_sWarning2[45+m_iUnitBuy[132][13]-1][0], 30)+aTexture.getTextWidth(m_sUnit_Explanation[132][0][0], 30)+aTexture.getTextWidth(m_sWarning2[45+m_iUnitBuy[132][13]-1][1], 30));
						} else {
							width2 =(aTexture.getTextWidth(m_sTreasure2[11], 30)+15+aTexture.getTextWidth("「", 30)+aTexture.getTextWidth(m_sItemName[1], 30)+aTexture.getTextWidth("+", 30)+aTexture.getTextWidth(aString.format("%d", 1), 30)+aTexture.getTextWidth("」", 30));
						}
					} else if (m_iMapStageData[m_iFlag1[0]][6] == 1017) {
						if (m_bTRFlag == false) { 
							width2 =(aTexture.getTextWidth(m_sWarning2[45+m_iUnitBuy[139][13]-1][0], 30)+aTexture.getTextWidth(m_sUnit_Explanation[139][0][0], 30)+aTexture.getTextWidth(m_sWarning2[45+m_iUnitBuy[139][13]-1][1], 30));
						} else {
							width2 =(aTexture.getTextWidth(m_sTreasure2[11], 30)+15+aTexture.getTextWidth("「", 30)+aTexture.getTextWidth(m_sItemName[1], 30)+aTexture.getTextWidth("+", 30)+aTexture.getTextWidth(aString.format("%d", 1), 30)+aTexture.getTextWidth("」", 30));
						}
					} else if (m_iMapStageData[m_iFlag1[0]][6] >= 1100 && m_iMapStageData[m_iFlag1[0]][6] <= 1114) {
						// map the reward code 1100..1114 to a unit index
						int iUnitNumber = 60;
						// Offsets 0, 1 and 2 map to units 60, 78 and 88. Offsets 3 to 11 map to
						// offset + 88 (91 to 99). Offsets 12, 13 and 14 map to 120, 130 and 126.
						if (m_iMapStageData[m_iFlag1[0]][6]-1100 == 0) {
							iUnitNumber = 60;
						} else if (m_iMapStageData[m_iFlag1[0]][6]-1100 == 1) {
							iUnitNumber = 86-8;
						} else if (m_iMapStageData[m_iFlag1[0]][6]-1100 == 2) {
							iUnitNumber = 96-8;
						} else if (m_iMapStageData[m_iFlag1[0]][6]-1100 >= 3 && m_iMapStageData[m_iFlag1[0]][6]-1100 <= 11){
							iUnitNumber = m_iMapStageData[m_iFlag1[0]][6]-1100+16-3;
							// Offset 3 gives 3 + 99 - 3 - 8 = 91, and offset 11 gives 99.
							iUnitNumber = m_iMapStageData[m_iFlag1[0]][6]-1100+99-3-8;
						} else if (m_iMapStageData[m_iFlag1[0]][6]-1100 == 12) {
							iUnitNumber = 128-8;
						} else if (m_iMapStageData[m_iFlag1[0]][6]-1100 == 13) {
							iUnitNumber = 138-8;
						} else if (m_iMapStageData[m_iFlag1[0]][6]-1100 == 14) {
							iUnitNumber = 134-8;
						}
						if (m_bTRFlag == false) { 
							width2 =(aTexture.getTextWidth(m_sWarning2[45+m_iUnitBuy[iUnitNumber][13]-1][0], 30)+aTexture.getTextWidth(m_sUnit_Explanation[iUnitNumber][0][0], 30)+aTexture.getTextWidth(m_sWarning2[45+m_iUnitBuy[iUnitNumber][13]-1][1], 30));
						} else {
							width2 =(aTexture.getTextWidth(m_sTreasure2[11], 30)+15+aTexture.getTextWidth("「", 30)+aTexture.getTextWidth(m_sItemName[1], 30)+aTexture.getTextWidth("+", 30)+aTexture.getTextWidth(aString.format("%d", 1), 30)+aTexture.getTextWidth("」", 30));
						}
					}
					
						g.drawString(text[0],getWidth()/2-(width2)/2, 444, 0);
						// width2 is reused as the left edge of the centred line, and text[1] is
						// placed from it.
						width2 = (getWidth()/2-(width2)/2);
					// text[1] is pushed past the prefix and 15-pixel gap exactly when the measured
					// width included that prefix. That is every code except 6 and the unit rewards
					// with m_bTRFlag false.
					if(m_iMapStageData[m_iFlag1[0]][6] == 6||m_iMapStageData[m_iFlag1[0]][6] == 1000||m_iMapStageData[m_iFlag1[0]][6] == 1001||m_iMapStageData[m_iFlag1[0]][6] == 1002||m_iMapStageData[m_iFlag1[0]][6] == 1003||m_iMapStageData[m_iFlag1[0]][6] == 1004||m_iMapStageData[m_iFlag1[0]][6] == 1005||m_iMapStageData[m_iFlag1[0]][6] == 1006||m_iMapStageData[m_iFlag1[0]][6] == 1007||m_iMapStageData[m_iFlag1[0]][6] == 1008||m_iMapStageData[m_iFlag1[0]][6] == 1009||m_iMapStageData[m_iFlag1[0]][6] == 1010||m_iMapStageData[m_iFlag1[0]][6] == 1011||m_iMapStageData[m_iFlag1[0]][6] == 1012||m_iMapStageData[m_iFlag1[0]][6] == 1013||m_iMapStageData[m_iFlag1[0]][6] == 1014||m_iMapStageData[m_iFlag1[0]][6] == 1015||m_iMapStageData[m_iFlag1[0]][6] == 1016||m_iMapStageData[m_iFlag1[0]][6] == 1017||(m_iMapStageData[m_iFlag1[0]][6] >= 1100&&m_iMapStageData[m_iFlag1[0]][6] <= 1114)) { 
						if (m_iMapStageData[m_iFlag1[0]][6] == 1000 && m_bTRFlag == true
							|| m_iMapStageData[m_iFlag1[0]][6] == 1001 && m_bTRFlag == true
							|| m_iMapStageData[m_iFlag1[0]][6] == 1002 && m_bTRFlag == true
							|| m_iMapStageData[m_iFlag1[0]][6] == 1003 && m_bTRFlag == true
							|| m_iMapStageData[m_iFlag1[0]][6] == 1004 && m_bTRFlag == true
							|| m_iMapStageData[m_iFlag1[0]][6] == 1005 && m_bTRFlag == true
							|| m_iMapStageData[m_iFlag1[0]][6] == 1006 && m_bTRFlag == true
							|| m_iMapStageData[m_iFlag1[0]][6] == 1007 && m_bTRFlag == true
							|| m_iMapStageData[m_iFlag1[0]][6] == 1008 && m_bTRFlag == true
							|| m_iMapStageData[m_iFlag1[0]][6] == 1009 && m_bTRFlag == true
							|| m_iMapStageData[m_iFlag1[0]][6] == 1010 && m_bTRFlag == true
							|| m_iMapStageData[m_iFlag1[0]][6] == 1011 && m_bTRFlag == true
							|| m_iMapStageData[m_iFlag1[0]][6] == 1012 && m_bTRFlag == true
							|| m_iMapStageData[m_iFlag1[0]][6] == 1013 && m_bTRFlag == true
							|| m_iMapStageData[m_iFlag1[0]][6] == 1014 && m_bTRFlag == true
							|| m_iMapStageData[m_iFlag1[0]][6] == 1015 && m_bTRFlag == true
							|| m_iMapStageData[m_iFlag1[0]][6] == 1016 && m_bTRFlag == true
							|| m_iMapStageData[m_iFlag1[0]][6] == 1017 && m_bTRFlag == true
							|| (m_iMapStageData[m_iFlag1[0]][6] >= 1100&&m_iMapStageData[m_iFlag1[0]][6] <= 1114) && m_bTRFlag == true) {
							width2 += aTexture.getTextWidth(m_sTreasure2[11], 30)+15;
						}
					
					} else {
						width2 += aTexture.getTextWidth(m_sTreasure2[11], 30)+15;
					}
					g.setColor(0xff, 0xff, 0xff);
					g.drawString(text[1],width2, 444, 0);
					if((m_iFlag1[16])%4 == 0 || (m_iFlag1[16])%4 == 1) {
						g.setColor(0xff, 0xff, 0x00);
					} else {
						g.setColor(0xff, 0x0, 0xff);
					}
					if (m_iMapStageData[m_iFlag1[0]][6] == 1000 && m_bTRFlag == false
					|| m_iMapStageData[m_iFlag1[0]][6] == 1001 && m_bTRFlag == false
					|| m_iMapStageData[m_iFlag1[0]][6] == 1002 && m_bTRFlag == false
					|| m_iMapStageData[m_iFlag1[0]][6] == 1003 && m_bTRFlag == false
					|| m_iMapStageData[m_iFlag1[0]][6] == 1004 && m_bTRFlag == false
					|| m_iMapStageData[m_iFlag1[0]][6] == 1005 && m_bTRFlag == false
					|| m_iMapStageData[m_iFlag1[0]][6] == 1006 && m_bTRFlag == false
					|| m_iMapStageData[m_iFlag1[0]][6] == 1007 && m_bTRFlag == false
					|| m_iMapStageData[m_iFlag1[0]][6] == 1008 && m_bTRFlag == false
					|| m_iMapStageData[m_iFlag1[0]][6] == 1009 && m_bTRFlag == false
					|| m_iMapStageData[m_iFlag1[0]][6] == 1010 && m_bTRFlag == false
					|| m_iMapStageData[m_iFlag1[0]][6] == 1011 && m_bTRFlag == false
					|| m_iMapStageData[m_iFlag1[0]][6] == 1012 && m_bTRFlag == false
					|| m_iMapStageData[m_iFlag1[0]][6] == 1013 && m_bTRFlag == false
					|| m_iMapStageData[m_iFlag1[0]][6] == 1014 && m_bTRFlag == false
					|| m_iMapStageData[m_iFlag1[0]][6] == 1015 && m_bTRFlag == false
					|| m_iMapStageData[m_iFlag1[0]][6] == 1016 && m_bTRFlag == false
					|| m_iMapStageData[m_iFlag1[0]][6] == 1017 && m_bTRFlag == false
					|| (m_iMapStageData[m_iFlag1[0]][6] >= 1100&&m_iMapStageData[m_iFlag1[0]][6] <= 1114) && m_bTRFlag == false) {
						// Unit rewards with m_bTRFlag false centre the second line on the third
						// template piece of row 45. All other codes centre it on m_sTreasure2[6].
						width2 =(aTexture.getTextWidth(m_sWarning2[45][2], 30));
					} else {
						width2 =(aTexture.getTextWidth(m_sTreasure2[6], 30));
					}
					g.drawString(text[2],getWidth()/2-(width2)/2, 492, 0);
					} else if (_Ja_And_En_ == 1) {
					}
				}
			}
		}
		if (m_iFlag1[15] == 5){
			// In phase 5 the popup is drawn regardless of stage level; only the text depends on
			// it.
			g.drawScaledImage(imgPopUP, getWidth()/2-((m_iPopUpAnimation[m_iPopUpCount]*690/100)/2), 490 - ((m_iPopUpAnimation[m_iPopUpCount]*179/100)/2), m_iPopUpAnimation[m_iPopUpCount]*690/100, m_iPopUpAnimation[m_iPopUpCount]*179/100, 0);
			if(m_iStageLv < 3){
				if(m_iPopUpCount >= arraySize(m_iPopUpAnimation)-1){
					if (_Ja_And_En_ == 0) {
					// Stage levels below 3 show m_sTreasure3 entry m_iFlag1[19] in white, with the
					// blinking line beneath it.
					int width3 = (aTexture.getTextWidth(m_sTreasure3[m_iFlag1[19]][0], 30));
					g.setColor(0xff, 0xff, 0xff);
					g.drawString(text[0],getWidth()/2-(width3)/2, 444, 0);
					if((m_iFlag1[16])%4 == 0 || (m_iFlag1[16])%4 == 1) {
						g.setColor(0xff, 0xff, 0x00);
					} else {
						g.setColor(0xff, 0x0, 0xff);
					}
					width3 = (aTexture.getTextWidth(m_sTreasure2[5], 30));
					g.drawString(text[1],getWidth()/2-(width3)/2, 492, 0);
					} else if (_Ja_And_En_ == 1) {
						// When _Ja_And_En_ is 1 the rows swap: text[0] goes to y 492 and text[1]
						// to 444.
						int width4 = (aTexture.getTextWidth(m_sTreasure3[m_iFlag1[19]][0], 30));
						g.setColor(0xff, 0xff, 0xff);
						g.drawString(text[0],getWidth()/2-(width4)/2, 492, 0);
						if((m_iFlag1[16])%4 == 0 || (m_iFlag1[16])%4 == 1) {
							g.setColor(0xff, 0xff, 0x00);
						} else {
							g.setColor(0xff, 0x0, 0xff);
						}
						width4 = (aTexture.getTextWidth(m_sTreasure2[5], 30));
						g.drawString(text[1],getWidth()/2-(width4)/2, 444, 0);
					}
				}
			} else {
				//CLear
				if(m_iPopUpCount >= arraySize(m_iPopUpAnimation)-1){
					g.setColor(0xff, 0xff, 0x00);
					// This uses the same layout as the reward line: localized "clear_1", a
					// 15-pixel gap and "clear_2", centred as a whole, with text[1] placed after
					// the first piece.
					width =(aTexture.getTextWidth(aUtilityBase.localize("clear_1"), 30)+15+aTexture.getTextWidth(aUtilityBase.localize("clear_2"), 30));
					g.drawString(text[0],getWidth()/2-(width)/2, 444, 0);
					width =(getWidth()/2-(width)/2);
					width += aTexture.getTextWidth(aUtilityBase.localize("clear_1"), 30)+15;
					g.setColor(0xff, 0xff, 0xff);
					g.drawString(text[1],width, 444, 0);
					if((m_iFlag1[16])%4 == 0 || (m_iFlag1[16])%4 == 1) {
						g.setColor(0xff, 0xff, 0x00);
					} else {
						g.setColor(0xff, 0x0, 0xff);
					}
					g.drawString(text[2],getWidth()/2, 492, 1);
				}
			}
		}
	}
}
