package com.drateno.battlecats;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;

import com.drateno.library.ad.aAd;
import com.drateno.library.basic.aApplicationBase;
import com.drateno.library.basic.aGlobal;
import com.drateno.library.basic.aMath;
import com.drateno.library.basic.aModel;
import com.drateno.library.basic.aModelAnimation;
import com.drateno.library.basic.aSound;
import com.drateno.library.basic.aState;
import com.drateno.library.basic.aString;
import com.drateno.library.basic.aTexture;
import com.drateno.library.basic.aUtilityBase;
import com.drateno.library.basic.io.aPackFile;
import com.drateno.library.downloader2.aDownloader;
import com.drateno.library.purchase3.aPurchase;

import java.io.File;

@SuppressLint("WrongCall")
public class MyApplication_init extends aApplicationBase {

	public static String[][] server_pack_name;

	int _Ja_And_En_;

	int _current_draw_scene;

	int _current_scene;

	boolean cloud_save;
	boolean firstFlag;

	aTexture imgArrow;
	aTexture imgNew;
	aTexture imgPopUP;

	boolean m_bWarningMessage;
	int m_iDDSave;
	int m_iEDCNumberSave;
	int m_iEDMessageFlagSave;
	int m_iEdFadeTime;
	int m_iEdFlag;
	int m_iEdTextY;
	int m_iOPType;
	int m_iOpFlag;
	int m_iOpTextY;
	int m_iOpTime;
	int m_iRetina4inchX;
	int m_iTitleSelect;
	int m_iTitleinit;
	int m_iYear;
	int m_iiPad_Y;

	int zoom_value;

	String ERR_MESSAGE;
	int ERR_DATA;
	aState m_Astate;

	boolean m_bShowFlag;

	boolean m_bMoneyFlag;

	int m_iSave_Ver;

	aTexture[] img;
	aTexture[] text;
	aTexture[] oimg;

	aModel[] m_oModel;
	aModelAnimation[] m_oAnim;

	int[] m_iStageCourseSave;
	int[] m_iTutorialSave;

	int[] m_iFlag1;
	int[][][] m_iUnit;
	int[][][] m_iSpark1;
	int[][] m_iSpark2;

	String[] m_sOpLangue;
	String[] m_sOp2Langue;
	String[] m_sEdLangue;
	int[] m_iOpBgA;
	boolean[] m_bFlag;
	int[] m_iTmp;
	int[][] m_iPushButton;
	int[] m_iBAC;
	int[] m_iCount;

	boolean[] m_bSndPushFlag;

	int mDownloadIndex;

	int[] m_iMessageFlagSave;

