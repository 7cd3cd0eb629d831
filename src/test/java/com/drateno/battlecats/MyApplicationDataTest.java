package com.drateno.battlecats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.drateno.library.basic.aGlobal;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationDataTest {
	MyApplication app;

	@Before
	public void setUp() {
		aGlobal.setInstance(new aGlobal());
		aGlobal.getInstance().setContext(RuntimeEnvironment.getApplication());
		app = new MyApplication();
	}

	// unitbuy.csv: the line of the range a unit falls in fills its row.
	@Test
	public void unitReadBuyFillsRowFromItsRange() {
		app.Unit_ReadBuy(2);
		app.Unit_ReadBuy(75);
		assertEquals(500, app.m_iUnitBuy[2][1]);
		assertEquals(0, app.m_iUnitBuy[2][13]);
		assertEquals(2, app.m_iUnitBuy[75][12]);
		assertEquals(2, app.m_iUnitBuy[75][17]);
		assertEquals(20, app.m_iUnitBuy[75][18]);
	}

	// A route with no file gives false and leaves its entries; route N0 names its map and stages.
	@Test
	public void mapStageReadData() {
		app.m_iMSType = 0;
		assertFalse(app.MapStageReadData(7, true));
		assertEquals(0, app.mapData1[0][7]);
		assertTrue(app.MapReadData(0));
		assertTrue(app.MapStageReadData(0, true));
		assertEquals(3, app.m_iMapData1[app.m_iMapDataNumber1][app.m_iMapDataNumber2]);
		assertEquals(10, app.m_iMapStageData[2][0]);
	}
}
