/*
 * Holds the game's shared state in fields and arrays, plus the setup, persistence, gacha and timer
 * logic that works on that state. setScene zeroes the m_iTmp scratch array, records the new scene
 * and runs that scene's setup; scene 300 calls Stage_init, which reads a stage CSV through
 * Stage_Read, resets the battle arrays (unless a saved battle is being resumed), builds both bases
 * in m_iUnit and loads the textures and models for the stage. Progress goes to SAVE_DATA through
 * asave and comes back through load and aload, which branch on the stored format number to read
 * the shorter arrays of older formats. The battle snapshot goes to SAVE_DATA4 through save4 and
 * load4, and its hash is stored in the main save so that load4 can reject a snapshot that does not
 * match. roulette draws gacha results with two seeded generators whose seeds are saved, and
 * TimerComparing advances leadership, campaign and gacha countdowns against the saved clock
 * fields.
 */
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
import com.drateno.library.basic.aModelAnimation;
import android.os.Build;
import com.drateno.library.basic.aGlobal;
import com.drateno.library.basic.aString;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import com.drateno.library.basic.aMath;
import com.drateno.library.basic.aSound;
import com.drateno.library.basic.aUtilityBase;
import com.drateno.sdk.game.Drateno4GameAnalytics;
import java.util.Random;
import com.drateno.library.basic.aGraphics;
import com.drateno.library.ad.aAd;
import com.drateno.library.basic.io.aPackFile;
import com.drateno.library.downloader2.aDownloader;
import com.drateno.library.purchase3.aPurchase;
import java.io.File;
import com.drateno.library.basic.io.aStream;
import com.drateno.library.basic.io.aFile;
import com.drateno.library.basic.io.aFileStream;
import com.drateno.library.basic.io.aFileStream2;
import java.util.Date;

/**
 * Turns off the Android lint WrongCall check, which flags direct calls to methods named onDraw.
 * popUpPowerUp and popUpPowerUp2 call onDraw directly before they raise a popup.
 */
@SuppressLint("WrongCall")
public class MyApplication_init extends aApplicationBase {
    aModel m_giftModel;
    /**
     * Stored in the main save from format 30 onward, together with g_servertimestamp,
     * m_gettimesave and nekoBaseTimestampSave. saveReset sets all four to zero.
     */
    double g_timestamp;
    boolean m_bCharacterChangeFlag;
	public ObfuscatedInt m_iFriendLimit = new ObfuscatedInt();
	/**
	 * Round-tripped through the main save by aload and asave only, in the same position after
	 * m_unitsave.
	 */
	ObfuscatedInt m_iSpecialUnitFlag = new ObfuscatedInt();
	aTexture buyGridText;

	/**
	 * TimerComparing clears it when the campaign clock runs backwards. It is also kept in the
	 * battle snapshot, just after m_bTCFlag.
	 */
	boolean m_bTFFlag;
	double nekoBaseTimestampSave;
	/**
	 * Stage_init sets it to 1 at the start of each fresh battle. save4 writes it, so a resumed
	 * battle keeps the value it had.
	 */
	int m_iDoubleSpeed;
	int m_iTitleMenu;
	static final int TITLE = 0;
	static final int OPTION = 1;
	static final int MILITARYPOTENTIAL = 4;
	static final int UNITADOPTION = 3;
	static final int MAINMENU = 5;
	static final int POWERUP = 7;
	/**
	 * These four counts match the first dimensions of m_iShotX, m_iSpark1, m_iSnow and m_iStar.
	 * Those arrays are sized with literal numbers, so these constants do not control the sizes.
	 */
	static final int SHOT_VALUE = 50;
	static final int SPARK_VALUE = 50;
	static final int SNOW_VALUE = 100;
	static final int STAR_VALUE = 100;
	boolean m_bItemFlag;
	/**
	 * A fresh battle sets this to aMath.rand(m_iFlag1[9]) at the end of its reset in Stage_init.
	 * It is carried in the battle snapshot.
	 */
	int m_iAutoMoneyConfig;
	int m_iAutoMoneyFlag;
	/**
	 * Map stage type, 0, 1 or 2. It picks the stageRN, stageRS or stageRC data file in Stage_Read
	 * and the _n, _s or _c stage-name image in Stage_init. It is also the first index of
	 * m_iRMPLSave when a map stage records its position.
	 */
	int m_iMSType;
	static final int SE_CUR = 10;
	static final int SE_SEL = 11;
	int m_iAutoFlag;
	int m_iAutoSelect;
	int m_iAutoCatCannonFlag;
	static final int SCN_G_CFG = 351;
	/**
	 * Stage_init clears this first thing on every call, whether the battle is fresh or resumed.
	 */
	boolean god_twinkle_flag = false;
	static final int ITEM_PAGE_VALUE= 11;
	static final int TUTORIAL_VALUE = 12;
	static final int FORMATION_VALUE= 3;
	static final int GATYA_SET_VALUE= 18;

	static final int LVM = 10;
	static final int XP_MAX1 = 99999999;

	static final int NYANKOGATYA = 100001;
	static final int SP = 100000;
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
	/**
	 * These match the lengths of the static tables m_iBackTable1 (24) and m_iBackTable2 (12).
	 */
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

	/**
	 * In format 18 and later this is the first value after the version number in the main save,
	 * and asave writes it on every save. When it is true, opening scene 98 switches straight to
	 * scene 94.
	 */
	boolean cloud_save;
	String player_id;
	boolean bsndPushFlag;

	/**
	 * Set after scene 98 loads the popup, new-mark and arrow images and the img2[2] and img2[3]
	 * button sheets. Later visits to scene 98 skip those loads.
	 */
	boolean firstFlag;
	static final int BG_FLOOR = 400;

	static final int STAGE_TREASURE = 6;
	/**
	 * TimerComparing writes the treasure campaign times as literals. A campaign waits 1800 +
	 * aMath.rand(60 * 270) seconds, reaching up to about TC_TIME_L (1800 + 16200 = 18000), and
	 * then runs for 1800 seconds, which is TC_TIME_S.
	 */
	static final int TC_TIME_L = 18000;
	static final int TC_TIME_S = 1800;
	static final int TC_TIME_END = 1800;

	/**
	 * Row index used by every per-set gacha table: m_iGatyaProbability, the columns of
	 * m_iGatyaCatFood, m_iGatyaSelectNumber and gatyaKakutei. TimerComparing resets it to 0 when
	 * it wipes the gacha tables.
	 */
	int m_iGatyaSetType;
	/**
	 * gatyaCNSave and gatyaCRSave hold the last item drawn from the normal and the rare gacha.
	 * gatyaCNTypeSave and gatyaCRTypeSave say whether that item was a unit (0) or an ability (1).
	 * roulette reads them to avoid giving the same tier 0 or tier 1 item twice in a row. saveReset
	 * sets all four to -1, which matches no drawn item.
	 */
	int gatyaCNSave;
	int gatyaCRSave;
	int gatyaCRTypeSave;
	/**
	 * roulette sets this to true on the first cat-food rare draw. It is saved from format 21
	 * onward.
	 */
	boolean gatyaRollSave;

	int gatyaCNTypeSave;
	/**
	 * End times of the normal and rare gacha events on the getTimeStamp scale. TimerComparing
	 * subtracts the current time stamp to get m_iGNSessionTime and m_iGRSessionTime.
	 */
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
	/**
	 * load sets this to true when no save can be opened. It is read and written from format 7
	 * onward, and saveReset clears it.
	 */
	boolean m_bFDFlagSave;
	boolean powerUpInit_UnitAdoption;
	int powerUpImageini;

	static final int ENEMY_CASTLE_SIZE = 118;

	static final int CONTINUE_CAT_FOOD = 30;
	static final int LEADER_CAT_FOOD = 30;

	/**
	 * Matches the ten slots of each formation row in m_iFriendSelectSave.
	 */
	static final int FRIEND_MAX = 10;

	static final int STAMP = 9999;

	static final int PAGE_VALUE = 20;

	static final int PAGE_SELECT_VALUE = 44;
	static final int MAX_STAGE = 18;
	static final int MAX_STAGE_S = 39;
	static final int MAX_STAGE_C = 8;
	static final int MAX_STAGE_LV = 2;
	static final int MAX_STAGE_TYPE = 3;

	static int[] stage_lv = new int[MAX_STAGE_LV];

	static final int GATYA_SELECT_VALUE = 27;

	/**
	 * Matches the 10 * 5 second dimension of the m_iRM save arrays and the length of stage_sp and
	 * stage_co.
	 */
	static final int MAX_STAGE_MAKE = 50;
	static final int ORGANIZATION_PRICE = 40;

	int powerUpCount;

	boolean isShowAds_4399;
	boolean isShowExitAds_4399;

	MyServerDataDelegate serverDataDelegate ;
	int bPBC;
	boolean facebook_flag;
	boolean review_flag;
	/**
	 * Each flag marks a timed server event as active, and the matching _ts field holds its end
	 * time. TimerComparing turns end time minus getTimeStamp into the session counters, and clears
	 * both flag and counter once the counter drops to zero or below.
	 */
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
	/**
	 * Scratch Calendar. aload, saveReset and the old-format rebuild set it to the current time
	 * before copying its fields into the saved clocks.
	 */
	Calendar m_Cal;

	/**
	 * TimerComparing sets this to 12 when the campaign clock runs backwards, but only if it was
	 * still 0.
	 */
	int errMessageFlag;
	int errMessageTime;

	boolean foxLineStampSave;

	/**
	 * gatyaRareSallOSave covers single rare draws and gatyaRareSallTSave covers ten-draws. While a
	 * flag is false, roulette charges the tier 1 (single) or tier 2 (ten) price of m_iGatyaCatFood
	 * if that price is above zero, and sets the flag once that price has been charged.
	 */
	boolean gatyaRareSallOSave;
	boolean gatyaRareSallTSave;
	boolean iapIsShow;

	int m_iMapItemCount;
	int m_iMapItemPopUpCount;
	aTexture imgNew;
	aTexture imgLock;
	aTexture imgLockable;

	/**
	 * When true, the last step of popUpPowerUp copies the live popup number, type and flag into
	 * the powerUpPpopUp arrays at the caller's index and clears the live fields. Paths that return
	 * false skip this step.
	 */
	boolean settleFlag;
	double checkSaleTimestamp;

	/**
	 * Countdown in seconds. TimerComparing lowers it by the elapsed time and clamps it at 0, and
	 * sets it to 0 if the gacha clock moves backwards.
	 */
	int gatyaMillionTimeSave;

	boolean doubleTouchFlag;
	int doubleTouchValue;

	/**
	 * Selects which of the three rows of m_iFriendSelectSave is the active formation. It is saved
	 * from format 28 onward, and saveReset sets it back to 0.
	 */
	int friendSelectTypeSave;
	boolean m_bKerihimeStageType;
	String ChannelName;
	int m_iLeaderShipLvSave;

	static final int MAX = 51;

	int gatya10Count;
	/**
	 * True for a ten-draw. roulette then draws 10 items, charges eight times the single price, and
	 * fills the guaranteed slots from gatyaKakutei.
	 */
	boolean gatya10Flag;

	/**
	 * The same 20700 appears as a literal in the scene 5 version-error text.
	 */
	static final int VER_NUMBER = 20700;
	static final int TXT_WEEK2 = 2;

	/**
	 * States of the rare and normal gacha generators, advanced by gatyaRRand and gatyaNRand. They
	 * are saved from format 14 onward, so a reload continues the same sequence. saveReset reseeds
	 * both from aMath.rand.
	 */
	long rand_r_seed;
	long rand_n_seed;


	static final int ZBUF = 200;

	int m_iLineX;
	int m_iLineY;
	boolean m_bPFlag;

	aTexture imgArrow;

	static final int SCN_L_ERR = 4;
	static final int SCN_V_ERR = 5;

	static final String SITE_URL = "url";

	/**
	 * Matches the 47 entries the constructor puts into snd_attr.
	 */
	public static final int SOUND_N = 47;

	int m_iKerihimePopType;

	/**
	 * The spark start heights in setScene use 640 as a literal rather than this constant.
	 */
	static final int GET_HEIGHT = 640;
	static final int SCN_O_1 = 500;
	static final int SCN_O_2 = 501;
	static final int SCN_O_3 = 502;

	static final int SCN_K_1 = 400;
	static final int SCN_K_2 = 401;
	static final int SCN_K_3 = 402;

	/**
	 * setScene switches on literal numbers, not these names, so the names must keep these values.
	 * SCN_T_OP is the opening case 98, SCN_T_ED is the ending case 99, SCN_T_MAIN is case 100,
	 * SCN_T_WM is the warning case 90, SCN_T_DL is the download case 97, SCN_T_DD is the resume
	 * case 999, SCN_T_CATFOOD is case 1000 and SCN_T_CLOUD is case 94.
	 */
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
	/**
	 * Rows of two strings. After scene 97 unpacks the downloaded archive, it passes column 0 and
	 * column 1 of each row to aPackFile.
	 */
	public static String[][] server_pack_name;
	static String[][] pack_name;
	int showWan1dou1jia1Ad = -1;

	/**
	 * 300 is the battle scene that calls Stage_init. ImagesRelease keeps img2[1] while this scene
	 * is current, and TimerComparing only zeroes campaign counters during it.
	 */
	static final int SCN_G_MAIN= 300;
	static final int SCN_G_MENU = 350;
	static final int SCN_G_MENU2 =352;

	static final int ENEMY_MAX = 10;

	boolean m_bTextFlag;

	/**
	 * ED_ja and OP_JAPAN match the lengths of m_sEdLangue and m_sOpLangue. UNIT1_VALUE matches the
	 * 35 * 4 unit entries and UNIT2_VALUE the 131 enemy entries of eimg and
	 * m_iEnemyPictureBookSave.
	 */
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

	static final boolean FLAG1 = false;
	static final boolean FLAG2 = false;

	aHttpRequest request;

	boolean isShowInterval_stage;
	boolean isShowIAP_telecom3;
	boolean isShowIAPALL_telecom3;
	boolean isShowNotGold_stage;
	boolean isShowFirstStage;

	static int[] m_iCatFoodIMoney= new int[11];

	static int[] m_iCatFoodIValue= new int[11];
	static int[] m_iCatFoodGMoney= new int[4];

	static final int ANDROID_FLAG = 2;
	static final int ATTACK_WAIT = 1;
	public static int[] BUY_UNIT;
	public static int[] CONTINUE_CAT_FOODS;
	static final int ENEMYPICTUREBOOK = 8;
	static final int JOB_CAT_0 = 1000;
	static final int JOB_CAT_1 = 2000;
	static final int JOB_CAT_DEFAULT_0 = 3000;
	static final int JOB_CAT_DEFAULT_1 = 10000;
	static final int MAP = 9;
	static final int MST = 47;
	/**
	 * asave writes the literal 33 and aload accepts 0 to 33. save4 writes the literal 24 and load4
	 * accepts 0 to 24. The code uses those literals, not these constants, so a format change has
	 * to update the literals.
	 */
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
	/**
	 * Static, so it is shared by every instance. Stage_init sets it to 0 on every call.
	 */
	static int reviveTime = 0;
	static int[] ENERGY_STAGE = new int[10];
	static int[] ENEMY_POWER = new int[10];

	int ALPHABET_LENGTH;
	/**
	 * 0 selects the Japanese dialog and opening texts in setScene. 1 selects the English ones;
	 * scene 98 formats the year into text[2] for this value.
	 */
	int _Ja_And_En_;
	boolean _back_press;
	boolean _back_press_tmp;
	/**
	 * setScene sets _current_scene, which getScene returns and which drives the switch. setScene
	 * also copies the value into _current_draw_scene, which setDrawScene can later change on its
	 * own. previousScene copies both _prev values back.
	 */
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
	/**
	 * 0 when no battle is in progress. Stage_init sets it to 1 after a fresh setup and writes the
	 * snapshot. When it is 1 or more on entry, Stage_init keeps the restored battle state, and
	 * scene 98 routes to scene 999 instead of the opening.
	 */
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
	/**
	 * While this is 0, load4 ignores SAVE_DATA4 and Stage_init does not write a snapshot.
	 */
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
	/**
	 * Horizontal offset added to button x positions. Centered buttons add only half of it.
	 */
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
	/**
	 * 0, 1 and 2 are the chapter levels that read stageNN.csv and use chapter castles and music. 3
	 * or more means a map stage, read through m_iMSType and m_iMapStageSelect.
	 */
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
	/**
	 * Vertical offset added to the bottom-row button y positions and subtracted from the top-row
	 * ones.
	 */
	int m_iiPad_Y;
	String m_sBanpurestoSave;
	String m_sGodName;
	boolean mapDataFlag;
	boolean nyankogatyaPowerUpFlag;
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
	AsyncTask<Void, Void, Void> task;
	aTexture textVer;
	List<String> transactionlist;
	int zoom_value;
	/**
	 * Once this reaches 4, Stage_init locks every slot at or beyond m_iFriendLimit, not only the
	 * slot equal to it.
	 */
	ObfuscatedInt m_unitsave = new ObfuscatedInt();
	ObfuscatedInt m_iFirstGodUse = new ObfuscatedInt();
	aTexture text_god = new aTexture();
	float scaleXX = 0.7F;
	float _step = 0.1F;
	int stageCount = 0;

	/**
	 * m_iCatDefaultValue holds the base values that the cat levels add to. Index 0 feeds
	 * m_iUnit[0][0][16]; index 1 minus index 3 feeds [11]; index 2 feeds [6]; 4 and 5 feed
	 * m_iFlag1[6] and [7]; 6 is the base HP; 7 the recharge in PutWait; 10 the leadership cap.
	 */
	static int m_iCatExperiencePoint[][] = new int[10][10], m_iCatDefaultValue[] = new int[11], m_iGodNumber[] = new int[4], m_iMapCord[][] = new int[48][4];
	/**
	 * m_iStageNumber maps a chapter stage to its castle image number, and the value 48 tells
	 * Stage_init to pick one at random. m_iStageBGM holds track numbers at a stride of three per
	 * stage, read at (stage + offset) * 3.
	 */
	static int m_iStageNumber[] = new int[51], m_iStageBGM[] = new int[159], m_iBackTable1[] = new int[24], m_iBackTable2[] = new int[12];
	static int m_iWin_Table[] = new int[13], m_iStart_Table[] = new int[35], m_iLose_Table[] = new int[44];
	static int m_iCatAnimation1[] = new int[15], m_iCatAnimation2[] = new int[34], m_iCatFire = 160, m_iCatFireTable[] = new int[12];
	/**
	 * m_iTreasure2 lists, for each treasure group, up to seven stage indexes ending at -1.
	 * m_iTreasure1 is the divisor size of each group. m_iTreasure4 holds bonus multipliers,
	 * applied as m_iTreasure4[n] * m_iTreasureValue[chapter][group] / 100.
	 */
	static int m_iTreasure1[] = new int[11], m_iTreasure2[][] = new int[11][7], m_iTreasure3[] = new int[11], m_iTreasure4[] = new int[11];
	/**
	 * m_iEnemyPictureBook1 maps a picture-book entry to an enemy id; PictureBookLoadinit subtracts
	 * 2 from it to index eimg and the texts.
	 */
	static int m_iChangeOver[] = new int[11], m_iTitleLogY[] = new int[24], m_iEnemyPictureBook1[] = new int[56];
	static int m_iQuestionAnimation[] = new int[14], m_iButtonAnimation[] = new int[6], m_iPopUpAnimation[] = new int[5], m_iDeathAnimation[] = new int[8];
	/**
	 * m_iUnitSelectX holds the x of each of the ten formation icons, which PutWait uses to place
	 * the recharge bars.
	 */
	static int m_iUnitSelectX[] = new int[10], m_iEnemyCastle[][] = new int[51][3], m_iDoor1[] = new int[12], m_iDoor2[] = new int[7], m_iDoor3[] = new int[7];
	/**
	 * m_iStorageHouseCategoryNumber maps the current storage category to the filter number (10, 11
	 * or 12) that storageHouseCategoryC tests.
	 */
	static int m_iGodMoney = 2000, m_iStorageHouseCategoryNumber[] = new int[4], m_iTitleMenuNumber[] = new int[4], m_iREnemyCastle[][] = new int[39][3];



	String m_sMainMenuT[][], m_sMainMenuB[][], m_sEnemyPictureBookText[][], m_sEnemyPictureBookQuestionText[];
	String m_sUnit_Explanation_Off[][], m_sUnit_Explanation[][][], m_sGod_Explanation[];
	String m_sCat_Explanation[][], m_sStageFirstMessage[][], m_sChallengeMode[];
	String m_sPageName[], m_sFirstLose[], m_sLose[][][], m_sOption[][], m_sItemName[], m_sItemExplanation[][], m_sMainMenuPop[][];
	String m_sTutorial[][], m_sED_Message[][], m_sGod1[][], m_sGod2[][], m_sGod3[][], m_sGod4[][], m_sGodItemName[], m_sGodItemExplanation[][], m_sPopUpMessage[][];
	String m_sCategory_Explanation[][], m_sStampMessage[], m_sGiftMessage[][], m_sStageName_RN[][], m_sStageName_RS[][], m_sStageName_RC[][], m_sMainMenuRS[][];
	/**
	 * The constructor sets GOD_UNLOCK_FLAG to 3. Stage_init unlocks the support cannon by setting
	 * m_iGodFlagSave once the selected stage is above GOD_UNLOCK_FLAG - 1.
	 */
	int m_iOpBgA[], m_iOpGX[], m_iOpGY[], m_iOpGC[], GOD_UNLOCK_FLAG, m_iMapSelect[], m_iMapX[], m_iMapY[], m_iMapS[], m_iMapCatX[], m_iMapCatY[], m_iMapCatR[], m_iMapCatSpan[];
	int m_iX[], m_iY[], m_iAngle[], m_iSpeed[], m_iValue[], m_iSniperX[], m_iSniperY[], m_iShotX[], m_iShotY[], m_iShotTarget[], m_iShotV[], m_iShotAngle[], m_iShotSmoke[][], m_iShotEffect[][][];
	float m_fSniperAngle[];
	boolean m_bShotFlag[], m_bFlag[], m_bOnOFFFlag[];
	/**
	 * m_iClassChange holds the form (0, 1 or 2) of each of the ten battle slots. Stage_init copies
	 * it from m_iClassChangeSave, and it picks the f, c or s texture set.
	 */
	int m_iCharacterChange[], m_iUnitPopFlag[], m_iTmp[], m_iWinOrLose[], m_iItemPushButton[][], m_iIBAC[], m_iBattleItemFlag[], m_iEnemySelect[], m_iClassChange[], m_iFriendOutPutWait[], m_iCatCannonAnimation[], m_iCatDistantAnimation[];
	int m_iUnitAdoptionSelect[], m_iUnitAdoptionUnit[][], m_iUnitAdoptionMove[][], m_iUnitAdoptionWaitTime[], m_iChange[], m_iChangeWaitTime[];
	/**
	 * Stage_init fills each m_iPushButton row with a screen position followed by a size. Writing
	 * -1000 into every entry moves a row off screen. The _BAC arrays beside each button array are
	 * zeroed together with it.
	 */
	int m_iTreasureSelect[], m_iPictureBookSelect[], m_iSecond[], m_iPushButton[][], m_Yodo1Button[][], m_iBAC[], m_drateno[], m_iUBAC[], m_iPBAC[], m_iPPushButton[][], m_iOPushButton[][], m_iOBAC[];
	int m_iTitleMenuSelect[], m_iTitleMenuType[], m_iCount[], m_iCatFlag[], m_iPowerUpSelect[], m_iAutoUnitNumber[], m_iAutoCatCannonTime[], m_iAutoOutPutUnitNumber[], m_iMenuBarX[], m_iFlashButtonAlpha[], m_iFlashButtonSize[], m_iFlashButtonX[], m_iFlashButtonY[];
	int m_iSquareX[], m_iSquareY[], m_iSquareColor[], m_iTriangle[][], m_iOctagon[][];
	int m_iMenuNameX[], m_iCircle[][], m_iSelectIcon[][];
	boolean m_bSndPushFlag[], m_bISndPushFlag[], m_bGSndPushFlag[], m_bPSndPushFlag[], m_bTSndPushFlag[];
	int m_iPopUpTime[], m_iTextCount[], m_iBreakUp[];
	/**
	 * m_iWhiteNumber marks the selected power-up entry. popUpPowerUp zeroes it and sets the
	 * selected index to 1 before setting m_iCount[5] to 255.
	 */
	int m_iPageValue[], m_iPageValueTmp[], m_iPageNumber[], m_iWhiteNumber[], m_iItemShopSelect[], m_iItemShopItemValue[], m_iItemShopTmpValue[];
	boolean m_bPageFlag[], m_bGodFlag[];
	int m_iTutorialTime[], m_iTPushButton[][], m_iTutorialTimer[], m_iTBAC[], m_iGodCount[];
	int m_iGodX[], m_iGodY[], m_iGodVX[], m_iGodVY[], m_iGodEX[], m_iGodEY[];
	float m_fGodAngle[];
	int m_iGodPushButton[][], m_iGBAC[], m_iGodItemFlag[];
	int m_iStampData[][], m_iStampSelect[];
	boolean m_bMapItemSelectFlagSave[], m_bOptionService;
	/**
	 * One entry per chapter (10) for the treasure campaign: hold time before start, session time,
	 * state (0 idle, 1 waiting, 2 or more running), chosen stage and a view flag. TimerComparing
	 * advances them and asave persists them.
	 */
	int m_iTCHoldTimeSave[],m_iTCSessionTimeSave[],m_iTCFlagSave[],m_iTCStageNumberSave[],m_iTCViewSave[],m_iTimeTmp[],m_iItemTimeSaleNumber[],m_iStageRand[];
	int m_iTPercent[];
	
	String m_sHashSave;
	String m_sSPTitle, m_sSPComment[];
	int m_iKerihimeSave[], m_iUnitFreeGiftSave[];
	int mDownloadThrobberFrame;

	int mDownloadIndex;
	aTexture dummy;

	/**
	 * Gacha tickets. roulette takes one rare ticket before charging cat food, and one normal
	 * ticket (ten for a ten-draw).
	 */
	ObfuscatedInt m_iTicketNSave, m_iTicketRSave;
	/**
	 * m_iGatyaBoxSave holds the item in each storage slot. m_iGatyaBoxFlagSave holds 0 for empty,
	 * 1 for a unit and 2 for an ability. roulette fills the first empty slot, and popUpPowerUp2
	 * and storageHouseCategoryC branch on the flag.
	 */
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
	/**
	 * The data sets list the unit (1) and ability (2) ids that each gacha set can give, ending at
	 * -1. The N arrays belong to the normal gacha and the R arrays to the rare gacha;
	 * m_iGatyaSelectNumber picks the row.
	 */
	int m_iGatyaDataSetN1[][], m_iGatyaDataSetR1[][], m_iGatyaDataSetN2[][], m_iGatyaDataSetR2[][], m_iGatyaDataSetRType[], m_iGatyaDataSetNType[];
	int m_iGatyaUnitNumber[], m_iGatyaAbilityNumber[], m_iSUBubble[][];
	int m_iUnitWave1[][], m_iUnitWave2[][][], m_iMessageFlagSave[];
	int m_iNMMBX[], m_iNMPushButton[][], m_iNMBAC[], m_iNMMP[];
	
	/**
	 * The m_iRM save arrays are indexed by map type, map stage (50) and stageLvLSelect (2).
	 * Formats up to 28 stored only the first of the two entries. m_iRMTTime keeps the sp
	 * countdowns in row 0 and the co countdowns in row 1.
	 */
	int m_iMapData1[][], m_iMapData2[][][][], m_iMapData3[][], m_iRMPLSave[][][], m_iRMCSave[][][], m_iRMVSave[][][][], m_iRMNFlagSave[][][], m_iRMTTime[][];
	int m_iMSNumber[], m_iMSNumberC[], m_iMapStageData[][], m_iSKillTmp[];
	boolean m_bUnitWaveFlag[][];
	int m_iAbilityData[][];
	int m_iPosterFlag[], m_iUnitFreeGift2Save[];
	
	MyAdDelegate mAdDelegate;
	MySale my_sale;
	
	boolean achievement[], send_flag[];

	int nyankoUnitSelect[], gatyaYMDHMSSave[], powerUpPpopUpNumber[], powerUpPpopUpType[], mapData1[][], mapData2[][];
	boolean nyankoUnitUseFlag[], gatyaMillionFlag[], powerUpPpopUpFlag[], storagePopUpFlag[], organizationPlusSave[], stageLvLMFlag[];
	int storagePopUpNumber[], storagePopUpType[], pageJump[], doubleTouch[], doubleTouchTime[];
	int stageLvLMSelect[], stageLvLMY[], stageLvLMCount[], stageLvLPositionSave[][];
	/**
	 * gatyaKakutei is indexed by set type. Column 0 is the number of guaranteed tier-1 slots in a
	 * ten-draw and column 1 the number of tier-2 slots. roulette writes them into
	 * gatyaKakuteiValue from the last slot backwards.
	 */
	int godCountSave[], loseCountSave[], continueCountSave[], gatyaKakutei[][], gatyaKakuteiValue[], bluePushButton[];
	
	int snd_attr[];

	/**
	 * End times, on the getTimeStamp scale, of time-limited map stages, with an active flag each.
	 * TimerComparing turns them into m_iRMTTime countdowns capped at 99 days.
	 */
	double stage_sp[], stage_co[];
	boolean stage_sp_flag[], stage_co_flag[];

	/**
	 * RepetPicScaledAnimation moves iapButtonScale back and forth between about these bounds, in
	 * steps of m_autoScale.
	 */
	final float iapButtonScaleMin = 1.00f;
	final float iapButtonScaleMax = 1.20f;
	float iapButtonScale = iapButtonScaleMin;
	
	float m_autoScale = 0.02f;
	
	int ShowState = 0;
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
	
	/**
	 * Alert state handed to showAlertView by scenes 4, 5 and 1000. catFoodPlus reads the chosen
	 * button index from it.
	 */
	aState m_Astate = new aState();
	
	boolean m_bShowFlag = false;
	boolean m_bMoneyFlag = false;
	
	/**
	 * -1 until aload reads the first int of the main save. Scene 5 prints its last three digits,
	 * and load sets it to 0 when the MD5 check fails.
	 */
	int m_iSave_Ver = -1;
	String version = "Version 1.1.0";
	
	String[] nekokan_price_str = new String[MyCatFood.productInfo.length];
	
	aState state = new aState();
	
	aState state2 = new aState();
	
	aPoint result = new aPoint();
	
	MyZoom my_zoom = new MyZoom();
	
	aTransform trans1 = new aTransform();
	aTransform trans2 = new aTransform();
	
	MyGameCenterListener my_gamecenterlistener = new MyGameCenterListener();
	
	/**
	 * img holds the scene textures by fixed slot. Stage_init uses 0 to 25, with 5 to 14 as the ten
	 * formation icons. The power-up screen uses slot selection + 11, and scenes 98 and 99 release
	 * all of them.
	 */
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
	 * One texture per unit id for each of the three forms (140 each). Stage_init releases all of
	 * them before loading those the formation needs. m_fModel and m_fAnim hold one model and four
	 * animations per battle slot.
	 */
	aTexture fimg[] = new aTexture[35 * 4];
	aTexture cimg[] = new aTexture[35 * 4];
	aTexture sfimg[] = new aTexture[35 * 4];
	aModel m_fModel[] = new aModel[10];
	aModelAnimation m_fAnim[][] = new aModelAnimation[10][4];
	
	/**
	 * One texture per enemy id minus 2 (131 entries). m_eModel and m_eAnim hold one model and four
	 * animations per entry of m_iEnemySelect.
	 */
	aTexture eimg[] = new aTexture[131];
	aModel m_eModel[] = new aModel[10];
	aModelAnimation m_eAnim[][] = new aModelAnimation[10][4];
	
	aTexture gimg[] = new aTexture[1];
	aModel m_gModel[][] = new aModel[4][2];
	aModelAnimation m_gAnim[][] = new aModelAnimation[4][2];
	
	aTexture simg[] = new aTexture[1];
	aModel m_sModel[] = new aModel[4];
	aModelAnimation m_sAnim[][] = new aModelAnimation[4][3];
	
	aTexture stampimg[] = new aTexture[3];
	aModel m_StampModel[] = new aModel[8];
	aModelAnimation m_StampAnim[] = new aModelAnimation[8];
	
	aTexture giftimg[] = new aTexture[2];
	aModelAnimation m_giftAnim[] = new aModelAnimation[2];
	
	/**
	 * Cat food balance. It is changed only through set, add and sub, and is saved as the plain int
	 * from get.
	 */
	ObfuscatedInt m_iCatFoodSave = new ObfuscatedInt();
	/**
	 * Index 0 of these dates is the leadership regeneration clock that TimerComparing compares
	 * with. saveReset sets index 1 to 0.
	 */
	int m_iYearSave[] = new int[2];
	int m_iMonthSave[] = new int[2];
	int m_iDaySave[] = new int[2];
	
