package com.drateno.battlecats;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import com.drateno.library.basic.aApplicationBase;
import com.drateno.library.basic.aGlobal;
import com.drateno.library.basic.aMath;
import com.drateno.library.basic.aModel;
import com.drateno.library.basic.aModelAnimation;
import com.drateno.library.basic.aSound;
import com.drateno.library.basic.aString;
import com.drateno.library.basic.aTexture;
import com.drateno.library.basic.aUtilityBase;
import com.drateno.sdk.game.Drateno4GameAnalytics;
import java.util.Random;

// This file shows one part of the larger MyApplication_init class. This part holds the
// stage setup code: it resets saved battle state, loads textures and models for the
// selected stage, and lays out the on-screen button positions.
// Members used here but declared in other parts of the class:
//   int[] m_iCatCannonAnimation;
//   int[] m_iCatDistantAnimation;
//   int[] m_iBAC;
//   int[][] m_iOPushButton;
//   boolean[] m_bSndPushFlag;
//   int[] m_iTextCount;
//   boolean[] m_bGodFlag;
//   float[] m_fGodAngle;
//   int[][] m_iGodPushButton;
//   int[][] m_iUnitWave1;
//   int[][][] m_iUnitWave2;
//   boolean[][] m_bUnitWaveFlag;
@SuppressLint("WrongCall")
public class MyApplication_init extends aApplicationBase
{	
	static	int		reviveTime = 0;
	static	int		[]m_iCatDefaultValue;				// 个体能力定义
	static  int[]	m_iStageNumber;
	static  int[]	m_iStageBGM;
	static	int		[]m_iTreasure4;

	int		friendSelectTypeSave;
	boolean	m_bCharacterChangeFlag;
	boolean	m_bCorrection;
	boolean	m_bItemFlag;
	boolean	m_bKerihimeFlag;
	boolean	m_bKerihimeMessageFlag;
	boolean	m_bLoseRightFlag;
	boolean	m_bOptionBackUpFlag;
	boolean	m_bOptionFlag;
	boolean	m_bShotCatFlag;
	boolean	m_bShotSmokeFlag;
	boolean	m_bTRFlag;
	int		m_iAuto;
	int		m_iAutoMoneyConfig;
	int		m_iDDSave;
	int		m_iDDSave4;
	int		m_iDoubleSpeed;
	int		m_iEnemyFlag1;
	int		m_iFirstSave;
	int		m_iFirstTutorial;
	int		m_iGodFlagSave;
	int		m_iItemSelect;
	int		m_iKerihimeMessageType;
	int		m_iLoseCatFoodFlag;
	int		m_iLoseSelect;
	int		m_iLoseText;
	int		m_iMSType;//StageType MapStage 0 = 原版 1 = 外传 2 = 支线
	int		m_iMapStageSelect;//选定的MapStage
	int		m_iMilitaryPotentialFlag;
	int		m_iNyankoMapFlag;
	int		m_iOneMinuteCount;
	int		m_iPopUpCount;
	int		m_iRetina4inchX;
	int		m_iShotCatTimer;
	int		m_iShotCatY;
	int		m_iShotTimer;
	int		m_iSniperTarget;
	int		m_iStageLv;
	int		m_iStageMoney;
	int		m_iStageSelect;
	int		m_iTutorialCount;
	int		m_iiPad_Y;
	String	m_sGodName;
	int		showFlag;
	int		stageLvLSelect;
	int		zoom_value;
	public ObfuscatedInt m_iFriendLimit = new ObfuscatedInt();					//角色限制（召唤）
	boolean god_twinkle_flag = false;//支援炮图标闪烁
	ObfuscatedInt m_unitsave = new ObfuscatedInt();
	int		stageCount = 0;//关卡数

	aTexture[]			img;
	aTexture[]			img2;
	aTexture[]			text;
	aTexture[]			textgw;
	aModel[]			m_bgModel;
	aModelAnimation[]	m_bgAnim;
	aModel[]			m_bgSlowModel;
	aModelAnimation[]	m_bgSlowAnim;
	aModel[]			m_bgStopModel;
	aModelAnimation[]	m_bgStopAnim;
	aModel[]			m_bgSlowEnemyModel;
	aModelAnimation[]	m_bgSlowEnemyAnim;
	aModel[]			m_bgStopEnemyModel;
	aModelAnimation[]	m_bgStopEnemyAnim;
	aTexture[]			fimg;
	aTexture[]			cimg;
	aTexture[]			sfimg;
	aModel[]			m_fModel;
	aModelAnimation[][]	m_fAnim;
	aTexture[]			eimg;
	aModel[]			m_eModel;
	aModelAnimation[][]	m_eAnim;
	aTexture[]			gimg;
	aModel[][]			m_gModel;
	aModelAnimation[][]	m_gAnim;
	aTexture[]			simg;
	aModel[]			m_sModel;
	aModelAnimation[][]	m_sAnim;

	int 	[][]m_iFriendSelectSave;  	//10 个猫位置
	int[]	m_iStagePresentLocationSave;
	int []	m_iClassChangeSave;
	int []	m_iCatLvSave;
	int [] 	m_iItemValueSave;
	int[]	m_iFlag1;
	int[]	m_iJobCat;
	int [][]	m_iTreasureValue;
	int[][]	m_iEnemyFlag2;
	int[][][]	m_iUnit;
	int[][][]	m_iEffect1;
	int[][]	m_iEffect2;
	int[][]	m_iEffect3;
	int[]	m_iWarning_Dai;
	int[]	m_iData1;
	int[][]	m_iData2;
	int[][]	m_iStar;
	int[][]	m_iSnow;
	int[]	m_iBGMFade;
	String[]	m_sWarning1;
	String[][]	m_sWarning2;
	String[][]	m_sStageFirstMessage;
	String[][]	m_sOption;
	String[][]	m_sGod1;
	String[][]	m_sGod4;
	int		GOD_UNLOCK_FLAG;
	int[]	m_iX;
	int[]	m_iY;
	int[]	m_iSpeed;
	int[]	m_iValue;
	int[]	m_iSniperX;
	int[]	m_iSniperY;
	float[]	m_fSniperAngle;
	int[]	m_iShotX;
	int[]	m_iShotY;
	int[]	m_iShotTarget;
	boolean[]	m_bShotFlag;
	int[]	m_iShotV;
	int[]	m_iShotAngle;
	int[][]	m_iShotSmoke;
	int[][][]	m_iShotEffect;
	int[]	m_iCharacterChange;
	boolean[]	m_bFlag;
	int[]	m_iTmp;
	int[]	m_iWinOrLose;
	int[][]	m_iItemPushButton;
	int[]	m_iIBAC;
	int[]	m_iBattleItemFlag;
	boolean	m_bOnOFFFlag[];
	int[]	m_iEnemySelect;
	int[]	m_iClassChange;
	int[][]	m_iPushButton;

