package com.drateno.battlecats;

import android.annotation.SuppressLint;
import com.drateno.library.basic.aApplicationBase;
import com.drateno.library.basic.aString;
import com.drateno.library.basic.io.aFileStream;

/**
 * This class holds the game state that load4 restores field by field from "SAVE_DATA4".
 */
@SuppressLint("WrongCall")
public class MyApplication_init extends aApplicationBase{
	boolean m_bAutoFlag;
	boolean m_bChangeFlag;
	boolean m_bCharacterChangeFlag;
	boolean m_bKerihimeFlag;
	boolean m_bLoseRightFlag;
	boolean m_bOptionBackUpFlag;
	boolean m_bOptionFlag;
	boolean m_bPopUpFlag;
	boolean m_bShotCatFlag;
	boolean m_bShotSmokeFlag;
	boolean m_bTCFlag;
	boolean m_bTFFlag;
	boolean m_bTutorialFlag;
	int m_iAttackCount;
	int m_iAuto;
	int m_iAutoCatCannonFlag;
	int m_iAutoFlag;
	int m_iAutoMoney;
	int m_iAutoMoneyConfig;
	int m_iAutoMoneyFlag;
	int m_iAutoMoneyStandHigh;
	int m_iAutoSelect;
	int m_iAutoSelectUnit;
	int m_iDDSave4;
	int m_iDoubleSpeed;
	int m_iEnemyFlag1;
	int m_iFirstSave;
	int m_iGodItemSelect;
	int m_iImagePushX;
	int m_iImagePushY;
	int m_iIntervalX;
	int m_iLoseCatFoodFlag;
	int m_iLoseSelect;
	int m_iLoseText;
	int m_iMSType;
	int m_iMapPointinit;
	int m_iMapStageSelect;
	int m_iNMMBY;
	int m_iNyankoMapFlag;
	int m_iNyankoMapSelect;
	int m_iOneMinuteCount;
	int m_iPopUpCount;
	int m_iPopUpNumber;
	int m_iPopUpType;
	int m_iRushTime;
	int m_iShotCatTimer;
	int m_iShotCatY;
	int m_iShotTimer;
	int m_iSniperTarget;
	int m_iStageLv;
	int m_iStageSelect;
	int m_iTitleMenu;
	int m_iTitleSelect;
	int m_iTitleinit;
	int m_iTutorialCount;
	int m_iUnitAdoptionMoveAlpha;
	int m_iUnitAdoptionMoveSelect;
	int m_iUnitPopNumber;
	int m_iUnitValue;
	int m_iWarningTime;
	int stageLvLSelect;
	int zoom_value;
	int[][] m_iZTable;
	int[] m_iUnitNumber;
	int[] m_iUnitBuyNumber;
	int[] m_iFlag1;
	int[] m_iJobCat;
	int[][] m_iTreasureValue;
	int[][] m_iEnemyFlag2;
	int[][][] m_iUnit;
	int[][][] m_iEffect1;
	int[][] m_iEffect2;
	int[][] m_iEffect3;
	int[] m_iWarning_Dai;
	int[] m_iData1;
	int[][] m_iData2;
	int[][] m_iAttack;
	int[] kiri;
	int[][] m_iStar;
	int[][] m_iShootingStar;
	int[][] m_iSnow;
	int[][][] m_iSnowTmp;
	int[][][] m_iSpark1;
	int[][][] m_iSparkTmp;
	int[][] m_iSpark2;
	int[] m_iBGMFade;
	int[] m_iMapSelect;
	int[] m_iX;
	int[] m_iY;
	int[] m_iAngle;
	int[] m_iSpeed;
	int[] m_iValue;
	int[] m_iSniperX;
	int[] m_iSniperY;
	float[] m_fSniperAngle;
	int[] m_iShotX;
	int[] m_iShotY;
	int[] m_iShotTarget;
	boolean[] m_bShotFlag;
	int[] m_iShotV;
	int[] m_iShotAngle;
	int[][] m_iShotSmoke;
	int[][][] m_iShotEffect;
	int[] m_iCharacterChange;
	boolean[] m_bFlag;
	int[] m_iUnitPopFlag;
	int[] m_iTmp;
	int[] m_iWinOrLose;
	int[][] m_iItemPushButton;
	int[] m_iIBAC;
	int[] m_iBattleItemFlag;
	boolean[] m_bOnOFFFlag;
	int[] m_iEnemySelect;
	int[] m_iClassChange;
	int[] m_iFriendOutPutWait;
	int[] m_iCatCannonAnimation;
	int[] m_iCatDistantAnimation;
	int[] m_iUnitAdoptionSelect;
	int[][] m_iUnitAdoptionUnit;
	int[][] m_iUnitAdoptionMove;
	int[] m_iUnitAdoptionWaitTime;
	int[] m_iChange;
	int[] m_iChangeWaitTime;
	int[][] m_iPushButton;
	int[] m_iBAC;
	int[] m_iUBAC;
	int[] m_iPBAC;
	int[][] m_iPPushButton;
	int[][] m_iOPushButton;
	int[] m_iOBAC;
	int[] m_iTitleMenuSelect;
	int[] m_iTitleMenuType;
	int[] m_iAutoUnitNumber;
	int[] m_iAutoCatCannonTime;
	int[] m_iAutoOutPutUnitNumber;
	int[] m_iMenuBarX;
	int[] m_iSquareX;
	
