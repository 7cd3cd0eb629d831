package com.drateno.battlecats;

import android.annotation.SuppressLint;
import com.drateno.library.basic.aApplicationBase;
import com.drateno.library.basic.aMath;
import com.drateno.library.basic.io.aFileStream;
import java.util.Calendar;
import java.util.List;

// Save-file load and save helpers, the random number helpers and the reset of the saved game state.
@SuppressLint("WrongCall")
public class MyApplication_init extends aApplicationBase {
    double g_timestamp;
    double g_servertimestamp;

    double m_gettimesave;

    double nekoBaseTimestampSave;

    boolean foxLineStampSave;
    int blueBallValueSave;

    int[][] stageLvLPositionSave;
    int[] godCountSave;
    int[] loseCountSave;
    int[] continueCountSave;
    boolean[] organizationPlusSave;
    int friendSelectTypeSave;
    List<String> transactionlist;

    ObfuscatedInt m_iCatFoodSave;
    int m_iLeaderShipSave;
    double m_dGetTimeSave;
    int m_iHourSave;
    int m_iMinuteSave;
    int m_iSecondSave;

    int m_iHiScoreSave;
    int m_iStampValueSave;
    int m_iSendScoreSave;
    int m_iModePlusSave;
    ObfuscatedInt m_iExperiencePointSave;

    int m_iFirstSave;
    int m_iFirstLoseSave;
    int m_iFirstTreasureSave;
    int[] m_iUnitMessageSave;
    int m_iFriendMessageFlagSave;
    int m_iNewMessageFlagSave;
    int m_iEDMessageFlagSave;
    int m_iEDCNumberSave;
    int m_iSPYearSave;
    int m_iSPMonthSave;
    int m_iSPDaySave;
    int m_iKerihimeSave[];
    int m_iKerihimeFirstSave;
    boolean m_bFDFlagSave;
    int[] m_iUnitFreeGiftSave;
    int m_iGodFlagSave;
    int m_iItemShopFlagSave;
    int m_iItemShopFlag;
    int m_iCatFoodFlagSave;
    int m_iTypesFlagSave;
    String m_sHashSave;

    ObfuscatedInt m_iTicketNSave;
    ObfuscatedInt m_iTicketRSave;
    int[] m_iGatyaUnitFlagSave;
    int[] m_iGatyaAbilityFlagSave;
    int[] m_iGatyaBoxSave;
    int[] m_iGatyaBoxFlagSave;

    int m_iROPSave;
    int m_iDDSave;
    boolean review_flag;
    MySale my_sale;

    boolean[] present_use;
    boolean m_bMapItemKeyFlagSave;
    boolean[] m_bMapItemSelectFlagSave;
    int m_iITYearSave;
    int m_iITMonthSave;
    int m_iITDaySave;
    int m_iITHourSave;
    int m_iITMinuteSave;
    int m_iITSecondSave;
    int[] m_iTCHoldTimeSave;
    int[] m_iTCSessionTimeSave;
    int[] m_iTCFlagSave;
    int[] m_iTCStageNumberSave;
    int[] m_iTCViewSave;
    int m_iITOYearSave;
    int m_iITOMonthSave;
    int m_iITODaySave;
    int m_iITOHourSave;
    int m_iITOMinuteSave;
    int m_iITOSecondSave;

    int[][][] m_iRMPLSave;
    int[][][] m_iRMCSave;
    int[][][][] m_iRMVSave;
    int[][][] m_iRMNFlagSave;
    int[] m_iMessageFlagSave;
    int[] m_iUnitFreeGift2Save;

    long rand_r_seed;
    boolean m_bFirstCatFoodSave;
    boolean[] achievement;

    Calendar m_Cal;

    int[] gatyaYMDHMSSave;
    int gatyaMillionTimeSave;
    int gatyaCNSave;
    int gatyaCNTypeSave;
    int gatyaCRSave;
    int gatyaCRTypeSave;
    boolean gatyaRollSave;
    boolean gatyaRareSallOSave;
    boolean gatyaRareSallTSave;

