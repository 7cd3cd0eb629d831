package com.drateno.battlecats;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.drateno.library.basic.aGlobal;
import com.drateno.library.basic.aGraphics;
import com.drateno.library.basic.aSound;
import com.drateno.library.basic.aString;
import com.drateno.sdk.game.Drateno4GameBasic;

@SuppressLint("WrongCall")
public class MyApplication_PopUp extends MyApplication_Fade {

	// Popup 0 numbers whose text is the same row of m_sMainMenuPop.
	static final int POPUP_NUMBER[] = {2, 3, 4, 14, 15, 16, 999, 1000};
	// Other popup types and their m_sWarning2 row (60000 uses rows 63 + ShowState).
	static final int POPUP_ROW[] = {1, 3, 2, 4, 3, 5, 4, 6, 5, 7, 6, 8, 7, 9, 8, 10, 10, 11, 11, 12, 12, 13, 99, 14,
			1234, 16, 9999, 17, 10000, 18, 20000, 20, 20001, 22, 20002, 23, 20005, 24, 30000, 25, 30001, 26,
			30002, 27, 30003, 28, 30004, 29, 30006, 30, 30008, 31, 40000, 32, 40001, 34, 40002, 35, 40003, 37,
			40004, 38, 40005, 39, 50000, 40, 50001, 41, 50002, 42, 100000, 43};

	//==============================================================================
	// ポップアップ更新 (the dispatcher calls it instead of the scene update while m_bPopUpFlag)
	//------------------------------------------------------------------------------
	void PopUpUpdate() {
		int i = m_iRetina4inchX / 2, n = arraySize(m_iPopUpAnimation) - 1;
		boolean b = PopUpYesNo();
		String t[];
		m_iPopUpTime[2]++;
		// Yes (or the only OK) is button 0, no is button 1; 88 px tall against 72 drawn.
		PopUpBox(m_iPPushButton[0], b ? i + 251 : i + 396, 374);
		PopUpBox(m_iPPushButton[1], i + 541, 374);
		if (m_iPopUpTime[0] == 0) {
			t = PopUpText();
			for (i = 0; i < PopUpLines(t, arraySize(textpop)); i++) {
				textpop[i].setText(t[i], "FONT_SYSTEM_BOLD", 30, 1);
			}
		}
		// Buttons answer once the opening zoom has run through m_iPopUpAnimation.
		if (m_iPopUpTime[0] <= n) {
			m_iPopUpTime[0]++;
			return;
		}
		if (isTouchUp() && SquareCollision(m_iPPushButton[0][0], m_iPPushButton[0][1], m_iPPushButton[0][2], m_iPPushButton[0][3])) {
			i = 0;
		} else if (isBackKeyPressed() || b && isTouchUp() && SquareCollision(m_iPPushButton[1][0], m_iPPushButton[1][1], m_iPPushButton[1][2], m_iPPushButton[1][3])) {
			i = 1;
		} else {
			return;
		}
		aSound.getInstance().play(11);
		if (m_iPopUpType == 60000 && i == 0) {
			// The pack is bought by SMS; the listener closes the popup when the SDK answers.
			SharedPreferences share = aGlobal.getInstance().getContext().getSharedPreferences("umengStateSave", Context.MODE_PRIVATE);
			Drateno4GameBasic.getInstance().smsPay((Activity)aGlobal.getInstance().getContext(), new PopUpSmsPayListener(this, share, share.edit()));
			return;
		}
		m_bPopUpFlag = false;
		m_iPopUpTime[0] = 0;
		if (i == 0 || !b) {
			PopUpClose();
		}
	}

	// Popups asking yes or no; every other popup has one OK button.
	boolean PopUpYesNo() {
		return m_iPopUpType == 2 || m_iPopUpType == 12 || m_iPopUpType == 30000 || m_iPopUpType == 30006 || m_iPopUpType == 60000;
	}

	void PopUpBox(int b[], int x, int y) {
		b[0] = x;
		b[1] = y;
		b[2] = 168;
		b[3] = 88;
	}

