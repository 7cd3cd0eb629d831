package com.drateno.battlecats;

import android.annotation.SuppressLint;
import com.drateno.library.basic.aGraphics;
import com.drateno.library.basic.aSound;
import com.drateno.library.basic.aString;
import com.drateno.library.basic.aUtilityBase;

@SuppressLint("WrongCall")
public class MyApplication_Rest extends MyApplication_Storage {

	void SpecialPresentinit()
	{
		ImagesRelease();
		
		// リリース
		for (int count = 6; count < arraySize( img ) - 6; count++) 
		{
			// Only slots 6 up to six before the end are released; the first six and the last six
			// images stay loaded.
			if (img[count].isCreated()) { img[count].release(); }
		}
		
		for (int count = 0; count < arraySize( m_iCatFlag ); count++) { m_iCatFlag[count] = 0; }
		for (int count = 0; count < arraySize( m_iCount ); count++) { m_iCount[count] = 0; }
		for (int count = 0; count < arraySize( m_iX ); count++) { m_iX[count] = 0; }
		for (int count = 0; count < arraySize( m_bFlag ); count++) { m_bFlag[count] = false; }
		for (int count = 0; count < arraySize( m_bSndPushFlag ); count++) { m_bSndPushFlag[count] = false; }
		
		text[0].setText(m_sSPTitle, "FONT_SYSTEM_BOLD", 46, 0);
		// Stops at whichever is shorter, the stated comment length or the array, so text[count+1]
		// never reads past m_sSPComment. m_iCount[0] was zeroed above and ends up as the number of
		// lines drawn.
		for (int count = 0; count < m_iSPCommentLength && count < m_sSPComment.length; count++) 
		{
			text[count+1].setText(m_sSPComment[count], "FONT_SYSTEM_BOLD", 24, 0);
			m_iCount[0]++;
		}
		
		text[20].setText(m_sWarning1[28], "FONT_SYSTEM_BOLD", 24, 1);
		
		m_iPushButton[0][0] = getWidth()/2 - 190; m_iPushButton[0][1] = 485; m_iPushButton[0][2] = 381; m_iPushButton[0][3] = 88;
		

		// オブジェクトのリリース
		if (stampimg[0].isCreated()) { stampimg[0].release();}
		// オブジェクトの読み込み
		if (!stampimg[0].isCreated()) { stampimg[0].load(aUtilityBase.localize(aString.format("%03d_stamp_f.png", 0)),aUtilityBase.localize(aString.format("%03d_stamp_f.imgcut", 0))); }
		m_StampModel[0].load(aUtilityBase.localize(aString.format("%03d_stamp_f.mamodel", 0)));
		m_StampAnim[0].load(aUtilityBase.localize(aString.format("%03d_stamp_f00.maanim", 0)));
		m_StampModel[0].setTextureArray(stampimg);
		m_StampModel[0].setAction();
		
		// オブジェクトのリリース
		if (stampimg[1].isCreated()) { stampimg[1].release();}
		// オブジェクトの読み込み
		if (!stampimg[1].isCreated()) { stampimg[1].load(aUtilityBase.localize(aString.format("i%03d_img045.png", 1)),aUtilityBase.localize(aString.format("i%03d_img045.imgcut", 1))); }
		
		m_StampModel[1].load(aUtilityBase.localize(aString.format("%03d_img044.mamodel", 1)));

		m_StampAnim[1].load(aUtilityBase.localize(aString.format("stamp.maanim")));

		m_StampModel[1].setTextureArray(stampimg);
		m_StampModel[1].setAction();	
		
		// 画像のリリース
		if (img[10].isCreated()) { img[10].release(); }
		if (!img[10].isCreated()) 
		{
			img[10].load(aUtilityBase.localize(aString.format("img%03d.png", 25)),aUtilityBase.localize(aString.format("img%03d.imgcut", 25))); 
		}
		
		if (m_iStampCountSave >= 29) { m_bFlag[0] = true; }
		else { m_bFlag[0] = false; }
		m_iX[2] = getWidth()/2;
		
		
		// 初期化 /
		m_bCorrection = false;
		m_bTCFlag = false;
		m_bTFFlag = false;
		for (int count = 0; count < arraySize( m_iTCViewSave ); count++) 
		{
			// Entries at 1 move to 2; every other value is left unchanged.
			if (m_iTCViewSave[count] == 1) { m_iTCViewSave[count] = 2; };
		}
		m_iSPFlag = 0;
	}
	
