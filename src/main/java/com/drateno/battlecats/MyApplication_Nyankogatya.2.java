package com.drateno.battlecats;

import android.annotation.SuppressLint;

import com.drateno.library.basic.aGlobal;
import com.drateno.library.basic.aSound;
import com.drateno.library.basic.aString;
import com.drateno.library.basic.aUtilityBase;
import com.drateno.library.purchase3.aPurchase;
import com.drateno.sdk.game.Drateno4GameAnalytics;

/**
 * onDraw() is called directly to draw a frame before a popup or scene switch takes over, which the
 * WrongCall lint check would flag.
 */
@SuppressLint("WrongCall")
public class MyApplication_Nyankogatya extends
		MyApplication_Stamp {

	/**
	 * Runs one frame of the capsule screen. It returns false right after handing the frame to a
	 * popup, the tutorial, a title switch or a result action, and true when the frame runs to the
	 * end.
	 */
	boolean NyankogatyaUpdate() {
		// The poster counter grows by one per frame while either poster is in state 2, and is held
		// at 10.
		if (m_iPosterFlag[0] == 2 || m_iPosterFlag[1] == 2) {
			m_iPosterCount += 1;
		}
		if (m_iPosterCount == 9) {
		}
		if (m_iPosterCount >= 10) {
			m_iPosterCount = 10;
		}
		// Input and button actions run only when no poster is in state 2, no door is moving (flags
		// 0, 1 and 13) and no fade is running.
		if (m_iPosterFlag[0] != 2 && m_iPosterFlag[1] != 2
				&& m_bFlag[0] == false && m_bFlag[1] == false
				&& m_bFlag[13] == false && m_bFadeFlag == false) {
			// Each m_iBAC slot is a press animation counter. A release sets it to 1, it then grows
			// by one per frame, and its action fires only after it passes the last
			// m_iButtonAnimation index, when it is reset to 0. Only the first active slot in this
			// chain advances, and touch input is read only when none is active.
			if (m_iBAC[0] >= 1) {
				m_iBAC[0] += 1;
				if (m_iBAC[0] > arraySize(m_iButtonAnimation) - 1) {
					m_iBAC[0] = 0;
					gatya10Count = 0;
					gatya10Flag = false;
					m_iStroageUnitSelect = 0;
					for (int i = 0; i < arraySize(nyankoUnitSelect); i++) {
						nyankoUnitSelect[i] = 0;
					}
					for (int i = 0; i < arraySize(nyankoUnitUseFlag); i++) {
						nyankoUnitUseFlag[i] = false;
					}
					// A ticket capsule does its ten-roll through this button once at least 10
					// tickets are held. Button 7 never sets gatya10Flag for that type.
					if (m_iGatyaType == 1) {
						if (m_iTicketNSave.get() >= 10)
							gatya10Flag = true;
					}
					// number_list counts the entries of both lists for the selected set, each up
					// to its -1 terminator. Zero means the set has nothing to draw, which raises
					// message 5 unless another message is already pending.
					int number_list = 0;

					if (m_iGatyaType == 0) {
						if (m_iGatyaSelectNumber[m_iGatyaSetType] != -1) {
							for (int i = 0; i < arraySize(m_iGatyaDataSetR1[m_iGatyaSelectNumber[m_iGatyaSetType]]); i++) {
								if (m_iGatyaDataSetR1[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == -1) {
									break;
								}
								number_list++;
							}
							for (int i = 0; i < arraySize(m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]]); i++) {
								if (m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == -1) {
									break;
								}
								number_list++;
							}
						}
					} else {
						if (m_iGatyaSelectNumber[m_iGatyaSetType] != -1) {
							for (int i = 0; i < arraySize(m_iGatyaDataSetN1[m_iGatyaSelectNumber[m_iGatyaSetType]]); i++) {
								if (m_iGatyaDataSetN1[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == -1) {
									break;
								}
								number_list++;
							}
							for (int i = 0; i < arraySize(m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]]); i++) {
								if (m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == -1) {
									break;
								}
								number_list++;
							}
						}
					}

					if (number_list == 0 && m_iGatyaMessageFlag == 0) {
						m_iGatyaMessageFlag = 5;
					}

					// Messages 1 to 5 end the frame with popup 40002. Messages 10, 11 and 12 show
					// rows 61, 62 and 60 of m_sWarning2, with the first three parts joined and the
					// fourth on a new line. No roll follows, but the frame goes on.
					if (m_iGatyaMessageFlag >= 1
							&& m_iGatyaMessageFlag <= 5) {
						onDraw();
						m_bPopUpFlag = true;
						m_iPopUpType = 40002;
						return false;
					} else if (m_iGatyaMessageFlag == 10) {
						aUtilityBase.getInstance().showAlertView(aUtilityBase.localize(aString.format("%s%s%s\n%s",m_sWarning2[61][0], m_sWarning2[61][1], m_sWarning2[61][2], m_sWarning2[61][3])));
					} else if (m_iGatyaMessageFlag == 11) {
						aUtilityBase.getInstance().showAlertView(aUtilityBase.localize(aString.format("%s%s%s\n%s",m_sWarning2[62][0], m_sWarning2[62][1], m_sWarning2[62][2], m_sWarning2[62][3])));
					} else if (m_iGatyaMessageFlag == 12) {
						aUtilityBase.getInstance().showAlertView(aUtilityBase.localize(aString.format("%s%s%s\n%s",m_sWarning2[60][0], m_sWarning2[60][1], m_sWarning2[60][2], m_sWarning2[60][3])));
					} else {
						if (m_iGatyaSelectNumber[m_iGatyaSetType] != -1) {
							int storage = 0;
							for (int i = 0; i < arraySize(m_iGatyaBoxFlagSave); i++) {
								if (m_iGatyaBoxFlagSave[i] >= 1) {
									storage++;
								}
							}
							// num picks the cost row. It is row 0 by default. While
							// gatyaRareSallOSave is false it is row 1, unless row 1 has no
							// positive cost for this set, in which case row 0 is used.
							int num = 0;
							if (gatyaRareSallOSave == false) {
								num = 1;
								if (m_iGatyaCatFood[num][m_iGatyaSetType] <= 0) {
									num = 0;
								}
							}
							if (m_iGatyaType == 0) {
								if (m_iTicketRSave.get() < 1
										&& m_iCatFoodSave.get() < m_iGatyaCatFood[num][m_iGatyaSetType]) {
									m_bPopUpFlag = true;
									if ((isShowNotGold_stage)
											&& (isShowIAPALL_telecom3)
											&& (isShowIAP_telecom3)) {
										m_iPopUpType = 60000;
										ShowState = 1;
									} else {
										m_iPopUpType = 1;
									}
									return false;
								}
							}

							// a ticket gacha without tickets does nothing
							if (m_iGatyaType != 1 || m_iTicketNSave.get() >= 1) {
								// Occupied box slots limit a roll: a single roll is refused at 64,
								// a ten-roll at 55. With 54 slots filled a ten-roll still passes,
								// with 55 it gets popup 40001.
								if ((!gatya10Flag && storage >= 64)
										|| (gatya10Flag && storage >= 55)) {
									onDraw();
									m_bPopUpFlag = true;
									m_iPopUpType = 40001;
									return false;
								} else {
									if (storage >= 64) {
										onDraw();
										m_bPopUpFlag = true;
										m_iPopUpType = 40001;
										return false;
									}
									// Paying with food, with no rare ticket and enough food, goes
									// through popup 2 first. For the food capsule, roulette()
									// below is reached directly only while a rare ticket is held.
									if (m_iGatyaType == 0) {
										if (m_iTicketRSave.get() == 0
												&& m_iCatFoodSave.get() >= m_iGatyaCatFood[num][m_iGatyaSetType]) {
											onDraw();
											m_bPopUpFlag = true;
											m_iPopUpType = 2;
											return false;
										}
									}

									roulette();
								}
							}
						}
					}
				}
			} else if (m_iBAC[1] >= 1) {
				if (m_iBAC[1] >= 1) {
					m_iBAC[1] += 1;
					if (m_iBAC[1] > arraySize(m_iButtonAnimation) - 1) {
						m_iBAC[1] = 0;
						m_bFlag[13] = true;
						m_bStorageFlag = true;
					}
				}
			} else if (m_iBAC[2] >= 1) {
				m_iBAC[2] += 1;
				if (m_iBAC[2] > arraySize(m_iButtonAnimation) - 1) {
					m_iBAC[2] = 0;
					// The previous set wraps below 0 to the highest index whose
					// m_iGatyaSelectNumber entry is not -1. For example, with entries {4, 7, -1,
					// -1}, stepping back from 0 lands on 1.
					m_iGatyaSetType -= 1;
					if (m_iGatyaSetType <= -1) {
						for (int i = arraySize(m_iGatyaSelectNumber) - 1; i >= 0; i--) {
							if (m_iGatyaSelectNumber[i] != -1) {
								m_iGatyaSetType = i;
								break;
							}
						}
					}

					// Every preview image is released before the new set is loaded, so previews
					// from the old set are not left in the slots. number_list then fills img3 from
					// index 0, units first and items after.
					for (int i = 0; i < arraySize(img3); i++) {
						if (img3[i].isCreated() == true) {
							img3[i].release();
						}
					}
					int number_list = 0;
					if (m_iGatyaType == 0) {
						if (m_iGatyaSelectNumber[m_iGatyaSetType] != -1) {
							for (int i = 0; i < arraySize(m_iGatyaDataSetR1[m_iGatyaSelectNumber[m_iGatyaSetType]]); i++) {
								if (m_iGatyaDataSetR1[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == -1) {
									break;
								}
								// A zero unit flag loads the _z image, any other value the _f
								// image. %03d pads the id, so unit 7 gives gatyachara_007_z.png.
								if (m_iGatyaUnitFlagSave[m_iGatyaDataSetR1[m_iGatyaSelectNumber[m_iGatyaSetType]][i]] == 0) {
									img3[number_list]
											.load(
													aUtilityBase
															.localize(aString
																	.format(
																			"gatyachara_%03d_z.png",
																			m_iGatyaDataSetR1[m_iGatyaSelectNumber[m_iGatyaSetType]][i])));
								} else {
									img3[number_list]
											.load(
													aUtilityBase
															.localize(aString
																	.format(
																			"gatyachara_%03d_f.png",
																			m_iGatyaDataSetR1[m_iGatyaSelectNumber[m_iGatyaSetType]][i])));
								}
								number_list++;
							}
							for (int i = 0; i < arraySize(m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]]); i++) {
								if (m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == -1) {
									break;
								}
								// Item ids 0, 2, 3, 4 and 5 have per-language images with the
								// localized "lang" string appended. Item 3 gives
								// gatyaitem_03_z_<lang>.png, while other ids use
								// gatyaitem_%02d_z.png.
								if (m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == 0
										|| m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == 2
										|| m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == 3
										|| m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == 4
										|| m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == 5) {
									if (m_iGatyaAbilityFlagSave[m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i]] == 0) {
										img3[number_list]
												.load(
														aUtilityBase
																.localize(aString
																		.format(
																				"gatyaitem_%02d_z_%s.png",
																				m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i],
																				aUtilityBase
																						.localize("lang"))));
									} else {
										img3[number_list]
												.load(
														aUtilityBase
																.localize(aString
																		.format(
																				"gatyaitem_%02d_f_%s.png",
																				m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i],
																				aUtilityBase
																						.localize("lang"))));
									}
								} else {
									if (m_iGatyaAbilityFlagSave[m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i]] == 0) {
										img3[number_list]
												.load(
														aUtilityBase
																.localize(aString
																		.format(
																				"gatyaitem_%02d_z.png",
																				m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i])));
									} else {
										img3[number_list]
												.load(
														aUtilityBase
																.localize(aString
																		.format(
																				"gatyaitem_%02d_f.png",
																				m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i])));
									}
								}
								number_list++;
							}
							text[0].setText(m_sGatyatxt[m_iGatyaSetType],
									"FONT_SYSTEM_BOLD", 24, 0);
						}
					} else {
						if (m_iGatyaSelectNumber[m_iGatyaSetType] != -1) {
							for (int i = 0; i < arraySize(m_iGatyaDataSetN1[m_iGatyaSelectNumber[m_iGatyaSetType]]); i++) {
								if (m_iGatyaDataSetN1[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == -1) {
									break;
								}
								if (m_iGatyaUnitFlagSave[m_iGatyaDataSetN1[m_iGatyaSelectNumber[m_iGatyaSetType]][i]] == 0) {
									img3[number_list]
											.load(
													aUtilityBase
															.localize(aString
																	.format(
																			"gatyachara_%03d_z.png",
																			m_iGatyaDataSetN1[m_iGatyaSelectNumber[m_iGatyaSetType]][i])));
								} else {
									img3[number_list]
											.load(
													aUtilityBase
															.localize(aString
																	.format(
																			"gatyachara_%03d_f.png",
																			m_iGatyaDataSetN1[m_iGatyaSelectNumber[m_iGatyaSetType]][i])));
								}
								number_list++;
							}
							for (int i = 0; i < arraySize(m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]]); i++) {
								if (m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == -1) {
									break;
								}
								if (m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == 0
										|| m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == 2
										|| m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == 3
										|| m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == 4
										|| m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == 5) {
									if (m_iGatyaAbilityFlagSave[m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i]] == 0) {
										img3[number_list]
												.load(
														aUtilityBase
																.localize(aString
																		.format(
																				"gatyaitem_%02d_z_%s.png",
																				m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i],
																				aUtilityBase
																						.localize("lang"))));
									} else {
										img3[number_list]
												.load(
														aUtilityBase
																.localize(aString
																		.format(
																				"gatyaitem_%02d_f_%s.png",
																				m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i],
																				aUtilityBase
																						.localize("lang"))));
									}
								} else {
									if (m_iGatyaAbilityFlagSave[m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i]] == 0) {
										img3[number_list]
												.load(
														aUtilityBase
																.localize(aString
																		.format(
																				"gatyaitem_%02d_z.png",
																				m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i])));
									} else {
										img3[number_list]
												.load(
														aUtilityBase
																.localize(aString
																		.format(
																				"gatyaitem_%02d_f.png",
																				m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i])));
									}
								}
								number_list++;
							}
							text[0].setText(m_sGatyatxt[m_iGatyaSetType],
									"FONT_SYSTEM_BOLD", 24, 0);
						}
					}

				}
			} else if (m_iBAC[3] >= 1) {
				m_iBAC[3] += 1;
				if (m_iBAC[3] > arraySize(m_iButtonAnimation) - 1) {
					m_iBAC[3] = 0;
					m_iGatyaSetType += 1;
					// The next set wraps to 0 once the index reaches arraySize - 1 or lands on a
					// -1 entry. With 5 entries, stepping forward cycles through indices 0 to 3 at
					// most.
					if (m_iGatyaSetType >= arraySize(m_iGatyaSelectNumber) - 1
							|| m_iGatyaSelectNumber[m_iGatyaSetType] == -1) {
						m_iGatyaSetType = 0;
					}
					for (int i = 0; i < arraySize(img3); i++) {
						if (img3[i].isCreated() == true) {
							img3[i].release();
						}
					}
					int number_list = 0;
					if (m_iGatyaType == 0) {
						if (m_iGatyaSelectNumber[m_iGatyaSetType] != -1) {
							for (int i = 0; i < arraySize(m_iGatyaDataSetR1[m_iGatyaSelectNumber[m_iGatyaSetType]]); i++) {
								if (m_iGatyaDataSetR1[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == -1) {
									break;
								}
								if (m_iGatyaUnitFlagSave[m_iGatyaDataSetR1[m_iGatyaSelectNumber[m_iGatyaSetType]][i]] == 0) {
									img3[number_list]
											.load(
													aUtilityBase
															.localize(aString
																	.format(
																			"gatyachara_%03d_z.png",
																			m_iGatyaDataSetR1[m_iGatyaSelectNumber[m_iGatyaSetType]][i])));
								} else {
									img3[number_list]
											.load(
													aUtilityBase
															.localize(aString
																	.format(
																			"gatyachara_%03d_f.png",
																			m_iGatyaDataSetR1[m_iGatyaSelectNumber[m_iGatyaSetType]][i])));
								}
								number_list++;
							}
							for (int i = 0; i < arraySize(m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]]); i++) {
								if (m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == -1) {
									break;
								}
								if (m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == 0
										|| m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == 2
										|| m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == 3
										|| m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == 4
										|| m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == 5) {
									if (m_iGatyaAbilityFlagSave[m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i]] == 0) {
										img3[number_list]
												.load(
														aUtilityBase
																.localize(aString
																		.format(
																				"gatyaitem_%02d_z_%s.png",
																				m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i],
																				aUtilityBase
																						.localize("lang"))));
									} else {
										img3[number_list]
												.load(
														aUtilityBase
																.localize(aString
																		.format(
																				"gatyaitem_%02d_f_%s.png",
																				m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i],
																				aUtilityBase
																						.localize("lang"))));
									}
								} else {
									if (m_iGatyaAbilityFlagSave[m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i]] == 0) {
										img3[number_list]
												.load(
														aUtilityBase
																.localize(aString
																		.format(
																				"gatyaitem_%02d_z.png",
																				m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i])));
									} else {
										img3[number_list]
												.load(
														aUtilityBase
																.localize(aString
																		.format(
																				"gatyaitem_%02d_f.png",
																				m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i])));
									}
								}
								number_list++;
							}
							text[0].setText(m_sGatyatxt[m_iGatyaSetType],
									"FONT_SYSTEM_BOLD", 24, 0);
						}
					} else {
						if (m_iGatyaSelectNumber[m_iGatyaSetType] != -1) {
							for (int i = 0; i < arraySize(m_iGatyaDataSetN1[m_iGatyaSelectNumber[m_iGatyaSetType]]); i++) {
								if (m_iGatyaDataSetN1[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == -1) {
									break;
								}
								if (m_iGatyaUnitFlagSave[m_iGatyaDataSetN1[m_iGatyaSelectNumber[m_iGatyaSetType]][i]] == 0) {
									img3[number_list]
											.load(
													aUtilityBase
															.localize(aString
																	.format(
																			"gatyachara_%03d_z.png",
																			m_iGatyaDataSetN1[m_iGatyaSelectNumber[m_iGatyaSetType]][i])));
								} else {
									img3[number_list]
											.load(
													aUtilityBase
															.localize(aString
																	.format(
																			"gatyachara_%03d_f.png",
																			m_iGatyaDataSetN1[m_iGatyaSelectNumber[m_iGatyaSetType]][i])));
								}
								number_list++;
							}
							for (int i = 0; i < arraySize(m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]]); i++) {
								if (m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == -1) {
									break;
								}
								if (m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == 0
										|| m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == 2
										|| m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == 3
										|| m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == 4
										|| m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == 5) {
									if (m_iGatyaAbilityFlagSave[m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i]] == 0) {
										img3[number_list]
												.load(
														aUtilityBase
																.localize(aString
																		.format(
																				"gatyaitem_%02d_z_%s.png",
																				m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i],
																				aUtilityBase
																						.localize("lang"))));
									} else {
										img3[number_list]
												.load(
														aUtilityBase
																.localize(aString
																		.format(
																				"gatyaitem_%02d_f_%s.png",
																				m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i],
																				aUtilityBase
																						.localize("lang"))));
									}
								} else {
									if (m_iGatyaAbilityFlagSave[m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i]] == 0) {
										img3[number_list]
												.load(
														aUtilityBase
																.localize(aString
																		.format(
																				"gatyaitem_%02d_z.png",
																				m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i])));
									} else {
										img3[number_list]
												.load(
														aUtilityBase
																.localize(aString
																		.format(
																				"gatyaitem_%02d_f.png",
																				m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i])));
									}
								}
								number_list++;
							}
							text[0].setText(m_sGatyatxt[m_iGatyaSetType],
									"FONT_SYSTEM_BOLD", 24, 0);
						}
					}
				}
			} else if (m_iBAC[5] >= 1) {
				// m_bFlag[10] is held on while the animation plays. At the end, m_bFlag[1] starts
				// the exit slide.
				m_iBAC[5] += 1;
				m_bFlag[10] = true;
				if (m_iBAC[5] > arraySize(m_iButtonAnimation) - 1) {
					m_iBAC[5] = 0;
					m_bFlag[1] = true;
				}
			} else if (m_iBAC[7] >= 1) {
				m_iBAC[7] += 1;
				if (m_iBAC[7] > arraySize(m_iButtonAnimation) - 1) {
					m_iBAC[7] = 0;
					gatya10Count = 0;
					// Button 7 is the ten-roll for the food capsule. For the ticket capsule it
					// clears gatya10Flag and runs the single roll path.
					if (m_iGatyaType == 0) {
						gatya10Flag = true;
					} else if (m_iGatyaType == 1) {
						gatya10Flag = false;
					}
					m_iStroageUnitSelect = 0;
					for (int i = 0; i < arraySize(nyankoUnitSelect); i++) {
						nyankoUnitSelect[i] = 0;
					}
					for (int i = 0; i < arraySize(nyankoUnitUseFlag); i++) {
						nyankoUnitUseFlag[i] = false;
					}
					int number_list = 0;

					if (m_iGatyaType == 0) {
						if (m_iGatyaSelectNumber[m_iGatyaSetType] != -1) {
							for (int i = 0; i < arraySize(m_iGatyaDataSetR1[m_iGatyaSelectNumber[m_iGatyaSetType]]); i++) {
								if (m_iGatyaDataSetR1[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == -1) {
									break;
								}
								number_list++;
							}
							for (int i = 0; i < arraySize(m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]]); i++) {
								if (m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == -1) {
									break;
								}
								number_list++;
							}
						}
					} else {
						if (m_iGatyaSelectNumber[m_iGatyaSetType] != -1) {
							for (int i = 0; i < arraySize(m_iGatyaDataSetN1[m_iGatyaSelectNumber[m_iGatyaSetType]]); i++) {
								if (m_iGatyaDataSetN1[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == -1) {
									break;
								}
								number_list++;
							}
							for (int i = 0; i < arraySize(m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]]); i++) {
								if (m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == -1) {
									break;
								}
								number_list++;
							}
						}
					}

					if (number_list == 0 && m_iGatyaMessageFlag == 0) {
						m_iGatyaMessageFlag = 5;
					}

					if (m_iGatyaMessageFlag >= 1
							&& m_iGatyaMessageFlag <= 5) {
						onDraw();
						m_bPopUpFlag = true;
						m_iPopUpType = 40002;
						return false;
					} else if (m_iGatyaMessageFlag == 10) {
						aUtilityBase.getInstance().showAlertView(aUtilityBase.localize(aString.format("%s%s%s\n%s",m_sWarning2[61][0], m_sWarning2[61][1], m_sWarning2[61][2], m_sWarning2[61][3])));
					} else if (m_iGatyaMessageFlag == 11) {
						aUtilityBase.getInstance().showAlertView(aUtilityBase.localize(aString.format("%s%s%s\n%s",m_sWarning2[62][0], m_sWarning2[62][1], m_sWarning2[62][2], m_sWarning2[62][3])));
					} else if (m_iGatyaMessageFlag == 12) {
						aUtilityBase.getInstance().showAlertView(aUtilityBase.localize(aString.format("%s%s%s\n%s",m_sWarning2[60][0], m_sWarning2[60][1], m_sWarning2[60][2], m_sWarning2[60][3])));
					} else {
						if (m_iGatyaSelectNumber[m_iGatyaSetType] != -1) {
							int storage = 0;
							for (int i = 0; i < arraySize(m_iGatyaBoxFlagSave); i++) {
								if (m_iGatyaBoxFlagSave[i] >= 1) {
									storage++;
								}
							}
							int num = 0;
							// The ten-roll uses cost row 2 under the same rule. It falls back to
							// row 0 when row 2 is not positive for this set.
							if (gatyaRareSallTSave == false) {
								num = 2;
								if (m_iGatyaCatFood[num][m_iGatyaSetType] <= 0) {
									num = 0;
								}
							}
							if (m_iGatyaType == 0) {
								// A food ten-roll needs eight times the single cost chosen by num.
								// For example, a cost of 150 needs at least 1200 food.
								if (m_iCatFoodSave.get() < m_iGatyaCatFood[num][m_iGatyaSetType] * 8) {
									m_bPopUpFlag = true;
									if ((isShowNotGold_stage)
											&& (isShowIAP_telecom3)) {
										m_iPopUpType = 60000;
										ShowState = 1;
									} else {
										m_iPopUpType = 1;
									}
									return false;
								}
							}
							if (m_iGatyaType != 1 || m_iTicketNSave.get() >= 1) {
								if ((!gatya10Flag && storage >= 64)
										|| (gatya10Flag && storage >= 55)) {
									onDraw();
									m_bPopUpFlag = true;
									m_iPopUpType = 40001;
									return false;
								} else {
									// For the food capsule, food that covers one cost goes through
									// popup 2 rather than rolling here.
									if (m_iGatyaType == 0) {
										if (m_iCatFoodSave.get() >= m_iGatyaCatFood[num][m_iGatyaSetType]) {
											m_bPopUpFlag = true;
											m_iPopUpType = 2;
											return false;
										}
									}

									roulette();
								}
							}
						}
					}
				}
			} else if (m_iBAC[14] >= 1) {
				m_iBAC[14] += 1;
				if (m_iBAC[14] > arraySize(m_iButtonAnimation) - 1) {
					m_iBAC[14] = 0;
					// The first press of button 14 runs tutorial 8 once, marks it seen, zeroes its
					// timers and lowers the BGM to 50. Later presses give popup 10000 at 900000
					// food or more, and otherwise set the network flag.
					if (m_iTutorialSave[8] == 0) {
						onDraw();
						m_iTutorialSave[8] = 1;
						m_bTutorialFlag = true;
						for (int i = 0; i < arraySize(m_iTutorialTime); i++) {
							m_iTutorialTime[i] = 0;
						}
						aSound.getInstance().setBGMVolume(50);
						return false;
					} else {
						if (m_iCatFoodSave.get() >= 900000) {
							onDraw();
							m_bPopUpFlag = true;
							m_iPopUpType = 10000;
							return false;
						} else {
							onDraw();
							browser_tag = 0;
							m_bNetworkFlag = true;
							return false;
						}
					}
				}
			} else if (m_iBAC[15] >= 1) {
				m_iBAC[15] += 1;
				if (m_iBAC[15] > arraySize(m_iButtonAnimation) - 1) {
					m_iBAC[15] = 0;
					my_scene = 1;
					browser_tag = 0;
					// The listener is set before requesting products, so the product response
					// reaches it. The indicator stays until that response is handled.
					MyUtilityListener utility_listener = new MyUtilityListener();
					aUtilityBase.getInstance().setListener(utility_listener);
					aPurchase.getInstance().requestProducts(
							MyCatFood.nekokan_product_id);
					aUtilityBase.getInstance().showIndicatorView();
				}
			} else if (m_iBAC[16] >= 1) {
				m_iBAC[16] += 1;
				if (m_iBAC[16] > arraySize(m_iButtonAnimation) - 1) {
					m_iBAC[16] = 0;
					onDraw();
					m_bPopUpFlag = true;
					m_iPopUpType = 40003;
					return false;
				}
			} else if (m_iBAC[17] >= 1) {
				m_iBAC[17] += 1;
				if (m_iBAC[17] > arraySize(m_iButtonAnimation) - 1) {
					m_iBAC[17] = 0;
					m_bPopUpFlag = true;
					m_iPopUpType = 40005;
					onDraw();
					return false;
				}
			} else if (m_iGatyaFlag == 0) {
				// ticket_count is the number of m_iGatyaNumber entries equal to 1. Set stepping on
				// buttons 2 and 3 needs at least 2.
				int ticket_count = 0;
				for (int i = 0; i < arraySize(m_iGatyaNumber); i++) {
					if (m_iGatyaNumber[i] == 1) {
						ticket_count++;
					}
				}
				// Sound 10 plays once when a finger enters a button. m_bSndPushFlag latches it
				// until the finger leaves, so holding does not repeat the sound.
				for (int i = 0; i < 4; i++) {
					if (isTouch()
							&& SquareCollision(m_iPushButton[i][0],
									m_iPushButton[i][1], m_iPushButton[i][2],
									m_iPushButton[i][3])) {
						if (m_bFlag[9] == false) {
							if (m_bSndPushFlag[i] == false) {
								if ((i != 2 || (i == 2 && ticket_count >= 2))
										&& (i != 3 || (i == 3 && ticket_count >= 2))) {
									aSound.getInstance().play(10);
									m_bSndPushFlag[i] = true;
								}
							}
						}
					} else {
						m_bSndPushFlag[i] = false;
					}
				}
				if (isTouch()
						&& SquareCollision(m_iPushButton[5][0],
								m_iPushButton[5][1], m_iPushButton[5][2],
								m_iPushButton[5][3])) {
					if (m_bFlag[9] == false) {
						if (m_bSndPushFlag[5] == false) {
							aSound.getInstance().play(10);
							m_bSndPushFlag[5] = true;
						}
					}
				} else {
					m_bSndPushFlag[5] = false;
				}

                // On a ticket capsule with 9 tickets or fewer, buttons 7 and 8 give no press
                // sound.
                for (int i = 0; i < 2; i++) {
                    if (m_iGatyaType == 1 && m_iTicketNSave.get() <= 9) {
                    } else {
                        if (isTouch()
                                && SquareCollision(m_iPushButton[i + 7][0],
                                m_iPushButton[i + 7][1], m_iPushButton[i + 7][2],
                                m_iPushButton[i + 7][3])) {
                            if (m_bFlag[9] == false) {
                                if (m_bSndPushFlag[i + 7] == false) {
                                    aSound.getInstance().play(10);
                                    m_bSndPushFlag[i + 7] = true;
                                }
                            }
                        } else {
                            m_bSndPushFlag[i + 7] = false;
                        }
                    }
                }

				if (m_bStroageUnitMoveFlag == false
						&& isTouch()
						&& SquareCollision(m_iPushButton[14][0],
								m_iPushButton[14][1], m_iPushButton[14][2],
								m_iPushButton[14][3])) {
					if (m_bSndPushFlag[14] == false) {
						aSound.getInstance().play(10);
						m_bSndPushFlag[14] = true;
					}
				} else {
					m_bSndPushFlag[14] = false;
				}
				if (m_bStroageUnitMoveFlag == false
						&& isTouch()
						&& SquareCollision(m_iPushButton[15][0],
								m_iPushButton[15][1], m_iPushButton[15][2],
								m_iPushButton[15][3])) {
					if (m_bSndPushFlag[15] == false) {
						aSound.getInstance().play(10);
						m_bSndPushFlag[15] = true;
					}
				} else {
					m_bSndPushFlag[15] = false;
				}
				if (m_iGatyaType == 0 && gatyaMillionFlag[0] == true
						&& isTouch()
						&& SquareCollision(m_iPushButton[16][0],
								m_iPushButton[16][1], m_iPushButton[16][2],
								m_iPushButton[16][3])) {
					if (m_bSndPushFlag[16] == false) {
						aSound.getInstance().play(10);
						m_bSndPushFlag[16] = true;
					}
				} else {
					m_bSndPushFlag[16] = false;
				}
				// button 17 sits 61 higher while the million banner is shown
				if (m_iGatyaType == 0
						&& (gatyaMillionFlag[0] == false
								&& gatyaKakutei[m_iGatyaSetType][1] >= 1 && isTouch()
								&& SquareCollision(m_iPushButton[17][0],
										m_iPushButton[17][1],
										m_iPushButton[17][2],
										m_iPushButton[17][3]) || (gatyaMillionFlag[0] == true
								&& gatyaKakutei[m_iGatyaSetType][1] >= 1
								&& isTouch()
								&& SquareCollision(m_iPushButton[17][0],
										m_iPushButton[17][1] - 61,
										m_iPushButton[17][2],
										m_iPushButton[17][3])))) {
					if (m_bSndPushFlag[17] == false) {
						aSound.getInstance().play(10);
						m_bSndPushFlag[17] = true;
					}
				} else {
					m_bSndPushFlag[17] = false;
				}
				// Releases form a single else-if chain, so at most one button acts per frame.
				// Sound 15 marks a refusal, and 11 or 14 an accepted roll.
				if (isTouchUp()
						&& SquareCollision(m_iPushButton[0][0],
								m_iPushButton[0][1], m_iPushButton[0][2],
								m_iPushButton[0][3])) {

					if (m_bFlag[9] == false) {
						if (m_iGatyaType == 0) {
							m_LegendFlag1 = 1;

							if (m_iGatyaSelectNumber[m_iGatyaSetType] != -1) {
								int num = 0;
								if (gatyaRareSallOSave == false) {
									num = 1;
									if (m_iGatyaCatFood[num][m_iGatyaSetType] <= 0) {
										num = 0;
									}
								}
								if (m_iTicketRSave.get() < 1
										&& m_iCatFoodSave.get() < m_iGatyaCatFood[num][m_iGatyaSetType]) {
									aSound.getInstance().play(15);
								} else {
									int storage = 0;
									for (int i = 0; i < arraySize(m_iGatyaBoxFlagSave); i++) {
										if (m_iGatyaBoxFlagSave[i] >= 1) {
											storage++;
										}
									}
									if (m_iGatyaType == 0
											&& m_iTicketRSave.get() < 1
											&& m_iCatFoodSave.get() < m_iGatyaCatFood[num][m_iGatyaSetType]) {
										aSound.getInstance().play(15);
									} else if (m_iGatyaType == 1
											&& m_iTicketNSave.get() < 1) {
										aSound.getInstance().play(15);
									} else if (storage >= 64) {
										aSound.getInstance().play(15);
									} else {

										int number_list = 0;
										for (int i = 0; i < arraySize(m_iGatyaDataSetR1[m_iGatyaSelectNumber[m_iGatyaSetType]]); i++) {
											if (m_iGatyaDataSetR1[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == -1) {
												break;
											}
											number_list++;
										}
										for (int i = 0; i < arraySize(m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]]); i++) {
											if (m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == -1) {
												break;
											}
											number_list++;
										}

										if (number_list == 0) {
											aSound.getInstance().play(15);
										} else {
											// Paying with food plays 11 because popup 2 follows.
											// Rolling with a rare ticket plays 14.
											if (m_iGatyaType == 0
													&& m_iTicketRSave.get() == 0
													&& m_iCatFoodSave.get() >= m_iGatyaCatFood[num][m_iGatyaSetType]) {
												aSound.getInstance().play(11);
											} else {
												aSound.getInstance().play(14);
											}
										}
									}
								}
							} else {
								aSound.getInstance().play(15);
							}
							// The counter starts even when the press was refused with sound 15.
							// The refusal is checked again when the animation ends, in the
							// m_iBAC[0] handler.
							m_iBAC[0] += 1;
						} else {
							if (m_iGatyaSelectNumber[m_iGatyaSetType] != -1) {
								int storage = 0;
								for (int i = 0; i < arraySize(m_iGatyaBoxFlagSave); i++) {
									if (m_iGatyaBoxFlagSave[i] >= 1) {
										storage++;
									}
								}
								// Holding 10 or more tickets makes this a ten-roll, logged as
								// "NOMAL_CAPSULE_10". Fewer tickets make it a single roll, logged
								// as "NOMAL_CAPSULE_1".
								if (m_iTicketNSave.get() < 10) {
									if (m_iGatyaType == 1
											&& m_iTicketNSave.get() < 1) {
										aSound.getInstance().play(15);
									} else if (m_iGatyaType == 1
											&& m_iTicketNSave.get() < 1) {
										aSound.getInstance().play(15);
									} else if (storage >= 64) {
										aSound.getInstance().play(15);
									} else {
										Drateno4GameAnalytics.onEvent(aGlobal.getInstance().getContext(), "NOMAL_CAPSULE_1");
										int number_list = 0;
										for (int i = 0; i < arraySize(m_iGatyaDataSetN1[m_iGatyaSelectNumber[m_iGatyaSetType]]); i++) {
											if (m_iGatyaDataSetN1[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == -1) {
												break;
											}
											number_list++;
										}
										for (int i = 0; i < arraySize(m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]]); i++) {
											if (m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == -1) {
												break;
											}
											number_list++;
										}
										if (number_list == 0) {
											aSound.getInstance().play(15);
										} else {
											aSound.getInstance().play(14);
										}
									}
								} else {
									Drateno4GameAnalytics.onEvent(aGlobal.getInstance().getContext(), "NOMAL_CAPSULE_10");
									if (m_iGatyaType == 1
											&& m_iTicketNSave.get() < 10) {
										aSound.getInstance().play(15);
									} else if (storage >= 55) {
										aSound.getInstance().play(15);
									} else {
										int number_list = 0;
										for (int i = 0; i < arraySize(m_iGatyaDataSetN1[m_iGatyaSelectNumber[m_iGatyaSetType]]); i++) {
											if (m_iGatyaDataSetN1[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == -1) {
												break;
											}
											number_list++;
										}
										for (int i = 0; i < arraySize(m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]]); i++) {
											if (m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == -1) {
												break;
											}
											number_list++;
										}
										if (number_list == 0) {
											aSound.getInstance().play(15);
										} else {
											aSound.getInstance().play(14);
										}
									}
								}
							} else {
								aSound.getInstance().play(15);
							}
							m_iBAC[0] += 1;
						}
					}

				} else if (isTouchUp()
						&& SquareCollision(m_iPushButton[1][0],
								m_iPushButton[1][1], m_iPushButton[1][2],
								m_iPushButton[1][3])) {
					if (m_bFlag[9] == false) {
						aSound.getInstance().play(11);
						m_iBAC[1] += 1;
					}
				} else if (isTouchUp()
						&& SquareCollision(m_iPushButton[2][0],
								m_iPushButton[2][1], m_iPushButton[2][2],
								m_iPushButton[2][3])) {
					ticket_count = 0;
					for (int i = 0; i < arraySize(m_iGatyaNumber); i++) {
						if (m_iGatyaNumber[i] == 1) {
							ticket_count++;
						}
					}
					if (m_bFlag[9] == false && ticket_count >= 2
							&& m_iGatyaSelectNumber[m_iGatyaSetType] != -1) {
						aSound.getInstance().play(11);
						m_iBAC[2] += 1;
					}
				} else if (isTouchUp()
						&& SquareCollision(m_iPushButton[3][0],
								m_iPushButton[3][1], m_iPushButton[3][2],
								m_iPushButton[3][3])) {
					ticket_count = 0;
					for (int i = 0; i < arraySize(m_iGatyaNumber); i++) {
						if (m_iGatyaNumber[i] == 1) {
							ticket_count++;
						}
					}
					if (m_bFlag[9] == false && ticket_count >= 2
							&& m_iGatyaSelectNumber[m_iGatyaSetType] != -1) {
						aSound.getInstance().play(11);
						m_iBAC[3] += 1;
					}
				} else if (isTouchUp()
						&& SquareCollision(m_iPushButton[5][0],
								m_iPushButton[5][1], m_iPushButton[5][2],
								m_iPushButton[5][3])) {
					if (m_bFlag[9] == false) {
						aSound.getInstance().play(11);
						m_iBAC[5] += 1;
					}
				} else if (isBackKeyPressed()) {
					// The back key starts the same exit as button 5 but skips the press animation.
					// It is reached only when no button release above matched.
					m_bFlag[10] = true;
					m_bFlag[1] = true;

				} else if (isTouchUp()
						&& SquareCollision(m_iPushButton[7][0],
								m_iPushButton[7][1], m_iPushButton[7][2],
								m_iPushButton[7][3])) {
					if (m_bFlag[9] == false) {
						if (m_iGatyaType == 0) {
							m_LegendFlag10 = 1;
							if (m_bFlag[9] == false) {
								if (m_iGatyaSelectNumber[m_iGatyaSetType] != -1) {
									int num = 0;
									if (gatyaRareSallOSave == false) {
										num = 1;
										if (m_iGatyaCatFood[num][m_iGatyaSetType] <= 0) {
											num = 0;
										}
									}
									if (m_iCatFoodSave.get() >= m_iGatyaCatFood[num][m_iGatyaSetType]) {
										int storage = 0;
										for (int i = 0; i < arraySize(m_iGatyaBoxFlagSave); i++) {
											if (m_iGatyaBoxFlagSave[i] >= 1) {
												storage++;
											}
										}
										if (m_iCatFoodSave.get() < m_iGatyaCatFood[num][m_iGatyaSetType]) {
											aSound.getInstance().play(15);
										} else if (storage >= 55) {
											aSound.getInstance().play(15);
										} else {
											int number_list = 0;
											for (int i = 0; i < arraySize(m_iGatyaDataSetR1[m_iGatyaSelectNumber[m_iGatyaSetType]]); i++) {
												if (m_iGatyaDataSetR1[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == -1) {
													break;
												}
												number_list++;
											}
											for (int i = 0; i < arraySize(m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]]); i++) {
												if (m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == -1) {
													break;
												}
												number_list++;
											}
											if (number_list == 0) {
												aSound.getInstance().play(15);
											} else {
												aSound.getInstance().play(11);
											}
										}
									} else {
										aSound.getInstance().play(15);
									}
								} else {
									aSound.getInstance().play(15);
								}

								m_iBAC[7] += 1;
							}
						} else if (m_iGatyaType == 1
								&& m_iTicketNSave.get() >= 10) {
							if (m_iGatyaSelectNumber[m_iGatyaSetType] != -1) {
								int storage = 0;
								for (int i = 0; i < arraySize(m_iGatyaBoxFlagSave); i++) {
									if (m_iGatyaBoxFlagSave[i] >= 1) {
										storage++;
									}
								}

								if (m_iGatyaType == 1
										&& m_iTicketNSave.get() < 1) {
									aSound.getInstance().play(15);
								} else if (storage >= 64) {
									aSound.getInstance().play(15);
								} else {
									int number_list = 0;
									for (int i = 0; i < arraySize(m_iGatyaDataSetN1[m_iGatyaSelectNumber[m_iGatyaSetType]]); i++) {
										if (m_iGatyaDataSetN1[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == -1) {
											break;
										}
										number_list++;
									}
									for (int i = 0; i < arraySize(m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]]); i++) {
										if (m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == -1) {
											break;
										}
										number_list++;
									}
									if (number_list == 0) {
										aSound.getInstance().play(15);
									} else {
										aSound.getInstance().play(14);
									}
								}
							} else {

								aSound.getInstance().play(15);

							}
							m_iBAC[7] += 1;
							Drateno4GameAnalytics.onEvent(aGlobal.getInstance().getContext(), "NOMAL_CAPSULE_1");
						}
					}
				} else if (isTouchUp()
						&& SquareCollision(m_iPushButton[14][0],
								m_iPushButton[14][1], m_iPushButton[14][2],
								m_iPushButton[14][3])) {
					// Buttons 14 and 15 act only once their save flags reach 1.
					if (m_iCatFoodFlagSave >= 1) {
						aSound.getInstance().play(11);
						m_iBAC[14] += 1;
					}
				} else if (isTouchUp()
						&& SquareCollision(m_iPushButton[15][0],
								m_iPushButton[15][1], m_iPushButton[15][2],
								m_iPushButton[15][3])
						&& m_bItemFlag == false) {
					if (m_iItemShopFlagSave >= 1) {
						aSound.getInstance().play(11);
						m_iBAC[15] += 1;
						m_iTextCount[0] = 0;
						m_iItemShopOrXP = 1;
					}
				} else if (m_iGatyaType == 0
						&& gatyaMillionFlag[0] == true
						&& isTouchUp()
						&& SquareCollision(m_iPushButton[16][0],
								m_iPushButton[16][1], m_iPushButton[16][2],
								m_iPushButton[16][3])
						&& m_bItemFlag == false) {
					aSound.getInstance().play(11);
					m_iBAC[16] += 1;
				} else if (m_iGatyaType == 0
						&& ((gatyaMillionFlag[0] == false
								&& gatyaKakutei[m_iGatyaSetType][1] >= 1
								&& isTouchUp()
								&& SquareCollision(m_iPushButton[17][0],
										m_iPushButton[17][1],
										m_iPushButton[17][2],
										m_iPushButton[17][3]) || (gatyaMillionFlag[0] == true
								&& gatyaKakutei[m_iGatyaSetType][1] >= 1
								&& isTouchUp() && SquareCollision(
								m_iPushButton[17][0],
								m_iPushButton[17][1] - 61,
								m_iPushButton[17][2], m_iPushButton[17][3]))))) {
					aSound.getInstance().play(11);
					m_iBAC[17] += 1;
				}
			}
		}
		// m_iGatyaFlag 1 plays the capsule animation. It plays sound 43 on frame 7, and when
		// m_StampAnim[1] (single) or [6] (ten-roll) has run its length, it loads the current
		// result and moves to state 2.
		if (m_iGatyaFlag == 1) {
			m_iGatyaCount += 1;
			if (m_iGatyaCount == 7) {
				aSound.getInstance().play(43);
			}
			if ((!gatya10Flag && m_iGatyaCount >= m_StampAnim[1].getLength())
					|| (gatya10Flag && m_iGatyaCount >= m_StampAnim[6]
							.getLength())) {
				// All result textures are released first, so setTextureArray never receives
				// textures from the previous result.
				for (int i = 0; i < arraySize(fimg); i++) {
					if (fimg[i].isCreated() == true) {
						fimg[i].release();
					}
				}
				// Unit results load numbered files. Id 25 gives 025_f.png, 025_f.imgcut,
				// 025_f.mamodel and one animation per m_fAnim[0] slot: 025_f00.maanim,
				// 025_f01.maanim and so on.
				if (m_iGatyaItemType[gatya10Count] == 0) {
					if (fimg[m_iGatyaItemSelect[gatya10Count]].isCreated() == false) {
						fimg[m_iGatyaItemSelect[gatya10Count]].load(
								aUtilityBase.localize(aString.format(
										"%03d_f.png",
										m_iGatyaItemSelect[gatya10Count])),
								aUtilityBase.localize(aString.format("%03d_f.imgcut",
										m_iGatyaItemSelect[gatya10Count])));
						m_fModel[0].load(aUtilityBase
								.localize(aString.format("%03d_f.mamodel",
										m_iGatyaItemSelect[gatya10Count])));

						for (int i = 0; i < arraySize(m_fAnim[0]); i++) {
							m_fAnim[0][i].load(aUtilityBase.localize(aString
									.format("%03d_f%02d.maanim",
											m_iGatyaItemSelect[gatya10Count],
											i)));

						}

						m_fModel[0].setTextureArray(fimg);
						m_fModel[0].setAction();
					}
				} else if (m_iGatyaItemType[gatya10Count] == 1) {
					// Item results share one imgcut, model and animation, plus a shadow in
					// fimg[10]. Only the png changes, and it carries the language suffix for ids
					// 0, 2, 3, 4 and 5, as in the previews.
					if (m_iGatyaItemSelect[gatya10Count] != 0
							&& m_iGatyaItemSelect[gatya10Count] != 2
							&& m_iGatyaItemSelect[gatya10Count] != 3
							&& m_iGatyaItemSelect[gatya10Count] != 4
							&& m_iGatyaItemSelect[gatya10Count] != 5) {
						fimg[0].load(
								aUtilityBase.localize(aString.format(
										"gatyaitem_%02d_f.png",
										m_iGatyaItemSelect[gatya10Count])),
								aUtilityBase.localize(aUtilityBase.localize("gatyaitem_000_f.imgcut")));

						fimg[10].load(aUtilityBase.localize(aString
								.format("gatyaitem_shadow.png")), aUtilityBase
								.localize(aString
										.format("gatyaitem_010_shadow.imgcut")));

						m_fModel[0].load(aUtilityBase.localize(aString
								.format("gatyaitem_000_f.mamodel")));
						m_fAnim[0][0].load(aUtilityBase.localize(aString
								.format("gatyaitem_000_f.maanim")));

						m_fModel[0].setTextureArray(fimg);
						m_fModel[0].setAction();
					} else {
						fimg[0].load(aUtilityBase.localize(aString.format(
								"gatyaitem_%02d_f_%s.png",
								m_iGatyaItemSelect[gatya10Count],
								aUtilityBase.localize("lang"))), aUtilityBase
								.localize(aString.format("gatyaitem_000_f.imgcut")));
						fimg[10].load(aUtilityBase.localize(aString
								.format("gatyaitem_shadow.png")), aUtilityBase
								.localize(aString
										.format("gatyaitem_010_shadow.imgcut")));

						m_fModel[0].load(aUtilityBase.localize(aString
								.format("gatyaitem_000_f.mamodel")));
						m_fAnim[0][0].load(aUtilityBase.localize(aString
								.format("gatyaitem_000_f.maanim")));

						m_fModel[0].setTextureArray(fimg);
						m_fModel[0].setAction();
					}

				}

				if (m_iGatyaItemType[gatya10Count] == 0) {
					text[1].setText(m_sUnit_Explanation[m_iGatyaItemSelect[gatya10Count]][0][0], "FONT_SYSTEM_BOLD", 30, 1);
				} else if (m_iGatyaItemType[gatya10Count] == 1) {
					text[1].setText(m_sCat_Explanation[m_iGatyaItemSelect[gatya10Count]][0], "FONT_SYSTEM_BOLD", 30, 1);
				}

				m_iGatyaCount = 0;

				m_iGatyaFlag = 2;
				m_iUnit[0][0][2] = 0;
			}
		} else if (m_iGatyaFlag == 2) {
			m_iUnit[0][0][2] += 1;
			m_iGatyaCount += 1;
			if (m_iGatyaCount == 40) {
				aSound.getInstance().play(29);
			}
			if (m_bFlag[0] == false && m_bFlag[1] == false
					&& m_bFlag[13] == false && m_bPopUpFlag == false
					&& m_bFadeFlag == false) {
				int anime_end = 0;
				if (m_iGatyaItemType[gatya10Count] == 0) {
					// The result animation comes from m_StampAnim at the rarity column plus 2.
					// That column is m_iUnitBuy[id][17] for units and m_iAbilityData[id][1] for
					// items, so a value of 1 plays m_StampAnim[3].
					if (m_iGatyaCount >= m_StampAnim[m_iUnitBuy[m_iGatyaItemSelect[gatya10Count]][17] + 2]
							.getLength()) {
						anime_end = 1;
					}
				} else if (m_iGatyaItemType[gatya10Count] == 1) {
					if (m_iGatyaCount >= m_StampAnim[m_iAbilityData[m_iGatyaItemSelect[gatya10Count]][1] + 2]
							.getLength()) {
						anime_end = 2;
					}
				}
				// The counter is clamped to the animation length, so the last frame holds while
				// the result buttons wait for input.
				if (anime_end == 1) {
					m_iGatyaCount = m_StampAnim[m_iUnitBuy[m_iGatyaItemSelect[gatya10Count]][17] + 2]
							.getLength();
				} else if (anime_end == 2) {
					m_iGatyaCount = m_StampAnim[m_iAbilityData[m_iGatyaItemSelect[gatya10Count]][1] + 2]
							.getLength();
				}
				if (anime_end >= 1) {
					if (m_iBAC[6] >= 1) {
						m_iBAC[6] += 1;
						if (m_iBAC[6] > arraySize(m_iButtonAnimation) - 1) {
							m_iBAC[6] = 0;
							// After a single roll, popup 40000 is shown if the drawn box slot is
							// already marked used. Otherwise the screen fades out.
							if (!gatya10Flag) {

								if (nyankoUnitUseFlag[gatya10Count] == true) {
									m_bPopUpFlag = true;
									m_iPopUpType = 40000;
									onDraw();
									return false;
								}
								m_bFadeFlag = true;
								m_iFadeType = 1;

							} else {
								// A ten-roll shows results 0 through 9 one at a time, and
								// gatya10Count indexes them. After index 9, gatyaMillionFlag[1]
								// chooses between popup 40004 and the fade out.
								if (gatya10Count < 9) {
									gatya10Count += 1;
									m_iGatyaFlag = 1;
									// Setting the counter to the full length of m_StampAnim[6]
									// meets the state 1 end test on the next frame. The capsule
									// animation is skipped, and only the next of the ten results
									// is loaded.
									m_iGatyaCount = m_StampAnim[6].getLength();
								} else {
									if (false == gatyaMillionFlag[1]) {
										m_bFadeFlag = true;
										m_iFadeType = 1;
									} else {
										m_bPopUpFlag = true;
										m_iPopUpType = 40004;
										onDraw();
										return false;
									}
								}
							}
						}
					} else if (m_iBAC[9] >= 1) {
						m_iBAC[9] += 1;
						if (m_iBAC[9] > arraySize(m_iButtonAnimation) - 1) {
							m_iBAC[9] = 0;
							// A power-up is refused with popup 30003 once saved level + 1 reaches
							// the sum of the two cap columns. For example, caps of 20 and 10
							// refuse from saved level 29. Box flag 1 checks the unit tables; flag
							// 2 checks the ability tables.
							m_iStroageUnitSelect = nyankoUnitSelect[gatya10Count];
							if (m_iGatyaBoxFlagSave[m_iStroageUnitSelect] == 1
									&& m_iFriendLvSave[m_iGatyaBoxSave[m_iStroageUnitSelect]] + 1 >= m_iUnitBuy[m_iGatyaBoxSave[m_iStroageUnitSelect]][18]
											+ m_iUnitBuy[m_iGatyaBoxSave[m_iStroageUnitSelect]][19]) {
								m_iSBAC[1] = 0;
								m_iPopUpType = 30003;
								m_bPopUpFlag = true;
								onDraw();
								return false;
							} else if (m_iGatyaBoxFlagSave[m_iStroageUnitSelect] == 2
									&& m_iGatyaBoxSave[m_iStroageUnitSelect] == 0
									&& m_iCatLvSave[m_iGatyaBoxSave[m_iStroageUnitSelect]] + 1 >= m_iAbilityData[m_iGatyaBoxSave[m_iStroageUnitSelect]][2]
											+ m_iAbilityData[m_iGatyaBoxSave[m_iStroageUnitSelect]][3]) {
								m_iSBAC[1] = 0;
								m_iPopUpType = 30003;
								m_bPopUpFlag = true;
								onDraw();
								return false;
							} else if (m_iGatyaBoxFlagSave[m_iStroageUnitSelect] == 2
									&& m_iGatyaBoxSave[m_iStroageUnitSelect] != 0
									&& m_iCatLvSave[m_iGatyaBoxSave[m_iStroageUnitSelect] + 1] + 1 >= m_iAbilityData[m_iGatyaBoxSave[m_iStroageUnitSelect]][2]
											+ m_iAbilityData[m_iGatyaBoxSave[m_iStroageUnitSelect]][3]) {
								m_iSBAC[1] = 0;
								m_iPopUpType = 30003;
								m_bPopUpFlag = true;
								onDraw();
								return false;
							}

							// When the power-up is allowed, the closing door (m_bFlag[13]) is
							// started, and at its end it switches to title 7.
							nyankogatyaPowerUpFlag = true;
							m_bFlag[13] = true;
							m_iStoragePowerFlag = 1;
						}
					} else if (m_iBAC[10] >= 1) {
						m_iBAC[10] += 1;
						if (m_iBAC[10] > arraySize(m_iButtonAnimation) - 1) {
							m_iBAC[10] = 0;
							m_iPopUpType = 30001;
							m_bPopUpFlag = true;
							m_iStroageUnitSelect = nyankoUnitSelect[gatya10Count];
							return false;
						}
					} else {
						if (isTouch()
								&& SquareCollision(m_iPushButton[6][0],
										m_iPushButton[6][1],
										m_iPushButton[6][2],
										m_iPushButton[6][3])) {
							if (m_bSndPushFlag[6] == false) {
								aSound.getInstance().play(10);
								m_bSndPushFlag[6] = true;
							}
						} else {
							m_bSndPushFlag[6] = false;
						}

						if (isTouch()
								&& SquareCollision(m_iPushButton[9][0],
										m_iPushButton[9][1],
										m_iPushButton[9][2],
										m_iPushButton[9][3])) {
							if (m_bSndPushFlag[9] == false) {
								aSound.getInstance().play(10);
								m_bSndPushFlag[9] = true;
							}
						} else {
							m_bSndPushFlag[9] = false;
						}

						if (isTouch()
								&& SquareCollision(m_iPushButton[10][0],
										m_iPushButton[10][1],
										m_iPushButton[10][2],
										m_iPushButton[10][3])) {
							if (m_bSndPushFlag[10] == false) {
								aSound.getInstance().play(10);
								m_bSndPushFlag[10] = true;
							}
						} else {
							m_bSndPushFlag[10] = false;
						}

						if (isTouchUp()
								&& SquareCollision(m_iPushButton[6][0],
										m_iPushButton[6][1],
										m_iPushButton[6][2],
										m_iPushButton[6][3])) {
							aSound.getInstance().play(11);
							m_iBAC[6] += 1;
						} else if (isTouchUp()
								&& SquareCollision(m_iPushButton[9][0],
										m_iPushButton[9][1],
										m_iPushButton[9][2],
										m_iPushButton[9][3])) {
							aSound.getInstance().play(11);
							m_iBAC[9] += 1;
						} else if (isTouchUp()
								&& SquareCollision(m_iPushButton[10][0],
										m_iPushButton[10][1],
										m_iPushButton[10][2],
										m_iPushButton[10][3])) {
							aSound.getInstance().play(11);
							m_iBAC[10] += 1;
						}
					}
				}
			}
			if (m_iGatyaFlag == 2) {
				// A tap skips the result animation to its end, unless m_bNewFlag is set for this
				// result. Sound 29 is played here if frame 40 was not reached, so the cue is never
				// lost.
				if (isTouchUp() && m_bNewFlag[gatya10Count] == false) {
					if (m_iGatyaCount < 40) {
						aSound.getInstance().play(29);
					}
					if (m_iGatyaItemType[gatya10Count] == 0) {
						m_iGatyaCount = m_StampAnim[m_iUnitBuy[m_iGatyaItemSelect[gatya10Count]][17] + 2]
								.getLength();
					} else if (m_iGatyaItemType[gatya10Count] == 1) {
						m_iGatyaCount = m_StampAnim[m_iAbilityData[m_iGatyaItemSelect[gatya10Count]][1] + 2]
								.getLength();
					}
				}
			}
		}

		if (m_bFlag[0]) {
			m_iCount[2] += 1;
			// The opening slide grows as x*2+1: 0, 1, 3, 7 up to 255, then 511, which is clamped
			// to 297 on the ninth frame. After that, the other name position and m_iCount[6] halve
			// each frame.
			m_iMenuNameX[0] = m_iMenuNameX[0] * 2 + 1;
			if (m_iMenuNameX[0] >= 297) {
				m_iMenuNameX[0] = 297;
				m_iMenuNameX[1] = m_iMenuNameX[1] / 2;
				m_iCount[6] = m_iCount[6] / 2;
			}
			if (m_iCount[2] > arraySize(m_iDoor1) - 1) {
				m_iCount[2] = arraySize(m_iDoor1) - 1;
				m_iDoorX = getWidth();
				// The opening ends only when both the door table has run out and the other name
				// has slid to 0.
				if (m_iMenuNameX[1] <= 0) {
					m_bFlag[0] = false;
					m_iCount[2] = 0;
					m_iItemShopFlag = 0;
					m_bStorageFlag = false;
					// Back from the power-up screen, an unused result continues the same flow as
					// the result button: fade, or the next of ten. The flags are cleared on every
					// path.
					if (nyankogatyaPowerUpFlag == true
							&& nyankoUnitUseFlag[gatya10Count] == false) {
						if (!gatya10Flag) {

							if (nyankoUnitUseFlag[gatya10Count] == true) {
								m_bPopUpFlag = true;
								m_iPopUpType = 40000;
								onDraw();
								m_iStoragePowerFlag = 0;
								nyankogatyaPowerUpFlag = false;
								return false;
							}
							m_bFadeFlag = true;
							m_iFadeType = 1;
						} else {
							if (gatya10Count < 9) {
								gatya10Count += 1;
								m_iGatyaFlag = 1;
								m_iGatyaCount = m_StampAnim[6].getLength();
							} else {
								if (gatyaMillionFlag[1] == false) {
									m_bFadeFlag = true;
									m_iFadeType = 1;
								} else {
									m_bPopUpFlag = true;
									m_iPopUpType = 40004;
									onDraw();
									m_iStoragePowerFlag = 0;
									nyankogatyaPowerUpFlag = false;
									return false;
								}
							}

						}
					}
					m_iStoragePowerFlag = 0;
					nyankogatyaPowerUpFlag = false;
				}
			} else {
				m_iDoorX = m_iDoor1[m_iCount[2]];
			}

		} else if (m_bFlag[1]) {
			// Exit runs the door table backwards and grows the names the other way. When done, it
			// hands over to title 5.
			m_iCount[2] += 1;
			m_iMenuNameX[1] = m_iMenuNameX[1] * 2 + 1;
			m_iCount[6] = m_iCount[6] * 2 + 1;
			if (m_iMenuNameX[1] >= 297) {
				m_iMenuNameX[1] = 297;
				m_iCount[6] = 126;
				m_iMenuNameX[0] = m_iMenuNameX[0] / 2;
			}
			if (m_iCount[2] > arraySize(m_iDoor1) - 1) {
				m_iCount[2] = arraySize(m_iDoor1) - 1;
				m_iDoorX = 0;
				if (m_iMenuNameX[0] <= 0) {
					onDraw();
					m_iTitleSelect = 5;
					m_iTitleinit = -1;
					m_iCount[2] = 0;
					m_bFlag[1] = false;
					return false;
				}
			} else {
				m_iDoorX = m_iDoor1[arraySize(m_iDoor1) - 1 - m_iCount[2]];
			}
		}
		if (m_bFlag[13]) {
			m_iCount[2] += 1;
			if (m_iCount[2] > arraySize(m_iDoor1) - 1) {
				m_iDoorX = 0;
			} else {
				m_iDoorX = m_iDoor1[arraySize(m_iDoor1) - 1 - m_iCount[2]];
			}
			// The end test is one frame later than the table end, so the door is drawn fully at 0
			// before the scene changes.
			if (m_iCount[2] > arraySize(m_iDoor1)) {
				m_iDoorX = 0;
				m_iCount[2] = 0;
				onDraw();
				// The closing door leads to title 7 after a power-up and to 100002 from storage.
				// Otherwise it leads to 999, with item shop flag 6.
				if (nyankogatyaPowerUpFlag == true) {
					m_iTitleSelect = 7;
					m_iTitleinit = -1;
				} else {
					if (m_bStorageFlag == true) {
						m_iTitleSelect = 100002;
						m_iTitleinit = -1;
					} else if (m_bFlag[13] == true) {
						m_iTitleSelect = 999;
						m_iTitleinit = -1;
						m_iItemShopFlag = 6;
					}
				}

				return false;
			}
		}

		// m_iCount[0] counts down by one per frame and stops at 0.
		m_iCount[0] -= 1;
		if (m_iCount[0] <= 0) {
			m_iCount[0] = 0;
		}
		// Counters 3, 4 and 5 pause while the first poster is in state 2.
		if (m_iPosterFlag[0] != 2) {
			m_iCount[3] += 1;
			m_iCount[4] += 1;
			m_iCount[5] += 1;
		}
		// The button 5 highlight is shown only when nothing is moving. It also stays on while that
		// button animates or the exit slide runs.
		if (m_bFlag[0] || m_bFlag[1] || m_bFlag[13] || m_bPageFlag[0]
				|| m_bPageFlag[1] || m_bFadeFlag || m_bChangeOverFlag
				|| m_bFlag[9]) {
			if (m_iBAC[5] == 0 && !m_bFlag[1]) {
				m_bFlag[10] = false;
			}
		} else {
			if ((isTouch() || isTouchUp())
					&& SquareCollision(m_iPushButton[5][0], m_iPushButton[5][1],
							m_iPushButton[5][2], m_iPushButton[5][3])) {
				m_bFlag[10] = true;
			} else {
				if (m_iBAC[5] == 0 && !m_bFlag[1]) {
					m_bFlag[10] = false;
				}
			}
		}
		return true;
	}
}
