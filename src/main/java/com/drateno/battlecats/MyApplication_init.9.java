package com.drateno.battlecats;

import android.annotation.SuppressLint;
import com.drateno.library.basic.aApplicationBase;
import com.drateno.library.basic.aSound;
import com.drateno.library.basic.io.aStream;
import java.util.Calendar;
import java.util.List;

@SuppressLint("WrongCall")
public class MyApplication_init extends aApplicationBase {
	/**
	 * Static table read only by the version 0 to 2 leadership recalculation at the end of aload.
	 */
	static int[] m_iCatDefaultValue;
	/**
	 * Static table; index 10 scales the treasure sum used in that same recalculation.
	 */
	static int[] m_iTreasure4;
	int blueBallValueSave;
	boolean cloud_save;
	boolean foxLineStampSave;
	int friendSelectTypeSave;
	double g_servertimestamp;
	double g_timestamp;
	int gatyaCNSave;
	int gatyaCNTypeSave;
	int gatyaCRSave;
	int gatyaCRTypeSave;
	int gatyaMillionTimeSave;
	boolean gatyaRareSallOSave;
	boolean gatyaRareSallTSave;
	boolean gatyaRollSave;
	Calendar m_Cal;
	boolean m_bFDFlagSave;
	boolean m_bFirstCatFoodSave;
	boolean m_bMapItemKeyFlagSave;
	double m_dGetTimeSave;
	double m_gettimesave;
	int m_iCatFoodFlagSave;
	int m_iDDSave;
	int m_iEDCNumberSave;
	int m_iEDMessageFlagSave;
	int m_iFirstEDSave;
	int m_iFirstLoseSave;
	int m_iFirstSave;
	int m_iFirstTreasureSave;
	int m_iFriendMessageFlagSave;
	int m_iGodFlagSave;
	int m_iHiScoreSave;
	int m_iHourSave;
	int m_iITDaySave;
	int m_iITHourSave;
	int m_iITMinuteSave;
	int m_iITMonthSave;
	int m_iITODaySave;
	int m_iITOHourSave;
	int m_iITOMinuteSave;
	int m_iITOMonthSave;
	int m_iITOSecondSave;
	int m_iITOYearSave;
	int m_iITSecondSave;
	int m_iITYearSave;
	int m_iItemShopFlagSave;
	int m_iKerihimeFirstSave;
	int m_iLeaderShipSave;
	int m_iMaxLvSave;
	int m_iMinuteSave;
	int m_iModePlusSave;
	int m_iNewMessageFlagSave;
	int m_iOrganizationSave;
	int m_iROPSave;
	int m_iSPDaySave;
	int m_iSPMonthSave;
	int m_iSPYearSave;
	int m_iSecondSave;
	int m_iSendScoreSave;
	int m_iStageSelectLastSave;
	int m_iStampCountSave;
	int m_iStampFirstFruitionSave;
	int m_iStampFlagDaySave;
	int m_iStampValueSave;
	int m_iTypesFlagSave;
	double nekoBaseTimestampSave;
	/**
	 * Loaded only from version 14 onward; older files leave it unchanged.
	 */
	long rand_n_seed;
	long rand_r_seed;
	boolean review_flag;
	/**
	 * Cleared and refilled by aload from version 27 onward; must be non-null before loading.
	 */
	List<String> transactionlist;
	public ObfuscatedInt m_iFriendLimit = new ObfuscatedInt();
	ObfuscatedInt m_iSpecialUnitFlag = new ObfuscatedInt();
	ObfuscatedInt m_unitsave = new ObfuscatedInt();
	ObfuscatedInt m_iFirstGodUse = new ObfuscatedInt();
	int m_iSave_Ver;//セーブデータのバージョン番号
	/**
	 * Has no initializer here, so it must be assigned before aload calls set on it.
	 */
	ObfuscatedInt m_iCatFoodSave;
	//ネコ缶
	int[] m_iYearSave;
	int[] m_iMonthSave;
	int[] m_iDaySave;
	/**
	 * Like m_iCatFoodSave, it must be non-null before aload.
	 */
	ObfuscatedInt m_iExperiencePointSave;
	//経験値
	int[] m_iUnitMessageSave;
	int[][] m_iFriendSelectSave;
	int[] m_iStampFlagSave;
	int[] m_iStagePresentLocationSave;
	int[] m_iStageCourseSave;
	int[][] m_iStageValueSave;
	int[][] m_iTreasureSave;
	int[] m_iEnemyPictureBookSave;
	int[] m_iFriendBuySave;
	int[] m_iFriendLvSave;
	int[] m_iClassChangeSave;
	int[] m_iCatLvSave;
	//ネコのレベル
	int[] m_iMainMenuItemSave;
	int[] m_iMainMenuTextFlagSave;
	int[] m_iItemValueSave;
	int[] m_iTutorialSave;
	int[] m_iPageNewFlagSave;
	int[] m_iFriendIntroductionSave;
	int[] m_iStampWeekSave;
	boolean[] present_use;
	int[][] m_iTreasureValue;
	boolean[] m_bMapItemSelectFlagSave;
	int[] m_iTCHoldTimeSave;
	int[] m_iTCSessionTimeSave;
	int[] m_iTCFlagSave;
	int[] m_iTCStageNumberSave;
	int[] m_iTCViewSave;
	String m_sHashSave;
	int[] m_iKerihimeSave;
	int[] m_iUnitFreeGiftSave;
	/**
	 * Must be non-null before aload; both branches of the version 9 check call set.
	 */
	ObfuscatedInt m_iTicketNSave;
	ObfuscatedInt m_iTicketRSave;
	int[] m_iGatyaUnitFlagSave;
	int[] m_iGatyaAbilityFlagSave;
	int[] m_iGatyaBoxSave;
	int[] m_iGatyaBoxFlagSave;
	/**
	 * Before version 29 only index 0 of the innermost dimension is loaded from the file.
	 */
	int[][][] m_iRMPLSave;
	int[][][] m_iRMCSave;
	int[][][][] m_iRMVSave;
	int[][][] m_iRMNFlagSave;
	int[] m_iMessageFlagSave;
	int[] m_iUnitFreeGift2Save;
	boolean[] achievement;
	int[] gatyaYMDHMSSave;

