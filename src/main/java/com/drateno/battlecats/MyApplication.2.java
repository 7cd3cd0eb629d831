package com.drateno.battlecats;

import android.annotation.SuppressLint;
import com.drateno.bclibrary.BCClock;
import com.drateno.bclibrary.BCJSONParser;
import com.drateno.bclibrary.BCLocalStorage;

import javax.microedition.khronos.opengles.GL10;

import org.json.JSONException;
import org.json.JSONObject;

// Unit-deletion checks, picking the most expensive unit in the friend selection,
// and loading gacha data in response to game events.
@SuppressLint("WrongCall")
public class MyApplication extends MyApplication_Rest {
	public static boolean isUnitDelete(int unitNumber) {
		for (int i = 0; i < m_iUnitNumberDelete.length; i++) {
			if (m_iUnitNumberDelete[i] == unitNumber) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Scans only row 0 of m_iFriendSelectSave across 10 slots; -1 marks an empty slot. Cost is
	 * m_iUnit_Data1[unit][0][6] / 100 with integer division, so 250 and 299 both give 2. The
	 * comparison is strict, so ties keep the earliest slot, and 0 comes back when every slot is
	 * empty or every cost is below 1.
	 */
	static int calculateMaxCostUnitIndex() {
		int maxCostIndex = 0;
		int maxCost = 0;
		int FriendType = 0;
		AppAccessor.getApp();
		{
			for (int slot = 0 ; slot<10 ; slot++) {
				int UnitNumber = AppAccessor.getApp().m_iFriendSelectSave[FriendType][slot];
				if (UnitNumber != -1) {
					int userLevel = AppAccessor.getApp().m_iUnit_Data1[UnitNumber][0][6];
					int cost = userLevel/100;
					if (cost > maxCost) {
						maxCost = cost;
						maxCostIndex = slot;
					}
				}
			}
		}
		return maxCostIndex;
	}
	
	enum BCGameEvent {
		BCEVENT_SELECT_SKILL,
		BCEVENT_USE_SKILL,
		BCEVENT_ENEMY_CASTLE_HP_HALF,
		BCEVENT_BUILD_UNIT,
		BCEVENT_MAX_UNIT,
		BCEVENT_SHOOT_SKILL,
		BCEVENT_WIN,
		BCEVENT_LOSE,
		BCEVENT_STAGE_INIT,
		BCEVENT_APPLICATION_ONCREATE_WILL_DONE,
		BCEVENT_SERVERDATAMANAGER_WILL_LOAD_DATA,
		BCEVENT_SHOULD_READ_GATYASET_DATA,
		BCEVENT_MAX
	}
	
	/**
	 * Forwards with data set to 0.
	 */
	public static void gameEventCallback(BCGameEvent event, GL10 gl) {
		gameEventCallback(event, 0, gl);
	}

	public static void gameEventCallback(BCGameEvent event, int data, GL10 gl) {
		switch (event) {
		case BCEVENT_SERVERDATAMANAGER_WILL_LOAD_DATA:
			long NOW = BCClock.getTimeStampSince1970();
			JSONObject dataPackGachaData = BCJSONParser.jsonObjectFromEncryptedDataPackFile("gatyadata.json");
			// If the JSON lookup throws, the error is printed and the gacha file is not saved.
			try {
				JSONObject gatyaJSON = dataPackGachaData.getJSONObject("gatyadata");
				BCLocalStorage.getInstance().saveToGachaFile(gatyaJSON, NOW);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case BCEVENT_SHOULD_READ_GATYASET_DATA:
			JSONObject dataPackGachaLocalData = BCJSONParser.jsonObjectFromEncryptedDataPackFile("gatyadata.json");
			// All four sets are fetched before any parsing, so a missing key throws before any
			// gacha array is written.
			try {
				JSONObject setN1 = dataPackGachaLocalData.getJSONObject("set1-unit-N1");
				JSONObject setN2 = dataPackGachaLocalData.getJSONObject("set2-ability-N2");
				JSONObject setR1 = dataPackGachaLocalData.getJSONObject("set3-unit-R1");
				JSONObject setR2 = BCJSONParser.dummySetR2Data();
				BCJSONParser.parseObjectToGatyaSetCallback(setN1, new BCJSONParser.GatyaSetCallback() {
					@Override
					public void setArray(int i, int j, int value, int type) {
						AppAccessor.getApp().m_iGatyaDataSetN1[i][j] = value;
						if (type != -100) {
							AppAccessor.getApp().m_iGatyaDataSetNType[i] = type;
						}
					}
				});
				BCJSONParser.parseObjectToGatyaSetCallback(setN2, new BCJSONParser.GatyaSetCallback() {
					@Override
					public void setArray(int i, int j, int value, int type) {
						AppAccessor.getApp().m_iGatyaDataSetN2[i][j] = value;
					}
				});
				BCJSONParser.parseObjectToGatyaSetCallback(setR1, new BCJSONParser.GatyaSetCallback() {
					@Override
					public void setArray(int i, int j, int value, int type) {
						AppAccessor.getApp().m_iGatyaDataSetR1[i][j] = value;
					}
				});
				// Parsed after N1, so for the same index its type overwrites the one N1 wrote to
				// m_iGatyaDataSetNType. A type of -100 leaves the stored type unchanged.
				BCJSONParser.parseObjectToGatyaSetCallback(setR2, new BCJSONParser.GatyaSetCallback() {
					@Override
					public void setArray(int i, int j, int value, int type) {
						AppAccessor.getApp().m_iGatyaDataSetR2[i][j] = value;
						if (type != -100) {
							AppAccessor.getApp().m_iGatyaDataSetNType[i] = type;
						}
					}
				});
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
	}

}
