package com.drateno.battlecats;

import android.annotation.SuppressLint;
import com.drateno.library.basic.aGlobal;
import com.drateno.library.basic.aMath;
import com.drateno.library.basic.aSound;
import com.drateno.library.basic.aString;
import com.drateno.library.basic.aUtilityBase;
import com.drateno.sdk.game.Drateno4GameAnalytics;

/**
 * Lint flags direct calls to onDraw(), which this class makes on purpose.
 */
@SuppressLint("WrongCall")
public class MyApplication_Rest extends MyApplication_Storage
{
    /**
     * Runs one frame of the defeat sequence as a state machine on m_iFlag1[15], with m_iFlag1[16]
     * as that state's frame counter. The counter is zeroed on every state change. Returns false
     * when this frame hands off to a fade, popup, tutorial or network step, and true otherwise.
     */
    boolean GameLoseUpdate()
    {
        // Reset on every frame of the sequence, not only on the first one.
        m_iDoubleSpeed = 1;
        // Incremented before any branch, so the first call in state 0 sees 1. The bookkeeping
        // guarded by "<= 1" therefore runs once per defeat.
        m_iFlag1[16] ++;
        if( m_iFlag1[15] == 0 )
        {
            if( m_iFlag1[16] <= 1 )
            {
                if( m_iFirstSave == 0 )
                {
                    loseCountSave[0] += 1;
                    // Counters saturate at 999999999 instead of growing on, which keeps them at
                    // nine digits and away from int overflow. The same cap applies to every lose
                    // and continue counter below.
                    if( loseCountSave[0] >= 999999999 )
                    {
                        loseCountSave[0]   = 999999999;
                    }
                }

                if( m_iStageLv == 0 )
                {
                    if( m_iFlag1[0] == 5 )
                    {
                        loseCountSave[1] += 1;
                        if( loseCountSave[1] >= 999999999 )
                        {
                            loseCountSave[1]   = 999999999;
                        }
                    }
                    else if( m_iFlag1[0] == 6 )
                    {
                        loseCountSave[2] += 1;
                        if( loseCountSave[2] >= 999999999 )
                        {
                            loseCountSave[2]   = 999999999;
                        }
                    }
                }

                if( m_iStageLv == 2 )
                {
                    if( m_iFlag1[0] == 46 )
                    {
                        loseCountSave[3] += 1;
                        if( loseCountSave[3] >= 999999999 )
                        {
                            loseCountSave[3]   = 999999999;
                        }
                    }
                }

                if( m_iStageLv == 0 )
                {
                    if( m_iFlag1[0] == 47 )
                    {
                        loseCountSave[4] += 1;
                        if( loseCountSave[4] >= 999999999 )
                        {
                            loseCountSave[4]   = 999999999;
                        }
                    }
                }
                else if( m_iStageLv == 1 )
                {
                    if( m_iFlag1[0] == 47 )
                    {
                        loseCountSave[5] += 1;
                        if( loseCountSave[5] >= 999999999 )
                        {
                            loseCountSave[5]   = 999999999;
                        }
                    }
                }
                else if( m_iStageLv == 2 )
                {
                    if( m_iFlag1[0] == 47 )
                    {
                        loseCountSave[6] += 1;
                        if( loseCountSave[6] >= 999999999 )
                        {
                            loseCountSave[6]   = 999999999;
                        }
                    }
                }

                // The defeat is saved with both m_iDDSave flags at 0 through save(). The revive
                // path sets them to 1 and uses save4() instead.
                m_iDDSave                 = 0;
                m_iDDSave4                = 0;
                save();
            }

            m_iWinOrLose[0] += 10;
            zoom_value += 800;
            // Leaves the first state after 20 frames, but only while m_iFlag1[12] is 0. Until then
            // m_iWinOrLose[0] and zoom_value keep growing every frame.
            if( m_iFlag1[12] == 0 )
            {
                if( m_iFlag1[16] >= 20 )
                {
                    m_iFlag1[15]  = 1;
                    m_iFlag1[16]  = 0;

                    m_iWinOrLose[0] = 1000;
                }
            }
        }
        else if( m_iFlag1[15] == 1 )
        {
            // This state lasts as many frames as m_iLose_Table has entries.
            if( m_iFlag1[16] >= arraySize( m_iLose_Table ) )
            {
                m_iFlag1[15]  = 2;
                m_iFlag1[16]  = 0;
            }
        }
        else if( m_iFlag1[15] == 2 )
        {
            if( m_iFlag1[16] >= 80 )
            {
                if( m_iFirstSave == 0 )
                {
                    if( m_iFirstSave == 0 )
                    {
                        m_iFlag1[15]  = 4;
                    }
                    else
                    {
                        m_iFlag1[15]  = 3;
                    }
                    m_iFlag1[16]  = 0;

                    for( int i = 0; i < arraySize( m_sWarning2[2] ); i ++ )
                    {
                        text[i].setText( m_sWarning2[2][i], "FONT_SYSTEM_BOLD", 30, 1 );
                    }

                }
                else
                {
                    // Slides m_iY[2] up 10 per frame and stops at -100 before the popup opens.
                    m_iY[2] -= 10;

                    if( m_iY[2] <= -100 )
                    {
                        m_iY[2] = -100;


                        if( m_iFirstSave == 0 )
                        {
                            m_iFlag1[15]  = 4;
                        }
                        else
                        {
                            m_iFlag1[15]  = 3;
                        }
                        m_iFlag1[16]  = 0;


                        // Find the first living boss and its remaining HP in percent
                        int boss_ok               = 0;
                        int boss_hp_value         = 0;
                        // Takes the first unit in m_iUnit[1] that has both field 64 and field 8 at
                        // 1 or above. boss_ok stays 0 when no such unit exists.
                        for( int i = 0; i < arraySize( m_iUnit[1] ); i ++ )
                        {
                            if( m_iUnit[1][i][64] >= 1 )
                            {
                                if( m_iUnit[1][i][8] >= 1 )
                                {
                                    boss_ok               = 1;
                                    // Remaining HP as a truncated percent. For example, 250 of
                                    // 1000 gives 25. A living boss under 1% truncates to 0 and is
                                    // raised to 1, so it never reads 0%.
                                    boss_hp_value         = (int) (  ( ( (float) m_iUnit[1][i][8] / (float) ( m_iUnit[1][i][7] ) ) * 100 ) );
                                    if( boss_hp_value == 0 )
                                    {
                                        boss_hp_value  = 1;
                                    }
                                    break;
                                }
                            }
                        }

                        if( boss_ok == 0 )
                        {
                            for( int i = 0; i < arraySize( m_sWarning2[2] ); i ++ )
                            {
                                // The cost is written back into m_sWarning2, so the literal "30"
                                // is swapped only while the stored text still contains it.
                                m_sWarning2[2][i] = m_sWarning2[2][i].replaceFirst( "30", "" + CONTINUE_CAT_FOODS[reviveTime] );
                                text[i].setText( m_sWarning2[2][i], "FONT_SYSTEM_BOLD", 30, 1 );
                            }
                        }
                        else
                        {
                            for( int i = 0; i < arraySize( m_sWarning2[2] ); i ++ )
                            {
                                if( _Ja_And_En_ == 0 )
                                {
                                    // The boss HP is appended only to line 2 of the warning.
                                    if( i == 2 )
                                    {
	                                    text[i].setText( aString.format( "%s%s%d%s", m_sWarning2[2][i], "(" + aUtilityBase.localize( "boss_hp" ), boss_hp_value, "%)" ), "FONT_SYSTEM_BOLD", 30, 1 );
	                                }
	                                else
	                                {
	                                    text[i].setText( m_sWarning2[2][i], "FONT_SYSTEM_BOLD", 30, 1 );
	                                }
                                }
                                else if( _Ja_And_En_ == 1 )
                                {
                                }
                            }
                        }
                    }
                }
            }
        }
        else if( m_iFlag1[15] == 3 )
        {
            m_iPopUpCount ++;
            if( m_iPopUpCount == 1 )
            {
                if( m_iFirstSave >= 1 )
                {
                    aSound.getInstance().play( 42 );
                }
            }
            if( m_iPopUpCount == 1 )
            {
                // The rectangles are set only on the popup's first frame and are centred on the
                // screen width. For example, a width of 1280 gives x = 640 - 345 + 116 = 411 and
                // 640 - 345 + 406 = 701. Both are 168 by 89 at y 472.
                m_iPushButton[0][0] = getWidth() / 2 - 345 + 116;
                m_iPushButton[0][1] = 472;
                m_iPushButton[0][2] = 168;
                m_iPushButton[0][3] = 89;

                m_iPushButton[1][0] = getWidth() / 2 - 345 + 406;
                m_iPushButton[1][1] = 472;
                m_iPushButton[1][2] = 168;
                m_iPushButton[1][3] = 89;
            }
            // The popup holds on its last animation frame, and the buttons react only from that
            // frame on.
            if( m_iPopUpCount > arraySize( m_iPopUpAnimation ) - 1 )
            {
                m_iPopUpCount = arraySize( m_iPopUpAnimation ) - 1;
            }
            if( m_iPopUpCount >= arraySize( m_iPopUpAnimation ) - 1 )
            {
                // A nonzero m_iBAC entry means that button's press animation is running. Its
                // action fires once the counter passes the last frame of m_iButtonAnimation, and
                // then it goes back to 0. Order of priority is [0], then [1], then [14]. Touches
                // are read only while none of them is running.
                if( m_iBAC[0] >= 1 )
                {
                    m_iBAC[0] += 1;
                    if( m_iBAC[0] > arraySize( m_iButtonAnimation ) - 1 )
                    {
                        m_iBAC[0] = 0;

                        // The cost is CONTINUE_CAT_FOODS[reviveTime] and reviveTime grows with
                        // each revive, so every revive uses the next entry of the table.
                        if( m_iCatFoodSave.get() >= CONTINUE_CAT_FOODS[reviveTime] )
                        {
                            onDraw();

                            m_iCatFoodSave.sub( CONTINUE_CAT_FOODS[reviveTime] );
                            // reviveTime is still 0 here only on the first revive, so
                            // FIRST_REVIVE_STAGE is sent at most once.
                            if( reviveTime == 0 )
                            {
                                Drateno4GameAnalytics.onEvent( aGlobal.getInstance().getContext(), "FIRST_REVIVE_STAGE", "" + m_iStageSelect );
                            }
                            reviveTime   += 1;
                            m_bFadeFlag   = true;
                            m_iFadeType   = 1;
                            m_iLoseCatFoodFlag = 1;
                            m_iPopUpCount = 0;


                            Drateno4GameAnalytics.onEvent( aGlobal.getInstance().getContext(), "REVIVE_TIMES" );

                            if( m_iFirstSave == 0 )
                            {
                                continueCountSave[0] += 1;
                                if( continueCountSave[0] >= 999999999 )
                                {
                                    continueCountSave[0]   = 999999999;
                                }
                            }

                            if( m_iStageLv == 0 )
                            {
                                if( m_iFlag1[0] == 5 )
                                {
                                    continueCountSave[1] += 1;
                                    if( continueCountSave[1] >= 999999999 )
                                    {
                                        continueCountSave[1]   = 999999999;
                                    }
                                }
                                else if( m_iFlag1[0] == 6 )
                                {
                                    continueCountSave[2] += 1;
                                    if( continueCountSave[2] >= 999999999 )
                                    {
                                        continueCountSave[2]   = 999999999;
                                    }
                                }
                            }

                            if( m_iStageLv == 2 )
                            {
                                if( m_iFlag1[0] == 46 )
                                {
                                    continueCountSave[3] += 1;
                                    if( continueCountSave[3] >= 999999999 )
                                    {
                                        continueCountSave[3]   = 999999999;
                                    }
                                }
                            }

                            if( m_iStageLv == 0 )
                            {
                                if( m_iFlag1[0] == 47 )
                                {
                                    continueCountSave[4] += 1;
                                    if( continueCountSave[4] >= 999999999 )
                                    {
                                        continueCountSave[4]   = 999999999;
                                    }
                                }
                            }
                            else if( m_iStageLv == 1 )
                            {
                                if( m_iFlag1[0] == 47 )
                                {
                                    continueCountSave[5] += 1;
                                    if( continueCountSave[5] >= 999999999 )
                                    {
                                        continueCountSave[5]   = 999999999;
                                    }
                                }
                            }
                            else if( m_iStageLv == 2 )
                            {
                                if( m_iFlag1[0] == 47 )
                                {
                                    continueCountSave[6] += 1;
                                    if( continueCountSave[6] >= 999999999 )
                                    {
                                        continueCountSave[6]   = 999999999;
                                    }
                                }
                            }

                            // Both flags are set before save4() so that the saved data records a
                            // revive in progress.
                            m_iDDSave                 = 1;
                            m_iDDSave4                = 1;
                            save4();

                            return false;
                        }
                        else
                        {
                            onDraw();
                            m_bPopUpFlag = true;
                            // && binds tighter than ||, so the leading "false ||" has no effect.
                            // The popup 60000 route needs all three flags to be true.
                            if(
                            		false
                            		||
                            		isShowNotGold_stage
                            		&&
                            		isShowIAPALL_telecom3
                            		&&
                            		isShowIAP_telecom3
                            	)
                            {
                            	gameScence = 1;
	                            m_iPopUpType = 60000;
	                            ShowState  = 1;
	                            return false;
	                        }
	                        else
	                        {
	                        	m_iPopUpType = 1;
	                        	return false;
	                        }
                        }

                    }
                }
                else if( m_iBAC[1] >= 1 )
                {
                    m_iBAC[1] += 1;
                    if( m_iBAC[1] > arraySize( m_iButtonAnimation ) - 1 )
                    {
                        m_iBAC[1] = 0;
                        m_iFlag1[15]  = 4;
                        m_iPopUpCount = 0;

                        // m_iFirstLoseSave is set only for a nonzero stage level and a nonzero
                        // m_iFlag1[0], and never goes back to 0 here.
                        if( m_iStageLv != 0 )
                        {
                            if( m_iFlag1[0] != 0 )
                            {
                                if( m_iFirstLoseSave == 0 )
                                {
                                    m_iFirstLoseSave   = 1;
                                }
                            }
                        }


                        // Count the lose texts up to the terminator entry and pick one at random
                        m_iFlag1[24]       = 1;
                        // Counts the entries that come before the first "＠" entry, so the random
                        // lose text never lands on the marker or anything after it.
                        int tutorial_count = 0;
                        for( int i = 0; i < arraySize( m_sLose[m_iStageLv] ); i ++ )
                        {
                            if( aString.isEqual( m_sLose[m_iStageLv][i][0], "＠" ) )
                            {
                                break;
                            }
                            else
                            {
                                tutorial_count += 1;
                            }
                        }
                        m_iLoseText       = aMath.rand( tutorial_count );

                        m_iDDSave                 = 0;
                        m_iDDSave4                = 0;
                        save();
                    }
                }
                else if( m_iBAC[14] >= 1 )
                {
                    m_iBAC[14] += 1;
                    if( m_iBAC[14] > arraySize( m_iButtonAnimation ) - 1 )
                    {
                        m_iBAC[14] = 0;

                        // The first use only marks m_iTutorialSave[8], restarts every tutorial
                        // timer and lowers the BGM. Later uses go to the popup or network step.
                        if( m_iTutorialSave[8] == 0 )
                        {
                            onDraw();

                            m_iTutorialSave[8] = 1;
                            m_bTutorialFlag = true;

                            for( int i = 0; i < arraySize( m_iTutorialTime ); i ++ )
                            {
                                m_iTutorialTime[i] = 0;
                            }

                            aSound.getInstance().setBGMVolume( 50 );

                            return false;
                        }
                        else
                        {


                            // With a balance at or above 900000, popup type 10000 is shown instead
                            // of the network step.
                            if( m_iCatFoodSave.get() >= 900000 )
                            {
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
                }
                else
                {
                    if( isTouch() && SquareCollision( m_iPushButton[0][0], m_iPushButton[0][1], m_iPushButton[0][2], m_iPushButton[0][3] ) )
                    {
                        m_iLoseSelect = 0;
                    }
                    else if( isTouch() && SquareCollision( m_iPushButton[1][0], m_iPushButton[1][1], m_iPushButton[1][2], m_iPushButton[1][3] ) )
                    {
                        m_iLoseSelect = 1;
                    }

                    // The press sound plays once when a touch enters a button. The flag is cleared
                    // when the touch leaves, so the sound does not repeat every frame.
                    if( isTouch() && SquareCollision( m_iPushButton[0][0], m_iPushButton[0][1], m_iPushButton[0][2], m_iPushButton[0][3] ) )
                    {
                        if( m_bSndPushFlag[0] == false )
                        {
                            aSound.getInstance().play( 10 );
                            m_bSndPushFlag[0] = true;
                        }
                    }
                    else
                    {
                        m_bSndPushFlag[0] = false;
                    }
                    if( isTouch() && SquareCollision( m_iPushButton[1][0], m_iPushButton[1][1], m_iPushButton[1][2], m_iPushButton[1][3] ) )
                    {
                        if( m_bSndPushFlag[1] == false )
                        {
                            aSound.getInstance().play( 10 );
                            m_bSndPushFlag[1] = true;
                        }
                    }
                    else
                    {
                        m_bSndPushFlag[1] = false;
                    }

                    // The buttons are crossed: a tap released on button 0 starts m_iBAC[1], which
                    // gives up and moves to state 4. A tap released on button 1 starts m_iBAC[0],
                    // which pays to revive.
                    if( isTouchUp() && SquareCollision( m_iPushButton[0][0], m_iPushButton[0][1], m_iPushButton[0][2], m_iPushButton[0][3] ) )
                    {
                        m_iBAC[1] += 1;
                        aSound.getInstance().play( 11 );
                    }
                    else if( isTouchUp() && SquareCollision( m_iPushButton[1][0], m_iPushButton[1][1], m_iPushButton[1][2], m_iPushButton[1][3] ) )
                    {
                        m_iBAC[0] += 1;
                        aSound.getInstance().play( 11 );
                    }

                    if( isTouch() && SquareCollision( m_iPushButton[14][0], m_iPushButton[14][1], m_iPushButton[14][2], m_iPushButton[14][3] ) )
                    {
                        if( m_bSndPushFlag[14] == false )
                        {
                            aSound.getInstance().play( 10 );
                            m_bSndPushFlag[14] = true;
                        }
                    }
                    else
                    {
                        m_bSndPushFlag[14] = false;
                    }

                    if( isTouchUp() && SquareCollision( m_iPushButton[14][0], m_iPushButton[14][1], m_iPushButton[14][2], m_iPushButton[14][3] ) )
                    {
                        // Button 14 does nothing unless m_iCatFoodFlagSave is at least 1.
                        if( m_iCatFoodFlagSave >= 1 )
                        {
                            aSound.getInstance().play( 11 );
                            m_iBAC[14] += 1;
                        }
                    }
                }
            }
        }
        else if( m_iFlag1[15] == 4 )
        {
            m_iPopUpCount ++;
            if( m_iPopUpCount == 1 )
            {
                if( m_iFirstSave >= 1 )
                {
                    aSound.getInstance().play( 42 );
                }
            }
            if( m_iPopUpCount > arraySize( m_iPopUpAnimation ) - 1 )
            {
                m_iPopUpCount = arraySize( m_iPopUpAnimation ) - 1;


                if( isTouchUp() && SquareCollision( m_iPPushButton[0][0], m_iPPushButton[0][1], m_iPPushButton[0][2], m_iPPushButton[0][3] ) )
                {
                    aSound.getInstance().play( 11 );
                    onDraw();

                    m_iLoseCatFoodFlag = 0;
                    m_bFadeFlag   = true;
                    m_iFadeType   = 1;

                    return false;
                }
                // With m_iFlag1[24] still 0, a touch-up anywhere closes the popup.
                if( isTouchUp() && m_iFlag1[24] == 0 )
                {
                    aSound.getInstance().play( 11 );
                    onDraw();

                    m_iLoseCatFoodFlag = 0;
                    m_bFadeFlag   = true;
                    m_iFadeType   = 1;

                    return false;
                }
            }
        }

        // Checked on every call whatever branch ran above, but it can match only when m_iFlag1[15]
        // is 11.
        if( m_iFlag1[15] == 11 && isTouchUp() && SquareCollision( m_iPPushButton[1][0], m_iPPushButton[1][1], m_iPPushButton[1][2], m_iPPushButton[1][3] ) )
        {
            aSound.getInstance().play( 11 );
            onDraw();


            showFlag = 1;

            m_iLoseCatFoodFlag = 0;
            m_bFadeFlag   = true;
            m_iFadeType   = 1;
            Drateno4GameAnalytics.onEvent( aGlobal.getInstance().getContext(), "REVIVE_TO_ABILITY" );

            return false;
        }
        else
        {
            // isDrawGridText is cleared on every frame that returns true.
            isDrawGridText = false;
            return true;
        }
    }
}
