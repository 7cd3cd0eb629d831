package com.drateno.battlecats;

import com.drateno.library.basic.aSound;
import com.drateno.library.basic.aString;
import com.drateno.library.basic.aUtilityBase;

public class MyApplication_UnitAdoption extends MyApplication_PowerUp {

    //-----------------------------------------------------------------------------
    // UnitAdoptionUpdate
    //-----------------------------------------------------------------------------
    boolean UnitAdoptionUpdate(){
        // Runs one frame of the unit adoption screen. It returns false when the frame ends early:
        // a tutorial, a popup, a scene change or a network request. It returns true after a full
        // pass. m_iX[0] is the scroll offset, 0 or negative, so the page under the view is
        // -m_iX[0] / m_iIntervalX.
        int jPosXSave = 0;
        int iCount = 0;
        int a = 0;

        // Inertia: the offset moves by the speed, then the speed loses 10% and is cut toward zero.
        // A speed of 20 runs 18, 16, 14, 12, 10, 9, 8, ... 1, 0, and negative speeds fade the same
        // way.
        m_iX[0] = m_iX[0] + m_iSpeed[0];
        m_iSpeed[0] = (int)(m_iSpeed[0] * 0.9);

        // 위 방향 제한
        if(m_iX[0] >= (m_iIntervalX / 2) - m_iIntervalX - 20)
        {
            // Upper clamp, with m_iX[1] reset the same way as at every other jump. With
            // m_iIntervalX 400 the limit is 200 - 400 - 20 = -220.
            m_iX[0] = (m_iIntervalX / 2) - m_iIntervalX -20;
            m_iX[1] = m_iIntervalX * 100;
            m_iSpeed[0] = 0;
        }
        // 아래 방향 제한
        else if(m_iX[0] < -((m_iIntervalX * (m_iPageValue[0] + m_iPageValue[1] + m_iPageValue[2])) + (m_iIntervalX / 2) - 20))
        {
            // Lower clamp past the last of the three page groups. With m_iIntervalX 400 and page
            // counts adding up to 10, the limit is -(4000 + 200 - 20) = -4180.
            m_iX[0] = -((m_iIntervalX * (m_iPageValue[0] + m_iPageValue[1] + m_iPageValue[2])) + (m_iIntervalX / 2) - 20);
            m_iSpeed[0] = 0;
            m_iX[1] = m_iIntervalX * 100;
        }

        // On the first visit, tutorial slot 6 is marked seen, one frame is drawn and the rest of
        // the update is skipped. Tutorial timers restart from 0.
        if(m_bFlag[0] == false && m_iTutorialSave[6] == 0)
        {
            onDraw();
            m_iTutorialSave[6] = 1;
            m_bTutorialFlag = true;
            for(a = 0; a < arraySize(m_iTutorialTime); a++)
            {
                m_iTutorialTime[a] = 0;
            }
            return false;
        }

        // 카테고리 수
        for(a = 0; a < arraySize(m_iUnitNumber); a++)
        {
            // Counts category changes in m_iUnitNumber order by comparing column 13 with the last
            // value seen. iCount starts at 0, so a leading run of category 0 adds nothing. -1
            // entries are skipped without breaking a run. Categories 0,0,1,1,2 give jPosXSave = 2.
            if(m_iUnitNumber[a] != -1 && m_iUnitBuy[m_iUnitNumber[a]][13] != iCount)
            {
                iCount = m_iUnitBuy[m_iUnitNumber[a]][13];
                jPosXSave++;
            }
        }

        iCount = 0;
        // iCount becomes 1 if any m_iBAC counter is running. A running button animation blocks the
        // direct page jump below.
        for(a = 0; a < arraySize(m_iBAC); a++)
        {
            if(m_iBAC[a] >= 1)
            {
                iCount = 1;
            }
        }

        // ----------------------------------------------------------------------------------------------------
        // 직접 페이지 이동
        // ----------------------------------------------------------------------------------------------------
        if(m_iUnitAdoptionSelect[2] >= 0 && m_iUnitAdoptionSelect[2] <= m_iPageValue[1] && m_iUnitAdoptionMoveSelect == 0 && m_bChangeFlag == false && m_bFlag[6] == false && m_bFlag[11] == false && m_iBAC[10] == 0 && m_iBAC[11] == 0 && m_iBAC[12] == 0 && m_bChangeOverFlag == false && m_bFlag[0] == false && m_bFlag[1] == false && m_bFlag[5] == false && m_bFlag[13] == false && m_bFadeFlag == false && m_bUnitExplanationFlag == false && m_bPageFlag[0] == false && m_bPageFlag[1] == false && iCount == 0)
        {

            // When m_iUnitAdoptionSelect[3] is 10 the bar shows one marker per category. Otherwise
            // it shows one marker per unit page.
            if(m_iUnitAdoptionSelect[3] != 10)
            {
                // The loop runs m_iPageValue[1] + 1 times, so spacing ends at m_iPageValue[1] + 2.
                // With m_iPageValue[1] = 5, spacing is 7.
                int spacing = -m_iPageValue[1];
                int pageLeft = m_iPageValue[1];
                do
                {
                    spacing += 2;
                    pageLeft--;
                } while (pageLeft >= 0);

                // 화면 안에 들어가는 최대 간격
                a = 1;
                // Picks the largest step c, up to 10, that keeps (width / 2 - 6 + spacing * c)
                // left of x = 785. With width 960 and spacing 7 every c passes, so a = 10. a then
                // serves as the pixel step between markers.
                for (int c = 0; c < 11; c++)
                {
                    if ((getWidth() / 2) - 6 + (spacing * c) < 785)
                    {
                        a = c;
                    }
                }

                iCount = 0;
                // b walks -m_iPageValue[1] to m_iPageValue[1] in steps of 2, so the markers are
                // centred on width / 2 - 6. iCount is the unit page index of marker b. Each hit
                // box is 20 x 88, starting 4 px left of the marker and at y = -10.
                for (int b = -m_iPageValue[1]; b < m_iPageValue[1] + 1; b += 2)
                {
                    // A touch-down on a marker arms m_bFlag[12]. While it is armed, holding or
                    // releasing over any marker jumps there, and lifting elsewhere disarms it. The
                    // armed flag also blocks swipe paging and slot handling later in this frame.
                    if (isTouchDown())
                    {
                        if (SquareCollision((getWidth() / 2) - 6 + (b * a) - 4, -10, 20, 88))
                        {
                            m_bFlag[12] = true;
                        }
                    }

                    if (m_bFlag[12] == true)
                    {
                        if (isTouch() || isTouchUp())
                        {
                            if (SquareCollision((getWidth() / 2) - 6 + (b * a) - 4, -10, 20, 88))
                            {
                                if (m_iUnitAdoptionSelect[2] != iCount)
                                {
                                    m_iSpeed[0] = 0;
                                    // Unit page k sits at scroll page m_iPageValue[0] + k, because
                                    // the first m_iPageValue[0] pages come before the units. No
                                    // sound plays when the marker is already the current page.
                                    m_iX[0] = -((m_iIntervalX * (m_iPageValue[0] + iCount)));
                                    m_iX[1] = m_iIntervalX * 100;
                                    aSound.getInstance().play(10);
                                }
                                break;
                            }
                        }
                        else
                        {
                            m_bFlag[12] = false;
                        }
                    }

                    iCount++;

                    if(b >= m_iPageValue[1]) break;
                }
            }
            else
            {
                iCount = 0;
                // Category markers are 60 px wide and placed 30 px per step of b, so neighbours
                // are 60 px apart. pageJump[iCount] gives the unit page where that category
                // starts. The jump is skipped when the category is already shown.
                for (int b = -jPosXSave; b < jPosXSave + 1; b += 2)
                {
                    if (isTouchDown())
                    {
                        if (SquareCollision((getWidth() / 2) - 6 + (b * 30) - 4 - 20, -10, 60, 88))
                        {
                            m_bFlag[12] = true;
                        }
                    }

                    if (m_bFlag[12] == true)
                    {
                        if (isTouch() || isTouchUp())
                        {
                            if (SquareCollision((getWidth() / 2) - 6 + (b * 30) - 4 - 20, -10, 60, 88))
                            {
                                if (unitCategory != m_iUnitBuy[m_iUnitNumber[pageJump[iCount]]][13])
                                {
                                    m_iSpeed[0] = 0;
                                    m_iX[0] = -((m_iIntervalX * (pageJump[iCount] + m_iPageValue[0])));
                                    m_iX[1] = m_iIntervalX * 100;
                                    aSound.getInstance().play(10);
                                }
                                break;
                            }
                        }
                        else
                        {
                            m_bFlag[12] = false;
                        }
                    }

                    iCount++;

                    if(b >= jPosXSave) break;
                }
            }
        }
        else
        {
            // When the jump bar is not allowed, the armed flag is dropped so a held marker cannot
            // fire later.
            m_bFlag[12] = false;
        }


        // ----------------------------------------------------------------------------------------------------
        // 페이지 이동
        // ----------------------------------------------------------------------------------------------------
        if(m_bFlag[12] == false && isTouch() && m_iUnitAdoptionMoveSelect == 0 && m_bChangeFlag == false && m_bFlag[6] == false && m_bFlag[11] == false && m_iBAC[10] == 0 && m_iBAC[11] == 0 && m_iBAC[12] == 0 && m_bChangeOverFlag == false && m_bFlag[0] == false && m_bFlag[1] == false && m_bFlag[13] == false && m_bFadeFlag == false && m_bUnitExplanationFlag == false && m_bPageFlag[0] == false && m_bPageFlag[1] == false)
        {
            // Dead zone: moves of less than 10 px per frame hold the scroll still until one larger
            // move sets m_bCorrection. After that every frame delta becomes the speed, small ones
            // too, until the finger lifts. m_bFlag[5] marks a swipe in progress.
            if(getTouchX() - getTouchPreviousX() > -10 && getTouchX() - getTouchPreviousX() < 10 && m_bCorrection == false)
            {
                m_iSpeed[0] = 0;
            }
            else
            {
                m_bCorrection = true;
            }

            if(m_bCorrection == true)
            {
                m_iSpeed[0] = getTouchX() - getTouchPreviousX();
                if(m_iSpeed[0] != 0 && m_bFlag[5] == false){
                    m_bFlag[5] = true;
                }
            }
        }
        else
        {
            m_bCorrection = false;

            // On release, speeds from -7 to 7 stop at once and the offset eases to a page edge.
            // Past half a page it heads to the next page, otherwise back to the current one.
            if((m_iSpeed[0] >= 0 && m_iSpeed[0] < 8) || (m_iSpeed[0] > -8 && m_iSpeed[0] <= 0))
            {
                m_iSpeed[0] = 0;

                if(m_iX[0] % m_iIntervalX != 0)
                {
                    if(-m_iX[0] % m_iIntervalX >= m_iIntervalX / 2)
                    {
                        // Steps a quarter of the remaining distance plus about one pixel. With
                        // pitch 400 and offset -250, the offset moves to -288, then -317, and so
                        // on until it reaches -400.
                        m_iX[0] = m_iX[0] - ((m_iX[0] % m_iIntervalX + m_iIntervalX + 4) / 4);
                        if((m_iX[0] % m_iIntervalX + m_iIntervalX + 4) / 4 == 0)
                        {
                            m_iX[0] = ((m_iX[0] / m_iIntervalX) - 1) * m_iIntervalX;
                        }
                    }
                    else
                    {
                        // Steps toward the current page edge by a quarter of the remainder plus 1.
                        // With pitch 400 and offset -100, the path is -74, -55, -41, ... and then
                        // 0.
                        m_iX[0] = m_iX[0] - ((m_iX[0] % m_iIntervalX - 4) / 4);
                        if((m_iX[0] % m_iIntervalX - 4) / 4 == 0)
                        {
                            m_iX[0] = (m_iX[0] / m_iIntervalX) * m_iIntervalX;
                        }
                    }
                }
            }

            // m_bFlag[5] stays set on the release frame itself and clears one frame later. Buttons
            // that test m_bFlag[5] therefore ignore the release that ended a swipe.
            if(isTouchUp() == false)
            {
                m_bFlag[5] = false;
            }
        }


        // ----------------------------------------------------------------------------------------------------
        // 페이지 이동 사운드
        // ----------------------------------------------------------------------------------------------------
        if(m_bFlag[0] == false && m_bFlag[1] == false && m_bFlag[13] == false && m_bFadeFlag == false)
        {
            // Page-cross sound. This compares the values stored last frame with the new offset, so
            // it must run before they are updated below.
            if(m_iSpeed[0] < 0)
            {
                if(m_iUnitAdoptionSelect[0] != -(m_iX[0] / m_iIntervalX))
                {
                    aSound.getInstance().play(10);
                }
                m_bSndPushFlag[0] = false;
            }
            else if(m_iSpeed[0] > 0)
            {
                // Adding 100 pages keeps the numerator positive, so division rounds the other way.
                // With pitch 400 and offset -450 this gives 98, while -m_iX[0] / m_iIntervalX
                // gives 1.
                if(m_iUnitAdoptionSelect[1] != (100 * m_iIntervalX + m_iX[0]) / m_iIntervalX)
                {
                    aSound.getInstance().play(10);
                }
                m_bSndPushFlag[0] = false;
            }
            else
            {
                // Plays once on settling exactly on a page edge. The latch is reset on every
                // moving frame.
                if(m_iX[0] % m_iIntervalX == 0 && m_iSpeed[0] == 0&& m_bSndPushFlag[0] == false)
                {
                    aSound.getInstance().play(10);
                    m_bSndPushFlag[0] = true;
                }
            }
        }


        // ----------------------------------------------------------------------------------------------------
        // 현재 페이지, 다음 페이지 체크
        // ----------------------------------------------------------------------------------------------------
        if(m_iUnitAdoptionSelect[0] != -(m_iX[0] / m_iIntervalX))
        {
            // m_iUnitAdoptionSelect[0] is the truncated page index.
            m_iUnitAdoptionSelect[0] = -(m_iX[0] / m_iIntervalX);
        }
        if(m_iUnitAdoptionSelect[1] != (100 * m_iIntervalX + m_iX[0]) / m_iIntervalX)
        {
            // m_iUnitAdoptionSelect[1] equals 100 minus the page index rounded up, for offsets of
            // 0 or less.
            m_iUnitAdoptionSelect[1] = (100 * m_iIntervalX + m_iX[0]) / m_iIntervalX;

        }

        // Set by the loading block below after it stages a batch. This pass frees text and unit
        // images more than 4 places from the current unit page.
        if(backLoadFlag == true)
        {
            iCount = 0;
            // Counts entries that are neither deleted nor -1 among the first 140. This count
            // bounds the text slots checked.
            for (a = 0; a < 140; a++)
            {
                if (MyApplication.isUnitDelete(a + 1) == false && m_iUnitNumber[a] != -1)
                {
                     iCount++;
                }
            }

            for(a = 0; a < iCount; a++)
            {
                if(a < AppAccessor.getApp().m_iUnitAdoptionSelect[2] - 4 || a > AppAccessor.getApp().m_iUnitAdoptionSelect[2] + 4)
                {
                    if(text[a].isCreated() == true)
                    {
                        text[a].release();
                    }
                }
            }
            for(a = 0; a < AppAccessor.getApp().m_iPageValue[1] + 1; a++)
            {
                if(a < AppAccessor.getApp().m_iUnitAdoptionSelect[2] - 4 || a > AppAccessor.getApp().m_iUnitAdoptionSelect[2] + 4)
                {
                    // Unit page k uses img[k + 11].
                    if(AppAccessor.getApp().img[a + 11].isCreated() == true)
                    {
                        AppAccessor.getApp().img[a + 11].release();
                    }
                }
            }

            backLoadFlag = false;
        }

        iCount = 0;
        for(a = 0; a < 140; a++)
        {
            if(MyApplication.isUnitDelete(a + 1) == false && m_iUnitNumber[a] != -1)
            {
                iCount++;
            }
        }

        // Textures staged by setTextToMemory or loadToMemory report _load_state 1. They are bound
        // to the texture here, during the update.
        for (a = 0; a < iCount; a++)
        {
            if (text[a]._load_state == 1)
            {
                text[a].bindTexture();
            }
        }

        for(a = 0; a < m_iPageValue[1] + 1; a++)
        {
            if(img[a + 11]._load_state == 1)
            {
                img[a + 11].bindTexture();
            }
        }

        // Past half a page, the next page counts as the shown unit. With pitch 400,
        // m_iPageValue[0] = 2 and offset -1050: index 2, remainder 250 >= 200, unit page 2 + 1 - 2
        // = 1.
        if(-m_iX[0] % m_iIntervalX >= m_iIntervalX / 2)
        {
            if(m_iUnitAdoptionSelect[0] + 1 - m_iPageValue[0] != m_iUnitAdoptionSelect[2])
            {
                m_iUnitAdoptionSelect[2] = m_iUnitAdoptionSelect[0] + 1 - m_iPageValue[0];

                // Unit pages 0 to m_iPageValue[1] take explanation lines 1 to 3 into text slots
                // m_iTextCount[3] to +2. Line 0 goes to text[unit page]. Class 0, 1 or 2 picks the
                // set, and any other class keeps the old text.
                if(m_iUnitAdoptionSelect[2] >= 0 && m_iUnitAdoptionSelect[2] <= m_iPageValue[1])
                {
                    for (a = m_iTextCount[3]; a < m_iTextCount[3] + 3; a++)
                    {
                        if(m_iUnitAdoptionSelect[2] >= 0 && m_iUnitAdoptionSelect[2] <= m_iPageValue[1])
                        {
                            if (m_iClassChangeSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]] == 0)
                            {
                                text[a].setText(m_sUnit_Explanation[m_iUnitNumber[m_iUnitAdoptionSelect[2]]][0][a - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD", 30, 1);
                            } else if (m_iClassChangeSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]] == 1)
                            {
                                text[a].setText(m_sUnit_Explanation[m_iUnitNumber[m_iUnitAdoptionSelect[2]]][1][a - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD", 30, 1);
                            } else if (m_iClassChangeSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]] == 2)
                            {
                                text[a].setText(m_sUnit_Explanation[m_iUnitNumber[m_iUnitAdoptionSelect[2]]][2][a - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD", 30, 1);
                            }
                        }
                    }
                }
                else
                {
                    // Pages outside the unit range show category text set 0 when
                    // m_iUnitAdoptionSelect[3] is 0, and set 1 otherwise.
                    if(m_iUnitAdoptionSelect[3] == 0)
                    {
                        for(a = m_iTextCount[3]; a < m_iTextCount[3] + 3; a++)
                        {
                            text[a].setText(m_sCategory_Explanation[0][a - m_iTextCount[3]], "FONT_SYSTEM_BOLD", 30, 1);
                        }
                    }
                    else
                    {
                        for(a = m_iTextCount[3]; a < m_iTextCount[3] + 3; a++)
                        {
                            text[a].setText(m_sCategory_Explanation[1][a - m_iTextCount[3]], "FONT_SYSTEM_BOLD", 30, 1);

                        }
                    }
                }
            }
        }
        else
        {
            if(m_iUnitAdoptionSelect[0] - m_iPageValue[0] != m_iUnitAdoptionSelect[2])
            {
                m_iUnitAdoptionSelect[2] = m_iUnitAdoptionSelect[0] - m_iPageValue[0];

                if(m_iUnitAdoptionSelect[2] >= 0 && m_iUnitAdoptionSelect[2] <= m_iPageValue[1])
                {
                    for (a = m_iTextCount[3]; a < m_iTextCount[3] + 3; a++)
                    {
                        if (m_iClassChangeSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]] == 0)
                        {
                            text[a].setText(m_sUnit_Explanation[m_iUnitNumber[m_iUnitAdoptionSelect[2]]][0][a - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD", 30, 1);
                        } else if (m_iClassChangeSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]] == 1)
                        {
                            text[a].setText(m_sUnit_Explanation[m_iUnitNumber[m_iUnitAdoptionSelect[2]]][1][a - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD", 30, 1);
                        } else if (m_iClassChangeSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]] == 2)
                        {
                            text[a].setText(m_sUnit_Explanation[m_iUnitNumber[m_iUnitAdoptionSelect[2]]][2][a - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD", 30, 1);
                        }
                    }
                }
                else
                {
                    if(m_iUnitAdoptionSelect[3] == 0)
                    {
                        for(a = m_iTextCount[3]; a < m_iTextCount[3] + 3; a++)
                        {
                            text[a].setText(m_sCategory_Explanation[0][a - m_iTextCount[3]], "FONT_SYSTEM_BOLD", 30, 1);
                        }
                    }
                    else
                    {
                        for(a = m_iTextCount[3]; a < m_iTextCount[3] + 3; a++)
                        {
                            text[a].setText(m_sCategory_Explanation[1][a - m_iTextCount[3]], "FONT_SYSTEM_BOLD", 30, 1);

                        }
                    }
                }
            }
        }

        // The title text changes only when the category of the shown unit changes. Categories 0 to
        // 4 map to page names 0, 5, 9, 10 and 11; other values show an empty title.
        if(m_iUnitAdoptionSelect[3] == 10 && m_iUnitAdoptionSelect[2] >= 0 && m_iUnitAdoptionSelect[2] <= m_iPageValue[1])
        {
            if(m_iUnitBuy[m_iUnitNumber[m_iUnitAdoptionSelect[2]]][13] != unitCategory)
            {
                unitCategory = m_iUnitBuy[m_iUnitNumber[m_iUnitAdoptionSelect[2]]][13];

                if(unitCategory == 0)
                {
                    text[m_iTextCount[4]].setText(m_sPageName[0], "FONT_SYSTEM_BOLD", 30, 1);
                }
                else if(unitCategory == 1)
                {
                    text[m_iTextCount[4]].setText(m_sPageName[5], "FONT_SYSTEM_BOLD", 30, 1);
                }
                else if(unitCategory == 2)
                {
                    text[m_iTextCount[4]].setText(m_sPageName[9], "FONT_SYSTEM_BOLD", 30, 1);
                }
                else if(unitCategory == 3)
                {
                    text[m_iTextCount[4]].setText(m_sPageName[10], "FONT_SYSTEM_BOLD", 30, 1);
                }
                else if(unitCategory == 4)
                {
                    text[m_iTextCount[4]].setText(m_sPageName[11], "FONT_SYSTEM_BOLD", 30, 1);
                }
                else{
                    text[m_iTextCount[4]].setText("", "FONT_SYSTEM_BOLD", 30, 1);
                }
            }

        }

        // Runs once each time the shown unit page changes, and backLoad keeps the page last
        // handled. If m_iTitleSelect is not 3, backLoadThread stays true and this block stays off
        // until something else clears it.
        if(backLoadThread == false && backLoad != m_iUnitAdoptionSelect[2])
        {
            backLoadThread = true;
            backLoad = m_iUnitAdoptionSelect[2];

            if(AppAccessor.getApp().m_iTitleSelect == 3)
            {
                iCount = 0;
                // Text slot numbers count only entries that are not -1, so iCount is the slot
                // index, not a. Only texts within 5 slots of backLoad that are not yet created are
                // staged.
                for (a = 0; a < 140; a++)
                {
                    if(AppAccessor.getApp().m_iUnitNumber[a] != -1)
                    {
                         if(iCount >= AppAccessor.getApp().backLoad - 5 && iCount <= AppAccessor.getApp().backLoad + 5)
                        {
                            if (!AppAccessor.getApp().text[iCount].isCreated())
                            {
                                if (AppAccessor.getApp().m_iClassChangeSave[AppAccessor.getApp().m_iUnitNumber[a]] == 0)
                                {
                                    AppAccessor.getApp().text[iCount].setTextToMemory(AppAccessor.getApp().m_sUnit_Explanation[AppAccessor.getApp().m_iUnitNumber[a]][0][0], "FONT_SYSTEM_BOLD", 30, 1);
                                } else if (AppAccessor.getApp().m_iClassChangeSave[AppAccessor.getApp().m_iUnitNumber[a]] == 1)
                                {
                                    AppAccessor.getApp().text[iCount].setTextToMemory(AppAccessor.getApp().m_sUnit_Explanation[AppAccessor.getApp().m_iUnitNumber[a]][1][0], "FONT_SYSTEM_BOLD", 30, 1);
                                } else if (AppAccessor.getApp().m_iClassChangeSave[AppAccessor.getApp().m_iUnitNumber[a]] == 2)
                                {
                                    AppAccessor.getApp().text[iCount].setTextToMemory(AppAccessor.getApp().m_sUnit_Explanation[AppAccessor.getApp().m_iUnitNumber[a]][2][0], "FONT_SYSTEM_BOLD", 30, 1);
                                }
                            }
                        }
                        iCount++;
                    }


                }

                // Unit images within 5 pages of backLoad are staged. The unit number is
                // zero-padded to three digits, so unit 7 uses "udi007_f.png" and its cut file. The
                // suffix follows class 0, 1 or 2.
                for (a = 0; a < AppAccessor.getApp().m_iPageValue[1] + 1; a++)
                {
                    if(a >= AppAccessor.getApp().backLoad - 5 && a <= AppAccessor.getApp().backLoad + 5)
                    {
                        if(AppAccessor.getApp().img[a+11].isCreated() == false)
                        {
                            if (AppAccessor.getApp().m_iClassChangeSave[AppAccessor.getApp().m_iUnitNumber[a]] == 0)
                            {
                                AppAccessor.getApp().img[a+11].loadToMemory(aUtilityBase.localize(aString.format("udi%03d_f.png", AppAccessor.getApp().m_iUnitNumber[a])), aUtilityBase.localize(aString.format("udi%03d_f.imgcut", AppAccessor.getApp().m_iUnitNumber[a])));
                            } else if (AppAccessor.getApp().m_iClassChangeSave[AppAccessor.getApp().m_iUnitNumber[a]] == 1)
                            {
                                AppAccessor.getApp().img[a+11].loadToMemory(aUtilityBase.localize(aString.format("udi%03d_c.png", AppAccessor.getApp().m_iUnitNumber[a])), aUtilityBase.localize(aString.format("udi%03d_c.imgcut", AppAccessor.getApp().m_iUnitNumber[a])));
                            } else if (AppAccessor.getApp().m_iClassChangeSave[AppAccessor.getApp().m_iUnitNumber[a]] == 2)
                            {
                                AppAccessor.getApp().img[a+11].loadToMemory(aUtilityBase.localize(aString.format("udi%03d_s.png", AppAccessor.getApp().m_iUnitNumber[a])), aUtilityBase.localize(aString.format("udi%03d_s.imgcut", AppAccessor.getApp().m_iUnitNumber[a])));
                            }
                        }
                    }
                }

                // Requests the release pass at the top of the next frame. That pass runs before
                // binding.
                AppAccessor.getApp().backLoadFlag = true;
                AppAccessor.getApp().backLoadThread = false;
            }
        }

        // ----------------------------------------------------------------------------------------------------
        // 음성 및 버튼 애니메이션
        // ----------------------------------------------------------------------------------------------------
        if(m_bFlag[12] == false && m_bFlag[0] == false && m_bFlag[1] == false && m_bFlag[13] == false && m_bFlag[5] == false && m_bFadeFlag == false && m_bPageFlag[0] == false && m_bPageFlag[1] == false)
        {
            // A counter at 1 or more means that button's press animation is running. One step is
            // taken per frame, and only the first running counter in the order 2, 11, 12, 10, 13,
            // 14, 17, 18 advances. The action fires when the counter passes the last frame of
            // m_iButtonAnimation, and the counter returns to 0.
            if(m_iBAC[2] >= 1)
            {
                m_iBAC[2]++;
                // With 8 animation frames, the press sets 1 and the action fires 7 frames later,
                // when the counter reaches 8.
                if(m_iBAC[2] > arraySize(m_iButtonAnimation) - 1)
                {
                    m_iBAC[2] = 0;
                    m_bPageFlag[0] = true;
                }
            }
            else if(m_iBAC[11] >= 1)
            {
                m_iBAC[11]++;
                if(m_iBAC[11] > arraySize(m_iButtonAnimation) - 1)
                {
                    m_iBAC[11] = 0;
                    // Toggles the explanation popup. Opening it restarts the popup timer and plays
                    // sound 42.
                    if(m_bUnitExplanationFlag == false)
                    {
                        m_bUnitExplanationFlag = true;
                        m_iUnitExplanationTime = 0;
                        aSound.getInstance().play(42);
                    }
                    else
                    {
                        m_bUnitExplanationFlag = false;
                    }
                }
            }
            else if(m_iBAC[12] >= 1)
            {
                m_iBAC[12]++;
                if(m_iBAC[12] > arraySize(m_iButtonAnimation) - 1)
                {
                    m_iBAC[12] = 0;
                    m_bChangeOverFlag = true;
                }
            }
            else if(m_iBAC[10] >= 1)
            {
                m_iBAC[10]++;
                // m_bFlag[10] stays set for the whole animation. The highlight logic at the end
                // clears it only once this counter is back at 0.
                m_bFlag[10] = true;
                if(m_iBAC[10] > arraySize(m_iButtonAnimation) - 1)
                {
                    m_iBAC[10] = 0;

                    iCount = 0;
                    // Leaving needs at least one lineup slot holding a unit, stored as unit number
                    // + 2 and so at least 2. An empty lineup shows popup type 0 and skips the rest
                    // of the frame. Otherwise the door close starts.
                    if(m_iUnitAdoptionSelect[3] != 0)
                    {
                        m_bPageFlag[0] = true;
                    }
                    else
                    {
                        for(a = 0; a < arraySize(m_iFriendSelectSave[friendSelectTypeSave]); a++)
                        {
                            if(m_iFriendSelectSave[friendSelectTypeSave][a] >= 2)
                            {
                                iCount = 1;
                            }
                        }

                        if (iCount == 0)
                        {
                            onDraw();
                            m_bPopUpFlag = true;
                            m_iPopUpType = 0;
                            return false;
                        } else if (iCount == 1)
                        {
                            m_bFlag[1] = true;
                        }
                    }
                }
            }
            else if(m_iBAC[13] >= 1)
            {
                m_iBAC[13]++;
                if(m_iBAC[13] > arraySize(m_iButtonAnimation) - 1)
                {
                    m_iBAC[13] = 0;
                    // Acts only when m_iItemShopFlagSave is 1 or more. It applies the same lineup
                    // check as leaving, then starts the m_bFlag[13] door.
                    if(m_iItemShopFlagSave >= 1)
                    {
                        iCount = 0;
                        for(a = 0; a < arraySize(m_iFriendSelectSave[friendSelectTypeSave]); a++)
                        {
                            if(m_iFriendSelectSave[friendSelectTypeSave][a] >= 2)
                            {
                                iCount = 1;
                            }
                        }

                        if(iCount == 0)
                        {
                            onDraw();
                            m_bPopUpFlag = true;
                            m_iPopUpType = 0;
                            return false;
                        }
                        else if(iCount == 1)
                        {
                            m_bFlag[13] = true;
                        }
                    }
                }
            }
            else if(m_iBAC[14] >= 1)
            {
                m_iBAC[14]++;
                if(m_iBAC[14] > arraySize(m_iButtonAnimation) - 1)
                {
                    m_iBAC[14] = 0;

                    // The first use shows tutorial slot 8, lowers the music volume to 50 and ends
                    // the frame.
                    if(m_iTutorialSave[8] == 0)
                    {
                        onDraw();
                        m_iTutorialSave[8] = 1;
                        m_bTutorialFlag = true;
                        for(a = 0; a < arraySize(m_iTutorialTime); a++)
                        {
                            m_iTutorialTime[a] = 0;
                        }
                        aSound.getInstance().setBGMVolume(50);
                        return false;
                    }

                    // The press does something only when the scroll is at rest on a page edge.
                    // Otherwise the finished animation is dropped.
                    if (m_bFlag[5] == false && m_iX[0] % m_iIntervalX == 0 && m_iSpeed[0] == 0)
                    {
                        iCount = 0;
                        for(a = 0; a < arraySize(m_iFriendSelectSave[friendSelectTypeSave]); a++) {
                            if(m_iFriendSelectSave[friendSelectTypeSave][a] >= 2)
                            {
                                iCount = 1;
                            }
                        }

                        if(iCount == 0)
                        {
                            onDraw();
                            m_bPopUpFlag = true;
                            m_iPopUpType = 0;
                            return false;
                        }
                        else
                        {
                            // Popup type 10000 is shown when m_iCatFoodSave is 900000 or more.
                            // Otherwise browser_tag 0 and m_bNetworkFlag are set.
                            if(m_iCatFoodSave.get() >= 900000)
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
            }
            else if(m_iBAC[17] >= 1)
            {
                m_iBAC[17]++;
                if(m_iBAC[17] > arraySize(m_iButtonAnimation) - 1)
                {
                    m_iBAC[17] = 0;
                    // Previous lineup. The press is accepted only when friendSelectTypeSave is 1
                    // or more, so the index stays at 0 or above.
                    friendSelectTypeSave--;

                    for(a = 0; a < 10; a++)
                    {
                        // Slot values of 1 or less count as empty and get class 0.
                        if(m_iFriendSelectSave[friendSelectTypeSave][a] - 2 <= -1)
                        {
                            m_iClassChange[a] = 0;
                        }
                        else {
                            m_iClassChange[a] = m_iClassChangeSave[m_iFriendSelectSave[friendSelectTypeSave][a] - 2];
                        }
                    }

                    // All 10 slot images are released before any is loaded, so every slot shows
                    // the new lineup. An empty slot, -1, loads "uni.png".
                    for(a = 0; a < 10; a++)
                    {
                        if(imgSU[a].isCreated()) imgSU[a].release();
                    }

                    for(a = 0; a < 10; a++)
                    {
                        if(imgSU[a].isCreated() == false)
                        {
                            if(m_iFriendSelectSave[friendSelectTypeSave][a] == -1)
                            {
                                imgSU[a].load(aUtilityBase.localize(aString.format("uni.png")), aUtilityBase.localize(aString.format("uni.imgcut")));
                            }
                            else if(m_iClassChange[a] == 0)
                            {
                                imgSU[a].load(aUtilityBase.localize(aString.format("uni%03d_f%02d.png", m_iFriendSelectSave[friendSelectTypeSave][a] - 2, 0)), aUtilityBase.localize(aString.format("uni%03d_f%02d.imgcut", m_iFriendSelectSave[friendSelectTypeSave][a] - 2, 0)));
                            } else if (m_iClassChange[a] == 1)
                            {
                                imgSU[a].load(aUtilityBase.localize(aString.format("uni%03d_c%02d.png", m_iFriendSelectSave[friendSelectTypeSave][a] - 2, 0)), aUtilityBase.localize(aString.format("uni%03d_c%02d.imgcut", m_iFriendSelectSave[friendSelectTypeSave][a] - 2, 0)));
                            } else if (m_iClassChange[a] == 2)
                            {
                                imgSU[a].load(aUtilityBase.localize(aString.format("uni%03d_s%02d.png", m_iFriendSelectSave[friendSelectTypeSave][a] - 2, 0)), aUtilityBase.localize(aString.format("uni%03d_s%02d.imgcut", m_iFriendSelectSave[friendSelectTypeSave][a] - 2, 0)));
                            }
                        }
                    }
                }
            }
            else if(m_iBAC[18] >= 1)
            {
                m_iBAC[18]++;
                if(m_iBAC[18] > arraySize(m_iButtonAnimation) - 1)
                {
                    m_iBAC[18] = 0;

                    // Next lineup. If the current lineup's organizationPlusSave is false, popup 2
                    // is shown when m_iCatFoodSave is 40 or more, else popup 1, and the index
                    // stays put.
                    if(organizationPlusSave[friendSelectTypeSave] == false)
                    {
                        if(m_iCatFoodSave.get() >= 40)
                        {
                            m_bPopUpFlag = true;
                            m_iPopUpType = 2;
                            return false;
                        }
                        else
                        {
                            m_bPopUpFlag = true;
                            m_iPopUpType = 1;
                            return false;
                        }
                    }
                    else
                    {
                        // The press is accepted only below the last lineup, so the increment stays
                        // in range.
                        friendSelectTypeSave++;
                        for (a = 0; a < 10; a++)
                        {
                            if (m_iFriendSelectSave[friendSelectTypeSave][a] == -1)
                            {
                                m_iClassChange[a] = 0;
                            } else
                            {
                                m_iClassChange[a] = m_iClassChangeSave[m_iFriendSelectSave[friendSelectTypeSave][a] - 2];
                            }
                        }

                        for (a = 0; a < 10; a++)
                        {
                            if(imgSU[a].isCreated()) imgSU[a].release();
                        }

                        for (a = 0; a < 10; a++)
                        {
                            if(imgSU[a].isCreated() == false)
                            {
                                if(m_iFriendSelectSave[friendSelectTypeSave][a] == -1)
                                {
                                    imgSU[a].load(aUtilityBase.localize(aString.format("uni.png")), aUtilityBase.localize(aString.format("uni.imgcut")));
                                }
                                else if (m_iClassChange[a] == 0)
                                {
                                    imgSU[a].load(aUtilityBase.localize(aString.format("uni%03d_f%02d.png", m_iFriendSelectSave[friendSelectTypeSave][a] - 2, 0)), aUtilityBase.localize(aString.format("uni%03d_f%02d.imgcut", m_iFriendSelectSave[friendSelectTypeSave][a] - 2, 0)));
                                } else if (m_iClassChange[a] == 1)
                                {
                                    imgSU[a].load(aUtilityBase.localize(aString.format("uni%03d_c%02d.png", m_iFriendSelectSave[friendSelectTypeSave][a] - 2, 0)), aUtilityBase.localize(aString.format("uni%03d_c%02d.imgcut", m_iFriendSelectSave[friendSelectTypeSave][a] - 2, 0)));
                                } else if (m_iClassChange[a] == 2)
                                {
                                    imgSU[a].load(aUtilityBase.localize(aString.format("uni%03d_s%02d.png", m_iFriendSelectSave[friendSelectTypeSave][a] - 2, 0)), aUtilityBase.localize(aString.format("uni%03d_s%02d.imgcut", m_iFriendSelectSave[friendSelectTypeSave][a] - 2, 0)));
                                }
                            }
                        }
                    }
                }
            }
            else
            {
                // Press sound for the centre icon on a page outside the unit range, played only at
                // rest. At rest the centre icon is 328 x 263, so the 328 - width shift is 0 and
                // its bottom edge sits at y = 559.
                if(!(m_iUnitAdoptionSelect[2] > -1 && m_iUnitAdoptionSelect[2] < m_iPageValue[1] + 1) && m_bFlag[5] == false && m_iX[0] % m_iIntervalX == 0 && m_iSpeed[0] == 0 && isTouch() && SquareCollision((getWidth() / 2) - (m_iSelectIcon[m_iUnitAdoptionSelect[0]][0] / 2) + (m_iIntervalX * m_iUnitAdoptionSelect[0]) + m_iX[0] - (328 - m_iSelectIcon[m_iUnitAdoptionSelect[0]][0]), 559 - m_iSelectIcon[m_iUnitAdoptionSelect[0]][1], m_iSelectIcon[m_iUnitAdoptionSelect[0]][0], m_iSelectIcon[m_iUnitAdoptionSelect[0]][1]))
                {
                    if(m_bSndPushFlag[2] == false)
                    {
                        aSound.getInstance().play(10);
                        m_bSndPushFlag[2] = true;
                    }
                }
                else
                {
                    m_bSndPushFlag[2] = false;
                }


                // Press sounds play only when no popup, class change, drag-in, icon drag or slot
                // drag is active. Each uses a latch so it plays once per hold.
                if(m_bUnitExplanationFlag == false && m_bChangeOverFlag == false && m_bChangeFlag == false && m_bFlag[6] == false && m_iUnitAdoptionMoveSelect == 0) {


                    if (isTouch() && SquareCollision(m_iPushButton[11][0], m_iPushButton[11][1], m_iPushButton[11][2], m_iPushButton[11][3]))
                    {
                        if (m_iUnitAdoptionSelect[2] >= 0 && m_iUnitAdoptionSelect[2] <= m_iPageValue[1])
                        {
                            if (m_bFlag[5] == false && m_iX[0] % m_iIntervalX == 0 && m_iSpeed[0] == 0 && m_bSndPushFlag[11] == false)
                            {
                                aSound.getInstance().play(10);
                                m_bSndPushFlag[11] = true;
                            }
                        }
                    } else
                    {
                        m_bSndPushFlag[11] = false;
                    }

                    // Button 12 exists only once m_iStageCourseSave[0] reaches 48. It also needs
                    // the unit's stored level + 1 to be 10 or more.
                    if (m_iStageCourseSave[0] >= 48)
                    {
                        if (isTouch() && SquareCollision(m_iPushButton[12][0], m_iPushButton[12][1], m_iPushButton[12][2], m_iPushButton[12][3]))
                        {
                            if (m_bSndPushFlag[12] == false && m_iUnitAdoptionSelect[2] >= 0 && m_iUnitAdoptionSelect[2] <= m_iPageValue[1])
                            {
                                if (m_bFlag[5] == false && m_iFriendLvSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]] + 1 >= 10 && m_iX[0] % m_iIntervalX == 0 && m_iSpeed[0] == 0)
                                {
                                    aSound.getInstance().play(10);
                                    m_bSndPushFlag[12] = true;
                                }
                            }
                        } else
                        {
                            m_bSndPushFlag[12] = false;
                        }
                    }

                    if (isTouch() && SquareCollision(m_iPushButton[10][0], m_iPushButton[10][1], m_iPushButton[10][2], m_iPushButton[10][3]))
                    {
                        if (m_bFlag[5] == false && m_bSndPushFlag[10] == false)
                        {
                            aSound.getInstance().play(10);
                            m_bSndPushFlag[10] = true;
                        }
                    }
                    else
                    {
                        m_bSndPushFlag[10] = false;
                    }


                    // Tapping a neighbouring icon at rest starts m_iBAC[2] with direction -1 for
                    // the left icon or 1 for the right icon. The four cases split by where
                    // m_iUnitAdoptionSelect[2] lies relative to the unit range. The left hit box
                    // is shifted by the size gap of both icons, and the float division keeps the
                    // half pixel until the cast.
                    if(m_iBAC[2] == 0 && m_iUnitAdoptionSelect[0] - 2 >= 0 && m_iUnitAdoptionSelect[2] <= 0 && m_iX[0] % m_iIntervalX == 0 && m_iSpeed[0] == 0 && m_bFlag[9] == false && isTouchUp() && SquareCollision((int)((getWidth() / 2) - (m_iSelectIcon[m_iUnitAdoptionSelect[0] - 1][0] / 2) + (m_iIntervalX * (m_iUnitAdoptionSelect[0] - 1)) + m_iX[0] - (328 - m_iSelectIcon[m_iUnitAdoptionSelect[0] - 1][0] + ((328 - m_iSelectIcon[(m_iUnitAdoptionSelect[0] - 1) + 1][0]) / 2.0F))), 559 - m_iSelectIcon[m_iUnitAdoptionSelect[0] - 1][1], m_iSelectIcon[m_iUnitAdoptionSelect[0] - 1][0], m_iSelectIcon[m_iUnitAdoptionSelect[0] - 1][1]) )
                    {
                        m_iBAC[2]++;
                        m_iUnitAdoptionSelect[5] = -1;
                        m_bFlag[11] = true;
                        aSound.getInstance().play(11);
                    }
                    // The right neighbour when two or more pages before the first unit page.
                    if(m_iBAC[2] == 0 && m_iUnitAdoptionSelect[0] - 2 >= -1 && m_iUnitAdoptionSelect[2] <= -2 && m_iX[0] % m_iIntervalX == 0 && m_iSpeed[0] == 0 && m_bFlag[9] == false && isTouchUp() && SquareCollision((getWidth() / 2) - (m_iSelectIcon[m_iUnitAdoptionSelect[0] + 1][0] / 2) + (m_iIntervalX * (m_iUnitAdoptionSelect[0] + 1)) + m_iX[0] + (328 - m_iSelectIcon[(m_iUnitAdoptionSelect[0] + 1)][0]), 559 - m_iSelectIcon[m_iUnitAdoptionSelect[0] + 1][1], m_iSelectIcon[m_iUnitAdoptionSelect[0] + 1][0], m_iSelectIcon[m_iUnitAdoptionSelect[0] + 1][1]) )
                    {
                        m_iBAC[2]++;
                        m_iUnitAdoptionSelect[5] = 1;
                        m_bFlag[11] = true;
                        aSound.getInstance().play(11);
                    }
                    // The right neighbour from the last unit page through the pages after it.
                    if(m_iBAC[2] == 0 && m_iUnitAdoptionSelect[2] <= m_iPageValue[1] + (m_iPageValue[2] - 1) && m_iUnitAdoptionSelect[2] >= m_iPageValue[1] && m_iX[0] % m_iIntervalX == 0 && m_iSpeed[0] == 0 && m_bFlag[9] == false && isTouchUp() && SquareCollision((getWidth() / 2) - (m_iSelectIcon[m_iUnitAdoptionSelect[0] + 1][0] / 2) + (m_iIntervalX * (m_iUnitAdoptionSelect[0] + 1)) + m_iX[0] + (328 - m_iSelectIcon[(m_iUnitAdoptionSelect[0] + 1)][0]), 559 - m_iSelectIcon[m_iUnitAdoptionSelect[0] + 1][1], m_iSelectIcon[m_iUnitAdoptionSelect[0] + 1][0], m_iSelectIcon[m_iUnitAdoptionSelect[0] + 1][1]) )
                    {
                        m_iBAC[2]++;
                        m_iUnitAdoptionSelect[5] = 1;
                        aSound.getInstance().play(11);
                        m_bFlag[11] = true;
                    }
                    // The left neighbour from two pages past the last unit page.
                    if(m_iBAC[2] == 0 && m_iUnitAdoptionSelect[2] <= m_iPageValue[1] + m_iPageValue[2] && m_iUnitAdoptionSelect[2] >= m_iPageValue[1] && m_iUnitAdoptionSelect[2] >= m_iPageValue[1] + 2 && m_iX[0] % m_iIntervalX == 0 && m_iSpeed[0] == 0 && m_bFlag[9] == false && isTouchUp() && SquareCollision((int)((getWidth() / 2) - (m_iSelectIcon[m_iUnitAdoptionSelect[0] - 1][0] / 2) + (m_iIntervalX * (m_iUnitAdoptionSelect[0] - 1)) + m_iX[0] - (328 - m_iSelectIcon[m_iUnitAdoptionSelect[0] - 1][0] + ((328 - m_iSelectIcon[(m_iUnitAdoptionSelect[0] - 1) + 1][0]) / 2.0F))), 559 - m_iSelectIcon[m_iUnitAdoptionSelect[0] - 1][1], m_iSelectIcon[m_iUnitAdoptionSelect[0] - 1][0], m_iSelectIcon[m_iUnitAdoptionSelect[0] - 1][1]) )
                    {
                        m_iBAC[2]++;
                        m_iUnitAdoptionSelect[5] = -1;
                        m_bFlag[11] = true;
                        aSound.getInstance().play(11);
                    }
                    // A tap on the centre icon of a page outside the units gives direction 0. Any
                    // icon tap above sets m_bFlag[11] or makes m_iBAC[2] nonzero, which blocks the
                    // button branches below in the same frame.
                    if( m_iBAC[2] == 0 && (m_iUnitAdoptionSelect[2] <= -1 || m_iUnitAdoptionSelect[2] >= m_iPageValue[1] + 1) && m_bFlag[5] == false && m_iX[0] % m_iIntervalX == 0 && m_iSpeed[0] == 0 && isTouchUp() && SquareCollision((getWidth() / 2) - (m_iSelectIcon[m_iUnitAdoptionSelect[0]][0] / 2) + (m_iIntervalX * m_iUnitAdoptionSelect[0]) + m_iX[0] - (328 - m_iSelectIcon[m_iUnitAdoptionSelect[0]][0]), 559 - m_iSelectIcon[m_iUnitAdoptionSelect[0]][1], m_iSelectIcon[m_iUnitAdoptionSelect[0]][0], m_iSelectIcon[m_iUnitAdoptionSelect[0]][1]) )
                    {
                        m_iBAC[2]++;
                        aSound.getInstance().play(11);
                        m_iUnitAdoptionSelect[5] = 0;
                        m_bFlag[11] = true;
                    }
                    else if(m_bFlag[11] == false && isTouchUp() && SquareCollision(m_iPushButton[11][0], m_iPushButton[11][1], m_iPushButton[11][2], m_iPushButton[11][3]) )
                    {
                        // The explanation button works only on a unit page at rest, with the popup
                        // closed.
                        if (m_iUnitAdoptionSelect[2] >= 0 && m_iUnitAdoptionSelect[2] <= m_iPageValue[1])
                        {
                            if (m_bFlag[5] == false && m_iX[0] % m_iIntervalX == 0 && m_iSpeed[0] == 0 && m_bUnitExplanationFlag == false)
                            {
                                aSound.getInstance().play(11);
                                m_iBAC[11]++;
                            }
                        }
                    }
                    else if(m_bFlag[11] == false && isTouchUp() && SquareCollision(m_iPushButton[12][0], m_iPushButton[12][1], m_iPushButton[12][2], m_iPushButton[12][3]) )
                    {
                        if (m_iUnitAdoptionSelect[2] >= 0 && m_iUnitAdoptionSelect[2] <= m_iPageValue[1])
                        {
                            if (m_bFlag[5] == false && m_iFriendLvSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]] + 1 >= 10 && m_iX[0] % m_iIntervalX == 0 && m_iSpeed[0] == 0 && m_iStageCourseSave[0] >= 48)
                            {
                                aSound.getInstance().play(11);
                                m_iBAC[12]++;
                            }
                        }
                    }
                    else if(m_bFlag[11] == false && isTouchUp() && SquareCollision(m_iPushButton[10][0], m_iPushButton[10][1], m_iPushButton[10][2], m_iPushButton[10][3]) )
                    {
                        if (m_bFlag[5] == false)
                        {
                            aSound.getInstance().play(11);
                            m_iBAC[10]++;
                            m_bFlag[10] = true;
                        }
                    }
                    else if (isBackKeyPressed())
                    {
                        m_bFlag[10] = true;

                        iCount = 0;
                        for (a = 0; a < arraySize(m_iFriendSelectSave[friendSelectTypeSave]); a++)
                        {
                            if (m_iFriendSelectSave[friendSelectTypeSave][a] >= 2)
                            {
                                iCount = 1;
                            }
                        }


                        if (iCount == 0)
                        {
                            onDraw();
                            m_bPopUpFlag = true;
                            m_iPopUpType = 0;
                            return false;
                        } else if (iCount == 1)
                        {
                            m_bFlag[1] = true;
                        }
                    }
                    else if(isTouchUp() && SquareCollision(m_iPushButton[14][0], m_iPushButton[14][1], m_iPushButton[14][2], m_iPushButton[14][3]))
                    {
                        // Button 14 starts only when m_iCatFoodFlagSave is 1 or more. Buttons 17
                        // and 18 below need m_iStageCourseSave[2] of 48 or more.
                        if(m_iCatFoodFlagSave >= 1)
                        {
                            aSound.getInstance().play(11);
                            m_iBAC[14]++;
                        }
                    }
                    else if(isTouchUp() && m_iStageCourseSave[2] >= 48 && SquareCollision(m_iPushButton[17][0], m_iPushButton[17][1], m_iPushButton[17][2], m_iPushButton[17][3]))
                    {
                        if(friendSelectTypeSave >= 1)
                        {
                            aSound.getInstance().play(11);
                            m_iBAC[17]++;
                        }
                    }
                    else if(isTouchUp() && m_iStageCourseSave[2] >= 48 && SquareCollision(m_iPushButton[18][0], m_iPushButton[18][1], m_iPushButton[18][2], m_iPushButton[18][3]))
                    {
                        if(friendSelectTypeSave < arraySize(m_iFriendSelectSave) - 1)
                        {
                            aSound.getInstance().play(11);
                            m_iBAC[18]++;
                        }
                    }

                    if (isTouch() && SquareCollision(m_iPushButton[14][0], m_iPushButton[14][1], m_iPushButton[14][2], m_iPushButton[14][3]) && m_iCatFoodFlagSave >= 1)
                    {
                        if (m_bSndPushFlag[14] == false) {
                            m_bSndPushFlag[14] = true;
                            aSound.getInstance().play(10);
                        }
                    }
                    else
                    {
                        m_bSndPushFlag[14] = false;
                    }
                }

                if(m_bUnitExplanationFlag == true)
                {
                    // With the popup open, a release closes it through the m_iBAC[11] toggle, but
                    // only after the open animation reached its last frame. The back key closes it
                    // at once.
                    if(isTouchUp())
                    {
                        if(m_iUnitExplanationTime >= arraySize(m_iPopUpAnimation) - 1)
                        {
                            aSound.getInstance().play(11);
                            m_iBAC[11]++;
                        }
                    }
                    else if (isBackKeyPressed())
                    {
                        m_bUnitExplanationFlag = false;
                    }
                }
            }
        }


