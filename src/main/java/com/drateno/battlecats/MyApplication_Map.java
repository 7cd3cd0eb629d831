package com.drateno.battlecats;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.drateno.library.ad.aAd;
import com.drateno.library.basic.aGlobal;
import com.drateno.library.basic.aMath;
import com.drateno.library.basic.aString;
import com.drateno.library.basic.aUtilityBase;

/**
 * Silences the lint "WrongCall" check for the whole class.
 */
@SuppressLint("WrongCall")
public class MyApplication_Map extends MyApplication_MainMenu{

	
	/*******************************************************************************************************************
	 * Map画面の情報初期化関数
	 ******************************************************************************************************************/
	boolean Mapinit(){

		// Returns true only when the map screen state was set up. With m_iStageLv below 3 the &&
		// short-circuit means MapStageReadData is never called; otherwise a false result from it
		// skips all setup and leaves every field as it was.
		boolean bTmp = false;
		
		//IAPのBMPを解放
		if(imgIAPCommon.isCreated()){
			imgIAPCommon.release();
		}
		//IAPのBMPを読み込み
		if(!imgIAPCommon.isCreated()){
			// Releasing first means the image is always reloaded, so the localized file is picked
			// up again on each entry.
			imgIAPCommon.load(aUtilityBase.localize("iap_common.png"), aUtilityBase.localize(aString.format("iap_common.imgcut")));
		}
		
		Context context = aGlobal.getInstance().getContext();
		aGlobal.getInstance().getContext();
		// A missing buy_30 or buy_18 key reads as 0, which selects the first image variant.
		SharedPreferences UmengValue = context.getSharedPreferences("umengStateSave", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = UmengValue.edit();

        //IAPメニューのBMPを解放
        if(imgIAPPop_1.isCreated()){
        	imgIAPPop_1.release();
        }
        //IAPメニューのBMPを読み込み
        if(!imgIAPPop_1.isCreated()){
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
        
		if(m_iStageLv < 3 || MapStageReadData(m_iMapStageSelect, true)){
			
			//レアステージが存在した場合の配列の初期化
			for(int i = 0;i < arraySize(m_iRMNFlagSave);i++){
				for(int j = 0;j < arraySize(m_iRMNFlagSave[i]);j++){
					for(int h = 0;h < arraySize(m_iRMNFlagSave[i][j]);h++){
						// Values of 2 or more collapse to 3, while 0 and 1 stay unchanged.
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
				m_iSpeed[i] = 0;
			}
			
			//アニメーションの種ごとのフラグ
			for(int i = 0;i < arraySize(m_bSndPushFlag);i++){
				m_bSndPushFlag[i] = false;
			}
			
			//正面の背景アニメーションの登録
			m_bSndPushFlag[6] = true;

			//ボタンの座標の範囲の初期化
			for(int i = 0;i < arraySize(m_iPushButton);i++){
				for(int j = 0;j < arraySize(m_iPushButton[i]);j++){
					// Button entries not reassigned below keep -1000.
					m_iPushButton[i][j] = -1000;
				}
			}
			
			//画像の解放
			ImagesRelease();
			
			// Skips the first six and last six image slots, so those survive the screen change.
			// Slots 7, 9 and 10 to 14 are reloaded below.
			for(int i = 6;i < arraySize(img) - 6;i++){
				if(img[i].isCreated()){
					img[i].release();
				}
			}
			
			//文字の初期化
			for(int i = 0;i < arraySize(text);i++){
				if(text[i].isCreated()){
					text[i].release();
				}
			}

			//ピンチ時のタイマーの開放
			for(int i = 0;i < arraySize(m_iTextCount);i++){
				m_iTextCount[i] = 0;
			}

			for(int i = 0;i < arraySize(m_sWarning2[1]);i++){
				// Text slots from 10 hold m_sWarning2[1] and must not reach slot 40, where the
				// entries below start.
				text[i + 10].setText(m_sWarning2[1][i], "FONT_SYSTEM_BOLD", 30, 1);
			}
			
			//キャラのタイミングの文字の登録とメニューの登録
			for(int i = 0;i < 13;i++){
				// Language 1 uses font size 18 only for the thirteenth entry. A value other than 0
				// or 1 sets none of these texts.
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
					// Language 1 reads names 49 entries further into m_sStageName.
					textstagename[i].setText(m_sStageName[m_iStageNumber[i] + 49], "FONT_SYSTEM_BOLD", 24, 0);
				}
			}
			
			// Below level 3 the region maps are loaded. Otherwise per-map files are named from
			// m_iMapDataNumber1, e.g. 5 gives "map005_00.png" and "map005_01.png".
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
					// These four files are loaded without localize and with a third argument of 0.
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
					img[6].load(aUtilityBase.localize(aString.format("map%03d_%02d.png",	m_iMapDataNumber1, 0)), aUtilityBase.localize(aString.format("map%03d_%02d.imgcut",	m_iMapDataNumber1, 0)));
				}
				
				//ステージのマップの画像
				if(img[7].isCreated()){
					img[7].release();
				}
				if(!img[7].isCreated()){
					// An m_iMSType other than 0, 1 or 2 leaves img[7] unloaded.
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
			m_Yodo1Button[1][1] = 541;
			m_Yodo1Button[1][2] = 95;
			m_Yodo1Button[1][3] = 95;

			//マップアイテムの範囲登録
			for(int i = 0;i < arraySize(m_iItemPushButton);i++){
				// Items sit in a row 88 px apart: i = 0 at 340 and i = 1 at 428, plus
				// m_iRetina4inchX. Entries 6 and 10 are then overwritten, so the array needs at
				// least 11 rows.
				m_iItemPushButton[i][0] = 340 + i * 88 + m_iRetina4inchX;
				m_iItemPushButton[i][1] = 502;
				m_iItemPushButton[i][2] = 88;
				m_iItemPushButton[i][3] = 88;
			}
			m_iItemPushButton[6][0] = 736;
			m_iItemPushButton[6][1] = 247;
			m_iItemPushButton[6][2] = 95;
			m_iItemPushButton[6][3] = 95;

			m_iItemPushButton[10][0] = m_iRetina4inchX + 863;
			m_iItemPushButton[10][1] = 485;
			m_iItemPushButton[10][2] = 88;
			m_iItemPushButton[10][3] = 88;

			//使わないボタンのカウントを初期化
			for(int i = 0;i < arraySize(m_iCount);i++){
				m_iCount[i] = 0;
			}

			//スクロールのためのデータの初期化
			//メニューバーのX座標の長さとdoorの位置の初期化
			if(m_iFirstSave == 0){
				// On a first save with m_iMilitaryPotentialFlag at 1, menu 1 gets width 297.
				// Otherwise menu 0 does and the door starts at the screen width.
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
				m_bFlag[i] = false;
			}
			
			//引き継ぎを行っておらず、ファイルの初めての場合の処理
			if(m_iFirstSave != 0){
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
				m_iPageValue[0] = 2;

				if(m_iStageLv < 3){
					// Story progress at or past 48 caps the last page at 48. A selection that is
					// neither one behind progress nor below 48 scrolls to stage 47.
					if(m_iStageCourseSave[m_iStageLv] + 1 >= 49){
						if(m_iStageSelect != m_iStageCourseSave[m_iStageLv] - 1 && m_iStageSelect < 48){
							if(m_iStageCourseSave[m_iStageLv] + 1 >= 49){
								m_iPageValue[1] = 48;
							}
							else{
								m_iPageValue[1] = m_iStageCourseSave[m_iStageLv] + 1;
							}
							// Scroll offset of the selected stage. Example: interval 200, page 2,
							// stage 5 gives -(400+1000) = -1400. m_iMapSelect[1] then becomes
							// 20000 + (-1400/200) = 19993.
							m_iX[0] = -(m_iIntervalX * m_iPageValue[0] + m_iIntervalX * m_iStageSelect);
							m_iMapSelect[0] = m_iPageValue[0];
							m_iMapSelect[2] = m_iStagePresentLocationSave[m_iStageLv];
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
						// When the selection equals progress, or is one behind it with
						// m_iMapPointinit at -1, the selection snaps to the progress stage.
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
					// Rare maps follow the same rules, but the fixed 48 is replaced by the stage
					// count in m_iMapData1.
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
				m_iPageValue[0] = 2;
				// The first arraySize(m_iMapSelect) entries of m_iItemShopTmpValue hold
				// m_iMapSelect, and the next entry holds m_iX[0]. If m_iMapSelect is empty, j
				// stays 0.
				int j = 0;
				
				for(int i = 0;i < arraySize(m_iMapSelect);i++){
					m_iMapSelect[i] = m_iItemShopTmpValue[i];
					j = i + 1;
				}
				m_iX[0] = m_iItemShopTmpValue[j];
				
				// Overwrites the m_iPageValue[0] = 2 set just above.
				for(int i = 0;i < arraySize(m_iPageValue);i++){
					m_iPageValue[i] = m_iPageValueTmp[i];
				}
				m_bFlag[0] = true;
				
				// Returning from the shop starts the door at half the screen width and opens menu
				// 1.
				m_iDoorX = getWidth() / 2;
				m_iMenuNameX[0] = 0;
				m_iMenuNameX[1] = 297;
			}
			
			//マップポイント更新フラグの初期化
			m_iMapPointinit = 0;
			
			// The branches below handle 0 to 3. Any other value leaves m_iMapX and m_iMapY at zero
			// from the reset above. Each case puts the map start point 200 px off in one diagonal
			// and stores that same ±200 offset in m_iMapX[1]/m_iMapY[1].
			int rand = aMath.rand(4);
			//マップの地方を表す画像を初期化
			if(m_iStageLv < 3){
				if(rand == 0){
					// Reads m_iMapSelect[2], so this must come after the branches above that set
					// it. Example for case 0: X = -coordX + width/2 - 80 - 200.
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
			// Must follow the branches that set m_iMapSelect[2].
			m_iMapCatPoint = m_iMapSelect[2];		//勇者ファイル用キャラをのポイント変数の初期化

			m_iWarningTime = 0;
			
			//統率力の上限を超えないように補正する
			int iTmp = 0;
			for(int i = 0;i < 10;i++){
				// Every term uses m_iTreasure4[10], and each term is truncated separately.
				// Example: m_iTreasure4[10] = 30 with a value of 50 adds 15.
				iTmp += m_iTreasure4[10] * m_iTreasureValue[i][3] / 100;
			}
			// Caps leadership at default + level*10 + treasure bonus. Example: 100 + 3*10 + 15 =
			// 145.
			if(m_iLeaderShipSave >= m_iCatDefaultValue[10] + m_iCatLvSave[10] * 10 + iTmp){
				m_iLeaderShipSave = m_iCatDefaultValue[10] + m_iCatLvSave[10] * 10 + iTmp;
			}
			
			// Clamps negative levels to 0.
			if(m_iLeaderShipLvSave <= 0){
				m_iLeaderShipLvSave = 0;
			}
			
			//地球儀のアイコンの座標の範囲の変更
			for(int i = 0;i < arraySize(m_iSelectIcon);i++){
				for(int j = 0;j < arraySize(m_iSelectIcon[i]);j++){
					if(j == 0){
						if(i == m_iMapSelect[0]){
							// The selected globe icon grows from 194 to 243 (49 px) and from 64 to
							// 81 (17 px) as the scroll passes between pages, and the next icon
							// shrinks by the same amount. Java % keeps the sign of m_iX[0].
							// Example: m_iX[0] = -1450 gives -50, then -50*100/200 = -25, then
							// -25*49/100 = -12. That makes the selected icon 243-12 = 231 and the
							// next one 194+12 = 206.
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
				for(int i = 0;i < arraySize(m_bMapItemSelectFlagSave);i++){
					// Restores only items that are still owned. A zero count clears both the on
					// flag and the saved selection.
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
			
			for(int i = 0;i < arraySize(m_iTCViewSave);i++){
				// Entries at 1 move to 2, and others are untouched.
				if(m_iTCViewSave[i] == 1){
					m_iTCViewSave[i] = 2;
				}
			}
			
			// Tutorial step values of 1 or less, negatives included, go back to 0.
			if(m_iTutorialSave[7] <= 1){
				m_iTutorialSave[7] = 0;
			}
			
			bTmp = true;
		}
		return bTmp;
	}
	
}
