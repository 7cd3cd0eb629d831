package com.drateno.battlecats;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import com.drateno.library.basic.aApplicationBase;
import com.drateno.library.basic.aHttpRequest;
import com.drateno.library.basic.aModel;
import com.drateno.library.basic.aPoint;
import com.drateno.library.basic.aState;
import com.drateno.library.basic.aTexture;
import com.drateno.library.basic.aTransform;
import java.util.Calendar;
import java.util.List;

/**
 * The WrongCall suppression covers the whole class body, so lint does not report direct calls to
 * View callbacks such as onDraw anywhere in this class.
 */
@SuppressLint("WrongCall")
public class MyApplication_init extends aApplicationBase {
    aModel m_giftModel;
    double g_timestamp;
    boolean m_bCharacterChangeFlag;
	/**
	 * Built during construction, so this field is never null once the instance exists. The same
	 * holds for m_iSpecialUnitFlag, m_unitsave, m_iFirstGodUse and text_god. Every other object
	 * field here, including the remaining aTexture fields, m_Cal, productList and serverdata,
	 * starts as null.
	 */
	public ObfuscatedInt m_iFriendLimit = new ObfuscatedInt();
	ObfuscatedInt m_iSpecialUnitFlag = new ObfuscatedInt();
	aTexture buyGridText;

	boolean m_bTFFlag;
	double nekoBaseTimestampSave;
	int m_iDoubleSpeed;
	int m_iTitleMenu;
	/**
	 * Static final primitives set from literals are compile-time constants, and other classes copy
	 * the value in when they are compiled, so changing one means recompiling every class that
	 * reads it. Among the menu values below, 0, 1, 3, 4, 5 and 7 are taken and 2 and 6 are not.
	 */
	static final int TITLE = 0;
	static final int OPTION = 1;
	static final int MILITARYPOTENTIAL = 4;
	static final int UNITADOPTION = 3;
	static final int MAINMENU = 5;
	static final int POWERUP = 7;
	boolean m_bShowFlag;
	static final int SHOT_VALUE = 50;
	static final int SPARK_VALUE = 50;
	static final int SNOW_VALUE = 100;
	static final int STAR_VALUE = 100;
	boolean m_bItemFlag;
	int m_iAutoMoneyConfig;
	int m_iAutoMoneyFlag;
	boolean m_bMoneyFlag;
	int m_iMSType;
	static final int SE_CUR = 10;
	static final int SE_SEL = 11;
	int m_iAutoFlag;
	int m_iAutoSelect;
	int m_iAutoCatCannonFlag;
	float m_autoScale;
	static final int SCN_G_CFG = 351;
	boolean god_twinkle_flag = false;
	static final int ITEM_PAGE_VALUE= 11;
	static final int TUTORIAL_VALUE = 12;
	static final int FORMATION_VALUE= 3;
	static final int GATYA_SET_VALUE= 18;

	static final int LVM = 10;
	/**
	 * XP_MAX1 is eight nines, 99999999, and XP_MAX2 is 90000000, which is 9999999 lower. Both fit
	 * well inside int's limit of 2147483647. ITEM_MAX1 and ITEM_MAX2 (9999 and 9000) and
	 * CAT_FOOD_MAX1 and CAT_FOOD_MAX2 (999999 and 900000) pair an all-nines value with a lower
	 * round one in the same way.
	 */
	static final int XP_MAX1 = 99999999;

	static final int NYANKOGATYA = 100001;
	static final int SP = 100000;
	/**
	 * GIFT, SP, NYANKOGATYA and STORAGE take the consecutive values 99999, 100000, 100001 and
	 * 100002.
	 */
	static final int GIFT = 99999 ;
	static final int XP_MAX2 = 90000000;
	static final int ITEM_MAX1 = 9999;
	static final int NT_MAX = 9999;
	static final int ITEM_MAX2 = 9000;