	boolean SpecialPresentUpdate()
	{
		// Both counters stop while a fade runs, so the stamp animation and the button blink pause
		// with it.
		if (!m_bFadeFlag) { m_iCount[1]++; m_iCount[4]++; }
		// Equality means the sound plays once, on frame 60 only.
		if (m_iCount[1] == 60) { aSound.getInstance().play( 41 ); }
		if (m_iCount[1] >= m_StampAnim[1].getLength() ) // アニメーションが終了
		{
			if (!m_bPopUpFlag && !m_bFadeFlag )
			{
				if ( m_iSPFlag == 0 ) 
				{
					// m_iSPFlag goes from 0 to 1 here, so the popup opens only once per init.
					onDraw(); m_bPopUpFlag = true; m_iPopUpType = 100000; m_iSPFlag = 1;
				}
			}
			
			if ( !m_bPopUpFlag  && !m_bFadeFlag  )
			{
				if ( m_iBAC[0] >= 1 )
				{
					m_iBAC[0]++;
					// Past the last index of m_iButtonAnimation the counter resets to 0, so the
					// draw code never indexes beyond that array.
					if(m_iBAC[0] > arraySize(m_iButtonAnimation)-1)
					{
						m_iBAC[0] = 0;
						onDraw(); m_bFadeFlag = true; m_iFadeType = 1;
						// False is returned only on the tick the fade starts.
						return false;
					}
				}
				else
				{
					if (isTouch() && SquareCollision(m_iPushButton[0][0], m_iPushButton[0][1], m_iPushButton[0][2], m_iPushButton[0][3])) 
					{
						// The press sound plays once per entry into the button; leaving the button
						// or lifting the finger re-arms it.
						if (!m_bSndPushFlag[0]) 
						{
							aSound.getInstance().play( 10 );
							m_bSndPushFlag[0] = true; 
						}
					}
					else 
					{
						m_bSndPushFlag[0] = false; 
					}
					
					if (isTouchUp() && SquareCollision(m_iPushButton[0][0], m_iPushButton[0][1], m_iPushButton[0][2], m_iPushButton[0][3]))
					{
						aSound.getInstance().play( 11 );
						// Nonzero m_iBAC[0] starts the press animation and blocks further input
						// until the fade.
						m_iBAC[0]++;
					}
				}
			}
		}
		
		return true;
	}
	
