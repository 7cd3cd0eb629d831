/*
 * Runs the application's startup and lifecycle hooks and most of the battle scene's per-frame
 * logic, all working on fields shared through the superclass chain. onCreate resets saved and
 * runtime state, fills string tables from localized CSV files, and creates empty texture, model
 * and animation holders. It then loads the save; if that works it reads stage, stamp, gacha, map
 * and unit data and fetches remote switches. BattleUpdate is the battle frame entry: it dispatches
 * on m_iFlag1[14] to BattleRun or to the win, lose and challenge end updates, each a small state
 * machine on m_iFlag1[15] with m_iFlag1[16] as its frame counter. Units live in
 * m_iUnit[side][slot][field]; Unit_PutOut fills a slot, and BattleUnit, BattleTarget, Range and
 * BattleDamage advance it. An update returns false once it has drawn the frame itself with
 * onDraw() and raised a fade or popup.
 */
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
import com.drateno.library.gameservices.aGameServices;
import com.drateno.sdk.game.Drateno4GameBasic;
import com.drateno.sdk.game.umeng.YgOnlineConfig;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import com.drateno.library.basic.aGraphics;
import com.drateno.sdk.game.Drateno4GameAnalytics;
import javax.microedition.khronos.opengles.GL10;

/**
 * The WrongCall lint check flags direct calls to view drawing methods. The update methods in this
 * class call onDraw() themselves to render the current frame just before they raise a fade or
 * popup and return false.
 */
@SuppressLint("WrongCall")
public class MyApplication_Rest extends MyApplication_Storage {

    public static boolean isrun;

	/**
	 * The order of steps matters. super.onCreate() and init() run before any field below is
	 * touched. Every saved and runtime field then gets its default, the localized text tables and
	 * the empty graphics holders are built, and only then is the save loaded. The data tables, the
	 * remote switches and the game-services delegate further down are set up only when the save
	 * loads and the gacha and map data read successfully.
	 */
	@Override
	public void onCreate() {

		super.onCreate();
		init();
		
		// Limits how many of the ten card slots can be used in battle. BattleRun treats a slot
		// index at or past this value as locked and only shows the grid text while it is held.
		// CharacterChangeDraw draws such a card without a cost or a recharge bar.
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
		// These resets give the saved counters and arrays their defaults. load(), near the end of
		// this method, runs after them, so any field it does not restore keeps the value set here.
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
		// Registers each resource pack, given as a name pair per row of pack_name, with the
		// pack-file singleton. This happens before any of the resource files below are opened.
		for (int i = 0; i < arraySize(pack_name) ; i++){
			aPackFile.getInstance().addFile(pack_name[i][0], pack_name[i][1]);
		}
		for (int i = 0; i < arraySize(organizationPlusSave) ; i++){
			organizationPlusSave[i] = false;						
		}
		// -1 marks an empty slot in every selection set. UnitPush refuses such a slot with sound
		// 15, and CharacterChangeDraw draws it without a cost.
		for (int i = 0; i < arraySize(m_iFriendSelectSave) ; i++){
			for (int j = 0; j < arraySize(m_iFriendSelectSave[i]) ; j++) {				
				m_iFriendSelectSave[i][j] = -1;				
			}
		}
		friendSelectTypeSave = 0;
		transactionlist = null;
        // Collections.synchronizedList makes single calls such as add and remove lock on the
        // wrapper. Iterating over the list still needs a manual synchronized block on it.
        transactionlist = Collections.synchronizedList(new ArrayList <String> ());

        productList = null;
        productList = Collections.synchronizedList(new ArrayList <String> ());

        gatyaRareSallOSave = false;
        gatyaRareSallTSave = false;
        errMessageTime = 30 * 60 * 60;
        storageUseFlag = false;
		m_bFirstCatFoodSave = false;
		// One Calendar snapshot supplies the default timestamps below. Calendar.MONTH is
		// zero-based, so January is stored as 0 in every *MonthSave field.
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
		// Ticket counters. BattleReward adds map rewards 11 and 12 to these two.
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
		// Two random seeds drawn at startup and kept in separate fields, so each consumer has its
		// own seed.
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
		// Default save version. After load(), the migration checks compare this field against 8
		// (the m_iDDSave carry-over) and 32 (the reset of the get-time and ad state).
		m_iSave_Ver = -1;
		m_bSndOkFlag = true;
		m_bTCFlag = false;
		m_bTFFlag = false;
        for (int i = 0; i < arraySize(present_use); i++){
            present_use[i] = false;
        }
		player_id = null;
        setApplication();
        
        // The language code picks how the localized CSV files are parsed. "ja" sets _Ja_And_En_ to
        // 0, so the loaders below call readCSVLine. "en" sets it to 1, so the loaders that branch
        // on it read '*'-separated lines. ALPHABET_LENGTH is set to 30 or 15 alongside.
        if(aString.isEqual(aUtilityBase.localize("lang") , "ja")){
        	ALPHABET_LENGTH = 30;
        	_Ja_And_En_ = 0;                  
        }else if(aString.isEqual(aUtilityBase.localize("lang") ,"en")){
        	ALPHABET_LENGTH = 15;
    		_Ja_And_En_ = 1;
        }
		//ガチャ
		gatyaYMDHMSSave[0] = m_Cal.get(Calendar.YEAR);
		// Indices 0 to 5 hold year, zero-based month, day, hour, minute and second at the moment
		// of this launch.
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
		// Registers attributes for 47 sound slots. That is the same count onActive loads and
		// onNonActive unloads.
		aSound.getInstance().setAttributes(snd_attr, 47);
    	// One reader is reused for every localized table. Each block opens a file whose name ends
    	// in the language code, fills its array row by row, and closes. When openRead fails, the
    	// array keeps whatever it held before.
    	aResourceTextFileStream2 res = new aResourceTextFileStream2();
    	
    	/** データ読み込み */
		if (res.openRead(aString.format("OP_%s.csv", aUtilityBase.localize("lang")))) {
    		// One line per entry, keeping only the first column. Japanese files split on commas;
    		// English files split on '*', which is written escaped as \\* in the call.
    		for(int i = 0 ;i < arraySize(m_sOpLangue) ; i++){                        				
    			if( _Ja_And_En_ == 0 ){
    				res.readCSVLine();
    			}else if(_Ja_And_En_ == 1){
    				res.readDelimitedLine("\\*");
    			}                       
				m_sOpLangue[i] = res.getString(0);
			}
		}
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
    	// Each line fills one picture-book entry: column j of the file lands in
    	// m_sEnemyPictureBookText[i][j]. Columns are read up to the entry's array length.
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
      	// This file keeps all entries on a single line. Column i becomes entry i, so the whole
      	// file is one readCSVLine call.
      	if (res.openRead(aString.format("EnemyPictureBookQuestion_%s.csv", aUtilityBase.localize("lang")))) {
    		res.readCSVLine();                        
    		for(int i = 0 ;i < arraySize(m_sEnemyPictureBookQuestionText) ; i++){                    	
    			m_sEnemyPictureBookQuestionText[i] = res.getString(i);                                          	
    		}                                        	
    	}                    
       	res.close();
       	// Stage names: one line per stage, first column only, always parsed as comma separated.
       	if (res.openRead(aString.format("StageName_%s.csv", aUtilityBase.localize("lang")))) {
   			for(int i = 0 ;i < arraySize(m_sStageName) ; i++){       				      					
   				res.readCSVLine();
    			m_sStageName[i] = res.getString(0);    				
      		}   			                        	                        
      	}
       	res.close();
        // The RN, RS and RC stage-name tables share a layout: one line per row and one column per
        // entry. They are parsed as comma separated whatever the language.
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
        // Treasure names, indexed by the treasure id m_iFlag1[20]. GameWinUpdate builds the reward
        // line by joining a grade label from m_sTreasure2[grade - 1] with this name.
        if (res.openRead(aString.format("Treasure1_%s.csv", aUtilityBase.localize("lang")))) {
        	for(int i = 0 ;i < arraySize(m_sTreasure1) ; i++){   
        		res.readCSVLine();
				m_sTreasure1[i] = res.getString(0);                               	
			}
        }
		res.close();
		// Label fragments of the treasure popups. GameWinUpdate uses entries 3, 5, 6, 9 and 11,
		// and entries 0 to 2 serve as the grade labels.
		if (res.openRead(aString.format("Treasure2_%s.csv", aUtilityBase.localize("lang")))) {
			for(int i = 0 ;i < arraySize(m_sTreasure2) ; i++){
				res.readCSVLine();
				m_sTreasure2[i] = res.getString(0);              	
			}
		}
		res.close();
		// m_sTreasure3[group][0] is the message shown in phase 5 of the win sequence when a stage
		// completes a treasure group.
		if (res.openRead(aString.format("Treasure3_%s.csv", aUtilityBase.localize("lang")))) {
			for(int i = 0 ;i < arraySize(m_sTreasure3) ; i++){                        				
				res.readCSVLine();
                for(int j = 0; j < arraySize(m_sTreasure3[i]); j++){
                    m_sTreasure3[i][j] = res.getString(j);
                }
			}
		}
		res.close();
		// m_sWarning1[5] becomes text[0] when the god screen closes, and entry 28 is the caption
		// of the special-present screen.
		if (res.openRead(aString.format("Warning1_%s.csv", aUtilityBase.localize("lang")))) {
	    	for(int i = 0 ;i < arraySize(m_sWarning1) ; i++){
	    		res.readCSVLine();
				m_sWarning1[i] = res.getString(0);
                               		
			}
		}
		res.close();
		// Multi-line warnings used across the battle. Row 2 is the continue dialog, row 21 the
		// stage-50 message, rows 45 and up the unit-reward lines, and row 80 the give-up tip
		// popup. Lines equal to the full-width "＠" end a message.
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
		// The main-menu tables below all use the same per-language parsing: one line per row,
		// every column kept.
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
    	// One line per row and every column kept, parsed as comma separated in both languages.
    	if (res.openRead(aString.format("Unit_Explanation_Off_%s.csv", aUtilityBase.localize("lang")))) {
    		for(int i = 0 ;i < arraySize(m_sUnit_Explanation_Off) ; i++){                        				
    			res.readCSVLine();
    			for(int j = 0 ;j < arraySize(m_sUnit_Explanation_Off[i]) ; j++){
    				m_sUnit_Explanation_Off[i][j] = res.getString(j);
				}
			}
		}
		res.close();                    
		// One file per unit number 1 to 140 (index i = number - 1). Units that
		// MyApplication.isUnitDelete marks as deleted are skipped and keep their previous texts.
		// In each file, line j is form j and column k is its k-th text; GameWinUpdate reads column
		// 0 of form 0 as the unit's name.
		for (int i = 0; i < 140; i++) {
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
		// A single line whose columns are the entries, the same layout as the picture-book
		// questions.
		if (res.openRead(aString.format("God_Explanation_%s.csv", aUtilityBase.localize("lang")))) {
    		res.readCSVLine();                        
    		for(int i = 0 ;i < arraySize(m_sGod_Explanation) ; i++){
    			m_sGod_Explanation[i] = res.getString(i);                                          	
    		}                                        	
    	}                    
       	res.close();
       	// Row 0 of this table fills text[1..4] whenever GodUpdate returns to the battle.
       	if (res.openRead(aString.format("StageFirstMessage_%s.csv", aUtilityBase.localize("lang")))) {
    		for(int i = 0 ;i < arraySize(m_sStageFirstMessage) ; i++){                        				
    			res.readCSVLine();
    			for(int j = 0 ;j < arraySize(m_sStageFirstMessage[i]) ; j++){
    				m_sStageFirstMessage[i][j] = res.getString(j);
				}
			}
		}
       	res.close();
      	// One file per entry, numbered from 1, each read as a single line whose columns fill that
      	// entry.
      	for(int i = 0; i < arraySize(m_sCat_Explanation) ; i++){
       		if (res.openRead(aString.format("Cat_Explanation%d_%s.csv", i + 1, aUtilityBase.localize("lang")))) {     	        			
	    		res.readCSVLine();                        
	    		for(int j = 0 ;j < arraySize(m_sCat_Explanation[i]) ; j++){
	    			m_sCat_Explanation[i][j] = res.getString(j);                                          	
	    		}
    		}  
    	}               
       	res.close();
       	// ChallengeMode and FirstLose (below) are single-line files whose columns are the entries;
       	// PageName uses one line per entry.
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
       	                
        // One tip file per stage level, numbered from 1. Each tip row is parsed per language.
        // GameLoseUpdate counts a level's tips up to the "＠" row and picks one at random.
        for(int i = 0 ;i < arraySize(m_sLose) ; i++){              	
        		if (res.openRead(aString.format("Lose%d_%s.csv", i + 1, aUtilityBase.localize("lang")))) {
        			// Logs, at error level, the name of every lose file that opened.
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
        // Battle option texts; row 1 is set into text[10] and onward when the god screen closes.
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
		// Item names by item number. BattleRun shows entries 0 to 5 as the battle items. The win
		// popup uses 11 and 12 for the ticket rewards and 13 for the experience reward (code 6).
		if (res.openRead(aString.format("ItemName_%s.csv", aUtilityBase.localize("lang")))) {                    
			for(int i = 0 ;i < arraySize(m_sItemName) ; i++){
				res.readCSVLine();
				m_sItemName[i] = res.getString(0);              
			}
		}
		res.close();                    
		// Three description lines per battle item. A "＠" line is left out when BattleRun shows the
		// description.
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
		// God1, God3, God4, ED_Message and PopUpMessage are always parsed as comma separated,
		// while God2 follows the language rule. GodUpdate picks random rows of God2 as the
		// rotating god lines.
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
		// One string: the first column of the file's first line, shown as text[2] on the god
		// screen.
		if (res.openRead(aString.format("GodName_%s.csv", aUtilityBase.localize("lang")))) {
			res.readCSVLine();
    		m_sGodName = res.getString(0);                                          	                                    	
    	}
		res.close();
		// Names of the four god items, indexed by m_iGodItemSelect. The explanations below hold
		// two lines per item.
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
      	// One line per stamp message and first column only; the separator follows the language
      	// rule.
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
      	// Gift messages: row m_iStageLv - 1 fills text[0..] in Giftinit. GiftDraw shows the first
      	// line flashing and the rest in white.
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
       	// A fresh Calendar after the file reads supplies the current year for m_iYear.
       	m_iYear = m_Cal.get(Calendar.YEAR);
       	
		// m_iFlag1 holds the battle's working values. The ones used in this file include [0] the
		// stage, [5] scroll, [7]..[10] worker base, income, wallet and money, [12] end pan, [14]
		// battle phase, [15]/[16] end-sequence state and counter, and [28] minimum zoom.
		for (int i = 0; i < arraySize(m_iFlag1); i++) m_iFlag1[i] = 0;
		// Multi-touch is needed for the pinch gesture that my_zoom reports to GameKey.
		enableMultiTouch(true);
		// zoom_value is the view scale times 10000, so 10000 is 1.0. GameKey, BattleUpdate and
		// GodUpdate all clamp it between m_iFlag1[28] * 100 and 10000.
		zoom_value = 10000;
		// -1 means no pointer is tracked yet. onTouchEvent stores the hash of each touch-down, and
		// accepts moves and releases only from that same hash.
		m_iHash = -1;
		// When isiPad() is true, drawing shifts by 40 and onTouchEvent subtracts the same 40 from
		// every touch y. Touches therefore match buttons placed at y + m_iiPad_Y.
		if(aUtilityBase.isiPad()) m_iiPad_Y = 40;
		else m_iiPad_Y = 0;
		m_bPopUpFlag = false;
		m_iPopUpType = 0;
		for(int i = 0 ; i < arraySize(m_iPopUpTime) ; i++){                        	
    		m_iPopUpTime[i] = 0;                        	
    	}
		
		/** textureを格納するメモリを指定 */	
		for (int i = 0; i < arraySize(text); i++) text[i] = new aTexture();	
		// Every texture holder is created here, still empty. Scene init methods load them later.
		// onPause releases the loaded data of created holders, and onDestroy also drops the
		// references.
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
        // Models are created empty and loaded later by scene code such as Giftinit and
        // SpecialPresentinit.
        for (int i = 0; i < arraySize(m_fModel); i++) m_fModel[i] = new aModel();
        for (int i = 0; i < arraySize(m_eModel); i++) m_eModel[i] = new aModel();
        for (int i = 0; i < arraySize(m_gModel); i++) for (int j = 0; j < arraySize(m_gModel[i]); j++) m_gModel[i][j] = new aModel();
        for (int i = 0; i < arraySize(m_sModel); i++) m_sModel[i] = new aModel();
        for (int i = 0; i < arraySize(m_StampModel); i++) m_StampModel[i] = new aModel();
        m_giftModel = new aModel();
        
        /** animationを格納するメモリを指定 */
        for (int i = 0; i < arraySize(m_oAnim); i++) m_oAnim[i] = new aModelAnimation();
        // Animation sets indexed [slot][action]. UnitAnimation1 and UnitAnimation2 read entry 1's
        // interval and entry 2's length for the idle and attack states.
        for (int i = 0; i < arraySize(m_fAnim); i++) for (int j = 0; j < arraySize(m_fAnim[i]); j++) m_fAnim[i][j] = new aModelAnimation();
        for (int i = 0; i < arraySize(m_eAnim); i++) for (int j = 0; j < arraySize(m_eAnim[i]); j++) m_eAnim[i][j] = new aModelAnimation();
        for (int i = 0; i < arraySize(m_gAnim); i++) for (int j = 0; j < arraySize(m_gAnim[i]); j++) m_gAnim[i][j] = new aModelAnimation();
        for (int i = 0; i < arraySize(m_sAnim); i++) for (int j = 0; j < arraySize(m_sAnim[i]); j++) m_sAnim[i][j] = new aModelAnimation();
        for (int i = 0; i < arraySize(m_StampAnim); i++) m_StampAnim[i] = new aModelAnimation();
        for (int i = 0; i < arraySize(m_giftAnim); i++) m_giftAnim[i] = new aModelAnimation();
        
        /** BgModel */
        for (int i = 0; i < arraySize(m_bgModel); i++) m_bgModel[i] = new aModel();
        // Background effect models: m_bgModel[btc - 1] is what unitWaveDraw draws. The slow and
        // stop effects each have a single cat variant and a single enemy variant at index 0.
        for (int i = 0; i < arraySize(m_bgAnim); i++) m_bgAnim[i] = new aModelAnimation();
        m_bgSlowModel[0] = new aModel();
        m_bgSlowAnim[0] = new aModelAnimation();
        m_bgStopModel[0] = new aModel();
        m_bgStopAnim[0] = new aModelAnimation();
        m_bgSlowEnemyModel[0] = new aModel();
        m_bgSlowEnemyAnim[0] = new aModelAnimation();
        m_bgStopEnemyModel[0] = new aModel();
        m_bgStopEnemyAnim[0] = new aModelAnimation();
        
        // Single textures for popups, arrows, locks, sharing and purchase dialogs. onPause and
        // onDestroy release these by name.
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
        // The server-data manager is installed as the singleton and given its delegate before
        // load() is called.
        serverDataManager = new ServerDataManager();
        serverDataDelegate = new MyServerDataDelegate();
        ServerDataManager.setInstance(serverDataManager);
        ServerDataManager.getInstance().setDelegate(serverDataDelegate);
        ServerDataManager.getInstance().load();
        
        /** 以前のバージョンのセーブデータを削除（本体からのみ） */
	    if (aFileStream.isExists("SAVE_DATA8")) aFileStream.remove("SAVE_DATA8");
		//セーブデータ
		boolean bFlag = load();
		// A failed load() sets load_cnt to 0 and skips the whole block below. In that case no data
		// tables, ads, remote switches or game-services delegate are set up in this method.
		if (bFlag == false) {
			load_cnt = 0;
		} else {				
			// load4() reads the second save file. For save versions up to 8, m_iDDSave takes the
			// value load4 read into m_iDDSave4.
			load4();
			if(m_iSave_Ver <= 8){
				m_iDDSave = m_iDDSave4;
			} 						
			// m_iDDSave is 1 only between buying a continue in GameLoseUpdate (followed by save4)
			// and the next save that clears it. When it is 0 here, discontinuationDatainit() runs.
			if(m_iDDSave == 0){
				discontinuationDatainit();
			}
			// Forced to 2 after every load, whatever the save held.
			m_iTypesFlagSave = 2;
			// m_iFirstSave becomes 1 on the first won stage (BattleReward). Until then the
			// progress, stamp, map-item, treasure-chance, friend and tutorial fields are reset to
			// their starting values on each launch.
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
				// Only unit 0 starts bought.
				m_iFriendBuySave[0] = 1;
				//フレンドレベル
				for (int i = 0; i < 140; i++) m_iFriendLvSave[i] = 0;
				//フレンド選択のやつ
				for (int i = 0; i < arraySize(m_iFriendSelectSave) ; i++){
					for (int j = 0; j < arraySize(m_iFriendSelectSave[i]) ; j++) {				
						m_iFriendSelectSave[i][j] = -1;				
					}
				}
				// The first card of set 0 holds unit number 2. UnitPush looks up levels at
				// m_iFriendLvSave[number - 2], so card unit numbers start at 2.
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
            // Cleared on every successful load.
            review_show = false;
            // Saves of version 32 or older also get their stored get-time cleared and the ad state
            // reset.
            if(m_iSave_Ver <= 32){
				m_dGetTimeSave = 0;
				aAd.getInstance().reset();
            }

		    //広告系
			aAd.getInstance().setDelegate(mAdDelegate);
			aAd.getInstance().load(aString.format("l=%s", aUtilityBase.localize("lang")));
			m_bCorrection = false;			
			TreasureValue();
			// 2 marks a completed startup. onResume turns any other value into 3, while the
			// failure paths set 0.
			load_cnt = 2;				
			aResourceTextFileStream2 data = new aResourceTextFileStream2();
			// stage.csv is not localized: each line gives one integer of m_iStagePoint.
			if (data.openRead(aString.format("stage.csv"))) {
    	    	for (int i = 0; i < arraySize(m_iStagePoint); i++) {
         		    data.readCSVLine();
        		    m_iStagePoint[i] = data.getInt(0);
                  }
              }
          	data.close();
          	/** データ読み込み(stamp) ↑に似ている */
           	if (data.openRead(aString.format("StampData.csv"))) {
           		// One line per stamp and one integer per column; not localized.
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
				// Sixteen map data files are read. If any one fails, load_cnt goes to 0, scene 4
				// is set and onCreate returns before unit data, remote switches and game services
				// are prepared.
				for (int i = 0; i < 16; i++) {									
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
                    // Purchase data is read for units 1 to 140, skipping any that
                    // MyApplication.isUnitDelete marks as deleted. Unit_Read1 then reads each
                    // unit's own data, and Unit_Read2 the shared values.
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
                // mapDataFlag is false while the map stages are read and true after.
                mapDataFlag = false;
                /** マップの構成要素（エネミーデータ等）を格納 */
				for (int j = 0; j < 3; j++) {
					// Three map types with 50 stages each. m_iMSType tells MapStageReadData which
					// type it is filling, and goes back to 0 afterwards.
					m_iMSType = j;
				    for (int i = 0; i < 50; i++) {
                        MapStageReadData(i, false);
				    }
                }
				m_iMSType = 0;
                mapDataFlag = true;
		        mGameServicesDelegate = new MyGameServicesDelegate();
		        aGameServices.getInstance().setDelegate(mGameServicesDelegate);
				
				firstFlag = false;

				// Cat food price of each continue, indexed by reviveTime: 20, 40 and 80, then 160
				// from the fourth on. GameLoseUpdate adds one to reviveTime per continue, and
				// GameLoseDraw caps the index at 11, the last of the 12 entries.
				CONTINUE_CAT_FOODS = new int[] { 20, 40, 80, 160, 160, 160,160, 160, 160, 160, 160, 160 };
				BUY_UNIT = new int[]{ 5, 10, 20, 40, 80, 160 };

				// Forced on; it takes part in every check that decides whether the purchase popup
				// replaces the plain not-enough-food popup.
				isShowIAP_telecom3 = true;
				// The publish channel name chooses which remote keys are read below.
				ChannelName = Drateno4GameBasic.getInstance().getPublishChannelName(aGlobal.getInstance().getContext());

				// Remote switches: each one is true only when the fetched value equals "on".
				isShowIAPALL_telecom3 = YgOnlineConfig.getInstance().getOnlineConfigInfo(aGlobal.getInstance().getContext(),"ShowIAPAll_1_1_0").equals("on");
				String _interval_stage = YgOnlineConfig.getInstance().getOnlineConfigInfo(aGlobal.getInstance().getContext(),"INTERVAL_STAGE_1_1_0");
				// An empty value falls back to 5. Otherwise Integer.parseInt converts the text,
				// and it throws NumberFormatException on non-numeric text.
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
				// For the four listed channel names, all four switches are forced on. Every other
				// channel reads the same settings from keys prefixed with "sub_".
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
				
				// For this one channel, two ad switches are read and AdsTime_4399 comes from the
				// interval key. An empty value gives 120, and any other value is parsed as an int
				// and stored in the float. Every other channel has both ad switches off.
				if (ChannelName.equals("4399"))
				{
					isShowAds_4399 = YgOnlineConfig.getInstance().getOnlineConfigInfo(aGlobal.getInstance().getContext(),"AdsTime_4399_1.1.0").equals("on");
					isShowExitAds_4399 = YgOnlineConfig.getInstance().getOnlineConfigInfo(aGlobal.getInstance().getContext(),"Exit_jptj_4399_1.1.0").equals("on");
					String tempTime = YgOnlineConfig.getInstance().getOnlineConfigInfo(aGlobal.getInstance().getContext(),"INTERVAL_STAGE_1_1_0");
					if("".equals(tempTime) || tempTime.length()==0)
					{
						AdsTime_4399 = 120.0f;
					}
					else
					{
						AdsTime_4399 = Integer.parseInt(tempTime);
					}
				}
				else
				{
					isShowExitAds_4399 = false;
					isShowAds_4399 = false;
				}
				
				// A first chapter counted up to 48 (every stage cleared, see BattleReward) turns
				// the event picture on here and in the downloader singleton.
				if(m_iStageCourseSave[0] >= 48)
				{
					isShowEventpic = true;
					Yodo1Downloader.getInstance().isShowEventpic = true;
				}				
				
				isCheckVersion = YgOnlineConfig.getInstance().getOnlineConfigInfo(aGlobal.getInstance().getContext(),"CheckVersion_1.1.0").equals("on");
				isOpenActivity = true;
				// Debug mode is on only when the localized "debug" value is exactly "true".
				isDebug = "true".equals(aUtilityBase.localize("debug"));	
			}else{
				load_cnt = 0;
				setScene(4);
			}
		}
	}

	
	@Override
	public void onResume() {
		
		// Every load state other than the completed 2 becomes 3.
		if(load_cnt != 2) {
			load_cnt = 3;
		}
		
		aAd.getInstance().load(aString.format("l=%s", aUtilityBase.localize("lang")));
		
		// Outside the battle scene (300), sales are rechecked and every m_iTCViewSave entry at 1
		// moves to 2. SpecialPresentinit takes the same step.
		if(getScene() != 300) {
			checkSale();
			for(int i=0; i<arraySize(m_iTCViewSave); i++) {
				if(m_iTCViewSave[i] == 1) {
					m_iTCViewSave[i] = 2;
				}
			}
		}
	}
	
	@Override
	public void onActive() {
		
		// onNonActive unloads all 47 sounds and releases the sound resource, so activation loads
		// them back before resuming. The touch state is then cleared so that a touch from before
		// the pause does not register.
		m_bPFlag = true;
		aSound.getInstance().initResource();
		for(int i=0; i<47; i++) {
			aSound.getInstance().load(i);
		}
		aSound.getInstance().resume();
		
		my_zoom.clear();
		_touch_down = false;
		_touch_down_tmp = false;
		_touch_up_tmp = false;
		_touch_up = false;
		_touch = false;
		m_bSignedInStopFlag = false;
	}
	
	@Override
	public void onNonActive() {
		
		// The order is the reverse of onActive: pause, unload the 47 sounds, then release the
		// resource.
		m_bPFlag = false;
		aSound.getInstance().pause();
		for(int i=0; i<47; i++) {
			aSound.getInstance().unload(i);
		}
		aSound.getInstance().releaseResource();
		
		my_zoom.clear();
		_touch_down = false;
		_touch_down_tmp = false;
		_touch_up_tmp = false;
		_touch_up = false;
		_touch = false;
		
		// Leaving during a battle opens the pause menu (m_bOptionFlag), unless that menu or the
		// tutorial is already up, god mode is open, or the battle is in phase 1 to 5 (the ends or
		// the stage intro).
		if(getScene() == 300) {
			if(m_bOptionFlag == false && m_bTutorialFlag == false) {
				if(m_bGodFlag[0] == false && m_iFlag1[14] != 1 && m_iFlag1[14] != 2 && m_iFlag1[14] != 3 && m_iFlag1[14] != 4 && m_iFlag1[14] != 5) {
					m_bOptionFlag = true;
					// The BGM is halved only when no boss-music fade is running.
					if(m_iBGMFade[0] == 0) {
						aSound.getInstance().setBGMVolume(50);
					}
				}
			}
		}
	}
	
	@Override
	public void onPause() {
		
		int i;
		
		// Releases the loaded data of created textures, while the holders stay allocated so scene
		// code can load them again.
		for(i=0; i<arraySize(img); i++) {
			if(img[i].isCreated()) { img[i].release(); }
		}
		for(i=0; i<arraySize(img2); i++) {
			if(img2[i].isCreated()) { img2[i].release(); }
		}
		for(i=0; i<arraySize(img3); i++) {
			if(img3[i].isCreated()) { img3[i].release(); }
		}
		for(i=0; i<arraySize(img4); i++) {
			if(img4[i].isCreated()) { img4[i].release(); }
		}
		
		for(i=0; i<arraySize(fimg); i++) {
			if(fimg[i].isCreated()) { fimg[i].release(); }
		}
		for(i=0; i<arraySize(cimg); i++) {
			if(cimg[i].isCreated()) { cimg[i].release(); }
		}
		for(i=0; i<arraySize(sfimg); i++) {
			if(sfimg[i].isCreated()) { sfimg[i].release(); }
		}
		for(i=0; i<arraySize(eimg); i++) {
			if(eimg[i].isCreated()) { eimg[i].release(); }
		}
		for(i=0; i<arraySize(gimg); i++) {
			if(gimg[i].isCreated()) { gimg[i].release(); }
		}
		for(i=0; i<arraySize(simg); i++) {
			if(simg[i].isCreated()) { simg[i].release(); }
		}
		for(i=0; i<arraySize(imgSU); i++) {
			if(imgSU[i].isCreated()) { imgSU[i].release(); }
		}
		for(i=0; i<arraySize(oimg); i++) {
			if(oimg[i].isCreated()) { oimg[i].release(); }
		}
		
		for(i=0; i<arraySize(stampimg); i++) {
			if(stampimg[i].isCreated()) { stampimg[i].release(); }
		}
		for(i=0; i<arraySize(giftimg); i++) {
			if(giftimg[i].isCreated()) { giftimg[i].release(); }
		}
		
		if(imgPopUP.isCreated()) { imgPopUP.release(); }
		if(imgNew.isCreated()) { imgNew.release(); }
		if(imgArrow.isCreated()) { imgArrow.release(); }
		if(imgLock.isCreated()) { imgLock.release(); }
		if(imgLockable.isCreated()) { imgLockable.release(); }
		
		if(imgIAPCommon.isCreated()) { imgIAPCommon.release(); }
		if(imgIAPPop_1.isCreated()) { imgIAPPop_1.release(); }
		if(imgIAPPop_2.isCreated()) { imgIAPPop_2.release(); }
	}
	
	@Override
	public void onDestroy() {
		
		int i;
		
		// Releases each loaded texture and drops the reference. The first arrays test for null
		// first, so a holder that is already gone is skipped.
		for(i=0; i<arraySize(img); i++) {
			if(img[i] != null) {
				if(img[i].isCreated()) { img[i].release(); }
				img[i] = null;
			}
		}
		for(i=0; i<arraySize(img2); i++) {
			if(img2[i] != null) {
				if(img2[i].isCreated()) { img2[i].release(); }
				img2[i] = null;
			}
		}
		
		for(i=0; i<arraySize(text); i++) {
			if(text[i] != null) {
				if(text[i].isCreated()) { text[i].release(); }
				text[i] = null;
			}
		}
		
		for(i=0; i<arraySize(fimg); i++) {
			if(fimg[i] != null) {
				if(fimg[i].isCreated()) {  fimg[i].release(); }
				fimg[i] = null;
			}
		}
		for(i=0; i<arraySize(cimg); i++) {
			if(cimg[i] != null) {
				if(cimg[i].isCreated()) {  cimg[i].release(); }
				cimg[i] = null;
			}
		}
		for(i=0; i<arraySize(sfimg); i++) {
			if(sfimg[i] != null) {
				if(sfimg[i].isCreated()) {  sfimg[i].release(); }
				sfimg[i] = null;
			}
		}
		for(i=0; i<arraySize(eimg); i++) {
			if(eimg[i] != null) {
				if(eimg[i].isCreated()) {  eimg[i].release(); }
				eimg[i] = null;
			}
		}
		for(i=0; i<arraySize(gimg); i++) {
			if(gimg[i] != null) {
				if(gimg[i].isCreated()) {  gimg[i].release(); }
				gimg[i] = null;
			}
		}
		for(i=0; i<arraySize(simg); i++) {
			if(simg[i] != null) {
				if(simg[i].isCreated()) {  simg[i].release(); }
				simg[i] = null;
			}
		}
		for(i=0; i<arraySize(imgSU); i++) {
			if(imgSU[i].isCreated()) {  imgSU[i].release(); }
			imgSU[i] = null;
		}
		for(i=0; i<arraySize(oimg); i++) {
			if(oimg[i].isCreated()) {  oimg[i].release(); }
			oimg[i] = null;
		}
		
		for(i=0; i<arraySize(stampimg); i++) {
			if(stampimg[i].isCreated()) {  stampimg[i].release(); }
			stampimg[i] = null;
		}
		for(i=0; i<arraySize(giftimg); i++) {
			if(giftimg[i].isCreated()) {  giftimg[i].release(); }
			giftimg[i] = null;
		}
		
		if(imgPopUP.isCreated()) { imgPopUP.release(); }
		imgPopUP = null;
		if(imgNew.isCreated()) { imgNew.release(); }
		imgNew = null;
		if(imgArrow.isCreated()) { imgArrow.release(); }
		imgArrow = null;
		
		if(imgLock.isCreated()) { imgLock.release(); }
		
		if(imgIAPCommon.isCreated()) { imgIAPCommon.release(); }
		if(imgIAPPop_1.isCreated()) { imgIAPPop_1.release(); }
		if(imgIAPPop_2.isCreated()) { imgIAPPop_2.release(); }
		
		if(imgLockable.isCreated()) { imgLockable.release(); }
		
		if(buyGridText.isCreated()) { buyGridText.release(); }
		
		if(imgShareBg.isCreated()) { imgShareBg.release(); }
		if(imgSharePNG.isCreated()) { imgSharePNG.release(); }
		
		for(i=0; i<arraySize(textgw); i++) {
			if(textgw[i].isCreated()) { textgw[i].release(); }
			textgw[i] = null;
		}
		
		for(i=0; i<arraySize(textpop); i++) {
			if(textpop[i].isCreated()) { textpop[i].release(); }
			textpop[i] = null;
		}
		
		for(i=0; i<arraySize(texttutorial); i++) {
			if(texttutorial[i].isCreated()) { texttutorial[i].release(); }
			texttutorial[i] = null;
		}
	}
	
	@Override
	public void onTouchEvent(int event, int x, int y, int hash) {
		
		int _x, _y;
		
		// Window coordinates are converted to GL view space. On iPad-type devices y moves up 40,
		// then x is clamped to 0..getWidth() and y to 0..639.
		_x = aUtilityBase.transCoordWindowToGLViewX(x);
		_y = aUtilityBase.transCoordWindowToGLViewY(y);
		
		if(aUtilityBase.isiPad() == true) {
			_y -= 40;
		}
		
		if(_x < 0) {
			_x = 0;
		} else if(_x > getWidth()) {
			_x = getWidth();
		}
		if(_y < 0) {
			_y = 0;
		} else if(_y > 639) {
			_y = 639;
		}
		
		// The zoom gesture handler sees every event first, before the single-pointer bookkeeping
		// below.
		my_zoom.onTouchEvent(event, _x, _y, hash);
		
		// 0 is a touch-down: it records the pointer's hash. 1 (move) and 2 (release) count only
		// for that same hash, so a second finger never moves or releases the tracked touch. All
		// positions go into the _tmp fields.
		switch(event) {
		case 0:
			m_iHash = hash;
			_touch_down_tmp = true;
			_touch_x_tmp = _x;
			_touch_y_tmp = _y;
			break;
		case 1:
			if(hash == m_iHash) {
				_touch_x_tmp = _x;
				_touch_y_tmp = _y;
			}
			break;
		case 2:
			if(hash == m_iHash) {
				_touch_up_tmp = true;
				_touch_x_tmp = _x;
				_touch_y_tmp = _y;
			}
			break;
		}
	}
	
	// Returns 1 when the opposing unit2 lies within the span of unit1 on the given side, else 0
	int Range(int side, int unit1, int unit2) {
		
		// side_tmp is the opposing side, the one unit2 belongs to.
		int side_tmp;
		if(side == 0) {
			side_tmp = 1;
		} else {
			side_tmp = 0;
		}
		
		int wpos1, wpos2;
		int tpos1, tpos2;
		
		// Positions are in field units, and cats advance toward smaller x. A cat covers [x -
		// reach, x] with the reach in field 13, while an enemy covers [x, x + reach].
		if(side == 0) {
			wpos1 = m_iUnit[0][unit1][3] - m_iUnit[0][unit1][13];
			wpos2 = m_iUnit[0][unit1][3];
		} else {
			wpos1 = m_iUnit[1][unit1][3];
			wpos2 = m_iUnit[1][unit1][3] + m_iUnit[1][unit1][13];
		}
		
		// Empty slots (unit number 0 or less) and units in state 3 or 4 (knocked back or dying)
		// are never in range.
		if(m_iUnit[side_tmp][unit2][0] <= 0
				|| m_iUnit[side_tmp][unit2][1] > 2) {
			return 0;
		}
		
		// The target's body spans fields 14 and 15 from its x, measured toward the attacker.
		// Example: a cat at 1000 with reach 300 covers [700, 1000]. An enemy at 900 with fields 14
		// = 100 and 15 = 0 spans [800, 900], which lies inside, so the result is 1.
		if(side == 0) {
			tpos1 = m_iUnit[side_tmp][unit2][3] - m_iUnit[side_tmp][unit2][14];
			tpos2 = m_iUnit[side_tmp][unit2][3] - m_iUnit[side_tmp][unit2][15];
		} else {
			tpos1 = m_iUnit[side_tmp][unit2][3] + m_iUnit[side_tmp][unit2][15];
			tpos2 = m_iUnit[side_tmp][unit2][3] + m_iUnit[side_tmp][unit2][14];
		}
		
		if(wpos1 <= tpos1 && wpos2 >= tpos2) {
			return 1;
		}
		
		return 0;
	}
	
	/**
	 * Advances the animation frame (field 2) of cat slot unitNum_Friend by its action state (field
	 * 1). BattleUnit acts only when this frame wraps to 0, so the wrap lengths here set how long
	 * an attack or knock-back lasts.
	 */
	void UnitAnimation1(int unitNum_Friend) {
		
		int type = 0;
		
		// type is the card slot whose unit number matches this unit in the active selection set;
		// its animations are m_fAnim[type]. It stays 0 when no card matches.
		for(int i=0; i<10; i++) {
			if(m_iFriendSelectSave[friendSelectTypeSave][i] == m_iUnit[0][unitNum_Friend][0]) { type = i; break; }
		}
		
		// Walking counts up without a limit. When the idle animation has no interval, the frame
		// stays at 0.
		if(m_iUnit[0][unitNum_Friend][1] == 0) {
			m_iUnit[0][unitNum_Friend][2]++;
		} else if(m_iUnit[0][unitNum_Friend][1] == 1) {
			if(m_fAnim[type][1].getInterval() == 0) {
				m_iUnit[0][unitNum_Friend][2] = (m_iUnit[0][unitNum_Friend][2]+1) % 1;
			} else {
				m_iUnit[0][unitNum_Friend][2]++;
			}
		} else if(m_iUnit[0][unitNum_Friend][1] == 2) {
			// An attack wraps at its animation length, or at its interval when the length is -1,
			// so the hit lands once per animation cycle.
			if(m_fAnim[type][2].getLength() == -1) {
				m_iUnit[0][unitNum_Friend][2] = (m_iUnit[0][unitNum_Friend][2]+1) % m_fAnim[type][2].getInterval();
			} else {
				m_iUnit[0][unitNum_Friend][2] = (m_iUnit[0][unitNum_Friend][2]+1) % m_fAnim[type][2].getLength();
			}
		} else if(m_iUnit[0][unitNum_Friend][1] == 3) {
			// Knock-back wraps at 24, which makes it last 24 frames. Dying (4) counts up freely,
			// and states 5 to 7 wrap at 12, 12 and 48.
			m_iUnit[0][unitNum_Friend][2] = (m_iUnit[0][unitNum_Friend][2]+1) % 24;
		} else if(m_iUnit[0][unitNum_Friend][1] == 4) {
			m_iUnit[0][unitNum_Friend][2] = (m_iUnit[0][unitNum_Friend][2]+1);
		} else if(m_iUnit[0][unitNum_Friend][1] == 5) {
			m_iUnit[0][unitNum_Friend][2] = (m_iUnit[0][unitNum_Friend][2]+1) % 12;
		} else if(m_iUnit[0][unitNum_Friend][1] == 6) {
			m_iUnit[0][unitNum_Friend][2] = (m_iUnit[0][unitNum_Friend][2]+1) % 12;
		} else if(m_iUnit[0][unitNum_Friend][1] == 7) {
			m_iUnit[0][unitNum_Friend][2] = (m_iUnit[0][unitNum_Friend][2]+1) % 48;
		}
	}
	
	/**
	 * The enemy counterpart of UnitAnimation1. The enemy's animation set is found through
	 * m_iEnemySelect, and the attack always wraps at the animation's length.
	 */
	void UnitAnimation2(int unitNum_Enemy) {
		
		int type = 0;
		
		for(int i=0; i<10; i++) {
			if(m_iEnemySelect[i] == m_iUnit[1][unitNum_Enemy][0]) { type = i; break; }
		}
		
		if(m_iUnit[1][unitNum_Enemy][1] == 0) {
			m_iUnit[1][unitNum_Enemy][2]++;
		} else if(m_iUnit[1][unitNum_Enemy][1] == 1) {
			if(m_eAnim[type][1].getInterval() == 0) {
				m_iUnit[1][unitNum_Enemy][2] = (m_iUnit[1][unitNum_Enemy][2]+1) % 1;
			} else {
				m_iUnit[1][unitNum_Enemy][2]++;
			}
		} else if(m_iUnit[1][unitNum_Enemy][1] == 2) {
			m_iUnit[1][unitNum_Enemy][2] = (m_iUnit[1][unitNum_Enemy][2]+1) % m_eAnim[type][2].getLength();
		} else if(m_iUnit[1][unitNum_Enemy][1] == 3) {
			m_iUnit[1][unitNum_Enemy][2] = (m_iUnit[1][unitNum_Enemy][2]+1) % 24;
		} else if(m_iUnit[1][unitNum_Enemy][1] == 4) {
			m_iUnit[1][unitNum_Enemy][2] = (m_iUnit[1][unitNum_Enemy][2]+1);
		} else if(m_iUnit[1][unitNum_Enemy][1] == 5) {
			m_iUnit[1][unitNum_Enemy][2] = (m_iUnit[1][unitNum_Enemy][2]+1) % 12;
		} else if(m_iUnit[1][unitNum_Enemy][1] == 6) {
			m_iUnit[1][unitNum_Enemy][2] = (m_iUnit[1][unitNum_Enemy][2]+1) % 12;
		}
	}

	/**
	 * Placing a unit on the field and pushing a friend unit out from the selection list.
	 */

	int Unit_PutOut(int type, int number, int lv, int line1, int line2, int change, int enemyvalue)
	{

		// Returns -2 for number -1 (no unit) and -1 when every slot from 1 up is taken; otherwise
		// it returns the slot it filled. Slot 0 is never handed out because it holds the base.
		if(number == -1)
			return -2;
		// A slot is free when its unit number (field 0) is 0.
		for(int slot = 1; slot < arraySize(m_iUnit[type]); slot++)
		{
			if(m_iUnit[type][slot][0] != 0 || m_iUnit[type][slot][0] != 0)
				continue;
			// Fields as this file uses them: [0] unit number, [1] state (0 walk, 1 idle, 2 attack,
			// 3 knock-back, 4 dying), [2] animation frame, [3] x, [4] height, [5] lane, [6] level,
			// [7] max HP, [8] HP, [9] knock-backs per life, [10] speed, [11] attack, [12] attack
			// interval, [13] reach, [14]/[15] body span, [18] frames since the last attack, [64]
			// boss.
			m_iUnit[type][slot][0] = number;
			m_iUnit[type][slot][1] = 0;
			m_iUnit[type][slot][2] = 0;
			// Starting height. BattleUnit adds the knock-back table to it and lowers it while the
			// death ghost rises.
			m_iUnit[type][slot][4] = 4480;
			m_iUnit[type][slot][5] = line1;
			// The lane is drawn from line1..line2, and an empty or reversed range collapses to
			// line1. Example: line1 2 and line2 4 give lineRange 3 and a lane of 2, 3 or 4.
			int lineRange = line2 - line1 + 1;
			if(lineRange <= 0)
				lineRange = 1;
			m_iUnit[type][slot][5] += aMath.rand(lineRange);
			m_iUnit[type][slot][6] = lv;
			// Fields 18 and 19 are cleared so a new unit waits its full attack interval before its
			// first attack.
			m_iUnit[type][slot][18] = 0;
			m_iUnit[type][slot][19] = 0;
			m_iUnit[type][slot][22] = 0;
			m_iUnit[type][slot][23] = 0;
			if(type == 0)
			{
				// Cats spawn 2800 field units in from the stage width m_iData1[0], near the cat
				// base, while enemies spawn at 2800.
				m_iUnit[type][slot][3] = m_iData1[0] - 2800;
				// HP grows 20% per level, rounded: (base * (2 * lv + 10) + 5) / 10. Example: base
				// 100 at level 3 gives (100 * 16 + 5) / 10 = 160.
				m_iUnit[type][slot][7] = (m_iUnit_Data1[number][change][0] * (lv * 2 + 10) + 5) / 10;
				// The treasure bonus sums column 6 over ten rows of m_iTreasureValue, scaled by
				// m_iTreasure4[6] / 100, and then applies as a percent. Example: a 30% total turns
				// 160 HP into 208. Attack uses column 7 the same way.
				int bonus = 0;
				for(int t = 0; t < 10; t++)
					bonus += (m_iTreasure4[6] * m_iTreasureValue[t][6]) / 100;

				m_iUnit[type][slot][7] += (m_iUnit[type][slot][7] * bonus) / 100;
				// Current HP starts equal to max HP.
				m_iUnit[type][slot][8] = m_iUnit[type][slot][7];
				m_iUnit[type][slot][9] = m_iUnit_Data1[number][change][1];
				m_iUnit[type][slot][10] = m_iUnit_Data1[number][change][2];
				m_iUnit[type][slot][11] = (m_iUnit_Data1[number][change][3] * (lv * 2 + 10) + 5) / 10;
				bonus = 0;
				for(int t = 0; t < 10; t++)
					bonus += (m_iTreasure4[7] * m_iTreasureValue[t][7]) / 100;

				m_iUnit[type][slot][11] += (m_iUnit[type][slot][11] * bonus) / 100;
				m_iUnit[type][slot][12] = m_iUnit_Data1[number][change][4];
				// Reach and body span come from data columns 5, 8 and 9; Range reads them as
				// fields 13, 14 and 15.
				m_iUnit[type][slot][13] = m_iUnit_Data1[number][change][5];
				m_iUnit[type][slot][14] = m_iUnit_Data1[number][change][8];
				m_iUnit[type][slot][15] = m_iUnit_Data1[number][change][9];
				m_iUnit[type][slot][16] = m_iUnit_Data1[number][change][10];
				m_iUnit[type][slot][17] = m_iUnit_Data1[number][change][11];
				m_iUnit[type][slot][20] = m_iUnit_Data1[number][change][12];
				m_iUnit[type][slot][21] = m_iUnit_Data1[number][change][13];
				m_iUnit[type][slot][38] = 0;
				m_iUnit[type][slot][39] = m_iUnit_Data1[number][change][35];
				m_iUnit[type][slot][40] = m_iUnit_Data1[number][change][36];
				m_iUnit[type][slot][41] = m_iUnit_Data1[number][change][16];
				m_iUnit[type][slot][42] = m_iUnit_Data1[number][change][17];
				m_iUnit[type][slot][43] = m_iUnit_Data1[number][change][18];
				m_iUnit[type][slot][44] = m_iUnit_Data1[number][change][19];
				m_iUnit[type][slot][45] = m_iUnit_Data1[number][change][20];
				m_iUnit[type][slot][46] = m_iUnit_Data1[number][change][21];
				m_iUnit[type][slot][47] = m_iUnit_Data1[number][change][22];
				m_iUnit[type][slot][48] = m_iUnit_Data1[number][change][23];
				m_iUnit[type][slot][49] = m_iUnit_Data1[number][change][24];
				m_iUnit[type][slot][50] = m_iUnit_Data1[number][change][25];
				m_iUnit[type][slot][51] = m_iUnit_Data1[number][change][26];
				m_iUnit[type][slot][52] = m_iUnit_Data1[number][change][27];
				m_iUnit[type][slot][53] = m_iUnit_Data1[number][change][28];
				m_iUnit[type][slot][54] = m_iUnit_Data1[number][change][29];
				m_iUnit[type][slot][55] = m_iUnit_Data1[number][change][30];
				m_iUnit[type][slot][56] = m_iUnit_Data1[number][change][31];
				m_iUnit[type][slot][57] = m_iUnit_Data1[number][change][32];
				m_iUnit[type][slot][58] = m_iUnit_Data1[number][change][33];
				m_iUnit[type][slot][59] = m_iUnit_Data1[number][change][34];
				// Fields 60 to 67 start cleared for cats, and for enemies everything but the boss
				// flag 64 does.
				m_iUnit[type][slot][60] = 0;
				m_iUnit[type][slot][61] = 0;
				m_iUnit[type][slot][62] = 0;
				m_iUnit[type][slot][63] = 0;
				m_iUnit[type][slot][64] = 0;
				m_iUnit[type][slot][65] = 0;
				m_iUnit[type][slot][66] = 0;
				m_iUnit[type][slot][67] = 0;
				return slot;
			} 

			m_iUnit[type][slot][3] = 2800;
			// Chapter stages (level below 3) scale enemy HP and attack by ENEMY_POWER[level] + 10
			// in tenths. Map stages apply the row's column 9 as a percent and then
			// stage_lv[stageLvLSelect]. Example: base 200 and column 9 of 150 give (200 * 150 +
			// 50) / 100 = 300, and stage_lv 120 makes it 360.
			if(m_iStageLv < 3)
				m_iUnit[type][slot][7] = (m_iUnit_Data2[number][0] * (ENEMY_POWER[m_iStageLv] + 10) + 5) / 10;
			else
			{
				m_iUnit[type][slot][7] = (m_iUnit_Data2[number][0] * m_iData2[enemyvalue][9] + 50) / 100;
				m_iUnit[type][slot][7] = m_iUnit[type][slot][7] * stage_lv[stageLvLSelect] / 100;
			}
			m_iUnit[type][slot][8] = m_iUnit[type][slot][7];
			m_iUnit[type][slot][9] = m_iUnit_Data2[number][1];
			m_iUnit[type][slot][10] = m_iUnit_Data2[number][2];
			if(m_iStageLv < 3)
				m_iUnit[type][slot][11] = (m_iUnit_Data2[number][3] * (ENEMY_POWER[m_iStageLv] + 10) + 5) / 10;
			else
			{
				m_iUnit[type][slot][11] = (m_iUnit_Data2[number][3] * m_iData2[enemyvalue][9] + 50) / 100;
				m_iUnit[type][slot][11] = m_iUnit[type][slot][11] * stage_lv[stageLvLSelect] / 100;
			}
			m_iUnit[type][slot][12] = m_iUnit_Data2[number][4];
			m_iUnit[type][slot][13] = m_iUnit_Data2[number][5];
			m_iUnit[type][slot][14] = m_iUnit_Data2[number][7];
			m_iUnit[type][slot][15] = m_iUnit_Data2[number][8];
			m_iUnit[type][slot][16] = m_iUnit_Data2[number][9];
			m_iUnit[type][slot][17] = m_iUnit_Data2[number][10];
			m_iUnit[type][slot][20] = m_iUnit_Data2[number][11];
			m_iUnit[type][slot][21] = m_iUnit_Data2[number][12];
			m_iUnit[type][slot][38] = 0;
			m_iUnit[type][slot][39] = m_iUnit_Data2[number][27];
			m_iUnit[type][slot][40] = m_iUnit_Data2[number][28];
			m_iUnit[type][slot][41] = m_iUnit_Data2[number][13];
			m_iUnit[type][slot][42] = m_iUnit_Data2[number][14];
			m_iUnit[type][slot][43] = m_iUnit_Data2[number][15];
			m_iUnit[type][slot][44] = m_iUnit_Data2[number][16];
			m_iUnit[type][slot][45] = m_iUnit_Data2[number][17];
			m_iUnit[type][slot][46] = m_iUnit_Data2[number][18];
			m_iUnit[type][slot][47] = m_iUnit_Data2[number][19];
			m_iUnit[type][slot][49] = m_iUnit_Data2[number][20];
			m_iUnit[type][slot][50] = m_iUnit_Data2[number][21];
			m_iUnit[type][slot][51] = m_iUnit_Data2[number][22];
			m_iUnit[type][slot][52] = m_iUnit_Data2[number][23];
			m_iUnit[type][slot][53] = m_iUnit_Data2[number][24];
			m_iUnit[type][slot][56] = m_iUnit_Data2[number][25];
			m_iUnit[type][slot][59] = m_iUnit_Data2[number][26];
			m_iUnit[type][slot][60] = 0;
			m_iUnit[type][slot][61] = 0;
			m_iUnit[type][slot][62] = 0;
			m_iUnit[type][slot][63] = 0;
			// Column 8 of the enemy row marks a boss. BattleRun uses it to fade in boss music, and
			// GameLoseUpdate to report the boss's HP.
			m_iUnit[type][slot][64] = m_iData2[enemyvalue][8];
			// Units with this flag start at a position derived from the enemy castle
			if(m_iUnit[type][slot][64] >= 1)
				m_iUnit[type][slot][3] = m_iUnit[1][0][3] - ((m_iREnemyCastle[m_iFlag1[34]][2] * 1180) / 100 - ((m_iREnemyCastle[m_iFlag1[34]][0] * m_iREnemyCastle[m_iFlag1[34]][2]) / 10 + (m_iREnemyCastle[m_iFlag1[34]][2] * 127) / 10 + m_iUnit[1][slot][30]));
			m_iUnit[type][slot][65] = 0;
			m_iUnit[type][slot][66] = 0;
			m_iUnit[type][slot][67] = 0;
			return slot;
		}

		return -1;
	}

	
	void UnitPush(int number)
	{
 
		// An empty card is refused with sound 15. A card still recharging is refused the same way.
		if(m_iFriendSelectSave[friendSelectTypeSave][number] == -1)//친구를 고르지 않음
	  	{
	  		aSound.getInstance().play(15);
	  		return;
	  	}
		
		//대기하고 있는지 물어본다	
		if(m_iFriendOutPutWait[number] != 0)
	  	{
	  		aSound.getInstance().play(15);
	  		return;
		}	
		//비용은 충분한 지 물어본다
		if(m_iFlag1[10] < (m_iUnit_Data1[m_iFriendSelectSave[friendSelectTypeSave][number]][m_iClassChange[number]][6] + (m_iUnit_Data1[m_iFriendSelectSave[friendSelectTypeSave][number]][m_iClassChange[number]][6] * m_iStageMoney * 50) /100) ){
			aSound.getInstance().play(15);
		    return;
		}		
					
		// The level comes from m_iFriendLvSave[number - 2], and the spawn lanes come from columns
		// 14 and 15 of the card's current form m_iClassChange[number].
		int m_iIndex = Unit_PutOut(0, m_iFriendSelectSave[friendSelectTypeSave][number], m_iFriendLvSave[m_iFriendSelectSave[friendSelectTypeSave][number] - 2], m_iUnit_Data1[m_iFriendSelectSave[friendSelectTypeSave][number]][m_iClassChange[number]][14], m_iUnit_Data1[m_iFriendSelectSave[friendSelectTypeSave][number]][m_iClassChange[number]][15], m_iClassChange[number], 0);	        		
		if(m_iIndex >= 0){
			m_iAuto = 0;
			// Money is taken only after Unit_PutOut found a slot, so a full field costs nothing.
			m_iFlag1[10] -= (m_iUnit_Data1[m_iFriendSelectSave[friendSelectTypeSave][number]][m_iClassChange[number]][6] + m_iUnit_Data1[m_iFriendSelectSave[friendSelectTypeSave][number]][m_iClassChange[number]][6] * m_iStageMoney * 50 / 100);					        			
			// The recharge starts at column 7 and is shortened by m_iCatDefaultValue[7] plus 6 per
			// m_iCatLvSave[7] level and by the treasure bonus of column 2. It never falls below 60
			// frames, except that god item 3 removes it entirely.
			m_iFriendOutPutWait[number] = m_iUnit_Data1[m_iFriendSelectSave[friendSelectTypeSave][number]][m_iClassChange[number]][7];	              		
			m_iFriendOutPutWait[number] -= m_iCatDefaultValue[7] + m_iCatLvSave[7] * 6;
	    	for(int j=0; j<10; j++)
	    		m_iFriendOutPutWait[number] -= (m_iTreasure4[2] * m_iTreasureValue[j][2]) / 100;
	    	if(m_iFriendOutPutWait[number] <= 60)
	    		m_iFriendOutPutWait[number] = 60;								
			if(m_iGodItemFlag[3] == 1)
				m_iFriendOutPutWait[number] = 0;							
			aSound.getInstance().play(19);
		}
		else 
			aSound.getInstance().play(15);
	}

	void Start(aGraphics g){}


	//ステージクリア時
	boolean GameWinUpdate() {
		// The win sequence, stepped once a frame by m_iFlag1[15]. Phase 0 zooms in; 1 and 2 slide
		// in the banner and the score row; 3 picks the popup; 4 and 5 are popups waiting for a
		// tap; 6 raises the OK button; 7 waits for it to be pressed. It returns false after
		// drawing the frame and raising a fade or popup.
		m_iDoubleSpeed = 1;
		// Manual scrolling is allowed only after phase 0; during the zoom-in the scroll speed is
		// held at 0.
		if(m_iFlag1[15] != 0 ){ GameKey(); } else{ m_iSpeed[0] = 0; }

		//カウントの設定
		m_iFlag1[16] += 1;
		/*********勝ち***********/
		if(m_iFlag1[15] == 0 ){
			// The zoom grows 800 a frame, and BattleUpdate clamps it at 10000. m_iWinOrLose[0]
			// grows 10 a frame; CharacterChangeDraw adds it to every y, so the bottom bar sinks,
			// and 1000 parks it off screen.
			zoom_value+=(8*100); m_iWinOrLose[0] += 10;
			// The zoom-in ends only when the camera pan toward the fallen base is over
			// (m_iFlag1[12] back to 0) and at least 20 frames have passed.
			if(m_iFlag1[12] == 0 && m_iFlag1[16] >= (1*20) ){ m_iFlag1[15] = (0+1); m_iFlag1[16] = 0; m_iWinOrLose[0] = (10*100); }
		} else if(m_iFlag1[15] >= (0+1) && m_iFlag1[15] <= (1+1) ){
			//カウントが終点まで行ったら次の状態にする
			if(m_iFlag1[16] >= arraySize(m_iWin_Table) ){ m_iFlag1[15] += 1; m_iFlag1[16] = 0; }
		} else if(m_iFlag1[15] == (2+1) ){
			//カウントが30以上になったらトレジャーの判定をする
			if(m_iFlag1[16] >= (1*30) ){
				// Chapter stages (level below 3) can award a treasure or a treasure group; map
				// stages award the stage's reward code.
				if(m_iStageLv < (2+1) ){
					// A treasure popup needs a won roll (m_iTPercent[0] above the draw in [1],
					// both set by BattleReward), outside the m_bKerihimeFlag mode and away from
					// stages 49 and 50.
					if(!m_bKerihimeFlag && m_iFlag1[0] != 49 && m_iFlag1[0] != 50
						&& m_iTPercent[0] > m_iTPercent[1]
					){
						//m_iFlag1[20]を含む宝のグループを探す
						int i; int j; int foundIndex = -1; for(i=0;i<arraySize(m_iTreasure1);i++ ){ for(j=0;j<m_iTreasure1[i];j++ ){ if(m_iTreasure2[i][j] == m_iFlag1[20] ){ foundIndex = i; break; } } if(foundIndex != -1 ){ break; } }

						// foundIndex is the treasure group whose members
						// m_iTreasure2[i][0..m_iTreasure1[i] - 1] include this stage's treasure
						// m_iFlag1[20]. If that group's value for the chapter is still 0,
						// TreasureValue() recomputes it. A value that turns nonzero means the
						// group was just completed, and m_iFlag1[19] = group leads to the group
						// popup after phase 4.
						if(foundIndex >= 0){
							if(m_iTreasureValue[m_iStageLv][foundIndex] == 0){
								TreasureValue();
								if(m_iTreasureValue[m_iStageLv][foundIndex] != 0){
									m_iFlag1[19] = foundIndex;
								} else{ TreasureValue(); }
							}
						}
						m_iFlag1[15] = (2+1+1); m_iFlag1[16] = 0;

						// m_iFlag1[18] is the treasure's grade (1 to 3). Text textures are
						// released before being set again. Japanese uses three lines (label, grade
						// and name, hint), English two.
						if(m_iFlag1[18] >= (0+1) ){
							//テキストを解放してから設定し直す
							for(i=0;i<arraySize(text);i++ ){ if(text[i].isCreated() ){ text[i].release(); } }
							if(_Ja_And_En_ == 0){
								text[0].setText(m_sTreasure2[3],"FONT_SYSTEM_BOLD",30,0);
								text[1].setText(aString.format("%s%s",m_sTreasure2[m_iFlag1[18]-1],m_sTreasure1[m_iFlag1[20]]),"FONT_SYSTEM_BOLD",30,0);
								text[2].setText(m_sTreasure2[6],"FONT_SYSTEM_BOLD",30,0);
							} else if(_Ja_And_En_ == 1){
								text[0].setText(aString.format("%s %s",m_sTreasure2[6],m_sTreasure2[9]),"FONT_SYSTEM_BOLD",30,0);
								text[1].setText(aString.format("%s %s",m_sTreasure2[m_iFlag1[18]-1],m_sTreasure1[m_iFlag1[20]]),"FONT_SYSTEM_BOLD",30,0);
							}
						}
						aSound.getInstance().play(29);
					} else if(m_bKerihimeFlag && m_iFlag1[0] == 50 && m_iTPercent[0] > m_iTPercent[1]
						&& m_iTPercent[2] == (0+1)
					){
						// In the m_bKerihimeFlag mode, stage 50 with a won roll and m_iTPercent[2]
						// of 1 shows the fixed message m_sWarning2[21] instead.
						text[0].setText(aString.format("%s",m_sWarning2[21][0]),"FONT_SYSTEM_BOLD",30,1);
						text[1].setText(aString.format("%s",m_sWarning2[21][1]),"FONT_SYSTEM_BOLD",30,1);
						m_iFlag1[15] = (2+1+1); m_iFlag1[16] = 0;
						aSound.getInstance().play(29);
					} else{
						// Without a popup the sequence goes straight to phase 6, the OK button.
						m_iFlag1[15] = 6; m_iFlag1[16] = 0;
					}
				} else{
					//トレジャーを出す
					if(m_iTPercent[0] > m_iTPercent[1]
					){
						// Map stages: the reward code m_iMapStageData[stage][6] chooses the text.
						// 0 to 5 are items with amount column 7; 6 is experience (item name 13);
						// 11 and 12 are tickets; 1000 to 1017 and 1100 to 1114 are unit rewards.
						m_iFlag1[15] = (2+1+1); m_iFlag1[16] = 0;

						if(m_iMapStageData[m_iFlag1[0]][6] <= 5 ){
							text[0].setText(m_sTreasure2[((2+1)*3)+2],"FONT_SYSTEM_BOLD",30,0);
							text[1].setText(aString.format("%s%s%s%d%s","「",m_sItemName[m_iMapStageData[m_iFlag1[0]][6]],"+",m_iMapStageData[m_iFlag1[0]][7],"」"),"FONT_SYSTEM_BOLD",30,0);
							text[2].setText(m_sTreasure2[6],"FONT_SYSTEM_BOLD",30,0);
						} else if(m_iMapStageData[m_iFlag1[0]][6] == 6 ){
							text[0].setText("","FONT_SYSTEM_BOLD",30,0);
							text[1].setText(aString.format("%s%s%s%d%s","「",m_sItemName[(10+1)+2],"+",m_iMapStageData[m_iFlag1[0]][7],"」"),"FONT_SYSTEM_BOLD",30,0);
							text[2].setText(m_sTreasure2[6],"FONT_SYSTEM_BOLD",30,0);
						} else if(m_iMapStageData[m_iFlag1[0]][6] == 11+(0) ){
							text[0].setText(m_sTreasure2[((2+1)*3)+2],"FONT_SYSTEM_BOLD",30,0);
							text[1].setText(aString.format("%s%s%s%d%s","「",m_sItemName[11],"+",m_iMapStageData[m_iFlag1[0]][7],"」"),"FONT_SYSTEM_BOLD",30,0);
							text[2].setText(m_sTreasure2[6],"FONT_SYSTEM_BOLD",30,0);
						} else if(m_iMapStageData[m_iFlag1[0]][6] == 11+(1) ){
							text[0].setText(m_sTreasure2[((2+1)*3)+2],"FONT_SYSTEM_BOLD",30,0);
							text[1].setText(aString.format("%s%s%s%d%s","「",m_sItemName[12],"+",m_iMapStageData[m_iFlag1[0]][7],"」"),"FONT_SYSTEM_BOLD",30,0);
							text[2].setText(m_sTreasure2[6],"FONT_SYSTEM_BOLD",30,0);
						} else if(m_iMapStageData[m_iFlag1[0]][6] == 1000 ){
							// Unit rewards show the unit's name from form 0 of
							// m_sUnit_Explanation, unless m_bTRFlag is set; then "item 1 +1" is
							// shown instead.
							if(!m_bTRFlag){ 
								text[0].setText("","FONT_SYSTEM_BOLD",30,0);
								text[1].setText(aString.format("%s%s%s",m_sWarning2[45][0],m_sUnit_Explanation[9*6][0][0],m_sWarning2[45][1]),"FONT_SYSTEM_BOLD",30,0);
								text[2].setText(m_sWarning2[45][2],"FONT_SYSTEM_BOLD",30,0);
							} else{
								text[0].setText(m_sTreasure2[((2+1)*3)+2],"FONT_SYSTEM_BOLD",30,0);
								text[1].setText(aString.format("%s%s%s%d%s","「",m_sItemName[1],"+",1,"」"),"FONT_SYSTEM_BOLD",30,0);
								text[2].setText(m_sTreasure2[6],"FONT_SYSTEM_BOLD",30,0);
							}
						} else if(m_iMapStageData[m_iFlag1[0]][6] == 1001 ){
							if(!m_bTRFlag){ 
								text[0].setText("","FONT_SYSTEM_BOLD",30,0);
								text[1].setText(aString.format("%s%s%s",m_sWarning2[46][0],m_sUnit_Explanation[63][0][0],m_sWarning2[46][1]),"FONT_SYSTEM_BOLD",30,0);
								text[2].setText(m_sWarning2[45][2],"FONT_SYSTEM_BOLD",30,0);
							} else{
								text[0].setText(m_sTreasure2[((2+1)*3)+2],"FONT_SYSTEM_BOLD",30,0);
								text[1].setText(aString.format("%s%s%s%d%s","「",m_sItemName[1],"+",1,"」"),"FONT_SYSTEM_BOLD",30,0);
								text[2].setText(m_sTreasure2[6],"FONT_SYSTEM_BOLD",30,0);
							}
						} else if(m_iMapStageData[m_iFlag1[0]][6] == 1002 ){
							if(!m_bTRFlag){ 
								text[0].setText("","FONT_SYSTEM_BOLD",30,0);
								text[1].setText(aString.format("%s%s%s",m_sWarning2[45][0],m_sUnit_Explanation[27][0][0],m_sWarning2[45][1]),"FONT_SYSTEM_BOLD",30,0);
								text[2].setText(m_sWarning2[45][2],"FONT_SYSTEM_BOLD",30,0);
							} else{
								text[0].setText(m_sTreasure2[((2+1)*3)+2],"FONT_SYSTEM_BOLD",30,0);
								text[1].setText(aString.format("%s%s%s%d%s","「",m_sItemName[1],"+",1,"」"),"FONT_SYSTEM_BOLD",30,0);
								text[2].setText(m_sTreasure2[6],"FONT_SYSTEM_BOLD",30,0);
							}
						} else if(m_iMapStageData[m_iFlag1[0]][6] == 1003 ){
							if(!m_bTRFlag){ 
								text[0].setText("","FONT_SYSTEM_BOLD",30,0);
								// m_iUnitBuy[unit][13] picks the message variant: row 45 + value -
								// 1, so a value of 1 uses m_sWarning2[45].
								text[1].setText(aString.format("%s%s%s",m_sWarning2[45+(m_iUnitBuy[70][13])-1][0],m_sUnit_Explanation[70][0][0],m_sWarning2[45+(m_iUnitBuy[70][13])-1][1]),"FONT_SYSTEM_BOLD",30,0);
								text[2].setText(m_sWarning2[45][2],"FONT_SYSTEM_BOLD",30,0);
							} else{
								text[0].setText(m_sTreasure2[((2+1)*3)+2],"FONT_SYSTEM_BOLD",30,0);
								text[1].setText(aString.format("%s%s%s%d%s","「",m_sItemName[1],"+",1,"」"),"FONT_SYSTEM_BOLD",30,0);
								text[2].setText(m_sTreasure2[6],"FONT_SYSTEM_BOLD",30,0);
							}
						} else if(m_iMapStageData[m_iFlag1[0]][6] == 1004 ){
							if(!m_bTRFlag){ 
								text[0].setText("","FONT_SYSTEM_BOLD",30,0);
								text[1].setText(aString.format("%s%s%s",m_sWarning2[45+(m_iUnitBuy[74][13])-1][0],m_sUnit_Explanation[74][0][0],m_sWarning2[45+(m_iUnitBuy[74][13])-1][1]),"FONT_SYSTEM_BOLD",30,0);
								text[2].setText(m_sWarning2[45][2],"FONT_SYSTEM_BOLD",30,0);
							} else{
								text[0].setText(m_sTreasure2[((2+1)*3)+2],"FONT_SYSTEM_BOLD",30,0);
								text[1].setText(aString.format("%s%s%s%d%s","「",m_sItemName[1],"+",1,"」"),"FONT_SYSTEM_BOLD",30,0);
								text[2].setText(m_sTreasure2[6],"FONT_SYSTEM_BOLD",30,0);
							}
						} else if(m_iMapStageData[m_iFlag1[0]][6] == 1005 ){
							if(!m_bTRFlag){ 
								text[0].setText("","FONT_SYSTEM_BOLD",30,0);
								text[1].setText(aString.format("%s%s%s",m_sWarning2[45+(m_iUnitBuy[60][13])-1][0],m_sUnit_Explanation[60][0][0],m_sWarning2[45+(m_iUnitBuy[60][13])-1][1]),"FONT_SYSTEM_BOLD",30,0);
								text[2].setText(m_sWarning2[45][2],"FONT_SYSTEM_BOLD",30,0);
							} else{
								text[0].setText(m_sTreasure2[((2+1)*3)+2],"FONT_SYSTEM_BOLD",30,0);
								text[1].setText(aString.format("%s%s%s%d%s","「",m_sItemName[1],"+",1,"」"),"FONT_SYSTEM_BOLD",30,0);
								text[2].setText(m_sTreasure2[6],"FONT_SYSTEM_BOLD",30,0);
							}
						} else if(m_iMapStageData[m_iFlag1[0]][6] == 1006 ){
							if(!m_bTRFlag){ 
								text[0].setText("","FONT_SYSTEM_BOLD",30,0);
								text[1].setText(aString.format("%s%s%s",m_sWarning2[45+(m_iUnitBuy[77][13])-1][0],m_sUnit_Explanation[77][0][0],m_sWarning2[45+(m_iUnitBuy[77][13])-1][1]),"FONT_SYSTEM_BOLD",30,0);
								text[2].setText(m_sWarning2[45][2],"FONT_SYSTEM_BOLD",30,0);
							} else{
								text[0].setText(m_sTreasure2[((2+1)*3)+2],"FONT_SYSTEM_BOLD",30,0);
								text[1].setText(aString.format("%s%s%s%d%s","「",m_sItemName[1],"+",1,"」"),"FONT_SYSTEM_BOLD",30,0);
								text[2].setText(m_sTreasure2[6],"FONT_SYSTEM_BOLD",30,0);
							}
						} else if(m_iMapStageData[m_iFlag1[0]][6] == 1007 ){
							if(!m_bTRFlag){ 
								text[0].setText("","FONT_SYSTEM_BOLD",30,0);
								text[1].setText(aString.format("%s%s%s",m_sWarning2[45+(m_iUnitBuy[79][13])-1][0],m_sUnit_Explanation[79][0][0],m_sWarning2[45+(m_iUnitBuy[79][13])-1][1]),"FONT_SYSTEM_BOLD",30,0);
								text[2].setText(m_sWarning2[45][2],"FONT_SYSTEM_BOLD",30,0);
							} else{
								text[0].setText(m_sTreasure2[((2+1)*3)+2],"FONT_SYSTEM_BOLD",30,0);
								text[1].setText(aString.format("%s%s%s%d%s","「",m_sItemName[1],"+",1,"」"),"FONT_SYSTEM_BOLD",30,0);
								text[2].setText(m_sTreasure2[6],"FONT_SYSTEM_BOLD",30,0);
							}
						} else if(m_iMapStageData[m_iFlag1[0]][6] == 1008 ){
							if(!m_bTRFlag){ 
								text[0].setText("","FONT_SYSTEM_BOLD",30,0);
								text[1].setText(aString.format("%s%s%s",m_sWarning2[45+(m_iUnitBuy[80][13])-1][0],m_sUnit_Explanation[80][0][0],m_sWarning2[45+(m_iUnitBuy[80][13])-1][1]),"FONT_SYSTEM_BOLD",30,0);
								text[2].setText(m_sWarning2[45][2],"FONT_SYSTEM_BOLD",30,0);
							} else{
								text[0].setText(m_sTreasure2[((2+1)*3)+2],"FONT_SYSTEM_BOLD",30,0);
								text[1].setText(aString.format("%s%s%s%d%s","「",m_sItemName[1],"+",1,"」"),"FONT_SYSTEM_BOLD",30,0);
								text[2].setText(m_sTreasure2[6],"FONT_SYSTEM_BOLD",30,0);
							}
						} else if(m_iMapStageData[m_iFlag1[0]][6] == 1009 ){
							if(!m_bTRFlag){ 
								text[0].setText("","FONT_SYSTEM_BOLD",30,0);
								text[1].setText(aString.format("%s%s%s",m_sWarning2[45+(m_iUnitBuy[81][13])-1][0],m_sUnit_Explanation[81][0][0],m_sWarning2[45+(m_iUnitBuy[81][13])-1][1]),"FONT_SYSTEM_BOLD",30,0);
								text[2].setText(m_sWarning2[45][2],"FONT_SYSTEM_BOLD",30,0);
							} else{
								text[0].setText(m_sTreasure2[((2+1)*3)+2],"FONT_SYSTEM_BOLD",30,0);
								text[1].setText(aString.format("%s%s%s%d%s","「",m_sItemName[1],"+",1,"」"),"FONT_SYSTEM_BOLD",30,0);
								text[2].setText(m_sTreasure2[6],"FONT_SYSTEM_BOLD",30,0);
							}
						} else if(m_iMapStageData[m_iFlag1[0]][6] == 1010 ){
							if(!m_bTRFlag){ 
								text[0].setText("","FONT_SYSTEM_BOLD",30,0);
								text[1].setText(aString.format("%s%s%s",m_sWarning2[45+(m_iUnitBuy[100][13])-1][0],m_sUnit_Explanation[100][0][0],m_sWarning2[45+(m_iUnitBuy[100][13])-1][1]),"FONT_SYSTEM_BOLD",30,0);
								text[2].setText(m_sWarning2[45][2],"FONT_SYSTEM_BOLD",30,0);
							} else{
								text[0].setText(m_sTreasure2[((2+1)*3)+2],"FONT_SYSTEM_BOLD",30,0);
								text[1].setText(aString.format("%s%s%s%d%s","「",m_sItemName[1],"+",1,"」"),"FONT_SYSTEM_BOLD",30,0);
								text[2].setText(m_sTreasure2[6],"FONT_SYSTEM_BOLD",30,0);
							}
						} else if(m_iMapStageData[m_iFlag1[0]][6] == 1011 ){
							if(!m_bTRFlag){ 
								text[0].setText("","FONT_SYSTEM_BOLD",30,0);
								text[1].setText(aString.format("%s%s%s",m_sWarning2[45+(m_iUnitBuy[103][13])-1][0],m_sUnit_Explanation[103][0][0],m_sWarning2[45+(m_iUnitBuy[103][13])-1][1]),"FONT_SYSTEM_BOLD",30,0);
								text[2].setText(m_sWarning2[45][2],"FONT_SYSTEM_BOLD",30,0);
							} else{
								text[0].setText(m_sTreasure2[((2+1)*3)+2],"FONT_SYSTEM_BOLD",30,0);
								text[1].setText(aString.format("%s%s%s%d%s","「",m_sItemName[1],"+",1,"」"),"FONT_SYSTEM_BOLD",30,0);
								text[2].setText(m_sTreasure2[6],"FONT_SYSTEM_BOLD",30,0);
							}
						} else if(m_iMapStageData[m_iFlag1[0]][6] == 1012 ){
							if(!m_bTRFlag){ 
								text[0].setText("","FONT_SYSTEM_BOLD",30,0);
								text[1].setText(aString.format("%s%s%s",m_sWarning2[45+(m_iUnitBuy[104][13])-1][0],m_sUnit_Explanation[104][0][0],m_sWarning2[45+(m_iUnitBuy[104][13])-1][1]),"FONT_SYSTEM_BOLD",30,0);
								text[2].setText(m_sWarning2[45][2],"FONT_SYSTEM_BOLD",30,0);
							} else{
								text[0].setText(m_sTreasure2[((2+1)*3)+2],"FONT_SYSTEM_BOLD",30,0);
								text[1].setText(aString.format("%s%s%s%d%s","「",m_sItemName[1],"+",1,"」"),"FONT_SYSTEM_BOLD",30,0);
								text[2].setText(m_sTreasure2[6],"FONT_SYSTEM_BOLD",30,0);
							}
						} else if(m_iMapStageData[m_iFlag1[0]][6] == 1013 ){
							if(!m_bTRFlag){ 
								text[0].setText("","FONT_SYSTEM_BOLD",30,0);
								text[1].setText(aString.format("%s%s%s",m_sWarning2[45+(m_iUnitBuy[109][13])-1][0],m_sUnit_Explanation[109][0][0],m_sWarning2[45+(m_iUnitBuy[109][13])-1][1]),"FONT_SYSTEM_BOLD",30,0);
								text[2].setText(m_sWarning2[45][2],"FONT_SYSTEM_BOLD",30,0);
							} else{
								text[0].setText(m_sTreasure2[((2+1)*3)+2],"FONT_SYSTEM_BOLD",30,0);
								text[1].setText(aString.format("%s%s%s%d%s","「",m_sItemName[1],"+",1,"」"),"FONT_SYSTEM_BOLD",30,0);
								text[2].setText(m_sTreasure2[6],"FONT_SYSTEM_BOLD",30,0);
							}
						} else if(m_iMapStageData[m_iFlag1[0]][6] == 1014 ){
							if(!m_bTRFlag){ 
								text[0].setText("","FONT_SYSTEM_BOLD",30,0);
								text[1].setText(aString.format("%s%s%s",m_sWarning2[45+(m_iUnitBuy[122][13])-1][0],m_sUnit_Explanation[122][0][0],m_sWarning2[45+(m_iUnitBuy[122][13])-1][1]),"FONT_SYSTEM_BOLD",30,0);
								text[2].setText(m_sWarning2[45][2],"FONT_SYSTEM_BOLD",30,0);
							} else{
								text[0].setText(m_sTreasure2[((2+1)*3)+2],"FONT_SYSTEM_BOLD",30,0);
								text[1].setText(aString.format("%s%s%s%d%s","「",m_sItemName[1],"+",1,"」"),"FONT_SYSTEM_BOLD",30,0);
								text[2].setText(m_sTreasure2[6],"FONT_SYSTEM_BOLD",30,0);
							}
						} else if(m_iMapStageData[m_iFlag1[0]][6] == 1015 ){
							if(!m_bTRFlag){ 
								text[0].setText("","FONT_SYSTEM_BOLD",30,0);
								text[1].setText(aString.format("%s%s%s",m_sWarning2[45+(m_iUnitBuy[128][13])-1][0],m_sUnit_Explanation[128][0][0],m_sWarning2[45+(m_iUnitBuy[128][13])-1][1]),"FONT_SYSTEM_BOLD",30,0);
								text[2].setText(m_sWarning2[45][2],"FONT_SYSTEM_BOLD",30,0);
							} else{
								text[0].setText(m_sTreasure2[((2+1)*3)+2],"FONT_SYSTEM_BOLD",30,0);
								text[1].setText(aString.format("%s%s%s%d%s","「",m_sItemName[1],"+",1,"」"),"FONT_SYSTEM_BOLD",30,0);
								text[2].setText(m_sTreasure2[6],"FONT_SYSTEM_BOLD",30,0);
							}
						} else if(m_iMapStageData[m_iFlag1[0]][6] == 1016 ){
							if(!m_bTRFlag){ 
								text[0].setText("","FONT_SYSTEM_BOLD",30,0);
								text[1].setText(aString.format("%s%s%s",m_sWarning2[45+(m_iUnitBuy[132][13])-1][0],m_sUnit_Explanation[132][0][0],m_sWarning2[45+(m_iUnitBuy[132][13])-1][1]),"FONT_SYSTEM_BOLD",30,0);
								text[2].setText(m_sWarning2[45][2],"FONT_SYSTEM_BOLD",30,0);
							} else{
								text[0].setText(m_sTreasure2[((2+1)*3)+2],"FONT_SYSTEM_BOLD",30,0);
								text[1].setText(aString.format("%s%s%s%d%s","「",m_sItemName[1],"+",1,"」"),"FONT_SYSTEM_BOLD",30,0);
								text[2].setText(m_sTreasure2[6],"FONT_SYSTEM_BOLD",30,0);
							}
						} else if(m_iMapStageData[m_iFlag1[0]][6] == 1017 ){
							if(!m_bTRFlag){ 
								text[0].setText("","FONT_SYSTEM_BOLD",30,0);
								text[1].setText(aString.format("%s%s%s",m_sWarning2[45+(m_iUnitBuy[139][13])-1][0],m_sUnit_Explanation[139][0][0],m_sWarning2[45+(m_iUnitBuy[139][13])-1][1]),"FONT_SYSTEM_BOLD",30,0);
								text[2].setText(m_sWarning2[45][2],"FONT_SYSTEM_BOLD",30,0);
							} else{
								text[0].setText(m_sTreasure2[((2+1)*3)+2],"FONT_SYSTEM_BOLD",30,0);
								text[1].setText(aString.format("%s%s%s%d%s","「",m_sItemName[1],"+",1,"」"),"FONT_SYSTEM_BOLD",30,0);
								text[2].setText(m_sTreasure2[6],"FONT_SYSTEM_BOLD",30,0);
							}
						} else if(m_iMapStageData[m_iFlag1[0]][6] >= 1100
							&& m_iMapStageData[m_iFlag1[0]][6] <= 1114
						){
							//報酬番号からユニット番号を決める
							int unitIndex = 60;
							// Codes 1100 to 1114 map to unit indexes. Offset 0 is 60, 1 is 78, 2
							// is 88, 3 to 11 become offset + 88 (91 to 99), 12 is 120, 13 is 130
							// and 14 is 126. GameWinDraw repeats the same mapping to measure the
							// line.
							if(m_iMapStageData[m_iFlag1[0]][6]-1100 == 0 ){ unitIndex = ((9+1)*6)+(0+0); }
							else if(m_iMapStageData[m_iFlag1[0]][6]-1100 == 1 ){ unitIndex = 78; }
							else if(m_iMapStageData[m_iFlag1[0]][6]-1100 == 2 ){ unitIndex = 88; }
							else if(m_iMapStageData[m_iFlag1[0]][6]-1100 >= 3
								&& m_iMapStageData[m_iFlag1[0]][6]-1100 <= 11
							){
								unitIndex = (m_iMapStageData[m_iFlag1[0]][6]-1100)+91-3;
							}
							else if(m_iMapStageData[m_iFlag1[0]][6]-1100 == 12 ){ unitIndex = ((20+0)*6)+(0+0); }
							else if(m_iMapStageData[m_iFlag1[0]][6]-1100 == 13 ){ unitIndex = 130; }
							else if(m_iMapStageData[m_iFlag1[0]][6]-1100 == 14 ){ unitIndex = ((21+0)*6)+(0+0); }
							if(!m_bTRFlag){ 
								text[0].setText("","FONT_SYSTEM_BOLD",30,0);
								text[1].setText(aString.format("%s%s%s",m_sWarning2[45+(m_iUnitBuy[unitIndex][13])-1][0],m_sUnit_Explanation[unitIndex][0][0],m_sWarning2[45+(m_iUnitBuy[unitIndex][13])-1][1]),"FONT_SYSTEM_BOLD",30,0);
								text[2].setText(m_sWarning2[45][2],"FONT_SYSTEM_BOLD",30,0);
							} else{
								text[0].setText(m_sTreasure2[((2+1)*3)+2],"FONT_SYSTEM_BOLD",30,0);
								text[1].setText(aString.format("%s%s%s%d%s","「",m_sItemName[1],"+",1,"」"),"FONT_SYSTEM_BOLD",30,0);
								text[2].setText(m_sTreasure2[6],"FONT_SYSTEM_BOLD",30,0);
							}
						}
						aSound.getInstance().play(29);
					} else{
						// A lost roll on a map stage: when m_iFlag1[19] is 0 (BattleReward's mark
						// that every stage of the route is cleared), the localized clear message
						// shows in phase 5. Otherwise the sequence goes to the button.
						if(m_iFlag1[19] == 0 ){
							m_iCount[10] = 0; m_iPopUpCount = 0; m_iFlag1[15] = (2+1+1+1); m_iFlag1[16] = 0;

							//テキストを解放してから設定し直す
							int i; for(i=0;i<arraySize(text);i++ ){ if(text[i].isCreated() ){ text[i].release(); } }
							text[0].setText(aUtilityBase.localize("clear_1"),"FONT_SYSTEM_BOLD",30,0);
							text[1].setText(aUtilityBase.localize("clear_2"),"FONT_SYSTEM_BOLD",30,0);
							text[2].setText(m_sTreasure2[6],"FONT_SYSTEM_BOLD",30,1);

							aSound.getInstance().play(29);
						} else{
							m_iFlag1[15] = 6; m_iFlag1[16] = 0;
						}
					}
				}
			}
		/*********************/
		//ステージクリア用のダイアログ
		/*********************/
		} else if(m_iFlag1[15] == (2+1+1) ){
			// Phase 4 plays the popup's opening animation once, holds its last frame, then waits
			// 30 more frames before a tap or the back key counts.
			if(m_iStageLv < (2+1) ){
				// When a group was completed (m_iFlag1[19] not -1), the tap leads to phase 5 with
				// the group's message. Otherwise it leads straight to the button in phase 6.
				if(m_iFlag1[19] != -1 ){
					m_iPopUpCount++;
					if(m_iPopUpCount > arraySize(m_iPopUpAnimation)-1 ){ m_iPopUpCount = arraySize(m_iPopUpAnimation)-1; }
					//ポップアップのアニメーションが終わったら
					if(m_iPopUpCount >= arraySize(m_iPopUpAnimation)-1 ){
						//操作待ちをしてもらう
						m_iCount[10]++;
						if(m_iCount[10] >= (1*30) ){
							m_iCount[10] = 1*30;
							//もしタッチやバックキーがあったら実行させる
							if(isTouchUp() || isBackKeyPressed() ){
								m_iCount[10] = 0;

								// On stage 6, while m_iMainMenuTextFlagSave[3] is 0, the tap opens
								// popup 2 and the phase is not advanced.
								if(m_iFlag1[0] == 6 && m_iMainMenuTextFlagSave[3] == 0 ){
									onDraw();
									m_bPopUpFlag = true; m_iPopUpType = 0; m_iPopUpNumber = (1+1);
			
									return false;
								}

								m_iPopUpCount = 0; m_iFlag1[15] = (2+1+1+1); m_iFlag1[16] = 0;

								//テキストを解放してから設定し直す
								int i; for(i=0;i<arraySize(text);i++ ){ if(text[i].isCreated() ){ text[i].release(); } }
								// The group message comes from column 0 of m_sTreasure3 for the
								// group, with m_sTreasure2[5] as the second line.
								text[0].setText(m_sTreasure3[m_iFlag1[19]][0],"FONT_SYSTEM_BOLD",30,0);
								text[1].setText(m_sTreasure2[5],"FONT_SYSTEM_BOLD",30,0);

								aSound.getInstance().play(29);
							}
						}
					}
				} else{
					//カウントの設定
					m_iPopUpCount++;
					if(m_iPopUpCount > arraySize(m_iPopUpAnimation)-1 ){ m_iPopUpCount = arraySize(m_iPopUpAnimation)-1; }
					//ポップアップのアニメーションが終わったら
					if(m_iPopUpCount >= arraySize(m_iPopUpAnimation)-1 ){
						//操作待ちをしてもらう
						m_iCount[10]++;
						if(m_iCount[10] >= (1*30) ){
							m_iCount[10] = 1*30;
							//もしタッチやバックキーがあったら実行させる
							if(isTouchUp() || isBackKeyPressed() ){
								m_iCount[10] = 0;
								if(m_iFlag1[0] == 6 && m_iMainMenuTextFlagSave[3] == 0 ){
									m_bPopUpFlag = true; m_iPopUpType = 0; m_iPopUpNumber = (1+1);
									onDraw();
			
									return false;
								}
		
								m_iPopUpCount = 0; m_iFlag1[15] = 6; m_iFlag1[16] = 0;

								aSound.getInstance().play(11);
							}
						}
					}
				}
			} else{
				// On map stages a nonnegative m_iFlag1[19] (0 means the route was just completed)
				// leads to the localized clear message in phase 5.
				if(m_iFlag1[19] != -1 ){
					//カウントの設定
					m_iPopUpCount++;
					if(m_iPopUpCount > arraySize(m_iPopUpAnimation)-1 ){ m_iPopUpCount = arraySize(m_iPopUpAnimation)-1; }
					//ポップアップのアニメーションが終わったら
					if(m_iPopUpCount >= arraySize(m_iPopUpAnimation)-1 ){
						//操作待ちをしてもらう
						m_iCount[10]++;
						if(m_iCount[10] >= (1*30) ){
							m_iCount[10] = 1*30;
							//もしタッチやバックキーがあったら実行させる
							if(isTouchUp() || isBackKeyPressed() ){
								m_iCount[10] = 0;

								m_iPopUpCount = 0; m_iFlag1[15] = (2+1+1+1); m_iFlag1[16] = 0;

								//テキストを解放してから設定し直す
								int i; for(i=0;i<arraySize(text);i++ ){ if(text[i].isCreated() ){ text[i].release(); } }
								text[0].setText(aUtilityBase.localize("clear_1"),"FONT_SYSTEM_BOLD",30,0);
								text[1].setText(aUtilityBase.localize("clear_2"),"FONT_SYSTEM_BOLD",30,0);
								text[2].setText(m_sTreasure2[6],"FONT_SYSTEM_BOLD",30,1);

								aSound.getInstance().play(29);
							}
						}
					}

				} else{
					//カウントの設定
					m_iPopUpCount++;
					if(m_iPopUpCount > arraySize(m_iPopUpAnimation)-1 ){ m_iPopUpCount = arraySize(m_iPopUpAnimation)-1; }
					//ポップアップのアニメーションが終わったら
					if(m_iPopUpCount >= arraySize(m_iPopUpAnimation)-1 ){
						//操作待ちをしてもらう
						m_iCount[10]++;
						if(m_iCount[10] >= (1*30) ){
							m_iCount[10] = 1*30;
							//もしタッチやバックキーがあったら実行させる
							if(isTouchUp() || isBackKeyPressed() ){
								m_iPopUpCount = 0; m_iFlag1[15] = 6; m_iFlag1[16] = 0;

								aSound.getInstance().play(11);
							}
						}
					}
				}
			}

		/*********************/
		//ステージクリア用のダイアログ
		/*********************/
		} else if(m_iFlag1[15] == (2+1+1+1) ){
			//カウントの設定
			m_iPopUpCount++;
			// Phase 5 is the same wait as phase 4, ending in phase 6. The stage-6 popup check
			// applies here as well.
			if(m_iPopUpCount > arraySize(m_iPopUpAnimation)-1 ){ m_iPopUpCount = arraySize(m_iPopUpAnimation)-1; }
			//ポップアップのアニメーションが終わったら
			if(m_iPopUpCount >= arraySize(m_iPopUpAnimation)-1 ){
				//操作待ちをしてもらう
				m_iCount[10]++;
				if(m_iCount[10] >= (1*30) ){
					m_iCount[10] = 1*30;
					//もしタッチやバックキーがあったら実行させる
					if(isTouchUp() || isBackKeyPressed() ){
						m_iCount[10] = 0;

						if(m_iFlag1[0] == 6 && m_iMainMenuTextFlagSave[3] == 0 ){
							onDraw();
							m_bPopUpFlag = true; m_iPopUpType = 0; m_iPopUpNumber = (1+1);
	
							return false;
						}

						m_iPopUpCount = 0; m_iFlag1[15] = (3+1+1+1); m_iFlag1[16] = 0;

						aSound.getInstance().play(11);
					}
				}
			}

		//ボタンを表示させる
		} else if(m_iFlag1[15] == (3+1+1+1) ){

			// The OK button is 381 by 88, centred. Its y rises from 640 by m_iWinOrLose[1], 20 a
			// frame up to 82, so it stops at 550 plus m_iiPad_Y.
			m_iPushButton[4][0] = getWidth()/2-190; m_iPushButton[4][1] = 640; m_iPushButton[4][2] = 381; m_iPushButton[4][3] = 88;	//ボタンのサイズ

			//カウントを設定し表示させる
			m_iWinOrLose[1] += 20;
			if(m_iWinOrLose[1] >= (82) ){
				m_iWinOrLose[1] = (82);
				m_iFlag1[15] = (3+1+1+1+1);
			}

			m_iPushButton[4][1] = 640-m_iWinOrLose[1]-8+m_iiPad_Y;	//ボタンの座標

		} else if(m_iFlag1[15] == (3+1+1+1+1) ){
			// A touch that started as a row swap or a drag (m_bFlag[0] or [4]) is marked in
			// m_bFlag[1], so its release does not press the button.
			if(isTouch()){
				if(m_bFlag[0] || m_bFlag[4]){ m_bFlag[1] = true; }
			} else if(!isTouchUp()){ m_bFlag[1] = false; }
			// After the press animation of m_iBAC[0] finishes, the frame is drawn and the fade out
			// starts.
			if(m_iBAC[0] >= 1 ){
				//カウントを設定
				m_iBAC[0]++;
				if(m_iBAC[0] > arraySize(m_iButtonAnimation)-1 ){
					m_iBAC[0] = 0; onDraw(); m_bFadeFlag = true; m_iFadeType = 1;

					return false;
				}
			} else if(m_iBAC[10] < 1 ){
				if(m_iBAC[11] >= 1 ){
					//カウントを設定
					m_iBAC[11]++;
					if(m_iBAC[11] > arraySize(m_iButtonAnimation)-1 ){ m_iBAC[11] = 0; my_zoom.clear(); }
				} else{
					// The press sound plays once per entry into the button: m_bSndPushFlag[4]
					// stays true while the finger remains on it.
					if(!m_bFlag[0] && m_iSpeed[0] == 0 && !m_bFlag[1] && !m_bFlag[2] && !m_bFlag[3] ){
						if(isTouch()
							&& SquareCollision(m_iPushButton[4][0],m_iPushButton[4][1]
							,m_iPushButton[4][2],m_iPushButton[4][3]) ){
								//音を鳴らす
								if(!m_bSndPushFlag[4]){ aSound.getInstance().play(10); m_bSndPushFlag[4] = true; }
						} else{ m_bSndPushFlag[4] = false; }
	
						if(isTouch()
							&& SquareCollision(m_iPushButton[10][0],m_iPushButton[10][1]
							,m_iPushButton[10][2],m_iPushButton[10][3]) ){
						} else{ m_bSndPushFlag[10] = false; }
					}

					if(!m_bFlag[0] && m_iSpeed[0] == 0 && !m_bFlag[1] && !m_bFlag[2] && !m_bFlag[3] ){
						//タッチ解除時(ボタンを押した時)
						if(isTouchUp()
							&& SquareCollision(m_iPushButton[4][0],m_iPushButton[4][1]
							,m_iPushButton[4][2],m_iPushButton[4][3]) ){
								//カウントを設定
								m_iBAC[0]++;
								aSound.getInstance().play(11);
						} else if(isTouchUp() && SquareCollision(m_iPushButton[10][0],m_iPushButton[10][1]
							,m_iPushButton[10][2],m_iPushButton[10][3] )
							|| !isTouchUp()
							|| !SquareCollision(m_iPushButton[11][0],m_iPushButton[11][1]
							,m_iPushButton[11][2],m_iPushButton[11][3])){
						}
					}
				}
			}
		}
		// Cleared every frame; BattleRun sets it only while a locked card is held.
		isDrawGridText = false;
		// On stage selection 8 this counter rises by one on every frame of the win sequence.
		if(m_iStageSelect == 8){ m_iSpecialUnitFlag.add((0+1)); }

		return true;
	}

	/*
	 * Draws the win-screen overlay: the clear banner, the digit row, the reward popup
	 * and the clear text.
	 */
	void GameWinDraw(aGraphics g)
	{
		// Draws the win screens from the state GameWinUpdate keeps. The banner and score row slide
		// in phases 1 and 2, and the popups of phases 4 and 5 scale with m_iPopUpAnimation.
		int width;
		//BATTLE CLEAR Draw
		if(m_iFlag1[15] >=1){
			// During phase 1 the banner takes the table offset for the current frame; afterwards
			// it stays at the last offset.
			int iTemp = (m_iFlag1[16]);
			if(m_iFlag1[15] != 1){
				iTemp = (arraySize(m_iWin_Table)-1);
			} else if(iTemp > (arraySize(m_iWin_Table)-1)){
				iTemp = (arraySize(m_iWin_Table)-1);
			}
			g.drawImage(img[19], getWidth()/2-478/2 - m_iWin_Table[iTemp], 190, 0);
		}
		if(m_iFlag1[15] >= 2){
			int iTemp = (m_iFlag1[16]);
			if(m_iFlag1[15] != 2){
				iTemp = (arraySize(m_iWin_Table)-1);
			} else if(iTemp > (arraySize(m_iWin_Table)-1)){
				iTemp = (arraySize(m_iWin_Table)-1);
			}
			// The score row's backing strip is drawn in render mode 3, and the mode goes back to 0
			// right after.
			g.setRenderMode(3);
			{
				{
					g.setColor(0x28, 0x28, 0x4D);
					g.fillRect(0 - m_iWin_Table[iTemp], 315, getWidth(), 55);
				}
			}
			g.setRenderMode(0);
			
			// one step left per extra digit of m_iFlag1[17]
			int iDigit = 0;
			// i ends as the smallest power of ten above the experience gained (m_iFlag1[17]), and
			// iDigit as minus the extra digit count. Example: 345 gives i 1000 and iDigit -2; its
			// digits then land at offsets -2, 0 and 2 times 14 pixels, which centres the number.
			int i = 10;
			for(;i <= m_iFlag1[17];i = i*10){
				iDigit--;
			}
			{
				// Frames 1 and 2 of img[19] are the labels that bracket the number on the left and
				// right.
				int x = (getWidth()/2 - 14 - 99 + iDigit*14 - m_iWin_Table[iTemp]) - 20;
				g.drawImage(img[19], x, 322, 1);
				for(i = i/10;i >= 1;i = i/10){
					x = (getWidth()/2 - 14 + iDigit*14 - m_iWin_Table[iTemp]);
					g.drawImage(img[4], x, 321, m_iFlag1[17]/i%10);
					iDigit+=2;
				}
				x = (getWidth()/2 - 14 + iDigit*14 - m_iWin_Table[iTemp]) + 20;
				g.drawImage(img[19], x, 324, 2);
			}
		}
		
		// The popup image is 690 by 179 at full size. m_iPopUpAnimation holds percents, so at 50
		// it is 345 by 89, kept centred on (width / 2, 490).
		if (m_iFlag1[15] == 4){
			if(m_iStageLv < 3){
				if (m_iFlag1[18] >= 1) {
					g.drawScaledImage(imgPopUP, getWidth()/2-((m_iPopUpAnimation[m_iPopUpCount]*690/100)/2), 490 - ((m_iPopUpAnimation[m_iPopUpCount]*179/100)/2), m_iPopUpAnimation[m_iPopUpCount]*690/100, m_iPopUpAnimation[m_iPopUpCount]*179/100, 0);
					if(m_iPopUpCount >= arraySize(m_iPopUpAnimation)-1){
						g.setColor(0xff, 0xff, 0x00);
						if (m_bKerihimeFlag == false && m_iFlag1[0] != 50) {  
							if (_Ja_And_En_ == 0) {
								// The Japanese line is the label, a 15-pixel gap, then the grade
								// and treasure name. Its total width centres it, and the second
								// part starts after the label.
								int width2 = (aTexture.getTextWidth(m_sTreasure2[3], 30)+15+aTexture.getTextWidth(m_sTreasure2[m_iFlag1[18]-1], 30)+aTexture.getTextWidth(m_sTreasure1[m_iFlag1[20]], 30));
								g.drawString(text[0],getWidth()/2-(width2)/2, 444, 0);
								
								int width3 = (getWidth()/2-(width2)/2);
								width3 += aTexture.getTextWidth(m_sTreasure2[3], 30)+15;
								g.setColor(0xff, 0xff, 0xff);
								g.drawString(text[1],width3, 444, 0);
								// The hint alternates yellow and magenta every two frames: counter
								// values 0 and 1 modulo 4 are yellow.
								if((m_iFlag1[16])%4 == 0 || (m_iFlag1[16])%4 == 1) {
									g.setColor(0xff, 0xff, 0x00);
								} else {
									g.setColor(0xff, 0x0, 0xff);
								}
								width2 =aTexture.getTextWidth(m_sTreasure2[6], 30);
								g.drawString(text[2],getWidth()/2-(width2)/2, 492, 0);
							} else if (_Ja_And_En_ == 1) {
								if((m_iFlag1[16])%4 == 0 || (m_iFlag1[16])%4 == 1) {
									g.setColor(0xff, 0xff, 0x00);
								} else {
									g.setColor(0xff, 0x0, 0xff);
								}
								int width2 = (aTexture.getTextWidth(m_sTreasure2[6], 30)+15+aTexture.getTextWidth(m_sTreasure2[9], 30));
								g.drawString(text[0],getWidth()/2-(width2)/2, 444, 0);
								
								int width3 = (getWidth()/2-(width2)/2);
								g.setColor(0xff, 0xff, 0xff);
								
								width2 = (aTexture.getTextWidth(m_sTreasure2[m_iFlag1[18]-1], 30)+15+aTexture.getTextWidth(m_sTreasure1[m_iFlag1[20]], 30));
								g.drawString(text[1], getWidth()/2-(width2)/2, 492, 0);
							}
						}
					}
				}
				// The m_bKerihimeFlag message on stage 50 is drawn centred, in two lines.
				if (m_bKerihimeFlag == true && m_iFlag1[0] == 50) {
					g.drawScaledImage(imgPopUP, getWidth()/2-((m_iPopUpAnimation[m_iPopUpCount]*690/100)/2), 490 - ((m_iPopUpAnimation[m_iPopUpCount]*179/100)/2), m_iPopUpAnimation[m_iPopUpCount]*690/100, m_iPopUpAnimation[m_iPopUpCount]*179/100, 0);
					if (m_iPopUpCount >=arraySize(m_iPopUpAnimation)-1) {
						if((m_iFlag1[16])%4 == 0 || (m_iFlag1[16])%4 == 1) {
							g.setColor(0xff, 0xff, 0x00);
						} else {
							g.setColor(0xff, 0x0, 0xff);
						}
						g.drawString(text[0], getWidth()/2, 444, 1);
						g.setColor(0xff, 0xff, 0xff);
						g.drawString(text[1], getWidth()/2, 492, 1);
					}
				}
			} else {
				g.drawScaledImage(imgPopUP, getWidth()/2-((m_iPopUpAnimation[m_iPopUpCount]*690/100)/2), 490 - ((m_iPopUpAnimation[m_iPopUpCount]*179/100)/2), m_iPopUpAnimation[m_iPopUpCount]*690/100, m_iPopUpAnimation[m_iPopUpCount]*179/100, 0);
				if (m_iPopUpCount >=arraySize(m_iPopUpAnimation)-1) {
					g.setColor(0xff, 0xff, 0x00);
					if (_Ja_And_En_ == 0) {  
					// The width of the map reward line is rebuilt from the same pieces
					// GameWinUpdate joined, so the centring matches the text.
					int width2 = 0;
					if (m_iMapStageData[m_iFlag1[0]][6] <= 5) {
						width2 = (aTexture.getTextWidth(m_sTreasure2[11], 30)+15+aTexture.getTextWidth("「", 30)+aTexture.getTextWidth(m_sItemName[m_iMapStageData[m_iFlag1[0]][6]], 30)+aTexture.getTextWidth("+", 30)+aTexture.getTextWidth(aString.format("%d", m_iMapStageData[m_iFlag1[0]][7]), 30)+aTexture.getTextWidth("」", 30));
					} else if (m_iMapStageData[m_iFlag1[0]][6] == 6) {
						width2 = (aTexture.getTextWidth("「", 30)+aTexture.getTextWidth(m_sItemName[13], 30)+aTexture.getTextWidth("+", 30)+aTexture.getTextWidth(aString.format("%d", m_iMapStageData[m_iFlag1[0]][7]), 30)+aTexture.getTextWidth("」", 30));
					} else if (m_iMapStageData[m_iFlag1[0]][6] == 11) {
						width2 = (aTexture.getTextWidth(m_sTreasure2[11], 30)+15+aTexture.getTextWidth("「", 30)+aTexture.getTextWidth(m_sItemName[11], 30)+aTexture.getTextWidth("+", 30)+aTexture.getTextWidth(aString.format("%d", m_iMapStageData[m_iFlag1[0]][7]), 30)+aTexture.getTextWidth("」", 30));
					} else if (m_iMapStageData[m_iFlag1[0]][6] == 12) {
						width2 = (aTexture.getTextWidth(m_sTreasure2[11], 30)+15+aTexture.getTextWidth("「", 30)+aTexture.getTextWidth(m_sItemName[12], 30)+aTexture.getTextWidth("+", 30)+aTexture.getTextWidth(aString.format("%d", m_iMapStageData[m_iFlag1[0]][7]), 30)+aTexture.getTextWidth("」", 30));
					} else if (m_iMapStageData[m_iFlag1[0]][6] == 1000) {
						if (m_bTRFlag == false) {
							width2 =(aTexture.getTextWidth(m_sWarning2[45][0], 30)+aTexture.getTextWidth(m_sUnit_Explanation[54][0][0], 30)+aTexture.getTextWidth(m_sWarning2[45][1], 30));
						} else {
							width2 =(aTexture.getTextWidth(m_sTreasure2[11], 30)+15+aTexture.getTextWidth("「", 30)+aTexture.getTextWidth(m_sItemName[1], 30)+aTexture.getTextWidth("+", 30)+aTexture.getTextWidth(aString.format("%d", 1), 30)+aTexture.getTextWidth("」", 30));
						}
					} else if (m_iMapStageData[m_iFlag1[0]][6] == 1001) {
						if (m_bTRFlag == false) {
							width2 =(aTexture.getTextWidth(m_sWarning2[46][0], 30)+aTexture.getTextWidth(m_sUnit_Explanation[63][0][0], 30)+aTexture.getTextWidth(m_sWarning2[46][1], 30));
						} else {
							width2 =(aTexture.getTextWidth(m_sTreasure2[11], 30)+15+aTexture.getTextWidth("「", 30)+aTexture.getTextWidth(m_sItemName[1], 30)+aTexture.getTextWidth("+", 30)+aTexture.getTextWidth(aString.format("%d", 1), 30)+aTexture.getTextWidth("」", 30));
						}
					} else if (m_iMapStageData[m_iFlag1[0]][6] == 1002) {
						if (m_bTRFlag == false) {
							width2 =(aTexture.getTextWidth(m_sWarning2[45][0], 30)+aTexture.getTextWidth(m_sUnit_Explanation[27][0][0], 30)+aTexture.getTextWidth(m_sWarning2[45][1], 30));
						} else {
							width2 =(aTexture.getTextWidth(m_sTreasure2[11], 30)+15+aTexture.getTextWidth("「", 30)+aTexture.getTextWidth(m_sItemName[1], 30)+aTexture.getTextWidth("+", 30)+aTexture.getTextWidth(aString.format("%d", 1), 30)+aTexture.getTextWidth("」", 30));
						}
					} else if (m_iMapStageData[m_iFlag1[0]][6] == 1003) {
						if (m_bTRFlag == false) { 
							width2 =(aTexture.getTextWidth(m_sWarning2[45+m_iUnitBuy[70][13]-1][0], 30)+aTexture.getTextWidth(m_sUnit_Explanation[70][0][0], 30)+aTexture.getTextWidth(m_sWarning2[45+m_iUnitBuy[70][13]-1][1], 30));
						} else {
							width2 =(aTexture.getTextWidth(m_sTreasure2[11], 30)+15+aTexture.getTextWidth("「", 30)+aTexture.getTextWidth(m_sItemName[1], 30)+aTexture.getTextWidth("+", 30)+aTexture.getTextWidth(aString.format("%d", 1), 30)+aTexture.getTextWidth("」", 30));
						}
					} else if (m_iMapStageData[m_iFlag1[0]][6] == 1004) {
						if (m_bTRFlag == false) { 
							width2 =(aTexture.getTextWidth(m_sWarning2[45+m_iUnitBuy[74][13]-1][0], 30)+aTexture.getTextWidth(m_sUnit_Explanation[74][0][0], 30)+aTexture.getTextWidth(m_sWarning2[45+m_iUnitBuy[74][13]-1][1], 30));
						} else {
							width2 =(aTexture.getTextWidth(m_sTreasure2[11], 30)+15+aTexture.getTextWidth("「", 30)+aTexture.getTextWidth(m_sItemName[1], 30)+aTexture.getTextWidth("+", 30)+aTexture.getTextWidth(aString.format("%d", 1), 30)+aTexture.getTextWidth("」", 30));
						}
					} else if (m_iMapStageData[m_iFlag1[0]][6] == 1005) {
						if (m_bTRFlag == false) { 
							width2 =(aTexture.getTextWidth(m_sWarning2[45+m_iUnitBuy[60][13]-1][0], 30)+aTexture.getTextWidth(m_sUnit_Explanation[60][0][0], 30)+aTexture.getTextWidth(m_sWarning2[45+m_iUnitBuy[60][13]-1][1], 30));
						} else {
							width2 =(aTexture.getTextWidth(m_sTreasure2[11], 30)+15+aTexture.getTextWidth("「", 30)+aTexture.getTextWidth(m_sItemName[1], 30)+aTexture.getTextWidth("+", 30)+aTexture.getTextWidth(aString.format("%d", 1), 30)+aTexture.getTextWidth("」", 30));
						}
					} else if (m_iMapStageData[m_iFlag1[0]][6] == 1006) {
						if (m_bTRFlag == false) { 
							width2 =(aTexture.getTextWidth(m_sWarning2[45+m_iUnitBuy[77][13]-1][0], 30)+aTexture.getTextWidth(m_sUnit_Explanation[77][0][0], 30)+aTexture.getTextWidth(m_sWarning2[45+m_iUnitBuy[77][13]-1][1], 30));
						} else {
							width2 =(aTexture.getTextWidth(m_sTreasure2[11], 30)+15+aTexture.getTextWidth("「", 30)+aTexture.getTextWidth(m_sItemName[1], 30)+aTexture.getTextWidth("+", 30)+aTexture.getTextWidth(aString.format("%d", 1), 30)+aTexture.getTextWidth("」", 30));
						}
					} else if (m_iMapStageData[m_iFlag1[0]][6] == 1007) {
						if (m_bTRFlag == false) { 
							width2 =(aTexture.getTextWidth(m_sWarning2[45+m_iUnitBuy[79][13]-1][0], 30)+aTexture.getTextWidth(m_sUnit_Explanation[79][0][0], 30)+aTexture.getTextWidth(m_sWarning2[45+m_iUnitBuy[79][13]-1][1], 30));
						} else {
							width2 =(aTexture.getTextWidth(m_sTreasure2[11], 30)+15+aTexture.getTextWidth("「", 30)+aTexture.getTextWidth(m_sItemName[1], 30)+aTexture.getTextWidth("+", 30)+aTexture.getTextWidth(aString.format("%d", 1), 30)+aTexture.getTextWidth("」", 30));
						}
					} else if (m_iMapStageData[m_iFlag1[0]][6] == 1008) {
						if (m_bTRFlag == false) { 
							width2 =(aTexture.getTextWidth(m_sWarning2[45+m_iUnitBuy[80][13]-1][0], 30)+aTexture.getTextWidth(m_sUnit_Explanation[80][0][0], 30)+aTexture.getTextWidth(m_sWarning2[45+m_iUnitBuy[80][13]-1][1], 30));
						} else {
							width2 =(aTexture.getTextWidth(m_sTreasure2[11], 30)+15+aTexture.getTextWidth("「", 30)+aTexture.getTextWidth(m_sItemName[1], 30)+aTexture.getTextWidth("+", 30)+aTexture.getTextWidth(aString.format("%d", 1), 30)+aTexture.getTextWidth("」", 30));
						}
					} else if (m_iMapStageData[m_iFlag1[0]][6] == 1009) {
						if (m_bTRFlag == false) { 
							width2 =(aTexture.getTextWidth(m_sWarning2[45+m_iUnitBuy[81][13]-1][0], 30)+aTexture.getTextWidth(m_sUnit_Explanation[81][0][0], 30)+aTexture.getTextWidth(m_sWarning2[45+m_iUnitBuy[81][13]-1][1], 30));
						} else {
							width2 =(aTexture.getTextWidth(m_sTreasure2[11], 30)+15+aTexture.getTextWidth("「", 30)+aTexture.getTextWidth(m_sItemName[1], 30)+aTexture.getTextWidth("+", 30)+aTexture.getTextWidth(aString.format("%d", 1), 30)+aTexture.getTextWidth("」", 30));
						}
					} else if (m_iMapStageData[m_iFlag1[0]][6] == 1010) {
						if (m_bTRFlag == false) { 
							width2 =(aTexture.getTextWidth(m_sWarning2[45+m_iUnitBuy[100][13]-1][0], 30)+aTexture.getTextWidth(m_sUnit_Explanation[100][0][0], 30)+aTexture.getTextWidth(m_sWarning2[45+m_iUnitBuy[100][13]-1][1], 30));
						} else {
							width2 =(aTexture.getTextWidth(m_sTreasure2[11], 30)+15+aTexture.getTextWidth("「", 30)+aTexture.getTextWidth(m_sItemName[1], 30)+aTexture.getTextWidth("+", 30)+aTexture.getTextWidth(aString.format("%d", 1), 30)+aTexture.getTextWidth("」", 30));
						}
					} else if (m_iMapStageData[m_iFlag1[0]][6] == 1011) {
						if (m_bTRFlag == false) { 
							width2 =(aTexture.getTextWidth(m_sWarning2[45+m_iUnitBuy[103][13]-1][0], 30)+aTexture.getTextWidth(m_sUnit_Explanation[103][0][0], 30)+aTexture.getTextWidth(m_sWarning2[45+m_iUnitBuy[103][13]-1][1], 30));
						} else {
							width2 =(aTexture.getTextWidth(m_sTreasure2[11], 30)+15+aTexture.getTextWidth("「", 30)+aTexture.getTextWidth(m_sItemName[1], 30)+aTexture.getTextWidth("+", 30)+aTexture.getTextWidth(aString.format("%d", 1), 30)+aTexture.getTextWidth("」", 30));
						}
					} else if (m_iMapStageData[m_iFlag1[0]][6] == 1012) {
						if (m_bTRFlag == false) { 
							width2 =(aTexture.getTextWidth(m_sWarning2[45+m_iUnitBuy[104][13]-1][0], 30)+aTexture.getTextWidth(m_sUnit_Explanation[104][0][0], 30)+aTexture.getTextWidth(m_sWarning2[45+m_iUnitBuy[104][13]-1][1], 30));
						} else {
							width2 =(aTexture.getTextWidth(m_sTreasure2[11], 30)+15+aTexture.getTextWidth("「", 30)+aTexture.getTextWidth(m_sItemName[1], 30)+aTexture.getTextWidth("+", 30)+aTexture.getTextWidth(aString.format("%d", 1), 30)+aTexture.getTextWidth("」", 30));
						}
					} else if (m_iMapStageData[m_iFlag1[0]][6] == 1013) {
						if (m_bTRFlag == false) { 
							width2 =(aTexture.getTextWidth(m_sWarning2[45+m_iUnitBuy[109][13]-1][0], 30)+aTexture.getTextWidth(m_sUnit_Explanation[109][0][0], 30)+aTexture.getTextWidth(m_sWarning2[45+m_iUnitBuy[109][13]-1][1], 30));
						} else {
							width2 =(aTexture.getTextWidth(m_sTreasure2[11], 30)+15+aTexture.getTextWidth("「", 30)+aTexture.getTextWidth(m_sItemName[1], 30)+aTexture.getTextWidth("+", 30)+aTexture.getTextWidth(aString.format("%d", 1), 30)+aTexture.getTextWidth("」", 30));
						}
					} else if (m_iMapStageData[m_iFlag1[0]][6] == 1014) {
						if (m_bTRFlag == false) { 
							width2 =(aTexture.getTextWidth(m_sWarning2[45+m_iUnitBuy[122][13]-1][0], 30)+aTexture.getTextWidth(m_sUnit_Explanation[122][0][0], 30)+aTexture.getTextWidth(m_sWarning2[45+m_iUnitBuy[122][13]-1][1], 30));
						} else {
							width2 =(aTexture.getTextWidth(m_sTreasure2[11], 30)+15+aTexture.getTextWidth("「", 30)+aTexture.getTextWidth(m_sItemName[1], 30)+aTexture.getTextWidth("+", 30)+aTexture.getTextWidth(aString.format("%d", 1), 30)+aTexture.getTextWidth("」", 30));
						}
					} else if (m_iMapStageData[m_iFlag1[0]][6] == 1015) {
						if (m_bTRFlag == false) { 
							width2 =(aTexture.getTextWidth(m_sWarning2[45+m_iUnitBuy[128][13]-1][0], 30)+aTexture.getTextWidth(m_sUnit_Explanation[128][0][0], 30)+aTexture.getTextWidth(m_sWarning2[45+m_iUnitBuy[128][13]-1][1], 30));
						} else {
							width2 =(aTexture.getTextWidth(m_sTreasure2[11], 30)+15+aTexture.getTextWidth("「", 30)+aTexture.getTextWidth(m_sItemName[1], 30)+aTexture.getTextWidth("+", 30)+aTexture.getTextWidth(aString.format("%d", 1), 30)+aTexture.getTextWidth("」", 30));
						}
					} else if (m_iMapStageData[m_iFlag1[0]][6] == 1016) {
						if (m_bTRFlag == false) { 
							width2 =(aTexture.getTextWidth(m_sWarning2[45+m_iUnitBuy[132][13]-1][0], 30)+aTexture.getTextWidth(m_sUnit_Explanation[132][0][0], 30)+aTexture.getTextWidth(m_sWarning2[45+m_iUnitBuy[132][13]-1][1], 30));
						} else {
							width2 =(aTexture.getTextWidth(m_sTreasure2[11], 30)+15+aTexture.getTextWidth("「", 30)+aTexture.getTextWidth(m_sItemName[1], 30)+aTexture.getTextWidth("+", 30)+aTexture.getTextWidth(aString.format("%d", 1), 30)+aTexture.getTextWidth("」", 30));
						}
					} else if (m_iMapStageData[m_iFlag1[0]][6] == 1017) {
						if (m_bTRFlag == false) { 
							width2 =(aTexture.getTextWidth(m_sWarning2[45+m_iUnitBuy[139][13]-1][0], 30)+aTexture.getTextWidth(m_sUnit_Explanation[139][0][0], 30)+aTexture.getTextWidth(m_sWarning2[45+m_iUnitBuy[139][13]-1][1], 30));
						} else {
							width2 =(aTexture.getTextWidth(m_sTreasure2[11], 30)+15+aTexture.getTextWidth("「", 30)+aTexture.getTextWidth(m_sItemName[1], 30)+aTexture.getTextWidth("+", 30)+aTexture.getTextWidth(aString.format("%d", 1), 30)+aTexture.getTextWidth("」", 30));
						}
					} else if (m_iMapStageData[m_iFlag1[0]][6] >= 1100 && m_iMapStageData[m_iFlag1[0]][6] <= 1114) {
						// map the reward code 1100..1114 to a unit index
						int iUnitNumber = 60;
						if (m_iMapStageData[m_iFlag1[0]][6]-1100 == 0) {
							iUnitNumber = 60;
						} else if (m_iMapStageData[m_iFlag1[0]][6]-1100 == 1) {
							iUnitNumber = 86-8;
						} else if (m_iMapStageData[m_iFlag1[0]][6]-1100 == 2) {
							iUnitNumber = 96-8;
						} else if (m_iMapStageData[m_iFlag1[0]][6]-1100 >= 3 && m_iMapStageData[m_iFlag1[0]][6]-1100 <= 11){
							iUnitNumber = m_iMapStageData[m_iFlag1[0]][6]-1100+16-3;
							iUnitNumber = m_iMapStageData[m_iFlag1[0]][6]-1100+99-3-8;
						} else if (m_iMapStageData[m_iFlag1[0]][6]-1100 == 12) {
							iUnitNumber = 128-8;
						} else if (m_iMapStageData[m_iFlag1[0]][6]-1100 == 13) {
							iUnitNumber = 138-8;
						} else if (m_iMapStageData[m_iFlag1[0]][6]-1100 == 14) {
							iUnitNumber = 134-8;
						}
						if (m_bTRFlag == false) { 
							width2 =(aTexture.getTextWidth(m_sWarning2[45+m_iUnitBuy[iUnitNumber][13]-1][0], 30)+aTexture.getTextWidth(m_sUnit_Explanation[iUnitNumber][0][0], 30)+aTexture.getTextWidth(m_sWarning2[45+m_iUnitBuy[iUnitNumber][13]-1][1], 30));
						} else {
							width2 =(aTexture.getTextWidth(m_sTreasure2[11], 30)+15+aTexture.getTextWidth("「", 30)+aTexture.getTextWidth(m_sItemName[1], 30)+aTexture.getTextWidth("+", 30)+aTexture.getTextWidth(aString.format("%d", 1), 30)+aTexture.getTextWidth("」", 30));
						}
					}
					
						// text[1] starts after the label and its 15-pixel gap, except when the
						// label was set empty: reward 6, and unit rewards without m_bTRFlag.
						g.drawString(text[0],getWidth()/2-(width2)/2, 444, 0);
						width2 = (getWidth()/2-(width2)/2);
					if(m_iMapStageData[m_iFlag1[0]][6] == 6||m_iMapStageData[m_iFlag1[0]][6] == 1000||m_iMapStageData[m_iFlag1[0]][6] == 1001||m_iMapStageData[m_iFlag1[0]][6] == 1002||m_iMapStageData[m_iFlag1[0]][6] == 1003||m_iMapStageData[m_iFlag1[0]][6] == 1004||m_iMapStageData[m_iFlag1[0]][6] == 1005||m_iMapStageData[m_iFlag1[0]][6] == 1006||m_iMapStageData[m_iFlag1[0]][6] == 1007||m_iMapStageData[m_iFlag1[0]][6] == 1008||m_iMapStageData[m_iFlag1[0]][6] == 1009||m_iMapStageData[m_iFlag1[0]][6] == 1010||m_iMapStageData[m_iFlag1[0]][6] == 1011||m_iMapStageData[m_iFlag1[0]][6] == 1012||m_iMapStageData[m_iFlag1[0]][6] == 1013||m_iMapStageData[m_iFlag1[0]][6] == 1014||m_iMapStageData[m_iFlag1[0]][6] == 1015||m_iMapStageData[m_iFlag1[0]][6] == 1016||m_iMapStageData[m_iFlag1[0]][6] == 1017||(m_iMapStageData[m_iFlag1[0]][6] >= 1100&&m_iMapStageData[m_iFlag1[0]][6] <= 1114)) { 
						if (m_iMapStageData[m_iFlag1[0]][6] == 1000 && m_bTRFlag == true
							|| m_iMapStageData[m_iFlag1[0]][6] == 1001 && m_bTRFlag == true
							|| m_iMapStageData[m_iFlag1[0]][6] == 1002 && m_bTRFlag == true
							|| m_iMapStageData[m_iFlag1[0]][6] == 1003 && m_bTRFlag == true
							|| m_iMapStageData[m_iFlag1[0]][6] == 1004 && m_bTRFlag == true
							|| m_iMapStageData[m_iFlag1[0]][6] == 1005 && m_bTRFlag == true
							|| m_iMapStageData[m_iFlag1[0]][6] == 1006 && m_bTRFlag == true
							|| m_iMapStageData[m_iFlag1[0]][6] == 1007 && m_bTRFlag == true
							|| m_iMapStageData[m_iFlag1[0]][6] == 1008 && m_bTRFlag == true
							|| m_iMapStageData[m_iFlag1[0]][6] == 1009 && m_bTRFlag == true
							|| m_iMapStageData[m_iFlag1[0]][6] == 1010 && m_bTRFlag == true
							|| m_iMapStageData[m_iFlag1[0]][6] == 1011 && m_bTRFlag == true
							|| m_iMapStageData[m_iFlag1[0]][6] == 1012 && m_bTRFlag == true
							|| m_iMapStageData[m_iFlag1[0]][6] == 1013 && m_bTRFlag == true
							|| m_iMapStageData[m_iFlag1[0]][6] == 1014 && m_bTRFlag == true
							|| m_iMapStageData[m_iFlag1[0]][6] == 1015 && m_bTRFlag == true
							|| m_iMapStageData[m_iFlag1[0]][6] == 1016 && m_bTRFlag == true
							|| m_iMapStageData[m_iFlag1[0]][6] == 1017 && m_bTRFlag == true
							|| (m_iMapStageData[m_iFlag1[0]][6] >= 1100&&m_iMapStageData[m_iFlag1[0]][6] <= 1114) && m_bTRFlag == true) {
							width2 += aTexture.getTextWidth(m_sTreasure2[11], 30)+15;
						}
					
					} else {
						width2 += aTexture.getTextWidth(m_sTreasure2[11], 30)+15;
					}
					g.setColor(0xff, 0xff, 0xff);
					g.drawString(text[1],width2, 444, 0);
					if((m_iFlag1[16])%4 == 0 || (m_iFlag1[16])%4 == 1) {
						g.setColor(0xff, 0xff, 0x00);
					} else {
						g.setColor(0xff, 0x0, 0xff);
					}
					// The hint line is centred on whichever string was set: the unit-reward note
					// m_sWarning2[45][2], or m_sTreasure2[6].
					if (m_iMapStageData[m_iFlag1[0]][6] == 1000 && m_bTRFlag == false
					|| m_iMapStageData[m_iFlag1[0]][6] == 1001 && m_bTRFlag == false
					|| m_iMapStageData[m_iFlag1[0]][6] == 1002 && m_bTRFlag == false
					|| m_iMapStageData[m_iFlag1[0]][6] == 1003 && m_bTRFlag == false
					|| m_iMapStageData[m_iFlag1[0]][6] == 1004 && m_bTRFlag == false
					|| m_iMapStageData[m_iFlag1[0]][6] == 1005 && m_bTRFlag == false
					|| m_iMapStageData[m_iFlag1[0]][6] == 1006 && m_bTRFlag == false
					|| m_iMapStageData[m_iFlag1[0]][6] == 1007 && m_bTRFlag == false
					|| m_iMapStageData[m_iFlag1[0]][6] == 1008 && m_bTRFlag == false
					|| m_iMapStageData[m_iFlag1[0]][6] == 1009 && m_bTRFlag == false
					|| m_iMapStageData[m_iFlag1[0]][6] == 1010 && m_bTRFlag == false
					|| m_iMapStageData[m_iFlag1[0]][6] == 1011 && m_bTRFlag == false
					|| m_iMapStageData[m_iFlag1[0]][6] == 1012 && m_bTRFlag == false
					|| m_iMapStageData[m_iFlag1[0]][6] == 1013 && m_bTRFlag == false
					|| m_iMapStageData[m_iFlag1[0]][6] == 1014 && m_bTRFlag == false
					|| m_iMapStageData[m_iFlag1[0]][6] == 1015 && m_bTRFlag == false
					|| m_iMapStageData[m_iFlag1[0]][6] == 1016 && m_bTRFlag == false
					|| m_iMapStageData[m_iFlag1[0]][6] == 1017 && m_bTRFlag == false
					|| (m_iMapStageData[m_iFlag1[0]][6] >= 1100&&m_iMapStageData[m_iFlag1[0]][6] <= 1114) && m_bTRFlag == false) {
						width2 =(aTexture.getTextWidth(m_sWarning2[45][2], 30));
					} else {
						width2 =(aTexture.getTextWidth(m_sTreasure2[6], 30));
					}
					g.drawString(text[2],getWidth()/2-(width2)/2, 492, 0);
					} else if (_Ja_And_En_ == 1) {
					}
				}
			}
		}
		// Phase 5 shows the group message for chapter stages, or the localized clear message for
		// map stages.
		if (m_iFlag1[15] == 5){
			g.drawScaledImage(imgPopUP, getWidth()/2-((m_iPopUpAnimation[m_iPopUpCount]*690/100)/2), 490 - ((m_iPopUpAnimation[m_iPopUpCount]*179/100)/2), m_iPopUpAnimation[m_iPopUpCount]*690/100, m_iPopUpAnimation[m_iPopUpCount]*179/100, 0);
			if(m_iStageLv < 3){
				if(m_iPopUpCount >= arraySize(m_iPopUpAnimation)-1){
					if (_Ja_And_En_ == 0) {
					int width3 = (aTexture.getTextWidth(m_sTreasure3[m_iFlag1[19]][0], 30));
					g.setColor(0xff, 0xff, 0xff);
					g.drawString(text[0],getWidth()/2-(width3)/2, 444, 0);
					if((m_iFlag1[16])%4 == 0 || (m_iFlag1[16])%4 == 1) {
						g.setColor(0xff, 0xff, 0x00);
					} else {
						g.setColor(0xff, 0x0, 0xff);
					}
					width3 = (aTexture.getTextWidth(m_sTreasure2[5], 30));
					g.drawString(text[1],getWidth()/2-(width3)/2, 492, 0);
					} else if (_Ja_And_En_ == 1) {
						// In English the rows swap: the hint sits at 444 and the group message at
						// 492.
						int width4 = (aTexture.getTextWidth(m_sTreasure3[m_iFlag1[19]][0], 30));
						g.setColor(0xff, 0xff, 0xff);
						g.drawString(text[0],getWidth()/2-(width4)/2, 492, 0);
						if((m_iFlag1[16])%4 == 0 || (m_iFlag1[16])%4 == 1) {
							g.setColor(0xff, 0xff, 0x00);
						} else {
							g.setColor(0xff, 0x0, 0xff);
						}
						width4 = (aTexture.getTextWidth(m_sTreasure2[5], 30));
						g.drawString(text[1],getWidth()/2-(width4)/2, 444, 0);
					}
				}
			} else {
				//CLear
				if(m_iPopUpCount >= arraySize(m_iPopUpAnimation)-1){
					g.setColor(0xff, 0xff, 0x00);
					// The two clear strings are laid out as one line: the first in yellow, a
					// 15-pixel gap, then the second in white.
					width =(aTexture.getTextWidth(aUtilityBase.localize("clear_1"), 30)+15+aTexture.getTextWidth(aUtilityBase.localize("clear_2"), 30));
					g.drawString(text[0],getWidth()/2-(width)/2, 444, 0);
					width =(getWidth()/2-(width)/2);
					width += aTexture.getTextWidth(aUtilityBase.localize("clear_1"), 30)+15;
					g.setColor(0xff, 0xff, 0xff);
					g.drawString(text[1],width, 444, 0);
					if((m_iFlag1[16])%4 == 0 || (m_iFlag1[16])%4 == 1) {
						g.setColor(0xff, 0xff, 0x00);
					} else {
						g.setColor(0xff, 0x0, 0xff);
					}
					g.drawString(text[2],getWidth()/2, 492, 1);
				}
			}
		}
	}

    boolean GameLoseUpdate()
    {
        // The lose sequence, by m_iFlag1[15]. Phase 0 records the loss and zooms in; 1 drops the
        // LOSE banner; 2 darkens for 80 frames; 3 offers a continue for cat food, giving up, or
        // the shop; 4 shows a tip and waits. Phase 11 is set by LosePopDraw while its second
        // button is held.
        m_iDoubleSpeed = 1;
        m_iFlag1[16] ++;
        if( m_iFlag1[15] == 0 )
        {
            // The counting and saving happen only on the first frame of phase 0.
            if( m_iFlag1[16] <= 1 )
            {
                // Loss counters: [0] before the first clear, [1] and [2] chapter 1 stages 5 and 6,
                // [3] chapter 3 stage 46, [4] to [6] stage 47 at levels 0 to 2. Each is capped at
                // 999999999 so it stays within int.
                if( m_iFirstSave == 0 )
                {
                    loseCountSave[0] += 1;
                    if( loseCountSave[0] >= 999999999 )
                    {
                        loseCountSave[0]   = 999999999;
                    }
                }

                if( m_iStageLv == 0 )
                {
                    if( m_iFlag1[0] == 5 )
                    {
                        loseCountSave[1] += 1;
                        if( loseCountSave[1] >= 999999999 )
                        {
                            loseCountSave[1]   = 999999999;
                        }
                    }
                    else if( m_iFlag1[0] == 6 )
                    {
                        loseCountSave[2] += 1;
                        if( loseCountSave[2] >= 999999999 )
                        {
                            loseCountSave[2]   = 999999999;
                        }
                    }
                }

                if( m_iStageLv == 2 )
                {
                    if( m_iFlag1[0] == 46 )
                    {
                        loseCountSave[3] += 1;
                        if( loseCountSave[3] >= 999999999 )
                        {
                            loseCountSave[3]   = 999999999;
                        }
                    }
                }

                if( m_iStageLv == 0 )
                {
                    if( m_iFlag1[0] == 47 )
                    {
                        loseCountSave[4] += 1;
                        if( loseCountSave[4] >= 999999999 )
                        {
                            loseCountSave[4]   = 999999999;
                        }
                    }
                }
                else if( m_iStageLv == 1 )
                {
                    if( m_iFlag1[0] == 47 )
                    {
                        loseCountSave[5] += 1;
                        if( loseCountSave[5] >= 999999999 )
                        {
                            loseCountSave[5]   = 999999999;
                        }
                    }
                }
                else if( m_iStageLv == 2 )
                {
                    if( m_iFlag1[0] == 47 )
                    {
                        loseCountSave[6] += 1;
                        if( loseCountSave[6] >= 999999999 )
                        {
                            loseCountSave[6]   = 999999999;
                        }
                    }
                }

                // The battle is over for the save: no continue is pending.
                m_iDDSave                 = 0;
                m_iDDSave4                = 0;
                save();
            }

            m_iWinOrLose[0] += 10;
            zoom_value += 800;
            // As in the win sequence, phase 1 waits for the camera pan to end and for 20 frames.
            if( m_iFlag1[12] == 0 )
            {
                if( m_iFlag1[16] >= 20 )
                {
                    m_iFlag1[15]  = 1;
                    m_iFlag1[16]  = 0;

                    m_iWinOrLose[0] = 1000;
                }
            }
        }
        else if( m_iFlag1[15] == 1 )
        {
            if( m_iFlag1[16] >= arraySize( m_iLose_Table ) )
            {
                m_iFlag1[15]  = 2;
                m_iFlag1[16]  = 0;
            }
        }
        else if( m_iFlag1[15] == 2 )
        {
            // After 80 darkening frames, a save with no first clear goes straight to the tip
            // (phase 4). Other saves first slide the banner up 10 a frame to -100 and then open
            // the continue dialog (phase 3).
            if( m_iFlag1[16] >= 80 )
            {
                if( m_iFirstSave == 0 )
                {
                    if( m_iFirstSave == 0 )
                    {
                        m_iFlag1[15]  = 4;
                    }
                    else
                    {
                        m_iFlag1[15]  = 3;
                    }
                    m_iFlag1[16]  = 0;

                    for( int i = 0; i < arraySize( m_sWarning2[2] ); i ++ )
                    {
                        text[i].setText( m_sWarning2[2][i], "FONT_SYSTEM_BOLD", 30, 1 );
                    }

                }
                else
                {
                    m_iY[2] -= 10;

                    if( m_iY[2] <= -100 )
                    {
                        m_iY[2] = -100;


                        if( m_iFirstSave == 0 )
                        {
                            m_iFlag1[15]  = 4;
                        }
                        else
                        {
                            m_iFlag1[15]  = 3;
                        }
                        m_iFlag1[16]  = 0;


                        // Find the first living boss and its remaining HP in percent
                        int boss_ok               = 0;
                        int boss_hp_value         = 0;
                        // Finds the first living boss and shows its HP as a truncated percent. A
                        // living boss never shows 0%. Example: 5 of 1000 HP gives 0.5, truncated
                        // to 0, shown as 1.
                        for( int i = 0; i < arraySize( m_iUnit[1] ); i ++ )
                        {
                            if( m_iUnit[1][i][64] >= 1 )
                            {
                                if( m_iUnit[1][i][8] >= 1 )
                                {
                                    boss_ok               = 1;
                                    boss_hp_value         = (int) (  ( ( m_iUnit[1][i][8] / (float) ( m_iUnit[1][i][7] ) ) * 100 ) );
                                    if( boss_hp_value == 0 )
                                    {
                                        boss_hp_value  = 1;
                                    }
                                    break;
                                }
                            }
                        }

                        if( boss_ok == 0 )
                        {
                            for( int i = 0; i < arraySize( m_sWarning2[2] ); i ++ )
                            {
                                // The first "30" in each line of the continue text becomes the
                                // current continue price, and the result is written back into
                                // m_sWarning2[2] itself.
                                m_sWarning2[2][i] = m_sWarning2[2][i].replaceFirst( "30", "" + CONTINUE_CAT_FOODS[reviveTime] );
                                text[i].setText( m_sWarning2[2][i], "FONT_SYSTEM_BOLD", 30, 1 );
                            }
                        }
                        else
                        {
                            for( int i = 0; i < arraySize( m_sWarning2[2] ); i ++ )
                            {
                                if( _Ja_And_En_ == 0 )
                                {
                                    if( i == 2 )
                                    {
	                                    // In Japanese the third line gets the boss's HP appended
	                                    // in parentheses, using the localized "boss_hp" label.
	                                    text[i].setText( aString.format( "%s%s%d%s", m_sWarning2[2][i], "(" + aUtilityBase.localize( "boss_hp" ), boss_hp_value, "%)" ), "FONT_SYSTEM_BOLD", 30, 1 );
	                                }
	                                else
	                                {
	                                    text[i].setText( m_sWarning2[2][i], "FONT_SYSTEM_BOLD", 30, 1 );
	                                }
                                }
                                else if( _Ja_And_En_ == 1 )
                                {
                                }
                            }
                        }
                    }
                }
            }
        }
        else if( m_iFlag1[15] == 3 )
        {
            m_iPopUpCount ++;
            // Sound 42 opens the dialog on its first frame, but only for saves past their first
            // clear.
            if( m_iPopUpCount == 1 )
            {
                if( m_iFirstSave >= 1 )
                {
                    aSound.getInstance().play( 42 );
                }
            }
            if( m_iPopUpCount == 1 )
            {
                // Button 0 (left, give up) and button 1 (right, continue) are 168 by 89 at y 472,
                // placed relative to the screen centre.
                m_iPushButton[0][0] = getWidth() / 2 - 345 + 116;
                m_iPushButton[0][1] = 472;
                m_iPushButton[0][2] = 168;
                m_iPushButton[0][3] = 89;

                m_iPushButton[1][0] = getWidth() / 2 - 345 + 406;
                m_iPushButton[1][1] = 472;
                m_iPushButton[1][2] = 168;
                m_iPushButton[1][3] = 89;
            }
            if( m_iPopUpCount > arraySize( m_iPopUpAnimation ) - 1 )
            {
                m_iPopUpCount = arraySize( m_iPopUpAnimation ) - 1;
            }
            if( m_iPopUpCount >= arraySize( m_iPopUpAnimation ) - 1 )
            {
                // Continue: after its press animation, either the price is paid, or the frame is
                // drawn and a not-enough-food popup opens.
                if( m_iBAC[0] >= 1 )
                {
                    m_iBAC[0] += 1;
                    if( m_iBAC[0] > arraySize( m_iButtonAnimation ) - 1 )
                    {
                        m_iBAC[0] = 0;

                        if( m_iCatFoodSave.get() >= CONTINUE_CAT_FOODS[reviveTime] )
                        {
                            onDraw();

                            // Paying moves reviveTime to the next, usually higher, price.
                            // m_iLoseCatFoodFlag = 1 tells the fade that this exit continues the
                            // battle.
                            m_iCatFoodSave.sub( CONTINUE_CAT_FOODS[reviveTime] );
                            // The first continue is reported as an analytics event with the stage
                            // number, and every continue adds a count event.
                            if( reviveTime == 0 )
                            {
                                Drateno4GameAnalytics.onEvent( aGlobal.getInstance().getContext(), "FIRST_REVIVE_STAGE", "" + m_iStageSelect );
                            }
                            reviveTime   += 1;
                            m_bFadeFlag   = true;
                            m_iFadeType   = 1;
                            m_iLoseCatFoodFlag = 1;
                            m_iPopUpCount = 0;


                            Drateno4GameAnalytics.onEvent( aGlobal.getInstance().getContext(), "REVIVE_TIMES" );

                            if( m_iFirstSave == 0 )
                            {
                                continueCountSave[0] += 1;
                                if( continueCountSave[0] >= 999999999 )
                                {
                                    continueCountSave[0]   = 999999999;
                                }
                            }

                            if( m_iStageLv == 0 )
                            {
                                if( m_iFlag1[0] == 5 )
                                {
                                    continueCountSave[1] += 1;
                                    if( continueCountSave[1] >= 999999999 )
                                    {
                                        continueCountSave[1]   = 999999999;
                                    }
                                }
                                else if( m_iFlag1[0] == 6 )
                                {
                                    continueCountSave[2] += 1;
                                    if( continueCountSave[2] >= 999999999 )
                                    {
                                        continueCountSave[2]   = 999999999;
                                    }
                                }
                            }

                            if( m_iStageLv == 2 )
                            {
                                if( m_iFlag1[0] == 46 )
                                {
                                    continueCountSave[3] += 1;
                                    if( continueCountSave[3] >= 999999999 )
                                    {
                                        continueCountSave[3]   = 999999999;
                                    }
                                }
                            }

                            if( m_iStageLv == 0 )
                            {
                                if( m_iFlag1[0] == 47 )
                                {
                                    continueCountSave[4] += 1;
                                    if( continueCountSave[4] >= 999999999 )
                                    {
                                        continueCountSave[4]   = 999999999;
                                    }
                                }
                            }
                            else if( m_iStageLv == 1 )
                            {
                                if( m_iFlag1[0] == 47 )
                                {
                                    continueCountSave[5] += 1;
                                    if( continueCountSave[5] >= 999999999 )
                                    {
                                        continueCountSave[5]   = 999999999;
                                    }
                                }
                            }
                            else if( m_iStageLv == 2 )
                            {
                                if( m_iFlag1[0] == 47 )
                                {
                                    continueCountSave[6] += 1;
                                    if( continueCountSave[6] >= 999999999 )
                                    {
                                        continueCountSave[6]   = 999999999;
                                    }
                                }
                            }

                            // m_iDDSave = 1 marks a continue in progress; save4() stores it.
                            m_iDDSave                 = 1;
                            m_iDDSave4                = 1;
                            save4();

                            return false;
                        }
                        else
                        {
                            onDraw();
                            m_bPopUpFlag = true;
                            // The purchase popup (60000) replaces popup 1 only when
                            // isShowNotGold_stage, isShowIAPALL_telecom3 and isShowIAP_telecom3
                            // are all on.
                            if(
                            		false
                            		||
                            		isShowNotGold_stage
                            		&&
                            		isShowIAPALL_telecom3
                            		&&
                            		isShowIAP_telecom3
                            	)
                            {
                            	gameScence = 1;
	                            m_iPopUpType = 60000;
	                            ShowState  = 1;
	                            return false;
	                        }
	                        else
	                        {
	                        	m_iPopUpType = 1;
	                        	return false;
	                        }
                        }

                    }
                }
                else if( m_iBAC[1] >= 1 )
                {
                    // Giving up: the tip phase 4 follows, and m_iFirstLoseSave is set for a loss
                    // on a nonzero stage outside the first chapter.
                    m_iBAC[1] += 1;
                    if( m_iBAC[1] > arraySize( m_iButtonAnimation ) - 1 )
                    {
                        m_iBAC[1] = 0;
                        m_iFlag1[15]  = 4;
                        m_iPopUpCount = 0;

                        if( m_iStageLv != 0 )
                        {
                            if( m_iFlag1[0] != 0 )
                            {
                                if( m_iFirstLoseSave == 0 )
                                {
                                    m_iFirstLoseSave   = 1;
                                }
                            }
                        }


                        // Count the lose texts up to the terminator entry and pick one at random
                        m_iFlag1[24]       = 1;
                        // Counts a level's tips up to the "＠" terminator row, then picks one of
                        // them with aMath.rand. m_iFlag1[24] = 1 means the tip popup (LosePopDraw)
                        // is shown.
                        int tutorial_count = 0;
                        for( int i = 0; i < arraySize( m_sLose[m_iStageLv] ); i ++ )
                        {
                            if( aString.isEqual( m_sLose[m_iStageLv][i][0], "＠" ) )
                            {
                                break;
                            }
                            else
                            {
                                tutorial_count += 1;
                            }
                        }
                        m_iLoseText       = aMath.rand( tutorial_count );

                        // The battle is over for the save, the same as on the first lose frame.
                        m_iDDSave                 = 0;
                        m_iDDSave4                = 0;
                        save();
                    }
                }
                else if( m_iBAC[14] >= 1 )
                {
                    // Shop button: the first press opens tutorial 8. After that, 900000 cat food
                    // or more opens popup 10000, and anything less hands over to the network
                    // browser with tag 0.
                    m_iBAC[14] += 1;
                    if( m_iBAC[14] > arraySize( m_iButtonAnimation ) - 1 )
                    {
                        m_iBAC[14] = 0;

                        if( m_iTutorialSave[8] == 0 )
                        {
                            onDraw();

                            m_iTutorialSave[8] = 1;
                            m_bTutorialFlag = true;

                            for( int i = 0; i < arraySize( m_iTutorialTime ); i ++ )
                            {
                                m_iTutorialTime[i] = 0;
                            }

                            aSound.getInstance().setBGMVolume( 50 );

                            return false;
                        }
                        else
                        {


                            if( m_iCatFoodSave.get() >= 900000 )
                            {
                                onDraw();
                                m_bPopUpFlag = true;
                                m_iPopUpType = 10000;
                                return false;
                            }



                            onDraw();



                            browser_tag = 0;
                            m_bNetworkFlag = true;

                            return false;
                        }
                    }
                }
                else
                {
                    // m_iLoseSelect remembers which of the two buttons is held, so GameLoseDraw
                    // can flash its highlight.
                    if( isTouch() && SquareCollision( m_iPushButton[0][0], m_iPushButton[0][1], m_iPushButton[0][2], m_iPushButton[0][3] ) )
                    {
                        m_iLoseSelect = 0;
                    }
                    else if( isTouch() && SquareCollision( m_iPushButton[1][0], m_iPushButton[1][1], m_iPushButton[1][2], m_iPushButton[1][3] ) )
                    {
                        m_iLoseSelect = 1;
                    }

                    if( isTouch() && SquareCollision( m_iPushButton[0][0], m_iPushButton[0][1], m_iPushButton[0][2], m_iPushButton[0][3] ) )
                    {
                        if( m_bSndPushFlag[0] == false )
                        {
                            aSound.getInstance().play( 10 );
                            m_bSndPushFlag[0] = true;
                        }
                    }
                    else
                    {
                        m_bSndPushFlag[0] = false;
                    }
                    if( isTouch() && SquareCollision( m_iPushButton[1][0], m_iPushButton[1][1], m_iPushButton[1][2], m_iPushButton[1][3] ) )
                    {
                        if( m_bSndPushFlag[1] == false )
                        {
                            aSound.getInstance().play( 10 );
                            m_bSndPushFlag[1] = true;
                        }
                    }
                    else
                    {
                        m_bSndPushFlag[1] = false;
                    }

                    // The release selects the action. Button 0 starts the give-up animation
                    // m_iBAC[1], and button 1 starts the continue animation m_iBAC[0].
                    if( isTouchUp() && SquareCollision( m_iPushButton[0][0], m_iPushButton[0][1], m_iPushButton[0][2], m_iPushButton[0][3] ) )
                    {
                        m_iBAC[1] += 1;
                        aSound.getInstance().play( 11 );
                    }
                    else if( isTouchUp() && SquareCollision( m_iPushButton[1][0], m_iPushButton[1][1], m_iPushButton[1][2], m_iPushButton[1][3] ) )
                    {
                        m_iBAC[0] += 1;
                        aSound.getInstance().play( 11 );
                    }

                    if( isTouch() && SquareCollision( m_iPushButton[14][0], m_iPushButton[14][1], m_iPushButton[14][2], m_iPushButton[14][3] ) )
                    {
                        if( m_bSndPushFlag[14] == false )
                        {
                            aSound.getInstance().play( 10 );
                            m_bSndPushFlag[14] = true;
                        }
                    }
                    else
                    {
                        m_bSndPushFlag[14] = false;
                    }

                    if( isTouchUp() && SquareCollision( m_iPushButton[14][0], m_iPushButton[14][1], m_iPushButton[14][2], m_iPushButton[14][3] ) )
                    {
                        // The shop button reacts only once m_iCatFoodFlagSave is at least 1.
                        if( m_iCatFoodFlagSave >= 1 )
                        {
                            aSound.getInstance().play( 11 );
                            m_iBAC[14] += 1;
                        }
                    }
                }
            }
        }
        else if( m_iFlag1[15] == 4 )
        {
            // Phase 4 plays the popup in and then waits. LosePopDraw's first button always exits
            // with the fade. A tap anywhere exits too, but only while m_iFlag1[24] is 0, that is,
            // without the tip popup.
            m_iPopUpCount ++;
            if( m_iPopUpCount == 1 )
            {
                if( m_iFirstSave >= 1 )
                {
                    aSound.getInstance().play( 42 );
                }
            }
            if( m_iPopUpCount > arraySize( m_iPopUpAnimation ) - 1 )
            {
                m_iPopUpCount = arraySize( m_iPopUpAnimation ) - 1;


                if( isTouchUp() && SquareCollision( m_iPPushButton[0][0], m_iPPushButton[0][1], m_iPPushButton[0][2], m_iPPushButton[0][3] ) )
                {
                    aSound.getInstance().play( 11 );
                    onDraw();

                    m_iLoseCatFoodFlag = 0;
                    m_bFadeFlag   = true;
                    m_iFadeType   = 1;

                    return false;
                }
                if( isTouchUp() && m_iFlag1[24] == 0 )
                {
                    aSound.getInstance().play( 11 );
                    onDraw();

                    m_iLoseCatFoodFlag = 0;
                    m_bFadeFlag   = true;
                    m_iFadeType   = 1;

                    return false;
                }
            }
        }

        // Phase 11 plus a release on LosePopDraw's second button sets showFlag = 1 and fades out
        // without a continue.
        if( m_iFlag1[15] == 11 && isTouchUp() && SquareCollision( m_iPPushButton[1][0], m_iPPushButton[1][1], m_iPPushButton[1][2], m_iPPushButton[1][3] ) )
        {
            aSound.getInstance().play( 11 );
            onDraw();


            showFlag = 1;

            m_iLoseCatFoodFlag = 0;
            m_bFadeFlag   = true;
            m_iFadeType   = 1;
            Drateno4GameAnalytics.onEvent( aGlobal.getInstance().getContext(), "REVIVE_TO_ABILITY" );

            return false;
        }
        else
        {
            isDrawGridText = false;
            return true;
        }
    }

/**
 * Draws the tip popup over a screen dimmed to alpha 178. It also writes state the next frame uses:
 * the two button rectangles, the text textures from m_sWarning2[80], and phase 11 while the second
 * button is held.
 */
void LosePopDraw(aGraphics g)
{
	final int i = 80;
	int Y = 0, I = 2;
	g.setColor(0, 0, 0);
	g.setAlpha(178);
	g.fillRect(0, -m_iiPad_Y, getWidth(), getHeight());
	aTexture popUp = imgPopUP;
	g.drawScaledImage(popUp, 
			480 - (690 *m_iPopUpAnimation[m_iPopUpCount] / 100)/2+m_iRetina4inchX/2,
			364 - (229 * m_iPopUpAnimation[m_iPopUpCount] / 100)/2, 
			(690*m_iPopUpAnimation[m_iPopUpCount]) / 100, 
			(229 * m_iPopUpAnimation[m_iPopUpCount]) / 100 , 0);
	g.setColor(255, 255, 255);

	// Y ends at minus (lines - 1), which centres the rows 36 pixels apart. Example: three lines
	// before "＠" give Y = -2, so rows land at 270, 306 and 342.
	for (int J = 0; J < 4; J++) {
		if (!aString.isEqual(m_sWarning2[i][J], "＠"))
			Y = -J;
		else
			break;
	}
	for (int j = 0; j < 4;j++) {
		if (!aString.isEqual(m_sWarning2[i][j], "＠")) {
			g.drawString(text[j + I], getWidth() / 2, 306 + 18 * Y, 1);
			Y += 2;
		} else
			break;
	}
	// Each button is a frame drawn over a white base, both grown by m_iButtonAnimation for the
	// current press step.
	g.drawScaledImage(img[21], 251-m_iButtonAnimation[m_iPBAC[1]]/2+m_iRetina4inchX/2,
			382-m_iButtonAnimation[m_iPBAC[1]]/2,
					168+m_iButtonAnimation[m_iPBAC[1]],
					72+m_iButtonAnimation[m_iPBAC[1]],
				25);
	g.drawScaledImage(img[21], 541-m_iButtonAnimation[m_iPBAC[0]]/2+m_iRetina4inchX/2,
			382-m_iButtonAnimation[m_iPBAC[0]]/2,
					168+m_iButtonAnimation[m_iPBAC[0]], 
					72+m_iButtonAnimation[m_iPBAC[0]],
					2);
	//白底按鈕
	g.drawScaledImage(img[21], 260-m_iButtonAnimation[m_iPBAC[1]]/2+m_iRetina4inchX/2,
			390-m_iButtonAnimation[m_iPBAC[1]]/2, 
				150+m_iButtonAnimation[m_iPBAC[1]], 
				55+m_iButtonAnimation[m_iPBAC[1]],
			5);
	g.drawScaledImage(img[21], 550-m_iButtonAnimation[m_iPBAC[0]]/2+m_iRetina4inchX/2,
			390-m_iButtonAnimation[m_iPBAC[0]]/2,
					150+m_iButtonAnimation[m_iPBAC[0]], 
					55+m_iButtonAnimation[m_iPBAC[0]],
					4);
	// Holding the second button highlights it and sets phase 11. GameLoseUpdate exits on the
	// release.
	if(!m_bTutorialFlag && isTouch() &&SquareCollision(m_iPPushButton[1][0], m_iPPushButton[1][1], m_iPPushButton[1][2], m_iPPushButton[1][3]) && !m_bFadeFlag)
	{	
		g.drawScaledImage(img2[2], 251+m_iRetina4inchX/2, 382, 168, 72, (m_iPopUpTime[2]%4/2+1));
		m_iFlag1[15]=11;
	}
	
	else if (!m_bTutorialFlag && isTouch() &&SquareCollision(m_iPPushButton[1][0], m_iPPushButton[1][1], m_iPPushButton[1][2], m_iPPushButton[1][3]) && !m_bFadeFlag)
	{	
		g.drawScaledImage(img2[2], 541+m_iRetina4inchX/2, 382, 168, 72, (m_iPopUpTime[2]%4/2+1));
	}
	Y = 0;
	if (Y >= 5)
		Y = Y - 4;
	else
		Y = 0;


	// Button rectangles for the next frame's hit tests: 168 by 88 at y 374, x 251 and 541, plus
	// half the wide-screen offset.
	m_iPPushButton[0][0]=251+m_iRetina4inchX/2;
	m_iPPushButton[0][1]=374;
	m_iPPushButton[0][2]=168;
	m_iPPushButton[0][3]=88;

	m_iPPushButton[1][0]=541+m_iRetina4inchX/2;  
	m_iPPushButton[1][1]=374;
	m_iPPushButton[1][2]=168;
	m_iPPushButton[1][3]=88;
	//文字設定
	for(int j=0;j<arraySize(m_sWarning2[i]);j++){
		text[j+2].setText(m_sWarning2[i][j],
				"FONT_SYSTEM_BOLD", 30,
				1);

	}
	
}
void GameLoseDraw(aGraphics g)
{
	// From phase 2 on, the screen is shaded in render mode 3. W ramps 0 to 255 over the 80 frames
	// of phase 2 and stays full afterwards. Example: frame 40 gives W = 127, drawn as gray 128.
	if(m_iFlag1[15]>=2){
		int W = 80;
		if(m_iFlag1[15]==2)
			W=m_iFlag1[16];
		if(W>80)
			W=80;
		W=W*255/80;
		g.setRenderMode(3);
		g.setColor(255-W, 255-W, 255-W);
		g.fillRect(0, -m_iiPad_Y, getWidth(), getHeight());
		g.setRenderMode(0);
	}
	

	g.setAlpha(255);
	if(m_iFlag1[15]>=1)
	{
		// The LOSE banner follows m_iLose_Table during phase 1 and then sits at its last entry,
		// moved by the m_iY[2] slide.
		int num=m_iFlag1[16];
		if(m_iFlag1[15]!=1){
			num=arraySize(m_iLose_Table)-1;
		}
		else if(num>arraySize(m_iLose_Table)-1)
			num=arraySize(m_iLose_Table)-1;
		g.drawImage(img[19], getWidth()/2-152, m_iLose_Table[num]+m_iY[2], 3); // LOSE圖案
	}
	if(m_iFlag1[15]==3)
	{	
		if(!m_bFadeFlag)
		{
			g.drawScaledImage(imgPopUP,
					getWidth()/2-(690 *m_iPopUpAnimation[m_iPopUpCount] / 100)/2,
					462-(229 * m_iPopUpAnimation[m_iPopUpCount] / 100)/2,
					690*m_iPopUpAnimation[m_iPopUpCount] / 100, 
					(229 * m_iPopUpAnimation[m_iPopUpCount] / 100) ,
					0);
			
			//Window 動畫結束
			if(m_iPopUpCount>=arraySize(m_iPopUpAnimation)-1)
			{
		
			
				g.setColor(255, 255, 255);
				int J = 0, Y = 0, X = 0;
				// The same line centring as LosePopDraw, 98 pixels lower.
				for (J = 0; J < 4; J++) {
					if (!aString.isEqual(m_sWarning2[2][J], "＠"))
						Y = -J;
					else
						break;
				}
				for (J = 0; J < arraySize(m_sWarning2[2]); J++) {
					if (!aString.isEqual(m_sWarning2[2][J], "＠")) {
						g.drawString(text[J + X], getWidth() / 2, 306 + 98
								+ 18 * Y, 1);
						Y += 2;
					} else
						break;
				}
					//數字消耗錢數
					{
							// Caps reviveTime at 11, the last price entry, and draws the price
							// right to left from x 795, 29 pixels per digit.
							if(reviveTime>=12)
								reviveTime=11;
							int FoodNum = CONTINUE_CAT_FOODS[reviveTime];
							int positionX=0;
							do {
								g.drawImage(img[4], 825 - positionX * 29 - 30+m_iRetina4inchX/2,
										306,
										FoodNum % 10);
								positionX++;
								FoodNum /= 10;
							}while (FoodNum > 0);
							// positionX is the digit count. Five or more digits move the food icon
							// and label left by (count - 4) * 29. Example: 160 has 3 digits, so
							// the icon stays at 642.
							if (positionX >= 5)
								positionX = positionX - 4;
								else
									positionX = 0;
							g.drawScaledImage(img[21], 642 - positionX * 29+m_iRetina4inchX/2, 306, 55, 42,
									21);
							g.drawScaledImagef(img[15], 593 - positionX * 29+m_iRetina4inchX/2, 305+15, 47, 28,
									43);
					}
					
					g.drawScaledImage(
							img[21],
							getWidth() / 2 - 345 + 116 - m_iButtonAnimation[m_iBAC[1]]/ 2,
							480- m_iButtonAnimation[m_iBAC[1]]/ 2,
							m_iButtonAnimation[m_iBAC[1]]+168, 
							m_iButtonAnimation[m_iBAC[1]]+72, 
							25);
					g.drawScaledImage(
							img[21],
							getWidth() / 2 - 345 + 406 - m_iButtonAnimation[m_iBAC[0]]/ 2,
							480- m_iButtonAnimation[m_iBAC[0]]/ 2,
							m_iButtonAnimation[m_iBAC[0]]+168,
							m_iButtonAnimation[m_iBAC[0]]+72, 
							2);
					//白底按鈕
					g.drawScaledImage(
							img[21],
							getWidth() / 2  -345+ 125- m_iButtonAnimation[m_iBAC[1]]/ 2,
							488- m_iButtonAnimation[m_iBAC[1]] / 2,
							m_iButtonAnimation[m_iBAC[1]]+150, 
							m_iButtonAnimation[m_iBAC[1]]+55,
							5);
					g.drawScaledImage(
							img[21],
							getWidth() / 2 -345+ 415- m_iButtonAnimation[m_iBAC[0]]/ 2,
							488- m_iButtonAnimation[m_iBAC[0]] / 2,
							m_iButtonAnimation[m_iBAC[0]]+150, 
							m_iButtonAnimation[m_iBAC[0]]+55,
							4);
					// While the finger is on either button, the selected one flashes between
					// frames 6 and 7 of img[21], every two frames.
					if (m_iBAC[0] == 0 && m_iBAC[1] == 0&&(m_iPopUpType!=1||m_iPopUpType!=99) && 
							 !m_bPopUpFlag && !m_bPopUpFlag&&!m_bTutorialFlag && isTouch() &&
							(SquareCollision(m_iPushButton[0][0], m_iPushButton[0][1],
									m_iPushButton[0][2], m_iPushButton[0][3]) || SquareCollision(m_iPushButton[1][0],
									m_iPushButton[1][1], m_iPushButton[1][2], m_iPushButton[1][3])
									)) {
						if (m_iFlag1[16] % 4 == 0 || m_iFlag1[16] % 4 == 1) {
							if (m_iLoseSelect == 0)
								g.drawScaledImage(img[21], getWidth()/2 -345+ 115, 479,
										170, 75, 6);
							else if (m_iLoseSelect == 1)
								g.drawScaledImage(img[21], getWidth()/2 -345+405, 479, 170,
										75, 6);
						} else {
							if (m_iLoseSelect == 0)
								g.drawScaledImage(img[21], getWidth()/2 -345+115, 479, 170,
										75, 7);
							else if (m_iLoseSelect == 1)
								g.drawScaledImage(img[21], getWidth()/2 -345+405, 479, 170,
										75, 7);
						}
					}

					// Shop button at the bottom right, with the player's cat food drawn right to
					// left from x 924. The do-while always draws at least one digit, so 0 shows as
					// "0".
					g.drawScaledImage(
							img[21],
							688 - m_iButtonAnimation[m_iBAC[14]] / 2+m_iRetina4inchX,
							593- m_iButtonAnimation[m_iBAC[14]] / 2,
							m_iButtonAnimation[m_iBAC[14]]+55, 
							m_iButtonAnimation[m_iBAC[14]]+42,
							21);
					g.drawScaledImage(
							img[21],
							733 - m_iButtonAnimation[m_iBAC[14]] / 2 +m_iRetina4inchX,
							610- m_iButtonAnimation[m_iBAC[14]] / 2,
							m_iButtonAnimation[m_iBAC[14]]+27, 
							m_iButtonAnimation[m_iBAC[14]]+26,
							18);
					{
							int FoodNum = m_iCatFoodSave.get();
							int positionX=0;
							do {
								g.drawImage(img[4], 924 - positionX * 29 +m_iRetina4inchX,
										592,
										FoodNum % 10);
								positionX++;
								FoodNum /= 10;
							} while (FoodNum > 0);

							g.drawScaledImage(img[21], 610+m_iRetina4inchX, 607, 76, 25,
									24);
					}
			}
			
		}
			
	}
	else if(m_iFlag1[15]==4){
		// m_iFlag1[24] = 1 (giving up from the continue dialog) shows the tip popup through
		// LosePopDraw.
		if(m_iFlag1[24]==1){ 
		LosePopDraw(g);
		
		
			if(m_iPopUpCount>=arraySize(m_iPopUpAnimation)-1)
			{
				g.setColor(255, 255, 255);
							
				int i=0,Y=0;
				for(i=0;i<arraySize(m_sLose[m_iStageLv][m_iLoseText])
						&& !aString.isEqual(m_sLose[m_iStageLv][m_iLoseText][i],"＠")
						;i++)
							Y= - (i - 1);
				Y-=1;
				for(i=0;i<arraySize(m_sLose[m_iStageLv][m_iLoseText])
						&& !aString.isEqual(m_sLose[m_iStageLv][m_iLoseText][i],"＠");i++)
				{
						Y += 2;
					}
				
			}
		}
	}
}
boolean ChallengeWinUpdate()
{
	// The win sequence of challenge mode: zoom-in, banner and score slide, then the OK button
	// rises to 96 and waits in phase 7. There are no rewards or popups in this mode.
	m_iDoubleSpeed = 1;
	if(m_iFlag1[15] !=0 )
   	GameKey();
	else 
        m_iSpeed[0] = 0;
	
	m_iFlag1[16]++;
	
	if(m_iFlag1[15]==0)
	{	
		zoom_value+=800;
		m_iWinOrLose[0]+=10;
		if(m_iFlag1[12]==0&&m_iFlag1[16]>=20)
		{
			m_iFlag1[15]=1;
			m_iFlag1[16]=0;
			m_iWinOrLose[0]=1000;
		}
		
	}
	else if(m_iFlag1[15]>=1&&m_iFlag1[15]<=2)
	{
		if(m_iFlag1[16]>=arraySize(m_iWin_Table)) 
		{
			m_iFlag1[15]++;
			m_iFlag1[16]=0;
		
		}
	}
	
	else if(m_iFlag1[15]==3)
	{
	
		m_iPushButton[4][0] = getWidth() / 2 - 190;
		m_iPushButton[4][1] = 640;
		m_iPushButton[4][2] = 381;
		m_iPushButton[4][3] = 88;
		m_iWinOrLose[1]+=20;
		// The button stops once m_iWinOrLose[1] reaches 96, at y 536 plus m_iiPad_Y, and the wait
		// phase 7 begins.
		if(m_iWinOrLose[1]>=96){
			m_iWinOrLose[1]=96;
			m_iFlag1[15]=7;
			}
		m_iPushButton[4][1] = 640 - m_iWinOrLose[1] - 8 + m_iiPad_Y;
		
	}
	
	else if(m_iFlag1[15]==7)
	{
		
		if(isTouch())
		{
			if(m_bFlag[0]||m_bFlag[4])
				m_bFlag[1]=true;
		}
		else if(!isTouchUp())
		{
			m_bFlag[1]=false;
		}
		
		// After the press animation the frame is drawn and the fade starts.
		if(m_iBAC[0]>=1)
		{
			m_iBAC[0]++;
			if(m_iBAC[0]>arraySize(m_iButtonAnimation)-1)
			{
				m_iBAC[0] = 0;
				onDraw();
				m_bFadeFlag = true;
				m_iFadeType = 1;
				return false;
			}
		}
		else if(m_iBAC[10]>=1)
		{
		}
		else if(m_iBAC[11]>=1)
		{
			m_iBAC[11]++;
			if(m_iBAC[11]>arraySize(m_iButtonAnimation)-1)
			{
				my_zoom.clear();
				m_iBAC[11] = 0;
			}
		}
		else if(!m_bFlag[0])
		{
			
			if(m_iSpeed[0]!=0)
			{
				
			}
			else if(m_bFlag[1]){
				
			}	
			else if(m_bFlag[2]){
				
			}	
			else if(m_bFlag[3]){
				
			}	
			else 
			{
				// The hover sound plays once per entry into the OK button, and the release starts
				// its press animation.
				if(isTouch()&& SquareCollision(m_iPushButton[4][0], m_iPushButton[4][1],m_iPushButton[4][2], m_iPushButton[4][3]))
				{
					if(!m_bSndPushFlag[4]){
						aSound.getInstance().play(10);
						m_bSndPushFlag[4]=true;
					}
				}
				else
					m_bSndPushFlag[4]=false;
				if(!isTouch()|| !SquareCollision(m_iPushButton[10][0], m_iPushButton[10][1],m_iPushButton[10][2], m_iPushButton[10][3]))
					m_bSndPushFlag[10]=false;
				
				if(isTouchUp()&&SquareCollision(m_iPushButton[4][0], m_iPushButton[4][1], m_iPushButton[4][2], m_iPushButton[4][3]))  
	            {
					m_iBAC[0]++;
					aSound.getInstance().play(11);
	            }
				else if(isTouchUp()&&SquareCollision(m_iPushButton[10][0], m_iPushButton[10][1], m_iPushButton[10][2], m_iPushButton[10][3]))  
	            {
	            }
				else if(isTouchUp()&& SquareCollision(m_iPushButton[11][0], m_iPushButton[11][1],m_iPushButton[11][2], m_iPushButton[11][3]))  
	            {
	            }
				
				
			}
		}
	}
	
	return true;
}

	
	
	
	//勝利ルーチン(チェルンキャット編) 描画
	void ChallengeWinDraw(aGraphics g)
	{
		// The score is m_iFlag1[22], the number of enemies beaten in challenge mode (BattleUnit
		// counts them). The banner and strip slide as in GameWinDraw.
		int digit = 0;
		int tableIdx = 0;
		
		if(m_iFlag1[ 15 ] >= 1)
		{
			tableIdx = m_iFlag1[ 16 ];
			
			if(m_iFlag1[ 15 ] != 1){
				tableIdx = arraySize(m_iWin_Table) - 1;
			}else if(tableIdx > arraySize(m_iWin_Table) - 1){
				tableIdx = arraySize(m_iWin_Table) - 1;
			}	
			
			g.drawImage(img[19], getWidth() / 2 - 128 - 111 - m_iWin_Table[tableIdx], 190, 0);
		}
		
		if(m_iFlag1[ 15 ] >= 2)
		{
			tableIdx = m_iFlag1[ 16 ];
			
			if(m_iFlag1[ 15 ] != 2){
				tableIdx = arraySize(m_iWin_Table) - 1;
			}else if(tableIdx > arraySize(m_iWin_Table) - 1){
				tableIdx = arraySize(m_iWin_Table) - 1;
			}	
			
			g.setRenderMode(3);
			g.setColor(40, 40, 77);
			g.fillRect(0 - m_iWin_Table[tableIdx], 315, getWidth(), 55);
			g.setRenderMode(0);
			
			digit = 10;
			int offset;
			// digit ends as the smallest power of ten above the score, and offset as minus the
			// extra digit count. The digits are then drawn 2 * 14 pixels apart, so the number
			// stays centred.
			for(offset = 0; digit <= m_iFlag1[22]; offset--)
				digit *= 10;

			g.drawImage(img[19], (getWidth() / 2 - 14 - 144 + offset * 14) - m_iWin_Table[tableIdx] - 20, 324, 5);
			for(digit /= 10; digit >= 1; digit /= 10)
			{
				g.drawImage(img[4], (getWidth() / 2 - 14 + offset * 14) - m_iWin_Table[tableIdx], 321, m_iFlag1[22] / digit % 10);
				offset += 2;
			}

			g.drawImage(img[19], ((getWidth() / 2 - 16 + offset * 16) - m_iWin_Table[tableIdx]) + 20, 323, 4);
			
			if(m_iFlag1[ 15 ] >= 3 && m_iFlag1[23] == 1){
			}
			
		}
	}
	
	//敗北ルーチン(チェルンキャット編)
	boolean ChallengeLoseUpdate()
	{
	    //加速度変更
	    m_iDoubleSpeed = 1;
	    
	    //カウントアップ
	    ++m_iFlag1[ 16 ];
	    // The lose sequence of challenge mode: zoom-in, banner drop, the score row after 20
	    // frames, then any touch fades out.
	    if(m_iFlag1[ 15 ] == 0)
	    {
	    	m_iWinOrLose[0] += 10;
	    	
	    	//ズームイン
	    	zoom_value += 800;
	    	if( m_iFlag1[ 12 ] == 0 && m_iFlag1[16] >= 20){
	    		
	    		//次の段階へ
	    		m_iFlag1[ 15 ] = 1;   
	    		//カウントクリア
	    		m_iFlag1[ 16 ] = 0;
	    		
	    		m_iWinOrLose[0] = 1000;   
	    	}
	    } 
	    else if(m_iFlag1[ 15 ] == 1)
	    {
	        if(m_iFlag1[ 16 ] >= arraySize(m_iLose_Table))
	        {
	        	//次 SCORE表示
	        	m_iFlag1[ 15 ] = 2;
	        	//カウントクリア
	        	m_iFlag1[ 16 ] = 0;
	        }
	    } 
	    else if(m_iFlag1[ 15 ] == 2)
	    {
	        if(m_iFlag1[ 16 ] >= 20)
	        {
	        	//次 タッチ待ち
	        	m_iFlag1[ 15 ] = 3;
	            //カウントクリア
	        	m_iFlag1[ 16 ] = 0;
	        }
	    } 
	    else if(m_iFlag1[ 15 ] == 3)
	    {
	        if(isTouch())
	        {
	            onDraw();
	            m_bFadeFlag = true;
	            m_iFadeType = 1;
	            return false;
	        }
		}
		return true;
	}
	
	//敗北ルーチン(チェルンキャット編) 描画
	void ChallengeLoseDraw(aGraphics g)
	{		
		//YOULOSE
		if(m_iFlag1[ 15 ] >= 1)
		{
			// The banner follows m_iLose_Table during phase 1, 50 pixels higher than in the story
			// lose screen.
			int tableIdx = m_iFlag1[ 16 ];
			
			if(m_iFlag1[ 15 ] != 1){
				tableIdx = arraySize(m_iLose_Table) - 1;
			}
			else if(tableIdx > arraySize(m_iLose_Table) - 1){
				tableIdx = arraySize(m_iLose_Table) - 1;
			}	
			
			g.drawImage(img[19], (getWidth() / 2) - 128 - 24, m_iLose_Table[tableIdx] - 50, 3);
		}
		
		//ＳＣＯＲＥ
		if(m_iFlag1[ 15 ] >= 2)
		{
			g.setRenderMode(3);
			g.setColor(40, 40, 77);
			g.fillRect(0, 315, getWidth(), 55);
			g.setRenderMode(0);
			
			// The score row is drawn without the slide, using the same digit centring as
			// ChallengeWinDraw.
			int digit = 10;
			int offset = 0;
			for(offset = 0; digit <= m_iFlag1[22]; offset--){
				digit *= 10;
			}
			
			g.drawImage(img[19], ((getWidth() / 2 - 14) - 144 + offset * 14) - 20 , 324, 5);
			if(m_iFlag1[23] == 1){
			}
			
			
			digit /= 10;
			for(; digit >= 1; digit /= 10)
			{
				g.drawImage(img[4], (getWidth() / 2 - 14) + offset * 14, 321, m_iFlag1[22] / digit % 10);
				offset += 2;
			}

			g.drawImage(img[19], ((getWidth() / 2) - 16 + offset * 16) + 20, 323, 4);
		}
		
	}
	
	//ＭＹＡＰＰ専用　押下処理
	void GameKey()
	{
	    
	    // Battle camera input. It handles the pinch zoom, a vertical swipe to swap card rows, and
	    // a horizontal drag that scrolls with inertia. m_iFlag1[5] is the scroll in field units,
	    // 10 per pixel at scale 1.
	    if(!m_bFlag[4])
	    {
	        // Pinch is handled only while no drag (m_bFlag[4]) is active. m_bFlag[3] stays set
	        // until every touch has ended, so a pinch does not turn into a swipe or a tap.
	        if(my_zoom.isEnabled())
	        {
	            m_iSpeed[0] = 0;
	            // The scales are in hundredths: zoom_value 8000 gives 80, that is 0.80.
	            m_iTmp[0] = zoom_value / 100;
	            m_iTmp[1] = zoom_value / 100;
	            
	            float startZoom = m_iTmp[0] / 100F;
	            // The pinch delta moves the zoom 20 units per step, within m_iFlag1[28] * 100 and
	            // 10000.
	            zoom_value += my_zoom.getDelta() *20;
	            
	            if(zoom_value < m_iFlag1[ 28 ] * 100)//ズームの最小
	                zoom_value = m_iFlag1[ 28 ] * 100; 
	            else 
	            if(zoom_value > 10000)//ズームの最大
	                zoom_value = 10000;
	            
	            m_iTmp[0] = zoom_value / 100;
	            m_iTmp[2] = zoom_value / 100;
	            // m_iTmp[0] becomes the number of 0.01 steps between the old and new scale,
	            // positive when zooming out. The loop walks them one at a time, each step
	            // re-deriving m_iFlag1[5] from the screen centre at the intermediate scale and
	            // keeping it from going negative.
	            m_iTmp[0] = m_iTmp[1] - m_iTmp[2];
	            
	            float zoomStep = 0.0F;
	            float prevZoomStep = 0.0F;
	            do
	            {
	                if(m_iTmp[0] > 0)
	                {
	                    m_iTmp[0]--;
	                    if(zoomStep != 0.0F)
	                        prevZoomStep -= 0.01F;
	                    zoomStep -= 0.01F;
	                } else
	                if(m_iTmp[0] != 0)
	                {
	                    m_iTmp[0]++;
	                    if(zoomStep != 0.0F)
	                        prevZoomStep += 0.01F;
	                    zoomStep += 0.01F;
	                }
	                
	                int scrollX = -((m_iFlag1[ 5 ] + 5) / 10);
	                
	                int centerX = (int)(getWidth() / 2 / (startZoom + zoomStep) - scrollX);
	                
	                //座標調整１
	                m_iFlag1[ 5 ] = (int)-((centerX + scrollX) * (startZoom + prevZoomStep) / (startZoom + zoomStep) - centerX) * 10;
	                
	                //座標調整２
	                if(m_iFlag1[ 5 ] < 0){
	                	m_iFlag1[ 5 ] = 0;
	                }
	            }
	            while(m_iTmp[0] != 0);
	            
                //スクロールフラグＯＮ！
	            m_bFlag[ 3 ] = true;
	        }
	        
	        else if(!isTouch() && !isTouchUp() && !isTouchDown()){
	        	m_bFlag[ 3 ] = false;
	        }
	    }
	    	
	    //描画移動タッチ判定０
	    if(isTouch() ){
	    	
	    	// Swipes are read only while no swipe or pinch is active. m_iY[0] is the vertical
	    	// distance from the touch-down point, and m_iAngle[0] its direction in degrees as
	    	// tested below.
	    	if( !m_bFlag[ 2 ] && !m_bFlag[3] )
	    	{
	    		m_iY[0] = getTouchY() - getTouchDownY();
	    		m_iAngle[0] = (int)aMath.atan2(getTouchY() - getTouchDownY(), getTouchX() - getTouchDownX());
	    		
	    		if(m_bCharacterChangeFlag && !m_bFlag[4])
	    		{
	    			// A swipe of at least 25 pixels upward (angle 225 to 315) or downward (45 to
	    			// 135) starts a row swap, with m_iCharacterChange[6] = 0 for up and 1 for
	    			// down. A swipe against a running swap reverses it (m_iValue[0] = -1), and
	    			// swiping the first way again resumes it. BattleRun animates the swap.
	    			if( m_iY[0] <= -25 && m_iAngle[0] >= 225 && m_iAngle[0] <= 315)
	    			{
	    				m_iSpeed[0] = 0;
	    				if(!m_bFlag[0])
	    				{
	    					m_iValue[0] = 1;
	    					m_iCharacterChange[6] = 0;
	    				} 
	    				else if(m_iValue[0] == 1)
	    				{
	    					if(m_iCharacterChange[6] == 1)
	    						m_iValue[0] = -1;
	    				} 
	    				else if(m_iValue[0] == -1 && m_iCharacterChange[6] == 0)
	    					m_iValue[0] = 1;
	    				m_bFlag[0] = true;
	    				m_bFlag[2] = true;
	    			} 
	    			else if(m_iY[0] >= 25 && m_iAngle[0] >= 45 && m_iAngle[0] <= 135)
	    			{
	    				if(!m_bFlag[0])
	    				{
	    					m_iValue[0] = 1;
	    					m_iCharacterChange[6] = 1;
	    				} 
	    				else if(m_iValue[0] == 1)
	    				{
	    					if(m_iCharacterChange[6] == 0)
	    						m_iValue[0] = -1;
	    				} 
	    				else if(m_iValue[0] == -1 && m_iCharacterChange[6] == 1)
	    					m_iValue[0] = 1;
	    				m_iSpeed[0] = 0;
	    				m_bFlag[0] = true;
	    				m_bFlag[2] = true;
	    			}
	    		}
	    		
	    		// A drag scrolls when it runs near horizontal (angle up to 45, 135 to 225, or from
	    		// 315), or keeps going once it has started (m_bFlag[4]).
	    		if(m_bFlag[4] || (!m_bFlag[0] || m_bAutoFlag) && (m_iAngle[0] >= 135 && m_iAngle[0] <= 225 || m_iAngle[0] >= 315 || m_iAngle[0] <= 45))
	    		{
	    	            // Moves under 10 pixels a frame are ignored until one larger move sets
	    	            // m_bCorrection; after that every move scrolls.
	    	            if(getTouchX() - getTouchPreviousX() > -10 && getTouchX() - getTouchPreviousX() < 10 && !m_bCorrection){
	    	            	m_iSpeed[0] = 0;
	    	            }else{
	    	            	m_bCorrection = true;
	    	            }
	    	            
	    	            if(m_bCorrection)
	    	            {	
	    	                m_iSpeed[0] = getTouchX() - getTouchPreviousX();
	    	                // Scrolling happens only when zoomed in past the minimum. One pixel of
	    	                // finger movement moves the scroll by 10.
	    	                if(zoom_value/100 > m_iFlag1[28])
	    	                	m_iFlag1[5] -= (getTouchX() - getTouchPreviousX()) * 10;
	    	                if(m_iSpeed[0] != 0){
	    	                    m_bFlag[ 4 ] = true;
	    	                }
	    	            }
	    		}
	    	}
	    }else{ 
	    	// Releasing ends the swipe and the drag and resets the small-move filter.
	    	m_bFlag[ 2 ] = false; 
	    	m_bFlag[ 4 ] = false; m_bCorrection = false;
	    }

	    // Inertia: without a drag the scroll keeps moving by 5 times the last speed. BattleUpdate
	    // shrinks that speed to 9/10 each frame without a touch. Example: speed 20 moves 100, then
	    // 90, then 81.
	    if(zoom_value/100 > m_iFlag1[28]){
	    	//m_iFlag1[5]加速度を加える
	    	if(!m_bFlag[4]){
	    		m_iFlag1[5] -= m_iSpeed[0] * 5;
	    	}
	    }

	}
	
	@Override
	public void onScreenRotate() {
		// A rotation clears the pinch state, so a pinch from before it does not carry over.
		my_zoom.clear();
	}
	
	void Giftinit()
	{

		// Sets up the gift scene for chapter m_iStageLv. It releases images and texts, clears the
		// button and counter state, places the OK button, loads the background and, from level 1,
		// gift m_iStageLv - 1 with its model, animations and message lines.
		for(int i = 0; i < arraySize(m_bSndPushFlag); i++){
			m_bSndPushFlag[i] = false;
		}
		
		//イメージリリース
		ImagesRelease();
		
		for(int i = 0; i < arraySize(img); i++){
			if(img[i].isCreated()){
				img[i].release();
			}
		}
		
		for(int i = 0; i < arraySize(text); i++){
			if(text[i].isCreated()){
				text[i].release();
			}
		}
		
		// Every press-animation counter family is cleared, so no button starts in a pressed state.
		for(int i = 0; i < arraySize(m_iBAC); i++){
			m_iBAC[i] = 0;
		}

		for(int i = 0; i < arraySize(m_iIBAC); i++){
			m_iIBAC[i] = 0;
		}

		for(int i = 0; i < arraySize(m_iGBAC); i++){
			m_iGBAC[i] = 0;
		}
		
		for(int i = 0; i < arraySize(m_iOBAC); i++){
			m_iOBAC[i] = 0;
		}
		
		for(int i = 0; i < arraySize(m_iUBAC); i++){
			m_iUBAC[i] = 0;
		}
		
		for(int i = 0; i < arraySize(m_iCount); i++){
			m_iCount[i] = 0;
		}
		
		
		// The OK button is 168 by 88 at x 657 (plus half the wide-screen offset), y 352.
		m_iPushButton[0][0] = 657 + m_iRetina4inchX/2;
		m_iPushButton[0][1] = 352;
		m_iPushButton[0][2] = 168;
		m_iPushButton[0][3] = 88;
		
		if(!img[0].isCreated()){
			img[0].load(aUtilityBase.localize(aString.format("img_%03d_intro.png", new Object[] {
                Integer.valueOf(45)
            })), aUtilityBase.localize(aString.format("img_%03d_intro.imgcut", new Object[] {
                Integer.valueOf(45)
            })));
		}
		if(!img[1].isCreated()){
			img[1].load(aUtilityBase.localize(aString.format("img%03d.png", new Object[] {
                Integer.valueOf(6)
            })), aUtilityBase.localize(aString.format("img%03d.imgcut", new Object[] {
                Integer.valueOf(6)
            })));
		}
		
		// Level 0 has no gift: only the background and the popup are drawn.
		if(m_iStageLv >= 1){
			if(!giftimg[m_iStageLv -1].isCreated()){
				giftimg[m_iStageLv - 1].load(aUtilityBase.localize(aString.format("%03d_p.png", new Object[] {
					Integer.valueOf(m_iStageLv - 1)
				})), aUtilityBase.localize(aString.format("%03d_p.imgcut", new Object[] {
					Integer.valueOf(m_iStageLv - 1)
				})));
			}
			// The model, its animations and the texture files share the three-digit gift number.
			// setTextureArray(giftimg) ties the model to those textures before setAction().
			m_giftModel.load(aString.format("%03d_p.mamodel", m_iStageLv -1));
			for(int i = 0; i < arraySize(m_giftAnim); i++){
				m_giftAnim[i].load(aString.format("%03d_p%02d.maanim", m_iStageLv - 1, i));
			}
			m_giftModel.setTextureArray(giftimg);
			m_giftModel.setAction();
			
			for(int i = 0; i < arraySize(m_sGiftMessage[m_iStageLv - 1]); i++){
				text[i].setText(m_sGiftMessage[m_iStageLv - 1][i], "FONT_SYSTEM_BOLD", 30, 1);
			}
		}
		
		
	}
	
	boolean GiftUpdate()
	{
		// Counters: [0] frame of the current gift animation, [1] which animation plays, [2] popup
		// opening frame, [3] frames since the popup opened (capped at 10), [4] flash counter.
		m_iCount[0]++;
		m_iCount[4]++;
		
		// The gift alternates: animation 0 runs for four of its intervals, then animation 1 for
		// one, then animation 0 again.
		if(m_iCount[1] == 0){
			if(m_iCount[0] >= m_giftAnim[0].getInterval() * 4){
				m_iCount[0] = 0;
				m_iCount[1] = 1;
			}
		}else if(m_iCount[1] == 1){
			if(m_iCount[0] >= m_giftAnim[1].getInterval()){
				m_iCount[0] = 0;
				m_iCount[1] = 0;
			}
		}
		
		// Everything below pauses during a fade.
		if(m_bFadeFlag)
        {
        }
        else
        {
        	m_iCount[2]++;
            // Sound 42 plays on the popup's first frame.
            if(m_iCount[2] == 1)
                aSound.getInstance().play(42);
            if(m_iCount[2] > arraySize(m_iPopUpAnimation) - 1)
            {
                m_iCount[2] = arraySize(m_iPopUpAnimation) - 1;
                m_iCount[3]++;
            }
            // The OK button works from 10 frames after the popup finished opening. Its press ends
            // in a fade of type 0, where the battle ends use type 1.
            if(m_iCount[3] >= 10)
            {
                m_iCount[3] = 10;
                if(m_iBAC[0] >= 1)
                {
                    m_iBAC[0]++;
                    if(m_iBAC[0] > arraySize(m_iButtonAnimation) - 1)
                    {
                        m_iBAC[0] = 0;
                        onDraw();
                        m_bFadeFlag = true;
                        m_iFadeType = 0;
                        return false;
                    }
                } else
                {
                    if(isTouch() && SquareCollision(m_iPushButton[0][0], m_iPushButton[0][1], m_iPushButton[0][2], m_iPushButton[0][3]))
                    {
                        if(!m_bSndPushFlag[0])
                        {
                            aSound.getInstance().play(10);
                            m_bSndPushFlag[0] = true;
                        }
                    } else
                    {
                        m_bSndPushFlag[0] = false;
                    }
                    if(isTouchUp() && SquareCollision(m_iPushButton[0][0], m_iPushButton[0][1], m_iPushButton[0][2], m_iPushButton[0][3]))
                    {
                        aSound.getInstance().play(11);
                        m_iBAC[0]++;
                    }
                }
            }
        }
		return true;
	}
	
	void GiftDraw(aGraphics g)
	{	
		// The background covers the full width and 720 pixels of height from y -40.
		g.drawScaledImage(img[0], 0, -40, getWidth(), 720, 0);
		if(m_iStageLv >= 1){
			
			if(m_iCount[1] == 0){
				m_giftModel.setAction(m_giftAnim[0], m_iCount[0]);
			}else{
				m_giftModel.setAction(m_giftAnim[1], m_iCount[0]);
			}
			
			// Collision 0 of the model, transformed at the current frame, gives the model's anchor
			// point in result. The model is drawn offset so that this point lands at (425, 410),
			// plus half the wide-screen offset.
			m_giftModel.getCollision(0).getData().transform(m_giftModel, m_giftModel.getCollision(0).getX(), m_giftModel.getCollision(0).getY(), result);
			g.drawModel(m_giftModel, 425 - result.x + m_iRetina4inchX/2, 320 - result.y + 90);
		}
		
		// The popup image scales from its centre as in the win screens, at full size 690 by 179,
		// centred at y 529.
		g.drawScaledImage(imgPopUP, (480 - 690 * m_iPopUpAnimation[m_iCount[2]] / 100/2) + m_iRetina4inchX/2, 529 - 179 * m_iPopUpAnimation[m_iCount[2]] / 100/2, 690 * m_iPopUpAnimation[m_iCount[2]] / 100, 179 * m_iPopUpAnimation[m_iCount[2]] / 100, 0);
		if(m_iCount[2] >= arraySize(m_iPopUpAnimation) - 1)
        {
			
            if(m_iStageLv >= 1){
            	for(int i = 0; i < arraySize(m_sGiftMessage[m_iStageLv - 1]); i++){
            		
            		if(i == 0){
            			// The first message line flashes yellow and magenta every two frames; the
            			// rest are white, 36 pixels apart.
            			if(m_iCount[4] % 4 / 2 == 0){
            				g.setColor(255, 255, 0);
            			}else{
            				g.setColor(255, 0, 255);
            			}
            		}else{
            			g.setColor(255, 255, 255);
            		}
            		
            		g.drawString(text[i], getWidth()/2, (439 - 72) + (i * 36) + 90, 1);
            	}
            }
            
            
        }
		
		//ボタン
		if(m_iCount[3] >= 10)
        {
			g.drawScaledImage(img2[2], 657 - m_iButtonAnimation[ m_iBAC[0] ]/2 + m_iRetina4inchX/2, 360 - m_iButtonAnimation[ m_iBAC[0] ]/2, 168 + m_iButtonAnimation[ m_iBAC[0] ], 72 + m_iButtonAnimation[ m_iBAC[0] ], 0);
			g.drawScaledImage(img[1], 693 - m_iButtonAnimation[ m_iBAC[0] ]/2 + m_iRetina4inchX/2, 368 - m_iButtonAnimation[ m_iBAC[0] ]/2, 97 + m_iButtonAnimation[ m_iBAC[0] ], 55 + m_iButtonAnimation[ m_iBAC[0] ], 20);

			// A held OK button flashes between frames 1 and 2 of img2[2].
			if(!m_bFadeFlag && isTouch() && SquareCollision(m_iPushButton[0][0], m_iPushButton[0][1], m_iPushButton[0][2], m_iPushButton[0][3]))
            {
            	g.drawScaledImage(img2[2], 657 + m_iRetina4inchX/2, 360, 168, 72, (m_iCount[4] % 4 / 2) + 1);
            }
            
        }
	}


	// The battle's bottom bar (scene 300): the worker cat (wallet level and the price of the next),
	// the cards of the visible row with their costs and recharge bars, and the cat cannon with its
	// charge. img003 holds 0 worker, 1 cannon, 2 "LV", 3 "MAX", 4 cannon ready. While the rows
	// swap (m_bFlag[0]) each column shrinks away and the other row's card grows in its place.
	void CharacterChangeDraw(aGraphics g) {
		int c, n, q, s, x, y, w, h, k, cost;
		k = m_iButtonAnimation[m_iBAC[1]];
		x = m_iPushButton[1][0];
		y = m_iPushButton[1][1] + m_iWinOrLose[0];
		// The worker button is greyed at the top level 7 or when money m_iFlag1[10] is below the
		// price.
		if (m_iJobCat[0] >= 7 || m_iFlag1[10] < BattleWorkerCost()) {
			g.setImageColor(127, 127, 127);
		}
		g.drawScaledImage(img[18], x - k / 2, y - k / 2, 146 + k, 125 + k, 0);
		g.setImageColor(255, 255, 255);
		if (m_iJobCat[0] >= 7) {
			g.drawImage(img[18], x + 20, y + 88, 3);
		} else {
			g.drawImage(img[18], x + 12, y + 8, 2);
			// At levels below 7, frame m_iJobCat[0] + 58 of img[4] is the level digit, shown
			// beside the "LV" label; at level 7 the MAX frame replaces both.
			g.drawScaledImage(img[4], x + 56, y + 10, 14, 18, m_iJobCat[0] + 1 + 57);
			MakeUnitMoney(g, BattleWorkerCost() / 100, x + 100, y + 80, m_iFlag1[10] < BattleWorkerCost() ? 1 : 0, 0, 0);
		}
		for (c = 0; c < 5; c++) {
			// q runs 0..20 for the column: the old card shrinks to 10, the new one grows back
			q = m_bFlag[0] ? m_iCount[6] - c * 2 : 0;
			q = q < 0 ? 0 : q > 20 ? 20 : q;
			// Before a column's midpoint (q below 10) it shows the current row's card, and after
			// the midpoint the other row's card. Example: row 0, column 2, m_iCount[6] = 16 gives
			// q 12, card n 7 and s 80, so the card is 22 by 17 pixels and growing.
			n = c + 5 * (q >= 10 ? 1 - m_iCharacterChange[0] : m_iCharacterChange[0]);
			s = (q < 10 ? q : 20 - q) * 10;
			w = 110 * (100 - s) / 100 + m_iButtonAnimation[m_iUBAC[n]];
			h = 85 * (100 - s) / 100 + m_iButtonAnimation[m_iUBAC[n]];
			x = m_iUnitSelectX[n] + m_iRetina4inchX / 2 + (110 - w) / 2;
			// m_iCharacterChange[c + 1] is the column's vertical bounce during a swap, which
			// BattleRun sets to at most 40 pixels.
			y = 521 + m_iiPad_Y + m_iWinOrLose[0] + m_iCharacterChange[c + 1] + (85 - h) / 2;
			k = m_iFriendSelectSave[friendSelectTypeSave][n];
			cost = 0;
			// Only usable slots (below m_iFriendLimit) holding a unit get a cost. A card
			// recharging or priced above the current money is greyed.
			if (k != -1 && n < m_iFriendLimit.get()) {
				cost = m_iUnit_Data1[k][m_iClassChange[n]][6] + m_iUnit_Data1[k][m_iClassChange[n]][6] * m_iStageMoney * 50 / 100;
				if (m_iFriendOutPutWait[n] > 0 || m_iFlag1[10] < cost) {
					g.setImageColor(127, 127, 127);
				}
			}
			if (img[5 + n].isCreated()) {
				g.drawScaledImage(img[5 + n], x, y, w, h, 0);
			}
			g.setImageColor(255, 255, 255);
			if (k != -1 && n < m_iFriendLimit.get()) {
				// The price is drawn divided by 100, red-flagged when unaffordable, and shrunk by
				// s along with the card. PutWait draws the recharge state.
				MakeUnitMoney(g, cost / 100, x + w - 27, y + h - 38, m_iFlag1[10] < cost ? 1 : 0, s, 0);
				if (m_iFriendOutPutWait[n] > 0) {
					PutWait(g, n, m_bFlag[0] ? c + 1 : 0, s);
				}
			}
		}
		k = m_iButtonAnimation[m_iBAC[0]];
		x = m_iPushButton[0][0];
		y = m_iPushButton[0][1] + m_iWinOrLose[0];
		g.drawScaledImage(img[18], x - k / 2, y - k / 2, 146 + k, 130 + k, 1);
		// Cannon: with no charge left ([12] = 0) and idle ([9] = 0) the ready frame blinks every
		// two frames. Otherwise a yellow bar shows the charge done, 122 * (full - left) / full
		// pixels. Example: 750 left of 1000 gives 30 pixels.
		if (m_iUnit[0][0][12] == 0 && m_iUnit[0][0][9] == 0) {
			if (m_iCount[5] % 4 / 2 == 0) {
				g.drawImage(img[18], x, y, 4);
			}
		} else {
			g.setColor(0, 0, 0);
			g.fillRect(x + 10, y + 110, 126, 12);
			g.setColor(255, 255, 0);
			g.fillRect(x + 12, y + 112, 122 * (m_iUnit[0][0][11] - m_iUnit[0][0][12]) / m_iUnit[0][0][11], 8);
		}
	}

	// Price of the worker cat's next level (m_iJobCat[0] 0..7 raises the wallet and the income).
	int BattleWorkerCost() {
		// Example: m_iFlag1[7] of 5000 at level 2 gives a price of 5000 * 3 / 5 = 3000.
		return m_iFlag1[7] * (m_iJobCat[0] + 1) / 5;
	}

	//==============================================================================
	// 戦闘 (scene 300)
	//------------------------------------------------------------------------------
	// The frame's battle update. God mode and the pause menu come first, then the phase
	// m_iFlag1[14] (3 intro, 0 battle, 1/2 win/lose, 4/5 the same in challenge mode), then the
	// camera bounds. Like the end updates it returns false when the frame is drawn already.
	boolean BattleUpdate(GL10 gl) {
		boolean b = true;
		// m_iCount[5] runs every frame, even during fades; the blinking effects read it.
		m_iCount[5]++;
		isDrawGridText = false;
		// During a fade nothing advances and the battle state stays frozen.
		if (m_bFadeFlag) {
			return true;
		}
		// God mode and the pause menu replace the whole battle frame, so units do not move while
		// either is open.
		if (m_bGodFlag[0]) {
			return GodUpdate(gl);
		}
		if (m_bOptionFlag) {
			return BattleOption();
		}
		// the end sequences wait while the camera pans to the fallen base (m_iFlag1[12])
		m_iFlag1[5] += m_iFlag1[12];
		switch (m_iFlag1[14]) {
		case 0:
			BattleRun();
			break;
		case 1:
			b = GameWinUpdate();
			break;
		case 2:
			b = GameLoseUpdate();
			break;
		case 3:
			// the stage's first message opens; a tap or the back key starts the battle
			m_iCount[0]++;
			// The intro popup opens with m_iPopUpAnimation and then holds its last frame.
			// m_iCount[0] keeps counting the whole time.
			if (++m_iPopUpCount >= arraySize(m_iPopUpAnimation) - 1) {
				m_iPopUpCount = arraySize(m_iPopUpAnimation) - 1;
				if (isTouchUp() || isBackKeyPressed()) {
					m_iFlag1[14] = 0;
					m_iPopUpCount = 0;
				}
			}
			break;
		case 4:
			b = ChallengeWinUpdate();
			break;
		case 5:
			b = ChallengeLoseUpdate();
			break;
		}
		if (zoom_value < m_iFlag1[28] * 100) {
			zoom_value = m_iFlag1[28] * 100;
		} else if (zoom_value > 10000) {
			zoom_value = 10000;
		}
		// The scale is taken in hundredths first, so zoom_value 8550 becomes 0.85.
		float z = zoom_value / 100 / 100.0f;
		// The largest scroll keeps the view inside the stage. 9600 is 960 pixels in field units.
		// Example: a stage of 40000 at scale 1 allows 30400.
		int max = (int) ((m_iData1[0] * z - 9600) / z);
		// Reaching either edge ends the end-sequence pan (m_iFlag1[12]) heading that way, which
		// lets the win and lose sequences leave phase 0.
		if (m_iFlag1[5] <= 0) {
			m_iFlag1[5] = 0;
			if (m_iFlag1[12] < 0) {
				m_iFlag1[12] = 0;
			}
		}
		if (m_iFlag1[5] >= max) {
			m_iFlag1[5] = max;
			if (m_iFlag1[12] > 0) {
				m_iFlag1[12] = 0;
			}
		}
		// The scroll inertia decays to 9/10 each frame without a touch.
		if (!isTouch()) {
			m_iSpeed[0] = m_iSpeed[0] * 9 / 10;
		}
		return b;
	}

	// One step of the running battle: counters, money, the buttons and cards, the enemy rows, the
	// units of both sides, then the end when a base falls.
	void BattleRun() {
		int i, j, k;
		// m_iFlag1[1] counts the battle's frames.
		m_iFlag1[1]++;
		m_iOneMinuteCount++;
		m_iCatDistantAnimation[0]++;
		// Counts down the worker button's flash, which an upgrade starts at 14.
		if (m_iFlag1[25] > 0) {
			m_iFlag1[25]--;
		}
		// The warning banner stays up while this counts down from 50.
		if (m_iWarningTime > 0) {
			m_iWarningTime--;
		}
		// god items 1 to 3 last a minute: the foes stand still, the base is guarded (its [30]),
		// the recharge is lifted
		if ((m_iGodItemFlag[1] == 1 || m_iUnit[0][0][30] == 1 || m_iGodItemFlag[3] == 1) && ++m_iRushTime >= 1800) {
			m_iGodItemFlag[1] = m_iUnit[0][0][30] = m_iGodItemFlag[3] = 0;
		}
		// Star positions wrap at 1200.
		for (i = 0; i < arraySize(m_iStar); i++) {
			m_iStar[i][2] = (m_iStar[i][2] + m_iStar[i][3]) % 1200;
		}
		// Snowflakes fall by their speed and wrap back above the top once they pass 64000. The
		// wrap distance also grows with how far the minimum zoom is below 100.
		for (i = 0; i < arraySize(m_iSnow); i++) {
			m_iSnow[i][1] += m_iSnow[i][2];
			if (m_iSnow[i][1] > 64000) {
				m_iSnow[i][1] -= 64000 + 2000 * (100 - m_iFlag1[28]);
			}
		}
		// Income m_iFlag1[8] is added every frame, and the money never exceeds the wallet size
		// m_iFlag1[9].
		m_iFlag1[10] += m_iFlag1[8];
		if (m_iFlag1[10] > m_iFlag1[9]) {
			m_iFlag1[10] = m_iFlag1[9];
		}
		// button presses: cards, items, cannon and worker act at once and only animate; pause
		// (also the back key) and the god button act when their animation ends
		for (i = 0; i < 10; i++) {
			// Card press animations run to their end and reset. The card recharges
			// (m_iFriendOutPutWait) count down one a frame.
			if (m_iUBAC[i] >= 1 && ++m_iUBAC[i] > arraySize(m_iButtonAnimation) - 1) {
				m_iUBAC[i] = 0;
			}
			if (m_iFriendOutPutWait[i] > 0) {
				m_iFriendOutPutWait[i]--;
			}
		}
		for (i = 0; i < 6; i++) {
			if (m_iIBAC[i] >= 1 && ++m_iIBAC[i] > arraySize(m_iButtonAnimation) - 1) {
				m_iIBAC[i] = 0;
			}
		}
		for (i = 0; i < 2; i++) {
			if (m_iBAC[i] >= 1 && ++m_iBAC[i] > arraySize(m_iButtonAnimation) - 1) {
				m_iBAC[i] = 0;
			}
		}
		// The back key starts the pause button's animation; when that animation ends, the menu
		// opens.
		if (isBackKeyPressed() && m_iBAC[3] == 0) {
			m_iBAC[3] = 1;
		}
		if (m_iBAC[3] >= 1 && ++m_iBAC[3] > arraySize(m_iButtonAnimation) - 1) {
			m_iBAC[3] = 0;
			m_bOptionFlag = true;
			if (m_iBGMFade[0] == 0) {
				aSound.getInstance().setBGMVolume(50);
			}
			return;
		}
		if (m_iGBAC[0] >= 1 && ++m_iGBAC[0] > arraySize(m_iButtonAnimation) - 1) {
			m_iGBAC[0] = 0;
			m_bGodFlag[0] = true;
			aSound.getInstance().stop(-1);
			aSound.getInstance().play(34);
			return;
		}
		// the row swap GameKey starts: two steps a frame, each column two steps behind the last
		if (m_bFlag[0]) {
			// The swap moves two steps a frame, or backward when reversed. Reaching 28 completes
			// it and switches the visible row. Dropping to 0 cancels it with the row unchanged.
			m_iCount[6] += 2 * m_iValue[0];
			if (m_iCount[6] >= 28) {
				m_iCharacterChange[0] = 1 - m_iCharacterChange[0];
			}
			if (m_iCount[6] >= 28 || m_iCount[6] <= 0) {
				m_bFlag[0] = false;
				m_iCount[6] = 0;
			}
			// Column i trails i * 2 steps behind. Its bounce peaks at 40 pixels when its own step
			// is 10, and points down for a downward swipe and up otherwise.
			for (i = 0; i < 5; i++) {
				j = m_iCount[6] - i * 2;
				j = j < 0 ? 0 : j > 20 ? 20 : j;
				m_iCharacterChange[i + 1] = (j < 10 ? j : 20 - j) * (m_iCharacterChange[6] == 1 ? 4 : -4);
			}
		}
		// a tap is a release that ended no drag, swipe or pinch
		boolean tap = isTouchUp() && !m_bFlag[2] && !m_bFlag[3] && !m_bFlag[4];
		for (i = 0; i < 5; i++) {
			// k is the card index in the visible row: 0 to 4, or 5 to 9 for the second row.
			k = i + m_iCharacterChange[0] * 5;
			// Cards ignore touches during a swap and outside their 110-by-85 area at y 521 plus
			// m_iiPad_Y.
			if (m_bFlag[0] || !SquareCollision(m_iUnitSelectX[k] + m_iRetina4inchX / 2, 521 + m_iiPad_Y, 110, 85)) {
				continue;
			}
			// A locked slot only shows the grid text while it is held.
			if (k >= m_iFriendLimit.get()) {
				isDrawGridText = isTouch();
			} else if (tap) {
				m_iUBAC[k] = 1;
				// with every unit slot taken the warning banner (textgw[0]) shows instead
				for (j = 1; j < arraySize(m_iUnit[0]) && m_iUnit[0][j][0] != 0; j++) {
				}
				// j reaches the array size only when every slot from 1 up is taken; then the
				// warning banner shows for 50 frames.
				if (j >= arraySize(m_iUnit[0])) {
					m_iWarningTime = 50;
				}
				UnitPush(k);
			}
		}
		// Worker upgrade: the price is paid and the level rises. The wallet is recomputed as base
		// * (level * 5 + 10) / 10 and the income as base * (level + 10) / 10, each plus the
		// treasure bonus. Example: level 1 gives 1.5 times the base wallet and 1.1 times the base
		// income.
		if (tap && SquareCollision(m_iPushButton[1][0], m_iPushButton[1][1], m_iPushButton[1][2], m_iPushButton[1][3])) {
			m_iBAC[1] = 1;
			if (m_iJobCat[0] < 7 && m_iFlag1[10] >= BattleWorkerCost()) {
				m_iFlag1[10] -= BattleWorkerCost();
				m_iJobCat[0]++;
				m_iFlag1[9] = m_iFlag1[7] * (m_iJobCat[0] * 5 + 10) / 10;
				m_iFlag1[8] = m_iFlag1[6] * (m_iJobCat[0] + 10) / 10;
				for (i = 0; i < 10; i++) {
					m_iFlag1[9] += m_iTreasure4[1] * m_iTreasureValue[i][1] / 100;
					m_iFlag1[8] += m_iTreasure4[0] * m_iTreasureValue[i][0] / 100;
				}
				m_iFlag1[25] = 14;
				aSound.getInstance().play(11);
			} else {
				aSound.getInstance().play(15);
			}
		}
		// Firing the cannon: state 1 starts the beam, and the recharge [12] starts again at the
		// full charge [11]. Pressing before it is ready plays sound 15.
		if (tap && SquareCollision(m_iPushButton[0][0], m_iPushButton[0][1], m_iPushButton[0][2], m_iPushButton[0][3])) {
			m_iBAC[0] = 1;
			if (m_iUnit[0][0][12] == 0 && m_iUnit[0][0][9] == 0) {
				m_iUnit[0][0][9] = 1;
				m_iUnit[0][0][10] = 0;
				m_iUnit[0][0][12] = m_iUnit[0][0][11];
			} else {
				aSound.getInstance().play(15);
			}
		}
		if (tap && SquareCollision(m_iPushButton[3][0], m_iPushButton[3][1], m_iPushButton[3][2], m_iPushButton[3][3])) {
			m_iBAC[3] = 1;
			aSound.getInstance().play(11);
		}
		// the god button stands mid-stage in the zoomed field
		if (m_iStageSelect != 48 && m_iStageLv < 3 && m_iGodFlagSave >= 1 && m_iGBAC[0] == 0) {
			// The god button sits in field space and scales with the zoom, so its rectangle is
			// recomputed every frame. It is absent on stage selection 48, on map stages and before
			// god mode is unlocked.
			float z = zoom_value / 100 / 100.0f;
			m_iGodPushButton[0][0] = (int) (((m_iData1[0] / 2 - m_iFlag1[5]) / 10 - 65) * z) + m_iRetina4inchX / 2;
			m_iGodPushButton[0][1] = (int) ((-24 - m_iiPad_Y - 520) * z) + 520;
			m_iGodPushButton[0][2] = m_iGodPushButton[0][3] = (int) (131 * z);
			if (tap && SquareCollision(m_iGodPushButton[0][0], m_iGodPushButton[0][1], m_iGodPushButton[0][2], m_iGodPushButton[0][3])) {
				m_iGBAC[0] = 1;
				aSound.getInstance().play(11);
			}
		}
		// an item's description shows while it is held
		for (i = 0; i < 6; i++) {
			// The description texts are set only when the held item changes. Texture slots start
			// at m_iTextCount[0], and "＠" lines are skipped.
			if (m_bOnOFFFlag[i] && isTouch() && SquareCollision(m_iItemPushButton[i][0], m_iItemPushButton[i][1], m_iItemPushButton[i][2], m_iItemPushButton[i][3])) {
				if (!m_bItemFlag || m_iItemSelect != i) {
					m_iItemSelect = i;
					m_iIBAC[i] = 1;
					text[m_iTextCount[0]].setText(m_sItemName[i], "FONT_SYSTEM_BOLD", 30, 1);
					for (j = 0; j < 3; j++) {
						if (!aString.isEqual(m_sItemExplanation[i][j], "＠")) {
							text[m_iTextCount[0] + 1 + j].setText(m_sItemExplanation[i][j], "FONT_SYSTEM_BOLD", 30, 1);
						}
					}
				}
				m_bItemFlag = true;
			}
		}
		GameKey();
		// cannon: charge, then a 16-frame beam, the blast and its explosions
		if (m_iUnit[0][0][9] == 0 && m_iUnit[0][0][12] > 0) {
			m_iUnit[0][0][12]--;
		}
		if (m_iUnit[0][0][9] == 1 && ++m_iUnit[0][0][10] >= 16) {
			m_iUnit[0][0][9] = 2;
			m_iUnit[0][0][10] = 0;
			// The blast covers enemies from k up to the cat base. k is the base x + 270 minus
			// (level * m_iCatFire - 92) * 10. Example: level 10 with m_iCatFire 20 gives base x -
			// 810.
			k = m_iUnit[0][0][3] + 270 - (m_iUnit[0][0][6] * m_iCatFire - 92) * 10;
			for (i = 1; i < arraySize(m_iUnit[1]); i++) {
				// Every living, not-dying enemy in the blast takes the cannon power [16] and is
				// knocked back.
				if (m_iUnit[1][i][0] > 0 && m_iUnit[1][i][1] != 4 && m_iUnit[1][i][3] >= k) {
					BattleDamage(1, i, m_iUnit[0][0][16]);
					m_iUnit[1][i][1] = 3;
					m_iUnit[1][i][2] = 0;
				}
			}
			// The explosion effects are spread evenly from k to the base, each starting at frame
			// 1.
			for (i = 0; i < arraySize(m_iEffect2); i++) {
				m_iEffect2[i][0] = 1;
				m_iEffect2[i][1] = k + (m_iUnit[0][0][3] + 270 - k) * i / arraySize(m_iEffect2) - 925;
			}
		} else if (m_iUnit[0][0][9] == 2 && ++m_iUnit[0][0][10] >= arraySize(m_iCatFireTable)) {
			m_iUnit[0][0][9] = 0;
			m_iUnit[0][0][10] = 0;
		}
		for (i = 0; i < arraySize(m_iEffect2); i++) {
			if (m_iEffect2[i][0] != 0 && ++m_iEffect2[i][0] >= arraySize(m_iCatFireTable)) {
				m_iEffect2[i][0] = 0;
			}
		}
		// enemy rows: [0] enemy, [1] how many (0 no limit), [2] first wait, [3]..[4] wait between,
		// [5] castle HP % at or under which the row starts (0 from the start), [6]..[7] lanes
		for (i = 0; i < arraySize(m_iData2); i++) {
			// || short-circuits, so a row's wait counts down only while the row is otherwise
			// allowed to spawn. Example: [5] = 50 keeps the row waiting until castle HP * 100 is
			// at most max * 50.
			if (m_iData2[i][0] == 0 || m_iData2[i][1] > 0 && m_iEnemyFlag2[i][1] >= m_iData2[i][1]
					|| m_iData2[i][5] > 0 && m_iUnit[1][0][8] * 100 > m_iUnit[1][0][7] * m_iData2[i][5]
					|| --m_iEnemyFlag2[i][0] > 0) {
				continue;
			}
			j = m_iData2[i][4] - m_iData2[i][3] + 1;
			// The next wait is drawn from [3]..[4], and is set even when the spawn below fails for
			// lack of a slot.
			m_iEnemyFlag2[i][0] = m_iData2[i][3] + aMath.rand(j < 1 ? 1 : j);
			k = Unit_PutOut(1, m_iData2[i][0], m_iStageLv, m_iData2[i][6], m_iData2[i][7], 0, i);
			// A failed spawn (no free slot) is not counted against the row's limit.
			if (k < 1) {
				continue;
			}
			m_iEnemyFlag2[i][1]++;
			// Seeing an enemy records it in the picture book, at its number minus 2.
			m_iEnemyPictureBookSave[m_iData2[i][0] - 2] = 1;
			// a boss fades the music over to the stage's boss track
			if (m_iUnit[1][k][64] >= 1 && m_iBGMFade[4] == 0) {
				// j picks the track variant. Stage 47 at levels 1 to 9 uses level + 1, and stages
				// 49 and 50 in the m_bKerihimeFlag mode use 2. GodUpdate derives the same index
				// when it restores the music.
				j = m_iFlag1[0] == 47 && m_iStageLv >= 1 && m_iStageLv < 10 ? m_iStageLv + 1 : 0;
				if (m_bKerihimeFlag && (m_iFlag1[0] == 49 || m_iFlag1[0] == 50)) {
					j = 2;
				}
				m_iBGMFade[0] = 1;
				m_iBGMFade[1] = 0;
				m_iBGMFade[2] = 30;
				// Track sets are three entries wide. Chapter stages take entry + 2 of m_iStageBGM
				// as the boss track, and map stages take column j * 3 + 4. m_iBGMFade[4] stays 1,
				// so the switch happens once and GodUpdate resumes the boss track.
				m_iBGMFade[3] = m_iStageLv < 3 ? m_iStageBGM[(m_iFlag1[0] + j) * 3 + 2] : m_iMapStageData[m_iFlag1[0]][j * 3 + 4];
				m_iBGMFade[4] = 1;
			}
		}
		// The old track fades out over m_iBGMFade[2] frames before the new one starts at full
		// volume. Example: frame 15 of 30 is at 50%.
		if (m_iBGMFade[0] == 1) {
			if (++m_iBGMFade[1] >= m_iBGMFade[2]) {
				aSound.getInstance().stop(-1);
				if (m_iBGMFade[3] != -1) {
					aSound.getInstance().play(m_iBGMFade[3]);
				}
				m_iBGMFade[0] = m_iBGMFade[1] = m_iBGMFade[2] = 0;
				m_iBGMFade[3] = -1;
				aSound.getInstance().setBGMVolume(100);
			} else {
				aSound.getInstance().setBGMVolume((m_iBGMFade[2] - m_iBGMFade[1]) * 100 / m_iBGMFade[2]);
			}
		}
		// Cats always act. Frozen foes (god item 1) act only while knocked back or dying.
		for (j = 0; j < 2; j++) {
			for (i = 1; i < arraySize(m_iUnit[j]); i++) {
				// frozen foes (god item 1) stand still unless knocked back or beaten
				if (m_iUnit[j][i][0] != 0 && (j == 0 || m_iGodItemFlag[1] == 0 || m_iUnit[j][i][1] >= 3)) {
					BattleUnit(j, i);
				}
			}
			for (i = 0; i < arraySize(m_iEffect1[j]); i++) {
				if (m_iEffect1[j][i][0] > 0) {
					m_iEffect1[j][i][0]--;
				}
			}
			// a hit base shakes for 10 frames
			if (m_iUnit[j][0][2] > 0 && --m_iUnit[j][0][2] == 0) {
				m_iUnit[j][0][1] = 0;
			}
		}
		// The enemy base is checked first, so if both bases fall on the same frame the battle
		// counts as won.
		if (m_iUnit[1][0][8] <= 0) {
			BattleEnd(true);
		} else if (m_iUnit[0][0][8] <= 0) {
			BattleEnd(false);
		}
	}

	// One frame of a unit (template: the enemy picture book). It walks (cats to smaller x, enemies
	// to larger) until a target is in reach, starts its attack animation once [12] frames have
	// passed since the last, and hits when the animation ends; knock-back lasts 24 frames; the
	// death ghost rises and fades, then frees the slot.
	void BattleUnit(int side, int s) {
		int u[] = m_iUnit[side][s];
		// d is the walking direction: -1 for cats and +1 for enemies.
		int d = side == 0 ? -1 : 1;
		int t;
		u[18]++;
		if (u[1] == 0 || u[1] == 1) {
			// With no target the unit walks by its speed [10]. With one in reach it attacks once
			// [18] has reached the interval [12], and otherwise it waits in idle.
			t = BattleTarget(side, s);
			if (t < 0) {
				u[1] = 0;
				u[3] += d * u[10];
			} else if (u[18] >= u[12]) {
				u[1] = 2;
				u[2] = 0;
				u[18] = 0;
			} else if (u[1] == 0) {
				u[1] = 1;
				u[2] = 0;
			}
		} else if (u[1] == 3) {
			// Knock-back pushes the unit back 60 a frame while the table bounces its height, for
			// the 24 frames UnitAnimation sets.
			u[3] -= d * 60;
			u[4] += m_iBackTable1[u[2]];
		} else if (u[1] == 4) {
			// The death ghost rises by [10] a frame. Once it is 2000 above where it started, it
			// fades by [26], and at 0 the slot is freed.
			u[4] -= u[10];
			if (u[4] <= u[24]) {
				u[25] -= u[26];
				if (u[25] <= 0) {
					u[0] = 0;
					return;
				}
			}
			u[29] += u[28];
		}
		// A boss's entrance counter [65] rises up to the interval of m_sAnim[2][0].
		if (side == 1 && u[64] >= 1 && u[65] <= m_sAnim[2][0].getInterval()) {
			u[65]++;
		}
		if (side == 0) {
			UnitAnimation1(s);
		} else {
			UnitAnimation2(s);
		}
		// Attacks and the end of a knock-back happen only on the frame where the animation wraps
		// to 0.
		if (u[2] != 0) {
			return;
		}
		if (u[1] == 2) {
			// The target is searched again at hit time, because the one that started the attack
			// may already be gone.
			t = BattleTarget(side, s);
			if (t >= 0) {
				BattleDamage(1 - side, t, u[11]);
				// The hit effect lasts 10 frames and is placed at the front of the unit's reach,
				// at the unit's height and lane.
				m_iEffect1[side][s][0] = 10;
				m_iEffect1[side][s][1] = u[3] + d * u[13] - 685;
				m_iEffect1[side][s][2] = u[4] + u[5] * 40 - 1000;
			}
			u[1] = 1;
		} else if (u[1] == 3) {
			// A knock-back with HP left returns to walking. At 0 HP the death ghost is set up with
			// random values: speed 100 to 210 and fade steps of a tenth of the speed plus up to 9.
			if (u[8] > 0) {
				u[1] = 0;
				return;
			}
			u[1] = 4;
			u[10] = (10 + aMath.rand(12)) * 10;
			u[24] = u[4] - 2000;
			u[25] = 255;
			u[26] = u[10] / 10 + aMath.rand(10);
			u[27] = 20 + aMath.rand(40);
			u[28] = 5 + aMath.rand(10);
			u[29] = 0;
			// a beaten enemy pays its bounty (enemy column 6); challenge mode counts it
			if (side == 1) {
				// The bounty is enemy column 6 and stays within the wallet size. On stage 48
				// (challenge mode) every beaten enemy adds to the score m_iFlag1[22].
				m_iFlag1[10] += m_iUnit_Data2[u[0]][6];
				if (m_iFlag1[10] > m_iFlag1[9]) {
					m_iFlag1[10] = m_iFlag1[9];
				}
				if (m_iFlag1[0] == 48) {
					m_iFlag1[22]++;
				}
			}
		}
	}

	// The nearest unit or base of the other side fully in reach of unit s (Range), or -1.
	int BattleTarget(int side, int s) {
		int t, k = -1;
		for (t = 0; t < arraySize(m_iUnit[1 - side]); t++) {
			// The nearest target is the in-range one furthest toward the attacker's side: larger x
			// for cats and smaller x for enemies. The base (slot 0) takes part like any unit.
			if (Range(side, s, t) == 1 && (k < 0 || (m_iUnit[1 - side][t][3] - m_iUnit[1 - side][k][3]) * (side == 0 ? 1 : -1) > 0)) {
				k = t;
			}
		}
		return k;
	}

	// Damage to unit t of a side, none to a guarded cat base (god item 2). A base shakes (its HP
	// stops at 0 for the HUD); a unit is knocked back each time its HP crosses one of the [9] even
	// steps of [7], and at 0 (it dies when the knock-back ends).
	void BattleDamage(int side, int t, int damage) {
		int u[] = m_iUnit[side][t];
		if (side == 0 && t == 0 && u[30] == 1) {
			return;
		}
		// n is the number of knock-backs per life, at least 1.
		int n = u[9] < 1 ? 1 : u[9];
		int hp = u[8];
		u[8] -= damage;
		// A base keeps its HP at 0 or above and shakes for 10 frames; BattleRun counts that down.
		if (t == 0) {
			u[8] = u[8] < 0 ? 0 : u[8];
			u[1] = 1;
			u[2] = 10;
		} else if (u[8] <= 0 || u[7] > 0 && (u[8] * n - 1) / u[7] < (hp * n - 1) / u[7]) {
			u[1] = 3;
			u[2] = 0;
		}
	}

	// A base has fallen: the win (the enemy castle) or the loss, 4 and 5 in challenge mode (stage
	// 48, whose score is the enemies beaten). The camera then pans to the fallen base.
	void BattleEnd(boolean win) {
		// Phase 1 (win) or 2 (loss), plus 3 on stage 48; BattleUpdate dispatches on this value.
		m_iFlag1[14] = (win ? 1 : 2) + (m_iFlag1[0] == 48 ? 3 : 0);
		m_iFlag1[15] = 0;
		m_iFlag1[16] = 0;
		// The pan is added to the scroll every frame. -800 moves toward the enemy castle at small
		// x and +800 toward the cat base, until BattleUpdate stops it at the edge.
		m_iFlag1[12] = win ? -800 : 800;
		for (int i = 0; i < arraySize(m_iBAC); i++) {
			m_iBAC[i] = 0;
		}
		m_bItemFlag = false;
		m_iWarningTime = 0;
		if (m_iFlag1[0] == 48) {
			// m_iFlag1[23] = 1 marks a new high score, which is stored in the same step.
			m_iFlag1[23] = m_iFlag1[22] > m_iHiScoreSave ? 1 : 0;
			if (m_iFlag1[23] == 1) {
				m_iHiScoreSave = m_iFlag1[22];
			}
		} else if (win) {
			BattleReward();
		}
	}

	// The rewards of a won stage, which the win screens only show: XP (stage column 5, times the
	// level below 3), the stage progress (the last of a chapter leads to its ending), the treasure
	// roll, the map stage's reward; then the battle is over for the save.
	void BattleReward() {
		int i, j;
		// Experience is stage column 5, times level + 1 below level 3. Example: 100 at level 2
		// gives 300. The total is capped at XP_MAX1.
		m_iFlag1[17] = m_iData1[5] * (m_iStageLv < 3 ? m_iStageLv + 1 : 1);
		m_iExperiencePointSave.add(m_iFlag1[17]);
		if (m_iExperiencePointSave.get() >= XP_MAX1) {
			m_iExperiencePointSave.set(XP_MAX1);
		}
		// Defaults: no treasure grade, no completed group or route (-1), and a 0% treasure chance.
		m_iFlag1[18] = 0;
		m_iFlag1[19] = -1;
		m_iTPercent[0] = 0;
		if (m_iStageLv < 3) {
			// a first clear opens the next stage, and the map moves on to it (m_iMapPointinit)
			if (m_iFlag1[0] < 48 && m_iFlag1[0] == m_iStageCourseSave[m_iStageLv]) {
				m_iMapPointinit = -1;
				// A chapter has 48 stages. Reaching 48 marks the ending for this level and raises
				// the ending message flag.
				if (++m_iStageCourseSave[m_iStageLv] >= 48) {
					m_iFlag1[21] = 1;
					m_iEDMessageFlagSave = 1;
					m_iEDCNumberSave = m_iStageLv;
				}
			}
			// treasures start once the first chapter's seventh stage is cleared, the first one sure
			// and gold; then 35 %, 70 on the treasure-chance stage or in a festival, 100 with item 1
			if (m_iFirstTreasureSave == 0 && m_iStageCourseSave[0] >= 7) {
				m_iFirstTreasureSave = 1;
			}
			if (m_iFlag1[0] < 48 && m_iFirstTreasureSave >= 1) {
				m_iTPercent[0] = 35;
				if (m_iTCFlagSave[m_iStageLv] >= 2 && m_iStageCourseSave[m_iStageLv] >= 25 && m_iStageNumber[m_iFlag1[0]] == m_iStageNumber[m_iTCStageNumberSave[m_iStageLv]]
						|| m_iTFFlag == 2 && m_iFirstTreasureSave >= 2 && m_iStageCourseSave[0] >= 48) {
					m_iTPercent[0] = 70;
				}
				if (m_iBattleItemFlag[1] == 1 || m_iFirstTreasureSave == 1) {
					m_iTPercent[0] = 100;
				}
			}
			// The treasure is won when the chance in [0] exceeds the draw in [1]. Example: at 35,
			// draws of 0 to 34 win.
			m_iTPercent[1] = aMath.rand(100);
			if (m_iTPercent[0] > m_iTPercent[1]) {
				m_iTPercent[2] = aMath.rand(100);
				// Draws under 45 give grade 1, 45 to 74 grade 2, and 75 and up grade 3. Item 1 and
				// the first treasure force grade 3, and m_iFirstTreasureSave = 2 keeps that first
				// treasure from repeating.
				m_iFlag1[18] = m_iTPercent[2] < 45 ? 1 : m_iTPercent[2] < 75 ? 2 : 3;
				if (m_iBattleItemFlag[1] == 1 || m_iFirstTreasureSave == 1) {
					m_iFlag1[18] = 3;
					m_iFirstTreasureSave = 2;
				}
				// The save keeps only the best grade found for each treasure in each chapter.
				if (m_iTreasureSave[m_iStageLv][m_iFlag1[20]] < m_iFlag1[18]) {
					m_iTreasureSave[m_iStageLv][m_iFlag1[20]] = m_iFlag1[18];
				}
			}
		} else {
			// a map route: its progress, [19] 0 once every stage is cleared; the reward (column 6,
			// amount 7) at 35 %, 100 with item 1: items 0..5, XP (6), tickets (11, 12)
			i = m_iMapData1[m_iMapDataNumber1][m_iMapDataNumber2];
			// On a map route, only clearing the current progress stage advances it. i is the
			// route's stage count.
			if (m_iFlag1[0] < i && m_iFlag1[0] == m_iRMCSave[m_iMSType][m_iMapStageSelect][stageLvLSelect]) {
				m_iMapPointinit = -1;
				if (++m_iRMCSave[m_iMSType][m_iMapStageSelect][stageLvLSelect] >= i) {
					m_iFlag1[19] = 0;
				}
			}
			m_iTPercent[0] = m_iBattleItemFlag[1] == 1 ? 100 : 35;
			m_iTPercent[1] = aMath.rand(100);
			if (m_iTPercent[0] > m_iTPercent[1]) {
				i = m_iMapStageData[m_iFlag1[0]][6];
				j = m_iMapStageData[m_iFlag1[0]][7];
				// Item rewards and experience are capped at ITEM_MAX1 and XP_MAX1; ticket rewards
				// are added with no cap here.
				if (i <= 5) {
					m_iItemValueSave[i] += j;
					if (m_iItemValueSave[i] >= ITEM_MAX1) {
						m_iItemValueSave[i] = ITEM_MAX1;
					}
				} else if (i == 6) {
					m_iExperiencePointSave.add(j);
					if (m_iExperiencePointSave.get() >= XP_MAX1) {
						m_iExperiencePointSave.set(XP_MAX1);
					}
				} else if (i == 11) {
					m_iTicketNSave.add(j);
				} else if (i == 12) {
					m_iTicketRSave.add(j);
				}
			}
		}
		// The first win sets m_iFirstSave. onCreate then stops resetting the starting fields, and
		// the lose sequence starts offering continues.
		if (m_iFirstSave == 0) {
			m_iFirstSave = 1;
		}
		// The battle is over for the save: no continue is pending.
		m_iDDSave = 0;
		m_iDDSave4 = 0;
		save();
	}

	// The pause menu over the battle (m_bOptionFlag): BGM and SE switches, continue, and retreat
	// with its yes/no; yes leaves through the wipe with m_iFlag1[14] still 0 (the Fade retreat).
	boolean BattleOption() {
		int i;
		// Buttons 3 to 11 act when their press animation ends, and this method returns true while
		// any of them is animating. 3 toggles BGM mute, 4 toggles SE mute, 5 continues, 6 opens
		// the retreat question, 10 answers yes and 11 answers no.
		for (i = 3; i <= 11; i++) {
			if (m_iOBAC[i] < 1) {
				continue;
			}
			if (++m_iOBAC[i] <= arraySize(m_iButtonAnimation) - 1) {
				return true;
			}
			m_iOBAC[i] = 0;
			if (i == 3) {
				if (!aSound.getInstance().isMuteBGM()) {
					aSound.getInstance().muteBGM(true);
				} else {
					aSound.getInstance().muteBGM(false);
					aSound.getInstance().resume();
				}
				save();
			} else if (i == 4) {
				aSound.getInstance().muteSE(!aSound.getInstance().isMuteSE());
				save();
			} else if (i == 5) {
				m_bOptionFlag = false;
				aSound.getInstance().setBGMVolume(100);
			} else if (i == 6) {
				m_bOptionBackUpFlag = true;
			} else if (i == 10) {
				m_bOptionFlag = false;
				m_bOptionBackUpFlag = false;
				aSound.getInstance().setBGMVolume(100);
				onDraw();
				m_bFadeFlag = true;
				m_iFadeType = 1;
				return false;
			} else if (i == 11) {
				m_bOptionBackUpFlag = false;
			}
			return true;
		}
		// The back key closes the yes/no layer if it is open, otherwise the whole menu.
		if (isBackKeyPressed()) {
			if (m_bOptionBackUpFlag) {
				m_bOptionBackUpFlag = false;
			} else {
				m_bOptionFlag = false;
				aSound.getInstance().setBGMVolume(100);
			}
			return true;
		}
		// Only buttons of the current layer react: 10 and 11 in the yes/no layer, 3 to 6
		// otherwise.
		for (i = 3; i <= 11 && isTouchUp(); i++) {
			if ((m_bOptionBackUpFlag ? i >= 10 : i <= 6) && SquareCollision(m_iOPushButton[i][0], m_iOPushButton[i][1], m_iOPushButton[i][2], m_iOPushButton[i][3])) {
				m_iOBAC[i] = 1;
				aSound.getInstance().play(11);
				break;
			}
		}
		return true;
	}

	// polling check
	boolean GodUpdate(final GL10 gl) {

		// m_iGodCount[1] is the god sequence state: 0 spins in, 1 darkens, 2 slides the panel in,
		// 3 chooses and buys, 4 flies off, 5 plays the effect and returns the camera.
		// m_iGodCount[0] is the alpha of the dark overlay, up to 178.
		if (m_iGodCount[1] == 0) {
			m_fGodAngle[1] += 0.5f;
			m_fGodAngle[0] += m_fGodAngle[1];

			m_iGodY[0]--;
			// The spin speed grows 0.5 a frame, so after 60 frames it reaches 30. The texts are
			// set then, and m_iGodCount[3] = 300 counts down to the next random god line.
			if (m_fGodAngle[1] >= 30.0f) {
				m_iGodCount[1] = 1;
				m_iGodY[0] = -100;
				for (int i = 0; i < arraySize(text); i++) {
					if (text[i].isCreated()) {
						text[i].release();
					}
				}
				m_iGodCount[3] = 300;
				text[0].setText(m_sGod1[0][0], "FONT_SYSTEM_BOLD", 30, 1);
				text[1].setText(m_sGod1[0][1], "FONT_SYSTEM_BOLD", 30, 1);
				text[2].setText(m_sGodName, "FONT_SYSTEM_BOLD", 30, 1);
				text[6].setText(m_sGod1[2][0], "FONT_SYSTEM_BOLD", 20, 1);
			}

		} else if (m_iGodCount[1] == 1) {
			// The overlay darkens 20 a frame and clamps at 178 on the ninth frame.
			m_iGodVY[0] += 40;
			m_iGodY[0] += m_iGodVY[0];
			m_iGodCount[0] += 20;
			if (m_iGodCount[0] > 178) {
				m_iGodCount[0] = 178;
				m_iGodCount[1] = 2;
				m_iGodY[1] = -600;
				m_fGodAngle[0] = 0;
			}
		} else if (m_iGodCount[1] == 2) {
			// The panel slides from -600, keeping 70% of the distance each frame. The compound *=
			// truncates toward zero, so -1 becomes 0 and the slide ends.
			m_iGodY[1] *= 0.7;
			if (m_iGodY[1] >= 0) {
				m_iGodY[1] = 0;
				m_iGodCount[1] = 3;
			}
		} else if (m_iGodCount[1] == 3) {
			m_fGodAngle[0] += 6;
			// The panel bobs up to 10 pixels on a sine of the growing angle.
			m_iGodY[2] = (int) (10 * aMath.sin(m_fGodAngle[0]));

			// start the god tutorial after 60 frames
			if (m_iTutorialSave[9] == 0) {
				m_iGodCount[27]++;
				if (m_iGodCount[27] >= 60) {
					onDraw();
					m_iGodCount[27] = 0;
					m_iTutorialSave[9] = 1;
					m_bTutorialFlag = true;
					for (int i = 0; i < arraySize(m_iTutorialTime); i++) {
						m_iTutorialTime[i] = 0;
					}

					return false;
				}
			}

			// Tutorial step 2 allows only the fourth god button. From step 3 all buttons work and
			// prices are charged.
			if (m_iTutorialSave[9] >= 2) {
				m_iGodCount[28]++;
				// Buttons 1 to 4 select items 0 to 3 and open the detail view. From step 3, the
				// short-of-food lines show when the item costs more than the food held.
				if (m_iGBAC[1] >= 1) {
					m_iGBAC[1]++;
					if (m_iGBAC[1] > arraySize(m_iButtonAnimation) - 1) {
						m_iGBAC[1] = 0;

						m_iGodItemSelect = 0;
						m_bGodFlag[1] = true;

						if (m_iTutorialSave[9] >= 3 && m_iCatFoodSave.get() < m_iCatFoodGMoney[m_iGodItemSelect]) {
							m_iGodCount[3] = 300;
							text[0].setText(m_sGod3[0][0], "FONT_SYSTEM_BOLD", 30, 1);
							text[1].setText(m_sGod3[0][1], "FONT_SYSTEM_BOLD", 30, 1);
						}

						text[3].setText(m_sGodItemName[m_iGodItemSelect], "FONT_SYSTEM_BOLD", 30, 1);
						text[4].setText(m_sGodItemExplanation[m_iGodItemSelect][0], "FONT_SYSTEM_BOLD", 30, 1);
						text[5].setText(m_sGodItemExplanation[m_iGodItemSelect][1], "FONT_SYSTEM_BOLD", 30, 1);

					}
				} else if (m_iGBAC[2] >= 1) {
					m_iGBAC[2]++;
					if (m_iGBAC[2] > arraySize(m_iButtonAnimation) - 1) {
						m_iGBAC[2] = 0;

						m_iGodItemSelect = 1;
						m_bGodFlag[1] = true;

						if (m_iTutorialSave[9] >= 3 && m_iCatFoodSave.get() < m_iCatFoodGMoney[m_iGodItemSelect]) {
							m_iGodCount[3] = 300;
							text[0].setText(m_sGod3[0][0], "FONT_SYSTEM_BOLD", 30, 1);
							text[1].setText(m_sGod3[0][1], "FONT_SYSTEM_BOLD", 30, 1);
						}

						text[3].setText(m_sGodItemName[m_iGodItemSelect], "FONT_SYSTEM_BOLD", 30, 1);
						text[4].setText(m_sGodItemExplanation[m_iGodItemSelect][0], "FONT_SYSTEM_BOLD", 30, 1);
						text[5].setText(m_sGodItemExplanation[m_iGodItemSelect][1], "FONT_SYSTEM_BOLD", 30, 1);

					}
				} else if (m_iGBAC[3] >= 1) {
					m_iGBAC[3]++;
					if (m_iGBAC[3] > arraySize(m_iButtonAnimation) - 1) {
						m_iGBAC[3] = 0;

						m_iGodItemSelect = 2;
						m_bGodFlag[1] = true;

						if (m_iTutorialSave[9] >= 3 && m_iCatFoodSave.get() < m_iCatFoodGMoney[m_iGodItemSelect]) {
							m_iGodCount[3] = 300;
							text[0].setText(m_sGod3[0][0], "FONT_SYSTEM_BOLD", 30, 1);
							text[1].setText(m_sGod3[0][1], "FONT_SYSTEM_BOLD", 30, 1);
						}

						text[3].setText(m_sGodItemName[m_iGodItemSelect], "FONT_SYSTEM_BOLD", 30, 1);
						text[4].setText(m_sGodItemExplanation[m_iGodItemSelect][0], "FONT_SYSTEM_BOLD", 30, 1);
						text[5].setText(m_sGodItemExplanation[m_iGodItemSelect][1], "FONT_SYSTEM_BOLD", 30, 1);

					}
				} else if (m_iGBAC[4] >= 1) {
					m_iGBAC[4]++;
					if (m_iGBAC[4] > arraySize(m_iButtonAnimation) - 1) {
						m_iGBAC[4] = 0;

						m_iGodItemSelect = 3;
						m_bGodFlag[1] = true;

						if (m_iTutorialSave[9] >= 3 && m_iCatFoodSave.get() < m_iCatFoodGMoney[m_iGodItemSelect]) {
							m_iGodCount[3] = 300;
							text[0].setText(m_sGod3[0][0], "FONT_SYSTEM_BOLD", 30, 1);
							text[1].setText(m_sGod3[0][1], "FONT_SYSTEM_BOLD", 30, 1);
						}

						text[3].setText(m_sGodItemName[m_iGodItemSelect], "FONT_SYSTEM_BOLD", 30, 1);
						text[4].setText(m_sGodItemExplanation[m_iGodItemSelect][0], "FONT_SYSTEM_BOLD", 30, 1);
						text[5].setText(m_sGodItemExplanation[m_iGodItemSelect][1], "FONT_SYSTEM_BOLD", 30, 1);

					}
				} else if (m_iGBAC[5] >= 1) {
					// The back button resets all god state, restores the battle texts, and
					// restarts the stage music, or the boss track once m_iBGMFade[4] is set.
					m_iGBAC[5]++;
					if (m_iGBAC[5] > arraySize(m_iButtonAnimation) - 1) {
						m_iGBAC[5] = 0;

						onDraw();

						// init all god animatition
						for (int i = 0; i < arraySize(m_bGodFlag); i++) {
							m_bGodFlag[i] = false;
						}

						for (int i = 0; i < arraySize(m_iGodCount); i++) {
							m_iGodCount[i] = 0;
						}
						for (int i = 0; i < arraySize(m_iGodX); i++) {
							m_iGodX[i] = 0;
						}
						for (int i = 0; i < arraySize(m_iGodVX); i++) {
							m_iGodVX[i] = 0;
						}
						for (int i = 0; i < arraySize(m_iGodY); i++) {
							m_iGodY[i] = 0;
						}
						for (int i = 0; i < arraySize(m_iGodVY); i++) {
							m_iGodVY[i] = 0;
						}
						for (int i = 0; i < arraySize(m_iGodEX); i++) {
							m_iGodEX[i] = 0;
						}
						for (int i = 0; i < arraySize(m_iGodEY); i++) {
							m_iGodEY[i] = 0;
						}
						for (int i = 0; i < arraySize(m_fGodAngle); i++) {
							m_fGodAngle[i] = 0;
						}

						for (int i = 0; i < arraySize(text); i++) {
							if (text[i].isCreated()) {
								text[i].release();
							}
						}

						text[0].setText(m_sWarning1[5], "FONT_SYSTEM_BOLD", 30, 1);

						for (int i = 0; i < 4; i++) {
							text[i + 1].setText(m_sStageFirstMessage[0][i], "FONT_SYSTEM_BOLD", 30, 1);
						}

						for (int i = 0; i < arraySize(m_sOption[1]); i++) {
							text[i + 10].setText(m_sOption[1][i], "FONT_SYSTEM_BOLD", 30, 1);
						}
						// 地圖BGM控制
						m_iTmp[0] = 0;
						for (int i = 0; i < 10; i++) {
							if (m_iStageLv == i && m_iFlag1[0] == 47) {
								m_iTmp[0] = i;
								break;
							}
						}

						// m_iTmp[0] is the music variant: stage 47 at level i of 1 or more uses i
						// + 1, and stages 49 and 50 in the m_bKerihimeFlag mode use 2.
						if (m_iTmp[0] >= 1) {
							m_iTmp[0]++;
						}

						if (m_bKerihimeFlag && (m_iFlag1[0] == 49 || m_iFlag1[0] == 50)) {
							m_iTmp[0] = 2;
						}

						if (m_iBGMFade[4] == 0) {
							aSound.getInstance().stop(-1);
							if (m_iStageLv < 3) {
								aSound.getInstance().play(
										m_iStageBGM[(m_iFlag1[0] + m_iTmp[0]) * 3]);
							} else {
								aSound.getInstance().play(
										m_iMapStageData[m_iFlag1[0]][m_iTmp[0] * 3 + 2]);
							}
						} else {
							aSound.getInstance().stop(-1);
							if (m_iStageLv < 3) {
								aSound.getInstance().play(
										m_iStageBGM[(m_iFlag1[0] + m_iTmp[0]) * 3 + 2]);
							} else {
								aSound.getInstance().play(
										m_iMapStageData[m_iFlag1[0]][m_iTmp[0] * 3 + 2 + 2]);
							}
						}

						return false;

					}
				} else if (m_iGBAC[6] >= 1) {
					// Buying. From tutorial step 3 the price is charged; in the tutorial the
					// purchase is free and advances the step to 3. In both cases state 4 starts
					// the departure and save4() stores the result.
					m_iGBAC[6]++;
					if (m_iGBAC[6] > arraySize(m_iButtonAnimation) - 1) {
						// 購買此物品
						m_iGBAC[6] = 0;

						if (m_iTutorialSave[9] >= 3) {
							// Short of food: the purchase popup (60000) shows when both switches
							// are on, otherwise popup 1.
							if (m_iCatFoodSave.get() < m_iCatFoodGMoney[m_iGodItemSelect]) {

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

							m_iCatFoodSave.sub(m_iCatFoodGMoney[m_iGodItemSelect]);

							// 神關卡首次購買
							if (m_iFirstGodUse.get() == 0) {
								Drateno4GameAnalytics.onEvent(aGlobal.getInstance().getContext(), "FIRST_GOD_STAGE",
										m_iStageSelect + "");
								m_iFirstGodUse.add(1);
							}
							Drateno4GameAnalytics.onEvent(aGlobal.getInstance().getContext(), "GOD_" + m_iGodItemSelect + "_TIMES");

							// god use counters, capped at 999999999
							if (m_iFirstSave == 0) {
								godCountSave[0]++;
								if (godCountSave[0] >= 999999999) {
									godCountSave[0] = 999999999;
								}
							}

							if (m_iStageLv == 0) {
								if (m_iFlag1[0] == 5) {
									godCountSave[1]++;
									if (godCountSave[1] >= 999999999) {
										godCountSave[1] = 999999999;
									}
								} else if (m_iFlag1[0] == 6) {
									godCountSave[2]++;
									if (godCountSave[2] >= 999999999) {
										godCountSave[2] = 999999999;
									}
								}
							}

							if (m_iStageLv == 2 && m_iFlag1[0] == 46) {
								godCountSave[3]++;
								if (godCountSave[3] >= 999999999) {
									godCountSave[3] = 999999999;
								}
							}

							if (m_iStageLv == 0 && m_iFlag1[0] == 47) {
								godCountSave[4]++;
								if (godCountSave[4] >= 999999999) {
									godCountSave[4] = 999999999;
								}
							} else if (m_iStageLv == 1 && m_iFlag1[0] == 47) {
								godCountSave[5]++;
								if (godCountSave[5] >= 999999999) {
									godCountSave[5] = 999999999;
								}
							} else if (m_iStageLv == 2 && m_iFlag1[0] == 47) {
								godCountSave[6]++;
								if (godCountSave[6] >= 999999999) {
									godCountSave[6] = 999999999;
								}
							}

							text[0].setText(m_sGod4[0][0], "FONT_SYSTEM_BOLD", 30, 1);
							text[1].setText(m_sGod4[0][1], "FONT_SYSTEM_BOLD", 30, 1);

							m_bGodFlag[1] = false;
							m_iGodCount[1] = 4;

							save4();
						} else {
							text[0].setText(m_sGod4[0][0], "FONT_SYSTEM_BOLD", 30, 1);
							text[1].setText(m_sGod4[0][1], "FONT_SYSTEM_BOLD", 30, 1);

							m_iTutorialSave[9] = 3;
							m_bGodFlag[1] = false;
							m_iGodCount[1] = 4;

							save4();
						}
					}
				} else if (m_iGBAC[7] >= 1) {
					// Closing the detail view. From step 3, a random god line replaces the
					// short-of-food message.
					m_iGBAC[7]++;
					if (m_iGBAC[7] > arraySize(m_iButtonAnimation) - 1) {
						m_iGBAC[7] = 0;

						m_bGodFlag[1] = false;

						if (m_iTutorialSave[9] >= 3 && m_iCatFoodSave.get() < m_iCatFoodGMoney[m_iGodItemSelect]) {
							int r = aMath.rand(arraySize(m_sGod2));
							text[0].setText(m_sGod2[r][0], "FONT_SYSTEM_BOLD", 30, 1);
							text[1].setText(m_sGod2[r][1], "FONT_SYSTEM_BOLD", 30, 1);
						}

					}
				} else if (m_iBAC[14] >= 1) {
					// The shop button behaves exactly as in the lose dialog: tutorial 8 first,
					// then popup 10000 at 900000 food or more, else the network browser.
					m_iBAC[14]++;
					if (m_iBAC[14] > arraySize(m_iButtonAnimation) - 1) {
						m_iBAC[14] = 0;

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

						if (m_iCatFoodSave.get() >= 900000) {
							onDraw();

							m_bPopUpFlag = true;
							m_iPopUpType = 10000;

							return false;
						}

						onDraw();
						browser_tag = 0;
						m_bNetworkFlag = true;
						return false;


					}
				} else {

					// FOR PRESS GOD BUTTON SHOW THEMA
					if (!m_bGodFlag[1]) {

						// Hover sounds play once per entry into each button, tracked by
						// m_bGSndPushFlag. Which buttons respond depends on the tutorial step.
						if (m_iTutorialSave[9] >= 3) {
							if (isTouch() && SquareCollision(
									m_iGodPushButton[1][0], m_iGodPushButton[1][1],
									m_iGodPushButton[1][2], m_iGodPushButton[1][3])) {
								if (!m_bGSndPushFlag[1]) {
									aSound.getInstance().play(10);
									m_bGSndPushFlag[1] = true;
								}
							} else {
								m_bGSndPushFlag[1] = false;
							}

							if (isTouch() && SquareCollision(
									m_iGodPushButton[2][0], m_iGodPushButton[2][1],
									m_iGodPushButton[2][2], m_iGodPushButton[2][3])) {
								if (!m_bGSndPushFlag[2]) {
									aSound.getInstance().play(10);
									m_bGSndPushFlag[2] = true;
								}
							} else {
								m_bGSndPushFlag[2] = false;
							}

							if (isTouch() && SquareCollision(m_iGodPushButton[3][0],
									m_iGodPushButton[3][1], m_iGodPushButton[3][2],
									m_iGodPushButton[3][3])) {
								if (!m_bGSndPushFlag[3]) {
									aSound.getInstance().play(10);
									m_bGSndPushFlag[3] = true;
								}
							} else {
								m_bGSndPushFlag[3] = false;
							}
						}

						if (m_iTutorialSave[9] >= 2) {
							if (isTouch() && SquareCollision(m_iGodPushButton[4][0],
									m_iGodPushButton[4][1], m_iGodPushButton[4][2],
									m_iGodPushButton[4][3])) {
								if (!m_bGSndPushFlag[4]) {
									aSound.getInstance().play(10);
									m_bGSndPushFlag[4] = true;
								}
							} else {
								m_bGSndPushFlag[4] = false;
							}
						}

						if (m_iTutorialSave[9] >= 3) {

							if (isTouchUp() && SquareCollision(m_iGodPushButton[1][0],
									m_iGodPushButton[1][1], m_iGodPushButton[1][2],
									m_iGodPushButton[1][3])) {
								aSound.getInstance().play(11);
								m_iGBAC[1]++;
							}

							if (isTouchUp() && SquareCollision(m_iGodPushButton[2][0],
									m_iGodPushButton[2][1], m_iGodPushButton[2][2],
									m_iGodPushButton[2][3])) {
								aSound.getInstance().play(11);
								m_iGBAC[2]++;
							}

							if (isTouchUp() && SquareCollision(m_iGodPushButton[3][0],
									m_iGodPushButton[3][1], m_iGodPushButton[3][2],
									m_iGodPushButton[3][3])) {
								aSound.getInstance().play(11);
								m_iGBAC[3]++;
							}

						}

						if (m_iTutorialSave[9] >= 2) {
							if (isTouchUp() && SquareCollision(m_iGodPushButton[4][0],
									m_iGodPushButton[4][1], m_iGodPushButton[4][2],
									m_iGodPushButton[4][3])) {
								aSound.getInstance().play(11);
								m_iGBAC[4]++;
							}
						}
					} else {
						if (isTouch() && SquareCollision(
								m_iGodPushButton[6][0], m_iGodPushButton[6][1],
								m_iGodPushButton[6][2], m_iGodPushButton[6][3])) {
							if (!m_bGSndPushFlag[6]) {
								aSound.getInstance().play(10);
								m_bGSndPushFlag[6] = true;
							}
						} else {
							m_bGSndPushFlag[6] = false;
						}

						if (m_iTutorialSave[9] >= 3) {
							if (isTouch() && SquareCollision(
									m_iGodPushButton[7][0], m_iGodPushButton[7][1],
									m_iGodPushButton[7][2], m_iGodPushButton[7][3])) {
								if (!m_bGSndPushFlag[7]) {
									aSound.getInstance().play(10);
									m_bGSndPushFlag[7] = true;
								}
							} else {
								m_bGSndPushFlag[7] = false;
							}
						}

						// The buy button answers with sound 14 when the purchase can go through
						// and 15 when short of food. Its action runs after the press animation.
						if (isTouchUp() && SquareCollision(
								m_iGodPushButton[6][0], m_iGodPushButton[6][1],
								m_iGodPushButton[6][2], m_iGodPushButton[6][3])) {

							if (m_iTutorialSave[9] >= 3) {
								if (m_iCatFoodSave.get() >= m_iCatFoodGMoney[m_iGodItemSelect]) {
									aSound.getInstance().play(14);
								} else {
									aSound.getInstance().play(15);
								}
							} else {
								aSound.getInstance().play(14);
							}

							m_iGBAC[6]++;
						} else if (isTouchUp() && SquareCollision(
								m_iGodPushButton[7][0], m_iGodPushButton[7][1],
								m_iGodPushButton[7][2], m_iGodPushButton[7][3])) {

							if (m_iTutorialSave[9] >= 3) {
								aSound.getInstance().play(11);
								m_iGBAC[7]++;
							}
						}

					}

					// FOR GOD BUTTON
					if (m_iTutorialSave[9] >= 3) {
						if (isTouch() && SquareCollision(m_iGodPushButton[5][0],
								m_iGodPushButton[5][1], m_iGodPushButton[5][2],
								m_iGodPushButton[5][3])) {
							if (!m_bGSndPushFlag[5]) {
								aSound.getInstance().play(10);
								m_bGSndPushFlag[5] = true;
							}
						} else {
							m_bGSndPushFlag[5] = false;
						}

						if (isTouch() && SquareCollision(m_iPushButton[14][0], m_iPushButton[14][1],
								m_iPushButton[14][2], m_iPushButton[14][3])) {
							if (!m_bSndPushFlag[14]) {
								aSound.getInstance().play(10);
								m_bSndPushFlag[14] = true;
							}
						} else {
							m_bSndPushFlag[14] = false;
						}

						// From step 3, the back button leaves god mode. The back key does the same
						// when the detail view is closed, and only closes the detail view when it
						// is open.
						if (isTouchUp() && SquareCollision(m_iGodPushButton[5][0],
								m_iGodPushButton[5][1], m_iGodPushButton[5][2],
								m_iGodPushButton[5][3])) {
							aSound.getInstance().play(11);
							m_iGBAC[5]++;
						} else if (isBackKeyPressed() && !m_bGodFlag[1]) {
							// 回到主地圖
							m_iGBAC[5] = 0;

							onDraw();

							// init all god animatition
							for (int i = 0; i < arraySize(m_bGodFlag); i++) {
								m_bGodFlag[i] = false;
							}

							for (int i = 0; i < arraySize(m_iGodCount); i++) {
								m_iGodCount[i] = 0;
							}
							for (int i = 0; i < arraySize(m_iGodX); i++) {
								m_iGodX[i] = 0;
							}
							for (int i = 0; i < arraySize(m_iGodVX); i++) {
								m_iGodVX[i] = 0;
							}
							for (int i = 0; i < arraySize(m_iGodY); i++) {
								m_iGodY[i] = 0;
							}
							for (int i = 0; i < arraySize(m_iGodVY); i++) {
								m_iGodVY[i] = 0;
							}
							for (int i = 0; i < arraySize(m_iGodEX); i++) {
								m_iGodEX[i] = 0;
							}
							for (int i = 0; i < arraySize(m_iGodEY); i++) {
								m_iGodEY[i] = 0;
							}
							for (int i = 0; i < arraySize(m_fGodAngle); i++) {
								m_fGodAngle[i] = 0;
							}

							for (int i = 0; i < arraySize(text); i++) {
								if (text[i].isCreated()) {
									text[i].release();
								}
							}

							text[0].setText(m_sWarning1[5], "FONT_SYSTEM_BOLD", 30, 1);

							for (int i = 0; i < 4; i++) {
								text[i + 1].setText(m_sStageFirstMessage[0][i], "FONT_SYSTEM_BOLD", 30, 1);
							}

							for (int i = 0; i < arraySize(m_sOption[1]); i++) {
								text[i + 10].setText(m_sOption[1][i], "FONT_SYSTEM_BOLD", 30, 1);
							}
							// 地圖BGM控制
							m_iTmp[0] = 0;
							for (int i = 0; i < 10; i++) {
								if (m_iStageLv == i && m_iFlag1[0] == 47) {
									m_iTmp[0] = i;
									break;
								}
							}

							if (m_iTmp[0] >= 1) {
								m_iTmp[0]++;
							}

							if (m_bKerihimeFlag && (m_iFlag1[0] == 49 || m_iFlag1[0] == 50)) {
								m_iTmp[0] = 2;
							}

							if (m_iBGMFade[4] == 0) {
								aSound.getInstance().stop(-1);
								if (m_iStageLv < 3) {
									aSound.getInstance().play(
											m_iStageBGM[(m_iFlag1[0] + m_iTmp[0]) * 3]);
								} else {
									aSound.getInstance().play(
											m_iMapStageData[m_iFlag1[0]][m_iTmp[0] * 3 + 2]);
								}
							} else {
								aSound.getInstance().stop(-1);
								if (m_iStageLv < 3) {
									aSound.getInstance().play(
											m_iStageBGM[(m_iFlag1[0] + m_iTmp[0]) * 3 + 2]);
								} else {
									aSound.getInstance().play(
											m_iMapStageData[m_iFlag1[0]][m_iTmp[0] * 3 + 2
													+ 2]);
								}
							}

							return false;

						} else if (isBackKeyPressed() && m_bGodFlag[1]) {
							if (m_iTutorialSave[9] >= 3) {
								m_iGBAC[7] = 0;

								m_bGodFlag[1] = false;

								if (m_iCatFoodSave.get() < m_iCatFoodGMoney[m_iGodItemSelect]) {
									int r = aMath.rand(arraySize(m_sGod2));
									text[0].setText(m_sGod2[r][0], "FONT_SYSTEM_BOLD", 30, 1);
									text[1].setText(m_sGod2[r][1], "FONT_SYSTEM_BOLD", 30, 1);
								}
							}
						} else if (isTouchUp() && SquareCollision(m_iPushButton[14][0],
								m_iPushButton[14][1], m_iPushButton[14][2], m_iPushButton[14][3])) {
							aSound.getInstance().play(11);
							m_iBAC[14]++;
						}
					}
				}

				// FOR SHOW THEMA
				if (!m_bGodFlag[1]) {
					// Outside the detail view, a new random god line shows every 300 frames.
					// Inside it, the lines rotate only when the item is affordable or the tutorial
					// is still running.
					m_iGodCount[3]--;
					if (m_iGodCount[3] <= 0) {

						int r = aMath.rand(arraySize(m_sGod2));
						text[0].setText(m_sGod2[r][0], "FONT_SYSTEM_BOLD", 30, 1);
						text[1].setText(m_sGod2[r][1], "FONT_SYSTEM_BOLD", 30, 1);
						m_iGodCount[3] = 300;
					}
				} else {
					if (m_iTutorialSave[9] >= 3) {
						if (m_iCatFoodSave.get() >= m_iCatFoodGMoney[m_iGodItemSelect]) {
							m_iGodCount[3]--;
							if (m_iGodCount[3] <= 0) {

								int r = aMath.rand(arraySize(m_sGod2));
								text[0].setText(m_sGod2[r][0], "FONT_SYSTEM_BOLD", 30, 1);
								text[1].setText(m_sGod2[r][1], "FONT_SYSTEM_BOLD", 30, 1);
								m_iGodCount[3] = 300;
							}
						}
					} else {
						m_iGodCount[3]--;
						if (m_iGodCount[3] <= 0) {

							int r = aMath.rand(arraySize(m_sGod2));
							text[0].setText(m_sGod2[r][0], "FONT_SYSTEM_BOLD", 30, 1);
							text[1].setText(m_sGod2[r][1], "FONT_SYSTEM_BOLD", 30, 1);
							m_iGodCount[3] = 300;
						}
					}

				}

			}
		} else if (m_iGodCount[1] == 4) {
			// check move out


			m_iGodCount[5]++;
			// The god rises slowly and then faster in steps up to frame 50. After that its speed
			// doubles every frame (-2, -4, -8, and so on), and at -2000 state 5 starts.
			if (m_iGodCount[5] == 1) {
				m_iGodY[1] = 0;
				m_iGodVY[1] = -2;

			} else if (m_iGodCount[5] <= 50) {

				if (m_iGodCount[5] / 10 <= 2) {
					if (m_iGodCount[5] % 3 == 0) {
						m_iGodY[1]--;
					}
				} else if (m_iGodCount[5] / 10 <= 3) {
					if (m_iGodCount[5] % 2 == 0) {
						m_iGodY[1]--;
					}
				} else if (m_iGodCount[5] / 10 <= 4) {
					m_iGodY[1]--;
				} else if (m_iGodCount[5] / 10 <= 5) {
					m_iGodY[1] -= 2;
				}
			} else {
				m_iGodY[1] += m_iGodVY[1];
				m_iGodVY[1] += m_iGodVY[1];
			}

			if (m_iGodY[1] <= -2000) {
				m_iGodCount[1] = 5;
			}

		}

		// Zoom out
		if ((m_iGodCount[1] == 4 || m_iGodCount[1] == 5) && m_iGodCount[26] == 0) {
			// On the first frame of the zoom-out, the zoom range down to the minimum, the starting
			// zoom and the scroll are stored. Each frame then zooms out by 1/200 of that range.
			// Example: a range of 6000 steps 30 a frame.
			m_iGodCount[21]++;
			if (m_iGodCount[21] == 1) {
				m_iGodCount[20] = zoom_value - m_iFlag1[28] * 100;
				m_iGodCount[22] = zoom_value;
				m_iGodCount[23] = m_iFlag1[5];
			}

			m_iTmp[0] = zoom_value / 100;
			m_iTmp[1] = zoom_value / 100;
			float beginya_zoom_scale = m_iTmp[0] / 100.0f;

			// The zoom-out runs through states 4 and 5 until the return starts (m_iGodCount[26] =
			// 1).
			zoom_value = zoom_value - m_iGodCount[20] / 200;
			if (zoom_value < m_iFlag1[28] * 100) {
				zoom_value = m_iFlag1[28] * 100;
			} else if (zoom_value > 10000) {
				zoom_value = 10000;
			}
			m_iTmp[0] = zoom_value / 100;
			m_iTmp[2] = zoom_value / 100;
			float zoomtempxxx = m_iTmp[0] / 100.0f;

			// step the scroll position one 0.01 zoom step at a time
			m_iTmp[0] = m_iTmp[1] - m_iTmp[2];
			// The same 0.01-step scroll walk as in GameKey, followed by the same edge clamps as
			// BattleUpdate.
			float movexxx = 0;
			float moveyyy2 = 0;
			do {
				if (m_iTmp[0] > 0) {
					m_iTmp[0] -= 1;
					if (movexxx != 0) {
						moveyyy2 -= 0.01f;
					}
					movexxx -= 0.01f;
				} else if (m_iTmp[0] != 0) {
					m_iTmp[0] += 1;
					if (movexxx != 0) {
						moveyyy2 += 0.01f;
					}
					movexxx += 0.01f;
				}
				int easy2 = -((m_iFlag1[5] + 5) / 10);
				int easy3 = (int) (getWidth() / 2 / (beginya_zoom_scale + movexxx) - easy2);
				m_iFlag1[5] = (int) (-((easy3 + easy2) * (beginya_zoom_scale + moveyyy2)
						/ (beginya_zoom_scale + movexxx) - easy3) * 10.0f);
				if (m_iFlag1[5] < 0) {
					m_iFlag1[5] = 0;
				}
			} while (m_iTmp[0] != 0);

			if (zoom_value < m_iFlag1[28] * 100) {
				zoom_value = m_iFlag1[28] * 100;
			} else if (zoom_value > 10000) {
				zoom_value = 10000;
			}
			m_iTmp[1] = zoom_value / 100;
			float zoom2 = m_iTmp[1] / 100.0f;
			if (m_iFlag1[5] < 0) {
				m_iFlag1[5] = 0;
				if (m_iFlag1[14] == 0) {
					m_iFlag1[12] = 0;
				}
			} else if (m_iFlag1[5] > (int) ((m_iData1[0] * zoom2 - 240 * 40) / zoom2)) {
				m_iFlag1[5] = (int) ((m_iData1[0] * zoom2 - 240 * 40) / zoom2);
				if (m_iFlag1[14] == 0) {
					m_iFlag1[12] = 0;
				}
			}
		}

		if (m_iGodCount[1] == 5) {
			m_iGodCount[6]++;
			int GodNum = 0;

			// Item 0's lead animation ends 40 frames early.
			if (m_iGodItemSelect == 0) {
				GodNum = -40;
			} else {
				GodNum = 0;
			}

			// sound boom
			if (m_iGodCount[6] == 1) {
				if (m_iGodItemSelect == 0) {
					aSound.getInstance().play(35);
				}
				if (m_iGodItemSelect == 1) {
					aSound.getInstance().play(38);
				}
				if (m_iGodItemSelect == 2) {
					aSound.getInstance().play(39);
				}
				if (m_iGodItemSelect == 3) {
					aSound.getInstance().play(40);
				}

			}

			// After the lead animation ends (or at frame 380 for god number 3), the item's effect
			// runs and the lead frame is held at its end.
			if (m_iGodCount[6] >= m_gAnim[m_iGodNumber[m_iGodItemSelect]][0].getLength() + GodNum
					|| (m_iGodNumber[m_iGodItemSelect] == 3 && m_iGodCount[6] >= 380)) {

				m_iGodCount[6] = m_gAnim[m_iGodNumber[m_iGodItemSelect]][0].getLength();

				boolean jump = false;

				// Item 0 fires three strikes, each starting 30 frames after the last, with sounds
				// on frames 1 and 32 of each. It ends when the third strike's animation is over.
				if (m_iGodItemSelect == 0) {
					m_iGodCount[7]++;

					// Sound
					if (m_iGodCount[7] == 1) {
						aSound.getInstance().play(36);
					}
					if (m_iGodCount[7] == 32) {
						aSound.getInstance().play(37);
					}

					if (m_iGodCount[7] >= 30) {
						m_iGodCount[8]++;

						if (m_iGodCount[7] >= m_gAnim[1][1].getLength()) {
							m_iGodCount[7] = m_gAnim[1][1].getLength();
						}
					}
					// Sound
					if (m_iGodCount[8] == 1) {
						aSound.getInstance().play(36);
					}
					if (m_iGodCount[8] == 32) {
						aSound.getInstance().play(37);
					}

					if (m_iGodCount[8] >= 30) {
						m_iGodCount[9]++;

						if (m_iGodCount[8] >= m_gAnim[1][1].getLength()) {
							m_iGodCount[8] = m_gAnim[1][1].getLength();
						}
					}
					// Sound
					if (m_iGodCount[9] == 1) {
						aSound.getInstance().play(36);
					}
					if (m_iGodCount[9] == 32) {
						aSound.getInstance().play(37);
					}

					if (m_iGodCount[9] >= m_gAnim[1][1].getLength()) {
						m_iGodCount[9] = m_gAnim[1][1].getLength();
						jump = true;
					}
					// each strike hits every foe on the field and the enemy castle with the
					// cannon's power
					for (int i = 7; i <= 9; i++) {
						// On its frame 32, each strike hits the enemy castle and every living,
						// not-dying foe with the cannon's power.
						for (int k = 0; m_iGodCount[i] == 32 && k < arraySize(m_iUnit[1]); k++) {
							if (k == 0 || m_iUnit[1][k][0] != 0 && m_iUnit[1][k][1] != 4) {
								BattleDamage(1, k, m_iUnit[0][0][16]);
							}
						}
					}

				} else if (m_iGodItemSelect == 1) {
					// Item 1: on its first frame, each foe gets a target x taken from its model's
					// collision point, a speed of 10 and a random delay of 10 to 69 frames.
					int token = 0;
					m_iGodCount[7]++;
					if (m_iGodCount[7] == 1) {
						m_iGodItemFlag[2] = 1;
						if (m_iGodItemFlag[2] == 1) {
							for (int k = 1; k < arraySize(m_iUnit[1]); k++) {
								if (m_iUnit[1][k][0] != 0 && m_iUnit[1][k][1] != 4) {

									for (int j = 0; j < 10; j++) {
										if (m_iEnemySelect[j] == m_iUnit[1][k][0]) {
											token = j;
											break;
										}
									}

									m_eModel[token].getCollision(0).getData()
											.transform(m_eModel[token], m_eModel[token].getCollision(0).getX(),
													m_eModel[token].getCollision(0).getY(), result);

									m_iUnit[1][k][30] = result.x * 10 + 0;

									m_iUnit[1][k][32] = 10;
									m_iUnit[1][k][31] = 0;
									m_iUnit[1][k][33] = aMath.rand(60) + 10;
								}
							}
						}
					}

					if (m_iGodCount[7] >= 1) {
						for (int k = 1; k < arraySize(m_iUnit[1]); k++) {
							if (m_iUnit[1][k][0] != 0 && m_iUnit[1][k][1] != 4) {
								// Before its delay a foe creeps 1 a frame. After it, the speed
								// doubles every frame (10, 20, 40, and so on, capped) toward
								// smaller x. The foe stops at its target x.
								if (m_iUnit[1][k][31] >= m_iUnit[1][k][33]) {
									m_iUnit[1][k][3] -= m_iUnit[1][k][32];
									m_iUnit[1][k][32] += m_iUnit[1][k][32];
									if (m_iUnit[1][k][32] >= 100000) {
										m_iUnit[1][k][32] = 1000000;
									}
								} else {
									m_iUnit[1][k][3]--;
								}
								m_iUnit[1][k][31]++;
								if (m_iUnit[1][k][30] >= m_iUnit[1][k][3]) {
									m_iUnit[1][k][3] = m_iUnit[1][k][30];
								}
							}
						}
					}

					// At the end of item 1's animation every foe is set to its target x.
					if (m_iGodCount[7] >= m_gAnim[2][1].getLength()) {
						m_iGodCount[7] = m_gAnim[2][1].getLength();
						if (m_iGodItemFlag[2] == 1) {
							for (int k = 1; k < arraySize(m_iUnit[1]); k++) {
								if (m_iUnit[1][k][0] != 0 && m_iUnit[1][k][1] != 4) {
									for (int j = 0; j < 10; j++) {
										if (m_iEnemySelect[j] == m_iUnit[1][k][0]) {
											token = j;
											break;
										}
									}
									m_eModel[token].getCollision(0).getData()
											.transform(m_eModel[token], m_eModel[token].getCollision(0).getX(),
													m_eModel[token].getCollision(0).getY(), result);

									m_iUnit[1][k][3] = result.x * 10 + 0;
								}
							}
							m_iGodItemFlag[2] = 0;
						}

						jump = true;
					}

				} else if (m_iGodItemSelect == 2) {
					// Item 2 plays ten effects, each starting 6 frames after the previous, at
					// random offsets. Each new offset differs from the one before, and the item
					// ends when the tenth effect finishes.
					m_iGodCount[7]++;

					// random offset of each effect, never twice the same in a row
					if (m_iGodCount[7] == 1) {
						m_iGodEX[0] = aMath.rand(20) - 10;
						m_iGodEY[0] = aMath.rand(20) - 5;
					}
					for (int i = 0; i < 9; i++) {
						if (m_iGodCount[7 + i] >= 6) {
							m_iGodCount[8 + i]++;

							if (m_iGodCount[8 + i] == 1) {
								do {
									m_iGodEX[1 + i] = aMath.rand(20) - 10;
									m_iGodEY[1 + i] = aMath.rand(20) - 5;
								} while (m_iGodEX[0 + i] == m_iGodEX[1 + i] && m_iGodEY[0 + i] == m_iGodEY[1 + i]);
							}

						}
					}

					for (int i = 0; i < 10; i++) {

						if (i <= 8) {
							if (m_iGodCount[7 + i] >= m_gAnim[0][1].getLength()) {
								m_iGodCount[7 + i] = m_gAnim[0][1].getLength();
							}
						} else {
							if (m_iGodCount[7 + i] >= m_gAnim[0][1].getLength()) {
								m_iGodCount[7 + i] = m_gAnim[0][1].getLength();
								jump = true;
							}
						}
					}

				} else if (m_iGodItemSelect == 3) {

					// Item 3's timer panel fades in 10 a frame to 255 and then halves its position
					// each frame toward 0. Halving a positive int reaches 0, which ends the item
					// and resets m_iRushTime.
					if (m_iGodCount[7] == 0) {
						m_iGodX[0] = getWidth() / 2 - 82 - 4;
						m_iGodY[2] = getHeight() / 2 - 23 - 64 - 60;
					}
					m_iGodCount[7] += 10;
					if (m_iGodCount[7] >= 255) {
						m_iGodCount[7] = 255;
						m_iGodX[0] /= 2;
						m_iGodY[2] /= 2;
						if (m_iGodX[0] <= 0 && m_iGodY[2] <= 0) {
							m_iRushTime = 0;
							jump = true;
						}
					}

				} else {
					jump = true;
				}

				// jump
				if (jump) {
					// The return: the overlay clears 20 a frame, and the zoom goes back in by 1/10
					// of the stored range per frame, capped at the zoom from before god mode.
					m_iGodCount[0] -= 20;

					m_iGodCount[26] = 1;
					if (m_iGodCount[0] <= 0) {
						m_iGodCount[0] = 0;
					}

					// Zoom back in
					m_iGodCount[21] = 0;
					m_iGodCount[24]++;
					if (m_iGodCount[24] == 1) {
						m_iGodCount[25] = m_iGodCount[20] / 5 * 2;
					}

					m_iTmp[0] = zoom_value / 100;
					m_iTmp[1] = zoom_value / 100;
					float beginya_zoom_scale = m_iTmp[0] / 100.0f;

					zoom_value = zoom_value + m_iGodCount[20] / 10;
					if (zoom_value < m_iFlag1[28] * 100) {
						zoom_value = m_iFlag1[28] * 100;
					} else if (zoom_value > 10000) {
						zoom_value = 10000;
					}
					m_iTmp[0] = zoom_value / 100;
					m_iTmp[2] = zoom_value / 100;
					float zoomtempxxx = m_iTmp[0] / 100.0f;

					// step the scroll position one 0.01 zoom step at a time
					m_iTmp[0] = m_iTmp[1] - m_iTmp[2];
					float movexxx = 0;
					float moveyyy2 = 0;
					do {
						if (m_iTmp[0] > 0) {
							m_iTmp[0] -= 1;
							if (movexxx != 0) {
								moveyyy2 -= 0.01f;
							}
							movexxx -= 0.01f;
						} else if (m_iTmp[0] != 0) {
							m_iTmp[0] += 1;
							if (movexxx != 0) {
								moveyyy2 += 0.01f;
							}
							movexxx += 0.01f;
						}
						int easy2 = -((m_iFlag1[5] + 5) / 10);
						int easy3 = (int) (getWidth() / 2 / (beginya_zoom_scale + movexxx) - easy2);
						m_iFlag1[5] = (int) (-((easy3 + easy2) * (beginya_zoom_scale + moveyyy2)
								/ (beginya_zoom_scale + movexxx) - easy3) * 10.0f);
						if (m_iFlag1[5] < 0) {
							m_iFlag1[5] = 0;
						}
					} while (m_iTmp[0] != 0);

					if (zoom_value < m_iFlag1[28] * 100) {
						zoom_value = m_iFlag1[28] * 100;
					} else if (zoom_value > m_iGodCount[22]) {
						zoom_value = m_iGodCount[22];
					}
					m_iTmp[1] = zoom_value / 100;
					float zoom2 = m_iTmp[1] / 100.0f;
					if (m_iFlag1[5] < 0) {
						m_iFlag1[5] = 0;
						if (m_iFlag1[14] == 0) {
							m_iFlag1[12] = 0;
						}
					} else if (m_iFlag1[5] > (int) ((m_iData1[0] * zoom2 - 240 * 40) / zoom2)) {
						m_iFlag1[5] = (int) ((m_iData1[0] * zoom2 - 240 * 40) / zoom2);
						if (m_iFlag1[14] == 0) {
							m_iFlag1[12] = 0;
						}
					}

					// The BGM volume drops 10 a frame for ten frames during the return; the stage
					// music is restarted at the end.
					aSound.getInstance().setBGMVolume(100 - m_iGodCount[24] * 10);
					if (m_iGodCount[24] >= 10) {
						m_iGodCount[24] = 10;
					}

					// Finished once the overlay is clear and the zoom is back. Item 3 then sets
					// the worker to its top level 7, recomputes the wallet and income, and fills
					// the money.
					if (m_iGodCount[0] <= 0 && zoom_value >= m_iGodCount[22]) {

						if (m_iGodItemSelect == 3) {

							if (m_iJobCat[0] != 7) {
								if (m_iFlag1[11] + 1 >= 8) {
									m_iAuto = 0;
									m_iJobCat[0] = 7;
									m_iJobCat[1] = 0;
									m_iJobCat[2] = 0;
									m_iFlag1[9] = m_iFlag1[7] * (m_iJobCat[0] * 5 + 10) / 10;
									for (int i = 0; i < 10; i++) {
										m_iFlag1[9] += m_iTreasure4[1] * m_iTreasureValue[i][1] / 100;
									}
									m_iFlag1[8] = m_iFlag1[6] * (m_iJobCat[0] + 10) / 10;
									for (int i = 0; i < 10; i++) {
										m_iFlag1[8] += m_iTreasure4[0] * m_iTreasureValue[i][0] / 100;
									}
									m_iFlag1[25] = 14;

								} else {
									m_iAuto = 0;
									m_iJobCat[0] = 7;
									m_iJobCat[1] = 0;
									m_iJobCat[2] = 0;
									m_iFlag1[9] = m_iFlag1[7] * (m_iJobCat[0] * 5 + 10) / 10;
									for (int i = 0; i < 10; i++) {
										m_iFlag1[9] += m_iTreasure4[1] * m_iTreasureValue[i][1] / 100;
									}
									m_iFlag1[8] = m_iFlag1[6] * (m_iJobCat[0] + 10) / 10;
									for (int i = 0; i < 10; i++) {
										m_iFlag1[8] += m_iTreasure4[0] * m_iTreasureValue[i][0] / 100;
									}
									m_iFlag1[25] = 14;

								}

							}

							m_iFlag1[10] = m_iFlag1[9];
						}

						for (int i = 0; i < arraySize(m_bGodFlag); i++) {
							m_bGodFlag[i] = false;
						}

						for (int i = 0; i < arraySize(m_iGodCount); i++) {
							m_iGodCount[i] = 0;
						}

						for (int i = 0; i < arraySize(m_iGodX); i++) {
							m_iGodX[i] = 0;
						}
						for (int i = 0; i < arraySize(m_iGodVX); i++) {
							m_iGodVX[i] = 0;
						}
						for (int i = 0; i < arraySize(m_iGodY); i++) {
							m_iGodY[i] = 0;
						}
						for (int i = 0; i < arraySize(m_iGodVY); i++) {
							m_iGodVY[i] = 0;
						}
						for (int i = 0; i < arraySize(m_fGodAngle); i++) {
							m_fGodAngle[i] = 0;
						}
						for (int i = 0; i < arraySize(m_iGodEX); i++) {
							m_iGodEX[i] = 0;
						}
						for (int i = 0; i < arraySize(m_iGodEY); i++) {
							m_iGodEY[i] = 0;
						}

						for (int i = 0; i < arraySize(text); i++) {
							if (text[i].isCreated()) {
								text[i].release();
							}
						}

						for (int i = 0; i < 4; i++) {
							text[i + 1].setText(m_sStageFirstMessage[0][i], "FONT_SYSTEM_BOLD", 30, 1);
						}

						for (int i = 0; i < arraySize(m_sOption[1]); i++) {
							text[i + 10].setText(m_sOption[1][i], "FONT_SYSTEM_BOLD", 30, 1);
						}

						// Only god numbers 0, 1 and 3 set their m_iGodItemFlag entry; 2 guards the base.
						// Items 1 to 3 then last a minute of m_iRushTime.
						if (m_iGodNumber[m_iGodItemSelect] == 0) {
							m_iGodItemFlag[m_iGodNumber[m_iGodItemSelect]] = 1;
						} else if (m_iGodNumber[m_iGodItemSelect] == 1) {
							m_iGodItemFlag[m_iGodNumber[m_iGodItemSelect]] = 1;
						} else if (m_iGodNumber[m_iGodItemSelect] == 3) {
							m_iGodItemFlag[m_iGodNumber[m_iGodItemSelect]] = 1;
						} else if (m_iGodNumber[m_iGodItemSelect] == 2) {
							m_iUnit[0][0][30] = 1;
						}
						// Items 1 to 3 start their minute; BattleRun clears all three effects once
						// m_iRushTime reaches 1800.
						if (m_iGodItemSelect >= 1) {
							m_iRushTime = 0;
						}

						// 地圖BGM控制
						m_iTmp[0] = 0;
						for (int i = 0; i < 10; i++) {
							if (m_iStageLv == i && m_iFlag1[0] == 47) {
								m_iTmp[0] = i;
								break;
							}
						}

						if (m_iTmp[0] >= 1) {
							m_iTmp[0]++;
						}

						if (m_bKerihimeFlag && (m_iFlag1[0] == 49 || m_iFlag1[0] == 50)) {
							m_iTmp[0] = 2;
						}

						if (m_iBGMFade[4] == 0) {
							aSound.getInstance().stop(-1);
							if (m_iStageLv < 3) {
								aSound.getInstance()
										.play(m_iStageBGM[(m_iFlag1[0] + m_iTmp[0]) * 3]);
							} else {
								aSound.getInstance()
										.play(m_iMapStageData[m_iFlag1[0]][m_iTmp[0] * 3 + 2]);
							}
						} else {
							aSound.getInstance().stop(-1);
							if (m_iStageLv < 3) {
								aSound.getInstance().play(
										m_iStageBGM[(m_iFlag1[0] + m_iTmp[0]) * 3 + 2]);
							} else {
								aSound.getInstance().play(
										m_iMapStageData[m_iFlag1[0]][m_iTmp[0] * 3 + 2 + 2]);
							}
						}

					}

				}

			}
		}

		// Frame counter of the god screen, used for the flashing highlights.
		m_iGodCount[2]++;

		MyApplication.gameEventCallback(MyApplication.BCGameEvent.BCEVENT_SHOOT_SKILL, gl);

		return true;

	}


	
	
	
	/**
	 * Draws the god screen from GodUpdate's state: the dark overlay, the panel with the four item
	 * buttons and prices, the god lines, the detail view with the buy button, and the item effects
	 * in state 5.
	 */
	void GodDraw(aGraphics g) {				
		/////////////////Draw///////////////////
		g.setColor(0, 0, 0, m_iGodCount[0]);//GodDraw
		g.fillRect(0, 0-m_iiPad_Y-100, getWidth(),getHeight()+200);		
		
		if(m_iGodCount[1] >= 2){
			g.drawScaledImage(gimg[0], m_iRetina4inchX/2+29, 16+m_iGodY[1]+m_iGodY[2],548,508,0);/*构造-2/新紅白*/
			g.drawScaledImage(img[23], m_iRetina4inchX/2+172, 283+m_iGodY[1],768,256,0);/*構造-3/ＷＮ*/
			
			// Up to state 3 all four item buttons are drawn; from state 4 only the chosen one is.
			if(m_iGodCount[1] <= 3){
				g.drawScaledImage(img[25], m_iRetina4inchX/2+246-m_iButtonAnimation[m_iGBAC[1]]/2, 345-m_iButtonAnimation[m_iGBAC[1]]/2+m_iGodY[1],96+m_iButtonAnimation[m_iGBAC[1]],96+m_iButtonAnimation[m_iGBAC[1]],0);/*構造-2/枠*/
				g.drawScaledImage(img[25], m_iRetina4inchX/2+426-m_iButtonAnimation[m_iGBAC[2]]/2, 345-m_iButtonAnimation[m_iGBAC[2]]/2-10+m_iGodY[1],96+m_iButtonAnimation[m_iGBAC[2]],96+m_iButtonAnimation[m_iGBAC[2]],1);/*構造-2/枠*/
				g.drawScaledImage(img[25], m_iRetina4inchX/2+606-m_iButtonAnimation[m_iGBAC[3]]/2, 345-m_iButtonAnimation[m_iGBAC[3]]/2+m_iGodY[1],96+m_iButtonAnimation[m_iGBAC[3]],96+m_iButtonAnimation[m_iGBAC[3]],2);/*構造-2/枠*/

				
				if(m_bGodFlag[1] == false && m_iTutorialSave[9] == 2){
					g.drawScaledImage(imgArrow, m_iRetina4inchX/2+786, (int) (235 + 10*aMath.sin(m_iGodCount[28]*30)),96,96,0);
				}
				if(m_iTutorialSave[9] == 2){
					g.setColor(255,255,0);
					g.drawString(text[6], m_iRetina4inchX/2+834, 505+m_iGodY[1],1);
					g.setColor(255,255,255);
				}
				
				g.drawScaledImage(img[25], m_iRetina4inchX/2+786-m_iButtonAnimation[m_iGBAC[4]]/2, 345-m_iButtonAnimation[m_iGBAC[4]]/2-10+m_iGodY[1],96+m_iButtonAnimation[m_iGBAC[4]],96+m_iButtonAnimation[m_iGBAC[4]],3);/*構造-2/枠*/
			}				
			else
				if(m_iGodItemSelect == 0){
					g.drawScaledImage(img[25], m_iRetina4inchX/2+246-m_iButtonAnimation[m_iGBAC[1]]/2, 345-m_iButtonAnimation[m_iGBAC[1]]/2+m_iGodY[1],96+m_iButtonAnimation[m_iGBAC[1]],96+m_iButtonAnimation[m_iGBAC[1]],0);/*構造-2/枠*/
				}
				else if(m_iGodItemSelect == 1){
					g.drawScaledImage(img[25], m_iRetina4inchX/2+426-m_iButtonAnimation[m_iGBAC[2]]/2, 345-m_iButtonAnimation[m_iGBAC[2]]/2-10+m_iGodY[1],96+m_iButtonAnimation[m_iGBAC[2]],96+m_iButtonAnimation[m_iGBAC[2]],1);/*構造-2/枠*/
				}
				else if(m_iGodItemSelect == 2){
					g.drawScaledImage(img[25], m_iRetina4inchX/2+606-m_iButtonAnimation[m_iGBAC[3]]/2, 345-m_iButtonAnimation[m_iGBAC[3]]/2+m_iGodY[1],96+m_iButtonAnimation[m_iGBAC[3]],96+m_iButtonAnimation[m_iGBAC[3]],2);/*構造-2/枠*/

				}
				else if(m_iGodItemSelect == 3){
					g.drawScaledImage(img[25], m_iRetina4inchX/2+786-m_iButtonAnimation[m_iGBAC[4]]/2, 345-m_iButtonAnimation[m_iGBAC[4]]/2-10+m_iGodY[1],96+m_iButtonAnimation[m_iGBAC[4]],96+m_iButtonAnimation[m_iGBAC[4]],3);/*構造-2/枠*/
				}
			
			if(m_iGodCount[1] <= 3){
				// place ends as the smallest power of ten above the price, and pos as minus the
				// extra digits minus 2, where the food icon goes. Digits follow from pos + 2, 14
				// pixels per step. Example: 30 puts the icon at pos -3 and the digits at 1 and 3.
				// Odd items sit 10 pixels higher.
				for(int i = 0; i < arraySize(m_iCatFoodGMoney); i++){
					int place = 10;
					int pos = 0;
					while(place <= m_iCatFoodGMoney[i]){// shift left by one column per digit
						place *= 10;
						pos -= 1;
					}
					pos -= 2;
					if(i%2 == 0){
						g.drawScaledImage(img[21], m_iRetina4inchX/2+(i*180+294+pos*14-27),463+m_iGodY[1],55,42,21);
					}
					else{
						g.drawScaledImage(img[21], m_iRetina4inchX/2+(i*180+294+pos*14-27),453+m_iGodY[1],55,42,21);
					}
					pos += 4;
					place /= 10;
					while(place >= 1){
						if(i%2 == 0){
							g.drawImage(img[4], i*180+294+pos*14-27+m_iRetina4inchX/2, 462+m_iGodY[1], m_iCatFoodGMoney[i]/ place % 10);
						}
						else{
							g.drawImage(img[4], i*180+294+pos*14-27+m_iRetina4inchX/2, 452+m_iGodY[1], m_iCatFoodGMoney[i]/ place % 10);
						}
						pos += 2;
						place /= 10;
					}
				}
			}
			else{
				for(int i = 0; i < arraySize(m_iCatFoodGMoney); i++){
					if(m_iGodItemSelect == i){
						int place = 10;
						int pos = 0;
						while(place <= m_iCatFoodGMoney[i]){
							place *= 10;
							pos -= 1;
						}
						pos -= 2;
						if(i%2 == 0){
							g.drawScaledImage(img[21], m_iRetina4inchX/2+(i*180+294+pos*14-27),463+m_iGodY[1],55,42,21);
						}
						else{
							g.drawScaledImage(img[21], m_iRetina4inchX/2+(i*180+294+pos*14-27),453+m_iGodY[1],55,42,21);
						}
						pos += 4;
						place /= 10;
						while(place >= 1){
							if(i%2 == 0){
								g.drawImage(img[4], i*180+294+pos*14-27+m_iRetina4inchX/2, 462+m_iGodY[1], m_iCatFoodGMoney[i]/ place % 10);
							}
							else{
								g.drawImage(img[4], i*180+294+pos*14-27+m_iRetina4inchX/2, 452+m_iGodY[1], m_iCatFoodGMoney[i]/ place % 10);
							}
							pos += 2;
							place /= 10;
						}	
					}
				}
			}
		}
	
		// From state 3 on: the god lines, the back button, the shop button and the food count,
		// drawn right to left from x 924.
		if(m_iGodCount[1] >= 3){
			
			g.setImageAlpha(165);
			g.drawScaledImage(img[24], m_iRetina4inchX/2+212, 33+m_iGodY[1],700,112,1);/*白ひかり*/
			g.setImageAlpha(255);
			g.setColor(255, 255, 255);
			g.drawString(text[0], m_iRetina4inchX/2+579, 55+m_iGodY[1],1);
			g.drawString(text[1], m_iRetina4inchX/2+579, 91+m_iGodY[1],1);
			g.drawString(text[2], m_iRetina4inchX/2+555, 299+m_iGodY[1],1);

			if(m_iGodCount[1] <= 3){
				g.drawScaledImage(img[21], 4-m_iButtonAnimation[m_iGBAC[5]]/2, 541-m_iButtonAnimation[m_iGBAC[5]]/2,95+m_iButtonAnimation[m_iGBAC[5]],95+m_iButtonAnimation[m_iGBAC[5]],9);				
				g.drawScaledImage(img[21], 8-m_iButtonAnimation[m_iGBAC[5]]/2, 558-m_iButtonAnimation[m_iGBAC[5]]/2,84+m_iButtonAnimation[m_iGBAC[5]],60+m_iButtonAnimation[m_iGBAC[5]],3);

				if(m_iTutorialSave[9] >= 3){
					if(isTouch() && SquareCollision(m_iGodPushButton[5][0], m_iGodPushButton[5][1], m_iGodPushButton[5][2], m_iGodPushButton[5][3]) && m_bPopUpFlag == false && m_bFadeFlag == false){
						g.drawScaledImage(img[21], 3, 540,96,96,m_iGodCount[2]%4/2+12);
					}
				}
				
				g.drawScaledImage(img[21], m_iRetina4inchX+688-m_iButtonAnimation[m_iBAC[14]]/2, 593-m_iButtonAnimation[m_iBAC[14]]/2,55+m_iButtonAnimation[m_iBAC[14]],42+m_iButtonAnimation[m_iBAC[14]],21);//スキップ				
				g.drawScaledImage(img[21], m_iRetina4inchX+733-m_iButtonAnimation[m_iBAC[14]]/2, 610-m_iButtonAnimation[m_iBAC[14]]/2,27+m_iButtonAnimation[m_iBAC[14]],26+m_iButtonAnimation[m_iBAC[14]],18);//→
				
				int food = m_iCatFoodSave.get();
				int digit = 0;
				do{// draw the food count right to left
					g.drawImage(img[4],924-digit*29+m_iRetina4inchX, 592, food % 10);
					food /= 10;
					digit += 1;
				}while(food>0);
				g.drawScaledImage(img[21], m_iRetina4inchX+610, 607,76, 25,24);
			}
		}
		
		// Detail view: the item icon, name and two explanation lines, the buy button greyed when
		// short of food, and the price centred as above.
		if(m_bGodFlag[1]){
			g.drawScaledImage(img[23], m_iRetina4inchX/2+113, 197,768,384,0);//枠
			g.drawScaledImage(img[21], m_iRetina4inchX/2+803-m_iButtonAnimation[m_iGBAC[7]]/2, 173-m_iButtonAnimation[m_iGBAC[7]]/2-16,95+m_iButtonAnimation[m_iGBAC[7]],95+m_iButtonAnimation[m_iGBAC[7]],9);//中身+影
			g.drawScaledImage(img[21], m_iRetina4inchX/2+808-m_iButtonAnimation[m_iGBAC[7]]/2, 190-m_iButtonAnimation[m_iGBAC[7]]/2-16,84+m_iButtonAnimation[m_iGBAC[7]],60+m_iButtonAnimation[m_iGBAC[7]],11);//影
			
				
			if(m_iTutorialSave[9] >= 3){
				if(isTouch() && SquareCollision(m_iGodPushButton[7][0], m_iGodPushButton[7][1], m_iGodPushButton[7][2], m_iGodPushButton[7][3]) && m_bPopUpFlag == false && m_bFadeFlag == false){
					g.drawScaledImage(img[21], m_iRetina4inchX/2+802, 156,96,96,m_iGodCount[2]%4/2+12);
				}
			}
			
			g.drawScaledImage(img[25], m_iRetina4inchX/2+220, 284,96,96,m_iGodItemSelect);
			
			g.drawScaledImage(img2[2], m_iRetina4inchX/2+422-m_iButtonAnimation[m_iGBAC[6]]/2, 321-m_iButtonAnimation[m_iGBAC[6]]/2,381+m_iButtonAnimation[m_iGBAC[6]],72+m_iButtonAnimation[m_iGBAC[6]],3);//ボタン本体
			g.drawScaledImage(img[24], m_iRetina4inchX/2+485-m_iButtonAnimation[m_iGBAC[6]]/2, 329-m_iButtonAnimation[m_iGBAC[6]]/2,254+m_iButtonAnimation[m_iGBAC[6]],55+m_iButtonAnimation[m_iGBAC[6]],0);//ボタン＋文字
			if(m_iTutorialSave[9] >= 3){
				if(m_iCatFoodSave.get() < m_iCatFoodGMoney[m_iGodItemSelect]){// 餌足りない				
					g.setImageColor(0,0,0);
					g.setImageAlpha(127);
					g.drawScaledImage(img2[2], m_iRetina4inchX/2+422-m_iButtonAnimation[m_iGBAC[6]]/2, 321-m_iButtonAnimation[m_iGBAC[6]]/2,381+m_iButtonAnimation[m_iGBAC[6]],72+m_iButtonAnimation[m_iGBAC[6]],3);//ボタン本体	
					g.setImageColor(255, 255, 255);
					g.setImageAlpha(255);
				}	
			}

			g.setColor(255, 255, 255);//GodDraw 
			if(isTouch() && SquareCollision(m_iGodPushButton[6][0], m_iGodPushButton[6][1], m_iGodPushButton[6][2], m_iGodPushButton[6][3]) && m_bPopUpFlag == false && m_bFadeFlag == false){
				g.drawScaledImage(img2[2], m_iRetina4inchX/2+422, 321,381,72,m_iCount[5]%4/2+4);//ボタン本体
			}
			int place = 10;
			int pos = 0;
			while(place <= m_iCatFoodGMoney[m_iGodItemSelect]){
				place *= 10;
				pos -= 1;
			}
			pos -= 2;
			g.drawScaledImage(img[21], m_iRetina4inchX/2+( pos*14 + 268 - 27),389+m_iGodY[1],55,42,21);
			pos += 4;
			place /= 10;
			while(place >= 1){
				g.drawImage(img[4], pos*14 + 268 - 27 + m_iRetina4inchX/2, 388 + m_iGodY[1], m_iCatFoodGMoney[m_iGodItemSelect]/ place % 10);
				pos += 2;
				place /= 10;
			}
			g.drawString(text[3], m_iRetina4inchX/2+500, 230,1);
			g.drawString(text[4], m_iRetina4inchX/2+499, 468,1);
			g.drawString(text[5], m_iRetina4inchX/2+499, 504,1);
			if(m_iTutorialSave[9] == 2){
				g.drawScaledImage(imgArrow, m_iRetina4inchX/2+564, (int) (211 + 10*aMath.sin(m_iGodCount[28]*30)),96,96,0);
			}
		}
		
		// State 5 draws the chosen item's lead model and then its effect models, each only within
		// its animation's length.
		if(m_iGodCount[1] == 5){
			if(m_iGodItemSelect == 0){
				if(m_iGodCount[6] < m_gAnim[1][0].getLength()){
					m_gModel[1][0].setAction(m_gAnim[1][0],m_iGodCount[6]);
					g.drawModel(m_gModel[1][0], 0 , 0);
				}
				if(m_iGodCount[7] >= 1 && m_iGodCount[7] < m_gAnim[1][1].getLength()){
					m_gModel[1][1].setAction(m_gAnim[1][1],m_iGodCount[7]);
					g.drawModel(m_gModel[1][1], m_iRetina4inchX/2-300 , 0);
				}
				if(m_iGodCount[8] >= 1 && m_iGodCount[8] < m_gAnim[1][1].getLength()){
					m_gModel[1][1].setAction(m_gAnim[1][1],m_iGodCount[8]);
					g.drawModel(m_gModel[1][1], m_iRetina4inchX/2+300 , 0);
				}
				if(m_iGodCount[9] >= 1 && m_iGodCount[9] < m_gAnim[1][1].getLength()){
					m_gModel[1][1].setAction(m_gAnim[1][1],m_iGodCount[9]);
					g.drawModel(m_gModel[1][1], 0 , 0);
				}
			}
			else if(m_iGodItemSelect == 1){
				if(m_iGodCount[6] < m_gAnim[2][0].getLength()){
					m_gModel[2][0].setAction(m_gAnim[2][0],m_iGodCount[6]);
					g.drawModel(m_gModel[2][0], m_iRetina4inchX/2+0 , 0);
				}
				if(m_iGodCount[7] >= 1 && m_iGodCount[7] < m_gAnim[2][1].getLength()){
					m_gModel[2][1].setAction(m_gAnim[2][1],m_iGodCount[7]);
					g.drawModel(m_gModel[2][1], m_iRetina4inchX/2+0 , 0);
				}
				g.setColor(0,0,0,m_iGodCount[8]-m_iGodCount[9]);
					g.fillRect(0, 0-m_iiPad_Y, getWidth(), getHeight());
			}
			else if(m_iGodItemSelect == 2){
				if(m_iGodCount[6] < m_gAnim[0][0].getLength()){
					m_gModel[0][0].setAction(m_gAnim[0][0],m_iGodCount[6]);
					g.drawModel(m_gModel[0][0], m_iRetina4inchX/2+0 , 0);
				}
				for(int i = 0; i < 10; i++){
					if(m_iGodCount[7+i] >= 1 && m_iGodCount[7+i] < m_gAnim[0][1].getLength()){
						m_gModel[0][1].setAction(m_gAnim[0][1],m_iGodCount[7+i]);
						g.drawModel(m_gModel[0][1], m_iRetina4inchX/2+(m_iGodEX[0+i]*40) , m_iGodEY[0+i]*30);
					}	
				}
			}
			else if(m_iGodItemSelect == 3){
				// Item 3's timer readout. With m_iTmp[3] fixed at 6000, the large digits read 01
				// (6000 / 6000), the next pair reads 00, and the small pair reads 00, each pair
				// drawn right to left in 24- or 20-pixel steps.
				m_gModel[3][0].setAction(m_gAnim[3][0],m_iGodCount[6]);
				g.drawModel(m_gModel[3][0], m_iRetina4inchX/2+0 , 0);
			
				m_iTmp[1] = 0 + m_iGodX[0]+8;// + X
				m_iTmp[2] = 0 + m_iGodY[2]+64;// + Y 
				m_iTmp[3] = 6000;
				if( m_iTmp[3] < 1000 ){
					g.setImageColor(255, 0, 0);// 赤に
				}
				else{
					g.setImageColor(255, 255, 255);
				}
				g.setImageAlpha(m_iGodCount[7]);
				// two large digits, drawn right to left
				int value = m_iTmp[3]/6000;
				int count = 2;
				m_iTmp[1] += 24;
				while(true){
					g.drawScaledImage(img[4], m_iTmp[1], m_iTmp[2]-m_iiPad_Y, 24, 46, value%10+83);
					value /= 10;
					if(--count <= 0){
						break;
					}
					m_iTmp[1] -= 24;
				}
				m_iTmp[1] += 48;
				g.drawScaledImage(img[4], m_iTmp[1], m_iTmp[2]-m_iiPad_Y, 27, 46, 93);
				m_iTmp[1] += 27;
				if( m_iTmp[3] % 6000 != 0 ){
					value = m_iTmp[3]/100;
				}
				count = 2;
				m_iTmp[1] += 24;
				while(true){
					g.drawScaledImage(img[4], m_iTmp[1], m_iTmp[2]-m_iiPad_Y, 24, 46, value%10+83);
					value /= 10;
					if(--count <= 0){
						break;
					}
					m_iTmp[1] -= 24;
				}
				m_iTmp[1] += 48;
				// smaller separator and digits, bottom-aligned with the large ones
				g.drawScaledImagef(img[4], m_iTmp[1], m_iTmp[2]-m_iiPad_Y+46-38.333332f, 22.5f, 38.333332f, 93);
				m_iTmp[1] += 22;
				value = m_iTmp[3];
				count = 2;
				m_iTmp[1] += 20;
				do{
					g.drawScaledImagef(img[4], m_iTmp[1], m_iTmp[2]-m_iiPad_Y+46-38.333332f, 20.0f, 38.333332f, value%10+83);
					value /= 10;
					count--;
					m_iTmp[1] -= 20;
				}while(count > 0);
				g.setImageAlpha(255);
				g.setImageColor(255, 255, 255);
			}
		}
	}
		


	/**
	 * Sets up the special-present screen. It releases images from index 6 to the
	 * seventh-from-last, clears counters and flags, sets the title (size 46) and comment lines
	 * (size 24), loads stamp model 0 and stamp model 1 with their textures, and places the OK
	 * button.
	 */
	void SpecialPresentinit()
	{
		ImagesRelease();
		
		// リリース
		for (int count = 6; count < arraySize( img ) - 6; count++) 
		{
			if (img[count].isCreated()) { img[count].release(); }
		}
		
		for (int count = 0; count < arraySize( m_iCatFlag ); count++) { m_iCatFlag[count] = 0; }
		for (int count = 0; count < arraySize( m_iCount ); count++) { m_iCount[count] = 0; }
		for (int count = 0; count < arraySize( m_iX ); count++) { m_iX[count] = 0; }
		for (int count = 0; count < arraySize( m_bFlag ); count++) { m_bFlag[count] = false; }
		for (int count = 0; count < arraySize( m_bSndPushFlag ); count++) { m_bSndPushFlag[count] = false; }
		
		text[0].setText(m_sSPTitle, "FONT_SYSTEM_BOLD", 46, 0);
		// The comment lines are limited by both m_iSPCommentLength and the array length.
		// m_iCount[0] ends as the number set, and SpecialPresentDraw draws that many.
		for (int count = 0; count < m_iSPCommentLength && count < m_sSPComment.length; count++) 
		{
			text[count+1].setText(m_sSPComment[count], "FONT_SYSTEM_BOLD", 24, 0);
			m_iCount[0]++;
		}
		
		text[20].setText(m_sWarning1[28], "FONT_SYSTEM_BOLD", 24, 1);
		
		m_iPushButton[0][0] = getWidth()/2 - 190; m_iPushButton[0][1] = 485; m_iPushButton[0][2] = 381; m_iPushButton[0][3] = 88;
		

		// オブジェクトのリリース
		if (stampimg[0].isCreated()) { stampimg[0].release();}
		// オブジェクトの読み込み
		if (!stampimg[0].isCreated()) { stampimg[0].load(aUtilityBase.localize(aString.format("%03d_stamp_f.png", 0)),aUtilityBase.localize(aString.format("%03d_stamp_f.imgcut", 0))); }
		m_StampModel[0].load(aUtilityBase.localize(aString.format("%03d_stamp_f.mamodel", 0)));
		m_StampAnim[0].load(aUtilityBase.localize(aString.format("%03d_stamp_f00.maanim", 0)));
		m_StampModel[0].setTextureArray(stampimg);
		m_StampModel[0].setAction();
		
		// オブジェクトのリリース
		if (stampimg[1].isCreated()) { stampimg[1].release();}
		// オブジェクトの読み込み
		if (!stampimg[1].isCreated()) { stampimg[1].load(aUtilityBase.localize(aString.format("i%03d_img045.png", 1)),aUtilityBase.localize(aString.format("i%03d_img045.imgcut", 1))); }
		
		m_StampModel[1].load(aUtilityBase.localize(aString.format("%03d_img044.mamodel", 1)));

		m_StampAnim[1].load(aUtilityBase.localize(aString.format("stamp.maanim")));

		m_StampModel[1].setTextureArray(stampimg);
		m_StampModel[1].setAction();	
		
		// 画像のリリース
		if (img[10].isCreated()) { img[10].release(); }
		if (!img[10].isCreated()) 
		{
			img[10].load(aUtilityBase.localize(aString.format("img%03d.png", 25)),aUtilityBase.localize(aString.format("img%03d.imgcut", 25))); 
		}
		
		// m_bFlag[0] records whether the stamp count has reached 29.
		if (m_iStampCountSave >= 29) { m_bFlag[0] = true; }
		else { m_bFlag[0] = false; }
		m_iX[2] = getWidth()/2;
		
		
		// 初期化 /
		m_bCorrection = false;
		m_bTCFlag = false;
		m_bTFFlag = false;
		// Every m_iTCViewSave entry at 1 moves to 2, the same step onResume takes outside battle.
		for (int count = 0; count < arraySize( m_iTCViewSave ); count++) 
		{
			if (m_iTCViewSave[count] == 1) { m_iTCViewSave[count] = 2; };
		}
		m_iSPFlag = 0;
	}
	
	boolean SpecialPresentUpdate()
	{
		// The counters stop during a fade. Sound 41 plays on frame 60 of the stamp animation.
		if (!m_bFadeFlag) { m_iCount[1]++; m_iCount[4]++; }
		if (m_iCount[1] == 60) { aSound.getInstance().play( 41 ); }
		// After the stamp animation ends, popup 100000 opens once (m_iSPFlag), and then the OK
		// button works with the usual press animation and fade.
		if (m_iCount[1] >= m_StampAnim[1].getLength() ) // アニメーションが終了
		{
			if (!m_bPopUpFlag && !m_bFadeFlag )
			{
				if ( m_iSPFlag == 0 ) 
				{
					onDraw(); m_bPopUpFlag = true; m_iPopUpType = 100000; m_iSPFlag = 1;
				}
			}
			
			if ( !m_bPopUpFlag  && !m_bFadeFlag  )
			{
				if ( m_iBAC[0] >= 1 )
				{
					m_iBAC[0]++;
					if(m_iBAC[0] > arraySize(m_iButtonAnimation)-1)
					{
						m_iBAC[0] = 0;
						onDraw(); m_bFadeFlag = true; m_iFadeType = 1;
						return false;
					}
				}
				else
				{
					if (isTouch() && SquareCollision(m_iPushButton[0][0], m_iPushButton[0][1], m_iPushButton[0][2], m_iPushButton[0][3])) 
					{
						if (!m_bSndPushFlag[0]) 
						{
							aSound.getInstance().play( 10 );
							m_bSndPushFlag[0] = true; 
						}
					}
					else 
					{
						m_bSndPushFlag[0] = false; 
					}
					
					if (isTouchUp() && SquareCollision(m_iPushButton[0][0], m_iPushButton[0][1], m_iPushButton[0][2], m_iPushButton[0][3]))
					{
						aSound.getInstance().play( 11 );
						m_iBAC[0]++;
					}
				}
			}
		}
		
		return true;
	}
	
	void SpecialPresentDraw(aGraphics g)
	{
		// 背景
		for (int count = 0; count < 3; count++) 
			g.drawScaledImage(stampimg[1],0+(count-1)*(480+m_iRetina4inchX),0,484+m_iRetina4inchX,640,21);
		// The background is drawn three times side by side, each copy 484 pixels wide plus the
		// wide-screen offset.
		g.setColor(255, 255, 255);
		// タイトル描画
		g.drawString(text[0], 31, 118, 0);
		// 説明文描画
		for (int count = 0; count < m_iCount[0]; count++) 
		{
			g.drawString(text[1+count], 74, 168+28*count, 0);
		}
		
		g.drawScaledImage(stampimg[1],getWidth()/2-99 ,244,198,199,18);

		// m_iSPType picks the icon frame inside the stamp card. Types 2 and 5 draw no icon.
		if ( m_iSPType == 0 )
		{
			g.drawScaledImage(stampimg[1],getWidth()/2-99 +14,311,165,113,11);
		}
		else if ( m_iSPType == 1 )
		{
			g.drawScaledImage(stampimg[1],getWidth()/2-99 +14,311,165,113,14);
		}
		else if ( m_iSPType == 2 )
		{
			
		}
		else if ( m_iSPType == 3 )
		{
			g.drawScaledImage(stampimg[1],getWidth()/2-99 +14,311,165,113,12);
		}
		else if ( m_iSPType == 4 )
		{
			g.drawScaledImage(stampimg[1],getWidth()/2-99 +14,311,165,113,13);
		}
		else if ( m_iSPType == 5 )
		{
			
		}
		else if ( m_iSPType == 6 )
		{
			g.drawScaledImage(stampimg[1],getWidth()/2-99 +14,311,165,113,15);
		}
		else if ( m_iSPType == 7 )
		{
			g.drawScaledImage(stampimg[1],getWidth()/2-99 +14,311,165,113,15);
		}
		else if ( m_iSPType == 8 )
		{
			g.drawScaledImage(stampimg[1],getWidth()/2-99 +14,311,165,113,15);
		}
		else if ( m_iSPType == 9 )
		{
			g.drawScaledImage(stampimg[1],getWidth()/2-99 +14,311,165,113,15);
		}
		else if ( m_iSPType == 10 )
		{
			g.drawScaledImage(stampimg[1],getWidth()/2-99 +14,311,165,113,15);
		}
		else if ( m_iSPType == 200 )
		{
			g.drawScaledImage(stampimg[1],getWidth()/2-99 +14,311,165,113,10);
		}
		else if ( m_iSPType == 201 )
		{
			g.drawScaledImage(stampimg[1],getWidth()/2-99 +14,311,165,113,15);
		}
		else if ( m_iSPType == 202 )
		{
			g.drawScaledImage(stampimg[1],getWidth()/2-99 +14,311,165,113,17);
		}
		else if ( m_iSPType == 203 )
		{
			g.drawScaledImage(stampimg[1],getWidth()/2-99 +14,311,165,113,16);
		}
		
		g.setColor(0, 0, 0);
		g.drawString(text[20], getWidth()/2-99  + 99, 267 , 1);
		
		// Once the popup has opened, a static stamp frame replaces the stamp animation, which only
		// plays while m_iSPFlag is 0.
		if (m_iSPFlag >= 1) 
		{
			g.drawImage(stampimg[1], getWidth()/2-99  +21, 293 , 465-446);
		}
// 横画像 背景 /
		g.drawScaledImage(img[2], 0, -42, getWidth(),44, 10);
		g.drawScaledImage(img[2], 0, 638, getWidth(),44, 10);
		g.drawScaledImage(img[2], 0, 0, getWidth(),55, 0);
		g.setFlipMode(2);
		g.drawScaledImage(img[2], 0, 585, getWidth(),55, 0);
		g.setFlipMode(0);
	
		// 決定ボタン
		g.drawScaledImage(img2[2+0], getWidth()/2-190-m_iButtonAnimation[m_iBAC[0]]/2, 493-m_iButtonAnimation[m_iBAC[0]]/2, 381+m_iButtonAnimation[m_iBAC[0]], 72+m_iButtonAnimation[m_iBAC[0]], 3);
		g.drawScaledImage(img[0], getWidth()/2-127-m_iButtonAnimation[m_iBAC[0]]/2, 502-m_iButtonAnimation[m_iBAC[0]]/2, 254+m_iButtonAnimation[m_iBAC[0]], 55+m_iButtonAnimation[m_iBAC[0]], 1);
		// The OK button flashes between frames 4 and 5 once the stamp animation is over and no
		// popup is open.
		if (!m_bPopUpFlag && m_iCount[1] >= m_StampAnim[1].getLength() )
			g.drawScaledImage(img2[2+0], getWidth()/2-190-m_iButtonAnimation[m_iBAC[0]]/2, 493-m_iButtonAnimation[m_iBAC[0]]/2, 381+m_iButtonAnimation[m_iBAC[0]], 72+m_iButtonAnimation[m_iBAC[0]], 4+m_iCount[4]%4/2);

		g.drawImage(img[2], 8, 3, 1 );
		
	// 所持経験値 /
		g.drawImage(img[5], m_iRetina4inchX+670, 0, 474-463);
		g.drawImage(img[5], m_iRetina4inchX+570, 17, 10);
		int count;
		int sei = 1;
		// m_iValueSPType 1 shows m_iValueSPTmp instead of the saved experience, and 2 does the
		// same for the cat food. Both counts are drawn right to left from x 924, at least one
		// digit.
		if (m_iValueSPType == 1) { sei = m_iValueSPTmp; }
		else { sei = m_iExperiencePointSave.get(); }
		count = 0;
		do 
		{
			g.drawImage(img[5], m_iRetina4inchX+924 - count*29, 6, sei%10);
			sei = sei / 10;
			count++;
		} 
		while (sei > 0);
	// キャットフード所持数 /
		g.drawScaledImage(img[0], m_iRetina4inchX+633-m_iButtonAnimation[m_iBAC[15]]/2, 8-m_iButtonAnimation[m_iBAC[15]]/2, 44+m_iButtonAnimation[m_iBAC[15]], 45+m_iButtonAnimation[m_iBAC[15]], 23);
		g.setFlipMode(2);
		g.drawImage(img[5], m_iRetina4inchX+670, 585, 474-463);
		g.setFlipMode(0);
		g.drawScaledImage(img[0], m_iRetina4inchX+688-m_iButtonAnimation[m_iBAC[14]]/2, 593-m_iButtonAnimation[m_iBAC[14]]/2, 55+m_iButtonAnimation[m_iBAC[14]], 42+m_iButtonAnimation[m_iBAC[14]], 21);
		g.drawImage(img[0], m_iRetina4inchX+610 ,607 , 24);

		sei = 1;
		if (m_iValueSPType == 2) { sei = m_iValueSPTmp; }
		else { sei = m_iCatFoodSave.get(); }
		count = 0;
		do 
		{
			g.drawImage(img[5], m_iRetina4inchX+924 - count*29, 592, sei%10);
			sei = sei / 10;
			count++;
		} 
		while (sei > 0);
		
		if ( m_iSPFlag == 0 )
		{
			m_StampModel[1].setAction(m_StampAnim[1], m_iCount[1]);
			g.drawModel(m_StampModel[1], getWidth()/2-99  +21, 293 );
		}
	}
	
// バトルユニットの描画 /
	void unitWaveDraw( aGraphics g, int SIZE_Y, int p, int btc )
	{
		// Draws the wave effects of m_iUnitWave2 whose wave record matches lane p and background
		// type btc, using model btc - 1. x converts field units to pixels relative to the scroll.
		for (int i = 0; i < arraySize( m_iUnitWave2 ); i++) 
		{
			for (int j = 0; j < arraySize( m_iUnitWave2[i] ); j++) 
			{
				if ( m_iUnitWave2[i][j][0] != 0 )
				{
					if ( m_iUnitWave1[i][4] == p && m_iUnitWave1[i][9] == btc )
					{
						int x = (m_iUnitWave2[i][j][1] - m_iFlag1[5]) / 10,
							f = 0,
							y = 0;
						
						// The frame runs forward as the effect's remaining counter counts down:
						// the table length minus what is left.
						f = arraySize( m_iCatFireTable ) - m_iUnitWave2[i][j][0];
						
						y = 460 + SIZE_Y;
						
						m_bgModel[btc-1].setAction( m_bgAnim[btc-1] , f );
						g.drawModel( m_bgModel[btc-1], 0+(m_iRetina4inchX / 2)+x , y );
					}
				}
			}
		}
	}
	// バトルユニットの停止の描画 /
	void unitStopDraw(aGraphics g,int x,int y,int f,int EnemyOFlag)
	{
		// EnemyOFlag 0 draws the cat variant of the stop effect; any other value draws the enemy
		// variant.
		if ( EnemyOFlag == 0 )
		{
			m_bgStopModel[0].setAction( m_bgStopAnim[0] , f );
			g.drawModel( m_bgStopModel[0], x , y );
		}
		else
		{
			m_bgStopEnemyModel[0].setAction( m_bgStopEnemyAnim[0] , f );
			g.drawModel( m_bgStopEnemyModel[0], x , y );
		}
	}
	// バトルユニットの鈍足の描画 /
	void unitSlowDraw(aGraphics g,int x,int y,int f,int EnemyOFlag)
	{
		// The same choice as unitStopDraw, for the slow effect models.
		if ( EnemyOFlag == 0 )
		{
			m_bgSlowModel[0].setAction( m_bgSlowAnim[0] , f );
			g.drawModel( m_bgSlowModel[0], x , y );
		}
		else
		{
			m_bgSlowEnemyModel[0].setAction( m_bgSlowEnemyAnim[0] , f );
			g.drawModel( m_bgSlowEnemyModel[0], x , y );
		}
	}
}
