package com.drateno.battlecats;

import android.annotation.SuppressLint;
import com.drateno.library.basic.aGraphics;
import com.drateno.library.basic.aMath;
import com.drateno.library.basic.aSound;
import com.drateno.library.basic.aString;
import com.drateno.library.basic.aTexture;
import com.drateno.library.basic.aUtilityBase;

@SuppressLint("WrongCall") 
public class MyApplication_Rest extends MyApplication_Storage {
	
	
	
	//勝利ルーチン(チェルンキャット編) 描画
	void ChallengeWinDraw(aGraphics g)
	{
		int digit = 0;
		int tableIdx = 0;
		
		if(m_iFlag1[ 15 ] >= 1)
		{
			tableIdx = m_iFlag1[ 16 ];
			
			// The frame counter is the index only during the banner's own phase, clamped to the
			// last entry. Later phases pin the last entry so the banner rests at its final offset.
			if(m_iFlag1[ 15 ] != 1){
				tableIdx = arraySize(m_iWin_Table) - 1;
			}else if(tableIdx > arraySize(m_iWin_Table) - 1){
				tableIdx = arraySize(m_iWin_Table) - 1;
			}	
			
			g.drawImage(img[19], getWidth() / 2 - 128 - 111 - m_iWin_Table[tableIdx], 190, 0);
		}
		
		if(m_iFlag1[ 15 ] >= 2)
		{
			tableIdx = m_iFlag1[ 16 ];
			
			if(m_iFlag1[ 15 ] != 2){
				tableIdx = arraySize(m_iWin_Table) - 1;
			}else if(tableIdx > arraySize(m_iWin_Table) - 1){
				tableIdx = arraySize(m_iWin_Table) - 1;
			}	
			
			g.setRenderMode(3);
			g.setColor(40, 40, 77);
			g.fillRect(0 - m_iWin_Table[tableIdx], 315, getWidth(), 55);
			g.setRenderMode(0);
			
			digit = 10;
			int offset;
			// This counts the score's extra digits. For m_iFlag1[22] = 345, digit ends at 1000 and
			// offset at -2, moving the label left by two 14-px steps. A score of 0 leaves offset
			// at 0 and still draws one "0".
			for(offset = 0; digit <= m_iFlag1[22]; offset--)
				digit *= 10;

			g.drawImage(img[19], (getWidth() / 2 - 14 - 144 + offset * 14) - m_iWin_Table[tableIdx] - 20, 324, 5);
			// Step back to the leading place value. Each drawn digit advances offset by 2, which
			// is 28 px.
			for(digit /= 10; digit >= 1; digit /= 10)
			{
				g.drawImage(img[4], (getWidth() / 2 - 14 + offset * 14) - m_iWin_Table[tableIdx], 321, m_iFlag1[22] / digit % 10);
				offset += 2;
			}

			g.drawImage(img[19], ((getWidth() / 2 - 16 + offset * 16) - m_iWin_Table[tableIdx]) + 20, 323, 4);
			
			if(m_iFlag1[ 15 ] >= 3 && m_iFlag1[23] == 1){
			}
			
		}
	}
	
