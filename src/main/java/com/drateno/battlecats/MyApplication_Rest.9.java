package com.drateno.battlecats;

import android.annotation.SuppressLint;
import com.drateno.library.basic.aGlobal;
import com.drateno.library.basic.aMath;
import com.drateno.library.basic.aSound;
import com.drateno.sdk.game.Drateno4GameAnalytics;

import javax.microedition.khronos.opengles.GL10;

@SuppressLint("WrongCall")
public class MyApplication_Rest extends MyApplication_Storage {

	// polling check
	boolean GodUpdate(final GL10 gl) {

		if (m_iGodCount[1] == 0) {
			// The rate grows by 0.5 per frame, so from zero it reaches 30 on the 60th frame, by
			// which point the angle has grown by 915.
			m_fGodAngle[1] += 0.5f;
			m_fGodAngle[0] += m_fGodAngle[1];

			m_iGodY[0]--;
			if (m_fGodAngle[1] >= 30.0f) {
				m_iGodCount[1] = 1;
				m_iGodY[0] = -100;
				for (int i = 0; i < arraySize(text); i++) {
					if (text[i].isCreated()) {
						text[i].release();
					}
				}
				// All text slots are released before slots 0, 1, 2 and 6 are set again. The banner
				// rotation runs on a 300-frame timer.
				m_iGodCount[3] = 300;
				text[0].setText(m_sGod1[0][0], "FONT_SYSTEM_BOLD", 30, 1);
				text[1].setText(m_sGod1[0][1], "FONT_SYSTEM_BOLD", 30, 1);
				text[2].setText(m_sGodName, "FONT_SYSTEM_BOLD", 30, 1);
				text[6].setText(m_sGod1[2][0], "FONT_SYSTEM_BOLD", 20, 1);
			}

		} else if (m_iGodCount[1] == 1) {
			m_iGodVY[0] += 40;
			m_iGodY[0] += m_iGodVY[0];
			// From 0 this takes 9 frames (180 > 178). The value 178 is then held through the menu
			// until the jump removes it.
			m_iGodCount[0] += 20;
			if (m_iGodCount[0] > 178) {
				m_iGodCount[0] = 178;
				m_iGodCount[1] = 2;
				m_iGodY[1] = -600;
				m_fGodAngle[0] = 0;
			}
		} else if (m_iGodCount[1] == 2) {
			// Compound assignment truncates toward zero: -600, -420, -294, -205, -143, ... -2, -1,
			// then -0.7 becomes 0, so the >= 0 test is always reached; rounding down would stick
			// at -1.
			m_iGodY[1] *= 0.7;
			if (m_iGodY[1] >= 0) {
				m_iGodY[1] = 0;
				m_iGodCount[1] = 3;
			}
		} else if (m_iGodCount[1] == 3) {
			m_fGodAngle[0] += 6;
			// Bob of up to 10 on m_iGodY[2] at 6 per frame. Phase 5 reuses m_iGodY[2] as the item
			// 3 position.
			m_iGodY[2] = (int) (10 * aMath.sin(m_fGodAngle[0]));

			// start the god tutorial after 60 frames
			if (m_iTutorialSave[9] == 0) {
				m_iGodCount[27]++;
				if (m_iGodCount[27] >= 60) {
					onDraw();
					m_iGodCount[27] = 0;
					m_iTutorialSave[9] = 1;
					m_bTutorialFlag = true;
					for (int i = 0; i < arraySize(m_iTutorialTime); i++) {
						m_iTutorialTime[i] = 0;
					}

					return false;
				}
			}

			if (m_iTutorialSave[9] >= 2) {
				m_iGodCount[28]++;
				// Touch-up sets a button counter to 1. It then advances once per frame, and the
				// action fires when it passes the last m_iButtonAnimation index. The else-if chain
				// serves one pending button at a time and skips input polling until it is done.
				if (m_iGBAC[1] >= 1) {
					m_iGBAC[1]++;
					if (m_iGBAC[1] > arraySize(m_iButtonAnimation) - 1) {
						m_iGBAC[1] = 0;

						m_iGodItemSelect = 0;
						m_bGodFlag[1] = true;

						// Opening a detail view the player cannot afford shows the m_sGod3 line
						// and restarts the 300-frame timer. The rotation below leaves it in place
						// while the view stays open.
						if (m_iTutorialSave[9] >= 3 && m_iCatFoodSave.get() < m_iCatFoodGMoney[m_iGodItemSelect]) {
							m_iGodCount[3] = 300;
							text[0].setText(m_sGod3[0][0], "FONT_SYSTEM_BOLD", 30, 1);
							text[1].setText(m_sGod3[0][1], "FONT_SYSTEM_BOLD", 30, 1);
						}

						text[3].setText(m_sGodItemName[m_iGodItemSelect], "FONT_SYSTEM_BOLD", 30, 1);
						text[4].setText(m_sGodItemExplanation[m_iGodItemSelect][0], "FONT_SYSTEM_BOLD", 30, 1);
						text[5].setText(m_sGodItemExplanation[m_iGodItemSelect][1], "FONT_SYSTEM_BOLD", 30, 1);

					}
				} else if (m_iGBAC[2] >= 1) {
					m_iGBAC[2]++;
					if (m_iGBAC[2] > arraySize(m_iButtonAnimation) - 1) {
						m_iGBAC[2] = 0;

						m_iGodItemSelect = 1;
						m_bGodFlag[1] = true;

						if (m_iTutorialSave[9] >= 3 && m_iCatFoodSave.get() < m_iCatFoodGMoney[m_iGodItemSelect]) {
							m_iGodCount[3] = 300;
							text[0].setText(m_sGod3[0][0], "FONT_SYSTEM_BOLD", 30, 1);
							text[1].setText(m_sGod3[0][1], "FONT_SYSTEM_BOLD", 30, 1);
						}

						text[3].setText(m_sGodItemName[m_iGodItemSelect], "FONT_SYSTEM_BOLD", 30, 1);
						text[4].setText(m_sGodItemExplanation[m_iGodItemSelect][0], "FONT_SYSTEM_BOLD", 30, 1);
						text[5].setText(m_sGodItemExplanation[m_iGodItemSelect][1], "FONT_SYSTEM_BOLD", 30, 1);

					}
				} else if (m_iGBAC[3] >= 1) {
					m_iGBAC[3]++;
					if (m_iGBAC[3] > arraySize(m_iButtonAnimation) - 1) {
						m_iGBAC[3] = 0;

						m_iGodItemSelect = 2;
						m_bGodFlag[1] = true;

						if (m_iTutorialSave[9] >= 3 && m_iCatFoodSave.get() < m_iCatFoodGMoney[m_iGodItemSelect]) {
							m_iGodCount[3] = 300;
							text[0].setText(m_sGod3[0][0], "FONT_SYSTEM_BOLD", 30, 1);
							text[1].setText(m_sGod3[0][1], "FONT_SYSTEM_BOLD", 30, 1);
						}

						text[3].setText(m_sGodItemName[m_iGodItemSelect], "FONT_SYSTEM_BOLD", 30, 1);
						text[4].setText(m_sGodItemExplanation[m_iGodItemSelect][0], "FONT_SYSTEM_BOLD", 30, 1);
						text[5].setText(m_sGodItemExplanation[m_iGodItemSelect][1], "FONT_SYSTEM_BOLD", 30, 1);

					}
				} else if (m_iGBAC[4] >= 1) {
					m_iGBAC[4]++;
					if (m_iGBAC[4] > arraySize(m_iButtonAnimation) - 1) {
						m_iGBAC[4] = 0;

						m_iGodItemSelect = 3;
						m_bGodFlag[1] = true;

						if (m_iTutorialSave[9] >= 3 && m_iCatFoodSave.get() < m_iCatFoodGMoney[m_iGodItemSelect]) {
							m_iGodCount[3] = 300;
							text[0].setText(m_sGod3[0][0], "FONT_SYSTEM_BOLD", 30, 1);
							text[1].setText(m_sGod3[0][1], "FONT_SYSTEM_BOLD", 30, 1);
						}

						text[3].setText(m_sGodItemName[m_iGodItemSelect], "FONT_SYSTEM_BOLD", 30, 1);
						text[4].setText(m_sGodItemExplanation[m_iGodItemSelect][0], "FONT_SYSTEM_BOLD", 30, 1);
						text[5].setText(m_sGodItemExplanation[m_iGodItemSelect][1], "FONT_SYSTEM_BOLD", 30, 1);

					}
				} else if (m_iGBAC[5] >= 1) {
					m_iGBAC[5]++;
					if (m_iGBAC[5] > arraySize(m_iButtonAnimation) - 1) {
						m_iGBAC[5] = 0;

						// Leaving the screen resets every god array and text slot, so the next
						// entry starts at phase 0. The back-key path and the effect end repeat
						// this reset, so keep the three copies in step.
						onDraw();

						// init all god animatition
						for (int i = 0; i < arraySize(m_bGodFlag); i++) {
							m_bGodFlag[i] = false;
						}

						for (int i = 0; i < arraySize(m_iGodCount); i++) {
							m_iGodCount[i] = 0;
						}
						for (int i = 0; i < arraySize(m_iGodX); i++) {
							m_iGodX[i] = 0;
						}
						for (int i = 0; i < arraySize(m_iGodVX); i++) {
							m_iGodVX[i] = 0;
						}
						for (int i = 0; i < arraySize(m_iGodY); i++) {
							m_iGodY[i] = 0;
						}
						for (int i = 0; i < arraySize(m_iGodVY); i++) {
							m_iGodVY[i] = 0;
						}
						for (int i = 0; i < arraySize(m_iGodEX); i++) {
							m_iGodEX[i] = 0;
						}
						for (int i = 0; i < arraySize(m_iGodEY); i++) {
							m_iGodEY[i] = 0;
						}
						for (int i = 0; i < arraySize(m_fGodAngle); i++) {
							m_fGodAngle[i] = 0;
						}

						for (int i = 0; i < arraySize(text); i++) {
							if (text[i].isCreated()) {
								text[i].release();
							}
						}

						text[0].setText(m_sWarning1[5], "FONT_SYSTEM_BOLD", 30, 1);

						for (int i = 0; i < 4; i++) {
							text[i + 1].setText(m_sStageFirstMessage[0][i], "FONT_SYSTEM_BOLD", 30, 1);
						}

						for (int i = 0; i < arraySize(m_sOption[1]); i++) {
							text[i + 10].setText(m_sOption[1][i], "FONT_SYSTEM_BOLD", 30, 1);
						}
						// 地圖BGM控制
						m_iTmp[0] = 0;
						// Map track offset: only on stage id 47 does the stage level pick it.
						// Levels 1..9 become 2..10, while level 0 and levels of 10 or more leave
						// it at 0. m_bKerihimeFlag forces 2 on stage ids 49 or 50. For example,
						// level 1 on 47 indexes m_iStageBGM at (47 + 2) * 3 = 147, or 149 with the
						// fade flag set.
						for (int i = 0; i < 10; i++) {
							if (m_iStageLv == i && m_iFlag1[0] == 47) {
								m_iTmp[0] = i;
								break;
							}
						}

						if (m_iTmp[0] >= 1) {
							m_iTmp[0]++;
						}

						if (m_bKerihimeFlag && (m_iFlag1[0] == 49 || m_iFlag1[0] == 50)) {
							m_iTmp[0] = 2;
						}

						// m_iBGMFade[4] selects the entry two further on in both tables.
						if (m_iBGMFade[4] == 0) {
							aSound.getInstance().stop(-1);
							if (m_iStageLv < 3) {
								aSound.getInstance().play(
										m_iStageBGM[(m_iFlag1[0] + m_iTmp[0]) * 3]);
							} else {
								aSound.getInstance().play(
										m_iMapStageData[m_iFlag1[0]][m_iTmp[0] * 3 + 2]);
							}
						} else {
							aSound.getInstance().stop(-1);
							if (m_iStageLv < 3) {
								aSound.getInstance().play(
										m_iStageBGM[(m_iFlag1[0] + m_iTmp[0]) * 3 + 2]);
							} else {
								aSound.getInstance().play(
										m_iMapStageData[m_iFlag1[0]][m_iTmp[0] * 3 + 2 + 2]);
							}
						}

						return false;

					}
				} else if (m_iGBAC[6] >= 1) {
					m_iGBAC[6]++;
					if (m_iGBAC[6] > arraySize(m_iButtonAnimation) - 1) {
						// 購買此物品
						m_iGBAC[6] = 0;

						// Before tutorial stage 3 the item is free and buying moves the tutorial
						// to 3. From stage 3 on, the item costs its m_iCatFoodGMoney entry.
						if (m_iTutorialSave[9] >= 3) {
							// When cat food is short nothing is deducted and a popup takes over.
							// Type 60000 with ShowState 1 is used only when both flags are set;
							// otherwise type 1.
							if (m_iCatFoodSave.get() < m_iCatFoodGMoney[m_iGodItemSelect]) {

								onDraw();

								m_bPopUpFlag = true;

								if (isShowNotGold_stage && isShowIAP_telecom3) {
									m_iPopUpType = 60000;

									ShowState = 1;

								} else {
									m_iPopUpType = 1;
								}

								return false;
							}

							m_iCatFoodSave.sub(m_iCatFoodGMoney[m_iGodItemSelect]);

							// 神關卡首次購買
							if (m_iFirstGodUse.get() == 0) {
								Drateno4GameAnalytics.onEvent(aGlobal.getInstance().getContext(), "FIRST_GOD_STAGE",
										m_iStageSelect + "");
								m_iFirstGodUse.add(1);
							}
							Drateno4GameAnalytics.onEvent(aGlobal.getInstance().getContext(), "GOD_" + m_iGodItemSelect + "_TIMES");

							// god use counters, capped at 999999999
							if (m_iFirstSave == 0) {
								godCountSave[0]++;
								if (godCountSave[0] >= 999999999) {
									godCountSave[0] = 999999999;
								}
							}

							if (m_iStageLv == 0) {
								if (m_iFlag1[0] == 5) {
									godCountSave[1]++;
									if (godCountSave[1] >= 999999999) {
										godCountSave[1] = 999999999;
									}
								} else if (m_iFlag1[0] == 6) {
									godCountSave[2]++;
									if (godCountSave[2] >= 999999999) {
										godCountSave[2] = 999999999;
									}
								}
							}

							if (m_iStageLv == 2 && m_iFlag1[0] == 46) {
								godCountSave[3]++;
								if (godCountSave[3] >= 999999999) {
									godCountSave[3] = 999999999;
								}
							}

							if (m_iStageLv == 0 && m_iFlag1[0] == 47) {
								godCountSave[4]++;
								if (godCountSave[4] >= 999999999) {
									godCountSave[4] = 999999999;
								}
							} else if (m_iStageLv == 1 && m_iFlag1[0] == 47) {
								godCountSave[5]++;
								if (godCountSave[5] >= 999999999) {
									godCountSave[5] = 999999999;
								}
							} else if (m_iStageLv == 2 && m_iFlag1[0] == 47) {
								godCountSave[6]++;
								if (godCountSave[6] >= 999999999) {
									godCountSave[6] = 999999999;
								}
							}

							text[0].setText(m_sGod4[0][0], "FONT_SYSTEM_BOLD", 30, 1);
							text[1].setText(m_sGod4[0][1], "FONT_SYSTEM_BOLD", 30, 1);

							m_bGodFlag[1] = false;
							// Phase 4 starts the exit. save4 runs right after the deduction, the
							// counters and any tutorial step change, before the effect plays.
							m_iGodCount[1] = 4;

							save4();
						} else {
							text[0].setText(m_sGod4[0][0], "FONT_SYSTEM_BOLD", 30, 1);
							text[1].setText(m_sGod4[0][1], "FONT_SYSTEM_BOLD", 30, 1);

							m_iTutorialSave[9] = 3;
							m_bGodFlag[1] = false;
							m_iGodCount[1] = 4;

							save4();
						}
					}
				} else if (m_iGBAC[7] >= 1) {
					m_iGBAC[7]++;
					if (m_iGBAC[7] > arraySize(m_iButtonAnimation) - 1) {
						m_iGBAC[7] = 0;

						m_bGodFlag[1] = false;

						if (m_iTutorialSave[9] >= 3 && m_iCatFoodSave.get() < m_iCatFoodGMoney[m_iGodItemSelect]) {
							int r = aMath.rand(arraySize(m_sGod2));
							text[0].setText(m_sGod2[r][0], "FONT_SYSTEM_BOLD", 30, 1);
							text[1].setText(m_sGod2[r][1], "FONT_SYSTEM_BOLD", 30, 1);
						}

					}
				} else if (m_iBAC[14] >= 1) {
					m_iBAC[14]++;
					if (m_iBAC[14] > arraySize(m_iButtonAnimation) - 1) {
						m_iBAC[14] = 0;

						// The first press of button 14 starts tutorial 8 and lowers the BGM to 50
						// instead of acting.
						if (m_iTutorialSave[8] == 0) {

							onDraw();

							m_iTutorialSave[8] = 1;

							m_bTutorialFlag = true;

							for (int i = 0; i < arraySize(m_iTutorialTime); i++) {
								m_iTutorialTime[i] = 0;
							}

							aSound.getInstance().setBGMVolume(50);

							return false;
						}

						// At 900000 or more cat food, popup 10000 is shown instead of the network
						// view.
						if (m_iCatFoodSave.get() >= 900000) {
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
				} else {

					// FOR PRESS GOD BUTTON SHOW THEMA
					if (!m_bGodFlag[1]) {

						if (m_iTutorialSave[9] >= 3) {
							if (isTouch() && SquareCollision(
									m_iGodPushButton[1][0], m_iGodPushButton[1][1],
									m_iGodPushButton[1][2], m_iGodPushButton[1][3])) {
								// The press sound plays once per touch. The flag latches while the
								// finger stays on the button and clears when it leaves or lifts.
								if (!m_bGSndPushFlag[1]) {
									aSound.getInstance().play(10);
									m_bGSndPushFlag[1] = true;
								}
							} else {
								m_bGSndPushFlag[1] = false;
							}

							if (isTouch() && SquareCollision(
									m_iGodPushButton[2][0], m_iGodPushButton[2][1],
									m_iGodPushButton[2][2], m_iGodPushButton[2][3])) {
								if (!m_bGSndPushFlag[2]) {
									aSound.getInstance().play(10);
									m_bGSndPushFlag[2] = true;
								}
							} else {
								m_bGSndPushFlag[2] = false;
							}

							if (isTouch() && SquareCollision(m_iGodPushButton[3][0],
									m_iGodPushButton[3][1], m_iGodPushButton[3][2],
									m_iGodPushButton[3][3])) {
								if (!m_bGSndPushFlag[3]) {
									aSound.getInstance().play(10);
									m_bGSndPushFlag[3] = true;
								}
							} else {
								m_bGSndPushFlag[3] = false;
							}
						}

						if (m_iTutorialSave[9] >= 2) {
							if (isTouch() && SquareCollision(m_iGodPushButton[4][0],
									m_iGodPushButton[4][1], m_iGodPushButton[4][2],
									m_iGodPushButton[4][3])) {
								if (!m_bGSndPushFlag[4]) {
									aSound.getInstance().play(10);
									m_bGSndPushFlag[4] = true;
								}
							} else {
								m_bGSndPushFlag[4] = false;
							}
						}

						if (m_iTutorialSave[9] >= 3) {

							if (isTouchUp() && SquareCollision(m_iGodPushButton[1][0],
									m_iGodPushButton[1][1], m_iGodPushButton[1][2],
									m_iGodPushButton[1][3])) {
								aSound.getInstance().play(11);
								m_iGBAC[1]++;
							}

							if (isTouchUp() && SquareCollision(m_iGodPushButton[2][0],
									m_iGodPushButton[2][1], m_iGodPushButton[2][2],
									m_iGodPushButton[2][3])) {
								aSound.getInstance().play(11);
								m_iGBAC[2]++;
							}

							if (isTouchUp() && SquareCollision(m_iGodPushButton[3][0],
									m_iGodPushButton[3][1], m_iGodPushButton[3][2],
									m_iGodPushButton[3][3])) {
								aSound.getInstance().play(11);
								m_iGBAC[3]++;
							}

						}

						if (m_iTutorialSave[9] >= 2) {
							if (isTouchUp() && SquareCollision(m_iGodPushButton[4][0],
									m_iGodPushButton[4][1], m_iGodPushButton[4][2],
									m_iGodPushButton[4][3])) {
								aSound.getInstance().play(11);
								m_iGBAC[4]++;
							}
						}
					} else {
						if (isTouch() && SquareCollision(
								m_iGodPushButton[6][0], m_iGodPushButton[6][1],
								m_iGodPushButton[6][2], m_iGodPushButton[6][3])) {
							if (!m_bGSndPushFlag[6]) {
								aSound.getInstance().play(10);
								m_bGSndPushFlag[6] = true;
							}
						} else {
							m_bGSndPushFlag[6] = false;
						}

						if (m_iTutorialSave[9] >= 3) {
							if (isTouch() && SquareCollision(
									m_iGodPushButton[7][0], m_iGodPushButton[7][1],
									m_iGodPushButton[7][2], m_iGodPushButton[7][3])) {
								if (!m_bGSndPushFlag[7]) {
									aSound.getInstance().play(10);
									m_bGSndPushFlag[7] = true;
								}
							} else {
								m_bGSndPushFlag[7] = false;
							}
						}

						if (isTouchUp() && SquareCollision(
								m_iGodPushButton[6][0], m_iGodPushButton[6][1],
								m_iGodPushButton[6][2], m_iGodPushButton[6][3])) {

							// The buy sound is 14 when the item is affordable or during the
							// tutorial, and 15 when food is short. The press still goes on to the
							// m_iGBAC[6] handler, which shows the popup.
							if (m_iTutorialSave[9] >= 3) {
								if (m_iCatFoodSave.get() >= m_iCatFoodGMoney[m_iGodItemSelect]) {
									aSound.getInstance().play(14);
								} else {
									aSound.getInstance().play(15);
								}
							} else {
								aSound.getInstance().play(14);
							}

							m_iGBAC[6]++;
						} else if (isTouchUp() && SquareCollision(
								m_iGodPushButton[7][0], m_iGodPushButton[7][1],
								m_iGodPushButton[7][2], m_iGodPushButton[7][3])) {

							if (m_iTutorialSave[9] >= 3) {
								aSound.getInstance().play(11);
								m_iGBAC[7]++;
							}
						}

					}

					// FOR GOD BUTTON
					if (m_iTutorialSave[9] >= 3) {
						if (isTouch() && SquareCollision(m_iGodPushButton[5][0],
								m_iGodPushButton[5][1], m_iGodPushButton[5][2],
								m_iGodPushButton[5][3])) {
							if (!m_bGSndPushFlag[5]) {
								aSound.getInstance().play(10);
								m_bGSndPushFlag[5] = true;
							}
						} else {
							m_bGSndPushFlag[5] = false;
						}

						if (isTouch() && SquareCollision(m_iPushButton[14][0], m_iPushButton[14][1],
								m_iPushButton[14][2], m_iPushButton[14][3])) {
							if (!m_bSndPushFlag[14]) {
								aSound.getInstance().play(10);
								m_bSndPushFlag[14] = true;
							}
						} else {
							m_bSndPushFlag[14] = false;
						}

						if (isTouchUp() && SquareCollision(m_iGodPushButton[5][0],
								m_iGodPushButton[5][1], m_iGodPushButton[5][2],
								m_iGodPushButton[5][3])) {
							aSound.getInstance().play(11);
							m_iGBAC[5]++;
						} else if (isBackKeyPressed() && !m_bGodFlag[1]) {
							// 回到主地圖
							m_iGBAC[5] = 0;

							onDraw();

							// init all god animatition
							for (int i = 0; i < arraySize(m_bGodFlag); i++) {
								m_bGodFlag[i] = false;
							}

							for (int i = 0; i < arraySize(m_iGodCount); i++) {
								m_iGodCount[i] = 0;
							}
							for (int i = 0; i < arraySize(m_iGodX); i++) {
								m_iGodX[i] = 0;
							}
							for (int i = 0; i < arraySize(m_iGodVX); i++) {
								m_iGodVX[i] = 0;
							}
							for (int i = 0; i < arraySize(m_iGodY); i++) {
								m_iGodY[i] = 0;
							}
							for (int i = 0; i < arraySize(m_iGodVY); i++) {
								m_iGodVY[i] = 0;
							}
							for (int i = 0; i < arraySize(m_iGodEX); i++) {
								m_iGodEX[i] = 0;
							}
							for (int i = 0; i < arraySize(m_iGodEY); i++) {
								m_iGodEY[i] = 0;
							}
							for (int i = 0; i < arraySize(m_fGodAngle); i++) {
								m_fGodAngle[i] = 0;
							}

							for (int i = 0; i < arraySize(text); i++) {
								if (text[i].isCreated()) {
									text[i].release();
								}
							}

							text[0].setText(m_sWarning1[5], "FONT_SYSTEM_BOLD", 30, 1);

							for (int i = 0; i < 4; i++) {
								text[i + 1].setText(m_sStageFirstMessage[0][i], "FONT_SYSTEM_BOLD", 30, 1);
							}

							for (int i = 0; i < arraySize(m_sOption[1]); i++) {
								text[i + 10].setText(m_sOption[1][i], "FONT_SYSTEM_BOLD", 30, 1);
							}
							// 地圖BGM控制
							m_iTmp[0] = 0;
							for (int i = 0; i < 10; i++) {
								if (m_iStageLv == i && m_iFlag1[0] == 47) {
									m_iTmp[0] = i;
									break;
								}
							}

							if (m_iTmp[0] >= 1) {
								m_iTmp[0]++;
							}

							if (m_bKerihimeFlag && (m_iFlag1[0] == 49 || m_iFlag1[0] == 50)) {
								m_iTmp[0] = 2;
							}

							if (m_iBGMFade[4] == 0) {
								aSound.getInstance().stop(-1);
								if (m_iStageLv < 3) {
									aSound.getInstance().play(
											m_iStageBGM[(m_iFlag1[0] + m_iTmp[0]) * 3]);
								} else {
									aSound.getInstance().play(
											m_iMapStageData[m_iFlag1[0]][m_iTmp[0] * 3 + 2]);
								}
							} else {
								aSound.getInstance().stop(-1);
								if (m_iStageLv < 3) {
									aSound.getInstance().play(
											m_iStageBGM[(m_iFlag1[0] + m_iTmp[0]) * 3 + 2]);
								} else {
									aSound.getInstance().play(
											m_iMapStageData[m_iFlag1[0]][m_iTmp[0] * 3 + 2
													+ 2]);
								}
							}

							return false;

						} else if (isBackKeyPressed() && m_bGodFlag[1]) {
							if (m_iTutorialSave[9] >= 3) {
								m_iGBAC[7] = 0;

								m_bGodFlag[1] = false;

								if (m_iCatFoodSave.get() < m_iCatFoodGMoney[m_iGodItemSelect]) {
									int r = aMath.rand(arraySize(m_sGod2));
									text[0].setText(m_sGod2[r][0], "FONT_SYSTEM_BOLD", 30, 1);
									text[1].setText(m_sGod2[r][1], "FONT_SYSTEM_BOLD", 30, 1);
								}
							}
						} else if (isTouchUp() && SquareCollision(m_iPushButton[14][0],
								m_iPushButton[14][1], m_iPushButton[14][2], m_iPushButton[14][3])) {
							aSound.getInstance().play(11);
							m_iBAC[14]++;
						}
					}
				}

				// FOR SHOW THEMA
				if (!m_bGodFlag[1]) {
					// A random m_sGod2 line is shown every 300 frames. While an unaffordable
					// detail view is open at stage 3 or more, the timer pauses so the shortage
					// message stays.
					m_iGodCount[3]--;
					if (m_iGodCount[3] <= 0) {

						int r = aMath.rand(arraySize(m_sGod2));
						text[0].setText(m_sGod2[r][0], "FONT_SYSTEM_BOLD", 30, 1);
						text[1].setText(m_sGod2[r][1], "FONT_SYSTEM_BOLD", 30, 1);
						m_iGodCount[3] = 300;
					}
				} else {
					if (m_iTutorialSave[9] >= 3) {
						if (m_iCatFoodSave.get() >= m_iCatFoodGMoney[m_iGodItemSelect]) {
							m_iGodCount[3]--;
							if (m_iGodCount[3] <= 0) {

								int r = aMath.rand(arraySize(m_sGod2));
								text[0].setText(m_sGod2[r][0], "FONT_SYSTEM_BOLD", 30, 1);
								text[1].setText(m_sGod2[r][1], "FONT_SYSTEM_BOLD", 30, 1);
								m_iGodCount[3] = 300;
							}
						}
					} else {
						m_iGodCount[3]--;
						if (m_iGodCount[3] <= 0) {

							int r = aMath.rand(arraySize(m_sGod2));
							text[0].setText(m_sGod2[r][0], "FONT_SYSTEM_BOLD", 30, 1);
							text[1].setText(m_sGod2[r][1], "FONT_SYSTEM_BOLD", 30, 1);
							m_iGodCount[3] = 300;
						}
					}

				}

			}
		} else if (m_iGodCount[1] == 4) {
			// check move out


			m_iGodCount[5]++;
			// m_iGodCount[5] counts exit frames. Frame 1 resets. Frames 2-29 rise 1 every third
			// frame, 30-39 every second frame, 40-49 every frame, and frame 50 rises by 2, for -26
			// in total. Then the speed doubles from -2: -28, -32, -40, ... -1048, -2072, so phase
			// 5 starts on frame 60.
			if (m_iGodCount[5] == 1) {
				m_iGodY[1] = 0;
				m_iGodVY[1] = -2;

			} else if (m_iGodCount[5] <= 50) {

				if (m_iGodCount[5] / 10 <= 2) {
					if (m_iGodCount[5] % 3 == 0) {
						m_iGodY[1]--;
					}
				} else if (m_iGodCount[5] / 10 <= 3) {
					if (m_iGodCount[5] % 2 == 0) {
						m_iGodY[1]--;
					}
				} else if (m_iGodCount[5] / 10 <= 4) {
					m_iGodY[1]--;
				} else if (m_iGodCount[5] / 10 <= 5) {
					m_iGodY[1] -= 2;
				}
			} else {
				m_iGodY[1] += m_iGodVY[1];
				m_iGodVY[1] += m_iGodVY[1];
			}

			if (m_iGodY[1] <= -2000) {
				m_iGodCount[1] = 5;
			}

		}

		// Zoom out
		if ((m_iGodCount[1] == 4 || m_iGodCount[1] == 5) && m_iGodCount[26] == 0) {
			m_iGodCount[21]++;
			// The first zoom-out frame stores [20] as the zoom range above the floor m_iFlag1[28]
			// * 100, [22] as the starting zoom and [23] as the starting m_iFlag1[5]. This runs
			// through phases 4 and 5 until the jump sets [26].
			if (m_iGodCount[21] == 1) {
				m_iGodCount[20] = zoom_value - m_iFlag1[28] * 100;
				m_iGodCount[22] = zoom_value;
				m_iGodCount[23] = m_iFlag1[5];
			}

			// zoom_value / 100 is whole percent and / 100.0f is the scale, so 10000 gives 100 and
			// 1.0.
			m_iTmp[0] = zoom_value / 100;
			m_iTmp[1] = zoom_value / 100;
			float beginya_zoom_scale = m_iTmp[0] / 100.0f;

			// Each frame removes 1/200 of the stored range. For example, 10000 with a floor of
			// 5000 steps by 25 and reaches the floor after 200 frames.
			zoom_value = zoom_value - m_iGodCount[20] / 200;
			if (zoom_value < m_iFlag1[28] * 100) {
				zoom_value = m_iFlag1[28] * 100;
			} else if (zoom_value > 10000) {
				zoom_value = 10000;
			}
			m_iTmp[0] = zoom_value / 100;
			m_iTmp[2] = zoom_value / 100;
			float zoomtempxxx = m_iTmp[0] / 100.0f;

			// step the scroll position one 0.01 zoom step at a time
			m_iTmp[0] = m_iTmp[1] - m_iTmp[2];
			float movexxx = 0;
			float moveyyy2 = 0;
			// Walks m_iTmp[0] to zero one 0.01 step at a time. moveyyy2 trails movexxx by one
			// step, so each pass rescales m_iFlag1[5] (kept times 10) from the previous scale to
			// the next. It is a do-while, so it still runs once when the zoom did not change.
			do {
				if (m_iTmp[0] > 0) {
					m_iTmp[0] -= 1;
					if (movexxx != 0) {
						moveyyy2 -= 0.01f;
					}
					movexxx -= 0.01f;
				} else if (m_iTmp[0] != 0) {
					m_iTmp[0] += 1;
					if (movexxx != 0) {
						moveyyy2 += 0.01f;
					}
					movexxx += 0.01f;
				}
				int easy2 = -((m_iFlag1[5] + 5) / 10);
				int easy3 = (int) (getWidth() / 2 / (beginya_zoom_scale + movexxx) - easy2);
				m_iFlag1[5] = (int) (-((easy3 + easy2) * (beginya_zoom_scale + moveyyy2)
						/ (beginya_zoom_scale + movexxx) - easy3) * 10.0f);
				if (m_iFlag1[5] < 0) {
					m_iFlag1[5] = 0;
				}
			} while (m_iTmp[0] != 0);

			if (zoom_value < m_iFlag1[28] * 100) {
				zoom_value = m_iFlag1[28] * 100;
			} else if (zoom_value > 10000) {
				zoom_value = 10000;
			}
			m_iTmp[1] = zoom_value / 100;
			float zoom2 = m_iTmp[1] / 100.0f;
			if (m_iFlag1[5] < 0) {
				m_iFlag1[5] = 0;
				if (m_iFlag1[14] == 0) {
					m_iFlag1[12] = 0;
				}
			} else if (m_iFlag1[5] > (int) ((m_iData1[0] * zoom2 - 240 * 40) / zoom2)) {
				// 240 * 40 = 9600 is taken off before dividing by the scale. For example,
				// m_iData1[0] = 30000 at scale 0.5 caps m_iFlag1[5] at (15000 - 9600) / 0.5 =
				// 10800.
				m_iFlag1[5] = (int) ((m_iData1[0] * zoom2 - 240 * 40) / zoom2);
				if (m_iFlag1[14] == 0) {
					m_iFlag1[12] = 0;
				}
			}
		}

		if (m_iGodCount[1] == 5) {
			m_iGodCount[6]++;
			int GodNum = 0;

			if (m_iGodItemSelect == 0) {
				GodNum = -40;
			} else {
				GodNum = 0;
			}

			// sound boom
			if (m_iGodCount[6] == 1) {
				if (m_iGodItemSelect == 0) {
					aSound.getInstance().play(35);
				}
				if (m_iGodItemSelect == 1) {
					aSound.getInstance().play(38);
				}
				if (m_iGodItemSelect == 2) {
					aSound.getInstance().play(39);
				}
				if (m_iGodItemSelect == 3) {
					aSound.getInstance().play(40);
				}

			}

			// The effect starts once the god animation completes. It starts 40 frames early for
			// item 0, and god number 3 is cut at 380 frames. The counter then holds at the length.
			if (m_iGodCount[6] >= m_gAnim[m_iGodNumber[m_iGodItemSelect]][0].getLength() + GodNum
					|| (m_iGodNumber[m_iGodItemSelect] == 3 && m_iGodCount[6] >= 380)) {

				m_iGodCount[6] = m_gAnim[m_iGodNumber[m_iGodItemSelect]][0].getLength();

				boolean jump = false;

				if (m_iGodItemSelect == 0) {
					// Item 0 chains three runs of m_gAnim[1][1] on [7], [8] and [9], each starting
					// 30 frames after the previous. Each run plays sounds 36 and 37 at its frames
					// 1 and 32, and the effect is done when the third run completes.
					m_iGodCount[7]++;

					// Sound
					if (m_iGodCount[7] == 1) {
						aSound.getInstance().play(36);
					}
					if (m_iGodCount[7] == 32) {
						aSound.getInstance().play(37);
					}

					if (m_iGodCount[7] >= 30) {
						m_iGodCount[8]++;

						if (m_iGodCount[7] >= m_gAnim[1][1].getLength()) {
							m_iGodCount[7] = m_gAnim[1][1].getLength();
						}
					}
					// Sound
					if (m_iGodCount[8] == 1) {
						aSound.getInstance().play(36);
					}
					if (m_iGodCount[8] == 32) {
						aSound.getInstance().play(37);
					}

					if (m_iGodCount[8] >= 30) {
						m_iGodCount[9]++;

						if (m_iGodCount[8] >= m_gAnim[1][1].getLength()) {
							m_iGodCount[8] = m_gAnim[1][1].getLength();
						}
					}
					// Sound
					if (m_iGodCount[9] == 1) {
						aSound.getInstance().play(36);
					}
					if (m_iGodCount[9] == 32) {
						aSound.getInstance().play(37);
					}

					if (m_iGodCount[9] >= m_gAnim[1][1].getLength()) {
						m_iGodCount[9] = m_gAnim[1][1].getLength();
						jump = true;
					}

				} else if (m_iGodItemSelect == 1) {
					int token = 0;
					m_iGodCount[7]++;
					if (m_iGodCount[7] == 1) {
						m_iGodItemFlag[2] = 1;
						if (m_iGodItemFlag[2] == 1) {
							// Item 1, first frame: each slot with [0] set and [1] not 4 finds its
							// model by matching m_iEnemySelect. With no match, token keeps its
							// last value, 0 at first. [30] gets the collision x times 10 as a
							// floor, [32] a speed of 10, [31] a timer and [33] a random delay.
							for (int k = 1; k < arraySize(m_iUnit[1]); k++) {
								if (m_iUnit[1][k][0] != 0 && m_iUnit[1][k][1] != 4) {

									for (int j = 0; j < 10; j++) {
										if (m_iEnemySelect[j] == m_iUnit[1][k][0]) {
											token = j;
											break;
										}
									}

									m_eModel[token].getCollision(0).getData()
											.transform(m_eModel[token], m_eModel[token].getCollision(0).getX(),
													m_eModel[token].getCollision(0).getY(), result);

									m_iUnit[1][k][30] = result.x * 10 + 0;

									m_iUnit[1][k][32] = 10;
									m_iUnit[1][k][31] = 0;
									m_iUnit[1][k][33] = aMath.rand(60) + 10;
								}
							}
						}
					}

					if (m_iGodCount[7] >= 1) {
						for (int k = 1; k < arraySize(m_iUnit[1]); k++) {
							if (m_iUnit[1][k][0] != 0 && m_iUnit[1][k][1] != 4) {
								// Before its delay runs out a unit drops 1 per frame. After that
								// [3] drops by [32], which then doubles: 10, 20, 40, ... 81920.
								// The next value, 163840, passes 100000 and is set to 1000000,
								// which repeats from then on, so the doubling never wraps. [3] is
								// never left below [30].
								if (m_iUnit[1][k][31] >= m_iUnit[1][k][33]) {
									m_iUnit[1][k][3] -= m_iUnit[1][k][32];
									m_iUnit[1][k][32] += m_iUnit[1][k][32];
									if (m_iUnit[1][k][32] >= 100000) {
										m_iUnit[1][k][32] = 1000000;
									}
								} else {
									m_iUnit[1][k][3]--;
								}
								m_iUnit[1][k][31]++;
								if (m_iUnit[1][k][30] >= m_iUnit[1][k][3]) {
									m_iUnit[1][k][3] = m_iUnit[1][k][30];
								}
							}
						}
					}

					if (m_iGodCount[7] >= m_gAnim[2][1].getLength()) {
						m_iGodCount[7] = m_gAnim[2][1].getLength();
						// At the end every such unit is snapped to its collision x times 10, and
						// the flag is cleared.
						if (m_iGodItemFlag[2] == 1) {
							for (int k = 1; k < arraySize(m_iUnit[1]); k++) {
								if (m_iUnit[1][k][0] != 0 && m_iUnit[1][k][1] != 4) {
									for (int j = 0; j < 10; j++) {
										if (m_iEnemySelect[j] == m_iUnit[1][k][0]) {
											token = j;
											break;
										}
									}
									m_eModel[token].getCollision(0).getData()
											.transform(m_eModel[token], m_eModel[token].getCollision(0).getX(),
													m_eModel[token].getCollision(0).getY(), result);

									m_iUnit[1][k][3] = result.x * 10 + 0;
								}
							}
							m_iGodItemFlag[2] = 0;
						}

						jump = true;
					}

				} else if (m_iGodItemSelect == 2) {
					m_iGodCount[7]++;

					// random offset of each effect, never twice the same in a row
					if (m_iGodCount[7] == 1) {
						m_iGodEX[0] = aMath.rand(20) - 10;
						m_iGodEY[0] = aMath.rand(20) - 5;
					}
					// Item 2 chains ten runs of m_gAnim[0][1] on m_iGodCount[7..16], each starting
					// 6 frames after the previous. Offsets m_iGodEX/EY[0..9] are picked on a run's
					// first frame and re-rolled while equal to the previous run's, so m_iGodEX and
					// m_iGodEY need at least 10 entries.
					for (int i = 0; i < 9; i++) {
						if (m_iGodCount[7 + i] >= 6) {
							m_iGodCount[8 + i]++;

							if (m_iGodCount[8 + i] == 1) {
								do {
									m_iGodEX[1 + i] = aMath.rand(20) - 10;
									m_iGodEY[1 + i] = aMath.rand(20) - 5;
								} while (m_iGodEX[0 + i] == m_iGodEX[1 + i] && m_iGodEY[0 + i] == m_iGodEY[1 + i]);
							}

						}
					}

					for (int i = 0; i < 10; i++) {

						// Only the tenth run, index 16, ends the effect.
						if (i <= 8) {
							if (m_iGodCount[7 + i] >= m_gAnim[0][1].getLength()) {
								m_iGodCount[7 + i] = m_gAnim[0][1].getLength();
							}
						} else {
							if (m_iGodCount[7 + i] >= m_gAnim[0][1].getLength()) {
								m_iGodCount[7 + i] = m_gAnim[0][1].getLength();
								jump = true;
							}
						}
					}

				} else if (m_iGodItemSelect == 3) {

					// Item 3: m_iGodX[0] and m_iGodY[2] start from the screen size, and [7] climbs
					// by 10 to 255 in 26 frames. Then both values halve each frame; integer
					// halving of a positive value reaches 0, and then m_iRushTime is reset and the
					// effect ends.
					if (m_iGodCount[7] == 0) {
						m_iGodX[0] = getWidth() / 2 - 82 - 4;
						m_iGodY[2] = getHeight() / 2 - 23 - 64 - 60;
					}
					m_iGodCount[7] += 10;
					if (m_iGodCount[7] >= 255) {
						m_iGodCount[7] = 255;
						m_iGodX[0] /= 2;
						m_iGodY[2] /= 2;
						if (m_iGodX[0] <= 0 && m_iGodY[2] <= 0) {
							m_iRushTime = 0;
							jump = true;
						}
					}

				} else {
					jump = true;
				}

				// jump
				if (jump) {
					// Jump: m_iGodCount[0] falls by 20 per frame from 178, taking 9 frames, and
					// [26] stops the zoom-out. Zoom returns by 1/10 of the stored range per frame
					// (5000 gives 500, so 10 frames) and is clamped to the starting zoom in [22].
					m_iGodCount[0] -= 20;

					m_iGodCount[26] = 1;
					if (m_iGodCount[0] <= 0) {
						m_iGodCount[0] = 0;
					}

					// Zoom back in
					m_iGodCount[21] = 0;
					m_iGodCount[24]++;
					if (m_iGodCount[24] == 1) {
						m_iGodCount[25] = m_iGodCount[20] / 5 * 2;
					}

					m_iTmp[0] = zoom_value / 100;
					m_iTmp[1] = zoom_value / 100;
					float beginya_zoom_scale = m_iTmp[0] / 100.0f;

					zoom_value = zoom_value + m_iGodCount[20] / 10;
					if (zoom_value < m_iFlag1[28] * 100) {
						zoom_value = m_iFlag1[28] * 100;
					} else if (zoom_value > 10000) {
						zoom_value = 10000;
					}
					m_iTmp[0] = zoom_value / 100;
					m_iTmp[2] = zoom_value / 100;
					float zoomtempxxx = m_iTmp[0] / 100.0f;

					// step the scroll position one 0.01 zoom step at a time
					m_iTmp[0] = m_iTmp[1] - m_iTmp[2];
					float movexxx = 0;
					float moveyyy2 = 0;
					do {
						if (m_iTmp[0] > 0) {
							m_iTmp[0] -= 1;
							if (movexxx != 0) {
								moveyyy2 -= 0.01f;
							}
							movexxx -= 0.01f;
						} else if (m_iTmp[0] != 0) {
							m_iTmp[0] += 1;
							if (movexxx != 0) {
								moveyyy2 += 0.01f;
							}
							movexxx += 0.01f;
						}
						int easy2 = -((m_iFlag1[5] + 5) / 10);
						int easy3 = (int) (getWidth() / 2 / (beginya_zoom_scale + movexxx) - easy2);
						m_iFlag1[5] = (int) (-((easy3 + easy2) * (beginya_zoom_scale + moveyyy2)
								/ (beginya_zoom_scale + movexxx) - easy3) * 10.0f);
						if (m_iFlag1[5] < 0) {
							m_iFlag1[5] = 0;
						}
					} while (m_iTmp[0] != 0);

					if (zoom_value < m_iFlag1[28] * 100) {
						zoom_value = m_iFlag1[28] * 100;
					} else if (zoom_value > m_iGodCount[22]) {
						zoom_value = m_iGodCount[22];
					}
					m_iTmp[1] = zoom_value / 100;
					float zoom2 = m_iTmp[1] / 100.0f;
					if (m_iFlag1[5] < 0) {
						m_iFlag1[5] = 0;
						if (m_iFlag1[14] == 0) {
							m_iFlag1[12] = 0;
						}
					} else if (m_iFlag1[5] > (int) ((m_iData1[0] * zoom2 - 240 * 40) / zoom2)) {
						m_iFlag1[5] = (int) ((m_iData1[0] * zoom2 - 240 * 40) / zoom2);
						if (m_iFlag1[14] == 0) {
							m_iFlag1[12] = 0;
						}
					}

					// Volume is set before the clamp. [24] is 1 on the first jump frame, so the
					// volume goes 90, 80, ... down to 0 on the tenth frame and is held there.
					aSound.getInstance().setBGMVolume(100 - m_iGodCount[24] * 10);
					if (m_iGodCount[24] >= 10) {
						m_iGodCount[24] = 10;
					}

					// Cleanup waits until the fade is at 0 and the zoom is back at its start
					// value.
					if (m_iGodCount[0] <= 0 && zoom_value >= m_iGodCount[22]) {

						if (m_iGodItemSelect == 3) {

							if (m_iJobCat[0] != 7) {
								// Item 3 sets m_iJobCat[0] to 7 unless it is already 7.
								// m_iFlag1[9] becomes m_iFlag1[7] * 45 / 10 and m_iFlag1[8]
								// becomes m_iFlag1[6] * 17 / 10, each plus treasure shares; e.g.
								// m_iFlag1[7] = 100 gives 450 before treasures. m_iFlag1[10]
								// copies [9] either way.
								if (m_iFlag1[11] + 1 >= 8) {
									m_iAuto = 0;
									m_iJobCat[0] = 7;
									m_iJobCat[1] = 0;
									m_iJobCat[2] = 0;
									m_iFlag1[9] = m_iFlag1[7] * (m_iJobCat[0] * 5 + 10) / 10;
									for (int i = 0; i < 10; i++) {
										m_iFlag1[9] += m_iTreasure4[1] * m_iTreasureValue[i][1] / 100;
									}
									m_iFlag1[8] = m_iFlag1[6] * (m_iJobCat[0] + 10) / 10;
									for (int i = 0; i < 10; i++) {
										m_iFlag1[8] += m_iTreasure4[0] * m_iTreasureValue[i][0] / 100;
									}
									m_iFlag1[25] = 14;

								} else {
									m_iAuto = 0;
									m_iJobCat[0] = 7;
									m_iJobCat[1] = 0;
									m_iJobCat[2] = 0;
									m_iFlag1[9] = m_iFlag1[7] * (m_iJobCat[0] * 5 + 10) / 10;
									for (int i = 0; i < 10; i++) {
										m_iFlag1[9] += m_iTreasure4[1] * m_iTreasureValue[i][1] / 100;
									}
									m_iFlag1[8] = m_iFlag1[6] * (m_iJobCat[0] + 10) / 10;
									for (int i = 0; i < 10; i++) {
										m_iFlag1[8] += m_iTreasure4[0] * m_iTreasureValue[i][0] / 100;
									}
									m_iFlag1[25] = 14;

								}

							}

							m_iFlag1[10] = m_iFlag1[9];
						}

						for (int i = 0; i < arraySize(m_bGodFlag); i++) {
							m_bGodFlag[i] = false;
						}

						for (int i = 0; i < arraySize(m_iGodCount); i++) {
							m_iGodCount[i] = 0;
						}

						for (int i = 0; i < arraySize(m_iGodX); i++) {
							m_iGodX[i] = 0;
						}
						for (int i = 0; i < arraySize(m_iGodVX); i++) {
							m_iGodVX[i] = 0;
						}
						for (int i = 0; i < arraySize(m_iGodY); i++) {
							m_iGodY[i] = 0;
						}
						for (int i = 0; i < arraySize(m_iGodVY); i++) {
							m_iGodVY[i] = 0;
						}
						for (int i = 0; i < arraySize(m_fGodAngle); i++) {
							m_fGodAngle[i] = 0;
						}
						for (int i = 0; i < arraySize(m_iGodEX); i++) {
							m_iGodEX[i] = 0;
						}
						for (int i = 0; i < arraySize(m_iGodEY); i++) {
							m_iGodEY[i] = 0;
						}

						for (int i = 0; i < arraySize(text); i++) {
							if (text[i].isCreated()) {
								text[i].release();
							}
						}

						for (int i = 0; i < 4; i++) {
							text[i + 1].setText(m_sStageFirstMessage[0][i], "FONT_SYSTEM_BOLD", 30, 1);
						}

						for (int i = 0; i < arraySize(m_sOption[1]); i++) {
							text[i + 10].setText(m_sOption[1][i], "FONT_SYSTEM_BOLD", 30, 1);
						}

						// Only god numbers 0, 1 and 3 set their m_iGodItemFlag entry; 2 sets none.
						if (m_iGodNumber[m_iGodItemSelect] == 0) {
							m_iGodItemFlag[m_iGodNumber[m_iGodItemSelect]] = 1;
						} else if (m_iGodNumber[m_iGodItemSelect] == 1) {
							m_iGodItemFlag[m_iGodNumber[m_iGodItemSelect]] = 1;
						} else if (m_iGodNumber[m_iGodItemSelect] == 3) {
							m_iGodItemFlag[m_iGodNumber[m_iGodItemSelect]] = 1;
						}

						// 地圖BGM控制
						m_iTmp[0] = 0;
						for (int i = 0; i < 10; i++) {
							if (m_iStageLv == i && m_iFlag1[0] == 47) {
								m_iTmp[0] = i;
								break;
							}
						}

						if (m_iTmp[0] >= 1) {
							m_iTmp[0]++;
						}

						if (m_bKerihimeFlag && (m_iFlag1[0] == 49 || m_iFlag1[0] == 50)) {
							m_iTmp[0] = 2;
						}

						if (m_iBGMFade[4] == 0) {
							aSound.getInstance().stop(-1);
							if (m_iStageLv < 3) {
								aSound.getInstance()
										.play(m_iStageBGM[(m_iFlag1[0] + m_iTmp[0]) * 3]);
							} else {
								aSound.getInstance()
										.play(m_iMapStageData[m_iFlag1[0]][m_iTmp[0] * 3 + 2]);
							}
						} else {
							aSound.getInstance().stop(-1);
							if (m_iStageLv < 3) {
								aSound.getInstance().play(
										m_iStageBGM[(m_iFlag1[0] + m_iTmp[0]) * 3 + 2]);
							} else {
								aSound.getInstance().play(
										m_iMapStageData[m_iFlag1[0]][m_iTmp[0] * 3 + 2 + 2]);
							}
						}

					}

				}

			}
		}

		// The frame counter and BCEVENT_SHOOT_SKILL run at the end of every frame that does not
		// return early.
		m_iGodCount[2]++;

		MyApplication.gameEventCallback(MyApplication.BCGameEvent.BCEVENT_SHOOT_SKILL, gl);

		return true;

	}

}
