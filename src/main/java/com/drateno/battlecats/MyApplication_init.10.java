package com.drateno.battlecats;

import android.annotation.SuppressLint;
import com.drateno.library.basic.aApplicationBase;
import com.drateno.library.basic.aGlobal;
import com.drateno.library.basic.aSound;
import com.drateno.library.basic.aString;
import com.drateno.library.basic.aUtilityBase;
import com.drateno.library.basic.io.aFile;
import com.drateno.library.basic.io.aFileStream;
import com.drateno.library.basic.io.aFileStream2;
import com.drateno.library.basic.io.aStream;
import java.util.List;

/*
 * Save data fields, the routines that load and save them, and the picture book setup.
 */
@SuppressLint("WrongCall")
public class MyApplication_init extends aApplicationBase {

	boolean cloud_save;
	int m_iSave_Ver;

	public ObfuscatedInt m_iFriendLimit = new ObfuscatedInt();

	ObfuscatedInt m_iSpecialUnitFlag = new ObfuscatedInt();

	ObfuscatedInt m_unitsave = new ObfuscatedInt();
	ObfuscatedInt m_iFirstGodUse = new ObfuscatedInt();
	int m_iLeaderShipSave;
	ObfuscatedInt m_iCatFoodSave;
	int m_iMaxLvSave;
    /**
     * Written as all years, then all months, then all days, not one date at a time.
     */
    int[] m_iYearSave;
    int[] m_iMonthSave;
    int[] m_iDaySave;
    double m_dGetTimeSave;
	int m_iHourSave;
	int m_iMinuteSave;
	int m_iSecondSave;
	int m_iHiScoreSave;
	int m_iStampValueSave;
	int m_iSendScoreSave;
	int m_iModePlusSave;
	ObfuscatedInt m_iExperiencePointSave;
	int m_iFirstSave;
	int m_iFirstLoseSave;
	int m_iFirstTreasureSave;
	int[] m_iUnitMessageSave;
	int m_iGodFlagSave;
	int m_iItemShopFlagSave;
	int m_iCatFoodFlagSave;
	int m_iStageSelectLastSave;
	int m_iOrganizationSave;
	int m_iFirstEDSave;
	
	
	int[][] m_iFriendSelectSave;
	int m_iStampCountSave;
	int[] m_iStampFlagSave;
	int m_iStampFirstFruitionSave;
	int m_iStampFlagDaySave;
	int[] m_iStagePresentLocationSave;
	int[] m_iStageCourseSave;
	int[][] m_iStageValueSave;
	int[][] m_iTreasureSave;
	int[] m_iEnemyPictureBookSave;
	int[] m_iFriendBuySave;
	int[] m_iFriendLvSave;
	int[] m_iClassChangeSave;
	int[] m_iCatLvSave;
	int[] m_iMainMenuItemSave;
	int[] m_iMainMenuTextFlagSave;
	int[] m_iItemValueSave;
	int[] m_iTutorialSave;
	int[] m_iPageNewFlagSave;
	int[] m_iFriendIntroductionSave;
	int[] m_iStampWeekSave;
	boolean[] present_use;
	boolean m_bMapItemKeyFlagSave;
	boolean[] m_bMapItemSelectFlagSave;
	int [] m_iTCHoldTimeSave;
	int [] m_iTCSessionTimeSave;
	int [] m_iTCFlagSave;
	int [] m_iTCStageNumberSave;
	int [] m_iTCViewSave;
	int m_iITYearSave;
	int m_iITMonthSave;
	int m_iITDaySave;
	int m_iITHourSave;
	int m_iITMinuteSave;
	int m_iITSecondSave;
	int m_iITOYearSave;
	int m_iITOMonthSave;
	int m_iITODaySave;
	int m_iITOHourSave;
	int m_iITOMinuteSave;
	int m_iITOSecondSave;
	int m_iFriendMessageFlagSave;
	int m_iNewMessageFlagSave;
	int m_iEDMessageFlagSave;
	int m_iEDCNumberSave;
	int m_iSPYearSave;
	int m_iSPMonthSave;
	int m_iSPDaySave;
	String m_sHashSave;
	int[] m_iKerihimeSave;
	int m_iKerihimeFirstSave;
	boolean m_bFDFlagSave;

