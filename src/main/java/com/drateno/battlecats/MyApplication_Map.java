package com.drateno.battlecats;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.drateno.library.ad.aAd;
import com.drateno.library.basic.aGlobal;
import com.drateno.library.basic.aMath;
import com.drateno.library.basic.aString;
import com.drateno.library.basic.aUtilityBase;
import com.drateno.library.basic.aSound;
import com.drateno.library.purchase3.aPurchase;
import com.drateno.sdk.game.Drateno4GameAnalytics;
import com.drateno.library.basic.aGraphics;
import com.drateno.library.basic.aTexture;

/**
 * WrongCall is the Android lint check that flags direct calls to drawing callbacks such as onDraw;
 * MapUpdate calls onDraw itself before each early return, so the check is silenced for the whole
 * class.
 */
@SuppressLint("WrongCall")
public class MyApplication_Map extends MyApplication_MainMenu{

	
	/*******************************************************************************************************************
	 * Map画面の情報初期化関数
	 ******************************************************************************************************************/
	boolean Mapinit(){

		// Returns true once the screen is set up, which happens only when m_iStageLv is below 3 or
		// MapStageReadData accepts m_iMapStageSelect; otherwise only the IAP sheets are reloaded
		// and false comes back with every other field untouched. Each image slot it fills is
		// released before loading, so a second call (MapUpdate makes one after a guide popup)
		// rebuilds the screen from the current state instead of keeping the previous bitmaps.
		boolean bTmp = false;
		
		//IAPのBMPを解放
		if(imgIAPCommon.isCreated()){
			// Releasing before the load below swaps in a freshly localized sheet on every entry
			// instead of keeping whatever was loaded last time.
			imgIAPCommon.release();
		}
		//IAPのBMPを読み込み
		if(!imgIAPCommon.isCreated()){
			imgIAPCommon.load(aUtilityBase.localize("iap_common.png"), aUtilityBase.localize(aString.format("iap_common.imgcut")));
		}
		
		Context context = aGlobal.getInstance().getContext();
		aGlobal.getInstance().getContext();
		// Ints read from this preferences file choose which art variant each IAP popup loads; a
		// key that was never written reads as 0.
		SharedPreferences UmengValue = context.getSharedPreferences("umengStateSave", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = UmengValue.edit();

        //IAPメニューのBMPを解放
        if(imgIAPPop_1.isCreated()){
        	imgIAPPop_1.release();
        }
        //IAPメニューのBMPを読み込み
        if(!imgIAPPop_1.isCreated()){
        	// A stored buy_30 of 0 selects the iap_30rmb sheet and any other value its _2 variant;
        	// buy_18 makes the same choice for the second popup below.
        	if(UmengValue.getInt("buy_30", 0) == 0){
	        	imgIAPPop_1.load(aUtilityBase.localize("iap_30rmb.png"), aUtilityBase.localize(aString.format("iap_30rmb.imgcut")));
        	}
        	else{
	        	imgIAPPop_1.load(aUtilityBase.localize("iap_30rmb_2.png"), aUtilityBase.localize(aString.format("iap_30rmb_2.imgcut")));
        	}
        }
        
        //IAPメニューのBMPを解放
        if(imgIAPPop_2.isCreated()){
        	imgIAPPop_2.release();
        }
        //IAPメニューのBMPを読み込み
        if(!imgIAPPop_2.isCreated()){
        	if(UmengValue.getInt("buy_18", 0) == 0){
	        	imgIAPPop_2.load(aUtilityBase.localize("iap_18rmb.png"), aUtilityBase.localize(aString.format("iap_18rmb.imgcut")));
        	}
        	else{
	        	imgIAPPop_2.load(aUtilityBase.localize("iap_18rmb_2.png"), aUtilityBase.localize(aString.format("iap_18rmb_2.imgcut")));
        	}
     	}
        
        editor.commit();
        
		// Maps with m_iStageLv 0 to 2 need no extra stage data; any other map continues only if
		// MapStageReadData succeeds for m_iMapStageSelect, otherwise the method falls through to
		// return false.
		if(m_iStageLv < 3 || MapStageReadData(m_iMapStageSelect, true)){
			
			//レアステージが存在した場合の配列の初期化
			for(int i = 0;i < arraySize(m_iRMNFlagSave);i++){
				for(int j = 0;j < arraySize(m_iRMNFlagSave[i]);j++){
					for(int h = 0;h < arraySize(m_iRMNFlagSave[i][j]);h++){
						// Entries of m_iRMNFlagSave at 2 or above are raised to 3 on every map
						// entry, so a 2 never survives into the map screen; 0 and 1 are left as
						// they are.
						if(m_iRMNFlagSave[i][j][h] >= 2){
							m_iRMNFlagSave[i][j][h] = 3;
						}
					}
				}
			}

			m_bChangeOverFlag = false;				//モード変更流し許可のfalse代入

			// Dismiss the ad if present
			aAd.getInstance().hide(); 

			//画面の拡大率の変数を初期化
			zoom_value = 10000;

			//タッチ座標を退避させている変数の初期化
			for(int i = 0;i < arraySize(m_iSpeed);i++){
				// m_iSpeed[0] is the carousel's scroll velocity in MapUpdate; zeroing it cancels
				// any fling left over from the previous visit.
				m_iSpeed[i] = 0;
			}
			
			//アニメーションの種ごとのフラグ
			for(int i = 0;i < arraySize(m_bSndPushFlag);i++){
				// These are hover-sound guards: MapUpdate plays a button's sound only while its
				// flag is false and then sets it, so clearing them lets each button sound once on
				// its next touch. Slot 6 guards the snap tick and is set true right after, so
				// entering the map does not tick.
				m_bSndPushFlag[i] = false;
			}
			
			//正面の背景アニメーションの登録
			m_bSndPushFlag[6] = true;

			//ボタンの座標の範囲の初期化
			for(int i = 0;i < arraySize(m_iPushButton);i++){
				for(int j = 0;j < arraySize(m_iPushButton[i]);j++){
					// Every rectangle is parked at -1000 first, so buttons this screen does not
					// re-register below sit far off screen instead of keeping coordinates from
					// another screen.
					m_iPushButton[i][j] = -1000;
				}
			}
			
			//画像の解放
			ImagesRelease();
			
			// img[0] to img[5] and the last six slots are kept; MapDraw still draws img[0],
			// img[1], img[2], img[3] and img[5] as shared sheets, so only the middle range is
			// freed.
			for(int i = 6;i < arraySize(img) - 6;i++){
				if(img[i].isCreated()){
					img[i].release();
				}
			}
			
			//文字の初期化
			for(int i = 0;i < arraySize(text);i++){
				if(text[i].isCreated()){
					// Every text object is dropped here; the warning and menu lines are set again
					// just below, and slots 0 to 3 and 20 onward stay empty until MapUpdate fills
					// them for the item panel.
					text[i].release();
				}
			}

			//ピンチ時のタイマーの開放
			for(int i = 0;i < arraySize(m_iTextCount);i++){
				m_iTextCount[i] = 0;
			}

			for(int i = 0;i < arraySize(m_sWarning2[1]);i++){
				// text[10] onward take the lines of m_sWarning2[1], which MapDraw prints in red in
				// the warning panel and in the empty-item strip.
				text[i + 10].setText(m_sWarning2[1][i], "FONT_SYSTEM_BOLD", 30, 1);
			}
			
			//キャラのタイミングの文字の登録とメニューの登録
			for(int i = 0;i < 13;i++){
				// text[40] to text[52] take m_sWarning1[15] to m_sWarning1[27]; when _Ja_And_En_
				// is 1 the thirteenth line uses size 18 instead of 24, and any other _Ja_And_En_
				// value sets none of them.
				if(_Ja_And_En_ == 0){
					text[i + 40].setText(m_sWarning1[i + 15], "FONT_SYSTEM_BOLD", 24, 0);
				}
				else if(_Ja_And_En_ == 1){
					if(i == 12){
						text[i + 40].setText(m_sWarning1[i + 15], "FONT_SYSTEM_BOLD", 18, 0);
					}
					else{
						text[i + 40].setText(m_sWarning1[i + 15], "FONT_SYSTEM_BOLD", 24, 0);
					}
				}
			}
			
			//マップ画面のステージ名が入った文字
			if(_Ja_And_En_ == 0){
				for(int i = 0;i < arraySize(textstagename);i++){
					textstagename[i].setText(m_sStageName[m_iStageNumber[i]], "FONT_SYSTEM_BOLD", 24, 0);
				}
			}
			else if(_Ja_And_En_ == 1){
				for(int i = 0;i < arraySize(textstagename);i++){
					// The second language reads stage names 49 entries further into m_sStageName,
					// so stage number 3, for example, uses entry 52 instead of entry 3.
					textstagename[i].setText(m_sStageName[m_iStageNumber[i] + 49], "FONT_SYSTEM_BOLD", 24, 0);
				}
			}
			
			// Fixed maps load the four quadrant images in img[50] to img[53], which MapDraw tiles
			// into one area about 2046 by 1460 px, plus img[7] for the carousel name frames and
			// img[9], the sheet MapDraw uses for dots, buttons and digits.
			if(m_iStageLv < 3){
				//中国地方マップの画像
				if(img[7].isCreated()){
					img[7].release();
				}
				if(!img[7].isCreated()){
					img[7].load(aUtilityBase.localize(aString.format("img%03d.png",	19)), aUtilityBase.localize(aString.format("img%03d.imgcut",	19)));
				}
				
				//中国地方マップの画像
				if(img[50].isCreated()){
					img[50].release();
				}
				if(!img[50].isCreated()){
					img[50].load("China_SE_01.png",	"China_SE_01.imgcut", 0);
				}
				
				//中国地方マップの画像
				if(img[51].isCreated()){
					img[51].release();
				}
				if(!img[51].isCreated()){
					img[51].load("China_NE_02.png",	"China_NE_02.imgcut", 0);
				}
				
				//中国地方マップの画像
				if(img[52].isCreated()){
					img[52].release();
				}
				if(!img[52].isCreated()){
					img[52].load("China_NW_03.png",	"China_NW_03.imgcut", 0);
				}
				
				//中国地方マップの画像
				if(img[53].isCreated()){
					img[53].release();
				}
				if(!img[53].isCreated()){
					img[53].load("China_SW_04.png",	"China_SW_04.imgcut", 0);
				}
				
				//Rareステージのマップの画像
				if(img[9].isCreated()){
					img[9].release();
				}
				if(!img[9].isCreated()){
					img[9].load(aUtilityBase.localize(aString.format("img%03d.png",	31)), aUtilityBase.localize(aString.format("img%03d.imgcut",	31)));
				}
			}
			
			else{
				//ステージのマップの画像
				if(img[6].isCreated()){
					img[6].release();
				}
				if(!img[6].isCreated()){
					// img[6] and img[11] are parts 0 and 1 of the same map%03d_%02d pair, e.g.
					// map004_00 and map004_01 when m_iMapDataNumber1 is 4; MapDraw places them at
					// offsets chosen by that same number.
					img[6].load(aUtilityBase.localize(aString.format("map%03d_%02d.png",	m_iMapDataNumber1, 0)), aUtilityBase.localize(aString.format("map%03d_%02d.imgcut",	m_iMapDataNumber1, 0)));
				}
				
				//ステージのマップの画像
				if(img[7].isCreated()){
					img[7].release();
				}
				if(!img[7].isCreated()){
					// The carousel name sheet depends on m_iMSType (0, 1 or 2 picks the _n, _s or
					// _c file set) and on the localized lang string, e.g. type 1 on map 12 loads
					// mapsn012_s_ plus that string; any other type leaves img[7] unloaded.
					if(m_iMSType == 0){
						img[7].load(aUtilityBase.localize(aString.format("mapsn%03d_n_%s.png",	m_iMapStageSelect, aUtilityBase.localize("lang"))), aUtilityBase.localize(aString.format("mapsn%03d_n_%s.imgcut",	m_iMapStageSelect, aUtilityBase.localize("lang"))));
					}
					else if(m_iMSType == 1){
						img[7].load(aUtilityBase.localize(aString.format("mapsn%03d_s_%s.png",	m_iMapStageSelect, aUtilityBase.localize("lang"))), aUtilityBase.localize(aString.format("mapsn%03d_s_%s.imgcut",	m_iMapStageSelect, aUtilityBase.localize("lang"))));
					}
					else if(m_iMSType == 2){
						img[7].load(aUtilityBase.localize(aString.format("mapsn%03d_c_%s.png",	m_iMapStageSelect, aUtilityBase.localize("lang"))), aUtilityBase.localize(aString.format("mapsn%03d_c_%s.imgcut",	m_iMapStageSelect, aUtilityBase.localize("lang"))));
					}
				}
				
				//マップの配置図用マップの画像
				if(img[11].isCreated()){
					img[11].release();
				}
				if(!img[11].isCreated()){
					img[11].load(aUtilityBase.localize(aString.format("map%03d_%02d.png",	m_iMapDataNumber1, 1)), aUtilityBase.localize(aString.format("map%03d_%02d.imgcut",	m_iMapDataNumber1, 1)));
				}
				
				//Rareステージのマップの画像
				if(img[9].isCreated()){
					img[9].release();
				}
				if(!img[9].isCreated()){
					img[9].load(aUtilityBase.localize(aString.format("img%03d.png",	31)), aUtilityBase.localize(aString.format("img%03d.imgcut",	31)));
				}
				
				//マップアイコンの画像
				if(img[14].isCreated()){
					img[14].release();
				}
				if(!img[14].isCreated()){
					img[14].load(aUtilityBase.localize(aString.format("mapicon.png")), aUtilityBase.localize(aString.format("mapicon.imgcut")));
				}
			}
			
			//ガチャの画像
			if(img[10].isCreated()){
				img[10].release();
			}
			if(!img[10].isCreated()){
				img[10].load(aUtilityBase.localize(aString.format("img%03d.png",	25)), aUtilityBase.localize(aString.format("img%03d.imgcut",	25)));
			}

			//モード変更オブジェクトの画像
			if(img[12].isCreated()){
				img[12].release();
			}
			if(!img[12].isCreated()){
				img[12].load(aUtilityBase.localize(aString.format("img%03d.png",	33)), aUtilityBase.localize(aString.format("img%03d.imgcut",	33)));
			}
			
			//モード変更オブジェクトの画像
			if(img[13].isCreated()){
				img[13].release();
			}
			if(!img[13].isCreated()){
				img[13].load(aUtilityBase.localize(aString.format("img%03d.png",	1)), aUtilityBase.localize(aString.format("img%03d.imgcut",	1)));
			}
			
			//Clear画像の読み込み
			if(img2[7].isCreated()){
				img2[7].release();
			}
			if(!img2[7].isCreated()){
				img2[7].load(aUtilityBase.localize(aString.format("clear01.png")));
			}

			//ガチャ画面のボタン座標の登録
			m_iPushButton[0][0] = m_iRetina4inchX + 640;
			// Each m_iPushButton row is x, y, width and height for SquareCollision; row 0 is the
			// stage button MapDraw paints at 640 + m_iRetina4inchX, 411, and m_iRetina4inchX
			// shifts only the right-hand buttons horizontally.
			m_iPushButton[0][1] = 411;
			m_iPushButton[0][2] = 304;
			m_iPushButton[0][3] = 88;
			
			//戻るボタンの座標の登録
			m_iPushButton[5][0] = 4;
			m_iPushButton[5][1] = 541;
			m_iPushButton[5][2] = 95;
			m_iPushButton[5][3] = 95;

			//キャラプレゼントの座標の登録
			m_iPushButton[13][0] = m_iRetina4inchX + 344;
			m_iPushButton[13][1] = 560;
			m_iPushButton[13][2] = 247;
			m_iPushButton[13][3] = 88;
			
			//バナーの座標の登録
			m_iPushButton[14][0] = m_iRetina4inchX + 680;
			m_iPushButton[14][1] = 552;
			m_iPushButton[14][2] = 88;
			m_iPushButton[14][3] = 88;
			
			
			//転入ボタンの座標の登録
			m_iPushButton[15][0] = m_iRetina4inchX + 626;
			m_iPushButton[15][1] = 0;
			m_iPushButton[15][2] = 88;
			m_iPushButton[15][3] = 88;
			
			//ショップボタンの座標の登録
			m_iPushButton[16][0] = m_iRetina4inchX + 667;
			m_iPushButton[16][1] = 318;
			m_iPushButton[16][2] = 272;
			m_iPushButton[16][3] = 88;
			
			//ノーマルステージの座標の登録
			m_iPushButton[17][0] = 7;
			m_iPushButton[17][1] = 368;
			m_iPushButton[17][2] = 277;
			m_iPushButton[17][3] = 174;
			
			//勇者ファイルステージの座標の登録
			m_iPushButton[18][0] = 7;
			m_iPushButton[18][1] = 361;
			m_iPushButton[18][2] = 282;
			m_iPushButton[18][3] = 197;

			//Yodo1LogoボタンSEAの範囲の登録
			m_Yodo1Button[1][0] = 131;
			// The logo button rectangle, tested in MapUpdate and drawn in MapDraw only while
			// isShowIAPALL_telecom3 is set.
			m_Yodo1Button[1][1] = 541;
			m_Yodo1Button[1][2] = 95;
			m_Yodo1Button[1][3] = 95;

			//マップアイテムの範囲登録
			for(int i = 0;i < arraySize(m_iItemPushButton);i++){
				// Item buttons 0 to 5 sit 88 px apart from x 340: item 2, for instance, spans x
				// 516 to 603 plus m_iRetina4inchX at y 502; rows 6 and 10 are then overwritten
				// with their own positions.
				m_iItemPushButton[i][0] = 340 + i * 88 + m_iRetina4inchX;
				m_iItemPushButton[i][1] = 502;
				m_iItemPushButton[i][2] = 88;
				m_iItemPushButton[i][3] = 88;
			}
			m_iItemPushButton[6][0] = 736;
			m_iItemPushButton[6][1] = 247;
			m_iItemPushButton[6][2] = 95;
			m_iItemPushButton[6][3] = 95;

			// Row 10 is the item-memory toggle; MapUpdate maps it to item index 6 for the info
			// panel.
			m_iItemPushButton[10][0] = m_iRetina4inchX + 863;
			m_iItemPushButton[10][1] = 485;
			m_iItemPushButton[10][2] = 88;
			m_iItemPushButton[10][3] = 88;

			//使わないボタンのカウントを初期化
			for(int i = 0;i < arraySize(m_iCount);i++){
				// m_iCount holds frame counters: [0] the cat animation frame, [1] and [2]
				// transition timers, [3] a free-running frame count used for blinking and walk
				// cycles, and [5] the logo button blink.
				m_iCount[i] = 0;
			}

			//スクロールのためのデータの初期化
			//メニューバーのX座標の長さとdoorの位置の初期化
			if(m_iFirstSave == 0){
				// The two top captions slide in and out by these offsets, 297 meaning hidden. With
				// m_iFirstSave 0 and m_iMilitaryPotentialFlag not 1, caption 0 starts hidden and
				// the doors start open at getWidth(); in every other case caption 1 starts hidden
				// and m_iDoorX keeps its previous value.
				if(m_iMilitaryPotentialFlag == 1){
					for(int i = 0;i < arraySize(m_iMenuNameX);i++){
						m_iMenuNameX[i] = 0;
					}
					m_iMenuNameX[1] = 297;
				}
				else{
					for(int i = 0;i < arraySize(m_iMenuNameX);i++){
						m_iMenuNameX[i] = 0;
					}
					m_iMenuNameX[0] = 297;
					m_iDoorX = getWidth();
				}

			}
			else{
				for(int i = 0;i < arraySize(m_iMenuNameX);i++){
					m_iMenuNameX[i] = 0;
				}
				m_iMenuNameX[1] = 297;
			}

			//背景スクロールの情報を初期化
			for(int i = 0;i < arraySize(m_iBAC);i++){
				// Every press-animation counter starts at 0, meaning idle; MapUpdate treats any
				// value of 1 or more as an animation in progress.
				m_iBAC[i] = 0;
			}

			//アイテムショップの背景情報を初期化
			for(int i = 0;i < arraySize(m_iIBAC);i++){
				m_iIBAC[i] = 0;
			}

			//勇者のお城の背景情報を初期化
			for(int i = 0;i < arraySize(m_iGBAC);i++){
				m_iGBAC[i] = 0;
			}

			//SE Top Page背景情報を初期化
			for(int i = 0;i < arraySize(m_iOBAC);i++){
				m_iOBAC[i] = 0;
			}

			//軍隊選択の背景情報を初期化
			for(int i = 0;i < arraySize(m_iUBAC);i++){
				m_iUBAC[i] = 0;
			}

			//強化画面の背景情報を初期化
			for(int i = 0;i < arraySize(m_iPBAC);i++){
				m_iPBAC[i] = 0;
			}

			//合成画面の背景情報を初期化
			for(int i = 0;i < arraySize(m_iTBAC);i++){
				m_iTBAC[i] = 0;
			}

			//一時的な変数の初期化
			for(int i = 0;i < arraySize(m_iTmp);i++){
				m_iTmp[i] = 0;
			}

			//ロック画像座標のデータの初期化
			for(int i = 0;i < arraySize(m_bFlag);i++){
				// m_bFlag entries are screen-state switches shared by MapUpdate and MapDraw: [0]
				// doors opening, [1] closing back to the menu, [2] stage start, [9] dragging, [10]
				// back-button glow, [13] closing toward the item shop.
				m_bFlag[i] = false;
			}
			
			//引き継ぎを行っておらず、ファイルの初めての場合の処理
			if(m_iFirstSave != 0){
				// With m_iFirstSave set, the door-opening sequence runs on the first frames; the
				// item-shop tutorial at the top of MapUpdate waits until it ends.
				m_bFlag[0] = true;
			}
			
			//スクロール数を初期化
			for(int i = 0;i < arraySize(m_iX);i++){
				m_iX[i] = 0;
			}
			
			//スクロール位置を初期化
			for(int i = 0;i < arraySize(m_iY);i++){
				m_iY[i] = 0;
			}
			
			//アイテムショップのデータの初期化
			if(m_iItemShopFlag == 0){
				
				//スクロール数を初期化
				for(int i = 0;i < arraySize(m_iX);i++){
					m_iX[i] = 0;
				}
				
				//スクロール位置を初期化
				for(int i = 0;i < arraySize(m_iY);i++){
					m_iY[i] = 0;
				}
				
				//キャラクターの選択小物フラグの初期化
				m_iCatFlag[0] = 0;
				
				//キャラのカウントの初期化
				m_iCount[0] = arraySize(m_iCatAnimation1) - 1;
				
				//ステージ選択の幅を保存する
				m_iIntervalX = 200;
				// Carousel layout: page n shows stage n - 2 and is centered when m_iX[0] equals
				// -200 * n, because m_iPageValue[0] reserves two leading slots; m_iPageValue[1] is
				// how many stages can be scrolled to.
				m_iPageValue[0] = 2;

				if(m_iStageLv < 3){
					// Once m_iStageCourseSave reaches 48 all 48 pages open, and the carousel
					// returns to m_iStageSelect unless that is the stage just before the progress
					// value or 48 and above, in which case it rests on stage 47.
					if(m_iStageCourseSave[m_iStageLv] + 1 >= 49){
						if(m_iStageSelect != m_iStageCourseSave[m_iStageLv] - 1 && m_iStageSelect < 48){
							if(m_iStageCourseSave[m_iStageLv] + 1 >= 49){
								m_iPageValue[1] = 48;
							}
							else{
								m_iPageValue[1] = m_iStageCourseSave[m_iStageLv] + 1;
							}
							// For m_iStageSelect 5 this gives -(400 + 1000) = -1400, centering
							// page 7; MapUpdate then derives m_iMapSelect[0] = 7 and
							// m_iMapSelect[2] = 5 from it on its next frame.
							m_iX[0] = -(m_iIntervalX * m_iPageValue[0] + m_iIntervalX * m_iStageSelect);
							m_iMapSelect[0] = m_iPageValue[0];
							m_iMapSelect[2] = m_iStagePresentLocationSave[m_iStageLv];
							// This stores 100 * 200 + m_iX[0] / 200, e.g. 20000 + (-7) = 19993 for
							// -1400; MapUpdate recomputes slot 1 as (20000 + m_iX[0]) / 200, which
							// is 93 for the same position.
							m_iMapSelect[1] = 100 * m_iIntervalX + (m_iX[0] / m_iIntervalX);
						}
						else{
							m_iPageValue[1] = 48;
							m_iX[0] = -(m_iIntervalX * m_iPageValue[0] + m_iIntervalX * 47);
							m_iMapSelect[0] = m_iPageValue[0];
							m_iMapSelect[2] = m_iStagePresentLocationSave[m_iStageLv];
							m_iMapSelect[1] = 100 * m_iIntervalX + (m_iX[0] / m_iIntervalX);
						}
					}
					else{
						// Below the cap only cleared stages plus one are pageable. The carousel
						// jumps to the newest stage when the selection is that stage, or the one
						// before it with m_iMapPointinit at -1; with progress 10, selection 9 and
						// -1 this gives 11 pages, m_iX[0] = -(400 + 2000) = -2400 and
						// m_iStageSelect 10.
						if((m_iStageSelect == m_iStageCourseSave[m_iStageLv] - 1 && m_iMapPointinit == -1) || m_iStageSelect == m_iStageCourseSave[m_iStageLv]){
							m_iPageValue[1] = m_iStageCourseSave[m_iStageLv] + 1;
							m_iX[0] = -(m_iIntervalX * m_iPageValue[0] + m_iIntervalX * m_iStageCourseSave[m_iStageLv]);
							m_iMapSelect[0] = m_iPageValue[0];
							m_iMapSelect[2] = m_iStagePresentLocationSave[m_iStageLv];
							m_iMapSelect[1] = 100 * m_iIntervalX + (m_iX[0] / m_iIntervalX);

							m_iStageSelect = m_iStageCourseSave[m_iStageLv];
						}
						else{
							m_iPageValue[1] = m_iStageCourseSave[m_iStageLv] + 1;
							m_iX[0] = -(m_iIntervalX * m_iPageValue[0] + m_iIntervalX * m_iStageSelect);
							m_iMapSelect[0] = m_iPageValue[0];
							m_iMapSelect[2] = m_iStagePresentLocationSave[m_iStageLv];
							m_iMapSelect[1] = 100 * m_iIntervalX + (m_iX[0] / m_iIntervalX);
						}
					}
				}
				else{
					// Table-driven maps follow the same four cases, taking the stage count from
					// m_iMapData1 instead of 48 and progress and cursor from m_iRMCSave and
					// m_iRMPLSave for the current type, map and stageLvLSelect.
					if(m_iRMCSave[m_iMSType][m_iMapStageSelect][stageLvLSelect] + 1 >= m_iMapData1[m_iMapDataNumber1][m_iMapDataNumber2] + 1){
						if(m_iStageSelect != m_iRMCSave[m_iMSType][m_iMapStageSelect][stageLvLSelect] - 1 && m_iStageSelect < m_iMapData1[m_iMapDataNumber1][m_iMapDataNumber2] + 1){
							if(m_iRMCSave[m_iMSType][m_iMapStageSelect][stageLvLSelect] + 1 >= m_iMapData1[m_iMapDataNumber1][m_iMapDataNumber2] + 1){
								m_iPageValue[1] = m_iMapData1[m_iMapDataNumber1][m_iMapDataNumber2];
							}
							else{
								m_iPageValue[1] = m_iRMCSave[m_iMSType][m_iMapStageSelect][stageLvLSelect] + 1;
							}
							m_iX[0] = -(m_iIntervalX * m_iPageValue[0] + m_iIntervalX * m_iStageSelect);
							m_iMapSelect[0] = m_iPageValue[0];
							m_iMapSelect[2] = m_iRMPLSave[m_iMSType][m_iMapStageSelect][stageLvLSelect];
							m_iMapSelect[1] = 100 * m_iIntervalX + (m_iX[0] / m_iIntervalX);
						}
						else{
							m_iPageValue[1] = m_iMapData1[m_iMapDataNumber1][m_iMapDataNumber2];
							// A fully cleared table-driven map rests on its last stage, index
							// count - 1; with 10 stages m_iX[0] = -(400 + 1800) = -2200.
							m_iX[0] = -(m_iIntervalX * m_iPageValue[0] + m_iIntervalX * (m_iMapData1[m_iMapDataNumber1][m_iMapDataNumber2] - 1));
							m_iMapSelect[0] = m_iPageValue[0];
							m_iMapSelect[2] = m_iRMPLSave[m_iMSType][m_iMapStageSelect][stageLvLSelect];
							m_iMapSelect[1] = 100 * m_iIntervalX + (m_iX[0] / m_iIntervalX);
						}
					}
					else{
						if((m_iStageSelect == m_iRMCSave[m_iMSType][m_iMapStageSelect][stageLvLSelect] - 1 && m_iMapPointinit == -1) || m_iStageSelect == m_iRMCSave[m_iMSType][m_iMapStageSelect][stageLvLSelect]){
							m_iPageValue[1] = m_iRMCSave[m_iMSType][m_iMapStageSelect][stageLvLSelect] + 1;
							m_iX[0] = -(m_iIntervalX * m_iPageValue[0] + m_iIntervalX * m_iRMCSave[m_iMSType][m_iMapStageSelect][stageLvLSelect]);
							m_iMapSelect[0] = m_iPageValue[0];
							m_iMapSelect[2] = m_iRMPLSave[m_iMSType][m_iMapStageSelect][stageLvLSelect];
							m_iMapSelect[1] = 100 * m_iIntervalX + (m_iX[0] / m_iIntervalX);

							m_iStageSelect = m_iRMCSave[m_iMSType][m_iMapStageSelect][stageLvLSelect];
						}
						else{
							m_iPageValue[1] = m_iRMCSave[m_iMSType][m_iMapStageSelect][stageLvLSelect] + 1;
							m_iX[0] = -(m_iIntervalX * m_iPageValue[0] + m_iIntervalX * m_iStageSelect);
							m_iMapSelect[0] = m_iPageValue[0];
							m_iMapSelect[2] = m_iRMPLSave[m_iMSType][m_iMapStageSelect][stageLvLSelect];
							m_iMapSelect[1] = 100 * m_iIntervalX + (m_iX[0] / m_iIntervalX);
						}
					}
				}
				
				//地球儀のアイコン座標の範囲の変更
				for(int i = 0;i < arraySize(m_iSelectIcon);i++){
					// m_iSelectIcon[i] holds each page's drawn width and height, 194 by 64 when
					// small and up to 243 by 81 when centered; these defaults are recomputed from
					// m_iX[0] further down.
					for(int j = 0;j < arraySize(m_iSelectIcon[i]);j++){
						if(j == 0){
							m_iSelectIcon[i][j] = 194;
						}
						else if(j == 1){
							m_iSelectIcon[i][j] = 64;
						}
					}
				}

				//線の終点を初期化
				m_iLineX = 0;
				m_iLineY = 0;
				
				//地図のスクロールの初期値を初期化
				for(int i = 0;i < arraySize(m_iMapX);i++){
					m_iMapX[i] = 0;
				}
				for(int i = 0;i < arraySize(m_iMapY);i++){
					m_iMapY[i] = 0;
				}

			}
			else{
				//アイテムショップから戻った場合は退避させた値を復元する
				m_iIntervalX = 200;
				// Coming back from the item shop restores the carousel from what MapUpdate saved
				// before leaving: m_iMapSelect in the first slots of m_iItemShopTmpValue, then
				// m_iX[0], and the page values in m_iPageValueTmp.
				m_iPageValue[0] = 2;
				int j = 0;
				
				for(int i = 0;i < arraySize(m_iMapSelect);i++){
					m_iMapSelect[i] = m_iItemShopTmpValue[i];
					j = i + 1;
				}
				// j ends equal to the length of m_iMapSelect, so m_iX[0] is read from the slot
				// right after the copied selection, in the same order MapUpdate wrote it.
				m_iX[0] = m_iItemShopTmpValue[j];
				
				for(int i = 0;i < arraySize(m_iPageValue);i++){
					m_iPageValue[i] = m_iPageValueTmp[i];
				}
				m_bFlag[0] = true;
				
				// The return always replays the door opening, starting the doors half open with
				// caption 0 visible, so the opening slides caption 0 out and caption 1 in.
				m_iDoorX = getWidth() / 2;
				m_iMenuNameX[0] = 0;
				m_iMenuNameX[1] = 297;
			}
			
			//マップポイント更新フラグの初期化
			m_iMapPointinit = 0;
			
			// The four branches handle results 0 to 3, each starting the view 200 px off its
			// target on a different diagonal so MapUpdate glides it in.
			int rand = aMath.rand(4);
			//マップの地方を表す画像を初期化
			if(m_iStageLv < 3){
				if(rand == 0){
					// The target puts the selected stage at screen x getWidth() / 2 - 80, y 400:
					// m_iMapX[0] - m_iMapX[1] equals -x + getWidth() / 2 - 80 and m_iMapY[0] -
					// m_iMapY[1] equals -y + 400 in every branch, the same target MapUpdate sets
					// when the cursor moves.
					m_iMapX[0] = -m_iMapCord[m_iStageNumber[m_iMapSelect[2]]][0] + getWidth() / 2 - 80 + (-200);
					m_iMapY[0] = -m_iMapCord[m_iStageNumber[m_iMapSelect[2]]][1] + 200;
					m_iMapX[1] = -200;
					m_iMapY[1] = -200;
				}
				else if(rand == 1){
					m_iMapX[0] = -m_iMapCord[m_iStageNumber[m_iMapSelect[2]]][0] + getWidth() / 2 - 80 + (200);
					m_iMapY[0] = -m_iMapCord[m_iStageNumber[m_iMapSelect[2]]][1] + 600;
					m_iMapX[1] = 200;
					m_iMapY[1] = 200;
				}
				else if(rand == 2){
					m_iMapX[0] = -m_iMapCord[m_iStageNumber[m_iMapSelect[2]]][0] + getWidth() / 2 - 80 + (-200);
					m_iMapY[0] = -m_iMapCord[m_iStageNumber[m_iMapSelect[2]]][1] + 600;
					m_iMapX[1] = -200;
					m_iMapY[1] = 200;
				}
				else if(rand == 3){
					m_iMapX[0] = -m_iMapCord[m_iStageNumber[m_iMapSelect[2]]][0] + getWidth() / 2 - 80 + 200;
					m_iMapY[0] = -m_iMapCord[m_iStageNumber[m_iMapSelect[2]]][1] + 200;
					m_iMapX[1] = 200;
					m_iMapY[1] = -200;
				}
			}
			else{
				if(rand == 0){
					m_iMapX[0] = -m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][m_iMapSelect[2]][0] + getWidth() / 2 - 80 + (-200);
					m_iMapY[0] = -m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][m_iMapSelect[2]][1] + 200;
					m_iMapX[1] = -200;
					m_iMapY[1] = -200;
				}
				else if(rand == 1){
					m_iMapX[0] = -m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][m_iMapSelect[2]][0] + getWidth() / 2 - 80 + (200);
					m_iMapY[0] = -m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][m_iMapSelect[2]][1] + 600;
					m_iMapX[1] = 200;
					m_iMapY[1] = 200;
				}
				else if(rand == 2){
					m_iMapX[0] = -m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][m_iMapSelect[2]][0] + getWidth() / 2 - 80 + (-200);
					m_iMapY[0] = -m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][m_iMapSelect[2]][1] + 600;
					m_iMapX[1] = -200;
					m_iMapY[1] = 200;
				}
				else if(rand == 3){
					m_iMapX[0] = -m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][m_iMapSelect[2]][0] + getWidth() / 2 - 80 + 200;
					m_iMapY[0] = -m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][m_iMapSelect[2]][1] + 200;
					m_iMapX[1] = 200;
					m_iMapY[1] = -200;
				}
			}
			
			
			//勇者ファイルのステージを選択時にマップ画面で表示するキャラの種類の値を更新
			if(m_iMilitaryPotentialFlag == 1){
				// m_iMilitaryPotentialFlag has already chosen the caption layout above, so it is
				// cleared for later entries.
				m_iMilitaryPotentialFlag = 0;
			}
			
			//キャラのX軸Y軸Rのデータを初期化
			for(int i = 0;i < arraySize(m_iMapCatX);i++){
				m_iMapCatX[i] = 0;
			}
			for(int i = 0;i < arraySize(m_iMapCatY);i++){
				m_iMapCatY[i] = 0;
			}
			for(int i = 0;i < arraySize(m_iMapCatR);i++){
				m_iMapCatR[i] = 0;
			}
			for(int i = 0;i < arraySize(m_iMapCatSpan);i++){
				m_iMapCatSpan[i] = 0;
			}
			
			m_iMapCatFlag = 0;			//キャラの球体変身管理用フラグの初期化
			m_iMapCatAngle = 0;			//キャラの角度を初期化
			m_iMapCatSpeed = 0;			//キャラのスピードを初期化
			m_bMapDeleteFlag = false;
			m_iGameStartFlag = 0;		//ストーリーゲームスタートフラグの初期化
			m_iMapCatCount = 0;			//ストーリーのキャラアニメーションカウントフラグの初期化
			// The walking cat starts on the selected stage, so MapUpdate's walk has nothing to
			// cover until the cursor moves.
			m_iMapCatPoint = m_iMapSelect[2];		//勇者ファイル用キャラをのポイント変数の初期化

			// On this screen m_iWarningTime is only cleared and counted down; MapDraw shows the
			// warning panel while it is 1 or more.
			m_iWarningTime = 0;
			
			//統率力の上限を超えないように補正する
			int iTmp = 0;
			// The cap is base value plus ten per level plus, for each of ten treasure rows,
			// m_iTreasure4[10] times column 3 over 100, divided per row. Base 1500, level 3,
			// m_iTreasure4[10] 50 and every column-3 value 30 give 1500 + 30 + 10 * 15 = 1680, so
			// a stored 1700 is cut to 1680.
			for(int i = 0;i < 10;i++){
				iTmp += m_iTreasure4[10] * m_iTreasureValue[i][3] / 100;
			}
			if(m_iLeaderShipSave >= m_iCatDefaultValue[10] + m_iCatLvSave[10] * 10 + iTmp){
				m_iLeaderShipSave = m_iCatDefaultValue[10] + m_iCatLvSave[10] * 10 + iTmp;
			}
			
			// A negative level is raised to 0; positive values are left alone.
			if(m_iLeaderShipLvSave <= 0){
				m_iLeaderShipLvSave = 0;
			}
			
			//地球儀のアイコンの座標の範囲の変更
			for(int i = 0;i < arraySize(m_iSelectIcon);i++){
				for(int j = 0;j < arraySize(m_iSelectIcon[i]);j++){
					if(j == 0){
						if(i == m_iMapSelect[0]){
							// The page being left shrinks and the next grows in proportion to how
							// far m_iX[0] is past a page boundary. At a boundary the remainder is
							// 0, so the current page is 243 wide and the next 194; at -1500 the
							// remainder is -100, giving 243 - 24 = 219 and 194 + 24 = 218.
							m_iSelectIcon[i][j] = 194 + 49 + (m_iX[0] % m_iIntervalX) * 100 / m_iIntervalX * 49 / 100;
							if(m_iX[0] > 0){
								m_iSelectIcon[i][j] = 194 + 49 - (m_iX[0] % m_iIntervalX) * 100 / m_iIntervalX * 49 / 100;
							}
						}
						else if(i == m_iMapSelect[0] + 1){
							m_iSelectIcon[i][j] = 194 - (m_iX[0] % m_iIntervalX) * 100 / m_iIntervalX * 49 / 100;
						}
						else{
							m_iSelectIcon[i][j] = 194;
						}
						// Clamping keeps widths within 194 to 243 and heights within 64 to 81
						// whatever the remainder.
						if(m_iSelectIcon[i][j] >= 243){
							m_iSelectIcon[i][j] = 243;
						}
						else if(m_iSelectIcon[i][j] <= 194){
							m_iSelectIcon[i][j] = 194;
						}
					}
					else if(j == 1){
						if(i == m_iMapSelect[0]){
							m_iSelectIcon[i][j] = 64 + 17 + (m_iX[0] % m_iIntervalX) * 100 / m_iIntervalX * 17 / 100;
							if(m_iX[0] > 0){
								m_iSelectIcon[i][j] = 64 + 17 - (m_iX[0] % m_iIntervalX) * 100 / m_iIntervalX * 17 / 100;
							}
						}
						else if(i == m_iMapSelect[0] + 1){
							m_iSelectIcon[i][j] = 64 - (m_iX[0] % m_iIntervalX) * 100 / m_iIntervalX * 17 / 100;
						}
						else{
							m_iSelectIcon[i][j] = 64;
						}
						
						if(m_iSelectIcon[i][j] >= 81){
							m_iSelectIcon[i][j] = 81;
						}
						else if(m_iSelectIcon[i][j] <= 64){
							m_iSelectIcon[i][j] = 64;
						}
					}
				}
			}
			
			//アイテムを購入した後の選択状態を復元する
			if(m_bMapItemKeyFlagSave){
				// With item memory on, a remembered selection is reapplied only for items still in
				// stock; items now at 0 are switched off and forgotten, and items already switched
				// on are left untouched.
				for(int i = 0;i < arraySize(m_bMapItemSelectFlagSave);i++){
					if(!m_bOnOFFFlag[i]){
						if(m_iItemValueSave[i] > 0){
							m_bOnOFFFlag[i] = m_bMapItemSelectFlagSave[i];
						}
						else{
							m_bOnOFFFlag[i] = false;
							m_bMapItemSelectFlagSave[i] = false;
						}
					}
				}
			}
			
			m_bCorrection = false;		//地形補正を消す
			m_bTCFlag = false;
			m_bTFFlag = false;
			
			//キャラクター割引の情報を初期化
			checkSale();
			
			// A 1 in m_iTCViewSave is promoted to 2 on map entry; both the TC flag drawing and the
			// TC stage button need 2 or more.
			for(int i = 0;i < arraySize(m_iTCViewSave);i++){
				if(m_iTCViewSave[i] == 1){
					m_iTCViewSave[i] = 2;
				}
			}
			
			// Both 0 and 1 become 0, so the item-shop tutorial check at the start of MapUpdate
			// fires again on this entry unless the value is 2 or more.
			if(m_iTutorialSave[7] <= 1){
				m_iTutorialSave[7] = 0;
			}
			
			bTmp = true;
		}
		return bTmp;
	}
	


	/**
	 * Advances the map screen by one frame and returns true while it stays active. Each path that
	 * opens a popup, tutorial, browser flag or another screen calls onDraw, sets its flags and
	 * returns false at once, skipping the rest of that frame. Frame order: scroll physics and
	 * dragging, snapping and tick sounds, cursor and map glide, press animations or new input,
	 * item panel, door and start transitions, icon sizing, cat walk, back-button glow, timers,
	 * logo button, then the one-time guide popups.
	 */
	boolean MapUpdate()
	{
		//マップ画面
		//////////////////////////////////////////////////////////////
		if(m_iItemShopFlagSave >= 1 && m_bFlag[0] == false && m_iTutorialSave[7] == 0){
			// The item-shop tutorial waits for the doors to finish (m_bFlag[0] false), marks
			// itself shown with 1 and zeroes the tutorial timers before handing over.
			onDraw();
			m_iTutorialSave[7] = 1;
			m_bTutorialFlag = true;
			for(int i=0;i<arraySize(m_iTutorialTime);i++){
				m_iTutorialTime[i] = 0;
			}
			return false;
		}else{
			// m_iX[0] moves by the velocity each frame while m_iX[1] moves the opposite way; the
			// velocity then decays through the compound *= 0.9, which truncates to int, e.g. 20,
			// 18, 16, 14, 12, 10, 9, 8, 7.
			m_iX[0] += m_iSpeed[0];
			m_iX[1] -= m_iSpeed[0];
			m_iSpeed[0] *= 0.9;
			// The first page may be overshot by 80 px: with interval 200 and two leading slots the
			// bound is 100 - 400 - 20 = -320, while page 2 centers at -400. Hitting either bound
			// stops the fling and sets m_iX[1] to 20000.
			if(m_iX[0] > m_iIntervalX/2-m_iIntervalX*m_iPageValue[0]-20)
			{
				m_iX[0] = m_iIntervalX/2-m_iIntervalX*m_iPageValue[0]-20;
				m_iX[1] = m_iIntervalX*100;
				m_iSpeed[0] = 0;
			}else if(m_iX[0] < -(m_iIntervalX*(m_iPageValue[0]-1)+m_iIntervalX*m_iPageValue[1]+m_iIntervalX/2-20)){
				// The far bound leaves the same 80 px past the last page: with 48 pages it is
				// -(200 + 9600 + 80) = -9880, while stage 47 centers at -9800.
				m_iX[0] = -(m_iIntervalX*(m_iPageValue[0]-1)+m_iIntervalX*m_iPageValue[1]+m_iIntervalX/2-20);
				m_iSpeed[0] = 0;
				m_iX[1] = m_iIntervalX*100;
			}
			// Dragging is ignored while a door, start or shop transition, the start close-up, a
			// fade, the item panel or the stage button animation is active.
			if(isTouch() && m_bFlag[0] == false && m_bFlag[1] == false && m_bFlag[2] == false && m_bFlag[3] == false && m_bFlag[13] == false && m_iGameStartFlag == 0 && m_bFadeFlag == false && m_bItemFlag == false && m_iBAC[0] == 0){//タッチ中
				// A finger must move 10 px or more in one frame before the drag takes over; below
				// that the carousel holds still, and once m_bCorrection is set even small moves
				// scroll it until release.
				if(getTouchX()-getTouchPreviousX() > -10 && getTouchX()-getTouchPreviousX() < 10 && m_bCorrection == false){
					m_iSpeed[0] = 0;
				}else{
					m_bCorrection = true;
				}
				if(m_bCorrection == true){
					m_iSpeed[0] = getTouchX()-getTouchPreviousX();
					// m_bFlag[9] marks a drag in progress; its first frame also zeroes the warning
					// and text timers so open panels close while scrolling.
					if(m_iSpeed[0] != 0 && m_bFlag[9] == false){
						m_iWarningTime = 0;
						m_iTextCount[0] = 0;
						m_bFlag[9] = true;
					}
				}
			}else{//指を離した
				// After release only speeds from -7 to 7 snap; faster flings first coast and decay
				// frame by frame.
				m_bCorrection = false;
				if((m_iSpeed[0] >= 0 && m_iSpeed[0] < 8)||(m_iSpeed[0] > -8 && m_iSpeed[0] <= 0)){
					m_iSpeed[0] = 0;
					if(m_iX[0]%m_iIntervalX != 0){
						// Java's % keeps the sign of m_iX[0], so -m_iX[0] % 200 is how far the
						// carousel sits past the last page boundary; 100 or more snaps forward,
						// less snaps back. E.g. -1550 moves by (-150 + 204) / 4 = 13 to -1563 and
						// keeps going toward -1600.
						if((-m_iX[0])%m_iIntervalX >= m_iIntervalX/2){
							m_iX[0] -= ((m_iX[0]%m_iIntervalX)+m_iIntervalX+4)/4;
							if(((m_iX[0]%m_iIntervalX)+m_iIntervalX+4)/4 == 0){
								m_iX[0] = ((m_iX[0]/m_iIntervalX)-1)*m_iIntervalX;
							}
						}else{
							// Snapping back shrinks the offset by about a quarter per frame with
							// truncation: -1450 goes to -1437, -1427, -1420, ... -1402, -1401,
							// -1400, and the -4 keeps each step at least 1 px so it lands on the
							// boundary exactly.
							m_iX[0] -= ((m_iX[0]%m_iIntervalX)-4)/4;
							if(((m_iX[0]%m_iIntervalX)-4)/4 == 0){
								m_iX[0] =(m_iX[0]/m_iIntervalX)*m_iIntervalX;
							}
						}
					}
				}
				// m_bFlag[9] survives the frame on which the finger lifts, so that release is not
				// also read as a button tap by the input block below, which requires the flag to
				// be false.
				if(isTouchUp() != true){
					m_bFlag[9] = false;
				}
			}
			//効果音
			if(m_iSpeed[0] < 0){
				// Ticks fire as the scroll crosses pages: this check runs before m_iMapSelect is
				// updated below, so a changed page index shows up here once per crossing. Leftward
				// motion compares slot 0, rightward motion slot 1.
				if(m_iMapSelect[0] != -(m_iX[0]/m_iIntervalX)){
					aSound.getInstance().play(10);
				}
				m_bSndPushFlag[6] = false;
			}else if(m_iSpeed[0] > 0){
				if(m_iMapSelect[1] != ((m_iIntervalX*100)+m_iX[0])/m_iIntervalX){
					aSound.getInstance().play(10);
				}
				m_bSndPushFlag[6] = false;
			}else{
				// At rest on an exact page the tick plays once; m_bSndPushFlag[6] stays true until
				// the carousel moves again.
				if(m_iX[0]%m_iIntervalX == 0 && m_iSpeed[0] == 0){
					if(m_bSndPushFlag[6] == false){
						aSound.getInstance().play(10);
						m_bSndPushFlag[6] = true;
					}
				}
			}
			// Slot 0 is the page at or left of the current position: m_iX[0] = -1550 gives -(-1550
			// / 200) = 7 by truncation.
			if(m_iMapSelect[0] != -(m_iX[0]/m_iIntervalX)){
				m_iMapSelect[0] = -(m_iX[0]/m_iIntervalX);
			}
			// Slot 1 counts pages from a base 100 pages to the left so it stays positive: -1550
			// gives 18450 / 200 = 92.
			if(m_iMapSelect[1] != ((m_iIntervalX*100)+m_iX[0])/m_iIntervalX){
				m_iMapSelect[1] = ((m_iIntervalX*100)+m_iX[0])/m_iIntervalX;
			}
			if(m_iStageLv < 3){
				//カーソルの移動
				if((-m_iX[0])%m_iIntervalX >= m_iIntervalX/2){
					// The cursor stage m_iMapSelect[2] is the nearest page minus the two leading
					// slots: at -1550 the 150 px remainder rounds up to page 8, stage 6, while at
					// -1450 it stays on page 7, stage 5.
					if (m_iMapSelect[0]+1-m_iPageValue[0] != m_iMapSelect[2]) {
						m_iMapSelect[2] = m_iMapSelect[0]+1-m_iPageValue[0];
						// When the cursor changes, m_iMapX[1] and m_iMapY[1] become the gap
						// between the current view and the new target (stage at x getWidth() / 2 -
						// 80, y 400), so the glide below restarts toward the new stage from
						// wherever the view is.
						m_iTmp[0] = -m_iMapCord[m_iStageNumber[m_iMapSelect[2]]][0]+getWidth()/2 - 80;
						m_iTmp[1] = -m_iMapCord[m_iStageNumber[m_iMapSelect[2]]][1]+320 + 80;
						m_iMapX[1] = m_iMapX[0]-m_iTmp[0];
						m_iMapY[1] = m_iMapY[0]-m_iTmp[1];
					}
				}else{
					if (m_iMapSelect[0]-m_iPageValue[0] != m_iMapSelect[2]) {
						m_iMapSelect[2] = m_iMapSelect[0]-m_iPageValue[0];
						m_iTmp[0] = -m_iMapCord[m_iStageNumber[m_iMapSelect[2]]][0]+getWidth()/2 - 80;
						m_iTmp[1] = -m_iMapCord[m_iStageNumber[m_iMapSelect[2]]][1]+320 + 80;
						m_iMapX[1] = m_iMapX[0]-m_iTmp[0];
						m_iMapY[1] = m_iMapY[0]-m_iTmp[1];
					}
				}
			}else{
				//カーソルの移動
				if((-m_iX[0])%m_iIntervalX >= m_iIntervalX/2){
					if (m_iMapSelect[0]+1-m_iPageValue[0] != m_iMapSelect[2]) {
						m_iMapSelect[2] = m_iMapSelect[0]+1-m_iPageValue[0];
						// Table-driven maps read the stage's coordinates from m_iMapData2
						// directly, with no m_iStageNumber indirection.
						m_iTmp[0] = -m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][m_iMapSelect[2]][0]+getWidth()/2 - 80;
						m_iTmp[1] = -m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][m_iMapSelect[2]][1]+320 + 80;
						m_iMapX[1] = m_iMapX[0]-m_iTmp[0];
						m_iMapY[1] = m_iMapY[0]-m_iTmp[1];
					}
				}else{
					if (m_iMapSelect[0]-m_iPageValue[0] != m_iMapSelect[2]) {
						m_iMapSelect[2] = m_iMapSelect[0]-m_iPageValue[0];
						m_iTmp[0] = -m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][m_iMapSelect[2]][0]+getWidth()/2 - 80;
						m_iTmp[1] = -m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][m_iMapSelect[2]][1]+320 + 80;
						m_iMapX[1] = m_iMapX[0]-m_iTmp[0];
						m_iMapY[1] = m_iMapY[0]-m_iTmp[1];
					}
				}
			}
			//マップの移動
			if(m_iMapX[1] > 0){
				// Each frame glides by one sixth of the remaining gap and keeps m_iMapX[0] -
				// m_iMapX[1] fixed at the target; a gap of -200 becomes -167, -140, -117 and so
				// on, and integer division stops it once the gap is within 5 px.
				m_iMapX[0] -= m_iMapX[1]/6;
				m_iMapY[0] -= m_iMapY[1]/6;
				m_iMapX[1] -= m_iMapX[1]/6;
				m_iMapY[1] -= m_iMapY[1]/6;
			}else{
				m_iMapX[0] -= m_iMapX[1]/6;
				m_iMapY[0] -= m_iMapY[1]/6;
				m_iMapX[1] -= m_iMapX[1]/6;
				m_iMapY[1] -= m_iMapY[1]/6;
			}
			// Press animations advance and taps are read only when no door, start or shop
			// transition, drag or fade is active. Only the first nonzero counter in the chain
			// below advances each frame, and new input is read only when all of them are idle.
			if(m_bFlag[0] == false && m_bFlag[1] == false && m_bFlag[2] == false && m_bFlag[3] == false && m_bFlag[13] == false && m_iGameStartFlag == 0 && m_bFlag[9] == false && m_bFadeFlag == false){
				// m_iBAC[0] counts frames of the stage button's press animation, which MapDraw
				// uses to inflate the button; its outcome runs once the counter passes the last
				// index of m_iButtonAnimation, and one frame earlier m_bMapDeleteFlag hides the
				// pager and item bar.
				if(m_iBAC[0] >= 1){
					m_iBAC[0]++;
					// Before m_iFirstSave is set, too little energy just ends the animation with
					// no popup; MapDraw darkens the button in that case.
					if(m_iFirstSave==0){
						int tmp = 0;
						if(m_iStageLv<3){
							tmp = m_iStagePoint[m_iMapSelect[2]]+ENERGY_STAGE[m_iStageLv];
						}else{
							tmp = m_iMapStageData[m_iMapSelect[2]][0];
						}
						if(m_iLeaderShipSave >= tmp){
							if(m_iBAC[0] > arraySize(m_iButtonAnimation)-2){//移動終わり
								m_bMapDeleteFlag = true;
							}
							// With enough energy the last frame makes the cursor stage
							// m_iStageSelect, starts the sequence in m_bFlag[2] with m_iX[3] at
							// 960, plays sound 7 and subtracts the cost once.
							if(m_iBAC[0] > arraySize(m_iButtonAnimation)-1){
								m_iBAC[0] = 0;
								m_iStageSelect = m_iMapSelect[2];
								m_bFlag[2] = true;

								m_iX[2] = 0;
								m_iX[3] = 960;

								
								aSound.getInstance().play(7);
								
								
								m_iTextCount[0] = 0;
								m_iWarningTime = 0;
								m_iLeaderShipSave -= tmp;
							}
						}else{
							if(m_iBAC[0] > arraySize(m_iButtonAnimation)-1){
								m_iBAC[0] = 0;
							}
						}
					}else{
						int tmp = 0;
						if(m_iStageLv<3){
							tmp = m_iStagePoint[m_iMapSelect[2]]+ENERGY_STAGE[m_iStageLv];
						}else{
							tmp = m_iMapStageData[m_iMapSelect[2]][0];
						}
						if(m_iLeaderShipSave >= tmp){
							if(m_iStageLv < 3){
								if(m_iBAC[0] > arraySize(m_iButtonAnimation)-2){//移動終わり
									m_bMapDeleteFlag = true;
								}
								if(m_iBAC[0] > arraySize(m_iButtonAnimation)-1){
									m_iBAC[0] = 0;
									m_iStageSelect = m_iMapSelect[2];
									m_bFlag[2] = true;
									
									aSound.getInstance().play(7);
	
									m_iX[2] = 0;
									m_iX[3] = 960;
									m_iTextCount[0] = 0;
									m_iWarningTime = 0;
									m_iLeaderShipSave -= tmp;
								}
							}else{
								Context theContext = aGlobal.getInstance().getContext();
								SharedPreferences mySharedPreferences = theContext.getSharedPreferences("umengStateSave", 
										Context.MODE_PRIVATE);
								SharedPreferences.Editor editor = mySharedPreferences.edit();
								String temp = "mapname"+m_iMapStageSelect+"_n_"+m_iMapSelect[2];
								// An analytics event named mapname plus map, _n_ and cursor stage
								// is sent once per key; the stored 1 suppresses it on later
								// animation frames and later visits.
								if(mySharedPreferences.getInt(temp, 0)==0){
									Drateno4GameAnalytics.onEvent(aGlobal.getInstance().getContext(), temp);
									editor.putInt(temp , 1);
									editor.commit();
								}
								
								// Types 1 and 2 also need stage_sp_flag or stage_co_flag for the
								// map; without it the finished animation opens popup 50000 instead
								// of starting the stage.
								if(m_iMSType == 1){
									if(stage_sp_flag[m_iMapStageSelect] == false){
										if(m_iBAC[0] > arraySize(m_iButtonAnimation)-1){
											m_iBAC[0] = 0;
											onDraw();
											m_bPopUpFlag = true;
											m_iPopUpType = 50000;
											return false;
										}
									}else{
										if(m_iBAC[0] > arraySize(m_iButtonAnimation)-2){//移動終わり
											m_bMapDeleteFlag = true;
										}
										if(m_iBAC[0] > arraySize(m_iButtonAnimation)-1){
											m_iBAC[0] = 0;
											m_iStageSelect = m_iMapSelect[2];
											m_bFlag[2] = true;
											m_iX[2] = 0;
											m_iX[3] = 960;
											aSound.getInstance().play(7);
											m_iTextCount[0] = 0;
											m_iWarningTime = 0;
											m_iLeaderShipSave -= tmp;
										}
									}
								}else if(m_iMSType == 2){
									if(stage_co_flag[m_iMapStageSelect] == false){
										if(m_iBAC[0] > arraySize(m_iButtonAnimation)-1){
											m_iBAC[0] = 0;
											onDraw();
											m_bPopUpFlag = true;
											m_iPopUpType = 50000;
											return false;
										}
									}else{
										if(m_iBAC[0] > arraySize(m_iButtonAnimation)-2){//移動終わり
											m_bMapDeleteFlag = true;
										}
										if(m_iBAC[0] > arraySize(m_iButtonAnimation)-1){
											m_iBAC[0] = 0;
											m_iStageSelect = m_iMapSelect[2];
											m_bFlag[2] = true;
											m_iX[2] = 0;
											m_iX[3] = 960;
											aSound.getInstance().play(7);
											m_iTextCount[0] = 0;
											m_iWarningTime = 0;
											m_iLeaderShipSave -= tmp;
										}
									}
								}else{
									if(m_iBAC[0] > arraySize(m_iButtonAnimation)-2){//移動終わり
										m_bMapDeleteFlag = true;
									}
									if(m_iBAC[0] > arraySize(m_iButtonAnimation)-1){
										m_iBAC[0] = 0;
										m_iStageSelect = m_iMapSelect[2];
										m_bFlag[2] = true;
										m_iX[2] = 0;
										m_iX[3] = 960;
										aSound.getInstance().play(7);
										m_iTextCount[0] = 0;
										m_iWarningTime = 0;
										m_iLeaderShipSave -= tmp;
									}
								}
							}
						}else{
							//エネルギーが足りない
							int iTreasure4 = 0;
							// Too little energy: the same cap as in Mapinit picks popup 4 when the
							// cost is within the cap and popup 5 when the cost exceeds it.
							for(int i=0;i<10;i++){
								iTreasure4 += ((m_iTreasure4[10]*m_iTreasureValue[i][3])/100);
							}
							if(m_iStageLv < 3){
								if(m_iCatDefaultValue[10]+(m_iCatLvSave[10]*10)+iTreasure4 >= tmp){
									if(m_iBAC[0] > arraySize(m_iButtonAnimation)-1){
										m_iBAC[0] = 0;
										onDraw();
										m_bPopUpFlag = true;
										m_iPopUpType = 4;
										return false;
									}
								}else{
									if(m_iBAC[0] > arraySize(m_iButtonAnimation)-1){
										m_iBAC[0] = 0;
										onDraw();
										m_bPopUpFlag = true;
										m_iPopUpType = 5;
										return false;
									}
								}
							}else{
								// On table-driven maps of type 1 or 2 a missing stage flag takes
								// precedence, opening popup 50000 before the energy popups are
								// considered.
								if(m_iMSType == 1){
									if(stage_sp_flag[m_iMapStageSelect] == false){
										if(m_iBAC[0] > arraySize(m_iButtonAnimation)-1){
												m_iBAC[0] = 0;
												onDraw();
												m_bPopUpFlag = true;
												m_iPopUpType = 50000;
												return false;
										}
									}
								}else if(m_iMSType == 2){
									if(stage_co_flag[m_iMapStageSelect] == false){
										if(m_iBAC[0] > arraySize(m_iButtonAnimation)-1){
												m_iBAC[0] = 0;
												onDraw();
												m_bPopUpFlag = true;
												m_iPopUpType = 50000;
												return false;
										}
									}
								}
								if(m_iCatDefaultValue[10]+(m_iCatLvSave[10]*10)+iTreasure4 >= tmp){
									if(m_iBAC[0] > arraySize(m_iButtonAnimation)-1){
										m_iBAC[0] = 0;
										onDraw();
										m_bPopUpFlag = true;
										m_iPopUpType = 4;
										return false;
									}
								}else{
									if(m_iBAC[0] > arraySize(m_iButtonAnimation)-1){
										m_iBAC[0] = 0;
										onDraw();
										m_bPopUpFlag = true;
										m_iPopUpType = 5;
										return false;
									}
								}
							}
						}
					}
				}else if(m_iBAC[5] >= 1){
					// Back button finished: before m_iFirstSave is set popup 7 opens; afterwards
					// the closing sequence in m_bFlag[1] starts, which ends by setting
					// m_iTitleSelect to 5.
					m_iBAC[5]++;
					if(m_iBAC[5] > arraySize(m_iButtonAnimation)-1){
						m_iBAC[5] = 0;
						if(m_iFirstSave==0){
							onDraw();
							m_bPopUpFlag = true;
							m_iPopUpType = 7;
							return false;
						}else{
							m_bFlag[1] = true;
							m_iTextCount[0] = 0;
							m_iWarningTime = 0;
						}
					}
				}else if(m_iBAC[13] >= 1){
					// Item-shop button finished: the door-closing sequence m_bFlag[13] starts only
					// when the shop is unlocked, while the timers are cleared either way.
					m_iBAC[13]++;
					if(m_iBAC[13] > arraySize(m_iButtonAnimation)-1){
						m_iBAC[13] = 0;
						if(m_iItemShopFlagSave >= 1){
							m_bFlag[13] = true;
						}
						m_iTextCount[0] = 0;
						m_iWarningTime = 0;
					}
				}else if(m_iBAC[14] >= 1){
					// Bottom banner button finished: its first use opens tutorial 8 and lowers BGM
					// to 50; later uses open popup 10000 when m_iCatFoodSave is 900000 or more,
					// otherwise set browser_tag 0 and m_bNetworkFlag.
					m_iBAC[14]++;
					if(m_iBAC[14] > arraySize(m_iButtonAnimation)-1){
						m_iBAC[14] = 0;
						m_iTextCount[0] = 0;
						m_iWarningTime = 0;
						if(m_iTutorialSave[8] == 0){
							onDraw();
							m_iTutorialSave[8] = 1;
							m_bTutorialFlag = true;
							for(int i=0;i<arraySize(m_iTutorialTime);i++){
								m_iTutorialTime[i] = 0;
							}
							aSound.getInstance().setBGMVolume(50); 
							return false;
						}else{
							if(m_iCatFoodSave.get() >= 900000){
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
				}else if(m_iBAC[15] >= 1){
					// Top purchase button finished: my_scene 1 is set, a new MyUtilityListener is
					// installed, products for MyCatFood.nekokan_product_id are requested and the
					// indicator view is shown, all only when m_iCatFoodFlagSave is 1 or more.
					m_iBAC[15]++;
					if(m_iBAC[15] > arraySize(m_iButtonAnimation)-1){
						m_iBAC[15] = 0;
						if(m_iCatFoodFlagSave >= 1){
							my_scene = 1;
							browser_tag = 0;
							MyUtilityListener utility_listener = new MyUtilityListener();
							aUtilityBase.getInstance().setListener(utility_listener);
							aPurchase.getInstance().requestProducts(MyCatFood.nekokan_product_id);
							aUtilityBase.getInstance().showIndicatorView();
							m_iTextCount[0] = 0;
							m_iWarningTime = 0;
						}
					}
				}else if(m_iBAC[16] >= 1){
					m_iBAC[16]++;
					if(m_iBAC[16] > arraySize(m_iButtonAnimation)-1){
						// Shop button finished: popup 6 opens when m_iLeaderShipSave has reached
						// the Mapinit cap, popup 3 when it is below.
						int iTreasure4 = 0;
						for(int i=0;i<10;i++){
							iTreasure4 += ((m_iTreasure4[10]*m_iTreasureValue[i][3])/100);
						}
						if(m_iLeaderShipSave>=m_iCatDefaultValue[10]+(m_iCatLvSave[10]*10)+iTreasure4){
						m_iBAC[16] = 0;
						onDraw();
						m_bPopUpFlag = true;
						m_iPopUpType = 6;
						return false;
						}else{
							m_iBAC[16] = 0;
							onDraw();
							m_bPopUpFlag = true;
							m_iPopUpType = 3;
							return false;
						}
					}
				}else if(m_iBAC[17] >= 1){
					// Buttons 17 and 18 only finish their animation here and return false after
					// onDraw.
					m_iBAC[17]++;
					if(m_iBAC[17] > arraySize(m_iButtonAnimation)-1){
						m_iBAC[17] = 0;
						onDraw();
						return false;
					}
				}else if(m_iBAC[18] >= 1){
					m_iBAC[18]++;
					if(m_iBAC[18] > arraySize(m_iButtonAnimation)-1){
						m_iBAC[18] = 0;
						onDraw();
						return false;
					}
				}else if(m_iIBAC[0] >= 1){
					m_iIBAC[0]++;
					if(m_iIBAC[0] > arraySize(m_iButtonAnimation)-1){
						m_iIBAC[0] = 0;
						// Item toggles 0 to 5: an off item turns on only with at least one in
						// stock, an on item turns off, and with item memory on the new state is
						// copied into m_bMapItemSelectFlagSave.
						if(m_bOnOFFFlag[0]==false){
							if(m_iItemValueSave[0] >= 1){
								m_bOnOFFFlag[0] = true;
							}
						}else{
							m_bOnOFFFlag[0] = false;
						}
						if(m_bMapItemKeyFlagSave == true){
							m_bMapItemSelectFlagSave[0] = m_bOnOFFFlag[0];
						}
					}
				}else if(m_iIBAC[1] >= 1){
					m_iIBAC[1]++;
					if(m_iIBAC[1] > arraySize(m_iButtonAnimation)-1){
						m_iIBAC[1] = 0;
						// Item 1 also needs m_iFirstTreasureSave of 1 or more; otherwise the
						// finished tap changes nothing.
						if(m_iFirstTreasureSave >= 1){
							if(m_bOnOFFFlag[1]==false){
								if(m_iItemValueSave[1] >= 1){
									m_bOnOFFFlag[1] = true;
								}
							}else{
								m_bOnOFFFlag[1] = false;
							}
							if(m_bMapItemKeyFlagSave == true){
								m_bMapItemSelectFlagSave[1] = m_bOnOFFFlag[1];
							}
						}
					}
				}else if(m_iIBAC[2] >= 1){
					m_iIBAC[2]++;
					if(m_iIBAC[2] > arraySize(m_iButtonAnimation)-1){
						m_iIBAC[2] = 0;
						if(m_bOnOFFFlag[2]==false){
							if(m_iItemValueSave[2] >= 1){
								m_bOnOFFFlag[2] = true;
							}
						}else{
							m_bOnOFFFlag[2] = false;
						}
						if(m_bMapItemKeyFlagSave == true){
							m_bMapItemSelectFlagSave[2] = m_bOnOFFFlag[2];
						}
					}
				}else if(m_iIBAC[3] >= 1){
					m_iIBAC[3]++;
					if(m_iIBAC[3] > arraySize(m_iButtonAnimation)-1){
						m_iIBAC[3] = 0;
						if(m_bOnOFFFlag[3]==false){
							if(m_iItemValueSave[3] >= 1){
								m_bOnOFFFlag[3] = true;
							}
						}else{
							m_bOnOFFFlag[3] = false;
						}
						if(m_bMapItemKeyFlagSave == true){
							m_bMapItemSelectFlagSave[3] = m_bOnOFFFlag[3];
						}
					}
				}else if(m_iIBAC[4] >= 1){
					m_iIBAC[4]++;
					if(m_iIBAC[4] > arraySize(m_iButtonAnimation)-1){
						m_iIBAC[4] = 0;
						if(m_bOnOFFFlag[4]==false){
							if(m_iItemValueSave[4] >= 1){
								m_bOnOFFFlag[4] = true;
							}
						}else{
							m_bOnOFFFlag[4] = false;
						}
						if(m_bMapItemKeyFlagSave == true){
							m_bMapItemSelectFlagSave[4] = m_bOnOFFFlag[4];
						}
					}
				}else if(m_iIBAC[5] >= 1){
					m_iIBAC[5]++;
					if(m_iIBAC[5] > arraySize(m_iButtonAnimation)-1){
						m_iIBAC[5] = 0;
						if(m_bOnOFFFlag[5]==false){
							if(m_iItemValueSave[5] >= 1){
								m_bOnOFFFlag[5] = true;
							}
						}else{
							m_bOnOFFFlag[5] = false;
						}
						if(m_bMapItemKeyFlagSave == true){
							m_bMapItemSelectFlagSave[5] = m_bOnOFFFlag[5];
						}
					}
				}else if(m_iIBAC[6] >= 1){
					// Counter 6 ends by closing the item panel and restoring BGM volume 100.
					m_iIBAC[6]++;
					if(m_iIBAC[6] > arraySize(m_iButtonAnimation)-1){
						m_iIBAC[6] = 0;
						m_bItemFlag = false;
						aSound.getInstance().setBGMVolume(100); 
					}
				}else if(m_iIBAC[10] >= 1){
					m_iIBAC[10]++;
					if(m_iIBAC[10] > arraySize(m_iButtonAnimation)-1){
						m_iIBAC[10] = 0;
						// Turning item memory on snapshots the current on/off state of every item;
						// turning it off leaves the stored snapshot as it was.
						if(m_bMapItemKeyFlagSave != true){
							m_bMapItemKeyFlagSave = true;
							for(int i=0;i<arraySize(m_bMapItemSelectFlagSave);i++){
								if(m_bOnOFFFlag[i] == true){
									m_bMapItemSelectFlagSave[i] = true;
								}else{
									m_bMapItemSelectFlagSave[i] = false;
								}
							}
						}else{
							m_bMapItemKeyFlagSave = false;
						}
					}
				}else{
					// Idle input starts with hover sounds: each button plays sound 10 once when a
					// held touch enters it, and its guard resets when the touch leaves or lifts.
					if(isTouch() && SquareCollision(m_iPushButton[0][0],m_iPushButton[0][1],m_iPushButton[0][2],m_iPushButton[0][3])){
						if(m_bSndPushFlag[0] == false){
							aSound.getInstance().play(10);
							m_bSndPushFlag[0] = true;
						}
					}else{
						m_bSndPushFlag[0] = false;
					}
					if(isTouch() && SquareCollision(m_iPushButton[5][0],m_iPushButton[5][1],m_iPushButton[5][2],m_iPushButton[5][3])){
						if(m_bSndPushFlag[5] == false){
							aSound.getInstance().play(10);
							m_bSndPushFlag[5] = true;
						}
					}else{
						m_bSndPushFlag[5] = false;
					}
					if(m_iStageLv < 3){
						// Button 17 is live only on fixed maps with m_iStageCourseSave[0] of 48 or
						// more, m_iTFFlag exactly 2 and m_iFirstTreasureSave 2 or more; the same
						// test gates its tap below and its flag in MapDraw.
						if(isTouch() && SquareCollision(m_iPushButton[17][0],m_iPushButton[17][1],m_iPushButton[17][2],m_iPushButton[17][3]) && m_bItemFlag == false && m_iFirstTreasureSave >= 2 && m_iTFFlag == 2 && m_iStageCourseSave[0] >= 48){
							if(m_bSndPushFlag[17] == false){
								aSound.getInstance().play(10);
								m_bSndPushFlag[17] = true;
							}
						}else{
							m_bSndPushFlag[17] = false;
						}
						// Button 18 needs m_iTCFlagSave and m_iTCViewSave at 2 or more and
						// progress of 25 or more for the current m_iStageLv, plus
						// m_iFirstTreasureSave of 2 or more.
						if(isTouch() && SquareCollision(m_iPushButton[18][0],m_iPushButton[18][1],m_iPushButton[18][2],m_iPushButton[18][3]) && m_bItemFlag == false && m_iFirstTreasureSave >= 2 && m_iTCFlagSave[m_iStageLv] >= 2 && m_iTCViewSave[m_iStageLv] >= 2 && m_iStageCourseSave[m_iStageLv] >= 25 && m_iFirstTreasureSave >= 1){
							if(m_bSndPushFlag[18] == false){
								aSound.getInstance().play(10);
								m_bSndPushFlag[18] = true;
							}
						}else{
							m_bSndPushFlag[18] = false;
						}
					}
					if(m_iItemShopFlagSave >= 1){
						// While a held touch rests on an item button, m_iMapItemCount counts
						// frames and m_iItemSelect records which item; row 10 maps to index 6.
						// Moving to a different button clears m_bItemFlag so the panel text is
						// rebuilt, and a touch on none of them resets the count.
						if(isTouch() && SquareCollision(m_iItemPushButton[0][0],m_iItemPushButton[0][1],m_iItemPushButton[0][2],m_iItemPushButton[0][3])){
							m_iMapItemCount++;
							if(m_iItemSelect != 0){
								m_bItemFlag = false;
							}
							m_iItemSelect = 0;
						}else if(isTouch() && SquareCollision(m_iItemPushButton[1][0],m_iItemPushButton[1][1],m_iItemPushButton[1][2],m_iItemPushButton[1][3])){
							m_iMapItemCount++;
							if(m_iItemSelect != 1){
								m_bItemFlag = false;
							}
							m_iItemSelect = 1;
						}else if(isTouch() && SquareCollision(m_iItemPushButton[2][0],m_iItemPushButton[2][1],m_iItemPushButton[2][2],m_iItemPushButton[2][3])){
							m_iMapItemCount++;
							if(m_iItemSelect != 2){
								m_bItemFlag = false;
							}
							m_iItemSelect = 2;
						}else if(isTouch() && SquareCollision(m_iItemPushButton[3][0],m_iItemPushButton[3][1],m_iItemPushButton[3][2],m_iItemPushButton[3][3])){
							m_iMapItemCount++;
							if(m_iItemSelect != 3){
								m_bItemFlag = false;
							}
							m_iItemSelect = 3;
						}else if(isTouch() && SquareCollision(m_iItemPushButton[4][0],m_iItemPushButton[4][1],m_iItemPushButton[4][2],m_iItemPushButton[4][3])){
							m_iMapItemCount++;
							if(m_iItemSelect != 4){
								m_bItemFlag = false;
							}
							m_iItemSelect = 4;
						}else if(isTouch() && SquareCollision(m_iItemPushButton[5][0],m_iItemPushButton[5][1],m_iItemPushButton[5][2],m_iItemPushButton[5][3])){
							m_iMapItemCount++;
							if(m_iItemSelect != 5){
								m_bItemFlag = false;
							}
							m_iItemSelect = 5;
						}else if(isTouch() && SquareCollision(m_iItemPushButton[10][0],m_iItemPushButton[10][1],m_iItemPushButton[10][2],m_iItemPushButton[10][3])){
							m_iMapItemCount++;
							if(m_iItemSelect != 6){
								m_bItemFlag = false;
							}
							m_iItemSelect = 6;
						}else{
							m_iMapItemCount = 0;
						}
					}
					// On the first held frame the info panel opens: all text objects are released
					// and refilled, slots 0 to 3 with the item name and explanation (or the
					// m_sWarning2[19] lines for index 6), then the warning and menu lines.
					// m_iTextCount[0] = 5 keeps the panel up for a few frames after release.
					if(m_iMapItemCount >= 1 && m_bItemFlag == false){
						m_iWarningTime = 0;
						m_bItemFlag = true;
						for (int i = 0; i < arraySize(text); i++) {
							if(text[i].isCreated()){
								text[i].release();
							}
						}
						if(m_iItemSelect != 6){
							text[0].setText(m_sItemName[m_iItemSelect],"FONT_SYSTEM_BOLD",30,1);
							for(int i=0;i<3;i++){
								text[i+1].setText(m_sItemExplanation[m_iItemSelect][i],"FONT_SYSTEM_BOLD",30,1);
							}
						}else{
							for(int i=0;i<4;i++){
								// A "＠" entry marks the end of a line list; later lines are not
								// set.
								if(aString.isEqual(m_sWarning2[19][i],"＠")){
									break;
								}else{
									text[i].setText(m_sWarning2[19][i],"FONT_SYSTEM_BOLD",30,1);
								}
							}
						}
						for(int i=0;i<arraySize(m_sWarning2[1]);i++){
							text[i+10].setText(m_sWarning2[1][i],"FONT_SYSTEM_BOLD",30,1);
						}
						for(int i=0;i<arraySize(m_sWarning2[15]);i++){
							text[i+20].setText(m_sWarning2[15][i],"FONT_SYSTEM_BOLD",30,1);
						}
						for(int i=0;i<13;i++){
							if(_Ja_And_En_ == 0){
								text[i+40].setText(m_sWarning1[i+15],"FONT_SYSTEM_BOLD",24,0);
							}else if(_Ja_And_En_ == 1){
								if(i==12){
									text[i+40].setText(m_sWarning1[i+15],"FONT_SYSTEM_BOLD",18,0);
								}else{
									text[i+40].setText(m_sWarning1[i+15],"FONT_SYSTEM_BOLD",24,0);
								}
							}
						}
						m_iTextCount[0] = 5;
					}
					// Stage button tap: a FIRST_GAME analytics event is sent once and stored as 1,
					// then the tap counts only if the carousel is at rest exactly on a page.
					if(isTouchUp() && SquareCollision(m_iPushButton[0][0],m_iPushButton[0][1],m_iPushButton[0][2],m_iPushButton[0][3]) && m_bItemFlag == false){
						//umeng
						Context theContext = aGlobal.getInstance().getContext();
						SharedPreferences mySharedPreferences = theContext.getSharedPreferences("umengStateSave", 
								Context.MODE_PRIVATE);
						SharedPreferences.Editor editor = mySharedPreferences.edit();
						if(mySharedPreferences.getInt("FIRST_GAME", 0)==0){
							Drateno4GameAnalytics.onEvent(aGlobal.getInstance().getContext(), "FIRST_GAME");
							editor.putInt("FIRST_GAME" , 1);
						}
						editor.commit();
						
						if(m_iX[0]%m_iIntervalX == 0 && m_iSpeed[0] == 0){
							
							int tmp = 0;
							if(m_iStageLv<3){
								tmp = m_iStagePoint[m_iMapSelect[2]]+ENERGY_STAGE[m_iStageLv];
							}else{
								tmp = m_iMapStageData[m_iMapSelect[2]][0];
							}
							
							// Before m_iFirstSave is set, sound 15 plays when the selected stage
							// costs more than m_iLeaderShipSave and sound 11 otherwise; afterwards
							// sound 11 plays either way.
							if(m_iFirstSave==0){
								if(m_iLeaderShipSave<tmp){
									aSound.getInstance().play(15);
								}else{
									aSound.getInstance().play(11);
								}
							}else{
								aSound.getInstance().play(11);
							}
							
							if(m_iLeaderShipSave>=tmp){
								//ＴＦ選択
								if(m_iTFFlag >= 2){
									// With enough energy the TF and TC selections are armed; TF
									// here only checks m_iTFFlag of 2 or more, while TC repeats
									// button 18's unlock test. Short energy clears both.
									m_bTFFlag = true;
								}
								//ＴＣ選択
								if(m_iTCFlagSave[m_iStageLv] >= 2 && m_iTCViewSave[m_iStageLv] >= 2 && m_iStageCourseSave[m_iStageLv] >= 25 && m_iFirstTreasureSave >= 1){
									m_bTCFlag = true;
								}
							}else{
								m_bTCFlag = false;
								m_bTFFlag = false;
							}
							// The tap only starts the animation; the m_iBAC[0] branch above
							// decides the outcome on later frames.
							m_iBAC[0]+=1;
							m_iTextCount[0] = 0;
							m_iWarningTime = 0;
						}
					}else if(isTouchUp() && SquareCollision(m_iPushButton[5][0],m_iPushButton[5][1],m_iPushButton[5][2],m_iPushButton[5][3]) && m_bItemFlag == false){
							aSound.getInstance().play(11);
							m_iBAC[5]++;
							m_iTextCount[0] = 0;
							m_iWarningTime = 0;
					}else if(isTouchUp() && SquareCollision(m_iPushButton[13][0],m_iPushButton[13][1],m_iPushButton[13][2],m_iPushButton[13][3]) && m_bItemFlag == false){
						// A shop tap sets m_iItemShopOrXP to 0, whereas button 15 sets it to 1.
						if(m_iItemShopFlagSave >= 1){
								aSound.getInstance().play(11);
								m_iBAC[13]++;
								m_iTextCount[0] = 0;
								m_iWarningTime = 0;
								m_iItemShopOrXP = 0;
						}
					}else if(isTouchUp() && SquareCollision(m_iPushButton[14][0],m_iPushButton[14][1],m_iPushButton[14][2],m_iPushButton[14][3]) && m_bItemFlag == false){
						if(m_iCatFoodFlagSave >= 1){
								aSound.getInstance().play(11);
								m_iBAC[14]++;
								m_iTextCount[0] = 0;
								m_iWarningTime = 0;
						}
					}else if(isTouchUp() && SquareCollision(m_iPushButton[15][0],m_iPushButton[15][1],m_iPushButton[15][2],m_iPushButton[15][3]) && m_bItemFlag == false){
						if(m_iCatFoodFlagSave >= 1){
								aSound.getInstance().play(11);
								m_iBAC[15]++;
								m_iTextCount[0] = 0;
								m_iWarningTime = 0;
								m_iItemShopOrXP = 1;
						}
					}else if(isTouchUp() && SquareCollision(m_iPushButton[16][0],m_iPushButton[16][1],m_iPushButton[16][2],m_iPushButton[16][3]) && m_bItemFlag == false){
						// Button 16 responds only once m_iFirstSave is set.
						if(m_iFirstSave != 0){
								aSound.getInstance().play(11);
								m_iBAC[16]++;
						}
					}else if(m_iStageLv < 3 && isTouchUp() && SquareCollision(m_iPushButton[17][0],m_iPushButton[17][1],m_iPushButton[17][2],m_iPushButton[17][3]) && m_bItemFlag == false && m_iFirstTreasureSave >= 2 && m_iTFFlag == 2 && m_iStageCourseSave[0] >= 48){
						if(m_iStageLv < 3){
								aSound.getInstance().play(11);
								m_iBAC[17]++;
						}
					}else if(m_iStageLv < 3 && isTouchUp() && SquareCollision(m_iPushButton[18][0],m_iPushButton[18][1],m_iPushButton[18][2],m_iPushButton[18][3]) && m_bItemFlag == false && m_iFirstTreasureSave >= 2 && m_iTCFlagSave[m_iStageLv] >= 2 && m_iTCViewSave[m_iStageLv] >= 2 && m_iStageCourseSave[m_iStageLv] >= 25 && m_iFirstTreasureSave >= 1){
						if(m_iStageLv < 3){
								aSound.getInstance().play(11);
								m_iBAC[18]++;
						}
					}else if(isTouchUp() && SquareCollision(m_iItemPushButton[0][0],m_iItemPushButton[0][1],m_iItemPushButton[0][2],m_iItemPushButton[0][3])){
						if(m_iItemShopFlagSave >= 1){
								// Item taps play sound 11 when the item is in stock and sound 15
								// otherwise; the toggle itself waits for the animation to finish.
								if(m_iItemValueSave[0] >= 1){
									aSound.getInstance().play(11);
								}else{
									aSound.getInstance().play(15);
								}
								m_iIBAC[0]++;
						}
					}else if(isTouchUp() && SquareCollision(m_iItemPushButton[1][0],m_iItemPushButton[1][1],m_iItemPushButton[1][2],m_iItemPushButton[1][3])){
						if(m_iItemShopFlagSave >= 1){
								if(m_iItemValueSave[1] >= 1 && m_iFirstTreasureSave >= 1){
									aSound.getInstance().play(11);
								}else{
									aSound.getInstance().play(15);
								}
								m_iIBAC[1]++;
						}
					}else if(isTouchUp() && SquareCollision(m_iItemPushButton[2][0],m_iItemPushButton[2][1],m_iItemPushButton[2][2],m_iItemPushButton[2][3])){
						if(m_iItemShopFlagSave >= 1){
								if(m_iItemValueSave[2] >= 1){
									aSound.getInstance().play(11);
								}else{
									aSound.getInstance().play(15);
								}
								m_iIBAC[2]++;
						}
					}else if(isTouchUp() && SquareCollision(m_iItemPushButton[3][0],m_iItemPushButton[3][1],m_iItemPushButton[3][2],m_iItemPushButton[3][3])){
						if(m_iItemShopFlagSave >= 1){
								if(m_iItemValueSave[3] >= 1){
									aSound.getInstance().play(11);
								}else{
									aSound.getInstance().play(15);
								}
								m_iIBAC[3]++;
						}
					}else if(isTouchUp() && SquareCollision(m_iItemPushButton[4][0],m_iItemPushButton[4][1],m_iItemPushButton[4][2],m_iItemPushButton[4][3])){
						if(m_iItemShopFlagSave >= 1){
								if(m_iItemValueSave[4] >= 1){
									aSound.getInstance().play(11);
								}else{
									aSound.getInstance().play(15);
								}
								m_iIBAC[4]++;
						}
					}else if(isTouchUp() && SquareCollision(m_iItemPushButton[5][0],m_iItemPushButton[5][1],m_iItemPushButton[5][2],m_iItemPushButton[5][3])){
						if(m_iItemShopFlagSave >= 1){
								if(m_iItemValueSave[5] >= 1){
									aSound.getInstance().play(11);
								}else{
									aSound.getInstance().play(15);
								}
								m_iIBAC[5]++;
						}
					}else if(isTouchUp() && SquareCollision(m_iItemPushButton[10][0],m_iItemPushButton[10][1],m_iItemPushButton[10][2],m_iItemPushButton[10][3])){
						if(m_iItemShopFlagSave >= 1){
								aSound.getInstance().play(11);
								m_iIBAC[10]++;
						}
					}else if(isBackKeyPressed()){
						// The back key has the same effect as a finished back button, without the
						// press animation.
						if(m_iFirstSave==0){
							onDraw();
							m_bPopUpFlag = true;
							m_iPopUpType = 7;
							return false;
						}else{
							m_bFlag[1] = true;
							m_iTextCount[0] = 0;
							m_iWarningTime = 0;
						}
					}
					// Hover sounds for buttons 13 and 14 are checked after the taps and only while
					// those features are unlocked.
					if(isTouch() && SquareCollision(m_iPushButton[13][0],m_iPushButton[13][1],m_iPushButton[13][2],m_iPushButton[13][3]) && m_iItemShopFlagSave >= 1){
						if(m_bSndPushFlag[13] == false){
							m_bSndPushFlag[13] = true;
							aSound.getInstance().play(10);
						}
					}else{
						m_bSndPushFlag[13] = false;
					}
					if(isTouch() && SquareCollision(m_iPushButton[14][0],m_iPushButton[14][1],m_iPushButton[14][2],m_iPushButton[14][3]) && m_iCatFoodFlagSave >= 1){
						if(m_bSndPushFlag[14] == false){
							m_bSndPushFlag[14] = true;
							aSound.getInstance().play(10);
						}
					}else{
						m_bSndPushFlag[14] = false;
					}
				}
			}
			if(m_iItemShopFlagSave >= 1){
				// While the info panel is open or still counting down, sliding a held finger onto
				// another item button switches the description at once; lifting the finger closes
				// the panel and resets the hold count.
				if(m_bItemFlag == true || m_iTextCount[0] >= 1){
					for(int i=0;i<7;i++){
						// Loop index 6 stands for button row 10, matching m_iItemSelect 6 used for
						// the memory toggle elsewhere.
						int b = (i == 6) ? 10 : i;
						if(isTouch() && SquareCollision(m_iItemPushButton[b][0],m_iItemPushButton[b][1],m_iItemPushButton[b][2],m_iItemPushButton[b][3])){
							if(m_iItemSelect != i){
								m_iItemSelect = i;
								for (int i2 = 0; i2 < arraySize(text); i2++) {
									if(text[i2].isCreated()){
										text[i2].release();
									}
								}
								if(m_iItemSelect != 6){
									text[0].setText(m_sItemName[m_iItemSelect],"FONT_SYSTEM_BOLD",30,1);
									for(int ii=0;ii<3;ii++){
										text[ii+1].setText(m_sItemExplanation[m_iItemSelect][ii],"FONT_SYSTEM_BOLD",30,1);
									}
								}else{
									for(int ii=0;ii<4;ii++){
										if(aString.isEqual(m_sWarning2[19][ii],"＠")){
											break;
										}else{
											text[ii].setText(m_sWarning2[19][ii],"FONT_SYSTEM_BOLD",30,1);
										}
									}
								}
								for(int ii=0;ii<arraySize(m_sWarning2[1]);ii++){
									text[ii+10].setText(m_sWarning2[1][ii],"FONT_SYSTEM_BOLD",30,1);
								}
								for(int ii=0;ii<arraySize(m_sWarning2[15]);ii++){
									text[ii+20].setText(m_sWarning2[15][ii],"FONT_SYSTEM_BOLD",30,1);
								}
								for(int ii=0;ii<13;ii++){
									if(_Ja_And_En_ == 0){
										text[ii+40].setText(m_sWarning1[ii+15],"FONT_SYSTEM_BOLD",24,0);
									}else if(_Ja_And_En_ == 1){
										if(ii==12){
											text[ii+40].setText(m_sWarning1[ii+15],"FONT_SYSTEM_BOLD",18,0);
										}else{
											text[ii+40].setText(m_sWarning1[ii+15],"FONT_SYSTEM_BOLD",24,0);
										}
									}
								}
							}							
						}
					}
					if(isTouch() != true){
						m_bItemFlag = false;
						m_iMapItemCount = 0;
					}
				}
			}
			// Door opening: caption 0 slides out by doubling (0, 1, 3, 7, ... 255, then capped at
			// 297 on the ninth frame), after which caption 1 halves in from 297: 148, 74, 37, 18,
			// 9, 4, 2, 1, 0.
			if(m_bFlag[0] == true){
				m_iCount[2]++;
				m_iMenuNameX[0] = m_iMenuNameX[0]*2+1;
				if(m_iMenuNameX[0] >= 297){
					m_iMenuNameX[0] = 297;
					m_iMenuNameX[1] = m_iMenuNameX[1]/2;
					m_iMilitaryPotentialFlag = 0;
				}
				// The doors follow m_iDoor1 frame by frame and then stay at getWidth(); the
				// sequence ends only once caption 1 has arrived, and it clears m_iItemShopFlag so
				// the next Mapinit does not restore shop state.
				if(m_iCount[2] > arraySize(m_iDoor1)-1){
					m_iCount[2] = arraySize(m_iDoor1)-1;
					m_iDoorX = getWidth();
					if(m_iMenuNameX[1] <= 0){
						m_bFlag[0] = false;
						m_iCount[2] = 0;
						m_iItemShopFlag = 0;
					}
				}else{
					m_iDoorX = m_iDoor1[m_iCount[2]];
				}
			}else if(m_bFlag[1] == true){
				// Door closing mirrors the opening: caption 1 slides out, caption 0 halves in and
				// the doors play m_iDoor1 backwards to 0; when both finish, m_iTitleSelect 5 with
				// m_iTitleinit -1 leaves the map.
				m_iCount[2]++;
				m_iMenuNameX[1] = m_iMenuNameX[1]*2+1;
				if(m_iMenuNameX[1] >= 297){
					m_iMenuNameX[1] = 297;
					m_iMenuNameX[0] = m_iMenuNameX[0]/2;
				}
				if(m_iCount[2] > arraySize(m_iDoor1)-1){
					m_iCount[2] = arraySize(m_iDoor1)-1;
					m_iDoorX = 0;
					if(m_iMenuNameX[0] <= 0){
						m_iCount[2] = 0;
						onDraw();
						m_iTitleSelect = 5;
						m_iTitleinit = -1;
						m_bFlag[1] = false;
						return false;
					}
				}else{
					m_iDoorX = m_iDoor1[arraySize(m_iDoor1)-1-m_iCount[2]];
				}
			}else if(m_bFlag[2] == true){
				// Stage start: m_iX[2] and m_iY[0] double plus one each frame, sliding the top bar
				// right and the back button down in MapDraw; once m_iX[2] reaches the width,
				// m_iX[3] halves from 960 and m_iCount[0] steps through m_iCatAnimation1 before
				// the close-up (m_iGameStartFlag 1) begins at count 0.
				m_iX[2] = m_iX[2]*2+1;
				m_iY[0] = m_iY[0]*2+1;
				if(m_iX[2] >= getWidth()){
					m_iX[2] = getWidth();
					m_iY[0] = getHeight();
					m_iX[3] = m_iX[3]/2;
					if(m_iX[3] >= getWidth()){
						m_iX[3] = getWidth();
					}
					m_iCount[0]++;
					if(m_iCount[0] >= arraySize(m_iCatAnimation1)){
						m_iCatFlag[0] = 1;
						m_iGameStartFlag = 1;
						m_bFlag[2] = false;
						m_iCount[0] = 0;
					}
				}
			}
			// Close-up: m_iCount[1] counts frames and from its tenth on m_iCount[0] rises one per
			// frame; at 60 a type 1 fade is requested, 69 frames into the phase when m_iCount[1]
			// starts at 0.
			if(m_iGameStartFlag == 1){
				m_iCount[1]++;
				if(m_iCount[1] >= 10){
					m_iCount[0]++;
					if(m_iCount[0] >= 60){
						m_bFadeFlag = true;
						m_iFadeType = 1;
					}
				}
			}
			// Closing toward the shop: the doors play m_iDoor1 backwards, and one frame after the
			// table ends the carousel is saved into m_iItemShopTmpValue and m_iPageValueTmp, which
			// Mapinit reads back while m_iItemShopFlag is 1; m_iTitleSelect 999 then leaves the
			// map.
			if(m_bFlag[13] == true){
				m_iCount[2]++;
				if(m_iCount[2] > arraySize(m_iDoor1)-1){
					m_iDoorX = 0;
				}else{
					m_iDoorX = m_iDoor1[arraySize(m_iDoor1)-1-m_iCount[2]];
				}
				if(m_iCount[2] > arraySize(m_iDoor1)){
					m_iCount[2] = 0;
					onDraw();
					int ii=0;
					for(int i=0;i<arraySize(m_iMapSelect);i++){
						m_iItemShopTmpValue[i] = m_iMapSelect[i];	
						ii = i+1;
					}
					m_iItemShopTmpValue[ii] = m_iX[0];
					for(int i=0;i<arraySize(m_iPageValue);i++){
						m_iPageValueTmp[i] = m_iPageValue[i];
					}
					m_iDoorX = 0;
					m_iTitleSelect = 999;
					m_iTitleinit = -1;
					m_iItemShopFlag = 1;
					return false;
				}
			}
			// Per-frame icon sizing, shaped like the pass in Mapinit: the current page starts from
			// 243 and shrinks by remainder * 49 / 200, the next grows from 194 by the same amount,
			// and exact page positions give 243 to the current page and 194 to all others.
			for(int i=0;i<arraySize(m_iSelectIcon);i++){
				for(int ii=0;ii<arraySize(m_iSelectIcon[i]);ii++){
					if(ii == 0){
						if(i == m_iMapSelect[0]){
							m_iSelectIcon[i][ii] = 243+(m_iX[0]%m_iIntervalX*100/m_iIntervalX)*49/100;
							if(m_iX[0] > 0){
								m_iSelectIcon[i][ii] = 243-(m_iX[0]%m_iIntervalX*100/m_iIntervalX)*49/100;
							}
						}else if(i == m_iMapSelect[0]+1){
							m_iSelectIcon[i][ii] = 194-(m_iX[0]%m_iIntervalX*100/m_iIntervalX)*49/100;
						}else{
							m_iSelectIcon[i][ii] = 194;
						}
						if(m_iSelectIcon[i][ii] >= 243){
							m_iSelectIcon[i][ii] = 243;
						}else if(m_iSelectIcon[i][ii] <= 194){
							m_iSelectIcon[i][ii] = 194;
						}
					}else if(ii == 1){
						if(i == m_iMapSelect[0]){
							m_iSelectIcon[i][ii] = 81+(m_iX[0]%m_iIntervalX*100/m_iIntervalX)*17/100;
							if(m_iX[0] > 0){
								m_iSelectIcon[i][ii] = 81-(m_iX[0]%m_iIntervalX*100/m_iIntervalX)*17/100;
							}
						}else if(i == m_iMapSelect[0]+1){
							m_iSelectIcon[i][ii] = 64-(m_iX[0]%m_iIntervalX*100/m_iIntervalX)*17/100;
						}else{
							m_iSelectIcon[i][ii] = 64;
						}
						if(m_iSelectIcon[i][ii] >= 81){
							m_iSelectIcon[i][ii] = 81;
						}else if(m_iSelectIcon[i][ii] <= 64){
							m_iSelectIcon[i][ii] = 64;
						}
					}
				}
			}
			// Outside the start sequence m_iCount[0] runs back down to 0 one frame at a time,
			// rewinding the idle cat animation.
			if(m_bFlag[2] == false && m_iGameStartFlag == 0){
				m_iCount[0]--;
				if(m_iCount[0] <= 0){
					m_iCount[0] = 0;
				}
			}
			//マップにネコが存在する
			/////////////////////////////////////////////////////////////////////////////////////////
			m_iLineX += 2;
			m_iLineY += 2;
			// m_iCount[3] rises by one every frame and drives the blinking and walk-cycle frames
			// in MapDraw.
			m_iCount[3]++;
			if(m_iStageLv<3){
				// When the cat already stands on the cursor stage it is parked there, 28 px up and
				// left of the stage point for its 57 px sprite, with its speed reset to 0.
				if(m_iMapCatPoint == m_iMapSelect[2] && m_iMapCatCount == 0){
					m_iMapCatSpeed = 0;
					m_iMapCatCount = 0;
					m_iMapCatX[0] = m_iMapCord[m_iStageNumber[m_iMapSelect[2]]][0]-28;
					m_iMapCatY[0] = m_iMapCord[m_iStageNumber[m_iMapSelect[2]]][1]-28;
				}else{
					// At the start of each segment (m_iMapCatCount 0) the path to the neighbouring
					// stage is precomputed into m_iMapCatX, m_iMapCatY and m_iMapCatR; the cat
					// then advances one stored point per frame.
					if(m_iMapCatCount == 0){
						//猫配列数値初期化
						if(m_iMapCatPoint >= m_iMapSelect[2]){
							// The walk goes one stage at a time: a cat at or beyond the cursor
							// heads to the previous stage (flag 0), otherwise to the next (flag
							// 1).
							m_iMapCatSpan[0] = m_iStageNumber[m_iMapCatPoint];
							m_iMapCatSpan[1] = m_iStageNumber[m_iMapCatPoint-1];
							m_iMapCatFlag = 0;//左移動
						}else{
							m_iMapCatSpan[0] = m_iStageNumber[m_iMapCatPoint];
							m_iMapCatSpan[1] = m_iStageNumber[m_iMapCatPoint+1];
							m_iMapCatFlag = 1;//右移動
						}
						// The angle is treated as degrees: 0 to 90 or 270 and up sets angle 0,
						// anything else sets 1, which MapDraw turns into a mirrored sprite.
						float ftmp = aMath.atan2(m_iMapCord[m_iMapCatSpan[1]][1]-m_iMapCord[m_iMapCatSpan[0]][1],
								m_iMapCord[m_iMapCatSpan[1]][0]-m_iMapCord[m_iMapCatSpan[0]][0]);
						if((ftmp >= 270.0f)||((ftmp >= 0.0f)&&(ftmp <= 90.0f))){
							m_iMapCatAngle = 0;
						}else{
							m_iMapCatAngle = 1;
						}
						// Point l lies speed * l / 2 px along the segment, with speed raised by
						// one per point (l % 1 is 0 for every l) up to 400; from speed 0 the
						// distances run 0, 1, 3, 6, 10 px. Speed is not reset between consecutive
						// segments, so a multi-stage walk keeps accelerating; at most 200 points
						// are written.
						for(int l=0;l<200;l++){
							if(l%1==0){
								m_iMapCatSpeed++;
							}
							if(m_iMapCatSpeed >= 400){
								m_iMapCatSpeed = 400;
							}
							// Both circles use radius speed / 2 + 1, so the stopping tolerance
							// widens as the cat speeds up; the point that first meets the target
							// is stored before the loop stops.
							if(getCircleAndCircleCollision((int)(m_iMapCord[m_iMapCatSpan[0]][0]+(m_iMapCatSpeed*l/2)*aMath.cos(ftmp)), (int)(m_iMapCord[m_iMapCatSpan[0]][1]+(m_iMapCatSpeed*l/2)*aMath.sin(ftmp)), m_iMapCatSpeed/2+1,
										m_iMapCord[m_iMapCatSpan[1]][0], m_iMapCord[m_iMapCatSpan[1]][1], m_iMapCatSpeed/2+1)){
								m_iMapCatX[l] = (int)(m_iMapCord[m_iMapCatSpan[0]][0]+(m_iMapCatSpeed*l/2)*aMath.cos(ftmp)-28);
								m_iMapCatY[l] = (int)(m_iMapCord[m_iMapCatSpan[0]][1]+(m_iMapCatSpeed*l/2)*aMath.sin(ftmp)-28);
								m_iMapCatR[l] = m_iMapCatSpeed;
								break;
							}else{
								m_iMapCatX[l] = (int)(m_iMapCord[m_iMapCatSpan[0]][0]+(m_iMapCatSpeed*l/2)*aMath.cos(ftmp)-28);
								m_iMapCatY[l] = (int)(m_iMapCord[m_iMapCatSpan[0]][1]+(m_iMapCatSpeed*l/2)*aMath.sin(ftmp)-28);
								m_iMapCatR[l] = m_iMapCatSpeed;
							}
						}
					}
					// Each frame the current stored point is tested against the target stage; on
					// contact the cat's stage index moves one step and the next segment is planned
					// on the following frame.
					if(getCircleAndCircleCollision(m_iMapCatX[m_iMapCatCount]+28, m_iMapCatY[m_iMapCatCount]+28, m_iMapCatR[m_iMapCatCount]/2+1,
							m_iMapCord[m_iMapCatSpan[1]][0], m_iMapCord[m_iMapCatSpan[1]][1], m_iMapCatSpeed/2+1)){
						if(m_iMapCatFlag == 0){
							m_iMapCatPoint--;
						}else{
							m_iMapCatPoint++;
						}
						m_iMapCatCount = 0;
						m_iMapCatX[0] = m_iMapCord[m_iStageNumber[m_iMapCatPoint]][0]-28;
						m_iMapCatY[0] = m_iMapCord[m_iStageNumber[m_iMapCatPoint]][1]-28;
					}else{
						m_iMapCatCount++;
					}
				}
			}else{
				if(m_iMapCatPoint == m_iMapSelect[2] && m_iMapCatCount == 0){
					m_iMapCatSpeed = 0;
					m_iMapCatCount = 0;
					m_iMapCatX[0] = m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][m_iMapSelect[2]][0]-28;
					m_iMapCatY[0] = m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][m_iMapSelect[2]][1]-28;
				}else{
					if(m_iMapCatCount == 0){
						//猫配列数値初期化
						if(m_iMapCatPoint >= m_iMapSelect[2]){
							// Table-driven maps repeat the same walk with plain stage indices and
							// m_iMapData2 coordinates.
							m_iMapCatSpan[0] = m_iMapCatPoint;
							m_iMapCatSpan[1] = m_iMapCatPoint-1;
							m_iMapCatFlag = 0;//左移動
						}else{
							m_iMapCatSpan[0] = m_iMapCatPoint;
							m_iMapCatSpan[1] = m_iMapCatPoint+1;
							m_iMapCatFlag = 1;//右移動
						}
						float ftmp = aMath.atan2(m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][m_iMapCatSpan[1]][1]-m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][m_iMapCatSpan[0]][1],
								m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][m_iMapCatSpan[1]][0]-m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][m_iMapCatSpan[0]][0]);
						if((ftmp >= 270.0f)||((ftmp >= 0.0f)&&(ftmp <= 90.0f))){
							m_iMapCatAngle = 0;
						}else{
							m_iMapCatAngle = 1;
						}
						for(int l=0;l<200;l++){
							if(l%1==0){
								m_iMapCatSpeed++;
							}
							if(m_iMapCatSpeed >= 400){
								m_iMapCatSpeed = 400;
							}
							if(getCircleAndCircleCollision((int)(m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][m_iMapCatSpan[0]][0]+(m_iMapCatSpeed*l/2)*aMath.cos(ftmp)), 
									(int)(m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][m_iMapCatSpan[0]][1]+(m_iMapCatSpeed*l/2)*aMath.sin(ftmp)), m_iMapCatSpeed/2+1,
									m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][m_iMapCatSpan[1]][0], m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][m_iMapCatSpan[1]][1], m_iMapCatSpeed/2+1)){
								m_iMapCatX[l] = (int)(m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][m_iMapCatSpan[0]][0]+(m_iMapCatSpeed*l/2)*aMath.cos(ftmp)-28);
								m_iMapCatY[l] = (int)(m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][m_iMapCatSpan[0]][1]+(m_iMapCatSpeed*l/2)*aMath.sin(ftmp)-28);
								m_iMapCatR[l] = m_iMapCatSpeed;
								break;
							}else{
								m_iMapCatX[l] = (int)(m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][m_iMapCatSpan[0]][0]+(m_iMapCatSpeed*l/2)*aMath.cos(ftmp)-28);
								m_iMapCatY[l] = (int)(m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][m_iMapCatSpan[0]][1]+(m_iMapCatSpeed*l/2)*aMath.sin(ftmp)-28);
								m_iMapCatR[l] = m_iMapCatSpeed;
							}
						}
					}
					if(getCircleAndCircleCollision(m_iMapCatX[m_iMapCatCount]+28, m_iMapCatY[m_iMapCatCount]+28, m_iMapCatR[m_iMapCatCount]/2+1,
							m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][m_iMapCatSpan[1]][0], m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][m_iMapCatSpan[1]][1], m_iMapCatSpeed/2+1)){
						if(m_iMapCatFlag == 0){
							m_iMapCatPoint--;
						}else{
							m_iMapCatPoint++;
						}
						m_iMapCatCount = 0;
						m_iMapCatX[0] = m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][m_iMapCatPoint][0]-28;
						m_iMapCatY[0] = m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][m_iMapCatPoint][1]-28;
					}else{
						m_iMapCatCount++;
					}
				}
			}
			/////////////////////////////////////////////////////////////////////////////////////////
			if(m_bFlag[0] == false && m_bFlag[1] == false && m_bFlag[13] == false && m_bPageFlag[0] == false && m_bPageFlag[1] == false && m_bFadeFlag == false && m_bFlag[9] == false){
				// m_bFlag[10] drives the back-button glow: it turns on while a touch or release
				// lands on the back button and is cleared otherwise, except that with m_iFirstSave
				// set it stays on while the back animation or closing sequence runs.
				if(isTouch() || isTouchUp()){
					if(SquareCollision(m_iPushButton[5][0],m_iPushButton[5][1],m_iPushButton[5][2],m_iPushButton[5][3])){
						m_bFlag[10] = true;
					}else{
						if(m_iFirstSave == 0){
							if(m_bFadeFlag == false){
								m_bFlag[10] = false;
							}
						}else{
							if(m_iBAC[5] == 0 && m_bFlag[1] == false){
								m_bFlag[10] = false;
							}
						}
					}
				}else{
					if(m_iFirstSave == 0){
						if(m_bFadeFlag == false){
							m_bFlag[10] = false;
						}
					}else{
						if(m_iBAC[5] == 0 && m_bFlag[1] == false){
							m_bFlag[10] = false;
						}
					}
				}
			}else{
				if(m_iFirstSave == 0){
					if(m_bFadeFlag == false){
						m_bFlag[10] = false;
					}
				}else{
					if(m_iBAC[5] == 0 && m_bFlag[1] == false){
						m_bFlag[10] = false;
					}
				}
			}
			// Both timers count down one per frame and stop at 0.
			m_iWarningTime--;
			if(m_iWarningTime <= 0){
				m_iWarningTime = 0;
			}
			m_iTextCount[0]--;
			if(m_iTextCount[0] <= 0){
				m_iTextCount[0] = 0;
			}	
			
			if(isShowIAPALL_telecom3){
				// The logo button is tapped only while m_bMapDeleteFlag is false; its counter then
				// runs like the other press animations and, when isShowIAP_telecom3 is also set,
				// ends in popup 60000 with ShowState 0.
				if(!m_bMapDeleteFlag && isTouchUp() && SquareCollision(m_Yodo1Button[1][0],m_Yodo1Button[1][1],m_Yodo1Button[1][2],m_Yodo1Button[1][3])){
					m_drateno[0]++;
					aSound.getInstance().play(11);
				}
			}
			if(isShowIAPALL_telecom3){
				if(isShowIAP_telecom3){
					if(m_drateno[0] >= 1){
						m_drateno[0]++;
						if(m_drateno[0] > arraySize(m_iButtonAnimation)-1){
							m_drateno[0] = 0;
							onDraw();
							m_bPopUpFlag = true;
							m_iPopUpType = 60000;
							ShowState = 0;
						}
					}
				}
			}
			
			// One-time guide popups once m_iStageCourseSave[0] reaches 7, checked in order: number
			// 2 while m_iMainMenuTextFlagSave[3] is 0, then 4 while the item shop is locked, then
			// 14 while m_iMessageFlagSave[2] is 0.
			if(m_iStageCourseSave[0] >= 7 && m_iMainMenuTextFlagSave[3] == 0){
				m_iPopUpTime[0] = 0;
				onDraw();
				m_bPopUpFlag = true;
				m_iPopUpType = 0;
				m_iPopUpNumber = 2;
				return false;
			}else if(m_iStageCourseSave[0] >= 7 && m_iItemShopFlagSave == 0){
				m_iPopUpTime[0] = 0;
				m_bPopUpFlag = true;
				m_iPopUpType = 0;
				m_iPopUpNumber = 4;
				onDraw();
				return false;
			}else if(m_iStageCourseSave[0] >= 7 && m_iMessageFlagSave[2] == 0){
				m_iPopUpTime[0] = 0;
				m_bPopUpFlag = true;
				m_iPopUpType = 0;
				m_iPopUpNumber = 14;
				// Number 14 marks itself shown and re-runs Mapinit so images, text and carousel
				// state are rebuilt before returning.
				m_iMessageFlagSave[2] = 1;
				onDraw();
				Mapinit();
				return false;
			}
		}
		return true;
	}
	

	/**
	 * Draws the whole map screen in one pass. Later draws cover earlier ones, so the order is:
	 * background, paths, stage dots, cat, stage button, stage carousel, pager, item bar, doors, cat
	 * close-up, bars, counters.
	 */
            // マップ画面の描画
            void MapDraw(aGraphics g) {
                // 背景色
                if (m_iStageLv < 3) g.setColor(220, 223, 209);
                else g.setColor(m_iMapData3[m_iMapDataNumber1][0], m_iMapData3[m_iMapDataNumber1][1], m_iMapData3[m_iMapDataNumber1][2]);
                // Fixed maps clear to a constant colour; table-driven maps use the RGB from
                // columns 0 to 2 of m_iMapData3 for the map.
                g.fillRect(0, 0, getWidth(), getHeight());

                // 背景画像
                if (m_iStageLv < 3) {
                    // The four quadrants tile around the view offset m_iMapX[0], m_iMapY[0],
                    // overlapping by 2 px where the right column starts at x 1022.
                    g.drawScaledImage(img[50], m_iMapX[0] + 1022, m_iMapY[0] + 730, 1024, 730, 0);
                    g.drawScaledImage(img[51], m_iMapX[0] + 1022, m_iMapY[0] + 0, 1024, 730, 0);
                    g.drawScaledImage(img[52], m_iMapX[0] + 0, m_iMapY[0] + 2, 1024, 730, 0);
                    g.drawScaledImage(img[53], m_iMapX[0] + 0, m_iMapY[0] + 730, 1024, 730, 0);
                }
                // 新バージョン
                else {
                    // Each table-driven layout places img[6] at its own offset; layouts with a
                    // second sheet draw img[11] twice, 506 px apart vertically, the lower copy
                    // with third argument 1.
                    if (m_iMapDataNumber1 == 0) {
                        // 鉄柱
                        g.drawImage(img[6], m_iMapX[0] + 267, m_iMapY[0] + 148, 0);
                        g.drawImage(img[11], m_iMapX[0] + 1285, m_iMapY[0] + 158, 0);
                        g.drawImage(img[11], m_iMapX[0] + 1285, m_iMapY[0] + 664, 1);
                    } else if (m_iMapDataNumber1 == 1) {
                        // 鉄柱
                        g.drawImage(img[6], m_iMapX[0] + 253, m_iMapY[0] + 284, 0);
                        g.drawImage(img[11], m_iMapX[0] + 1271, m_iMapY[0] + 293, 0);
                        g.drawImage(img[11], m_iMapX[0] + 1271, m_iMapY[0] + 799, 1);
                    } else if (m_iMapDataNumber1 == 2) {
                        // 鉄柱
                        g.drawImage(img[6], m_iMapX[0] + 262, m_iMapY[0] + 265, 0);
                        g.drawImage(img[11], m_iMapX[0] + 1280, m_iMapY[0] + 274, 0);
                        g.drawImage(img[11], m_iMapX[0] + 1280, m_iMapY[0] + 780, 1);
                    } else if (m_iMapDataNumber1 == 3) {
                        // 鉄柱
                        g.drawImage(img[6], m_iMapX[0] + 262, m_iMapY[0] + 340, 0);
                        g.drawImage(img[11], m_iMapX[0] + 1280, m_iMapY[0] + 379, 0);
                        g.drawImage(img[11], m_iMapX[0] + 1280, m_iMapY[0] + 885, 1);
                    } else if (m_iMapDataNumber1 == 4) {
                        // 鉄柱
                        g.drawImage(img[6], m_iMapX[0] + 304, m_iMapY[0] + 260, 0);
                        g.drawImage(img[11], m_iMapX[0] + 1322, m_iMapY[0] + 260, 0);
                        g.drawImage(img[11], m_iMapX[0] + 1322, m_iMapY[0] + 766, 1);
                    } else if (m_iMapDataNumber1 == 5) {
                        // 鉄柱
                        g.drawImage(img[6], m_iMapX[0] + 141, m_iMapY[0] + 317, 0);
                    } else if (m_iMapDataNumber1 == 6) {
                        // 鉄柱
                        g.drawImage(img[6], m_iMapX[0] + 297, m_iMapY[0] + 298, 0);
                    } else if (m_iMapDataNumber1 == 7) {
                        // 鉄柱
                        g.drawImage(img[6], m_iMapX[0] + 310, m_iMapY[0] + 204, 0);
                    } else if (m_iMapDataNumber1 == 8) {
                        // 鉄柱
                        g.drawImage(img[6], m_iMapX[0] + 171, m_iMapY[0] + 323, 0);
                        g.drawImage(img[11], m_iMapX[0] + 1189, m_iMapY[0] + 323, 0);
                        g.drawImage(img[11], m_iMapX[0] + 1189, m_iMapY[0] + 829, 1);
                    } else if (m_iMapDataNumber1 == 9) {
                        // 鉄柱
                        g.drawImage(img[6], m_iMapX[0] + 333, m_iMapY[0] + 348, 0);
                    } else if (m_iMapDataNumber1 == 10) {
                        // 鉄柱
                        g.drawImage(img[6], m_iMapX[0] + 322, m_iMapY[0] + 347, 0);
                        g.drawImage(img[11], m_iMapX[0] + 1340, m_iMapY[0] + 347, 0);
                        g.drawImage(img[11], m_iMapX[0] + 1340, m_iMapY[0] + 853, 1);
                    } else if (m_iMapDataNumber1 == 11) {
                        // 鉄柱
                        g.drawImage(img[6], m_iMapX[0] + 339, m_iMapY[0] + 357, 0);
                        g.drawImage(img[11], m_iMapX[0] + 1357, m_iMapY[0] + 357, 0);
                        g.drawImage(img[11], m_iMapX[0] + 1357, m_iMapY[0] + 863, 1);
                    } else if (m_iMapDataNumber1 == 12) {
                        // 鉄柱
                        g.drawImage(img[6], m_iMapX[0] + 282, m_iMapY[0] + 277, 0);
                        g.drawImage(img[11], m_iMapX[0] + 1300, m_iMapY[0] + 277, 0);
                        g.drawImage(img[11], m_iMapX[0] + 1300, m_iMapY[0] + 783, 1);
                    } else if (m_iMapDataNumber1 == 13) {
                        // 鉄柱
                        g.drawImage(img[6], m_iMapX[0] + 294, m_iMapY[0] + 340, 0);
                    } else if (m_iMapDataNumber1 == 14) {
                        // 鉄柱
                        g.drawImage(img[6], m_iMapX[0] + 331, m_iMapY[0] + 352, 0);
                        g.drawImage(img[11], m_iMapX[0] + 1349, m_iMapY[0] + 352, 0);
                        g.drawImage(img[11], m_iMapX[0] + 1349, m_iMapY[0] + 858, 1);
                    } else if (m_iMapDataNumber1 == 15) {
                        // 鉄柱
                        g.drawImage(img[6], m_iMapX[0] + 315, m_iMapY[0] + 346, 0);
                        g.drawImage(img[11], m_iMapX[0] + 1333, m_iMapY[0] + 346, 0);
                        g.drawImage(img[11], m_iMapX[0] + 1333, m_iMapY[0] + 852, 1);
                    }
                }

                // ステージの道の表示
                // 点線の描画
                if (m_iStageLv < 3) {
                    // Dotted paths join consecutive fixed stages in m_iStageNumber order when the
                    // starting stage's m_iStageValueSave is 1 or more; 47 segments link the 48
                    // stages.
                    for (int a = 0; a < 47; a++) {
                        if (m_iStageValueSave[m_iStageLv][a] >= 1) {
                            int ax = m_iStageNumber[a], ay = m_iStageNumber[a + 1];
                            float d2 = aMath.atan2(m_iMapCord[ay][1] - m_iMapCord[ax][1], m_iMapCord[ay][0] - m_iMapCord[ax][0]);
                            for (int b = 0; b < 200; b++) {
                                // Dots are 16 px sprites centered every 20 px along the line,
                                // starting 24 px from the stage; drawing stops after the first dot
                                // whose 8 px circle touches the 20 px circle around the next
                                // stage, or after 200 dots.
                                g.drawScaledImage(img[9], (int) (m_iMapCord[ax][0] + m_iMapX[0] + (20 * b + 24) * aMath.cos(d2) - 8.0f), (int) (m_iMapCord[ax][1] + m_iMapY[0] + (20 * b + 24) * aMath.sin(d2) - 8.0f), 16, 16, 1);
                                if (getCircleAndCircleCollision((int) (m_iMapCord[ax][0] + m_iMapX[0] + (20 * b + 24) * aMath.cos(d2)), (int) (m_iMapCord[ax][1] + m_iMapY[0] + (20 * b + 24) * aMath.sin(d2)), 8, m_iMapCord[ay][0] + m_iMapX[0], m_iMapCord[ay][1] + m_iMapY[0], 20) == true) break;
                            }
                        }
                    }
                }
                // 新バージョン
                else {
                    // 点線の描画
                    for (int a = 0; a < m_iMapData1[m_iMapDataNumber1][m_iMapDataNumber2] - 1; a++) {
                        // Table-driven paths are drawn only when column 3 of m_iMapData3 is
                        // non-zero, and per segment only when m_iRMVSave marks the starting stage.
                        if (m_iMapData3[m_iMapDataNumber1][3] != 0) {
                            if (m_iRMVSave[m_iMSType][m_iMapStageSelect][a][stageLvLSelect] >= 1) {
                                int ax = a, ay = a + 1;
                                float d2 = aMath.atan2(m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][ay][1]
                                        - m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][ax][1], m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][ay][0]
                                            - m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][ax][0]);
                                for (int b = 0; b < 200; b++) {
                                    g.drawScaledImage(img[9],
                                        (int) (m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][ax][0] + m_iMapX[0] + (20 * b + 24) * aMath.cos(d2) - 8.0f),
                                        (int) (m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][ax][1] + m_iMapY[0] + (20 * b + 24) * aMath.sin(d2) - 8.0f),
                                        16,
                                        16,
                                        1);
                                    if (getCircleAndCircleCollision((int) (m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][ax][0] + m_iMapX[0] + (20 * b + 24) * aMath.cos(d2)),
                                        (int) (m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][ax][1] + m_iMapY[0] + (20 * b + 24) * aMath.sin(d2)), 8,
                                        m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][ay][0] + m_iMapX[0], m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][ay][1] + m_iMapY[0],
                                        20) == true) {
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }

                // 丸の描画処理
                if (m_iStageLv < 3) {
                    // The progress stage gets the larger 47 px marker (frame 4), other stages with
                    // a nonzero m_iStageValueSave the 41 px dot (frame 2), and the rest nothing.
                    for (int stage = 0; stage < 48; stage++) {
                        int ax = m_iStageNumber[stage];
                        g.setImageAlpha(255);
                        g.setFlipMode(0);
                        if (stage == m_iStageCourseSave[m_iStageLv]) {
                            g.drawScaledImage(img[9], m_iMapCord[ax][0] + m_iMapX[0] - 23, m_iMapCord[ax][1] + m_iMapY[0] - 23, 47, 47, 4);
                        } else if (m_iStageValueSave[m_iStageLv][stage] >= 1) {
                            g.drawScaledImage(img[9], m_iMapCord[ax][0] + m_iMapX[0] - 20, m_iMapCord[ax][1] + m_iMapY[0] - 20, 41, 41, 2);
                            if (m_bMapDeleteFlag == false) {
                            }
                            g.setFlipMode(0);
                        }
                    }
                }
                // 新バージョン
                else {
                    for (int a = 0; a < m_iMapData1[m_iMapDataNumber1][m_iMapDataNumber2]; a++) {
                        int ax = a;
                        g.setImageAlpha(255);
                        g.setFlipMode(0);
                        if (a == m_iRMCSave[m_iMSType][m_iMapStageSelect][stageLvLSelect]) {
                            g.drawScaledImage(img[9], m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][ax][0] + m_iMapX[0] - 23,
                                m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][ax][1] + m_iMapY[0] - 23, 47, 47, 4);
                        } else if (m_iRMVSave[m_iMSType][m_iMapStageSelect][a][stageLvLSelect] >= 1) {
                            g.drawScaledImage(img[9], m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][ax][0] + m_iMapX[0] - 20,
                                m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][ax][1] + m_iMapY[0] - 20, 41, 41, 2);
                            g.setFlipMode(0);
                        }
                    }
                }

                // ねこの下の影
                g.setImageAlpha(63);
                // The shadow is drawn at alpha 63, 40 px below the cat's stored point for this
                // frame.
                g.drawScaledImage(img[1], m_iMapCatX[m_iMapCatCount] + m_iMapX[0] - 1, m_iMapCatY[m_iMapCatCount] + m_iMapY[0] + 40, 59, 26, 6);
                // ねこのアニメ
                g.setImageAlpha(255);
                if (m_iMapCatAngle == 0) {
                    g.setFlipMode(0);
                } else {
                    g.setFlipMode(1);
                }
                // m_iCount[3] % 16 / 4 steps 0, 1, 2, 3 every four frames, cycling the walk
                // through frames 3, 4, 3, 5.
                if (m_iCount[3] % 16 / 4 == 0) {
                    g.drawScaledImage(img[1], m_iMapX[0] + m_iMapCatX[m_iMapCatCount], m_iMapCatY[m_iMapCatCount] + m_iMapY[0], 57, 57, 3);
                } else if (m_iCount[3] % 16 / 4 == 1) {
                    g.drawScaledImage(img[1], m_iMapX[0] + m_iMapCatX[m_iMapCatCount], m_iMapCatY[m_iMapCatCount] + m_iMapY[0], 57, 57, 4);
                } else if (m_iCount[3] % 16 / 4 == 2) {
                    g.drawScaledImage(img[1], m_iMapX[0] + m_iMapCatX[m_iMapCatCount], m_iMapCatY[m_iMapCatCount] + m_iMapY[0], 57, 57, 3);
                } else if (m_iCount[3] % 16 / 4 == 3) {
                    g.drawScaledImage(img[1], m_iMapX[0] + m_iMapCatX[m_iMapCatCount], m_iMapCatY[m_iMapCatCount] + m_iMapY[0], 57, 57, 5);
                } else if (m_iCount[3] % 16 / 4 == 3) {
                    g.drawScaledImage(img[1], m_iMapX[0] + m_iMapCatX[m_iMapCatCount], m_iMapCatY[m_iMapCatCount] + m_iMapY[0], 57, 57, 3);
                }
                g.setFlipMode(0);

                // ステージボタン
                if (m_bFlag[2] == false && m_iGameStartFlag == 0) {
                    // The stage button inflates by m_iButtonAnimation[m_iBAC[0]], shifting left
                    // and up by half so it grows around its center; an idle counter uses entry 0
                    // of that table.
                    g.drawScaledImage(img[9], 640 + m_iRetina4inchX - m_iButtonAnimation[m_iBAC[0]] / 2, 411 - m_iButtonAnimation[m_iBAC[0]] / 2, 304 + m_iButtonAnimation[m_iBAC[0]], 74 + m_iButtonAnimation[m_iBAC[0]], 10);
                    g.drawScaledImage(img[9], 678 + m_iRetina4inchX - m_iButtonAnimation[m_iBAC[0]] / 2, 417 - m_iButtonAnimation[m_iBAC[0]] / 2, 231 + m_iButtonAnimation[m_iBAC[0]], 62 + m_iButtonAnimation[m_iBAC[0]], 11);
                    // エネルギー不足の処理
                    if (m_iFirstSave == 0) {
                        // Before m_iFirstSave is set, a black half-alpha copy darkens the button
                        // when the selected stage costs more than m_iLeaderShipSave, the same case
                        // in which MapUpdate gives no popup.
                        int energy = 0;
                        if (m_iStageLv < 3) {
                            energy = m_iStagePoint[m_iMapSelect[2]] + ENERGY_STAGE[m_iStageLv];
                        } else {
                            energy = m_iMapStageData[m_iMapSelect[2]][0];
                        }
                        if (m_iLeaderShipSave < energy) {
                            g.setImageColor(0, 0, 0);
                            g.setImageAlpha(127);
                            g.drawScaledImage(img[9], 640 + m_iRetina4inchX - m_iButtonAnimation[m_iBAC[0]] / 2, 411 - m_iButtonAnimation[m_iBAC[0]] / 2, 304 + m_iButtonAnimation[m_iBAC[0]], 74 + m_iButtonAnimation[m_iBAC[0]], 10);
                            g.setImageColor(255, 255, 255);
                            g.setImageAlpha(255);
                        }
                    }
                    // m_iCount[3] % 4 / 2 + 5 alternates frames 5 and 6 every two frames.
                    g.drawScaledImage(img[9], 640 + m_iRetina4inchX, 411, 304, 74, m_iCount[3] % 4 / 2 + 5);
                    g.drawScaledImage(img[9], 667 + m_iRetina4inchX - m_iButtonAnimation[m_iBAC[16]] / 2, 362 - m_iButtonAnimation[m_iBAC[16]] / 2, 272 + m_iButtonAnimation[m_iBAC[16]], 44 + m_iButtonAnimation[m_iBAC[16]], 39);
                    // ！マーク
                    if (m_iFirstSave != 0) {
                        g.drawScaledImage(img[0], 899 + m_iRetina4inchX - m_iButtonAnimation[m_iBAC[16]] / 2, 358 - m_iButtonAnimation[m_iBAC[16]] / 2, 27 + m_iButtonAnimation[m_iBAC[16]], 26 + m_iButtonAnimation[m_iBAC[16]], 18);
                    }
                    // 宝箱追加仕様
                    int treasure = 0;
                    for (int a = 0; a < 10; a++) {
                        treasure = treasure + (m_iTreasure4[10] * m_iTreasureValue[a][3] / 100);
                    }
                    // ネコの基地レベルがネコのデフォルトのコストより大きくなったら色変更
                    if (m_iLeaderShipSave >= m_iCatLvSave[10] * 10 + m_iCatDefaultValue[10] + treasure) {
                        // Same cap as in Mapinit; at or above it the counter digits are tinted
                        // green (128, 255, 0).
                        g.setImageColor(128, 255, 0);
                    } else {
                        g.setImageColor(255, 255, 255);
                    }
                    // 桁数に応じて表示開始位置をずらす
                    int nn = 0;
                    // Digits are drawn right to left yet centered: the first loop sets nn to minus
                    // (digits - 1) and each drawn digit adds 2. For 1234, nn starts at -3 and
                    // digits 4, 3, 2, 1 land at x 876, 860, 844, 828 plus m_iRetina4inchX, 16 px
                    // apart around 852.
                    int t2 = m_iLeaderShipSave;
                    while (true) {
                        t2 = t2 / 10;
                        if (t2 <= 0)
                            break;
                        nn = nn - 1;
                    }
                    t2 = m_iLeaderShipSave;
                    while (true) {
                        int number = t2 % 10;
                        g.drawScaledImage(img[9], 861 - nn * 8 - 9 + m_iRetina4inchX - m_iButtonAnimation[m_iBAC[16]] / 2, 371 - m_iButtonAnimation[m_iBAC[16]] / 2, 18 + m_iButtonAnimation[m_iBAC[16]], 27 + m_iButtonAnimation[m_iBAC[16]], 14 + number);
                        t2 = t2 / 10;
                        nn = nn + 2;
                        if (t2 <= 0)
                            break;
                    }
                    g.setImageColor(255, 255, 255);
                    if (m_iStageLv < 3) {
                    }
                }

                // ステージ選択ボタンアニメ
                g.setImageColor(255, 255, 255);
                // Pages from n = 2 to the last are considered, but only those from two left to
                // three right of m_iMapSelect[0] get an offset m and are drawn.
                for (int n = 2; n < m_iPageValue[0] + m_iPageValue[1]; n++) {
                    float m = 0;
                    // 2ページ分だけ表示
                    if (m_iMapSelect[0] == n) {
                        // m spreads neighbours into the space shrunken icons free: the current
                        // page moves left by 243 minus its width, the next moves right by its own
                        // gap, and pages further right add half of each gap before them, so icons
                        // do not overlap as sizes change.
                        m = -(243 - m_iSelectIcon[n][0]);
                    } else if (m_iMapSelect[0] + 1 == n) {
                        m = 243 - m_iSelectIcon[n][0];
                    } else if (m_iMapSelect[0] + 2 == n) {
                        m = 243 - m_iSelectIcon[n][0] + (243 - m_iSelectIcon[n - 1][0]) / 2.0f;
                    } else if (m_iMapSelect[0] + 3 == n) {
                        m = 243 - m_iSelectIcon[n][0] + (243 - m_iSelectIcon[n - 1][0]) / 2.0f + (243 - m_iSelectIcon[n - 2][0]) / 2.0f;
                    } else if (m_iMapSelect[0] - 1 == n) {
                        m = -(243 - m_iSelectIcon[n][0] + (243 - m_iSelectIcon[n + 1][0]) / 2.0f);
                    } else if (m_iMapSelect[0] - 2 == n) {
                        m = -(243 - m_iSelectIcon[n][0] + (243 - m_iSelectIcon[n + 1][0]) / 2.0f);
                    } else {
                        continue;
                    }

                    // Alpha falls with width: 243 gives 255, while 194 gives 255 - (255 - 79 * 255
                    // / 100) * 2 = 255 - 54 * 2 = 147.
                    g.setImageAlpha(255 - (255 - (m_iSelectIcon[n][0] * 100 / 243) * 255 / 100) * 2);
                    // Page x is getWidth() / 2 - width / 2 + 200 * n + m_iX[0] + m, so page n is
                    // centered exactly when m_iX[0] = -200 * n and m is 0.
                    g.drawScaledImagef(img[9], getWidth() / 2.0f - m_iSelectIcon[n][0] / 2.0f + m_iIntervalX * n + m_iX[0] + m, 66.0f, m_iSelectIcon[n][0], m_iSelectIcon[n][1], 0);
                    // ステージ名
                    if (m_iStageLv < 3) {
                        // Inner parts scale by width / 243 and height / 81 from their full-size
                        // offsets, e.g. the name sits 10 px right and 19 px down at full size;
                        // fixed maps pick the name frame via m_iStageNumber, table-driven ones by
                        // stage index.
                        g.drawScaledImagef(img[7], getWidth() / 2.0f - m_iSelectIcon[n][0] / 2.0f + m_iIntervalX * n + m_iX[0] + m + 10.0f * (m_iSelectIcon[n][0] * 100.0f / 243.0f) / 100.0f, 66.0f + 19.0f * (m_iSelectIcon[n][1] * 100.0f / 81.0f) / 100.0f, 224.0f * (m_iSelectIcon[n][0] * 100.0f / 243.0f) / 100.0f, 45.0f * (m_iSelectIcon[n][1] * 100.0f / 81.0f) / 100.0f, m_iStageNumber[n - 2]);
                        // 進行済みステージのマーク
                        if (m_iStageCourseSave[m_iStageLv] > n - 2) {
                            // The clear mark appears on every stage below the progress value.
                            g.drawScaledImagef(img2[7], getWidth() / 2.0f - m_iSelectIcon[n][0] / 2.0f + m_iIntervalX * n + m_iX[0] + m - 10.0f * (m_iSelectIcon[n][0] * 100.0f / 243.0f) / 100.0f, 66.0f + -11.0f * (m_iSelectIcon[n][1] * 100.0f / 81.0f) / 100.0f, 64.0f * (m_iSelectIcon[n][0] * 100.0f / 243.0f) / 100.0f, 32.0f * (m_iSelectIcon[n][1] * 100.0f / 81.0f) / 100.0f);
                        }
                    }
                    // 新バージョン
                    else {
                        g.drawScaledImagef(img[7], getWidth() / 2.0f - m_iSelectIcon[n][0] / 2.0f + m_iIntervalX * n + m_iX[0] + m + 10.0f * (m_iSelectIcon[n][0] * 100.0f / 243.0f) / 100.0f, 66.0f + 19.0f * (m_iSelectIcon[n][1] * 100.0f / 81.0f) / 100.0f, 224.0f * (m_iSelectIcon[n][0] * 100.0f / 243.0f) / 100.0f, 45.0f * (m_iSelectIcon[n][1] * 100.0f / 81.0f) / 100.0f, n - 2);
                        // 進行済みステージのマーク
                        if (m_iRMCSave[m_iMSType][m_iMapStageSelect][stageLvLSelect] > n - 2) {
                            g.drawScaledImagef(img2[7], getWidth() / 2.0f - m_iSelectIcon[n][0] / 2.0f + m_iIntervalX * n + m_iX[0] + m - 10.0f * (m_iSelectIcon[n][0] * 100.0f / 243.0f) / 100.0f, 66.0f + -11.0f * (m_iSelectIcon[n][1] * 100.0f / 81.0f) / 100.0f, 64.0f * (m_iSelectIcon[n][0] * 100.0f / 243.0f) / 100.0f, 32.0f * (m_iSelectIcon[n][1] * 100.0f / 81.0f) / 100.0f);
                        }
                    }
                    g.setImageAlpha(255);

                    // This frame 27 badge sits under the name, and the cost digits below share its
                    // row 84 px down at full size.
                    g.drawScaledImagef(img[9], getWidth() / 2.0f - m_iSelectIcon[n][0] / 2.0f + m_iIntervalX * n + m_iX[0] + m + 37.0f * (m_iSelectIcon[n][0] * 100.0f / 243.0f) / 100.0f, 66.0f + 84.0f * (m_iSelectIcon[n][1] * 100.0f / 81.0f) / 100.0f, 73.0f * (m_iSelectIcon[n][0] * 100.0f / 243.0f) / 100.0f, 30.0f * (m_iSelectIcon[n][1] * 100.0f / 81.0f) / 100.0f, 27);
                    // 消費エネルギー
                    int ii = 0;
                    if (m_iStageLv < 3) {
                        ii = m_iStagePoint[n - 2] + ENERGY_STAGE[m_iStageLv];
                    } else {
                        ii = m_iMapStageData[n - 2][0];
                    } //新バージョン
                    int nn = 0;
                    do {
                        // The cost prints right to left from local x 182, 17 px per digit, and a
                        // frame 28 glyph fills the next slot to the left.
                        g.drawScaledImagef(img[9], getWidth() / 2.0f - m_iSelectIcon[n][0] / 2.0f + m_iIntervalX * n + m_iX[0] + m + (182 - nn * 17) * (m_iSelectIcon[n][0] * 100.0f / 243.0f) / 100.0f, 66.0f + 84.0f * (m_iSelectIcon[n][1] * 100.0f / 81.0f) / 100.0f, 18.0f * (m_iSelectIcon[n][0] * 100.0f / 243.0f) / 100.0f, 27.0f * (m_iSelectIcon[n][1] * 100.0f / 81.0f) / 100.0f, 29 + ii % 10);
                        ii = ii / 10;
                        nn = nn + 1;
                    } while (ii > 0);
                    g.drawScaledImagef(img[9], getWidth() / 2.0f - m_iSelectIcon[n][0] / 2.0f + m_iIntervalX * n + m_iX[0] + m + (182 - nn * 17) * (m_iSelectIcon[n][0] * 100.0f / 243.0f) / 100.0f, 66.0f + 84.0f * (m_iSelectIcon[n][1] * 100.0f / 81.0f) / 100.0f, 18.0f * (m_iSelectIcon[n][0] * 100.0f / 243.0f) / 100.0f, 27.0f * (m_iSelectIcon[n][1] * 100.0f / 81.0f) / 100.0f, 28);
                    if (m_iStageLv < 3) {
                        // 選択中のステージの値をステージ名の下に表示
                        if (m_bFlag[2] == false && m_iGameStartFlag == 0) {
                            // Fixed maps only: the selected stage's m_iStageValueSave count
                            // appears under its name when 1 or more and not dragging, with label
                            // frames 12 and 13; the second language starts its digits at 182
                            // instead of 148.
                            nn = m_iStageValueSave[m_iStageLv][n - 2];
                            if (n - 2 == m_iMapSelect[2] && m_bFlag[9] == false && nn >= 1) {
                                if (_Ja_And_En_ == 0) {
                                    g.drawScaledImagef(img[9], getWidth() / 2.0f - m_iSelectIcon[n][0] / 2.0f + m_iIntervalX * n + m_iX[0] + m + 42.0f * (m_iSelectIcon[n][0] * 100.0f / 243.0f) / 100.0f, 66.0f + 116.0f * (m_iSelectIcon[n][1] * 100.0f / 81.0f) / 100.0f, 64.0f * (m_iSelectIcon[n][0] * 100.0f / 243.0f) / 100.0f, 29.0f * (m_iSelectIcon[n][1] * 100.0f / 81.0f) / 100.0f, 12);
                                    g.drawScaledImagef(img[9], getWidth() / 2.0f - m_iSelectIcon[n][0] / 2.0f + m_iIntervalX * n + m_iX[0] + m + 168.0f * (m_iSelectIcon[n][0] * 100.0f / 243.0f) / 100.0f, 66.0f + 116.0f * (m_iSelectIcon[n][1] * 100.0f / 81.0f) / 100.0f, 28.0f * (m_iSelectIcon[n][0] * 100.0f / 243.0f) / 100.0f, 29.0f * (m_iSelectIcon[n][1] * 100.0f / 81.0f) / 100.0f, 13);

                                    int nn2 = 0;
                                    do {
                                        g.drawScaledImagef(img[9], getWidth() / 2.0f - m_iSelectIcon[n][0] / 2.0f + m_iIntervalX * n + m_iX[0] + m + (148 - nn2 * 17) * (m_iSelectIcon[n][0] * 100.0f / 243.0f) / 100.0f, 66.0f + 116.0f * (m_iSelectIcon[n][1] * 100.0f / 81.0f) / 100.0f, 18.0f * (m_iSelectIcon[n][0] * 100.0f / 243.0f) / 100.0f, 27.0f * (m_iSelectIcon[n][1] * 100.0f / 81.0f) / 100.0f, 14 + nn % 10);
                                        nn = nn / 10;
                                        nn2 = nn2 + 1;
                                    } while (nn > 0);
                                } else if (_Ja_And_En_ == 1) {
                                    g.drawScaledImagef(img[9], getWidth() / 2.0f - m_iSelectIcon[n][0] / 2.0f + m_iIntervalX * n + m_iX[0] + m + 45.0f * (m_iSelectIcon[n][0] * 100.0f / 243.0f) / 100.0f, 66.0f + 116.0f * (m_iSelectIcon[n][1] * 100.0f / 81.0f) / 100.0f, 64.0f * (m_iSelectIcon[n][0] * 100.0f / 243.0f) / 100.0f, 29.0f * (m_iSelectIcon[n][1] * 100.0f / 81.0f) / 100.0f, 12);
                                    g.drawScaledImagef(img[9], getWidth() / 2.0f - m_iSelectIcon[n][0] / 2.0f + m_iIntervalX * n + m_iX[0] + m + 168.0f * (m_iSelectIcon[n][0] * 100.0f / 243.0f) / 100.0f, 66.0f + 116.0f * (m_iSelectIcon[n][1] * 100.0f / 81.0f) / 100.0f, 28.0f * (m_iSelectIcon[n][0] * 100.0f / 243.0f) / 100.0f, 29.0f * (m_iSelectIcon[n][1] * 100.0f / 81.0f) / 100.0f, 13);

                                    int nn2 = 0;
                                    do {
                                        g.drawScaledImagef(img[9], getWidth() / 2.0f - m_iSelectIcon[n][0] / 2.0f + m_iIntervalX * n + m_iX[0] + m + (182 - nn2 * 17) * (m_iSelectIcon[n][0] * 100.0f / 243.0f) / 100.0f, 66.0f + 116.0f * (m_iSelectIcon[n][1] * 100.0f / 81.0f) / 100.0f, 18.0f * (m_iSelectIcon[n][0] * 100.0f / 243.0f) / 100.0f, 27.0f * (m_iSelectIcon[n][1] * 100.0f / 81.0f) / 100.0f, 14 + nn % 10);
                                        nn = nn / 10;
                                        nn2 = nn2 + 1;
                                    } while (nn > 0);
                                }
                            }
                        }
                    }
                }

                if (m_iStageLv < 3) {
                    // 宝箱状態表示
                    for (int n = 2; n < m_iPageValue[0] + m_iPageValue[1]; n++) {
                        float m = 0;
                        // 2ページ分だけ表示
                        if (m_iMapSelect[0] == n) {
                            m = -(243 - m_iSelectIcon[n][0]);
                        } else if (m_iMapSelect[0] + 1 == n) {
                            m = 243 - m_iSelectIcon[n][0];
                        } else if (m_iMapSelect[0] + 2 == n) {
                            m = 243 - m_iSelectIcon[n][0] + (243 - m_iSelectIcon[n - 1][0]) / 2.0f;
                        } else if (m_iMapSelect[0] + 3 == n) {
                            m = 243 - m_iSelectIcon[n][0] + (243 - m_iSelectIcon[n - 1][0]) / 2.0f + (243 - m_iSelectIcon[n - 2][0]) / 2.0f;
                        } else if (m_iMapSelect[0] - 1 == n) {
                            m = -(243 - m_iSelectIcon[n][0] + (243 - m_iSelectIcon[n + 1][0]) / 2.0f);
                        } else if (m_iMapSelect[0] - 2 == n) {
                            m = -(243 - m_iSelectIcon[n][0] + (243 - m_iSelectIcon[n + 1][0]) / 2.0f);
                        } else {
                            continue;
                        }
                        // Treasure icons 7, 8 and 9 for values 1, 2 and 3 appear once
                        // m_iStageCourseSave[0] is 7 or more; other values show nothing.
                        if (m_iStageCourseSave[0] >= 7) {
                            // 宝箱状態表示
                            if (m_iTreasureSave[m_iStageLv][m_iStageNumber[n - 2]] == 1) {
                                g.drawScaledImagef(img[9], getWidth() / 2.0f - m_iSelectIcon[n][0] / 2.0f + m_iIntervalX * n + m_iX[0] + m + 203.0f * (m_iSelectIcon[n][0] * 100.0f / 243.0f) / 100.0f, 66.0f + -9.0f * (m_iSelectIcon[n][1] * 100.0f / 81.0f) / 100.0f, 47.0f * (m_iSelectIcon[n][0] * 100.0f / 243.0f) / 100.0f, 47.0f * (m_iSelectIcon[n][1] * 100.0f / 81.0f) / 100.0f, 7);
                            } else if (m_iTreasureSave[m_iStageLv][m_iStageNumber[n - 2]] == 2) {
                                g.drawScaledImagef(img[9], getWidth() / 2.0f - m_iSelectIcon[n][0] / 2.0f + m_iIntervalX * n + m_iX[0] + m + 203.0f * (m_iSelectIcon[n][0] * 100.0f / 243.0f) / 100.0f, 66.0f + -9.0f * (m_iSelectIcon[n][1] * 100.0f / 81.0f) / 100.0f, 47.0f * (m_iSelectIcon[n][0] * 100.0f / 243.0f) / 100.0f, 47.0f * (m_iSelectIcon[n][1] * 100.0f / 81.0f) / 100.0f, 8);
                            } else if (m_iTreasureSave[m_iStageLv][m_iStageNumber[n - 2]] == 3) {
                                g.drawScaledImagef(img[9], getWidth() / 2.0f - m_iSelectIcon[n][0] / 2.0f + m_iIntervalX * n + m_iX[0] + m + 203.0f * (m_iSelectIcon[n][0] * 100.0f / 243.0f) / 100.0f, 66.0f + -9.0f * (m_iSelectIcon[n][1] * 100.0f / 81.0f) / 100.0f, 47.0f * (m_iSelectIcon[n][0] * 100.0f / 243.0f) / 100.0f, 47.0f * (m_iSelectIcon[n][1] * 100.0f / 81.0f) / 100.0f, 9);
                            }
                        }

                        // 旗表示
                        g.setImageAlpha(255);

                        g.setImageAlpha(255);
                        // The flag marks the selected page when button 17's unlock holds, or when
                        // button 18's unlock holds and the page is the stage in
                        // m_iTCStageNumberSave.
                        if (m_bFlag[2] == false && m_iGameStartFlag == 0 && n - 2 == m_iMapSelect[2] && m_bFlag[9] == false) {
                            if (m_iTFFlag == 2 && m_iFirstTreasureSave >= 2 && m_iStageCourseSave[0] >= 48) {
                                if (m_bFlag[2] == false && m_iGameStartFlag == 0 && n - 2 == m_iMapSelect[2] && m_bFlag[9] == false) {
                                    g.drawScaledImagef(img[3], getWidth() / 2.0f - m_iSelectIcon[n][0] / 2.0f + m_iIntervalX * n + m_iX[0] + m + 200.0f * (m_iSelectIcon[n][0] * 100.0f / 243.0f) / 100.0f, 66.0f + 67.0f * (m_iSelectIcon[n][1] * 100.0f / 81.0f) / 100.0f, 113.0f * (m_iSelectIcon[n][0] * 100.0f / 243.0f) / 100.0f, 97.0f * (m_iSelectIcon[n][1] * 100.0f / 81.0f) / 100.0f, 7);
                                }
                            } else if (m_iTCFlagSave[m_iStageLv] >= 2 && m_iTCViewSave[m_iStageLv] >= 2 && m_iStageCourseSave[m_iStageLv] >= 25 && m_iFirstTreasureSave >= 1 && m_iStageNumber[n - 2] == m_iStageNumber[m_iTCStageNumberSave[m_iStageLv]]) {
                                g.drawScaledImagef(img[3], getWidth() / 2.0f - m_iSelectIcon[n][0] / 2.0f + m_iIntervalX * n + m_iX[0] + m + 200.0f * (m_iSelectIcon[n][0] * 100.0f / 243.0f) / 100.0f, 66.0f + 67.0f * (m_iSelectIcon[n][1] * 100.0f / 81.0f) / 100.0f, 113.0f * (m_iSelectIcon[n][0] * 100.0f / 243.0f) / 100.0f, 97.0f * (m_iSelectIcon[n][1] * 100.0f / 81.0f) / 100.0f, 7);
                            }
                        }
                    }
                }

                // ページャー
                g.setImageAlpha(127);
                // The pager arrows hide once m_bMapDeleteFlag is set; the left one needs a stage
                // before the cursor, the right one a stage after it.
                if (m_bMapDeleteFlag == false) {
                    // 移動マーク（前）
                    if (m_iMapSelect[2] >= 1) {
                        g.drawImage(img[10], (int) (49 + 10 * aMath.sin((int) ((m_iCount[3] * 30)))), 58, 0);
                    }
                    // 移動マーク（後）
                    if (m_iMapSelect[2] <= m_iPageValue[1] - 2) {
                        g.setFlipMode(1);
                        // Both arrows bob by up to 10 px with m_iCount[3]; the right one is
                        // mirrored by flip mode 1, which is reset before the item bar.
                        g.drawImage(img[10], (int) (849 - 10 * aMath.sin((int) ((m_iCount[3] * 30)))) + m_iRetina4inchX, 58, 0);
                    }

                }
                // ページャー下の小さなボタン
                g.setFlipMode(0);
                g.setImageAlpha(255);
                if (m_iItemShopFlagSave >= 1 && m_bMapDeleteFlag == false) {
                    {
                        // The memory toggle shows frame 10 when off and 9 when on, with label
                        // frames 13 and 12.
                        if (m_bMapItemKeyFlagSave == false) {
                            g.drawScaledImage(img[3], 881 + m_iRetina4inchX - m_iButtonAnimation[m_iIBAC[10]] / 2, 503 - m_iButtonAnimation[m_iIBAC[10]] / 2, 52 + m_iButtonAnimation[m_iIBAC[10]], 52 + m_iButtonAnimation[m_iIBAC[10]], 10);
                            g.setImageAlpha(63);
                            g.drawScaledImage(img[3], 857 + m_iRetina4inchX, 559, 100, 22, 11);
                            g.setImageAlpha(255);
                            g.drawScaledImage(img[3], 857 + m_iRetina4inchX, 559, 100, 22, 13);
                        } else {
                            g.drawScaledImage(img[3], 881 + m_iRetina4inchX - m_iButtonAnimation[m_iIBAC[10]] / 2, 503 - m_iButtonAnimation[m_iIBAC[10]] / 2, 52 + m_iButtonAnimation[m_iIBAC[10]], 52 + m_iButtonAnimation[m_iIBAC[10]], 9);
                            g.setImageAlpha(63);
                            g.drawScaledImage(img[3], 857 + m_iRetina4inchX, 559, 100, 22, 11);
                            g.setImageAlpha(255);
                            g.drawScaledImage(img[3], 857 + m_iRetina4inchX, 559, 100, 22, 12);

                        }

                        // Fixed maps take item icons from img[7] (frames 56 + i off, 50 + i on);
                        // table-driven maps take them from img[14] (6 + i off, i on).
                        for (int i = 0; i < 6; i++) {
                            if (m_iStageLv < 3) {
                                if (m_bOnOFFFlag[i] == false) {
                                    g.drawScaledImage(img[7], 340 + i * 88 + m_iRetina4inchX - m_iButtonAnimation[m_iIBAC[i]] / 2, 500 - m_iButtonAnimation[m_iIBAC[i]] / 2, 58 + m_iButtonAnimation[m_iIBAC[i]], 58 + m_iButtonAnimation[m_iIBAC[i]], 56 + i);
                                } else {
                                    g.drawScaledImage(img[7], 340 + i * 88 + m_iRetina4inchX - m_iButtonAnimation[m_iIBAC[i]] / 2, 500 - m_iButtonAnimation[m_iIBAC[i]] / 2, 58 + m_iButtonAnimation[m_iIBAC[i]], 58 + m_iButtonAnimation[m_iIBAC[i]], 50 + i);
                                }
                                g.setImageAlpha(63);
                                g.drawScaledImage(img[7], 329 + i * 88 + m_iRetina4inchX, 559, 80, 22, 63);
                            } else {
                                if (m_bOnOFFFlag[i] == false) {
                                    g.drawScaledImage(img[14], 340 + i * 88 + m_iRetina4inchX - m_iButtonAnimation[m_iIBAC[i]] / 2, 500 - m_iButtonAnimation[m_iIBAC[i]] / 2, 58 + m_iButtonAnimation[m_iIBAC[i]], 58 + m_iButtonAnimation[m_iIBAC[i]], 6 + i);
                                } else {
                                    g.drawScaledImage(img[14], 340 + i * 88 + m_iRetina4inchX - m_iButtonAnimation[m_iIBAC[i]] / 2, 500 - m_iButtonAnimation[m_iIBAC[i]] / 2, 58 + m_iButtonAnimation[m_iIBAC[i]], 58 + m_iButtonAnimation[m_iIBAC[i]], i);
                                }
                                g.setImageAlpha(63);
                                g.drawScaledImage(img[14], 329 + i * 88 + m_iRetina4inchX, 559, 80, 22, 13);
                            }
                            g.setImageAlpha(255);
                            // アイテム数表示
                            int nn;
                            // An item switched on is shown with its stock minus one.
                            if (m_bOnOFFFlag[i] == false) {
                                nn = m_iItemValueSave[i];
                            } else {
                                nn = m_iItemValueSave[i] - 1;
                            }
                            // nn2 ends at the first power of ten above the count and nn3 drops by
                            // one per extra digit, keeping prefix and digits centered: 7 puts the
                            // prefix at -13 and the digit at -1, while 25 puts the prefix at -19
                            // and digits at -7 and +5.
                            int nn2 = 10;
                            int nn3 = 1;
                            while (true) {
                                if (nn2 <= nn) {
                                    nn2 = nn2 * 10;
                                    nn3 = nn3 - 1;
                                } else
                                    break;
                            }
                            g.drawImage(img[13], 369 + i * 88 + m_iRetina4inchX + (nn3 - 2) * 6 - 7, 561, 102);
                            nn2 = nn2 / 10;
                            while (true) {
                                if (nn2 >= 1) {
                                    // Each digit is nn / nn2 % 10 as nn2 steps down by tens, so
                                    // digits come out left to right, 12 px apart.
                                    g.drawImage(img[13], 369 + i * 88 + m_iRetina4inchX + (nn3) * 6 - 7, 561, 57 + nn / nn2 % 10);
                                    nn3 = nn3 + 2;
                                } else
                                    break;
                                nn2 = nn2 / 10;
                            }

                        }
                    }
                }
                if (m_iItemShopFlagSave >= 1) {
                    // With no info panel, the warning panel shows while m_iWarningTime is
                    // positive: the m_sWarning2[1] lines in red on a translucent white box, with a
                    // pointer over the selected item.
                    if (m_bItemFlag == false && m_iTextCount[0] < 1) {
                        if (m_iWarningTime >= 1) {
                            g.setColor(255, 255, 255, 216);
                            g.fillRect(242 + m_iRetina4inchX, 323, 710, 159);
                            g.setImageAlpha(216);
                            if (m_iStageLv < 3) {
                                g.drawImage(img[7], 353 + m_iItemSelect * 88 + m_iRetina4inchX, 482, 65);
                            } else {
                                g.drawImage(img[14], 353 + m_iItemSelect * 88 + m_iRetina4inchX, 482, 15);
                            }
                            g.setImageAlpha(255);
                            g.setColor(255, 255, 255);
                            g.setColor(255, 0, 0);
                            for (int n = 0; n < arraySize(m_sWarning2[1]); n++) {
                                if (aString.isEqual(m_sWarning2[1][n], "＠") == false) {
                                    g.drawString(text[n + 10], 597 + m_iRetina4inchX, 421 - 108 + n * 36 + 21, 1);
                                } else
                                    break;
                            }
                        }
                    } else {
                        // With the panel open, item 1 before the first treasure shows the text[20]
                        // lines on a dark strip; otherwise an item with no stock shows the
                        // text[10] lines there.
                        if (m_iItemSelect != 6 && m_iItemSelect == 1 && m_iFirstTreasureSave == 0) {
                            g.setColor(0, 0, 0, 216);
                            g.fillRectf(242 + m_iRetina4inchX, 281, 710, 42);
                            g.setColor(255, 0, 0);
                            for (int n = 0; n < arraySize(m_sWarning2[15]); n++) {
                                if (aString.isEqual(m_sWarning2[15][n], "＠") == false) {
                                    g.drawString(text[n + 20], 597 + m_iRetina4inchX, 287, 1);
                                } else
                                    break;

                            }
                        }
                        else if (m_iItemSelect != 6 && m_iItemValueSave[m_iItemSelect] <= 0) {
                            // アイテムがないときは赤く表示
                            g.setColor(0, 0, 0, 216);
                            g.fillRectf(242 + m_iRetina4inchX, 281, 710, 42);
                            g.setColor(255, 0, 0);
                            for (int n = 0; n < arraySize(m_sWarning2[1]); n++) {
                                if (aString.isEqual(m_sWarning2[1][n], "＠") == false) {
                                    g.drawString(text[n + 10], 597 + m_iRetina4inchX, 287, 1);
                                } else
                                    break;
                            }
                        }

                        g.setColor(255, 255, 255, 216);
                        g.fillRectf(242 + m_iRetina4inchX, 323, 710, 159);
                        g.setImageAlpha(216);
                        // The pointer under the panel sits over the selected item, 88 px per slot,
                        // or at x 892 for the memory toggle.
                        if (m_iStageLv < 3) {
                            if (m_iItemSelect != 6) {
                                g.drawImage(img[7], 353 + m_iItemSelect * 88 + m_iRetina4inchX, 482, 65);
                            } else {
                                g.drawImage(img[7], 892 + m_iRetina4inchX, 482, 65);
                            }
                        } else {
                            if (m_iItemSelect != 6) {
                                g.drawImage(img[14], 353 + m_iItemSelect * 88 + m_iRetina4inchX, 482, 15);
                            } else {
                                g.drawImage(img[14], 892 + m_iRetina4inchX, 482, 15);
                            }
                        }

                        g.setImageAlpha(255);
                        // 説明文
                        g.setColor(0, 0, 0);
                        // text[0] always holds the item name; text[1] to text[3] are skipped one
                        // by one when their explanation is "＠", while the index 6 text stops at
                        // the first "＠".
                        if (m_iItemSelect != 6) {
                            for (int n = 0; n < 4; n++) {
                                if (n == 0) // アイテム名を表示
                                {
                                    g.drawString(text[n], 597 + m_iRetina4inchX, 421 - 108 + n * 36 + 21, 1);
                                }
                                // 2行目以降は＠なら非表示
                                else {
                                    if (aString.isEqual(m_sItemExplanation[m_iItemSelect][n - 1], "＠") == false) {
                                        g.drawString(text[n], 597 + m_iRetina4inchX, 421 - 108 + n * 36 + 21, 1);
                                    }
                                }
                            }
                        } else {
                            for (int n = 0; n < 4; n++) {
                                if (aString.isEqual(m_sWarning2[19][n], "＠") == false) {
                                    g.drawString(text[n], 597 + m_iRetina4inchX, 421 - 108 + n * 36 + 21, 1);
                                } else
                                    break;
                            }
                        }
                    }
                }

                // マップのドア表示
                g.drawScaledImage(img2[0], getWidth() / 2 - 572 - m_iDoorX, 0, 572, 637, 0);
                // The doors meet at the center when m_iDoorX is 0 and move apart by m_iDoorX, each
                // 572 px wide.
                g.drawScaledImage(img2[0], getWidth() / 2 + m_iDoorX, 0, 572, 637, 1);

                // ねこのアニメーション切り替え
                int cc = 0;
                // cc is the y position of the cat picture, taken from m_iCatAnimation1 or
                // m_iCatAnimation2 at m_iCount[0].
                if (m_iGameStartFlag == 0) {
                    if (m_iCatFlag[0] == 0) {
                        cc = m_iCatAnimation1[m_iCount[0]];
                    } else if (m_iCatFlag[0] == 1) {
                        cc = m_iCatAnimation2[m_iCount[0]];
                    } else if (m_iCatFlag[0] == 2) {
                        cc = 0;
                    }
                }
                // ねこのアップ
                if (m_iGameStartFlag == 1) {
                    // In the close-up the picture rises from y 312 to 308 on counts 2 to 3, 6 to
                    // 7, 10 to 11 and 14 to 15 (and 18 to 19 in the first language), a 4 px jump
                    // with each stamp.
                    cc = 312;
                    if (_Ja_And_En_ == 0) {
                        if (m_iCount[0] == 2 || m_iCount[0] == 3 || m_iCount[0] == 6 || m_iCount[0] == 7 || m_iCount[0] == 10 || m_iCount[0] == 11 || m_iCount[0] == 14 || m_iCount[0] == 15 || m_iCount[0] == 18 || m_iCount[0] == 19) {
                            cc = 308;
                        }
                    } else if (_Ja_And_En_ == 1) {
                        if (m_iCount[0] == 2 || m_iCount[0] == 3 || m_iCount[0] == 6 || m_iCount[0] == 7 || m_iCount[0] == 10 || m_iCount[0] == 11 || m_iCount[0] == 14 || m_iCount[0] == 15) {
                            cc = 308;
                        }
                    }
                    g.drawScaledImage(img[1], m_iRetina4inchX + 659, cc, 355, 355, 0);
                    // Stamps of img[12] frames 0 to 4 start at counts 2, 6, 10, 14 and 18 and
                    // shrink over four frames toward a fixed center: 504, 378, 252, 126 px with x
                    // and y stepping 63, keeping frame 0 centered at m_iRetina4inchX / 2 + 224,
                    // 251. The second language uses other boxes and no fifth stamp.
                    if (m_iCount[0] >= 2) {
                        if (_Ja_And_En_ == 0) {
                            // 揺れ
                            if (m_iCount[0] - 2 == 0) {
                                g.drawScaledImage(img[12], m_iRetina4inchX / 2 - 28, -1, 504, 504, 0);
                            } else if (m_iCount[0] - 2 == 1) {
                                g.drawScaledImage(img[12], m_iRetina4inchX / 2 + 35, 62, 378, 378, 0);
                            } else if (m_iCount[0] - 2 == 2) {
                                g.drawScaledImage(img[12], m_iRetina4inchX / 2 + 98, 125, 252, 252, 0);
                            } else if (m_iCount[0] - 2 >= 3) {
                                g.drawScaledImage(img[12], m_iRetina4inchX / 2 + 161, 188, 126, 126, 0);
                            }
                        } else if (_Ja_And_En_ == 1) {
                            // 揺れ
                            if (m_iCount[0] - 2 == 0) {
                                g.drawScaledImage(img[12], m_iRetina4inchX / 2 - 244, -1, 980, 504, 0);
                            } else if (m_iCount[0] - 2 == 1) {
                                g.drawScaledImage(img[12], m_iRetina4inchX / 2 - 122, 62, 735, 378, 0);
                            } else if (m_iCount[0] - 2 == 2) {
                                g.drawScaledImage(img[12], m_iRetina4inchX / 2 + 1, 125, 490, 252, 0);
                            } else if (m_iCount[0] - 2 >= 3) {
                                g.drawScaledImage(img[12], m_iRetina4inchX / 2 + 123, 188, 245, 126, 0);
                            }
                        }
                    }
                    if (m_iCount[0] >= 6) {
                        if (_Ja_And_En_ == 0) {
                            // 揺れ
                            if (m_iCount[0] - 6 == 0) {
                                g.drawScaledImage(img[12], m_iRetina4inchX / 2 + 100, -1, 504, 504, 1);
                            } else if (m_iCount[0] - 6 == 1) {
                                g.drawScaledImage(img[12], m_iRetina4inchX / 2 + 163, 62, 378, 378, 1);
                            } else if (m_iCount[0] - 6 == 2) {
                                g.drawScaledImage(img[12], m_iRetina4inchX / 2 + 226, 125, 252, 252, 1);
                            } else if (m_iCount[0] - 6 >= 3) {
                                g.drawScaledImage(img[12], m_iRetina4inchX / 2 + 289, 188, 126, 126, 1);
                            }
                        } else if (_Ja_And_En_ == 1) {
                            // 揺れ
                            if (m_iCount[0] - 6 == 0) {
                                g.drawScaledImage(img[12], m_iRetina4inchX / 2 - 191, -1, 1500, 504, 1);
                            } else if (m_iCount[0] - 6 == 1) {
                                g.drawScaledImage(img[12], m_iRetina4inchX / 2 - 4, 62, 1125, 378, 1);
                            } else if (m_iCount[0] - 6 == 2) {
                                g.drawScaledImage(img[12], m_iRetina4inchX / 2 + 184, 125, 750, 252, 1);
                            } else if (m_iCount[0] - 6 >= 3) {
                                g.drawScaledImage(img[12], m_iRetina4inchX / 2 + 371, 188, 375, 126, 1);
                            }
                        }
                    }
                    if (m_iCount[0] >= 10) {
                        if (_Ja_And_En_ == 0) {
                            // 揺れ
                            if (m_iCount[0] - 10 == 0) {
                                g.drawScaledImage(img[12], m_iRetina4inchX / 2 + 228, -1, 504, 504, 2);
                            } else if (m_iCount[0] - 10 == 1) {
                                g.drawScaledImage(img[12], m_iRetina4inchX / 2 + 291, 62, 378, 378, 2);
                            } else if (m_iCount[0] - 10 == 2) {
                                g.drawScaledImage(img[12], m_iRetina4inchX / 2 + 354, 125, 252, 252, 2);
                            } else if (m_iCount[0] - 10 >= 3) {
                                g.drawScaledImage(img[12], m_iRetina4inchX / 2 + 417, 188, 126, 126, 2);
                            }
                        } else if (_Ja_And_En_ == 1) {
                            // 揺れ
                            if (m_iCount[0] - 10 == 0) {
                                g.drawScaledImage(img[12], m_iRetina4inchX / 2 + 683, -1, 176, 504, 2);
                            } else if (m_iCount[0] - 10 == 1) {
                                g.drawScaledImage(img[12], m_iRetina4inchX / 2 + 705, 62, 132, 378, 2);
                            } else if (m_iCount[0] - 10 == 2) {
                                g.drawScaledImage(img[12], m_iRetina4inchX / 2 + 727, 125, 88, 252, 2);
                            } else if (m_iCount[0] - 10 >= 3) {
                                g.drawScaledImage(img[12], m_iRetina4inchX / 2 + 749, 188, 44, 126, 2);
                            }
                        }
                    }
                    if (m_iCount[0] >= 14) {
                        if (_Ja_And_En_ == 0) {
                            // 揺れ
                            if (m_iCount[0] - 14 == 0) {
                                g.drawScaledImage(img[12], m_iRetina4inchX / 2 + 356, -1, 504, 504, 3);
                            } else if (m_iCount[0] - 14 == 1) {
                                g.drawScaledImage(img[12], m_iRetina4inchX / 2 + 419, 62, 378, 378, 3);
                            } else if (m_iCount[0] - 14 == 2) {
                                g.drawScaledImage(img[12], m_iRetina4inchX / 2 + 482, 125, 252, 252, 3);
                            } else if (m_iCount[0] - 14 >= 3) {
                                g.drawScaledImage(img[12], m_iRetina4inchX / 2 + 545, 188, 126, 126, 3);
                            }
                        } else if (_Ja_And_En_ == 1) {
                            // 揺れ
                            if (m_iCount[0] - 14 == 0) {
                                g.drawScaledImage(img[12], m_iRetina4inchX / 2 + 727, -1, 176, 504, 3);
                            } else if (m_iCount[0] - 14 == 1) {
                                g.drawScaledImage(img[12], m_iRetina4inchX / 2 + 749, 62, 132, 378, 3);
                            } else if (m_iCount[0] - 14 == 2) {
                                g.drawScaledImage(img[12], m_iRetina4inchX / 2 + 771, 125, 88, 252, 3);
                            } else if (m_iCount[0] - 14 >= 3) {
                                g.drawScaledImage(img[12], m_iRetina4inchX / 2 + 793, 188, 44, 126, 3);
                            }
                        }
                    }
                    if (m_iCount[0] >= 18) {
                        if (_Ja_And_En_ == 0) {
                            // 揺れ
                            if (m_iCount[0] - 18 == 0) {
                                g.drawScaledImage(img[12], m_iRetina4inchX / 2 + 484, -1, 504, 504, 4);
                            } else if (m_iCount[0] - 18 == 1) {
                                g.drawScaledImage(img[12], m_iRetina4inchX / 2 + 547, 62, 378, 378, 4);
                            } else if (m_iCount[0] - 18 == 2) {
                                g.drawScaledImage(img[12], m_iRetina4inchX / 2 + 610, 125, 252, 252, 4);
                            } else if (m_iCount[0] - 18 >= 3) {
                                g.drawScaledImage(img[12], m_iRetina4inchX / 2 + 673, 188, 126, 126, 4);
                            }
                        } else if (_Ja_And_En_ == 1) {
                        }
                    }
                } else {
                    // Outside the close-up the picture appears during the start sequence, and with
                    // m_iFirstSave set it is redrawn with an overlay (frame 2) on m_iCount[1]
                    // values 1, 2, 4 and 5.
                    if (m_bFlag[2] == true) {
                        g.drawScaledImage(img[1], m_iRetina4inchX + 659, cc, 355, 355, 0);
                    }

                    if (m_iFirstSave >= 1) {
                        cc = 0;
                        if (m_iCatFlag[0] == 0) {
                            cc = m_iCatAnimation1[m_iCount[0]];
                        } else if (m_iCatFlag[0] == 1) {
                            cc = m_iCatAnimation2[m_iCount[0]];
                        } else if (m_iCatFlag[0] == 2) {
                            cc = 0;
                        }
                        g.drawScaledImage(img[1], m_iRetina4inchX + 659, cc, 355, 355, 0);
                        // アニメ
                        if (m_iCount[1] == 1 || m_iCount[1] == 2 || m_iCount[1] == 4 || m_iCount[1] == 5) {
                            g.drawScaledImage(img[1], m_iRetina4inchX + 659, cc, 355, 191, 2);
                        }
                    }
                }

                // マップ移動時上下のバー
                g.drawScaledImage(img[2], 0, -42, getWidth(), 44, 10);
                g.drawScaledImage(img[2], 0, 638, getWidth(), 44, 10);
                // メニューバー
                g.drawScaledImage(img[2], 0, 0, getWidth(), 55, 0);
                g.setFlipMode(2);
                // Flip mode 2 mirrors the menu bar for the bottom edge.
                g.drawScaledImage(img[2], 0, 585, getWidth(), 55, 0);

                g.setFlipMode(0);
                // メニュー選択横幅の画像表示
                if (m_iMenuNameX[0] < 297) {
                    if (m_iItemShopFlag == 0) {
                        // Captions are drawn at 8 - offset - m_iX[2], so 0 is fully in place and
                        // values near 297 push them off the left edge; caption 0 shows frame 8
                        // while m_iItemShopFlag is 1.
                        g.drawImage(img[2], 8 - m_iMenuNameX[0] - m_iX[2], 3, 1);
                    } else if (m_iItemShopFlag == 1) {
                        g.drawImage(img[2], 8 - m_iMenuNameX[0] - m_iX[2], 3, 8);
                    }
                }
                if (m_iMenuNameX[1] < 297) {
                    g.drawImage(img[2], 8 - m_iMenuNameX[1] - m_iX[2], 3, 6);
                }
                // 戻る
                g.drawScaledImage(img[0], m_iPushButton[5][0] - m_iButtonAnimation[m_iBAC[5]] / 2, m_iPushButton[5][1] - m_iButtonAnimation[m_iBAC[5]] / 2 + m_iY[0], m_iPushButton[5][2] + m_iButtonAnimation[m_iBAC[5]], m_iPushButton[5][3] + m_iButtonAnimation[m_iBAC[5]], 9);
                // m_iY[0] slides the back button down during the stage start.
                g.drawScaledImage(img[0], m_iPushButton[5][0] + 4 - m_iButtonAnimation[m_iBAC[5]] / 2, m_iPushButton[5][1] + 17 - m_iButtonAnimation[m_iBAC[5]] / 2 + m_iY[0], 84 + m_iButtonAnimation[m_iBAC[5]], 60 + m_iButtonAnimation[m_iBAC[5]], 3);

                // メニュー
                if (m_bFlag[0] == false && m_bFlag[1] == false && m_bFlag[2] == false && m_bFlag[13] == false && m_bFadeFlag == false && m_bFlag[10] == true && m_bMapDeleteFlag == false && m_bItemFlag == false) {
                    // The glow (frames 12 and 13 alternating every two frames) appears only when
                    // m_bFlag[10] is on and no transition, panel or start tail is running.
                    g.drawScaledImage(img[0], 3, 540, 96, 96, m_iCount[3] % 4 / 2 + 12);
                }

                // 上バー
                g.drawImage(img[5], 670 + m_iX[2] + m_iRetina4inchX, 0, 11);

                // Top-bar items all add m_iX[2], so the stage start slides them right off screen.
                g.drawImage(img[5], 570 + m_iX[2] + m_iRetina4inchX + 50, 17, 10);
                // 数字（1行）
                int nn = (int) m_iExperiencePointSave.get();
                // Experience points print right-aligned at x 924, 29 px per digit leftward.
                int nn2 = 0;
                do {
                    g.drawImage(img[5], 924 - nn2 * 29 + m_iX[2] + m_iRetina4inchX, 6, nn % 10);
                    nn = nn / 10;
                    nn2 = nn2 + 1;
                } while (nn > 0);

                // scaleXX pulses some buttons; addx and addy are how much the pulse enlarges them,
                // and subtracting half keeps them centered: at 1.1 the 44 px icon is drawn 48 px
                // wide, 2.2 px further left.
                float addx = 44 * scaleXX - 44;
                float addy = 45 * scaleXX - 45;
                float addx2 = (27 + m_iButtonAnimation[m_iBAC[15]]) * scaleXX - (27 + m_iButtonAnimation[m_iBAC[15]]);
                float addy2 = (26 + m_iButtonAnimation[m_iBAC[15]]) * scaleXX - (26 + m_iButtonAnimation[m_iBAC[15]]);

                if (m_iCatFoodFlagSave >= 1) {
                    // _step reverses at 1.2 and 0.9; scaleXX itself is advanced at the end of this
                    // method, in the logo button branch.
                    if (scaleXX > 1.2) {
                        _step = -0.02f;
                    }
                    if (scaleXX < 0.9) {
                        _step = 0.02f;
                    }
                    g.drawScaledImage(img[0], (int) (633 + 50 + m_iX[2] + m_iRetina4inchX - m_iButtonAnimation[m_iBAC[15]] / 2 - addx / 2.0f), (int) (8 - 5 - m_iButtonAnimation[m_iBAC[15]] / 2 - addy / 2.0f), (int) (44 * scaleXX), (int) (45 * scaleXX), 23);

                    g.drawScaledImage(img[0], (int) (40 + 681 + m_iX[2] + m_iRetina4inchX - m_iButtonAnimation[m_iBAC[15]] / 2 - addx2 / 2.0f + addx / 2.0f), (int) (23 - m_iButtonAnimation[m_iBAC[15]] / 2 - addy2 / 2.0f + addy / 2.0f), (int) ((27 + m_iButtonAnimation[m_iBAC[15]]) * scaleXX), (int) ((26 + m_iButtonAnimation[m_iBAC[15]]) * scaleXX), 18);
                } else {

                    g.drawScaledImage(img[0], 633 + 50 + m_iX[2] + m_iRetina4inchX - (m_iButtonAnimation[m_iBAC[15]]) / 2, 8 - 5 - (m_iButtonAnimation[m_iBAC[15]]) / 2, 44 + m_iButtonAnimation[m_iBAC[15]], 45 + m_iButtonAnimation[m_iBAC[15]], 23);
                }

                // 下バー
                g.setFlipMode(2);
                g.drawImage(img[5], 670 + m_iX[2] + m_iRetina4inchX, 585, 11);
                g.setFlipMode(0);
                if (m_iItemShopFlagSave >= 1) {
                    g.drawScaledImage(img[0], 344 + m_iX[2] + m_iRetina4inchX - m_iButtonAnimation[m_iBAC[13]] / 2, 590 - m_iButtonAnimation[m_iBAC[13]] / 2, 247 + m_iButtonAnimation[m_iBAC[13]], 48 + m_iButtonAnimation[m_iBAC[13]], 22);
                    // A time-sale badge appears for m_iItemTimeSaleFlag of 2 or more, showing
                    // m_iItemTimeSaleSessionTime as hours and minutes.
                    if (m_iItemTimeSaleFlag >= 2) {
                        g.drawScaledImage(img[3], 154 + m_iX[2] + m_iRetina4inchX, 574, 205, 65, 8);
                        int t2 = m_iItemTimeSaleSessionTime;
                        // 最大99時間59分
                        if (t2 >= 359940) {
                            // The clamp is 359940 s = 99 h 59 min, the largest HH:MM value, and
                            // the floor below is 60 s so the display never reads 00:00.
                            t2 = 359940;
                        }
                        if (t2 <= 59) {
                            t2 = 60;
                        }
                        if (_Ja_And_En_ == 0) {
                            // Digits are hour tens, hour units, minute tens (% 6) and minute
                            // units; 3725 s shows 01:02, since 3725 / 3600 = 1 and 3725 / 60 = 62
                            // gives tens 6 % 6 = 0 and units 2.
                            g.drawImage(img2[4], 154 + m_iX[2] + m_iRetina4inchX + 16 + 40 + 14, 606, t2 / 60 / 60 / 10 % 10 + 57);
                            g.drawImage(img2[4], 154 + m_iX[2] + m_iRetina4inchX + 16 + 40 + 28, 606, t2 / 60 / 60 % 10 + 57);
                            g.drawImage(img2[4], 154 + m_iX[2] + m_iRetina4inchX + 16 + 40 + 79, 606, t2 / 60 / 10 % 6 + 57);
                            g.drawImage(img2[4], 154 + m_iX[2] + m_iRetina4inchX + 16 + 40 + 93, 606, t2 / 60 % 10 + 57);
                        } else {
                            g.drawImage(img2[4], 154 + m_iX[2] + m_iRetina4inchX + 16 + 40 + 55, 606, t2 / 60 / 60 / 10 % 10 + 57);
                            g.drawImage(img2[4], 154 + m_iX[2] + m_iRetina4inchX + 16 + 40 + 69, 606, t2 / 60 / 60 % 10 + 57);
                            g.drawImage(img2[4], 154 + m_iX[2] + m_iRetina4inchX + 16 + 40 + 94, 606, t2 / 60 / 10 % 6 + 57);
                            g.drawImage(img2[4], 154 + m_iX[2] + m_iRetina4inchX + 16 + 40 + 108, 606, t2 / 60 % 10 + 57);
                        }
                    }
                    if (m_iItemShopFlagSave == 1) {
                        // imgNew blinks every four frames while m_iItemShopFlagSave is exactly 1.
                        if (m_iCount[3] % 8 / 4 == 0) {
                            g.drawScaledImage(imgNew, 312 + m_iX[2] + m_iRetina4inchX, 550, 80, 80, 0);
                        }
                    }
                }

                if (m_iCatFoodFlagSave >= 1) {
                    addx = 55 * scaleXX - 55;
                    addy = 42 * scaleXX - 42;
                    // The banner's frame 18 badge reuses addx2 and addy2 computed for the top
                    // button.
                    g.drawScaledImage(img[0], (int) (688 + m_iX[2] + m_iRetina4inchX - m_iButtonAnimation[m_iBAC[14]] / 2 - addx / 2.0f), (int) (593 - m_iButtonAnimation[m_iBAC[14]] / 2 - addy / 2.0f), (int) ((55 + m_iButtonAnimation[m_iBAC[14]]) * scaleXX), (int) ((42 + m_iButtonAnimation[m_iBAC[14]]) * scaleXX), 21);
                    g.drawScaledImage(img[0], (int) (45 + 688 + m_iX[2] + m_iRetina4inchX - m_iButtonAnimation[m_iBAC[14]] / 2 - addx2 / 2.0f + addx / 2.0f), (int) (17 + 593 - m_iButtonAnimation[m_iBAC[14]] / 2 - addy2 / 2.0f + addy / 2.0f), (int) ((27 + m_iButtonAnimation[m_iBAC[14]]) * scaleXX), (int) ((26 + m_iButtonAnimation[m_iBAC[14]]) * scaleXX), 18);
                } else {
                    g.drawScaledImage(img[0], 688 + m_iX[2] + m_iRetina4inchX - m_iButtonAnimation[m_iBAC[14]] / 2, 593 - m_iButtonAnimation[m_iBAC[14]] / 2, 55 + m_iButtonAnimation[m_iBAC[14]], 42 + m_iButtonAnimation[m_iBAC[14]], 21);
                }
                g.drawImage(img[0], 610 + m_iX[2] + m_iRetina4inchX, 607, 24);

                // The cat food count prints right-aligned at 924 on the bottom bar, like the
                // experience count.
                nn = m_iCatFoodSave.get();
                nn2 = 0;
                do {
                    g.drawImage(img[5], 924 - nn2 * 29 + m_iX[2] + m_iRetina4inchX, 592, nn % 10);
                    nn = nn / 10;
                    nn2 = nn2 + 1;
                } while (nn > 0);

                if (m_iFirstSave >= 1) {
                }

                if (isShowIAPALL_telecom3) {
                    // The logo button shows only after some progress in m_iStageCourseSave[0] and
                    // before m_bMapDeleteFlag is set.
                    if (!m_bMapDeleteFlag && AppAccessor.getApp().m_iStageCourseSave[0] > 0) {
                        if (isTouch() && SquareCollision(m_Yodo1Button[1][0], m_Yodo1Button[1][1], m_Yodo1Button[1][2], m_Yodo1Button[1][3])) {
                            // While held, frame 4 is drawn and frames 5 and 6 overlay it when
                            // m_iCount[5] % 4 is 0 or 1, giving a blink; this branch advances
                            // m_iCount[5] each drawn frame.
                            g.drawScaledImage(imgIAPCommon, m_Yodo1Button[1][0] - m_iButtonAnimation[m_drateno[0]] / 2, m_Yodo1Button[1][1], m_Yodo1Button[1][2] + m_iButtonAnimation[m_drateno[0]], m_Yodo1Button[1][3] + m_iButtonAnimation[m_drateno[0]], 4);

                            m_iCount[5]++;
                            if (m_iCount[5] % 4 == 0) {
                                g.drawScaledImage(imgIAPCommon, m_Yodo1Button[1][0] - m_iButtonAnimation[m_drateno[0]] / 2, m_Yodo1Button[1][1], m_Yodo1Button[1][2] + m_iButtonAnimation[m_drateno[0]], m_Yodo1Button[1][3] + m_iButtonAnimation[m_drateno[0]], 5);
                            } else if (m_iCount[5] % 4 == 1) {
                                g.drawScaledImage(imgIAPCommon, m_Yodo1Button[1][0] - m_iButtonAnimation[m_drateno[0]] / 2, m_Yodo1Button[1][1], m_Yodo1Button[1][2] + m_iButtonAnimation[m_drateno[0]], m_Yodo1Button[1][3] + m_iButtonAnimation[m_drateno[0]], 6);
                            }
                        } else {
                            // Both offsets subtract the height from the scaled width; with the 95
                            // px square this is 95 * (scaleXX - 1), truncated to int, used to keep
                            // the pulse centered.
                            addx2 = (int) ((m_Yodo1Button[1][2] + m_iButtonAnimation[m_drateno[0]]) * scaleXX - (m_Yodo1Button[1][3] + m_iButtonAnimation[m_drateno[0]]));
                            addy2 = (int) ((m_Yodo1Button[1][2] + m_iButtonAnimation[m_drateno[0]]) * scaleXX - (m_Yodo1Button[1][3] + m_iButtonAnimation[m_drateno[0]]));
                            if (scaleXX > 1.2) {
                                _step = -0.02f;
                            }
                            if (scaleXX < 0.9) {
                                _step = 0.02f;
                            }

                            g.drawScaledImage(imgIAPCommon, (int) (m_Yodo1Button[1][0] - m_iButtonAnimation[m_drateno[0]] / 2 - addx2 / 2.0f), (int) (m_Yodo1Button[1][1] - addy2 / 2.0f), (int) ((m_Yodo1Button[1][2] + m_iButtonAnimation[m_drateno[0]]) * scaleXX), (int) ((m_Yodo1Button[1][3] + m_iButtonAnimation[m_drateno[0]]) * scaleXX), 4);
                            // While the button is not held, the pulse advances by 0.02 per drawn
                            // frame and reverses at 1.2 and 0.9.
                            scaleXX = scaleXX + _step;
                        }
                    }

                }
            }

}
