package com.drateno.battlecats;

import android.annotation.SuppressLint;
import com.drateno.library.basic.aApplicationBase;
import com.drateno.library.basic.aString;
import com.drateno.library.basic.aTexture;
import com.drateno.library.basic.aUtilityBase;

@SuppressLint("WrongCall")
public class MyApplication_init extends aApplicationBase {
	// ガチャ
	int m_iGatyaType;		// ガチャの種類
	int m_iGatyaSetType;	// ガチャのセットタイプ
	int m_iGatyaFlag;
	aTexture img3[];
	boolean gatya10Flag;
	// 【ガチャ確定】
	int gatyaKakutei[][];
	int gatyaKakuteiValue[];
	
	int m_iUnitBuy[][];
	// ガチャ確率
	int m_iGatyaProbability[][];
	// ガチャCat Food数
	int m_iGatyaCatFood[][];
	// セットタイプごとのデータセット番号
	int m_iGatyaSelectNumber[];
	// 引いた項目
	int m_iGatyaItemSelect[];
	// 引いた項目タイプ（0:ユニット 1:アビリティ）
	int m_iGatyaItemType[];
	
	// ガチャ項目データセット
	int m_iGatyaDataSetN1[][];
	int m_iGatyaDataSetR1[][];
	int m_iGatyaDataSetN2[][];
	int m_iGatyaDataSetR2[][];
	
	
	int m_iGatyaUnitNumber[];
	int m_iGatyaAbilityNumber[];
	int m_iAbilityData[][];
	
	int m_iGatyaSelectCount[];
	int m_iGatyaUnitFlagSave[];
	int m_iGatyaAbilityFlagSave[];
	
	// ガチャ箱
	int m_iGatyaBoxSave[];
	int m_iGatyaBoxFlagSave[];
	// Cat Food
	ObfuscatedInt m_iCatFoodSave;
	// ガチャチケット
	ObfuscatedInt m_iTicketRSave;
	ObfuscatedInt m_iTicketNSave;
	
	boolean gatyaRareSallOSave;
	boolean gatyaRareSallTSave;
	boolean gatyaRollSave;
	
	int gatyaCRSave;
	int gatyaCRTypeSave;
	int gatyaCNSave;
	int gatyaCNTypeSave;
	
	boolean m_bNewFlag[];
	
	int nyankoUnitSelect[];
	boolean nyankoUnitUseFlag[];

