package com.drateno.battlecats;

import android.annotation.SuppressLint;

import com.drateno.bclibrary.BCLocalStorage;
import com.drateno.library.basic.aString;
import com.drateno.library.basic.aUtilityBase;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Calendar;

/**
 * Constant tables, the data loaders of onCreate, sale/event state and the touch hit test.
 */
@SuppressLint("WrongCall")
public class MyApplication_Data extends MyApplication_init {

	//==============================================================================
	// 初期化: what nothing else allocates or fills (called first in onCreate)
	//------------------------------------------------------------------------------
	void init() {
		// no pack ships and nothing is deleted
		pack_name = new String[0][];
		server_pack_name = new String[0][];
		m_iUnitNumberDelete = new int[0];

		stage_lv = new int[]{100, 150};
		ENEMY_POWER = new int[]{0, 10, 20, 0, 0, 0, 0, 0, 0, 0};
		ENERGY_STAGE = new int[]{0, 10, 20, 0, 0, 0, 0, 0, 0, 0};
		m_iCatFoodIMoney = new int[]{30, 30, 30, 30, 30, 30, 0, 0, 0, 0, 0};
		m_iCatFoodIValue = new int[]{1, 1, 1, 1, 1, 1, 1000, 3000, 5000, 10000, 30000};
		m_iCatFoodGMoney = new int[]{20, 30, 40, 50};
		// 0 cannon, 1/3 cannon charge, 2 cannon, 4 worker, 5 wallet, 6 castle HP, 7 recharge, 10 energy
		m_iCatDefaultValue = new int[]{50, 300, 1, 0, 100, 50000, 1000, 0, 0, 0, 100};
		m_iGodNumber = new int[]{0, 1, 2, 3};
		// carousel page -> m_iStageLv: page 0 the legend stages (3), pages 1-3 chapters 1-3
		m_iTitleMenuNumber = new int[]{3, 0, 1, 2};
		m_iStorageHouseCategoryNumber = new int[]{0, 10, 11, 12};
		m_iButtonAnimation = new int[]{0, 10, 20, 14, 6, 0};
		m_iPopUpAnimation = new int[]{20, 50, 80, 110, 100};
		// treasure bonus per group kind (worker, wallet, recharge, -, castle HP, -, unit HP, attack, cannon, charge, energy)
		m_iTreasure4 = new int[]{10, 1000, 60, 0, 1000, 0, 10, 10, 10, 60, 10};
		for (int i = 0; i < arraySize(m_iCatExperiencePoint); i++) {
			for (int j = 0; j < arraySize(m_iCatExperiencePoint[i]); j++) {
				m_iCatExperiencePoint[i][j] = (j + 1) * 100;
			}
		}
		// 48 legacy stage points on a zigzag, 8 a row
		for (int i = 0; i < arraySize(m_iMapCord); i++) {
			m_iMapCord[i][0] = 200 + ((i / 8) % 2 == 0 ? i % 8 : 7 - i % 8) * 160;
			m_iMapCord[i][1] = 200 + (i / 8) * 160;
		}
		// stage 48 and up take a random castle (48)
		for (int i = 0; i < arraySize(m_iStageNumber); i++) m_iStageNumber[i] = Math.min(i, 48);
		for (int i = 0; i < arraySize(m_iStageBGM); i += 3) {
			m_iStageBGM[i] = 3;
			m_iStageBGM[i + 2] = 4;
		}
		for (int i = 0; i < arraySize(m_iBackTable1); i++) m_iBackTable1[i] = i < 12 ? i * 10 - 55 : 0;
		for (int i = 0; i < arraySize(m_iWin_Table); i++) m_iWin_Table[i] = (arraySize(m_iWin_Table) - 1 - i) * 60;
		for (int i = 0; i < arraySize(m_iLose_Table); i++) m_iLose_Table[i] = Math.min(190, i * 30 - 200);
		// the menu cat walks in from the bottom (last entry = rest), then bobs
		for (int i = 0; i < arraySize(m_iCatAnimation1); i++) m_iCatAnimation1[i] = 640 - i * 33;
		for (int i = 0; i < arraySize(m_iCatAnimation2); i++) m_iCatAnimation2[i] = 178 - (i < 17 ? i : 33 - i) / 4;
		for (int i = 0; i < arraySize(m_iCatFireTable); i++) m_iCatFireTable[i] = i / 6;
		// treasure group g holds stages 4g..4g+3
		for (int i = 0; i < arraySize(m_iTreasure2); i++) {
			m_iTreasure1[i] = 4;
			for (int j = 0; j < arraySize(m_iTreasure2[i]); j++) m_iTreasure2[i][j] = j < 4 ? i * 4 + j : -1;
		}
		// page turn: exactly one frame at 100
		for (int i = 0; i < arraySize(m_iChangeOver); i++) m_iChangeOver[i] = 100 - Math.abs(i - 5) * 20;
		for (int i = 0; i < arraySize(m_iTitleLogY); i++) m_iTitleLogY[i] = (i - arraySize(m_iTitleLogY) + 1) * 10;
		for (int i = 0; i < arraySize(m_iEnemyPictureBook1); i++) m_iEnemyPictureBook1[i] = i + 2;
		for (int i = 0; i < arraySize(m_iQuestionAnimation); i++) m_iQuestionAnimation[i] = (i < 7 ? i : 13 - i) * 2;
		for (int i = 0; i < arraySize(m_iDeathAnimation); i++) m_iDeathAnimation[i] = i;
		// two rows of five deploy cards
		for (int i = 0; i < arraySize(m_iUnitSelectX); i++) m_iUnitSelectX[i] = 170 + (i % 5) * 125;
		for (int i = 0; i < arraySize(m_iEnemyCastle); i++) m_iEnemyCastle[i] = new int[]{0, 0, 100};
		for (int i = 0; i < arraySize(m_iREnemyCastle); i++) m_iREnemyCastle[i] = new int[]{0, 0, 100};
		for (int i = 0; i < arraySize(m_iDoor1); i++) m_iDoor1[i] = i * i * 8;
		// abilities: rarity 0, levels up to 20
		for (int i = 0; i < arraySize(m_iAbilityData); i++) m_iAbilityData[i] = new int[]{0, 0, 20, 0};
	}

