/*
 * Runs the game's per-frame loop and its static data helpers. onProcess latches the touch and back
 * input once per frame and lets the modal layers (alert, popup, tutorial) take the frame first.
 * Otherwise it runs the update for the current scene, and that update decides whether onDraw
 * follows. onDraw renders by draw scene, the battle scene in most detail. It then lays popups, the
 * tutorial and a fixed text box over every scene. The draw code shares the m_iTmp scratch array,
 * so each block sets the slots it reads just before using them. The static methods check the unit
 * deletion list, pick the costliest unit in the saved selection, and load gacha tables when
 * gameEventCallback is given the matching event.
 */
package com.drateno.battlecats;

import android.annotation.SuppressLint;
import android.app.Activity;

import com.drateno.attach.utils.Drateno4AttachUtils;
import com.drateno.library.basic.aBrowserOption;
import com.drateno.library.basic.aGlobal;
import com.drateno.library.basic.aGraphics;
import com.drateno.library.basic.aMath;
import com.drateno.library.basic.aSound;
import com.drateno.library.basic.aString;
import com.drateno.library.basic.aUtilityBase;
import com.drateno.library.purchase3.aPurchase;
import com.drateno.library.downloader2.aDownloader;
import com.drateno.sdk.game.Drateno4GameBasic;
import com.drateno.bclibrary.BCClock;
import com.drateno.bclibrary.BCJSONParser;
import com.drateno.bclibrary.BCLocalStorage;
import javax.microedition.khronos.opengles.GL10;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * WrongCall is the Android lint check that flags direct calls to onDraw; this class calls onDraw
 * itself from onProcess after each scene update.
 */
@SuppressLint("WrongCall")
public class MyApplication extends MyApplication_Rest {

	/**
	 * The frame: the input is latched once, the modal layers (alert, popup, tutorial) take the
	 * frame first, then the scene's update runs. An update that returns false has drawn the frame
	 * itself or handed control elsewhere.
	 */
	@Override
	public void onProcess(GL10 gl) {
		// The previous position is saved before the pending position from the touch callbacks (the
		// _tmp fields) is copied in, so _touch_x minus _touch_x_prev is the drag since the last
		// frame.
		_touch_x_prev = _touch_x;
		_touch_y_prev = _touch_y;
		_touch_x = _touch_x_tmp;
		_touch_y = _touch_y_tmp;
		// Down and up are one-frame edges: both are cleared here and set again only when a pending
		// edge is consumed below, while _touch keeps the held state between them.
		_touch_down = false;
		_touch_up = false;
		// A release that arrives with its press is kept for the next frame.
		if (_touch_down_tmp) {
			_touch_down_tmp = false;
			_touch_down = true;
			_touch = true;
			// On the press frame, prev, down and current all hold the same point, so the first
			// drag delta is zero rather than a jump from where the last touch ended.
			_touch_x_down = _touch_x_prev = _touch_x;
			_touch_y_down = _touch_y_prev = _touch_y;
		} else if (_touch_up_tmp) {
			_touch_up_tmp = false;
			_touch_up = true;
			_touch = false;
		}
		// The back key is latched the same way, so a press seen by the callback is visible to
		// exactly one frame and then cleared.
		_back_press = _back_press_tmp;
		_back_press_tmp = false;
		errMessageTime++;
		TimerComparing();

		// The browser request is consumed before any modal check, so a pending page opens even
		// while an alert, popup or tutorial holds the frame.
		if (m_bNetworkFlag) {
			m_bNetworkFlag = false;
			openBrowser();
		}
		// The site request of review, video or games (MyJSInterface) has answered: 1 failed.
		if (connecting_flag && state.getSelectedIndex() >= 0) {
			// The flag is cleared before the indicator is hidden and the alert raised, so a single
			// answer produces at most one error alert.
			connecting_flag = false;
			aUtilityBase.getInstance().hideIndicatorView();
			if (state.getSelectedIndex() == 1) aUtilityBase.getInstance().showAlertView(aUtilityBase.localize("error"));
		}
		// The three modal layers are checked in a fixed order and each returns after drawing.
		// While any of them is open, the scene update below does not run and battle or menu state
		// stays frozen. Only the first open layer in this order gets the update.
		if (m_bKerihimeMessageFlag) {
			KerihimeAlertUpdate();
			onDraw();
			return;
		}
		if (m_bPopUpFlag) {
			PopUpUpdate();
			onDraw();
			return;
		}
		if (m_bTutorialFlag) {
			TutorialUpdate();
			onDraw();
			return;
		}
		switch (getScene()) {
		case 0:
			// Scene 0 has no update of its own and hands over to the download screen, scene 97, at
			// once.
			setScene(97);
			onDraw();
			break;
		case 4:
		case 5:
		case 1000:
			AlertUpdate();
			onDraw();
			break;
		case 90:
			// m_iCount[0] counts frames on this screen. At 120 the warning flag is set and scene
			// 98 takes over; onDraw has faded back to full black by that count.
			if (++m_iCount[0] >= 120) {
				m_bWarningMessage = true;
				setScene(98);
			}
			onDraw();
			break;
		case 94:
			// The scene waits while cloud_save stays set and moves to 98 on the first frame it is
			// clear.
			if (!cloud_save) setScene(98);
			onDraw();
			break;
		case 97:
			mDownloadThrobberFrame++;
			// The scene leaves once mDownloadIndex has passed every entry of DOWNLOADER2_VERSION;
			// with an empty array it leaves on its first frame.
			if (mDownloadIndex >= MySettings.DOWNLOADER2_VERSION.length) setScene(98);
			onDraw();
			break;
		case 98:
			// A false result means OpUpdate has already drawn this frame or moved control
			// elsewhere, so onDraw is skipped.
			if (OpUpdate()) onDraw();
			break;
		case 99:
			if (EdUpdate()) onDraw();
			break;
		case 100:
			// m_iTitleinit remembers which sub-screen was last set up. The init therefore runs
			// once, on the first frame after m_iTitleSelect changes, before that screen's first
			// update.
			if (m_iTitleinit != m_iTitleSelect) {
				m_iTitleinit = m_iTitleSelect;
				TitleSelectInit(m_iTitleSelect);
			}
			// With &&, FadeUpdate runs only when the sub-screen update returned true, so the fade
			// does not advance on a frame the sub-screen handled itself.
			if (TitleSelectUpdate(m_iTitleSelect) && FadeUpdate(m_iFadeType)) onDraw();
			break;
		case 300:
			// The battle follows the same rule: the fade advances and onDraw runs only when
			// BattleUpdate returns true.
			if (BattleUpdate(gl) && FadeUpdate(m_iFadeType)) onDraw();
			break;
		case 999:
			// m_bFadeFlag makes fade type 1 start once on entering this scene; later frames only
			// advance it until FadeUpdate allows drawing.
			if (!m_bFadeFlag) {
				m_bFadeFlag = true;
				m_iFadeType = 1;
			}
			if (FadeUpdate(m_iFadeType)) onDraw();
			break;
		default:
			onDraw();
			break;
		}
	}

	/**
	 * Named constants and raw numbers share one key space with TitleSelectUpdate. A new screen
	 * needs a case here, one there, and one in the raw-number chain in onDraw. A key with no case
	 * sets nothing up.
	 */
	void TitleSelectInit(int select) {
		switch (select) {
		case TITLE: Titleinit(); break;
		case UNITADOPTION: UnitAdoptioninit(); break;
		case MAINMENU: MainMenuinit(); break;
		case 6: Treasureinit(); break;
		case POWERUP: PowerUpinit(); break;
		case 8: EnemyPictureBookinit(); break;
		case 9: Mapinit(); break;
		case ITEM_SHOP: ItemShopinit(); break;
		case STAMP: Stampinit(); break;
		case GIFT: Giftinit(); break;
		case SP: SpecialPresentinit(); break;
		case NYANKOGATYA: Nyankogatyainit(); break;
		case 100002: Storageinit(); break;
		}
	}

	/**
	 * The result goes back to onProcess to decide whether the fade advances and onDraw runs. A key
	 * with no case returns true, so the frame is still faded and drawn.
	 */
	boolean TitleSelectUpdate(int select) {
		switch (select) {
		case TITLE: return TitleUpdate();
		case UNITADOPTION: return UnitAdoptionUpdate();
		case MAINMENU: return MainMenuUpdate();
		case 6: return TreasureUpdate();
		case POWERUP: return PowerUpUpdate();
		case 8: return EnemyPictureBookUpdate();
		case 9: return MapUpdate();
		case ITEM_SHOP: return ItemShopUpdate();
		case STAMP: return StampUpdate();
		case GIFT: return GiftUpdate();
		case SP: return SpecialPresentUpdate();
		case NYANKOGATYA: return NyankogatyaUpdate();
		case 100002: return StorageUpdate();
		}
		return true;
	}

	// The page that m_bNetworkFlag asks for: the cat-food shop (browser_tag 0), whose product list
	// MyPurchaseDelegate turns into the shop page, or the device-transfer page (browser_tag 2).
	void openBrowser() {
		if (browser_tag == 0) {
			// my_scene and the listener are set before requestProducts is called. The busy
			// indicator is then shown and stays until other code hides it.
			my_scene = 1;
			aUtilityBase.getInstance().setListener(new MyUtilityListener());
			aPurchase.getInstance().requestProducts(MyCatFood.nekokan_product_id);
			aUtilityBase.getInstance().showIndicatorView();
		} else if (browser_tag == 2) {
			// The transfer page is read whole from the bundled HTML resource and shown with one
			// button (id 1) and a bar background. If the file cannot be opened nothing is shown,
			// but close still runs.
			aResourceTextFileStream2 fs = new aResourceTextFileStream2();
			if (fs.openRead("kisyuhen_01_top.html")) {
				aBrowserOption option = new aBrowserOption();
				option.addButton(1, 0, "button_iphone4.png");
				option.setBackgroundImage("bar_iphone4.png");
				aUtilityBase.getInstance().showHtml(fs.readToEnd(), option);
			}
			fs.close();
		}
	}

