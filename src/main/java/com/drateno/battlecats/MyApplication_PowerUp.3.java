package com.drateno.battlecats;

import com.drateno.library.basic.aGraphics;
import com.drateno.library.basic.aMath;
import com.drateno.library.basic.aString;

/**
 * Drawing part of the screen class. Every field read here lives higher in the hierarchy. Besides
 * the Graphics state, PowerUpDraw writes only m_iTmp, text_god, _step and scaleXX.
 */
public class MyApplication_PowerUp extends MyApplication_Map {

	/**
	 * Renders one frame of the power-up screen strictly back to front, so moving a block changes
	 * what covers what. Card offsets are authored for a 328x263 card whose bottom edge sits at y
	 * 347. Each offset is scaled by the card's current width/328 and height/263, and m_iCount[11]
	 * shifts the whole strip vertically.
	 */
	void PowerUpDraw(aGraphics g) {
		int tmp, tmp2, tmp3;
		int tmpx2;
		float tmpx, tmpy, tmpw, tmph;
		float x;
		
		// The background goes first; every later draw covers it.
		g.drawScaledImage(img[7], 0, 0, getWidth(), 407, 0);
		
		// i runs from 1 to PV0+PV1+PV2-1, and j = i - m_iPageValue[0] is the card position. j from
		// 0 to m_iPageValue[1] is the current range; cards outside it read m_iPageNumber. Inside
		// the range, j < m_iBreakUp[1], m_iBreakUp[1] <= j < m_iBreakUp[0], and j >= m_iBreakUp[0]
		// are three sections backed by different save arrays.
		for(int i = 1; i < m_iPageValue[0] + 1 + m_iPageValue[1] + m_iPageValue[2]; i++ ) { 
			// The ±5 window only pre-filters. The chain below draws just the selected card, two
			// before it and three after it, and skips the rest.
			if( (i >= m_iPowerUpSelect[0] - 5 && i <= m_iPowerUpSelect[0] + 5) ) {
				
				if( m_iPowerUpSelect[0] == i ) {
					// Only the selected card uses m_iChangeOverTime as its m_iChangeOver index;
					// neighbours use index 0. m_iTmp[2] picks the m_iButtonAnimation entry, and
					// only the card at offset m_iPowerUpSelect[5] (-1, 0 or 1 from the selection)
					// gets m_iBAC[2]. m_iTmp is a field, so the last visited card's values remain
					// after the loop.
					m_iTmp[0] = m_iChangeOverTime;
					if(m_iPowerUpSelect[5] == 0) m_iTmp[2] =m_iBAC[2];
					else m_iTmp[2] =0;
					// The selected card moves left by its own missing width.
					x = -(328-m_iSelectIcon[i][0]);
				}else if( m_iPowerUpSelect[0] + 1 == i) {
					m_iTmp[0] = 0;
					if(m_iPowerUpSelect[5] == 1) m_iTmp[2] =m_iBAC[2];
					else m_iTmp[2] = 0;
					x = (328-m_iSelectIcon[i][0]);
				}else if( m_iPowerUpSelect[0] + 2 == i) {
					m_iTmp[0] = 0;
					m_iTmp[2] =0;
					// x pulls each card toward the selection by the width it lacks from 328. The
					// adjacent card moves by its full gap, and cards further out add half the gap
					// of each card in between. If sel+1 is 300 wide and sel+2 is 280, x for sel+2
					// is 48 + 28/2 = 62.
					x = (328-m_iSelectIcon[i][0])+(328 -m_iSelectIcon[i-1][0])/2.0f;
				}else if( m_iPowerUpSelect[0] + 3 == i) {
					m_iTmp[0] = 0;
					m_iTmp[2] =0;
					x = (328-m_iSelectIcon[i][0])+(328 -m_iSelectIcon[i-1][0])/2.0f+(328 -m_iSelectIcon[i-2][0])/2.0f;
					
				}else if( m_iPowerUpSelect[0] - 1 == i) {
					m_iTmp[0] = 0;
					if(m_iPowerUpSelect[5] == -1) m_iTmp[2] =m_iBAC[2];
					else m_iTmp[2] = 0;
					x = -((328-m_iSelectIcon[i][0])+(328 -m_iSelectIcon[i+1][0])/2.0f);
				}else if( m_iPowerUpSelect[0] - 2 == i) {
					m_iTmp[0] = 0;
					m_iTmp[2] =0;
					x = -((328-m_iSelectIcon[i][0])+(328 -m_iSelectIcon[i+1][0])/2.0f+(328 -m_iSelectIcon[i+2][0])/2.0f);
				}else {
					continue;
				}
				
				// This is the same test as 0 <= j <= m_iPageValue[1].
				if( (i-m_iPageValue[0] > -1 && i-m_iPageValue[0] < m_iPageValue[1]+1) ) {
					if( i-m_iPageValue[0] < m_iBreakUp[1] ) {
						// Left edge = screen centre - half width + slot * m_iIntervalX + scroll
						// m_iX[0] + neighbour shift x + half the shrink. The width loses
						// 328*pct/100, where pct = m_iChangeOver[...], so the card narrows about
						// its centre. pct 50 cuts 164 px and moves the edge 82 px right.
						tmpx = getWidth()/2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i +m_iX[0] + x +(328 * m_iChangeOver[m_iTmp[0]]/100.0f)/2.0f ; 
						g.drawScaledImagef(img[8], tmpx , 
							347 - m_iSelectIcon[i][1] +m_iCount[11], m_iSelectIcon[i][0] - (328 * m_iChangeOver[m_iTmp[0]]/100.0f),
							m_iSelectIcon[i][1], 47);
					}else if( i-m_iPageValue[0] < m_iBreakUp[0] ) {
						// In this section the unit is m_iUnitNumber[j - m_iBreakUp[1]], and tmp is
						// its next level (saved level + 1).
						tmp = m_iFriendLvSave[m_iUnitNumber[i-m_iPageValue[0]-m_iBreakUp[1]]] + 1;
						int c1 = 0;
						if( m_iUnitNumber[i-m_iPageValue[0]-m_iBreakUp[1]] >= 0 && m_iUnitNumber[i-m_iPageValue[0]] >= 0 ) {

							if( m_iFriendBuySave[m_iUnitNumber[i-m_iPageValue[0]-m_iBreakUp[1]]] == 0 ) {
								c1 = 0;
								tmpx = getWidth()/2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i +m_iX[0] + x +(328 * m_iChangeOver[m_iTmp[0]]/100.0f)/2.0f ; 
								g.drawScaledImagef(img[8], tmpx , 
										347 - m_iSelectIcon[i][1] +m_iCount[11], m_iSelectIcon[i][0] - (328 * m_iChangeOver[m_iTmp[0]]/100.0f),
										m_iSelectIcon[i][1], c1);
							}else if(tmp < m_iMaxLvSave) {
								c1 = 0;	
									tmpx = getWidth()/2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i +m_iX[0] + x +(328 * m_iChangeOver[m_iTmp[0]]/100.0f)/2.0f ; 
									g.drawScaledImagef(img[8], tmpx , 
										347 - m_iSelectIcon[i][1] +m_iCount[11], m_iSelectIcon[i][0] - (328 * m_iChangeOver[m_iTmp[0]]/100.0f),
										m_iSelectIcon[i][1], c1);
								
							}else if(tmp == m_iMaxLvSave) {
								c1 = 0;
									tmpx = getWidth()/2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i +m_iX[0] + x +(328 * m_iChangeOver[m_iTmp[0]]/100.0f)/2.0f ; 
									g.drawScaledImagef(img[8], tmpx , 
										347 - m_iSelectIcon[i][1] +m_iCount[11], m_iSelectIcon[i][0] - (328 * m_iChangeOver[m_iTmp[0]]/100.0f),
										m_iSelectIcon[i][1], c1);
							}else {
								if( tmp >= m_iUnitBuy[m_iUnitNumber[i-m_iPageValue[0]-m_iBreakUp[1]]][18] ) {
									c1 = 0;	
										tmpx = getWidth()/2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i +m_iX[0] + x +(328 * m_iChangeOver[m_iTmp[0]]/100.0f)/2.0f ; 
										g.drawScaledImagef(img[8], tmpx , 
													347 - m_iSelectIcon[i][1] +m_iCount[11], m_iSelectIcon[i][0] - (328 * m_iChangeOver[m_iTmp[0]]/100.0f),
													m_iSelectIcon[i][1], c1);
								}else{
									c1 = 0;
									tmpx = getWidth()/2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i +m_iX[0] + x  +(328 * m_iChangeOver[m_iTmp[0]]/100.0f)/2.0f; 
									g.drawScaledImagef(img[8], tmpx , 
											347 - m_iSelectIcon[i][1] +m_iCount[11], m_iSelectIcon[i][0] - (328 * m_iChangeOver[m_iTmp[0]]/100.0f),
											m_iSelectIcon[i][1], c1);

								}
							}
						}else {
							c1 = 0;
								tmpx = getWidth()/2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i +m_iX[0] + x +(328 * m_iChangeOver[m_iTmp[0]]/100.0f)/2.0f ; 
								g.drawScaledImagef(img[8], tmpx , 
										347 - m_iSelectIcon[i][1] +m_iCount[11], m_iSelectIcon[i][0] - (328 * m_iChangeOver[m_iTmp[0]]/100.0f),
										m_iSelectIcon[i][1], c1);

						}
						
					}else {
						tmpx = getWidth()/2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i +m_iX[0] + x +(328 * m_iChangeOver[m_iTmp[0]]/100.0f)/2.0f ;
									g.drawScaledImagef(img[8], tmpx , 
										347 - m_iSelectIcon[i][1] +m_iCount[11], m_iSelectIcon[i][0] - (328 * m_iChangeOver[m_iTmp[0]]/100.0f),
										m_iSelectIcon[i][1], 54);
						
					}
				}else {
					
					// Growing by a and moving back by a/2 keeps the plate centred while it pulses;
					// a = 8 widens it 4 px on each side. Every m_iButtonAnimation use follows this
					// pattern.
					tmpx = getWidth()/2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i + m_iX[0] + x + (328 * m_iChangeOver[m_iTmp[0]]/100.0f)/2.0f - (m_iButtonAnimation[m_iTmp[2]])/2 ; 
					tmpy = 347 - m_iSelectIcon[i][1] - (m_iButtonAnimation[m_iTmp[2]])/2 +m_iCount[11];
					tmpw = (m_iSelectIcon[i][0] - (328 * m_iChangeOver[m_iTmp[0]]/100.0f)) + m_iButtonAnimation[m_iTmp[2]];
					tmph = m_iSelectIcon[i][1] + m_iButtonAnimation[m_iTmp[2]];
					g.drawScaledImagef(img[8], tmpx , tmpy, tmpw, tmph, 53);
						// This branch only sees j < 0 or j > m_iPageValue[1], so the test is true
						// just for the two cards touching the range: j == -1 and j ==
						// m_iPageValue[1] + 1.
						if( 
							i-m_iPageValue[0] > -2 && i-m_iPageValue[0] < m_iPageValue[1] + 2) {
							tmpx = getWidth()/2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i + m_iX[0] + x + (328 * m_iChangeOver[m_iTmp[0]]/100.0f)/2.0f - (m_iButtonAnimation[m_iTmp[2]])/2  ; 
							tmpy = 347 - (162*(m_iSelectIcon[i][1]*10000.0f/263) / 10000 ) - (m_iButtonAnimation[m_iTmp[2]])/2 +m_iCount[11];
							tmpw = (m_iSelectIcon[i][0] - (328 * m_iChangeOver[m_iTmp[0]]/100.0f)) + m_iButtonAnimation[m_iTmp[2]] ;
							tmph = (60*((m_iSelectIcon[i][1])*10000.0f/263) / 10000 ) + m_iButtonAnimation[m_iTmp[2]];
								g.drawScaledImagef(img[8], tmpx , tmpy, tmpw, tmph, 49);
						}else {
							int first =0;
								
							if( i-m_iPageValue[0] <= -1) {
								// Cards further out read m_iPageNumber from index 1 up. On the
								// left, j = -2 reads index 1 and j = -3 reads index 2; on the
								// right, j = m_iPageValue[1] + 2 reads index 1.
								first = m_iPageNumber[ -(i-m_iPageValue[0]) -1 ]; 
							}else if( i-m_iPageValue[0] >= m_iPageValue[1]+ 1) {
								first = m_iPageNumber[ i-m_iPageValue[0] - m_iPageValue[1] -1]; 
								
							}
							if(first == 10)
							{
									tmpx = getWidth()/2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i +m_iX[0] + x +(328 * m_iChangeOver[m_iTmp[0]]/100.0f)/2.0f  - (m_iButtonAnimation[m_iTmp[2]])/2; 
									tmpy = 347 - (162*(m_iSelectIcon[i][1]*10000.0f/263) / 10000 ) - (m_iButtonAnimation[m_iTmp[2]])/2 +m_iCount[11];
								tmpw = (m_iSelectIcon[i][0] - (328 * m_iChangeOver[m_iTmp[0]]/100.0f)) + m_iButtonAnimation[m_iTmp[2]] ;
								tmph = (60*((m_iSelectIcon[i][1])*10000.0f/263) / 10000 ) + m_iButtonAnimation[m_iTmp[2]];
										
									g.drawScaledImagef(img[8], tmpx ,tmpy , tmpw, tmph, 82);
							}else {
									tmpx = getWidth()/2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i +m_iX[0] + x +(328 * m_iChangeOver[m_iTmp[0]]/100.0f)/2.0f  - (m_iButtonAnimation[m_iTmp[2]])/2; 
									tmpy = 347 - (162*(m_iSelectIcon[i][1]*10000.0f/263) / 10000 ) - (m_iButtonAnimation[m_iTmp[2]])/2 +m_iCount[11];
									tmpw = (m_iSelectIcon[i][0] - (328 * m_iChangeOver[m_iTmp[0]]/100.0f)) + m_iButtonAnimation[m_iTmp[2]] ;
									tmph = (60*((m_iSelectIcon[i][1])*10000.0f/263) / 10000 ) + m_iButtonAnimation[m_iTmp[2]];
									// The frame is first + 76, except that a value of 10 takes
									// frame 82 instead.
									g.drawScaledImagef(img[8], tmpx, tmpy, tmpw, tmph, first-2+76+2) ;
							}
					}
				}
				
				// Labels, images and numbers are drawn only for cards inside the range.
				if((i-m_iPageValue[0] >= 0 && i-m_iPageValue[0] <= m_iPageValue[1]) ) {
					if( i-m_iPageValue[0] < m_iBreakUp[1]) {
						// The label width is scaled by width/328 and centred on the card. During
						// the shrink it narrows by the same percent and moves right by half of
						// that, so it stays centred.
						tmp = text[i-m_iPageValue[0]].getWidth();
						if(text[i-m_iPageValue[0]].isCreated()) 
							g.drawScaledImagef(text[i-m_iPageValue[0]], getWidth()/2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i +m_iX[0] +x +(328 *(m_iSelectIcon[i][0]*10000.0f/328) 
								/10000)/2 - (tmp*(m_iSelectIcon[i][0]*10000.0f/328)
								/10000)/2 + tmp*(m_iSelectIcon[i][0]*10000.0f/328)/10000*m_iChangeOver[m_iTmp[0]]/100/2,
								347 -(254*(m_iSelectIcon[i][1]*10000.0f/263) / 10000 ) + m_iCount[11],
								(tmp*(m_iSelectIcon[i][0]*10000.0f/328) / 10000) - (tmp*(m_iSelectIcon[i][0]*10000.0f/328) / 10000)*m_iChangeOver[m_iTmp[0]]/100,
								((30*(m_iSelectIcon[i][1]*10000.0f/263)/ 10000) ));
						g.drawScaledImagef(img[8], (getWidth()/2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i +m_iX[0] +x)+((6*(m_iSelectIcon[i][0]*100.0f/328)/100)) +
									(( (6*(m_iSelectIcon[i][0]*100.0f/328)/100))*m_iChangeOver[m_iTmp[0]]/100) + 
									(((309*(m_iSelectIcon[i][0]*100.0f/328)/100)*m_iChangeOver[m_iTmp[0]]/100)/2) -0.5f, 
								347 - (102*(m_iSelectIcon[i][1]*10000.0f/263) / 10000 ) +m_iCount[11]  - 2,
								((309*(m_iSelectIcon[i][0]*10000.0f/328)/10000)- ((309*(m_iSelectIcon[i][0]*100.0f/328)/100)*m_iChangeOver[m_iTmp[0]]/100)),
								((92*(m_iSelectIcon[i][1]*10000.0f/263) / 10000 )),
								56);
						g.drawScaledImagef(img[8], (getWidth()/2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i + m_iX[0] +x) + (180) * (m_iSelectIcon[i][0]*100.0f/328)/100 -0.5f, 
							347- 138*(m_iSelectIcon[i][1]*10000.0f/263)
                            		/10000 + m_iCount[11] -2, (138*(m_iSelectIcon[i][0]*10000.0f/328)/10000),
								(34*(m_iSelectIcon[i][1]*10000.0f/263)/10000),
								57);
							if(m_iGodFlagSave == 0 ) {
                            }
					}else if( i-m_iPageValue[0] < m_iBreakUp[0]) {
							if(m_iFriendBuySave[m_iUnitNumber[i-m_iPageValue[0]-m_iBreakUp[1]]] == 0) 
							{
								g.setColor(255, 255, 255);
								tmp =text[i-m_iPageValue[0]].getWidth();
								if(text[i-m_iPageValue[0]].isCreated()) 
									g.drawScaledImagef(text[i-m_iPageValue[0]], getWidth()/2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i +m_iX[0] +x +(328 *
											(m_iSelectIcon[i][0]*10000.0f/328) /10000)/2 -
											(tmp*(m_iSelectIcon[i][0]*10000.0f/328) /10000)/2,
												347 -(254*(m_iSelectIcon[i][1]*10000.0f/263) / 10000 ) + m_iCount[11],
												(tmp*(m_iSelectIcon[i][0]*10000.0f/328) / 10000),
											((30*(m_iSelectIcon[i][1]*10000.0f/263)/ 10000 )));
								// White is set before the plate so that a black tint left by an
								// earlier card does not carry over.
								g.setImageColor(255, 255, 255);
								g.drawScaledImagef(img[8], (getWidth()/2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i + m_iX[0] + x)
											+((6*(m_iSelectIcon[i][0]*100.0f/328)/100)) + (( (6*(m_iSelectIcon[i][0]*100.0f/328)/100))*m_iChangeOver[m_iTmp[0]]/100)
											+ (((309*(m_iSelectIcon[i][0]*100.0f/328)/100)*m_iChangeOver[m_iTmp[0]]/100)/2), 
										347 - (102*(m_iSelectIcon[i][1]*10000.0f/263) / 10000 ) +m_iCount[11],
												((309*(m_iSelectIcon[i][0]*10000.0f/328)/10000)- ((309*(m_iSelectIcon[i][0]*100.0f/328)/100)*m_iChangeOver[m_iTmp[0]]/100)),
										((92*(m_iSelectIcon[i][1]*10000.0f/263) / 10000 )),
										56);
								
								g.drawScaledImagef(img[8],
										(getWidth()/2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i + m_iX[0] +x) + (180)* (m_iSelectIcon[i][0]*100.0f/328)/100,
										347 - (138*(m_iSelectIcon[i][1]*10000.0f/263) / 10000 ) +m_iCount[11],
												(138*(m_iSelectIcon[i][0]*10000.0f/328)/10000),
										(34*(m_iSelectIcon[i][1]*10000.0f/263)/10000), 57);
								// && binds tighter than ||, so this reads m_iPowerUpSelect[3] == 0
								// || (m_iPowerUpSelect[3] == 10 && column 13 == 0). The black
								// image tint set here stays on for the card image drawn further
								// down. It is cleared only by the setImageColor after that image.
								if(m_iPowerUpSelect[3] == 0 || m_iPowerUpSelect[3]==10  && m_iUnitBuy[m_iUnitNumber[i-m_iPageValue[0]-m_iBreakUp[1]]][13] == 0)
									g.setImageColor(0, 0, 0);
							}else {
								g.drawScaledImagef(img[8], (getWidth()/2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i + m_iX[0] + x) +
										((6*(m_iSelectIcon[i][0]*100.0f/328)/100)) +
										158*(m_iSelectIcon[i][0]*100.0f/328/100)*m_iChangeOver[m_iTmp[0]]/100, 
											347 - (102)*(m_iSelectIcon[i][1]*10000.0f/263)/10000 + m_iCount[11],
										((309*(m_iSelectIcon[i][0]*10000.0f/328)/10000)- ((309*(m_iSelectIcon[i][0]*100.0f/328)/100)*m_iChangeOver[m_iTmp[0]]/100)),
										92*(m_iSelectIcon[i][1]*10000.0f/263)/10000, 56);

								g.setColor(255, 255, 255);
								tmp = text[i-m_iPageValue[0]].getWidth();
								if(text[i-m_iPageValue[0]].isCreated()) 
									g.drawScaledImagef(text[i-m_iPageValue[0]], getWidth()/2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i +m_iX[0] +x 
											+(328 * (m_iSelectIcon[i][0]*10000.0f/328) /10000)/2 -
											(tmp*(m_iSelectIcon[i][0]*10000.0f/328) / 10000)/2
											+ tmp*(m_iSelectIcon[i][0]*10000.0f/328)/10000*m_iChangeOver[m_iTmp[0]]/100/2,
											347 -(254*(m_iSelectIcon[i][1]*10000.0f/263) / 10000 ) + m_iCount[11],
												(tmp*(m_iSelectIcon[i][0]*10000.0f/328) / 10000) -
												(tmp*(m_iSelectIcon[i][0]*10000.0f/328) / 10000)*m_iChangeOver[m_iTmp[0]]/100,
											((30*(m_iSelectIcon[i][1]*10000.0f/263)/ 10000 )	));
								g.setImageColor(255, 255, 255);
							}
					}else {
							g.setColor(255, 255, 255);
							tmp = text[i-m_iPageValue[0]].getWidth();
							if(text[i-m_iPageValue[0]].isCreated()) 
								g.drawScaledImagef(text[i-m_iPageValue[0]], getWidth()/2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i +m_iX[0] +x +(328 * 
										(m_iSelectIcon[i][0]*10000.0f/328) /10000)/2 - (tmp*(m_iSelectIcon[i][0]*10000.0f/328) /
										10000)/2,
										347 -(254*(m_iSelectIcon[i][1]*10000.0f/263) / 10000 ) + m_iCount[11],
											(tmp*(m_iSelectIcon[i][0]*10000.0f/328) / 10000),
											((30*(m_iSelectIcon[i][1]*10000.0f/263)/ 10000 )));
					}
					
					// Card artwork comes from img[j + 11]. j is at least 0 here, so img[11]
					// belongs to the first card.
					if(img[i+11-m_iPageValue[0]].isCreated())
						g.drawScaledImagef(img[i+11-m_iPageValue[0]], getWidth()/2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i +m_iX[0] +x+
								(328 *(m_iSelectIcon[i][0]*100.0f/328)/100* m_iChangeOver[m_iTmp[0]]/100)/2,
								347 -(219*(m_iSelectIcon[i][1]*100.0f/263) / 100 ) + m_iCount[11],
								(328 * (m_iSelectIcon[i][0]*100.0f/328)/100) - ((328 *(m_iSelectIcon[i][0]*100.0f/328)/100)*m_iChangeOver[m_iTmp[0]]/100),
								(114 *(m_iSelectIcon[i][1]*100.0f/263)/100) ,
								0);
					
					g.setImageColor(255, 255, 255);
					// tmp will hold the number printed on the card and m_iTmp[1] whether it is
					// printed. m_iTmp[3] picks the icon drawn beside it.
					tmp = 0;
					m_iTmp[1] = 0;
					
					if( i-m_iPageValue[0] < m_iBreakUp[1]) {
						if(m_iGodFlagSave == 0 ) {
							tmpx2 = 0;
							text_god.setText(aString.format("%s", m_sWarning2[82][0]),"FONT_SYSTEM_BOLD",26,2);
							g.setColor(255, 255, 255);
									g.drawString(text_god,
						(int)(getWidth()/2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i + m_iX[0] +x-tmpx2* 
	((29)*(m_iSelectIcon[i][0]*100.0f/328)/100) + 194 * (m_iSelectIcon[i][0]*100.0f/328)/100 + ((-30+tmpx2* 
	((29)*(m_iSelectIcon[i][0]*100.0f/328)/100))*(m_iSelectIcon[i][0]*100.0f/328)/100)*m_iChangeOver[m_iTmp[0]]/100)-20,
								(int)(347 - 75*(m_iSelectIcon[i][1]*100.0f/263) / 100 +m_iCount[11]),1);
						}
					}else if( i-m_iPageValue[0] < m_iBreakUp[0]) {
						if(m_iFriendBuySave[m_iUnitNumber[i-m_iPageValue[0]-m_iBreakUp[1]]] == 0) {
							m_iTmp[1] = 1;
							tmp =m_iUnitBuy[m_iUnitNumber[i-m_iPageValue[0]-m_iBreakUp[1]]][1];
						}else {
							m_iTmp[1] =1;
							// Costs repeat over ten columns and grow with each completed ten. Next
							// level n reads column n % 10 + 2 and multiplies it by n / 10 + 1.
							// Saved level 14 gives n = 15, column 7, times 2.
							tmp = m_iUnitBuy[m_iUnitNumber[i-m_iPageValue[0]-m_iBreakUp[1]]][(m_iFriendLvSave[m_iUnitNumber[i-m_iPageValue[0]-m_iBreakUp[1]]] + 1 ) % 10 + 2 ]*
									( (m_iFriendLvSave[m_iUnitNumber[i-m_iPageValue[0]-m_iBreakUp[1]]] + 1 )/10 +1 );
						}
					}else if( i-m_iPageValue[0]- m_iBreakUp[0] >= 0) {
						if( i-m_iPageValue[0] - m_iBreakUp[0] == 0) {
							// This uses the same rule with no column offset: next level n reads
							// m_iCatExperiencePoint[k][n % 10] times n / 10 + 1. Saved level 9
							// gives n = 10, column 0, times 2.
							tmp = m_iCatExperiencePoint[0][(m_iCatLvSave[0]+1) % 10 ]* 
									((m_iCatLvSave[0]+1)/10+1 );
							m_iTmp[1] = 1;
						}else {
							// For k >= 1 the level comes from m_iCatLvSave[k + 1], while the cost
							// row is m_iCatExperiencePoint[k]. So card 0 reads slot 0, card 1
							// reads slot 2, and slot 1 is never read by this section.
							tmp = m_iCatExperiencePoint[i-m_iPageValue[0]- m_iBreakUp[0]][(m_iCatLvSave[i-m_iPageValue[0]- m_iBreakUp[0]+1] +1) % 10
									]* ((m_iCatLvSave[i-m_iPageValue[0]- m_iBreakUp[0]+1]+1)/10+1 );
							m_iTmp[1] = 1;
						}
					}
					if( i-m_iPageValue[0] < m_iBreakUp[1]) {
						m_iTmp[3] = 0;
					}else if( i-m_iPageValue[0] < m_iBreakUp[0]) {	
						int lv = m_iFriendLvSave[m_iUnitNumber[i-m_iPageValue[0]-m_iBreakUp[1]]] + 1;
						// The number is hidden at next level 10 when m_iModePlusSave is at most 1,
						// and whenever the next level reaches the cap in column 18.
						if( lv == 10 && m_iModePlusSave <= 1 ) m_iTmp[1] = 0;
						else if(lv >= m_iUnitBuy[m_iUnitNumber[i-m_iPageValue[0]-m_iBreakUp[1]]][18] ) m_iTmp[1] = 0;
						
						// m_iTmp[3] is 0 when column 12 is 0 or m_iFriendBuySave is set, and 1
						// when column 12 is set and m_iFriendBuySave is 0. Column 12 == 2 with
						// m_iFriendBuySave 0 hides the number instead.
						if(m_iUnitBuy[m_iUnitNumber[i-m_iPageValue[0]-m_iBreakUp[1]]][12] == 0) {
							m_iTmp[3] = 0;
						}else {
							if(m_iUnitBuy[m_iUnitNumber[i-m_iPageValue[0]-m_iBreakUp[1]]][12] == 2 && 
									m_iFriendBuySave[m_iUnitNumber[i-m_iPageValue[0]-m_iBreakUp[1]]] == 0) {
								m_iTmp[1] = 0;
								m_iTmp[3] = 2;
							}else {
								if( m_iFriendBuySave[m_iUnitNumber[i-m_iPageValue[0]-m_iBreakUp[1]]] == 0 ) m_iTmp[3] = 1;
								else m_iTmp[3] = 0;
							}
						}
					}else {
						int lv;
						if( i-m_iPageValue[0] - m_iBreakUp[0] == 0) {
							lv = m_iCatLvSave[i-m_iPageValue[0] - m_iBreakUp[0]] + 1;
						}else {
							lv = m_iCatLvSave[i+1-m_iPageValue[0] - m_iBreakUp[0]] + 1;
						}
						
						// The k == 1 card uses a fixed cap of 10 instead of m_iMaxLvSave and
						// m_iAbilityData.
						if(i-m_iPageValue[0] - m_iBreakUp[0] == 1 ) {
							if(lv >= 10) {
								m_iTmp[1] = 0;
							}
						}else {
							// The value is hidden once the next level reaches m_iMaxLvSave, unless
							// it is 11 or more and still below m_iAbilityData[k][2]. With max 10
							// and cap 20: next 10 is hidden, next 12 is shown, next 20 is hidden.
							if( (m_iCatLvSave[i-m_iPageValue[0] - m_iBreakUp[0] + 1] + 1 >= m_iMaxLvSave && 
									(m_iCatLvSave[i-m_iPageValue[0] - m_iBreakUp[0] + 1] + 1 < 11 || 
									m_iCatLvSave[i-m_iPageValue[0] - m_iBreakUp[0] + 1] + 1 >= m_iAbilityData[i-m_iPageValue[0] - m_iBreakUp[0]][2]) &&
									lv >= m_iMaxLvSave)) {
									m_iTmp[1] = 0;
							}
						}
						m_iTmp[3] =  0;
					}
					
					if(m_iTmp[1] == 1) {
						tmpx = getWidth()/2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i +m_iX[0] + x +
								(107 *(m_iSelectIcon[i][0]*100.0f/328)/100);
						g.drawScaledImagef(img[8], tmpx +
								57*(m_iSelectIcon[i][0]*100.0f/328/100)*m_iChangeOver[m_iTmp[0]]/100, 
								347 -(88*(m_iSelectIcon[i][1]*10000.0f/263) / 10000 ) +m_iCount[11],
								(213 * (m_iSelectIcon[i][0]*10000.0f/328) / 10000 ) - 
								(213 *(m_iSelectIcon[i][0]*100.0f/328)/100)
								*m_iChangeOver[m_iTmp[0]]/100 ,
								(45 *(m_iSelectIcon[i][1]*10000.0f/263) /
								10000 ), 72);
						tmpx2 = 0;
						// The do-while prints at least one digit, so 0 shows as "0". Digits go
						// right to left, each 29 scaled px further left, and tmpx2 ends as the
						// digit count.
						do{
							g.drawScaledImagef(img[5], getWidth()/2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i +m_iX[0] +x -
									tmpx2*(29*(m_iSelectIcon[i][0]*100.0f/328)/100) +
									281 * (m_iSelectIcon[i][0]*100.0f/328)/100 + 
									((-117+tmpx2*(29 * (m_iSelectIcon[i][0]*100.0f/328)/100))*(m_iSelectIcon[i][0]*100.0f/328)/100)*m_iChangeOver[m_iTmp[0]]/100,
									347 -(86*(m_iSelectIcon[i][1]*100.0f/263) / 100 ) + m_iCount[11],
									(30 * (m_iSelectIcon[i][0]*100.0f/328)/100)
									   - (30*(m_iSelectIcon[i][0]*100.0f/328)/100)*m_iChangeOver[m_iTmp[0]]/100 ,
									(42 * (m_iSelectIcon[i][1]*100.0f/263) /
									100), tmp%10);
							tmp /= 10;
							tmpx2++;
						}while(tmp > 0);
						// From five digits on, the icon is placed relative to the leftmost digit.
						// Shorter numbers reset tmpx2 and use fixed offsets.
						if( tmpx2 >= 5 ) {
							if( m_iTmp[3] == 0) {
								g.drawScaledImagef(img[0], getWidth()/2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i +m_iX[0] +x - 
										 tmpx2* (29*(m_iSelectIcon[i][0]*100.0f/328)/100) + 241 *
										 (m_iSelectIcon[i][0]*100.0f/328)/100 + ((-79+tmpx2*(29*(m_iSelectIcon[i][0]*100.0f/328)/100))*(m_iSelectIcon[i][0]*100.0f/328)/100)*m_iChangeOver[m_iTmp[0]]/100, 
										347 -(83*(m_iSelectIcon[i][1]*100.0f/263) / 100 ) + m_iCount[11], 
										 44*(m_iSelectIcon[i][0]*100.0f/328)/100 -
										 (44*(m_iSelectIcon[i][0]*100.0f/328)/100)*m_iChangeOver[m_iTmp[0]]/100, 45*(m_iSelectIcon[i][1]*100.0f/263) / 100 , 23);
								g.drawScaledImagef(img[5], getWidth()/2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i +m_iX[0] +x -
											tmpx2*(29*(m_iSelectIcon[i][0]*100.0f/328)/100) + 194*(m_iSelectIcon[i][0]*100.0f/328)/100 +
										 ((-30+tmpx2*(29*(m_iSelectIcon[i][0]*100.0f/328)/100))*(m_iSelectIcon[i][0]*100.0f/328)/100)*m_iChangeOver[m_iTmp[0]]/100, 
										347 -(75*(m_iSelectIcon[i][1]*100.0f/263) / 100 ) + m_iCount[11], 
										47*(m_iSelectIcon[i][0]*100.0f/328)/100 - (47*(m_iSelectIcon[i][0]*100.0f/328)/100)*m_iChangeOver[m_iTmp[0]]/100,
										 28*(m_iSelectIcon[i][1]*100.0f/263) / 100, 15);
								
								
							}else if(m_iTmp[3] == 1){
								g.drawScaledImagef(img[0], getWidth()/2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i +m_iX[0] +x
										- tmpx2*(29*(m_iSelectIcon[i][0]*100.0f/328)/100) + 243*(m_iSelectIcon[i][0]*100.0f/328)/100 +
										 ((-81+tmpx2*(29*(m_iSelectIcon[i][0]*100.0f/328)/100))*(m_iSelectIcon[i][0]*100.0f/328)/100)*m_iChangeOver[m_iTmp[0]]/100, 
										347 -(86*(m_iSelectIcon[i][1]*100.0f/263) / 100 ) + m_iCount[11], 
										55*(m_iSelectIcon[i][0]*100.0f/328)/100 - (62*(m_iSelectIcon[i][0]*100.0f/328)/100)*m_iChangeOver[m_iTmp[0]]/100,
										42*(m_iSelectIcon[i][1]*100.0f/263) / 100, 21);
								
								g.drawScaledImagef(img[5], getWidth()/2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i +m_iX[0] +x - 
										tmpx2*(29*(m_iSelectIcon[i][0]*100.0f/328)/100) + 194*(m_iSelectIcon[i][0]*100.0f/328)/100 
							 	  + ((-30+tmpx2*(29*(m_iSelectIcon[i][0]*100.0f/328)/100))*(m_iSelectIcon[i][0]*100.0f/328)/100)*m_iChangeOver[m_iTmp[0]]/100, 
							 	  347 -(75*(m_iSelectIcon[i][1]*100.0f/263) / 100 ) + m_iCount[11], 
							 	  47*(m_iSelectIcon[i][0]*100.0f/328)/100 - (47*(m_iSelectIcon[i][0]*100.0f/328)/100)*m_iChangeOver[m_iTmp[0]]/100, 
								  28*(m_iSelectIcon[i][1]*100.0f/263) / 100, 15);
							}
						}else {
							tmpx2 = 0;
							if( m_iTmp[3] == 0) {
								g.drawScaledImagef(img[0], getWidth()/2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i +m_iX[0] +x 
										- tmpx2* (29*(m_iSelectIcon[i][0]*100.0f/328)/100) + 125 *(m_iSelectIcon[i][0]*100.0f/328)/100 + ((39+tmpx2*(29*(m_iSelectIcon[i][0]*100.0f/328)/100))*(m_iSelectIcon[i][0]*100.0f/328)/100)*m_iChangeOver[m_iTmp[0]]/100, 
										347 -(83*(m_iSelectIcon[i][1]*100.0f/263) / 100 ) + m_iCount[11], 
										 44 *(m_iSelectIcon[i][0]*100.0f/328)/100 -
													 (44*(m_iSelectIcon[i][0]*100.0f/328)/100)*m_iChangeOver[m_iTmp[0]]/100, 45 *(m_iSelectIcon[i][1]*100.0f/263) / 100, 23);
								g.drawScaledImagef(img[5], getWidth()/2.0f -
														m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i +m_iX[0] +x - tmpx2*(29*(m_iSelectIcon[i][0]*100.0f/328)/100) + 78*(m_iSelectIcon[i][0]*100.0f/328)/100 + ((86+tmpx2*(29*(m_iSelectIcon[i][0]*100.0f/328)/100))*(m_iSelectIcon[i][0]*100.0f/328)/100)*m_iChangeOver[m_iTmp[0]]/100, 347 -(75*(m_iSelectIcon[i][1]*100.0f/263) / 100 ) + m_iCount[11], 47*(m_iSelectIcon[i][0]*100.0f/328)/100 -
														(47*(m_iSelectIcon[i][0]*100.0f/328)/100)*m_iChangeOver[m_iTmp[0]]/100, 28*(m_iSelectIcon[i][1]*100.0f/263) / 100,15);
								
							}else if(m_iTmp[3] == 1) {
								g.drawScaledImagef(img[0], getWidth()/2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i +m_iX[0] +x - tmpx2* (29*(m_iSelectIcon[i][0]*100.0f/328)/100) + 127*(m_iSelectIcon[i][0]*100.0f/328)/100 + ((37+tmpx2*(29*(m_iSelectIcon[i][0]*100.0f/328)/100))*(m_iSelectIcon[i][0]*100.0f/328)/100)*m_iChangeOver[m_iTmp[0]]/100, 347 -(86*(m_iSelectIcon[i][1]*100.0f/263) / 100 ) + m_iCount[11], 55*(m_iSelectIcon[i][0]*100.0f/328)/100 - (62*(m_iSelectIcon[i][0]*100.0f/328)/100)*m_iChangeOver[m_iTmp[0]]/100, 42*(m_iSelectIcon[i][1]*100.0f/263) / 100, 21);
								
								g.drawScaledImagef(img[5], getWidth()/2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i +m_iX[0] +x - tmpx2*(29*(m_iSelectIcon[i][0]*100.0f/328)/100) + 78*(m_iSelectIcon[i][0]*100.0f/328)/100 + ((86+tmpx2*(29*(m_iSelectIcon[i][0]*100.0f/328)/100))*(m_iSelectIcon[i][0]*100.0f/328)/100)*m_iChangeOver[m_iTmp[0]]/100, 347 -(75*(m_iSelectIcon[i][1]*100.0f/263) / 100 ) + m_iCount[11], 47*(m_iSelectIcon[i][0]*100.0f/328)/100 - (47*(m_iSelectIcon[i][0]*100.0f/328)/100)*m_iChangeOver[m_iTmp[0]]/100, 28*(m_iSelectIcon[i][1]*100.0f/263) / 100, 15);
							}
						}
							
					}

					if( i-m_iPageValue[0] >= m_iBreakUp[1] && i-m_iPageValue[0] < m_iBreakUp[0] &&
							m_iFriendBuySave[m_iUnitNumber[i-m_iPageValue[0]-m_iBreakUp[1]]] == 0) {
						if(m_iPowerUpSelect[3] == 0) {
							g.drawScaledImagef(img[8], getWidth()/2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i +m_iX[0] +x + 125*(m_iSelectIcon[i][0]*100.0f/328)/100,
									347 - (146*(m_iSelectIcon[i][1]*10000.0f/263) / 10000 ) + m_iCount[11], 187*(m_iSelectIcon[i][0]*10000.0f/328)/10000,
									53*(m_iSelectIcon[i][1]*10000.0f/263)/10000, 58);
						}else {
							g.drawScaledImagef(img[8], getWidth()/2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i +m_iX[0] +x + 125*(m_iSelectIcon[i][0]*100.0f/328)/100,
									347 - (146*(m_iSelectIcon[i][1]*10000.0f/263) / 10000 ) + m_iCount[11], 187*(m_iSelectIcon[i][0]*10000.0f/328)/10000,
									53*(m_iSelectIcon[i][1]*10000.0f/263)/10000, 58);
						}
					}

					if( i-m_iPageValue[0] >= m_iBreakUp[1] && i-m_iPageValue[0] < m_iBreakUp[0]) {
						// m_iFriendSelectSave holds unit numbers plus 2, hence the + 2. Every
						// matching slot draws the mark again at the same spot.
						for(tmp = 0; tmp < arraySize(m_iFriendSelectSave[friendSelectTypeSave]); tmp++) {
							if(m_iFriendSelectSave[friendSelectTypeSave][tmp] == m_iUnitNumber[i-m_iPageValue[0]-m_iBreakUp[1]] + 2) {
								tmpx = getWidth()/2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i +m_iX[0] + x + 223*(m_iSelectIcon[i][0]*100.0f/328)/100;
								g.drawScaledImagef(img[9], tmpx - 59*(m_iSelectIcon[i][0]*100.0f/328/100)*m_iChangeOver[m_iTmp[0]]/100,
										347 - (223*(m_iSelectIcon[i][1]*100.0f/263) / 100 ) + m_iCount[11],
										80*(m_iSelectIcon[i][0]*100.0f/328)/100 - 80*(m_iSelectIcon[i][0]*100.0f/328)/100*m_iChangeOver[m_iTmp[0]]/100,
										80*(m_iSelectIcon[i][1]*100.0f/263)/100, 0);
							}
						}
					}

					if( i-m_iPageValue[0] < m_iBreakUp[1]) {
						m_iTmp[1] = 0;
					}else if( i-m_iPageValue[0] < m_iBreakUp[0]) {
						tmp = m_iFriendLvSave[m_iUnitNumber[i-m_iPageValue[0]-m_iBreakUp[1]]] + 1;
						if(m_iFriendBuySave[m_iUnitNumber[i-m_iPageValue[0]-m_iBreakUp[1]]] == 0) m_iTmp[1] = 0;
						else m_iTmp[1] = 1;
					}else if( i-m_iPageValue[0] - m_iBreakUp[0] >= 0) {
						if( i-m_iPageValue[0] - m_iBreakUp[0] == 0) {
							tmp = m_iCatLvSave[i-m_iPageValue[0] - m_iBreakUp[0]] + 1;
							m_iTmp[1] = 2;
						}else {
							tmp = m_iCatLvSave[i+1-m_iPageValue[0] - m_iBreakUp[0]] + 1;
							m_iTmp[1] = 3;
						}
					}else {
						m_iTmp[1] = 0;
					}

					// The j == m_iBreakUp[0] + 1 card gets frame 52 from next level 10 when
					// m_iPowerUpSelect[3] is 0, in line with its fixed cap of 10.
					if( i-m_iPageValue[0] == m_iBreakUp[0] + 1 && tmp >= 10 && m_iPowerUpSelect[3] == 0) {
						tmpx2 = 1;
						g.drawScaledImagef(img[8], getWidth()/2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i +m_iX[0] +x - tmpx2* (43*(m_iSelectIcon[i][0]*100.0f/328)/100) + 290*(m_iSelectIcon[i][0]*100.0f/328)/100 + ((-126+tmpx2*(43*(m_iSelectIcon[i][0]*100.0f/328)/100))*(m_iSelectIcon[i][0]*100.0f/328)/100)*m_iChangeOver[m_iTmp[0]]/100, 347 -(144*(m_iSelectIcon[i][1]*100.0f/263) / 100 ) + m_iCount[11], 58*(m_iSelectIcon[i][0]*100.0f/328)/100 - (58*(m_iSelectIcon[i][0]*100.0f/328)/100)*m_iChangeOver[m_iTmp[0]]/100, 35*(m_iSelectIcon[i][1]*100.0f/263) / 100, 52);
					}else {
						tmpx2 = 0;
						if(m_iTmp[1] == 1) {
							if( i-m_iPageValue[0] < m_iBreakUp[0]) {
								// At the cap, frame 52 replaces the level. Levels past column 18
								// print only the excess, followed by frame 103 one slot to its
								// left; next level 23 with cap 20 prints "3".
								if( m_iFriendLvSave[m_iUnitNumber[i-m_iPageValue[0]-m_iBreakUp[1]]] + 1 >= m_iMaxLvSave &&
										(m_iFriendLvSave[m_iUnitNumber[i-m_iPageValue[0]-m_iBreakUp[1]]] + 1 < 11 ||
										m_iFriendLvSave[m_iUnitNumber[i-m_iPageValue[0]-m_iBreakUp[1]]] + 1 >= m_iUnitBuy[m_iUnitNumber[i-m_iPageValue[0]-m_iBreakUp[1]]][18])) {
									tmpx2 = 1;
									
									g.drawScaledImagef(img[8], getWidth()/2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i +m_iX[0] +x - tmpx2* (43*(m_iSelectIcon[i][0]*100.0f/328)/100) + 290*(m_iSelectIcon[i][0]*100.0f/328)/100 + ((-126+tmpx2*(43*(m_iSelectIcon[i][0]*100.0f/328)/100))*(m_iSelectIcon[i][0]*100.0f/328)/100)*m_iChangeOver[m_iTmp[0]]/100, 347 -(144*(m_iSelectIcon[i][1]*100.0f/263) / 100 ) + m_iCount[11], 58*(m_iSelectIcon[i][0]*100.0f/328)/100 - (58*(m_iSelectIcon[i][0]*100.0f/328)/100)*m_iChangeOver[m_iTmp[0]]/100, 35*(m_iSelectIcon[i][1]*100.0f/263) / 100, 52);
									tmp = m_iFriendLvSave[m_iUnitNumber[i-m_iPageValue[0]-m_iBreakUp[1]]] + 1;
									tmpx2 = 0;
									if( tmp > m_iUnitBuy[m_iUnitNumber[i-m_iPageValue[0]-m_iBreakUp[1]]][18]) {
										tmp = m_iFriendLvSave[m_iUnitNumber[i-m_iPageValue[0]-m_iBreakUp[1]]] + 1 - m_iUnitBuy[m_iUnitNumber[i-m_iPageValue[0]-m_iBreakUp[1]]][18];
										do{
											g.drawScaledImagef(img2[4], getWidth()/2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i +m_iX[0] +x - tmpx2* (29*(m_iSelectIcon[i][0]*100.0f/328)/100) + 290*(m_iSelectIcon[i][0]*100.0f/328)/100 + ((-126+tmpx2*(29*(m_iSelectIcon[i][0]*100.0f/328)/100))*(m_iSelectIcon[i][0]*100.0f/328)/100)*m_iChangeOver[m_iTmp[0]]/100, 347 -(121*(m_iSelectIcon[i][1]*100.0f/263) / 100 ) + m_iCount[11], 30*(m_iSelectIcon[i][0]*100.0f/328)/100 - (30*(m_iSelectIcon[i][0]*100.0f/328)/100)*m_iChangeOver[m_iTmp[0]]/100, 42*(m_iSelectIcon[i][1]*100.0f/263) / 100, tmp%10);
											tmp /= 10;
											tmpx2++;
										}while(tmp > 0);
										g.drawScaledImagef(img2[4], getWidth()/2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i +m_iX[0] +x - tmpx2* (29*(m_iSelectIcon[i][0]*100.0f/328)/100) + 290*(m_iSelectIcon[i][0]*100.0f/328)/100 + ((-126+tmpx2*(29*(m_iSelectIcon[i][0]*100.0f/328)/100))*(m_iSelectIcon[i][0]*100.0f/328)/100)*m_iChangeOver[m_iTmp[0]]/100, 347 -(121*(m_iSelectIcon[i][1]*100.0f/263) / 100 ) + m_iCount[11], 33*(m_iSelectIcon[i][0]*100.0f/328)/100 - (33*(m_iSelectIcon[i][0]*100.0f/328)/100)*m_iChangeOver[m_iTmp[0]]/100, 42*(m_iSelectIcon[i][1]*100.0f/263) / 100, 103);
									}
								}else {
									// Below the cap, the full next level is printed at y 152.
									do{
										 g.drawScaledImagef(img[5], getWidth()/2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i +m_iX[0] +x - tmpx2* (29*(m_iSelectIcon[i][0]*100.0f/328)/100) + 281*(m_iSelectIcon[i][0]*100.0f/328)/100 + ((-117+tmpx2*(29*(m_iSelectIcon[i][0]*100.0f/328)/100))*(m_iSelectIcon[i][0]*100.0f/328)/100)*m_iChangeOver[m_iTmp[0]]/100, 347 -(152*(m_iSelectIcon[i][1]*100.0f/263) / 100 ) + m_iCount[11], 30*(m_iSelectIcon[i][0]*100.0f/328)/100 - (30*(m_iSelectIcon[i][0]*100.0f/328)/100)*m_iChangeOver[m_iTmp[0]]/100, 42*(m_iSelectIcon[i][1]*100.0f/263) / 100, tmp%10);
										tmp /= 10;
										tmpx2++;
									}while(tmp > 0);
								}
							}
						}else if(m_iTmp[1] == 2) {
							// Same cap rule, with m_iAbilityData[k][2] as the upper cap.
							if( m_iCatLvSave[i-m_iPageValue[0] - m_iBreakUp[0]] + 1 >= m_iMaxLvSave && 
									(m_iCatLvSave[i-m_iPageValue[0] - m_iBreakUp[0]] + 1 < 11 || 
									m_iCatLvSave[i-m_iPageValue[0] - m_iBreakUp[0]] + 1 >= m_iAbilityData[i-m_iPageValue[0] - m_iBreakUp[0]][2])) { 
								tmpx2 = 1;
								
								g.drawScaledImagef(img[8], getWidth()/2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i +m_iX[0] +x - tmpx2* (43*(m_iSelectIcon[i][0]*100.0f/328)/100) + 290*(m_iSelectIcon[i][0]*100.0f/328)/100 + ((-126+tmpx2*(43*(m_iSelectIcon[i][0]*100.0f/328)/100))*(m_iSelectIcon[i][0]*100.0f/328)/100)*m_iChangeOver[m_iTmp[0]]/100, 347 -(144*(m_iSelectIcon[i][1]*100.0f/263) / 100 ) + m_iCount[11], 58*(m_iSelectIcon[i][0]*100.0f/328)/100 - (58*(m_iSelectIcon[i][0]*100.0f/328)/100)*m_iChangeOver[m_iTmp[0]]/100, 35*(m_iSelectIcon[i][1]*100.0f/263) / 100, 52);
														tmp = m_iCatLvSave[i-m_iPageValue[0] - m_iBreakUp[0]] + 1;
														tmpx2 = 0;
														if( tmp > m_iAbilityData[i-m_iPageValue[0] - m_iBreakUp[0]][2]) {
															tmp = m_iCatLvSave[i-m_iPageValue[0] - m_iBreakUp[0]] + 1 -m_iAbilityData[i-m_iPageValue[0] - m_iBreakUp[0]][2];
															do{
																g.drawScaledImagef(img2[4], getWidth()/2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i +m_iX[0] +x - tmpx2* (29*(m_iSelectIcon[i][0]*100.0f/328)/100) + 290*(m_iSelectIcon[i][0]*100.0f/328)/100 + ((-126+tmpx2*(29*(m_iSelectIcon[i][0]*100.0f/328)/100))*(m_iSelectIcon[i][0]*100.0f/328)/100)*m_iChangeOver[m_iTmp[0]]/100, 347 -(121*(m_iSelectIcon[i][1]*100.0f/263) / 100 ) + m_iCount[11], 30*(m_iSelectIcon[i][0]*100.0f/328)/100 - (30*(m_iSelectIcon[i][0]*100.0f/328)/100)*m_iChangeOver[m_iTmp[0]]/100, 42*(m_iSelectIcon[i][1]*100.0f/263) / 100, tmp%10);
																tmp /= 10;
																tmpx2++;
															}while(tmp > 0);
															g.drawScaledImagef(img2[4], getWidth()/2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i +m_iX[0] +x - tmpx2* (29*(m_iSelectIcon[i][0]*100.0f/328)/100) + 290*(m_iSelectIcon[i][0]*100.0f/328)/100 + ((-126+tmpx2*(29*(m_iSelectIcon[i][0]*100.0f/328)/100))*(m_iSelectIcon[i][0]*100.0f/328)/100)*m_iChangeOver[m_iTmp[0]]/100, 347 -(121*(m_iSelectIcon[i][1]*100.0f/263) / 100 ) + m_iCount[11], 33*(m_iSelectIcon[i][0]*100.0f/328)/100 - (33*(m_iSelectIcon[i][0]*100.0f/328)/100)*m_iChangeOver[m_iTmp[0]]/100, 42*(m_iSelectIcon[i][1]*100.0f/263) / 100, 103);
														}
												}else {
													do{
														 g.drawScaledImagef(img[5], getWidth()/2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i +m_iX[0] +x - tmpx2* (29*(m_iSelectIcon[i][0]*100.0f/328)/100) + 281*(m_iSelectIcon[i][0]*100.0f/328)/100 + ((-117+tmpx2*(29*(m_iSelectIcon[i][0]*100.0f/328)/100))*(m_iSelectIcon[i][0]*100.0f/328)/100)*m_iChangeOver[m_iTmp[0]]/100, 347 -(152*(m_iSelectIcon[i][1]*100.0f/263) / 100 ) + m_iCount[11], 30*(m_iSelectIcon[i][0]*100.0f/328)/100 - (30*(m_iSelectIcon[i][0]*100.0f/328)/100)*m_iChangeOver[m_iTmp[0]]/100, 42*(m_iSelectIcon[i][1]*100.0f/263) / 100, tmp%10);
														tmp /= 10;
														tmpx2++;
													}while(tmp > 0);
												}
							}else if(m_iTmp[1] == 3) {
								// k >= 1 reads m_iCatLvSave[k + 1], as in the cost section.
								if( m_iCatLvSave[i+1-m_iPageValue[0] - m_iBreakUp[0]] + 1 >= m_iMaxLvSave &&
										(m_iCatLvSave[i+1-m_iPageValue[0] - m_iBreakUp[0]] + 1 < 11 || 
										m_iCatLvSave[i+1-m_iPageValue[0] - m_iBreakUp[0]] + 1 >= m_iAbilityData[i-m_iPageValue[0] - m_iBreakUp[0]][2])) { 
									tmpx2 = 1;
									
									g.drawScaledImagef(img[8], getWidth()/2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i +m_iX[0] +x - tmpx2* (43*(m_iSelectIcon[i][0]*100.0f/328)/100) + 290*(m_iSelectIcon[i][0]*100.0f/328)/100 + ((-126+tmpx2*(43*(m_iSelectIcon[i][0]*100.0f/328)/100))*(m_iSelectIcon[i][0]*100.0f/328)/100)*m_iChangeOver[m_iTmp[0]]/100, 347 -(144*(m_iSelectIcon[i][1]*100.0f/263) / 100 ) + m_iCount[11], 58*(m_iSelectIcon[i][0]*100.0f/328)/100 - (58*(m_iSelectIcon[i][0]*100.0f/328)/100)*m_iChangeOver[m_iTmp[0]]/100, 35*(m_iSelectIcon[i][1]*100.0f/263) / 100, 52);
															tmp = m_iCatLvSave[i+1-m_iPageValue[0] - m_iBreakUp[0]] + 1;
															tmpx2 = 0;
															if( tmp > m_iAbilityData[i-m_iPageValue[0] - m_iBreakUp[0]][2]) {
																tmp = m_iCatLvSave[i+1-m_iPageValue[0] - m_iBreakUp[0]] + 1 - m_iAbilityData[i-m_iPageValue[0] - m_iBreakUp[0]][2];
																do{
																	g.drawScaledImagef(img2[4], getWidth()/2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i +m_iX[0] +x - tmpx2* (29*(m_iSelectIcon[i][0]*100.0f/328)/100) + 290*(m_iSelectIcon[i][0]*100.0f/328)/100 + ((-126+tmpx2*(29*(m_iSelectIcon[i][0]*100.0f/328)/100))*(m_iSelectIcon[i][0]*100.0f/328)/100)*m_iChangeOver[m_iTmp[0]]/100, 347 -(121*(m_iSelectIcon[i][1]*100.0f/263) / 100 ) + m_iCount[11], 30*(m_iSelectIcon[i][0]*100.0f/328)/100 - (30*(m_iSelectIcon[i][0]*100.0f/328)/100)*m_iChangeOver[m_iTmp[0]]/100, 42*(m_iSelectIcon[i][1]*100.0f/263) / 100, tmp%10);
																	tmp /= 10;
																	tmpx2++;
																}while(tmp > 0);
																g.drawScaledImagef(img2[4], getWidth()/2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i +m_iX[0] +x -
																		tmpx2*(29*(m_iSelectIcon[i][0]*100.0f/328)/100) + 290*(m_iSelectIcon[i][0]*100.0f/328)/100 + 
																		((-126+tmpx2*(29*(m_iSelectIcon[i][0]*100.0f/328)/100))*(m_iSelectIcon[i][0]*100.0f/328)/100)*m_iChangeOver[m_iTmp[0]]/100, 347 -(121*(m_iSelectIcon[i][1]*100.0f/263) / 100 ) + m_iCount[11], 33*(m_iSelectIcon[i][0]*100.0f/328)/100 - (33*(m_iSelectIcon[i][0]*100.0f/328)/100)*m_iChangeOver[m_iTmp[0]]/100, 42*(m_iSelectIcon[i][1]*100.0f/263) / 100, 103);
															}
													}else {
														do{
															 g.drawScaledImagef(img[5], getWidth()/2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i +m_iX[0] +x - tmpx2* (29*(m_iSelectIcon[i][0]*100.0f/328)/100) + 281*(m_iSelectIcon[i][0]*100.0f/328)/100 + ((-117+tmpx2*(29*(m_iSelectIcon[i][0]*100.0f/328)/100))*(m_iSelectIcon[i][0]*100.0f/328)/100)*m_iChangeOver[m_iTmp[0]]/100, 347 -(152*(m_iSelectIcon[i][1]*100.0f/263) / 100 ) + m_iCount[11], 30*(m_iSelectIcon[i][0]*100.0f/328)/100 - (30*(m_iSelectIcon[i][0]*100.0f/328)/100)*m_iChangeOver[m_iTmp[0]]/100, 42*(m_iSelectIcon[i][1]*100.0f/263) / 100, tmp%10);
															tmp /= 10;
															tmpx2++;
														}while(tmp > 0);
													}
								}
					}
				}
				g.setColor(0, 0, 0);
				// During a change-over the selected card's dark overlay follows the shrink
				// percent. Otherwise the alpha is (255 - 255*p/100)*2 with p = width*100/328, so a
				// full-width card gets none and narrower cards darken. Width 246 gives p 75, then
				// 191, then alpha 128.
				if(m_bChangeOverFlag && m_iPowerUpSelect[0] == i) 
					g.setAlpha(255* m_iChangeOver[m_iTmp[0]]/100);
				else 
					g.setAlpha((255-(255* (m_iSelectIcon[i][0]*100/328)/100))*2 );

				// The overlay covers the same rectangle as the plate drawn above, shrink included.
				if( (i-m_iPageValue[0] > -1 && i-m_iPageValue[0] < m_iPageValue[1]+1) ){
			 	g.fillRect((int)(getWidth()/2 - m_iSelectIcon[i][0]/2 + m_iIntervalX*i +m_iX[0] + x + 
						(328 * m_iChangeOver[m_iTmp[0]]/100)/2),
						347 - m_iSelectIcon[i][1] +m_iCount[11], m_iSelectIcon[i][0] - (328 * m_iChangeOver[m_iTmp[0]]/100),
						m_iSelectIcon[i][1]);
				}


				if(i-m_iPageValue[0] >= 0)  {
					// m_iWhiteNumber[j] == 1 covers the card in white at alpha m_iCount[5].
					if(m_iWhiteNumber[i-m_iPageValue[0] ] == 1) {
						g.setColor(255, 255, 255);
						g.setAlpha(m_iCount[5]);
						g.fillRect((int)(getWidth()/2 - m_iSelectIcon[i][0]/2 + m_iIntervalX*i +m_iX[0] + x),
								347 - m_iSelectIcon[i][1] +m_iCount[11], m_iSelectIcon[i][0], m_iSelectIcon[i][1]);
						
					}
				}

			}
		}

		// Drawn only while m_iX[0] is a whole multiple of m_iIntervalX and m_iSpeed[0] is 0, so
		// not mid-scroll. m_iIntervalX must not be 0, or the modulo throws.
		if( m_iStageCourseSave[0] >= 48) {
			if((m_iX[0] % m_iIntervalX == 0) && m_iSpeed[0] == 0 &&
				( m_iPowerUpSelect[2] >= 0 && m_iPowerUpSelect[2] <= m_iPageValue[1])) {
				if(m_iPowerUpSelect[2] >= m_iBreakUp[1] && m_iPowerUpSelect[2] < m_iBreakUp[0]) {
					tmp = m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2]-m_iBreakUp[1]]] + 1;
						if( tmp >= 10) {
							g.drawScaledImage(img[8], getWidth()/2 -164+ 285  - (m_iButtonAnimation[m_iBAC[1]])/2,
									304  - (m_iButtonAnimation[m_iBAC[1]])/2 +m_iCount[11], m_iButtonAnimation[m_iBAC[1]] + 69, m_iButtonAnimation[m_iBAC[1]] + 69, 46);
						}
					}
			}
		}
		if(( m_iPowerUpSelect[2] <= -1 || m_iPowerUpSelect[2] >= m_iPageValue[1]+1 )&& (m_iX[0] % m_iIntervalX == 0) && m_iSpeed[0] == 0 && m_bFlag[9] == false ) {
			// Frames 31 and 32 swap every two ticks of m_iCount[3].
			if( m_iCount[3] % 4 == 0 || m_iCount[3]% 4 ==1) {
				g.drawScaledImage(img[8],  m_iRetina4inchX/2 + 316, 83, 324, 260, 31);
			}else 
				g.drawScaledImage(img[8], m_iRetina4inchX/2 + 316, 83, 324, 260, 32);
		}

		// A second pass over the same window, so these markers land on top of every card drawn in
		// the first pass.
		for(int i = 1; i < m_iPageValue[0] + 1 + m_iPageValue[1] + m_iPageValue[2]; i++ ) { 
			if( m_iPowerUpSelect[0] == i ) {
				m_iTmp[0] = m_iChangeOverTime;
				if(m_iPowerUpSelect[5] == 0) m_iTmp[2] =m_iBAC[2];
				else m_iTmp[2] =0;
				x = -(328-m_iSelectIcon[i][0]);
			}else if( m_iPowerUpSelect[0] + 1 == i) {
				m_iTmp[0] = 0;
				if(m_iPowerUpSelect[5] == 1) m_iTmp[2] =m_iBAC[2];
				else m_iTmp[2] = 0;
				x = (328-m_iSelectIcon[i][0]);
			}else if( m_iPowerUpSelect[0] + 2 == i) {
				m_iTmp[0] = 0;
				m_iTmp[2] =0;
				x = (328-m_iSelectIcon[i][0])+(328 -m_iSelectIcon[i-1][0])/2.0f;
			}else if( m_iPowerUpSelect[0] + 3 == i) {
				m_iTmp[0] = 0;
				m_iTmp[2] =0;
				x = (328-m_iSelectIcon[i][0])+(328 -m_iSelectIcon[i-1][0])/2.0f+(328 -m_iSelectIcon[i-2][0])/2.0f;
				
			}else if( m_iPowerUpSelect[0] - 1 == i) {
				m_iTmp[0] = 0;
				if(m_iPowerUpSelect[5] == -1) m_iTmp[2] =m_iBAC[2];
				else m_iTmp[2] = 0;
				x = -((328-m_iSelectIcon[i][0])+(328 -m_iSelectIcon[i+1][0])/2.0f);
			}else if( m_iPowerUpSelect[0] - 2 == i) {
				m_iTmp[0] = 0;
				m_iTmp[2] =0;
				x = -((328-m_iSelectIcon[i][0])+(328 -m_iSelectIcon[i+1][0])/2.0f);
			}else {
				continue;
			}
			if( (i-m_iPageValue[0] > -1 && i-m_iPageValue[0] < m_iPageValue[1]+1) ) {
				if( (i-m_iPageValue[0] >= 0 && i-m_iPageValue[0] < m_iBreakUp[0]) && (i-m_iPageValue[0] >= m_iBreakUp[1]) &&
						m_iFriendBuySave[m_iUnitNumber[i-m_iPageValue[0]-m_iBreakUp[1]]] == 0 ) {
					
					// The marker is visible four ticks out of every eight.
					if(  m_iCount[3] % 8 / 4 == 0 ) {
								tmpx = getWidth()/2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i +m_iX[0] + x + 269 * (m_iSelectIcon[i][0]*100.0f/328)/100; 
								g.drawScaledImagef(imgNew, tmpx-135*(m_iSelectIcon[i][0]*100.0f/328/100)*m_iChangeOver[m_iTmp[0]]/100, 
									347 - 303*(m_iSelectIcon[i][1]*10000.0f/263) / 10000 + m_iCount[11] , 80*(m_iSelectIcon[i][0]*100.0f/328)/100
										- 80*(m_iSelectIcon[i][0]*100.0f/328)/100*m_iChangeOver[m_iTmp[0]]/100,
									80*(m_iSelectIcon[i][1]*100.0f/263)/100, 0);
					}
				}
			}else {
				int first = 0;
				if( i-m_iPageValue[0] <= -1) {
					// Here the adjacent cards j == -1 and j == m_iPageValue[1] + 1 map to index 0,
					// and each step further out adds one.
					first = -(i-m_iPageValue[0])-1; 
				}else if( i-m_iPageValue[0] >= m_iPageValue[1]+ 1) {
					first = i-m_iPageValue[0] - (m_iPageValue[1]+ 1 );
				}
				if( m_iPageNewFlagSave[m_iPageNumber[first]] == 0 ) {
				
							if(  m_iCount[3] % 8 / 4 == 0 ) {
								tmpx = getWidth()/2.0f - m_iSelectIcon[i][0]/2.0f + m_iIntervalX*i +m_iX[0] + x + 269 * (m_iSelectIcon[i][0]*100.0f/328)/100; 
								g.drawScaledImagef(imgNew, tmpx-135*(m_iSelectIcon[i][0]*100.0f/328/100)*m_iChangeOver[m_iTmp[0]]/100, 
									347 - 303*(m_iSelectIcon[i][1]*10000.0f/263) / 10000 +  m_iCount[11] + m_iCount[11] , 80*(m_iSelectIcon[i][0]*100.0f/328)/100
										- 80*(m_iSelectIcon[i][0]*100.0f/328)/100*m_iChangeOver[m_iTmp[0]]/100,
									80*(m_iSelectIcon[i][1]*100.0f/263)/100, 0);
						
							}
				}
			}
			
		}

		if(m_iPowerUpSelect[3] == 0) {
			if(m_iPowerUpSelect[2] < m_iBreakUp[1])
			{
				g.drawScaledImage(img[7], 0, 362, getWidth(), 238, 1);
				g.drawImage(img[8], 0, 78, 48);
			}else if(m_iPowerUpSelect[2] < m_iBreakUp[0]) {
				g.drawScaledImage(img[7], 0, 362, getWidth(), 238, 1);
				g.drawImage(img[8], 0, 78, 48);
			}else {
				g.drawScaledImage(img[7], 0, 362, getWidth(), 238, 7);
				g.drawImage(img[8], 0, 78, 55);
			}
		}else {
			g.drawScaledImage(img[7], 0, 362, getWidth(), 238, 1);
			g.drawImage(img[8], 0, 78, 48);
		}
		g.setColor(255, 255, 255);
		if( m_iPowerUpSelect[2] >= 0 && m_iPowerUpSelect[2] <= m_iPageValue[1] )
			g.drawString(text[m_iTextCount[4]], 146, 82, 1);
		// Nothing is drawn for a negative m_iPrice.
		if(m_iPrice >= 0 && m_iPowerUpSelect[2] >= 0 && m_iPowerUpSelect[2] <= m_iPageValue[1]) {
			if( m_iPowerUpSelect[2] < m_iBreakUp[1]) {
				if(m_iGodFlagSave == 0) {
				}
			}else	if( m_iPowerUpSelect[2] < m_iBreakUp[0]) {
				if(m_iFriendBuySave[m_iUnitNumber[m_iPowerUpSelect[2]-m_iBreakUp[1]]] == 0) {
					if(m_iPowerUpSelect[3] == 0) {
									g.drawScaledImage(img2[3], 4  - (m_iButtonAnimation[m_iBAC[0]])/2,  367- (m_iButtonAnimation[m_iBAC[0]])/2, 383 + (m_iButtonAnimation[m_iBAC[0]]), 85+ (m_iButtonAnimation[m_iBAC[0]]), 3);
									
									g.drawScaledImage(img[7],43- (m_iButtonAnimation[m_iBAC[0]])/2,378- (m_iButtonAnimation[m_iBAC[0]])/2,
									292 +(m_iButtonAnimation[m_iBAC[0]]), 62+(m_iButtonAnimation[m_iBAC[0]]), 4);
						// Too little m_iExperiencePointSave dims the button by drawing it again in
						// black at alpha 127. Tint and alpha return to full right after, or every
						// later image would be dimmed too.
						if(m_iExperiencePointSave.get() < m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2]-m_iBreakUp[1]]][1]) 
						{
									g.setImageColor(0, 0, 0);
									g.setImageAlpha(127);
									g.drawScaledImage(img2[3], 4  - (m_iButtonAnimation[m_iBAC[0]])/2,  367- (m_iButtonAnimation[m_iBAC[0]])/2, 383 + (m_iButtonAnimation[m_iBAC[0]]), 85+ (m_iButtonAnimation[m_iBAC[0]]), 3);
									g.setImageColor(255, 255, 255);
									g.setImageAlpha(255);
						}
					}else {
						// When m_iPowerUpSelect[3] is not 0, the check compares m_iCatFoodSave
						// against the same column-1 price.
						if(m_iCatFoodSave.get() >= m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2]-m_iBreakUp[1]]][1]) 
						{
									g.drawScaledImage(img2[3], 4  - (m_iButtonAnimation[m_iBAC[0]])/2,  367- (m_iButtonAnimation[m_iBAC[0]])/2, 383 + (m_iButtonAnimation[m_iBAC[0]]), 85+ (m_iButtonAnimation[m_iBAC[0]]), 3);
									
									g.drawScaledImage(img[7],43- (m_iButtonAnimation[m_iBAC[0]])/2,378- (m_iButtonAnimation[m_iBAC[0]])/2,
									292 +(m_iButtonAnimation[m_iBAC[0]]), 62+(m_iButtonAnimation[m_iBAC[0]]), 4);
						}else {
									g.drawScaledImage(img2[3], 4  - (m_iButtonAnimation[m_iBAC[0]])/2,  367- (m_iButtonAnimation[m_iBAC[0]])/2, 383 + (m_iButtonAnimation[m_iBAC[0]]), 85+ (m_iButtonAnimation[m_iBAC[0]]), 3);
									
									g.drawScaledImage(img[7],43- (m_iButtonAnimation[m_iBAC[0]])/2,378- (m_iButtonAnimation[m_iBAC[0]])/2,
										292 +(m_iButtonAnimation[m_iBAC[0]]), 62+(m_iButtonAnimation[m_iBAC[0]]), 4);
									g.setImageColor(0, 0, 0);
									g.setImageAlpha(127);
									g.drawScaledImage(img2[3], 4  - (m_iButtonAnimation[m_iBAC[0]])/2,  367- (m_iButtonAnimation[m_iBAC[0]])/2, 383 + (m_iButtonAnimation[m_iBAC[0]]), 85+ (m_iButtonAnimation[m_iBAC[0]]), 3);
									g.setImageColor(255, 255, 255);
									g.setImageAlpha(255);
						}
					}
						// Frames 4 and 5 swap every two ticks while m_iStoragePowerFlag is 0.
						if( m_iStoragePowerFlag ==  0) {
							if( m_iCount[3] % 4 == 0 || m_iCount[3]% 4 ==1) {
								g.drawScaledImage(img2[3], 4 , 367 , 383, 85, 4);
							}else {
								g.drawScaledImage(img2[3], 4 , 367 , 383, 85, 5);
							}
						}
				}else {
					// The button shows while the next level is below m_iMaxLvSave, or from 11 up
					// while it is below column 18. With max 10 and cap 30: next 10 hides it, 15
					// shows it, 30 hides it.
					if(m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2]-m_iBreakUp[1]]] + 1 < m_iMaxLvSave ||
								(m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2]-m_iBreakUp[1]]] + 1 >= 11 &&
								m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2]-m_iBreakUp[1]]] + 1 < m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2]-m_iBreakUp[1]]][18])) {
								g.drawScaledImage(img[7],4 - (m_iButtonAnimation[m_iBAC[0]] )/2,
										367- (m_iButtonAnimation[m_iBAC[0]] )/2, 
										383, 85+ (m_iButtonAnimation[m_iBAC[0]]), 2);
								
								g.drawScaledImage(img[7],43- (m_iButtonAnimation[m_iBAC[0]])/2,378- (m_iButtonAnimation[m_iBAC[0]])/2,
									292 +(m_iButtonAnimation[m_iBAC[0]]), 62+(m_iButtonAnimation[m_iBAC[0]]), 3);
						// The price follows the same ten-column rule as the card numbers.
						if(m_iExperiencePointSave.get() < m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2]-m_iBreakUp[1]]][(m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2]-m_iBreakUp[1]]] + 1) % 10 + 2] *
								((m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2]-m_iBreakUp[1]]] + 1)/10 + 1)) {
							g.setImageColor(0, 0, 0);
							g.setImageAlpha(127);
							g.drawScaledImage(img2[3], 4  - (m_iButtonAnimation[m_iBAC[0]])/2,  367- (m_iButtonAnimation[m_iBAC[0]])/2, 383 + (m_iButtonAnimation[m_iBAC[0]]), 85+ (m_iButtonAnimation[m_iBAC[0]]), 3);
							g.setImageColor(255, 255, 255);
							g.setImageAlpha(255);
						}
					if(  m_iStoragePowerFlag ==  0) {
						if( m_iCount[3] % 4 == 0 || m_iCount[3]% 4 ==1) {
							g.drawScaledImage(img2[3], 4 , 367 , 383, 85, 4);
						}else {
							g.drawScaledImage(img2[3], 4 , 367 , 383, 85, 5);
						}
					}
					}
				}
			}else {
				if(m_iPowerUpSelect[2] - m_iBreakUp[0] == 0 ) {
					if(m_iCatLvSave[0] + 1 < m_iMaxLvSave	||
						(m_iCatLvSave[0] + 1 >= 11 &&
						m_iCatLvSave[0] + 1 < m_iAbilityData[0][2])) {
							g.drawScaledImage(img[7],4 - (m_iButtonAnimation[m_iBAC[0]] )/2,
									367- (m_iButtonAnimation[m_iBAC[0]] )/2, 
								383, 85+ (m_iButtonAnimation[m_iBAC[0]]), 2);
							
							g.drawScaledImage(img[7],43- (m_iButtonAnimation[m_iBAC[0]])/2,378- (m_iButtonAnimation[m_iBAC[0]])/2,
								292 +(m_iButtonAnimation[m_iBAC[0]]), 62+(m_iButtonAnimation[m_iBAC[0]]), 3);
						if(m_iExperiencePointSave.get() < m_iCatExperiencePoint[0][(m_iCatLvSave[0] + 1) % 10] * ((m_iCatLvSave[0] + 1)/10 + 1)) {
							g.setImageColor(0, 0, 0);
							g.setImageAlpha(127);
							g.drawScaledImage(img2[3], 4  - (m_iButtonAnimation[m_iBAC[0]])/2,  367- (m_iButtonAnimation[m_iBAC[0]])/2, 383 + (m_iButtonAnimation[m_iBAC[0]]), 85+ (m_iButtonAnimation[m_iBAC[0]]), 3);
							g.setImageColor(255, 255, 255);
							g.setImageAlpha(255);
						}
						if(m_iStoragePowerFlag ==  0) {
							if( m_iCount[3] % 4 == 0 || m_iCount[3]% 4 ==1) 
								g.drawScaledImage(img2[3], 4, 367, 383, 85, 4); 
							else 
								g.drawScaledImage(img2[3], 4, 367, 383, 85, 5); 
							}
					}
				
				}else {
						if( m_iPowerUpSelect[2] - m_iBreakUp[0] == 1) {
							// The k == 1 entry stops at a fixed level 10.
							if(m_iCatLvSave[m_iPowerUpSelect[2]-m_iBreakUp[0]+1] + 1 < 10) {
									g.drawScaledImage(img[7],4 - (m_iButtonAnimation[m_iBAC[0]] )/2,
											367- (m_iButtonAnimation[m_iBAC[0]] )/2, 
										383, 85+ (m_iButtonAnimation[m_iBAC[0]]), 2);
									
									g.drawScaledImage(img[7],43- (m_iButtonAnimation[m_iBAC[0]])/2,378- (m_iButtonAnimation[m_iBAC[0]])/2,
										292 +(m_iButtonAnimation[m_iBAC[0]]), 62+(m_iButtonAnimation[m_iBAC[0]]), 3);
							if(m_iExperiencePointSave.get() < m_iCatExperiencePoint[m_iPowerUpSelect[2]-m_iBreakUp[0]][(m_iCatLvSave[m_iPowerUpSelect[2]-m_iBreakUp[0]+1] + 1) % 10] *
									((m_iCatLvSave[m_iPowerUpSelect[2]-m_iBreakUp[0]+1] + 1)/10 + 1)) {
								g.setImageColor(0, 0, 0);
								g.setImageAlpha(127);
								g.drawScaledImage(img2[3], 4  - (m_iButtonAnimation[m_iBAC[0]])/2,  367- (m_iButtonAnimation[m_iBAC[0]])/2, 383 + (m_iButtonAnimation[m_iBAC[0]]), 85+ (m_iButtonAnimation[m_iBAC[0]]), 3);
								g.setImageColor(255, 255, 255);
								g.setImageAlpha(255);
							}
							if(m_iStoragePowerFlag ==  0) {
								if( m_iCount[3] % 4 == 0 || m_iCount[3]% 4 ==1) 
									g.drawScaledImage(img2[3], 4, 367, 383, 85, 4); 
								else 
									g.drawScaledImage(img2[3], 4, 367, 383, 85, 5); 
								}
							}
						}else {
							if(m_iCatLvSave[m_iPowerUpSelect[2]-m_iBreakUp[0]+1] + 1 < m_iMaxLvSave ||
								(m_iCatLvSave[m_iPowerUpSelect[2]-m_iBreakUp[0]+1] + 1 >= 11 &&
								m_iCatLvSave[m_iPowerUpSelect[2]-m_iBreakUp[0]+1] + 1 < m_iAbilityData[m_iPowerUpSelect[2]-m_iBreakUp[0]][2])) {
								g.drawScaledImage(img[7],4 - (m_iButtonAnimation[m_iBAC[0]] )/2,
										367- (m_iButtonAnimation[m_iBAC[0]] )/2, 
									383, 85+ (m_iButtonAnimation[m_iBAC[0]]), 2);
								
									g.drawScaledImage(img[7],43- (m_iButtonAnimation[m_iBAC[0]])/2,378- (m_iButtonAnimation[m_iBAC[0]])/2,
										292 +(m_iButtonAnimation[m_iBAC[0]]), 62+(m_iButtonAnimation[m_iBAC[0]]), 3);
							if(m_iExperiencePointSave.get() < m_iCatExperiencePoint[m_iPowerUpSelect[2]-m_iBreakUp[0]][(m_iCatLvSave[m_iPowerUpSelect[2]-m_iBreakUp[0]+1] + 1) % 10] *
									((m_iCatLvSave[m_iPowerUpSelect[2]-m_iBreakUp[0]+1] + 1)/10 + 1)) {
								g.setImageColor(0, 0, 0);
								g.setImageAlpha(127);
								g.drawScaledImage(img2[3], 4  - (m_iButtonAnimation[m_iBAC[0]])/2,  367- (m_iButtonAnimation[m_iBAC[0]])/2, 383 + (m_iButtonAnimation[m_iBAC[0]]), 85+ (m_iButtonAnimation[m_iBAC[0]]), 3);
								g.setImageColor(255, 255, 255);
								g.setImageAlpha(255);
							}
							if(m_iStoragePowerFlag ==  0) {
								if( m_iCount[3] % 4 == 0 || m_iCount[3]% 4 ==1) 
									g.drawScaledImage(img2[3], 4, 367, 383, 85, 4); 
								else 
									g.drawScaledImage(img2[3], 4, 367, 383, 85, 5); 
								}
							}
						}
				}
			}
		}
		// Column 20 is a second level limit, with -1 meaning none. The yellow line shows while the
		// next level is above column 18 and below column 20.
		if( m_iPowerUpSelect[2] >= 0 && m_iPowerUpSelect[2] < m_iBreakUp[0] && m_iPowerUpSelect[2] - m_iBreakUp[1] >= 0 &&
				m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2]-m_iBreakUp[1]]] + 1 > m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2]-m_iBreakUp[1]]][18] && 
				m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2]-m_iBreakUp[1]]][20] != -1  &&
				m_iFriendLvSave[m_iUnitNumber[m_iPowerUpSelect[2]-m_iBreakUp[1]]] + 1 < m_iUnitBuy[m_iUnitNumber[m_iPowerUpSelect[2]-m_iBreakUp[1]]][20]) {
			g.setColor(255, 234, 0);
			g.drawString(text[m_iTextCount[5] + 1], getWidth()-10, 410, 2);
		}

		if(m_iPowerUpSelect[2] > -1 && m_iPowerUpSelect[2] < m_iPageValue[1]+1) {
			if(m_iPowerUpSelect[2] < m_iBreakUp[1]) {
				// When m_iWarningTime is above 0, the three text lines are replaced by the single
				// yellow line m_iTextCount[5].
				if(m_iWarningTime <= 0 ){
					g.setColor(255, 255, 255);
					// Three lines from m_iTextCount[3], 36 px apart at y 465, 501 and 537.
					for(int i = m_iTextCount[3]; i < m_iTextCount[3] + 3;i++ ) 
						g.drawString(text[i], getWidth()/2+20,470+((i-m_iTextCount[3])*36)-5,1);
				}else {
						g.setColor(255, 255, 0);
						g.drawString(text[m_iTextCount[5]], getWidth()/2+20, 470-5, 1);
				}
			}else if(m_iPowerUpSelect[2] < m_iBreakUp[0]) {
				if(m_iWarningTime <= 0) {
					g.setColor(255, 255, 255);
					for(int i = m_iTextCount[3]; i < m_iTextCount[3] + 3;i++ ) 
						g.drawString(text[i],getWidth()/2+20,470+((i-m_iTextCount[3])*36)-5,1);
				}else {
					g.setColor(255, 255, 0);
					g.drawString(text[m_iTextCount[5]], getWidth()/2+20, 470-5, 1);
				}
			}else {
				if(m_iWarningTime <= 0) {
					g.setColor(255, 255, 255);
					for(int i = m_iTextCount[3]; i < m_iTextCount[3] + 3;i++ ) 
						g.drawString(text[i],getWidth()/2+20, 470+((i-m_iTextCount[3])*36)-5,1);
				}else {
					g.setColor(255, 255, 0);
					g.drawString(text[m_iTextCount[5]], getWidth()/2+20, 470-5, 1);
				}
			}
		}else {
			for(int i = m_iTextCount[3]; i < m_iTextCount[3] + 3;i++ ) 
				g.drawString(text[i],getWidth()/2+20, 470+((i-m_iTextCount[3])*36)-5,1);
		}

		if( m_iStoragePowerFlag == 0) {
			// '<' '>'
			g.setImageAlpha(127);
			
			// Since i starts at 1, 1 - m_iPageValue[0] is the first position, and the left arrow
			// hides there. Both arrows bob up to 10 px following aMath.sin(m_iCount[4]*30).
			if( m_iPowerUpSelect[2] > 1-m_iPageValue[0] )
			g.drawImage(img[10], (int)(49 + (10*aMath.sin(m_iCount[4]*30))), 171, 0); 

			if( m_iPowerUpSelect[2] < m_iPageValue[1]+m_iPageValue[2]) {
				// Flip mode 1 mirrors the right arrow. Flip mode stays on for later draws, so it
				// is reset after this block.
				g.setFlipMode(1);
				g.drawImage(img[10], (int)(849-(10*aMath.sin(m_iCount[4]*30))+m_iRetina4inchX), 171, 0);
			}
		}

		g.setFlipMode(0);
		
		g.setImageAlpha(255);
		tmp =  0;
		tmp3 = 0;
		// Counts the changes of the column-13 value over non-empty slots (-1 marks empty),
		// starting from 0. Values 0,0,1,1,2 give tmp3 = 2.
		for(int i = 0; i< arraySize(m_iUnitNumber);i++) {
			if(m_iUnitNumber[i] != -1) {
				if(m_iUnitBuy[ m_iUnitNumber[i]][13]  != tmp ) {
					tmp =  m_iUnitBuy[ m_iUnitNumber[i]][13];		
					tmp3++;
				}
			}
		}

		if(m_iPowerUpSelect[2] >= 0 && m_iPowerUpSelect[2] <= m_iPageValue[1]) {
			if(m_iPowerUpSelect[3] != 10) {
				// Draws m_iPageValue[1] + 1 dots, 20 px apart and centred; with 4, the offsets are
				// -40, -20, 0, 20, 40. Only the dot equal to m_iPowerUpSelect[2] is bright.
				tmpx2 = -m_iPageValue[1];
				tmp = m_iPageValue[1];
				tmp2 = 0;
				do {
					if(m_iPowerUpSelect[2] == tmp2) {
						g.setImageColor(255, 255, 255);
						g.setImageAlpha(255);
					}else {  
						g.setImageColor(0, 0, 0);
						g.setImageAlpha(200);
					}
					g.drawImage(img[6], getWidth()/2 -6 + tmpx2*10, 60, 0);
					tmpx2 += 2;
					tmp--;
					tmp2++;
				}while(tmp >= 0);
			}else {
				// Category mode draws tmp3 + 1 dots 60 px apart. A dot is lit when its pageJump
				// entry's column 13 equals unitCategory.
				tmpx2 = -tmp3;
				tmp = tmp3;
				tmp2 = 0;
				
				do {
					if(unitCategory == m_iUnitBuy[m_iUnitNumber[pageJump[tmp2]]][13] ) {
						g.setImageColor(255, 255, 255);
						g.setImageAlpha(255);
					}else {
						g.setImageColor(0, 0, 0);
						g.setImageAlpha(200);
					}

					g.drawImage(img[6], getWidth()/2-6 + tmpx2*30, 60, 0);
					tmpx2 += 2;
					tmp--;
					tmp2++;
				}
				while(tmp >= 0);
			}
	
		}
		g.setImageColor(255, 255, 255);
		g.setImageAlpha(255);
		
		// Each door half is 572 wide and sits m_iDoorX away from the centre. Both are drawn after
		// the strip, so they cover it.
		g.drawScaledImage(img2[0], getWidth()/2 - 572 - m_iDoorX, 0, 572, 637, 0);
		g.drawScaledImage(img2[0], getWidth()/2 + m_iDoorX, 0, 572, 637, 1);
		
		tmp3=0;
		if(m_iStoragePowerFlag == 0 ) {
			// tmp3 is the vertical offset from the animation table at m_iCount[0]; flag value 2
			// leaves it at 0.
			if(m_iCatFlag[0] == 0 ) 
				tmp3 = m_iCatAnimation1[m_iCount[0]];
			else if(m_iCatFlag[0] == 1) 
				tmp3 = m_iCatAnimation2[m_iCount[0]];
			else if(m_iCatFlag[0] == 2  ) {
				}
			g.drawScaledImage(img[1],659+m_iRetina4inchX,tmp3,355,355,0);
			// The overlay frame appears on counts 1, 2, 4 and 5.
			if( ((m_iCount[1] == 1 || m_iCount[1] == 2) || (m_iCount[1] == 4 || m_iCount[1] == 5)))
				g.drawScaledImage(img[1],659+m_iRetina4inchX,tmp3,355,191,2);
		}

		g.drawScaledImage(img[2], 0, -42, getWidth(), 44, 10);
		g.drawScaledImage(img[2], 0, 638, getWidth(), 44, 10);

		g.drawScaledImage(img[2], 0, 0, getWidth(), 55, 0);
		// Flip mode 2 mirrors the bottom bar and is reset before the title.
		g.setFlipMode(2);
		g.drawScaledImage(img[2], 0, 585, getWidth(), 55, 0);
		
		g.setFlipMode(0);

		g.setFlipMode(0);
		if(m_iMenuNameX[0] < 297) {
				// The last else pairs with the m_iStoragePowerFlag >= 1 test, because the inner if
				// already has its else. Frame 8 is drawn when m_iItemShopFlag is not 0 and
				// m_iStoragePowerFlag is below 1.
				if( m_iItemShopFlag == 0 && m_iStoragePowerFlag == 0)
					g.drawImage(img[2], 8 -m_iMenuNameX[0], 3, 1);
				else if( m_iStoragePowerFlag >= 1)
							if(!nyankogatyaPowerUpFlag) 
								g.drawImage(img2[5], 8 -m_iMenuNameX[0], 3, 2);
								else {
									if(m_iGatyaType == 0)
										g.drawImage(img2[5], 8 -m_iMenuNameX[0], 3, 1);
									else if(m_iGatyaType == 1) 
										g.drawImage(img2[5], 8 -m_iMenuNameX[0], 3, 0);
								}
							else g.drawImage(img[2], 8 -m_iMenuNameX[0], 3, 8);
		}
		// Each title slides left with its m_iMenuNameX and stops being drawn once the offset
		// reaches 297.
		if(m_iMenuNameX[1] < 297) {
								g.drawImage(img[2], 8 -m_iMenuNameX[1], 3, 2);
		}


		g.drawScaledImage(img[0], m_iPushButton[5][0] - (m_iButtonAnimation[m_iBAC[5]])/2,
					m_iPushButton[5][1] - (m_iButtonAnimation[m_iBAC[5]])/2,m_iPushButton[5][2] + (m_iButtonAnimation[m_iBAC[5]]),
					m_iPushButton[5][3] + m_iButtonAnimation[m_iBAC[5]], 9);
		
		g.drawScaledImage(img[0], m_iPushButton[5][0] + 4  - (m_iButtonAnimation[m_iBAC[5]])/2,
				m_iPushButton[5][1] + 17 - (m_iButtonAnimation[m_iBAC[5]])/2,84 +(m_iButtonAnimation[m_iBAC[5]]), 60+(m_iButtonAnimation[m_iBAC[5]]), 3);
		

		if(m_bFlag[0] == false && m_bFlag[1] == false && m_bFlag[2] == false && m_bFlag[13] == false &&
		m_bFadeFlag == false && m_bFlag[10] == true) {
			// The frame runs 12, 12, 13, 13 with m_iCount[3].
			g.drawScaledImage(img[0], 3, 540 , 96, 96,(m_iCount[3] % 4)/2+12); 
		}
		
		g.drawImage(img[5], 670+m_iRetina4inchX, 0, 11);

		g.drawImage(img[5], 570+m_iRetina4inchX+50, 17, 10);
		
		// While gatyaMillionFlag[1] is set, the counter shows experiencePointTmp instead of the
		// saved value.
		if(gatyaMillionFlag[1] == false) tmp =m_iExperiencePointSave.get();
		else tmp =experiencePointTmp;
	
		tmp2 = 0;
		// Right-aligned at x 924, moving 29 px left per digit, with at least one digit drawn.
		do{
			g.drawImage(img[5], 924-tmp2*29+m_iRetina4inchX, 6,tmp % 10);
			tmp /= 10;
			tmp2++;
		}while(tmp > 0);

    // addx and addy are the extra size from scaling, and subtracting half keeps the icon centred.
    // scaleXX 1.1 gives addx 4.4, a 2.2 px shift.
    float addx = 44*scaleXX - 44;
    float addy = 45*scaleXX - 45;
    float addx1 = (27+m_iButtonAnimation[m_iBAC[15]])*scaleXX - (27+m_iButtonAnimation[m_iBAC[15]]);
    float addy1 = (26+m_iButtonAnimation[m_iBAC[15]])*scaleXX - (26+m_iButtonAnimation[m_iBAC[15]]);
    // The pulse turns around once it passes 1.2 or drops below 0.9, so it can overshoot by one
    // 0.02 step.
    if(scaleXX > 1.2) {
        _step = -0.02f;
    }
    if(scaleXX < 0.9) {
        _step = 0.02f;
    }
		if( m_iStoragePowerFlag ==  0) {
			g.drawScaledImage(img[0], (int)(633 -  (m_iButtonAnimation[m_iBAC[15]])/2+m_iX[2]+m_iRetina4inchX+50-addx/2), (int)(8- (m_iButtonAnimation[m_iBAC[15]])/2-5-addy/2),
                          (int)(44*scaleXX), (int)(45*scaleXX), 23);
				g.drawScaledImage(img[0],(int)(681 -  (m_iButtonAnimation[m_iBAC[15]])/2+m_iX[2]+m_iRetina4inchX+40-addx1/2+addx/2), (int)(23-(m_iButtonAnimation[m_iBAC[15]])/2-addy1/2+addy/2),
                          (int)((27+m_iButtonAnimation[m_iBAC[15]])*scaleXX), (int)((26+m_iButtonAnimation[m_iBAC[15]])*scaleXX), 18);
			}else {
                            g.drawScaledImage(img[0], (633 -  (m_iButtonAnimation[m_iBAC[15]])/2+50+m_iRetina4inchX), 8- (m_iButtonAnimation[m_iBAC[15]])/2-5, 44 +(m_iButtonAnimation[m_iBAC[15]]),
                                              45+(m_iButtonAnimation[m_iBAC[15]]), 23);
			}

		g.setFlipMode(2);
		g.drawImage(img[5], 670+m_iRetina4inchX, 585, 11);

		g.setFlipMode(0);
		if(m_iItemShopFlagSave >= 1 && m_iStoragePowerFlag == 0) {
			g.drawScaledImage(img[0], 344- (m_iButtonAnimation[m_iBAC[13]])/2+m_iRetina4inchX,590 -  (m_iButtonAnimation[m_iBAC[13]])/2,(247+m_iButtonAnimation[m_iBAC[13]]),
				48+(m_iButtonAnimation[m_iBAC[13]]), 22);
		
			if(m_iItemTimeSaleFlag >= 2  && m_iStoragePowerFlag == 0) {
			g.drawScaledImage(img[3], 154+m_iRetina4inchX, 574, 205, 65, 8);
			tmp = m_iItemTimeSaleSessionTime;
			// clamp to 99:59 (hours:minutes)
			if(tmp >= 359940) tmp = 359940;
			// Anything under a minute is shown as 00:01 rather than 00:00.
			if(tmp <= 59) tmp = 60;
			// The two layouts differ only in the x positions of the four digits.
			if(_Ja_And_En_==0) {
				// The digits are hours tens, hours ones, minutes tens and minutes ones, each drawn
				// as frame 57 + digit. 3725 s gives 0, 1, 0, 2.
				g.drawImage(img2[4], 154+70+m_iRetina4inchX, 606, 57+(tmp/60/60/10%10));
				g.drawImage(img2[4], 154+84+m_iRetina4inchX, 606, 57+(tmp/60/60%10));
				g.drawImage(img2[4], 154+135+m_iRetina4inchX, 606, 57+(tmp/60/10%6));
				g.drawImage(img2[4], 154+149+m_iRetina4inchX, 606, 57+(tmp/60%10));
					
			}else {
				g.drawImage(img2[4], 154+111+m_iRetina4inchX, 606, 57+(tmp/60/60/10%10));
				g.drawImage(img2[4], 154+125+m_iRetina4inchX, 606, 57+(tmp/60/60%10));
				g.drawImage(img2[4], 154+150+m_iRetina4inchX, 606, 57+(tmp/60/10%6));
				g.drawImage(img2[4], 154+164+m_iRetina4inchX, 606, 57+(tmp/60%10));
			}
		}
			// imgNew is visible four ticks out of every eight.
			if( m_iItemShopFlagSave  == 1 ) 
				if( (m_iCount[3] % 8) / 4  == 0 ) 
					g.drawScaledImage(imgNew, 312+m_iRetina4inchX, 550 , 80, 80,0);
		}

    // Recomputed for the 55x42 icon before it is drawn.
    addx = 55*scaleXX - 55;
    addy = 42*scaleXX - 42;
    
		g.drawScaledImage(img[0],(int)(688 -  (m_iButtonAnimation[m_iBAC[14]])/2+m_iX[2]+m_iRetina4inchX-addx/2), (int)(593- (m_iButtonAnimation[m_iBAC[14]])/2-addy/2),
                      (int)((55+m_iButtonAnimation[m_iBAC[14]])*scaleXX), (int)((42+m_iButtonAnimation[m_iBAC[14]])*scaleXX), 21);
		if(m_iCatFoodFlagSave >= 1 ) {
					g.drawScaledImage(img[0], (int)(733 -  (m_iButtonAnimation[m_iBAC[14]])/2+m_iX[2]+m_iRetina4inchX - addx1/2+addx/2), (int)(610 - (m_iButtonAnimation[m_iBAC[14]])/2-addy1/2+addy/2),
                                      (int)((27+m_iButtonAnimation[m_iBAC[14]])*scaleXX), (int)((26+m_iButtonAnimation[m_iBAC[14]])*scaleXX), 18);
          // scaleXX advances only here, so the pulse runs only while m_iCatFoodFlagSave is at
          // least 1.
          scaleXX += _step;
		}
		g.drawImage(img[0], 610+m_iRetina4inchX, 607, 24);
		
		tmp = m_iCatFoodSave.get();
		tmp2 = 0;
		// m_iCatFoodSave is printed the same way, at y 592.
		do{
			g.drawImage(img[5], 924-tmp2*29+m_iRetina4inchX, 592,tmp % 10);
      
			tmp /= 10;
			tmp2++;
		}while(tmp > 0);
	}}
