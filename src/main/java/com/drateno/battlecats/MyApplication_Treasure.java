/*
 * Runs the treasure screen: horizontally swiped pages, each a grid of cells whose icons show a
 * saved state from 0 to 3, entered and left through a door transition. Treasureinit must run first
 * to reset the shared counters, flags, button rectangles and images that TreasureUpdate advances
 * each frame and TreasureDraw reads. The page offset m_iX[0] ties them together: drags and inertia
 * move it, and it snaps to a page edge. The page and cell derived from it choose what
 * TreasureLoadinit is given and where TreasureDraw places everything.
 */
package com.drateno.battlecats;

import com.drateno.library.ad.aAd;
import com.drateno.library.basic.aGraphics;
import com.drateno.library.basic.aMath;
import com.drateno.library.basic.aSound;
import com.drateno.library.basic.aString;
import com.drateno.library.basic.aTexture;
import com.drateno.library.basic.aUtilityBase;

public class MyApplication_Treasure extends MyApplication_UnitAdoption
{
	/**
	 * Resets screen state before the first update. Images from index 6 up to six before the end
	 * are released. Buttons 1, 2, 5, 13, 14 and 15 get rectangles as x, y, width, height for
	 * SquareCollision; every other button is parked at -1000 so no touch can hit it. When
	 * m_iItemShopFlag is 0, the cat animation restarts from its last frame and the page selection
	 * is cleared; otherwise the previous selection is kept.
	 */
	void Treasureinit() 
	{
		aAd.getInstance().hide();
		ImagesRelease();
		for(int i=6;i<arraySize(img)-6;i++)
		{
			if(img[i].isCreated())
			{
				img[i].release();
			}
		}

		for(int i=0;i<arraySize(m_bSndPushFlag);i++)
		{
			m_bSndPushFlag[i] = false;
		}
		// Flag 3 starts true so the page-settled click does not play on the first still frame.
		m_bSndPushFlag[3] = true;
		
		for(int i=0;i<arraySize(m_iPushButton);i++)
		{
			for(int j=0;j<arraySize(m_iPushButton[i]);j++)
			{
				m_iPushButton[i][j] = -1000;
			}
		}
		m_iCatFlag[0] = 0;
		TreasureValue();
		for(int i=0;i<arraySize(m_iCount);i++)
		{
			m_iCount[i] = 0;
		}
		if(m_iItemShopFlag == 0)
		{
			// m_iCount[0] counts down by one per frame in TreasureUpdate, so the cat animation
			// plays from its last table entry down to index 0.
			m_iCount[0] = arraySize(m_iCatAnimation1)-1;
		}
		m_iPushButton[1][0] = 36;
		m_iPushButton[1][1] = 171;
		m_iPushButton[1][2] = 88;
		m_iPushButton[1][3] = 97;
		// m_iRetina4inchX shifts right-side elements to match a wider screen.
		m_iPushButton[2][0] = 836+m_iRetina4inchX;
		m_iPushButton[2][1] = 171;
		m_iPushButton[2][2] = 88;
		m_iPushButton[2][3] = 97;
		if(m_iItemShopFlag == 0)
		{
			for(int i=0;i<arraySize(m_iTreasureSelect);i++)
			{
				m_iTreasureSelect[i] = 0;
			}
		}
		for(int i=0;i<arraySize(m_iX);i++)
		{
			m_iX[i] = 0;
		}
		for(int i=0;i<arraySize(m_iY);i++)
		{
			m_iY[i] = 0;
		}
		for(int i=0;i<arraySize(m_iPageValue);i++)
		{
			m_iPageValue[i] = 0;
		}
		for(int i=0;i<arraySize(m_iSpeed);i++)
		{
			m_iSpeed[i] = 0;
		}
		// m_iPageValue[1] is the page count, 11 here; the scroll clamp in TreasureUpdate adds all
		// three entries, so [0] and [2] would add pages, and here they add none.
		m_iPageValue[0] = 0;
		m_iPageValue[1] = 11;
		m_iPageValue[2] = 0;
		// One page is one screen width, so page n sits at m_iX[0] = -n*m_iIntervalX; page 0 starts
		// at 0.
		m_iIntervalX = getWidth();
		m_iX[0] = -(m_iIntervalX*m_iPageValue[0]);
		// Set to -1 before the load, as TreasureUpdate also does whenever the page changes.
		m_iTreasureLoadinit = -1;
		TreasureLoadinit(m_iTreasureSelect[2]);
		m_iPushButton[5][0] = 4;
		m_iPushButton[5][1] = 541;
		m_iPushButton[5][2] = 95;
		m_iPushButton[5][3] = 95;
		m_iPushButton[13][0] = 344+m_iRetina4inchX;
		m_iPushButton[13][1] = 560;
		m_iPushButton[13][2] = 247;
		m_iPushButton[13][3] = 88;
		m_iPushButton[14][0] = 680+m_iRetina4inchX;
		m_iPushButton[14][1] = 552;
		m_iPushButton[14][2] = 88;
		m_iPushButton[14][3] = 88;
		m_iPushButton[15][0] = 626+m_iRetina4inchX;
		m_iPushButton[15][1] = 0;
		m_iPushButton[15][2] = 88;
		m_iPushButton[15][3] = 88;
		for(int i=0;i<arraySize(m_iMenuNameX);i++)
		{
			m_iMenuNameX[i] = 0;
		}
		// Index 1 starts fully off-screen at 297 and index 0 at 0; the opening animation in
		// TreasureUpdate grows index 0 and then halves index 1.
		m_iMenuNameX[1] = 297;
		for(int i=0;i<arraySize(m_iBAC);i++)
		{
			m_iBAC[i] = 0;
		}
		for(int i=0;i<arraySize(m_iIBAC);i++)
		{
			m_iIBAC[i] = 0;
		}
		for(int i=0;i<arraySize(m_iGBAC);i++)
		{
			m_iGBAC[i] = 0;
		}
		for(int i=0;i<arraySize(m_iOBAC);i++)
		{
			m_iOBAC[i] = 0;
		}
		for(int i=0;i<arraySize(m_iUBAC);i++)
		{
			m_iUBAC[i] = 0;
		}
		for(int i=0;i<arraySize(m_iPBAC);i++)
		{
			m_iPBAC[i] = 0;
		}
		for(int i=0;i<arraySize(m_iTBAC);i++)
		{
			m_iTBAC[i] = 0;
		}
		// TreasureDraw uses img[6] for the background, cell icons and cursor, and img[8] for the
		// page frames.
		if(img[6].isCreated())
		{
			img[6].release();
		}
		if(!img[6].isCreated())
		{
			img[6].load(aUtilityBase.localize(aString.format("img%03d.png",17)),aUtilityBase.localize(aString.format("img%03d.imgcut",17)));
		}
		if(img[8].isCreated())
		{
			img[8].release();
		}
		if(!img[8].isCreated())
		{
			img[8].load(aUtilityBase.localize(aString.format("ot%03d_c.png",11)),aUtilityBase.localize(aString.format("ot%03d_c.imgcut",11)));
		}

		for(int i=0;i<arraySize(m_bFlag);i++)
		{
			m_bFlag[i] = false;
		}
		// Flag 0 starts the door-opening transition; scrolling, taps and the back button highlight
		// are ignored until it ends.
		m_bFlag[0] = true;
		m_bCorrection = false;
		m_bTCFlag = false;
		m_bTFFlag = false;
		// Entries marked 1 become 2 on each visit; other values are left alone.
		for(int i=0;i<arraySize(m_iTCViewSave);i++)
		{
			if(m_iTCViewSave[i] == 1)
			{
				m_iTCViewSave[i] = 2;
			}
		}
	}
	