	@Override
	public void onDraw(){
		// The screen is cleared and m_iTmp zeroed up front, so every draw branch starts from
		// zeros. The battle branch zeroes it again and reuses its slots for positions, counts and
		// colors.
		aGraphics.getInstance().clear();
		int i, j, k, l;
		for(i=0;i<arraySize(m_iTmp);i++){
			m_iTmp[i]=0;
		}
		aGraphics g = aGraphics.getInstance();

		g.begin();
		g.setTransform();
		// The origin is moved down by m_iiPad_Y, so fills that must cover the whole screen start
		// at y = -m_iiPad_Y and span getHeight().
		g.setOrigin(0, m_iiPad_Y);
		switch(getDrawScene()){
		case 4:
			g.setColor(0, 0, 0);
			//暫定
			g.fillRect(0, -m_iiPad_Y, getWidth(), getHeight());
			break;
		case 5:
			g.setColor(0, 0, 0);
			g.fillRect(0, -m_iiPad_Y, getWidth(), getHeight());
			break;
		case 90:
			g.setColor(0, 0, 0);
			g.fillRect(0, -m_iiPad_Y, getWidth(),  getHeight());
			g.setColor(255, 255, 255, 255);
			g.drawString(text[0], getWidth()/2, getHeight()/2-m_iiPad_Y-12-2, 5);
			g.drawString(text[1], getWidth()/2, getHeight()/2-m_iiPad_Y+12+2, 5);
			// Fade in: alpha is 255-count*255/30, so count 0 is full black, 15 gives 128 and 30
			// gives 0. From count 90 the overlay returns as (count-90)*255/30, for example 127 at
			// 105, reaching 255 at 120 when onProcess leaves.
			if(m_iCount[0]<=30){
				k=255-m_iCount[0]*255/30;
				if(k<=0){
					k=0;
				}
				g.setColor(0, 0, 0, k);
				g.fillRect(0, -m_iiPad_Y, getWidth(), getHeight());
			}else if(m_iCount[0]>=90){
				k=(m_iCount[0]-90)*255/30;
				if(k>=255){
					k=255;
				}
				g.setColor(0, 0, 0, k);
				g.fillRect(0, -m_iiPad_Y, getWidth(), getHeight());
			}
			break;
		case 94:
			g.setColor(0, 0, 0);
			//暫定
			g.fillRect(0, -m_iiPad_Y, getWidth(),  getHeight());
			break;
		case 97:
		{
			g.setColor(0, 0, 0);
			g.fillRect(0, 0, AppAccessor.getApp().getWidth(), AppAccessor.getApp().getHeight());
			// The bar is laid out as fractions of a 960x640 layout. On a 960-wide screen it starts
			// at x 72 and is 816 wide, so progress 0.5 fills 408 px in orange and leaves 408 px in
			// grey.
			i = AppAccessor.getApp().getWidth() * 72/960;
			j = AppAccessor.getApp().getHeight() * 316/640;
			k = AppAccessor.getApp().getWidth() * 816/960;
			int barHeight = AppAccessor.getApp().getHeight() * 11/640;
			int progressWidth = (int) (k * aDownloader.getInstance().getProgress());
			g.setColor(255, 189, 80);
			g.fillRect(i, j, progressWidth, barHeight);//进度
			g.setColor(89, 89, 89);
			g.fillRect(i+progressWidth, j, k-progressWidth, barHeight);
			i = getWidth()/2-51-5;
			j = getHeight()*282/640;
			g.setColor(255, 255, 255);
			g.drawString(text[0], i, j, 1);
			i = getWidth()/2+51+5;
			j = getHeight()*290/640;
			// (frame >> 1) % 7 holds each of the seven throbber frames for two frames, so the
			// cycle repeats every 14 frames.
			g.drawImage(img[0], i, j, (mDownloadThrobberFrame >> 1) % 7);
			break;
		}
		case 98:
			OpDraw(g);
			break;
		case 99:
			EdDraw(g);
			break;
		case 100:
			g.setColor(255, 255, 255);
			g.fillRect(0,-m_iiPad_Y, getWidth(), getHeight());
			// These separate ifs compare raw m_iTitleSelect values, so exactly one matching
			// sub-screen draws. FadeDraw comes last so the fade covers it.
			if(m_iTitleSelect==0){
				TitleDraw(g);
			}
			if(m_iTitleSelect==5){
				MainMenuDraw(g);
			}
			if(m_iTitleSelect==9){
				MapDraw(g);
			}
			if(m_iTitleSelect==7){
				PowerUpDraw(g);
			}
			if(m_iTitleSelect==3){
				UnitAdoptionDraw(g);
			}
			if(m_iTitleSelect==6){
				TreasureDraw(g);
			}
			if(m_iTitleSelect==8){
				EnemyPictureBookDraw(g);
			}
			if(m_iTitleSelect==4){
				MilitaryPotentialDraw(g);
			}
			if(m_iTitleSelect==999){
				ItemShopDraw(g);
			}
			if(m_iTitleSelect==9999){
				StampDraw(g);
			}
			if(m_iTitleSelect==99999){
				GiftDraw(g);
			}
			if(m_iTitleSelect==100000){
				SpecialPresentDraw(g);
			}
			if(m_iTitleSelect==100001){
				NyankogatyaDraw(g);
			}
			if(m_iTitleSelect==100002){
				StorageDraw(g);
			}
			FadeDraw(g, m_iFadeType);
			break;
		case 300:
		{
			for(i=0;i<arraySize(m_iTmp);i++){
				m_iTmp[i]=0;
			}
			//演出
			if(m_iGodItemSelect==0){
				// Screen shake: each of m_iGodCount[7..9] at a listed count moves the origin up or
				// down by shrinking amounts, from 40 up at 32 to 0 from 57 on. The loop runs over
				// all three counters, so the last one at a listed count sets the origin. Counts
				// not listed leave the origin as it was.
				for(i=0;i<3;i++){
					if(m_iGodCount[i+7]==32){
						g.setOrigin(0, m_iiPad_Y-40);
					}else if(m_iGodCount[i+7]==34){
						g.setOrigin(0, m_iiPad_Y+20);
					}else if(m_iGodCount[i+7]==36){
						g.setOrigin(0, m_iiPad_Y-15);
					}else if(m_iGodCount[i+7]==38){
						g.setOrigin(0, m_iiPad_Y+10);
					}else if(m_iGodCount[i+7]==40){
						g.setOrigin(0, m_iiPad_Y-10);
					}else if(m_iGodCount[i+7]==42){
						g.setOrigin(0, m_iiPad_Y+0);
					}else if(m_iGodCount[i+7]==44){
						g.setOrigin(0, m_iiPad_Y-10);
					}else if(m_iGodCount[i+7]==46){
						g.setOrigin(0, m_iiPad_Y+0);
					}else if(m_iGodCount[i+7]==48){
						g.setOrigin(0, m_iiPad_Y-4);
					}else if(m_iGodCount[i+7]==49){
						g.setOrigin(0, m_iiPad_Y+0);
					}else if(m_iGodCount[i+7]==50){
						g.setOrigin(0, m_iiPad_Y-6);
					}else if(m_iGodCount[i+7]==51){
						g.setOrigin(0, m_iiPad_Y+0);
					}else if(m_iGodCount[i+7]==52){
						g.setOrigin(0, m_iiPad_Y-4);
					}else if(m_iGodCount[i+7]==53){
						g.setOrigin(0, m_iiPad_Y+0);
					}else if(m_iGodCount[i+7]==54){
						g.setOrigin(0, m_iiPad_Y-2);
					}else if(m_iGodCount[i+7]==55){
						g.setOrigin(0, m_iiPad_Y+0);
					}else if(m_iGodCount[i+7]==56){
						g.setOrigin(0, m_iiPad_Y-1);
					}else if(m_iGodCount[i+7]>=57){
						g.setOrigin(0, m_iiPad_Y+0);
					}
				}
			}else{
				g.setOrigin(0, m_iiPad_Y+0);
			}
			g.setTransform(trans1);
			// trans1 becomes translate(p) times scale times translate(-p), with p =
			// (m_iRetina4inchX/2, 520). The battlefield therefore zooms about that point, which
			// stays fixed on screen.
			trans1.setTranslate(m_iRetina4inchX/2+0,520);
			trans2.setScale(zoom_value/100,zoom_value/100);
			trans1.mul(trans2);
			trans2.setTranslate(-(m_iRetina4inchX/2+0),-520);
			trans1.mul(trans2);
			g.setColor(0, 0, 0);
			g.fillRect(0, 0-m_iiPad_Y, getWidth(), getHeight());
			// Sky and ground are filled in screen space without the zoom. m_iData1[4] picks one of
			// 13 stage palettes (0-12); any other value adds no fill over the black.
			g.setTransform();
			if(m_iData1[4]==0){
				g.setColor(136, 218, 254);
				g.fillRect(0, -m_iiPad_Y, getWidth(), 520);
			}else if(m_iData1[4]==1){
				g.setColor(255, 149, 92);
				g.fillRect(0, -m_iiPad_Y, getWidth(), 520);
			}else if(m_iData1[4]==2){
				g.setColor(31, 41, 153);
				g.fillRect(0, -m_iiPad_Y, getWidth(), 520);
			}else if(m_iData1[4]==3){
				g.setColor(98, 207, 255);
				g.fillRect(0, -m_iiPad_Y, getWidth(), 520);
			}else if(m_iData1[4]==4){
				g.setColor(69, 148, 223);
				g.fillRect(0, -m_iiPad_Y, getWidth(), 520);
			}else if(m_iData1[4]==5){
				g.setColor(140, 219, 254);
				g.fillRect(0, -m_iiPad_Y, getWidth(), 520);
			}else if(m_iData1[4]==6){
				g.setColor(0, 0, 0);
				g.fillRect(0, -m_iiPad_Y, getWidth(), 520);
			}else if(m_iData1[4]==7){
				g.setColor(169, 214, 255);
				g.fillRect(0, -m_iiPad_Y, getWidth(), 520);
			}else if(m_iData1[4]==8){
				g.setColor(82, 49, 84);
				g.fillRect(0, -m_iiPad_Y, getWidth(), 520);
			}else if(m_iData1[4]==9){
				g.setColor(5, 2, 2);
				g.fillRect(0, -m_iiPad_Y, getWidth(), 520);
			}else if(m_iData1[4]==10){
				g.setColor(0, 0, 0);
				g.fillRect(0, -m_iiPad_Y, getWidth(), 520);
			}else if(m_iData1[4]==11){
				g.setColor(17, 4, 116);
				g.fillRect(0, -m_iiPad_Y, getWidth(), 520);
			}else if(m_iData1[4]==12){
				g.setColor(8, 97, 224);
				g.fillRect(0, -m_iiPad_Y, getWidth(), 520);
			}

			if(m_iData1[4]==0){
				g.setColor(135, 98, 59);
				// The ground strip starts at y 520, where the sky fill ends. Its height of
				// m_iiPad_Y+240 reaches past the bottom of the 640 layout on padded screens.
				g.fillRect(0, 520, getWidth(), m_iiPad_Y+200+40);
			}else if(m_iData1[4]==1){
				g.setColor(137, 73, 6);
				g.fillRect(0, 520, getWidth(), m_iiPad_Y+200+40);
			}else if(m_iData1[4]==2){
				g.setColor(93, 77, 60);
				g.fillRect(0, 520, getWidth(), m_iiPad_Y+200+40);
			}else if(m_iData1[4]==3){
				g.setColor(135, 98, 59);
				g.fillRect(0, 520, getWidth(), m_iiPad_Y+200+40);
			}else if(m_iData1[4]==4){
				g.setColor(135, 98, 59);
				g.fillRect(0, 520, getWidth(), m_iiPad_Y+200+40);
			}else if(m_iData1[4]==5){
				g.setColor(254, 247, 217);
				g.fillRect(0, 520, getWidth(), m_iiPad_Y+200+40);
			}else if(m_iData1[4]==6){
				g.setColor(45, 92, 121);
				g.fillRect(0, 520, getWidth(), m_iiPad_Y+200+40);
			}else if(m_iData1[4]==7){
				g.setColor(135, 98, 59);
				g.fillRect(0, 520, getWidth(), m_iiPad_Y+200+40);
			}else if(m_iData1[4]==8){
				g.setColor(62, 42, 33);
				g.fillRect(0, 520, getWidth(), m_iiPad_Y+200+40);
			}else if(m_iData1[4]==9){
				g.setColor(250, 64, 74);
				g.fillRect(0, 520, getWidth(), m_iiPad_Y+200+40);
			}else if(m_iData1[4]==10){
				g.setColor(224, 130, 47);
				g.fillRect(0, 520, getWidth(), m_iiPad_Y+200+40);
			}else if(m_iData1[4]==11){
				g.setColor(254, 220, 97);
				g.fillRect(0, 520, getWidth(), m_iiPad_Y+200+40);
			}else if(m_iData1[4]==12){
				g.setColor(255, 255, 255);
				g.fillRect(0, 520, getWidth(), m_iiPad_Y+200+40);
			}

			//宇宙時幕
			m_iSquareX[0]=m_iSquareX[1]=0;
			m_iSquareX[2]=m_iSquareX[3]=getWidth();
			m_iSquareY[0]=m_iSquareY[3]=-m_iiPad_Y-40;
			m_iSquareY[1]=m_iSquareY[2]=(520-m_iiPad_Y)*(100-zoom_value/100)/100;
			if(m_iData1[4]==0){
				m_iSquareColor[0]=m_iSquareColor[3]=-13818464;
				m_iSquareColor[1]=m_iSquareColor[2]=8968958;
			}else if(m_iData1[4]==1){
				m_iSquareColor[0]=m_iSquareColor[3]=-45055;
				m_iSquareColor[1]=m_iSquareColor[2]=16749916;
			}else if(m_iData1[4]==2){
				m_iSquareColor[0]=m_iSquareColor[3]=-16182973;
				m_iSquareColor[1]=m_iSquareColor[2]=2042265;
			}else if(m_iData1[4]==3){
				m_iSquareColor[0]=m_iSquareColor[3]=-984065;
				m_iSquareColor[1]=m_iSquareColor[2]=6475775;
			}else if(m_iData1[4]==4){
				m_iSquareColor[0]=m_iSquareColor[3]=-16229964;
				m_iSquareColor[1]=m_iSquareColor[2]=4560095;
			}else if(m_iData1[4]==5){
				m_iSquareColor[0]=m_iSquareColor[3]=-16747561;
				m_iSquareColor[1]=m_iSquareColor[2]=9231358;
			}else if(m_iData1[4]==6){
				m_iSquareColor[0]=m_iSquareColor[3]=-15716526;
				m_iSquareColor[1]=m_iSquareColor[2]=0;
			}else if(m_iData1[4]==7){
				m_iSquareColor[0]=m_iSquareColor[3]=-15168257;
				m_iSquareColor[1]=m_iSquareColor[2]=11130623;
			}else if(m_iData1[4]==8){
				m_iSquareColor[0]=m_iSquareColor[3]=-16640943;
				m_iSquareColor[1]=m_iSquareColor[2]=5386583;
			}else if(m_iData1[4]==9){
				m_iSquareColor[0]=m_iSquareColor[3]=-13821144;
				m_iSquareColor[1]=m_iSquareColor[2]=328197;
			}else if(m_iData1[4]==10){
				m_iSquareColor[0]=m_iSquareColor[3]=-14995388;
				m_iSquareColor[1]=m_iSquareColor[2]=0;
			}else if(m_iData1[4]==11){
				m_iSquareColor[0]=m_iSquareColor[3]=-16777216;
				m_iSquareColor[1]=m_iSquareColor[2]=1115252;
			}else if(m_iData1[4]==12){
				m_iSquareColor[0]=m_iSquareColor[3]=-16764813;
				m_iSquareColor[1]=m_iSquareColor[2]=549344;
			}
			g.fillPolygon(m_iSquareX, m_iSquareY, m_iSquareColor, 4);
			//宇宙時幕（下側）
			m_iSquareX[0]=m_iSquareX[1]=0;
			m_iSquareX[2]=m_iSquareX[3]=getWidth();
			// The lower gradient mirrors this below the 640 line down to m_iiPad_Y+680, with its
			// upper edge also moved by zoom_value.
			m_iSquareY[0]=m_iSquareY[3]=640-(100-zoom_value/100)*120/100;
			m_iSquareY[1]=m_iSquareY[2]=m_iiPad_Y+640+40;
			if(m_iData1[4]==0){
				m_iSquareColor[0]=m_iSquareColor[3]=8872454;
				m_iSquareColor[1]=m_iSquareColor[2]=-12508154;
			}else if(m_iData1[4]==1){
				m_iSquareColor[0]=m_iSquareColor[3]=8997126;
				m_iSquareColor[1]=m_iSquareColor[2]=-14478590;
			}else if(m_iData1[4]==2){
				m_iSquareColor[0]=m_iSquareColor[3]=6114620;
				m_iSquareColor[1]=m_iSquareColor[2]=-15199216;
			}else if(m_iData1[4]==3){
				m_iSquareColor[0]=m_iSquareColor[3]=8872507;
				m_iSquareColor[1]=m_iSquareColor[2]=-12508154;
			}else if(m_iData1[4]==4){
				m_iSquareColor[0]=m_iSquareColor[3]=8872507;
				m_iSquareColor[1]=m_iSquareColor[2]=-7904709;
			}else if(m_iData1[4]==5){
				m_iSquareColor[0]=m_iSquareColor[3]=16709593;
				m_iSquareColor[1]=m_iSquareColor[2]=-67623;
			}else if(m_iData1[4]==6){
				m_iSquareColor[0]=m_iSquareColor[3]=2972793;
				m_iSquareColor[1]=m_iSquareColor[2]=-13804423;
			}else if(m_iData1[4]==7){
				m_iSquareColor[0]=m_iSquareColor[3]=8872507;
				m_iSquareColor[1]=m_iSquareColor[2]=-7904709;
			}else if(m_iData1[4]==8){
				m_iSquareColor[0]=m_iSquareColor[3]=4074017;
				m_iSquareColor[1]=m_iSquareColor[2]=-12703199;
			}else if(m_iData1[4]==9){
				m_iSquareColor[0]=m_iSquareColor[3]=16400458;
				m_iSquareColor[1]=m_iSquareColor[2]=-376758;
			}else if(m_iData1[4]==10){
				m_iSquareColor[0]=m_iSquareColor[3]=14713391;
				m_iSquareColor[1]=m_iSquareColor[2]=-2063825;
			}else if(m_iData1[4]==11){
				m_iSquareColor[0]=m_iSquareColor[3]=16702561;
				m_iSquareColor[1]=m_iSquareColor[2]=-74655;
			}else if(m_iData1[4]==12){
				m_iSquareColor[0]=m_iSquareColor[3]=16777215;
				m_iSquareColor[1]=m_iSquareColor[2]=-1;
			}
			g.fillPolygon(m_iSquareX, m_iSquareY, m_iSquareColor,4);
			// From here the zoomed transform is active again, for the battlefield layers.
			g.setTransform(trans1);
			//宇宙背景
			i=1920-(m_iFlag1[5]/10)%960-(m_iRetina4inchX/2+1920);
			g.drawScaledImage(img[0], i-1920, 0,960,640, 0);
			g.drawScaledImage(img[0], i-960, 0,960,640, 0);
			g.drawScaledImage(img[0], i, 0,960,640, 0);
			g.drawScaledImage(img[0], i+960, 0,960,640, 0);
			g.drawScaledImage(img[0], i+960+960, 0,960,640, 0);
			//星
			g.setColor(255, 255, 255);
			// Stars appear only on palette 2. A star is drawn while its timer m_iStar[i][2] is at
			// most 400, with alpha 0xFF*sin(0.45*timer), and m_iStar[i][4] (0-6) picks its tint.
			// Alpha is reset after each star so later draws are unaffected.
			if(m_iData1[4]==2){
				for(i=0;i<arraySize(m_iStar);i++){
					if(m_iStar[i][2]<=400){
						j=m_iStar[i][2];
						if(m_iStar[i][4]==0){
							m_iTmp[0]=0xFF;
							m_iTmp[1]=0xFF;
							m_iTmp[2]=0xFF;
							m_iTmp[3]=(int)(0xFF*aMath.sin(0.45f*j));
						}else if(m_iStar[i][4]==1){
							m_iTmp[0]=0xFF;
							m_iTmp[1]=0xB4;
							m_iTmp[2]=0xB4;
							m_iTmp[3]=(int)(0xFF*aMath.sin(0.45f*j));
						}else if(m_iStar[i][4]==2){
							m_iTmp[0]=0xB4;
							m_iTmp[1]=0xFF;
							m_iTmp[2]=0xB4;
							m_iTmp[3]=(int)(0xFF*aMath.sin(0.45f*j));
						}else if(m_iStar[i][4]==3){
							m_iTmp[0]=0xB4;
							m_iTmp[1]=0xB4;
							m_iTmp[2]=0xFF;
							m_iTmp[3]=(int)(0xFF*aMath.sin(0.45f*j));
						}else if(m_iStar[i][4]==4){
							m_iTmp[0]=0xFF;
							m_iTmp[1]=0xFF;
							m_iTmp[2]=0xB4;
							m_iTmp[3]=(int)(0xFF*aMath.sin(0.45f*j));
						}else if(m_iStar[i][4]==5){
							m_iTmp[0]=0xFF;
							m_iTmp[1]=0xB4;
							m_iTmp[2]=0xFF;
							m_iTmp[3]=(int)(0xFF*aMath.sin(0.45f*j));
						}else if(m_iStar[i][4]==6){
							m_iTmp[0]=0xB4;
							m_iTmp[1]=0xFF;
							m_iTmp[2]=0xFF;
							m_iTmp[3]=(int)(0xFF*aMath.sin(0.45f*j));
						}
						g.setColor(m_iTmp[0], m_iTmp[1], m_iTmp[2]);
						g.setAlpha(m_iTmp[3]);
						g.fillRect(m_iStar[i][0]-m_iFlag1[5]/10-m_iRetina4inchX, m_iStar[i][1],4,4);
						g.setAlpha(0xFF);
					}
				}
			}
			// The draw-order table has rows of depth key, draw kind and unit index. Rows 0 and 1
			// are the enemy castle (kind 0) and the own castle (kind 1), both with key 0 so they
			// sort before every unit.
			m_iTmp[0]=0;
			m_iZTable[m_iTmp[0]][0]=0;
			m_iZTable[m_iTmp[0]][1]=0;
			m_iZTable[m_iTmp[0]][2]=0;
			m_iTmp[0]++;
			m_iZTable[m_iTmp[0]][0]=0;
			m_iZTable[m_iTmp[0]][1]=1;
			m_iZTable[m_iTmp[0]][2]=0;
			m_iTmp[0]++;
			// Enemy units from index 1 with a positive id get key lane+1 from m_iUnit[1][i][5].
			// Their kind is 10 plus the slot of the id in m_iEnemySelect, or slot 0 when the id is
			// not found. In state 4 the kind is 2.
			for(i=1;i<arraySize(m_iUnit[1]);i++){
				if(m_iUnit[1][i][0]>0){
					m_iZTable[m_iTmp[0]][0]=m_iUnit[1][i][5]+1;
					for(j=0,k=0;j<10;j++){
						if(m_iEnemySelect[j]==m_iUnit[1][i][0]){
							k=j;
							break;
						}
					}
					m_iZTable[m_iTmp[0]][1]=k+10;
					if(m_iUnit[1][i][1]==4){
						m_iZTable[m_iTmp[0]][1]=2;
					}
					m_iZTable[m_iTmp[0]][2]=i;
					m_iTmp[0]++;
				}
			}
			// Friend units are keyed the same way, with kind 100 plus the slot of the id in the
			// saved selection friendSelectTypeSave. In state 4 the kind is 4 for ids whose value
			// minus 2 is 16 or 131 and 3 otherwise, which picks m_sAnim[1][1] or m_sAnim[1][0]
			// below.
			for(i=1;i<arraySize(m_iUnit[0]);i++){
				if(m_iUnit[0][i][0]>0){
					m_iZTable[m_iTmp[0]][0]=m_iUnit[0][i][5]+1;
					for(j=0,k=0;j<10;j++){
						if(m_iFriendSelectSave[friendSelectTypeSave][j]==m_iUnit[0][i][0]){
							k=j;
							break;
						}
					}
					m_iZTable[m_iTmp[0]][1]=k+100;
					if(m_iUnit[0][i][1]==4){
						if(m_iUnit[0][i][0]-2==16||m_iUnit[0][i][0]-2==131){
							m_iZTable[m_iTmp[0]][1]=4;
						}else{
							m_iZTable[m_iTmp[0]][1]=3;
						}
					}
					m_iZTable[m_iTmp[0]][2]=i;
					m_iTmp[0]++;
				}
			}
			// Selection sort by depth key, ascending. Row 200 is the swap scratch, so the table
			// needs more than 200 rows, and entries at index 200 or above would be overwritten
			// during the sort.
			for(i=0;i<m_iTmp[0]-1;i++){
				m_iTmp[1]=m_iZTable[i][0];
				m_iTmp[2]=i;
				for(j=i+1;j<m_iTmp[0];j++){
					if(m_iZTable[j][0]<m_iTmp[1]){
						m_iTmp[1]=m_iZTable[j][0];
						m_iTmp[2]=j;
					}
				}
				for(j=0;j<arraySize(m_iZTable[i]);j++){
					m_iZTable[200][j]=m_iZTable[i][j];
					m_iZTable[i][j]=m_iZTable[m_iTmp[2]][j];
					m_iZTable[m_iTmp[2]][j]=m_iZTable[200][j];
				}
			}
			// The second pass orders each run of equal keys by unit index: for row i it searches
			// only the rows just after it that share its key. The result is castles first, then
			// lane by lane, and within a lane by index, with later rows drawing over earlier ones.
			for(i=0;i<m_iTmp[0]-1;i++){
				m_iTmp[1]=m_iZTable[i][0];
				m_iTmp[2]=i;
				m_iTmp[3]=m_iZTable[i][2];
				for(j=i+1;j<m_iTmp[0]&&m_iTmp[1]==m_iZTable[j][0];j++){
					if(m_iZTable[j][2]<m_iTmp[3]){
						m_iTmp[3]=m_iZTable[j][2];
						m_iTmp[2]=j;
					}
				}
				for(j=0;j<arraySize(m_iZTable[i]);j++){
					m_iZTable[200][j]=m_iZTable[i][j];
					m_iZTable[i][j]=m_iZTable[m_iTmp[2]][j];
					m_iZTable[m_iTmp[2]][j]=m_iZTable[200][j];
				}
			}
			for(i=0;i<m_iTmp[0];i++){
				j=m_iZTable[i][2];
				switch(m_iZTable[i][1]){
				case 0:
					{
						// Below stage level 3 the castle layout is m_iEnemyCastle[m_iFlag1[20]],
						// otherwise m_iREnemyCastle[m_iFlag1[34]]. Column 2 is a percent scale
						// applied to the 127x255 image size and to the offsets in columns 0 and 1.
						if(m_iStageLv<3){
							m_iTmp[1]=(m_iUnit[1][0][3]-m_iEnemyCastle[m_iFlag1[20]][2]*1180/100-m_iFlag1[5])/10+m_iEnemyCastle[m_iFlag1[20]][0]*m_iEnemyCastle[m_iFlag1[20]][2]/100;
							m_iTmp[2]=m_iUnit[1][0][4]/10-m_iEnemyCastle[m_iFlag1[20]][2]*255/100+m_iEnemyCastle[m_iFlag1[20]][1]*m_iEnemyCastle[m_iFlag1[20]][2]/100;
						}else{
							m_iTmp[1]=(m_iUnit[1][0][3]-m_iREnemyCastle[m_iFlag1[34]][2]*1180/100-m_iFlag1[5])/10+m_iREnemyCastle[m_iFlag1[34]][0]*m_iREnemyCastle[m_iFlag1[34]][2]/100;
							m_iTmp[2]=m_iUnit[1][0][4]/10-m_iREnemyCastle[m_iFlag1[34]][2]*255/100+m_iREnemyCastle[m_iFlag1[34]][1]*m_iREnemyCastle[m_iFlag1[34]][2]/100;
						}
						m_iTmp[3]=0;
						// A 4 px shake applies when the castle state is non-zero and m_iFlag1[1]
						// mod (m_iDoubleSpeed+1) is 1. With m_iDoubleSpeed 1 that is every odd
						// frame; with 0 the remainder is always 0 and no shake shows.
						if(m_iUnit[1][0][1]!=0&&m_iFlag1[1]%(m_iDoubleSpeed+1)==1){
							m_iTmp[3]=(m_iFlag1[1]%(m_iDoubleSpeed+1))*4;
						}
						if(m_iStageLv<3){
							g.drawScaledImage(img[2], m_iTmp[1]-m_iTmp[3]+m_iRetina4inchX/2, m_iTmp[2],m_iEnemyCastle[m_iFlag1[20]][2]*127/100, m_iEnemyCastle[m_iFlag1[20]][2]*255/100);
						}else{
							g.drawScaledImage(img[2], m_iTmp[1]-m_iTmp[3]+m_iRetina4inchX/2, m_iTmp[2], m_iREnemyCastle[m_iFlag1[34]][2]*127/100, m_iREnemyCastle[m_iFlag1[34]][2]*255/100);
						}
						if(m_iStageLv<3){
							g.drawScaledImage(img[4],m_iTmp[1]+150+m_iEnemyCastle[m_iFlag1[20]][2]*127/100/2-9-25-30+m_iRetina4inchX/2,137,18,18,67);
						}else{
							g.drawScaledImage(img[4],m_iTmp[1]+150+m_iREnemyCastle[m_iFlag1[34]][2]*127/100/2-9-25-30+m_iRetina4inchX/2,137,18,18,67);
						}
						// The value is capped at 99999999 so the power-of-ten search stops at
						// 10^8, well inside int range. l climbs past the value and drops one step,
						// so 1234 leaves l at 1000 and prints 1, 2, 3, 4 at 14 px steps. A value
						// of 0 prints a single 0.
						m_iTmp[2]=m_iUnit[1][0][7];
						if(m_iTmp[2]>99999999){
							m_iTmp[2]=99999999;
						}
						l=10;
						k=0;
						while(l<=m_iTmp[2]){
							l*=10;
						}
						l/=10;
						while(l>=1){
							if(m_iStageLv<3){
								g.drawScaledImage(img[4],m_iTmp[1]+150+m_iEnemyCastle[m_iFlag1[20]][2]*127/100/2+9+k*14-25-30+m_iRetina4inchX/2,137,14,18,m_iTmp[2]/l%10+57);
							}else{
								g.drawScaledImage(img[4],m_iTmp[1]+150+m_iREnemyCastle[m_iFlag1[34]][2]*127/100/2+9+k*14-25-30+m_iRetina4inchX/2,137,14,18,m_iTmp[2]/l%10+57);
							}
							k++;
							l/=10;
						}
						// The second number is right-aligned before the separator: k drops once
						// per search step. For 500, l reaches 1000 after two steps, so k starts at
						// -2 and the digits land at k = -2, -1 and 0.
						l=10;
						k=0;
						m_iTmp[2]=m_iUnit[1][0][8];
						while(l<=m_iTmp[2]){
							l*=10;
							k--;
						}
						l/=10;
						while(l>=1){
							if(m_iStageLv<3){
								g.drawScaledImage(img[4],m_iTmp[1]+150+m_iEnemyCastle[m_iFlag1[20]][2]*127/100/2-18-5+k*14-25-30+m_iRetina4inchX/2,137,14,18,m_iTmp[2]/l%10+57);
							}else{
								g.drawScaledImage(img[4],m_iTmp[1]+150+m_iREnemyCastle[m_iFlag1[34]][2]*127/100/2-18-5+k*14-25-30+m_iRetina4inchX/2,137,14,18,m_iTmp[2]/l%10+57);
							}
							k++;
							l/=10;
						}
						break;
					}
				case 1:
					m_iTmp[1]=(m_iUnit[0][0][3]-m_iFlag1[5])/10;
					m_iTmp[2]=m_iUnit[0][0][4]/10-323;
					m_iTmp[3]=0;
					if(m_iUnit[0][0][1]!=0&&m_iFlag1[1]%(m_iDoubleSpeed+1)==1){
						m_iTmp[3]=(m_iFlag1[1]%(m_iDoubleSpeed+1))*4;
					}
					// The own castle is drawn at a fixed 161x323 size. An overlay from simg[0] is
					// added while m_iUnit[0][0][9] is 1, the same flag that draws the beam further
					// down.
					g.drawScaledImage(img[1], m_iTmp[1]+m_iTmp[3]+m_iRetina4inchX/2, m_iTmp[2], 161, 323, 0);
					if(m_iUnit[0][0][9]==1){
						g.drawScaledImage(simg[0], m_iTmp[1]+m_iTmp[3]+m_iRetina4inchX/2, m_iTmp[2]+82-2, 161, 162, 7);
					}
					g.drawScaledImage(img[4],m_iTmp[1]+80-9-150+25+30+m_iRetina4inchX/2,137,18,18,67);
					m_iTmp[2]=m_iUnit[0][0][7];
					if(m_iTmp[2]>99999999){
						m_iTmp[2]=99999999;
					}
					l=10;
					k=0;
					while(l<=m_iTmp[2]){
						l*=10;
					}
					l/=10;
					while(l>=1){
						g.drawScaledImage(img[4],m_iTmp[1]+80+9+k*14-150+25+30+m_iRetina4inchX/2,137,14,18,m_iTmp[2]/l%10+57);
						k++;
						l/=10;
					}
					l=10;
					k=0;
					m_iTmp[2]=m_iUnit[0][0][8];
					while(l<=m_iTmp[2]){
						l*=10;
						k--;
					}
					l/=10;
					while(l>=1){
						g.drawScaledImage(img[4],m_iTmp[1]+80-18-5+k*14-150+25+30+m_iRetina4inchX/2,137,14,18,m_iTmp[2]/l%10+57);
						k++;
						l/=10;
					}
					// The two img[15] markers sit at the reach m_iUnit[0][0][6]*m_iCatFire-92 from
					// the castle, but never left of the x from (300-m_iFlag1[5])/10+100. The upper
					// one bobs 11 px with m_iCatDistantAnimation[0] at alpha 216.
					if(m_iFlag1[14]==0&&m_iUnit[0][0][12]==0){
						m_iTmp[1]=(m_iUnit[0][0][3]-m_iFlag1[5])/10+27;
						if(m_iTmp[1]-(m_iUnit[0][0][6]*m_iCatFire-92)-4+m_iRetina4inchX/2<(300-m_iFlag1[5])/10-4+100+m_iRetina4inchX/2){
							g.drawImage(img[15], (300-m_iFlag1[5])/10-4+100+m_iRetina4inchX/2, 400+10, 0);
							g.setImageAlpha(216);
							g.drawImage(img[15], (300-m_iFlag1[5])/10-30-4+100+m_iRetina4inchX/2, (int)(314+11*aMath.sin(m_iCatDistantAnimation[0]*60)), 1);
							g.setImageAlpha(255);
						}else{
							g.drawImage(img[15], m_iTmp[1]-(m_iUnit[0][0][6]*m_iCatFire-92)-4+m_iRetina4inchX/2, 400+10, 0);
							g.setImageAlpha(216);
							g.drawImage(img[15], m_iTmp[1]-(m_iUnit[0][0][6]*m_iCatFire-92)-30-4+m_iRetina4inchX/2, (int)(314+11*aMath.sin(m_iCatDistantAnimation[0]*60)), 1);
							g.setImageAlpha(255);
						}
					}
					break;
				case 2:
					// Kind 2 uses the shared model m_sModel[1], so setAction must come right
					// before each drawModel; otherwise the last unit's frame would be drawn.
					m_iTmp[1]=(m_iUnit[1][j][3]-850-m_iFlag1[5])/10;
					m_iTmp[2]=m_iUnit[1][j][4]/10+(m_iUnit[1][j][5]*4)-97;
					m_sModel[1].setAction(m_sAnim[1][0], m_iUnit[1][j][2]);
					g.drawModel(m_sModel[1], m_iTmp[1]+m_iRetina4inchX/2,m_iTmp[2]);
					g.setImageAlpha(255);
					unitWaveDraw(g, m_iUnit[1][j][5]*4, j, 2);
					break;
				case 3:
					m_iTmp[1]=(m_iUnit[0][j][3]-m_iFlag1[5])/10;
					m_iTmp[2]=m_iUnit[0][j][4]/10+(m_iUnit[0][j][5]*4)-97;
					m_iTmp[3]=m_iDeathAnimation[m_iUnit[0][j][2]%8];
					// The friend's alpha comes from m_iUnit[0][j][25]. Its x swings by
					// m_iUnit[0][j][27]*sin(m_iUnit[0][j][29]), and the compound assignment
					// truncates the product into the int slot.
					g.setImageAlpha(m_iUnit[0][j][25]);
					m_iTmp[1]+=m_iUnit[0][j][27]*aMath.sin(m_iUnit[0][j][29]);
					m_sModel[1].setAction(m_sAnim[1][0], m_iUnit[0][j][2]);
					g.drawModel(m_sModel[1], m_iTmp[1]+m_iRetina4inchX/2,m_iTmp[2]);
					g.setImageAlpha(255);
					unitWaveDraw(g, m_iUnit[0][j][5]*4, j, 1);
					break;
				case 4:
					m_iTmp[1]=(m_iUnit[0][j][3]-m_iFlag1[5])/10;
					m_iTmp[2]=m_iUnit[0][j][4]/10+(m_iUnit[0][j][5]*4)-97;
					m_sModel[1].setAction(m_sAnim[1][1], m_iUnit[0][j][2]);
					g.drawModel(m_sModel[1], m_iTmp[1]+m_iRetina4inchX/2,m_iTmp[2]);
					g.setImageAlpha(255);
					unitWaveDraw(g, m_iUnit[0][j][5]*4, j, 1);
					break;
				case 10:
				case 11:
				case 12:
				case 13:
				case 14:
				case 15:
				case 16:
				case 17:
				case 18:
				case 19:
					// The model slot is kind-10, the unit's slot in m_iEnemySelect. States 0-3
					// pick animations 0-3 and states 5 and 6 reuse 3; any other state keeps the
					// model's last action. Collision box 0 is transformed into result and
					// subtracted, so the unit is placed by that point rather than the model
					// origin.
					m_iTmp[1]=(m_iUnit[1][j][3]-m_iFlag1[5])/10;
					m_iTmp[2]=m_iUnit[1][j][4]/10+(m_iUnit[1][j][5]*4);
					if(m_iUnit[1][j][1]==0){
						m_eModel[(m_iZTable[i][1])-10].setAction(m_eAnim[m_iZTable[i][1]-10][0], m_iUnit[1][j][2]);
					}else if(m_iUnit[1][j][1]==1){
						m_eModel[(m_iZTable[i][1])-10].setAction(m_eAnim[m_iZTable[i][1]-10][1], m_iUnit[1][j][2]);
					}else if(m_iUnit[1][j][1]==2){
						m_eModel[(m_iZTable[i][1])-10].setAction(m_eAnim[m_iZTable[i][1]-10][2], m_iUnit[1][j][2]);
					}else if(m_iUnit[1][j][1]==3){
						m_eModel[(m_iZTable[i][1])-10].setAction(m_eAnim[m_iZTable[i][1]-10][3], m_iUnit[1][j][2]);
					}else if(m_iUnit[1][j][1]==5){
						m_eModel[(m_iZTable[i][1])-10].setAction(m_eAnim[m_iZTable[i][1]-10][3], m_iUnit[1][j][2]);
					}else if(m_iUnit[1][j][1]==6){
						m_eModel[(m_iZTable[i][1])-10].setAction(m_eAnim[m_iZTable[i][1]-10][3], m_iUnit[1][j][2]);
					}
					m_eModel[(m_iZTable[i][1])-10].getCollision(0).getData().transform(m_eModel[(m_iZTable[i][1])-10], m_eModel[(m_iZTable[i][1])-10].getCollision(0).getX(), m_eModel[(m_iZTable[i][1])-10].getCollision(0).getY(), result);
					g.drawModel(m_eModel[(m_iZTable[i][1])-10], m_iTmp[1]-result.x+m_iRetina4inchX/2,m_iTmp[2]-result.y);
					// Stop takes precedence over slow when both are active; each effect gets the
					// gap between its two counters and side flag 1.
					if(m_iUnit[1][j][61]>0&&m_iUnit[1][j][66]>0){
						unitStopDraw(g, m_iTmp[1]+m_iRetina4inchX/2, m_iTmp[2], (m_iUnit[1][j][66]-m_iUnit[1][j][61]), 1);
					}else if(m_iUnit[1][j][62]>0&&m_iUnit[1][j][67]>0){
						unitSlowDraw(g, m_iTmp[1]+m_iRetina4inchX/2, m_iTmp[2], (m_iUnit[1][j][67]-m_iUnit[1][j][62]), 1);
					}
					unitWaveDraw(g, m_iUnit[1][j][5]*4, j, 2);
					break;
				case 100:
				case 101:
				case 102:
				case 103:
				case 104:
				case 105:
				case 106:
				case 107:
				case 108:
				case 109:
					// Friends mirror the enemy branch with slots offset by 100. State 7 holds
					// animation 0 at frame 0.
					m_iTmp[1]=(m_iUnit[0][j][3]-m_iFlag1[5])/10;
					m_iTmp[2]=m_iUnit[0][j][4]/10+(m_iUnit[0][j][5]*4);
					if(m_iUnit[0][j][1]==0){
						m_fModel[(m_iZTable[i][1])-100].setAction(m_fAnim[m_iZTable[i][1]-100][0], m_iUnit[0][j][2]);
					}else if(m_iUnit[0][j][1]==1){
						m_fModel[(m_iZTable[i][1])-100].setAction(m_fAnim[m_iZTable[i][1]-100][1], m_iUnit[0][j][2]);
					}else if(m_iUnit[0][j][1]==2){
						m_fModel[(m_iZTable[i][1])-100].setAction(m_fAnim[m_iZTable[i][1]-100][2], m_iUnit[0][j][2]);
					}else if(m_iUnit[0][j][1]==3){
						m_fModel[(m_iZTable[i][1])-100].setAction(m_fAnim[m_iZTable[i][1]-100][3], m_iUnit[0][j][2]);
					}else if(m_iUnit[0][j][1]==5){
						m_fModel[(m_iZTable[i][1])-100].setAction(m_fAnim[m_iZTable[i][1]-100][3], m_iUnit[0][j][2]);
					}else if(m_iUnit[0][j][1]==6){
						m_fModel[(m_iZTable[i][1])-100].setAction(m_fAnim[m_iZTable[i][1]-100][3], m_iUnit[0][j][2]);
					}else if(m_iUnit[0][j][1]==7){
						m_fModel[(m_iZTable[i][1])-100].setAction(m_fAnim[m_iZTable[i][1]-100][0], 0);
					}
					m_fModel[(m_iZTable[i][1])-100].getCollision(0).getData().transform(m_fModel[(m_iZTable[i][1])-100], m_fModel[(m_iZTable[i][1])-100].getCollision(0).getX(), m_fModel[(m_iZTable[i][1])-100].getCollision(0).getY(), result);
					g.drawModel(m_fModel[(m_iZTable[i][1])-100], m_iTmp[1]-result.x+m_iRetina4inchX/2,m_iTmp[2]-result.y);
					if(m_iUnit[0][j][61]>0&&m_iUnit[0][j][66]>0){
						unitStopDraw(g, m_iTmp[1]+m_iRetina4inchX/2, m_iTmp[2], (m_iUnit[0][j][66]-m_iUnit[0][j][61]), 0);
					}else if(m_iUnit[0][j][62]>0&&m_iUnit[0][j][67]>0){
						unitSlowDraw(g, m_iTmp[1]+m_iRetina4inchX/2, m_iTmp[2], (m_iUnit[0][j][67]-m_iUnit[0][j][62]), 0);
					}
					unitWaveDraw(g, m_iUnit[0][j][5]*4, j, 1);
					break;
				default:
					break;
				}
			}
			//スナイパーユニット演出
			if(m_iBattleItemFlag[5]>=1){
				m_iTmp[1]=(m_iUnit[0][0][3]-m_iFlag1[5])/10+100;
				m_iTmp[2]=(int)(m_iUnit[0][0][4]/10-323-360+10*aMath.sin(m_fSniperAngle[0]));
				g.drawScaledImagef(img[20], m_iTmp[1]+m_iSniperX[0]+m_iRetina4inchX/2, m_iTmp[2]+114.56f, 53.7f, 161.1f, 6);
				g.setFlipMode(1);
				g.drawScaledImagef(img[20], m_iTmp[1]+132.46f+m_iSniperX[0]+m_iRetina4inchX/2, m_iTmp[2]+114.56f, 53.7f, 161.1f, 6);
				g.setFlipMode(0);
				if(m_bShotCatFlag){
					g.drawScaledImagef(img[20], m_iTmp[1]+53.7f+m_iSniperX[0]+m_iRetina4inchX/2, m_iTmp[2]+202.27f+m_iShotCatY, 82.34f, 91.29f, 5);
				}else{
					g.drawScaledImagef(img[20], m_iTmp[1]+51.91f+m_iSniperX[0]+m_iRetina4inchX/2, m_iTmp[2]+202.27f, 82.34f, 91.29f, 4);
				}
				g.drawScaledImagef(img[20], m_iTmp[1]+42.96f+m_iSniperX[0]+m_iRetina4inchX/2, m_iTmp[2]+286.4f, 91.29f, 42.96f, 3);
				g.drawRotatedScaledImagef(img[20], m_iTmp[1]+34.01f+m_iSniperX[0]+m_iRetina4inchX/2, m_iTmp[2]+288.19f, 93.08f, 57.28f, 0, 68, 26, 0,m_fSniperAngle[1],2);
				g.setColor(0, 0, 0);
				g.drawScaledImagef(img[20], m_iTmp[1]+34.01f+m_iSniperX[0]+m_iRetina4inchX/2, m_iTmp[2]+268.5f, 118.14f, 59.07f, 1);
				g.drawScaledImagef(img[20], m_iTmp[1]+m_iSniperX[0]+m_iRetina4inchX/2, m_iTmp[2], 93.08f, 187.95f, 0);
				g.setFlipMode(1);
				g.drawScaledImagef(img[20], m_iTmp[1]+93.08f+m_iSniperX[0]+m_iRetina4inchX/2, m_iTmp[2], 93.08f, 187.95f, 0);
				g.setFlipMode(0);
				if(m_bShotCatFlag){
					g.drawScaledImagef(img[20], m_iTmp[1]+51.91f+m_iSniperX[0]+m_iRetina4inchX/2, m_iTmp[2]+186.16f+m_iShotCatY, 89.5f, 69.81f, 9);
				}else{
					g.drawScaledImagef(img[20], m_iTmp[1]+50.12f+m_iSniperX[0]+m_iRetina4inchX/2, m_iTmp[2]+193.32f, 89.5f, 69.81f, 9);
				}
				// The barrel tip lies 47 px along x and 28 px along y by the barrel angle, and the
				// smoke puffs are offset from there.
				m_iTmp[3]=(int)(47*aMath.cos(m_fSniperAngle[1]));
				m_iTmp[4]=(int)(28*aMath.sin(m_fSniperAngle[1]));
				//スモーク処理
				if(m_bShotSmokeFlag){
					for(j=0;j<4;j++){
						g.drawScaledImage(simg[0], m_iTmp[1]+35+m_iSniperX[0]-68+68-m_iTmp[3]+m_iShotSmoke[j][0]+m_iRetina4inchX/2, m_iTmp[2]+288-58+26-m_iTmp[4]+m_iShotSmoke[j][1], 137, 117,m_iShotSmoke[j][2]/2+8);
					}
				}
				//スモーク処理終わり
				m_iTmp[1]=(m_iUnit[0][0][3]-m_iFlag1[5])/10+100+93-40;
				m_iTmp[2]=m_iUnit[0][0][4]/10-323+370;
				g.drawScaledImagef(img[20], m_iTmp[1]+m_iSniperX[0]+m_iRetina4inchX/2, m_iTmp[2], 80.55f, 7.16f, 7);
				// Up to 50 shots are drawn, scrolled like the units, with y taken from m_iShotY in
				// tenths.
				for(i=0;i<50;i++){
					if(m_bShotFlag[i]){
						m_iTmp[1]=(m_iShotX[i]-m_iFlag1[5])/10;
						g.drawRotatedScaledImage(img[20], m_iTmp[1]+m_iRetina4inchX/2, m_iShotY[i]/10, 53, 53, 0, 0, 0, 5, 0f,8);
					}
				}
				for(i=0;i<arraySize(m_iShotEffect);i++){
					for(j=0;j<arraySize(m_iShotEffect[i]);j++){
						if(m_iShotEffect[i][j][0]>0){
							m_iTmp[1]=(m_iShotEffect[i][j][1]-m_iFlag1[5])/10;
							// The frame is 6 - c/2 - 1 and is drawn only when it is at most 4, so
							// c must be at least 2. c = 10 gives frame 0 (image 8), c = 2 gives
							// frame 4 (image 12), and c = 1 draws nothing.
							if(6-m_iShotEffect[i][j][0]/2-1<=4){
								g.drawScaledImage(simg[0], m_iTmp[1]+m_iRetina4inchX/2, m_iShotEffect[i][j][2]/10, 137, 117,6-m_iShotEffect[i][j][0]/2-1+8);
							}
						}
					}
				}
			}
			//スナイパーユニット演出終わり
			for(i=0;i<arraySize(m_iEffect1);i++){
				for(j=0;j<arraySize(m_iEffect1[i]);j++){
					// Hit effects use the same counter-to-frame rule as the shot effects above.
					if(m_iEffect1[i][j][0]>0){
						m_iTmp[1]=(m_iEffect1[i][j][1]-m_iFlag1[5])/10;
						if(6-m_iEffect1[i][j][0]/2-1<=4){
							g.drawScaledImage(simg[0], m_iTmp[1]+m_iRetina4inchX/2, m_iEffect1[i][j][2]/10, 137, 117,6-m_iEffect1[i][j][0]/2-1+8);
						}
					}
				}
			}
			//城破壊演出
			for(i=0;i<arraySize(m_iEffect3);i++){
				// Each active castle-break effect drives m_sModel[3] to its own frame
				// m_iEffect3[i][3] before drawing, since the model is shared.
				if(m_iEffect3[i][0]>0){
					m_iTmp[1]=(m_iEffect3[i][1]-m_iFlag1[5])/10;
					m_sModel[3].setAction(m_sAnim[3][0], m_iEffect3[i][3]);
					g.drawModel(m_sModel[3], m_iTmp[1]+m_iRetina4inchX/2+68,m_iEffect3[i][2]/10+117-40);
				}
			}
			//高級猫砲
			if(m_iUnit[0][0][9]==1){
				// The beam's far end moves out from the castle by the reach times
				// m_iUnit[0][0][10]/16, so step 8 reaches halfway. Four magenta lines frame four
				// white ones down to y 500, and the flash at the end changes frame every two
				// steps.
				m_iTmp[1]=(m_iUnit[0][0][3]-m_iFlag1[5])/10+27;
				m_iTmp[2]=m_iTmp[1]-(m_iUnit[0][0][6]*m_iCatFire-92)*m_iUnit[0][0][10]/16;
				m_iTmp[3]=m_iUnit[0][0][4]/10-160;
				//外側
				g.setColor(255, 0, 255);
				g.drawLine(m_iTmp[1]+m_iRetina4inchX/2, m_iTmp[3], m_iTmp[2]+m_iRetina4inchX/2, 500);
				g.drawLine(m_iTmp[1]-5+m_iRetina4inchX/2, m_iTmp[3], m_iTmp[2]-5+m_iRetina4inchX/2, 500);
				g.drawLine(m_iTmp[1]+1+m_iRetina4inchX/2, m_iTmp[3], m_iTmp[2]+1+m_iRetina4inchX/2, 500);
				g.drawLine(m_iTmp[1]-6+m_iRetina4inchX/2, m_iTmp[3], m_iTmp[2]-6+m_iRetina4inchX/2, 500);
				//内側
				g.setColor(255, 255, 255);
				g.drawLine(m_iTmp[1]-1+m_iRetina4inchX/2, m_iTmp[3], m_iTmp[2]-1+m_iRetina4inchX/2, 500);
				g.drawLine(m_iTmp[1]-2+m_iRetina4inchX/2, m_iTmp[3], m_iTmp[2]-2+m_iRetina4inchX/2, 500);
				g.drawLine(m_iTmp[1]-3+m_iRetina4inchX/2, m_iTmp[3], m_iTmp[2]-3+m_iRetina4inchX/2, 500);
				g.drawLine(m_iTmp[1]-4+m_iRetina4inchX/2, m_iTmp[3], m_iTmp[2]-4+m_iRetina4inchX/2, 500);
				g.drawScaledImage(simg[0], m_iTmp[2]-30+m_iRetina4inchX/2,450, 132, 50,m_iUnit[0][0][10]%4/2+5);
			}
			//高級猫砲終わり
			//爆発演出
			for(i=0;i<arraySize(m_iEffect2);i++){
				if(m_iEffect2[i][0]!=0){
					m_iTmp[1]=(m_iEffect2[i][1]-m_iFlag1[5])/10;
					// m_iCatFireTable maps the effect counter to stage 0-4. Each stage's y plus
					// height is 520 (418+102, 243+277, 193+327), so the explosion stands on the
					// ground line.
					m_iTmp[2]=m_iCatFireTable[m_iEffect2[i][0]];
					if(m_iTmp[2]==0){
						g.drawScaledImage(simg[0], m_iTmp[1]+m_iRetina4inchX/2, 418, 185, 102,m_iTmp[2]);
					}else if(m_iTmp[2]==1){
						g.drawScaledImage(simg[0], m_iTmp[1]+m_iRetina4inchX/2, 243, 185, 277,m_iTmp[2]);
					}else if(m_iTmp[2]==2){
						g.drawScaledImage(simg[0], m_iTmp[1]+m_iRetina4inchX/2, 193, 185, 327,m_iTmp[2]);
					}else if(m_iTmp[2]==3){
						g.drawScaledImage(simg[0], m_iTmp[1]+m_iRetina4inchX/2, 193, 185, 327,m_iTmp[2]);
					}else if(m_iTmp[2]==4){
						g.drawScaledImage(simg[0], m_iTmp[1]+m_iRetina4inchX/2, 193, 185, 327,m_iTmp[2]);
					}
				}
			}
			//城破壊処理
			if(m_iStageLv<3){
				// The castle position is recomputed because m_iTmp was reused above. An enemy with
				// m_iUnit[1][i][64] of at least 1 draws the break model while its timer [65] is
				// within the animation interval.
				m_iTmp[1]=(m_iUnit[1][0][3]-m_iEnemyCastle[m_iFlag1[20]][2]*1180/100-m_iFlag1[5])/10+m_iEnemyCastle[m_iFlag1[20]][0]*m_iEnemyCastle[m_iFlag1[20]][2]/100;
				m_iTmp[2]=m_iUnit[1][0][4]/10-m_iEnemyCastle[m_iFlag1[20]][2]*255/100+m_iEnemyCastle[m_iFlag1[20]][1]*m_iEnemyCastle[m_iFlag1[20]][2]/100;
			}else{
				m_iTmp[1]=(m_iUnit[1][0][3]-m_iREnemyCastle[m_iFlag1[34]][2]*1180/100-m_iFlag1[5])/10+m_iREnemyCastle[m_iFlag1[34]][0]*m_iREnemyCastle[m_iFlag1[34]][2]/100;
				m_iTmp[2]=m_iUnit[1][0][4]/10-m_iREnemyCastle[m_iFlag1[34]][2]*255/100+m_iREnemyCastle[m_iFlag1[34]][1]*m_iREnemyCastle[m_iFlag1[34]][2]/100;
			}
			for(i=0;i<arraySize(m_iUnit[1]);i++){
				if(m_iUnit[1][i][64]>=1){
					if(m_iUnit[1][i][65]<=m_sAnim[2][0].getInterval()){
						m_sModel[2].setAction(m_sAnim[2][0], m_iUnit[1][i][65]);
						g.drawModel(m_sModel[2], m_iTmp[1]+m_iRetina4inchX/2+64, m_iTmp[2]+224);
					}
				}
			}
			//城破壊処理終わり
			//雪
			if(m_iData1[4]==3){
				//雪の回転計算
				k=m_iFlag1[5]/10;
				// Snowflakes are held in hundredths of a pixel. Each flake is an eight-vertex
				// polygon of radius 12, at 45-step angles, in translucent white.
				for(i=0;i<arraySize(m_iSnow);i++){
					for(l=0;l<8;l++){
						m_iSnowTmp[i][0][l]=(int)((m_iSnow[i][0]/100)-k-m_iRetina4inchX+12*aMath.cos(l*45));
						m_iSnowTmp[i][1][l]=(int)((m_iSnow[i][1]/100)+12*aMath.sin(l*45));
					}
					g.setColor(255, 255, 255, 127);
					g.fillPolygon(m_iSnowTmp[i][0],  m_iSnowTmp[i][1],8);
				}
				//雪の回転計算終わり
			}
			// The god button shows only off stage 48, below level 3 and once m_iGodFlagSave is at
			// least 1. It grows by m_iButtonAnimation and is shifted by half that growth to stay
			// centred. Frames are 40/41, or 44/45 when twinkling with m_iCatCannonAnimation[1]
			// non-zero.
			if(m_iStageSelect!=48&&m_iStageLv<3&&m_iGodFlagSave>=1){
				if(!god_twinkle_flag){
					g.drawRotatedScaledImage(img[15], (m_iData1[0]/2-m_iFlag1[5])/10-65-m_iButtonAnimation[m_iGBAC[0]]/2+m_iRetina4inchX/2, -24-m_iiPad_Y-m_iGodY[0]-m_iButtonAnimation[m_iGBAC[0]]/2-m_iWinOrLose[0],
							m_iButtonAnimation[m_iGBAC[0]]+131, m_iButtonAnimation[m_iGBAC[0]]+131, 0, 0, 0,5,m_fGodAngle[0],40);
					g.drawScaledImage(img[15], (m_iData1[0]/2-m_iFlag1[5])/10+27-65-m_iButtonAnimation[m_iGBAC[0]]/2+m_iRetina4inchX/2, 1-m_iGodY[0]-m_iiPad_Y-m_iButtonAnimation[m_iGBAC[0]]/2-m_iWinOrLose[0],
							m_iButtonAnimation[m_iGBAC[0]]+76, m_iButtonAnimation[m_iGBAC[0]]+76, 41);
				}else if(m_iCatCannonAnimation[1]==0){
					g.drawRotatedScaledImage(img[15], (m_iData1[0]/2-m_iFlag1[5])/10-65-m_iButtonAnimation[m_iGBAC[0]]/2+m_iRetina4inchX/2, -24-m_iiPad_Y-m_iGodY[0]-m_iButtonAnimation[m_iGBAC[0]]/2-m_iWinOrLose[0],
							m_iButtonAnimation[m_iGBAC[0]]+131, m_iButtonAnimation[m_iGBAC[0]]+131, 0, 0, 0,5,m_fGodAngle[0],40);
					g.drawScaledImage(img[15], (m_iData1[0]/2-m_iFlag1[5])/10+27-65-m_iButtonAnimation[m_iGBAC[0]]/2+m_iRetina4inchX/2, 1-m_iGodY[0]-m_iiPad_Y-m_iButtonAnimation[m_iGBAC[0]]/2-m_iWinOrLose[0],
							m_iButtonAnimation[m_iGBAC[0]]+76, m_iButtonAnimation[m_iGBAC[0]]+76, 41);
				}else{
					g.drawRotatedScaledImage(img[15], (m_iData1[0]/2-m_iFlag1[5])/10-65-m_iButtonAnimation[m_iGBAC[0]]/2+m_iRetina4inchX/2, -24-m_iiPad_Y-m_iGodY[0]-m_iButtonAnimation[m_iGBAC[0]]/2-m_iWinOrLose[0],
							m_iButtonAnimation[m_iGBAC[0]]+131, m_iButtonAnimation[m_iGBAC[0]]+131, 0, 0, 0,5,m_fGodAngle[0],44);
					g.drawScaledImage(img[15], (m_iData1[0]/2-m_iFlag1[5])/10+27-65-m_iButtonAnimation[m_iGBAC[0]]/2+m_iRetina4inchX/2, 1-m_iGodY[0]-m_iiPad_Y-m_iButtonAnimation[m_iGBAC[0]]/2-m_iWinOrLose[0],
							m_iButtonAnimation[m_iGBAC[0]]+76, m_iButtonAnimation[m_iGBAC[0]]+76, 45);
				}
			}

			// The HUD below is drawn in screen space without the zoom, at full alpha.
			g.setTransform();
			g.setAlpha(0xFF);
			//高級猫槌の背景
			if(m_iUnit[0][0][9]==2){
				// The screen flashes full white while the [9] == 2 effect is at step 1 or 2.
				if(m_iUnit[0][0][10]==1||m_iUnit[0][0][10]==2){
					g.setColor(255, 255, 255);
					g.fillRect(0, -m_iiPad_Y, getWidth(), getHeight());
				}
			}
			g.setImageAlpha(255);
			g.drawImage(img[17], 62, 10-m_iiPad_Y, 0);
			//お金と所持金の表示
			m_iTmp[3]=0;
			// When m_iFlag1[25] % 4 is 1 or 2, every digit uses frames 68 further on, so the style
			// alternates in blocks of two.
			if(m_iFlag1[25]%4==1||m_iFlag1[25]%4==2){
				m_iTmp[3]=68;
			}
			// Money is drawn right to left from getWidth()-34: the mark, m_iFlag1[9]/100, a slash,
			// then m_iFlag1[10]/100. The do-while draws at least one digit, so 0 shows as 0, and
			// m_iFlag1[9] = 150000 shows 1500.
			m_iTmp[1]=getWidth()-4;
			m_iTmp[1]-=30;
			g.drawScaledImage(img[4], m_iTmp[1], 10-m_iWinOrLose[0]-m_iiPad_Y,30,42,11+m_iTmp[3]);//円マーク
			m_iTmp[1]-=29;
			i = m_iFlag1[9]/100;
			do {
				g.drawScaledImage(img[4], m_iTmp[1], 10-m_iWinOrLose[0]-m_iiPad_Y,30,42,(i%10)+m_iTmp[3]);
				i/=10;
				m_iTmp[1]-=29;
			}while(i>0);
			g.drawScaledImage(img[4], m_iTmp[1], 10-m_iWinOrLose[0]-m_iiPad_Y,29,42,10+m_iTmp[3]);//"/"
			m_iTmp[1]-=28;
			i = m_iFlag1[10]/100;
			do {
				g.drawScaledImage(img[4], m_iTmp[1], 10-m_iWinOrLose[0]-m_iiPad_Y,30,42,(i%10)+m_iTmp[3]);
				i/=10;
				m_iTmp[1]-=29;
			}while(i>0);
			//お金と所持金の表示-終わり
			CharacterChangeDraw(g);
			//残り時間の表示（分:秒.1/100秒）
			m_iTmp[1]=8;
			m_iTmp[2]=64;
			// Time left in hundredths of a second, starting from 6000. For m_iRushTime = 900 it is
			// 6000-3000 = 3000, and the minutes digits give 3000/6000 = 0, drawn as 00. Below 1000
			// the digits turn red.
			m_iTmp[3]=6000-m_iRushTime*100/30;
			if(m_iGodItemFlag[3]==1){
				if(m_iTmp[3]<1000){
					g.setImageColor(255, 0, 0);
				}else{
					g.setImageColor(255, 255, 255);
				}
				if(m_iGodItemSelect==3){
					g.setImageAlpha(255-m_iGodCount[7]);
				}else{
					g.setImageAlpha(255);
				}
				i=m_iTmp[3]/6000;
				j=2;
				m_iTmp[1]+=24;
				while(true){
					g.drawScaledImage(img[4], m_iTmp[1], m_iTmp[2]-m_iiPad_Y, 24, 46, i%10+83);
					i/=10;
					if(--j<=0){
						break;
					}
					m_iTmp[1]-=24;
				}
				m_iTmp[1]+=48;
				g.drawScaledImage(img[4], m_iTmp[1], m_iTmp[2]-m_iiPad_Y, 27, 46, 93);
				m_iTmp[1]+=27;
				// Seconds are m_iTmp[3]/100 two digits wide, so 3000 shows 30. At exactly 6000, i
				// keeps what the minutes loop left, which is 0, so the full time shows 01:00.00.
				if(m_iTmp[3]%6000!=0){
					i=m_iTmp[3]/100;
				}
				j=2;
				m_iTmp[1]+=24;
				while(true){
					g.drawScaledImage(img[4], m_iTmp[1], m_iTmp[2]-m_iiPad_Y, 24, 46, i%10+83);
					i/=10;
					if(--j<=0){
						break;
					}
					m_iTmp[1]-=24;
				}
				m_iTmp[1]+=48;
				g.drawScaledImagef(img[4], m_iTmp[1], m_iTmp[2]-m_iiPad_Y+46-38.333332f, 22.5f, 38.333332f, 93);
				m_iTmp[1]+=22;
				// The hundredths are the last two digits of m_iTmp[3], drawn smaller and right to
				// left.
				i=m_iTmp[3];
				j=2;
				m_iTmp[1]+=20;
				do {
					g.drawScaledImagef(img[4], m_iTmp[1], m_iTmp[2]-m_iiPad_Y+46-38.333332f, 20.0f, 38.333332f, i%10+83);
					i/=10;
					j--;
					m_iTmp[1]-=20;
				}while(j>0);
			}
			g.setImageColor(255, 255, 255);
			g.drawScaledImage(img[15], 4-m_iWinOrLose[0]-m_iButtonAnimation[m_iBAC[3]]/2, 4-m_iiPad_Y-m_iButtonAnimation[m_iBAC[3]]/2,
					m_iButtonAnimation[m_iBAC[3]]+58, m_iButtonAnimation[m_iBAC[3]]+58, 2);
			if(m_iCharacterChange[0]==0){
				// m_iTmp[0] is reset here; below it becomes 1 only when some item slot is enabled.
				m_iTmp[0]=0;
			}else if(m_iCharacterChange[0]==1){
				m_iTmp[0]=5;
			}
			//アイテムボタン
			j=5;
			// Enabled items pack to the right: j starts at column 5 and drops only for enabled
			// slots, at x j*88+447. A slot shows icon i+33 while its flag is 0 and i+27 once used.
			for(i=5;i>=0;i--){
				if(m_bOnOFFFlag[i]){
					if(m_iBattleItemFlag[i]==0){
						g.drawScaledImage(img[15], j*88+447-m_iButtonAnimation[m_iIBAC[i]]/2+m_iRetina4inchX, 58-m_iiPad_Y-m_iWinOrLose[0]-m_iButtonAnimation[m_iIBAC[i]]/2,
								m_iButtonAnimation[m_iIBAC[i]]+58, m_iButtonAnimation[m_iIBAC[i]]+58, i+33);
					}else{
						g.drawScaledImage(img[15], j*88+447-m_iButtonAnimation[m_iIBAC[i]]/2+m_iRetina4inchX, 58-m_iiPad_Y-m_iWinOrLose[0]-m_iButtonAnimation[m_iIBAC[i]]/2,
								m_iButtonAnimation[m_iIBAC[i]]+58, m_iButtonAnimation[m_iIBAC[i]]+58, i+27);
					}
					j--;
				}
			}
			for(i=0;i<6;i++){
				if(m_bOnOFFFlag[i]){
					m_iTmp[0]=1;
				}
			}
			//アイテム説明
			if((m_bItemFlag||m_iTextCount[1]>=1)&&m_iTmp[0]==1){
				j=5;
				// j is recomputed as the packed column of m_iItemSelect, using the same rule as
				// the buttons, so the arrow points at the selected icon.
				for(i=5;i>=0&&m_iItemSelect!=i;i--){
					if(m_bOnOFFFlag[i]){
						j--;
					}
				}
				g.setColor(255, 255, 255, 216);
				g.fillRectf(242.0f+m_iRetina4inchX, 134.0f, 710.0f, 159.0f);
				m_iTriangle[0][0]=j*88+447+29+m_iRetina4inchX;
				// The arrow's tip is at y 118 over the icon centre; its base is 30 px wide on the
				// box's top edge at y 134.
				m_iTriangle[0][1]=j*88+447+15+29+m_iRetina4inchX;
				m_iTriangle[0][2]=j*88+447-15+29+m_iRetina4inchX;
				m_iTriangle[1][0]=118;
				m_iTriangle[1][1]=134;
				m_iTriangle[1][2]=134;
				g.setColor(255, 255, 255, 216);
				g.fillPolygon(m_iTriangle[0], m_iTriangle[1], 3);
				g.setColor(0, 0, 0);
				for(i=0;i<4;i++){
					if(i==0){
						g.drawString(text[m_iTextCount[0]+i], m_iRetina4inchX+597, i*36+253-108, 1);
					}else if(!aString.isEqual(m_sItemExplanation[m_iItemSelect][i-1], "＠")){
						g.drawString(text[m_iTextCount[0]+i], m_iRetina4inchX+597, i*36+253-108, 1);
					}
				}
			}
			// The description flag lasts only while the finger stays down in battle state 0, and
			// is cleared in every other state.
			if(m_iFlag1[14]==0){
				if(!isTouch()){
					m_bItemFlag=false;
				}
			}else{
				m_bItemFlag=false;
			}
			if(!m_bGodFlag[0]){
				g.drawScaledImage(img2[2], getWidth()/2-190-m_iButtonAnimation[m_iBAC[0]]/2, 640-m_iWinOrLose[1]-m_iButtonAnimation[m_iBAC[0]]/2+m_iiPad_Y,
						m_iButtonAnimation[m_iBAC[0]]+381, m_iButtonAnimation[m_iBAC[0]]+72, 3);
				g.drawScaledImage(img[21], getWidth()/2-190+190-127-m_iButtonAnimation[m_iBAC[0]]/2, 640-m_iWinOrLose[1]+36-27-m_iButtonAnimation[m_iBAC[0]]/2+m_iiPad_Y,
						m_iButtonAnimation[m_iBAC[0]]+254, m_iButtonAnimation[m_iBAC[0]]+55, 1);
			}
			// The pressed highlight shows only in result states 1 or 4 at step 7, with no other
			// flag, speed or fade active and the touch inside button 4.
			if((m_iFlag1[14]==1||m_iFlag1[14]==4)&&m_iFlag1[15]==7&&!m_bFlag[0]&&m_iSpeed[0]==0
					&&!m_bFlag[1]&&!m_bFlag[2]&&!m_bFlag[3]&&!m_bFadeFlag&&isTouch()
					&&SquareCollision(m_iPushButton[4][0], m_iPushButton[4][1], m_iPushButton[4][2], m_iPushButton[4][3])){
				g.drawScaledImage(img2[2], getWidth()/2-190, 640-m_iWinOrLose[1]+m_iiPad_Y, 381, 72, m_iCount[5]%4/2+4);
			}
			if(m_iWarningTime>0&&m_iFlag1[14]==0){
				// 25 black copies offset by -2..+2 on both axes around (width/2, 220) form an
				// outline under the yellow text.
				for(i=0;i<5;i++){
					for(j=0;j<5;j++){
						g.setColor(0, 0, 0);
						g.drawString(textgw[0], getWidth()/2-2+j , i+318-100, 1);
					}
				}
				g.setColor(255, 255, 0);
				g.drawString(textgw[0], getWidth()/2, 220, 1);
			}
			if(m_iFlag1[14]==1){
				GameWinDraw(g);
			}else if(m_iFlag1[14]==2){
				GameLoseDraw(g);
			}else if(m_iFlag1[14]==3){
				// The popup is scaled by m_iPopUpAnimation as a percent of 690x179 and centred on
				// (width/2, 320).
				g.drawScaledImage(imgPopUP,getWidth()/2-m_iPopUpAnimation[m_iPopUpCount]*690/100/2, 320-m_iPopUpAnimation[m_iPopUpCount]*179/100/2, m_iPopUpAnimation[m_iPopUpCount]*690/100, m_iPopUpAnimation[m_iPopUpCount]*179/100, 0);
				// m_iCount[0] % 4 of 2 or 3 draws the text in yellow, otherwise white, so it
				// blinks in blocks of two.
				if(m_iCount[0]%4!=0&&m_iCount[0]%4!=1){
					g.setColor(255, 255, 0);
				}else{
					g.setColor(255, 255, 255);
				}
				if(m_iPopUpCount>=arraySize(m_iPopUpAnimation)-1){
					// Lines up to the "＠" marker are counted into j as -n, and j+1 centres them on
					// y 305 at 36 px spacing. For three lines j starts at -2, giving y 269, 305
					// and 341. The text appears only once the popup animation has ended.
					j=0;
					for(i=0;i<arraySize(m_sStageFirstMessage[0]);i++){
						if(aString.isEqual(m_sStageFirstMessage[0][i], "＠")){
							break;
						}
						j--;
					}
					j++;
					for(i=0;i<arraySize(m_sStageFirstMessage[0]);i++){
						if(aString.isEqual(m_sStageFirstMessage[0][i], "＠")){
							break;
						}
						g.drawString(text[i+1], getWidth()/2,305+(j*18), 1);
						j+=2;
					}
				}
			}else if(m_iFlag1[14]==4){
				ChallengeWinDraw(g);
			}else if(m_iFlag1[14]==5){
				ChallengeLoseDraw(g);
			}

			if(m_bOptionFlag){
				g.setColor(0, 0, 0);
				g.setAlpha(0xB2);
				g.fillRect(0, -m_iiPad_Y, getWidth(), getHeight());
				g.drawImage(img2[1], m_iRetina4inchX/2+248, 84, 0);
				g.drawImage(img2[1], m_iRetina4inchX/2+248+131, 113, 9);
				g.drawScaledImage(img2[1], m_iRetina4inchX/2+248+40-m_iButtonAnimation[m_iOBAC[5]]/2, 364-m_iButtonAnimation[m_iOBAC[5]]/2,
						384+m_iButtonAnimation[m_iOBAC[5]], 72+m_iButtonAnimation[m_iOBAC[5]], 3);
				g.drawScaledImage(img2[1], m_iRetina4inchX/2+288+65-m_iButtonAnimation[m_iOBAC[5]]/2+20, 372-m_iButtonAnimation[m_iOBAC[5]]/2,
						198+m_iButtonAnimation[m_iOBAC[5]], 52+m_iButtonAnimation[m_iOBAC[5]], 6);
				g.drawScaledImage(img2[1], m_iRetina4inchX/2+248+40-m_iButtonAnimation[m_iOBAC[6]]/2, 464-m_iButtonAnimation[m_iOBAC[6]]/2,
						384+m_iButtonAnimation[m_iOBAC[6]], 72+m_iButtonAnimation[m_iOBAC[6]], 3);
				g.drawScaledImage(img2[1], m_iRetina4inchX/2+288+65-m_iButtonAnimation[m_iOBAC[6]]/2+20, 472-m_iButtonAnimation[m_iOBAC[6]]/2,
						195+m_iButtonAnimation[m_iOBAC[6]], 53+m_iButtonAnimation[m_iOBAC[6]], 8);
				if(!aSound.getInstance().isMuteBGM()){
					g.drawScaledImage(img2[1], m_iRetina4inchX/2+148+252-m_iButtonAnimation[m_iOBAC[3]]/2, 243-m_iButtonAnimation[m_iOBAC[3]]/2,
							68+m_iButtonAnimation[m_iOBAC[3]], 68+m_iButtonAnimation[m_iOBAC[3]], 1);
				}else{
					g.drawScaledImage(img2[1], m_iRetina4inchX/2+148+252-m_iButtonAnimation[m_iOBAC[3]]/2, 243-m_iButtonAnimation[m_iOBAC[3]]/2,
							68+m_iButtonAnimation[m_iOBAC[3]], 68+m_iButtonAnimation[m_iOBAC[3]], 2);
				}
				if(!aSound.getInstance().isMuteSE()){
					g.drawScaledImage(img2[1], m_iRetina4inchX/2+148+356-m_iButtonAnimation[m_iOBAC[4]]/2, 243-m_iButtonAnimation[m_iOBAC[4]]/2,
							68+m_iButtonAnimation[m_iOBAC[4]], 68+m_iButtonAnimation[m_iOBAC[4]], 4);
				}else{
					g.drawScaledImage(img2[1], m_iRetina4inchX/2+148+356-m_iButtonAnimation[m_iOBAC[4]]/2, 243-m_iButtonAnimation[m_iOBAC[4]]/2,
							68+m_iButtonAnimation[m_iOBAC[4]], 68+m_iButtonAnimation[m_iOBAC[4]], 5);
				}
				// The hold highlight on button 6 shows only while the confirm popup is closed.
				if(!m_bOptionBackUpFlag){
					if(isTouch()){
						if(SquareCollision(m_iOPushButton[6][0], m_iOPushButton[6][1],
								m_iOPushButton[6][2], m_iOPushButton[6][3])){
							g.drawScaledImage(img2[1], m_iRetina4inchX/2+288, 464, 384, 72,(m_iCount[5]%4)/2+12-2);
						}
					}
				}
				// canShowContinue stays true unless the confirm popup is open, and gates the
				// pressed highlight on button 5 below.
				canShowContinue = true;
				if(m_bOptionBackUpFlag){
					canShowContinue = false;
					g.drawScaledImage(imgPopUP, m_iRetina4inchX/2+135, 250, 690, 229, 0);
					g.setColor(255, 255, 255);
					for(i=0;i<arraySize(m_sOption[1]);i++){
						if(i>=1&&m_iStageSelect>=48){
							continue;
						}
						if(_Ja_And_En_ == 0){
							if(i==1&&m_iOneMinuteCount>=1830){
								continue;
							}
						}else{
							if((i==1||i==2)&&m_iOneMinuteCount>=1830){
								continue;
							}
						}
						if(_Ja_And_En_ == 0){
							g.drawString(text[i+10], getWidth()/2, 295+(i*36), 1);
						}else{
							g.drawString(text[i+10], getWidth()/2, 280+(i*36)-7, 1);
						}
					}
					g.drawScaledImage(img2[2], 251-m_iButtonAnimation[m_iOBAC[11]]/2+m_iRetina4inchX/2, 382-m_iButtonAnimation[m_iOBAC[11]]/2,
							168+m_iButtonAnimation[m_iOBAC[11]], 72+m_iButtonAnimation[m_iOBAC[11]], 12);
					g.drawScaledImage(img2[2], 541-m_iButtonAnimation[m_iOBAC[10]]/2+m_iRetina4inchX/2, 382-m_iButtonAnimation[m_iOBAC[10]]/2,
							168+m_iButtonAnimation[m_iOBAC[10]], 72+m_iButtonAnimation[m_iOBAC[10]], 0);
					g.drawScaledImage(img[21], 260-m_iButtonAnimation[m_iOBAC[11]]/2+m_iRetina4inchX/2, 390-m_iButtonAnimation[m_iOBAC[11]]/2,
							150+m_iButtonAnimation[m_iOBAC[11]], 55+m_iButtonAnimation[m_iOBAC[11]], 5);
					g.drawScaledImage(img[21], 550-m_iButtonAnimation[m_iOBAC[10]]/2+m_iRetina4inchX/2, 390-m_iButtonAnimation[m_iOBAC[10]]/2,
							150+m_iButtonAnimation[m_iOBAC[10]], 55+m_iButtonAnimation[m_iOBAC[10]], 4);
					// Buttons 10 and 11 light only when no fade or popup is active; 10 is checked
					// first.
					if(isTouch()&&SquareCollision(m_iOPushButton[10][0], m_iOPushButton[10][1],
							m_iOPushButton[10][2], m_iOPushButton[10][3])&&!m_bFadeFlag&&!m_bPopUpFlag){
						g.drawScaledImage(img2[2], m_iRetina4inchX/2+250, 381, 168, 72, (m_iCount[5]%4)/2+1);
					}else if(isTouch()&&SquareCollision(m_iOPushButton[11][0], m_iOPushButton[11][1],
							m_iOPushButton[11][2], m_iOPushButton[11][3])&&!m_bFadeFlag&&!m_bPopUpFlag){
						g.drawScaledImage(img2[2], m_iRetina4inchX/2+540, 381, 168, 72, (m_iCount[5]%4)/2+1);
					}
				}
				if(isTouch()){
					if(SquareCollision(m_iOPushButton[5][0], m_iOPushButton[5][1],
							m_iOPushButton[5][2], m_iOPushButton[5][3])){
						if(canShowContinue)g.drawScaledImage(img2[1], m_iRetina4inchX/2+288, 364, 384, 72,(m_iCount[5]%4)/2+12-2);
					}
				}
				// On one fixed publish channel, with the request value at 2, the value is set to
				// -1 before the ad is shown, so a single request shows the ad once.
				if("wandoujia".equals(Drateno4GameBasic.getInstance().getPublishChannelName(aGlobal.getInstance().getContext()))&&(showWan1dou1jia1Ad==2)){
					showWan1dou1jia1Ad=-1;
					Drateno4AttachUtils.showAd((Activity)aGlobal.getInstance().getContext());
				}
			}
			//ゴッドタスク
			if(m_bGodFlag[0]){
				GodDraw(g);
			}
			//ゴッドタスクここまで
			g.setRenderMode(0);
			g.setImageAlpha(255);
			FadeDraw(g, m_iFadeType);
			break;
		}
		case 999:
			g.setColor(0, 0, 0);
			g.fillRect(0, -m_iiPad_Y, getWidth(),  getHeight());
			FadeDraw(g, m_iFadeType);
			break;
		case 1000:
			g.setColor(0, 0, 0);
			g.fillRect(0, -m_iiPad_Y, getWidth(),  getHeight());
			break;
		default:
			break;
		}
		// After the scene, the transform is reset so popups and the tutorial are drawn unzoomed
		// over every scene.
		g.setTransform();
		PopUpDraw(g);
		if(m_bTutorialFlag){
			TutorialDraw(g);
		}
		// The text object is released and rebuilt from the same fixed string, in size 30 bold
		// system font, every frame, so it always exists when drawn below.
		if(buyGridText.isCreated()){
			buyGridText.release();
		}
		if(!buyGridText.isCreated()){
			String str = "在编队页面购买格子后使用！";
			int fontsize = 30;
			buyGridText.setText(str, "FONT_SYSTEM_BOLD",fontsize,1);
		}
		// A 1 px red border (402x52) around a black 400x50 box holds the white text.
		if(isDrawGridText){
			g.setColor(255, 0, 0, 255);
			g.fillRect(m_iRetina4inchX+229, 489,402 ,52 );
			g.setColor(0, 0, 0, 255);
			g.fillRect(m_iRetina4inchX+230, 490,400 ,50 );
			g.setColor(255, 255, 255, 255);
			g.drawString(buyGridText, m_iRetina4inchX+190, 497,0);
		}
	}