    long rand_n_seed;

    int[] m_iYearSave;
    int[] m_iMonthSave;
    int[] m_iDaySave;

    int m_iStampCountSave;
    int m_iStampFirstFruitionSave;
    int m_iStampFlagDaySave;
    int[] m_iStampFlagSave;
    int m_iStampWeekSave[];
    int[] m_iStagePresentLocationSave;
    int[] m_iStageCourseSave;
    int[][] m_iStageValueSave;
    int[][] m_iTreasureSave;
    int[] m_iEnemyPictureBookSave;
    int[] m_iFriendBuySave;
    int[][] m_iFriendSelectSave;
    int[] m_iFriendLvSave;
    int[] m_iClassChangeSave;
    int[] m_iCatLvSave;
    int m_iOrganizationSave;
    int m_iMaxLvSave;
    int m_iFirstEDSave;
    int[] m_iMainMenuItemSave;
    int[] m_iMainMenuTextFlagSave;
    int[] m_iItemValueSave;
    int[] m_iTutorialSave;
    int m_iStageSelectLastSave;
    int[] m_iPageNewFlagSave;
    int[] m_iFriendIntroductionSave;

    /**
     * True only when SAVE_DATA5 opens, its MD5 check passes and the stored version is not
     * negative. Any other outcome, including a missing file, gives false. Nothing after the
     * version int is read.
     */
    boolean load5() {
        aFileStream afile = new aFileStream();
        if (afile.openRead("SAVE_DATA5")) {
            // Must come before verifyMD5 and before any read, in the same order that save5 uses
            // before its writes.
            afile.enableMD5();
            if (afile.verifyMD5()) {
                int save_ver5 = afile.readInt();

                if (save_ver5 >= 0) {

                    afile.close();
                    return true;
                }
            }

            afile.close();
        }
        return false;
    }

    /**
     * Returns the string written by save6, or null when the file is missing, fails its MD5 check
     * or holds a negative version.
     */
    String load6() {
        aFileStream afile = new aFileStream();
        if (afile.openRead("SAVE_DATA6")) {
            afile.enableMD5();
            if (afile.verifyMD5()) {
                int save_ver6 = afile.readInt();

                if (save_ver6 >= 0) {

                    // Read after the version int, matching the write order in save6.
                    String m_sAppliSave = afile.readString();

                    afile.close();
                    return m_sAppliSave;
                }
            }

            afile.close();
        }
        return null;
    }

    /**
     * Same rule as load5, applied to SAVE_DATA7.
     */
    boolean load7() {
        aFileStream afile = new aFileStream();
        if (afile.openRead("SAVE_DATA7")) {
            afile.enableMD5();
            if (afile.verifyMD5()) {
                int save_ver7 = afile.readInt();

                if (save_ver7 >= 0) {

                    afile.close();
                    return true;
                }
            }

            afile.close();
        }

        return false;
    }

    /**
     * Writes version 0, which load5 accepts because it only rejects negative versions. If the file
     * cannot be opened, nothing is written and the call fails silently.
     */
    void save5() {
        aFileStream afile = new aFileStream();
        if (afile.openWrite("SAVE_DATA5")) {
            // Enabled before the first write so that the version is covered, as load5 expects when
            // it calls verifyMD5.
            afile.enableMD5();
            afile.write(0);
            afile.close();
        }
    }

    /**
     * The layout is version 0 and then the string. load6 reads it back in that order, so the two
     * methods must change together.
     */
    void save6(String str) {
        aFileStream afile = new aFileStream();
        if (afile.openWrite("SAVE_DATA6")) {
            afile.enableMD5();
            afile.write(0);
            afile.write(str);
            afile.close();
        }
    }

    /**
     * Counterpart of load7, with the same layout as save5.
     */
    void save7() {
        aFileStream afile = new aFileStream();
        if (afile.openWrite("SAVE_DATA7")) {
            afile.enableMD5();
            afile.write(0);
            afile.close();
        }
    }

