package com.drateno.battlecats;

import android.annotation.SuppressLint;
import com.drateno.library.basic.aApplicationBase;
import com.drateno.library.basic.aModel;
import com.drateno.library.basic.aModelAnimation;
import com.drateno.library.basic.aPoint;
import com.drateno.library.basic.aState;
import com.drateno.library.basic.aTexture;
import com.drateno.library.basic.aTransform;

/**
 * Lint's WrongCall check flags direct calls to View callbacks such as onDraw. It is turned off
 * here for the whole class.
 */
@SuppressLint("WrongCall")
public class MyApplication_init extends aApplicationBase {
	final float iapButtonScaleMin = 1.00f;
	final float iapButtonScaleMax = 1.20f;
	/**
	 * This must be declared after both bounds, because an initializer may not name a field
	 * declared below it. The scale starts at 1.00, inside the 1.00 to 1.20 range.
	 */
	float iapButtonScale = iapButtonScaleMin;
	
	float m_autoScale = 0.02f;
	
	int ShowState = 0;
	/**
	 * 2.0f * 60 evaluates to 120.0f.
	 */
	float AdsTime_4399 = 2.0f * 60;
	
	boolean isGoTo = false;
	boolean isGoTo1 = false;
	
	boolean isShowEventpic = true;
	
	boolean isDownloading = false;
	
	Yodo1RequestListener yodo1RequestListener = new Yodo1RequestListener();
	
	final int MaxMap = 5;
	
	boolean isDebug = false;
	boolean isCheckVersion = false;
	String ERR_MESSAGE = "G99";
	int ERR_DATA = 99;
	
	aState m_Astate = new aState();
	
	boolean m_bShowFlag = false;
	boolean m_bMoneyFlag = false;
	
	int m_iSave_Ver = -1;
	String version = "Version 1.1.0";
	
	/**
	 * The length is read from MyCatFood.productInfo once, while this object is built. A later
	 * change to that array leaves this array and index at their old size. Entries stay null until
	 * they are filled.
	 */
	String[] nekokan_price_str = new String[MyCatFood.productInfo.length];
	
	aState state = new aState();
	
	aState state2 = new aState();
	
	aPoint result = new aPoint();
	
	MyZoom my_zoom = new MyZoom();
	
	aTransform trans1 = new aTransform();
	aTransform trans2 = new aTransform();
	
	MyGameCenterListener my_gamecenterlistener = new MyGameCenterListener();
	
	aTexture img[] = new aTexture[220];
	aTexture img2[] = new aTexture[8];
	
	aTexture img3[] = new aTexture[128];
	aTexture img4[] = new aTexture[8];
	
	aTexture text[] = new aTexture[340];
	aTexture textstagename[] = new aTexture[49];
	aTexture textpop[] = new aTexture[15];
	aTexture texttutorial[] = new aTexture[8];
	
	aTexture textgw[] = new aTexture[1];
	
	aTexture imgSU[] = new aTexture[11];
	
	aModel m_bgModel[] = new aModel[2];
	aModelAnimation m_bgAnim[] = new aModelAnimation[2];
	
	aModel m_bgSlowModel[] = new aModel[1];
	aModelAnimation m_bgSlowAnim[] = new aModelAnimation[1];
	aModel m_bgStopModel[] = new aModel[1];
	aModelAnimation m_bgStopAnim[] = new aModelAnimation[1];
	
	aModel m_bgSlowEnemyModel[] = new aModel[1];
	aModelAnimation m_bgSlowEnemyAnim[] = new aModelAnimation[1];
	aModel m_bgStopEnemyModel[] = new aModel[1];
	aModelAnimation m_bgStopEnemyAnim[] = new aModelAnimation[1];
	
	aTexture oimg[] = new aTexture[1];
	aModel m_oModel[] = new aModel[1];
	aModelAnimation m_oAnim[] = new aModelAnimation[1];
	