	//敗北ルーチン(チェルンキャット編)
	boolean ChallengeLoseUpdate()
	{
	    //加速度変更
	    m_iDoubleSpeed = 1;
	    
	    //カウントアップ
	    ++m_iFlag1[ 16 ];
	    // m_iFlag1[15] is the phase and m_iFlag1[16] counts frames within it, bumped before any
	    // check. Phase 0 zooms in until m_iFlag1[12] is 0 and 20 frames have passed. Phase 1 lasts
	    // one frame per m_iLose_Table entry. Phase 2 lasts 20 frames, and phase 3 waits for a
	    // touch.
	    if(m_iFlag1[ 15 ] == 0)
	    {
	    	m_iWinOrLose[0] += 10;
	    	
	    	//ズームイン
	    	zoom_value += 800;
	    	if( m_iFlag1[ 12 ] == 0 && m_iFlag1[16] >= 20){
	    		
	    		//次の段階へ
	    		m_iFlag1[ 15 ] = 1;   
	    		//カウントクリア
	    		m_iFlag1[ 16 ] = 0;
	    		
	    		m_iWinOrLose[0] = 1000;   
	    	}
	    } 
	    else if(m_iFlag1[ 15 ] == 1)
	    {
	        if(m_iFlag1[ 16 ] >= arraySize(m_iLose_Table))
	        {
	        	//次 SCORE表示
	        	m_iFlag1[ 15 ] = 2;
	        	//カウントクリア
	        	m_iFlag1[ 16 ] = 0;
	        }
	    } 
	    else if(m_iFlag1[ 15 ] == 2)
	    {
	        if(m_iFlag1[ 16 ] >= 20)
	        {
	        	//次 タッチ待ち
	        	m_iFlag1[ 15 ] = 3;
	            //カウントクリア
	        	m_iFlag1[ 16 ] = 0;
	        }
	    } 
	    else if(m_iFlag1[ 15 ] == 3)
	    {
	        if(isTouch())
	        {
	            // Returning false ends the routine once fade type 1 has started; returning true
	            // keeps it running.
	            onDraw();
	            m_bFadeFlag = true;
	            m_iFadeType = 1;
	            return false;
	        }
		}
		return true;
	}
	
	//敗北ルーチン(チェルンキャット編) 描画
	void ChallengeLoseDraw(aGraphics g)
	{		
		//YOULOSE
		if(m_iFlag1[ 15 ] >= 1)
		{
			int tableIdx = m_iFlag1[ 16 ];
			
			if(m_iFlag1[ 15 ] != 1){
				tableIdx = arraySize(m_iLose_Table) - 1;
			}
			else if(tableIdx > arraySize(m_iLose_Table) - 1){
				tableIdx = arraySize(m_iLose_Table) - 1;
			}	
			
			g.drawImage(img[19], (getWidth() / 2) - 128 - 24, m_iLose_Table[tableIdx] - 50, 3);
		}
		
		//ＳＣＯＲＥ
		if(m_iFlag1[ 15 ] >= 2)
		{
			g.setRenderMode(3);
			g.setColor(40, 40, 77);
			g.fillRect(0, 315, getWidth(), 55);
			g.setRenderMode(0);
			
			int digit = 10;
			int offset = 0;
			for(offset = 0; digit <= m_iFlag1[22]; offset--){
				digit *= 10;
			}
			
			g.drawImage(img[19], ((getWidth() / 2 - 14) - 144 + offset * 14) - 20 , 324, 5);
			if(m_iFlag1[23] == 1){
			}
			
			
			digit /= 10;
			for(; digit >= 1; digit /= 10)
			{
				g.drawImage(img[4], (getWidth() / 2 - 14) + offset * 14, 321, m_iFlag1[22] / digit % 10);
				offset += 2;
			}

			g.drawImage(img[19], ((getWidth() / 2) - 16 + offset * 16) + 20, 323, 4);
		}
		
	}
	