    // Linear congruential generator; returns a value in [0, data)
    int gatyaRRand(int data) {
        // The seed is a 64-bit long and wraps on overflow. Bits above 31 never reach the low bits
        // in a multiply or add, so the result read below matches the same generator run on a
        // 32-bit int.
        rand_r_seed = rand_r_seed * 214013 + 2531011;
        // Only bits 16 to 30 are kept, giving a raw value of 0 to 32767, so Math.abs never changes
        // it. Example: seed 0 becomes 2531011, 2531011 >> 16 is 38, and with data 10 the result is
        // 8. data must be positive, because zero throws ArithmeticException. Results above 32767
        // can never come out, whatever data is.
        return (int) Math.abs(((rand_r_seed >> 16) & 0x7fff) % data);
    }

    /**
     * Same generator and constants as gatyaRRand, but on its own seed, so draws here never shift
     * the gatyaRRand sequence and the reverse also holds.
     */
    int gatyaNRand(int data) {
        rand_n_seed = rand_n_seed * 214013 + 2531011;

        return (int) Math.abs(((rand_n_seed >> 16) & 0x7fff) % data);
    }


    void achievementSend() {
        //  やらない
    }

    /**
     * Works in two passes. First every saved field is cleared, then the new-game values are set.
     * The second pass relies on the first, so its values must stay after the clearing loops.
     */
    void saveReset() {
        g_timestamp = 0.0;
        g_servertimestamp = 0.0;

        m_gettimesave = 0.0;
        nekoBaseTimestampSave = 0.0;

        foxLineStampSave = false;
        blueBallValueSave = 0;

        for (int i = 0; i < arraySize(stageLvLPositionSave); i++) {
            for (int j = 0; j < arraySize(stageLvLPositionSave[i]); j++) {
                stageLvLPositionSave[i][j] = 0;
            }
        }
        for (int i = 0; i < arraySize(godCountSave); i++) {
            godCountSave[i] = 0;
        }
        for (int i = 0; i < arraySize(loseCountSave); i++) {
            loseCountSave[i] = 0;
        }
        for (int i = 0; i < arraySize(continueCountSave); i++) {
            continueCountSave[i] = 0;
        }
        for (int i = 0; i < arraySize(organizationPlusSave); i++) {
            organizationPlusSave[i] = false;
        }

        friendSelectTypeSave = 0;

        // The list must already exist. clear() on a null list throws NullPointerException.
        transactionlist.clear();
        m_iCatFoodSave.set(0);
        m_iLeaderShipSave = 0;
        for (int i = 0; i < arraySize(m_iYearSave); i++) {
            m_iYearSave[i] = 0;
        }
        for (int i = 0; i < arraySize(m_iMonthSave); i++) {
            m_iMonthSave[i] = 0;
        }
        for (int i = 0; i < arraySize(m_iDaySave); i++) {
            m_iDaySave[i] = 0;
        }
        m_dGetTimeSave = 0.0;
        m_iHourSave = 0;
        m_iMinuteSave = 0;
        m_iSecondSave = 0;
        m_iHiScoreSave = 0;
        m_iStampValueSave = 0;
        m_iSendScoreSave = 0;
        m_iModePlusSave = 0;
        m_iExperiencePointSave.set(0);
        m_iFirstSave = 0;
        m_iFirstLoseSave = 0;
        m_iFirstTreasureSave = 0;
        for (int i = 0; i < arraySize(m_iUnitMessageSave); i++) {
            m_iUnitMessageSave[i] = 0;
        }
        m_iGodFlagSave = 0;
        m_iItemShopFlagSave = 0;
        m_iCatFoodFlagSave = 0;
        review_flag = false;
        m_iStageSelectLastSave = 0;

        m_iOrganizationSave = 0;
        m_iMaxLvSave = 0;
        m_iFirstEDSave = 0;
        for (int i = 0; i < arraySize(m_iFriendSelectSave); i++) {
            for (int j = 0; j < arraySize(m_iFriendSelectSave[i]); j++) {
                m_iFriendSelectSave[i][j] = -1;
            }
        }
        m_iStampCountSave = 0;
        for (int i = 0; i < arraySize(m_iStampFlagSave); i++) {
            m_iStampFlagSave[i] = 0;
        }
        m_iStampFirstFruitionSave = 0;
        m_iStampFlagDaySave = 0;
        for (int i = 0; i < arraySize(m_iStagePresentLocationSave); i++) {
            m_iStagePresentLocationSave[i] = 0;
        }
        for (int i = 0; i < arraySize(m_iStageCourseSave); i++) {
            m_iStageCourseSave[i] = 0;
        }
        for (int i = 0; i < arraySize(m_iStageValueSave); i++) {
            for (int j = 0; j < arraySize(m_iStageValueSave[i]); j++) {
                m_iStageValueSave[i][j] = 0;
            }
        }
        for (int i = 0; i < arraySize(m_iTreasureSave); i++) {
            for (int j = 0; j < arraySize(m_iTreasureSave[i]); j++) {
                m_iTreasureSave[i][j] = 0;
            }
        }
        for (int i = 0; i < arraySize(m_iEnemyPictureBookSave); i++) {
            m_iEnemyPictureBookSave[i] = 0;
        }
        for (int i = 0; i < arraySize(m_iFriendBuySave); i++) {
            m_iFriendBuySave[i] = 0;
        }
        for (int i = 0; i < arraySize(m_iFriendLvSave); i++) {
            m_iFriendLvSave[i] = 0;
        }
        for (int i = 0; i < arraySize(m_iClassChangeSave); i++) {
            m_iClassChangeSave[i] = 0;
        }
        for (int i = 0; i < arraySize(m_iCatLvSave); i++) {
            m_iCatLvSave[i] = 0;
        }
        for (int i = 0; i < arraySize(m_iMainMenuItemSave); i++) {
            m_iMainMenuItemSave[i] = 0;
        }
        for (int i = 0; i < arraySize(m_iMainMenuTextFlagSave); i++) {
            m_iMainMenuTextFlagSave[i] = 0;
        }
        for (int i = 0; i < arraySize(m_iItemValueSave); i++) {
            m_iItemValueSave[i] = 0;
        }
        for (int i = 0; i < arraySize(m_iTutorialSave); i++) {
            m_iTutorialSave[i] = 0;
        }
        for (int i = 0; i < arraySize(m_iPageNewFlagSave); i++) {
            m_iPageNewFlagSave[i] = 0;
        }
        for (int i = 0; i < arraySize(m_iFriendIntroductionSave); i++) {
            m_iFriendIntroductionSave[i] = 0;
        }
        for (int i = 0; i < arraySize(m_iStampWeekSave); i++) {
            m_iStampWeekSave[i] = 0;
        }
        for (int i = 0; i < arraySize(present_use); i++) {
            present_use[i] = false;
        }
        m_bMapItemKeyFlagSave = false;
        for (int i = 0; i < arraySize(m_bMapItemSelectFlagSave); i++) {
            m_bMapItemSelectFlagSave[i] = false;
        }
        m_iITYearSave = 0;
        m_iITMonthSave = 0;
        m_iITDaySave = 0;
        m_iITHourSave = 0;
        m_iITMinuteSave = 0;
        m_iITSecondSave = 0;
        for (int i = 0; i < arraySize(m_iTCHoldTimeSave); i++) {
            m_iTCHoldTimeSave[i] = 0;
        }
        for (int i = 0; i < arraySize(m_iTCSessionTimeSave); i++) {
            m_iTCSessionTimeSave[i] = 0;
        }
        for (int i = 0; i < arraySize(m_iTCFlagSave); i++) {
            m_iTCFlagSave[i] = 0;
        }
        for (int i = 0; i < arraySize(m_iTCStageNumberSave); i++) {
            m_iTCStageNumberSave[i] = 0;
        }
        for (int i = 0; i < arraySize(m_iTCViewSave); i++) {
            m_iTCViewSave[i] = 0;
        }
        m_iITOYearSave = 0;
        m_iITOMonthSave = 0;
        m_iITODaySave = 0;
        m_iITOHourSave = 0;
        m_iITOMinuteSave = 0;
        m_iITOSecondSave = 0;

        m_iFriendMessageFlagSave = 0;
        m_iNewMessageFlagSave = 0;
        m_iEDMessageFlagSave = 0;
        m_iEDCNumberSave = 0;
        m_iSPYearSave = 0;
        m_iSPMonthSave = 0;
        m_iSPDaySave = 0;
        m_sHashSave = "";

        my_sale.initBonusHash();

        for (int i = 0; i < arraySize(m_iKerihimeSave); i++) {
            m_iKerihimeSave[i] = 0;
        }
        m_iKerihimeFirstSave = 0;
        m_bFDFlagSave = false;

        for (int i = 0; i < arraySize(m_iUnitFreeGiftSave); i++) {
            m_iUnitFreeGiftSave[i] = 0;
        }

        m_iTicketNSave.set(0);
        m_iTicketRSave.set(0);
        for (int i = 0; i < arraySize(m_iGatyaUnitFlagSave); i++) {
            m_iGatyaUnitFlagSave[i] = 0;
        }
        for (int i = 0; i < arraySize(m_iGatyaAbilityFlagSave); i++) {
            m_iGatyaAbilityFlagSave[i] = 0;
        }
        for (int i = 0; i < arraySize(m_iGatyaBoxSave); i++) {
            m_iGatyaBoxSave[i] = 0;
        }
        for (int i = 0; i < arraySize(m_iGatyaBoxFlagSave); i++) {
            m_iGatyaBoxFlagSave[i] = 0;
        }
        for (int i = 0; i < arraySize(m_iRMPLSave); i++) {
            for (int j = 0; j < arraySize(m_iRMPLSave[i]); j++) {
                for (int k = 0; k < arraySize(m_iRMPLSave[i][j]); k++) {
                    m_iRMPLSave[i][j][k] = 0;
                }
            }
        }
        for (int i = 0; i < arraySize(m_iRMCSave); i++) {
            for (int j = 0; j < arraySize(m_iRMCSave[i]); j++) {
                for (int k = 0; k < arraySize(m_iRMCSave[i][j]); k++) {
                    m_iRMCSave[i][j][k] = 0;
                }
            }
        }
        for (int i = 0; i < arraySize(m_iRMVSave); i++) {
            for (int j = 0; j < arraySize(m_iRMVSave[i]); j++) {
                for (int k = 0; k < arraySize(m_iRMVSave[i][j]); k++) {
                    for (int l = 0; l < arraySize(m_iRMVSave[i][j][k]); l++) {
                        m_iRMVSave[i][j][k][l] = 0;
                    }
                }
            }
        }
        for (int i = 0; i < arraySize(m_iRMNFlagSave); i++) {
            for (int j = 0; j < arraySize(m_iRMNFlagSave[i]); j++) {
                for (int k = 0; k < arraySize(m_iRMNFlagSave[i][j]); k++) {
                    m_iRMNFlagSave[i][j][k] = 0;
                }
            }
        }
        m_iROPSave = 0;
        m_iDDSave = 0;

        for (int i = 0; i < arraySize(m_iMessageFlagSave); i++) {
            m_iMessageFlagSave[i] = 0;
        }
        for (int i = 0; i < arraySize(m_iUnitFreeGift2Save); i++) {
            m_iUnitFreeGift2Save[i] = 0;
        }
        // Both seeds are reset here, so the gacha sequences of a fresh save do not continue from
        // the old save.
        rand_r_seed = aMath.rand();
        rand_n_seed = aMath.rand();
        m_bFirstCatFoodSave = false;

        m_iTypesFlagSave = 2;
        for (int i = 0; i < arraySize(achievement); i++) {
            achievement[i] = false;
        }
        // All the dates and times below come from this single Calendar instance, so they share one
        // instant. Calendar.MONTH counts from 0, so January is stored as 0.
        m_Cal = Calendar.getInstance();
        // Overrides the 0 set in the first pass. The same holds for m_iLeaderShipSave on the next
        // line.
        m_iStampValueSave = 2;
        m_iLeaderShipSave = 100;
        // Indexes 0 and 1 directly, so the three date arrays need at least 2 entries. Index 1 is
        // set here and then reset to 0 just below, so only index 0 keeps today's date.
        for (int i = 0; i < 2; i++) {
            m_iYearSave[i] = m_Cal.get(Calendar.YEAR);
            m_iMonthSave[i] = m_Cal.get(Calendar.MONTH);
            m_iDaySave[i] = m_Cal.get(Calendar.DATE);
        }
        m_iYearSave[1] = 0;
        m_iMonthSave[1] = 0;
        m_iDaySave[1] = 0;

        m_iHourSave = m_Cal.get(Calendar.HOUR_OF_DAY);
        m_iMinuteSave = m_Cal.get(Calendar.MINUTE);
        m_iSecondSave = m_Cal.get(Calendar.SECOND);
        m_bMapItemKeyFlagSave = false;
        for (int i = 0; i < arraySize(m_bMapItemSelectFlagSave); i++) {
            m_bMapItemSelectFlagSave[i] = false;
        }
        m_iITYearSave = m_Cal.get(Calendar.YEAR);
        m_iITMonthSave = m_Cal.get(Calendar.MONTH);
        m_iITDaySave = m_Cal.get(Calendar.DATE);
        m_iITHourSave = m_Cal.get(Calendar.HOUR_OF_DAY);
        m_iITMinuteSave = m_Cal.get(Calendar.MINUTE);
        m_iITSecondSave = m_Cal.get(Calendar.SECOND);
        for (int i = 0; i < arraySize(m_iTCHoldTimeSave); i++) {
            m_iTCHoldTimeSave[i] = 0;
        }
        for (int i = 0; i < arraySize(m_iTCSessionTimeSave); i++) {
            m_iTCSessionTimeSave[i] = 0;
        }
        for (int i = 0; i < arraySize(m_iTCFlagSave); i++) {
            m_iTCFlagSave[i] = 0;
        }
        for (int i = 0; i < arraySize(m_iTCStageNumberSave); i++) {
            m_iTCStageNumberSave[i] = 0;
        }
        for (int i = 0; i < arraySize(m_iTCViewSave); i++) {
            m_iTCViewSave[i] = 0;
        }
        m_iITOYearSave = m_Cal.get(Calendar.YEAR);
        m_iITOMonthSave = m_Cal.get(Calendar.MONTH);
        m_iITODaySave = m_Cal.get(Calendar.DATE);
        m_iITOHourSave = m_Cal.get(Calendar.HOUR_OF_DAY);
        m_iITOMinuteSave = m_Cal.get(Calendar.MINUTE);
        m_iITOSecondSave = m_Cal.get(Calendar.SECOND);
        m_iStampCountSave = 0;
        for (int i = 0; i < arraySize(m_iStampFlagSave); i++) {
            m_iStampFlagSave[i] = 0;
        }
        m_iStampFirstFruitionSave = 0;
        m_iStampFlagDaySave = 0;
        m_iHiScoreSave = 0;
        m_iSendScoreSave = 0;
        m_iModePlusSave = 0;
        m_iExperiencePointSave.set(0);
        m_iFirstSave = 0;
        m_iFirstLoseSave = 0;
        for (int i = 0; i < arraySize(m_iUnitMessageSave); i++) {
            m_iUnitMessageSave[i] = 0;
        }
        m_iGodFlagSave = 0;
        m_iItemShopFlag = 0;
        m_iCatFoodFlagSave = 0;
        // Fixed bounds rather than arraySize. An array shorter than 10 entries throws
        // ArrayIndexOutOfBoundsException here, and any entries past 10 keep the value from the
        // first pass.
        for (int i = 0; i < 10; i++) {
            m_iStagePresentLocationSave[i] = 0;
        }
        for (int i = 0; i < 10; i++) {
            m_iStageCourseSave[i] = 0;
        }
        for (int i = 0; i < 10; i++) {
            for (int j = 0; j < arraySize(m_iStageValueSave[i]); j++) {
                m_iStageValueSave[i][j] = 0;
            }
        }
        for (int i = 0; i < 10; i++) {
            for (int j = 0; j < arraySize(m_iTreasureSave[i]); j++) {
                m_iTreasureSave[i][j] = 0;
            }
        }
        // Relies on the array having at least 131 entries. The loops with a bound of 140 need at
        // least 140 entries for the same reason.
        for (int i = 0; i < 131; i++) {
            m_iEnemyPictureBookSave[i] = 0;
        }
        for (int i = 0; i < 140; i++) {
            m_iFriendBuySave[i] = 0;
        }
        // Set after the clearing loop just above, because that loop would overwrite it if the
        // order were swapped.
        m_iFriendBuySave[0] = 1;//初期一匹目にいたっては購入と同じ
        for (int i = 0; i < 140; i++) {
            m_iFriendLvSave[i] = 0;
        }
        // Every slot is -1 except [0][0], which is set to 2 afterwards. The array must have at
        // least one row with at least one entry.
        for (int i = 0; i < arraySize(m_iFriendSelectSave); i++) {
            for (int j = 0; j < arraySize(m_iFriendSelectSave[i]); j++) {
                m_iFriendSelectSave[i][j] = -1;
            }
        }
        m_iFriendSelectSave[0][0] = 2;
        for (int i = 0; i < 140; i++) {
            m_iClassChangeSave[i] = 0;
        }
        for (int i = 0; i < arraySize(m_iCatLvSave); i++) {
            m_iCatLvSave[i] = 0;
        }
        m_iOrganizationSave = 0;
        // New saves start at 10 rather than the 0 set by the first pass.
        m_iMaxLvSave = 10;
        m_iFirstEDSave = 0;
        for (int i = 0; i < arraySize(m_iMainMenuItemSave); i++) {
            m_iMainMenuItemSave[i] = 0;
        }
        for (int i = 0; i < arraySize(m_iMainMenuTextFlagSave); i++) {
            m_iMainMenuTextFlagSave[i] = 0;
        }
        for (int i = 0; i < arraySize(m_iTutorialSave); i++) {
            m_iTutorialSave[i] = 0;
        }
        m_iStageSelectLastSave = 0;
        // Index order is year, month, day, hour, minute, second, so the array needs at least 6
        // entries.
        gatyaYMDHMSSave[0] = m_Cal.get(Calendar.YEAR);
        gatyaYMDHMSSave[1] = m_Cal.get(Calendar.MONTH);
        gatyaYMDHMSSave[2] = m_Cal.get(Calendar.DATE);
        gatyaYMDHMSSave[3] = m_Cal.get(Calendar.HOUR_OF_DAY);
        gatyaYMDHMSSave[4] = m_Cal.get(Calendar.MINUTE);
        gatyaYMDHMSSave[5] = m_Cal.get(Calendar.SECOND);
        gatyaMillionTimeSave = 0;
        // These four start at -1, not 0, unlike most fields in this reset.
        gatyaCNSave = -1;
        gatyaCNTypeSave = -1;
        gatyaCRSave = -1;
        gatyaCRTypeSave = -1;
        gatyaRollSave = false;
        gatyaRareSallOSave = false;
        gatyaRareSallTSave = false;
    }
}