	/**
	 * 35 * 4 gives 140 slots. This is the same count used by cimg, sfimg, the buy, level and
	 * class-change saves, m_iUnitBuy, m_sUnit_Explanation and the gatya unit arrays, so keep them
	 * equal when changing one.
	 */
	aTexture fimg[] = new aTexture[35 * 4];
	aTexture cimg[] = new aTexture[35 * 4];
	aTexture sfimg[] = new aTexture[35 * 4];
	aModel m_fModel[] = new aModel[10];
	/**
	 * The first dimension matches the 10 entries of m_fModel, each with 4 animation slots.
	 */
	aModelAnimation m_fAnim[][] = new aModelAnimation[10][4];
	
	aTexture eimg[] = new aTexture[131];
	aModel m_eModel[] = new aModel[10];
	/**
	 * The first dimension matches the 10 entries of m_eModel, each with 4 animation slots.
	 */
	aModelAnimation m_eAnim[][] = new aModelAnimation[10][4];
	
	aTexture gimg[] = new aTexture[1];
	/**
	 * m_gModel and m_gAnim share the same 4 x 2 shape.
	 */
	aModel m_gModel[][] = new aModel[4][2];
	aModelAnimation m_gAnim[][] = new aModelAnimation[4][2];
	
	aTexture simg[] = new aTexture[1];
	aModel m_sModel[] = new aModel[4];
	/**
	 * The 4 rows line up with the 4 entries of m_sModel.
	 */
	aModelAnimation m_sAnim[][] = new aModelAnimation[4][3];
	
	aTexture stampimg[] = new aTexture[3];
	aModel m_StampModel[] = new aModel[8];
	aModelAnimation m_StampAnim[] = new aModelAnimation[8];
	
	aTexture giftimg[] = new aTexture[2];
	aModelAnimation m_giftAnim[] = new aModelAnimation[2];
	
	ObfuscatedInt m_iCatFoodSave = new ObfuscatedInt();
	/**
	 * These three arrays run in parallel, with 2 slots each.
	 */
	int m_iYearSave[] = new int[2];
	int m_iMonthSave[] = new int[2];
	int m_iDaySave[] = new int[2];
	
	ObfuscatedInt m_iExperiencePointSave = new ObfuscatedInt();
	int m_iUnitMessageSave[] = new int[3];
	int m_iFriendSelectSave[][] = new int[3][10];
	int m_iStampFlagSave[] = new int[30];
	int m_iStagePresentLocationSave[] = new int[10];
	int m_iStageCourseSave[] = new int[10];
	int m_iStageValueSave[][] = new int[10][51];
	int m_iTreasureSave[][] = new int[10][49];
	/**
	 * 131 slots, the same count as eimg and m_sEnemyPictureBookText.
	 */
	int m_iEnemyPictureBookSave[] = new int[131];
	int m_iFriendBuySave[] = new int[35 * 4];
	int m_iFriendLvSave[] = new int[35 * 4];
	int m_iClassChangeSave[] = new int[35 * 4];
	int m_iCatLvSave[] = new int[11];
	int m_iMainMenuItemSave[] = new int[5];
	int m_iMainMenuTextFlagSave[] = new int[5];
	int m_iItemValueSave[] = new int[6];
	int m_iTutorialSave[] = new int[12];
	int m_iPageNewFlagSave[] = new int[20];
	int m_iFriendIntroductionSave[] = new int[1];
	int m_iStampWeekSave[] = new int[1];
	boolean present_use[] = new boolean[64];
	
	int m_iStagePoint[] = new int[8 * 6];
	int m_iZTable[][] = new int[201][3];
	int m_iUnitBuy[][] = new int[35 * 4][21];
	int m_iUnitNumber[] = new int[35 * 4];
	int m_iUnitBuyNumber[] = new int[35 * 4];
	int m_iFlag1[] = new int[35];
	int m_iJobCat[] = new int[3];
	int m_iTreasureValue[][] = new int[10][11];
	int m_iEnemyFlag2[][] = new int[20][2];
	
