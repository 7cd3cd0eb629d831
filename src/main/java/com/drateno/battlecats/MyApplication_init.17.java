package com.drateno.battlecats;

import android.annotation.SuppressLint;
import com.drateno.library.basic.aApplicationBase;
import com.drateno.library.basic.aMath;
import com.drateno.library.basic.aUtilityBase;
import java.util.Calendar;

@SuppressLint("WrongCall")
public class MyApplication_init extends aApplicationBase {

	boolean m_bKerihimeMainMenuFlag;
	boolean m_bKerihimeFlag;

	static int[] m_iStageNumber;
	static int[] m_iTreasure4;
	static int[] m_iCatDefaultValue;
	static int[] m_iStorageHouseCategoryNumber;

	int m_iLeaderShipSave;
	double gatya_normal_ts;//gatya_normal Timestamp
	double gatya_rare_ts;//gatya_rare Timestamp
	double treasure_ts;//treasure Timestamp
	double kerihime_ts;//kerihime Timestamp
	double item_ts;//item Timestamp

	//布林
	boolean gatya_normal_flag;
	boolean gatya_rare_flag;
	boolean treasure_flag;
	boolean kerihime_flag;
	boolean item_flag;

	int m_iYearSave[];
	int m_iMonthSave[];
	int m_iDaySave[];

	int m_iHourSave;
	int m_iMinuteSave;
	int m_iSecondSave;

	int m_iITOYearSave;
	int m_iITOMonthSave;
	int m_iITODaySave;

	int m_iITOHourSave;
	int m_iITOMinuteSave;
	int m_iITOSecondSave;

	int m_iITYearSave;
	int m_iITMonthSave;
	int m_iITDaySave;

	int m_iITHourSave;
	int m_iITMinuteSave;
	int m_iITSecondSave;

	int[] m_iStageCourseSave;
	int[][] m_iTreasureSave;
	int m_iFirstTreasureSave;

	int[] m_iFriendBuySave;
	int[] m_iFriendLvSave;
	int[] m_iCatLvSave;

	int[][] m_iUnitBuy;
	int[][] m_iTreasureValue;

	int[] m_iTCHoldTimeSave;
	int[] m_iTCSessionTimeSave;
	int[] m_iTCFlagSave;
	int[] m_iTCStageNumberSave;
	int[] m_iTCViewSave;
	int[] m_iTimeTmp;

	boolean m_bTCFlag;

	int m_iItemTimeSaleSessionTime;
	int m_iItemTimeSaleFlag;
	int[] m_iItemTimeSaleNumber;

	int[] m_iStageRand;

	int[] m_iGatyaBoxSave;
	int[] m_iGatyaBoxFlagSave;
	int[] gatyaYMDHMSSave;
	int gatyaMillionTimeSave;
	int[][] m_iGatyaProbability;
	int[][] m_iGatyaCatFood;
	String[] m_sGatyatxt;
	int[] m_iGatyaNumber;
	int[] m_iGatyaSelectNumber;
	int m_iGatyaSetType;
	int m_iGatyaMessageFlag;

	int m_iTFSessionTime;
	int m_iKRSessionTime;
	int m_iGNSessionTime;
	int m_iGRSessionTime;

	int[][] m_iRMTTime;//0 sp 1 co
	double[] stage_sp;//sp Timestamp
	double[] stage_co;//co Timestamp
	boolean[] stage_sp_flag;//sp boolean
	boolean[] stage_co_flag;//co boolean

	int m_iTFFlag;
	boolean m_bTFFlag;
	int[][] m_iAbilityData;

	float iapButtonScale;
	float m_autoScale;

	int m_iStorageHouseCategory;
	int m_iTitleSelect;
	int errMessageFlag; //出現錯誤訊息

