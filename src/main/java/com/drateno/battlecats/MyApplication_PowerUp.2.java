package com.drateno.battlecats;

import android.util.Log;
import com.drateno.library.basic.aSound;
import com.drateno.library.basic.aString;
import com.drateno.library.basic.aUtilityBase;
import com.drateno.library.purchase3.aPurchase;

public class MyApplication_PowerUp extends MyApplication_Map {

	/**
	 * Per-frame update of the power-up screen. It returns false after starting a popup, tutorial,
	 * network view or scene change, or while a queued popup is pending. It returns true after a
	 * full frame.
	 */
	boolean PowerUpUpdate() {
		if (!m_bFlag[1]) {
			if (m_iStoragePowerFlag >= 1) {
				// Only the first queued popup is taken per frame, and its slot is cleared. Later
				// ones wait for following frames.
				for (int i = 0; i < 64; i++) {
					if (powerUpPpopUpFlag[i]) {
						m_bPopUpFlag=true;
						m_iPopUpNumber=powerUpPpopUpNumber[i];
						m_iPopUpType=powerUpPpopUpType[i];
						powerUpPpopUpFlag[i]=false;
						powerUpPpopUpType[i]=0;
						powerUpPpopUpNumber[i]=0;
						break;
					}
				}

				// The wait counter pauses while a popup is showing. After 30 frames with none
				// left, the exit transition starts.
				if(m_bPopUpFlag){return false;}
				m_iStoragePowerWaitTime++;
				if (m_iStoragePowerWaitTime >= 30) {
					m_bFlag[1] = true;
					settleFlag=false;
					m_iStoragePowerWaitTime=0;
				}
			}
		}

		// The two scroll positions move in opposite directions. Speed then decays by a tenth each
		// frame.
		m_iX[0] += m_iSpeed[0];
		m_iX[1] -= m_iSpeed[0];
		m_iSpeed[0] *= 0.9;

		// Left limit: with interval 300 this is 150 - 300 - 20 = -170, so the snap then carries
		// the view to -300.
		if (m_iX[0] >= m_iIntervalX / 2 - m_iIntervalX - 20) {
			m_iX[0] = m_iIntervalX / 2 - m_iIntervalX - 20;
			m_iX[1] = m_iIntervalX * 100;
			m_iSpeed[0] = 0;
		}

		else if (m_iX[0] < -((m_iIntervalX * (m_iPageValue[0] + m_iPageValue[1] + m_iPageValue[2])) + m_iIntervalX / 2 - 20)) {
			// Right limit: with interval 300 and page total S, this is -(300 * S + 130).
			m_iX[0] = -((m_iIntervalX * (m_iPageValue[0] + m_iPageValue[1] + m_iPageValue[2])) + m_iIntervalX / 2 - 20);
			m_iSpeed[0] = 0;
			m_iX[1] = m_iIntervalX * 100;
		}

		// count the unit categories shown as tabs
		int kind_num = 0;
		int page_num = 0;
		// A run of entries sharing column 13 forms one tab. page_num counts the changes. kind_num
		// starts at 0, so a leading category 0 adds nothing. For example, categories 0,0,1,1,2
		// give 2. This relies on m_iUnitNumber being grouped by category.
		for (int i = 0; i < arraySize(m_iUnitNumber); i++) {
			if (m_iUnitNumber[i] != -1) {
				if (m_iUnitBuy[m_iUnitNumber[i]][13] != kind_num) {
					kind_num = m_iUnitBuy[m_iUnitNumber[i]][13];
					page_num++;
				}
			}
		}

		boolean bac2 = false;
		// While any button animation runs, the tab strip ignores touches.
		for (int i = 0; i < arraySize(m_iBAC); i++) {
			if (m_iBAC[i] >= 1) {
				bac2 = true;
			}
		}

		if (m_iStoragePowerFlag == 0 && m_iPowerUpSelect[2] >= 0 && m_iPowerUpSelect[2] <= m_iPageValue[1] && !m_bFlag[0] && !m_bFlag[1] && !m_bFlag[9] && !m_bFlag[11] && !m_bFlag[13] && !m_bPageFlag[0] && !m_bPageFlag[1] && !m_bFadeFlag && !m_bChangeOverFlag && bac2 == false) {
			if (m_iPowerUpSelect[3] != 10) {
				// There is one dot per page, m_iPageValue[1] + 1 in all. i runs -n, -n + 2, ... n,
				// so the dots sit 10 px apart, centred on the screen.
				for (int i = -m_iPageValue[1], page_num2 = m_iPageValue[1], kind = 0; page_num2 >= 0; i += 2, page_num2--, kind++) {
					if (isTouchDown()) {
						if (SquareCollision(getWidth() / 2 - 6 + 5 * 2 * i - 4, 56, 20, 88)) {
							m_bFlag[5] = true;
						}
					}
					// m_bFlag[5] latches from touch-down until release, so the tab hit box is
					// checked again while held.
					if (m_bFlag[5]) {
						if ((isTouch() || isTouchUp()) && SquareCollision(getWidth() / 2 - 6 + 5 * 2 * i - 4, 54, 20, 88)) {
							if (m_iPowerUpSelect[2] != kind) {
								m_iSpeed[0] = 0;
								m_iX[0] = -(m_iIntervalX * (m_iPageValue[0] + kind));
								m_iX[1] = m_iIntervalX * 100;
								aSound.getInstance().play(10);
							}
							break;
						}
						if (!isTouch() && !isTouchUp()) {
							m_bFlag[5] = false;
						}
					}
				}
			} else {
				// Mode 10 has one wider tab per category run (page_num + 1 tabs). Each tab jumps
				// to the page held in pageJump.
				for (int i = -page_num, page_num2 = page_num, kind = 0; page_num2 >= 0; i += 2, page_num2--, kind++) {
					if (isTouchDown()) {
						if (SquareCollision(getWidth() / 2 - 6 + 5 * 2 * i - 4 - 20, 54, 60, 88)) {
							m_bFlag[5] = true;
						}
					}
					if (m_bFlag[5]) {
						if ((isTouch() || isTouchUp()) && SquareCollision(getWidth() / 2 - 6 + 5 * 2 * i - 4 - 20, 54, 60, 88)) {
							if (unitCategory != m_iUnitBuy[m_iUnitNumber[pageJump[kind]]][13]) {
								m_iSpeed[0] = 0;
								m_iX[0] = -(m_iIntervalX * (pageJump[kind] + m_iPageValue[0]));
								m_iX[1] = m_iIntervalX * 100;
								aSound.getInstance().play(10);
							}
							break;
						}
						if (!isTouch() && !isTouchUp()) {
							m_bFlag[5] = false;
						}
					}
				}
			}
		} else {
			m_bFlag[5] = false;
		}

		if (m_iStoragePowerFlag == 0 && m_bFlag[5] == false) {
			if (isTouch() && m_iStoragePowerFlag == 0 && !m_bFlag[0] && !m_bFlag[1] && !m_bFlag[11] && !m_bFlag[13] && !m_bPageFlag[0] && !m_bPageFlag[1] && !m_bChangeOverFlag
					&& m_iBAC[1] == 0 && !m_bFadeFlag && m_iBAC[0] == 0) {
				// Movement within 10 px of the touch-down point counts as a tap. Once exceeded,
				// m_bCorrection stays set until release, and any finger movement scrolls.
				if (getTouchX() - getTouchDownX() > -10 && getTouchX() - getTouchDownX() < 10) {
					if (!m_bCorrection) {
						m_iSpeed[0] = 0;
					} else {
						m_iSpeed[0] = getTouchX() - getTouchPreviousX();
						// m_bFlag[9] marks an active drag. Tap handlers check it, so a drag
						// release is not taken as a button press.
						if (m_iSpeed[0] != 0 && !m_bFlag[9]) {
							m_bFlag[9] = true;
							m_iWarningTime = 0;
						}
					}
				} else {
					m_bCorrection = true;
					m_iSpeed[0] = getTouchX() - getTouchPreviousX();
					if (m_iSpeed[0] != 0 && !m_bFlag[9]) {
							m_bFlag[9] = true;
							m_iWarningTime = 0;
					}
				}
			} else {
				m_bCorrection = false;

				// snap to the nearest page once the scroll has slowed down
				if ((m_iSpeed[0] >= 0 && m_iSpeed[0] < 8) || (m_iSpeed[0] > -8 && m_iSpeed[0] <= 0)) {
					m_iSpeed[0] = 0;
					if (m_iX[0] % m_iIntervalX != 0) {
						// Java's % keeps the sign of m_iX[0], so the remainder is <= 0 while
						// scrolled left. Each frame moves about a quarter of the remaining
						// distance toward the nearer page edge. With interval 300, -200 steps by
						// 26 to -226 (heading to -300), and -100 steps by 26 to -74 (heading to
						// 0).
						if (-m_iX[0] % m_iIntervalX >= m_iIntervalX / 2) {
							// The +4 and -4 bias keeps every step at least one pixel, so the ease
							// always reaches an exact multiple of the interval.
							m_iX[0] -= ((m_iX[0] % m_iIntervalX + m_iIntervalX + 4) / 4);
							if ((m_iX[0] % m_iIntervalX + m_iIntervalX + 4) / 4 == 0) {
								m_iX[0] = (m_iX[0] / m_iIntervalX - 1) * m_iIntervalX;
							}
						} else {
							m_iX[0] -= ((m_iX[0] % m_iIntervalX - 4) / 4);
							if ((m_iX[0] % m_iIntervalX - 4) / 4 == 0) {
								m_iX[0] = (m_iX[0] / m_iIntervalX) * m_iIntervalX;
							}
						}
					}
				}

				// The drag flag is still set on the release frame. It clears on the frame after,
				// so the release that ends a drag cannot trigger a button.
				if (isTouchUp() == false) {
					m_bFlag[9] = false;
				}
			}
		}

		if (!m_bFlag[0] && !m_bFlag[1] && !m_bFlag[13] && !m_bPageFlag[0] && !m_bPageFlag[1] && !m_bFadeFlag && m_iBAC[0] == 0) {
			if (m_iSpeed[0] < 0) {
				// The click sound compares the new page index with the value stored last frame.
				// This must run before m_iPowerUpSelect[0] and [1] are updated below, or the sound
				// would never play.
				if (m_iPowerUpSelect[0] != -(m_iX[0] / m_iIntervalX)) {
					aSound.getInstance().play(10);
				}
				m_bSndPushFlag[3] = false;
			}

			else if (m_iSpeed[0] > 0) {
				// Adding 100 intervals keeps the dividend positive, so this division floors, while
				// the one for index 0 truncates toward zero. With interval 300 and m_iX[0] = -299,
				// index 0 is 0 and index 1 is 99. At m_iX[0] = -301, index 0 is 1 and index 1 is
				// 98. So each index changes at a different side of a page edge, one per scroll
				// direction.
				if (m_iPowerUpSelect[1] != ((m_iIntervalX * 100)+m_iX[0]) / m_iIntervalX) {
					aSound.getInstance().play(10);
				}
				m_bSndPushFlag[3] = false;
			} else if (m_iX[0] % m_iIntervalX == 0) {
				if (m_iSpeed[0] == 0) {
					if (!m_bSndPushFlag[3]) {
						aSound.getInstance().play(10);
						m_bSndPushFlag[3] = true;
					}
				}
			}
		}

		if (m_iPowerUpSelect[0] != -(m_iX[0] / m_iIntervalX)) {
			m_iPowerUpSelect[0] = -(m_iX[0] / m_iIntervalX);
		}

		if (m_iPowerUpSelect[1] != ((m_iIntervalX * 100)+m_iX[0]) / m_iIntervalX) {
			m_iPowerUpSelect[1] = ((m_iIntervalX * 100)+m_iX[0]) / m_iIntervalX;
		}


		// backLoadFlag is set after a load pass. The next frame then releases text and image
		// textures more than 4 pages from the selection.
		if (backLoadFlag) {
			// release textures that are far from the selected page
			int i2 = 0;
			if (m_iPowerUpSelect[3] == 1) {
				i2 = 1;
			}
			for (int i = 0; i < 140; i++) {
				if (!MyApplication.isUnitDelete(i+1) && m_iUnitNumber[i] != -1) {
					i2++;
				}
			}
			if (m_iPowerUpSelect[3] == 0) {
				i2 += arraySize(m_sCat_Explanation);
			}
			// i2 counts text entries: 1 for the god entry in mode 1, one per listed unit not
			// deleted (ids are 1-based in isUnitDelete), plus the cat explanations in mode 0.
			for (int i = 0; i < i2; i++) {
				if (i < AppAccessor.getApp().m_iPowerUpSelect[2] - 4 || i > AppAccessor.getApp().m_iPowerUpSelect[2] + 4) {
					if (text[i].isCreated()) {
						text[i].release();
					}
				}
			}
			for (int i = 0; i < AppAccessor.getApp().m_iPageValue[1] + 1; i++) {
				if (i < AppAccessor.getApp().m_iPowerUpSelect[2] - 4 || i > AppAccessor.getApp().m_iPowerUpSelect[2] + 4) {
					if (AppAccessor.getApp().img[i + 11].isCreated()) {
						AppAccessor.getApp().img[i + 11].release();
					}
				}
			}
			backLoadFlag = false;
		}


		int i2 = 0;
		if (AppAccessor.getApp().m_iPowerUpSelect[3] == 1) {
			i2 = 1;
		}
		for (int i = 0; i < 140; i++) {
			if (!MyApplication.isUnitDelete(i+1) && m_iUnitNumber[i] != -1) {
				i2++;
			}
		}
		if (m_iPowerUpSelect[3] == 0) {
			i2 += arraySize(m_sCat_Explanation);
		}

		// Entries prepared by setTextToMemory or loadToMemory report _load_state 1 and are bound
		// here every frame.
		for (int i = 0; i < i2; i++) {
			if (text[i]._load_state == 1) {
				text[i].bindTexture();
			}
		}

		for (int i = 0; i < m_iPageValue[1] + 1; i++) {
			if (img[i + 11]._load_state == 1) {
				img[i + 11].bindTexture();
			}
		}

		// Page index 2 is rounded to the nearest page. Past half an interval it uses index 0 + 1,
		// then subtracts m_iPageValue[0]. For example, with interval 300 and m_iX[0] = -450, the
		// remainder 150 is >= 150, so index 0 + 1 = 2 is used. Texts are rebuilt only when this
		// value changes.
		if (-m_iX[0] % m_iIntervalX >= m_iIntervalX / 2) {
			if (m_iPowerUpSelect[0] + 1 - m_iPageValue[0] != m_iPowerUpSelect[2]) {
				m_iPowerUpSelect[2] = m_iPowerUpSelect[0] + 1 - m_iPageValue[0];
				if (m_iPowerUpSelect[2] >= 0 && m_iPowerUpSelect[2] < m_iBreakUp[0]) {
					if (m_iPowerUpSelect[2] - m_iBreakUp[1] >= 0) {
						if (m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]] >= 0) {
							text[m_iTextCount[5] + 1].setText(aString.format("%s%d%s", m_sWarning2[33][0], (m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][20] - m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][18]), m_sWarning2[33][1]), "FONT_SYSTEM_BOLD", 26, 2);
						}
					}
				}
				// Page ranges for index 2: below 0 or above m_iPageValue[1] are category pages.
				// Below m_iBreakUp[1] are god pages. Below m_iBreakUp[0] are unit pages, using
				// m_iUnitNumber[index - m_iBreakUp[1]]. The rest are cat pages, using index -
				// m_iBreakUp[0].
				if (m_iPowerUpSelect[2] >= 0 && m_iPowerUpSelect[2] <= m_iPageValue[1]) {
					if (m_iPowerUpSelect[2] < m_iBreakUp[1]) {
						for (int i = m_iTextCount[3]; i < m_iTextCount[3] + 3; i++) {
							text[i].setText(m_sGod_Explanation[i - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD", 30, 1);
						}
						text[m_iTextCount[4]].setText(m_sPageName[7], "FONT_SYSTEM_BOLD", 30, 1);
					} else if (m_iPowerUpSelect[2] < m_iBreakUp[0]) {
						for (int i = m_iTextCount[3]; i < m_iTextCount[3] + 3; i++) {
							if (m_iPowerUpSelect[2] >= 0 && m_iPowerUpSelect[2] <= m_iPageValue[1]) {
								// m_iClassChangeSave (0, 1 or 2) selects the form's explanation
								// set. Entry [form][0] is the page title text. Entries 1..3 fill
								// the three description lines, hence the + 1.
								if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 0) {
									text[i].setText(m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][0][i - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD", 30, 1);
								} else if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 1) {
									text[i].setText(m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][1][i - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD", 30, 1);
								} else if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 2) {
									text[i].setText(m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][2][i - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD", 30, 1);
								}
							}
						}
						if (m_iPowerUpSelect[3] != 10) {
							if (m_iPowerUpSelect[3] == 0) {
								text[m_iTextCount[4]].setText(m_sPageName[0], "FONT_SYSTEM_BOLD", 30, 1);
							} else if (m_iPowerUpSelect[3] == 1) {
								text[m_iTextCount[4]].setText(m_sPageName[5], "FONT_SYSTEM_BOLD", 30, 1);
							} else if (m_iPowerUpSelect[3] == 2) {
								text[m_iTextCount[4]].setText(m_sPageName[9], "FONT_SYSTEM_BOLD", 30, 1);
							} else if (m_iPowerUpSelect[3] == 3) {
								text[m_iTextCount[4]].setText(m_sPageName[10], "FONT_SYSTEM_BOLD", 30, 1);
							} else if (m_iPowerUpSelect[3] == 4) {
								text[m_iTextCount[4]].setText(m_sPageName[11], "FONT_SYSTEM_BOLD", 30, 1);
							} else {
								text[m_iTextCount[4]].setText("", "FONT_SYSTEM_BOLD", 30, 1);
							}
						}
					} else {
						for (int i = m_iTextCount[3]; i < m_iTextCount[3] + 3; i++) {
							text[i].setText(m_sCat_Explanation[(m_iPowerUpSelect[2] - m_iBreakUp[0])][i - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD", 30, 1);
						}
						if (m_iPowerUpSelect[3] != 10) {
							if (m_iPowerUpSelect[2] - m_iBreakUp[0] >= 0 && m_iPowerUpSelect[2] - m_iBreakUp[0] <= 2) {
								text[m_iTextCount[4]].setText(m_sPageName[1], "FONT_SYSTEM_BOLD", 30, 1);
							} else if (m_iPowerUpSelect[2] - m_iBreakUp[0] >= 3 && m_iPowerUpSelect[2] - m_iBreakUp[0] <= 4) {
								text[m_iTextCount[4]].setText(m_sPageName[2], "FONT_SYSTEM_BOLD", 30, 1);
							} else if (m_iPowerUpSelect[2] - m_iBreakUp[0] == 5) {
								text[m_iTextCount[4]].setText(m_sPageName[3], "FONT_SYSTEM_BOLD", 30, 1);
							} else {
								text[m_iTextCount[4]].setText(m_sPageName[4], "FONT_SYSTEM_BOLD", 30, 1);
							}
						}
					}
				}
				else {
					if (m_iPowerUpSelect[3] == 0) {
						for (int i = m_iTextCount[3]; i < m_iTextCount[3] + 3; i++) {
							// Pages -1..-5 and pages 1..5 past m_iPageValue[1] show the same five
							// category explanations. Here the description lines start at entry 0.
							if ((m_iPowerUpSelect[2]) == -1) {
								text[i].setText(m_sCategory_Explanation[m_iPageNumber[0] - 1][i - m_iTextCount[3]], "FONT_SYSTEM_BOLD", 30, 1);
							} else if ((m_iPowerUpSelect[2]) == -2) {
								text[i].setText(m_sCategory_Explanation[m_iPageNumber[1]][i - m_iTextCount[3]], "FONT_SYSTEM_BOLD", 30, 1);
							} else if ((m_iPowerUpSelect[2]) == -3) {
								text[i].setText(m_sCategory_Explanation[m_iPageNumber[2]][i - m_iTextCount[3]], "FONT_SYSTEM_BOLD", 30, 1);
							} else if ((m_iPowerUpSelect[2]) == -4) {
								text[i].setText(m_sCategory_Explanation[m_iPageNumber[3]][i - m_iTextCount[3]], "FONT_SYSTEM_BOLD", 30, 1);
							} else if ((m_iPowerUpSelect[2]) == -5) {
								text[i].setText(m_sCategory_Explanation[m_iPageNumber[4]][i - m_iTextCount[3]], "FONT_SYSTEM_BOLD", 30, 1);
							} else if ((m_iPowerUpSelect[2] - m_iPageValue[1]) == 1) {
								text[i].setText(m_sCategory_Explanation[m_iPageNumber[0] - 1][i - m_iTextCount[3]], "FONT_SYSTEM_BOLD", 30, 1);
							} else if ((m_iPowerUpSelect[2] - m_iPageValue[1]) == 2) {
								text[i].setText(m_sCategory_Explanation[m_iPageNumber[1]][i - m_iTextCount[3]], "FONT_SYSTEM_BOLD", 30, 1);
							} else if ((m_iPowerUpSelect[2] - m_iPageValue[1]) == 3) {
								text[i].setText(m_sCategory_Explanation[m_iPageNumber[2]][i - m_iTextCount[3]], "FONT_SYSTEM_BOLD", 30, 1);
							} else if ((m_iPowerUpSelect[2] - m_iPageValue[1]) == 4) {
								text[i].setText(m_sCategory_Explanation[m_iPageNumber[3]][i - m_iTextCount[3]], "FONT_SYSTEM_BOLD", 30, 1);
							} else if ((m_iPowerUpSelect[2] - m_iPageValue[1]) == 5) {
								text[i].setText(m_sCategory_Explanation[m_iPageNumber[4]][i - m_iTextCount[3]], "FONT_SYSTEM_BOLD", 30, 1);
							}
						}
					} else {
						for (int i = m_iTextCount[3]; i < m_iTextCount[3] + 3; i++) {
							text[i].setText(m_sCategory_Explanation[1][i - m_iTextCount[3]], "FONT_SYSTEM_BOLD", 30, 1);
						}
					}
				}
			}
		} else {
			if (m_iPowerUpSelect[0] - m_iPageValue[0] != m_iPowerUpSelect[2]) {
				m_iPowerUpSelect[2] = m_iPowerUpSelect[0] - m_iPageValue[0];
				if (m_iPowerUpSelect[2] >= 0 && m_iPowerUpSelect[2] < m_iBreakUp[0]) {
					if (m_iPowerUpSelect[2] - m_iBreakUp[1] >= 0) {
						if (m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]] >= 0) {
							text[m_iTextCount[5] + 1].setText(aString.format("%s%d%s", m_sWarning2[33][0], (m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][20] - m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][18]), m_sWarning2[33][1]), "FONT_SYSTEM_BOLD", 26, 2);
						}
					}
				}
				if (m_iPowerUpSelect[2] >= 0 && m_iPowerUpSelect[2] <= m_iPageValue[1]) {
					if (m_iPowerUpSelect[2] < m_iBreakUp[1]) {
						for (int i = m_iTextCount[3]; i < m_iTextCount[3] + 3; i++) {
							text[i].setText(m_sGod_Explanation[i - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD", 30, 1);
						}
						text[m_iTextCount[4]].setText(m_sPageName[7], "FONT_SYSTEM_BOLD", 30, 1);
					} else if (m_iPowerUpSelect[2] < m_iBreakUp[0]) {
						for (int i = m_iTextCount[3]; i < m_iTextCount[3] + 3; i++) {
							if (m_iPowerUpSelect[2] >= 0 && m_iPowerUpSelect[2] <= m_iPageValue[1]) {
								if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 0) {
									text[i].setText(m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][0][i - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD", 30, 1);
								} else if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 1) {
									text[i].setText(m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][1][i - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD", 30, 1);
								} else if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 2) {
									text[i].setText(m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][2][i - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD", 30, 1);
								}
							}
						}
						if (m_iPowerUpSelect[3] != 10) {
							if (m_iPowerUpSelect[3] == 0) {
								text[m_iTextCount[4]].setText(m_sPageName[0], "FONT_SYSTEM_BOLD", 30, 1);
							} else if (m_iPowerUpSelect[3] == 1) {
								text[m_iTextCount[4]].setText(m_sPageName[5], "FONT_SYSTEM_BOLD", 30, 1);
							} else if (m_iPowerUpSelect[3] == 2) {
								text[m_iTextCount[4]].setText(m_sPageName[9], "FONT_SYSTEM_BOLD", 30, 1);
							} else if (m_iPowerUpSelect[3] == 3) {
								text[m_iTextCount[4]].setText(m_sPageName[10], "FONT_SYSTEM_BOLD", 30, 1);
							} else if (m_iPowerUpSelect[3] == 4) {
								text[m_iTextCount[4]].setText(m_sPageName[11], "FONT_SYSTEM_BOLD", 30, 1);
							} else {
								text[m_iTextCount[4]].setText("", "FONT_SYSTEM_BOLD", 30, 1);
							}
						}
					} else {
						for (int i = m_iTextCount[3]; i < m_iTextCount[3] + 3; i++) {
							text[i].setText(m_sCat_Explanation[(m_iPowerUpSelect[2] - m_iBreakUp[0])][i - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD", 30, 1);
						}
						if (m_iPowerUpSelect[3] != 10) {
							if (m_iPowerUpSelect[2] - m_iBreakUp[0] >= 0 && m_iPowerUpSelect[2] - m_iBreakUp[0] <= 2) {
								text[m_iTextCount[4]].setText(m_sPageName[1], "FONT_SYSTEM_BOLD", 30, 1);
							} else if (m_iPowerUpSelect[2] - m_iBreakUp[0] >= 3 && m_iPowerUpSelect[2] - m_iBreakUp[0] <= 4) {
								text[m_iTextCount[4]].setText(m_sPageName[2], "FONT_SYSTEM_BOLD", 30, 1);
							} else if (m_iPowerUpSelect[2] - m_iBreakUp[0] == 5) {
								text[m_iTextCount[4]].setText(m_sPageName[3], "FONT_SYSTEM_BOLD", 30, 1);
							} else {
								text[m_iTextCount[4]].setText(m_sPageName[4], "FONT_SYSTEM_BOLD", 30, 1);
							}
						}
					}
				}
				else {
					if (m_iPowerUpSelect[3] == 0) {
						 for (int i = m_iTextCount[3]; i < m_iTextCount[3] + 3; i++) {
							if ((m_iPowerUpSelect[2]) == -1) {
								text[i].setText(m_sCategory_Explanation[m_iPageNumber[0] - 1][i - m_iTextCount[3]], "FONT_SYSTEM_BOLD", 30, 1);
							} else if ((m_iPowerUpSelect[2]) == -2) {
								text[i].setText(m_sCategory_Explanation[m_iPageNumber[1]][i - m_iTextCount[3]], "FONT_SYSTEM_BOLD", 30, 1);
							} else if ((m_iPowerUpSelect[2]) == -3) {
								text[i].setText(m_sCategory_Explanation[m_iPageNumber[2]][i - m_iTextCount[3]], "FONT_SYSTEM_BOLD", 30, 1);
							} else if ((m_iPowerUpSelect[2]) == -4) {
								text[i].setText(m_sCategory_Explanation[m_iPageNumber[3]][i - m_iTextCount[3]], "FONT_SYSTEM_BOLD", 30, 1);
							} else if ((m_iPowerUpSelect[2]) == -5) {
								text[i].setText(m_sCategory_Explanation[m_iPageNumber[4]][i - m_iTextCount[3]], "FONT_SYSTEM_BOLD", 30, 1);
							} else if ((m_iPowerUpSelect[2] - m_iPageValue[1]) == 1) {
								text[i].setText(m_sCategory_Explanation[m_iPageNumber[0] - 1][i - m_iTextCount[3]], "FONT_SYSTEM_BOLD", 30, 1);
							} else if ((m_iPowerUpSelect[2] - m_iPageValue[1]) == 2) {
								text[i].setText(m_sCategory_Explanation[m_iPageNumber[1]][i - m_iTextCount[3]], "FONT_SYSTEM_BOLD", 30, 1);
							} else if ((m_iPowerUpSelect[2] - m_iPageValue[1]) == 3) {
								text[i].setText(m_sCategory_Explanation[m_iPageNumber[2]][i - m_iTextCount[3]], "FONT_SYSTEM_BOLD", 30, 1);
							} else if ((m_iPowerUpSelect[2] - m_iPageValue[1]) == 4) {
								text[i].setText(m_sCategory_Explanation[m_iPageNumber[3]][i - m_iTextCount[3]], "FONT_SYSTEM_BOLD", 30, 1);
							} else if ((m_iPowerUpSelect[2] - m_iPageValue[1]) == 5) {
								text[i].setText(m_sCategory_Explanation[m_iPageNumber[4]][i - m_iTextCount[3]], "FONT_SYSTEM_BOLD", 30, 1);
							}
						}
					} else {
						for (int i = m_iTextCount[3]; i < m_iTextCount[3] + 3; i++) {
							text[i].setText(m_sCategory_Explanation[1][i - m_iTextCount[3]], "FONT_SYSTEM_BOLD", 30, 1);
						}
					}
				}
			}
		}

		// In mode 10, the header title follows the selected unit's column-13 category and is
		// rewritten only when that category changes.
		if (m_iPowerUpSelect[3] == 10) {
			if(m_iPowerUpSelect[2]>=0&&m_iPowerUpSelect[2]<=m_iPageValue[1])
			if (m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2]]][13] != unitCategory) {
				unitCategory = m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2]]][13];
				if (unitCategory == 0) {
					text[m_iTextCount[4]].setText(m_sPageName[0], "FONT_SYSTEM_BOLD", 30, 1);
				} else if (unitCategory == 1) {
					text[m_iTextCount[4]].setText(m_sPageName[5], "FONT_SYSTEM_BOLD", 30, 1);
				} else if (unitCategory == 2) {
					text[m_iTextCount[4]].setText(m_sPageName[9], "FONT_SYSTEM_BOLD", 30, 1);
				} else if (unitCategory == 3) {
					text[m_iTextCount[4]].setText(m_sPageName[10], "FONT_SYSTEM_BOLD", 30, 1);
				} else if (unitCategory == 4) {
					text[m_iTextCount[4]].setText(m_sPageName[11], "FONT_SYSTEM_BOLD", 30, 1);
				} else {
					text[m_iTextCount[4]].setText("", "FONT_SYSTEM_BOLD", 30, 1);
				}
			}
		}

		// backLoad records the page last loaded for, so the load runs once per page change.
		// backLoadThread stays true throughout. When the title or stop condition fails, it is not
		// reset here, and no later load starts from this code.
		if (backLoadThread == false) {
			if (backLoad != m_iPowerUpSelect[2]) {
				backLoadThread = true;
				backLoad = m_iPowerUpSelect[2];
				if (AppAccessor.getApp().m_iTitleSelect == 7 && !AppAccessor.getApp().backLoadStop) {

					// load textures near the selected page into memory
					i2 = 0;

					// In mode 1, text entry 0 is the god page, so unit texts start at index 1.
					if (AppAccessor.getApp().m_iPowerUpSelect[3] == 1) {
						if (i2 >= AppAccessor.getApp().backLoad - 5 && i2 <= AppAccessor.getApp().backLoad + 5) {
							if (!AppAccessor.getApp().text[i2].isCreated()) {
								AppAccessor.getApp().text[i2].setTextToMemory(AppAccessor.getApp().m_sGod_Explanation[0], "FONT_SYSTEM_BOLD", 30, 1);
							}
						}
						i2 = 1;
					}
					for (int i = 0; i < 140; i++) {

						if (!MyApplication.isUnitDelete(i+1) && AppAccessor.getApp().m_iUnitNumber[i] != -1) {
							// Only text entries within 5 pages of backLoad are prepared. The
							// release pass keeps pages within 4 of the selection.
							if (i2 >= AppAccessor.getApp().backLoad - 5 && i2 <= AppAccessor.getApp().backLoad + 5) {

								if (!AppAccessor.getApp().text[i2].isCreated()) {
									if (AppAccessor.getApp().m_iClassChangeSave[AppAccessor.getApp().m_iUnitNumber[i]] == 0) {
										AppAccessor.getApp().text[i2].setTextToMemory(AppAccessor.getApp().m_sUnit_Explanation[AppAccessor.getApp().m_iUnitNumber[i]][0][0], "FONT_SYSTEM_BOLD", 30, 1);
									} else if (AppAccessor.getApp().m_iClassChangeSave[AppAccessor.getApp().m_iUnitNumber[i]] == 1) {
										AppAccessor.getApp().text[i2].setTextToMemory(AppAccessor.getApp().m_sUnit_Explanation[AppAccessor.getApp().m_iUnitNumber[i]][1][0], "FONT_SYSTEM_BOLD", 30, 1);
									} else if (AppAccessor.getApp().m_iClassChangeSave[AppAccessor.getApp().m_iUnitNumber[i]] == 2) {
										AppAccessor.getApp().text[i2].setTextToMemory(AppAccessor.getApp().m_sUnit_Explanation[AppAccessor.getApp().m_iUnitNumber[i]][2][0], "FONT_SYSTEM_BOLD", 30, 1);
									}
								}
							}

							i2++;
						}
					}
					if (AppAccessor.getApp().m_iPowerUpSelect[3] == 0) {
						for (int i = i2; i < i2 + arraySize(AppAccessor.getApp().m_sCat_Explanation); i++) {
							if (!MyApplication.isUnitDelete(i-i2+1)) {
								if (!AppAccessor.getApp().text[i].isCreated()) {
									if(i>=AppAccessor.getApp().backLoad - 5&&i<=AppAccessor.getApp().backLoad + 5){
										AppAccessor.getApp().text[i].setTextToMemory(AppAccessor.getApp().m_sCat_Explanation[i - i2][0], "FONT_SYSTEM_BOLD", 30, 1);
									}
								}
							}
						}
					}



					// The image for page i lives at img[i + 11].
					for (int i = 0; i < AppAccessor.getApp().m_iPageValue[1] + 1; i++) {
						if(i>=AppAccessor.getApp().backLoad - 5&&i<=AppAccessor.getApp().backLoad + 5){
							if (i < AppAccessor.getApp().m_iBreakUp[1]) {
								if (!AppAccessor.getApp().img[i + 11].isCreated()) {
									AppAccessor.getApp().img[i + 11].loadToMemory(aUtilityBase.localize(aString.format("udi%03d_g.png", 0)), aUtilityBase.localize(aString.format("udi%03d_g.imgcut", 0)));
								}
							} else if (i < AppAccessor.getApp().m_iBreakUp[0]) {
								if (!AppAccessor.getApp().img[i + 11].isCreated()) {
									if (AppAccessor.getApp().m_iClassChangeSave[AppAccessor.getApp().m_iUnitNumber[i - AppAccessor.getApp().m_iBreakUp[1]]] == 0) {
										AppAccessor.getApp().img[i + 11].loadToMemory(aUtilityBase.localize(aString.format("udi%03d_f.png", AppAccessor.getApp().m_iUnitNumber[i - AppAccessor.getApp().m_iBreakUp[1]])), aUtilityBase.localize(aString.format("udi%03d_f.imgcut", AppAccessor.getApp().m_iUnitNumber[i - AppAccessor.getApp().m_iBreakUp[1]])));
									} else if (AppAccessor.getApp().m_iClassChangeSave[AppAccessor.getApp().m_iUnitNumber[i - AppAccessor.getApp().m_iBreakUp[1]]] == 1) {
										AppAccessor.getApp().img[i + 11].loadToMemory(aUtilityBase.localize(aString.format("udi%03d_c.png", AppAccessor.getApp().m_iUnitNumber[i - AppAccessor.getApp().m_iBreakUp[1]])), aUtilityBase.localize(aString.format("udi%03d_c.imgcut", AppAccessor.getApp().m_iUnitNumber[i - AppAccessor.getApp().m_iBreakUp[1]])));
									} else if (AppAccessor.getApp().m_iClassChangeSave[AppAccessor.getApp().m_iUnitNumber[i - AppAccessor.getApp().m_iBreakUp[1]]] == 2) {
										AppAccessor.getApp().img[i + 11].loadToMemory(aUtilityBase.localize(aString.format("udi%03d_s.png", AppAccessor.getApp().m_iUnitNumber[i - AppAccessor.getApp().m_iBreakUp[1]])), aUtilityBase.localize(aString.format("udi%03d_s.imgcut", AppAccessor.getApp().m_iUnitNumber[i - AppAccessor.getApp().m_iBreakUp[1]])));
									}
								}
							} else {
								if (i - AppAccessor.getApp().m_iBreakUp[0] == 0) {
									// Cat page images come in "_s_" and "_sg_" variants with the
									// localised language suffix. Pages 0 and 1 pick "_s_" while
									// below their cap. Pages 2 and up test the opposite condition
									// to pick "_sg_".
									if ((AppAccessor.getApp().m_iCatLvSave[0] + 1 < AppAccessor.getApp().m_iMaxLvSave) || ((AppAccessor.getApp().m_iCatLvSave[0] + 1 >= 11) && (AppAccessor.getApp().m_iCatLvSave[0] + 1 < AppAccessor.getApp().m_iAbilityData[0][2]))) {
										if (!AppAccessor.getApp().img[i + 11].isCreated()) {
											AppAccessor.getApp().img[i + 11].loadToMemory(aUtilityBase.localize(aString.format("udi%03d_s_%s.png", i - AppAccessor.getApp().m_iBreakUp[0], aUtilityBase.localize("lang"))), aUtilityBase.localize(aString.format("udi%03d_s_%s.imgcut", i - AppAccessor.getApp().m_iBreakUp[0], aUtilityBase.localize("lang"))));
										}
									} else {
										if (!AppAccessor.getApp().img[i + 11].isCreated()) {
											AppAccessor.getApp().img[i + 11].loadToMemory(aUtilityBase.localize(aString.format("udi%03d_sg_%s.png", i - AppAccessor.getApp().m_iBreakUp[0], aUtilityBase.localize("lang"))), aUtilityBase.localize(aString.format("udi%03d_sg_%s.imgcut", i - AppAccessor.getApp().m_iBreakUp[0], aUtilityBase.localize("lang"))));
										}
									}
								} else if (i - AppAccessor.getApp().m_iBreakUp[0] == 1) {
									if ((AppAccessor.getApp().m_iCatLvSave[2] + 1 < 10) || ((AppAccessor.getApp().m_iCatLvSave[2] + 1 >= 11) && (AppAccessor.getApp().m_iCatLvSave[2] + 1 < AppAccessor.getApp().m_iAbilityData[1][2]))) {
										if (!AppAccessor.getApp().img[i + 11].isCreated()) {
											AppAccessor.getApp().img[i + 11].loadToMemory(aUtilityBase.localize(aString.format("udi%03d_s_%s.png", i - AppAccessor.getApp().m_iBreakUp[0], aUtilityBase.localize("lang"))), aUtilityBase.localize(aString.format("udi%03d_s_%s.imgcut", i - AppAccessor.getApp().m_iBreakUp[0], aUtilityBase.localize("lang"))));
										}
									} else {
										if (!AppAccessor.getApp().img[i + 11].isCreated()) {
											AppAccessor.getApp().img[i + 11].loadToMemory(aUtilityBase.localize(aString.format("udi%03d_sg_%s.png", i - AppAccessor.getApp().m_iBreakUp[0], aUtilityBase.localize("lang"))), aUtilityBase.localize(aString.format("udi%03d_sg_%s.imgcut", i - AppAccessor.getApp().m_iBreakUp[0], aUtilityBase.localize("lang"))));
										}
									}
								} else {
									if ((AppAccessor.getApp().m_iCatLvSave[i - AppAccessor.getApp().m_iBreakUp[0] + 1] + 1 >= AppAccessor.getApp().m_iMaxLvSave) && ((AppAccessor.getApp().m_iCatLvSave[i - AppAccessor.getApp().m_iBreakUp[0] + 1] + 1 < 11) ||
													(AppAccessor.getApp().m_iCatLvSave[i - AppAccessor.getApp().m_iBreakUp[0] + 1] + 1 >= AppAccessor.getApp().m_iAbilityData[i - AppAccessor.getApp().m_iBreakUp[0]][2]))) {
										if (!AppAccessor.getApp().img[i + 11].isCreated()) {
											AppAccessor.getApp().img[i + 11].loadToMemory(aUtilityBase.localize(aString.format("udi%03d_sg_%s.png", i - AppAccessor.getApp().m_iBreakUp[0], aUtilityBase.localize("lang"))), aUtilityBase.localize(aString.format("udi%03d_sg_%s.imgcut", i - AppAccessor.getApp().m_iBreakUp[0], aUtilityBase.localize("lang"))));
										}
									} else {
										if (!AppAccessor.getApp().img[i + 11].isCreated()) {
											AppAccessor.getApp().img[i + 11].loadToMemory(aUtilityBase.localize(aString.format("udi%03d_s_%s.png", i - AppAccessor.getApp().m_iBreakUp[0], aUtilityBase.localize("lang"))), aUtilityBase.localize(aString.format("udi%03d_s_%s.imgcut", i - AppAccessor.getApp().m_iBreakUp[0], aUtilityBase.localize("lang"))));
										}
									}
								}
							}
						}
					}
					AppAccessor.getApp().backLoadFlag = true;
					AppAccessor.getApp().backLoadThread = false;
				}

			}
		}

		// The page highlight fades by 10 per frame. From 255 it reaches 0 after 26 frames.
		m_iCount[5] -= 10;
		if (m_iCount[5] <= 0) {
			m_iCount[5] = 0;
		}

		// m_iBAC[n] counts frames of a button animation. Its action runs when the count passes the
		// end of m_iButtonAnimation, and the counter resets to 0. The else-if chain runs at most
		// one per frame.
		if (!m_bFlag[5] && !m_bFlag[0] && !m_bFlag[1] && !m_bFlag[13] && !m_bFlag[9] && !m_bPageFlag[0] && !m_bPageFlag[1] && !m_bFadeFlag && !m_bChangeOverFlag) {
			if (m_iBAC[0] >= 1) {
				m_iBAC[0]++;
				if (m_iBAC[0] > arraySize(m_iButtonAnimation) - 1) {
					m_iBAC[0] = 0;
					if (m_iPowerUpSelect[2] >= 0 && m_iPowerUpSelect[2] <= m_iPageValue[1]) {
						if (m_iPowerUpSelect[2] < m_iBreakUp[1]) {
							// God page: a short balance opens a popup and returns early. Nothing
							// else is bought here.
							if (m_iExperiencePointSave.get() < m_iGodMoney) {
								onDraw();
								m_bPopUpFlag = true;
								if (isShowNotGold_stage && isShowIAPALL_telecom3 && isShowIAP_telecom3) {
									m_iPopUpType = 60000;
									ShowState = 2;
								} else {
									m_iPopUpType = 99;
								}
								return false;
							}
							if (m_iGodFlagSave == 0) {
							}
						} else if (m_iPowerUpSelect[2] < m_iBreakUp[0]) {
							if (m_iFriendBuySave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 0) {
								if (m_iPowerUpSelect[3] == 0) {
									if (m_iExperiencePointSave.get() < m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][1]) {
										onDraw();
										m_bPopUpFlag = true;
										if (isShowNotGold_stage && isShowIAP_telecom3) {
											m_iPopUpType = 60000;
											ShowState = 2;
										} else {
											m_iPopUpType = 99;
										}
										return false;
									}

									m_iExperiencePointSave.sub(m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][1]);
									m_iFriendBuySave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] = 1;
									m_unitsave.add(1);
									save();
									Log.e("unit_count", m_unitsave.get() + "=============");
									// The fourth bought unit, while m_iOrganizationSave is still
									// 0, opens popup type 0 and marks the organisation save.
									// Pending popup timers and textpop textures are cleared first.
									if (m_unitsave.get() >= 4 &&  m_iOrganizationSave == 0) {
										m_iOrganizationSave = 1;
										m_iPopUpType = 1;
										for (int i = 0; i < arraySize(m_iPopUpTime); i++) {
											m_iPopUpTime[i] = 0;
										}
										for (int i = 0; i < arraySize(textpop); i++) {
											if (textpop[i].isCreated()) {
												textpop[i].release();
											}
										}
										m_bPopUpFlag = true;
										m_iPopUpType = 0;

										m_iOrganizationSave = 1;
										m_iFriendBuySave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] = 1;
										m_iPopUpNumber = 0;
										save();
										for (int j = 0; j < arraySize(m_iWhiteNumber); j++) {
											m_iWhiteNumber[j] = 0;
										}
										m_iWhiteNumber[m_iPowerUpSelect[2]] = 1;
										m_iCount[5] = 255;
									}
									// Line-up slots hold unit number + 2, and -1 marks an empty
									// slot. The class-change code matches slots on the same + 2
									// value. When no slot is -1, the unit is not added.
									if (m_iOrganizationSave == 0) {
										// put the new unit into the first free slot, then sort the slots
										for (int j = 0; j < arraySize(m_iFriendSelectSave[friendSelectTypeSave]); j++) {
											if (m_iFriendSelectSave[friendSelectTypeSave][j] == -1) {
												m_iFriendSelectSave[friendSelectTypeSave][j] = m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]] + 2;
												break;
											}
										}
										// Only occupied slots take part in the reorder. Empty -1
										// slots keep their positions.
										for (int i = 0; i < arraySize(m_iFriendSelectSave[friendSelectTypeSave]); i++) {
											if (m_iFriendSelectSave[friendSelectTypeSave][i] != -1) {
												for (int j = 0; j < arraySize(m_iFriendSelectSave[friendSelectTypeSave]); j++) {
													if (m_iFriendSelectSave[friendSelectTypeSave][j] != -1) {
														if (i != j) {
															if (i < j) {
																if (m_iFriendSelectSave[friendSelectTypeSave][i] > m_iFriendSelectSave[friendSelectTypeSave][j]) {
																	m_iTmp[0] = m_iFriendSelectSave[friendSelectTypeSave][j];
																	m_iFriendSelectSave[friendSelectTypeSave][j] = m_iFriendSelectSave[friendSelectTypeSave][i];
																	m_iFriendSelectSave[friendSelectTypeSave][i] = m_iTmp[0];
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

									for (int j = 0; j < arraySize(m_iWhiteNumber); j++) {
										m_iWhiteNumber[j] = 0;
									}
									m_iWhiteNumber[m_iPowerUpSelect[2]] = 1;
									m_iCount[5] = 255;

									// bFriendMax stays false only when every one of the first nine
									// units has been bought. In that case popup 8 opens after the
									// save.
									boolean bFriendMax = false;
									for (int i = 0; i < 9; i++) {
										if (m_iFriendBuySave[i] == 0) {
											bFriendMax = true;
										}
									}
									save();
									if (bFriendMax == false) {
										onDraw();
										m_bPopUpFlag = true;
										m_iPopUpType = 8;
										return false;
									}
								} else if (m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][12] == 0) {
									m_iExperiencePointSave.sub(m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][1]);
									if (m_iOrganizationSave == 0) {
										onDraw();
										m_bPopUpFlag = true;
										m_iPopUpType = 0;
										m_iOrganizationSave = 1;
										m_iFriendBuySave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] = 1;
										m_iPopUpNumber = 0;
										save();
										for (int i = 0; i < arraySize(m_iWhiteNumber); i++) {
											m_iWhiteNumber[i] = 0;
										}
										m_iWhiteNumber[m_iPowerUpSelect[2]] = 1;
										m_iCount[5] = 255;
										return false;
									}

									m_iFriendBuySave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] = 1;
									save();
									for (int i = 0; i < arraySize(m_iWhiteNumber); i++) {
										m_iWhiteNumber[i] = 0;
									}
									m_iWhiteNumber[m_iPowerUpSelect[2]] = 1;
									m_iCount[5] = 255;
								} else if (m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][12] == 1) {
									if (m_iCatFoodSave.get() >= m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][1]) {
										onDraw();
										m_bPopUpFlag = true;
										m_iPopUpType = 2;
										return false;
									} else {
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
								}
							} else {
								// The level-up cost treats save value + 1 as the level. It reads
								// m_iUnitBuy column ((level % 10) + 2), so columns 2..11 hold one
								// cost per step within a block of ten. That cost is multiplied by
								// (level / 10 + 1). For example, level 23 reads column 5 and
								// multiplies it by 3.
								if (m_iExperiencePointSave.get() < m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][((m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] + 1) % 10) + 2] * (((m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] + 1) / 10) + 1)) {
									onDraw();
									m_bPopUpFlag = true;
									if (isShowNotGold_stage && isShowIAP_telecom3) {
										m_iPopUpType = 60000;
										ShowState = 2;
									} else {
										m_iPopUpType = 99;
									}
									return false;
								}

								else {
									// The same expression as the check above is subtracted. The
									// level is incremented only after the subtraction, so both use
									// the pre-purchase level.
									m_iExperiencePointSave.sub(m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][((m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] + 1) % 10) + 2] * (((m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] + 1) / 10) + 1));
									m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]]++;
									// After a level-up, the class changes at level 10 (form 1), or
									// at the level in column 20 (form 2) when that column is not
									// -1. Any other level only flashes the page highlight.
									if ((m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] + 1 != 10) && ((m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][20] == -1) || ((m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] + 1) != m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][20]))) {
										for (int i = 0; i < arraySize(m_iWhiteNumber); i++) {
											m_iWhiteNumber[i] = 0;
										}
										m_iWhiteNumber[m_iPowerUpSelect[2]] = 1;
										m_iCount[5] = 255;
									} else {
										// the unit reached a class change level
										if ((m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] + 1) == 10) {
											m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] = 1;
										} else {
											if ((m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][20] != -1) && ((m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] + 1) == m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][20])) {
												m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] = 2;
											}
										}

										// After a class change the page image is released and
										// reloaded with the blocking load(), not loadToMemory(),
										// so the new form shows in this frame.
										if (img[m_iPowerUpSelect[2] + 11].isCreated()) {
											img[m_iPowerUpSelect[2] + 11].release();
										}
										if (!img[m_iPowerUpSelect[2] + 11].isCreated()) {
											if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 0) {
												img[m_iPowerUpSelect[2] + 11].load(aUtilityBase.localize(aString.format("udi%03d_f.png", m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]])), aUtilityBase.localize(aString.format("udi%03d_f.imgcut", m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]])));
												text[m_iPowerUpSelect[2]].setText(m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][0][0], "FONT_SYSTEM_BOLD", 30, 1);
											}

											else if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 1) {
												img[m_iPowerUpSelect[2] + 11].load(aUtilityBase.localize(aString.format("udi%03d_c.png", m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]])), aUtilityBase.localize(aString.format("udi%03d_c.imgcut", m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]])));
												text[m_iPowerUpSelect[2]].setText(m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][1][0], "FONT_SYSTEM_BOLD", 30, 1);
											}

											else if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 2) {
												img[m_iPowerUpSelect[2] + 11].load(aUtilityBase.localize(aString.format("udi%03d_s.png", m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]])), aUtilityBase.localize(aString.format("udi%03d_s.imgcut", m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]])));
												text[m_iPowerUpSelect[2]].setText(m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][2][0], "FONT_SYSTEM_BOLD", 30, 1);
											}
										}
										for (int i = m_iTextCount[3]; i < m_iTextCount[3] + 3; i++) {
											if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 0) {
												text[i].setText(m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][0][i - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD", 30, 1);
											} else if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 1) {
												text[i].setText(m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][1][i - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD", 30, 1);
											} else if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 2) {
												text[i].setText(m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][2][i - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD", 30, 1);
											}
										}
										for (int i = 0; i < arraySize(m_iWhiteNumber); i++) {
											m_iWhiteNumber[i] = 0;
										}
										m_iWhiteNumber[m_iPowerUpSelect[2]] = 1;
										m_iCount[5] = 255;
										// Popup 10 appears only the first time any unit changes
										// class. m_iUnitMessageSave[1] is saved so it never
										// repeats.
										if (m_iUnitMessageSave[1] == 0) {
											onDraw();
											m_bPopUpFlag = true;
											m_iPopUpType = 10;
											m_iUnitMessageSave[1] = 1;
											save();
											return false;
										}
									}
									save();
								}
							}
						} else if (m_iPowerUpSelect[2] - m_iBreakUp[0] == 0) {
							// Cat page 0 uses the same block-of-ten cost rule. It reads
							// m_iCatExperiencePoint[0] and m_iCatLvSave[0].
							if (m_iExperiencePointSave.get() < (m_iCatExperiencePoint[0][(m_iCatLvSave[0] + 1) % 10] * (((m_iCatLvSave[0] + 1) / 10) + 1))) {
								onDraw();
								m_bPopUpFlag = true;
								if (isShowNotGold_stage && isShowIAP_telecom3) {
									m_iPopUpType = 60000;
									ShowState = 2;
								} else {
									m_iPopUpType = 99;
								}
								return false;
							}

							else {
								m_iExperiencePointSave.sub(m_iCatExperiencePoint[0][(m_iCatLvSave[0] + 1) % 10] * (((m_iCatLvSave[0] + 1) / 10) + 1));
								m_iCatLvSave[0]++;
								// m_iCatLvSave[1] is stepped together with slot 0. Because of
								// this, cat page k >= 1 reads and writes m_iCatLvSave[k + 1]
								// rather than slot k.
								m_iCatLvSave[1]++;
								if (m_iCatLvSave[0] + 1 >= m_iMaxLvSave) {
									if ((m_iCatLvSave[0] + 1 >= 11) && (m_iCatLvSave[0] + 1 < m_iAbilityData[0][2])) {
										if (img[m_iPowerUpSelect[2] + 11].isCreated()) {
											img[m_iPowerUpSelect[2] + 11].release();
										}
										if (!img[m_iPowerUpSelect[2] + 11].isCreated()) {
											img[m_iPowerUpSelect[2] + 11].load(aUtilityBase.localize(aString.format("udi%03d_s_%s.png", m_iPowerUpSelect[2] - m_iBreakUp[0], aUtilityBase.localize("lang"))), aUtilityBase.localize(aString.format("udi%03d_s_%s.imgcut", m_iPowerUpSelect[2] - m_iBreakUp[0], aUtilityBase.localize("lang"))));
										}
									} else {
										if (img[m_iPowerUpSelect[2] + 11].isCreated()) {
											img[m_iPowerUpSelect[2] + 11].release();
										}
										if (!img[m_iPowerUpSelect[2] + 11].isCreated()) {
											img[m_iPowerUpSelect[2] + 11].load(aUtilityBase.localize(aString.format("udi%03d_sg_%s.png", m_iPowerUpSelect[2] - m_iBreakUp[0], aUtilityBase.localize("lang"))), aUtilityBase.localize(aString.format("udi%03d_sg_%s.imgcut", m_iPowerUpSelect[2] - m_iBreakUp[0], aUtilityBase.localize("lang"))));
										}
									}
								}
								for (int i = 0; i < arraySize(m_iWhiteNumber); i++) {
									m_iWhiteNumber[i] = 0;
								}
								m_iWhiteNumber[m_iPowerUpSelect[2]] = 1;
								m_iCount[5] = 255;
								save();
							}
						} else if (m_iPowerUpSelect[2] - m_iBreakUp[0] >= 1) {

							if (m_iPowerUpSelect[2] - m_iBreakUp[0] == 1) {
								// Cat page 1 stops levelling at level 10 (save + 1 < 10). It has
								// no m_iMaxLvSave or ability-data cap, unlike the other cat pages.
								if (m_iCatLvSave[m_iPowerUpSelect[2] - m_iBreakUp[0] + 1] + 1 < 10) {

									if (m_iExperiencePointSave.get() < (m_iCatExperiencePoint[m_iPowerUpSelect[2] - m_iBreakUp[0]][(m_iCatLvSave[m_iPowerUpSelect[2] - m_iBreakUp[0] + 1] + 1) % 10] * (((m_iCatLvSave[m_iPowerUpSelect[2] - m_iBreakUp[0] + 1] + 1) / 10) + 1))) {
										onDraw();
										m_bPopUpFlag = true;
										if (isShowNotGold_stage && isShowIAP_telecom3) {
											m_iPopUpType = 60000;
											ShowState = 2;
										} else {
											m_iPopUpType = 99;
										}
										return false;
									}

									else {
										m_iExperiencePointSave.sub(m_iCatExperiencePoint[m_iPowerUpSelect[2] - m_iBreakUp[0]][(m_iCatLvSave[m_iPowerUpSelect[2] - m_iBreakUp[0] + 1] + 1) % 10] * (((m_iCatLvSave[m_iPowerUpSelect[2] - m_iBreakUp[0] + 1] + 1) / 10) + 1));
										m_iCatLvSave[m_iPowerUpSelect[2] - m_iBreakUp[0] + 1]++;
										if (m_iCatLvSave[m_iPowerUpSelect[2] - m_iBreakUp[0] + 1] + 1 >= 10) {
											if (img[m_iPowerUpSelect[2] + 11].isCreated()) {
												img[m_iPowerUpSelect[2] + 11].release();
											}
											if (!img[m_iPowerUpSelect[2] + 11].isCreated()) {
												img[m_iPowerUpSelect[2] + 11].load(aUtilityBase.localize(aString.format("udi%03d_sg_%s.png", m_iPowerUpSelect[2] - m_iBreakUp[0], aUtilityBase.localize("lang"))), aUtilityBase.localize(aString.format("udi%03d_sg_%s.imgcut", m_iPowerUpSelect[2] - m_iBreakUp[0], aUtilityBase.localize("lang"))));
											}
										}
										for (int i = 0; i < arraySize(m_iWhiteNumber); i++) {
											m_iWhiteNumber[i] = 0;
										}
										m_iWhiteNumber[m_iPowerUpSelect[2]] = 1;
										m_iCount[5] = 255;
										save();
									}
								}
							} else {

								if (m_iExperiencePointSave.get() < (m_iCatExperiencePoint[m_iPowerUpSelect[2] - m_iBreakUp[0]][(m_iCatLvSave[m_iPowerUpSelect[2] - m_iBreakUp[0] + 1] + 1) % 10] * (((m_iCatLvSave[m_iPowerUpSelect[2] - m_iBreakUp[0] + 1] + 1) / 10) + 1))) {
									onDraw();
									m_bPopUpFlag = true;
									if (isShowNotGold_stage && isShowIAP_telecom3) {
										m_iPopUpType = 60000;
										ShowState = 2;
									} else {
										m_iPopUpType = 99;
									}
									return false;
								}

								else {
									m_iExperiencePointSave.sub(m_iCatExperiencePoint[m_iPowerUpSelect[2] - m_iBreakUp[0]][(m_iCatLvSave[m_iPowerUpSelect[2] - m_iBreakUp[0] + 1] + 1) % 10] * (((m_iCatLvSave[m_iPowerUpSelect[2] - m_iBreakUp[0] + 1] + 1) / 10) + 1));
									m_iCatLvSave[m_iPowerUpSelect[2] - m_iBreakUp[0] + 1]++;
									if (m_iCatLvSave[m_iPowerUpSelect[2] - m_iBreakUp[0] + 1] + 1 >= m_iMaxLvSave) {
										if (m_iCatLvSave[m_iPowerUpSelect[2] - m_iBreakUp[0] + 1] + 1 >= 11 && (m_iCatLvSave[m_iPowerUpSelect[2] - m_iBreakUp[0] + 1] + 1) < m_iAbilityData[m_iPowerUpSelect[2] - m_iBreakUp[0]][2]) {
											if (img[m_iPowerUpSelect[2] + 11].isCreated()) {
												img[m_iPowerUpSelect[2] + 11].release();
											}
											if (!img[m_iPowerUpSelect[2] + 11].isCreated()) {
												img[m_iPowerUpSelect[2] + 11].load(aUtilityBase.localize(aString.format("udi%03d_s_%s.png", m_iPowerUpSelect[2] - m_iBreakUp[0], aUtilityBase.localize("lang"))), aUtilityBase.localize(aString.format("udi%03d_s_%s.imgcut", m_iPowerUpSelect[2] - m_iBreakUp[0], aUtilityBase.localize("lang"))));
											}
										} else {
											if (img[m_iPowerUpSelect[2] + 11].isCreated()) {
												img[m_iPowerUpSelect[2] + 11].release();
											}
											if (!img[m_iPowerUpSelect[2] + 11].isCreated()) {
												img[m_iPowerUpSelect[2] + 11].load(aUtilityBase.localize(aString.format("udi%03d_sg_%s.png", m_iPowerUpSelect[2] - m_iBreakUp[0], aUtilityBase.localize("lang"))), aUtilityBase.localize(aString.format("udi%03d_sg_%s.imgcut", m_iPowerUpSelect[2] - m_iBreakUp[0], aUtilityBase.localize("lang"))));
											}
										}
									}
									// bonus from treasures
									int value = 0;
									// Each term is truncated by integer division on its own, so
									// small products add nothing. For example, 3 * 30 / 100 gives
									// 0 per term. All ten terms use the same m_iTreasure4[10]
									// multiplier.
									for (int i = 0; i < 10; i++) {
										value += m_iTreasure4[10] * m_iTreasureValue[i][3] / 100;
									}
									// Only cat page 9 raises m_iLeaderShipSave, by 10 per level.
									// Its level lives in m_iCatLvSave[10] because of the one-slot
									// offset. The cap is m_iCatDefaultValue[10] + level slot * 10
									// + the bonus above.
									if (m_iPowerUpSelect[2] - m_iBreakUp[0] + 1 == 10) {
										m_iLeaderShipSave += 10;
										if (m_iLeaderShipSave >= m_iCatDefaultValue[10] + m_iCatLvSave[10] * 10 + value) {
											m_iLeaderShipSave = m_iCatDefaultValue[10] + m_iCatLvSave[10] * 10 + value;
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
									save();
								}
							}
						}
					}
				}
			} else if (m_iBAC[1] >= 1) {
				m_iBAC[1]++;
				if (m_iBAC[1] > arraySize(m_iButtonAnimation) - 1) {
					m_iBAC[1] = 0;
					m_bChangeOverFlag = true;
				}
			} else if (m_iBAC[2] >= 1) {
				m_iBAC[2]++;
				if (m_iBAC[2] > arraySize(m_iButtonAnimation) - 1) {
					m_iBAC[2] = 0;
					// An arrow or category-icon tap reloads the screen only when the target page
					// falls outside the unit range.
					if (m_iPowerUpSelect[2] + m_iPowerUpSelect[5] <= -1 || m_iPowerUpSelect[2] + m_iPowerUpSelect[5] >= (m_iPageValue[1] + 1)) {
						m_bPageFlag[0] = true;
					}
				}
			} else if (m_iBAC[5] >= 1) {
				m_iBAC[5]++;
				m_bFlag[10] = true;
				if (m_iBAC[5] > arraySize(m_iButtonAnimation) - 1) {
					m_iBAC[5] = 0;
					// The back button returns to the page list in any mode other than 0. In mode 0
					// it leaves the screen.
					if (m_iPowerUpSelect[3] != 0) {
						m_bPageFlag[0] = true;
					} else {
						m_bFlag[1] = true;
					}
				}
			}

			else if (m_iBAC[13] >= 1) {
				m_iBAC[13]++;
				if (m_iBAC[13] > arraySize(m_iButtonAnimation) - 1) {
					m_iBAC[13] = 0;
					if ((m_iItemShopFlagSave >= 1)&& m_iStoragePowerFlag == 0) {
						m_bFlag[13] = true;
					}
				}
			} else if (m_iBAC[14] >= 1) {
				m_iBAC[14]++;
				if (m_iBAC[14] > arraySize(m_iButtonAnimation) - 1) {
					m_iBAC[14] = 0;
					// The first press shows tutorial 8 once and lowers the background music. After
					// that, cat food at 900000 or more opens popup 10000. Otherwise the network
					// view opens.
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

					else {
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
				m_iBAC[15]++;
				if (m_iBAC[15] > arraySize(m_iButtonAnimation) - 1) {
					m_iBAC[15] = 0;

					my_scene = 1;
					browser_tag = 0;
					MyUtilityListener utility_listener = new MyUtilityListener();
					// The listener is set before the product request so the reply has a receiver.
					aUtilityBase.getInstance().setListener(utility_listener);
					aPurchase.getInstance().requestProducts(MyCatFood.nekokan_product_id );
					aUtilityBase.getInstance().showIndicatorView();
				}
			} else {
				boolean bButton1 = false;
				if (m_iPowerUpSelect[2] > -1 && m_iPowerUpSelect[2] < (m_iPageValue[1] + 1)) {
					bButton1 = true;
				}
				// The centre icon's press sound plays only on pages outside the unit range. The
				// m_bSndPushFlag latches keep each press sound to one play until release.
				if (bButton1 || !isTouch() || m_iStoragePowerFlag != 0 || !SquareCollision(getWidth() / 2 - m_iSelectIcon[m_iPowerUpSelect[0]][0] / 2 + m_iIntervalX * m_iPowerUpSelect[0] + m_iX[0] - (328 - m_iSelectIcon[m_iPowerUpSelect[0]][0]), (361 - 14) - m_iSelectIcon[m_iPowerUpSelect[0]][1], m_iSelectIcon[m_iPowerUpSelect[0]][0], m_iSelectIcon[m_iPowerUpSelect[0]][1])) {
					m_bSndPushFlag[2] = false;
				} else if (m_bSndPushFlag[2] == false) {
					aSound.getInstance().play(10);
					m_bSndPushFlag[2] = true;
				}
				if (isTouch() && m_iStoragePowerFlag == 0 && SquareCollision(m_iPushButton[0][0], m_iPushButton[0][1], m_iPushButton[0][2], m_iPushButton[0][3])) {
					if (m_bSndPushFlag[0] || bButton1) {
						if (m_bSndPushFlag[0] == false) {
							if (m_iPowerUpSelect[2] >= 0 && m_iPowerUpSelect[2] <= m_iPageValue[1]) {
								if (m_iPowerUpSelect[2] >= m_iBreakUp[1]) {
									if (m_iPowerUpSelect[2] < m_iBreakUp[0]) {
										// A unit can level while level < m_iMaxLvSave, or while 11
										// <= level < column 18. The press sound and m_iBAC[0] both
										// need this.
										if ((m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] + 1 < m_iMaxLvSave) || (((m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] + 1 >= 11) && (m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] + 1 < m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][18])))) {
											aSound.getInstance().play(10);
											m_bSndPushFlag[0] = true;
										}
									} else {
										if (m_iPowerUpSelect[2] - m_iBreakUp[0] == 0) {
											if ((m_iCatLvSave[0] + 1 < m_iMaxLvSave)) {
												aSound.getInstance().play(10);
												m_bSndPushFlag[0] = true;
											}
										} else {
											if (m_iPowerUpSelect[2] - m_iBreakUp[0] == 1) {
												if (m_iCatLvSave[m_iPowerUpSelect[2] - m_iBreakUp[0] + 1] + 1 < 10) {
													aSound.getInstance().play(10);
													m_bSndPushFlag[0] = true;
												}
											} else {
												if (m_iCatLvSave[m_iPowerUpSelect[2] - m_iBreakUp[0] + 1] + 1 < m_iMaxLvSave) {
													aSound.getInstance().play(10);
													m_bSndPushFlag[0] = true;
												}
											}

										}
									}
								}
							}
						}
					}
				} else {
					m_bSndPushFlag[0] = false;
				}
				// The class-change button works only after m_iStageCourseSave[0] reaches 48. The
				// unit must be at level 10 or more, with the view settled on the page.
				if (m_iStageCourseSave[0] >= 48) {
					if (isTouch() && m_iStoragePowerFlag == 0 && SquareCollision(m_iPushButton[1][0], m_iPushButton[1][1], m_iPushButton[1][2], m_iPushButton[1][3])) {
						if (m_bSndPushFlag[1] || m_iPowerUpSelect[2] >= m_iBreakUp[1] && m_iPowerUpSelect[2] < m_iBreakUp[0] && m_iPowerUpSelect[2] >= 0 && m_iPowerUpSelect[2] <= m_iPageValue[1]) {
							if (m_bSndPushFlag[1] == false) {
								if (m_iPowerUpSelect[2] >= m_iBreakUp[1] && m_iPowerUpSelect[2] < m_iBreakUp[0]) {
									if (m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] + 1 >= 10) {
										if (m_iX[0] % m_iIntervalX == 0) {
											if (m_iSpeed[0] == 0) {
												aSound.getInstance().play(10);
												m_bSndPushFlag[1] = true;
											}
										}
									}
								}
							}
						}
					} else {
						m_bSndPushFlag[1] = false;
					}
				}
				if (isTouch() && m_iStoragePowerFlag == 0 && SquareCollision(m_iPushButton[5][0], m_iPushButton[5][1], m_iPushButton[5][2], m_iPushButton[5][3])) {
					if (!m_bFlag[9]) {
						if (m_bSndPushFlag[5] == false) {
							aSound.getInstance().play(10);
							m_bSndPushFlag[5] = true;
						}
					}
				} else {
					m_bSndPushFlag[5] = false;
				}
				// Each arrow block runs only while m_iBAC[2] is 0. Once one starts the animation,
				// the rest are skipped this frame. m_iPowerUpSelect[5] keeps the direction (-1, +1
				// or 0).
				if (m_iBAC[2] == 0) {
					if ((m_iPowerUpSelect[0] - 2 >= 0) && m_iPowerUpSelect[2] <= 0 && m_iX[0] % m_iIntervalX == 0 && m_iSpeed[0] == 0 && !m_bFlag[9]) {
						if (isTouchUp() && m_iStoragePowerFlag == 0 && SquareCollision((int) (getWidth() / 2 - m_iSelectIcon[m_iPowerUpSelect[0] - 1][0] / 2 + m_iIntervalX * (m_iPowerUpSelect[0] - 1) + m_iX[0] - (328 - m_iSelectIcon[m_iPowerUpSelect[0] - 1][0] + (328 - m_iSelectIcon[(m_iPowerUpSelect[0] - 1) + 1][0]) / 2.0F)), 347 - m_iSelectIcon[m_iPowerUpSelect[0] - 1][1], m_iSelectIcon[m_iPowerUpSelect[0] - 1][0], m_iSelectIcon[m_iPowerUpSelect[0] - 1][1])) {
							m_iBAC[2]++;
							m_iPowerUpSelect[5] = -1;
							m_bFlag[11] = true;
							aSound.getInstance().play(11);
						}
					}
				}
				if (m_iBAC[2] == 0) {
					if ((m_iPowerUpSelect[0] - 2 >= 0) && m_iPowerUpSelect[2] <= 0 && m_iX[0] % m_iIntervalX == 0 && m_iSpeed[0] == 0 && !m_bFlag[9]) {
						if (isTouchUp() && m_iStoragePowerFlag == 0 && SquareCollision((int) (getWidth() / 2 - m_iSelectIcon[m_iPowerUpSelect[0] - 1][0] / 2 + m_iIntervalX * (m_iPowerUpSelect[0] - 1) + m_iX[0] - (328 - m_iSelectIcon[m_iPowerUpSelect[0] - 1][0] + (328 - m_iSelectIcon[(m_iPowerUpSelect[0] - 1) + 1][0]) / 2.0F)), 347 - m_iSelectIcon[m_iPowerUpSelect[0] - 1][1], m_iSelectIcon[m_iPowerUpSelect[0] - 1][0], m_iSelectIcon[m_iPowerUpSelect[0] - 1][1])) {
							m_iBAC[2]++;
							m_iPowerUpSelect[5] = -1;
							m_bFlag[11] = true;
							aSound.getInstance().play(11);
						}
					}
				}
				if (m_iBAC[2] == 0) {
					if ((m_iPowerUpSelect[0] - 2 >= -1) && m_iPowerUpSelect[2] <= -2 && m_iX[0] % m_iIntervalX == 0 && m_iSpeed[0] == 0 && !m_bFlag[9]) {
						if (isTouchUp() && m_iStoragePowerFlag == 0 && SquareCollision(getWidth() / 2 - m_iSelectIcon[m_iPowerUpSelect[0] + 1][0] / 2 + m_iIntervalX * (m_iPowerUpSelect[0] + 1) + m_iX[0] + (328 - m_iSelectIcon[(m_iPowerUpSelect[0] + 1)][0]), 347 - m_iSelectIcon[m_iPowerUpSelect[0] + 1][1], m_iSelectIcon[m_iPowerUpSelect[0] + 1][0], m_iSelectIcon[m_iPowerUpSelect[0] + 1][1])) {
							m_iBAC[2]++;
							m_iPowerUpSelect[5] = +1;
							m_bFlag[11] = true;
							aSound.getInstance().play(11);
						}
					}
				}
				if (m_iBAC[2] == 0) {
					if ((m_iPowerUpSelect[2] <= (m_iPageValue[1] + (m_iPageValue[2] - 1))) && m_iPowerUpSelect[2] >= m_iPageValue[1]) {
						if (m_iX[0] % m_iIntervalX == 0 && m_iSpeed[0] == 0 && !m_bFlag[9]) {
							if (isTouchUp() && m_iStoragePowerFlag == 0 && SquareCollision(getWidth() / 2 - m_iSelectIcon[m_iPowerUpSelect[0] + 1][0] / 2 + m_iIntervalX * (m_iPowerUpSelect[0] + 1) + m_iX[0] + (328 - m_iSelectIcon[(m_iPowerUpSelect[0] + 1)][0]), 347 - m_iSelectIcon[m_iPowerUpSelect[0] + 1][1], m_iSelectIcon[m_iPowerUpSelect[0] + 1][0], m_iSelectIcon[m_iPowerUpSelect[0] + 1][1])) {
								m_iBAC[2]++;
								m_iPowerUpSelect[5] = +1;
								aSound.getInstance().play(11);
								m_bFlag[11] = true;
							}
						}
					}
				}
				if (m_iBAC[2] == 0) {
					if ((m_iPowerUpSelect[2] <= (m_iPageValue[1] + m_iPageValue[2])) && m_iPowerUpSelect[2] >= m_iPageValue[1] && m_iPowerUpSelect[2] >= (m_iPageValue[1] + 2)) {
						if (m_iX[0] % m_iIntervalX == 0 && m_iSpeed[0] == 0 && !m_bFlag[9]) {
							if (isTouchUp() && m_iStoragePowerFlag == 0 && SquareCollision((int) (getWidth() / 2 - m_iSelectIcon[m_iPowerUpSelect[0] - 1][0] / 2 + m_iIntervalX * (m_iPowerUpSelect[0] - 1) + m_iX[0] - (328 - m_iSelectIcon[m_iPowerUpSelect[0] - 1][0] + (328 - m_iSelectIcon[(m_iPowerUpSelect[0] - 1) + 1][0]) / 2.0F)), 347 - m_iSelectIcon[m_iPowerUpSelect[0] - 1][1], m_iSelectIcon[m_iPowerUpSelect[0] - 1][0], m_iSelectIcon[m_iPowerUpSelect[0] - 1][1])) {
								m_iBAC[2]++;
								m_iPowerUpSelect[5] = -1;
								m_bFlag[11] = true;
								aSound.getInstance().play(11);
							}
						}
					}
				}
				if (m_iBAC[2] == 0 && (m_iPowerUpSelect[2] <= -1 || m_iPowerUpSelect[2] >= (m_iPageValue[1] + 1))
						&& m_iX[0] % m_iIntervalX == 0 && m_iSpeed[0] == 0 && !m_bFlag[9]
						&& isTouchUp() && m_iStoragePowerFlag == 0 && SquareCollision(getWidth() / 2 - m_iSelectIcon[m_iPowerUpSelect[0]][0] / 2 + m_iIntervalX * m_iPowerUpSelect[0] + m_iX[0] - (328 - m_iSelectIcon[m_iPowerUpSelect[0]][0]), 347 - m_iSelectIcon[m_iPowerUpSelect[0]][1], m_iSelectIcon[m_iPowerUpSelect[0]][0], m_iSelectIcon[m_iPowerUpSelect[0]][1])) {
					m_iBAC[2]++;
					m_iPowerUpSelect[5] = 0;
					aSound.getInstance().play(11);
					m_bFlag[11] = true;
				} else if (m_bFlag[11] == false && isTouchUp() && m_iStoragePowerFlag == 0 && SquareCollision(m_iPushButton[0][0], m_iPushButton[0][1], m_iPushButton[0][2], m_iPushButton[0][3])) {
					if (m_iX[0] % m_iIntervalX == 0 && m_iSpeed[0] == 0 && !m_bFlag[9]
							&& m_iPowerUpSelect[2] > -1 && m_iPowerUpSelect[2] < (m_iPageValue[1] + 1)) {
						if (m_iPowerUpSelect[2] < m_iBreakUp[1]) {
							if (m_iGodFlagSave == 0) {
							}
						} else if (m_iPowerUpSelect[2] < m_iBreakUp[0]) {
							if (m_iFriendBuySave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 0) {
								if (m_iPowerUpSelect[3] == 0) {
									if (m_iExperiencePointSave.get() >= m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][1]) {
										aSound.getInstance().play(14);
									} else {
										aSound.getInstance().play(15);
										m_iWarningTime = 50;
									}
								} else if (m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][12] == 0) {
									if (m_iExperiencePointSave.get() >= m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][1]) {
										aSound.getInstance().play(14);
									} else {
										aSound.getInstance().play(15);
										m_iWarningTime = 50;
									}
								} else if (m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][12] >= 1) {
									if (m_iCatFoodSave.get() >= m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][1]) {
										aSound.getInstance().play(11);
									} else {
										aSound.getInstance().play(11);
									}
								}
								m_iBAC[0]++;
							} else if (m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] + 1 < m_iMaxLvSave || (((m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] + 1 >= 11) && (m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] + 1 < m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][18])))) {
								if (m_iExperiencePointSave.get() >= m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][((m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] + 1) % 10) + 2] * (((m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] + 1) / 10) + 1)) {
									aSound.getInstance().play(14);
								} else {
									aSound.getInstance().play(15);
									m_iWarningTime = 50;
								}
								m_iBAC[0]++;
							}
						} else if (m_iPowerUpSelect[2] - m_iBreakUp[0] == 0) {
							if (m_iCatLvSave[0] + 1 < m_iMaxLvSave || ((m_iCatLvSave[0] + 1 >= 11) && (m_iCatLvSave[0] + 1 < m_iAbilityData[0][2]))) {
								if (m_iExperiencePointSave.get() >= m_iCatExperiencePoint[0][(m_iCatLvSave[0] + 1) % 10] * (((m_iCatLvSave[0] + 1) / 10) + 1)) {
									aSound.getInstance().play(14);
								} else {
									aSound.getInstance().play(15);
									m_iWarningTime = 50;
								}
								m_iBAC[0]++;
							}
						} else if (m_iPowerUpSelect[2] - m_iBreakUp[0] >= 1) {

							if (m_iPowerUpSelect[2] - m_iBreakUp[0] == 1) {
								if (m_iCatLvSave[m_iPowerUpSelect[2] - m_iBreakUp[0] + 1] + 1 < 10) {
									if (m_iExperiencePointSave.get() >= m_iCatExperiencePoint[m_iPowerUpSelect[2] - m_iBreakUp[0]][(m_iCatLvSave[m_iPowerUpSelect[2] - m_iBreakUp[0] + 1] + 1) % 10] * (((m_iCatLvSave[m_iPowerUpSelect[2] - m_iBreakUp[0] + 1] + 1) / 10) + 1)) {
										aSound.getInstance().play(14);
									} else {
										aSound.getInstance().play(15);
										m_iWarningTime = 50;
									}
									m_iBAC[0]++;
								}
							} else {
								if (m_iCatLvSave[m_iPowerUpSelect[2] - m_iBreakUp[0] + 1] + 1 < m_iMaxLvSave || ((m_iCatLvSave[m_iPowerUpSelect[2] - m_iBreakUp[0] + 1] + 1 >= 11) && (m_iCatLvSave[m_iPowerUpSelect[2] - m_iBreakUp[0] + 1] + 1 < m_iAbilityData[m_iPowerUpSelect[2] - m_iBreakUp[0]][2]))) {
									if (m_iExperiencePointSave.get() >= m_iCatExperiencePoint[m_iPowerUpSelect[2] - m_iBreakUp[0]][(m_iCatLvSave[m_iPowerUpSelect[2] - m_iBreakUp[0] + 1] + 1) % 10] * (((m_iCatLvSave[m_iPowerUpSelect[2] - m_iBreakUp[0] + 1] + 1) / 10) + 1)) {
										aSound.getInstance().play(14);
									} else {
										aSound.getInstance().play(15);
										m_iWarningTime = 50;
									}
									m_iBAC[0]++;
								}
							}
						}
					}
				} else if (m_iBAC[2] == 0 && isTouchUp() && m_iStoragePowerFlag == 0 && SquareCollision(m_iPushButton[1][0], m_iPushButton[1][1], m_iPushButton[1][2], m_iPushButton[1][3])) {
					if (m_iStageCourseSave[0] >= 48 && m_iX[0] % m_iIntervalX == 0 && m_iSpeed[0] == 0 && !m_bFlag[9]
							&& m_iPowerUpSelect[2] >= 0 && m_iPowerUpSelect[2] <= m_iPageValue[1]
							&& m_iPowerUpSelect[2] >= m_iBreakUp[1] && m_iPowerUpSelect[2] < m_iBreakUp[0]
							&& m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] + 1 >= 10) {
						aSound.getInstance().play(11);
						m_iBAC[1]++;
					}
				} else if (isTouchUp() && m_iStoragePowerFlag == 0 && SquareCollision(m_iPushButton[5][0], m_iPushButton[5][1], m_iPushButton[5][2], m_iPushButton[5][3])) {
					if (!m_bFlag[9]) {
						aSound.getInstance().play(11);
						m_iBAC[5]++;
						m_bFlag[10] = true;
					}
				} else if (isTouchUp() && m_iStoragePowerFlag == 0 && SquareCollision(m_iPushButton[13][0], m_iPushButton[13][1], m_iPushButton[13][2], m_iPushButton[13][3])) {
					if ((m_iItemShopFlagSave >= 1)) {
						m_iBAC[13]++;
						aSound.getInstance().play(11);
						m_iItemShopOrXP = 0;
						m_iTextCount[0] = 0;
					}
				} else if (isTouchUp() && m_iStoragePowerFlag == 0 && SquareCollision(m_iPushButton[14][0], m_iPushButton[14][1], m_iPushButton[14][2], m_iPushButton[14][3])) {
					if ((m_iCatFoodFlagSave >= 1)) {
						aSound.getInstance().play(11);
						m_iBAC[14]++;
					}
				} else if (isTouchUp() && m_iStoragePowerFlag == 0 && SquareCollision(m_iPushButton[15][0], m_iPushButton[15][1], m_iPushButton[15][2], m_iPushButton[15][3]) && !m_bItemFlag) {
					aSound.getInstance().play(11);
					m_iBAC[15]++;
					m_iTextCount[0] = 0;
				} else if (isBackKeyPressed() && m_iStoragePowerFlag == 0 && !m_bFlag[9]) {
					m_bFlag[10] = true;
					m_bFlag[1] = true;
				}
				if (isTouch() && m_iStoragePowerFlag == 0 && SquareCollision(m_iPushButton[13][0], m_iPushButton[13][1], m_iPushButton[13][2], m_iPushButton[13][3]) && m_iItemShopFlagSave >= 1) {
					if (m_bSndPushFlag[13] == false) {
						m_bSndPushFlag[13] = true;
						aSound.getInstance().play(10);
					}
				} else {
					m_bSndPushFlag[13] = false;
				}
				if (isTouch() && m_iStoragePowerFlag == 0 && SquareCollision(m_iPushButton[14][0], m_iPushButton[14][1], m_iPushButton[14][2], m_iPushButton[14][3]) && m_iCatFoodFlagSave >= 1) {
					if (m_bSndPushFlag[14] == false) {
						m_bSndPushFlag[14] = true;
						aSound.getInstance().play(10);
					}
				} else {
					m_bSndPushFlag[14] = false;
				}
				if (m_iItemShopFlagSave >= 1&& m_iStoragePowerFlag == 0) {
					if (isTouch() && m_iStoragePowerFlag == 0 && SquareCollision(m_iPushButton[15][0], m_iPushButton[15][1], m_iPushButton[15][2], m_iPushButton[15][3]) && m_iCatFoodFlagSave >= 1) {
						if (m_bSndPushFlag[15] == false) {
							m_bSndPushFlag[15] = true;
							aSound.getInstance().play(10);
						}
					} else {
						m_bSndPushFlag[15] = false;
					}
				}
			}
		}

	// price of the next purchase or level up on the selected page
	if (m_iPowerUpSelect[2] >= 0 && m_iPowerUpSelect[2] <= m_iPageValue[1]) {
		if (m_iPowerUpSelect[2] < m_iBreakUp[1]) {
			if (m_iGodFlagSave == 0) {
			}
		} else if (m_iPowerUpSelect[2] < m_iBreakUp[0]) {
			if (m_iFriendBuySave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 0) {
				m_iPrice = m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][1];
			} else {
				// The stored price follows the same block-of-ten rule as the purchase code. For
				// example, level 15 reads column 7 and multiplies it by 2.
				m_iPrice = m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][((m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] + 1) % 10) + 2] * (((m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] + 1) / 10) + 1);
			}
		} else if ((m_iPowerUpSelect[2] - m_iBreakUp[1] - m_iBreakUp[0]) == 0) {
			m_iPrice = m_iCatExperiencePoint[0][(m_iCatLvSave[0] + 1) % 10] * (((m_iCatLvSave[0] + 1) / 10) + 1);
		} else if (m_iPowerUpSelect[2] - m_iBreakUp[1] - m_iBreakUp[0] >= 1) {
			m_iPrice = m_iCatExperiencePoint[m_iPowerUpSelect[2] - m_iBreakUp[1] - m_iBreakUp[0]][(m_iCatLvSave[(m_iPowerUpSelect[2] - m_iBreakUp[1] - m_iBreakUp[0]) + 1] + 1) % 10] * (((m_iCatLvSave[(m_iPowerUpSelect[2] - m_iBreakUp[1] - m_iBreakUp[0]) + 1] + 1) / 10) + 1);
		}
	}
	if (m_bChangeOverFlag) {
		m_iChangeOverTime++;
		if (m_iChangeOverTime > arraySize(m_iChangeOver) - 1) {
			// The time is wrapped before it indexes m_iChangeOver, so the lookup below stays in
			// range.
			m_iChangeOverTime = 0;
			m_bChangeOverFlag = false;
		}
		// The form switch happens on the one animation frame whose m_iChangeOver value is 100.
		// Form 0 goes to 1. Form 1 goes to 2 when column 20 is set and reached, otherwise back to
		// 0. Form 2 goes back to 0.
		if (m_iChangeOver[m_iChangeOverTime] == 100) {
			if (m_iPowerUpSelect[2] >= 0 && m_iPowerUpSelect[2] <= m_iPageValue[1]) {
				if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 0) {
					m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] = 1;
					if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 0) {
						text[m_iPowerUpSelect[2]].setText(m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][0][0], "FONT_SYSTEM_BOLD", 30, 1);
					} else if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 1) {
						text[m_iPowerUpSelect[2]].setText(m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][1][0], "FONT_SYSTEM_BOLD", 30, 1);
					} else if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 2) {
						text[m_iPowerUpSelect[2]].setText(m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][2][0], "FONT_SYSTEM_BOLD", 30, 1);
					}
					for (int i = m_iTextCount[3]; i < m_iTextCount[3] + 3; i++) {
						if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 0) {
							text[i].setText(m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][0][i - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD", 30, 1);
						} else if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 1) {
							text[i].setText(m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][1][i - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD", 30, 1);
						} else if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 2) {
							text[i].setText(m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][2][i - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD", 30, 1);
						}
					}
					// Every line-up slot holding this unit (number + 2) gets the matching
					// m_iClassChange value.
					for (int i = 0; i < 10; i++) {
						if (m_iFriendSelectSave[friendSelectTypeSave][i] == (m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]] + 2)) {
							m_iClassChange[i] = 1;
						}
					}
				} else if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 1) {
					if ((m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][20] != -1) && (m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] + 1 >= m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][20])) {
						m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] = 2;
					} else {
						m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] = 0;
					}
					if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 0) {
						text[m_iPowerUpSelect[2]].setText(m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][0][0], "FONT_SYSTEM_BOLD", 30, 1);
					} else if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 1) {
						text[m_iPowerUpSelect[2]].setText(m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][1][0], "FONT_SYSTEM_BOLD", 30, 1);
					} else if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 2) {
						text[m_iPowerUpSelect[2]].setText(m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][2][0], "FONT_SYSTEM_BOLD", 30, 1);
					}
					for (int i = m_iTextCount[3]; i < m_iTextCount[3] + 3; i++) {
						if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 0) {
							text[i].setText(m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][0][i - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD", 30, 1);
						} else if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 1) {
							text[i].setText(m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][1][i - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD", 30, 1);
						} else if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 2) {
							text[i].setText(m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][2][i - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD", 30, 1);
						}
					}
					for (int i = 0; i < 10; i++) {
						if (m_iFriendSelectSave[friendSelectTypeSave][i] == (m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]] + 2)) {
							m_iClassChange[i] = 0;
						}
					}
				}

				else if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 2) {
					m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] = 0;
					if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 0) {
						text[m_iPowerUpSelect[2]].setText(m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][0][0], "FONT_SYSTEM_BOLD", 30, 1);
					} else if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 1) {
						text[m_iPowerUpSelect[2]].setText(m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][1][0], "FONT_SYSTEM_BOLD", 30, 1);
					} else if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 2) {
						text[m_iPowerUpSelect[2]].setText(m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][2][0], "FONT_SYSTEM_BOLD", 30, 1);
					}
					for (int i = m_iTextCount[3]; i < m_iTextCount[3] + 3; i++) {
						if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 0) {
							text[i].setText(m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][0][i - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD", 30, 1);
						} else if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 1) {
							text[i].setText(m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][1][i - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD", 30, 1);
						} else if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 2) {
							text[i].setText(m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]][2][i - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD", 30, 1);
						}
					}
				}
				if (img[m_iPowerUpSelect[2] + 11].isCreated()) {
					img[m_iPowerUpSelect[2] + 11].release();
				}
				if (!img[m_iPowerUpSelect[2] + 11].isCreated()) {
					if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 0) {
						img[m_iPowerUpSelect[2] + 11].load(aUtilityBase.localize(aString.format("udi%03d_f.png", m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]])), aUtilityBase.localize(aString.format("udi%03d_f.imgcut", m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]])));
					} else if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 1) {
						img[m_iPowerUpSelect[2] + 11].load(aUtilityBase.localize(aString.format("udi%03d_c.png", m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]])), aUtilityBase.localize(aString.format("udi%03d_c.imgcut", m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]])));
					} else if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]]] == 2) {
						img[m_iPowerUpSelect[2] + 11].load(aUtilityBase.localize(aString.format("udi%03d_s.png", m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]])), aUtilityBase.localize(aString.format("udi%03d_s.imgcut", m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]])));
					}
				}
			}
			if (m_iChangeOverTime > arraySize(m_iChangeOver) - 1) {
				m_iChangeOverTime = 0;
				m_bChangeOverFlag = false;
			}
		}
	}
	if (m_bFlag[0]) {
		m_iCount[2]++;
		// The menu name grows 0, 1, 3, 7 ... 255, then clamps at 297 on the ninth step. After
		// that, the other name halves down to 0.
		m_iMenuNameX[0] = (m_iMenuNameX[0] * 2) + 1;
		if (m_iMenuNameX[0] >= 297) {
			m_iMenuNameX[0] = 297;
			m_iMenuNameX[1] = m_iMenuNameX[1] / 2;
		}
		if (m_iCount[2] > arraySize(m_iDoor1) - 1) {
			m_iCount[2] = arraySize(m_iDoor1) - 1;
			m_iDoorX = getWidth();
			if (m_iMenuNameX[1] <= 0) {
				m_bFlag[0] = false;
				m_iCount[2] = 0;
				m_iItemShopFlag = 0;
				// When the door opens in storage-power mode, popup 30002 shows once, and the flag
				// moves to 2 so the next exit goes to the 100001/100002 screens.
				if (m_iStoragePowerFlag == 1) {
					m_bPopUpFlag = true;
					m_iPopUpType = 30002;
					m_iStoragePowerFlag = 2;
					onDraw();
					return false;
				}
			}
		}

		else {
			m_iDoorX = m_iDoor1[m_iCount[2]];
		}
	}

	else {
		if (m_bFlag[1]) {
			if (m_iStoragePowerFlag==0) {
				m_iCount[2]++;
				m_iMenuNameX[1] = (m_iMenuNameX[1] * 2) + 1;
				if (m_iMenuNameX[1] >= 297) {
					m_iMenuNameX[1] = 297;
					m_iMenuNameX[0] = m_iMenuNameX[0] / 2;
				}
				if (m_iCount[2] > arraySize(m_iDoor1) - 1) {
					m_iCount[2] = arraySize(m_iDoor1) - 1;
					m_iDoorX = 0;
					if (m_iMenuNameX[0] <= 0) {
						m_iCount[2] = 0;
						onDraw();
						m_iTitleSelect = 5;
						m_iTitleinit = -1;
						m_bFlag[1] = false;
						return false;
					}
				}

				else {
					m_iDoorX = m_iDoor1[(arraySize(m_iDoor1) - 1) - m_iCount[2]];
				}
			}else {
				m_iCount[2]++;
				if (m_iCount[2] > arraySize(m_iDoor1) - 1) {
					m_iDoorX = 0;
				}

				else {
					m_iDoorX = m_iDoor1[(arraySize(m_iDoor1) - 1) - m_iCount[2]];
				}

				// This path ends one frame after the door reaches 0, because the count must pass
				// the array size.
				if (m_iCount[2] > arraySize(m_iDoor1)) {
					m_iDoorX = 0;
					m_iCount[2] = 0;
					onDraw();
					if (!nyankogatyaPowerUpFlag) {
						m_iTitleSelect = 100002;
					} else {
						m_iTitleSelect =100001 ;
					}

					m_iTitleinit = -1;
					m_bFlag[1] = false;
					return false;
				}

			}
		}

		else {
			if (m_bPageFlag[0]) {
				// A page change reloads this screen (title 7). Loading stays stopped during the
				// reload.
				backLoadStop = true;
				m_iCount[6] = 0;
				backLoadStop = true;
				m_iTitleSelect = 7;
				m_iTitleinit = -1;
				onDraw();
				return false;
			}

			else {
				if (m_bPageFlag[1]) {
					m_iCount[6]++;
					if (m_iCount[6] == 1) {
						m_iCount[11] = getHeight();
					} else {
						// The slide starts at the screen height and keeps 60% of it each frame,
						// truncated. For example, 480 becomes 288, 172, 103 ... and reaches 0
						// twelve frames after the first.
						m_iCount[11] = (int) (m_iCount[11] * 0.6);
					}
					m_iDoorX = m_iDoor1[arraySize(m_iDoor1) - 1];
					if (m_iCount[11] <= 0) {
						m_bPageFlag[1] = false;
						m_iCount[11] = 0;
						m_iCount[6] = 0;
					}
				}
			}
		}
	}
	if (m_bFlag[13]) {
		backLoadStop = true;
		m_iCount[2]++;
		if (m_iCount[2] > arraySize(m_iDoor1) - 1) {
			m_iDoorX = 0;
		}

		else {
			m_iDoorX = m_iDoor1[(arraySize(m_iDoor1) - 1) - m_iCount[2]];
		}
		if (m_iCount[2] > arraySize(m_iDoor1)) {
			m_iDoorX = 0;
			m_iCount[2] = 0;
			onDraw();
			m_iTitleSelect = 999;
			m_iTitleinit = -1;
			m_iItemShopFlag = 2;
			// remember the selection and scroll position for the item shop
			int i3 = 0;
			for (int i = 0; i < arraySize(m_iPowerUpSelect); i++) {
				m_iItemShopTmpValue[i] = m_iPowerUpSelect[i];
				i3 = i + 1;
			}
			// The scroll position is stored in the slot just after the copied selection values.
			// m_iItemShopTmpValue must therefore hold at least one more element than
			// m_iPowerUpSelect.
			m_iItemShopTmpValue[i3] = m_iX[0];
			return false;
		}
	}
	m_iCount[0]--;
	if (m_iCount[0] <= 0) {
		m_iCount[0] = 0;
	}

	m_iCount[3]++;
	m_iCount[4]++;

	m_iWarningTime--;
	if (m_iWarningTime <= 0) {
		m_iWarningTime = 0;
	}
	// icon sizes grow towards the centre of the scroll view
	for (int i = 0; i < arraySize(m_iSelectIcon); i++) {
		for (int j = 0; j < arraySize(m_iSelectIcon[i]); j++) {
			if (j == 0) {
				if (i == m_iPowerUpSelect[0]) {
					// Icons scale from 229x184 up to 328x263 at the centre. With interval 300 and
					// m_iX[0] = -150, the share is -50, giving widths 279 for the centre icon and
					// 278 for the next one. Heights become 224 and 223.
					m_iSelectIcon[i][j] = (((m_iX[0] % m_iIntervalX) * 100 / m_iIntervalX) * 99 / 100) + 328;
					if (m_iX[0] > 0) {
						m_iSelectIcon[i][j] = 328 - (((m_iX[0] % m_iIntervalX) * 100 / m_iIntervalX) * 99 / 100);
					}
				} else if (i == m_iPowerUpSelect[0] + 1) {
					m_iSelectIcon[i][j] = 229 - (((m_iX[0] % m_iIntervalX) * 100 / m_iIntervalX) * 99 / 100);
				} else {
					m_iSelectIcon[i][j] = 229;
				}
				if (m_iSelectIcon[i][j] >= 328) {
					m_iSelectIcon[i][j] = 328;
				}
				else if (m_iSelectIcon[i][j] <= 229) {
					m_iSelectIcon[i][j] = 229;
				}
			} else if (j == 1) {
				if (i == m_iPowerUpSelect[0]) {
					m_iSelectIcon[i][j] = (((m_iX[0] % m_iIntervalX) * 100 / m_iIntervalX) * 79 / 100) + 263;
					if (m_iX[0] > 0) {
						m_iSelectIcon[i][j] = 263 - (((m_iX[0] % m_iIntervalX) * 100 / m_iIntervalX) * 79 / 100);
					}
				} else if (i == m_iPowerUpSelect[0] + 1) {
					m_iSelectIcon[i][j] = 184 - (((m_iX[0] % m_iIntervalX) * 100 / m_iIntervalX) * 79 / 100);
				} else {
					m_iSelectIcon[i][j] = 184;
				}
				if (m_iSelectIcon[i][j] >= 263) {
					m_iSelectIcon[i][j] = 263;
				}
				else if (m_iSelectIcon[i][j] <= 184) {
					m_iSelectIcon[i][j] = 184;
				}
			}
		}
	}

	if (m_bFlag[0] || m_bFlag[1] || m_bFlag[13] || m_bPageFlag[0] || m_bPageFlag[1] || m_bFadeFlag || m_bChangeOverFlag || m_bFlag[9]) {
		if (m_iBAC[5] == 0) {
			if (!m_bFlag[1]) {
				m_bFlag[10] = false;
			}
		}
	} else {
		// m_bFlag[10] highlights the back button while it is held or animating. It is not cleared
		// during the exit transition.
		if ((isTouch() || isTouchUp()) && m_iStoragePowerFlag == 0 && SquareCollision(m_iPushButton[5][0], m_iPushButton[5][1], m_iPushButton[5][2], m_iPushButton[5][3])) {
			m_bFlag[10] = true;
		} else {
			if (m_iBAC[5] == 0) {
				if (!m_bFlag[1]) {
					m_bFlag[10] = false;
				}
			}
		}
	}

	// Re-initialisation runs after the rest of the frame, and both request flags clear together.
	if(powerUpInit_18||powerUpInit_30){
		PowerUpinit();
		powerUpInit_18=false;
		powerUpInit_30=false;
	}
	return true;}
}