	// What closing a popup (OK, or yes on a yes/no popup) does.
	void PopUpClose() {
		int i;
		switch (m_iPopUpType) {
		case 0:
			if (m_iPopUpNumber == 2) {
				m_iMainMenuTextFlagSave[3] = 1;
			} else if (m_iPopUpNumber == 3) {
				m_iMainMenuTextFlagSave[4] = 1;
			} else if (m_iPopUpNumber == 4) {
				m_iItemShopFlagSave = 1;
			} else if (m_iPopUpNumber == 1000) {
				m_iFlag1[32] = -1;
			} else if (m_iPopUpNumber == 0 && (getScene() == 98 || getScene() == 99)) {
				// ending chain: 5 → 6 → 7, and the unit message of 7 is shown once
				if (m_iEdFlag == 5 || m_iEdFlag == 6) {
					m_iEdFlag++;
				} else if (m_iEdFlag == 7) {
					m_iUnitMessageSave[2] = 1;
				}
			}
			break;
		case 2:
			// confirmed spending cat food, for the screen that asked
			if (m_iTitleSelect == 999) {
				i = m_iItemShopSelect[2];
				m_iCatFoodSave.sub(m_iCatFoodIMoney[i] <= 0 ? 500 : m_iCatFoodIMoney[i] / (m_iItemTimeSaleNumber[i] + 1));
				if (i < m_iBreakUp[0]) {
					m_iItemValueSave[i] += m_iCatFoodIValue[i];
					if (m_iItemValueSave[i] >= 9999) m_iItemValueSave[i] = 9999;
				} else {
					m_iExperiencePointSave.add(m_iCatFoodIValue[i]);
					if (m_iExperiencePointSave.get() >= 99999999) m_iExperiencePointSave.set(99999999);
				}
			} else if (m_iTitleSelect == 100001) {
				roulette();
			} else if (m_iTitleSelect == 7) {
				i = m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]];
				m_iCatFoodSave.sub(m_iUnitBuy[i][1]);
				addSoldier(i);
			} else if (m_iTitleSelect == 3) {
				m_iCatFoodSave.sub(40);
				organizationPlusSave[friendSelectTypeSave] = true;
			}
			save();
			break;
		case 12:
			finish();
			break;
		case 9999:
			// the day's stamp is taken with the prize StampDraw shows on its slot (type 0: that
			// much cat food); the last slot's prize is the first-fruition reward a full card unlocks
			if (m_iStampCountSave < 29 && m_iStampData[m_iStampCountSave][0] == 0) {
				m_iCatFoodSave.add(m_iStampData[m_iStampCountSave][1]);
				if (m_iCatFoodSave.get() >= 999999) m_iCatFoodSave.set(999999);
			}
			m_iStampFlagDaySave = 0;
			if (++m_iStampCountSave >= 30) m_iStampFirstFruitionSave = 1;
			save();
			break;
		case 20000:
			m_iKerihimeSave[0] = 1;
			save();
			break;
		case 20002:
			m_iUnitFreeGift2Save[6] = 1;
			save();
			break;
		case 30000:
			// power up with the tapped box item: Storage closes its door and goes to title 7
			m_iStoragePowerFlag = 1;
			m_bFlag[13] = true;
			break;
		case 30002:
			// the power-up screen applies the box item, queueing its popups, and empties the slot
			settleFlag = true;
			popUpPowerUp();
			m_iGatyaBoxFlagSave[m_iStroageUnitSelect] = 0;
			nyankoUnitUseFlag[gatya10Count] = false;
			save();
			break;
		case 30006:
			for (i = 0; i < arraySize(m_iGatyaBoxFlagSave); i++) {
				if (!storageHouseCategoryC(i)) {
					popUpPowerUp2(i);
					m_iGatyaBoxFlagSave[i] = 0;
				}
			}
			storageUseFlag = true;
			save();
			break;
		case 40000:
		case 40004:
			// the capsule result goes on as its OK button does
			m_bFadeFlag = true;
			m_iFadeType = 1;
			break;
		case 100000:
			m_iValueSPType = 0;
			break;
		}
	}

	// The text lines of the open popup.
	String[] PopUpText() {
		int i;
		if (m_iPopUpType == 60002) return m_sPopUpMessage[0];
		if (m_iPopUpType == 60000) return m_sWarning2[63 + ShowState];
		if (m_iPopUpType == 0) {
			for (i = 0; i < arraySize(POPUP_NUMBER); i++) {
				if (POPUP_NUMBER[i] == m_iPopUpNumber) return m_sMainMenuPop[i];
			}
			if (m_iPopUpNumber == 13) return m_sPopUpMessage[2];
			if (m_iPopUpNumber == 1) return m_sPopUpMessage[3];
			if (getScene() == 98 || getScene() == 99) return m_iEdFlag == 5 || m_iEdFlag == 6 ? m_sED_Message[m_iEdFlag - 5] : m_sPopUpMessage[1];
			if (m_iTitleSelect == 3) return m_sPopUpMessage[4];
			if (m_iTitleSelect == 5) return m_sWarning2[66];
			return m_sPopUpMessage[0];
		}
		for (i = 0; i < arraySize(POPUP_ROW); i += 2) {
			if (POPUP_ROW[i] == m_iPopUpType) return m_sWarning2[POPUP_ROW[i + 1]];
		}
		return m_sWarning2[0];
	}

	// Lines up to the first "＠" (or a missing column), at most max.
	int PopUpLines(String t[], int max) {
		int n = 0;
		while (n < arraySize(t) && n < max && t[n] != null && !aString.isEqual(t[n], "＠")) n++;
		return n;
	}

	//==============================================================================
	// ポップアップ描画 (every frame, after the scene)
	//------------------------------------------------------------------------------
	void PopUpDraw(aGraphics g) {
		if (!m_bPopUpFlag) {
			m_iPopUpTime[0] = 0;
			return;
		}
		int i, n = arraySize(m_iPopUpAnimation) - 1;
		int s = m_iPopUpAnimation[m_iPopUpTime[0] < n ? m_iPopUpTime[0] : n];
		g.setColor(0, 0, 0);
		g.setAlpha(178);
		g.fillRect(0, -m_iiPad_Y, getWidth(), getHeight());
		// The frame zooms by a percent around (480, 364), 690x229 at 100.
		g.drawScaledImage(m_iPopUpType == 60000 ? imgIAPPop_1 : imgPopUP,
				480 - (690 * s / 100) / 2 + m_iRetina4inchX / 2,
				364 - (229 * s / 100) / 2,
				690 * s / 100,
				229 * s / 100, 0);
		if (m_iPopUpTime[0] <= n) return;
		g.setColor(255, 255, 255);
		n = PopUpLines(PopUpText(), arraySize(textpop));
		for (i = 0; i < n; i++) {
			g.drawString(textpop[i], getWidth() / 2, 306 - 18 * (n - 1) + 36 * i, 1);
		}
		PopUpButton(g, m_iPPushButton[0], PopUpYesNo() ? 3 : 5);
		if (PopUpYesNo()) PopUpButton(g, m_iPPushButton[1], 4);
	}

	// imgPopUP cuts: 3 yes, 4 no, 5 OK, 6 and 7 the blinking press highlight.
	void PopUpButton(aGraphics g, int b[], int cut) {
		g.drawScaledImage(imgPopUP, b[0], b[1] + 8, b[2], 72, cut);
		if (isTouch() && SquareCollision(b[0], b[1], b[2], b[3])) {
			g.drawScaledImage(imgPopUP, b[0], b[1] + 8, b[2], 72, m_iPopUpTime[2] % 4 / 2 + 6);
		}
	}

	//==============================================================================
	// 兵士追加: grants a unit (purchase packs), owned like the debug grant and counted
	// like a bought unit
	//------------------------------------------------------------------------------
	void addSoldier(int id) {
		if (m_iFriendBuySave[id] == 0) {
			m_iFriendBuySave[id] = 1;
			m_unitsave.add(1);
		}
	}

	//==============================================================================
	// アラート回答 (scenes 4, 5 and 1000; the dispatcher calls it every frame there)
	//------------------------------------------------------------------------------
	void AlertUpdate() {
		int i = m_Astate.getSelectedIndex();
		if (getScene() == 1000) {
			catFoodPlus();
		} else if (i < 0 || getScene() == 4 && ERR_DATA != 6 && ERR_DATA != 7) {
			// no answer yet; the other scene 4 alert has one OK button and no state
		} else if (i == 0 && getScene() == 4) {
			// broken save: start over from the opening
			m_Astate.setSelectedIndex(-1);
			saveReset();
			save();
			m_bShowFlag = false;
			setScene(98);
		} else {
			// cancel on scene 4, the only button on scene 5
			m_Astate.setSelectedIndex(-1);
			finish();
		}
	}

	//==============================================================================
	// キリ姫アラート回答 (the dispatcher calls it instead of FadeUpdate while
	// m_bKerihimeMessageFlag); the answer lets the held fade go on
	//------------------------------------------------------------------------------
	void KerihimeAlertUpdate() {
		if (m_Astate.getSelectedIndex() >= 0) {
			m_iKerihimeMessageType = m_Astate.getSelectedIndex() + 1;
			m_bKerihimeMessageFlag = false;
			m_Astate.setSelectedIndex(-1);
		}
	}

	//==============================================================================
	// チュートリアル: the shown one is the m_iTutorialSave entry at 1; OK marks it 2
	//------------------------------------------------------------------------------
	void TutorialUpdate() {
		int i, n = arraySize(m_iPopUpAnimation) - 1;
		PopUpBox(m_iTPushButton[0], m_iRetina4inchX / 2 + 396, 458);
		m_iPopUpTime[2]++;
		if (m_iTutorialTime[0] == 0) {
			String t[] = m_sTutorial[TutorialNumber()];
			for (i = 0; i < PopUpLines(t, arraySize(texttutorial)); i++) {
				texttutorial[i].setText(t[i], "FONT_SYSTEM_BOLD", 30, 1);
			}
		}
		if (m_iTutorialTime[0] <= n) {
			m_iTutorialTime[0]++;
			return;
		}
		if (isBackKeyPressed() || isTouchUp() && SquareCollision(m_iTPushButton[0][0], m_iTPushButton[0][1], m_iTPushButton[0][2], m_iTPushButton[0][3])) {
			aSound.getInstance().play(11);
			for (i = 0; i < arraySize(m_iTutorialSave); i++) {
				if (m_iTutorialSave[i] == 1) m_iTutorialSave[i] = 2;
			}
			m_bTutorialFlag = false;
			aSound.getInstance().setBGMVolume(100);
		}
	}

	int TutorialNumber() {
		int i, k = 0;
		for (i = 0; i < arraySize(m_iTutorialSave); i++) {
			if (m_iTutorialSave[i] == 1) k = i;
		}
		return k;
	}

	void TutorialDraw(aGraphics g) {
		int i, n = arraySize(m_iPopUpAnimation) - 1;
		int s = m_iPopUpAnimation[m_iTutorialTime[0] < n ? m_iTutorialTime[0] : n];
		g.setColor(0, 0, 0);
		g.setAlpha(178);
		g.fillRect(0, -m_iiPad_Y, getWidth(), getHeight());
		// twice the popup frame's height, for up to 8 lines
		g.drawScaledImage(imgPopUP,
				480 - (690 * s / 100) / 2 + m_iRetina4inchX / 2,
				320 - (458 * s / 100) / 2,
				690 * s / 100,
				458 * s / 100, 0);
		if (m_iTutorialTime[0] <= n) return;
		g.setColor(255, 255, 255);
		n = PopUpLines(m_sTutorial[TutorialNumber()], arraySize(texttutorial));
		for (i = 0; i < n; i++) {
			g.drawString(texttutorial[i], getWidth() / 2, 290 - 18 * (n - 1) + 36 * i, 1);
		}
		PopUpButton(g, m_iTPushButton[0], 5);
	}

	// Title 4 is never selected; nothing to draw.
	void MilitaryPotentialDraw(aGraphics g) {
	}
}