        // ----------------------------------------------------------------------------------------------------
        // 버튼 위치 좌표
        // ----------------------------------------------------------------------------------------------------
        if(-m_iX[0] % m_iIntervalX != 0) {
            // Picks which icon the drag-in test uses: the next icon once past half a page, else
            // the current one. m_iTmp is scratch that the swap loops below overwrite. The tests at
            // the drag-in steps must use it before those loops, and it is recomputed here each
            // frame.
            if (-m_iX[0] % m_iIntervalX >= m_iIntervalX / 2) {
                m_iTmp[0] = 1;
                m_iTmp[1] = 328 - m_iSelectIcon[m_iUnitAdoptionSelect[0] + m_iTmp[0]][0];
            } else {
                m_iTmp[0] = 0;
                m_iTmp[1] = -(328 - m_iSelectIcon[m_iUnitAdoptionSelect[0] + m_iTmp[0]][0]);
            }
        }
        else {
            m_iTmp[0] = 0;
            m_iTmp[1] = -(328 - m_iSelectIcon[m_iUnitAdoptionSelect[0] + m_iTmp[0]][0]);
        }


        // ----------------------------------------------------------------------------------------------------
        // 클래스 변경 및 유닛 교체
        // ----------------------------------------------------------------------------------------------------
        a = 0;
        // a = 1 forbids drag-in when the shown unit is already in the lineup, when the page is not
        // a unit, or when m_iFriendBuySave for it is 0.
        for(int j = 0; j < 10; j++){
            if(m_iUnitAdoptionSelect[2] >= 0 && m_iUnitAdoptionSelect[2] <= m_iPageValue[1] && m_iFriendSelectSave[friendSelectTypeSave][j] - 2 == m_iUnitNumber[m_iUnitAdoptionSelect[2]]){
                a = 1;
            }
        }

