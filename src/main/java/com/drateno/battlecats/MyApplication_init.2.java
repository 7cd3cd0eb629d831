package com.drateno.battlecats;

import android.annotation.SuppressLint;
import com.drateno.library.basic.aApplicationBase;
import com.drateno.library.basic.aModel;
import com.drateno.library.basic.aModelAnimation;
import com.drateno.library.basic.aTexture;

/**
 * WrongCall is an Android Lint check that flags direct calls to framework callbacks such as onDraw
 * or onLayout. Suppressing it here covers every method of the class, so no such call in this class
 * is reported.
 */
@SuppressLint("WrongCall")
public class MyApplication_init extends aApplicationBase
{
	/**
	 * These static tables are shared by all instances and allocated once when the class
	 * initializes. Every element starts at 0, and each size fixes the valid range, e.g.
	 * m_iCatExperiencePoint accepts indexes 0 to 9 in both dimensions, and m_iMapCord has 48 rows
	 * of 4. An index outside a range throws ArrayIndexOutOfBoundsException.
	 */
	static int m_iCatExperiencePoint[][] = new int[10][10], m_iCatDefaultValue[] = new int[11], m_iGodNumber[] = new int[4], m_iMapCord[][] = new int[48][4];
	static int m_iStageNumber[] = new int[51], m_iStageBGM[] = new int[159], m_iBackTable1[] = new int[24], m_iBackTable2[] = new int[12];
	static int m_iWin_Table[] = new int[13], m_iStart_Table[] = new int[35], m_iLose_Table[] = new int[44];
	/**
	 * m_iCatFire is a plain int declared in the same statement as the arrays around it, not an
	 * array. It starts at 160.
	 */
	static int m_iCatAnimation1[] = new int[15], m_iCatAnimation2[] = new int[34], m_iCatFire = 160, m_iCatFireTable[] = new int[12];
	static int m_iTreasure1[] = new int[11], m_iTreasure2[][] = new int[11][7], m_iTreasure3[] = new int[11], m_iTreasure4[] = new int[11];
	static int m_iChangeOver[] = new int[11], m_iTitleLogY[] = new int[24], m_iEnemyPictureBook1[] = new int[56];
	static int m_iQuestionAnimation[] = new int[14], m_iButtonAnimation[] = new int[6], m_iPopUpAnimation[] = new int[5], m_iDeathAnimation[] = new int[8];
	static int m_iUnitSelectX[] = new int[10], m_iEnemyCastle[][] = new int[51][3], m_iDoor1[] = new int[12], m_iDoor2[] = new int[7], m_iDoor3[] = new int[7];
	/**
	 * m_iGodMoney is a static int starting at 2000 and is not final. Any change is seen by every
	 * instance and lasts as long as the class stays loaded.
	 */
	static int m_iGodMoney = 2000, m_iStorageHouseCategoryNumber[] = new int[4], m_iTitleMenuNumber[] = new int[4], m_iREnemyCastle[][] = new int[39][3];

	MyGameCenterListener my_gamecenterlistener;

	aTexture img[], img2[], img3[], img4[], text[], textstagename[], textpop[], texttutorial[], textgw[], imgSU[];
	aModel m_bgModel[], m_bgSlowModel[], m_bgStopModel[], m_bgSlowEnemyModel[], m_bgStopEnemyModel[];
	aModelAnimation m_bgAnim[], m_bgSlowAnim[], m_bgStopAnim[], m_bgSlowEnemyAnim[], m_bgStopEnemyAnim[];
	aTexture oimg[], fimg[], cimg[], sfimg[], eimg[], gimg[], simg[], stampimg[], giftimg[];
	aModel m_oModel[], m_fModel[], m_eModel[], m_gModel[][], m_sModel[], m_StampModel[];
	aModelAnimation m_oAnim[], m_fAnim[][], m_eAnim[][], m_gAnim[][], m_sAnim[][], m_StampAnim[], m_giftAnim[];

