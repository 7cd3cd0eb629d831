package com.drateno.battlecats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.drateno.library.ad.aAd;
import com.drateno.library.basic.aSound;
import com.drateno.library.basic.aUtilityBase;
import com.drateno.library.basic.io.aFileStream;
import com.drateno.library.downloader2.aDownloader;
import com.drateno.library.purchase3.Purchase;
import com.drateno.stubs.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

// Jobs that begin outside the game loop: web pages and their JS calls, the cat-food purchase,
// the ad server's option data, the resource download from the CDN and the version check.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h640dp-land-mdpi")
public class WebTest {
	// The browser the engine laid over the game, null when closed.
	static WebView browser(View v) {
		if (v instanceof WebView) return (WebView) v;
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				WebView w = browser(((ViewGroup) v).getChildAt(i));
				if (w != null) return w;
			}
		}
		return null;
	}

	static WebView browser(GameDriver game) {
		return browser(game.activity.getWindow().getDecorView());
	}

	static String page(WebView w) {
		return shadowOf(w).getLastLoadDataWithBaseURL().data;
	}

	// The object the page's script calls for method, under the name the page uses.
	static MyJSInterface js(WebView w, String method) {
		Matcher m = Pattern.compile("(\\w+)\\." + method + "\\(").matcher(page(w));
		assertTrue(method, m.find());
		return (MyJSInterface) shadowOf(w).getJavascriptInterface(m.group(1));
	}

	static void title(GameDriver game) {
		game.tap(870, 600);
		game.frames(100);
	}

	// Cat food on the map opens the shop page built from the store's products; its buy call goes
	// to the store, which answers unpaid. A paid answer (made here) credits once per order id.
	@Test
	public void catFoodShopPageAndPurchase() {
		GameDriver game = new GameDriver();
		MyApplication app = game.app();
		game.frames(5);
		title(game);
		game.tap(479, 385);
		game.frames(40);
		assertEquals(9, app.m_iTitleSelect);
		app.m_iCatFoodFlagSave = 1;
		app.m_iTutorialSave[8] = 1;
		game.tap(724, 596);
		game.frames(20);
		WebView w = browser(game);
		assertNotNull(w);
		assertTrue(page(w).contains("20 cat food"));

		js(w, "buyaa").buyaa(4);
		assertFalse(app.m_bPFlag);
		game.frames(5);
		assertEquals(0, app.m_iCatFoodSave.get());
		assertNotNull(browser(game));

		MyPurchaseDelegate store = new MyPurchaseDelegate();
		store.purchaseCompleted(MyCatFood.nekokan_product_id[4], new Purchase("order-1"));
		game.frames(2);
		assertEquals(20, app.m_iCatFoodSave.get());
		assertNull(browser(game));
		store.purchaseCompleted(MyCatFood.nekokan_product_id[4], new Purchase("order-1"));
		assertEquals(20, app.m_iCatFoodSave.get());
	}

	// The title's options, then data transfer: the browser on the transfer's first page.
	static WebView transferPage(GameDriver game) {
		game.frames(5);
		title(game);
		game.tap(479, 477);
		game.frames(20);
		game.tap(372, 249);
		game.frames(20);
		assertEquals(2, game.app().browser_tag);
		return browser(game);
	}

	// Signed in through the transfer page's save1 or load1: the browser on the step after it.
	static WebView signIn(GameDriver game, String call) throws Exception {
		WebView w = transferPage(game);
		js(w, "cloudsave_saveload").cloudsave_saveload();
		game.frames(1);
		MyJSInterface.class.getMethod(call).invoke(js(w, call));
		game.frames(2);
		return w;
	}

	static boolean spinning() {
		for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof ProgressDialog && d.isShowing()) return true;
		return false;
	}

	// The transfer pages save to the saved-game service on one fresh start and load it on the
	// next, which brings back the first one's progress; each step ends its indicator. An altered
	// save is refused; offline, the load's indicator ends with the alert.
	@Test
	public void transferPages() throws Exception {
		System.setProperty("savedgame.dir", Files.createTempDirectory("savedgame").toString());
		GameDriver game = new GameDriver();
		try {
			game.app().m_iCatFoodSave.set(777);
			js(signIn(game, "cloudsave_save1"), "cloudsave_save2").cloudsave_save2();
			game.frames(2);
			assertFalse(spinning());
			game = game.restart();
			MyApplication app = game.app();
			app.m_iCatFoodSave.set(5);
			MyJSInterface page = js(signIn(game, "cloudsave_load1"), "cloudsave_load2");
			page.cloudsave_load2();
			game.frames(2);
			assertFalse(spinning());
			assertFalse(app.m_bStopFlag);
			assertEquals(777, app.m_iCatFoodSave.get());
			assertTrue(aFileStream.isExists("SAVE_DATA8"));
			page.cloudsave_close2();
			game.frames(1);
			assertEquals(-1, app.browser_tag);
			assertNull(browser(game));

			app.serverdata[app.serverdata.length / 2] ^= 1;
			page.cloudsave_load2();
			assertEquals(4, app.getScene());
			assertFalse(aFileStream.isExists("SAVE_DATA8"));

			shadowOf((ConnectivityManager) game.activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
			page.cloudsave_load2();
			game.frames(1);
			assertTrue(spinning());
			assertEquals("No network connection.", HostTest.answer(game));
			assertFalse(spinning());
		} finally {
			System.clearProperty("savedgame.dir");
		}
	}

	// Frames until the site request has answered, and the one that ends its indicator.
	static void answered(GameDriver game) throws InterruptedException {
		for (int i = 0; i < 100 && game.app().connecting_flag; i++) {
			Thread.sleep(10);
			game.frame();
		}
		game.frame();
	}

	// Review, video and games ask the server for their site and open it, ending the connecting
	// indicator; a failed request ends it with the error alert.
	@Test
	public void sitePages() throws Exception {
		GameDriver game = new GameDriver();
		MyJSInterface js = js(transferPage(game), "cloudsave_close2");
		js.review("code");
		answered(game);
		assertFalse(spinning());
		assertEquals("market://details?id=com.drateno.battlecats.UC_02", shadowOf(game.activity).getNextStartedActivity().getDataString());

		offline(() -> {
			js.games();
			answered(game);
			return null;
		});
		assertFalse(spinning());
		assertEquals(aUtilityBase.localize("error"), shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage());
	}

	static boolean adShown() throws Exception {
		Field f = aAd.class.getDeclaredField("mShowRequestFlag");
		f.setAccessible(true);
		return f.getBoolean(aAd.getInstance());
	}

	static byte[] block(byte[] b) {
		return ByteBuffer.allocate(4 + b.length).order(ByteOrder.LITTLE_ENDIAN).putInt(b.length).put(b).array();
	}

	// The option data the ad server sends (handed over here, as its request stays hidden) becomes
	// s.dat/g.dat/i.dat and the server time; the main menu then gives the stamp, the present and
	// the sale. The title asks for the ad, the main menu hides it.
	@Test
	public void adServerOptionData() throws Exception {
		GameDriver game = new GameDriver();
		MyApplication app = game.app();
		game.frames(5);
		app.m_iFirstSave = 1;
		long now = (long) aUtilityBase.getTimeStamp();
		String items = "[{\"event\":5,\"item\":200,\"unit\":30,\"start\":" + (now - 3600) + ",\"end\":" + (now + 86400) + ",\"title\":\"Welcome\",\"message\":\"30 cat food\"},"
				+ "{\"event\":6,\"item\":100,\"start\":" + (now - 3600) + ",\"end\":" + (now + 86400) + ",\"title\":\"Sale\"}]";
		ByteArrayOutputStream data = new ByteArrayOutputStream();
		data.write(block(items.getBytes("UTF-8")));
		data.write(block(new byte[] { 1 }));
		data.write(block(new byte[] { 2 }));
		Field ts = aAd.class.getDeclaredField("mServerTimestamp");
		ts.setAccessible(true);
		ts.setDouble(aAd.getInstance(), now);
		app.mAdDelegate.optionDataReceived(data.toByteArray());
		for (String name : new String[] { "s.dat", "g.dat", "i.dat" }) assertTrue(name, aFileStream.isExists(name));
		assertEquals(2, ServerDataManager.getInstance().getItemDataCount());
		assertEquals(now, app.m_dGetTimeSave, 0);
		assertEquals(2, app.m_iStampValueSave);

		title(game);
		assertTrue(adShown());
		game.tap(479, 385);
		game.frames(172);
		assertFalse(adShown());
		assertEquals(9999, app.m_iTitleSelect);
		assertEquals(9999, app.m_iPopUpType);
		game.back();
		game.frames(5);
		assertEquals(1, app.m_iStampCountSave);
		assertEquals(5, app.m_iCatFoodSave.get());
		game.tap(415, 529);
		game.frames(200);
		assertEquals(100000, app.m_iTitleSelect);
		assertEquals(35, app.m_iCatFoodSave.get());
		game.back();
		game.tap(480, 529);
		game.frames(40);
		assertEquals(5, app.m_iTitleSelect);
		assertEquals(35, app.m_iCatFoodSave.get());
		assertEquals(1, app.m_iItemTimeSaleNumber[0]);
	}

	// Runs r with the proxy pointed at a stand-in server on an empty folder, where every request
	// fails.
	static <T> T offline(Callable<T> r) throws Exception {
		StubServer empty = new StubServer(0, Files.createTempDirectory("empty").toFile(), 0);
		empty.start();
		GameDriver.startServer();
		GameDriver.proxyTo(empty);
		try {
			return r.call();
		} finally {
			GameDriver.proxyTo(GameDriver.server);
			empty.stop();
		}
	}

	// A first start fetches the sound package from the CDN; when it cannot be had, the download
	// error's OK (not its showing) ends the app, and the next start fetches it.
	@Test
	public void soundPackageFromCdn() throws Exception {
		GameDriver game = offline(() -> {
			GameDriver g = new GameDriver();
			g.frames(5);
			return g;
		});
		assertEquals(97, game.app().getScene());
		AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(aUtilityBase.localize("download_err"), shadowOf(d).getMessage());
		assertFalse(game.activity.isFinishing());
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		game.frame();
		assertTrue(game.activity.isFinishing());

		game = game.restart();
		game.frames(5);
		assertEquals(98, game.app().getScene());
		assertEquals(1, aDownloader.getInstance().getProgress(), 0);
		assertTrue(new File(game.activity.getExternalFilesDir(null), "snd046.wav").exists());
		assertTrue(aSound.getInstance().isLoaded(0));
	}

	// With the online-config key on, the title's event asks the version server; its update answer
	// fetches the package on OK, and the next start unpacks it.
	@Test
	public void versionCheck() throws Exception {
		File dir = Files.createTempDirectory("cdn").toFile();
		try (ZipOutputStream z = new ZipOutputStream(new FileOutputStream(new File(dir, "update_101.zip")))) {
			z.putNextEntry(new ZipEntry("update.txt"));
			z.write(1);
		}
		File config = new File(dir, "online.properties");
		Files.write(config.toPath(), "CheckVersion_1.1.0=on\n".getBytes());
		StubServer server = new StubServer(0, dir, 101);
		server.start();
		System.setProperty("online.config", config.getPath());
		GameDriver game = new GameDriver();
		MyApplication app = game.app();
		SharedPreferences prefs = game.activity.getSharedPreferences("umengStateSave", 0);
		try {
			game.frames(5);
			GameDriver.proxyTo(server);
			app.m_iStageCourseSave[0] = 48;
			app.m_iMainMenuTextFlagSave[3] = app.m_iMainMenuTextFlagSave[4] = app.m_iItemShopFlagSave = app.m_iMessageFlagSave[2] = 1;
			title(game);
			game.tap(479, 385);
			game.frames(40);
			assertTrue(app.isShowEventpic);
			game.tap(480, 570);
			Dialog d = null;
			for (int i = 0; i < 100 && (d == null || d instanceof ProgressDialog); i++) {
				Thread.sleep(10);
				game.frames(1);
				d = ShadowDialog.getLatestDialog();
			}
			assertTrue(d.isShowing());
			((AlertDialog) d).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			game.frames(1);
			assertEquals("101", prefs.getString("Yodo1CheckVersion", null));
			assertEquals(1, prefs.getInt("unPackAssets", 0));
		} finally {
			GameDriver.proxyTo(GameDriver.server);
			System.clearProperty("online.config");
			server.stop();
		}
		game = game.restart();
		game.frames(5);
		assertEquals(0, prefs.getInt("unPackAssets", -1));
		assertTrue(new File(game.activity.getExternalFilesDir(null), "update.txt").exists());
	}
}