	ObfuscatedInt m_iExperiencePointSave = new ObfuscatedInt();
	int m_iUnitMessageSave[] = new int[3];
	/**
	 * Three formations of ten slots. Each slot holds unit id + 2, or -1 when empty. saveReset
	 * starts row 0 with slot 0 set to 2, which is unit 0.
	 */
	int m_iFriendSelectSave[][] = new int[3][10];
	int m_iStampFlagSave[] = new int[30];
	int m_iStagePresentLocationSave[] = new int[10];
	int m_iStageCourseSave[] = new int[10];
	int m_iStageValueSave[][] = new int[10][51];
	/**
	 * Treasure state per chapter and stage. TreasureValue adds the values up, and TimerComparing
	 * skips stages whose value is 3 when it picks a campaign stage.
	 */
	int m_iTreasureSave[][] = new int[10][49];
	int m_iEnemyPictureBookSave[] = new int[131];
	/**
	 * Per-unit owned flag, level and form, 140 entries each. Levels are zero-based: a saved 9 is
	 * level 10, the point where form 1 is reached.
	 */
	int m_iFriendBuySave[] = new int[35 * 4];
	int m_iFriendLvSave[] = new int[35 * 4];
	int m_iClassChangeSave[] = new int[35 * 4];
	/**
	 * Zero-based levels of the cat abilities; the code compares value + 1 with the level limits.
	 * Index 10 feeds the leadership cap. The signal entry raises indexes 0 and 1 together, and
	 * ability id n above 0 raises index n + 1.
	 */
	int m_iCatLvSave[] = new int[11];
	int m_iMainMenuItemSave[] = new int[5];
	int m_iMainMenuTextFlagSave[] = new int[5];
	int m_iItemValueSave[] = new int[6];
	int m_iTutorialSave[] = new int[12];
	int m_iPageNewFlagSave[] = new int[20];
	int m_iFriendIntroductionSave[] = new int[1];
	int m_iStampWeekSave[] = new int[1];
	/**
	 * asave writes all 64 flags. aload reads 11 to 45 of them depending on the format, and all 64
	 * from format 32 onward.
	 */
	boolean present_use[] = new boolean[64];
	
	int m_iStagePoint[] = new int[8 * 6];
	int m_iZTable[][] = new int[201][3];
	/**
	 * Per-unit table. Column 1 is the cat-food price, 12 the acquisition kind, 13 the page whose
	 * NEW mark is cleared, 17 the gacha tier, 18 + 19 the level limit, and 20 the level of the
	 * third form, or -1 if there is none.
	 */
	int m_iUnitBuy[][] = new int[35 * 4][21];
	int m_iUnitNumber[] = new int[35 * 4];
	int m_iUnitBuyNumber[] = new int[35 * 4];
	/**
	 * Battle scalars. Index 0 is the stage, 5 the stage width minus 9600, 6 to 9 the two limits
	 * and their item-boosted values, 14 the warning mode, 20 the castle image and 28 the zoom
	 * percent. Index 34 is the map castle image read from the stage file.
	 */
	int m_iFlag1[] = new int[35];
	int m_iJobCat[] = new int[3];
	int m_iTreasureValue[][] = new int[10][11];
	int m_iEnemyFlag2[][] = new int[20][2];
	
	/**
	 * Units by side (0 and 1), slot (51) and attribute (68). Slot 0 of each side is the base that
	 * Stage_init builds. Attribute 3 is x, 4 is y, 7 is maximum HP and 8 is current HP.
	 */
	int m_iUnit[][][] = new int[2][51][68];
	int m_iEffect1[][][] = new int[2][56][3];
	int m_iEffect2[][] = new int[6][5];
	int m_iEffect3[][] = new int[200][4];
	int m_iWarning_Dai[] = new int[2];
	/**
	 * First row of the stage file. Index 0 is the stage width (multiplied by 4 after reading), 1
	 * the enemy base HP, 2 and 3 the range for m_iEnemyFlag1, and 4 the background number, where 2
	 * means stars and 3 means snow.
	 */
	int m_iData1[] = new int[6];
	/**
	 * One row per enemy line of the stage file. Column 0 is the enemy id, where 0 marks an unused
	 * row. Columns 2 to 4 are doubled after reading, and column 2 starts the spawn countdown in
	 * m_iEnemyFlag2.
	 */
	int m_iData2[][] = new int[20][10];
	/**
	 * m_iUnit_Data1 is indexed by the stored slot value, which already carries the +2 offset
	 * (hence 142 rows), then by form and column. Column 7 is the base recharge that PutWait reads.
	 * m_iUnit_Data2 is indexed by enemy id; PictureBookLoadinit reads its column 2.
	 */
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
	
	/**
	 * BGM fade state. Index 0 is active (1), 1 the frame counter, 2 the fade length and 3 the next
	 * track, with -1 meaning none.
	 */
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
	
	int index[] = new int[MyCatFood.productInfo.length];
	
	/**
	 * Allocates the instance arrays whose sizes are set here rather than at declaration. asave and
	 * save4 walk most of these with arraySize, so changing a length here also changes the byte
	 * layout of the save files and breaks reading older saves.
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
		
		// Stage_init compares the selected stage with GOD_UNLOCK_FLAG - 1, so any stage number
		// from 3 upward unlocks the support cannon.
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
		// 4 * 6 + 4 + 1 = 29 counters. Stage_init sets index 3 to 300 when a battle resumes with
		// the support cannon active, and index 1 equal to 4 selects the m_sGod4 texts.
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
		// 7 * 6 + 7 = 49 entries. TimerComparing stores at most 48 candidate stage indexes here
		// before it draws one.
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
		// 3 * 4 * 2 + 3 = 27 set types, the same as the 27 rows of gatyaKakutei. Each row of
		// m_iGatyaProbability holds five tier weights out of 10000.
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
		
		// One column more than the 140 unit ids, which leaves room for the -1 end marker that
		// roulette's loops stop on even when a set lists every unit.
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
		
		// Map type (3) by map stage (10 * 5) by stageLvLSelect (2). aload fills only index 0 of
		// the last dimension for formats 28 and below.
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
		// 11 * 10 = 110 entries. aload reads only the first 10 for formats 18 and below.
		m_iUnitFreeGift2Save = new int[11 * 10];
		
		m_iPosterFlag = new int[2];
		
		achievement = new boolean[7];
		send_flag = new boolean[7];
		
		nyankoUnitSelect = new int[10];
		nyankoUnitUseFlag = new boolean[10];
		
		// Year, month, day, hour, minute and second of the gacha clock. The month is zero-based as
		// in Calendar, so TimerComparing adds 1 before it calls differenceDays.
		gatyaYMDHMSSave = new int[1+5];
		gatyaMillionFlag = new boolean[2];
		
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
		
		// 47 entries, matching SOUND_N.
		snd_attr = new int[]{5, 5, 5, 5, 5, 1, 5, 1, 1, 1, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2,
				5, 5, 5, 5, 5, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2};
		
		mAdDelegate = new MyAdDelegate();
		my_sale = new MySale();
		
		stage_sp = new double[50];
		stage_co = new double[50];
		stage_sp_flag = new boolean[50];
		stage_co_flag = new boolean[50];
	}

	/**
	 * Builds the horizontal progress dialog used while resources download, and clears
	 * isCheckVersion.
	 */
	public void onCreate()
	{
		// 資源更新進度對話框
		progressDialog = new ProgressDialog(aGlobal.getInstance().getContext());
		progressDialog.setMessage("\u66f4\u65b0\u8d44\u6e90\u4e2d...");
		progressDialog.setIndeterminate(false);
		// setProgressNumberFormat exists only from Android API level 11. Older devices instead get
		// a maximum of 100, so the dialog counts in hundredths.
		if (Build.VERSION.SDK_INT >= 11)
			progressDialog.setProgressNumberFormat("%1d kb/%2d kb");
		else
			progressDialog.setMax(100);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		progressDialog.setCancelable(true);
        isCheckVersion = false;
    }
	
	/**
	 * These lifecycle and input hooks have empty bodies in this class. popUpPowerUp and
	 * popUpPowerUp2 still call onDraw before raising a popup.
	 */
	public void onResume()
	{
	}

	public void onActive()
	{
	}
	
	public void onNonActive()
	{
	}
	
	public void onPause()
	{
	}
	
	public void onDestroy()
	{
	}
	public void onProcess()
	{
	}
	public void onDraw()
	{
	}
	public void onTouchEvent(int event, int x, int y, int hash)
	{
	}
	public void onScreenRotate()
	{
	}

	// input
	// input(key event)
	// back key
	

	//地圖路線
	//關卡等級
	
	
	int arraySize(int[] arr)
    {
        // Every overload returns only the outer length. For nested arrays the callers call
        // arraySize again on each inner array, so ragged rows are walked at their own length.
        return arr.length;
    }
   int arraySize(int[][] arr)
    {
        return arr.length;
    }
     int arraySize(int[][][] arr)
     {
         return arr.length;
     }
     int arraySize(int[][][][] arr)
     {
         return arr.length;
     }
     int arraySize(boolean[] arr)
     {
         return arr.length;
     }
     int arraySize(boolean[][] arr)
     {
         return arr.length;
     }
     int arraySize(boolean[][][] arr)
     {
         return arr.length;
     }
     int arraySize(float[] arr)
     {
         return arr.length;
     }
     int arraySize(float[][] arr)
     {
         return arr.length;
     }
     int arraySize(float[][][] arr)
     {
         return arr.length;
     }
     int arraySize(float[][][][] arr)
     {
         return arr.length;
     }
     int arraySize(double[] arr)
     {
         return arr.length;
     }
     int arraySize(double[][] arr)
     {
         return arr.length;
     }
     int arraySize(double[][][] arr)
     {
         return arr.length;
     }
     int arraySize(double[][][][] arr)
     {
         return arr.length;
     }
     int arraySize(String[] arr)
     {
         return arr.length;
     }
     int arraySize(String[][] arr)
     {
         return arr.length;
     }
     int arraySize(String[][][] arr)
     {
         return arr.length;
     }
     int arraySize(aTexture[] arr)
     {
         return arr.length;
     }
     int arraySize(aTexture[][] arr)
     {
         return arr.length;
     }
     int arraySize(aTexture[][][] arr)
     {
         return arr.length;
     }
     int arraySize(aModel[] arr)
     {
         return arr.length;
     }
     int arraySize(aModel[][] arr)
     {
         return arr.length;
     }
     int arraySize(aModel[][][] arr)
     {
         return arr.length;
     }
     int arraySize(aModelAnimation[] arr)
     {
         return arr.length;
     }
     int arraySize(aModelAnimation[][] arr)
     {
         return arr.length;
     }
     int arraySize(aModelAnimation[][][] arr)
     {
         return arr.length;
     }
	
	
	/**
	 * These getters return the touch and back-key fields as they stand. setScene and Stage_init
	 * never change them.
	 */
	int getTouchX(){ return _touch_x; }
	int getTouchY(){ return _touch_y; }
	int getTouchDownX(){ return _touch_x_down; }
	int getTouchDownY(){ return _touch_y_down; }
	int getTouchPreviousX(){ return _touch_x_prev; }
	int getTouchPreviousY(){ return _touch_y_prev; }
	boolean isTouchDown(){ return _touch_down; }
	boolean isTouch(){ return _touch; }
    boolean isTouchUp(){ return _touch_up; }
	// input(key event)
	// back key
	boolean isBackKeyPressed(){ return _back_press; }
	

	//計算珍寶值數據
	void TreasureValue()
	{
		// For each of the 10 chapters and each treasure group, the group's total is summed over
		// its stages, and a group counts only when every stage in it is above 0. Example: a group
		// listing two stages, both saved as 3, with m_iTreasure1 equal to 2, gives 6 * 100 / (2 *
		// 3) = 100.
		for(int k = 0; k < 10; k++)
		{
			// The inner loop stops at the end of the seven-entry row or at the first -1, so a
			// group may list fewer than seven stages.
			for(int i = 0; i < arraySize(m_iTreasure2); i++)
			{
				int iTmp = 0;
				m_iTreasureValue[k][i] = 0;
				for(int j = 0; j < arraySize(m_iTreasure2[i]) && m_iTreasure2[i][j] != -1; j++)
				{
					if(m_iTreasureSave[k][m_iTreasure2[i][j]] > 0)
					{
						iTmp += m_iTreasureSave[k][m_iTreasure2[i][j]];
					}
					else
					{
						// One stage at 0 or below cancels the whole group, and the break leaves
						// iTmp at 0. That keeps the group's value at the 0 written above.
						iTmp = 0;
						break;
					}
				}
				// m_iTreasureValue is only replaced when the group is complete. Other groups keep
				// the 0 set at the start of the iteration.
				if(iTmp != 0)
					m_iTreasureValue[k][i] = iTmp * 100/(m_iTreasure1[i]*3);
				
			}
		}
	}
	
	//讀取特定關卡的資料
	boolean Stage_Read(int iLv)
    {
        // Reads the stage layout into m_iData1 and m_iData2, using the file naming of chapter
        // stages or of map stages. Every path shown returns true.
        aResourceTextFileStream2 StageData = new aResourceTextFileStream2();

        // Chapter levels 0 to 2 read stageNN.csv. Example: iLv 50 opens stage50.csv.
        if(m_iStageLv < 3 )
        {
            // The first CSV line gives the six m_iData1 values. Each of the next 20 lines is one
            // enemy row.
            StageData.openRead(aString.format("stage%02d.csv", iLv));
            StageData.readCSVLine();
            for (int i = 0; i < arraySize(m_iData1); i++) {
                m_iData1[i] = StageData.getInt(i);
            }
            for (int i = 0; i < arraySize(m_iData2); i++) {
                StageData.readCSVLine();
                for (int j = 0; j < arraySize(m_iData2[i]); j++) {
                    // Chapter files provide only nine columns per row, so column 9 is forced to 0
                    // instead of being read.
                    if (j < 9)
                        m_iData2[i][j] = StageData.getInt(j);
                    else
                        m_iData2[i][j] = 0;
                }
            }
            StageData.close();
            // The width is multiplied by 4 and columns 2 to 4 are doubled, so a width of 3000 in
            // the file becomes 12000 in m_iData1[0].
            m_iData1[0] = m_iData1[0] * 4;
            for (int i = 0; i < arraySize(m_iData2); i++) {
                for (int j = 0; j < arraySize(m_iData2[i]); j++) {
                    if (j < 9) {
                        if (j == 2 || j == 3  || j == 4)
                            m_iData2[i][j] *= 2;
                    }
                }
            }
        }
        else
        {
            // Map stages pick the file by m_iMSType, then the map stage number and iLv. Example:
            // type 1, map 7, iLv 2 opens stageRS007_02.csv.
            if(m_iMSType == 0)
                StageData.openRead(aString.format("stageRN%03d_%02d.csv", m_iMapStageSelect, iLv));
            else if(m_iMSType == 1)
                StageData.openRead(aString.format("stageRS%03d_%02d.csv", m_iMapStageSelect, iLv));
            else if(m_iMSType == 2)
                StageData.openRead(aString.format("stageRC%03d_%02d.csv", m_iMapStageSelect, iLv));
            StageData.readCSVLine();
            // Map files start with an extra line whose first value becomes m_iFlag1[34].
            // Stage_init loads that number as the rc castle texture.
            m_iFlag1[34] = StageData.getInt(0);
            StageData.readCSVLine();

            for (int i = 0; i < arraySize(m_iData1); i++) {
                m_iData1[i] = StageData.getInt(i);
            }
            for (int i = 0; i < arraySize(m_iData2); i++) {
                StageData.readCSVLine();
                for (int j = 0; j < arraySize(m_iData2[i]); j++) {
                    m_iData2[i][j] = StageData.getInt(j);
                }
            }
            StageData.close();
            // Map stage values get the same scaling as chapter stages, but all ten columns come
            // from the file.
            m_iData1[0] = m_iData1[0] * 4;
            for (int i = 0; i < arraySize(m_iData2); i++) {
                for (int j = 0; j < arraySize(m_iData2[i]); j++) {
                    if (j == 2 || j == 3 || j == 4) m_iData2[i][j] *= 2;
                }
            }

        }

        return true;
    }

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
	// 个体能力定义

	//StageType MapStage 0 = 原版 1 = 外传 2 = 支线
	//选定的MapStage
	//角色限制（召唤）
	//支援炮图标闪烁
	//关卡数


	//10 个猫位置

