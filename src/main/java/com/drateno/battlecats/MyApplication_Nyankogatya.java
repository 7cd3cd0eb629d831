/*
 * Runs one draw screen as an init, a per-frame update and a draw method that share only inherited
 * fields. Nyankogatyainit resets counters, hit rectangles and assets for m_iGatyaType: 0 uses the
 * R data sets, R tickets and m_iCatFoodSave, and 1 uses the N data sets and N tickets.
 * NyankogatyaUpdate returns false once it hands over to a pop-up, tutorial, network step or
 * another screen. m_iGatyaFlag drives both update and draw: 0 is selection, 1 the draw animation,
 * 2 the result. A tap release starts an m_iBAC counter, and the button acts only when that counter
 * runs past m_iButtonAnimation; ten-draws replay the result path with gatya10Count 0 to 9.
 */
package com.drateno.battlecats;

import android.annotation.SuppressLint;
import android.util.Log;
import com.drateno.library.basic.aString;
import com.drateno.library.basic.aUtilityBase;
import com.drateno.library.basic.aGlobal;
import com.drateno.library.basic.aSound;
import com.drateno.library.purchase3.aPurchase;
import com.drateno.sdk.game.Drateno4GameAnalytics;
import com.drateno.library.basic.aGraphics;

/**
 * The lint suppression covers the direct onDraw() calls that NyankogatyaUpdate makes to render one
 * last frame before it raises a pop-up or switches screens.
 */
@SuppressLint("WrongCall")
public class MyApplication_Nyankogatya extends MyApplication_Stamp {

