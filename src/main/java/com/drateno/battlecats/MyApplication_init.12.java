package com.drateno.battlecats;

import android.annotation.SuppressLint;
import com.drateno.library.basic.aApplicationBase;
import com.drateno.library.basic.io.aFileStream;

/**
 * Turns off Android Lint's WrongCall check for the whole class, not for one call site.
 */
@SuppressLint("WrongCall")
public class MyApplication_init extends aApplicationBase
{
	/**
	 * Written right after the leading constant, so it is the first field value in SAVE_DATA4.
	 */
	int m_iDDSave4;
	int zoom_value;
	
	
	int m_iTitleMenu;
	int m_iTitleinit;
	
	boolean m_bOptionFlag;
	
	boolean m_bOptionBackUpFlag;
	int[] m_iTmp;
	int m_iMapPointinit;
	
	
	int m_iWarningTime;
	
	
	int m_iRushTime;
	int m_iPopUpCount;
	
	
	int m_iMapStageSelect;
	int m_iNyankoMapSelect;
	
	
	int m_iNyankoMapFlag;
	int m_iNMMBY;
	
	
	//************************************************************************************
	//変数の宣言
	//************************************************************************************
	
	int[] m_iX;
	int[] m_iY;
	int[] m_iAngle;
	int[] m_iSpeed;
	int[] m_iValue;
	
	//BGMフェード用変数
	int[] m_iBGMFade;
	
	//アラーム
	int[] m_iWarning_Dai;
	
	
	int[] m_iData1;
	int[][] m_iData2;


	//アタック
	int[][] m_iAttack;
	int m_iAttackCount;
	
	
	int[] kiri;
	
	
	//流れ星
	int[][] m_iStar;
	int[][] m_iShootingStar;

	//雪
	int[][] m_iSnow;
	int[][][] m_iSnowTmp;
 

	//火花
	int[][][] m_iSpark1;
	int[][] m_iSpark2;
	int[][][] m_iSparkTmp;


	int[] m_iClassChange;
	
	
	int m_iMSType;
	
	int stageLvLSelect;
	
	
	boolean m_bPopUpFlag;
	int m_iPopUpType;
	int m_iPopUpNumber;
	
	
	int m_iIntervalX;
	
	boolean m_bCharacterChangeFlag;
	
	//チュートリアルON・OFF
	boolean m_bTutorialFlag;
	
	
	int m_iTutorialCount;
	
	
	boolean m_bTCFlag;
	boolean m_bTFFlag;
	boolean m_bKerihimeFlag;
	
	
	int m_iOneMinuteCount;
	
	
	int m_iUnitPopNumber;
	
	
	int m_iMapSelect[];

	
	int m_iSniperX[];
	int m_iSniperY[];
	
	float m_fSniperAngle[]; //スナイパーの角度
	
	int m_iSniperTarget; //スナイパーターゲット
	
	
	int m_iStageLv; //ステージLV
	
	
	//********************************************
	//ショットキャット
	//********************************************
	int m_iShotTimer;
	
	int m_iShotCatTimer;
	
	boolean m_bShotCatFlag;
	
	int m_iShotCatY;
	
	int m_iShotX[];
	int m_iShotY[];
	
	int m_iShotTarget[];
	
	
	boolean m_bShotFlag[];
	
	int[] m_iShotV;
	int[] m_iShotAngle;
	
	
	int[][] m_iShotSmoke;
	int[][][] m_iShotEffect;
	
	boolean m_bShotSmokeFlag;
	
	
	//*********************************************
	//キャラクターチェンジ
	//*********************************************
	int[] m_iCharacterChange;
	boolean[] m_bFlag;
	
	
	int[] m_iUnitPopFlag;
	
	
	int m_iDoubleSpeed;
	int[] m_iWinOrLose;
	
	
	//*****************************************************
	// アイテムデータ
	//*****************************************************
	int[][] m_iItemPushButton;
	
	int[] m_iIBAC;
	
	int[] m_iBattleItemFlag;

	boolean[] m_bOnOFFFlag;
	
	
	int m_iLoseCatFoodFlag;
	int m_iLoseText;
	
	
	int[] m_iEnemySelect;
	
	
	int[] m_iFriendOutPutWait;
	
	boolean m_bLoseRightFlag;
	int m_iLoseSelect;
	
	
	int[] m_iCatCannonAnimation; //キャットキャノンのアニメーション
	int[] m_iCatDistantAnimation;
	
	//*************************************************
	//ユニット編成
	//*************************************************
	int[] m_iUnitAdoptionSelect;
	int[][] m_iUnitAdoptionUnit;
	int m_iTitleSelect;
	int m_iUnitAdoptionMoveSelect;
	int m_iUnitAdoptionMoveAlpha;
	int[][] m_iUnitAdoptionMove;
	
	int[] m_iUnitAdoptionWaitTime;
	
	
	int m_iImagePushX;
	int m_iImagePushY;
	
	
	boolean m_bChangeFlag;
	int[] m_iChange;
	int[] m_iChangeWaitTime;
	