        if(m_iUnitAdoptionSelect[2] <= -1 || m_iUnitAdoptionSelect[2] >= m_iPageValue[1] + 1) a = 1;
        if(m_iUnitAdoptionSelect[2] >= 0 && m_iUnitAdoptionSelect[2] <= m_iPageValue[1]){
            if(m_iFriendBuySave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]] == 0) a = 1;
        }

        // Holding the icon for 3 frames starts drag-in, with the icon size set to 55. Frames count
        // only while the scroll speed is 0.
        if(m_bFlag[12] == false && a == 0 && m_bUnitExplanationFlag == false && m_bChangeOverFlag == false && isTouch() && m_bFlag[4] == false && SquareCollision((getWidth() / 2) - (m_iSelectIcon[m_iUnitAdoptionSelect[0] + m_iTmp[0]][0] / 2) + (m_iIntervalX * (m_iUnitAdoptionSelect[0] + m_iTmp[0])) + m_iX[0] + m_iTmp[1], 559 - m_iSelectIcon[m_iUnitAdoptionSelect[0] + m_iTmp[0]][1], m_iSelectIcon[m_iUnitAdoptionSelect[0] + m_iTmp[0]][0], m_iSelectIcon[m_iUnitAdoptionSelect[0] + m_iTmp[0]][1]))
        {
            if(m_iSpeed[0] == 0)
            {
                m_iUnitAdoptionWaitTime[10]++;
            }
            else
            {
                m_iUnitAdoptionWaitTime[10] = 0;
            }

            if(m_iUnitAdoptionWaitTime[10] >= 3)
            {
                if(m_iUnitAdoptionMoveSelect == 0 && m_bFlag[6] == false)
                {
                    m_iChange[0] = 55;
                    m_iChange[1] = 55;
                    m_bFlag[6] = true;
                }
            }
        }
        else
        {
            m_iUnitAdoptionWaitTime[10] = 0;
        }

        if(m_bFlag[12] == false && m_bUnitExplanationFlag == false && m_bChangeOverFlag == false && isTouch() && m_bFlag[4] == false && m_bFlag[6] == true)
        {
            // Touching the icon sets m_bChangeFlag. Entering the band y = 80 to 280 then places
            // the unit in the first empty slot below m_iFriendLimit. If no slot is empty, nothing
            // is placed.
            if(m_bFlag[3] == false && SquareCollision((getWidth() / 2) - (m_iSelectIcon[m_iUnitAdoptionSelect[0] + m_iTmp[0]][0] / 2) + (m_iIntervalX * (m_iUnitAdoptionSelect[0] + m_iTmp[0])) + m_iX[0] + m_iTmp[1], 559 - m_iSelectIcon[m_iUnitAdoptionSelect[0] + m_iTmp[0]][1], m_iSelectIcon[m_iUnitAdoptionSelect[0] + m_iTmp[0]][0], m_iSelectIcon[m_iUnitAdoptionSelect[0] + m_iTmp[0]][1]))
            {
                m_bChangeFlag = true;
            }
            m_iY[1] = getTouchY();
            m_iX[1] = getTouchX();

            if(m_bChangeFlag == true && m_bFlag[3] == false && SquareCollision(0, 80, getWidth(), 200))
            {
                for(int p = 0; p < m_iFriendLimit.get(); p++)
                {
                    if(m_iFriendSelectSave[friendSelectTypeSave][p] == -1)
                    {
                        m_iImagePushX = 55;
                        m_iImagePushY = 42;
                        // m_iUnitAdoptionMoveSelect is 1-based, and 0 means no slot is held.
                        m_iUnitAdoptionMoveSelect = p + 1;

                        if(m_iUnitAdoptionSelect[2] >= 0 && m_iUnitAdoptionSelect[2] <= m_iPageValue[1])
                        {
                            m_iFriendSelectSave[friendSelectTypeSave][p] = m_iUnitNumber[m_iUnitAdoptionSelect[2]] + 2;
                        }
                        m_iClassChange[p] = m_iClassChangeSave[m_iFriendSelectSave[friendSelectTypeSave][p] - 2];
                        m_bFlag[3] = true;

                        if(imgSU[p].isCreated()) imgSU[p].release();

                        if(imgSU[p].isCreated() == false)
                        {
                            if(m_iFriendSelectSave[friendSelectTypeSave][p] == -1)
                            {
                                imgSU[p].load(aUtilityBase.localize(aString.format("uni.png")), aUtilityBase.localize(aString.format("uni.imgcut")));
                            }
                            else if (m_iClassChange[p] == 0)
                            {
                                imgSU[p].load(aUtilityBase.localize(aString.format("uni%03d_f%02d.png", m_iFriendSelectSave[friendSelectTypeSave][p] - 2, 0)), aUtilityBase.localize(aString.format("uni%03d_f%02d.imgcut", m_iFriendSelectSave[friendSelectTypeSave][p] - 2, 0)));
                            } else if (m_iClassChange[p] == 1)
                            {
                                imgSU[p].load(aUtilityBase.localize(aString.format("uni%03d_c%02d.png", m_iFriendSelectSave[friendSelectTypeSave][p] - 2, 0)), aUtilityBase.localize(aString.format("uni%03d_c%02d.imgcut", m_iFriendSelectSave[friendSelectTypeSave][p] - 2, 0)));
                            } else if (m_iClassChange[p] == 2)
                            {
                                imgSU[p].load(aUtilityBase.localize(aString.format("uni%03d_s%02d.png", m_iFriendSelectSave[friendSelectTypeSave][p] - 2, 0)), aUtilityBase.localize(aString.format("uni%03d_s%02d.imgcut", m_iFriendSelectSave[friendSelectTypeSave][p] - 2, 0)));
                            }
                        }
                        break;
                    }
                }
            }

            if(m_bFlag[3] == true)
            {
                // After placing, leaving the band grows the icon by x2 + 1, capped at 75, so 55
                // becomes 111 and then 75. Back in the band it shrinks by x0.6 to 0: 75, 45, 27,
                // 16, 9, 5, 3, 1, 0.
                if(SquareCollision(0, 80, getWidth(), 200) == false)
                {
                    if(m_bChangeFlag == true)
                    {
                        m_iChange[0] = m_iChange[0] * 2 + 1;
                        m_iChange[1] = m_iChange[1] * 2 + 1;
                        if (m_iChange[0] >= 75)
                        {
                            m_iChange[0] = 75;
                        }
                        if (m_iChange[1] >= 75)
                        {
                            m_iChange[1] = 75;
                        }
                        m_bFlag[7] = true;
                    }
                }
                else
                {
                    if(m_bChangeFlag == true)
                    {
                        m_iChange[0] = (int)(m_iChange[0] * 0.6);
                        m_iChange[1] = (int)(m_iChange[1] * 0.6);
                        if (m_iChange[0] <= 0)
                        {
                            m_iChange[0] = 0;
                        }
                        if (m_iChange[1] <= 0)
                        {
                            m_iChange[1] = 0;
                        }
                        m_bFlag[7] = false;
                    }
                }
            }
            else
            {
                // Before placing, hovering over a slot for 15 frames shrinks the icon to show it
                // will drop there. Otherwise it grows, and the wait is capped at 15.
                a = 0;
                for (int p = 0; p < m_iFriendLimit.get(); p++)
                {
                    if (SquareCollision(m_iPushButton[p][0], m_iPushButton[p][1], m_iPushButton[p][2], m_iPushButton[p][3]))
                    {
                        m_iChangeWaitTime[p]++;
                        if(m_iChangeWaitTime[p] >= 15)
                        {
                            m_iChangeWaitTime[p] = 15;
                            m_iChange[0] = (int)(m_iChange[0] * 0.6);
                            m_iChange[1] = (int)(m_iChange[1] * 0.6);
                            if (m_iChange[0] <= 0)
                            {
                                m_iChange[0] = 0;
                            }
                            if (m_iChange[1] <= 0)
                            {
                                m_iChange[1] = 0;
                            }
                            m_bFlag[7] = false;
                            a = 1;
                        }
                    }
                    else
                    {
                        m_iChangeWaitTime[p] = 0;
                    }
                }
                if(a == 0){
                    m_iChange[0] = m_iChange[0] * 2 + 1;
                    m_iChange[1] = m_iChange[1] * 2 + 1;
                    if(m_iChange[0] >= 75){
                        m_iChange[0] = 75;
                    }
                    if(m_iChange[1] >= 75){
                        m_iChange[1] = 75;
                    }
                    m_bFlag[7] = true;
                }
            }
        }
        else
        {
            // On lift, a slot hovered for 15 frames or more takes the unit and replaces what was
            // there.
            for(int p = 0; p < 10; p++)
            {

                if(SquareCollision(m_iPushButton[p][0], m_iPushButton[p][1], m_iPushButton[p][2], m_iPushButton[p][3]))
                {
                    if(m_iChangeWaitTime[p] >= 15)
                    {
                        if(m_iUnitAdoptionSelect[2] >= 0 && m_iUnitAdoptionSelect[2] <= m_iPageValue[1])
                        {
                            m_iFriendSelectSave[friendSelectTypeSave][p] = m_iUnitNumber[m_iUnitAdoptionSelect[2]] + 2;
                        }
                        m_iClassChange[p] = m_iClassChangeSave[m_iFriendSelectSave[friendSelectTypeSave][p] - 2];

                        if(imgSU[p].isCreated()) imgSU[p].release();

                        if(imgSU[p].isCreated() == false)
                        {
                            if(m_iFriendSelectSave[friendSelectTypeSave][p] == -1)
                            {
                                imgSU[p].load(aUtilityBase.localize(aString.format("uni.png")), aUtilityBase.localize(aString.format("uni.imgcut")));
                            }
                            else if (m_iClassChange[p] == 0)
                            {
                                imgSU[p].load(aUtilityBase.localize(aString.format("uni%03d_f%02d.png", m_iFriendSelectSave[friendSelectTypeSave][p] - 2, 0)), aUtilityBase.localize(aString.format("uni%03d_f%02d.imgcut", m_iFriendSelectSave[friendSelectTypeSave][p] - 2, 0)));
                            } else if (m_iClassChange[p] == 1)
                            {
                                imgSU[p].load(aUtilityBase.localize(aString.format("uni%03d_c%02d.png", m_iFriendSelectSave[friendSelectTypeSave][p] - 2, 0)), aUtilityBase.localize(aString.format("uni%03d_c%02d.imgcut", m_iFriendSelectSave[friendSelectTypeSave][p] - 2, 0)));
                            } else if (m_iClassChange[p] == 2)
                            {
                                imgSU[p].load(aUtilityBase.localize(aString.format("uni%03d_s%02d.png", m_iFriendSelectSave[friendSelectTypeSave][p] - 2, 0)), aUtilityBase.localize(aString.format("uni%03d_s%02d.imgcut", m_iFriendSelectSave[friendSelectTypeSave][p] - 2, 0)));
                            }
                        }
                    }
                    m_iChangeWaitTime[p] = 0;
                }
            }


            if(m_bFlag[7] == false){
                m_bChangeFlag = false;
            }


            // While the icon is still large, m_bFlag[4] blocks a new drag-in until the retract
            // below ends.
            if(m_bFlag[7] == true)
            {
                m_bFlag[4] = true;
            }
            else
            {
                m_bFlag[4] = false;
            }

            if(m_bChangeFlag == true)
            {
                // Lifting while large retracts by 20 per frame, so 75 runs 55, 35, 15, -5, -25,
                // -45. At -45 any slot filled on entering the band is emptied again, which cancels
                // that placement.
                m_iChange[0] -= 20;
                m_iChange[1] -= 20;
                if (m_iChange[0] <= -45)
                {
                    m_iChange[0] = -45;
                }
                if (m_iChange[1] <= -45)
                {
                    m_iChange[1] = -45;
                }

                if(m_iChange[0] <= -45 && m_iChange[1] <= -45)
                {
                    m_bChangeFlag = false;
                    m_iChange[0] = 0;
                    m_iChange[1] = 0;
                    m_bFlag[4] = false;
                    m_bFlag[7] = false;

                    if(m_iUnitAdoptionMoveSelect >= 1)
                    {
                        m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1][2] = -100;
                        m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1][3] = -100;
                        m_iFriendSelectSave[friendSelectTypeSave][m_iUnitAdoptionMoveSelect - 1] = -1;

                    }
                }
            }
            else{
                m_bChangeFlag = false;
                m_iChange[0] = 0;
                m_iChange[1] = 0;
                m_bFlag[4] = false;
                m_bFlag[7] = false;
            }
            // Cleared on every frame without a touch, so each drag-in needs a new long press.
            m_bFlag[6] = false;
        }



        // ----------------------------------------------------------------------------------------------------
        // 유닛 위치 변경
        // ----------------------------------------------------------------------------------------------------
        for(int j = 0; j < 10; j++)
        {
            if(m_iFriendSelectSave[friendSelectTypeSave][j] == -1)
            {
                m_iUnitAdoptionWaitTime[j] = 0;
            }
            else
            {
                // A slot held for 5 frames is picked up, and the grab offset is kept relative to
                // the slot origin. A shorter hold does not pick the slot up.
                if (m_bFlag[12] == false && m_bUnitExplanationFlag == false && m_bChangeOverFlag == false && (isTouch() || isTouchDown()) && SquareCollision(m_iPushButton[j][0], m_iPushButton[j][1], m_iPushButton[j][2], m_iPushButton[j][3]) && m_bFlag[5] == false && m_bChangeFlag == false)
                {
                    m_iUnitAdoptionWaitTime[j]++;
                    if (m_iUnitAdoptionWaitTime[j] >= 5)
                    {
                        if (m_iUnitAdoptionMoveSelect == 0)
                        {
                            m_iUnitAdoptionMoveSelect = j + 1;
                            m_iImagePushX = getTouchX() - m_iUnitAdoptionUnit[m_iUnitAdoptionMoveSelect - 1][0];
                            m_iImagePushY = getTouchY() - m_iUnitAdoptionUnit[m_iUnitAdoptionMoveSelect - 1][1];
                            m_bFlag[3] = true;
                            doubleTouch[j] = 0;
                        }
                    }
                    else if (isTouchDown())
                    {
                        // Two touch-downs on a slot before doubleTouchTime reaches 10 switch pages
                        // with doubleTouchValue = j. On a unit page, the slot holding the shown
                        // unit does not count.
                        if(m_iUnitAdoptionSelect[2] >= 0 && m_iUnitAdoptionSelect[2] <= m_iPageValue[1])
                        {
                            if (doubleTouch[j] == 0 && m_iFriendSelectSave[friendSelectTypeSave][j] - 2 != m_iUnitNumber[m_iUnitAdoptionSelect[2]])
                            {
                                doubleTouch[j] = 1;
                            } else if (doubleTouch[j] == 1 && m_iFriendSelectSave[friendSelectTypeSave][j] - 2 != m_iUnitNumber[m_iUnitAdoptionSelect[2]])
                            {
                                doubleTouch[j] = 0;
                                m_bPageFlag[0] = true;
                                doubleTouchFlag = true;
                                doubleTouchValue = j;
                                aSound.getInstance().play(11);
                            }
                        }
                        else
                        {
                            if (doubleTouch[j] == 0)
                            {
                                doubleTouch[j] = 1;
                            } else if (doubleTouch[j] == 1)
                            {
                                doubleTouch[j] = 0;
                                m_bPageFlag[0] = true;
                                doubleTouchFlag = true;
                                doubleTouchValue = j;
                                aSound.getInstance().play(11);
                            }
                        }
                    }
                }
                else
                {
                    m_iUnitAdoptionWaitTime[j] = 0;
                }

                if (doubleTouch[j] == 1)
                {
                    doubleTouchTime[j]++;
                    if (doubleTouchTime[j] >= 10)
                    {
                        doubleTouchTime[j] = 0;
                        doubleTouch[j] = 0;
                    }
                }
            }
        }

        if(m_bFlag[12] == false && m_bUnitExplanationFlag == false && m_bChangeOverFlag == false && isTouch() && m_iUnitAdoptionMoveSelect >= 1 && m_bFlag[3] == true && m_bFlag[8] == false)
        {
            // Fade-in of the held slot: alpha rises by 20 per frame to 127. Its scale goes 1, 3,
            // 7, 15, 31 and is then capped at 40.
            m_iUnitAdoptionMoveAlpha = m_iUnitAdoptionMoveAlpha + 20;
            if(m_iUnitAdoptionMoveAlpha >= 127){
                m_iUnitAdoptionMoveAlpha = 127;
            }

            m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1][2] = m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1][2] * 2 + 1;
            m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1][3] = m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1][3] * 2 + 1;

            if(m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1][2] >= 40) {m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1][2] = 40; }
            if(m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1][3] >= 40) { m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1][3] = 40; }

            m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1][0] = m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1][0] + (getTouchX() - getTouchPreviousX());
            m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1][1] = m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1][1] + (getTouchY() - getTouchPreviousY());


            for (int j = 0; j < 10; j++)
            {
                if (m_iUnitAdoptionMoveSelect - 1 == j || m_iFriendSelectSave[friendSelectTypeSave][j] == -1)continue;

                // Over another filled slot, the held unit walks to slot j one adjacent swap at a
                // time. Moving from 2 to 5 swaps 2-3, 3-4, 4-5, and the units at 3 to 5 end up at
                // 2 to 4. imgSU[10] is the swap temporary, so imgSU needs 11 entries.
                if (SquareCollision(m_iPushButton[j][0], m_iPushButton[j][1], m_iPushButton[j][2], m_iPushButton[j][3]))
                {
                    // 잡고 있는 유닛을 목표 칸까지 한 칸씩 교환
                    m_iTmp[0] = j - (m_iUnitAdoptionMoveSelect - 1);
                    a = 0;
                    while(m_iTmp[0] != 0)
                    {
                        if(m_iTmp[0] > 0)
                        {
                            m_iTmp[0]--;
                            m_iUnitAdoptionMove[(m_iUnitAdoptionMoveSelect - 1) + 1 + a][2] = m_iUnitAdoptionMove[(m_iUnitAdoptionMoveSelect - 1) + a][2];
                            m_iUnitAdoptionMove[(m_iUnitAdoptionMoveSelect - 1) + 1 + a][3] = m_iUnitAdoptionMove[(m_iUnitAdoptionMoveSelect - 1) + a][3];

                            m_iUnitAdoptionMove[(m_iUnitAdoptionMoveSelect - 1) + a][2] = 0;
                            m_iUnitAdoptionMove[(m_iUnitAdoptionMoveSelect - 1) + a][3] = 0;

                            m_iUnitAdoptionMove[(m_iUnitAdoptionMoveSelect - 1) + 1 + a][0] = m_iUnitAdoptionUnit[(m_iUnitAdoptionMoveSelect - 1) + 1 + a][0] - ((getTouchX() - m_iImagePushX));
                            m_iUnitAdoptionMove[(m_iUnitAdoptionMoveSelect - 1) + 1 + a][1] = m_iUnitAdoptionUnit[(m_iUnitAdoptionMoveSelect - 1) + 1 + a][1] - ((getTouchY() + m_iImagePushY));

                            // The neighbour now at slot k is given an offset equal to the gap
                            // between the two slots. It is drawn from its old place and then
                            // halves back each frame.
                            m_iUnitAdoptionMove[(m_iUnitAdoptionMoveSelect - 1) + a][0] = m_iUnitAdoptionUnit[(m_iUnitAdoptionMoveSelect - 1) + 1 + a][0] - (m_iUnitAdoptionUnit[(m_iUnitAdoptionMoveSelect - 1) + a][0]);
                            m_iUnitAdoptionMove[(m_iUnitAdoptionMoveSelect - 1) + a][1] = m_iUnitAdoptionUnit[(m_iUnitAdoptionMoveSelect - 1) + 1 + a][1] - (m_iUnitAdoptionUnit[(m_iUnitAdoptionMoveSelect - 1) + a][1]);

                            imgSU[10] = imgSU[(m_iUnitAdoptionMoveSelect - 1) + 1 + a];
                            imgSU[(m_iUnitAdoptionMoveSelect - 1) + 1 + a] = imgSU[(m_iUnitAdoptionMoveSelect - 1) + a];
                            imgSU[(m_iUnitAdoptionMoveSelect - 1) + a] = imgSU[10];

                            m_iTmp[1] = m_iFriendSelectSave[friendSelectTypeSave][(m_iUnitAdoptionMoveSelect - 1) + 1 + a];
                            m_iFriendSelectSave[friendSelectTypeSave][(m_iUnitAdoptionMoveSelect - 1) + 1 + a] = m_iFriendSelectSave[friendSelectTypeSave][(m_iUnitAdoptionMoveSelect - 1) + a];
                            m_iFriendSelectSave[friendSelectTypeSave][(m_iUnitAdoptionMoveSelect - 1) + a] = m_iTmp[1];

                            a++;
                        }
                        else
                        {
                            m_iTmp[0]++;

                            m_iUnitAdoptionMove[(m_iUnitAdoptionMoveSelect - 1) - 1 + a][2] = m_iUnitAdoptionMove[(m_iUnitAdoptionMoveSelect - 1) + a][2];
                            m_iUnitAdoptionMove[(m_iUnitAdoptionMoveSelect - 1) - 1 + a][3] = m_iUnitAdoptionMove[(m_iUnitAdoptionMoveSelect - 1) + a][3];

                            m_iUnitAdoptionMove[(m_iUnitAdoptionMoveSelect - 1) + a][2] = 0;
                            m_iUnitAdoptionMove[(m_iUnitAdoptionMoveSelect - 1) + a][3] = 0;

                            m_iUnitAdoptionMove[(m_iUnitAdoptionMoveSelect - 1) - 1 + a][0] = m_iUnitAdoptionUnit[(m_iUnitAdoptionMoveSelect - 1) - 1 + a][0] - ((getTouchX() - m_iImagePushX));
                            m_iUnitAdoptionMove[(m_iUnitAdoptionMoveSelect - 1) - 1 + a][1] = m_iUnitAdoptionUnit[(m_iUnitAdoptionMoveSelect - 1) - 1 + a][1] - ((getTouchY() + m_iImagePushY));

                            m_iUnitAdoptionMove[(m_iUnitAdoptionMoveSelect - 1) + a][0] = m_iUnitAdoptionUnit[(m_iUnitAdoptionMoveSelect - 1) - 1 + a][0] - (m_iUnitAdoptionUnit[(m_iUnitAdoptionMoveSelect - 1) + a][0]);
                            m_iUnitAdoptionMove[(m_iUnitAdoptionMoveSelect - 1) + a][1] = m_iUnitAdoptionUnit[(m_iUnitAdoptionMoveSelect - 1) - 1 + a][1] - (m_iUnitAdoptionUnit[(m_iUnitAdoptionMoveSelect - 1) + a][1]);

                            imgSU[10] = imgSU[(m_iUnitAdoptionMoveSelect - 1) - 1 + a];
                            imgSU[(m_iUnitAdoptionMoveSelect - 1) - 1 + a] = imgSU[(m_iUnitAdoptionMoveSelect - 1) + a];
                            imgSU[(m_iUnitAdoptionMoveSelect - 1) + a] = imgSU[10];

                            m_iTmp[1] = m_iFriendSelectSave[friendSelectTypeSave][(m_iUnitAdoptionMoveSelect - 1) - 1 + a];
                            m_iFriendSelectSave[friendSelectTypeSave][(m_iUnitAdoptionMoveSelect - 1) - 1 + a] = m_iFriendSelectSave[friendSelectTypeSave][(m_iUnitAdoptionMoveSelect - 1) + a];
                            m_iFriendSelectSave[friendSelectTypeSave][(m_iUnitAdoptionMoveSelect - 1) + a] = m_iTmp[1];

                            a--;
                        }
                    }

                    m_iUnitAdoptionMoveSelect = j + 1;
                }

                // Offsets halve toward 0 with integer division, so an 80 px gap runs 80, 40, 20,
                // 10, 5, 2, 1, 0.
                m_iUnitAdoptionMove[j][0] = m_iUnitAdoptionMove[j][0] / 2;
                m_iUnitAdoptionMove[j][1] = m_iUnitAdoptionMove[j][1] / 2;
            }

            // Keeps the last touch Y, because the lift frame decides keep or remove from it.
            m_iY[0] = getTouchY();
        }
        else {

            if (m_bFlag[3] == true)
            {
                m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1][0] = getTouchX() - m_iImagePushX - m_iUnitAdoptionUnit[m_iUnitAdoptionMoveSelect - 1][0];
                m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1][1] = getTouchY() - m_iImagePushY - m_iUnitAdoptionUnit[m_iUnitAdoptionMoveSelect - 1][1];
            }
            m_bFlag[3] = false;


            if (m_iUnitAdoptionMoveSelect >= 1)
            {
                // Lifting inside the band keeps the unit. Offset and scale halve each frame until
                // the offset is 0, then the selection and alpha clear. m_bFlag[8] blocks a new
                // pick-up while this settles.
                if (m_iY[0] >= (80) && m_iY[0] <= (80) + 200)
                {
                    m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1][0] = m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1][0] / 2;
                    m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1][1] = m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1][1] / 2;
                    m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1][2] = m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1][2] / 2;
                    m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1][3] = m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1][3] / 2;

                    m_bFlag[8] = true;

                    if(m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1][0] == 0 && m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1][1] == 0)
                    {
                        m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1][2] = 0;
                        m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1][3] = 0;

                        m_iUnitAdoptionMoveSelect = 0;
                        m_iUnitAdoptionMoveAlpha = 0;
                        m_bFlag[8] = false;
                    }
                }
                else
                {
                    // Lifting outside the band drops the scale by 20 per frame to -100, then
                    // removes the unit from the slot.
                    m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1][2] = m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1][2] - 20;
                    m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1][3] = m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1][3] - 20;

                    if(m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1][2] <= -100) {m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1][2] = -100; }
                    if(m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1][3] <= -100) { m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1][3] = -100; }

                    m_bFlag[8] = true;
                }

                if((m_iY[0] < (80) || m_iY[0] > (80) + 200) && (m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1][2] <= -100 && m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1][3] <= -100))
                {

                    m_bFlag[8] = false;
                    m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1][0] = 0;
                    m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1][1] = 0;
                    m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1][2] = 0;
                    m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect - 1][3] = 0;

                    m_iFriendSelectSave[friendSelectTypeSave][m_iUnitAdoptionMoveSelect - 1] = -1;

                    if(imgSU[(m_iUnitAdoptionMoveSelect - 1)].isCreated()) imgSU[(m_iUnitAdoptionMoveSelect - 1)].release();

                    // 빈 칸을 마지막 칸까지 밀어냄
                    m_iTmp[0] = 9 - (m_iUnitAdoptionMoveSelect - 1);
                    a = 0;
                    while(m_iTmp[0] != 0)
                    {
                        if(m_iTmp[0] > 0)
                        {
                            m_iTmp[0]--;
                            m_iUnitAdoptionMove[(m_iUnitAdoptionMoveSelect - 1) + 1 + a][2] = m_iUnitAdoptionMove[(m_iUnitAdoptionMoveSelect - 1) + a][2];
                            m_iUnitAdoptionMove[(m_iUnitAdoptionMoveSelect - 1) + 1 + a][3] = m_iUnitAdoptionMove[(m_iUnitAdoptionMoveSelect - 1) + a][3];

                            m_iUnitAdoptionMove[(m_iUnitAdoptionMoveSelect - 1) + a][2] = 0;
                            m_iUnitAdoptionMove[(m_iUnitAdoptionMoveSelect - 1) + a][3] = 0;

                            m_iUnitAdoptionMove[(m_iUnitAdoptionMoveSelect - 1) + 1 + a][0] = m_iUnitAdoptionUnit[(m_iUnitAdoptionMoveSelect - 1) + 1 + a][0] - ((getTouchX() - m_iImagePushX));
                            m_iUnitAdoptionMove[(m_iUnitAdoptionMoveSelect - 1) + 1 + a][1] = m_iUnitAdoptionUnit[(m_iUnitAdoptionMoveSelect - 1) + 1 + a][1] - ((getTouchY() + m_iImagePushY));

                            m_iUnitAdoptionMove[(m_iUnitAdoptionMoveSelect - 1) + a][0] = m_iUnitAdoptionUnit[(m_iUnitAdoptionMoveSelect - 1) + 1 + a][0] - (m_iUnitAdoptionUnit[(m_iUnitAdoptionMoveSelect - 1) + a][0]);
                            m_iUnitAdoptionMove[(m_iUnitAdoptionMoveSelect - 1) + a][1] = m_iUnitAdoptionUnit[(m_iUnitAdoptionMoveSelect - 1) + 1 + a][1] - (m_iUnitAdoptionUnit[(m_iUnitAdoptionMoveSelect - 1) + a][1]);


                            imgSU[10] = imgSU[(m_iUnitAdoptionMoveSelect - 1) + 1 + a];
                            imgSU[(m_iUnitAdoptionMoveSelect - 1) + 1 + a] = imgSU[(m_iUnitAdoptionMoveSelect - 1) + a];
                            imgSU[(m_iUnitAdoptionMoveSelect - 1) + a] = imgSU[10];

                            m_iTmp[1] = m_iFriendSelectSave[friendSelectTypeSave][(m_iUnitAdoptionMoveSelect - 1) + 1 + a];
                            m_iFriendSelectSave[friendSelectTypeSave][(m_iUnitAdoptionMoveSelect - 1) + 1 + a] = m_iFriendSelectSave[friendSelectTypeSave][(m_iUnitAdoptionMoveSelect - 1) + a];
                            m_iFriendSelectSave[friendSelectTypeSave][(m_iUnitAdoptionMoveSelect - 1) + a] = m_iTmp[1];

                            a++;
                        }
                        else
                        {
                            m_iTmp[0]++;

                            m_iUnitAdoptionMove[(m_iUnitAdoptionMoveSelect - 1) - 1 + a][2] = m_iUnitAdoptionMove[(m_iUnitAdoptionMoveSelect - 1) + a][2];
                            m_iUnitAdoptionMove[(m_iUnitAdoptionMoveSelect - 1) - 1 + a][3] = m_iUnitAdoptionMove[(m_iUnitAdoptionMoveSelect - 1) + a][3];

                            m_iUnitAdoptionMove[(m_iUnitAdoptionMoveSelect - 1) + a][2] = 0;
                            m_iUnitAdoptionMove[(m_iUnitAdoptionMoveSelect - 1) + a][3] = 0;

                            m_iUnitAdoptionMove[(m_iUnitAdoptionMoveSelect - 1) - 1 + a][0] = m_iUnitAdoptionUnit[(m_iUnitAdoptionMoveSelect - 1) - 1 + a][0] - ((getTouchX() - m_iImagePushX));
                            m_iUnitAdoptionMove[(m_iUnitAdoptionMoveSelect - 1) - 1 + a][1] = m_iUnitAdoptionUnit[(m_iUnitAdoptionMoveSelect - 1) - 1 + a][1] - ((getTouchY() + m_iImagePushY));

                            m_iUnitAdoptionMove[(m_iUnitAdoptionMoveSelect - 1) + a][0] = m_iUnitAdoptionUnit[(m_iUnitAdoptionMoveSelect - 1) - 1 + a][0] - (m_iUnitAdoptionUnit[(m_iUnitAdoptionMoveSelect - 1) + a][0]);
                            m_iUnitAdoptionMove[(m_iUnitAdoptionMoveSelect - 1) + a][1] = m_iUnitAdoptionUnit[(m_iUnitAdoptionMoveSelect - 1) - 1 + a][1] - (m_iUnitAdoptionUnit[(m_iUnitAdoptionMoveSelect - 1) + a][1]);

                            imgSU[10] = imgSU[(m_iUnitAdoptionMoveSelect - 1) - 1 + a];
                            imgSU[(m_iUnitAdoptionMoveSelect - 1) - 1 + a] = imgSU[(m_iUnitAdoptionMoveSelect - 1) + a];
                            imgSU[(m_iUnitAdoptionMoveSelect - 1) + a] = imgSU[10];

                            m_iTmp[1] = m_iFriendSelectSave[friendSelectTypeSave][(m_iUnitAdoptionMoveSelect - 1) - 1 + a];
                            m_iFriendSelectSave[friendSelectTypeSave][(m_iUnitAdoptionMoveSelect - 1) - 1 + a] = m_iFriendSelectSave[friendSelectTypeSave][(m_iUnitAdoptionMoveSelect - 1) + a];
                            m_iFriendSelectSave[friendSelectTypeSave][(m_iUnitAdoptionMoveSelect - 1) + a] = m_iTmp[1];

                            a--;
                        }
                    }

                    m_iUnitAdoptionMoveSelect = 0;
                }
            }
            else
            {
                m_bFlag[8] = false;
            }


            for (int j = 0; j < 10; j++)
            {
                // The held slot keeps its own offset, and the other slots keep sliding home.
                if(m_iUnitAdoptionMoveSelect - 1 == j)continue;

                m_iUnitAdoptionMove[j][0] = m_iUnitAdoptionMove[j][0] / 2;
                m_iUnitAdoptionMove[j][1] = m_iUnitAdoptionMove[j][1] / 2;
            }
        }


        // ----------------------------------------------------------------------------------------------------
        // 문 열림 설정
        // ----------------------------------------------------------------------------------------------------
        if(m_bFlag[0] == true)
        {
            m_iCount[2]++;
            // Door opening: m_iMenuNameX[0] grows x2 + 1 to 297 in 9 steps, 1, 3, 7, ... 255, 297.
            // Then m_iMenuNameX[1] halves. It ends when the door table is done and m_iMenuNameX[1]
            // reaches 0.
            m_iMenuNameX[0] = m_iMenuNameX[0] * 2 + 1;
            if(m_iMenuNameX[0] >= 297){
                m_iMenuNameX[0] = 297;
                m_iMenuNameX[1] = m_iMenuNameX[1] / 2;
            }

            if(m_iCount[2] > arraySize(m_iDoor1) - 1){
                m_iCount[2] = arraySize(m_iDoor1) - 1;
                m_iDoorX = getWidth();

                if(m_iMenuNameX[1] <= 0){
                    m_bFlag[0] = false;
                    m_iCount[2] = 0;

                    m_iItemShopFlag = 0;
                }
            }
            else{
                m_iDoorX = m_iDoor1[m_iCount[2]];
            }
        }
        else if(m_bFlag[1] == true){

            m_iCount[2]++;
            m_iMenuNameX[1] = m_iMenuNameX[1] * 2 + 1;
            if(m_iMenuNameX[1] >= 297){
                m_iMenuNameX[1] = 297;
                m_iMenuNameX[0] = m_iMenuNameX[0] / 2;
            }

            // Leaving plays the door table in reverse, then switches to m_iTitleSelect 5 and ends
            // the frame.
            if(m_iCount[2] > arraySize(m_iDoor1) - 1){
                m_iCount[2] = arraySize(m_iDoor1) - 1;
                m_iDoorX = 0;

                if(m_iMenuNameX[0] <= 0){
                    m_iCount[2] = 0;

                    onDraw();

                    m_iTitleSelect = 5;
                    m_iTitleinit = -1;

                    m_bFlag[1] = false;


                    return false;
                }
            }
            else{
                m_iDoorX = m_iDoor1[arraySize(m_iDoor1) - 1 - m_iCount[2]];
            }
        }
        else if(m_bPageFlag[0] == true)
        {
            m_iCount[6] = 0;

            // Switches straight to m_iTitleSelect 3 with backLoadStop set.
            backLoadStop = true;
            m_iTitleSelect = 3;
            m_iTitleinit = -1;

            onDraw();

            return false;
        }
        else if(m_bPageFlag[1] == true)
        {
            m_iCount[6]++;
            if(m_iCount[6] == 1)
            {
                // The slide-in starts at the screen height and shrinks by x0.6. A height of 640
                // runs 384, 230, 138, 82, 49, 29, 17, 10, 6, 3, 1, 0.
                m_iCount[11] = getHeight();
            }
            else
            {
                m_iCount[11] = (int)(m_iCount[11] * 0.6);
            }

            m_iDoorX = m_iDoor1[arraySize(m_iDoor1) - 1];

            if(m_iCount[11] <= 0){
                m_bPageFlag[1] = false;
                m_iCount[11] = 0;
                m_iCount[6] = 0;
            }
        }



        // ----------------------------------------------------------------------------------------------------
        // 글 애니메이션
        // ----------------------------------------------------------------------------------------------------
        m_iCount[0]--;
        if (m_iCount[0] <= 0)
        {
            m_iCount[0] = 0;
        }


        if(m_bUnitExplanationFlag == false)
        {
            // These counters advance only while the explanation popup is closed.
            m_iCount[3]++;
            m_iCount[4]++;
        }


        if(m_bFlag[13] == true)
        {
            m_iCount[2]++;

            if(m_iCount[2] > arraySize(m_iDoor1) - 1){
                m_iDoorX = 0;
            }
            else{
                m_iDoorX = m_iDoor1[arraySize(m_iDoor1) - 1 - m_iCount[2]];
            }

            // Holds one frame past the end of the table before switching to m_iTitleSelect 999.
            // The saved values are every m_iUnitAdoptionSelect entry, then m_iX[0] at index
            // length, so m_iItemShopTmpValue must be at least one longer.
            if (m_iCount[2] > arraySize(m_iDoor1))
            {
                m_iDoorX = 0;
                m_iCount[2] = 0;

                onDraw();
                m_iTitleSelect = 999;
                m_iTitleinit = -1;

                m_iItemShopFlag = 3;

                a = 0;
                for(int p = 0; p < arraySize(m_iUnitAdoptionSelect); p++)
                {
                    m_iItemShopTmpValue[p] = m_iUnitAdoptionSelect[p];
                    a = p + 1;
                }
                m_iItemShopTmpValue[a] = m_iX[0];

                return false;
            }
        }

        // 아이콘 사이즈
        for(int i = 0; i < arraySize(m_iSelectIcon); i++)
        {
            for(int j = 0; j < arraySize(m_iSelectIcon[i]); j++)
            {
                if(j == 0)
                {
                    if(i == m_iUnitAdoptionSelect[0])
                    {
                        // The current icon shrinks from 328 x 263 to 229 x 184 as the scroll
                        // advances, and the next icon grows by the same amount. The step is
                        // percent * 99 / 100 for width and * 79 / 100 for height. With pitch 400
                        // and offset -1100: remainder -300, percent -75, width 328 - 74 = 254,
                        // next width 229 + 74 = 303.
                        m_iSelectIcon[i][j] = 328 + (((m_iX[0] % m_iIntervalX) * 100 / m_iIntervalX)) * 99 / 100;

                        if(m_iX[0] > 0)
                        {
                            m_iSelectIcon[i][j] = 328 - (((m_iX[0] % m_iIntervalX) * 100 / m_iIntervalX) * 99 / 100);
                        }
                    }
                    else if(i == m_iUnitAdoptionSelect[0] + 1)
                    {
                        m_iSelectIcon[i][j] = 229 - (((m_iX[0] % m_iIntervalX) * 100 / m_iIntervalX) * 99 / 100);
                    }
                    else
                    {
                        m_iSelectIcon[i][j] = 229;
                    }

                    if(m_iSelectIcon[i][j] >= 328)
                    {
                        m_iSelectIcon[i][j] = 328;
                    }
                    else if(m_iSelectIcon[i][j] <= 229)
                    {
                        m_iSelectIcon[i][j] = 229;
                    }
                }
                else if(j == 1)
                {
                    if(i == m_iUnitAdoptionSelect[0])
                    {
                        m_iSelectIcon[i][j] = 263 + (((m_iX[0] % m_iIntervalX) * 100 / m_iIntervalX)) * 79 / 100;

                        if(m_iX[0] > 0)
                        {
                            m_iSelectIcon[i][j] = 263 - (((m_iX[0] % m_iIntervalX) * 100 / m_iIntervalX) * 79 / 100);
                        }
                    }
                    else if(i == m_iUnitAdoptionSelect[0] + 1)
                    {
                        m_iSelectIcon[i][j] = 184 - (((m_iX[0] % m_iIntervalX) * 100 / m_iIntervalX) * 79 / 100);
                    }
                    else
                    {
                        m_iSelectIcon[i][j] = 184;
                    }

                    if(m_iSelectIcon[i][j] >= 263)
                    {
                        m_iSelectIcon[i][j] = 263;
                    }
                    else if(m_iSelectIcon[i][j] <= 184)
                    {
                        m_iSelectIcon[i][j] = 184;
                    }
                }
            }
        }


        if(m_bUnitExplanationFlag == true)
        {
            m_iUnitExplanationTime++;

            // Held at the last frame, which the popup close test waits for.
            if(m_iUnitExplanationTime > arraySize(m_iPopUpAnimation) - 1)
            {
                m_iUnitExplanationTime = arraySize(m_iPopUpAnimation) - 1;
            }
        }


        // ----------------------------------------------------------------------------------------------------
        // 유닛 클래스 변경
        // ----------------------------------------------------------------------------------------------------
        if(m_bChangeOverFlag == true)
        {
            m_iChangeOverTime++;
            if (m_iChangeOverTime > arraySize(m_iChangeOver) - 1)
            {
                m_iChangeOverTime = 0;
                m_bChangeOverFlag = false;
            }

            // Frame value 100 of m_iChangeOver is when the class flips. 0 goes to 1. 1 goes to 2
            // if column 20 is not -1 and level + 1 reaches it, else back to 0. 2 goes to 0. The
            // texts, lineup slots holding this unit and the big picture are then reloaded in the
            // new class.
            if(m_iChangeOver[m_iChangeOverTime] == 100)
            {
                if((m_iUnitAdoptionSelect[2] >= 0 && m_iUnitAdoptionSelect[2] <= m_iPageValue[1]))
                {
                    if (m_iClassChangeSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]] == 0)
                    {
                        m_iClassChangeSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]] = 1;

                        if (m_iClassChangeSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]] == 0)
                        {
                            text[m_iUnitAdoptionSelect[2]].setText(m_sUnit_Explanation[m_iUnitNumber[m_iUnitAdoptionSelect[2]]][0][0], "FONT_SYSTEM_BOLD", 30, 1);
                        } else if (m_iClassChangeSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]] == 1)
                        {
                            text[m_iUnitAdoptionSelect[2]].setText(m_sUnit_Explanation[m_iUnitNumber[m_iUnitAdoptionSelect[2]]][1][0], "FONT_SYSTEM_BOLD", 30, 1);
                        } else if (m_iClassChangeSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]] == 2)
                        {
                            text[m_iUnitAdoptionSelect[2]].setText(m_sUnit_Explanation[m_iUnitNumber[m_iUnitAdoptionSelect[2]]][2][0], "FONT_SYSTEM_BOLD", 30, 1);
                        }
                        for (a = m_iTextCount[3]; a < m_iTextCount[3] + 3; a++)
                        {
                            if (m_iClassChangeSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]] == 0)
                            {
                                text[a].setText(m_sUnit_Explanation[m_iUnitNumber[m_iUnitAdoptionSelect[2]]][0][a - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD", 30, 1);
                            } else if (m_iClassChangeSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]] == 1)
                            {
                                text[a].setText(m_sUnit_Explanation[m_iUnitNumber[m_iUnitAdoptionSelect[2]]][1][a - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD", 30, 1);
                            } else if (m_iClassChangeSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]] == 2)
                            {
                                text[a].setText(m_sUnit_Explanation[m_iUnitNumber[m_iUnitAdoptionSelect[2]]][2][a - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD", 30, 1);
                            }
                        }

                        for (a = 0; a < 10; a++)
                        {
                            if (m_iFriendSelectSave[friendSelectTypeSave][a] - 2 == m_iUnitNumber[m_iUnitAdoptionSelect[2]])
                            {
                                m_iClassChange[a] = m_iClassChangeSave[m_iFriendSelectSave[friendSelectTypeSave][a] - 2];

                                if(imgSU[a].isCreated()) imgSU[a].release();

                                if(imgSU[a].isCreated() == false)
                                {
                                    if(m_iFriendSelectSave[friendSelectTypeSave][a] == -1)
                                    {
                                        imgSU[a].load(aUtilityBase.localize(aString.format("uni.png")), aUtilityBase.localize(aString.format("uni.imgcut")));
                                    }
                                    else if (m_iClassChange[a] == 0)
                                    {
                                        imgSU[a].load(aUtilityBase.localize(aString.format("uni%03d_f%02d.png", m_iFriendSelectSave[friendSelectTypeSave][a] - 2, 0)), aUtilityBase.localize(aString.format("uni%03d_f%02d.imgcut", m_iFriendSelectSave[friendSelectTypeSave][a] - 2, 0)));
                                    } else if (m_iClassChange[a] == 1)
                                    {
                                        imgSU[a].load(aUtilityBase.localize(aString.format("uni%03d_c%02d.png", m_iFriendSelectSave[friendSelectTypeSave][a] - 2, 0)), aUtilityBase.localize(aString.format("uni%03d_c%02d.imgcut", m_iFriendSelectSave[friendSelectTypeSave][a] - 2, 0)));
                                    } else if (m_iClassChange[a] == 2)
                                    {
                                        imgSU[a].load(aUtilityBase.localize(aString.format("uni%03d_s%02d.png", m_iFriendSelectSave[friendSelectTypeSave][a] - 2, 0)), aUtilityBase.localize(aString.format("uni%03d_s%02d.imgcut", m_iFriendSelectSave[friendSelectTypeSave][a] - 2, 0)));
                                    }
                                }
                            }
                        }
                    } else if (m_iClassChangeSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]] == 1)
                    {
                        if (m_iUnitBuy[m_iUnitNumber[m_iUnitAdoptionSelect[2]]][20] != -1 && m_iFriendLvSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]] + 1 >= m_iUnitBuy[m_iUnitNumber[m_iUnitAdoptionSelect[2]]][20])
                        {
                            m_iClassChangeSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]] = 2;
                        } else
                        {
                            m_iClassChangeSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]] = 0;
                        }

                        if (m_iClassChangeSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]] == 0)
                        {
                            text[m_iUnitAdoptionSelect[2]].setText(m_sUnit_Explanation[m_iUnitNumber[m_iUnitAdoptionSelect[2]]][0][0], "FONT_SYSTEM_BOLD", 30, 1);
                        } else if (m_iClassChangeSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]] == 1)
                        {
                            text[m_iUnitAdoptionSelect[2]].setText(m_sUnit_Explanation[m_iUnitNumber[m_iUnitAdoptionSelect[2]]][1][0], "FONT_SYSTEM_BOLD", 30, 1);
                        } else if (m_iClassChangeSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]] == 2)
                        {
                            text[m_iUnitAdoptionSelect[2]].setText(m_sUnit_Explanation[m_iUnitNumber[m_iUnitAdoptionSelect[2]]][2][0], "FONT_SYSTEM_BOLD", 30, 1);
                        }
                        for (a = m_iTextCount[3]; a < m_iTextCount[3] + 3; a++)
                        {
                            if (m_iClassChangeSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]] == 0)
                            {
                                text[a].setText(m_sUnit_Explanation[m_iUnitNumber[m_iUnitAdoptionSelect[2]]][0][a - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD", 30, 1);
                            } else if (m_iClassChangeSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]] == 1)
                            {
                                text[a].setText(m_sUnit_Explanation[m_iUnitNumber[m_iUnitAdoptionSelect[2]]][1][a - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD", 30, 1);
                            } else if (m_iClassChangeSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]] == 2)
                            {
                                text[a].setText(m_sUnit_Explanation[m_iUnitNumber[m_iUnitAdoptionSelect[2]]][2][a - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD", 30, 1);
                            }
                        }
                        for (a = 0; a < 10; a++)
                        {
                            if (m_iFriendSelectSave[friendSelectTypeSave][a] - 2 == m_iUnitNumber[m_iUnitAdoptionSelect[2]])
                            {
                                m_iClassChange[a] = m_iClassChangeSave[m_iFriendSelectSave[friendSelectTypeSave][a] - 2];

                                if(imgSU[a].isCreated()) imgSU[a].release();

                                if(imgSU[a].isCreated() == false)
                                {
                                    if(m_iFriendSelectSave[friendSelectTypeSave][a] == -1)
                                    {
                                        imgSU[a].load(aUtilityBase.localize(aString.format("uni.png")), aUtilityBase.localize(aString.format("uni.imgcut")));
                                    }
                                    else if (m_iClassChange[a] == 0)
                                    {
                                        imgSU[a].load(aUtilityBase.localize(aString.format("uni%03d_f%02d.png", m_iFriendSelectSave[friendSelectTypeSave][a] - 2, 0)), aUtilityBase.localize(aString.format("uni%03d_f%02d.imgcut", m_iFriendSelectSave[friendSelectTypeSave][a] - 2, 0)));
                                    } else if (m_iClassChange[a] == 1)
                                    {
                                        imgSU[a].load(aUtilityBase.localize(aString.format("uni%03d_c%02d.png", m_iFriendSelectSave[friendSelectTypeSave][a] - 2, 0)), aUtilityBase.localize(aString.format("uni%03d_c%02d.imgcut", m_iFriendSelectSave[friendSelectTypeSave][a] - 2, 0)));
                                    } else if (m_iClassChange[a] == 2)
                                    {
                                        imgSU[a].load(aUtilityBase.localize(aString.format("uni%03d_s%02d.png", m_iFriendSelectSave[friendSelectTypeSave][a] - 2, 0)), aUtilityBase.localize(aString.format("uni%03d_s%02d.imgcut", m_iFriendSelectSave[friendSelectTypeSave][a] - 2, 0)));
                                    }
                                }
                            }
                        }
                    } else if (m_iClassChangeSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]] == 2)
                    {
                        m_iClassChangeSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]] = 0;

                        if (m_iClassChangeSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]] == 0)
                        {
                            text[m_iUnitAdoptionSelect[2]].setText(m_sUnit_Explanation[m_iUnitNumber[m_iUnitAdoptionSelect[2]]][0][0], "FONT_SYSTEM_BOLD", 30, 1);
                        } else if (m_iClassChangeSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]] == 1)
                        {
                            text[m_iUnitAdoptionSelect[2]].setText(m_sUnit_Explanation[m_iUnitNumber[m_iUnitAdoptionSelect[2]]][1][0], "FONT_SYSTEM_BOLD", 30, 1);
                        } else if (m_iClassChangeSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]] == 2)
                        {
                            text[m_iUnitAdoptionSelect[2]].setText(m_sUnit_Explanation[m_iUnitNumber[m_iUnitAdoptionSelect[2]]][2][0], "FONT_SYSTEM_BOLD", 30, 1);
                        }
                        for (a = m_iTextCount[3]; a < m_iTextCount[3] + 3; a++)
                        {
                            if (m_iClassChangeSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]] == 0)
                            {
                                text[a].setText(m_sUnit_Explanation[m_iUnitNumber[m_iUnitAdoptionSelect[2]]][0][a - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD", 30, 1);
                            } else if (m_iClassChangeSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]] == 1)
                            {
                                text[a].setText(m_sUnit_Explanation[m_iUnitNumber[m_iUnitAdoptionSelect[2]]][1][a - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD", 30, 1);
                            } else if (m_iClassChangeSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]] == 2)
                            {
                                text[a].setText(m_sUnit_Explanation[m_iUnitNumber[m_iUnitAdoptionSelect[2]]][2][a - m_iTextCount[3] + 1], "FONT_SYSTEM_BOLD", 30, 1);
                            }
                        }
                        for (a = 0; a < 10; a++)
                        {
                            if (m_iFriendSelectSave[friendSelectTypeSave][a] - 2 == m_iUnitNumber[m_iUnitAdoptionSelect[2]])
                            {
                                m_iClassChange[a] = m_iClassChangeSave[m_iFriendSelectSave[friendSelectTypeSave][a] - 2];

                                if(imgSU[a].isCreated()) imgSU[a].release();

                                if(imgSU[a].isCreated() == false)
                                {
                                    if(m_iFriendSelectSave[friendSelectTypeSave][a] == -1)
                                    {
                                        imgSU[a].load(aUtilityBase.localize(aString.format("uni.png")), aUtilityBase.localize(aString.format("uni.imgcut")));
                                    }
                                    else if (m_iClassChange[a] == 0)
                                    {
                                        imgSU[a].load(aUtilityBase.localize(aString.format("uni%03d_f%02d.png", m_iFriendSelectSave[friendSelectTypeSave][a] - 2, 0)), aUtilityBase.localize(aString.format("uni%03d_f%02d.imgcut", m_iFriendSelectSave[friendSelectTypeSave][a] - 2, 0)));
                                    } else if (m_iClassChange[a] == 1)
                                    {
                                        imgSU[a].load(aUtilityBase.localize(aString.format("uni%03d_c%02d.png", m_iFriendSelectSave[friendSelectTypeSave][a] - 2, 0)), aUtilityBase.localize(aString.format("uni%03d_c%02d.imgcut", m_iFriendSelectSave[friendSelectTypeSave][a] - 2, 0)));
                                    } else if (m_iClassChange[a] == 2)
                                    {
                                        imgSU[a].load(aUtilityBase.localize(aString.format("uni%03d_s%02d.png", m_iFriendSelectSave[friendSelectTypeSave][a] - 2, 0)), aUtilityBase.localize(aString.format("uni%03d_s%02d.imgcut", m_iFriendSelectSave[friendSelectTypeSave][a] - 2, 0)));
                                    }
                                }
                            }
                        }
                    }

                    // The big picture is reloaded at once with load, not staged, so the new class
                    // shows on the next draw.
                    if(img[m_iUnitAdoptionSelect[2] + 11].isCreated()) img[m_iUnitAdoptionSelect[2] + 11].release();

                    if(img[m_iUnitAdoptionSelect[2] + 11].isCreated()) img[m_iUnitAdoptionSelect[2] + 11].release();

                    if(img[m_iUnitAdoptionSelect[2] + 11].isCreated() == false)
                    {
                        if(m_iClassChangeSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]] == 0)
                        {
                            img[m_iUnitAdoptionSelect[2] + 11].load(aUtilityBase.localize(aString.format("udi%03d_f.png", m_iUnitNumber[m_iUnitAdoptionSelect[2]])), aUtilityBase.localize(aString.format("udi%03d_f.imgcut", m_iUnitNumber[m_iUnitAdoptionSelect[2]])));
                        }
                        else if(m_iClassChangeSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]] == 1)
                        {
                            img[m_iUnitAdoptionSelect[2] + 11].load(aUtilityBase.localize(aString.format("udi%03d_c.png", m_iUnitNumber[m_iUnitAdoptionSelect[2]])), aUtilityBase.localize(aString.format("udi%03d_c.imgcut", m_iUnitNumber[m_iUnitAdoptionSelect[2]])));
                        }
                        else if(m_iClassChangeSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]] == 2)
                        {
                            img[m_iUnitAdoptionSelect[2] + 11].load(aUtilityBase.localize(aString.format("udi%03d_s.png", m_iUnitNumber[m_iUnitAdoptionSelect[2]])), aUtilityBase.localize(aString.format("udi%03d_s.imgcut", m_iUnitNumber[m_iUnitAdoptionSelect[2]])));
                        }
                    }
                }
            }
        }

        // Rebuilt every frame so slot classes always follow m_iClassChangeSave. Slot values of 1
        // or less give class 0.
        for(int j = 0; j < 10; j++)
        {
            if(m_iFriendSelectSave[friendSelectTypeSave][j] - 2 <= -1)
            {
                m_iClassChange[j] = 0;
            }
            else {
                m_iClassChange[j] = m_iClassChangeSave[m_iFriendSelectSave[friendSelectTypeSave][j] - 2];
            }
        }


        // Button 10 stays lit while a finger is on it. Otherwise it clears, but not while its
        // animation or the leaving door is running.
        if(m_bFlag[12] == false && m_bFlag[0] == false && m_bFlag[1] == false && m_bFlag[13] == false && m_bPageFlag[0] == false && m_bPageFlag[1] == false && m_bFadeFlag == false && m_bChangeOverFlag == false && m_bFlag[9] == false)
        {
            if(isTouch() || isTouchUp())
            {
                if(SquareCollision(m_iPushButton[10][0], m_iPushButton[10][1], m_iPushButton[10][2], m_iPushButton[10][3]))
                {
                    m_bFlag[10] = true;
                }
                else
                {
                    if(m_iBAC[10] == 0 && m_bFlag[1] == false)
                    {
                        m_bFlag[10] = false;
                    }
                }
            }
            else
            {
                if(m_iBAC[10] == 0 && m_bFlag[1] == false)
                {
                    m_bFlag[10] = false;
                }
            }

        }
        else
        {
            if(m_iBAC[10] == 0 && m_bFlag[1] == false)
            {
                m_bFlag[10] = false;
            }
        }


        if(isTouchUp()){
            // Slots from m_iFriendLimit to 9 are locked. A lift over one shows popup 1234, using
            // the slot position plus its slide offset and the lock image size. The frame still
            // completes.
            for(a = m_iFriendLimit.get(); a < 10; a++)
            {
                if (SquareCollision(m_iUnitAdoptionUnit[a][0] + m_iUnitAdoptionMove[a][0], m_iUnitAdoptionUnit[a][1] + m_iUnitAdoptionMove[a][1], imgLock.getWidth(), imgLock.getHeight())) {
                    m_bPopUpFlag = true;
                    m_iPopUpType = 1234;
                }
            }
        }

        return true;


    }
}
