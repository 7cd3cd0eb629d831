package com.drateno.battlecats;

import android.annotation.SuppressLint;
import com.drateno.library.basic.aSound;
import com.drateno.library.basic.aString;
import com.drateno.library.basic.aUtilityBase;

/**
 * Adds the per-frame stage-clear update on top of MyApplication_Storage.
 */
@SuppressLint("WrongCall")
public class MyApplication_Rest extends MyApplication_Storage {

	//ステージクリア時
	boolean GameWinUpdate() {
		// Runs once per frame after a stage is won. m_iFlag1[15] is the step (0 to 7) and
		// m_iFlag1[16] counts frames within a step; every step change resets that count to 0. It
		// returns false only on frames that open a popup or start the fade, and true otherwise.
		// The speed multiplier is forced back to 1 on every call.
		m_iDoubleSpeed = 1;
		// GameKey runs only from step 1 on. During step 0 the speed is held at 0 instead.
		if(m_iFlag1[15] != 0 ){ GameKey(); } else{ m_iSpeed[0] = 0; }

		//カウントの設定
		m_iFlag1[16] += 1;
		/*********勝ち***********/
		if(m_iFlag1[15] == 0 ){
			zoom_value+=(8*100); m_iWinOrLose[0] += 10;
			// Leaves step 0 only when m_iFlag1[12] is 0, after 20 frames. By then m_iWinOrLose[0]
			// has reached 200, and it is snapped to 1000.
			if(m_iFlag1[12] == 0 && m_iFlag1[16] >= (1*20) ){ m_iFlag1[15] = (0+1); m_iFlag1[16] = 0; m_iWinOrLose[0] = (10*100); }
		} else if(m_iFlag1[15] >= (0+1) && m_iFlag1[15] <= (1+1) ){
			//カウントが終点まで行ったら次の状態にする
			if(m_iFlag1[16] >= arraySize(m_iWin_Table) ){ m_iFlag1[15] += 1; m_iFlag1[16] = 0; }
		} else if(m_iFlag1[15] == (2+1) ){
			//カウントが30以上になったらトレジャーの判定をする
			if(m_iFlag1[16] >= (1*30) ){
				// Levels 0 to 2 award from the treasure groups. Level 3 and up award what
				// m_iMapStageData[stage][6] names, with the amount in column 7.
				if(m_iStageLv < (2+1) ){
					// Without m_bKerihimeFlag, stages 49 and 50 never get a treasure here. In
					// every branch a reward needs m_iTPercent[0] > m_iTPercent[1].
					if(!m_bKerihimeFlag && m_iFlag1[0] != 49 && m_iFlag1[0] != 50
						&& m_iTPercent[0] > m_iTPercent[1]
					){
						//m_iFlag1[20]を含む宝のグループを探す
						int i; int j; int foundIndex = -1; for(i=0;i<arraySize(m_iTreasure1);i++ ){ for(j=0;j<m_iTreasure1[i];j++ ){ if(m_iTreasure2[i][j] == m_iFlag1[20] ){ foundIndex = i; break; } } if(foundIndex != -1 ){ break; } }

						// If no group holds m_iFlag1[20], foundIndex stays -1 and m_iFlag1[19]
						// keeps its earlier value. Step 4 then branches on that value.
						if(foundIndex >= 0){
							if(m_iTreasureValue[m_iStageLv][foundIndex] == 0){
								TreasureValue();
								if(m_iTreasureValue[m_iStageLv][foundIndex] != 0){
									// m_iFlag1[19] takes the group only when the first
									// TreasureValue call leaves a nonzero value for this level and
									// group.
									m_iFlag1[19] = foundIndex;
								} else{ TreasureValue(); }
							}
						}
						// Step 4 is entered whether or not a group was found.
						m_iFlag1[15] = (2+1+1); m_iFlag1[16] = 0;

						// The check keeps m_iFlag1[18]-1 a valid index. For example, m_iFlag1[18]
						// = 1 reads m_sTreasure2[0].
						if(m_iFlag1[18] >= (0+1) ){
							//テキストを解放してから設定し直す
							for(i=0;i<arraySize(text);i++ ){ if(text[i].isCreated() ){ text[i].release(); } }
							// Value 0 fills three lines and value 1 fills two. Any other value
							// leaves the just-released texts unset.
							if(_Ja_And_En_ == 0){
								text[0].setText(m_sTreasure2[3],"FONT_SYSTEM_BOLD",30,0);
								text[1].setText(aString.format("%s%s",m_sTreasure2[m_iFlag1[18]-1],m_sTreasure1[m_iFlag1[20]]),"FONT_SYSTEM_BOLD",30,0);
								text[2].setText(m_sTreasure2[6],"FONT_SYSTEM_BOLD",30,0);
							} else if(_Ja_And_En_ == 1){
								text[0].setText(aString.format("%s %s",m_sTreasure2[6],m_sTreasure2[9]),"FONT_SYSTEM_BOLD",30,0);
								text[1].setText(aString.format("%s %s",m_sTreasure2[m_iFlag1[18]-1],m_sTreasure1[m_iFlag1[20]]),"FONT_SYSTEM_BOLD",30,0);
							}
						}
						aSound.getInstance().play(29);
					} else if(m_bKerihimeFlag && m_iFlag1[0] == 50 && m_iTPercent[0] > m_iTPercent[1]
						&& m_iTPercent[2] == (0+1)
					){
						text[0].setText(aString.format("%s",m_sWarning2[21][0]),"FONT_SYSTEM_BOLD",30,1);
						text[1].setText(aString.format("%s",m_sWarning2[21][1]),"FONT_SYSTEM_BOLD",30,1);
						m_iFlag1[15] = (2+1+1); m_iFlag1[16] = 0;
						aSound.getInstance().play(29);
					} else{
						// With no reward, the dialogs are skipped and the button slide starts at
						// step 6.
						m_iFlag1[15] = 6; m_iFlag1[16] = 0;
					}
				} else{
					//トレジャーを出す
					if(m_iTPercent[0] > m_iTPercent[1]
					){
						m_iFlag1[15] = (2+1+1); m_iFlag1[16] = 0;

						// Codes 0 to 5 index m_sItemName directly. Code 6 uses m_sItemName[13],
						// since (10+1)+2 = 13. Codes 11 and 12 use their own index.
						if(m_iMapStageData[m_iFlag1[0]][6] <= 5 ){
							// ((2+1)*3)+2 = 11, so this is m_sTreasure2[11].
							text[0].setText(m_sTreasure2[((2+1)*3)+2],"FONT_SYSTEM_BOLD",30,0);
							text[1].setText(aString.format("%s%s%s%d%s","「",m_sItemName[m_iMapStageData[m_iFlag1[0]][6]],"+",m_iMapStageData[m_iFlag1[0]][7],"」"),"FONT_SYSTEM_BOLD",30,0);
							text[2].setText(m_sTreasure2[6],"FONT_SYSTEM_BOLD",30,0);
						} else if(m_iMapStageData[m_iFlag1[0]][6] == 6 ){
							text[0].setText("","FONT_SYSTEM_BOLD",30,0);
							text[1].setText(aString.format("%s%s%s%d%s","「",m_sItemName[(10+1)+2],"+",m_iMapStageData[m_iFlag1[0]][7],"」"),"FONT_SYSTEM_BOLD",30,0);
							text[2].setText(m_sTreasure2[6],"FONT_SYSTEM_BOLD",30,0);
						} else if(m_iMapStageData[m_iFlag1[0]][6] == 11+(0) ){
							text[0].setText(m_sTreasure2[((2+1)*3)+2],"FONT_SYSTEM_BOLD",30,0);
							text[1].setText(aString.format("%s%s%s%d%s","「",m_sItemName[11],"+",m_iMapStageData[m_iFlag1[0]][7],"」"),"FONT_SYSTEM_BOLD",30,0);
							text[2].setText(m_sTreasure2[6],"FONT_SYSTEM_BOLD",30,0);
						} else if(m_iMapStageData[m_iFlag1[0]][6] == 11+(1) ){
							text[0].setText(m_sTreasure2[((2+1)*3)+2],"FONT_SYSTEM_BOLD",30,0);
							text[1].setText(aString.format("%s%s%s%d%s","「",m_sItemName[12],"+",m_iMapStageData[m_iFlag1[0]][7],"」"),"FONT_SYSTEM_BOLD",30,0);
							text[2].setText(m_sTreasure2[6],"FONT_SYSTEM_BOLD",30,0);
						} else if(m_iMapStageData[m_iFlag1[0]][6] == 1000 ){
							// In each 1000 to 1017 branch, m_bTRFlag false shows the unit message.
							// True shows m_sItemName[1] +1 instead.
							if(!m_bTRFlag){ 
								text[0].setText("","FONT_SYSTEM_BOLD",30,0);
								text[1].setText(aString.format("%s%s%s",m_sWarning2[45][0],m_sUnit_Explanation[9*6][0][0],m_sWarning2[45][1]),"FONT_SYSTEM_BOLD",30,0);
								text[2].setText(m_sWarning2[45][2],"FONT_SYSTEM_BOLD",30,0);
							} else{
								text[0].setText(m_sTreasure2[((2+1)*3)+2],"FONT_SYSTEM_BOLD",30,0);
								text[1].setText(aString.format("%s%s%s%d%s","「",m_sItemName[1],"+",1,"」"),"FONT_SYSTEM_BOLD",30,0);
								text[2].setText(m_sTreasure2[6],"FONT_SYSTEM_BOLD",30,0);
							}
						} else if(m_iMapStageData[m_iFlag1[0]][6] == 1001 ){
							if(!m_bTRFlag){ 
								text[0].setText("","FONT_SYSTEM_BOLD",30,0);
								text[1].setText(aString.format("%s%s%s",m_sWarning2[46][0],m_sUnit_Explanation[63][0][0],m_sWarning2[46][1]),"FONT_SYSTEM_BOLD",30,0);
								text[2].setText(m_sWarning2[45][2],"FONT_SYSTEM_BOLD",30,0);
							} else{
								text[0].setText(m_sTreasure2[((2+1)*3)+2],"FONT_SYSTEM_BOLD",30,0);
								text[1].setText(aString.format("%s%s%s%d%s","「",m_sItemName[1],"+",1,"」"),"FONT_SYSTEM_BOLD",30,0);
								text[2].setText(m_sTreasure2[6],"FONT_SYSTEM_BOLD",30,0);
							}
						} else if(m_iMapStageData[m_iFlag1[0]][6] == 1002 ){
							if(!m_bTRFlag){ 
								text[0].setText("","FONT_SYSTEM_BOLD",30,0);
								text[1].setText(aString.format("%s%s%s",m_sWarning2[45][0],m_sUnit_Explanation[27][0][0],m_sWarning2[45][1]),"FONT_SYSTEM_BOLD",30,0);
								text[2].setText(m_sWarning2[45][2],"FONT_SYSTEM_BOLD",30,0);
							} else{
								text[0].setText(m_sTreasure2[((2+1)*3)+2],"FONT_SYSTEM_BOLD",30,0);
								text[1].setText(aString.format("%s%s%s%d%s","「",m_sItemName[1],"+",1,"」"),"FONT_SYSTEM_BOLD",30,0);
								text[2].setText(m_sTreasure2[6],"FONT_SYSTEM_BOLD",30,0);
							}
						} else if(m_iMapStageData[m_iFlag1[0]][6] == 1003 ){
							if(!m_bTRFlag){ 
								text[0].setText("","FONT_SYSTEM_BOLD",30,0);
								// The message row is 45 + m_iUnitBuy[unit][13] - 1, so 1 gives row
								// 45 and 2 gives row 46. The third line always uses row 45.
								text[1].setText(aString.format("%s%s%s",m_sWarning2[45+(m_iUnitBuy[70][13])-1][0],m_sUnit_Explanation[70][0][0],m_sWarning2[45+(m_iUnitBuy[70][13])-1][1]),"FONT_SYSTEM_BOLD",30,0);
								text[2].setText(m_sWarning2[45][2],"FONT_SYSTEM_BOLD",30,0);
							} else{
								text[0].setText(m_sTreasure2[((2+1)*3)+2],"FONT_SYSTEM_BOLD",30,0);
								text[1].setText(aString.format("%s%s%s%d%s","「",m_sItemName[1],"+",1,"」"),"FONT_SYSTEM_BOLD",30,0);
								text[2].setText(m_sTreasure2[6],"FONT_SYSTEM_BOLD",30,0);
							}
						} else if(m_iMapStageData[m_iFlag1[0]][6] == 1004 ){
							if(!m_bTRFlag){ 
								text[0].setText("","FONT_SYSTEM_BOLD",30,0);
								text[1].setText(aString.format("%s%s%s",m_sWarning2[45+(m_iUnitBuy[74][13])-1][0],m_sUnit_Explanation[74][0][0],m_sWarning2[45+(m_iUnitBuy[74][13])-1][1]),"FONT_SYSTEM_BOLD",30,0);
								text[2].setText(m_sWarning2[45][2],"FONT_SYSTEM_BOLD",30,0);
							} else{
								text[0].setText(m_sTreasure2[((2+1)*3)+2],"FONT_SYSTEM_BOLD",30,0);
								text[1].setText(aString.format("%s%s%s%d%s","「",m_sItemName[1],"+",1,"」"),"FONT_SYSTEM_BOLD",30,0);
								text[2].setText(m_sTreasure2[6],"FONT_SYSTEM_BOLD",30,0);
							}
						} else if(m_iMapStageData[m_iFlag1[0]][6] == 1005 ){
							if(!m_bTRFlag){ 
								text[0].setText("","FONT_SYSTEM_BOLD",30,0);
								text[1].setText(aString.format("%s%s%s",m_sWarning2[45+(m_iUnitBuy[60][13])-1][0],m_sUnit_Explanation[60][0][0],m_sWarning2[45+(m_iUnitBuy[60][13])-1][1]),"FONT_SYSTEM_BOLD",30,0);
								text[2].setText(m_sWarning2[45][2],"FONT_SYSTEM_BOLD",30,0);
							} else{
								text[0].setText(m_sTreasure2[((2+1)*3)+2],"FONT_SYSTEM_BOLD",30,0);
								text[1].setText(aString.format("%s%s%s%d%s","「",m_sItemName[1],"+",1,"」"),"FONT_SYSTEM_BOLD",30,0);
								text[2].setText(m_sTreasure2[6],"FONT_SYSTEM_BOLD",30,0);
							}
						} else if(m_iMapStageData[m_iFlag1[0]][6] == 1006 ){
							if(!m_bTRFlag){ 
								text[0].setText("","FONT_SYSTEM_BOLD",30,0);
								text[1].setText(aString.format("%s%s%s",m_sWarning2[45+(m_iUnitBuy[77][13])-1][0],m_sUnit_Explanation[77][0][0],m_sWarning2[45+(m_iUnitBuy[77][13])-1][1]),"FONT_SYSTEM_BOLD",30,0);
								text[2].setText(m_sWarning2[45][2],"FONT_SYSTEM_BOLD",30,0);
							} else{
								text[0].setText(m_sTreasure2[((2+1)*3)+2],"FONT_SYSTEM_BOLD",30,0);
								text[1].setText(aString.format("%s%s%s%d%s","「",m_sItemName[1],"+",1,"」"),"FONT_SYSTEM_BOLD",30,0);
								text[2].setText(m_sTreasure2[6],"FONT_SYSTEM_BOLD",30,0);
							}
						} else if(m_iMapStageData[m_iFlag1[0]][6] == 1007 ){
							if(!m_bTRFlag){ 
								text[0].setText("","FONT_SYSTEM_BOLD",30,0);
								text[1].setText(aString.format("%s%s%s",m_sWarning2[45+(m_iUnitBuy[79][13])-1][0],m_sUnit_Explanation[79][0][0],m_sWarning2[45+(m_iUnitBuy[79][13])-1][1]),"FONT_SYSTEM_BOLD",30,0);
								text[2].setText(m_sWarning2[45][2],"FONT_SYSTEM_BOLD",30,0);
							} else{
								text[0].setText(m_sTreasure2[((2+1)*3)+2],"FONT_SYSTEM_BOLD",30,0);
								text[1].setText(aString.format("%s%s%s%d%s","「",m_sItemName[1],"+",1,"」"),"FONT_SYSTEM_BOLD",30,0);
								text[2].setText(m_sTreasure2[6],"FONT_SYSTEM_BOLD",30,0);
							}
						} else if(m_iMapStageData[m_iFlag1[0]][6] == 1008 ){
							if(!m_bTRFlag){ 
								text[0].setText("","FONT_SYSTEM_BOLD",30,0);
								text[1].setText(aString.format("%s%s%s",m_sWarning2[45+(m_iUnitBuy[80][13])-1][0],m_sUnit_Explanation[80][0][0],m_sWarning2[45+(m_iUnitBuy[80][13])-1][1]),"FONT_SYSTEM_BOLD",30,0);
								text[2].setText(m_sWarning2[45][2],"FONT_SYSTEM_BOLD",30,0);
							} else{
								text[0].setText(m_sTreasure2[((2+1)*3)+2],"FONT_SYSTEM_BOLD",30,0);
								text[1].setText(aString.format("%s%s%s%d%s","「",m_sItemName[1],"+",1,"」"),"FONT_SYSTEM_BOLD",30,0);
								text[2].setText(m_sTreasure2[6],"FONT_SYSTEM_BOLD",30,0);
							}
						} else if(m_iMapStageData[m_iFlag1[0]][6] == 1009 ){
							if(!m_bTRFlag){ 
								text[0].setText("","FONT_SYSTEM_BOLD",30,0);
								text[1].setText(aString.format("%s%s%s",m_sWarning2[45+(m_iUnitBuy[81][13])-1][0],m_sUnit_Explanation[81][0][0],m_sWarning2[45+(m_iUnitBuy[81][13])-1][1]),"FONT_SYSTEM_BOLD",30,0);
								text[2].setText(m_sWarning2[45][2],"FONT_SYSTEM_BOLD",30,0);
							} else{
								text[0].setText(m_sTreasure2[((2+1)*3)+2],"FONT_SYSTEM_BOLD",30,0);
								text[1].setText(aString.format("%s%s%s%d%s","「",m_sItemName[1],"+",1,"」"),"FONT_SYSTEM_BOLD",30,0);
								text[2].setText(m_sTreasure2[6],"FONT_SYSTEM_BOLD",30,0);
							}
						} else if(m_iMapStageData[m_iFlag1[0]][6] == 1010 ){
							if(!m_bTRFlag){ 
								text[0].setText("","FONT_SYSTEM_BOLD",30,0);
								text[1].setText(aString.format("%s%s%s",m_sWarning2[45+(m_iUnitBuy[100][13])-1][0],m_sUnit_Explanation[100][0][0],m_sWarning2[45+(m_iUnitBuy[100][13])-1][1]),"FONT_SYSTEM_BOLD",30,0);
								text[2].setText(m_sWarning2[45][2],"FONT_SYSTEM_BOLD",30,0);
							} else{
								text[0].setText(m_sTreasure2[((2+1)*3)+2],"FONT_SYSTEM_BOLD",30,0);
								text[1].setText(aString.format("%s%s%s%d%s","「",m_sItemName[1],"+",1,"」"),"FONT_SYSTEM_BOLD",30,0);
								text[2].setText(m_sTreasure2[6],"FONT_SYSTEM_BOLD",30,0);
							}
						} else if(m_iMapStageData[m_iFlag1[0]][6] == 1011 ){
							if(!m_bTRFlag){ 
								text[0].setText("","FONT_SYSTEM_BOLD",30,0);
								text[1].setText(aString.format("%s%s%s",m_sWarning2[45+(m_iUnitBuy[103][13])-1][0],m_sUnit_Explanation[103][0][0],m_sWarning2[45+(m_iUnitBuy[103][13])-1][1]),"FONT_SYSTEM_BOLD",30,0);
								text[2].setText(m_sWarning2[45][2],"FONT_SYSTEM_BOLD",30,0);
							} else{
								text[0].setText(m_sTreasure2[((2+1)*3)+2],"FONT_SYSTEM_BOLD",30,0);
								text[1].setText(aString.format("%s%s%s%d%s","「",m_sItemName[1],"+",1,"」"),"FONT_SYSTEM_BOLD",30,0);
								text[2].setText(m_sTreasure2[6],"FONT_SYSTEM_BOLD",30,0);
							}
						} else if(m_iMapStageData[m_iFlag1[0]][6] == 1012 ){
							if(!m_bTRFlag){ 
								text[0].setText("","FONT_SYSTEM_BOLD",30,0);
								text[1].setText(aString.format("%s%s%s",m_sWarning2[45+(m_iUnitBuy[104][13])-1][0],m_sUnit_Explanation[104][0][0],m_sWarning2[45+(m_iUnitBuy[104][13])-1][1]),"FONT_SYSTEM_BOLD",30,0);
								text[2].setText(m_sWarning2[45][2],"FONT_SYSTEM_BOLD",30,0);
							} else{
								text[0].setText(m_sTreasure2[((2+1)*3)+2],"FONT_SYSTEM_BOLD",30,0);
								text[1].setText(aString.format("%s%s%s%d%s","「",m_sItemName[1],"+",1,"」"),"FONT_SYSTEM_BOLD",30,0);
								text[2].setText(m_sTreasure2[6],"FONT_SYSTEM_BOLD",30,0);
							}
						} else if(m_iMapStageData[m_iFlag1[0]][6] == 1013 ){
							if(!m_bTRFlag){ 
								text[0].setText("","FONT_SYSTEM_BOLD",30,0);
								text[1].setText(aString.format("%s%s%s",m_sWarning2[45+(m_iUnitBuy[109][13])-1][0],m_sUnit_Explanation[109][0][0],m_sWarning2[45+(m_iUnitBuy[109][13])-1][1]),"FONT_SYSTEM_BOLD",30,0);
								text[2].setText(m_sWarning2[45][2],"FONT_SYSTEM_BOLD",30,0);
							} else{
								text[0].setText(m_sTreasure2[((2+1)*3)+2],"FONT_SYSTEM_BOLD",30,0);
								text[1].setText(aString.format("%s%s%s%d%s","「",m_sItemName[1],"+",1,"」"),"FONT_SYSTEM_BOLD",30,0);
								text[2].setText(m_sTreasure2[6],"FONT_SYSTEM_BOLD",30,0);
							}
						} else if(m_iMapStageData[m_iFlag1[0]][6] == 1014 ){
							if(!m_bTRFlag){ 
								text[0].setText("","FONT_SYSTEM_BOLD",30,0);
								text[1].setText(aString.format("%s%s%s",m_sWarning2[45+(m_iUnitBuy[122][13])-1][0],m_sUnit_Explanation[122][0][0],m_sWarning2[45+(m_iUnitBuy[122][13])-1][1]),"FONT_SYSTEM_BOLD",30,0);
								text[2].setText(m_sWarning2[45][2],"FONT_SYSTEM_BOLD",30,0);
							} else{
								text[0].setText(m_sTreasure2[((2+1)*3)+2],"FONT_SYSTEM_BOLD",30,0);
								text[1].setText(aString.format("%s%s%s%d%s","「",m_sItemName[1],"+",1,"」"),"FONT_SYSTEM_BOLD",30,0);
								text[2].setText(m_sTreasure2[6],"FONT_SYSTEM_BOLD",30,0);
							}
						} else if(m_iMapStageData[m_iFlag1[0]][6] == 1015 ){
							if(!m_bTRFlag){ 
								text[0].setText("","FONT_SYSTEM_BOLD",30,0);
								text[1].setText(aString.format("%s%s%s",m_sWarning2[45+(m_iUnitBuy[128][13])-1][0],m_sUnit_Explanation[128][0][0],m_sWarning2[45+(m_iUnitBuy[128][13])-1][1]),"FONT_SYSTEM_BOLD",30,0);
								text[2].setText(m_sWarning2[45][2],"FONT_SYSTEM_BOLD",30,0);
							} else{
								text[0].setText(m_sTreasure2[((2+1)*3)+2],"FONT_SYSTEM_BOLD",30,0);
								text[1].setText(aString.format("%s%s%s%d%s","「",m_sItemName[1],"+",1,"」"),"FONT_SYSTEM_BOLD",30,0);
								text[2].setText(m_sTreasure2[6],"FONT_SYSTEM_BOLD",30,0);
							}
						} else if(m_iMapStageData[m_iFlag1[0]][6] == 1016 ){
							if(!m_bTRFlag){ 
								text[0].setText("","FONT_SYSTEM_BOLD",30,0);
								text[1].setText(aString.format("%s%s%s",m_sWarning2[45+(m_iUnitBuy[132][13])-1][0],m_sUnit_Explanation[132][0][0],m_sWarning2[45+(m_iUnitBuy[132][13])-1][1]),"FONT_SYSTEM_BOLD",30,0);
								text[2].setText(m_sWarning2[45][2],"FONT_SYSTEM_BOLD",30,0);
							} else{
								text[0].setText(m_sTreasure2[((2+1)*3)+2],"FONT_SYSTEM_BOLD",30,0);
								text[1].setText(aString.format("%s%s%s%d%s","「",m_sItemName[1],"+",1,"」"),"FONT_SYSTEM_BOLD",30,0);
								text[2].setText(m_sTreasure2[6],"FONT_SYSTEM_BOLD",30,0);
							}
						} else if(m_iMapStageData[m_iFlag1[0]][6] == 1017 ){
							if(!m_bTRFlag){ 
								text[0].setText("","FONT_SYSTEM_BOLD",30,0);
								text[1].setText(aString.format("%s%s%s",m_sWarning2[45+(m_iUnitBuy[139][13])-1][0],m_sUnit_Explanation[139][0][0],m_sWarning2[45+(m_iUnitBuy[139][13])-1][1]),"FONT_SYSTEM_BOLD",30,0);
								text[2].setText(m_sWarning2[45][2],"FONT_SYSTEM_BOLD",30,0);
							} else{
								text[0].setText(m_sTreasure2[((2+1)*3)+2],"FONT_SYSTEM_BOLD",30,0);
								text[1].setText(aString.format("%s%s%s%d%s","「",m_sItemName[1],"+",1,"」"),"FONT_SYSTEM_BOLD",30,0);
								text[2].setText(m_sTreasure2[6],"FONT_SYSTEM_BOLD",30,0);
							}
						} else if(m_iMapStageData[m_iFlag1[0]][6] >= 1100
							&& m_iMapStageData[m_iFlag1[0]][6] <= 1114
						){
							//報酬番号からユニット番号を決める
							int unitIndex = 60;
							// (9+1)*6 = 60. Code 1112 gives 20*6 = 120, and 1114 gives 21*6 = 126.
							if(m_iMapStageData[m_iFlag1[0]][6]-1100 == 0 ){ unitIndex = ((9+1)*6)+(0+0); }
							else if(m_iMapStageData[m_iFlag1[0]][6]-1100 == 1 ){ unitIndex = 78; }
							else if(m_iMapStageData[m_iFlag1[0]][6]-1100 == 2 ){ unitIndex = 88; }
							else if(m_iMapStageData[m_iFlag1[0]][6]-1100 >= 3
								&& m_iMapStageData[m_iFlag1[0]][6]-1100 <= 11
							){
								// Codes 1103 to 1111 map one-to-one onto units 91 to 99. For
								// example, 1103 gives 3+91-3 = 91.
								unitIndex = (m_iMapStageData[m_iFlag1[0]][6]-1100)+91-3;
							}
							else if(m_iMapStageData[m_iFlag1[0]][6]-1100 == 12 ){ unitIndex = ((20+0)*6)+(0+0); }
							else if(m_iMapStageData[m_iFlag1[0]][6]-1100 == 13 ){ unitIndex = 130; }
							else if(m_iMapStageData[m_iFlag1[0]][6]-1100 == 14 ){ unitIndex = ((21+0)*6)+(0+0); }
							if(!m_bTRFlag){ 
								text[0].setText("","FONT_SYSTEM_BOLD",30,0);
								text[1].setText(aString.format("%s%s%s",m_sWarning2[45+(m_iUnitBuy[unitIndex][13])-1][0],m_sUnit_Explanation[unitIndex][0][0],m_sWarning2[45+(m_iUnitBuy[unitIndex][13])-1][1]),"FONT_SYSTEM_BOLD",30,0);
								text[2].setText(m_sWarning2[45][2],"FONT_SYSTEM_BOLD",30,0);
							} else{
								text[0].setText(m_sTreasure2[((2+1)*3)+2],"FONT_SYSTEM_BOLD",30,0);
								text[1].setText(aString.format("%s%s%s%d%s","「",m_sItemName[1],"+",1,"」"),"FONT_SYSTEM_BOLD",30,0);
								text[2].setText(m_sTreasure2[6],"FONT_SYSTEM_BOLD",30,0);
							}
						}
						aSound.getInstance().play(29);
					} else{
						// At level 3 and up with no reward, m_iFlag1[19] == 0 still shows the
						// clear texts at step 5. Any other value goes straight to step 6.
						if(m_iFlag1[19] == 0 ){
							m_iCount[10] = 0; m_iPopUpCount = 0; m_iFlag1[15] = (2+1+1+1); m_iFlag1[16] = 0;

							//テキストを解放してから設定し直す
							int i; for(i=0;i<arraySize(text);i++ ){ if(text[i].isCreated() ){ text[i].release(); } }
							text[0].setText(aUtilityBase.localize("clear_1"),"FONT_SYSTEM_BOLD",30,0);
							text[1].setText(aUtilityBase.localize("clear_2"),"FONT_SYSTEM_BOLD",30,0);
							text[2].setText(m_sTreasure2[6],"FONT_SYSTEM_BOLD",30,1);

							aSound.getInstance().play(29);
						} else{
							m_iFlag1[15] = 6; m_iFlag1[16] = 0;
						}
					}
				}
			}
		/*********************/
		//ステージクリア用のダイアログ
		/*********************/
		} else if(m_iFlag1[15] == (2+1+1) ){
			if(m_iStageLv < (2+1) ){
				// With a treasure, step 5 shows m_sTreasure3[m_iFlag1[19]]. With -1, this dialog
				// closes straight to step 6.
				if(m_iFlag1[19] != -1 ){
					m_iPopUpCount++;
					// The count stops at the last animation index. That keeps it valid for
					// m_iPopUpAnimation and holds the final frame.
					if(m_iPopUpCount > arraySize(m_iPopUpAnimation)-1 ){ m_iPopUpCount = arraySize(m_iPopUpAnimation)-1; }
					//ポップアップのアニメーションが終わったら
					if(m_iPopUpCount >= arraySize(m_iPopUpAnimation)-1 ){
						//操作待ちをしてもらう
						m_iCount[10]++;
						// Input is accepted only after 30 waiting frames. The counter is pinned at
						// 30 so it stops growing while waiting.
						if(m_iCount[10] >= (1*30) ){
							m_iCount[10] = 1*30;
							//もしタッチやバックキーがあったら実行させる
							if(isTouchUp() || isBackKeyPressed() ){
								m_iCount[10] = 0;

								// On stage 6 with m_iMainMenuTextFlagSave[3] at 0, the tap opens
								// popup 2 and returns without changing step. The wait counter is
								// zeroed, so the next tap waits another 30 frames.
								if(m_iFlag1[0] == 6 && m_iMainMenuTextFlagSave[3] == 0 ){
									onDraw();
									m_bPopUpFlag = true; m_iPopUpType = 0; m_iPopUpNumber = (1+1);
			
									return false;
								}

								m_iPopUpCount = 0; m_iFlag1[15] = (2+1+1+1); m_iFlag1[16] = 0;

								//テキストを解放してから設定し直す
								int i; for(i=0;i<arraySize(text);i++ ){ if(text[i].isCreated() ){ text[i].release(); } }
								// m_iFlag1[19] must be a valid row of m_sTreasure3 here.
								text[0].setText(m_sTreasure3[m_iFlag1[19]][0],"FONT_SYSTEM_BOLD",30,0);
								text[1].setText(m_sTreasure2[5],"FONT_SYSTEM_BOLD",30,0);

								aSound.getInstance().play(29);
							}
						}
					}
				} else{
					//カウントの設定
					m_iPopUpCount++;
					if(m_iPopUpCount > arraySize(m_iPopUpAnimation)-1 ){ m_iPopUpCount = arraySize(m_iPopUpAnimation)-1; }
					//ポップアップのアニメーションが終わったら
					if(m_iPopUpCount >= arraySize(m_iPopUpAnimation)-1 ){
						//操作待ちをしてもらう
						m_iCount[10]++;
						if(m_iCount[10] >= (1*30) ){
							m_iCount[10] = 1*30;
							//もしタッチやバックキーがあったら実行させる
							if(isTouchUp() || isBackKeyPressed() ){
								m_iCount[10] = 0;
								if(m_iFlag1[0] == 6 && m_iMainMenuTextFlagSave[3] == 0 ){
									m_bPopUpFlag = true; m_iPopUpType = 0; m_iPopUpNumber = (1+1);
									onDraw();
			
									return false;
								}
		
								m_iPopUpCount = 0; m_iFlag1[15] = 6; m_iFlag1[16] = 0;

								aSound.getInstance().play(11);
							}
						}
					}
				}
			} else{
				// At level 3 and up, a treasure leads to the clear texts at step 5. With -1, the
				// dialog closes to step 6.
				if(m_iFlag1[19] != -1 ){
					//カウントの設定
					m_iPopUpCount++;
					if(m_iPopUpCount > arraySize(m_iPopUpAnimation)-1 ){ m_iPopUpCount = arraySize(m_iPopUpAnimation)-1; }
					//ポップアップのアニメーションが終わったら
					if(m_iPopUpCount >= arraySize(m_iPopUpAnimation)-1 ){
						//操作待ちをしてもらう
						m_iCount[10]++;
						if(m_iCount[10] >= (1*30) ){
							m_iCount[10] = 1*30;
							//もしタッチやバックキーがあったら実行させる
							if(isTouchUp() || isBackKeyPressed() ){
								m_iCount[10] = 0;

								// Step 5 reuses the popup count and wait counter, so both are
								// reset before entering it.
								m_iPopUpCount = 0; m_iFlag1[15] = (2+1+1+1); m_iFlag1[16] = 0;

								//テキストを解放してから設定し直す
								int i; for(i=0;i<arraySize(text);i++ ){ if(text[i].isCreated() ){ text[i].release(); } }
								text[0].setText(aUtilityBase.localize("clear_1"),"FONT_SYSTEM_BOLD",30,0);
								text[1].setText(aUtilityBase.localize("clear_2"),"FONT_SYSTEM_BOLD",30,0);
								text[2].setText(m_sTreasure2[6],"FONT_SYSTEM_BOLD",30,1);

								aSound.getInstance().play(29);
							}
						}
					}

				} else{
					//カウントの設定
					m_iPopUpCount++;
					if(m_iPopUpCount > arraySize(m_iPopUpAnimation)-1 ){ m_iPopUpCount = arraySize(m_iPopUpAnimation)-1; }
					//ポップアップのアニメーションが終わったら
					if(m_iPopUpCount >= arraySize(m_iPopUpAnimation)-1 ){
						//操作待ちをしてもらう
						m_iCount[10]++;
						if(m_iCount[10] >= (1*30) ){
							m_iCount[10] = 1*30;
							//もしタッチやバックキーがあったら実行させる
							if(isTouchUp() || isBackKeyPressed() ){
								m_iPopUpCount = 0; m_iFlag1[15] = 6; m_iFlag1[16] = 0;

								aSound.getInstance().play(11);
							}
						}
					}
				}
			}

		/*********************/
		//ステージクリア用のダイアログ
		/*********************/
		} else if(m_iFlag1[15] == (2+1+1+1) ){
			//カウントの設定
			m_iPopUpCount++;
			if(m_iPopUpCount > arraySize(m_iPopUpAnimation)-1 ){ m_iPopUpCount = arraySize(m_iPopUpAnimation)-1; }
			//ポップアップのアニメーションが終わったら
			if(m_iPopUpCount >= arraySize(m_iPopUpAnimation)-1 ){
				//操作待ちをしてもらう
				m_iCount[10]++;
				if(m_iCount[10] >= (1*30) ){
					m_iCount[10] = 1*30;
					//もしタッチやバックキーがあったら実行させる
					if(isTouchUp() || isBackKeyPressed() ){
						m_iCount[10] = 0;

						// This is the same stage 6 popup check as in step 4. The dialog stays at
						// step 5 until the popup case no longer applies.
						if(m_iFlag1[0] == 6 && m_iMainMenuTextFlagSave[3] == 0 ){
							onDraw();
							m_bPopUpFlag = true; m_iPopUpType = 0; m_iPopUpNumber = (1+1);
	
							return false;
						}

						m_iPopUpCount = 0; m_iFlag1[15] = (3+1+1+1); m_iFlag1[16] = 0;

						aSound.getInstance().play(11);
					}
				}
			}

		//ボタンを表示させる
		} else if(m_iFlag1[15] == (3+1+1+1) ){

			// The button is centered by width (381 wide, 88 tall). Its x is recomputed every
			// frame, so it follows getWidth().
			m_iPushButton[4][0] = getWidth()/2-190; m_iPushButton[4][1] = 640; m_iPushButton[4][2] = 381; m_iPushButton[4][3] = 88;	//ボタンのサイズ

			//カウントを設定し表示させる
			m_iWinOrLose[1] += 20;
			// The slide moves 20 per frame: 20, 40, 60, 80, then 100 clamped to 82. That takes
			// five frames before step 7.
			if(m_iWinOrLose[1] >= (82) ){
				m_iWinOrLose[1] = (82);
				m_iFlag1[15] = (3+1+1+1+1);
			}

			// At the end of the slide, y = 640 - 82 - 8 = 550, plus m_iiPad_Y.
			m_iPushButton[4][1] = 640-m_iWinOrLose[1]-8+m_iiPad_Y;	//ボタンの座標

		} else if(m_iFlag1[15] == (3+1+1+1+1) ){
			// A touch that starts while m_bFlag[0] or m_bFlag[4] is set raises m_bFlag[1].
			// m_bFlag[1] clears only on a frame with neither touch nor release. While it is set,
			// the button ignores input.
			if(isTouch()){
				if(m_bFlag[0] || m_bFlag[4]){ m_bFlag[1] = true; }
			} else if(!isTouchUp()){ m_bFlag[1] = false; }
			// A nonzero m_iBAC[0] means the press animation is playing. Its last frame starts fade
			// type 1 and returns false.
			if(m_iBAC[0] >= 1 ){
				//カウントを設定
				m_iBAC[0]++;
				if(m_iBAC[0] > arraySize(m_iButtonAnimation)-1 ){
					m_iBAC[0] = 0; onDraw(); m_bFadeFlag = true; m_iFadeType = 1;

					return false;
				}
			} else if(m_iBAC[10] < 1 ){
				if(m_iBAC[11] >= 1 ){
					//カウントを設定
					m_iBAC[11]++;
					// When the m_iBAC[11] animation ends, my_zoom is cleared.
					if(m_iBAC[11] > arraySize(m_iButtonAnimation)-1 ){ m_iBAC[11] = 0; my_zoom.clear(); }
				} else{
					// The press sound plays once per touch-down on the button. m_bSndPushFlag[4]
					// rearms only when the touch leaves it.
					if(!m_bFlag[0] && m_iSpeed[0] == 0 && !m_bFlag[1] && !m_bFlag[2] && !m_bFlag[3] ){
						if(isTouch()
							&& SquareCollision(m_iPushButton[4][0],m_iPushButton[4][1]
							,m_iPushButton[4][2],m_iPushButton[4][3]) ){
								//音を鳴らす
								if(!m_bSndPushFlag[4]){ aSound.getInstance().play(10); m_bSndPushFlag[4] = true; }
						} else{ m_bSndPushFlag[4] = false; }
	
						if(isTouch()
							&& SquareCollision(m_iPushButton[10][0],m_iPushButton[10][1]
							,m_iPushButton[10][2],m_iPushButton[10][3]) ){
						} else{ m_bSndPushFlag[10] = false; }
					}

					// A release over the button starts its animation, which is picked up on the
					// next frame at the m_iBAC[0] check.
					if(!m_bFlag[0] && m_iSpeed[0] == 0 && !m_bFlag[1] && !m_bFlag[2] && !m_bFlag[3] ){
						//タッチ解除時(ボタンを押した時)
						if(isTouchUp()
							&& SquareCollision(m_iPushButton[4][0],m_iPushButton[4][1]
							,m_iPushButton[4][2],m_iPushButton[4][3]) ){
								//カウントを設定
								m_iBAC[0]++;
								aSound.getInstance().play(11);
						} else if(isTouchUp() && SquareCollision(m_iPushButton[10][0],m_iPushButton[10][1]
							,m_iPushButton[10][2],m_iPushButton[10][3] )
							|| !isTouchUp()
							|| !SquareCollision(m_iPushButton[11][0],m_iPushButton[11][1]
							,m_iPushButton[11][2],m_iPushButton[11][3])){
						}
					}
				}
			}
		}
		// This and the next line run on every call that does not return early.
		isDrawGridText = false;
		// On stage select 8, 1 is added to m_iSpecialUnitFlag once per such call.
		if(m_iStageSelect == 8){ m_iSpecialUnitFlag.add((0+1)); }

		return true;
	}
}