    /**
     * Prepares the screen each time it is entered and must run before the first update or draw,
     * because both index arrays with m_iGatyaSetType, gatya10Count and m_iCount[0], which are set
     * here. When nyankogatyaPowerUpFlag is set, the result state is kept: m_iGatyaFlag,
     * m_iGatyaCount, gatya10Count and the per-draw arrays, so the result view can be rebuilt.
     * Otherwise, unless m_bStoragePageFlag is set, the line-up arrays are cleared and getGatya()
     * is called. Asset slots are always released and loaded again for the current m_iGatyaType.
     */
    void Nyankogatyainit() {
        m_iStorageHouseCategory = 0;
        settleFlag = false;

        // Selects m_iCatAnimation1 as the table that NyankogatyaDraw reads the img[1] figure's y
        // position from, indexed by m_iCount[0].
        m_iCatFlag[0] = 0;

        // With gatyaMillionFlag[0] false, row 16 is neither drawn nor hit-tested, and row 17 is
        // hit-tested at its own y instead of 61 px higher.
        gatyaMillionFlag[0] = false;
        if (gatyaMillionTimeSave >= 1) {
            gatyaMillionFlag[0] = false;
        }


        // Every m_iCount slot starts at 0; slot 0 may be raised below, and slot 6 is set to 126
        // further down.
        for (int i = 0; i < arraySize(m_iCount); i++) {
            m_iCount[i] = 0;
        }

        // m_iCount[0] starts at the last index of m_iCatAnimation1, and NyankogatyaUpdate counts
        // it down by one per frame to 0. The img[1] figure therefore walks that table backwards
        // once. A power-up return, or an entry with m_iItemShopFlag not 0 or m_bStorageFlag set,
        // leaves it at 0 so the figure starts at rest.
        if (!nyankogatyaPowerUpFlag) {
            if (m_iItemShopFlag == 0 && !m_bStorageFlag) {
                m_iCount[0] = arraySize(m_iCatAnimation1) - 1;
            }
        }

        for (int i = 0; i < arraySize(m_iX); i++) {
            m_iX[i] = 0;
        }

        for (int i = 0; i < arraySize(m_iY); i++) {
            m_iY[i] = 0;
        }

        for (int i = 0; i < arraySize(m_iPageValue); i++) {
            m_iPageValue[i] = 0;
        }

        for (int i = 0; i < arraySize(m_iSpeed); i++) {
            m_iSpeed[i] = 0;
        }

        for (int i = 0; i < arraySize(m_iMenuNameX); i++) {
            m_iMenuNameX[i] = 0;
        }
        // m_iMenuNameX[0] at 0 shows the outgoing title in place, and m_iMenuNameX[1] at 297 keeps
        // the incoming one hidden (titles are drawn only below 297). The opening transition
        // doubles slot 0 out to 297 and then halves slot 1 back to 0.
        m_iMenuNameX[1] = 297;

        // Clearing all seven counter arrays cancels any press animation left from an earlier
        // visit. NyankogatyaUpdate treats a counter of 1 or more as a press in progress and blocks
        // new taps until it returns to 0.
        for (int i = 0; i < arraySize(m_iBAC); i++) {
            m_iBAC[i] = 0;
        }

        for (int i = 0; i < arraySize(m_iIBAC); i++) {
            m_iIBAC[i] = 0;
        }

        for (int i = 0; i < arraySize(m_iGBAC); i++) {
            m_iGBAC[i] = 0;
        }

        for (int i = 0; i < arraySize(m_iOBAC); i++) {
            m_iOBAC[i] = 0;
        }

        for (int i = 0; i < arraySize(m_iUBAC); i++) {
            m_iUBAC[i] = 0;
        }

        for (int i = 0; i < arraySize(m_iPBAC); i++) {
            m_iPBAC[i] = 0;
        }

        for (int i = 0; i < arraySize(m_iTBAC); i++) {
            m_iTBAC[i] = 0;
        }

        // Each m_iPushButton row holds x, y, width and height for SquareCollision. Rows 0 and 7
        // swap between x 457 and 701 with m_iGatyaType, matching where NyankogatyaDraw paints the
        // two draw buttons: the row 0 button at 436 and row 7 at 701 for type 0, the reverse for
        // type 1. m_iRetina4inchX shifts every right-hand button by the same amount.
        if (m_iGatyaType == 0) {
            m_iPushButton[0][0] = 457 + m_iRetina4inchX;
            m_iPushButton[0][1] = 476;
            m_iPushButton[0][2] = 241;
            m_iPushButton[0][3] = 94;
        } else {
            m_iPushButton[0][0] = 701 + m_iRetina4inchX;
            m_iPushButton[0][1] = 476;
            m_iPushButton[0][2] = 241;
            m_iPushButton[0][3] = 94;
        }

        // Row 1 starts the storage transition; rows 2 and 3 step to the previous and next set, and
        // react only with two or more sets flagged in m_iGatyaNumber.
        m_iPushButton[1][0] = 104;
        m_iPushButton[1][1] = 444;
        m_iPushButton[1][2] = 128;
        m_iPushButton[1][3] = 118;

        m_iPushButton[2][0] = 5;
        m_iPushButton[2][1] = 45;
        m_iPushButton[2][2] = 88;
        m_iPushButton[2][3] = 88;

        m_iPushButton[3][0] = 140;
        m_iPushButton[3][1] = 45;
        m_iPushButton[3][2] = 88;
        m_iPushButton[3][3] = 88;

        // Row 5 is the back button in the bottom-left corner; the end of NyankogatyaUpdate also
        // reads it to light the m_bFlag[10] highlight.
        m_iPushButton[5][0] = 4;
        m_iPushButton[5][1] = 541;
        m_iPushButton[5][2] = 95;
        m_iPushButton[5][3] = 95;

        // Row 6 is the result-state button. Its x reduces to getWidth()/2 + 260, for example 740
        // on a 960-wide screen, which is where the result state draws img2[2].
        m_iPushButton[6][0] = getWidth() / 2 - 215 + 215 + 220 + 40;
        m_iPushButton[6][1] = 492;
        m_iPushButton[6][2] = 168;
        m_iPushButton[6][3] = 88;

        if (m_iGatyaType == 0) {
            m_iPushButton[7][0] = 701 + m_iRetina4inchX;
            m_iPushButton[7][1] = 487;
            m_iPushButton[7][2] = 241;
            m_iPushButton[7][3] = 94;
        } else {
            m_iPushButton[7][0] = 457 + m_iRetina4inchX;
            m_iPushButton[7][1] = 476;
            m_iPushButton[7][2] = 241;
            m_iPushButton[7][3] = 94;
        }

        // Rows 9 and 10 are the two left-hand result-state buttons. Row 9 leads toward the
        // power-up screen, and row 10 opens pop-up 30001.
        m_iPushButton[9][0] = 14;
        m_iPushButton[9][1] = 475;
        m_iPushButton[9][2] = 110;
        m_iPushButton[9][3] = 110;

        m_iPushButton[10][0] = 129;
        m_iPushButton[10][1] = 475;
        m_iPushButton[10][2] = 110;
        m_iPushButton[10][3] = 110;

        // Row 14 sits in the bottom bar and row 15 in the top bar. Each is accepted only when
        // m_bStroageUnitMoveFlag is false, and additionally under its own save flag
        // (m_iCatFoodFlagSave or m_iItemShopFlagSave).
        m_iPushButton[14][0] = 680 + m_iRetina4inchX;
        m_iPushButton[14][1] = 552;
        m_iPushButton[14][2] = 88;
        m_iPushButton[14][3] = 88;

        m_iPushButton[15][0] = 626 + m_iRetina4inchX;
        m_iPushButton[15][1] = 0;
        m_iPushButton[15][2] = 88;
        m_iPushButton[15][3] = 88;

        // Row 16 is live only on the type 0 screen with gatyaMillionFlag[0] set. Row 17 needs
        // gatyaKakutei[set][1] of at least 1 and is hit-tested 61 px higher when row 16 is shown.
        m_iPushButton[16][0] = 708 + m_iRetina4inchX;
        m_iPushButton[16][1] = 401;
        m_iPushButton[16][2] = 248;
        m_iPushButton[16][3] = 88;

        m_iPushButton[17][0] = 711 + m_iRetina4inchX;
        m_iPushButton[17][1] = 401;
        m_iPushButton[17][2] = 242;
        m_iPushButton[17][3] = 88;

        // Left untouched on a power-up return so that the result state and its frame counter
        // survive. Any other entry starts the screen in selection state 0.
        if (!nyankogatyaPowerUpFlag) {
            m_iGatyaFlag = 0;
            m_iGatyaCount = 0;
        }

        // Each release-then-load pair drops an atlas kept from an earlier visit before its
        // isCreated check. This makes the stampimg[0] sheet follow the current m_iGatyaType: the
        // rare sheet for 0, the plain one otherwise.
        if (stampimg[0].isCreated()) {
            stampimg[0].release();
        }
        if (!stampimg[0].isCreated()) {
            if (m_iGatyaType == 0) {
                stampimg[0].load(aUtilityBase.localize(aString.format("000_gatya_rare.png")), aUtilityBase.localize(aString.format("000_gatya_rare.imgcut")));
            } else {
                stampimg[0].load(aUtilityBase.localize(aString.format("000_gatya.png")), aUtilityBase.localize(aString.format("000_gatya.imgcut")));
            }
        }
        // Slot 0 is drawn in state 0; slots 1 and 6 are the single and ten-draw animations played
        // in state 1. Slots 2 to 5 hold the %03d_get models that the result picks with a unit's
        // m_iUnitBuy column 17 or an item's m_iAbilityData column 1, plus 2. All of them take
        // their textures from stampimg.
        m_StampModel[0].load(aUtilityBase.localize(aString.format("%03d_gatya%02d.mamodel", m_iGatyaType, 0)));
        m_StampAnim[0].load(aUtilityBase.localize(aString.format("%03d_gatya%02d.maanim", m_iGatyaType, 1)));
        m_StampModel[0].setTextureArray(stampimg);
        m_StampModel[0].setAction();

        m_StampModel[1].load(aString.format("%03d_gatya%02d.mamodel", m_iGatyaType, 1));
        m_StampAnim[1].load(aString.format("%03d_gatya%02d.maanim", m_iGatyaType, 1));
        m_StampModel[1].setTextureArray(stampimg);
        m_StampModel[1].setAction();

        // A column value of 0 selects slot 2 and 3 selects slot 5, the four models loaded here in
        // that order.
        m_StampModel[2].load(aUtilityBase.localize(aString.format("%03d_get.mamodel", 2)));
        m_StampAnim[2].load(aString.format("%03d_get.maanim", 2));
        m_StampModel[2].setTextureArray(stampimg);
        m_StampModel[2].setAction();

        m_StampModel[3].load(aUtilityBase.localize(aString.format("%03d_get.mamodel", 3)));
        m_StampAnim[3].load(aString.format("%03d_get.maanim", 3));
        m_StampModel[3].setTextureArray(stampimg);
        m_StampModel[3].setAction();

        m_StampModel[4].load(aUtilityBase.localize(aString.format("%03d_get.mamodel", 4)));
        m_StampAnim[4].load(aString.format("%03d_get.maanim", 4));
        m_StampModel[4].setTextureArray(stampimg);
        m_StampModel[4].setAction();

        m_StampModel[5].load(aUtilityBase.localize(aString.format("%03d_get.mamodel", 5)));
        m_StampAnim[5].load(aString.format("%03d_get.maanim", 5));
        m_StampModel[5].setTextureArray(stampimg);
        m_StampModel[5].setAction();

        // The ten-draw animation in slot 6 has separate files for type 0 and other types.
        // NyankogatyaUpdate ends state 1 when m_iGatyaCount reaches this animation's length during
        // a ten-draw.
        if (m_iGatyaType == 0) {
            m_StampModel[6].load(aUtilityBase.localize(aString.format("000_gatya01_10ren.mamodel")));
            m_StampAnim[6].load(aString.format("000_gatya01_10ren.maanim"));
            m_StampModel[6].setTextureArray(stampimg);
            m_StampModel[6].setAction();
        } else {
            m_StampModel[6].load(aUtilityBase.localize(aString.format("000_gatya01_10ren_normal.mamodel")));
            m_StampAnim[6].load(aString.format("000_gatya01_10ren_normal.maanim"));
            m_StampModel[6].setTextureArray(stampimg);
            m_StampModel[6].setAction();
        }

        if (img2[1].isCreated()) {
            img2[1].release();
        }
        if (!img2[1].isCreated()) {
            img2[1].load(aUtilityBase.localize(aString.format("img%03d.png", 100)), aUtilityBase.localize(aString.format("img%03d.imgcut", 100)));
        }

        // img[10] and img[11] are drawn only when an alternate cost row is in effect, that is,
        // when GatyaCatFoodFlag in NyankogatyaDraw is not 0.
        if (img[10].isCreated()) {
            img[10].release();
        }
        if (!img[10].isCreated()) {
            img[10].load(aUtilityBase.localize(aString.format("003_gatya_tuika01.png")), aUtilityBase.localize(aString.format("003_gatya_tuika01.imgcut")));
        }

        if (img[11].isCreated()) {
            img[11].release();
        }
        if (!img[11].isCreated()) {
            img[11].load(aUtilityBase.localize(aString.format("004_gatya_tuika02.png")), aUtilityBase.localize(aString.format("004_gatya_tuika02.imgcut")));
        }

        // All text slots are released. text[0] is set again below only on the power-up or
        // storage-page path, or when the set changes; text[1] is set whenever a result figure is
        // loaded.
        for (int i = 0; i < arraySize(text); i++) {
            if (text[i].isCreated()) {
                text[i].release();
            }
        }
        // img2[5] supplies the incoming screen titles (frame 1 for type 0, frame 0 for type 1) and
        // the storage title, frame 2.
        if (img2[5].isCreated()) {
            img2[5].release();
        }
        if (!img2[5].isCreated()) {
            img2[5].load(aUtilityBase.localize(aString.format("img%03d.png", 50)), aUtilityBase.localize(aString.format("img%03d.imgcut", 50)));
        }

        // A power-up return or a storage-page return (m_bStoragePageFlag) keeps the loaded line-up
        // and only re-renders the set's title text. Any other entry zeroes the counts, costs,
        // probabilities and per-draw picks, marks every m_iGatyaSelectNumber slot empty with -1,
        // and then calls getGatya().
        if (!nyankogatyaPowerUpFlag && !m_bStoragePageFlag) {
            m_iGatyaMessageFlag = 0;
            for (int i = 0; i < arraySize(m_iGatyaNumber); i++) {
                m_iGatyaNumber[i] = 0;
            }
            for (int i = 0; i < arraySize(m_iGatyaCatFood); i++) {
                for (int j = 0; j < arraySize(m_iGatyaCatFood[i]); j++) {
                    m_iGatyaCatFood[i][j] = 0;
                }
            }
            for (int i = 0; i < arraySize(m_sGatyatxt); i++) {
                m_sGatyatxt[i] = " ";
            }
            for (int i = 0; i < arraySize(m_iGatyaProbability); i++) {
                for (int j = 0; j < arraySize(m_iGatyaProbability[i]); j++) {
                    m_iGatyaProbability[i][j] = 0;
                }
            }
            for (int i = 0; i < arraySize(m_iGatyaSelectNumber); i++) {
                // -1 marks an empty set slot. The set-stepping code skips such slots, and most
                // lookups through m_iGatyaSelectNumber test for -1 before indexing the data sets
                // with it.
                m_iGatyaSelectNumber[i] = -1;
            }

            m_iGatyaSetType = 0;
            for (int i = 0; i < arraySize(m_iGatyaItemSelect); i++) {
                m_iGatyaItemSelect[i] = 0;
            }
            for (int i = 0; i < arraySize(gatyaKakutei); i++) {
                for (int j = 0; j < arraySize(gatyaKakutei[i]); j++) {
                    gatyaKakutei[i][j] = 0;
                }
            }
            for (int i = 0; i < arraySize(gatyaKakuteiValue); i++) {
                gatyaKakuteiValue[i] = 0;
            }
            getGatya();
        } else {
            // The set index is kept from before, so the title string is rebuilt from m_sGatyatxt
            // for that same set.
            text[0].setText(m_sGatyatxt[m_iGatyaSetType], "FONT_SYSTEM_BOLD", 24, 0);
        }
        // Cleared once read, so only the entry right after the storage page takes that path.
        m_bStoragePageFlag = false;

        // m_iCount[6] is halved alongside m_iMenuNameX[1] during the opening transition. The
        // closing transition doubles it plus one and snaps it back to 126 once slot 1 reaches 297.
        m_iCount[6] = 126;
        for (int i = 0; i < arraySize(m_bFlag); i++) {
            m_bFlag[i] = false;
        }
        // m_bFlag[0] starts the opening transition. While it runs, NyankogatyaUpdate ignores taps
        // on the selection buttons.
        m_bFlag[0] = true;
        m_bCorrection = false;
        m_bTCFlag = false;
        m_bTFFlag = false;
        // Entries of m_iTCViewSave at 1 are moved on to 2 on every entry; other values stay as
        // they are.
        for (int i = 0; i < arraySize(m_iTCViewSave); i++) {
            if (m_iTCViewSave[i] == 1) {
                m_iTCViewSave[i] = 2;
            }
        }

        // img3 holds the line-up preview icons; its slots are emptied here so that only slots
        // refilled below are drawn.
        for (int i = 0; i < arraySize(img3); i++) {
            if (img3[i].isCreated()) {
                img3[i].release();
            }
        }
        // Item ids 0, 2, 3, 4 and 5 use language-specific images.
        int layer = 0;
        // layer numbers the icons across both lists, so item icons from R2 or N2 follow straight
        // after the unit icons from R1 or N1. Each list stops at its first -1. The _z or _f file
        // is picked by whether that id's entry is 0 in m_iGatyaUnitFlagSave (units) or
        // m_iGatyaAbilityFlagSave (items). For example, three units and two items fill img3[0] to
        // img3[4].
        if (m_iGatyaType == 0) {
            if (m_iGatyaSelectNumber[m_iGatyaSetType] != -1) {
                for (int i = 0; i < arraySize(m_iGatyaDataSetR1[m_iGatyaSelectNumber[m_iGatyaSetType]]); i++) {
                    if (m_iGatyaDataSetR1[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == -1) {
                        break;
                    }
                    if (m_iGatyaUnitFlagSave[m_iGatyaDataSetR1[m_iGatyaSelectNumber[m_iGatyaSetType]][i]] == 0) {
                        img3[layer].load(aUtilityBase.localize(aString.format("gatyachara_%03d_z.png", m_iGatyaDataSetR1[m_iGatyaSelectNumber[m_iGatyaSetType]][i])));
                    } else {
                        img3[layer].load(aUtilityBase.localize(aString.format("gatyachara_%03d_f.png", m_iGatyaDataSetR1[m_iGatyaSelectNumber[m_iGatyaSetType]][i])));
                    }
                    layer++;
                }
                for (int i = 0; i < arraySize(m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]]); i++) {
                    if (m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == -1) {
                        break;
                    }
                    if (m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] != 0 && m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] != 2 && m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] != 3 && m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] != 4 && m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] != 5) {
                        if (m_iGatyaAbilityFlagSave[m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i]] == 0) {
                            img3[layer].load(aUtilityBase.localize(aString.format("gatyaitem_%02d_z.png", m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i])));
                        } else {
                            img3[layer].load(aUtilityBase.localize(aString.format("gatyaitem_%02d_f.png", m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i])));
                        }
                    } else {
                        if (m_iGatyaAbilityFlagSave[m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i]] == 0) {
                            img3[layer].load(aUtilityBase.localize(aString.format("gatyaitem_%02d_z_%s.png", m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i], aUtilityBase.localize("lang"))));
                        } else {
                            img3[layer].load(aUtilityBase.localize(aString.format("gatyaitem_%02d_f_%s.png", m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i], aUtilityBase.localize("lang"))));
                        }
                    }
                    layer++;
                }
            }
        } else {
            // The type 1 screen builds the icons exactly as above, but reads m_iGatyaDataSetN1 and
            // m_iGatyaDataSetN2.
            if (m_iGatyaSelectNumber[m_iGatyaSetType] != -1) {
                for (int i = 0; i < arraySize(m_iGatyaDataSetN1[m_iGatyaSelectNumber[m_iGatyaSetType]]); i++) {
                    if (m_iGatyaDataSetN1[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == -1) {
                        break;
                    }
                    if (m_iGatyaUnitFlagSave[m_iGatyaDataSetN1[m_iGatyaSelectNumber[m_iGatyaSetType]][i]] == 0) {
                        img3[layer].load(aUtilityBase.localize(aString.format("gatyachara_%03d_z.png", m_iGatyaDataSetN1[m_iGatyaSelectNumber[m_iGatyaSetType]][i])));
                    } else {
                        img3[layer].load(aUtilityBase.localize(aString.format("gatyachara_%03d_f.png", m_iGatyaDataSetN1[m_iGatyaSelectNumber[m_iGatyaSetType]][i])));
                    }
                    layer++;
                }
                for (int i = 0; i < arraySize(m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]]); i++) {
                    if (m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == -1) {
                        break;
                    }
                    if (m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] != 0 && m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] != 2 && m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] != 3 && m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] != 4 && m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] != 5) {
                        if (m_iGatyaAbilityFlagSave[m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i]] == 0) {
                            img3[layer].load(aUtilityBase.localize(aString.format("gatyaitem_%02d_z.png", m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i])));
                        } else {
                            img3[layer].load(aUtilityBase.localize(aString.format("gatyaitem_%02d_f.png", m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i])));
                        }
                    } else {
                        if (m_iGatyaAbilityFlagSave[m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i]] == 0) {
                            img3[layer].load(aUtilityBase.localize(aString.format("gatyaitem_%02d_z_%s.png", m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i], aUtilityBase.localize("lang"))));
                        } else {
                            img3[layer].load(aUtilityBase.localize(aString.format("gatyaitem_%02d_f_%s.png", m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i], aUtilityBase.localize("lang"))));
                        }
                    }
                    layer++;
                }
            }
        }
        // Per-draw picks, use flags and new badges are reset only on a fresh entry. A power-up
        // return keeps them because the result view continues at gatya10Count.
        if (!nyankogatyaPowerUpFlag) {
            for (int i = 0; i < arraySize(m_bNewFlag); i++) {
                m_bNewFlag[i] = false;
            }
            // gatya10Flag false means a single draw until a ten-draw press sets it; gatya10Count
            // indexes m_iGatyaItemType, m_iGatyaItemSelect and the per-draw arrays.
            gatya10Count = 0;
            gatya10Flag = false;
            m_iStroageUnitSelect = 0;
            for (int i = 0; i < arraySize(nyankoUnitSelect); i++) {
                nyankoUnitSelect[i] = 0;
            }

            for (int i = 0; i < arraySize(nyankoUnitUseFlag); i++) {
                nyankoUnitUseFlag[i] = false;
            }
        }
        for (int i = 0; i < arraySize(fimg); i++) {
            if (fimg[i].isCreated()) {
                fimg[i].release();
            }
        }
        // On a power-up return the figure for result gatya10Count is loaded again. A unit (type 0)
        // loads its own %03d_f atlas into the fimg slot numbered by its id, its model, and every
        // animation slot of m_fAnim[0]. An item (type 1) loads its picture into fimg[0] and a
        // shared shadow into fimg[10] on the common gatyaitem_000_f model.
        if (nyankogatyaPowerUpFlag) {
            if (m_iGatyaItemType[gatya10Count] == 0) {
                if (!fimg[m_iGatyaItemSelect[gatya10Count]].isCreated()) {
                    fimg[m_iGatyaItemSelect[gatya10Count]].load(aUtilityBase.localize(aString.format("%03d_f.png", m_iGatyaItemSelect[gatya10Count])), aUtilityBase.localize(aString.format("%03d_f.imgcut", m_iGatyaItemSelect[gatya10Count])));
                    m_fModel[0].load(aUtilityBase.localize(aString.format("%03d_f.mamodel", m_iGatyaItemSelect[gatya10Count])));
                    for (int i = 0; i < arraySize(m_fAnim[0]); i++) {
                        m_fAnim[0][i].load(aUtilityBase.localize(aString.format("%03d_f%02d.maanim", m_iGatyaItemSelect[gatya10Count], i)));
                    }
                    m_fModel[0].setTextureArray(fimg);
                    m_fModel[0].setAction();
                }
            } else if (m_iGatyaItemType[gatya10Count] == 1) {
                if (m_iGatyaItemSelect[gatya10Count] == 0 || m_iGatyaItemSelect[gatya10Count] == 2 || m_iGatyaItemSelect[gatya10Count] == 3 || m_iGatyaItemSelect[gatya10Count] == 4 || m_iGatyaItemSelect[gatya10Count] == 5) {
                    fimg[0].load(aUtilityBase.localize(aString.format("gatyaitem_%02d_f_%s.png", m_iGatyaItemSelect[gatya10Count], aUtilityBase.localize("lang"))), aUtilityBase.localize(aString.format("gatyaitem_000_f.imgcut")));
                    fimg[10].load(aUtilityBase.localize(aString.format("gatyaitem_shadow.png")), aUtilityBase.localize(aString.format("gatyaitem_010_shadow.imgcut")));
                    m_fModel[0].load(aUtilityBase.localize(aString.format("gatyaitem_000_f.mamodel")));
                    m_fAnim[0][0].load(aUtilityBase.localize(aString.format("gatyaitem_000_f.maanim")));
                    m_fModel[0].setTextureArray(fimg);
                    m_fModel[0].setAction();
                } else {
                    fimg[0].load(aUtilityBase.localize(aString.format("gatyaitem_%02d_f.png", m_iGatyaItemSelect[gatya10Count])), aUtilityBase.localize(aString.format("gatyaitem_000_f.imgcut")));
                    fimg[10].load(aUtilityBase.localize(aString.format("gatyaitem_shadow.png")), aUtilityBase.localize(aString.format("gatyaitem_010_shadow.imgcut")));
                    m_fModel[0].load(aUtilityBase.localize(aString.format("gatyaitem_000_f.mamodel")));
                    m_fAnim[0][0].load(aUtilityBase.localize(aString.format("gatyaitem_000_f.maanim")));
                    m_fModel[0].setTextureArray(fimg);
                    m_fModel[0].setAction();
                }
            }
            // text[1] takes the first explanation string of the unit or item shown; the result
            // overlay draws it at y 535.
            if (m_iGatyaItemType[gatya10Count] == 0) {
                text[1].setText(m_sUnit_Explanation[m_iGatyaItemSelect[gatya10Count]][0][0], "FONT_SYSTEM_BOLD", 30, 1);
            } else if (m_iGatyaItemType[gatya10Count] == 1) {
                text[1].setText(m_sCat_Explanation[m_iGatyaItemSelect[gatya10Count]][0], "FONT_SYSTEM_BOLD", 30, 1);
            }
        }
        // Both poster states are cleared, which also resumes the m_iCount[3] to [5] blink counters
        // in NyankogatyaUpdate.
        for (int i = 0; i < arraySize(m_iPosterFlag); i++) {
            m_iPosterFlag[i] = 0;
        }
        // Message values 10, 11 and 12 raise an alert built from rows 61, 62 and 60 of
        // m_sWarning2. Each alert joins the row's first three parts directly and puts a newline
        // before the fourth.
        if (m_iGatyaMessageFlag == 10) {
            aUtilityBase.getInstance().showAlertView(aUtilityBase.localize(aString.format("%s%s%s\n%s", m_sWarning2[61][0], m_sWarning2[61][1], m_sWarning2[61][2], m_sWarning2[61][3])));
        } else if (m_iGatyaMessageFlag == 11) {
            Log.e("niudan",aUtilityBase.localize(aString.format("%s%s%s\n%s", m_sWarning2[61][0], m_sWarning2[61][1], m_sWarning2[61][2], m_sWarning2[61][3])));
            aUtilityBase.getInstance().showAlertView(aUtilityBase.localize(aString.format("%s%s%s\n%s", m_sWarning2[62][0], m_sWarning2[62][1], m_sWarning2[62][2], m_sWarning2[62][3])));
        } else if (m_iGatyaMessageFlag == 12) {
            aUtilityBase.getInstance().showAlertView(aUtilityBase.localize(aString.format("%s%s%s\n%s", m_sWarning2[60][0], m_sWarning2[60][1], m_sWarning2[60][2], m_sWarning2[60][3])));
        }
    }



	/**
	 * Advances one frame and returns true to stay on this screen. The button block runs only with
	 * no poster, no transition (m_bFlag 0, 1 or 13) and no fade. Inside it, at most one pending
	 * m_iBAC counter advances per frame, and new taps are read only with none pending and
	 * m_iGatyaFlag at 0. The draw animation and result states, the door transitions and the blink
	 * counters follow in that order; any return false stops the rest of the frame.
	 */
	boolean NyankogatyaUpdate() {
		// m_iPosterCount rises by one per frame while either poster is in state 2 and is held at
		// 10. This gives NyankogatyaDraw's overlay an alpha of at most 20 × 10 = 200.
		if (m_iPosterFlag[0] == 2 || m_iPosterFlag[1] == 2) {
			m_iPosterCount += 1;
		}
		if (m_iPosterCount == 9) {
		}
		if (m_iPosterCount >= 10) {
			m_iPosterCount = 10;
		}
		if (m_iPosterFlag[0] != 2 && m_iPosterFlag[1] != 2
				&& m_bFlag[0] == false && m_bFlag[1] == false
				&& m_bFlag[13] == false && m_bFadeFlag == false) {
			// Row 0 acts when its counter has stepped past the last m_iButtonAnimation entry. It
			// resets the ten-draw state and counts the line-up as the entries before the first -1
			// in both lists. It then reports a message, opens a cost or box pop-up, or calls
			// roulette().
			if (m_iBAC[0] >= 1) {
				m_iBAC[0] += 1;
				// With m_iButtonAnimation of length 6, a counter set to 1 by a tap reaches 6 after
				// five more frames; on that frame the action runs and the counter returns to 0.
				// Every button branch below follows this pattern.
				if (m_iBAC[0] > arraySize(m_iButtonAnimation) - 1) {
					m_iBAC[0] = 0;
					gatya10Count = 0;
					gatya10Flag = false;
					m_iStroageUnitSelect = 0;
					for (int i = 0; i < arraySize(nyankoUnitSelect); i++) {
						nyankoUnitSelect[i] = 0;
					}
					for (int i = 0; i < arraySize(nyankoUnitUseFlag); i++) {
						nyankoUnitUseFlag[i] = false;
					}
					// On the type 1 screen, a row 0 press becomes a ten-draw whenever at least 10
					// N tickets are held. The type 0 screen keeps row 0 as a single draw.
					if (m_iGatyaType == 1) {
						if (m_iTicketNSave.get() >= 10)
							gatya10Flag = true;
					}
					int number_list = 0;

					if (m_iGatyaType == 0) {
						if (m_iGatyaSelectNumber[m_iGatyaSetType] != -1) {
							for (int i = 0; i < arraySize(m_iGatyaDataSetR1[m_iGatyaSelectNumber[m_iGatyaSetType]]); i++) {
								if (m_iGatyaDataSetR1[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == -1) {
									break;
								}
								number_list++;
							}
							for (int i = 0; i < arraySize(m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]]); i++) {
								if (m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == -1) {
									break;
								}
								number_list++;
							}
						}
					} else {
						if (m_iGatyaSelectNumber[m_iGatyaSetType] != -1) {
							for (int i = 0; i < arraySize(m_iGatyaDataSetN1[m_iGatyaSelectNumber[m_iGatyaSetType]]); i++) {
								if (m_iGatyaDataSetN1[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == -1) {
									break;
								}
								number_list++;
							}
							for (int i = 0; i < arraySize(m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]]); i++) {
								if (m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == -1) {
									break;
								}
								number_list++;
							}
						}
					}

					// An empty line-up with no message pending is treated as message 5, which the
					// next branch turns into pop-up 40002.
					if (number_list == 0 && m_iGatyaMessageFlag == 0) {
						m_iGatyaMessageFlag = 5;
					}

					// Messages 1 to 5 share pop-up 40002. onDraw() renders one more frame of this
					// screen before the pop-up flag is raised and the frame ends.
					if (m_iGatyaMessageFlag >= 1
							&& m_iGatyaMessageFlag <= 5) {
						onDraw();
						m_bPopUpFlag = true;
						m_iPopUpType = 40002;
						return false;
					} else if (m_iGatyaMessageFlag == 10) {
						aUtilityBase.getInstance().showAlertView(aUtilityBase.localize(aString.format("%s%s%s\n%s",m_sWarning2[61][0], m_sWarning2[61][1], m_sWarning2[61][2], m_sWarning2[61][3])));
					} else if (m_iGatyaMessageFlag == 11) {
						aUtilityBase.getInstance().showAlertView(aUtilityBase.localize(aString.format("%s%s%s\n%s",m_sWarning2[62][0], m_sWarning2[62][1], m_sWarning2[62][2], m_sWarning2[62][3])));
					} else if (m_iGatyaMessageFlag == 12) {
						aUtilityBase.getInstance().showAlertView(aUtilityBase.localize(aString.format("%s%s%s\n%s",m_sWarning2[60][0], m_sWarning2[60][1], m_sWarning2[60][2], m_sWarning2[60][3])));
					} else {
						// storage counts the filled m_iGatyaBoxFlagSave slots (value 1 or more).
						// The limits used below, 64 for a single draw and 55 for a ten-draw, both
						// leave the total at 64 or less after the draw: 63 + 1 and 54 + 10.
						if (m_iGatyaSelectNumber[m_iGatyaSetType] != -1) {
							int storage = 0;
							for (int i = 0; i < arraySize(m_iGatyaBoxFlagSave); i++) {
								if (m_iGatyaBoxFlagSave[i] >= 1) {
									storage++;
								}
							}
							// num picks the cost row. It is row 1 when gatyaRareSallOSave is false
							// and row 1 holds a positive cost for this set, otherwise row 0. For
							// example, with the flag false, row 0 = 150 and row 1 = 100 give num
							// 1, so 100 is compared with m_iCatFoodSave.
							int num = 0;
							if (gatyaRareSallOSave == false) {
								num = 1;
								if (m_iGatyaCatFood[num][m_iGatyaSetType] <= 0) {
									num = 0;
								}
							}
							// Type 0 with no R ticket and too little m_iCatFoodSave stops here. It
							// opens pop-up 60000 and sets ShowState to 1 when all three isShow
							// flags are set, otherwise pop-up 1.
							if (m_iGatyaType == 0) {
								if (m_iTicketRSave.get() < 1
										&& m_iCatFoodSave.get() < m_iGatyaCatFood[num][m_iGatyaSetType]) {
									m_bPopUpFlag = true;
									if ((isShowNotGold_stage)
											&& (isShowIAPALL_telecom3)
											&& (isShowIAP_telecom3)) {
										m_iPopUpType = 60000;
										ShowState = 1;
									} else {
										m_iPopUpType = 1;
									}
									return false;
								}
							}

							// a ticket gacha without tickets does nothing
							if (m_iGatyaType != 1 || m_iTicketNSave.get() >= 1) {
								// gatya10Flag was set just above from the N ticket count, so a
								// type 1 ten-draw is held to the 55 limit and a single draw to 64.
								if ((!gatya10Flag && storage >= 64)
										|| (gatya10Flag && storage >= 55)) {
									onDraw();
									m_bPopUpFlag = true;
									m_iPopUpType = 40001;
									return false;
								} else {
									if (storage >= 64) {
										onDraw();
										m_bPopUpFlag = true;
										m_iPopUpType = 40001;
										return false;
									}
									// A type 0 draw with no R ticket but enough m_iCatFoodSave
									// goes through pop-up 2 and returns, instead of calling
									// roulette() directly. With an R ticket held, this step is
									// skipped.
									if (m_iGatyaType == 0) {
										if (m_iTicketRSave.get() == 0
												&& m_iCatFoodSave.get() >= m_iGatyaCatFood[num][m_iGatyaSetType]) {
											onDraw();
											m_bPopUpFlag = true;
											m_iPopUpType = 2;
											return false;
										}
									}

									// Reached with a non-empty line-up, no pending message and
									// room in the box. On type 0 an R ticket is then held; on type
									// 1 at least one N ticket.
									roulette();
								}
							}
						}
					}
				}
			} else if (m_iBAC[1] >= 1) {
				// Row 1 raises m_bFlag[13] together with m_bStorageFlag, so when the door
				// transition below finishes the screen switches to 100002.
				if (m_iBAC[1] >= 1) {
					m_iBAC[1] += 1;
					if (m_iBAC[1] > arraySize(m_iButtonAnimation) - 1) {
						m_iBAC[1] = 0;
						m_bFlag[13] = true;
						m_bStorageFlag = true;
					}
				}
			} else if (m_iBAC[2] >= 1) {
				// Row 2 steps to the previous set and then rebuilds the preview icons and the
				// title text for it.
				m_iBAC[2] += 1;
				if (m_iBAC[2] > arraySize(m_iButtonAnimation) - 1) {
					m_iBAC[2] = 0;
					// Stepping back from set 0 gives -1, which wraps to the highest index whose
					// m_iGatyaSelectNumber is not -1. For example, [4, 7, 2, -1, -1] from index 0
					// lands on index 2.
					m_iGatyaSetType -= 1;
					if (m_iGatyaSetType <= -1) {
						for (int i = arraySize(m_iGatyaSelectNumber) - 1; i >= 0; i--) {
							if (m_iGatyaSelectNumber[i] != -1) {
								m_iGatyaSetType = i;
								break;
							}
						}
					}

					// The icons are rebuilt with the same layout and file rules as in
					// Nyankogatyainit, using number_list as the img3 slot index. Only the order of
					// the language-file test differs.
					for (int i = 0; i < arraySize(img3); i++) {
						if (img3[i].isCreated() == true) {
							img3[i].release();
						}
					}
					int number_list = 0;
					if (m_iGatyaType == 0) {
						if (m_iGatyaSelectNumber[m_iGatyaSetType] != -1) {
							for (int i = 0; i < arraySize(m_iGatyaDataSetR1[m_iGatyaSelectNumber[m_iGatyaSetType]]); i++) {
								if (m_iGatyaDataSetR1[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == -1) {
									break;
								}
								if (m_iGatyaUnitFlagSave[m_iGatyaDataSetR1[m_iGatyaSelectNumber[m_iGatyaSetType]][i]] == 0) {
									img3[number_list]
											.load(
													aUtilityBase
															.localize(aString
																	.format(
																			"gatyachara_%03d_z.png",
																			m_iGatyaDataSetR1[m_iGatyaSelectNumber[m_iGatyaSetType]][i])));
								} else {
									img3[number_list]
											.load(
													aUtilityBase
															.localize(aString
																	.format(
																			"gatyachara_%03d_f.png",
																			m_iGatyaDataSetR1[m_iGatyaSelectNumber[m_iGatyaSetType]][i])));
								}
								number_list++;
							}
							for (int i = 0; i < arraySize(m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]]); i++) {
								if (m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == -1) {
									break;
								}
								if (m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == 0
										|| m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == 2
										|| m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == 3
										|| m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == 4
										|| m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == 5) {
									if (m_iGatyaAbilityFlagSave[m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i]] == 0) {
										img3[number_list]
												.load(
														aUtilityBase
																.localize(aString
																		.format(
																				"gatyaitem_%02d_z_%s.png",
																				m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i],
																				aUtilityBase
																						.localize("lang"))));
									} else {
										img3[number_list]
												.load(
														aUtilityBase
																.localize(aString
																		.format(
																				"gatyaitem_%02d_f_%s.png",
																				m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i],
																				aUtilityBase
																						.localize("lang"))));
									}
								} else {
									if (m_iGatyaAbilityFlagSave[m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i]] == 0) {
										img3[number_list]
												.load(
														aUtilityBase
																.localize(aString
																		.format(
																				"gatyaitem_%02d_z.png",
																				m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i])));
									} else {
										img3[number_list]
												.load(
														aUtilityBase
																.localize(aString
																		.format(
																				"gatyaitem_%02d_f.png",
																				m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i])));
									}
								}
								number_list++;
							}
							text[0].setText(m_sGatyatxt[m_iGatyaSetType],
									"FONT_SYSTEM_BOLD", 24, 0);
						}
					} else {
						if (m_iGatyaSelectNumber[m_iGatyaSetType] != -1) {
							for (int i = 0; i < arraySize(m_iGatyaDataSetN1[m_iGatyaSelectNumber[m_iGatyaSetType]]); i++) {
								if (m_iGatyaDataSetN1[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == -1) {
									break;
								}
								if (m_iGatyaUnitFlagSave[m_iGatyaDataSetN1[m_iGatyaSelectNumber[m_iGatyaSetType]][i]] == 0) {
									img3[number_list]
											.load(
													aUtilityBase
															.localize(aString
																	.format(
																			"gatyachara_%03d_z.png",
																			m_iGatyaDataSetN1[m_iGatyaSelectNumber[m_iGatyaSetType]][i])));
								} else {
									img3[number_list]
											.load(
													aUtilityBase
															.localize(aString
																	.format(
																			"gatyachara_%03d_f.png",
																			m_iGatyaDataSetN1[m_iGatyaSelectNumber[m_iGatyaSetType]][i])));
								}
								number_list++;
							}
							for (int i = 0; i < arraySize(m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]]); i++) {
								if (m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == -1) {
									break;
								}
								if (m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == 0
										|| m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == 2
										|| m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == 3
										|| m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == 4
										|| m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == 5) {
									if (m_iGatyaAbilityFlagSave[m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i]] == 0) {
										img3[number_list]
												.load(
														aUtilityBase
																.localize(aString
																		.format(
																				"gatyaitem_%02d_z_%s.png",
																				m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i],
																				aUtilityBase
																						.localize("lang"))));
									} else {
										img3[number_list]
												.load(
														aUtilityBase
																.localize(aString
																		.format(
																				"gatyaitem_%02d_f_%s.png",
																				m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i],
																				aUtilityBase
																						.localize("lang"))));
									}
								} else {
									if (m_iGatyaAbilityFlagSave[m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i]] == 0) {
										img3[number_list]
												.load(
														aUtilityBase
																.localize(aString
																		.format(
																				"gatyaitem_%02d_z.png",
																				m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i])));
									} else {
										img3[number_list]
												.load(
														aUtilityBase
																.localize(aString
																		.format(
																				"gatyaitem_%02d_f.png",
																				m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i])));
									}
								}
								number_list++;
							}
							text[0].setText(m_sGatyatxt[m_iGatyaSetType],
									"FONT_SYSTEM_BOLD", 24, 0);
						}
					}

				}
			} else if (m_iBAC[3] >= 1) {
				// Row 3 steps to the next set, wrapping as described below, and rebuilds icons and
				// text exactly as row 2 does.
				m_iBAC[3] += 1;
				if (m_iBAC[3] > arraySize(m_iButtonAnimation) - 1) {
					m_iBAC[3] = 0;
					m_iGatyaSetType += 1;
					// The next set wraps to 0 once the index passes the last entry or lands on a
					// -1 entry. With 5 entries, stepping forward cycles through indices 0 to 4 at
					// most.
					if (m_iGatyaSetType >= arraySize(m_iGatyaSelectNumber)
							|| m_iGatyaSelectNumber[m_iGatyaSetType] == -1) {
						m_iGatyaSetType = 0;
					}
					for (int i = 0; i < arraySize(img3); i++) {
						if (img3[i].isCreated() == true) {
							img3[i].release();
						}
					}
					int number_list = 0;
					if (m_iGatyaType == 0) {
						if (m_iGatyaSelectNumber[m_iGatyaSetType] != -1) {
							for (int i = 0; i < arraySize(m_iGatyaDataSetR1[m_iGatyaSelectNumber[m_iGatyaSetType]]); i++) {
								if (m_iGatyaDataSetR1[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == -1) {
									break;
								}
								if (m_iGatyaUnitFlagSave[m_iGatyaDataSetR1[m_iGatyaSelectNumber[m_iGatyaSetType]][i]] == 0) {
									img3[number_list]
											.load(
													aUtilityBase
															.localize(aString
																	.format(
																			"gatyachara_%03d_z.png",
																			m_iGatyaDataSetR1[m_iGatyaSelectNumber[m_iGatyaSetType]][i])));
								} else {
									img3[number_list]
											.load(
													aUtilityBase
															.localize(aString
																	.format(
																			"gatyachara_%03d_f.png",
																			m_iGatyaDataSetR1[m_iGatyaSelectNumber[m_iGatyaSetType]][i])));
								}
								number_list++;
							}
							for (int i = 0; i < arraySize(m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]]); i++) {
								if (m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == -1) {
									break;
								}
								if (m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == 0
										|| m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == 2
										|| m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == 3
										|| m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == 4
										|| m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == 5) {
									if (m_iGatyaAbilityFlagSave[m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i]] == 0) {
										img3[number_list]
												.load(
														aUtilityBase
																.localize(aString
																		.format(
																				"gatyaitem_%02d_z_%s.png",
																				m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i],
																				aUtilityBase
																						.localize("lang"))));
									} else {
										img3[number_list]
												.load(
														aUtilityBase
																.localize(aString
																		.format(
																				"gatyaitem_%02d_f_%s.png",
																				m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i],
																				aUtilityBase
																						.localize("lang"))));
									}
								} else {
									if (m_iGatyaAbilityFlagSave[m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i]] == 0) {
										img3[number_list]
												.load(
														aUtilityBase
																.localize(aString
																		.format(
																				"gatyaitem_%02d_z.png",
																				m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i])));
									} else {
										img3[number_list]
												.load(
														aUtilityBase
																.localize(aString
																		.format(
																				"gatyaitem_%02d_f.png",
																				m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i])));
									}
								}
								number_list++;
							}
							text[0].setText(m_sGatyatxt[m_iGatyaSetType],
									"FONT_SYSTEM_BOLD", 24, 0);
						}
					} else {
						if (m_iGatyaSelectNumber[m_iGatyaSetType] != -1) {
							for (int i = 0; i < arraySize(m_iGatyaDataSetN1[m_iGatyaSelectNumber[m_iGatyaSetType]]); i++) {
								if (m_iGatyaDataSetN1[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == -1) {
									break;
								}
								if (m_iGatyaUnitFlagSave[m_iGatyaDataSetN1[m_iGatyaSelectNumber[m_iGatyaSetType]][i]] == 0) {
									img3[number_list]
											.load(
													aUtilityBase
															.localize(aString
																	.format(
																			"gatyachara_%03d_z.png",
																			m_iGatyaDataSetN1[m_iGatyaSelectNumber[m_iGatyaSetType]][i])));
								} else {
									img3[number_list]
											.load(
													aUtilityBase
															.localize(aString
																	.format(
																			"gatyachara_%03d_f.png",
																			m_iGatyaDataSetN1[m_iGatyaSelectNumber[m_iGatyaSetType]][i])));
								}
								number_list++;
							}
							for (int i = 0; i < arraySize(m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]]); i++) {
								if (m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == -1) {
									break;
								}
								if (m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == 0
										|| m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == 2
										|| m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == 3
										|| m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == 4
										|| m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == 5) {
									if (m_iGatyaAbilityFlagSave[m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i]] == 0) {
										img3[number_list]
												.load(
														aUtilityBase
																.localize(aString
																		.format(
																				"gatyaitem_%02d_z_%s.png",
																				m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i],
																				aUtilityBase
																						.localize("lang"))));
									} else {
										img3[number_list]
												.load(
														aUtilityBase
																.localize(aString
																		.format(
																				"gatyaitem_%02d_f_%s.png",
																				m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i],
																				aUtilityBase
																						.localize("lang"))));
									}
								} else {
									if (m_iGatyaAbilityFlagSave[m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i]] == 0) {
										img3[number_list]
												.load(
														aUtilityBase
																.localize(aString
																		.format(
																				"gatyaitem_%02d_z.png",
																				m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i])));
									} else {
										img3[number_list]
												.load(
														aUtilityBase
																.localize(aString
																		.format(
																				"gatyaitem_%02d_f.png",
																				m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i])));
									}
								}
								number_list++;
							}
							text[0].setText(m_sGatyatxt[m_iGatyaSetType],
									"FONT_SYSTEM_BOLD", 24, 0);
						}
					}
				}
			} else if (m_iBAC[5] >= 1) {
				// Row 5 keeps m_bFlag[10] raised for the whole press animation, so its highlight
				// stays drawn. It then starts the closing transition through m_bFlag[1], which
				// ends on title select 5.
				m_iBAC[5] += 1;
				m_bFlag[10] = true;
				if (m_iBAC[5] > arraySize(m_iButtonAnimation) - 1) {
					m_iBAC[5] = 0;
					m_bFlag[1] = true;
				}
			} else if (m_iBAC[7] >= 1) {
				// On type 0, row 7 is the ten-draw. On type 1 it is a single draw whose counter is
				// started only with 10 or more N tickets, so gatya10Flag is cleared for it.
				m_iBAC[7] += 1;
				if (m_iBAC[7] > arraySize(m_iButtonAnimation) - 1) {
					m_iBAC[7] = 0;
					gatya10Count = 0;
					if (m_iGatyaType == 0) {
						gatya10Flag = true;
					} else if (m_iGatyaType == 1) {
						gatya10Flag = false;
					}
					m_iStroageUnitSelect = 0;
					for (int i = 0; i < arraySize(nyankoUnitSelect); i++) {
						nyankoUnitSelect[i] = 0;
					}
					for (int i = 0; i < arraySize(nyankoUnitUseFlag); i++) {
						nyankoUnitUseFlag[i] = false;
					}
					int number_list = 0;

					if (m_iGatyaType == 0) {
						if (m_iGatyaSelectNumber[m_iGatyaSetType] != -1) {
							for (int i = 0; i < arraySize(m_iGatyaDataSetR1[m_iGatyaSelectNumber[m_iGatyaSetType]]); i++) {
								if (m_iGatyaDataSetR1[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == -1) {
									break;
								}
								number_list++;
							}
							for (int i = 0; i < arraySize(m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]]); i++) {
								if (m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == -1) {
									break;
								}
								number_list++;
							}
						}
					} else {
						if (m_iGatyaSelectNumber[m_iGatyaSetType] != -1) {
							for (int i = 0; i < arraySize(m_iGatyaDataSetN1[m_iGatyaSelectNumber[m_iGatyaSetType]]); i++) {
								if (m_iGatyaDataSetN1[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == -1) {
									break;
								}
								number_list++;
							}
							for (int i = 0; i < arraySize(m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]]); i++) {
								if (m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == -1) {
									break;
								}
								number_list++;
							}
						}
					}

					// As with row 0, an empty line-up with no pending message becomes message 5
					// and pop-up 40002.
					if (number_list == 0 && m_iGatyaMessageFlag == 0) {
						m_iGatyaMessageFlag = 5;
					}

					if (m_iGatyaMessageFlag >= 1
							&& m_iGatyaMessageFlag <= 5) {
						onDraw();
						m_bPopUpFlag = true;
						m_iPopUpType = 40002;
						return false;
					} else if (m_iGatyaMessageFlag == 10) {
						aUtilityBase.getInstance().showAlertView(aUtilityBase.localize(aString.format("%s%s%s\n%s",m_sWarning2[61][0], m_sWarning2[61][1], m_sWarning2[61][2], m_sWarning2[61][3])));
					} else if (m_iGatyaMessageFlag == 11) {
						aUtilityBase.getInstance().showAlertView(aUtilityBase.localize(aString.format("%s%s%s\n%s",m_sWarning2[62][0], m_sWarning2[62][1], m_sWarning2[62][2], m_sWarning2[62][3])));
					} else if (m_iGatyaMessageFlag == 12) {
						aUtilityBase.getInstance().showAlertView(aUtilityBase.localize(aString.format("%s%s%s\n%s",m_sWarning2[60][0], m_sWarning2[60][1], m_sWarning2[60][2], m_sWarning2[60][3])));
					} else {
						if (m_iGatyaSelectNumber[m_iGatyaSetType] != -1) {
							int storage = 0;
							for (int i = 0; i < arraySize(m_iGatyaBoxFlagSave); i++) {
								if (m_iGatyaBoxFlagSave[i] >= 1) {
									storage++;
								}
							}
							// This row uses cost row 2, chosen through gatyaRareSallTSave, and the
							// ten-draw needs eight times that row's cost. For example, row 0 = 150
							// needs m_iCatFoodSave of at least 1200.
							int num = 0;
							if (gatyaRareSallTSave == false) {
								num = 2;
								if (m_iGatyaCatFood[num][m_iGatyaSetType] <= 0) {
									num = 0;
								}
							}
							if (m_iGatyaType == 0) {
								if (m_iCatFoodSave.get() < m_iGatyaCatFood[num][m_iGatyaSetType] * 8) {
									m_bPopUpFlag = true;
									// Unlike row 0, the pop-up 60000 choice here depends on two
									// isShow flags rather than three.
									if ((isShowNotGold_stage)
											&& (isShowIAP_telecom3)) {
										m_iPopUpType = 60000;
										ShowState = 1;
									} else {
										m_iPopUpType = 1;
									}
									return false;
								}
							}
							if (m_iGatyaType != 1 || m_iTicketNSave.get() >= 1) {
								if ((!gatya10Flag && storage >= 64)
										|| (gatya10Flag && storage >= 55)) {
									onDraw();
									m_bPopUpFlag = true;
									m_iPopUpType = 40001;
									return false;
								} else {
									// A type 0 ten-draw that has passed the cost and box checks
									// opens pop-up 2 and returns before roulette(). The type 1
									// single draw goes straight on to roulette().
									if (m_iGatyaType == 0) {
										if (m_iCatFoodSave.get() >= m_iGatyaCatFood[num][m_iGatyaSetType]) {
											m_bPopUpFlag = true;
											m_iPopUpType = 2;
											return false;
										}
									}

									roulette();
								}
							}
						}
					}
				}
			} else if (m_iBAC[14] >= 1) {
				// The first press, while m_iTutorialSave[8] is still 0, records that entry, starts
				// the tutorial with its timers cleared and lowers the BGM volume to 50. Later
				// presses open pop-up 10000 when m_iCatFoodSave is at least 900000; otherwise they
				// set browser_tag to 0 and raise m_bNetworkFlag.
				m_iBAC[14] += 1;
				if (m_iBAC[14] > arraySize(m_iButtonAnimation) - 1) {
					m_iBAC[14] = 0;
					if (m_iTutorialSave[8] == 0) {
						onDraw();
						m_iTutorialSave[8] = 1;
						m_bTutorialFlag = true;
						for (int i = 0; i < arraySize(m_iTutorialTime); i++) {
							m_iTutorialTime[i] = 0;
						}
						aSound.getInstance().setBGMVolume(50);
						return false;
					} else {
						if (m_iCatFoodSave.get() >= 900000) {
							onDraw();
							m_bPopUpFlag = true;
							m_iPopUpType = 10000;
							return false;
						} else {
							onDraw();
							browser_tag = 0;
							m_bNetworkFlag = true;
							return false;
						}
					}
				}
			} else if (m_iBAC[15] >= 1) {
				// Row 15 sets my_scene to 1, installs a new MyUtilityListener, and asks aPurchase
				// for the product list of MyCatFood.nekokan_product_id. It shows the indicator
				// view without returning, so the rest of the frame still runs.
				m_iBAC[15] += 1;
				if (m_iBAC[15] > arraySize(m_iButtonAnimation) - 1) {
					m_iBAC[15] = 0;
					my_scene = 1;
					browser_tag = 0;
					MyUtilityListener utility_listener = new MyUtilityListener();
					aUtilityBase.getInstance().setListener(utility_listener);
					aPurchase.getInstance().requestProducts(
							MyCatFood.nekokan_product_id);
					aUtilityBase.getInstance().showIndicatorView();
				}
			} else if (m_iBAC[16] >= 1) {
				// Row 16 opens pop-up 40003 and row 17 pop-up 40005. Taps on either are accepted
				// only on the type 0 screen, under the gates in the tap chain below.
				m_iBAC[16] += 1;
				if (m_iBAC[16] > arraySize(m_iButtonAnimation) - 1) {
					m_iBAC[16] = 0;
					onDraw();
					m_bPopUpFlag = true;
					m_iPopUpType = 40003;
					return false;
				}
			} else if (m_iBAC[17] >= 1) {
				m_iBAC[17] += 1;
				if (m_iBAC[17] > arraySize(m_iButtonAnimation) - 1) {
					m_iBAC[17] = 0;
					m_bPopUpFlag = true;
					m_iPopUpType = 40005;
					onDraw();
					return false;
				}
			} else if (m_iGatyaFlag == 0) {
				// ticket_count is the number of set slots flagged 1 in m_iGatyaNumber. Rows 2 and
				// 3 give feedback and act only when it is 2 or more.
				int ticket_count = 0;
				for (int i = 0; i < arraySize(m_iGatyaNumber); i++) {
					if (m_iGatyaNumber[i] == 1) {
						ticket_count++;
					}
				}
				// Rows 0 to 3 share this loop. Row 4 is never read, and m_bFlag[9] suppresses the
				// sound for all of them.
				for (int i = 0; i < 4; i++) {
					if (isTouch()
							&& SquareCollision(m_iPushButton[i][0],
									m_iPushButton[i][1], m_iPushButton[i][2],
									m_iPushButton[i][3])) {
						if (m_bFlag[9] == false) {
							if (m_bSndPushFlag[i] == false) {
								if ((i != 2 || (i == 2 && ticket_count >= 2))
										&& (i != 3 || (i == 3 && ticket_count >= 2))) {
									aSound.getInstance().play(10);
									m_bSndPushFlag[i] = true;
								}
							}
						}
					} else {
						m_bSndPushFlag[i] = false;
					}
				}
				if (isTouch()
						&& SquareCollision(m_iPushButton[5][0],
								m_iPushButton[5][1], m_iPushButton[5][2],
								m_iPushButton[5][3])) {
					if (m_bFlag[9] == false) {
						if (m_bSndPushFlag[5] == false) {
							aSound.getInstance().play(10);
							m_bSndPushFlag[5] = true;
						}
					}
				} else {
					m_bSndPushFlag[5] = false;
				}

                // The loop covers rows 7 and 8. For type 1 with 9 or fewer N tickets both are
                // skipped and their press flags are left as they were.
                for (int i = 0; i < 2; i++) {
                    if (m_iGatyaType == 1 && m_iTicketNSave.get() <= 9) {
                    } else {
                        if (isTouch()
                                && SquareCollision(m_iPushButton[i + 7][0],
                                m_iPushButton[i + 7][1], m_iPushButton[i + 7][2],
                                m_iPushButton[i + 7][3])) {
                            if (m_bFlag[9] == false) {
                                if (m_bSndPushFlag[i + 7] == false) {
                                    aSound.getInstance().play(10);
                                    m_bSndPushFlag[i + 7] = true;
                                }
                            }
                        } else {
                            m_bSndPushFlag[i + 7] = false;
                        }
                    }
                }

				if (m_bStroageUnitMoveFlag == false
						&& isTouch()
						&& SquareCollision(m_iPushButton[14][0],
								m_iPushButton[14][1], m_iPushButton[14][2],
								m_iPushButton[14][3])) {
					if (m_bSndPushFlag[14] == false) {
						aSound.getInstance().play(10);
						m_bSndPushFlag[14] = true;
					}
				} else {
					m_bSndPushFlag[14] = false;
				}
				if (m_bStroageUnitMoveFlag == false
						&& isTouch()
						&& SquareCollision(m_iPushButton[15][0],
								m_iPushButton[15][1], m_iPushButton[15][2],
								m_iPushButton[15][3])) {
					if (m_bSndPushFlag[15] == false) {
						aSound.getInstance().play(10);
						m_bSndPushFlag[15] = true;
					}
				} else {
					m_bSndPushFlag[15] = false;
				}
				if (m_iGatyaType == 0 && gatyaMillionFlag[0] == true
						&& isTouch()
						&& SquareCollision(m_iPushButton[16][0],
								m_iPushButton[16][1], m_iPushButton[16][2],
								m_iPushButton[16][3])) {
					if (m_bSndPushFlag[16] == false) {
						aSound.getInstance().play(10);
						m_bSndPushFlag[16] = true;
					}
				} else {
					m_bSndPushFlag[16] = false;
				}
				// button 17 sits 61 higher while the million banner is shown
				if (m_iGatyaType == 0
						&& (gatyaMillionFlag[0] == false
								&& gatyaKakutei[m_iGatyaSetType][1] >= 1 && isTouch()
								&& SquareCollision(m_iPushButton[17][0],
										m_iPushButton[17][1],
										m_iPushButton[17][2],
										m_iPushButton[17][3]) || (gatyaMillionFlag[0] == true
								&& gatyaKakutei[m_iGatyaSetType][1] >= 1
								&& isTouch()
								&& SquareCollision(m_iPushButton[17][0],
										m_iPushButton[17][1] - 61,
										m_iPushButton[17][2],
										m_iPushButton[17][3])))) {
					if (m_bSndPushFlag[17] == false) {
						aSound.getInstance().play(10);
						m_bSndPushFlag[17] = true;
					}
				} else {
					m_bSndPushFlag[17] = false;
				}
				// Row 0 release chooses a sound from the outcome the action will have when its
				// counter runs out: 15 when it will be refused, 11 or 14 otherwise. It then starts
				// m_iBAC[0] in every case, and the same checks are made again when the action
				// runs.
				if (isTouchUp()
						&& SquareCollision(m_iPushButton[0][0],
								m_iPushButton[0][1], m_iPushButton[0][2],
								m_iPushButton[0][3])) {

					if (m_bFlag[9] == false) {
						if (m_iGatyaType == 0) {
							m_LegendFlag1 = 1;

							if (m_iGatyaSelectNumber[m_iGatyaSetType] != -1) {
								int num = 0;
								if (gatyaRareSallOSave == false) {
									num = 1;
									if (m_iGatyaCatFood[num][m_iGatyaSetType] <= 0) {
										num = 0;
									}
								}
								if (m_iTicketRSave.get() < 1
										&& m_iCatFoodSave.get() < m_iGatyaCatFood[num][m_iGatyaSetType]) {
									aSound.getInstance().play(15);
								} else {
									int storage = 0;
									for (int i = 0; i < arraySize(m_iGatyaBoxFlagSave); i++) {
										if (m_iGatyaBoxFlagSave[i] >= 1) {
											storage++;
										}
									}
									if (m_iGatyaType == 0
											&& m_iTicketRSave.get() < 1
											&& m_iCatFoodSave.get() < m_iGatyaCatFood[num][m_iGatyaSetType]) {
										aSound.getInstance().play(15);
									} else if (m_iGatyaType == 1
											&& m_iTicketNSave.get() < 1) {
										aSound.getInstance().play(15);
									} else if (storage >= 64) {
										aSound.getInstance().play(15);
									} else {

										int number_list = 0;
										for (int i = 0; i < arraySize(m_iGatyaDataSetR1[m_iGatyaSelectNumber[m_iGatyaSetType]]); i++) {
											if (m_iGatyaDataSetR1[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == -1) {
												break;
											}
											number_list++;
										}
										for (int i = 0; i < arraySize(m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]]); i++) {
											if (m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == -1) {
												break;
											}
											number_list++;
										}

										if (number_list == 0) {
											aSound.getInstance().play(15);
										} else {
											// Sound 11 marks the type 0 case paid from
											// m_iCatFoodSave with no R ticket, the one that leads
											// to pop-up 2; a ticket draw plays 14.
											if (m_iGatyaType == 0
													&& m_iTicketRSave.get() == 0
													&& m_iCatFoodSave.get() >= m_iGatyaCatFood[num][m_iGatyaSetType]) {
												aSound.getInstance().play(11);
											} else {
												aSound.getInstance().play(14);
											}
										}
									}
								}
							} else {
								aSound.getInstance().play(15);
							}
							m_iBAC[0] += 1;
						} else {
							if (m_iGatyaSelectNumber[m_iGatyaSetType] != -1) {
								int storage = 0;
								for (int i = 0; i < arraySize(m_iGatyaBoxFlagSave); i++) {
									if (m_iGatyaBoxFlagSave[i] >= 1) {
										storage++;
									}
								}
								// Below 10 N tickets the press is a single draw, and it logs
								// NOMAL_CAPSULE_1 through Drateno4GameAnalytics only when the box
								// has room. With 10 or more it logs NOMAL_CAPSULE_10 before its
								// checks and uses the ten-draw limit of 55.
								if (m_iTicketNSave.get() < 10) {
									if (m_iGatyaType == 1
											&& m_iTicketNSave.get() < 1) {
										aSound.getInstance().play(15);
									} else if (m_iGatyaType == 1
											&& m_iTicketNSave.get() < 1) {
										aSound.getInstance().play(15);
									} else if (storage >= 64) {
										aSound.getInstance().play(15);
									} else {
										Drateno4GameAnalytics.onEvent(aGlobal.getInstance().getContext(), "NOMAL_CAPSULE_1");
										int number_list = 0;
										for (int i = 0; i < arraySize(m_iGatyaDataSetN1[m_iGatyaSelectNumber[m_iGatyaSetType]]); i++) {
											if (m_iGatyaDataSetN1[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == -1) {
												break;
											}
											number_list++;
										}
										for (int i = 0; i < arraySize(m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]]); i++) {
											if (m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == -1) {
												break;
											}
											number_list++;
										}
										if (number_list == 0) {
											aSound.getInstance().play(15);
										} else {
											aSound.getInstance().play(14);
										}
									}
								} else {
									Drateno4GameAnalytics.onEvent(aGlobal.getInstance().getContext(), "NOMAL_CAPSULE_10");
									if (m_iGatyaType == 1
											&& m_iTicketNSave.get() < 10) {
										aSound.getInstance().play(15);
									} else if (storage >= 55) {
										aSound.getInstance().play(15);
									} else {
										int number_list = 0;
										for (int i = 0; i < arraySize(m_iGatyaDataSetN1[m_iGatyaSelectNumber[m_iGatyaSetType]]); i++) {
											if (m_iGatyaDataSetN1[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == -1) {
												break;
											}
											number_list++;
										}
										for (int i = 0; i < arraySize(m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]]); i++) {
											if (m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == -1) {
												break;
											}
											number_list++;
										}
										if (number_list == 0) {
											aSound.getInstance().play(15);
										} else {
											aSound.getInstance().play(14);
										}
									}
								}
							} else {
								aSound.getInstance().play(15);
							}
							m_iBAC[0] += 1;
						}
					}

				} else if (isTouchUp()
						&& SquareCollision(m_iPushButton[1][0],
								m_iPushButton[1][1], m_iPushButton[1][2],
								m_iPushButton[1][3])) {
					if (m_bFlag[9] == false) {
						aSound.getInstance().play(11);
						m_iBAC[1] += 1;
					}
				} else if (isTouchUp()
						&& SquareCollision(m_iPushButton[2][0],
								m_iPushButton[2][1], m_iPushButton[2][2],
								m_iPushButton[2][3])) {
					// The count is taken again here so that the tap test uses the current
					// m_iGatyaNumber, and the set must not be -1 before stepping.
					ticket_count = 0;
					for (int i = 0; i < arraySize(m_iGatyaNumber); i++) {
						if (m_iGatyaNumber[i] == 1) {
							ticket_count++;
						}
					}
					if (m_bFlag[9] == false && ticket_count >= 2
							&& m_iGatyaSelectNumber[m_iGatyaSetType] != -1) {
						aSound.getInstance().play(11);
						m_iBAC[2] += 1;
					}
				} else if (isTouchUp()
						&& SquareCollision(m_iPushButton[3][0],
								m_iPushButton[3][1], m_iPushButton[3][2],
								m_iPushButton[3][3])) {
					ticket_count = 0;
					for (int i = 0; i < arraySize(m_iGatyaNumber); i++) {
						if (m_iGatyaNumber[i] == 1) {
							ticket_count++;
						}
					}
					if (m_bFlag[9] == false && ticket_count >= 2
							&& m_iGatyaSelectNumber[m_iGatyaSetType] != -1) {
						aSound.getInstance().play(11);
						m_iBAC[3] += 1;
					}
				} else if (isTouchUp()
						&& SquareCollision(m_iPushButton[5][0],
								m_iPushButton[5][1], m_iPushButton[5][2],
								m_iPushButton[5][3])) {
					if (m_bFlag[9] == false) {
						aSound.getInstance().play(11);
						m_iBAC[5] += 1;
					}
				} else if (isBackKeyPressed()) {
					// The hardware back key starts the same closing transition as row 5, but with
					// no press animation, so it takes effect on this frame.
					m_bFlag[10] = true;
					m_bFlag[1] = true;

				} else if (isTouchUp()
						&& SquareCollision(m_iPushButton[7][0],
								m_iPushButton[7][1], m_iPushButton[7][2],
								m_iPushButton[7][3])) {
					// On type 0, row 7 records m_LegendFlag10 and checks the single-row cost from
					// cost row num with box limit 55. Sound 15 means refused and 11 accepted;
					// m_iBAC[7] starts either way.
					if (m_bFlag[9] == false) {
						if (m_iGatyaType == 0) {
							m_LegendFlag10 = 1;
							if (m_bFlag[9] == false) {
								if (m_iGatyaSelectNumber[m_iGatyaSetType] != -1) {
									int num = 0;
									if (gatyaRareSallOSave == false) {
										num = 1;
										if (m_iGatyaCatFood[num][m_iGatyaSetType] <= 0) {
											num = 0;
										}
									}
									if (m_iCatFoodSave.get() >= m_iGatyaCatFood[num][m_iGatyaSetType]) {
										int storage = 0;
										for (int i = 0; i < arraySize(m_iGatyaBoxFlagSave); i++) {
											if (m_iGatyaBoxFlagSave[i] >= 1) {
												storage++;
											}
										}
										if (m_iCatFoodSave.get() < m_iGatyaCatFood[num][m_iGatyaSetType]) {
											aSound.getInstance().play(15);
										} else if (storage >= 55) {
											aSound.getInstance().play(15);
										} else {
											int number_list = 0;
											for (int i = 0; i < arraySize(m_iGatyaDataSetR1[m_iGatyaSelectNumber[m_iGatyaSetType]]); i++) {
												if (m_iGatyaDataSetR1[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == -1) {
													break;
												}
												number_list++;
											}
											for (int i = 0; i < arraySize(m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]]); i++) {
												if (m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == -1) {
													break;
												}
												number_list++;
											}
											if (number_list == 0) {
												aSound.getInstance().play(15);
											} else {
												aSound.getInstance().play(11);
											}
										}
									} else {
										aSound.getInstance().play(15);
									}
								} else {
									aSound.getInstance().play(15);
								}

								m_iBAC[7] += 1;
							}
						} else if (m_iGatyaType == 1
								&& m_iTicketNSave.get() >= 10) {
							// A type 1 row 7 press uses the single-draw limit of 64, starts
							// m_iBAC[7] whatever the checks decide, and logs NOMAL_CAPSULE_1
							// afterwards.
							if (m_iGatyaSelectNumber[m_iGatyaSetType] != -1) {
								int storage = 0;
								for (int i = 0; i < arraySize(m_iGatyaBoxFlagSave); i++) {
									if (m_iGatyaBoxFlagSave[i] >= 1) {
										storage++;
									}
								}

								if (m_iGatyaType == 1
										&& m_iTicketNSave.get() < 1) {
									aSound.getInstance().play(15);
								} else if (storage >= 64) {
									aSound.getInstance().play(15);
								} else {
									int number_list = 0;
									for (int i = 0; i < arraySize(m_iGatyaDataSetN1[m_iGatyaSelectNumber[m_iGatyaSetType]]); i++) {
										if (m_iGatyaDataSetN1[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == -1) {
											break;
										}
										number_list++;
									}
									for (int i = 0; i < arraySize(m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]]); i++) {
										if (m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == -1) {
											break;
										}
										number_list++;
									}
									if (number_list == 0) {
										aSound.getInstance().play(15);
									} else {
										aSound.getInstance().play(14);
									}
								}
							} else {

								aSound.getInstance().play(15);

							}
							m_iBAC[7] += 1;
							Drateno4GameAnalytics.onEvent(aGlobal.getInstance().getContext(), "NOMAL_CAPSULE_1");
						}
					}
				} else if (isTouchUp()
						&& SquareCollision(m_iPushButton[14][0],
								m_iPushButton[14][1], m_iPushButton[14][2],
								m_iPushButton[14][3])) {
					// Row 14 reacts only when m_iCatFoodFlagSave is 1 or more; without it the tap
					// is silently ignored.
					if (m_iCatFoodFlagSave >= 1) {
						aSound.getInstance().play(11);
						m_iBAC[14] += 1;
					}
				} else if (isTouchUp()
						&& SquareCollision(m_iPushButton[15][0],
								m_iPushButton[15][1], m_iPushButton[15][2],
								m_iPushButton[15][3])
						&& m_bItemFlag == false) {
					// Row 15 also needs m_bItemFlag false. It clears m_iTextCount[0] and sets
					// m_iItemShopOrXP to 1 before its counter starts.
					if (m_iItemShopFlagSave >= 1) {
						aSound.getInstance().play(11);
						m_iBAC[15] += 1;
						m_iTextCount[0] = 0;
						m_iItemShopOrXP = 1;
					}
				} else if (m_iGatyaType == 0
						&& gatyaMillionFlag[0] == true
						&& isTouchUp()
						&& SquareCollision(m_iPushButton[16][0],
								m_iPushButton[16][1], m_iPushButton[16][2],
								m_iPushButton[16][3])
						&& m_bItemFlag == false) {
					aSound.getInstance().play(11);
					m_iBAC[16] += 1;
				} else if (m_iGatyaType == 0
						&& ((gatyaMillionFlag[0] == false
								&& gatyaKakutei[m_iGatyaSetType][1] >= 1
								&& isTouchUp()
								&& SquareCollision(m_iPushButton[17][0],
										m_iPushButton[17][1],
										m_iPushButton[17][2],
										m_iPushButton[17][3]) || (gatyaMillionFlag[0] == true
								&& gatyaKakutei[m_iGatyaSetType][1] >= 1
								&& isTouchUp() && SquareCollision(
								m_iPushButton[17][0],
								m_iPushButton[17][1] - 61,
								m_iPushButton[17][2], m_iPushButton[17][3]))))) {
					aSound.getInstance().play(11);
					m_iBAC[17] += 1;
				}
			}
		}
		// During the draw animation, m_iGatyaCount counts frames of m_StampAnim[1] for a single
		// draw or m_StampAnim[6] for a ten-draw, with sound 43 on frame 7. At the animation's
		// length the figure for result gatya10Count is loaded, text[1] is set, the counter
		// restarts, and the state moves to 2.
		if (m_iGatyaFlag == 1) {
			m_iGatyaCount += 1;
			if (m_iGatyaCount == 7) {
				aSound.getInstance().play(43);
			}
			if ((!gatya10Flag && m_iGatyaCount >= m_StampAnim[1].getLength())
					|| (gatya10Flag && m_iGatyaCount >= m_StampAnim[6]
							.getLength())) {
				// All fimg slots are emptied first, so atlases from the previous result of a
				// ten-draw do not stay loaded.
				for (int i = 0; i < arraySize(fimg); i++) {
					if (fimg[i].isCreated() == true) {
						fimg[i].release();
					}
				}
				// A unit's atlas goes into the fimg slot numbered by its id, and every m_fAnim[0]
				// slot is filled from %03d_fNN files. An item uses only m_fAnim[0][0].
				if (m_iGatyaItemType[gatya10Count] == 0) {
					if (fimg[m_iGatyaItemSelect[gatya10Count]].isCreated() == false) {
						fimg[m_iGatyaItemSelect[gatya10Count]].load(
								aUtilityBase.localize(aString.format(
										"%03d_f.png",
										m_iGatyaItemSelect[gatya10Count])),
								aUtilityBase.localize(aString.format("%03d_f.imgcut",
										m_iGatyaItemSelect[gatya10Count])));
						m_fModel[0].load(aUtilityBase
								.localize(aString.format("%03d_f.mamodel",
										m_iGatyaItemSelect[gatya10Count])));

						for (int i = 0; i < arraySize(m_fAnim[0]); i++) {
							m_fAnim[0][i].load(aUtilityBase.localize(aString
									.format("%03d_f%02d.maanim",
											m_iGatyaItemSelect[gatya10Count],
											i)));

						}

						m_fModel[0].setTextureArray(fimg);
						m_fModel[0].setAction();
					}
				} else if (m_iGatyaItemType[gatya10Count] == 1) {
					if (m_iGatyaItemSelect[gatya10Count] != 0
							&& m_iGatyaItemSelect[gatya10Count] != 2
							&& m_iGatyaItemSelect[gatya10Count] != 3
							&& m_iGatyaItemSelect[gatya10Count] != 4
							&& m_iGatyaItemSelect[gatya10Count] != 5) {
						fimg[0].load(
								aUtilityBase.localize(aString.format(
										"gatyaitem_%02d_f.png",
										m_iGatyaItemSelect[gatya10Count])),
								aUtilityBase.localize(aUtilityBase.localize("gatyaitem_000_f.imgcut")));

						fimg[10].load(aUtilityBase.localize(aString
								.format("gatyaitem_shadow.png")), aUtilityBase
								.localize(aString
										.format("gatyaitem_010_shadow.imgcut")));

						m_fModel[0].load(aUtilityBase.localize(aString
								.format("gatyaitem_000_f.mamodel")));
						m_fAnim[0][0].load(aUtilityBase.localize(aString
								.format("gatyaitem_000_f.maanim")));

						m_fModel[0].setTextureArray(fimg);
						m_fModel[0].setAction();
					} else {
						fimg[0].load(aUtilityBase.localize(aString.format(
								"gatyaitem_%02d_f_%s.png",
								m_iGatyaItemSelect[gatya10Count],
								aUtilityBase.localize("lang"))), aUtilityBase
								.localize(aString.format("gatyaitem_000_f.imgcut")));
						fimg[10].load(aUtilityBase.localize(aString
								.format("gatyaitem_shadow.png")), aUtilityBase
								.localize(aString
										.format("gatyaitem_010_shadow.imgcut")));

						m_fModel[0].load(aUtilityBase.localize(aString
								.format("gatyaitem_000_f.mamodel")));
						m_fAnim[0][0].load(aUtilityBase.localize(aString
								.format("gatyaitem_000_f.maanim")));

						m_fModel[0].setTextureArray(fimg);
						m_fModel[0].setAction();
					}

				}

				if (m_iGatyaItemType[gatya10Count] == 0) {
					text[1].setText(m_sUnit_Explanation[m_iGatyaItemSelect[gatya10Count]][0][0], "FONT_SYSTEM_BOLD", 30, 1);
				} else if (m_iGatyaItemType[gatya10Count] == 1) {
					text[1].setText(m_sCat_Explanation[m_iGatyaItemSelect[gatya10Count]][0], "FONT_SYSTEM_BOLD", 30, 1);
				}

				m_iGatyaCount = 0;

				m_iGatyaFlag = 2;
				// m_iUnit[0][0][2] is the frame counter for the figure's animation in the result
				// state, separate from m_iGatyaCount, which drives the get model.
				m_iUnit[0][0][2] = 0;
			}
		} else if (m_iGatyaFlag == 2) {
			// In the result state both counters advance each frame, and sound 29 plays on frame 40
			// of m_iGatyaCount.
			m_iUnit[0][0][2] += 1;
			m_iGatyaCount += 1;
			if (m_iGatyaCount == 40) {
				aSound.getInstance().play(29);
			}
			if (m_bFlag[0] == false && m_bFlag[1] == false
					&& m_bFlag[13] == false && m_bPopUpFlag == false
					&& m_bFadeFlag == false) {
				// anime_end is 1 for a unit and 2 for an item once the get animation has played
				// through: model m_iUnitBuy[id][17] + 2 for a unit or m_iAbilityData[id][1] + 2
				// for an item. The counter is then pinned at that length so the model holds its
				// last frame.
				int anime_end = 0;
				if (m_iGatyaItemType[gatya10Count] == 0) {
					if (m_iGatyaCount >= m_StampAnim[m_iUnitBuy[m_iGatyaItemSelect[gatya10Count]][17] + 2]
							.getLength()) {
						anime_end = 1;
					}
				} else if (m_iGatyaItemType[gatya10Count] == 1) {
					if (m_iGatyaCount >= m_StampAnim[m_iAbilityData[m_iGatyaItemSelect[gatya10Count]][1] + 2]
							.getLength()) {
						anime_end = 2;
					}
				}
				if (anime_end == 1) {
					m_iGatyaCount = m_StampAnim[m_iUnitBuy[m_iGatyaItemSelect[gatya10Count]][17] + 2]
							.getLength();
				} else if (anime_end == 2) {
					m_iGatyaCount = m_StampAnim[m_iAbilityData[m_iGatyaItemSelect[gatya10Count]][1] + 2]
							.getLength();
				}
				if (anime_end >= 1) {
					// Row 6 acts when its counter runs out. A single draw whose result is marked
					// in nyankoUnitUseFlag opens pop-up 40000; otherwise a single draw fades out
					// with m_iFadeType 1.
					if (m_iBAC[6] >= 1) {
						m_iBAC[6] += 1;
						if (m_iBAC[6] > arraySize(m_iButtonAnimation) - 1) {
							m_iBAC[6] = 0;
							if (!gatya10Flag) {

								if (nyankoUnitUseFlag[gatya10Count] == true) {
									m_bPopUpFlag = true;
									m_iPopUpType = 40000;
									onDraw();
									return false;
								}
								m_bFadeFlag = true;
								m_iFadeType = 1;

							} else {
								// Results 0 to 8 step gatya10Count on and drop back to state 1
								// with m_iGatyaCount already at the ten-draw animation length. The
								// next frame's increment then ends state 1 at once and loads the
								// next figure without replaying the capsule. After result 9 the
								// screen fades out, or shows pop-up 40004 when gatyaMillionFlag[1]
								// is set.
								if (gatya10Count < 9) {
									gatya10Count += 1;
									m_iGatyaFlag = 1;
									m_iGatyaCount = m_StampAnim[6].getLength();
								} else {
									if (false == gatyaMillionFlag[1]) {
										m_bFadeFlag = true;
										m_iFadeType = 1;
									} else {
										m_bPopUpFlag = true;
										m_iPopUpType = 40004;
										onDraw();
										return false;
									}
								}
							}
						}
					} else if (m_iBAC[9] >= 1) {
						m_iBAC[9] += 1;
						if (m_iBAC[9] > arraySize(m_iButtonAnimation) - 1) {
							m_iBAC[9] = 0;
							m_iStroageUnitSelect = nyankoUnitSelect[gatya10Count];
							// Row 9 reads the box slot stored for this result and refuses with
							// pop-up 30003 when the entry's level plus one reaches the sum of its
							// two level columns. A unit (flag 1) checks m_iFriendLvSave against
							// m_iUnitBuy columns 18 and 19. An item (flag 2) checks m_iCatLvSave
							// against m_iAbilityData columns 2 and 3; id 0 reads m_iCatLvSave[0],
							// other ids the next entry, so id 3 reads m_iCatLvSave[4].
							if (m_iGatyaBoxFlagSave[m_iStroageUnitSelect] == 1
									&& m_iFriendLvSave[m_iGatyaBoxSave[m_iStroageUnitSelect]] + 1 >= m_iUnitBuy[m_iGatyaBoxSave[m_iStroageUnitSelect]][18]
											+ m_iUnitBuy[m_iGatyaBoxSave[m_iStroageUnitSelect]][19]) {
								m_iSBAC[1] = 0;
								m_iPopUpType = 30003;
								m_bPopUpFlag = true;
								onDraw();
								return false;
							} else if (m_iGatyaBoxFlagSave[m_iStroageUnitSelect] == 2
									&& m_iGatyaBoxSave[m_iStroageUnitSelect] == 0
									&& m_iCatLvSave[m_iGatyaBoxSave[m_iStroageUnitSelect]] + 1 >= m_iAbilityData[m_iGatyaBoxSave[m_iStroageUnitSelect]][2]
											+ m_iAbilityData[m_iGatyaBoxSave[m_iStroageUnitSelect]][3]) {
								m_iSBAC[1] = 0;
								m_iPopUpType = 30003;
								m_bPopUpFlag = true;
								onDraw();
								return false;
							} else if (m_iGatyaBoxFlagSave[m_iStroageUnitSelect] == 2
									&& m_iGatyaBoxSave[m_iStroageUnitSelect] != 0
									&& m_iCatLvSave[m_iGatyaBoxSave[m_iStroageUnitSelect] + 1] + 1 >= m_iAbilityData[m_iGatyaBoxSave[m_iStroageUnitSelect]][2]
											+ m_iAbilityData[m_iGatyaBoxSave[m_iStroageUnitSelect]][3]) {
								m_iSBAC[1] = 0;
								m_iPopUpType = 30003;
								m_bPopUpFlag = true;
								onDraw();
								return false;
							}

							// Passing all checks flags the power-up return and starts the
							// m_bFlag[13] door transition, which ends on title select 7.
							// Nyankogatyainit later sees nyankogatyaPowerUpFlag and keeps the
							// result state.
							nyankogatyaPowerUpFlag = true;
							m_bFlag[13] = true;
							m_iStoragePowerFlag = 1;
						}
					} else if (m_iBAC[10] >= 1) {
						// Row 10 hands the stored box slot for this result to pop-up 30001 through
						// m_iStroageUnitSelect.
						m_iBAC[10] += 1;
						if (m_iBAC[10] > arraySize(m_iButtonAnimation) - 1) {
							m_iBAC[10] = 0;
							m_iPopUpType = 30001;
							m_bPopUpFlag = true;
							m_iStroageUnitSelect = nyankoUnitSelect[gatya10Count];
							return false;
						}
					} else {
						// With no result button pending, rows 6, 9 and 10 get the same
						// once-per-press sound feedback. A tap release starts at most one of them,
						// in that order.
						if (isTouch()
								&& SquareCollision(m_iPushButton[6][0],
										m_iPushButton[6][1],
										m_iPushButton[6][2],
										m_iPushButton[6][3])) {
							if (m_bSndPushFlag[6] == false) {
								aSound.getInstance().play(10);
								m_bSndPushFlag[6] = true;
							}
						} else {
							m_bSndPushFlag[6] = false;
						}

						if (isTouch()
								&& SquareCollision(m_iPushButton[9][0],
										m_iPushButton[9][1],
										m_iPushButton[9][2],
										m_iPushButton[9][3])) {
							if (m_bSndPushFlag[9] == false) {
								aSound.getInstance().play(10);
								m_bSndPushFlag[9] = true;
							}
						} else {
							m_bSndPushFlag[9] = false;
						}

						if (isTouch()
								&& SquareCollision(m_iPushButton[10][0],
										m_iPushButton[10][1],
										m_iPushButton[10][2],
										m_iPushButton[10][3])) {
							if (m_bSndPushFlag[10] == false) {
								aSound.getInstance().play(10);
								m_bSndPushFlag[10] = true;
							}
						} else {
							m_bSndPushFlag[10] = false;
						}

						if (isTouchUp()
								&& SquareCollision(m_iPushButton[6][0],
										m_iPushButton[6][1],
										m_iPushButton[6][2],
										m_iPushButton[6][3])) {
							aSound.getInstance().play(11);
							m_iBAC[6] += 1;
						} else if (isTouchUp()
								&& SquareCollision(m_iPushButton[9][0],
										m_iPushButton[9][1],
										m_iPushButton[9][2],
										m_iPushButton[9][3])) {
							aSound.getInstance().play(11);
							m_iBAC[9] += 1;
						} else if (isTouchUp()
								&& SquareCollision(m_iPushButton[10][0],
										m_iPushButton[10][1],
										m_iPushButton[10][2],
										m_iPushButton[10][3])) {
							aSound.getInstance().play(11);
							m_iBAC[10] += 1;
						}
					}
				}
			}
			// A tap release during the get animation jumps the counter to that animation's end. It
			// plays sound 29 first when frame 40, where that sound would have played, has not been
			// reached. The skip is ignored while m_bNewFlag is set for this result.
			if (m_iGatyaFlag == 2) {
				if (isTouchUp() && m_bNewFlag[gatya10Count] == false) {
					if (m_iGatyaCount < 40) {
						aSound.getInstance().play(29);
					}
					if (m_iGatyaItemType[gatya10Count] == 0) {
						m_iGatyaCount = m_StampAnim[m_iUnitBuy[m_iGatyaItemSelect[gatya10Count]][17] + 2]
								.getLength();
					} else if (m_iGatyaItemType[gatya10Count] == 1) {
						m_iGatyaCount = m_StampAnim[m_iAbilityData[m_iGatyaItemSelect[gatya10Count]][1] + 2]
								.getLength();
					}
				}
			}
		}

		// In the opening transition, m_iMenuNameX[0] grows 1, 3, 7 … 255, 511 and is clamped to
		// 297 on the ninth frame. From then on each frame halves m_iMenuNameX[1] (297, 148, 74 …
		// 1, 0) and m_iCount[6]. The door follows m_iDoor1 forward and then rests at getWidth().
		if (m_bFlag[0]) {
			m_iCount[2] += 1;
			m_iMenuNameX[0] = m_iMenuNameX[0] * 2 + 1;
			if (m_iMenuNameX[0] >= 297) {
				m_iMenuNameX[0] = 297;
				m_iMenuNameX[1] = m_iMenuNameX[1] / 2;
				m_iCount[6] = m_iCount[6] / 2;
			}
			if (m_iCount[2] > arraySize(m_iDoor1) - 1) {
				m_iCount[2] = arraySize(m_iDoor1) - 1;
				m_iDoorX = getWidth();
				// The opening ends only when both the door table and the title slide have
				// finished, then clears the entry flags m_iItemShopFlag and m_bStorageFlag.
				if (m_iMenuNameX[1] <= 0) {
					m_bFlag[0] = false;
					m_iCount[2] = 0;
					m_iItemShopFlag = 0;
					m_bStorageFlag = false;
					// After a power-up return whose result is not marked in use, the opening ends
					// by doing what row 6 would. A single draw fades out, a ten-draw moves to the
					// next result, and after the tenth it fades or opens pop-up 40004. The
					// power-up flags are cleared on every path.
					if (nyankogatyaPowerUpFlag == true
							&& nyankoUnitUseFlag[gatya10Count] == false) {
						if (!gatya10Flag) {

							if (nyankoUnitUseFlag[gatya10Count] == true) {
								m_bPopUpFlag = true;
								m_iPopUpType = 40000;
								onDraw();
								m_iStoragePowerFlag = 0;
								nyankogatyaPowerUpFlag = false;
								return false;
							}
							m_bFadeFlag = true;
							m_iFadeType = 1;
						} else {
							if (gatya10Count < 9) {
								gatya10Count += 1;
								m_iGatyaFlag = 1;
								m_iGatyaCount = m_StampAnim[6].getLength();
							} else {
								if (gatyaMillionFlag[1] == false) {
									m_bFadeFlag = true;
									m_iFadeType = 1;
								} else {
									m_bPopUpFlag = true;
									m_iPopUpType = 40004;
									onDraw();
									m_iStoragePowerFlag = 0;
									nyankogatyaPowerUpFlag = false;
									return false;
								}
							}

						}
					}
					m_iStoragePowerFlag = 0;
					nyankogatyaPowerUpFlag = false;
				}
			} else {
				m_iDoorX = m_iDoor1[m_iCount[2]];
			}

		} else if (m_bFlag[1]) {
			// The closing transition runs the opening in reverse. m_iMenuNameX[1] and m_iCount[6]
			// double plus one until 297, then m_iMenuNameX[0] halves to 0 while the door walks
			// m_iDoor1 backwards to 0. When both finish, the screen switches to title select 5.
			m_iCount[2] += 1;
			m_iMenuNameX[1] = m_iMenuNameX[1] * 2 + 1;
			m_iCount[6] = m_iCount[6] * 2 + 1;
			if (m_iMenuNameX[1] >= 297) {
				m_iMenuNameX[1] = 297;
				m_iCount[6] = 126;
				m_iMenuNameX[0] = m_iMenuNameX[0] / 2;
			}
			if (m_iCount[2] > arraySize(m_iDoor1) - 1) {
				m_iCount[2] = arraySize(m_iDoor1) - 1;
				m_iDoorX = 0;
				if (m_iMenuNameX[0] <= 0) {
					onDraw();
					m_iTitleSelect = 5;
					m_iTitleinit = -1;
					m_iCount[2] = 0;
					m_bFlag[1] = false;
					return false;
				}
			} else {
				m_iDoorX = m_iDoor1[arraySize(m_iDoor1) - 1 - m_iCount[2]];
			}
		}
		// The door closes along m_iDoor1 backwards and waits one frame past the table before
		// switching screens. It goes to 7 after a power-up request, to 100002 for storage, and
		// otherwise to 999 with m_iItemShopFlag 6. m_iCount[2] is shared with the other
		// transitions and is reset here.
		if (m_bFlag[13]) {
			m_iCount[2] += 1;
			if (m_iCount[2] > arraySize(m_iDoor1) - 1) {
				m_iDoorX = 0;
			} else {
				m_iDoorX = m_iDoor1[arraySize(m_iDoor1) - 1 - m_iCount[2]];
			}
			if (m_iCount[2] > arraySize(m_iDoor1)) {
				m_iDoorX = 0;
				m_iCount[2] = 0;
				onDraw();
				if (nyankogatyaPowerUpFlag == true) {
					m_iTitleSelect = 7;
					m_iTitleinit = -1;
				} else {
					if (m_bStorageFlag == true) {
						m_iTitleSelect = 100002;
						m_iTitleinit = -1;
					} else if (m_bFlag[13] == true) {
						m_iTitleSelect = 999;
						m_iTitleinit = -1;
						m_iItemShopFlag = 6;
					}
				}

				return false;
			}
		}

		// m_iCount[0] counts down to 0 and stays there, ending the img[1] figure's walk through
		// m_iCatAnimation1.
		m_iCount[0] -= 1;
		if (m_iCount[0] <= 0) {
			m_iCount[0] = 0;
		}
		// These three counters drive the blink frames in NyankogatyaDraw and pause while poster 0
		// is in state 2.
		if (m_iPosterFlag[0] != 2) {
			m_iCount[3] += 1;
			m_iCount[4] += 1;
			m_iCount[5] += 1;
		}
		// m_bFlag[10] lights the back button. During any transition, page change, fade or
		// m_bFlag[9], it is cleared unless the row 5 press animation or the closing transition
		// owns it. Otherwise it follows whether a touch is on row 5.
		if (m_bFlag[0] || m_bFlag[1] || m_bFlag[13] || m_bPageFlag[0]
				|| m_bPageFlag[1] || m_bFadeFlag || m_bChangeOverFlag
				|| m_bFlag[9]) {
			if (m_iBAC[5] == 0 && !m_bFlag[1]) {
				m_bFlag[10] = false;
			}
		} else {
			if ((isTouch() || isTouchUp())
					&& SquareCollision(m_iPushButton[5][0], m_iPushButton[5][1],
							m_iPushButton[5][2], m_iPushButton[5][3])) {
				m_bFlag[10] = true;
			} else {
				if (m_iBAC[5] == 0 && !m_bFlag[1]) {
					m_bFlag[10] = false;
				}
			}
		}
		return true;
	}

	//ニャンコガチャ画面 - Nyanko Gatya Screen
		void NyankogatyaDraw(aGraphics g) {
			// Paints back to front: the frame 37 background scaled to the screen, the model for
			// m_iGatyaFlag, the selection interface in state 0, the door halves, the bars, titles
			// and counters, and finally the poster fade. Apart from setting model actions for the
			// current frame, it changes only scaleXX and _step.
			g.drawScaledImage(stampimg[0], 0, 0, getWidth(), getHeight(), 37);
			// In state 0 the model in slot 0 stands at x m_iRetina4inchX/2 + 480, y 468, the same
			// spot the draw animation uses.
			if(m_iGatyaFlag==0){
				g.drawModel(m_StampModel[0],m_iRetina4inchX/2+480,468);
			}else if(m_iGatyaFlag==1){
				// In state 1 the single or ten-draw animation is posed at frame m_iGatyaCount, the
				// counter NyankogatyaUpdate advances.
				if(!gatya10Flag){
					m_StampModel[1].setAction(m_StampAnim[1], m_iGatyaCount);
					g.drawModel(m_StampModel[1],m_iRetina4inchX/2+480,468);
				}else if(gatya10Flag){
					m_StampModel[6].setAction(m_StampAnim[6], m_iGatyaCount);
					g.drawModel(m_StampModel[6],m_iRetina4inchX/2+480,468);
				}
			}else if(m_iGatyaFlag==2){
				// No part of the result state is drawn unless nyankoUnitUseFlag is set for the
				// current result index.
				if(nyankoUnitUseFlag[gatya10Count]==true){
				if(m_iGatyaItemType[gatya10Count]==0){
					// The overlay appears only once the get animation has reached its length. It
					// shows the imgPopUP bar in two halves, text[1], and the New badge for a new
					// result. The buttons are hidden while a pop-up or fade is active.
					if(m_iGatyaCount>=m_StampAnim[m_iUnitBuy[m_iGatyaItemSelect[gatya10Count]][17]+2].getLength()){
						g.drawImage(imgPopUP, getWidth()/2-215, 504, 1);
						g.drawImage(imgPopUP, getWidth()/2-215+215, 504, 2);
						g.setColor(255, 255, 255);
						g.drawString(text[1], getWidth()/2, 535, 5);
						if(m_bNewFlag[gatya10Count]){
							g.drawScaledImage(imgNew, getWidth()/2-215-40+10,454,80,80,0);
						}
						if(!m_bPopUpFlag&&!m_bFadeFlag){
							// Each button grows by m_iButtonAnimation[counter] pixels and is
							// shifted back by half of that, so it swells around a fixed centre.
							// For example, an entry of 10 widens the 168-wide row 6 image to 178
							// and moves it 5 px left.
							g.drawScaledImage(img2[2], getWidth()/2-215+215+220+40-m_iButtonAnimation[m_iBAC[6]]/2, 500-m_iButtonAnimation[m_iBAC[6]]/2, 168+m_iButtonAnimation[m_iBAC[6]], 72+m_iButtonAnimation[m_iBAC[6]], 0);
							g.drawScaledImage(img[0], getWidth()/2-215+215+220+40+36-m_iButtonAnimation[m_iBAC[6]]/2, 508-m_iButtonAnimation[m_iBAC[6]]/2, 97+m_iButtonAnimation[m_iBAC[6]], 55+m_iButtonAnimation[m_iBAC[6]], 20);
							// m_iCount[3] % 4 / 2 gives 0, 0, 1, 1 as the counter runs 0 to 3, so
							// this frame switches between 1 and 2 every two frames.
							g.drawScaledImage(img2[2], getWidth()/2-215+215+220+40-1, 499, 168, 72, m_iCount[3]%4/2+1);
							g.drawScaledImage(img[0], 21-m_iButtonAnimation[m_iBAC[9]]/2, 482-m_iButtonAnimation[m_iBAC[9]]/2, 95+m_iButtonAnimation[m_iBAC[9]], 95+m_iButtonAnimation[m_iBAC[9]], 9);
							// The pressed highlight (frames 12 and 13) is drawn only while a touch
							// is on row 9 and poster 0 is not in state 2.
							if(m_iPosterFlag[0]!=2&&(isTouch()||isTouchUp())){
								if(SquareCollision(m_iPushButton[9][0], m_iPushButton[9][1], m_iPushButton[9][2], m_iPushButton[9][3])){
									g.drawScaledImage(img[0], 20, 481, 96, 96, m_iCount[5]%4/2+12);
								}
							}
							g.drawScaledImage(stampimg[0], 29-m_iButtonAnimation[m_iBAC[9]]/2, 495-m_iButtonAnimation[m_iBAC[9]]/2,77+m_iButtonAnimation[m_iBAC[9]],71+m_iButtonAnimation[m_iBAC[9]],66);
							g.drawScaledImage(img[0], 136-m_iButtonAnimation[m_iBAC[10]]/2, 482-m_iButtonAnimation[m_iBAC[10]]/2,95+m_iButtonAnimation[m_iBAC[10]],95+m_iButtonAnimation[m_iBAC[10]],9);
							if(m_iPosterFlag[0]!=2&&(isTouch()||isTouchUp())){
								if(SquareCollision(m_iPushButton[10][0], m_iPushButton[10][1], m_iPushButton[10][2], m_iPushButton[10][3])){
									g.drawScaledImage(img[0], 135, 481, 96, 96, m_iCount[5]%4/2+12);
								}
							}
							g.drawScaledImage(stampimg[0], 144-m_iButtonAnimation[m_iBAC[10]]/2, 505-m_iButtonAnimation[m_iBAC[10]]/2,83+m_iButtonAnimation[m_iBAC[10]],55+m_iButtonAnimation[m_iBAC[10]],67);
						}
					}
				}else if(m_iGatyaItemType[gatya10Count]==1){
					// An item result draws the same overlay and buttons, but waits on the get
					// model chosen by m_iAbilityData column 1.
					if(m_iGatyaCount>=m_StampAnim[m_iAbilityData[m_iGatyaItemSelect[gatya10Count]][1]+2].getLength()){
						g.drawImage(imgPopUP, getWidth()/2-215, 504, 1);
						g.drawImage(imgPopUP, getWidth()/2-215+215, 504, 2);
						g.setColor(255, 255, 255);
						g.drawString(text[1], getWidth()/2, 535, 5);
						if(m_bNewFlag[gatya10Count]){
							g.drawScaledImage(imgNew, getWidth()/2-215-40+10,454,80,80,0);
						}
						if(!m_bPopUpFlag&&!m_bFadeFlag){
							g.drawScaledImage(img2[2], getWidth()/2-215+215+220+40-m_iButtonAnimation[m_iBAC[6]]/2, 500-m_iButtonAnimation[m_iBAC[6]]/2, 168+m_iButtonAnimation[m_iBAC[6]], 72+m_iButtonAnimation[m_iBAC[6]], 0);
							g.drawScaledImage(img[0], getWidth()/2-215+215+220+40+36-m_iButtonAnimation[m_iBAC[6]]/2, 508-m_iButtonAnimation[m_iBAC[6]]/2, 97+m_iButtonAnimation[m_iBAC[6]], 55+m_iButtonAnimation[m_iBAC[6]], 20);
							g.drawScaledImage(img2[2], getWidth()/2-215+215+220+40-1, 499, 168, 72, m_iCount[3]%4/2+1);
							g.drawScaledImage(img[0], 21-m_iButtonAnimation[m_iBAC[9]]/2, 482-m_iButtonAnimation[m_iBAC[9]]/2, 95+m_iButtonAnimation[m_iBAC[9]], 95+m_iButtonAnimation[m_iBAC[9]], 9);
							if(m_iPosterFlag[0]!=2&&(isTouch()||isTouchUp())){
								if(SquareCollision(m_iPushButton[9][0], m_iPushButton[9][1], m_iPushButton[9][2], m_iPushButton[9][3])){
									g.drawScaledImage(img[0], 20, 481, 96, 96, m_iCount[5]%4/2+12);
								}
							}
							g.drawScaledImage(stampimg[0], 29-m_iButtonAnimation[m_iBAC[9]]/2, 495-m_iButtonAnimation[m_iBAC[9]]/2,77+m_iButtonAnimation[m_iBAC[9]],71+m_iButtonAnimation[m_iBAC[9]],66);
							g.drawScaledImage(img[0], 136-m_iButtonAnimation[m_iBAC[10]]/2, 482-m_iButtonAnimation[m_iBAC[10]]/2,95+m_iButtonAnimation[m_iBAC[10]],95+m_iButtonAnimation[m_iBAC[10]],9);
							if(m_iPosterFlag[0]!=2&&(isTouch()||isTouchUp())){
								if(SquareCollision(m_iPushButton[10][0], m_iPushButton[10][1], m_iPushButton[10][2], m_iPushButton[10][3])){
									g.drawScaledImage(img[0], 135, 481, 96, 96, m_iCount[5]%4/2+12);
								}
							}
							g.drawScaledImage(stampimg[0], 144-m_iButtonAnimation[m_iBAC[10]]/2, 505-m_iButtonAnimation[m_iBAC[10]]/2,83+m_iButtonAnimation[m_iBAC[10]],55+m_iButtonAnimation[m_iBAC[10]],67);
						}
					}
				}
				// A unit figure is placed so that its collision point 1, transformed by the model
				// into result, lands at (getWidth()/2, 468). An item figure is drawn at a fixed
				// (getWidth()/2, 448). Both play m_fAnim[0][0] at frame m_iUnit[0][0][2].
				if(m_iGatyaItemType[gatya10Count]==0){
					m_fModel[0].setAction(m_fAnim[0][0], m_iUnit[0][0][2]);
					m_fModel[0].getCollision(1).getData().transform(m_fModel[0], m_fModel[0].getCollision(1).getX(), m_fModel[0].getCollision(1).getY(), result);
					g.drawModel(m_fModel[0],getWidth()/2-result.x,468-result.y);
				}else if(m_iGatyaItemType[gatya10Count]==1){
					m_fModel[0].setAction(m_fAnim[0][0], m_iUnit[0][0][2]);
					g.drawModel(m_fModel[0],getWidth()/2,448);
				}
				// The get model sits above the figure at y 320 and is posed at m_iGatyaCount, the
				// same counter whose length ends the result animation.
				if(m_iGatyaItemType[gatya10Count]==0){
					m_StampModel[m_iUnitBuy[m_iGatyaItemSelect[gatya10Count]][17]+2].setAction(m_StampAnim[m_iUnitBuy[m_iGatyaItemSelect[gatya10Count]][17]+2], m_iGatyaCount);
					g.drawModel(m_StampModel[m_iUnitBuy[m_iGatyaItemSelect[gatya10Count]][17]+2],m_iRetina4inchX/2+480,320);
				}else if(m_iGatyaItemType[gatya10Count]==1){
					m_StampModel[m_iAbilityData[m_iGatyaItemSelect[gatya10Count]][1]+2].setAction(m_StampAnim[m_iAbilityData[m_iGatyaItemSelect[gatya10Count]][1]+2], m_iGatyaCount);
					g.drawModel(m_StampModel[m_iAbilityData[m_iGatyaItemSelect[gatya10Count]][1]+2],m_iRetina4inchX/2+480,320);
				}
				}
			}
			
			if(m_iGatyaFlag==0){
				int time ;
				boolean flag;
				// The remaining time and the show flag come from the rare fields on type 0 and the
				// normal fields otherwise.
				if(m_iGatyaType==0){
					time = m_iGRSessionTime;
					flag = gatya_rare_flag;
				}else{
					flag = gatya_normal_flag;
					time = m_iGNSessionTime;
				}
				if(flag&&m_iGatyaSelectNumber[m_iGatyaSetType]!=-1){
					// Under a minute left is shown as one minute: 30 s becomes 60, which displays
					// hours 0, 0 and minutes 0, 1.
					if(time<=59){
						time=60;
					}
					int count=0;
					for(int i=0;i<arraySize(m_iGatyaNumber);i++){
						if(m_iGatyaNumber[i]==1){
							count+=1;
						}
					}
					if(m_iGatyaSetType==0&&m_iGatyaSelectNumber[m_iGatyaSetType]!=0){//無期限ガチャじゃなければ
						// From one day up, only whole days are shown, and only with two or more
						// sets. Ten days or more draws the tens and units digits (950400 s is 11
						// days, giving 1 and 1); fewer draws the units digit alone. Digit d is
						// sheet frame 26 + d.
						if(time>=24*60*60){
							//残り日数(Days left)
							if(count>=2){
								// For the day digits, _Ja_And_En_ 0 and the other value differ
								// only by 15 px of x offset.
								if(_Ja_And_En_==0){
									if(time>=10*24*60*60){
										g.drawImage(stampimg[0], 294, 93, time/(24*60*60)/10%10+26);
										g.drawImage(stampimg[0], 308, 93, time/(24*60*60)%10+26);
									}else{
										g.drawImage(stampimg[0], 308, 93, time/(24*60*60)%10+26);
									}
								}else{
									if(time>=10*24*60*60){
										g.drawImage(stampimg[0], 309, 93, time/(24*60*60)/10%10+26);
										g.drawImage(stampimg[0], 323, 93, time/(24*60*60)%10+26);
									}else{
										g.drawImage(stampimg[0], 323, 93, time/(24*60*60)%10+26);
									}
								}
							}
						}else{
							//残り時間(Hours and minutes left)
							if(count==1){
								// Hour digits are the tens and units of time/3600; minute digits
								// are (time/60)/10 % 6 and time/60 % 10. For example, 3725 s gives
								// 0, 1 and 0, 2. The block starts at x 10 with one set and x 240
								// with two or more, matching the title text.
								g.drawImage(stampimg[0], 10, 90, 36);
								if(_Ja_And_En_==0){
									g.drawImage(stampimg[0], 65, 93, time/60/60/10%10+26);
									g.drawImage(stampimg[0], 79, 93, time/60/60%10+26);
									g.drawImage(stampimg[0], 130, 93, time/60/10%6+26);
									g.drawImage(stampimg[0], 144, 93, time/60%10+26);
								}else if(_Ja_And_En_==1){
									g.drawImage(stampimg[0], 106, 93, time/60/60/10%10+26);
									g.drawImage(stampimg[0], 120, 93, time/60/60%10+26);
									g.drawImage(stampimg[0], 145, 93, time/60/10%6+26);
									g.drawImage(stampimg[0], 159, 93, time/60%10+26);
								}
							}else if(count>=2){
								g.drawImage(stampimg[0], 240, 90, 36);
								if(_Ja_And_En_==0){
									g.drawImage(stampimg[0], 295, 93, time/60/60/10%10+26);
									g.drawImage(stampimg[0], 309, 93, time/60/60%10+26);
									g.drawImage(stampimg[0], 360, 93, time/60/10%6+26);
									g.drawImage(stampimg[0], 374, 93, time/60%10+26);
								}else if(_Ja_And_En_==1){
									g.drawImage(stampimg[0], 336, 93, time/60/60/10%10+26);
									g.drawImage(stampimg[0], 350, 93, time/60/60%10+26);
									g.drawImage(stampimg[0], 375, 93, time/60/10%6+26);
									g.drawImage(stampimg[0], 389, 93, time/60%10+26);
								}
							}
						}
					}
					
				}
				// count is the line-up size, the entries before the first -1 in the selected set's
				// two lists.
				int count=0;
				if(m_iGatyaType==0){
					if(m_iGatyaSelectNumber[m_iGatyaSetType]!=-1){
						for(int i=0;i<arraySize(m_iGatyaDataSetR1[m_iGatyaSelectNumber[m_iGatyaSetType]]);i++){
							if(m_iGatyaDataSetR1[m_iGatyaSelectNumber[m_iGatyaSetType]][i]==-1){
								break;
							}
							count+=1;
						}
						for(int i=0;i<arraySize(m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]]);i++){
							if(m_iGatyaDataSetR2[m_iGatyaSelectNumber[m_iGatyaSetType]][i]==-1){
								break;
							}
							count+=1;
						}
					}
				}else{
					if(m_iGatyaSelectNumber[m_iGatyaSetType]!=-1){
						for(int i=0;i<arraySize(m_iGatyaDataSetN1[m_iGatyaSelectNumber[m_iGatyaSetType]]);i++){
							if(m_iGatyaDataSetN1[m_iGatyaSelectNumber[m_iGatyaSetType]][i]==-1){
								break;
							}
							count+=1;
						}
						for(int i=0;i<arraySize(m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]]);i++){
							if(m_iGatyaDataSetN2[m_iGatyaSelectNumber[m_iGatyaSetType]][i]==-1){
								break;
							}
							count+=1;
						}
					}
				}
				// Icons are drawn only for a line-up of 26 or fewer, when m_bGatyaSelectSFlag is
				// set for this set and at least one set is flagged. They go 13 per row at x 25 +
				// 71 × i, at y 117 below index 13 and y 188 after, so icon 15 lands at x 167, y
				// 188. Empty img3 slots are skipped.
				if(count<=26){
					if(m_bGatyaSelectSFlag[m_iGatyaSetType]){
						if(m_iGatyaSelectNumber[m_iGatyaSetType]!=-1){
							count=0;
							for(int i=0;i<arraySize(m_iGatyaNumber);i++){
								if(m_iGatyaNumber[i]==1){
									count+=1;
								}
							}
							if(count>=1){
								if(m_iGatyaType==0){
									for (int i = 0; i < arraySize(img3); i++) {
										if(img3[i].isCreated()){
											if(i>=13){
												g.drawScaledImage(img3[i], 25+(71*(i-13)), 188, 70, 70);
											}else{
												g.drawScaledImage(img3[i], 25+(71*i), 117, 70, 70);
											}
										}
									}
								}else if(m_iGatyaType==1){
									for (int i = 0; i < arraySize(img3); i++) {
										if(img3[i].isCreated()){
											if(i>=13){
												g.drawScaledImage(img3[i], 25+(71*(i-13)), 188, 70, 70);
											}else{
												g.drawScaledImage(img3[i], 25+(71*i), 117, 70, 70);
											}
										}
									}
								}
							}
						}
					}
				}
				// The title text alternates between yellow and magenta every two frames, following
				// the same m_iCount[3] blink.
				if((m_iCount[3]%4/2)==0){
					g.setColor(255, 255, 0);
				}else{
					g.setColor(255, 0, 255);
				}
				count=0;
				for(int i=0;i<arraySize(m_iGatyaNumber);i++){
					if(m_iGatyaNumber[i]==1){
						count+=1;
					}
				}
				// With no flagged set the title is not drawn; the x matches the timer block's two
				// positions.
				if(count==1){
					g.drawString(text[0], 10, 60);
				}else if(count>=2){
					g.drawString(text[0], 240, 60);
				}
				// The row 1 button swells with m_iBAC[1] like the others; its height grows from
				// 144 although the hit rectangle is 118 tall.
				g.drawScaledImage(stampimg[0], 104 - m_iButtonAnimation[m_iBAC[1]]/2, 444 - m_iButtonAnimation[m_iBAC[1]]/2,
						128 + m_iButtonAnimation[m_iBAC[1]], 144 + m_iButtonAnimation[m_iBAC[1]], 18);
				
				g.drawImage(stampimg[0], 192, 529, 19);
				// For type 0, the row 0 face is stampimg frame 59 when an R ticket is held or cost
				// row 0 applies, and img[10] frame 0 when the alternate row 1 is in effect.
				// GatyaCatFoodFlag repeats the num rule from NyankogatyaUpdate, but also needs a
				// selected set.
				if(m_iGatyaType==0){
					int GatyaCatFoodFlag=0;
					if(!gatyaRareSallOSave){
						GatyaCatFoodFlag=1;
						if(m_iGatyaCatFood[GatyaCatFoodFlag][m_iGatyaSetType]>0&&m_iGatyaSelectNumber[m_iGatyaSetType]!=-1){
						}else{
							GatyaCatFoodFlag=0;
						}
					}
					if(m_iTicketRSave.get()>0||GatyaCatFoodFlag==0){
						g.drawScaledImage(stampimg[0], 436+m_iRetina4inchX - (m_iButtonAnimation[m_iBAC[0]])/2, 487- (m_iButtonAnimation[m_iBAC[0]])/2,
								251+m_iButtonAnimation[m_iBAC[0]], 94+m_iButtonAnimation[m_iBAC[0]], 59);
					}else{
						g.drawScaledImage(img[10], 434+m_iRetina4inchX - (m_iButtonAnimation[m_iBAC[0]])/2, 487- (m_iButtonAnimation[m_iBAC[0]])/2,							
								254+m_iButtonAnimation[m_iBAC[0]], 94+m_iButtonAnimation[m_iBAC[0]], 0);
					}
				}else{
					g.drawScaledImage(stampimg[0], 701+m_iRetina4inchX - (m_iButtonAnimation[m_iBAC[0]])/2, 487- (m_iButtonAnimation[m_iBAC[0]])/2,
							251+m_iButtonAnimation[m_iBAC[0]], 94+m_iButtonAnimation[m_iBAC[0]], 59);
				}

				// Type 0 selection details: the greyed states, the cost digits and the ten-draw
				// label for row 0.
				if(m_iGatyaType==0){
					count=0;
					for(int i=0;i<arraySize(m_iGatyaBoxFlagSave);i++){
						if(m_iGatyaBoxFlagSave[i]>=1){
							count+=1;
						}
					}
					
						int GatyaCatFoodFlag=0;
						if(!gatyaRareSallOSave){
							GatyaCatFoodFlag=1;
							if(m_iGatyaCatFood[GatyaCatFoodFlag][m_iGatyaSetType]>0&&m_iGatyaSelectNumber[m_iGatyaSetType]!=-1){
							}else{
								GatyaCatFoodFlag=0;
							}
						}
						
					// A button is greyed by drawing the same image again over itself with
					// setImageColor(0, 0, 0, 128). Here that happens for an empty set or for an
					// unaffordable draw with no R ticket; the colour is set back to opaque white
					// afterwards.
					if(m_iGatyaSelectNumber[m_iGatyaSetType]==-1){
						g.setImageColor(0, 0, 0, 128);
						g.drawScaledImage(stampimg[0], 436+m_iRetina4inchX - (m_iButtonAnimation[m_iBAC[0]])/2, 487- (m_iButtonAnimation[m_iBAC[0]])/2,
								251+m_iButtonAnimation[m_iBAC[0]], 94+m_iButtonAnimation[m_iBAC[0]], 59);
					}else if(m_iGatyaType==0&&m_iTicketRSave.get()<=0&&m_iCatFoodSave.get()<m_iGatyaCatFood[GatyaCatFoodFlag][m_iGatyaSetType]){
						g.setImageColor(0, 0, 0, 128);
						if(GatyaCatFoodFlag==0){
							g.drawScaledImage(stampimg[0], 436+m_iRetina4inchX - (m_iButtonAnimation[m_iBAC[0]])/2, 487- (m_iButtonAnimation[m_iBAC[0]])/2,
									251+m_iButtonAnimation[m_iBAC[0]], 94+m_iButtonAnimation[m_iBAC[0]], 59);
						}else{
							g.drawScaledImage(img[10], 434+m_iRetina4inchX - (m_iButtonAnimation[m_iBAC[0]])/2, 487- (m_iButtonAnimation[m_iBAC[0]])/2,							
									254+m_iButtonAnimation[m_iBAC[0]], 94+m_iButtonAnimation[m_iBAC[0]], 0);
						}
					}
						
						g.setImageColor(255, 255, 255, 255);
						
					// The pressed glow, frames 60 and 61, shows only while touching row 0 outside
					// a tutorial, pop-up or poster.
					if(m_iPosterFlag[0]!=2&&m_bTutorialFlag==false&&m_bPopUpFlag==false&&isTouch()){
						if(SquareCollision(m_iPushButton[0][0], m_iPushButton[0][1], m_iPushButton[0][2], m_iPushButton[0][3])){
							g.drawScaledImage(stampimg[0], 436+m_iRetina4inchX, 487, 251, 94, 60+(m_iCount[3]%4/2));
						}
					}
					// An R ticket shows the ticket icon, frame 21. Otherwise the food icon, frame
					// 20, shows only when cost row 0 applies, because the alternate face carries
					// its own artwork.
					if(m_iGatyaSelectNumber[m_iGatyaSetType]!=-1){
						if(m_iTicketRSave.get()>=1){
							g.drawScaledImage(stampimg[0], 515+m_iRetina4inchX - (m_iButtonAnimation[m_iBAC[0]])/2, 519- (m_iButtonAnimation[m_iBAC[0]])/2,
									69+m_iButtonAnimation[m_iBAC[0]], 53+m_iButtonAnimation[m_iBAC[0]], 21);
						}else{
							if(GatyaCatFoodFlag==0){
								g.drawScaledImage(stampimg[0], 515+m_iRetina4inchX - (m_iButtonAnimation[m_iBAC[0]])/2, 519- (m_iButtonAnimation[m_iBAC[0]])/2,
										64+m_iButtonAnimation[m_iBAC[0]], 53+m_iButtonAnimation[m_iBAC[0]], 20);
							}
						}
					}
					
					if(m_iGatyaSelectNumber[m_iGatyaSetType]!=-1){
						
						
						if(GatyaCatFoodFlag==0){
							
							if(m_iGatyaType==0&&m_iTicketRSave.get()<=0&&m_iCatFoodSave.get()<m_iGatyaCatFood[GatyaCatFoodFlag][m_iGatyaSetType]){
								g.setImageColor(0, 0, 0, 128);
								g.drawScaledImage(stampimg[0], 515+m_iRetina4inchX - (m_iButtonAnimation[m_iBAC[0]])/2, 519- (m_iButtonAnimation[m_iBAC[0]])/2,
										64+m_iButtonAnimation[m_iBAC[0]], 53+m_iButtonAnimation[m_iBAC[0]], 20);
							}
							
							
						}
					}
					g.setImageColor(255, 255, 255, 255);

					//必要なキャットフードまたはチケットの数(Cat food or ticket cost)
					if(m_iGatyaSelectNumber[m_iGatyaSetType]!=-1){
						// With an R ticket, the cost shown is 1. Otherwise, when the alternate row
						// applies, the row 0 cost is first drawn small (22 by 31, stepping 22 px
						// left from x 549), then the active cost at full size ending at x 642. 150
						// draws 0 at 642, 5 at 614 and 1 at 586; the do-while still draws one 0
						// for a cost of 0.
						int catFoodNum=0;
						if(m_iTicketRSave.get()>=1){
							catFoodNum=1;
						}else{
							if(GatyaCatFoodFlag!=0){
								catFoodNum = m_iGatyaCatFood[0][m_iGatyaSetType];
								count=0;
								do{
									g.drawScaledImage(img[5], m_iRetina4inchX+549-(22)*(count), 536, 22, 31, 0+(catFoodNum%10));
									catFoodNum/=10;
									count++;
								}while(catFoodNum>0);
							}
							catFoodNum = m_iGatyaCatFood[GatyaCatFoodFlag][m_iGatyaSetType];
						}
						count=0;
						do{
							g.drawImage(img[5], m_iRetina4inchX+642-(28)*(count), 528, 0+(catFoodNum%10));
							catFoodNum/=10;
							count++;
						}while(catFoodNum>0);
					}
					//cat
						if(m_iGatyaSelectNumber[m_iGatyaSetType]!=-1&&m_iGatyaType==0&&m_iTicketRSave.get()<=0&&m_iCatFoodSave.get()<m_iGatyaCatFood[GatyaCatFoodFlag][m_iGatyaSetType]){
							// The cost digits are drawn again under the half-black tint when no R
							// ticket is held and m_iCatFoodSave is below the active cost.
							g.setImageColor(0, 0, 0, 128);
							if(m_iGatyaType==0){
								int catFoodNum=0;
								if(m_iTicketRSave.get()>=1){
									catFoodNum=1;
								}else{
									if(GatyaCatFoodFlag!=0){
										catFoodNum = m_iGatyaCatFood[0][m_iGatyaSetType];
										count=0;
										do{
											g.drawScaledImage(img[5], m_iRetina4inchX+549-(22)*(count), 536, 22, 31, catFoodNum%10);
											catFoodNum/=10;
											count++;
										}while(catFoodNum>0);
									}
									catFoodNum = m_iGatyaCatFood[GatyaCatFoodFlag][m_iGatyaSetType];
								}
								count=0;
								do{
									g.drawImage(img[5], m_iRetina4inchX+642-(28)*(count), 528, catFoodNum%10);
									catFoodNum/=10;
									count++;
								}while(catFoodNum>0);
							}
						}
						
					g.setImageColor(255, 255, 255, 255);
						count=0;
						for(int i=0;i<arraySize(m_iGatyaBoxFlagSave);i++){
							if(m_iGatyaBoxFlagSave[i]>=1){
								count+=1;
							}
						}
					//10連ボタン(10-draw button)
					if(m_iTicketRSave.get()<1&&GatyaCatFoodFlag!=0){
						// With no R ticket and an alternate row, the label comes from img[11] plus
						// img[10] frame 2; otherwise it is stampimg frame 62, 21 px in from the
						// button's left edge.
						g.drawImage(img[11], 502+m_iRetina4inchX, 536, 0);
						g.drawScaledImage(img[10], 434 - (m_iButtonAnimation[m_iBAC[0]])/2+m_iRetina4inchX, 477- (m_iButtonAnimation[m_iBAC[0]])/2,
								254+m_iButtonAnimation[m_iBAC[0]], 54+m_iButtonAnimation[m_iBAC[0]], 2);
					}else{
					g.drawScaledImage(stampimg[0], 436+21+m_iRetina4inchX - (m_iButtonAnimation[m_iBAC[0]])/2, 476- (m_iButtonAnimation[m_iBAC[0]])/2,
							207+m_iButtonAnimation[m_iBAC[0]], 45+m_iButtonAnimation[m_iBAC[0]], 62);
					}

					if(m_iGatyaSelectNumber[m_iGatyaSetType]==-1){
						g.setImageColor(0, 0, 0, 128);
						g.drawScaledImage(stampimg[0], 436+21+m_iRetina4inchX - (m_iButtonAnimation[m_iBAC[0]])/2, 476- (m_iButtonAnimation[m_iBAC[0]])/2,
								207+m_iButtonAnimation[m_iBAC[0]], 45+m_iButtonAnimation[m_iBAC[0]], 62);
					}else if(m_iGatyaType==0&&m_iTicketRSave.get()<=0&&m_iCatFoodSave.get()<m_iGatyaCatFood[GatyaCatFoodFlag][m_iGatyaSetType]){

						g.setImageColor(0, 0, 0, 128);
						if(GatyaCatFoodFlag==0){
							
							g.drawScaledImage(stampimg[0], 436+21+m_iRetina4inchX - (m_iButtonAnimation[m_iBAC[0]])/2, 476- (m_iButtonAnimation[m_iBAC[0]])/2,
									207+m_iButtonAnimation[m_iBAC[0]], 45+m_iButtonAnimation[m_iBAC[0]], 62);
						}else{
							
							g.drawImage(img[11], 502+m_iRetina4inchX, 536, 0);
							g.drawScaledImage(img[10], 434 - (m_iButtonAnimation[m_iBAC[0]])/2+m_iRetina4inchX, 477- (m_iButtonAnimation[m_iBAC[0]])/2,
									254+m_iButtonAnimation[m_iBAC[0]], 54+m_iButtonAnimation[m_iBAC[0]], 2);
						}
					}
					g.setImageColor(255, 255, 255, 255);
				}else{
					// Type 1 selection: the row 0 button at x 701 shows a cost of 1 or 10 N
					// tickets depending on whether 10 are held. The row 7 button at x 436 is drawn
					// only with 10 or more.
					count=0;
					for(int i=0;i<arraySize(m_iGatyaBoxFlagSave);i++){
						if(m_iGatyaBoxFlagSave[i]>=1){
							count+=1;
						}
					}
					if(m_iGatyaSelectNumber[m_iGatyaSetType]==-1){
						g.setImageColor(0, 0, 0, 128);
						g.drawScaledImage(stampimg[0], 701+m_iRetina4inchX - (m_iButtonAnimation[m_iBAC[0]])/2, 487- (m_iButtonAnimation[m_iBAC[0]])/2,
								251+m_iButtonAnimation[m_iBAC[0]], 94+m_iButtonAnimation[m_iBAC[0]], 59);
					}else if(m_iGatyaType==1&&m_iTicketNSave.get()<1){

						g.setImageColor(0, 0, 0, 128);
						g.drawScaledImage(stampimg[0], 701+m_iRetina4inchX - (m_iButtonAnimation[m_iBAC[0]])/2, 487- (m_iButtonAnimation[m_iBAC[0]])/2,
								251+m_iButtonAnimation[m_iBAC[0]], 94+m_iButtonAnimation[m_iBAC[0]], 59);
					}
					g.setImageColor(255, 255, 255, 255);
					if(m_iPosterFlag[0]!=2&&m_bTutorialFlag==false&&m_bPopUpFlag==false&&isTouch()){
						if(SquareCollision(m_iPushButton[0][0], m_iPushButton[0][1], m_iPushButton[0][2], m_iPushButton[0][3])){
							g.drawScaledImage(stampimg[0], 701+m_iRetina4inchX, 487, 251, 94, 60+(m_iCount[3]%4/2));
						}
					}
					if(m_iGatyaSelectNumber[m_iGatyaSetType]!=-1){
						// The cost is 1 below 10 N tickets and 10 from there up, matching the
						// ten-draw switch in NyankogatyaUpdate.
						int catFoodNum = 0;
						if(m_iTicketNSave.get()<10){
							catFoodNum = 1;
						}else{
							catFoodNum = 10;
						}
						count=0;
						do{
							g.drawImage(img[5], 907+m_iRetina4inchX-(28)*(count), 528, 0+(catFoodNum%10));
							catFoodNum/=10;
							count++;
						}while(catFoodNum>0);
						//チケットボタン(Ticket button)
						if(m_iGatyaSelectNumber[m_iGatyaSetType]!=-1&&m_iGatyaType==1){
							// The ticket icon sits left of the digits at 834 − 28 × count, so a
							// cost of 10 (two digits) puts it at x 778 and a cost of 1 at x 806.
							g.drawScaledImage(stampimg[0], 834+m_iRetina4inchX-(28)*(count) - (m_iButtonAnimation[m_iBAC[0]])/2, 519- (m_iButtonAnimation[m_iBAC[0]])/2,
									69+m_iButtonAnimation[m_iBAC[0]], 53+m_iButtonAnimation[m_iBAC[0]], 21);
						}
					}
					if(m_iGatyaSelectNumber[m_iGatyaSetType]!=-1){
						if(m_iGatyaType==1&&m_iTicketNSave.get()<1){
							g.setImageColor(0, 0, 0, 128);
							int catFoodNum = 1;
							//ニャントークチケットのテキスト(*)
							count=0;
							do{
								g.drawImage(img[5], 907+m_iRetina4inchX-(28+1)*(count), 528, 0+(catFoodNum%10));
								catFoodNum/=10;
								count++;
								if(catFoodNum<=0){
									break;
								}
							}while(true);
							//ニャントークチケットボタン(*)
							g.drawScaledImage(stampimg[0], 834+m_iRetina4inchX-(28)*(count)  - (m_iButtonAnimation[m_iBAC[0]])/2, 519- (m_iButtonAnimation[m_iBAC[0]])/2,
									69+m_iButtonAnimation[m_iBAC[0]], 53+m_iButtonAnimation[m_iBAC[0]], 21);
						}
					}
					g.setImageColor(255, 255, 255, 255);
					count=0;
					for(int i=0;i<arraySize(m_iGatyaBoxFlagSave);i++){
						if(m_iGatyaBoxFlagSave[i]>=1){
							count+=1;
						}
					}
					// Below 10 tickets the label is frame 62 at x 726, 207 wide; with 10 or more
					// it is the wider frame 63 at x 688, 251 wide.
					if(m_iTicketNSave.get()<10){
						g.drawScaledImage(stampimg[0],  726+m_iRetina4inchX - (m_iButtonAnimation[m_iBAC[0]])/2, 487-11- (m_iButtonAnimation[m_iBAC[0]])/2,
								207+m_iButtonAnimation[m_iBAC[0]], 45+m_iButtonAnimation[m_iBAC[0]], 62);
						if(m_iGatyaSelectNumber[m_iGatyaSetType]==-1){
							g.setImageColor(0, 0, 0, 128);
							g.drawScaledImage(stampimg[0],  726+m_iRetina4inchX - (m_iButtonAnimation[m_iBAC[0]])/2, 487-11- (m_iButtonAnimation[m_iBAC[0]])/2,
									207+m_iButtonAnimation[m_iBAC[0]], 45+m_iButtonAnimation[m_iBAC[0]], 62);
						}else if(m_iGatyaType==1&&m_iTicketNSave.get()<1){

							g.setImageColor(0, 0, 0, 128);
							g.drawScaledImage(stampimg[0],  726+m_iRetina4inchX - (m_iButtonAnimation[m_iBAC[0]])/2, 487-11- (m_iButtonAnimation[m_iBAC[0]])/2,
									207+m_iButtonAnimation[m_iBAC[0]], 45+m_iButtonAnimation[m_iBAC[0]], 62);
						}
						
					}else{
						g.drawScaledImage(stampimg[0],  688+m_iRetina4inchX - (m_iButtonAnimation[m_iBAC[0]])/2, 487-11- (m_iButtonAnimation[m_iBAC[0]])/2,
								251+m_iButtonAnimation[m_iBAC[0]], 45+m_iButtonAnimation[m_iBAC[0]], 63);
						if(m_iGatyaSelectNumber[m_iGatyaSetType]==-1){
							g.setImageColor(0, 0, 0, 128);
							g.drawScaledImage(stampimg[0],  688+m_iRetina4inchX - (m_iButtonAnimation[m_iBAC[0]])/2, 487-11- (m_iButtonAnimation[m_iBAC[0]])/2,
									251+m_iButtonAnimation[m_iBAC[0]], 45+m_iButtonAnimation[m_iBAC[0]], 63);
						}else if(m_iGatyaType==1&&m_iTicketNSave.get()<1){

							g.setImageColor(0, 0, 0, 128);
							g.drawScaledImage(stampimg[0],  688+m_iRetina4inchX - (m_iButtonAnimation[m_iBAC[0]])/2, 487-11- (m_iButtonAnimation[m_iBAC[0]])/2,
									251+m_iButtonAnimation[m_iBAC[0]], 45+m_iButtonAnimation[m_iBAC[0]], 63);
						}
					}
					g.setImageColor(255, 255, 255, 255);
					// The extra row 7 single-draw button, with its own counter m_iBAC[7], appears
					// only when 10 or more N tickets are held.
					if(m_iTicketNSave.get()>=10){

						g.drawScaledImage(stampimg[0], 436 - (m_iButtonAnimation[m_iBAC[7]])/2+m_iRetina4inchX, 487- (m_iButtonAnimation[m_iBAC[7]])/2,
								251+m_iButtonAnimation[m_iBAC[7]], 94+m_iButtonAnimation[m_iBAC[7]], 59);
						count=0;
						for(int i=0;i<arraySize(m_iGatyaBoxFlagSave);i++){
							if(m_iGatyaBoxFlagSave[i]>=1){
								count+=1;
							}
						}
						if(m_iGatyaSelectNumber[m_iGatyaSetType]==-1){
							g.setImageColor(0, 0, 0, 128);
							g.drawScaledImage(stampimg[0], 436 - (m_iButtonAnimation[m_iBAC[7]])/2+m_iRetina4inchX, 487- (m_iButtonAnimation[m_iBAC[7]])/2,
									251+m_iButtonAnimation[m_iBAC[7]], 94+m_iButtonAnimation[m_iBAC[7]], 59);
						}else if(m_iGatyaType==1&&m_iTicketNSave.get()<1){

							g.setImageColor(0, 0, 0, 128);
							g.drawScaledImage(stampimg[0], 436 - (m_iButtonAnimation[m_iBAC[7]])/2+m_iRetina4inchX, 487- (m_iButtonAnimation[m_iBAC[7]])/2,
									251+m_iButtonAnimation[m_iBAC[7]], 94+m_iButtonAnimation[m_iBAC[7]], 59);
						}
						g.setImageColor(255, 255, 255, 255);
						if(m_iPosterFlag[0]!=2&&m_bTutorialFlag==false&&m_bPopUpFlag==false&&isTouch()){
							if(SquareCollision(m_iPushButton[7][0], m_iPushButton[7][1], m_iPushButton[7][2], m_iPushButton[7][3])){
								g.drawScaledImage(stampimg[0], 436+m_iRetina4inchX, 487, 251, 94, 60+(m_iCount[3]%4/2));
							}
						}
						if(m_iGatyaSelectNumber[m_iGatyaSetType]!=-1){
							int catFoodNum = 1;
							count=0;
							do{
								g.drawImage(img[5], 642+m_iRetina4inchX-(28)*(count), 528, 0+(catFoodNum%10));
								catFoodNum/=10;
								count++;
								if(catFoodNum<=0){
									break;
								}
							}while(true);
							//ニャントークチケットボタン(*)
							if(m_iGatyaSelectNumber[m_iGatyaSetType]!=-1&&m_iGatyaType==1){
								g.drawScaledImage(stampimg[0], 569+m_iRetina4inchX-(28)*(count)  - (m_iButtonAnimation[m_iBAC[7]])/2, 519- (m_iButtonAnimation[m_iBAC[7]])/2,
										69+m_iButtonAnimation[m_iBAC[7]], 53+m_iButtonAnimation[m_iBAC[7]], 21);
							}
						}
						if(m_iGatyaSelectNumber[m_iGatyaSetType]!=-1){
							if(m_iGatyaType==1&&m_iTicketNSave.get()<1){
								g.setImageColor(0, 0, 0, 128);
								//ニャントークチケットのテキスト(*)
								int catFoodNum = 1;
								count=0;
								do{
									g.drawImage(img[5], 907+m_iRetina4inchX-(29)*(count), 528, 0+(catFoodNum%10));
									catFoodNum/=10;
									count++;
									if(catFoodNum<=0){
										break;
									}
								}while(true);
								//ニャントークチケットボタン(*)
								g.drawScaledImage(stampimg[0], 834+m_iRetina4inchX-(28)*(count)  - (m_iButtonAnimation[m_iBAC[7]])/2, 519- (m_iButtonAnimation[m_iBAC[7]])/2,
										69+m_iButtonAnimation[m_iBAC[7]], 53+m_iButtonAnimation[m_iBAC[7]], 21);
							}
						}
						g.setImageColor(255, 255, 255, 255);
						count=0;
						for(int i=0;i<arraySize(m_iGatyaBoxFlagSave);i++){
							if(m_iGatyaBoxFlagSave[i]>=1){
								count+=1;
							}
						}
						
						g.drawScaledImage(stampimg[0],  457+m_iRetina4inchX - (m_iButtonAnimation[m_iBAC[7]])/2, 487-11- (m_iButtonAnimation[m_iBAC[7]])/2,
								207+m_iButtonAnimation[m_iBAC[7]], 45+m_iButtonAnimation[m_iBAC[7]], 62);
						
						if(m_iGatyaSelectNumber[m_iGatyaSetType]==-1){
							g.setImageColor(0, 0, 0, 128);
							g.drawScaledImage(stampimg[0],  457+m_iRetina4inchX - (m_iButtonAnimation[m_iBAC[7]])/2, 487-11- (m_iButtonAnimation[m_iBAC[7]])/2,
									207+m_iButtonAnimation[m_iBAC[7]], 45+m_iButtonAnimation[m_iBAC[7]], 62);
						}else if(m_iGatyaType==1&&m_iTicketNSave.get()<1){

							g.setImageColor(0, 0, 0, 128);
							g.drawScaledImage(stampimg[0],  457+m_iRetina4inchX - (m_iButtonAnimation[m_iBAC[7]])/2, 487-11- (m_iButtonAnimation[m_iBAC[7]])/2,
									207+m_iButtonAnimation[m_iBAC[7]], 45+m_iButtonAnimation[m_iBAC[7]], 62);
						}
					}
				}
				
				
				
				// On the type 0 screen the ten-draw button uses cost row 2, chosen through
				// gatyaRareSallTSave, the same rule NyankogatyaUpdate applies before a ten-draw.
				if(m_iGatyaType==0){
					
					
					int GatyaCatFoodFlag=0;
					if(!gatyaRareSallTSave){
						GatyaCatFoodFlag=2;
						if(m_iGatyaCatFood[GatyaCatFoodFlag][m_iGatyaSetType]>0&&m_iGatyaSelectNumber[m_iGatyaSetType]!=-1){
						}else{
							GatyaCatFoodFlag=0;
						}
					}
					//残り時間(seconds left, shown as minutes)
					int TG_AddSession =0;
					// A gatyaMillionTimeSave of 1 to 59 seconds is shown as one minute; larger
					// values are shown as they are. 605 s gives minute digits 1 and 0, and 0
					// leaves both digits at 0.
					if(gatyaMillionTimeSave>=1&&gatyaMillionTimeSave<=59){
						TG_AddSession = 60;
					}else if(gatyaMillionTimeSave>0){
						TG_AddSession = (gatyaMillionTimeSave);
					}
					
					// With gatyaMillionFlag[0] set, the gatyaKakutei button moves up to y 349
					// above the row 16 button at y 410, the same 61 px shift the hit test uses.
					// Without it, the gatyaKakutei button takes y 410.
					if(gatyaMillionFlag[0]){
						
							if(gatyaKakutei[m_iGatyaSetType][1]>=1){
								g.drawScaledImage(stampimg[0], 711+m_iRetina4inchX - (m_iButtonAnimation[m_iBAC[17]])/2, 349- (m_iButtonAnimation[m_iBAC[17]])/2,
										242 + m_iButtonAnimation[m_iBAC[17]], 62 + m_iButtonAnimation[m_iBAC[17]], 68);
							}
						
							g.drawScaledImage(stampimg[0], 708+m_iRetina4inchX - (m_iButtonAnimation[m_iBAC[16]])/2, 410- (m_iButtonAnimation[m_iBAC[16]])/2,
									248 + m_iButtonAnimation[m_iBAC[16]], 70 + m_iButtonAnimation[m_iBAC[16]], 64);
							//あとどのくらい？
							g.drawImage(stampimg[0], m_iRetina4inchX+908, 414, TG_AddSession/60/10%6+26);
							g.drawImage(stampimg[0], m_iRetina4inchX+920, 414, TG_AddSession/60%10+26);
					}else{
						if(gatyaKakutei[m_iGatyaSetType][1]>=1){
							g.drawScaledImage(stampimg[0], 711+m_iRetina4inchX - (m_iButtonAnimation[m_iBAC[17]])/2, 410- (m_iButtonAnimation[m_iBAC[17]])/2,
									242 + m_iButtonAnimation[m_iBAC[17]], 62 + m_iButtonAnimation[m_iBAC[17]], 68);
						}
					}
					//ガチャの文字
					if(GatyaCatFoodFlag==0){
					g.drawScaledImage(stampimg[0], 701 - (m_iButtonAnimation[m_iBAC[7]])/2+m_iRetina4inchX, 487- (m_iButtonAnimation[m_iBAC[7]])/2,
							251+m_iButtonAnimation[m_iBAC[7]], 94+m_iButtonAnimation[m_iBAC[7]], 59);
					}else{
						g.drawScaledImage(img[10], 701 - (m_iButtonAnimation[m_iBAC[7]])/2+m_iRetina4inchX, 487- (m_iButtonAnimation[m_iBAC[7]])/2,
								254+m_iButtonAnimation[m_iBAC[7]], 94+m_iButtonAnimation[m_iBAC[7]], 1);
					}
					count=0;
					for(int i=0;i<arraySize(m_iGatyaBoxFlagSave);i++){
						if(m_iGatyaBoxFlagSave[i]>=1){
							count+=1;
						}
					}
					// The ten-draw button is greyed for an empty set, or when m_iCatFoodSave is
					// below eight times the active cost row.
					if(m_iGatyaSelectNumber[m_iGatyaSetType]==-1){
						g.setImageColor(0, 0, 0, 128);
						g.drawScaledImage(stampimg[0], 701+m_iRetina4inchX - (m_iButtonAnimation[m_iBAC[7]])/2, 487- (m_iButtonAnimation[m_iBAC[7]])/2,
								251+m_iButtonAnimation[m_iBAC[7]], 94+m_iButtonAnimation[m_iBAC[7]], 59);
					}else if(m_iCatFoodSave.get() < m_iGatyaCatFood[GatyaCatFoodFlag][m_iGatyaSetType]*8){

						if(GatyaCatFoodFlag==0){
							g.setImageColor(0, 0, 0, 128);
							g.drawScaledImage(stampimg[0], 701+m_iRetina4inchX - (m_iButtonAnimation[m_iBAC[7]])/2, 487- (m_iButtonAnimation[m_iBAC[7]])/2,
									251+m_iButtonAnimation[m_iBAC[7]], 94+m_iButtonAnimation[m_iBAC[7]], 59);
						}else{
							g.setImageColor(0, 0, 0, 128);
							g.drawScaledImage(img[10], 701+m_iRetina4inchX - (m_iButtonAnimation[m_iBAC[7]])/2, 487- (m_iButtonAnimation[m_iBAC[7]])/2,
									254+m_iButtonAnimation[m_iBAC[7]], 94+m_iButtonAnimation[m_iBAC[7]], 1);
						}
					}
					g.setImageColor(255, 255, 255, 255);
					// Row 7's glow uses the same gate as row 0's: no poster, no tutorial, no
					// pop-up and a touch inside the rectangle.
					if(m_iPosterFlag[0]!=2&&m_bTutorialFlag==false&&m_bPopUpFlag==false&&isTouch()){//チュートリアル
						if(SquareCollision(m_iPushButton[7][0], m_iPushButton[7][1], m_iPushButton[7][2], m_iPushButton[7][3])){
							g.drawScaledImage(stampimg[0], 701+m_iRetina4inchX, 487, 251, 94, 60+(m_iCount[3]%4/2));
						}
					}
					
					// The food icon is drawn only for cost row 0, and is greyed under the same
					// eight-times test as the button.
					if(GatyaCatFoodFlag==0){
						if(m_iGatyaSelectNumber[m_iGatyaSetType]!=-1){
							g.drawScaledImage(stampimg[0], 751+m_iRetina4inchX - (m_iButtonAnimation[m_iBAC[7]])/2, 519- (m_iButtonAnimation[m_iBAC[7]])/2,
									64+m_iButtonAnimation[m_iBAC[7]], 53+m_iButtonAnimation[m_iBAC[7]], 20);
						}
						if(m_iGatyaSelectNumber[m_iGatyaSetType]!=-1&&m_iCatFoodSave.get() < m_iGatyaCatFood[GatyaCatFoodFlag][m_iGatyaSetType]*8){
							g.setImageColor(0, 0, 0, 128);
							g.drawScaledImage(stampimg[0], 751+m_iRetina4inchX - (m_iButtonAnimation[m_iBAC[7]])/2, 519- (m_iButtonAnimation[m_iBAC[7]])/2,
									64+m_iButtonAnimation[m_iBAC[7]], 53+m_iButtonAnimation[m_iBAC[7]], 20);
						}
					}
					g.setImageColor(255, 255, 255,255);
					if(m_iGatyaSelectNumber[m_iGatyaSetType]!=-1){
						// 必要なキャットフードの数 (*)
						int GatyaCP;
						// The ten-draw shows eight times the active cost, ending at x 907, or 916
						// with an alternate row. With an alternate row, ten times the row 0 cost
						// is drawn small first. For example, row 0 = 150 shows 1500 small and row
						// 2 = 120 shows 960.
						if(GatyaCatFoodFlag!=0){
							GatyaCP = m_iGatyaCatFood[0][m_iGatyaSetType]*10;
							count=0;
							do{
								g.drawScaledImage(img[5], m_iRetina4inchX+804-(15)*(count), 543, 15, 21, 0+(GatyaCP%10));
								GatyaCP/=10;
								count++;
							}while(GatyaCP>0);
						}
						
						GatyaCP = m_iGatyaCatFood[GatyaCatFoodFlag][m_iGatyaSetType]*8;
						count=0;
						if(GatyaCatFoodFlag==0){
							do{
								g.drawImage(img[5], m_iRetina4inchX+907-(28)*(count), 528, 0+(GatyaCP%10));
								GatyaCP/=10;
								count++;
							}while(GatyaCP>0);
						}else{
							do{
								g.drawImage(img[5], m_iRetina4inchX+916-(28)*(count), 528, 0+(GatyaCP%10));
								GatyaCP/=10;
								count++;
							}while(GatyaCP>0);
						}
					}
					if(m_iGatyaSelectNumber[m_iGatyaSetType]!=-1){
						// When the ten-draw cost is unaffordable, the same digits are drawn again
						// with the half-black tint.
						if(m_iCatFoodSave.get() < m_iGatyaCatFood[GatyaCatFoodFlag][m_iGatyaSetType]*8){

							g.setImageColor(0, 0, 0, 128);
							
							int GatyaCP;
							if(GatyaCatFoodFlag!=0){
								GatyaCP = m_iGatyaCatFood[0][m_iGatyaSetType]*10;
								count=0;
								do{
									g.drawScaledImage(img[5], m_iRetina4inchX+804-(15)*(count), 543, 15, 21, 0+(GatyaCP%10));
									GatyaCP/=10;
									count++;
								}while(GatyaCP>0);
							}
							
							GatyaCP = m_iGatyaCatFood[GatyaCatFoodFlag][m_iGatyaSetType]*8;
							count=0;
							if(GatyaCatFoodFlag==0){
								do{
									g.drawImage(img[5], m_iRetina4inchX+907-(28)*(count), 528, 0+(GatyaCP%10));
									GatyaCP/=10;
									count++;
								}while(GatyaCP>0);
							}else{
								do{
									g.drawImage(img[5], m_iRetina4inchX+916-(28)*(count), 528, 0+(GatyaCP%10));
									GatyaCP/=10;
									count++;
								}while(GatyaCP>0);
							}
						}
					}
					g.setImageColor(255, 255, 255,255);
					count=0;
					for(int i=0;i<arraySize(m_iGatyaBoxFlagSave);i++){
						if(m_iGatyaBoxFlagSave[i]>=1){
							count+=1;
						}
					}
					
					// The label is stampimg frame 63 for row 0 costs, or img[11] plus img[10]
					// frame 3 when the alternate row applies. An empty set greys frame 63 at its
					// rest size.
					if(GatyaCatFoodFlag==0){
						g.drawScaledImage(stampimg[0], 688+m_iRetina4inchX - (m_iButtonAnimation[m_iBAC[7]])/2, 476- (m_iButtonAnimation[m_iBAC[7]])/2,
								251+m_iButtonAnimation[m_iBAC[7]], 45+m_iButtonAnimation[m_iBAC[7]], 63);
					}else{
						g.drawImage(img[11], 758+m_iRetina4inchX, 539, 0);
						g.drawScaledImage(img[10], 701 - (m_iButtonAnimation[m_iBAC[7]])/2+m_iRetina4inchX, 462- (m_iButtonAnimation[m_iBAC[7]])/2,
								254+m_iButtonAnimation[m_iBAC[7]], 67+m_iButtonAnimation[m_iBAC[7]], 3);
					}
					
					if(m_iGatyaSelectNumber[m_iGatyaSetType]==-1){
						g.setImageColor(0, 0, 0, 128);
						g.drawImage(stampimg[0], 688+m_iRetina4inchX, 476,  63);
					}else if(m_iCatFoodSave.get() < m_iGatyaCatFood[GatyaCatFoodFlag][m_iGatyaSetType]*8){

						g.setImageColor(0, 0, 0, 128);
						if(GatyaCatFoodFlag==0){
							g.drawScaledImage(stampimg[0], 688+m_iRetina4inchX - (m_iButtonAnimation[m_iBAC[7]])/2, 476- (m_iButtonAnimation[m_iBAC[7]])/2,
									251+m_iButtonAnimation[m_iBAC[7]], 45+m_iButtonAnimation[m_iBAC[7]], 63);
						}else{
							g.drawImage(img[11], 758+m_iRetina4inchX, 539, 0);
							g.drawScaledImage(img[10], 701 - (m_iButtonAnimation[m_iBAC[7]])/2+m_iRetina4inchX, 462- (m_iButtonAnimation[m_iBAC[7]])/2,
								254+m_iButtonAnimation[m_iBAC[7]], 67+m_iButtonAnimation[m_iBAC[7]], 3);
						}
					}
				}
				// With two or more sets flagged, a set-type image is drawn at (5, 63). Its frame
				// comes from m_iGatyaDataSetRType or NType, indexed by the selected data set.
				g.setImageColor(255, 255, 255, 255);
				count=0;
				for(int i=0;i<arraySize(m_iGatyaNumber);i++){
					if(m_iGatyaNumber[i]==1){
						count+=1;
					}
				}
				if(count>=2){
					if(m_iGatyaType==0){
							g.drawImage(stampimg[0], 5, 63, m_iGatyaDataSetRType[m_iGatyaSelectNumber[m_iGatyaSetType]]);
					}else{
						g.drawImage(stampimg[0], 5, 63, m_iGatyaDataSetNType[m_iGatyaSelectNumber[m_iGatyaSetType]]);
					}
				}
			}
			// The two door halves (img2[0] frames 0 and 1, each 572 wide) meet at the centre when
			// m_iDoorX is 0 and move apart by m_iDoorX each.
			g.drawScaledImage(img2[0], getWidth()/2-572-m_iDoorX, 0, 572, 637, 0);
			g.drawScaledImage(img2[0], getWidth()/2+m_iDoorX, 0, 572, 637, 1);
				
				// The img[1] figure's y comes from the table chosen by m_iCatFlag[0] at index
				// m_iCount[0]; a value of 2 or any other leaves it at 0.
				int tmp = 0;
				if(m_iCatFlag[0]==0){
					tmp = m_iCatAnimation1[m_iCount[0]];
				}else if(m_iCatFlag[0]==1){
					tmp = m_iCatAnimation2[m_iCount[0]];
				}else if(m_iCatFlag[0]==2){
				}
				g.drawScaledImage(img[1], 659+m_iRetina4inchX, tmp, 355,355, 0);
				// m_iCount[1] values 1, 2, 4 and 5 add frame 2 over the top 191 px of the figure.
				if(m_iCount[1]==1||m_iCount[1]==2||m_iCount[1]==4||m_iCount[1]==5){
					g.drawScaledImage(img[1], 659+m_iRetina4inchX, tmp, 355,191, 2);
				}
					// The top and bottom bars are drawn full width; flip mode 2 mirrors the bottom
					// one, and mode 0 restores normal drawing.
					g.drawScaledImage(img[2], 0,-42, getWidth(), 44, 10);
					g.drawScaledImage(img[2], 0,640-1-1, getWidth(), 44, 10);
					g.drawScaledImage(img[2], 0,0, getWidth(), 42+11+2, 0);
					g.setFlipMode(2);
						g.drawScaledImage(img[2], 0,585, getWidth(), 55, 0);
						g.setFlipMode(0);
						// The outgoing title depends on where the player came from:
						// m_iItemShopFlag 0 to 6 picks an img[2] frame, with frame 2 for a
						// power-up return, and storage uses img2[5] frame 2. It slides left by
						// m_iMenuNameX[0] and disappears at 297.
						if(m_iMenuNameX[0]<297){
							if(!m_bStorageFlag){
								if(m_iItemShopFlag==0){
									if(m_iStoragePowerFlag>=1){
										g.drawImage(img[2], 8-m_iMenuNameX[0], 3, 2);
									}else{
										g.drawImage(img[2], 8-m_iMenuNameX[0], 3, 1);
									}
								}else if(m_iItemShopFlag==1){
									g.drawImage(img[2], 8-m_iMenuNameX[0], 3, 6);
								}else if(m_iItemShopFlag==2){
									g.drawImage(img[2], 8-m_iMenuNameX[0], 3, 2);
								}else if(m_iItemShopFlag==3){
									g.drawImage(img[2], 8-m_iMenuNameX[0], 3, 3);
								}else if(m_iItemShopFlag==4){
									g.drawImage(img[2], 8-m_iMenuNameX[0], 3, 4);
								}else if(m_iItemShopFlag==5){
									g.drawImage(img[2], 8-m_iMenuNameX[0], 3, 5);
								}else if(m_iItemShopFlag==6){
									g.drawImage(img[2], 8-m_iMenuNameX[0], 3, 8);
								}
							}else{
								g.drawImage(img2[5], 8-m_iMenuNameX[0], 3, 2);
							}
						}
						// The incoming title slides in by m_iMenuNameX[1]: img[2] frame 8 under
						// img2[5] frame 1 for type 0 or frame 0 for type 1.
						if(m_iMenuNameX[1]<297){
							
							g.drawImage(img[2], 8-m_iMenuNameX[1], 3, 8);
						}
						if(m_iMenuNameX[1]<297){
							
							if(m_iGatyaType==0){
								g.drawImage(img2[5], 8-m_iMenuNameX[1], 3, 1);//rare
							}else if(m_iGatyaType==1){
								g.drawImage(img2[5], 8-m_iMenuNameX[1], 3, 0);//normal
							}
						}
						
						
						
					// The back button and its icon are drawn only in selection state 0, swelling
					// with m_iBAC[5] around row 5's rectangle.
					if(m_iGatyaFlag==0){
						g.drawScaledImage(img[0], m_iPushButton[5][0] -m_iButtonAnimation[m_iBAC[5]]/2, m_iPushButton[5][1] -m_iButtonAnimation[m_iBAC[5]]/2, 
								m_iPushButton[5][2]+m_iButtonAnimation[m_iBAC[5]],m_iPushButton[5][3]+m_iButtonAnimation[m_iBAC[5]], 9);
						
						g.drawScaledImage(img[0],m_iPushButton[5][0] +4 -m_iButtonAnimation[m_iBAC[5]]/2, m_iPushButton[5][1] +17 -m_iButtonAnimation[m_iBAC[5]]/2, 84+m_iButtonAnimation[m_iBAC[5]],60+m_iButtonAnimation[m_iBAC[5]], 3);

						// The highlight follows m_bFlag[10], which NyankogatyaUpdate sets from
						// touches on row 5. It is hidden during transitions, fades, the storage
						// transition and poster state 2.
						if(m_iPosterFlag[0]!=2&&m_bFlag[0]==false&&m_bFlag[1]==false&&m_bFlag[2]==false){
							if(!m_bFadeFlag){
								if(m_bFlag[10]==true){
									if(!m_bFlag[13]){
										g.drawScaledImage(img[0], 3, 533+7, 96, 96, (m_iCount[3]%4/2)+12);
									}
								}
							}
						}
					}
						
					
						
					
						g.drawImage(img[5], m_iRetina4inchX+360+300+10, 0, 11);
						g.drawImage(img[5], m_iRetina4inchX+570+50, 17, 10);
					
					
					
					int num;
					// While gatyaMillionFlag[1] is set, the shown figure is experiencePointTmp
					// rather than the saved value. It is drawn right to left from x 924 in 29 px
					// steps, so 305 puts 5 at 924, 0 at 895 and 3 at 866.
					if(!gatyaMillionFlag[1]){
						num = m_iExperiencePointSave.get();
					}else{
						num =experiencePointTmp;
					}
			int count=0;
			do{
				g.drawImage(img[5], m_iRetina4inchX+924-(29)*(count), 6, 0+(num%10));
				num/=10;
				count++;
			}while(num>0);
					// w and h are the extra size the pulse adds to the 44 by 45 icon, subtracted
					// by half to keep it centred. At scaleXX 1.1, w = 4.4 and the icon moves 2.2
					// px left. w2 and h2 do the same for the smaller overlay icon.
					float w = 44.0f*scaleXX-44.0f;
					float h = 45.0f*scaleXX-45.0f;
					float w2 = (27+m_iButtonAnimation[m_iBAC[15]])*scaleXX -(27+m_iButtonAnimation[m_iBAC[15]]);
					float h2 = (26+m_iButtonAnimation[m_iBAC[15]])*scaleXX -(26+m_iButtonAnimation[m_iBAC[15]]);
			//拡大縮小の向きを切り替える(Reverse the pulse direction)
			if(scaleXX > 1.2){
				_step = -0.02f;
			}
			if(scaleXX < 0.9){
				_step = 0.02f;
			}
			// scaleXX advances by _step only in state 0, just after the first icon is drawn. The
			// pulse therefore freezes during the animation and result states, where the plain icon
			// is drawn instead. With steps of 0.02 it turns around just past 1.2 and just below
			// 0.9.
			if(m_iGatyaFlag==0){
						g.drawScaledImage(img[0], (int)(633 - m_iButtonAnimation[m_iBAC[15]]/2+m_iX[2]+m_iRetina4inchX+50 - w/2.0f), (int)(8 - m_iButtonAnimation[m_iBAC[15]]/2-5 - h/2.0f), (int)((44)*scaleXX), (int)((45)*scaleXX), 23);
						scaleXX += _step; 
						g.drawScaledImage(img[0], (int)(681 - m_iButtonAnimation[m_iBAC[15]]/2+m_iX[2]+m_iRetina4inchX+40 - w2/2.0f +  w/2.0f), (int)(23 - m_iButtonAnimation[m_iBAC[15]]/2- h2/2.0f + h/2.0f), (int)((27+m_iButtonAnimation[m_iBAC[15]])*scaleXX), 
								(int)((26+m_iButtonAnimation[m_iBAC[15]])*scaleXX), 18);
			}else{
					g.drawScaledImage(img[0], 633 - m_iButtonAnimation[m_iBAC[15]]/2+m_iRetina4inchX+50, 8 - m_iButtonAnimation[m_iBAC[15]]/2-5, 
					44+m_iButtonAnimation[m_iBAC[15]], 45+m_iButtonAnimation[m_iBAC[15]], 23);
			}
					g.setFlipMode(2);
					g.drawImage(img[5], m_iRetina4inchX+360+300+10, 640-55, 11);
					g.setFlipMode(0);
					
			
			// The ticket count is shown on type 0 only when at least one R ticket is held, and
			// always on type 1. It is capped at 999 and right-aligned at x 556.
			if(m_iGatyaFlag==0){
			if(m_iGatyaType==0){
				if(m_iTicketRSave.get()>=1){
					g.drawImage(stampimg[0], 432+m_iRetina4inchX, 594, 22);
					num = m_iTicketRSave.get();
					if(num>=999){
						num=999;
					}
					count=0;
					do{
						g.drawImage(img[5], 556-count*28+m_iRetina4inchX, 594, 0+(num%10));
						num/=10;
						count++;
					}while(num>0);
				}
			}else{
					g.drawImage(stampimg[0], 432+m_iRetina4inchX, 594, 22);
					num = m_iTicketNSave.get();
				if(num>=999){
					num=999;
				}
				count=0;
				do{
					g.drawImage(img[5], 556-count*28+m_iRetina4inchX, 594, 0+(num%10));
					num/=10;
					count++;
				}while(num>0);
			}
			}
					// The food button pulses with the same scaleXX, but only in state 0 with
					// m_iCatFoodFlagSave at 1 or more; otherwise it is drawn flat.
					if(m_iCatFoodFlagSave>=1&&m_iGatyaFlag==0){
						w = 55.0f*scaleXX-55.0f;
						h = 42.0f*scaleXX-42.0f;
						w2 = (27+m_iButtonAnimation[m_iBAC[15]])*scaleXX -(27+m_iButtonAnimation[m_iBAC[15]]);
						h2 = (26+m_iButtonAnimation[m_iBAC[15]])*scaleXX -(26+m_iButtonAnimation[m_iBAC[15]]);
						g.drawScaledImage(img[0], (int)(688 - m_iButtonAnimation[m_iBAC[14]]/2+m_iX[2]+m_iRetina4inchX - w/2.0f), (int)(593 - m_iButtonAnimation[m_iBAC[14]]/2 - h/2.0f), (int)((55+m_iButtonAnimation[m_iBAC[14]])*scaleXX), (int)((42+m_iButtonAnimation[m_iBAC[14]])*scaleXX), 21);
						g.drawScaledImage(img[0], (int)(733 - m_iButtonAnimation[m_iBAC[14]]/2+m_iX[2]+m_iRetina4inchX - w2/2.0f + w/2.0f),
								(int)(610 - m_iButtonAnimation[m_iBAC[14]]/2 - h2/2.0f + h/2.0f), (int)((27+m_iButtonAnimation[m_iBAC[14]])*scaleXX), (int)((26+m_iButtonAnimation[m_iBAC[14]])*scaleXX), 18);
					}else{
					g.drawScaledImage(img[0], 688 - m_iButtonAnimation[m_iBAC[14]]/2+m_iRetina4inchX, 593 - m_iButtonAnimation[m_iBAC[14]]/2, 
							55+m_iButtonAnimation[m_iBAC[14]], 42+m_iButtonAnimation[m_iBAC[14]], 21);
					}
				// m_iCatFoodSave is drawn uncapped and right-aligned at x 924 in 29 px steps; a
				// value of 0 still draws one digit.
				g.drawImage(img[0], m_iRetina4inchX+610, 607, 24);
				num = m_iCatFoodSave.get();
				count=0;
				do{
					g.drawImage(img[5], 924-count*29+m_iRetina4inchX, 592, 0+(num%10));
					num/=10;
					count++;
				}while(num>0);
				
			// The poster fade is drawn last over the whole screen with alpha 20 × m_iPosterCount,
			// up to 200. It is raised by m_iiPad_Y.
			if(m_iPosterFlag[0]==2||m_iPosterFlag[1]==2){
				g.setColor(0, 0, 0, 20*m_iPosterCount);
				g.fillRect(0, 0-m_iiPad_Y, getWidth(), getHeight());
			}
			
		}
		
}
