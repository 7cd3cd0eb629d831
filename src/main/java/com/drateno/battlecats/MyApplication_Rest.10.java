package com.drateno.battlecats;

import android.annotation.SuppressLint;
import com.drateno.library.basic.aGraphics;
import com.drateno.library.basic.aMath;

@SuppressLint("WrongCall")
public class MyApplication_Rest extends MyApplication_Storage{
	
	
	
	/**
	 * Draws the item-select overlay in stages set by m_iGodCount[1]. At 2 or more it draws the
	 * panel and item frames, at 3 or more the header texts and buttons, and at 5 the effect of the
	 * chosen item. At 3 or below all four items show; above 3 only the selected one does.
	 */
	void GodDraw(aGraphics g) {				
		/////////////////Draw///////////////////
		g.setColor(0, 0, 0, m_iGodCount[0]);//GodDraw
		// The fill reaches 100 px above the padded top and 200 px past the height, so the dimming
		// covers the whole screen whatever the offset. Its alpha comes from m_iGodCount[0].
		g.fillRect(0, 0-m_iiPad_Y-100, getWidth(),getHeight()+200);		
		
		if(m_iGodCount[1] >= 2){
			g.drawScaledImage(gimg[0], m_iRetina4inchX/2+29, 16+m_iGodY[1]+m_iGodY[2],548,508,0);/*构造-2/新紅白*/
			g.drawScaledImage(img[23], m_iRetina4inchX/2+172, 283+m_iGodY[1],768,256,0);/*構造-3/ＷＮ*/
			
			if(m_iGodCount[1] <= 3){
				// Half the button-animation growth is subtracted from x and y, so the frame grows
				// around a fixed centre. With a growth of 8 it is drawn 104 px wide and shifted 4
				// px up and left.
				g.drawScaledImage(img[25], m_iRetina4inchX/2+246-m_iButtonAnimation[m_iGBAC[1]]/2, 345-m_iButtonAnimation[m_iGBAC[1]]/2+m_iGodY[1],96+m_iButtonAnimation[m_iGBAC[1]],96+m_iButtonAnimation[m_iGBAC[1]],0);/*構造-2/枠*/
				g.drawScaledImage(img[25], m_iRetina4inchX/2+426-m_iButtonAnimation[m_iGBAC[2]]/2, 345-m_iButtonAnimation[m_iGBAC[2]]/2-10+m_iGodY[1],96+m_iButtonAnimation[m_iGBAC[2]],96+m_iButtonAnimation[m_iGBAC[2]],1);/*構造-2/枠*/
				g.drawScaledImage(img[25], m_iRetina4inchX/2+606-m_iButtonAnimation[m_iGBAC[3]]/2, 345-m_iButtonAnimation[m_iGBAC[3]]/2+m_iGodY[1],96+m_iButtonAnimation[m_iGBAC[3]],96+m_iButtonAnimation[m_iGBAC[3]],2);/*構造-2/枠*/

				
				if(m_bGodFlag[1] == false && m_iTutorialSave[9] == 2){
					g.drawScaledImage(imgArrow, m_iRetina4inchX/2+786, (int) (235 + 10*aMath.sin(m_iGodCount[28]*30)),96,96,0);
				}
				if(m_iTutorialSave[9] == 2){
					g.setColor(255,255,0);
					g.drawString(text[6], m_iRetina4inchX/2+834, 505+m_iGodY[1],1);
					g.setColor(255,255,255);
				}
				
				g.drawScaledImage(img[25], m_iRetina4inchX/2+786-m_iButtonAnimation[m_iGBAC[4]]/2, 345-m_iButtonAnimation[m_iGBAC[4]]/2-10+m_iGodY[1],96+m_iButtonAnimation[m_iGBAC[4]],96+m_iButtonAnimation[m_iGBAC[4]],3);/*構造-2/枠*/
			}				
			else
				if(m_iGodItemSelect == 0){
					g.drawScaledImage(img[25], m_iRetina4inchX/2+246-m_iButtonAnimation[m_iGBAC[1]]/2, 345-m_iButtonAnimation[m_iGBAC[1]]/2+m_iGodY[1],96+m_iButtonAnimation[m_iGBAC[1]],96+m_iButtonAnimation[m_iGBAC[1]],0);/*構造-2/枠*/
				}
				else if(m_iGodItemSelect == 1){
					g.drawScaledImage(img[25], m_iRetina4inchX/2+426-m_iButtonAnimation[m_iGBAC[2]]/2, 345-m_iButtonAnimation[m_iGBAC[2]]/2-10+m_iGodY[1],96+m_iButtonAnimation[m_iGBAC[2]],96+m_iButtonAnimation[m_iGBAC[2]],1);/*構造-2/枠*/
				}
				else if(m_iGodItemSelect == 2){
					g.drawScaledImage(img[25], m_iRetina4inchX/2+606-m_iButtonAnimation[m_iGBAC[3]]/2, 345-m_iButtonAnimation[m_iGBAC[3]]/2+m_iGodY[1],96+m_iButtonAnimation[m_iGBAC[3]],96+m_iButtonAnimation[m_iGBAC[3]],2);/*構造-2/枠*/

				}
				else if(m_iGodItemSelect == 3){
					g.drawScaledImage(img[25], m_iRetina4inchX/2+786-m_iButtonAnimation[m_iGBAC[4]]/2, 345-m_iButtonAnimation[m_iGBAC[4]]/2-10+m_iGodY[1],96+m_iButtonAnimation[m_iGBAC[4]],96+m_iButtonAnimation[m_iGBAC[4]],3);/*構造-2/枠*/
				}
			
			if(m_iGodCount[1] <= 3){
				for(int i = 0; i < arraySize(m_iCatFoodGMoney); i++){
					int place = 10;
					int pos = 0;
					// Finds the number of digits so the price stays centred under its item. For
					// 250, place ends at 1000 and pos at -2, then -4 for the icon. The digits are
					// then drawn at pos 0, 2 and 4, which is 28 px apart. A price of 0 skips this
					// loop and still draws one "0".
					while(place <= m_iCatFoodGMoney[i]){// shift left by one column per digit
						place *= 10;
						pos -= 1;
					}
					pos -= 2;
					// Odd items sit 10 px higher than even ones, matching the staggered frame
					// positions.
					if(i%2 == 0){
						g.drawScaledImage(img[21], m_iRetina4inchX/2+(i*180+294+pos*14-27),463+m_iGodY[1],55,42,21);
					}
					else{
						g.drawScaledImage(img[21], m_iRetina4inchX/2+(i*180+294+pos*14-27),453+m_iGodY[1],55,42,21);
					}
					pos += 4;
					place /= 10;
					while(place >= 1){
						if(i%2 == 0){
							g.drawImage(img[4], i*180+294+pos*14-27+m_iRetina4inchX/2, 462+m_iGodY[1], m_iCatFoodGMoney[i]/ place % 10);
						}
						else{
							g.drawImage(img[4], i*180+294+pos*14-27+m_iRetina4inchX/2, 452+m_iGodY[1], m_iCatFoodGMoney[i]/ place % 10);
						}
						pos += 2;
						place /= 10;
					}
				}
			}
			else{
				for(int i = 0; i < arraySize(m_iCatFoodGMoney); i++){
					if(m_iGodItemSelect == i){
						int place = 10;
						int pos = 0;
						while(place <= m_iCatFoodGMoney[i]){
							place *= 10;
							pos -= 1;
						}
						pos -= 2;
						if(i%2 == 0){
							g.drawScaledImage(img[21], m_iRetina4inchX/2+(i*180+294+pos*14-27),463+m_iGodY[1],55,42,21);
						}
						else{
							g.drawScaledImage(img[21], m_iRetina4inchX/2+(i*180+294+pos*14-27),453+m_iGodY[1],55,42,21);
						}
						pos += 4;
						place /= 10;
						while(place >= 1){
							if(i%2 == 0){
								g.drawImage(img[4], i*180+294+pos*14-27+m_iRetina4inchX/2, 462+m_iGodY[1], m_iCatFoodGMoney[i]/ place % 10);
							}
							else{
								g.drawImage(img[4], i*180+294+pos*14-27+m_iRetina4inchX/2, 452+m_iGodY[1], m_iCatFoodGMoney[i]/ place % 10);
							}
							pos += 2;
							place /= 10;
						}	
					}
				}
			}
		}
	
		if(m_iGodCount[1] >= 3){
			
			// Alpha must go back to 255 straight after, or every later image in the frame would
			// also be drawn translucent.
			g.setImageAlpha(165);
			g.drawScaledImage(img[24], m_iRetina4inchX/2+212, 33+m_iGodY[1],700,112,1);/*白ひかり*/
			g.setImageAlpha(255);
			g.setColor(255, 255, 255);
			g.drawString(text[0], m_iRetina4inchX/2+579, 55+m_iGodY[1],1);
			g.drawString(text[1], m_iRetina4inchX/2+579, 91+m_iGodY[1],1);
			g.drawString(text[2], m_iRetina4inchX/2+555, 299+m_iGodY[1],1);

			if(m_iGodCount[1] <= 3){
				g.drawScaledImage(img[21], 4-m_iButtonAnimation[m_iGBAC[5]]/2, 541-m_iButtonAnimation[m_iGBAC[5]]/2,95+m_iButtonAnimation[m_iGBAC[5]],95+m_iButtonAnimation[m_iGBAC[5]],9);				
				g.drawScaledImage(img[21], 8-m_iButtonAnimation[m_iGBAC[5]]/2, 558-m_iButtonAnimation[m_iGBAC[5]]/2,84+m_iButtonAnimation[m_iGBAC[5]],60+m_iButtonAnimation[m_iGBAC[5]],3);

				if(m_iTutorialSave[9] >= 3){
					if(isTouch() && SquareCollision(m_iGodPushButton[5][0], m_iGodPushButton[5][1], m_iGodPushButton[5][2], m_iGodPushButton[5][3]) && m_bPopUpFlag == false && m_bFadeFlag == false){
						// m_iGodCount[2]%4/2 gives 0,0,1,1, so the pressed highlight switches
						// between frames 12 and 13 every two ticks.
						g.drawScaledImage(img[21], 3, 540,96,96,m_iGodCount[2]%4/2+12);
					}
				}
				
				g.drawScaledImage(img[21], m_iRetina4inchX+688-m_iButtonAnimation[m_iBAC[14]]/2, 593-m_iButtonAnimation[m_iBAC[14]]/2,55+m_iButtonAnimation[m_iBAC[14]],42+m_iButtonAnimation[m_iBAC[14]],21);//スキップ				
				g.drawScaledImage(img[21], m_iRetina4inchX+733-m_iButtonAnimation[m_iBAC[14]]/2, 610-m_iButtonAnimation[m_iBAC[14]]/2,27+m_iButtonAnimation[m_iBAC[14]],26+m_iButtonAnimation[m_iBAC[14]],18);//→
				
				int food = m_iCatFoodSave.get();
				int digit = 0;
				// A do-while is used so a food count of 0 still draws a single "0". Digits step 29
				// px left from x 924.
				do{// draw the food count right to left
					g.drawImage(img[4],924-digit*29+m_iRetina4inchX, 592, food % 10);
					food /= 10;
					digit += 1;
				}while(food>0);
				g.drawScaledImage(img[21], m_iRetina4inchX+610, 607,76, 25,24);
			}
		}
		
		if(m_bGodFlag[1]){
			g.drawScaledImage(img[23], m_iRetina4inchX/2+113, 197,768,384,0);//枠
			g.drawScaledImage(img[21], m_iRetina4inchX/2+803-m_iButtonAnimation[m_iGBAC[7]]/2, 173-m_iButtonAnimation[m_iGBAC[7]]/2-16,95+m_iButtonAnimation[m_iGBAC[7]],95+m_iButtonAnimation[m_iGBAC[7]],9);//中身+影
			g.drawScaledImage(img[21], m_iRetina4inchX/2+808-m_iButtonAnimation[m_iGBAC[7]]/2, 190-m_iButtonAnimation[m_iGBAC[7]]/2-16,84+m_iButtonAnimation[m_iGBAC[7]],60+m_iButtonAnimation[m_iGBAC[7]],11);//影
			
				
			if(m_iTutorialSave[9] >= 3){
				if(isTouch() && SquareCollision(m_iGodPushButton[7][0], m_iGodPushButton[7][1], m_iGodPushButton[7][2], m_iGodPushButton[7][3]) && m_bPopUpFlag == false && m_bFadeFlag == false){
					g.drawScaledImage(img[21], m_iRetina4inchX/2+802, 156,96,96,m_iGodCount[2]%4/2+12);
				}
			}
			
			g.drawScaledImage(img[25], m_iRetina4inchX/2+220, 284,96,96,m_iGodItemSelect);
			
			g.drawScaledImage(img2[2], m_iRetina4inchX/2+422-m_iButtonAnimation[m_iGBAC[6]]/2, 321-m_iButtonAnimation[m_iGBAC[6]]/2,381+m_iButtonAnimation[m_iGBAC[6]],72+m_iButtonAnimation[m_iGBAC[6]],3);//ボタン本体
			g.drawScaledImage(img[24], m_iRetina4inchX/2+485-m_iButtonAnimation[m_iGBAC[6]]/2, 329-m_iButtonAnimation[m_iGBAC[6]]/2,254+m_iButtonAnimation[m_iGBAC[6]],55+m_iButtonAnimation[m_iGBAC[6]],0);//ボタン＋文字
			if(m_iTutorialSave[9] >= 3){
				// m_iGodItemSelect indexes m_iCatFoodGMoney here, so it must stay within that
				// array. The button is greyed when the stored food is below the price.
				if(m_iCatFoodSave.get() < m_iCatFoodGMoney[m_iGodItemSelect]){// 餌足りない				
					// Image colour and alpha are restored right after the overlay so the text and
					// digits below keep their normal look.
					g.setImageColor(0,0,0);
					g.setImageAlpha(127);
					g.drawScaledImage(img2[2], m_iRetina4inchX/2+422-m_iButtonAnimation[m_iGBAC[6]]/2, 321-m_iButtonAnimation[m_iGBAC[6]]/2,381+m_iButtonAnimation[m_iGBAC[6]],72+m_iButtonAnimation[m_iGBAC[6]],3);//ボタン本体	
					g.setImageColor(255, 255, 255);
					g.setImageAlpha(255);
				}	
			}

			g.setColor(255, 255, 255);//GodDraw 
			if(isTouch() && SquareCollision(m_iGodPushButton[6][0], m_iGodPushButton[6][1], m_iGodPushButton[6][2], m_iGodPushButton[6][3]) && m_bPopUpFlag == false && m_bFadeFlag == false){
				g.drawScaledImage(img2[2], m_iRetina4inchX/2+422, 321,381,72,m_iCount[5]%4/2+4);//ボタン本体
			}
			int place = 10;
			int pos = 0;
			while(place <= m_iCatFoodGMoney[m_iGodItemSelect]){
				place *= 10;
				pos -= 1;
			}
			pos -= 2;
			g.drawScaledImage(img[21], m_iRetina4inchX/2+( pos*14 + 268 - 27),389+m_iGodY[1],55,42,21);
			pos += 4;
			place /= 10;
			while(place >= 1){
				g.drawImage(img[4], pos*14 + 268 - 27 + m_iRetina4inchX/2, 388 + m_iGodY[1], m_iCatFoodGMoney[m_iGodItemSelect]/ place % 10);
				pos += 2;
				place /= 10;
			}
			g.drawString(text[3], m_iRetina4inchX/2+500, 230,1);
			g.drawString(text[4], m_iRetina4inchX/2+499, 468,1);
			g.drawString(text[5], m_iRetina4inchX/2+499, 504,1);
			if(m_iTutorialSave[9] == 2){
				g.drawScaledImage(imgArrow, m_iRetina4inchX/2+564, (int) (211 + 10*aMath.sin(m_iGodCount[28]*30)),96,96,0);
			}
		}
		
		if(m_iGodCount[1] == 5){
			if(m_iGodItemSelect == 0){
				if(m_iGodCount[6] < m_gAnim[1][0].getLength()){
					m_gModel[1][0].setAction(m_gAnim[1][0],m_iGodCount[6]);
					g.drawModel(m_gModel[1][0], 0 , 0);
				}
				if(m_iGodCount[7] >= 1 && m_iGodCount[7] < m_gAnim[1][1].getLength()){
					m_gModel[1][1].setAction(m_gAnim[1][1],m_iGodCount[7]);
					g.drawModel(m_gModel[1][1], m_iRetina4inchX/2-300 , 0);
				}
				// The same model is used for three instances. setAction must run right before each
				// drawModel so each one shows its own frame.
				if(m_iGodCount[8] >= 1 && m_iGodCount[8] < m_gAnim[1][1].getLength()){
					m_gModel[1][1].setAction(m_gAnim[1][1],m_iGodCount[8]);
					g.drawModel(m_gModel[1][1], m_iRetina4inchX/2+300 , 0);
				}
				if(m_iGodCount[9] >= 1 && m_iGodCount[9] < m_gAnim[1][1].getLength()){
					m_gModel[1][1].setAction(m_gAnim[1][1],m_iGodCount[9]);
					g.drawModel(m_gModel[1][1], 0 , 0);
				}
			}
			else if(m_iGodItemSelect == 1){
				if(m_iGodCount[6] < m_gAnim[2][0].getLength()){
					m_gModel[2][0].setAction(m_gAnim[2][0],m_iGodCount[6]);
					g.drawModel(m_gModel[2][0], m_iRetina4inchX/2+0 , 0);
				}
				if(m_iGodCount[7] >= 1 && m_iGodCount[7] < m_gAnim[2][1].getLength()){
					m_gModel[2][1].setAction(m_gAnim[2][1],m_iGodCount[7]);
					g.drawModel(m_gModel[2][1], m_iRetina4inchX/2+0 , 0);
				}
				// The fade darkens as m_iGodCount[8] rises and clears as m_iGodCount[9] catches
				// up.
				g.setColor(0,0,0,m_iGodCount[8]-m_iGodCount[9]);
					g.fillRect(0, 0-m_iiPad_Y, getWidth(), getHeight());
			}
			else if(m_iGodItemSelect == 2){
				if(m_iGodCount[6] < m_gAnim[0][0].getLength()){
					m_gModel[0][0].setAction(m_gAnim[0][0],m_iGodCount[6]);
					g.drawModel(m_gModel[0][0], m_iRetina4inchX/2+0 , 0);
				}
				// Ten effect instances use counters m_iGodCount[7..16] and grid positions
				// m_iGodEX/m_iGodEY[0..9], spaced 40 px across and 30 px down. Each one is drawn
				// only while its counter is between 1 and the animation length.
				for(int i = 0; i < 10; i++){
					if(m_iGodCount[7+i] >= 1 && m_iGodCount[7+i] < m_gAnim[0][1].getLength()){
						m_gModel[0][1].setAction(m_gAnim[0][1],m_iGodCount[7+i]);
						g.drawModel(m_gModel[0][1], m_iRetina4inchX/2+(m_iGodEX[0+i]*40) , m_iGodEY[0+i]*30);
					}	
				}
			}
			else if(m_iGodItemSelect == 3){
				m_gModel[3][0].setAction(m_gAnim[3][0],m_iGodCount[6]);
				g.drawModel(m_gModel[3][0], m_iRetina4inchX/2+0 , 0);
			
				m_iTmp[1] = 0 + m_iGodX[0]+8;// + X
				m_iTmp[2] = 0 + m_iGodY[2]+64;// + Y 
				// With 6000 the three pairs come out as "01", "00" and "00": 6000/6000 gives 1,
				// and since 6000%6000 is 0 the middle pair keeps the 0 left by the first loop.
				m_iTmp[3] = 6000;
				if( m_iTmp[3] < 1000 ){
					g.setImageColor(255, 0, 0);// 赤に
				}
				else{
					g.setImageColor(255, 255, 255);
				}
				g.setImageAlpha(m_iGodCount[7]);
				// two large digits, drawn right to left
				int value = m_iTmp[3]/6000;
				int count = 2;
				// x starts on the right-hand digit and moves left 24 px per digit. Afterwards +48
				// steps past that digit to place the separator.
				m_iTmp[1] += 24;
				while(true){
					g.drawScaledImage(img[4], m_iTmp[1], m_iTmp[2]-m_iiPad_Y, 24, 46, value%10+83);
					value /= 10;
					if(--count <= 0){
						break;
					}
					m_iTmp[1] -= 24;
				}
				m_iTmp[1] += 48;
				g.drawScaledImage(img[4], m_iTmp[1], m_iTmp[2]-m_iiPad_Y, 27, 46, 93);
				m_iTmp[1] += 27;
				if( m_iTmp[3] % 6000 != 0 ){
					value = m_iTmp[3]/100;
				}
				count = 2;
				m_iTmp[1] += 24;
				while(true){
					g.drawScaledImage(img[4], m_iTmp[1], m_iTmp[2]-m_iiPad_Y, 24, 46, value%10+83);
					value /= 10;
					if(--count <= 0){
						break;
					}
					m_iTmp[1] -= 24;
				}
				m_iTmp[1] += 48;
				// smaller separator and digits, bottom-aligned with the large ones
				g.drawScaledImagef(img[4], m_iTmp[1], m_iTmp[2]-m_iiPad_Y+46-38.333332f, 22.5f, 38.333332f, 93);
				m_iTmp[1] += 22;
				value = m_iTmp[3];
				count = 2;
				m_iTmp[1] += 20;
				do{
					g.drawScaledImagef(img[4], m_iTmp[1], m_iTmp[2]-m_iiPad_Y+46-38.333332f, 20.0f, 38.333332f, value%10+83);
					value /= 10;
					count--;
					m_iTmp[1] -= 20;
				}while(count > 0);
				g.setImageAlpha(255);
				g.setImageColor(255, 255, 255);
			}
		}
	}
		
}
