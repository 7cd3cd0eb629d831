/*
 * Runs the stamp-card screen. Stampinit resets the screen state and loads the stamp textures,
 * models and arrow image, then places a horizontal strip of 30 slots so the slot at
 * m_iStampCountSave sits in the centre. StampUpdate is called once per frame: it first plays the
 * opening animation, then either hands off to a popup or handles drag scrolling with an easing
 * snap and the bottom button. StampDraw paints the strip, labels, message panel, arrows, header
 * and footer counters and the opening animation from the same fields. Update and draw share the
 * scroll offset m_iX[0], the m_iCount counters and the m_bFlag and m_bSndPushFlag flags, so
 * Stampinit must run before either of them.
 */
package com.drateno.battlecats;

import com.drateno.library.basic.aGraphics;
import com.drateno.library.basic.aMath;
import com.drateno.library.basic.aSound;
import com.drateno.library.basic.aString;
import com.drateno.library.basic.aUtilityBase;

public class MyApplication_Stamp extends MyApplication_ItemShop {

    /**
     * Every per-screen counter and flag is set back to zero, so re-entering the screen starts with
     * no scroll position, button animation or sound latch left over from a previous visit.
     */
    void Stampinit() {

        ImagesRelease();
        // Only img[6] up to img[length-7] are released; the first six and last six entries stay
        // loaded, and StampDraw still uses img[0], img[2] and img[5].
        for (int i = 6; i < arraySize(img) - 6; i++) if (img[i].isCreated()) img[i].release();


        for (int i = 0; i < arraySize(m_iCatFlag); i++) m_iCatFlag[i] = 0;
        for (int i = 0; i < arraySize(m_iCount); i++) m_iCount[i] = 0;
        for (int i = 0; i < arraySize(m_iX); i++) m_iX[i] = 0;
        for (int i = 0; i < arraySize(m_bFlag); i++) m_bFlag[i] = false;
        for (int i = 0; i < arraySize(m_bSndPushFlag); i++) m_bSndPushFlag[i] = false;
        // The flag starts latched, so the snap tick in StampUpdate does not sound on the first
        // settled frame; it only re-arms once the strip has moved.
        m_bSndPushFlag[3] = true;

        text[0].setText(m_sStampMessage[0], "FONT_SYSTEM_BOLD", 46, 0);
        text[1].setText(m_sStampMessage[1], "FONT_SYSTEM_BOLD", 24, 0);
        //日本語の場合
        if (_Ja_And_En_ == 0) {
            text[2].setText(m_sStampMessage[2], "FONT_SYSTEM_BOLD", 24, 0);
            // The number shown is the count of stamps left after the one being opened: with
            // m_iStampCountSave 4 it reads 25. In Japanese it goes on the second line, between
            // messages 3 and 4.
            text[3].setText(aString.format("%s%d%s", m_sStampMessage[3], 30 - (m_iStampCountSave + 1), m_sStampMessage[4]), "FONT_SYSTEM_BOLD", 24, 0);
            //英語の場合
        } else if (_Ja_And_En_ == 1) {
            // In English the count sits on the first line, between messages 2 and 18, and the
            // second line is message 3 alone.
            text[2].setText(aString.format("%s %d %s", m_sStampMessage[2], 30 - (m_iStampCountSave + 1), m_sStampMessage[18]), "FONT_SYSTEM_BOLD", 24, 0);
            text[3].setText(aString.format("%s", m_sStampMessage[3]), "FONT_SYSTEM_BOLD", 24, 0);

        }

        text[4].setText(m_sStampMessage[16], "FONT_SYSTEM_BOLD", 22, 1);
        text[5].setText(m_sStampMessage[17], "FONT_SYSTEM_BOLD", 22, 1);

        // This is the hit rectangle for the bottom button. It starts at y 485, a little above the
        // drawn button at y 493, and is 88 high against the drawn 72.
        m_iPushButton[0][0] = m_iRetina4inchX / 2 + 225;
        m_iPushButton[0][1] = 485;
        m_iPushButton[0][2] = 381;
        m_iPushButton[0][3] = 88;

        m_iIntervalX = 230;
        // Slot i is drawn at getWidth()/2 - 99 + 230*i + m_iX[0], so with m_iStampCountSave 3 the
        // offset -690 puts slot 3 in the centre.
        m_iX[0] = -((m_iIntervalX) * (m_iStampCountSave));	// ここを今のstampに合わせる

        // State 1 makes this slot play the opening animation. StampUpdate moves it to 2 once the
        // animation ends and the popup is requested, and StampDraw shows image 19 on any slot at 2
        // or more.
        m_iStampFlagSave[m_iStampCountSave] = 1;    // ここは今開いたスタンプ

        //スタンプ
        if (stampimg[0].isCreated()) stampimg[0].release();
        // Model 0 draws the animated figure beside the remaining-stamps message. It shares the
        // stampimg array with model 1 as its texture set.
        if (!stampimg[0].isCreated()) stampimg[0].load(aUtilityBase.localize(aString.format("%03d_stamp_f.png", 0)), aUtilityBase.localize(aString.format("%03d_stamp_f.imgcut", 0)));
        m_StampModel[0].load(aUtilityBase.localize(aString.format("%03d_stamp_f.mamodel", 0)));
        m_StampAnim[0].load(aUtilityBase.localize(aString.format("%03d_stamp_f00.maanim", 0)));
        m_StampModel[0].setTextureArray(stampimg);
        m_StampModel[0].setAction();

        // Model 1 is the opening animation. The length of m_StampAnim[1] gates the whole
        // interactive phase of StampUpdate, as well as the arrows and the button blink in
        // StampDraw.
        if (stampimg[1].isCreated()) stampimg[1].release();
        if (!stampimg[1].isCreated()) stampimg[1].load(aString.format("%03d_img044_ja.png", 1), aString.format("%03d_img044_ja.imgcut", 1));
        m_StampModel[1].load(aUtilityBase.localize(aString.format("%03d_img044.mamodel", 1)));
        m_StampAnim[1].load(aUtilityBase.localize(aString.format("stamp.maanim")));
        m_StampModel[1].setTextureArray(stampimg);
        m_StampModel[1].setAction();

        if (img[10].isCreated()) img[10].release();
        // img[10] holds the scroll arrows drawn in StampDraw.
        if (!img[10].isCreated()) img[10].load(aUtilityBase.localize(aString.format("img%03d.png", 25)), aUtilityBase.localize(aString.format("img%03d.imgcut", 25)));

        // On the last of the 30 stamps (index 29) the remaining-stamps panel is not drawn.
        if ((m_iStampCountSave) >= 29) m_bFlag[0] = true;
        else m_bFlag[0] = false;


        // The message panel starts half a screen to the right. After the opening animation
        // StampUpdate multiplies it by 0.8 each frame, truncating, so a start of 480 goes 384,
        // 307, 245 and so on toward 0.
        m_iX[2] = getWidth() / 2;
        m_bCorrection = false;
        m_bTCFlag = false;
        m_bTFFlag = false;

        for (int i = 0; i < arraySize(m_iTCViewSave); i++) {

            // Every entry equal to 1 becomes 2; all other values are left as they are.
            if (m_iTCViewSave[i] == 1) m_iTCViewSave[i] = 2;

        }

    }

