package com.drateno.battlecats;

import android.annotation.SuppressLint;

import com.drateno.library.ad.aAd;
import com.drateno.library.basic.aSound;
import com.drateno.library.basic.aString;
import com.drateno.library.basic.aUtilityBase;

/**
 * Lifecycle, touch input and unit range and animation helpers built on MyApplication_Storage.
 */
@SuppressLint("WrongCall")
public class MyApplication_Rest extends MyApplication_Storage {
	
	@Override
	public void onResume() {
		
		if(load_cnt != 2) {
			load_cnt = 3;
		}
		
		aAd.getInstance().load(aString.format("l=%s", aUtilityBase.localize("lang")));
		
		if(getScene() != 300) {
			checkSale();
			// Outside scene 300, entries of 1 in m_iTCViewSave become 2 on resume.
			for(int i=0; i<arraySize(m_iTCViewSave); i++) {
				if(m_iTCViewSave[i] == 1) {
					m_iTCViewSave[i] = 2;
				}
			}
		}
	}
	
	@Override
	public void onActive() {
		
		// Sound ids 0..46 are loaded between initResource and resume. onNonActive undoes this in
		// reverse order, so the bound 47 must match in both methods.
		m_bPFlag = true;
		aSound.getInstance().initResource();
		for(int i=0; i<47; i++) {
			aSound.getInstance().load(i);
		}
		aSound.getInstance().resume();
		
		// Touch and zoom state are cleared on both activation changes, so a touch begun before the
		// switch is not carried over.
		my_zoom.clear();
		_touch_down = false;
		_touch_down_tmp = false;
		_touch_up_tmp = false;
		_touch_up = false;
		_touch = false;
		m_bSignedInStopFlag = false;
	}
	
	@Override
	public void onNonActive() {
		
		m_bPFlag = false;
		aSound.getInstance().pause();
		for(int i=0; i<47; i++) {
			aSound.getInstance().unload(i);
		}
		aSound.getInstance().releaseResource();
		
		my_zoom.clear();
		_touch_down = false;
		_touch_down_tmp = false;
		_touch_up_tmp = false;
		_touch_up = false;
		_touch = false;
		
		// In scene 300, going inactive raises m_bOptionFlag unless options or the tutorial are
		// already up, m_bGodFlag[0] is set, or m_iFlag1[14] is 1 to 5. The BGM drops to 50 only
		// when m_iBGMFade[0] is 0.
		if(getScene() == 300) {
			if(m_bOptionFlag == false && m_bTutorialFlag == false) {
				if(m_bGodFlag[0] == false && m_iFlag1[14] != 1 && m_iFlag1[14] != 2 && m_iFlag1[14] != 3 && m_iFlag1[14] != 4 && m_iFlag1[14] != 5) {
					m_bOptionFlag = true;
					if(m_iBGMFade[0] == 0) {
						aSound.getInstance().setBGMVolume(50);
					}
				}
			}
		}
	}
	
	@Override
	public void onPause() {
		
		int i;
		
		// Only GL resources are released here, and the objects stay so they can be created again.
		// isCreated guards against releasing twice.
		for(i=0; i<arraySize(img); i++) {
			if(img[i].isCreated()) { img[i].release(); }
		}
		for(i=0; i<arraySize(img2); i++) {
			if(img2[i].isCreated()) { img2[i].release(); }
		}
		for(i=0; i<arraySize(img3); i++) {
			if(img3[i].isCreated()) { img3[i].release(); }
		}
		for(i=0; i<arraySize(img4); i++) {
			if(img4[i].isCreated()) { img4[i].release(); }
		}
		
		for(i=0; i<arraySize(fimg); i++) {
			if(fimg[i].isCreated()) { fimg[i].release(); }
		}
		for(i=0; i<arraySize(cimg); i++) {
			if(cimg[i].isCreated()) { cimg[i].release(); }
		}
		for(i=0; i<arraySize(sfimg); i++) {
			if(sfimg[i].isCreated()) { sfimg[i].release(); }
		}
		for(i=0; i<arraySize(eimg); i++) {
			if(eimg[i].isCreated()) { eimg[i].release(); }
		}
		for(i=0; i<arraySize(gimg); i++) {
			if(gimg[i].isCreated()) { gimg[i].release(); }
		}
		for(i=0; i<arraySize(simg); i++) {
			if(simg[i].isCreated()) { simg[i].release(); }
		}
		for(i=0; i<arraySize(imgSU); i++) {
			if(imgSU[i].isCreated()) { imgSU[i].release(); }
		}
		for(i=0; i<arraySize(oimg); i++) {
			if(oimg[i].isCreated()) { oimg[i].release(); }
		}
		
		for(i=0; i<arraySize(stampimg); i++) {
			if(stampimg[i].isCreated()) { stampimg[i].release(); }
		}
		for(i=0; i<arraySize(giftimg); i++) {
			if(giftimg[i].isCreated()) { giftimg[i].release(); }
		}
		
		if(imgPopUP.isCreated()) { imgPopUP.release(); }
		if(imgNew.isCreated()) { imgNew.release(); }
		if(imgArrow.isCreated()) { imgArrow.release(); }
		if(imgLock.isCreated()) { imgLock.release(); }
		if(imgLockable.isCreated()) { imgLockable.release(); }
		
		if(imgIAPCommon.isCreated()) { imgIAPCommon.release(); }
		if(imgIAPPop_1.isCreated()) { imgIAPPop_1.release(); }
		if(imgIAPPop_2.isCreated()) { imgIAPPop_2.release(); }
	}
	
