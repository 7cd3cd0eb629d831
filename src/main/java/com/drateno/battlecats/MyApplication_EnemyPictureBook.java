/*
 * Runs the enemy picture-book screen. EnemyPictureBookinit resets the screen state and loads its
 * images. On each later call, EnemyPictureBookUpdate handles swiping between pages, tab jumps, the
 * shown enemy's animation, button presses and door transitions, and EnemyPictureBookDraw renders
 * that state. All three share inherited fields: m_iX[0] is the page strip's scroll offset,
 * m_iPictureBookSelect[2] the current page, m_iUnit[1][0] the enemy's animation record, and
 * m_bFlag[0], [1] and [13] mark the entry door and the two exits. Init must run first. Update
 * returns false on the frame it hands control elsewhere, and true otherwise.
 */
package com.drateno.battlecats;

import android.annotation.SuppressLint;

import com.drateno.library.ad.aAd;
import com.drateno.library.basic.aGraphics;
import com.drateno.library.basic.aMath;
import com.drateno.library.basic.aSound;
import com.drateno.library.basic.aString;
import com.drateno.library.basic.aTexture;
import com.drateno.library.basic.aUtilityBase;

/**
 * Declares no fields of its own; every field and helper it touches is inherited from the class
 * chain above MyApplication_Treasure.
 */
public class MyApplication_EnemyPictureBook extends MyApplication_Treasure
{
    
    /**
     * Must run before the first update or draw of this screen. It resets every counter, flag and
     * scroll value the update reads. It places the button rectangles and sets the page count from
     * m_iEnemyPictureBook1. It releases image slots before reloading 6 to 9, so each slot holds a
     * fresh image.
     */
    void EnemyPictureBookinit()
    {
        for(int i = 0; i < arraySize(m_bSndPushFlag); i ++) m_bSndPushFlag[i] = false;
        
        aAd.getInstance().hide();
        
        ImagesRelease();
        
        // Frees slots 6 up to arraySize(img) - 7, so the first six and the last six slots keep
        // their images. For a 20-entry array, slots 6 to 13 are freed.
        for(int i = 6; i < arraySize(img) - 6; i ++)
        {
            if(img[i].isCreated()) img[i].release();
        }
        
        // Starting true keeps the settle click in the update from playing while the first page is
        // already at rest. Only movement of the strip clears it.
        m_bSndPushFlag[3] = true;
        
        for(int i = 0; i < arraySize(m_iPushButton); i ++)
        {
            for(int j = 0; j < arraySize(m_iPushButton[i]); j ++)
            {
                // Every rectangle is first parked at -1000, so only buttons 5, 13, 14 and 15, set
                // below, get real positions. Each row holds x, y, width and height, in the order
                // SquareCollision receives them.
                m_iPushButton[i][j] = -1000;
            }
        }
        
        for(int i = 0; i < arraySize(m_iWhiteNumber); i ++) m_iWhiteNumber[i] = 0;
        
        for(int i = 0; i < arraySize(m_iPictureBookSelect); i ++) m_iPictureBookSelect[i] = 0;
        for(int i = 0; i < arraySize(m_iX); i ++) m_iX[i] = 0;
        for(int i = 0; i < arraySize(m_iY); i ++) m_iY[i] = 0;
        for(int i = 0; i < arraySize(m_iPageValue); i ++) m_iPageValue[i] = 0;
        for(int i = 0; i < arraySize(m_iSpeed); i ++) m_iSpeed[i] = 0;
        
        // Button 5 is anchored to the left edge, so it gets no m_iRetina4inchX shift. The
        // right-side buttons below do.
        m_iPushButton[5][0] = 4; m_iPushButton[5][1] = 541; m_iPushButton[5][2] = 95; m_iPushButton[5][3] = 95;
        
        m_iPushButton[13][0] = 344 + m_iRetina4inchX; m_iPushButton[13][1] = 560; m_iPushButton[13][2] = 247; m_iPushButton[13][3] = 88;
        m_iPushButton[14][0] = 680 + m_iRetina4inchX; m_iPushButton[14][1] = 552; m_iPushButton[14][2] = 88; m_iPushButton[14][3] = 88;
        m_iPushButton[15][0] = 626 + m_iRetina4inchX; m_iPushButton[15][1] = 0; m_iPushButton[15][2] = 88; m_iPushButton[15][3] = 88;
        
        m_iCatFlag[0] = 0;
        
        for(int i = 0; i < arraySize(m_iCount); i ++) m_iCount[i] = 0;
        // m_iCount[0] indexes m_iCatAnimation1 in the draw, and the update counts it down to 0.
        // Starting at the last index makes that animation run from its end, but only when
        // m_iItemShopFlag is 0.
        if(m_iItemShopFlag == 0) m_iCount[0] = arraySize(m_iCatAnimation1) - 1;
        
        for(int i = 0; i < arraySize(m_iMenuNameX); i ++) m_iMenuNameX[i] = 0;
        // A title plate is drawn only while its value is below 297, so plate 1 starts hidden and
        // plate 0 starts fully shown. During entry, plate 0 goes 0, 1, 3, 7 ... 511, clamped to
        // 297, over nine frames. Plate 1 then halves from 297 down to 0.
        m_iMenuNameX[1] = 297;
        
        for(int i = 0; i < arraySize(m_iBAC); i ++) m_iBAC[i] = 0;
        for(int i = 0; i < arraySize(m_iIBAC); i ++) m_iIBAC[i] = 0;
        for(int i = 0; i < arraySize(m_iGBAC); i ++) m_iGBAC[i] = 0;
        for(int i = 0; i < arraySize(m_iOBAC); i ++) m_iOBAC[i] = 0;
        for(int i = 0; i < arraySize(m_iUBAC); i ++) m_iUBAC[i] = 0;
        for(int i = 0; i < arraySize(m_iPBAC); i ++) m_iPBAC[i] = 0;
        for(int i = 0; i < arraySize(m_iTBAC); i ++) m_iTBAC[i] = 0;
        
        // One page is exactly one screen wide. A page index k therefore corresponds to a resting
        // offset of -(width * k).
        m_iIntervalX = getWidth();
        
        m_iPageValue[0] = 0;
        m_iPageValue[2] = 0;
        m_iX[0] = -(m_iIntervalX * m_iPageValue[0]);
        // Only m_iPageValue[1] is non-zero, so the update's scroll limits and the draw's card loop
        // both cover exactly the entries of m_iEnemyPictureBook1.
        m_iPageValue[1] = arraySize(m_iEnemyPictureBook1);
        m_iPictureBookinit = -1;
        PictureBookLoadinit(1, m_iPictureBookSelect[2]);
        if(img[6].isCreated()) img[6].release();
        // Slot 6 gets img015.png with its img015.imgcut cut table. Slots 7, 8 and 9 get files 016,
        // 000 and 021 the same way.
        if(!img[6].isCreated()) img[6].load(aUtilityBase.localize(aString.format("img%03d.png", 15)), aUtilityBase.localize(aString.format("img%03d.imgcut", 15)));
        if(img[7].isCreated()) img[7].release();
        if(!img[7].isCreated()) img[7].load(aUtilityBase.localize(aString.format("img%03d.png", 16)), aUtilityBase.localize(aString.format("img%03d.imgcut", 16)));
        if(img[8].isCreated()) img[8].release();
        if(!img[8].isCreated()) img[8].load(aUtilityBase.localize(aString.format("img%03d.png", 0)), aUtilityBase.localize(aString.format("img%03d.imgcut", 0)));
        if(img[9].isCreated()) img[9].release();
        if(!img[9].isCreated()) img[9].load(aUtilityBase.localize(aString.format("img%03d.png", 21)), aUtilityBase.localize(aString.format("img%03d.imgcut", 21)));
        m_iCount[6] = 126;
        for(int i = 0; i < arraySize(m_bFlag); i ++) m_bFlag[i] = false;
        // Starting in door-opening mode blocks swiping and button input until the opening sequence
        // clears m_bFlag[0].
        m_bFlag[0] = true;
        m_bCorrection = false;
        m_bTCFlag = false;
        m_bTFFlag = false;
        for(int i = 0; i < arraySize(m_iTCViewSave); i ++) if(m_iTCViewSave[i] == 1) m_iTCViewSave[i] = 2;
    }
    
