package com.drateno.battlecats;

import android.annotation.SuppressLint;
import com.drateno.library.basic.aGraphics;

@SuppressLint("WrongCall")
public class MyApplication_Nyankogatya extends MyApplication_Stamp{
	//ニャンコガチャ画面 - Nyanko Gatya Screen
		void NyankogatyaDraw(aGraphics g) {
			g.drawScaledImage(stampimg[0], 0, 0, getWidth(), getHeight(), 37);
			// m_iGatyaFlag selects what is drawn. At 0 the selection buttons are shown, at 1 model
			// 1 or model 6 (when gatya10Flag is set) plays at frame m_iGatyaCount, and at 2 the
			// item for gatya10Count is shown.
			if(m_iGatyaFlag==0){
				g.drawModel(m_StampModel[0],m_iRetina4inchX/2+480,468);
			}else if(m_iGatyaFlag==1){
				if(!gatya10Flag){
					m_StampModel[1].setAction(m_StampAnim[1], m_iGatyaCount);
					g.drawModel(m_StampModel[1],m_iRetina4inchX/2+480,468);
				}else if(gatya10Flag){
					m_StampModel[6].setAction(m_StampAnim[6], m_iGatyaCount);
					g.drawModel(m_StampModel[6],m_iRetina4inchX/2+480,468);
				}
			}else if(m_iGatyaFlag==2){
				// In state 2 nothing is drawn for an index whose nyankoUnitUseFlag is false.
				if(nyankoUnitUseFlag[gatya10Count]==true){
				if(m_iGatyaItemType[gatya10Count]==0){
					// The popup and buttons appear only once m_iGatyaCount has reached the length
					// of that item's animation. The +2 makes value 0 map to model 2, past models 0
					// and 1 used above.
					if(m_iGatyaCount>=m_StampAnim[m_iUnitBuy[m_iGatyaItemSelect[gatya10Count]][17]+2].getLength()){
						g.drawImage(imgPopUP, getWidth()/2-215, 504, 1);
						g.drawImage(imgPopUP, getWidth()/2-215+215, 504, 2);
						g.setColor(255, 255, 255);
						g.drawString(text[1], getWidth()/2, 535, 5);
						if(m_bNewFlag[gatya10Count]){
							g.drawScaledImage(imgNew, getWidth()/2-215-40+10,454,80,80,0);
						}
						// Buttons are hidden while a popup or a fade is active.
						if(!m_bPopUpFlag&&!m_bFadeFlag){
							// Buttons grow by the m_iButtonAnimation value and shift back by half
							// of it, so they stay centred. For example, a value of 10 draws this
							// 178x82 image 5 px left and up.
							g.drawScaledImage(img2[2], getWidth()/2-215+215+220+40-m_iButtonAnimation[m_iBAC[6]]/2, 500-m_iButtonAnimation[m_iBAC[6]]/2, 168+m_iButtonAnimation[m_iBAC[6]], 72+m_iButtonAnimation[m_iBAC[6]], 0);
							g.drawScaledImage(img[0], getWidth()/2-215+215+220+40+36-m_iButtonAnimation[m_iBAC[6]]/2, 508-m_iButtonAnimation[m_iBAC[6]]/2, 97+m_iButtonAnimation[m_iBAC[6]], 55+m_iButtonAnimation[m_iBAC[6]], 20);
							// m_iCount[3]%4/2 runs 0,0,1,1, so the frame switches between 1 and 2
							// every two ticks.
							g.drawScaledImage(img2[2], getWidth()/2-215+215+220+40-1, 499, 168, 72, m_iCount[3]%4/2+1);
							g.drawScaledImage(img[0], 21-m_iButtonAnimation[m_iBAC[9]]/2, 482-m_iButtonAnimation[m_iBAC[9]]/2, 95+m_iButtonAnimation[m_iBAC[9]], 95+m_iButtonAnimation[m_iBAC[9]], 9);
							// The pressed frame shows only while a touch or release falls inside
							// button 9's rectangle and m_iPosterFlag[0] is not 2.
							if(m_iPosterFlag[0]!=2&&(isTouch()||isTouchUp())){
								if(SquareCollision(m_iPushButton[9][0], m_iPushButton[9][1], m_iPushButton[9][2], m_iPushButton[9][3])){
									g.drawScaledImage(img[0], 20, 481, 96, 96, m_iCount[5]%4/2+12);
								}
							}
							g.drawScaledImage(stampimg[0], 29-m_iButtonAnimation[m_iBAC[9]]/2, 495-m_iButtonAnimation[m_iBAC[9]]/2,77+m_iButtonAnimation[m_iBAC[9]],71+m_iButtonAnimation[m_iBAC[9]],66);
							g.drawScaledImage(img[0], 136-m_iButtonAnimation[m_iBAC[10]]/2, 482-m_iButtonAnimation[m_iBAC[10]]/2,95+m_iButtonAnimation[m_iBAC[10]],95+m_iButtonAnimation[m_iBAC[10]],9);
							if(m_iPosterFlag[0]!=2&&(isTouch()||isTouchUp())){
								if(SquareCollision(m_iPushButton[10][0], m_iPushButton[10][1], m_iPushButton[10][2], m_iPushButton[10][3])){
									g.drawScaledImage(img[0], 135, 481, 96, 96, m_iCount[5]%4/2+12);
								}
							}
							g.drawScaledImage(stampimg[0], 144-m_iButtonAnimation[m_iBAC[10]]/2, 505-m_iButtonAnimation[m_iBAC[10]]/2,83+m_iButtonAnimation[m_iBAC[10]],55+m_iButtonAnimation[m_iBAC[10]],67);
						}
					}
				}else if(m_iGatyaItemType[gatya10Count]==1){
					if(m_iGatyaCount>=m_StampAnim[m_iAbilityData[m_iGatyaItemSelect[gatya10Count]][1]+2].getLength()){
						g.drawImage(imgPopUP, getWidth()/2-215, 504, 1);
						g.drawImage(imgPopUP, getWidth()/2-215+215, 504, 2);
						g.setColor(255, 255, 255);
						g.drawString(text[1], getWidth()/2, 535, 5);
						if(m_bNewFlag[gatya10Count]){
							g.drawScaledImage(imgNew, getWidth()/2-215-40+10,454,80,80,0);
						}
						if(!m_bPopUpFlag&&!m_bFadeFlag){
							g.drawScaledImage(img2[2], getWidth()/2-215+215+220+40-m_iButtonAnimation[m_iBAC[6]]/2, 500-m_iButtonAnimation[m_iBAC[6]]/2, 168+m_iButtonAnimation[m_iBAC[6]], 72+m_iButtonAnimation[m_iBAC[6]], 0);
							g.drawScaledImage(img[0], getWidth()/2-215+215+220+40+36-m_iButtonAnimation[m_iBAC[6]]/2, 508-m_iButtonAnimation[m_iBAC[6]]/2, 97+m_iButtonAnimation[m_iBAC[6]], 55+m_iButtonAnimation[m_iBAC[6]], 20);
							g.drawScaledImage(img2[2], getWidth()/2-215+215+220+40-1, 499, 168, 72, m_iCount[3]%4/2+1);
							g.drawScaledImage(img[0], 21-m_iButtonAnimation[m_iBAC[9]]/2, 482-m_iButtonAnimation[m_iBAC[9]]/2, 95+m_iButtonAnimation[m_iBAC[9]], 95+m_iButtonAnimation[m_iBAC[9]], 9);
							if(m_iPosterFlag[0]!=2&&(isTouch()||isTouchUp())){
								if(SquareCollision(m_iPushButton[9][0], m_iPushButton[9][1], m_iPushButton[9][2], m_iPushButton[9][3])){
									g.drawScaledImage(img[0], 20, 481, 96, 96, m_iCount[5]%4/2+12);
								}
							}
							g.drawScaledImage(stampimg[0], 29-m_iButtonAnimation[m_iBAC[9]]/2, 495-m_iButtonAnimation[m_iBAC[9]]/2,77+m_iButtonAnimation[m_iBAC[9]],71+m_iButtonAnimation[m_iBAC[9]],66);
							g.drawScaledImage(img[0], 136-m_iButtonAnimation[m_iBAC[10]]/2, 482-m_iButtonAnimation[m_iBAC[10]]/2,95+m_iButtonAnimation[m_iBAC[10]],95+m_iButtonAnimation[m_iBAC[10]],9);
							if(m_iPosterFlag[0]!=2&&(isTouch()||isTouchUp())){
								if(SquareCollision(m_iPushButton[10][0], m_iPushButton[10][1], m_iPushButton[10][2], m_iPushButton[10][3])){
									g.drawScaledImage(img[0], 135, 481, 96, 96, m_iCount[5]%4/2+12);
								}
							}
							g.drawScaledImage(stampimg[0], 144-m_iButtonAnimation[m_iBAC[10]]/2, 505-m_iButtonAnimation[m_iBAC[10]]/2,83+m_iButtonAnimation[m_iBAC[10]],55+m_iButtonAnimation[m_iBAC[10]],67);
						}
					}
				}
				if(m_iGatyaItemType[gatya10Count]==0){
					m_fModel[0].setAction(m_fAnim[0][0], m_iUnit[0][0][2]);
					// The unit model is placed so that its collision 1 point, after transform,
					// lands at the screen centre and y 468.
					m_fModel[0].getCollision(1).getData().transform(m_fModel[0], m_fModel[0].getCollision(1).getX(), m_fModel[0].getCollision(1).getY(), result);
					g.drawModel(m_fModel[0],getWidth()/2-result.x,468-result.y);
				}else if(m_iGatyaItemType[gatya10Count]==1){
					m_fModel[0].setAction(m_fAnim[0][0], m_iUnit[0][0][2]);
					g.drawModel(m_fModel[0],getWidth()/2,448);
				}
				if(m_iGatyaItemType[gatya10Count]==0){
					m_StampModel[m_iUnitBuy[m_iGatyaItemSelect[gatya10Count]][17]+2].setAction(m_StampAnim[m_iUnitBuy[m_iGatyaItemSelect[gatya10Count]][17]+2], m_iGatyaCount);
					// The result model is drawn after the front model so it appears on top.
					g.drawModel(m_StampModel[m_iUnitBuy[m_iGatyaItemSelect[gatya10Count]][17]+2],m_iRetina4inchX/2+480,320);
				}else if(m_iGatyaItemType[gatya10Count]==1){
					m_StampModel[m_iAbilityData[m_iGatyaItemSelect[gatya10Count]][1]+2].setAction(m_StampAnim[m_iAbilityData[m_iGatyaItemSelect[gatya10Count]][1]+2], m_iGatyaCount);
					g.drawModel(m_StampModel[m_iAbilityData[m_iGatyaItemSelect[gatya10Count]][1]+2],m_iRetina4inchX/2+480,320);
				}
				}
			}
			
			if(m_iGatyaFlag==0){
				int time ;
				boolean flag;
				// Type 0 reads the rare session time and flag. Any other type reads the normal
				// ones.
				if(m_iGatyaType==0){
					time = m_iGRSessionTime;
					flag = gatya_rare_flag;
				}else{
					flag = gatya_normal_flag;
					time = m_iGNSessionTime;
				}
				if(flag&&m_iGatyaSelectNumber[m_iGatyaSetType]!=-1){
					// Any remaining time under a minute, including zero or a negative value, is
					// shown as one minute, so the countdown never reads 00 while it is still
					// shown.
					if(time<=59){
						time=60;
					}
					int count=0;
					for(int i=0;i<arraySize(m_iGatyaNumber);i++){
						if(m_iGatyaNumber[i]==1){
							count+=1;
						}
					}
					if(m_iGatyaSetType==0&&m_iGatyaSelectNumber[m_iGatyaSetType]!=0){//無期限ガチャじゃなければ
						// A full day or more shows only the day count, and only in the layout
						// where two or more entries of m_iGatyaNumber are 1. For example,
						// 1,036,800 s is 12 days: the tens digit is 12/10%10 = 1 and the ones
						// digit is 12%10 = 2.
						if(time>=24*60*60){
							//残り日数(Days left)
							if(count>=2){
								if(_Ja_And_En_==0){
									if(time>=10*24*60*60){
										g.drawImage(stampimg[0], 294, 93, time/(24*60*60)/10%10+26);
										g.drawImage(stampimg[0], 308, 93, time/(24*60*60)%10+26);
									}else{
										g.drawImage(stampimg[0], 308, 93, time/(24*60*60)%10+26);
									}
								}else{
									if(time>=10*24*60*60){
										g.drawImage(stampimg[0], 309, 93, time/(24*60*60)/10%10+26);
										g.drawImage(stampimg[0], 323, 93, time/(24*60*60)%10+26);
									}else{
										g.drawImage(stampimg[0], 323, 93, time/(24*60*60)%10+26);
									}
								}
							}
						}else{
							//残り時間(Hours and minutes left)
							if(count==1){
								g.drawImage(stampimg[0], 10, 90, 36);
								if(_Ja_And_En_==0){
									g.drawImage(stampimg[0], 65, 93, time/60/60/10%10+26);
									g.drawImage(stampimg[0], 79, 93, time/60/60%10+26);
									// The minutes tens digit uses %6 because minutes never pass
									// 59. For example, 5025 s gives hours 5025/3600 = 1, shown as
									// 01, and minutes 83/10%6 = 2 and 83%10 = 3, shown as 23.
									// Hours fit in two digits because this branch only runs below
									// 86400 s.
									g.drawImage(stampimg[0], 130, 93, time/60/10%6+26);
									g.drawImage(stampimg[0], 144, 93, time/60%10+26);
								}else if(_Ja_And_En_==1){
									g.drawImage(stampimg[0], 106, 93, time/60/60/10%10+26);
									g.drawImage(stampimg[0], 120, 93, time/60/60%10+26);
									g.drawImage(stampimg[0], 145, 93, time/60/10%6+26);
									g.drawImage(stampimg[0], 159, 93, time/60%10+26);
								}
							}else if(count>=2){
								g.drawImage(stampimg[0], 240, 90, 36);
								if(_Ja_And_En_==0){
									g.drawImage(stampimg[0], 295, 93, time/60/60/10%10+26);
									g.drawImage(stampimg[0], 309, 93, time/60/60%10+26);
									g.drawImage(stampimg[0], 360, 93, time/60/10%6+26);
									g.drawImage(stampimg[0], 374, 93, time/60%10+26);
								}else if(_Ja_And_En_==1){
									g.drawImage(stampimg[0], 336, 93, time/60/60/10%10+26);
									g.drawImage(stampimg[0], 350, 93, time/60/60%10+26);
									g.drawImage(stampimg[0], 375, 93, time/60/10%6+26);
									g.drawImage(stampimg[0], 389, 93, time/60%10+26);
								}
							}
						}
					}
					
				}
				int count=0;
				if(m_iGatyaType==0){
					if(m_iGatyaSelectNumber[m_iGatyaSetType]!=-1){
						// Counts the entries of the two data sets up to the first -1, which marks
						// the end. The thumbnail grid below is drawn only when the total is 26 or
						// less.
						for(int i=0;i<arraySize(m_iGatyaDataSetR1[m_iGatyaSelectNumber[m_iGatyaSetType]]);i++){
							if(m_iGatyaDataSetR1[m_iGatyaSelectNumber[m_iGatyaSetType]][i]==-1){
								break;
							}
							count+=1;
						}
						for(int i=0;i<arraySize(m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]]);i++){
							if(m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i]==-1){
								break;
							}
							count+=1;
						}
					}
				}else{
					if(m_iGatyaSelectNumber[m_iGatyaSetType]!=-1){
						for(int i=0;i<arraySize(m_iGatyaDataSetN1[m_iGatyaSelectNumber[m_iGatyaSetType]]);i++){
							if(m_iGatyaDataSetN1[m_iGatyaSelectNumber[m_iGatyaSetType]][i]==-1){
								break;
							}
							count+=1;
						}
						for(int i=0;i<arraySize(m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]]);i++){
							if(m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i]==-1){
								break;
							}
							count+=1;
						}
					}
				}
				if(count<=26){
					if(m_bGatyaSelectSFlag[m_iGatyaSetType]){
						if(m_iGatyaSelectNumber[m_iGatyaSetType]!=-1){
							count=0;
							for(int i=0;i<arraySize(m_iGatyaNumber);i++){
								if(m_iGatyaNumber[i]==1){
									count+=1;
								}
							}
							if(count>=1){
								if(m_iGatyaType==0){
									for (int i = 0; i < arraySize(img3); i++) {
										if(img3[i].isCreated()){
											// Thumbnails are laid out 13 to a row with a 71 px
											// pitch, which is why the limit is 26. For example, i
											// = 14 lands at x = 25 + 71 = 96 on the second row at
											// y = 188.
											if(i>=13){
												g.drawScaledImage(img3[i], 25+(71*(i-13)), 188, 70, 70);
											}else{
												g.drawScaledImage(img3[i], 25+(71*i), 117, 70, 70);
											}
										}
									}
								}else if(m_iGatyaType==1){
									for (int i = 0; i < arraySize(img3); i++) {
										if(img3[i].isCreated()){
											if(i>=13){
												g.drawScaledImage(img3[i], 25+(71*(i-13)), 188, 70, 70);
											}else{
												g.drawScaledImage(img3[i], 25+(71*i), 117, 70, 70);
											}
										}
									}
								}
							}
						}
					}
				}
				// The label colour alternates between yellow and magenta every two ticks.
				if((m_iCount[3]%4/2)==0){
					g.setColor(255, 255, 0);
				}else{
					g.setColor(255, 0, 255);
				}
				count=0;
				for(int i=0;i<arraySize(m_iGatyaNumber);i++){
					if(m_iGatyaNumber[i]==1){
						count+=1;
					}
				}
				if(count==1){
					g.drawString(text[0], 10, 60);
				}else if(count>=2){
					g.drawString(text[0], 240, 60);
				}
				g.drawScaledImage(stampimg[0], 104 - m_iButtonAnimation[m_iBAC[1]]/2, 444 - m_iButtonAnimation[m_iBAC[1]]/2,
						128 + m_iButtonAnimation[m_iBAC[1]], 144 + m_iButtonAnimation[m_iBAC[1]], 18);
				
				g.drawImage(stampimg[0], 192, 529, 19);
				if(m_iGatyaType==0){
					int GatyaCatFoodFlag=0;
					if(!gatyaRareSallOSave){
						GatyaCatFoodFlag=1;
						// The empty branch is deliberate. Row 1 of m_iGatyaCatFood is used only
						// when gatyaRareSallOSave is false, row 1's cost for this set is above 0
						// and a gacha is selected. Otherwise the code falls back to row 0. This
						// flag picks the button art and the price drawn below.
						if(m_iGatyaCatFood[GatyaCatFoodFlag][m_iGatyaSetType]>0&&m_iGatyaSelectNumber[m_iGatyaSetType]!=-1){
						}else{
							GatyaCatFoodFlag=0;
						}
					}
					// Holding at least one rare ticket forces the standard button art, even when
					// row 1 is in use.
					if(m_iTicketRSave.get()>0||GatyaCatFoodFlag==0){
						g.drawScaledImage(stampimg[0], 436+m_iRetina4inchX - (m_iButtonAnimation[m_iBAC[0]])/2, 487- (m_iButtonAnimation[m_iBAC[0]])/2,
								251+m_iButtonAnimation[m_iBAC[0]], 94+m_iButtonAnimation[m_iBAC[0]], 59);
					}else{
						g.drawScaledImage(img[10], 434+m_iRetina4inchX - (m_iButtonAnimation[m_iBAC[0]])/2, 487- (m_iButtonAnimation[m_iBAC[0]])/2,							
								254+m_iButtonAnimation[m_iBAC[0]], 94+m_iButtonAnimation[m_iBAC[0]], 0);
					}
				}else{
					g.drawScaledImage(stampimg[0], 701+m_iRetina4inchX - (m_iButtonAnimation[m_iBAC[0]])/2, 487- (m_iButtonAnimation[m_iBAC[0]])/2,
							251+m_iButtonAnimation[m_iBAC[0]], 94+m_iButtonAnimation[m_iBAC[0]], 59);
				}

				if(m_iGatyaType==0){
					count=0;
					for(int i=0;i<arraySize(m_iGatyaBoxFlagSave);i++){
						if(m_iGatyaBoxFlagSave[i]>=1){
							count+=1;
						}
					}
					
						int GatyaCatFoodFlag=0;
						if(!gatyaRareSallOSave){
							GatyaCatFoodFlag=1;
							if(m_iGatyaCatFood[GatyaCatFoodFlag][m_iGatyaSetType]>0&&m_iGatyaSelectNumber[m_iGatyaSetType]!=-1){
							}else{
								GatyaCatFoodFlag=0;
							}
						}
						
					if(m_iGatyaSelectNumber[m_iGatyaSetType]==-1){
						// A half-transparent black tint over the button marks it as unusable. This
						// happens when nothing is selected, or for the rare type when there are no
						// tickets and less cat food than the cost.
						g.setImageColor(0, 0, 0, 128);
						g.drawScaledImage(stampimg[0], 436+m_iRetina4inchX - (m_iButtonAnimation[m_iBAC[0]])/2, 487- (m_iButtonAnimation[m_iBAC[0]])/2,
								251+m_iButtonAnimation[m_iBAC[0]], 94+m_iButtonAnimation[m_iBAC[0]], 59);
					}else if(m_iGatyaType==0&&m_iTicketRSave.get()<=0&&m_iCatFoodSave.get()<m_iGatyaCatFood[GatyaCatFoodFlag][m_iGatyaSetType]){
						g.setImageColor(0, 0, 0, 128);
						if(GatyaCatFoodFlag==0){
							g.drawScaledImage(stampimg[0], 436+m_iRetina4inchX - (m_iButtonAnimation[m_iBAC[0]])/2, 487- (m_iButtonAnimation[m_iBAC[0]])/2,
									251+m_iButtonAnimation[m_iBAC[0]], 94+m_iButtonAnimation[m_iBAC[0]], 59);
						}else{
							g.drawScaledImage(img[10], 434+m_iRetina4inchX - (m_iButtonAnimation[m_iBAC[0]])/2, 487- (m_iButtonAnimation[m_iBAC[0]])/2,							
									254+m_iButtonAnimation[m_iBAC[0]], 94+m_iButtonAnimation[m_iBAC[0]], 0);
						}
					}
						
						// The tint stays in effect until it is reset, so every later image would
						// come out darkened without this line.
						g.setImageColor(255, 255, 255, 255);
						
					// The pressed highlight is shown only while there is no tutorial or popup,
					// poster state is not 2, and the touch is inside button 0.
					if(m_iPosterFlag[0]!=2&&m_bTutorialFlag==false&&m_bPopUpFlag==false&&isTouch()){
						if(SquareCollision(m_iPushButton[0][0], m_iPushButton[0][1], m_iPushButton[0][2], m_iPushButton[0][3])){
							g.drawScaledImage(stampimg[0], 436+m_iRetina4inchX, 487, 251, 94, 60+(m_iCount[3]%4/2));
						}
					}
					if(m_iGatyaSelectNumber[m_iGatyaSetType]!=-1){
						if(m_iTicketRSave.get()>=1){
							g.drawScaledImage(stampimg[0], 515+m_iRetina4inchX - (m_iButtonAnimation[m_iBAC[0]])/2, 519- (m_iButtonAnimation[m_iBAC[0]])/2,
									69+m_iButtonAnimation[m_iBAC[0]], 53+m_iButtonAnimation[m_iBAC[0]], 21);
						}else{
							if(GatyaCatFoodFlag==0){
								g.drawScaledImage(stampimg[0], 515+m_iRetina4inchX - (m_iButtonAnimation[m_iBAC[0]])/2, 519- (m_iButtonAnimation[m_iBAC[0]])/2,
										64+m_iButtonAnimation[m_iBAC[0]], 53+m_iButtonAnimation[m_iBAC[0]], 20);
							}
						}
					}
					
					if(m_iGatyaSelectNumber[m_iGatyaSetType]!=-1){
						
						
						if(GatyaCatFoodFlag==0){
							
							if(m_iGatyaType==0&&m_iTicketRSave.get()<=0&&m_iCatFoodSave.get()<m_iGatyaCatFood[GatyaCatFoodFlag][m_iGatyaSetType]){
								g.setImageColor(0, 0, 0, 128);
								g.drawScaledImage(stampimg[0], 515+m_iRetina4inchX - (m_iButtonAnimation[m_iBAC[0]])/2, 519- (m_iButtonAnimation[m_iBAC[0]])/2,
										64+m_iButtonAnimation[m_iBAC[0]], 53+m_iButtonAnimation[m_iBAC[0]], 20);
							}
							
							
						}
					}
					g.setImageColor(255, 255, 255, 255);

					//必要なキャットフードまたはチケットの数(Cat food or ticket cost)
					if(m_iGatyaSelectNumber[m_iGatyaSetType]!=-1){
						int catFoodNum=0;
						if(m_iTicketRSave.get()>=1){
							// Any rare ticket makes the displayed cost 1, whatever the cat food
							// price.
							catFoodNum=1;
						}else{
							if(GatyaCatFoodFlag!=0){
								// With row 1 in use, the row 0 cost is also drawn small at x+549,
								// and the row 1 cost is then drawn large at x+642.
								catFoodNum = m_iGatyaCatFood[0][m_iGatyaSetType];
								count=0;
								do{
									g.drawScaledImage(img[5], m_iRetina4inchX+549-(22)*(count), 536, 22, 31, 0+(catFoodNum%10));
									catFoodNum/=10;
									count++;
								}while(catFoodNum>0);
							}
							catFoodNum = m_iGatyaCatFood[GatyaCatFoodFlag][m_iGatyaSetType];
						}
						count=0;
						// The do-while draws digits from right to left, moving 28 px left each
						// time. It always draws at least one digit, so a cost of 0 still shows
						// "0". For example, 150 puts 0 at +642, 5 at +614 and 1 at +586.
						do{
							g.drawImage(img[5], m_iRetina4inchX+642-(28)*(count), 528, 0+(catFoodNum%10));
							catFoodNum/=10;
							count++;
						}while(catFoodNum>0);
					}
					//cat
						if(m_iGatyaSelectNumber[m_iGatyaSetType]!=-1&&m_iGatyaType==0&&m_iTicketRSave.get()<=0&&m_iCatFoodSave.get()<m_iGatyaCatFood[GatyaCatFoodFlag][m_iGatyaSetType]){
							g.setImageColor(0, 0, 0, 128);
							// This repeats the cost digits from above, this time under the black
							// tint, so the numbers dim together with the button.
							if(m_iGatyaType==0){
								int catFoodNum=0;
								if(m_iTicketRSave.get()>=1){
									catFoodNum=1;
								}else{
									if(GatyaCatFoodFlag!=0){
										catFoodNum = m_iGatyaCatFood[0][m_iGatyaSetType];
										count=0;
										do{
											g.drawScaledImage(img[5], m_iRetina4inchX+549-(22)*(count), 536, 22, 31, catFoodNum%10);
											catFoodNum/=10;
											count++;
										}while(catFoodNum>0);
									}
									catFoodNum = m_iGatyaCatFood[GatyaCatFoodFlag][m_iGatyaSetType];
								}
								count=0;
								do{
									g.drawImage(img[5], m_iRetina4inchX+642-(28)*(count), 528, catFoodNum%10);
									catFoodNum/=10;
									count++;
								}while(catFoodNum>0);
							}
						}
						
					g.setImageColor(255, 255, 255, 255);
						count=0;
						for(int i=0;i<arraySize(m_iGatyaBoxFlagSave);i++){
							if(m_iGatyaBoxFlagSave[i]>=1){
								count+=1;
							}
						}
					//10連ボタン(10-draw button)
					if(m_iTicketRSave.get()<1&&GatyaCatFoodFlag!=0){
						g.drawImage(img[11], 502+m_iRetina4inchX, 536, 0);
						g.drawScaledImage(img[10], 434 - (m_iButtonAnimation[m_iBAC[0]])/2+m_iRetina4inchX, 477- (m_iButtonAnimation[m_iBAC[0]])/2,
								254+m_iButtonAnimation[m_iBAC[0]], 54+m_iButtonAnimation[m_iBAC[0]], 2);
					}else{
					g.drawScaledImage(stampimg[0], 436+21+m_iRetina4inchX - (m_iButtonAnimation[m_iBAC[0]])/2, 476- (m_iButtonAnimation[m_iBAC[0]])/2,
							207+m_iButtonAnimation[m_iBAC[0]], 45+m_iButtonAnimation[m_iBAC[0]], 62);
					}

					if(m_iGatyaSelectNumber[m_iGatyaSetType]==-1){
						g.setImageColor(0, 0, 0, 128);
						g.drawScaledImage(stampimg[0], 436+21+m_iRetina4inchX - (m_iButtonAnimation[m_iBAC[0]])/2, 476- (m_iButtonAnimation[m_iBAC[0]])/2,
								207+m_iButtonAnimation[m_iBAC[0]], 45+m_iButtonAnimation[m_iBAC[0]], 62);
					}else if(m_iGatyaType==0&&m_iTicketRSave.get()<=0&&m_iCatFoodSave.get()<m_iGatyaCatFood[GatyaCatFoodFlag][m_iGatyaSetType]){

						g.setImageColor(0, 0, 0, 128);
						if(GatyaCatFoodFlag==0){
							
							g.drawScaledImage(stampimg[0], 436+21+m_iRetina4inchX - (m_iButtonAnimation[m_iBAC[0]])/2, 476- (m_iButtonAnimation[m_iBAC[0]])/2,
									207+m_iButtonAnimation[m_iBAC[0]], 45+m_iButtonAnimation[m_iBAC[0]], 62);
						}else{
							
							g.drawImage(img[11], 502+m_iRetina4inchX, 536, 0);
							g.drawScaledImage(img[10], 434 - (m_iButtonAnimation[m_iBAC[0]])/2+m_iRetina4inchX, 477- (m_iButtonAnimation[m_iBAC[0]])/2,
									254+m_iButtonAnimation[m_iBAC[0]], 54+m_iButtonAnimation[m_iBAC[0]], 2);
						}
					}
					g.setImageColor(255, 255, 255, 255);
				}else{
					count=0;
					for(int i=0;i<arraySize(m_iGatyaBoxFlagSave);i++){
						if(m_iGatyaBoxFlagSave[i]>=1){
							count+=1;
						}
					}
					if(m_iGatyaSelectNumber[m_iGatyaSetType]==-1){
						g.setImageColor(0, 0, 0, 128);
						g.drawScaledImage(stampimg[0], 701+m_iRetina4inchX - (m_iButtonAnimation[m_iBAC[0]])/2, 487- (m_iButtonAnimation[m_iBAC[0]])/2,
								251+m_iButtonAnimation[m_iBAC[0]], 94+m_iButtonAnimation[m_iBAC[0]], 59);
					}else if(m_iGatyaType==1&&m_iTicketNSave.get()<1){

						g.setImageColor(0, 0, 0, 128);
						g.drawScaledImage(stampimg[0], 701+m_iRetina4inchX - (m_iButtonAnimation[m_iBAC[0]])/2, 487- (m_iButtonAnimation[m_iBAC[0]])/2,
								251+m_iButtonAnimation[m_iBAC[0]], 94+m_iButtonAnimation[m_iBAC[0]], 59);
					}
					g.setImageColor(255, 255, 255, 255);
					if(m_iPosterFlag[0]!=2&&m_bTutorialFlag==false&&m_bPopUpFlag==false&&isTouch()){
						if(SquareCollision(m_iPushButton[0][0], m_iPushButton[0][1], m_iPushButton[0][2], m_iPushButton[0][3])){
							g.drawScaledImage(stampimg[0], 701+m_iRetina4inchX, 487, 251, 94, 60+(m_iCount[3]%4/2));
						}
					}
					if(m_iGatyaSelectNumber[m_iGatyaSetType]!=-1){
						int catFoodNum = 0;
						// For the other type the shown cost is 1 below 10 tickets and 10 from 10
						// tickets up. The second button under BAC[7] appears only at 10 or more.
						if(m_iTicketNSave.get()<10){
							catFoodNum = 1;
						}else{
							catFoodNum = 10;
						}
						count=0;
						do{
							g.drawImage(img[5], 907+m_iRetina4inchX-(28)*(count), 528, 0+(catFoodNum%10));
							catFoodNum/=10;
							count++;
						}while(catFoodNum>0);
						//チケットボタン(Ticket button)
						if(m_iGatyaSelectNumber[m_iGatyaSetType]!=-1&&m_iGatyaType==1){
							// The ticket icon's x depends on how many digits were just drawn, so
							// it sits left of the number. For example, a cost of 10 gives count 2
							// and x = 834 - 56 = 778.
							g.drawScaledImage(stampimg[0], 834+m_iRetina4inchX-(28)*(count) - (m_iButtonAnimation[m_iBAC[0]])/2, 519- (m_iButtonAnimation[m_iBAC[0]])/2,
									69+m_iButtonAnimation[m_iBAC[0]], 53+m_iButtonAnimation[m_iBAC[0]], 21);
						}
					}
					if(m_iGatyaSelectNumber[m_iGatyaSetType]!=-1){
						if(m_iGatyaType==1&&m_iTicketNSave.get()<1){
							g.setImageColor(0, 0, 0, 128);
							int catFoodNum = 1;
							//ニャントークチケットのテキスト(*)
							count=0;
							do{
								g.drawImage(img[5], 907+m_iRetina4inchX-(28+1)*(count), 528, 0+(catFoodNum%10));
								catFoodNum/=10;
								count++;
								if(catFoodNum<=0){
									break;
								}
							}while(true);
							//ニャントークチケットボタン(*)
							g.drawScaledImage(stampimg[0], 834+m_iRetina4inchX-(28)*(count)  - (m_iButtonAnimation[m_iBAC[0]])/2, 519- (m_iButtonAnimation[m_iBAC[0]])/2,
									69+m_iButtonAnimation[m_iBAC[0]], 53+m_iButtonAnimation[m_iBAC[0]], 21);
						}
					}
					g.setImageColor(255, 255, 255, 255);
					count=0;
					for(int i=0;i<arraySize(m_iGatyaBoxFlagSave);i++){
						if(m_iGatyaBoxFlagSave[i]>=1){
							count+=1;
						}
					}
					if(m_iTicketNSave.get()<10){
						g.drawScaledImage(stampimg[0],  726+m_iRetina4inchX - (m_iButtonAnimation[m_iBAC[0]])/2, 487-11- (m_iButtonAnimation[m_iBAC[0]])/2,
								207+m_iButtonAnimation[m_iBAC[0]], 45+m_iButtonAnimation[m_iBAC[0]], 62);
						if(m_iGatyaSelectNumber[m_iGatyaSetType]==-1){
							g.setImageColor(0, 0, 0, 128);
							g.drawScaledImage(stampimg[0],  726+m_iRetina4inchX - (m_iButtonAnimation[m_iBAC[0]])/2, 487-11- (m_iButtonAnimation[m_iBAC[0]])/2,
									207+m_iButtonAnimation[m_iBAC[0]], 45+m_iButtonAnimation[m_iBAC[0]], 62);
						}else if(m_iGatyaType==1&&m_iTicketNSave.get()<1){

							g.setImageColor(0, 0, 0, 128);
							g.drawScaledImage(stampimg[0],  726+m_iRetina4inchX - (m_iButtonAnimation[m_iBAC[0]])/2, 487-11- (m_iButtonAnimation[m_iBAC[0]])/2,
									207+m_iButtonAnimation[m_iBAC[0]], 45+m_iButtonAnimation[m_iBAC[0]], 62);
						}
						
					}else{
						g.drawScaledImage(stampimg[0],  688+m_iRetina4inchX - (m_iButtonAnimation[m_iBAC[0]])/2, 487-11- (m_iButtonAnimation[m_iBAC[0]])/2,
								251+m_iButtonAnimation[m_iBAC[0]], 45+m_iButtonAnimation[m_iBAC[0]], 63);
						if(m_iGatyaSelectNumber[m_iGatyaSetType]==-1){
							g.setImageColor(0, 0, 0, 128);
							g.drawScaledImage(stampimg[0],  688+m_iRetina4inchX - (m_iButtonAnimation[m_iBAC[0]])/2, 487-11- (m_iButtonAnimation[m_iBAC[0]])/2,
									251+m_iButtonAnimation[m_iBAC[0]], 45+m_iButtonAnimation[m_iBAC[0]], 63);
						}else if(m_iGatyaType==1&&m_iTicketNSave.get()<1){

							g.setImageColor(0, 0, 0, 128);
							g.drawScaledImage(stampimg[0],  688+m_iRetina4inchX - (m_iButtonAnimation[m_iBAC[0]])/2, 487-11- (m_iButtonAnimation[m_iBAC[0]])/2,
									251+m_iButtonAnimation[m_iBAC[0]], 45+m_iButtonAnimation[m_iBAC[0]], 63);
						}
					}
					g.setImageColor(255, 255, 255, 255);
					if(m_iTicketNSave.get()>=10){

						g.drawScaledImage(stampimg[0], 436 - (m_iButtonAnimation[m_iBAC[7]])/2+m_iRetina4inchX, 487- (m_iButtonAnimation[m_iBAC[7]])/2,
								251+m_iButtonAnimation[m_iBAC[7]], 94+m_iButtonAnimation[m_iBAC[7]], 59);
						count=0;
						for(int i=0;i<arraySize(m_iGatyaBoxFlagSave);i++){
							if(m_iGatyaBoxFlagSave[i]>=1){
								count+=1;
							}
						}
						if(m_iGatyaSelectNumber[m_iGatyaSetType]==-1){
							g.setImageColor(0, 0, 0, 128);
							g.drawScaledImage(stampimg[0], 436 - (m_iButtonAnimation[m_iBAC[7]])/2+m_iRetina4inchX, 487- (m_iButtonAnimation[m_iBAC[7]])/2,
									251+m_iButtonAnimation[m_iBAC[7]], 94+m_iButtonAnimation[m_iBAC[7]], 59);
						}else if(m_iGatyaType==1&&m_iTicketNSave.get()<1){

							g.setImageColor(0, 0, 0, 128);
							g.drawScaledImage(stampimg[0], 436 - (m_iButtonAnimation[m_iBAC[7]])/2+m_iRetina4inchX, 487- (m_iButtonAnimation[m_iBAC[7]])/2,
									251+m_iButtonAnimation[m_iBAC[7]], 94+m_iButtonAnimation[m_iBAC[7]], 59);
						}
						g.setImageColor(255, 255, 255, 255);
						if(m_iPosterFlag[0]!=2&&m_bTutorialFlag==false&&m_bPopUpFlag==false&&isTouch()){
							if(SquareCollision(m_iPushButton[7][0], m_iPushButton[7][1], m_iPushButton[7][2], m_iPushButton[7][3])){
								g.drawScaledImage(stampimg[0], 436+m_iRetina4inchX, 487, 251, 94, 60+(m_iCount[3]%4/2));
							}
						}
						if(m_iGatyaSelectNumber[m_iGatyaSetType]!=-1){
							int catFoodNum = 1;
							count=0;
							do{
								g.drawImage(img[5], 642+m_iRetina4inchX-(28)*(count), 528, 0+(catFoodNum%10));
								catFoodNum/=10;
								count++;
								if(catFoodNum<=0){
									break;
								}
							}while(true);
							//ニャントークチケットボタン(*)
							if(m_iGatyaSelectNumber[m_iGatyaSetType]!=-1&&m_iGatyaType==1){
								g.drawScaledImage(stampimg[0], 569+m_iRetina4inchX-(28)*(count)  - (m_iButtonAnimation[m_iBAC[7]])/2, 519- (m_iButtonAnimation[m_iBAC[7]])/2,
										69+m_iButtonAnimation[m_iBAC[7]], 53+m_iButtonAnimation[m_iBAC[7]], 21);
							}
						}
						if(m_iGatyaSelectNumber[m_iGatyaSetType]!=-1){
							if(m_iGatyaType==1&&m_iTicketNSave.get()<1){
								g.setImageColor(0, 0, 0, 128);
								//ニャントークチケットのテキスト(*)
								int catFoodNum = 1;
								count=0;
								do{
									g.drawImage(img[5], 907+m_iRetina4inchX-(29)*(count), 528, 0+(catFoodNum%10));
									catFoodNum/=10;
									count++;
									if(catFoodNum<=0){
										break;
									}
								}while(true);
								//ニャントークチケットボタン(*)
								g.drawScaledImage(stampimg[0], 834+m_iRetina4inchX-(28)*(count)  - (m_iButtonAnimation[m_iBAC[7]])/2, 519- (m_iButtonAnimation[m_iBAC[7]])/2,
										69+m_iButtonAnimation[m_iBAC[7]], 53+m_iButtonAnimation[m_iBAC[7]], 21);
							}
						}
						g.setImageColor(255, 255, 255, 255);
						count=0;
						for(int i=0;i<arraySize(m_iGatyaBoxFlagSave);i++){
							if(m_iGatyaBoxFlagSave[i]>=1){
								count+=1;
							}
						}
						
						g.drawScaledImage(stampimg[0],  457+m_iRetina4inchX - (m_iButtonAnimation[m_iBAC[7]])/2, 487-11- (m_iButtonAnimation[m_iBAC[7]])/2,
								207+m_iButtonAnimation[m_iBAC[7]], 45+m_iButtonAnimation[m_iBAC[7]], 62);
						
						if(m_iGatyaSelectNumber[m_iGatyaSetType]==-1){
							g.setImageColor(0, 0, 0, 128);
							g.drawScaledImage(stampimg[0],  457+m_iRetina4inchX - (m_iButtonAnimation[m_iBAC[7]])/2, 487-11- (m_iButtonAnimation[m_iBAC[7]])/2,
									207+m_iButtonAnimation[m_iBAC[7]], 45+m_iButtonAnimation[m_iBAC[7]], 62);
						}else if(m_iGatyaType==1&&m_iTicketNSave.get()<1){

							g.setImageColor(0, 0, 0, 128);
							g.drawScaledImage(stampimg[0],  457+m_iRetina4inchX - (m_iButtonAnimation[m_iBAC[7]])/2, 487-11- (m_iButtonAnimation[m_iBAC[7]])/2,
									207+m_iButtonAnimation[m_iBAC[7]], 45+m_iButtonAnimation[m_iBAC[7]], 62);
						}
					}
				}
				
				
				
				if(m_iGatyaType==0){
					
					
					int GatyaCatFoodFlag=0;
					if(!gatyaRareSallTSave){
						GatyaCatFoodFlag=2;
						if(m_iGatyaCatFood[GatyaCatFoodFlag][m_iGatyaSetType]>0&&m_iGatyaSelectNumber[m_iGatyaSetType]!=-1){
						}else{
							GatyaCatFoodFlag=0;
						}
					}
					//残り時間(seconds left, shown as minutes)
					int TG_AddSession =0;
					// A remaining time of 1 to 59 s is shown as 60 s, which is one minute. Zero or
					// less leaves 0. Only two minute digits are drawn below, with the tens digit
					// taken modulo 6.
					if(gatyaMillionTimeSave>=1&&gatyaMillionTimeSave<=59){
						TG_AddSession = 60;
					}else if(gatyaMillionTimeSave>0){
						TG_AddSession = (gatyaMillionTimeSave);
					}
					
					if(gatyaMillionFlag[0]){
						
							// With gatyaMillionFlag[0] set, this banner goes at y 349, above the
							// countdown banner at 410. Otherwise it takes the 410 slot itself.
							if(gatyaKakutei[m_iGatyaSetType][1]>=1){
								g.drawScaledImage(stampimg[0], 711+m_iRetina4inchX - (m_iButtonAnimation[m_iBAC[17]])/2, 349- (m_iButtonAnimation[m_iBAC[17]])/2,
										242 + m_iButtonAnimation[m_iBAC[17]], 62 + m_iButtonAnimation[m_iBAC[17]], 68);
							}
						
							g.drawScaledImage(stampimg[0], 708+m_iRetina4inchX - (m_iButtonAnimation[m_iBAC[16]])/2, 410- (m_iButtonAnimation[m_iBAC[16]])/2,
									248 + m_iButtonAnimation[m_iBAC[16]], 70 + m_iButtonAnimation[m_iBAC[16]], 64);
							//あとどのくらい？
							g.drawImage(stampimg[0], m_iRetina4inchX+908, 414, TG_AddSession/60/10%6+26);
							g.drawImage(stampimg[0], m_iRetina4inchX+920, 414, TG_AddSession/60%10+26);
					}else{
						if(gatyaKakutei[m_iGatyaSetType][1]>=1){
							g.drawScaledImage(stampimg[0], 711+m_iRetina4inchX - (m_iButtonAnimation[m_iBAC[17]])/2, 410- (m_iButtonAnimation[m_iBAC[17]])/2,
									242 + m_iButtonAnimation[m_iBAC[17]], 62 + m_iButtonAnimation[m_iBAC[17]], 68);
						}
					}
					//ガチャの文字
					if(GatyaCatFoodFlag==0){
					g.drawScaledImage(stampimg[0], 701 - (m_iButtonAnimation[m_iBAC[7]])/2+m_iRetina4inchX, 487- (m_iButtonAnimation[m_iBAC[7]])/2,
							251+m_iButtonAnimation[m_iBAC[7]], 94+m_iButtonAnimation[m_iBAC[7]], 59);
					}else{
						g.drawScaledImage(img[10], 701 - (m_iButtonAnimation[m_iBAC[7]])/2+m_iRetina4inchX, 487- (m_iButtonAnimation[m_iBAC[7]])/2,
								254+m_iButtonAnimation[m_iBAC[7]], 94+m_iButtonAnimation[m_iBAC[7]], 1);
					}
					count=0;
					for(int i=0;i<arraySize(m_iGatyaBoxFlagSave);i++){
						if(m_iGatyaBoxFlagSave[i]>=1){
							count+=1;
						}
					}
					if(m_iGatyaSelectNumber[m_iGatyaSetType]==-1){
						g.setImageColor(0, 0, 0, 128);
						g.drawScaledImage(stampimg[0], 701+m_iRetina4inchX - (m_iButtonAnimation[m_iBAC[7]])/2, 487- (m_iButtonAnimation[m_iBAC[7]])/2,
								251+m_iButtonAnimation[m_iBAC[7]], 94+m_iButtonAnimation[m_iBAC[7]], 59);
					}else if(m_iCatFoodSave.get() < m_iGatyaCatFood[GatyaCatFoodFlag][m_iGatyaSetType]*8){

						if(GatyaCatFoodFlag==0){
							g.setImageColor(0, 0, 0, 128);
							g.drawScaledImage(stampimg[0], 701+m_iRetina4inchX - (m_iButtonAnimation[m_iBAC[7]])/2, 487- (m_iButtonAnimation[m_iBAC[7]])/2,
									251+m_iButtonAnimation[m_iBAC[7]], 94+m_iButtonAnimation[m_iBAC[7]], 59);
						}else{
							g.setImageColor(0, 0, 0, 128);
							g.drawScaledImage(img[10], 701+m_iRetina4inchX - (m_iButtonAnimation[m_iBAC[7]])/2, 487- (m_iButtonAnimation[m_iBAC[7]])/2,
									254+m_iButtonAnimation[m_iBAC[7]], 94+m_iButtonAnimation[m_iBAC[7]], 1);
						}
					}
					g.setImageColor(255, 255, 255, 255);
					if(m_iPosterFlag[0]!=2&&m_bTutorialFlag==false&&m_bPopUpFlag==false&&isTouch()){//チュートリアル
						if(SquareCollision(m_iPushButton[7][0], m_iPushButton[7][1], m_iPushButton[7][2], m_iPushButton[7][3])){
							g.drawScaledImage(stampimg[0], 701+m_iRetina4inchX, 487, 251, 94, 60+(m_iCount[3]%4/2));
						}
					}
					
					if(GatyaCatFoodFlag==0){
						if(m_iGatyaSelectNumber[m_iGatyaSetType]!=-1){
							g.drawScaledImage(stampimg[0], 751+m_iRetina4inchX - (m_iButtonAnimation[m_iBAC[7]])/2, 519- (m_iButtonAnimation[m_iBAC[7]])/2,
									64+m_iButtonAnimation[m_iBAC[7]], 53+m_iButtonAnimation[m_iBAC[7]], 20);
						}
						if(m_iGatyaSelectNumber[m_iGatyaSetType]!=-1&&m_iCatFoodSave.get() < m_iGatyaCatFood[GatyaCatFoodFlag][m_iGatyaSetType]*8){
							g.setImageColor(0, 0, 0, 128);
							g.drawScaledImage(stampimg[0], 751+m_iRetina4inchX - (m_iButtonAnimation[m_iBAC[7]])/2, 519- (m_iButtonAnimation[m_iBAC[7]])/2,
									64+m_iButtonAnimation[m_iBAC[7]], 53+m_iButtonAnimation[m_iBAC[7]], 20);
						}
					}
					g.setImageColor(255, 255, 255,255);
					if(m_iGatyaSelectNumber[m_iGatyaSetType]!=-1){
						// 必要なキャットフードの数 (*)
						int GatyaCP;
						if(GatyaCatFoodFlag!=0){
							// With row 1 in use, ten times the row 0 cost is drawn small at x+804,
							// next to eight times the row 1 cost. For example, a row 0 cost of 150
							// shows 1500.
							GatyaCP = m_iGatyaCatFood[0][m_iGatyaSetType]*10;
							count=0;
							do{
								g.drawScaledImage(img[5], m_iRetina4inchX+804-(15)*(count), 543, 15, 21, 0+(GatyaCP%10));
								GatyaCP/=10;
								count++;
							}while(GatyaCP>0);
						}
						
						GatyaCP = m_iGatyaCatFood[GatyaCatFoodFlag][m_iGatyaSetType]*8;
						count=0;
						// Row 0 right-aligns the large digits at 907 and row 1 at 916, which
						// leaves room for the small figure drawn beside them.
						if(GatyaCatFoodFlag==0){
							do{
								g.drawImage(img[5], m_iRetina4inchX+907-(28)*(count), 528, 0+(GatyaCP%10));
								GatyaCP/=10;
								count++;
							}while(GatyaCP>0);
						}else{
							do{
								g.drawImage(img[5], m_iRetina4inchX+916-(28)*(count), 528, 0+(GatyaCP%10));
								GatyaCP/=10;
								count++;
							}while(GatyaCP>0);
						}
					}
					if(m_iGatyaSelectNumber[m_iGatyaSetType]!=-1){
						if(m_iCatFoodSave.get() < m_iGatyaCatFood[GatyaCatFoodFlag][m_iGatyaSetType]*8){

							g.setImageColor(0, 0, 0, 128);
							
							int GatyaCP;
							if(GatyaCatFoodFlag!=0){
								GatyaCP = m_iGatyaCatFood[0][m_iGatyaSetType]*10;
								count=0;
								do{
									g.drawScaledImage(img[5], m_iRetina4inchX+804-(15)*(count), 543, 15, 21, 0+(GatyaCP%10));
									GatyaCP/=10;
									count++;
								}while(GatyaCP>0);
							}
							
							GatyaCP = m_iGatyaCatFood[GatyaCatFoodFlag][m_iGatyaSetType]*8;
							count=0;
							if(GatyaCatFoodFlag==0){
								do{
									g.drawImage(img[5], m_iRetina4inchX+907-(28)*(count), 528, 0+(GatyaCP%10));
									GatyaCP/=10;
									count++;
								}while(GatyaCP>0);
							}else{
								do{
									g.drawImage(img[5], m_iRetina4inchX+916-(28)*(count), 528, 0+(GatyaCP%10));
									GatyaCP/=10;
									count++;
								}while(GatyaCP>0);
							}
						}
					}
					g.setImageColor(255, 255, 255,255);
					count=0;
					for(int i=0;i<arraySize(m_iGatyaBoxFlagSave);i++){
						if(m_iGatyaBoxFlagSave[i]>=1){
							count+=1;
						}
					}
					
					if(GatyaCatFoodFlag==0){
						g.drawScaledImage(stampimg[0], 688+m_iRetina4inchX - (m_iButtonAnimation[m_iBAC[7]])/2, 476- (m_iButtonAnimation[m_iBAC[7]])/2,
								251+m_iButtonAnimation[m_iBAC[7]], 45+m_iButtonAnimation[m_iBAC[7]], 63);
					}else{
						g.drawImage(img[11], 758+m_iRetina4inchX, 539, 0);
						g.drawScaledImage(img[10], 701 - (m_iButtonAnimation[m_iBAC[7]])/2+m_iRetina4inchX, 462- (m_iButtonAnimation[m_iBAC[7]])/2,
								254+m_iButtonAnimation[m_iBAC[7]], 67+m_iButtonAnimation[m_iBAC[7]], 3);
					}
					
					if(m_iGatyaSelectNumber[m_iGatyaSetType]==-1){
						g.setImageColor(0, 0, 0, 128);
						g.drawImage(stampimg[0], 688+m_iRetina4inchX, 476,  63);
					}else if(m_iCatFoodSave.get() < m_iGatyaCatFood[GatyaCatFoodFlag][m_iGatyaSetType]*8){

						g.setImageColor(0, 0, 0, 128);
						if(GatyaCatFoodFlag==0){
							g.drawScaledImage(stampimg[0], 688+m_iRetina4inchX - (m_iButtonAnimation[m_iBAC[7]])/2, 476- (m_iButtonAnimation[m_iBAC[7]])/2,
									251+m_iButtonAnimation[m_iBAC[7]], 45+m_iButtonAnimation[m_iBAC[7]], 63);
						}else{
							g.drawImage(img[11], 758+m_iRetina4inchX, 539, 0);
							g.drawScaledImage(img[10], 701 - (m_iButtonAnimation[m_iBAC[7]])/2+m_iRetina4inchX, 462- (m_iButtonAnimation[m_iBAC[7]])/2,
								254+m_iButtonAnimation[m_iBAC[7]], 67+m_iButtonAnimation[m_iBAC[7]], 3);
						}
					}
				}
				g.setImageColor(255, 255, 255, 255);
				count=0;
				for(int i=0;i<arraySize(m_iGatyaNumber);i++){
					if(m_iGatyaNumber[i]==1){
						count+=1;
					}
				}
				if(count>=2){
					if(m_iGatyaType==0){
							g.drawImage(stampimg[0], 5, 63, m_iGatyaDataSetRType[m_iGatyaSelectNumber[m_iGatyaSetType]]);
					}else{
						g.drawImage(stampimg[0], 5, 63, m_iGatyaDataSetNType[m_iGatyaSelectNumber[m_iGatyaSetType]]);
					}
				}
			}
			// The two door halves are drawn after all screen content so they cover it. With
			// m_iDoorX at 0 the 572 px halves meet exactly at the centre. Larger values slide them
			// apart.
			g.drawScaledImage(img2[0], getWidth()/2-572-m_iDoorX, 0, 572, 637, 0);
			g.drawScaledImage(img2[0], getWidth()/2+m_iDoorX, 0, 572, 637, 1);
				
				int tmp = 0;
				// tmp stays 0 when m_iCatFlag[0] is 2 or any other value, so the image is then
				// drawn at the top.
				if(m_iCatFlag[0]==0){
					tmp = m_iCatAnimation1[m_iCount[0]];
				}else if(m_iCatFlag[0]==1){
					tmp = m_iCatAnimation2[m_iCount[0]];
				}else if(m_iCatFlag[0]==2){
				}
				g.drawScaledImage(img[1], 659+m_iRetina4inchX, tmp, 355,355, 0);
				// The extra frame 2 layer is drawn only while m_iCount[1] is 1, 2, 4 or 5.
				if(m_iCount[1]==1||m_iCount[1]==2||m_iCount[1]==4||m_iCount[1]==5){
					g.drawScaledImage(img[1], 659+m_iRetina4inchX, tmp, 355,191, 2);
				}
					g.drawScaledImage(img[2], 0,-42, getWidth(), 44, 10);
					g.drawScaledImage(img[2], 0,640-1-1, getWidth(), 44, 10);
					g.drawScaledImage(img[2], 0,0, getWidth(), 42+11+2, 0);
					// Flip mode 2 draws the same bar mirrored at the bottom. It must be set back
					// to 0 right after, or every later image would also be flipped.
					g.setFlipMode(2);
						g.drawScaledImage(img[2], 0,585, getWidth(), 55, 0);
						g.setFlipMode(0);
						// A title is skipped once its slide offset reaches 297.
						if(m_iMenuNameX[0]<297){
							if(!m_bStorageFlag){
								if(m_iItemShopFlag==0){
									if(m_iStoragePowerFlag>=1){
										g.drawImage(img[2], 8-m_iMenuNameX[0], 3, 2);
									}else{
										g.drawImage(img[2], 8-m_iMenuNameX[0], 3, 1);
									}
								}else if(m_iItemShopFlag==1){
									g.drawImage(img[2], 8-m_iMenuNameX[0], 3, 6);
								}else if(m_iItemShopFlag==2){
									g.drawImage(img[2], 8-m_iMenuNameX[0], 3, 2);
								}else if(m_iItemShopFlag==3){
									g.drawImage(img[2], 8-m_iMenuNameX[0], 3, 3);
								}else if(m_iItemShopFlag==4){
									g.drawImage(img[2], 8-m_iMenuNameX[0], 3, 4);
								}else if(m_iItemShopFlag==5){
									g.drawImage(img[2], 8-m_iMenuNameX[0], 3, 5);
								}else if(m_iItemShopFlag==6){
									g.drawImage(img[2], 8-m_iMenuNameX[0], 3, 8);
								}
							}else{
								g.drawImage(img2[5], 8-m_iMenuNameX[0], 3, 2);
							}
						}
						if(m_iMenuNameX[1]<297){
							
							g.drawImage(img[2], 8-m_iMenuNameX[1], 3, 8);
						}
						if(m_iMenuNameX[1]<297){
							
							if(m_iGatyaType==0){
								g.drawImage(img2[5], 8-m_iMenuNameX[1], 3, 1);//rare
							}else if(m_iGatyaType==1){
								g.drawImage(img2[5], 8-m_iMenuNameX[1], 3, 0);//normal
							}
						}
						
						
						
					if(m_iGatyaFlag==0){
						g.drawScaledImage(img[0], m_iPushButton[5][0] -m_iButtonAnimation[m_iBAC[5]]/2, m_iPushButton[5][1] -m_iButtonAnimation[m_iBAC[5]]/2, 
								m_iPushButton[5][2]+m_iButtonAnimation[m_iBAC[5]],m_iPushButton[5][3]+m_iButtonAnimation[m_iBAC[5]], 9);
						
						g.drawScaledImage(img[0],m_iPushButton[5][0] +4 -m_iButtonAnimation[m_iBAC[5]]/2, m_iPushButton[5][1] +17 -m_iButtonAnimation[m_iBAC[5]]/2, 84+m_iButtonAnimation[m_iBAC[5]],60+m_iButtonAnimation[m_iBAC[5]], 3);

						if(m_iPosterFlag[0]!=2&&m_bFlag[0]==false&&m_bFlag[1]==false&&m_bFlag[2]==false){
							if(!m_bFadeFlag){
								if(m_bFlag[10]==true){
									if(!m_bFlag[13]){
										g.drawScaledImage(img[0], 3, 533+7, 96, 96, (m_iCount[3]%4/2)+12);
									}
								}
							}
						}
					}
						
					
						
					
						g.drawImage(img[5], m_iRetina4inchX+360+300+10, 0, 11);
						g.drawImage(img[5], m_iRetina4inchX+570+50, 17, 10);
					
					
					
					int num;
					// While gatyaMillionFlag[1] is set, the shown value comes from
					// experiencePointTmp instead of the saved value.
					if(!gatyaMillionFlag[1]){
						num = m_iExperiencePointSave.get();
					}else{
						num =experiencePointTmp;
					}
			int count=0;
			do{
				// Digits are right-aligned at x+924 with a 29 px pitch, and a value of 0 still
				// draws one digit.
				g.drawImage(img[5], m_iRetina4inchX+924-(29)*(count), 6, 0+(num%10));
				num/=10;
				count++;
			}while(num>0);
					// w and h are how much the scaled icon outgrows its base size. Half of each is
					// subtracted from the position so the icon grows around its centre. For
					// example, at scale 1.2 w = 52.8 - 44 = 8.8, so the icon shifts 4.4 px left.
					float w = 44.0f*scaleXX-44.0f;
					float h = 45.0f*scaleXX-45.0f;
					float w2 = (27+m_iButtonAnimation[m_iBAC[15]])*scaleXX -(27+m_iButtonAnimation[m_iBAC[15]]);
					float h2 = (26+m_iButtonAnimation[m_iBAC[15]])*scaleXX -(26+m_iButtonAnimation[m_iBAC[15]]);
			//拡大縮小の向きを切り替える(Reverse the pulse direction)
			if(scaleXX > 1.2){
				_step = -0.02f;
			}
			if(scaleXX < 0.9){
				_step = 0.02f;
			}
			if(m_iGatyaFlag==0){
						g.drawScaledImage(img[0], (int)(633 - m_iButtonAnimation[m_iBAC[15]]/2+m_iX[2]+m_iRetina4inchX+50 - w/2.0f), (int)(8 - m_iButtonAnimation[m_iBAC[15]]/2-5 - h/2.0f), (int)((44)*scaleXX), (int)((45)*scaleXX), 23);
						// The scale advances only on screen state 0, and it does so between the
						// two icons. The second icon is therefore sized with the new scale while
						// w, h, w2 and h2 still hold offsets from the old one.
						scaleXX += _step; 
						g.drawScaledImage(img[0], (int)(681 - m_iButtonAnimation[m_iBAC[15]]/2+m_iX[2]+m_iRetina4inchX+40 - w2/2.0f +  w/2.0f), (int)(23 - m_iButtonAnimation[m_iBAC[15]]/2- h2/2.0f + h/2.0f), (int)((27+m_iButtonAnimation[m_iBAC[15]])*scaleXX), 
								(int)((26+m_iButtonAnimation[m_iBAC[15]])*scaleXX), 18);
			}else{
					g.drawScaledImage(img[0], 633 - m_iButtonAnimation[m_iBAC[15]]/2+m_iRetina4inchX+50, 8 - m_iButtonAnimation[m_iBAC[15]]/2-5, 
					44+m_iButtonAnimation[m_iBAC[15]], 45+m_iButtonAnimation[m_iBAC[15]], 23);
			}
					g.setFlipMode(2);
					g.drawImage(img[5], m_iRetina4inchX+360+300+10, 640-55, 11);
					g.setFlipMode(0);
					
			
			if(m_iGatyaFlag==0){
			if(m_iGatyaType==0){
				if(m_iTicketRSave.get()>=1){
					g.drawImage(stampimg[0], 432+m_iRetina4inchX, 594, 22);
					num = m_iTicketRSave.get();
					// The ticket count is capped at 999 so at most three digits are drawn to the
					// left of x 556.
					if(num>=999){
						num=999;
					}
					count=0;
					do{
						g.drawImage(img[5], 556-count*28+m_iRetina4inchX, 594, 0+(num%10));
						num/=10;
						count++;
					}while(num>0);
				}
			}else{
					g.drawImage(stampimg[0], 432+m_iRetina4inchX, 594, 22);
					num = m_iTicketNSave.get();
				if(num>=999){
					num=999;
				}
				count=0;
				do{
					g.drawImage(img[5], 556-count*28+m_iRetina4inchX, 594, 0+(num%10));
					num/=10;
					count++;
				}while(num>0);
			}
			}
					// The pulse is reused here for the 55x42 icon, but only when
					// m_iCatFoodFlagSave is at least 1 on screen state 0. Otherwise the icon is
					// drawn at a fixed size.
					if(m_iCatFoodFlagSave>=1&&m_iGatyaFlag==0){
						w = 55.0f*scaleXX-55.0f;
						h = 42.0f*scaleXX-42.0f;
						w2 = (27+m_iButtonAnimation[m_iBAC[15]])*scaleXX -(27+m_iButtonAnimation[m_iBAC[15]]);
						h2 = (26+m_iButtonAnimation[m_iBAC[15]])*scaleXX -(26+m_iButtonAnimation[m_iBAC[15]]);
						g.drawScaledImage(img[0], (int)(688 - m_iButtonAnimation[m_iBAC[14]]/2+m_iX[2]+m_iRetina4inchX - w/2.0f), (int)(593 - m_iButtonAnimation[m_iBAC[14]]/2 - h/2.0f), (int)((55+m_iButtonAnimation[m_iBAC[14]])*scaleXX), (int)((42+m_iButtonAnimation[m_iBAC[14]])*scaleXX), 21);
						g.drawScaledImage(img[0], (int)(733 - m_iButtonAnimation[m_iBAC[14]]/2+m_iX[2]+m_iRetina4inchX - w2/2.0f + w/2.0f),
								(int)(610 - m_iButtonAnimation[m_iBAC[14]]/2 - h2/2.0f + h/2.0f), (int)((27+m_iButtonAnimation[m_iBAC[14]])*scaleXX), (int)((26+m_iButtonAnimation[m_iBAC[14]])*scaleXX), 18);
					}else{
					g.drawScaledImage(img[0], 688 - m_iButtonAnimation[m_iBAC[14]]/2+m_iRetina4inchX, 593 - m_iButtonAnimation[m_iBAC[14]]/2, 
							55+m_iButtonAnimation[m_iBAC[14]], 42+m_iButtonAnimation[m_iBAC[14]], 21);
					}
				g.drawImage(img[0], m_iRetina4inchX+610, 607, 24);
				num = m_iCatFoodSave.get();
				count=0;
				do{
					g.drawImage(img[5], 924-count*29+m_iRetina4inchX, 592, 0+(num%10));
					num/=10;
					count++;
				}while(num>0);
				
			if(m_iPosterFlag[0]==2||m_iPosterFlag[1]==2){
				// The overlay darkens by 20 alpha per step of m_iPosterCount, so a count of 6
				// gives 120. It starts at -m_iiPad_Y to cover that offset as well.
				g.setColor(0, 0, 0, 20*m_iPosterCount);
				g.fillRect(0, 0-m_iiPad_Y, getWidth(), getHeight());
			}
			
		}
		
}
