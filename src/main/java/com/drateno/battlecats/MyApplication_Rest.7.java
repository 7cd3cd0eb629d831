package com.drateno.battlecats;

import android.annotation.SuppressLint;
import com.drateno.library.basic.aGraphics;
import com.drateno.library.basic.aSound;
import com.drateno.library.basic.aString;
import com.drateno.library.basic.aTexture;

@SuppressLint("WrongCall")
public class MyApplication_Rest extends MyApplication_Storage {
void LosePopDraw(aGraphics g)
{
	final int i = 80;
	int Y = 0, I = 2;
	g.setColor(0, 0, 0);
	g.setAlpha(178);
	g.fillRect(0, -m_iiPad_Y, getWidth(), getHeight());
	aTexture popUp = imgPopUP;
	// The popup scales by a percent around (480, 364). At 100 it is 690x229 with x=135 before the
	// offset.
	g.drawScaledImage(popUp, 
			480 - (690 *m_iPopUpAnimation[m_iPopUpCount] / 100)/2+m_iRetina4inchX/2,
			364 - (229 * m_iPopUpAnimation[m_iPopUpCount] / 100)/2, 
			(690*m_iPopUpAnimation[m_iPopUpCount]) / 100, 
			(229 * m_iPopUpAnimation[m_iPopUpCount]) / 100 , 0);
	g.setColor(255, 255, 255);

	// Y ends as minus the index of the last non-"＠" line among the first four, so the lines centre
	// on y=306. With three lines Y runs -2, 0, 2, giving y = 270, 306, 342.
	for (int J = 0; J < 4; J++) {
		if (!aString.isEqual(m_sWarning2[i][J], "＠"))
			Y = -J;
		else
			break;
	}
	for (int j = 0; j < 4;j++) {
		if (!aString.isEqual(m_sWarning2[i][j], "＠")) {
			g.drawString(text[j + I], getWidth() / 2, 306 + 18 * Y, 1);
			Y += 2;
		} else
			break;
	}
	g.drawScaledImage(img[21], 251-m_iButtonAnimation[m_iPBAC[1]]/2+m_iRetina4inchX/2,
			382-m_iButtonAnimation[m_iPBAC[1]]/2,
					168+m_iButtonAnimation[m_iPBAC[1]],
					72+m_iButtonAnimation[m_iPBAC[1]],
				25);
	g.drawScaledImage(img[21], 541-m_iButtonAnimation[m_iPBAC[0]]/2+m_iRetina4inchX/2,
			382-m_iButtonAnimation[m_iPBAC[0]]/2,
					168+m_iButtonAnimation[m_iPBAC[0]], 
					72+m_iButtonAnimation[m_iPBAC[0]],
					2);
	//白底按鈕
	g.drawScaledImage(img[21], 260-m_iButtonAnimation[m_iPBAC[1]]/2+m_iRetina4inchX/2,
			390-m_iButtonAnimation[m_iPBAC[1]]/2, 
				150+m_iButtonAnimation[m_iPBAC[1]], 
				55+m_iButtonAnimation[m_iPBAC[1]],
			5);
	g.drawScaledImage(img[21], 550-m_iButtonAnimation[m_iPBAC[0]]/2+m_iRetina4inchX/2,
			390-m_iButtonAnimation[m_iPBAC[0]]/2,
					150+m_iButtonAnimation[m_iPBAC[0]], 
					55+m_iButtonAnimation[m_iPBAC[0]],
					4);
	if(!m_bTutorialFlag && isTouch() &&SquareCollision(m_iPPushButton[1][0], m_iPPushButton[1][1], m_iPPushButton[1][2], m_iPPushButton[1][3]) && !m_bFadeFlag)
	{	
		g.drawScaledImage(img2[2], 251+m_iRetina4inchX/2, 382, 168, 72, (m_iPopUpTime[2]%4/2+1));
		m_iFlag1[15]=11;
	}
	
	else if (!m_bTutorialFlag && isTouch() &&SquareCollision(m_iPPushButton[1][0], m_iPPushButton[1][1], m_iPPushButton[1][2], m_iPPushButton[1][3]) && !m_bFadeFlag)
	{	
		g.drawScaledImage(img2[2], 541+m_iRetina4inchX/2, 382, 168, 72, (m_iPopUpTime[2]%4/2+1));
	}
	Y = 0;
	if (Y >= 5)
		Y = Y - 4;
	else
		Y = 0;


	// Hit boxes are refreshed after drawing, so a new position takes effect on the next call. They
	// are 88 px tall against 72 px drawn.
	m_iPPushButton[0][0]=251+m_iRetina4inchX/2;
	m_iPPushButton[0][1]=374;
	m_iPPushButton[0][2]=168;
	m_iPPushButton[0][3]=88;

	m_iPPushButton[1][0]=541+m_iRetina4inchX/2;  
	m_iPPushButton[1][1]=374;
	m_iPPushButton[1][2]=168;
	m_iPPushButton[1][3]=88;
	//文字設定
	for(int j=0;j<arraySize(m_sWarning2[i]);j++){
		// Text is set after it is drawn above, so each call draws the strings set by the previous
		// call.
		text[j+2].setText(m_sWarning2[i][j],
				"FONT_SYSTEM_BOLD", 30,
				1);

	}
	
}
void GameLoseDraw(aGraphics g)
{
	if(m_iFlag1[15]>=2){
		int W = 80;
		if(m_iFlag1[15]==2)
			W=m_iFlag1[16];
		if(W>80)
			W=80;
		// Scales the counter, capped at 80, to 0..255. A counter of 40 gives W=127 and a fill of
		// 128 grey. Past state 2 W is always 255, so the fill is black.
		W=W*255/80;
		g.setRenderMode(3);
		g.setColor(255-W, 255-W, 255-W);
		g.fillRect(0, -m_iiPad_Y, getWidth(), getHeight());
		g.setRenderMode(0);
	}
	

	g.setAlpha(255);
	if(m_iFlag1[15]>=1)
	{
		// Past state 1 the last table entry is always used. In state 1 the counter is capped at
		// the last index.
		int num=m_iFlag1[16];
		if(m_iFlag1[15]!=1){
			num=arraySize(m_iLose_Table)-1;
		}
		else if(num>arraySize(m_iLose_Table)-1)
			num=arraySize(m_iLose_Table)-1;
		g.drawImage(img[19], getWidth()/2-152, m_iLose_Table[num]+m_iY[2], 3); // LOSE圖案
	}
	if(m_iFlag1[15]==3)
	{	
		if(!m_bFadeFlag)
		{
			g.drawScaledImage(imgPopUP,
					getWidth()/2-(690 *m_iPopUpAnimation[m_iPopUpCount] / 100)/2,
					462-(229 * m_iPopUpAnimation[m_iPopUpCount] / 100)/2,
					690*m_iPopUpAnimation[m_iPopUpCount] / 100, 
					(229 * m_iPopUpAnimation[m_iPopUpCount] / 100) ,
					0);
			
			//Window 動畫結束
			if(m_iPopUpCount>=arraySize(m_iPopUpAnimation)-1)
			{
		
			
				g.setColor(255, 255, 255);
				int J = 0, Y = 0, X = 0;
				for (J = 0; J < 4; J++) {
					if (!aString.isEqual(m_sWarning2[2][J], "＠"))
						Y = -J;
					else
						break;
				}
				for (J = 0; J < arraySize(m_sWarning2[2]); J++) {
					if (!aString.isEqual(m_sWarning2[2][J], "＠")) {
						g.drawString(text[J + X], getWidth() / 2, 306 + 98
								+ 18 * Y, 1);
						Y += 2;
					} else
						break;
				}
					//數字消耗錢數
					{
							// Caps the index at 11, so CONTINUE_CAT_FOODS must hold at least 12
							// entries. Only the upper bound is checked.
							if(reviveTime>=12)
								reviveTime=11;
							int FoodNum = CONTINUE_CAT_FOODS[reviveTime];
							int positionX=0;
							// The do-while prints at least one digit, so a count of 0 still shows
							// "0". Digits go right to left, 29 px apart: 150 puts 0 at x=795, 5 at
							// 766 and 1 at 737, plus the half retina offset.
							do {
								g.drawImage(img[4], 825 - positionX * 29 - 30+m_iRetina4inchX/2,
										306,
										FoodNum % 10);
								positionX++;
								FoodNum /= 10;
							}while (FoodNum > 0);
							// After the loop positionX is the digit count. The icons move left
							// only for five or more digits, by (count-4)*29 px.
							if (positionX >= 5)
								positionX = positionX - 4;
								else
									positionX = 0;
							g.drawScaledImage(img[21], 642 - positionX * 29+m_iRetina4inchX/2, 306, 55, 42,
									21);
							g.drawScaledImagef(img[15], 593 - positionX * 29+m_iRetina4inchX/2, 305+15, 47, 28,
									43);
					}
					
					g.drawScaledImage(
							img[21],
							getWidth() / 2 - 345 + 116 - m_iButtonAnimation[m_iBAC[1]]/ 2,
							480- m_iButtonAnimation[m_iBAC[1]]/ 2,
							m_iButtonAnimation[m_iBAC[1]]+168, 
							m_iButtonAnimation[m_iBAC[1]]+72, 
							25);
					g.drawScaledImage(
							img[21],
							getWidth() / 2 - 345 + 406 - m_iButtonAnimation[m_iBAC[0]]/ 2,
							480- m_iButtonAnimation[m_iBAC[0]]/ 2,
							m_iButtonAnimation[m_iBAC[0]]+168,
							m_iButtonAnimation[m_iBAC[0]]+72, 
							2);
					//白底按鈕
					g.drawScaledImage(
							img[21],
							getWidth() / 2  -345+ 125- m_iButtonAnimation[m_iBAC[1]]/ 2,
							488- m_iButtonAnimation[m_iBAC[1]] / 2,
							m_iButtonAnimation[m_iBAC[1]]+150, 
							m_iButtonAnimation[m_iBAC[1]]+55,
							5);
					g.drawScaledImage(
							img[21],
							getWidth() / 2 -345+ 415- m_iButtonAnimation[m_iBAC[0]]/ 2,
							488- m_iButtonAnimation[m_iBAC[0]] / 2,
							m_iButtonAnimation[m_iBAC[0]]+150, 
							m_iButtonAnimation[m_iBAC[0]]+55,
							4);
					if (m_iBAC[0] == 0 && m_iBAC[1] == 0&&(m_iPopUpType!=1||m_iPopUpType!=99) && 
							 !m_bPopUpFlag && !m_bPopUpFlag&&!m_bTutorialFlag && isTouch() &&
							(SquareCollision(m_iPushButton[0][0], m_iPushButton[0][1],
									m_iPushButton[0][2], m_iPushButton[0][3]) || SquareCollision(m_iPushButton[1][0],
									m_iPushButton[1][1], m_iPushButton[1][2], m_iPushButton[1][3])
									)) {
						// The highlight frame switches between 6 and 7 every two counts.
						if (m_iFlag1[16] % 4 == 0 || m_iFlag1[16] % 4 == 1) {
							if (m_iLoseSelect == 0)
								g.drawScaledImage(img[21], getWidth()/2 -345+ 115, 479,
										170, 75, 6);
							else if (m_iLoseSelect == 1)
								g.drawScaledImage(img[21], getWidth()/2 -345+405, 479, 170,
										75, 6);
						} else {
							if (m_iLoseSelect == 0)
								g.drawScaledImage(img[21], getWidth()/2 -345+115, 479, 170,
										75, 7);
							else if (m_iLoseSelect == 1)
								g.drawScaledImage(img[21], getWidth()/2 -345+405, 479, 170,
										75, 7);
						}
					}

					g.drawScaledImage(
							img[21],
							688 - m_iButtonAnimation[m_iBAC[14]] / 2+m_iRetina4inchX,
							593- m_iButtonAnimation[m_iBAC[14]] / 2,
							m_iButtonAnimation[m_iBAC[14]]+55, 
							m_iButtonAnimation[m_iBAC[14]]+42,
							21);
					g.drawScaledImage(
							img[21],
							733 - m_iButtonAnimation[m_iBAC[14]] / 2 +m_iRetina4inchX,
							610- m_iButtonAnimation[m_iBAC[14]] / 2,
							m_iButtonAnimation[m_iBAC[14]]+27, 
							m_iButtonAnimation[m_iBAC[14]]+26,
							18);
					{
							int FoodNum = m_iCatFoodSave.get();
							int positionX=0;
							do {
								g.drawImage(img[4], 924 - positionX * 29 +m_iRetina4inchX,
										592,
										FoodNum % 10);
								positionX++;
								FoodNum /= 10;
							} while (FoodNum > 0);

							g.drawScaledImage(img[21], 610+m_iRetina4inchX, 607, 76, 25,
									24);
					}
			}
			
		}
			
	}
	else if(m_iFlag1[15]==4){
		if(m_iFlag1[24]==1){ 
		LosePopDraw(g);
		
		
			if(m_iPopUpCount>=arraySize(m_iPopUpAnimation)-1)
			{
				g.setColor(255, 255, 255);
							
				int i=0,Y=0;
				for(i=0;i<arraySize(m_sLose[m_iStageLv][m_iLoseText])
						&& !aString.isEqual(m_sLose[m_iStageLv][m_iLoseText][i],"＠")
						;i++)
							Y= - (i - 1);
				Y-=1;
				for(i=0;i<arraySize(m_sLose[m_iStageLv][m_iLoseText])
						&& !aString.isEqual(m_sLose[m_iStageLv][m_iLoseText][i],"＠");i++)
				{
						Y += 2;
					}
				
			}
		}
	}
}
boolean ChallengeWinUpdate()
{
	m_iDoubleSpeed = 1;
	// GameKey runs only after phase 0. During phase 0 the speed is held at 0.
	if(m_iFlag1[15] !=0 )
   	GameKey();
	else 
        m_iSpeed[0] = 0;
	
	m_iFlag1[16]++;
	
	// m_iFlag1[15] is the phase. Phase 0 leaves for 1 only when m_iFlag1[12] is 0 and 20 counts
	// have passed. Phases 1 and 2 each last arraySize(m_iWin_Table) counts.
	if(m_iFlag1[15]==0)
	{	
		zoom_value+=800;
		m_iWinOrLose[0]+=10;
		if(m_iFlag1[12]==0&&m_iFlag1[16]>=20)
		{
			m_iFlag1[15]=1;
			m_iFlag1[16]=0;
			m_iWinOrLose[0]=1000;
		}
		
	}
	else if(m_iFlag1[15]>=1&&m_iFlag1[15]<=2)
	{
		if(m_iFlag1[16]>=arraySize(m_iWin_Table)) 
		{
			m_iFlag1[15]++;
			m_iFlag1[16]=0;
		
		}
	}
	
	else if(m_iFlag1[15]==3)
	{
	
		m_iPushButton[4][0] = getWidth() / 2 - 190;
		m_iPushButton[4][1] = 640;
		m_iPushButton[4][2] = 381;
		m_iPushButton[4][3] = 88;
		// Slides the button up 20 per call until it is clamped at 96: 20, 40, 60, 80, then 100
		// becomes 96. At that point the phase jumps to 7, so phases 4 to 6 are never entered here.
		m_iWinOrLose[1]+=20;
		if(m_iWinOrLose[1]>=96){
			m_iWinOrLose[1]=96;
			m_iFlag1[15]=7;
			}
		// The final button y is 640-96-8 plus the iPad offset, 536 without it.
		m_iPushButton[4][1] = 640 - m_iWinOrLose[1] - 8 + m_iiPad_Y;
		
	}
	
	else if(m_iFlag1[15]==7)
	{
		
		if(isTouch())
		{
			if(m_bFlag[0]||m_bFlag[4])
				m_bFlag[1]=true;
		}
		else if(!isTouchUp())
		{
			m_bFlag[1]=false;
		}
		
		// Once started, m_iBAC[0] steps through the button animation. Past its last index it
		// resets, draws one frame, starts fade type 1 and returns false.
		if(m_iBAC[0]>=1)
		{
			m_iBAC[0]++;
			if(m_iBAC[0]>arraySize(m_iButtonAnimation)-1)
			{
				m_iBAC[0] = 0;
				onDraw();
				m_bFadeFlag = true;
				m_iFadeType = 1;
				return false;
			}
		}
		else if(m_iBAC[10]>=1)
		{
		}
		else if(m_iBAC[11]>=1)
		{
			m_iBAC[11]++;
			if(m_iBAC[11]>arraySize(m_iButtonAnimation)-1)
			{
				my_zoom.clear();
				m_iBAC[11] = 0;
			}
		}
		else if(!m_bFlag[0])
		{
			
			if(m_iSpeed[0]!=0)
			{
				
			}
			else if(m_bFlag[1]){
				
			}	
			else if(m_bFlag[2]){
				
			}	
			else if(m_bFlag[3]){
				
			}	
			else 
			{
				if(isTouch()&& SquareCollision(m_iPushButton[4][0], m_iPushButton[4][1],m_iPushButton[4][2], m_iPushButton[4][3]))
				{
					// The press sound plays once per hold. The flag clears when the touch leaves
					// the button, so sliding back on plays it again.
					if(!m_bSndPushFlag[4]){
						aSound.getInstance().play(10);
						m_bSndPushFlag[4]=true;
					}
				}
				else
					m_bSndPushFlag[4]=false;
				if(!isTouch()|| !SquareCollision(m_iPushButton[10][0], m_iPushButton[10][1],m_iPushButton[10][2], m_iPushButton[10][3]))
					m_bSndPushFlag[10]=false;
				
				// Releasing over button 4 moves m_iBAC[0] from 0 to 1, which starts the animation
				// handled above.
				if(isTouchUp()&&SquareCollision(m_iPushButton[4][0], m_iPushButton[4][1], m_iPushButton[4][2], m_iPushButton[4][3]))  
	            {
					m_iBAC[0]++;
					aSound.getInstance().play(11);
	            }
				else if(isTouchUp()&&SquareCollision(m_iPushButton[10][0], m_iPushButton[10][1], m_iPushButton[10][2], m_iPushButton[10][3]))  
	            {
	            }
				else if(isTouchUp()&& SquareCollision(m_iPushButton[11][0], m_iPushButton[11][1],m_iPushButton[11][2], m_iPushButton[11][3]))  
	            {
	            }
				
				
			}
		}
	}
	
	return true;
}
}
