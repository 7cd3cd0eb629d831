/*
 * Runs an ending sequence as a per-frame state machine. EdUpdate moves m_iEdFlag from 0 through 7
 * and beyond: fade-in, scrolling text, a hold, a fade to black, then a chain of pop-ups and a
 * final fade. EdDraw renders the matching frame from the same inherited fields, so what it shows
 * depends on the values EdUpdate last wrote. EdUpdate returns true only once FadeUpdate reports
 * completion; it returns false on every other frame, including those where it opens a pop-up and
 * returns early.
 */
package com.drateno.battlecats;

import com.drateno.library.basic.aGraphics;
import com.drateno.library.basic.aMath;
import com.drateno.library.basic.aSound;
import com.drateno.library.basic.aString;

public class MyApplication_ED extends MyApplication_OP {
	
	//内容更新
	public boolean EdUpdate(){
		// m_iCount[1] drives the background blink cycle, while m_iCount[3] climbs to 255 and stays
		// there; EdDraw uses 255 minus it as a black overlay alpha, so the scene fades in over 255
		// frames before phase 1 starts.
		m_iCount[1]++;
		m_iCount[3]++;
		
		if(m_iCount[3]>=255
		){
			m_iCount[3]=255;
			
			if(m_iEdFlag==0
			){
				{
					m_iEdFlag=1;
				}
			}
		}
		
		// The back button is only handled while text is scrolling and no fade-out has been
		// requested. A nonzero m_iBAC[0] means its press animation is playing; once the index
		// passes the last entry of m_iButtonAnimation it resets and requests the fade.
		if(m_iEdFlag<=1
		&&!m_bFlag[0]
		){
			if(m_iBAC[0]>=1
			){
				m_iBAC[0]++;
				if(m_iBAC[0]>arraySize(m_iButtonAnimation)-1
				){
					m_iEdFadeTime=0;
					m_iBAC[0]=0;
					m_bFlag[0]=true;
					if(m_iEdFlag==0
					){
						m_iEdFlag=1;
					}
				}
			}
			else{
				if(isTouch()
				&&SquareCollision(m_iPushButton[0][0],m_iPushButton[0][1],m_iPushButton[0][2],m_iPushButton[0][3])
				){
					// The press sound plays once per hold; leaving the button or releasing clears
					// m_bSndPushFlag[0] so the next press sounds again.
					if(!m_bSndPushFlag[0]
					){
						aSound.getInstance().play(10);
						m_bSndPushFlag[0]=true;
					}
				}
				else{
					m_bSndPushFlag[0]=false;
				}
				
				if(isTouchUp()
				&&SquareCollision(m_iPushButton[0][0],m_iPushButton[0][1],m_iPushButton[0][2],m_iPushButton[0][3])
				){
					aSound.getInstance().play(11);
					m_iBAC[0]++;
				}
				else if(isBackKeyPressed()
				&&m_iTitleOptionSelect==2
				){
					m_iEdFadeTime=0;
					m_iBAC[0]=0;
					m_bFlag[0]=true;
					if(m_iEdFlag==0
					){
						m_iEdFlag=1;
					}
				}
			}
		}
		
		if(m_iEdFlag==1
		){
			if(m_bFlag[0]
			){
				// Fade-out steps by 10, so it takes 26 frames (0, 10, …, 260) to pass 255. Option
				// 2 then jumps straight to phase 7, skipping the pop-up phases.
				m_iCount[0]+=10;
				if(m_iCount[0]>=255
				){
					if(m_iTitleOptionSelect==2
					){
						m_iEdFlag=7;
					}
					else{
						m_iEdFlag=4;
					}
					m_bFlag[0]=false;
					m_iEdFadeTime=0;
					m_iCount[0]=0;
					aSound.getInstance().stop(-1);
				}
			}
			
			if(m_iCount[3]>=255
			){
				// Text scrolls one pixel per frame, but only after the fade-in has finished.
				m_iEdTextY++;
			}
			
			// The text block's bottom is 640 + lines*40 + pad*3 - scroll; once it reaches 230 it
			// is clamped to exactly 230. For example, 10 lines with no pad stops at m_iEdTextY 810
			// and enters the hold phase.
			if(640+arraySize(m_sEdLangue)*40+m_iiPad_Y*3-m_iEdTextY<=230
			){
				m_iEdTextY+=230-(640+arraySize(m_sEdLangue)*40+m_iiPad_Y*3-m_iEdTextY);
				m_iEdFlag=2;
				m_iEdFadeTime=0;
			}
		}
		else if(m_iEdFlag==2
		){
			if(!m_bFlag[0]
			){
				// The hold lasts 5*30 = 150 frames before the slow fade of phase 3.
				m_iEdFadeTime++;
				if(m_iEdFadeTime>=5*30
				){
					m_iEdFlag=3;
					m_iEdFadeTime=0;
				}
			}
			else if(m_bFlag[0]
			){
				m_iCount[0]+=10;
				if(m_iCount[0]>=255
				){
					m_iEdFlag=4;
					m_bFlag[0]=false;
					m_iEdFadeTime=0;
					m_iCount[0]=0;
					aSound.getInstance().stop(-1);
				}
			}
		}
		else if(m_iEdFlag==3
		){
			// The fade advances one step per frame and EdDraw uses m_iEdFadeTime as the overlay
			// alpha, so it lasts 255 frames.
			m_iEdFadeTime++;
			if(m_iEdFadeTime>=255
			){
				m_iEdFadeTime=0;
				{
					if(m_iTitleOptionSelect==2
					){
						m_iEdFlag=7;
					}
					else{
						m_iEdFlag=4;
					}
					aSound.getInstance().stop(-1);
				}
			}
		}
		else if(m_iEdFlag==4
		){
			// The checks run in a fixed order, and the first match opens its pop-up and returns
			// false. The message checks set their save flag, so the same pop-up is not chosen
			// again on the next call.
			if(m_iTitleOptionSelect!=2
			){
				if(m_iFlag1[32]!=-1
				){
					m_bPopUpFlag=true;
					m_iPopUpType=0;
					m_iPopUpNumber=1000;
					m_iMainMenuItemSave[1]=1;
					return false;
				}
				
				if(m_iNewMessageFlagSave==1
				){
					m_bPopUpFlag=true;
					m_iPopUpType=0;
					m_iPopUpNumber=999;
					m_iFlag1[31]=-1;
					m_iMainMenuItemSave[1]=1;
					m_iNewMessageFlagSave=0;
					return false;
				}
				
				if(m_iStageCourseSave[0]>=7
				&&m_iMessageFlagSave[2]==0
				){
					m_bPopUpFlag=true;
					m_iPopUpType=0;
					m_iPopUpNumber=14;
					m_iMessageFlagSave[2]=1;
					onDraw();
					return false;
				}
				
				if(m_iStageCourseSave[0]>=48
				&&m_iMessageFlagSave[1]==0
				){
					m_bPopUpFlag=true;
					m_iPopUpType=0;
					m_iPopUpNumber=13;
					m_iMessageFlagSave[1]=1;
					onDraw();
					return false;
				}
				
				if(m_iStageCourseSave[1]>=48
				&&m_iMessageFlagSave[3]==0
				){
					m_bPopUpFlag=true;
					m_iPopUpType=0;
					m_iPopUpNumber=15;
					m_iMessageFlagSave[3]=1;
					onDraw();
					return false;
				}
				
				if(m_iStageCourseSave[2]>=48
				&&m_iMessageFlagSave[4]==0
				){
					m_bPopUpFlag=true;
					m_iPopUpType=0;
					m_iPopUpNumber=16;
					m_iMessageFlagSave[4]=1;
					onDraw();
					return false;
				}
				
				// No pending message remains, so the pop-up number is reset before moving on to
				// phase 5.
				m_iPopUpNumber=0;
				m_iEdFlag=5;
			}
			else{
				m_iEdFlag=5;
			}
		}
		else if(m_iEdFlag==5
		){
			if(m_iTitleOptionSelect!=2
			){
				// Phase 5 does not advance while m_iModePlusSave is below 2; each call reopens
				// pop-up 0 and returns false.
				if(m_iModePlusSave<2
				){
					m_bPopUpFlag=true;
					m_iPopUpType=0;
					m_iPopUpNumber=0;
					return false;
				}
				else{
					m_iEdFlag=6;
				}
			}
			else{
				m_iEdFlag=7;
			}
		}
		else if(m_iEdFlag==6
		){
			if(m_iTitleOptionSelect!=2
			){
				// For an int this range holds only the value 1.
				if(m_iModePlusSave>=1
				&&m_iModePlusSave<2
				){
					m_bPopUpFlag=true;
					m_iPopUpType=0;
					m_iPopUpNumber=0;
					return false;
				}
				else{
					m_iEdFlag=7;
				}
			}
			else{
				m_iEdFlag=7;
			}
		}
		else if(m_iEdFlag==7
		&&m_iUnitMessageSave[2]==0
		&&m_iTitleOptionSelect!=2
		){
			if(m_iUnitMessageSave[2]==0
			){
				// While this holds, the pop-up is reopened each call; once m_iUnitMessageSave[2]
				// is nonzero, phase 7 falls through to the next branch.
				m_bPopUpFlag=true;
				m_iPopUpType=0;
				return false;
			}
		}
		else if(m_iEdFlag>=7
		){
			//モードプラス
			if(!m_bFadeFlag
			&&m_iTitleOptionSelect!=2
			){
				m_iModePlusSave++;
				if(m_iModePlusSave>=2
				){
					m_iModePlusSave=2;
				}
				
				if(m_iModePlusSave>=2
				){
					m_iMaxLvSave=(m_iModePlusSave-1)*10+10;
				}
				else{
					m_iMaxLvSave=10;
				}
			}
			
			m_iFadeType=1;
			m_bFadeFlag=true;
			m_iEDMessageFlagSave=0;
		}
		
		{
			// Each of the 50 sparks is an 8-point shape stored in hundredths of a pixel and rising
			// by its own speed. Below 50 pixels it respawns near x = i*48, wrapped to the screen
			// width, just under y = 640, with new speed, sway amplitude and sway rate.
			for(int i=0 ; i<50 ; i++
			){
				m_iSpark2[i][0]++;
				
				for(int j=0 ; j<8 ; j++
				){
					m_iSpark1[i][1][j]-=m_iSpark2[i][1];
				}
				
				if(m_iSpark1[i][1][0]<=5000
				){
					for(int j=0 ; j<8 ; j++
					){
						if(j==0
						){
							m_iSpark1[i][0][j]=((aMath.rand(48)+i*48)%getWidth())*100;
							m_iSpark1[i][1][j]=(aMath.rand(50)+640)*100;
						}
						else{
							m_iSpark1[i][0][j]=m_iSpark1[i][0][0];
							m_iSpark1[i][1][j]=m_iSpark1[i][1][0];
						}
					}
					
					m_iSpark2[i][0]=0;
					m_iSpark2[i][1]=(aMath.rand(50)+3)*10;
					m_iSpark2[i][2]=(aMath.rand(18)+3)*100;
					m_iSpark2[i][3]=aMath.rand(8)+1;
				}
			}
		}
		
		if(FadeUpdate(m_iFadeType)
		){
			// m_iCount[5] also drives the pressed-button frame in EdDraw.
			m_iCount[5]++;
			return true;
		}
		
		return false;
	}
	//内容描画
	public void EdDraw(aGraphics g){
		g.setColor(100,100,100);
		g.fillRect(0,-m_iiPad_Y,getWidth(),getHeight());
		
		// The background art is scaled from 960 wide to the screen width and centred vertically
		// against 640. For example, a 960 width gives a height of 720 and an offset of 40.
		float fScaleY = getWidth() / 960.0f;
		float fSrcHeight = 720.0f * fScaleY;
		float fDstHeight = 640.0f;
		int iOffsetY = (int)((fSrcHeight - fDstHeight) / 2.0f);
		
		//背景
		if(m_iCount[1]%16==0
		||m_iCount[1]%16==1
		||m_iCount[1]%16==2
		||m_iCount[1]%16==3
		){
			// A 16-frame cycle shows four frames each of img[0], a half blend, img[3], and the
			// reverse blend.
			g.drawScaledImage(img[0],0,0 - iOffsetY,getWidth(),(int)fSrcHeight,0);
		}
		else if(m_iCount[1]%16==4
			  ||m_iCount[1]%16==5
			  ||m_iCount[1]%16==6
			  ||m_iCount[1]%16==7
		){
			g.drawScaledImage(img[0],0,0 - iOffsetY,getWidth(),(int)fSrcHeight,0);
			g.setImageAlpha(127);
			g.drawScaledImage(img[3],0,0 - iOffsetY,getWidth(),(int)fSrcHeight,0);
			g.setImageAlpha(255);
		}
		else if(m_iCount[1]%16==8
			  ||m_iCount[1]%16==9
			  ||m_iCount[1]%16==10
			  ||m_iCount[1]%16==11
		){
			g.drawScaledImage(img[3],0,0 - iOffsetY,getWidth(),(int)fSrcHeight,0);
		}
		else{
			g.drawScaledImage(img[3],0,0 - iOffsetY,getWidth(),(int)fSrcHeight,0);
			g.setImageAlpha(127);
			g.drawScaledImage(img[0],0,0 - iOffsetY,getWidth(),(int)fSrcHeight,0);
			g.setImageAlpha(255);
		}
		
		for(int i=0 ; i<50 ; i++
		){
			for(int j=0 ; j<8 ; j++
			){
				// Each spark is an octagon of radius 8 whose centre sways by a cosine with
				// amplitude m_iSpark2[i][2]/100 pixels; its angle is the age times the rate,
				// wrapped to 360.
				m_iSparkTmp[i][0][j]=(int)((m_iSpark1[i][0][j]+m_iSpark2[i][2]*aMath.cos((m_iSpark2[i][0]*m_iSpark2[i][3])%360))/100f+8f*aMath.cos(j*45));
				m_iSparkTmp[i][1][j]=(int)(m_iSpark1[i][1][j]/100+8f*aMath.sin(j*45));
			}
			
			g.setRenderMode(1);
			g.setColor(255,0,0,35);
			g.fillPolygon(m_iSparkTmp[i][0],m_iSparkTmp[i][1],8);
			g.setRenderMode(0);	
		}
		g.setFlipMode(1);
		g.setImageColor(100,100,100);
		g.drawScaledImage(img[1],-58,379+m_iiPad_Y,355,355,0);
		g.setImageColor(255,255,255);
		g.setFlipMode(0);
		
		//終了
		g.setColor(0,0,0);
		g.setAlpha(255-m_iCount[3]);
		g.fillRect(0,-m_iiPad_Y,getWidth(),getHeight());
		
		//テキスト
		if(m_iEdFlag>=1
		){
			{
				g.setColor(255,255,255);
				for(int i=0 ; i<arraySize(m_sEdLangue) ; i++
				){
					// An "＠" entry draws an image instead of a line of text; rows are 40 pixels
					// apart and shifted up by m_iEdTextY.
					if(aString.isEqual(m_sEdLangue[i],"＠")
					){
						g.drawImage(img[3],m_iRetina4inchX/2+0,getHeight()+i*40-m_iEdTextY+0,1);
					}
					else{
						g.drawString(text[i],getWidth()/2,getHeight()+i*40-m_iEdTextY,1);
					}
				}
			}
		}
		
		//戻る
		g.drawScaledImage(img2[2],m_iRetina4inchX+788-m_iButtonAnimation[m_iBAC[0]]/2,m_iiPad_Y+564-m_iButtonAnimation[m_iBAC[0]]/2,168+m_iButtonAnimation[m_iBAC[0]],72+m_iButtonAnimation[m_iBAC[0]],0);
		// Subtracting half the growth keeps the button centred while it enlarges during the press
		// animation.
		g.drawScaledImage(img[2],m_iRetina4inchX+797-m_iButtonAnimation[m_iBAC[0]]/2,m_iiPad_Y+572-m_iButtonAnimation[m_iBAC[0]]/2,150+m_iButtonAnimation[m_iBAC[0]],55+m_iButtonAnimation[m_iBAC[0]],10);
		if(m_iEdFlag<=1
		&&!m_bFlag[0]
		){
			if(isTouch()
			){
				if(SquareCollision(m_iPushButton[0][0],m_iPushButton[0][1],m_iPushButton[0][2],m_iPushButton[0][3])
				&&!m_bFadeFlag
				){
					// m_iCount[5]%4/2+1 switches between frames 1 and 2 every two counts.
					g.drawScaledImage(img2[2],m_iRetina4inchX+788,m_iiPad_Y+564,168,72,m_iCount[5]%4/2+1);
				}
			}
		}
		
		//暗転
		if(m_iEdFlag==1
		||m_iEdFlag==2
		){
			if(m_bFlag[0]
			){
				g.setColor(0,0,0);
				g.setAlpha(m_iCount[0]);
				g.fillRect(0,-m_iiPad_Y,getWidth(),getHeight());
			}
		}
		
		//暗転
		if(m_iEdFlag==3
		){
			g.setColor(0,0,0);
			g.setAlpha(m_iEdFadeTime);
			g.fillRect(0,-m_iiPad_Y,getWidth(),getHeight());
		}
		
		//暗転
		if(m_iEdFlag>=4
		){
			// From phase 4 on, the screen stays fully black under the pop-ups and the final fade.
			g.setColor(0,0,0);
			g.setAlpha(255);
			g.fillRect(0,-m_iiPad_Y,getWidth(),getHeight());
		}
		
		//フェード
		FadeDraw(g,m_iFadeType);
	}
}
