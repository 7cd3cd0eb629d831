package com.drateno.battlecats;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import com.drateno.library.basic.aGlobal;
import com.drateno.library.basic.aMath;
import com.drateno.library.basic.aSound;
import com.drateno.library.basic.aString;
import com.drateno.library.basic.aUtilityBase;
import com.drateno.library.purchase3.aPurchase;
import com.drateno.sdk.game.Drateno4GameAnalytics;

/**
 * Lint flags direct onDraw() calls, and this class makes them: it draws the current frame itself
 * before each hand-over.
 */
@SuppressLint("WrongCall")
public class MyApplication_Map extends MyApplication_MainMenu{

	/**
	 * Map screen update, called once per update. It returns false when control passes elsewhere
	 * (tutorial, popup, title or shop switch), and every such path first draws the frame with
	 * onDraw(). A return of true means keep updating the map.
	 */
	boolean MapUpdate()
	{
		//マップ画面
		//////////////////////////////////////////////////////////////
		if(m_iItemShopFlagSave >= 1 && m_bFlag[0] == false && m_iTutorialSave[7] == 0){
			onDraw();
			m_iTutorialSave[7] = 1;
			m_bTutorialFlag = true;
			for(int i=0;i<arraySize(m_iTutorialTime);i++){
				m_iTutorialTime[i] = 0;
			}
			return false;
		}else{
			// m_iX[0] and m_iX[1] move by the same speed in opposite directions.
			m_iX[0] += m_iSpeed[0];
			m_iX[1] -= m_iSpeed[0];
			// The compound assignment truncates back to int, so speed decays toward zero from
			// either side: 20, 18, 16, 14, 12, 10, 9, 8 and so on; -15 becomes -13.
			m_iSpeed[0] *= 0.9;
			// Clamp at the first page: with interval 200 and m_iPageValue[0] = 0 the limit is 100
			// - 0 - 20 = 80. Hitting either end stops the fling and resets m_iX[1] to
			// interval*100.
			if(m_iX[0] > m_iIntervalX/2-m_iIntervalX*m_iPageValue[0]-20)
			{
				m_iX[0] = m_iIntervalX/2-m_iIntervalX*m_iPageValue[0]-20;
				m_iX[1] = m_iIntervalX*100;
				m_iSpeed[0] = 0;
			}else if(m_iX[0] < -(m_iIntervalX*(m_iPageValue[0]-1)+m_iIntervalX*m_iPageValue[1]+m_iIntervalX/2-20)){
				m_iX[0] = -(m_iIntervalX*(m_iPageValue[0]-1)+m_iIntervalX*m_iPageValue[1]+m_iIntervalX/2-20);
				m_iSpeed[0] = 0;
				m_iX[1] = m_iIntervalX*100;
			}
			if(isTouch() && m_bFlag[0] == false && m_bFlag[1] == false && m_bFlag[2] == false && m_bFlag[3] == false && m_bFlag[13] == false && m_iGameStartFlag == 0 && m_bFadeFlag == false && m_bItemFlag == false && m_iBAC[0] == 0){//タッチ中
				// Finger moves under 10 pixels per frame count as holding still. Once a larger
				// move sets m_bCorrection, dragging stays active until release, and the strip
				// follows the per-frame finger delta.
				if(getTouchX()-getTouchPreviousX() > -10 && getTouchX()-getTouchPreviousX() < 10 && m_bCorrection == false){
					m_iSpeed[0] = 0;
				}else{
					m_bCorrection = true;
				}
				if(m_bCorrection == true){
					m_iSpeed[0] = getTouchX()-getTouchPreviousX();
					// m_bFlag[9] marks that a drag happened; it is set once per drag and also
					// resets the warning and text timers.
					if(m_iSpeed[0] != 0 && m_bFlag[9] == false){
						m_iWarningTime = 0;
						m_iTextCount[0] = 0;
						m_bFlag[9] = true;
					}
				}
			}else{//指を離した
				m_bCorrection = false;
				// On release, any speed between -8 and 8 stops and snapping begins; faster flings
				// keep coasting and decaying first.
				if((m_iSpeed[0] >= 0 && m_iSpeed[0] < 8)||(m_iSpeed[0] > -8 && m_iSpeed[0] <= 0)){
					m_iSpeed[0] = 0;
					if(m_iX[0]%m_iIntervalX != 0){
						// Java's % keeps the sign of the dividend. m_iX[0] is zero or negative
						// once scrolled, so it is negated to get how far the strip sits past the
						// last page boundary. Half an interval or more snaps on to the next page;
						// less snaps back.
						if((-m_iX[0])%m_iIntervalX >= m_iIntervalX/2){
							// Each frame moves a quarter of the remaining gap, with a bias of 4,
							// toward the next more negative multiple. With interval 200 and x =
							// -130 the step is (-130+200+4)/4 = 18, giving -148.
							m_iX[0] -= ((m_iX[0]%m_iIntervalX)+m_iIntervalX+4)/4;
							// Within 3 pixels of that multiple the step truncates to zero, so the
							// position is set exactly: x = -198 gives (-198/200 - 1)*200 = -200.
							if(((m_iX[0]%m_iIntervalX)+m_iIntervalX+4)/4 == 0){
								m_iX[0] = ((m_iX[0]/m_iIntervalX)-1)*m_iIntervalX;
							}
						}else{
							// Moves toward the multiple nearer zero. Division truncates toward
							// zero, so x = -30 steps by (-34)/4 = -8 to -22, and the last steps of
							// -1 land exactly on it.
							m_iX[0] -= ((m_iX[0]%m_iIntervalX)-4)/4;
							// Only a positive remainder below 8 gives a zero step here; it is then
							// set straight to the multiple, so x = 7 becomes 0.
							if(((m_iX[0]%m_iIntervalX)-4)/4 == 0){
								m_iX[0] =(m_iX[0]/m_iIntervalX)*m_iIntervalX;
							}
						}
					}
				}
				// m_bFlag[9] survives the release frame and clears on the next one. Button
				// handling below requires it to be false, so lifting after a drag never counts as
				// a button press.
				if(isTouchUp() != true){
					m_bFlag[9] = false;
				}
			}
			//効果音
			if(m_iSpeed[0] < 0){
				// Tick each time the page index changes while scrolling left; scrolling right
				// tracks an index based on m_iX[0] + interval*100 instead.
				if(m_iMapSelect[0] != -(m_iX[0]/m_iIntervalX)){
					aSound.getInstance().play(10);
				}
				m_bSndPushFlag[6] = false;
			}else if(m_iSpeed[0] > 0){
				if(m_iMapSelect[1] != ((m_iIntervalX*100)+m_iX[0])/m_iIntervalX){
					aSound.getInstance().play(10);
				}
				m_bSndPushFlag[6] = false;
			}else{
				// Once settled exactly on a page, the tick plays a single time; m_bSndPushFlag[6]
				// latches it until the strip moves again.
				if(m_iX[0]%m_iIntervalX == 0 && m_iSpeed[0] == 0){
					if(m_bSndPushFlag[6] == false){
						aSound.getInstance().play(10);
						m_bSndPushFlag[6] = true;
					}
				}
			}
			// Page index from the scroll offset, with division truncating toward zero. x = -450
			// with interval 200 gives 2, and m_iMapSelect[1] = (20000 - 450)/200 = 97.
			if(m_iMapSelect[0] != -(m_iX[0]/m_iIntervalX)){
				m_iMapSelect[0] = -(m_iX[0]/m_iIntervalX);
			}
			if(m_iMapSelect[1] != ((m_iIntervalX*100)+m_iX[0])/m_iIntervalX){
				m_iMapSelect[1] = ((m_iIntervalX*100)+m_iX[0])/m_iIntervalX;
			}
			// Stage levels below 3 read stage positions through m_iStageNumber into m_iMapCord;
			// higher levels read m_iMapData2 for the current map directly.
			if(m_iStageLv < 3){
				//カーソルの移動
				if((-m_iX[0])%m_iIntervalX >= m_iIntervalX/2){
					if (m_iMapSelect[0]+1-m_iPageValue[0] != m_iMapSelect[2]) {
						m_iMapSelect[2] = m_iMapSelect[0]+1-m_iPageValue[0];
						// The target offset puts the stage point at getWidth()/2 - 80 horizontally
						// and 400 vertically. m_iMapX[1] and m_iMapY[1] hold what is left to
						// scroll.
						m_iTmp[0] = -m_iMapCord[m_iStageNumber[m_iMapSelect[2]]][0]+getWidth()/2 - 80;
						m_iTmp[1] = -m_iMapCord[m_iStageNumber[m_iMapSelect[2]]][1]+320 + 80;
						m_iMapX[1] = m_iMapX[0]-m_iTmp[0];
						m_iMapY[1] = m_iMapY[0]-m_iTmp[1];
					}
				}else{
					if (m_iMapSelect[0]-m_iPageValue[0] != m_iMapSelect[2]) {
						m_iMapSelect[2] = m_iMapSelect[0]-m_iPageValue[0];
						m_iTmp[0] = -m_iMapCord[m_iStageNumber[m_iMapSelect[2]]][0]+getWidth()/2 - 80;
						m_iTmp[1] = -m_iMapCord[m_iStageNumber[m_iMapSelect[2]]][1]+320 + 80;
						m_iMapX[1] = m_iMapX[0]-m_iTmp[0];
						m_iMapY[1] = m_iMapY[0]-m_iTmp[1];
					}
				}
			}else{
				//カーソルの移動
				if((-m_iX[0])%m_iIntervalX >= m_iIntervalX/2){
					if (m_iMapSelect[0]+1-m_iPageValue[0] != m_iMapSelect[2]) {
						m_iMapSelect[2] = m_iMapSelect[0]+1-m_iPageValue[0];
						m_iTmp[0] = -m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][m_iMapSelect[2]][0]+getWidth()/2 - 80;
						m_iTmp[1] = -m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][m_iMapSelect[2]][1]+320 + 80;
						m_iMapX[1] = m_iMapX[0]-m_iTmp[0];
						m_iMapY[1] = m_iMapY[0]-m_iTmp[1];
					}
				}else{
					if (m_iMapSelect[0]-m_iPageValue[0] != m_iMapSelect[2]) {
						m_iMapSelect[2] = m_iMapSelect[0]-m_iPageValue[0];
						m_iTmp[0] = -m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][m_iMapSelect[2]][0]+getWidth()/2 - 80;
						m_iTmp[1] = -m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][m_iMapSelect[2]][1]+320 + 80;
						m_iMapX[1] = m_iMapX[0]-m_iTmp[0];
						m_iMapY[1] = m_iMapY[0]-m_iTmp[1];
					}
				}
			}
			//マップの移動
			if(m_iMapX[1] > 0){
				m_iMapX[0] -= m_iMapX[1]/6;
				m_iMapY[0] -= m_iMapY[1]/6;
				m_iMapX[1] -= m_iMapX[1]/6;
				m_iMapY[1] -= m_iMapY[1]/6;
			}else{
				m_iMapX[0] -= m_iMapX[1]/6;
				m_iMapY[0] -= m_iMapY[1]/6;
				m_iMapX[1] -= m_iMapX[1]/6;
				m_iMapY[1] -= m_iMapY[1]/6;
			}
			// Button actions run only while no transition, game start, fade or drag is in
			// progress. A nonzero m_iBAC or m_iIBAC entry is a press animation counting up one per
			// frame. The else-if chain advances at most one of them, and its action fires once it
			// passes arraySize(m_iButtonAnimation)-1.
			if(m_bFlag[0] == false && m_bFlag[1] == false && m_bFlag[2] == false && m_bFlag[3] == false && m_bFlag[13] == false && m_iGameStartFlag == 0 && m_bFlag[9] == false && m_bFadeFlag == false){
				if(m_iBAC[0] >= 1){
					m_iBAC[0]++;
					if(m_iFirstSave==0){
						int tmp = 0;
						if(m_iStageLv<3){
							// Cost of the selected stage: its stage point plus ENERGY_STAGE for
							// the level, or the first value of m_iMapStageData at levels 3 and up.
							tmp = m_iStagePoint[m_iMapSelect[2]]+ENERGY_STAGE[m_iStageLv];
						}else{
							tmp = m_iMapStageData[m_iMapSelect[2]][0];
						}
						if(m_iLeaderShipSave >= tmp){
							// m_bMapDeleteFlag goes up one frame before the start commits.
							if(m_iBAC[0] > arraySize(m_iButtonAnimation)-2){//移動終わり
								m_bMapDeleteFlag = true;
							}
							if(m_iBAC[0] > arraySize(m_iButtonAnimation)-1){
								m_iBAC[0] = 0;
								m_iStageSelect = m_iMapSelect[2];
								m_bFlag[2] = true;

								m_iX[2] = 0;
								m_iX[3] = 960;

								
								aSound.getInstance().play(7);
								
								
								m_iTextCount[0] = 0;
								m_iWarningTime = 0;
								// Energy is subtracted only on the frame the stage start commits;
								// every popup path leaves m_iLeaderShipSave untouched.
								m_iLeaderShipSave -= tmp;
							}
						}else{
							// With m_iFirstSave at 0, a shortfall just ends the animation without
							// a popup.
							if(m_iBAC[0] > arraySize(m_iButtonAnimation)-1){
								m_iBAC[0] = 0;
							}
						}
					}else{
						int tmp = 0;
						if(m_iStageLv<3){
							tmp = m_iStagePoint[m_iMapSelect[2]]+ENERGY_STAGE[m_iStageLv];
						}else{
							tmp = m_iMapStageData[m_iMapSelect[2]][0];
						}
						if(m_iLeaderShipSave >= tmp){
							if(m_iStageLv < 3){
								if(m_iBAC[0] > arraySize(m_iButtonAnimation)-2){//移動終わり
									m_bMapDeleteFlag = true;
								}
								if(m_iBAC[0] > arraySize(m_iButtonAnimation)-1){
									m_iBAC[0] = 0;
									m_iStageSelect = m_iMapSelect[2];
									m_bFlag[2] = true;
									
									aSound.getInstance().play(7);
	
									m_iX[2] = 0;
									m_iX[3] = 960;
									m_iTextCount[0] = 0;
									m_iWarningTime = 0;
									m_iLeaderShipSave -= tmp;
								}
							}else{
								Context theContext = aGlobal.getInstance().getContext();
								SharedPreferences mySharedPreferences = theContext.getSharedPreferences("umengStateSave", 
										Context.MODE_PRIVATE);
								SharedPreferences.Editor editor = mySharedPreferences.edit();
								// One analytics event per map and stage, keyed e.g.
								// "mapname3_n_5". The stored 1 in "umengStateSave" stops it being
								// sent again, and commit() writes synchronously.
								String temp = "mapname"+m_iMapStageSelect+"_n_"+m_iMapSelect[2];
								if(mySharedPreferences.getInt(temp, 0)==0){
									Drateno4GameAnalytics.onEvent(aGlobal.getInstance().getContext(), temp);
									editor.putInt(temp , 1);
									editor.commit();
								}
								
								// For m_iMSType 1 and 2, the stage is entered only when
								// stage_sp_flag or stage_co_flag is set for this map. Otherwise
								// popup 50000 appears and no energy is spent.
								if(m_iMSType == 1){
									if(stage_sp_flag[m_iMapStageSelect] == false){
										if(m_iBAC[0] > arraySize(m_iButtonAnimation)-1){
											m_iBAC[0] = 0;
											onDraw();
											m_bPopUpFlag = true;
											m_iPopUpType = 50000;
											return false;
										}
									}else{
										if(m_iBAC[0] > arraySize(m_iButtonAnimation)-2){//移動終わり
											m_bMapDeleteFlag = true;
										}
										if(m_iBAC[0] > arraySize(m_iButtonAnimation)-1){
											m_iBAC[0] = 0;
											m_iStageSelect = m_iMapSelect[2];
											m_bFlag[2] = true;
											m_iX[2] = 0;
											m_iX[3] = 960;
											aSound.getInstance().play(7);
											m_iTextCount[0] = 0;
											m_iWarningTime = 0;
											m_iLeaderShipSave -= tmp;
										}
									}
								}else if(m_iMSType == 2){
									if(stage_co_flag[m_iMapStageSelect] == false){
										if(m_iBAC[0] > arraySize(m_iButtonAnimation)-1){
											m_iBAC[0] = 0;
											onDraw();
											m_bPopUpFlag = true;
											m_iPopUpType = 50000;
											return false;
										}
									}else{
										if(m_iBAC[0] > arraySize(m_iButtonAnimation)-2){//移動終わり
											m_bMapDeleteFlag = true;
										}
										if(m_iBAC[0] > arraySize(m_iButtonAnimation)-1){
											m_iBAC[0] = 0;
											m_iStageSelect = m_iMapSelect[2];
											m_bFlag[2] = true;
											m_iX[2] = 0;
											m_iX[3] = 960;
											aSound.getInstance().play(7);
											m_iTextCount[0] = 0;
											m_iWarningTime = 0;
											m_iLeaderShipSave -= tmp;
										}
									}
								}else{
									if(m_iBAC[0] > arraySize(m_iButtonAnimation)-2){//移動終わり
										m_bMapDeleteFlag = true;
									}
									if(m_iBAC[0] > arraySize(m_iButtonAnimation)-1){
										m_iBAC[0] = 0;
										m_iStageSelect = m_iMapSelect[2];
										m_bFlag[2] = true;
										m_iX[2] = 0;
										m_iX[3] = 960;
										aSound.getInstance().play(7);
										m_iTextCount[0] = 0;
										m_iWarningTime = 0;
										m_iLeaderShipSave -= tmp;
									}
								}
							}
						}else{
							//エネルギーが足りない
							int iTreasure4 = 0;
							// Each term is truncated on its own before summing: m_iTreasure4[10] =
							// 3 and a value of 50 give 150/100 = 1 per term.
							for(int i=0;i<10;i++){
								iTreasure4 += ((m_iTreasure4[10]*m_iTreasureValue[i][3])/100);
							}
							if(m_iStageLv < 3){
								// Popup 4 when the cost fits within m_iCatDefaultValue[10], plus
								// 10 per level in m_iCatLvSave[10], plus the treasure sum. Popup 5
								// when even that total is too small.
								if(m_iCatDefaultValue[10]+(m_iCatLvSave[10]*10)+iTreasure4 >= tmp){
									if(m_iBAC[0] > arraySize(m_iButtonAnimation)-1){
										m_iBAC[0] = 0;
										onDraw();
										m_bPopUpFlag = true;
										m_iPopUpType = 4;
										return false;
									}
								}else{
									if(m_iBAC[0] > arraySize(m_iButtonAnimation)-1){
										m_iBAC[0] = 0;
										onDraw();
										m_bPopUpFlag = true;
										m_iPopUpType = 5;
										return false;
									}
								}
							}else{
								// At levels 3 and up, the locked-stage popup takes precedence over
								// the energy popups.
								if(m_iMSType == 1){
									if(stage_sp_flag[m_iMapStageSelect] == false){
										if(m_iBAC[0] > arraySize(m_iButtonAnimation)-1){
												m_iBAC[0] = 0;
												onDraw();
												m_bPopUpFlag = true;
												m_iPopUpType = 50000;
												return false;
										}
									}
								}else if(m_iMSType == 2){
									if(stage_co_flag[m_iMapStageSelect] == false){
										if(m_iBAC[0] > arraySize(m_iButtonAnimation)-1){
												m_iBAC[0] = 0;
												onDraw();
												m_bPopUpFlag = true;
												m_iPopUpType = 50000;
												return false;
										}
									}
								}
								if(m_iCatDefaultValue[10]+(m_iCatLvSave[10]*10)+iTreasure4 >= tmp){
									if(m_iBAC[0] > arraySize(m_iButtonAnimation)-1){
										m_iBAC[0] = 0;
										onDraw();
										m_bPopUpFlag = true;
										m_iPopUpType = 4;
										return false;
									}
								}else{
									if(m_iBAC[0] > arraySize(m_iButtonAnimation)-1){
										m_iBAC[0] = 0;
										onDraw();
										m_bPopUpFlag = true;
										m_iPopUpType = 5;
										return false;
									}
								}
							}
						}
					}
				}else if(m_iBAC[5] >= 1){
					m_iBAC[5]++;
					if(m_iBAC[5] > arraySize(m_iButtonAnimation)-1){
						m_iBAC[5] = 0;
						// Same split as the back key: popup 7 when m_iFirstSave is 0, otherwise
						// the m_bFlag[1] exit transition.
						if(m_iFirstSave==0){
							onDraw();
							m_bPopUpFlag = true;
							m_iPopUpType = 7;
							return false;
						}else{
							m_bFlag[1] = true;
							m_iTextCount[0] = 0;
							m_iWarningTime = 0;
						}
					}
				}else if(m_iBAC[13] >= 1){
					m_iBAC[13]++;
					if(m_iBAC[13] > arraySize(m_iButtonAnimation)-1){
						m_iBAC[13] = 0;
						// The shop transition starts only if the shop is unlocked; the timers
						// reset either way.
						if(m_iItemShopFlagSave >= 1){
							m_bFlag[13] = true;
						}
						m_iTextCount[0] = 0;
						m_iWarningTime = 0;
					}
				}else if(m_iBAC[14] >= 1){
					m_iBAC[14]++;
					if(m_iBAC[14] > arraySize(m_iButtonAnimation)-1){
						m_iBAC[14] = 0;
						m_iTextCount[0] = 0;
						m_iWarningTime = 0;
						// The first press shows tutorial 8 with music volume 50 instead of the
						// usual action.
						if(m_iTutorialSave[8] == 0){
							onDraw();
							m_iTutorialSave[8] = 1;
							m_bTutorialFlag = true;
							for(int i=0;i<arraySize(m_iTutorialTime);i++){
								m_iTutorialTime[i] = 0;
							}
							aSound.getInstance().setBGMVolume(50); 
							return false;
						}else{
							// At 900000 or more in m_iCatFoodSave, popup 10000 replaces the
							// browser.
							if(m_iCatFoodSave.get() >= 900000){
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
				}else if(m_iBAC[15] >= 1){
					m_iBAC[15]++;
					if(m_iBAC[15] > arraySize(m_iButtonAnimation)-1){
						m_iBAC[15] = 0;
						if(m_iCatFoodFlagSave >= 1){
							my_scene = 1;
							browser_tag = 0;
							MyUtilityListener utility_listener = new MyUtilityListener();
							// The listener is set before the product request, so it is in place
							// for the callbacks.
							aUtilityBase.getInstance().setListener(utility_listener);
							aPurchase.getInstance().requestProducts(MyCatFood.nekokan_product_id);
							aUtilityBase.getInstance().showIndicatorView();
							m_iTextCount[0] = 0;
							m_iWarningTime = 0;
						}
					}
				}else if(m_iBAC[16] >= 1){
					m_iBAC[16]++;
					if(m_iBAC[16] > arraySize(m_iButtonAnimation)-1){
						int iTreasure4 = 0;
						for(int i=0;i<10;i++){
							iTreasure4 += ((m_iTreasure4[10]*m_iTreasureValue[i][3])/100);
						}
						// Popup 6 when m_iLeaderShipSave already reaches the total computed above,
						// otherwise popup 3.
						if(m_iLeaderShipSave>=m_iCatDefaultValue[10]+(m_iCatLvSave[10]*10)+iTreasure4){
						m_iBAC[16] = 0;
						onDraw();
						m_bPopUpFlag = true;
						m_iPopUpType = 6;
						return false;
						}else{
							m_iBAC[16] = 0;
							onDraw();
							m_bPopUpFlag = true;
							m_iPopUpType = 3;
							return false;
						}
					}
				}else if(m_iBAC[17] >= 1){
					m_iBAC[17]++;
					if(m_iBAC[17] > arraySize(m_iButtonAnimation)-1){
						m_iBAC[17] = 0;
						onDraw();
						return false;
					}
				}else if(m_iBAC[18] >= 1){
					m_iBAC[18]++;
					if(m_iBAC[18] > arraySize(m_iButtonAnimation)-1){
						m_iBAC[18] = 0;
						onDraw();
						return false;
					}
				}else if(m_iIBAC[0] >= 1){
					m_iIBAC[0]++;
					if(m_iIBAC[0] > arraySize(m_iButtonAnimation)-1){
						m_iIBAC[0] = 0;
						// Switching an item on needs at least one held in m_iItemValueSave;
						// switching off always works. With m_bMapItemKeyFlagSave set, the choice
						// is also written to m_bMapItemSelectFlagSave.
						if(m_bOnOFFFlag[0]==false){
							if(m_iItemValueSave[0] >= 1){
								m_bOnOFFFlag[0] = true;
							}
						}else{
							m_bOnOFFFlag[0] = false;
						}
						if(m_bMapItemKeyFlagSave == true){
							m_bMapItemSelectFlagSave[0] = m_bOnOFFFlag[0];
						}
					}
				}else if(m_iIBAC[1] >= 1){
					m_iIBAC[1]++;
					if(m_iIBAC[1] > arraySize(m_iButtonAnimation)-1){
						m_iIBAC[1] = 0;
						// Slot 1 ignores presses until m_iFirstTreasureSave is at least 1.
						if(m_iFirstTreasureSave >= 1){
							if(m_bOnOFFFlag[1]==false){
								if(m_iItemValueSave[1] >= 1){
									m_bOnOFFFlag[1] = true;
								}
							}else{
								m_bOnOFFFlag[1] = false;
							}
							if(m_bMapItemKeyFlagSave == true){
								m_bMapItemSelectFlagSave[1] = m_bOnOFFFlag[1];
							}
						}
					}
				}else if(m_iIBAC[2] >= 1){
					m_iIBAC[2]++;
					if(m_iIBAC[2] > arraySize(m_iButtonAnimation)-1){
						m_iIBAC[2] = 0;
						if(m_bOnOFFFlag[2]==false){
							if(m_iItemValueSave[2] >= 1){
								m_bOnOFFFlag[2] = true;
							}
						}else{
							m_bOnOFFFlag[2] = false;
						}
						if(m_bMapItemKeyFlagSave == true){
							m_bMapItemSelectFlagSave[2] = m_bOnOFFFlag[2];
						}
					}
				}else if(m_iIBAC[3] >= 1){
					m_iIBAC[3]++;
					if(m_iIBAC[3] > arraySize(m_iButtonAnimation)-1){
						m_iIBAC[3] = 0;
						if(m_bOnOFFFlag[3]==false){
							if(m_iItemValueSave[3] >= 1){
								m_bOnOFFFlag[3] = true;
							}
						}else{
							m_bOnOFFFlag[3] = false;
						}
						if(m_bMapItemKeyFlagSave == true){
							m_bMapItemSelectFlagSave[3] = m_bOnOFFFlag[3];
						}
					}
				}else if(m_iIBAC[4] >= 1){
					m_iIBAC[4]++;
					if(m_iIBAC[4] > arraySize(m_iButtonAnimation)-1){
						m_iIBAC[4] = 0;
						if(m_bOnOFFFlag[4]==false){
							if(m_iItemValueSave[4] >= 1){
								m_bOnOFFFlag[4] = true;
							}
						}else{
							m_bOnOFFFlag[4] = false;
						}
						if(m_bMapItemKeyFlagSave == true){
							m_bMapItemSelectFlagSave[4] = m_bOnOFFFlag[4];
						}
					}
				}else if(m_iIBAC[5] >= 1){
					m_iIBAC[5]++;
					if(m_iIBAC[5] > arraySize(m_iButtonAnimation)-1){
						m_iIBAC[5] = 0;
						if(m_bOnOFFFlag[5]==false){
							if(m_iItemValueSave[5] >= 1){
								m_bOnOFFFlag[5] = true;
							}
						}else{
							m_bOnOFFFlag[5] = false;
						}
						if(m_bMapItemKeyFlagSave == true){
							m_bMapItemSelectFlagSave[5] = m_bOnOFFFlag[5];
						}
					}
				}else if(m_iIBAC[6] >= 1){
					m_iIBAC[6]++;
					if(m_iIBAC[6] > arraySize(m_iButtonAnimation)-1){
						m_iIBAC[6] = 0;
						// Slot 6 closes the item panel and sets music volume back to 100.
						m_bItemFlag = false;
						aSound.getInstance().setBGMVolume(100); 
					}
				}else if(m_iIBAC[10] >= 1){
					m_iIBAC[10]++;
					if(m_iIBAC[10] > arraySize(m_iButtonAnimation)-1){
						m_iIBAC[10] = 0;
						// Turning the key flag on copies every current on/off state into
						// m_bMapItemSelectFlagSave, so m_bOnOFFFlag must be at least as long.
						// Turning it off leaves the saved values as they are.
						if(m_bMapItemKeyFlagSave != true){
							m_bMapItemKeyFlagSave = true;
							for(int i=0;i<arraySize(m_bMapItemSelectFlagSave);i++){
								if(m_bOnOFFFlag[i] == true){
									m_bMapItemSelectFlagSave[i] = true;
								}else{
									m_bMapItemSelectFlagSave[i] = false;
								}
							}
						}else{
							m_bMapItemKeyFlagSave = false;
						}
					}
				}else{
					// Hover tick: plays once when a held finger is over the button, and re-arms
					// when it leaves.
					if(isTouch() && SquareCollision(m_iPushButton[0][0],m_iPushButton[0][1],m_iPushButton[0][2],m_iPushButton[0][3])){
						if(m_bSndPushFlag[0] == false){
							aSound.getInstance().play(10);
							m_bSndPushFlag[0] = true;
						}
					}else{
						m_bSndPushFlag[0] = false;
					}
					if(isTouch() && SquareCollision(m_iPushButton[5][0],m_iPushButton[5][1],m_iPushButton[5][2],m_iPushButton[5][3])){
						if(m_bSndPushFlag[5] == false){
							aSound.getInstance().play(10);
							m_bSndPushFlag[5] = true;
						}
					}else{
						m_bSndPushFlag[5] = false;
					}
					if(m_iStageLv < 3){
						// These conditions must match the touch-up handler for button 17 below, or
						// the tick and the press disagree.
						if(isTouch() && SquareCollision(m_iPushButton[17][0],m_iPushButton[17][1],m_iPushButton[17][2],m_iPushButton[17][3]) && m_bItemFlag == false && m_iFirstTreasureSave >= 2 && m_iTFFlag == 2 && m_iStageCourseSave[0] >= 48){
							if(m_bSndPushFlag[17] == false){
								aSound.getInstance().play(10);
								m_bSndPushFlag[17] = true;
							}
						}else{
							m_bSndPushFlag[17] = false;
						}
						if(isTouch() && SquareCollision(m_iPushButton[18][0],m_iPushButton[18][1],m_iPushButton[18][2],m_iPushButton[18][3]) && m_bItemFlag == false && m_iFirstTreasureSave >= 2 && m_iTCFlagSave[m_iStageLv] >= 2 && m_iTCViewSave[m_iStageLv] >= 2 && m_iStageCourseSave[m_iStageLv] >= 25 && m_iFirstTreasureSave >= 1){
							if(m_bSndPushFlag[18] == false){
								aSound.getInstance().play(10);
								m_bSndPushFlag[18] = true;
							}
						}else{
							m_bSndPushFlag[18] = false;
						}
					}
					if(m_iItemShopFlagSave >= 1){
						if(isTouch() && SquareCollision(m_iItemPushButton[0][0],m_iItemPushButton[0][1],m_iItemPushButton[0][2],m_iItemPushButton[0][3])){
							// m_iMapItemCount counts frames a finger rests on an item button.
							// Moving to a different item clears m_bItemFlag so its text is rebuilt
							// below.
							m_iMapItemCount++;
							if(m_iItemSelect != 0){
								m_bItemFlag = false;
							}
							m_iItemSelect = 0;
						}else if(isTouch() && SquareCollision(m_iItemPushButton[1][0],m_iItemPushButton[1][1],m_iItemPushButton[1][2],m_iItemPushButton[1][3])){
							m_iMapItemCount++;
							if(m_iItemSelect != 1){
								m_bItemFlag = false;
							}
							m_iItemSelect = 1;
						}else if(isTouch() && SquareCollision(m_iItemPushButton[2][0],m_iItemPushButton[2][1],m_iItemPushButton[2][2],m_iItemPushButton[2][3])){
							m_iMapItemCount++;
							if(m_iItemSelect != 2){
								m_bItemFlag = false;
							}
							m_iItemSelect = 2;
						}else if(isTouch() && SquareCollision(m_iItemPushButton[3][0],m_iItemPushButton[3][1],m_iItemPushButton[3][2],m_iItemPushButton[3][3])){
							m_iMapItemCount++;
							if(m_iItemSelect != 3){
								m_bItemFlag = false;
							}
							m_iItemSelect = 3;
						}else if(isTouch() && SquareCollision(m_iItemPushButton[4][0],m_iItemPushButton[4][1],m_iItemPushButton[4][2],m_iItemPushButton[4][3])){
							m_iMapItemCount++;
							if(m_iItemSelect != 4){
								m_bItemFlag = false;
							}
							m_iItemSelect = 4;
						}else if(isTouch() && SquareCollision(m_iItemPushButton[5][0],m_iItemPushButton[5][1],m_iItemPushButton[5][2],m_iItemPushButton[5][3])){
							m_iMapItemCount++;
							if(m_iItemSelect != 5){
								m_bItemFlag = false;
							}
							m_iItemSelect = 5;
						}else if(isTouch() && SquareCollision(m_iItemPushButton[10][0],m_iItemPushButton[10][1],m_iItemPushButton[10][2],m_iItemPushButton[10][3])){
							m_iMapItemCount++;
							if(m_iItemSelect != 6){
								m_bItemFlag = false;
							}
							m_iItemSelect = 6;
						}else{
							m_iMapItemCount = 0;
						}
					}
					// Text is rebuilt once per panel opening. All text objects are released, then
					// slots 0–3 get the item lines, slots from 10 and from 20 the warning lines,
					// and 40–52 the shared lines.
					if(m_iMapItemCount >= 1 && m_bItemFlag == false){
						m_iWarningTime = 0;
						m_bItemFlag = true;
						for (int i = 0; i < arraySize(text); i++) {
							if(text[i].isCreated()){
								text[i].release();
							}
						}
						if(m_iItemSelect != 6){
							text[0].setText(m_sItemName[m_iItemSelect],"FONT_SYSTEM_BOLD",30,1);
							for(int i=0;i<3;i++){
								text[i+1].setText(m_sItemExplanation[m_iItemSelect][i],"FONT_SYSTEM_BOLD",30,1);
							}
						}else{
							for(int i=0;i<4;i++){
								// A full-width "＠" ends the list early, leaving the later slots
								// released.
								if(aString.isEqual(m_sWarning2[19][i],"＠")){
									break;
								}else{
									text[i].setText(m_sWarning2[19][i],"FONT_SYSTEM_BOLD",30,1);
								}
							}
						}
						for(int i=0;i<arraySize(m_sWarning2[1]);i++){
							text[i+10].setText(m_sWarning2[1][i],"FONT_SYSTEM_BOLD",30,1);
						}
						for(int i=0;i<arraySize(m_sWarning2[15]);i++){
							text[i+20].setText(m_sWarning2[15][i],"FONT_SYSTEM_BOLD",30,1);
						}
						for(int i=0;i<13;i++){
							// Values of _Ja_And_En_ other than 0 and 1 leave slots 40–52 empty; at
							// 1 the last line uses size 18.
							if(_Ja_And_En_ == 0){
								text[i+40].setText(m_sWarning1[i+15],"FONT_SYSTEM_BOLD",24,0);
							}else if(_Ja_And_En_ == 1){
								if(i==12){
									text[i+40].setText(m_sWarning1[i+15],"FONT_SYSTEM_BOLD",18,0);
								}else{
									text[i+40].setText(m_sWarning1[i+15],"FONT_SYSTEM_BOLD",24,0);
								}
							}
						}
						// Keeps the panel counted as shown for 5 more frames; the counter drops by
						// one per frame below.
						m_iTextCount[0] = 5;
					}
					// At most one touch-up action is taken per frame, in this order, and none
					// while the item panel is open.
					if(isTouchUp() && SquareCollision(m_iPushButton[0][0],m_iPushButton[0][1],m_iPushButton[0][2],m_iPushButton[0][3]) && m_bItemFlag == false){
						//umeng
						Context theContext = aGlobal.getInstance().getContext();
						SharedPreferences mySharedPreferences = theContext.getSharedPreferences("umengStateSave", 
								Context.MODE_PRIVATE);
						SharedPreferences.Editor editor = mySharedPreferences.edit();
						if(mySharedPreferences.getInt("FIRST_GAME", 0)==0){
							Drateno4GameAnalytics.onEvent(aGlobal.getInstance().getContext(), "FIRST_GAME");
							editor.putInt("FIRST_GAME" , 1);
						}
						editor.commit();
						
						// A start counts only when the strip rests exactly on a page and is not
						// moving.
						if(m_iX[0]%m_iIntervalX == 0 && m_iSpeed[0] == 0){
							
							int tmp = 0;
							if(m_iStageLv<3){
								tmp = m_iStagePoint[m_iMapSelect[2]]+ENERGY_STAGE[m_iStageLv];
							}else{
								tmp = m_iMapStageData[m_iMapSelect[2]][0];
							}
							
							// Sound 15 instead of 11 plays only when m_iFirstSave is 0 and the
							// stage is unaffordable.
							if(m_iFirstSave==0){
								if(m_iLeaderShipSave<tmp){
									aSound.getInstance().play(15);
								}else{
									aSound.getInstance().play(11);
								}
							}else{
								aSound.getInstance().play(11);
							}
							
							// The TF and TC choices are armed only when the stage is affordable;
							// otherwise both are cleared.
							if(m_iLeaderShipSave>=tmp){
								//ＴＦ選択
								if(m_iTFFlag >= 2){
									m_bTFFlag = true;
								}
								//ＴＣ選択
								if(m_iTCFlagSave[m_iStageLv] >= 2 && m_iTCViewSave[m_iStageLv] >= 2 && m_iStageCourseSave[m_iStageLv] >= 25 && m_iFirstTreasureSave >= 1){
									m_bTCFlag = true;
								}
							}else{
								m_bTCFlag = false;
								m_bTFFlag = false;
							}
							// The start decision is taken after the press animation, in the
							// m_iBAC[0] branch above.
							m_iBAC[0]+=1;
							m_iTextCount[0] = 0;
							m_iWarningTime = 0;
						}
					}else if(isTouchUp() && SquareCollision(m_iPushButton[5][0],m_iPushButton[5][1],m_iPushButton[5][2],m_iPushButton[5][3]) && m_bItemFlag == false){
							aSound.getInstance().play(11);
							m_iBAC[5]++;
							m_iTextCount[0] = 0;
							m_iWarningTime = 0;
					}else if(isTouchUp() && SquareCollision(m_iPushButton[13][0],m_iPushButton[13][1],m_iPushButton[13][2],m_iPushButton[13][3]) && m_bItemFlag == false){
						if(m_iItemShopFlagSave >= 1){
								aSound.getInstance().play(11);
								m_iBAC[13]++;
								m_iTextCount[0] = 0;
								m_iWarningTime = 0;
								m_iItemShopOrXP = 0;
						}
					}else if(isTouchUp() && SquareCollision(m_iPushButton[14][0],m_iPushButton[14][1],m_iPushButton[14][2],m_iPushButton[14][3]) && m_bItemFlag == false){
						if(m_iCatFoodFlagSave >= 1){
								aSound.getInstance().play(11);
								m_iBAC[14]++;
								m_iTextCount[0] = 0;
								m_iWarningTime = 0;
						}
					}else if(isTouchUp() && SquareCollision(m_iPushButton[15][0],m_iPushButton[15][1],m_iPushButton[15][2],m_iPushButton[15][3]) && m_bItemFlag == false){
						if(m_iCatFoodFlagSave >= 1){
								aSound.getInstance().play(11);
								m_iBAC[15]++;
								m_iTextCount[0] = 0;
								m_iWarningTime = 0;
								m_iItemShopOrXP = 1;
						}
					}else if(isTouchUp() && SquareCollision(m_iPushButton[16][0],m_iPushButton[16][1],m_iPushButton[16][2],m_iPushButton[16][3]) && m_bItemFlag == false){
						if(m_iFirstSave != 0){
								aSound.getInstance().play(11);
								m_iBAC[16]++;
						}
					}else if(m_iStageLv < 3 && isTouchUp() && SquareCollision(m_iPushButton[17][0],m_iPushButton[17][1],m_iPushButton[17][2],m_iPushButton[17][3]) && m_bItemFlag == false && m_iFirstTreasureSave >= 2 && m_iTFFlag == 2 && m_iStageCourseSave[0] >= 48){
						if(m_iStageLv < 3){
								aSound.getInstance().play(11);
								m_iBAC[17]++;
						}
					}else if(m_iStageLv < 3 && isTouchUp() && SquareCollision(m_iPushButton[18][0],m_iPushButton[18][1],m_iPushButton[18][2],m_iPushButton[18][3]) && m_bItemFlag == false && m_iFirstTreasureSave >= 2 && m_iTCFlagSave[m_iStageLv] >= 2 && m_iTCViewSave[m_iStageLv] >= 2 && m_iStageCourseSave[m_iStageLv] >= 25 && m_iFirstTreasureSave >= 1){
						if(m_iStageLv < 3){
								aSound.getInstance().play(11);
								m_iBAC[18]++;
						}
					}else if(isTouchUp() && SquareCollision(m_iItemPushButton[0][0],m_iItemPushButton[0][1],m_iItemPushButton[0][2],m_iItemPushButton[0][3])){
						if(m_iItemShopFlagSave >= 1){
								if(m_iItemValueSave[0] >= 1){
									aSound.getInstance().play(11);
								}else{
									aSound.getInstance().play(15);
								}
								m_iIBAC[0]++;
						}
					}else if(isTouchUp() && SquareCollision(m_iItemPushButton[1][0],m_iItemPushButton[1][1],m_iItemPushButton[1][2],m_iItemPushButton[1][3])){
						if(m_iItemShopFlagSave >= 1){
								if(m_iItemValueSave[1] >= 1 && m_iFirstTreasureSave >= 1){
									aSound.getInstance().play(11);
								}else{
									aSound.getInstance().play(15);
								}
								m_iIBAC[1]++;
						}
					}else if(isTouchUp() && SquareCollision(m_iItemPushButton[2][0],m_iItemPushButton[2][1],m_iItemPushButton[2][2],m_iItemPushButton[2][3])){
						if(m_iItemShopFlagSave >= 1){
								if(m_iItemValueSave[2] >= 1){
									aSound.getInstance().play(11);
								}else{
									aSound.getInstance().play(15);
								}
								m_iIBAC[2]++;
						}
					}else if(isTouchUp() && SquareCollision(m_iItemPushButton[3][0],m_iItemPushButton[3][1],m_iItemPushButton[3][2],m_iItemPushButton[3][3])){
						if(m_iItemShopFlagSave >= 1){
								if(m_iItemValueSave[3] >= 1){
									aSound.getInstance().play(11);
								}else{
									aSound.getInstance().play(15);
								}
								m_iIBAC[3]++;
						}
					}else if(isTouchUp() && SquareCollision(m_iItemPushButton[4][0],m_iItemPushButton[4][1],m_iItemPushButton[4][2],m_iItemPushButton[4][3])){
						if(m_iItemShopFlagSave >= 1){
								if(m_iItemValueSave[4] >= 1){
									aSound.getInstance().play(11);
								}else{
									aSound.getInstance().play(15);
								}
								m_iIBAC[4]++;
						}
					}else if(isTouchUp() && SquareCollision(m_iItemPushButton[5][0],m_iItemPushButton[5][1],m_iItemPushButton[5][2],m_iItemPushButton[5][3])){
						if(m_iItemShopFlagSave >= 1){
								if(m_iItemValueSave[5] >= 1){
									aSound.getInstance().play(11);
								}else{
									aSound.getInstance().play(15);
								}
								m_iIBAC[5]++;
						}
					}else if(isTouchUp() && SquareCollision(m_iItemPushButton[10][0],m_iItemPushButton[10][1],m_iItemPushButton[10][2],m_iItemPushButton[10][3])){
						if(m_iItemShopFlagSave >= 1){
								aSound.getInstance().play(11);
								m_iIBAC[10]++;
						}
					}else if(isBackKeyPressed()){
						// The back key does the same as button 5.
						if(m_iFirstSave==0){
							onDraw();
							m_bPopUpFlag = true;
							m_iPopUpType = 7;
							return false;
						}else{
							m_bFlag[1] = true;
							m_iTextCount[0] = 0;
							m_iWarningTime = 0;
						}
					}
					if(isTouch() && SquareCollision(m_iPushButton[13][0],m_iPushButton[13][1],m_iPushButton[13][2],m_iPushButton[13][3]) && m_iItemShopFlagSave >= 1){
						if(m_bSndPushFlag[13] == false){
							m_bSndPushFlag[13] = true;
							aSound.getInstance().play(10);
						}
					}else{
						m_bSndPushFlag[13] = false;
					}
					if(isTouch() && SquareCollision(m_iPushButton[14][0],m_iPushButton[14][1],m_iPushButton[14][2],m_iPushButton[14][3]) && m_iCatFoodFlagSave >= 1){
						if(m_bSndPushFlag[14] == false){
							m_bSndPushFlag[14] = true;
							aSound.getInstance().play(10);
						}
					}else{
						m_bSndPushFlag[14] = false;
					}
				}
			}
			if(m_iItemShopFlagSave >= 1){
				if(m_bItemFlag == true || m_iTextCount[0] >= 1){
					// While the panel is up, sliding the finger onto another item swaps the text.
					// Lifting it closes the panel, so explanations show only while pressing.
					for(int i=0;i<7;i++){
						if(isTouch() && SquareCollision(m_iItemPushButton[i][0],m_iItemPushButton[i][1],m_iItemPushButton[i][2],m_iItemPushButton[i][3])){
							if(m_iItemSelect != i){
								m_iItemSelect = i;
								for (int i2 = 0; i2 < arraySize(text); i2++) {
									if(text[i2].isCreated()){
										text[i2].release();
									}
								}
								if(m_iItemSelect != 6){
									text[0].setText(m_sItemName[m_iItemSelect],"FONT_SYSTEM_BOLD",30,1);
									for(int ii=0;ii<3;ii++){
										text[ii+1].setText(m_sItemExplanation[m_iItemSelect][ii],"FONT_SYSTEM_BOLD",30,1);
									}
								}else{
									for(int ii=0;ii<4;ii++){
										if(aString.isEqual(m_sWarning2[19][ii],"＠")){
											break;
										}else{
											text[ii].setText(m_sWarning2[19][ii],"FONT_SYSTEM_BOLD",30,1);
										}
									}
								}
								for(int ii=0;ii<arraySize(m_sWarning2[1]);ii++){
									text[ii+10].setText(m_sWarning2[1][ii],"FONT_SYSTEM_BOLD",30,1);
								}
								for(int ii=0;ii<arraySize(m_sWarning2[15]);ii++){
									text[ii+20].setText(m_sWarning2[15][ii],"FONT_SYSTEM_BOLD",30,1);
								}
								for(int ii=0;ii<13;ii++){
									if(_Ja_And_En_ == 0){
										text[ii+40].setText(m_sWarning1[ii+15],"FONT_SYSTEM_BOLD",24,0);
									}else if(_Ja_And_En_ == 1){
										if(ii==12){
											text[ii+40].setText(m_sWarning1[ii+15],"FONT_SYSTEM_BOLD",18,0);
										}else{
											text[ii+40].setText(m_sWarning1[ii+15],"FONT_SYSTEM_BOLD",24,0);
										}
									}
								}
							}							
						}
					}
					if(isTouch() != true){
						m_bItemFlag = false;
						m_iMapItemCount = 0;
					}
				}
			}
			// Name slide: x doubles plus one (0, 1, 3, 7, …, 255, 511) and is clamped to 297 on
			// the ninth frame; then the other name halves toward 0. The door follows m_iDoor1, and
			// the transition ends only when both are done.
			if(m_bFlag[0] == true){
				m_iCount[2]++;
				m_iMenuNameX[0] = m_iMenuNameX[0]*2+1;
				if(m_iMenuNameX[0] >= 297){
					m_iMenuNameX[0] = 297;
					m_iMenuNameX[1] = m_iMenuNameX[1]/2;
					m_iMilitaryPotentialFlag = 0;
				}
				if(m_iCount[2] > arraySize(m_iDoor1)-1){
					m_iCount[2] = arraySize(m_iDoor1)-1;
					m_iDoorX = getWidth();
					if(m_iMenuNameX[1] <= 0){
						m_bFlag[0] = false;
						m_iCount[2] = 0;
						m_iItemShopFlag = 0;
					}
				}else{
					m_iDoorX = m_iDoor1[m_iCount[2]];
				}
			}else if(m_bFlag[1] == true){
				m_iCount[2]++;
				m_iMenuNameX[1] = m_iMenuNameX[1]*2+1;
				if(m_iMenuNameX[1] >= 297){
					m_iMenuNameX[1] = 297;
					m_iMenuNameX[0] = m_iMenuNameX[0]/2;
				}
				if(m_iCount[2] > arraySize(m_iDoor1)-1){
					m_iCount[2] = arraySize(m_iDoor1)-1;
					m_iDoorX = 0;
					if(m_iMenuNameX[0] <= 0){
						m_iCount[2] = 0;
						onDraw();
						m_iTitleSelect = 5;
						m_iTitleinit = -1;
						m_bFlag[1] = false;
						return false;
					}
				}else{
					m_iDoorX = m_iDoor1[arraySize(m_iDoor1)-1-m_iCount[2]];
				}
			}else if(m_bFlag[2] == true){
				// The wipe grows by doubling plus one until it covers the screen. Then the cat
				// animation plays through m_iCatAnimation1 and the game start is flagged.
				m_iX[2] = m_iX[2]*2+1;
				m_iY[0] = m_iY[0]*2+1;
				if(m_iX[2] >= getWidth()){
					m_iX[2] = getWidth();
					m_iY[0] = getHeight();
					m_iX[3] = m_iX[3]/2;
					if(m_iX[3] >= getWidth()){
						m_iX[3] = getWidth();
					}
					m_iCount[0]++;
					if(m_iCount[0] >= arraySize(m_iCatAnimation1)){
						m_iCatFlag[0] = 1;
						m_iGameStartFlag = 1;
						m_bFlag[2] = false;
						m_iCount[0] = 0;
					}
				}
			}
			// m_iCount[0] restarts at 0 when the start is flagged, and counts up once m_iCount[1]
			// passes 10 frames. The fade therefore begins about 70 frames in and is set again on
			// every frame after.
			if(m_iGameStartFlag == 1){
				m_iCount[1]++;
				if(m_iCount[1] >= 10){
					m_iCount[0]++;
					if(m_iCount[0] >= 60){
						m_bFadeFlag = true;
						m_iFadeType = 1;
					}
				}
			}
			if(m_bFlag[13] == true){
				m_iCount[2]++;
				if(m_iCount[2] > arraySize(m_iDoor1)-1){
					m_iDoorX = 0;
				}else{
					m_iDoorX = m_iDoor1[arraySize(m_iDoor1)-1-m_iCount[2]];
				}
				// The door holds at 0 for one frame before the shop takes over.
				if(m_iCount[2] > arraySize(m_iDoor1)){
					m_iCount[2] = 0;
					onDraw();
					int ii=0;
					// Saves the map selection into m_iItemShopTmpValue, followed by the scroll
					// offset at index arraySize(m_iMapSelect), so that array needs one extra
					// entry. The page values go to m_iPageValueTmp.
					for(int i=0;i<arraySize(m_iMapSelect);i++){
						m_iItemShopTmpValue[i] = m_iMapSelect[i];	
						ii = i+1;
					}
					m_iItemShopTmpValue[ii] = m_iX[0];
					for(int i=0;i<arraySize(m_iPageValue);i++){
						m_iPageValueTmp[i] = m_iPageValue[i];
					}
					m_iDoorX = 0;
					m_iTitleSelect = 999;
					m_iTitleinit = -1;
					m_iItemShopFlag = 1;
					return false;
				}
			}
			for(int i=0;i<arraySize(m_iSelectIcon);i++){
				for(int ii=0;ii<arraySize(m_iSelectIcon[i]);ii++){
					if(ii == 0){
						if(i == m_iMapSelect[0]){
							// Selector sizes follow the scroll: the current page's icon shrinks
							// from 243 toward 194 while the next grows. With interval 200 and x =
							// -100: -100*100/200 = -50 and -50*49/100 = -24, giving 219 and 218.
							// Positive x flips the sign, and results are clamped to the range.
							m_iSelectIcon[i][ii] = 243+(m_iX[0]%m_iIntervalX*100/m_iIntervalX)*49/100;
							if(m_iX[0] > 0){
								m_iSelectIcon[i][ii] = 243-(m_iX[0]%m_iIntervalX*100/m_iIntervalX)*49/100;
							}
						}else if(i == m_iMapSelect[0]+1){
							m_iSelectIcon[i][ii] = 194-(m_iX[0]%m_iIntervalX*100/m_iIntervalX)*49/100;
						}else{
							m_iSelectIcon[i][ii] = 194;
						}
						if(m_iSelectIcon[i][ii] >= 243){
							m_iSelectIcon[i][ii] = 243;
						}else if(m_iSelectIcon[i][ii] <= 194){
							m_iSelectIcon[i][ii] = 194;
						}
					}else if(ii == 1){
						if(i == m_iMapSelect[0]){
							// Same for the second value, between 64 and 81.
							m_iSelectIcon[i][ii] = 81+(m_iX[0]%m_iIntervalX*100/m_iIntervalX)*17/100;
							if(m_iX[0] > 0){
								m_iSelectIcon[i][ii] = 81-(m_iX[0]%m_iIntervalX*100/m_iIntervalX)*17/100;
							}
						}else if(i == m_iMapSelect[0]+1){
							m_iSelectIcon[i][ii] = 64-(m_iX[0]%m_iIntervalX*100/m_iIntervalX)*17/100;
						}else{
							m_iSelectIcon[i][ii] = 64;
						}
						if(m_iSelectIcon[i][ii] >= 81){
							m_iSelectIcon[i][ii] = 81;
						}else if(m_iSelectIcon[i][ii] <= 64){
							m_iSelectIcon[i][ii] = 64;
						}
					}
				}
			}
			if(m_bFlag[2] == false && m_iGameStartFlag == 0){
				// Counts back toward 0 while no start is running.
				m_iCount[0]--;
				if(m_iCount[0] <= 0){
					m_iCount[0] = 0;
				}
			}
			//マップにネコが存在する
			/////////////////////////////////////////////////////////////////////////////////////////
			m_iLineX += 2;
			m_iLineY += 2;
			m_iCount[3]++;
			if(m_iStageLv<3){
				if(m_iMapCatPoint == m_iMapSelect[2] && m_iMapCatCount == 0){
					m_iMapCatSpeed = 0;
					m_iMapCatCount = 0;
					// Cat positions are stored 28 less than the point on both axes; the collision
					// test adds 28 back.
					m_iMapCatX[0] = m_iMapCord[m_iStageNumber[m_iMapSelect[2]]][0]-28;
					m_iMapCatY[0] = m_iMapCord[m_iStageNumber[m_iMapSelect[2]]][1]-28;
				}else{
					if(m_iMapCatCount == 0){
						//猫配列数値初期化
						if(m_iMapCatPoint >= m_iMapSelect[2]){
							m_iMapCatSpan[0] = m_iStageNumber[m_iMapCatPoint];
							m_iMapCatSpan[1] = m_iStageNumber[m_iMapCatPoint-1];
							m_iMapCatFlag = 0;//左移動
						}else{
							m_iMapCatSpan[0] = m_iStageNumber[m_iMapCatPoint];
							m_iMapCatSpan[1] = m_iStageNumber[m_iMapCatPoint+1];
							m_iMapCatFlag = 1;//右移動
						}
						float ftmp = aMath.atan2(m_iMapCord[m_iMapCatSpan[1]][1]-m_iMapCord[m_iMapCatSpan[0]][1],
								m_iMapCord[m_iMapCatSpan[1]][0]-m_iMapCord[m_iMapCatSpan[0]][0]);
						// The ranges read ftmp as degrees: 0 to 90, or 270 and up, give facing 0;
						// the rest give 1.
						if((ftmp >= 270.0f)||((ftmp >= 0.0f)&&(ftmp <= 90.0f))){
							m_iMapCatAngle = 0;
						}else{
							m_iMapCatAngle = 1;
						}
						// Precomputes the whole segment, up to 200 steps. Speed rises by 1 per
						// step up to 400, step l lies speed*l/2 along the angle, and the list ends
						// at the first step whose circle meets the target. Offsets from speed 0
						// are 0, 1, 3, 6. Speed is not reset between segments, so later segments
						// start faster.
						for(int l=0;l<200;l++){
							if(l%1==0){
								m_iMapCatSpeed++;
							}
							if(m_iMapCatSpeed >= 400){
								m_iMapCatSpeed = 400;
							}
							if(getCircleAndCircleCollision((int)(m_iMapCord[m_iMapCatSpan[0]][0]+(m_iMapCatSpeed*l/2)*aMath.cos(ftmp)), (int)(m_iMapCord[m_iMapCatSpan[0]][1]+(m_iMapCatSpeed*l/2)*aMath.sin(ftmp)), m_iMapCatSpeed/2+1,
										m_iMapCord[m_iMapCatSpan[1]][0], m_iMapCord[m_iMapCatSpan[1]][1], m_iMapCatSpeed/2+1)){
								m_iMapCatX[l] = (int)(m_iMapCord[m_iMapCatSpan[0]][0]+(m_iMapCatSpeed*l/2)*aMath.cos(ftmp)-28);
								m_iMapCatY[l] = (int)(m_iMapCord[m_iMapCatSpan[0]][1]+(m_iMapCatSpeed*l/2)*aMath.sin(ftmp)-28);
								m_iMapCatR[l] = m_iMapCatSpeed;
								break;
							}else{
								m_iMapCatX[l] = (int)(m_iMapCord[m_iMapCatSpan[0]][0]+(m_iMapCatSpeed*l/2)*aMath.cos(ftmp)-28);
								m_iMapCatY[l] = (int)(m_iMapCord[m_iMapCatSpan[0]][1]+(m_iMapCatSpeed*l/2)*aMath.sin(ftmp)-28);
								m_iMapCatR[l] = m_iMapCatSpeed;
							}
						}
					}
					// One step per frame. On arrival the point moves to the neighbour and the
					// count resets, so the next segment is built on the next call.
					if(getCircleAndCircleCollision(m_iMapCatX[m_iMapCatCount]+28, m_iMapCatY[m_iMapCatCount]+28, m_iMapCatR[m_iMapCatCount]/2+1,
							m_iMapCord[m_iMapCatSpan[1]][0], m_iMapCord[m_iMapCatSpan[1]][1], m_iMapCatSpeed/2+1)){
						if(m_iMapCatFlag == 0){
							m_iMapCatPoint--;
						}else{
							m_iMapCatPoint++;
						}
						m_iMapCatCount = 0;
						m_iMapCatX[0] = m_iMapCord[m_iStageNumber[m_iMapCatPoint]][0]-28;
						m_iMapCatY[0] = m_iMapCord[m_iStageNumber[m_iMapCatPoint]][1]-28;
					}else{
						m_iMapCatCount++;
					}
				}
			}else{
				if(m_iMapCatPoint == m_iMapSelect[2] && m_iMapCatCount == 0){
					m_iMapCatSpeed = 0;
					m_iMapCatCount = 0;
					m_iMapCatX[0] = m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][m_iMapSelect[2]][0]-28;
					m_iMapCatY[0] = m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][m_iMapSelect[2]][1]-28;
				}else{
					if(m_iMapCatCount == 0){
						//猫配列数値初期化
						if(m_iMapCatPoint >= m_iMapSelect[2]){
							m_iMapCatSpan[0] = m_iMapCatPoint;
							m_iMapCatSpan[1] = m_iMapCatPoint-1;
							m_iMapCatFlag = 0;//左移動
						}else{
							m_iMapCatSpan[0] = m_iMapCatPoint;
							m_iMapCatSpan[1] = m_iMapCatPoint+1;
							m_iMapCatFlag = 1;//右移動
						}
						float ftmp = aMath.atan2(m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][m_iMapCatSpan[1]][1]-m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][m_iMapCatSpan[0]][1],
								m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][m_iMapCatSpan[1]][0]-m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][m_iMapCatSpan[0]][0]);
						if((ftmp >= 270.0f)||((ftmp >= 0.0f)&&(ftmp <= 90.0f))){
							m_iMapCatAngle = 0;
						}else{
							m_iMapCatAngle = 1;
						}
						for(int l=0;l<200;l++){
							if(l%1==0){
								m_iMapCatSpeed++;
							}
							if(m_iMapCatSpeed >= 400){
								m_iMapCatSpeed = 400;
							}
							if(getCircleAndCircleCollision((int)(m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][m_iMapCatSpan[0]][0]+(m_iMapCatSpeed*l/2)*aMath.cos(ftmp)), 
									(int)(m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][m_iMapCatSpan[0]][1]+(m_iMapCatSpeed*l/2)*aMath.sin(ftmp)), m_iMapCatSpeed/2+1,
									m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][m_iMapCatSpan[1]][0], m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][m_iMapCatSpan[1]][1], m_iMapCatSpeed/2+1)){
								m_iMapCatX[l] = (int)(m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][m_iMapCatSpan[0]][0]+(m_iMapCatSpeed*l/2)*aMath.cos(ftmp)-28);
								m_iMapCatY[l] = (int)(m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][m_iMapCatSpan[0]][1]+(m_iMapCatSpeed*l/2)*aMath.sin(ftmp)-28);
								m_iMapCatR[l] = m_iMapCatSpeed;
								break;
							}else{
								m_iMapCatX[l] = (int)(m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][m_iMapCatSpan[0]][0]+(m_iMapCatSpeed*l/2)*aMath.cos(ftmp)-28);
								m_iMapCatY[l] = (int)(m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][m_iMapCatSpan[0]][1]+(m_iMapCatSpeed*l/2)*aMath.sin(ftmp)-28);
								m_iMapCatR[l] = m_iMapCatSpeed;
							}
						}
					}
					if(getCircleAndCircleCollision(m_iMapCatX[m_iMapCatCount]+28, m_iMapCatY[m_iMapCatCount]+28, m_iMapCatR[m_iMapCatCount]/2+1,
							m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][m_iMapCatSpan[1]][0], m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][m_iMapCatSpan[1]][1], m_iMapCatSpeed/2+1)){
						if(m_iMapCatFlag == 0){
							m_iMapCatPoint--;
						}else{
							m_iMapCatPoint++;
						}
						m_iMapCatCount = 0;
						m_iMapCatX[0] = m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][m_iMapCatPoint][0]-28;
						m_iMapCatY[0] = m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][m_iMapCatPoint][1]-28;
					}else{
						m_iMapCatCount++;
					}
				}
			}
			/////////////////////////////////////////////////////////////////////////////////////////
			if(m_bFlag[0] == false && m_bFlag[1] == false && m_bFlag[13] == false && m_bPageFlag[0] == false && m_bPageFlag[1] == false && m_bFadeFlag == false && m_bFlag[9] == false){
				if(isTouch() || isTouchUp()){
					if(SquareCollision(m_iPushButton[5][0],m_iPushButton[5][1],m_iPushButton[5][2],m_iPushButton[5][3])){
						m_bFlag[10] = true;
					}else{
						if(m_iFirstSave == 0){
							if(m_bFadeFlag == false){
								m_bFlag[10] = false;
							}
						}else{
							if(m_iBAC[5] == 0 && m_bFlag[1] == false){
								m_bFlag[10] = false;
							}
						}
					}
				}else{
					if(m_iFirstSave == 0){
						if(m_bFadeFlag == false){
							m_bFlag[10] = false;
						}
					}else{
						if(m_iBAC[5] == 0 && m_bFlag[1] == false){
							m_bFlag[10] = false;
						}
					}
				}
			}else{
				if(m_iFirstSave == 0){
					if(m_bFadeFlag == false){
						m_bFlag[10] = false;
					}
				}else{
					if(m_iBAC[5] == 0 && m_bFlag[1] == false){
						m_bFlag[10] = false;
					}
				}
			}
			// Both timers count down one per frame and floor at 0.
			m_iWarningTime--;
			if(m_iWarningTime <= 0){
				m_iWarningTime = 0;
			}
			m_iTextCount[0]--;
			if(m_iTextCount[0] <= 0){
				m_iTextCount[0] = 0;
			}	
			
			if(isShowIAPALL_telecom3){
				// Presses are ignored once m_bMapDeleteFlag is set.
				if(!m_bMapDeleteFlag && isTouchUp() && SquareCollision(m_Yodo1Button[1][0],m_Yodo1Button[1][1],m_Yodo1Button[1][2],m_Yodo1Button[1][3])){
					m_drateno[0]++;
					aSound.getInstance().play(11);
				}
			}
			if(isShowIAPALL_telecom3){
				if(isShowIAP_telecom3){
					if(m_drateno[0] >= 1){
						m_drateno[0]++;
						if(m_drateno[0] > arraySize(m_iButtonAnimation)-1){
							m_drateno[0] = 0;
							onDraw();
							m_bPopUpFlag = true;
							m_iPopUpType = 60000;
							ShowState = 0;
						}
					}
				}
			}
			
			// Milestone popups are checked in order, and the first unmet one wins. Only the third
			// marks its own flag here and calls Mapinit; the other two show again on each call
			// until their flags change.
			if(m_iStageCourseSave[0] >= 7 && m_iMainMenuTextFlagSave[3] == 0){
				m_iPopUpTime[0] = 0;
				onDraw();
				m_bPopUpFlag = true;
				m_iPopUpType = 0;
				m_iPopUpNumber = 2;
				return false;
			}else if(m_iStageCourseSave[0] >= 7 && m_iItemShopFlagSave == 0){
				m_iPopUpTime[0] = 0;
				m_bPopUpFlag = true;
				m_iPopUpType = 0;
				m_iPopUpNumber = 4;
				onDraw();
				return false;
			}else if(m_iStageCourseSave[0] >= 7 && m_iMessageFlagSave[2] == 0){
				m_iPopUpTime[0] = 0;
				m_bPopUpFlag = true;
				m_iPopUpType = 0;
				m_iPopUpNumber = 14;
				m_iMessageFlagSave[2] = 1;
				onDraw();
				Mapinit();
				return false;
			}
		}
		return true;
	}
	
}