	void Stage_init()
	{
		// The private preferences hold a FIRST_STAGE_<n> flag per stage, so the analytics event
		// for a stage is sent only the first time that stage is set up. The commit below runs even
		// when nothing was changed.
		SharedPreferences mySharedPreferences = (SharedPreferences)aGlobal.getInstance().getContext()
				.getSharedPreferences("umengStateSave", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = mySharedPreferences.edit();
		
		if(mySharedPreferences.getInt("FIRST_STAGE_" + m_iStageSelect, 0)==0){		
			
			Drateno4GameAnalytics.onEvent(aGlobal
					.getInstance().getContext(), "FIRST_STAGE_"+m_iStageSelect);
			editor.putInt("FIRST_STAGE_" + m_iStageSelect, 1);
		}
		editor.commit();

		stageCount++;//关卡数量
		// Sends one analytics event for each of the first six battle items that is switched on,
		// and also logs it.
		for(int i=0;i<6;i++){
			if(m_bOnOFFFlag[i]){
				Drateno4GameAnalytics.onEvent(aGlobal
						.getInstance().getContext(), "USE_ITEM_"+i);
				Log.e("use_item", "USE_ITEM_"+i);
			}
		}
		god_twinkle_flag = false;
		showFlag = 0;
		// GOD_UNLOCK_FLAG is 3, so setting up stage 3 or any later stage sets m_iGodFlagSave to 1.
		// Stages 0 to 2 leave it as it was.
		if(m_iStageSelect > GOD_UNLOCK_FLAG-1){
			m_iGodFlagSave = 1;//解锁支援炮
		}

		reviveTime=0;
		aSound.getInstance().setAttribute(5, 5);
		
		m_bTRFlag = false;
		
		// Chapter levels use the level itself (0 to 2) as m_iStageMoney. Map stages use 1.
		if(m_iStageLv < 3){
			m_iStageMoney = m_iStageLv;
		}
		else{
			m_iStageMoney = 1;
		}
		
		m_iNyankoMapFlag = 0;		
		for(int i=0;i<arraySize(m_iTmp);i++){
			m_iTmp[i] = 0;
		}

		// The brace opened here closes only after the star and snow setup. So every reset, the
		// Stage_Read call, the base and enemy setup and the weather generation run only for a
		// fresh battle, when m_iDDSave is 0. When a saved battle is resumed, those values come
		// from load4 and stay as they are; the texture loading after the block runs in both cases.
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
			// god items bought in the last battle end with it
			m_iRushTime = 0;
			for(int i=0;i<arraySize(m_iGodItemFlag);i++){
				m_iGodItemFlag[i] = 0;
			}
			for(int i=0;i<arraySize(m_iBGMFade);i++){
				m_iBGMFade[i] = 0;
			}
			
			//道具まわり準備
			for(int i = 0;i<6;i++){//6个道具
				// Each of the six items switched on costs one from m_iItemValueSave at setup time
				// and is marked in m_iBattleItemFlag. Flag index 2 later sets m_iJobCat[0].
				if(m_bOnOFFFlag[i] == true){
					m_iItemValueSave[i]--;

					m_iBattleItemFlag[i] = 1;
				}else{
					m_iBattleItemFlag[i] = 0;
				}
			}
			
			m_iMilitaryPotentialFlag = 0;
			for(int i=0;i<10;i++){
				// Slots store unit id + 2 and -1 when empty. Subtracting 2 gives the index into
				// m_iClassChangeSave, and an empty slot gives -3, which falls through to form 0.
				if(m_iFriendSelectSave[friendSelectTypeSave][i] - 2 >= 0){
					m_iClassChange[i] = m_iClassChangeSave[m_iFriendSelectSave[friendSelectTypeSave][i] - 2];
				}else{
					m_iClassChange[i] = 0;
				}
			}
			// Counts the filled slots of the active formation. Example: slots 0 to 5 filled count
			// 6 and set m_bCharacterChangeFlag; slots 0 to 4 filled count 5 and clear it.
			int j=0;
			for(int i=0;i<10;i++){
				if(m_iFriendSelectSave[friendSelectTypeSave][i] != -1){
					j++;
				}
			}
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
		// Recomputed here because the base HP, the limits and the recharge below all add treasure
		// bonuses taken from m_iTreasureValue.
		TreasureValue();
		m_iLoseCatFoodFlag = 0;
				
		m_iPopUpCount = 0;
		
		for(int i=0;i<arraySize(m_iPushButton);i++){
			for(j=0;j<arraySize(m_iPushButton[i]);j++){
				// -1000 in every entry moves each battle button off screen until the layout code
				// further down places the buttons that are used.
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
		
		if(m_iStageLv < 3){
			//最新关卡设置
			if(m_iStageSelect!=48 && m_iStageSelect!=49 && m_iStageSelect!=50){
				// Stages 48, 49 and 50 do not overwrite the chapter's current position. Every
				// other chapter stage records itself as the position for this level.
				m_iStagePresentLocationSave[m_iStageLv]= m_iStageSelect;
			}
		}
		else{
		// Map stages record their position by map type, map stage and stageLvLSelect.
		m_iRMPLSave[m_iMSType][m_iMapStageSelect][stageLvLSelect] = m_iStageSelect;
		}
		
		m_iFlag1[0] = m_iStageSelect;
		// offset added to the stage number when reading the stage data
		int StageAdd = 0;
		if(m_iStageLv < 3){
			// Example: chapter level 2 with stage 47 reads stage50.csv (47 + 3), and level 1 reads
			// stage49.csv. Stages 49 and 50 read 51 and 52 while m_bKerihimeFlag is set.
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
		// Stage_Read has no path that returns false, so this early return is not taken in the
		// shown code.
		if(Stage_Read(m_iFlag1[0] + StageAdd)==false){return;}
		
		if(m_iStageLv < 3){
			// The castle image comes from m_iStageNumber. The value 48 is replaced by a random
			// image from 0 to 47. Map stages use the stage number itself.
			m_iFlag1[20] = m_iStageNumber[m_iFlag1[0]];
			if(m_iFlag1[20] == 48){
				Random ran1 = new Random();
				m_iFlag1[20] = ran1.nextInt(48);
			}
		}
		else{
			m_iFlag1[20] = m_iFlag1[0];
		}

		// Stage width less 9600. The scan below finds the zoom percentage at which the width first
		// falls below 9600.
		m_iFlag1[5] = m_iData1[0]-9600;
		m_iFlag1[15] = 0;
		// Scans down from 100 and stops at the first i where width * i / 100 < 9600, storing i +
		// 1. Example: width 12000 gives 9480 at i = 79, so m_iFlag1[28] becomes 80. A width under
		// 9600 stops at i = 100 and stores 101.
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
		
				
		// First limit: base value 4 plus 10 per level of cat ability 4. Example: default 100 at
		// level 3 gives 130. The second limit adds 10000 per level of ability 5.
		m_iFlag1[11] = m_iCatLvSave[4];
		//HP
		m_iFlag1[6] = m_iCatDefaultValue[4]+(m_iFlag1[11]*10);
		m_iFlag1[7] = m_iCatDefaultValue[5]+m_iCatLvSave[5]*10000;
		
		for(int i=0;i<arraySize(m_iJobCat);i++){
			m_iJobCat[i] = 0;
		}
		
		// Battle item 2 sets m_iJobCat[0] to 7, which scales both boosted values below.
		if(m_iBattleItemFlag[2]==1){
			m_iJobCat[0] = 7;
		}

			
		// Boosted second limit, equal to m_iFlag1[7] * (10 + 5 * m_iJobCat[0]) / 10. Example:
		// 20000 with the item gives 20000 * 45 / 10 = 90000, and 20000 without it. Each chapter
		// then adds m_iTreasure4[1] * m_iTreasureValue[chapter][1] / 100.
		m_iFlag1[9] = m_iFlag1[7] * (10 + (m_iJobCat[0] * 5)) / 10;
		for(int i=0;i<10;i++){
			m_iFlag1[9] +=  (((m_iTreasure4[1]) * m_iTreasureValue[i][1]) / 100);
		}
		
		// Boosted first limit, equal to m_iFlag1[6] * (10 + m_iJobCat[0]) / 10, so the item gives
		// a factor of 1.7. Treasure group 0 bonuses are then added.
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
		
		// Slot 0 of side 0 is the player's base. It sits 3200 from the right edge of the stage, at
		// y 4400.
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
		// Base HP rises 1000 per level up to level 3. From 4 to 7 it is 6000 + 2000 per level
		// above 4, and from 8 on it is 15000 + 3000 per level above 8. Example: level 9 gives
		// 18000.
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
		// A recharge-like value: ability 1 minus ability 3, each 50 per level on top of its
		// default, plus 450 per chapter level. Example: defaults 400 and 100 with levels 2 and 1
		// at chapter level 1 give 500 - 150 + 450 = 800.
		m_iUnit[0][0][11] = m_iCatDefaultValue[1]+m_iCatLvSave[1]*50-(m_iCatDefaultValue[3]+m_iCatLvSave[3]*50)+450*(m_iStageLv);
		
		for(int i=0;i<10;i++){
			m_iUnit[0][0][11] -= ((m_iTreasure4[9] * m_iTreasureValue[i][9]) / 100);
		}
		// Treasure group 9 bonuses lower the value computed above, and it is never allowed below
		// 60.
		if(m_iUnit[0][0][11]<=60){m_iUnit[0][0][11] = 60;}
		m_iUnit[0][0][12] = m_iUnit[0][0][11];
		m_iUnit[0][0][13] = 0;
		m_iUnit[0][0][14] = 0;
		m_iUnit[0][0][15] = 1800;
		
		m_iUnit[0][0][16] = m_iCatDefaultValue[0]+m_iCatLvSave[0]*50;
		for(int i=0;i<10;i++){
			m_iUnit[0][0][16] += ((m_iTreasure4[8] * m_iTreasureValue[i][8]) / 100);
		}
		
		// Slot 0 of side 1 is the enemy base, 3200 from the left edge.
		m_iUnit[1][0][0] = 1;
		m_iUnit[1][0][1] = 0;
		m_iUnit[1][0][2] = 0;
		//X座標
		m_iUnit[1][0][3] = 3200;
		//Y座標
		m_iUnit[1][0][4] = 4400;
		
		m_iUnit[1][0][5] = 0;
		if(m_iStageLv < 3){
		// Chapter levels multiply the file's base HP by level + 1, so 50000 at level 2 becomes
		// 150000. Map stages use the file value unchanged.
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
				// Rows with a nonzero enemy id start their countdown at column 2, which Stage_Read
				// has already doubled. Unused rows start at 0.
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
			// Stars are spread over 192-wide bands wrapped to the width. Their height range grows
			// with 100 - m_iFlag1[28]. Example: zoom 80 gives rand(600) - 400, so y runs from -400
			// up.
			for(int i=0;i<arraySize(m_iStar);i++){
				m_iStar[i][0] = (192*i+aMath.rand(192)) % (m_iData1[0]/10 + m_iRetina4inchX*4);
				m_iStar[i][1] = aMath.rand(20*(100 - m_iFlag1[28])+200) - 20*(100 - m_iFlag1[28]);
				m_iStar[i][2] = 0;
				m_iStar[i][3] = 5 + aMath.rand(20);
				m_iStar[i][4] = aMath.rand(7);
			}
		}else if(m_iData1[4]==3){//雪
			for(int i=0;i<arraySize(m_iSnow);i++){
				// Snow x is wrapped to width / 10 before the retina offset is added. Both
				// coordinates are then stored times 100, so 137 becomes 13700.
				m_iSnow[i][0] = (56 * i + aMath.rand(56)) % (m_iData1[0]/10) + m_iRetina4inchX*4;
					m_iSnow[i][0] *= 100;
				m_iSnow[i][1] = aMath.rand(20*(100 - m_iFlag1[28])+640) - 20*(100 - m_iFlag1[28]);
					m_iSnow[i][1] *= 100;
					
				m_iSnow[i][2] = 175-(aMath.rand(85));
				m_iSnow[i][3] = aMath.rand(600)+(200);
			}
		}

		}

		// Each texture is released before the check, so the check that follows loads it fresh for
		// this stage.
		if(img2[1].isCreated()){img2[1].release();}
		if(img2[1].isCreated()==false){
			img2[1].load(aUtilityBase.localize(aString.format("img%03d.png",103)), aUtilityBase.localize(aString.format("img%03d.imgcut",103)));
		}
		if(img[0].isCreated()){img[0].release();}
		if(img[0].isCreated()==false){
			// The background texture number comes from m_iData1[4], the same value that chose
			// stars or snow.
			img[0].load(aString.format("bg%03d.png",0+m_iData1[4]),aString.format("bg.imgcut"));
		}
		
		
		
		for(int i=0;i<2;i++){
			m_bgModel[i].load(aString.format("bg_%02d.mamodel",i+1));
		}
				
		for(int i=0;i<2;i++){
			m_bgAnim[i].load(aString.format("bg_%02d.maanim",i+1));
		}
		for(int i=0;i<2;i++){
			// All background models draw from the shared img array, so they rely on img[0] being
			// loaded first.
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
			// Chapter castles load ec plus the image number chosen above. Map stages load rc plus
			// m_iFlag1[34] from the map stage file.
			if(m_iStageLv < 3){
				img[2].load(aUtilityBase.localize(aString.format("ec%03d.png",m_iFlag1[20])),aUtilityBase.localize(aString.format("ec%03d.imgcut",m_iFlag1[20])));
			}
			else{
				img[2].load(aUtilityBase.localize(aString.format("rc%03d.png",m_iFlag1[34])),aUtilityBase.localize(aString.format("rc%03d.imgcut",m_iFlag1[34])));
			}
		}
		
		
		if(simg[0].isCreated()){simg[0].release();}
		if(simg[0].isCreated()==false){
			// The four effect models share simg. Model 1 has two animations and the others have
			// one.
			simg[0].load(aUtilityBase.localize(aString.format("%03d_a.png",0)),aUtilityBase.localize(aString.format("%03d_a.imgcut",0)));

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
				// The stage name image is localized by the lang string. Map stages use the _n, _s
				// or _c variant picked by m_iMSType.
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

		// The support cannon models load in pairs (_1 and _2) for entries 0 to 2, plus a single
		// model for entry 3, all drawing from gimg.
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
			// Every unit texture of all three forms is released, so only the units of the current
			// formation stay loaded after the loop below.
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


		for(int i=0;i<10;i++){
			// The model and animations for a slot are loaded only when that unit's texture is not
			// yet created. The textures were all released above, so each filled slot loads them
			// here.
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

			// Collects up to ten distinct enemy ids in the order they first appear, skipping rows
			// whose id is 0. Example: rows with ids 5, 5 and 7 give 5, 7, then -1 in every other
			// slot.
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
			if(m_iEnemySelect[i]!=-1 && m_iEnemySelect[i]>0){
				if(eimg[m_iEnemySelect[i]-2].isCreated()==false){
					// Enemy id 23, stored at texture index 21, uses the _e_ja texture files. Every
					// other enemy uses _e.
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
		
		// Text slots used in battle: text[1] to text[4] hold the first-stage message and text[10]
		// onward hold the option strings.
		textgw[0].setText(m_sWarning1[5],"FONT_SYSTEM_BOLD",30,1);
		for(int i=0;i<4;i++){
			text[i+1].setText(m_sStageFirstMessage[0][i],"FONT_SYSTEM_BOLD",30,1);
		}
		for(int i=0;i<arraySize(m_sOption[1]);i++){ 
			text[i+10].setText(m_sOption[1][i],"FONT_SYSTEM_BOLD",30,1);
		}
		

		//画面範囲
		m_iPushButton[0][0] = m_iRetina4inchX+814;
		// Fixed battle buttons. The bottom ones add m_iiPad_Y and the top ones subtract it.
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
		
		int iCount = 5;
		// Enabled items are packed from the right. Example: with items 1 and 4 on, item 4 gets x
		// 432 + 88 * 5 = 872 and item 1 gets 784, both plus m_iRetina4inchX.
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
			// A random amount below the boosted second limit, m_iFlag1[9], computed above.
			m_iAutoMoneyConfig = aMath.rand(m_iFlag1[9]);
		}
		
		
		aSound.getInstance().stop(-1);
		m_iTmp[0] = 0;
		// The music offset is m_iStageLv when the stage is 47, plus one when it is 1 or more.
		// Stages 49 and 50 with m_bKerihimeFlag set force 2.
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
				// Chapter music is read at (stage + offset) * 3. Example: stage 47 at level 2
				// gives (47 + 3) * 3 = 150, within the 159 entries of m_iStageBGM.
				aSound.getInstance().play(m_iStageBGM[(m_iFlag1[0]+m_iTmp[0]) * 3]);
			}
			else{
				aSound.getInstance().play(m_iMapStageData[m_iFlag1[0]][(m_iTmp[0] * 3)+2]);
			}
		}	
		
		if(m_iDDSave		>=	1){
			if(m_iLoseCatFoodFlag == 0){
				// A resumed fade continues frame by frame. When the counter reaches the length,
				// the next track in index 3 plays unless it is -1. Before that the volume is the
				// remaining percent: length 60 and counter 15 give 45 * 100 / 60 = 75.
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
								aSound.getInstance().setBGMVolume(0);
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
				
			// A battle resumed with the support cannon active restarts sound 34.
			if(m_bGodFlag[0]){
				aSound.getInstance().play(34);
			}
		}
		
		 if(m_iDDSave		==	0){
			// Fresh battle only: clears the option buttons, the sniper, shot and smoke state, the
			// scratch coordinates and the counters.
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
		
		// The option buttons are centered with half the retina offset, so they do not shift as far
		// as the edge buttons.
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
		// Entry 0 is the top support button. Entries 1 to 4 are choices spaced 180 apart, with
		// entries 2 and 4 raised by 10.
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
		
		// A resumed battle reloads its texts: mode 2 in m_iFlag1[14] loads the third warning set.
		// An active support cannon instead loads its message and name, using the m_sGod4 pair when
		// m_iGodCount[1] is 4.
		if(m_iFlag1[14] == 2){//死ヌ
			for(int i=0;i<arraySize(m_sWarning2[2]);i++){
				text[i].setText(m_sWarning2[2][i],"FONT_SYSTEM_BOLD",30,1);
			}
		}
		else if(m_bGodFlag[0]){
		
			for(int i=0;i<arraySize(text);i++){
				if(text[i].isCreated()){text[i].release();}
			}
			
			// Restarts the support-cannon counter at 300 when its texts are reloaded.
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
		
		
		if(m_iStageSelect != 48){//アントキヌアオノステージは保存しない
			if(m_iFirstSave >=1){
			// Marks the battle as in progress and writes the snapshot. save4 ends by calling save,
			// so the main save records the new SAVE_DATA4 hash that load4 checks. Nothing is
			// written while m_iFirstSave is 0.
			m_iDDSave		=	1;
			m_iDDSave4=1;
			save4();
			}
		}
		
		//Keriheme
		m_iKerihimeMessageType = 0;
		m_bKerihimeMessageFlag = false;
	}












    //單位,類型,狀態


    void MakeUnitMoney(aGraphics g, int Data, int x, int y, int picture, int sizePercent, int Math) {
        int nMoney;
        int nEndX;
        int nEndSize;
        // Mode 0 draws a currency icon followed by digits. Mode 1 draws the wallet icon and digits
        // from img[8]. sizePercent is the amount to shrink, so 0 is full size and 50 is half size.
        if (Math == 0) {    //錢  = 0
            if (picture == 0 || picture == 1) {
                //畫出錢
                nEndX = x + 4;
                nEndSize = y + 12;
                // nMoney holds the scaled icon width here, so the icon is centered in its 22-wide
                // cell. The variable is reused for the digits below.
                nMoney = (100 - sizePercent) * 22 / 100;
                x = nEndX;
                y = nEndSize;
                if (picture == 0)  //錢1
                    g.drawScaledImage(img[4], x + (22 - nMoney) / 2, y + (26 - (100 - sizePercent) * 26 / 100) / 2,
                            (100 - sizePercent) * 22 / 100, (100 - sizePercent) * 26 / 100, 45);
                else if (picture == 1) //錢2
                    g.drawScaledImage(img[4], x + (22 - nMoney) / 2, y + (26 - (100 - sizePercent) * 26 / 100) / 2,
                            (100 - sizePercent) * 22 / 100, (100 - sizePercent) * 26 / 100, 56);

                // Digits are drawn right to left starting one cell left of the icon. Frame nMoney
                // % 10 + 35 or + 46 picks the digit image. Example at full size: 305 draws 5, 0
                // and 3 at x - 11, x - 26 and x - 41.
                nMoney = Data;
                x = nEndX - 15 * (100 - sizePercent) / 100;
                // A do-while, so a value of 0 still prints one digit.
                do {
                    nEndX = (100 - sizePercent) * 18 / 100;
                    nEndSize = (100 - sizePercent) * 26 / 100;
                    if (picture == 0)  //錢1
                        g.drawScaledImage(img[4], x + (18 - nEndX) / 2, y + (26 - nEndSize) / 2, nEndX,
                                nEndSize, nMoney % 10 + 35);
                    else if (picture == 1) //錢2
                        g.drawScaledImage(img[4], x + (18 - nEndX) / 2, y + (26 - nEndSize) / 2, nEndX,
                                nEndSize, nMoney % 10 + 46);
                    nMoney /= 10;
                    x -= 15 * (100 - sizePercent) / 100;
                } while (nMoney > 0);
            } else if (picture == 2 || picture == 3) {    //顯示總和
                // move right by one digit width per decimal digit of the value
                nMoney = 1;
                nEndX = x;
                // Moves the icon right by one 15-wide cell for each decimal digit. Example: 305
                // takes three steps (1, 10, 100), so the icon sits 45 right of x at full size and
                // the digits end just left of it. A value of 0 takes no step.
                while (nMoney <= Data) {
                    nMoney *= 10;
                    nEndX += 15 * (100 - sizePercent) / 100;
                }

                if (picture == 2)
                    g.drawScaledImage(img[4], nEndX, y + (26 - (100 - sizePercent) * 26 / 100) / 2,
                            (100 - sizePercent) * 22 / 100, (100 - sizePercent) * 26 / 100, 45);
                else if (picture == 3)
                    g.drawScaledImage(img[4], nEndX, y + (26 - (100 - sizePercent) * 26 / 100) / 2,
                            (100 - sizePercent) * 22 / 100, (100 - sizePercent) * 26 / 100, 56);

                nMoney = Data;
                x = nEndX - 15 * (100 - sizePercent) / 100;
                do {
                    nEndX = (100 - sizePercent) * 18 / 100;
                    nEndSize = (100 - sizePercent) * 26 / 100;
                    if (picture == 2)
                        g.drawScaledImage(img[4], x + (18 - nEndX) / 2, y + (26 - nEndSize) / 2, nEndX,
                                nEndSize, nMoney % 10 + 35);
                    else if (picture == 3)
                        g.drawScaledImage(img[4], x + (18 - nEndX) / 2, y + (26 - nEndSize) / 2, nEndX,
                                nEndSize, nMoney % 10 + 46);
                    nMoney /= 10;
                    x -= 15 * (100 - sizePercent) / 100;
                } while (nMoney > 0);
            }
        } else if (Math == 1) {     //錢包
            // The wallet icon is frame 70 and its digits are frames 60 to 69. The digits again run
            // right to left from one cell left of x.
            nMoney = (100 - sizePercent) * 22 / 100;
            nEndSize = (100 - sizePercent) * 26 / 100;
            g.drawScaledImage(img[8], x + (22 - nMoney) / 2, y + (26 - nEndSize) / 2,
                    nMoney, nEndSize, 70);

            nEndX = x - 15 * (100 - sizePercent) / 100;

            do {
                nMoney = (100 - sizePercent) * 18 / 100;
                nEndSize = (100 - sizePercent) * 26 / 100;

                g.drawScaledImage(img[8], nEndX + (18 - nMoney) / 2,
                        y + (26 - nEndSize) / 2, nMoney, nEndSize,
                        Data % 10 + 60);
                Data /= 10;
                nEndX -= 15 * (100 - sizePercent) / 100;
            } while (Data > 0);
        }
    }

    void PutWait(aGraphics g, int i, int ss, int Size) {
        // The recharge starts from column 7 of the unit's data, then is reduced by ability 7 (6
        // per level) and by treasure group 2 bonuses, with a floor of 60. The table is indexed by
        // the stored slot value, which already includes the +2 offset.
        m_iTmp[2] = (m_iUnit_Data1[m_iFriendSelectSave[friendSelectTypeSave][i]][m_iClassChange[i]][7]);
        m_iTmp[2] -= m_iCatDefaultValue[7] + m_iCatLvSave[7] * 6;

        for (int idx = 0; idx < 10; idx++) {
            m_iTmp[2] -= m_iTreasure4[2] * m_iTreasureValue[idx][2] / 100;
        }

        if (m_iTmp[2] <= 60)
            m_iTmp[2] = 60;

        // Filled width of the 93-pixel bar. Example: recharge 300 with 150 still waiting gives
        // (300 - 150) * 93 / 300 = 46. A negative wait would exceed 93, so the value is capped
        // there.
        m_iTmp[3] = (m_iTmp[2] - m_iFriendOutPutWait[i]) * 93 / m_iTmp[2];
        if (m_iTmp[3] > 93)
            m_iTmp[3] = 93;

        // m_iTmp[4] to m_iTmp[7] are the frame and bar sizes shrunk by Size percent. m_iTmp is
        // shared scratch that setScene clears.
        m_iTmp[4] = 97 * (100 - Size) / 100;
        m_iTmp[5] = 14 * (100 - Size) / 100;
        m_iTmp[6] = m_iTmp[3] * (100 - Size) / 100;
        m_iTmp[7] = 10 * (100 - Size) / 100;

        // ss 0 draws the full-size bar under the icon. Other values shrink it, keep it centered,
        // and shift it down by m_iCharacterChange[ss].
        if (ss == 0) {    //大頭貼
            g.setColor(0, 0, 0);
            g.fillRect(m_iUnitSelectX[i] + 6 + m_iRetina4inchX / 2, m_iWinOrLose[0] + 610 - 4 + m_iiPad_Y, 97, 14);

            g.setColor(0, 255, 255);
            g.fillRect(m_iUnitSelectX[i] + 8 + m_iRetina4inchX / 2, m_iWinOrLose[0] + 612 - 4 + m_iiPad_Y, m_iTmp[3],
                    10);
        } else  //位置
        {
            g.setColor(0, 0, 0);
            g.fillRect(m_iUnitSelectX[i] + 6 + (97 - m_iTmp[4]) / 2 + m_iRetina4inchX / 2,
                    m_iWinOrLose[0] + 610 + m_iCharacterChange[ss] - (14 - m_iTmp[5]) / 2 + m_iiPad_Y,
                    m_iTmp[4], m_iTmp[5]);
            g.setColor(0, 255, 255);
            g.fillRect(m_iUnitSelectX[i] + 8 + (93 - 93 * (100 - Size) / 100) / 2 + m_iRetina4inchX / 2,
                    m_iWinOrLose[0] + 612 + m_iCharacterChange[ss] - (10 - m_iTmp[7]) / 2 + m_iiPad_Y, m_iTmp[6],
                    m_iTmp[7]);
        }

    }

    void previousScene() {
        // Restores both the logic and the draw scene without running setScene, so the per-scene
        // setup does not run again.
        _current_scene = _prev_scene;
        _current_draw_scene = _prev_draw_scene;
    }

    int getPreviousScene() {
        return _prev_scene;
    }

    int getPreviousDrawScene() {
        return _prev_draw_scene;
    }























	void setScene(int scene) {
		// m_iTmp is cleared on every scene change, so nothing may carry values in it across a
		// setScene call.
		for (int i = 0; i < arraySize(m_iTmp); i++) {
			m_iTmp[i] = 0;
		}
		_current_scene = scene;
		// The draw scene follows the new scene. Cases that call setScene again overwrite both, so
		// after such a case returns the inner scene is the one left current.
		setDrawScene(scene);
		String DAILOG1;
		String[] DAILOG2;
		switch (getScene()) {
		case 4:

			// m_bShowFlag keeps the dialog from being rebuilt on repeated entries. catFoodPlus
			// clears it for scene 1000.
			if (!m_bShowFlag) {

				// broken save data: offer to restart the game from the beginning
				if (ERR_DATA == 6 || ERR_DATA == 7) {

					// ERR_DATA 6, which load sets on an MD5 failure, or 7 offers a two-button
					// restart dialog in Japanese or English. Other codes show the localized error
					// text with ERR_MESSAGE.
					if (_Ja_And_En_ == 0) {
						DAILOG1 = "セーブデータの破損が確認されました。\n" + "ゲームをはじめから開始します。\n"
								+ "\n" + "セーブデータ破損の補填として\n"
								+ "次回ゲームスタート時、\n" + "1000ネコカンを付与します。";
						DAILOG2 = new String[] { "はじめから", "キャンセル" };
					} else {
						DAILOG1 = "Save data is broken,\n"
								+ "therefore a new game will start from the beginning.\n"
								+ "1000 Cat Food will be given as compensation for the loss.\n";

						DAILOG2 = new String[] { "Start", "Cancel" };
					}
					aUtilityBase.getInstance().showAlertView(DAILOG1, DAILOG2,
							DAILOG2.length, m_Astate);

				} else {

					aUtilityBase.getInstance().hideIndicatorView();

					aUtilityBase.getInstance().showAlertView(
							aUtilityBase.localize("err_txt")
									+ "\u3000"
									+ ERR_MESSAGE);
				}
				aSound.getInstance().stop(-1);
				m_bShowFlag = true;
			}
			break;

		case 5:

			aUtilityBase.getInstance().hideIndicatorView();

			// Concatenates the hundreds, tens and units digits of m_iSave_Ver as separate numbers.
			// Example: 34 gives [20700-034].
			DAILOG1 = aUtilityBase.localize("err_v_txt")
					+ " \n"
					+ "[20700-"
					+ m_iSave_Ver / 100
					% 10
					+ (m_iSave_Ver / 10) % 10
					+ (m_iSave_Ver % 10) + "]";

			DAILOG2 = new String[] { aUtilityBase.localize("nyanko_update") };

			aUtilityBase.getInstance().showAlertView(DAILOG1, DAILOG2,
					DAILOG2.length, m_Astate);
			break;

		case 97:

			if (img[0].isCreated()) {
				img[0].release();
			}

			if (!img[0].isCreated()) {
				img[0].load("download.png", "download.imgcut");
				
				text[0].setText(aUtilityBase.localize("downloading"),
						"FONT_SYSTEM", 24,
						1);
			}
			// A prepare result of 6 starts the download for the version entry at mDownloadIndex.
			int isDownLoadData = aDownloader.getInstance().prepare("download_" + mDownloadIndex + ".tsv");
			if(isDownLoadData == 6){
				aDownloader.getInstance().download(MySettings.DOWNLOADER2_VERSION[mDownloadIndex]);
			}
			SharedPreferences sharedata = aGlobal.getInstance().getContext()
					.getSharedPreferences("umengStateSave",
							aGlobal.getInstance().getContext().MODE_PRIVATE);

			// unpack the downloaded archive once and register its pack files
			if (sharedata.getInt("unPackAssets", 0) == 1) {
				// The unPackAssets flag is reset to 0 before unpacking, so the archive is unpacked
				// and its pack files registered only once per time the flag is set.
				SharedPreferences.Editor editor = sharedata.edit();
				editor.putInt("unPackAssets", 0);
				editor.commit();
				Yodo1Downloader
						.getInstance()
						.unPackAssets(
								aGlobal.getInstance().getContext()
										.getExternalCacheDir().getAbsolutePath()
										+ File.separator,
								aGlobal.getInstance().getContext().getExternalFilesDir(null)
										.getAbsolutePath() + File.separator,
								"download.zip");
				for (int i = 0; i < arraySize(server_pack_name); i++) {
					aPackFile.getInstance()
							.yodo1AddFile(server_pack_name[i][0],
									server_pack_name[i][1]);
				}
			}
			break;
	    case 98:
	    	if(!firstFlag){
				if (imgPopUP.isCreated())
					imgPopUP.release();
				if (!imgPopUP.isCreated())
					imgPopUP.load(aUtilityBase
							.localize(aString.format("img%03d.png", 5)),
							aUtilityBase.localize(aString.format(
									"img%03d.imgcut", 5)));

				if (imgNew.isCreated())
					imgNew.release();
				if (!imgNew.isCreated())
					imgNew.load(aUtilityBase
							.localize(aString.format("img%03d.png", 34)),
							aUtilityBase.localize(aString.format(
									"img%03d.imgcut", 34)));
				
				if (imgArrow.isCreated())
					imgArrow.release();
				if (!imgArrow.isCreated())
					imgArrow.load(aUtilityBase
							.localize(aString.format("img%03d.png", 39)),
							aUtilityBase.localize(aString.format(
									"img%03d.imgcut", 39)));

				// the button sheets every screen draws from img2[2] and img2[3]
				img2[2].load(aUtilityBase.localize(aString.format("img%03d.png", 20)), aUtilityBase.localize(aString.format("img%03d.imgcut", 20)));
				img2[3].load(aUtilityBase.localize(aString.format("img%03d.png", 30)), aUtilityBase.localize(aString.format("img%03d.imgcut", 30)));
				
				firstFlag = true;
	    	}
	    	
	    	// Routing order: cloud save goes to scene 94; an unseen warning goes to scene 90;
	    	// otherwise purchases start once, and a battle in progress goes to scene 999. Only the
	    	// remaining case sets up the opening here.
	    	if(cloud_save){
	    		
	    		setScene(94);
	    	}else{
		    	
		    	if (!m_bWarningMessage) {
			        	setScene(90);
		    	} else {
		    		
		    		if(!m_bMoneyFlag){
		    			aPurchase.getInstance().start();
		    			m_bMoneyFlag = true;
		    		}
		   			
		    		if(m_iDDSave >= 1){
		    			setScene(999);
		    		}else{
		    			
				    	aAd.getInstance().hide();
				    	// Players whose first chapter course has reached 48 get message flag 0 set
				    	// here if it was still clear.
				    	if (m_iStageCourseSave[0] >= 48 && m_iMessageFlagSave[0] == 0) {
							m_iMessageFlagSave[0] = 1;
						}
				    	
						for (int i = 0; i < arraySize(m_bSndPushFlag); i++) {
							m_bSndPushFlag[i] = false;
						}
						
						for (int i = 0; i < arraySize(m_iPushButton); i++) {
							for (int j = 0; j < arraySize(m_iPushButton[i]); j++) {
								m_iPushButton[i][j] = -1000;
							}
						}
						
						for (int i = 0; i < arraySize(text); i++) {
							if (text[i].isCreated())
								text[i].release();
						}
						
						// m_iOPType of 2 or more uses the second opening text set. Otherwise the
						// Japanese text puts the year before text[0], and the English text formats
						// the year into text[2].
						if(m_iOPType >= 2){
							for (int i = 0; i < arraySize(m_sOp2Langue); i++) {
								if (!text[i].isCreated())
									text[i].setText(m_sOp2Langue[i],
											"FONT_SYSTEM_BOLD", 30, 1);
							}	
						}else{
						
							for (int i = 0; i < arraySize(m_sOpLangue); i++) {
								if (!text[i].isCreated()) {
									
									if (_Ja_And_En_ == 0) {
										
										if (i==0){
											text[i].setText(aString.format("%d%s", m_iYear,m_sOpLangue[i]),
												"FONT_SYSTEM_BOLD", 30, 1);
										}
										else
											text[i].setText(m_sOpLangue[i], "FONT_SYSTEM_BOLD", 30, 1);
										
									} else if (_Ja_And_En_ == 1) {
										
										if (i==2){
											String year = aString.format(m_sOpLangue[i],m_iYear);
											text[i].setText(aString.format("%s", year), "FONT_SYSTEM_BOLD", 30, 1);
										}
										else
											text[i].setText(m_sOpLangue[i], "FONT_SYSTEM_BOLD", 30, 1);
										
									}
	
								}
							}
						}
						for (int i = 0; i < arraySize(m_iOpBgA); i++) {
							m_iOpBgA[i] = 0;
						}
						m_iOpTextY = 0;
						m_iOpFlag = 0;
						m_iOpTime = 0;
	
						// scatter the sparks along the bottom of the screen
						for (int i = 0; i < 50; i++) {
							for (int j = 0; j < 8; j++) {
								if (j == 0) {
									// The % wraps the whole column position onto the screen. Values
									// are stored times 100: with i = 3 and a random part of 10, x
									// is (144 + 10) * 100 = 15400.
									m_iSpark1[i][0][j] = ((i * 48 + aMath
											.rand(48))
											% getWidth())
											* 100;
									m_iSpark1[i][1][j] = (640 + aMath.rand(50)) * 100;
								} else {
									m_iSpark1[i][0][j] = m_iSpark1[i][0][0];
									m_iSpark1[i][1][j] = m_iSpark1[i][1][0];
	
								}
							}
							m_iSpark2[i][0] = 0;
							// m_iSpark2 holds per-spark motion values, each a random base scaled
							// by 10 or 100, with entry 3 from 1 to 8.
							m_iSpark2[i][1] = (3 + aMath.rand(50)) * 10;
							m_iSpark2[i][2] = (3 + aMath.rand(15)) * 100;
							m_iSpark2[i][3] = 1 + aMath.rand(8);
	
						}
	
	
						for (int i = 0; i < arraySize(m_iPushButton); i++) {
							for (int j = 0; j < arraySize(m_iPushButton[i]); j++) {
								m_iPushButton[i][j] = -1000;
							}
						}
	
						// Only button 0 is placed for the opening; every other button stays at
						// -1000.
						m_iPushButton[0][0] = m_iRetina4inchX + 788;
						m_iPushButton[0][1] = m_iiPad_Y + 556;
						m_iPushButton[0][2] = 168;
						m_iPushButton[0][3] = 88;
	
						m_iTitleinit = -1;
						m_iTitleSelect = 0;
						for (int i = 0; i < arraySize(m_iCount); i++) {
							m_iCount[i] = 0;
						}
						for (int i = 0; i < arraySize(m_iBAC); i++) {
							m_iBAC[i] = 0;
						}
	
						for (int i = 0; i < arraySize(img); i++) {
							if (img[i].isCreated()) {
								img[i].release();
							}
						}
	
						// Releases the unit, enemy, effect and text textures so that the opening
						// starts with few loaded.
						ImagesRelease();
	
						if (!oimg[0].isCreated())
							oimg[0].release();
						if (!oimg[0].isCreated()) {
							oimg[0].load(
									aUtilityBase.localize(aString.format(
											"img%03d.png", 13)),
									aUtilityBase.localize(aString.format(
											"000_img%03d.imgcut", 13)));
						}
						
						// The opening model draws from oimg, so it is bound after oimg[0] is
						// loaded.
						m_oModel[0].load(aUtilityBase.localize(aString.format(
								"opening.mamodel")));
						m_oAnim[0].load(aUtilityBase.localize(aString.format(
								"opening.maanim")));
	
						m_oModel[0].setTextureArray(oimg);
						m_oModel[0].setAction();
	
						if (!img[2].isCreated())
							img[2].release();
						if (!img[2].isCreated()) {
							img[2].load(
									aUtilityBase.localize(aString.format(
											"img%03d.png", 6)),
									aUtilityBase.localize(aString.format(
											"img%03d.imgcut", 6)));
						}
						zoom_value = 10000;
	
						aSound.getInstance().stop(-1);
						aSound.getInstance().play(0);
						
						// A saved ending-message state resumes the opening in ending mode 4 with
						// the saved ending number in m_iFlag1[32].
						if (m_iEDMessageFlagSave >= 1) {
							m_iEdFlag = 4;
							m_iFlag1[32] = m_iEDCNumberSave;
						}
						
						for (int i = 0; i < arraySize(m_iTutorialSave); i++) {
							
							// Tutorial flags at 1 or below go back to 0. Only values of 2 or more
							// survive a return to the opening.
							if (m_iTutorialSave[i] <= 1) {
								m_iTutorialSave[i] = 0;
							}
						}
		    		}
		    		
	        	}
	    	}
			break;

		case 94:
			for (int i = 0; i < arraySize(m_iCount); i++)
				m_iCount[i] = 0;
			break;

		case 300:
			// Battle setup. Stage_init reads m_iDDSave to decide between a fresh and a resumed
			// battle.
			Stage_init();
			break;
			
		case 999:

			if (!m_bShowFlag) {
				
				if (_Ja_And_En_ == 0){
					DAILOG1 = aUtilityBase.localize("pause_1")
							+ "\n"
							+ aUtilityBase.localize("pause_2");
					DAILOG2 = new String[] { aUtilityBase.localize("yes_txt"),
							aUtilityBase.localize("no_txt") };
					
				} else {
					DAILOG1 = aUtilityBase.localize("pause_1")
							+ "\n"
							+ aUtilityBase.localize("pause_2");
					DAILOG2 = new String[] { aUtilityBase.localize("yes_txt"),
							aUtilityBase.localize("no_txt") };
				}
				
				// Marks the resume prompt as handled and stops all sound. The prompt strings are
				// chosen by _Ja_And_En_ just above.
				m_bShowFlag = true;
				aSound.getInstance().stop(-1);

			}
			break;
			
		case 1000:
			
			// Shows the compensation dialog once. catFoodPlus handles the chosen button through
			// m_Astate.
			if (!m_bShowFlag) {
				if (_Ja_And_En_ == 0){
					DAILOG1 = "2/1(金)に発生した統率力の不具合により、ご迷惑をおかけしましたことをお詫び申し上げます。運営より「100ネコカン」をお送りさせて頂きます。";
					DAILOG2 = new String[] { "ＯＫ", "アプリ終了" };
					
					aUtilityBase.getInstance().showAlertView(DAILOG1, DAILOG2,
							DAILOG2.length, m_Astate);
					
				} else {
					DAILOG1 = "We apologize for the ENERGY trouble on Feb 1.Please accept 100 Cat Food from us.";
					DAILOG2 = new String[] { "OK", "Finish the app" };
					
					aUtilityBase.getInstance().showAlertView(DAILOG1, DAILOG2,
							DAILOG2.length, m_Astate);
				}
				m_bShowFlag = true;
				aSound.getInstance().stop(-1);

			}
			break;

		case 100:

			for (int i = 0; i < arraySize(m_bSndPushFlag); i++) {
				m_bSndPushFlag[i] = false;
			}

			// Going to the main menu clears every unit of both sides, so no battle state stays in
			// m_iUnit.
			for (int i = 0; i < arraySize(m_iUnit); i++) {
				for (int j = 0; j < arraySize(m_iUnit[i]); j++) {
					for (int m = 0; m < arraySize(m_iUnit[i][j]); m++) {
						m_iUnit[i][j][m] = 0;
					}
				}
			}

			for (int i = 0; i < arraySize(m_iPushButton); i++) {
				for (int j = 0; j < arraySize(m_iPushButton[i]); j++) {
					m_iPushButton[i][j] = -1000;
				}
			}

			zoom_value = 10000;
			break;

		case 99:

			aAd.getInstance().hide();
			for (int i = 0; i < arraySize(m_bSndPushFlag); i++) {
				m_bSndPushFlag[i] = false;
			}

			for (int i = 0; i < arraySize(text); i++) {
				if (text[i].isCreated())
					text[i].release();
			}
			
			for (int i = 0; i < arraySize(m_sEdLangue); i++) {
				if (!text[i].isCreated())
					text[i].setText(m_sEdLangue[i], "FONT_SYSTEM_BOLD", 30, 1);
			}

			for (int i = 0; i < arraySize(m_iCount); i++) {
				m_iCount[i] = 0;
			}
			for (int i = 0; i < arraySize(m_iBAC); i++) {
				m_iBAC[i] = 0;
			}

			for (int i = 0; i < arraySize(m_bFlag); i++) {
				m_bFlag[i] = false;
			}

			// The ending uses the same random spark spread as the opening.
			for (int i = 0; i < 50; i++) {
				for (int j = 0; j < 8; j++) {
					if (j == 0) {
						m_iSpark1[i][0][j] = ((i * 48 + aMath
								.rand(48)) % getWidth()) * 100;
						m_iSpark1[i][1][j] = (640 + aMath.rand(50)) * 100;
					} else {
						m_iSpark1[i][0][j] = m_iSpark1[i][0][0];
						m_iSpark1[i][1][j] = m_iSpark1[i][1][0];

					}
				}
				m_iSpark2[i][0] = 0;
				m_iSpark2[i][1] = (3 + aMath.rand(50)) * 10;
				m_iSpark2[i][2] = (3 + aMath.rand(15)) * 100;
				m_iSpark2[i][3] = 1 + aMath.rand(8);

			}

			for (int i = 0; i < arraySize(img); i++) {
				if (img[i].isCreated()) {
					img[i].release();
				}
			}

			ImagesRelease();
			
			if (img[0].isCreated()) {
				img[0].release();
			}
			
			if (img[0].isCreated()){

			} else {
				img[0].load(aUtilityBase.localize(aString.format("img%03d.png",
						35)),
						aUtilityBase.localize(aString.format("img%03d.imgcut",
								35)));
			}
			
			if (img[1].isCreated()) {
				img[1].release();
			}
			
			if (img[1].isCreated()){

			} else {
				img[1].load(aUtilityBase.localize(aString.format("img%03d.png",
						7)),
						aUtilityBase.localize(aString.format("img%03d.imgcut",
								7)));
			}
			
			if (img[2].isCreated()) {
				img[2].release();
			}
			if (img[2].isCreated()) {

			} else {
				img[2].load(aUtilityBase.localize(aString.format("img%03d.png",
						6)),
						aUtilityBase.localize(aString.format("img%03d.imgcut",
								6)));
			}
			
			if (img[3].isCreated()) {
				img[3].release();
			}
			if (img[3].isCreated()){

			} else {
				img[3].load(aUtilityBase.localize(aString.format("img%03d.png",
						36)),
						aUtilityBase.localize(aString.format("img%03d.imgcut",
								36)));
			}

			m_iEdFlag = 0;
			m_iEdFadeTime = 0;
			m_iEdTextY = 0;

			m_iTitleinit = -1;
			m_iTitleSelect = 0;

			m_iPushButton[0][0] = m_iRetina4inchX + 788;
			m_iPushButton[0][1] = m_iiPad_Y + 556;
			m_iPushButton[0][2] = 168;
			m_iPushButton[0][3] = 88;

			zoom_value = 10000;


			// Changes sound attribute 5 to 1 before the ending music (track 5) starts. Stage_init
			// sets it back to 5.
			aSound.getInstance().setAttribute(5, 1);
			aSound.getInstance().stop(-1);
			aSound.getInstance().play(5);
			break;


		case 90:
			for (int i = 0; i < arraySize(m_iCount); i++)
				m_iCount[i] = 0;
			
			for (int i = 0; i < text.length; i++){
				if (text[i].isCreated()){
					text[i].release();
				}
			}
			
			// The warning scene shows two localized texts in the smaller plain font.
			text[0].setText(aUtilityBase.localize("warning_text1"), "FONT_SYSTEM", 24, 1);
			text[1].setText(aUtilityBase.localize("warning_text2"), "FONT_SYSTEM", 24, 1);
			break;

		default:
			break;
		}
	}

	void setDrawScene(int draw_scene) {
		_current_draw_scene = draw_scene;
	}

	int getScene() {
		return _current_scene;
	}

	int getDrawScene() {
		return _current_draw_scene;
	}


	///////////////////////////////////////
	/// <summary>
	/// 图片组
	/// </summary>
	
	void ImagesRelease() {
		// Releases the textures of units, enemies, effects, support cannon, stamps, gifts and
		// stage names, plus the version text.
		for (int i = 0; i < arraySize(fimg); i++) {
			if (fimg[i].isCreated()) {
				fimg[i].release();
			}
		}
		for (int i = 0; i < arraySize(cimg); i++) {
			if (cimg[i].isCreated()) {
				cimg[i].release();
			}
		}
		for (int i = 0; i < arraySize(eimg); i++) {
			if (eimg[i].isCreated()) {
				eimg[i].release();
			}
		}
		for (int i = 0; i < arraySize(gimg); i++) {
			if (gimg[i].isCreated()) {
				gimg[i].release();
			}
		}
		for (int i = 0; i < arraySize(simg); i++) {
			if (simg[i].isCreated()) {
				simg[i].release();
			}
		}
		for (int i = 0; i < arraySize(imgSU); i++) {
			if (imgSU[i].isCreated()) {
				imgSU[i].release();
			}
		}
		for (int i = 0; i < arraySize(oimg); i++) {
			if (oimg[i].isCreated()) {
				oimg[i].release();
			}
		}
		for (int i = 0; i < arraySize(textgw); i++) {
			if (textgw[i].isCreated()) {
				textgw[i].release();
			}
		}
		for (int i = 0; i < arraySize(stampimg); i++) {
			if (stampimg[i].isCreated()) {
				stampimg[i].release();
			}
		}
		for (int i = 0; i < arraySize(giftimg); i++) {
			if (giftimg[i].isCreated()) {
				giftimg[i].release();
			}
		}
		for (int i = 0; i < arraySize(textstagename); i++) {
			if (textstagename[i].isCreated()) {
				textstagename[i].release();
			}
		}
		if(textVer.isCreated()){
			textVer.release();
		}
		// img2[0] and img2[4] are kept while m_iTitleSelect is one of the listed menu values, and
		// released for any other value.
		if(m_iTitleSelect!=5&&m_iTitleSelect!=4&&m_iTitleSelect!=9&&m_iTitleSelect!=7
				&&m_iTitleSelect!=3&&m_iTitleSelect!=6&&m_iTitleSelect!=8&&m_iTitleSelect!=999
				&&m_iTitleSelect!=9999&&m_iTitleSelect!=100000
				&&m_iTitleSelect!=100001&&m_iTitleSelect!=100002) {
			if(img2[0].isCreated())
				img2[0].release();
			if(img2[4].isCreated())
				img2[4].release();
		}
		// img2[1], the sheet Stage_init loads first, is kept during battle scene 300 and on title
		// selections 0, 100001 and 100002.
		if(getScene()!=300&&m_iTitleSelect!=0
				&&m_iTitleSelect!=100002&&m_iTitleSelect!=100001) {
			if(img2[1].isCreated())
				img2[1].release();
		}
		for (int i = 0; i < img3.length; i++) {
			if (img3[i].isCreated()) {
				img3[i].release();
			}
		}
		for (int i = 0; i < img4.length; i++) {
			if (img4[i].isCreated()) {
				img4[i].release();
			}
		}
	}

	/**
	 * Cleared and refilled by aload from version 27 onward; must be non-null before loading.
	 */
	//セーブデータのバージョン番号
	/**
	 * Has no initializer here, so it must be assigned before aload calls set on it.
	 */
	//ネコ缶
	/**
	 * Like m_iCatFoodSave, it must be non-null before aload.
	 */
	//経験値
	//ネコのレベル

	boolean aload(aStream afile) {
		// Reads fields in exactly the order asave writes them. Any change to asave needs a
		// matching format branch here, or every value after the change shifts. An unknown format
		// returns false, which makes load switch to scene 5.
		m_iSave_Ver = afile.readInt();
		if(m_iSave_Ver==0 || m_iSave_Ver==1 || m_iSave_Ver==2 || m_iSave_Ver==3 || m_iSave_Ver==4 || m_iSave_Ver==5 || m_iSave_Ver==6 || m_iSave_Ver==7 || m_iSave_Ver==8
			 || m_iSave_Ver==9 || m_iSave_Ver==10 || m_iSave_Ver==11 || m_iSave_Ver==12 || m_iSave_Ver==13 || m_iSave_Ver==14 || m_iSave_Ver==15 || m_iSave_Ver==16 || m_iSave_Ver==17 || m_iSave_Ver==18 || m_iSave_Ver==19 || m_iSave_Ver==20 || m_iSave_Ver==21 || m_iSave_Ver==22 || m_iSave_Ver==23 || m_iSave_Ver==24 || m_iSave_Ver==25 || m_iSave_Ver==26 || m_iSave_Ver==27 || m_iSave_Ver==28 || m_iSave_Ver==29
			 || m_iSave_Ver==30|| m_iSave_Ver==31|| m_iSave_Ver==32|| m_iSave_Ver==33) {
			// Format 18 and later store cloud_save before the mute flags. Older files start
			// directly with the mute flags.
			if (m_iSave_Ver >= 18) {
				cloud_save = afile.readBoolean();
			}
			aSound.getInstance().muteBGM(afile.readBoolean());
			aSound.getInstance().muteSE(afile.readBoolean());
			m_iFriendLimit.set(afile.readInt());
			m_unitsave.set(afile.readInt());
			m_iSpecialUnitFlag.set(afile.readInt());
			m_iFirstGodUse.set(afile.readInt());
			m_iCatFoodSave.set(afile.readInt());
			m_iLeaderShipSave = afile.readInt();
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
			// Formats up to 27 stored a single formation of ten slots into row 0. From 28 all
			// three rows are read.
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
			// Formats up to 6 stored 49 stage values per chapter. Later formats store the full 51.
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
			// The enemy book grew from 30 entries to 31 and then to the full 131 from format 9.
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
			// Each format lists how many unit entries it stored, from 26 up to 134; 33 stores all
			// 140. Entries past the stored count keep the values they had before the load.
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
			// Formats up to 8 stored 10 tutorial flags; later ones store all 12.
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
			// Format 0 stored no present flags. Formats from 1 onward store from 11 up to all 64.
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
			// Format 4 added the item and treasure-campaign clocks. Older files start both clocks
			// at the current time with empty campaigns.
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

			if (m_iSave_Ver >= 6) {
				m_iSPYearSave = afile.readInt();
				m_iSPMonthSave = afile.readInt();
				m_iSPDaySave = afile.readInt();
				// Format 6 added the battle-save hash, which load4 compares with SAVE_DATA4,
				// followed by the sale bonus hash read by my_sale.
				m_sHashSave = afile.readString();
				my_sale.loadBonusHash(afile);
			} else {
				m_iSPYearSave = 0;
				m_iSPMonthSave = 0;
				m_iSPDaySave = 0;
				m_sHashSave = "";
			}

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

			// Format 9 added tickets, gacha flags, the storage box, map state, m_iROPSave and
			// m_iDDSave. Older files start these at zero, so no battle counts as in progress.
			if (m_iSave_Ver >= 9) {
				m_iTicketNSave.set(afile.readInt());
				m_iTicketRSave.set(afile.readInt());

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

				// Formats up to 28 stored only the first of the two stageLvLSelect entries. The
				// loops with k < 1 keep that layout.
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

				// Message flags grew from 3 entries to 4 and then to all 5 from format 28.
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

			// Gacha seeds from format 14 on. Older files keep whatever the seeds held before the
			// load.
			if (m_iSave_Ver >= 14) {
				rand_r_seed = afile.readLong();
				rand_n_seed = afile.readLong();
			}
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
			if (m_iSave_Ver >= 27) {
				int size = afile.readInt();
				// transactionlist is cleared and refilled, so it must already exist when this
				// runs.
				transactionlist.clear();
				for (int i = 0; i < size; i++) {
					transactionlist.add(afile.readString());
				}
			}
			if (m_iSave_Ver >= 28) {
				friendSelectTypeSave = afile.readInt();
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
			// Formats 0 to 2 get their treasure values recomputed and the leadership clock set to
			// now. Leadership is then rebuilt as default 10 + 10 per level of ability 10 + the
			// treasure bonus.
			if (m_iSave_Ver == 0 || m_iSave_Ver == 1 || m_iSave_Ver == 2) {
				//古いセーブデータでは宝の値と日時を作り直し、指揮の合計値を計算し直す
				TreasureValue();
				m_Cal = Calendar.getInstance();
				m_iYearSave[0] = m_Cal.get(Calendar.YEAR);
				m_iMonthSave[0] = m_Cal.get(Calendar.MONTH);
				m_iDaySave[0] = m_Cal.get(Calendar.DATE);
				m_iHourSave = m_Cal.get(Calendar.HOUR_OF_DAY);
				m_iMinuteSave = m_Cal.get(Calendar.MINUTE);
				m_iSecondSave = m_Cal.get(Calendar.SECOND);
				int mn3 = 0;
				for (int i = 0; i < 10; i++) {
					mn3 += m_iTreasure4[10] * m_iTreasureValue[i][3] / 100;
				}
				m_iLeaderShipSave = m_iCatDefaultValue[10] + m_iCatLvSave[10] * 10 + mn3;
			}
			return true;
		}
		return false;
	}

	/*
	 * Save data fields, the routines that load and save them, and the picture book setup.
	 */




	
	




	
	
	//神モードの攻略回数
	


	void PictureBookLoadinit(int type, int number){

		// Runs once until a caller sets m_iPictureBookinit back to -1. Types other than 1 only
		// mark the book as set up.
		if(m_iPictureBookinit != -1){return;}

		if(m_iPictureBookinit == -1){
			if (type!=0){
				if(type == 1){
					int i;
					for(i = 0; i < arraySize(m_iUnit); i++){
						for(int j = 0; j < arraySize(m_iUnit[i]); j++){
							for(int k = 0; k < arraySize(m_iUnit[i][j]); k++){
								m_iUnit[i][j][k] = 0;
							}
						}
					}
					
					// Type 1 shows a single enemy: it clears every unit, gives the enemy base 10
					// HP and sets attribute 10 from the enemy table.
					m_iUnit[1][0][8] = 10;
					m_iUnit[1][0][10] = m_iUnit_Data2[m_iEnemyPictureBook1[number]][2];
					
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
					
					if(number >=0){
						// An enemy not yet seen (book value 0) shows the question texts. A seen
						// enemy loads its texture, model and four animations and its description
						// texts.
						if(m_iEnemyPictureBookSave[m_iEnemyPictureBook1[number] - 2] == 0){
							for(i = 0; i < arraySize(m_sEnemyPictureBookQuestionText); i++){if(!text[i].isCreated()){text[i].setText(m_sEnemyPictureBookQuestionText[i], "FONT_SYSTEM_BOLD", 30, 0);}}
						}
						else if(number >=0){
							
							if(!eimg[m_iEnemyPictureBook1[number] - 2].isCreated()){
								if(m_iEnemyPictureBook1[number] - 2 == 21){
									eimg[m_iEnemyPictureBook1[number] - 2].load(aUtilityBase.localize(aString.format("%03d_e_ja.png",m_iEnemyPictureBook1[number] - 2)),aUtilityBase.localize(aString.format("%03d_e_ja.imgcut",m_iEnemyPictureBook1[number] - 2)));
								}else{
									eimg[m_iEnemyPictureBook1[number] - 2].load(aUtilityBase.localize(aString.format("%03d_e.png",m_iEnemyPictureBook1[number] - 2)),aUtilityBase.localize(aString.format("%03d_e.imgcut",m_iEnemyPictureBook1[number] - 2)));
								}
								m_eModel[0].load(aString.format("%03d_e.mamodel",m_iEnemyPictureBook1[number] - 2));
								for(i = 0; i < arraySize(m_eAnim[0]); i++){m_eAnim[0][i].load(aString.format("%03d_e%02d.maanim", m_iEnemyPictureBook1[number] - 2,i));}
								m_eModel[0].setTextureArray(eimg);
								m_eModel[0].setAction();
							}
							
							for(i = 0; i < arraySize(m_sEnemyPictureBookText[m_iEnemyPictureBook1[number] - 2]); i++){if(!text[i].isCreated()){text[i].setText(m_sEnemyPictureBookText[m_iEnemyPictureBook1[number] - 2][i], "FONT_SYSTEM_BOLD", 30, 0);}}
						}
					}
				}
			}
			m_iPictureBookinit = 1;
		}
	}
	
	boolean load(){
		// When aFile reports no SAVE_DATA, an aFileStream open is tried instead. If that also
		// fails the player is new, so the first-time flags are set and load returns true.
		if(!aFile.isExists("SAVE_DATA")){
			aFileStream afilebefore = new aFileStream();

			if(!afilebefore.openRead("SAVE_DATA")) {
				m_bFDFlagSave = true;
				m_bFirstCatFoodSave = true;
			}
			else{
				afilebefore.enableMD5();
				// An MD5 mismatch on this path gives code G98, and load_cnt is reset.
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

					setScene(5);
					return false;
				}
				afilebefore.close();
			}

		}
		else{
			// The usual path reads through aFileStream2. An open failure shows G10. An MD5 failure
			// sets ERR_DATA 6 and m_iSave_Ver 0, so scene 4 offers to restart from the beginning.
			aFileStream afiletest = new aFileStream2();

			if(!afiletest.openRead("SAVE_DATA")){
				ERR_DATA = 10;
				afiletest.close();

				ERR_MESSAGE = "G10";

				setScene(4);

				load_cnt = 0;
				return false;
			}


			afiletest.enableMD5();
			if(!afiletest.verifyMD5()){
				m_iSave_Ver = 0;
				ERR_DATA = 6;
				afiletest.close();

				ERR_MESSAGE = "G06";

				setScene(4);

				load_cnt = 0;
				return false;
			}

			// A file with an unknown format number goes to the version-error scene 5, which prints
			// m_iSave_Ver.
			if(!aload(afiletest)){
				afiletest.close();

				setScene(5);
				return false;
			}
			afiletest.close();
		}
		return true;
	}

	/**
	 * Writes the format 33 layout that aload reads. Every array is written at its full arraySize
	 * length, so the sizes set in the constructor and declarations are part of the format.
	 */
	void asave(aStream afile){
		int i,j,k,l;

		// save data format version
		afile.write(33);

		// cloud_save comes right after the version number, which aload reads only for format 18
		// and later.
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
		// my_sale writes its bonus data in the middle of the stream, so it must write exactly what
		// its loadBonusHash reads.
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
		
		// The transaction list is stored as a count followed by that many strings.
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
	 * Synchronized with save4, which calls it while already holding the same lock; Java monitors
	 * are reentrant, so that nested call does not block. After writing, if aFile reports SAVE_DATA
	 * present, it is renamed to SAVE_DATA_BACKUP.
	 */
	synchronized void save(){
		aFileStream afile = new aFileStream();
		if(afile.openWrite("SAVE_DATA")){
			afile.enableMD5();
			asave(afile);
			afile.close();
			if (aFile.isExists("SAVE_DATA")) {
				aFile.rename("SAVE_DATA", "SAVE_DATA_BACKUP");
			}
		}
	}

	void catFoodPlus() {
		// Button 0 of the compensation dialog adds 100 cat food, saves and moves to the download
		// scene. Button 1 finishes the activity. Either way m_bShowFlag is cleared.
		if (m_Astate.getSelectedIndex() == 0) { // ネコ缶を追加
			m_iCatFoodSave.add(100);
			save();
			setScene(97);

			m_bShowFlag = false;
		} else if (m_Astate.getSelectedIndex() == 1) { // 終了の場合
			MyActivity context = ((MyActivity)aGlobal.getInstance().getContext());
			context.finish();

			m_bShowFlag = false;
		}
	}

	
	// Restores the saved state from "SAVE_DATA4"; the layout read depends on the save version.
	void load4()
	{
		// The snapshot is ignored when it exists but its hash differs from m_sHashSave in the main
		// save, or when m_iFirstSave is 0. That stops a snapshot from another save being resumed.
		boolean load_ok = true;
		
		if( aFileStream.isExists( "SAVE_DATA4" ) == true &&
				aString.isEqual( aFileStream.getHash( "SAVE_DATA4" ), m_sHashSave ) == false )
		{
			load_ok = false;
		}
		
		if( m_iFirstSave == 0 )
		{
			load_ok = false;
		}
		
		aFileStream afile = new aFileStream();
		
		if( load_ok == false || afile.openRead( "SAVE_DATA4" ) == false )
		{
			return;
		}
		// An MD5 mismatch closes the file and leaves the battle state untouched.
		afile.enableMD5();
		
		if( afile.verifyMD5() == false )
		{
			afile.close();
			return;
		}
		
		int save_ver4 = afile.readInt();
		
		// Formats 0 to 24 share this block. Later sections past it are read by separate checks on
		// save_ver4.
		if( save_ver4 == 0 || save_ver4 == 1 || save_ver4 == 2 || save_ver4 == 3 || save_ver4 == 4 || save_ver4 == 5 ||
				save_ver4 == 6 || save_ver4 == 7 || save_ver4 == 8 || save_ver4 == 9 || save_ver4 == 10 || save_ver4 == 11 ||
				save_ver4 == 12 || save_ver4 == 13 || save_ver4 == 14 || save_ver4 == 15 || save_ver4 == 16 || save_ver4 == 17 ||
				save_ver4 == 18 || save_ver4 == 19 || save_ver4 == 20 || save_ver4 == 21 || save_ver4 == 22 || save_ver4 == 23 || save_ver4 == 24 )
		{
			m_iDDSave4 = afile.readInt();
			
			zoom_value = afile.readInt();
			
			int i;
			for( i = 0; i < arraySize( m_iZTable ); i++ )
    		{
    			for( int j = 0; j < arraySize( m_iZTable[i] ); j++ )
    			{
    				m_iZTable[i][j] = afile.readInt();
    			}
    		}
			
			m_iMapPointinit = afile.readInt();
    		
			// Unit arrays grew with the format, from 26 entries at format 0 to 134 at 23. Format
			// 24 reads all 140.
			if( save_ver4 == 0 )
			{
				for( i = 0; i < 26; i++ )
	    		{
					m_iUnitNumber[i] = afile.readInt();
	    		}
			}else if( save_ver4 == 1 )
			{
				for( i = 0; i < 28; i++ )
	    		{
					m_iUnitNumber[i] = afile.readInt();
	    		}
			}else if( save_ver4 == 2 )
			{
				for( i = 0; i < 30; i++ )
	    		{
					m_iUnitNumber[i] = afile.readInt();
	    		}
			}else if( save_ver4 == 3 || save_ver4 == 4 )
			{
				for( i = 0; i < 54; i++ )
				{
					m_iUnitNumber[i] = afile.readInt();
				}
			}else if( save_ver4 == 5 )
			{
				for( i = 0; i < 55; i++ )
				{
					m_iUnitNumber[i] = afile.readInt();
				}
			}else if( save_ver4 == 6 )
			{
				for( i = 0; i < 64; i++ )
				{
					m_iUnitNumber[i] = afile.readInt();
				}
			}else if( save_ver4 == 7 )
			{
				for( i = 0; i < 71; i++ )
				{
					m_iUnitNumber[i] = afile.readInt();
				}
			}else if( save_ver4 == 8 )
			{
				for( i = 0; i < 75; i++ )
				{
					m_iUnitNumber[i] = afile.readInt();
				}
			}else if( save_ver4 == 9 )
			{
				for( i = 0; i < 78; i++ )
				{
					m_iUnitNumber[i] = afile.readInt();
				}
			}else if( save_ver4 == 10 )
			{
				for( i = 0; i < 80; i++ )
				{
					m_iUnitNumber[i] = afile.readInt();
				}
			}else if( save_ver4 == 11 )
			{
				for( i = 0; i < 81; i++ )
				{
					m_iUnitNumber[i] = afile.readInt();
				}
			}else if( save_ver4 == 12 )
			{
				for( i = 0; i < 88; i++ )
				{
					m_iUnitNumber[i] = afile.readInt();
				}
			}else if( save_ver4 == 13 )
			{
				for( i = 0; i < 101; i++ )
				{
					m_iUnitNumber[i] = afile.readInt();
				}
			}else if( save_ver4 == 14 )
			{
				for( i = 0; i < 103; i++ )
				{
					m_iUnitNumber[i] = afile.readInt();
				}
			}else if( save_ver4 == 15 )
			{
				for( i = 0; i < 105; i++ )
				{
					m_iUnitNumber[i] = afile.readInt();
				}
			}else if( save_ver4 == 16 )
			{
				for( i = 0; i < 108; i++ )
				{
					m_iUnitNumber[i] = afile.readInt();
				}
			}else if( save_ver4 == 17 )
			{
				for( i = 0; i < 110; i++ )
				{
					m_iUnitNumber[i] = afile.readInt();
				}
			}else if( save_ver4 == 18 )
			{
				for( i = 0; i < 122; i++ )
				{
					m_iUnitNumber[i] = afile.readInt();
				}
			}else if( save_ver4 == 19 )
			{
				for( i = 0; i < 128; i++ )
				{
					m_iUnitNumber[i] = afile.readInt();
				}
			}else if( save_ver4 == 20 )
			{
				for( i = 0; i < 131; i++ )
				{
					m_iUnitNumber[i] = afile.readInt();
				}
			}else if( save_ver4 == 21 )
			{
				for( i = 0; i < 132; i++ )
				{
					m_iUnitNumber[i] = afile.readInt();
				}
			}else if( save_ver4 == 22 )
			{
				for( i = 0; i < 133; i++ )
				{
					m_iUnitNumber[i] = afile.readInt();
				}
			}else if( save_ver4 == 23 )
			{
				for( i = 0; i < 134; i++ )
				{
					m_iUnitNumber[i] = afile.readInt();
				}
			}else if( save_ver4 == 24 )
			{
				for( i = 0; i < arraySize( m_iUnitNumber ); i++ )
				{
					m_iUnitNumber[i] = afile.readInt();
				}
			}
			
			if( save_ver4 == 0 )
			{
				for( i = 0; i < 26; i++ )
	    		{
					m_iUnitBuyNumber[i] = afile.readInt();
	    		}
			}else if( save_ver4 == 1 )
			{
				for( i = 0; i < 28; i++ )
	    		{
					m_iUnitBuyNumber[i] = afile.readInt();
	    		}
			}else if( save_ver4 == 2 )
			{
				for( i = 0; i < 30; i++ )
	    		{
					m_iUnitBuyNumber[i] = afile.readInt();
	    		}
			}else if( save_ver4 == 3 || save_ver4 == 4 )
			{
				for( i = 0; i < 54; i++ )
				{
					m_iUnitBuyNumber[i] = afile.readInt();
				}
			}else if( save_ver4 == 5 )
			{
				for( i = 0; i < 55; i++ )
				{
					m_iUnitBuyNumber[i] = afile.readInt();
				}
			}else if( save_ver4 == 6 )
			{
				for( i = 0; i < 64; i++ )
				{
					m_iUnitBuyNumber[i] = afile.readInt();
				}
			}else if( save_ver4 == 7 )
			{
				for( i = 0; i < 71; i++ )
				{
					m_iUnitBuyNumber[i] = afile.readInt();
				}
			}else if( save_ver4 == 8 )
			{
				for( i = 0; i < 75; i++ )
				{
					m_iUnitBuyNumber[i] = afile.readInt();
				}
			}else if( save_ver4 == 9 )
			{
				for( i = 0; i < 78; i++ )
				{
					m_iUnitBuyNumber[i] = afile.readInt();
				}
			}else if( save_ver4 == 10 )
			{
				for( i = 0; i < 80; i++ )
				{
					m_iUnitBuyNumber[i] = afile.readInt();
				}
			}else if( save_ver4 == 11 )
			{
				for( i = 0; i < 81; i++ )
				{
					m_iUnitBuyNumber[i] = afile.readInt();
				}
			}else if( save_ver4 == 12 )
			{
				for( i = 0; i < 88; i++ )
				{
					m_iUnitBuyNumber[i] = afile.readInt();
				}
			}else if( save_ver4 == 13 )
			{
				for( i = 0; i < 101; i++ )
				{
					m_iUnitBuyNumber[i] = afile.readInt();
				}
			}else if( save_ver4 == 14 )
			{
				for( i = 0; i < 103; i++ )
				{
					m_iUnitBuyNumber[i] = afile.readInt();
				}
			}else if( save_ver4 == 15 )
			{
				for( i = 0; i < 105; i++ )
				{
					m_iUnitBuyNumber[i] = afile.readInt();
				}
			}else if( save_ver4 == 16 )
			{
				for( i = 0; i < 108; i++ )
				{
					m_iUnitBuyNumber[i] = afile.readInt();
				}
			}else if( save_ver4 == 17 )
			{
				for( i = 0; i < 110; i++ )
				{
					m_iUnitBuyNumber[i] = afile.readInt();
				}
			}else if( save_ver4 == 18 )
			{
				for( i = 0; i < 122; i++ )
				{
					m_iUnitBuyNumber[i] = afile.readInt();
				}
			}else if( save_ver4 == 19 )
			{
				for( i = 0; i < 128; i++ )
				{
					m_iUnitBuyNumber[i] = afile.readInt();
				}
			}else if( save_ver4 == 20 )
			{
				for( i = 0; i < 131; i++ )
				{
					m_iUnitBuyNumber[i] = afile.readInt();
				}
			}else if( save_ver4 == 21 )
			{
				for( i = 0; i < 132; i++ )
				{
					m_iUnitBuyNumber[i] = afile.readInt();
				}
			}else if( save_ver4 == 22 )
			{
				for( i = 0; i < 133; i++ )
				{
					m_iUnitBuyNumber[i] = afile.readInt();
				}
			}else if( save_ver4 == 23 )
			{
				for( i = 0; i < 134; i++ )
				{
					m_iUnitBuyNumber[i] = afile.readInt();
				}
			}else if( save_ver4 == 24 )
			{
				for( i = 0; i < arraySize( m_iUnitBuyNumber ); i++ )
				{
					m_iUnitBuyNumber[i] = afile.readInt();
				}
			}
			
			// i now holds the number of entries read above
			if( i != 140 && MyApplication.isUnitDelete( m_iUnitBuyNumber[i] + 1 ) == true )
    		{
    			m_iUnitBuyNumber[i] = -1;
    		}
			
			m_iUnitValue = afile.readInt();
			
			if( save_ver4 == 0 || save_ver4 == 1 || save_ver4 == 2 )
			{
				for( i = 0; i < 34; i++ )
	    		{
					m_iFlag1[i] = afile.readInt();
	    		}
			}else if( save_ver4 == 3 || save_ver4 == 4 || save_ver4 == 5 || save_ver4 == 6 ||
					save_ver4 == 7 || save_ver4 == 8 || save_ver4 == 9 || save_ver4 == 10 ||
					save_ver4 == 11 || save_ver4 == 12 || save_ver4 == 13 || save_ver4 == 14 ||
					save_ver4 == 15 || save_ver4 == 16 || save_ver4 == 17 || save_ver4 == 18 || save_ver4 == 19 || save_ver4 == 20 || save_ver4 == 21 || save_ver4 == 22 || save_ver4 == 23 || save_ver4 == 24 )
			{
				for( i = 0; i < arraySize( m_iFlag1 ); i++ )
				{
					m_iFlag1[i] = afile.readInt();
				}
			}
			
			for( i = 0; i < arraySize( m_iJobCat ); i++ )
    		{
				m_iJobCat[i] = afile.readInt();
    		}
			
			for( i = 0; i < arraySize( m_iTreasureValue ); i++ )
    		{
    			for( int j = 0; j < arraySize( m_iTreasureValue[i] ); j++ )
    			{
    				m_iTreasureValue[i][j] = afile.readInt();
    			}
    		}
			
			m_iEnemyFlag1 = afile.readInt();
    		
			for( i = 0; i < arraySize( m_iEnemyFlag2 ); i++ )
    		{
    			for( int j = 0; j < arraySize( m_iEnemyFlag2[i] ); j++ )
    			{
    				m_iEnemyFlag2[i][j] = afile.readInt();
    			}
    		}
			
			// Unit records grew from 38 attributes (formats 0 to 2) to 66 (3 to 20), then to the
			// full 68.
			if( save_ver4 == 0 || save_ver4 == 1 || save_ver4 == 2 )
			{
				for( i = 0; i < arraySize( m_iUnit ); i++ )
				{
					for( int j = 0; j < arraySize( m_iUnit[i] ); j++ )
					{
						for( int k = 0; k < 38; k++ )
				    	{
				    		m_iUnit[i][j][k] = afile.readInt();
				    	}
					}
				}
			}else if( save_ver4 == 3 || save_ver4 == 4 || save_ver4 == 5 || save_ver4 == 6 || save_ver4 == 7 || save_ver4 == 8 || save_ver4 == 9 || save_ver4 == 10 || save_ver4 == 11 || save_ver4 == 12 || save_ver4 == 13 || save_ver4 == 14 || save_ver4 == 15 || save_ver4 == 16 || save_ver4 == 17 || save_ver4 == 18 || save_ver4 == 19 || save_ver4 == 20 )
			{
				for( i = 0; i < arraySize( m_iUnit ); i++ )
				{
					for( int j = 0; j < arraySize( m_iUnit[i] ); j++ )
					{
						for( int k = 0; k < 66; k++ )
				    	{
				    		m_iUnit[i][j][k] = afile.readInt();
				    	}
					}
				}
			}else if( save_ver4 == 21 || save_ver4 == 22 || save_ver4 == 23 || save_ver4 == 24 )
			{
				for( i = 0; i < arraySize( m_iUnit ); i++ )
				{
					for( int j = 0; j < arraySize( m_iUnit[i] ); j++ )
					{
						for( int k = 0; k < arraySize( m_iUnit[i][j] ); k++ )
				    	{
				    		m_iUnit[i][j][k] = afile.readInt();
				    	}
					}
				}
			}
			
			for( i = 0; i < arraySize( m_iEffect1 ); i++ )
    		{
    			for( int j = 0; j < arraySize( m_iEffect1[i] ); j++ )
    			{
    				for( int k = 0; k < arraySize( m_iEffect1[i][j] ); k++ )
					{
    					m_iEffect1[i][j][k] = afile.readInt();
					}
    			}
    		}
			
			for( i = 0; i < arraySize( m_iEffect2 ); i++ )
	    	{
	    		for( int j = 0; j < arraySize( m_iEffect2[i] ); j++ )
				{
	    			m_iEffect2[i][j] = afile.readInt();
				}	
	    	}
			
			for( i = 0; i < arraySize( m_iWarning_Dai ); i++ )
			{
				m_iWarning_Dai[i] = afile.readInt();
			}
			
			for( i = 0; i < arraySize( m_iData1 ); i++ )
    		{
				m_iData1[i] = afile.readInt();
    		}
			
			// Formats 0 to 2 stored eight columns per enemy row; later ones store all ten.
			if( save_ver4 == 0 || save_ver4 == 1 || save_ver4 == 2 )
			{
				for( i = 0; i < arraySize( m_iData2 ); i++ )
	    		{
	    			for( int j = 0; j < 8; j++ )
					{
	    				m_iData2[i][j] = afile.readInt();
					}
	    		}
			}else if( save_ver4 == 3 || save_ver4 == 4 || save_ver4 == 5 || save_ver4 == 6 || save_ver4 == 7 || save_ver4 == 8 || save_ver4 == 9 || save_ver4 == 10 || save_ver4 == 11 || save_ver4 == 12 || save_ver4 == 13 || save_ver4 == 14 || save_ver4 == 15 || save_ver4 == 16 || save_ver4 == 17 || save_ver4 == 18 || save_ver4 == 19 || save_ver4 == 20 || save_ver4 == 21 || save_ver4 == 22 || save_ver4 == 23 || save_ver4 == 24 )
			{
				for( i = 0; i < arraySize( m_iData2 ); i++ )
	    		{
	    			for( int j = 0; j < arraySize( m_iData2[i] ); j++ )
					{
	    				m_iData2[i][j] = afile.readInt();
					}
	    		}
			}
			
			for( i = 0; i < arraySize( m_iAttack ); i++ )
    		{
    			for( int j = 0; j < arraySize( m_iAttack[i] ); j++ )
    			{
    				m_iAttack[i][j] = afile.readInt();
    			}
    		}
			
			m_iAttackCount = afile.readInt();
			
			for( i = 0; i < arraySize( kiri ); i++ )
			{
				kiri[i] = afile.readInt();
			}
			
			for( i = 0; i < arraySize( m_iStar ); i++ )
    		{
    			for( int j = 0; j < arraySize( m_iStar[i] ); j++ )
    			{
    				m_iStar[i][j] = afile.readInt();
    			}
    		}
			
			for( i = 0; i < arraySize( m_iShootingStar ); i++ )
    		{
    			for( int j = 0; j < arraySize( m_iShootingStar[i] ); j++ )
    			{
    				m_iShootingStar[i][j] = afile.readInt();
    			}
    		}
			
			for( i = 0; i < arraySize( m_iSnow ); i++ )
    		{
    			for( int j = 0; j < arraySize( m_iSnow[i] ); j++ )
    			{
    				m_iSnow[i][j] = afile.readInt();
    			}
    		}
			
			for( i = 0; i < arraySize( m_iSnowTmp ); i++ )
    		{
    			for( int j = 0; j < arraySize( m_iSnowTmp[i] ); j++ )
    			{
    				for( int k = 0; k < arraySize( m_iSnowTmp[i][j] ); k++ )
					{
    					m_iSnowTmp[i][j][k] = afile.readInt();
					}
    			}
    		}
			
			for( i = 0; i < arraySize( m_iSpark1 ); i++ )
    		{
    			for( int j = 0; j < arraySize( m_iSpark1[i] ); j++ )
    			{
    				for( int k = 0; k < arraySize( m_iSpark1[i][j] ); k++ )
					{
    					m_iSpark1[i][j][k] = afile.readInt();
					}
    			}
    		}
			
			for( i = 0; i < arraySize( m_iSparkTmp ); i++ )
    		{
    			for( int j = 0; j < arraySize( m_iSparkTmp[i] ); j++ )
    			{
    				for( int k = 0; k < arraySize( m_iSparkTmp[i][j] ); k++ )
					{
    					m_iSparkTmp[i][j][k] = afile.readInt();
					}
    			}
    		}
			
			for( i = 0; i < arraySize( m_iSpark2 ); i++ )
    		{
    			for( int j = 0; j < arraySize( m_iSpark2[i] ); j++ )
    			{
    				m_iSpark2[i][j] = afile.readInt();
    			}
    		}
			
			for( i = 0; i < arraySize( m_iBGMFade ); i++ )
			{
				m_iBGMFade[i] = afile.readInt();
			}
			
			m_iWarningTime = afile.readInt();
			
			m_iStageSelect = afile.readInt();
			
			for( i = 0; i < arraySize( m_iMapSelect ); i++ )
    		{
				m_iMapSelect[i] = afile.readInt();
    		}
			
			m_bOptionFlag = afile.readBoolean();
			m_bOptionBackUpFlag = afile.readBoolean();
			
			for( i = 0; i < arraySize( m_iX ); i++ )
    		{
				m_iX[i] = afile.readInt();
    		}
			
			for( i = 0; i < arraySize( m_iY ); i++ )
    		{
				m_iY[i] = afile.readInt();
    		}
			
			for( i = 0; i < arraySize( m_iAngle ); i++ )
    		{
				m_iAngle[i] = afile.readInt();
    		}
			
			for( i = 0; i < arraySize( m_iSpeed ); i++ )
    		{
				m_iSpeed[i] = afile.readInt();
    		}
			
			for( i = 0; i < arraySize( m_iValue ); i++ )
    		{
				m_iValue[i] = afile.readInt();
    		}
			
			for( i = 0; i < arraySize( m_iSniperX ); i++ )
    		{
				m_iSniperX[i] = afile.readInt();
    		}
			
			for( i = 0; i < arraySize( m_iSniperY ); i++ )
    		{
				m_iSniperY[i] = afile.readInt();
    		}
			
			m_iSniperTarget = afile.readInt();
			
			for( i = 0; i < arraySize( m_fSniperAngle ); i++ )
    		{
				m_fSniperAngle[i] = afile.readFloat();
    		}
			
			for( i = 0; i < arraySize( m_iShotX ); i++ )
    		{
				m_iShotX[i] = afile.readInt();
    		}
			
			for( i = 0; i < arraySize( m_iShotY ); i++ )
    		{
				m_iShotY[i] = afile.readInt();
    		}
			
			for( i = 0; i < arraySize( m_iShotTarget ); i++ )
    		{
				m_iShotTarget[i] = afile.readInt();
    		}
			
			for( i = 0; i < arraySize( m_bShotFlag ); i++ )
    		{
				m_bShotFlag[i] = afile.readBoolean();
    		}
			
			for( i = 0; i < arraySize( m_iShotV ); i++ )
    		{
				m_iShotV[i] = afile.readInt();
    		}
			
			for( i = 0; i < arraySize( m_iShotAngle ); i++ )
    		{
				m_iShotAngle[i] = afile.readInt();
    		}
			
			m_iShotTimer = afile.readInt();
			m_bShotCatFlag = afile.readBoolean();
			
			m_iShotCatTimer = afile.readInt();
			m_iShotCatY = afile.readInt();
			
			for( i = 0; i < arraySize( m_iShotSmoke ); i++ )
    		{
    			for( int j = 0; j < arraySize( m_iShotSmoke[i] ); j++ )
    			{
    				m_iShotSmoke[i][j] = afile.readInt();
    			}
    		}
			
			for( i = 0; i < arraySize( m_iShotEffect ); i++ )
    		{
    			for( int j = 0; j < arraySize( m_iShotEffect[i] ); j++ )
    			{
    				for( int k = 0; k < arraySize( m_iShotEffect[i][j] ); k++ )
					{
    					m_iShotEffect[i][j][k] = afile.readInt();
					}
    			}
    		}
			
			m_bShotSmokeFlag = afile.readBoolean();
			
			for( i = 0; i < arraySize( m_iCharacterChange ); i++ )
    		{
				m_iCharacterChange[i] = afile.readInt();
    		}
			
			for( i = 0; i < arraySize( m_bFlag ); i++ )
    		{
				m_bFlag[i] = afile.readBoolean();
    		}
			
			if( save_ver4 == 0 )
			{
				for( i = 0; i < 26; i++ )
	    		{
					m_iUnitPopFlag[i] = afile.readInt();
	    		}
			}else if( save_ver4 == 1 )
			{
				for( i = 0; i < 28; i++ )
	    		{
					m_iUnitPopFlag[i] = afile.readInt();
	    		}
			}else if( save_ver4 == 2 )
			{
				for( i = 0; i < 30; i++ )
	    		{
					m_iUnitPopFlag[i] = afile.readInt();
	    		}
			}else if( save_ver4 == 3 || save_ver4 == 4 )
			{
				for( i = 0; i < 54; i++ )
				{
					m_iUnitPopFlag[i] = afile.readInt();
				}
			}else if( save_ver4 == 5 )
			{
				for( i = 0; i < 55; i++ )
				{
					m_iUnitPopFlag[i] = afile.readInt();
				}
			}else if( save_ver4 == 6 )
			{
				for( i = 0; i < 64; i++ )
				{
					m_iUnitPopFlag[i] = afile.readInt();
				}
			}else if( save_ver4 == 7 )
			{
				for( i = 0; i < 71; i++ )
				{
					m_iUnitPopFlag[i] = afile.readInt();
				}
			}else if( save_ver4 == 8 )
			{
				for( i = 0; i < 75; i++ )
				{
					m_iUnitPopFlag[i] = afile.readInt();
				}
			}else if( save_ver4 == 9 )
			{
				for( i = 0; i < 78; i++ )
				{
					m_iUnitPopFlag[i] = afile.readInt();
				}
			}else if( save_ver4 == 10 )
			{
				for( i = 0; i < 80; i++ )
				{
					m_iUnitPopFlag[i] = afile.readInt();
				}
			}else if( save_ver4 == 11 )
			{
				for( i = 0; i < 81; i++ )
				{
					m_iUnitPopFlag[i] = afile.readInt();
				}
			}else if( save_ver4 == 12 )
			{
				for( i = 0; i < 88; i++ )
				{
					m_iUnitPopFlag[i] = afile.readInt();
				}
			}else if( save_ver4 == 13 )
			{
				for( i = 0; i < 101; i++ )
				{
					m_iUnitPopFlag[i] = afile.readInt();
				}
			}else if( save_ver4 == 14 )
			{
				for( i = 0; i < 103; i++ )
				{
					m_iUnitPopFlag[i] = afile.readInt();
				}
			}else if( save_ver4 == 15 )
			{
				for( i = 0; i < 105; i++ )
				{
					m_iUnitPopFlag[i] = afile.readInt();
				}
			}else if( save_ver4 == 16 )
			{
				for( i = 0; i < 108; i++ )
				{
					m_iUnitPopFlag[i] = afile.readInt();
				}
			}else if( save_ver4 == 17 )
			{
				for( i = 0; i < 110; i++ )
				{
					m_iUnitPopFlag[i] = afile.readInt();
				}
			}else if( save_ver4 == 18 )
			{
				for( i = 0; i < 122; i++ )
				{
					m_iUnitPopFlag[i] = afile.readInt();
				}
			}else if( save_ver4 == 19 )
			{
				for( i = 0; i < 128; i++ )
				{
					m_iUnitPopFlag[i] = afile.readInt();
				}
			}else if( save_ver4 == 20 )
			{
				for( i = 0; i < 131; i++ )
				{
					m_iUnitPopFlag[i] = afile.readInt();
				}
			}else if( save_ver4 == 21 )
			{
				for( i = 0; i < 132; i++ )
				{
					m_iUnitPopFlag[i] = afile.readInt();
				}
			}else if( save_ver4 == 22 )
			{
				for( i = 0; i < 133; i++ )
				{
					m_iUnitPopFlag[i] = afile.readInt();
				}
			}else if( save_ver4 == 23 )
			{
				for( i = 0; i < 134; i++ )
				{
					m_iUnitPopFlag[i] = afile.readInt();
				}
			}else if( save_ver4 == 24 )
			{
				for( i = 0; i < arraySize( m_iUnitPopFlag ); i++ )
				{
					m_iUnitPopFlag[i] = afile.readInt();
				}
			}
			
			m_iUnitPopNumber = afile.readInt();
			
			m_iDoubleSpeed = afile.readInt();
			
			for( i = 0; i < arraySize( m_iTmp ); i++ )
    		{
				m_iTmp[i] = afile.readInt();
    		}
			
			for( i = 0; i < arraySize( m_iWinOrLose ); i++ )
    		{
				m_iWinOrLose[i] = afile.readInt();
    		}
			
			for( i = 0; i < arraySize( m_iItemPushButton ); i++ )
    		{
    			for( int j = 0; j < arraySize( m_iItemPushButton[i] ); j++ )
    			{
    				m_iItemPushButton[i][j] = afile.readInt();
    			}
    		}
			
			for( i = 0; i < arraySize( m_iIBAC ); i++ )
    		{
    			m_iIBAC[i] = afile.readInt();
    		}
			
			for( i = 0; i < arraySize( m_iBattleItemFlag ); i++ )
    		{
				m_iBattleItemFlag[i] = afile.readInt();
    		}
			
			for( i = 0; i < arraySize( m_bOnOFFFlag ); i++ )
    		{
				m_bOnOFFFlag[i] = afile.readBoolean();
    		}
			
			m_iRushTime = afile.readInt();
			m_iPopUpCount = afile.readInt();
			
			m_iStageLv = afile.readInt();
			
			m_iLoseCatFoodFlag = afile.readInt();
			m_iLoseText = afile.readInt();
			
			for( i = 0; i < arraySize( m_iEnemySelect ); i++ )
    		{
    			m_iEnemySelect[i] = afile.readInt();
    		}
			
			for( i = 0; i < arraySize( m_iClassChange ); i++ )
			{
				m_iClassChange[i] = afile.readInt();
			}
			
			for( i = 0; i < arraySize( m_iFriendOutPutWait ); i++ )
			{
				m_iFriendOutPutWait[i] = afile.readInt();
			}
			
			m_bLoseRightFlag = afile.readBoolean();
			m_iLoseSelect = afile.readInt();
			
			for( i = 0; i < arraySize( m_iCatCannonAnimation ); i++ )
			{
				m_iCatCannonAnimation[i] = afile.readInt();
			}
			
			for( i = 0; i < arraySize( m_iCatDistantAnimation ); i++ )
			{
				m_iCatDistantAnimation[i] = afile.readInt();
			}
			
			for( i = 0; i < arraySize( m_iUnitAdoptionSelect ); i++ )
    		{
    			m_iUnitAdoptionSelect[i] = afile.readInt();
    		}
			
			for( i = 0; i < arraySize( m_iUnitAdoptionUnit ); i++ )
    		{
    			for( int j = 0; j < arraySize( m_iUnitAdoptionUnit[i] ); j++ )
    			{
    				m_iUnitAdoptionUnit[i][j] = afile.readInt();
    			}
    		}
			
			m_iUnitAdoptionMoveSelect = afile.readInt();
			m_iUnitAdoptionMoveAlpha = afile.readInt();
			
			for( i = 0; i < arraySize( m_iUnitAdoptionMove ); i++ )
    		{
    			for( int j = 0; j < arraySize( m_iUnitAdoptionMove[i] ); j++ )
    			{
    				m_iUnitAdoptionMove[i][j] = afile.readInt();
    			}
    		}
			
			for( i = 0; i < arraySize( m_iUnitAdoptionWaitTime ); i++ )
    		{
    			m_iUnitAdoptionWaitTime[i] = afile.readInt();
    		}
			
			m_iImagePushX = afile.readInt();
			m_iImagePushY = afile.readInt();
			
			m_bChangeFlag = afile.readBoolean();
			
			for( i = 0; i < arraySize( m_iChange ); i++ )
    		{
    			m_iChange[i] = afile.readInt();
    		}
			
			for( i = 0; i < arraySize( m_iChangeWaitTime ); i++ )
			{
				m_iChangeWaitTime[i] = afile.readInt();
			}
			
			for( i = 0; i < arraySize( m_iPushButton ); i++ )
			{
				for( int j = 0; j < arraySize( m_iPushButton[i] ); j++ )
				{
					m_iPushButton[i][j] = afile.readInt();
				}
			}
			
			for( i = 0; i < arraySize( m_iBAC ); i++ )
    		{
				m_iBAC[i] = afile.readInt();
    		}
			
			for( i = 0; i < arraySize( m_iUBAC ); i++ )
    		{
				m_iUBAC[i] = afile.readInt();
    		}
			
			for( i = 0; i < arraySize( m_iPBAC ); i++ )
    		{
				m_iPBAC[i] = afile.readInt();
    		}
			
			for( i = 0; i < arraySize( m_iPPushButton ); i++ )
    		{
    			for( int j = 0; j < arraySize( m_iPPushButton[i] ); j++ )
    			{
    				m_iPPushButton[i][j] = afile.readInt();
    			}
    		}
			
			for( i = 0; i < arraySize( m_iOPushButton ); i++ )
			{
				for( int j = 0; j < arraySize( m_iOPushButton[i] ); j++ )
				{
					m_iOPushButton[i][j] = afile.readInt();
				}
			}
			
			for( i = 0; i < arraySize( m_iOBAC ); i++ )
			{
				m_iOBAC[i] = afile.readInt();
			}
			
			m_iTitleSelect = afile.readInt();
			m_iTitleMenu = afile.readInt();
			m_iTitleinit = afile.readInt();
			
			for( i = 0; i < arraySize( m_iTitleMenuSelect ); i++ )
    		{
				m_iTitleMenuSelect[i] = afile.readInt();
    		}
			
			for( i = 0; i < arraySize( m_iTitleMenuType ); i++ )
    		{
				m_iTitleMenuType[i] = afile.readInt();
    		}
			
			m_bAutoFlag = afile.readBoolean();
			m_iAuto = afile.readInt();
			m_iAutoFlag = afile.readInt();
			
			m_iAutoSelectUnit = afile.readInt();
			
			for( i = 0; i < arraySize( m_iAutoUnitNumber ); i++ )
    		{
    			m_iAutoUnitNumber[i] = afile.readInt();
    		}
			
			m_iAutoMoneyStandHigh = afile.readInt();
			m_iAutoMoney = afile.readInt();
			m_iAutoMoneyConfig = afile.readInt();
			m_iAutoSelect = afile.readInt();
			m_iAutoCatCannonFlag = afile.readInt();
			
			for( i = 0; i < arraySize( m_iAutoCatCannonTime ); i++ )
    		{
    			m_iAutoCatCannonTime[i] = afile.readInt();
    		}
			
			m_iAutoMoneyFlag = afile.readInt();
			
			for( i = 0; i < arraySize( m_iAutoOutPutUnitNumber ); i++ )
    		{
    			m_iAutoOutPutUnitNumber[i] = afile.readInt();
    		}
			
			for( i = 0; i < arraySize( m_iMenuBarX ); i++ )
    		{
    			m_iMenuBarX[i] = afile.readInt();
    		}
			
			for( i = 0; i < arraySize( m_iFlashButtonAlpha ); i++ )
    		{
    			m_iFlashButtonAlpha[i] = afile.readInt();
    		}
			
			for( i = 0; i < arraySize( m_iFlashButtonSize ); i++ )
    		{
    			m_iFlashButtonSize[i] = afile.readInt();
    		}
			
			for( i = 0; i < arraySize( m_iFlashButtonX ); i++ )
    		{
    			m_iFlashButtonX[i] = afile.readInt();
    		}
			
			for( i = 0; i < arraySize( m_iFlashButtonY ); i++ )
    		{
    			m_iFlashButtonY[i] = afile.readInt();
    		}
			
			for( i = 0; i < arraySize( m_iSquareX ); i++ )
    		{
    			m_iSquareX[i] = afile.readInt();
    		}
			
			for( i = 0; i < arraySize( m_iSquareY ); i++ )
    		{
    			m_iSquareY[i] = afile.readInt();
    		}
			
			for( i = 0; i < arraySize( m_iSquareColor ); i++ )
			{
				m_iSquareColor[i] = afile.readInt();
			}
			
			for( i = 0; i < arraySize( m_iTriangle ); i++ )
    		{
    			for( int j = 0; j < arraySize( m_iTriangle[i] ); j++ )
    			{
    				m_iTriangle[i][j] = afile.readInt();
    			}
    		}
			
			for( i = 0; i < arraySize( m_iOctagon ); i++ )
    		{
    			for( int j = 0; j < arraySize( m_iOctagon[i] ); j++ )
    			{
    				m_iOctagon[i][j] = afile.readInt();
    			}
    		}
			
			for( i = 0; i < arraySize( m_iMenuNameX ); i++ )
    		{
				m_iMenuNameX[i] = afile.readInt();
    		}
			
			for( i = 0; i < arraySize( m_iCircle ); i++ )
    		{
    			for( int j = 0; j < arraySize( m_iCircle[i] ); j++ )
    			{
    				m_iCircle[i][j] = afile.readInt();
    			}
    		}
			
			// Icon rows grew from 60 (format 16 and below) through 154, 166, 172, 175, 176, 177
			// and 178 up to all 184 at format 24.
			if( save_ver4 <= 16 )
			{
				for( i = 0; i < 60; i++ )
	    		{
	    			for( int j = 0; j < arraySize( m_iSelectIcon[i] ); j++ )
	    			{
	    				m_iSelectIcon[i][j] = afile.readInt();
	    			}
	    		}
			}else if( save_ver4 == 17 )
			{
				for( i = 0; i < 154; i++ )
	    		{
	    			for( int j = 0; j < arraySize( m_iSelectIcon[i] ); j++ )
	    			{
	    				m_iSelectIcon[i][j] = afile.readInt();
	    			}
	    		}
			}else if( save_ver4 == 18 )
			{
				for( i = 0; i < 166; i++ )
	    		{
	    			for( int j = 0; j < arraySize( m_iSelectIcon[i] ); j++ )
	    			{
	    				m_iSelectIcon[i][j] = afile.readInt();
	    			}
	    		}
			}else if( save_ver4 == 19 )
			{
				for( i = 0; i < 172; i++ )
	    		{
	    			for( int j = 0; j < arraySize( m_iSelectIcon[i] ); j++ )
	    			{
	    				m_iSelectIcon[i][j] = afile.readInt();
	    			}
	    		}
			}else if( save_ver4 == 20 )
			{
				for( i = 0; i < 175; i++ )
	    		{
	    			for( int j = 0; j < arraySize( m_iSelectIcon[i] ); j++ )
	    			{
	    				m_iSelectIcon[i][j] = afile.readInt();
	    			}
	    		}
			}else if( save_ver4 == 21 )
			{
				for( i = 0; i < 176; i++ )
	    		{
	    			for( int j = 0; j < arraySize( m_iSelectIcon[i] ); j++ )
	    			{
	    				m_iSelectIcon[i][j] = afile.readInt();
	    			}
	    		}
			}else if( save_ver4 == 22 )
			{
				for( i = 0; i < 177; i++ )
	    		{
	    			for( int j = 0; j < arraySize( m_iSelectIcon[i] ); j++ )
	    			{
	    				m_iSelectIcon[i][j] = afile.readInt();
	    			}
	    		}
			}else if( save_ver4 == 23 )
			{
				for( i = 0; i < 178; i++ )
	    		{
	    			for( int j = 0; j < arraySize( m_iSelectIcon[i] ); j++ )
	    			{
	    				m_iSelectIcon[i][j] = afile.readInt();
	    			}
	    		}
			}else if( save_ver4 == 24 )
			{
				for( i = 0; i < arraySize( m_iSelectIcon ); i++ )
	    		{
	    			for( int j = 0; j < arraySize( m_iSelectIcon[i] ); j++ )
	    			{
	    				m_iSelectIcon[i][j] = afile.readInt();
	    			}
	    		}
			}
			
			for( i = 0; i < arraySize( m_bSndPushFlag ); i++ )
    		{
    			m_bSndPushFlag[i] = afile.readBoolean();
    		}
			
			for( i = 0; i < arraySize( m_bISndPushFlag ); i++ )
    		{
    			m_bISndPushFlag[i] = afile.readBoolean();
    		}
			
			for( i = 0; i < arraySize( m_bGSndPushFlag ); i++ )
    		{
				m_bGSndPushFlag[i] = afile.readBoolean();
    		}
			
			for( i = 0; i < arraySize( m_bPSndPushFlag ); i++ )
    		{
				m_bPSndPushFlag[i] = afile.readBoolean();
    		}
			
			for( i = 0; i < arraySize( m_bTSndPushFlag ); i++ )
			{
				m_bTSndPushFlag[i] = afile.readBoolean();
			}
			
			m_bPopUpFlag = afile.readBoolean();
			
			for( i = 0; i < arraySize( m_iPopUpTime ); i++ )
    		{
    			m_iPopUpTime[i] = afile.readInt();
    		}
			
			m_iPopUpType = afile.readInt();
			m_iPopUpNumber = afile.readInt();
			
			m_iIntervalX = afile.readInt();
			
			m_bCharacterChangeFlag = afile.readBoolean();
			
			m_bTutorialFlag = afile.readBoolean();
			
			for( i = 0; i < arraySize( m_iTutorialTime ); i++ )
    		{
    			m_iTutorialTime[i] = afile.readInt();
    		}
			
			m_iTutorialCount = afile.readInt();
			
			for( i = 0; i < arraySize( m_iTPushButton ); i++ )
    		{
    			for( int j = 0; j < arraySize( m_iTPushButton[i] ); j++ )
    			{
    				m_iTPushButton[i][j] = afile.readInt();
    			}
    		}
			
			for( i = 0; i < arraySize( m_iTutorialTimer ); i++ )
    		{
    			m_iTutorialTimer[i] = afile.readInt();
    		}
			
			for( i = 0; i < arraySize( m_iTBAC ); i++ )
    		{
    			m_iTBAC[i] = afile.readInt();
    		}
			
			for( i = 0; i < arraySize( m_bGodFlag ); i++ )
    		{
				m_bGodFlag[i] = afile.readBoolean();
    		}
			
			for( i = 0; i < arraySize( m_fGodAngle ); i++ )
    		{
				m_fGodAngle[i] = afile.readFloat();
    		}
			
			for( i = 0; i < arraySize( m_iGodCount ); i++ )
    		{
				m_iGodCount[i] = afile.readInt();
    		}
			
			for( i = 0; i < arraySize( m_iGodX ); i++ )
    		{
				m_iGodX[i] = afile.readInt();
    		}
			
			for( i = 0; i < arraySize( m_iGodY ); i++ )
    		{
				m_iGodY[i] = afile.readInt();
    		}
			
			for( i = 0; i < arraySize( m_iGodVX ); i++ )
    		{
				m_iGodVX[i] = afile.readInt();
    		}
			
			for( i = 0; i < arraySize( m_iGodVY ); i++ )
    		{
				m_iGodVY[i] = afile.readInt();
    		}
			
			for( i = 0; i < arraySize( m_iGodEX ); i++ )
    		{
				m_iGodEX[i] = afile.readInt();
    		}
			
			for( i = 0; i < arraySize( m_iGodEY ); i++ )
    		{
				m_iGodEY[i] = afile.readInt();
    		}
			
			for( i = 0; i < arraySize( m_iGodPushButton ); i++ )
    		{
    			for( int j = 0; j < arraySize( m_iGodPushButton[i] ); j++ )
    			{
    				m_iGodPushButton[i][j] = afile.readInt();
    			}
    		}
			
			for( i = 0; i < arraySize( m_iGBAC ); i++ )
    		{
				m_iGBAC[i] = afile.readInt();
    		}
			
			m_iGodItemSelect = afile.readInt();
			
			for( i = 0; i < arraySize( m_iGodItemFlag ); i++ )
    		{
				m_iGodItemFlag[i] = afile.readInt();
    		}
			
			m_iOneMinuteCount = afile.readInt();
			
			m_bTCFlag = afile.readBoolean();
			m_bTFFlag = afile.readBoolean();
		}
		
		// Format 1 added m_bKerihimeFlag. Older snapshots resume with it off.
		if( save_ver4 >= 1 )
		{
			m_bKerihimeFlag = afile.readBoolean();
		}else
		{
			m_bKerihimeFlag = false;
		}
		
		// Format 3 added the unit waves, map selection and effects. Older snapshots get them
		// cleared and map type 0.
		if( save_ver4 >= 3 )
		{
			for( int i = 0; i < arraySize( m_iUnitWave1 ); i++ )
    		{
    			for( int j = 0; j < arraySize( m_iUnitWave1[i] ); j++ )
    			{
    				m_iUnitWave1[i][j] = afile.readInt();
    			}
    		}
			
			for( int i = 0; i < arraySize( m_iUnitWave2 ); i++ )
    		{
    			for( int j = 0; j < arraySize( m_iUnitWave2[i] ); j++ )
    			{
    				for( int k = 0; k < arraySize( m_iUnitWave2[i][j] ); k++ )
    				{
    					m_iUnitWave2[i][j][k] = afile.readInt();
    				}
    			}
    		}
			
			for( int i = 0; i < arraySize( m_bUnitWaveFlag ); i++ )
    		{
    			for( int j = 0; j < arraySize( m_bUnitWaveFlag[i] ); j++ )
    			{
    				m_bUnitWaveFlag[i][j] = afile.readBoolean();
    			}
    		}
			
			m_iMapStageSelect = afile.readInt();
			m_iNyankoMapSelect = afile.readInt();
			
			m_iNyankoMapFlag = afile.readInt();
			
			m_iNMMBY = afile.readInt();
			
			m_iMSType = afile.readInt();
			
			for( int i = 0; i < arraySize( m_iEffect3 ); i++ )
    		{
    			for( int j = 0; j < arraySize( m_iEffect3[i] ); j++ )
    			{
    				m_iEffect3[i][j] = afile.readInt();
    			}
    		}
		}else
		{
			for( int i = 0; i < arraySize( m_iUnitWave1 ); i++ )
    		{
    			for( int j = 0; j < arraySize( m_iUnitWave1[i] ); j++ )
    			{
    				m_iUnitWave1[i][j] = 0;
    			}
    		}
			
			for( int i = 0; i < arraySize( m_iUnitWave2 ); i++ )
    		{
    			for( int j = 0; j < arraySize( m_iUnitWave2[i] ); j++ )
    			{
    				for( int k = 0; k < arraySize( m_iUnitWave2[i][j] ); k++ )
    				{
    					m_iUnitWave2[i][j][k] = 0;
    				}
    			}
    		}
			
			for( int i = 0; i < arraySize( m_bUnitWaveFlag ); i++ )
    		{
    			for( int j = 0; j < arraySize( m_bUnitWaveFlag[i] ); j++ )
    			{
    				m_bUnitWaveFlag[i][j] = false;
    			}
    		}
			
			m_iMapStageSelect = 0;
			m_iNyankoMapSelect = 0;
			
			m_iNyankoMapFlag = 0;
			
			m_iNMMBY = 0;
			
			m_iMSType = 0;
			
			for( int i = 0; i < arraySize( m_iEffect3 ); i++ )
    		{
    			for( int j = 0; j < arraySize( m_iEffect3[i] ); j++ )
    			{
    				m_iEffect3[i][j] = 0;
    			}
    		}
		}
		
		if( save_ver4 >= 4 )
		{
			for( int i = 0; i < arraySize( m_iMSNumberC ); i++ )
			{
				m_iMSNumberC[i] = afile.readInt();
			}
		}else
		{
			for( int i = 0; i < arraySize( m_iMSNumberC ); i++ )
			{
				m_iMSNumberC[i] = 0;
			}
		}
		
		// Format 20 added stageLvLSelect. Older snapshots keep the current value.
		if( save_ver4 >= 20 )
		{
			stageLvLSelect = afile.readInt();
		}
		
		afile.close();
	}

	
	
	
	
	
	
	
	
	
	
	
	
	
	
	//************************************************************************************
	//変数の宣言
	//************************************************************************************
	
	
	//BGMフェード用変数
	
	//アラーム
	
	


	//アタック
	
	
	
	
	//流れ星

	//雪
 

	//火花


	
	
	
	
	
	
	
	
	
	//チュートリアルON・OFF
	
	
	
	
	
	
	
	
	
	

	
	
	//スナイパーの角度
	
	//スナイパーターゲット
	
	
	//ステージLV
	
	
	//********************************************
	//ショットキャット
	//********************************************
	
	
	
	
	
	
	
	
	
	
	
	
	
	//*********************************************
	//キャラクターチェンジ
	//*********************************************
	
	
	
	
	
	
	//*****************************************************
	// アイテムデータ
	//*****************************************************
	
	

	
	
	
	
	
	
	
	
	
	//キャットキャノンのアニメーション
	
	//*************************************************
	//ユニット編成
	//*************************************************
	
	
	
	
	
	
	//****************************************************
	//ボタンを有効、無効にする
	//****************************************************
	
	
	//*******************************************
	//タイトルメニュー
	//*******************************************
	
	
	
	
	
	
	
	
	
	//********************************************
	//ステージ変数
	//********************************************

	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	
	synchronized void save4()
	{
		
		int a;
		int i;
		
		aFileStream afile = null;
		afile = new aFileStream();
		
		
		if (afile.openWrite("SAVE_DATA4") == true)
		{
			afile.enableMD5();
			
			//先頭に固定値24を書き込む
			a = 24;
			// Format number 24, which load4 checks first. The fields after it follow load4's
			// format 24 order.
			afile.write(a);
			
			
			// m_iDDSave4 goes first so that load4 restores it before the rest.
			afile.write( m_iDDSave4 );
			
			afile.write( zoom_value );
			
			
			for(i=0;i<arraySize(m_iZTable);i++){
				for(int j=0;j<arraySize(m_iZTable[i]);j++){
					afile.write(m_iZTable[i][j]);
				}
			}
			
			
			afile.write(m_iMapPointinit);
			
			
			for(i=0;i<arraySize(m_iUnitNumber);i++){
				afile.write(m_iUnitNumber[i]);
			}
			
			
			for(i=0;i<arraySize(m_iUnitBuyNumber);i++){
				afile.write(m_iUnitBuyNumber[i]);
			}

			afile.write(m_iUnitValue);
			
			
			for(i=0;i<arraySize(m_iFlag1);i++){
				afile.write(m_iFlag1[i]);
			}
			
			
			for(i=0;i<arraySize(m_iJobCat);i++){
				afile.write(m_iJobCat[i]);
			}
			
			
			for(i=0;i<arraySize(m_iTreasureValue);i++){
				for(int j=0;j<arraySize(m_iTreasureValue[i]);j++){
					afile.write(m_iTreasureValue[i][j]);
				}
			}
			
			
			afile.write(m_iEnemyFlag1);
			
			
			for(i=0;i<arraySize(m_iEnemyFlag2);i++){
				for(int j=0;j<arraySize(m_iEnemyFlag2[i]);j++){
					afile.write(m_iEnemyFlag2[i][j]);
				}
			}
			
			
			for(i=0;i<arraySize(m_iUnit);i++){
				for(int j=0;j<arraySize(m_iUnit[i]);j++){
					for(int k=0;k<arraySize(m_iUnit[i][j]);k++){
						afile.write(m_iUnit[i][j][k]);
					}
				}
			}
			
			
			for(i=0;i<arraySize(m_iEffect1);i++){
				for(int j=0;j<arraySize(m_iEffect1[i]);j++){
					for(int k=0;k<arraySize(m_iEffect1[i][j]);k++){
						afile.write(m_iEffect1[i][j][k]);
					}
				}
			}
			
			
			for(i=0;i<arraySize(m_iEffect2);i++){
				for(int j=0;j<arraySize(m_iEffect2[i]);j++){
					afile.write(m_iEffect2[i][j]);
				}
			}
			
			for(i=0;i<arraySize(m_iWarning_Dai);i++){
				afile.write(m_iWarning_Dai[i]);
			}
			for(i=0;i<arraySize(m_iData1);i++){
				afile.write(m_iData1[i]);
			}
			for(i=0;i<arraySize(m_iData2);i++){
				for(int j=0;j<arraySize(m_iData2[i]);j++){
					afile.write(m_iData2[i][j]);
				}
			}

			
			for(i=0;i<arraySize(m_iAttack);i++){
				for(int j=0;j<arraySize(m_iAttack[i]);j++){
					afile.write(m_iAttack[i][j]);
				}
			}
			
			afile.write(m_iAttackCount);
			
			
			for(i=0;i<arraySize(kiri);i++){
				afile.write(kiri[i]);
			}
			
			for(i=0;i<arraySize(m_iStar);i++){
				for(int j=0;j<arraySize(m_iStar[i]);j++){
					afile.write(m_iStar[i][j]);
				}
			}
			for(i=0;i<arraySize(m_iShootingStar);i++){
				for(int j=0;j<arraySize(m_iShootingStar[i]);j++){
					afile.write(m_iShootingStar[i][j]);
				}
			}
			for(i=0;i<arraySize(m_iSnow);i++){
				for(int j=0;j<arraySize(m_iSnow[i]);j++){
					afile.write(m_iSnow[i][j]);
				}
			}
			
			for(i=0;i<arraySize(m_iSnowTmp);i++){
				for(int j=0;j<arraySize(m_iSnowTmp[i]);j++){
					for(int k=0;k<arraySize(m_iSnowTmp[i][j]);k++){
						afile.write(m_iSnowTmp[i][j][k]);
					}
				}
			}
			
			
			for(i=0;i<arraySize(m_iSpark1);i++){
				for(int j=0;j<arraySize(m_iSpark1[i]);j++){
					for(int k=0;k<arraySize(m_iSpark1[i][j]);k++){
						afile.write(m_iSpark1[i][j][k]);
					}
				}
			}
			for(i=0;i<arraySize(m_iSparkTmp);i++){
				for(int j=0;j<arraySize(m_iSparkTmp[i]);j++){
					for(int k=0;k<arraySize(m_iSparkTmp[i][j]);k++){
						afile.write(m_iSparkTmp[i][j][k]);
					}
				}
			}
			for(i=0;i<arraySize(m_iSpark2);i++){
				for(int j=0;j<arraySize(m_iSpark2[i]);j++){
					afile.write(m_iSpark2[i][j]);
				}
			}
			
			
			for(i=0;i<arraySize(m_iBGMFade);i++){
				afile.write(m_iBGMFade[i]);
			}
			
			
			afile.write(m_iWarningTime);
			afile.write(m_iStageSelect);
			
			for(i=0;i<arraySize(m_iMapSelect);i++){
				afile.write(m_iMapSelect[i]);
			}
			
			
			afile.write(m_bOptionFlag);
			
			afile.write(m_bOptionBackUpFlag);
			
			for(i=0;i<arraySize(m_iX);i++){
				afile.write(m_iX[i]);
			}
			for(i=0;i<arraySize(m_iY);i++){
				afile.write(m_iY[i]);
			}
			for(i=0;i<arraySize(m_iAngle);i++){
				afile.write(m_iAngle[i]);
			}
			for(i=0;i<arraySize(m_iSpeed);i++){
				afile.write(m_iSpeed[i]);
			}
			for(i=0;i<arraySize(m_iValue);i++){
				afile.write(m_iValue[i]);
			}
			
			for(i=0;i<arraySize(m_iSniperX);i++){
				afile.write(m_iSniperX[i]);
			}
			for(i=0;i<arraySize(m_iSniperY);i++){
				afile.write(m_iSniperY[i]);
			}
			
			afile.write(m_iSniperTarget);
			
			for(i=0;i<arraySize(m_fSniperAngle);i++){
				afile.write(m_fSniperAngle[i]);
			}
			
			
			for(i=0;i<arraySize(m_iShotX);i++){
				afile.write(m_iShotX[i]);
			}
			for(i=0;i<arraySize(m_iShotY);i++){
				afile.write(m_iShotY[i]);
			}
			
			for(i=0;i<arraySize(m_iShotTarget);i++){
				afile.write(m_iShotTarget[i]);
			}
			
			
			for(i=0;i<arraySize(m_bShotFlag);i++){
				afile.write(m_bShotFlag[i]);
			}
			
			for(i=0;i<arraySize(m_iShotV);i++){
				afile.write(m_iShotV[i]);
			}
			for(i=0;i<arraySize(m_iShotAngle);i++){
				afile.write(m_iShotAngle[i]);
			}
			afile.write(m_iShotTimer);
			
			
			afile.write(m_bShotCatFlag);
			
			afile.write(m_iShotCatTimer);
			afile.write(m_iShotCatY);
			
			
			for(i=0;i<arraySize(m_iShotSmoke);i++){
				for(int j=0;j<arraySize(m_iShotSmoke[i]);j++){
					
					afile.write(m_iShotSmoke[i][j]);
					
				}
				
			}
			for(i=0;i<arraySize(m_iShotEffect);i++){
				for(int j=0;j<arraySize(m_iShotEffect[i]);j++){
					for(int k=0;k<arraySize(m_iShotEffect[i][j]);k++){
						
						afile.write(m_iShotEffect[i][j][k]);
						
					}
					
				}
			}
			
			afile.write(m_bShotSmokeFlag);
			
			
			for(i=0;i<arraySize(m_iCharacterChange);i++){
				afile.write(m_iCharacterChange[i]);
			}
			for(i=0;i<arraySize(m_bFlag);i++){
				afile.write(m_bFlag[i]);
			}
			
			for(i=0;i<arraySize(m_iUnitPopFlag);i++){
				afile.write(m_iUnitPopFlag[i]);
			}
			
			
			afile.write(m_iUnitPopNumber);
			
			
			afile.write(m_iDoubleSpeed);
			
			
			for(i=0;i<arraySize(m_iTmp);i++){
				afile.write(m_iTmp[i]);
			}
			
			
			for(i=0;i<arraySize(m_iWinOrLose);i++){
				afile.write(m_iWinOrLose[i]);
			}
			
			
			for(i=0;i<arraySize(m_iItemPushButton);i++){
				for(int j=0;j<arraySize(m_iItemPushButton[i]);j++){
					afile.write(m_iItemPushButton[i][j]);
				}
			}
			for(i=0;i<arraySize(m_iIBAC);i++){
				afile.write(m_iIBAC[i]);
			}
			
			for(i=0;i<arraySize(m_iBattleItemFlag);i++){
				afile.write(m_iBattleItemFlag[i]);
			}
			
			for(i=0;i<arraySize(m_bOnOFFFlag);i++){
				afile.write(m_bOnOFFFlag[i]);
			}
			
			afile.write(m_iRushTime);
			
			
			afile.write(m_iPopUpCount);
			
			afile.write(m_iStageLv);
			
			
			afile.write(m_iLoseCatFoodFlag);
			
			afile.write(m_iLoseText);
			
			
			for(i=0;i<arraySize(m_iEnemySelect);i++){
				afile.write(m_iEnemySelect[i]);
			}
			
			for(i=0;i<arraySize(m_iClassChange);i++){
				afile.write(m_iClassChange[i]);
			}
			

			for(i=0;i<arraySize(m_iFriendOutPutWait);i++){
				afile.write(m_iFriendOutPutWait[i]);
			}
			
			afile.write(m_bLoseRightFlag);
			
			afile.write(m_iLoseSelect);
			
			for(i=0;i<arraySize(m_iCatCannonAnimation);i++){
				afile.write(m_iCatCannonAnimation[i]);
			}
			for(i=0;i<arraySize(m_iCatDistantAnimation);i++){
				afile.write(m_iCatDistantAnimation[i]);
			}
			
			for(i=0;i<arraySize(m_iUnitAdoptionSelect);i++){
				afile.write(m_iUnitAdoptionSelect[i]);
			}
			
			
			for(i=0;i<arraySize(m_iUnitAdoptionUnit);i++){
				for(int j=0;j<arraySize(m_iUnitAdoptionUnit[i]);j++){
					afile.write(m_iUnitAdoptionUnit[i][j]);
				}
			}
			afile.write(m_iUnitAdoptionMoveSelect);
			afile.write(m_iUnitAdoptionMoveAlpha);
			
			for(i=0;i<arraySize(m_iUnitAdoptionMove);i++){
				for(int j=0;j<arraySize(m_iUnitAdoptionMove[i]);j++){
					afile.write(m_iUnitAdoptionMove[i][j]);
				}
			}
			
			
			for(i=0;i<arraySize(m_iUnitAdoptionWaitTime);i++){
				afile.write(m_iUnitAdoptionWaitTime[i]);
			}
			
			
			afile.write(m_iImagePushX);
			
			afile.write(m_iImagePushY);
			
			
			afile.write(m_bChangeFlag);
			
			for(i=0;i<arraySize(m_iChange);i++){
				afile.write(m_iChange[i]);
			}
			for(i=0;i<arraySize(m_iChangeWaitTime);i++){
				afile.write(m_iChangeWaitTime[i]);
			}
			
			for(i=0;i<arraySize(m_iPushButton);i++){
				for(int j=0;j<arraySize(m_iPushButton[i]);j++){
					afile.write(m_iPushButton[i][j]);
				}
			}
			for(i=0;i<arraySize(m_iBAC);i++){
				afile.write(m_iBAC[i]);
			}
			for(i=0;i<arraySize(m_iUBAC);i++){
				afile.write(m_iUBAC[i]);
			}
			for(i=0;i<arraySize(m_iPBAC);i++){
				afile.write(m_iPBAC[i]);
			}
			
			for(i=0;i<arraySize(m_iPPushButton);i++){
				for(int j=0;j<arraySize(m_iPPushButton[i]);j++){
					afile.write(m_iPPushButton[i][j]);
				}
			}
			for(i=0;i<arraySize(m_iOPushButton);i++){
				for(int j=0;j<arraySize(m_iOPushButton[i]);j++){
					afile.write(m_iOPushButton[i][j]);
				}
			}
			for(i=0;i<arraySize(m_iOBAC);i++){
				afile.write(m_iOBAC[i]);
			}
			afile.write(m_iTitleSelect);
			
			afile.write(m_iTitleMenu);
			afile.write(m_iTitleinit);
			
			for(i=0;i<arraySize(m_iTitleMenuSelect);i++){
				afile.write(m_iTitleMenuSelect[i]);
			}
			
			for(i=0;i<arraySize(m_iTitleMenuType);i++){
				afile.write(m_iTitleMenuType[i]);
			}
			
			
			afile.write(m_bAutoFlag);
			afile.write(m_iAuto);
			afile.write(m_iAutoFlag);
			
			
			afile.write(m_iAutoSelectUnit);
			
			
			for(i=0;i<arraySize(m_iAutoUnitNumber);i++){
				afile.write(m_iAutoUnitNumber[i]);
			}
			
			
			afile.write(m_iAutoMoneyStandHigh);
			
			
			afile.write(m_iAutoMoney);
			
			
			afile.write(m_iAutoMoneyConfig);
			
			
			afile.write(m_iAutoSelect);
			
			
			afile.write(m_iAutoCatCannonFlag);
			
			for(i=0;i<arraySize(m_iAutoCatCannonTime);i++){
				afile.write(m_iAutoCatCannonTime[i]);
			}
			
			afile.write(m_iAutoMoneyFlag);
			
			
			for(i=0;i<arraySize(m_iAutoOutPutUnitNumber);i++){
				afile.write(m_iAutoOutPutUnitNumber[i]);
			}
			
			
			for(i=0;i<arraySize(m_iMenuBarX);i++){
				afile.write(m_iMenuBarX[i]);
			}
			
			
			for(i=0;i<arraySize(m_iFlashButtonAlpha);i++){
				afile.write(m_iFlashButtonAlpha[i]);
			}
			for(i=0;i<arraySize(m_iFlashButtonSize);i++){
				afile.write(m_iFlashButtonSize[i]);
			}
			for(i=0;i<arraySize(m_iFlashButtonX);i++){
				afile.write(m_iFlashButtonX[i]);
			}
			for(i=0;i<arraySize(m_iFlashButtonY);i++){
				afile.write(m_iFlashButtonY[i]);
			}
			
			
			for(i=0;i<arraySize(m_iSquareX);i++){
				afile.write(m_iSquareX[i]);
			}
			for(i=0;i<arraySize(m_iSquareY);i++){
				afile.write(m_iSquareY[i]);
			}
			for(i=0;i<arraySize(m_iSquareColor);i++){
				afile.write(m_iSquareColor[i]);
			}
			
			
			for(i=0;i<arraySize(m_iTriangle);i++){
				for(int j=0;j<arraySize(m_iTriangle[i]);j++){
					afile.write(m_iTriangle[i][j]);
				}
			}
			
			for(i=0;i<arraySize(m_iOctagon);i++){
				for(int j=0;j<arraySize(m_iOctagon[i]);j++){
					afile.write(m_iOctagon[i][j]);
				}
			}
			
			
			for(i=0;i<arraySize(m_iMenuNameX);i++){
				afile.write(m_iMenuNameX[i]);
			}
			
			for(i=0;i<arraySize(m_iCircle);i++){
				for(int j=0;j<arraySize(m_iCircle[i]);j++){
					afile.write(m_iCircle[i][j]);
				}
			}
			
			for(i=0;i<arraySize(m_iSelectIcon);i++){
				for(int j=0;j<arraySize(m_iSelectIcon[i]);j++){
					afile.write(m_iSelectIcon[i][j]);
				}
			}
			
			
			for(i=0;i<arraySize(m_bSndPushFlag);i++){
				afile.write(m_bSndPushFlag[i]);
			}
			for(i=0;i<arraySize(m_bISndPushFlag);i++){
				afile.write(m_bISndPushFlag[i]);
			}
			for(i=0;i<arraySize(m_bGSndPushFlag);i++){
				afile.write(m_bGSndPushFlag[i]);
			}
			
			for(i=0;i<arraySize(m_bPSndPushFlag);i++){
				afile.write(m_bPSndPushFlag[i]);
			}
			
			
			for(i=0;i<arraySize(m_bTSndPushFlag);i++){
				afile.write(m_bTSndPushFlag[i]);
			}
			
			
			afile.write(m_bPopUpFlag);
			
			for(i=0;i<arraySize(m_iPopUpTime);i++){
				afile.write(m_iPopUpTime[i]);
			}
			
			
			afile.write(m_iPopUpType);
			
			afile.write(m_iPopUpNumber);
			
			
			afile.write(m_iIntervalX);
			
			afile.write(m_bCharacterChangeFlag);
			
			afile.write(m_bTutorialFlag);
			
			
			for(i=0;i<arraySize(m_iTutorialTime);i++){
				afile.write(m_iTutorialTime[i]);
			}
			
			
			afile.write(m_iTutorialCount);
			
			
			for(i=0;i<arraySize(m_iTPushButton);i++){
				for(int j=0;j<arraySize(m_iTPushButton[i]);j++){
					afile.write(m_iTPushButton[i][j]);
				}
			}
			
			for(i=0;i<arraySize(m_iTutorialTimer);i++){
				afile.write(m_iTutorialTimer[i]);
			}
			
			for(i=0;i<arraySize(m_iTBAC);i++){
				afile.write(m_iTBAC[i]);
			}
			
			
			for(i=0;i<arraySize(m_bGodFlag);i++){
				afile.write(m_bGodFlag[i]);
			}
			
			for(i=0;i<arraySize(m_fGodAngle);i++){
				afile.write(m_fGodAngle[i]);
			}
			
			for(i=0;i<arraySize(m_iGodCount);i++){
				afile.write(m_iGodCount[i]);
			}
			
			for(i=0;i<arraySize(m_iGodX);i++){
				afile.write(m_iGodX[i]);
			}
			for(i=0;i<arraySize(m_iGodY);i++){
				afile.write(m_iGodY[i]);
			}
			
			
			for(i=0;i<arraySize(m_iGodVX);i++){
				afile.write(m_iGodVX[i]);
			}
			for(i=0;i<arraySize(m_iGodVY);i++){
				afile.write(m_iGodVY[i]);
			}
			
			for(i=0;i<arraySize(m_iGodEX);i++){
				afile.write(m_iGodEX[i]);
			}
			for(i=0;i<arraySize(m_iGodEY);i++){
				afile.write(m_iGodEY[i]);
			}
			
			
			for(i=0;i<arraySize(m_iGodPushButton);i++){
				for(int j=0;j<arraySize(m_iGodPushButton[i]);j++){
					afile.write(m_iGodPushButton[i][j]);
				}
			}
			for(i=0;i<arraySize(m_iGBAC);i++){
				afile.write(m_iGBAC[i]);
			}
			
			
			afile.write(m_iGodItemSelect);
			
			
			for(i=0;i<arraySize(m_iGodItemFlag);i++){
				afile.write(m_iGodItemFlag[i]);
			}
			
			
			afile.write(m_iOneMinuteCount);
			
			
			afile.write(m_bTCFlag);
			
			afile.write(m_bTFFlag);
			
			
			// Written right after the main block, matching load4's separate check for format 1 and
			// later.
			afile.write(m_bKerihimeFlag);
			
			
			for(i=0;i<arraySize(m_iUnitWave1);i++){
				for(int j=0;j<arraySize(m_iUnitWave1[i]);j++){
					afile.write(m_iUnitWave1[i][j]);
				}
			}

			for(i=0;i<arraySize(m_iUnitWave2);i++){
				for(int j=0;j<arraySize(m_iUnitWave2[i]);j++){
					for(int k=0;k<arraySize(m_iUnitWave2[i][j]);k++){
						afile.write(m_iUnitWave2[i][j][k]);
					}
				}
			}
			
			
			for(i=0;i<arraySize(m_bUnitWaveFlag);i++){ 
				for(int j=0;j<arraySize(m_bUnitWaveFlag[i]);j++){
					afile.write(m_bUnitWaveFlag[i][j]);
				}
			}
			
			
			afile.write(m_iMapStageSelect);
			
			
			afile.write(m_iNyankoMapSelect);
			afile.write(m_iNyankoMapFlag);
			
			
			afile.write(m_iNMMBY);
			
			afile.write(m_iMSType);
			
			
			for(i=0;i<arraySize(m_iEffect3);i++){
				for(int j=0;j<arraySize(m_iEffect3[i]);j++){
					afile.write(m_iEffect3[i][j]);
				}
			}
			
			
			for(i=0;i<arraySize(m_iMSNumberC);i++){
				afile.write(m_iMSNumberC[i]);
			}
			
			
			afile.write(stageLvLSelect);
			
			
			afile.close();
		}
		
		
		//******************************************************************************
		//MD5セーブ
		//******************************************************************************
		if (aFileStream.getHash("SAVE_DATA4") == null)
		{
			m_sHashSave = "";
		}
		else
		{
			m_sHashSave = aFileStream.getHash("SAVE_DATA4");
		}
		
		save();
		
	}


	// Save-file load and save helpers, the random number helpers and the reset of the saved game state.


















    boolean load5() {
        // Returns true only when SAVE_DATA5 opens, its MD5 matches and its stored number is 0 or
        // more. It stores no other data.
        aFileStream afile = new aFileStream();
        if (afile.openRead("SAVE_DATA5")) {
            afile.enableMD5();
            if (afile.verifyMD5()) {
                int save_ver5 = afile.readInt();

                if (save_ver5 >= 0) {

                    afile.close();
                    return true;
                }
            }

            afile.close();
        }
        return false;
    }

    /**
     * Returns the string stored after the format number in SAVE_DATA6, or null when the file
     * cannot be opened, fails the MD5 check or holds a negative number.
     */
    String load6() {
        aFileStream afile = new aFileStream();
        if (afile.openRead("SAVE_DATA6")) {
            afile.enableMD5();
            if (afile.verifyMD5()) {
                int save_ver6 = afile.readInt();

                if (save_ver6 >= 0) {

                    String m_sAppliSave = afile.readString();

                    afile.close();
                    return m_sAppliSave;
                }
            }

            afile.close();
        }
        return null;
    }

    /**
     * Same check as load5, on SAVE_DATA7.
     */
    boolean load7() {
        aFileStream afile = new aFileStream();
        if (afile.openRead("SAVE_DATA7")) {
            afile.enableMD5();
            if (afile.verifyMD5()) {
                int save_ver7 = afile.readInt();

                if (save_ver7 >= 0) {

                    afile.close();
                    return true;
                }
            }

            afile.close();
        }

        return false;
    }

    /**
     * Writes only the format number 0, which is enough for load5 to return true.
     */
    void save5() {
        aFileStream afile = new aFileStream();
        if (afile.openWrite("SAVE_DATA5")) {
            afile.enableMD5();
            afile.write(0);
            afile.close();
        }
    }

    /**
     * Stores str after format number 0, which load6 returns.
     */
    void save6(String str) {
        aFileStream afile = new aFileStream();
        if (afile.openWrite("SAVE_DATA6")) {
            afile.enableMD5();
            afile.write(0);
            afile.write(str);
            afile.close();
        }
    }

    void save7() {
        aFileStream afile = new aFileStream();
        if (afile.openWrite("SAVE_DATA7")) {
            afile.enableMD5();
            afile.write(0);
            afile.close();
        }
    }

    // Linear congruential generator; returns a value in [0, data)
    int gatyaRRand(int data) {
        // Linear congruential step. The seed is a long and wraps on overflow. Bits 16 to 30 give 0
        // to 32767 before the modulo, so data must be positive, because % 0 throws
        // ArithmeticException. Example: seed 0 becomes 2531011, whose bits give 38, so
        // gatyaRRand(10000) returns 38.
        rand_r_seed = rand_r_seed * 214013 + 2531011;
        return (int) Math.abs(((rand_r_seed >> 16) & 0x7fff) % data);
    }

    int gatyaNRand(int data) {
        // Same generator with its own seed, so normal draws do not change the rare sequence.
        rand_n_seed = rand_n_seed * 214013 + 2531011;

        return (int) Math.abs(((rand_n_seed >> 16) & 0x7fff) % data);
    }


    void achievementSend() {
        //  やらない
    }

    void saveReset() {
        // Resets every saved field to new-game values, without writing anything. Several fields
        // are first zeroed and then set again to their start values further down.
        g_timestamp = 0.0;
        g_servertimestamp = 0.0;

        m_gettimesave = 0.0;
        nekoBaseTimestampSave = 0.0;

        foxLineStampSave = false;
        blueBallValueSave = 0;

        for (int i = 0; i < arraySize(stageLvLPositionSave); i++) {
            for (int j = 0; j < arraySize(stageLvLPositionSave[i]); j++) {
                stageLvLPositionSave[i][j] = 0;
            }
        }
        for (int i = 0; i < arraySize(godCountSave); i++) {
            godCountSave[i] = 0;
        }
        for (int i = 0; i < arraySize(loseCountSave); i++) {
            loseCountSave[i] = 0;
        }
        for (int i = 0; i < arraySize(continueCountSave); i++) {
            continueCountSave[i] = 0;
        }
        for (int i = 0; i < arraySize(organizationPlusSave); i++) {
            organizationPlusSave[i] = false;
        }

        friendSelectTypeSave = 0;

        // transactionlist must exist here, as in aload.
        transactionlist.clear();
        m_iCatFoodSave.set(0);
        m_iLeaderShipSave = 0;
        for (int i = 0; i < arraySize(m_iYearSave); i++) {
            m_iYearSave[i] = 0;
        }
        for (int i = 0; i < arraySize(m_iMonthSave); i++) {
            m_iMonthSave[i] = 0;
        }
        for (int i = 0; i < arraySize(m_iDaySave); i++) {
            m_iDaySave[i] = 0;
        }
        m_dGetTimeSave = 0.0;
        m_iHourSave = 0;
        m_iMinuteSave = 0;
        m_iSecondSave = 0;
        m_iHiScoreSave = 0;
        m_iStampValueSave = 0;
        m_iSendScoreSave = 0;
        m_iModePlusSave = 0;
        m_iExperiencePointSave.set(0);
        m_iFirstSave = 0;
        m_iFirstLoseSave = 0;
        m_iFirstTreasureSave = 0;
        for (int i = 0; i < arraySize(m_iUnitMessageSave); i++) {
            m_iUnitMessageSave[i] = 0;
        }
        m_iGodFlagSave = 0;
        m_iItemShopFlagSave = 0;
        m_iCatFoodFlagSave = 0;
        review_flag = false;
        m_iStageSelectLastSave = 0;

        m_iOrganizationSave = 0;
        m_iMaxLvSave = 0;
        m_iFirstEDSave = 0;
        for (int i = 0; i < arraySize(m_iFriendSelectSave); i++) {
            for (int j = 0; j < arraySize(m_iFriendSelectSave[i]); j++) {
                m_iFriendSelectSave[i][j] = -1;
            }
        }
        m_iStampCountSave = 0;
        for (int i = 0; i < arraySize(m_iStampFlagSave); i++) {
            m_iStampFlagSave[i] = 0;
        }
        m_iStampFirstFruitionSave = 0;
        m_iStampFlagDaySave = 0;
        for (int i = 0; i < arraySize(m_iStagePresentLocationSave); i++) {
            m_iStagePresentLocationSave[i] = 0;
        }
        for (int i = 0; i < arraySize(m_iStageCourseSave); i++) {
            m_iStageCourseSave[i] = 0;
        }
        for (int i = 0; i < arraySize(m_iStageValueSave); i++) {
            for (int j = 0; j < arraySize(m_iStageValueSave[i]); j++) {
                m_iStageValueSave[i][j] = 0;
            }
        }
        for (int i = 0; i < arraySize(m_iTreasureSave); i++) {
            for (int j = 0; j < arraySize(m_iTreasureSave[i]); j++) {
                m_iTreasureSave[i][j] = 0;
            }
        }
        for (int i = 0; i < arraySize(m_iEnemyPictureBookSave); i++) {
            m_iEnemyPictureBookSave[i] = 0;
        }
        for (int i = 0; i < arraySize(m_iFriendBuySave); i++) {
            m_iFriendBuySave[i] = 0;
        }
        for (int i = 0; i < arraySize(m_iFriendLvSave); i++) {
            m_iFriendLvSave[i] = 0;
        }
        for (int i = 0; i < arraySize(m_iClassChangeSave); i++) {
            m_iClassChangeSave[i] = 0;
        }
        for (int i = 0; i < arraySize(m_iCatLvSave); i++) {
            m_iCatLvSave[i] = 0;
        }
        for (int i = 0; i < arraySize(m_iMainMenuItemSave); i++) {
            m_iMainMenuItemSave[i] = 0;
        }
        for (int i = 0; i < arraySize(m_iMainMenuTextFlagSave); i++) {
            m_iMainMenuTextFlagSave[i] = 0;
        }
        for (int i = 0; i < arraySize(m_iItemValueSave); i++) {
            m_iItemValueSave[i] = 0;
        }
        for (int i = 0; i < arraySize(m_iTutorialSave); i++) {
            m_iTutorialSave[i] = 0;
        }
        for (int i = 0; i < arraySize(m_iPageNewFlagSave); i++) {
            m_iPageNewFlagSave[i] = 0;
        }
        for (int i = 0; i < arraySize(m_iFriendIntroductionSave); i++) {
            m_iFriendIntroductionSave[i] = 0;
        }
        for (int i = 0; i < arraySize(m_iStampWeekSave); i++) {
            m_iStampWeekSave[i] = 0;
        }
        for (int i = 0; i < arraySize(present_use); i++) {
            present_use[i] = false;
        }
        m_bMapItemKeyFlagSave = false;
        for (int i = 0; i < arraySize(m_bMapItemSelectFlagSave); i++) {
            m_bMapItemSelectFlagSave[i] = false;
        }
        m_iITYearSave = 0;
        m_iITMonthSave = 0;
        m_iITDaySave = 0;
        m_iITHourSave = 0;
        m_iITMinuteSave = 0;
        m_iITSecondSave = 0;
        for (int i = 0; i < arraySize(m_iTCHoldTimeSave); i++) {
            m_iTCHoldTimeSave[i] = 0;
        }
        for (int i = 0; i < arraySize(m_iTCSessionTimeSave); i++) {
            m_iTCSessionTimeSave[i] = 0;
        }
        for (int i = 0; i < arraySize(m_iTCFlagSave); i++) {
            m_iTCFlagSave[i] = 0;
        }
        for (int i = 0; i < arraySize(m_iTCStageNumberSave); i++) {
            m_iTCStageNumberSave[i] = 0;
        }
        for (int i = 0; i < arraySize(m_iTCViewSave); i++) {
            m_iTCViewSave[i] = 0;
        }
        m_iITOYearSave = 0;
        m_iITOMonthSave = 0;
        m_iITODaySave = 0;
        m_iITOHourSave = 0;
        m_iITOMinuteSave = 0;
        m_iITOSecondSave = 0;

        m_iFriendMessageFlagSave = 0;
        m_iNewMessageFlagSave = 0;
        m_iEDMessageFlagSave = 0;
        m_iEDCNumberSave = 0;
        m_iSPYearSave = 0;
        m_iSPMonthSave = 0;
        m_iSPDaySave = 0;
        m_sHashSave = "";

        my_sale.initBonusHash();

        for (int i = 0; i < arraySize(m_iKerihimeSave); i++) {
            m_iKerihimeSave[i] = 0;
        }
        m_iKerihimeFirstSave = 0;
        m_bFDFlagSave = false;

        for (int i = 0; i < arraySize(m_iUnitFreeGiftSave); i++) {
            m_iUnitFreeGiftSave[i] = 0;
        }

        m_iTicketNSave.set(0);
        m_iTicketRSave.set(0);
        for (int i = 0; i < arraySize(m_iGatyaUnitFlagSave); i++) {
            m_iGatyaUnitFlagSave[i] = 0;
        }
        for (int i = 0; i < arraySize(m_iGatyaAbilityFlagSave); i++) {
            m_iGatyaAbilityFlagSave[i] = 0;
        }
        for (int i = 0; i < arraySize(m_iGatyaBoxSave); i++) {
            m_iGatyaBoxSave[i] = 0;
        }
        for (int i = 0; i < arraySize(m_iGatyaBoxFlagSave); i++) {
            m_iGatyaBoxFlagSave[i] = 0;
        }
        for (int i = 0; i < arraySize(m_iRMPLSave); i++) {
            for (int j = 0; j < arraySize(m_iRMPLSave[i]); j++) {
                for (int k = 0; k < arraySize(m_iRMPLSave[i][j]); k++) {
                    m_iRMPLSave[i][j][k] = 0;
                }
            }
        }
        for (int i = 0; i < arraySize(m_iRMCSave); i++) {
            for (int j = 0; j < arraySize(m_iRMCSave[i]); j++) {
                for (int k = 0; k < arraySize(m_iRMCSave[i][j]); k++) {
                    m_iRMCSave[i][j][k] = 0;
                }
            }
        }
        for (int i = 0; i < arraySize(m_iRMVSave); i++) {
            for (int j = 0; j < arraySize(m_iRMVSave[i]); j++) {
                for (int k = 0; k < arraySize(m_iRMVSave[i][j]); k++) {
                    for (int l = 0; l < arraySize(m_iRMVSave[i][j][k]); l++) {
                        m_iRMVSave[i][j][k][l] = 0;
                    }
                }
            }
        }
        for (int i = 0; i < arraySize(m_iRMNFlagSave); i++) {
            for (int j = 0; j < arraySize(m_iRMNFlagSave[i]); j++) {
                for (int k = 0; k < arraySize(m_iRMNFlagSave[i][j]); k++) {
                    m_iRMNFlagSave[i][j][k] = 0;
                }
            }
        }
        m_iROPSave = 0;
        m_iDDSave = 0;

        for (int i = 0; i < arraySize(m_iMessageFlagSave); i++) {
            m_iMessageFlagSave[i] = 0;
        }
        for (int i = 0; i < arraySize(m_iUnitFreeGift2Save); i++) {
            m_iUnitFreeGift2Save[i] = 0;
        }
        // Fresh random seeds, so each new game gets its own gacha sequence.
        rand_r_seed = aMath.rand();
        rand_n_seed = aMath.rand();
        m_bFirstCatFoodSave = false;

        m_iTypesFlagSave = 2;
        for (int i = 0; i < arraySize(achievement); i++) {
            achievement[i] = false;
        }
        m_Cal = Calendar.getInstance();
        // New games start with 100 leadership and stamp value 2. Both clocks and the gacha clock
        // are set to now. The second date entry is set back to 0.
        m_iStampValueSave = 2;
        m_iLeaderShipSave = 100;
        for (int i = 0; i < 2; i++) {
            m_iYearSave[i] = m_Cal.get(Calendar.YEAR);
            m_iMonthSave[i] = m_Cal.get(Calendar.MONTH);
            m_iDaySave[i] = m_Cal.get(Calendar.DATE);
        }
        m_iYearSave[1] = 0;
        m_iMonthSave[1] = 0;
        m_iDaySave[1] = 0;

        m_iHourSave = m_Cal.get(Calendar.HOUR_OF_DAY);
        m_iMinuteSave = m_Cal.get(Calendar.MINUTE);
        m_iSecondSave = m_Cal.get(Calendar.SECOND);
        m_bMapItemKeyFlagSave = false;
        for (int i = 0; i < arraySize(m_bMapItemSelectFlagSave); i++) {
            m_bMapItemSelectFlagSave[i] = false;
        }
        m_iITYearSave = m_Cal.get(Calendar.YEAR);
        m_iITMonthSave = m_Cal.get(Calendar.MONTH);
        m_iITDaySave = m_Cal.get(Calendar.DATE);
        m_iITHourSave = m_Cal.get(Calendar.HOUR_OF_DAY);
        m_iITMinuteSave = m_Cal.get(Calendar.MINUTE);
        m_iITSecondSave = m_Cal.get(Calendar.SECOND);
        for (int i = 0; i < arraySize(m_iTCHoldTimeSave); i++) {
            m_iTCHoldTimeSave[i] = 0;
        }
        for (int i = 0; i < arraySize(m_iTCSessionTimeSave); i++) {
            m_iTCSessionTimeSave[i] = 0;
        }
        for (int i = 0; i < arraySize(m_iTCFlagSave); i++) {
            m_iTCFlagSave[i] = 0;
        }
        for (int i = 0; i < arraySize(m_iTCStageNumberSave); i++) {
            m_iTCStageNumberSave[i] = 0;
        }
        for (int i = 0; i < arraySize(m_iTCViewSave); i++) {
            m_iTCViewSave[i] = 0;
        }
        m_iITOYearSave = m_Cal.get(Calendar.YEAR);
        m_iITOMonthSave = m_Cal.get(Calendar.MONTH);
        m_iITODaySave = m_Cal.get(Calendar.DATE);
        m_iITOHourSave = m_Cal.get(Calendar.HOUR_OF_DAY);
        m_iITOMinuteSave = m_Cal.get(Calendar.MINUTE);
        m_iITOSecondSave = m_Cal.get(Calendar.SECOND);
        m_iStampCountSave = 0;
        for (int i = 0; i < arraySize(m_iStampFlagSave); i++) {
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
        for (int i = 0; i < arraySize(m_iUnitMessageSave); i++) {
            m_iUnitMessageSave[i] = 0;
        }
        m_iGodFlagSave = 0;
        m_iItemShopFlag = 0;
        m_iCatFoodFlagSave = 0;
        for (int i = 0; i < 10; i++) {
            m_iStagePresentLocationSave[i] = 0;
        }
        for (int i = 0; i < 10; i++) {
            m_iStageCourseSave[i] = 0;
        }
        for (int i = 0; i < 10; i++) {
            for (int j = 0; j < arraySize(m_iStageValueSave[i]); j++) {
                m_iStageValueSave[i][j] = 0;
            }
        }
        for (int i = 0; i < 10; i++) {
            for (int j = 0; j < arraySize(m_iTreasureSave[i]); j++) {
                m_iTreasureSave[i][j] = 0;
            }
        }
        for (int i = 0; i < 131; i++) {
            m_iEnemyPictureBookSave[i] = 0;
        }
        for (int i = 0; i < 140; i++) {
            m_iFriendBuySave[i] = 0;
        }
        // Unit 0 starts owned, and formation 0 starts with it in slot 0, stored as 2 because of
        // the +2 offset.
        m_iFriendBuySave[0] = 1;//初期一匹目にいたっては購入と同じ
        for (int i = 0; i < 140; i++) {
            m_iFriendLvSave[i] = 0;
        }
        for (int i = 0; i < arraySize(m_iFriendSelectSave); i++) {
            for (int j = 0; j < arraySize(m_iFriendSelectSave[i]); j++) {
                m_iFriendSelectSave[i][j] = -1;
            }
        }
        m_iFriendSelectSave[0][0] = 2;
        for (int i = 0; i < 140; i++) {
            m_iClassChangeSave[i] = 0;
        }
        for (int i = 0; i < arraySize(m_iCatLvSave); i++) {
            m_iCatLvSave[i] = 0;
        }
        m_iOrganizationSave = 0;
        // The level cap starts at 10, so popUpPowerUp raises popup 11 only after the cap is
        // raised.
        m_iMaxLvSave = 10;
        m_iFirstEDSave = 0;
        for (int i = 0; i < arraySize(m_iMainMenuItemSave); i++) {
            m_iMainMenuItemSave[i] = 0;
        }
        for (int i = 0; i < arraySize(m_iMainMenuTextFlagSave); i++) {
            m_iMainMenuTextFlagSave[i] = 0;
        }
        for (int i = 0; i < arraySize(m_iTutorialSave); i++) {
            m_iTutorialSave[i] = 0;
        }
        m_iStageSelectLastSave = 0;
        gatyaYMDHMSSave[0] = m_Cal.get(Calendar.YEAR);
        gatyaYMDHMSSave[1] = m_Cal.get(Calendar.MONTH);
        gatyaYMDHMSSave[2] = m_Cal.get(Calendar.DATE);
        gatyaYMDHMSSave[3] = m_Cal.get(Calendar.HOUR_OF_DAY);
        gatyaYMDHMSSave[4] = m_Cal.get(Calendar.MINUTE);
        gatyaYMDHMSSave[5] = m_Cal.get(Calendar.SECOND);
        gatyaMillionTimeSave = 0;
        // -1 matches no drawn item, so the first draw cannot be treated as a repeat.
        gatyaCNSave = -1;
        gatyaCNTypeSave = -1;
        gatyaCRSave = -1;
        gatyaCRTypeSave = -1;
        gatyaRollSave = false;
        gatyaRareSallOSave = false;
        gatyaRareSallTSave = false;
    }

	// ガチャ
	// ガチャの種類
	// ガチャのセットタイプ
	// 【ガチャ確定】
	
	// ガチャ確率
	// ガチャCat Food数
	// セットタイプごとのデータセット番号
	// 引いた項目
	// 引いた項目タイプ（0:ユニット 1:アビリティ）
	
	// ガチャ項目データセット
	
	
	
	
	// ガチャ箱
	// Cat Food
	// ガチャチケット
	
	
	
	

	void roulette() {
		int max;
		// 【ガチャ確定】
		for(int i = 0 ; i < arraySize(gatyaKakuteiValue) ; i++) gatyaKakuteiValue[i] = 0;
		// Price tier: 0 is the normal price, 1 the single-draw sale and 2 the ten-draw sale. A
		// sale tier is used only while its flag is false and its price for this set is above 0.
		int cat = 0;
		if(gatya10Flag == false) {
			if(gatyaRareSallOSave == false) {
				cat = 1;
				if(m_iGatyaCatFood[cat][m_iGatyaSetType] <= 0) cat = 0;
			}
		}
		else {
			if(gatyaRareSallTSave == false) {
				cat = 2;
				if(m_iGatyaCatFood[cat][m_iGatyaSetType] <= 0) cat = 0;
			}
		}
		if(m_iGatyaType == 0) {
			if(gatya10Flag == false) {
				// A rare single draw uses a ticket first, then cat food at the tier price. The
				// sale flag is set only when cat food is spent.
				if(m_iTicketRSave.get() >= 1) {
					m_iTicketRSave.sub(1);
				}
				else if(m_iCatFoodSave.get() >= m_iGatyaCatFood[cat][m_iGatyaSetType]) {
					if(cat != 0) gatyaRareSallOSave = true;
					m_iCatFoodSave.sub(m_iGatyaCatFood[cat][m_iGatyaSetType]);
					if(gatyaRollSave == false) gatyaRollSave = true;
				}
			}
			else {
				// A rare ten-draw sets the sale flag before the balance check and charges eight
				// times the tier price. Example: 150 per draw costs 1200.
				if(cat != 0) gatyaRareSallTSave = true;
				if(m_iCatFoodSave.get() >= m_iGatyaCatFood[cat][m_iGatyaSetType] * 8) {
					m_iCatFoodSave.sub(m_iGatyaCatFood[cat][m_iGatyaSetType] * 8);
				}
				if(gatyaRollSave == false) gatyaRollSave = true;
				
				// Guarantees fill from the last slot backwards, tier 2 first. Example: one of each
				// marks slot 9 with 2 and slot 8 with 1.
				int n = gatyaKakutei[m_iGatyaSetType][1];
				for(int i = arraySize(gatyaKakuteiValue) - 1 ; i >= 0 && n > 0 ; i--) {
					if(gatyaKakuteiValue[i] == 0) {
						gatyaKakuteiValue[i] = 2;
						n--;
					}
				}
				n = gatyaKakutei[m_iGatyaSetType][0];
				for(int i = arraySize(gatyaKakuteiValue) - 1 ; i >= 0 && n > 0 ; i--) {
					if(gatyaKakuteiValue[i] == 0) {
						gatyaKakuteiValue[i] = 1;
						n--;
					}
				}
			}
		}
		else if(m_iGatyaType == 1) {
			if(gatya10Flag == false) {
				// Normal draws use tickets only: one for a single draw and ten for a ten-draw.
				if(m_iTicketNSave.get() >= 1) {
					m_iTicketNSave.sub(1);
				}
			}
			else {
				if(m_iTicketNSave.get() >= 10) {
					m_iTicketNSave.sub(10);
				}
			}
		}
		int star;
		int rare;
		int random;
		m_iGatyaFlag = 1;
		for(int i = 0 ; i < arraySize(m_iGatyaItemType) ; i++) m_iGatyaItemType[i] = 0;
		for(int i = 0 ; i < arraySize(m_iGatyaItemSelect) ; i++) m_iGatyaItemSelect[i] = 0;
		for(int i = 0 ; i < arraySize(m_bNewFlag) ; i++) m_bNewFlag[i] = false;
		if(gatya10Flag == false) max = 1;
		else max = 10;
		for(int j = 0 ; j < max ; j++) {
			if(m_iGatyaType == 0) {
				if(gatya10Flag == false) random = gatyaRRand(10000);
				else {
					// A guaranteed slot replaces the roll with the sum of the first two or three
					// weights, which falls in the next band. Example: weights 7000, 2500, 450, 50
					// give 9500, which lands in tier 2, or 9950 in tier 3. A result of 10000 or
					// more rolls again.
					if(gatyaKakuteiValue[j] == 1) random = (m_iGatyaProbability[m_iGatyaSetType][0] + m_iGatyaProbability[m_iGatyaSetType][1]);
					else if(gatyaKakuteiValue[j] == 2) random = (m_iGatyaProbability[m_iGatyaSetType][0] + m_iGatyaProbability[m_iGatyaSetType][1] + m_iGatyaProbability[m_iGatyaSetType][2]);
					else random = gatyaRRand(10000);
					if(random >= 10000) random = gatyaRRand(10000);
				}
			}
			else {
				random = gatyaNRand(10000);
			}
			// Tier i is the first band whose running total of weights exceeds the roll. Example:
			// weights 7000 and 2500 put a roll of 8000 in tier 1. The continue statements skip the
			// lower bands.
			for(int i = 0 ; i < 5 ; i++) {
				int a = 0;
				
				rare = 0;
				if(i == 0) {
					rare = m_iGatyaProbability[m_iGatyaSetType][0];
				}
				else if(i == 1) {
					rare = (m_iGatyaProbability[m_iGatyaSetType][0] + m_iGatyaProbability[m_iGatyaSetType][1]);
				}
				else if(i == 2) {
					rare = (m_iGatyaProbability[m_iGatyaSetType][0] + m_iGatyaProbability[m_iGatyaSetType][1] + m_iGatyaProbability[m_iGatyaSetType][2]);
				}
				else if(i == 3) {
					rare = (m_iGatyaProbability[m_iGatyaSetType][0] + m_iGatyaProbability[m_iGatyaSetType][1] + m_iGatyaProbability[m_iGatyaSetType][2] + m_iGatyaProbability[m_iGatyaSetType][3]);
				}
				else if(i == 4) {
					rare = (m_iGatyaProbability[m_iGatyaSetType][0] + m_iGatyaProbability[m_iGatyaSetType][1] + m_iGatyaProbability[m_iGatyaSetType][2] + m_iGatyaProbability[m_iGatyaSetType][3] + m_iGatyaProbability[m_iGatyaSetType][4]);
				}
				// The pools are rebuilt for each tier tried, so only the tier actually chosen
				// leaves entries behind.
				for(int k = 0 ; k < arraySize(m_iGatyaSelectCount) ; k++) m_iGatyaSelectCount[k] = 0; 
				for(int k = 0 ; k < arraySize(m_iGatyaUnitNumber) ; k++) m_iGatyaUnitNumber[k] = -1; 
				for(int k = 0 ; k < arraySize(m_iGatyaAbilityNumber) ; k++) m_iGatyaAbilityNumber[k] = -1; 
				int tes;
				boolean flag = false;
				int b = 0;
				int c = -1;
				if(random >= rare) continue;
				if(m_iGatyaType == 0) {
					// The pool holds the set's units whose column 17 equals the tier and its
					// abilities whose column 1 equals the tier, each list stopping at -1.
					if(m_iGatyaSelectNumber[m_iGatyaSetType] != -1) {
						for(int k = 0 ; k < arraySize(m_iGatyaDataSetR1[m_iGatyaSelectNumber[m_iGatyaSetType]]) ; k++) {
							if(m_iGatyaDataSetR1[m_iGatyaSelectNumber[m_iGatyaSetType]][k] == -1) break;
							star  = m_iUnitBuy[m_iGatyaDataSetR1[m_iGatyaSelectNumber[m_iGatyaSetType]][k]][17];
							if(star == i) {
								m_iGatyaUnitNumber[m_iGatyaSelectCount[0]] = m_iGatyaDataSetR1[m_iGatyaSelectNumber[m_iGatyaSetType]][k];
								m_iGatyaSelectCount[0]++;
							}
						}
						for(int k = 0 ; k < arraySize(m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]]) ; k++) {
							if(m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][k] == -1) break;
							tes = m_iAbilityData[m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][k]][1];
							if(tes == i) {
								m_iGatyaAbilityNumber[m_iGatyaSelectCount[1]] = m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][k];
								m_iGatyaSelectCount[1]++;
							}
						}
						for(int k = 0 ; k < arraySize(m_iGatyaSelectCount) ; k++)a += m_iGatyaSelectCount[k];
						
						// ランダムで抽出後の配列を出してガチャで引けるキャラとかの生成
						if(a >= 1) {
							a = gatyaRRand(a);
							for(int k = 0; k < 2; k++) {
								b += m_iGatyaSelectCount[k];
								if(a < b) {
									if(k == 0) {
										// For tiers 0 and 1, a unit equal to the previous draw is
										// swapped for the nearest different unit below it, or else
										// the last different one in the pool.
										if((i == 0 || i == 1) && gatyaCRTypeSave == 0 && gatyaCRSave == m_iGatyaUnitNumber[a]) {
											for(int l = a; l >= 0; l--) {
												if(m_iGatyaUnitNumber[l] != -1 && gatyaCRSave != m_iGatyaUnitNumber[l]) {
													flag = true;
													c = l;
													break;
												}
											}
											if(!flag) {
												for(int l = arraySize(m_iGatyaUnitNumber) - 1; l >= 0; l--) {
													if(m_iGatyaUnitNumber[l] != -1 && gatyaCRSave != m_iGatyaUnitNumber[l]) {
														flag = true;
														c = l;
														break;
													}
												}
											}
											if(flag) {
												if(c != -1) a = c;
											}
										}
										gatyaCRSave = m_iGatyaUnitNumber[a];
										gatyaCRTypeSave = 0;
										m_iGatyaItemSelect[j] = m_iGatyaUnitNumber[a];
										m_iGatyaItemType[j] = (0);
									} else if(k == 1) {
										// The same repeat check for abilities, with the index
										// offset by the unit count.
										if((i == 0 || i == 1) && gatyaCRTypeSave == 1 && gatyaCRSave == m_iGatyaAbilityNumber[a - m_iGatyaSelectCount[0]]) {
											for(int l = a - m_iGatyaSelectCount[0]; l >= 0; l--) {
												if(m_iGatyaAbilityNumber[l] != -1 && gatyaCRSave != m_iGatyaAbilityNumber[l]) {
													flag = true;
													c = l;
													break;
												}
											}
											if(!flag) {
												for(int l = arraySize(m_iGatyaAbilityNumber) - 1; l >= 0; l--) {
													if(m_iGatyaAbilityNumber[l] != -1 && gatyaCRSave != m_iGatyaAbilityNumber[l]) {
														flag = true;
														c = l;
														break;
													}
												}
											}
											if(flag) {
												if(c != -1) a = c + m_iGatyaSelectCount[0];
											}
										}
										gatyaCRSave = m_iGatyaAbilityNumber[a - m_iGatyaSelectCount[0]];
										gatyaCRTypeSave = 1;
										m_iGatyaItemSelect[j] = m_iGatyaAbilityNumber[a - m_iGatyaSelectCount[0]];
										m_iGatyaItemType[j] = (1);
									}
									break;
								}
							}
						}
						else {
							// With an empty pool, the first entry of the set's unit list, or
							// failing that its ability list, is given.
							if(m_iGatyaSelectCount[0] >= 1) {
								m_iGatyaItemSelect[j] = m_iGatyaDataSetR1[m_iGatyaSelectNumber[m_iGatyaSetType]][0];
								m_iGatyaItemType[j] = 0;
							}
							else if(m_iGatyaSelectCount[1] >= 1) {
								m_iGatyaItemSelect[j] = m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][0];
								m_iGatyaItemType[j] = 1;
							}
							
						}
					}
				}
				else {
					if(m_iGatyaSelectNumber[m_iGatyaSetType] != -1) {
						for(int k = 0 ; k < arraySize(m_iGatyaDataSetN1[m_iGatyaSelectNumber[m_iGatyaSetType]]) ; k++) {
							if(m_iGatyaDataSetN1[m_iGatyaSelectNumber[m_iGatyaSetType]][k] == -1) break;
							star  = m_iUnitBuy[m_iGatyaDataSetN1[m_iGatyaSelectNumber[m_iGatyaSetType]][k]][17];
							if(star == i) {
								m_iGatyaUnitNumber[m_iGatyaSelectCount[0]] = m_iGatyaDataSetN1[m_iGatyaSelectNumber[m_iGatyaSetType]][k];
								m_iGatyaSelectCount[0]++;
							}
						}
						for(int k = 0 ; k < arraySize(m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]]) ; k++) {
							if(m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][k] == -1) break;
							tes = m_iAbilityData[m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][k]][1];
							if(tes == i) {
								m_iGatyaAbilityNumber[m_iGatyaSelectCount[1]] = m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][k];
								m_iGatyaSelectCount[1]++;
							}
						}
						for(int k = 0 ; k < arraySize(m_iGatyaSelectCount) ; k++) a += m_iGatyaSelectCount[k];
						
						// ランダムで抽出後の配列を出してガチャで引けるキャラとかの生成
						if(a >= 1) {
							a = gatyaNRand(a);
							for(int k = 0; k < 2; k++) {
								b += m_iGatyaSelectCount[k];
								if(a < b) {
									if(k == 0) {
										if((i == 0 || i == 1) && gatyaCNTypeSave == 0 && gatyaCNSave == m_iGatyaUnitNumber[a]) {
											for(int l = a; l >= 0; l--) {
												if(m_iGatyaUnitNumber[l] != -1 && gatyaCNSave != m_iGatyaUnitNumber[l]) {
													flag = true;
													c = l;
													break;
												}
											}
											if(!flag) {
												for(int l = arraySize(m_iGatyaUnitNumber) - 1; l >= 0; l--) {
													if(m_iGatyaUnitNumber[l] != -1 && gatyaCNSave != m_iGatyaUnitNumber[l]) {
														flag = true;
														c = l;
														break;
													}
												}
											}
											if(flag) {
												if(c != -1) a = c;
											}
										}
										gatyaCNSave = m_iGatyaUnitNumber[a];
										gatyaCNTypeSave = 0;
										m_iGatyaItemSelect[j] = m_iGatyaUnitNumber[a];
										m_iGatyaItemType[j] = (0);
									} else if(k == 1) {
										if((i == 0 || i == 1) && gatyaCNTypeSave == 1 && gatyaCNSave == m_iGatyaAbilityNumber[a - m_iGatyaSelectCount[0]]) {
											for(int l = a - m_iGatyaSelectCount[0]; l >= 0; l--) {
												if(m_iGatyaAbilityNumber[l] != -1 && gatyaCNSave != m_iGatyaAbilityNumber[l]) {
													flag = true;
													c = l;
													break;
												}
											}
											if(!flag) {
												for(int l = arraySize(m_iGatyaAbilityNumber) - 1; l >= 0; l--) {
													if(m_iGatyaAbilityNumber[l] != -1 && gatyaCNSave != m_iGatyaAbilityNumber[l]) {
														flag = true;
														c = l;
														break;
													}
												}
											}
											if(flag) {
												if(c != -1) a = c + m_iGatyaSelectCount[0];
											}
										}
										gatyaCNSave = m_iGatyaAbilityNumber[a - m_iGatyaSelectCount[0]];
										gatyaCNTypeSave = 1;
										m_iGatyaItemSelect[j] = m_iGatyaAbilityNumber[a - m_iGatyaSelectCount[0]];
										m_iGatyaItemType[j] = (1);
									}
									break;
								}
							}
						}
						else {
							if(m_iGatyaSelectCount[0] >= 1) {
								m_iGatyaItemSelect[j] = m_iGatyaDataSetN1[m_iGatyaSelectNumber[m_iGatyaSetType]][0];
								m_iGatyaItemType[j] = 0;
							}
							else if(m_iGatyaSelectCount[0] >= 1) {
								m_iGatyaItemSelect[j] = m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][0];
								m_iGatyaItemType[j] = 1;
							}
						}
					}
				}
				// Only the first matching tier is drawn, so each draw yields at most one item.
				break;
			}
			// A first-time unit or ability is flagged as owned in the gacha records and shown as
			// new.
			if(m_iGatyaItemSelect[j] >= 0) {
				if(m_iGatyaItemType[j] == 0) {
					if(m_iGatyaUnitFlagSave[m_iGatyaItemSelect[j]] == 0) {
						m_iGatyaUnitFlagSave[m_iGatyaItemSelect[j]] = 1;
						m_bNewFlag[j] = true;
					}
				}
				else if(m_iGatyaItemType[j] == 1) {
					if(m_iGatyaAbilityFlagSave[m_iGatyaItemSelect[j]] == 0) {
						m_iGatyaAbilityFlagSave[m_iGatyaItemSelect[j]] = 1;
						m_bNewFlag[j] = true;
					}
				}
			}
			else {
				if(m_iGatyaItemType[j] == 0) {
					if(m_iGatyaUnitFlagSave[0] == 0) {
						m_iGatyaUnitFlagSave[0] = 1;
						m_bNewFlag[j] = true;
					}
				}
				else if(m_iGatyaItemType[j] == 1) {
					if(m_iGatyaAbilityFlagSave[0] == 0) {
						m_iGatyaAbilityFlagSave[0] = 1;
						m_bNewFlag[j] = true;
					}
				}
			}
			
