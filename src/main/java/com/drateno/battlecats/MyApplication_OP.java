/*
 * Runs the opening sequence shown before the title screen. OpUpdate advances one frame and OpDraw
 * renders that frame from the same fields (m_iOpFlag, m_iOpTime, m_iOpTextY, m_iSpark1/m_iSpark2,
 * m_iBAC[0]). Before animating, OpUpdate checks save-data progress and ending flags in a fixed
 * priority order. When one of them applies, it raises a pop-up by setting m_bPopUpFlag,
 * m_iPopUpType 0 and m_iPopUpNumber, and skips the animation for that frame. Otherwise it steps
 * the light, sparks and scrolling text through phases 0, 1 and 2 and handles the skip button and
 * back key. It returns true only when the fade it started has finished.
 */
package com.drateno.battlecats;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;

import com.drateno.library.basic.aGlobal;
import com.drateno.library.basic.aGraphics;
import com.drateno.library.basic.aMath;
import com.drateno.library.basic.aSound;
import com.drateno.library.basic.aString;
import com.drateno.library.basic.aTexture;
import com.drateno.library.basic.aUtilityBase;
import com.drateno.sdk.game.Drateno4GameAnalytics;
import com.drateno.sdk.game.Drateno4GameBasic;

@SuppressLint("WrongCall")
public class MyApplication_OP extends MyApplication_PopUp {

