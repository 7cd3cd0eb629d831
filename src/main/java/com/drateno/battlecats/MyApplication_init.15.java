package com.drateno.battlecats;

import android.annotation.SuppressLint;
import com.drateno.library.basic.aApplicationBase;
import com.drateno.library.basic.aString;
import com.drateno.library.basic.aTexture;
import com.drateno.library.basic.aUtilityBase;

@SuppressLint("WrongCall")
public class MyApplication_init extends aApplicationBase {
	boolean m_bPopUpFlag;
	int m_iPopUpNumber;
	int m_iPopUpType;

	int m_iLeaderShipSave;
	int m_iLeaderShipLvSave;
	int m_iOrganizationSave;
	int m_iGodFlagSave;

	int m_iTmp[];

	int m_iBreakUp[];

	int m_iPowerUpSelect[];

	static int m_iTreasure4[];

	static int m_iCatDefaultValue[];

	int m_iCatLvSave[];
	int m_iPageNewFlagSave[];
	int m_iUnitNumber[];
	int m_iUnitBuy[][];

	int m_iPageValue[];

	int m_iMaxLvSave;

	int m_iClassChangeSave[];

	int m_iUnitMessageSave[];
	int m_iFriendBuySave[];

	int m_iFriendLvSave[];

	int m_iFriendSelectSave[][];

	int friendSelectTypeSave;

	int m_iCount[];
	int m_iTextCount[];

	ObfuscatedInt m_iCatFoodSave;

	int m_iAbilityData[][];

	String m_sUnit_Explanation[][][];

	aTexture img[];
	aTexture text[];

	int m_iTreasureValue[][];
	int m_iWhiteNumber[];

	boolean settleFlag;

	int[] powerUpPpopUpNumber;
	int[] powerUpPpopUpType;
	boolean[] powerUpPpopUpFlag;