	// Unit-deletion checks, picking the most expensive unit in the friend selection,
	// and loading gacha data in response to game events.
	public static boolean isUnitDelete(int unitNumber) {
		// A linear scan of m_iUnitNumberDelete; it returns false for an empty array or an id not
		// listed.
		for (int i = 0; i < m_iUnitNumberDelete.length; i++) {
			if (m_iUnitNumberDelete[i] == unitNumber) {
				return true;
			}
		}
		return false;
	}

	static int calculateMaxCostUnitIndex() {
		// The scan covers the ten slots of saved selection 0 and skips empty slots marked -1. The
		// cost is m_iUnit_Data1[id][0][6]/100, and the strict > keeps the first slot on ties. For
		// [6] values 450, 1200 and 1200 the costs are 4, 12 and 12, so slot 1 is returned; all
		// empty or zero-cost slots return 0.
		int maxCostIndex = 0;
		int maxCost = 0;
		int FriendType = 0;
		AppAccessor.getApp();
		{
			for (int slot = 0 ; slot<10 ; slot++) {
				int UnitNumber = AppAccessor.getApp().m_iFriendSelectSave[FriendType][slot];
				if (UnitNumber != -1) {
					int userLevel = AppAccessor.getApp().m_iUnit_Data1[UnitNumber][0][6];
					int cost = userLevel/100;
					if (cost > maxCost) {
						maxCost = cost;
						maxCostIndex = slot;
					}
				}
			}
		}
		return maxCostIndex;
	}
	