    /**
     * The suppression covers the direct onDraw() calls made just before leaving the screen. Each
     * call advances scrolling, input, animation and door state by one step. It returns false on
     * the frame it switches screens or raises the tutorial, popup or network flag, and true
     * otherwise.
     */
    @SuppressLint("WrongCall")
    boolean EnemyPictureBookUpdate()
    {
        aSound s = null;
        
        // While a door transition or fade runs, page scrolling and tab input are frozen. The enemy
        // animation and door logic below still advance.
        if(m_bFlag[0] || m_bFlag[1] || m_bFlag[13] || m_bFadeFlag) {}
        else
        {
            // m_iX[1] moves opposite to m_iX[0]. The speed shrinks by a tenth on each call, so a
            // flick coasts to a stop.
            m_iX[0] += m_iSpeed[0];
            m_iX[1] -= m_iSpeed[0];
            m_iSpeed[0] *= 0.9;
            // The strip may overscroll past the first page by half a page minus 20 px, for example
            // 460 px on a 960-wide screen. Hitting either limit kills the momentum.
            if(m_iX[0] >= m_iIntervalX / 2 - 20)
            {
                m_iX[0] = m_iIntervalX / 2 - 20;
                m_iX[1] = m_iIntervalX * 100;
                m_iSpeed[0] = 0;
            }
            else if(m_iX[0] < -(m_iIntervalX * (m_iPageValue[0] + m_iPageValue[1] + m_iPageValue[2]) - m_iIntervalX + m_iIntervalX / 2 - 20))
            {
                // This is the last page's offset minus the same half-page overscroll. With a width
                // of 960 and 10 pages, the limit is -(9600 - 960 + 480 - 20) = -9100.
                m_iX[0] = -(m_iIntervalX * (m_iPageValue[0] + m_iPageValue[1] + m_iPageValue[2]) - m_iIntervalX + m_iIntervalX / 2 - 20);
                m_iSpeed[0] = 0;
                m_iX[1] = m_iIntervalX * 100;
            }
            // Spacing of the page tabs along the top edge
            int n = -(arraySize(m_iEnemyPictureBook1) - 1);
            // After the loop, n equals page count + 1. l becomes the largest tab spacing, up to
            // 10, that keeps width / 2 - 6 + n * l below 930. Tabs sit at width / 2 - 6 + n * l
            // for n = -(N-1), -(N-3) ... N-1, centred on the screen. With 50 pages on a 960-wide
            // screen, 474 + 51 * i < 930 gives l = 8.
            int m = arraySize(m_iEnemyPictureBook1) - 1, k = 0, l = 1, o;
            do
            {
                n += 2;
                m --;
                k ++;
            } while(m >= 0);
            o = n;
            for(int i = 0; i < 22 / 2; i ++)
            {
                if(getWidth() / 2 - 6 + o * i < 930) l = i;
            }
            // Tapping a page tab jumps straight to that page
            n = -(arraySize(m_iEnemyPictureBook1) - 1);
            // Each tab's hit box starts 4 px left of its sprite and is 20 by 88. Only a touch-down
            // that lands on a tab sets m_bFlag[5]. After that, sliding the held finger across the
            // tabs selects each one it touches. Releasing anywhere else ends tab mode.
            m = arraySize(m_iEnemyPictureBook1) - 1;
            k = 0;
            do
            {
                if(isTouchDown())
                {
                    if(SquareCollision(getWidth() / 2 - 6 + n * l - 4, 16, 20, 88)) m_bFlag[5] = true;
                }
                if(m_bFlag[5])
                {
                    if(isTouch() || isTouchUp())
                    {
                        if(SquareCollision(getWidth() / 2 - 6 + n * l - 4, 16, 20, 88))
                        {
                            // Re-touching the tab of the current page changes nothing and plays no
                            // click. The break stops the scan at the first tab hit.
                            if(m_iPictureBookSelect[2] != k)
                            {
                                m_iSpeed[0] = 0;
                                m_iX[0] = -(m_iIntervalX * k);
                                m_iX[1] = 0;
                                m_iPictureBookSelect[2] = k;
                                m_iPictureBookinit = -1;
                                if(s == null) s = aSound.getInstance();
                                s.play(10);
                            }
                            break;
                        }
                    }
                    else
                    {
                        m_bFlag[5] = false;
                    }
                }
                n += 2;
                m --;
                k ++;
            } while(m >= 0);
            // Finger movement under 10 px per frame is ignored until one larger move sets
            // m_bCorrection. From then on, each frame's finger delta becomes the speed, so the
            // strip follows the finger. m_bFlag[9] marks the drag and blocks the enemy tap and
            // button handling below.
            if(isTouch() && !m_bFadeFlag && !m_bFlag[5])
            {
                if(getTouchX() - getTouchPreviousX() > -10 && getTouchX() - getTouchPreviousX() < 10 && !m_bCorrection)
                {
                    m_iSpeed[0] = 0;
                }
                else m_bCorrection = true;
                if(m_bCorrection)
                {
                    m_iSpeed[0] = getTouchX() - getTouchPreviousX();
                    if(m_iSpeed[0] != 0 && !m_bFlag[9]) m_bFlag[9] = true;
                }
            }
            else
            {
                // Releasing the finger resets m_bCorrection, so the next drag again has to pass
                // the 10 px threshold before it moves the strip.
                m_bCorrection = false;
                // Snap to the nearest page once the swipe has slowed down
                if((m_iSpeed[0] >= 0 && m_iSpeed[0] < 8) || (m_iSpeed[0] > -8 && m_iSpeed[0] <= 0))
                {
                    // The speed range -7 to 7 counts as stopped. Java's % keeps the sign of
                    // m_iX[0], so the branches below split on whether the strip is at or left of
                    // 0, or overscrolled right of it.
                    m_iSpeed[0] = 0;
                    if(m_iX[0] % m_iIntervalX != 0)
                    {
                        if(-m_iX[0] >= 0)
                        {
                            if(-m_iX[0] % m_iIntervalX >= m_iIntervalX / 2)
                            {
                                // Past the halfway point, the strip keeps moving left toward the
                                // next page by about a quarter of the gap per frame. On a 960-wide
                                // screen, -500 becomes -616, then -703.
                                m_iX[0] = (m_iX[0] - ((m_iX[0] % m_iIntervalX + m_iIntervalX + 4) / 4));
                                if((m_iX[0] % m_iIntervalX + m_iIntervalX + 4) / 4 == 0) m_iX[0] = ((m_iX[0] / m_iIntervalX - 1) * m_iIntervalX);
                            }
                            else
                            {
                                // Short of halfway, the strip moves right back to the current page
                                // by (gap + 4) / 4 per frame. On a 960-wide screen, -1000 becomes
                                // -989, -981, -975, -971, -968, -965, -963, -962, -961 and lands
                                // on -960.
                                m_iX[0] = (m_iX[0] - ((m_iX[0] % m_iIntervalX - 4) / 4));
                                if((m_iX[0] % m_iIntervalX - 4) / 4 == 0) m_iX[0] = ((m_iX[0] / m_iIntervalX) * m_iIntervalX);
                            }
                        }
                        else
                        {
                            if(-m_iX[0] % m_iIntervalX >= m_iIntervalX / 2)
                            {
                                m_iX[0] = (m_iX[0] - ((m_iX[0] % m_iIntervalX + m_iIntervalX - 4) / 4));
                                if((m_iX[0] % m_iIntervalX + m_iIntervalX - 4) / 4 == 0) m_iX[0] = ((m_iX[0] / m_iIntervalX - 1) * m_iIntervalX);
                            }
                            else
                            {
                                // For a positive offset, which only the overscroll at the first
                                // page produces, the strip moves back toward 0 by (remainder + 4)
                                // / 4 per frame. For example, 460 becomes 344, then 257, then 192.
                                m_iX[0] = (m_iX[0] - ((m_iX[0] % m_iIntervalX + 4) / 4));
                                if((m_iX[0] % m_iIntervalX + 4) / 4 == 0) m_iX[0] = ((m_iX[0] / m_iIntervalX) * m_iIntervalX);
                            }
                        }
                    }
                    // m_bFlag[9] is kept set on the release frame itself, so the lift that ends a
                    // swipe is not also read as a tap on the enemy or a button.
                    if(!isTouchUp()) m_bFlag[9] = false;
                }
            }
            // A click plays on the frame the strip crosses a page boundary. Leftward motion
            // compares -(x / width), which truncates toward zero. Rightward motion adds 100 pages
            // first, so the numerator stays positive. With a width of 960, x going from -950 to
            // -970 turns the first value from 0 to 1. Going back turns the second from 98 to 99.
            if(m_iSpeed[0] < 0)
            {
                if(m_iPictureBookSelect[0] != -(m_iX[0] / m_iIntervalX))
                {
                    if(s == null) s = aSound.getInstance();
                    s.play(10);
                }
                m_bSndPushFlag[3] = false;
            }
            else if(m_iSpeed[0] > 0)
            {
                if(m_iPictureBookSelect[1] != (m_iIntervalX * 100 + m_iX[0]) / m_iIntervalX)
                {
                    if(s == null) s = aSound.getInstance();
                    s.play(10);
                }
                m_bSndPushFlag[3] = false;
            }
            else
            {
                // The one click for settling plays once the strip rests exactly on a page
                // boundary. The m_bSndPushFlag[3] latch stops it repeating until the strip moves
                // again.
                if(m_iX[0] % m_iIntervalX == 0)
                {
                    if(m_iSpeed[0] == 0)
                    {
                        if(!m_bSndPushFlag[3])
                        {
                            if(s == null) s = aSound.getInstance();
                            s.play(10);
                            m_bSndPushFlag[3] = true;
                        }
                    }
                }
            }
            if(m_iPictureBookSelect[0] != -(m_iX[0] / m_iIntervalX))
            {
                // Negative page indices are never stored in m_iPictureBookSelect[0].
                if(-(m_iX[0] / m_iIntervalX) >= 0) m_iPictureBookSelect[0] = -(m_iX[0] / m_iIntervalX);
            }
            if(m_iPictureBookSelect[1] != (m_iIntervalX * 100 + m_iX[0]) / m_iIntervalX)
            {
                m_iPictureBookSelect[1] = (m_iIntervalX * 100 + m_iX[0]) / m_iIntervalX;
            }
            // This picks the page whose half-width span holds the offset, switching at the
            // midpoint: -470 gives page 0 and -500 gives page 1 at a width of 960. Within the
            // scroll limits above, it stays between 0 and page count - 1. Resetting
            // m_iPictureBookinit to -1 marks the new page for PictureBookLoadinit.
            if(-(m_iX[0] - m_iIntervalX / 2) / m_iIntervalX != m_iPictureBookSelect[2])
            {
                m_iPictureBookSelect[2] = -(m_iX[0] - m_iIntervalX / 2) / m_iIntervalX;
                m_iPictureBookinit = -1;
            }
        }
        // a new page's enemy is loaded before it is animated
        PictureBookLoadinit(1, m_iPictureBookSelect[2]);
        // Animate the enemy shown on the current page
        if(m_iPictureBookSelect[2] >= 0)
        {
            // The save array is indexed by the page's entry minus 2, and a non-zero value means
            // the enemy is shown instead of the question mark. In m_iUnit[1][0], [1] is the
            // animation state, [2] the frame counter, and [3] and [4] the x and y offsets in
            // tenths of a pixel.
            if(m_iEnemyPictureBookSave[(m_iEnemyPictureBook1[m_iPictureBookSelect[2]] - 2)] != 0)
            {
                // State 0 slides [3] toward 0 by [10] per frame, never past 0. After four
                // intervals of animation 0, it switches to state 1 and keeps the counter running.
                if(m_iUnit[1][0][1] == 0)
                {
                    m_iUnit[1][0][2] ++;
                    m_iUnit[1][0][3] += m_iUnit[1][0][10];
                    if(m_iUnit[1][0][3] >= 0) m_iUnit[1][0][3] = 0;
                    if(m_iUnit[1][0][2] / m_eAnim[0][0].getInterval() >= 4)
                    {
                        m_iUnit[1][0][1] = 1;
                    }
                }
                else if(m_iUnit[1][0][1] == 1)
                {
                    // An interval of 0 would divide by zero, so the counter is taken modulo 1
                    // instead. It stays 0, and the check below moves the state straight on to 2 in
                    // the same frame.
                    if(m_eAnim[0][1].getInterval() == 0) m_iUnit[1][0][2] = (m_iUnit[1][0][2] + 1) % 1;
                    else m_iUnit[1][0][2] = (m_iUnit[1][0][2] + 1) % m_eAnim[0][1].getInterval();
                }
                else if(m_iUnit[1][0][1] == 2)
                {
                    // A length of -1 makes the counter wrap on the animation's interval instead of
                    // its length.
                    if(m_eAnim[0][2].getLength() == -1) m_iUnit[1][0][2] = (m_iUnit[1][0][2] + 1) % m_eAnim[0][2].getInterval();
                    else m_iUnit[1][0][2] = (m_iUnit[1][0][2] + 1) % m_eAnim[0][2].getLength();
                }
                else if(m_iUnit[1][0][1] == 3)
                {
                    // State 3 runs 24 frames. Each frame pushes the enemy 6 px left and adds the
                    // next m_iBackTable1 entry to its vertical offset.
                    m_iUnit[1][0][2] = (m_iUnit[1][0][2] + 1) % 24;
                    m_iUnit[1][0][4] += m_iBackTable1[m_iUnit[1][0][2]];
                    m_iUnit[1][0][3] -= 60;
                }
                else if(m_iUnit[1][0][1] == 4)
                {
                    // In state 4 the sprite rises by [10] tenths per frame. Once it is 200 px up
                    // ([4] <= -2000), its alpha [25] falls by [26] per frame, while [29] advances
                    // the sway phase. At alpha 0 the record resets to state 0 with [8] set to 10.
                    m_iUnit[1][0][2] = (m_iUnit[1][0][2] + 1) % arraySize(m_iDeathAnimation);
                    m_iUnit[1][0][4] -= m_iUnit[1][0][10];
                    if(m_iUnit[1][0][4] <= m_iUnit[1][0][24])
                    {
                        m_iUnit[1][0][25] -= m_iUnit[1][0][26];
                        if(m_iUnit[1][0][25] <= 0) m_iUnit[1][0][25] = 0;
                    }
                    m_iUnit[1][0][29] += m_iUnit[1][0][28];
                    if(m_iUnit[1][0][25] <= 0)
                    {
                        m_iUnit[1][0][1] = 0;
                        m_iUnit[1][0][2] = 0;
                        m_iUnit[1][0][27] = m_iUnit[1][0][28] = m_iUnit[1][0][29] = m_iUnit[1][0][4] = 0;
                        m_iUnit[1][0][8] = 10;
                    }
                }
                else if(m_iUnit[1][0][1] == 5)
                {
                    m_iUnit[1][0][2] = (m_iUnit[1][0][2] + 1) % 12;
                }
                else if(m_iUnit[1][0][1] == 6)
                {
                    m_iUnit[1][0][2] = (m_iUnit[1][0][2] + 1) % 12;
                }
                // States advance only when their counter wraps to 0: 1 goes to 2, 2 returns to 0,
                // and 3 either recovers or enters state 4. States 0, 4, 5 and 6 are not changed
                // here.
                if(m_iUnit[1][0][2] == 0)
                {
                    if(m_iUnit[1][0][1] == 1) m_iUnit[1][0][1] = 2;
                    else if(m_iUnit[1][0][1] == 2) m_iUnit[1][0][1] = 0;
                    else if(m_iUnit[1][0][1] == 3)
                    {
                        if(m_iUnit[1][0][8] > 0)
                        {
                            m_iUnit[1][0][1] = 0;
                            m_iPictureBookAnimationCount = 0;
                        }
                        else
                        {
                            // The rise speed [10] also feeds the fade step [26], so a faster rise
                            // tends to fade out sooner. [27] and [28] set the sway width and sway
                            // speed used by the draw.
                            m_iUnit[1][0][1] = 4;
                            m_iUnit[1][0][2] = 0;
                            m_iUnit[1][0][10] = (10 + aMath.rand(12)) * 10;
                            m_iUnit[1][0][24] = -2000;
                            m_iUnit[1][0][25] = 255;
                            m_iUnit[1][0][26] = m_iUnit[1][0][10] / 10 + aMath.rand(10);
                            m_iUnit[1][0][27] = 20 + aMath.rand(40);
                            m_iUnit[1][0][28] = 5 + aMath.rand(10);
                            m_iUnit[1][0][29] = 0;
                        }
                    }
                }
            }
        }
        // Enemy taps and button presses are read only when no door transition, drag or fade is
        // active.
        if(!m_bFlag[0] && !m_bFlag[1] && !m_bFlag[13] && !m_bFlag[9] && !m_bFadeFlag)
        {
            // Tapping the enemy knocks it back
            if(m_iEnemyPictureBookSave[(m_iEnemyPictureBook1[m_iPictureBookSelect[0]] - 2)] != 0)
            {
                if(isTouchUp())
                {
                    // The tap box is 400 by 280, centred on the screen and shifted by the enemy's
                    // current x offset, so it follows the knocked-back sprite.
                    if(SquareCollision(getWidth() / 2 - 200 + m_iUnit[1][0][3] / 10, 100, 400, 280))
                    {
                        // A tap during states 3 or 4 is ignored, so a knockback cannot restart
                        // itself.
                        if(m_iUnit[1][0][1] != 3 && m_iUnit[1][0][1] != 4)
                        {
                            m_iUnit[1][0][1] = 3;
                            m_iUnit[1][0][2] = 0;
                        }
                    }
                }
            }
            // A released button starts its press animation at 1. The counter then steps through
            // m_iButtonAnimation, and the button's action fires once the counter runs past the
            // last index. The else-if chain handles one pending press at a time and reads no new
            // presses while one plays.
            if(m_iBAC[5] >= 1)
            {
                m_iBAC[5] ++;
                if(m_iBAC[5] > arraySize(m_iButtonAnimation) - 1)
                {
                    m_iBAC[5] = 0;
                    m_bFlag[1] = true;
                }
            }
            else if(m_iBAC[13] >= 1)
            {
                m_iBAC[13] ++;
                if(m_iBAC[13] > arraySize(m_iButtonAnimation) - 1)
                {
                    m_iBAC[13] = 0;
                    // Finishing this animation starts the item-shop exit only if
                    // m_iItemShopFlagSave is at least 1.
                    if(m_iItemShopFlagSave >= 1) m_bFlag[13] = true;
                }
            }
            else if(m_iBAC[14] >= 1)
            {
                m_iBAC[14] ++;
                if(m_iBAC[14] > arraySize(m_iButtonAnimation) - 1)
                {
                    m_iBAC[14] = 0;
                    // The first use of this button opens the tutorial and lowers the background
                    // music to 50. Later uses show popup 10000 if the cat food count is 900000 or
                    // more, and otherwise raise the network flag.
                    if(m_iTutorialSave[8] == 0)
                    {
                        onDraw();
                        m_iTutorialSave[8] = 1; m_bTutorialFlag = true;
                        for(int i = 0; i < arraySize(m_iTutorialTime); i ++) m_iTutorialTime[i] = 0;
                        if(s == null) s = aSound.getInstance();
                        s.setBGMVolume(50);
                    }
                    else if(m_iCatFoodSave.get() >= 900000)
                    {
                        onDraw();
                        m_bPopUpFlag = true; m_iPopUpType = 10000;
                    }
                    else
                    {
                        onDraw();
                        browser_tag = 0;
                        m_bNetworkFlag = true;
                    }
                    return false;
                }
            }
            else
            {
                // The soft click plays once per press while the finger stays on the back button,
                // guarded by the m_bSndPushFlag[5] latch. Releasing on it plays sound 11 and
                // starts its animation. The Android back key skips the animation and starts the
                // exit door at once.
                if(isTouch() && SquareCollision(m_iPushButton[5][0], m_iPushButton[5][1], m_iPushButton[5][2], m_iPushButton[5][3]))
                {
                    if(!m_bSndPushFlag[5])
                    {
                        if(s == null) s = aSound.getInstance();
                        s.play(10);
                        m_bSndPushFlag[5] = true;
                    }
                }
                else m_bSndPushFlag[5] = false;
                if(isTouchUp() && SquareCollision(m_iPushButton[5][0], m_iPushButton[5][1], m_iPushButton[5][2], m_iPushButton[5][3]))
                {
                    if(s == null) s = aSound.getInstance();
                    s.play(11);
                    m_iBAC[5] ++;
                }
                else if(isBackKeyPressed())
                {
                    m_iBAC[5] = 0;
                    m_bFlag[1] = true;
                }
                else if(isTouchUp() && SquareCollision(m_iPushButton[14][0], m_iPushButton[14][1], m_iPushButton[14][2], m_iPushButton[14][3]))
                {
                    // The cat food button responds only while m_iCatFoodFlagSave is at least 1.
                    // Its press click below is gated the same way.
                    if(m_iCatFoodFlagSave >= 1)
                    {
                        if(s == null) s = aSound.getInstance();
                        s.play(11);
                        m_iBAC[14] ++;
                    }
                }
                if(isTouch() && SquareCollision(m_iPushButton[14][0], m_iPushButton[14][1], m_iPushButton[14][2], m_iPushButton[14][3]) && m_iCatFoodFlagSave >= 1)
                {
                    if(!m_bSndPushFlag[14])
                    {
                        m_bSndPushFlag[14] = true;
                        if(s == null) s = aSound.getInstance();
                        s.play(10);
                    }
                }
                else m_bSndPushFlag[14] = false;
            }
        }
        PictureBookLoadinit(1, m_iPictureBookSelect[2]);
        
        // Door opening on entry
        if(m_bFlag[0])
        {
            // m_iCount[2] steps through m_iDoor1 to give the gap m_iDoorX between the two door
            // halves. At the table's end, the doors stay fully open at screen width until title
            // plate 1 has slid back to 0. Only then does entry mode end.
            m_iCount[2] ++;
            m_iMenuNameX[0] = m_iMenuNameX[0] * 2 + 1;
            if(m_iMenuNameX[0] >= 297)
            {
                m_iMenuNameX[0] = 297;
                m_iMenuNameX[1] = m_iMenuNameX[1] / 2;
                m_iCount[6] = m_iCount[6] / 2;
            }
            if(m_iCount[2] > arraySize(m_iDoor1) - 1)
            {
                m_iCount[2] = arraySize(m_iDoor1) - 1;
                m_iDoorX = getWidth();
                if(m_iMenuNameX[1] <= 0)
                {
                    m_bFlag[0] = false;
                    m_iCount[2] = 0;
                    m_iItemShopFlag = 0;
                }
            }
            else m_iDoorX = m_iDoor1[m_iCount[2]];
        }
        // Door closing on the way back to the menu
        else if(m_bFlag[1])
        {
            // The closing door reads m_iDoor1 backwards. While it closes, plate 1 slides out and
            // plate 0 slides back in. The screen switches to title 5 only after the door is shut
            // and plate 0 has reached 0.
            m_iCount[2] ++;
            m_iMenuNameX[1] = m_iMenuNameX[1] * 2 + 1;
            m_iCount[6] = m_iCount[6] * 2 + 1;
            if(m_iMenuNameX[1] >= 297)
            {
                m_iMenuNameX[1] = 297;
                m_iCount[6] = 126;
                m_iMenuNameX[0] = m_iMenuNameX[0] / 2;
            }
            if(m_iCount[2] > arraySize(m_iDoor1) - 1)
            {
                m_iCount[2] = arraySize(m_iDoor1) - 1;
                m_iDoorX = 0;
                if(m_iMenuNameX[0] <= 0)
                {
                    onDraw();
                    m_iTitleSelect = 5;
                    m_iTitleinit = -1;
                    m_iCount[2] = 0;
                    m_bFlag[1] = false;
                    return false;
                }
            }
            else m_iDoorX = m_iDoor1[arraySize(m_iDoor1) - 1 - m_iCount[2]];
        }
        // Door closing on the way to the item shop
        if(m_bFlag[13])
        {
            // This exit runs one frame past the table's end with the door shut before switching to
            // screen 999. It sets m_iItemShopFlag to 5 on the way out.
            m_iCount[2] ++;
            if(m_iCount[2] > arraySize(m_iDoor1) - 1)
            {
                m_iDoorX = 0;
            }
            else m_iDoorX = m_iDoor1[arraySize(m_iDoor1) - 1 - m_iCount[2]];
            if(m_iCount[2] > arraySize(m_iDoor1))
            {
                m_iDoorX = 0;
                m_iCount[2] = 0;
                onDraw();
                m_iTitleSelect = 999;
                m_iTitleinit = -1;
                m_iItemShopFlag = 5;
                return false;
            }
        }
        // m_iCount[0] counts the cat animation down and stops at 0. m_iCount[3] loops over
        // m_iQuestionAnimation. m_iCount[4] and [5] only ever increase and drive the sin and cos
        // pulses in the draw.
        m_iCount[0] --;
        if(m_iCount[0] <= 0) m_iCount[0] = 0;
        m_iCount[3] ++;
        if(m_iCount[3] > arraySize(m_iQuestionAnimation) - 1) m_iCount[3] = 0;
        m_iCount[4] ++;
        m_iCount[5] ++;
        // m_bFlag[10] lights the back button while a finger is on it. It stays lit while that
        // button's animation or its exit door runs.
        if(!m_bFlag[0] && !m_bFlag[1] && !m_bFlag[13] && !m_bPageFlag[0] && !m_bPageFlag[1] && !m_bFadeFlag && !m_bChangeOverFlag && !m_bFlag[9])
        {
            if(isTouch() || isTouchUp())
            {
                if(SquareCollision(m_iPushButton[5][0], m_iPushButton[5][1], m_iPushButton[5][2], m_iPushButton[5][3]))
                {
                    m_bFlag[10] = true;
                }
                else
                {
                    if(m_iBAC[5] == 0 && !m_bFlag[1]) m_bFlag[10] = false;
                }
            }
            else
            {
                if(m_iBAC[5] == 0 && !m_bFlag[1]) m_bFlag[10] = false;
            }
        }
        else
        {
            if(m_iBAC[5] == 0 && !m_bFlag[1]) m_bFlag[10] = false;
        }
        return true;
    }
    