	/**
	 * Performs one gacha draw, single or ten rolls, for the current m_iGatyaType and
	 * m_iGatyaSetType. It charges the cost, picks each item, marks new items, stores them in the
	 * box, reloads the lineup textures and saves once at the end.
	 */
	void roulette() {
		int max;
		// 【ガチャ確定】
		for(int i = 0 ; i < arraySize(gatyaKakuteiValue) ; i++) gatyaKakuteiValue[i] = 0;
		int cat = 0;
		if(gatya10Flag == false) {
			if(gatyaRareSallOSave == false) {
				cat = 1;
				// Row 1 holds the single-roll price used while gatyaRareSallOSave is false. A
				// price of zero or less in that row falls back to the row 0 price.
				if(m_iGatyaCatFood[cat][m_iGatyaSetType] <= 0) cat = 0;
			}
		}
		else {
			if(gatyaRareSallTSave == false) {
				cat = 2;
				// Row 2 is the ten-roll counterpart, controlled by gatyaRareSallTSave, with the
				// same fallback to row 0.
				if(m_iGatyaCatFood[cat][m_iGatyaSetType] <= 0) cat = 0;
			}
		}
		if(m_iGatyaType == 0) {
			if(gatya10Flag == false) {
				// A ticket is spent before any Cat Food, and the row 1 or 2 price is only marked
				// as used when Cat Food pays.
				if(m_iTicketRSave.get() >= 1) {
					m_iTicketRSave.sub(1);
				}
				else if(m_iCatFoodSave.get() >= m_iGatyaCatFood[cat][m_iGatyaSetType]) {
					if(cat != 0) gatyaRareSallOSave = true;
					m_iCatFoodSave.sub(m_iGatyaCatFood[cat][m_iGatyaSetType]);
					if(gatyaRollSave == false) gatyaRollSave = true;
				}
			}
			else {
				if(cat != 0) gatyaRareSallTSave = true;
				// A ten-roll costs 8 times the per-roll price, so a price of 150 takes 1200.
				if(m_iCatFoodSave.get() >= m_iGatyaCatFood[cat][m_iGatyaSetType] * 8) {
					m_iCatFoodSave.sub(m_iGatyaCatFood[cat][m_iGatyaSetType] * 8);
				}
				if(gatyaRollSave == false) gatyaRollSave = true;
				
				// Column 1 of gatyaKakutei is the number of slots forced to value 2. They are
				// filled from the last slot backwards.
				int n = gatyaKakutei[m_iGatyaSetType][1];
				for(int i = arraySize(gatyaKakuteiValue) - 1 ; i >= 0 && n > 0 ; i--) {
					if(gatyaKakuteiValue[i] == 0) {
						gatyaKakuteiValue[i] = 2;
						n--;
					}
				}
				// Column 0 then fills the remaining zero slots with value 1, also from the end.
				// For example, {2,1} over 10 slots gives slot 9 = 2 and slots 8 and 7 = 1.
				n = gatyaKakutei[m_iGatyaSetType][0];
				for(int i = arraySize(gatyaKakuteiValue) - 1 ; i >= 0 && n > 0 ; i--) {
					if(gatyaKakuteiValue[i] == 0) {
						gatyaKakuteiValue[i] = 1;
						n--;
					}
				}
			}
		}
		else if(m_iGatyaType == 1) {
			if(gatya10Flag == false) {
				if(m_iTicketNSave.get() >= 1) {
					m_iTicketNSave.sub(1);
				}
			}
			else {
				if(m_iTicketNSave.get() >= 10) {
					m_iTicketNSave.sub(10);
				}
			}
		}
		int star;
		int rare;
		int random;
		m_iGatyaFlag = 1;
		for(int i = 0 ; i < arraySize(m_iGatyaItemType) ; i++) m_iGatyaItemType[i] = 0;
		for(int i = 0 ; i < arraySize(m_iGatyaItemSelect) ; i++) m_iGatyaItemSelect[i] = 0;
		for(int i = 0 ; i < arraySize(m_bNewFlag) ; i++) m_bNewFlag[i] = false;
		if(gatya10Flag == false) max = 1;
		else max = 10;
		// The roll values are on a 0..9999 scale, matching the rates in m_iGatyaProbability.
		for(int j = 0 ; j < max ; j++) {
			if(m_iGatyaType == 0) {
				if(gatya10Flag == false) random = gatyaRRand(10000);
				else {
					// A forced slot gets a value equal to a cumulative rate boundary. It therefore
					// fails every earlier tier and lands in tier 2 for value 1 or tier 3 for value
					// 2, provided that tier's rate is above zero.
					if(gatyaKakuteiValue[j] == 1) random = (m_iGatyaProbability[m_iGatyaSetType][0] + m_iGatyaProbability[m_iGatyaSetType][1]);
					else if(gatyaKakuteiValue[j] == 2) random = (m_iGatyaProbability[m_iGatyaSetType][0] + m_iGatyaProbability[m_iGatyaSetType][1] + m_iGatyaProbability[m_iGatyaSetType][2]);
					else random = gatyaRRand(10000);
					// If the boundary reaches the top of the scale, the forced value would land at
					// or past the end of the scale, so a normal roll is made instead.
					if(random >= 10000) random = gatyaRRand(10000);
				}
			}
			else {
				// Type 1 uses gatyaNRand, while type 0 uses gatyaRRand.
				random = gatyaNRand(10000);
			}
			// Tier i is chosen when random is below the sum of rates 0..i. With rates {7000, 2500,
			// 500, 0, 0}, a roll of 8000 fails 7000 and passes 9500, which gives tier 1.
			for(int i = 0 ; i < 5 ; i++) {
				int a = 0;
				
				rare = 0;
				if(i == 0) {
					rare = m_iGatyaProbability[m_iGatyaSetType][0];
				}
				else if(i == 1) {
					rare = (m_iGatyaProbability[m_iGatyaSetType][0] + m_iGatyaProbability[m_iGatyaSetType][1]);
				}
				else if(i == 2) {
					rare = (m_iGatyaProbability[m_iGatyaSetType][0] + m_iGatyaProbability[m_iGatyaSetType][1] + m_iGatyaProbability[m_iGatyaSetType][2]);
				}
				else if(i == 3) {
					rare = (m_iGatyaProbability[m_iGatyaSetType][0] + m_iGatyaProbability[m_iGatyaSetType][1] + m_iGatyaProbability[m_iGatyaSetType][2] + m_iGatyaProbability[m_iGatyaSetType][3]);
				}
				else if(i == 4) {
					rare = (m_iGatyaProbability[m_iGatyaSetType][0] + m_iGatyaProbability[m_iGatyaSetType][1] + m_iGatyaProbability[m_iGatyaSetType][2] + m_iGatyaProbability[m_iGatyaSetType][3] + m_iGatyaProbability[m_iGatyaSetType][4]);
				}
				// Candidate lists are rebuilt for each tier. A -1 fill lets the duplicate search
				// below skip unused slots.
				for(int k = 0 ; k < arraySize(m_iGatyaSelectCount) ; k++) m_iGatyaSelectCount[k] = 0; 
				for(int k = 0 ; k < arraySize(m_iGatyaUnitNumber) ; k++) m_iGatyaUnitNumber[k] = -1; 
				for(int k = 0 ; k < arraySize(m_iGatyaAbilityNumber) ; k++) m_iGatyaAbilityNumber[k] = -1; 
				int tes;
				boolean flag = false;
				int b = 0;
				int c = -1;
				// Ending this tier check without the break at the end moves on to the next tier. A
				// roll at or above the total of all five rates selects nothing, so the slot keeps
				// item 0 of type 0.
				if(random >= rare) continue;
				if(m_iGatyaType == 0) {
					if(m_iGatyaSelectNumber[m_iGatyaSetType] != -1) {
						for(int k = 0 ; k < arraySize(m_iGatyaDataSetR1[m_iGatyaSelectNumber[m_iGatyaSetType]]) ; k++) {
							// -1 ends a data set row before the array length.
							if(m_iGatyaDataSetR1[m_iGatyaSelectNumber[m_iGatyaSetType]][k] == -1) break;
							// Column 17 of m_iUnitBuy holds the tier of a unit. For abilities,
							// column 1 of m_iAbilityData plays the same role.
							star  = m_iUnitBuy[m_iGatyaDataSetR1[m_iGatyaSelectNumber[m_iGatyaSetType]][k]][17];
							if(star == i) {
								m_iGatyaUnitNumber[m_iGatyaSelectCount[0]] = m_iGatyaDataSetR1[m_iGatyaSelectNumber[m_iGatyaSetType]][k];
								m_iGatyaSelectCount[0]++;
							}
						}
						for(int k = 0 ; k < arraySize(m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]]) ; k++) {
							if(m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][k] == -1) break;
							tes = m_iAbilityData[m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][k]][1];
							if(tes == i) {
								m_iGatyaAbilityNumber[m_iGatyaSelectCount[1]] = m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][k];
								m_iGatyaSelectCount[1]++;
							}
						}
						for(int k = 0 ; k < arraySize(m_iGatyaSelectCount) ; k++)a += m_iGatyaSelectCount[k];
						
