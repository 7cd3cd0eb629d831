package com.drateno.battlecats;

import android.annotation.SuppressLint;
import com.drateno.library.basic.aGraphics;
import com.drateno.library.basic.aMath;
import com.drateno.library.basic.aString;
import com.drateno.library.basic.aTexture;

/**
 * Draws the whole map screen in one pass. Later draws cover earlier ones, so the order is:
 * background, paths, stage dots, cat, stage button, stage carousel, pager, item bar, doors, cat
 * close-up, bars, counters.
 */
@SuppressLint("WrongCall")
public class MyApplication_Map extends MyApplication_MainMenu {
            // マップ画面の描画
            void MapDraw(aGraphics g) {
                // 背景色
                if (m_iStageLv < 3) g.setColor(220, 223, 209);
                else g.setColor(m_iMapData3[m_iMapDataNumber1][0], m_iMapData3[m_iMapDataNumber1][1], m_iMapData3[m_iMapDataNumber1][2]);
                // Fill the whole screen first so nothing from the last frame shows around the map
                // tiles.
                g.fillRect(0, 0, getWidth(), getHeight());

                // 背景画像
                if (m_iStageLv < 3) {
                    // The legacy map is four 1024x730 tiles. Together they cover 2048x1460 and all
                    // scroll by m_iMapX[0] and m_iMapY[0].
                    g.drawScaledImage(img[50], m_iMapX[0] + 1022, m_iMapY[0] + 730, 1024, 730, 0);
                    g.drawScaledImage(img[51], m_iMapX[0] + 1022, m_iMapY[0] + 0, 1024, 730, 0);
                    g.drawScaledImage(img[52], m_iMapX[0] + 0, m_iMapY[0] + 2, 1024, 730, 0);
                    g.drawScaledImage(img[53], m_iMapX[0] + 0, m_iMapY[0] + 730, 1024, 730, 0);
                }
                // 新バージョン
                else {
                    // Each new-style map places img[6] on its own. Where img[11] is also drawn, it
                    // sits 1018 px right of img[6] (e.g. 1285 - 267), and its frame-1 piece sits
                    // 506 px below its frame-0 piece (664 - 158).
                    if (m_iMapDataNumber1 == 0) {
                        // 鉄柱
                        g.drawImage(img[6], m_iMapX[0] + 267, m_iMapY[0] + 148, 0);
                        // Frame 0 and frame 1 of img[11] are drawn at the same x, 506 px apart
                        // vertically.
                        g.drawImage(img[11], m_iMapX[0] + 1285, m_iMapY[0] + 158, 0);
                        g.drawImage(img[11], m_iMapX[0] + 1285, m_iMapY[0] + 664, 1);
                    } else if (m_iMapDataNumber1 == 1) {
                        // 鉄柱
                        g.drawImage(img[6], m_iMapX[0] + 253, m_iMapY[0] + 284, 0);
                        g.drawImage(img[11], m_iMapX[0] + 1271, m_iMapY[0] + 293, 0);
                        g.drawImage(img[11], m_iMapX[0] + 1271, m_iMapY[0] + 799, 1);
                    } else if (m_iMapDataNumber1 == 2) {
                        // 鉄柱
                        g.drawImage(img[6], m_iMapX[0] + 262, m_iMapY[0] + 265, 0);
                        g.drawImage(img[11], m_iMapX[0] + 1280, m_iMapY[0] + 274, 0);
                        g.drawImage(img[11], m_iMapX[0] + 1280, m_iMapY[0] + 780, 1);
                    } else if (m_iMapDataNumber1 == 3) {
                        // 鉄柱
                        g.drawImage(img[6], m_iMapX[0] + 262, m_iMapY[0] + 340, 0);
                        g.drawImage(img[11], m_iMapX[0] + 1280, m_iMapY[0] + 379, 0);
                        g.drawImage(img[11], m_iMapX[0] + 1280, m_iMapY[0] + 885, 1);
                    } else if (m_iMapDataNumber1 == 4) {
                        // 鉄柱
                        g.drawImage(img[6], m_iMapX[0] + 304, m_iMapY[0] + 260, 0);
                        g.drawImage(img[11], m_iMapX[0] + 1322, m_iMapY[0] + 260, 0);
                        g.drawImage(img[11], m_iMapX[0] + 1322, m_iMapY[0] + 766, 1);
                    } else if (m_iMapDataNumber1 == 5) {
                        // 鉄柱
                        g.drawImage(img[6], m_iMapX[0] + 141, m_iMapY[0] + 317, 0);
                    } else if (m_iMapDataNumber1 == 6) {
                        // 鉄柱
                        g.drawImage(img[6], m_iMapX[0] + 297, m_iMapY[0] + 298, 0);
                    } else if (m_iMapDataNumber1 == 7) {
                        // 鉄柱
                        g.drawImage(img[6], m_iMapX[0] + 310, m_iMapY[0] + 204, 0);
                    } else if (m_iMapDataNumber1 == 8) {
                        // 鉄柱
                        g.drawImage(img[6], m_iMapX[0] + 171, m_iMapY[0] + 323, 0);
                        g.drawImage(img[11], m_iMapX[0] + 1189, m_iMapY[0] + 323, 0);
                        g.drawImage(img[11], m_iMapX[0] + 1189, m_iMapY[0] + 829, 1);
                    } else if (m_iMapDataNumber1 == 9) {
                        // 鉄柱
                        g.drawImage(img[6], m_iMapX[0] + 333, m_iMapY[0] + 348, 0);
                    } else if (m_iMapDataNumber1 == 10) {
                        // 鉄柱
                        g.drawImage(img[6], m_iMapX[0] + 322, m_iMapY[0] + 347, 0);
                        g.drawImage(img[11], m_iMapX[0] + 1340, m_iMapY[0] + 347, 0);
                        g.drawImage(img[11], m_iMapX[0] + 1340, m_iMapY[0] + 853, 1);
                    } else if (m_iMapDataNumber1 == 11) {
                        // 鉄柱
                        g.drawImage(img[6], m_iMapX[0] + 339, m_iMapY[0] + 357, 0);
                        g.drawImage(img[11], m_iMapX[0] + 1357, m_iMapY[0] + 357, 0);
                        g.drawImage(img[11], m_iMapX[0] + 1357, m_iMapY[0] + 863, 1);
                    } else if (m_iMapDataNumber1 == 12) {
                        // 鉄柱
                        g.drawImage(img[6], m_iMapX[0] + 282, m_iMapY[0] + 277, 0);
                        g.drawImage(img[11], m_iMapX[0] + 1300, m_iMapY[0] + 277, 0);
                        g.drawImage(img[11], m_iMapX[0] + 1300, m_iMapY[0] + 783, 1);
                    } else if (m_iMapDataNumber1 == 13) {
                        // 鉄柱
                        g.drawImage(img[6], m_iMapX[0] + 294, m_iMapY[0] + 340, 0);
                    } else if (m_iMapDataNumber1 == 14) {
                        // 鉄柱
                        g.drawImage(img[6], m_iMapX[0] + 331, m_iMapY[0] + 352, 0);
                        g.drawImage(img[11], m_iMapX[0] + 1349, m_iMapY[0] + 352, 0);
                        g.drawImage(img[11], m_iMapX[0] + 1349, m_iMapY[0] + 858, 1);
                    } else if (m_iMapDataNumber1 == 15) {
                        // 鉄柱
                        g.drawImage(img[6], m_iMapX[0] + 315, m_iMapY[0] + 346, 0);
                        g.drawImage(img[11], m_iMapX[0] + 1333, m_iMapY[0] + 346, 0);
                        g.drawImage(img[11], m_iMapX[0] + 1333, m_iMapY[0] + 852, 1);
                    }
                }

                // ステージの道の表示
                // 点線の描画
                if (m_iStageLv < 3) {
                    // Legacy maps have 48 stages, so there are 47 links. Link a runs from
                    // m_iStageNumber[a] to m_iStageNumber[a + 1], which means m_iStageNumber needs
                    // at least 48 entries.
                    for (int a = 0; a < 47; a++) {
                        // A link is drawn only once its start stage has a saved value of 1 or
                        // more. Stages not yet reached show no path.
                        if (m_iStageValueSave[m_iStageLv][a] >= 1) {
                            int ax = m_iStageNumber[a], ay = m_iStageNumber[a + 1];
                            // Angle of the link, from its start point toward its end point, in map
                            // coordinates.
                            float d2 = aMath.atan2(m_iMapCord[ay][1] - m_iMapCord[ax][1], m_iMapCord[ay][0] - m_iMapCord[ax][0]);
                            // Dots start 24 px from the start stage and step 20 px (24, 44, 64,
                            // ...). The 200 cap bounds a link at about 24 + 20 * 199 = 4004 px, so
                            // a bad coordinate cannot loop forever.
                            for (int b = 0; b < 200; b++) {
                                // The dot is 16x16, so subtracting 8 centres it on the path point.
                                g.drawScaledImage(img[9], (int) (m_iMapCord[ax][0] + m_iMapX[0] + (20 * b + 24) * aMath.cos(d2) - 8.0f), (int) (m_iMapCord[ax][1] + m_iMapY[0] + (20 * b + 24) * aMath.sin(d2) - 8.0f), 16, 16, 1);
                                // Stop once the dot (radius 8) touches the end stage's circle
                                // (radius 20), so no dots are drawn over the target marker.
                                if (getCircleAndCircleCollision((int) (m_iMapCord[ax][0] + m_iMapX[0] + (20 * b + 24) * aMath.cos(d2)), (int) (m_iMapCord[ax][1] + m_iMapY[0] + (20 * b + 24) * aMath.sin(d2)), 8, m_iMapCord[ay][0] + m_iMapX[0], m_iMapCord[ay][1] + m_iMapY[0], 20) == true) break;
                            }
                        }
                    }
                }
                // 新バージョン
                else {
                    // 点線の描画
                    for (int a = 0; a < m_iMapData1[m_iMapDataNumber1][m_iMapDataNumber2] - 1; a++) {
                        // New-style maps draw their paths only when column 3 of m_iMapData3 is
                        // non-zero. The loop covers the point count minus one links, from point a
                        // to point a + 1.
                        if (m_iMapData3[m_iMapDataNumber1][3] != 0) {
                            if (m_iRMVSave[m_iMSType][m_iMapStageSelect][a][stageLvLSelect] >= 1) {
                                int ax = a, ay = a + 1;
                                // Same dotted-path geometry as the legacy loop, but the points
                                // come from m_iMapData2 indexed by the two map numbers.
                                float d2 = aMath.atan2(m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][ay][1]
                                        - m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][ax][1], m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][ay][0]
                                            - m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][ax][0]);
                                for (int b = 0; b < 200; b++) {
                                    g.drawScaledImage(img[9],
                                        (int) (m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][ax][0] + m_iMapX[0] + (20 * b + 24) * aMath.cos(d2) - 8.0f),
                                        (int) (m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][ax][1] + m_iMapY[0] + (20 * b + 24) * aMath.sin(d2) - 8.0f),
                                        16,
                                        16,
                                        1);
                                    if (getCircleAndCircleCollision((int) (m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][ax][0] + m_iMapX[0] + (20 * b + 24) * aMath.cos(d2)),
                                        (int) (m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][ax][1] + m_iMapY[0] + (20 * b + 24) * aMath.sin(d2)), 8,
                                        m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][ay][0] + m_iMapX[0], m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][ay][1] + m_iMapY[0],
                                        20) == true) {
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }

                // 丸の描画処理
                if (m_iStageLv < 3) {
                    // All 48 legacy stages get a marker pass. m_iStageNumber maps the list index
                    // to a coordinate row in m_iMapCord.
                    for (int stage = 0; stage < 48; stage++) {
                        int ax = m_iStageNumber[stage];
                        // Alpha and flip are reset on every pass because the branch below may
                        // change them.
                        g.setImageAlpha(255);
                        g.setFlipMode(0);
                        // The current stage uses the larger 47x47 frame 4, centred by -23. Cleared
                        // stages use 41x41 frame 2, centred by -20. Other stages draw nothing.
                        if (stage == m_iStageCourseSave[m_iStageLv]) {
                            g.drawScaledImage(img[9], m_iMapCord[ax][0] + m_iMapX[0] - 23, m_iMapCord[ax][1] + m_iMapY[0] - 23, 47, 47, 4);
                        } else if (m_iStageValueSave[m_iStageLv][stage] >= 1) {
                            g.drawScaledImage(img[9], m_iMapCord[ax][0] + m_iMapX[0] - 20, m_iMapCord[ax][1] + m_iMapY[0] - 20, 41, 41, 2);
                            if (m_bMapDeleteFlag == false) {
                            }
                            g.setFlipMode(0);
                        }
                    }
                }
                // 新バージョン
                else {
                    for (int a = 0; a < m_iMapData1[m_iMapDataNumber1][m_iMapDataNumber2]; a++) {
                        int ax = a;
                        g.setImageAlpha(255);
                        g.setFlipMode(0);
                        // The current stage index for new-style maps comes from m_iRMCSave, keyed
                        // by map type, map selection and level.
                        if (a == m_iRMCSave[m_iMSType][m_iMapStageSelect][stageLvLSelect]) {
                            g.drawScaledImage(img[9], m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][ax][0] + m_iMapX[0] - 23,
                                m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][ax][1] + m_iMapY[0] - 23, 47, 47, 4);
                        } else if (m_iRMVSave[m_iMSType][m_iMapStageSelect][a][stageLvLSelect] >= 1) {
                            g.drawScaledImage(img[9], m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][ax][0] + m_iMapX[0] - 20,
                                m_iMapData2[m_iMapDataNumber2][m_iMapDataNumber1][ax][1] + m_iMapY[0] - 20, 41, 41, 2);
                            g.setFlipMode(0);
                        }
                    }
                }

                // ねこの下の影
                g.setImageAlpha(63);
                // Shadow at alpha 63, about a quarter opacity. It is drawn before the cat so the
                // cat covers its top part.
                g.drawScaledImage(img[1], m_iMapCatX[m_iMapCatCount] + m_iMapX[0] - 1, m_iMapCatY[m_iMapCatCount] + m_iMapY[0] + 40, 59, 26, 6);
                // ねこのアニメ
                g.setImageAlpha(255);
                // A non-zero m_iMapCatAngle mirrors the cat horizontally to face the other way.
                if (m_iMapCatAngle == 0) {
                    g.setFlipMode(0);
                } else {
                    g.setFlipMode(1);
                }
                // m_iCount[3] % 16 / 4 gives 0 to 3, each held for 4 counts, which plays frames 3,
                // 4, 3, 5 in a 16-count cycle.
                if (m_iCount[3] % 16 / 4 == 0) {
                    g.drawScaledImage(img[1], m_iMapX[0] + m_iMapCatX[m_iMapCatCount], m_iMapCatY[m_iMapCatCount] + m_iMapY[0], 57, 57, 3);
                } else if (m_iCount[3] % 16 / 4 == 1) {
                    g.drawScaledImage(img[1], m_iMapX[0] + m_iMapCatX[m_iMapCatCount], m_iMapCatY[m_iMapCatCount] + m_iMapY[0], 57, 57, 4);
                } else if (m_iCount[3] % 16 / 4 == 2) {
                    g.drawScaledImage(img[1], m_iMapX[0] + m_iMapCatX[m_iMapCatCount], m_iMapCatY[m_iMapCatCount] + m_iMapY[0], 57, 57, 3);
                } else if (m_iCount[3] % 16 / 4 == 3) {
                    g.drawScaledImage(img[1], m_iMapX[0] + m_iMapCatX[m_iMapCatCount], m_iMapCatY[m_iMapCatCount] + m_iMapY[0], 57, 57, 5);
                } else if (m_iCount[3] % 16 / 4 == 3) {
                    g.drawScaledImage(img[1], m_iMapX[0] + m_iMapCatX[m_iMapCatCount], m_iMapCatY[m_iMapCatCount] + m_iMapY[0], 57, 57, 3);
                }
                // Reset the flip so later draws are not mirrored.
                g.setFlipMode(0);

                // ステージボタン
                if (m_bFlag[2] == false && m_iGameStartFlag == 0) {
                    // Button sizes grow by m_iButtonAnimation[...] and the x/y shift back by half
                    // of that, which keeps the press animation centred on a fixed point.
                    g.drawScaledImage(img[9], 640 + m_iRetina4inchX - m_iButtonAnimation[m_iBAC[0]] / 2, 411 - m_iButtonAnimation[m_iBAC[0]] / 2, 304 + m_iButtonAnimation[m_iBAC[0]], 74 + m_iButtonAnimation[m_iBAC[0]], 10);
                    g.drawScaledImage(img[9], 678 + m_iRetina4inchX - m_iButtonAnimation[m_iBAC[0]] / 2, 417 - m_iButtonAnimation[m_iBAC[0]] / 2, 231 + m_iButtonAnimation[m_iBAC[0]], 62 + m_iButtonAnimation[m_iBAC[0]], 11);
                    // エネルギー不足の処理
                    if (m_iFirstSave == 0) {
                        // The energy needed for the selected stage. Legacy maps add the per-level
                        // ENERGY_STAGE to the stage's own value; new-style maps read column 0 of
                        // m_iMapStageData.
                        int energy = 0;
                        if (m_iStageLv < 3) {
                            energy = m_iStagePoint[m_iMapSelect[2]] + ENERGY_STAGE[m_iStageLv];
                        } else {
                            energy = m_iMapStageData[m_iMapSelect[2]][0];
                        }
                        // If the saved energy is below the cost, the button is covered with a
                        // black copy at half alpha. Colour and alpha are restored right after so
                        // later draws are not tinted.
                        if (m_iLeaderShipSave < energy) {
                            g.setImageColor(0, 0, 0);
                            g.setImageAlpha(127);
                            g.drawScaledImage(img[9], 640 + m_iRetina4inchX - m_iButtonAnimation[m_iBAC[0]] / 2, 411 - m_iButtonAnimation[m_iBAC[0]] / 2, 304 + m_iButtonAnimation[m_iBAC[0]], 74 + m_iButtonAnimation[m_iBAC[0]], 10);
                            g.setImageColor(255, 255, 255);
                            g.setImageAlpha(255);
                        }
                    }
                    // m_iCount[3] % 4 / 2 switches between frames 5 and 6 every 2 counts.
                    g.drawScaledImage(img[9], 640 + m_iRetina4inchX, 411, 304, 74, m_iCount[3] % 4 / 2 + 5);
                    g.drawScaledImage(img[9], 667 + m_iRetina4inchX - m_iButtonAnimation[m_iBAC[16]] / 2, 362 - m_iButtonAnimation[m_iBAC[16]] / 2, 272 + m_iButtonAnimation[m_iBAC[16]], 44 + m_iButtonAnimation[m_iBAC[16]], 39);
                    // ！マーク
                    if (m_iFirstSave != 0) {
                        // The "!" mark appears only once m_iFirstSave is non-zero. The dimming
                        // above applies only while it is zero.
                        g.drawScaledImage(img[0], 899 + m_iRetina4inchX - m_iButtonAnimation[m_iBAC[16]] / 2, 358 - m_iButtonAnimation[m_iBAC[16]] / 2, 27 + m_iButtonAnimation[m_iBAC[16]], 26 + m_iButtonAnimation[m_iBAC[16]], 18);
                    }
                    // 宝箱追加仕様
                    int treasure = 0;
                    // Each of the 10 terms is truncated on its own before being summed. For
                    // example, 3 * 50 / 100 adds 1, not 1.5. The total raises the threshold at
                    // which the number turns green.
                    for (int a = 0; a < 10; a++) {
                        treasure = treasure + (m_iTreasure4[10] * m_iTreasureValue[a][3] / 100);
                    }
                    // ネコの基地レベルがネコのデフォルトのコストより大きくなったら色変更
                    if (m_iLeaderShipSave >= m_iCatLvSave[10] * 10 + m_iCatDefaultValue[10] + treasure) {
                        // Green when m_iLeaderShipSave reaches m_iCatLvSave[10] * 10 +
                        // m_iCatDefaultValue[10] + the treasure sum; white otherwise.
                        g.setImageColor(128, 255, 0);
                    } else {
                        g.setImageColor(255, 255, 255);
                    }
                    // 桁数に応じて表示開始位置をずらす
                    int nn = 0;
                    // The first loop sets nn to -(digit count - 1). For 123, t2 goes 12, 1, 0,
                    // which leaves nn = -2. A value of 0 leaves nn = 0.
                    int t2 = m_iLeaderShipSave;
                    while (true) {
                        t2 = t2 / 10;
                        if (t2 <= 0)
                            break;
                        nn = nn - 1;
                    }
                    t2 = m_iLeaderShipSave;
                    // Digits are drawn from lowest to highest at x = 861 - nn * 8 - 9, moving 16
                    // px left per digit. For 123 that puts 3 at 868, 2 at 852 and 1 at 836, so
                    // each extra digit pushes the number 8 px right. The loop runs at least once,
                    // so 0 still shows one digit.
                    while (true) {
                        int number = t2 % 10;
                        g.drawScaledImage(img[9], 861 - nn * 8 - 9 + m_iRetina4inchX - m_iButtonAnimation[m_iBAC[16]] / 2, 371 - m_iButtonAnimation[m_iBAC[16]] / 2, 18 + m_iButtonAnimation[m_iBAC[16]], 27 + m_iButtonAnimation[m_iBAC[16]], 14 + number);
                        t2 = t2 / 10;
                        nn = nn + 2;
                        if (t2 <= 0)
                            break;
                    }
                    // Undo the green or white tint before other images are drawn.
                    g.setImageColor(255, 255, 255);
                    if (m_iStageLv < 3) {
                    }
                }

                // ステージ選択ボタンアニメ
                g.setImageColor(255, 255, 255);
                // The carousel starts at index 2. Page n shows stage n - 2. Only pages from the
                // selection - 2 to the selection + 3 are drawn; the rest are skipped.
                for (int n = 2; n < m_iPageValue[0] + m_iPageValue[1]; n++) {
                    float m = 0;
                    // 2ページ分だけ表示
                    if (m_iMapSelect[0] == n) {
                        // m_iSelectIcon[n][0] is the current icon width, and 243 is its full
                        // width. The offset m moves shrunken neighbours inward by the width they
                        // lost, and half of what their inner neighbours lost, so the row stays
                        // packed.
                        m = -(243 - m_iSelectIcon[n][0]);
                    } else if (m_iMapSelect[0] + 1 == n) {
                        m = 243 - m_iSelectIcon[n][0];
                    } else if (m_iMapSelect[0] + 2 == n) {
                        m = 243 - m_iSelectIcon[n][0] + (243 - m_iSelectIcon[n - 1][0]) / 2.0f;
                    } else if (m_iMapSelect[0] + 3 == n) {
                        m = 243 - m_iSelectIcon[n][0] + (243 - m_iSelectIcon[n - 1][0]) / 2.0f + (243 - m_iSelectIcon[n - 2][0]) / 2.0f;
                    } else if (m_iMapSelect[0] - 1 == n) {
                        m = -(243 - m_iSelectIcon[n][0] + (243 - m_iSelectIcon[n + 1][0]) / 2.0f);
                    } else if (m_iMapSelect[0] - 2 == n) {
                        m = -(243 - m_iSelectIcon[n][0] + (243 - m_iSelectIcon[n + 1][0]) / 2.0f);
                    } else {
                        continue;
                    }

                    // Alpha follows the width: p = w * 100 / 243, then 255 - (255 - p * 255 / 100)
                    // * 2. At w = 243 the result is 255. At w = 182, p = 74, which gives 188 and
                    // then 255 - 67 * 2 = 121. Around half width the result reaches 0.
                    g.setImageAlpha(255 - (255 - (m_iSelectIcon[n][0] * 100 / 243) * 255 / 100) * 2);
                    // All carousel offsets are full-size positions on a 243x81 icon, scaled by w /
                    // 243 horizontally and h / 81 vertically. The x * 100 / 243 / 100 form is that
                    // ratio.
                    g.drawScaledImagef(img[9], getWidth() / 2.0f - m_iSelectIcon[n][0] / 2.0f + m_iIntervalX * n + m_iX[0] + m, 66.0f, m_iSelectIcon[n][0], m_iSelectIcon[n][1], 0);
                    // ステージ名
                    if (m_iStageLv < 3) {
                        // Legacy pages use m_iStageNumber[n - 2] as the name frame. New-style
                        // pages use n - 2 directly.
                        g.drawScaledImagef(img[7], getWidth() / 2.0f - m_iSelectIcon[n][0] / 2.0f + m_iIntervalX * n + m_iX[0] + m + 10.0f * (m_iSelectIcon[n][0] * 100.0f / 243.0f) / 100.0f, 66.0f + 19.0f * (m_iSelectIcon[n][1] * 100.0f / 81.0f) / 100.0f, 224.0f * (m_iSelectIcon[n][0] * 100.0f / 243.0f) / 100.0f, 45.0f * (m_iSelectIcon[n][1] * 100.0f / 81.0f) / 100.0f, m_iStageNumber[n - 2]);
                        // 進行済みステージのマーク
                        if (m_iStageCourseSave[m_iStageLv] > n - 2) {
                            // The progress mark appears on every stage whose index is below the
                            // saved course progress.
                            g.drawScaledImagef(img2[7], getWidth() / 2.0f - m_iSelectIcon[n][0] / 2.0f + m_iIntervalX * n + m_iX[0] + m - 10.0f * (m_iSelectIcon[n][0] * 100.0f / 243.0f) / 100.0f, 66.0f + -11.0f * (m_iSelectIcon[n][1] * 100.0f / 81.0f) / 100.0f, 64.0f * (m_iSelectIcon[n][0] * 100.0f / 243.0f) / 100.0f, 32.0f * (m_iSelectIcon[n][1] * 100.0f / 81.0f) / 100.0f);
                        }
                    }
                    // 新バージョン
                    else {
                        g.drawScaledImagef(img[7], getWidth() / 2.0f - m_iSelectIcon[n][0] / 2.0f + m_iIntervalX * n + m_iX[0] + m + 10.0f * (m_iSelectIcon[n][0] * 100.0f / 243.0f) / 100.0f, 66.0f + 19.0f * (m_iSelectIcon[n][1] * 100.0f / 81.0f) / 100.0f, 224.0f * (m_iSelectIcon[n][0] * 100.0f / 243.0f) / 100.0f, 45.0f * (m_iSelectIcon[n][1] * 100.0f / 81.0f) / 100.0f, n - 2);
                        // 進行済みステージのマーク
                        if (m_iRMCSave[m_iMSType][m_iMapStageSelect][stageLvLSelect] > n - 2) {
                            g.drawScaledImagef(img2[7], getWidth() / 2.0f - m_iSelectIcon[n][0] / 2.0f + m_iIntervalX * n + m_iX[0] + m - 10.0f * (m_iSelectIcon[n][0] * 100.0f / 243.0f) / 100.0f, 66.0f + -11.0f * (m_iSelectIcon[n][1] * 100.0f / 81.0f) / 100.0f, 64.0f * (m_iSelectIcon[n][0] * 100.0f / 243.0f) / 100.0f, 32.0f * (m_iSelectIcon[n][1] * 100.0f / 81.0f) / 100.0f);
                        }
                    }
                    g.setImageAlpha(255);

                    g.drawScaledImagef(img[9], getWidth() / 2.0f - m_iSelectIcon[n][0] / 2.0f + m_iIntervalX * n + m_iX[0] + m + 37.0f * (m_iSelectIcon[n][0] * 100.0f / 243.0f) / 100.0f, 66.0f + 84.0f * (m_iSelectIcon[n][1] * 100.0f / 81.0f) / 100.0f, 73.0f * (m_iSelectIcon[n][0] * 100.0f / 243.0f) / 100.0f, 30.0f * (m_iSelectIcon[n][1] * 100.0f / 81.0f) / 100.0f, 27);
                    // 消費エネルギー
                    int ii = 0;
                    // The per-stage energy cost, using the same rule as the stage button above.
                    if (m_iStageLv < 3) {
                        ii = m_iStagePoint[n - 2] + ENERGY_STAGE[m_iStageLv];
                    } else {
                        ii = m_iMapStageData[n - 2][0];
                    } //新バージョン
                    int nn = 0;
                    // Digits are drawn right to left from x 182, 17 px apart, as frames 29 to 38.
                    // For 150, the 0 is at 182, the 5 at 165 and the 1 at 148. The do-while draws
                    // a single 0 for a cost of 0.
                    do {
                        g.drawScaledImagef(img[9], getWidth() / 2.0f - m_iSelectIcon[n][0] / 2.0f + m_iIntervalX * n + m_iX[0] + m + (182 - nn * 17) * (m_iSelectIcon[n][0] * 100.0f / 243.0f) / 100.0f, 66.0f + 84.0f * (m_iSelectIcon[n][1] * 100.0f / 81.0f) / 100.0f, 18.0f * (m_iSelectIcon[n][0] * 100.0f / 243.0f) / 100.0f, 27.0f * (m_iSelectIcon[n][1] * 100.0f / 81.0f) / 100.0f, 29 + ii % 10);
                        ii = ii / 10;
                        nn = nn + 1;
                    } while (ii > 0);
                    // After the loop, nn is the digit count, so frame 28 lands just left of the
                    // highest digit (131 for a three-digit cost).
                    g.drawScaledImagef(img[9], getWidth() / 2.0f - m_iSelectIcon[n][0] / 2.0f + m_iIntervalX * n + m_iX[0] + m + (182 - nn * 17) * (m_iSelectIcon[n][0] * 100.0f / 243.0f) / 100.0f, 66.0f + 84.0f * (m_iSelectIcon[n][1] * 100.0f / 81.0f) / 100.0f, 18.0f * (m_iSelectIcon[n][0] * 100.0f / 243.0f) / 100.0f, 27.0f * (m_iSelectIcon[n][1] * 100.0f / 81.0f) / 100.0f, 28);
                    if (m_iStageLv < 3) {
                        // 選択中のステージの値をステージ名の下に表示
                        if (m_bFlag[2] == false && m_iGameStartFlag == 0) {
                            // nn is reused here for the selected stage's saved value. It has no
                            // link to the cost digits above.
                            nn = m_iStageValueSave[m_iStageLv][n - 2];
                            // Only the selected legacy stage gets this line, and only when
                            // m_bFlag[9] is false and the saved value is at least 1.
                            if (n - 2 == m_iMapSelect[2] && m_bFlag[9] == false && nn >= 1) {
                                // The two language layouts differ only in the label x (42 or 45)
                                // and where the digits start (148 or 182). The digits still step
                                // 17 px left using frames 14 to 23.
                                if (_Ja_And_En_ == 0) {
                                    g.drawScaledImagef(img[9], getWidth() / 2.0f - m_iSelectIcon[n][0] / 2.0f + m_iIntervalX * n + m_iX[0] + m + 42.0f * (m_iSelectIcon[n][0] * 100.0f / 243.0f) / 100.0f, 66.0f + 116.0f * (m_iSelectIcon[n][1] * 100.0f / 81.0f) / 100.0f, 64.0f * (m_iSelectIcon[n][0] * 100.0f / 243.0f) / 100.0f, 29.0f * (m_iSelectIcon[n][1] * 100.0f / 81.0f) / 100.0f, 12);
                                    g.drawScaledImagef(img[9], getWidth() / 2.0f - m_iSelectIcon[n][0] / 2.0f + m_iIntervalX * n + m_iX[0] + m + 168.0f * (m_iSelectIcon[n][0] * 100.0f / 243.0f) / 100.0f, 66.0f + 116.0f * (m_iSelectIcon[n][1] * 100.0f / 81.0f) / 100.0f, 28.0f * (m_iSelectIcon[n][0] * 100.0f / 243.0f) / 100.0f, 29.0f * (m_iSelectIcon[n][1] * 100.0f / 81.0f) / 100.0f, 13);

                                    int nn2 = 0;
                                    do {
                                        g.drawScaledImagef(img[9], getWidth() / 2.0f - m_iSelectIcon[n][0] / 2.0f + m_iIntervalX * n + m_iX[0] + m + (148 - nn2 * 17) * (m_iSelectIcon[n][0] * 100.0f / 243.0f) / 100.0f, 66.0f + 116.0f * (m_iSelectIcon[n][1] * 100.0f / 81.0f) / 100.0f, 18.0f * (m_iSelectIcon[n][0] * 100.0f / 243.0f) / 100.0f, 27.0f * (m_iSelectIcon[n][1] * 100.0f / 81.0f) / 100.0f, 14 + nn % 10);
                                        nn = nn / 10;
                                        nn2 = nn2 + 1;
                                    } while (nn > 0);
                                } else if (_Ja_And_En_ == 1) {
                                    g.drawScaledImagef(img[9], getWidth() / 2.0f - m_iSelectIcon[n][0] / 2.0f + m_iIntervalX * n + m_iX[0] + m + 45.0f * (m_iSelectIcon[n][0] * 100.0f / 243.0f) / 100.0f, 66.0f + 116.0f * (m_iSelectIcon[n][1] * 100.0f / 81.0f) / 100.0f, 64.0f * (m_iSelectIcon[n][0] * 100.0f / 243.0f) / 100.0f, 29.0f * (m_iSelectIcon[n][1] * 100.0f / 81.0f) / 100.0f, 12);
                                    g.drawScaledImagef(img[9], getWidth() / 2.0f - m_iSelectIcon[n][0] / 2.0f + m_iIntervalX * n + m_iX[0] + m + 168.0f * (m_iSelectIcon[n][0] * 100.0f / 243.0f) / 100.0f, 66.0f + 116.0f * (m_iSelectIcon[n][1] * 100.0f / 81.0f) / 100.0f, 28.0f * (m_iSelectIcon[n][0] * 100.0f / 243.0f) / 100.0f, 29.0f * (m_iSelectIcon[n][1] * 100.0f / 81.0f) / 100.0f, 13);

                                    int nn2 = 0;
                                    do {
                                        g.drawScaledImagef(img[9], getWidth() / 2.0f - m_iSelectIcon[n][0] / 2.0f + m_iIntervalX * n + m_iX[0] + m + (182 - nn2 * 17) * (m_iSelectIcon[n][0] * 100.0f / 243.0f) / 100.0f, 66.0f + 116.0f * (m_iSelectIcon[n][1] * 100.0f / 81.0f) / 100.0f, 18.0f * (m_iSelectIcon[n][0] * 100.0f / 243.0f) / 100.0f, 27.0f * (m_iSelectIcon[n][1] * 100.0f / 81.0f) / 100.0f, 14 + nn % 10);
                                        nn = nn / 10;
                                        nn2 = nn2 + 1;
                                    } while (nn > 0);
                                }
                            }
                        }
                    }
                }

                if (m_iStageLv < 3) {
                    // 宝箱状態表示
                    for (int n = 2; n < m_iPageValue[0] + m_iPageValue[1]; n++) {
                        float m = 0;
                        // 2ページ分だけ表示
                        if (m_iMapSelect[0] == n) {
                            m = -(243 - m_iSelectIcon[n][0]);
                        } else if (m_iMapSelect[0] + 1 == n) {
                            m = 243 - m_iSelectIcon[n][0];
                        } else if (m_iMapSelect[0] + 2 == n) {
                            m = 243 - m_iSelectIcon[n][0] + (243 - m_iSelectIcon[n - 1][0]) / 2.0f;
                        } else if (m_iMapSelect[0] + 3 == n) {
                            m = 243 - m_iSelectIcon[n][0] + (243 - m_iSelectIcon[n - 1][0]) / 2.0f + (243 - m_iSelectIcon[n - 2][0]) / 2.0f;
                        } else if (m_iMapSelect[0] - 1 == n) {
                            m = -(243 - m_iSelectIcon[n][0] + (243 - m_iSelectIcon[n + 1][0]) / 2.0f);
                        } else if (m_iMapSelect[0] - 2 == n) {
                            m = -(243 - m_iSelectIcon[n][0] + (243 - m_iSelectIcon[n + 1][0]) / 2.0f);
                        } else {
                            continue;
                        }
                        // Treasure badges show only after legacy course 0 progress reaches 7.
                        // Saved states 1, 2 and 3 map to frames 7, 8 and 9; any other value draws
                        // nothing.
                        if (m_iStageCourseSave[0] >= 7) {
                            // 宝箱状態表示
                            if (m_iTreasureSave[m_iStageLv][m_iStageNumber[n - 2]] == 1) {
                                g.drawScaledImagef(img[9], getWidth() / 2.0f - m_iSelectIcon[n][0] / 2.0f + m_iIntervalX * n + m_iX[0] + m + 203.0f * (m_iSelectIcon[n][0] * 100.0f / 243.0f) / 100.0f, 66.0f + -9.0f * (m_iSelectIcon[n][1] * 100.0f / 81.0f) / 100.0f, 47.0f * (m_iSelectIcon[n][0] * 100.0f / 243.0f) / 100.0f, 47.0f * (m_iSelectIcon[n][1] * 100.0f / 81.0f) / 100.0f, 7);
                            } else if (m_iTreasureSave[m_iStageLv][m_iStageNumber[n - 2]] == 2) {
                                g.drawScaledImagef(img[9], getWidth() / 2.0f - m_iSelectIcon[n][0] / 2.0f + m_iIntervalX * n + m_iX[0] + m + 203.0f * (m_iSelectIcon[n][0] * 100.0f / 243.0f) / 100.0f, 66.0f + -9.0f * (m_iSelectIcon[n][1] * 100.0f / 81.0f) / 100.0f, 47.0f * (m_iSelectIcon[n][0] * 100.0f / 243.0f) / 100.0f, 47.0f * (m_iSelectIcon[n][1] * 100.0f / 81.0f) / 100.0f, 8);
                            } else if (m_iTreasureSave[m_iStageLv][m_iStageNumber[n - 2]] == 3) {
                                g.drawScaledImagef(img[9], getWidth() / 2.0f - m_iSelectIcon[n][0] / 2.0f + m_iIntervalX * n + m_iX[0] + m + 203.0f * (m_iSelectIcon[n][0] * 100.0f / 243.0f) / 100.0f, 66.0f + -9.0f * (m_iSelectIcon[n][1] * 100.0f / 81.0f) / 100.0f, 47.0f * (m_iSelectIcon[n][0] * 100.0f / 243.0f) / 100.0f, 47.0f * (m_iSelectIcon[n][1] * 100.0f / 81.0f) / 100.0f, 9);
                            }
                        }

                        // 旗表示
                        g.setImageAlpha(255);

                        g.setImageAlpha(255);
                        // The flag is considered only on the selected page while the stage button
                        // is shown.
                        if (m_bFlag[2] == false && m_iGameStartFlag == 0 && n - 2 == m_iMapSelect[2] && m_bFlag[9] == false) {
                            // The first rule needs m_iTFFlag == 2, m_iFirstTreasureSave of at
                            // least 2 and all 48 course-0 stages passed. Otherwise the flag falls
                            // back to the stage whose number matches the saved
                            // m_iTCStageNumberSave entry.
                            if (m_iTFFlag == 2 && m_iFirstTreasureSave >= 2 && m_iStageCourseSave[0] >= 48) {
                                if (m_bFlag[2] == false && m_iGameStartFlag == 0 && n - 2 == m_iMapSelect[2] && m_bFlag[9] == false) {
                                    g.drawScaledImagef(img[3], getWidth() / 2.0f - m_iSelectIcon[n][0] / 2.0f + m_iIntervalX * n + m_iX[0] + m + 200.0f * (m_iSelectIcon[n][0] * 100.0f / 243.0f) / 100.0f, 66.0f + 67.0f * (m_iSelectIcon[n][1] * 100.0f / 81.0f) / 100.0f, 113.0f * (m_iSelectIcon[n][0] * 100.0f / 243.0f) / 100.0f, 97.0f * (m_iSelectIcon[n][1] * 100.0f / 81.0f) / 100.0f, 7);
                                }
                            } else if (m_iTCFlagSave[m_iStageLv] >= 2 && m_iTCViewSave[m_iStageLv] >= 2 && m_iStageCourseSave[m_iStageLv] >= 25 && m_iFirstTreasureSave >= 1 && m_iStageNumber[n - 2] == m_iStageNumber[m_iTCStageNumberSave[m_iStageLv]]) {
                                g.drawScaledImagef(img[3], getWidth() / 2.0f - m_iSelectIcon[n][0] / 2.0f + m_iIntervalX * n + m_iX[0] + m + 200.0f * (m_iSelectIcon[n][0] * 100.0f / 243.0f) / 100.0f, 66.0f + 67.0f * (m_iSelectIcon[n][1] * 100.0f / 81.0f) / 100.0f, 113.0f * (m_iSelectIcon[n][0] * 100.0f / 243.0f) / 100.0f, 97.0f * (m_iSelectIcon[n][1] * 100.0f / 81.0f) / 100.0f, 7);
                            }
                        }
                    }
                }

                // ページャー
                g.setImageAlpha(127);
                if (m_bMapDeleteFlag == false) {
                    // 移動マーク（前）
                    if (m_iMapSelect[2] >= 1) {
                        // The arrow bobs by up to 10 px around x 49 as m_iCount[3] advances, given
                        // that sin stays within -1 to 1.
                        g.drawImage(img[10], (int) (49 + 10 * aMath.sin((int) ((m_iCount[3] * 30)))), 58, 0);
                    }
                    // 移動マーク（後）
                    if (m_iMapSelect[2] <= m_iPageValue[1] - 2) {
                        // The "next" arrow is a mirrored copy of the "previous" image, bobbing in
                        // the opposite direction from x 849.
                        g.setFlipMode(1);
                        g.drawImage(img[10], (int) (849 - 10 * aMath.sin((int) ((m_iCount[3] * 30)))) + m_iRetina4inchX, 58, 0);
                    }

                }
                // ページャー下の小さなボタン
                g.setFlipMode(0);
                // Reset the flip and the half alpha left over from the pager.
                g.setImageAlpha(255);
                // The item bar is drawn only once the item shop is unlocked and the map is not
                // being removed.
                if (m_iItemShopFlagSave >= 1 && m_bMapDeleteFlag == false) {
                    {
                        // m_bMapItemKeyFlagSave switches the key button between frames 10 and 9
                        // and its caption between frames 13 and 12.
                        if (m_bMapItemKeyFlagSave == false) {
                            g.drawScaledImage(img[3], 881 + m_iRetina4inchX - m_iButtonAnimation[m_iIBAC[10]] / 2, 503 - m_iButtonAnimation[m_iIBAC[10]] / 2, 52 + m_iButtonAnimation[m_iIBAC[10]], 52 + m_iButtonAnimation[m_iIBAC[10]], 10);
                            g.setImageAlpha(63);
                            g.drawScaledImage(img[3], 857 + m_iRetina4inchX, 559, 100, 22, 11);
                            g.setImageAlpha(255);
                            g.drawScaledImage(img[3], 857 + m_iRetina4inchX, 559, 100, 22, 13);
                        } else {
                            g.drawScaledImage(img[3], 881 + m_iRetina4inchX - m_iButtonAnimation[m_iIBAC[10]] / 2, 503 - m_iButtonAnimation[m_iIBAC[10]] / 2, 52 + m_iButtonAnimation[m_iIBAC[10]], 52 + m_iButtonAnimation[m_iIBAC[10]], 9);
                            g.setImageAlpha(63);
                            g.drawScaledImage(img[3], 857 + m_iRetina4inchX, 559, 100, 22, 11);
                            g.setImageAlpha(255);
                            g.drawScaledImage(img[3], 857 + m_iRetina4inchX, 559, 100, 22, 12);

                        }

                        // Six item slots sit 88 px apart, starting at x 340. Legacy maps use
                        // img[7] frames 56+i (off) and 50+i (on); new-style maps use img[14]
                        // frames 6+i (off) and i (on).
                        for (int i = 0; i < 6; i++) {
                            if (m_iStageLv < 3) {
                                if (m_bOnOFFFlag[i] == false) {
                                    g.drawScaledImage(img[7], 340 + i * 88 + m_iRetina4inchX - m_iButtonAnimation[m_iIBAC[i]] / 2, 500 - m_iButtonAnimation[m_iIBAC[i]] / 2, 58 + m_iButtonAnimation[m_iIBAC[i]], 58 + m_iButtonAnimation[m_iIBAC[i]], 56 + i);
                                } else {
                                    g.drawScaledImage(img[7], 340 + i * 88 + m_iRetina4inchX - m_iButtonAnimation[m_iIBAC[i]] / 2, 500 - m_iButtonAnimation[m_iIBAC[i]] / 2, 58 + m_iButtonAnimation[m_iIBAC[i]], 58 + m_iButtonAnimation[m_iIBAC[i]], 50 + i);
                                }
                                g.setImageAlpha(63);
                                g.drawScaledImage(img[7], 329 + i * 88 + m_iRetina4inchX, 559, 80, 22, 63);
                            } else {
                                if (m_bOnOFFFlag[i] == false) {
                                    g.drawScaledImage(img[14], 340 + i * 88 + m_iRetina4inchX - m_iButtonAnimation[m_iIBAC[i]] / 2, 500 - m_iButtonAnimation[m_iIBAC[i]] / 2, 58 + m_iButtonAnimation[m_iIBAC[i]], 58 + m_iButtonAnimation[m_iIBAC[i]], 6 + i);
                                } else {
                                    g.drawScaledImage(img[14], 340 + i * 88 + m_iRetina4inchX - m_iButtonAnimation[m_iIBAC[i]] / 2, 500 - m_iButtonAnimation[m_iIBAC[i]] / 2, 58 + m_iButtonAnimation[m_iIBAC[i]], 58 + m_iButtonAnimation[m_iIBAC[i]], i);
                                }
                                g.setImageAlpha(63);
                                g.drawScaledImage(img[14], 329 + i * 88 + m_iRetina4inchX, 559, 80, 22, 13);
                            }
                            g.setImageAlpha(255);
                            // アイテム数表示
                            int nn;
                            // While an item is toggled on, the count shows one less than the saved
                            // stock.
                            if (m_bOnOFFFlag[i] == false) {
                                nn = m_iItemValueSave[i];
                            } else {
                                nn = m_iItemValueSave[i] - 1;
                            }
                            // nn2 climbs to the first power of ten above nn. nn3 ends at 2 minus
                            // the digit count. For 25, nn2 becomes 100 and nn3 becomes 0.
                            int nn2 = 10;
                            int nn3 = 1;
                            while (true) {
                                if (nn2 <= nn) {
                                    nn2 = nn2 * 10;
                                    nn3 = nn3 - 1;
                                } else
                                    break;
                            }
                            // Frame 102 is drawn 12 px left of the first digit, at offset (nn3 -
                            // 2) * 6 - 7. For 25 that is -19.
                            g.drawImage(img[13], 369 + i * 88 + m_iRetina4inchX + (nn3 - 2) * 6 - 7, 561, 102);
                            nn2 = nn2 / 10;
                            // Digits run left to right, 12 px apart. For 25, the 2 is at -7 and
                            // the 5 at 5, so every extra digit moves the start 6 px left to keep
                            // the number centred on the slot.
                            while (true) {
                                if (nn2 >= 1) {
                                    g.drawImage(img[13], 369 + i * 88 + m_iRetina4inchX + (nn3) * 6 - 7, 561, 57 + nn / nn2 % 10);
                                    nn3 = nn3 + 2;
                                } else
                                    break;
                                nn2 = nn2 / 10;
                            }

                        }
                    }
                }
                if (m_iItemShopFlagSave >= 1) {
                    if (m_bItemFlag == false && m_iTextCount[0] < 1) {
                        // The red warning panel appears only while m_iWarningTime is at least 1
                        // and no item description is open.
                        if (m_iWarningTime >= 1) {
                            g.setColor(255, 255, 255, 216);
                            g.fillRect(242 + m_iRetina4inchX, 323, 710, 159);
                            g.setImageAlpha(216);
                            if (m_iStageLv < 3) {
                                g.drawImage(img[7], 353 + m_iItemSelect * 88 + m_iRetina4inchX, 482, 65);
                            } else {
                                g.drawImage(img[14], 353 + m_iItemSelect * 88 + m_iRetina4inchX, 482, 15);
                            }
                            g.setImageAlpha(255);
                            g.setColor(255, 255, 255);
                            g.setColor(255, 0, 0);
                            // Lines are drawn until the first "＠" entry in m_sWarning2[1]. Line n
                            // uses the prepared text[n + 10].
                            for (int n = 0; n < arraySize(m_sWarning2[1]); n++) {
                                if (aString.isEqual(m_sWarning2[1][n], "＠") == false) {
                                    g.drawString(text[n + 10], 597 + m_iRetina4inchX, 421 - 108 + n * 36 + 21, 1);
                                } else
                                    break;
                            }
                        }
                    } else {
                        // Item 1 shows the m_sWarning2[15] notice, from text[20] onward, until
                        // m_iFirstTreasureSave is set. This takes priority over the out-of-stock
                        // notice.
                        if (m_iItemSelect != 6 && m_iItemSelect == 1 && m_iFirstTreasureSave == 0) {
                            g.setColor(0, 0, 0, 216);
                            g.fillRectf(242 + m_iRetina4inchX, 281, 710, 42);
                            g.setColor(255, 0, 0);
                            for (int n = 0; n < arraySize(m_sWarning2[15]); n++) {
                                if (aString.isEqual(m_sWarning2[15][n], "＠") == false) {
                                    g.drawString(text[n + 20], 597 + m_iRetina4inchX, 287, 1);
                                } else
                                    break;

                            }
                        }
                        else if (m_iItemSelect != 6 && m_iItemValueSave[m_iItemSelect] <= 0) {
                            // アイテムがないときは赤く表示
                            g.setColor(0, 0, 0, 216);
                            // Index 6 is not one of the six slots (0 to 5), so the stock check is
                            // skipped for it.
                            g.fillRectf(242 + m_iRetina4inchX, 281, 710, 42);
                            g.setColor(255, 0, 0);
                            for (int n = 0; n < arraySize(m_sWarning2[1]); n++) {
                                if (aString.isEqual(m_sWarning2[1][n], "＠") == false) {
                                    g.drawString(text[n + 10], 597 + m_iRetina4inchX, 287, 1);
                                } else
                                    break;
                            }
                        }

                        // The white description panel and pointer are drawn in every case where
                        // the description is open, below any red strip.
                        g.setColor(255, 255, 255, 216);
                        g.fillRectf(242 + m_iRetina4inchX, 323, 710, 159);
                        g.setImageAlpha(216);
                        if (m_iStageLv < 3) {
                            if (m_iItemSelect != 6) {
                                g.drawImage(img[7], 353 + m_iItemSelect * 88 + m_iRetina4inchX, 482, 65);
                            } else {
                                // Selection 6 has its pointer at a fixed x of 892, not at the 881
                                // the slot formula would give.
                                g.drawImage(img[7], 892 + m_iRetina4inchX, 482, 65);
                            }
                        } else {
                            if (m_iItemSelect != 6) {
                                g.drawImage(img[14], 353 + m_iItemSelect * 88 + m_iRetina4inchX, 482, 15);
                            } else {
                                g.drawImage(img[14], 892 + m_iRetina4inchX, 482, 15);
                            }
                        }

                        g.setImageAlpha(255);
                        // 説明文
                        g.setColor(0, 0, 0);
                        if (m_iItemSelect != 6) {
                            for (int n = 0; n < 4; n++) {
                                // The first line (the item name) is always drawn. Each later line
                                // is hidden on its own when its m_sItemExplanation entry is "＠".
                                if (n == 0) // アイテム名を表示
                                {
                                    g.drawString(text[n], 597 + m_iRetina4inchX, 421 - 108 + n * 36 + 21, 1);
                                }
                                // 2行目以降は＠なら非表示
                                else {
                                    if (aString.isEqual(m_sItemExplanation[m_iItemSelect][n - 1], "＠") == false) {
                                        g.drawString(text[n], 597 + m_iRetina4inchX, 421 - 108 + n * 36 + 21, 1);
                                    }
                                }
                            }
                        } else {
                            for (int n = 0; n < 4; n++) {
                                // For selection 6, lines stop at the first "＠" in m_sWarning2[19],
                                // unlike the per-line check above.
                                if (aString.isEqual(m_sWarning2[19][n], "＠") == false) {
                                    g.drawString(text[n], 597 + m_iRetina4inchX, 421 - 108 + n * 36 + 21, 1);
                                } else
                                    break;
                            }
                        }
                    }
                }

                // マップのドア表示
                g.drawScaledImage(img2[0], getWidth() / 2 - 572 - m_iDoorX, 0, 572, 637, 0);
                // The two 572-wide door halves meet at the centre when m_iDoorX is 0 and slide
                // apart as it grows.
                g.drawScaledImage(img2[0], getWidth() / 2 + m_iDoorX, 0, 572, 637, 1);

                // ねこのアニメーション切り替え
                int cc = 0;
                // cc is the cat's vertical offset, read from an animation table at m_iCount[0], so
                // m_iCount[0] must stay within the table's length.
                if (m_iGameStartFlag == 0) {
                    if (m_iCatFlag[0] == 0) {
                        cc = m_iCatAnimation1[m_iCount[0]];
                    } else if (m_iCatFlag[0] == 1) {
                        cc = m_iCatAnimation2[m_iCount[0]];
                    } else if (m_iCatFlag[0] == 2) {
                        cc = 0;
                    }
                }
                // ねこのアップ
                if (m_iGameStartFlag == 1) {
                    // During game start, the cat sits at y 312 and rises to 308 on counts 2-3,
                    // 6-7, 10-11 and so on, giving a 4 px bounce. The Japanese layout bounces one
                    // more time (18-19) than the English one.
                    cc = 312;
                    if (_Ja_And_En_ == 0) {
                        if (m_iCount[0] == 2 || m_iCount[0] == 3 || m_iCount[0] == 6 || m_iCount[0] == 7 || m_iCount[0] == 10 || m_iCount[0] == 11 || m_iCount[0] == 14 || m_iCount[0] == 15 || m_iCount[0] == 18 || m_iCount[0] == 19) {
                            cc = 308;
                        }
                    } else if (_Ja_And_En_ == 1) {
                        if (m_iCount[0] == 2 || m_iCount[0] == 3 || m_iCount[0] == 6 || m_iCount[0] == 7 || m_iCount[0] == 10 || m_iCount[0] == 11 || m_iCount[0] == 14 || m_iCount[0] == 15) {
                            cc = 308;
                        }
                    }
                    g.drawScaledImage(img[1], m_iRetina4inchX + 659, cc, 355, 355, 0);
                    if (m_iCount[0] >= 2) {
                        if (_Ja_And_En_ == 0) {
                            // 揺れ
                            if (m_iCount[0] - 2 == 0) {
                                // A new image appears every 4 counts and shrinks over 3 counts:
                                // 504, 378, 252, then 126 px. Each step moves x and y by 63 so the
                                // centre stays at (224 + half of m_iRetina4inchX, 251). Later
                                // frames repeat this 128 px further right.
                                g.drawScaledImage(img[12], m_iRetina4inchX / 2 - 28, -1, 504, 504, 0);
                            } else if (m_iCount[0] - 2 == 1) {
                                g.drawScaledImage(img[12], m_iRetina4inchX / 2 + 35, 62, 378, 378, 0);
                            } else if (m_iCount[0] - 2 == 2) {
                                g.drawScaledImage(img[12], m_iRetina4inchX / 2 + 98, 125, 252, 252, 0);
                            } else if (m_iCount[0] - 2 >= 3) {
                                g.drawScaledImage(img[12], m_iRetina4inchX / 2 + 161, 188, 126, 126, 0);
                            }
                        } else if (_Ja_And_En_ == 1) {
                            // 揺れ
                            if (m_iCount[0] - 2 == 0) {
                                // The English layout uses wider images with the same 4-step
                                // shrink. For example, a centre near x 246: -244 + 980 / 2, then 1
                                // + 490 / 2.
                                g.drawScaledImage(img[12], m_iRetina4inchX / 2 - 244, -1, 980, 504, 0);
                            } else if (m_iCount[0] - 2 == 1) {
                                g.drawScaledImage(img[12], m_iRetina4inchX / 2 - 122, 62, 735, 378, 0);
                            } else if (m_iCount[0] - 2 == 2) {
                                g.drawScaledImage(img[12], m_iRetina4inchX / 2 + 1, 125, 490, 252, 0);
                            } else if (m_iCount[0] - 2 >= 3) {
                                g.drawScaledImage(img[12], m_iRetina4inchX / 2 + 123, 188, 245, 126, 0);
                            }
                        }
                    }
                    if (m_iCount[0] >= 6) {
                        if (_Ja_And_En_ == 0) {
                            // 揺れ
                            if (m_iCount[0] - 6 == 0) {
                                g.drawScaledImage(img[12], m_iRetina4inchX / 2 + 100, -1, 504, 504, 1);
                            } else if (m_iCount[0] - 6 == 1) {
                                g.drawScaledImage(img[12], m_iRetina4inchX / 2 + 163, 62, 378, 378, 1);
                            } else if (m_iCount[0] - 6 == 2) {
                                g.drawScaledImage(img[12], m_iRetina4inchX / 2 + 226, 125, 252, 252, 1);
                            } else if (m_iCount[0] - 6 >= 3) {
                                g.drawScaledImage(img[12], m_iRetina4inchX / 2 + 289, 188, 126, 126, 1);
                            }
                        } else if (_Ja_And_En_ == 1) {
                            // 揺れ
                            if (m_iCount[0] - 6 == 0) {
                                g.drawScaledImage(img[12], m_iRetina4inchX / 2 - 191, -1, 1500, 504, 1);
                            } else if (m_iCount[0] - 6 == 1) {
                                g.drawScaledImage(img[12], m_iRetina4inchX / 2 - 4, 62, 1125, 378, 1);
                            } else if (m_iCount[0] - 6 == 2) {
                                g.drawScaledImage(img[12], m_iRetina4inchX / 2 + 184, 125, 750, 252, 1);
                            } else if (m_iCount[0] - 6 >= 3) {
                                g.drawScaledImage(img[12], m_iRetina4inchX / 2 + 371, 188, 375, 126, 1);
                            }
                        }
                    }
                    if (m_iCount[0] >= 10) {
                        if (_Ja_And_En_ == 0) {
                            // 揺れ
                            if (m_iCount[0] - 10 == 0) {
                                g.drawScaledImage(img[12], m_iRetina4inchX / 2 + 228, -1, 504, 504, 2);
                            } else if (m_iCount[0] - 10 == 1) {
                                g.drawScaledImage(img[12], m_iRetina4inchX / 2 + 291, 62, 378, 378, 2);
                            } else if (m_iCount[0] - 10 == 2) {
                                g.drawScaledImage(img[12], m_iRetina4inchX / 2 + 354, 125, 252, 252, 2);
                            } else if (m_iCount[0] - 10 >= 3) {
                                g.drawScaledImage(img[12], m_iRetina4inchX / 2 + 417, 188, 126, 126, 2);
                            }
                        } else if (_Ja_And_En_ == 1) {
                            // 揺れ
                            if (m_iCount[0] - 10 == 0) {
                                // Frames 2 and 3 in English are narrow (176 px) and placed far
                                // right. English has no fifth image at count 18.
                                g.drawScaledImage(img[12], m_iRetina4inchX / 2 + 683, -1, 176, 504, 2);
                            } else if (m_iCount[0] - 10 == 1) {
                                g.drawScaledImage(img[12], m_iRetina4inchX / 2 + 705, 62, 132, 378, 2);
                            } else if (m_iCount[0] - 10 == 2) {
                                g.drawScaledImage(img[12], m_iRetina4inchX / 2 + 727, 125, 88, 252, 2);
                            } else if (m_iCount[0] - 10 >= 3) {
                                g.drawScaledImage(img[12], m_iRetina4inchX / 2 + 749, 188, 44, 126, 2);
                            }
                        }
                    }
                    if (m_iCount[0] >= 14) {
                        if (_Ja_And_En_ == 0) {
                            // 揺れ
                            if (m_iCount[0] - 14 == 0) {
                                g.drawScaledImage(img[12], m_iRetina4inchX / 2 + 356, -1, 504, 504, 3);
                            } else if (m_iCount[0] - 14 == 1) {
                                g.drawScaledImage(img[12], m_iRetina4inchX / 2 + 419, 62, 378, 378, 3);
                            } else if (m_iCount[0] - 14 == 2) {
                                g.drawScaledImage(img[12], m_iRetina4inchX / 2 + 482, 125, 252, 252, 3);
                            } else if (m_iCount[0] - 14 >= 3) {
                                g.drawScaledImage(img[12], m_iRetina4inchX / 2 + 545, 188, 126, 126, 3);
                            }
                        } else if (_Ja_And_En_ == 1) {
                            // 揺れ
                            if (m_iCount[0] - 14 == 0) {
                                g.drawScaledImage(img[12], m_iRetina4inchX / 2 + 727, -1, 176, 504, 3);
                            } else if (m_iCount[0] - 14 == 1) {
                                g.drawScaledImage(img[12], m_iRetina4inchX / 2 + 749, 62, 132, 378, 3);
                            } else if (m_iCount[0] - 14 == 2) {
                                g.drawScaledImage(img[12], m_iRetina4inchX / 2 + 771, 125, 88, 252, 3);
                            } else if (m_iCount[0] - 14 >= 3) {
                                g.drawScaledImage(img[12], m_iRetina4inchX / 2 + 793, 188, 44, 126, 3);
                            }
                        }
                    }
                    if (m_iCount[0] >= 18) {
                        if (_Ja_And_En_ == 0) {
                            // 揺れ
                            if (m_iCount[0] - 18 == 0) {
                                g.drawScaledImage(img[12], m_iRetina4inchX / 2 + 484, -1, 504, 504, 4);
                            } else if (m_iCount[0] - 18 == 1) {
                                g.drawScaledImage(img[12], m_iRetina4inchX / 2 + 547, 62, 378, 378, 4);
                            } else if (m_iCount[0] - 18 == 2) {
                                g.drawScaledImage(img[12], m_iRetina4inchX / 2 + 610, 125, 252, 252, 4);
                            } else if (m_iCount[0] - 18 >= 3) {
                                g.drawScaledImage(img[12], m_iRetina4inchX / 2 + 673, 188, 126, 126, 4);
                            }
                        } else if (_Ja_And_En_ == 1) {
                        }
                    }
                } else {
                    // Outside game start, the close-up cat appears while m_bFlag[2] is set, using
                    // the cc chosen above.
                    if (m_bFlag[2] == true) {
                        g.drawScaledImage(img[1], m_iRetina4inchX + 659, cc, 355, 355, 0);
                    }

                    // After the first save, the cat is redrawn from the animation table. Frame 2
                    // is then overlaid on the top 191 px during m_iCount[1] values 1, 2, 4 and 5.
                    if (m_iFirstSave >= 1) {
                        cc = 0;
                        if (m_iCatFlag[0] == 0) {
                            cc = m_iCatAnimation1[m_iCount[0]];
                        } else if (m_iCatFlag[0] == 1) {
                            cc = m_iCatAnimation2[m_iCount[0]];
                        } else if (m_iCatFlag[0] == 2) {
                            cc = 0;
                        }
                        g.drawScaledImage(img[1], m_iRetina4inchX + 659, cc, 355, 355, 0);
                        // アニメ
                        if (m_iCount[1] == 1 || m_iCount[1] == 2 || m_iCount[1] == 4 || m_iCount[1] == 5) {
                            g.drawScaledImage(img[1], m_iRetina4inchX + 659, cc, 355, 191, 2);
                        }
                    }
                }

                // マップ移動時上下のバー
                g.drawScaledImage(img[2], 0, -42, getWidth(), 44, 10);
                // These bars sit mostly off screen (y -42 and 638) and cover the gaps while the
                // map moves.
                g.drawScaledImage(img[2], 0, 638, getWidth(), 44, 10);
                // メニューバー
                g.drawScaledImage(img[2], 0, 0, getWidth(), 55, 0);
                // The bottom menu bar is the top bar drawn with flip mode 2. Flip is reset right
                // after.
                g.setFlipMode(2);
                g.drawScaledImage(img[2], 0, 585, getWidth(), 55, 0);

                g.setFlipMode(0);
                // メニュー選択横幅の画像表示
                if (m_iMenuNameX[0] < 297) {
                    // Menu name strips are hidden once they slide 297 px or more.
                    if (m_iItemShopFlag == 0) {
                        g.drawImage(img[2], 8 - m_iMenuNameX[0] - m_iX[2], 3, 1);
                    } else if (m_iItemShopFlag == 1) {
                        g.drawImage(img[2], 8 - m_iMenuNameX[0] - m_iX[2], 3, 8);
                    }
                }
                if (m_iMenuNameX[1] < 297) {
                    g.drawImage(img[2], 8 - m_iMenuNameX[1] - m_iX[2], 3, 6);
                }
                // 戻る
                g.drawScaledImage(img[0], m_iPushButton[5][0] - m_iButtonAnimation[m_iBAC[5]] / 2, m_iPushButton[5][1] - m_iButtonAnimation[m_iBAC[5]] / 2 + m_iY[0], m_iPushButton[5][2] + m_iButtonAnimation[m_iBAC[5]], m_iPushButton[5][3] + m_iButtonAnimation[m_iBAC[5]], 9);
                g.drawScaledImage(img[0], m_iPushButton[5][0] + 4 - m_iButtonAnimation[m_iBAC[5]] / 2, m_iPushButton[5][1] + 17 - m_iButtonAnimation[m_iBAC[5]] / 2 + m_iY[0], 84 + m_iButtonAnimation[m_iBAC[5]], 60 + m_iButtonAnimation[m_iBAC[5]], 3);

                // メニュー
                if (m_bFlag[0] == false && m_bFlag[1] == false && m_bFlag[2] == false && m_bFlag[13] == false && m_bFadeFlag == false && m_bFlag[10] == true && m_bMapDeleteFlag == false && m_bItemFlag == false) {
                    g.drawScaledImage(img[0], 3, 540, 96, 96, m_iCount[3] % 4 / 2 + 12);
                }

                // 上バー
                g.drawImage(img[5], 670 + m_iX[2] + m_iRetina4inchX, 0, 11);

                g.drawImage(img[5], 570 + m_iX[2] + m_iRetina4inchX + 50, 17, 10);
                // 数字（1行）
                int nn = (int) m_iExperiencePointSave.get();
                int nn2 = 0;
                do {
                    // The experience value is drawn right to left from x 924, 29 px per digit. A
                    // value of 0 still draws one digit.
                    g.drawImage(img[5], 924 - nn2 * 29 + m_iX[2] + m_iRetina4inchX, 6, nn % 10);
                    nn = nn / 10;
                    nn2 = nn2 + 1;
                } while (nn > 0);

                // addx and addy are the extra size the pulse adds. Subtracting half keeps the icon
                // centred. At scaleXX 1.2, 44 * 1.2 - 44 = 8.8, so the icon shifts 4.4 px left.
                float addx = 44 * scaleXX - 44;
                float addy = 45 * scaleXX - 45;
                float addx2 = (27 + m_iButtonAnimation[m_iBAC[15]]) * scaleXX - (27 + m_iButtonAnimation[m_iBAC[15]]);
                float addy2 = (26 + m_iButtonAnimation[m_iBAC[15]]) * scaleXX - (26 + m_iButtonAnimation[m_iBAC[15]]);

                if (m_iCatFoodFlagSave >= 1) {
                    // _step reverses above 1.2 and below 0.9. In this method scaleXX itself
                    // advances only in the promo-button branch at the end.
                    if (scaleXX > 1.2) {
                        _step = -0.02f;
                    }
                    if (scaleXX < 0.9) {
                        _step = 0.02f;
                    }
                    g.drawScaledImage(img[0], (int) (633 + 50 + m_iX[2] + m_iRetina4inchX - m_iButtonAnimation[m_iBAC[15]] / 2 - addx / 2.0f), (int) (8 - 5 - m_iButtonAnimation[m_iBAC[15]] / 2 - addy / 2.0f), (int) (44 * scaleXX), (int) (45 * scaleXX), 23);

                    // The badge moves by half its own growth and half the icon's growth, so it
                    // stays on the pulsing icon's corner.
                    g.drawScaledImage(img[0], (int) (40 + 681 + m_iX[2] + m_iRetina4inchX - m_iButtonAnimation[m_iBAC[15]] / 2 - addx2 / 2.0f + addx / 2.0f), (int) (23 - m_iButtonAnimation[m_iBAC[15]] / 2 - addy2 / 2.0f + addy / 2.0f), (int) ((27 + m_iButtonAnimation[m_iBAC[15]]) * scaleXX), (int) ((26 + m_iButtonAnimation[m_iBAC[15]]) * scaleXX), 18);
                } else {

                    g.drawScaledImage(img[0], 633 + 50 + m_iX[2] + m_iRetina4inchX - (m_iButtonAnimation[m_iBAC[15]]) / 2, 8 - 5 - (m_iButtonAnimation[m_iBAC[15]]) / 2, 44 + m_iButtonAnimation[m_iBAC[15]], 45 + m_iButtonAnimation[m_iBAC[15]], 23);
                }

                // 下バー
                g.setFlipMode(2);
                g.drawImage(img[5], 670 + m_iX[2] + m_iRetina4inchX, 585, 11);
                g.setFlipMode(0);
                if (m_iItemShopFlagSave >= 1) {
                    g.drawScaledImage(img[0], 344 + m_iX[2] + m_iRetina4inchX - m_iButtonAnimation[m_iBAC[13]] / 2, 590 - m_iButtonAnimation[m_iBAC[13]] / 2, 247 + m_iButtonAnimation[m_iBAC[13]], 48 + m_iButtonAnimation[m_iBAC[13]], 22);
                    if (m_iItemTimeSaleFlag >= 2) {
                        g.drawScaledImage(img[3], 154 + m_iX[2] + m_iRetina4inchX, 574, 205, 65, 8);
                        // The session time is read as seconds. 359940 is 99 * 3600 + 59 * 60.
                        // Values up to 59 are raised to 60 so at least 00:01 shows.
                        int t2 = m_iItemTimeSaleSessionTime;
                        // 最大99時間59分
                        if (t2 >= 359940) {
                            t2 = 359940;
                        }
                        if (t2 <= 59) {
                            t2 = 60;
                        }
                        if (_Ja_And_En_ == 0) {
                            // Hours tens and units come first, then minute tens (% 6) and minute
                            // units, as frames 57+. For example, 7384 s is 123 min, which shows 02
                            // and 03.
                            g.drawImage(img2[4], 154 + m_iX[2] + m_iRetina4inchX + 16 + 40 + 14, 606, t2 / 60 / 60 / 10 % 10 + 57);
                            g.drawImage(img2[4], 154 + m_iX[2] + m_iRetina4inchX + 16 + 40 + 28, 606, t2 / 60 / 60 % 10 + 57);
                            g.drawImage(img2[4], 154 + m_iX[2] + m_iRetina4inchX + 16 + 40 + 79, 606, t2 / 60 / 10 % 6 + 57);
                            g.drawImage(img2[4], 154 + m_iX[2] + m_iRetina4inchX + 16 + 40 + 93, 606, t2 / 60 % 10 + 57);
                        } else {
                            g.drawImage(img2[4], 154 + m_iX[2] + m_iRetina4inchX + 16 + 40 + 55, 606, t2 / 60 / 60 / 10 % 10 + 57);
                            g.drawImage(img2[4], 154 + m_iX[2] + m_iRetina4inchX + 16 + 40 + 69, 606, t2 / 60 / 60 % 10 + 57);
                            g.drawImage(img2[4], 154 + m_iX[2] + m_iRetina4inchX + 16 + 40 + 94, 606, t2 / 60 / 10 % 6 + 57);
                            g.drawImage(img2[4], 154 + m_iX[2] + m_iRetina4inchX + 16 + 40 + 108, 606, t2 / 60 % 10 + 57);
                        }
                    }
                    if (m_iItemShopFlagSave == 1) {
                        // The new badge blinks, visible for 4 of every 8 counts. It shows only
                        // while the shop flag is exactly 1.
                        if (m_iCount[3] % 8 / 4 == 0) {
                            g.drawScaledImage(imgNew, 312 + m_iX[2] + m_iRetina4inchX, 550, 80, 80, 0);
                        }
                    }
                }

                if (m_iCatFoodFlagSave >= 1) {
                    addx = 55 * scaleXX - 55;
                    addy = 42 * scaleXX - 42;
                    // Same centred pulse as the top icon, but sized 55x42.
                    g.drawScaledImage(img[0], (int) (688 + m_iX[2] + m_iRetina4inchX - m_iButtonAnimation[m_iBAC[14]] / 2 - addx / 2.0f), (int) (593 - m_iButtonAnimation[m_iBAC[14]] / 2 - addy / 2.0f), (int) ((55 + m_iButtonAnimation[m_iBAC[14]]) * scaleXX), (int) ((42 + m_iButtonAnimation[m_iBAC[14]]) * scaleXX), 21);
                    g.drawScaledImage(img[0], (int) (45 + 688 + m_iX[2] + m_iRetina4inchX - m_iButtonAnimation[m_iBAC[14]] / 2 - addx2 / 2.0f + addx / 2.0f), (int) (17 + 593 - m_iButtonAnimation[m_iBAC[14]] / 2 - addy2 / 2.0f + addy / 2.0f), (int) ((27 + m_iButtonAnimation[m_iBAC[14]]) * scaleXX), (int) ((26 + m_iButtonAnimation[m_iBAC[14]]) * scaleXX), 18);
                } else {
                    g.drawScaledImage(img[0], 688 + m_iX[2] + m_iRetina4inchX - m_iButtonAnimation[m_iBAC[14]] / 2, 593 - m_iButtonAnimation[m_iBAC[14]] / 2, 55 + m_iButtonAnimation[m_iBAC[14]], 42 + m_iButtonAnimation[m_iBAC[14]], 21);
                }
                g.drawImage(img[0], 610 + m_iX[2] + m_iRetina4inchX, 607, 24);

                // Cat food digits use the same right-to-left layout as the experience value, on
                // the bottom bar.
                nn = m_iCatFoodSave.get();
                nn2 = 0;
                do {
                    g.drawImage(img[5], 924 - nn2 * 29 + m_iX[2] + m_iRetina4inchX, 592, nn % 10);
                    nn = nn / 10;
                    nn2 = nn2 + 1;
                } while (nn > 0);

                if (m_iFirstSave >= 1) {
                }

                if (isShowIAPALL_telecom3) {
                    if (!m_bMapDeleteFlag && AppAccessor.getApp().m_iStageCourseSave[0] > 0) {
                        // While pressed, frame 4 is drawn and then frame 5 or 6 is overlaid on 2
                        // of every 4 counts. m_iCount[5] is advanced here in the draw pass.
                        if (isTouch() && SquareCollision(m_Yodo1Button[1][0], m_Yodo1Button[1][1], m_Yodo1Button[1][2], m_Yodo1Button[1][3])) {
                            g.drawScaledImage(imgIAPCommon, m_Yodo1Button[1][0] - m_iButtonAnimation[m_drateno[0]] / 2, m_Yodo1Button[1][1], m_Yodo1Button[1][2] + m_iButtonAnimation[m_drateno[0]], m_Yodo1Button[1][3] + m_iButtonAnimation[m_drateno[0]], 4);

                            m_iCount[5]++;
                            if (m_iCount[5] % 4 == 0) {
                                g.drawScaledImage(imgIAPCommon, m_Yodo1Button[1][0] - m_iButtonAnimation[m_drateno[0]] / 2, m_Yodo1Button[1][1], m_Yodo1Button[1][2] + m_iButtonAnimation[m_drateno[0]], m_Yodo1Button[1][3] + m_iButtonAnimation[m_drateno[0]], 5);
                            } else if (m_iCount[5] % 4 == 1) {
                                g.drawScaledImage(imgIAPCommon, m_Yodo1Button[1][0] - m_iButtonAnimation[m_drateno[0]] / 2, m_Yodo1Button[1][1], m_Yodo1Button[1][2] + m_iButtonAnimation[m_drateno[0]], m_Yodo1Button[1][3] + m_iButtonAnimation[m_drateno[0]], 6);
                            }
                        } else {
                            addx2 = (int) ((m_Yodo1Button[1][2] + m_iButtonAnimation[m_drateno[0]]) * scaleXX - (m_Yodo1Button[1][3] + m_iButtonAnimation[m_drateno[0]]));
                            addy2 = (int) ((m_Yodo1Button[1][2] + m_iButtonAnimation[m_drateno[0]]) * scaleXX - (m_Yodo1Button[1][3] + m_iButtonAnimation[m_drateno[0]]));
                            // When not pressed, the button pulses between about 0.9 and 1.2 scale,
                            // at 0.02 per frame, which is roughly 15 frames each way.
                            if (scaleXX > 1.2) {
                                _step = -0.02f;
                            }
                            if (scaleXX < 0.9) {
                                _step = 0.02f;
                            }

                            g.drawScaledImage(imgIAPCommon, (int) (m_Yodo1Button[1][0] - m_iButtonAnimation[m_drateno[0]] / 2 - addx2 / 2.0f), (int) (m_Yodo1Button[1][1] - addy2 / 2.0f), (int) ((m_Yodo1Button[1][2] + m_iButtonAnimation[m_drateno[0]]) * scaleXX), (int) ((m_Yodo1Button[1][3] + m_iButtonAnimation[m_drateno[0]]) * scaleXX), 4);
                            // scaleXX advances only while this button is shown and not pressed, so
                            // the pulses elsewhere stay still otherwise.
                            scaleXX = scaleXX + _step;
                        }
                    }

                }
            }

}