	boolean aload(aStream afile) {
		m_iSave_Ver = afile.readInt();
		// Only versions 0 through 33 are accepted; any newer or negative number falls to the final
		// return false with nothing else loaded.
		if(m_iSave_Ver==0 || m_iSave_Ver==1 || m_iSave_Ver==2 || m_iSave_Ver==3 || m_iSave_Ver==4 || m_iSave_Ver==5 || m_iSave_Ver==6 || m_iSave_Ver==7 || m_iSave_Ver==8
			 || m_iSave_Ver==9 || m_iSave_Ver==10 || m_iSave_Ver==11 || m_iSave_Ver==12 || m_iSave_Ver==13 || m_iSave_Ver==14 || m_iSave_Ver==15 || m_iSave_Ver==16 || m_iSave_Ver==17 || m_iSave_Ver==18 || m_iSave_Ver==19 || m_iSave_Ver==20 || m_iSave_Ver==21 || m_iSave_Ver==22 || m_iSave_Ver==23 || m_iSave_Ver==24 || m_iSave_Ver==25 || m_iSave_Ver==26 || m_iSave_Ver==27 || m_iSave_Ver==28 || m_iSave_Ver==29
			 || m_iSave_Ver==30|| m_iSave_Ver==31|| m_iSave_Ver==32|| m_iSave_Ver==33) {
			// From version 18 the cloud flag sits right after the version number. Older files
			// start directly with the BGM mute flag, and cloud_save keeps its previous value.
			if (m_iSave_Ver >= 18) {
				cloud_save = afile.readBoolean();
			}
			// The mute states go straight to the sound singleton as they are read, so they take
			// effect even if a later read in this method fails.
			aSound.getInstance().muteBGM(afile.readBoolean());
			aSound.getInstance().muteSE(afile.readBoolean());
			m_iFriendLimit.set(afile.readInt());
			m_unitsave.set(afile.readInt());
			m_iSpecialUnitFlag.set(afile.readInt());
			m_iFirstGodUse.set(afile.readInt());
			m_iCatFoodSave.set(afile.readInt());
			m_iLeaderShipSave = afile.readInt();
			// Loops bounded by arraySize read as many values as the array currently holds. For
			// these, the array length must equal the count written by every accepted version, or
			// all later fields shift.
			for (int i = 0; i < arraySize(m_iYearSave); i++) {
				m_iYearSave[i] = afile.readInt();
			}
			for (int i = 0; i < arraySize(m_iMonthSave); i++) {
				m_iMonthSave[i] = afile.readInt();
			}
			for (int i = 0; i < arraySize(m_iDaySave); i++) {
				m_iDaySave[i] = afile.readInt();
			}
			m_dGetTimeSave = afile.readDouble();
			m_iHourSave = afile.readInt();
			m_iMinuteSave = afile.readInt();
			m_iSecondSave = afile.readInt();
			m_iHiScoreSave = afile.readInt();
			m_iStampValueSave = afile.readInt();
			m_iSendScoreSave = afile.readInt();
			m_iModePlusSave = afile.readInt();
			m_iExperiencePointSave.set(afile.readInt());
			m_iFirstSave = afile.readInt();
			m_iFirstLoseSave = afile.readInt();
			m_iFirstTreasureSave = afile.readInt();
			for (int i = 0; i < arraySize(m_iUnitMessageSave); i++) {
				m_iUnitMessageSave[i] = afile.readInt();
			}
			m_iGodFlagSave = afile.readInt();
			m_iItemShopFlagSave = afile.readInt();
			m_iCatFoodFlagSave = afile.readInt();
			review_flag = afile.readBoolean();
			m_iStageSelectLastSave = afile.readInt();
			m_iOrganizationSave = afile.readInt();
			m_iMaxLvSave = afile.readInt();
			m_iFirstEDSave = afile.readInt();
			// Up to version 27 only row 0 was stored. The other rows of m_iFriendSelectSave keep
			// whatever they held before the call.
			if (m_iSave_Ver <= 27) {
				for (int i = 0; i < arraySize(m_iFriendSelectSave[0]); i++) {
					m_iFriendSelectSave[0][i] = afile.readInt();
				}
			} else if (m_iSave_Ver >= 28) {
				for (int i = 0; i < arraySize(m_iFriendSelectSave); i++) {
					for (int j = 0; j < arraySize(m_iFriendSelectSave[i]); j++) {
						m_iFriendSelectSave[i][j] = afile.readInt();
					}
				}
			}
			m_iStampCountSave = afile.readInt();
			for (int i = 0; i < arraySize(m_iStampFlagSave); i++) {
				m_iStampFlagSave[i] = afile.readInt();
			}
			m_iStampFirstFruitionSave = afile.readInt();
			m_iStampFlagDaySave = afile.readInt();
			for (int i = 0; i < arraySize(m_iStagePresentLocationSave); i++) {
				m_iStagePresentLocationSave[i] = afile.readInt();
			}
			for (int i = 0; i < arraySize(m_iStageCourseSave); i++) {
				m_iStageCourseSave[i] = afile.readInt();
			}
			// Version 6 and older stored exactly 49 values per stage row, whatever the current row
			// length is. Each row must hold at least 49 entries.
			if (m_iSave_Ver <= 6) {
				for (int i = 0; i < arraySize(m_iStageValueSave); i++) {
					for (int j = 0; j < 49; j++) {
						m_iStageValueSave[i][j] = afile.readInt();
					}
				}
			} else if (m_iSave_Ver == 7 || m_iSave_Ver == 8 || m_iSave_Ver == 9 || m_iSave_Ver == 10 || m_iSave_Ver == 11 || m_iSave_Ver == 12 || m_iSave_Ver == 13 || m_iSave_Ver == 14 || m_iSave_Ver == 15 || m_iSave_Ver == 16 || m_iSave_Ver == 17 || m_iSave_Ver == 18 || m_iSave_Ver == 19 || m_iSave_Ver == 20 || m_iSave_Ver == 21 || m_iSave_Ver == 22 || m_iSave_Ver == 23 || m_iSave_Ver == 24 || m_iSave_Ver == 25 || m_iSave_Ver==26|| m_iSave_Ver==27|| m_iSave_Ver==28|| m_iSave_Ver==29
					 || m_iSave_Ver==30|| m_iSave_Ver==31|| m_iSave_Ver==32|| m_iSave_Ver==33) {
				for (int i = 0; i < arraySize(m_iStageValueSave); i++) {
					for (int j = 0; j < arraySize(m_iStageValueSave[i]); j++) {
						m_iStageValueSave[i][j] = afile.readInt();
					}
				}
			}
			for (int i = 0; i < arraySize(m_iTreasureSave); i++) {
				for (int j = 0; j < arraySize(m_iTreasureSave[i]); j++) {
					m_iTreasureSave[i][j] = afile.readInt();
				}
			}
			// Older versions stored fewer picture-book entries (30, then 31). Entries past that
			// count are left unchanged.
			if (m_iSave_Ver <= 6) {
				for (int i = 0; i < 30; i++) {
					m_iEnemyPictureBookSave[i] = afile.readInt();
				}
			} else if(m_iSave_Ver == 7 || m_iSave_Ver == 8){
				for (int i = 0; i < 31; i++) {
					m_iEnemyPictureBookSave[i] = afile.readInt();
				}
			} else if(m_iSave_Ver == 9 || m_iSave_Ver == 10 || m_iSave_Ver == 11 || m_iSave_Ver == 12 || m_iSave_Ver == 13 || m_iSave_Ver == 14 || m_iSave_Ver == 15 || m_iSave_Ver == 16 || m_iSave_Ver == 17 || m_iSave_Ver == 18 || m_iSave_Ver == 19 || m_iSave_Ver == 20 || m_iSave_Ver == 21 || m_iSave_Ver == 22 || m_iSave_Ver == 23 || m_iSave_Ver == 24 || m_iSave_Ver == 25 || m_iSave_Ver==26|| m_iSave_Ver==27|| m_iSave_Ver==28|| m_iSave_Ver==29
					 || m_iSave_Ver==30|| m_iSave_Ver==31|| m_iSave_Ver==32|| m_iSave_Ver==33) {
				for (int i = 0; i < arraySize(m_iEnemyPictureBookSave); i++) {
					m_iEnemyPictureBookSave[i] = afile.readInt();
				}
			}
			// Each version stored a fixed number of unit entries: for example 81 for version 20
			// and 134 for version 32. Version 33 uses the full current array length, so
			// m_iFriendBuySave must hold at least 134. A new version needs its own count added
			// here and in the three matching ladders below.
			if(m_iSave_Ver <= 6){
				for(int i = 0; i < 26; i++) {
					m_iFriendBuySave[i]=afile.readInt();
				}
			}else if(m_iSave_Ver == 7){
				for(int i = 0; i < 28; i++) {
					m_iFriendBuySave[i]=afile.readInt();
				}
			}else if(m_iSave_Ver == 8){
				for(int i = 0; i < 30; i++) {
					m_iFriendBuySave[i]=afile.readInt();
				}
			}else if(m_iSave_Ver == 9 || m_iSave_Ver == 10 || m_iSave_Ver == 11){
				for(int i = 0; i < 54; i++) {
					m_iFriendBuySave[i] = afile.readInt();
				}
			}else if(m_iSave_Ver == 12){
				for(int i = 0; i < 55; i++) {
					m_iFriendBuySave[i] = afile.readInt();
				}
			}else if(m_iSave_Ver == 13 || m_iSave_Ver == 14){
				for(int i = 0; i < 64; i++) {
					m_iFriendBuySave[i] = afile.readInt();
				}
			}else if(m_iSave_Ver == 15 || m_iSave_Ver == 16){
				for(int i = 0; i < 71; i++) {
					m_iFriendBuySave[i] = afile.readInt();
				}
			}else if (m_iSave_Ver == 17) {
				for(int i = 0; i < 75; i++) {
					m_iFriendBuySave[i] = afile.readInt();
				}
			}else if (m_iSave_Ver == 18) {
				for(int i = 0; i < 78; i++) {
					m_iFriendBuySave[i] = afile.readInt();
				}
			}else if (m_iSave_Ver == 19) {
				for(int i = 0; i < 80; i++) {
					m_iFriendBuySave[i] = afile.readInt();
				}
			}else if (m_iSave_Ver == 20) {
				for(int i = 0; i < 81; i++) {
					m_iFriendBuySave[i] = afile.readInt();
				}
			}else if (m_iSave_Ver == 21) {
				for(int i = 0; i < 88; i++) {
					m_iFriendBuySave[i] = afile.readInt();
				}
			}else if (m_iSave_Ver == 22) {
				for(int i = 0; i < 101; i++) {
					m_iFriendBuySave[i] = afile.readInt();
				}
			}else if (m_iSave_Ver == 23) {
				for(int i = 0; i < 103; i++) {
					m_iFriendBuySave[i] = afile.readInt();
				}
			}else if (m_iSave_Ver == 24) {
				for(int i = 0; i < 105; i++) {
					m_iFriendBuySave[i] = afile.readInt();
				}
			}else if (m_iSave_Ver == 25) {
				for(int i = 0; i < 108; i++) {
					m_iFriendBuySave[i] = afile.readInt();
				}
			}else if (m_iSave_Ver == 26) {
				for(int i = 0; i < 110; i++) {
					m_iFriendBuySave[i] = afile.readInt();
				}
			}else if (m_iSave_Ver == 27) {
				for(int i = 0; i < 122; i++) {
					m_iFriendBuySave[i] = afile.readInt();
				}
			}else if (m_iSave_Ver == 28) {
				for(int i = 0; i < 128; i++) {
					m_iFriendBuySave[i] = afile.readInt();
				}
			}else if (m_iSave_Ver == 29) {
				for(int i = 0; i < 131; i++) {
					m_iFriendBuySave[i] = afile.readInt();
				}
			}else if (m_iSave_Ver == 30) {
				for(int i = 0; i < 132; i++) {
					m_iFriendBuySave[i] = afile.readInt();
				}
			}else if (m_iSave_Ver == 31) {
				for(int i = 0; i < 133; i++) {
					m_iFriendBuySave[i] = afile.readInt();
				}
			}else if (m_iSave_Ver == 32) {
				for(int i = 0; i < 134; i++) {
					m_iFriendBuySave[i] = afile.readInt();
				}
			}else if (m_iSave_Ver == 33) {
				for(int i = 0; i < arraySize(m_iFriendBuySave); i++) {
					m_iFriendBuySave[i] = afile.readInt();
				}
			}

			// Uses the same per-version counts as m_iFriendBuySave; the two tables must stay
			// identical.
			if(m_iSave_Ver <= 6){
				for(int i = 0; i < 26; i++) {
					m_iFriendLvSave[i]=afile.readInt();
				}
			}else if(m_iSave_Ver == 7){
				for(int i = 0; i < 28; i++) {
					m_iFriendLvSave[i]=afile.readInt();
				}
			}else if(m_iSave_Ver == 8){
				for(int i = 0; i < 30; i++) {
					m_iFriendLvSave[i]=afile.readInt();
				}
			}else if(m_iSave_Ver == 9 || m_iSave_Ver == 10 || m_iSave_Ver == 11){
				for(int i = 0; i < 54; i++) {
					m_iFriendLvSave[i] = afile.readInt();
				}
			}else if(m_iSave_Ver == 12){
				for(int i = 0; i < 55; i++) {
					m_iFriendLvSave[i] = afile.readInt();
				}
			}else if(m_iSave_Ver == 13 || m_iSave_Ver == 14){
				for(int i = 0; i < 64; i++) {
					m_iFriendLvSave[i] = afile.readInt();
				}
			}else if(m_iSave_Ver == 15 || m_iSave_Ver == 16){
				for(int i = 0; i < 71; i++) {
					m_iFriendLvSave[i] = afile.readInt();
				}
			}else if (m_iSave_Ver == 17) {
				for(int i = 0; i < 75; i++) {
					m_iFriendLvSave[i] = afile.readInt();
				}
			}else if (m_iSave_Ver == 18) {
				for(int i = 0; i < 78; i++) {
					m_iFriendLvSave[i] = afile.readInt();
				}
			}else if (m_iSave_Ver == 19) {
				for(int i = 0; i < 80; i++) {
					m_iFriendLvSave[i] = afile.readInt();
				}
			}else if (m_iSave_Ver == 20) {
				for(int i = 0; i < 81; i++) {
					m_iFriendLvSave[i] = afile.readInt();
				}
			}else if (m_iSave_Ver == 21) {
				for(int i = 0; i < 88; i++) {
					m_iFriendLvSave[i] = afile.readInt();
				}
			}else if (m_iSave_Ver == 22) {
				for(int i = 0; i < 101; i++) {
					m_iFriendLvSave[i] = afile.readInt();
				}
			}else if (m_iSave_Ver == 23) {
				for(int i = 0; i < 103; i++) {
					m_iFriendLvSave[i] = afile.readInt();
				}
			}else if (m_iSave_Ver == 24) {
				for(int i = 0; i < 105; i++) {
					m_iFriendLvSave[i] = afile.readInt();
				}
			}else if (m_iSave_Ver == 25) {
				for(int i = 0; i < 108; i++) {
					m_iFriendLvSave[i] = afile.readInt();
				}
			}else if (m_iSave_Ver == 26) {
				for(int i = 0; i < 110; i++) {
					m_iFriendLvSave[i] = afile.readInt();
				}
			}else if (m_iSave_Ver == 27) {
				for(int i = 0; i < 122; i++) {
					m_iFriendLvSave[i] = afile.readInt();
				}
			}else if (m_iSave_Ver == 28) {
				for(int i = 0; i < 128; i++) {
					m_iFriendLvSave[i] = afile.readInt();
				}
			}else if (m_iSave_Ver == 29) {
				for(int i = 0; i < 131; i++) {
					m_iFriendLvSave[i] = afile.readInt();
				}
			}else if (m_iSave_Ver == 30) {
				for(int i = 0; i < 132; i++) {
					m_iFriendLvSave[i] = afile.readInt();
				}
			}else if (m_iSave_Ver == 31) {
				for(int i = 0; i < 133; i++) {
					m_iFriendLvSave[i] = afile.readInt();
				}
			}else if (m_iSave_Ver == 32) {
				for(int i = 0; i < 134; i++) {
					m_iFriendLvSave[i] = afile.readInt();
				}
			}else if (m_iSave_Ver == 33) {
				for(int i = 0; i < arraySize(m_iFriendLvSave); i++) {
					m_iFriendLvSave[i] = afile.readInt();
				}
			}
			//古いセーブデータの処理
			if(m_iSave_Ver <= 6){
				// Uses the same per-version counts as the unit purchase and level tables above.
				for(int i = 0; i < 26; i++) {
					m_iClassChangeSave[i]=afile.readInt();
				}
			}else if(m_iSave_Ver == 7){
				for(int i = 0; i < 28; i++) {
					m_iClassChangeSave[i]=afile.readInt();
				}
			}else if(m_iSave_Ver == 8){
				for(int i = 0; i < 30; i++) {
					m_iClassChangeSave[i]=afile.readInt();
				}
			}else if(m_iSave_Ver == 9 || m_iSave_Ver == 10 || m_iSave_Ver == 11){
				for(int i = 0; i < 54; i++) {
					m_iClassChangeSave[i] = afile.readInt();
				}
			}else if(m_iSave_Ver == 12){
				for(int i = 0; i < 55; i++) {
					m_iClassChangeSave[i] = afile.readInt();
				}
			}else if(m_iSave_Ver == 13 || m_iSave_Ver == 14){
				for(int i = 0; i < 64; i++) {
					m_iClassChangeSave[i] = afile.readInt();
				}
			}else if(m_iSave_Ver == 15 || m_iSave_Ver == 16){
				for(int i = 0; i < 71; i++) {
					m_iClassChangeSave[i] = afile.readInt();
				}
			}else if (m_iSave_Ver == 17) {
				for(int i = 0; i < 75; i++) {
					m_iClassChangeSave[i] = afile.readInt();
				}
			}else if (m_iSave_Ver == 18) {
				for(int i = 0; i < 78; i++) {
					m_iClassChangeSave[i] = afile.readInt();
				}
			}else if (m_iSave_Ver == 19) {
				for(int i = 0; i < 80; i++) {
					m_iClassChangeSave[i] = afile.readInt();
				}
			}else if (m_iSave_Ver == 20) {
				for(int i = 0; i < 81; i++) {
					m_iClassChangeSave[i] = afile.readInt();
				}
			}else if (m_iSave_Ver == 21) {
				for(int i = 0; i < 88; i++) {
					m_iClassChangeSave[i] = afile.readInt();
				}
			}else if (m_iSave_Ver == 22) {
				for(int i = 0; i < 101; i++) {
					m_iClassChangeSave[i] = afile.readInt();
				}
			}else if (m_iSave_Ver == 23) {
				for(int i = 0; i < 103; i++) {
					m_iClassChangeSave[i] = afile.readInt();
				}
			}else if (m_iSave_Ver == 24) {
				for(int i = 0; i < 105; i++) {
					m_iClassChangeSave[i] = afile.readInt();
				}
			}else if (m_iSave_Ver == 25) {
				for(int i = 0; i < 108; i++) {
					m_iClassChangeSave[i] = afile.readInt();
				}
			}else if (m_iSave_Ver == 26) {
				for(int i = 0; i < 110; i++) {
					m_iClassChangeSave[i] = afile.readInt();
				}
			}else if (m_iSave_Ver == 27) {
				for(int i = 0; i < 122; i++) {
					m_iClassChangeSave[i] = afile.readInt();
				}
			}else if (m_iSave_Ver == 28) {
				for(int i = 0; i < 128; i++) {
					m_iClassChangeSave[i] = afile.readInt();
				}
			}else if (m_iSave_Ver == 29) {
				for(int i = 0; i < 131; i++) {
					m_iClassChangeSave[i] = afile.readInt();
				}
			}else if (m_iSave_Ver == 30) {
				for(int i = 0; i < 132; i++) {
					m_iClassChangeSave[i] = afile.readInt();
				}
			}else if (m_iSave_Ver == 31) {
				for(int i = 0; i < 133; i++) {
					m_iClassChangeSave[i] = afile.readInt();
				}
			}else if (m_iSave_Ver == 32) {
				for(int i = 0; i < 134; i++) {
					m_iClassChangeSave[i] = afile.readInt();
				}
			}else if (m_iSave_Ver == 33) {
				for(int i = 0; i < arraySize(m_iClassChangeSave); i++) {
					m_iClassChangeSave[i] = afile.readInt();
				}
			}
			// No version branch here, so the cat level array length must never change across
			// accepted versions.
			for(int i=0; i<arraySize(m_iCatLvSave); i++) {
				m_iCatLvSave[i] = afile.readInt();
			}
			for(int i=0; i<arraySize(m_iMainMenuItemSave); i++) {
				m_iMainMenuItemSave[i] = afile.readInt();
			}
			for(int i=0; i<arraySize(m_iMainMenuTextFlagSave); i++) {
				m_iMainMenuTextFlagSave[i] = afile.readInt();
			}
			for(int i=0; i<arraySize(m_iItemValueSave); i++) {
				m_iItemValueSave[i] = afile.readInt();
			}
			// Before version 9 exactly 10 tutorial flags were written; the rest keep their prior
			// values.
			if (m_iSave_Ver <= 8) {
				for (int i = 0; i < 10; i++) {
					m_iTutorialSave[i] = afile.readInt();
				}
			} else if (m_iSave_Ver >= 9) {
				for (int i = 0; i < arraySize(m_iTutorialSave); i++) {
					m_iTutorialSave[i] = afile.readInt();
				}
			}
			for(int i=0; i<arraySize(m_iPageNewFlagSave); i++) {
				m_iPageNewFlagSave[i] = afile.readInt();
			}
			for(int i=0; i<arraySize(m_iFriendIntroductionSave); i++) {
				m_iFriendIntroductionSave[i] = afile.readInt();
			}
			for(int i=0; i<arraySize(m_iStampWeekSave); i++) {
				m_iStampWeekSave[i] = afile.readInt();
			}
			// The range starts at 1, so a version 0 file carries no present flags and present_use
			// is left untouched.
			if (m_iSave_Ver >= 1 && m_iSave_Ver <= 7) {
				for (int i = 0; i < 11; i++) {
					present_use[i] = afile.readBoolean();
				}
			} else if(m_iSave_Ver == 8|| m_iSave_Ver == 9|| m_iSave_Ver == 10|| m_iSave_Ver == 11){
				for (int i = 0; i < 13; i++) {
					present_use[i] = afile.readBoolean();
				}
			}else if(m_iSave_Ver == 12|| m_iSave_Ver == 13|| m_iSave_Ver == 14|| m_iSave_Ver == 15|| m_iSave_Ver == 16|| m_iSave_Ver == 17){
				for (int i = 0; i < 16; i++) {
					present_use[i] = afile.readBoolean();
				}
			}else if(m_iSave_Ver == 18|| m_iSave_Ver == 19|| m_iSave_Ver == 20){
				for (int i = 0; i < 26; i++) {
					present_use[i] = afile.readBoolean();
				}
			}
			else if(m_iSave_Ver == 21){
				for (int i = 0; i < 27; i++) {
					present_use[i] = afile.readBoolean();
				}
			}
			else if(m_iSave_Ver == 22){
				for (int i = 0; i < 28; i++) {
					present_use[i] = afile.readBoolean();
				}
			}
			else if(m_iSave_Ver == 23){
				for (int i = 0; i < 29; i++) {
					present_use[i] = afile.readBoolean();
				}
			}
			else if(m_iSave_Ver == 24|| m_iSave_Ver == 25){
				for (int i = 0; i < 30; i++) {
					present_use[i] = afile.readBoolean();
				}
			}
			else if(m_iSave_Ver == 26|| m_iSave_Ver == 27){
				for (int i = 0; i < 41; i++) {
					present_use[i] = afile.readBoolean();
				}
			}else if(m_iSave_Ver == 28|| m_iSave_Ver == 29|| m_iSave_Ver == 30|| m_iSave_Ver == 31){
				for (int i = 0; i < 45; i++) {
					present_use[i] = afile.readBoolean();
				}
			}
			else if(m_iSave_Ver == 32 || m_iSave_Ver == 33){
				for (int i = 0; i < arraySize(present_use); i++) {
					present_use[i] = afile.readBoolean();
				}
			}
			// Version 4 added this block. For older files the same fields are filled from the
			// current clock and zeros instead, so later code always sees set values.
			if (m_iSave_Ver >= 4) {
				m_bMapItemKeyFlagSave = afile.readBoolean();
				for(int i=0; i<arraySize(m_bMapItemSelectFlagSave); i++) {
					m_bMapItemSelectFlagSave[i] = afile.readBoolean();
				}
				m_iITYearSave = afile.readInt();
				m_iITMonthSave = afile.readInt();
				m_iITDaySave = afile.readInt();
				m_iITHourSave = afile.readInt();
				m_iITMinuteSave = afile.readInt();
				m_iITSecondSave = afile.readInt();
				for(int i=0; i<arraySize(m_iTCHoldTimeSave); i++) {
					m_iTCHoldTimeSave[i] = afile.readInt();
				}
				for(int i=0; i<arraySize(m_iTCSessionTimeSave); i++) {
					m_iTCSessionTimeSave[i] = afile.readInt();
				}
				for(int i=0; i<arraySize(m_iTCFlagSave); i++) {
					m_iTCFlagSave[i] = afile.readInt();
				}
				for(int i=0; i<arraySize(m_iTCStageNumberSave); i++) {
					m_iTCStageNumberSave[i] = afile.readInt();
				}
				for(int i=0; i<arraySize(m_iTCViewSave); i++) {
					m_iTCViewSave[i] = afile.readInt();
				}
				m_iITOYearSave = afile.readInt();
				m_iITOMonthSave = afile.readInt();
				m_iITODaySave = afile.readInt();
				m_iITOHourSave = afile.readInt();
				m_iITOMinuteSave = afile.readInt();
				m_iITOSecondSave = afile.readInt();
			} else {
				// One Calendar snapshot feeds both timestamp groups below, so they come out
				// identical. Calendar.MONTH is zero-based, e.g. March is 2.
				m_Cal = Calendar.getInstance();
				m_bMapItemKeyFlagSave = false;
				for(int i=0; i<arraySize(m_bMapItemSelectFlagSave); i++) {
					m_bMapItemSelectFlagSave[i] = false;
				}
				m_iITYearSave = m_Cal.get(Calendar.YEAR);
				m_iITMonthSave = m_Cal.get(Calendar.MONTH);
				m_iITDaySave = m_Cal.get(Calendar.DATE);
				m_iITHourSave = m_Cal.get(Calendar.HOUR_OF_DAY);
				m_iITMinuteSave = m_Cal.get(Calendar.MINUTE);
				m_iITSecondSave = m_Cal.get(Calendar.SECOND);
				for(int i=0; i<arraySize(m_iTCHoldTimeSave); i++) {
					m_iTCHoldTimeSave[i] = 0;
				}
				for(int i=0; i<arraySize(m_iTCSessionTimeSave); i++) {
					m_iTCSessionTimeSave[i] = 0;
				}
				for(int i=0; i<arraySize(m_iTCFlagSave); i++) {
					m_iTCFlagSave[i] = 0;
				}
				for(int i=0; i<arraySize(m_iTCStageNumberSave); i++) {
					m_iTCStageNumberSave[i] = 0;
				}
				for(int i=0; i<arraySize(m_iTCViewSave); i++) {
					m_iTCViewSave[i] = 0;
				}
				m_iITOYearSave = m_Cal.get(Calendar.YEAR);
				m_iITOMonthSave = m_Cal.get(Calendar.MONTH);
				m_iITODaySave = m_Cal.get(Calendar.DATE);
				m_iITOHourSave = m_Cal.get(Calendar.HOUR_OF_DAY);
				m_iITOMinuteSave = m_Cal.get(Calendar.MINUTE);
				m_iITOSecondSave = m_Cal.get(Calendar.SECOND);
			}

			// Version 5 added these four message values; older saves start them at 0.
			if (m_iSave_Ver >= 5) {
				m_iFriendMessageFlagSave = afile.readInt();
				m_iNewMessageFlagSave = afile.readInt();
				m_iEDMessageFlagSave = afile.readInt();
				m_iEDCNumberSave = afile.readInt();
			} else {
				m_iFriendMessageFlagSave = 0;
				m_iNewMessageFlagSave = 0;
				m_iEDMessageFlagSave = 0;
				m_iEDCNumberSave = 0;
			}

			// loadBonusHash reads further data from the same stream right after the hash. It must
			// stay between the hash string and the version 7 block.
			if (m_iSave_Ver >= 6) {
				m_iSPYearSave = afile.readInt();
				m_iSPMonthSave = afile.readInt();
				m_iSPDaySave = afile.readInt();
				m_sHashSave = afile.readString();
				my_sale.loadBonusHash(afile);
			} else {
				m_iSPYearSave = 0;
				m_iSPMonthSave = 0;
				m_iSPDaySave = 0;
				// Older saves get an empty hash rather than null.
				m_sHashSave = "";
			}

			// Version 7 added these values; older saves get zeros and false.
			if (m_iSave_Ver >= 7) {
				for (int i = 0; i < arraySize(m_iKerihimeSave); i++) {
					m_iKerihimeSave[i] = afile.readInt();
				}
				m_iKerihimeFirstSave = afile.readInt();
				m_bFDFlagSave = afile.readBoolean();
			} else {
				for (int i = 0; i < arraySize(m_iKerihimeSave); i++) {
					m_iKerihimeSave[i] = 0;
				}
				m_iKerihimeFirstSave = 0;
				m_bFDFlagSave = false;
			}

			if (m_iSave_Ver >= 8) {
				for (int i = 0; i < arraySize(m_iUnitFreeGiftSave); i++) {
					m_iUnitFreeGiftSave[i] = afile.readInt();
				}
			} else {
				for (int i = 0; i < arraySize(m_iUnitFreeGiftSave); i++) {
					m_iUnitFreeGiftSave[i] = 0;
				}
			}

			// Version 9 added everything in this block. The else branch resets all of it to 0,
			// including the message and gift flags that newer versions read inside the block.
			if (m_iSave_Ver >= 9) {
				m_iTicketNSave.set(afile.readInt());
				m_iTicketRSave.set(afile.readInt());

				// Uses the same per-version unit counts as the purchase table, starting at 54 for
				// versions 9 to 11.
				if(m_iSave_Ver == 9 || m_iSave_Ver == 10 || m_iSave_Ver == 11){
					for(int i = 0; i < 54; i++) {
						m_iGatyaUnitFlagSave[i] = afile.readInt();
					}
				}else if(m_iSave_Ver == 12){
					for(int i = 0; i < 55; i++) {
						m_iGatyaUnitFlagSave[i] = afile.readInt();
					}
				}else if(m_iSave_Ver == 13 || m_iSave_Ver == 14){
					for(int i = 0; i < 64; i++) {
						m_iGatyaUnitFlagSave[i] = afile.readInt();
					}
				}else if(m_iSave_Ver == 15 || m_iSave_Ver == 16){
					for(int i = 0; i < 71; i++) {
						m_iGatyaUnitFlagSave[i] = afile.readInt();
					}
				}else if (m_iSave_Ver == 17) {
					for(int i = 0; i < 75; i++) {
						m_iGatyaUnitFlagSave[i] = afile.readInt();
					}
				}else if (m_iSave_Ver == 18) {
					for(int i = 0; i < 78; i++) {
						m_iGatyaUnitFlagSave[i] = afile.readInt();
					}
				}else if (m_iSave_Ver == 19) {
					for(int i = 0; i < 80; i++) {
						m_iGatyaUnitFlagSave[i] = afile.readInt();
					}
				}else if (m_iSave_Ver == 20) {
					for(int i = 0; i < 81; i++) {
						m_iGatyaUnitFlagSave[i] = afile.readInt();
					}
				}else if (m_iSave_Ver == 21) {
					for(int i = 0; i < 88; i++) {
						m_iGatyaUnitFlagSave[i] = afile.readInt();
					}
				}else if (m_iSave_Ver == 22) {
					for(int i = 0; i < 101; i++) {
						m_iGatyaUnitFlagSave[i] = afile.readInt();
					}
				}else if (m_iSave_Ver == 23) {
					for(int i = 0; i < 103; i++) {
						m_iGatyaUnitFlagSave[i] = afile.readInt();
					}
				}else if (m_iSave_Ver == 24) {
					for(int i = 0; i < 105; i++) {
						m_iGatyaUnitFlagSave[i] = afile.readInt();
					}
				}else if (m_iSave_Ver == 25) {
					for(int i = 0; i < 108; i++) {
						m_iGatyaUnitFlagSave[i] = afile.readInt();
					}
				}else if (m_iSave_Ver == 26) {
					for(int i = 0; i < 110; i++) {
						m_iGatyaUnitFlagSave[i] = afile.readInt();
					}
				}else if (m_iSave_Ver == 27) {
					for(int i = 0; i < 122; i++) {
						m_iGatyaUnitFlagSave[i] = afile.readInt();
					}
				}else if (m_iSave_Ver == 28) {
					for(int i = 0; i < 128; i++) {
						m_iGatyaUnitFlagSave[i] = afile.readInt();
					}
				}else if (m_iSave_Ver == 29) {
					for(int i = 0; i < 131; i++) {
						m_iGatyaUnitFlagSave[i] = afile.readInt();
					}
				}else if (m_iSave_Ver == 30) {
					for(int i = 0; i < 132; i++) {
						m_iGatyaUnitFlagSave[i] = afile.readInt();
					}
				}else if (m_iSave_Ver == 31) {
					for(int i = 0; i < 133; i++) {
						m_iGatyaUnitFlagSave[i] = afile.readInt();
					}
				}else if (m_iSave_Ver == 32) {
					for(int i = 0; i < 134; i++) {
						m_iGatyaUnitFlagSave[i] = afile.readInt();
					}
				}else if (m_iSave_Ver == 33) {
					for(int i = 0; i < arraySize(m_iGatyaUnitFlagSave); i++) {
						m_iGatyaUnitFlagSave[i] = afile.readInt();
					}
				}

				for(int i = 0; i < arraySize(m_iGatyaAbilityFlagSave); i++) {
					m_iGatyaAbilityFlagSave[i] = afile.readInt();
				}
				for(int i=0; i<arraySize(m_iGatyaBoxSave); i++) {
					m_iGatyaBoxSave[i] = afile.readInt();
				}

				for(int i = 0; i < arraySize(m_iGatyaBoxFlagSave); i++) {
					m_iGatyaBoxFlagSave[i] = afile.readInt();
				}

				// Up to version 28 only slot 0 of the last dimension was stored. Higher slots keep
				// their previous values and are not zeroed.
				if(m_iSave_Ver <= 28){
					for(int i = 0; i < arraySize(m_iRMPLSave); i++) {
						for(int j = 0; j < arraySize(m_iRMPLSave[i]); j++) {
							for(int k = 0; k < 1; k++) {
								m_iRMPLSave[i][j][k] = afile.readInt();
							}
						}
					}
					for(int i = 0; i < arraySize(m_iRMCSave); i++) {
						for(int j = 0; j < arraySize(m_iRMCSave[i]); j++) {
							for(int k = 0; k < 1; k++) {
								m_iRMCSave[i][j][k] = afile.readInt();
							}
						}
					}
					for(int i = 0; i < arraySize(m_iRMVSave); i++) {
						for(int j = 0; j < arraySize(m_iRMVSave[i]); j++) {
							for(int k = 0; k < arraySize(m_iRMVSave[i][j]); k++) {
								for(int l = 0; l < 1; l++) {
									m_iRMVSave[i][j][k][l] = afile.readInt();
								}
							}
						}
					}
					for(int i = 0; i < arraySize(m_iRMNFlagSave); i++) {
						for(int j = 0; j < arraySize(m_iRMNFlagSave[i]); j++) {
							for(int k = 0; k < 1; k++) {
								m_iRMNFlagSave[i][j][k] = afile.readInt();
							}
						}
					}
				}else if (m_iSave_Ver >= 29) {
					for(int i = 0; i < arraySize(m_iRMPLSave); i++) {
						for(int j = 0; j < arraySize(m_iRMPLSave[i]); j++) {
							for(int k = 0; k < arraySize(m_iRMPLSave[i][j]); k++) {
								m_iRMPLSave[i][j][k] = afile.readInt();
							}
						}
					}
					for(int i = 0; i < arraySize(m_iRMCSave); i++) {
						for(int j = 0; j < arraySize(m_iRMCSave[i]); j++) {
							for(int k = 0; k < arraySize(m_iRMCSave[i][j]); k++) {
								m_iRMCSave[i][j][k] = afile.readInt();
							}
						}
					}
					for(int i = 0; i < arraySize(m_iRMVSave); i++) {
						for(int j = 0; j < arraySize(m_iRMVSave[i]); j++) {
							for(int k = 0; k < arraySize(m_iRMVSave[i][j]); k++) {
								for(int l = 0; l < arraySize(m_iRMVSave[i][j][k]); l++) {
									m_iRMVSave[i][j][k][l] = afile.readInt();
								}
							}
						}
					}
					for(int i = 0; i < arraySize(m_iRMNFlagSave); i++) {
						for(int j = 0; j < arraySize(m_iRMNFlagSave[i]); j++) {
							for(int k = 0; k < arraySize(m_iRMNFlagSave[i][j]); k++) {
								m_iRMNFlagSave[i][j][k] = afile.readInt();
							}
						}
					}
				}

				m_iROPSave = afile.readInt();
				m_iDDSave = afile.readInt();

				// Message flag counts grew from 3 to 4 and then to the full array length from
				// version 28.
				if(m_iSave_Ver <= 25) {
					for (int i = 0; i < 3; i++) {
						m_iMessageFlagSave[i] = afile.readInt();
					}
				}
				 else if(m_iSave_Ver == 26|| m_iSave_Ver == 27) {
					for (int i = 0; i < 4; i++) {
						m_iMessageFlagSave[i] = afile.readInt();
					}
				}
				else if(m_iSave_Ver >= 28) {
					for (int i = 0; i < arraySize(m_iMessageFlagSave); i++) {
						m_iMessageFlagSave[i] = afile.readInt();
					}
				}

				// Up to version 18 ten gift flags were stored; later versions use the full array
				// length.
				if (m_iSave_Ver <= 18) {
					for (int i = 0; i < 10; i++) {
						m_iUnitFreeGift2Save[i] = afile.readInt();
					}
				}
				else if (m_iSave_Ver == 19 || m_iSave_Ver == 20 || m_iSave_Ver == 21 || m_iSave_Ver == 22 || m_iSave_Ver == 23 || m_iSave_Ver == 24 || m_iSave_Ver == 25 || m_iSave_Ver == 26 || m_iSave_Ver == 27 || m_iSave_Ver == 28 || m_iSave_Ver == 29 || m_iSave_Ver == 30|| m_iSave_Ver==31|| m_iSave_Ver==32|| m_iSave_Ver==33) {
					for (int i = 0; i < arraySize(m_iUnitFreeGift2Save); i++) {
						m_iUnitFreeGift2Save[i] = afile.readInt();
					}
				}
			} else {
				m_iTicketNSave.set(0);
				m_iTicketRSave.set(0);
				for(int i = 0; i < arraySize(m_iGatyaUnitFlagSave); i++) {
					m_iGatyaUnitFlagSave[i] = 0;
				}
				for(int i = 0; i < arraySize(m_iGatyaAbilityFlagSave); i++) {
					m_iGatyaAbilityFlagSave[i] = 0;
				}
				for(int i = 0; i < arraySize(m_iGatyaBoxSave); i++) {
					m_iGatyaBoxSave[i] = 0;
				}
				for(int i = 0; i < arraySize(m_iGatyaBoxFlagSave); i++) {
					m_iGatyaBoxFlagSave[i] = 0;
				}
				for(int i = 0; i < arraySize(m_iRMPLSave); i++) {
					for(int j = 0; j < arraySize(m_iRMPLSave[i]); j++) {
						for(int k = 0; k < arraySize(m_iRMPLSave[i][j]); k++) {
							m_iRMPLSave[i][j][k] = 0;
						}
					}
				}
				for(int i = 0; i < arraySize(m_iRMCSave); i++) {
					for(int j = 0; j < arraySize(m_iRMCSave[i]); j++) {
						for(int k = 0; k < arraySize(m_iRMCSave[i][j]); k++) {
							m_iRMCSave[i][j][k] = 0;
						}
					}
				}
				for(int i = 0; i < arraySize(m_iRMVSave); i++) {
					for(int j = 0; j < arraySize(m_iRMVSave[i]); j++) {
						for(int k = 0; k < arraySize(m_iRMVSave[i][j]); k++) {
							for(int l = 0; l < arraySize(m_iRMVSave[i][j][k]); l++) {
								m_iRMVSave[i][j][k][l] = 0;
							}
						}
					}
				}
				for(int i = 0; i < arraySize(m_iRMNFlagSave); i++) {
					for(int j = 0; j < arraySize(m_iRMNFlagSave[i]); j++) {
						for(int k = 0; k < arraySize(m_iRMNFlagSave[i][j]); k++) {
							m_iRMNFlagSave[i][j][k] = 0;
						}
					}
				}
				m_iROPSave = 0;
				m_iDDSave = 0;
				for(int i = 0; i < arraySize(m_iMessageFlagSave); i++) {
					m_iMessageFlagSave[i] = 0;
				}
				for(int i = 0; i < arraySize(m_iUnitFreeGift2Save); i++) {
					m_iUnitFreeGift2Save[i] = 0;
				}
			}

			// Seeds were added in version 14. Older files leave rand_r_seed and rand_n_seed
			// unchanged rather than resetting them.
			if (m_iSave_Ver >= 14) {
				rand_r_seed = afile.readLong();
				rand_n_seed = afile.readLong();
			}
			// Fields from here on have no else branch: an older save leaves each one at its value
			// from before the call.
			if (m_iSave_Ver >= 17) {
				m_bFirstCatFoodSave = afile.readBoolean();
			}
			if (m_iSave_Ver >= 18) {
				for (int i = 0; i < arraySize(achievement); i++) {
					achievement[i] = afile.readBoolean();
				}
				m_iTypesFlagSave = afile.readInt();
			}
			if (m_iSave_Ver >= 21) {
				for (int i = 0; i < arraySize(gatyaYMDHMSSave); i++) {
					gatyaYMDHMSSave[i] = afile.readInt();
				}
				gatyaMillionTimeSave = afile.readInt();
				gatyaCNSave = afile.readInt();
				gatyaCNTypeSave = afile.readInt();
				gatyaCRSave = afile.readInt();
				gatyaCRTypeSave = afile.readInt();
				gatyaRollSave = afile.readBoolean();
			}
			if (m_iSave_Ver >= 24) {
				gatyaRareSallOSave = afile.readBoolean();
				gatyaRareSallTSave = afile.readBoolean();
			}
			// From version 27 the list is stored as a count followed by that many strings. It is
			// cleared first so a repeated load does not duplicate entries. A count of 0 or less
			// leaves it empty. transactionlist must be non-null.
			if (m_iSave_Ver >= 27) {
				int size = afile.readInt();
				transactionlist.clear();
				for (int i = 0; i < size; i++) {
					transactionlist.add(afile.readString());
				}
			}
			if (m_iSave_Ver >= 28) {
				friendSelectTypeSave = afile.readInt();
				// organizationPlusSave and the arrays below are not declared in this class; their
				// lengths must still match the writer.
				for (int i = 0; i < arraySize(organizationPlusSave); i++) {
					organizationPlusSave[i] = afile.readBoolean();
				}
			}
			if (m_iSave_Ver >= 29) {
				for (int i = 0; i < arraySize(stageLvLPositionSave); i++) {
					for(int j = 0; j < arraySize(stageLvLPositionSave[i]); j++) {
						stageLvLPositionSave[i][j] = afile.readInt();
					}
				}
				for (int i = 0; i < arraySize(godCountSave); i++) {
					godCountSave[i] = afile.readInt();
				}
				for (int i = 0; i < arraySize(loseCountSave); i++) {
					loseCountSave[i] = afile.readInt();
				}
				for (int i = 0; i < arraySize(continueCountSave); i++) {
					continueCountSave[i] = afile.readInt();
				}
			}
			// Version 30 added four doubles and a flag, in this exact order.
			if (m_iSave_Ver >= 30) {
				g_timestamp = afile.readDouble();
				g_servertimestamp = afile.readDouble();
				m_gettimesave = afile.readDouble();
				nekoBaseTimestampSave = afile.readDouble();
				foxLineStampSave = afile.readBoolean();
			}
			if (m_iSave_Ver >= 31) {
				blueBallValueSave = afile.readInt();
			}
			if (m_iSave_Ver == 0 || m_iSave_Ver == 1 || m_iSave_Ver == 2) {
				//古いセーブデータでは宝の値と日時を作り直し、指揮の合計値を計算し直す
				TreasureValue();
				// Only index 0 of the date arrays is refreshed; other indexes keep the values read
				// from the file. The TreasureValue call comes before the sum below that reads
				// m_iTreasureValue; keep that order.
				m_Cal = Calendar.getInstance();
				m_iYearSave[0] = m_Cal.get(Calendar.YEAR);
				m_iMonthSave[0] = m_Cal.get(Calendar.MONTH);
				m_iDaySave[0] = m_Cal.get(Calendar.DATE);
				m_iHourSave = m_Cal.get(Calendar.HOUR_OF_DAY);
				m_iMinuteSave = m_Cal.get(Calendar.MINUTE);
				m_iSecondSave = m_Cal.get(Calendar.SECOND);
				int mn3 = 0;
				for (int i = 0; i < 10; i++) {
					// Each term is truncated by integer division before it is added. For example,
					// with m_iTreasure4[10] = 50 and each m_iTreasureValue[i][3] = 3, each term is
					// 150 / 100 = 1, so mn3 = 10. The product is formed before dividing, so it
					// must fit in an int.
					mn3 += m_iTreasure4[10] * m_iTreasureValue[i][3] / 100;
				}
				// Index 10 of both the default table and the level array enters this total. With a
				// default of 100, a level of 5 and mn3 = 10, the result is 100 + 50 + 10 = 160.
				m_iLeaderShipSave = m_iCatDefaultValue[10] + m_iCatLvSave[10] * 10 + mn3;
			}
			return true;
		}
		return false;
	}
}