	/**
	 * 2 x 51 x 68 = 6,936 ints, all allocated when the object is built.
	 */
	int m_iUnit[][][] = new int[2][51][68];
	int m_iEffect1[][][] = new int[2][56][3];
	int m_iEffect2[][] = new int[6][5];
	int m_iEffect3[][] = new int[200][4];
	int m_iWarning_Dai[] = new int[2];
	int m_iData1[] = new int[6];
	int m_iData2[][] = new int[20][10];
	int m_iUnit_Data1[][][] = new int[142][3][37];
	int m_iUnit_Data2[][] = new int[133][29];
	
	int m_iAttack[][] = new int[52][2];
	
	int kiri[] = new int[2];
	int m_iStar[][] = new int[100][5];
	int m_iShootingStar[][] = new int[10][5];
	int m_iSnow[][] = new int[100][4];
	int m_iSnowTmp[][][] = new int[100][2][8];
	int m_iSpark1[][][] = new int[50][2][8];
	int m_iSparkTmp[][][] = new int[50][2][8];
	int m_iSpark2[][] = new int[50][4];
	
	int m_iBGMFade[] = new int[5];
	
	String m_sWarning1[] = new String[30];
	String m_sWarning2[][] = new String[83][4];
	String m_sStageName[] = new String[100];
	String m_sTreasure1[] = new String[49];
	String m_sTreasure2[] = new String[12];
	String m_sTreasure3[][] = new String[23][3];
	String m_sOpLangue[] = new String[73];
	String m_sOp2Langue[] = new String[73];
	String m_sEdLangue[] = new String[77];
	String m_sMainMenuW[][] = new String[11][5];
	String m_sMainMenuP[][] = new String[2][5];
	String m_sMainMenuU[][] = new String[5][5];
	
	/**
	 * Sized the same way as nekokan_price_str, so both hold one slot per productInfo entry.
	 */
	int index[] = new int[MyCatFood.productInfo.length];
	