	@Override
	public void onDestroy() {
		
		int i;
		
		// Unlike onPause, entries are also set to null here.
		for(i=0; i<arraySize(img); i++) {
			if(img[i] != null) {
				if(img[i].isCreated()) { img[i].release(); }
				img[i] = null;
			}
		}
		for(i=0; i<arraySize(img2); i++) {
			if(img2[i] != null) {
				if(img2[i].isCreated()) { img2[i].release(); }
				img2[i] = null;
			}
		}
		
		for(i=0; i<arraySize(text); i++) {
			if(text[i] != null) {
				if(text[i].isCreated()) { text[i].release(); }
				text[i] = null;
			}
		}
		
		for(i=0; i<arraySize(fimg); i++) {
			if(fimg[i] != null) {
				if(fimg[i].isCreated()) {  fimg[i].release(); }
				fimg[i] = null;
			}
		}
		for(i=0; i<arraySize(cimg); i++) {
			if(cimg[i] != null) {
				if(cimg[i].isCreated()) {  cimg[i].release(); }
				cimg[i] = null;
			}
		}
		for(i=0; i<arraySize(sfimg); i++) {
			if(sfimg[i] != null) {
				if(sfimg[i].isCreated()) {  sfimg[i].release(); }
				sfimg[i] = null;
			}
		}
		for(i=0; i<arraySize(eimg); i++) {
			if(eimg[i] != null) {
				if(eimg[i].isCreated()) {  eimg[i].release(); }
				eimg[i] = null;
			}
		}
		for(i=0; i<arraySize(gimg); i++) {
			if(gimg[i] != null) {
				if(gimg[i].isCreated()) {  gimg[i].release(); }
				gimg[i] = null;
			}
		}
		for(i=0; i<arraySize(simg); i++) {
			if(simg[i] != null) {
				if(simg[i].isCreated()) {  simg[i].release(); }
				simg[i] = null;
			}
		}
		for(i=0; i<arraySize(imgSU); i++) {
			if(imgSU[i].isCreated()) {  imgSU[i].release(); }
			imgSU[i] = null;
		}
		for(i=0; i<arraySize(oimg); i++) {
			if(oimg[i].isCreated()) {  oimg[i].release(); }
			oimg[i] = null;
		}
		
		for(i=0; i<arraySize(stampimg); i++) {
			if(stampimg[i].isCreated()) {  stampimg[i].release(); }
			stampimg[i] = null;
		}
		for(i=0; i<arraySize(giftimg); i++) {
			if(giftimg[i].isCreated()) {  giftimg[i].release(); }
			giftimg[i] = null;
		}
		
		if(imgPopUP.isCreated()) { imgPopUP.release(); }
		imgPopUP = null;
		if(imgNew.isCreated()) { imgNew.release(); }
		imgNew = null;
		if(imgArrow.isCreated()) { imgArrow.release(); }
		imgArrow = null;
		
		if(imgLock.isCreated()) { imgLock.release(); }
		
		if(imgIAPCommon.isCreated()) { imgIAPCommon.release(); }
		if(imgIAPPop_1.isCreated()) { imgIAPPop_1.release(); }
		if(imgIAPPop_2.isCreated()) { imgIAPPop_2.release(); }
		
		if(imgLockable.isCreated()) { imgLockable.release(); }
		
		if(buyGridText.isCreated()) { buyGridText.release(); }
		
		if(imgShareBg.isCreated()) { imgShareBg.release(); }
		if(imgSharePNG.isCreated()) { imgSharePNG.release(); }
		
		for(i=0; i<arraySize(textgw); i++) {
			if(textgw[i].isCreated()) { textgw[i].release(); }
			textgw[i] = null;
		}
		
		for(i=0; i<arraySize(textpop); i++) {
			if(textpop[i].isCreated()) { textpop[i].release(); }
			textpop[i] = null;
		}
		
		for(i=0; i<arraySize(texttutorial); i++) {
			if(texttutorial[i].isCreated()) { texttutorial[i].release(); }
			texttutorial[i] = null;
		}
	}
	
