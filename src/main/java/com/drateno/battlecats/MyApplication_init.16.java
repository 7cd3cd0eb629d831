package com.drateno.battlecats;

import android.annotation.SuppressLint;
import com.drateno.library.basic.aApplicationBase;
import java.util.Calendar;
import java.util.Date;

// Handles gacha box rewards, updating friend and unit unlock state, cat and leadership levels,
// and a date-to-seconds helper.
// Members used here, declared elsewhere in the class:
//   public void onDraw()
//   int arraySize(int[] array)
@SuppressLint("WrongCall")
public class MyApplication_init extends aApplicationBase {

    int[] m_iCatLvSave;
    int[] m_iGatyaBoxFlagSave;
    int[] m_iGatyaBoxSave;
    int m_iOrganizationSave;
    int[] m_iFriendLvSave;
    int[] m_iFriendBuySave;
    int[] m_iClassChangeSave;
    int[][] m_iUnitBuy;
    static int[] m_iCatDefaultValue;
    int m_iLeaderShipSave;
    int[][] m_iTreasureValue;
    static int[] m_iTreasure4;
    int m_iLeaderShipLvSave;
    int friendSelectTypeSave;
    int[][] m_iFriendSelectSave;
    int[] m_iTmp;
    int[] m_iUnitMessageSave;
    int[] m_iPageNewFlagSave;
    
