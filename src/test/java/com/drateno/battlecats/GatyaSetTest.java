/*
 * Feeds capsule-set JSON through BCJSONParser into a fresh MyApplication's set arrays by callback,
 * checking that values land in order with -1 after them and that a set's type is stored only when
 * given.
 */
package com.drateno.battlecats;

import static org.junit.Assert.assertEquals;

import com.drateno.bclibrary.BCJSONParser;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GatyaSetTest {
	// The sets land in the app's rows as gameEventCallback writes them, each ended by -1.
	@Test
	public void setsParseIntoMinusOneTerminatedRows() throws Exception {
		final MyApplication app = new MyApplication();
		// Key "0" has type 2 and three values, so row 0 should read 5, 0, 7, -1; key "3" has an
		// empty list, so its row holds only -1.
		BCJSONParser.parseObjectToGatyaSetCallback(new JSONObject("{\"0\":{\"type\":2,\"list\":[5,0,7]},\"3\":{\"list\":[]}}"), new BCJSONParser.GatyaSetCallback() {
			@Override
			public void setArray(int i, int j, int value, int type) {
				app.m_iGatyaDataSetN1[i][j] = value;
				// A type of -100 is skipped, so row 3's type keeps its default 0.
				if (type != -100) app.m_iGatyaDataSetNType[i] = type;
			}
		});
		assertEquals(5, app.m_iGatyaDataSetN1[0][0]);
		assertEquals(0, app.m_iGatyaDataSetN1[0][1]);
		assertEquals(7, app.m_iGatyaDataSetN1[0][2]);
		assertEquals(-1, app.m_iGatyaDataSetN1[0][3]);
		assertEquals(2, app.m_iGatyaDataSetNType[0]);
		assertEquals(-1, app.m_iGatyaDataSetN1[3][0]);
		assertEquals(0, app.m_iGatyaDataSetNType[3]);

		BCJSONParser.parseObjectToGatyaSetCallback(BCJSONParser.dummySetR2Data(), new BCJSONParser.GatyaSetCallback() {
			@Override
			public void setArray(int i, int j, int value, int type) {
				app.m_iGatyaDataSetR2[i][j] = value;
			}
		});
		// Each of the first 18 rows from the dummy R2 data starts with -1, so every set there is
		// empty.
		for (int i = 0; i < 18; i++) assertEquals(-1, app.m_iGatyaDataSetR2[i][0]);
	}
}
