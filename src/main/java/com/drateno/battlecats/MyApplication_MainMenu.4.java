package com.drateno.battlecats;
import com.drateno.library.basic.aGraphics;
import com.drateno.library.basic.aMath;
import com.drateno.library.basic.aString;
import com.drateno.library.basic.aTexture;

public class MyApplication_MainMenu extends MyApplication_Title {
	void MainMenuDraw(aGraphics g) {
		// BG & Door
		g.setColor(0, 0, 0);
		// The fill starts m_iiPad_Y above 0 so it also covers the padded strip above the 640-high
		// layout.
		g.fillRect(0,0-m_iiPad_Y,getWidth(),getHeight());
		
		g.drawScaledImage(img[1], m_iRetina4inchX / 2 + 490, 430, 100, 100, 0);
		g.drawScaledImage(img[1], m_iRetina4inchX / 2 + 490, 360, 100, 100, 0);
		g.setFlipMode(1);
		g.drawScaledImage(img[1], m_iRetina4inchX / 2 + 430, 480, 100, 100, 0);
		g.setFlipMode(0);
		
		// Gradient overlay over the whole screen
		m_iSquareX[1] = m_iSquareX[0] = 0;
		m_iSquareX[2] = m_iSquareX[3] = getWidth();
		m_iSquareY[3] = m_iSquareY[0] = 0; 
		m_iSquareY[2] = m_iSquareY[1] = 640;
		m_iSquareColor[3] = m_iSquareColor[0] = 0xFF000000; 
		m_iSquareColor[2] = m_iSquareColor[1] = 0x32000000;
		// The vertices run top-left, bottom-left, bottom-right, top-right. They are opaque black
		// at the top and alpha 0x32 at y 640. Filling the same polygon twice darkens it further.
		g.fillPolygon(m_iSquareX, m_iSquareY, m_iSquareColor, 4);
		g.fillPolygon(m_iSquareX, m_iSquareY, m_iSquareColor, 4);
		
		//正八角形
		g.setRenderMode(1);
		g.setColor(255,0,0);
		g.setAlpha(255);
		// The six shapes all reuse m_iOctagon. Each centre's coordinates must be filled and drawn
		// before the next loop overwrites them. The arrays need at least eight entries, since
		// fillPolygon always reads eight.
		for(int i = 0 ; i < arraySize(m_iOctagon[0]) ; i++) {
			// Radius 5 around x = 523 plus half of m_iRetina4inchX, the same shift used by the
			// images drawn beside them.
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
		
		// The doors open outward as m_iDoorX grows. The left door's right edge sits at the centre
		// minus m_iDoorX.
		g.drawScaledImage(img2[0], getWidth()/2-572-m_iDoorX, 0, 572, 637, 0); //左邊的門
		g.drawScaledImage(img2[0], getWidth()/2+m_iDoorX+m_iX[0], 0, 572, 637, 1); //右邊的門
		
		int iRealTmp = 0;
		
		if(m_bKerihimeFlag) {
			iRealTmp = m_iCatAnimation2[m_iCount[0]];
		} else {
			// m_iCatFlag[0] of 2 leaves the y offset at 0.
			if(m_iCatFlag[0] == 0) {
				iRealTmp = m_iCatAnimation1[m_iCount[0]];
			} else if(m_iCatFlag[0] == 1) {
				iRealTmp = m_iCatAnimation2[m_iCount[0]];
			} else if(m_iCatFlag[0] == 2) {
			}
		}
		g.drawScaledImage(img[1], m_iRetina4inchX + 659, iRealTmp, 355, 355, 0);
		// Frame 2 covers only the top 191 pixels of the cat.
		if(!m_bFlag[1] && (m_iCount[1] == 1 || m_iCount[1] == 2|| m_iCount[1] == 4 || m_iCount[1] == 5)) { //如果沒有在獲得角色頁面 貓咪眨眼
			g.drawScaledImage(img[1], m_iRetina4inchX + 659, iRealTmp, 355, 191, 2);
		}
		
		/*
		 * Start Button
		 */
		g.drawScaledImage(img[0], 8-m_iButtonAnimation[m_iBAC[5]]/2,558-m_iButtonAnimation[m_iBAC[5]]/2, 84+m_iButtonAnimation[m_iBAC[5]], 60+m_iButtonAnimation[m_iBAC[5]], 3);
		
		if(m_bKerihimeFlag == false && !m_bFlag[0] && !m_bFlag[1] && !m_bFlag[2] && !m_bFadeFlag && m_iBAC[0] == 0 && m_iBAC[1] == 0 && m_iBAC[2] == 0 && m_iBAC[3] == 0 && m_iBAC[4] == 0&& m_iBAC[14] == 0&& m_iBAC[15] == 0 && m_bFadeFlag == false && m_bPopUpFlag == false && m_iNMBSFlag == 0 && (isTouch() || isTouchUp()) && SquareCollision(m_iPushButton[5][0],m_iPushButton[5][1],m_iPushButton[5][2],m_iPushButton[5][3])){
			g.drawScaledImage(img[0], 3, 540, 96, 96, (m_iCount[3]%4)/2+12);
		}
		
		/**
		 * Stage select
		 */
		if((m_bFlag[2] == false && m_bFlag[1] == false) ||  m_iStageSelectLastSave == 3 && !m_bFlag[12] && ((m_iCatFlag[0] == 0 && (arraySize(m_iCatAnimation1) - 1) == m_iCount[0]) ||  (m_iCatFlag[0] == 1 && m_bFlag[1] == false && m_iNyankoMapFlag == 1) || (m_iNyankoMapFlag == 0 && m_iBAC[0] >= arraySize(m_iButtonAnimation)-1 && ((m_iCount[4] >= 1 || m_iCount[4] <= 10))) || (m_iNyankoMapFlag == 1 && m_iBAC[5] >= arraySize(m_iButtonAnimation)-1 && ((m_iCount[4] >= 1 || m_iCount[4] <= 10))) || m_iMainMenuSelect == 10000)) {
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
			for(int i = 0 ; i < arraySize(m_iMSNumber) ; i ++) {
				// Any list entry numbered 1000 or more turns on the normal message. So does being
				// outside the map list, or a course save of 48 or more. Otherwise the yellow
				// warning text is shown instead.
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
					// Counts at most five lines. The count stops at the first "＠", which ends a
					// text block, so iTmp is the number of lines to draw (0–5).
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
								// m_iMainMenuText indexes the W, P, U, T and B tables as if they
								// were one list, in that order. W adds all its rows, or all but
								// its last two when m_iModePlusSave is 0. Example: W has 10 rows,
								// mode 0, P has 5 rows; text 9 is 9 - 8 = P row 1. iIndex is only
								// reused here as the W length, since it was reset to 0 above.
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
					// Each extra line adds 180, and 180/10 = 18 is half the 36-pixel line pitch.
					// This keeps the block centred on y = 223. Three lines shift up by 36 and land
					// at 187, 223 and 259.
					for(int i = 0; i < iTmp-1 ; i ++) { // Set Height Of Text (Center)
						iHeight += 180;
					}
					g.setColor(255, 255, 255);	
					for( int iTmp1 = 0 ; iTmp1 < iTmp ; iTmp1 ++) {
						// The lines come from text[], not from the tables scanned above. text[]
						// must hold at least iTmp prepared lines in the same order.
						g.drawString(text[iTmp1], 678+ m_iRetina4inchX, 223+iTmp1*36-iHeight/10, 1);
					}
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
						// The warning lines start at text[10], so they stay separate from the
						// normal menu text held in text[0..].
						g.drawString(text[10+i], 678+ m_iRetina4inchX, 223+i*36-iHeight/10, 1);
					} else {
						break;
					}
				}
			}
			if(m_iPosterFlag[1] >= 1) {
				g.drawScaledImage(img[1],901-m_iButtonAnimation[m_iBAC[10]]/2+ m_iRetina4inchX,59-m_iButtonAnimation[m_iBAC[10]]/2,53+m_iButtonAnimation[m_iBAC[10]],53+m_iButtonAnimation[m_iBAC[10]],23);
			}
		}
		