	/**
	 * Advances one frame. Scrolling and input run only while no door transition (flags 0, 1, 13)
	 * and no fade is active. Transitions then animate, and the current page is passed to
	 * TreasureLoadinit at the end. Returns false right after switching to another screen, the
	 * tutorial, a popup or the network flag, and true otherwise.
	 */
	boolean TreasureUpdate()
	{
		// Frame counter that TreasureDraw uses for the two-frame blink of the cell cursor and the
		// back button highlight.
		m_iCount[3]++;
		if(!m_bFlag[0] && !m_bFlag[1] && !m_bFadeFlag && !m_bFlag[13])
		{
			// m_iX[1] moves opposite to m_iX[0]. A released speed keeps going and loses 10% per
			// frame, truncated toward zero, e.g. 40, 36, 32, 28, 25.
			m_iX[0] += m_iSpeed[0];
			m_iX[1] -= m_iSpeed[0];
			m_iSpeed[0] = (int)(m_iSpeed[0]* 0.9);
			// Scrolling may overshoot the first and last page by half a page less 20 pixels. With
			// width 960 and 11 pages the range is 460 down to -(10*960+460) = -10060; reaching
			// either end stops the motion.
			if(m_iX[0] >= m_iIntervalX/2-20)
			{
				m_iX[0] = m_iIntervalX/2-20;
				m_iX[1] = m_iIntervalX*100;
				m_iSpeed[0] = 0;
			}
			else if(m_iX[0] < -(m_iIntervalX*(m_iPageValue[0]+m_iPageValue[1]+m_iPageValue[2])-m_iIntervalX+m_iIntervalX/2-20))
			{
				m_iX[0] = -(m_iIntervalX*(m_iPageValue[0]+m_iPageValue[1]+m_iPageValue[2])-m_iIntervalX+m_iIntervalX/2-20);
				m_iSpeed[0] = 0;
				m_iX[1] = m_iIntervalX*100;
			}
			// Flag 5 is set when the touch picked a cell, which freezes dragging for the rest of
			// that touch.
			if(isTouch() && !m_bFlag[5])
			{
				// A drag starts only after a move of 10 pixels within one frame; smaller jitter
				// zeroes the speed, so taps do not scroll. Once latched, m_bCorrection holds until
				// release.
				if((getTouchX()-getTouchPreviousX() <= -10 || getTouchX()-getTouchPreviousX() >= 10) || m_bCorrection)
				{
					m_bCorrection = true;
				}
				else
				{
					m_iSpeed[0] = 0;
				}
				if(m_bCorrection)
				{
					// While dragging, the speed is the finger's movement this frame, so the page
					// follows the finger. Flag 9 marks an active drag and blocks cell taps and
					// buttons.
					m_iSpeed[0] = getTouchX()-getTouchPreviousX();
					if(m_iSpeed[0] != 0 && !m_bFlag[9])
					{
						m_bFlag[9] = true;
					}
				}
			}
			else
			{
				m_bCorrection = false;
				// True for any speed from -7 to 7; only then does the snap start.
				if(m_iSpeed[0] >= 0 && m_iSpeed[0] < 8 || m_iSpeed[0] > -8 && m_iSpeed[0] <= 0)
				{
					m_iSpeed[0] = 0;
					// snap the page position toward the nearest page boundary
					if(m_iX[0] % m_iIntervalX != 0)
					{
						// Java's % keeps the sign of m_iX[0], so the cases split on sign. Each
						// frame moves a quarter of the way to the nearest page edge. With width
						// 960, -1500 is past halfway and moves by (-540+964)/4 = 106 toward -1920;
						// -1200 moves by (-240-4)/4 = -61 back toward -960.
						if(-m_iX[0] >= 0)
						{
							if(-m_iX[0] % m_iIntervalX >= m_iIntervalX/2)
							{
								m_iX[0] -= (m_iX[0] % m_iIntervalX + m_iIntervalX + 4) / 4;
								if((m_iX[0] % m_iIntervalX + m_iIntervalX + 4) / 4 == 0)
								{
									m_iX[0] = (m_iX[0] / m_iIntervalX -1)*m_iIntervalX;
								}
							}
							else
							{
								m_iX[0] -= (m_iX[0] % m_iIntervalX - 4) / 4;
								if((m_iX[0] % m_iIntervalX - 4) / 4 == 0)
								{
									m_iX[0] = (m_iX[0] / m_iIntervalX)*m_iIntervalX;
								}
							}
						}
						else 
						{
							// Positive offsets come from overscrolling before page 0: 300 moves by
							// (300+4)/4 = 76 toward 0.
							if(-m_iX[0] % m_iIntervalX >= m_iIntervalX/2)
							{
								m_iX[0] -= (m_iX[0] % m_iIntervalX + m_iIntervalX - 4) / 4;
								if((m_iX[0] % m_iIntervalX + m_iIntervalX - 4) / 4 == 0)
								{
									m_iX[0] = (m_iX[0] / m_iIntervalX-1)*m_iIntervalX;
								}
							}
							else
							{
								m_iX[0] -= (m_iX[0] % m_iIntervalX + 4) / 4;
								if((m_iX[0] % m_iIntervalX + 4) / 4 == 0)
								{
									m_iX[0] = (m_iX[0] / m_iIntervalX)*m_iIntervalX;
								}
							}
						}
					}
					// Flag 9 clears only on a frame that is not the touch-up frame, so the release
					// that ends a drag does not also count as a button tap.
					if(!isTouchUp())
					{
						m_bFlag[9] = false;
					}
				}
			}
			// A click plays whenever the page boundary under the offset changes while moving, and
			// once more when the offset settles exactly on a page edge.
			if(m_iSpeed[0] < 0)
			{
				if(m_iTreasureSelect[0] != -(m_iX[0]/m_iIntervalX))
				{
					aSound.getInstance().play(10);
				}
				m_bSndPushFlag[3] = false;
			}
			else if(m_iSpeed[0] > 0)
			{
				// Adding 100 pages keeps the numerator positive, so integer division rounds down
				// instead of toward zero. With width 960 at -1500 this gives 94500/960 = 98, which
				// is 100 plus floor(-1.56). select[0] uses plain division, -(-1500/960) = 1, so
				// each catches the crossing in one direction.
				if(m_iTreasureSelect[1] != (m_iIntervalX*100+m_iX[0])/m_iIntervalX)
				{
					aSound.getInstance().play(10);
				}
				m_bSndPushFlag[3] = false;
			}
			else
			{
				if(m_iX[0] % m_iIntervalX == 0 && m_iSpeed[0] == 0 && !m_bSndPushFlag[3])
				{
					aSound.getInstance().play(10);
					m_bSndPushFlag[3] = true;
				}
			}
			if(m_iTreasureSelect[0] != -(m_iX[0]/m_iIntervalX) && -(m_iX[0]/m_iIntervalX) >= 0)
			{
				m_iTreasureSelect[0] = -(m_iX[0]/m_iIntervalX);
			}
			if(m_iTreasureSelect[1] != (m_iIntervalX*100+m_iX[0])/m_iIntervalX)
			{
				m_iTreasureSelect[1] = (m_iIntervalX*100+m_iX[0])/m_iIntervalX;
			}
			// Subtracting half a page before dividing picks the nearest page: -1500 gives
			// -(-1980/960) = 2, and -1200 gives 1. A page change clears the chosen cell and sets
			// m_iTreasureLoadinit to -1 before the load at the end of the update.
			if(-(m_iX[0]-m_iIntervalX/2)/m_iIntervalX != m_iTreasureSelect[2])
			{
				m_iTreasureSelect[2] = -(m_iX[0]-m_iIntervalX/2)/m_iIntervalX;
				m_iTreasureLoadinit = -1;
				m_iTreasureSelect[3] = 0;
			}
			// Button actions are delayed. A tap starts that button's m_iBAC counter, which steps
			// through m_iButtonAnimation one entry per frame; the action fires after the last
			// entry. Only one counter advances per frame, checked in the order 5, 13, 14.
			if(!m_bPopUpFlag && !m_bFadeFlag && !m_bFlag[9])
			{
				if(m_iBAC[5] >= 1)
				{
					m_iBAC[5]++;
					if(m_iBAC[5] > arraySize(m_iButtonAnimation)-1)
					{
						m_iBAC[5] = 0;
						m_bFlag[1] = true;
					}
				}
				else if(m_iBAC[13] >= 1)
				{
					m_iBAC[13]++;
					if(m_iBAC[13] > arraySize(m_iButtonAnimation)-1)
					{
						m_iBAC[13] = 0;
						if(m_iItemShopFlagSave >= 1)
						{
							m_bFlag[13] = true;
						}
					}
				}
				else if(m_iBAC[14] >= 1)
				{
					m_iBAC[14]++;
					if(m_iBAC[14] > arraySize(m_iButtonAnimation)-1)
					{
						m_iBAC[14] = 0;
						// The tutorial runs once, recorded in m_iTutorialSave[8]. Later, a cat
						// food total of 900000 or more opens popup 10000 instead of the network
						// request.
						if(m_iTutorialSave[8] == 0)
						{
							onDraw();
							m_iTutorialSave[8] = 1;
							m_bTutorialFlag = true;
							for(int i=0;i<arraySize(m_iTutorialTime);i++)
							{
								m_iTutorialTime[i] = 0;
							}
							aSound.getInstance().setBGMVolume(50);
							return false;
						}
						else if(m_iCatFoodSave.get() >= 900000)
						{
							onDraw();
							m_bPopUpFlag = true;
							m_iPopUpType = 10000;
							return false;
						}
						else
						{
							onDraw();
							browser_tag = 0;
							m_bNetworkFlag = true;
							return false;
						}
					}
				}
				else
				{
					// Holding on the button plays the press sound once per press; releasing inside
					// it starts the press animation.
					if(isTouch() && SquareCollision(m_iPushButton[5][0],m_iPushButton[5][1],m_iPushButton[5][2],m_iPushButton[5][3]))
					{
						if(!m_bSndPushFlag[5])
						{
							aSound.getInstance().play(10);
							m_bSndPushFlag[5] = true;
						}
					}
					else 
					{
						m_bSndPushFlag[5] = false;
					}
					if(isTouchUp() && SquareCollision(m_iPushButton[5][0],m_iPushButton[5][1],m_iPushButton[5][2],m_iPushButton[5][3]))
					{
						m_iBAC[5]++;
						aSound.getInstance().play(11);
					}
					else if(isBackKeyPressed())
					{
						m_bFlag[1] = true;
					}
					else if(isTouchUp() && SquareCollision(m_iPushButton[14][0],m_iPushButton[14][1],m_iPushButton[14][2],m_iPushButton[14][3]))
					{
						// Button 14 reacts only when m_iCatFoodFlagSave is at least 1.
						if(m_iCatFoodFlagSave >= 1)
						{
							aSound.getInstance().play(11);
							m_iBAC[14]++;
						}
					}
					else if(isTouch() && !m_bFlag[9])
					{
						// Cells sit four per row, 127 pixels apart, with rows 90 pixels apart.
						// Cell 5 is column 1, row 1, and is hit at x = width/2-119, y = 426, size
						// 112 by 88. Only the current page's m_iTreasure1 count is tested.
						for(int i=0;i<m_iTreasure1[m_iTreasureSelect[2]];i++)
						{
							if(SquareCollision(getWidth()/2-254+(i%4)*127+8,(i/4)*90+342-6,112,88))
							{
								if(m_iTreasureSelect[3] != i)
								{
									aSound.getInstance().play(10);
									m_iTreasureSelect[3] = i;
									m_bFlag[5] = true;
								}
							}
						}
					}
					else 
					{
						m_bFlag[5] = false;
					}
					if(isTouch() && SquareCollision(m_iPushButton[14][0],m_iPushButton[14][1],m_iPushButton[14][2],m_iPushButton[14][3]) && m_iCatFoodFlagSave >= 1)
					{
						if(!m_bSndPushFlag[14])
						{
							m_bSndPushFlag[14] = true;
							aSound.getInstance().play(10);
						}
					}
					else 
					{
						m_bSndPushFlag[14] = false;
					}
				}
			}
		}

		// Opening: m_iMenuNameX[0] doubles plus one (0, 1, 3, 7, ..., 255) and clamps at 297, then
		// m_iMenuNameX[1] halves from 297 to 0. Meanwhile the door steps through m_iDoor1 and then
		// stays at full width. The transition ends only after both the table and the halving
		// finish.
		if(m_bFlag[0])
		{
			m_iCount[2]++;
			m_iMenuNameX[0] = 2*m_iMenuNameX[0]+1;
			if(m_iMenuNameX[0] >= 297)
			{
				m_iMenuNameX[0] = 297;
				m_iMenuNameX[1] = m_iMenuNameX[1]/2;
			}
			if(m_iCount[2] > arraySize(m_iDoor1)-1)
			{
				m_iCount[2] = arraySize(m_iDoor1)-1;
				m_iDoorX = getWidth();
				if(m_iMenuNameX[1] <= 0)
				{
					m_bFlag[0] = false;
					m_iCount[2] = 0;
					m_iItemShopFlag = 0;
				}
			}
			else 
			{
				m_iDoorX = m_iDoor1[m_iCount[2]];
			}
		}
		else if(m_bFlag[1])
		{
			// Closing mirrors opening, with the table read backward and the door ending at 0. It
			// then selects title screen 5 and returns false.
			m_iCount[2]++;
			m_iMenuNameX[1] = 2*m_iMenuNameX[1]+1;
			if(m_iMenuNameX[1] >= 297)
			{
				m_iMenuNameX[1] = 297;
				m_iMenuNameX[0] = m_iMenuNameX[0]/2;
			}
			if(m_iCount[2] > arraySize(m_iDoor1)-1)
			{
				m_iCount[2] = arraySize(m_iDoor1)-1;
				m_iDoorX = 0;
				if(m_iMenuNameX[0] <= 0)
				{
					m_iCount[2] = 0;
					onDraw();

					m_iTitleSelect = 5;
					m_iTitleinit = -1;
					m_bFlag[1] = false;
					return false;
				}
			}
			else 
			{
				m_iDoorX = m_iDoor1[arraySize(m_iDoor1)-1-m_iCount[2]];
			}
		}
		m_iCount[4]++;
		// The cat animation counter stops at 0 and stays there.
		m_iCount[0]--;
		if(m_iCount[0] <= 0)
		{
			m_iCount[0] = 0;
		}
		// The item shop transition runs m_iDoor1 backward and holds the door closed for one extra
		// frame. It then switches to title screen 999 with m_iItemShopFlag set to 4.
		if(m_bFlag[13])
		{
			m_iCount[2]++;
			if(m_iCount[2] > arraySize(m_iDoor1)-1)
			{
				m_iDoorX = 0;
			}
			else 
			{
				m_iDoorX = m_iDoor1[arraySize(m_iDoor1)-1-m_iCount[2]];
			}
			if(m_iCount[2] > arraySize(m_iDoor1))
			{
				m_iDoorX = 0;
				m_iCount[2] = 0;
				onDraw();
				m_iTitleSelect = 999;
				m_iTitleinit = -1;
				m_iItemShopFlag = 4;
				return false;
			}
		}
		// Flag 10 lights the back button while it is touched on an idle screen. It stays set
		// during the button's press animation and during the closing transition.
		if(!m_bFlag[0] && !m_bFlag[1] && !m_bFlag[13] && !m_bPageFlag[0] && !m_bPageFlag[1]  && !m_bFadeFlag && !m_bChangeOverFlag && !m_bFlag[9])
		{
			if((isTouch() || isTouchUp()) && SquareCollision(m_iPushButton[5][0],m_iPushButton[5][1],m_iPushButton[5][2],m_iPushButton[5][3]))
			{
				m_bFlag[10] = true;
			}
			else
			{
				if(m_iBAC[5] == 0 && !m_bFlag[1])
				{
					m_bFlag[10] = false;
				}
			}
		}
		else
		{
			if(m_iBAC[5] == 0 && !m_bFlag[1])
			{
				m_bFlag[10] = false;
			}
		}
		TreasureLoadinit(m_iTreasureSelect[2]);
		return true;
	}
	
