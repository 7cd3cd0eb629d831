package com.drateno.battlecats;

import android.annotation.SuppressLint;
import com.drateno.library.basic.aApplicationBase;
import com.drateno.library.basic.aGraphics;
import com.drateno.library.basic.aTexture;

@SuppressLint("WrongCall")
public class MyApplication_init extends aApplicationBase {

    int _current_scene;
    int _prev_scene;
    int _current_draw_scene;
    int _prev_draw_scene;
    int m_iRetina4inchX;

    aTexture img[];

    int m_iiPad_Y;

    static int[] m_iCatDefaultValue;

    int[] m_iCharacterChange;
    int[] m_iClassChange;
    int[] m_iCatLvSave;
    int friendSelectTypeSave;
    int[][] m_iFriendSelectSave;

    static int[] m_iTreasure4;
    int[] m_iTmp;

    int[][] m_iTreasureValue;

    static int[] m_iUnitSelectX;

    int m_iWinOrLose[];

    int m_iFriendOutPutWait[];

    //單位,類型,狀態
    int[][][] m_iUnit_Data1;


    void MakeUnitMoney(aGraphics g, int Data, int x, int y, int picture, int sizePercent, int Math) {
        int nMoney;
        int nEndX;
        int nEndSize;
        if (Math == 0) {    //錢  = 0
            if (picture == 0 || picture == 1) {
                //畫出錢
                nEndX = x + 4;
                nEndSize = y + 12;
                // All sizes scale by (100 - sizePercent)/100. For example, sizePercent 50 gives an
                // 11x13 icon and 9x13 digits, centred in the full 22x26 and 18x26 cells.
                nMoney = (100 - sizePercent) * 22 / 100;
                x = nEndX;
                y = nEndSize;
                if (picture == 0)  //錢1
                    g.drawScaledImage(img[4], x + (22 - nMoney) / 2, y + (26 - (100 - sizePercent) * 26 / 100) / 2,
                            (100 - sizePercent) * 22 / 100, (100 - sizePercent) * 26 / 100, 45);
                else if (picture == 1) //錢2
                    g.drawScaledImage(img[4], x + (22 - nMoney) / 2, y + (26 - (100 - sizePercent) * 26 / 100) / 2,
                            (100 - sizePercent) * 22 / 100, (100 - sizePercent) * 26 / 100, 56);

                nMoney = Data;
                x = nEndX - 15 * (100 - sizePercent) / 100;
                // do-while draws at least one digit, so Data 0 still shows "0". Digits go right to
                // left, starting one step left of the icon.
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
                // Counts decimal digits so the icon lands right of the number. For example, Data
                // 345 at sizePercent 0 puts the icon at x+45 and the digits at x+30, x+15 and x.
                // Data 0 skips the loop, so the icon is at x and its digit at x-15.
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
                // Consumes Data. Digits run leftward from one step left of the wallet icon.
                Data /= 10;
                nEndX -= 15 * (100 - sizePercent) / 100;
            } while (Data > 0);
        }
    }

    void PutWait(aGraphics g, int i, int ss, int Size) {
        // PutWait overwrites m_iTmp slots 2 to 7, so callers must not keep values there.
        m_iTmp[2] = (m_iUnit_Data1[m_iFriendSelectSave[friendSelectTypeSave][i]][m_iClassChange[i]][7]);
        m_iTmp[2] -= m_iCatDefaultValue[7] + m_iCatLvSave[7] * 6;

        for (int idx = 0; idx < 10; idx++) {
            // Applies the same m_iTreasure4[2] factor for each of the 10 treasure rows.
            m_iTmp[2] -= m_iTreasure4[2] * m_iTreasureValue[idx][2] / 100;
        }

        // The floor of 60 also keeps the divisor below nonzero.
        if (m_iTmp[2] <= 60)
            m_iTmp[2] = 60;

        // Fill width is the elapsed share of the wait on a 93 px bar. For example, wait 300 and
        // m_iFriendOutPutWait 150 gives (300-150)*93/300 = 46. Only the upper end is capped.
        m_iTmp[3] = (m_iTmp[2] - m_iFriendOutPutWait[i]) * 93 / m_iTmp[2];
        if (m_iTmp[3] > 93)
            m_iTmp[3] = 93;

        m_iTmp[4] = 97 * (100 - Size) / 100;
        m_iTmp[5] = 14 * (100 - Size) / 100;
        m_iTmp[6] = m_iTmp[3] * (100 - Size) / 100;
        m_iTmp[7] = 10 * (100 - Size) / 100;

        if (ss == 0) {    //大頭貼
            g.setColor(0, 0, 0);
            g.fillRect(m_iUnitSelectX[i] + 6 + m_iRetina4inchX / 2, m_iWinOrLose[0] + 610 - 4 + m_iiPad_Y, 97, 14);

            g.setColor(0, 255, 255);
            // Cyan fill sits 2 px inside the black frame, so 93 is its full width.
            g.fillRect(m_iUnitSelectX[i] + 8 + m_iRetina4inchX / 2, m_iWinOrLose[0] + 612 - 4 + m_iiPad_Y, m_iTmp[3],
                    10);
        } else  //位置
        {
            // Scaled bar is centred in the full 97x14 frame and shifted down by
            // m_iCharacterChange[ss].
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

    /**
     * _prev_scene is left as it is, so a second call changes nothing further.
     */
    void previousScene() {
        _current_scene = _prev_scene;
        _current_draw_scene = _prev_draw_scene;
    }

    int getPreviousScene() {
        return _prev_scene;
    }

    int getPreviousDrawScene() {
        return _prev_draw_scene;
    }

}