		if(m_iNyankoMapFlag == 0) {
			int iIndex = 0; 
			for(int i = 0; i < m_iMainMenuValue ; i ++) {
				// Item 3 is skipped when m_iStageLv is 3 or more. iIndex counts only the bars
				// actually drawn, so they stack without gaps.
				if(m_iStageLv >= 3 && i == 3) {
				} else {
					if(m_iMainMenuItemSave[i] >= 1 ) {
						g.drawScaledImage(img2[2],20-m_iMenuBarX[iIndex]-m_iButtonAnimation[m_iBAC[i]]/2,75+iIndex*72+iIndex*20-m_iButtonAnimation[m_iBAC[i]]/2,381+m_iButtonAnimation[m_iBAC[i]],72+m_iButtonAnimation[m_iBAC[i]],3);
						g.drawScaledImage(img[4],20-m_iMenuBarX[iIndex]+63-m_iButtonAnimation[m_iBAC[i]]/2,75+iIndex*72+iIndex*20+8-m_iButtonAnimation[m_iBAC[i]]/2,254+m_iButtonAnimation[m_iBAC[i]],55+m_iButtonAnimation[m_iBAC[i]],i+2);
						if(m_bKerihimeFlag == false && !m_bFlag[0] && !m_bFlag[11] && !m_bFlag[2] && !m_bFadeFlag && m_iBAC[5] == 0  && m_bPopUpFlag == false && stageLvLMFlag[2] == false && m_iPosterFlag[0]!=2&&m_iPosterFlag[1]!=2 && isTouch() && SquareCollision(m_iPushButton[i][0],m_iPushButton[i][1],m_iPushButton[i][2],m_iPushButton[i][3]) && m_iMainMenuSelect == i) {
							// The highlight switches between frames 4 and 5 every two counts of
							// m_iCount[3].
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
						// The badge is visible four counts out of every eight. It never appears on
						// item 0.
						if(m_iMainMenuItemSave[i] == 1 && (m_iCount[3]%8)/4 == 0 && i >= 1) {
							g.drawScaledImage(imgNew, 20-m_iMenuBarX[iIndex]+381-32-15, 75+iIndex*72+iIndex*20-40, 80, 80, 0);	
						}
						iIndex++;
					}
				}
			}
		} else {
			for(int i = 0 ; i < m_iNMMP[0] ; i ++) {
				// Rows are 92 pixels apart (a 72-pixel bar plus a 20-pixel gap), shifted by the
				// scroll m_iNMMBY. Rows whose top falls outside -17..585 are skipped.
				if(75+i*72+i*20+m_iNMMBY >= -17 && 75+i*72+i*20+m_iNMMBY <= 585) {
					// List rows are drawn in reverse: row 0 shows the last entry of m_iMSNumber.
					// Entry numbers fall in three ranges: up to 999, 1000–1039 and 2000–2008.
					// These select the bar frame here, and the save tables at [0], [1] and [2]
					// through the number modulo 1000 or 2000.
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
			for(int iIndex = 0 ; iIndex < arraySize(img4) && m_iNMMP[0] != iIndex ; iIndex ++){
				if(m_iNMMBY/92 >= 1) {
					// Picks which list row the title in img4[iIndex] belongs to. For a negative
					// scroll of -200, m_iNMMBY/92 is -2 and m_iNMMBY%92 is -16 (Java keeps the
					// sign). Slot iIndex then shows row iIndex+2, raised 16 pixels.
					iIndex_0 = m_iNMMP[0]-iIndex-1+m_iNMMBY/92;
					iIndex_1 = m_iNMMP[0];
				} else {
					iIndex_0 = m_iNMMP[0]-iIndex-1+m_iNMMBY/92;
					iIndex_1 = m_iNMMP[0]-1;
				}
				
				// Both indices must be valid before indexing m_iNMMBX and m_iNMBAC. Slots that map
				// past either end of the list are skipped.
				if(iIndex_0 >= 0 && iIndex_1 -iIndex_0 >= 0){
					if(m_iNMMBY >= 0) {
						g.drawScaledImage(img4[iIndex],20-m_iNMMBX[iIndex_1-iIndex_0]+63-m_iButtonAnimation[m_iNMBAC[iIndex_1-iIndex_0]]/2,75+iIndex*72+iIndex*20+8-m_iButtonAnimation[m_iNMBAC[iIndex_1-iIndex_0]]/2+m_iNMMBY, 254+m_iButtonAnimation[m_iNMBAC[iIndex_1-iIndex_0]], 55+m_iButtonAnimation[m_iNMBAC[iIndex_1-iIndex_0]]);
					} else {
						g.drawScaledImage(img4[iIndex],20-m_iNMMBX[iIndex_1-iIndex_0]+63-m_iButtonAnimation[m_iNMBAC[iIndex_1-iIndex_0]]/2,75+iIndex*72+iIndex*20+8-m_iButtonAnimation[m_iNMBAC[iIndex_1-iIndex_0]]/2+(m_iNMMBY%92), 254+m_iButtonAnimation[m_iNMBAC[iIndex_1-iIndex_0]], 55+m_iButtonAnimation[m_iNMBAC[iIndex_1-iIndex_0]]);
					}
				}
			}
			for(int i = 0 ; i < m_iNMMP[0] ; i ++) {
				// A row press only highlights while its scrolled top lies between 55 and 513,
				// clear of the top and bottom bars. It must not coincide with a press on button 5.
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
					if(m_iMSNumber[m_iNMMP[0]-i-1] >= 1000 && m_iMSNumber[m_iNMMP[0]-i-1] <= 1039) {
						int iHours = 0;
						if(stage_sp_flag[m_iMSNumber[m_iNMMP[0]-i-1]%1000]) {
							// The value is in seconds: 86400 is one day and 3600 one hour. A
							// remaining time under one minute is raised to 60, so the label reads
							// 00:01 and never 00:00 while the flag is set. When the flag is clear
							// the time stays 0 and the label shows 00:00.
							iHours = m_iRMTTime[0][m_iMSNumber[m_iNMMP[0]-i-1]%1000];
							if(iHours <= 59) {
								iHours = 60;
							}
						} else {
							iHours = 0;
						}
						// From one day upward the label switches to a day count. Below 10 days
						// only the units digit is drawn. For example, 90061 seconds gives
						// 90061/86400 = 1.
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
								// Worked example for the under-a-day layout: 3725 seconds is 62
								// minutes. The four digits are the hour tens (0), the hour units
								// (1), the minute tens (62/10%6 = 0) and the minute units (62%10 =
								// 2), so it reads 01:02. Each sprite frame is the digit plus 57.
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
					if((m_iCount[3]%8)/4 == 0) {
						if(m_iMSNumber[m_iNMMP[0]-i-1] <= 999) {
							if(m_iRMNFlagSave[0][m_iMSNumber[m_iNMMP[0]-i-1]][0] >= 1 && m_iRMNFlagSave[0][m_iMSNumber[m_iNMMP[0]-i-1]][0] <= 2) {	
								g.drawScaledImage(imgNew, 20-m_iNMMBX[i]+381-32-15, 75+i*72+i*20-40+58+m_iNMMBY-2, 64, 64, 0);	
							}
						} else if(m_iMSNumber[m_iNMMP[0]-i-1] >= 1000 && m_iMSNumber[m_iNMMP[0]-i-1] <= 1039) {
							// For the 1000 and 2000 ranges the badge also shows when the saved
							// value is 0. Normal maps need 1 or 2.
							if(m_iRMNFlagSave[1][m_iMSNumber[m_iNMMP[0]-i-1]%1000][0] >= 0 && m_iRMNFlagSave[1][m_iMSNumber[m_iNMMP[0]-i-1]%1000][0] <= 2) {	
								g.drawScaledImage(imgNew, 20-m_iNMMBX[i]+381-32-15, 75+i*72+i*20-40+58+m_iNMMBY-2, 64, 64, 0);	
							}
						} else if(m_iMSNumber[m_iNMMP[0]-i-1] >= 2000 && m_iMSNumber[m_iNMMP[0]-i-1] <= 2008) {
							if(m_iRMNFlagSave[2][m_iMSNumber[m_iNMMP[0]-i-1]%2000][0] >= 0 && m_iRMNFlagSave[2][m_iMSNumber[m_iNMMP[0]-i-1]%2000][0] <= 2) {	
								g.drawScaledImage(imgNew, 20-m_iNMMBX[i]+381-32-15, 75+i*72+i*20-40+58+m_iNMMBY-2, 64, 64, 0);	
							}
						}
					} 
					if(m_iMSNumber[m_iNMMP[0]-i-1] <= 999) {
						// Map 17 takes the large crown from level 0 alone and has no per-level
						// crowns.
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
						// In the 1000 range only entry 38 uses the all-levels rule. The others
						// check level 0 only.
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
						if(m_iRMCSave[2][m_iMSNumber[m_iNMMP[0]-i-1]%2000][0] >= m_iMapData1[mapData1[2][m_iMSNumber[m_iNMMP[0]-i-1]%2000]][mapData2[2][m_iMSNumber[m_iNMMP[0]-i-1]%2000]]) {
							g.drawImage(img2[7],0+20-m_iNMMBX[i],75+i*72+i*20-40+58+30+m_iNMMBY-2);//display crown'
						}
					}
					if(m_iMSNumber[m_iNMMP[0]-i-1] >= 1000 && m_iMSNumber[m_iNMMP[0]-i-1] <= 1039) {
						g.drawImage(img2[3],0+20-m_iNMMBX[i],75+i*72+i*20-83+70+m_iNMMBY, 6);
					} else if(m_iMSNumber[m_iNMMP[0]-i-1] >= 2000 && m_iMSNumber[m_iNMMP[0]-i-1] <= 2008) {
						g.drawImage(img2[3],0+20-m_iNMMBX[i],75+i*72+i*20-83+70+m_iNMMBY, 7);
					}
				}
			}
			if(!m_bFlag[13] && m_bKerihimeFlag == false && !m_bFlag[0] && !m_bFlag[1] && !m_bFlag[2] && !m_bFadeFlag && m_iBAC[5] == 0  && m_bPopUpFlag == false && m_iNMMP[0] >= 5) {
				g.setImageAlpha(127);
				// Arrows appear only when the list has five or more rows. At the bottom limit, for
				// example (8-5)*-92 = -276 with 8 rows, only the top arrow is drawn. Above 91 only
				// the bottom one is drawn, and in between both. They bob by
				// 10*sin(m_iCount[11]*30).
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
		if(m_iStageCourseSave[0] >= 7) {
			g.drawImage(img[1],409 + m_iRetina4inchX/2,0+469+m_iMenuBarX[0],7);
			g.drawScaledImage(img[1],432-m_iButtonAnimation[m_iBAC[17]]/2+ m_iRetina4inchX/2,482-m_iButtonAnimation[m_iBAC[17]]/2+m_iMenuBarX[0],92+m_iButtonAnimation[m_iBAC[17]],84+m_iButtonAnimation[m_iBAC[17]],8);
			if(m_iValueSPType == 3) {
				iNum = m_iValueSPTmp;
			} else {
				iNum = m_iTicketNSave.get();
			}
			if(iNum >= 1) {
				g.drawScaledImage(img[1],498+ m_iRetina4inchX/2,488+m_iMenuBarX[0],34,29,20);
				// Counts above 99 show as 99, since there are two digit slots. A single digit is
				// drawn at x 509, between the two-digit positions 504 and 515. Frame is the digit
				// plus 10.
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
		// These strips cover the area above 0 and below 640.
		g.drawScaledImage(img[2], 0, 638,getWidth(), 44, 10);
		g.drawScaledImage(img[2], 0, 0, getWidth(), 55, 0);
		g.setFlipMode(2);
		g.drawScaledImage(img[2], 0, 585, getWidth(), 55, 0);
		g.setFlipMode(0);
		g.drawImage(img[2], 8, 3, 1);
		
		// The start button is redrawn after the bars because the bottom bar covers y 585–640, over
		// the copy drawn earlier.
		g.drawScaledImage(img[0], 4-m_iButtonAnimation[m_iBAC[5]]/2,541-m_iButtonAnimation[m_iBAC[5]]/2, 95+m_iButtonAnimation[m_iBAC[5]], 95+m_iButtonAnimation[m_iBAC[5]], 9);
		g.drawScaledImage(img[0], 8-m_iButtonAnimation[m_iBAC[5]]/2,558-m_iButtonAnimation[m_iBAC[5]]/2, 84+m_iButtonAnimation[m_iBAC[5]], 60+m_iButtonAnimation[m_iBAC[5]], 3);
		
		// The pressed overlay alternates frames 12,12,13,13 through (m_iCount[3]%4)/2+12. It is
		// only drawn when no other animation, fade, popup, poster or selection is active.
		if(stageLvLMFlag[2] == false && m_bKerihimeFlag == false && !m_bFlag[0] && !m_bFlag[1] && !m_bFlag[2] && !m_bFadeFlag && m_iBAC[0] == 0 && m_iBAC[1] == 0 && m_iBAC[2] == 0 && m_iBAC[3] == 0 && m_iBAC[4] == 0&& m_iBAC[14] == 0&& m_iBAC[15] == 0 && m_bFadeFlag == false && m_bPopUpFlag == false && m_iPosterFlag[0]!=2&&m_iPosterFlag[1]!=2 && m_iNMBSFlag == 0 && !m_bFlag[11] && (isTouch() || isTouchUp()) && SquareCollision(m_iPushButton[5][0],m_iPushButton[5][1],m_iPushButton[5][2],m_iPushButton[5][3])){
			g.drawScaledImage(img[0], 3, 540, 96, 96, (m_iCount[3]%4)/2+12);
		}
		
		/**
		 * Experience Point
		 */
		g.drawImage(img[5], 670+m_iRetina4inchX,0, 11);
		
		g.drawImage(img[5],620+m_iRetina4inchX,17, 10);
		if(m_iValueSPType == 1) {
			iNum = m_iValueSPTmp;
		} else {
			iNum = m_iExperiencePointSave.get();
		}
		int iTmp = 0;
		int  iLen = 924;
		// A do-while draws at least one digit, so 0 shows as "0". Digits go right to left from x =
		// 924, 29 pixels apart: 1234 puts 4 at 924 and 1 at 837.
		do {
			g.drawImage(img[5], iLen - iTmp*29 + m_iRetina4inchX,6, iNum % 10);	
			iNum /= 10;
			iTmp ++;
		} while (iNum > 0);
		
		// Pulsing size of the arrow icons
		float fX = 0;
		float fY = 0;
		// fX is the extra width gained by scaling, and subtracting fX/2 keeps the icon centred. At
		// scale 1.1, 44*1.1-44 = 4.4, so the icon moves 2.2 pixels left.
		fX = 44*scaleXX-44;
		fY = 45*scaleXX-45;
		float fX1 = 0;
		float fY1 = 0;
		fX1 = (27+m_iButtonAnimation[m_iBAC[15]])*scaleXX-(27+m_iButtonAnimation[m_iBAC[15]]);
		fY1 = (26+m_iButtonAnimation[m_iBAC[15]])*scaleXX-(26+m_iButtonAnimation[m_iBAC[15]]);
		
		// The pulse bounces between about 0.9 and 1.2 in steps of 0.02. Both bounds are checked
		// again in the purchase button code further down, which shares scaleXX and _step.
		if(scaleXX > 1.2) {
			_step = -0.02f;
		}
		if(scaleXX < 0.9) {
			_step = 0.02f;
		}
		g.drawScaledImage(img[0], (int)(633-m_iButtonAnimation[m_iBAC[15]]/2+m_iX[2]+m_iRetina4inchX+50-fX/2), (int)(8-m_iButtonAnimation[m_iBAC[15]]/2-5-fY/2), (int)(44*scaleXX), (int)(45*scaleXX), 23);
		// scaleXX advances between the two arrow draws. The second arrow and the cat food icons
		// below use the new value, while fX and fX1 were computed from the old one.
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
			if(m_iItemTimeSaleFlag >= 2) {
				g.drawScaledImage(img[3],154 + m_iRetina4inchX,574,410/2,130/2,8);		
				int iZ = m_iItemTimeSaleSessionTime;
				// The time is capped at 359940 seconds, which is 99 h 59 min, because only two
				// hour digits are drawn. It is floored at 60 so the last minute still shows 00:01.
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
			if(m_iItemShopFlagSave == 1 && (m_iCount[3]%8)/4 == 0) {	
				g.drawScaledImage(imgNew, 312 + m_iRetina4inchX, 550, 80, 80, 0);
			}
		}

		/**
		 * Cat Food
		 */
		fX = (55)*scaleXX-55;
		fY = (42)*scaleXX-42;
		g.drawScaledImage(img[0], (int)(688-m_iButtonAnimation[m_iBAC[14]]/2 + m_iX[2] + m_iRetina4inchX-fX/2),(int)(593-m_iButtonAnimation[m_iBAC[14]]/2-fY/2),(int)((55+m_iButtonAnimation[m_iBAC[14]])*scaleXX),(int)((42+m_iButtonAnimation[m_iBAC[14]])*scaleXX),21);

		if(m_iCatFoodFlagSave >= 1) {
			g.drawScaledImage(img[0], (int)(733-m_iButtonAnimation[m_iBAC[14]]/2 + m_iX[2] + m_iRetina4inchX-fX1/2+fX/2),(int)(610-m_iButtonAnimation[m_iBAC[14]]/2-fY1/2+fY/2),(int)((27+m_iButtonAnimation[m_iBAC[14]])*scaleXX),(int)((26+m_iButtonAnimation[m_iBAC[14]])*scaleXX),18);
		}
		g.drawImage(img[0], 610+m_iRetina4inchX, 607, 24);
		iTmp = 0;
		iNum = 0;
		iLen = 924;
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
			// The panel opens from the screen centre, 2*m_iX[4] wide.
			g.fillRect(getWidth()/2-m_iX[4],0-m_iiPad_Y,m_iX[4]+m_iX[4],getHeight());
			iRealTmp = 0;
			if(m_iCatFlag[0] == 0) {
				iRealTmp = m_iCatAnimation1[m_iCount[7]];
			} else if(m_iCatFlag[0] == 1) {
				iRealTmp = m_iCatAnimation2[m_iCount[7]];
			} else if(m_iCatFlag[0] == 2) {
			}
			if(m_bFlag[10]) {
				iRealTmp = 312;
				if(_Ja_And_En_ == 0) {
					// Alternates the cat between 312 and 308 in two-count runs, so it bobs in step
					// with the glyphs.
					if((m_iCount[7]) == 2 || (m_iCount[7]) == 3 || (m_iCount[7]) == 6 || (m_iCount[7]) == 7 || (m_iCount[7]) == 10 || (m_iCount[7]) == 11 || (m_iCount[7]) == 14 || (m_iCount[7]) == 15 || (m_iCount[7]) == 18 || (m_iCount[7]) == 19) {
						iRealTmp = 308; 	
					}
				} else if(_Ja_And_En_ == 1) {
					if((m_iCount[7]) == 2 || (m_iCount[7]) == 3 || (m_iCount[7]) == 6 || (m_iCount[7]) == 7 || (m_iCount[7]) == 10 || (m_iCount[7]) == 11 || (m_iCount[7]) == 14 || (m_iCount[7]) == 15) {
						iRealTmp = 308; 	
					}
				}
				if(m_iCount[7] >= 2) {
					if(_Ja_And_En_ == 0) {
						if((m_iCount[7]-2) == 0) {
							// Each glyph zooms in over four counts, with sizes 504, 378, 252 and
							// 126 (126 times 4, 3, 2 and 1). x and y grow by 63 per step, half the
							// size change, so the centre stays fixed. Glyphs start four counts
							// apart: 2, 6, 10, 14 and 18.
							g.drawScaledImage(img[10],m_iRetina4inchX/2-28,-1,504,504,0);	
						} else if((m_iCount[7]-2) == 1) {
							g.drawScaledImage(img[10],m_iRetina4inchX/2+35,62,378,378,0);
						} else if((m_iCount[7]-2) == 2) {
							g.drawScaledImage(img[10],m_iRetina4inchX/2+98,125,252,252,0);
						} else if((m_iCount[7]-2) >= 3) {
							g.drawScaledImage(img[10],m_iRetina4inchX/2+161,188,126,126,0);
						}
					} else if(_Ja_And_En_ == 1) {
						// This layout uses wider glyph sizes. Only four glyphs have frames here,
						// so the count-18 stage draws nothing.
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
			g.setColor(0x0,0x0,0x0,200); //把中間區跟兩旁做區別
			g.fillRect(0,0-m_iiPad_Y,getWidth(),getHeight());
			
			g.setColor(0x0,0x0,0x0,255);
			iTmp = 0;
			int iReal = 0;
			int iStage = 0;
			for(int iCount = 0 ; iCount < arraySize(img4) && m_iNMMP[0] != iCount ; iCount ++){
				if(m_iNMMBY/92 >= 1) {
					iReal = m_iNMMP[0]-iCount-1+m_iNMMBY/92;
					iTmp = m_iNMMP[0];
				} else {
					iReal = m_iNMMP[0]-iCount-1+m_iNMMBY/92;
					iTmp = m_iNMMP[0]-1;
				}
				if(iReal >= 0 && iTmp -iReal >= 0){
					// The last slot that passes the check wins. With a negative scroll this equals
					// m_iNMMBY/92 plus the selected row: scroll -200 with row 2 gives img4 slot 0.
					// If no slot matches, iStage stays 0. The range check below covers values that
					// fall outside img4.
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
			// Converts the selected row back to its m_iMSNumber index, using the same reversed
			// order as the list.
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
				if(40 != stageLvLMY[j]) {
					// Level markers are 60 pixels apart, centred on the screen: x = w/2 - 24 -
					// sel*30 + j*60. A marker is hidden while its stageLvLMY value is 40.
					g.drawScaledImage(img2[3],getWidth()/2-24-stageLvLMSelect[2]*30+j*60,352-stageLvLMY[j],51,48,14);	
					if(stageLvLMCount[0] >= 2) {
						g.setRenderMode(1);
						// The glow fades in at 10 alpha per count after count 2.
						g.setImageAlpha((stageLvLMCount[0]-2)*5*2);
						g.drawScaledImage(img2[3],getWidth()/2-24-stageLvLMSelect[2]*30+j*60,352-stageLvLMY[j],51,48,14);	
						g.setImageAlpha(255);
						g.setRenderMode(0);
					}
				}
			}
			int iIndex = m_iNMMP[0]-1-m_iNyankoMapSelect;
			// A level above 0 whose previous level is below the clear threshold gets a dark
			// overlay at alpha 85. Image colour and alpha are restored right after, so later draws
			// are not tinted.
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
			if(isTouch() && !m_bPopUpFlag && SquareCollision(m_iPushButton[7][0],m_iPushButton[7][1],m_iPushButton[7][2],m_iPushButton[7][3])) {
				g.drawScaledImage(img2[3],getWidth()/2-379+40-2+20,172,636, 298, stageLvLMCount[1]%4/2*2+20);
				g.drawScaledImage(img2[3],getWidth()/2-379 + 20,172,48, 298, stageLvLMCount[1]%4/2*2+19);	
				g.setFlipMode(1);
				g.drawScaledImage(img2[3],getWidth()/2-379+40+672-20,172,48, 298, stageLvLMCount[1]%4/2*2+19);	
				g.setFlipMode(0);
			}
			if(stageLvLMSelect[2] > 0) {
				// iX is the side margin left by the 689-pixel panel and a 29-pixel arrow. The
				// arrows are centred in half of it.
				int iX = (getWidth()-689-29)/2;
				g.drawScaledImage(img[0], iX/2-31-m_iButtonAnimation[m_iBAC[8]]/2, 262-m_iButtonAnimation[m_iBAC[8]]/2, 74+m_iButtonAnimation[m_iBAC[8]], 116+m_iButtonAnimation[m_iBAC[8]], 8); //左箭頭
				if((isTouch() || isTouchUp()) && SquareCollision(m_iPushButton[8][0],m_iPushButton[8][1],m_iPushButton[8][2],m_iPushButton[8][3])){
					g.drawScaledImage(img[0], iX/2-31, 262, 74, 116, stageLvLMCount[1]%4/2+14);
				}
			}
			// Only levels 0 and 1 are reachable: the left arrow shows above 0 and the right arrow
			// below 1.
			if(stageLvLMSelect[2] < 1) {
				g.setFlipMode(1);
				int iX = (getWidth()-689-29)/2;
				g.drawScaledImage(img[0], getWidth()-iX/2-37-m_iButtonAnimation[m_iBAC[9]]/2, 262-m_iButtonAnimation[m_iBAC[9]]/2, 74+m_iButtonAnimation[m_iBAC[9]], 116+m_iButtonAnimation[m_iBAC[9]], 8); //右箭頭
				if((isTouch() || isTouchUp()) && SquareCollision(m_iPushButton[9][0],m_iPushButton[9][1],m_iPushButton[9][2],m_iPushButton[9][3])){
					g.drawScaledImage(img[0], getWidth()-iX/2-37, 262, 74, 116, stageLvLMCount[1]%4/2+14);
				}
				g.setFlipMode(0);
			}
			
			g.drawScaledImage(img[0], 4-m_iButtonAnimation[m_iBAC[5]]/2,541-m_iButtonAnimation[m_iBAC[5]]/2, 95+m_iButtonAnimation[m_iBAC[5]], 95+m_iButtonAnimation[m_iBAC[5]], 9);
			g.drawScaledImage(img[0], 8-m_iButtonAnimation[m_iBAC[5]]/2,558-m_iButtonAnimation[m_iBAC[5]]/2, 84+m_iButtonAnimation[m_iBAC[5]], 60+m_iButtonAnimation[m_iBAC[5]], 3);
			if(m_bKerihimeFlag == false && !m_bFlag[0] && !m_bFlag[1] && !m_bFlag[2] && !m_bFadeFlag && m_iBAC[0] == 0 && m_iBAC[1] == 0 && m_iBAC[2] == 0 && m_iBAC[3] == 0 && m_iBAC[4] == 0&& m_iBAC[14] == 0&& m_iBAC[15] == 0 && m_bFadeFlag == false && m_bPopUpFlag == false && m_iPosterFlag[0]!=2&&m_iPosterFlag[1]!=2 && m_iNMBSFlag == 0 && !m_bFlag[11]&& (isTouch())&& SquareCollision(m_iPushButton[5][0],m_iPushButton[5][1],m_iPushButton[5][2],m_iPushButton[5][3])){
				g.drawScaledImage(img[0], 3, 540, 96, 96, stageLvLMCount[1]%4/2+12);
			}
		}
		
		if(m_iPosterFlag[0] == 2 || m_iPosterFlag[1] == 2) {
			// The poster fade darkens by 20 alpha per count of m_iPosterCount.
			g.setColor(0x0, 0x0, 0x0, m_iPosterCount*20);
			g.fillRect(0, 0-m_iiPad_Y, getWidth(), getHeight());
		}
		
		
		if(isShowIAPALL_telecom3 && AppAccessor.getApp().m_iStageCourseSave[0] > 0) {
			if(isTouch() && SquareCollision(m_Yodo1Button[1][0],m_Yodo1Button[1][1],m_Yodo1Button[1][2],m_Yodo1Button[1][3])){
				g.drawScaledImage(imgIAPCommon, 4-m_iButtonAnimation[m_drateno[0]]/2+127,541, 95+m_iButtonAnimation[m_drateno[0]], 95+m_iButtonAnimation[m_drateno[0]], 4);

				// The pressed animation counter advances in this draw call. Frames 5 and 6 show on
				// counts 0 and 1 of every four, and only frame 4 on the rest.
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
		if( isShowFirstStage && isShowIAPALL_telecom3 && isShowIAP_telecom3  && (!iapIsShow) && !m_bFadeFlag && m_iStageLv<3 ){
			 
			// iapIsShow is set here, so this popup can open at most once while it stays true.
			iapIsShow = true;
			onDraw();
			m_bPopUpFlag = true;
			m_iPopUpType = 60000;
			ShowState = 0;
		}
		if(!m_bFadeFlag && isShowInterval_stage && isShowIAPALL_telecom3 && isShowIAP_telecom3 && stageCount == interval_stage && m_iStageLv<3 ){
			// stageCount is zeroed, so this popup needs stageCount to reach interval_stage again
			// before it reopens.
			stageCount = 0;
			onDraw();
	
			m_bPopUpFlag = true;
			m_iPopUpType = 60000;
			ShowState = 0;
		}
		
	}

	
}