	/**
	 * Applies one power-up to the slot in m_iPowerUpSelect[2]. The slot ranges are [0,
	 * m_iBreakUp[1]) for cats, [m_iBreakUp[1], m_iBreakUp[0]) for friends, m_iBreakUp[0] for
	 * signals, and above it for other cats. It returns false when a popup was raised or the unit
	 * is excluded, and true otherwise.
	 */
	boolean popUpPowerUp(int index) {
		// A slot outside 0..m_iPageValue[1] changes nothing and goes straight to the popup save.
		if (m_iPowerUpSelect[2] >= 0 && m_iPowerUpSelect[2] <= m_iPageValue[1]) {
			if (m_iPowerUpSelect[2] < m_iBreakUp[1]) {
				// The cat section acts only when m_iGodFlagSave is 0. Otherwise it falls through
				// and returns true.
				if (m_iGodFlagSave == 0) {
					// 猫的等级
					onDraw();
					for (int i = 0; i < arraySize(m_iWhiteNumber); i++) {

						m_iWhiteNumber[i] = 0;
					}
					// Exactly one entry ends up as 1, the selected slot. The slot must be below
					// arraySize(m_iWhiteNumber).
					m_iWhiteNumber[m_iPowerUpSelect[2]] = 1;
					// Every branch that highlights a slot also sets m_iCount[5] to 255.
					m_iCount[5] = 255;
					m_iPopUpNumber = 1;
					m_bPopUpFlag = true;
					m_iPopUpType = 0;
					return false;
				}
			} else if (m_iPowerUpSelect[2] < m_iBreakUp[0]) {
				// 朋友
				int iFriend = m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]];
				// Friend numbers are passed one higher. An excluded unit returns false with no
				// state changed.
				if (MyApplication.isUnitDelete(iFriend + 1)) // 规定的单位
				{
					return false;
				} else {
					// Zero here means not owned. Any other value sends the friend to the level-up
					// branch.
					if (m_iFriendBuySave[iFriend] == 0) {
						// 未拥有
						if (m_iPowerUpSelect[3] == 0) {
							// 狩猎
							m_iFriendBuySave[m_iUnitNumber[m_iPowerUpSelect[2]
									- m_iBreakUp[1]]] = 1;
							// 未購入（衝突）削除
							AppAccessor.getApp().m_iMainMenuItemSave[1] = 1;
							// ページのNEW削除
							AppAccessor
									.getApp()
									.m_iPageNewFlagSave[AppAccessor
											.getApp().m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2]
											- m_iBreakUp[1]]][13]] = 0;
							// Page index 10 loses its NEW mark every time, and so does the page
							// taken from column 13 of the unit's m_iUnitBuy row on the shared app.
							m_iPageNewFlagSave[10] = 0;

							// 整理
							if (m_iOrganizationSave == 0) {
								// Puts the friend into the first slot holding -1. The stored value
								// is the unit number plus 2, so unit 3 is stored as 5. If no slot
								// is -1, the friend is not added.
								for (int i = 0; i < arraySize(m_iFriendSelectSave[friendSelectTypeSave]); i++) {
									// 空いている場所を検索し、追加する
									if (m_iFriendSelectSave[friendSelectTypeSave][i] == -1) {
										m_iFriendSelectSave[friendSelectTypeSave][i] = m_iUnitNumber[m_iPowerUpSelect[2]
												- m_iBreakUp[1]] + 2;
										break;

									}
								}

								// Sorts the non-empty entries in ascending order. Entries equal to
								// -1 are never compared or moved, so the gaps stay where they are.
								for (int i = 0; i < arraySize(m_iFriendSelectSave[friendSelectTypeSave]); i++) {
									if (m_iFriendSelectSave[friendSelectTypeSave][i] != -1) {
										for (int j = 0; j < arraySize(m_iFriendSelectSave[friendSelectTypeSave]); j++) {
											if (m_iFriendSelectSave[friendSelectTypeSave][j] != -1) {
												// 数字順にする処理
												if (i != j) {
													if (i < j) {
														if (m_iFriendSelectSave[friendSelectTypeSave][i] > m_iFriendSelectSave[friendSelectTypeSave][j]) {
															// 情報コピー
															m_iTmp[0] = m_iFriendSelectSave[friendSelectTypeSave][j];
															m_iFriendSelectSave[friendSelectTypeSave][j] = m_iFriendSelectSave[friendSelectTypeSave][i];
															m_iFriendSelectSave[friendSelectTypeSave][i] = m_iTmp[0];
															// The break ends the inner scan, and the outer
															// loop's i++ then makes the next pass start from
															// index 1. Swaps repeat until no out-of-order pair
															// of non-empty entries remains.
															i = 0;
															break;
														}
													}
												}
											}
										}
									}
								}
							}

							for (int i = 0; i < arraySize(m_iWhiteNumber); i++) {
								m_iWhiteNumber[i] = 0;
							}
							m_iWhiteNumber[m_iPowerUpSelect[2]] = 1;
							m_iCount[5] = 255;

							// 9匹全部購入したら
							int iCount = 0;
							// Only the first 9 friend slots are counted. Popup 8 appears once none
							// of them is still unowned.
							for (int i = 0; i < 9; i++) {
								if (m_iFriendBuySave[i] == 0) {
									iCount++;
								}
							}

							if (iCount == 0) {
								onDraw();
								m_bPopUpFlag = true;
								m_iPopUpType = 8;
								return false;
							}
						} else {
							// 味方分け
							if (m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2]
									- m_iBreakUp[1]]][12] == 0) {
								// 初期味方
								if (m_iOrganizationSave == 0) {
									// This is column 12 == 0. The first time, m_iOrganizationSave
									// becomes 1, so this popup appears once. In both branches the
									// unit is marked owned.
									onDraw();
									m_bPopUpFlag = true;
									m_iPopUpType = 0;
									m_iOrganizationSave = 1;
									// 未購入（衝突）削除
									m_iFriendBuySave[m_iUnitNumber[m_iPowerUpSelect[2]
											- m_iBreakUp[1]]] = 1;
									// 未購入（衝突）削除
									AppAccessor.getApp().m_iMainMenuItemSave[1] = 1;
									// ページのNEW削除
									AppAccessor
											.getApp()
											.m_iPageNewFlagSave[AppAccessor
													.getApp().m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2]
													- m_iBreakUp[1]]][13]] = 0;
									m_iPageNewFlagSave[10] = 0;
									m_iPopUpNumber = 0;
									for (int i = 0; i < arraySize(m_iWhiteNumber); i++) {
										m_iWhiteNumber[i] = 0;
									}
									m_iWhiteNumber[m_iPowerUpSelect[2]] = 1;
									// ページ操作の透明化
									m_iCount[5] = 255;
									return false;
								} else {
									// 未購入（衝突）削除
									m_iFriendBuySave[m_iUnitNumber[m_iPowerUpSelect[2]
											- m_iBreakUp[1]]] = 1;
									// 未購入（衝突）削除
									AppAccessor.getApp().m_iMainMenuItemSave[1] = 1;
									// ページのNEW削除
									AppAccessor
											.getApp()
											.m_iPageNewFlagSave[AppAccessor
													.getApp().m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2]
													- m_iBreakUp[1]]][13]] = 0;
									m_iPageNewFlagSave[10] = 0;

									for (int i = 0; i < arraySize(m_iWhiteNumber); i++) {

										m_iWhiteNumber[i] = 0;
									}
									m_iWhiteNumber[m_iPowerUpSelect[2]] = 1;
									m_iCount[5] = 255;
								}
							} else if (m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2]
									- m_iBreakUp[1]]][12] == 1) {
								// ガチャ1
								if (m_iCatFoodSave.get() < m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2]
										- m_iBreakUp[1]]][1]) {
									// This is column 12 == 1. Cat food is compared with the cost
									// in column 1. Popup 1 means not enough food and popup 2 means
									// enough. Nothing is bought or spent here.
									onDraw();
									m_bPopUpFlag = true;
									m_iPopUpType = 1;
									return false;
								} else {
									onDraw();
									m_bPopUpFlag = true;
									m_iPopUpType = 2;
									return false;
								}
							} else if (m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2]
									- m_iBreakUp[1]]][12] == 2) {
								// 初期味方2
								// 味方かをまだ一回もしていない場合のみ
								if (m_iOrganizationSave == 0) {
									// This is column 12 == 2. It follows the same once-only popup
									// rule as column 0, based on m_iOrganizationSave.
									onDraw();
									m_bPopUpFlag = true;
									m_iPopUpType = 0;
									m_iOrganizationSave = 1;
									// 未購入（衝突）削除
									m_iFriendBuySave[m_iUnitNumber[m_iPowerUpSelect[2]
											- m_iBreakUp[1]]] = 1;
									// 未購入（衝突）削除
									AppAccessor.getApp().m_iMainMenuItemSave[1] = 1;
									// ページのNEW削除
									AppAccessor
											.getApp()
											.m_iPageNewFlagSave[AppAccessor
													.getApp().m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2]
													- m_iBreakUp[1]]][13]] = 0;
									m_iPageNewFlagSave[10] = 0;
									m_iPopUpNumber = 0;
									for (int i = 0; i < arraySize(m_iWhiteNumber); i++) {
										m_iWhiteNumber[i] = 0;
									}
									m_iWhiteNumber[m_iPowerUpSelect[2]] = 1;
									// ページ操作の透明化
									m_iCount[5] = 255;
									return false;
								} else {
									// 未購入（衝突）削除
									m_iFriendBuySave[m_iUnitNumber[m_iPowerUpSelect[2]
											- m_iBreakUp[1]]] = 1;
									// 未購入（衝突）削除
									AppAccessor.getApp().m_iMainMenuItemSave[1] = 1;
									// ページのNEW削除
									AppAccessor
											.getApp()
											.m_iPageNewFlagSave[AppAccessor
													.getApp().m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2]
													- m_iBreakUp[1]]][13]] = 0;
									m_iPageNewFlagSave[10] = 0;

									for (int i = 0; i < arraySize(m_iWhiteNumber); i++) {

										m_iWhiteNumber[i] = 0;
									}
									m_iWhiteNumber[m_iPowerUpSelect[2]] = 1;
									m_iCount[5] = 255;
								}
							}
						}
					} else {
						// 朋友
						m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2]
								- m_iBreakUp[1]]]++;
						// 演出
						if (m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2]
								- m_iBreakUp[1]]] + 1 == 10
								|| (m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2]
										- m_iBreakUp[1]]][20] != -1 && m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2]
										- m_iBreakUp[1]]] + 1 == m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2]
										- m_iBreakUp[1]]][20])) {
							// Levels are kept one below the shown level, so +1 == 10 means shown
							// level 10 and class change 1. Column 20 holds another shown level
							// that gives class change 2, and -1 there means there is none.
							if (m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2]
									- m_iBreakUp[1]]] + 1 == 10) {
								m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2]
										- m_iBreakUp[1]]] = 1;
							} else {
								// 進化無し 最初から進化状態
								if (m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2]
										- m_iBreakUp[1]]][20] != -1
										&& m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2]
												- m_iBreakUp[1]]] + 1 == m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2]
												- m_iBreakUp[1]]][20]) {
									m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2]
											- m_iBreakUp[1]]] = 2;
								}
							}

							// Releases first so the load below runs, because it only loads when
							// the image is not created. The image slot is always the selected slot
							// plus 11.
							if (img[m_iPowerUpSelect[2] + 11]
									.isCreated()) {
								img[m_iPowerUpSelect[2]
										+ 11].release();

							}

							if (!MyApplication.isUnitDelete(iFriend + 1)) {
								if (!img[m_iPowerUpSelect[2]
										+ 11].isCreated()) {
									// Class change 0, 1 or 2 picks the _f, _c or _s files and row
									// 0, 1 or 2 of the explanation. Entry 0 of that row goes to
									// text[selected slot].
									if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2]
											- m_iBreakUp[1]]] == 0) {
										// 化物の最初の画像
										img[m_iPowerUpSelect[2]
												+ 11]
												.load(aUtilityBase
														.localize(aString
																.format("udi%03d_f.png",
																		m_iUnitNumber[m_iPowerUpSelect[2]
																				- m_iBreakUp[1]])),
														aUtilityBase
																.localize(aString
																		.format("udi%03d_f.imgcut",
																				m_iUnitNumber[m_iPowerUpSelect[2]
																						- m_iBreakUp[1]])));
										// 画像上の文字の設定
										text[m_iPowerUpSelect[2]]
												.setText(
														m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2]
																- m_iBreakUp[1]]][0][0],
														"FONT_SYSTEM_BOLD",
														30, 1);
									} else if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2]
											- m_iBreakUp[1]]] == 1) {

										img[m_iPowerUpSelect[2]
												+ 11]
												.load(aUtilityBase
														.localize(aString
																.format("udi%03d_c.png",
																		m_iUnitNumber[m_iPowerUpSelect[2]
																				- m_iBreakUp[1]])),
														aUtilityBase
																.localize(aString
																		.format("udi%03d_c.imgcut",
																				m_iUnitNumber[m_iPowerUpSelect[2]
																						- m_iBreakUp[1]])));
										// 画像上の文字の設定
										text[m_iPowerUpSelect[2]]
												.setText(
														m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2]
																- m_iBreakUp[1]]][1][0],
														"FONT_SYSTEM_BOLD",
														30, 1);
									} else if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2]
											- m_iBreakUp[1]]] == 2) {

										img[m_iPowerUpSelect[2]
												+ 11]
												.load(aUtilityBase
														.localize(aString
																.format("udi%03d_s.png",
																		m_iUnitNumber[m_iPowerUpSelect[2]
																				- m_iBreakUp[1]])),
														aUtilityBase
																.localize(aString
																		.format("udi%03d_s.imgcut",
																				m_iUnitNumber[m_iPowerUpSelect[2]
																						- m_iBreakUp[1]])));
										// 画像上の文字の設定
										text[m_iPowerUpSelect[2]]
												.setText(
														m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2]
																- m_iBreakUp[1]]][2][0],
														"FONT_SYSTEM_BOLD",
														30, 1);
									}
								}
							}
							// 稀しい文字の表示
							for (int i = m_iTextCount[3]; i < m_iTextCount[3] + 3; i++) {

								// 画像上の文字の設定
								if (!MyApplication.isUnitDelete(iFriend + 1)) {
									// Fills three text slots starting at m_iTextCount[3] with
									// explanation entries 1 to 3. With m_iTextCount[3] = 20,
									// text[20], text[21] and text[22] get entries 1, 2 and 3.
									if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2]
											- m_iBreakUp[1]]] == 0) {
										text[i].setText(
												m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2]
														- m_iBreakUp[1]]][0][i
														- m_iTextCount[3] + 1],
												"FONT_SYSTEM_BOLD", 30, 1);
									} else if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2]
											- m_iBreakUp[1]]] == 1) {
										text[i].setText(
												m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2]
														- m_iBreakUp[1]]][1][i
														- m_iTextCount[3] + 1],
												"FONT_SYSTEM_BOLD", 30, 1);
									} else if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2]
											- m_iBreakUp[1]]] == 2) {
										text[i].setText(
												m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2]
														- m_iBreakUp[1]]][2][i
														- m_iTextCount[3] + 1],
												"FONT_SYSTEM_BOLD", 30, 1);
									}
								}
							}

							for (int i = 0; i < arraySize(m_iWhiteNumber); i++) {
								m_iWhiteNumber[i] = 0;
							}
							m_iWhiteNumber[m_iPowerUpSelect[2]] = 1;

							m_iCount[5] = 255;

							// Popup 11 needs both conditions: the shown level must be at least
							// m_iMaxLvSave and exactly 11.
							if (m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2]
									- m_iBreakUp[1]]] + 1 >= m_iMaxLvSave) {
								// 最大Lv
								if (m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2]
										- m_iBreakUp[1]]] + 1 == 11) {
									m_bPopUpFlag = true;
									m_iPopUpType = 11;
									return false;
								}
							}
							// 猫の音符
							if (m_iUnitMessageSave[1] == 0) {
								onDraw();
								m_bPopUpFlag = true;
								m_iPopUpType = 10;
								m_iUnitMessageSave[1] = 1;
								return false;
							}
						} else {
							for (int i = 0; i < arraySize(m_iWhiteNumber); i++) {
								m_iWhiteNumber[i] = 0;
							}
							m_iWhiteNumber[m_iPowerUpSelect[2]] = 1;

							m_iCount[5] = 255;

							if (m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2]
									- m_iBreakUp[1]]] + 1 >= m_iMaxLvSave) {
								// 最大Lv
								if (m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2]
										- m_iBreakUp[1]]] + 1 == 11) {
									m_bPopUpFlag = true;
									m_iPopUpType = 11;
									return false;
								}
							}
						}
					}
				}
			} else if (m_iPowerUpSelect[2] - m_iBreakUp[0] == 0) {// signals
																	// 信号機
				m_iCatLvSave[m_iPowerUpSelect[2] - m_iBreakUp[0]]++;
				// The signals slot raises both m_iCatLvSave[0] and m_iCatLvSave[1].
				m_iCatLvSave[m_iPowerUpSelect[2] - m_iBreakUp[0] + 1]++;

				// The image is only reloaded at or above m_iMaxLvSave. It uses _s when the shown
				// level is at least 11 and below m_iAbilityData[offset][2], and _sg otherwise.
				// Both names carry the localized "lang" suffix.
				if (m_iCatLvSave[m_iPowerUpSelect[2] - m_iBreakUp[0]] + 1 >= m_iMaxLvSave) {

					// 演出
					if (m_iCatLvSave[m_iPowerUpSelect[2] - m_iBreakUp[0]] + 1 >= 10
							+ 1
							&& m_iCatLvSave[m_iPowerUpSelect[2] - m_iBreakUp[0]] + 1 < m_iAbilityData[m_iPowerUpSelect[2]
									- m_iBreakUp[0]][2]) {
						if (img[m_iPowerUpSelect[2] + 11]
								.isCreated()) {
							img[m_iPowerUpSelect[2]
									+ 11].release();

						}
						if (!img[m_iPowerUpSelect[2] + 11]
								.isCreated()) {

							// 猫の最初の化物画像の読込
							img[m_iPowerUpSelect[2] + 11]
									.load(aUtilityBase
											.localize(aString
													.format("udi%03d_s_%s.png",
															m_iPowerUpSelect[2]
																	- m_iBreakUp[0],
															aUtilityBase
																	.localize("lang"))),
											aUtilityBase
													.localize(aString
															.format("udi%03d_s_%s.imgcut",
																	m_iPowerUpSelect[2]
																			- m_iBreakUp[0],
																	aUtilityBase
																			.localize("lang"))));

						}
					} else {
						if (img[m_iPowerUpSelect[2] + 11]
								.isCreated()) {
							img[m_iPowerUpSelect[2]
									+ 11].release();

						}

						if (!img[m_iPowerUpSelect[2] + 11]
								.isCreated()) {
							img[m_iPowerUpSelect[2] + 11]
									.load(aUtilityBase
											.localize(aString
													.format("udi%03d_sg_%s.png",
															m_iPowerUpSelect[2]
																	- m_iBreakUp[0],
															aUtilityBase
																	.localize("lang"))),
											aUtilityBase
													.localize(aString
															.format("udi%03d_sg_%s.imgcut",
																	m_iPowerUpSelect[2]
																			- m_iBreakUp[0],
																	aUtilityBase
																			.localize("lang"))));
						}
					}
				}

				for (int i = 0; i < arraySize(m_iWhiteNumber); i++) {
					m_iWhiteNumber[i] = 0;
				}
				m_iWhiteNumber[m_iPowerUpSelect[2]] = 1;

				m_iCount[5] = 255;

				// 最大Lv
				if (m_iCatLvSave[m_iPowerUpSelect[2] - m_iBreakUp[0]] + 1 >= m_iMaxLvSave) {
					// 最大Lv
					if (m_iCatLvSave[m_iPowerUpSelect[2] - m_iBreakUp[0]] + 1 == 11) {
						m_bPopUpFlag = true;
						m_iPopUpType = 11;
						// At exactly shown level 11, the _s image is loaded again before popup 11
						// returns.
						img[m_iPowerUpSelect[2] + 11]
								.load(aUtilityBase
										.localize(aString.format(
												"udi%03d_s_%s.png",
														m_iPowerUpSelect[2]
																- m_iBreakUp[0],
														aUtilityBase
																.localize("lang"))),
										aUtilityBase
												.localize(aString
														.format("udi%03d_s_%s.imgcut",
																m_iPowerUpSelect[2]
																		- m_iBreakUp[0],
																aUtilityBase
																		.localize("lang"))));
						return false;
					}
				}

				// 信号機
			} else if (m_iPowerUpSelect[2] - m_iBreakUp[0] >= 1) {// 猫
				// Offset 1 keeps its level at index 2 and only rises while the shown level is
				// below 10. When that level is 9, nothing changes and the slot is not highlighted.
				if (m_iPowerUpSelect[2] - m_iBreakUp[0] == 1) {
					if (m_iCatLvSave[m_iPowerUpSelect[2] - m_iBreakUp[0]
							+ 1] + 1 < 10) {
						m_iCatLvSave[m_iPowerUpSelect[2]
								- m_iBreakUp[0] + 1]++;
						if (m_iCatLvSave[m_iPowerUpSelect[2]
								- m_iBreakUp[0] + 1] + 1 >= 10) {
							if (img[m_iPowerUpSelect[2] + 11]
									.isCreated()) {
								img[m_iPowerUpSelect[2]
										+ 11].release();

							}
							if (!img[m_iPowerUpSelect[2]
									+ 11].isCreated()) {

								img[m_iPowerUpSelect[2] + 11]
										.load(aUtilityBase
												.localize(aString
														.format("udi%03d_sg_%s.png",
																m_iPowerUpSelect[2]
																		- m_iBreakUp[0],
																aUtilityBase
																		.localize("lang"))),
												aUtilityBase
														.localize(aString
																.format("udi%03d_sg_%s.imgcut",
																		m_iPowerUpSelect[2]
																				- m_iBreakUp[0],
																		aUtilityBase
																				.localize("lang"))));
							}
						}
						for (int i = 0; i < arraySize(m_iWhiteNumber); i++) {
							m_iWhiteNumber[i] = 0;
						}
						m_iWhiteNumber[m_iPowerUpSelect[2]] = 1;
						m_iCount[5] = 255;
					}
				} else {
					// For other cats, the level index is the offset plus 1. For example, offset 3
					// uses m_iCatLvSave[4].
					m_iCatLvSave[m_iPowerUpSelect[2] - m_iBreakUp[0] + 1]++;

					if (m_iCatLvSave[m_iPowerUpSelect[2]
							- m_iBreakUp[0] + 1] + 1 >= m_iMaxLvSave) {

						// 演出
						if (m_iCatLvSave[m_iPowerUpSelect[2]
								- m_iBreakUp[0] + 1] + 1 >= 10 + 1
								&& m_iCatLvSave[m_iPowerUpSelect[2]
										- m_iBreakUp[0] + 1] + 1 < m_iAbilityData[m_iPowerUpSelect[2]
										- m_iBreakUp[0]][2]) {
							if (img[m_iPowerUpSelect[2]
									+ 11].isCreated()) {
								img[m_iPowerUpSelect[2]
										+ 11].release();

							}
							if (!img[m_iPowerUpSelect[2]
									+ 11].isCreated()) {

								// 猫の最初の化物画像の読込
								img[m_iPowerUpSelect[2] + 11]
										.load(aUtilityBase
												.localize(aString
														.format("udi%03d_s_%s.png",
																m_iPowerUpSelect[2]
																		- m_iBreakUp[0],
																aUtilityBase
																		.localize("lang"))),
												aUtilityBase
														.localize(aString
																.format("udi%03d_s_%s.imgcut",
																		m_iPowerUpSelect[2]
																				- m_iBreakUp[0],
																		aUtilityBase
																				.localize("lang"))));

							}
						} else {
							if (img[m_iPowerUpSelect[2]
									+ 11].isCreated()) {
								img[m_iPowerUpSelect[2]
										+ 11].release();

							}
							if (!img[m_iPowerUpSelect[2]
									+ 11].isCreated()) {
								img[m_iPowerUpSelect[2] + 11]
										.load(aUtilityBase
												.localize(aString
														.format("udi%03d_sg_%s.png",
																m_iPowerUpSelect[2]
																		- m_iBreakUp[0],
																aUtilityBase
																		.localize("lang"))),
												aUtilityBase
														.localize(aString
																.format("udi%03d_sg_%s.imgcut",
																		m_iPowerUpSelect[2]
																				- m_iBreakUp[0],
																		aUtilityBase
																				.localize("lang"))));
							}
						}
					}

					// Each of the 10 terms is divided by 100 on its own, so each term truncates.
					// For example, 30 * 5 / 100 adds 1, not 1.5.
					int iPercent = 0;
					int iFloat = 100;

					for (int i = 0; i < 10; i++) {
						iPercent += m_iTreasure4[10] * m_iTreasureValue[i][3]
								/ iFloat;
					}

					// Only offset 9 writes index 10. Leadership grows by 10 and is capped at
					// m_iCatDefaultValue[10] + m_iCatLvSave[10] * 10 + iPercent. For example, 100
					// + 3 * 10 + 2 gives a cap of 132.
					if (m_iPowerUpSelect[2] - m_iBreakUp[0] + 1 == 10) {
						m_iLeaderShipSave += 10;
						if (m_iLeaderShipSave >= m_iCatDefaultValue[10] + m_iCatLvSave[10]
								* 10 + iPercent) {
							m_iLeaderShipSave = m_iCatDefaultValue[10]
									+ m_iCatLvSave[10] * 10 + iPercent;
						}
						if (m_iLeaderShipLvSave <= 0) {
							m_iLeaderShipLvSave = 0;
						}
					}

					for (int i = 0; i < arraySize(m_iWhiteNumber); i++) {

						m_iWhiteNumber[i] = 0;
					}
					m_iWhiteNumber[m_iPowerUpSelect[2]] = 1;

					m_iCount[5] = 255;

					// 最大Lv
					if (m_iCatLvSave[m_iPowerUpSelect[2] - m_iBreakUp[0]
							+ 1] + 1 >= m_iMaxLvSave) {
						// 最大Lv
						if (m_iCatLvSave[m_iPowerUpSelect[2]
								- m_iBreakUp[0] + 1] + 1 == 11) {
							m_bPopUpFlag = true;
							m_iPopUpType = 11;
							img[m_iPowerUpSelect[2] + 11]
									.load(aUtilityBase
											.localize(aString
													.format("udi%03d_s_%s.png",
															m_iPowerUpSelect[2]
																	- m_iBreakUp[0],
															aUtilityBase
																	.localize("lang"))),
											aUtilityBase
													.localize(aString
															.format("udi%03d_s_%s.imgcut",
																	m_iPowerUpSelect[2]
																			- m_iBreakUp[0],
																	aUtilityBase
																			.localize("lang"))));
							return false;
						}
					}
				}
			}
		}

		// ポップアップ状態を保存してリセット
		if(settleFlag){
			// Only the paths that reach the end save the popup state into the per-index arrays and
			// then clear it. Every early return false leaves m_iPopUpNumber, m_iPopUpType and
			// m_bPopUpFlag set on the instance.
			powerUpPpopUpNumber[index]=m_iPopUpNumber;
			powerUpPpopUpType[index]=m_iPopUpType;
			powerUpPpopUpFlag[index]=m_bPopUpFlag;

			m_iPopUpNumber=0;
			m_iPopUpType=0;
			m_bPopUpFlag=false;
		}

		return true;
	}
}
