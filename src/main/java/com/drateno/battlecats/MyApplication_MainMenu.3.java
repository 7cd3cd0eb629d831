package com.drateno.battlecats;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import com.drateno.library.basic.aGlobal;
import com.drateno.library.basic.aMath;
import com.drateno.library.basic.aSound;
import com.drateno.library.basic.aString;
import com.drateno.library.basic.aUtilityBase;
import com.drateno.library.purchase3.aPurchase;
import com.drateno.sdk.game.Drateno4GameAnalytics;

/**
 * Per-frame logic for the main menu and its map list, layered on MyApplication_Title. All state
 * lives in inherited fields, so the order of checks inside MainMenuUpdate decides what wins in a
 * frame.
 */
public class MyApplication_MainMenu extends MyApplication_Title {
    private float Ads4399Tiem;
    private boolean isShowAds4399 = false;

    @SuppressLint("WrongCall")
	boolean MainMenuUpdate()
    {
    	// Ads4399Tiem starts at 0, so the first counted frame drops it to -1 and marks the ad due
    	// at once. It is then refilled to AdsTime_4399 * 20 frames, e.g. 3 gives 60. It is
    	// private, and nothing here clears isShowAds4399, so the countdown stops after it fires.
    	if(isShowAds_4399){
    		if(!isShowAds4399){
        		Ads4399Tiem--;
        		if(Ads4399Tiem <=0){
        			isShowAds4399 = true;
    				Ads4399Tiem = AdsTime_4399*20.0F;
        		}
    		}
    	}
    		
    	// Poster 0 advances from 1 to 2 only when no fade is running and neither the slide-in
    	// (m_bFlag[2]) nor the slide-out (m_bFlag[1]) is active.
    	if( m_iPosterFlag[0] == 1 && !m_bFadeFlag )
    	{
    		if(m_bFlag[2] || m_bFlag[1]){
    			
    		}else{
    			m_iPosterFlag[0] = 2;
    		}
    	}

    	// The poster counter runs only while a poster is in state 2. It is pinned at 10 below, so
    	// the == 9 step fires exactly once per poster.
    	if( m_iPosterFlag[0] == 2 ||	m_iPosterFlag[1] == 2 ) m_iPosterCount++;
    	if( m_iPosterCount == 9  )
    	{
    		// Offline, an alert is shown instead of the browser, and networkPosterFlag makes the
    		// next block wait for that alert's first button.
    		if(!aUtilityBase.isNetworkAvailable()){
    			String    DAILOG1= aUtilityBase.localize("network_unavailable");
    			String[]  DAILOG2= {aUtilityBase.localize("ok_txt")};
    			aUtilityBase.getInstance().showAlertView( DAILOG1, DAILOG2, 1, m_Astate );
    			networkPosterFlag = true;
    		}else{
    			aUtilityBase.getInstance().showMiniBrowser( m_sSPComment[ 0 ] );
    		}
    	}
    	// After the offline alert is dismissed with button 0, poster 0 returns to 0 and poster 1
    	// to 1, and the counter restarts. The shared m_Astate index is also read by the choice
    	// handling below.
    	if( m_iPosterCount >= 9 && m_Astate.getSelectedIndex() == 0 && networkPosterFlag )
    	{
    		if( AppAccessor.getApp().m_iPosterFlag[ 0 ] >= 2 ) AppAccessor.getApp().m_iPosterFlag[ 0 ] = 0;
    		if( AppAccessor.getApp().m_iPosterFlag[ 1 ] >= 2 ) AppAccessor.getApp().m_iPosterFlag[ 1 ] = 1;
    		AppAccessor.getApp().m_iPosterCount = 0;
    		networkPosterFlag = false;
    		onDraw();
    		return false;
    	}
    	if( m_iPosterCount >= 10 ) m_iPosterCount = 10;
        
        if( m_iPosterFlag[ 0 ] != 2 && m_iPosterFlag[ 1 ] != 2 ) {
            if( stageLvLMFlag[2] == false )m_iCount[ 11 ]++;
            int		iCount;
            //マップ選択アニメーション
            if( m_iNMMP[ 0 ] >= 5 )
            {
            	// Flick scrolling: the drag speed is added to the offset, then cut by 10% each
            	// frame with int truncation. A flick of 20 decays 20, 18, 16, 14, 12, 10, 9, 8, 7,
            	// 6, 5, 4, 3, 2, 1, 0, so it stops on its own. Truncation is toward zero, so
            	// negative speeds decay the same way.
            	m_iNMMBY	+= m_iSpeed[ 0 ];
            	m_iSpeed[ 0 ]	 = (int)( m_iSpeed[ 0 ] * 0.90 );

    			// Clamps the offset to (count - 5) * -92 .. 92. With the count capped at 5 this
    			// range is 0..92, one 92-pixel row of travel.
    			if( m_iNMMBY <= ( m_iNMMP[ 0 ] - 5) * -92 ) m_iNMMBY = ( m_iNMMP[ 0 ] - 5 ) * -92;
    			if( m_iNMMBY >= 92 ) m_iNMMBY = 92;
    			// m_iNMMBY / 92 only changes between 91 and 92, so the map-name images are
    			// reloaded only when the row index changes, not on every scroll frame.
    			if( m_iNMMP[ 1 ] != m_iNMMBY / 92 )
    			{
    				m_iNMMP[ 1 ] = m_iNMMBY / 92;
	    			for( int i = 0; i < arraySize( img4 ); i++ ){
	    				// iCount is forced to 0 for any row index of 1 or more, so only a negative
	    				// offset would shift which entry a slot shows.
	    				iCount	 = m_iNMMBY / 92;
	    				if( iCount >= 1 ) iCount=0;
	    				// Slots are filled in reverse. With 5 entries, img4[0] shows
	    				// m_iMSNumber[4] and img4[4] shows m_iMSNumber[0]. The >= 0 test skips
	    				// slots that have no entry.
	    				if( m_iNMMP[ 0 ] - 1 - i + iCount >= 0 )
	    				{
	    	    			// Map numbers carry their group: 0..999 use the _n_ image, 1000..1039
	    	    			// the _s_ image, and 2000..2008 the _c_ image, each reduced to 0..39
	    	    			// or 0..8. For example, 1005 becomes "mapname005_s_" plus the language
	    	    			// suffix. Numbers outside these ranges load nothing.
	    	    			if( m_iMSNumber[ m_iNMMP[ 0 ] - 1 - i + iCount ] <= 999 )
	    	    			{
	    	    				img4[ i ].load( aUtilityBase.localize(( aString.format( "mapname%03d_n_%s.png", m_iMSNumber[ m_iNMMP[ 0 ] - 1 - i + iCount ], aUtilityBase.localize("lang") ) ) ) );
	    	    			}
	    	    			else
	    	    			if( m_iMSNumber[ m_iNMMP[ 0 ] - 1 - i + iCount ] >= 1000 && m_iMSNumber[ m_iNMMP[ 0 ] - 1 - i + iCount ] <= 1039 )
	    	    			{
	    	    				img4[ i ].load( aUtilityBase.localize(( aString.format( "mapname%03d_s_%s.png", m_iMSNumber[ m_iNMMP[ 0 ] - 1 - i + iCount ] % 1000, aUtilityBase.localize("lang") ) ) ) );
	    	    			}
	    	    			else
	    	    			if( m_iMSNumber[ m_iNMMP[ 0 ] - 1 - i + iCount ] >= 2000 && m_iMSNumber[ m_iNMMP[ 0 ] - 1 - i + iCount ] <= 2008 )
	    	    			{
	    	    				img4[ i ].load( aUtilityBase.localize(( aString.format( "mapname%03d_c_%s.png", m_iMSNumber[ m_iNMMP[ 0 ] - 1 - i + iCount ] % 2000, aUtilityBase.localize("lang") ) ) ) );
	    	    			}
	    				}
	    			}
    			}
            }
            
            // Handles the two-button alert opened for m_iBAC[16]. Button 0 starts with stage type
            // false. Button 1 starts with stage type true only if m_iKerihimeSave[1] is non-zero,
            // and otherwise shows popup 20001.
            if( m_bKerihimeSelectFlag == true && m_bKerihimeFlag == false && m_bFlag[ 0 ] == false && m_bFlag[ 2 ] == false &&  m_bFadeFlag == false )
            {
            	if( m_Astate.getSelectedIndex() == 0 )
            	{
                	//キリ姫開始
        			m_bKerihimeFlag			 = true;
        			m_iCatFlag[ 0 ]			 = 0;
        			m_bKerihimeSelectFlag	 = false;
        			m_bKerihimeStageType	 = false;
        			aSound.getInstance().play( 7 );
            	}
            	else
            	if( m_Astate.getSelectedIndex() == 1 )
            	{
            		if( m_iKerihimeSave[ 1 ] != 0 )
            		{
                    	//キリ姫開始
            			m_bKerihimeFlag			 = true;
            			m_iCatFlag[ 0 ]			 = 0;
            			m_bKerihimeSelectFlag	 = false;
            			m_bKerihimeStageType	 = true;
            			aSound.getInstance().play( 7 );
            		}
            		else
            		{
	        			m_bPopUpFlag			 = true;
	        			m_iPopUpType			 = 20001;
	        			m_bKerihimeSelectFlag	 = false;
	        			return	false;
            		}
            	}
            }
            
            // Level picker overlay. While it is open, only buttons 5, 7, 8 and 9 respond, and the
            // menu input below is skipped.
            if( stageLvLMFlag[2] == true )
            {
            	stageLvLMCount[ 1 ]++;
            	stageLvLMCount[ 0 ] += stageLvLMCount[ 2 ];
            	// Ping-pongs stageLvLMCount[0] between 0 and 12 by the step in stageLvLMCount[2].
            	// When counting down, anything at 1 or below snaps to 0 so the bounce never goes
            	// negative.
            	if( stageLvLMCount[ 2 ] == -1 && stageLvLMCount[ 0 ] <= 1 ) stageLvLMCount[ 0 ] = 0;
            	if( stageLvLMCount[ 0 ] >= 12 || stageLvLMCount[ 0 ] <= 0 ) stageLvLMCount[ 2 ] = -stageLvLMCount[ 2 ];
            	// Staggered slide: entry 0 halves each frame, and each later entry starts halving
            	// only once the one before it is 9 or less. From 40 that is 40, 20, 10, 5, 2, 1,
            	// 0, floored at 0.
            	for( int i = 0; i < arraySize( stageLvLMY ); i++ ){
            		if( i == 0 ) {
            			stageLvLMY[ i ]	 = (int)( stageLvLMY[ i ] * 0.5 );
            		}
            		else
            		if( stageLvLMY[ i - 1 ] <= 9 ){
            			stageLvLMY[ i ]	 = (int)( stageLvLMY[ i ] * 0.5 );
            		}
            		if( stageLvLMY[ i ] <= 0 ) stageLvLMY[ i ] = 0;
            	}
            	if( m_iBAC[ 5 ] >= 1  )
            	{
            		m_iBAC[ 5 ]++;
            		if( m_iBAC[ 5 ] >  arraySize( m_iButtonAnimation ) - 1 )
            		{
            			m_iBAC[ 5 ]		 = 0;
            			stageLvLMFlag[ 2 ]	 = false;
            			stageLvLMFlag[ 3 ]	 = false;
            		}
            	}
            	else
            	if( m_iBAC[ 7 ] >= 1  )
            	{
            		m_iBAC[ 7 ]++;
               		if( m_iBAC[ 7 ] >  arraySize( m_iButtonAnimation ) - 1 )
            		{
                		m_iBAC[ 7 ]		 = 0;
                		// Turns the tapped slot back into a list index, reversed as in the slot
                		// loops. With 5 entries, slot 0 is m_iMSNumber[4].
                		iCount   = m_iNMMP[ 0 ] - 1 - m_iNyankoMapSelect;
                		// Level 0 is always open. A higher level needs the stored progress of the
                		// level below to reach the map's requirement, or popup type 0 / number 0
                		// is shown.
                		if( stageLvLMSelect[ 2 ] > 0 )
                		{
                			if( m_iMSNumber[ iCount ] <= 999  )
                			{
                				if( m_iRMCSave[ 0 ][ m_iMSNumber[ iCount ] ][ stageLvLMSelect[ 2 ] - 1 ] < m_iMapData1[ mapData1[ 0 ][ m_iMSNumber[ iCount ] ] ][ mapData2[ 0 ][ m_iMSNumber[ iCount ] ] ] ) 
                				{
                					m_bPopUpFlag			 = true;
                					m_iPopUpType			 = 0;
                					m_iPopUpNumber			 = 0;
                					m_bKerihimeSelectFlag	 = false;
                					return	false;
                				}
                			}
                			else
                			if( m_iMSNumber[ iCount ] >= 1000 && m_iMSNumber[ iCount ] <= 1039 )
                			{
                				if( m_iRMCSave[ 1 ][ m_iMSNumber[ iCount ] % 1000 ][ stageLvLMSelect[ 2 ] - 1 ] < m_iMapData1[ mapData1[ 1 ][ m_iMSNumber[ iCount ] % 1000 ] ][ mapData2[ 1 ][ m_iMSNumber[ iCount ] % 1000 ] ] )
                				{
                					m_bPopUpFlag			 = true;
                					m_iPopUpType			 = 0;
                					m_iPopUpNumber			 = 0;
                					m_bKerihimeSelectFlag	 = false;
                					return	false;
                				}
                			}
                			else
	    	    			if( m_iMSNumber[ iCount ] >= 2000 && m_iMSNumber[ iCount ] <= 2008 )
	    	    			{
	    	    				if( m_iRMCSave[ 2 ][ m_iMSNumber[ iCount ] % 2000 ][ stageLvLMSelect[ 2 ] - 1 ] < m_iMapData1[ mapData1[ 2 ][ m_iMSNumber[ iCount ] % 2000 ] ][ mapData2[ 2 ][ m_iMSNumber[ iCount ] % 2000 ] ] )
	    	    				{
	    	    					m_bPopUpFlag			 = true;
	    	    					m_iPopUpType			 = 0;
	    	    					m_iPopUpNumber			 = 0;
	    	    					m_bKerihimeSelectFlag	 = false;
	    	    					return	false;
	    	    				}
	    	    			}
                		}

                		// Confirms the level: the overlay closes, stageLvLMFlag[3] records the
                		// choice so the exit path below enters the stage, and the slide-out
                		// starts.
                		stageLvLMFlag[ 2 ]	 = false;
            			stageLvLMFlag[ 3 ]	 = true;
        				m_bFlag[ 1 ]		 = true;
        				m_bFlag[ 12 ]		 = true;
        				m_bFlag[ 13 ]		 = true;
            		}
            	}
            	else
            	if( m_iBAC[ 8 ] >= 1  )
            	{
            		m_iBAC[ 8 ]++;
            		if( m_iBAC[ 8 ] >  arraySize( m_iButtonAnimation ) - 1 )
            		{
            			m_iBAC[ 8 ]		 = 0;
            			stageLvLMSelect[ 2 ]--;
                    	for( int i = 0; i < arraySize( stageLvLMY ); i++ ){
                    		stageLvLMY[ i ]	 = 40;
                    	}
            		}
            	}
            	else
            	if( m_iBAC[ 9 ] >= 1  )
            	{
            		m_iBAC[ 9 ]++;
            		if( m_iBAC[ 9 ] >  arraySize( m_iButtonAnimation ) - 1 )
            		{
            			m_iBAC[ 9 ]		 = 0;
            			stageLvLMSelect[ 2 ]++;
                    	for( int i = 0; i < arraySize( stageLvLMY ); i++ ){
                    		stageLvLMY[ i ]	 = 40;
                    	}
            		}
            	}
            	else
            	{
            		// m_iNMBSFlag == 0 keeps a scroll drag released over button 5 from counting as
            		// a tap.
            		if( isTouchUp() == true && m_iNMBSFlag == 0 && m_bFlag[ 11 ] == false && (( SquareCollision( m_iPushButton[ 5 ][ 0 ], m_iPushButton[ 5 ][ 1 ], m_iPushButton[ 5 ][ 2 ], m_iPushButton[ 5 ][ 3 ] ) == true ) ) )
            		{
            			m_iBAC[ 5 ]++;
            			aSound.getInstance().play( 11 );
            		}
                	else
                	if( isTouchUp() == true && (( SquareCollision( m_iPushButton[ 7 ][ 0 ], m_iPushButton[ 7 ][ 1 ], m_iPushButton[ 7 ][ 2 ], m_iPushButton[ 7 ][ 3 ] ) == true ) ) )
                	{
                    	m_iBAC[ 7 ]++;
                    	aSound.getInstance().play( 11 );
                	}
                	else
               		if( isTouchUp() == true && (( SquareCollision( m_iPushButton[ 8 ][ 0 ], m_iPushButton[ 8 ][ 1 ], m_iPushButton[ 8 ][ 2 ], m_iPushButton[ 8 ][ 3 ] ) == true ) ) && stageLvLMSelect[ 2 ] > 0 )
               		{
                		m_iBAC[ 8 ]++;
                		aSound.getInstance().play( 11 );
               		}
                	else
           			if( isTouchUp() == true && (( SquareCollision( m_iPushButton[ 9 ][ 0 ], m_iPushButton[ 9 ][ 1 ], m_iPushButton[ 9 ][ 2 ], m_iPushButton[ 9 ][ 3 ] ) == true ) ) && stageLvLMSelect[ 2 ] < 1 )
           			{
                		m_iBAC[ 9 ]++;
                		aSound.getInstance().play( 11 );
           			}
            	}
            }

            // Menu input runs only when no scene change, slide-in, fade, Kerihime mode or level
            // picker is active.
            if( m_bKerihimeSelectFlag == false && m_bKerihimeFlag == false && m_bFlag[ 0 ] == false && m_bFlag[ 2 ] == false &&  m_bFadeFlag == false && stageLvLMFlag[ 2 ] == false )
            {
            	// Popup 50001 shows when one message flag is 2 and the other is at most 2. Both
            	// branches promote 2 to 3, so it shows at most once.
            	if( (m_iMessageFlagSave[0] == 2 && m_iMessageFlagSave[1] <= 2 ) || (m_iMessageFlagSave[1] == 2 && m_iMessageFlagSave[0] <= 2 ) )
            	{
        			m_bPopUpFlag			 = true;
        			m_iPopUpType			 = 50001;
        			if( m_iMessageFlagSave[0] == 2 ) m_iMessageFlagSave[0] = 3;
        			if( m_iMessageFlagSave[1] == 2 ) m_iMessageFlagSave[1] = 3;
        			return	false;
            	}
            	else
            	{
            		if( m_iMessageFlagSave[0] == 2 ) m_iMessageFlagSave[0] = 3;
            		if( m_iMessageFlagSave[1] == 2 ) m_iMessageFlagSave[1] = 3;
            		// Each queued popup clears m_bKerihimePopFlag as it shows, so only the first
            		// matching popup appears.
            		if( m_bKerihimePopFlag == true )
            		{
            			if( load5() == true )
            			{
            				if( m_iKerihimeSave[ 0 ] == 0 )
            				{
        	        			m_bPopUpFlag			= true;
        			            m_iPopUpType			= 20000;
        			            m_bKerihimePopFlag = false;
        			            m_iKerihimePopType = 0;
        			            onDraw();
        	        			return	false;
            				}
            			}
            			if( load7() == true )
            			{
            				if(m_iUnitFreeGift2Save[6]==0)
	        				{
			        			m_bPopUpFlag			= true;
					            m_iPopUpType			= 20002;
					            m_bKerihimePopFlag		= false;
					            m_iKerihimePopType = 1;
					            onDraw();
	
					        	return	false;
							}
            			}
            		}
            		
            		if( fusumaTime >= 1 )fusumaTime+=1;
    				// 100 counted swipes before fusumaTime reaches 1800 frames show popup 20005
    				// once. m_iUnitFreeGift2Save[35] is set and saved, so the popup never repeats.
    				// Otherwise the window and count reset after 1800 frames.
    				if( fusumaCount >= 100 && m_iUnitFreeGift2Save[ 35 ] == 0 )
            		{
    					fusumaTime=fusumaCount=0;
        				m_bPopUpFlag			= true;
    		            m_iPopUpType			= 20005;
    		            m_bKerihimePopFlag		= false;
    		            m_iKerihimePopType = 3;
    		            m_iUnitFreeGift2Save[35]=1;
    		            
    		            save();
    		        	return	false;
            		}else if( fusumaTime >= 1800 )	{
            			fusumaTime=fusumaCount = 0;
            			fusumaFlag = false;
            		}else if( fusumaTime == 0 ){
            			fusumaTime=fusumaCount = 0;
            			fusumaFlag = false;
            		}
            		
            		// Any running map-button animation forces m_bFlag[13], so the map-button
            		// branch handles it once no menu button is animating.
            		for( int i = 0; i < arraySize( m_iNMBAC ); i++ ){
            			if( m_iNMBAC[ i ] >= 1 ) m_bFlag[ 13 ]	 = true;
            		}
            		
        			//各機能
        			if( m_iBAC[ 0 ] >= 1  )
        			{
        				m_iBAC[ 0 ]++;
        				// Pinned to the last frame, this branch repeats every frame and keeps
        				// adding to m_iCount[4]. A negative start value would therefore delay the
        				// slide-out by that many frames.
        				if( m_iBAC[ 0 ] >  arraySize( m_iButtonAnimation ) - 1 )
        				{
        					m_iBAC     [ 0 ] = arraySize( m_iButtonAnimation ) - 1;
        					m_iCount   [ 4 ]++;
        					if( m_iCount[ 4 ] >= 0) m_bFlag[ 1 ] = true;
        				}
        			}
        			else if( m_iBAC[ 1 ] >= 1  )
        			{
        				m_iBAC[ 1 ]++;
        				if( m_iBAC[ 1 ] >  arraySize( m_iButtonAnimation ) - 1 ){
        					m_iBAC     [ 1 ] = arraySize( m_iButtonAnimation ) - 1;
        					m_iCount   [ 4 ]++;
        					if( m_iCount[ 4 ] >= 0 ) m_bFlag[ 1 ] = true;
        				}else if( m_iBAC[ 1 ] == arraySize( m_iButtonAnimation )-1) Drateno4GameAnalytics.onEvent(aGlobal.getInstance().getContext(), "ABILITY_UP_TIMES");
        			}
        			else if( m_iBAC[ 2 ] >= 1  )
        			{
        				m_iBAC[ 2 ]++;
        				if( m_iBAC[ 2 ] >  arraySize( m_iButtonAnimation ) - 1 ){
        					m_iBAC     [ 2 ] = arraySize( m_iButtonAnimation ) - 1;
        					m_iCount   [ 4 ]++;
        					if( m_iCount[ 4 ] >= 0 ) m_bFlag[ 1 ] = true;
        				}else if( m_iBAC[ 2 ] == arraySize( m_iButtonAnimation )-1) Drateno4GameAnalytics.onEvent(aGlobal.getInstance().getContext(), "EDIT_TEAM_TIMES");
        			}
        			else if( m_iBAC[ 3 ] >= 1  )
        			{
        				m_iBAC[ 3 ]++;
        				if( m_iBAC[ 3 ] >  arraySize( m_iButtonAnimation ) - 1 ) {
        					m_iBAC     [ 3 ] = arraySize( m_iButtonAnimation ) - 1;
        					m_iCount   [ 4 ]++;
        					if( m_iCount[ 4 ] >= 0 ) m_bFlag[ 1 ] = true;
        				}else if( m_iBAC[ 3 ] == arraySize( m_iButtonAnimation )-1) Drateno4GameAnalytics.onEvent(aGlobal.getInstance().getContext(), "TREASURE_TIMES");
        			}
        			else if( m_iBAC[ 4 ] >= 1  )
        			{
        				m_iBAC[ 4 ]++;
        				if( m_iBAC[ 4 ] >  arraySize( m_iButtonAnimation ) - 1 )
        				{
        					m_iBAC     [ 4 ] = arraySize( m_iButtonAnimation ) - 1;
        					m_iCount   [ 4 ]++;
        					if( m_iCount[ 4 ] >= 0 ) m_bFlag[ 1 ] = true;
        				}
        			}
        			else if( m_iBAC[ 5 ] >= 1 )
        			{
        				m_iBAC[ 5 ]++;
        				if( m_iBAC[ 5 ] > arraySize( m_iButtonAnimation ) - 1 ) {
        					isGoTo = false;
        					// On the map list, button 5 slides back out. On the main menu, it
        					// needs course 48 (else popup 7), then fades to title menu 5. The back
        					// key below repeats the same rules.
        					if( m_iNyankoMapFlag == 1 )
        					{
            					m_iBAC[ 5 ] = arraySize( m_iButtonAnimation ) - 1;
            					m_iCount[ 4 ]++;
            					if( m_iCount[ 4 ] >= 0 )m_bFlag[ 1 ] = true;
        					}
        					else
        					{ 
        						if( m_iStageCourseSave[ 0 ] < 48 )
                				{
        				    		m_iBAC[ 5 ] = 0;
        				    		onDraw();
        				    		m_bPopUpFlag	= true;
        				    		m_iPopUpType	= 7;
        				    		return	false	;
                				}
        						else{
                					m_iBAC[ 5 ] = arraySize( m_iButtonAnimation ) - 1;
                					m_iCount[ 4 ]++;
                					if( m_iCount[ 4 ] >= 0 ) {
                						m_bFadeFlag	 = true;
                						m_iFadeType	 = 0;
                						m_iTitleMenu = 5;
                					}
        						}
        					}
        				}
        			}
        			else if( m_iBAC[ 10 ] >= 1 )
        			{
        				m_iBAC[ 10 ]++;
        				if( m_iBAC[ 10 ] > arraySize( m_iButtonAnimation ) - 1 ){
        					m_iBAC[ 10 ]	 = 0;
        					if( m_iPosterFlag[ 1 ] == 1 ) m_iPosterFlag[ 1 ] = 2;
        				}
        			}
        			else if( m_iBAC[ 13 ] >= 1 )
        			{
        				m_iBAC[ 13 ]++;
            			if( m_iBAC[ 13 ] > arraySize( m_iButtonAnimation ) - 1 ){
        					m_iBAC[ 13 ] = arraySize( m_iButtonAnimation ) - 1;
        					m_iCount[ 4 ]++;
        					if( m_iItemShopFlagSave >= 1 && m_iCount[ 4 ] >= 0 ) m_bFlag[ 1 ] = true;
        				}
        			}
        			else if( m_iBAC[ 14 ] >= 1 )
        			{
        				m_iBAC[ 14 ]++;
            			if( m_iBAC[ 14 ] > arraySize( m_iButtonAnimation ) - 1 ){
        					m_iBAC[ 14 ] = 0;
        					if( m_iTutorialSave[ 8 ] == 0 )
        					{
        						onDraw();
        						m_iTutorialSave[ 8 ]	 = 1;
                				m_bTutorialFlag			 = true;
                				for( int i = 0; i < arraySize( m_iTutorialTime ); i++ ) m_iTutorialTime[ i ] = 0;
        	        			aSound.getInstance().setBGMVolume( 50 );
        	        			return	false	;
        					}
        					else
        					{
        						// At 900000 or more of m_iCatFoodSave, popup 10000 is shown
        						// instead of opening the network view.
        						if ( m_iCatFoodSave.get() >= 900000) {
        							onDraw();
        							m_bPopUpFlag	= true;
        							m_iPopUpType	= 10000;
        							return false;
        						}

        						onDraw();
        						browser_tag=0;
				               	m_bNetworkFlag = true;
				               	return	false   ;
        					}
        				}
        			}
        			else if( m_iBAC[ 15 ] >= 1 )
        			{
        				m_iBAC[ 15 ]++;
            			if( m_iBAC[ 15 ] > arraySize( m_iButtonAnimation ) - 1 ){
        					m_iBAC[ 15 ] = 0;
        					
        					my_scene=1;
        					browser_tag=0;
        	        		// The listener is installed before the product request so it is in
        	        		// place when the request is made.
        	        		MyUtilityListener utility_listener = new MyUtilityListener();
        	        		aUtilityBase.getInstance().setListener(utility_listener);
        	        	
        	               	//アイテムショップ
        			        aPurchase.getInstance().requestProducts(MyCatFood.nekokan_product_id);
        	                aUtilityBase.getInstance().showIndicatorView();
        				}
        			}
        			else if( m_iBAC[ 16 ] >= 1 )
        			{
        				m_iBAC[ 16 ]++;
            			if( m_iBAC[ 16 ] > arraySize( m_iButtonAnimation ) - 1 ){
        					m_iBAC[ 16 ] = 0;
        					
        					if( m_iKerihimeFirstSave == 0 )
        					{
	                        m_iKerihimeFirstSave	 = 1;
            				m_bKerihimeFlag			 = true;
            				m_iCatFlag [ 0 ]		 = 0;
            				m_bKerihimeSelectFlag	 = false		;
	        				m_bKerihimeStageType	 = false		;
	        				aSound.getInstance().play( 7 );
	        				onDraw();
	               			return false	;
        					}
        					else
        					{
	        					String		DAILOG1= aString.format( aUtilityBase.localize("kerihime_txt4") );
								String[]	DAILOG2= {aString.format( aUtilityBase.localize("kerihime_txt5") ), aString.format( aUtilityBase.localize("kerihime_txt6") ) };

								aUtilityBase.getInstance().showAlertView( DAILOG1, DAILOG2, 2, m_Astate );
					            
								m_bKerihimeSelectFlag=true;
								onDraw();
	        					return	false;
        					}
            			}
        			}
        			else if( m_iBAC[ 17 ] >= 1 )
        			{
        				m_iBAC[ 17 ]++;
            			if( m_iBAC[ 17 ] > arraySize( m_iButtonAnimation ) - 1 )
            			{
        					m_iBAC[ 17 ]	 = arraySize( m_iButtonAnimation ) - 1;
        					m_iCount[ 4 ]++;
        					if( m_iCount[ 4 ] >= 0 ) m_bFlag[ 1 ] = true;
        					Drateno4GameAnalytics.onEvent(aGlobal.getInstance().getContext(), "NOMAL_CAPSULE_TIMES");
        				}
        			}
        			else if( m_iBAC[ 18 ] >= 1 )
        			{
        				m_iBAC[ 18 ]++;
            			if( m_iBAC[ 18 ] > arraySize( m_iButtonAnimation ) - 1 )
            			{
        					m_iBAC[ 18 ]	 = 0;
        					m_iBAC[ 18 ]	 = arraySize( m_iButtonAnimation ) - 1;
        					m_iCount[ 4 ]++;
        					if( m_iCount[ 4 ] >= 0 ) m_bFlag[ 1 ] = true;
        					Drateno4GameAnalytics.onEvent(aGlobal.getInstance().getContext(), "LEGEND_CAPSULE_TIMES");
        				}
        			}
        			else if (isShowIAPALL_telecom3&&isShowIAP_telecom3&&m_drateno[0] >= 1) {
        				m_drateno[0]++;
        				if (m_drateno[0] > arraySize(m_iButtonAnimation) - 1) {
        					m_drateno[0] = 0;
        					onDraw();
        					m_bPopUpFlag = true;
        					m_iPopUpType = 60000;
        					ShowState = 0;
        				}
        			}
        			else if (m_drateno[1] >= 1) {
        				m_drateno[1]++;
        				if (m_drateno[1] > arraySize(m_iButtonAnimation) - 1) {

        					Context context = aGlobal.getInstance().getContext();
        					SharedPreferences mySharedPreferences = context.getSharedPreferences("umengStateSave", Context.MODE_PRIVATE);
        					SharedPreferences.Editor editor = mySharedPreferences.edit();
        					String temp = "BCS_EVENT_PRESS_GOTO";
        					// Sends the event only on the first press ever, since the 1 is stored
        					// in private preferences and checked on later launches. commit()
        					// writes it before continuing.
        					if(mySharedPreferences.getInt(temp,0) == 0 )
        					{
        						Drateno4GameAnalytics.onEvent(aGlobal.getInstance().getContext(), temp);
        						editor.putInt(temp,1);
        						editor.commit();
        					}
        					
        					m_drateno[1] = 0;
        					// Chains into the button 5 animation with isGoTo set. That path clears
        					// isGoTo when the animation ends.
        					isGoTo = true;
        					m_iBAC[5]++;
        				}
        			}
        			else
        			if( m_bFlag[ 13 ] == true )
        			{
    	        		for( int i = 0; i < arraySize( m_iNMBAC ); i++ ){
    	        			if( m_iNMBAC[ i ] >= 1  )
    	        			{
    	        				m_iNMBAC[ i ]++;
    	        				if( m_iNMBAC[ i ] > arraySize( m_iButtonAnimation ) - 1 )
    	        				{
    	        					if( m_iNyankoMapFlag == 1 )
    	        					{
	    		            			iCount  = m_iNMMP[ 0 ] - 1 - m_iNyankoMapSelect;
	    		            			// Group 1000 and 2000 maps whose stage flag is off are
	    		            			// refused with popup 50002 and their animation is reset.
	    		            			// Normal maps always pass.
	    		            			if( m_iMSNumber[ iCount ] >= 1000 && m_iMSNumber[ iCount ] <= 1039 )
	    		            			{
	    		            				if(stage_sp_flag[m_iMSNumber[ iCount ] % 1000] == false)
	    		            				{
	    		            					m_iNMBAC[i] = 0;
		    		    	                    m_iCount[ 4 ]	 = 0;
		    		    	                    onDraw();
		    				    			m_bPopUpFlag			 = true;
		    			        			m_iPopUpType			 = 50002;
		    			        			m_bFlag[ 13 ]			 = false;
		    			        			return	false		;
	    		            				}
	    		            			}
	    		            			else
	    		            			if( m_iMSNumber[ iCount ] >= 2000 && m_iMSNumber[ iCount ] <= 2008 )
	    		            			{
	    		            				if(stage_co_flag[m_iMSNumber[ iCount ] % 2000] == false)
	    		            				{
	    		            					m_iNMBAC[i] = 0;
		    		    	                    m_iCount[ 4 ]	 = 0;
		    		    	                    onDraw();
		    				    			m_bPopUpFlag			 = true;
		    			        			m_iPopUpType			 = 50002;
		    			        			m_bFlag[ 13 ]			 = false;
		    			        			return	false		;
	    		            				}
	    		            			}
    	        					}
	    		            					
    	        					m_iNMBAC[ i ] = arraySize( m_iButtonAnimation ) - 1;
    	        					m_iCount[ 4 ]++;
    	        					if( m_iCount[ 4 ] >= 0 )
    	        					{
    	        						m_bFlag[ 1 ] = true;
    	        						m_bFlag[ 12 ]	 = true;
        								m_bFlag[ 13 ]	 = false;
    	        					}
    	        				}
    	        			}
    	        		}
        			}
        			else
        			{
            			if( m_iNyankoMapFlag == 0 && m_bFlag[ 11 ] == false )
            			{
	            			// Highlight changes on touch down. Only unlocked items (save value 1
	            			// or more) are selectable, and item 3 only while m_iStageLv is below
	            			// 3.
	            			for( int i = 0; i < m_iMainMenuValue; i++ ){
	            				if( isTouch() == true && (( SquareCollision( m_iPushButton[ i ][ 0 ], m_iPushButton[ i ][ 1 ], m_iPushButton[ i ][ 2 ], m_iPushButton[ i ][ 3 ] ) == true ) ) )
	                        	{
	            					if( i != m_iMainMenuSelect )
	            					{
	                					aSound.getInstance().play( 10 );
	                					if( ( m_iStageLv < 3 || i != 3 ) && m_iMainMenuItemSave[ i ] >= 1 ) m_iMainMenuSelect	 = i;
	            					}
	                        	}
	            			}
            			}
        				
        				if( m_iPosterFlag[ 1 ] == 1 && isTouch() == true && m_iNMBSFlag == 0 && m_bFlag[ 11 ] == false && ( SquareCollision( m_iPushButton[ 10 ][ 0 ], m_iPushButton[ 10 ][ 1 ], m_iPushButton[ 10 ][ 2 ], m_iPushButton[ 10 ][ 3 ] ) == true ) )
        				{
        					// Press sounds play once per touch while the finger stays on a button.
        					// Leaving the button or lifting re-arms them.
        					if( m_bSndPushFlag[ 10 ] == false )
							{
        						aSound.getInstance().play( 10 );
        						m_bSndPushFlag[ 10 ]	 = true;
							}
        				}
        				else
        				{
        					m_bSndPushFlag[ 10 ]	 = false;
        				}
        				
            			if( m_iNMBSFlag == 0 && m_bFlag[ 11 ] == false && isTouch() == true && ( SquareCollision( m_iPushButton[ 5 ][ 0 ], m_iPushButton[ 5 ][ 1 ], m_iPushButton[ 5 ][ 2 ], m_iPushButton[ 5 ][ 3 ] ) == true ) )
	                	{
            				if( m_bSndPushFlag[ 5 ] == false )
							{
	                			aSound.getInstance().play( 10 );
	                			m_bSndPushFlag[ 5 ]	 = true;
							}
	                	}
	                	else
	                	{
	                		m_bSndPushFlag[ 5 ]	 = false;
	                	}
            			if( m_iNMBSFlag == 0 && m_bFlag[ 11 ] == false && _Ja_And_En_ == 0 && m_bKerihimeMainMenuFlag == true && isTouch() == true && ( SquareCollision( m_iPushButton[ 16 ][ 0 ], m_iPushButton[ 16 ][ 1 ], m_iPushButton[ 16 ][ 2 ], m_iPushButton[ 16 ][ 3 ] ) == true ) )
                    	{
	        				if( m_bSndPushFlag[ 16 ] == false )
							{
	        					aSound.getInstance().play( 10 );
	                			m_bSndPushFlag[ 16 ]	 = true;
							}
	        			}
	        			else
	        			{
	        				m_bSndPushFlag[ 16 ]	 = false;
	        			}
            			if( m_iNyankoMapFlag == 0 )
            			{
                			if( m_iStageCourseSave[ 0 ] >= 7 && m_iNMBSFlag == 0 && m_bFlag[ 11 ] == false && isTouch() == true && ( SquareCollision( m_iPushButton[ 17 ][ 0 ], m_iPushButton[ 17 ][ 1 ], m_iPushButton[ 17 ][ 2 ], m_iPushButton[ 17 ][ 3 ] ) == true ) )
                        	{
                				if( m_bSndPushFlag[ 17 ] == false )
    							{
                					aSound.getInstance().play( 10 );
                        			m_bSndPushFlag[ 17 ]	 = true;
    							}
                        	}
                        	else
                        	{
                        		m_bSndPushFlag[ 17 ]	 = false;
                        	}
                			if( m_iStageCourseSave[ 0 ] >= 7 && m_iNMBSFlag == 0 && m_bFlag[ 11 ] == false && isTouch() == true && ( SquareCollision( m_iPushButton[ 18 ][ 0 ], m_iPushButton[ 18 ][ 1 ], m_iPushButton[ 18 ][ 2 ], m_iPushButton[ 18 ][ 3 ] ) == true ) )
                        	{
                				if( m_bSndPushFlag[ 18 ] == false )
    							{
                					aSound.getInstance().play( 10 );
                        			m_bSndPushFlag[ 18 ]	 = true;
    							}
                        	}
                        	else
                        	{
                        		m_bSndPushFlag[ 18 ]	 = false;
                        	}
            			}
            			
            			if( m_iNyankoMapFlag == 1 && m_bFlag[ 11 ] == false )
            			{
            				if( isTouch() == true || isTouchUp() == true )
                			{
                				if( SquareCollision( 0, 0, getWidth(), getHeight() ) == true )
                				{
                					// Once the touch point leaves a 30-radius circle around the
                					// touch-down point, the touch becomes a scroll. The per-frame
                					// vertical movement becomes the flick speed used above.
                					if( getCircleAndCircleCollision( getTouchDownX(), getTouchDownY(), 30, getTouchX(), getTouchY(), 1 ) == false )
                					{
                						m_iNMBSFlag	 = 1;
                					}
                					
                					if( m_iNMBSFlag == 1 )
                					{
                						m_iSpeed[ 0 ]	 = getTouchY() - getTouchPreviousY();
                					}
                				}
                			}
                			else
                			{
                				m_iNMBSFlag	 = 0;
                			}
                			
                			if( m_iNMBSFlag == 0 && isTouch() == true )
                    		{
                				for( int i = 0; i < m_iNMMP[ 0 ]; i++ ) {
                    				// A map button is pressed on touch down only while its
                    				// scrolled top lies inside 55..513. The release below confirms
                    				// only on that same button (m_iNyankoMapSelect == i), which
                    				// then animates.
                    				if( ( isTouch() == false || ( SquareCollision( m_iPushButton[ 5 ][ 0 ], m_iPushButton[ 5 ][ 1 ], m_iPushButton[ 5 ][ 2 ], m_iPushButton[ 5 ][ 3 ] ) == false ) ) && isTouchDown() == true && ( SquareCollision( m_iNMPushButton[ i ][ 0 ], m_iNMPushButton[ i ][ 1 ] + m_iNMMBY, m_iNMPushButton[ i ][ 2 ], m_iNMPushButton[ i ][ 3 ] ) == true ) && m_iNMPushButton[ i ][ 1 ] + m_iNMMBY > 55 && m_iNMPushButton[ i ][ 1 ] + m_iNMMBY < 513 )
                                	{
                    					aSound.getInstance().play( 10 );
                                		m_iNyankoMapSelect = i;
                                	}
                				}
                    		}
                			
                			if( m_iNMBSFlag == 0 )
                    		{
                				for( int i = 0; i < m_iNMMP[ 0 ]; i++ ) {
                					if( ( isTouchUp() == false || ( SquareCollision( m_iPushButton[ 5 ][ 0 ], m_iPushButton[ 5 ][ 1 ], m_iPushButton[ 5 ][ 2 ], m_iPushButton[ 5 ][ 3 ] ) == false ) ) && isTouchUp() == true && ( SquareCollision( m_iNMPushButton[ i ][ 0 ], m_iNMPushButton[ i ][ 1 ] + m_iNMMBY, m_iNMPushButton[ i ][ 2 ], m_iNMPushButton[ i ][ 3 ] ) == true ) && m_iNyankoMapSelect == i && m_iNMPushButton[ i ][ 1 ] + m_iNMMBY >= 55 && m_iNMPushButton[ i ][ 1 ] + m_iNMMBY <= 513  )
                                	{
                						m_iMainMenuSelect		 = i;
                						aSound.getInstance().play( 11 );
                						m_iNMBAC[ i ]++;
                                	}
                				}
                    		}
            			}
            			
            			if(      isTouchUp() == true && m_iNyankoMapFlag == 0 && m_bFlag[ 11 ] == false && ( SquareCollision( m_iPushButton[ 0 ][ 0 ], m_iPushButton[ 0 ][ 1 ], m_iPushButton[ 0 ][ 2 ], m_iPushButton[ 0 ][ 3 ] ) == true ) && m_iMainMenuSelect == 0 )
                    	{
            				m_iBAC[ 0 ]++;
                    		aSound.getInstance().play( 11 );
                    	}
                    	else if( isTouchUp() == true && m_iNyankoMapFlag == 0 && m_bFlag[ 11 ] == false && ( SquareCollision( m_iPushButton[ 1 ][ 0 ], m_iPushButton[ 1 ][ 1 ], m_iPushButton[ 1 ][ 2 ], m_iPushButton[ 1 ][ 3 ] ) == true ) && m_iMainMenuSelect == 1 )
                    	{
                    		m_iBAC[ 1 ]++;
                    		aSound.getInstance().play( 11 );
                    	}
                    	else if( isTouchUp() == true && m_iNyankoMapFlag == 0 && m_bFlag[ 11 ] == false && ( SquareCollision( m_iPushButton[ 2 ][ 0 ], m_iPushButton[ 2 ][ 1 ], m_iPushButton[ 2 ][ 2 ], m_iPushButton[ 2 ][ 3 ] ) == true ) && m_iMainMenuSelect == 2 )
                    	{
                    		m_iBAC[ 2 ]++;
                    		aSound.getInstance().play( 11 );
                    	}
                    	else if( isTouchUp() == true && m_iNyankoMapFlag == 0 && m_bFlag[ 11 ] == false && ( SquareCollision( m_iPushButton[ 3 ][ 0 ], m_iPushButton[ 3 ][ 1 ], m_iPushButton[ 3 ][ 2 ], m_iPushButton[ 3 ][ 3 ] ) == true ) && m_iMainMenuSelect == 3 )
                    	{
                    		m_iBAC[ 3 ]++;
                    		aSound.getInstance().play( 11 );
                    	}                    	
                    	else if( isTouchUp() == true && m_iNyankoMapFlag == 0 && m_bFlag[ 11 ] == false && ( SquareCollision( m_iPushButton[ 4 ][ 0 ], m_iPushButton[ 4 ][ 1 ], m_iPushButton[ 4 ][ 2 ], m_iPushButton[ 4 ][ 3 ] ) == true ) && m_iMainMenuSelect == 4 )
                    	{
                    		m_iBAC[ 4 ]++;
                    		aSound.getInstance().play( 11 );
                    	}
						else if( isTouchUp() == true && m_iNMBSFlag == 0 && m_bFlag[ 11 ] == false && ( SquareCollision( m_iPushButton[ 5 ][ 0 ], m_iPushButton[ 5 ][ 1 ], m_iPushButton[ 5 ][ 2 ], m_iPushButton[ 5 ][ 3 ] ) == true ) )
						{
							if( m_iNyankoMapFlag == 1 )
							{
								// 10000 means back to the main menu and 9999 means item shop. Both
								// are handled after the map buttons slide out. On the main menu,
								// 13 goes to the shop directly.
								m_iMainMenuSelect	 = 10000;
								m_iNyankoMapSelect	 = 10000;
							}
							m_iBAC[ 5 ]++;
                    		aSound.getInstance().play( 11 );
						}
                    	else if( m_iPosterFlag[ 1 ] == 1 && isTouchUp() == true && m_iNMBSFlag == 0 && m_bFlag[ 11 ] == false && ( SquareCollision( m_iPushButton[ 10 ][ 0 ], m_iPushButton[ 10 ][ 1 ], m_iPushButton[ 10 ][ 2 ], m_iPushButton[ 10 ][ 3 ] ) == true )&&_Ja_And_En_==0 )
                    	{
                    		m_iBAC[ 10 ]++;
                    		aSound.getInstance().play( 11 );
                    	}
                    	else if( isTouchUp() == true && m_iNMBSFlag == 0 && m_bFlag[ 11 ] == false && ( SquareCollision( m_iPushButton[ 13 ][ 0 ], m_iPushButton[ 13 ][ 1 ], m_iPushButton[ 13 ][ 2 ], m_iPushButton[ 13 ][ 3 ] ) == true ) )
                    	{
                    		if( m_iItemShopFlagSave >= 1 )
                    		{
	                    		m_iBAC[ 13 ]++;
	                    		if( m_iNyankoMapFlag == 1 )
								{
									m_iMainMenuSelect	 = 9999;
									m_iNyankoMapSelect	 = 9999;
								}
								else
								{
                    				m_iMainMenuSelect	 = 13;
								}
	                    		aSound.getInstance().play( 11 );
                    			m_iItemShopOrXP			 = 0;
                    		}
                    	}
                    	else if( isTouchUp() == true && m_iNMBSFlag == 0 && m_bFlag[ 11 ] == false && ( SquareCollision( m_iPushButton[ 14 ][ 0 ], m_iPushButton[ 14 ][ 1 ], m_iPushButton[ 14 ][ 2 ], m_iPushButton[ 14 ][ 3 ] ) == true ) )
                    	{
                    		if( m_iCatFoodFlagSave >= 1 )
                    		{ 
	                    		aSound.getInstance().play( 11 );
	                    		m_iBAC[ 14 ]++;
                    		}
                    	} 
                    	else if( isTouchUp() == true && m_iNMBSFlag == 0 && m_bFlag[ 11 ] == false && ( SquareCollision( m_iPushButton[ 15 ][ 0 ], m_iPushButton[ 15 ][ 1 ], m_iPushButton[ 15 ][ 2 ], m_iPushButton[ 15 ][ 3 ] ) == true ) )
                    	{
                    		aSound.getInstance().play( 11 );
                    		m_iBAC[ 15 ]++;
                    		
                    		if( m_iNyankoMapFlag == 1 )
							{
								m_iMainMenuSelect	 = 9999;
								m_iNyankoMapSelect	 = 9999;
							}
							else
							{
                    			m_iMainMenuSelect	 = 13;
							}
                			m_iItemShopOrXP = 1;
                    	} 
                    	else if( m_iStageLv < 3 &&_Ja_And_En_ == 0 && m_bFlag[ 11 ] == false && m_bKerihimeMainMenuFlag == true && isTouchUp() == true && ( SquareCollision( m_iPushButton[ 16 ][ 0 ], m_iPushButton[ 16 ][ 1 ], m_iPushButton[ 16 ][ 2 ], m_iPushButton[ 16 ][ 3 ] ) == true ) )
                    	{
                    		aSound.getInstance().play( 11 );
                    		m_iBAC[ 16 ]++;
                    	}
                    	else if( m_iStageCourseSave[ 0 ] >= 7 && m_bFlag[ 11 ] == false && isTouchUp() == true && m_iNyankoMapFlag == 0 && ( SquareCollision( m_iPushButton[ 17 ][ 0 ], m_iPushButton[ 17 ][ 1 ], m_iPushButton[ 17 ][ 2 ], m_iPushButton[ 17 ][ 3 ] ) == true ) )
                    	{
                			m_iBAC[ 17 ]++;
                    		aSound.getInstance().play( 11 );

                    		// 99 and 100 open the same scene (100001). m_iGatyaType is what tells
                    		// them apart: 1 for button 17, 0 for button 18.
                    		m_iMainMenuSelect = 99;
                    		m_iGatyaType=1;
                    	}
                    	else if( m_iStageCourseSave[ 0 ] >= 7 && m_bFlag[ 11 ] == false && isTouchUp() == true && m_iNyankoMapFlag == 0 && ( SquareCollision( m_iPushButton[ 18 ][ 0 ], m_iPushButton[ 18 ][ 1 ], m_iPushButton[ 18 ][ 2 ], m_iPushButton[ 18 ][ 3 ] ) == true ) )
                    	{
                			m_iBAC[ 18 ]++;
                    		aSound.getInstance().play( 11 );

                    		m_iMainMenuSelect = 100;
                    		m_iGatyaType=0;
                    	}
						else if( isBackKeyPressed() )
                    	{
							isGoTo=false;
							
							if( m_iNyankoMapFlag == 1 )
							{
								m_iMainMenuSelect	 = 10000;
								m_iNyankoMapSelect	 = 10000;
							}
							if( m_iNyankoMapFlag == 1 )
							{
            					m_iBAC[ 5 ] = arraySize( m_iButtonAnimation ) - 1;
            					m_iCount[ 4 ]++;
            					if( m_iCount[ 4 ] >= 0 )m_bFlag[ 1 ] = true;
        					}
        					else
        					{ 
        						if( m_iStageCourseSave[ 0 ] < 48 )
                				{
        				    		m_iBAC[ 5 ] = 0;
        				    		onDraw();
        				    		m_bPopUpFlag	= true;
        				    		m_iPopUpType	= 7;
        				    		return	false	;
                				}
        						else{
                					m_iBAC[ 5 ] = arraySize( m_iButtonAnimation ) - 1;
                					m_iCount[ 4 ]++;
                					if( m_iCount[ 4 ] >= 0 ) {
                						m_bFadeFlag	 = true;
                						m_iFadeType	 = 0;
                						m_iTitleMenu = 5;
                					}
        						}
        					}
                    	}
            			
                    	
                    	if( isTouch() == true && m_iNMBSFlag == 0 && m_bFlag[ 11 ] == false && ( SquareCollision( m_iPushButton[ 13 ][ 0 ], m_iPushButton[ 13 ][ 1 ], m_iPushButton[ 13 ][ 2 ], m_iPushButton[ 13 ][ 3 ] ) == true ) && m_iItemShopFlagSave >= 1 )
                    	{
        					if( m_bSndPushFlag[ 13 ] == false )
							{
        						m_bSndPushFlag[ 13 ]	 = true;
        						aSound.getInstance().play( 10 );
							}
                    	}
                    	else
                    	{
                            m_bSndPushFlag[ 13 ]	 = false;
                        }

						if( isTouch() == true && m_iNMBSFlag == 0 && m_bFlag[ 11 ] == false && ( SquareCollision( m_iPushButton[ 14 ][ 0 ], m_iPushButton[ 14 ][ 1 ], m_iPushButton[ 14 ][ 2 ], m_iPushButton[ 14 ][ 3 ] ) == true ) && m_iCatFoodFlagSave >= 1 )
                    	{
                			if( m_bSndPushFlag[ 14 ] == false )
		    				{
		    					m_bSndPushFlag[ 14 ]	 = true;
	        					aSound.getInstance().play( 10 );
		    				}
                    	}
                    	else
                    	{
                            m_bSndPushFlag[ 14 ]	 = false;
                        }
						if( isTouch() == true && m_iNMBSFlag == 0 && m_bFlag[ 11 ] == false && ( SquareCollision( m_iPushButton[ 15 ][ 0 ], m_iPushButton[ 15 ][ 1 ], m_iPushButton[ 15 ][ 2 ], m_iPushButton[ 15 ][ 3 ] ) == true ) && m_iCatFoodFlagSave >= 1 )
                    	{
							if( m_bSndPushFlag[ 15 ] == false )
							{
								m_bSndPushFlag[ 15 ]	 = true;
								aSound.getInstance().play( 10 );
							}
                    	}
                    	else
                    	{
                            m_bSndPushFlag[ 15 ]	 = false;
                        }
            			
						// These two checks sit outside the else-if chain, so they can fire in the
						// same frame as a menu button.
						if (isShowIAPALL_telecom3
								&& isTouchUp() == true
								&& SquareCollision(m_Yodo1Button[1][0],
										m_Yodo1Button[1][1],
										m_Yodo1Button[1][2],
										m_Yodo1Button[1][3])) {

                    		m_drateno[0]++;
                			aSound.getInstance().play( 11 );
						}
						else if (m_iStageCourseSave[0] >= 48
								&& m_iStageLv < 3
								&& isTouch() == true
								&& SquareCollision(m_Yodo1Button[2][0],
										m_Yodo1Button[2][1],
										m_Yodo1Button[2][2],
										m_Yodo1Button[2][3]) == true) {
							m_drateno[1]++;
                			aSound.getInstance().play( 11 );
                		}
                    	// m_bFlag[9] arms only on the first touched frame (m_bFlag[5] still
                    	// false). A touch that started elsewhere sets m_bFlag[5] and cannot arm
                    	// the gesture by sliding onto the button.
                    	if( isTouch() == true && ( SquareCollision( m_iPushButton[ 6 ][ 0 ], m_iPushButton[ 6 ][ 1 ], m_iPushButton[ 6 ][ 2 ], m_iPushButton[ 6 ][ 3 ] ) == true ) && m_bFlag[ 5 ] == false )
                		{
                			m_bFlag[ 9 ]	 = true;
                		}
                		else
                		if( isTouch() == true )
                    	{
                			m_bFlag[ 5 ]	 = true;
                    	}
                    	else
                    	{
                			m_bFlag[ 5 ]	 = false;
                    		m_bFlag[ 9 ]	 = false;
                    	}
                		// The hit box is widened by 60 so the finger can drag the full 60 pixels
                		// right and stay inside it. A touch that leaves the box sets m_bFlag[4],
                		// which disarms the gesture until the finger lifts.
                		if( isTouch() == true && ( SquareCollision( m_iPushButton[ 6 ][ 0 ], m_iPushButton[ 6 ][ 1 ], m_iPushButton[ 6 ][ 2 ] + 60, m_iPushButton[ 6 ][ 3 ] )  == true ) && m_bFlag[ 4 ] == false && m_bFlag[ 9 ] == true )
                    	{
                			// The sliding-door gesture. While a touch that began on button 6 is
                			// dragged, m_bFlag[11] is held true. Every other button checks that
                			// flag, so none of them fire during the drag.
                			m_bFlag[ 11 ]	 = true;
                			m_iX[ 0 ]		 = getTouchX() - getTouchDownX();
                			// The first drag starts the fusumaTime frame counter that bounds the
                			// 100-swipe window below.
                			if( fusumaTime == 0 ) fusumaTime+=1;
                			if( m_iX[0] <= 0 ) {
                				m_iX[0] =0;
                				fusumaFlag = false;
                			}
                			// One door swipe is counted each time the drag crosses 60 pixels.
                			// fusumaFlag blocks repeats until the drag returns to 0 or the touch
                			// ends, so holding at 60 counts once.
                			if(!fusumaFlag && fusumaTime >= 1 && m_iX[ 0 ] >= 60 ){
                				fusumaCount+=1;
                				fusumaFlag = true;
                				aSound.getInstance().play( 46 );
                			}
                			if( m_iX[ 0 ] >= 60 ) m_iX[ 0 ] = 60;
                    	}
                    	else
                    	if( isTouch() == true )
                    	{
                			m_iX[ 0 ]		 = 0;
                			m_bFlag[ 4 ]	 = true;
                			fusumaFlag = false;
                    	}
                    	else
                    	{
                			m_iX[ 0 ]		 = 0;
                			m_bFlag[ 4 ]	 = false;
                    		m_bFlag[ 11 ]	 = false;
                    		fusumaFlag = false;
                    	}
            		}
            	}
            }
            
        	if( stageLvLMFlag[ 2 ] == false )
        	{
	            //ネコアニメーション
	            if( m_bKerihimeFlag == true )
	            {
	            	//キリ姫
	    			m_iCount[ 0 ]++;
	    			if( m_iCount[ 0 ] >= arraySize( m_iCatAnimation2 ) )
	    			{
	    				m_iCount[ 0 ] = 0;
	    			}
	    			m_iCount[ 1 ]--;
	    			if( m_iCount[ 1 ] <= 0 )
	    			{
	    				// The idle loop picks a new random wait of 30 plus the aMath.rand( 120 )
	    				// result.
	    				m_iCount[ 1 ] = aMath.rand( 120 ) + 30;
	    			}
	            }
	            else
	            {
	                if( m_bFadeFlag == false && m_iCatFlag[ 0 ] == 0 )
	                {
	    				m_iCount[ 0 ]++;
	    				// The intro animation plays once, then m_iCatFlag[0] switches to the
	    				// looping animation.
	    				if( m_iCount[ 0 ] >= arraySize( m_iCatAnimation1 ) )
	    				{
	    					m_iCatFlag[ 0 ] = 1;
	    					m_iCount[ 0 ] = 0;
	    				}
	                }
	    			if( m_iCatFlag[ 0 ] == 1 )
	    			{
	    				//ループ
	    				m_iCount[ 0 ]++;
	    				if( m_iCount[ 0 ] >= arraySize( m_iCatAnimation2 ) )
	    				{
	    					m_iCount[ 0 ] = 0;
	    				}
	    				m_iCount[ 1 ]--;
	    				if( m_iCount[ 1 ] <= 0 )
	    				{
	    					m_iCount[ 1 ] = aMath.rand( 120 ) + 30;
	    				}
	    			}
	            }
			}
			
    		if( !m_bKerihimeFlag )
    		{
    			if( !m_bFlag[ 1 ] )
    			{
    				if( !m_bFadeFlag )
    				{
    					if( m_iNyankoMapFlag == 0 )
            			{
							// Menu bars slide in by halving, 450 -> 225 -> 112 -> 56 -> 28 -> 14
							// -> 7 -> 3 -> 1 -> 0. A bar still at 450 halves and breaks the loop,
							// so each frame releases one more bar and they arrive one frame apart.
							// The loop stops one short of the last element.
							for( int i = 0; i < arraySize( m_iMenuBarX ) - 1; i++ ){
								if( m_iMenuBarX[ i ] >= 450 ) {
									m_iMenuBarX[ i ] = m_iMenuBarX[ i ] * 100/200;
									break;
								}
								m_iMenuBarX[ i ] = m_iMenuBarX[ i ] * 100/200;
							}

							// m_bFlag[2] stays true while the cat intro or any of bars 0..4 is
							// still moving. It marks the slide-in as running.
							if( m_iCatFlag[ 0 ] == 0 || m_iMenuBarX[ 0 ] >= 1 || m_iMenuBarX[ 1 ] >= 1 || m_iMenuBarX[ 2 ] >= 1 || m_iMenuBarX[ 3 ] >= 1 || m_iMenuBarX[ 4 ] >= 1 )
							{
	    						m_bFlag[ 2 ]	 = true;
							}
							else
							{
								// Runs only on the frame the slide-in finishes (m_bFlag[2] still
								// set from the last frame). A pending stamp or SP fade starts
								// there, once, before m_bFlag[2] is cleared.
								if( m_bFlag[ 2 ] )
								{
									if( m_iStampFlagDaySave == 1 )
									{
		        						onDraw();
		        						m_bFadeFlag = true;
		        						m_iFadeType = 1;
		        						return false;
		    						}
									if( m_iSPFadeFlag == 1 )
									{
		        						onDraw();
		        						m_bFadeFlag = true;
		        						m_iFadeType = 1;
		        						return false;
		    						}
								}

		    					m_bFlag[ 2 ]	 = false;
							}
            			}
            			else
            			{
							// Both branches halve, so every map button slides in together, unlike
							// the staggered menu bars.
							for( int i = 0; i < arraySize( m_iNMMBX ); i++ ){
								if( m_iNMMBX[ i ] >= 450 ) {
									m_iNMMBX[ i ] = m_iNMMBX[ i ] * 100/200;
									continue;
								}
								m_iNMMBX[ i ] = m_iNMMBX[ i ] * 100/200;
							}
							
							boolean	 bFlag	 = false;
							for( int i = 0; i < arraySize( m_iNMMBX ); i++ ){
								if( m_iNMMBX[ i ] >= 1 ) bFlag	 = true;
							}

							if( m_iCatFlag[ 0 ] == 0 || bFlag == true )
							{
	    						m_bFlag[ 2 ]	 = true;
	    						m_bFlag[ 13 ]	 = false;
							}
							else
							{
								if( m_bFlag[ 2 ] )
								{
									if( m_iStampFlagDaySave == 1 )
									{
		        						onDraw();
		        						m_bFadeFlag = true;
		        						m_iFadeType = 1;
		        						return false;
		    						}
									if( m_iSPFadeFlag == 1 )
									{
		        						onDraw();
		        						m_bFadeFlag = true;
		        						m_iFadeType = 1;
		        						return false;
		    						}
								}

		    					m_bFlag[ 2 ]	 = false;
							}
            			}
    				}
    			}
    			else
    			{
    				if( m_iNyankoMapFlag == 0 )
        			{
        				// Slide-out walks from the last bar back. Each bar doubles up to 800, and
        				// a bar at 0 becomes 1 and stops the walk, so one more bar starts per
        				// frame. From 1 a bar needs 1, 2, 4 ... 512, 800: ten frames.
        				for( int i = arraySize( m_iMenuBarX ) - 1; i >= 0; i-- ){
							if( m_iMenuBarX[ i ] <= 0 ) {
								m_iMenuBarX[ i ]	 = 1;
								break;
							}
							m_iMenuBarX[ i ] = m_iMenuBarX[ i ] * 2;
							if( m_iMenuBarX[ i ] >= 800 ) m_iMenuBarX[ i ]	 = 800;
                		}
    					// Acts on the chosen menu entry only after bars 0..4 have all reached 800.
    					if(    m_iMenuBarX[ 0 ] >= 800 && m_iMenuBarX[ 1 ] >= 800 && m_iMenuBarX[ 2 ] >= 800 && m_iMenuBarX[ 3 ] >= 800 && m_iMenuBarX[ 4 ] >= 800 )
    					{
							if( m_iMainMenuSelect == 0 )
							{
								m_iBAC[ 0 ]		 = 0;
								// Only m_iStageSelectLastSave == 3 opens the map list. Any other
								// value goes straight to title select 9.
								if( m_iStageSelectLastSave != 3 ) 
								{
                    				onDraw();
                    				m_iTitleSelect		 = 9;
                                	m_iTitleinit		 = -1;
                            		m_bFlag[ 0 ] 		 = true;
                        			m_bFlag[ 1 ]		 = false;
									// An item save value of 1 is raised to 2 on the first visit.
									// Other values are left unchanged.
									if( m_iMainMenuItemSave[ 0 ] == 1 ) m_iMainMenuItemSave[ 0 ]	 = 2;
                    				return	false	;
      		              }
							// Rebuilds the map list from scratch. m_iMSNumber and the positions
							// are cleared first, so stale entries from a previous visit cannot
							// remain.
							for( int i = 0; i < arraySize( m_iMSNumber ); i++ )m_iMSNumber[ i ]	 = 0;
							for( int i = 0; i < arraySize( m_iMenuBarX ); i++ )m_iMenuBarX[ i ]	 = 450;
							for( int i = 0; i < arraySize( m_iNMMBX ); i++ )m_iNMMBX[ i ]	 = 450;
							for( int i = 0; i < arraySize( m_iSpeed ); i++ )m_iSpeed[ i ]	 = 0;
							m_iCount  [ 4 ]	 = 0;
        					m_iNyankoMapFlag = 1;
        					m_bFlag[ 13 ]	 = true;
        					m_bFlag[ 1 ]	 = false;
        					errMessageFlag = 0;
        					checkSale();

        					int j = 0;
        					// Normal maps are listed only once course 48 is reached, at most 18 of
        					// them, in index order. The 1000 and 2000 groups follow with no such
        					// limit. For example, normal maps 0 and 3 plus group index 2 give {0,
        					// 3, 1002} and a count of 3.
        					if( m_iStageCourseSave[ 0 ] >= 48 )
                    		{
	    	        			for( int i = 0; i < arraySize( m_iRMNFlagSave[ 0 ] ); i++ ){
	    	        				if( m_iRMNFlagSave[ 0 ][ i ][ 0 ] >= 1 && j < 18 )
	    	        				{
	    	        					m_iMSNumber[ j ]	 = i;
	    	        					j++;
	    	        				}
	    	        			}
                    		}

							for( int i = 0; i < arraySize( stage_sp_flag ); i++ ){
    	    					if( stage_sp_flag[ i ] == true ){
    	    						m_iMSNumber[ j ]	 = i + 1000;
    	    						j++;
    	    					}
    	    				}
							for( int i = 0; i < arraySize( stage_co_flag ); i++ ){
    	    					if( stage_co_flag[ i ] == true ){
    	    						m_iMSNumber[ j ]	 = i + 2000;
    	    						j++;
    	    					}
    	    				}

							// The count is capped at 5, which the scroll clamp and the slot loops
							// rely on.
							m_iNMMP[ 0 ] = j;
							if( m_iNMMP[ 0 ] >= 5 ) m_iNMMP[ 0 ]	 = 5;

							// Compares the first 200 entries with the cached copy. The scroll
							// offset is reset to 92 only if the list changed, so an unchanged list
							// keeps its position. Both arrays must hold at least 200 entries.
							j	 = 0;
							for( int i = 0; i < 200; i++ ){
								if( m_iMSNumberC[ i ] != m_iMSNumber[ i ] ) j	 = 1;
							}
							if( j == 1 )
							{
								for( int i = 0; i < 200; i++ ){
									m_iMSNumberC[ i ] = m_iMSNumber[ i ];
								}
								m_iNMMBY	 = 92;
							}
							
							m_iNMMP[ 1 ] = m_iNMMBY / 92;
							// Unlike the scroll reload, this loop also stops at the entry count,
							// so slots beyond the list keep their old image.
							for( int i = 0; i < arraySize( img4 ) && m_iNMMP[ 0 ] != i; i++ ){
								iCount	 = m_iNMMBY / 92;
								if( iCount >= 1 ) iCount=0;
								if( m_iNMMP[ 0 ] - 1 - i + iCount >= 0 )
								{
	    	            			if( m_iMSNumber[ m_iNMMP[ 0 ] - 1 - i + iCount ] <= 999 )
	    	            			{
	    	            				img4[ i ].load( aUtilityBase.localize(( aString.format( "mapname%03d_n_%s.png", m_iMSNumber[ m_iNMMP[ 0 ] - 1 - i + iCount ], aUtilityBase.localize("lang") ) ) ) );
	    	            			}
	    	            			else
	    	            			if( m_iMSNumber[ m_iNMMP[ 0 ] - 1 - i + iCount ] >= 1000 && m_iMSNumber[ m_iNMMP[ 0 ] - 1 - i + iCount ] <= 1039 )
	    	            			{
	    	            				img4[ i ].load( aUtilityBase.localize(( aString.format( "mapname%03d_s_%s.png", m_iMSNumber[ m_iNMMP[ 0 ] - 1 - i + iCount ] % 1000, aUtilityBase.localize("lang") ) ) ) );
	    	            			}
	    	            			else
	    	            			if( m_iMSNumber[ m_iNMMP[ 0 ] - 1 - i + iCount ] >= 2000 && m_iMSNumber[ m_iNMMP[ 0 ] - 1 - i + iCount ] <= 2008 )
	    	            			{
	    	            				img4[ i ].load( aUtilityBase.localize(( aString.format( "mapname%03d_c_%s.png", m_iMSNumber[ m_iNMMP[ 0 ] - 1 - i + iCount ] % 2000, aUtilityBase.localize("lang") ) ) ) );
	    	            			}
								}
							}
							// errMessageFlag was cleared to 0 above, so this alert can only show
							// if a call made after that reset sets it to 12. The timer is reset
							// whether or not the alert shows.
							if(errMessageTime>=108000){
								if(errMessageFlag==12)aUtilityBase.getInstance().showAlertView(aUtilityBase.localize(aString.format( "%s%s%s\n%s", 
									                        		m_sWarning2[ 60 ][   0 ], 
									                        		m_sWarning2[ 60 ][   1 ], 
									                        		m_sWarning2[ 60 ][   2 ], 
 									                        		m_sWarning2[ 60 ][   3 ] ) ));
								errMessageTime = 0;
							}
							
                    		}
							else if( m_iMainMenuSelect == 1 )
							{
								m_iBAC[ 1 ]		 = 0;
                    			onDraw();
                    			m_iTitleSelect		 = 7;
                                m_iTitleinit		 = -1;
                            	m_bFlag[ 0 ] 		 = true;
                        		m_bFlag[ 1 ]		 = false;
                        		if( m_iMainMenuItemSave[ 1 ] == 1 ) m_iMainMenuItemSave[ 1 ]	 = 2;
                    			return	false	;
                    		}
    						else if( m_iMainMenuSelect == 2 )
                    		{
								m_iBAC[ 2 ]		 = 0;
                    			onDraw();
                    			m_iTitleSelect		 = 3;
                                m_iTitleinit		 = -1;
                            	m_bFlag[ 0 ] 		 = true;
                        		m_bFlag[ 1 ]		 = false;
                        		if( m_iMainMenuItemSave[ 2 ] == 1 ) m_iMainMenuItemSave[ 2 ]	 = 2;
                    			return	false	;
                    		}
                    		else if( m_iMainMenuSelect == 3 )
                        	{
								m_iBAC[ 3 ]		 = 0;
                    			onDraw();
                    			m_iTitleSelect		 = 6;
                                m_iTitleinit		 = -1;
                            	m_bFlag[ 0 ] 		 = true;
                        		m_bFlag[ 1 ]		 = false;
                        		if( m_iMainMenuItemSave[ 3 ] == 1 ) m_iMainMenuItemSave[ 3 ]	 = 2;
                    			return	false	;
                        	}
                    		else if( m_iMainMenuSelect == 4 )
                        	{
								m_iBAC[ 4 ]		 = 0;
                    			onDraw();
                    			m_iTitleSelect		 = 8;
                                m_iTitleinit		 = -1;
                            	m_bFlag[ 0 ] 		 = true;
                        		m_bFlag[ 1 ]		 = false;
                        		if( m_iMainMenuItemSave[ 4 ] == 1 ) m_iMainMenuItemSave[ 4 ]	 = 2;
                    			return	false	;
                        	}
                    		else if( m_iMainMenuSelect == 13 )
                        	{
                    			onDraw();
                    			m_iTitleSelect		 = 999;
                                m_iTitleinit		 = -1;
                            	m_bFlag[ 0 ] 		 = true;
                        		m_bFlag[ 1 ]		 = false;
                    			return	false	;
                        	}
                    		else if( m_iMainMenuSelect == 99 )
                        	{
                    			onDraw();
                    			m_iTitleSelect		 = 100001;
                                m_iTitleinit		 = -1;
                            	m_bFlag[ 0 ] 		 = true;
                        		m_bFlag[ 1 ]		 = false;
                    			return	false	;
                        	}
                    		else if( m_iMainMenuSelect == 100 )
                        	{
                    			onDraw();
                    			m_iTitleSelect		 = 100001;
                                m_iTitleinit		 = -1;
                            	m_bFlag[ 0 ] 		 = true;
                        		m_bFlag[ 1 ]		 = false;
                    			return	false	;
                        	}
    					}
    				}
            		else
            		{
						int		 j;
            			// Leaving the map list: map buttons at 0 restart at 1, others double. j
            			// stays 1 while any is still below 800.
            			if( m_iMainMenuSelect == 9999 || m_iMainMenuSelect == 10000 )
    	    			{
    	    				for( int i = arraySize( m_iNMMBX ) - 1; i >= 0; i-- ){
    							if( m_iNMMBX[ i ] <= 0 ) {
    								m_iNMMBX[ i ]	 = 1;
    							}else
    							m_iNMMBX[ i ] = (m_iNMMBX[ i ]*2);
    							
    	                		}
    	    				
							j	 = 0;
							for( int i = 0; i < arraySize( m_iNMMBX ); i++ ){
								if( m_iNMMBX[ i ] < 800 ) j	 = 1;
							}
    	    			}
            			else
						{
                			iCount  = m_iNMMP[ 0 ] - 1 - m_iNyankoMapSelect;
                			m_iMapStageSelect	 = 0;
                			
                			// Before a level is confirmed, a cleared map opens the level picker
                			// instead of the stage. Normal map 17 never does, and in the 1000
                			// group only index 38 does. The last level used is preselected.
                			if( stageLvLMFlag[ 3 ] == false )
                			{
                				if( m_iMSNumber[ iCount ] <= 999 )
                				{
                					if( m_iMSNumber[ iCount ] != 17 && m_iRMCSave[ 0 ][ m_iMSNumber[ iCount ] ][ 0 ] >= m_iMapData1[ mapData1[ 0 ][ m_iMSNumber[ iCount ] ] ][ mapData2[ 0 ][ m_iMSNumber[ iCount ] ] ] ) 
                					{
                						onDraw();
                						m_iMapStageSelect	 = m_iMSNumber[ iCount ];
                						m_bFlag[ 1 ]		 = false;
                						m_bFlag[ 12 ]		 = false;
                						m_bFlag[ 13 ]		 = false;
                						for( int i = 0; i < arraySize( m_iNMBAC ); i++ ){
                        					m_iNMBAC[ i ]	 = 0;
                        				}
                						m_iCount  [ 4 ]	 = 0;
                						stageLvLMFlag[ 2 ]	 = true;
                    					stageLvLMSelect[ 2 ]	 = stageLvLPositionSave[ 0 ][ m_iMapStageSelect ];
                                    	for( int i = 0; i < arraySize( stageLvLMY ); i++ ){
                                    		stageLvLMY[ i ]	 = 40;
                                    	}
                						return	false	;
                					}
                				}
                				else
                				if( m_iMSNumber[ iCount ] >= 1000 && m_iMSNumber[ iCount ] <= 1039 )
                				{
                					if( m_iMSNumber[ iCount ] - 1000 == 38 && m_iRMCSave[ 1 ][ m_iMSNumber[ iCount ] % 1000 ][ 0 ] >= m_iMapData1[ mapData1[ 1 ][ m_iMSNumber[ iCount ] % 1000 ] ][ mapData2[ 1 ][ m_iMSNumber[ iCount ] % 1000 ] ] )
                					{
                						onDraw();
                						m_iMapStageSelect	 = m_iMSNumber[ iCount ] % 1000;
                						m_bFlag[ 1 ]		 = false;
                						m_bFlag[ 12 ]		 = false;
                						m_bFlag[ 13 ]		 = false;
                						for( int i = 0; i < arraySize( m_iNMBAC ); i++ ){
                        					m_iNMBAC[ i ]	 = 0;
                        				}
                						m_iCount[ 4 ]	 = 0;
                						stageLvLMFlag[ 2 ]	 = true;
                    					stageLvLMSelect[ 2 ]	 = stageLvLPositionSave[ 1 ][ m_iMapStageSelect ];
                                    	for( int i = 0; i < arraySize( stageLvLMY ); i++ ){
                                    		stageLvLMY[ i ]	 = 40;
                                    	}
                						return	false	;
                					}
                				}
                			}

            				for( int i = arraySize( m_iNMMBX ) - 1; i >= 0; i-- ){
    							if( m_iNMMBX[ i ] <= 0 ) {
    								m_iNMMBX[ i ]	 = 1;
    							}else
    							m_iNMMBX[ i ] = (m_iNMMBX[ i ]*2);
    							
    	                	}
    	    				
							j	 = 0;
							for( int i = 0; i < arraySize( m_iNMMBX ); i++ ){
								if( m_iNMMBX[ i ] < 800 ) j	 = 1;
							}
						}

        				// j == 0 means every map button has slid out. Returning to the main menu
        				// puts all positions back at 450, so the slide-in replays.
        				if( j == 0 )
        				{
							if( m_iMainMenuSelect == 9999 )
							{
								m_iBAC[ 13 ]	 = 0;
								m_iBAC[ 15 ]	 = 0;
                    			onDraw();
                    			m_iTitleSelect		 = 999;
                                m_iTitleinit		 = -1;
                            	m_bFlag[ 0 ] 		 = true;
                        		m_bFlag[ 1 ]		 = false;
                    			return	false	;
                            }
        				    else if( m_iMainMenuSelect == 10000 )
        				    {
								for( int i = 0; i < arraySize( m_iMenuBarX ); i++ )m_iMenuBarX[ i ]	 = 450;
								for( int i = 0; i < arraySize( m_iNMMBX ); i++ )m_iNMMBX[ i ]	 = 450;
        				    	m_iCount  [ 4 ]	 = 0;
    							m_iNyankoMapFlag = 0;
        				    	m_bFlag[ 1 ]	 = false;
        				    	m_bFlag[ 2 ]	 = true;
        				    	m_iBAC[ 5 ]		 = 0;
        				    }
							else
							{
								onDraw();
								m_iTitleSelect		 = 9;
								m_iTitleinit		 = -1;
								m_bFlag[ 0 ] 		 = true;
								m_bFlag[ 1 ]		 = false;
								if( m_iMainMenuItemSave[ 0 ] == 1 ) m_iMainMenuItemSave[ 0 ]	 = 2;	//メニューフラグ

                    			iCount  = m_iNMMP[ 0 ] - 1 - m_iNyankoMapSelect;
	                			m_iMapStageSelect	 = 0;
	                			
	                    		if( m_iMSNumber[ iCount ] <= 999 )
	                    		{
									m_iMSType				 	= 0;
	                    			m_iMapStageSelect			= m_iMSNumber[ iCount ];
	                    			
	                    			// The stage level comes from the picker only if it was
	                    			// confirmed, else 0. It is stored in stageLvLPositionSave,
	                    			// which the picker reads next time to preselect it.
	                    			if( stageLvLMFlag[ 3 ] == true ) stageLvLSelect	= stageLvLMSelect[ 2 ];
	                    			else stageLvLSelect = 0;
	                    			
	                    			m_iStageSelect				= m_iRMPLSave[ m_iMSType ][ m_iMapStageSelect ][ stageLvLSelect ];
	                    			// Raises the map's flag to at least 2 and leaves higher values
	                    			// unchanged.
	                    			if( m_iRMNFlagSave[ m_iMSType ][ m_iMapStageSelect ][ stageLvLSelect ] <= 2) m_iRMNFlagSave[ m_iMSType ][ m_iMapStageSelect ][ stageLvLSelect ]=2;
	                    			stageLvLPositionSave[ m_iMSType ][ m_iMapStageSelect ]	 = stageLvLSelect;
	                			}
	                			else
	                			if( m_iMSNumber[ iCount ] >= 1000 && m_iMSNumber[ iCount ] <= 1039 )
	                			{
									m_iMSType				 	 = 1;
									m_iMapStageSelect			 = m_iMSNumber[ iCount ] % 1000;
									if( stageLvLMFlag[ 3 ] == true ) stageLvLSelect = stageLvLMSelect[ 2 ];
									else stageLvLSelect			 = 0;
									m_iStageSelect				 = m_iRMPLSave[m_iMSType ][m_iMapStageSelect ][ stageLvLSelect ];
									if( m_iRMNFlagSave[ m_iMSType ][ m_iMapStageSelect ][ stageLvLSelect ] <= 2 ) m_iRMNFlagSave[ m_iMSType ][ m_iMapStageSelect ][ stageLvLSelect ] = 2;
									stageLvLPositionSave[ m_iMSType ][ m_iMapStageSelect ]	 = stageLvLSelect;
	                			}
	                			else
    	    	    			if( m_iMSNumber[ iCount ] >= 2000 && m_iMSNumber[ iCount ] <= 2008 )
    	    	    			{
									m_iMSType				 	 = 2;
									m_iMapStageSelect			 = m_iMSNumber[ iCount ] % 2000;
									if( stageLvLMFlag[ 3 ] == true ) stageLvLSelect = stageLvLMSelect[ 2 ];
									else stageLvLSelect			 = 0;
									m_iStageSelect				 = m_iRMPLSave[ m_iMSType ][ m_iMapStageSelect ][ stageLvLSelect ];
									if( m_iRMNFlagSave[ m_iMSType ][ m_iMapStageSelect ][ stageLvLSelect ] <= 2 ) m_iRMNFlagSave[ m_iMSType ][ m_iMapStageSelect ][ stageLvLSelect ] = 2;
									stageLvLPositionSave[ m_iMSType ][ m_iMapStageSelect ]	 = stageLvLSelect;
                				}
                    			return	false	;
							}
        				}
            		}
    			}
    		}
    		
        	// The frame counter pauses while the level picker is open.
        	if( stageLvLMFlag[ 2 ] == false )
        	{
        		m_iCount[ 3 ]++;        	
        	}
        	
        	if( !m_bFlag[ 2 ] )
			{
        		int		 i;
	            if( m_bKerihimeFlag == true ){
					i = m_iCatAnimation2[ m_iCount[ 0 ] ];
	            } else
	            if( m_iCatFlag[ 0 ] == 0 ){
	            	i = m_iCatAnimation1[ m_iCount[ 0 ] ];
	            }else
	            if( m_iCatFlag[ 0 ] == 1 ){
	            	i = m_iCatAnimation2[ m_iCount[ 0 ] ];
	            }else
	            if( m_iCatFlag[ 0 ] == 2 ){
	            }

	            if( isTouch() == true )
	            {
	            	m_bFlag[ 6 ]	 = true;
            		m_bFlag[ 3 ]	 = false;
            		m_iCount[ 2 ]	 = 0;
	            }
	            else
	            {
	            	m_bFlag[ 6 ]	 = false;
            		m_bFlag[ 3 ]	 = false;
	            	m_iCount[ 2 ]	 = 0;
	            }
	            if( m_bKerihimeFlag == true )
	            {
	            	// Kerihime start: after the intro, m_bFlag[10] is set. From the tenth frame
	            	// on, m_iCount[7] advances each frame, and at 60 it fades out with every
	            	// on/off flag cleared.
	            	if( m_bFlag[ 10 ] == false && m_iCatFlag[ 0 ] == 0 )
	            	{
	    				m_iCount[ 7 ]++;
	    				if( m_iCount[ 7 ] >= arraySize( m_iCatAnimation1 ) )
	    				{
	    					m_iCatFlag[ 0 ] = 1;
	    					m_iCount[ 7 ] = 0;
                    		m_bFlag[ 10 ]	 = true;
	    				}
	            	}
            		// m_iX[4] grows as 2x + 1: 0, 1, 3, 7 ... 1023 after ten frames, capped at the
            		// screen width.
            		m_iX[ 4 ]	 = m_iX[ 4 ]*2 + 1;
            		if( m_iX[ 4 ] >= getWidth() ) m_iX[ 4 ] = getWidth();
	            }

	            if( m_bFlag[ 10 ] == true )
	            {
    				m_iCount[ 8 ]++;
    				if( m_iCount[ 8 ] >= 10 )
    				{
    					m_iCount[ 7 ]++;
    					if( m_iCount[ 7 ] >= arraySize( m_iCatAnimation2 ) )
    					{
    						m_iCatFlag[ 0 ] = 2;
    					}
    					
    					// フェードアウト
    					if( m_iCount[ 7 ] >= 60 )
    					{
    						m_bFadeFlag	 = true;
    						m_iFadeType	 = 1;
    						
    						for( int j = 0; j < arraySize( m_bOnOFFFlag ); j++ ) m_bOnOFFFlag[j] = false;
    					}
    				}
	            }
			}
    	}
    	//メッセージ発生ニャ！
    	if( m_iStageCourseSave[ 0 ] >= 7 && m_iMainMenuTextFlagSave[ 3 ] == 0 )
    	{
    		m_iPopUpTime[ 0 ]	 = 0;
    		m_bPopUpFlag		 = true;
    		m_iPopUpType		 = 0;
    		m_iPopUpNumber		 = 2;
    		onDraw();
    		return	false	;
    	}
    	else
    	if( m_iStageCourseSave[ 0 ] >= 7 && m_iItemShopFlagSave == 0 )
    	{
    		m_iPopUpTime[ 0 ]	 = 0;
    		m_bPopUpFlag		 = true;
    		m_iPopUpType		 = 0;
    		m_iPopUpNumber		 = 4;
    		onDraw();
    		return	false	;
    	}
    	
		else if(m_iStageCourseSave[ 0 ] >= 7 &&  m_iMessageFlagSave[2] == 0){
    		m_iPopUpTime[ 0 ]	 = 0;
    		m_bPopUpFlag		= true;
			m_iPopUpType		= 0;
            m_iPopUpNumber=14;
            m_iMessageFlagSave[2]                    =    1;
    		onDraw();
    		MainMenuinit();
    		return	false	;
		}
    	else if( powerUpInit_UnitAdoption == true ){
    		MainMenuinit();
    		powerUpInit_UnitAdoption = false;
    	}
        return true;
    }
}