	/**
	 * Months are 0-based, as in Calendar, so +1 is added before every differenceDays call. Each
	 * clock keeps its own stamp. The method always returns true.
	 */
	boolean TimerComparing(int year, int month, int day, int hour, int minute, int second) {
		int tmpValueOld = differenceDays(m_iYearSave[0], m_iMonthSave[0]+1, m_iDaySave[0], m_iHourSave, m_iMinuteSave, m_iSecondSave);
		int tmpValueNew = differenceDays(year, month+1, day, hour, minute, second);

		int tmpValueSave = tmpValueNew-tmpValueOld; 
		// This stamp moves only once at least 60 has passed, and then it jumps straight to now.
		// The remainder is dropped: a gap of 150 adds 2 leadership, and the last 30 is lost.
		if(tmpValueSave >= 60) {
			m_iYearSave[0] = year;
			m_iMonthSave[0] = month;
			m_iDaySave[0] = day;
			//編輯時間
			m_iHourSave = hour;
			m_iMinuteSave = minute;
			m_iSecondSave = second;
			m_iLeaderShipSave += tmpValueSave/60;
			//統率力上限
			int tmpTriggerValue = 0;

			for(int i=0;i<10;i++){
				// The same Treasure4 entry is scaled by each of the ten rows, and each term is
				// truncated on its own. With 50 and 3, each term is 150/100 = 1, so the ten rows
				// give 10, not 15.
				tmpTriggerValue += m_iTreasure4[10]*m_iTreasureValue[i][3]/100;

			}
			// Leadership is capped at base value plus 10 per level plus the treasure bonus. For
			// example, 100 + 5*10 + 10 caps it at 160.
			if(m_iLeaderShipSave >= m_iCatDefaultValue[10]+m_iCatLvSave[10]*10+tmpTriggerValue) {
				m_iLeaderShipSave = m_iCatDefaultValue[10]+m_iCatLvSave[10]*10+tmpTriggerValue;
			}

		} else if(tmpValueSave <= -1) {
			// Small backward clock changes leave the stamp alone, so nothing is earned until the
			// clock passes it again. Only a jump of more than 60*60*24 back moves the stamp to now
			// plus one day.
			if(tmpValueSave < -60*60*24) {
				Calendar c = Calendar.getInstance();
				c.set(year, month, day, hour, minute, second);
				c.add(Calendar.DAY_OF_MONTH, 1);
				m_iYearSave[0] = c.get(Calendar.YEAR);
				m_iMonthSave[0] = c.get(Calendar.MONTH);
				m_iDaySave[0] = c.get(Calendar.DAY_OF_MONTH);
				//編輯時間
				m_iHourSave = c.get(Calendar.HOUR_OF_DAY);
				m_iMinuteSave = c.get(Calendar.MINUTE);
				m_iSecondSave = c.get(Calendar.SECOND);
			}

		}

		tmpValueOld = differenceDays(m_iITOYearSave, m_iITOMonthSave+1, m_iITODaySave, m_iITOHourSave, m_iITOMinuteSave, m_iITOSecondSave);
		tmpValueNew = differenceDays(year, month+1, day, hour, minute, second);
		tmpValueSave = tmpValueNew-tmpValueOld;

		// The ITO stamp is refreshed only while some event is still live. Item, treasure and
		// kerihime refresh it only with time left, while both gatya timers refresh it even after
		// expiry.
		if(tmpValueSave >= 0//舊時間<等於>新時間
				) {
			if(item_flag) {
				m_iItemTimeSaleSessionTime = (int) (item_ts-aUtilityBase.getTimeStamp());

				//設定倒數時間
				if(m_iItemTimeSaleSessionTime<0){//時間到
				}else{
					m_iITOYearSave = year;
					m_iITOMonthSave = month;
					m_iITODaySave = day;
					m_iITOHourSave = hour;
					m_iITOMinuteSave = minute;
					m_iITOSecondSave = second;
					m_iItemTimeSaleFlag = 2;
				}

			}
			if(treasure_flag) {
				aUtilityBase.getInstance();
				m_iTFSessionTime = (int) (treasure_ts-aUtilityBase.getTimeStamp());
				
				if(m_iTFSessionTime<0){//時間到
				}else{
					m_iITOYearSave = year;
					m_iITOMonthSave = month;
					m_iITODaySave = day;
					m_iITOHourSave = hour;
					m_iITOMinuteSave = minute;
					m_iITOSecondSave = second;
					m_iTFFlag = 2;
				}
				
			}
			if(kerihime_flag) {
				m_iKRSessionTime = (int) (kerihime_ts-aUtilityBase.getTimeStamp());
				
				if(m_iKRSessionTime<0){//時間到
				}else{
					m_iITOYearSave = year;
					m_iITOMonthSave = month;
					m_iITODaySave = day;
					m_iITOHourSave = hour;
					m_iITOMinuteSave = minute;
					m_iITOSecondSave = second;
					m_bKerihimeMainMenuFlag = true;
				}
				
			}
			if(gatya_normal_flag) {
				// Capping at 99 days (8,553,600) keeps the cast to int in range for far-off
				// timestamps.
				if(gatya_normal_ts - aUtilityBase.getTimeStamp()>= 24*60*60*99){ // 99天
					m_iGNSessionTime = 24*60*60*99;
				}else{
					m_iGNSessionTime = (int) (gatya_normal_ts-aUtilityBase.getTimeStamp());
				}
				m_iITOYearSave = year;
				m_iITOMonthSave = month;
				m_iITODaySave = day;
				m_iITOHourSave = hour;
				m_iITOMinuteSave = minute;
				m_iITOSecondSave = second;
				
			}
			if(gatya_rare_flag) {
				if(gatya_rare_ts - aUtilityBase.getTimeStamp()>= 24*60*60*99){ // 99天
					m_iGRSessionTime = 24*60*60*99;
				}else{
					m_iGRSessionTime = (int) (gatya_rare_ts-aUtilityBase.getTimeStamp());
				}
				
				m_iITOYearSave = year;
				m_iITOMonthSave = month;
				m_iITODaySave = day;
				m_iITOHourSave = hour;
				m_iITOMinuteSave = minute;
				m_iITOSecondSave = second;
				
			}
			//限時地圖
			for (int i = 0; i < arraySize(stage_sp_flag); i++) {
				if(stage_sp_flag[i]) {
					if(stage_sp[i] - aUtilityBase.getTimeStamp()>= 24*60*60*99){ // 99天
						m_iRMTTime[0][i] = 24*60*60*99;
					}else{
						m_iRMTTime[0][i] = (int) (stage_sp[i]-aUtilityBase.getTimeStamp());
					}
					
					if(m_iRMTTime[0][i]>=0) {
						
						m_iITOYearSave = year;
						m_iITOMonthSave = month;
						m_iITODaySave = day;
						m_iITOHourSave = hour;
						m_iITOMinuteSave = minute;
						m_iITOSecondSave = second;
					}
					
				}

			}
			//限時地圖
			for (int i = 0; i < arraySize(stage_co_flag); i++) {
				if(stage_co_flag[i]) {
					if(stage_co[i] - aUtilityBase.getTimeStamp()>= 24*60*60*99){ // 99天
						m_iRMTTime[1][i] = 24*60*60*99;
					}else{
						m_iRMTTime[1][i] = (int) (stage_co[i]-aUtilityBase.getTimeStamp());
					}
					
					if(m_iRMTTime[1][i]>=0) {
						m_iITOYearSave = year;
						m_iITOMonthSave = month;
						m_iITODaySave = day;
						m_iITOHourSave = hour;
						m_iITOMinuteSave = minute;
						m_iITOSecondSave = second;
					}
				}

			}

		} else if(tmpValueSave <= -1) {
			if(tmpValueSave < -60*60*24*2) {
				Calendar c = Calendar.getInstance();
				c.set(year, month, day, hour, minute, second);
				c.add(Calendar.DAY_OF_MONTH, 2);
				m_iITOYearSave = c.get(Calendar.YEAR);
				m_iITOMonthSave = c.get(Calendar.MONTH);
				m_iITODaySave = c.get(Calendar.DAY_OF_MONTH);
				//編輯時間
				m_iITOHourSave = c.get(Calendar.HOUR_OF_DAY);
				m_iITOMinuteSave = c.get(Calendar.MINUTE);
				m_iITOSecondSave = c.get(Calendar.SECOND);
			}
			item_flag = false;
			m_iItemTimeSaleSessionTime = 0;
			m_iItemTimeSaleFlag = 0;
			for(int i=0;i<arraySize(m_iItemTimeSaleNumber);i++) {
				m_iItemTimeSaleNumber[i] = 0;
			}
			treasure_flag = false;
			m_iTFSessionTime = 0;
			m_iTFFlag = 0;
			m_bTFFlag = false;
			
			kerihime_flag = false;
			m_iKRSessionTime = 0;
			m_bKerihimeMainMenuFlag = false;
			
			
			m_iGNSessionTime = 0;
			gatya_normal_flag = false;
			m_iGRSessionTime = 0;
			gatya_rare_flag = false;
			for (int i = 0; i < arraySize(stage_sp_flag); i++) {
				stage_sp_flag[i] = false;
				m_iRMTTime[0][i] = 0;
			}
			for (int i = 0; i < arraySize(stage_co_flag); i++) {
				stage_co_flag[i] = false;
				m_iRMTTime[1][i] = 0;
			}
			// Gatya tables are wiped only under this flag and title combination, and selections
			// are reset to -1 rather than 0.
			if(m_iGatyaMessageFlag==0&&m_iTitleSelect==100001){
				for(int i=0;i<arraySize(m_iGatyaNumber);i++){
					m_iGatyaNumber[i] = 0;
				}
				for(int i=0;i<arraySize(m_iGatyaCatFood);i++){
					for(int y=0;y<arraySize(m_iGatyaCatFood[i]);y++){
						m_iGatyaCatFood[i][y] = 0;
					}
				}
				for(int i=0;i<arraySize(m_sGatyatxt);i++){
					m_sGatyatxt[i] = " ";
				}
				for(int i=0;i<arraySize(m_iGatyaProbability);i++){
					for(int y=0;y<arraySize(m_iGatyaProbability[i]);y++){
						m_iGatyaProbability[i][y] = 0;
					}
				}

				for(int i=0;i<arraySize(m_iGatyaSelectNumber);i++){
					m_iGatyaSelectNumber[i] = -1;
				}
				m_iGatyaSetType = 0;
			}

			if(errMessageFlag==0){
				//errMessageFlag為0時才會出現錯誤訊息
				errMessageFlag = 12;
			}
		}

		// This cleanup runs on every path. Any event whose time is used up, or whose flag is off,
		// ends up with zero time and a false flag.
		if(m_iItemTimeSaleFlag>=2 
				&& (m_iItemTimeSaleSessionTime<=0||!item_flag)) {
			m_iItemTimeSaleSessionTime = 0;
			m_iItemTimeSaleFlag = 0;
			item_flag = false;
		}

		if(m_iTFFlag>=2 
				&& (m_iTFSessionTime<=0||!treasure_flag)) {
			m_iTFSessionTime = 0;
			m_iTFFlag = 0;
			treasure_flag = false;
		}
		
		if(m_bKerihimeMainMenuFlag
				&& (m_iKRSessionTime<=0||!kerihime_flag)) {
			m_iKRSessionTime = 0;
			m_bKerihimeFlag = false;
			kerihime_flag = false;
		}
		
		if(m_iGNSessionTime<=0
				||!gatya_normal_flag){
			m_iGNSessionTime = 0;
			gatya_normal_flag = false;
		}
		if(m_iGRSessionTime<=0
				||!gatya_rare_flag){
			m_iGRSessionTime = 0;
			gatya_rare_flag = false;
		}

		for (int i = 0; i < arraySize(stage_sp_flag); i++) {
			if(m_iRMTTime[0][i]<=0||!stage_sp_flag[i]) {
				m_iRMTTime[0][i] = 0;
				stage_sp_flag[i] = false;
			}
		}

		for (int i = 0; i < arraySize(stage_co_flag); i++) {
			if(m_iRMTTime[1][i]<=0||!stage_co_flag[i]) {
				m_iRMTTime[1][i] = 0;
				stage_co_flag[i] = false;
			}
		}

		tmpValueOld = differenceDays(m_iITYearSave, m_iITMonthSave+1, m_iITDaySave, m_iITHourSave, m_iITMinuteSave, m_iITSecondSave);
		tmpValueNew = differenceDays(year, month+1, day, hour, minute, second);

		tmpValueSave = tmpValueNew-tmpValueOld; 
		if(tmpValueSave >= 1) {
			int tmpValueSaveTmp = tmpValueSave;
			m_iITYearSave = year;
			m_iITMonthSave = month;
			m_iITDaySave = day;

			m_iITHourSave = hour;
			m_iITMinuteSave = minute;
			m_iITSecondSave = second;

			for(int i=0;i<10;i++){
				m_iTimeTmp[i] = 0;
			}
			for(int i=0;i<10;i++){
				//時間換算
				if(m_iTCHoldTimeSave[i]-tmpValueSaveTmp<=0){
					m_iTimeTmp[i] = -(m_iTCHoldTimeSave[i]-tmpValueSaveTmp);
				}

				m_iTCHoldTimeSave[i] -= tmpValueSaveTmp;
				if(m_iTCHoldTimeSave[i]<=0){//時間到
					m_iTCHoldTimeSave[i] = 0;
					// A slot goes from 1 to 2 only when m_iTFFlag is below 2 or the course is
					// under 48. Otherwise the check at 444 clears any started slot.
					if(m_iTFFlag<2||m_iStageCourseSave[0]<48){
						if(m_iTCFlagSave[i]==1){
							m_iTCFlagSave[i] = 2;
						}
					}
				}

			}

			for(int i=0;i<10;i++){
				//開始
				if(m_iTCFlagSave[i]>=2){
					if(m_iTCViewSave[i]==0){
						m_iTCViewSave[i] = 1;
					}
					m_iTCSessionTimeSave[i] -= m_iTimeTmp[i];
					if(m_iTFFlag>=2&&m_iStageCourseSave[0]>=48){
						m_iTCSessionTimeSave[i] = 0;
						m_iTCFlagSave[i] = 0;
						m_iTCViewSave[i] = 0;
					}
					//判斷時間
					if(m_iTCSessionTimeSave[i]<=0){
						m_iTCSessionTimeSave[i] = 0;
						m_iTCFlagSave[i] = 0;
						m_iTCViewSave[i] = 0;
					}
				}
			}

			// A slot is re-armed only when both its timers are spent. Scene 300 just zeroes them.
			// Otherwise the slot must be idle, its course must be at least 25, and a first
			// treasure must be saved.
			for(int i=0;i<10;i++){
				if(m_iTCHoldTimeSave[i]<=0&&m_iTCSessionTimeSave[i]<=0){
					int iRnd = 0;
					if(getScene()==300) {
						m_iTCHoldTimeSave[i] = 0;
						m_iTCSessionTimeSave[i] = 0;
					} else if(m_iTCFlagSave[i]==0 
							&&m_iStageCourseSave[i]>=25
							&&m_iFirstTreasureSave>=1){
						for (int ii = 0; ii < arraySize(m_iStageRand); ii++) {
							m_iStageRand[ii] = 0;
						}
						//計算能刷新的地圖
						if(m_iStageCourseSave[i]>=48){
							int tmpValue = 0;
							for(int ii=0;ii<48;ii++){
								// Candidates are stages whose treasure value is not 3, taken from
								// the first 48 entries or from the first course-count entries.
								if(m_iTreasureSave[i][m_iStageNumber[ii]]!=3){
									m_iStageRand[tmpValue] = ii;
									tmpValue++;
								}
							}
							if(tmpValue>=1){
								iRnd = aMath.rand(tmpValue);
							}else{
								iRnd = 0;
							}
						}else{//其他的
							int tmpValue = 0;
							for(int ii=0;ii<m_iStageCourseSave[i];ii++){
								if(m_iTreasureSave[i][m_iStageNumber[ii]]!=3){
									m_iStageRand[tmpValue] = ii;
									tmpValue++;
								}
							}	
							if(tmpValue>=1){
								iRnd = aMath.rand(tmpValue);
							}else{
								iRnd = 0;
							}
						}

						// With no candidate, iRnd stays 0 and stage index 0 is tested. The
						// fallback then takes the first non-3 stage among all 48. If none exists,
						// the slot stays unarmed and is tried again on the next tick.
						if(m_iTreasureSave[i][m_iStageNumber[m_iStageRand[iRnd]]]==3){
							//此關是拿過的
							//重新尋找關卡
							for(int ii=0;ii<48;ii++){
								if(m_iTreasureSave[i][m_iStageNumber[ii]]!=3){
									//時間重置
									m_iTCHoldTimeSave[i] = 1800 + aMath.rand(60 * 270);
									m_iTCSessionTimeSave[i] = 1800;
									m_iTCFlagSave[i] = 1;
									m_iTCStageNumberSave[i] = ii;
									break;
								}
							}
						}else{
							//時間重置
							m_iTCHoldTimeSave[i] = 1800 + aMath.rand(60 * 270);
							m_iTCSessionTimeSave[i] = 1800;
							m_iTCFlagSave[i] = 1;
							m_iTCStageNumberSave[i] = m_iStageRand[iRnd];
						}
					}

				}

			}

		} else if(tmpValueSave <= -1) {
			if(tmpValueSave < -60*60*24) {
				Calendar c = Calendar.getInstance();
				c.set(year, month, day, hour, minute, second);
				c.add(Calendar.DAY_OF_MONTH, 1);
				m_iITYearSave = c.get(Calendar.YEAR);
				m_iITMonthSave = c.get(Calendar.MONTH);
				m_iITDaySave = c.get(Calendar.DAY_OF_MONTH);
				//編輯時間
				m_iITHourSave = c.get(Calendar.HOUR_OF_DAY);
				m_iITMinuteSave = c.get(Calendar.MINUTE);
				m_iITSecondSave = c.get(Calendar.SECOND);
			}

			m_bTCFlag = false;
			for(int i=0;i<arraySize(m_iTCHoldTimeSave);i++){
				m_iTCHoldTimeSave[i] = 0;
			}
			for(int i=0;i<arraySize(m_iTCSessionTimeSave);i++){
				m_iTCSessionTimeSave[i] = 0;
			}
			for(int i=0;i<arraySize(m_iTCFlagSave);i++){
				m_iTCFlagSave[i] = 0;
			}
		}

		// gatyaYMDHMSSave holds year, 0-based month, day, hour, minute and second, in that order.
		tmpValueOld = differenceDays(gatyaYMDHMSSave[0], gatyaYMDHMSSave[1]+1, gatyaYMDHMSSave[2], gatyaYMDHMSSave[3], gatyaYMDHMSSave[4], gatyaYMDHMSSave[5]);
		tmpValueNew = differenceDays(year, month+1, day, hour, minute, second);

		tmpValueSave = tmpValueNew-tmpValueOld; 
		if(tmpValueSave >= 1) {
			int tmpValueSaveTmp = tmpValueSave;
			gatyaYMDHMSSave[0] = year;
			gatyaYMDHMSSave[1] = month;
			gatyaYMDHMSSave[2] = day;
			//編輯時間
			gatyaYMDHMSSave[3] = hour;
			gatyaYMDHMSSave[4] = minute;
			gatyaYMDHMSSave[5] = second;
			// This countdown drops by the elapsed time and stops at 0. A backward clock change
			// zeroes it outright.
			gatyaMillionTimeSave -= tmpValueSaveTmp;
			if(gatyaMillionTimeSave<=0){
				gatyaMillionTimeSave = 0;
			}
		} else if(tmpValueSave <= -1) {
			if(tmpValueSave < -60*60*24) {
				Calendar c = Calendar.getInstance();
				c.set(year, month, day, hour, minute, second);
				c.add(Calendar.DAY_OF_MONTH, 1);
				gatyaYMDHMSSave[0] = c.get(Calendar.YEAR);
				gatyaYMDHMSSave[1] = c.get(Calendar.MONTH);
				gatyaYMDHMSSave[2] = c.get(Calendar.DAY_OF_MONTH);
				//編輯時間
				gatyaYMDHMSSave[3] = c.get(Calendar.HOUR_OF_DAY);
				gatyaYMDHMSSave[4] = c.get(Calendar.MINUTE);
				gatyaYMDHMSSave[5] = c.get(Calendar.SECOND);
			}
			gatyaMillionTimeSave = 0;

		}

		return true;

	}