	//****************************************************
	//ボタンを有効、無効にする
	//****************************************************
	int[][] m_iPushButton;
	int[] m_iBAC;
	int[] m_iUBAC;
	int[] m_iPBAC;
	int[][] m_iPPushButton;
	int[][] m_iOPushButton;
	int[] m_iOBAC;
	
	
	//*******************************************
	//タイトルメニュー
	//*******************************************
	int[] m_iTitleMenuSelect;
	int[] m_iTitleMenuType;
	
	
	int m_iZTable[][];
	int m_iUnitNumber[];
	int m_iUnitBuyNumber[];
	
	
	int m_iGodItemSelect;
	
	
	int m_iUnitValue;
	int[] m_iFlag1;
	int[] m_iJobCat;
	
	int[][] m_iTreasureValue;
	int[][] m_iEnemyFlag2;
	int[][] m_iEffect2;
	
	
	//********************************************
	//ステージ変数
	//********************************************
	int[][][] m_iUnit;
	int[][][] m_iEffect1;

	int[][] m_iEffect3;
	
	int m_iEnemyFlag1;
	
	
	int m_iAuto;
	int m_iAutoFlag;
	
	
	boolean m_bAutoFlag;
	int m_iAutoSelectUnit;
	
	int[] m_iAutoUnitNumber;
	
	int m_iAutoMoneyStandHigh;
	int m_iAutoMoney;
	int m_iAutoMoneyFlag;
	int m_iAutoMoneyConfig;
	
	int m_iAutoSelect;
	
	int m_iAutoCatCannonFlag;
	
	int[] m_iAutoCatCannonTime;
	
	
	int[] m_iAutoOutPutUnitNumber;
	
	
	int m_iMenuBarX[];
	int m_iFlashButtonAlpha[];
	
	
	int m_iStageSelect;
	
	
	
	/**
	 * Writes every state field to SAVE_DATA4 in one fixed order, then stores the file's hash in
	 * m_sHashSave and calls save(). No length or count is written for any array, so anything
	 * reading the file back has to know each array's size and read the values in exactly this
	 * order. Adding, removing, reordering or resizing any field shifts every value after it.
	 */
	synchronized void save4()
	{
		
		int a;
		int i;
		
		// A new stream is made on every call, so no open handle is carried between saves.
		aFileStream afile = null;
		afile = new aFileStream();
		
		
		// When opening fails, nothing is written, but the hash lookup and save() below still run.
		// m_sHashSave then reflects whatever SAVE_DATA4 already holds.
		if (afile.openWrite("SAVE_DATA4") == true)
		{
			// Enabled before the first write, so every value written after this point passes
			// through the stream with MD5 turned on.
			afile.enableMD5();
			
			//先頭に固定値24を書き込む
			a = 24;
			afile.write(a);
			
			
			afile.write( m_iDDSave4 );
			
			afile.write( zoom_value );
			
			
			// Nested arrays are written row by row, each row for its own length, so a jagged array
			// is written without gaps. For example, rows of 3 and 5 give 8 values and no
			// separator.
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
			
			
			// Booleans and floats go through the write overload matching their declared type.
			// Changing a field's type, for example int to boolean, switches the overload this line
			// calls.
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
			
			// The sniper target sits between the sniper positions and the sniper angles in the
			// file, not after the angles.
			afile.write(m_iSniperTarget);
			
			// A float array, so each element uses the float overload of write.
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
			// The shot timer comes after the shot arrays, and the shot-cat flag comes before its
			// timer and Y. The file order does not follow declaration order.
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
			
			
			// m_iTmp is saved like any other state, so its size is part of the file layout too.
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
			
			
			// The boolean auto flag is written before the int auto fields. m_iAutoMoneyFlag is not
			// written with the other money fields; it comes after the cat cannon times.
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
			
			// It is written here, after m_iAutoCatCannonTime, and not next to m_iAutoMoney.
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
			// The arrays from here on are written by this method but not declared in this part of
			// the class. Their sizes matter to the layout just the same.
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
			
			
			// A boolean two-dimensional array, written with the boolean overload, row by row.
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
			
			
			// The last value in the file. Anything appended after it only shifts what follows it.
			afile.write(stageLvLSelect);
			
			
			// Closed before the hash lookup below, so that lookup sees the finished file rather
			// than one still being written.
			afile.close();
		}
		
		
		//******************************************************************************
		//MD5セーブ
		//******************************************************************************
		if (aFileStream.getHash("SAVE_DATA4") == null)
		{
			// A null hash becomes an empty string, so m_sHashSave is never left null by this
			// method.
			m_sHashSave = "";
		}
		else
		{
			// This looks the hash up a second time. Nothing in this method writes to SAVE_DATA4
			// between the two lookups.
			m_sHashSave = aFileStream.getHash("SAVE_DATA4");
		}
		
		// Called last, so save() sees the m_sHashSave set just above. Moving this call earlier
		// would hand save() the previous hash.
		save();
		
	}

}