	void SpecialPresentDraw(aGraphics g)
	{
		// 背景
		for (int count = 0; count < 3; count++) 
			g.drawScaledImage(stampimg[1],0+(count-1)*(480+m_iRetina4inchX),0,484+m_iRetina4inchX,640,21);
		g.setColor(255, 255, 255);
		// タイトル描画
		g.drawString(text[0], 31, 118, 0);
		// 説明文描画
		for (int count = 0; count < m_iCount[0]; count++) 
		{
			g.drawString(text[1+count], 74, 168+28*count, 0);
		}
		
		g.drawScaledImage(stampimg[1],getWidth()/2-99 ,244,198,199,18);

		if ( m_iSPType == 0 )
		{
			g.drawScaledImage(stampimg[1],getWidth()/2-99 +14,311,165,113,11);
		}
		else if ( m_iSPType == 1 )
		{
			g.drawScaledImage(stampimg[1],getWidth()/2-99 +14,311,165,113,14);
		}
		else if ( m_iSPType == 2 )
		{
			
		}
		else if ( m_iSPType == 3 )
		{
			g.drawScaledImage(stampimg[1],getWidth()/2-99 +14,311,165,113,12);
		}
		else if ( m_iSPType == 4 )
		{
			g.drawScaledImage(stampimg[1],getWidth()/2-99 +14,311,165,113,13);
		}
		else if ( m_iSPType == 5 )
		{
			
		}
		else if ( m_iSPType == 6 )
		{
			g.drawScaledImage(stampimg[1],getWidth()/2-99 +14,311,165,113,15);
		}
		else if ( m_iSPType == 7 )
		{
			g.drawScaledImage(stampimg[1],getWidth()/2-99 +14,311,165,113,15);
		}
		else if ( m_iSPType == 8 )
		{
			g.drawScaledImage(stampimg[1],getWidth()/2-99 +14,311,165,113,15);
		}
		else if ( m_iSPType == 9 )
		{
			g.drawScaledImage(stampimg[1],getWidth()/2-99 +14,311,165,113,15);
		}
		else if ( m_iSPType == 10 )
		{
			g.drawScaledImage(stampimg[1],getWidth()/2-99 +14,311,165,113,15);
		}
		else if ( m_iSPType == 200 )
		{
			g.drawScaledImage(stampimg[1],getWidth()/2-99 +14,311,165,113,10);
		}
		else if ( m_iSPType == 201 )
		{
			g.drawScaledImage(stampimg[1],getWidth()/2-99 +14,311,165,113,15);
		}
		else if ( m_iSPType == 202 )
		{
			g.drawScaledImage(stampimg[1],getWidth()/2-99 +14,311,165,113,17);
		}
		else if ( m_iSPType == 203 )
		{
			g.drawScaledImage(stampimg[1],getWidth()/2-99 +14,311,165,113,16);
		}
		
		g.setColor(0, 0, 0);
		g.drawString(text[20], getWidth()/2-99  + 99, 267 , 1);
		
		if (m_iSPFlag >= 1) 
		{
			g.drawImage(stampimg[1], getWidth()/2-99  +21, 293 , 465-446);
		}
// 横画像 背景 /
		g.drawScaledImage(img[2], 0, -42, getWidth(),44, 10);
		g.drawScaledImage(img[2], 0, 638, getWidth(),44, 10);
		g.drawScaledImage(img[2], 0, 0, getWidth(),55, 0);
		// Flip mode stays on until reset, so it must go back to 0 after the mirrored bar.
		g.setFlipMode(2);
		g.drawScaledImage(img[2], 0, 585, getWidth(),55, 0);
		g.setFlipMode(0);
	
		// 決定ボタン
		g.drawScaledImage(img2[2+0], getWidth()/2-190-m_iButtonAnimation[m_iBAC[0]]/2, 493-m_iButtonAnimation[m_iBAC[0]]/2, 381+m_iButtonAnimation[m_iBAC[0]], 72+m_iButtonAnimation[m_iBAC[0]], 3);
		g.drawScaledImage(img[0], getWidth()/2-127-m_iButtonAnimation[m_iBAC[0]]/2, 502-m_iButtonAnimation[m_iBAC[0]]/2, 254+m_iButtonAnimation[m_iBAC[0]], 55+m_iButtonAnimation[m_iBAC[0]], 1);
		// m_iCount[4]%4/2 gives 0,0,1,1, so the highlight alternates between cells 4 and 5 every
		// two ticks.
		if (!m_bPopUpFlag && m_iCount[1] >= m_StampAnim[1].getLength() )
			g.drawScaledImage(img2[2+0], getWidth()/2-190-m_iButtonAnimation[m_iBAC[0]]/2, 493-m_iButtonAnimation[m_iBAC[0]]/2, 381+m_iButtonAnimation[m_iBAC[0]], 72+m_iButtonAnimation[m_iBAC[0]], 4+m_iCount[4]%4/2);

		g.drawImage(img[2], 8, 3, 1 );
		
	// 所持経験値 /
		g.drawImage(img[5], m_iRetina4inchX+670, 0, 474-463);
		g.drawImage(img[5], m_iRetina4inchX+570, 17, 10);
		int count;
		int sei = 1;
		if (m_iValueSPType == 1) { sei = m_iValueSPTmp; }
		else { sei = m_iExperiencePointSave.get(); }
		count = 0;
		do 
		{
			// Digits are drawn right to left, 29 px apart. Because of the do-while, 0 still draws
			// one digit. For example, 305 puts 5 at 924, 0 at 895 and 3 at 866, each plus
			// m_iRetina4inchX.
			g.drawImage(img[5], m_iRetina4inchX+924 - count*29, 6, sei%10);
			sei = sei / 10;
			count++;
		} 
		while (sei > 0);
	// キャットフード所持数 /
		g.drawScaledImage(img[0], m_iRetina4inchX+633-m_iButtonAnimation[m_iBAC[15]]/2, 8-m_iButtonAnimation[m_iBAC[15]]/2, 44+m_iButtonAnimation[m_iBAC[15]], 45+m_iButtonAnimation[m_iBAC[15]], 23);
		g.setFlipMode(2);
		g.drawImage(img[5], m_iRetina4inchX+670, 585, 474-463);
		g.setFlipMode(0);
		g.drawScaledImage(img[0], m_iRetina4inchX+688-m_iButtonAnimation[m_iBAC[14]]/2, 593-m_iButtonAnimation[m_iBAC[14]]/2, 55+m_iButtonAnimation[m_iBAC[14]], 42+m_iButtonAnimation[m_iBAC[14]], 21);
		g.drawImage(img[0], m_iRetina4inchX+610 ,607 , 24);

		sei = 1;
		if (m_iValueSPType == 2) { sei = m_iValueSPTmp; }
		else { sei = m_iCatFoodSave.get(); }
		count = 0;
		do 
		{
			g.drawImage(img[5], m_iRetina4inchX+924 - count*29, 592, sei%10);
			sei = sei / 10;
			count++;
		} 
		while (sei > 0);
		
		// The animated stamp is drawn only before the popup; after that the static cell is drawn
		// instead.
		if ( m_iSPFlag == 0 )
		{
			m_StampModel[1].setAction(m_StampAnim[1], m_iCount[1]);
			g.drawModel(m_StampModel[1], getWidth()/2-99  +21, 293 );
		}
	}
	
// バトルユニットの描画 /
	void unitWaveDraw( aGraphics g, int SIZE_Y, int p, int btc )
	{
		for (int i = 0; i < arraySize( m_iUnitWave2 ); i++) 
		{
			for (int j = 0; j < arraySize( m_iUnitWave2[i] ); j++) 
			{
				if ( m_iUnitWave2[i][j][0] != 0 )
				{
					if ( m_iUnitWave1[i][4] == p && m_iUnitWave1[i][9] == btc )
					{
						// A world position of 5000 with m_iFlag1[5] at 1200 gives x = 380.
						int x = (m_iUnitWave2[i][j][1] - m_iFlag1[5]) / 10,
							f = 0,
							y = 0;
						
						// The remaining count becomes the frame index; when the value equals the
						// table size, frame 0 plays.
						f = arraySize( m_iCatFireTable ) - m_iUnitWave2[i][j][0];
						
						y = 460 + SIZE_Y;
						
						// btc is 1-based here; btc 0 would index -1.
						m_bgModel[btc-1].setAction( m_bgAnim[btc-1] , f );
						g.drawModel( m_bgModel[btc-1], 0+(m_iRetina4inchX / 2)+x , y );
					}
				}
			}
		}
	}
	// バトルユニットの停止の描画 /
	void unitStopDraw(aGraphics g,int x,int y,int f,int EnemyOFlag)
	{
		// 0 selects the player-side model; any other value selects the enemy model.
		if ( EnemyOFlag == 0 )
		{
			m_bgStopModel[0].setAction( m_bgStopAnim[0] , f );
			g.drawModel( m_bgStopModel[0], x , y );
		}
		else
		{
			m_bgStopEnemyModel[0].setAction( m_bgStopEnemyAnim[0] , f );
			g.drawModel( m_bgStopEnemyModel[0], x , y );
		}
	}
	// バトルユニットの鈍足の描画 /
	void unitSlowDraw(aGraphics g,int x,int y,int f,int EnemyOFlag)
	{
		if ( EnemyOFlag == 0 )
		{
			m_bgSlowModel[0].setAction( m_bgSlowAnim[0] , f );
			g.drawModel( m_bgSlowModel[0], x , y );
		}
		else
		{
			m_bgSlowEnemyModel[0].setAction( m_bgSlowEnemyAnim[0] , f );
			g.drawModel( m_bgSlowEnemyModel[0], x , y );
		}
	}
}