	static final int CAT_FOOD_MAX1 = 999999;
	static final int CAT_FOOD_MAX2 = 900000;
	static final int STORAGE_VALUE = 64;
	static final int CAT_PUSH_UP_0 = 50;
	static final int CAT_PUSH_UP_1 = 50;
	static final int CAT_PUSH_UP_2 = 1;
	static final int CAT_PUSH_UP_3 = 50;
	static final int CAT_PUSH_UP_4 = 10;
	static final int CAT_PUSH_UP_5 = 10000;
	static final int CAT_PUSH_UP_6 = 1000;
	static final int CAT_PUSH_UP_7 = 6;
	static final int CAT_PUSH_UP_8 = 5;
	static final int CAT_PUSH_UP_9 = 5;
	static final int CAT_PUSH_UP_10= 2000;
	static final int CAT_PUSH_UP_11= 3000;
	static final int CAT_PUSH_UP_12= 10;
	static final int BLUE_BALL_VALUE = 5;
	static final int ITEM_SHOP = 999;
	static final int BACKUP1 = 24;
	static final int BACKUP2 = 12;
	int m_iOPType;
	int m_iOpTextY;
	boolean networkPosterFlag;
	boolean fusumaFlag;
	int fusumaCount;
	int fusumaTime;
	boolean m_bNetworkFlag;
	byte[] serverdata;
	int review_cnt;
	int blueBallCount;
	int showFlag;
	double m_dGetTimeSave;

	static final int BACKUP3 = 12;

	int my_scene;

	int unitCategory;
	static final int BG_SCALED = 520;

	boolean cloud_save;
	String player_id;
	boolean bsndPushFlag;

	boolean firstFlag;
	static final int BG_FLOOR = 400;

	static final int STAGE_TREASURE = 6;
	/**
	 * TC_TIME_L is ten times TC_TIME_S (18000 = 10 × 1800), and TC_TIME_END equals TC_TIME_S.
	 */
	static final int TC_TIME_L = 18000;
	static final int TC_TIME_S = 1800;
	static final int TC_TIME_END = 1800;

	int m_iGatyaSetType;
	int gatyaCNSave;
	int gatyaCRSave;
	int gatyaCRTypeSave;
	boolean gatyaRollSave;

	int gatyaCNTypeSave;
	double gatya_normal_ts;
	double gatya_rare_ts;
	int m_LegendFlag1 = 0;
	int m_LegendFlag10 = 0;

	boolean gatya_normal_flag;
	boolean gatya_rare_flag;

	int interval_stage;
	boolean m_bPopUpFlag;
	int m_iPopUpNumber;

	boolean canShowContinue;
	boolean m_bFDFlagSave;
	boolean powerUpInit_UnitAdoption;
	int powerUpImageini;

	static final int ENEMY_CASTLE_SIZE = 118;

	static final int CONTINUE_CAT_FOOD = 30;
	static final int LEADER_CAT_FOOD = 30;

	static final int FRIEND_MAX = 10;

	static final int STAMP = 9999;

	static final int PAGE_VALUE = 20;

	static final int PAGE_SELECT_VALUE = 44;
	static final int MAX_STAGE = 18;
	static final int MAX_STAGE_S = 39;
	static final int MAX_STAGE_C = 8;
	static final int MAX_STAGE_LV = 2;
	static final int MAX_STAGE_TYPE = 3;

	/**
	 * Static arrays such as this one, the m_iCatFood arrays, ENERGY_STAGE and ENEMY_POWER belong
	 * to the class rather than to an instance. Their contents are shared by every instance and
	 * persist for as long as the class stays loaded. stage_lv has MAX_STAGE_LV = 2 slots, indexes
	 * 0 and 1.
	 */
	static int[] stage_lv = new int[MAX_STAGE_LV];

	static final int GATYA_SELECT_VALUE = 27;

	static final int MAX_STAGE_MAKE = 50;
	static final int ORGANIZATION_PRICE = 40;

	int powerUpCount;

	boolean isShowAds_4399;
	boolean isShowExitAds_4399;
	float AdsTime_4399;

	MyServerDataDelegate serverDataDelegate ;
	int bPBC;
	boolean facebook_flag;
	boolean review_flag;
	boolean treasure_flag;
	double treasure_ts;
	boolean kerihime_flag;
	double kerihime_ts;
	boolean reporting_flag;
	boolean item_flag;
	double item_ts;
	boolean backLoadFlag;
	boolean gatyaLvMaxFlag;
	boolean powerUpMaxFlag;
	boolean connecting_flag;
	boolean review_show;
	boolean isOpenActivity;
	int browser_txt;
	int browser_tag;
	String inv_code;

	double g_servertimestamp;
	double m_gettimesave;
	Calendar m_Cal;

	int errMessageFlag;
	int errMessageTime;

	boolean foxLineStampSave;

	boolean gatyaRareSallOSave;
	boolean gatyaRareSallTSave;
	boolean iapIsShow;