	/**
	 * Every field assigned in this constructor is inherited, not declared in this class. The
	 * superclass constructor finishes before these lines and before this class's field
	 * initializers run, so code in that constructor still sees these fields as null, false or 0.
	 */
	public MyApplication_init() {
		m_sMainMenuT = new String[2][5];
		m_sMainMenuB = new String[4][5];
		m_sEnemyPictureBookText = new String[131][5];
		m_sEnemyPictureBookQuestionText = new String[5];
		m_sUnit_Explanation_Off = new String[2][4];
		m_sUnit_Explanation = new String[35 * 4][3][4];
		m_sGod_Explanation = new String[4];
		m_sCat_Explanation = new String[10][4];
		m_sStageFirstMessage = new String[3][4];
		m_sChallengeMode = new String[4];
		m_sPageName = new String[12];
		m_sFirstLose = new String[2];
		m_sLose = new String[4][1][4];
		m_sOption = new String[3][3];
		m_sItemName = new String[14];
		m_sItemExplanation = new String[11][3];
		m_sMainMenuPop = new String[8][4];
		m_sTutorial = new String[12][12];
		m_sED_Message = new String[2][4];
		m_sGod1 = new String[3][2];
		m_sGod2 = new String[33][2];
		m_sGod3 = new String[1][2];
		m_sGod4 = new String[1][2];
		m_sGodItemName = new String[4];
		m_sGodItemExplanation = new String[4][2];
		m_sPopUpMessage = new String[5][10];
		m_sCategory_Explanation = new String[20][4];
		m_sStampMessage = new String[21];
		m_sGiftMessage = new String[2][4];
		m_sStageName_RN = new String[27][8];
		m_sStageName_RS = new String[40][3 * 4];
		m_sStageName_RC = new String[8 + 1][3 * 4];
		m_sMainMenuRS = new String[40][5];
		
		m_iOpBgA = new int[2];
		
		m_iOpGX = new int[4];
		m_iOpGY = new int[4];
		m_iOpGC = new int[4];
		
		// 0x0003 has only the two lowest bits set.
		GOD_UNLOCK_FLAG = 0x0003;
		
		m_iMapSelect = new int[4];
		m_iMapX = new int[3];
		m_iMapY = new int[3];
		m_iMapS = new int[2];
		m_iMapCatX = new int[200];
		m_iMapCatY = new int[200];
		m_iMapCatR = new int[200];
		m_iMapCatSpan = new int[2];
		
		m_bOptionService = false;
		
		m_iX = new int[5];
		m_iY = new int[3];
		m_iAngle = new int[1];
		m_iSpeed = new int[3];
		m_iValue = new int[1];
		m_iSniperX = new int[4];
		m_iSniperY = new int[4];
		m_fSniperAngle = new float[3];
		m_iShotX = new int[50];
		m_iShotY = new int[50];
		m_iShotTarget = new int[50];
		m_bShotFlag = new boolean[50];
		m_iShotV = new int[50];
		m_iShotAngle = new int[50];
		m_iShotSmoke = new int[4][5];
		m_iShotEffect = new int[50][2][3];
		
		m_iCharacterChange = new int[7];
		
		m_bFlag = new boolean[14];
		m_iUnitPopFlag = new int[35 * 4];
		
		m_iTmp = new int[10];
		m_iWinOrLose = new int[2];
		m_iItemPushButton = new int[11][4];
		m_iIBAC = new int[11];
		m_iBattleItemFlag = new int[10];
		m_bOnOFFFlag = new boolean[10];
		m_iEnemySelect = new int[10];
		m_iClassChange = new int[10];
		m_iFriendOutPutWait = new int[10];
		m_iCatCannonAnimation = new int[2];
		m_iCatDistantAnimation = new int[2];
		m_iUnitAdoptionSelect = new int[6];
		m_iUnitAdoptionUnit = new int[10][2];
		m_iUnitAdoptionMove = new int[10][4];
		m_iUnitAdoptionWaitTime = new int[11];
		m_iChange = new int[3];
		m_iChangeWaitTime = new int[10];
		m_iTreasureSelect = new int[4];
		m_iPictureBookSelect = new int[3];
		m_iSecond = new int[2];
		
		m_iPushButton = new int[19][4];
		m_Yodo1Button = new int[5][4];
		m_iBAC = new int[19];
		
		m_drateno = new int[10];
		
		m_iUBAC = new int[10];
		m_iPBAC = new int[2];
		m_iPPushButton = new int[2][4];
		m_iOPushButton = new int[13][4];
		m_iOBAC = new int[13];
		m_iTitleMenuSelect = new int[4];
		m_iTitleMenuType = new int[3];
		m_iCount = new int[12];
		m_iCatFlag = new int[2];
		m_iPowerUpSelect = new int[6];
		m_iAutoUnitNumber = new int[10];
		m_iAutoCatCannonTime = new int[2];
		m_iAutoOutPutUnitNumber = new int[10];
		m_iMenuBarX = new int[6];
		m_iFlashButtonAlpha = new int[2];
		m_iFlashButtonSize = new int[2];
		m_iFlashButtonX = new int[2];
		m_iFlashButtonY = new int[2];
		m_iSquareX = new int[4];
		m_iSquareY = new int[4];
		m_iSquareColor = new int[4];
		m_iTriangle = new int[2][3];
		m_iOctagon = new int[2][8];
		m_iMenuNameX = new int[2];
		m_iCircle = new int[2][3];
		m_iSelectIcon = new int[184][2];
		
		m_bSndPushFlag = new boolean[19];
		m_bISndPushFlag = new boolean[15];
		m_bGSndPushFlag = new boolean[15];
		m_bPSndPushFlag = new boolean[2];
		m_bTSndPushFlag = new boolean[1];
		
		m_iPopUpTime = new int[3];
		m_iTextCount = new int[6];
		m_iBreakUp = new int[5];
		m_iPageValue = new int[4];
		m_iPageValueTmp = new int[4];
		m_iPageNumber = new int[4*5];
		m_bPageFlag = new boolean[2];
		// 184 slots, matching the 184 rows of m_iSelectIcon.
		m_iWhiteNumber = new int[184];
		m_iItemShopSelect = new int[4];
		m_iItemShopItemValue = new int[11];
		m_iItemShopTmpValue = new int[11];
		m_iTutorialTime = new int[4];
		m_iTPushButton = new int[1][4];
		m_iTutorialTimer = new int[6];
		m_iTBAC = new int[1];
		m_bGodFlag = new boolean[2];
		m_fGodAngle = new float[3];
		// 4 * 6 + 4 + 1 = 29 slots.
		m_iGodCount = new int[4*6+4+1];
		m_iGodX = new int[2];
		m_iGodY = new int[3];
		m_iGodVX = new int[2];
		m_iGodVY = new int[2];
		m_iGodEX = new int[20];
		m_iGodEY = new int[20];
		m_iGodPushButton = new int[10][4];
		m_iGBAC = new int[10];
		m_iGodItemFlag = new int[4];
		// 7 * 4 + 3 = 31 rows of 2.
		m_iStampData = new int[7*4+3][2];
		m_iStampSelect = new int[4];
		
		m_bMapItemSelectFlagSave = new boolean[6];
		m_iTCHoldTimeSave = new int[10];
		m_iTCSessionTimeSave = new int[10];
		m_iTCFlagSave = new int[10];
		m_iTCStageNumberSave = new int[10];
		m_iTCViewSave = new int[10];
		
		m_iTimeTmp = new int[10];
		m_iItemTimeSaleNumber = new int[11];
		// 7 * 6 + 7 = 49 slots.
		m_iStageRand = new int[7*6+7];
		m_iTPercent = new int[3];
		m_sHashSave = "";
		m_sSPTitle = "";
		m_sSPComment = new String[20];
		m_iKerihimeSave = new int[2];
		m_iUnitFreeGiftSave = new int[2];
		
		mDownloadThrobberFrame = 0;
		mDownloadIndex = 1;
		
		dummy = new aTexture();
		
		m_iTicketNSave = new ObfuscatedInt();
		m_iTicketRSave = new ObfuscatedInt();
		m_iGatyaUnitFlagSave = new int[35 * 4];
		m_iGatyaAbilityFlagSave = new int[10];
		m_iGatyaBoxSave = new int[100];
		m_iGatyaBoxFlagSave = new int[100];
		
		m_iATmp = new int[10];
		// 3 * 4 * 2 + 3 = 27. This is the same length as the gatya arrays that follow and the row
		// count of gatyaKakutei.
		m_iGatyaProbability = new int[3 * 4 * 2 + 3][5];
		m_iGatyaCatFood = new int[3][3 * 4 * 2 + 3];
		m_sGatyatxt = new String[3 * 4 * 2 + 3];
		m_iGatyaNumber = new int[3 * 4 * 2 + 3];
		m_iGatyaSelectNumber = new int[3 * 4 * 2 + 3];
		m_bGatyaSelectSFlag = new boolean[3 * 4 * 2 + 3];
		
		m_iGatyaItemSelect = new int[10];
		m_iGatyaItemType = new int[10];
		
		m_bBubbleFlag = new boolean[24];
		m_iBubbleCount = new int[24];
		m_iBubbleType = new int[24];
		m_iBubbleX = new int[24];
		m_iBubblePlay = new int[4];
		
		m_iStorageC = new int[128][7];
		m_iSBAC = new int[4];
		m_iSPushButton = new int[4][4];
		m_bSSndPushFlag = new boolean[4];
		
		// Each row is 1 + 140 = 141 ints, one slot more than the 140 unit slots. The 18 rows match
		// the other m_iGatyaDataSet arrays.
		m_iGatyaDataSetN1 = new int[18][1 + 140];
		m_iGatyaDataSetR1 = new int[18][1 + 140];
		m_iGatyaDataSetN2 = new int[18][1 + 9];
		m_iGatyaDataSetR2 = new int[18][1 + 9];
		m_iGatyaDataSetRType = new int[18];
		m_iGatyaDataSetNType = new int[18];
		m_iGatyaUnitNumber = new int[35 * 4];
		m_iGatyaAbilityNumber = new int[10];
		m_iSUBubble = new int[5 * 6][5];
		
		m_iUnitWave1 = new int[200][10];
		m_iUnitWave2 = new int[200][6][2];
		
		m_iNMMBX = new int[200];
		m_iNMPushButton = new int[200][4];
		m_iNMBAC = new int[200];
		m_iNMMP = new int[2];
		m_iMapData1 = new int[20][4];
		m_iMapData2 = new int[4][20][12][2];
		m_iMapData3 = new int[20][4];
		
		// 10 * 5 = 50. These four save arrays share the leading 3 x 50 shape, and m_iRMVSave adds
		// 12 x 2 per entry, for 3,600 ints in total.
		m_iRMPLSave = new int[3][10 * 5][2];
		m_iRMCSave = new int[3][10 * 5][2];
		m_iRMVSave = new int[3][10 * 5][12][2];
		m_iRMNFlagSave = new int[3][10 * 5][2];
		m_iRMTTime = new int[2][10 * 5];
		
		m_iMSNumber = new int[200];
		m_iMSNumberC = new int[200];
		
		m_iMapStageData = new int[12][8];
		
		m_iSKillTmp = new int[10];
		m_bUnitWaveFlag = new boolean [51][200];
		
		m_iAbilityData = new int[10][4];
		
		m_iGatyaSelectCount = new int[10];
		m_bNewFlag = new boolean[10];
		m_iMessageFlagSave = new int[5];
		m_iUnitFreeGift2Save = new int[11 * 10];
		
		m_iPosterFlag = new int[2];
		
		achievement = new boolean[7];
		send_flag = new boolean[7];
		
		nyankoUnitSelect = new int[10];
		nyankoUnitUseFlag = new boolean[10];
		
		// 1 + 5 = 6 slots.
		gatyaYMDHMSSave = new int[1+5];
		gatyaMillionFlag = new boolean[2];
		
		// Three parallel arrays of 64 entries.
		powerUpPpopUpNumber = new int[64];
		powerUpPpopUpType = new int[64];
		powerUpPpopUpFlag = new boolean[64];
		mapData1 = new int [3][64];
		mapData2 = new int [3][64];
		storagePopUpFlag = new boolean[3];
		storagePopUpNumber = new int[3];
		storagePopUpType = new int[3];
		pageJump = new int[20];
		organizationPlusSave = new boolean[3];
		
		doubleTouch = new int[10];
		doubleTouchTime = new int[10];
		
		stageLvLMSelect = new int[3];
		stageLvLMY = new int[50];
		stageLvLMFlag = new boolean[4];
		stageLvLMCount = new int[3];
		stageLvLPositionSave = new int[3][50];
		
		godCountSave = new int[7];
		loseCountSave = new int[7];
		continueCountSave = new int[7];
		
		gatyaKakutei = new int[27][3];
		gatyaKakuteiValue = new int[10];
		
		bluePushButton = new int[4];
		
		// Holds 47 entries using only the values 1, 2 and 5. Each value's position is its index,
		// so inserting or removing one shifts every later entry.
		snd_attr = new int[]{5, 5, 5, 5, 5, 1, 5, 1, 1, 1, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2,
				5, 5, 5, 5, 5, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2};
		
		mAdDelegate = new MyAdDelegate();
		my_sale = new MySale();
		
		// Four parallel arrays of 50 entries, the same length as stageLvLMY.
		stage_sp = new double[50];
		stage_co = new double[50];
		stage_sp_flag = new boolean[50];
		stage_co_flag = new boolean[50];
	}
}
