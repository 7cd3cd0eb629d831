/*
 * Runs two screen transitions on a tick counter, a black alpha fade (number 0) and a sliding black
 * band with sawtooth edges (number 1), and changes scene state on the tick when the screen is
 * fully covered. FadeUpdate advances m_iFadeTime once per call while m_bFadeFlag is set. On its
 * switch tick it calls onDraw, reads getScene(), and rewrites the shared title, stage, battle and
 * save fields before calling setScene, save or the image and sound loaders. FadeDraw paints the
 * overlay from the same counter without changing it, so one fade should use the same number in
 * both methods. Clearing m_bFadeFlag ends a fade, and the next idle call resets the counter to 0.
 */
package com.drateno.battlecats;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.drateno.library.ad.aAd;
import com.drateno.library.basic.aGlobal;
import com.drateno.library.basic.aGraphics;
import com.drateno.library.basic.aSound;
import com.drateno.library.basic.aString;
import com.drateno.library.basic.aUtilityBase;
import com.drateno.sdk.game.Drateno4GameAnalytics;

/**
 * Declares no fields of its own: every field and helper used here (arraySize, getScene, setScene,
 * save, save4, onDraw, TreasureValue, ImagesRelease, img, img2) comes from MyApplication_Data or a
 * class above it.
 */