	//ＭＹＡＰＰ専用　押下処理
	void GameKey()
	{
	    
	    if(!m_bFlag[4])
	    {
	        if(my_zoom.isEnabled())
	        {
	            m_iSpeed[0] = 0;
	            // zoom_value is the scale times 10000: 10000 means 1.0, and zoom_value / 100 is
	            // the whole percent.
	            m_iTmp[0] = zoom_value / 100;
	            m_iTmp[1] = zoom_value / 100;
	            
	            float startZoom = m_iTmp[0] / 100F;
	            zoom_value += my_zoom.getDelta() *20;
	            
	            // The lower bound is m_iFlag1[28] percent. Horizontal scrolling is only allowed
	            // above it.
	            if(zoom_value < m_iFlag1[ 28 ] * 100)//ズームの最小
	                zoom_value = m_iFlag1[ 28 ] * 100; 
	            else 
	            if(zoom_value > 10000)//ズームの最大
	                zoom_value = 10000;
	            
	            m_iTmp[0] = zoom_value / 100;
	            m_iTmp[2] = zoom_value / 100;
	            // A positive difference means zooming out, so zoomStep walks downward.
	            m_iTmp[0] = m_iTmp[1] - m_iTmp[2];
	            
	            float zoomStep = 0.0F;
	            float prevZoomStep = 0.0F;
	            // Walk from the old zoom to the new one percent by percent, re-deriving
	            // m_iFlag1[5] each step so the screen centre stays over the same point.
	            // prevZoomStep trails zoomStep by one step. The body always runs once, so an
	            // unchanged zoom still re-derives and clamps the scroll.
	            do
	            {
	                if(m_iTmp[0] > 0)
	                {
	                    m_iTmp[0]--;
	                    if(zoomStep != 0.0F)
	                        prevZoomStep -= 0.01F;
	                    zoomStep -= 0.01F;
	                } else
	                if(m_iTmp[0] != 0)
	                {
	                    m_iTmp[0]++;
	                    if(zoomStep != 0.0F)
	                        prevZoomStep += 0.01F;
	                    zoomStep += 0.01F;
	                }
	                
	                // m_iFlag1[5] holds the scroll in tenths. Adding 5 before dividing rounds to
	                // the nearest unit.
	                int scrollX = -((m_iFlag1[ 5 ] + 5) / 10);
	                
	                int centerX = (int)(getWidth() / 2 / (startZoom + zoomStep) - scrollX);
	                
	                //座標調整１
	                m_iFlag1[ 5 ] = (int)-((centerX + scrollX) * (startZoom + prevZoomStep) / (startZoom + zoomStep) - centerX) * 10;
	                
	                //座標調整２
	                if(m_iFlag1[ 5 ] < 0){
	                	m_iFlag1[ 5 ] = 0;
	                }
	            }
	            while(m_iTmp[0] != 0);
	            
                //スクロールフラグＯＮ！
	            m_bFlag[ 3 ] = true;
	        }
	        
	        else if(!isTouch() && !isTouchUp() && !isTouchDown()){
	        	m_bFlag[ 3 ] = false;
	        }
	    }
	    	
	    //描画移動タッチ判定０
	    if(isTouch() ){
	    	
	    	// m_bFlag[2] blocks further swipes until release, and m_bFlag[3] blocks them while a
	    	// pinch is active.
	    	if( !m_bFlag[ 2 ] && !m_bFlag[3] )
	    	{
	    		m_iY[0] = getTouchY() - getTouchDownY();
	    		m_iAngle[0] = (int)aMath.atan2(getTouchY() - getTouchDownY(), getTouchX() - getTouchDownX());
	    		
	    		if(m_bCharacterChangeFlag && !m_bFlag[4])
	    		{
	    			// Screen Y grows downward, so a drag of at least 25 px up with an angle of 225
	    			// to 315 counts as an upward swipe. The branch below is the downward one, at
	    			// 45 to 135.
	    			if( m_iY[0] <= -25 && m_iAngle[0] >= 225 && m_iAngle[0] <= 315)
	    			{
	    				m_iSpeed[0] = 0;
	    				// The first swipe starts a change in that direction. A swipe against
	    				// m_iCharacterChange[6] while a change runs sets -1, and swiping back
	    				// restores 1.
	    				if(!m_bFlag[0])
	    				{
	    					m_iValue[0] = 1;
	    					m_iCharacterChange[6] = 0;
	    				} 
	    				else if(m_iValue[0] == 1)
	    				{
	    					if(m_iCharacterChange[6] == 1)
	    						m_iValue[0] = -1;
	    				} 
	    				else if(m_iValue[0] == -1 && m_iCharacterChange[6] == 0)
	    					m_iValue[0] = 1;
	    				m_bFlag[0] = true;
	    				m_bFlag[2] = true;
	    			} 
	    			else if(m_iY[0] >= 25 && m_iAngle[0] >= 45 && m_iAngle[0] <= 135)
	    			{
	    				if(!m_bFlag[0])
	    				{
	    					m_iValue[0] = 1;
	    					m_iCharacterChange[6] = 1;
	    				} 
	    				else if(m_iValue[0] == 1)
	    				{
	    					if(m_iCharacterChange[6] == 0)
	    						m_iValue[0] = -1;
	    				} 
	    				else if(m_iValue[0] == -1 && m_iCharacterChange[6] == 1)
	    					m_iValue[0] = 1;
	    				m_iSpeed[0] = 0;
	    				m_bFlag[0] = true;
	    				m_bFlag[2] = true;
	    			}
	    		}
	    		
	    		if(m_bFlag[4] || (!m_bFlag[0] || m_bAutoFlag) && (m_iAngle[0] >= 135 && m_iAngle[0] <= 225 || m_iAngle[0] >= 315 || m_iAngle[0] <= 45))
	    		{
	    	            // Horizontal moves under 10 px per frame are ignored until one exceeds
	    	            // that. From then until release, every move scrolls.
	    	            if(getTouchX() - getTouchPreviousX() > -10 && getTouchX() - getTouchPreviousX() < 10 && !m_bCorrection){
	    	            	m_iSpeed[0] = 0;
	    	            }else{
	    	            	m_bCorrection = true;
	    	            }
	    	            
	    	            if(m_bCorrection)
	    	            {	
	    	                m_iSpeed[0] = getTouchX() - getTouchPreviousX();
	    	                if(zoom_value/100 > m_iFlag1[28])
	    	                	m_iFlag1[5] -= (getTouchX() - getTouchPreviousX()) * 10;
	    	                if(m_iSpeed[0] != 0){
	    	                    m_bFlag[ 4 ] = true;
	    	                }
	    	            }
	    		}
	    	}
	    }else{ 
	    	// Release clears the swipe lock, the drag flag and the dead-zone state.
	    	m_bFlag[ 2 ] = false; 
	    	m_bFlag[ 4 ] = false; m_bCorrection = false;
	    }

	    if(zoom_value/100 > m_iFlag1[28]){
	    	//m_iFlag1[5]加速度を加える
	    	if(!m_bFlag[4]){
	    		// After release, the last drag speed keeps shifting the scroll as inertia.
	    		m_iFlag1[5] -= m_iSpeed[0] * 5;
	    	}
	    }

	}
	