	// nothing reads what it could set
	void setApplication() {
	}

	// Stage_init resets the battle state load4() restored, so nothing is left to discard
	void discontinuationDatainit() {
	}

	// true when the touch point lies inside the rectangle
	boolean SquareCollision(int x, int y, int w, int h) {
		return _touch_x >= x && _touch_x < x + w && _touch_y >= y && _touch_y < y + h;
	}

	//==============================================================================
	// データ読み込み
	//------------------------------------------------------------------------------
	// Range tables (unitbuy.csv, unit1.csv, enemy.csv): column 0 is the first id a line holds for,
	// up to the next line's first id; the rest of the line is the row. Zeros when no line holds.
	int[] readRange(String name, int id, int size) {
		int[] row = new int[size];
		aResourceTextFileStream2 data = new aResourceTextFileStream2();
		if (data.openRead(name)) {
			while (data.readCSVLine() != null && data.getInt(0) <= id) {
				for (int j = 0; j < size; j++) row[j] = data.getInt(j + 1);
			}
		}
		data.close();
		return row;
	}

	// unitbuy.csv: first unit, needed course progress, price, XP of levels 1..10, unlock type, category, sort key, course slot, -, rarity, max level, max plus, 3rd form level
	void Unit_ReadBuy(int unit) {
		m_iUnitBuy[unit] = readRange("unitbuy.csv", unit, arraySize(m_iUnitBuy[unit]));
	}

	// unit1.csv: first unit, then the 37 values of all three forms (HP, knock-backs, speed, attack, ..., cost x100, recharge, ..., lanes, abilities)
	void Unit_Read1(int unit) {
		int[] row = readRange("unit1.csv", unit, arraySize(m_iUnit_Data1[unit + 2][0]));
		for (int i = 0; i < arraySize(m_iUnit_Data1[unit + 2]); i++) m_iUnit_Data1[unit + 2][i] = row.clone();
	}

	// enemy.csv: first enemy, then its 29 values (HP, knock-backs, speed, attack, ...)
	void Unit_Read2() {
		for (int i = 0; i < UNIT2_VALUE; i++) m_iUnit_Data2[i + 2] = readRange("enemy.csv", i, arraySize(m_iUnit_Data2[i + 2]));
	}

	// map.csv, a line per route variant: map, variant, r, g, b, path flag, point count, x, y of each point
	boolean MapReadData(int number) {
		aResourceTextFileStream2 data = new aResourceTextFileStream2();
		boolean flag = data.openRead("map.csv");
		while (flag && data.readCSVLine() != null) {
			if (data.getInt(0) != number) continue;
			int n2 = data.getInt(1);
			for (int j = 0; j < 4; j++) m_iMapData3[number][j] = data.getInt(j + 2);
			m_iMapData1[number][n2] = data.getInt(6);
			for (int j = 0; j < m_iMapData1[number][n2]; j++) {
				m_iMapData2[n2][number][j][0] = data.getInt(j * 2 + 7);
				m_iMapData2[n2][number][j][1] = data.getInt(j * 2 + 8);
			}
		}
		data.close();
		return flag;
	}