public class MyApplication_Fade extends MyApplication_Data {
	//==============================================================================
	// フェード更新
	//------------------------------------------------------------------------------
	@SuppressLint("WrongCall")
	boolean FadeUpdate(int number){
		if(m_bFadeFlag){
			if(number == 0){
				// The counter rises by one per call, and TreasureValue runs once per fade, on tick
				// 1, well before the switch code on tick 13.
				m_iFadeTime++;
				if(m_iFadeTime == 1){
					TreasureValue();
				}
				// Plain fade: the switch falls on tick 13, while FadeDraw holds alpha at 255
				// (ticks 11 to 13). The fade ends after FadeDraw's fade-out (ticks 14 to 24).
				if(m_iFadeTime==13){
					// onDraw is called directly to render one more frame before the scene fields
					// change. Android lint's WrongCall check flags direct onDraw calls, and the
					// annotation on the method silences it.
					onDraw();
					// Only scenes 98 and 100 change anything here; for any other scene this tick
					// just returns false.
					switch(getScene()){
						case 98:
							// Leaving scene 98 always returns to scene 100, with every on/off
							// toggle cleared; the branch further down picks the title state to
							// open.
							for(int i=0;i<arraySize(m_bOnOFFFlag);i++){
								m_bOnOFFFlag[i] = false;
							}
							setScene(100);
							// Entries of m_iTCViewSave that hold 1 become 2, and entries with any
							// other value are left alone. The same pass follows most setScene
							// calls in this method.
							for(int i=0;i<arraySize(m_iTCViewSave);i++){
								if(m_iTCViewSave[i] == 1){
									m_iTCViewSave[i] = 2;
								}
							}
							// Both conditions must hold to open title state 5 with its images
							// reloaded and sound restarted. Otherwise title state 0 is set and
							// nothing is loaded here.
							if(m_iStageLv>=3&&m_iOPType>=2){
								m_iTitleSelect = 5;
								m_iTitleinit = -1;
								// Every img slot is released first and then each slot is loaded
								// again by index. The file name comes from the format string: 6
								// gives img006.png and img006.imgcut, and both pass through
								// localize.
								for(int i=0;i<arraySize(img);i++){
									img[i].release();
								}
								if(img[0].isCreated())img[0].release();if(!img[0].isCreated())img[0].load(aUtilityBase.localize(aString.format("img%03d.png",6)),aUtilityBase.localize(aString.format("img%03d.imgcut",6)));
								if(img[1].isCreated())img[1].release();if(!img[1].isCreated())img[1].load(aUtilityBase.localize(aString.format("img%03d.png",7)),aUtilityBase.localize(aString.format("img%03d.imgcut",7)));
								if(img[2].isCreated())img[2].release();if(!img[2].isCreated())img[2].load(aUtilityBase.localize(aString.format("img%03d.png",8)),aUtilityBase.localize(aString.format("img%03d.imgcut",8)));
								if(img[3].isCreated())img[3].release();if(!img[3].isCreated())img[3].load(aUtilityBase.localize(aString.format("img%03d.png",9)),aUtilityBase.localize(aString.format("img%03d.imgcut",9)));
								if(img[4].isCreated())img[4].release();if(!img[4].isCreated())img[4].load(aUtilityBase.localize(aString.format("img%03d.png",10)),aUtilityBase.localize(aString.format("img%03d.imgcut",10)));
								if(img[5].isCreated())img[5].release();if(!img[5].isCreated())img[5].load(aUtilityBase.localize(aString.format("img%03d.png",24)),aUtilityBase.localize(aString.format("img%03d.imgcut",24)));
								// The file name for img2[0] also depends on the stage level: with
								// m_iStageLv = 1 it loads img009_4.png and img009_4.imgcut.
								if(img2[0].isCreated())img2[0].release();if(!img2[0].isCreated())img2[0].load(aUtilityBase.localize(aString.format("img%03d_%d.png",9,m_iStageLv+3)),aUtilityBase.localize(aString.format("img%03d_%d.imgcut",9,m_iStageLv+3)));
								if(img2[4].isCreated())img2[4].release();if(!img2[4].isCreated())img2[4].load(aUtilityBase.localize(aString.format("img%03d.png",1)),aUtilityBase.localize(aString.format("img%03d.imgcut",1)));
								aSound.getInstance().stop(-1);
								aSound.getInstance().play(2);
								for(int i=0;i<arraySize(m_bOnOFFFlag);i++){
									m_bOnOFFFlag[i] = false;
								}
							}else{
								m_iTitleSelect = 0;
								m_iTitleinit = -1;
							}
							break;

						// Scene 100 has two groups here. Title states 0 and 99999 act on the menu
						// choice in m_iTitleOptionSelect. State 5, or state 9 on a first run, goes
						// back to state 0.
						case 100:
							if(m_iTitleSelect == 0||m_iTitleSelect == 99999){
								if(m_iTitleOptionSelect == 0){
									// On a first run (m_iFirstSave 0) option 0 leads to title
									// state 9. Otherwise it leads to state 5, with the door
									// position, m_bFlag[0] and m_iCatFlag[0] reset. Both paths
									// clear m_iDDSave and m_iDDSave4 and save at once.
									if(m_iFirstSave == 0){
										m_iTitleSelect = 9;
										m_iTitleinit = -1;
										m_iDDSave = 0;
										m_iDDSave4 = 0;
										save();
									}else{
										m_iTitleSelect = 5;
										m_iTitleinit = -1;
										m_iDoorX = 0;
										m_bFlag[0] = false;
										m_iCatFlag[0] = 0;
										m_iDDSave = 0;
										m_iDDSave4 = 0;
										save();
									}
									// Sends the player to scene 98 instead of reloading title
									// images when m_iStageCourseSave[0] has reached 48 and either
									// m_iStageLv is at least 3 with m_iROPSave still 0, or
									// m_iOPType is 1. After m_iROPSave becomes 1 and m_iOPType
									// becomes 2 and save4 runs, neither clause can match on a
									// later pass.
									if(((m_iStageLv>=3&&m_iROPSave==0)||m_iOPType==1)&&m_iStageCourseSave[0]>=48){
										m_iROPSave = 1;
										m_iOPType = 2;
										setScene(98);
										save4();
									}else{
										// This is the same title image reload as in the scene-98
										// branch, followed by a sound restart and cleared toggles.
										for(int i=0;i<arraySize(img);i++){
											img[i].release();
										}
										if(img[0].isCreated())img[0].release();if(!img[0].isCreated())img[0].load(aUtilityBase.localize(aString.format("img%03d.png",6)),aUtilityBase.localize(aString.format("img%03d.imgcut",6)));
										if(img[1].isCreated())img[1].release();if(!img[1].isCreated())img[1].load(aUtilityBase.localize(aString.format("img%03d.png",7)),aUtilityBase.localize(aString.format("img%03d.imgcut",7)));
										if(img[2].isCreated())img[2].release();if(!img[2].isCreated())img[2].load(aUtilityBase.localize(aString.format("img%03d.png",8)),aUtilityBase.localize(aString.format("img%03d.imgcut",8)));
										if(img[3].isCreated())img[3].release();if(!img[3].isCreated())img[3].load(aUtilityBase.localize(aString.format("img%03d.png",9)),aUtilityBase.localize(aString.format("img%03d.imgcut",9)));
										if(img[4].isCreated())img[4].release();if(!img[4].isCreated())img[4].load(aUtilityBase.localize(aString.format("img%03d.png",10)),aUtilityBase.localize(aString.format("img%03d.imgcut",10)));
										if(img[5].isCreated())img[5].release();if(!img[5].isCreated())img[5].load(aUtilityBase.localize(aString.format("img%03d.png",24)),aUtilityBase.localize(aString.format("img%03d.imgcut",24)));
										if(img2[0].isCreated())img2[0].release();if(!img2[0].isCreated())img2[0].load(aUtilityBase.localize(aString.format("img%03d_%d.png",9,m_iStageLv+3)),aUtilityBase.localize(aString.format("img%03d_%d.imgcut",9,m_iStageLv+3)));
										if(img2[4].isCreated())img2[4].release();if(!img2[4].isCreated())img2[4].load(aUtilityBase.localize(aString.format("img%03d.png",1)),aUtilityBase.localize(aString.format("img%03d.imgcut",1)));
										aSound.getInstance().stop(-1);
										aSound.getInstance().play(2);
										for(int i=0;i<arraySize(m_bOnOFFFlag);i++){
											m_bOnOFFFlag[i] = false;
										}
									}
									// Runs after either path above, so m_iStageSelectLastSave
									// always takes the current stage level when option 0 is
									// chosen.
									m_iStageSelectLastSave = m_iStageLv;
								}else if(m_iTitleOptionSelect == 1){
									// Option 1 opens scene 98 and option 2 opens scene 99; any
									// other option value changes no scene here.
									setScene(98);
									for(int i=0;i<arraySize(m_iTCViewSave);i++){
										if(m_iTCViewSave[i] == 1){
											m_iTCViewSave[i] = 2;
										}
									}
									for(int i=0;i<arraySize(m_bOnOFFFlag);i++){
										m_bOnOFFFlag[i] = false;
									}
								}else if(m_iTitleOptionSelect == 2){
									setScene(99);
									for(int i=0;i<arraySize(m_iTCViewSave);i++){
										if(m_iTCViewSave[i] == 1){
											m_iTCViewSave[i] = 2;
										}
									}
									for(int i=0;i<arraySize(m_bOnOFFFlag);i++){
										m_bOnOFFFlag[i] = false;
									}
								}
								// The only branch above that sets state 5 has already saved, so
								// the save is skipped for it.
								if(m_iTitleSelect!=5)save();
							}else if(m_iTitleSelect == 5 || (m_iFirstSave==0 && m_iTitleSelect==9)){
								if(m_iTitleMenu == 5){
									m_iTitleSelect = 0;
									m_iTitleinit = -1;
									m_iMainMenuSelect = 0;
									for(int i=0;i<arraySize(m_iCount);i++){
										m_iCount[i] = 0;
									}
									for(int i=0;i<arraySize(m_iCatFlag);i++){
										m_iCatFlag[i] = 0;
									}
									for(int i=0;i<arraySize(m_bOnOFFFlag);i++){
										m_bOnOFFFlag[i] = false;
									}
								}else if(m_iFirstSave==0 && m_iTitleSelect==9){
									m_iTitleSelect = 0;
									m_iTitleinit = -1;
									m_iMainMenuSelect = 0;
									for(int i=0;i<arraySize(m_iCount);i++){
										m_iCount[i] = 0;
									}
									for(int i=0;i<arraySize(m_iCatFlag);i++){
										m_iCatFlag[i] = 0;
									}
									for(int i=0;i<arraySize(m_bOnOFFFlag);i++){
										m_bOnOFFFlag[i] = false;
									}
								}
								m_bChallengeFlag = true;
							}
							break;
					}
					// Returning here on tick 13 means the end-of-fade check below only fires on a
					// later call.
					return false;
				}

				// Ends the fade once the fade-out ticks have run. Saving is skipped when heading
				// into title state 5.
				if(m_iFadeTime>24){
			    	m_bFadeFlag=false;
			    	if(m_iTitleSelect!=5)save();
			    	return false;
				}
			}else if(number==1){
				// Fade 1 runs its result checks before incrementing. A return from this block
				// leaves m_iFadeTime at 10, so the block runs again on the next call, and the wipe
				// stays at full cover until no branch returns.
				if(m_iFadeTime == 10){
					onDraw();
					// Only scene 300 is checked here; every other scene goes straight on to the
					// increment.
					switch(getScene()){
						case 300:
							// This branch handles m_iFlag1[14] == 1. Below level 3, only a message
							// type of 0 with m_bKerihimeFlag set on stage id 49 or 50 raises a
							// dialog.
							if(m_iFlag1[14] == 1){
								if(m_iStageLv<3){
									if(m_iKerihimeMessageType == 0 && m_bKerihimeFlag && (m_iFlag1[0]==49||m_iFlag1[0]==50)){
										m_bKerihimeMessageFlag = true;

									    String DAILOG1 = aString.format(aUtilityBase.localize("kerihime_txt1"));
									    String[] DAILOG2 = new String[2];
									    DAILOG2[0] = aString.format(aUtilityBase.localize("yes_txt"));
									    DAILOG2[1] = aString.format(aUtilityBase.localize("no_txt"));
									    // The alert gets the two localized button labels, a count
									    // of 2 and m_Astate. m_bKerihimeMessageFlag is set before
									    // it, and the fade returns false without advancing.
									    aUtilityBase.getInstance().showAlertView(DAILOG1, DAILOG2, 2, m_Astate);

									    return false;
									}
								}else{
									// From level 3 on, each map stage reports one analytics event,
									// the first time. The key is built from the map and stage: map
									// 1 with m_iMapSelect[2] = 3 gives
									// EVENT_mapname1_n_3_FIRST_WIN. After the event, 1 is stored
									// under that key in private SharedPreferences, so later passes
									// read 1 and skip it. commit() writes synchronously.
									SharedPreferences share = aGlobal.getInstance().getContext().getSharedPreferences("umengStateSave", aGlobal.getInstance().getContext().MODE_PRIVATE);
						            SharedPreferences.Editor edit = share.edit();
									String temp = new String("EVENT_mapname" + m_iMapStageSelect + "_n_" + m_iMapSelect[2] + "_FIRST_WIN" );
									if(share.getInt(temp, 0) == 0 ){
										Drateno4GameAnalytics.onEvent(aGlobal.getInstance().getContext(), temp );
										edit.putInt(temp,1);
										edit.commit();
									}
									// A dialog is shown for m_iMSType 2 on map stage 1 or 2 with
									// m_iFlag1[0] at 0, and its text is chosen by the map. The
									// outer test admits only maps 1 and 2, so DAILOG1 is always
									// set before the alert.
									if(m_iKerihimeMessageType == 0 && m_iMSType == 2 && (m_iMapStageSelect == 1 || m_iMapStageSelect == 2) && m_iFlag1[0] == 0){
										m_bKerihimeMessageFlag = true;

										String DAILOG1 = null;
										if(m_iMapStageSelect == 1){
											DAILOG1 = aUtilityBase.localize("kerihime_txt11");
										}else if(m_iMapStageSelect == 2){
											DAILOG1 = aUtilityBase.localize("kerihime_txt21");
										}
									    String[] DAILOG2 = new String[2];
									    DAILOG2[0] = aUtilityBase.localize("yes_txt");
									    DAILOG2[1] = aUtilityBase.localize("no_txt");
									    aUtilityBase.getInstance().showAlertView(DAILOG1, DAILOG2, 2, m_Astate);

									    return false;
									}
								}
								//PopUp表示
								if(m_iFlag1[21] == 0){
									if(m_iMainMenuTextFlagSave[1] == 0){
										m_iMainMenuTextFlagSave[1] = 1;
									}
									if(m_iFlag1[0] == 13 && m_iMainMenuTextFlagSave[4] == 0){
										m_bPopUpFlag = true;
										m_iPopUpType = 0;
										m_iPopUpNumber = 3;
										return false;
									}else if(m_iFlag1[0] == 6 && m_iItemShopFlagSave == 0){
										m_bPopUpFlag = true;
										m_iPopUpType = 0;
										m_iPopUpNumber = 4;
										return false;
									}else if(m_iNewMessageFlagSave == 1){
										m_bPopUpFlag = true;
										m_iPopUpType = 0;
										m_iPopUpNumber = 999;
										m_iFlag1[31] = -1;
										m_iMainMenuItemSave[1] = 1;
										m_iNewMessageFlagSave = 0;
										return false;
									}else if(m_iStageLv == 0 && m_iFlag1[0] == 6 && m_iFriendMessageFlagSave == 1){
									}
								}
							}
							// Runs for m_iFlag1[14] 0, for 1 with m_iFlag1[21] 0, and for 2 with
							// m_iLoseCatFoodFlag 0. Popups 14, 15 and 16 each set their own
							// m_iMessageFlagSave slot to 1, so each is shown once, and only the
							// first match opens on a given call.
							if(m_iFlag1[14] == 0||(m_iFlag1[14] == 1&&m_iFlag1[21] == 0)||(m_iFlag1[14] == 2&&m_iLoseCatFoodFlag == 0)){
								// Slot 0 of m_iMessageFlagSave is marked without showing any
								// popup.
								if(m_iStageCourseSave[0]>=48&&m_iMessageFlagSave[0]==0){
									m_iMessageFlagSave[0]=1;
								}
								if(m_iStageCourseSave[0]>=7&&m_iMessageFlagSave[2]==0){
									m_bPopUpFlag = true;
									m_iPopUpType = 0;
									m_iPopUpNumber = 14;
									m_iMessageFlagSave[2]=1;
									onDraw();
									return false;
								}else if(m_iFlag1[14]==1&&m_iStageLv==0&&m_iFlag1[0]==6&&m_iMessageFlagSave[2]==0){
									m_bPopUpFlag = true;
									m_iPopUpType = 0;
									m_iPopUpNumber = 14;
									m_iMessageFlagSave[2]=1;
									return false;
								}else if(m_iStageCourseSave[1]>=48&&m_iMessageFlagSave[3]==0){
									m_bPopUpFlag = true;
									m_iPopUpType = 0;
									m_iPopUpNumber = 15;
									m_iMessageFlagSave[3]=1;
									onDraw();
									return false;
								}else if(m_iStageCourseSave[2]>=48&&m_iMessageFlagSave[4]==0){
									m_bPopUpFlag = true;
									m_iPopUpType = 0;
									m_iPopUpNumber = 16;
									m_iMessageFlagSave[4]=1;
									onDraw();
									return false;
								}
							}
							break;
					}
				}

				// The counter advances only once the tick-10 checks have let the call pass.
				m_iFadeTime++;
				if(m_iFadeTime == 1){
					// Fade 1 also runs TreasureValue once, on its tick 1.
					TreasureValue();
				}
				// Fade 1 switches scenes on tick 11, the tick on which FadeDraw also fills the
				// whole screen.
				if(m_iFadeTime==11){
					onDraw();
					switch(getScene()){
						// Scene 99 always returns to scene 100. Option 2 goes to title state 0
						// with only the toggles and view flags reset. Any other option sets
						// m_iFirstEDSave, fully resets the door, flags, counters and cat flags,
						// releases images, restarts sound and saves.
						case 99:
							if(m_iTitleOptionSelect==2){
								setScene(100);
								for(int i=0;i<arraySize(m_iTCViewSave);i++){
									if(m_iTCViewSave[i] == 1){
										m_iTCViewSave[i] = 2;
									}
								}
								m_iTitleSelect = 0;
								m_iTitleinit = -1;
								for(int i=0;i<arraySize(m_bOnOFFFlag);i++){
									m_bOnOFFFlag[i] = false;
								}
							}else{
								m_iFirstEDSave = 1;
								setScene(100);
								for(int i=0;i<arraySize(m_iTCViewSave);i++){
									if(m_iTCViewSave[i] == 1){
										m_iTCViewSave[i] = 2;
									}
								}
								for(int i=0;i<arraySize(m_bOnOFFFlag);i++){
									m_bOnOFFFlag[i] = false;
								}
								m_iDoorX = 0;
								for(int i=0;i<arraySize(m_bFlag);i++){
									m_bFlag[i] = false;
								}
								for(int i=0;i<arraySize(m_iCount);i++){
									m_iCount[i] = 0;
								}
								for(int i=0;i<arraySize(m_iCatFlag);i++){
									m_iCatFlag[i] = 0;
								}
								m_iTitleSelect = 0;
								m_iTitleinit = -1;
					    		ImagesRelease();
								aSound.getInstance().stop(-1);
								aSound.getInstance().play(2);
								// m_iTitleSelect was just set to 0, so this save always runs.
								if(m_iTitleSelect!=5)save();
							}
							return false;

		                case 100:
							// The ad is hidden on every scene-100 switch, before any option is
							// checked.
							aAd.getInstance().hide();
							// Option 0 walks a chain on m_iTitleSelect in which the first matching
							// test wins. For state 5, a pending stamp (m_iStampFlagDaySave 1)
							// comes before m_iSPFadeFlag, and both come before m_bKerihimeFlag.
							// States 9999 and 100000 each lead back to state 5 on a later fade.
							if(m_iTitleOptionSelect == 0){
								if(m_iTitleSelect == 100001){
									m_iGatyaFlag = 0;
									m_iGatyaCount = 0;
								}else if(m_iTitleSelect == 9999){
									m_iTitleSelect = 5;
									m_iTitleinit = -1;
								}else if(m_iTitleSelect == 100000){
									m_iTitleSelect = 5;
									m_iTitleinit = -1;
								}else if(m_iTitleSelect == 5 && m_iStampFlagDaySave==1){
									m_iTitleSelect = 9999;
									m_iTitleinit = -1;
								}else if(m_iTitleSelect == 5 && m_iSPFadeFlag==1){
									m_iTitleSelect = 100000;
									m_iTitleinit = -1;
								}else if(m_iTitleSelect == 5 && m_bKerihimeFlag){
									// m_bKerihimeStageType chooses stage 49 or 50, and the scene
									// goes to 300 after a save with the DD values cleared.
									if(!m_bKerihimeStageType){
										m_iStageSelect = 49;
									}else{
										m_iStageSelect = 50;
									}
									m_iDDSave = 0;
									m_iDDSave4 = 0;
									save();
									setScene(300);
								}else if(m_iTitleSelect == 0 && m_bGiftFlag){
									m_iTitleSelect = 99999;
									m_iTitleinit = -1;
									m_bGiftFlag = false;
								}else{
									// From state 0, the first stage, 48 at level 0, is chosen and
									// saved. Other states enter scene 300 with their current stage
									// selection.
									if(m_iTitleSelect==0){
										m_iStageSelect = 48;
										m_iStageLv = 0;
										m_iDDSave = 0;
										m_iDDSave4 = 0;
										save();
									}
									setScene(300);

									for(int i=0;i<arraySize(m_iTCViewSave);i++){
										if(m_iTCViewSave[i] == 1){
											m_iTCViewSave[i] = 2;
										}
									}
									if(m_iTitleSelect!=5)save();
								}
							}else if(m_iTitleOptionSelect == 1){
								// Option 1 redraws once more before switching to scene 98. Options
								// 1 and 2 both reset m_iTitleOptionSelect to 0, so the next title
								// visit starts at option 0.
								onDraw();
								setScene(98);
								for(int i=0;i<arraySize(m_iTCViewSave);i++){
									if(m_iTCViewSave[i] == 1){
										m_iTCViewSave[i] = 2;
									}
								}
								m_iTitleOptionSelect = 0;
								for(int i=0;i<arraySize(m_bOnOFFFlag);i++){
									m_bOnOFFFlag[i] = false;
								}
							}else if(m_iTitleOptionSelect == 2){
								setScene(99);
								for(int i=0;i<arraySize(m_iTCViewSave);i++){
									if(m_iTCViewSave[i] == 1){
										m_iTCViewSave[i] = 2;
									}
								}
								m_iTitleOptionSelect = 0;
								for(int i=0;i<arraySize(m_bOnOFFFlag);i++){
									m_bOnOFFFlag[i] = false;
								}
							}
			                return false;

		                // Scene 300 branches on m_iFlag1[14]: values 0, 1, 2, 4 and 5 each have a
		                // branch. Any other value, such as 3, only breaks out and lets the fade
		                // run on.
		                case 300:
							if(m_iFlag1[14] == 0){ //ステージ画面からタイトルに戻る時
								if(m_iFirstSave == 0){//初回
									for(int i=0;i<arraySize(m_bOnOFFFlag);i++){
										m_bOnOFFFlag[i] = false;
									}
									setScene(100);
									for(int i=0;i<arraySize(m_iTCViewSave);i++){
										if(m_iTCViewSave[i] == 1){
											m_iTCViewSave[i] = 2;
										}
									}
									m_iTitleSelect = 0;
									m_iTitleinit = -1;
									for(int i=0;i<arraySize(m_bOnOFFFlag);i++){
										m_bOnOFFFlag[i] = false;
									}

									// Stage ids 49 and 50 never get this addition. Other stages
									// add to m_iLeaderShipSave only while m_iOneMinuteCount is
									// below 1830, and the count is then reset to 0. Below level 3
									// the amount is m_iStagePoint of the selected stage plus
									// ENERGY_STAGE of the level; from level 3 it is the first
									// value in that map stage's data row.
									if(m_iStageSelect != 49 && m_iStageSelect != 50){
										if(m_iOneMinuteCount<1830){
											m_iOneMinuteCount = 0;

											if(m_iStageLv<3){
												m_iLeaderShipSave += m_iStagePoint[m_iMapSelect[2]]+ENERGY_STAGE[m_iStageLv];
											}else{
												m_iLeaderShipSave += m_iMapStageData[m_iMapSelect[2]][0];
											}
											// The cap is m_iCatDefaultValue[10] +
											// m_iCatLvSave[10]*10 + a bonus summed over 10
											// treasure rows, with each row divided by 100 on its
											// own. For example, m_iTreasure4[10] = 3 with a row
											// value of 30 gives 90/100 = 0 for that row. With a
											// default of 50, level 2 and no bonus, a total of 75
											// is clipped to 70.
											int leaderShipMax_Treasure = 0;
											for(int j=0;j<10;j++){
												leaderShipMax_Treasure+=m_iTreasure4[10]*m_iTreasureValue[j][3]/100;
											}
											if(m_iLeaderShipSave>=m_iCatDefaultValue[10]+m_iCatLvSave[10]*10+leaderShipMax_Treasure)m_iLeaderShipSave = m_iCatDefaultValue[10]+m_iCatLvSave[10]*10+leaderShipMax_Treasure;
											if(m_iLeaderShipLvSave<=0)m_iLeaderShipLvSave = 0;
										}
									}

									m_iDDSave = 0;
									m_iDDSave4 = 0;
									save();
									return false;
								}else{//2回目以上
									// Stage 48 goes to title state 0 with images released. Any
									// other stage goes to title state 5 with title images
									// reloaded, sound restarted, and the same addition and cap as
									// the first-run branch.
									if(m_iStageSelect == 48){//最初のステージ画面からタイトル
										for(int i=0;i<arraySize(m_bOnOFFFlag);i++){
											m_bOnOFFFlag[i] = false;
										}
										setScene(100);
										for(int i=0;i<arraySize(m_iTCViewSave);i++){
											if(m_iTCViewSave[i] == 1){
												m_iTCViewSave[i] = 2;
											}
										}
										m_iDoorX = 0;
										for(int i=0;i<arraySize(m_bFlag);i++){
											m_bFlag[i] = false;
										}
										for(int i=0;i<arraySize(m_iCount);i++){
											m_iCount[i] = 0;
										}
										for(int i=0;i<arraySize(m_iCatFlag);i++){
											m_iCatFlag[i] = 0;
										}
										m_iTitleSelect = 0;
										m_iTitleinit = -1;
										ImagesRelease();
					                    m_bChallengeFlag = true;
										m_iDDSave = 0;
										m_iDDSave4 = 0;
										save();
										return false;
									}else{//次以降のステージ画面からタイトル
										for(int i=0;i<arraySize(m_bOnOFFFlag);i++){
											m_bOnOFFFlag[i] = false;
										}
										for(int i=0;i<arraySize(m_iSpeed);i++){
											m_iSpeed[i] = 0;
										}
										setScene(100);
										for(int i=0;i<arraySize(m_iTCViewSave);i++){
											if(m_iTCViewSave[i] == 1){
												m_iTCViewSave[i] = 2;
											}
										}
										m_iDoorX = 0;
										for(int i=0;i<arraySize(m_bFlag);i++){
											m_bFlag[i] = false;
										}
										for(int i=0;i<arraySize(m_iCount);i++){
											m_iCount[i] = 0;
										}
										for(int i=0;i<arraySize(m_iCatFlag);i++){
											m_iCatFlag[i] = 0;
										}
										m_iTitleSelect = 5;
										m_iTitleinit = -1;
										for(int i=0;i<arraySize(img);i++){
											img[i].release();
										}
										if(img[0].isCreated())img[0].release();if(!img[0].isCreated())img[0].load(aUtilityBase.localize(aString.format("img%03d.png",6)),aUtilityBase.localize(aString.format("img%03d.imgcut",6)));
										if(img[1].isCreated())img[1].release();if(!img[1].isCreated())img[1].load(aUtilityBase.localize(aString.format("img%03d.png",7)),aUtilityBase.localize(aString.format("img%03d.imgcut",7)));
										if(img[2].isCreated())img[2].release();if(!img[2].isCreated())img[2].load(aUtilityBase.localize(aString.format("img%03d.png",8)),aUtilityBase.localize(aString.format("img%03d.imgcut",8)));
										if(img[3].isCreated())img[3].release();if(!img[3].isCreated())img[3].load(aUtilityBase.localize(aString.format("img%03d.png",9)),aUtilityBase.localize(aString.format("img%03d.imgcut",9)));
										if(img[4].isCreated())img[4].release();if(!img[4].isCreated())img[4].load(aUtilityBase.localize(aString.format("img%03d.png",10)),aUtilityBase.localize(aString.format("img%03d.imgcut",10)));
										if(img[5].isCreated())img[5].release();if(!img[5].isCreated())img[5].load(aUtilityBase.localize(aString.format("img%03d.png",24)),aUtilityBase.localize(aString.format("img%03d.imgcut",24)));
										if(img2[0].isCreated())img2[0].release();if(!img2[0].isCreated())img2[0].load(aUtilityBase.localize(aString.format("img%03d_%d.png",9,m_iStageLv+3)),aUtilityBase.localize(aString.format("img%03d_%d.imgcut",9,m_iStageLv+3)));
										if(img2[4].isCreated())img2[4].release();if(!img2[4].isCreated())img2[4].load(aUtilityBase.localize(aString.format("img%03d.png",1)),aUtilityBase.localize(aString.format("img%03d.imgcut",1)));
										ImagesRelease();
										aSound.getInstance().stop(-1);
										aSound.getInstance().play(2);
										if(m_iStageSelect != 49 && m_iStageSelect != 50){
											if(m_iOneMinuteCount<1830){
												m_iOneMinuteCount = 0;

												if(m_iStageLv<3){
													m_iLeaderShipSave += m_iStagePoint[m_iMapSelect[2]]+ENERGY_STAGE[m_iStageLv];
												}else{
													m_iLeaderShipSave += m_iMapStageData[m_iMapSelect[2]][0];
												}
												int leaderShipMax_Treasure = 0;
												for(int j=0;j<10;j++){
													leaderShipMax_Treasure+=m_iTreasure4[10]*m_iTreasureValue[j][3]/100;
												}
												if(m_iLeaderShipSave>=m_iCatDefaultValue[10]+m_iCatLvSave[10]*10+leaderShipMax_Treasure)m_iLeaderShipSave = m_iCatDefaultValue[10]+m_iCatLvSave[10]*10+leaderShipMax_Treasure;
												if(m_iLeaderShipLvSave<=0)m_iLeaderShipLvSave = 0;
											}
										}

										m_iDDSave = 0;
										m_iDDSave4 = 0;
										save();
										return false;
									}
								}
							}else if(m_iFlag1[14] == 1){
								// This branch handles m_iFlag1[14] == 1, and m_iSpeed is cleared
								// before anything else in it.
								for(int i=0;i<arraySize(m_iSpeed);i++){
									m_iSpeed[i] = 0;
								}
								// With m_iFlag1[21] 0, a popup raised on tick 10 leaves
								// m_bPopUpFlag set. In that case the scene stays 300 and only
								// m_iSpeed is reset, and since the counter moves past 11 this
								// block does not run again and the fade just finishes. Without a
								// popup the title opens at state 5 with all BAC counters cleared
								// and title images reloaded.
								if(m_iFlag1[21] == 0){
									if(!m_bPopUpFlag){
										for(int i=0;i<arraySize(m_bOnOFFFlag);i++){
											m_bOnOFFFlag[i] = false;
										}
										setScene(100);
										for(int i=0;i<arraySize(m_iTCViewSave);i++){
											if(m_iTCViewSave[i] == 1){
												m_iTCViewSave[i] = 2;
											}
										}
										m_iDoorX = 0;
										for(int i=0;i<arraySize(m_bFlag);i++){
											m_bFlag[i] = false;
										}
										for(int i=0;i<arraySize(m_iCount);i++){
											m_iCount[i] = 0;
										}
										for(int i=0;i<arraySize(m_iCatFlag);i++){
											m_iCatFlag[i] = 0;
										}
										m_iTitleSelect = 5;
										m_iTitleinit = -1;
					    				showWan1dou1jia1Ad = 0;
					    				for(int i=0;i<arraySize(m_iBAC);i++){
					    					m_iBAC[i] = 0;
					    				}
					    				for(int i=0;i<arraySize(m_iIBAC);i++){
					    					m_iIBAC[i] = 0;
					    				}
					    				for(int i=0;i<arraySize(m_iGBAC);i++){
					    					m_iGBAC[i] = 0;
					    				}
					    				for(int i=0;i<arraySize(m_iOBAC);i++){
					    					m_iOBAC[i] = 0;
					    				}
					    				for(int i=0;i<arraySize(m_iUBAC);i++){
					    					m_iUBAC[i] = 0;
					    				}
					    				for(int i=0;i<arraySize(m_iPBAC);i++){
					    					m_iPBAC[i] = 0;
					    				}
										for(int i=0;i<arraySize(m_iSpeed);i++){
											m_iSpeed[i] = 0;
										}
										for(int i=0;i<arraySize(img);i++){
											img[i].release();
										}
										if(img[0].isCreated())img[0].release();if(!img[0].isCreated())img[0].load(aUtilityBase.localize(aString.format("img%03d.png",6)),aUtilityBase.localize(aString.format("img%03d.imgcut",6)));
										if(img[1].isCreated())img[1].release();if(!img[1].isCreated())img[1].load(aUtilityBase.localize(aString.format("img%03d.png",7)),aUtilityBase.localize(aString.format("img%03d.imgcut",7)));
										if(img[2].isCreated())img[2].release();if(!img[2].isCreated())img[2].load(aUtilityBase.localize(aString.format("img%03d.png",8)),aUtilityBase.localize(aString.format("img%03d.imgcut",8)));
										if(img[3].isCreated())img[3].release();if(!img[3].isCreated())img[3].load(aUtilityBase.localize(aString.format("img%03d.png",9)),aUtilityBase.localize(aString.format("img%03d.imgcut",9)));
										if(img[4].isCreated())img[4].release();if(!img[4].isCreated())img[4].load(aUtilityBase.localize(aString.format("img%03d.png",10)),aUtilityBase.localize(aString.format("img%03d.imgcut",10)));
										if(img[5].isCreated())img[5].release();if(!img[5].isCreated())img[5].load(aUtilityBase.localize(aString.format("img%03d.png",24)),aUtilityBase.localize(aString.format("img%03d.imgcut",24)));
										if(img2[0].isCreated())img2[0].release();if(!img2[0].isCreated())img2[0].load(aUtilityBase.localize(aString.format("img%03d_%d.png",9,m_iStageLv+3)),aUtilityBase.localize(aString.format("img%03d_%d.imgcut",9,m_iStageLv+3)));
										if(img2[4].isCreated())img2[4].release();if(!img2[4].isCreated())img2[4].load(aUtilityBase.localize(aString.format("img%03d.png",1)),aUtilityBase.localize(aString.format("img%03d.imgcut",1)));
										ImagesRelease();
										aSound.getInstance().stop(-1);
										aSound.getInstance().play(2);
										if(m_iTitleSelect!=5)save();
									}
									return false;
								}else{
									for(int i=0;i<arraySize(m_bOnOFFFlag);i++){
										m_bOnOFFFlag[i] = false;
									}
									ImagesRelease();
									setScene(99);
									for(int i=0;i<arraySize(m_iTCViewSave);i++){
										if(m_iTCViewSave[i] == 1){
											m_iTCViewSave[i] = 2;
										}
									}
									return false;
								}
							}else if(m_iFlag1[14] == 2){
								// With m_iLoseCatFoodFlag 0, the BAC counters and speeds are
								// cleared and the title opens. A first run opens it at state 0.
								// Otherwise it opens at state 7 when showFlag is 1, which also
								// resets showFlag, and at state 5 in every other case, with images
								// reloaded and sound restarted.
								if(m_iLoseCatFoodFlag==0){
									for(int i=0;i<arraySize(m_iBAC);i++){
										m_iBAC[i] = 0;
									}
									for(int i=0;i<arraySize(m_iIBAC);i++){
										m_iIBAC[i] = 0;
									}
									for(int i=0;i<arraySize(m_iGBAC);i++){
										m_iGBAC[i] = 0;
									}
									for(int i=0;i<arraySize(m_iOBAC);i++){
										m_iOBAC[i] = 0;
									}
									for(int i=0;i<arraySize(m_iUBAC);i++){
										m_iUBAC[i] = 0;
									}
									for(int i=0;i<arraySize(m_iPBAC);i++){
										m_iPBAC[i] = 0;
									}
									for(int i=0;i<arraySize(m_iSpeed);i++){
										m_iSpeed[i] = 0;
									}
									if(m_iFirstSave == 0){//初回
										for(int i=0;i<arraySize(m_bOnOFFFlag);i++){
											m_bOnOFFFlag[i] = false;
										}
										setScene(100);
										for(int i=0;i<arraySize(m_iTCViewSave);i++){
											if(m_iTCViewSave[i] == 1){
												m_iTCViewSave[i] = 2;
											}
										}
										m_iTitleSelect = 0;
										m_iTitleinit = -1;
										return false;
									}else{//2回目以上
										for(int i=0;i<arraySize(m_bOnOFFFlag);i++){
											m_bOnOFFFlag[i] = false;
										}
										setScene(100);
										for(int i=0;i<arraySize(m_iTCViewSave);i++){
											if(m_iTCViewSave[i] == 1){
												m_iTCViewSave[i] = 2;
											}
										}
										if(showFlag==1){
											showFlag = 0;
											m_iTitleSelect = 7;
										}else{
						    				showWan1dou1jia1Ad = 1;
											m_iTitleSelect = 5;
										}
										m_iTitleinit = -1;
										m_iDoorX = 0;
										for(int i=0;i<arraySize(m_bFlag);i++){
											m_bFlag[i] = false;
										}
										for(int i=0;i<arraySize(m_iCount);i++){
											m_iCount[i] = 0;
										}
										for(int i=0;i<arraySize(m_iCatFlag);i++){
											m_iCatFlag[i] = 0;
										}
										for(int i=0;i<arraySize(img);i++){
											img[i].release();
										}
										if(img[0].isCreated())img[0].release();if(!img[0].isCreated())img[0].load(aUtilityBase.localize(aString.format("img%03d.png",6)),aUtilityBase.localize(aString.format("img%03d.imgcut",6)));
										if(img[1].isCreated())img[1].release();if(!img[1].isCreated())img[1].load(aUtilityBase.localize(aString.format("img%03d.png",7)),aUtilityBase.localize(aString.format("img%03d.imgcut",7)));
										if(img[2].isCreated())img[2].release();if(!img[2].isCreated())img[2].load(aUtilityBase.localize(aString.format("img%03d.png",8)),aUtilityBase.localize(aString.format("img%03d.imgcut",8)));
										if(img[3].isCreated())img[3].release();if(!img[3].isCreated())img[3].load(aUtilityBase.localize(aString.format("img%03d.png",9)),aUtilityBase.localize(aString.format("img%03d.imgcut",9)));
										if(img[4].isCreated())img[4].release();if(!img[4].isCreated())img[4].load(aUtilityBase.localize(aString.format("img%03d.png",10)),aUtilityBase.localize(aString.format("img%03d.imgcut",10)));
										if(img[5].isCreated())img[5].release();if(!img[5].isCreated())img[5].load(aUtilityBase.localize(aString.format("img%03d.png",24)),aUtilityBase.localize(aString.format("img%03d.imgcut",24)));
										if(img2[0].isCreated())img2[0].release();if(!img2[0].isCreated())img2[0].load(aUtilityBase.localize(aString.format("img%03d_%d.png",9,m_iStageLv+3)),aUtilityBase.localize(aString.format("img%03d_%d.imgcut",9,m_iStageLv+3)));
										if(img2[4].isCreated())img2[4].release();if(!img2[4].isCreated())img2[4].load(aUtilityBase.localize(aString.format("img%03d.png",1)),aUtilityBase.localize(aString.format("img%03d.imgcut",1)));
										ImagesRelease();
										aSound.getInstance().stop(-1);
										aSound.getInstance().play(2);
										return false;
									}
								}
								// With m_iLoseCatFoodFlag 1 no setScene is called, so the scene
								// stays 300 while the battle state is rebuilt in place. Positions,
								// counters, effects, shots, waves, BAC counters and skill values
								// are zeroed, and m_iFlag1[14] becomes 3. Case 999 repeats this
								// same reset.
								if(m_iLoseCatFoodFlag==1){
									for(int i=0;i<arraySize(m_iX);i++){
										m_iX[i] = 0;
									}
									for(int i=0;i<arraySize(m_iY);i++){
										m_iY[i] = 0;
									}
									for(int i=0;i<arraySize(m_iCount);i++){
										m_iCount[i] = 0;
									}
									for(int i=0;i<arraySize(m_iUnit[1]);i++){
										// enemyIndex is the first of the 10 m_iEnemySelect slots
										// that holds this unit's id. If none match it stays 0, and
										// slot 0's animation is used.
										int enemyIndex = 0;
										for(int j=0;j<10;j++){
											if(m_iEnemySelect[j] == m_iUnit[1][i][0]){
												enemyIndex = j;
												break;
											}
										}
										// A unit whose state value is 2 gets its counter set to
										// one less than getInterval() of that enemy's
										// m_eAnim[..][1].
										if(m_iUnit[1][i][1] == 2){
											m_iUnit[1][i][2] = m_eAnim[enemyIndex][1].getInterval()-1;
										}
									}
									// Both m_iPushButton entries are restored to fixed numbers
									// shifted by m_iRetina4inchX and m_iiPad_Y.
									m_iPushButton[0][0] = m_iRetina4inchX+814;
									m_iPushButton[0][1] = m_iiPad_Y+510;
									m_iPushButton[0][2] = 146;
									m_iPushButton[0][3] = 130;
									m_iPushButton[1][0] = 0;
									m_iPushButton[1][1] = m_iiPad_Y+515;
									m_iPushButton[1][2] = 146;
									m_iPushButton[1][3] = 125;
									for(int i=0;i<arraySize(m_iWinOrLose);i++){
										m_iWinOrLose[i] = 0;
									}
									for(int i=0;i<arraySize(m_iFriendOutPutWait);i++){
										m_iFriendOutPutWait[i] = 0;
									}
									for(int i=0;i<arraySize(m_iEffect1);i++){
										for(int j=0;j<arraySize(m_iEffect1[i]);j++){
											for(int k=0;k<arraySize(m_iEffect1[i][j]);k++){
												m_iEffect1[i][j][k] = 0;
											}
										}
									}
									for(int i=0;i<arraySize(m_iEffect2);i++){
										for(int j=0;j<arraySize(m_iEffect2[i]);j++){
											m_iEffect2[i][j] = 0;
										}
									}
									for(int i=0;i<arraySize(m_iEffect3);i++){
										for(int j=0;j<arraySize(m_iEffect3[i]);j++){
											m_iEffect3[i][j] = 0;
										}
									}
									m_iFlag1[5] = m_iData1[0]-9600;
									m_iFlag1[15] = 0;
									// With m_iFlag1[14] at 3, a later fade 1 switch through scene
									// 300 has no branch to run and only breaks out.
									m_iFlag1[14] = 3;
									m_iUnit[0][0][1] = 0;
									// Sets value [7] of the first player unit from
									// m_iCatLvSave[6]. Below level 4 it is m_iCatDefaultValue[6] +
									// level*1000. Levels 4 to 7 give (level-4)*2000+6000, so 5
									// gives 8000, and levels 8 and up give (level-8)*3000+15000,
									// so 9 gives 18000. Treasure terms are then added, and value
									// [8] starts equal to [7].
									m_iUnit[0][0][7] = m_iCatDefaultValue[6]+m_iCatLvSave[6]*1000;
									if(m_iCatLvSave[6]>=4&&m_iCatLvSave[6]<=7){
										m_iUnit[0][0][7] = (m_iCatLvSave[6]-4)*2000+6000;
									}else if(m_iCatLvSave[6]>=8){
										m_iUnit[0][0][7] = (m_iCatLvSave[6]-8)*3000+15000;
									}
									for(int i=0;i<10;i++){
										m_iUnit[0][0][7] += m_iTreasure4[4]*m_iTreasureValue[i][4]/100;
									}
									m_iUnit[0][0][8] = m_iUnit[0][0][7];
									for(int i=0;i<arraySize(m_iUnit[1]);i++){
										m_iUnit[1][i][3] = 2800;
									}
									// m_iTmp[0] is an offset for choosing the sound. With
									// m_iFlag1[0] at 47 it takes m_iStageLv (0 to 9) and is then
									// raised by one when at least 1, so level 1 gives 2 and level
									// 2 gives 3. The m_bKerihimeFlag stages 49 and 50 force it to
									// 2.
									m_iTmp[0]=0;
									for(int i=0;i<10;i++){
										if(m_iStageLv == i && m_iFlag1[0]==47){
											m_iTmp[0]=i;
											break;
										}
									}
									if(m_iTmp[0]>=1)m_iTmp[0]++;
									if(m_bKerihimeFlag && (m_iFlag1[0]==49||m_iFlag1[0]==50)){
										m_iTmp[0]=2;
									}
									// Below level 3 the sound is
									// m_iStageBGM[(m_iFlag1[0]+m_iTmp[0])*3], so 47 at level 1
									// gives index 147, or that index + 2 when m_iBGMFade[4] is
									// non-zero. From level 3 it comes from the m_iMapStageData row
									// at column m_iTmp[0]*3+2, or 2 further on.
									if(m_iBGMFade[4]==0){
										aSound.getInstance().stop(-1);
										if(m_iStageLv<3)aSound.getInstance().play(m_iStageBGM[(m_iFlag1[0]+m_iTmp[0])*3]);else aSound.getInstance().play(m_iMapStageData[m_iFlag1[0]][m_iTmp[0]*3+2]);
									}else{
										aSound.getInstance().stop(-1);
										if(m_iStageLv<3)aSound.getInstance().play(m_iStageBGM[(m_iFlag1[0]+m_iTmp[0])*3+2]);else aSound.getInstance().play(m_iMapStageData[m_iFlag1[0]][m_iTmp[0]*3+2+2]);
									}
									for(int i=0;i<arraySize(m_iSniperX);i++){
										m_iSniperX[i] = 0;
									}
									for(int i=0;i<arraySize(m_iSniperY);i++){
										m_iSniperY[i] = 0;
									}
									m_iSniperTarget = 0;
									for(int i=0;i<arraySize(m_fSniperAngle);i++){
										m_fSniperAngle[i] = 0f;
									}
									for(int i=0;i<arraySize(m_iShotX);i++){
										m_iShotX[i] = 0;
									}
									for(int i=0;i<arraySize(m_iShotY);i++){
										m_iShotY[i] = 0;
									}
									for(int i=0;i<arraySize(m_iShotTarget);i++){
										m_iShotTarget[i] = 0;
									}
									for(int i=0;i<arraySize(m_bShotFlag);i++){
										m_bShotFlag[i] = false;
									}
									for(int i=0;i<arraySize(m_iShotV);i++){
										m_iShotV[i] = 0;
									}
									for(int i=0;i<arraySize(m_iShotAngle);i++){
										m_iShotAngle[i] = 0;
									}
									m_iShotTimer = 0;
									for(int i=0;i<arraySize(m_iShotAngle);i++){
										m_iShotAngle[i] = 0;
									}
									m_bShotCatFlag = false;
									m_iShotCatTimer = 0;
									m_iShotCatY = 0;
									for(int i=0;i<arraySize(m_iShotSmoke);i++){
										for(int j=0;j<arraySize(m_iShotSmoke[i]);j++){
											m_iShotSmoke[i][j] = 0;
										}
									}
									for(int i=0;i<arraySize(m_iShotEffect);i++){
										for(int j=0;j<arraySize(m_iShotEffect[i]);j++){
											for(int k=0;k<arraySize(m_iShotEffect[i][j]);k++){
												m_iShotEffect[i][j][k] = 0;
											}
										}
									}
									for(int i=0;i<arraySize(m_iSpeed);i++){
										m_iSpeed[i] = 0;
									}
									for(int i=0;i<arraySize(m_iBAC);i++){
										m_iBAC[i] = 0;
									}
									for(int i=0;i<arraySize(m_iIBAC);i++){
										m_iIBAC[i] = 0;
									}
									for(int i=0;i<arraySize(m_iGBAC);i++){
										m_iGBAC[i] = 0;
									}
									for(int i=0;i<arraySize(m_iOBAC);i++){
										m_iOBAC[i] = 0;
									}
									for(int i=0;i<arraySize(m_iUBAC);i++){
										m_iUBAC[i] = 0;
									}
									for(int i=0;i<arraySize(m_iPBAC);i++){
										m_iPBAC[i] = 0;
									}
									m_bShotSmokeFlag = false;
									for(int i=0;i<arraySize(m_iUnitWave1);i++){
										for(int j=0;j<arraySize(m_iUnitWave1[i]);j++){
											m_iUnitWave1[i][j] = 0;
										}
									}
									for(int i=0;i<arraySize(m_iUnitWave2);i++){
										for(int j=0;j<arraySize(m_iUnitWave2[i]);j++){
											for(int k=0;k<arraySize(m_iUnitWave2[i][j]);k++){
												m_iUnitWave2[i][j][k] = 0;
											}
										}
									}
									for(int i=0;i<arraySize(m_bUnitWaveFlag);i++){
										for(int j=0;j<arraySize(m_bUnitWaveFlag[i]);j++){
											m_bUnitWaveFlag[i][j] = false;
										}
									}
									for(int i=0;i<arraySize(m_iSKillTmp);i++){
										m_iSKillTmp[i] = 0;
									}
									m_iJobCat[0] = 7;
									// m_iJobCat[0] is fixed at 7, so the factor is (7*5+10)/10:
									// m_iFlag1[7] = 100 gives 4500/10 = 450. Treasure terms at
									// index 1 are added next, and m_iFlag1[10] starts equal to the
									// result.
									m_iFlag1[9] = m_iFlag1[7]*(m_iJobCat[0]*5+10)/10;
									for(int j=0;j<10;j++){
										m_iFlag1[9] += (m_iTreasure4[2-1]*m_iTreasureValue[j][2-1]/100);
									}
									m_iFlag1[10] = m_iFlag1[9];
									m_iUnit[0][0][12] = 0;
								}
							}else if(m_iFlag1[14] == 4){
								for(int i=0;i<arraySize(m_bOnOFFFlag);i++){
									m_bOnOFFFlag[i] = false;
								}
								setScene(100);
								for(int i=0;i<arraySize(m_iTCViewSave);i++){
									if(m_iTCViewSave[i] == 1){
										m_iTCViewSave[i] = 2;
									}
								}
								m_iDoorX = 0;
								for(int i=0;i<arraySize(m_bFlag);i++){
									m_bFlag[i] = false;
								}
								for(int i=0;i<arraySize(m_iCount);i++){
									m_iCount[i] = 0;
								}
								for(int i=0;i<arraySize(m_iCatFlag);i++){
									m_iCatFlag[i] = 0;
								}
								for(int i=0;i<arraySize(m_iBAC);i++){
									m_iBAC[i] = 0;
								}
								for(int i=0;i<arraySize(m_iIBAC);i++){
									m_iIBAC[i] = 0;
								}
								for(int i=0;i<arraySize(m_iGBAC);i++){
									m_iGBAC[i] = 0;
								}
								for(int i=0;i<arraySize(m_iOBAC);i++){
									m_iOBAC[i] = 0;
								}
								for(int i=0;i<arraySize(m_iUBAC);i++){
									m_iUBAC[i] = 0;
								}
								for(int i=0;i<arraySize(m_iPBAC);i++){
									m_iPBAC[i] = 0;
								}
								m_iTitleSelect = 0;
								m_iTitleinit = -1;
				    			ImagesRelease();
			                    m_bChallengeFlag = true;
			                    if(m_iTitleSelect!=5)save();
								return false;
							}else if(m_iFlag1[14] == 5){
								for(int i=0;i<arraySize(m_bOnOFFFlag);i++){
									m_bOnOFFFlag[i] = false;
								}
								setScene(100);
								for(int i=0;i<arraySize(m_iTCViewSave);i++){
									if(m_iTCViewSave[i] == 1){
										m_iTCViewSave[i] = 2;
									}
								}
								m_iDoorX = 0;
								for(int i=0;i<arraySize(m_bFlag);i++){
									m_bFlag[i] = false;
								}
								for(int i=0;i<arraySize(m_iCount);i++){
									m_iCount[i] = 0;
								}
								for(int i=0;i<arraySize(m_iCatFlag);i++){
									m_iCatFlag[i] = 0;
								}
								for(int i=0;i<arraySize(m_iBAC);i++){
									m_iBAC[i] = 0;
								}
								for(int i=0;i<arraySize(m_iIBAC);i++){
									m_iIBAC[i] = 0;
								}
								for(int i=0;i<arraySize(m_iGBAC);i++){
									m_iGBAC[i] = 0;
								}
								for(int i=0;i<arraySize(m_iOBAC);i++){
									m_iOBAC[i] = 0;
								}
								for(int i=0;i<arraySize(m_iUBAC);i++){
									m_iUBAC[i] = 0;
								}
								for(int i=0;i<arraySize(m_iPBAC);i++){
									m_iPBAC[i] = 0;
								}
								for(int i=0;i<arraySize(m_iSpeed);i++){
									m_iSpeed[i] = 0;
								}
								m_iTitleSelect = 0;
								m_iTitleinit = -1;
				    			ImagesRelease();
			                    m_bChallengeFlag = true;
			                    m_iDDSave = 0;
			                    m_iDDSave4 = 0;
			                    save();
								return false;
							}
			                break;

		                // Scene 999 always moves to scene 300 with title state 9 and then saves.
		                // When m_iFlag1[14] is 2 and m_iLoseCatFoodFlag is 1, the flag is cleared
		                // and the same in-place battle reset as in scene 300 runs first.
		                case 999:
		                	m_iTitleSelect = 9;
		                	m_iTitleinit = -1;
		                	setScene(300);
		                	if(m_iFlag1[14] == 2 && m_iLoseCatFoodFlag==1){
		                		m_iLoseCatFoodFlag = 0;
								for(int i=0;i<arraySize(m_iX);i++){
									m_iX[i] = 0;
								}
								for(int i=0;i<arraySize(m_iY);i++){
									m_iY[i] = 0;
								}
								for(int i=0;i<arraySize(m_iCount);i++){
									m_iCount[i] = 0;
								}
								for(int i=0;i<arraySize(m_iUnit[1]);i++){
									int enemyIndex = 0;
									for(int j=0;j<10;j++){
										if(m_iEnemySelect[j] == m_iUnit[1][i][0]){
											enemyIndex = j;
											break;
										}
									}
									if(m_iUnit[1][i][1] == 2){
										m_iUnit[1][i][2] = m_eAnim[enemyIndex][1].getInterval()-1;
									}
								}
								m_iPushButton[0][0] = m_iRetina4inchX+814;
								m_iPushButton[0][1] = m_iiPad_Y+510;
								m_iPushButton[0][2] = 146;
								m_iPushButton[0][3] = 130;
								m_iPushButton[1][0] = 0;
								m_iPushButton[1][1] = m_iiPad_Y+515;
								m_iPushButton[1][2] = 146;
								m_iPushButton[1][3] = 125;
								for(int i=0;i<arraySize(m_iWinOrLose);i++){
									m_iWinOrLose[i] = 0;
								}
								for(int i=0;i<arraySize(m_iFriendOutPutWait);i++){
									m_iFriendOutPutWait[i] = 0;
								}
								for(int i=0;i<arraySize(m_iEffect1);i++){
									for(int j=0;j<arraySize(m_iEffect1[i]);j++){
										for(int k=0;k<arraySize(m_iEffect1[i][j]);k++){
											m_iEffect1[i][j][k] = 0;
										}
									}
								}
								for(int i=0;i<arraySize(m_iEffect2);i++){
									for(int j=0;j<arraySize(m_iEffect2[i]);j++){
										m_iEffect2[i][j] = 0;
									}
								}
								for(int i=0;i<arraySize(m_iEffect3);i++){
									for(int j=0;j<arraySize(m_iEffect3[i]);j++){
										m_iEffect3[i][j] = 0;
									}
								}
								m_iFlag1[5] = m_iData1[0]-9600;
								m_iFlag1[15] = 0;
								m_iFlag1[14] = 3;
								m_iUnit[0][0][1] = 0;
								m_iUnit[0][0][7] = m_iCatDefaultValue[6]+m_iCatLvSave[6]*1000;
								if(m_iCatLvSave[6]>=4&&m_iCatLvSave[6]<=7){
									m_iUnit[0][0][7] = (m_iCatLvSave[6]-4)*2000+6000;
								}else if(m_iCatLvSave[6]>=8){
									m_iUnit[0][0][7] = (m_iCatLvSave[6]-8)*3000+15000;
								}
								for(int i=0;i<10;i++){
									m_iUnit[0][0][7] += m_iTreasure4[4]*m_iTreasureValue[i][4]/100;
								}
								m_iUnit[0][0][8] = m_iUnit[0][0][7];
								for(int i=0;i<arraySize(m_iUnit[1]);i++){
									m_iUnit[1][i][3] = 2800;
								}
								m_iTmp[0]=0;
								for(int i=0;i<10;i++){
									if(m_iStageLv == i && m_iFlag1[0]==47){
										m_iTmp[0]=i;
										break;
									}
								}
								if(m_iTmp[0]>=1)m_iTmp[0]++;
								if(m_bKerihimeFlag && (m_iFlag1[0]==49||m_iFlag1[0]==50)){
									m_iTmp[0]=2;
								}
								if(m_iBGMFade[4]==0){
									aSound.getInstance().stop(-1);
									if(m_iStageLv<3)aSound.getInstance().play(m_iStageBGM[(m_iFlag1[0]+m_iTmp[0])*3]);else aSound.getInstance().play(m_iMapStageData[m_iFlag1[0]][m_iTmp[0]*3+2]);
								}else{
									aSound.getInstance().stop(-1);
									if(m_iStageLv<3)aSound.getInstance().play(m_iStageBGM[(m_iFlag1[0]+m_iTmp[0])*3+2]);else aSound.getInstance().play(m_iMapStageData[m_iFlag1[0]][m_iTmp[0]*3+2+2]);
								}
								for(int i=0;i<arraySize(m_iSniperX);i++){
									m_iSniperX[i] = 0;
								}
								for(int i=0;i<arraySize(m_iSniperY);i++){
									m_iSniperY[i] = 0;
								}
								m_iSniperTarget = 0;
								for(int i=0;i<arraySize(m_fSniperAngle);i++){
									m_fSniperAngle[i] = 0f;
								}
								for(int i=0;i<arraySize(m_iShotX);i++){
									m_iShotX[i] = 0;
								}
								for(int i=0;i<arraySize(m_iShotY);i++){
									m_iShotY[i] = 0;
								}
								for(int i=0;i<arraySize(m_iShotTarget);i++){
									m_iShotTarget[i] = 0;
								}
								for(int i=0;i<arraySize(m_bShotFlag);i++){
									m_bShotFlag[i] = false;
								}
								for(int i=0;i<arraySize(m_iShotV);i++){
									m_iShotV[i] = 0;
								}
								for(int i=0;i<arraySize(m_iShotAngle);i++){
									m_iShotAngle[i] = 0;
								}
								m_iShotTimer = 0;
								for(int i=0;i<arraySize(m_iShotAngle);i++){
									m_iShotAngle[i] = 0;
								}
								m_bShotCatFlag = false;
								m_iShotCatTimer = 0;
								m_iShotCatY = 0;
								for(int i=0;i<arraySize(m_iShotSmoke);i++){
									for(int j=0;j<arraySize(m_iShotSmoke[i]);j++){
										m_iShotSmoke[i][j] = 0;
									}
								}
								for(int i=0;i<arraySize(m_iShotEffect);i++){
									for(int j=0;j<arraySize(m_iShotEffect[i]);j++){
										for(int k=0;k<arraySize(m_iShotEffect[i][j]);k++){
											m_iShotEffect[i][j][k] = 0;
										}
									}
								}
								for(int i=0;i<arraySize(m_iSpeed);i++){
									m_iSpeed[i] = 0;
								}
								for(int i=0;i<arraySize(m_iBAC);i++){
									m_iBAC[i] = 0;
								}
								for(int i=0;i<arraySize(m_iIBAC);i++){
									m_iIBAC[i] = 0;
								}
								for(int i=0;i<arraySize(m_iGBAC);i++){
									m_iGBAC[i] = 0;
								}
								for(int i=0;i<arraySize(m_iOBAC);i++){
									m_iOBAC[i] = 0;
								}
								for(int i=0;i<arraySize(m_iUBAC);i++){
									m_iUBAC[i] = 0;
								}
								for(int i=0;i<arraySize(m_iPBAC);i++){
									m_iPBAC[i] = 0;
								}
								for(int i=0;i<arraySize(m_iUnitWave1);i++){
									for(int j=0;j<arraySize(m_iUnitWave1[i]);j++){
										m_iUnitWave1[i][j] = 0;
									}
								}
								for(int i=0;i<arraySize(m_iUnitWave2);i++){
									for(int j=0;j<arraySize(m_iUnitWave2[i]);j++){
										for(int k=0;k<arraySize(m_iUnitWave2[i][j]);k++){
											m_iUnitWave2[i][j][k] = 0;
										}
									}
								}
								for(int i=0;i<arraySize(m_bUnitWaveFlag);i++){
									for(int j=0;j<arraySize(m_bUnitWaveFlag[i]);j++){
										m_bUnitWaveFlag[i][j] = false;
									}
								}
								for(int i=0;i<arraySize(m_iSKillTmp);i++){
									m_iSKillTmp[i] = 0;
								}
								m_bShotSmokeFlag = false;
								m_iJobCat[0] = 7;
								m_iFlag1[9] = m_iFlag1[7]*(m_iJobCat[0]*5+10)/10;
								for(int j=0;j<10;j++){
									m_iFlag1[9] += (m_iTreasure4[2-1]*m_iTreasureValue[j][2-1]/100);
								}
								m_iFlag1[10] = m_iFlag1[9];
								m_iUnit[0][0][12] = 0;
		                	}
		                	// Runs whether or not the battle reset above took place.
		                	save();
		                	return false;
			        }
				}

				// Fade 1 ends on tick 24, one tick earlier than fade 0. A last onDraw runs before
				// m_bFadeFlag is cleared, and this path makes no save.
				if(m_iFadeTime>23){
					onDraw();
			    	m_bFadeFlag=false;
			    	return false;
				}
			}
		}else{
			m_iFadeTime = 0;
		}
		// Reached when no fade is running, or on an ordinary tick that neither switches nor ends
		// the fade.
		return true;
	}