			// Each result goes into the first empty storage slot, flagged 1 for a unit and 2 for
			// an ability, and the slot index is remembered for the result screen. With all 100
			// slots full the result is not stored.
			for(int i = 0 ; i < arraySize(m_iGatyaBoxFlagSave) ; i++) {
				if(m_iGatyaBoxFlagSave[i] == 0) {
					m_iGatyaBoxSave[i] = m_iGatyaItemSelect[j];
					nyankoUnitSelect[j] = i;
					nyankoUnitUseFlag[j] = true;
					if(m_iGatyaItemType[j] == 0) m_iGatyaBoxFlagSave[i] = 1;
					else if(m_iGatyaItemType[j] == 1) m_iGatyaBoxFlagSave[i] = 2;
					break;
				}
			}
			
			// Lineup images are reloaded after every draw: _z for items not yet owned and _f for
			// owned ones. Abilities 0 and 2 to 5 use localized images.
			for(int i = 0 ; i < arraySize(img3) ; i++) {
				if(img3[i].isCreated()) img3[i].release();
			}
			int count = 0;
			if(m_iGatyaType == 0) {
				for(int i = 0; i < arraySize(m_iGatyaDataSetR1[m_iGatyaSelectNumber[m_iGatyaSetType]]); i++) {
					if(m_iGatyaDataSetR1[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == -1) break;
					if(m_iGatyaUnitFlagSave[m_iGatyaDataSetR1[m_iGatyaSelectNumber[m_iGatyaSetType]][i]] == 0) {
						img3[count].load(aUtilityBase.localize(aString.format("gatyachara_%03d_z.png", m_iGatyaDataSetR1[m_iGatyaSelectNumber[m_iGatyaSetType]][i])));
					}
					else {
						img3[count].load(aUtilityBase.localize(aString.format("gatyachara_%03d_f.png", m_iGatyaDataSetR1[m_iGatyaSelectNumber[m_iGatyaSetType]][i])));
					}
					count++;
				}
				for(int i = 0 ; i < arraySize(m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]]) ; i++) {
					if(m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == -1) break;
					if(0 == m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] || 2 == m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] || 3 == m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] || 4 == m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] || 5 == m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i]) {
						if(m_iGatyaAbilityFlagSave[m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i]] == 0) {
							img3[count].load(aUtilityBase.localize(aString.format("gatyaitem_%02d_z_%s.png", m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i], aUtilityBase.localize("lang"))));
						}
						else {
							img3[count].load(aUtilityBase.localize(aString.format("gatyaitem_%02d_f_%s.png", m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i], aUtilityBase.localize("lang"))));
						}
					}
					else {
						if(m_iGatyaAbilityFlagSave[m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i]] == 0) {
							img3[count].load(aUtilityBase.localize(aString.format("gatyaitem_%02d_z.png", m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i])));
						}
						else {
							img3[count].load(aUtilityBase.localize(aString.format("gatyaitem_%02d_f.png", m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i])));
						}
					}
					count++;
				}
			}
			else {
				for(int i = 0 ; i < arraySize(m_iGatyaDataSetN1[m_iGatyaSelectNumber[m_iGatyaSetType]]) ; i++) {
					if(m_iGatyaDataSetN1[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == -1) break;
					if(m_iGatyaUnitFlagSave[m_iGatyaDataSetN1[m_iGatyaSelectNumber[m_iGatyaSetType]][i]] == 0) {
						img3[count].load(aUtilityBase.localize(aString.format("gatyachara_%03d_z.png", m_iGatyaDataSetN1[m_iGatyaSelectNumber[m_iGatyaSetType]][i])));
					}
					else {
						img3[count].load(aUtilityBase.localize(aString.format("gatyachara_%03d_f.png", m_iGatyaDataSetN1[m_iGatyaSelectNumber[m_iGatyaSetType]][i])));
					}
					count++;
				}
				for(int i = 0 ; i < arraySize(m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]]) ; i++) {
					if(m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == -1) break;
					if(0 == m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] || 2 == m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] || 3 == m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] || 4 == m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] || 5 == m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i]) {
						if(m_iGatyaAbilityFlagSave[m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i]] == 0) {
							img3[count].load(aUtilityBase.localize(aString.format("gatyaitem_%02d_z_%s.png", m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i], aUtilityBase.localize("lang"))));
						}
						else {
							img3[count].load(aUtilityBase.localize(aString.format("gatyaitem_%02d_f_%s.png", m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i], aUtilityBase.localize("lang"))));
						}
					}
					else {
						if(m_iGatyaAbilityFlagSave[m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i]] == 0) {
							img3[count].load(aUtilityBase.localize(aString.format("gatyaitem_%02d_z.png", m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i])));
						}
						else {
							img3[count].load(aUtilityBase.localize(aString.format("gatyaitem_%02d_f.png", m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i])));
						}
					}
					count++;
				}
			}
		}
		// The main save is written once after all draws, so a crash before this point loses the
		// whole draw.
		save();
	}

	boolean popUpPowerUp() {
		// Same as popUpPowerUp(0): any popup raised is stashed at index 0 when settleFlag is set.
		return popUpPowerUp(0);
	}
























	boolean popUpPowerUp(int index) {
		// m_iBreakUp splits the selection: below m_iBreakUp[1] is the first section; up to
		// m_iBreakUp[0] are the units listed in m_iUnitNumber; equal to m_iBreakUp[0] is the
		// signal ability; above it are the other abilities. Selections outside 0 to
		// m_iPageValue[1] do nothing.
		if (m_iPowerUpSelect[2] >= 0 && m_iPowerUpSelect[2] <= m_iPageValue[1]) {
			if (m_iPowerUpSelect[2] < m_iBreakUp[1]) {
				// In the first section, a popup is raised only while m_iGodFlagSave is 0.
				if (m_iGodFlagSave == 0) {
					// 猫的等级
					onDraw();
					for (int i = 0; i < arraySize(m_iWhiteNumber); i++) {

						m_iWhiteNumber[i] = 0;
					}
					m_iWhiteNumber[m_iPowerUpSelect[2]] = 1;
					m_iCount[5] = 255;
					m_iPopUpNumber = 1;
					m_bPopUpFlag = true;
					m_iPopUpType = 0;
					return false;
				}
			} else if (m_iPowerUpSelect[2] < m_iBreakUp[0]) {
				// 朋友
				int iFriend = m_iUnitNumber[m_iPowerUpSelect[2] - m_iBreakUp[1]];
				// A deleted unit cannot be bought or levelled, so the call returns false without
				// changes.
				if (MyApplication.isUnitDelete(iFriend + 1)) // 规定的单位
				{
					return false;
				} else {
					if (m_iFriendBuySave[iFriend] == 0) {
						// 未拥有
						if (m_iPowerUpSelect[3] == 0) {
							// 狩猎
							m_iFriendBuySave[m_iUnitNumber[m_iPowerUpSelect[2]
									- m_iBreakUp[1]]] = 1;
							// 未購入（衝突）削除
							AppAccessor.getApp().m_iMainMenuItemSave[1] = 1;
							// ページのNEW削除
							AppAccessor
									.getApp()
									.m_iPageNewFlagSave[AppAccessor
											.getApp().m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2]
											- m_iBreakUp[1]]][13]] = 0;
							// Buying a unit marks it owned, sets the main-menu item flag and
							// clears the NEW marks on its page and on page 10.
							m_iPageNewFlagSave[10] = 0;

							// 整理
							if (m_iOrganizationSave == 0) {
								// With no organization yet, a bought unit is added to the first
								// empty formation slot, stored as id + 2.
								for (int i = 0; i < arraySize(m_iFriendSelectSave[friendSelectTypeSave]); i++) {
									// 空いている場所を検索し、追加する
									if (m_iFriendSelectSave[friendSelectTypeSave][i] == -1) {
										m_iFriendSelectSave[friendSelectTypeSave][i] = m_iUnitNumber[m_iPowerUpSelect[2]
												- m_iBreakUp[1]] + 2;
										break;

									}
								}

								// Swaps any pair where an earlier filled slot holds the larger
								// value, then sets i to 0 and breaks. The outer loop's i++ then
								// resumes the scan from index 1.
								for (int i = 0; i < arraySize(m_iFriendSelectSave[friendSelectTypeSave]); i++) {
									if (m_iFriendSelectSave[friendSelectTypeSave][i] != -1) {
										for (int j = 0; j < arraySize(m_iFriendSelectSave[friendSelectTypeSave]); j++) {
											if (m_iFriendSelectSave[friendSelectTypeSave][j] != -1) {
												// 数字順にする処理
												if (i != j) {
													if (i < j) {
														if (m_iFriendSelectSave[friendSelectTypeSave][i] > m_iFriendSelectSave[friendSelectTypeSave][j]) {
															// 情報コピー
															m_iTmp[0] = m_iFriendSelectSave[friendSelectTypeSave][j];
															m_iFriendSelectSave[friendSelectTypeSave][j] = m_iFriendSelectSave[friendSelectTypeSave][i];
															m_iFriendSelectSave[friendSelectTypeSave][i] = m_iTmp[0];
															i = 0;
															break;
														}
													}
												}
											}
										}
									}
								}
							}

							for (int i = 0; i < arraySize(m_iWhiteNumber); i++) {
								m_iWhiteNumber[i] = 0;
							}
							m_iWhiteNumber[m_iPowerUpSelect[2]] = 1;
							m_iCount[5] = 255;

							// 9匹全部購入したら
							int iCount = 0;
							// Once all nine starter units (ids 0 to 8) are owned, popup 8 is
							// raised.
							for (int i = 0; i < 9; i++) {
								if (m_iFriendBuySave[i] == 0) {
									iCount++;
								}
							}

							if (iCount == 0) {
								onDraw();
								m_bPopUpFlag = true;
								m_iPopUpType = 8;
								return false;
							}
						} else {
							// 味方分け
							if (m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2]
									- m_iBreakUp[1]]][12] == 0) {
								// 初期味方
								if (m_iOrganizationSave == 0) {
									onDraw();
									m_bPopUpFlag = true;
									m_iPopUpType = 0;
									m_iOrganizationSave = 1;
									// 未購入（衝突）削除
									m_iFriendBuySave[m_iUnitNumber[m_iPowerUpSelect[2]
											- m_iBreakUp[1]]] = 1;
									// 未購入（衝突）削除
									AppAccessor.getApp().m_iMainMenuItemSave[1] = 1;
									// ページのNEW削除
									AppAccessor
											.getApp()
											.m_iPageNewFlagSave[AppAccessor
													.getApp().m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2]
													- m_iBreakUp[1]]][13]] = 0;
									m_iPageNewFlagSave[10] = 0;
									m_iPopUpNumber = 0;
									for (int i = 0; i < arraySize(m_iWhiteNumber); i++) {
										m_iWhiteNumber[i] = 0;
									}
									m_iWhiteNumber[m_iPowerUpSelect[2]] = 1;
									// ページ操作の透明化
									m_iCount[5] = 255;
									return false;
								} else {
									// 未購入（衝突）削除
									m_iFriendBuySave[m_iUnitNumber[m_iPowerUpSelect[2]
											- m_iBreakUp[1]]] = 1;
									// 未購入（衝突）削除
									AppAccessor.getApp().m_iMainMenuItemSave[1] = 1;
									// ページのNEW削除
									AppAccessor
											.getApp()
											.m_iPageNewFlagSave[AppAccessor
													.getApp().m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2]
													- m_iBreakUp[1]]][13]] = 0;
									m_iPageNewFlagSave[10] = 0;

									for (int i = 0; i < arraySize(m_iWhiteNumber); i++) {

										m_iWhiteNumber[i] = 0;
									}
									m_iWhiteNumber[m_iPowerUpSelect[2]] = 1;
									m_iCount[5] = 255;
								}
							} else if (m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2]
									- m_iBreakUp[1]]][12] == 1) {
								// ガチャ1
								if (m_iCatFoodSave.get() < m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2]
										- m_iBreakUp[1]]][1]) {
									onDraw();
									m_bPopUpFlag = true;
									m_iPopUpType = 1;
									return false;
								} else {
									onDraw();
									m_bPopUpFlag = true;
									m_iPopUpType = 2;
									return false;
								}
							} else if (m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2]
									- m_iBreakUp[1]]][12] == 2) {
								// 初期味方2
								// 味方かをまだ一回もしていない場合のみ
								if (m_iOrganizationSave == 0) {
									onDraw();
									m_bPopUpFlag = true;
									m_iPopUpType = 0;
									m_iOrganizationSave = 1;
									// 未購入（衝突）削除
									m_iFriendBuySave[m_iUnitNumber[m_iPowerUpSelect[2]
											- m_iBreakUp[1]]] = 1;
									// 未購入（衝突）削除
									AppAccessor.getApp().m_iMainMenuItemSave[1] = 1;
									// ページのNEW削除
									AppAccessor
											.getApp()
											.m_iPageNewFlagSave[AppAccessor
													.getApp().m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2]
													- m_iBreakUp[1]]][13]] = 0;
									m_iPageNewFlagSave[10] = 0;
									m_iPopUpNumber = 0;
									for (int i = 0; i < arraySize(m_iWhiteNumber); i++) {
										m_iWhiteNumber[i] = 0;
									}
									m_iWhiteNumber[m_iPowerUpSelect[2]] = 1;
									// ページ操作の透明化
									m_iCount[5] = 255;
									return false;
								} else {
									// 未購入（衝突）削除
									m_iFriendBuySave[m_iUnitNumber[m_iPowerUpSelect[2]
											- m_iBreakUp[1]]] = 1;
									// 未購入（衝突）削除
									AppAccessor.getApp().m_iMainMenuItemSave[1] = 1;
									// ページのNEW削除
									AppAccessor
											.getApp()
											.m_iPageNewFlagSave[AppAccessor
													.getApp().m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2]
													- m_iBreakUp[1]]][13]] = 0;
									m_iPageNewFlagSave[10] = 0;

									for (int i = 0; i < arraySize(m_iWhiteNumber); i++) {

										m_iWhiteNumber[i] = 0;
									}
									m_iWhiteNumber[m_iPowerUpSelect[2]] = 1;
									m_iCount[5] = 255;
								}
							}
						}
					} else {
						// 朋友
						m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2]
								- m_iBreakUp[1]]]++;
						// 演出
						if (m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2]
								- m_iBreakUp[1]]] + 1 == 10
								|| (m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2]
										- m_iBreakUp[1]]][20] != -1 && m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2]
										- m_iBreakUp[1]]] + 1 == m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2]
										- m_iBreakUp[1]]][20])) {
							if (m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2]
									- m_iBreakUp[1]]] + 1 == 10) {
								m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2]
										- m_iBreakUp[1]]] = 1;
							} else {
								// 進化無し 最初から進化状態
								if (m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2]
										- m_iBreakUp[1]]][20] != -1
										&& m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2]
												- m_iBreakUp[1]]] + 1 == m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2]
												- m_iBreakUp[1]]][20]) {
									m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2]
											- m_iBreakUp[1]]] = 2;
								}
							}

							// On a form change the icon and name are reloaded in slot selection +
							// 11. The three description lines go to text slots m_iTextCount[3] to
							// + 2.
							if (img[m_iPowerUpSelect[2] + 11]
									.isCreated()) {
								img[m_iPowerUpSelect[2]
										+ 11].release();

							}

							if (!MyApplication.isUnitDelete(iFriend + 1)) {
								if (!img[m_iPowerUpSelect[2]
										+ 11].isCreated()) {
									if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2]
											- m_iBreakUp[1]]] == 0) {
										// 化物の最初の画像
										img[m_iPowerUpSelect[2]
												+ 11]
												.load(aUtilityBase
														.localize(aString
																.format("udi%03d_f.png",
																		m_iUnitNumber[m_iPowerUpSelect[2]
																				- m_iBreakUp[1]])),
														aUtilityBase
																.localize(aString
																		.format("udi%03d_f.imgcut",
																				m_iUnitNumber[m_iPowerUpSelect[2]
																						- m_iBreakUp[1]])));
										// 画像上の文字の設定
										text[m_iPowerUpSelect[2]]
												.setText(
														m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2]
																- m_iBreakUp[1]]][0][0],
														"FONT_SYSTEM_BOLD",
														30, 1);
									} else if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2]
											- m_iBreakUp[1]]] == 1) {

										img[m_iPowerUpSelect[2]
												+ 11]
												.load(aUtilityBase
														.localize(aString
																.format("udi%03d_c.png",
																		m_iUnitNumber[m_iPowerUpSelect[2]
																				- m_iBreakUp[1]])),
														aUtilityBase
																.localize(aString
																		.format("udi%03d_c.imgcut",
																				m_iUnitNumber[m_iPowerUpSelect[2]
																						- m_iBreakUp[1]])));
										// 画像上の文字の設定
										text[m_iPowerUpSelect[2]]
												.setText(
														m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2]
																- m_iBreakUp[1]]][1][0],
														"FONT_SYSTEM_BOLD",
														30, 1);
									} else if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2]
											- m_iBreakUp[1]]] == 2) {

										img[m_iPowerUpSelect[2]
												+ 11]
												.load(aUtilityBase
														.localize(aString
																.format("udi%03d_s.png",
																		m_iUnitNumber[m_iPowerUpSelect[2]
																				- m_iBreakUp[1]])),
														aUtilityBase
																.localize(aString
																		.format("udi%03d_s.imgcut",
																				m_iUnitNumber[m_iPowerUpSelect[2]
																						- m_iBreakUp[1]])));
										// 画像上の文字の設定
										text[m_iPowerUpSelect[2]]
												.setText(
														m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2]
																- m_iBreakUp[1]]][2][0],
														"FONT_SYSTEM_BOLD",
														30, 1);
									}
								}
							}
							// 稀しい文字の表示
							for (int i = m_iTextCount[3]; i < m_iTextCount[3] + 3; i++) {

								// 画像上の文字の設定
								if (!MyApplication.isUnitDelete(iFriend + 1)) {
									if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2]
											- m_iBreakUp[1]]] == 0) {
										text[i].setText(
												m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2]
														- m_iBreakUp[1]]][0][i
														- m_iTextCount[3] + 1],
												"FONT_SYSTEM_BOLD", 30, 1);
									} else if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2]
											- m_iBreakUp[1]]] == 1) {
										text[i].setText(
												m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2]
														- m_iBreakUp[1]]][1][i
														- m_iTextCount[3] + 1],
												"FONT_SYSTEM_BOLD", 30, 1);
									} else if (m_iClassChangeSave[m_iUnitNumber[m_iPowerUpSelect[2]
											- m_iBreakUp[1]]] == 2) {
										text[i].setText(
												m_sUnit_Explanation[m_iUnitNumber[m_iPowerUpSelect[2]
														- m_iBreakUp[1]]][2][i
														- m_iTextCount[3] + 1],
												"FONT_SYSTEM_BOLD", 30, 1);
									}
								}
							}

							for (int i = 0; i < arraySize(m_iWhiteNumber); i++) {
								m_iWhiteNumber[i] = 0;
							}
							m_iWhiteNumber[m_iPowerUpSelect[2]] = 1;

							m_iCount[5] = 255;

							// At the level cap, popup 11 is raised only when the shown level is
							// exactly 11.
							if (m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2]
									- m_iBreakUp[1]]] + 1 >= m_iMaxLvSave) {
								// 最大Lv
								if (m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2]
										- m_iBreakUp[1]]] + 1 == 11) {
									m_bPopUpFlag = true;
									m_iPopUpType = 11;
									return false;
								}
							}
							// 猫の音符
							if (m_iUnitMessageSave[1] == 0) {
								onDraw();
								m_bPopUpFlag = true;
								m_iPopUpType = 10;
								m_iUnitMessageSave[1] = 1;
								return false;
							}
						} else {
							for (int i = 0; i < arraySize(m_iWhiteNumber); i++) {
								m_iWhiteNumber[i] = 0;
							}
							m_iWhiteNumber[m_iPowerUpSelect[2]] = 1;

							m_iCount[5] = 255;

							if (m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2]
									- m_iBreakUp[1]]] + 1 >= m_iMaxLvSave) {
								// 最大Lv
								if (m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2]
										- m_iBreakUp[1]]] + 1 == 11) {
									m_bPopUpFlag = true;
									m_iPopUpType = 11;
									return false;
								}
							}
						}
					}
				}
			} else if (m_iPowerUpSelect[2] - m_iBreakUp[0] == 0) {// signals
																	// 信号機
				m_iCatLvSave[m_iPowerUpSelect[2] - m_iBreakUp[0]]++;
				// The signal entry raises two levels together: ability indexes 0 and 1.
				m_iCatLvSave[m_iPowerUpSelect[2] - m_iBreakUp[0] + 1]++;

				if (m_iCatLvSave[m_iPowerUpSelect[2] - m_iBreakUp[0]] + 1 >= m_iMaxLvSave) {

					// 演出
					if (m_iCatLvSave[m_iPowerUpSelect[2] - m_iBreakUp[0]] + 1 >= 10
							+ 1
							&& m_iCatLvSave[m_iPowerUpSelect[2] - m_iBreakUp[0]] + 1 < m_iAbilityData[m_iPowerUpSelect[2]
									- m_iBreakUp[0]][2]) {
						if (img[m_iPowerUpSelect[2] + 11]
								.isCreated()) {
							img[m_iPowerUpSelect[2]
									+ 11].release();

						}
						if (!img[m_iPowerUpSelect[2] + 11]
								.isCreated()) {

							// 猫の最初の化物画像の読込
							img[m_iPowerUpSelect[2] + 11]
									.load(aUtilityBase
											.localize(aString
													.format("udi%03d_s_%s.png",
															m_iPowerUpSelect[2]
																	- m_iBreakUp[0],
															aUtilityBase
																	.localize("lang"))),
											aUtilityBase
													.localize(aString
															.format("udi%03d_s_%s.imgcut",
																	m_iPowerUpSelect[2]
																			- m_iBreakUp[0],
																	aUtilityBase
																			.localize("lang"))));

						}
					} else {
						if (img[m_iPowerUpSelect[2] + 11]
								.isCreated()) {
							img[m_iPowerUpSelect[2]
									+ 11].release();

						}

						if (!img[m_iPowerUpSelect[2] + 11]
								.isCreated()) {
							img[m_iPowerUpSelect[2] + 11]
									.load(aUtilityBase
											.localize(aString
													.format("udi%03d_sg_%s.png",
															m_iPowerUpSelect[2]
																	- m_iBreakUp[0],
															aUtilityBase
																	.localize("lang"))),
											aUtilityBase
													.localize(aString
															.format("udi%03d_sg_%s.imgcut",
																	m_iPowerUpSelect[2]
																			- m_iBreakUp[0],
																	aUtilityBase
																			.localize("lang"))));
						}
					}
				}

				for (int i = 0; i < arraySize(m_iWhiteNumber); i++) {
					m_iWhiteNumber[i] = 0;
				}
				m_iWhiteNumber[m_iPowerUpSelect[2]] = 1;

				m_iCount[5] = 255;

				// 最大Lv
				if (m_iCatLvSave[m_iPowerUpSelect[2] - m_iBreakUp[0]] + 1 >= m_iMaxLvSave) {
					// 最大Lv
					if (m_iCatLvSave[m_iPowerUpSelect[2] - m_iBreakUp[0]] + 1 == 11) {
						m_bPopUpFlag = true;
						m_iPopUpType = 11;
						img[m_iPowerUpSelect[2] + 11]
								.load(aUtilityBase
										.localize(aString.format(
												"udi%03d_s_%s.png",
														m_iPowerUpSelect[2]
																- m_iBreakUp[0],
														aUtilityBase
																.localize("lang"))),
										aUtilityBase
												.localize(aString
														.format("udi%03d_s_%s.imgcut",
																m_iPowerUpSelect[2]
																		- m_iBreakUp[0],
																aUtilityBase
																		.localize("lang"))));
						return false;
					}
				}

				// 信号機
			} else if (m_iPowerUpSelect[2] - m_iBreakUp[0] >= 1) {// 猫
				// Ability 1 is stored at index 2 and stops at shown level 10. Its icon becomes _sg
				// on reaching that level.
				if (m_iPowerUpSelect[2] - m_iBreakUp[0] == 1) {
					if (m_iCatLvSave[m_iPowerUpSelect[2] - m_iBreakUp[0]
							+ 1] + 1 < 10) {
						m_iCatLvSave[m_iPowerUpSelect[2]
								- m_iBreakUp[0] + 1]++;
						if (m_iCatLvSave[m_iPowerUpSelect[2]
								- m_iBreakUp[0] + 1] + 1 >= 10) {
							if (img[m_iPowerUpSelect[2] + 11]
									.isCreated()) {
								img[m_iPowerUpSelect[2]
										+ 11].release();

							}
							if (!img[m_iPowerUpSelect[2]
									+ 11].isCreated()) {

								img[m_iPowerUpSelect[2] + 11]
										.load(aUtilityBase
												.localize(aString
														.format("udi%03d_sg_%s.png",
																m_iPowerUpSelect[2]
																		- m_iBreakUp[0],
																aUtilityBase
																		.localize("lang"))),
												aUtilityBase
														.localize(aString
																.format("udi%03d_sg_%s.imgcut",
																		m_iPowerUpSelect[2]
																				- m_iBreakUp[0],
																		aUtilityBase
																				.localize("lang"))));
							}
						}
						for (int i = 0; i < arraySize(m_iWhiteNumber); i++) {
							m_iWhiteNumber[i] = 0;
						}
						m_iWhiteNumber[m_iPowerUpSelect[2]] = 1;
						m_iCount[5] = 255;
					}
				} else {
					m_iCatLvSave[m_iPowerUpSelect[2] - m_iBreakUp[0] + 1]++;

					if (m_iCatLvSave[m_iPowerUpSelect[2]
							- m_iBreakUp[0] + 1] + 1 >= m_iMaxLvSave) {

						// 演出
						if (m_iCatLvSave[m_iPowerUpSelect[2]
								- m_iBreakUp[0] + 1] + 1 >= 10 + 1
								&& m_iCatLvSave[m_iPowerUpSelect[2]
										- m_iBreakUp[0] + 1] + 1 < m_iAbilityData[m_iPowerUpSelect[2]
										- m_iBreakUp[0]][2]) {
							if (img[m_iPowerUpSelect[2]
									+ 11].isCreated()) {
								img[m_iPowerUpSelect[2]
										+ 11].release();

							}
							if (!img[m_iPowerUpSelect[2]
									+ 11].isCreated()) {

								// 猫の最初の化物画像の読込
								img[m_iPowerUpSelect[2] + 11]
										.load(aUtilityBase
												.localize(aString
														.format("udi%03d_s_%s.png",
																m_iPowerUpSelect[2]
																		- m_iBreakUp[0],
																aUtilityBase
																		.localize("lang"))),
												aUtilityBase
														.localize(aString
																.format("udi%03d_s_%s.imgcut",
																		m_iPowerUpSelect[2]
																				- m_iBreakUp[0],
																		aUtilityBase
																				.localize("lang"))));

							}
						} else {
							if (img[m_iPowerUpSelect[2]
									+ 11].isCreated()) {
								img[m_iPowerUpSelect[2]
										+ 11].release();

							}
							if (!img[m_iPowerUpSelect[2]
									+ 11].isCreated()) {
								img[m_iPowerUpSelect[2] + 11]
										.load(aUtilityBase
												.localize(aString
														.format("udi%03d_sg_%s.png",
																m_iPowerUpSelect[2]
																		- m_iBreakUp[0],
																aUtilityBase
																		.localize("lang"))),
												aUtilityBase
														.localize(aString
																.format("udi%03d_sg_%s.imgcut",
																		m_iPowerUpSelect[2]
																				- m_iBreakUp[0],
																		aUtilityBase
																				.localize("lang"))));
							}
						}
					}

					// Treasure group 3 bonus that raises the leadership cap.
					int iPercent = 0;
					int iFloat = 100;

					for (int i = 0; i < 10; i++) {
						iPercent += m_iTreasure4[10] * m_iTreasureValue[i][3]
								/ iFloat;
					}

					// Raising ability index 10 also adds 10 current leadership, clamped to the new
					// cap of default 10 + 10 per level + treasure bonus.
					if (m_iPowerUpSelect[2] - m_iBreakUp[0] + 1 == 10) {
						m_iLeaderShipSave += 10;
						if (m_iLeaderShipSave >= m_iCatDefaultValue[10] + m_iCatLvSave[10]
								* 10 + iPercent) {
							m_iLeaderShipSave = m_iCatDefaultValue[10]
									+ m_iCatLvSave[10] * 10 + iPercent;
						}
						if (m_iLeaderShipLvSave <= 0) {
							m_iLeaderShipLvSave = 0;
						}
					}

					for (int i = 0; i < arraySize(m_iWhiteNumber); i++) {

						m_iWhiteNumber[i] = 0;
					}
					m_iWhiteNumber[m_iPowerUpSelect[2]] = 1;

					m_iCount[5] = 255;

					// 最大Lv
					if (m_iCatLvSave[m_iPowerUpSelect[2] - m_iBreakUp[0]
							+ 1] + 1 >= m_iMaxLvSave) {
						// 最大Lv
						if (m_iCatLvSave[m_iPowerUpSelect[2]
								- m_iBreakUp[0] + 1] + 1 == 11) {
							m_bPopUpFlag = true;
							m_iPopUpType = 11;
							img[m_iPowerUpSelect[2] + 11]
									.load(aUtilityBase
											.localize(aString
													.format("udi%03d_s_%s.png",
															m_iPowerUpSelect[2]
																	- m_iBreakUp[0],
															aUtilityBase
																	.localize("lang"))),
											aUtilityBase
													.localize(aString
															.format("udi%03d_s_%s.imgcut",
																	m_iPowerUpSelect[2]
																			- m_iBreakUp[0],
																	aUtilityBase
																			.localize("lang"))));
							return false;
						}
					}
				}
			}
		}

		// ポップアップ状態を保存してリセット
		if(settleFlag){
			powerUpPpopUpNumber[index]=m_iPopUpNumber;
			powerUpPpopUpType[index]=m_iPopUpType;
			powerUpPpopUpFlag[index]=m_bPopUpFlag;

			m_iPopUpNumber=0;
			m_iPopUpType=0;
			m_bPopUpFlag=false;
		}

		return true;
	}

	// Handles gacha box rewards, updating friend and unit unlock state, cat and leadership levels,
	// and a date-to-seconds helper.
	// Members used here, declared elsewhere in the class:
	//   public void onDraw()
	//   int arraySize(int[] array)

    
    void popUpPowerUp2(int iType) {
        // Applies storage slot iType. Flag 1 grants or levels a unit and flag 2 levels an ability.
        // Popups are queued into the three storagePopUp slots instead of being shown.
        if (m_iGatyaBoxFlagSave[iType] == 1) {
            if (m_iFriendBuySave[m_iGatyaBoxSave[iType]] == 0) {
                m_iFriendBuySave[m_iGatyaBoxSave[iType]] = 1;
                AppAccessor.getApp().m_iMainMenuItemSave[1] = 1;
                AppAccessor.getApp().m_iPageNewFlagSave[AppAccessor.getApp().m_iUnitBuy[m_iGatyaBoxSave[iType]][13]] = 0;
                m_iPageNewFlagSave[10] = 0;
                // Only starter units (ids 0 to 8) join the formation here, and only while
                // m_iOrganizationSave is 0. The swap loop is the same as in popUpPowerUp.
                if (m_iGatyaBoxSave[iType] <= 8) {
                    if (m_iOrganizationSave == 0) {
                        int k;
                        for (k = 0; k < arraySize(m_iFriendSelectSave[friendSelectTypeSave]); k++) {
                            if (m_iFriendSelectSave[friendSelectTypeSave][k] == -1) {
                                m_iFriendSelectSave[friendSelectTypeSave][k] = m_iGatyaBoxSave[iType] + 2;
                                break;
                            }
                        }
                        for (k = 0; k < arraySize(m_iFriendSelectSave[friendSelectTypeSave]); k++) {
                            if (m_iFriendSelectSave[friendSelectTypeSave][k] != -1) {
                                for (int l = 0; l < arraySize(m_iFriendSelectSave[friendSelectTypeSave]); l++) {
                                    if (m_iFriendSelectSave[friendSelectTypeSave][l] != -1 && k != l && k < l) {
                                        if (m_iFriendSelectSave[friendSelectTypeSave][k] > m_iFriendSelectSave[friendSelectTypeSave][l]) {
                                            m_iTmp[0] = m_iFriendSelectSave[friendSelectTypeSave][l];
                                            m_iFriendSelectSave[friendSelectTypeSave][l] = m_iFriendSelectSave[friendSelectTypeSave][k];
                                            m_iFriendSelectSave[friendSelectTypeSave][k] = m_iTmp[0];
                                            k = 0;
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Queues popup 8 in storage slot 0 once all nine starter units are owned.
                    boolean flag = false;
                    for (int j1 = 0; j1 < 9; j1++) {
                        if (m_iFriendBuySave[j1] == 0) {
                            flag = true;
                        }
                    }
                    if (!flag) {
                        storagePopUpFlag[0] = true;
                        storagePopUpType[0] = 8;
                        storagePopUpNumber[0] = 0;
                    }
                } else if (m_iOrganizationSave == 0) {
                    onDraw();
                    m_iOrganizationSave = 1;
                    m_iFriendBuySave[m_iGatyaBoxSave[iType]] = 1;
                    AppAccessor.getApp().m_iMainMenuItemSave[1] = 1;
                    AppAccessor.getApp().m_iPageNewFlagSave[AppAccessor.getApp().m_iUnitBuy[m_iGatyaBoxSave[iType]][13]] = 0;
                    m_iPageNewFlagSave[10] = 0;
                    storagePopUpFlag[1] = true;
                    storagePopUpType[1] = 0;
                    storagePopUpNumber[1] = 0;
                } else {
                    m_iFriendBuySave[m_iGatyaBoxSave[iType]] = 1;
                    AppAccessor.getApp().m_iMainMenuItemSave[1] = 1;
                    AppAccessor.getApp().m_iPageNewFlagSave[AppAccessor.getApp().m_iUnitBuy[m_iGatyaBoxSave[iType]][13]] = 0;
                    m_iPageNewFlagSave[10] = 0;
                }
            } else {
                m_iFriendLvSave[m_iGatyaBoxSave[iType]]++;
                // Same form thresholds as popUpPowerUp: shown level 10 gives form 1, and the
                // column 20 level gives form 2. The first change also queues popup 10 in slot 2.
                if (m_iFriendLvSave[m_iGatyaBoxSave[iType]] + 1 == 10 || (m_iUnitBuy[m_iGatyaBoxSave[iType]][20] != -1 && m_iFriendLvSave[m_iGatyaBoxSave[iType]] + 1 == m_iUnitBuy[m_iGatyaBoxSave[iType]][20])) {
                    if (m_iFriendLvSave[m_iGatyaBoxSave[iType]] + 1 == 10) {
                        m_iClassChangeSave[m_iGatyaBoxSave[iType]] = 1;
                    } else if (m_iUnitBuy[m_iGatyaBoxSave[iType]][20] != -1 && m_iFriendLvSave[m_iGatyaBoxSave[iType]] + 1 == m_iUnitBuy[m_iGatyaBoxSave[iType]][20]) {
                        m_iClassChangeSave[m_iGatyaBoxSave[iType]] = 2;
                    }
                    if (m_iUnitMessageSave[1] == 0) {
                        storagePopUpFlag[2] = true;
                        storagePopUpType[2] = 10;
                        storagePopUpNumber[2] = 0;
                        m_iUnitMessageSave[1] = 1;
                    }
                }
            }
        } else if (m_iGatyaBoxFlagSave[iType] == 2) {
            // Ability 0 raises levels 0 and 1. Ability 1 raises index 2 up to shown level 10. Any
            // other ability n raises index n + 1, and n = 9 also adds leadership clamped to the
            // cap.
            if (m_iGatyaBoxSave[iType] == 0) {
                m_iCatLvSave[0]++;
                m_iCatLvSave[1]++;
            } else if (m_iGatyaBoxSave[iType] >= 1) {
                if (m_iGatyaBoxSave[iType] == 1) {
                    if (m_iCatLvSave[2] + 1 < 10) {
                        m_iCatLvSave[m_iGatyaBoxSave[iType] + 1]++;
                    }
                } else {
                    m_iCatLvSave[m_iGatyaBoxSave[iType] + 1]++;
                    int i = 0;
                    for (int k1 = 0; k1 < 10; k1++) {
                        i += (m_iTreasure4[10] * m_iTreasureValue[k1][3]) / 100;
                    }
                    if (m_iGatyaBoxSave[iType] + 1 == 10) {
                        m_iLeaderShipSave += 10;
                        if (m_iLeaderShipSave >= m_iCatDefaultValue[10] + m_iCatLvSave[10] * 10 + i) {
                            m_iLeaderShipSave = m_iCatDefaultValue[10] + m_iCatLvSave[10] * 10 + i;
                        }
                        if (m_iLeaderShipLvSave <= 0) {
                            m_iLeaderShipLvSave = 0;
                        }
                    }
                }
            }
        }
    }

    /**
     * Despite its name, returns the local-time seconds since the epoch for the given date, with a
     * month from 1 to 12. Callers pass stored zero-based months plus 1. The int cast holds only
     * while the seconds fit in an int.
     */
    int differenceDays(int y, int m, int d, int h, int mn, int s) {
        Calendar calendar1 = Calendar.getInstance();
        calendar1.clear();
        calendar1.set(y, m - 1, d, h, mn, s);
        Date date2 = calendar1.getTime();
        long time1 = date2.getTime() / 1000;
        return (int) time1;
    }





	//gatya_normal Timestamp
	//gatya_rare Timestamp
	//treasure Timestamp
	//kerihime Timestamp
	//item Timestamp

	//布林
















	//0 sp 1 co
	//sp Timestamp
	//co Timestamp
	//sp boolean
	//co boolean



	//出現錯誤訊息

	boolean TimerComparing(int year, int month, int day, int hour, int minute, int second) {
		// Leadership clock: one point per full 60 seconds, after which the saved clock moves to
		// now. Example: 150 seconds adds 2 points and moves the clock forward.
		int tmpValueOld = differenceDays(m_iYearSave[0], m_iMonthSave[0]+1, m_iDaySave[0], m_iHourSave, m_iMinuteSave, m_iSecondSave);
		int tmpValueNew = differenceDays(year, month+1, day, hour, minute, second);

		int tmpValueSave = tmpValueNew-tmpValueOld; 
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
				tmpTriggerValue += m_iTreasure4[10]*m_iTreasureValue[i][3]/100;

			}
			// Leadership cannot rise above default 10 + 10 per level of ability 10 + the treasure
			// group 3 bonus.
			if(m_iLeaderShipSave >= m_iCatDefaultValue[10]+m_iCatLvSave[10]*10+tmpTriggerValue) {
				m_iLeaderShipSave = m_iCatDefaultValue[10]+m_iCatLvSave[10]*10+tmpTriggerValue;
			}

		} else if(tmpValueSave <= -1) {
			// A device clock more than a day behind moves the saved clock to the new time plus one
			// day, so no points are gained until then. Smaller backward steps change nothing.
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

		// Campaign clock. When time has not gone backwards, each active server event turns its end
		// time into a remaining-seconds counter and moves this clock to now.
		if(tmpValueSave >= 0//舊時間<等於>新時間
				) {
			if(item_flag) {
				// The item sale counts down from its end time. A result of 0 or more sets
				// m_iItemTimeSaleFlag to 2.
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
				// Gacha countdowns are capped at 99 days, which is 24 * 60 * 60 * 99 = 8553600
				// seconds.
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
			// If the clock runs backwards, every timed event is cancelled. A jump of more than two
			// days moves the clock to the new time plus two days.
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
			// The gacha tables are wiped only when m_iGatyaMessageFlag is 0 and the title
			// selection is 100001.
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

		// Events whose counter reached 0, or whose flag was cleared, are reset together so that
		// flag and counter agree.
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
			m_bKerihimeMainMenuFlag = false;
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
		// Treasure campaign clock: hold times count down by the elapsed seconds, and any overflow
		// past 0 comes off the session time of the campaign that starts.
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
					// Example: hold 100 with 250 seconds elapsed leaves 150 in m_iTimeTmp, which
					// comes off the 1800-second session, leaving 1650.
					m_iTimeTmp[i] = -(m_iTCHoldTimeSave[i]-tmpValueSaveTmp);
				}

				m_iTCHoldTimeSave[i] -= tmpValueSaveTmp;
				if(m_iTCHoldTimeSave[i]<=0){//時間到
					m_iTCHoldTimeSave[i] = 0;
					// A waiting campaign (state 1) becomes active (state 2) only while m_iTFFlag
					// is below 2 or the first chapter course is below 48.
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
					// An active treasure event with the first chapter course at 48 or more ends
					// every running campaign at once.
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

			for(int i=0;i<10;i++){
				if(m_iTCHoldTimeSave[i]<=0&&m_iTCSessionTimeSave[i]<=0){
					int iRnd = 0;
					// During battle scene 300, idle campaigns are only zeroed, so no new stage is
					// chosen mid-battle.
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

						// A candidate already at 3, which occurs only when the candidate list is
						// empty, falls back to the first stage under 3 among all 48.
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
			// A backward clock cancels all campaigns. A jump of more than a day also moves the
			// clock to the new time plus one day.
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

		tmpValueOld = differenceDays(gatyaYMDHMSSave[0], gatyaYMDHMSSave[1]+1, gatyaYMDHMSSave[2], gatyaYMDHMSSave[3], gatyaYMDHMSSave[4], gatyaYMDHMSSave[5]);
		tmpValueNew = differenceDays(year, month+1, day, hour, minute, second);

		tmpValueSave = tmpValueNew-tmpValueOld; 
		// The gacha clock lowers gatyaMillionTimeSave by the elapsed seconds and clamps it at 0. A
		// backward clock sets it to 0.
		if(tmpValueSave >= 1) {
			int tmpValueSaveTmp = tmpValueSave;
			gatyaYMDHMSSave[0] = year;
			gatyaYMDHMSSave[1] = month;
			gatyaYMDHMSSave[2] = day;
			//編輯時間
			gatyaYMDHMSSave[3] = hour;
			gatyaYMDHMSSave[4] = minute;
			gatyaYMDHMSSave[5] = second;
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

	boolean storageHouseCategoryC(int category) {
		// Storage filter. Empty slots always pass. Filter 12 passes owned units and all abilities.
		// Filter 10 passes items at or above their level limit, and 11 those below it. Other
		// filter numbers pass only empty slots.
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
					// Ability 0 keeps its level at index 0, and any other ability n at index n +
					// 1, matching how levels are raised. The limit is column 2 plus column 3 of
					// m_iAbilityData.
					if(m_iCatLvSave[m_iGatyaBoxSave[category]]+1 
							>= m_iAbilityData[m_iGatyaBoxSave[category]][2] + m_iAbilityData[m_iGatyaBoxSave[category]][3]) {
						return true;
					}

				}else{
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

	void RepetPicScaledAnimation(){//按鈕縮放動畫
		final float tempScale = 0.01f;
		// Flips direction once the scale leaves 1.0 to 1.2, then steps by 0.01. The first call
		// steps by the initial 0.02, so 1.0 becomes 1.02.
		if(iapButtonScale>1.2f){
			m_autoScale = -tempScale;            		
		}else if(iapButtonScale<1.0f){
			m_autoScale = tempScale;
		}
		iapButtonScale += m_autoScale; 
	}	
}
