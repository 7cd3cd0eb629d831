/*
 * Runs a screen where saved entries float as 128-pixel images inside a bounded area and can be
 * dragged, flung or tapped, over looping background bubbles, sliding doors and a row of buttons.
 * Storageinit loads the images, animation models and button rectangles, then randomises positions,
 * velocities and bubble timers. StorageUpdate runs once per frame: it hands out queued popups,
 * advances one button's press animation, runs the opening or closing door transition, moves and
 * bounces the units and ages the bubbles. StorageDraw paints all of this from the same inherited
 * fields. Unit positions, rotations and velocities are kept in hundredths of a pixel, so both
 * per-frame methods divide by 100 before using them as screen coordinates.
 */
package com.drateno.battlecats;

import com.drateno.library.basic.aGraphics;
import com.drateno.library.basic.aMath;
import com.drateno.library.basic.aSound;
import com.drateno.library.basic.aString;
import com.drateno.library.basic.aUtilityBase;

/**
 * Adds the init, per-frame update and draw steps of the storage screen to the inherited
 * application state. The three methods talk only through inherited fields, so Storageinit must run
 * before the first StorageUpdate or StorageDraw, or the arrays they index will still hold the
 * previous screen's values.
 */
public class MyApplication_Storage extends MyApplication_Nyankogatya {
    /**
     * Resets the screen and loads its assets. The img3 slot for each save index matches that
     * index, because StorageDraw and the hit tests read img3[i] and m_iStorageC[i] for the same i.
     */
    void Storageinit() {
        m_bStoragePageFlag = true;
        int i;
        // Offset 0 shows a title fully in place and 297 hides it, because StorageDraw only draws a
        // title while its offset is below 297. Title 1 starts hidden and title 0 starts shown, and
        // the opening transition then slides them.
        for (i = 0; i < arraySize(m_iMenuNameX); i++) {
            m_iMenuNameX[i] = 0;
        }
        m_iMenuNameX[1] = 297;
        // Each m_iPushButton row is {x, y, width, height}, used by SquareCollision for hit tests
        // and by StorageDraw for sizes. Rows 0, 13 and 14 are shifted by m_iRetina4inchX so they
        // follow the centred layout on wider screens.
        m_iPushButton[0][0] = m_iRetina4inchX + 126;
        m_iPushButton[0][1] = 560;
        m_iPushButton[0][2] = 213;
        m_iPushButton[0][3] = 88;
        m_iPushButton[5][0] = 4;
        m_iPushButton[5][1] = 541;
        m_iPushButton[5][2] = 95;
        m_iPushButton[5][3] = 95;
        m_iPushButton[14][0] = m_iRetina4inchX + 680;
        m_iPushButton[14][1] = 552;
        m_iPushButton[14][2] = 88;
        m_iPushButton[14][3] = 88;
        m_iPushButton[13][0] = m_iRetina4inchX + 344;
        m_iPushButton[13][1] = 560;
        m_iPushButton[13][2] = 259;
        m_iPushButton[13][3] = 88;
        m_iPushButton[17][0] = 5;
        m_iPushButton[17][1] = 42;
        m_iPushButton[17][2] = 96;
        m_iPushButton[17][3] = 88;
        m_iPushButton[18][0] = 101;
        m_iPushButton[18][1] = 42;
        m_iPushButton[18][2] = 96;
        m_iPushButton[18][3] = 88;
        // Images from the previous screen are released before the per-slot images are loaded into
        // img3.
        ImagesRelease();
        // 1 = unit, 2 = item
        for (i = 0; i < arraySize(m_iGatyaBoxFlagSave); i++) {
            // Kind 1 loads a three-digit file name from the saved number, so the number 7 gives
            // "gatyachara_007_f.png". Kind 2 falls to the branch below, and any other kind leaves
            // the slot unloaded.
            if (m_iGatyaBoxFlagSave[i] == 1) {
                img3[i].load(aUtilityBase.localize(aString.format("gatyachara_%03d_f.png",
                        Integer.valueOf(m_iGatyaBoxSave[i]))));
            } else if (m_iGatyaBoxFlagSave[i] == 2) {
                // Item numbers 0, 2, 3, 4 and 5 use a file with a language suffix taken from the
                // localize("lang") lookup. Every other item number uses a plain two-digit name, so
                // 12 gives "gatyaitem_12_f.png".
                if (m_iGatyaBoxSave[i] != 0 && m_iGatyaBoxSave[i] != 2 && m_iGatyaBoxSave[i] != 3
                        && m_iGatyaBoxSave[i] != 4 && m_iGatyaBoxSave[i] != 5) {
                    img3[i].load(aUtilityBase.localize(aString.format("gatyaitem_%02d_f.png",
                            Integer.valueOf(m_iGatyaBoxSave[i]))));
                } else {
                    img3[i].load(aUtilityBase.localize(aString.format("gatyaitem_%02d_f_%s.png",
                            Integer.valueOf(m_iGatyaBoxSave[i]), aUtilityBase.localize("lang"))));
                }
            }
        }
        // Sets how many slots are simulated and hit-tested, capped at the number of rows in
        // m_iStorageC. With 300 save slots and 200 rows, only the first 200 slots ever move or
        // respond to touch.
        m_iStorageValue = arraySize(m_iGatyaBoxFlagSave);
        if (m_iStorageValue >= arraySize(m_iStorageC)) {
            m_iStorageValue = arraySize(m_iStorageC);
        }
        // position (x100), rotation (x100) and their velocities
        for (i = 0; i < arraySize(m_iStorageC); i++) {
            // Row layout: [0] is x and [1] is y, both in hundredths of a pixel; [2] is rotation in
            // hundredths; [3] to [5] are the per-frame velocities of those three values; [6] is
            // the tap press-animation frame. The start y is shifted by -900, which matches the top
            // bound of -9 pixels that StorageUpdate enforces.
            m_iStorageC[i][0] = aMath.rand(getWidth() - 128) * 100;
            m_iStorageC[i][1] = aMath.rand(477) * 100 - 900;
            m_iStorageC[i][2] = aMath.rand(1024) * 100;
            m_iStorageC[i][3] = aMath.rand(100) - 50;
            m_iStorageC[i][4] = aMath.rand(100) - 50;
            m_iStorageC[i][5] = aMath.rand(100) - 50;
            // A zero velocity component is replaced by 1 so every unit keeps drifting on both axes
            // and keeps rotating. StorageUpdate repeats this rule every frame.
            if (m_iStorageC[i][3] == 0) {
                m_iStorageC[i][3] = 1;
            }
            if (m_iStorageC[i][4] == 0) {
                m_iStorageC[i][4] = 1;
            }
            if (m_iStorageC[i][5] == 0) {
                m_iStorageC[i][5] = 1;
            }
        }
        // Only stampimg slot 2 is reloaded. The load runs only when the slot is empty, which is
        // always the case straight after the release above. The format with 2 gives "002_bank.png"
        // and "002_bank.imgcut".
        if (stampimg[0].isCreated()) {
            stampimg[0].release();
        }
        if (stampimg[2].isCreated()) {
            stampimg[2].release();
        }
        if (!stampimg[2].isCreated()) {
            stampimg[2].load(aUtilityBase.localize(aString.format("%03d_bank.png", Integer.valueOf(2))),
                    aUtilityBase.localize(aString.format("%03d_bank.imgcut", Integer.valueOf(2))));
        }
        // Models 0 to 3 pair sheets 2 to 5 with suffixes 1 to 4, so model 0 loads
        // "002_bank1.mamodel". Models 4 to 6 load the charaawa files 6 to 8. All seven models
        // share the stampimg texture array, and each one is posed per frame in StorageDraw with
        // setAction(anim, frame).
        m_StampModel[0].load(aUtilityBase.localize(aString.format("%03d_bank%d.mamodel", 2, 1)));
        m_StampAnim[0].load(aString.format("%03d_bank%d.maanim", 2, 1));
        m_StampModel[0].setTextureArray(stampimg);
        m_StampModel[0].setAction();
        m_StampModel[1].load(aUtilityBase.localize(aString.format("%03d_bank%d.mamodel", 3, 2)));
        m_StampAnim[1].load(aString.format("%03d_bank%d.maanim", 3, 2));
        m_StampModel[1].setTextureArray(stampimg);
        m_StampModel[1].setAction();
        m_StampModel[2].load(aUtilityBase.localize(aString.format("%03d_bank%d.mamodel", 4, 3)));
        m_StampAnim[2].load(aString.format("%03d_bank%d.maanim", 4, 3));
        m_StampModel[2].setTextureArray(stampimg);
        m_StampModel[2].setAction();
        m_StampModel[3].load(aUtilityBase.localize(aString.format("%03d_bank%d.mamodel", 5, 4)));
        m_StampAnim[3].load(aString.format("%03d_bank%d.maanim", 5, 4));
        m_StampModel[3].setTextureArray(stampimg);
        m_StampModel[3].setAction();
        m_StampModel[4].load(aUtilityBase.localize(aString.format("%03d_charaawa.mamodel", 6)));
        m_StampAnim[4].load(aString.format("%03d_charaawa.maanim", 6));
        m_StampModel[4].setTextureArray(stampimg);
        m_StampModel[4].setAction();
        m_StampModel[5].load(aUtilityBase.localize(aString.format("%03d_charaawa.mamodel", 7)));
        m_StampAnim[5].load(aString.format("%03d_charaawa.maanim", 7));
        m_StampModel[5].setTextureArray(stampimg);
        m_StampModel[5].setAction();
        m_StampModel[6].load(aUtilityBase.localize(aString.format("%03d_charaawa.mamodel", 8)));
        m_StampAnim[6].load(aString.format("%03d_charaawa.maanim", 8));
        m_StampModel[6].setTextureArray(stampimg);
        m_StampModel[6].setAction();
        // img2[1] and img2[5] are reloaded from sheets 100 and 50, which give "img100" and
        // "img050". StorageDraw uses img2[5] for the title banners.
        if (img2[1].isCreated()) {
            img2[1].release();
        }
        if (!img2[1].isCreated()) {
            img2[1].load(aUtilityBase.localize(aString.format("img%03d.png", Integer.valueOf(100))),
                    aUtilityBase.localize(aString.format("img%03d.imgcut", Integer.valueOf(100))));
        }
        if (img2[5].isCreated()) {
            img2[5].release();
        }
        if (!img2[5].isCreated()) {
            img2[5].load(aUtilityBase.localize(aString.format("img%03d.png", Integer.valueOf(50))),
                    aUtilityBase.localize(aString.format("img%03d.imgcut", Integer.valueOf(50))));
        }
        // Background bubble slots are grouped six per type. Slots 0 to 5 get type 0, slots 6 to 11
        // get type 1, and so on. StorageUpdate respawns slots by matching this type against the
        // index of m_iBubblePlay.
        for (i = 0; i < arraySize(m_iBubbleType); i++) {
            m_iBubbleType[i] = i / 6;
        }
        // m_iBubblePlay[t] counts frames until the next bubble of type t may spawn. Type 3 gets
        // the wider range rand(300)+100, and the other types get rand(200)+100.
        for (i = 0; i < arraySize(m_iBubblePlay); i++) {
            if (i == 3) {
                m_iBubblePlay[i] = aMath.rand(300) + 100;
            } else {
                m_iBubblePlay[i] = aMath.rand(200) + 100;
            }
        }
        // The start counts are multiplied by (i + 1) so later slots begin further into their
        // animation. For example, slot 4 with a random value of 50 gets (50+100)*5 = 750. Type 3
        // bubbles start near the left edge, and the others start anywhere across the width.
        for (i = 0; i < arraySize(m_iBubbleCount); i++) {
            if (m_iBubbleType[i] == 3) {
                m_iBubbleX[i] = aMath.rand(200) - 100;
                m_iBubbleCount[i] = (aMath.rand(300) + 100) * (i + 1);
            } else {
                m_iBubbleX[i] = aMath.rand(getWidth());
                m_iBubbleCount[i] = (aMath.rand(200) + 100) * (i + 1);
            }
        }
        // 600 is the last frame of a bubble. Any slot whose staggered count already reached it
        // starts inactive and waits for its type's countdown to respawn it.
        for (i = 0; i < arraySize(m_bBubbleFlag); i++) {
            m_bBubbleFlag[i] = true;
            if (m_iBubbleCount[i] >= 600) {
                m_bBubbleFlag[i] = false;
            }
        }
        // Only m_bFlag[0] stays set. This starts the opening door and title transition, which
        // blocks input in StorageUpdate until it ends.
        for (i = 0; i < arraySize(m_bFlag); i++) {
            m_bFlag[i] = false;
        }
        m_bFlag[0] = true;
        m_bCorrection = false;
        m_bTCFlag = false;
        m_bTFFlag = false;
        // Entries that are at state 1 are advanced to state 2 each time the screen opens.
        for (i = 0; i < arraySize(m_iTCViewSave); i++) {
            if (m_iTCViewSave[i] == 1) {
                m_iTCViewSave[i] = 2;
            }
        }
        // Pool of small bubbles that moving units leave behind. Per entry, [0] is the active flag,
        // [1] is the variant (0 to 2), [2] and [3] give the pixel position, and [4] is the age in
        // frames. Clearing the pool makes every entry free.
        for (i = 0; i < arraySize(m_iSUBubble); i++) {
            for (int j = 0; j < arraySize(m_iSUBubble[i]); j++) {
                m_iSUBubble[i][j] = 0;
            }
        }
    }