    /**
     * Returns false on the frame it hands control away: to the popup after the opening animation,
     * or to a fade after the button animation. Otherwise it returns true. m_iCount[4] advances
     * even while fading, because StampDraw uses it for the arrow sway and the button blink.
     */
    boolean StampUpdate() {

        m_iCount[4]++;
        if (!m_bFadeFlag) {
            m_iCount[0]++;
            m_iCount[1]++;

            // This sound plays once, exactly 60 frames into the opening animation.
            if (m_iCount[1] == 60) aSound.getInstance().play(41);


            // This branch runs on the first frame after the opening animation ends, and only while
            // the current slot is still in state 1. It requests popup type 9999 and advances the
            // slot to 2, so it cannot fire again on later frames.
            if (m_iCount[1] >= m_StampAnim[1].getLength() && m_iStampCountSave <= 29 && m_iStampFlagSave[m_iStampCountSave] == 1) { // 開封アニメーションが終わったら 開封アニメモデルのレングスが入る
                onDraw();
                m_bPopUpFlag = true;	//	ポップアップフラグがtrueのときにポップアップ
                m_iPopUpType = 9999;
                m_iStampFlagSave[m_iStampCountSave] = 2;                                            // タイミング読み取ておかないと上のやつtrueだから何回も読み込む
                return false;
            } else if (m_iCount[1] >= m_StampAnim[1].getLength()) {

                // Holding the counter at the animation length keeps the interactive branch active
                // and leaves the opening model on its final frame.
                m_iCount[1] = m_StampAnim[1].getLength(); // 開封アニメーションカウンター
                m_iX[2] *= 0.8;
                // Momentum: the strip moves by m_iSpeed[0] each frame and the speed decays by 0.9,
                // truncated to int. A flick of 40 becomes 36, 32, 28 and so on until the snap
                // logic takes over below 8.
                m_iX[0] += m_iSpeed[0];
                m_iX[1] -= m_iSpeed[0];
                m_iSpeed[0] *= 0.9;
                // Clamps the scroll range. The right limit is 95 (230/2 - 20), letting slot 0 sit
                // 95 px right of centre; the left limit is -6765, which is 95 px past slot 29's
                // centred offset of -6670.
                if (m_iX[0] >= m_iIntervalX / 2 - 20) {

                    m_iX[0] = (m_iIntervalX / 2 - 20);
                    m_iX[1] = (m_iIntervalX) * (100);
                    m_iSpeed[0] = 0;

                } else if (m_iX[0] < -((m_iIntervalX) * 30 - 20) + (m_iIntervalX / 2)) {

                    m_iX[0] = -((m_iIntervalX) * 30 - 20) + (m_iIntervalX / 2);
                    m_iSpeed[0] = 0;
                    m_iX[1] = (m_iIntervalX) * (100);

                }



                //タッチしてたら
                if (isTouch() && !m_bFadeFlag) {

                    //最初だけこのスクロールをよくする
                    if (!(getTouchX() - getTouchPreviousX() > -10 && getTouchX() - getTouchPreviousX() < 10)
                            || m_bCorrection) m_bCorrection = true;
                    else m_iSpeed[0] = 0;

                    //スクロール
                    if (m_bCorrection) {

                        // A drag only starts moving the strip once a single frame moves more than
                        // 9 px horizontally; smaller moves keep the speed at 0. Once m_bCorrection
                        // is set, the strip follows the finger's per-frame movement until release.
                        m_iSpeed[0] = (getTouchX() - getTouchPreviousX());
                        // m_bFlag[9] marks a drag in progress, and while it is set the bottom
                        // button below is ignored.
                        if (m_iSpeed[0] != 0 && !m_bFlag[9]) m_bFlag[9] = true;

                    }


                }
                //タッチしてなかったら
                else {
                    //スクロール修正
                    m_bCorrection = false;
                    // Below 8 px per frame in either direction, the momentum is dropped and the
                    // strip eases onto the nearest multiple of the interval.
                    if ((m_iSpeed[0] >= 0 && m_iSpeed[0] < 8) || (m_iSpeed[0] > -8 && m_iSpeed[0] <= 0)) {

                        m_iSpeed[0] = 0;

                        // Each frame moves a quarter of the remaining distance, plus about one
                        // pixel, toward the nearest multiple of 230. Java's % keeps the sign of
                        // m_iX[0], which is why positive and negative offsets are handled
                        // separately.
                        if (m_iX[0] % m_iIntervalX != 0) {

                            if (-m_iX[0] >= 0) {

                                // Offset -400: 400 % 230 = 170, which is at least 115, so it heads
                                // to -460; (-170 + 230 + 4)/4 = 16, giving -416. Offset -300: 70
                                // is below 115, so it heads to -230; (-70 - 4)/4 = -18, giving
                                // -282.
                                if (-m_iX[0] % m_iIntervalX >= m_iIntervalX / 2) {
                                    m_iX[0] -= (m_iX[0] % (m_iIntervalX) + m_iIntervalX + 4) / 4;
                                    if ((m_iX[0] % m_iIntervalX + m_iIntervalX + 4) / 4 == 0) m_iX[0] = (m_iX[0] / m_iIntervalX - 1) * m_iIntervalX;
                                } else {
                                    m_iX[0] -= (m_iX[0] % (m_iIntervalX) - 4) / 4;
                                    if ((m_iX[0] % m_iIntervalX - 4) / 4 == 0) m_iX[0] = (m_iX[0] / m_iIntervalX) * m_iIntervalX;
                                }

                            } else {

                                if (-m_iX[0] % m_iIntervalX >= m_iIntervalX / 2) {
                                    m_iX[0] -= (m_iX[0] % (m_iIntervalX) + m_iIntervalX - 4) / 4;
                                    if ((m_iX[0] % m_iIntervalX + m_iIntervalX - 4) / 4 == 0) m_iX[0] = (m_iX[0] / m_iIntervalX - 1) * m_iIntervalX;
                                } else {
                                    // For positive offsets, -m_iX[0] % 230 is negative, so this
                                    // branch is the one taken. Offset 50 gives (50 + 4)/4 = 13 and
                                    // becomes 37, heading back to 0.
                                    m_iX[0] -= (m_iX[0] % (m_iIntervalX) + 4) / 4;
                                    if ((m_iX[0] % m_iIntervalX + 4) / 4 == 0) m_iX[0] = (m_iX[0] / m_iIntervalX) * m_iIntervalX;
                                }

                            }

                        }

                        // The drag flag is kept through the release frame itself, so lifting the
                        // finger after a drag is not also read as a button release.
                        if (!isTouchUp()) m_bFlag[9] = false;

                    }

                }

                //スライドしたときの音の調整・表示
                if (m_iSpeed[0] < 0) {

                    // While dragging left, -(m_iX[0]/230) changes each time a slot boundary is
                    // crossed. That plays a tick before the select value is updated below.
                    if (m_iStampSelect[0] != -(m_iX[0] / m_iIntervalX)) aSound.getInstance().play(10);
                    m_bSndPushFlag[3] = false;

                } else if (m_iSpeed[0] > 0) {

                    // Dragging right uses (23000 + m_iX[0])/230. Its numerator stays positive, so
                    // the division floors and the value changes at each boundary in that
                    // direction.
                    if (m_iStampSelect[1] != (m_iIntervalX * 100 + m_iX[0]) / m_iIntervalX) aSound.getInstance().play(10);
                    m_bSndPushFlag[3] = false;

                } else if (m_iX[0] % m_iIntervalX == 0 && m_iSpeed[0] == 0 && !m_bSndPushFlag[3]) {

                    // After the strip has moved, settling on an exact multiple of 230 ticks once;
                    // m_bSndPushFlag[3] then stays latched until the speed becomes non-zero again.
                    aSound.getInstance().play(10);
                    m_bSndPushFlag[3] = true;
                }

                //スライド位置から選択番号を更新
                if (m_iStampSelect[0] != -(m_iX[0] / m_iIntervalX)) m_iStampSelect[0] = -(m_iX[0] / m_iIntervalX);
                if (m_iStampSelect[1] != (m_iIntervalX * 100 + m_iX[0]) / m_iIntervalX) m_iStampSelect[1] = (m_iIntervalX * 100 + m_iX[0]) / m_iIntervalX;
                // m_iStampSelect[2] is the slot nearest the centre: offset -300 gives
                // -((-415)/230) = 1, and offset -400 gives -((-515)/230) = 2. StampDraw hides the
                // left arrow at 0 and the right arrow at 29.
                if (-((m_iX[0] - (m_iIntervalX / 2)) / m_iIntervalX) != m_iStampSelect[2]) m_iStampSelect[2] = -((m_iX[0] - (m_iIntervalX / 2)) / m_iIntervalX);

                if (!m_bFlag[9]) {


                    // m_iBAC[0] is the bottom button's animation step. At 0 the button is idle and
                    // accepts touches; at 1 or more it has been released on and is animating.
                    if (m_iBAC[0] < 1) {

                        //押しているとき
                        if (isTouch() && SquareCollision(m_iPushButton[0][0], m_iPushButton[0][1], m_iPushButton[0][2], m_iPushButton[0][3])) {

                            // The press sound plays once per entry into the rectangle; leaving the
                            // rectangle or lifting the finger resets the latch.
                            if (!m_bSndPushFlag[0]) {

                                aSound.getInstance().play(10);
                                m_bSndPushFlag[0] = true;

                            }

                        } else m_bSndPushFlag[0] = false;

                        //離したとき
                        if (isTouchUp() && SquareCollision(m_iPushButton[0][0], m_iPushButton[0][1], m_iPushButton[0][2], m_iPushButton[0][3])) {

                            aSound.getInstance().play(11);
                            m_iBAC[0]++;

                        }

                    }

                    else if (m_iBAC[0] >= 1) {

                        // Each frame advances one entry of m_iButtonAnimation, which StampDraw
                        // adds to the button size. After the last entry the step resets to 0 and a
                        // fade of type 1 begins.
                        m_iBAC[0]++;

                        // ボタンアニメーションが終わったらフェード
                        if (m_iBAC[0] > arraySize(m_iButtonAnimation) - 1) {

                            m_iBAC[0] = 0;
                            onDraw();
                            m_bFadeFlag = true;
                            m_iFadeType = 1;

                            return false;

                        }

                    }

                }

            }


        }

        return true;

    }