	/**
	 * Only two of these events are handled in gameEventCallback; the others reach default and do
	 * nothing. BCEVENT_MAX is last, so its ordinal is 12, the count of the constants before it.
	 */
	enum BCGameEvent {
		BCEVENT_SELECT_SKILL,
		BCEVENT_USE_SKILL,
		BCEVENT_ENEMY_CASTLE_HP_HALF,
		BCEVENT_BUILD_UNIT,
		BCEVENT_MAX_UNIT,
		BCEVENT_SHOOT_SKILL,
		BCEVENT_WIN,
		BCEVENT_LOSE,
		BCEVENT_STAGE_INIT,
		BCEVENT_APPLICATION_ONCREATE_WILL_DONE,
		BCEVENT_SERVERDATAMANAGER_WILL_LOAD_DATA,
		BCEVENT_SHOULD_READ_GATYASET_DATA,
		BCEVENT_MAX
	}
	
	public static void gameEventCallback(BCGameEvent event, GL10 gl) {
		// This overload passes data 0; neither data nor gl is read by the cases shown.
		gameEventCallback(event, 0, gl);
	}

	public static void gameEventCallback(BCGameEvent event, int data, GL10 gl) {
		switch (event) {
		case BCEVENT_SERVERDATAMANAGER_WILL_LOAD_DATA:
			// The timestamp is taken before parsing and saved with the gacha object. A
			// JSONException is printed and the save is skipped.
			long NOW = BCClock.getTimeStampSince1970();
			JSONObject dataPackGachaData = BCJSONParser.jsonObjectFromEncryptedDataPackFile("gatyadata.json");
			try {
				JSONObject gatyaJSON = dataPackGachaData.getJSONObject("gatyadata");
				BCLocalStorage.getInstance().saveToGachaFile(gatyaJSON, NOW);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;
		case BCEVENT_SHOULD_READ_GATYASET_DATA:
			JSONObject dataPackGachaLocalData = BCJSONParser.jsonObjectFromEncryptedDataPackFile("gatyadata.json");
			try {
				// The sets are read in order, so a missing key raises JSONException and stops the
				// sets after it from being parsed. R2 comes from dummySetR2Data rather than the
				// data pack.
				JSONObject setN1 = dataPackGachaLocalData.getJSONObject("set1-unit-N1");
				JSONObject setN2 = dataPackGachaLocalData.getJSONObject("set2-ability-N2");
				JSONObject setR1 = dataPackGachaLocalData.getJSONObject("set3-unit-R1");
				JSONObject setR2 = BCJSONParser.dummySetR2Data();
				BCJSONParser.parseObjectToGatyaSetCallback(setN1, new BCJSONParser.GatyaSetCallback() {
					@Override
					public void setArray(int i, int j, int value, int type) {
						AppAccessor.getApp().m_iGatyaDataSetN1[i][j] = value;
						// A type of -100 means the callback carries no row type, so
						// m_iGatyaDataSetNType is left as it was.
						if (type != -100) {
							AppAccessor.getApp().m_iGatyaDataSetNType[i] = type;
						}
					}
				});
				BCJSONParser.parseObjectToGatyaSetCallback(setN2, new BCJSONParser.GatyaSetCallback() {
					@Override
					public void setArray(int i, int j, int value, int type) {
						AppAccessor.getApp().m_iGatyaDataSetN2[i][j] = value;
					}
				});
				BCJSONParser.parseObjectToGatyaSetCallback(setR1, new BCJSONParser.GatyaSetCallback() {
					@Override
					public void setArray(int i, int j, int value, int type) {
						AppAccessor.getApp().m_iGatyaDataSetR1[i][j] = value;
					}
				});
				// R2 is parsed after N1 and writes the same m_iGatyaDataSetNType array, so its row
				// types replace N1's for any row both report.
				BCJSONParser.parseObjectToGatyaSetCallback(setR2, new BCJSONParser.GatyaSetCallback() {
					@Override
					public void setArray(int i, int j, int value, int type) {
						AppAccessor.getApp().m_iGatyaDataSetR2[i][j] = value;
						if (type != -100) {
							AppAccessor.getApp().m_iGatyaDataSetNType[i] = type;
						}
					}
				});
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
	}

}