	int[] m_iUnitFreeGiftSave;
	ObfuscatedInt m_iTicketNSave;
	ObfuscatedInt m_iTicketRSave;
	int[] m_iGatyaUnitFlagSave;
	int[] m_iGatyaAbilityFlagSave;
	int[] m_iGatyaBoxSave;
	int[] m_iGatyaBoxFlagSave;
	int[][][] m_iRMPLSave;
	int[][][] m_iRMCSave;
	int[][][][] m_iRMVSave;
	int[][][] m_iRMNFlagSave;
	int m_iROPSave;

	int m_iDDSave;

	int[] m_iMessageFlagSave;

	int[] m_iUnitFreeGift2Save;
	
	/**
	 * Persisted as longs near the end of the stream, after the second free gift array.
	 */
	long rand_r_seed;
	long rand_n_seed;
	boolean m_bFirstCatFoodSave;
	boolean achievement[];
	int m_iTypesFlagSave;
	int gatyaYMDHMSSave[];
	
	int gatyaMillionTimeSave;
	int gatyaCNSave;
	int gatyaCNTypeSave;
	int gatyaCRSave;
	int gatyaCRTypeSave;
	boolean gatyaRollSave;
	boolean gatyaRareSallOSave;
	boolean gatyaRareSallTSave;
	List<String> transactionlist;
	int friendSelectTypeSave;
	boolean organizationPlusSave[];
	int godCountSave[];  //神モードの攻略回数
	double g_timestamp;
	double g_servertimestamp;
	double m_gettimesave;
	double nekoBaseTimestampSave;
	boolean foxLineStampSave;
	int blueBallValueSave;
	
	boolean review_flag;
	int load_cnt;

	String ERR_MESSAGE;
	int ERR_DATA;

	/**
	 * Runs its body once; later calls return at once until m_iPictureBookinit is set back to -1.
	 */
	void PictureBookLoadinit(int type, int number){

		if(m_iPictureBookinit != -1){return;}

		if(m_iPictureBookinit == -1){
			// Type 0 does no loading but still marks setup as done below.
			if (type!=0){
				if(type == 1){
					int i;
					// Clears every unit slot before the single entry shown in the picture book is
					// filled in.
					for(i = 0; i < arraySize(m_iUnit); i++){
						for(int j = 0; j < arraySize(m_iUnit[i]); j++){
							for(int k = 0; k < arraySize(m_iUnit[i][j]); k++){
								m_iUnit[i][j][k] = 0;
							}
						}
					}
					
					m_iUnit[1][0][8] = 10;
					m_iUnit[1][0][10] = m_iUnit_Data2[m_iEnemyPictureBook1[number]][2];
					
					// Releases every enemy image and text first, so only the selected entry's
					// resources are created afterwards.
					for(i = 0; i < arraySize(eimg); i++){
						if(eimg[i].isCreated()){
							eimg[i].release();
						}
					}
					for(i = 0; i < arraySize(text); i++){
						if(text[i].isCreated()){
							text[i].release();
						}
					}
					
					// A negative number skips all loading, yet setup is still marked as done.
					if(number >=0){
						// Entry index is m_iEnemyPictureBook1[number] minus 2. A zero save value
						// means the enemy has not been seen, so only the question text is set.
						if(m_iEnemyPictureBookSave[m_iEnemyPictureBook1[number] - 2] == 0){
							for(i = 0; i < arraySize(m_sEnemyPictureBookQuestionText); i++){if(!text[i].isCreated()){text[i].setText(m_sEnemyPictureBookQuestionText[i], "FONT_SYSTEM_BOLD", 30, 0);}}
						}
						else if(number >=0){
							
							if(!eimg[m_iEnemyPictureBook1[number] - 2].isCreated()){
								// Enemy 21 alone loads the "_ja" image and cut files.
								if(m_iEnemyPictureBook1[number] - 2 == 21){
									// "%03d" pads the index to three digits: enemy 7 gives
									// "007_e.png".
									eimg[m_iEnemyPictureBook1[number] - 2].load(aUtilityBase.localize(aString.format("%03d_e_ja.png",m_iEnemyPictureBook1[number] - 2)),aUtilityBase.localize(aString.format("%03d_e_ja.imgcut",m_iEnemyPictureBook1[number] - 2)));
								}else{
									eimg[m_iEnemyPictureBook1[number] - 2].load(aUtilityBase.localize(aString.format("%03d_e.png",m_iEnemyPictureBook1[number] - 2)),aUtilityBase.localize(aString.format("%03d_e.imgcut",m_iEnemyPictureBook1[number] - 2)));
								}
								m_eModel[0].load(aString.format("%03d_e.mamodel",m_iEnemyPictureBook1[number] - 2));
								// Animation i of enemy 7 loads "007_e0i.maanim", for example
								// "007_e03.maanim" when i is 3.
								for(i = 0; i < arraySize(m_eAnim[0]); i++){m_eAnim[0][i].load(aString.format("%03d_e%02d.maanim", m_iEnemyPictureBook1[number] - 2,i));}
								// The texture array is attached only after the model and its
								// animations are loaded.
								m_eModel[0].setTextureArray(eimg);
								m_eModel[0].setAction();
							}
							
							for(i = 0; i < arraySize(m_sEnemyPictureBookText[m_iEnemyPictureBook1[number] - 2]); i++){if(!text[i].isCreated()){text[i].setText(m_sEnemyPictureBookText[m_iEnemyPictureBook1[number] - 2][i], "FONT_SYSTEM_BOLD", 30, 0);}}
						}
					}
				}
			}
			// Set for every type and number, so a later call with a different entry does nothing
			// until this is reset to -1.
			m_iPictureBookinit = 1;
		}
	}
	