	@Override
	public void onTouchEvent(int event, int x, int y, int hash) {
		
		int _x, _y;
		
		_x = aUtilityBase.transCoordWindowToGLViewX(x);
		_y = aUtilityBase.transCoordWindowToGLViewY(y);
		
		if(aUtilityBase.isiPad() == true) {
			_y -= 40;
		}
		
		if(_x < 0) {
			_x = 0;
		} else if(_x > getWidth()) {
			_x = getWidth();
		}
		// Y is held to 0..639 and x to 0..getWidth(), after the iPad offset, so later hit tests
		// never see out-of-view coordinates.
		if(_y < 0) {
			_y = 0;
		} else if(_y > 639) {
			_y = 639;
		}
		
		// The zoom handler sees every pointer, before that filtering.
		my_zoom.onTouchEvent(event, _x, _y, hash);
		
		// Only the pointer whose hash started the touch may move or end it, so a second finger
		// cannot take over the tracked touch.
		switch(event) {
		case 0:
			m_iHash = hash;
			_touch_down_tmp = true;
			_touch_x_tmp = _x;
			_touch_y_tmp = _y;
			break;
		case 1:
			if(hash == m_iHash) {
				_touch_x_tmp = _x;
				_touch_y_tmp = _y;
			}
			break;
		case 2:
			if(hash == m_iHash) {
				_touch_up_tmp = true;
				_touch_x_tmp = _x;
				_touch_y_tmp = _y;
			}
			break;
		}
	}
	
	// Returns 1 when the opposing unit2 lies within the span of unit1 on the given side, else 0
	int Range(int side, int unit1, int unit2) {
		
		int side_tmp;
		if(side == 0) {
			side_tmp = 1;
		} else {
			side_tmp = 0;
		}
		
		int wpos1, wpos2;
		int tpos1, tpos2;
		
		// Side 0 units reach left of their position by field 13 and side 1 units reach right, so
		// the span is built in opposite directions.
		if(side == 0) {
			wpos1 = m_iUnit[0][unit1][3] - m_iUnit[0][unit1][13];
			wpos2 = m_iUnit[0][unit1][3];
		} else {
			wpos1 = m_iUnit[1][unit1][3];
			wpos2 = m_iUnit[1][unit1][3] + m_iUnit[1][unit1][13];
		}
		
		// A target whose field 0 is 0 or less, or whose state is above 2, is never in range.
		if(m_iUnit[side_tmp][unit2][0] <= 0
				|| m_iUnit[side_tmp][unit2][1] > 2) {
			return 0;
		}
		
		// The target's own extent is mirrored for each side, which keeps tpos1 no greater than
		// tpos2.
		if(side == 0) {
			tpos1 = m_iUnit[side_tmp][unit2][3] - m_iUnit[side_tmp][unit2][14];
			tpos2 = m_iUnit[side_tmp][unit2][3] - m_iUnit[side_tmp][unit2][15];
		} else {
			tpos1 = m_iUnit[side_tmp][unit2][3] + m_iUnit[side_tmp][unit2][15];
			tpos2 = m_iUnit[side_tmp][unit2][3] + m_iUnit[side_tmp][unit2][14];
		}
		
		// Only a full fit counts. Example: side 0, position 500 and reach 100 give a span of
		// 400..500; a target at 450 with offsets 20 and 10 covers 430..440 and returns 1.
		if(wpos1 <= tpos1 && wpos2 >= tpos2) {
			return 1;
		}
		
		return 0;
	}
	