	/**
	 * Prepares a battle for m_iStageSelect at m_iStageLv. When m_iDDSave is 0 this is a fresh
	 * start. When it is 1 or more, saved state is resumed and only assets, texts, button layout
	 * and music are rebuilt.
	 */
	void Stage_init()
	{
		SharedPreferences mySharedPreferences = (SharedPreferences)aGlobal.getInstance().getContext()
				.getSharedPreferences("umengStateSave", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = mySharedPreferences.edit();
		
		// Sends the FIRST_STAGE_ event only the first time each stage number starts, tracked by a
		// 0/1 marker in the umengStateSave preferences. commit() writes synchronously and runs
		// even when nothing changed.
		if(mySharedPreferences.getInt("FIRST_STAGE_" + m_iStageSelect, 0)==0){		
			
			Drateno4GameAnalytics.onEvent(aGlobal
					.getInstance().getContext(), "FIRST_STAGE_"+m_iStageSelect);
			editor.putInt("FIRST_STAGE_" + m_iStageSelect, 1);
		}
		editor.commit();

		stageCount++;//关卡数量
		// Item-use events go out on every call, fresh or resumed, once for each switch set in
		// m_bOnOFFFlag.
		for(int i=0;i<6;i++){
			if(m_bOnOFFFlag[i]){
				Drateno4GameAnalytics.onEvent(aGlobal
						.getInstance().getContext(), "USE_ITEM_"+i);
				Log.e("use_item", "USE_ITEM_"+i);
			}
		}
		god_twinkle_flag = false;
		showFlag = 0;
		// Reaching stage GOD_UNLOCK_FLAG or any later stage sets the flag; nothing here clears it.
		if(m_iStageSelect > GOD_UNLOCK_FLAG-1){
			m_iGodFlagSave = 1;//解锁支援炮
		}

		reviveTime=0;
		aSound.getInstance().setAttribute(5, 5);
		
		m_bTRFlag = false;
		
		// Levels 0 to 2 use their own number, and every map stage uses 1.
		if(m_iStageLv < 3){
			m_iStageMoney = m_iStageLv;
		}
		else{
			m_iStageMoney = 1;
		}
		
		m_iNyankoMapFlag = 0;		
		// Cleared on every call, because m_iTmp[0] is reused below as the music row offset.
		for(int i=0;i<arraySize(m_iTmp);i++){
			m_iTmp[i] = 0;
		}

		// Only a fresh start resets battle state and reads the stage. This block runs through the
		// snow setup and closes just before the texture loading. A resumed battle therefore keeps
		// its saved arrays, counters and item counts and goes straight to reloading assets.
		if(m_iDDSave		==	0){	
			for(int i=0;i<arraySize(m_iUnitWave1);i++){
				for(int j=0;j<arraySize(m_iUnitWave1[i]);j++){
					m_iUnitWave1[i][j] = 0;
				}
			}
			for(int i=0;i<arraySize(m_iUnitWave2);i++){
				for(int j=0;j<arraySize(m_iUnitWave2[i]);j++){
					for(int k=0;k<arraySize(m_iUnitWave2[i][j]);k++){
						m_iUnitWave2[i][j][k] = 0;
					}
				}
			}
			for(int i=0;i<arraySize(m_bUnitWaveFlag);i++){
				for(int j=0;j<arraySize(m_bUnitWaveFlag[i]);j++){
					m_bUnitWaveFlag[i][j] = false;
				}
			}
			
			m_iOneMinuteCount = 0;
			m_bCorrection = false;
			for(int i=0;i<arraySize(m_iBGMFade);i++){
				m_iBGMFade[i] = 0;
			}
			
			//道具まわり準備
			for(int i = 0;i<6;i++){//6个道具
				// Each item that is switched on is taken from the stored count once per fresh
				// start. A resumed battle does not take it again.
				if(m_bOnOFFFlag[i] == true){
					m_iItemValueSave[i]--;

					m_iBattleItemFlag[i] = 1;
				}else{
					m_iBattleItemFlag[i] = 0;
				}
			}
			
			m_iMilitaryPotentialFlag = 0;
			for(int i=0;i<10;i++){
				// In the lineup, -1 marks an empty slot and a value v of 2 or more refers to unit
				// v - 2. Values below 2 get form 0.
				if(m_iFriendSelectSave[friendSelectTypeSave][i] - 2 >= 0){
					m_iClassChange[i] = m_iClassChangeSave[m_iFriendSelectSave[friendSelectTypeSave][i] - 2];
				}else{
					m_iClassChange[i] = 0;
				}
			}
			// j is reused as the inner loop index for the later two-level resets in this block.
			int j=0;
			for(int i=0;i<10;i++){
				if(m_iFriendSelectSave[friendSelectTypeSave][i] != -1){
					j++;
				}
			}
			// Six or more occupied slots in the current lineup set m_bCharacterChangeFlag.
			if(j >= 6){
				m_bCharacterChangeFlag = true;
			}else{
				m_bCharacterChangeFlag = false;
			}
						
			m_bOptionFlag = false;
			m_bOptionBackUpFlag = false;
			
			for(int i=0;i<arraySize(m_bGodFlag);i++){
				m_bGodFlag[i] = false;
			}
			for(int i=0;i<arraySize(m_iGBAC);i++){
				m_iGBAC[i] = 0;
			}
			for(int i=0;i<arraySize(m_bSndPushFlag);i++){
				m_bSndPushFlag[i] = false;
			}
//リセット類
		for(int i=0;i<arraySize(m_iFlag1);i++){
			m_iFlag1[i] = 0;
		}
		for(int i=0;i<arraySize(m_iData1);i++){
			m_iData1[i] = 0;
		}
		for(int i=0;i<arraySize(m_iData2);i++){
			for(j=0;j<arraySize(m_iData2[i]);j++){
				m_iData2[i][j] = 0;
			}
		}
		m_iEnemyFlag1 = 0;
		for(int i=0;i<arraySize(m_iEnemyFlag2);i++){
			for(j=0;j<arraySize(m_iEnemyFlag2[i]);j++){
				m_iEnemyFlag2[i][j] = 0;
			}
		}
		
		for(int i=0;i<arraySize(m_iCatCannonAnimation);i++){
			m_iCatCannonAnimation[i] = 0;
		}
		for(int i=0;i<arraySize(m_iCatDistantAnimation);i++){
			m_iCatDistantAnimation[i] = 0;
		}
		TreasureValue();
		m_iLoseCatFoodFlag = 0;
				
		m_iPopUpCount = 0;
		
		// Every rectangle starts at -1000 in all fields; entries not laid out below keep that
		// value.
		for(int i=0;i<arraySize(m_iPushButton);i++){
			for(j=0;j<arraySize(m_iPushButton[i]);j++){
				m_iPushButton[i][j] = -1000;
			}
		}
				
		for(int i=0;i<arraySize(m_iBAC);i++){
			m_iBAC[i] = 0;
		}
		for(int i=0;i<arraySize(m_iUBAC);i++){
			m_iUBAC[i] = 0;
		}
		for(int i=0;i<arraySize(m_iIBAC);i++){
			m_iIBAC[i] = 0;
		}
		for(int i=0;i<arraySize(m_iPBAC);i++){
			m_iPBAC[i] = 0;
		}
		for(int i=0;i<arraySize(m_iTBAC);i++){
			m_iTBAC[i] = 0;
		}
		for(int i=0;i<arraySize(m_iWinOrLose);i++){
			m_iWinOrLose[i] = 0;
		}
		
		// Remembers the latest stage per level; stages 48 to 50 are not recorded. Map stages
		// record it under type, map stage and level choice.
		if(m_iStageLv < 3){
			//最新关卡设置
			if(m_iStageSelect!=48 && m_iStageSelect!=49 && m_iStageSelect!=50){
				m_iStagePresentLocationSave[m_iStageLv]= m_iStageSelect;
			}
		}
		else{
		m_iRMPLSave[m_iMSType][m_iMapStageSelect][stageLvLSelect] = m_iStageSelect;
		}
		
		m_iFlag1[0] = m_iStageSelect;
		// offset added to the stage number when reading the stage data
		int StageAdd = 0;
		// StageAdd changes which stage data is read without changing m_iFlag1[0]. Stage 47 reads
		// 49 at level 1 and 50 at level 2. Stages 49 and 50 read 51 and 52 when m_bKerihimeFlag is
		// set. Every other case reads its own number.
		if(m_iStageLv < 3){
			if(m_iStageLv == 1 && m_iFlag1[0] == 47){//ビッグ						
				StageAdd = 2;
			}
			else if(m_iStageLv == 2 && m_iFlag1[0] == 47){//死ヌ
				StageAdd = 3;
			}
			
		
			if((m_iFlag1[0] == 49 || m_iFlag1[0] == 50) && m_bKerihimeFlag){
				StageAdd = 2;
			}
		}
		// Stage_Read is given the shifted stage number. When it returns false the method stops
		// here, after the resets above but before any asset is loaded or any music starts.
		if(Stage_Read(m_iFlag1[0] + StageAdd)==false){return;}
		
		if(m_iStageLv < 3){
			// m_iFlag1[20] picks the image and name files loaded below. A table value of 48 is
			// replaced by a random index from 0 to 47 each time the stage starts.
			m_iFlag1[20] = m_iStageNumber[m_iFlag1[0]];
			if(m_iFlag1[20] == 48){
				Random ran1 = new Random();
				m_iFlag1[20] = ran1.nextInt(48);
			}
		}
		else{
			m_iFlag1[20] = m_iFlag1[0];
		}

		m_iFlag1[5] = m_iData1[0]-9600;
		m_iFlag1[15] = 0;
		// Finds the smallest whole percentage of m_iData1[0] that reaches 9600. Example: for
		// 24000, i = 39 gives 9360, which is below 9600, so m_iFlag1[28] = 40. A value of exactly
		// 9600 gives 100 and smaller values give 101. i = 0 always breaks, so the field is always
		// set.
		for(int i=100;i>=0;i--){
			if((m_iData1[0] * i/100) < 9600){
				m_iFlag1[28] = i+1;
				break;
			}
		}

		zoom_value = 10000;
		
		m_iFlag1[10] = 0;
		for(int i=0;i<arraySize(m_iFriendOutPutWait);i++){
			m_iFriendOutPutWait[i] = 0;
		}
		m_iFlag1[14] = 3;
		
				
		m_iFlag1[11] = m_iCatLvSave[4];
		//HP
		m_iFlag1[6] = m_iCatDefaultValue[4]+(m_iFlag1[11]*10);
		m_iFlag1[7] = m_iCatDefaultValue[5]+m_iCatLvSave[5]*10000;
		
		for(int i=0;i<arraySize(m_iJobCat);i++){
			m_iJobCat[i] = 0;
		}
		
		if(m_iBattleItemFlag[2]==1){
			m_iJobCat[0] = 7;
		}

			
		// Item 2 sets m_iJobCat[0] to 7, which makes this factor (10 + 35) / 10, so m_iFlag1[7] is
		// multiplied by 4.5. Without item 2 the factor is 1. Example: 20000 becomes 90000. Each
		// treasure row then adds m_iTreasure4[1] times its percentage, divided by 100 per row, so
		// each row drops its own remainder.
		m_iFlag1[9] = m_iFlag1[7] * (10 + (m_iJobCat[0] * 5)) / 10;
		for(int i=0;i<10;i++){
			m_iFlag1[9] +=  ((((int)m_iTreasure4[1]) * m_iTreasureValue[i][1]) / 100);
		}
		
		// The same item scales m_iFlag1[6] by (10 + 7) / 10, so 1000 becomes 1700.
		m_iFlag1[8] = m_iFlag1[6] * (10 + m_iJobCat[0]) / 10;
		for(int i=0;i<10;i++){
			m_iFlag1[8] +=   (((m_iTreasure4[0]) * m_iTreasureValue[i][0]) / 100);
		}
		
		for(int i=0;i<arraySize(m_iUnit);i++){	//ユニット出撃リスト初期化
			for(j=0;j<arraySize(m_iUnit[i]);j++){
				for(int k=0;k<arraySize(m_iUnit[i][j]);k++){
					m_iUnit[i][j][k] = 0;
				}
			}
		}
		
		// The two entries start 3200 in from each end of m_iData1[0], both at Y 4400.
		m_iUnit[0][0][0] = 1;
		m_iUnit[0][0][1] = 0;
		m_iUnit[0][0][2] = 0;
		//X座標
		m_iUnit[0][0][3] = m_iData1[0]-3200;
		//Y座標
		m_iUnit[0][0][4] = 4400;
		
		m_iUnit[0][0][5] = 0;
		m_iUnit[0][0][6] = m_iCatDefaultValue[2]+m_iCatLvSave[2]*1;
		//HP
		m_iUnit[0][0][7] = m_iCatDefaultValue[6]+m_iCatLvSave[6]*1000;
		// Level 4 and up replaces the linear value from the line above. Levels 4 to 7 give 6000,
		// 8000, 10000 and 12000, and level 8 upward adds 3000 per level from 15000. Levels 0 to 3
		// keep the default plus 1000 per level. Treasure bonuses are added afterwards in every
		// case.
		if(m_iCatLvSave[6]>=4 && m_iCatLvSave[6]<=7){
			m_iUnit[0][0][7] = 6000+(m_iCatLvSave[6]-4)*2000;
		}
		else if(m_iCatLvSave[6]>=8){
			m_iUnit[0][0][7] = 15000+(m_iCatLvSave[6]-8)*3000;
		}
		
		for(int i=0;i<10;i++){
			m_iUnit[0][0][7] += ((m_iTreasure4[4] * m_iTreasureValue[i][4]) / 100);
		}
		//現在のHP
		m_iUnit[0][0][8] = m_iUnit[0][0][7];
		m_iUnit[0][0][9] = 0;
		m_iUnit[0][0][10] = 0;
		// Adds 450 per stage level to the difference of the two default-plus-level terms. Treasure
		// row 9 then lowers it, and the result is never left below 60.
		m_iUnit[0][0][11] = m_iCatDefaultValue[1]+m_iCatLvSave[1]*50-(m_iCatDefaultValue[3]+m_iCatLvSave[3]*50)+450*(m_iStageLv);
		
		for(int i=0;i<10;i++){
			m_iUnit[0][0][11] -= ((m_iTreasure4[9] * m_iTreasureValue[i][9]) / 100);
		}
		if(m_iUnit[0][0][11]<=60){m_iUnit[0][0][11] = 60;}
		m_iUnit[0][0][12] = m_iUnit[0][0][11];
		m_iUnit[0][0][13] = 0;
		m_iUnit[0][0][14] = 0;
		m_iUnit[0][0][15] = 1800;
		
		m_iUnit[0][0][16] = m_iCatDefaultValue[0]+m_iCatLvSave[0]*50;
		for(int i=0;i<10;i++){
			m_iUnit[0][0][16] += ((m_iTreasure4[8] * m_iTreasureValue[i][8]) / 100);
		}
		
		m_iUnit[1][0][0] = 1;
		m_iUnit[1][0][1] = 0;
		m_iUnit[1][0][2] = 0;
		//X座標
		m_iUnit[1][0][3] = 3200;
		//Y座標
		m_iUnit[1][0][4] = 4400;
		
		m_iUnit[1][0][5] = 0;
		if(m_iStageLv < 3){
		// Below level 3 this value is multiplied by level + 1, so level 2 triples m_iData1[1]. Map
		// stages use it unscaled.
		m_iUnit[1][0][7] = m_iData1[1]*(m_iStageLv+1);
		}
		else{
			m_iUnit[1][0][7] = m_iData1[1];
		}
		m_iUnit[1][0][8] = m_iUnit[1][0][7];
		m_iUnit[1][0][14] = 0;
		m_iUnit[1][0][15] = 1800;
		
		//出撃
		m_iEnemyFlag1 = (aMath.rand((m_iData1[3]-m_iData1[2]+1)) + m_iData1[2]);
		
		for(int i=0;i<arraySize(m_iData2);i++){
			if(m_iData2[i][0]!=0){
				m_iEnemyFlag2[i][0] = m_iData2[i][2];
			}else{m_iEnemyFlag2[i][0] = 0;}
				
		}
		
		for(int i=0;i<arraySize(m_iEffect1);i++){//初期化
			for(j=0;j<arraySize(m_iEffect1[i]);j++){
				for(int k=0;k<arraySize(m_iEffect1[i][j]);k++){
					m_iEffect1[i][j][k] = 0;
				}
			}
		}	
		for(int i=0;i<arraySize(m_iEffect2);i++){
			for(j=0;j<arraySize(m_iEffect2[i]);j++){
				m_iEffect2[i][j] = 0;
			}
		}
		for(int i=0;i<arraySize(m_iEffect3);i++){
			for(j=0;j<arraySize(m_iEffect3[i]);j++){
				m_iEffect3[i][j] = 0;
			}
		}	
						
		for(int i=0;i<arraySize(m_iWarning_Dai);i++){
			m_iWarning_Dai[i] = 0;
		}

		//環境判定
		if(m_iData1[4]==2){//夜
			for(int i=0;i<arraySize(m_iStar);i++){
				// Each star starts in its own 192-wide band, wrapped by m_iData1[0]/10 plus four
				// times m_iRetina4inchX. The Y range depends on m_iFlag1[28]: at 40 it is
				// rand(1400) - 1200, which spans -1200 to 199.
				m_iStar[i][0] = (192*i+aMath.rand(192)) % (m_iData1[0]/10 + m_iRetina4inchX*4);
				m_iStar[i][1] = aMath.rand(20*(100 - m_iFlag1[28])+200) - 20*(100 - m_iFlag1[28]);
				m_iStar[i][2] = 0;
				m_iStar[i][3] = 5 + aMath.rand(20);
				m_iStar[i][4] = aMath.rand(7);
			}
		}else if(m_iData1[4]==3){//雪
			for(int i=0;i<arraySize(m_iSnow);i++){
				// Unlike the stars, the offset is added after the modulo, and X and Y are then
				// scaled by 100. At m_iFlag1[28] = 40 the Y range is -1200 to 639 before scaling.
				m_iSnow[i][0] = (56 * i + aMath.rand(56)) % (m_iData1[0]/10) + m_iRetina4inchX*4;
					m_iSnow[i][0] *= 100;
				m_iSnow[i][1] = aMath.rand(20*(100 - m_iFlag1[28])+640) - 20*(100 - m_iFlag1[28]);
					m_iSnow[i][1] *= 100;
					
				m_iSnow[i][2] = 175-(aMath.rand(85));
				m_iSnow[i][3] = aMath.rand(600)+(200);
			}
		}

		}

		// Each texture is released first so assets from the previous stage are not kept; the load
		// then fills the slot for this stage.
		if(img2[1].isCreated()){img2[1].release();}
		if(img2[1].isCreated()==false){
			img2[1].load(aUtilityBase.localize(aString.format("img%03d.png",103)), aUtilityBase.localize(aString.format("img%03d.imgcut",103)));
		}
		if(img[0].isCreated()){img[0].release();}
		if(img[0].isCreated()==false){
			// The background file follows m_iData1[4], the same value that selects the night and
			// snow effects.
			img[0].load(aString.format("bg%03d.png",0+m_iData1[4]),aString.format("bg.imgcut"));
		}
		
		
		
		for(int i=0;i<2;i++){
			m_bgModel[i].load(aString.format("bg_%02d.mamodel",i+1));
		}
				
		for(int i=0;i<2;i++){
			m_bgAnim[i].load(aString.format("bg_%02d.maanim",i+1));
		}
		for(int i=0;i<2;i++){
			m_bgModel[i].setTextureArray(img);
			m_bgModel[i].setAction();
		}
		m_bgSlowModel[0].load(aString.format("bg_slow.mamodel"));
		m_bgSlowAnim[0].load(aString.format("bg_slow.maanim"));
		m_bgSlowModel[0].setTextureArray(img);
		m_bgSlowModel[0].setAction();
			
		m_bgStopModel[0].load(aString.format("bg_stop.mamodel"));
		m_bgStopAnim[0].load(aString.format("bg_stop.maanim"));
		m_bgStopModel[0].setTextureArray(img);
		m_bgStopModel[0].setAction();
		
		
		m_bgSlowEnemyModel[0].load(aString.format("bg_slow_e.mamodel"));
		m_bgSlowEnemyAnim[0].load(aString.format("bg_slow_e.maanim"));
		m_bgSlowEnemyModel[0].setTextureArray(img);
		m_bgSlowEnemyModel[0].setAction();
			
		m_bgStopEnemyModel[0].load(aString.format("bg_stop_e.mamodel"));
		m_bgStopEnemyAnim[0].load(aString.format("bg_stop_e.maanim"));
		m_bgStopEnemyModel[0].setTextureArray(img);
		m_bgStopEnemyModel[0].setAction();
		

		
		
		if(img[1].isCreated()){img[1].release();}
		if(img[1].isCreated()==false){
			img[1].load(aUtilityBase.localize(aString.format("fc%03d.png",0)),aUtilityBase.localize(aString.format("fc%03d.imgcut",0)));
		}
		
		if(img[2].isCreated()){img[2].release();}
		if(img[2].isCreated()==false){
			// Levels 0 to 2 pick this image by m_iFlag1[20], while map stages use m_iFlag1[34].
			if(m_iStageLv < 3){
				img[2].load(aUtilityBase.localize(aString.format("ec%03d.png",m_iFlag1[20])),aUtilityBase.localize(aString.format("ec%03d.imgcut",m_iFlag1[20])));
			}
			else{
				img[2].load(aUtilityBase.localize(aString.format("rc%03d.png",m_iFlag1[34])),aUtilityBase.localize(aString.format("rc%03d.imgcut",m_iFlag1[34])));
			}
		}
		
		
		if(simg[0].isCreated()){simg[0].release();}
		if(simg[0].isCreated()==false){
			simg[0].load(aUtilityBase.localize(aString.format("%03d_a.png",0)),aUtilityBase.localize(aString.format("%03d_a.imgcut",0)));

			// The four models share simg. Model 1 has two animations and the others have one.
			m_sModel[0].load(aUtilityBase.localize(aString.format("%03d_a.mamodel",0)));
			for(int i=0;i<1;i++){
				m_sAnim[0][i].load(aUtilityBase.localize(aString.format("%03d_a%02d.maanim",0,i)));
			}
			
			
			m_sModel[1].load(aUtilityBase.localize(aString.format("%03d_a.mamodel",1)));
			for(int i=0;i<2;i++){
				m_sAnim[1][i].load(aUtilityBase.localize(aString.format("%03d_a%02d.maanim",1,i)));
			}
								
			m_sModel[2].load(aUtilityBase.localize(aString.format("boss_welcome.mamodel")));
			for(int i=0;i<1;i++){
				m_sAnim[2][i].load(aUtilityBase.localize(aString.format("boss_welcome.maanim")));
			}
			
			m_sModel[3].load(aUtilityBase.localize(aString.format("critical.mamodel")));
			for(int i=0;i<1;i++){
				m_sAnim[3][i].load(aUtilityBase.localize(aString.format("critical.maanim")));
			}
			
			
			for(int i=0;i<4;i++){
				m_sModel[i].setTextureArray(simg);
				m_sModel[i].setAction();	
			}
		}

		if(img[4].isCreated()){img[4].release();}
		if(img[4].isCreated()==false){
			img[4].load(aUtilityBase.localize(aString.format("img%03d.png",1)),aUtilityBase.localize(aString.format("img%03d.imgcut",1)));
		}		
		if(img[15].isCreated()){img[15].release();}
		if(img[15].isCreated()==false){
			img[15].load(aUtilityBase.localize(aString.format("img%03d.png",2)),aUtilityBase.localize(aString.format("img%03d.imgcut",2)));
		}		
		if(img[17].isCreated()){img[17].release();}
		if(img[17].isCreated()==false){
			if(m_iStageLv < 3){
				img[17].load(aUtilityBase.localize(aString.format("ec%03d_n_%s.png",m_iFlag1[20],aUtilityBase.localize("lang"))),aUtilityBase.localize(aString.format("ec%03d_n_%s.imgcut",m_iFlag1[20],aUtilityBase.localize("lang"))));
			}
			else if(m_iMSType == 0){
				img[17].load(aUtilityBase.localize(aString.format("mapsn%03d_%02d_n_%s.png",m_iMapStageSelect,m_iFlag1[20],aUtilityBase.localize("lang"))),aUtilityBase.localize(aString.format("mapsn%03d_%02d_n_%s.imgcut",m_iMapStageSelect,m_iFlag1[20],aUtilityBase.localize("lang"))));
			}
			else if(m_iMSType == 1){
				img[17].load(aUtilityBase.localize(aString.format("mapsn%03d_%02d_s_%s.png",m_iMapStageSelect,m_iFlag1[20],aUtilityBase.localize("lang"))),aUtilityBase.localize(aString.format("mapsn%03d_%02d_s_%s.imgcut",m_iMapStageSelect,m_iFlag1[20],aUtilityBase.localize("lang"))));
			}
			else if(m_iMSType == 2){
				img[17].load(aUtilityBase.localize(aString.format("mapsn%03d_%02d_c_%s.png",m_iMapStageSelect,m_iFlag1[20],aUtilityBase.localize("lang"))),aUtilityBase.localize(aString.format("mapsn%03d_%02d_c_%s.imgcut",m_iMapStageSelect,m_iFlag1[20],aUtilityBase.localize("lang"))));
			}
		}
		if(img[18].isCreated()){img[18].release();}
		if(img[18].isCreated()==false){
			img[18].load(aUtilityBase.localize(aString.format("img%03d.png",3)),aUtilityBase.localize(aString.format("img%03d.imgcut",3)));
		}
		if(img[19].isCreated()){img[19].release();}
		if(img[19].isCreated()==false){
			img[19].load(aUtilityBase.localize(aString.format("img%03d.png",4)),aUtilityBase.localize(aString.format("img%03d.imgcut",4)));
		}	
		if(img[20].isCreated()){img[20].release();}
		if(img[20].isCreated()==false){
			img[20].load(aUtilityBase.localize(aString.format("img%03d.png",43)),aUtilityBase.localize(aString.format("img%03d.imgcut",43)));
		}			
		if(img[21].isCreated()){img[21].release();}
		if(img[21].isCreated()==false){
			img[21].load(aUtilityBase.localize(aString.format("img%03d.png",6)),aUtilityBase.localize(aString.format("img%03d.imgcut",6)));
		}			
		if(img[23].isCreated()){img[23].release();}
		if(img[23].isCreated()==false){
			img[23].load(aUtilityBase.localize(aString.format("img%03d.png",40)),aUtilityBase.localize(aString.format("img%03d.imgcut",40)));
		}	
		if(img[24].isCreated()){img[24].release();}
		if(img[24].isCreated()==false){
			img[24].load(aUtilityBase.localize(aString.format("img%03d.png",41)),aUtilityBase.localize(aString.format("img%03d.imgcut",41)));
		}	
		if(img[25].isCreated()){img[25].release();}
		if(img[25].isCreated()==false){
			img[25].load(aUtilityBase.localize(aString.format("img%03d.png",42)),aUtilityBase.localize(aString.format("img%03d.imgcut",42)));
		}	
		
		if(gimg[0].isCreated()){gimg[0].release();}
		if(gimg[0].isCreated()==false){
			gimg[0].load(aUtilityBase.localize(aString.format("%03d_g.png",0)),aUtilityBase.localize(aString.format("%03d_g.imgcut",0)));
		}

		m_gModel[0][0].load(aUtilityBase.localize(aString.format("%03d_g%02d_%d.mamodel",0,0,1)));
		m_gAnim[0][0].load(aUtilityBase.localize(aString.format("%03d_g%02d_%d.maanim",0,0,1)));
		m_gModel[0][0].setTextureArray(gimg);
		m_gModel[0][0].setAction();
		
		m_gModel[0][1].load(aUtilityBase.localize(aString.format("%03d_g%02d_%d.mamodel",0,0,2)));
		m_gAnim[0][1].load(aUtilityBase.localize(aString.format("%03d_g%02d_%d.maanim",0,0,2)));
		m_gModel[0][1].setTextureArray(gimg);
		m_gModel[0][1].setAction();
		
		m_gModel[1][0].load(aUtilityBase.localize(aString.format("%03d_g%02d_%d.mamodel",0,1,1)));
		m_gAnim[1][0].load(aUtilityBase.localize(aString.format("%03d_g%02d_%d.maanim",0,1,1)));
		m_gModel[1][0].setTextureArray(gimg);
		m_gModel[1][0].setAction();
		
		m_gModel[1][1].load(aUtilityBase.localize(aString.format("%03d_g%02d_%d.mamodel",0,1,2)));
		m_gAnim[1][1].load(aUtilityBase.localize(aString.format("%03d_g%02d_%d.maanim",0,1,2)));
		m_gModel[1][1].setTextureArray(gimg);
		m_gModel[1][1].setAction();
		
		m_gModel[2][0].load(aUtilityBase.localize(aString.format("%03d_g%02d_%d.mamodel",0,2,1)));
		m_gAnim[2][0].load(aUtilityBase.localize(aString.format("%03d_g%02d_%d.maanim",0,2,1)));
		m_gModel[2][0].setTextureArray(gimg);
		m_gModel[2][0].setAction();
		
		m_gModel[2][1].load(aUtilityBase.localize(aString.format("%03d_g%02d_%d.mamodel",0,2,2)));
		m_gAnim[2][1].load(aUtilityBase.localize(aString.format("%03d_g%02d_%d.maanim",0,2,2)));
		m_gModel[2][1].setTextureArray(gimg);
		m_gModel[2][1].setAction();
		

		m_gModel[3][0].load(aUtilityBase.localize(aString.format("%03d_g%02d.mamodel",0,3)));
		m_gAnim[3][0].load(aUtilityBase.localize(aString.format("%03d_g%02d.maanim",0,3)));
		m_gModel[3][0].setTextureArray(gimg);
		m_gModel[3][0].setAction();
	
		//ユニット解放
	

		for(int i=0;i<arraySize(fimg);i++){
			if(fimg[i].isCreated()){fimg[i].release();}
		}
		for(int i=0;i<arraySize(cimg);i++){
			if(cimg[i].isCreated()){cimg[i].release();}
		}
		for(int i=0;i<arraySize(sfimg);i++){
			if(sfimg[i].isCreated()){sfimg[i].release();}
		}
	
		for(int i=0;i<10;i++){
			if(img[5+i].isCreated()){img[5+i].release();}
		}
		// Branch order matters. A slot at or past m_iFriendLimit shows the lock once m_unitsave is
		// 4 or more, and this is checked before emptiness. An empty slot shows the transparent
		// frame from slot 4 up and the plain frame below that. The slot exactly at the limit shows
		// the lock. An occupied slot past the limit while m_unitsave is under 4 gets no image.
		for(int i=0;i<10;i++){
			
			//m_iFriendLimitはユニット制限最上限
			if(i>=m_iFriendLimit.get() && m_unitsave.get() >= 4){
				img[5+i].load(aUtilityBase.localize(aString.format("unit_lock.png")),aUtilityBase.localize(aString.format("unit_lock.imgcut")));//ロック画像
			}
			else if(m_iFriendSelectSave[friendSelectTypeSave][i]==-1 && i>=4){
				img[5+i].load(aUtilityBase.localize(aString.format("unit_transparent.png")),aUtilityBase.localize(aString.format("unit_transparent.imgcut")));
			}
			else if(m_iFriendSelectSave[friendSelectTypeSave][i]==-1){
				img[5+i].load(aUtilityBase.localize(aString.format("uni.png")),aUtilityBase.localize(aString.format("uni.imgcut")));
			}
			else if(i==m_iFriendLimit.get()){//ユニットスロットの解放
				img[5+i].load(aUtilityBase.localize(aString.format("unit_lock.png")),aUtilityBase.localize(aString.format("unit_lock.imgcut")));
			}else if(m_iClassChange[i]==0 && i<m_iFriendLimit.get()){
				if(img[5+i].isCreated() == false){
					img[5+i].load(aUtilityBase.localize(aString.format("uni%03d_f%02d.png",m_iFriendSelectSave[friendSelectTypeSave][i]-2,0)),aUtilityBase.localize(aString.format("uni%03d_f%02d.imgcut",m_iFriendSelectSave[friendSelectTypeSave][i]-2,0)));
					
				}
			}else if(m_iClassChange[i]==1 && i<m_iFriendLimit.get()){
				if(img[5+i].isCreated() == false){
					img[5+i].load(aUtilityBase.localize(aString.format("uni%03d_c%02d.png",m_iFriendSelectSave[friendSelectTypeSave][i]-2,0)),aUtilityBase.localize(aString.format("uni%03d_c%02d.imgcut",m_iFriendSelectSave[friendSelectTypeSave][i]-2,0)));
					
				}
			}else if(m_iClassChange[i]==2 && i<m_iFriendLimit.get()){
				if(img[5+i].isCreated() == false){
					img[5+i].load(aUtilityBase.localize(aString.format("uni%03d_s%02d.png",m_iFriendSelectSave[friendSelectTypeSave][i]-2,0)),aUtilityBase.localize(aString.format("uni%03d_s%02d.imgcut",m_iFriendSelectSave[friendSelectTypeSave][i]-2,0)));
					
				}
			}
		}


		// Textures are shared per unit id (id - 2), but models are per slot. The load is guarded
		// by the texture, so a later slot with the same unit and form does not load its own model
		// and animations.
		for(int i=0;i<10;i++){
			if(m_iFriendSelectSave[friendSelectTypeSave][i]!=-1){	

				if(m_iClassChange[i]==0){
					if(fimg[m_iFriendSelectSave[friendSelectTypeSave][i]-2].isCreated()==false){
						fimg[m_iFriendSelectSave[friendSelectTypeSave][i]-2].load(aUtilityBase.localize(aString.format("%03d_f.png",m_iFriendSelectSave[friendSelectTypeSave][i]-2)),aUtilityBase.localize(aString.format("%03d_f.imgcut",m_iFriendSelectSave[friendSelectTypeSave][i]-2)));
						m_fModel[i].load(aUtilityBase.localize(aString.format("%03d_f.mamodel",m_iFriendSelectSave[friendSelectTypeSave][i]-2)));
						for(int j=0;j<arraySize(m_fAnim[i]);j++){
							m_fAnim[i][j].load(aUtilityBase.localize(aString.format("%03d_f%02d.maanim",m_iFriendSelectSave[friendSelectTypeSave][i]-2,j)));
						}

						m_fModel[i].setTextureArray(fimg);
						m_fModel[i].setAction();
						
						
					}
				}else if(m_iClassChange[i]==1){
					if(cimg[m_iFriendSelectSave[friendSelectTypeSave][i]-2].isCreated()==false){
						cimg[m_iFriendSelectSave[friendSelectTypeSave][i]-2].load(aUtilityBase.localize(aString.format("%03d_c.png",m_iFriendSelectSave[friendSelectTypeSave][i]-2)),aUtilityBase.localize(aString.format("%03d_c.imgcut",m_iFriendSelectSave[friendSelectTypeSave][i]-2)));
						m_fModel[i].load(aUtilityBase.localize(aString.format("%03d_c.mamodel",m_iFriendSelectSave[friendSelectTypeSave][i]-2)));
						for(int j=0;j<arraySize(m_fAnim[i]);j++){
							m_fAnim[i][j].load(aUtilityBase.localize(aString.format("%03d_c%02d.maanim",m_iFriendSelectSave[friendSelectTypeSave][i]-2,j)));
						}
						m_fModel[i].setTextureArray(cimg);
						m_fModel[i].setAction();
					}
					
				}else if(m_iClassChange[i] == 2){
					if(sfimg[m_iFriendSelectSave[friendSelectTypeSave][i]-2].isCreated()==false){
						sfimg[m_iFriendSelectSave[friendSelectTypeSave][i]-2].load(aUtilityBase.localize(aString.format("%03d_s.png",m_iFriendSelectSave[friendSelectTypeSave][i]-2)),aUtilityBase.localize(aString.format("%03d_s.imgcut",m_iFriendSelectSave[friendSelectTypeSave][i]-2)));
						m_fModel[i].load(aUtilityBase.localize(aString.format("%03d_s.mamodel",m_iFriendSelectSave[friendSelectTypeSave][i]-2)));
						for(int j=0;j<arraySize(m_fAnim[i]);j++){
							m_fAnim[i][j].load(aUtilityBase.localize(aString.format("%03d_s%02d.maanim",m_iFriendSelectSave[friendSelectTypeSave][i]-2,j)));
						}
						m_fModel[i].setTextureArray(sfimg);
						m_fModel[i].setAction();
					}
				}
		
			}
		}

		if(m_iDDSave		==	0){
			for(int i=0;i<10;i++){
				m_iEnemySelect[i] = -1;
			}

			// Collects the distinct nonzero ids from column 0 of m_iData2 into at most ten slots,
			// in first-seen order. Zero rows and repeats are skipped. Ids found after all ten
			// slots are full are dropped. This runs only on a fresh start, so a resume reuses the
			// saved list.
			for(int i=0;i<arraySize(m_iData2);i++){
					for(int j=0;j<10;j++){
						if(m_iData2[i][0]==0 || m_iData2[i][0]==m_iEnemySelect[j]) break;
						
						if(m_iEnemySelect[j]==-1){
							m_iEnemySelect[j] = m_iData2[i][0];
							break;
						}
						
					}
			}
		}

		for(int i=0;i<arraySize(eimg);i++){	
			if(eimg[i].isCreated()){eimg[i].release();}		
		}
		for(int i=0;i<10;i++){
			// Only positive ids are loaded. Textures are indexed by id - 2, while models and
			// animations are indexed by slot.
			if(m_iEnemySelect[i]!=-1 && m_iEnemySelect[i]>0){
				if(eimg[m_iEnemySelect[i]-2].isCreated()==false){
					// Index 21 loads its _ja texture file instead of the plain one.
					if(m_iEnemySelect[i]-2 == 21){
						eimg[m_iEnemySelect[i]-2].load(aUtilityBase.localize(aString.format("%03d_e_ja.png",m_iEnemySelect[i]-2)),aUtilityBase.localize(aString.format("%03d_e_ja.imgcut",m_iEnemySelect[i]-2)));	
					}
					else{
						eimg[m_iEnemySelect[i]-2].load(aUtilityBase.localize(aString.format("%03d_e.png",m_iEnemySelect[i]-2)),aUtilityBase.localize(aString.format("%03d_e.imgcut",m_iEnemySelect[i]-2)));
					}
					m_eModel[i].load(aUtilityBase.localize(aString.format("%03d_e.mamodel",m_iEnemySelect[i]-2)));
					for(int j=0;j<arraySize(m_eAnim[i]);j++){
						m_eAnim[i][j].load(aUtilityBase.localize(aString.format("%03d_e%02d.maanim",m_iEnemySelect[i]-2,j)));
					}
				
					m_eModel[i].setTextureArray(eimg);
					m_eModel[i].setAction();
				}
			}
		}//イメージ動的読み込み
		
		//文字表示&テクスチャ動的読み込み
		for(int i=0;i<arraySize(text);i++){
			if(text[i].isCreated()){text[i].release();}
		}
		for(int i=0;i<arraySize(textgw);i++){
			if(textgw[i].isCreated()){textgw[i].release();}
		}
		
		for(int i=0;i<arraySize(m_iTextCount);i++){
			m_iTextCount[i] = 0;
		}
		
		textgw[0].setText(m_sWarning1[5],"FONT_SYSTEM_BOLD",30,1);
		for(int i=0;i<4;i++){
			text[i+1].setText(m_sStageFirstMessage[0][i],"FONT_SYSTEM_BOLD",30,1);
		}
		for(int i=0;i<arraySize(m_sOption[1]);i++){ 
			text[i+10].setText(m_sOption[1][i],"FONT_SYSTEM_BOLD",30,1);
		}
		

		//画面範囲
		m_iPushButton[0][0] = m_iRetina4inchX+814;
		m_iPushButton[0][1] = m_iiPad_Y+510;
		m_iPushButton[0][2] = 146;
		m_iPushButton[0][3] = 130;
		
		m_iPushButton[1][0] = 0;
		m_iPushButton[1][1] = m_iiPad_Y+515;
		m_iPushButton[1][2] = 146;
		m_iPushButton[1][3] = 125;
		
		m_iPushButton[3][0] = 0;
		m_iPushButton[3][1] = 0-m_iiPad_Y;
		m_iPushButton[3][2] = 88;
		m_iPushButton[3][3] = 88;
		
		// Switched-on items are packed from the right in 88-pixel steps, starting at 432 + 88*5.
		// Example: with items 1 and 4 on, item 4 sits at 872 and item 1 at 784, each plus
		// m_iRetina4inchX. Items that are switched off keep their old rectangle.
		int iCount = 5;
		for(int i=5;i>=0;i--){
			if(m_bOnOFFFlag[i]){
				m_iItemPushButton[i][0] = 432+(88*iCount)+m_iRetina4inchX;
				m_iItemPushButton[i][1] = 43-m_iiPad_Y;
				m_iItemPushButton[i][2] = 88;
				m_iItemPushButton[i][3] = 88;
				iCount--;
			}
		}
		
		if(m_iDDSave		==	0){
			m_iTextCount[0] = 20;
			for(int i=0;i<arraySize(m_iCharacterChange);i++){
				m_iCharacterChange[i] = 0;
			}
			for(int i=0;i<arraySize(m_iFlashButtonAlpha);i++){
				m_iFlashButtonAlpha[i] = 0;
			}
			for(int i=0;i<arraySize(m_iFlashButtonSize);i++){
				m_iFlashButtonSize[i] = 0;
			}
			for(int i=0;i<arraySize(m_iFlashButtonX);i++){
				m_iFlashButtonX[i] = 0;
			}
			for(int i=0;i<arraySize(m_iFlashButtonY);i++){
				m_iFlashButtonY[i] = 0;
			}
			for(int i=0;i<arraySize(m_iSpeed);i++){
				m_iSpeed[i] = 0;
			}
			for(int i=0;i<arraySize(m_bFlag);i++){
				m_bFlag[i] = false;
			}
			for(int i=0;i<arraySize(m_iValue);i++){
				m_iValue[i] = 0;
			}
			m_iFlag1[12] = 0;
			
			//tutorial_animation＿初期化
			m_iDoubleSpeed = 1;
			
			m_bLoseRightFlag = false;
			m_iLoseSelect = 0;
			m_iAuto = 0;
			m_iLoseText = 0;
			
			for(int i=0;i<arraySize(m_iTutorialTime);i++){
				m_iTutorialTime[i] = 0;
			}
			m_iTutorialCount = 0;
			// Random value drawn against m_iFlag1[9], which is computed above.
			m_iAutoMoneyConfig = aMath.rand(m_iFlag1[9]);
		}
		
		
		aSound.getInstance().stop(-1);
		m_iTmp[0] = 0;
		// Rebuilds the same shift for the music tables. Stage 47 gives m_iTmp[0] equal to the
		// level, which is bumped below so levels 1 and 2 give 2 and 3. The Kerihime stages force
		// 2. This way the music row matches the data row chosen by StageAdd; any other stage
		// leaves it at 0.
		for(int i=0;i<10;i++){
			if(m_iStageLv == i){
				if(m_iFlag1[0] == 47){
					m_iTmp[0] = i;
					break;
				}
			}
		}
		
		if(m_iTmp[0] >= 1){
			m_iTmp[0]++;
		}
		
		if(m_bKerihimeFlag){
			if(m_iFlag1[0] == 49 || m_iFlag1[0] == 50){
				m_iTmp[0] = 2;
			}
		}
		
		if(m_iLoseCatFoodFlag == 0){
			if(m_iStageLv < 3){
				aSound.getInstance().play(m_iStageBGM[(m_iFlag1[0]+m_iTmp[0]) * 3]);
			}
			else{
				aSound.getInstance().play(m_iMapStageData[m_iFlag1[0]][(m_iTmp[0] * 3)+2]);
			}
		}	
		
		if(m_iDDSave		>=	1){
			if(m_iLoseCatFoodFlag == 0){
				// On resume, a fade that was in progress continues. m_iBGMFade[1] steps toward
				// m_iBGMFade[2] and the volume is set to the remaining percentage. At the end the
				// music stops, m_iBGMFade[3] plays unless it is -1, and the fade is cleared.
				// Example: with [2] = 60 and [1] reaching 15, the volume is 45 * 100 / 60 = 75. A
				// nonzero state other than 1 is left untouched.
				if(m_iBGMFade[0] != 0){
					if(m_iBGMFade[0] == 1){
						m_iBGMFade[1]++;
						if(m_iBGMFade[1] == m_iBGMFade[2]){
							aSound.getInstance().stop(-1);
							if(m_iBGMFade[3] != -1){
							aSound.getInstance().play(m_iBGMFade[3]);
							}
							m_iBGMFade[0] = 0;
							m_iBGMFade[1] = 0;
							m_iBGMFade[2] = 0;
							m_iBGMFade[3] = -1;
						}
						else{
							if(((m_iBGMFade[2] - m_iBGMFade[1])*100/m_iBGMFade[2]) <= 0){
								aSound.getInstance().setBGMVolume((int)0);
							}
							else{
								aSound.getInstance().setBGMVolume((int)(((m_iBGMFade[2] - m_iBGMFade[1])*100/m_iBGMFade[2])));
							}
						}
					}
				}
				else{
					m_iBGMFade[0] = 0;
					m_iBGMFade[1] = 0;
					m_iBGMFade[2] = 0;
					m_iBGMFade[3] = -1;
				}
			}
				
			// All sounds were stopped above, so on resume with m_bGodFlag[0] set, sound 34 is
			// started again.
			if(m_bGodFlag[0]){
				aSound.getInstance().play(34);
			}
		}
		
		 if(m_iDDSave		==	0){
			m_iTmp[0] = 0;
			
			for(int i=0;i<arraySize(m_iOPushButton);i++){
				for(int j=0;j<arraySize(m_iOPushButton[i]);j++){
					m_iOPushButton[i][j] = 0;
				}
			}
		
			for(int i=0;i<arraySize(m_iOBAC);i++){
				m_iOBAC[i] = 0;
			}
			for(int i=0;i<arraySize(m_fGodAngle);i++){
				m_fGodAngle[i] = 0;
			}
			for(int i=0;i<arraySize(m_iSniperX);i++){
				m_iSniperX[i] = 0;
			}
			for(int i=0;i<arraySize(m_iSniperY);i++){
				m_iSniperY[i] = 0;
			}
			m_iSniperTarget = 0;
			
			for(int i=0;i<arraySize(m_fSniperAngle);i++){
				m_fSniperAngle[i] = 0;
			}
			for(int i=0;i<arraySize(m_iShotX);i++){
				m_iShotX[i] = 0;
			}
			for(int i=0;i<arraySize(m_iShotY);i++){
				m_iShotY[i] = 0;
			}
			for(int i=0;i<arraySize(m_iShotTarget);i++){
				m_iShotTarget[i] = 0;
			}
			for(int i=0;i<arraySize(m_bShotFlag);i++){
				m_bShotFlag[i] = false;
			}
			for(int i=0;i<arraySize(m_iShotV);i++){
				m_iShotV[i] = 0;
			}
			for(int i=0;i<arraySize(m_iShotAngle);i++){
				m_iShotAngle[i] = 0;
			}
			m_iShotTimer = 0;
			for(int i=0;i<arraySize(m_iShotAngle);i++){
				m_iShotAngle[i] = 0;
			}
			m_bShotCatFlag = false;
			m_iShotCatTimer = 0;
			m_iShotCatY = 0;
			for(int i=0;i<arraySize(m_iShotSmoke);i++){
				for(int j=0;j<arraySize(m_iShotSmoke[i]);j++){
					m_iShotSmoke[i][j] = 0;
				}
			}
			for(int i=0;i<arraySize(m_iShotEffect);i++){
				for(int j=0;j<arraySize(m_iShotEffect[i]);j++){
					for(int k=0;k<arraySize(m_iShotEffect[i][j]);k++){
						m_iShotEffect[i][j][k] = 0;
					}
				}
			}
			for(int i=0;i<arraySize(m_iX);i++){
				m_iX[i] = 0;
			}
			for(int i=0;i<arraySize(m_iY);i++){
				m_iY[i] = 0;
			}
			for(int i=0;i<arraySize(m_iCount);i++){
				m_iCount[i] = 0;
			}
			m_bShotSmokeFlag = false;
			m_bItemFlag = false;
			m_iItemSelect = 0;
			m_iFirstTutorial = 0;
		 }
		
		// Rectangles are x, y, width and height. Panels centred on screen add half of
		// m_iRetina4inchX, and m_iPushButton entries at the right edge add all of it. m_iiPad_Y
		// moves bottom rows down and top rows up.
		m_iOPushButton[0][0] = m_iRetina4inchX/2+280;
		m_iOPushButton[0][1] = 80;
		m_iOPushButton[0][2] = 88;
		m_iOPushButton[0][3] = 88;
		
		m_iOPushButton[1][0] = 0;
		m_iOPushButton[1][1] = 0;
		m_iOPushButton[1][2] = 0;
		m_iOPushButton[1][3] = 0;

		m_iOPushButton[2][0] = m_iRetina4inchX/2+535;
		m_iOPushButton[2][1] = 276;
		m_iOPushButton[2][2] = 106;
		m_iOPushButton[2][3] = 88;
		
		m_iOPushButton[3][0] = m_iRetina4inchX/2+148+252-2;
		m_iOPushButton[3][1] = 241;
		m_iOPushButton[3][2] = 88;
		m_iOPushButton[3][3] = 88;
		
		m_iOPushButton[4][0] = m_iRetina4inchX/2+148+356-2;
		m_iOPushButton[4][1] = 241;
		m_iOPushButton[4][2] = 88;
		m_iOPushButton[4][3] = 88;
	
		m_iOPushButton[5][0] = m_iRetina4inchX/2+248+40;
		m_iOPushButton[5][1] = 356;
		m_iOPushButton[5][2] = 381;
		m_iOPushButton[5][3] = 88;
		
		m_iOPushButton[6][0] = m_iRetina4inchX/2+248+40;
		m_iOPushButton[6][1] = 456;
		m_iOPushButton[6][2] = 381;
		m_iOPushButton[6][3] = 88;
		
		m_iOPushButton[7][0] = m_iRetina4inchX/2+248+40;
		m_iOPushButton[7][1] = 189;
		m_iOPushButton[7][2] = 168;
		m_iOPushButton[7][3] = 88;
	
		
		m_iOPushButton[8][0] = m_iRetina4inchX/2+309;
		m_iOPushButton[8][1] = 284;
		m_iOPushButton[8][2] = 131;
		m_iOPushButton[8][3] = 131;
		
		m_iOPushButton[9][0] = m_iRetina4inchX/2+288;
		m_iOPushButton[9][1] = 363;
		m_iOPushButton[9][2] = 168;
		m_iOPushButton[9][3] = 88;
		
		m_iOPushButton[10][0] = m_iRetina4inchX/2+251;
		m_iOPushButton[10][1] = 374;
		m_iOPushButton[10][2] = 168;
		m_iOPushButton[10][3] = 88;
		
		
		m_iOPushButton[11][0] =  m_iRetina4inchX/2+541;
		m_iOPushButton[11][1] = 374;
		m_iOPushButton[11][2] = 168;
		m_iOPushButton[11][3] = 88;
		
		m_iOPushButton[12][0] = m_iRetina4inchX/2+500;
		m_iOPushButton[12][1] = 191;
		m_iOPushButton[12][2] = 172;
		m_iOPushButton[12][3] = 88;
		
		//支援炮ボタン
		m_iGodPushButton[0][0] = m_iRetina4inchX/2+246;
		m_iGodPushButton[0][1] = 0-m_iiPad_Y;
		m_iGodPushButton[0][2] = 131;
		m_iGodPushButton[0][3] = 107;
		
		m_iGodPushButton[1][0] = m_iRetina4inchX/2+246;
		m_iGodPushButton[1][1] = 345;
		m_iGodPushButton[1][2] = 96;
		m_iGodPushButton[1][3] = 96;
		
		m_iGodPushButton[2][0] = m_iRetina4inchX/2+246+180;
		m_iGodPushButton[2][1] = 345-10;
		m_iGodPushButton[2][2] = 96;
		m_iGodPushButton[2][3] = 96;
		
		m_iGodPushButton[3][0] = m_iRetina4inchX/2+246+180*2;
		m_iGodPushButton[3][1] = 345;
		m_iGodPushButton[3][2] = 96;
		m_iGodPushButton[3][3] = 96;
		
		m_iGodPushButton[4][0] = m_iRetina4inchX/2+246+180*3;
		m_iGodPushButton[4][1] = 345-10;
		m_iGodPushButton[4][2] = 96;
		m_iGodPushButton[4][3] = 96;
		
		//支援砲準備ボタン
		m_iGodPushButton[5][0] = 0+4;
		m_iGodPushButton[5][1] = 541;
		m_iGodPushButton[5][2] = 95;
		m_iGodPushButton[5][3] = 95;
		
		//死ヌ戻るボタン
		m_iGodPushButton[6][0] = m_iRetina4inchX/2+422;
		m_iGodPushButton[6][1] = 313;
		m_iGodPushButton[6][2] = 381;
		m_iGodPushButton[6][3] = 88;
			
		m_iGodPushButton[7][0] = m_iRetina4inchX/2+803;
		m_iGodPushButton[7][1] = 173;
		m_iGodPushButton[7][2] = 95;
		m_iGodPushButton[7][3] = 95;
		
		//イベントボタン			
		m_iGodPushButton[8][0] = 580;
		m_iGodPushButton[8][1] = 547;
		m_iGodPushButton[8][2] = 88;
		m_iGodPushButton[8][3] = 88;

		
		
		m_iPushButton[10][0] = m_iRetina4inchX+701;
		m_iPushButton[10][1] = m_iiPad_Y+578;
		m_iPushButton[10][2] = 88;
		m_iPushButton[10][3] = 88;
		
		m_iPushButton[11][0] = m_iRetina4inchX+799;
		m_iPushButton[11][1] = m_iiPad_Y+578;
		m_iPushButton[11][2] = 88;
		m_iPushButton[11][3] = 88;
		
		//フレンドガチャ
		m_iPushButton[13][0] = 197;
		m_iPushButton[13][1] = 552;
		m_iPushButton[13][2] = 214;
		m_iPushButton[13][3] = 88;
		
		
		m_iPushButton[14][0] = m_iRetina4inchX+680;
		m_iPushButton[14][1] = 552;
		m_iPushButton[14][2] = 88;
		m_iPushButton[14][3] = 88;

		if(m_iDDSave		>=	1){
		
		// m_iFlag1[14] is set to 3 only inside the fresh-start block, so a value of 2 here comes
		// from the resumed state.
		if(m_iFlag1[14] == 2){//死ヌ
			for(int i=0;i<arraySize(m_sWarning2[2]);i++){
				text[i].setText(m_sWarning2[2][i],"FONT_SYSTEM_BOLD",30,1);
			}
		}
		else if(m_bGodFlag[0]){
		
			for(int i=0;i<arraySize(text);i++){
				if(text[i].isCreated()){text[i].release();}
			}
			
			m_iGodCount[3] = 300;
			
			//メッセージ
			 text[0].setText(m_sGod1[0][0],"FONT_SYSTEM_BOLD",30,1);
			 text[1].setText(m_sGod1[0][1],"FONT_SYSTEM_BOLD",30,1);
			 text[2].setText(m_sGodName,"FONT_SYSTEM_BOLD",30,1);
			 
			if(m_iGodCount[1] == 4){//七星は例外
			 text[0].setText(m_sGod4[0][0],"FONT_SYSTEM_BOLD",30,1);
			 text[1].setText(m_sGod4[0][1],"FONT_SYSTEM_BOLD",30,1);
			}

		}
		}
		
		
		// Stage 48 is never saved. For other stages, once m_iFirstSave is set, m_iDDSave is 1 by
		// the time save4() runs. While it stays 1, this method skips the fresh-start resets.
		if(m_iStageSelect != 48){//アントキヌアオノステージは保存しない
			if(m_iFirstSave >=1){
			m_iDDSave		=	1;
			m_iDDSave4=1;
			save4();
			}
		}
		
		//Keriheme
		m_iKerihimeMessageType = 0;
		m_bKerihimeMessageFlag = false;
	}
}