	int m_iMapItemCount;
	int m_iMapItemPopUpCount;
	aTexture imgNew;
	aTexture imgLock;
	aTexture imgLockable;

	boolean settleFlag;
	double checkSaleTimestamp;

	int gatyaMillionTimeSave;

	boolean doubleTouchFlag;
	int doubleTouchValue;

	int friendSelectTypeSave;
	boolean m_bKerihimeStageType;
	String ChannelName;
	int m_iLeaderShipLvSave;

	static final int MAX = 51;

	int gatya10Count;
	boolean gatya10Flag;

	static final int VER_NUMBER = 20700;
	static final int TXT_WEEK2 = 2;

	long rand_r_seed;
	long rand_n_seed;

	String[] nekokan_price_str;

	static final int ZBUF = 200;

	int m_iLineX;
	int m_iLineY;
	boolean m_bPFlag;

	aTexture imgArrow;

	static final int SCN_L_ERR = 4;
	static final int SCN_V_ERR = 5;

	static final String SITE_URL = "url";

	public static final int SOUND_N = 47;

	int m_iKerihimePopType;

	static final int GET_HEIGHT = 640;
	static final int SCN_O_1 = 500;
	static final int SCN_O_2 = 501;
	static final int SCN_O_3 = 502;

	static final int SCN_K_1 = 400;
	static final int SCN_K_2 = 401;
	static final int SCN_K_3 = 402;

	static final int SCN_T_OP = 98 ;
	static final int SCN_T_ED = 99;
	static final int SCN_T_MAIN = 100;
	static final int SCN_T_WM = 90;
	static final int SCN_T_DL = 97;
	static final int SCN_T_DD = 999;
	static final int SCN_T_CATFOOD = 1000;
	static final int SCN_T_PS = 1001;
	static final int SCN_T_CLOUD = 94;

	List<String> productList;

	static String[] pack1;
	static String[] pack2;
	static String[] pack3;
	public static String[][] server_pack_name;
	static String[][] pack_name;
	/**
	 * Starts at -1 rather than the 0 an int field would otherwise get.
	 */
	int showWan1dou1jia1Ad = -1;

	static final int SCN_G_MAIN= 300;
	static final int SCN_G_MENU = 350;
	static final int SCN_G_MENU2 =352;

	static final int ENEMY_MAX = 10;

	boolean m_bTextFlag;

	static final int ED_ja = 77;
	static final int UNIT1_VALUE = 140;
	static final int UNIT2_VALUE = 131;

	static final int OP_JAPAN = 73;
	int backLoad;
	boolean backLoadStop;
	boolean backLoadThread;

	static final int STAGE_ACCESSION=2;
	boolean m_bSPopCFlag;

	static final int STAGE_PICTUREBOOK = 13;
	static final int STAGE_FRIEND_INTRODUCTION = 6;

	static final int m_iUnitSelectY = 544;

	static final int MAX1 = 10;
	static final int STAGE_DATA_MAX = 200;

	static final int FOX_PURCHASE = 2002;
	static final int FOX_TUTORIAL_COMPLETED = 1781;
	static final int FOX_LINE_STAMP = 3355;

	/**
	 * FLAG1 and FLAG2 are compile-time false. A block guarded by if (FLAG1) is still type-checked
	 * but can be left out of the class file, so turning either on takes a rebuild rather than a
	 * runtime change.
	 */
	static final boolean FLAG1 = false;
	static final boolean FLAG2 = false;

	aHttpRequest request;

	boolean isShowInterval_stage;
	boolean isShowIAP_telecom3;
	boolean isShowIAPALL_telecom3;
	boolean isShowNotGold_stage;
	boolean isShowFirstStage;

	/**
	 * Fixed at 11 entries, indexes 0 to 10, by a literal rather than a named constant.
	 * m_iCatFoodIValue below uses its own literal 11, so resizing one does not resize the other.
	 */
	static int[] m_iCatFoodIMoney= new int[11];

	static int[] m_iCatFoodIValue= new int[11];
	/**
	 * Four entries, indexes 0 to 3.
	 */
	static int[] m_iCatFoodGMoney= new int[4];