	// Restores the saved state from "SAVE_DATA4"; the layout read depends on the save version.
	void load4()
	{
		boolean load_ok = true;
		
		// A hash mismatch only blocks loading when the file exists. A missing file falls through
		// to openRead, which then returns false.
		if( aFileStream.isExists( "SAVE_DATA4" ) == true &&
				aString.isEqual( aFileStream.getHash( "SAVE_DATA4" ), m_sHashSave ) == false )
		{
			load_ok = false;
		}
		
		// While m_iFirstSave is 0 nothing is read, and every field keeps its current value.
		if( m_iFirstSave == 0 )
		{
			load_ok = false;
		}
		
		aFileStream afile = new aFileStream();
		
		// Both early returns happen before any field is assigned, so a rejected file leaves the
		// whole state as it was.
		if( load_ok == false || afile.openRead( "SAVE_DATA4" ) == false )
		{
			return;
		}
		// The checksum is enabled and verified before the first read. A file that fails
		// verification is closed without changing any field.
		afile.enableMD5();
		
		if( afile.verifyMD5() == false )
		{
			afile.close();
			return;
		}
		
		// The version is the first value in the file, and every read after it is positional with
		// no field tags. The order and the type (readInt, readBoolean or readFloat) of each read
		// must match the writer exactly, because adding, dropping or reordering one read shifts
		// every later field.
		int save_ver4 = afile.readInt();
		
		// Only versions 0 through 24 enter this block. Version-specific layouts are handled inside
		// it by explicit per-version branches.
		if( save_ver4 == 0 || save_ver4 == 1 || save_ver4 == 2 || save_ver4 == 3 || save_ver4 == 4 || save_ver4 == 5 ||
				save_ver4 == 6 || save_ver4 == 7 || save_ver4 == 8 || save_ver4 == 9 || save_ver4 == 10 || save_ver4 == 11 ||
				save_ver4 == 12 || save_ver4 == 13 || save_ver4 == 14 || save_ver4 == 15 || save_ver4 == 16 || save_ver4 == 17 ||
				save_ver4 == 18 || save_ver4 == 19 || save_ver4 == 20 || save_ver4 == 21 || save_ver4 == 22 || save_ver4 == 23 || save_ver4 == 24 )
		{
			// The first three reads after the version are fixed for every accepted version: two
			// single ints, then the whole of m_iZTable.
			m_iDDSave4 = afile.readInt();
			
			zoom_value = afile.readInt();
			
			// i is declared outside the loops because its value after the m_iUnitBuyNumber loop is
			// used again in the check below it.
			int i;
			// Loops bounded by arraySize read exactly the current array length. Resizing any such
			// array changes how many values are consumed, which shifts all later fields in files
			// written with the old size.
			for( i = 0; i < arraySize( m_iZTable ); i++ )
    		{
    			for( int j = 0; j < arraySize( m_iZTable[i] ); j++ )
    			{
    				m_iZTable[i][j] = afile.readInt();
    			}
    		}
			
			// m_iMapPointinit comes before the unit lists, so it is read at the same offset in
			// every version.
			m_iMapPointinit = afile.readInt();
    		
			// Older saves hold fewer unit entries, so the count follows the version, for example
			// 13 reads 101 entries. Entries past that count are not read and keep whatever value
			// they had before load4 ran.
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
				// Only version 24 takes the count from the array itself. Version 23 writes up to
				// index 133, so m_iUnitNumber must hold at least 134 entries or the read throws an
				// index exception.
				for( i = 0; i < arraySize( m_iUnitNumber ); i++ )
				{
					m_iUnitNumber[i] = afile.readInt();
				}
			}
			
			// This uses the same per-version counts as the m_iUnitNumber and m_iUnitPopFlag
			// ladders. A new version needs a matching branch in all three ladders.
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
    			// If the one-based unit number of the entry at index i passes
    			// MyApplication.isUnitDelete, that entry is set to -1. When i is 140 the check is
    			// skipped entirely.
    			m_iUnitBuyNumber[i] = -1;
    		}
			