    /**
     * Advances one frame. It returns false on frames where it opens a popup, starts the tutorial,
     * raises m_bNetworkFlag, or switches to another screen. It returns true otherwise, including
     * while the doors are still moving.
     */
    boolean StorageUpdate() {
        int i = 0;
        // Input, popups and button animations are only handled when neither door transition (flags
        // 0, 1 and 13) nor a fade is running. The door code further down still runs every frame.
        if (!(m_bFlag[0]
                || m_bFlag[1]
                || m_bFlag[13]
                || m_bFadeFlag)) {
            // Three popup queue slots are checked in order. The first one that is set becomes the
            // active popup and is cleared, so at most one queued popup is shown per frame.
            while (i < 3) {
                if (storagePopUpFlag[i]) {
                    m_bPopUpFlag = true;
                    m_iPopUpType = storagePopUpType[i];
                    m_iPopUpNumber = storagePopUpNumber[i];
                    storagePopUpFlag[i] = false;
                    storagePopUpType[i] = 0;
                    storagePopUpNumber[i] = 0;
                    break;
                } else {
                    i++;
                }
            }
            // The storageUseFlag popup (type 30008) only shows on a frame where no queued popup
            // was taken, so it waits behind the queue.
            if (!m_bPopUpFlag
                    && storageUseFlag) {
                m_iPopUpType = 30008;
                m_bPopUpFlag = true;
                m_iPopUpNumber = 0;
                storageUseFlag = false;
            }
            // While any popup is open, the method returns before the transitions, unit physics and
            // bubble timers below, so the whole screen freezes.
            if (m_bPopUpFlag) {
                return false;
            }
            // m_iBAC[k] is the press-animation frame of button k. It is 0 when idle, set to 1 by a
            // touch-up on the button, advanced here each frame, and reset after the end of
            // m_iButtonAnimation. Because of the else-if chain, only one button animates at a
            // time, and unit dragging is skipped while one does.
            if (m_iBAC[0] >= 1) {
                m_iBAC[0]++;
                if (m_iBAC[0] > arraySize(m_iButtonAnimation) - 1) {
                    m_iBAC[0] = 0;
                    int ii = 0;
                    // storageHouseCategoryC(i) returning false together with a save flag of 1 or
                    // more is the same test StorageDraw uses to show slot i. So ii becomes 1 when
                    // the current category holds at least one entry.
                    for (i = 0; i < arraySize(m_iGatyaBoxFlagSave); i++) {
                        if (!storageHouseCategoryC(i)) {
                            if (m_iGatyaBoxFlagSave[i] >= 1) {
                                ii = 1;
                            }
                        }
                    }
                    // A category with entries opens popup 30006 and drops any held unit. An empty
                    // category just ends the animation without a popup.
                    if (ii == 1) {
                        m_bPopUpFlag = true;
                        m_iPopUpType = 30006;
                        m_bStroageUnitStopFlag = false;
                        m_bStroageUnitMoveFlag = false;
                        return false;
                    }
                }
            } else if (m_iBAC[5] >= 1) {
                // Keeps the button 5 highlight lit while its animation runs. At the end of the
                // animation it raises m_bFlag[13], which starts the closing door transition below.
                m_iBAC[5]++;
                m_bFlag[10] = true;
                if (m_iBAC[5] > arraySize(m_iButtonAnimation) - 1) {
                    m_iBAC[5] = 0;
                    m_bFlag[13] = true;
                }
            } else if (m_iBAC[13] >= 1) {
                m_iBAC[13]++;
                // This button compares with >=, so with a ten-entry m_iButtonAnimation it stops at
                // frame 9, while buttons 0 and 14 compare with > and stop one frame later. Popup
                // 30004 opens only when the category has entries.
                if (m_iBAC[13] >= arraySize(m_iButtonAnimation) - 1) {
                    int ii = 0;
                    for (i = 0; i < arraySize(m_iGatyaBoxFlagSave); i++) {
                        if (!storageHouseCategoryC(i)) {
                            if (m_iGatyaBoxFlagSave[i] >= 1) {
                                ii = 1;
                            }
                        }
                    }
                    if (ii == 1) {
                        m_bPopUpFlag = true;
                        m_iPopUpType = 30004;
                        m_iBAC[13] = 0;
                        m_bStroageUnitStopFlag = false;
                        m_bStroageUnitMoveFlag = false;
                        return false;
                    } else {
                        m_iBAC[13] = 0;
                    }
                }
            } else if (m_iBAC[14] >= 1) {
                m_iBAC[14]++;
                if (m_iBAC[14] > arraySize(m_iButtonAnimation) - 1) {
                    m_iBAC[14] = 0;
                    // The first press of button 14 marks tutorial step 8 as seen, starts the
                    // tutorial with its timers zeroed and lowers the BGM volume to 50. Later
                    // presses branch on the cat food count.
                    if (m_iTutorialSave[8] == 0) {
                        onDraw();
                        m_iTutorialSave[8] = 1;
                        m_bTutorialFlag = true;
                        for (i = 0; i < arraySize(m_iTutorialTime); i++) {
                            m_iTutorialTime[i] = 0;
                        }
                        aSound.getInstance().setBGMVolume(50);
                        return false;
                    } else {
                        // At 900000 or more cat food, popup 10000 opens. Below that, browser_tag
                        // is set to 0 and m_bNetworkFlag is raised.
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
            } else if (m_iBAC[17] >= 1) {
                // button 17 has no action while animating
            } else if (m_iBAC[18] >= 1) {
                // Each finished press moves to the next category and wraps around. With three
                // category entries, index 2 goes back to 0.
                m_iBAC[18]++;
                if (m_iBAC[18] >= arraySize(m_iButtonAnimation) - 1) {
                    m_iBAC[18] = 0;
                    m_iStorageHouseCategory++;
                    if (m_iStorageHouseCategory >= arraySize(m_iStorageHouseCategoryNumber)) {
                        m_iStorageHouseCategory = 0;
                    }
                }
            } else if (m_bStorageCPFlag) {
                // After a unit was tapped, its own frame in column 6 is advanced like a button
                // animation. When the animation ends, popup 30000 opens with m_iStroageUnitSelect
                // naming that unit.
                for (i = 0; i < m_iStorageValue; i++) {
                    if (m_iStorageC[i][6] >= 1) {
                        m_iStorageC[i][6]++;
                        if (m_iStorageC[i][6] > arraySize(m_iButtonAnimation) - 1) {
                            m_iStorageC[i][6] = 0;
                            m_bStorageCPFlag = false;
                            onDraw();
                            m_bPopUpFlag = true;
                            m_iPopUpType = 30000;
                            m_iStroageUnitSelect = i;
                            m_bStroageUnitStopFlag = false;
                            m_bStroageUnitMoveFlag = false;
                            return false;
                        }
                    }
                }
            } else {
                // Press sounds: sound 10 plays once when a held finger first covers a button. The
                // m_bSndPushFlag latch stops it repeating every frame and is cleared once the
                // finger leaves or lifts. Button 0 is inert while the current category number is
                // 11.
                if (m_iStorageHouseCategoryNumber[m_iStorageHouseCategory] != 11 && isTouch()
                        && SquareCollision(m_iPushButton[0][0], m_iPushButton[0][1], m_iPushButton[0][2], m_iPushButton[0][3])) {
                    if (!m_bSndPushFlag[0]) {
                        m_bSndPushFlag[0] = true;
                        aSound.getInstance().play(10);
                    }
                } else {
                    m_bSndPushFlag[0] = false;
                }
                // Button 5 makes no press sound while a unit is held or while m_bFlag[9] is set.
                if (!m_bStroageUnitStopFlag && isTouch()
                        && SquareCollision(m_iPushButton[5][0], m_iPushButton[5][1], m_iPushButton[5][2], m_iPushButton[5][3])) {
                    if (!m_bFlag[9]) {
                        if (!m_bSndPushFlag[5]) {
                            aSound.getInstance().play(10);
                            m_bSndPushFlag[5] = true;
                        }
                    }
                } else {
                    m_bSndPushFlag[5] = false;
                }
                if (isTouch()) {
                    if (SquareCollision(m_iPushButton[13][0], m_iPushButton[13][1], m_iPushButton[13][2], m_iPushButton[13][3])) {
                        if (!m_bSndPushFlag[13]) {
                            m_bSndPushFlag[13] = true;
                            aSound.getInstance().play(10);
                        }
                    } else {
                        m_bSndPushFlag[13] = false;
                    }
                } else {
                    m_bSndPushFlag[13] = false;
                }
                if (!m_bStroageUnitMoveFlag && isTouch()
                        && SquareCollision(m_iPushButton[14][0], m_iPushButton[14][1], m_iPushButton[14][2], m_iPushButton[14][3])) {
                    if (!m_bSndPushFlag[14]) {
                        aSound.getInstance().play(10);
                        m_bSndPushFlag[14] = true;
                    }
                } else {
                    m_bSndPushFlag[14] = false;
                }
                // For buttons 17 and 18, these checks only clear the sound latch.
                if (!m_bStroageUnitStopFlag && isTouch()
                        && SquareCollision(m_iPushButton[17][0], m_iPushButton[17][1], m_iPushButton[17][2], m_iPushButton[17][3])) {
                    if (!m_bSndPushFlag[17]) {

                    }
                } else {
                    m_bSndPushFlag[17] = false;
                }
                if (!m_bStroageUnitStopFlag && isTouch()
                        && SquareCollision(m_iPushButton[18][0], m_iPushButton[18][1], m_iPushButton[18][2], m_iPushButton[18][3])) {
                    if (!m_bSndPushFlag[18]) {

                    }
                } else {
                    m_bSndPushFlag[18] = false;
                }
                // Touch-up actions form one else-if chain, so only the first matching button acts
                // on a given release. Button 0 plays sound 15 for an empty category and sound 11
                // otherwise, and starts its animation in both cases.
                if (m_iStorageHouseCategoryNumber[m_iStorageHouseCategory] != 11 && isTouchUp()
                        && SquareCollision(m_iPushButton[0][0], m_iPushButton[0][1], m_iPushButton[0][2], m_iPushButton[0][3])) {
                    int ii = 0;
                    for (i = 0; i < arraySize(m_iGatyaBoxFlagSave); i++) {
                        if (!storageHouseCategoryC(i)) {
                            if (m_iGatyaBoxFlagSave[i] >= 1) {
                                ii = 1;
                            }
                        }
                    }
                    if (ii == 0) {
                        aSound.getInstance().play(15);
                    } else {
                        aSound.getInstance().play(11);
                    }
                    m_iBAC[0]++;
                } else if (!m_bStroageUnitStopFlag && isTouchUp()
                        && SquareCollision(m_iPushButton[5][0], m_iPushButton[5][1], m_iPushButton[5][2], m_iPushButton[5][3])) {
                    if (!m_bFlag[9]) {
                        aSound.getInstance().play(11);
                        m_iBAC[5]++;
                    }
                } else if (isBackKeyPressed()) {
                    m_bFlag[13] = true;
                } else if (isTouchUp()
                        && SquareCollision(m_iPushButton[13][0], m_iPushButton[13][1], m_iPushButton[13][2], m_iPushButton[13][3])) {
                    // Same emptiness test as button 0. Only the sound differs, and the animation
                    // starts either way, so the empty case is decided when the animation ends.
                    int ii = 0;
                    for (i = 0; i < arraySize(m_iGatyaBoxFlagSave); i++) {
                        if (!storageHouseCategoryC(i)) {
                            if (m_iGatyaBoxFlagSave[i] >= 1) {
                                ii = 1;
                            }
                        }
                    }
                    if (ii == 0) {
                        m_iBAC[13]++;
                        aSound.getInstance().play(15);
                    } else {
                        m_iBAC[13]++;
                        aSound.getInstance().play(11);
                    }
                } else if (!m_bStroageUnitMoveFlag && isTouchUp()
                        && SquareCollision(m_iPushButton[14][0], m_iPushButton[14][1], m_iPushButton[14][2], m_iPushButton[14][3])) {
                    // Button 14 ignores the tap unless m_iCatFoodFlagSave is 1 or more.
                    if (m_iCatFoodFlagSave >= 1) {
                        aSound.getInstance().play(11);
                        m_iBAC[14]++;
                    }
                } else if (!(!m_bStroageUnitStopFlag && isTouchUp()
                        && SquareCollision(m_iPushButton[17][0], m_iPushButton[17][1], m_iPushButton[17][2], m_iPushButton[17][3]))
                        && !(!m_bStroageUnitStopFlag && isTouchUp()
                        && SquareCollision(m_iPushButton[18][0], m_iPushButton[18][1], m_iPushButton[18][2], m_iPushButton[18][3]))) {
                    // dragging and tapping the floating units
                    boolean mm = false;
                    // On touch-down, the lowest visible index whose 64-pixel circle contains the
                    // finger is picked. The circle is centred on the 128-pixel image, so x=30000,
                    // y=10000 gives the centre (364, 164). Touches that start on buttons 5, 14, 17
                    // or 18 never pick a unit.
                    if (!m_bStroageUnitStopFlag) {
                        for (i = 0; i < m_iStorageValue; i++) {
                            if (!storageHouseCategoryC(i)) {
                                if (m_iGatyaBoxFlagSave[i] >= 1) {
                                    if (!isTouchDown() || !SquareCollision(m_iPushButton[5][0], m_iPushButton[5][1], m_iPushButton[5][2], m_iPushButton[5][3])) {
                                        if (!isTouchDown() || !SquareCollision(m_iPushButton[14][0], m_iPushButton[14][1], m_iPushButton[14][2], m_iPushButton[14][3])) {
                                            if (!isTouchDown() || !SquareCollision(m_iPushButton[17][0], m_iPushButton[17][1], m_iPushButton[17][2], m_iPushButton[17][3])) {
                                                if (!isTouchDown() || !SquareCollision(m_iPushButton[18][0], m_iPushButton[18][1], m_iPushButton[18][2], m_iPushButton[18][3])) {
                                                    if (isTouchDown()) {
                                                        if (getCircleAndCircleCollision(m_iStorageC[i][0] / 100 + 64, m_iStorageC[i][1] / 100 + 64, 64, getTouchX(), getTouchY(), 1)) {
                                                            mm = true;
                                                            m_iStroageUnitStopNumber = i;
                                                            break;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Nothing was picked and nothing is held, so both the hold and drag states are
                    // cleared.
                    if (!mm && !m_bStroageUnitStopFlag) {
                        m_bStroageUnitStopFlag = false;
                        m_bStroageUnitMoveFlag = false;
                    } else if (!m_bStroageUnitMoveFlag) {
                        if (isTouch()) {
                            if (getCircleAndCircleCollision(m_iStorageC[m_iStroageUnitStopNumber][0] / 100 + 64, m_iStorageC[m_iStroageUnitStopNumber][1] / 100 + 64, 64, getTouchX(), getTouchY(), 1)) {
                                if (!m_bStroageUnitStopFlag) {
                                    m_bStroageUnitStopFlag = true;
                                }
                            }
                        }
                        if (m_bStroageUnitStopFlag) {
                            if (isTouch() || isTouchUp()) {
                                // Dragging starts once the finger leaves a 20-pixel circle around
                                // the touch-down point. The stored offset keeps the grab point
                                // under the finger: with x=30000 and the touch at 350, the offset
                                // is -5000, so moving to 360 gives 36000 - 5000 = 31000.
                                if (!getCircleAndCircleCollision(getTouchDownX(), getTouchDownY(), 20, getTouchX(), getTouchY(), 1)) {
                                    if (!m_bStroageUnitMoveFlag) {
                                        m_bStroageUnitMoveFlag = true;
                                        m_iStroageUnitMoveX = m_iStorageC[m_iStroageUnitStopNumber][0] - getTouchX() * 100;
                                        m_iStroageUnitMoveY = m_iStorageC[m_iStroageUnitStopNumber][1] - getTouchY() * 100;
                                    }
                                }
                            }
                            if (m_bStroageUnitMoveFlag) {
                                m_iStorageC[m_iStroageUnitStopNumber][0] = getTouchX() * 100 + m_iStroageUnitMoveX;
                                m_iStorageC[m_iStroageUnitStopNumber][1] = getTouchY() * 100 + m_iStroageUnitMoveY;
                                // Velocity is set to the finger's motion since the last frame in
                                // hundredths, so releasing the finger flings the unit. Moving from
                                // x 350 to 356 gives [3] = 600.
                                m_iStorageC[m_iStroageUnitStopNumber][3] = -(getTouchPreviousX() * 100 - getTouchX() * 100);
                                m_iStorageC[m_iStroageUnitStopNumber][4] = -(getTouchPreviousY() * 100 - getTouchY() * 100);

                                // While the finger moves, there is a 1-in-50 chance per frame to
                                // spawn a small bubble at the unit's centre. It takes the first
                                // free pool entry, and if the pool is full nothing spawns.
                                if (!((getTouchPreviousY() * 100 - getTouchY() * 100) == 0 && (getTouchPreviousX() * 100 - getTouchX() * 100) == 0)) {
                                    int kk = aMath.rand(50);
                                    if (kk == 0) {
                                        for (i = 0; i < arraySize(m_iSUBubble); i++) {
                                            if (m_iSUBubble[i][0] == 0) {
                                                m_iSUBubble[i][0] = 1;
                                                m_iSUBubble[i][1] = aMath.rand(3);
                                                m_iSUBubble[i][2] = m_iStorageC[m_iStroageUnitStopNumber][0] / 100 + 64;
                                                m_iSUBubble[i][3] = m_iStorageC[m_iStroageUnitStopNumber][1] / 100 + 64;
                                                m_iSUBubble[i][4] = 0;
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // A release inside the unit without any drag counts as a tap. It plays
                        // sound 11, starts the unit's press animation in column 6 and hands over
                        // to the m_bStorageCPFlag branch on the next frames.
                        if (!m_bStroageUnitMoveFlag) {
                            if (isTouchUp()) {
                                if (getCircleAndCircleCollision(m_iStorageC[m_iStroageUnitStopNumber][0] / 100 + 64, m_iStorageC[m_iStroageUnitStopNumber][1] / 100 + 64, 64, getTouchX(), getTouchY(), 1)) {
                                    aSound.getInstance().play(11);
                                    m_bStorageCPFlag = true;
                                    m_iStorageC[m_iStroageUnitStopNumber][6] = 1;
                                    m_bStroageUnitStopFlag = false;
                                    m_bStroageUnitMoveFlag = false;
                                }
                            }
                        }
                    } else if (m_bStroageUnitMoveFlag && (isTouch() || isTouchUp())) {
                        if (isTouch()) {
                            m_iStorageC[m_iStroageUnitStopNumber][0] = getTouchX() * 100 + m_iStroageUnitMoveX;
                            m_iStorageC[m_iStroageUnitStopNumber][1] = getTouchY() * 100 + m_iStroageUnitMoveY;
                            m_iStorageC[m_iStroageUnitStopNumber][3] = -(getTouchPreviousX() * 100 - getTouchX() * 100);
                            m_iStorageC[m_iStroageUnitStopNumber][4] = -(getTouchPreviousY() * 100 - getTouchY() * 100);
                        }
                        if (!((getTouchPreviousY() * 100 - getTouchY() * 100) == 0 && (getTouchPreviousX() * 100 - getTouchX() * 100) == 0)) {
                            int kk = aMath.rand(50);
                            if (kk == 0) {
                                for (i = 0; i < arraySize(m_iSUBubble); i++) {
                                    if (m_iSUBubble[i][0] == 0) {
                                        m_iSUBubble[i][0] = 1;
                                        m_iSUBubble[i][1] = aMath.rand(3);
                                        m_iSUBubble[i][2] = m_iStorageC[m_iStroageUnitStopNumber][0] / 100 + 64;
                                        m_iSUBubble[i][3] = m_iStorageC[m_iStroageUnitStopNumber][1] / 100 + 64;
                                        m_iSUBubble[i][4] = 0;
                                        break;
                                    }
                                }
                            }
                        }
                    } else {
                        // Reached when no touch is active, which ends any hold or drag.
                        m_bStroageUnitStopFlag = false;
                        m_bStroageUnitMoveFlag = false;
                    }
                }
            }
        }

        // Opening transition. m_iCount[2] walks forward through the m_iDoor1 door offsets. Title 0
        // grows by x*2+1 (0, 1, 3, 7, ..., 255, 511) and is clamped to 297, after which title 1
        // halves toward 0 (297, 148, 74, ..., 1, 0). Input resumes only when the doors are past
        // the table end and title 1 has reached 0.
        if (m_bFlag[0]) {
            m_iCount[2]++;
            m_iMenuNameX[0] = m_iMenuNameX[0] * 2 + 1;
            if (m_iMenuNameX[0] >= 297) {
                m_iMenuNameX[0] = 297;
                m_iMenuNameX[1] = m_iMenuNameX[1] / 2;
                m_iCount[6] = m_iCount[6] / 2;
            }
            // The count is held at the last index with the doors fully open at the screen width,
            // while the title finishes. The transition also resets m_iStoragePowerFlag to 0.
            if (m_iCount[2] > arraySize(m_iDoor1) - 1) {
                m_iCount[2] = arraySize(m_iDoor1) - 1;
                m_iDoorX = getWidth();
                if (m_iMenuNameX[1] <= 0) {
                    m_bFlag[0] = false;
                    m_iCount[2] = 0;
                    m_iStoragePowerFlag = 0;
                }
            } else {
                m_iDoorX = m_iDoor1[m_iCount[2]];
            }
        } else if (m_bFlag[1]) {
            m_iCount[2]++;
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
                    m_iDoorX = 0;
                    m_iCount[2] = 0;
                    m_iTitleSelect = 100001;
                    m_iTitleinit = -1;
                    m_bFlag[1] = false;
                    return false;
                }
            } else {
                m_iDoorX = m_iDoor1[arraySize(m_iDoor1) - 1 - m_iCount[2]];
            }
        }
        // Closing transition after button 5 or the back key. With a ten-entry table, counts 1 to 9
        // read indices 8 to 0, count 10 pins the doors shut, and count 11 switches the screen:
        // 100001 when m_iStoragePowerFlag is 0, otherwise 7.
        if (m_bFlag[13]) {
            m_iCount[2]++;
            if (m_iCount[2] > arraySize(m_iDoor1) - 1) {
                m_iDoorX = 0;
            } else {
                m_iDoorX = m_iDoor1[arraySize(m_iDoor1) - 1 - m_iCount[2]];
            }
            if (m_iCount[2] > arraySize(m_iDoor1)) {
                m_iDoorX = 0;
                m_iCount[2] = 0;
                onDraw();
                if (m_iStoragePowerFlag == 0) {
                    m_iTitleSelect = 100001;
                    m_iTitleinit = -1;
                    m_bFlag[1] = false;
                } else {
                    m_iTitleSelect = 7;
                    m_iTitleinit = -1;
                    m_bFlag[1] = false;
                }
                return false;
            }
        }

        // Per-unit motion. A velocity within ±1000 on both axes is damped by 0.88 only while
        // either axis exceeds ±50, so slow drift never decays. The int compound assignment
        // truncates, so 600 becomes 528, and 57 becomes 50 and then stops damping.
        for (i = 0; i < m_iStorageValue; i++) {
            if (m_iStorageC[i][3] >= -1000 && m_iStorageC[i][3] <= 1000
                    && m_iStorageC[i][4] >= -1000 && m_iStorageC[i][4] <= 1000) {
                if (m_iStorageC[i][3] < -50 || m_iStorageC[i][3] > 50
                        || m_iStorageC[i][4] < -50 || m_iStorageC[i][4] > 50) {
                    m_iStorageC[i][3] *= 0.88;
                    m_iStorageC[i][4] *= 0.88;
                    if (!m_bStroageUnitMoveFlag) {
                        int kk = aMath.rand(50);
                        if (kk == 0) {
                            for (int j = 0; j < arraySize(m_iSUBubble); j++) {
                                if (m_iSUBubble[j][0] == 0) {
                                    m_iSUBubble[j][0] = 1;
                                    m_iSUBubble[j][1] = aMath.rand(3);
                                    m_iSUBubble[j][2] = m_iStorageC[i][0] / 100 + 64;
                                    m_iSUBubble[j][3] = m_iStorageC[i][1] / 100 + 64;
                                    m_iSUBubble[j][4] = 0;
                                    break;

                                }
                            }
                        }
                    }
                }

            } else {
                // Fast flings, with either axis beyond ±1000, are damped harder by 0.6 (2500
                // becomes 1500, then 900) and spawn small bubbles on a 1-in-2 chance instead of
                // 1-in-50.
                m_iStorageC[i][3] *= 0.6;
                m_iStorageC[i][4] *= 0.6;
                if (!m_bStroageUnitMoveFlag) {
                    int kk = aMath.rand(2);
                    if (kk == 0) {
                        for (int j = 0; j < arraySize(m_iSUBubble); j++) {
                            if (m_iSUBubble[j][0] == 0) {
                                m_iSUBubble[j][0] = 1;
                                m_iSUBubble[j][1] = aMath.rand(3);
                                m_iSUBubble[j][2] = m_iStorageC[i][0] / 100 + 64;
                                m_iSUBubble[j][3] = m_iStorageC[i][1] / 100 + 64;
                                m_iSUBubble[j][4] = 0;
                                break;
                            }
                        }
                    }
                }
            }
            // A drag along one axis leaves 0 on the other axis, for example when the previous and
            // current y are equal. This step restores it to 1 so the unit still drifts after
            // release.
            if (m_iStorageC[i][3] == 0) {
                m_iStorageC[i][3] = 1;
            }
            if (m_iStorageC[i][4] == 0) {
                m_iStorageC[i][4] = 1;
            }

            // The held unit is not integrated, including its rotation, so it stays where the
            // finger put it.
            if (!(m_bStroageUnitStopFlag && m_iStroageUnitStopNumber == i)) {
                m_iStorageC[i][0] += m_iStorageC[i][3];
                m_iStorageC[i][1] += m_iStorageC[i][4];
                m_iStorageC[i][2] += m_iStorageC[i][5];
            }
            // Walls clamp and reflect the velocity. x stays between -64 and width-64 pixels, so up
            // to half the image may leave the screen, and y stays between -9 and 521 pixels.
            if (m_iStorageC[i][0] <= -64 * 100) {
                m_iStorageC[i][0] = -64 * 100;
                m_iStorageC[i][3] = -m_iStorageC[i][3];
            }
            if (m_iStorageC[i][0] >= (getWidth() - 64) * 100) {
                m_iStorageC[i][0] = (getWidth() - 64) * 100;
                m_iStorageC[i][3] = -m_iStorageC[i][3];
            }
            if (m_iStorageC[i][1] <= -9 * 100) {
                m_iStorageC[i][1] = -9 * 100;
                m_iStorageC[i][4] = -m_iStorageC[i][4];
            }
            if (m_iStorageC[i][1] >= 521 * 100) {
                m_iStorageC[i][1] = 521 * 100;
                m_iStorageC[i][4] = -m_iStorageC[i][4];
            }
        }
        // m_iCount[0] counts down to 0 and indexes the cat animation tables in StorageDraw.
        m_iCount[0]--;
        if (m_iCount[0] <= 0) {
            m_iCount[0] = 0;
        }
        // Icon sizes follow the scroll fraction m_iX[0] % m_iIntervalX. With an interval of 200
        // and m_iX[0] = -50, Java's remainder gives -50, which becomes -25 percent and then -24
        // after the *99/100 truncation. The selected icon gets 328 - 24 = 304 and the next one
        // gets 229 + 24 = 253. Every other icon stays at 229, and all are clamped to 229..328.
        for (i = 0; i < arraySize(m_iSelectIcon); i++) {
            for (int j = 0; j < arraySize(m_iSelectIcon[i]); j++) {
                if (j == 0) {
                    if (i == m_iItemShopSelect[0]) {
                        m_iSelectIcon[i][j] = m_iX[0] % m_iIntervalX * 100 / m_iIntervalX * 99 / 100 + 328;
                        if (m_iX[0] > 0) {
                            m_iSelectIcon[i][j] = 328 - m_iX[0] % m_iIntervalX * 100 / m_iIntervalX * 99 / 100;
                        }
                    } else if (i == m_iItemShopSelect[0] + 1) {
                        m_iSelectIcon[i][j] = 229 - m_iX[0] % m_iIntervalX * 100 / m_iIntervalX * 99 / 100;
                    } else {
                        m_iSelectIcon[i][j] = 229;
                    }
                    if (m_iSelectIcon[i][j] >= 328) {
                        m_iSelectIcon[i][j] = 328;
                    } else if (m_iSelectIcon[i][j] <= 229) {
                        m_iSelectIcon[i][j] = 229;
                    }
                } else if (j == 1) {
                    if (i == m_iItemShopSelect[0]) {
                        m_iSelectIcon[i][j] = m_iX[0] % m_iIntervalX * 100 / m_iIntervalX * 79 / 100 + 263;
                        if (m_iX[0] > 0) {
                            m_iSelectIcon[i][j] = 263 - m_iX[0] % m_iIntervalX * 100 / m_iIntervalX * 79 / 100;
                        }
                    } else if (i == m_iItemShopSelect[0] + 1) {
                        m_iSelectIcon[i][j] = 184 - m_iX[0] % m_iIntervalX * 100 / m_iIntervalX * 79 / 100;
                    } else {
                        m_iSelectIcon[i][j] = 184;
                    }
                    if (m_iSelectIcon[i][j] >= 263) {
                        m_iSelectIcon[i][j] = 263;
                    } else if (m_iSelectIcon[i][j] <= 184) {
                        m_iSelectIcon[i][j] = 184;
                    }
                }
            }
        }
        // m_iCount[3] drives the flashing highlight frame in StorageDraw. m_iCount[5] falls by 10
        // per frame, and when it reaches 0 the m_iWhiteNumber entries are cleared.
        m_iCount[3]++;
        m_iCount[4]++;
        m_iCount[5] -= 10;
        if (m_iCount[5] <= 0) {
            m_iCount[5] = 0;
            for (i = 0; i < arraySize(m_iWhiteNumber); i++) {
                m_iWhiteNumber[i] = 0;
            }
        }
        // The price divides the item's money by its sale number plus one, so 1000 with a sale
        // number of 1 gives 500. A money value of 0 or less gives 500 directly.
        if (m_iItemShopSelect[2] >= 0 && m_iItemShopSelect[2] <= m_iPageValue[1]) {
            if (m_iCatFoodIMoney[m_iItemShopSelect[2]] <= 0) {
                m_iPrice = 500;
            } else {
                m_iPrice = m_iCatFoodIMoney[m_iItemShopSelect[2]] / ((m_iItemTimeSaleNumber[m_iItemShopSelect[2]] * 1) + 1);
            }
        }
        //bubble
        for (i = 0; i < arraySize(m_bBubbleFlag); i++) {
            if (m_bBubbleFlag[i]) {
                m_iBubbleCount[i]++;
            }
            if (m_iBubbleCount[i] >= 600) {
                m_bBubbleFlag[i] = false;
            }
        }
        // When a type's countdown reaches 0, the first inactive slot of that type restarts at
        // frame 0 with a new x and a new countdown. If every slot of that type is still active,
        // the countdown keeps falling below 0 and the respawn is retried each frame.
        for (i = 0; i < arraySize(m_iBubblePlay); i++) {
            m_iBubblePlay[i]--;
            if (m_iBubblePlay[i] <= 0) {
                for (int j = 0; j < arraySize(m_bBubbleFlag); j++) {
                    if (!m_bBubbleFlag[j]) {
                        if (m_iBubbleType[j] == i) {
                            m_bBubbleFlag[j] = true;
                            m_iBubbleCount[j] = 0;
                            if (i == 3) {
                                m_iBubbleX[j] = aMath.rand(200) - 100;
                                m_iBubblePlay[i] = aMath.rand(300) + 100;
                            } else {
                                m_iBubbleX[j] = aMath.rand(getWidth());
                                m_iBubblePlay[i] = aMath.rand(200) + 100;
                            }
                            break;
                        }
                    }
                }
            }
        }
        // Small bubbles free their pool entry at age 400, which makes it available to the spawners
        // above.
        for (i = 0; i < arraySize(m_iSUBubble); i++) {
            if (m_iSUBubble[i][0] == 1) {
                m_iSUBubble[i][4]++;
                if (m_iSUBubble[i][4] >= 400) {
                    m_iSUBubble[i][0] = 0;
                    m_iSUBubble[i][4] = 0;
                }
            }
        }
        // m_bFlag[10] lights button 5 while a finger is over it on an idle screen. The highlight
        // is otherwise cleared, except while button 5's own animation runs or the reverse
        // transition is active.
        if (m_bFlag[0]
                || m_bFlag[1]
                || m_bFlag[13]
                || m_bPageFlag[0]
                || m_bPageFlag[1]
                || m_bFadeFlag
                || m_bChangeOverFlag
                || m_bFlag[9]) {
            if (m_iBAC[5] == 0
                    && !m_bFlag[1]) {
                m_bFlag[10] = false;
            }
        } else {
            if (isTouch()
                    || isTouchUp()) {
                if (SquareCollision(m_iPushButton[5][0], m_iPushButton[5][1], m_iPushButton[5][2], m_iPushButton[5][3])) {
                    m_bFlag[10] = true;
                } else {
                    if (m_iBAC[5] == 0
                            && !m_bFlag[1]) {
                        m_bFlag[10] = false;
                    }
                }
            } else {
                if (m_iBAC[5] == 0
                        && !m_bFlag[1]) {
                    m_bFlag[10] = false;
                }
            }
        }
        return true;
    }


    /**
     * Paints back to front: backdrop frame 0, background bubbles, units, small bubbles, backdrop
     * frame 1 on top, the doors, the cat, the bars, the titles, the buttons and the two counters.
     */
    void StorageDraw(aGraphics g) {
        g.drawScaledImage(stampimg[2], 0, 0, getWidth(), getHeight(), 0);
        // Only slots 0 to 11 are drawn, which are types 0 and 1 under the six-per-type grouping.
        // Each model is posed at the slot's frame count and shifted left by half the screen width.
        for (int i = 0; i < 12; i++) {
            if (m_bBubbleFlag[i]) {
                if (m_iBubbleType[i] == 0) {
                    m_StampModel[0].setAction(m_StampAnim[0], m_iBubbleCount[i]);
                    g.drawModel(m_StampModel[0], m_iBubbleX[i] - getWidth() / 2, 0);
                } else if (m_iBubbleType[i] == 1) {
                    m_StampModel[1].setAction(m_StampAnim[1], m_iBubbleCount[i]);
                    g.drawModel(m_StampModel[1], m_iBubbleX[i] - getWidth() / 2, 0);
                } else if (m_iBubbleType[i] == 2) {
                    // type 2 bubbles are not drawn
                } else if (m_iBubbleType[i] == 3) {
                    m_StampModel[3].setAction(m_StampAnim[0], m_iBubbleCount[i]);
                    g.drawModel(m_StampModel[3], m_iBubbleX[i] - getWidth() / 2, 0);
                }
            }
        }
        // Units are drawn in reverse, so lower indices land on top. This matches the pick loop,
        // which prefers the lowest index. The size grows by the press-animation value and is
        // centred by subtracting half of it.
        for (int i = m_iStorageValue - 1; i >= 0; i--) {
            if (!storageHouseCategoryC(i)) {
                if (m_iGatyaBoxFlagSave[i] >= 1) {
                    g.drawRotatedScaledImage(img3[i], m_iStorageC[i][0] / 100 - m_iButtonAnimation[m_iStorageC[i][6]] / 2, m_iStorageC[i][1] / 100 - m_iButtonAnimation[m_iStorageC[i][6]] / 2, 128 + m_iButtonAnimation[m_iStorageC[i][6]], 128 + m_iButtonAnimation[m_iStorageC[i][6]], 0, 0, 0, 5, m_iStorageC[i][2] / 100.0F);

                }
            }
        }
        // Variants 0 to 2 map to models 4 to 6, each posed at the bubble's age and drawn at its
        // stored pixel position.
        for (int ii = 0; ii < arraySize(m_iSUBubble); ii++) {
            if (m_iSUBubble[ii][0] == 1) {
                if (m_iSUBubble[ii][1] == 0) {
                    m_StampModel[4].setAction(m_StampAnim[4], m_iSUBubble[ii][4]);
                    g.drawModel(m_StampModel[4], m_iSUBubble[ii][2], m_iSUBubble[ii][3]);
                } else if (m_iSUBubble[ii][1] == 1) {
                    m_StampModel[5].setAction(m_StampAnim[5], m_iSUBubble[ii][4]);
                    g.drawModel(m_StampModel[5], m_iSUBubble[ii][2], m_iSUBubble[ii][3]);
                } else if (m_iSUBubble[ii][1] == 2) {
                    m_StampModel[6].setAction(m_StampAnim[6], m_iSUBubble[ii][4]);
                    g.drawModel(m_StampModel[6], m_iSUBubble[ii][2], m_iSUBubble[ii][3]);
                }
            }
        }
        g.drawScaledImage(stampimg[2], 0, 0, getWidth(), getHeight(), 1);
        // Two 572-pixel door halves meet at the centre when m_iDoorX is 0 and slide apart as it
        // grows. With a width of 1136 and a door offset of 0, the left half sits at x = -4 and the
        // right half at x = 568.
        g.drawScaledImage(img2[0], getWidth() / 2 - 572 - m_iDoorX, 0, 572, 637, 0);
        g.drawScaledImage(img2[0], getWidth() / 2 + m_iDoorX, 0, 572, 637, 1);
        int X = 0;
        // The cat's vertical offset comes from the table chosen by m_iCatFlag[0]. For the value 2,
        // or any other value, it stays at 0.
        if (m_iCatFlag[0] == 0) {
            X = m_iCatAnimation1[m_iCount[0]];
        } else if (m_iCatFlag[0] == 1) {
            X = m_iCatAnimation2[m_iCount[0]];
        } else if (m_iCatFlag[0] == 2) {
        }
        g.drawScaledImage(img[1], m_iRetina4inchX + 659, X, 355, 355, 0);
        // Frame 2 is overlaid on the cat when m_iCount[1] is 1, 2, 4 or 5.
        if (m_iCount[1] == 1 || m_iCount[1] == 2 || m_iCount[1] == 4 || m_iCount[1] == 5) {
            g.drawScaledImage(img[1], m_iRetina4inchX + 659, X, 355, 191, 2);
        }
        g.drawScaledImage(img[2], 0, -42, getWidth(), 44, 10);
        g.drawScaledImage(img[2], 0, 521 + 117, getWidth(), 44, 10);
        g.drawScaledImage(img[2], 0, 0, getWidth(), 55, 0);
        // Flip mode 2 draws the bottom bar mirrored. Resetting it to 0 keeps every later draw
        // unflipped.
        g.setFlipMode(2);
        g.drawScaledImage(img[2], 0, 585, getWidth(), 55, 0);
        g.setFlipMode(0);
        // A title is visible only while its slide offset is under 297. Which frame is shown
        // depends on m_iStoragePowerFlag and m_iGatyaType.
        if (m_iMenuNameX[0] < 297) {
            if (m_iStoragePowerFlag == 0) {
                if (m_iGatyaType == 0) {
                    g.drawImage(img2[5], 8 - m_iMenuNameX[0], 3, 1);
                } else if (m_iGatyaType == 1) {
                    g.drawImage(img2[5], 8 - m_iMenuNameX[0], 3, 0);
                }
            } else {
                g.drawImage(img[2], 8 - m_iMenuNameX[0], 3, 2);
            }
        }
        if (m_iMenuNameX[1] < 297) {
            g.drawImage(img2[5], 8 - m_iMenuNameX[1], 3, 2);
        }
        // Button 5 is drawn as a background and an icon, both grown and re-centred by its
        // press-animation value.
        g.drawScaledImage(img[0], m_iPushButton[5][0] - m_iButtonAnimation[m_iBAC[5]] / 2, m_iPushButton[5][1] - m_iButtonAnimation[m_iBAC[5]] / 2, m_iPushButton[5][2] + m_iButtonAnimation[m_iBAC[5]], m_iPushButton[5][3] + m_iButtonAnimation[m_iBAC[5]], 9);
        g.drawScaledImage(img[0], m_iPushButton[5][0] + 4 - m_iButtonAnimation[m_iBAC[5]] / 2, m_iPushButton[5][1] + 17 - m_iButtonAnimation[m_iBAC[5]] / 2, 84 + m_iButtonAnimation[m_iBAC[5]], 60 + m_iButtonAnimation[m_iBAC[5]], 3);
        if (!m_bStroageUnitStopFlag) {
            // The flashing frame alternates 12, 12, 13, 13 through m_iCount[3] % 4 / 2 + 12. It is
            // hidden while a unit is held, during any transition or fade, and once closing has
            // started.
            if (!m_bFlag[0]
                    && !m_bFlag[1]
                    && !m_bFlag[2]
                    && !m_bFadeFlag) {
                if (m_bFlag[10]) {
                    if (!m_bFlag[13]) {
                        g.drawScaledImage(img[0], 3, 540, 96, 96, m_iCount[3] % 4 / 2 + 12);
                    }
                }
            }
        }
        //exp
        g.drawImage(img[5], m_iRetina4inchX + 670, 0, 11);
        g.drawImage(img[5], m_iRetina4inchX + 570 + 50, 14 + 3, 10);
        int pointNumber = m_iExperiencePointSave.get();
        int count0 = 0;
        // Digits are drawn right to left from x 924, 29 pixels apart. The do-while always draws at
        // least one digit, so 0 shows as "0", and 305 puts 5 at 924, 0 at 895 and 3 at 866.
        do {
            g.drawImage(img[5], 924 - count0 * 29 + m_iRetina4inchX, 3 + 3, pointNumber % 10);
            pointNumber /= 10;
            count0++;
        } while (pointNumber > 0);
        g.drawScaledImage(img[0], 633 - m_iButtonAnimation[m_iBAC[15]] / 2 + m_iRetina4inchX + 50, 8 - m_iButtonAnimation[m_iBAC[15]] / 2 - 5, 44 + m_iButtonAnimation[m_iBAC[15]], 45 + m_iButtonAnimation[m_iBAC[15]], 23);
        g.setFlipMode(2);
        g.drawImage(img[5], m_iRetina4inchX + 670, 585, 11);
        g.setFlipMode(0);
        g.drawScaledImage(stampimg[2], 344 - m_iButtonAnimation[m_iBAC[13]] / 2 + m_iRetina4inchX, 590 - m_iButtonAnimation[m_iBAC[13]] / 2, 259 + m_iButtonAnimation[m_iBAC[13]], 48 + m_iButtonAnimation[m_iBAC[13]], 5);
        g.drawScaledImage(stampimg[2], 126 - m_iButtonAnimation[m_iBAC[0]] / 2 + m_iRetina4inchX, 590 - m_iButtonAnimation[m_iBAC[0]] / 2, 213 + m_iButtonAnimation[m_iBAC[0]], 48 + m_iButtonAnimation[m_iBAC[0]], 8);
        // darken the buttons when there is nothing in this category
        {
            // Buttons 13 and 0 are drawn a second time with a half-transparent black tint to dim
            // them. Button 0 gets only one tinted pass in category 11, because the pass below
            // covers it whether the category is empty or not.
            boolean flag = false;
            for (int j = 0; j < arraySize(m_iGatyaBoxFlagSave); j++) {
                if (!storageHouseCategoryC(j)) {
                    if (m_iGatyaBoxFlagSave[j] >= 1) {
                        flag = true;
                    }
                }
            }
            if (!flag) {
                g.setImageColor(0, 0, 0, 127);
                g.drawScaledImage(stampimg[2], 344 - m_iButtonAnimation[m_iBAC[13]] / 2 + m_iRetina4inchX, 590 - m_iButtonAnimation[m_iBAC[13]] / 2, 259 + m_iButtonAnimation[m_iBAC[13]], 48 + m_iButtonAnimation[m_iBAC[13]], 5);
                if (m_iStorageHouseCategoryNumber[m_iStorageHouseCategory] != 11) {
                    g.drawScaledImage(stampimg[2], 126 - m_iButtonAnimation[m_iBAC[0]] / 2 + m_iRetina4inchX, 590 - m_iButtonAnimation[m_iBAC[0]] / 2, 213 + m_iButtonAnimation[m_iBAC[0]], 48 + m_iButtonAnimation[m_iBAC[0]], 8);
                }
            }
            g.setImageColor(0, 0, 0, 127);
            if (m_iStorageHouseCategoryNumber[m_iStorageHouseCategory] == 11) {
                g.drawScaledImage(stampimg[2], 126 - m_iButtonAnimation[m_iBAC[0]] / 2 + m_iRetina4inchX, 590 - m_iButtonAnimation[m_iBAC[0]] / 2, 213 + m_iButtonAnimation[m_iBAC[0]], 48 + m_iButtonAnimation[m_iBAC[0]], 8);
            }
            // The tint is reset to opaque white so later images draw in their own colours.
            g.setImageColor(255, 255, 255, 255);
        }

        if (m_iCatFoodFlagSave >= 1) {
            // scaleXX swings between about 0.9 and 1.2 in steps of 0.02 per draw. Half the extra
            // size is subtracted from the position so the icons pulse around a fixed centre: at a
            // scale of 1.1, the 55-pixel icon grows by 5.5 and shifts left by 2.75, truncated when
            // cast to int.
            float addx = (55 * scaleXX) - 55;
            float addy = (42 * scaleXX) - 42;
            float addx1 = ((m_iButtonAnimation[m_iBAC[15]] + 27) * scaleXX) - (m_iButtonAnimation[m_iBAC[15]] + 27);
            float addy1 = ((m_iButtonAnimation[m_iBAC[15]] + 26) * scaleXX) - (m_iButtonAnimation[m_iBAC[15]] + 26);
            if (scaleXX > 1.2)
                _step = -0.02f;
            if (scaleXX < 0.9)
                _step = 0.02f;
            g.drawScaledImage(img[0], (int) (688 - m_iButtonAnimation[m_iBAC[14]] / 2 + m_iX[2] + m_iRetina4inchX - addx / 2.0F), (int) (593 - m_iButtonAnimation[m_iBAC[14]] / 2 - addy / 2.0F), (int) ((55 + m_iButtonAnimation[m_iBAC[14]]) * scaleXX), (int) ((42 + m_iButtonAnimation[m_iBAC[14]]) * scaleXX), 21);//cat food
            scaleXX += _step;
            g.drawScaledImage(img[0], (int) (733 - m_iButtonAnimation[m_iBAC[14]] / 2 + m_iX[2] + m_iRetina4inchX - addx1 / 2.0F + addx / 2.0F), (int) (610 - m_iButtonAnimation[m_iBAC[14]] / 2 - addy1 / 2.0F + addy / 2.0F), (int) ((27 + m_iButtonAnimation[m_iBAC[14]]) * scaleXX), (int) ((26 + m_iButtonAnimation[m_iBAC[14]]) * scaleXX), 18);
        } else {
            g.drawScaledImage(img[0], 688 - m_iButtonAnimation[m_iBAC[14]] / 2 + m_iRetina4inchX, 593 - m_iButtonAnimation[m_iBAC[14]] / 2, 55 + m_iButtonAnimation[m_iBAC[14]], 42 + m_iButtonAnimation[m_iBAC[14]], 21);
        }

        // The cat food count is drawn with the same right-to-left digit scheme as the experience
        // count, on the bottom bar at y 592.
        g.drawImage(img[0], m_iRetina4inchX + 610, 606 + 1, 24);
        int num00 = m_iCatFoodSave.get();
        int count01 = 0;
        do {
            g.drawImage(img[5], 924 - count01 * 29 + m_iRetina4inchX, 590 + 2, num00 % 10);
            num00 /= 10;
            count01++;
        } while (num00 > 0);
    }


}
