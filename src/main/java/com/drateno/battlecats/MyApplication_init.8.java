package com.drateno.battlecats;

import android.annotation.SuppressLint;
import com.drateno.library.basic.aApplicationBase;
import com.drateno.library.basic.aTexture;

@SuppressLint("WrongCall")
public class MyApplication_init extends aApplicationBase {
	///////////////////////////////////////
	/// <summary>
	/// 图片组
	/// </summary>
	int m_iTitleSelect;
	aTexture textVer;
	aTexture[] img2, img3, img4;
	aTexture[] oimg, fimg, cimg, eimg, gimg, simg, stampimg, giftimg,imgSU,textgw,textstagename;
	
	/**
	 * Releases only textures that report being created, so a second call or slots never loaded are
	 * skipped. img3, img4 and textVer are used directly, so they must be non-null.
	 */
	void ImagesRelease() {
		for (int i = 0; i < arraySize(fimg); i++) {
			if (fimg[i].isCreated()) {
				fimg[i].release();
			}
		}
		for (int i = 0; i < arraySize(cimg); i++) {
			if (cimg[i].isCreated()) {
				cimg[i].release();
			}
		}
		for (int i = 0; i < arraySize(eimg); i++) {
			if (eimg[i].isCreated()) {
				eimg[i].release();
			}
		}
		for (int i = 0; i < arraySize(gimg); i++) {
			if (gimg[i].isCreated()) {
				gimg[i].release();
			}
		}
		for (int i = 0; i < arraySize(simg); i++) {
			if (simg[i].isCreated()) {
				simg[i].release();
			}
		}
		for (int i = 0; i < arraySize(imgSU); i++) {
			if (imgSU[i].isCreated()) {
				imgSU[i].release();
			}
		}
		for (int i = 0; i < arraySize(oimg); i++) {
			if (oimg[i].isCreated()) {
				oimg[i].release();
			}
		}
		for (int i = 0; i < arraySize(textgw); i++) {
			if (textgw[i].isCreated()) {
				textgw[i].release();
			}
		}
		for (int i = 0; i < arraySize(stampimg); i++) {
			if (stampimg[i].isCreated()) {
				stampimg[i].release();
			}
		}
		for (int i = 0; i < arraySize(giftimg); i++) {
			if (giftimg[i].isCreated()) {
				giftimg[i].release();
			}
		}
		for (int i = 0; i < arraySize(textstagename); i++) {
			if (textstagename[i].isCreated()) {
				textstagename[i].release();
			}
		}
		if(textVer.isCreated()){
			textVer.release();
		}
		// img2[0] and img2[4] stay loaded when m_iTitleSelect is one of the listed values; any
		// other value releases them.
		if(m_iTitleSelect!=5&&m_iTitleSelect!=4&&m_iTitleSelect!=9&&m_iTitleSelect!=7
				&&m_iTitleSelect!=3&&m_iTitleSelect!=6&&m_iTitleSelect!=8&&m_iTitleSelect!=999
				&&m_iTitleSelect!=9999&&m_iTitleSelect!=100000
				&&m_iTitleSelect!=100001&&m_iTitleSelect!=100002) {
			if(img2[0].isCreated())
				img2[0].release();
			if(img2[4].isCreated())
				img2[4].release();
		}
		// img2[1] stays loaded in scene 300 or when m_iTitleSelect is 0, 100001 or 100002. Other
		// img2 slots are never released here.
		if(getScene()!=300&&m_iTitleSelect!=0
				&&m_iTitleSelect!=100002&&m_iTitleSelect!=100001) {
			if(img2[1].isCreated())
				img2[1].release();
		}
		for (int i = 0; i < img3.length; i++) {
			if (img3[i].isCreated()) {
				img3[i].release();
			}
		}
		for (int i = 0; i < img4.length; i++) {
			if (img4[i].isCreated()) {
				img4[i].release();
			}
		}
	}
}
