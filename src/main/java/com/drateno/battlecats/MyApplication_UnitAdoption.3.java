package com.drateno.battlecats;
import com.drateno.library.basic.aGraphics;
import com.drateno.library.basic.aMath;

/**
 * Unit page screen.
 */
public class MyApplication_UnitAdoption extends MyApplication_PowerUp { //ユニットページ
	//ユニットページの描画
    void UnitAdoptionDraw(aGraphics g){
    	//背景描画
	    {
	    	g.drawScaledImage(img[7], 0, 48, getWidth(), 542, 0);
	        g.drawImage(img[7], (m_iRetina4inchX / 2)+45, 62, 5);
	    	g.drawImage(img[7], (m_iRetina4inchX / 2)+86, 110, 7);
	    	g.drawImage(img[7], (m_iRetina4inchX / 2)+86, 205, 8);
	    	g.drawImage(img[7], (m_iRetina4inchX / 2)+176, 90, 11);
	    	
	    	// Party type arrows need course progress of at least 48. The left arrow needs a
	    	// previous type and the right arrow a next one.
	    	if(m_iStageCourseSave[2]>=48){
	    		// Bouncing buttons grow by the animation amount and shift back by half of it so
	    		// they stay centred.
	    		if(friendSelectTypeSave>=1)g.drawScaledImage(img[0], 11 - (m_iButtonAnimation[m_iBAC[17]]/2) + (m_iRetina4inchX / 4), 134 - (m_iButtonAnimation[m_iBAC[17]]/2), 62+(m_iButtonAnimation[m_iBAC[17]]), 97+(m_iButtonAnimation[m_iBAC[17]]), 8);//miniフレームの▼
	    		if(friendSelectTypeSave<arraySize(m_iFriendSelectSave)-1){
	    			// Flip mode 1 mirrors the arrow to point right and must be reset to 0
	    			// afterwards.
	    			g.setFlipMode(1);
	    			// A next type not yet enabled is drawn half transparent with a key over it.
	    			if(!organizationPlusSave[friendSelectTypeSave]){
	    				g.setImageAlpha(127);
	    				g.drawScaledImage(img[0], 931 - 46 - (m_iButtonAnimation[m_iBAC[18]]/2) + m_iRetina4inchX - (m_iRetina4inchX / 4), 134 - (m_iButtonAnimation[m_iBAC[18]]/2), 62+(m_iButtonAnimation[m_iBAC[18]]), 97+(m_iButtonAnimation[m_iBAC[18]]), 8);//miniフレームの▲
	    				g.drawScaledImage(img[7], 940 - 46 - (m_iButtonAnimation[m_iBAC[18]]/2) + m_iRetina4inchX - (m_iRetina4inchX / 4), 162 - (m_iButtonAnimation[m_iBAC[18]]/2), 28+(m_iButtonAnimation[m_iBAC[18]]), 38+(m_iButtonAnimation[m_iBAC[18]]), 22);//miniフレームの鍵
	    				g.setImageAlpha(255);
	    			}else{
	    				g.setImageAlpha(255);
	    				g.drawScaledImage(img[0], 931 - 46 - (m_iButtonAnimation[m_iBAC[18]]/2) + m_iRetina4inchX - (m_iRetina4inchX / 4), 134 - (m_iButtonAnimation[m_iBAC[18]]/2), 62+(m_iButtonAnimation[m_iBAC[18]]), 97+(m_iButtonAnimation[m_iBAC[18]]), 8);//miniフレームの▲
	    			}
	    			
	    			g.setFlipMode(0);
	    		}
	    		// Type frame index wraps every 10 types.
	    		g.drawImage(img[7], (m_iRetina4inchX / 2)+149, 58, (friendSelectTypeSave%10)+12);//miniフレームの星,宝箱
	    	}
		    
		    g.drawImage(img[8], 0, 287, 48);//IDカード
		    // ID card text shows only while the selection is a unit, not a page frame.
		    if(m_iUnitAdoptionSelect[2]>=0 && m_iUnitAdoptionSelect[2]<=m_iPageValue[1])g.drawString(text[m_iTextCount[4]], 146, 291, 1);//IDカードの文字	    
	    	
		    if(!m_bUnitExplanationFlag){
		    	if(m_iUnitAdoptionSelect[2]>=0 && m_iUnitAdoptionSelect[2]<=m_iPageValue[1]){
			    	g.drawScaledImage(img2[3], 652 - (m_iButtonAnimation[m_iBAC[11]]/2) + m_iRetina4inchX, 287 - (m_iButtonAnimation[m_iBAC[11]]/2), 304+(m_iButtonAnimation[m_iBAC[11]]), 74+(m_iButtonAnimation[m_iBAC[11]]), 0);//解説ボタン
			    	g.drawScaledImage(img[7], 690 - (m_iButtonAnimation[m_iBAC[11]]/2) + m_iRetina4inchX, 293 - (m_iButtonAnimation[m_iBAC[11]]/2), 231+(m_iButtonAnimation[m_iBAC[11]]), 62+(m_iButtonAnimation[m_iBAC[11]]), 3);//解説ボタンの+
			    	if(!m_bFlag[5]){
			    		if(!m_bFlag[0]){
			    			if(!m_bFlag[1]){
			    				if(!m_bTutorialFlag){
				    				if(!m_bPopUpFlag){
				    					// The light shows only when no pop-up, tutorial or
				    					// blocking flag is active and the finger is inside the
				    					// button rectangle.
				    					if(isTouch()){
					    					if(SquareCollision(m_iPushButton[11][0], m_iPushButton[11][1], m_iPushButton[11][2], m_iPushButton[11][3])){
					    						g.drawScaledImage(img2[3], 652 + m_iRetina4inchX, 287, 304, 74, m_iCount[3]%4 / 2 + 1);//解説ボタンのライト
					    					}
				    					}
				    				}
			    				}
			    			}
			    		}
			    	}
		    	}
		    }else{
		    	g.drawScaledImage(img2[3], 652 - (m_iButtonAnimation[m_iBAC[11]]/2) + m_iRetina4inchX, 287 - (m_iButtonAnimation[m_iBAC[11]]/2), 304+(m_iButtonAnimation[m_iBAC[11]]), 74+(m_iButtonAnimation[m_iBAC[11]]), 0);//解説ボタン
		    	g.drawScaledImage(img[7], 690 - (m_iButtonAnimation[m_iBAC[11]]/2) + m_iRetina4inchX, 293 - (m_iButtonAnimation[m_iBAC[11]]/2), 231+(m_iButtonAnimation[m_iBAC[11]]), 62+(m_iButtonAnimation[m_iBAC[11]]), 4);//解説ボタンの-
		    	if(!m_bFlag[0]){
	    			if(!m_bFlag[1]){
	    				if(!m_bTutorialFlag){
		    				if(!m_bPopUpFlag){
		    					if(isTouch()){
			    					if(SquareCollision(m_iPushButton[11][0], m_iPushButton[11][1], m_iPushButton[11][2], m_iPushButton[11][3])){
			    						// m_iCount[10] advances only while the button is held, so
			    						// the light's flicker phase persists across frames.
			    						m_iCount[10]++;
			    						g.drawScaledImage(img2[3], 652 + m_iRetina4inchX, 287, 304, 74, m_iCount[10]%4 / 2 + 1);//解説ボタンのライト
			    					}
		    					}
		    				}
	    				}
	    			}
	    		}
		    }
	    }
	    
		for(int i=1; i<m_iPageValue[0]+1+m_iPageValue[1]+m_iPageValue[2]; i++){//ユニット
			// Slots outside -2..+3 of the selected one hit the continue below, so only six cards
			// are drawn even though the range allows ±5.
			if(i>=(m_iUnitAdoptionSelect[0]-5) && i<=(m_iUnitAdoptionSelect[0]+5)){
				float _offset;//選択位置からの横ずれ
				if(m_iUnitAdoptionSelect[0]==i){
					// m_iTmp is reused as per-card scratch. [0] picks the m_iChangeOver frame and
					// is nonzero only for the selected card. [1] picks the button animation frame
					// for the card the bounce direction in m_iUnitAdoptionSelect[5] points at.
					m_iTmp[0] = m_iChangeOverTime;
					if(m_iUnitAdoptionSelect[5]==0)m_iTmp[1] = m_iBAC[2];
					else m_iTmp[1] = 0;
					// Offsets pull the cards beside the centre together as their icons shrink. The
					// centred card moves left by its own shrinkage, and each further card adds
					// half the shrinkage of the cards between. With widths 328, 246 and 200 for
					// the centre, +1 and +2 cards, the offsets are 0, 82 and 128+41=169.
					_offset = (-(328-m_iSelectIcon[i][0])); 
				}else if(m_iUnitAdoptionSelect[0]+1==i){
					m_iTmp[0] = 0;
					if(m_iUnitAdoptionSelect[5]==1)m_iTmp[1] = m_iBAC[2];
					else m_iTmp[1] = 0;
					_offset = (328-m_iSelectIcon[i][0]);
				}else if(m_iUnitAdoptionSelect[0]+2==i){
					m_iTmp[0] = 0;
					m_iTmp[1] = 0;
					_offset = (328-m_iSelectIcon[i][0]+((328-m_iSelectIcon[i-1][0])/2.0f));
				}else if(m_iUnitAdoptionSelect[0]+3==i){
					m_iTmp[0] = 0;
					m_iTmp[1] = 0;
					_offset = (328-m_iSelectIcon[i][0]+((328-m_iSelectIcon[i-1][0])/2.0f)+((328-m_iSelectIcon[i-2][0])/2.0f));
				}else if(m_iUnitAdoptionSelect[0]-1==i){
					m_iTmp[0] = 0;
					if(m_iUnitAdoptionSelect[5]==-1)m_iTmp[1] = m_iBAC[2];
					else m_iTmp[1] = 0;
					_offset = (-((328-m_iSelectIcon[i][0])+((328-m_iSelectIcon[i+1][0])/2.0f)));
				}else if(m_iUnitAdoptionSelect[0]-2==i){
					m_iTmp[0] = 0;
					m_iTmp[1] = 0;
					_offset = (-((328-m_iSelectIcon[i][0])+((328-m_iSelectIcon[i+1][0])/2.0f)+((328-m_iSelectIcon[i+2][0])/2.0f)));
				}else{
					continue;
				}
				
				// Only offsets 0..m_iPageValue[1] from m_iPageValue[0] are unit cards. Slots on
				// either side are mini frames for other pages and get the button bounce from
				// m_iTmp[1].
				if(i-m_iPageValue[0]>-1 && i-m_iPageValue[0]<m_iPageValue[1]+1){
					// m_iChangeOver is a percent of the full 328 width. The card narrows by that
					// share and moves right by half of it so its centre stays put. At 50 the width
					// drops by 164 and x moves by 82.
					g.drawScaledImagef(img[8], getWidth() / 2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i + m_iX[0] + _offset + (m_iChangeOver[m_iTmp[0]]*328/100.0f)/2.0f, 559.0f - m_iSelectIcon[i][1] + m_iCount[11], m_iSelectIcon[i][0] - (m_iChangeOver[m_iTmp[0]]*328/100.0f), m_iSelectIcon[i][1], 0);//フレーム
				}else{
					int _data = 0;
					
					g.drawScaledImagef(img[8], getWidth() / 2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i + m_iX[0] + _offset + (m_iChangeOver[m_iTmp[0]]*328/100.0f)/2.0f - m_iButtonAnimation[m_iTmp[1]]/2, 559.0f - m_iSelectIcon[i][1] - m_iButtonAnimation[m_iTmp[1]]/2 + m_iCount[11], m_iSelectIcon[i][0] - (m_iChangeOver[m_iTmp[0]]*328/100.0f) + m_iButtonAnimation[m_iTmp[1]], m_iSelectIcon[i][1] + m_iButtonAnimation[m_iTmp[1]], 53);//miniフレーム
					
					// Slots left of the unit range read m_iPageNumber in reverse and slots right
					// of it read forward. The slot next to either end reads index 0. With
					// m_iPageValue[0]=3, slot 2 reads index 0 and slot 1 reads index 1.
					if(i-m_iPageValue[0]<=-1){
						_data = m_iPageNumber[(-(i-m_iPageValue[0]))-1];
					}else if(i-m_iPageValue[0]>= m_iPageValue[1]+1){
						_data = m_iPageNumber[(i-m_iPageValue[0])-(m_iPageValue[1])-1];
					}
					
					// Title frame: 0 and 1 share frame 49, 10 uses 82, and any other value n uses
					// frame 78+(n-2).
					if(_data==0 || _data==1){
						// Child sizes scale by icon width over 328 and icon height over 263. A
						// 246-wide card draws the 309-wide lock at about 231.75.
						g.drawScaledImagef(img[8], getWidth() / 2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i + m_iX[0] + _offset + (m_iChangeOver[m_iTmp[0]]*328/100.0f)/2.0f - m_iButtonAnimation[m_iTmp[1]]/2, 559.0f - 162.0f*(m_iSelectIcon[i][1]*10000.0f/263.0f)/10000.0f - m_iButtonAnimation[m_iTmp[1]]/2 + m_iCount[11], m_iSelectIcon[i][0] - (m_iChangeOver[m_iTmp[0]]*328/100.0f) + m_iButtonAnimation[m_iTmp[1]], 60.0f*(m_iSelectIcon[i][1]*10000.0f/263.0f)/10000.0f + m_iButtonAnimation[m_iTmp[1]], 49);//miniフレームタイトル(ダイアログ)
					}else if(_data==10){
						g.drawScaledImagef(img[8], getWidth() / 2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i + m_iX[0] + _offset + (m_iChangeOver[m_iTmp[0]]*328/100.0f)/2.0f - m_iButtonAnimation[m_iTmp[1]]/2, 559.0f - 162.0f*(m_iSelectIcon[i][1]*10000.0f/263.0f)/10000.0f - m_iButtonAnimation[m_iTmp[1]]/2 + m_iCount[11], m_iSelectIcon[i][0] - (m_iChangeOver[m_iTmp[0]]*328/100.0f) + m_iButtonAnimation[m_iTmp[1]], 60.0f*(m_iSelectIcon[i][1]*10000.0f/263.0f)/10000.0f + m_iButtonAnimation[m_iTmp[1]], 82);//miniフレームタイトル(ダイアログ)
					}else{
						g.drawScaledImagef(img[8], getWidth() / 2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i + m_iX[0] + _offset + (m_iChangeOver[m_iTmp[0]]*328/100.0f)/2.0f - m_iButtonAnimation[m_iTmp[2]]/2, 559.0f - 162.0f*(m_iSelectIcon[i][1]*10000.0f/263.0f)/10000.0f - m_iButtonAnimation[m_iTmp[2]]/2 + m_iCount[11], m_iSelectIcon[i][0] - (m_iChangeOver[m_iTmp[0]]*328/100.0f) + m_iButtonAnimation[m_iTmp[2]], 60.0f*(m_iSelectIcon[i][1]*10000.0f/263.0f)/10000.0f + m_iButtonAnimation[m_iTmp[2]], 78+(_data-2));//miniフレームタイトル(ダイアログ)
					}
				}
				
				if(i-m_iPageValue[0]>=0 && i-m_iPageValue[0]<=m_iPageValue[1]){
					// A card is locked while the progress of the course in m_iUnitBuy[u][15] is
					// below the stage in m_iUnitBuy[u][0] and the unit is unbought. It then gets
					// the lock and mask overlays.
					if(m_iStageCourseSave[m_iUnitBuy[m_iUnitNumber[i-m_iPageValue[0]]][15]]<m_iUnitBuy[m_iUnitNumber[i-m_iPageValue[0]]][0] && m_iFriendBuySave[m_iUnitNumber[i-m_iPageValue[0]]]==0){
						g.setColor(255, 255, 255);
						
						if(text[i-m_iPageValue[0]].isCreated()){
							int width = text[i-m_iPageValue[0]].getWidth();
							g.drawScaledImagef(text[i-m_iPageValue[0]], getWidth() / 2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i + m_iX[0] + _offset + (328.0f*(m_iSelectIcon[i][0]*10000.0f/328.0f)/10000.0f)/2.0f - (width*(m_iSelectIcon[i][0]*10000.0f/328)/10000.0f)/2.0f + ((width*(m_iSelectIcon[i][0]*10000.0f/328)/10000.0f)*m_iChangeOver[m_iTmp[0]]/100.0f)/2.0f, 559.0f - 254.0f*(m_iSelectIcon[i][1]*10000.0f/263.0f)/10000.0f + m_iCount[11], width*(m_iSelectIcon[i][0]*10000.0f/328)/10000.0f - ((width*(m_iSelectIcon[i][0]*10000.0f/328)/10000.0f)*m_iChangeOver[m_iTmp[0]]/100.0f), 30.0f*(m_iSelectIcon[i][1]*10000.0f/263.0f)/10000.0f);//ユニット名
						}
						g.drawScaledImagef(img[8], getWidth() / 2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i + m_iX[0] + _offset + 6.0f*(m_iSelectIcon[i][0]*100.0f/328.0f)/100.0f + 6.0f*(m_iSelectIcon[i][0]*100.0f/328.0f)/100.0f*m_iChangeOver[m_iTmp[0]]/100.0f + 309.0f*(m_iSelectIcon[i][0]*100.0f/328.0f)/100.0f*m_iChangeOver[m_iTmp[0]]/100.0f/2.0f, 559.0f - 102.0f*(m_iSelectIcon[i][1]*10000.0f/263.0f)/10000.0f + m_iCount[11], 309.0f*(m_iSelectIcon[i][0]*10000.0f/328)/10000.0f - 309.0f*(m_iSelectIcon[i][0]*100.0f/328)/100.0f*m_iChangeOver[m_iTmp[0]]/100.0f, 92.0f*(m_iSelectIcon[i][1]*10000.0f/263.0f)/10000.0f, 56);//鍵
						g.drawScaledImagef(img[8], getWidth() / 2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i + m_iX[0] + _offset + (180.0f*(m_iSelectIcon[i][0]*100.0f/328.0f)/100.0f), 559.0f - 138.0f*(m_iSelectIcon[i][1]*10000.0f/263.0f)/10000.0f + m_iCount[11], 138.0f*(m_iSelectIcon[i][0]*10000.0f/328)/10000.0f, 34.0f*(m_iSelectIcon[i][1]*10000.0f/263.0f)/10000.0f, 57);//ユニットマスク
						// In mode 0 the face that follows is drawn black as a silhouette. The tint
						// is cleared again right after the face.
						if(m_iUnitAdoptionSelect[3]==0){
							g.setImageColor(0, 0, 0);
						}
					}else if(m_iFriendBuySave[m_iUnitNumber[i-m_iPageValue[0]]]==0){
						g.setColor(255, 255, 255);
						
						if(text[i-m_iPageValue[0]].isCreated()){
							int width = text[i-m_iPageValue[0]].getWidth();
							g.drawScaledImagef(text[i-m_iPageValue[0]], getWidth() / 2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i + m_iX[0] + _offset + (328.0f*(m_iSelectIcon[i][0]*10000.0f/328.0f)/10000.0f)/2.0f - (width*(m_iSelectIcon[i][0]*10000.0f/328)/10000.0f)/2.0f + ((width*(m_iSelectIcon[i][0]*10000.0f/328)/10000.0f)*m_iChangeOver[m_iTmp[0]]/100.0f)/2.0f, 559.0f - 254.0f*(m_iSelectIcon[i][1]*10000.0f/263.0f)/10000.0f + m_iCount[11], width*(m_iSelectIcon[i][0]*10000.0f/328)/10000.0f - ((width*(m_iSelectIcon[i][0]*10000.0f/328)/10000.0f)*m_iChangeOver[m_iTmp[0]]/100.0f), 30.0f*(m_iSelectIcon[i][1]*10000.0f/263.0f)/10000.0f);//ユニット名
						}
						g.drawScaledImagef(img[8], getWidth() / 2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i + m_iX[0] + _offset + 6.0f*(m_iSelectIcon[i][0]*100.0f/328.0f)/100.0f + 6.0f*(m_iSelectIcon[i][0]*100.0f/328.0f)/100.0f*m_iChangeOver[m_iTmp[0]]/100.0f + 309.0f*(m_iSelectIcon[i][0]*100.0f/328.0f)/100.0f*m_iChangeOver[m_iTmp[0]]/100.0f/2.0f, 559.0f - 102.0f*(m_iSelectIcon[i][1]*10000.0f/263.0f)/10000.0f + m_iCount[11], 309.0f*(m_iSelectIcon[i][0]*10000.0f/328)/10000.0f - 309.0f*(m_iSelectIcon[i][0]*100.0f/328)/100.0f*m_iChangeOver[m_iTmp[0]]/100.0f, 92.0f*(m_iSelectIcon[i][1]*10000.0f/263.0f)/10000.0f, 56);//鍵
						g.drawScaledImagef(img[8], getWidth() / 2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i + m_iX[0] + _offset + (180.0f*(m_iSelectIcon[i][0]*100.0f/328.0f)/100.0f), 559.0f - 138.0f*(m_iSelectIcon[i][1]*10000.0f/263.0f)/10000.0f + m_iCount[11], 138.0f*(m_iSelectIcon[i][0]*10000.0f/328)/10000.0f, 34.0f*(m_iSelectIcon[i][1]*10000.0f/263.0f)/10000.0f, 57);//ユニットマスク
						if(m_iUnitAdoptionSelect[3]==0){
							g.setImageColor(0, 0, 0);
						}
					}else{
						g.setColor(255, 255, 255);
						if(text[i-m_iPageValue[0]].isCreated()){
							int width = text[i-m_iPageValue[0]].getWidth();
							g.drawScaledImagef(text[i-m_iPageValue[0]], getWidth() / 2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i + m_iX[0] + _offset + (328.0f*(m_iSelectIcon[i][0]*10000.0f/328.0f)/10000.0f)/2.0f - (width*(m_iSelectIcon[i][0]*10000.0f/328)/10000.0f)/2.0f + ((width*(m_iSelectIcon[i][0]*10000.0f/328)/10000.0f)*m_iChangeOver[m_iTmp[0]]/100.0f)/2.0f, 559.0f - 254.0f*(m_iSelectIcon[i][1]*10000.0f/263.0f)/10000.0f + m_iCount[11], width*(m_iSelectIcon[i][0]*10000.0f/328)/10000.0f - ((width*(m_iSelectIcon[i][0]*10000.0f/328)/10000.0f)*m_iChangeOver[m_iTmp[0]]/100.0f), 30.0f*(m_iSelectIcon[i][1]*10000.0f/263.0f)/10000.0f);//ユニット名
						}
					}
					
					if(img[i + 11 - m_iPageValue[0]].isCreated()){
						g.drawScaledImagef(img[i + 11 - m_iPageValue[0]], getWidth() / 2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i + m_iX[0] + _offset + 328.0f*(m_iSelectIcon[i][0]*100.0f/328.0f)/100.0f*m_iChangeOver[m_iTmp[0]]/100.0f/2.0f, 559.0f - 219.0f*(m_iSelectIcon[i][1]*100.0f/263.0f)/100.0f + m_iCount[11], 328.0f*(m_iSelectIcon[i][0]*100.0f/328.0f)/100.0f - ((328.0f*(m_iSelectIcon[i][0]*100.0f/328.0f)/100.0f)*m_iChangeOver[m_iTmp[0]]/100.0f), 114.0f*(m_iSelectIcon[i][1]*100.0f/263.0f)/100.0f, 0);//顔
					}
					// This reset must follow the face draw, or the black tint would carry into the
					// badges and later cards.
					g.setImageColor(255, 255, 255);
					
					// The cost badge appears only on unbought units the player can afford. Mode 0
					// compares experience points and uses the narrower 187 badge; other modes
					// compare cat food and use 225.
					if(m_iFriendBuySave[m_iUnitNumber[i-m_iPageValue[0]]]==0){
						if(m_iUnitAdoptionSelect[3]==0){
							if(m_iExperiencePointSave.get()>=m_iUnitBuy[m_iUnitNumber[i-m_iPageValue[0]]][1]){
								g.drawScaledImagef(img[8], getWidth() / 2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i + m_iX[0] + _offset + ((15.0f*(m_iSelectIcon[i][0]*100.0f/328.0f)/100.0f)), 559.0f - 131.0f*(m_iSelectIcon[i][1]*10000.0f/263.0f)/10000.0f + m_iCount[11], 187.0f*(m_iSelectIcon[i][0]*10000.0f/328.0f)/10000.0f, 53.0f*(m_iSelectIcon[i][1]*10000.0f/263.0f)/10000.0f, 58);//コスト
							}
						}else{
							if(m_iCatFoodSave.get()>=m_iUnitBuy[m_iUnitNumber[i-m_iPageValue[0]]][1]){
								g.drawScaledImagef(img[8], getWidth() / 2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i + m_iX[0] + _offset + ((15.0f*(m_iSelectIcon[i][0]*100.0f/328.0f)/100.0f)), 559.0f - 131.0f*(m_iSelectIcon[i][1]*10000.0f/263.0f)/10000.0f + m_iCount[11], 225.0f*(m_iSelectIcon[i][0]*10000.0f/328.0f)/10000.0f, 53.0f*(m_iSelectIcon[i][1]*10000.0f/263.0f)/10000.0f, 58);//コスト
							}
						}				
					}
					
					// Party entries store unit number plus 2, hence the +2 on both sides. The
					// party mark on the selected card is hidden while it is being dragged.
					for(int j=0; j<arraySize(m_iFriendSelectSave[friendSelectTypeSave]); j++){//パーティー
						if(m_iFriendSelectSave[friendSelectTypeSave][j]==m_iUnitNumber[i-m_iPageValue[0]]+2){
							if(m_iUnitAdoptionSelect[2]>=0 && m_iUnitAdoptionSelect[2]<=m_iPageValue[1]){
								if(m_iUnitNumber[m_iUnitAdoptionSelect[2]]+2==m_iUnitNumber[i-m_iPageValue[0]]+2){
									if(!m_bChangeFlag){
										if(m_bFlag[3]){
											g.drawScaledImagef(img[9], (getWidth() / 2) - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i + m_iX[0] + _offset + 223.0f*(m_iSelectIcon[i][0]*100.0f/328.0f)/100.0f + -59.0f*(m_iSelectIcon[i][0]*100.0f/328.0f/100.0f)*m_iChangeOver[m_iTmp[0]]/100.0f, 559.0f - 217.0f*(m_iSelectIcon[i][1]*100.0f/263.0f)/100.0f + m_iCount[11], 80.0f*(m_iSelectIcon[i][0]*100.0f/328.0f)/100.0f - 80.0f*(m_iSelectIcon[i][0]*100.0f/328.0f)/100.0f*m_iChangeOver[m_iTmp[0]]/100.0f, 80.0f*(m_iSelectIcon[i][1]*100.0f/263.0f)/100.0f, 0);//yes-no
										}else{
											g.drawScaledImagef(img[9], (getWidth() / 2) - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i + m_iX[0] + _offset + 223.0f*(m_iSelectIcon[i][0]*100.0f/328.0f)/100.0f + -59.0f*(m_iSelectIcon[i][0]*100.0f/328.0f/100.0f)*m_iChangeOver[m_iTmp[0]]/100.0f, 559.0f - 217.0f*(m_iSelectIcon[i][1]*100.0f/263.0f)/100.0f + m_iCount[11], 80.0f*(m_iSelectIcon[i][0]*100.0f/328.0f)/100.0f - 80.0f*(m_iSelectIcon[i][0]*100.0f/328.0f)/100.0f*m_iChangeOver[m_iTmp[0]]/100.0f, 80.0f*(m_iSelectIcon[i][1]*100.0f/263.0f)/100.0f, 0);//yes-no
										}
									}
								}else{
									g.drawScaledImagef(img[9], (getWidth() / 2) - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i + m_iX[0] + _offset + 223.0f*(m_iSelectIcon[i][0]*100.0f/328.0f)/100.0f + -59.0f*(m_iSelectIcon[i][0]*100.0f/328.0f/100.0f)*m_iChangeOver[m_iTmp[0]]/100.0f, 559.0f - 217.0f*(m_iSelectIcon[i][1]*100.0f/263.0f)/100.0f + m_iCount[11], 80.0f*(m_iSelectIcon[i][0]*100.0f/328.0f)/100.0f - 80.0f*(m_iSelectIcon[i][0]*100.0f/328.0f)/100.0f*m_iChangeOver[m_iTmp[0]]/100.0f, 80.0f*(m_iSelectIcon[i][1]*100.0f/263.0f)/100.0f, 0);//yes-no
								}
							}else{
								g.drawScaledImagef(img[9], (getWidth() / 2) - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i + m_iX[0] + _offset + 223.0f*(m_iSelectIcon[i][0]*100.0f/328.0f)/100.0f + -59.0f*(m_iSelectIcon[i][0]*100.0f/328.0f/100.0f)*m_iChangeOver[m_iTmp[0]]/100.0f, 559.0f - 217.0f*(m_iSelectIcon[i][1]*100.0f/263.0f)/100.0f + m_iCount[11], 80.0f*(m_iSelectIcon[i][0]*100.0f/328.0f)/100.0f - 80.0f*(m_iSelectIcon[i][0]*100.0f/328.0f)/100.0f*m_iChangeOver[m_iTmp[0]]/100.0f, 80.0f*(m_iSelectIcon[i][1]*100.0f/263.0f)/100.0f, 0);//yes-no
							}
						}
					}
					
					if(m_iFriendBuySave[m_iUnitNumber[i-m_iPageValue[0]]]==1){
						int _data_ = m_iFriendLvSave[m_iUnitNumber[i-m_iPageValue[0]]]+1;
						int _data__ = 0;
						
						// Level shown is the saved level plus one. MAX is drawn when that reaches
						// m_iMaxLvSave and is either below 11 or at least m_iUnitBuy[u][18]. Only
						// the part above [18] is then printed in small digits. With [18]=20 and
						// level 23, it shows MAX and a small 3.
						if(m_iFriendLvSave[m_iUnitNumber[i-m_iPageValue[0]]]+1 >= m_iMaxLvSave && (m_iFriendLvSave[m_iUnitNumber[i-m_iPageValue[0]]]+1<11 || m_iFriendLvSave[m_iUnitNumber[i-m_iPageValue[0]]]+1>=m_iUnitBuy[m_iUnitNumber[i-m_iPageValue[0]]][18])){
							_data__ = 1;
							g.drawScaledImagef(img[8], getWidth() / 2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i + m_iX[0] + _offset - _data__*(43.0f*(m_iSelectIcon[i][0]*100.0f/328.0f)/100.0f) + 290.0f*(m_iSelectIcon[i][0]*100.0f/328.0f)/100.0f + (-126.0f + _data__*(43.0f*(m_iSelectIcon[i][0]*100.0f/328.0f)/100.0f))*(m_iSelectIcon[i][0]*100.0f/328.0f)/100.0f*m_iChangeOver[m_iTmp[0]]/100.0f, 559.0f - 144.0f*(m_iSelectIcon[i][1]*100.0f/263.0f)/100.0f + m_iCount[11], 58.0f*(m_iSelectIcon[i][0]*100.0f/328.0f)/100.0f - 58.0f*(m_iSelectIcon[i][0]*100.0f/328.0f)/100.0f*m_iChangeOver[m_iTmp[0]]/100.0f, 35.0f*(m_iSelectIcon[i][1]*100.0f/263.0f)/100.0f, 52);//MAX
							_data__ = 0;
							_data_ = m_iFriendLvSave[m_iUnitNumber[i-m_iPageValue[0]]]+1;
							if(_data_>m_iUnitBuy[m_iUnitNumber[i-m_iPageValue[0]]][18]){
								_data_ = (m_iFriendLvSave[m_iUnitNumber[i-m_iPageValue[0]]]+1)-m_iUnitBuy[m_iUnitNumber[i-m_iPageValue[0]]][18];
								// Digits are drawn from the least significant one leftward, one
								// glyph width further left per step. The do-while makes a value of
								// 0 still print a single "0". After the loop _data__ holds the
								// digit count, which puts the trailing glyph 103 just left of the
								// number.
								do{
									g.drawScaledImagef(img2[4], getWidth() / 2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i + m_iX[0] + _offset - _data__*(14.0f*(m_iSelectIcon[i][0]*100.0f/328.0f)/100.0f) + 300.0f*(m_iSelectIcon[i][0]*100.0f/328.0f)/100.0f + (-136.0f + _data__*(14.0f*(m_iSelectIcon[i][0]*100.0f/328.0f)/100.0f))*(m_iSelectIcon[i][0]*100.0f/328.0f)/100.0f*m_iChangeOver[m_iTmp[0]]/100.0f, 553.0f - 121.0f*(m_iSelectIcon[i][1]*100.0f/263.0f)/100.0f + m_iCount[11], 15.0f*(m_iSelectIcon[i][0]*100.0f/328.0f)/100.0f - 15.0f*(m_iSelectIcon[i][0]*100.0f/328.0f)/100.0f*m_iChangeOver[m_iTmp[0]]/100.0f, 21.0f*(m_iSelectIcon[i][1]*100.0f/263.0f)/100.0f, _data_%10);//level数値
									_data_/=10;
									_data__++;
								}while(_data_>0);
								g.drawScaledImagef(img2[4], getWidth() / 2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i + m_iX[0] + _offset - _data__*(14.0f*(m_iSelectIcon[i][0]*100.0f/328.0f)/100.0f) + 300.0f*(m_iSelectIcon[i][0]*100.0f/328.0f)/100.0f + (-136.0f + _data__*(14.0f*(m_iSelectIcon[i][0]*100.0f/328.0f)/100.0f))*(m_iSelectIcon[i][0]*100.0f/328.0f)/100.0f*m_iChangeOver[m_iTmp[0]]/100.0f, 553.0f - 121.0f*(m_iSelectIcon[i][1]*100.0f/263.0f)/100.0f + m_iCount[11], 16.0f*(m_iSelectIcon[i][0]*100.0f/328.0f)/100.0f - 16.0f*(m_iSelectIcon[i][0]*100.0f/328.0f)/100.0f*m_iChangeOver[m_iTmp[0]]/100.0f, 21.0f*(m_iSelectIcon[i][1]*100.0f/263.0f)/100.0f, 103);//level数値
							}
						}else{
							do{
								g.drawScaledImagef(img[5], getWidth() / 2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i + m_iX[0] + _offset - _data__*(29.0f*(m_iSelectIcon[i][0]*100.0f/328.0f)/100.0f) + 281.0f*(m_iSelectIcon[i][0]*100.0f/328.0f)/100.0f + (-117.0f + _data__*(29.0f*(m_iSelectIcon[i][0]*100.0f/328.0f)/100.0f))*(m_iSelectIcon[i][0]*100.0f/328.0f)/100.0f*m_iChangeOver[m_iTmp[0]]/100.0f, 559.0f - 152.0f*(m_iSelectIcon[i][1]*100.0f/263.0f)/100.0f + m_iCount[11], 30.0f*(m_iSelectIcon[i][0]*100.0f/328.0f)/100.0f - 30.0f*(m_iSelectIcon[i][0]*100.0f/328.0f)/100.0f*m_iChangeOver[m_iTmp[0]]/100.0f, 42.0f*(m_iSelectIcon[i][1]*100.0f/263.0f)/100.0f, _data_%10);//level数値
								_data_/=10;
								_data__++;
							}while(_data_>0);
						}	
						
						// Cost is the whole part of the base value over 100, plus that part times
						// m_iStageMoney times 50 percent, with integer division at each step. For
						// a base of 7599 and m_iStageMoney 2 it gives 75 + 75*2*50/100 = 150. The
						// same formula appears for the party slots and the dragged card, so change
						// all three together.
						int cost = m_iUnit_Data1[m_iUnitNumber[i-m_iPageValue[0]]+2][m_iClassChangeSave[m_iUnitNumber[i-m_iPageValue[0]]]][6]/100;
						cost += (m_iUnit_Data1[m_iUnitNumber[i-m_iPageValue[0]]+2][m_iClassChangeSave[m_iUnitNumber[i-m_iPageValue[0]]]][6]/100)*m_iStageMoney*50/100;
						_data_ =  cost ;//need price
						_data__ = 0;
						
						do{
							// Price digit frames in img[8] start one above the digit value, hence
							// %10+1.
							g.drawScaledImagef(img[8], getWidth() / 2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i + m_iX[0] + _offset - _data__*(13.0f*(m_iSelectIcon[i][0]*100.0f/328.0f)/100.0f) + 282.0f*(m_iSelectIcon[i][0]*100.0f/328.0f)/100.0f + (-118.0f + _data__*(13.0f*(m_iSelectIcon[i][0]*100.0f/328.0f)/100.0f))*(m_iSelectIcon[i][0]*100.0f/328.0f)/100.0f*m_iChangeOver[m_iTmp[0]]/100.0f, 559.0f - 98.0f*(m_iSelectIcon[i][1]*100.0f/263.0f)/100.0f + m_iCount[11], 13.0f*(m_iSelectIcon[i][0]*100.0f/328.0f)/100.0f - 13.0f*(m_iSelectIcon[i][0]*100.0f/328.0f)/100.0f*m_iChangeOver[m_iTmp[0]]/100.0f, 26.0f*(m_iSelectIcon[i][1]*100.0f/263.0f)/100.0f, _data_%10+1);//need price
							_data_/=10;
							_data__++;
						}while(_data_>0);
					}
				}
				
				g.setColor(0, 0, 0);
				if(m_bChangeOverFlag && m_iUnitAdoptionSelect[0]==i){
					// During a changeover the selected card's overlay fades with m_iChangeOver,
					// from 0 to 255 as it goes 0 to 100.
					g.setAlpha((m_iChangeOver[m_iTmp[0]]*255+0)/100);
				}else{
					// Darkening grows as cards shrink and is 0 on a full 328-wide card. At width
					// 246 the percent is 75, so alpha = (255-191)*2 = 128.
					g.setAlpha(((255-(m_iSelectIcon[i][0]*100/328)*255/100)*2));
				}

				
				if(i-m_iPageValue[0]>-1 && i-m_iPageValue[0]<m_iPageValue[1]+1){
					g.fillRect((int)(getWidth() / 2 - m_iSelectIcon[i][0]/2 + m_iIntervalX*i + m_iX[0] + _offset + ((m_iChangeOver[m_iTmp[0]]*328/100)/2)), 559 - m_iSelectIcon[i][1] + m_iCount[11], m_iSelectIcon[i][0] - (m_iChangeOver[m_iTmp[0]]*328/100), m_iSelectIcon[i][1]);//フレーム
				}
			}
		}
		
		// True when the selected unit is already in the party and is not being dragged. This
		// suppresses the plus prompt below.
		boolean _data = false;
		for(int i=0; i<arraySize(m_iFriendSelectSave[friendSelectTypeSave]); i++){//キャラクタの＋
			if(m_iUnitAdoptionSelect[2]>=0 && m_iUnitAdoptionSelect[2]<=m_iPageValue[1]){
				if(m_iFriendSelectSave[friendSelectTypeSave][i]==m_iUnitNumber[m_iUnitAdoptionSelect[2]]+2){
					if(!m_bChangeFlag){
						_data = true;
						break;
					}
				}
			}
		}
		
		if(m_iUnitAdoptionSelect[2]>=0 && m_iUnitAdoptionSelect[2]<=m_iPageValue[1]){
			if(!_data){
				if(m_iFriendBuySave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]]>=1){
					// Prompts appear only with the carousel at rest: scroll offset on a card
					// boundary and zero speed.
					if(m_iX[0]%m_iIntervalX==0 && m_iSpeed[0]==0){
						if(!m_bFlag[5]){
							if(m_iCount[3]%4==0 || m_iCount[3]%4==1){//選択フレーム
								g.drawScaledImage(img[8], (m_iRetina4inchX / 2)+316, 297+m_iCount[11], 324, 260, 31);//＋
							}else{
								g.drawScaledImage(img[8], (m_iRetina4inchX / 2)+316, 297+m_iCount[11], 324, 260, 32);//＋(光)
							}
						}
					}
				}
			}
		}else{
			if(m_iUnitAdoptionSelect[2]<=-1 || m_iUnitAdoptionSelect[2]>=m_iPageValue[1]+1){
				if(m_iX[0]%m_iIntervalX==0 && m_iSpeed[0]==0 && !m_bFlag[5]){
					if(m_iCount[3]%4==0 || m_iCount[3]%4==1){//選択フレーム
						g.drawScaledImage(img[8], (m_iRetina4inchX / 2)+316, 297+m_iCount[11], 324, 260, 31);//＋
					}else{
						g.drawScaledImage(img[8], (m_iRetina4inchX / 2)+316, 297+m_iCount[11], 324, 260, 32);//＋(光)
					}
				}
			}
		}
		
		// NEW badges get their own pass after all cards so no neighbouring card covers them. They
		// blink on 4 counts and off 4 and show only for unlocked, unbought units.
		for(int i=1; i<m_iPageValue[0]+1+m_iPageValue[1]+m_iPageValue[2]; i++){//NEW
			float _offset;//選択位置からの横ずれ
			if(m_iUnitAdoptionSelect[0]==i){
				m_iTmp[0] = m_iChangeOverTime;
				if(m_iUnitAdoptionSelect[5]==0)m_iTmp[1] = m_iBAC[2];
				else m_iTmp[1] = 0;
				_offset = (-(328-m_iSelectIcon[i][0]));
			}else if(m_iUnitAdoptionSelect[0]+1==i){
				m_iTmp[0] = 0;
				if(m_iUnitAdoptionSelect[5]==1)m_iTmp[1] = m_iBAC[2];
				else m_iTmp[1] = 0;
				_offset = (328-m_iSelectIcon[i][0]);
			}else if(m_iUnitAdoptionSelect[0]+2==i){
				m_iTmp[0] = 0;
				m_iTmp[1] = 0;
				_offset = (328-m_iSelectIcon[i][0]+((328-m_iSelectIcon[i-1][0])/2.0f));
			}else if(m_iUnitAdoptionSelect[0]+3==i){
				m_iTmp[0] = 0;
				m_iTmp[1] = 0;
				_offset = (328-m_iSelectIcon[i][0]+((328-m_iSelectIcon[i-1][0])/2.0f)+((328-m_iSelectIcon[i-2][0])/2.0f));
			}else if(m_iUnitAdoptionSelect[0]-1==i){
				m_iTmp[0] = 0;
				if(m_iUnitAdoptionSelect[5]==-1)m_iTmp[1] = m_iBAC[2];
				else m_iTmp[1] = 0;
				_offset = (-((328-m_iSelectIcon[i][0])+((328-m_iSelectIcon[i+1][0])/2.0f)));
			}else if(m_iUnitAdoptionSelect[0]-2==i){
				m_iTmp[0] = 0;
				m_iTmp[1] = 0;
				_offset = (-((328-m_iSelectIcon[i][0])+((328-m_iSelectIcon[i+1][0])/2.0f)));
			}else{
				continue;
			}
			
			if(i-m_iPageValue[0]>=0 && i-m_iPageValue[0]<=m_iPageValue[1]){
				if(m_iStageCourseSave[m_iUnitBuy[m_iUnitNumber[i-m_iPageValue[0]]][15]]>=m_iUnitBuy[m_iUnitNumber[i-m_iPageValue[0]]][0] && m_iFriendBuySave[m_iUnitNumber[i-m_iPageValue[0]]]==0){
					if(m_iCount[3]%8/4==0){
						g.drawScaledImagef(imgNew, getWidth() / 2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i + m_iX[0] + _offset + 269.0f*(m_iSelectIcon[i][0]*100.0f/328.0f)/100.0f + -135.0f*(m_iSelectIcon[i][0]*100.0f/328.0f/100.0f)*m_iChangeOver[m_iTmp[0]]/100.0f, 559.0f - 303.0f*(m_iSelectIcon[i][1]*100.0f/263.0f)/100.0f, 80.0f*(m_iSelectIcon[i][0]*100.0f/328.0f)/100.0f - 80.0f*(m_iSelectIcon[i][0]*100.0f/328.0f)/100.0f*m_iChangeOver[m_iTmp[0]]/100.0f, 80.0f*(m_iSelectIcon[i][1]*100.0f/263.0f)/100.0f, 0);//NEW
					}
				}
			}
		}
		
		// Party has 10 slots, and -1 marks an empty one. m_iUnitAdoptionMoveSelect is 1-based,
		// with 0 meaning nothing is dragged, so the dragged slot is skipped here and drawn last on
		// top.
		for(int i=0; i<10; i++){//master
			if(m_iUnitAdoptionMoveSelect-1!=i && m_iFriendSelectSave[friendSelectTypeSave][i]!=-1){
				if(imgSU[i].isCreated())g.drawScaledImage(imgSU[i], m_iUnitAdoptionUnit[i][0]+m_iUnitAdoptionMove[i][0], m_iUnitAdoptionUnit[i][1]+m_iUnitAdoptionMove[i][1], 110, 85, 0);//ユニット	
			}
		}
		if(m_iUnitAdoptionMoveSelect>=1){
			g.setImageAlpha(255-m_iUnitAdoptionMoveAlpha);
			if(!m_bChangeFlag){
				if(m_bFlag[3]){
					// The dragged icon grows by m_iUnitAdoptionMove[..][2] and [3] percent of
					// 110x85 and is recentred by half the growth. At 20 percent it is 132 wide and
					// shifted 11 left. It follows the touch point when m_bFlag[3] is set,
					// otherwise it stays at its slot.
					g.drawScaledImage(imgSU[m_iUnitAdoptionMoveSelect-1], getTouchX()-m_iImagePushX-((m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect-1][2]*110/100)/2), getTouchY()-m_iImagePushY-((m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect-1][3]*85/100)/2), 110+(m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect-1][2]*110/100), 85+(m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect-1][3]*85/100), 0);//ユニット
				}else{
					g.drawScaledImage(imgSU[m_iUnitAdoptionMoveSelect-1], (m_iUnitAdoptionUnit[m_iUnitAdoptionMoveSelect-1][0]+m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect-1][0])-((m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect-1][2]*110/100)/2), (m_iUnitAdoptionUnit[m_iUnitAdoptionMoveSelect-1][1]+m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect-1][1])-((m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect-1][3]*85/100)/2), 110+(m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect-1][2]*110/100), 85+(m_iUnitAdoptionMove[m_iUnitAdoptionMoveSelect-1][3]*85/100), 0);//ユニット
				}
			}
		}
		
		g.setImageAlpha(255);
		for(int i=0; i<10; i++){//master
			if(m_iFriendSelectSave[friendSelectTypeSave][i]==-1){
				// Of the empty slots, the one at m_iFriendLimit shows the unlockable icon and
				// those above it show a lock. Empty slots below the limit draw nothing.
				if(i==m_iFriendLimit.get()){
					g.drawScaledImage(imgLockable, m_iUnitAdoptionUnit[i][0]+m_iUnitAdoptionMove[i][0], m_iUnitAdoptionUnit[i][1]+m_iUnitAdoptionMove[i][1], 110, 85, 0);//ユニット
				}else if(i>m_iFriendLimit.get()){
					g.drawScaledImage(imgLock, m_iUnitAdoptionUnit[i][0]+m_iUnitAdoptionMove[i][0], m_iUnitAdoptionUnit[i][1]+m_iUnitAdoptionMove[i][1], 110, 85, 0);//ユニット
				}
			}else{
				if(m_iUnitAdoptionMoveSelect-1!=i && m_iUnitAdoptionSelect[2]>=0 && m_iUnitAdoptionSelect[2]<=m_iPageValue[1]){
					// Slots holding the selected unit blink between frames 9 and 10, two counts
					// each.
					if((m_iFriendSelectSave[friendSelectTypeSave][i]-2)==m_iUnitNumber[m_iUnitAdoptionSelect[2]]){
						if(m_iCount[3]%4==0 || m_iCount[3]%4==1){
							g.drawScaledImage(img[7], m_iUnitAdoptionUnit[i][0]+m_iUnitAdoptionMove[i][0], m_iUnitAdoptionUnit[i][1]+m_iUnitAdoptionMove[i][1], 110, 85, 9);//ユニット
						}else{
							g.drawScaledImage(img[7], m_iUnitAdoptionUnit[i][0]+m_iUnitAdoptionMove[i][0], m_iUnitAdoptionUnit[i][1]+m_iUnitAdoptionMove[i][1], 110, 85, 10);//ユニット
						}
					}
				}
			}
		}

		for(int i=0; i<10; i++){//master
			if(m_iUnitAdoptionMoveSelect-1!=i && m_iFriendSelectSave[friendSelectTypeSave][i]!=-1){
				if(imgSU[i].isCreated()){
					// m_iUnit_Data1 is indexed by the stored value, which is unit plus 2.
					// m_iClassChangeSave is indexed by the unit number itself, hence the -2.
					int _data__ = (m_iUnit_Data1[m_iFriendSelectSave[friendSelectTypeSave][i]][m_iClassChangeSave[m_iFriendSelectSave[friendSelectTypeSave][i]-2]][6]/100);//コスト
					_data__ += (m_iUnit_Data1[m_iFriendSelectSave[friendSelectTypeSave][i]][m_iClassChangeSave[m_iFriendSelectSave[friendSelectTypeSave][i]-2]][6]/100)*m_iStageMoney*50/100;//コスト
					
					MakeUnitMoney(g, _data__, m_iUnitAdoptionUnit[i][0]+m_iUnitAdoptionMove[i][0]-22+3+110, m_iUnitAdoptionUnit[i][1]+m_iUnitAdoptionMove[i][1]-26+2+85, 0, 0, 1);//コスト
				}
			}
		}
		
		if(m_bUnitExplanationFlag){//クラス
			g.drawScaledImage(img[7], (getWidth() / 2) - (m_iPopUpAnimation[m_iUnitExplanationTime]*869/100/2), 183 - (m_iPopUpAnimation[m_iUnitExplanationTime]*180/100/2), m_iPopUpAnimation[m_iUnitExplanationTime]*869/100, m_iPopUpAnimation[m_iUnitExplanationTime]*180/100, 1);//ツールチップ
			
			g.setColor(255, 255, 255);
			// Text waits until the pop-up scale animation reaches its last frame, so it never
			// draws over a half-grown tooltip.
			if(m_iUnitExplanationTime>=arraySize(m_iPopUpAnimation)-1){
				if(m_iUnitAdoptionSelect[2]>=0 && m_iUnitAdoptionSelect[2]<=m_iPageValue[1]){
					if(m_iStageCourseSave[m_iUnitBuy[m_iUnitNumber[m_iUnitAdoptionSelect[2]]][15]]<m_iUnitBuy[m_iUnitNumber[m_iUnitAdoptionSelect[2]]][0] && m_iFriendBuySave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]]==0){
						g.drawString(text[m_iTextCount[0]+1], (getWidth() / 2), 123, 1);//ツールチップの文字
						g.drawString(text[m_iTextCount[0]+2], (getWidth() / 2), 159, 1);//ツールチップの文字
					}else if(m_iFriendBuySave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]]!=0){
						// Owned units show three lines from m_iTextCount[3] at 36 pixel steps
						// starting at y 123.
						for(int i=m_iTextCount[3]; i<m_iTextCount[3]+3; i++){
							g.drawString(text[i], (getWidth() / 2), 128+(36*(i-m_iTextCount[3]))-5, 1);//ツールチップの文字
						}
					}
				}
			}
		}
		
		// The X frame needs course 0 progress of at least 48, a resting carousel and a selected
		// unit at level 10 or more.
		if(m_iStageCourseSave[0]>=48){
			if(m_iX[0]%m_iIntervalX==0 && m_iSpeed[0]==0){
				if(m_iUnitAdoptionSelect[2]>=0 && m_iUnitAdoptionSelect[2]<=m_iPageValue[1]){
					if(m_iFriendLvSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]]+1 >= 10){
						g.drawScaledImage(img[8], ((getWidth() / 2)-(328/2))+285-(m_iButtonAnimation[m_iBAC[12]]/2), 516-(m_iButtonAnimation[m_iBAC[12]]/2)+m_iCount[11], 69+(m_iButtonAnimation[m_iBAC[12]]), 69+(m_iButtonAnimation[m_iBAC[12]]), 46);//Xフレーム
					}
				}
			}
		}
	
		
		// While scrolling, the ghost uses the next card once the scroll passes half an interval.
		// With an interval of 300 and m_iX[0] = -160, 160 >= 150 picks the next card.
		if((-m_iX[0]%m_iIntervalX!=0)){
			if((-m_iX[0]%m_iIntervalX)>=m_iIntervalX/2){
				m_iTmp[0] = 1;
				m_iTmp[1] = (328-m_iSelectIcon[m_iUnitAdoptionSelect[0]+m_iTmp[0]][0]);
			}else{
				m_iTmp[0] = 0;
				m_iTmp[1] = (-(328-m_iSelectIcon[m_iUnitAdoptionSelect[0]+m_iTmp[0]][0]));
			}
		}else{
			m_iTmp[0] = 0;
			m_iTmp[1] = (-(328-m_iSelectIcon[m_iUnitAdoptionSelect[0]+m_iTmp[0]][0]));
		}
			
		if(m_bChangeFlag){//フレーム
			g.setImageAlpha(127);
			// m_iChange values are percents with 55 as the neutral size. A full card at
			// m_iChange[0]=75 draws 328+328*20/100 = 393 wide, centred on m_iX[1], m_iY[1].
			g.drawScaledImage(img[8], (m_iX[1]-(m_iSelectIcon[m_iUnitAdoptionSelect[0]+m_iTmp[0]][0]+m_iSelectIcon[m_iUnitAdoptionSelect[0]+m_iTmp[0]][0]*(m_iChange[0]-55)/100)/2), m_iY[1]-(m_iSelectIcon[m_iUnitAdoptionSelect[0]+m_iTmp[0]][1]+m_iSelectIcon[m_iUnitAdoptionSelect[0]+m_iTmp[0]][1]*(m_iChange[1]-55)/100)/2, m_iSelectIcon[m_iUnitAdoptionSelect[0]+m_iTmp[0]][0]+m_iSelectIcon[m_iUnitAdoptionSelect[0]+m_iTmp[0]][0]*(m_iChange[0]-55)/100, m_iSelectIcon[m_iUnitAdoptionSelect[0]+m_iTmp[0]][1]+m_iSelectIcon[m_iUnitAdoptionSelect[0]+m_iTmp[0]][1]*(m_iChange[1]-55)/100, 0);//フレーム
					
			if(text[m_iUnitAdoptionSelect[2]].isCreated()){
				int width = text[m_iUnitAdoptionSelect[2]].getWidth();
				
				g.drawScaledImagef(text[m_iUnitAdoptionSelect[2]], (m_iX[1]-(m_iSelectIcon[m_iUnitAdoptionSelect[0]+m_iTmp[0]][0]+m_iSelectIcon[m_iUnitAdoptionSelect[0]+m_iTmp[0]][0]*(m_iChange[0]-55)/100.0f)/2.0f)+(m_iSelectIcon[m_iUnitAdoptionSelect[0]+m_iTmp[0]][0]/2.0f)+(m_iSelectIcon[m_iUnitAdoptionSelect[0]+m_iTmp[0]][0]/2.0f)*(m_iChange[0]-55)/100.0f - ((width/2.0f)+(width/2.0f)*(m_iChange[0]-55)/100.0f), m_iY[1]+9+(m_iChange[1]-55)*9/100.0f-((m_iSelectIcon[m_iUnitAdoptionSelect[0]+m_iTmp[0]][1]+m_iSelectIcon[m_iUnitAdoptionSelect[0]+m_iTmp[0]][1]*(m_iChange[1]-55)/100.0f)/2.0f), (width*(m_iSelectIcon[m_iUnitAdoptionSelect[0]+m_iTmp[0]][0]*10000.0f/328)/10000.0f) + (((m_iChange[0]-55)*width)/100.0f), (30.0f*(m_iSelectIcon[m_iUnitAdoptionSelect[0]+m_iTmp[0]][1]*10000.0f/263.0f)/10000.0f) + (((m_iChange[1]-55)*30)/100.0f));//ユニット名
			}
				
			if(img[m_iUnitAdoptionSelect[2] + 11].isCreated()){
				g.drawScaledImagef(img[m_iUnitAdoptionSelect[2] + 11], (m_iX[1]-(m_iSelectIcon[m_iUnitAdoptionSelect[0]+m_iTmp[0]][0]+m_iSelectIcon[m_iUnitAdoptionSelect[0]+m_iTmp[0]][0]*(m_iChange[0]-55)/100.0f)/2.0f), m_iY[1]+44+((m_iChange[1]-55)*44)/100.0f - ((m_iSelectIcon[m_iUnitAdoptionSelect[0]+m_iTmp[0]][1]+m_iSelectIcon[m_iUnitAdoptionSelect[0]+m_iTmp[0]][1]*(m_iChange[1]-55)/100.0f)/2.0f), m_iSelectIcon[m_iUnitAdoptionSelect[0]+m_iTmp[0]][0]+m_iSelectIcon[m_iUnitAdoptionSelect[0]+m_iTmp[0]][0]*(m_iChange[0]-55)/100.0f, (114.0f*(m_iSelectIcon[m_iUnitAdoptionSelect[0]+m_iTmp[0]][1]*100/263.0f)/100.0f) + (((m_iChange[1]-55)*114)/100.0f), 0);//顔
			}
			
			int _data_ = m_iFriendLvSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]]+1;
			int _data__ = 0;
				
			if(m_iFriendLvSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]]+1 >= m_iMaxLvSave && (m_iFriendLvSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]]+1<11 || m_iFriendLvSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]]+1>=m_iUnitBuy[m_iUnitNumber[m_iUnitAdoptionSelect[2]]][18])){
				g.drawScaledImagef(img[8], m_iX[1]-(m_iSelectIcon[m_iUnitAdoptionSelect[0]+m_iTmp[0]][0]+m_iSelectIcon[m_iUnitAdoptionSelect[0]+m_iTmp[0]][0]*(m_iChange[0]-55)/100.0f)/2.0f + (247+((m_iChange[0]-55)*247)/100.0f), m_iY[1]+119+((m_iChange[1]-55)*119)/100.0f-(m_iSelectIcon[m_iUnitAdoptionSelect[0]+m_iTmp[0]][1]+m_iSelectIcon[m_iUnitAdoptionSelect[0]+m_iTmp[0]][1]*(m_iChange[1]-55)/100.0f)/2.0f, (58.0f*(m_iSelectIcon[m_iUnitAdoptionSelect[0]+m_iTmp[0]][0]*10000.0f/328)/10000.0f) + (((m_iChange[0]-55)*58)/100.0f), (35.0f*(m_iSelectIcon[m_iUnitAdoptionSelect[0]+m_iTmp[0]][1]*10000.0f/263.0f)/10000.0f) + (((m_iChange[1]-55)*35)/100.0f), 52);//MAX 
				_data__ = 0;
				_data_ = m_iFriendLvSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]]+1;
				if(_data_>m_iUnitBuy[m_iUnitNumber[m_iUnitAdoptionSelect[2]]][18]){
					_data_ = (m_iFriendLvSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]]+1)-m_iUnitBuy[m_iUnitNumber[m_iUnitAdoptionSelect[2]]][18];
					do{
						g.drawScaledImagef(img2[4], m_iX[1]-(m_iSelectIcon[m_iUnitAdoptionSelect[0]+m_iTmp[0]][0]+m_iSelectIcon[m_iUnitAdoptionSelect[0]+m_iTmp[0]][0]*(m_iChange[0]-55)/100.0f)/2.0f + (300-_data__*14 + ((300-_data__*14)*(m_iChange[0]-55)/100.0f)), m_iY[1]+142+((m_iChange[1]-55)*142)/100.0f-(m_iSelectIcon[m_iUnitAdoptionSelect[0]+m_iTmp[0]][1]+m_iSelectIcon[m_iUnitAdoptionSelect[0]+m_iTmp[0]][1]*(m_iChange[1]-55)/100.0f)/2.0f, (15.0f*(m_iSelectIcon[m_iUnitAdoptionSelect[0]+m_iTmp[0]][0]*100.0f/328)/100.0f) + (((m_iChange[0]-55)*15)/100.0f), (21.0f*(m_iSelectIcon[m_iUnitAdoptionSelect[0]+m_iTmp[0]][1]*100.0f/263)/100.0f) + (((m_iChange[1]-55)*21)/100.0f), _data_%10);//level数値
						_data_/=10;
						_data__++;
					}while(_data_>0);
					g.drawScaledImagef(img2[4], m_iX[1]-(m_iSelectIcon[m_iUnitAdoptionSelect[0]+m_iTmp[0]][0]+m_iSelectIcon[m_iUnitAdoptionSelect[0]+m_iTmp[0]][0]*(m_iChange[0]-55)/100.0f)/2.0f + (300-_data__*14 + ((300-_data__*14)*(m_iChange[0]-55)/100.0f)), m_iY[1]+142+((m_iChange[1]-55)*142)/100.0f-(m_iSelectIcon[m_iUnitAdoptionSelect[0]+m_iTmp[0]][1]+m_iSelectIcon[m_iUnitAdoptionSelect[0]+m_iTmp[0]][1]*(m_iChange[1]-55)/100.0f)/2.0f, (16.0f*(m_iSelectIcon[m_iUnitAdoptionSelect[0]+m_iTmp[0]][0]*100.0f/328)/100.0f) + (((m_iChange[0]-55)*16)/100.0f), (21.0f*(m_iSelectIcon[m_iUnitAdoptionSelect[0]+m_iTmp[0]][1]*100.0f/263)/100.0f) + (((m_iChange[1]-55)*21)/100.0f), 103);//level数値
				}
			}else{
				do{
					g.drawScaledImagef(img[5], m_iX[1]-(m_iSelectIcon[m_iUnitAdoptionSelect[0]+m_iTmp[0]][0]+m_iSelectIcon[m_iUnitAdoptionSelect[0]+m_iTmp[0]][0]*(m_iChange[0]-55)/100.0f)/2.0f + (281-_data__*29 + ((281-_data__*29)*(m_iChange[0]-55)/100.0f)), m_iY[1]+111+((m_iChange[1]-55)*111)/100.0f-(m_iSelectIcon[m_iUnitAdoptionSelect[0]+m_iTmp[0]][1]+m_iSelectIcon[m_iUnitAdoptionSelect[0]+m_iTmp[0]][1]*(m_iChange[1]-55)/100.0f)/2.0f, (30.0f*(m_iSelectIcon[m_iUnitAdoptionSelect[0]+m_iTmp[0]][0]*100.0f/328)/100.0f) + (((m_iChange[0]-55)*30)/100.0f), (42.0f*(m_iSelectIcon[m_iUnitAdoptionSelect[0]+m_iTmp[0]][1]*100.0f/263)/100.0f) + (((m_iChange[1]-55)*42)/100.0f), _data_%10);//level数値
					_data_/=10;
					_data__++;
				}while(_data_>0);
			}
	
			// Outside the unit range there is no unit, so the price shown falls back to 0.
			if(m_iUnitAdoptionSelect[2]>=0 && m_iUnitAdoptionSelect[2]<=m_iPageValue[1]){
				_data__ = m_iUnit_Data1[m_iUnitNumber[m_iUnitAdoptionSelect[2]]+2][m_iClassChangeSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]]][6]/100;//コスト
				_data__ += (m_iUnit_Data1[m_iUnitNumber[m_iUnitAdoptionSelect[2]]+2][m_iClassChangeSave[m_iUnitNumber[m_iUnitAdoptionSelect[2]]]][6]/100)*m_iStageMoney*50/100;//コスト
			}else{
				_data__ = 0;
			}
			
			_data_ =  _data__ ;//need price
			_data__ = 0;
			do{
				g.drawScaledImagef(img[8], m_iX[1]-(m_iSelectIcon[m_iUnitAdoptionSelect[0]+m_iTmp[0]][0]+m_iSelectIcon[m_iUnitAdoptionSelect[0]+m_iTmp[0]][0]*(m_iChange[0]-55)/100.0f)/2.0f + (282-_data__*13 + ((282-_data__*13)*(m_iChange[0]-55)/100.0f)), m_iY[1]+165+((m_iChange[1]-55)*165)/100.0f-(m_iSelectIcon[m_iUnitAdoptionSelect[0]+m_iTmp[0]][1]+m_iSelectIcon[m_iUnitAdoptionSelect[0]+m_iTmp[0]][1]*(m_iChange[1]-55)/100.0f)/2.0f, (13.0f*(m_iSelectIcon[m_iUnitAdoptionSelect[0]+m_iTmp[0]][0]*10000.0f/328)/10000.0f) + (((m_iChange[0]-55)*13)/100.0f), (26.0f*(m_iSelectIcon[m_iUnitAdoptionSelect[0]+m_iTmp[0]][1]*10000.0f/263)/10000.0f) + (((m_iChange[1]-55)*26)/100.0f), _data_%10+1);//need price
				_data_/=10;
				_data__++;
			}while(_data_>0);
		}
		
		g.setImageAlpha(255);
		
		g.setImageAlpha(127);
		// Left arrow shows unless the selection is left of all units, and the right one unless it
		// is at the last slot. Both sway 10 pixels with the sine of m_iCount[4].
		if(m_iUnitAdoptionSelect[2]>=0)g.drawImage(img[10], (int)(49+(10.0f*aMath.sin(m_iCount[4]*30))), 391, 0);//フレーム
		if(m_iUnitAdoptionSelect[2]<m_iPageValue[1]+m_iPageValue[2]){
			g.setFlipMode(1);
			g.drawImage(img[10], (int)((849-(10.0f*aMath.sin(m_iCount[4]*30)))+m_iRetina4inchX), 391, 0);//フレーム
		}
		g.setFlipMode(0);
		g.setImageAlpha(255);
		
		int _data__ = 0;
		int _data_ = 0;
		// Counts category changes along m_iUnitNumber, skipping -1 entries. It starts from 0, so a
		// leading category 0 adds nothing.
		for(int i=0; i<arraySize(m_iUnitNumber); i++){//ページ
			if(m_iUnitNumber[i]!=-1){
				if(m_iUnitBuy[m_iUnitNumber[i]][13]!=_data__){
					_data__ = m_iUnitBuy[m_iUnitNumber[i]][13];
					_data_++;
				}
			}
		}
		
		if(m_iUnitAdoptionSelect[2]>=0 && m_iUnitAdoptionSelect[2]<=m_iPageValue[1]){
			if(m_iUnitAdoptionSelect[3]==10){
				int _pos = -_data_;
				int _data___ = _data_;
				int _index = 0;
				// The do-while runs _data_+1 times, so pageJump needs that many entries. Dots sit
				// 60 pixels apart around the centre, and the dot of the current unitCategory is
				// lit.
				do{
					if(unitCategory==m_iUnitBuy[m_iUnitNumber[pageJump[_index]]][13]){
						g.setImageColor(255, 255, 255);
						g.setImageAlpha(255);
					}else{
						g.setImageColor(0, 0, 0);
						g.setImageAlpha(200);
					}
					
					g.drawImage(img[6], (getWidth() / 2)-6 + (_pos*30), 60, 0);//ページ
					_pos+=2;
					_data___--;
					_index++;
				}while(_data___>=0);
			}else{
				_data_ = -m_iPageValue[1];
				int _data___ = m_iPageValue[1];
				int _index = 0;
				// This loop only computes the end value: _data_ becomes m_iPageValue[1]+2.
				do{
					_data_+=2;
					_data___--;
					_index++;
				}while(_data___>=0);
				
				int image = 1;
	
				// image becomes the largest multiplier up to 10 whose step still fits under x 785.
				// For m_iPageValue[1]=4 on a 960 wide screen every step fits, so image is 10 and
				// dots go at -40, -20, 0, 20 and 40 around the centre.
				for(int i=0; i<11; i++){
					if(((getWidth() / 2)-6) + (_data_*i) < 798-13){
						image = i;
					}
				}
				
				_data_ = -m_iPageValue[1];
				_data___ = m_iPageValue[1];
				_index = 0;
				do{
					g.setImageColor(0, 0, 0);	
					g.setImageAlpha(200);
					g.drawImage(img[6], (getWidth() / 2)-6 + (_data_*image), 60, 0);//ページ
					_data_+=2;
					_data___--;
					_index++;
				}while(_data___>=0);
				
				_data_ = -m_iPageValue[1];
				_data___ = m_iPageValue[1];
				_index = 0;
				do{
					// The selected dot is drawn again in full colour over the dimmed row.
					if(m_iUnitAdoptionSelect[2]==_index){
						g.setImageColor(255, 255, 255);
						g.setImageAlpha(255);
						g.drawImage(img[6], (getWidth() / 2)-6 + (_data_*image), 60, 0);//ページ
					}
					_data_+=2;
					_data___--;
					_index++;
				}while(_data___>=0);
			}
		}
		
		g.setImageColor(255, 255, 255);
		g.setImageAlpha(255);
	
		g.drawScaledImage(img2[0], (getWidth() / 2)-572-m_iDoorX, 0, 572, 637, 0);//ドア左
		g.drawScaledImage(img2[0], (getWidth() / 2)+m_iDoorX, 0, 572, 637, 1);//ドア右
		_data__ = 0;
		// Cat flag 2 keeps the character at y 0. Flags 0 and 1 take the bob height from their
		// animation table at m_iCount[0].
		if(m_iCatFlag[0]==0)_data__ = m_iCatAnimation1[m_iCount[0]];
		else if(m_iCatFlag[0]==1)_data__ =m_iCatAnimation2[m_iCount[0]];
		else if(m_iCatFlag[0]==2){}
		
		g.drawScaledImage(img[1], 659+m_iRetina4inchX, _data__, 355, 355, 0);//キャラ1-1
		// Blink frame is shown on counts 1, 2, 4 and 5.
		if(m_iCount[1]==1 || m_iCount[1]==2 || m_iCount[1]==4 || m_iCount[1]==5)g.drawScaledImage(img[1], 659+m_iRetina4inchX, _data__, 355, 191, 2);//キャラ、目パチ1-2

		g.drawScaledImage(img[2], 0, -42, getWidth(), 44, 10);//帯
		g.drawScaledImage(img[2], 0, 638, getWidth(), 44, 10);//帯
		g.drawScaledImage(img[2], 0, 0, getWidth(), 55, 0);//帯
		g.setFlipMode(2);
		// Flip mode 2 mirrors the band vertically for the bottom edge.
		g.drawScaledImage(img[2], 0, 585, getWidth(), 55, 0);//帯
		g.setFlipMode(0); 
		// Menu names slide left by m_iMenuNameX and stop drawing once the offset reaches 297.
		if(m_iMenuNameX[0]<297){
			if(m_iItemShopFlag==0)g.drawImage(img[2], 8-m_iMenuNameX[0], 3, 1);//シリアルコード
			else g.drawImage(img[2], 8-m_iMenuNameX[0], 3, 8);//シリアルコード
		}
		if(m_iMenuNameX[1]<297)g.drawImage(img[2], 8-m_iMenuNameX[1], 3, 3);//チュートリアル
		
		g.drawScaledImage(img[0], m_iPushButton[10][0] - (m_iButtonAnimation[m_iBAC[10]]/2), m_iPushButton[10][1] - (m_iButtonAnimation[m_iBAC[10]]/2), m_iPushButton[10][2]+(m_iButtonAnimation[m_iBAC[10]]), m_iPushButton[10][3]+(m_iButtonAnimation[m_iBAC[10]]), 9);//ボタン
		g.drawScaledImage(img[0], m_iPushButton[10][0]+4 - (m_iButtonAnimation[m_iBAC[10]]/2), m_iPushButton[10][1]+17 - (m_iButtonAnimation[m_iBAC[10]]/2), 84+(m_iButtonAnimation[m_iBAC[10]]), 60+(m_iButtonAnimation[m_iBAC[10]]), 3);//ボタン
		
		boolean leftin = false;
		boolean rightin = false;
		boolean centerin = false;
		
		{
			// Hit tests on neighbouring cards run only while the carousel rests and no bounce
			// plays. A touch there hides the present button below.
			if(m_iBAC[2]==0){
				if(m_iUnitAdoptionSelect[0]-1>=0){
					if(m_iUnitAdoptionSelect[2]<=0){
						if(m_iX[0]%m_iIntervalX==0 && m_iSpeed[0]==0){
							if(!m_bFlag[9]){
								if(isTouch() || isTouchUp()){
									if(SquareCollision((int)(getWidth() / 2 - m_iSelectIcon[m_iUnitAdoptionSelect[0]-1][0]/2 + m_iIntervalX*((m_iUnitAdoptionSelect[0]-1)) + m_iX[0] - (328-m_iSelectIcon[m_iUnitAdoptionSelect[0]-1][0]+((328-m_iSelectIcon[(m_iUnitAdoptionSelect[0]-1)+1][0])/2.0f))), 559 - m_iSelectIcon[m_iUnitAdoptionSelect[0]-1][1], m_iSelectIcon[m_iUnitAdoptionSelect[0]-1][0], m_iSelectIcon[m_iUnitAdoptionSelect[0]-1][1])){
										leftin = true;
									}
								}
							}
						}
					}	
				}
			}
			
			if(m_iBAC[2]==0){
				if(m_iUnitAdoptionSelect[2]>=m_iPageValue[1]){
					if(m_iX[0]%m_iIntervalX==0 && m_iSpeed[0]==0){
						if(!m_bFlag[9]){
							if(isTouch() || isTouchUp()){
								if(SquareCollision(getWidth() / 2 - m_iSelectIcon[m_iUnitAdoptionSelect[0]+1][0]/2 + m_iIntervalX*((m_iUnitAdoptionSelect[0]+1)) + m_iX[0] + (328-m_iSelectIcon[m_iUnitAdoptionSelect[0]+1][0]), 559 - m_iSelectIcon[m_iUnitAdoptionSelect[0]+1][1], m_iSelectIcon[m_iUnitAdoptionSelect[0]+1][0], m_iSelectIcon[m_iUnitAdoptionSelect[0]+1][1])){
									rightin = true;
								}
							}
						}
					}	
				}
			}
			
			if(m_iBAC[2]==0){
				if(m_iUnitAdoptionSelect[2]<=-1 || m_iUnitAdoptionSelect[2]>=m_iPageValue[1]+1){
					if(!m_bFlag[5]){
						if(m_iX[0]%m_iIntervalX==0 && m_iSpeed[0]==0){
							if(isTouch() || isTouchUp()){
								if(SquareCollision(getWidth() / 2 - m_iSelectIcon[m_iUnitAdoptionSelect[0]][0]/2 + m_iIntervalX*(m_iUnitAdoptionSelect[0]) + m_iX[0] - (328-m_iSelectIcon[m_iUnitAdoptionSelect[0]][0]), 559 - m_iSelectIcon[m_iUnitAdoptionSelect[0]][1], m_iSelectIcon[m_iUnitAdoptionSelect[0]][0], m_iSelectIcon[m_iUnitAdoptionSelect[0]][1])){
									centerin = true;
								}
							}
						}	
					}
				}
			}
		}
		
		if(!m_bFlag[5]){
			if(m_iBAC[2]==0){
				if(!leftin){
					if(!rightin){
						if(!centerin){
							if(!m_bFlag[0]){
								if(!m_bFlag[1]){
									if(!m_bFlag[2]){
										if(!m_bFadeFlag){
											if(m_bFlag[10]){
												if(!m_bUnitExplanationFlag){
													if(m_iCount[3]%4==0 || m_iCount[3]%4==1)g.drawScaledImage(img[0], 3, 540, 96, 96, 12);//プレゼント
													else g.drawScaledImage(img[0], 3, 540, 96, 96, 13);//プレゼント(光)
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
		}
		
		g.drawImage(img[5], 670+m_iRetina4inchX, 0, 11);//bコロン
		g.drawImage(img[5], 570+m_iRetina4inchX+50, 17, 10);//aコロン
		_data_ = m_iExperiencePointSave.get();
		_data__ = 0;
		
		// Same right-to-left digit scheme, 29 pixels per digit. A value of 0 still prints one
		// digit.
		do{
			g.drawImage(img[5], 924-(_data__*29)+m_iRetina4inchX, 6, _data_%10);//ptの数値a
			_data_/=10;
			_data__++;
		}while(_data_>0);
		
		g.drawScaledImage(img[0], 633-(m_iButtonAnimation[m_iBAC[15]]/2)+m_iRetina4inchX+50, 8-(m_iButtonAnimation[m_iBAC[15]]/2)-5, 44+(m_iButtonAnimation[m_iBAC[15]]), 45+(m_iButtonAnimation[m_iBAC[15]]), 23);//Ptボタン
		
		{
			g.setFlipMode(2);
			g.drawImage(img[5], 670+m_iRetina4inchX, 585, 11);//bコロン
			g.setFlipMode(0);
			if(m_iCatFoodFlagSave>=1){
				// These terms recentre the pulsing fever icon. At scaleXX 1.1 the frame grows 5.5
				// wide and moves 2.75 left.
				float _dataAdd = 55*scaleXX-55;
				float _dataAdd_ = 42*scaleXX-42;
				float _dataAdd__ = (27+m_iButtonAnimation[m_iBAC[15]])*scaleXX-(27+m_iButtonAnimation[m_iBAC[15]]);
				float _dataAdd___ = (26+m_iButtonAnimation[m_iBAC[15]])*scaleXX-(26+m_iButtonAnimation[m_iBAC[15]]);
				
				// scaleXX bounces between 0.9 and 1.2 in steps of 0.02. It is changed between the
				// two draws, so the inner icon uses the next frame's scale.
				if(scaleXX>1.2)_step = -0.02f;
				if(scaleXX<0.9)_step = 0.02f;
				
				g.drawScaledImage(img[0], (int)(688-(m_iButtonAnimation[m_iBAC[14]]/2)+m_iX[2]+m_iRetina4inchX-(_dataAdd/2.0f)), (int)(593-(m_iButtonAnimation[m_iBAC[14]]/2)-(_dataAdd_/2.0f)), (int)((55+(m_iButtonAnimation[m_iBAC[14]]))*scaleXX), (int)((42+(m_iButtonAnimation[m_iBAC[14]]))*scaleXX), 21);//フィーバーフレーム
				
				scaleXX +=_step;
				
				g.drawScaledImage(img[0], (int)(733-(m_iButtonAnimation[m_iBAC[14]]/2)+m_iX[2]+m_iRetina4inchX-(_dataAdd__/2.0f)+(_dataAdd/2.0f)), (int)(610-(m_iButtonAnimation[m_iBAC[14]]/2)-(_dataAdd___/2.0f)+(_dataAdd_/2.0f)), (int)((27+(m_iButtonAnimation[m_iBAC[14]]))*scaleXX), (int)((26+(m_iButtonAnimation[m_iBAC[14]]))*scaleXX), 18);//フィーバー
			}
			g.drawImage(img[0], 610+m_iRetina4inchX, 607, 24);//キャットフード缶
			_data_ = m_iCatFoodSave.get();
			_data__ = 0;
			
			do{
				g.drawImage(img[5], 924-(_data__*29)+m_iRetina4inchX, 592, _data_%10);//ptの数値a
				_data_/=10;
				_data__++;
			}while(_data_>0);
		}
    }
	
}