	/**
	 * Every scene change clears m_iTmp and sets both the logic scene and the draw scene before the
	 * scene-specific setup runs.
	 */
	void setScene(int scene) {
		for (int i = 0; i < arraySize(m_iTmp); i++) {
			m_iTmp[i] = 0;
		}
		_current_scene = scene;
		setDrawScene(scene);
		String DAILOG1;
		String[] DAILOG2;
		// Some branches call setScene again, which clears m_iTmp a second time and replaces the
		// scene set above.
		switch (getScene()) {
		case 4:

			// m_bShowFlag keeps the dialog and the sound stop from repeating while this flag stays
			// set.
			if (!m_bShowFlag) {

				// broken save data: offer to restart the game from the beginning
				if (ERR_DATA == 6 || ERR_DATA == 7) {

					if (_Ja_And_En_ == 0) {
						DAILOG1 = "セーブデータの破損が確認されました。\n" + "ゲームをはじめから開始します。\n"
								+ "\n" + "セーブデータ破損の補填として\n"
								+ "次回ゲームスタート時、\n" + "1000ネコカンを付与します。";
						DAILOG2 = new String[] { "はじめから", "キャンセル" };
					} else {
						DAILOG1 = "Save data is broken,\n"
								+ "therefore a new game will start from the beginning.\n"
								+ "1000 Cat Food will be given as compensation for the loss.\n";

						DAILOG2 = new String[] { "Start", "Cancel" };
					}
					aUtilityBase.getInstance().showAlertView(DAILOG1, DAILOG2,
							DAILOG2.length, m_Astate);

				} else {

					aUtilityBase.getInstance().hideIndicatorView();

					aUtilityBase.getInstance().showAlertView(
							aUtilityBase.localize("err_txt")
									+ "\u3000"
									+ ERR_MESSAGE);
				}
				aSound.getInstance().stop(-1);
				m_bShowFlag = true;
			}
			break;

		case 5:

			aUtilityBase.getInstance().hideIndicatorView();

			// The digits are appended as text, not summed, because the left side is already a
			// String. Only the last three decimal digits of m_iSave_Ver appear, one digit each, so
			// 1234 gives "[20700-234]".
			DAILOG1 = aUtilityBase.localize("err_v_txt")
					+ " \n"
					+ "[20700-"
					+ m_iSave_Ver / 100
					% 10
					+ (m_iSave_Ver / 10) % 10
					+ (m_iSave_Ver % 10) + "]";

			DAILOG2 = new String[] { aUtilityBase.localize("nyanko_update") };

			aUtilityBase.getInstance().showAlertView(DAILOG1, DAILOG2,
					DAILOG2.length, m_Astate);
			break;

		case 97:

			if (img[0].isCreated()) {
				img[0].release();
			}

			if (!img[0].isCreated()) {
				img[0].load("download.png", "download.imgcut");
				
				text[0].setText(aUtilityBase.localize("downloading"),
						"FONT_SYSTEM", 24,
						1);
			}
			int isDownLoadData = aDownloader.getInstance().prepare("download_" + mDownloadIndex + ".tsv");
			// The download starts only when prepare returns 6 for this index's tsv.
			if(isDownLoadData == 6){
				aDownloader.getInstance().download(MySettings.DOWNLOADER2_VERSION[mDownloadIndex]);
			}
			SharedPreferences sharedata = aGlobal.getInstance().getContext()
					.getSharedPreferences("umengStateSave",
							aGlobal.getInstance().getContext().MODE_PRIVATE);

			// unpack the downloaded archive once and register its pack files
			if (sharedata.getInt("unPackAssets", 0) == 1) {
				SharedPreferences.Editor editor = sharedata.edit();
				editor.putInt("unPackAssets", 0);
				editor.commit();
				Yodo1Downloader
						.getInstance()
						.unPackAssets(
								aGlobal.getInstance().getContext()
										.getExternalCacheDir().getAbsolutePath()
										+ File.separator,
								aGlobal.getInstance().getContext().getExternalFilesDir(null)
										.getAbsolutePath() + File.separator,
								"download.zip");
				// Each server_pack_name row gives the two arguments for one pack file, so every
				// row needs at least two entries.
				for (int i = 0; i < arraySize(server_pack_name); i++) {
					aPackFile.getInstance()
							.yodo1AddFile(server_pack_name[i][0],
									server_pack_name[i][1]);
				}
			}
			break;
	    case 98:
	    	// The pop-up, new-mark and arrow textures load only the first time scene 98 is
	    	// entered.
	    	if(!firstFlag){
				if (imgPopUP.isCreated())
					imgPopUP.release();
				if (!imgPopUP.isCreated())
					imgPopUP.load(aUtilityBase
							.localize(aString.format("img%03d.png", 5)),
							aUtilityBase.localize(aString.format(
									"img%03d.imgcut", 5)));

				if (imgNew.isCreated())
					imgNew.release();
				if (!imgNew.isCreated())
					imgNew.load(aUtilityBase
							.localize(aString.format("img%03d.png", 34)),
							aUtilityBase.localize(aString.format(
									"img%03d.imgcut", 34)));
				
				if (imgArrow.isCreated())
					imgArrow.release();
				if (!imgArrow.isCreated())
					imgArrow.load(aUtilityBase
							.localize(aString.format("img%03d.png", 39)),
							aUtilityBase.localize(aString.format(
									"img%03d.imgcut", 39)));
				
				firstFlag = true;
	    	}
	    	
	    	// Cloud save is checked before the warning message, so scene 94 wins whenever it is
	    	// set.
	    	if(cloud_save){
	    		
	    		setScene(94);
	    	}else{
		    	
		    	if (!m_bWarningMessage) {
			        	setScene(90);
		    	} else {
		    		
		    		// m_bMoneyFlag makes the purchase service start only once.
		    		if(!m_bMoneyFlag){
		    			aPurchase.getInstance().start();
		    			m_bMoneyFlag = true;
		    		}
		   			
		    		if(m_iDDSave >= 1){
		    			setScene(999);
		    		}else{
		    			
				    	aAd.getInstance().hide();
				    	// Once the stage course reaches 48, the first message flag is raised, but
				    	// only if it is still 0.
				    	if (m_iStageCourseSave[0] >= 48 && m_iMessageFlagSave[0] == 0) {
							m_iMessageFlagSave[0] = 1;
						}
				    	
						for (int i = 0; i < arraySize(m_bSndPushFlag); i++) {
							m_bSndPushFlag[i] = false;
						}
						
						for (int i = 0; i < arraySize(m_iPushButton); i++) {
							for (int j = 0; j < arraySize(m_iPushButton[i]); j++) {
								m_iPushButton[i][j] = -1000;
							}
						}
						
						// Text slots must be released first, because the setText calls below only
						// run for slots that are not created.
						for (int i = 0; i < arraySize(text); i++) {
							if (text[i].isCreated())
								text[i].release();
						}
						
						if(m_iOPType >= 2){
							for (int i = 0; i < arraySize(m_sOp2Langue); i++) {
								if (!text[i].isCreated())
									text[i].setText(m_sOp2Langue[i],
											"FONT_SYSTEM_BOLD", 30, 1);
							}	
						}else{
						
							for (int i = 0; i < arraySize(m_sOpLangue); i++) {
								if (!text[i].isCreated()) {
									
									if (_Ja_And_En_ == 0) {
										
										// Japanese puts the year in front of entry 0. English
										// formats the year into entry 2 as a format string.
										if (i==0){
											text[i].setText(aString.format("%d%s", m_iYear,m_sOpLangue[i]),
												"FONT_SYSTEM_BOLD", 30, 1);
										}
										else
											text[i].setText(m_sOpLangue[i], "FONT_SYSTEM_BOLD", 30, 1);
										
									} else if (_Ja_And_En_ == 1) {
										
										if (i==2){
											String year = aString.format(m_sOpLangue[i],m_iYear);
											text[i].setText(aString.format("%s", year), "FONT_SYSTEM_BOLD", 30, 1);
										}
										else
											text[i].setText(m_sOpLangue[i], "FONT_SYSTEM_BOLD", 30, 1);
										
									}
	
								}
							}
						}
						for (int i = 0; i < arraySize(m_iOpBgA); i++) {
							m_iOpBgA[i] = 0;
						}
						m_iOpTextY = 0;
						m_iOpFlag = 0;
						m_iOpTime = 0;
	
						// scatter the sparks along the bottom of the screen
						for (int i = 0; i < 50; i++) {
							for (int j = 0; j < 8; j++) {
								if (j == 0) {
									// The % applies only to the random part, not to i * 48. Values
									// are stored times 100: with i = 3 and a random part of 10, x
									// is (144 + 10) * 100 = 15400.
									m_iSpark1[i][0][j] = (i * 48 + aMath
											.rand(48)
											% getWidth())
											* 100;
									// The start height is 640 plus a random offset, times 100, the
									// same as the x value.
									m_iSpark1[i][1][j] = (640 + aMath.rand(50)) * 100;
								} else {
									// The other seven trail entries copy entry 0, so each spark's
									// trail starts collapsed onto one point.
									m_iSpark1[i][0][j] = m_iSpark1[i][0][0];
									m_iSpark1[i][1][j] = m_iSpark1[i][1][0];
	
								}
							}
							m_iSpark2[i][0] = 0;
							// Each spark gets its own random values for its four m_iSpark2 slots,
							// and slot 0 starts at zero.
							m_iSpark2[i][1] = (3 + aMath.rand(50)) * 10;
							m_iSpark2[i][2] = (3 + aMath.rand(15)) * 100;
							m_iSpark2[i][3] = 1 + aMath.rand(8);
	
						}
	
	
						for (int i = 0; i < arraySize(m_iPushButton); i++) {
							for (int j = 0; j < arraySize(m_iPushButton[i]); j++) {
								m_iPushButton[i][j] = -1000;
							}
						}
	
						// This button position is shifted by the screen offsets m_iRetina4inchX
						// and m_iiPad_Y.
						m_iPushButton[0][0] = m_iRetina4inchX + 788;
						m_iPushButton[0][1] = m_iiPad_Y + 556;
						m_iPushButton[0][2] = 168;
						m_iPushButton[0][3] = 88;
	
						m_iTitleinit = -1;
						m_iTitleSelect = 0;
						for (int i = 0; i < arraySize(m_iCount); i++) {
							m_iCount[i] = 0;
						}
						for (int i = 0; i < arraySize(m_iBAC); i++) {
							m_iBAC[i] = 0;
						}
	
						for (int i = 0; i < arraySize(img); i++) {
							if (img[i].isCreated()) {
								img[i].release();
							}
						}
	
						ImagesRelease();
	
						if (!oimg[0].isCreated())
							oimg[0].release();
						if (!oimg[0].isCreated()) {
							oimg[0].load(
									aUtilityBase.localize(aString.format(
											"img%03d.png", 13)),
									aUtilityBase.localize(aString.format(
											"000_img%03d.imgcut", 13)));
						}
						
						// The model and animation load before the texture array is attached, and
						// oimg[0] must already be loaded by then.
						m_oModel[0].load(aUtilityBase.localize(aString.format(
								"opening.mamodel")));
						m_oAnim[0].load(aUtilityBase.localize(aString.format(
								"opening.maanim")));
	
						m_oModel[0].setTextureArray(oimg);
						m_oModel[0].setAction();
	
						if (!img[2].isCreated())
							img[2].release();
						if (!img[2].isCreated()) {
							img[2].load(
									aUtilityBase.localize(aString.format(
											"img%03d.png", 6)),
									aUtilityBase.localize(aString.format(
											"img%03d.imgcut", 6)));
						}
						zoom_value = 10000;
	
						aSound.getInstance().stop(-1);
						aSound.getInstance().play(0);
						
						// A saved ending message sets m_iEdFlag to 4 and restores the saved count
						// into m_iFlag1[32].
						if (m_iEDMessageFlagSave >= 1) {
							m_iEdFlag = 4;
							m_iFlag1[32] = m_iEDCNumberSave;
						}
						
						// Tutorial entries of 1 or less reset to 0. Higher values are kept.
						for (int i = 0; i < arraySize(m_iTutorialSave); i++) {
							
							if (m_iTutorialSave[i] <= 1) {
								m_iTutorialSave[i] = 0;
							}
						}
		    		}
		    		
	        	}
	    	}
			break;

		// Scene 94 only clears the counters.
		case 94:
			for (int i = 0; i < arraySize(m_iCount); i++)
				m_iCount[i] = 0;
			break;

		case 300:
			Stage_init();
			break;
			
		case 999:

			// This branch builds the pause text and stops sound, and m_bShowFlag limits it to a
			// single run.
			if (!m_bShowFlag) {
				
				if (_Ja_And_En_ == 0){
					DAILOG1 = aUtilityBase.localize("pause_1")
							+ "\n"
							+ aUtilityBase.localize("pause_2");
					DAILOG2 = new String[] { aUtilityBase.localize("yes_txt"),
							aUtilityBase.localize("no_txt") };
					
				} else {
					DAILOG1 = aUtilityBase.localize("pause_1")
							+ "\n"
							+ aUtilityBase.localize("pause_2");
					DAILOG2 = new String[] { aUtilityBase.localize("yes_txt"),
							aUtilityBase.localize("no_txt") };
				}
				
				m_bShowFlag = true;
				aSound.getInstance().stop(-1);

			}
			break;
			
		case 1000:
			
			// The apology alert is shown once, and m_bShowFlag is set right after it.
			if (!m_bShowFlag) {
				if (_Ja_And_En_ == 0){
					DAILOG1 = "2/1(金)に発生した統率力の不具合により、ご迷惑をおかけしましたことをお詫び申し上げます。運営より「100ネコカン」をお送りさせて頂きます。";
					DAILOG2 = new String[] { "ＯＫ", "アプリ終了" };
					
					aUtilityBase.getInstance().showAlertView(DAILOG1, DAILOG2,
							DAILOG2.length, m_Astate);
					
				} else {
					DAILOG1 = "We apologize for the ENERGY trouble on Feb 1.Please accept 100 Cat Food from us.";
					DAILOG2 = new String[] { "OK", "Finish the app" };
					
					aUtilityBase.getInstance().showAlertView(DAILOG1, DAILOG2,
							DAILOG2.length, m_Astate);
				}
				m_bShowFlag = true;
				aSound.getInstance().stop(-1);

			}
			break;

		case 100:

			for (int i = 0; i < arraySize(m_bSndPushFlag); i++) {
				m_bSndPushFlag[i] = false;
			}

			// Every unit slot is zeroed when scene 100 is entered.
			for (int i = 0; i < arraySize(m_iUnit); i++) {
				for (int j = 0; j < arraySize(m_iUnit[i]); j++) {
					for (int m = 0; m < arraySize(m_iUnit[i][j]); m++) {
						m_iUnit[i][j][m] = 0;
					}
				}
			}

			for (int i = 0; i < arraySize(m_iPushButton); i++) {
				for (int j = 0; j < arraySize(m_iPushButton[i]); j++) {
					m_iPushButton[i][j] = -1000;
				}
			}

			zoom_value = 10000;
			break;

		case 99:

			aAd.getInstance().hide();
			for (int i = 0; i < arraySize(m_bSndPushFlag); i++) {
				m_bSndPushFlag[i] = false;
			}

			// The ending text is rebuilt from m_sEdLangue, so text must have at least as many
			// slots as m_sEdLangue has entries.
			for (int i = 0; i < arraySize(text); i++) {
				if (text[i].isCreated())
					text[i].release();
			}
			
			for (int i = 0; i < arraySize(m_sEdLangue); i++) {
				if (!text[i].isCreated())
					text[i].setText(m_sEdLangue[i], "FONT_SYSTEM_BOLD", 30, 1);
			}

			for (int i = 0; i < arraySize(m_iCount); i++) {
				m_iCount[i] = 0;
			}
			for (int i = 0; i < arraySize(m_iBAC); i++) {
				m_iBAC[i] = 0;
			}

			for (int i = 0; i < arraySize(m_bFlag); i++) {
				m_bFlag[i] = false;
			}

			for (int i = 0; i < 50; i++) {
				for (int j = 0; j < 8; j++) {
					if (j == 0) {
						m_iSpark1[i][0][j] = (i * 48 + aMath
								.rand(48) % getWidth()) * 100;
						m_iSpark1[i][1][j] = (640 + aMath.rand(50)) * 100;
					} else {
						m_iSpark1[i][0][j] = m_iSpark1[i][0][0];
						m_iSpark1[i][1][j] = m_iSpark1[i][1][0];

					}
				}
				m_iSpark2[i][0] = 0;
				m_iSpark2[i][1] = (3 + aMath.rand(50)) * 10;
				m_iSpark2[i][2] = (3 + aMath.rand(15)) * 100;
				m_iSpark2[i][3] = 1 + aMath.rand(8);

			}

			for (int i = 0; i < arraySize(img); i++) {
				if (img[i].isCreated()) {
					img[i].release();
				}
			}

			ImagesRelease();
			
			if (img[0].isCreated()) {
				img[0].release();
			}
			
			if (img[0].isCreated()){

			} else {
				img[0].load(aUtilityBase.localize(aString.format("img%03d.png",
						35)),
						aUtilityBase.localize(aString.format("img%03d.imgcut",
								35)));
			}
			
			if (img[1].isCreated()) {
				img[1].release();
			}
			
			if (img[1].isCreated()){

			} else {
				img[1].load(aUtilityBase.localize(aString.format("img%03d.png",
						7)),
						aUtilityBase.localize(aString.format("img%03d.imgcut",
								7)));
			}
			
			if (img[2].isCreated()) {
				img[2].release();
			}
			if (img[2].isCreated()) {

			} else {
				img[2].load(aUtilityBase.localize(aString.format("img%03d.png",
						6)),
						aUtilityBase.localize(aString.format("img%03d.imgcut",
								6)));
			}
			
			if (img[3].isCreated()) {
				img[3].release();
			}
			if (img[3].isCreated()){

			} else {
				img[3].load(aUtilityBase.localize(aString.format("img%03d.png",
						36)),
						aUtilityBase.localize(aString.format("img%03d.imgcut",
								36)));
			}

			m_iEdFlag = 0;
			m_iEdFadeTime = 0;
			m_iEdTextY = 0;

			m_iTitleinit = -1;
			m_iTitleSelect = 0;

			m_iPushButton[0][0] = m_iRetina4inchX + 788;
			m_iPushButton[0][1] = m_iiPad_Y + 556;
			m_iPushButton[0][2] = 168;
			m_iPushButton[0][3] = 88;

			zoom_value = 10000;


			// The attribute for sound 5 is set before other sounds are stopped and sound 5 is
			// played.
			aSound.getInstance().setAttribute(5, 1);
			aSound.getInstance().stop(-1);
			aSound.getInstance().play(5);
			break;


		case 90:
			for (int i = 0; i < arraySize(m_iCount); i++)
				m_iCount[i] = 0;
			
			for (int i = 0; i < text.length; i++){
				if (text[i].isCreated()){
					text[i].release();
				}
			}
			
			// text needs at least two slots for the two warning lines.
			text[0].setText(aUtilityBase.localize("warning_text1"), "FONT_SYSTEM", 24, 1);
			text[1].setText(aUtilityBase.localize("warning_text2"), "FONT_SYSTEM", 24, 1);
			break;

		default:
			break;
		}
	}

	void setDrawScene(int draw_scene) {
		_current_draw_scene = draw_scene;
	}

	int getScene() {
		return _current_scene;
	}

	int getDrawScene() {
		return _current_draw_scene;
	}

}