	@Override
	public void onScreenRotate() {
		my_zoom.clear();
	}
	
	void Giftinit()
	{

		for(int i = 0; i < arraySize(m_bSndPushFlag); i++){
			m_bSndPushFlag[i] = false;
		}
		
		//イメージリリース
		ImagesRelease();
		
		for(int i = 0; i < arraySize(img); i++){
			if(img[i].isCreated()){
				img[i].release();
			}
		}
		
		for(int i = 0; i < arraySize(text); i++){
			if(text[i].isCreated()){
				text[i].release();
			}
		}
		
		for(int i = 0; i < arraySize(m_iBAC); i++){
			m_iBAC[i] = 0;
		}

		for(int i = 0; i < arraySize(m_iIBAC); i++){
			m_iIBAC[i] = 0;
		}

		for(int i = 0; i < arraySize(m_iGBAC); i++){
			m_iGBAC[i] = 0;
		}
		
		for(int i = 0; i < arraySize(m_iOBAC); i++){
			m_iOBAC[i] = 0;
		}
		
		for(int i = 0; i < arraySize(m_iUBAC); i++){
			m_iUBAC[i] = 0;
		}
		
		for(int i = 0; i < arraySize(m_iCount); i++){
			m_iCount[i] = 0;
		}
		
		
		// The hit box spans y 352 to 440, which is taller than the 72-px button drawn at y 360.
		m_iPushButton[0][0] = 657 + m_iRetina4inchX/2;
		m_iPushButton[0][1] = 352;
		m_iPushButton[0][2] = 168;
		m_iPushButton[0][3] = 88;
		
		if(!img[0].isCreated()){
			img[0].load(aUtilityBase.localize(aString.format("img_%03d_intro.png", new Object[] {
                Integer.valueOf(45)
            })), aUtilityBase.localize(aString.format("img_%03d_intro.imgcut", new Object[] {
                Integer.valueOf(45)
            })));
		}
		if(!img[1].isCreated()){
			img[1].load(aUtilityBase.localize(aString.format("img%03d.png", new Object[] {
                Integer.valueOf(6)
            })), aUtilityBase.localize(aString.format("img%03d.imgcut", new Object[] {
                Integer.valueOf(6)
            })));
		}
		
		// m_iStageLv 0 shows no gift. Level n uses asset set n-1.
		if(m_iStageLv >= 1){
			if(!giftimg[m_iStageLv -1].isCreated()){
				giftimg[m_iStageLv - 1].load(aUtilityBase.localize(aString.format("%03d_p.png", new Object[] {
					Integer.valueOf(m_iStageLv - 1)
				})), aUtilityBase.localize(aString.format("%03d_p.imgcut", new Object[] {
					Integer.valueOf(m_iStageLv - 1)
				})));
			}
			m_giftModel.load(aString.format("%03d_p.mamodel", m_iStageLv -1));
			for(int i = 0; i < arraySize(m_giftAnim); i++){
				m_giftAnim[i].load(aString.format("%03d_p%02d.maanim", m_iStageLv - 1, i));
			}
			m_giftModel.setTextureArray(giftimg);
			m_giftModel.setAction();
			
			// text needs at least as many slots as the message has lines.
			for(int i = 0; i < arraySize(m_sGiftMessage[m_iStageLv - 1]); i++){
				text[i].setText(m_sGiftMessage[m_iStageLv - 1][i], "FONT_SYSTEM_BOLD", 30, 1);
			}
		}
		
		
	}
	