	/**
	 * Returns true after a successful read, and also when no save file can be opened at all, which
	 * is treated as a first launch. Every failure returns false after switching scene.
	 */
	boolean load(){
		if(!aFile.isExists("SAVE_DATA")){
			// Reached when aFile reports no SAVE_DATA; a plain aFileStream open is still tried
			// before starting fresh.
			aFileStream afilebefore = new aFileStream();

			if(!afilebefore.openRead("SAVE_DATA")) {
				// A first launch sets both first-time flags instead of reading anything.
				m_bFDFlagSave = true;
				m_bFirstCatFoodSave = true;
			}
			else{
				afilebefore.enableMD5();
				// A digest mismatch stops loading before any field is read, reported as G98 (code
				// 98) on scene 4.
				if(!afilebefore.verifyMD5()){
					ERR_DATA = 98;
					afilebefore.close();

					ERR_MESSAGE = "G98";

					setScene(4);

					load_cnt = 0;
					return false;
				}

				if(!aload(afilebefore)){
					afilebefore.close();

					// Scene 5 covers content that failed to parse, as opposed to the open and
					// digest failures shown on scene 4.
					setScene(5);
					return false;
				}
				afilebefore.close();
			}

		}
		else{
			// The existing-file branch reads through aFileStream2 rather than aFileStream.
			aFileStream afiletest = new aFileStream2();

			if(!afiletest.openRead("SAVE_DATA")){
				// Open failure here is G10 (code 10), distinct from the digest failures G06 and
				// G98.
				ERR_DATA = 10;
				afiletest.close();

				ERR_MESSAGE = "G10";

				setScene(4);

				load_cnt = 0;
				return false;
			}


			afiletest.enableMD5();
			if(!afiletest.verifyMD5()){
				// The save version is reset to 0 when the digest check fails.
				m_iSave_Ver = 0;
				ERR_DATA = 6;
				afiletest.close();

				ERR_MESSAGE = "G06";

				setScene(4);

				load_cnt = 0;
				return false;
			}

			if(!aload(afiletest)){
				afiletest.close();

				setScene(5);
				return false;
			}
			afiletest.close();
		}
		return true;
	}