	//==============================================================================
	// フェードの描画
	//------------------------------------------------------------------------------
	void FadeDraw(aGraphics g,int number){
		// Reads m_iFadeTime and number but never changes them. Nothing is drawn while m_bFadeFlag
		// is clear.
		g.setTransform();

	    if(m_bFadeFlag){
			if(number==0){
		    	// Alpha steps by 255/10, which is 25 in integer math: tick 4 gives 100 and tick 10
		    	// gives 250. On the way down, tick 14 gives 255, tick 19 gives 130 and tick 24
		    	// gives 5; any later tick gives 0.
		    	g.setColor(0,0,0);
				if(m_iFadeTime<=10){
					if(m_iFadeTime*(255/10) <= 255)g.setAlpha(m_iFadeTime*(255/10));
				}else if(m_iFadeTime>=10&&m_iFadeTime<=13){
					g.setAlpha(255);
				}else if(m_iFadeTime<=24){
					if(255-(m_iFadeTime-(10+4))*(255/10) >= 0)g.setAlpha(255-(m_iFadeTime-(10+4))*(255/10));
				}else{
					g.setAlpha(0);
				}
				// The fill starts at y = -m_iiPad_Y, so it also covers the strip above the y
				// origin.
				g.fillRect(0,-m_iiPad_Y,getWidth(),getHeight());
			}else if(number==1){
		    	g.setColor(0,0,0);
				// Fade 1 draws a black band that slides left by getWidth()/10 each tick. Its left
				// edge is at getWidth() - t*getWidth()/10, so with a width of 960, tick 5 puts it
				// at 480 and tick 10 at 0.
				if(m_iFadeTime<=11){
					//三角形の縁の描画
					for(int i=0;i<10;i++){
						// m_iTriangle is scratch space, with row 0 holding x and row 1 holding y
						// for three points, and it is overwritten before each fillPolygon. Each
						// loop draws 10 triangles 158 pixels apart, starting at i=0, two rows
						// above the origin. The first two sets point left from the band's leading
						// edge, 110 and 55 pixels deep, so that edge is serrated.
						m_iTriangle[0][0] = (getWidth()-110) - m_iFadeTime*getWidth()/10;
						m_iTriangle[1][0] = (i-2)*158-13;
						m_iTriangle[0][1] = getWidth() - m_iFadeTime*getWidth()/10;
						m_iTriangle[1][1] = (i-2)*158-68;
						m_iTriangle[0][2] = getWidth() - m_iFadeTime*getWidth()/10;
						m_iTriangle[1][2] = (i-2)*158+42;
						g.fillPolygon(m_iTriangle[0],m_iTriangle[1],3);
					}
					for(int i=0;i<10;i++){
						m_iTriangle[0][0] = (getWidth()-55) - m_iFadeTime*getWidth()/10;
						m_iTriangle[1][0] = (i-2)*158+66;
						m_iTriangle[0][1] = getWidth() - m_iFadeTime*getWidth()/10;
						m_iTriangle[1][1] = (i-2)*158+42;
						m_iTriangle[0][2] = getWidth() - m_iFadeTime*getWidth()/10;
						m_iTriangle[1][2] = (i-2)*158+90;
						g.fillPolygon(m_iTriangle[0],m_iTriangle[1],3);
					}
					for(int i=0;i<10;i++){
						// These two sets point right from the trailing edge at 2*width+110, 110
						// and 55 pixels deep, so the back of the band is serrated too.
						m_iTriangle[0][0] = (getWidth()*2+110+110) - m_iFadeTime*getWidth()/10;
						m_iTriangle[1][0] = (i-2)*158-13;
						m_iTriangle[0][1] = getWidth()*2+110 - m_iFadeTime*getWidth()/10;
						m_iTriangle[1][1] = (i-2)*158-68;
						m_iTriangle[0][2] = getWidth()*2+110 - m_iFadeTime*getWidth()/10;
						m_iTriangle[1][2] = (i-2)*158+42;
						g.fillPolygon(m_iTriangle[0],m_iTriangle[1],3);
					}
					for(int i=0;i<10;i++){
						m_iTriangle[0][0] = (getWidth()*2+110+55) - m_iFadeTime*getWidth()/10;
						m_iTriangle[1][0] = (i-2)*158+66;
						m_iTriangle[0][1] = getWidth()*2+110 - m_iFadeTime*getWidth()/10;
						m_iTriangle[1][1] = (i-2)*158+42;
						m_iTriangle[0][2] = getWidth()*2+110 - m_iFadeTime*getWidth()/10;
						m_iTriangle[1][2] = (i-2)*158+90;
						g.fillPolygon(m_iTriangle[0],m_iTriangle[1],3);
					}

					g.setColor(0,0,0);
					// The band is getWidth()+110 wide, so it ends exactly where the trailing
					// triangles begin, at 2*width+110 - t*width/10.
					g.fillRect(getWidth() - m_iFadeTime*getWidth()/10,-m_iiPad_Y,getWidth()+110,getHeight());
					// On tick 11 the band's left edge has passed x=0 (to -width/10), so a
					// full-screen fill keeps the whole screen covered on the switch tick.
					if(m_iFadeTime==11)g.fillRect(0,-m_iiPad_Y,getWidth(),getHeight());
				}else{
					//三角形の縁の描画
					for(int i=0;i<10;i++){
						// From tick 12 on, positions use t-1, so the band stays where tick 11 put
						// it for one more tick and then keeps sliding. By tick 23 (position 22) at
						// a width of 960 the band's right edge is at -82, and only the trailing
						// tooth tips, reaching x=28, remain on screen.
						m_iTriangle[0][0] = (getWidth()-110) - (m_iFadeTime-1)*getWidth()/10;
						m_iTriangle[1][0] = (i-2)*158-13;
						m_iTriangle[0][1] = getWidth() - (m_iFadeTime-1)*getWidth()/10;
						m_iTriangle[1][1] = (i-2)*158-68;
						m_iTriangle[0][2] = getWidth() - (m_iFadeTime-1)*getWidth()/10;
						m_iTriangle[1][2] = (i-2)*158+42;
						g.fillPolygon(m_iTriangle[0],m_iTriangle[1],3);
					}
					for(int i=0;i<10;i++){
						m_iTriangle[0][0] = (getWidth()-55) - (m_iFadeTime-1)*getWidth()/10; 
						m_iTriangle[1][0] = (i-2)*158+66;
						m_iTriangle[0][1] = getWidth() - (m_iFadeTime-1)*getWidth()/10; 
						m_iTriangle[1][1] = (i-2)*158+42;
						m_iTriangle[0][2] = getWidth() - (m_iFadeTime-1)*getWidth()/10; 
						m_iTriangle[1][2] = (i-2)*158+90;
						g.fillPolygon(m_iTriangle[0],m_iTriangle[1],3);
					}
					for(int i=0;i<10;i++){
						m_iTriangle[0][0] = (getWidth()*2+110+110) - (m_iFadeTime-1)*getWidth()/10;
						m_iTriangle[1][0] = (i-2)*158-13;
						m_iTriangle[0][1] = getWidth()*2+110 - (m_iFadeTime-1)*getWidth()/10; 
						m_iTriangle[1][1] = (i-2)*158-68;
						m_iTriangle[0][2] = getWidth()*2+110 - (m_iFadeTime-1)*getWidth()/10; 
						m_iTriangle[1][2] = (i-2)*158+42;
						g.fillPolygon(m_iTriangle[0],m_iTriangle[1],3);
					}
					for(int i=0;i<10;i++){
						m_iTriangle[0][0] = (getWidth()*2+110+55) - (m_iFadeTime-1)*getWidth()/10;
						m_iTriangle[1][0] = (i-2)*158+66;
						m_iTriangle[0][1] = getWidth()*2+110 - (m_iFadeTime-1)*getWidth()/10; 
						m_iTriangle[1][1] = (i-2)*158+42;
						m_iTriangle[0][2] = getWidth()*2+110 - (m_iFadeTime-1)*getWidth()/10;
						m_iTriangle[1][2] = (i-2)*158+90;
						g.fillPolygon(m_iTriangle[0],m_iTriangle[1],3);
					}
					
					g.setColor(0,0,0);
					// Uses the same t-1 position as the triangles, so the rectangle and its teeth
					// stay joined.
					g.fillRect(getWidth() - (m_iFadeTime-1)*getWidth()/10,-m_iiPad_Y,getWidth()+110,getHeight());
				}
			}
	    }
	}
}