	// ////////////////////////////////
	// 更新
	// ////////////////////////////////
	public boolean OpUpdate() {

		// Only the "cmcc" publish channel has its sound mutes driven by the SDK's
		// music-availability check; other channels keep whatever the player set.
		final String channelName = Drateno4GameBasic.getInstance().getPublishChannelName(
				Drateno4GameBasic.getInstance().getCurrentActivity());
		if ("cmcc".equals(channelName)) {
			boolean isAvailable = Drateno4GameBasic.getInstance().isMusicAvailable(
					Drateno4GameBasic.getInstance().getCurrentActivity());
			// Both BGM and SE mutes are forced to match availability and save() runs on every call
			// for this channel, so an options change is overridden on the next frame.
			if (isAvailable) {
				if (aSound.getInstance().isMuteBGM()) {
					aSound.getInstance().muteBGM(false);
				}
				if (aSound.getInstance().isMuteSE()) {
					aSound.getInstance().muteSE(false);
				}
				save();
			} else {
				if (!aSound.getInstance().isMuteBGM()) {
					aSound.getInstance().muteBGM(true);
				}
				if (!aSound.getInstance().isMuteSE()) {
					aSound.getInstance().muteSE(true);
				}
				save();
			}
		}

		// bResult stays false on every path except when FadeUpdate reports the fade complete, so a
		// true return means the opening is over.
		boolean bResult = false;

		// 開始イベント
		if (m_iStageCourseSave[0] >= 7 && m_iMainMenuTextFlagSave[3] == 0) {
			// Course 0 at 7 or more with text flag 3 still 0 shows pop-up 2; here onDraw runs
			// before the pop-up fields are set, while the branches below set them first.
			onDraw();
			m_bPopUpFlag = true;
			m_iPopUpType = 0;
			m_iPopUpNumber = 2;
		} else {

			// Text flag 1 is set once on first reaching this branch and is not cleared here.
			if (m_iMainMenuTextFlagSave[1] == 0) {
				m_iMainMenuTextFlagSave[1] = 1;
			}

			// 交換所開放イベント
			if (m_iStageCourseSave[0] >= 14 && m_iMainMenuTextFlagSave[4] == 0) {

				// Only the first match in this else-if chain fires per frame: pop-up 3 (course 0
				// at 14 or more, text flag 4 unset), then 4 (course 0 at 7 or more, shop flag 0),
				// then 999 for a new message.
				m_bPopUpFlag = true;
				m_iPopUpType = 0;
				m_iPopUpNumber = 3;
				onDraw();

			} else

			// ショップ開放イベント
			if (m_iStageCourseSave[0] >= 7 && m_iItemShopFlagSave == 0) {
				m_bPopUpFlag = true;
				m_iPopUpType = 0;
				m_iPopUpNumber = 4;
				onDraw();

			} else

			// メッセージ開放イベント
			if (m_iNewMessageFlagSave == 1) {
				m_bPopUpFlag = true;
				m_iPopUpType = 0;
				m_iPopUpNumber = 999;
				// Pop-up 999 clears m_iNewMessageFlagSave itself, so it fires once per new
				// message, and it marks m_iFlag1[31] and menu item 1 at the same time.
				m_iFlag1[31] = -1;
				m_iMainMenuItemSave[1] = 1;
				m_iNewMessageFlagSave = 0;

			} else {

				// フレンドメッセージ開放イベント
				if (m_iStageCourseSave[0] >= 7 && m_iFriendMessageFlagSave == 1) {
				}

				// m_iEdFlag advances 4, 5, 6, 7 over successive calls; each stage either raises a
				// pop-up and returns, or moves on, so the animation resumes only after several
				// frames.
				if (m_iEdFlag == 4) {

					// Stage 4 priorities: m_iFlag1[32] not -1 gives pop-up 1000, a new message
					// gives 999, then course messages 14, 15 and 16, each flagged so it shows
					// once; with none left, pop-up number 0 is set and the stage becomes 5.
					if (m_iTitleOptionSelect == 0 && m_iEDMessageFlagSave >= 1) {

						if (m_iFlag1[32] != -1) {
							m_bPopUpFlag = true;
							m_iPopUpType = 0;
							m_iPopUpNumber = 1000;
							m_iMainMenuItemSave[1] = 1;

							return bResult;
						} else

						if (m_iNewMessageFlagSave == 1) {
							m_bPopUpFlag = true;
							m_iPopUpType = 0;
							m_iPopUpNumber = 999;
							m_iFlag1[31] = -1;
							m_iMainMenuItemSave[1] = 1;
							m_iNewMessageFlagSave = 0;

							return bResult;
						} else

						if (m_iStageCourseSave[0] >= 7 && m_iMessageFlagSave[2] == 0) {
							m_bPopUpFlag = true;
							m_iPopUpType = 0;
							m_iPopUpNumber = 14;
							m_iMessageFlagSave[2] = 1;
							onDraw();

							return bResult;
						} else

						if (m_iStageCourseSave[1] >= 48 && m_iMessageFlagSave[3] == 0) {

							m_bPopUpFlag = true;
							m_iPopUpType = 0;
							m_iPopUpNumber = 15;
							m_iMessageFlagSave[3] = 1;
							onDraw();

							return bResult;
						} else

						if (m_iStageCourseSave[2] >= 48 && m_iMessageFlagSave[4] == 0) {

							m_bPopUpFlag = true;
							m_iPopUpType = 0;
							m_iPopUpNumber = 16;
							m_iMessageFlagSave[4] = 1;
							onDraw();

							return bResult;
						} else {

							// ENDING
							m_iPopUpNumber = 0;
							m_iEdFlag = 5;

						}
					} else

					{
						m_iEdFlag = 5;
					}
				} else

				if (m_iEdFlag == 5) {
					if (m_iTitleOptionSelect == 0 && m_iEDMessageFlagSave >= 1) {
						// Stage 5 shows pop-up 0 while m_iModePlusSave is below 2, otherwise goes
						// to 6; without title option 0 and a pending ending message it goes
						// straight to 7.
						if (m_iModePlusSave < 2) {
							m_bPopUpFlag = true;
							m_iPopUpType = 0;
							m_iPopUpNumber = 0;

							return bResult;
						} else {
							m_iEdFlag = 6;
						}
					} else {
						m_iEdFlag = 7;
					}
				} else

				if (m_iEdFlag == 6) {
					if (m_iTitleOptionSelect == 0 && m_iEDMessageFlagSave >= 1) {
						// Stage 6 shows pop-up 0 again only when m_iModePlusSave is exactly 1.
						if (m_iModePlusSave >= 1 && m_iModePlusSave < 2) {
							m_bPopUpFlag = true;
							m_iPopUpType = 0;
							m_iPopUpNumber = 0;

							return bResult;
						} else {
							m_iEdFlag = 7;
						}
					} else {
						m_iEdFlag = 7;
					}
				} else

				if (m_iEdFlag == 7 && m_iUnitMessageSave[2] == 0 && m_iTitleOptionSelect == 0
						&& m_iEDMessageFlagSave >= 1) {

					// This test repeats the outer condition, so the branch always raises the
					// pop-up and returns; m_iPopUpNumber keeps whatever value it already had.
					if (m_iUnitMessageSave[2] == 0) {
						m_bPopUpFlag = true;
						m_iPopUpType = 0;

						return bResult;
					}

				} else

				if (m_iEdFlag >= 7) {

					// Reached for m_iEdFlag 7 or above when the branch before did not catch it; it
					// recomputes unlocks and clears the ending-message flag, so this work happens
					// once per ending.
					if (m_iTitleOptionSelect == 0) {

						// 初Ｆ解放
						for (int i = 0; i < 2; i++) {

							// Only courses 0 and 1 are checked and the later one wins: both at 48
							// give m_iModePlusSave 2, only course 0 gives 1, and neither leaves
							// the old value.
							if (m_iStageCourseSave[i] >= 48) {
								m_iModePlusSave = i + 1;
								m_iFirstEDSave = 1;
							}
						}
						if (m_iModePlusSave >= 2)
							m_iModePlusSave = 2;

						// 最大LV
						if (m_iModePlusSave >= 2) {
							// Max level is 10 plus 10 per mode step above 1, e.g. m_iModePlusSave
							// 2 gives 10 + 1 * 10 = 20; any lower value gives 10.
							m_iMaxLvSave = 10 + (m_iModePlusSave - 1) * 10;
						} else {
							m_iMaxLvSave = 10;
						}
					}

					m_iEDMessageFlagSave = 0;

				}
				// The course messages 14, 15 and 16 are checked again every frame whatever
				// m_iEdFlag is, each only while its message flag is 0.
				if (m_iStageCourseSave[0] >= 7 && m_iMessageFlagSave[2] == 0) {
					m_bPopUpFlag = true;
					m_iPopUpType = 0;
					m_iPopUpNumber = 14;
					m_iMessageFlagSave[2] = 1;
					onDraw();
				} else

				if (m_iStageCourseSave[1] >= 48 && m_iMessageFlagSave[3] == 0) {

					m_bPopUpFlag = true;
					m_iPopUpType = 0;
					m_iPopUpNumber = 15;
					m_iMessageFlagSave[3] = 1;
					onDraw();

				} else

				if (m_iStageCourseSave[2] >= 48 && m_iMessageFlagSave[4] == 0) {

					m_bPopUpFlag = true;
					m_iPopUpType = 0;
					m_iPopUpNumber = 16;
					m_iMessageFlagSave[4] = 1;
					onDraw();
				} else {
					// m_iCount[0] is the frame counter OpDraw passes as the background model's
					// animation time.
					m_iCount[0]++;

					// 光
					if (m_iOpFlag >= 1) {
						// The light alpha m_iOpBgA[0] moves by step m_iOpBgA[1], and on reaching 0
						// it gets a fresh step and peak m_iOpBgR; e.g. peak 20 and step 5 reach
						// 210 after 42 frames, 210 / 10 = 21 > 20, so the step turns to -5.
						m_iOpBgA[0] += m_iOpBgA[1];
						if (m_iOpBgA[0] <= 0) {
							m_iOpBgA[1] = aMath.rand(10) + 3;
							m_iOpBgA[0] = 0;
							m_iOpBgR = 15 + aMath.rand(30);
						}
						if (m_iOpBgA[0] / 10 > m_iOpBgR) {
							m_iOpBgA[1] = -m_iOpBgA[1];
						}

					}

					// 線
					for (int i = 0; i < 50; i++) {

						// Each of 50 sparks keeps 8 points in hundredths of a pixel, and all move
						// up by the same speed m_iSpark2[i][1]; m_iSpark2 also holds age [0], sway
						// amplitude [2] and sway rate [3].
						m_iSpark2[i][0]++;

						// 複数ポリゴン
						for (int j = 0; j < 8; j++) {
							m_iSpark1[i][1][j] -= m_iSpark2[i][1];
						}
						// A spark respawns once point 0 rises to y 5000 (50 px); x lands in slot i
						// * 48 plus a random offset, e.g. i 3, offset 10, width 960 gives 154 *
						// 100 = 15400, and all 8 points restart there.
						if (m_iSpark1[i][1][0] <= 5000) {

							// ポリゴン数の数だけ繰り返し
							for (int j = 0; j < 8; j++) {
								if (j == 0) {
									// The % applies to the whole sum i * 48 + aMath.rand(48).
									m_iSpark1[i][0][j] = ((i * 48 + aMath.rand(48)) % getWidth()) * 100;
									m_iSpark1[i][1][j] = (aMath.rand(50) + 640) * 100;
								} else {
									m_iSpark1[i][0][j] = m_iSpark1[i][0][0];
									m_iSpark1[i][1][j] = m_iSpark1[i][1][0];
								}
							}

							m_iSpark2[i][0] = 0;
							m_iSpark2[i][1] = (3 + aMath.rand(50)) * 10;
							m_iSpark2[i][2] = (3 + aMath.rand(18)) * 100;
							m_iSpark2[i][3] = 1 + aMath.rand(8);
						}

					}

					// Phase 0 lasts 100 frames while OpDraw whites out with m_iOpTime; then phase
					// 1 starts the text scroll from m_iOpTextY 0.
					if (m_iOpFlag == 0) {

						m_iOpTime++;

						if (m_iOpTime >= 100) {
							m_iOpFlag = 1;
							m_iOpTime = 0;
							m_iOpTextY = 0;
						}

					} else

					{

						m_iOpTextY++;

						if (m_iOpFlag == 1) {

							// Phase 1 ends when 3560 - m_iOpTextY reaches 285, that is at
							// m_iOpTextY 3275.
							if ((3560 - m_iOpTextY) <= 285) {
								m_iOpFlag = 2;
								m_iOpTime = 0;
							}

						} else

						if (m_iOpFlag == 2) {
							m_iOpTime++;

							// Phase 2 holds for 160 frames, then switches to scene 100 directly.
							if (m_iOpTime >= 160) {

								// タイトル
								setScene(100);

								// チュートリアル解放
								for (int i = 0; i < arraySize(m_iTCViewSave); i++) {

									if (m_iTCViewSave[i] == 1) {
										m_iTCViewSave[i] = 2;
									}
								}

								// With m_iStageLv at least 3 and m_iOPType at least 2, title
								// select 5 is prepared here: all img slots are released, slots 0
								// to 5 load sheets 6 to 10 and 24, img2[0] loads the stage sheet
								// (m_iStageLv 3 gives img009_6.png), img2[4] loads sheet 1, music
								// 2 starts and every on/off flag is cleared.
								if (m_iStageLv >= 3 && m_iOPType >= 2) {
									m_iTitleSelect = 5;

									m_iTitleinit = -1;

									for (int i = 0; i < arraySize(img); i++) {
										img[i].release();
									}

									// Each slot is released if created, then loaded only when
									// free, so a load never goes onto a texture that is still
									// live.
									if (img[0].isCreated()) {
										img[0].release();
									}
									if (!img[0].isCreated()) {
										img[0].load(
												aUtilityBase.localize(aString.format(
														"img%03d.png", 6)),
												aUtilityBase.localize(aString.format(
														"img%03d.imgcut", 6)));
									}
									if (img[1].isCreated()) {
										img[1].release();
									}
									if (!img[1].isCreated()) {
										img[1].load(
												aUtilityBase.localize(aString.format(
														"img%03d.png", 7)),
												aUtilityBase.localize(aString.format(
														"img%03d.imgcut", 7)));
									}
									if (img[2].isCreated()) {
										img[2].release();
									}
									if (!img[2].isCreated()) {
										img[2].load(
												aUtilityBase.localize(aString.format(
														"img%03d.png", 8)),
												aUtilityBase.localize(aString.format(
														"img%03d.imgcut", 8)));
									}

									if (img[3].isCreated()) {
										img[3].release();
									}
									if (!img[3].isCreated()) {
										img[3].load(
												aUtilityBase.localize(aString.format(
														"img%03d.png", 9)),
												aUtilityBase.localize(aString.format(
														"img%03d.imgcut", 9)));
									}
									if (img[4].isCreated()) {
										img[4].release();
									}
									if (!img[4].isCreated()) {
										img[4].load(
												aUtilityBase.localize(aString.format(
														"img%03d.png", 10)),
												aUtilityBase.localize(aString.format(
														"img%03d.imgcut", 10)));
									}
									if (img[5].isCreated()) {
										img[5].release();
									}
									if (!img[5].isCreated()) {
										img[5].load(
												aUtilityBase.localize(aString.format(
														"img%03d.png", 24)),
												aUtilityBase.localize(aString.format(
														"img%03d.imgcut", 24)));
									}

									if (img2[0].isCreated()) {
										img2[0].release();
									}
									if (!img2[0].isCreated()) {
										img2[0].load(
												aUtilityBase.localize(aString.format(
														"img%03d_%d.png", 9, m_iStageLv + 3)),
												aUtilityBase.localize(aString.format(
														"img%03d_%d.imgcut", 9,
														m_iStageLv + 3)));
									}
									if (img2[4].isCreated()) {
										img2[4].release();
									}
									if (!img2[4].isCreated()) {
										img2[4].load(
												aUtilityBase.localize(aString.format(
														"img%03d.png", 1)),
												aUtilityBase.localize(aString.format(
														"img%03d.imgcut", 1)));
									}
									aSound.getInstance().stop(-1);
									aSound.getInstance().play(2);

									for (int i = 0; i < arraySize(m_bOnOFFFlag); i++) {
										m_bOnOFFFlag[i] = false;
									}

								}
								// タイトル
								else {
									// Otherwise the plain title is chosen; both paths set
									// m_iTitleinit to -1.
									m_iTitleSelect = 0;
									m_iTitleinit = -1;
								}

								// This path returns false, because the scene was switched without
								// the fade.
								return bResult;
							}
						}
					}

					// 決定
					if (m_iBAC[0] >= 1) {

						// m_iBAC[0] counts press-animation frames and indexes m_iButtonAnimation;
						// once it passes the last index, the fade starts and the counter resets,
						// which also keeps OpDraw's index in range.
						m_iBAC[0]++;

						if (m_iBAC[0] > arraySize(m_iButtonAnimation) - 1) {

							m_bFadeFlag = true;
							m_iFadeType = 0;
							m_iBAC[0] = 0;

							// The first skip ever is sent to analytics once, guarded by FIRST_SKIP
							// in the private "umengStateSave" preferences and committed
							// synchronously.
							SharedPreferences mySharedPreferences = aGlobal.getInstance().getContext()
									.getSharedPreferences("umengStateSave",
											aGlobal.getInstance().getContext().MODE_PRIVATE);
							SharedPreferences.Editor editor = mySharedPreferences.edit();

							if (mySharedPreferences.getInt("FIRST_SKIP", 0) == 0) {
								Drateno4GameAnalytics.onEvent(aGlobal.getInstance().getContext(),
										"FIRST_SKIP");
								editor.putInt("FIRST_SKIP", 1);
								editor.commit();
							}

						}
					} else {

						// タッチしてるか？
						if (m_iOpFlag <= 1 && !m_bFadeFlag) {
							// Press sound 10 plays once per touch inside button rectangle 0, and
							// m_bSndPushFlag[0] latches until the touch leaves; this happens only
							// in phases 0 and 1 while no fade runs.
							if (isTouch() && SquareCollision(m_iPushButton[0][0], m_iPushButton[0][1],
									m_iPushButton[0][2], m_iPushButton[0][3])) {

								if (!m_bSndPushFlag[0] && !m_bFadeFlag) {
									aSound.getInstance().play(10);
									m_bSndPushFlag[0] = true;
								}
							} else {
								m_bSndPushFlag[0] = false;
							}
						}

						if (m_iOpFlag <= 1 && !m_bFadeFlag) {
							if (isTouchUp() && SquareCollision(m_iPushButton[0][0], m_iPushButton[0][1],
									m_iPushButton[0][2], m_iPushButton[0][3])) {

								// Releasing on the button plays 11 and starts the press animation;
								// the back key starts the fade at once without it.
								aSound.getInstance().play(11);

								m_iBAC[0]++;
							} else if (isBackKeyPressed()) {
								// フェード
								m_bFadeFlag = true;
								m_iFadeType = 0;
								m_iBAC[0] = 0;
							}
						}

					}

					// フェード
					if (FadeUpdate(m_iFadeType)) {
						m_iCount[5]++;
						// タイトルへ
						bResult = true;
					}

				}
			}
		}

		return bResult;
	}