	ObfuscatedInt m_iCatFoodSave, m_iExperiencePointSave;
	int m_iYearSave[], m_iMonthSave[], m_iDaySave[], m_iUnitMessageSave[];
	int m_iFriendSelectSave[][], m_iStampFlagSave[], m_iStagePresentLocationSave[], m_iStageCourseSave[], m_iStageValueSave[][], m_iTreasureSave[][];
	int m_iEnemyPictureBookSave[], m_iFriendBuySave[], m_iFriendLvSave[], m_iClassChangeSave[], m_iCatLvSave[];
	int m_iMainMenuItemSave[], m_iMainMenuTextFlagSave[], m_iItemValueSave[];
	int m_iTutorialSave[], m_iPageNewFlagSave[], m_iFriendIntroductionSave[], m_iStampWeekSave[];
	/**
	 * Once allocated, boolean arrays hold false in every element until set.
	 */
	boolean present_use[];
	int m_iStagePoint[], m_iZTable[][], m_iUnitBuy[][], m_iUnitNumber[], m_iUnitBuyNumber[];
	int m_iFlag1[], m_iJobCat[], m_iTreasureValue[][], m_iEnemyFlag2[][], m_iUnit[][][], m_iEffect1[][][], m_iEffect2[][], m_iEffect3[][], m_iWarning_Dai[], m_iData1[], m_iData2[][], m_iUnit_Data1[][][];
	int m_iUnit_Data2[][], m_iAttack[][], kiri[], m_iStar[][], m_iShootingStar[][], m_iSnow[][], m_iSnowTmp[][][], m_iSpark1[][][], m_iSparkTmp[][][], m_iSpark2[][];
	int m_iBGMFade[];
	String m_sWarning1[], m_sWarning2[][], m_sStageName[], m_sTreasure1[], m_sTreasure2[], m_sTreasure3[][];
	String m_sOpLangue[], m_sOp2Langue[], m_sEdLangue[];
	String m_sMainMenuW[][], m_sMainMenuP[][], m_sMainMenuU[][], m_sMainMenuT[][], m_sMainMenuB[][], m_sEnemyPictureBookText[][], m_sEnemyPictureBookQuestionText[];
	String m_sUnit_Explanation_Off[][], m_sUnit_Explanation[][][], m_sGod_Explanation[];
	String m_sCat_Explanation[][], m_sStageFirstMessage[][], m_sChallengeMode[];
	String m_sPageName[], m_sFirstLose[], m_sLose[][][], m_sOption[][], m_sItemName[], m_sItemExplanation[][], m_sMainMenuPop[][];
	String m_sTutorial[][], m_sED_Message[][], m_sGod1[][], m_sGod2[][], m_sGod3[][], m_sGod4[][], m_sGodItemName[], m_sGodItemExplanation[][], m_sPopUpMessage[][];
	String m_sCategory_Explanation[][], m_sStampMessage[], m_sGiftMessage[][], m_sStageName_RN[][], m_sStageName_RS[][], m_sStageName_RC[][], m_sMainMenuRS[][];
	/**
	 * With C-style declarators the brackets bind to each name, so GOD_UNLOCK_FLAG in this list is
	 * a single int, not an array.
	 */
	int m_iOpBgA[], m_iOpGX[], m_iOpGY[], m_iOpGC[], GOD_UNLOCK_FLAG, m_iMapSelect[], m_iMapX[], m_iMapY[], m_iMapS[], m_iMapCatX[], m_iMapCatY[], m_iMapCatR[], m_iMapCatSpan[];
	int m_iX[], m_iY[], m_iAngle[], m_iSpeed[], m_iValue[], m_iSniperX[], m_iSniperY[], m_iShotX[], m_iShotY[], m_iShotTarget[], m_iShotV[], m_iShotAngle[], m_iShotSmoke[][], m_iShotEffect[][][];
	float m_fSniperAngle[];
	boolean m_bShotFlag[], m_bFlag[], m_bOnOFFFlag[];
	int m_iCharacterChange[], m_iUnitPopFlag[], m_iTmp[], m_iWinOrLose[], m_iItemPushButton[][], m_iIBAC[], m_iBattleItemFlag[], m_iEnemySelect[], m_iClassChange[], m_iFriendOutPutWait[], m_iCatCannonAnimation[], m_iCatDistantAnimation[];
	int m_iUnitAdoptionSelect[], m_iUnitAdoptionUnit[][], m_iUnitAdoptionMove[][], m_iUnitAdoptionWaitTime[], m_iChange[], m_iChangeWaitTime[];
	int m_iTreasureSelect[], m_iPictureBookSelect[], m_iSecond[], m_iPushButton[][], m_Yodo1Button[][], m_iBAC[], m_drateno[], m_iUBAC[], m_iPBAC[], m_iPPushButton[][], m_iOPushButton[][], m_iOBAC[];
	int m_iTitleMenuSelect[], m_iTitleMenuType[], m_iCount[], m_iCatFlag[], m_iPowerUpSelect[], m_iAutoUnitNumber[], m_iAutoCatCannonTime[], m_iAutoOutPutUnitNumber[], m_iMenuBarX[], m_iFlashButtonAlpha[], m_iFlashButtonSize[], m_iFlashButtonX[], m_iFlashButtonY[];
	int m_iSquareX[], m_iSquareY[], m_iSquareColor[], m_iTriangle[][], m_iOctagon[][];
	int m_iMenuNameX[], m_iCircle[][], m_iSelectIcon[][];
	boolean m_bSndPushFlag[], m_bISndPushFlag[], m_bGSndPushFlag[], m_bPSndPushFlag[], m_bTSndPushFlag[];
	int m_iPopUpTime[], m_iTextCount[], m_iBreakUp[];
	int m_iPageValue[], m_iPageValueTmp[], m_iPageNumber[], m_iWhiteNumber[], m_iItemShopSelect[], m_iItemShopItemValue[], m_iItemShopTmpValue[];
	boolean m_bPageFlag[], m_bGodFlag[];
	int m_iTutorialTime[], m_iTPushButton[][], m_iTutorialTimer[], m_iTBAC[], m_iGodCount[];
	int m_iGodX[], m_iGodY[], m_iGodVX[], m_iGodVY[], m_iGodEX[], m_iGodEY[];
	float m_fGodAngle[];
	int m_iGodPushButton[][], m_iGBAC[], m_iGodItemFlag[];
	int m_iStampData[][], m_iStampSelect[];
	/**
	 * m_bOptionService is a single boolean defaulting to false, even though it sits beside an
	 * array in one declaration.
	 */
	boolean m_bMapItemSelectFlagSave[], m_bOptionService;
	int m_iTCHoldTimeSave[],m_iTCSessionTimeSave[],m_iTCFlagSave[],m_iTCStageNumberSave[],m_iTCViewSave[],m_iTimeTmp[],m_iItemTimeSaleNumber[],m_iStageRand[];
	int m_iTPercent[], index[];
	