	void asave(aStream afile){
		int i,j,k,l;

		// save data format version
		afile.write(33);

		// Array lengths are never stored, so a reader relies on each array already having the size
		// it had when written.
		afile.write(cloud_save);

		afile.write(aSound.getInstance().isMuteBGM());
		afile.write(aSound.getInstance().isMuteSE());
		
		afile.write(m_iFriendLimit.get());
		afile.write(m_unitsave.get());
		afile.write(m_iSpecialUnitFlag.get());
		afile.write(m_iFirstGodUse.get());
		afile.write(m_iCatFoodSave.get());
		
		afile.write(m_iLeaderShipSave);
		for(i = 0;i < arraySize(m_iYearSave);i++){
			afile.write(m_iYearSave[i]);
		}
		for(i = 0;i < arraySize(m_iMonthSave);i++){
			afile.write(m_iMonthSave[i]);
		}
		for(i = 0;i < arraySize(m_iDaySave);i++){
			afile.write(m_iDaySave[i]);
		}
		
		afile.write(m_dGetTimeSave);
		afile.write(m_iHourSave);
		afile.write(m_iMinuteSave);
		afile.write(m_iSecondSave);
		
		afile.write(m_iHiScoreSave);
		afile.write(m_iStampValueSave);
		afile.write(m_iSendScoreSave);
		afile.write(m_iModePlusSave);
		
		afile.write(m_iExperiencePointSave.get());

		afile.write(m_iFirstSave);
		afile.write(m_iFirstLoseSave);
		afile.write(m_iFirstTreasureSave);

		for(i = 0;i < arraySize(m_iUnitMessageSave);i++){
			afile.write(m_iUnitMessageSave[i]);
		}

		afile.write(m_iGodFlagSave);
		afile.write(m_iItemShopFlagSave);
		afile.write(m_iCatFoodFlagSave);

		afile.write(review_flag);

		afile.write(m_iStageSelectLastSave);
		afile.write(m_iOrganizationSave);

		afile.write(m_iMaxLvSave);

		afile.write(m_iFirstEDSave);

		for(i=0;i < arraySize(m_iFriendSelectSave);i++){
			for(j=0;j < arraySize(m_iFriendSelectSave[i]);j++){
				afile.write(m_iFriendSelectSave[i][j]);
			}
		}

		afile.write(m_iStampCountSave);
		for(i=0;i < arraySize(m_iStampFlagSave);i++){
			afile.write(m_iStampFlagSave[i]);
		}

		afile.write(m_iStampFirstFruitionSave);
		afile.write(m_iStampFlagDaySave);

		for(i=0;i < arraySize(m_iStagePresentLocationSave);i++){
			afile.write(m_iStagePresentLocationSave[i]);
		}
		for(i=0;i < arraySize(m_iStageCourseSave);i++){
			afile.write(m_iStageCourseSave[i]);
		}

		for(i=0;i < arraySize(m_iStageValueSave);i++){
			for(j=0;j < arraySize(m_iStageValueSave[i]);j++){
				afile.write(m_iStageValueSave[i][j]);
			}
		}

		for(i=0;i < arraySize(m_iTreasureSave);i++){
			for(j=0;j < arraySize(m_iTreasureSave[i]);j++){
				afile.write(m_iTreasureSave[i][j]);
			}
		}

		for(i=0;i < arraySize(m_iEnemyPictureBookSave);i++){
			afile.write(m_iEnemyPictureBookSave[i]);
		}

		for(i=0;i < arraySize(m_iFriendBuySave);i++){
			afile.write(m_iFriendBuySave[i]);
		}
		for(i=0;i < arraySize(m_iFriendLvSave);i++){
			afile.write(m_iFriendLvSave[i]);
		}
		for(i=0;i < arraySize(m_iClassChangeSave);i++){
			afile.write(m_iClassChangeSave[i]);
		}
		for(i=0;i < arraySize(m_iCatLvSave);i++){
			afile.write(m_iCatLvSave[i]);
		}

		for(i=0;i < arraySize(m_iMainMenuItemSave);i++){
			afile.write(m_iMainMenuItemSave[i]);
		}
		for(i=0;i < arraySize(m_iMainMenuTextFlagSave);i++){
			afile.write(m_iMainMenuTextFlagSave[i]);
		}

		for(i=0;i < arraySize(m_iItemValueSave);i++){
			afile.write(m_iItemValueSave[i]);
		}

		for(i=0;i < arraySize(m_iTutorialSave);i++){
			afile.write(m_iTutorialSave[i]);
		}
		for(i=0;i < arraySize(m_iPageNewFlagSave);i++){
			afile.write(m_iPageNewFlagSave[i]);
		}
		for(i=0;i < arraySize(m_iFriendIntroductionSave);i++){
			afile.write(m_iFriendIntroductionSave[i]);
		}

		for(i=0;i < arraySize(m_iStampWeekSave);i++){
			afile.write(m_iStampWeekSave[i]);
		}
		
		for(i=0;i < arraySize(present_use);i++){
			afile.write(present_use[i]);
		}

		afile.write(m_bMapItemKeyFlagSave);
		for(i=0;i < arraySize(m_bMapItemSelectFlagSave);i++){
			afile.write(m_bMapItemSelectFlagSave[i]);
		}

		afile.write(m_iITYearSave);
		afile.write(m_iITMonthSave);
		afile.write(m_iITDaySave);
		afile.write(m_iITHourSave);
		afile.write(m_iITMinuteSave);
		afile.write(m_iITSecondSave);

		for(i=0;i < arraySize(m_iTCHoldTimeSave);i++){
			afile.write(m_iTCHoldTimeSave[i]);
		}
		for(i=0;i < arraySize(m_iTCSessionTimeSave);i++){
			afile.write(m_iTCSessionTimeSave[i]);
		}
		for(i=0;i < arraySize(m_iTCFlagSave);i++){
			afile.write(m_iTCFlagSave[i]);
		}
		for(i=0;i < arraySize(m_iTCStageNumberSave);i++){
			afile.write(m_iTCStageNumberSave[i]);
		}
		for(i=0;i < arraySize(m_iTCViewSave);i++){
			afile.write(m_iTCViewSave[i]);
		}

		afile.write(m_iITOYearSave);
		afile.write(m_iITOMonthSave);
		afile.write(m_iITODaySave);
		afile.write(m_iITOHourSave);
		afile.write(m_iITOMinuteSave);
		afile.write(m_iITOSecondSave);

		afile.write(m_iFriendMessageFlagSave);
		afile.write(m_iNewMessageFlagSave);
		afile.write(m_iEDMessageFlagSave);
		afile.write(m_iEDCNumberSave);
		
		afile.write(m_iSPYearSave);
		afile.write(m_iSPMonthSave);
		afile.write(m_iSPDaySave);
		afile.write(m_sHashSave);
		// The bonus hash is written in the middle of the stream, so its position is part of the
		// format.
		my_sale.saveBonusHash(afile);

		for(i=0;i < arraySize(m_iKerihimeSave);i++){
			afile.write(m_iKerihimeSave[i]);
		}
		afile.write(m_iKerihimeFirstSave);
		afile.write(m_bFDFlagSave);

		for(i=0;i < arraySize(m_iUnitFreeGiftSave);i++){
			afile.write(m_iUnitFreeGiftSave[i]);
		}
		afile.write(m_iTicketNSave.get());
		afile.write(m_iTicketRSave.get());

		for(i=0;i < arraySize(m_iGatyaUnitFlagSave);i++){
			afile.write(m_iGatyaUnitFlagSave[i]);
		}
		
		for(i=0;i < arraySize(m_iGatyaAbilityFlagSave);i++){
			afile.write(m_iGatyaAbilityFlagSave[i]);
		}
		for(i=0;i < arraySize(m_iGatyaBoxSave);i++){
			afile.write(m_iGatyaBoxSave[i]);
		}
		for(i=0;i < arraySize(m_iGatyaBoxFlagSave);i++){
			afile.write(m_iGatyaBoxFlagSave[i]);
		}
		for(i=0;i < arraySize(m_iRMPLSave);i++){
			for(j=0;j < arraySize(m_iRMPLSave[i]);j++){
				for(k=0;k < arraySize(m_iRMPLSave[i][j]);k++){
					afile.write(m_iRMPLSave[i][j][k]);
				}
			}
		}
		for(i=0;i < arraySize(m_iRMCSave);i++){
			for(j=0;j < arraySize(m_iRMCSave[i]);j++){
				for(k=0;k < arraySize(m_iRMCSave[i][j]);k++){
					afile.write(m_iRMCSave[i][j][k]);
				}
			}
		}
		for(i=0;i < arraySize(m_iRMVSave);i++){
			for(j=0;j < arraySize(m_iRMVSave[i]);j++){
				for(k=0;k < arraySize(m_iRMVSave[i][j]);k++){
					for(l=0;l < arraySize(m_iRMVSave[i][j][k]);l++){
						afile.write(m_iRMVSave[i][j][k][l]);
					}
				}
			}
		}
		for(i=0;i < arraySize(m_iRMNFlagSave);i++){
			for(j=0;j < arraySize(m_iRMNFlagSave[i]);j++){
				for(k=0;k < arraySize(m_iRMNFlagSave[i][j]);k++){
					afile.write(m_iRMNFlagSave[i][j][k]);
				}
			}
		}

		afile.write(m_iROPSave);
		afile.write(m_iDDSave);
		
		for(i=0;i < arraySize(m_iMessageFlagSave);i++){
			afile.write(m_iMessageFlagSave[i]);
		}

		for(i = 0; i < arraySize(m_iUnitFreeGift2Save); i++ ){
			afile.write(m_iUnitFreeGift2Save[i]);
		}
		// Both random seeds are written as longs, so the reader must read them at that width.
		afile.write(rand_r_seed);
		afile.write(rand_n_seed);
		
		afile.write(m_bFirstCatFoodSave);
		for(i = 0;i < arraySize(achievement);i++){
			afile.write(achievement[i]);
		}
		afile.write(m_iTypesFlagSave);

		for(i=0;i < arraySize(gatyaYMDHMSSave);i++){
			afile.write(gatyaYMDHMSSave[i]);
		}
		
		afile.write(gatyaMillionTimeSave);
		afile.write(gatyaCNSave);
		afile.write(gatyaCNTypeSave);
		afile.write(gatyaCRSave);
		afile.write(gatyaCRTypeSave);
		afile.write(gatyaRollSave);
		afile.write(gatyaRareSallOSave);
		afile.write(gatyaRareSallTSave);
		
		// The list is the one variable-length part: its count goes first, then each string. The
		// list must not be null here, since size() is called on it.
		afile.write(transactionlist.size());
		for(i = 0; i < transactionlist.size(); i++){
			afile.write(transactionlist.get(i));
		}
		afile.write(friendSelectTypeSave);
		for(i = 0; i < arraySize(organizationPlusSave); i++){
			afile.write(organizationPlusSave[i]);
		}
		for(i = 0; i < arraySize(stageLvLPositionSave); i++){
			for(j = 0; j < arraySize(stageLvLPositionSave[i]);j++){
				afile.write(stageLvLPositionSave[i][j]);
			}
		}
		for (i = 0; i < arraySize(godCountSave); i++) {
			afile.write(godCountSave[i]);
		}
		for (i = 0; i < arraySize(loseCountSave); i++) {
			afile.write(loseCountSave[i]);
		}
		for (i = 0; i < arraySize(continueCountSave); i++) {
			afile.write(continueCountSave[i]);
		}
		afile.write(g_timestamp);
		afile.write(g_servertimestamp);
		afile.write(m_gettimesave);
		
		afile.write(nekoBaseTimestampSave);
		afile.write(foxLineStampSave);
		afile.write(blueBallValueSave);
	}

	/**
	 * Synchronized so two saves cannot interleave their writes into the same file.
	 */
	synchronized void save(){
		aFileStream afile = new aFileStream();
		// If the file cannot be opened, nothing is written and no error is reported to the caller.
		if(afile.openWrite("SAVE_DATA")){
			// Enabled before asave so the digest covers every field written after it.
			afile.enableMD5();
			asave(afile);
			afile.close();
			if (aFile.isExists("SAVE_DATA")) {
				aFile.rename("SAVE_DATA", "SAVE_DATA_BACKUP");
			}
		}
	}

	/**
	 * Selection 0 adds 100 cat food and saves at once; selection 1 closes the activity. Any other
	 * index leaves m_bShowFlag unchanged.
	 */
	void catFoodPlus() {
		if (m_Astate.getSelectedIndex() == 0) { // ネコ缶を追加
			m_iCatFoodSave.add(100);
			// Saved immediately so the added cat food survives if the app is closed right after.
			save();
			setScene(97);

			m_bShowFlag = false;
		} else if (m_Astate.getSelectedIndex() == 1) { // 終了の場合
			MyActivity context = ((MyActivity)aGlobal.getInstance().getContext());
			context.finish();

			m_bShowFlag = false;
		}
	}
}