						// ランダムで抽出後の配列を出してガチャで引けるキャラとかの生成
						if(a >= 1) {
							// Units and abilities share one index range with units first. With 3
							// units and 2 abilities, a = 3 maps to ability 0.
							a = gatyaRRand(a);
							for(int k = 0; k < 2; k++) {
								b += m_iGatyaSelectCount[k];
								if(a < b) {
									if(k == 0) {
										// In tiers 0 and 1, drawing the same entry as the previous
										// type 0 draw is avoided. The search goes backwards from
										// a, then from the end of the list. If every candidate is
										// the same item, the repeat stays.
										if((i == 0 || i == 1) && gatyaCRTypeSave == 0 && gatyaCRSave == m_iGatyaUnitNumber[a]) {
											for(int l = a; l >= 0; l--) {
												if(m_iGatyaUnitNumber[l] != -1 && gatyaCRSave != m_iGatyaUnitNumber[l]) {
													flag = true;
													c = l;
													break;
												}
											}
											if(!flag) {
												for(int l = arraySize(m_iGatyaUnitNumber) - 1; l >= 0; l--) {
													if(m_iGatyaUnitNumber[l] != -1 && gatyaCRSave != m_iGatyaUnitNumber[l]) {
														flag = true;
														c = l;
														break;
													}
												}
											}
											if(flag) {
												if(c != -1) a = c;
											}
										}
										gatyaCRSave = m_iGatyaUnitNumber[a];
										gatyaCRTypeSave = 0;
										m_iGatyaItemSelect[j] = m_iGatyaUnitNumber[a];
										m_iGatyaItemType[j] = (0);
									} else if(k == 1) {
										// The ability index is a minus the unit count. The repeat
										// check only applies when the previous draw was also an
										// ability.
										if((i == 0 || i == 1) && gatyaCRTypeSave == 1 && gatyaCRSave == m_iGatyaAbilityNumber[a - m_iGatyaSelectCount[0]]) {
											for(int l = a - m_iGatyaSelectCount[0]; l >= 0; l--) {
												if(m_iGatyaAbilityNumber[l] != -1 && gatyaCRSave != m_iGatyaAbilityNumber[l]) {
													flag = true;
													c = l;
													break;
												}
											}
											if(!flag) {
												for(int l = arraySize(m_iGatyaAbilityNumber) - 1; l >= 0; l--) {
													if(m_iGatyaAbilityNumber[l] != -1 && gatyaCRSave != m_iGatyaAbilityNumber[l]) {
														flag = true;
														c = l;
														break;
													}
												}
											}
											if(flag) {
												if(c != -1) a = c + m_iGatyaSelectCount[0];
											}
										}
										gatyaCRSave = m_iGatyaAbilityNumber[a - m_iGatyaSelectCount[0]];
										gatyaCRTypeSave = 1;
										m_iGatyaItemSelect[j] = m_iGatyaAbilityNumber[a - m_iGatyaSelectCount[0]];
										m_iGatyaItemType[j] = (1);
									}
									break;
								}
							}
						}
						else {
							if(m_iGatyaSelectCount[0] >= 1) {
								m_iGatyaItemSelect[j] = m_iGatyaDataSetR1[m_iGatyaSelectNumber[m_iGatyaSetType]][0];
								m_iGatyaItemType[j] = 0;
							}
							else if(m_iGatyaSelectCount[1] >= 1) {
								m_iGatyaItemSelect[j] = m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][0];
								m_iGatyaItemType[j] = 1;
							}
							
						}
					}
				}
				else {
					if(m_iGatyaSelectNumber[m_iGatyaSetType] != -1) {
						for(int k = 0 ; k < arraySize(m_iGatyaDataSetN1[m_iGatyaSelectNumber[m_iGatyaSetType]]) ; k++) {
							if(m_iGatyaDataSetN1[m_iGatyaSelectNumber[m_iGatyaSetType]][k] == -1) break;
							star  = m_iUnitBuy[m_iGatyaDataSetN1[m_iGatyaSelectNumber[m_iGatyaSetType]][k]][17];
							if(star == i) {
								m_iGatyaUnitNumber[m_iGatyaSelectCount[0]] = m_iGatyaDataSetN1[m_iGatyaSelectNumber[m_iGatyaSetType]][k];
								m_iGatyaSelectCount[0]++;
							}
						}
						for(int k = 0 ; k < arraySize(m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]]) ; k++) {
							if(m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][k] == -1) break;
							tes = m_iAbilityData[m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][k]][1];
							if(tes == i) {
								m_iGatyaAbilityNumber[m_iGatyaSelectCount[1]] = m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][k];
								m_iGatyaSelectCount[1]++;
							}
						}
						for(int k = 0 ; k < arraySize(m_iGatyaSelectCount) ; k++) a += m_iGatyaSelectCount[k];
						
						// ランダムで抽出後の配列を出してガチャで引けるキャラとかの生成
						if(a >= 1) {
							a = gatyaNRand(a);
							for(int k = 0; k < 2; k++) {
								b += m_iGatyaSelectCount[k];
								if(a < b) {
									if(k == 0) {
										// Type 1 keeps its own last-draw record in gatyaCNSave and
										// gatyaCNTypeSave, separate from the type 0 record.
										if((i == 0 || i == 1) && gatyaCNTypeSave == 0 && gatyaCNSave == m_iGatyaUnitNumber[a]) {
											for(int l = a; l >= 0; l--) {
												if(m_iGatyaUnitNumber[l] != -1 && gatyaCNSave != m_iGatyaUnitNumber[l]) {
													flag = true;
													c = l;
													break;
												}
											}
											if(!flag) {
												for(int l = arraySize(m_iGatyaUnitNumber) - 1; l >= 0; l--) {
													if(m_iGatyaUnitNumber[l] != -1 && gatyaCNSave != m_iGatyaUnitNumber[l]) {
														flag = true;
														c = l;
														break;
													}
												}
											}
											if(flag) {
												if(c != -1) a = c;
											}
										}
										gatyaCNSave = m_iGatyaUnitNumber[a];
										gatyaCNTypeSave = 0;
										m_iGatyaItemSelect[j] = m_iGatyaUnitNumber[a];
										m_iGatyaItemType[j] = (0);
									} else if(k == 1) {
										if((i == 0 || i == 1) && gatyaCNTypeSave == 1 && gatyaCNSave == m_iGatyaAbilityNumber[a - m_iGatyaSelectCount[0]]) {
											for(int l = a - m_iGatyaSelectCount[0]; l >= 0; l--) {
												if(m_iGatyaAbilityNumber[l] != -1 && gatyaCNSave != m_iGatyaAbilityNumber[l]) {
													flag = true;
													c = l;
													break;
												}
											}
											if(!flag) {
												for(int l = arraySize(m_iGatyaAbilityNumber) - 1; l >= 0; l--) {
													if(m_iGatyaAbilityNumber[l] != -1 && gatyaCNSave != m_iGatyaAbilityNumber[l]) {
														flag = true;
														c = l;
														break;
													}
												}
											}
											if(flag) {
												if(c != -1) a = c + m_iGatyaSelectCount[0];
											}
										}
										gatyaCNSave = m_iGatyaAbilityNumber[a - m_iGatyaSelectCount[0]];
										gatyaCNTypeSave = 1;
										m_iGatyaItemSelect[j] = m_iGatyaAbilityNumber[a - m_iGatyaSelectCount[0]];
										m_iGatyaItemType[j] = (1);
									}
									break;
								}
							}
						}
						else {
							if(m_iGatyaSelectCount[0] >= 1) {
								m_iGatyaItemSelect[j] = m_iGatyaDataSetN1[m_iGatyaSelectNumber[m_iGatyaSetType]][0];
								m_iGatyaItemType[j] = 0;
							}
							else if(m_iGatyaSelectCount[0] >= 1) {
								m_iGatyaItemSelect[j] = m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][0];
								m_iGatyaItemType[j] = 1;
							}
						}
					}
				}
				// Only the first tier the roll falls under is used.
				break;
			}
			// A negative item number marks entry 0 of the owned flags instead.
			if(m_iGatyaItemSelect[j] >= 0) {
				if(m_iGatyaItemType[j] == 0) {
					if(m_iGatyaUnitFlagSave[m_iGatyaItemSelect[j]] == 0) {
						m_iGatyaUnitFlagSave[m_iGatyaItemSelect[j]] = 1;
						// m_bNewFlag[j] is set only the first time the item is owned.
						m_bNewFlag[j] = true;
					}
				}
				else if(m_iGatyaItemType[j] == 1) {
					if(m_iGatyaAbilityFlagSave[m_iGatyaItemSelect[j]] == 0) {
						m_iGatyaAbilityFlagSave[m_iGatyaItemSelect[j]] = 1;
						m_bNewFlag[j] = true;
					}
				}
			}
			else {
				if(m_iGatyaItemType[j] == 0) {
					if(m_iGatyaUnitFlagSave[0] == 0) {
						m_iGatyaUnitFlagSave[0] = 1;
						m_bNewFlag[j] = true;
					}
				}
				else if(m_iGatyaItemType[j] == 1) {
					if(m_iGatyaAbilityFlagSave[0] == 0) {
						m_iGatyaAbilityFlagSave[0] = 1;
						m_bNewFlag[j] = true;
					}
				}
			}
			
			// The item goes into the first box slot whose flag is 0. The flag becomes 1 for a unit
			// and 2 for an ability. When no slot is free, nyankoUnitSelect[j] and
			// nyankoUnitUseFlag[j] keep their values.
			for(int i = 0 ; i < arraySize(m_iGatyaBoxFlagSave) ; i++) {
				if(m_iGatyaBoxFlagSave[i] == 0) {
					m_iGatyaBoxSave[i] = m_iGatyaItemSelect[j];
					nyankoUnitSelect[j] = i;
					nyankoUnitUseFlag[j] = true;
					if(m_iGatyaItemType[j] == 0) m_iGatyaBoxFlagSave[i] = 1;
					else if(m_iGatyaItemType[j] == 1) m_iGatyaBoxFlagSave[i] = 2;
					break;
				}
			}
			
			// Textures are released before reloading, so owned flags changed by this roll show up
			// in the lineup.
			for(int i = 0 ; i < arraySize(img3) ; i++) {
				if(img3[i].isCreated()) img3[i].release();
			}
			// count runs across both the unit list and the ability list, so img3 must be at least
			// as long as the two lists combined.
			int count = 0;
			if(m_iGatyaType == 0) {
				for(int i = 0; i < arraySize(m_iGatyaDataSetR1[m_iGatyaSelectNumber[m_iGatyaSetType]]); i++) {
					if(m_iGatyaDataSetR1[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == -1) break;
					if(m_iGatyaUnitFlagSave[m_iGatyaDataSetR1[m_iGatyaSelectNumber[m_iGatyaSetType]][i]] == 0) {
						// The _z image is used while the owned flag is 0, and _f is used
						// otherwise.
						img3[count].load(aUtilityBase.localize(aString.format("gatyachara_%03d_z.png", m_iGatyaDataSetR1[m_iGatyaSelectNumber[m_iGatyaSetType]][i])));
					}
					else {
						img3[count].load(aUtilityBase.localize(aString.format("gatyachara_%03d_f.png", m_iGatyaDataSetR1[m_iGatyaSelectNumber[m_iGatyaSetType]][i])));
					}
					count++;
				}
				for(int i = 0 ; i < arraySize(m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]]) ; i++) {
					if(m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == -1) break;
					// Ability numbers 0, 2, 3, 4 and 5 use image names with a language suffix.
					if(0 == m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] || 2 == m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] || 3 == m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] || 4 == m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] || 5 == m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i]) {
						if(m_iGatyaAbilityFlagSave[m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i]] == 0) {
							img3[count].load(aUtilityBase.localize(aString.format("gatyaitem_%02d_z_%s.png", m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i], aUtilityBase.localize("lang"))));
						}
						else {
							img3[count].load(aUtilityBase.localize(aString.format("gatyaitem_%02d_f_%s.png", m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i], aUtilityBase.localize("lang"))));
						}
					}
					else {
						if(m_iGatyaAbilityFlagSave[m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i]] == 0) {
							img3[count].load(aUtilityBase.localize(aString.format("gatyaitem_%02d_z.png", m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i])));
						}
						else {
							img3[count].load(aUtilityBase.localize(aString.format("gatyaitem_%02d_f.png", m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i])));
						}
					}
					count++;
				}
			}
			else {
				for(int i = 0 ; i < arraySize(m_iGatyaDataSetN1[m_iGatyaSelectNumber[m_iGatyaSetType]]) ; i++) {
					if(m_iGatyaDataSetN1[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == -1) break;
					if(m_iGatyaUnitFlagSave[m_iGatyaDataSetN1[m_iGatyaSelectNumber[m_iGatyaSetType]][i]] == 0) {
						img3[count].load(aUtilityBase.localize(aString.format("gatyachara_%03d_z.png", m_iGatyaDataSetN1[m_iGatyaSelectNumber[m_iGatyaSetType]][i])));
					}
					else {
						img3[count].load(aUtilityBase.localize(aString.format("gatyachara_%03d_f.png", m_iGatyaDataSetN1[m_iGatyaSelectNumber[m_iGatyaSetType]][i])));
					}
					count++;
				}
				for(int i = 0 ; i < arraySize(m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]]) ; i++) {
					if(m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == -1) break;
					if(0 == m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] || 2 == m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] || 3 == m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] || 4 == m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] || 5 == m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i]) {
						if(m_iGatyaAbilityFlagSave[m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i]] == 0) {
							img3[count].load(aUtilityBase.localize(aString.format("gatyaitem_%02d_z_%s.png", m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i], aUtilityBase.localize("lang"))));
						}
						else {
							img3[count].load(aUtilityBase.localize(aString.format("gatyaitem_%02d_f_%s.png", m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i], aUtilityBase.localize("lang"))));
						}
					}
					else {
						if(m_iGatyaAbilityFlagSave[m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i]] == 0) {
							img3[count].load(aUtilityBase.localize(aString.format("gatyaitem_%02d_z.png", m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i])));
						}
						else {
							img3[count].load(aUtilityBase.localize(aString.format("gatyaitem_%02d_f.png", m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i])));
						}
					}
					count++;
				}
			}
		}
		// Saving happens once, after every roll and every charge.
		save();
	}

	boolean popUpPowerUp() {
		// Same as popUpPowerUp(0).
		return popUpPowerUp(0);
	}
}