	/**
	 * m_sHashSave starts as null, not as an empty string. Code that reads it must handle null
	 * until it is assigned.
	 */
	String m_sHashSave;
	String m_sSPTitle, m_sSPComment[];
	int m_iKerihimeSave[], m_iUnitFreeGiftSave[];
	int mDownloadThrobberFrame;

	int mDownloadIndex;
	aTexture dummy;

	ObfuscatedInt m_iTicketNSave, m_iTicketRSave;
	int m_iGatyaUnitFlagSave[], m_iGatyaAbilityFlagSave[], m_iGatyaBoxSave[], m_iATmp[];
	int m_iGatyaProbability[][], m_iGatyaCatFood[][], m_iGatyaBoxFlagSave[];
	String m_sGatyatxt[];
	int m_iGatyaNumber[], m_iGatyaSelectNumber[], m_iGatyaSelectCount[];
	boolean m_bGatyaSelectSFlag[];
	
	boolean m_bNewFlag[];
	int m_iGatyaItemSelect[], m_iGatyaItemType[];
	boolean m_bBubbleFlag[];
	int m_iBubbleCount[], m_iBubbleType[], m_iBubbleX[], m_iBubblePlay[];
	int m_iStorageC[][], m_iSBAC[], m_iSPushButton[][];
	boolean m_bSSndPushFlag[];
	int m_iGatyaDataSetN1[][], m_iGatyaDataSetR1[][], m_iGatyaDataSetN2[][], m_iGatyaDataSetR2[][], m_iGatyaDataSetRType[], m_iGatyaDataSetNType[];
	int m_iGatyaUnitNumber[], m_iGatyaAbilityNumber[], m_iSUBubble[][];
	int m_iUnitWave1[][], m_iUnitWave2[][][], m_iMessageFlagSave[];
	int m_iNMMBX[], m_iNMPushButton[][], m_iNMBAC[], m_iNMMP[];
	
	int m_iMapData1[][], m_iMapData2[][][][], m_iMapData3[][], m_iRMPLSave[][][], m_iRMCSave[][][], m_iRMVSave[][][][], m_iRMNFlagSave[][][], m_iRMTTime[][];
	int m_iMSNumber[], m_iMSNumberC[], m_iMapStageData[][], m_iSKillTmp[];
	boolean m_bUnitWaveFlag[][];
	int m_iAbilityData[][];
	int m_iPosterFlag[], m_iUnitFreeGift2Save[];
	
	/**
	 * The delegate and sale objects stay null until assigned, so a call through either one before
	 * that throws NullPointerException.
	 */
	MyAdDelegate mAdDelegate;
	MySale my_sale;
	
	boolean achievement[], send_flag[];

	int nyankoUnitSelect[], gatyaYMDHMSSave[], powerUpPpopUpNumber[], powerUpPpopUpType[], mapData1[][], mapData2[][];
	boolean nyankoUnitUseFlag[], gatyaMillionFlag[], powerUpPpopUpFlag[], storagePopUpFlag[], organizationPlusSave[], stageLvLMFlag[];
	int storagePopUpNumber[], storagePopUpType[], pageJump[], doubleTouch[], doubleTouchTime[];
	int stageLvLMSelect[], stageLvLMY[], stageLvLMCount[], stageLvLPositionSave[][];
	int godCountSave[], loseCountSave[], continueCountSave[], gatyaKakutei[][], gatyaKakuteiValue[], bluePushButton[];
	
	int snd_attr[];

	/**
	 * Once allocated, the elements of these double arrays start at 0.0.
	 */
	double stage_sp[], stage_co[];
	boolean stage_sp_flag[], stage_co_flag[];
}