			m_iUnitValue = afile.readInt();
			
			// Versions 0 to 2 stored 34 flags. From version 3 on, the full current array is read.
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
			
			// From here until the unit records, every array is read at its full current size
			// regardless of version.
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
			
			// Per-record width grew over versions: 38 values for versions 0 to 2, 66 for versions
			// 3 to 20, and the full inner length from 21. Trailing values of a record beyond the
			// stored width are left untouched.
			if( save_ver4 == 0 || save_ver4 == 1 || save_ver4 == 2 )
			{
				for( i = 0; i < arraySize( m_iUnit ); i++ )
				{
					for( int j = 0; j < arraySize( m_iUnit[i] ); j++ )
					{
						// Each of the outer two dimensions is walked at full size, and only the
						// innermost count is limited by the version.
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
			
			// These effect arrays are read at their full size in every version. This is why
			// m_iUnit's per-version width above must be exact.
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
			
			// Versions 0 to 2 stored 8 columns per row. Later versions store the full row length.
			if( save_ver4 == 0 || save_ver4 == 1 || save_ver4 == 2 )
			{
				for( i = 0; i < arraySize( m_iData2 ); i++ )
	    		{
	    			// Columns from 8 onward are not read for these versions and keep their
	    			// previous values.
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
			
			// The two option flags are read as booleans, so the encoding consumed here differs
			// from the int reads around them.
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
			
			// Sniper angles are stored as floats and must be read with readFloat to stay aligned.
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
			
			// Same per-version counts as m_iUnitNumber. For example, version 18 reads 122 entries.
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
			
			// Icon rows stored per version: up to 16 gives 60 rows, then 17 gives 154, 18 gives
			// 166, 19 gives 172, 20 gives 175, 21 gives 176, 22 gives 177 and 23 gives 178.
			// Version 24 reads every row. Each row is always read at its full current length.
			if( save_ver4 <= 16 )
			{
				// Because this block only runs for versions 0 to 24, a version of 16 or less here
				// is always between 0 and 16.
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
			
			// God angles are floats, while all the neighbouring God arrays are ints.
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
			
			// These two flags are the last values of the version 0 to 24 block. Anything newer has
			// to be appended after this block, not inside it.
			m_bTCFlag = afile.readBoolean();
			m_bTFFlag = afile.readBoolean();
		}
		
		// Everything from here on is outside the 0 to 24 block and is chosen by comparing the
		// version with a minimum. Fields added by later versions are appended at the end of the
		// file. Saves older than a field get a reset value instead, except for the last field.
		if( save_ver4 >= 1 )
		{
			// Version 0 files end before this value, so they fall back to false.
			m_bKerihimeFlag = afile.readBoolean();
		}else
		{
			m_bKerihimeFlag = false;
		}
		
		// Wave, map-stage and effect data exist from version 3. Older saves zero all of it, so
		// nothing from the state held before load4 ran survives into a loaded older game.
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
			
			// These five single values are read between the wave arrays and m_iEffect3. The else
			// branch clears the same set.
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
		
		// m_iMSNumberC is stored from version 4. Earlier saves zero the whole array.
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
		
		// stageLvLSelect is only stored from version 20. There is no else branch, so for older
		// saves it keeps its current value rather than being reset.
		if( save_ver4 >= 20 )
		{
			stageLvLSelect = afile.readInt();
		}
		
		// This close is reached on every path that opened the file, except the early return after
		// a failed verification, which closes the file itself.
		afile.close();
	}
}