    /**
     * Applies one gacha box result. iType selects the box; a flag of 1 unlocks or levels the unit
     * id in m_iGatyaBoxSave, and a flag of 2 raises a cat level.
     */
    void popUpPowerUp2(int iType) {
        if (m_iGatyaBoxFlagSave[iType] == 1) {
            if (m_iFriendBuySave[m_iGatyaBoxSave[iType]] == 0) {
                m_iFriendBuySave[m_iGatyaBoxSave[iType]] = 1;
                AppAccessor.getApp().m_iMainMenuItemSave[1] = 1;
                // Column 13 of the unit row names the page whose "new" flag is cleared.
                AppAccessor.getApp().m_iPageNewFlagSave[AppAccessor.getApp().m_iUnitBuy[m_iGatyaBoxSave[iType]][13]] = 0;
                m_iPageNewFlagSave[10] = 0;
                if (m_iGatyaBoxSave[iType] <= 8) {
                    if (m_iOrganizationSave == 0) {
                        int k;
                        // Stores unit id + 2 in the first empty (-1) slot of the current
                        // selection; with no empty slot the unit is not added.
                        for (k = 0; k < arraySize(m_iFriendSelectSave[friendSelectTypeSave]); k++) {
                            if (m_iFriendSelectSave[friendSelectTypeSave][k] == -1) {
                                m_iFriendSelectSave[friendSelectTypeSave][k] = m_iGatyaBoxSave[iType] + 2;
                                break;
                            }
                        }
                        // Swaps out-of-order pairs of filled slots toward ascending order,
                        // restarting the scan after each swap; -1 slots stay in place.
                        for (k = 0; k < arraySize(m_iFriendSelectSave[friendSelectTypeSave]); k++) {
                            if (m_iFriendSelectSave[friendSelectTypeSave][k] != -1) {
                                for (int l = 0; l < arraySize(m_iFriendSelectSave[friendSelectTypeSave]); l++) {
                                    if (m_iFriendSelectSave[friendSelectTypeSave][l] != -1 && k != l && k < l) {
                                        if (m_iFriendSelectSave[friendSelectTypeSave][k] > m_iFriendSelectSave[friendSelectTypeSave][l]) {
                                            m_iTmp[0] = m_iFriendSelectSave[friendSelectTypeSave][l];
                                            m_iFriendSelectSave[friendSelectTypeSave][l] = m_iFriendSelectSave[friendSelectTypeSave][k];
                                            m_iFriendSelectSave[friendSelectTypeSave][k] = m_iTmp[0];
                                            k = 0;
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Popup 8 is queued only once units 0 to 8 are all bought.
                    boolean flag = false;
                    for (int j1 = 0; j1 < 9; j1++) {
                        if (m_iFriendBuySave[j1] == 0) {
                            flag = true;
                        }
                    }
                    if (!flag) {
                        storagePopUpFlag[0] = true;
                        storagePopUpType[0] = 8;
                        storagePopUpNumber[0] = 0;
                    }
                } else if (m_iOrganizationSave == 0) {
                    // The first unit above 8 bought while m_iOrganizationSave is 0 sets that flag
                    // and queues popup slot 1.
                    onDraw();
                    m_iOrganizationSave = 1;
                    m_iFriendBuySave[m_iGatyaBoxSave[iType]] = 1;
                    AppAccessor.getApp().m_iMainMenuItemSave[1] = 1;
                    AppAccessor.getApp().m_iPageNewFlagSave[AppAccessor.getApp().m_iUnitBuy[m_iGatyaBoxSave[iType]][13]] = 0;
                    m_iPageNewFlagSave[10] = 0;
                    storagePopUpFlag[1] = true;
                    storagePopUpType[1] = 0;
                    storagePopUpNumber[1] = 0;
                } else {
                    m_iFriendBuySave[m_iGatyaBoxSave[iType]] = 1;
                    AppAccessor.getApp().m_iMainMenuItemSave[1] = 1;
                    AppAccessor.getApp().m_iPageNewFlagSave[AppAccessor.getApp().m_iUnitBuy[m_iGatyaBoxSave[iType]][13]] = 0;
                    m_iPageNewFlagSave[10] = 0;
                }
            } else {
                m_iFriendLvSave[m_iGatyaBoxSave[iType]]++;
                // Levels are stored zero-based, so stored 9 means level 10. Class change 1 happens
                // at level 10, class change 2 at the level in unit column 20 unless that is -1.
                if (m_iFriendLvSave[m_iGatyaBoxSave[iType]] + 1 == 10 || (m_iUnitBuy[m_iGatyaBoxSave[iType]][20] != -1 && m_iFriendLvSave[m_iGatyaBoxSave[iType]] + 1 == m_iUnitBuy[m_iGatyaBoxSave[iType]][20])) {
                    if (m_iFriendLvSave[m_iGatyaBoxSave[iType]] + 1 == 10) {
                        m_iClassChangeSave[m_iGatyaBoxSave[iType]] = 1;
                    } else if (m_iUnitBuy[m_iGatyaBoxSave[iType]][20] != -1 && m_iFriendLvSave[m_iGatyaBoxSave[iType]] + 1 == m_iUnitBuy[m_iGatyaBoxSave[iType]][20]) {
                        m_iClassChangeSave[m_iGatyaBoxSave[iType]] = 2;
                    }
                    // This popup is shown once; m_iUnitMessageSave[1] records that it was shown.
                    if (m_iUnitMessageSave[1] == 0) {
                        storagePopUpFlag[2] = true;
                        storagePopUpType[2] = 10;
                        storagePopUpNumber[2] = 0;
                        m_iUnitMessageSave[1] = 1;
                    }
                }
            }
        } else if (m_iGatyaBoxFlagSave[iType] == 2) {
            if (m_iGatyaBoxSave[iType] == 0) {
                m_iCatLvSave[0]++;
                m_iCatLvSave[1]++;
            } else if (m_iGatyaBoxSave[iType] >= 1) {
                if (m_iGatyaBoxSave[iType] == 1) {
                    // Box 1 stops raising m_iCatLvSave[2] at 9.
                    if (m_iCatLvSave[2] + 1 < 10) {
                        m_iCatLvSave[m_iGatyaBoxSave[iType] + 1]++;
                    }
                } else {
                    m_iCatLvSave[m_iGatyaBoxSave[iType] + 1]++;
                    int i = 0;
                    // Each of the 10 rows is divided by 100 on its own and truncated, e.g. 50 * 30
                    // / 100 = 15.
                    for (int k1 = 0; k1 < 10; k1++) {
                        i += (m_iTreasure4[10] * m_iTreasureValue[k1][3]) / 100;
                    }
                    if (m_iGatyaBoxSave[iType] + 1 == 10) {
                        m_iLeaderShipSave += 10;
                        // Leadership is capped at default + level * 10 + bonus, e.g. 100 + 3 * 10
                        // + 15 = 145.
                        if (m_iLeaderShipSave >= m_iCatDefaultValue[10] + m_iCatLvSave[10] * 10 + i) {
                            m_iLeaderShipSave = m_iCatDefaultValue[10] + m_iCatLvSave[10] * 10 + i;
                        }
                        if (m_iLeaderShipLvSave <= 0) {
                            m_iLeaderShipLvSave = 0;
                        }
                    }
                }
            }
        }
    }

    /**
     * m is 1-based, unlike Calendar's. Returns epoch seconds in the default time zone; clear()
     * zeroes the milliseconds. The int cast wraps past Integer.MAX_VALUE.
     */
    int differenceDays(int y, int m, int d, int h, int mn, int s) {
        Calendar calendar1 = Calendar.getInstance();
        calendar1.clear();
        calendar1.set(y, m - 1, d, h, mn, s);
        Date date2 = calendar1.getTime();
        long time1 = date2.getTime() / 1000;
        return (int) time1;
    }

    /**
     * These are parallel arrays indexed by popup slot 0, 1 or 2.
     */
    boolean[] storagePopUpFlag;
    int[] storagePopUpType;
    int[] storagePopUpNumber;
}