    /**
     * Paints back to front: background and pulsing overlay, page cards and text, tabs and arrows,
     * frame bars and title plates, the enemy, then the doors. During door transitions, the bars,
     * titles and experience counter are repainted over the doors, followed by the buttons and the
     * cat food counter.
     */
    void EnemyPictureBookDraw(aGraphics g)
    {
        g.drawScaledImage(img[6], 0, 0, getWidth(), 640, 0);
        // The overlay's alpha swings between 25 and 255 as the cosine runs from -1 to 1.
        g.setImageAlpha(140 + (int)(115 * aMath.cos(m_iCount[5])));
        g.drawScaledImage(img[7], 0, 0, getWidth(), 816, 0);
        g.setImageAlpha(255);
        for(int i = 0; i < m_iPageValue[1]; i ++)
        {
            // Cards more than 5000 px off either side are skipped. Card i sits one page width
            // after card i - 1 and scrolls with m_iX[0].
            if(m_iX[0] + 112 + m_iIntervalX * i + m_iRetina4inchX / 2 > -5000 && m_iX[0] + 112 + m_iIntervalX * i + m_iRetina4inchX / 2 < 5000)
            {
                g.drawScaledImage(img[6], m_iX[0] + 112 + m_iIntervalX * i + m_iRetina4inchX / 2, 359, 738, 218, 1);
            }
        }
        g.setColor(255, 255, 255);
        for(int i = 0; i < 5; i ++)
        {
            // The five text lines are 36 px apart from y 378. They are tied to the current page's
            // card, so they scroll with it. Only the first line starts further left.
            if(i == 0) g.drawString(text[i], m_iX[0] + 128 + m_iPictureBookSelect[2] * m_iIntervalX + m_iRetina4inchX / 2, 378 + i * 36);
            else g.drawString(text[i], m_iX[0] + 211 + m_iPictureBookSelect[2] * m_iIntervalX + m_iRetina4inchX / 2, 378 + i * 36);
        }
        // Page tabs: all dimmed first, then the selected one highlighted
        int n = -(arraySize(m_iEnemyPictureBook1) - 1);
        int m = arraySize(m_iEnemyPictureBook1) - 1, k = 0, l = 1, o;
        do
        {
            n += 2;
            m --;
            k ++;
        } while(m >= 0);
        o = n;
        for(int i = 0; i < 22 / 2; i ++)
        {
            if(getWidth() / 2 - 6 + o * i < 930) l = i;
        }
        n = -(arraySize(m_iEnemyPictureBook1) - 1);
        m = arraySize(m_iEnemyPictureBook1) - 1;
        k = 0;
        do
        {
            // The tab layout repeats the update's spacing calculation, so the drawn tabs line up
            // with their hit boxes. Every tab is first drawn black at alpha 200, then the next
            // loop redraws the current one at full brightness.
            g.setImageColor(0, 0, 0);
            g.setImageAlpha(200);
            g.drawImage(img[9], getWidth() / 2 - 6 + n * l, 60, 0);
            n += 2;
            m --;
            k ++;
        } while(m >= 0);
        n = -(arraySize(m_iEnemyPictureBook1) - 1);
        m = arraySize(m_iEnemyPictureBook1) - 1;
        k = 0;
        do
        {
            if(m_iPictureBookSelect[2] == k)
            {
                g.setImageColor(255, 255, 255);
                g.setImageAlpha(255);
                g.drawImage(img[9], getWidth() / 2 - 6 + n * l, 60, 0);
            }
            n += 2;
            m --;
            k ++;
        } while(m >= 0);
        g.setImageColor(255, 255, 255);
        g.setImageAlpha(255);
        
        g.setImageAlpha(127);
        // The left arrow shows only after the first page and the right one, mirrored, only before
        // the last. Both bob 10 px at half alpha.
        if(m_iPictureBookSelect[2] > 0) g.drawImage(img[0], (int)(49 + 10 * aMath.sin(m_iCount[4] * 30)), 44 + 127, 8);
        g.setFlipMode(1);
        if(m_iPictureBookSelect[2] < m_iPageValue[1] - 1) g.drawImage(img[0], (int)(849 - 10 * aMath.sin(m_iCount[4] * 30)) + m_iRetina4inchX, 44 + 127, 8);
        g.setFlipMode(0);
        g.setImageAlpha(255);
        
        g.setFlipMode(0);
        g.drawScaledImage(img[2], 0, -42, getWidth(), 44, 10);
        g.drawScaledImage(img[2], 0, 638, getWidth(), 44, 10);
        g.drawScaledImage(img[2], 0, 0, getWidth(), 55, 0);
        g.setFlipMode(2);
        g.drawScaledImage(img[2], 0, 585, getWidth(), 55, 0);
        g.setFlipMode(0);
        if(m_iMenuNameX[0] < 297)
        {
            // A plate is drawn at 8 - offset, so a growing offset slides it off the left edge.
            // From 297 on, it is hidden.
            if(m_iItemShopFlag == 0) g.drawImage(img[2], 8 - m_iMenuNameX[0], 3, 1);
            else g.drawImage(img[2], 8 - m_iMenuNameX[0], 3, 8);
        }
        if(m_iMenuNameX[1] < 297) g.drawImage(img[2], 8 - m_iMenuNameX[1], 3, 5);
        
        if(!m_bFlag[0] && !m_bFlag[1] && !m_bFlag[9] && !m_bFlag[13] && !m_bFlag[2] && !m_bFadeFlag)
        {
            if(m_bFlag[10])
            {
                g.drawScaledImage(img[0], 3, 540, 96, 96, m_iCount[4] % 4 / 2 + 12);
            }
        }
        g.drawImage(img[5], 670 + m_iRetina4inchX, 0, 11);
        g.drawImage(img[5], 570 + m_iRetina4inchX + 50, 17, 10);
        int i = 0;
        int j;
        // Digits are drawn least significant first, moving left 29 px each time. A value of 1234
        // puts 4 at x 924, 3 at 895, 2 at 866 and 1 at 837. The do-while draws a single 0 for a
        // value of 0.
        i = m_iExperiencePointSave.get();
        {
            j = 0;
            do
            {
                g.drawImage(img[5], 924 - j * 29 + m_iRetina4inchX, 6, i % 10);
                i /= 10;
                j ++;
            } while(i > 0);
        }
        g.drawScaledImage(img[0], 633 - m_iButtonAnimation[m_iBAC[15]] / 2 + m_iRetina4inchX + 50, 8 - m_iButtonAnimation[m_iBAC[15]] / 2 - 5, 44 + m_iButtonAnimation[m_iBAC[15]], 45 + m_iButtonAnimation[m_iBAC[15]], 23);
        if(m_iPictureBookSelect[2] >= 0)
        {
            // The enemy is drawn inside its page, offset by the page's position, so it scrolls
            // together with the card.
            if(m_iEnemyPictureBookSave[(m_iEnemyPictureBook1[m_iPictureBookSelect[2]] - 2)] == 0)
            {
                // Enemy not met yet
                g.drawImage(img[6], m_iX[0] + 430 + m_iPictureBookSelect[2] * m_iIntervalX + m_iRetina4inchX / 2, 132 - m_iQuestionAnimation[m_iCount[3]], 2);
                g.drawImage(img[6], m_iX[0] + 440 + m_iPictureBookSelect[2] * m_iIntervalX + m_iRetina4inchX / 2, 340, 3);
            }
            else
            {
                // State 5 reuses animation 3. State 4 has its own branch below.
                if(m_iUnit[1][0][1] == 0 || m_iUnit[1][0][1] == 1 || m_iUnit[1][0][1] == 2 || m_iUnit[1][0][1] == 3 || m_iUnit[1][0][1] == 5)
                {
                    if(m_iUnit[1][0][1] == 0) m_eModel[0].setAction(m_eAnim[0][0], m_iUnit[1][0][2]);
                    else if(m_iUnit[1][0][1] == 1) m_eModel[0].setAction(m_eAnim[0][1], m_iUnit[1][0][2]);
                    else if(m_iUnit[1][0][1] == 2) m_eModel[0].setAction(m_eAnim[0][2], m_iUnit[1][0][2]);
                    else if(m_iUnit[1][0][1] == 3) m_eModel[0].setAction(m_eAnim[0][3], m_iUnit[1][0][2]);
                    else if(m_iUnit[1][0][1] == 5) m_eModel[0].setAction(m_eAnim[0][3], m_iUnit[1][0][2]);
                    // Collision box 0 of the posed model, transformed into result, is used to
                    // centre the model horizontally and stand it on y 348. It is then moved by the
                    // offsets [3] / 10 and [4] / 10.
                    m_eModel[0].getCollision(0).getData().transform(m_eModel[0], m_eModel[0].getCollision(0).getX(), m_eModel[0].getCollision(0).getY(), result);
                    m_iTmp[1] = getWidth() / 2; m_iTmp[2] = 348 + m_iUnit[1][0][4] / 10;
                    g.drawModel(m_eModel[0], m_iTmp[1] - result.x / 2 + m_iUnit[1][0][3] / 10 + m_iX[0] + m_iPictureBookSelect[2] * m_iIntervalX, m_iTmp[2] - result.y);
                }
                else if(m_iUnit[1][0][1] == 4)
                {
                    m_iTmp[1] = getWidth() / 2 - 42; m_iTmp[2] = 348 + m_iUnit[1][0][4] / 10 - 97; m_iTmp[3] = m_iDeathAnimation[m_iUnit[1][0][2] % 8];
                    // The sprite sways sideways by [27] * sin([29]) and is drawn at alpha [25],
                    // which the update fades to 0.
                    m_iTmp[1] += m_iUnit[1][0][27] * aMath.sin(m_iUnit[1][0][29]);
                    g.setImageAlpha(m_iUnit[1][0][25]);
                    g.drawScaledImage(img[8], m_iTmp[1] + m_iX[0] + m_iPictureBookSelect[2] * m_iIntervalX, m_iTmp[2], 85, 100, 13 + m_iTmp[3]);
                    g.setImageAlpha(255);
                }
            }
        }
        // Both door halves are 572 px wide. They meet at the screen centre when m_iDoorX is 0 and
        // part by m_iDoorX on each side.
        g.drawScaledImage(img2[0], getWidth() / 2 - 572 - m_iDoorX, 0, 572, 637, 0);
        g.drawScaledImage(img2[0], getWidth() / 2 + m_iDoorX, 0, 572, 637, 1);
        i = 0;
        // The cat's y position comes from the table that m_iCatFlag[0] selects, indexed by the
        // countdown m_iCount[0]. With flag value 2, y stays 0. The cat is drawn only during door
        // transitions.
        if(m_iCatFlag[0] == 0) i = m_iCatAnimation1[m_iCount[0]];
        else if(m_iCatFlag[0] == 1) i = m_iCatAnimation2[m_iCount[0]];
        else if(m_iCatFlag[0] == 2) {}
        if(m_bFlag[0] || m_bFlag[1] || m_bFlag[13])
        {
            g.drawScaledImage(img[1], 659 + m_iRetina4inchX, i, 355, 355, 0);
            if(m_iCount[1] == 1 || m_iCount[1] == 2 || m_iCount[1] == 4 || m_iCount[1] == 5) g.drawScaledImage(img[1], 659 + m_iRetina4inchX, i, 355, 191, 2);
            
            g.drawScaledImage(img[2], 0, -42, getWidth(), 44, 10);
            g.drawScaledImage(img[2], 0, 638, getWidth(), 44, 10);
            g.drawScaledImage(img[2], 0, 0, getWidth(), 55, 0);
            if(m_iMenuNameX[0] < 297)
            {
                if(m_iItemShopFlag == 0) g.drawImage(img[2], 8 - m_iMenuNameX[0], 3, 1);
                else g.drawImage(img[2], 8 - m_iMenuNameX[0], 3, 8);
            }
            if(m_iMenuNameX[1] < 297) g.drawImage(img[2], 8 - m_iMenuNameX[1], 3, 5);
        }
        g.setFlipMode(2);
        g.drawScaledImage(img[2], 0, 585, getWidth(), 55, 0);
        g.setFlipMode(0);
        // The button grows by the current m_iButtonAnimation value. Half of that growth is
        // subtracted from x and y, so it swells around its own centre.
        g.drawScaledImage(img[0], m_iPushButton[5][0] - m_iButtonAnimation[m_iBAC[5]] / 2, m_iPushButton[5][1] - m_iButtonAnimation[m_iBAC[5]] / 2, m_iPushButton[5][2] + m_iButtonAnimation[m_iBAC[5]], m_iPushButton[5][3] + m_iButtonAnimation[m_iBAC[5]], 9);
        g.drawScaledImage(img[0], 4 + m_iPushButton[5][0] - m_iButtonAnimation[m_iBAC[5]] / 2, 17 + m_iPushButton[5][1] - m_iButtonAnimation[m_iBAC[5]] / 2, 84 + m_iButtonAnimation[m_iBAC[5]], 60 + m_iButtonAnimation[m_iBAC[5]], 3);
        if(!m_bFlag[0] && !m_bFlag[1] && !m_bFlag[9] && !m_bFlag[13] && !m_bFlag[2] && !m_bFadeFlag)
        {
            if(m_bFlag[10])
            {
                g.drawScaledImage(img[0], 3, 540, 96, 96, m_iCount[4] % 4 / 2 + 12);
            }
        }
        if(m_bFlag[0] || m_bFlag[1] || m_bFlag[13])
        {
            g.drawImage(img[5], 670 + m_iRetina4inchX, 0, 11);
            g.drawImage(img[5], 570 + m_iRetina4inchX + 50, 17, 10);
            i = m_iExperiencePointSave.get();
            {
                j = 0;
                do
                {
                    g.drawImage(img[5], 924 - j * 29 + m_iRetina4inchX, 6, i % 10);
                    i /= 10;
                    j ++;
                } while(i > 0);
            }
            g.drawScaledImage(img[0], 633 - m_iButtonAnimation[m_iBAC[15]] / 2 + m_iRetina4inchX + 50, 8 - m_iButtonAnimation[m_iBAC[15]] / 2 - 5, 44 + m_iButtonAnimation[m_iBAC[15]], 45 + m_iButtonAnimation[m_iBAC[15]], 23);
        }
        
        
        g.setFlipMode(2);
        
        g.drawImage(img[5], 670 + m_iRetina4inchX, 585 + 0, 11);
        
        g.setFlipMode(0);
        // Cat food button pulses while it is available
        if(m_iCatFoodFlagSave >= 1)
        {
            // tempX and tempY are the extra width and height from scaling, and half of each is
            // subtracted so the pulse stays centred. scaleXX bounces between about 0.9 and 1.2 in
            // steps of 0.02. Because the step is applied between the two images, each draw call
            // advances the pulse.
            float tempX = 55 * scaleXX - 55;
            float tempY = 42 * scaleXX - 42;
            float tempXX = (27 + m_iButtonAnimation[m_iBAC[15]]) * scaleXX - (27 + m_iButtonAnimation[m_iBAC[15]]);
            float tempYY = (26 + m_iButtonAnimation[m_iBAC[15]]) * scaleXX - (26 + m_iButtonAnimation[m_iBAC[15]]);
            
            if(scaleXX > 1.20) _step = -0.02f; if(scaleXX < 0.90) _step = 0.02f;
            g.drawScaledImage(img[0], (int)(688 - m_iButtonAnimation[m_iBAC[14]] / 2 + m_iX[2] + m_iRetina4inchX - tempX / 2.0f), (int)(593 - m_iButtonAnimation[m_iBAC[14]] / 2 - tempY / 2.0f), (int)((55 + m_iButtonAnimation[m_iBAC[14]]) * scaleXX), (int)((42 + m_iButtonAnimation[m_iBAC[14]]) * scaleXX), 21);
            scaleXX += _step;
            g.drawScaledImage(img[0], (int)(733 - m_iButtonAnimation[m_iBAC[14]] / 2 + m_iX[2] + m_iRetina4inchX - tempXX / 2.0f + tempX / 2.0f), (int)(610 - m_iButtonAnimation[m_iBAC[14]] / 2 - tempYY / 2.0f + tempY / 2.0f), (int)((27 + m_iButtonAnimation[m_iBAC[14]]) * scaleXX), (int)((26 + m_iButtonAnimation[m_iBAC[14]]) * scaleXX), 18);
        }
        else g.drawScaledImage(img[0], 688 - m_iButtonAnimation[m_iBAC[14]] / 2 + m_iRetina4inchX, 593 - m_iButtonAnimation[m_iBAC[14]] / 2, 55 + m_iButtonAnimation[m_iBAC[14]], 42 + m_iButtonAnimation[m_iBAC[14]], 21);
        g.drawImage(img[0], 610 + m_iRetina4inchX, 607, 24);
        {
            // The cat food count uses the same right-aligned digit loop, drawn on the bottom bar
            // at y 592.
            i = m_iCatFoodSave.get();
            {
                j = 0;
                do
                {
                    g.drawImage(img[5], 924 - j * 29 + m_iRetina4inchX, 592, i % 10);
                    i /= 10;
                    j ++;
                } while(i > 0);
            }
        }
    }
    
}