	boolean GiftUpdate()
	{
		m_iCount[0]++;
		m_iCount[4]++;
		
		// The first animation plays for four intervals, then the second plays once, and the cycle
		// repeats.
		if(m_iCount[1] == 0){
			if(m_iCount[0] >= m_giftAnim[0].getInterval() * 4){
				m_iCount[0] = 0;
				m_iCount[1] = 1;
			}
		}else if(m_iCount[1] == 1){
			if(m_iCount[0] >= m_giftAnim[1].getInterval()){
				m_iCount[0] = 0;
				m_iCount[1] = 0;
			}
		}
		
		if(m_bFadeFlag)
        {
        }
        else
        {
        	m_iCount[2]++;
            // The sound plays only on the popup's first frame.
            if(m_iCount[2] == 1)
                aSound.getInstance().play(42);
            // The popup holds on its last frame, and m_iCount[3] then counts 10 frames before the
            // button becomes live.
            if(m_iCount[2] > arraySize(m_iPopUpAnimation) - 1)
            {
                m_iCount[2] = arraySize(m_iPopUpAnimation) - 1;
                m_iCount[3]++;
            }
            if(m_iCount[3] >= 10)
            {
                m_iCount[3] = 10;
                // m_iBAC[0] at 0 means idle. A release on the button starts the press animation.
                // Once it passes the last m_iButtonAnimation entry, fade type 0 starts and the
                // routine returns false.
                if(m_iBAC[0] >= 1)
                {
                    m_iBAC[0]++;
                    if(m_iBAC[0] > arraySize(m_iButtonAnimation) - 1)
                    {
                        m_iBAC[0] = 0;
                        onDraw();
                        m_bFadeFlag = true;
                        m_iFadeType = 0;
                        return false;
                    }
                } else
                {
                    if(isTouch() && SquareCollision(m_iPushButton[0][0], m_iPushButton[0][1], m_iPushButton[0][2], m_iPushButton[0][3]))
                    {
                        // The press sound plays once per touch that enters the button.
                        if(!m_bSndPushFlag[0])
                        {
                            aSound.getInstance().play(10);
                            m_bSndPushFlag[0] = true;
                        }
                    } else
                    {
                        m_bSndPushFlag[0] = false;
                    }
                    if(isTouchUp() && SquareCollision(m_iPushButton[0][0], m_iPushButton[0][1], m_iPushButton[0][2], m_iPushButton[0][3]))
                    {
                        aSound.getInstance().play(11);
                        m_iBAC[0]++;
                    }
                }
            }
        }
		return true;
	}
	
