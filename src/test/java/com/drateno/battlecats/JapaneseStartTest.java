package com.drateno.battlecats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.drateno.library.ad.aAd;
import com.drateno.library.basic.aUtilityBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Field;

// The game in Japanese: the jobs the code keeps for it, from the start through MyActivity.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "ja-w960dp-h640dp-land-mdpi")
public class JapaneseStartTest {
	static void tap(GameDriver game, int[] b) {
		game.tap(b[0] + b[2] / 2, b[1] + b[3] / 2);
	}

	// The ad server's option data (its request stays hidden), handed on as the ad library would.
	static void optionData(MyApplication a, String items) throws Exception {
		ByteArrayOutputStream data = new ByteArrayOutputStream();
		data.write(WebTest.block(items.getBytes("UTF-8")));
		data.write(WebTest.block(new byte[] { 1 }));
		data.write(WebTest.block(new byte[] { 2 }));
		a.mAdDelegate.optionDataReceived(data.toByteArray());
	}

	// Option data with the kerihime event (401) turns on the main menu's kerihime button, whose
	// stage 49 plays to a win and back to the menu. Data sent again the same day adds a poster
	// (300), not opened by itself; the poster button opens its page, and once it is closed the
	// menu takes the button again. Data without the event hides the kerihime button.
	@Test
	public void kerihimeStageAndPoster() throws Exception {
		GameDriver game = TitleMenuTest.player(20);
		MyApplication a = game.app();
		assertEquals(0, a._Ja_And_En_);
		long now = (long) aUtilityBase.getTimeStamp();
		Field ts = aAd.class.getDeclaredField("mServerTimestamp");
		ts.setAccessible(true);
		ts.setDouble(aAd.getInstance(), now);
		String kerihime = "{\"event\":7,\"item\":401,\"start\":" + (now - 3600) + ",\"end\":" + (now + 86400) + "}";
		optionData(a, "[" + kerihime + "]");
		optionData(a, "[" + kerihime + ",{\"event\":8,\"item\":300,\"start\":" + (now - 3600) + ",\"end\":" + (now + 86400)
				+ ",\"message\":\"http://example.com/poster\"}]");

		game.tap(479, 385);
		TitleMenuTest.until(game, () -> a.m_iTitleSelect == 5 && !a.m_bFadeFlag, 60);
		game.frames(30);
		assertTrue(a.m_bKerihimeMainMenuFlag);
		tap(game, a.m_iPushButton[16]);
		TitleMenuTest.until(game, () -> a.getScene() == 300, 100);
		assertEquals(49, a.m_iStageSelect);
		game.frames(60);
		TitleMenuTest.win(game);
		for (int i = 0; i < 50 && !a.m_bKerihimeMessageFlag; i++) {
			game.tap(480, 594);
			game.frames(20);
		}
		assertEquals("特別ステージに挑戦しますか？", HostTest.answer(game));
		TitleMenuTest.until(game, () -> a.getScene() == 100 && a.m_iTitleSelect == 5 && !a.m_bFadeFlag, 200);
		assertEquals(1, a.m_iKerihimeFirstSave);

		game.frames(30);
		tap(game, a.m_iPushButton[10]);
		game.frames(40);
		assertEquals("http://example.com/poster", shadowOf(WebTest.browser(game)).getLastLoadedUrl());
		game.back();
		game.frames(20);
		tap(game, a.m_iPushButton[10]);
		game.frames(40);
		assertNotNull(WebTest.browser(game));

		optionData(a, "[]");
		game.back();
		game.frames(20);
		MapPowerUpTest.bar(game, 1, 7);
		game.back();
		TitleMenuTest.until(game, () -> a.m_iTitleSelect == 5 && !a.m_bFadeFlag, 100);
		assertFalse(a.m_bKerihimeMainMenuFlag);
	}
}