	// mapstageR{N,S,C}%03d.csv (by m_iMSType): map, variant; then a line per stage: energy, -, BGM, -, boss BGM, -, reward code, reward amount
	boolean MapStageReadData(int number, boolean flag) {
		aResourceTextFileStream2 data = new aResourceTextFileStream2();
		if (!data.openRead(aString.format("mapstageR%s%03d.csv", "NSC".substring(m_iMSType, m_iMSType + 1), number))) {
			data.close();
			return false;
		}
		data.readCSVLine();
		mapData1[m_iMSType][number] = data.getInt(0);
		mapData2[m_iMSType][number] = data.getInt(1);
		if (flag) {
			m_iMapDataNumber1 = mapData1[m_iMSType][number];
			m_iMapDataNumber2 = mapData2[m_iMSType][number];
			for (int i = 0; i < arraySize(m_iMapStageData); i++) {
				data.readCSVLine();
				for (int j = 0; j < arraySize(m_iMapStageData[i]); j++) m_iMapStageData[i][j] = data.getInt(j);
			}
		}
		data.close();
		return true;
	}

	// the gacha sets come from gatyadata.json through the game event
	boolean gatyaReadData() {
		MyApplication.gameEventCallback(MyApplication.BCGameEvent.BCEVENT_SHOULD_READ_GATYASET_DATA, null);
		return true;
	}

	//==============================================================================
	// お宝ページの文字列 (as PictureBookLoadinit: once until m_iTreasureLoadinit is -1)
	//------------------------------------------------------------------------------
	void TreasureLoadinit(int page) {
		if (m_iTreasureLoadinit != -1) {return;}
		for (int i = 0; i < arraySize(text); i++) {
			if (text[i].isCreated()) {
				text[i].release();
			}
		}
		for (int i = 0; i < 3; i++) text[i].setText(m_sTreasure3[page][i], "FONT_SYSTEM_BOLD", 30, 0);
		if (m_iTreasureValue[m_iStageLv][page] > 0) {
			text[3].setText(aString.format("%s%d%s", m_sTreasure2[8], m_iTreasureValue[m_iStageLv][page], m_sTreasure2[7]), "FONT_SYSTEM_BOLD", 30, 0);
		}
		// per cell: label, treasure (grade + name, or unknown), stage
		for (int j = 0; j < m_iTreasure1[page]; j++) {
			int stage = m_iTreasure2[page][j];
			int save = m_iTreasureSave[m_iStageLv][stage];
			String name = save == 0 ? m_sTreasure1[48] : aString.format(_Ja_And_En_ == 0 ? "%s%s" : "%s %s", m_sTreasure2[save - 1], m_sTreasure1[stage]);
			if (_Ja_And_En_ == 0) {
				text[j * 3 + 4].setText(m_sTreasure2[3], "FONT_SYSTEM_BOLD", 30, 0);
				text[j * 3 + 6].setText(aString.format("%s%s", m_sStageName[stage], m_sTreasure2[save == 0 ? 9 : 4]), "FONT_SYSTEM_BOLD", 30, 0);
			} else {
				text[j * 3 + 4].setText(m_sTreasure2[save == 0 ? 3 : 10], "FONT_SYSTEM_BOLD", 30, 0);
				text[j * 3 + 6].setText(aString.format("%s %s", m_sTreasure2[4], m_sStageName[stage + 49]), "FONT_SYSTEM_BOLD", 30, 0);
			}
			text[j * 3 + 5].setText(name, "FONT_SYSTEM_BOLD", 30, 0);
		}
		m_iTreasureLoadinit = 1;
	}

	//==============================================================================
	// セール・イベント
	//------------------------------------------------------------------------------
	// A server item is on while active and, as in MainMenuinit, my_sale still holds it
	// (every-day items while grants are left, others while 1).
	boolean isSale(ServerItemData item, double now) {
		int value = my_sale.getBonusFlag(item.getEventNumber());
		return item.isActive(now) && (item.getEveryDayFlag() ? value > 0 : value == 1);
	}

	// the second the item ends (at most 99 days on, where TimerComparing caps)
	double saleEnd(ServerItemData item, double now) {
		double end = now + 24 * 60 * 60 * 99;
		while (end - now > 1) {
			double mid = (now + end) / 2;
			if (item.isActive(mid)) now = mid; else end = mid;
		}
		return end;
	}