	void UnitAnimation1(int unitNum_Friend) {
		
		int type = 0;
		
		// The animation slot is the selection index matching the unit id. It stays 0 when no slot
		// matches.
		for(int i=0; i<10; i++) {
			if(m_iFriendSelectSave[friendSelectTypeSave][i] == m_iUnit[0][unitNum_Friend][0]) { type = i; break; }
		}
		
		// Field 2 is the frame counter for the state in field 1. States 0 and 4 count without
		// wrapping; states 3, 5/6 and 7 wrap at 24, 12 and 48, so 23 in state 3 becomes 0.
		if(m_iUnit[0][unitNum_Friend][1] == 0) {
			m_iUnit[0][unitNum_Friend][2]++;
		} else if(m_iUnit[0][unitNum_Friend][1] == 1) {
			if(m_fAnim[type][1].getInterval() == 0) {
				m_iUnit[0][unitNum_Friend][2] = (m_iUnit[0][unitNum_Friend][2]+1) % 1;
			} else {
				m_iUnit[0][unitNum_Friend][2]++;
			}
		} else if(m_iUnit[0][unitNum_Friend][1] == 2) {
			// A length of -1 makes the wrap use the interval instead.
			if(m_fAnim[type][2].getLength() == -1) {
				m_iUnit[0][unitNum_Friend][2] = (m_iUnit[0][unitNum_Friend][2]+1) % m_fAnim[type][2].getInterval();
			} else {
				m_iUnit[0][unitNum_Friend][2] = (m_iUnit[0][unitNum_Friend][2]+1) % m_fAnim[type][2].getLength();
			}
		} else if(m_iUnit[0][unitNum_Friend][1] == 3) {
			m_iUnit[0][unitNum_Friend][2] = (m_iUnit[0][unitNum_Friend][2]+1) % 24;
		} else if(m_iUnit[0][unitNum_Friend][1] == 4) {
			m_iUnit[0][unitNum_Friend][2] = (m_iUnit[0][unitNum_Friend][2]+1);
		} else if(m_iUnit[0][unitNum_Friend][1] == 5) {
			m_iUnit[0][unitNum_Friend][2] = (m_iUnit[0][unitNum_Friend][2]+1) % 12;
		} else if(m_iUnit[0][unitNum_Friend][1] == 6) {
			m_iUnit[0][unitNum_Friend][2] = (m_iUnit[0][unitNum_Friend][2]+1) % 12;
		} else if(m_iUnit[0][unitNum_Friend][1] == 7) {
			m_iUnit[0][unitNum_Friend][2] = (m_iUnit[0][unitNum_Friend][2]+1) % 48;
		}
	}
	
	void UnitAnimation2(int unitNum_Enemy) {
		
		int type = 0;
		
		for(int i=0; i<10; i++) {
			if(m_iEnemySelect[i] == m_iUnit[1][unitNum_Enemy][0]) { type = i; break; }
		}
		
		// Enemy states follow the friend rules, but state 7 has no branch, so its counter is left
		// unchanged.
		if(m_iUnit[1][unitNum_Enemy][1] == 0) {
			m_iUnit[1][unitNum_Enemy][2]++;
		} else if(m_iUnit[1][unitNum_Enemy][1] == 1) {
			if(m_eAnim[type][1].getInterval() == 0) {
				m_iUnit[1][unitNum_Enemy][2] = (m_iUnit[1][unitNum_Enemy][2]+1) % 1;
			} else {
				m_iUnit[1][unitNum_Enemy][2]++;
			}
		} else if(m_iUnit[1][unitNum_Enemy][1] == 2) {
			m_iUnit[1][unitNum_Enemy][2] = (m_iUnit[1][unitNum_Enemy][2]+1) % m_eAnim[type][2].getLength();
		} else if(m_iUnit[1][unitNum_Enemy][1] == 3) {
			m_iUnit[1][unitNum_Enemy][2] = (m_iUnit[1][unitNum_Enemy][2]+1) % 24;
		} else if(m_iUnit[1][unitNum_Enemy][1] == 4) {
			m_iUnit[1][unitNum_Enemy][2] = (m_iUnit[1][unitNum_Enemy][2]+1);
		} else if(m_iUnit[1][unitNum_Enemy][1] == 5) {
			m_iUnit[1][unitNum_Enemy][2] = (m_iUnit[1][unitNum_Enemy][2]+1) % 12;
		} else if(m_iUnit[1][unitNum_Enemy][1] == 6) {
			m_iUnit[1][unitNum_Enemy][2] = (m_iUnit[1][unitNum_Enemy][2]+1) % 12;
		}
	}
}
