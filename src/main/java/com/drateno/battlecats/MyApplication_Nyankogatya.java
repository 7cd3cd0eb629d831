package com.drateno.battlecats;

import android.annotation.SuppressLint;
import android.util.Log;
import com.drateno.library.basic.aString;
import com.drateno.library.basic.aUtilityBase;

@SuppressLint("WrongCall")
public class MyApplication_Nyankogatya extends MyApplication_Stamp {

    /**
     * Resets the gacha screen and loads its assets. When nyankogatyaPowerUpFlag is set, the draw
     * counters, the selected results and the per-unit selection are kept, so the screen resumes
     * where it left off. When it is clear, they start from zero.
     */
    void Nyankogatyainit() {
        m_iStorageHouseCategory = 0;
        settleFlag = false;

        m_iCatFlag[0] = 0;

        gatyaMillionFlag[0] = false;
        if (gatyaMillionTimeSave >= 1) {
            gatyaMillionFlag[0] = false;
        }


        for (int i = 0; i < arraySize(m_iCount); i++) {
            m_iCount[i] = 0;
        }

        // Only a fresh entry from the normal screen (no power-up, item shop flag 0, not storage)
        // starts m_iCount[0] on the last frame index of m_iCatAnimation1. For example, a 12-entry
        // array gives 11. Every other path leaves it at 0.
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
        // This has to come after the zeroing loop above, or the loop would overwrite it.
        m_iMenuNameX[1] = 297;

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

        // Each m_iPushButton row takes four values. The two gacha types swap the x of rows 0 and 7
        // between 457 and 701. Row 7 also sits at y 487 instead of 476 for type 0. Rows not
        // written here (4, 8, 11 to 13) keep whatever they held before.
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

        m_iPushButton[5][0] = 4;
        m_iPushButton[5][1] = 541;
        m_iPushButton[5][2] = 95;
        m_iPushButton[5][3] = 95;

        // The constants cancel down to getWidth() / 2 + 260. For example, a width of 960 gives
        // 740.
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

        m_iPushButton[9][0] = 14;
        m_iPushButton[9][1] = 475;
        m_iPushButton[9][2] = 110;
        m_iPushButton[9][3] = 110;

        m_iPushButton[10][0] = 129;
        m_iPushButton[10][1] = 475;
        m_iPushButton[10][2] = 110;
        m_iPushButton[10][3] = 110;

        m_iPushButton[14][0] = 680 + m_iRetina4inchX;
        m_iPushButton[14][1] = 552;
        m_iPushButton[14][2] = 88;
        m_iPushButton[14][3] = 88;

        m_iPushButton[15][0] = 626 + m_iRetina4inchX;
        m_iPushButton[15][1] = 0;
        m_iPushButton[15][2] = 88;
        m_iPushButton[15][3] = 88;

        m_iPushButton[16][0] = 708 + m_iRetina4inchX;
        m_iPushButton[16][1] = 401;
        m_iPushButton[16][2] = 248;
        m_iPushButton[16][3] = 88;

        m_iPushButton[17][0] = 711 + m_iRetina4inchX;
        m_iPushButton[17][1] = 401;
        m_iPushButton[17][2] = 242;
        m_iPushButton[17][3] = 88;

        if (!nyankogatyaPowerUpFlag) {
            m_iGatyaFlag = 0;
            m_iGatyaCount = 0;
        }

        // Releasing first means the texture is always reloaded for the current gacha type.
        // Otherwise an image left over from the other type would be reused.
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
        // The file name comes from the gacha type. For example, type 0 gives
        // "000_gatya00.mamodel". All seven stamp models share the stampimg textures, so
        // stampimg[0] must be loaded before setTextureArray.
        m_StampModel[0].load(aUtilityBase.localize(aString.format("%03d_gatya%02d.mamodel", m_iGatyaType, 0)));
        m_StampAnim[0].load(aUtilityBase.localize(aString.format("%03d_gatya%02d.maanim", m_iGatyaType, 1)));
        m_StampModel[0].setTextureArray(stampimg);
        m_StampModel[0].setAction();

        m_StampModel[1].load(aString.format("%03d_gatya%02d.mamodel", m_iGatyaType, 1));
        m_StampAnim[1].load(aString.format("%03d_gatya%02d.maanim", m_iGatyaType, 1));
        m_StampModel[1].setTextureArray(stampimg);
        m_StampModel[1].setAction();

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

        // Every text image is released here. text[0] is rebuilt below on the resume path; on the
        // fresh path getGatya runs in its place.
        for (int i = 0; i < arraySize(text); i++) {
            if (text[i].isCreated()) {
                text[i].release();
            }
        }
        if (img2[5].isCreated()) {
            img2[5].release();
        }
        if (!img2[5].isCreated()) {
            img2[5].load(aUtilityBase.localize(aString.format("img%03d.png", 50)), aUtilityBase.localize(aString.format("img%03d.imgcut", 50)));
        }

        // Result tables are cleared only on a fresh entry. getGatya runs after the clearing, so it
        // starts from zeroed tables.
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
                // Slots are filled with a single space rather than an empty string.
                m_sGatyatxt[i] = " ";
            }
            for (int i = 0; i < arraySize(m_iGatyaProbability); i++) {
                for (int j = 0; j < arraySize(m_iGatyaProbability[i]); j++) {
                    m_iGatyaProbability[i][j] = 0;
                }
            }
            for (int i = 0; i < arraySize(m_iGatyaSelectNumber); i++) {
                // -1 marks "no set selected". If it is still -1 when the preview section runs, no
                // preview images are loaded.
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
            text[0].setText(m_sGatyatxt[m_iGatyaSetType], "FONT_SYSTEM_BOLD", 24, 0);
        }
        // The storage-page flag only lasts for one entry; the next call takes the fresh path
        // unless power-up is set.
        m_bStoragePageFlag = false;