	/**
	 * Returns true for entries shown under the current storage category, and false for any
	 * category number not handled here.
	 */
	boolean storageHouseCategoryC(int category) {
		if(m_iGatyaBoxFlagSave[category] < 1) {
			return true;
		}else if(m_iStorageHouseCategoryNumber[m_iStorageHouseCategory] == 12) {
			if(m_iFriendBuySave[m_iGatyaBoxSave[category]] != 0 
					|| m_iGatyaBoxFlagSave[category] == 2) {
				return true;
			}
		}else if(m_iStorageHouseCategoryNumber[m_iStorageHouseCategory] == 10) {
			if(m_iGatyaBoxFlagSave[category] == 1) {
				if(m_iFriendLvSave[m_iGatyaBoxSave[category]]+1 
						>= m_iUnitBuy[m_iGatyaBoxSave[category]][18] + m_iUnitBuy[m_iGatyaBoxSave[category]][19]) {
					return true;
				}
			}else if(m_iGatyaBoxFlagSave[category]==2) {
				if(m_iGatyaBoxSave[category]==0) {
					if(m_iCatLvSave[m_iGatyaBoxSave[category]]+1 
							>= m_iAbilityData[m_iGatyaBoxSave[category]][2] + m_iAbilityData[m_iGatyaBoxSave[category]][3]) {
						return true;
					}

				}else{
					// For a nonzero box index, the cat level is read at index+1 while the ability
					// data is read at index.
					if(m_iCatLvSave[m_iGatyaBoxSave[category]+1]+1 
							>= m_iAbilityData[m_iGatyaBoxSave[category]][2] + m_iAbilityData[m_iGatyaBoxSave[category]][3]) {
						return true;
					}
				}
			}
		}else if(m_iStorageHouseCategoryNumber[m_iStorageHouseCategory] == 11) {
			if(m_iGatyaBoxFlagSave[category] == 1) {
				if(m_iFriendLvSave[m_iGatyaBoxSave[category]]+1 
						< m_iUnitBuy[m_iGatyaBoxSave[category]][18] + m_iUnitBuy[m_iGatyaBoxSave[category]][19]) {
					return true;
				}
			}else if(m_iGatyaBoxFlagSave[category]==2) {
				if(m_iGatyaBoxSave[category]==0) {
					if(m_iCatLvSave[m_iGatyaBoxSave[category]]+1 
							< m_iAbilityData[m_iGatyaBoxSave[category]][2] + m_iAbilityData[m_iGatyaBoxSave[category]][3]) {
						return true;
					}

				}else{
					if(m_iCatLvSave[m_iGatyaBoxSave[category]+1]+1 
							< m_iAbilityData[m_iGatyaBoxSave[category]][2] + m_iAbilityData[m_iGatyaBoxSave[category]][3]) {
						return true;
					}
				}
			}
		}

		return false;
	}

	/**
	 * The scale moves 0.01 per call and turns back only after passing 1.2 or dropping below 1.0,
	 * so it overshoots by one step. If m_autoScale starts at 0 inside that band, the scale never
	 * moves.
	 */
	void RepetPicScaledAnimation(){//按鈕縮放動畫
		final float tempScale = 0.01f;
		if(iapButtonScale>1.2f){
			m_autoScale = -tempScale;            		
		}else if(iapButtonScale<1.0f){
			m_autoScale = tempScale;
		}
		iapButtonScale += m_autoScale; 
	}	
}