	// ////////////////////////////////
	// 描画
	// ////////////////////////////////
	public void OpDraw(aGraphics g) {

		float Length = 0;
		float highweight = 0;
		float wide = 0;

		// The background is scaled to the screen width and centred: a width of 1280 gives 960, so
		// Length = (960 - 640) / 2 = 160.
		highweight = ((getWidth() / 960f) * 720);
		wide = 640;
		Length = (highweight - wide) / 2;

		// 背景
		g.setColor(0, 0, 0);
		g.fillRect(0, 0 - m_iiPad_Y, getWidth(), getHeight());

		{
			g.setColor(0, 0, 0);

			g.setImageAlpha(255);
			m_oModel[0].setAction(m_oAnim[0], m_iCount[0]);
			m_oModel[0].getData().setScale(m_oModel[0].getScaleUnit() * getWidth() / 960,
					(int) (m_oModel[0].getScaleUnit() * ((float) getWidth() / 960)));
			// Drawing at -Length shifts the scaled background up by half its overflow, centring it
			// vertically.
			g.drawModel(m_oModel[0], 0, (int) (-Length));

			if (m_iOpFlag >= 1) {
			}

			// ポリゴン描画
			for (int i = 0; i < 50; i++) {
				for (int j = 0; j < 8; j++) {
					// Each corner is the base position / 100 plus a sideways sway of amplitude *
					// cos(age * rate mod 360) / 100, offset by 8 * cos and 8 * sin of j * 45,
					// giving an 8-corner ring of radius 8 px.
					m_iSparkTmp[i][0][j] = (int) ((m_iSpark1[i][0][j]
							+ m_iSpark2[i][2] * aMath.cos((m_iSpark2[i][0] * m_iSpark2[i][3]) % 360)) / 100
							+ 8 * aMath.cos((j * 45)));
					m_iSparkTmp[i][1][j] = (int) ((m_iSpark1[i][1][j]) / 100
							+ 8 * aMath.sin((j * 45)));
				}
				// Render mode 1 applies only to the spark fill and is reset to 0 so later draws
				// are unaffected.
				g.setRenderMode(1);
				g.setColor(255, 0, 0, 35);
				g.fillPolygon(m_iSparkTmp[i][0], m_iSparkTmp[i][1], 8);
				g.setRenderMode(0);
			}

			// 文字
			g.setColor(255, 255, 255);
			g.setAlpha(255);
			g.setColor(255, 255, 255);

			for (int i = 0; i < 73; i++) {
				g.drawString(text[i], getWidth() / 2, getHeight() + i * 40 - m_iOpTextY, 1);
			}

			// グラデーション
			m_iOpGX[1] = m_iOpGX[0] = 0;
			m_iOpGX[2] = m_iOpGX[3] = getWidth();
			m_iOpGY[3] = m_iOpGY[0] = 100;
			m_iOpGY[2] = m_iOpGY[1] = 300;
			m_iOpGC[3] = m_iOpGC[0] = 0xff000000;
			m_iOpGC[2] = m_iOpGC[1] = 0x00000000;
			g.fillPolygon(m_iOpGX, m_iOpGY, m_iOpGC, 4);

			// 影追加（画像ボタン未読み込み）
			g.setColor(0, 0, 0);
			g.setAlpha(255);
			// The bar covers from -m_iiPad_Y down to y 100, meeting the gradient's opaque edge.
			g.fillRect(0, 0 - m_iiPad_Y, getWidth(), 100 + m_iiPad_Y);

			// ホワイトアウト
			if (m_iOpFlag == 0) {
				g.setRenderMode(3);

				// m_iOpTime 0 to 100 maps to shade 0 to 255, e.g. 50 gives 127.
				g.setColor(m_iOpTime * 255 / 100, m_iOpTime * 255 / 100,
						m_iOpTime * 255 / 100);
				g.fillRect(0, 0 - m_iiPad_Y, getWidth(), getHeight());
				g.setRenderMode(0);
			}

			// ////////////////////////////////
			// SKIPボタン
			// ////////////////////////////////
			// スキップボタン(大)
			aTexture texture = img2[2];
			// Both skip images grow by m_iButtonAnimation[m_iBAC[0]] and shift by half of it, so
			// they scale about a fixed centre; at rest the large one is 168 by 72.
			g.drawScaledImage(
					texture,
					m_iRetina4inchX + (788 - m_iButtonAnimation[m_iBAC[0]] / 2),
					m_iiPad_Y + (564 - m_iButtonAnimation[m_iBAC[0]] / 2),
					168 + m_iButtonAnimation[m_iBAC[0]],
					72 + m_iButtonAnimation[m_iBAC[0]],
					0);
			// スキップボタン(小)
			aTexture texture1 = img[2];
			g.drawScaledImage(
					texture1,
					m_iRetina4inchX + (797 - m_iButtonAnimation[m_iBAC[0]] / 2),
					m_iiPad_Y + (572 - m_iButtonAnimation[m_iBAC[0]] / 2),
					150 + m_iButtonAnimation[m_iBAC[0]],
					55 + m_iButtonAnimation[m_iBAC[0]],
					10);

			// タッチしてるか？
			if (!m_bPopUpFlag) {
					if (isTouch()
							&& SquareCollision(m_iPushButton[0][0], m_iPushButton[0][1],
									m_iPushButton[0][2], m_iPushButton[0][3])) {

						if (m_iOpFlag <= 1 && !m_bFadeFlag) {
							// While held, the large button alternates frames: (m_iCount[5] % 4) /
							// 2 + 1 gives 1, 1, 2, 2.
							g.drawScaledImage(img2[2], m_iRetina4inchX + 788,
									m_iiPad_Y + 564, 168, 72,
									(m_iCount[5] % 4) / 2 + 1);
						}
					}
			}

			// ホワイトアウト
			if (m_iOpFlag == 2) {
				g.setRenderMode(3);

				// The phase 2 shade falls from 255 at m_iOpTime 0 to 96 at 100 and to 1 at 160,
				// the frame the scene switches.
				g.setColor(255 - m_iOpTime * 159 / 100, 255 - m_iOpTime * 159 / 100,
						255 - m_iOpTime * 159 / 100);
				g.fillRect(0, 0 - m_iiPad_Y, getWidth(), getHeight());
				g.setRenderMode(0);
			}
		}

		// フェード
		FadeDraw(g, m_iFadeType);
	}

}
