package com.drateno.battlecats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.drateno.bclibrary.BCLocalStorage;
import com.drateno.library.basic.aGlobal;
import com.drateno.library.basic.aUtilityBase;
import com.drateno.library.downloader2.aDownloader;
import com.drateno.library.purchase3.aPurchase;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;

// The shipped data, each kind read by the game's own loader after a boot through MyActivity.
@RunWith(RobolectricTestRunner.class)
public class DataTest {
	MyApplication app;
	Activity activity;

	@Before
	public void boot() {
		activity = Robolectric.buildActivity(MyActivity.class).setup().get();
		aGlobal.getInstance().setSize(960, 640, 960, 640);
		app = AppAccessor.getApp();
	}

	// The page the open browser shows, once MyActivity's tick has run the queued UI events.
	String page() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		WebView web = find(activity.getWindow().getDecorView());
		assertNotNull(web);
		return shadowOf(web).getLastLoadDataWithBaseURL().data;
	}

	static WebView find(View v) {
		if (v instanceof WebView) return (WebView) v;
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				WebView w = find(((ViewGroup) v).getChildAt(i));
				if (w != null) return w;
			}
		}
		return null;
	}

	// strings.xml: English, debug off; the English texts split on '*', and the rows the popups use.
	@Test
	public void textsFromCsv() {
		assertEquals("en", aUtilityBase.localize("lang"));
		assertEquals(1, app._Ja_And_En_);
		assertEquals("In the year 2024", String.format(app.m_sOpLangue[2], 2024));
		assertEquals("＠", app.m_sEdLangue[28]);
		assertTrue(app.m_sWarning2[2][1].contains("30"));
		assertEquals("＠", app.m_sWarning2[66][2]);
		assertEquals("The item shop is now open!", app.m_sMainMenuPop[2][0]);
		assertEquals("＠", app.m_sPopUpMessage[4][2]);
		assertEquals("＠", app.m_sTutorial[6][3]);
		assertEquals("Storm Brawler Cat III", app.m_sUnit_Explanation[119][2][0]);
		assertEquals("Max Energy", app.m_sCat_Explanation[9][0]);
		assertEquals("10. River Ford", app.m_sStageName[9 + 49]);
		assertEquals("???", app.m_sTreasure1[48]);
		assertEquals("＠", app.m_sMainMenuRS[3][0]);
		assertEquals(10, app.m_iStagePoint[47]);
		assertEquals(30, app.m_iStampData[29][1]);
	}

	// Stage_Read: every legacy stage and the three map stages, each enemy with a row in enemy.csv.
	@Test
	public void stagesRead() {
		for (int lv = 0; lv < 53; lv++) {
			app.m_iStageLv = 0;
			app.Stage_Read(lv);
			assertTrue(app.m_iData1[0] >= 9600 && app.m_iData1[1] > 0);
			assertEnemies();
		}
		app.m_iStageLv = 3;
		app.m_iMSType = 0;
		app.m_iMapStageSelect = 0;
		for (int s = 0; s < 3; s++) {
			app.Stage_Read(s);
			assertEquals(0, app.m_iFlag1[34]);
			assertEnemies();
		}
		assertEquals(1, app.m_iData2[2][8]);
		assertEquals(150, app.m_iData2[2][9]);
	}

	void assertEnemies() {
		for (int[] row : app.m_iData2) {
			if (row[0] != 0) assertTrue(app.m_iUnit_Data2[row[0]][0] > 0);
		}
	}

	// gatyadata.json: the sets read at boot; a rare and a normal capsule each draw from them, at
	// the price the schedule saved at boot gives (here changed for the rare one).
	@Test
	public void capsuleDraws() throws Exception {
		assertEquals(-1, app.m_iGatyaDataSetR1[0][6]);
		assertEquals(-1, app.m_iGatyaDataSetN2[0][6]);
		JSONObject schedule = BCLocalStorage.getInstance().loadGachaFile();
		schedule.getJSONArray("rare").getJSONObject(0).put("catfood", 99);
		BCLocalStorage.getInstance().saveToGachaFile(schedule, 0);
		app.m_iCatFoodSave.set(1000);
		app.m_iTicketNSave.set(1);
		for (int type = 0; type < 2; type++) {
			// as the capsule screen does before it asks for the slots
			app.m_iGatyaType = type;
			for (int i = 0; i < app.m_sGatyatxt.length; i++) app.m_sGatyatxt[i] = " ";
			app.getGatya();
			assertEquals(type == 0 ? 99 : 150, app.m_iGatyaCatFood[0][0]);
			app.roulette();
			int got = app.m_iGatyaItemSelect[0];
			int[] set = app.m_iGatyaItemType[0] == 0 ? (type == 0 ? app.m_iGatyaDataSetR1[0] : app.m_iGatyaDataSetN1[0]) : app.m_iGatyaDataSetN2[0];
			boolean in = false;
			for (int v : set) in |= v == got;
			assertTrue(in);
		}
	}

	// nekokan_buy_en<0..7>.html: the shop page MyPurchaseDelegate formats from the product list.
	@Test
	public void shopPage() {
		aPurchase.getInstance().requestProducts(MyCatFood.nekokan_product_id);
		String html = page();
		assertTrue(html.startsWith("<!DOCTYPE html>") && html.trim().endsWith("</html>"));
		assertTrue(html.contains("<b>156 cat food</b>") && html.contains("ponos.buyaa(7)"));
		assertTrue(html.contains("src='blue2.png'"));
	}

	// kisyuhen_*.html: the transfer page the game opens, and the page it moves on to.
	@Test
	public void transferPages() {
		app.browser_tag = 2;
		app.openBrowser();
		assertTrue(page().contains("ponos.cloudsave_saveload()"));
		new MyJSInterface().cloudsave_saveload();
		assertTrue(page().contains("ponos.cloudsave_load1()"));
	}

	// download_1.tsv: the first start needs filesa.zip until the files it lists are in place.
	@Test
	public void downloadLists() {
		File dir = activity.getExternalFilesDir(null);
		for (File f : dir.listFiles()) f.delete();
		assertEquals(aDownloader.STATE_DOWNLOAD_REQUIRED, aDownloader.getInstance().prepare("download_1.tsv"));
		for (String name : new String[]{"img005.png", "img006.png", "img013.png", "img034.png", "img039.png"}) {
			try {
				new File(dir, name).createNewFile();
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
		assertEquals(aDownloader.STATE_COMPLETED, aDownloader.getInstance().prepare("download_1.tsv"));
		assertEquals(aDownloader.STATE_COMPLETED, aDownloader.getInstance().prepare("download_0.tsv"));
	}
}