	/**
	 * Draws one frame from the state TreasureUpdate leaves. Everything tied to a page is shifted
	 * by m_iX[0] plus the page index times the screen width, so it scrolls with the drag. Drawing
	 * runs from the background and page content up through the arrows, doors, cat, bars and the
	 * counters on top.
	 */
	void TreasureDraw(aGraphics g)
	{
		g.setColor(0, 0, 0);
		g.fillRect(0, 0-m_iiPad_Y, getWidth(), getHeight());
		g.drawScaledImage(img[6], 0,0,getWidth(), 640, 0);
		// Frames are drawn for every page; img[7] then marks the current page.
		for(int i=0;i<m_iPageValue[1];i++)
		{
			g.drawImage(img[8], m_iX[0]+179+m_iIntervalX*i+m_iRetina4inchX/2, 68, 0);
		}
		g.drawImage(img[7], m_iX[0]+179+m_iTreasureSelect[2]*m_iIntervalX+m_iRetina4inchX/2, 68, 0);
		
		// The title is two pieces: text[0], then text[3] in yellow 30 pixels later. Their summed
		// width centres the pair. Without text[3], text[0] is centred alone using anchor 1.
		int width = 0;
		if(text[3].isCreated())
		{
			width = aTexture.getTextWidth(m_sTreasure3[m_iTreasureSelect[2]][0], 30) + 30;
			width += aTexture.getTextWidth(aString.format("%d",m_iTreasureValue[m_iStageLv][m_iTreasureSelect[2]]), 30);
			width += aTexture.getTextWidth(m_sTreasure2[8], 30);
			width += aTexture.getTextWidth(m_sTreasure2[7], 30);
		}
		g.setColor(255, 255, 255);

		if(text[3].isCreated())
		{
			g.drawString(text[0], getWidth()/2-width/2+m_iX[0]+m_iTreasureSelect[2]*m_iIntervalX, 75, 0);		
			width = getWidth()/2-width/2;
			width += aTexture.getTextWidth(m_sTreasure3[m_iTreasureSelect[2]][0], 30) + 30;
			g.setColor(255, 255, 0);
			g.drawString(text[3], m_iX[0]+width+m_iTreasureSelect[2]*m_iIntervalX, 75, 0);
		}
		else 
		{
			g.drawString(text[0], getWidth()/2+m_iX[0]+m_iTreasureSelect[2]*m_iIntervalX, 75, 1);
		}
		g.setColor(255, 255, 255);
		g.drawString(text[1], getWidth()/2+m_iX[0]+m_iTreasureSelect[2]*m_iIntervalX, 232, 1);
		g.drawString(text[2], getWidth()/2+m_iX[0]+m_iTreasureSelect[2]*m_iIntervalX, 268, 1);
		// Icons for all pages are drawn, with a frame equal to the saved state plus one, so states
		// 0 to 3 show frames 1 to 4 and other values draw nothing. Columns here are 133 pixels
		// apart.
		for(int i=0;i<arraySize(m_iTreasure1);i++)
		{
			for(int j=0;j<m_iTreasure1[i];j++)
			{
				if(m_iTreasureSave[m_iStageLv][m_iTreasure2[i][j]] == 0)
				{
					g.drawImage(img[6], m_iX[0] + m_iIntervalX*i + m_iRetina4inchX/2 + (j%4)*133+224, (j/4)*90+325, 1);
				}
				else if(m_iTreasureSave[m_iStageLv][m_iTreasure2[i][j]] == 1)
				{
					g.drawImage(img[6], m_iX[0] + m_iIntervalX*i + m_iRetina4inchX/2 + (j%4)*133+224, (j/4)*90+325, 2);
				}
				else if(m_iTreasureSave[m_iStageLv][m_iTreasure2[i][j]] == 2)
				{
					g.drawImage(img[6], m_iX[0] + m_iIntervalX*i + m_iRetina4inchX/2 + (j%4)*133+224, (j/4)*90+325, 3);
				}
				else if(m_iTreasureSave[m_iStageLv][m_iTreasure2[i][j]] == 3)
				{
					g.drawImage(img[6], m_iX[0] + m_iIntervalX*i + m_iRetina4inchX/2 + (j%4)*133+224, (j/4)*90+325, 4);
				}
			}
		}
		// The cursor switches between frames 6 and 5 every two frames of the update counter; only
		// cells 0 to 7 are checked.
		for(int i=0;i<8;i++)
		{
			if(i == m_iTreasureSelect[3])
			{
				if(m_iCount[3]%4 != 0 && m_iCount[3]%4 != 1)
				{
					g.drawImage(img[6], (i%4)*133+217 + m_iX[0] + m_iTreasureSelect[2]*m_iIntervalX + m_iRetina4inchX/2, (i/4)*90+319, 6);
				}
				else
				{
					g.drawImage(img[6], (i%4)*133+217 + m_iX[0] + m_iTreasureSelect[2]*m_iIntervalX + m_iRetina4inchX/2, (i/4)*90+319, 5);
				}
			}
		}

		// Each cell owns three lines, text[cell*3+4] to text[cell*3+6]. The first two are centred
		// as a pair at y 505 and the third is centred at 541, and the measured strings depend on
		// the saved state.
		if(_Ja_And_En_ == 0)//日本語ならば
		{
			if(m_iTreasureSave[m_iStageLv][m_iTreasure2[m_iTreasureSelect[2]][m_iTreasureSelect[3]]] == 0)
			{
				width = aTexture.getTextWidth(m_sTreasure2[3], 30) + 15 + aTexture.getTextWidth(m_sTreasure1[48], 30);
				g.setColor(255, 255, 0);
				g.drawString(text[m_iTreasureSelect[3]*3+4+0], getWidth()/2-width/2+m_iX[0]+m_iTreasureSelect[2]*m_iIntervalX, 505, 0);
				width = getWidth()/2-width/2;
				width += aTexture.getTextWidth(m_sTreasure2[3], 30) + 15;
				g.setColor(255, 255, 255);
				g.drawString(text[m_iTreasureSelect[3]*3+4+1], m_iX[0]+width+m_iTreasureSelect[2]*m_iIntervalX, 505, 0);
				// Page 10 draws no third line for state 0.
				if(m_iTreasureSelect[2] != 10)
				{
					width = aTexture.getTextWidth(m_sStageName[m_iTreasure2[m_iTreasureSelect[2]][m_iTreasureSelect[3]]], 30) + aTexture.getTextWidth(m_sTreasure2[9], 30);
					g.drawString(text[m_iTreasureSelect[3]*3+4+2], getWidth()/2-width/2+m_iX[0]+m_iTreasureSelect[2]*m_iIntervalX, 541, 0);
				}
			}
			else if(m_iTreasureSave[m_iStageLv][m_iTreasure2[m_iTreasureSelect[2]][m_iTreasureSelect[3]]] == 1)
			{
				width = aTexture.getTextWidth(m_sTreasure2[3], 30) + 15 + aTexture.getTextWidth(m_sTreasure2[0], 30) + aTexture.getTextWidth(m_sTreasure1[m_iTreasure2[m_iTreasureSelect[2]][m_iTreasureSelect[3]]], 30);
				g.setColor(255, 255, 0);
				g.drawString(text[m_iTreasureSelect[3]*3+4+0], getWidth()/2-width/2+m_iX[0]+m_iTreasureSelect[2]*m_iIntervalX, 505, 0);
				width = getWidth()/2-width/2;
				width += aTexture.getTextWidth(m_sTreasure2[3], 30) + 15;
				g.setColor(255, 255, 255);
				g.drawString(text[m_iTreasureSelect[3]*3+4+1], m_iX[0]+width+m_iTreasureSelect[2]*m_iIntervalX, 505, 0);
				width = aTexture.getTextWidth(m_sStageName[m_iTreasure2[m_iTreasureSelect[2]][m_iTreasureSelect[3]]], 30) + aTexture.getTextWidth(m_sTreasure2[4], 30);
				g.drawString(text[m_iTreasureSelect[3]*3+4+2], getWidth()/2-width/2+m_iX[0]+m_iTreasureSelect[2]*m_iIntervalX, 541, 0);
			}
			else if(m_iTreasureSave[m_iStageLv][m_iTreasure2[m_iTreasureSelect[2]][m_iTreasureSelect[3]]] == 2)
			{
				width = aTexture.getTextWidth(m_sTreasure2[3], 30) + 15 + aTexture.getTextWidth(m_sTreasure2[1], 30) + aTexture.getTextWidth(m_sTreasure1[m_iTreasure2[m_iTreasureSelect[2]][m_iTreasureSelect[3]]], 30);
				g.setColor(255, 255, 0);
				g.drawString(text[m_iTreasureSelect[3]*3+4+0], getWidth()/2-width/2+m_iX[0]+m_iTreasureSelect[2]*m_iIntervalX, 505, 0);
				width = getWidth()/2-width/2;
				width += aTexture.getTextWidth(m_sTreasure2[3], 30) + 15;
				g.setColor(255, 255, 255);
				g.drawString(text[m_iTreasureSelect[3]*3+4+1], m_iX[0]+width+m_iTreasureSelect[2]*m_iIntervalX, 505, 0);
				width = aTexture.getTextWidth(m_sStageName[m_iTreasure2[m_iTreasureSelect[2]][m_iTreasureSelect[3]]], 30) + aTexture.getTextWidth(m_sTreasure2[4], 30);
				g.drawString(text[m_iTreasureSelect[3]*3+4+2], getWidth()/2-width/2+m_iX[0]+m_iTreasureSelect[2]*m_iIntervalX, 541, 0);
			}
			else if(m_iTreasureSave[m_iStageLv][m_iTreasure2[m_iTreasureSelect[2]][m_iTreasureSelect[3]]] == 3)
			{
				width = aTexture.getTextWidth(m_sTreasure2[3], 30) + 15 + aTexture.getTextWidth(m_sTreasure2[2], 30) + aTexture.getTextWidth(m_sTreasure1[m_iTreasure2[m_iTreasureSelect[2]][m_iTreasureSelect[3]]], 30);
				g.setColor(255, 255, 0);
				g.drawString(text[m_iTreasureSelect[3]*3+4+0], getWidth()/2-width/2+m_iX[0]+m_iTreasureSelect[2]*m_iIntervalX, 505, 0);
				width = getWidth()/2-width/2;
				width += aTexture.getTextWidth(m_sTreasure2[3], 30) + 15;
				g.setColor(255, 255, 255);
				g.drawString(text[m_iTreasureSelect[3]*3+4+1], m_iX[0]+width+m_iTreasureSelect[2]*m_iIntervalX, 505);
				width = aTexture.getTextWidth(m_sStageName[m_iTreasure2[m_iTreasureSelect[2]][m_iTreasureSelect[3]]], 30) + aTexture.getTextWidth(m_sTreasure2[4], 30);
				g.drawString(text[m_iTreasureSelect[3]*3+4+2], getWidth()/2-width/2+m_iX[0]+m_iTreasureSelect[2]*m_iIntervalX, 541, 0);
			}
		}
		else if(_Ja_And_En_ == 1)//英
		{
			// In English, widths use a measured space instead of the fixed 15, and stage names are
			// read from m_sStageName with an offset of 49. For states 1 to 3 the yellow highlight
			// moves to the second piece.
			if(m_iTreasureSave[m_iStageLv][m_iTreasure2[m_iTreasureSelect[2]][m_iTreasureSelect[3]]] == 0)
			{
				width = aTexture.getTextWidth(m_sTreasure2[3], 30) + aTexture.getTextWidth(aString.format(" "), 30) + aTexture.getTextWidth(m_sTreasure1[48], 30);
				g.setColor(255, 255, 0);
				g.drawString(text[m_iTreasureSelect[3]*3+4+0], getWidth()/2-width/2+m_iX[0]+m_iTreasureSelect[2]*m_iIntervalX, 505, 0);
				width = getWidth()/2-width/2;
				width += aTexture.getTextWidth(m_sTreasure2[3], 30) + aTexture.getTextWidth(aString.format(" "), 30);
				g.setColor(255, 255, 255);
				g.drawString(text[m_iTreasureSelect[3]*3+4+1], m_iX[0]+width+m_iTreasureSelect[2]*m_iIntervalX, 505, 0);
				if(m_iTreasureSelect[2] != 10)
				{
					width = aTexture.getTextWidth(aString.format("%s %s", m_sTreasure2[4], m_sStageName[m_iTreasure2[m_iTreasureSelect[2]][m_iTreasureSelect[3]]+49]), 30);
					g.drawString(text[m_iTreasureSelect[3]*3+4+2], getWidth()/2-width/2+m_iX[0]+m_iTreasureSelect[2]*m_iIntervalX, 541, 0);
				}
			}
			else if(m_iTreasureSave[m_iStageLv][m_iTreasure2[m_iTreasureSelect[2]][m_iTreasureSelect[3]]] == 1)
			{
				width = aTexture.getTextWidth(m_sTreasure2[10], 30) + aTexture.getTextWidth(aString.format(" "), 30) + aTexture.getTextWidth(m_sTreasure2[0], 30) + aTexture.getTextWidth(aString.format(" "), 30) + aTexture.getTextWidth(m_sTreasure1[m_iTreasure2[m_iTreasureSelect[2]][m_iTreasureSelect[3]]], 30);
				g.setColor(255, 255, 255);
				g.drawString(text[m_iTreasureSelect[3]*3+4+0], getWidth()/2-width/2+m_iX[0]+m_iTreasureSelect[2]*m_iIntervalX, 505, 0);
				width = getWidth()/2-width/2;
				width += aTexture.getTextWidth(m_sTreasure2[10], 30) + aTexture.getTextWidth(aString.format(" "), 30);
				g.setColor(255, 255, 0);
				g.drawString(text[m_iTreasureSelect[3]*3+4+1], m_iX[0]+width+m_iTreasureSelect[2]*m_iIntervalX, 505, 0);
				g.setColor(255, 255, 255);
				width = aTexture.getTextWidth(aString.format("%s %s", m_sTreasure2[4], m_sStageName[m_iTreasure2[m_iTreasureSelect[2]][m_iTreasureSelect[3]]+49]), 30);
				g.drawString(text[m_iTreasureSelect[3]*3+4+2], getWidth()/2-width/2+m_iX[0]+m_iTreasureSelect[2]*m_iIntervalX, 541, 0);
			}
			else if(m_iTreasureSave[m_iStageLv][m_iTreasure2[m_iTreasureSelect[2]][m_iTreasureSelect[3]]] == 2)
			{
				width = aTexture.getTextWidth(m_sTreasure2[10], 30) + aTexture.getTextWidth(aString.format(" "), 30) + aTexture.getTextWidth(m_sTreasure2[1], 30) + aTexture.getTextWidth(aString.format(" "), 30) + aTexture.getTextWidth(m_sTreasure1[m_iTreasure2[m_iTreasureSelect[2]][m_iTreasureSelect[3]]], 30);
				g.setColor(255, 255, 255);
				g.drawString(text[m_iTreasureSelect[3]*3+4+0], getWidth()/2-width/2+m_iX[0]+m_iTreasureSelect[2]*m_iIntervalX, 505, 0);
				width = getWidth()/2-width/2;
				width += aTexture.getTextWidth(m_sTreasure2[10], 30) + aTexture.getTextWidth(aString.format(" "), 30);
				g.setColor(255, 255, 0);
				g.drawString(text[m_iTreasureSelect[3]*3+4+1], m_iX[0]+width+m_iTreasureSelect[2]*m_iIntervalX, 505, 0);
				g.setColor(255, 255, 255);
				width = aTexture.getTextWidth(aString.format("%s %s", m_sTreasure2[4], m_sStageName[m_iTreasure2[m_iTreasureSelect[2]][m_iTreasureSelect[3]]+49]), 30);
				g.drawString(text[m_iTreasureSelect[3]*3+4+2], getWidth()/2-width/2+m_iX[0]+m_iTreasureSelect[2]*m_iIntervalX, 541, 0);
			}
			else if(m_iTreasureSave[m_iStageLv][m_iTreasure2[m_iTreasureSelect[2]][m_iTreasureSelect[3]]] == 3)
			{
				width = aTexture.getTextWidth(m_sTreasure2[10], 30) + aTexture.getTextWidth(aString.format(" "), 30) + aTexture.getTextWidth(m_sTreasure2[2], 30) + aTexture.getTextWidth(aString.format(" "), 30) + aTexture.getTextWidth(m_sTreasure1[m_iTreasure2[m_iTreasureSelect[2]][m_iTreasureSelect[3]]], 30);
				g.setColor(255, 255, 255);
				g.drawString(text[m_iTreasureSelect[3]*3+4+0], getWidth()/2-width/2+m_iX[0]+m_iTreasureSelect[2]*m_iIntervalX, 505, 0);
				width = getWidth()/2-width/2;
				width += aTexture.getTextWidth(m_sTreasure2[10], 30) + aTexture.getTextWidth(aString.format(" "), 30);
				g.setColor(255, 255, 0);
				g.drawString(text[m_iTreasureSelect[3]*3+4+1], m_iX[0]+width+m_iTreasureSelect[2]*m_iIntervalX, 505, 0);
				g.setColor(255, 255, 255);
				width = aTexture.getTextWidth(aString.format("%s %s", m_sTreasure2[4], m_sStageName[m_iTreasure2[m_iTreasureSelect[2]][m_iTreasureSelect[3]]+49]), 30);
				g.drawString(text[m_iTreasureSelect[3]*3+4+2], getWidth()/2-width/2+m_iX[0]+m_iTreasureSelect[2]*m_iIntervalX, 541, 0);
			}
		}
		if(m_iTreasureSave[m_iStageLv][m_iTreasure2[m_iTreasureSelect[2]][m_iTreasureSelect[3]]] == 0)
		{
			
		}
		else if(m_iTreasureSave[m_iStageLv][m_iTreasure2[m_iTreasureSelect[2]][m_iTreasureSelect[3]]] == 1)
		{
			
		}
		else if(m_iTreasureSave[m_iStageLv][m_iTreasure2[m_iTreasureSelect[2]][m_iTreasureSelect[3]]] == 2)
		{

		}
		else if(m_iTreasureSave[m_iStageLv][m_iTreasure2[m_iTreasureSelect[2]][m_iTreasureSelect[3]]] == 3)
		{

		}
		// Page arrows are drawn at half alpha and bob 10 pixels by the sine of m_iCount[4]*30. The
		// left arrow shows after page 0; the right one, mirrored, shows before the last page.
		g.setImageAlpha(127);
		if(m_iTreasureSelect[2] > 0)
		{
			g.drawImage(img[0], (int)(49.0f+10.0f*aMath.sin(m_iCount[4]*30)), 171, 8);
		}
		g.setFlipMode(1);
		if(m_iTreasureSelect[2] < m_iPageValue[1]-1)
		{
			g.drawImage(img[0], (int)(849.0f-10.0f*aMath.sin(m_iCount[4]*30))+m_iRetina4inchX, 171, 8);
		}
		g.setFlipMode(0);
		g.setFlipMode(0);
		g.setImageAlpha(255);
		// The two door halves are 572 wide and meet at the centre when m_iDoorX is 0; each slides
		// outward by m_iDoorX.
		g.drawScaledImage(img2[0], getWidth()/2-572-m_iDoorX, 0, 572, 637, 0);
		g.drawScaledImage(img2[0], getWidth()/2+m_iDoorX, 0, 572, 637, 1);
		// The cat's y comes from the table chosen by m_iCatFlag[0] at frame m_iCount[0]; flag 2
		// leaves it at 0.
		int cat = 0;
		if(m_iCatFlag[0] == 0)
		{
			cat = m_iCatAnimation1[m_iCount[0]];
		}
		else if(m_iCatFlag[0] == 1)
		{
			cat = m_iCatAnimation2[m_iCount[0]];
		}
		else if(m_iCatFlag[0] == 2)
		{
		}
		g.drawScaledImage(img[1], m_iRetina4inchX+659, cat, 355, 355, 0);
		if(m_iCount[1] == 1 || m_iCount[1] == 2 || m_iCount[1] == 4 || m_iCount[1] == 5)
		{
			g.drawScaledImage(img[1], m_iRetina4inchX+659, cat, 355, 191, 2);
		}
		g.drawScaledImage(img[2], 0, -42, getWidth(), 44, 10);
		g.drawScaledImage(img[2], 0, 638, getWidth(), 44, 10);
		
		g.drawScaledImage(img[2], 0, 0, getWidth(), 55, 0);
		g.setFlipMode(2);
		g.drawScaledImage(img[2], 0, 585, getWidth(), 55, 0);
		g.setFlipMode(0);
		// The title tabs slide left by their m_iMenuNameX value and are skipped once at 297. Frame
		// 8 replaces frame 1 while the item shop flag is set.
		if(m_iMenuNameX[0] < 297)
		{
			if(m_iItemShopFlag == 0)
			{
				g.drawImage(img[2], 8-m_iMenuNameX[0], 3, 1);
			}
			else
			{
				g.drawImage(img[2], 8-m_iMenuNameX[0], 3, 8);
			}
		}
		if(m_iMenuNameX[1] < 297)
		{
			g.drawImage(img[2], 8-m_iMenuNameX[1], 3, 4);
		}
		
		// Buttons grow by m_iButtonAnimation around their centre, moving back by half the growth
		// on each side.
		g.drawScaledImage(img[0], m_iPushButton[5][0]-m_iButtonAnimation[m_iBAC[5]]/2, m_iPushButton[5][1]-m_iButtonAnimation[m_iBAC[5]]/2, m_iPushButton[5][2]+m_iButtonAnimation[m_iBAC[5]], m_iPushButton[5][3]+m_iButtonAnimation[m_iBAC[5]], 9);
		g.drawScaledImage(img[0], m_iPushButton[5][0]+4-m_iButtonAnimation[m_iBAC[5]]/2, m_iPushButton[5][1]+17-m_iButtonAnimation[m_iBAC[5]]/2, 84+m_iButtonAnimation[m_iBAC[5]], 60+m_iButtonAnimation[m_iBAC[5]], 3);
		if(!m_bFlag[0] && !m_bFlag[1] && !m_bFlag[2] && !m_bFlag[13] && !m_bFadeFlag)
		{
			if(m_bFlag[10])
			{
				// 12 + count%4/2 switches between frames 12 and 13 every two frames.
				g.drawScaledImage(img[0], 3, 540, 96, 96, 12+m_iCount[3]%4/2);
			}
		}
		g.drawImage(img[5], 670+m_iRetina4inchX, 0, 11);
		g.drawImage(img[5], 570+m_iRetina4inchX+50, 20-3, 10);
		// digits are drawn right to left; at least one digit is always drawn
		int ep = m_iExperiencePointSave.get();
		int z = 0;
		// For 305, this draws 5 at x 924, 0 at 895 and 3 at 866, each plus m_iRetina4inchX.
		do
		{
			g.drawImage(img[5], 924-(z*29)+m_iRetina4inchX, 6, ep % 10);
			ep = ep / 10;
			z++;
		}
		while(ep > 0);
		g.drawScaledImage(img[0], 633-m_iButtonAnimation[m_iBAC[15]]/2+m_iRetina4inchX+50, 8-m_iButtonAnimation[m_iBAC[15]]/2-5, 39+5+m_iButtonAnimation[m_iBAC[15]], 39+6+m_iButtonAnimation[m_iBAC[15]], 23);
		g.setFlipMode(2);
		g.drawImage(img[5], 670+m_iRetina4inchX, 20+565, 11);
		g.setFlipMode(0);
		if(m_iCatFoodFlagSave >= 1)
		{
			float x = 0f;
			float y = 0f;
			float px = 0f;
			float py = 0f;
			// x and y are the extra width and height at the current scale; subtracting half of
			// each keeps the button centred as it pulses.
			x = 55*scaleXX-55;
			y = 42*scaleXX-42;
			px = (float)((m_iButtonAnimation[m_iBAC[15]]+27)*scaleXX-(m_iButtonAnimation[m_iBAC[15]]+27));
			py = (float)((m_iButtonAnimation[m_iBAC[15]]+26)*scaleXX-(m_iButtonAnimation[m_iBAC[15]]+26));

			// pulse the cat food button between 0.9 and 1.2 scale
			if(scaleXX > 1.2)
			{
				_step = -0.02f;
			}
			if(scaleXX < 0.9)
			{
				_step = 0.02f;
			}

			g.drawScaledImage(img[0], (int)(688-m_iButtonAnimation[m_iBAC[14]]/2+m_iX[2]+m_iRetina4inchX-x/2.0f), (int)(593-m_iButtonAnimation[m_iBAC[14]]/2-y/2.0f), (int)((55+m_iButtonAnimation[m_iBAC[14]])*scaleXX), (int)((42+m_iButtonAnimation[m_iBAC[14]])*scaleXX), 21);
			// The scale changes between the two draws, so the second icon is sized one step later
			// than the first.
			scaleXX += _step;
			g.drawScaledImage(img[0], (int)(733-m_iButtonAnimation[m_iBAC[14]]/2+m_iX[2]+m_iRetina4inchX-px/2.0f+x/2.0f), (int)(610-m_iButtonAnimation[m_iBAC[14]]/2-py/2.0f+y/2.0f), (int)((27+m_iButtonAnimation[m_iBAC[14]])*scaleXX), (int)((26+m_iButtonAnimation[m_iBAC[14]])*scaleXX), 18);
		}
		else
		{
			// Without the cat food flag, the button is drawn at a fixed size with no pulse.
			g.drawScaledImage(img[0], 688-m_iButtonAnimation[m_iBAC[14]]/2+m_iRetina4inchX, 593-m_iButtonAnimation[m_iBAC[14]]/2, 55+m_iButtonAnimation[m_iBAC[14]], 42+m_iButtonAnimation[m_iBAC[14]], 21);
		}
		g.drawImage(img[0], 610+m_iRetina4inchX, 607, 24);
		// The cat food total uses the same right-aligned digit loop, drawn on the bottom bar.
		ep = m_iCatFoodSave.get();
		z = 0;
		do
		{
			g.drawImage(img[5], 924-(z*29)+m_iRetina4inchX, 565+27, ep % 10);
			ep = ep / 10;
			z++;
		}
		while(ep > 0);
	}
}