	static final int ANDROID_FLAG = 2;
	static final int ATTACK_WAIT = 1;
	/**
	 * Public, static and not final, so these arrays are null until some code assigns them, and any
	 * class can replace the array or change its entries.
	 */
	public static int[] BUY_UNIT;
	public static int[] CONTINUE_CAT_FOODS;
	static final int ENEMYPICTUREBOOK = 8;
	static final int JOB_CAT_0 = 1000;
	static final int JOB_CAT_1 = 2000;
	static final int JOB_CAT_DEFAULT_0 = 3000;
	static final int JOB_CAT_DEFAULT_1 = 10000;
	static final int MAP = 9;
	static final int MST = 47;
	static final int SAVE_VER = 33;
	static final int SAVE_VER2 = 0;
	static final int SAVE_VER4 = 24;
	static final int SAVE_VER5 = 0;
	static final int SAVE_VER6 = 0;
	static final int SAVE_VER7 = 0;
	static final int SELF_POWER = 2;
	static final int SE_CANCEL = 12;
	static final int STAGE_ITEMSHOP = 6;
	static final int STAGE_LV_POWER = 0;
	static final int STAGE_VALUE = 10;
	static final int STAR_Y = 40;
	static final int STORAGE = 100002;
	static final int TREASURE = 6;
	// version check endpoint; the version is appended to the query
	static final String Yodo1URL = "http://203.0.113.10:8806/checkVersion/index?version=";
	static int[] m_iUnitNumberDelete;
	static int reviveTime = 0;
	/**
	 * Both arrays hold 10 entries, indexes 0 to 9, sized by literals. ENEMY_MAX and STAGE_VALUE
	 * are also 10 but do not set these sizes.
	 */
	static int[] ENERGY_STAGE = new int[10];
	static int[] ENEMY_POWER = new int[10];
	static int[][] m_iCatExperiencePoint;
	static int[] m_iCatDefaultValue;
	static int[] m_iGodNumber;
	static int[][] m_iMapCord;
	static int[] m_iStageNumber;
	static int[] m_iStageBGM;
	static int[] m_iBackTable1;
	static int[] m_iBackTable2;
	static int[] m_iWin_Table;
	static int[] m_iStart_Table;
	static int[] m_iLose_Table;
	static int[] m_iCatAnimation1;
	static int[] m_iCatAnimation2;
	static int m_iCatFire;
	static int[] m_iCatFireTable;
	static int[] m_iTreasure1;
	static int[][] m_iTreasure2;
	static int[] m_iTreasure3;
	static int[] m_iTreasure4;
	static int[] m_iChangeOver;
	static int[] m_iTitleLogY;
	static int[] m_iEnemyPictureBook1;
	static int[] m_iQuestionAnimation;
	static int[] m_iButtonAnimation;
	static int[] m_iPopUpAnimation;
	static int[] m_iDeathAnimation;
	static int[] m_iUnitSelectX;
	static int[][] m_iEnemyCastle;
	static int[] m_iDoor1;
	static int[] m_iDoor2;
	static int[] m_iDoor3;
	static int m_iGodMoney;
	static int[] m_iStorageHouseCategoryNumber;
	static int[] m_iTitleMenuNumber;
	static int[][] m_iREnemyCastle;

