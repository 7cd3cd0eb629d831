package com.drateno.battlecats;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;

import com.drateno.library.basic.aGlobal;
import com.drateno.library.basic.io.aFileStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

// Jobs the host starts: a restart of the activity (save and reload, a broken or newer save, a
// battle cut short), the back key, deep links, and the app going to the background.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h640dp-land-mdpi")
public class HostTest {
	// Frames until the scene is reached; the first-start install runs on its own thread.
	static void until(GameDriver game, int scene) throws InterruptedException {
		for (int i = 0; i < 2000 && game.app().getScene() != scene; i++) {
			game.frame();
			Thread.sleep(2);
		}
		assertEquals(scene, game.app().getScene());
	}

	// Boot (or restart) to the title, skipping the opening.
	static GameDriver title(GameDriver game) throws InterruptedException {
		until(game, 98);
		game.frames(5);
		game.tap(870, 600);
		until(game, 100);
		game.frames(80);
		assertEquals(0, game.app().m_iTitleSelect);
		return game;
	}

	static File save(String name) {
		return new File(aGlobal.getInstance().getContext().getFilesDir(), name);
	}

	// The newest alert, answered with its first button.
	static String answer(GameDriver game) {
		AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
		String msg = shadowOf(d).getMessage().toString();
		d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		game.frames(2);
		return msg;
	}

	// Progress saved on the way to the map comes back after a restart; a save whose digest
	// fails is refused (G98 alert once; an old-place save offers a fresh start); a save from a
	// newer version asks for an update and closes the app.
	@Test
	public void saveAndReload() throws Exception {
		GameDriver game = title(new GameDriver());
		game.app().m_iCatFoodSave.set(77);
		game.tap(479, 385);
		game.frames(40);
		assertEquals(9, game.app().m_iTitleSelect);
		game = title(game.restart());
		assertEquals(77, game.app().m_iCatFoodSave.get());

		byte[] good = Files.readAllBytes(save("SAVE_DATA").toPath());
		byte[] bad = good.clone();
		bad[20] ^= 1;
		Files.write(save("SAVE_DATA").toPath(), bad);
		game = game.restart();
		game.frames(5);
		assertEquals(4, game.app().getScene());
		assertTrue(answer(game).contains("G98"));
		Dialog shown = ShadowDialog.getLatestDialog();
		game.frames(20);
		assertEquals(4, game.app().getScene());
		assertEquals(shown, ShadowDialog.getLatestDialog());

		save("legacy").mkdir();
		Files.write(save("legacy/SAVE_DATA").toPath(), bad);
		game = game.restart();
		game.frames(5);
		assertEquals(4, game.app().getScene());
		assertEquals("G06", game.app().ERR_MESSAGE);
		answer(game);
		game = title(game);
		assertEquals(0, game.app().m_iCatFoodSave.get());
		assertFalse(save("legacy/SAVE_DATA").exists());

		aFileStream f = new aFileStream();
		f.openWrite("SAVE_DATA");
		f.enableMD5();
		f.write(34);
		f.close();
		game = game.restart();
		game.frames(5);
		assertEquals(5, game.app().getScene());
		answer(game);
		assertTrue(game.activity.isFinishing());
	}

	// Back from the background outside a battle, the game's onResume moves m_iTCViewSave 1 to 2.
	// A battle started from the map (a player past the first stage, so it is kept in
	// SAVE_DATA4). Going to the background during the fight raises the pause menu, but not during
	// the stage's opening message. A restart leads through scene 999 back into the same battle.
	@Test
	public void pauseAndResumeBattle() throws Exception {
		GameDriver game = title(new GameDriver());
		game.app().m_iTCViewSave[0] = 1;
		game.controller.pause().resume();
		game.frame();
		assertEquals(2, game.app().m_iTCViewSave[0]);
		game.tap(479, 385);
		game.frames(40);
		MyApplication app = game.app();
		app.m_iFirstSave = 1;
		game.tap(792, 455);
		until(game, 300);
		assertEquals(3, app.m_iFlag1[14]);
		int energy = app.m_iLeaderShipSave;
		int[] row = app.m_iData2[0].clone();
		game.controller.pause().resume();
		game.frames(2);
		assertFalse(app.m_bOptionFlag);

		for (int i = 0; i < 100 && app.m_bFadeFlag; i++) game.frame();
		game.frames(10);
		game.tap(480, 320);
		game.frames(30);
		assertEquals(0, app.m_iFlag1[14]);
		game.controller.pause().resume();
		game.frames(2);
		assertTrue(app.m_bOptionFlag);
		int time = app.m_iFlag1[1];
		game.frames(20);
		assertEquals(time, app.m_iFlag1[1]);
		int b[] = app.m_iOPushButton[5];
		game.tap(b[0] + b[2] / 2, b[1] + b[3] / 2);
		game.frames(20);
		assertFalse(app.m_bOptionFlag);
		assertTrue(app.m_iFlag1[1] > time);

		game = game.restart();
		until(game, 999);
		until(game, 300);
		app = game.app();
		assertEquals(3, app.m_iFlag1[14]);
		assertEquals(energy, app.m_iLeaderShipSave);
		assertArrayEquals(row, app.m_iData2[0]);
	}

	// Back on the title asks to quit (popup 12); back again answers no. A held key's repeats do
	// nothing. On the map a new player's back brings popup 7, which back closes.
	@Test
	public void backKey() throws Exception {
		GameDriver game = title(new GameDriver());
		MyApplication app = game.app();
		game.back();
		game.frames(10);
		assertTrue(app.m_bPopUpFlag);
		assertEquals(12, app.m_iPopUpType);
		game.back();
		game.frames(10);
		assertFalse(app.m_bPopUpFlag);
		game.activity.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 1));
		game.frames(10);
		assertFalse(app.m_bPopUpFlag);
		assertFalse(game.activity.isFinishing());

		game.tap(479, 385);
		game.frames(40);
		assertEquals(9, app.m_iTitleSelect);
		game.back();
		game.frames(10);
		assertTrue(app.m_bPopUpFlag);
		assertEquals(7, app.m_iPopUpType);
		game.back();
		game.frames(10);
		assertFalse(app.m_bPopUpFlag);
		assertEquals(9, app.m_iTitleSelect);
	}

	// Links at launch and to the running app: the gift links keep their file for the main menu
	// and raise its popup flag unless the gift is owned; the third scheme keeps its text; other
	// paths do nothing.
	@Test
	public void deepLinks() {
		ActivityController<MyActivity> c = Robolectric.buildActivity(MyActivity.class,
				new Intent(Intent.ACTION_VIEW, Uri.parse("ponos-battlecats2://kerihime"))).setup();
		MyApplication app = AppAccessor.getApp();
		assertTrue(app.m_bKerihimePopFlag);
		assertTrue(app.load5());

		app.m_bKerihimePopFlag = false;
		c.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("ponos-battlecats3://abc")));
		assertEquals("abc", app.load6());
		c.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("ponos-battlecats4://ponos/other")));
		assertFalse(app.m_bKerihimePopFlag);
		c.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("ponos-battlecats4://ponos/kerihime2/x")));
		assertTrue(app.m_bKerihimePopFlag);
		assertTrue(app.load7());

		app.m_bKerihimePopFlag = false;
		app.m_iKerihimeSave[0] = 1;
		save("SAVE_DATA5").delete();
		c.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("ponos-battlecats4://ponos/kerihime1")));
		assertTrue(app.load5());
		assertFalse(app.m_bKerihimePopFlag);
	}
}
