package com.drateno.battlecats;

import android.annotation.SuppressLint;
import com.drateno.library.basic.aGraphics;
import com.drateno.library.basic.aMath;
import com.drateno.library.basic.aSound;

/**
 * Placing a unit on the field and pushing a friend unit out from the selection list.
 */
@SuppressLint("WrongCall")
public class MyApplication_Rest extends MyApplication_Storage {

	/**
	 * Fills the first free slot of m_iUnit[type], skipping slot 0, and returns that slot. Returns
	 * -2 for number -1 and -1 when every slot is in use.
	 */
	int Unit_PutOut(int type, int number, int lv, int line1, int line2, int change, int enemyvalue)
	{

		if(number == -1)
			return -2;
		for(int slot = 1; slot < arraySize(m_iUnit[type]); slot++)
		{
			if(m_iUnit[type][slot][0] != 0 || m_iUnit[type][slot][0] != 0)
				continue;
			m_iUnit[type][slot][0] = number;
			m_iUnit[type][slot][1] = 0;
			m_iUnit[type][slot][2] = 0;
			m_iUnit[type][slot][4] = 4480;
			m_iUnit[type][slot][5] = line1;
			// The spawn line is line1 plus a random offset from aMath.rand(lineRange). The clamp
			// keeps the argument at least 1 when line2 is below line1.
			int lineRange = line2 - line1 + 1;
			if(lineRange <= 0)
				lineRange = 1;
			m_iUnit[type][slot][5] += aMath.rand(lineRange);
			m_iUnit[type][slot][6] = lv;
			m_iUnit[type][slot][18] = 0;
			m_iUnit[type][slot][19] = 0;
			m_iUnit[type][slot][22] = 0;
			m_iUnit[type][slot][23] = 0;
			if(type == 0)
			{
				m_iUnit[type][slot][3] = m_iData1[0] - 2800;
				// Level scaling rounds to nearest: base 100 at lv 5 gives (100*20+5)/10 = 200. Lv
				// 0 keeps the base, and each level adds 20%.
				m_iUnit[type][slot][7] = (m_iUnit_Data1[number][change][0] * (lv * 2 + 10) + 5) / 10;
				int bonus = 0;
				// Sums a percent bonus over the 10 treasure rows, truncating each term, then adds
				// that percent of the scaled stat.
				for(int t = 0; t < 10; t++)
					bonus += (m_iTreasure4[6] * m_iTreasureValue[t][6]) / 100;

				m_iUnit[type][slot][7] += (m_iUnit[type][slot][7] * bonus) / 100;
				// Slot 8 starts equal to slot 7.
				m_iUnit[type][slot][8] = m_iUnit[type][slot][7];
				m_iUnit[type][slot][9] = m_iUnit_Data1[number][change][1];
				m_iUnit[type][slot][10] = m_iUnit_Data1[number][change][2];
				m_iUnit[type][slot][11] = (m_iUnit_Data1[number][change][3] * (lv * 2 + 10) + 5) / 10;
				bonus = 0;
				for(int t = 0; t < 10; t++)
					bonus += (m_iTreasure4[7] * m_iTreasureValue[t][7]) / 100;

				m_iUnit[type][slot][11] += (m_iUnit[type][slot][11] * bonus) / 100;
				m_iUnit[type][slot][12] = m_iUnit_Data1[number][change][4];
				m_iUnit[type][slot][13] = m_iUnit_Data1[number][change][5];
				m_iUnit[type][slot][14] = m_iUnit_Data1[number][change][8];
				m_iUnit[type][slot][15] = m_iUnit_Data1[number][change][9];
				m_iUnit[type][slot][16] = m_iUnit_Data1[number][change][10];
				m_iUnit[type][slot][17] = m_iUnit_Data1[number][change][11];
				m_iUnit[type][slot][20] = m_iUnit_Data1[number][change][12];
				m_iUnit[type][slot][21] = m_iUnit_Data1[number][change][13];
				m_iUnit[type][slot][38] = 0;
				m_iUnit[type][slot][39] = m_iUnit_Data1[number][change][35];
				m_iUnit[type][slot][40] = m_iUnit_Data1[number][change][36];
				m_iUnit[type][slot][41] = m_iUnit_Data1[number][change][16];
				m_iUnit[type][slot][42] = m_iUnit_Data1[number][change][17];
				m_iUnit[type][slot][43] = m_iUnit_Data1[number][change][18];
				m_iUnit[type][slot][44] = m_iUnit_Data1[number][change][19];
				m_iUnit[type][slot][45] = m_iUnit_Data1[number][change][20];
				m_iUnit[type][slot][46] = m_iUnit_Data1[number][change][21];
				m_iUnit[type][slot][47] = m_iUnit_Data1[number][change][22];
				m_iUnit[type][slot][48] = m_iUnit_Data1[number][change][23];
				m_iUnit[type][slot][49] = m_iUnit_Data1[number][change][24];
				m_iUnit[type][slot][50] = m_iUnit_Data1[number][change][25];
				m_iUnit[type][slot][51] = m_iUnit_Data1[number][change][26];
				m_iUnit[type][slot][52] = m_iUnit_Data1[number][change][27];
				m_iUnit[type][slot][53] = m_iUnit_Data1[number][change][28];
				m_iUnit[type][slot][54] = m_iUnit_Data1[number][change][29];
				m_iUnit[type][slot][55] = m_iUnit_Data1[number][change][30];
				m_iUnit[type][slot][56] = m_iUnit_Data1[number][change][31];
				m_iUnit[type][slot][57] = m_iUnit_Data1[number][change][32];
				m_iUnit[type][slot][58] = m_iUnit_Data1[number][change][33];
				m_iUnit[type][slot][59] = m_iUnit_Data1[number][change][34];
				m_iUnit[type][slot][60] = 0;
				m_iUnit[type][slot][61] = 0;
				m_iUnit[type][slot][62] = 0;
				m_iUnit[type][slot][63] = 0;
				m_iUnit[type][slot][64] = 0;
				m_iUnit[type][slot][65] = 0;
				m_iUnit[type][slot][66] = 0;
				m_iUnit[type][slot][67] = 0;
				// Friendly units return here, so the enemy setup below runs only for other types.
				return slot;
			} 

			m_iUnit[type][slot][3] = 2800;
			// Stage levels below 3 scale through ENEMY_POWER the same way friendly levels do.
			if(m_iStageLv < 3)
				m_iUnit[type][slot][7] = (m_iUnit_Data2[number][0] * (ENEMY_POWER[m_iStageLv] + 10) + 5) / 10;
			else
			{
				// Percent of base from stage data, rounded: base 1000 at 150 gives 1500. stage_lv
				// then scales it again, truncating, so 120 gives 1800.
				m_iUnit[type][slot][7] = (m_iUnit_Data2[number][0] * m_iData2[enemyvalue][9] + 50) / 100;
				m_iUnit[type][slot][7] = m_iUnit[type][slot][7] * stage_lv[stageLvLSelect] / 100;
			}
			m_iUnit[type][slot][8] = m_iUnit[type][slot][7];
			m_iUnit[type][slot][9] = m_iUnit_Data2[number][1];
			m_iUnit[type][slot][10] = m_iUnit_Data2[number][2];
			if(m_iStageLv < 3)
				m_iUnit[type][slot][11] = (m_iUnit_Data2[number][3] * (ENEMY_POWER[m_iStageLv] + 10) + 5) / 10;
			else
			{
				m_iUnit[type][slot][11] = (m_iUnit_Data2[number][3] * m_iData2[enemyvalue][9] + 50) / 100;
				m_iUnit[type][slot][11] = m_iUnit[type][slot][11] * stage_lv[stageLvLSelect] / 100;
			}
			m_iUnit[type][slot][12] = m_iUnit_Data2[number][4];
			m_iUnit[type][slot][13] = m_iUnit_Data2[number][5];
			m_iUnit[type][slot][14] = m_iUnit_Data2[number][7];
			m_iUnit[type][slot][15] = m_iUnit_Data2[number][8];
			m_iUnit[type][slot][16] = m_iUnit_Data2[number][9];
			m_iUnit[type][slot][17] = m_iUnit_Data2[number][10];
			m_iUnit[type][slot][20] = m_iUnit_Data2[number][11];
			m_iUnit[type][slot][21] = m_iUnit_Data2[number][12];
			m_iUnit[type][slot][38] = 0;
			m_iUnit[type][slot][39] = m_iUnit_Data2[number][27];
			m_iUnit[type][slot][40] = m_iUnit_Data2[number][28];
			m_iUnit[type][slot][41] = m_iUnit_Data2[number][13];
			m_iUnit[type][slot][42] = m_iUnit_Data2[number][14];
			m_iUnit[type][slot][43] = m_iUnit_Data2[number][15];
			m_iUnit[type][slot][44] = m_iUnit_Data2[number][16];
			m_iUnit[type][slot][45] = m_iUnit_Data2[number][17];
			m_iUnit[type][slot][46] = m_iUnit_Data2[number][18];
			m_iUnit[type][slot][47] = m_iUnit_Data2[number][19];
			// Slots 48, 54, 55, 57 and 58 are not assigned on this path and keep whatever the slot
			// last held.
			m_iUnit[type][slot][49] = m_iUnit_Data2[number][20];
			m_iUnit[type][slot][50] = m_iUnit_Data2[number][21];
			m_iUnit[type][slot][51] = m_iUnit_Data2[number][22];
			m_iUnit[type][slot][52] = m_iUnit_Data2[number][23];
			m_iUnit[type][slot][53] = m_iUnit_Data2[number][24];
			m_iUnit[type][slot][56] = m_iUnit_Data2[number][25];
			m_iUnit[type][slot][59] = m_iUnit_Data2[number][26];
			m_iUnit[type][slot][60] = 0;
			m_iUnit[type][slot][61] = 0;
			m_iUnit[type][slot][62] = 0;
			m_iUnit[type][slot][63] = 0;
			// Taken from stage data before the position check below, which reads it.
			m_iUnit[type][slot][64] = m_iData2[enemyvalue][8];
			// Units with this flag start at a position derived from the enemy castle
			if(m_iUnit[type][slot][64] >= 1)
				m_iUnit[type][slot][3] = m_iUnit[1][0][3] - ((m_iREnemyCastle[m_iFlag1[34]][2] * 1180) / 100 - ((m_iREnemyCastle[m_iFlag1[34]][0] * m_iREnemyCastle[m_iFlag1[34]][2]) / 10 + (m_iREnemyCastle[m_iFlag1[34]][2] * 127) / 10 + m_iUnit[1][slot][30]));
			m_iUnit[type][slot][65] = 0;
			m_iUnit[type][slot][66] = 0;
			m_iUnit[type][slot][67] = 0;
			return slot;
		}

		return -1;
	}

	
	void UnitPush(int number)
	{
 
		if(m_iFriendSelectSave[friendSelectTypeSave][number] == -1)//친구를 고르지 않음
	  	{
	  		aSound.getInstance().play(15);
	  		return;
	  	}
		
		//대기하고 있는지 물어본다	
		if(m_iFriendOutPutWait[number] != 0)
	  	{
	  		aSound.getInstance().play(15);
	  		return;
		}	
		//비용은 충분한 지 물어본다
		if(m_iFlag1[10] < (m_iUnit_Data1[m_iFriendSelectSave[friendSelectTypeSave][number]][m_iClassChange[number]][6] + (m_iUnit_Data1[m_iFriendSelectSave[friendSelectTypeSave][number]][m_iClassChange[number]][6] * m_iStageMoney * 50) /100) ){
			aSound.getInstance().play(15);
		    return;
		}		
					
		// m_iFriendLvSave is indexed by unit number minus 2.
		int m_iIndex = Unit_PutOut(0, m_iFriendSelectSave[friendSelectTypeSave][number], m_iFriendLvSave[m_iFriendSelectSave[friendSelectTypeSave][number] - 2], m_iUnit_Data1[m_iFriendSelectSave[friendSelectTypeSave][number]][m_iClassChange[number]][14], m_iUnit_Data1[m_iFriendSelectSave[friendSelectTypeSave][number]][m_iClassChange[number]][15], m_iClassChange[number], 0);	        		
		if(m_iIndex >= 0){
			// A successful spawn clears m_iAuto.
			m_iAuto = 0;
			m_iFlag1[10] -= (m_iUnit_Data1[m_iFriendSelectSave[friendSelectTypeSave][number]][m_iClassChange[number]][6] + m_iUnit_Data1[m_iFriendSelectSave[friendSelectTypeSave][number]][m_iClassChange[number]][6] * m_iStageMoney * 50 / 100);					        			
			// The wait is the unit's base, reduced by the cat level value and the treasure
			// bonuses, then floored at 60.
			m_iFriendOutPutWait[number] = m_iUnit_Data1[m_iFriendSelectSave[friendSelectTypeSave][number]][m_iClassChange[number]][7];	              		
			m_iFriendOutPutWait[number] -= m_iCatDefaultValue[7] + m_iCatLvSave[7] * 6;
	    	for(int j=0; j<10; j++)
	    		m_iFriendOutPutWait[number] -= (m_iTreasure4[2] * m_iTreasureValue[j][2]) / 100;
	    	if(m_iFriendOutPutWait[number] <= 60)
	    		m_iFriendOutPutWait[number] = 60;								
			// This runs after the floor, so the flag sets the wait to 0.
			if(m_iGodItemFlag[3] == 1)
				m_iFriendOutPutWait[number] = 0;							
			// Sound 19 plays on success and sound 15 on every rejection.
			aSound.getInstance().play(19);
		}
		else 
			aSound.getInstance().play(15);
	}

	void Start(aGraphics g){}
}