	void GiftDraw(aGraphics g)
	{	
		g.drawScaledImage(img[0], 0, -40, getWidth(), 720, 0);
		if(m_iStageLv >= 1){
			
			if(m_iCount[1] == 0){
				m_giftModel.setAction(m_giftAnim[0], m_iCount[0]);
			}else{
				m_giftModel.setAction(m_giftAnim[1], m_iCount[0]);
			}
			
			m_giftModel.getCollision(0).getData().transform(m_giftModel, m_giftModel.getCollision(0).getX(), m_giftModel.getCollision(0).getY(), result);
			g.drawModel(m_giftModel, 425 - result.x + m_iRetina4inchX/2, 320 - result.y + 90);
		}
		
		// The popup is scaled by percent around (480, 529). At 50 it is 345×89, drawn from x 308,
		// y 485, plus the retina offset.
		g.drawScaledImage(imgPopUP, (480 - 690 * m_iPopUpAnimation[m_iCount[2]] / 100/2) + m_iRetina4inchX/2, 529 - 179 * m_iPopUpAnimation[m_iCount[2]] / 100/2, 690 * m_iPopUpAnimation[m_iCount[2]] / 100, 179 * m_iPopUpAnimation[m_iCount[2]] / 100, 0);
		if(m_iCount[2] >= arraySize(m_iPopUpAnimation) - 1)
        {
			
            if(m_iStageLv >= 1){
            	for(int i = 0; i < arraySize(m_sGiftMessage[m_iStageLv - 1]); i++){
            		
            		if(i == 0){
            			// m_iCount[4] % 4 / 2 flips every two frames, so the first line alternates
            			// colours.
            			if(m_iCount[4] % 4 / 2 == 0){
            				g.setColor(255, 255, 0);
            			}else{
            				g.setColor(255, 0, 255);
            			}
            		}else{
            			g.setColor(255, 255, 255);
            		}
            		
            		g.drawString(text[i], getWidth()/2, (439 - 72) + (i * 36) + 90, 1);
            	}
            }
            
            
        }
		
		//ボタン
		if(m_iCount[3] >= 10)
        {
			g.drawScaledImage(img2[2], 657 - m_iButtonAnimation[ m_iBAC[0] ]/2 + m_iRetina4inchX/2, 360 - m_iButtonAnimation[ m_iBAC[0] ]/2, 168 + m_iButtonAnimation[ m_iBAC[0] ], 72 + m_iButtonAnimation[ m_iBAC[0] ], 0);
			g.drawScaledImage(img[1], 693 - m_iButtonAnimation[ m_iBAC[0] ]/2 + m_iRetina4inchX/2, 368 - m_iButtonAnimation[ m_iBAC[0] ]/2, 97 + m_iButtonAnimation[ m_iBAC[0] ], 55 + m_iButtonAnimation[ m_iBAC[0] ], 20);

			if(!m_bFadeFlag && isTouch() && SquareCollision(m_iPushButton[0][0], m_iPushButton[0][1], m_iPushButton[0][2], m_iPushButton[0][3]))
            {
            	g.drawScaledImage(img2[2], 657 + m_iRetina4inchX/2, 360, 168, 72, (m_iCount[4] % 4 / 2) + 1);
            }
            
        }
	}
}
