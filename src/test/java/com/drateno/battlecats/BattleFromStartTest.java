package com.drateno.battlecats;

import static com.drateno.battlecats.MapPowerUpTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// The battle played through MyActivity from the program's start: a first-play win to the main menu,
// and a returning player's loss with continue, its refusal and give up.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h640dp-land-mdpi")
public class BattleFromStartTest {
	// Start on the map enters the battle; a tap on the stage's first message starts it.
	static void start(GameDriver game) {
		MyApplication a = game.app();
		game.tap(792, 455);
		until(game, () -> a.getScene() == 300 && !a.m_bFadeFlag, 200);
		game.frames(30);
		game.tap(480, 320);
		assertEquals(0, a.m_iFlag1[14]);
	}

	// The base, weakened, falls; the continue dialog opens.
	static void lose(GameDriver game) {
		MyApplication a = game.app();
		a.m_iUnit[0][0][8] = 50;
		until(game, () -> a.m_iFlag1[14] == 2, 6000);
		until(game, () -> a.m_iFlag1[15] == 3, 600);
		game.frames(30);
	}

	// Title -> map -> battle; two fingers pinch the field smaller; cats deployed, the
	// cannon fired (charged at once), the castle falls. The win screens' OK leads to the main menu,
	// and its map to the stage the win opened; XP and the chapter survive a restart.
	@Test
	public void firstWinToMenuKeepsRewards() {
		GameDriver game = MapPowerUpTest.title();
		MyApplication a = game.app();
		game.tap(479, 385);
		until(game, () -> a.m_iTitleSelect == 9 && !a.m_bFadeFlag, 100);
		game.frames(20);
		start(game);
		game.pinch(480, 320, 400, 100);
		assertTrue(a.zoom_value < 10000);
		// the cannon charges over m_iUnit[0][0][11] (1500) frames, longer than this win takes
		a.m_iUnit[0][0][12] = 0;
		game.tap(887, 575);
		assertEquals(1, a.m_iUnit[0][0][9]);
		for (int i = 0; i < 3000 && a.m_iFlag1[14] == 0; i++) {
			if (i % 30 == 0) game.tap(225, 563);
			else game.frame();
		}
		assertEquals(1, a.m_iFlag1[14]);
		int xp = a.m_iExperiencePointSave.get();
		assertTrue(xp > 0);
		a.m_iStampValueSave = 0;
		for (int i = 0; i < 100 && a.getScene() == 300; i++) {
			game.tap(480, 594);
			game.frames(18);
		}
		until(game, () -> a.getScene() == 100 && a.m_iTitleSelect == 5 && !a.m_bFadeFlag, 100);
		game.frames(20);
		MapPowerUpTest.bar(game, 0, 9);
		assertEquals(1, a.m_iStageSelect);
		game = game.restart();
		assertEquals(xp, game.app().m_iExperiencePointSave.get());
		assertEquals(1, game.app().m_iStageCourseSave[0]);
		assertEquals(1, game.app().m_iFirstSave);
	}

	// Main menu -> map -> battle, lost. Continue (right) charges 20 cat food and resets the
	// battle with a full base and a charged cannon; lost again, the next continue costs 40: with 10
	// left it shows popup 1 and charges nothing. Give up (left), then OK, returns to the main menu.
	@Test
	public void loseContinueRefusedGiveUp() {
		GameDriver game = MapPowerUpTest.mainMenu(MapPowerUpTest.title());
		MyApplication a = game.app();
		MapPowerUpTest.bar(game, 0, 9);
		game.frames(20);
		start(game);
		a.m_iCatFoodSave.set(30);
		lose(game);
		game.tap(625, 516);
		until(game, () -> a.m_iFlag1[14] == 3 && !a.m_bFadeFlag, 60);
		assertEquals(10, a.m_iCatFoodSave.get());
		assertEquals(a.m_iUnit[0][0][7], a.m_iUnit[0][0][8]);
		assertEquals(0, a.m_iUnit[0][0][12]);
		game.frames(10);
		game.tap(480, 320);
		assertEquals(0, a.m_iFlag1[14]);

		lose(game);
		game.tap(625, 516);
		game.frames(20);
		assertTrue(a.m_bPopUpFlag);
		assertEquals(1, a.m_iPopUpType);
		assertEquals(10, a.m_iCatFoodSave.get());
		assertEquals(2, a.m_iFlag1[14]);
		game.tap(480, 418);
		game.frames(10);
		assertFalse(a.m_bPopUpFlag);
		game.tap(335, 516);
		game.frames(30);
		assertEquals(4, a.m_iFlag1[15]);
		game.tap(335, 418);
		until(game, () -> a.getScene() == 100 && a.m_iTitleSelect == 5 && !a.m_bFadeFlag, 100);
		assertEquals(10, a.m_iCatFoodSave.get());
		assertEquals(0, a.m_iDDSave);
	}
}
