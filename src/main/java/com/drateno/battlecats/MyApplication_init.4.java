package com.drateno.battlecats;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Build;
import com.drateno.library.basic.aApplicationBase;
import com.drateno.library.basic.aGlobal;
import com.drateno.library.basic.aModel;
import com.drateno.library.basic.aModelAnimation;
import com.drateno.library.basic.aString;
import com.drateno.library.basic.aTexture;

@SuppressLint("WrongCall")
public class MyApplication_init extends aApplicationBase
{
	public void onCreate()
	{
		// 資源更新進度對話框
		progressDialog = new ProgressDialog(aGlobal.getInstance().getContext());
		progressDialog.setMessage("\u66f4\u65b0\u8d44\u6e90\u4e2d...");
		progressDialog.setIndeterminate(false);
		// setProgressNumberFormat exists only from API level 11. Older devices get a fixed maximum
		// of 100 instead.
		if (Build.VERSION.SDK_INT >= 11)
			progressDialog.setProgressNumberFormat("%1d kb/%2d kb");
		else
			progressDialog.setMax(100);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		// The user may dismiss the dialog with the back key.
		progressDialog.setCancelable(true);
        isCheckVersion = false;
    }
	
	public void onResume()
	{
	}

	public void onActive()
	{
	}
	
	public void onNonActive()
	{
	}
	
	public void onPause()
	{
	}
	
	public void onDestroy()
	{
	}
	public void onProcess()
	{
	}
	public void onDraw()
	{
	}
	public void onTouchEvent(int event, int x, int y, int hash)
	{
	}
	public void onScreenRotate()
	{
	}

	// input
	int _touch_x;
	int _touch_y;
	int _touch_x_down;
	int _touch_y_down;
	int _touch_x_prev;
	int _touch_y_prev;
	boolean _touch_down;
	boolean _touch;
	boolean _touch_up;
	// input(key event)
	// back key
	boolean _back_press;
	
	ProgressDialog progressDialog;

	int m_iMapStageSelect;	//地圖路線
	int m_iStageLv;	//關卡等級
	int m_iMSType;
	
	static int[] m_iTreasure1;
	static int[][] m_iTreasure2;
	int[][] m_iTreasureSave;
	int m_iFlag1[];
	int[][] m_iTreasureValue;
	boolean isCheckVersion;
	
	/**
	 * These overloads return only the outer length of the array. A null array throws
	 * NullPointerException.
	 */
	int arraySize(int[] arr)
    {
        return arr.length;
    }
   int arraySize(int[][] arr)
    {
        return arr.length;
    }
     int arraySize(int[][][] arr)
     {
         return arr.length;
     }
     int arraySize(int[][][][] arr)
     {
         return arr.length;
     }
     int arraySize(boolean[] arr)
     {
         return arr.length;
     }
     int arraySize(boolean[][] arr)
     {
         return arr.length;
     }
     int arraySize(boolean[][][] arr)
     {
         return arr.length;
     }
     int arraySize(float[] arr)
     {
         return arr.length;
     }
     int arraySize(float[][] arr)
     {
         return arr.length;
     }
     int arraySize(float[][][] arr)
     {
         return arr.length;
     }
     int arraySize(float[][][][] arr)
     {
         return arr.length;
     }
     int arraySize(double[] arr)
     {
         return arr.length;
     }
     int arraySize(double[][] arr)
     {
         return arr.length;
     }
     int arraySize(double[][][] arr)
     {
         return arr.length;
     }
     int arraySize(double[][][][] arr)
     {
         return arr.length;
     }
     int arraySize(String[] arr)
     {
         return arr.length;
     }
     int arraySize(String[][] arr)
     {
         return arr.length;
     }
     int arraySize(String[][][] arr)
     {
         return arr.length;
     }
     int arraySize(aTexture[] arr)
     {
         return arr.length;
     }
     int arraySize(aTexture[][] arr)
     {
         return arr.length;
     }
     int arraySize(aTexture[][][] arr)
     {
         return arr.length;
     }
     int arraySize(aModel[] arr)
     {
         return arr.length;
     }
     int arraySize(aModel[][] arr)
     {
         return arr.length;
     }
     int arraySize(aModel[][][] arr)
     {
         return arr.length;
     }
     int arraySize(aModelAnimation[] arr)
     {
         return arr.length;
     }
     int arraySize(aModelAnimation[][] arr)
     {
         return arr.length;
     }
     int arraySize(aModelAnimation[][][] arr)
     {
         return arr.length;
     }
	
	
	int getTouchX(){ return _touch_x; }
	int getTouchY(){ return _touch_y; }
	int getTouchDownX(){ return _touch_x_down; }
	int getTouchDownY(){ return _touch_y_down; }
	int getTouchPreviousX(){ return _touch_x_prev; }
	int getTouchPreviousY(){ return _touch_y_prev; }
	boolean isTouchDown(){ return _touch_down; }
	boolean isTouch(){ return _touch; }
    boolean isTouchUp(){ return _touch_up; }
	// input(key event)
	// back key
	boolean isBackKeyPressed(){ return _back_press; }
	

