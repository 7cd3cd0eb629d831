package com.drateno.battlecats;

import android.annotation.SuppressLint;
import android.util.Log;

import com.drateno.library.ad.aAd;
import com.drateno.library.basic.aGlobal;
import com.drateno.library.basic.aMath;
import com.drateno.library.basic.aModel;
import com.drateno.library.basic.aModelAnimation;
import com.drateno.library.basic.aSound;
import com.drateno.library.basic.aString;
import com.drateno.library.basic.aTexture;
import com.drateno.library.basic.aUtilityBase;
import com.drateno.library.basic.io.aFileStream;
import com.drateno.library.basic.io.aPackFile;
import com.drateno.sdk.game.Drateno4GameBasic;
import com.drateno.sdk.game.umeng.YgOnlineConfig;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

/**
 * Turns off Android lint's WrongCall check, which flags direct calls to framework callbacks such
 * as onDraw. It applies to the whole class.
 */
@SuppressLint("WrongCall")
public class MyApplication_Rest extends MyApplication_Storage {

    public static boolean isrun;

	/**
	 * onCreate runs in this order: reset save fields to defaults, load localized text, allocate
	 * texture/model/animation holders, start server data, load the save, then on success load game
	 * data and online ad config.
	 */
	@Override
	public void onCreate() {

		// super.onCreate() and init() run before the defaults below. Any value init() assigns to
		// these fields is then overwritten.
		super.onCreate();
		init();
		
		m_iFriendLimit.set(4);
        m_unitsave.set(0);
		m_iSpecialUnitFlag.set(0);
        m_iFirstGodUse.set(0);
        browser_txt = 0;
		stageLvLSelect = 0;
		blueBallValueSave = 0;
		g_timestamp = 0;
		g_servertimestamp = 0;
		m_gettimesave = 0;
		nekoBaseTimestampSave = 0;
		foxLineStampSave = false;
		// Remembered stage selection positions start at 0 in every cell.
		for (int i = 0; i < arraySize(stageLvLPositionSave) ; i++){
			for (int j = 0; j < arraySize(stageLvLPositionSave[i]) ; j++) {				
				stageLvLPositionSave[i][j] = 0;			
			}	
		}
		for (int i = 0; i < arraySize(godCountSave) ; i++){
			godCountSave[i] = 0;
		}
		for (int i = 0; i < arraySize(loseCountSave) ; i++){
			loseCountSave[i] = 0;
		}
		for (int i = 0; i < arraySize(continueCountSave) ; i++){
			continueCountSave[i] = 0;
		}
		// Every pack name pair is registered with aPackFile before any resource file below is
		// opened.
		for (int i = 0; i < arraySize(pack_name) ; i++){
			aPackFile.getInstance().addFile(pack_name[i][0], pack_name[i][1]);
		}
		for (int i = 0; i < arraySize(organizationPlusSave) ; i++){
			organizationPlusSave[i] = false;						
		}
		// -1 marks an empty formation slot.
		for (int i = 0; i < arraySize(m_iFriendSelectSave) ; i++){
			for (int j = 0; j < arraySize(m_iFriendSelectSave[i]) ; j++) {				
				m_iFriendSelectSave[i][j] = -1;				
			}
		}
		friendSelectTypeSave = 0;
		transactionlist = null;
        // The list is wrapped with Collections.synchronizedList, so each single call is
        // synchronized. Iterating it still needs a manual lock on the list.
        transactionlist = Collections.synchronizedList(new ArrayList <String> ());

        productList = null;
        productList = Collections.synchronizedList(new ArrayList <String> ());

        gatyaRareSallOSave = false;
        gatyaRareSallTSave = false;
        // 30 * 60 * 60 = 108000.
        errMessageTime = 30 * 60 * 60;
        storageUseFlag = false;
		m_bFirstCatFoodSave = false;
		// This single Calendar snapshot feeds all the IT, ITO and gacha timestamps below, so they
		// record the same instant. Calendar.MONTH is zero-based, so January is 0.
		m_Cal = Calendar.getInstance();
        m_bMapItemKeyFlagSave = false;
		for (int i = 0; i < arraySize(m_bMapItemSelectFlagSave) ; i++) {
			m_bMapItemSelectFlagSave[i] = false;
		}
        m_iITYearSave = m_Cal.get(Calendar.YEAR);
        m_iITMonthSave = m_Cal.get(Calendar.MONTH);
        m_iITDaySave = m_Cal.get(Calendar.DATE);
        m_iITHourSave = m_Cal.get(Calendar.HOUR_OF_DAY);
        m_iITMinuteSave = m_Cal.get(Calendar.MINUTE);
        m_iITSecondSave = m_Cal.get(Calendar.SECOND);
		for (int i = 0; i < arraySize(m_iTCHoldTimeSave) ; i++) {
			m_iTCHoldTimeSave[i] = 0;
		}
		for (int i = 0; i < arraySize(m_iTCSessionTimeSave) ; i++) {
			m_iTCSessionTimeSave[i] = 0;
		}
		for (int i = 0; i < arraySize(m_iTCFlagSave) ; i++) {
			m_iTCFlagSave[i] = 0;
		}
		for (int i = 0; i < arraySize(m_iTCStageNumberSave) ; i++) {
			m_iTCStageNumberSave[i] = 0;
		}
		for (int i = 0; i < arraySize(m_iTCViewSave) ; i++) {
			m_iTCViewSave[i] = 0;
		}
		m_iITOYearSave = m_Cal.get(Calendar.YEAR);
		m_iITOMonthSave = m_Cal.get(Calendar.MONTH);
		m_iITODaySave = m_Cal.get(Calendar.DATE);
		m_iITOHourSave = m_Cal.get(Calendar.HOUR_OF_DAY);
		m_iITOMinuteSave = m_Cal.get(Calendar.MINUTE);
		m_iITOSecondSave = m_Cal.get(Calendar.SECOND);
		m_iFriendMessageFlagSave = 0;//フレンドメッセージフッラグを0で設定
		m_iNewMessageFlagSave = 0;
		m_iEDMessageFlagSave = 0;
		m_iEDCNumberSave = 0;        
		m_iSPYearSave = 0;
		m_iSPMonthSave = 0;
		m_iSPDaySave = 0;
		m_sHashSave = "";
		for (int i = 0; i < arraySize(m_iKerihimeSave) ; i++){
			m_iKerihimeSave[i] = 0;
		}
		m_iKerihimeFirstSave = 0;
		m_bFDFlagSave = false;
		for (int i = 0; i < arraySize(m_iUnitFreeGiftSave) ; i++) {
        	m_iUnitFreeGiftSave[i] = 0;
        }
		m_iTicketNSave.set(0);
		m_iTicketRSave.set(0);
        for (int i = 0; i < arraySize(m_iGatyaUnitFlagSave) ; i++) {
        	m_iGatyaUnitFlagSave[i] = 0;
        }
        for (int i = 0; i < arraySize(m_iGatyaAbilityFlagSave) ; i++) {
        	m_iGatyaAbilityFlagSave[i] = 0;
        }
        for (int i = 0; i < arraySize(m_iGatyaBoxSave) ; i++) {
        	m_iGatyaBoxSave[i] = 0;
        }
        for (int i = 0; i < arraySize(m_iGatyaBoxFlagSave) ; i++) {
        	m_iGatyaBoxFlagSave[i] = 0;
        }
		for (int i = 0; i < arraySize(m_iRMPLSave) ; i++){
			for (int j = 0; j < arraySize(m_iRMPLSave[i]) ; j++) {			
				for (int k = 0; k < arraySize(m_iRMPLSave[i][j]); k++) {				
					m_iRMPLSave[i][j][k] = 0;
				}
			}
		}
		for (int i = 0; i < arraySize(m_iRMCSave) ; i++){
			for (int j = 0; j < arraySize(m_iRMCSave[i]) ; j++) {			
				for (int k = 0; k < arraySize(m_iRMCSave[i][j]); k++) {				
					m_iRMCSave[i][j][k] = 0;
				}
			}
		}
		for (int i = 0; i < arraySize(m_iRMVSave) ; i++){
			for (int j = 0; j < arraySize(m_iRMVSave[i]) ; j++) {			
				for (int k = 0; k < arraySize(m_iRMVSave[i][j]); k++) {				
					for (int l = 0; l < arraySize(m_iRMVSave[i][j][k]); l++) {
						m_iRMVSave[i][j][k][l] = 0;					
					}
				}
			}
		}
		for (int i = 0; i < arraySize(m_iRMNFlagSave) ; i++){
			for (int j = 0; j < arraySize(m_iRMNFlagSave[i]) ; j++) {			
				for (int k = 0; k < arraySize(m_iRMNFlagSave[i][j]); k++) {
					m_iRMNFlagSave[i][j][k] = 0;					
				}
			}
		}
		m_iROPSave = 0;
        m_iDDSave = 0;
		cloud_save = false;
		serverdata = null;
        for (int i = 0; i < arraySize(achievement); i++){
            achievement[i] = false;
        }
        loadAchievement = false;
		for (int i = 0; i < arraySize(m_iMessageFlagSave) ; i++) {
        	m_iMessageFlagSave[i] = 0;
        }
		for (int i = 0; i < arraySize(m_iUnitFreeGift2Save) ; i++) {
        	m_iUnitFreeGift2Save[i] = 0;
        }
		// The two random seeds are drawn separately from aMath.rand() on every launch.
		rand_r_seed = aMath.rand();
		rand_n_seed = aMath.rand();
		m_bFirstCatFoodSave = false;
		m_iTypesFlagSave = 2;
		m_bStopFlag = false;
		m_bSignedInStopFlag = false;
		for (int i = 0; i < arraySize(stage_sp_flag) ; i++) {
			stage_sp_flag[i] = false;
		}
		for (int i = 0; i < arraySize(stage_sp) ; i++) {
			stage_sp[i] = 0;
		}
		for (int i = 0; i < arraySize(stage_co_flag) ; i++) {
			stage_co_flag[i] = false;
		}
		for (int i = 0; i < arraySize(stage_co) ; i++) {
			stage_co[i] = 0;
		}
		m_bWarningMessage = true;
		// Stays -1 until load() runs. The version checks after loading compare against whatever
		// load() leaves here.
		m_iSave_Ver = -1;
		m_bSndOkFlag = true;
		m_bTCFlag = false;
		m_bTFFlag = false;
        for (int i = 0; i < arraySize(present_use); i++){
            present_use[i] = false;
        }
		player_id = null;
        setApplication();
        
        // Language decides both the parser and ALPHABET_LENGTH: "ja" gives 30 and 0, "en" gives 15
        // and 1. For any other language neither branch runs, and these fields keep their earlier
        // values.
        if(aString.isEqual(aUtilityBase.localize("lang") , "ja")){
        	ALPHABET_LENGTH = 30;
        	_Ja_And_En_ = 0;                  
        }else if(aString.isEqual(aUtilityBase.localize("lang") ,"en")){
        	ALPHABET_LENGTH = 15;
    		_Ja_And_En_ = 1;
        }
		//ガチャ
		gatyaYMDHMSSave[0] = m_Cal.get(Calendar.YEAR);
		// Layout of gatyaYMDHMSSave: [0] year, [1] zero-based month, [2] day, [3] hour (0-23), [4]
		// minute, [5] second.
		gatyaYMDHMSSave[1] = m_Cal.get(Calendar.MONTH);
		gatyaYMDHMSSave[2] = m_Cal.get(Calendar.DATE);
		gatyaYMDHMSSave[3] = m_Cal.get(Calendar.HOUR_OF_DAY);
		gatyaYMDHMSSave[4] = m_Cal.get(Calendar.MINUTE);
		gatyaYMDHMSSave[5] = m_Cal.get(Calendar.SECOND);
		gatyaMillionTimeSave = 0;
		gatyaCNSave = -1;
		gatyaCNTypeSave =-1;
		gatyaCRSave = -1;
		gatyaCRTypeSave = -1;
		gatyaRollSave = false;
		aSound.getInstance().setAttributes(snd_attr, 47);
    	aResourceTextFileStream2 res = new aResourceTextFileStream2();
    	
    	/** データ読み込み */
		if (res.openRead(aString.format("OP_%s.csv", aUtilityBase.localize("lang")))) {
    		// One line is read per array element, so the array length sets the line count. Lines
    		// past that are ignored.
    		for(int i = 0 ;i < arraySize(m_sOpLangue) ; i++){                        				
    			if( _Ja_And_En_ == 0 ){
    				res.readCSVLine();
    			}else if(_Ja_And_En_ == 1){
    				res.readDelimitedLine("\\*");
    			}                       
				m_sOpLangue[i] = res.getString(0);
			}
		}
		// One stream object is reused for every file and closed after each read.
		res.close();
		if (res.openRead(aString.format("OP2_%s.csv", aUtilityBase.localize("lang")))) {
    		for(int i = 0 ;i < arraySize(m_sOpLangue) ; i++){                        				
    			if( _Ja_And_En_ == 0 ){
    				res.readCSVLine();
    			}else if(_Ja_And_En_ == 1){
    				res.readDelimitedLine("\\*");
    			}
				m_sOp2Langue[i] = res.getString(0);
			}
		}
		res.close();
		if (res.openRead(aString.format("ED_%s.csv", aUtilityBase.localize("lang")))) {
    		for(int i = 0 ;i < arraySize(m_sEdLangue) ; i++){                        				
    			if( _Ja_And_En_ == 0 ){
    				res.readCSVLine();
    			}else if(_Ja_And_En_ == 1){
    				res.readDelimitedLine("\\*");
    			}
				m_sEdLangue[i] = res.getString(0);
			}
		}
		res.close();
    	if (res.openRead(aString.format("EnemyPictureBook_%s.csv", aUtilityBase.localize("lang")))) {
    		for(int i = 0 ;i < arraySize(m_sEnemyPictureBookText) ; i++){                        
    			if( _Ja_And_En_ == 0 ){
    				res.readCSVLine();
    			}else if(_Ja_And_En_ == 1){
    				res.readDelimitedLine("\\*");
    			}                        
    			for(int j = 0 ;j < arraySize(m_sEnemyPictureBookText[i]) ; j++){                        	
    				m_sEnemyPictureBookText[i][j] = res.getString(j);                        	
    			}                        	                        	
    		}                    
   		}                
       	res.close();
      	if (res.openRead(aString.format("EnemyPictureBookQuestion_%s.csv", aUtilityBase.localize("lang")))) {
    		// This table is a single line. Column i goes to element i.
    		res.readCSVLine();                        
    		for(int i = 0 ;i < arraySize(m_sEnemyPictureBookQuestionText) ; i++){                    	
    			m_sEnemyPictureBookQuestionText[i] = res.getString(i);                                          	
    		}                                        	
    	}                    
       	res.close();
       	if (res.openRead(aString.format("StageName_%s.csv", aUtilityBase.localize("lang")))) {
   			for(int i = 0 ;i < arraySize(m_sStageName) ; i++){       				      					
   				res.readCSVLine();
    			m_sStageName[i] = res.getString(0);    				
      		}   			                        	                        
      	}
       	res.close();
        if (res.openRead(aString.format("StageName_RN_%s.csv", aUtilityBase.localize("lang")))) {
    		for(int i = 0 ;i < arraySize(m_sStageName_RN) ; i++){       				
    			res.readCSVLine();
				for(int j = 0 ;j < arraySize(m_sStageName_RN[i]) ; j++){
					m_sStageName_RN[i][j] = res.getString(j);                                      	
				}                                        	
			}
		}
        res.close();
        if (res.openRead(aString.format("StageName_RS_%s.csv", aUtilityBase.localize("lang")))) {
    		for(int i = 0 ;i < arraySize(m_sStageName_RS) ; i++){                          				
    			res.readCSVLine();
				for(int j = 0 ;j < arraySize(m_sStageName_RS[i]) ; j++){
					m_sStageName_RS[i][j] = res.getString(j);
				}                    
			}
		}
        res.close();
        if (res.openRead(aString.format("StageName_RC_%s.csv", aUtilityBase.localize("lang")))) {
    		for(int i = 0 ;i < arraySize(m_sStageName_RC) ; i++){                                                 	
    			res.readCSVLine();
				for(int j = 0 ;j < arraySize(m_sStageName_RC[i]) ; j++){
					m_sStageName_RC[i][j] = res.getString(j);  
				}               
				
    		}
		}
        res.close();
        if (res.openRead(aString.format("Treasure1_%s.csv", aUtilityBase.localize("lang")))) {
        	for(int i = 0 ;i < arraySize(m_sTreasure1) ; i++){   
        		res.readCSVLine();
				m_sTreasure1[i] = res.getString(0);                               	
			}
        }
		res.close();
		if (res.openRead(aString.format("Treasure2_%s.csv", aUtilityBase.localize("lang")))) {
			for(int i = 0 ;i < arraySize(m_sTreasure2) ; i++){
				res.readCSVLine();
				m_sTreasure2[i] = res.getString(0);              	
			}
		}
		res.close();
		if (res.openRead(aString.format("Treasure3_%s.csv", aUtilityBase.localize("lang")))) {
			for(int i = 0 ;i < arraySize(m_sTreasure3) ; i++){                        				
				res.readCSVLine();
                for(int j = 0; j < arraySize(m_sTreasure3[i]); j++){
                    m_sTreasure3[i][j] = res.getString(j);
                }
			}
		}
		res.close();
		if (res.openRead(aString.format("Warning1_%s.csv", aUtilityBase.localize("lang")))) {
	    	for(int i = 0 ;i < arraySize(m_sWarning1) ; i++){
	    		res.readCSVLine();
				m_sWarning1[i] = res.getString(0);
                               		
			}
		}
		res.close();
		if (res.openRead(aString.format("Warning2_%s.csv", aUtilityBase.localize("lang")))) {
	    	for(int i = 0 ;i < arraySize(m_sWarning2) ; i++){
				if( _Ja_And_En_ == 0 ){
	    			res.readCSVLine();
	    		}else if(_Ja_And_En_ == 1){
	    			res.readDelimitedLine("\\*");
	    		}
	       		for(int j = 0 ;j < arraySize(m_sWarning2[i]) ; j++){
	       			m_sWarning2[i][j] = res.getString(j);
                          		
				}
			}
		}
		if (res.openRead(aString.format("MainMenuW_%s.csv", aUtilityBase.localize("lang")))) {
	    	for(int i = 0 ;i < arraySize(m_sMainMenuW) ; i++){
	    		if( _Ja_And_En_ == 0 ){
	    			res.readCSVLine();
	    		}else if(_Ja_And_En_ == 1){
	    			res.readDelimitedLine("\\*");
	    		}
	    		for(int j = 0 ;j < arraySize(m_sMainMenuW[i]) ; j++){
	    			m_sMainMenuW[i][j] = res.getString(j);
	                          		
				}
	                         	
			}
		}
		res.close();
		if (res.openRead(aString.format("MainMenuP_%s.csv", aUtilityBase.localize("lang")))) {
	    	for(int i = 0 ;i < arraySize(m_sMainMenuP) ; i++){
	    		if( _Ja_And_En_ == 0 ){
	    			res.readCSVLine();
	    		}else if(_Ja_And_En_ == 1){
	    			res.readDelimitedLine("\\*");
	    		}
	    		for(int j = 0 ;j < arraySize(m_sMainMenuP[i]) ; j++){
	    			m_sMainMenuP[i][j] = res.getString(j);
	                          		
				}
			}
		}
		res.close();
		if (res.openRead(aString.format("MainMenuU_%s.csv", aUtilityBase.localize("lang")))) {
	    	for(int i = 0 ;i < arraySize(m_sMainMenuU) ; i++){
	    		if( _Ja_And_En_ == 0 ){
	    			res.readCSVLine();
	    		}else if(_Ja_And_En_ == 1){
	    			res.readDelimitedLine("\\*");
	    		}
	    		for(int j = 0 ;j < arraySize(m_sMainMenuU[i]) ; j++){
	    			m_sMainMenuU[i][j] = res.getString(j);
	                          		
				}
			}
		}
		res.close();
		if (res.openRead(aString.format("MainMenuT_%s.csv", aUtilityBase.localize("lang")))) {
	    	for(int i = 0 ;i < arraySize(m_sMainMenuT) ; i++){
	    		if( _Ja_And_En_ == 0 ){
	    			res.readCSVLine();
	    		}else if(_Ja_And_En_ == 1){
	    			res.readDelimitedLine("\\*");
	    		}
	    		for(int j = 0 ;j < arraySize(m_sMainMenuT[i]) ; j++){
	    			m_sMainMenuT[i][j] = res.getString(j);
                          		
				}
			}
		}
		res.close();
		if (res.openRead(aString.format("MainMenuB_%s.csv", aUtilityBase.localize("lang")))) {
	    	for(int i = 0 ;i < arraySize(m_sMainMenuB) ; i++){
	    		if( _Ja_And_En_ == 0 ){
	    			res.readCSVLine();
	    		}else if(_Ja_And_En_ == 1){
	    			res.readDelimitedLine("\\*");
	    		}
	    		for(int j = 0 ;j < arraySize(m_sMainMenuB[i]) ; j++){
	    			m_sMainMenuB[i][j] = res.getString(j);
	                          		
				}
			}
		}
		res.close();
    	if (res.openRead(aString.format("Unit_Explanation_Off_%s.csv", aUtilityBase.localize("lang")))) {
    		for(int i = 0 ;i < arraySize(m_sUnit_Explanation_Off) ; i++){                        				
    			res.readCSVLine();
    			for(int j = 0 ;j < arraySize(m_sUnit_Explanation_Off[i]) ; j++){
    				m_sUnit_Explanation_Off[i][j] = res.getString(j);
				}
			}
		}
		res.close();                    
		// Unit files are numbered from 1: unit index 0 reads Unit_Explanation1_<lang>.csv. Units
		// reported deleted by isUnitDelete are skipped, and their entries keep their previous
		// contents.
		for (int i = 0; i < 140; i++) {
		    // isUnitDelete takes the 1-based unit number, so it is called with i + 1.
		    if(!MyApplication.isUnitDelete(i + 1)) {
                if (res.openRead(aString.format("Unit_Explanation%d_%s.csv", i + 1, aUtilityBase.localize("lang")))) {
                    for (int j = 0; j < arraySize(m_sUnit_Explanation[i]); j++) {
                        res.readCSVLine(); 
                        for (int k = 0; k < arraySize(m_sUnit_Explanation[i][j]); k++) {
                            m_sUnit_Explanation[i][j][k] = res.getString(k);                                
                        }
                    }
                }
            }
		}                     	
		res.close();
		if (res.openRead(aString.format("God_Explanation_%s.csv", aUtilityBase.localize("lang")))) {
    		res.readCSVLine();                        
    		for(int i = 0 ;i < arraySize(m_sGod_Explanation) ; i++){
    			m_sGod_Explanation[i] = res.getString(i);                                          	
    		}                                        	
    	}                    
       	res.close();
       	if (res.openRead(aString.format("StageFirstMessage_%s.csv", aUtilityBase.localize("lang")))) {
    		for(int i = 0 ;i < arraySize(m_sStageFirstMessage) ; i++){                        				
    			res.readCSVLine();
    			for(int j = 0 ;j < arraySize(m_sStageFirstMessage[i]) ; j++){
    				m_sStageFirstMessage[i][j] = res.getString(j);
				}
			}
		}
       	res.close();
      	// Cat_Explanation files are also numbered from 1. Each file is one line, and its columns
      	// fill m_sCat_Explanation[i].
      	for(int i = 0; i < arraySize(m_sCat_Explanation) ; i++){
       		if (res.openRead(aString.format("Cat_Explanation%d_%s.csv", i + 1, aUtilityBase.localize("lang")))) {     	        			
	    		res.readCSVLine();                        
	    		for(int j = 0 ;j < arraySize(m_sCat_Explanation[i]) ; j++){
	    			m_sCat_Explanation[i][j] = res.getString(j);                                          	
	    		}
    		}  
    	}               
       	res.close();
       	if (res.openRead(aString.format("ChallengeMode_%s.csv", aUtilityBase.localize("lang")))) {
       		res.readCSVLine();                        
    		for(int i = 0 ;i < arraySize(m_sChallengeMode) ; i++){                        				
    			m_sChallengeMode[i] = res.getString(i);                                          	
    		}                                        	
    	}                    
       	res.close();
       	if (res.openRead(aString.format("PageName_%s.csv", aUtilityBase.localize("lang")))) {
    		for(int i = 0 ;i < arraySize(m_sPageName) ; i++){                        				
    			res.readCSVLine();
    			m_sPageName[i] = res.getString(0);
			}
		}
		res.close();
       	if (res.openRead(aString.format("FirstLose_%s.csv", aUtilityBase.localize("lang")))) {
    		res.readCSVLine();                        
    		for(int i = 0 ;i < arraySize(m_sFirstLose) ; i++){                        				
    			m_sFirstLose[i] = res.getString(i);                                          	
    		}                                        	
    	}                    
       	res.close();                                                 	
       	                
        // Lose files are numbered from 1. Each is read with the language-specific line parser.
        for(int i = 0 ;i < arraySize(m_sLose) ; i++){              	
        		if (res.openRead(aString.format("Lose%d_%s.csv", i + 1, aUtilityBase.localize("lang")))) {
        			// Logs every Lose file name that opens, at error level.
        			Log.e("lose1", aString.format("Lose%d_%s.csv", i + 1, aUtilityBase.localize("lang")));
        			for(int j = 0 ;j < arraySize(m_sLose[i]) ; j++){
        				if( _Ja_And_En_ == 0 ){
        	    			res.readCSVLine();
        	    		}else if(_Ja_And_En_ == 1){
        	    			res.readDelimitedLine("\\*");
        	    		}                        			
        				for(int k = 0; k < arraySize(m_sLose[i][j]) ; k++){
    						m_sLose[i][j][k] = res.getString(k);                       				
            			}
        			}
        		}                                                    	
        	}                    
        res.close();
        if (res.openRead(aString.format("Option_%s.csv", aUtilityBase.localize("lang")))) {
	    	for(int i = 0 ;i < arraySize(m_sOption) ; i++){
	    		if( _Ja_And_En_ == 0 ){
	    			res.readCSVLine();
	    		}else if(_Ja_And_En_ == 1){
	    			res.readDelimitedLine("\\*");
	    		}
	       		for(int j = 0 ;j < arraySize(m_sOption[i]) ; j++){
	       			m_sOption[i][j] = res.getString(j);
	                     		
				}
			}
		}
		if (res.openRead(aString.format("ItemName_%s.csv", aUtilityBase.localize("lang")))) {                    
			for(int i = 0 ;i < arraySize(m_sItemName) ; i++){
				res.readCSVLine();
				m_sItemName[i] = res.getString(0);              
			}
		}
		res.close();                    
		if (res.openRead(aString.format("Item_Explanation_%s.csv", aUtilityBase.localize("lang")))) {
	    	for(int i = 0 ;i < arraySize(m_sItemExplanation) ; i++){
	    		res.readCSVLine();
	    		for(int j = 0 ;j < arraySize(m_sItemExplanation[i]) ; j++){
	    			m_sItemExplanation[i][j] = res.getString(j);

				}
			}
		}
		res.close();
		if (res.openRead(aString.format("MainMenuPopUp_%s.csv", aUtilityBase.localize("lang")))) {
	    	for(int i = 0 ;i < arraySize(m_sMainMenuPop) ; i++){
	    		if( _Ja_And_En_ == 0 ){
	    			res.readCSVLine();
	    		}else if(_Ja_And_En_ == 1){
	    			res.readDelimitedLine("\\*");
	    		}

	    		for(int j = 0 ;j < arraySize(m_sMainMenuPop[i]) ; j++){
	    			m_sMainMenuPop[i][j] = res.getString(j);
	                          		
				}
			}
		}
		res.close();                                         
		if (res.openRead(aString.format("Tutorial_%s.csv", aUtilityBase.localize("lang")))) {
	    	for(int i = 0 ;i < arraySize(m_sTutorial) ; i++){
	    		if( _Ja_And_En_ == 0 ){
	    			res.readCSVLine();
	    		}else if(_Ja_And_En_ == 1){
	    			res.readDelimitedLine("\\*");
	    		}
	       		for(int j = 0 ;j < arraySize(m_sTutorial[i]) ; j++){
                    m_sTutorial[i][j] = res.getString(j);
                    if( _Ja_And_En_ == 0 ){
                    }
				}
			}
		}
		res.close();                             
		if (res.openRead(aString.format("God1_%s.csv", aUtilityBase.localize("lang")))) {
	    	for(int i = 0 ;i < arraySize(m_sGod1) ; i++){
	    		/** ここも上に同じく */
	    		res.readCSVLine();
	    		for(int j = 0 ;j < arraySize(m_sGod1[i]) ; j++){
	    			m_sGod1[i][j] = res.getString(j);
	                            
				}
			}
		}
		res.close();                    
		if (res.openRead(aString.format("God2_%s.csv", aUtilityBase.localize("lang")))) {
	    	for(int i = 0 ;i < arraySize(m_sGod2) ; i++){
	    		/** ここも上に同じく */
	    		if( _Ja_And_En_ == 0 ){
	    			res.readCSVLine();
	    		}else if(_Ja_And_En_ == 1){
	    			res.readDelimitedLine("\\*");
	    		}                       		                        		
	    		for(int j = 0 ;j < arraySize(m_sGod2[i]) ; j++){
	    			m_sGod2[i][j] = res.getString(j);                                
				}
			}
		}
		res.close();
		if (res.openRead(aString.format("God3_%s.csv", aUtilityBase.localize("lang")))) {
	    	for(int i = 0 ;i < arraySize(m_sGod3) ; i++){
	    		/** ここも上に同じく */
	    		res.readCSVLine();
	    		for(int j = 0 ;j < arraySize(m_sGod3[i]) ; j++){
	    			m_sGod3[i][j] = res.getString(j);                                
				}
			}
		}                    
		res.close();
		if (res.openRead(aString.format("God4_%s.csv", aUtilityBase.localize("lang")))) {
	    	for(int i = 0 ;i < arraySize(m_sGod4) ; i++){
	    		/** ここも上に同じく */
	    		res.readCSVLine();
	    		for(int j = 0 ;j < arraySize(m_sGod4[i]) ; j++){
	    			m_sGod4[i][j] = res.getString(j);                            
				}
			}
		}                    
		res.close();
		// Only the first column of the first line is used.
		if (res.openRead(aString.format("GodName_%s.csv", aUtilityBase.localize("lang")))) {
			res.readCSVLine();
    		m_sGodName = res.getString(0);                                          	                                    	
    	}
		res.close();
		if (res.openRead(aString.format("GodItemName_%s.csv", aUtilityBase.localize("lang")))) {
    		for(int i = 0 ;i < arraySize(m_sGodItemName) ; i++){                        				
    			res.readCSVLine();
    			m_sGodItemName[i] = res.getString(0);
			}
		}
		res.close();
		if (res.openRead(aString.format("GodItemExplanation_%s.csv", aUtilityBase.localize("lang")))) {
    		for(int i = 0 ;i < arraySize(m_sGodItemExplanation) ; i++){                        				
    			res.readCSVLine();
    			for(int j = 0 ;j < arraySize(m_sGodItemExplanation[i]) ; j++){
    				m_sGodItemExplanation[i][j] = res.getString(j);
				}
			}
		}
		res.close();
		if (res.openRead(aString.format("ED_Message_%s.csv", aUtilityBase.localize("lang")))) {
	    	for(int i = 0 ;i < arraySize(m_sED_Message) ; i++){
	    		/** ここも上に同じく */
	    		res.readCSVLine();
	    		for(int j = 0 ;j < arraySize(m_sED_Message[i]) ; j++){
	    			m_sED_Message[i][j] = res.getString(j);                                
				}
			}
		}
		res.close();
		if (res.openRead(aString.format("PopUpMessage_%s.csv", aUtilityBase.localize("lang")))) {
	    	for(int i = 0 ;i < arraySize(m_sPopUpMessage) ; i++){
	    		/** ここも上に同じく */
	    		res.readCSVLine();
	    		for(int j = 0 ;j < arraySize(m_sPopUpMessage[i]) ; j++){
	    			m_sPopUpMessage[i][j] = res.getString(j);                                
				}
			}
		}
		res.close();
      	if (res.openRead(aString.format("Category_Explanation_%s.csv", aUtilityBase.localize("lang")))) {
    		for(int i = 0 ;i < arraySize(m_sCategory_Explanation) ; i++){                        				
    			res.readCSVLine();    			
    			for(int j = 0 ;j < arraySize(m_sCategory_Explanation[i]) ; j++){
    				m_sCategory_Explanation[i][j] = res.getString(j);
				}
			}
		}       
      	res.close();
      	if (res.openRead(aString.format("StampMessage_%s.csv", aUtilityBase.localize("lang")))) {
	    	for(int i = 0 ;i < arraySize(m_sStampMessage) ; i++){
	    		if( _Ja_And_En_ == 0 ){
	    			res.readCSVLine();
	    		}else if(_Ja_And_En_ == 1){
	    			res.readDelimitedLine("\\*");
	    		}
       			m_sStampMessage[i] = res.getString(0);
			}
		}
		res.close();
      	if (res.openRead(aString.format("GiftMessage_%s.csv", aUtilityBase.localize("lang")))) {
    		for (int i = 0; i < arraySize(m_sGiftMessage); i++) {
       			res.readCSVLine();
             	for (int j = 0; j < arraySize(m_sGiftMessage[i]); j++) {
         			m_sGiftMessage[i][j] = res.getString(j);                             
				}
			}
		}
		res.close();                                         
		if (res.openRead(aString.format("MainMenuRS_%s.csv", aUtilityBase.localize("lang")))) {      		
	    	for(int i = 0 ;i < arraySize(m_sMainMenuRS) ; i++){                        			    		
	    		res.readCSVLine();
	    		for(int j = 0 ; j < arraySize(m_sMainMenuRS[i]) ; j++){
                    m_sMainMenuRS[i][j] = res.getString(j);
				}
			}
		}
       	res.close();
       	// Timeを再設定する
       	m_Cal = Calendar.getInstance();
       	m_iYear = m_Cal.get(Calendar.YEAR);
       	
		for (int i = 0; i < arraySize(m_iFlag1); i++) m_iFlag1[i] = 0;
		enableMultiTouch(true);
		zoom_value = 10000;
		m_iHash = -1;
		// iPad screens get a 40-unit vertical offset. All other devices get 0.
		if(aUtilityBase.isiPad()) m_iiPad_Y = 40;
		else m_iiPad_Y = 0;
		m_bPopUpFlag = false;
		m_iPopUpType = 0;
		for(int i = 0 ; i < arraySize(m_iPopUpTime) ; i++){                        	
    		m_iPopUpTime[i] = 0;                        	
    	}
		
		/** textureを格納するメモリを指定 */	
		for (int i = 0; i < arraySize(text); i++) text[i] = new aTexture();	
		for (int i = 0; i < arraySize(img); i++) img[i] = new aTexture();	
        for (int i = 0; i < arraySize(img2); i++) img2[i] = new aTexture();    
        for (int i = 0; i < arraySize(img3); i++) img3[i] = new aTexture();	
		for (int i = 0; i < arraySize(img4); i++) img4[i] = new aTexture();
        for (int i = 0; i < arraySize(fimg); i++) fimg[i] = new aTexture();
        for (int i = 0; i < arraySize(cimg); i++) cimg[i] = new aTexture();
        for (int i = 0; i < arraySize(sfimg); i++) sfimg[i] = new aTexture();
        for (int i = 0; i < arraySize(eimg); i++) eimg[i] = new aTexture();
        for (int i = 0; i < arraySize(gimg); i++) gimg[i] = new aTexture();
		for (int i = 0; i < arraySize(simg); i++) simg[i] = new aTexture();
		for (int i = 0; i < arraySize(imgSU); i++) imgSU[i] = new aTexture();
		for (int i = 0; i < arraySize(oimg); i++) oimg[i] = new aTexture();
        for (int i = 0; i < arraySize(stampimg); i++) stampimg[i] = new aTexture();
        for (int i = 0; i < arraySize(giftimg); i++) giftimg[i] = new aTexture();
        
        /** modelを格納するメモリを指定 */
        for (int i = 0; i < arraySize(m_oModel); i++) m_oModel[i] = new aModel();
        for (int i = 0; i < arraySize(m_fModel); i++) m_fModel[i] = new aModel();
        for (int i = 0; i < arraySize(m_eModel); i++) m_eModel[i] = new aModel();
        // Each row of the 2-D model and animation arrays is filled element by element.
        for (int i = 0; i < arraySize(m_gModel); i++) for (int j = 0; j < arraySize(m_gModel[i]); j++) m_gModel[i][j] = new aModel();
        for (int i = 0; i < arraySize(m_sModel); i++) m_sModel[i] = new aModel();
        for (int i = 0; i < arraySize(m_StampModel); i++) m_StampModel[i] = new aModel();
        m_giftModel = new aModel();
        
        /** animationを格納するメモリを指定 */
        for (int i = 0; i < arraySize(m_oAnim); i++) m_oAnim[i] = new aModelAnimation();
        for (int i = 0; i < arraySize(m_fAnim); i++) for (int j = 0; j < arraySize(m_fAnim[i]); j++) m_fAnim[i][j] = new aModelAnimation();
        for (int i = 0; i < arraySize(m_eAnim); i++) for (int j = 0; j < arraySize(m_eAnim[i]); j++) m_eAnim[i][j] = new aModelAnimation();
        for (int i = 0; i < arraySize(m_gAnim); i++) for (int j = 0; j < arraySize(m_gAnim[i]); j++) m_gAnim[i][j] = new aModelAnimation();
        for (int i = 0; i < arraySize(m_sAnim); i++) for (int j = 0; j < arraySize(m_sAnim[i]); j++) m_sAnim[i][j] = new aModelAnimation();
        for (int i = 0; i < arraySize(m_StampAnim); i++) m_StampAnim[i] = new aModelAnimation();
        for (int i = 0; i < arraySize(m_giftAnim); i++) m_giftAnim[i] = new aModelAnimation();
        
        /** BgModel */
        for (int i = 0; i < arraySize(m_bgModel); i++) m_bgModel[i] = new aModel();
        for (int i = 0; i < arraySize(m_bgAnim); i++) m_bgAnim[i] = new aModelAnimation();
        // Only index 0 of each slow/stop background array is allocated. Other indices stay null.
        m_bgSlowModel[0] = new aModel();
        m_bgSlowAnim[0] = new aModelAnimation();
        m_bgStopModel[0] = new aModel();
        m_bgStopAnim[0] = new aModelAnimation();
        m_bgSlowEnemyModel[0] = new aModel();
        m_bgSlowEnemyAnim[0] = new aModelAnimation();
        m_bgStopEnemyModel[0] = new aModel();
        m_bgStopEnemyAnim[0] = new aModelAnimation();
        
        imgPopUP = new aTexture();
		imgNew = new aTexture();
		imgArrow = new aTexture();
		imgLock = new aTexture();
		imgLockable=new aTexture();
		buyGridText = new aTexture();
		imgShareBg = new aTexture();
		imgSharePNG = new aTexture();
		imgIAPCommon = new aTexture();
		imgIAPPop_1 =  new aTexture();
		imgIAPPop_2 =  new aTexture();
		for (int i = 0; i < arraySize(textgw); i++) textgw[i] = new aTexture();	
		for (int i = 0; i < arraySize(textpop); i++) textpop[i] = new aTexture();	
		for (int i = 0; i < arraySize(texttutorial); i++) texttutorial[i] = new aTexture();	
		for (int i = 0; i < arraySize(textstagename); i++) textstagename[i] = new aTexture();
		textVer = new aTexture();
        serverDataManager = new ServerDataManager();
        serverDataDelegate = new MyServerDataDelegate();
        // setInstance comes first so getInstance() returns this manager. The delegate is attached
        // before load() runs.
        ServerDataManager.setInstance(serverDataManager);
        ServerDataManager.getInstance().setDelegate(serverDataDelegate);
        ServerDataManager.getInstance().load();
        
        /** 以前のバージョンのセーブデータを削除（本体からのみ） */
	    if (aFileStream.isExists("SAVE_DATA8")) aFileStream.remove("SAVE_DATA8");
		//セーブデータ
		boolean bFlag = load();
		if (bFlag == false) {
			load_cnt = 0;
		} else {				
			load4();
			// Saves of version 8 or lower take m_iDDSave from the value load4() read. This must
			// follow load4().
			if(m_iSave_Ver <= 8){
				m_iDDSave = m_iDDSave4;
			} 						
			// A zero m_iDDSave after loading or migration triggers discontinuationDatainit().
			if(m_iDDSave == 0){
				discontinuationDatainit();
			}
			// Forced to 2 whatever value the save held.
			m_iTypesFlagSave = 2;
			// m_iFirstSave == 0 means the save holds no progress yet, so all progress fields are
			// set to new-game defaults.
			if (m_iFirstSave == 0) {				
				m_iStampValueSave = 2;
				m_iLeaderShipSave = 100;
				m_Cal = Calendar.getInstance();
				for(int i = 0; i < 2; i++){
					m_iYearSave[i] = m_Cal.get(Calendar.YEAR);
					m_iMonthSave[i] = m_Cal.get(Calendar.MONTH);
					m_iDaySave[i] = m_Cal.get(Calendar.DATE);
				}
				//スタンプクリアフラグリセット
				m_iYearSave[1] = 0;
				m_iMonthSave[1] = 0;
				m_iDaySave[1] = 0;
				m_iHourSave = m_Cal.get(Calendar.HOUR_OF_DAY);
				m_iMinuteSave = m_Cal.get(Calendar.MINUTE);
				m_iSecondSave = m_Cal.get(Calendar.SECOND);
				m_bMapItemKeyFlagSave = false;			
				for (int i = 0; i < arraySize(m_bMapItemSelectFlagSave) ; i++) {
					m_bMapItemSelectFlagSave[i] = false;
				}
		        m_iITYearSave = m_Cal.get(Calendar.YEAR);
		        m_iITMonthSave = m_Cal.get(Calendar.MONTH);
		        m_iITDaySave = m_Cal.get(Calendar.DATE);
		        m_iITHourSave = m_Cal.get(Calendar.HOUR_OF_DAY);
		        m_iITMinuteSave = m_Cal.get(Calendar.MINUTE);
		        m_iITSecondSave = m_Cal.get(Calendar.SECOND);
				for (int i = 0; i < arraySize(m_iTCHoldTimeSave) ; i++) {
					m_iTCHoldTimeSave[i] = 0;
				}
				for (int i = 0; i < arraySize(m_iTCSessionTimeSave) ; i++) {
					m_iTCSessionTimeSave[i] = 0;
				}
				for (int i = 0; i < arraySize(m_iTCFlagSave) ; i++) {
					m_iTCFlagSave[i] = 0;
				}
				for (int i = 0; i < arraySize(m_iTCStageNumberSave) ; i++) {
					m_iTCStageNumberSave[i] = 0;
				}
				for (int i = 0; i < arraySize(m_iTCViewSave) ; i++) {
					m_iTCViewSave[i] = 0;
				}
				m_iITOYearSave = m_Cal.get(Calendar.YEAR);
				m_iITOMonthSave = m_Cal.get(Calendar.MONTH);
				m_iITODaySave = m_Cal.get(Calendar.DATE);
				m_iITOHourSave = m_Cal.get(Calendar.HOUR_OF_DAY);
				m_iITOMinuteSave = m_Cal.get(Calendar.MINUTE);
				m_iITOSecondSave = m_Cal.get(Calendar.SECOND);				
				m_iStampCountSave = 0;
				for(int i = 0; i < arraySize(m_iStampFlagSave) ; i++){
					m_iStampFlagSave[i] = 0;
				}
				m_iStampFirstFruitionSave = 0;
				m_iStampFlagDaySave = 0;
				m_iHiScoreSave = 0;
				m_iSendScoreSave = 0;
                m_iModePlusSave = 0;
				m_iExperiencePointSave.set(0);
				m_iFirstSave = 0;
				m_iFirstLoseSave = 0;
                for(int i = 0; i < arraySize(m_iUnitMessageSave) ; i++) {
                    m_iUnitMessageSave[i] = 0;
                }
				m_iGodFlagSave = 0;
                m_iItemShopFlag = 0;
				m_iCatFoodFlagSave = 0;
				//現在の場所
				for (int i = 0; i < 10; i++) m_iStagePresentLocationSave[i] = 0;
				//現在のコース位置
				for (int i = 0; i < 10; i++) m_iStageCourseSave[i] = 0;
				//ステージ上のボタンの情報
				for (int i = 0; i < 10; i++) for (int j = 0; j < arraySize(m_iStageValueSave[i]); j++) m_iStageValueSave[i][j] = 0;
				//ステージトレジャー
				for (int i = 0; i < 10; i++) for (int j = 0; j < arraySize(m_iTreasureSave[i]); j++) m_iTreasureSave[i][j] = 0;
				//エネミーピクチャーブック
				for (int i = 0; i < 131; i++) m_iEnemyPictureBookSave[i] = 0;
				//フレンド-----------------------------------------
				//フレンド購入
				for (int i = 0; i < 140; i++) m_iFriendBuySave[i] = 0;
				// Unit 0 starts out purchased.
				m_iFriendBuySave[0] = 1;
				//フレンドレベル
				for (int i = 0; i < 140; i++) m_iFriendLvSave[i] = 0;
				//フレンド選択のやつ
				for (int i = 0; i < arraySize(m_iFriendSelectSave) ; i++){
					for (int j = 0; j < arraySize(m_iFriendSelectSave[i]) ; j++) {				
						m_iFriendSelectSave[i][j] = -1;				
					}
				}
				// -1 marks an empty formation slot. Slot [0][0] starts with value 2.
				m_iFriendSelectSave[0][0] = 2;
				//クラスチェンジ状態保持情報
				for (int i = 0; i < 140; i++) m_iClassChangeSave[i] = 0;
				//ユニットレベル
				for (int i = 0; i < arraySize(m_iCatLvSave); i++) m_iCatLvSave[i] = 0;
				//編成
				m_iOrganizationSave = 0;
				//最大レベル
				m_iMaxLvSave = 10;
				//最初のエンディング
				m_iFirstEDSave = 0;
				for (int i = 0; i < arraySize(m_iMainMenuItemSave); i++) m_iMainMenuItemSave[i] = 0;
				for (int i = 0; i < arraySize(m_iMainMenuTextFlagSave); i++) m_iMainMenuTextFlagSave[i] = 0;
				for (int i = 0; i < arraySize(m_iTutorialSave); i++) m_iTutorialSave[i] = 0;
				m_iStageSelectLastSave = 0;
			}
            review_show = false;
            // Saves of version 32 or lower get m_dGetTimeSave cleared and the ad state reset
            // before the ad delegate and load below.
            if(m_iSave_Ver <= 32){
				m_dGetTimeSave = 0;
				aAd.getInstance().reset();
            }

		    //広告系
			aAd.getInstance().setDelegate(mAdDelegate);
			aAd.getInstance().load(aString.format("l=%s", aUtilityBase.localize("lang")));
			m_bCorrection = false;			
			TreasureValue();
			load_cnt = 2;				
			// A separate stream reads numeric data files, which carry no language suffix.
			aResourceTextFileStream2 data = new aResourceTextFileStream2();
			// Each line of stage.csv gives one int from its first column. m_iStagePoint sets the
			// line count.
			if (data.openRead(aString.format("stage.csv"))) {
    	    	for (int i = 0; i < arraySize(m_iStagePoint); i++) {
         		    data.readCSVLine();
        		    m_iStagePoint[i] = data.getInt(0);
                  }
              }
          	data.close();
          	/** データ読み込み(stamp) ↑に似ている */
           	if (data.openRead(aString.format("StampData.csv"))) {
           		// Each StampData line fills one row of m_iStampData column by column.
           		for(int i = 0 ;i < arraySize(m_iStampData) ; i++){                                            			
           			data.readCSVLine();    			
           			for(int j = 0 ;j < arraySize(m_iStampData[i]) ; j++){
           				m_iStampData[i][j] = data.getInt(j);
            			}                                            		
            	}
           	}
              	data.close();
			/**
			 * ガチャファイル
			 */
			if(gatyaReadData()){
				for (int i = 0; i < 16; i++) {									
					// The return leaves onCreate, so units, map stages, game-services delegate and
					// online config are all left unset.
					if (!MapReadData(i)){
						load_cnt = 0;
						setScene(4);
						return;
					}
				}
				//ユニットデータ初期化
				m_iStageLv = 0;                        	
				/** 購入フラグ */
				for (int i = 0; i < 140; i++) {
                    // Purchase flags are read only for units that isUnitDelete does not report,
                    // using the same 1-based number as the text loading.
                    if(!MyApplication.isUnitDelete(i + 1)) {
                        Unit_ReadBuy(i);
                    }
                }
				/** 各ユニットデータ */
				for (int i = 0; i < 140; i++) {
                    if(!MyApplication.isUnitDelete(i + 1)) {
                        Unit_Read1(i);
                    }
                }
                /** 固定値の読み込み */
				Unit_Read2();
                mapDataFlag = false;
                /** マップの構成要素（エネミーデータ等）を格納 */
				for (int j = 0; j < 3; j++) {
					m_iMSType = j;
				    for (int i = 0; i < 50; i++) {
                        MapStageReadData(i, false);
				    }
                }
				// m_iMSType returns to type 0 so later code does not inherit the last type read,
				// which is 2.
				m_iMSType = 0;
                mapDataFlag = true;
		        mGameServicesDelegate = new MyGameServicesDelegate();
				
				firstFlag = false;

				// Continue costs double from 20 to 160 and then stay at 160. Index 0 is 20, index
				// 3 and later are 160, and there are 12 entries. BUY_UNIT doubles from 5 up to
				// 160.
				CONTINUE_CAT_FOODS = new int[] { 20, 40, 80, 160, 160, 160,160, 160, 160, 160, 160, 160 };
				BUY_UNIT = new int[]{ 5, 10, 20, 40, 80, 160 };

				isShowIAP_telecom3 = true;
				ChannelName = Drateno4GameBasic.getInstance().getPublishChannelName(aGlobal.getInstance().getContext());

				// A flag is on only when the config value equals "on" exactly and in the same
				// case. Any other text, including an empty string, leaves it false.
				isShowIAPALL_telecom3 = YgOnlineConfig.getInstance().getOnlineConfigInfo(aGlobal.getInstance().getContext(),"ShowIAPAll_1_1_0").equals("on");
				String _interval_stage = YgOnlineConfig.getInstance().getOnlineConfigInfo(aGlobal.getInstance().getContext(),"INTERVAL_STAGE_1_1_0");
				// An empty config value falls back to an interval of 5. Otherwise the string is
				// parsed as a decimal int.
				if("".equals(_interval_stage) || _interval_stage.length()==0)
				{
					interval_stage = 5;
				}
				else
				{
					interval_stage = Integer.parseInt(_interval_stage);
				}
				isShowInterval_stage = YgOnlineConfig.getInstance().getOnlineConfigInfo(aGlobal.getInstance().getContext(),"ShowInterval_stage_1_1_0").equals("on");
				isShowFirstStage = YgOnlineConfig.getInstance().getOnlineConfigInfo(aGlobal.getInstance().getContext(),"ShowFirstStage_1_1_0").equals("on");
				isShowNotGold_stage = YgOnlineConfig.getInstance().getOnlineConfigInfo(aGlobal.getInstance().getContext(),"ShowNotGold_1_1_0").equals("on");
				// On these four channels every ad and IAP flag is forced on, and the online-config
				// values read just above are ignored. The interval_stage read from the unprefixed
				// key is kept only on this path. On every other channel the sub_ keys below
				// replace all five values.
				if (ChannelName.equals("cmmm") 
						|| ChannelName.equals("cmcc")
						|| ChannelName.equals("unicom3") 	
						|| ChannelName.equals("telecom3") 									
					)
				{
					isShowNotGold_stage = true;
					isShowFirstStage = true;
					isShowInterval_stage = true;
					isShowIAPALL_telecom3 = true;
				}	
				else
				{
					isShowIAPALL_telecom3 = YgOnlineConfig.getInstance().getOnlineConfigInfo(aGlobal.getInstance().getContext(),"sub_ShowIAPAll_1_1_0").equals("on");
					_interval_stage = YgOnlineConfig.getInstance().getOnlineConfigInfo(aGlobal.getInstance().getContext(),"sub_INTERVAL_STAGE_1_1_0");
					// An empty sub_ value falls back to 5, the same default as the unprefixed key.
					if("".equals(_interval_stage) || _interval_stage.length()==0)
					{
						interval_stage = 5;
					}
					else
					{
						interval_stage = Integer.parseInt(_interval_stage);
					}
					isShowInterval_stage = YgOnlineConfig.getInstance().getOnlineConfigInfo(aGlobal.getInstance().getContext(),"sub_ShowInterval_stage_1_1_0").equals("on");
					isShowFirstStage = YgOnlineConfig.getInstance().getOnlineConfigInfo(aGlobal.getInstance().getContext(),"sub_ShowFirstStage_1_1_0").equals("on");
					isShowNotGold_stage = YgOnlineConfig.getInstance().getOnlineConfigInfo(aGlobal.getInstance().getContext(),"sub_ShowNotGold_1_1_0").equals("on");
				}
				
				if (ChannelName.equals("4399"))
				{
					// These 4399 flags follow the same rule: the value must equal "on" exactly.
					isShowAds_4399 = YgOnlineConfig.getInstance().getOnlineConfigInfo(aGlobal.getInstance().getContext(),"AdsTime_4399_1.1.0").equals("on");
					isShowExitAds_4399 = YgOnlineConfig.getInstance().getOnlineConfigInfo(aGlobal.getInstance().getContext(),"Exit_jptj_4399_1.1.0").equals("on");
					String tempTime = YgOnlineConfig.getInstance().getOnlineConfigInfo(aGlobal.getInstance().getContext(),"INTERVAL_STAGE_1_1_0");
					if("".equals(tempTime) || tempTime.length()==0)
					{
						// The default ad time is 120.0f. A configured value is parsed as an int
						// and widened to float, so "90" becomes 90.0f.
						AdsTime_4399 = 120.0f;
					}
					else
					{
						AdsTime_4399 = Integer.parseInt(tempTime);
					}
				}
				else
				{
					// Channels other than 4399 always have both 4399 ad flags off.
					isShowExitAds_4399 = false;
					isShowAds_4399 = false;
				}
				
				// Once course position 0 reaches 48, the event picture is enabled both here and in
				// the Yodo1Downloader instance.
				if(m_iStageCourseSave[0] >= 48)
				{
					isShowEventpic = true;
					Yodo1Downloader.getInstance().isShowEventpic = true;
				}				
				
				isCheckVersion = YgOnlineConfig.getInstance().getOnlineConfigInfo(aGlobal.getInstance().getContext(),"CheckVersion_1.1.0").equals("on");
				isOpenActivity = true;
				// isDebug is on only when the localized "debug" string is exactly "true".
				isDebug = "true".equals(aUtilityBase.localize("debug"));	
			}else{
				load_cnt = 0;
				setScene(4);
			}
		}
	}
}