	int ALPHABET_LENGTH;
	int _Ja_And_En_;
	boolean _back_press;
	boolean _back_press_tmp;
	int _current_draw_scene;
	int _current_scene;
	int _prev_draw_scene;
	int _prev_scene;
	boolean _touch;
	boolean _touch_down;
	boolean _touch_down_tmp;
	boolean _touch_up;
	boolean _touch_up_tmp;
	int _touch_x;
	int _touch_x_down;
	int _touch_x_prev;
	int _touch_x_tmp;
	int _touch_y;
	int _touch_y_down;
	int _touch_y_prev;
	int _touch_y_tmp;
	int blueBallValueSave;
	int experiencePointTmp;
	int gameScence;
	aTexture imgIAPCommon;
	aTexture imgIAPPop_1;
	aTexture imgIAPPop_2;
	aTexture imgPopUP;
	aTexture imgShageBgLight;
	aTexture imgShareBg;
	aTexture imgSharePNG;
	boolean isDrawGridText;
	boolean loadAchievement;
	int load_cnt;
	MyGameServicesDelegate mGameServicesDelegate;
	boolean m_bAutoFlag;
	boolean m_bChallengeFlag;
	boolean m_bChangeFlag;
	boolean m_bChangeOverFlag;
	boolean m_bCorrection;
	boolean m_bFadeFlag;
	boolean m_bFirstCatFoodSave;
	boolean m_bGiftFlag;
	boolean m_bKerihimeFlag;
	boolean m_bKerihimeMainMenuFlag;
	boolean m_bKerihimeMessageFlag;
	boolean m_bKerihimePopFlag;
	boolean m_bKerihimePopPageFlag;
	boolean m_bKerihimePowerUpFlag;
	boolean m_bKerihimeSelectFlag;
	boolean m_bLoseRightFlag;
	boolean m_bMapDeleteFlag;
	boolean m_bMapItemKeyFlagSave;
	boolean m_bMapItemSelectFlag;
	boolean m_bOptionAbout;
	boolean m_bOptionBackUpFlag;
	boolean m_bOptionFlag;
	boolean m_bShotCatFlag;
	boolean m_bShotSmokeFlag;
	boolean m_bSignedInStopFlag;
	boolean m_bSndOkFlag;
	boolean m_bStopFlag;
	boolean m_bStorageCPFlag;
	boolean m_bStorageFlag;
	boolean m_bStoragePageFlag;
	boolean m_bStroageUnitMoveFlag;
	boolean m_bStroageUnitStopFlag;
	boolean m_bTCFlag;
	boolean m_bTRFlag;
	boolean m_bTutorialFlag;
	boolean m_bUnitExplanationFlag;
	boolean m_bWarningMessage;
	int m_iAttackCount;
	int m_iAuto;
	int m_iAutoMoney;
	int m_iAutoMoneyStandHigh;
	int m_iAutoSelectUnit;
	int m_iCatFoodFlagSave;
	int m_iChangeOverTime;
	int m_iChangeOverX;
	int m_iDDSave;
	int m_iDDSave4;
	int m_iDoorX;
	int m_iEDCNumberSave;
	int m_iEDMessageFlagSave;
	int m_iEdFadeTime;
	int m_iEdFlag;
	int m_iEdTextY;
	int m_iEnemyFlag1;
	int m_iFadeTime;
	int m_iFadeType;
	int m_iFirstEDSave;
	int m_iFirstLoseSave;
	int m_iFirstSave;
	int m_iFirstTreasureSave;
	int m_iFirstTutorial;
	int m_iFrameCount;
	int m_iFriendMessageFlagSave;
	int m_iGNSessionTime;
	int m_iGRSessionTime;
	int m_iGameFlag;
	int m_iGameStartFlag;
	int m_iGatyaCount;
	int m_iGatyaFlag;
	int m_iGatyaMessageFlag;
	int m_iGatyaType;
	int m_iGodFlagSave;
	int m_iGodItemSelect;
	int m_iHash;
	int m_iHiScoreSave;
	int m_iHour;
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
	int m_iImagePushX;
	int m_iImagePushY;
	int m_iIntervalX;
	int m_iItemSelect;
	int m_iItemShopFlag;
	int m_iItemShopFlagSave;
	int m_iItemShopOrXP;
	int m_iItemTimeSaleFlag;
	int m_iItemTimeSaleSessionTime;
	int m_iKRSessionTime;
	int m_iKerihimeFirstSave;
	int m_iKerihimeMessageType;
	int m_iLeaderShipSave;
	int m_iLoseCatFoodFlag;
	int m_iLoseSelect;
	int m_iLoseText;
	int m_iMainMenuSelect;
	int m_iMainMenuText;
	int m_iMainMenuTextType;
	int m_iMainMenuType;
	int m_iMainMenuValue;
	int m_iMapCatAngle;
	int m_iMapCatCount;
	int m_iMapCatFlag;
	int m_iMapCatPoint;
	int m_iMapCatSpeed;
	int m_iMapDataNumber1;
	int m_iMapDataNumber2;
	int m_iMapFlag;
	int m_iMapPointinit;
	int m_iMapSize;
	int m_iMapSizeCount;
	int m_iMapStageNameX;
	int m_iMapStageSelect;
	int m_iMaxLvSave;
	int m_iMilitaryPotentialFlag;
	int m_iMinute;
	int m_iMinuteSave;
	int m_iModePlusSave;
	int m_iMonth;
	int m_iNMBSFlag;
	int m_iNMMBY;
	int m_iNewMessageFlagSave;
	int m_iNyankoMapFlag;
	int m_iNyankoMapSelect;
	int m_iOneMinuteCount;
	int m_iOpBgR;
	int m_iOpFlag;
	int m_iOpTime;
	int m_iOrganizationSave;
	int m_iPictureBookAnimationCount;
	int m_iPictureBookX;
	int m_iPictureBookinit;
	int m_iPictureFlag;
	int m_iPopUpCount;
	int m_iPopUpType;
	int m_iPosterCount;
	int m_iPrice;
	int m_iROPSave;
	int m_iRetina4inchX;
	int m_iRushTime;
	int m_iSPCommentLength;
	int m_iSPCount;
	int m_iSPDaySave;
	int m_iSPFadeFlag;
	int m_iSPFlag;
	int m_iSPMonthSave;
	int m_iSPType;
	int m_iSPYearSave;
	int m_iSecondSave;
	int m_iSendScoreSave;
	int m_iShotCatTimer;
	int m_iShotCatY;
	int m_iShotTimer;
	int m_iSniperTarget;
	int m_iStageLv;
	int m_iStageMoney;
	int m_iStageSelect;
	int m_iStageSelectLastSave;
	int m_iStampCountSave;
	int m_iStampFirstFruitionSave;
	int m_iStampFlagDaySave;
	int m_iStampTxtFlag;
	int m_iStampValueSave;
	int m_iStorageHouseCategory;
	int m_iStoragePowerFlag;
	int m_iStoragePowerType;
	int m_iStoragePowerWaitTime;
	int m_iStorageValue;
	int m_iStroageUnitMoveX;
	int m_iStroageUnitMoveY;
	int m_iStroageUnitSelect;
	int m_iStroageUnitStopNumber;
	int m_iTFFlag;
	int m_iTFSessionTime;
	int m_iTitleOptionSelect;
	int m_iTitleSelect;
	int m_iTitleinit;
	int m_iTreasureLoadinit;
	int m_iTutorialCount;
	int m_iTypesFlagSave;
	int m_iUnitAdoptionMoveAlpha;
	int m_iUnitAdoptionMoveSelect;
	int m_iUnitExplanationTime;
	int m_iUnitPopNumber;
	int m_iUnitValue;
	int m_iValueSPTmp;
	int m_iValueSPType;
	int m_iWACount;
	int m_iWarningTime;
	int m_iXPValue;
	int m_iYear;
	int m_iiPad_Y;
	String m_sBanpurestoSave;
	String m_sGodName;
	boolean mapDataFlag;
	boolean nyankogatyaPowerUpFlag;
	/**
	 * pd and progressDialog are separate ProgressDialog references. A dialog must be shown and
	 * dismissed on the UI thread.
	 */
	ProgressDialog pd;
	boolean popUpPowerUpCountFlag;
	boolean powerUpInit_18;
	boolean powerUpInit_30;
	aTexture powerUpText;
	ProgressDialog progressDialog;
	ServerDataManager serverDataManager;
	int stageLvLSelect;
	int stageNameNumber;
	boolean storageUseFlag;
	/**
	 * The three Void type arguments mean the task takes no parameters, reports no progress and
	 * returns no result. An AsyncTask instance runs at most once, and executing the same instance
	 * again throws IllegalStateException, so each run needs a fresh task in this field.
	 */
	AsyncTask<Void, Void, Void> task;
	aTexture textVer;
	List<String> transactionlist;
	int zoom_value;
	ObfuscatedInt m_unitsave = new ObfuscatedInt();
	ObfuscatedInt m_iFirstGodUse = new ObfuscatedInt();
	aTexture text_god = new aTexture();
	/**
	 * 0.1F has no exact binary form, so a float changed by repeated _step additions can drift
	 * slightly from the decimal value it is meant to reach. An exact == test against a target such
	 * as 0.7F can therefore miss.
	 */
	float scaleXX = 0.7F;
	float _step = 0.1F;
	int stageCount = 0;
	/**
	 * iapButtonScaleMin, iapButtonScaleMax and MaxMap are blank finals with no initializer here,
	 * so every constructor of this class must assign each of them exactly once or the class does
	 * not compile.
	 */
	final float iapButtonScaleMin;
	final float iapButtonScaleMax;
	float iapButtonScale;
	int ShowState;
	boolean isGoTo;
	boolean isGoTo1;
	boolean isShowEventpic;
	boolean isDownloading;
	Yodo1RequestListener yodo1RequestListener;
	final int MaxMap;
	boolean isDebug;
	boolean isCheckVersion;
	String ERR_MESSAGE;
	int ERR_DATA;
	aState m_Astate;
	int m_iSave_Ver;
	String version;
	aState state;
	aState state2;
	aPoint result;
	MyZoom my_zoom;
	aTransform trans1;
	aTransform trans2;
}