	// Server item numbers: 100+n item n at half price, 400 treasure festival, 401 kerihime,
	// 402 normal / 403 rare capsule event (unit = gacha set), 1000+i / 2000+i event map-stage i (s / c).
	void checkSale() {
		double now = aUtilityBase.getTimeStamp();
		item_flag = treasure_flag = kerihime_flag = gatya_normal_flag = gatya_rare_flag = false;
		for (int i = 0; i < arraySize(m_iItemTimeSaleNumber); i++) m_iItemTimeSaleNumber[i] = 0;
		for (int i = 0; i < arraySize(stage_sp_flag); i++) stage_sp_flag[i] = stage_co_flag[i] = false;
		for (int i = 0; i < ServerDataManager.getInstance().getItemDataCount(); i++) {
			ServerItemData item = ServerDataManager.getInstance().getItemData(i);
			if (!isSale(item, now)) continue;
			int n = item.getItemNumber();
			double end = saleEnd(item, now);
			if (n >= 100 && n < 100 + arraySize(m_iItemTimeSaleNumber)) {
				m_iItemTimeSaleNumber[n - 100] = 1;
				item_flag = true;
				item_ts = end;
			} else if (n == 400) {
				treasure_flag = true;
				treasure_ts = end;
			} else if (n == 401) {
				kerihime_flag = true;
				kerihime_ts = end;
			} else if (n == 402) {
				gatya_normal_flag = true;
				gatya_normal_ts = end;
			} else if (n == 403) {
				gatya_rare_flag = true;
				gatya_rare_ts = end;
			} else if (n >= 1000 && n < 1000 + arraySize(stage_sp)) {
				stage_sp_flag[n - 1000] = true;
				stage_sp[n - 1000] = end;
			} else if (n >= 2000 && n < 2000 + arraySize(stage_co)) {
				stage_co_flag[n - 2000] = true;
				stage_co[n - 2000] = end;
			}
		}
		// the timers take the new state at once
		TimerComparing();
	}

	// The energy, sale and event timers against the clock now.
	void TimerComparing() {
		Calendar c = Calendar.getInstance();
		TimerComparing(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND));
	}

	// Capsule slots of m_iGatyaType (0 rare, 1 normal): the capsule events on now, then the standing set 0,
	// each a set the saved schedule (BCLocalStorage, gatyadata.json) lists with its price and rates.
	void getGatya() {
		JSONObject schedule = BCLocalStorage.getInstance().loadGachaFile();
		JSONArray sets = schedule == null ? null : schedule.optJSONArray(m_iGatyaType == 0 ? "rare" : "normal");
		int n = 0;
		double now = aUtilityBase.getTimeStamp();
		for (int i = 0; i < ServerDataManager.getInstance().getItemDataCount() && n < arraySize(m_iGatyaNumber) - 1; i++) {
			ServerItemData item = ServerDataManager.getInstance().getItemData(i);
			if (isSale(item, now) && item.getItemNumber() == (m_iGatyaType == 0 ? 403 : 402)
					&& item.getItemUnit() > 0 && item.getItemUnit() < arraySize(m_iGatyaDataSetN1) && gatyaSet(sets, item.getItemUnit()) != null) {
				m_sGatyatxt[n] = item.getTitle();
				m_iGatyaSelectNumber[n++] = item.getItemUnit();
			}
		}
		if (gatyaSet(sets, 0) != null) m_iGatyaSelectNumber[n++] = 0;
		for (int i = 0; i < n; i++) {
			JSONObject set = gatyaSet(sets, m_iGatyaSelectNumber[i]);
			JSONArray rate = set.optJSONArray("rate");
			m_iGatyaNumber[i] = 1;
			m_iGatyaCatFood[0][i] = set.optInt("catfood");
			for (int j = 0; j < arraySize(m_iGatyaProbability[i]) && rate != null; j++) m_iGatyaProbability[i][j] = rate.optInt(j);
		}
		text[0].setText(m_sGatyatxt[m_iGatyaSetType], "FONT_SYSTEM_BOLD", 24, 0);
	}

	// The schedule's entry for capsule set number, or null when it lists none.
	JSONObject gatyaSet(JSONArray sets, int number) {
		for (int i = 0; sets != null && i < sets.length(); i++) {
			JSONObject set = sets.optJSONObject(i);
			if (set != null && set.optInt("set", -1) == number) return set;
		}
		return null;
	}
}