    /**
     * Paints back to front. Every slot position comes from getWidth()/2 - 99 + 230*i + m_iX[0],
     * where 99 is half the 198-wide slot frame, so everything on a slot scrolls with the strip.
     */
    void StampDraw(aGraphics g) {

        /* ----------------------------------------------------------------------------------------- *
		*	ここから背景
		*  ----------------------------------------------------------------------------------------- */

        for (int j = 0; j < 3; j++) g.drawScaledImage(stampimg[1], 0 + ((j - 1) * (480 + m_iRetina4inchX)), 0, 484 + m_iRetina4inchX, 640, 21);

        /* ----------------------------------------------------------------------------------------- *
        *	ここからメッセージ
        *  ----------------------------------------------------------------------------------------- */

        g.setColor(255, 255, 255);
        g.drawString(text[0], 76 - 45, 108 + 10, 0);

        g.drawString(text[1], 74, 154 + 14, 0);

        /* ----------------------------------------------------------------------------------------- *
		*	ここからスタンプ場
		*  ----------------------------------------------------------------------------------------- */
        // 場所だけ
        for (int i = 0; i < 30; i++) g.drawScaledImage(stampimg[1], getWidth() / 2 + -99 + m_iIntervalX * i + m_iX[0], 244, 198, 199, 18);

        // スタンプ画像
        int j = 0;
        // Stamp pictures use frame m_iStampData[i][0] + 9. When m_iStampFirstFruitionSave is
        // non-zero, slot 29 reads row 30 instead, so m_iStampData needs at least 31 rows.
        for (int i = 0; i < 30; i++) {

            if (i == 29) {

                if (m_iStampFirstFruitionSave == 0) {

                    g.drawScaledImage(stampimg[1], getWidth() / 2 - 99 + m_iIntervalX * i + m_iX[0] + 14, 311, 165, 113, m_iStampData[i][0] + 9);

                } else {

                    g.drawScaledImage(stampimg[1], getWidth() / 2 - 99 + m_iIntervalX * i + m_iX[0] + 14, 311, 165, 113, m_iStampData[i + 1][0] + 9);

                }

            } else g.drawScaledImage(stampimg[1], getWidth() / 2 - 99 + m_iIntervalX * i + m_iX[0] + 14, 311, 165, 113, m_iStampData[i][0] + 9);


        }
        // 日付
        for (int i = 0; i < 30; i++) {

            // Slot 29 draws no date in either case. Dates are drawn only for slots 0 to 28 whose
            // m_iStampData[i][0] is 0.
            if (i == 29) {

                if (m_iStampFirstFruitionSave == 0) {

                    if (m_iStampData[i][0] == 0) {

                    }

                } else {

                    if (m_iStampData[i + 1][0] == 0) {

                        // なにもないよ

                    }

                }

            } else {

                if (m_iStampData[i][0] == 0) {

                    // 数字を中央寄せで描く
                    {
                        // The first loop sets r to minus the digit count. The second draws digits
                        // from the ones place leftward, 28 px apart, then places glyph 16 after
                        // them. For 12: r = -2, so '2' is at +28, '1' at 0 and glyph 16 at -30,
                        // roughly centred on the slot.
                        int r = 0;
                        int c = m_iStampData[i][1];
                        do {

                            c /= 10;
                            r -= 1;

                        } while (c > 0);

                        c = m_iStampData[i][1];
                        do {

                            g.drawImage(img[05], getWidth() / 2 - 99 + m_iIntervalX * i + m_iX[0] + 99 - 15 - 14 * r, 366, c % 10);
                            c /= 10;
                            r += 2;

                        } while (c > 0);

                        g.drawImage(img[05], getWidth() / 2 - 99 + m_iIntervalX * i + m_iX[0] + 99 - 15 - 14 * r - 2, 366, 16);

                    }

                }

            }

            // NEW!の表示をする
            if (m_iStampFlagSave[i] >= 2) {

                // Any slot in state 2 or higher gets image 19 near its top-left corner.
                g.drawImage(stampimg[1], getWidth() / 2 - 99 + m_iIntervalX * i + m_iX[0] + 21, 293, 19);

            }

            g.setColor(255, 255, 255);
        }

        // NEW!のテキストを出す最初のNEW!は別にして

        j = 0;
        // j ends as the first slot still in state 0, or as 30 when there is none. text[4] goes
        // over slot j-1 and text[5] over slot j; when j is 0 the first label matches no slot.
        for (int i = 0; i < 30; i++) if (m_iStampFlagSave[i] == 0) {

            j = i;
            break;

        } else j = i + 1;
        for (int i = 0; i < 30; i++) {

            g.setColor(0, 0, 0);
            if (j - 1 == i) {

                g.drawString(text[4], getWidth() / 2 - 99 + m_iIntervalX * i + m_iX[0] + 99, 267, 1);

            } else if (j == i) {

                g.drawString(text[5], getWidth() / 2 - 99 + m_iIntervalX * i + m_iX[0] + 99, 267, 1);

            }

        }

        /* ----------------------------------------------------------------------------------------- *
             *	ここから残りスタンプのメッセージ
             *  ----------------------------------------------------------------------------------------- */

        if (!m_bFlag[0] && m_iStampFirstFruitionSave == 0) {

            // The panel's x is offset by m_iX[2], which StampUpdate shrinks toward 0, so the panel
            // slides in from the right. Each string is drawn in black 3 px down and right, then in
            // white on top.
            g.drawImage(stampimg[1], m_iX[2] + 633 + m_iRetina4inchX, 331, 20);
            // The side figure's animation runs on m_iCount[0], which counts from screen entry and
            // is separate from the opening animation's counter.
            m_StampModel[0].setAction(m_StampAnim[0], m_iCount[0]);
            g.drawModel(m_StampModel[0], m_iX[2] + 774 + m_iRetina4inchX, 470);
            g.setColor(0, 0, 0);
            g.drawString(text[2], m_iX[2] + 653 + m_iRetina4inchX, 351);
            g.drawString(text[3], m_iX[2] + 653 + m_iRetina4inchX, 381);
            g.setColor(255, 255, 255);
            g.drawString(text[2], m_iX[2] + 650 + m_iRetina4inchX, 348);
            g.drawString(text[3], m_iX[2] + 650 + m_iRetina4inchX, 378);

        }

        /* ----------------------------------------------------------------------------------------- *
       *	ここから矢印
       *  ----------------------------------------------------------------------------------------- */

        g.setFlipMode(0);
        // Arrows appear only after the opening animation and while no popup is showing. They are
        // drawn at half alpha and sway by up to 10 px with m_iCount[4]. The right arrow uses flip
        // mode 1, which is reset to 0 afterwards so later images are not flipped.
        if (!m_bPopUpFlag && m_iCount[1] >= m_StampAnim[1].getLength()) {

            g.setImageAlpha(127);
            if (m_iStampSelect[2] > 0) g.drawImage(img[10], (int) (49.0F + 10.0F * aMath.sin(m_iCount[4] * 30)), 293, 0);
            g.setFlipMode(1);
            if (m_iStampSelect[2] < 29) g.drawImage(img[10], (int) (849.0F - 10.0F * aMath.sin(m_iCount[4] * 30)) + m_iRetina4inchX, 293, 0);
            g.setFlipMode(0);
            g.setImageAlpha(255);

        }

        /* ----------------------------------------------------------------------------------------- *
        *	ここからボタン
        *  ----------------------------------------------------------------------------------------- */

        g.setFlipMode(0);

        // These are the header and footer bars; the lower strip reuses frame 0 of img[2] under
        // flip mode 2.
        g.drawScaledImage(img[2], 0, -42, getWidth(), 44, 10);
        g.drawScaledImage(img[2], 0, 638, getWidth(), 44, 10);

        g.drawScaledImage(img[2], 0, 0, getWidth(), 55, 0);
        g.setFlipMode(2);
        g.drawScaledImage(img[2], 0, 585, getWidth(), 55, 0);
        g.setFlipMode(0);

        // ボタン
        g.drawScaledImage(img2[2], m_iRetina4inchX / 2 + 225 - m_iButtonAnimation[m_iBAC[0]] / 2, 493 - m_iButtonAnimation[m_iBAC[0]] / 2, 381 + m_iButtonAnimation[m_iBAC[0]], 72 + m_iButtonAnimation[m_iBAC[0]], 3);
        // The size grows by the current m_iButtonAnimation entry while x and y shift back by half
        // of it, so the button scales about its centre.
        g.drawScaledImage(img[0], m_iRetina4inchX / 2 + 288 - m_iButtonAnimation[m_iBAC[0]] / 2, 502 - m_iButtonAnimation[m_iBAC[0]] / 2, 254 + m_iButtonAnimation[m_iBAC[0]], 55 + m_iButtonAnimation[m_iBAC[0]], 1);
        // ボタンの点滅
        if (!m_bPopUpFlag && m_iCount[1] >= m_StampAnim[1].getLength()) {
            // The blink overlay alternates frames 4 and 5 every two frames, because (m_iCount[4] %
            // 4)/2 gives 0, 0, 1, 1.
            g.drawScaledImage(img2[2], m_iRetina4inchX / 2 + 225 - m_iButtonAnimation[m_iBAC[0]] / 2, 493 - m_iButtonAnimation[m_iBAC[0]] / 2, 381 + m_iButtonAnimation[m_iBAC[0]], 72 + m_iButtonAnimation[m_iBAC[0]], 4 + (m_iCount[4] % 4) / 2);
        }
        g.drawImage(img[2], 8, 3, 1);
        // 経験値
        g.drawImage(img[5], 670 + m_iRetina4inchX, 0, 11);
        g.drawImage(img[5], 570 + m_iRetina4inchX + 50, 17, 10);
        // Digits are drawn from the ones place leftward in 29 px steps from x 924, so the number
        // is right-aligned. The break comes after the first draw, so a value of 0 still shows one
        // digit.
        j = m_iExperiencePointSave.get();
        for (int i = 0; true; i++) {

            g.drawImage(img[5], 924 - i * 29 + m_iRetina4inchX, 6, j % 10);
            j /= 10;
            if (j <= 0) break;

        }

        //+ボタン
        g.drawScaledImage(img[0], 633 - m_iButtonAnimation[m_iBAC[15]] / 2 + m_iRetina4inchX + 50, 8 - m_iButtonAnimation[m_iBAC[15]] / 2 - 5, 44 + m_iButtonAnimation[m_iBAC[15]], 45 + m_iButtonAnimation[m_iBAC[15]], 23);
        g.setFlipMode(2);
        g.drawImage(img[5], 670 + m_iRetina4inchX, 585, 11);
        g.setFlipMode(0);

        // 下部ボタン
        g.drawScaledImage(img[0], 688 - m_iButtonAnimation[m_iBAC[14]] / 2 + m_iRetina4inchX, 593 - m_iButtonAnimation[m_iBAC[14]] / 2, 55 + m_iButtonAnimation[m_iBAC[14]], 42 + m_iButtonAnimation[m_iBAC[14]], 21);
        if (m_iItemShopFlagSave >= 1);
        g.drawImage(img[0], 610 + m_iRetina4inchX, 607, 24);
        // CatFood
        j = m_iCatFoodSave.get();
        // The cat food count is drawn the same right-aligned way along the bottom bar.
        for (int i = 0; true; i++) {

            g.drawImage(img[5], 924 - i * 29 + m_iRetina4inchX, 592, j % 10);
            j /= 10;
            if (j <= 0) break;

        }
        /* ----------------------------------------------------------------------------------------- *
        *	ここからスタンプ場(前面)
        *  ----------------------------------------------------------------------------------------- */

        for (int i = 0; i < 30; i++) if (m_iStampFlagSave[i] == 1) {

            // Only slots in state 1 get the opening animation, drawn on top of everything at frame
            // m_iCount[1]. It stops being drawn once StampUpdate moves the slot to 2.
            m_StampModel[1].setAction(m_StampAnim[1], m_iCount[1]);
            g.drawModel(m_StampModel[1], getWidth() / 2 - 99 + m_iIntervalX * i + m_iX[0] + 21, 293);

        }

    }

}