        // Set after the zeroing loop at the top, so this value is what the screen starts with.
        m_iCount[6] = 126;
        for (int i = 0; i < arraySize(m_bFlag); i++) {
            m_bFlag[i] = false;
        }
        // After the reset, only the first flag is true.
        m_bFlag[0] = true;
        m_bCorrection = false;
        m_bTCFlag = false;
        m_bTFFlag = false;
        for (int i = 0; i < arraySize(m_iTCViewSave); i++) {
            // Views marked 1 move to 2; views at 0 or 2 are left as they are.
            if (m_iTCViewSave[i] == 1) {
                m_iTCViewSave[i] = 2;
            }
        }

        for (int i = 0; i < arraySize(img3); i++) {
            if (img3[i].isCreated()) {
                img3[i].release();
            }
        }
        // Item ids 0, 2, 3, 4 and 5 use language-specific images.
        int layer = 0;
        if (m_iGatyaType == 0) {
            if (m_iGatyaSelectNumber[m_iGatyaSetType] != -1) {
                // Rows end at the first -1 or at the array end, whichever comes first.
                for (int i = 0; i < arraySize(m_iGatyaDataSetR1[m_iGatyaSelectNumber[m_iGatyaSetType]]); i++) {
                    if (m_iGatyaDataSetR1[m_iGatyaSelectNumber[m_iGatyaSetType]][i] == -1) {
                        break;
                    }
                    // A saved flag of 0 loads the "_z" image; any other value loads the "_f"
                    // image.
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
            // The normal gacha mirrors the rare branch, using the N1 and N2 data sets in place of
            // R1 and R2.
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
        if (!nyankogatyaPowerUpFlag) {
            for (int i = 0; i < arraySize(m_bNewFlag); i++) {
                m_bNewFlag[i] = false;
            }
            // The ten-draw index is reset only on a fresh entry. On the power-up path gatya10Count
            // keeps its earlier value and picks the result shown below.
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
        // All fimg slots are released before the power-up result is loaded, so no texture from an
        // earlier result stays bound.
        for (int i = 0; i < arraySize(fimg); i++) {
            if (fimg[i].isCreated()) {
                fimg[i].release();
            }
        }
        if (nyankogatyaPowerUpFlag) {
            // Item type 0 is a unit. Its texture goes into the fimg slot equal to its unit id, so
            // fimg must have more slots than the largest id. Every m_fAnim[0] entry loads a
            // numbered animation file.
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
            // Units take their name from m_sUnit_Explanation and items from m_sCat_Explanation,
            // both at font size 30.
            if (m_iGatyaItemType[gatya10Count] == 0) {
                text[1].setText(m_sUnit_Explanation[m_iGatyaItemSelect[gatya10Count]][0][0], "FONT_SYSTEM_BOLD", 30, 1);
            } else if (m_iGatyaItemType[gatya10Count] == 1) {
                text[1].setText(m_sCat_Explanation[m_iGatyaItemSelect[gatya10Count]][0], "FONT_SYSTEM_BOLD", 30, 1);
            }
        }
        for (int i = 0; i < arraySize(m_iPosterFlag); i++) {
            m_iPosterFlag[i] = 0;
        }
        // Flags 10, 11 and 12 show warning rows 61, 62 and 60. Each alert joins the row's first
        // three parts, then a newline, then the fourth part. Any other value shows nothing.
        if (m_iGatyaMessageFlag == 10) {
            aUtilityBase.getInstance().showAlertView(aUtilityBase.localize(aString.format("%s%s%s\n%s", m_sWarning2[61][0], m_sWarning2[61][1], m_sWarning2[61][2], m_sWarning2[61][3])));
        } else if (m_iGatyaMessageFlag == 11) {
            Log.e("niudan",aUtilityBase.localize(aString.format("%s%s%s\n%s", m_sWarning2[61][0], m_sWarning2[61][1], m_sWarning2[61][2], m_sWarning2[61][3])));
            aUtilityBase.getInstance().showAlertView(aUtilityBase.localize(aString.format("%s%s%s\n%s", m_sWarning2[62][0], m_sWarning2[62][1], m_sWarning2[62][2], m_sWarning2[62][3])));
        } else if (m_iGatyaMessageFlag == 12) {
            aUtilityBase.getInstance().showAlertView(aUtilityBase.localize(aString.format("%s%s%s\n%s", m_sWarning2[60][0], m_sWarning2[60][1], m_sWarning2[60][2], m_sWarning2[60][3])));
        }
    }

}