	//計算珍寶值數據
	void TreasureValue()
	{
		// Each of the 10 save slots k gets one value per group i. The group's members are the
		// indices listed in m_iTreasure2[i], up to a -1 terminator or the row end. If any member's
		// saved value is 0 or less, the whole group scores 0.
		for(int k = 0; k < 10; k++)
		{
			for(int i = 0; i < arraySize(m_iTreasure2); i++)
			{
				int iTmp = 0;
				m_iTreasureValue[k][i] = 0;
				for(int j = 0; j < arraySize(m_iTreasure2[i]) && m_iTreasure2[i][j] != -1; j++)
				{
					if(m_iTreasureSave[k][m_iTreasure2[i][j]] > 0)
					{
						iTmp += m_iTreasureSave[k][m_iTreasure2[i][j]];
					}
					else
					{
						iTmp = 0;
						break;
					}
				}
				// A zero sum keeps the 0 already stored for this slot and group.
				if(iTmp != 0)
					m_iTreasureValue[k][i] = iTmp * 100/(m_iTreasure1[i]*3);
				
			}
		}
	}
	
	int[] m_iData1;
	int[][] m_iData2;
	//讀取特定關卡的資料
	boolean Stage_Read(int iLv)
    {
        aResourceTextFileStream2 StageData = new aResourceTextFileStream2();

        if(m_iStageLv < 3 )
        {
            StageData.openRead(aString.format("stage%02d.csv", (int) iLv));
            StageData.readCSVLine();
            // The first CSV line fills m_iData1 by column. Each following line fills one row of
            // m_iData2.
            for (int i = 0; i < arraySize(m_iData1); i++) {
                m_iData1[i] = StageData.getInt(i);
            }
            for (int i = 0; i < arraySize(m_iData2); i++) {
                StageData.readCSVLine();
                for (int j = 0; j < arraySize(m_iData2[i]); j++) {
                    // Only the first 9 columns come from the file. Any wider columns are zeroed.
                    if (j < 9)
                        m_iData2[i][j] = StageData.getInt(j);
                    else
                        m_iData2[i][j] = 0;
                }
            }
            StageData.close();
            // The stored values are scaled after reading: 1500 becomes 6000 here, and columns 2 to
            // 4 double, so 30 becomes 60. Every cell is overwritten on each read, so repeated
            // calls never compound the scaling.
            m_iData1[0] = m_iData1[0] * 4;
            for (int i = 0; i < arraySize(m_iData2); i++) {
                for (int j = 0; j < arraySize(m_iData2[i]); j++) {
                    if (j < 9) {
                        if (j == 2 || j == 3  || j == 4)
                            m_iData2[i][j] *= 2;
                    }
                }
            }
        }
        else
        {
            // From stage level 3 on, the file name depends on the map route, the type and iLv. The
            // file has an extra leading line whose first field fills m_iFlag1[34].
            if(m_iMSType == 0)
                StageData.openRead(aString.format("stageRN%03d_%02d.csv", (int) m_iMapStageSelect, (int)iLv));
            else if(m_iMSType == 1)
                StageData.openRead(aString.format("stageRS%03d_%02d.csv", (int) m_iMapStageSelect, (int)iLv));
            else if(m_iMSType == 2)
                StageData.openRead(aString.format("stageRC%03d_%02d.csv", (int) m_iMapStageSelect, (int)iLv));
            StageData.readCSVLine();
            m_iFlag1[34] = StageData.getInt(0);
            StageData.readCSVLine();

            for (int i = 0; i < arraySize(m_iData1); i++) {
                m_iData1[i] = StageData.getInt(i);
            }
            for (int i = 0; i < arraySize(m_iData2); i++) {
                StageData.readCSVLine();
                for (int j = 0; j < arraySize(m_iData2[i]); j++) {
                    m_iData2[i][j] = StageData.getInt(j);
                }
            }
            StageData.close();
            m_iData1[0] = m_iData1[0] * 4;
            for (int i = 0; i < arraySize(m_iData2); i++) {
                for (int j = 0; j < arraySize(m_iData2[i]); j++) {
                    if (j == 2 || j == 3 || j == 4) m_iData2[i][j] *= 2;
                }
            }

        }

        // Every path returns true.
        return true;
    }
}
