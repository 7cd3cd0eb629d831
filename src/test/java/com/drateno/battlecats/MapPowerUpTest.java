package com.drateno.battlecats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.function.BooleanSupplier;

// The map (stage start, battle items, energy; the map list with its level picker), power up and
// formation, each driven from the program's start through MyActivity.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h640dp-land-mdpi")
public class MapPowerUpTest {
	static void until(GameDriver game, BooleanSupplier done, int max) {
		for (int i = 0; i < max && !done.getAsBoolean(); i++) game.frame();
		assertTrue(game.state(), done.getAsBoolean());
	}

	// The first start up to the title: the install, the opening skipped, the title's slide-in.
	static GameDriver title() {
		GameDriver game = new GameDriver();
		until(game, () -> game.app().getScene() == 98, 600);
		game.tap(870, 600);
		game.frames(100);
		return game;
	}

	// A returning player (no stamp card today) from the title's Start to the main menu.
	static GameDriver mainMenu(GameDriver game) {
		MyApplication a = game.app();
		a.m_iFirstSave = 1;
		a.m_iStampValueSave = 0;
		game.tap(479, 385);
		until(game, () -> a.m_iTitleSelect == 5 && !a.m_bFadeFlag, 100);
		game.frames(20);
		return game;
	}

	// Main menu bar i: the first tap selects it, the second opens its screen.
	static void bar(GameDriver game, int i, int title) {
		game.tap(210, 111 + 92 * i);
		game.frames(5);
		game.tap(210, 111 + 92 * i);
		until(game, () -> game.app().m_iTitleSelect == title && !game.app().m_bFlag[0], 100);
	}

	// The first play's map. With the shop open (its tutorial first), item 0 switches on
	// and item 2, none held, stays off. Short of energy Start shows popup 4 and costs nothing;
	// then Start enters the battle, paying the stage's energy and the switched-on item.
	@Test
	public void mapStartsBattle() {
		GameDriver game = title();
		MyApplication a = game.app();
		a.m_iItemShopFlagSave = 1;
		a.m_iItemValueSave[0] = 2;
		a.m_iItemValueSave[2] = 0;
		game.tap(479, 385);
		until(game, () -> a.m_bTutorialFlag, 100);
		game.frames(20);
		game.tap(480, 502);
		game.frames(22);
		assertEquals(9, a.m_iTitleSelect);
		game.tap(384, 546);
		game.frames(10);
		game.tap(560, 546);
		game.frames(10);
		assertTrue(a.m_bOnOFFFlag[0]);
		assertFalse(a.m_bOnOFFFlag[2]);

		a.m_iFirstSave = 1;
		a.m_iLeaderShipSave = 0;
		game.tap(792, 455);
		until(game, () -> a.m_bPopUpFlag, 20);
		assertEquals(4, a.m_iPopUpType);
		assertEquals(0, a.m_iLeaderShipSave);
		game.frames(10);
		game.tap(480, 418);
		assertFalse(a.m_bPopUpFlag);

		a.m_iLeaderShipSave = 50;
		game.tap(792, 455);
		until(game, () -> a.getScene() == 300, 200);
		assertEquals(50 - a.m_iStagePoint[0] - MyApplication.ENERGY_STAGE[0], a.m_iLeaderShipSave);
		assertEquals(1, a.m_iItemValueSave[0]);
		assertEquals(0, a.m_iStageSelect);
	}

	// With chapter 1 cleared the legend page of the title carousel makes the main menu's
	// first bar open the map list; the cleared map 0 opens the level picker, whose right arrow
	// and confirm lead to the map at level 1 and on to its battle.
	@Test
	public void mapListLevelPicker() {
		GameDriver game = title();
		MyApplication a = game.app();
		a.m_iFirstSave = 1;
		a.m_iStampValueSave = 0;
		a.m_iStageCourseSave[0] = 48;
		a.m_iROPSave = 1;
		a.m_iMainMenuTextFlagSave[3] = a.m_iMainMenuTextFlagSave[4] = a.m_iItemShopFlagSave = a.m_iMessageFlagSave[2] = 1;
		a.m_iTutorialSave[7] = 2;
		a.m_iRMCSave[0][0][0] = 3;
		game.tap(479, 385);
		until(game, () -> a.m_iTitleMenuSelect[0] == 1, 40);
		game.frames(20);
		game.tap(731, 149);
		game.frames(10);
		game.drag(380, 388, 580, 388);
		game.frames(40);
		game.tap(480, 388);
		until(game, () -> a.m_iTitleSelect == 5 && !a.m_bFadeFlag, 100);
		assertEquals(3, a.m_iStageSelectLastSave);
		game.frames(20);
		game.tap(210, 111);
		game.frames(5);
		game.tap(210, 111);
		until(game, () -> a.m_iNyankoMapFlag == 1, 60);
		game.frames(30);
		game.tap(210, 203);
		until(game, () -> a.stageLvLMFlag[2], 60);
		assertEquals(0, a.m_iMapStageSelect);
		game.frames(20);
		game.tap(900, 320);
		game.frames(10);
		assertEquals(1, a.stageLvLMSelect[2]);
		game.tap(480, 321);
		until(game, () -> a.m_iTitleSelect == 9, 100);
		assertEquals(3, a.m_iStageLv);
		assertEquals(1, a.stageLvLSelect);
		assertEquals(1, a.stageLvLPositionSave[0][0]);
		assertEquals(2, a.m_iRMNFlagSave[0][0][1]);
		assertEquals(a.m_iRMPLSave[0][0][1], a.m_iStageSelect);
		game.frames(40);
		int energy = a.m_iLeaderShipSave;
		game.tap(792, 455);
		until(game, () -> a.getScene() == 300, 200);
		assertEquals(energy - a.m_iMapStageData[0][0], a.m_iLeaderShipSave);
	}

	// Without XP the power up is refused (popup 99, nothing spent); with XP it levels the
	// basic cat, buys cat 1 (which joins the line-up), levels the first and the last castle
	// ability (the last one raises the energy cap), and at level 10 the cat changes form, which
	// the form button then toggles.
	@Test
	public void powerUp() {
		GameDriver game = mainMenu(title());
		MyApplication a = game.app();
		bar(game, 1, 7);
		game.frames(20);
		game.tap(195, 409);
		until(game, () -> a.m_bPopUpFlag, 20);
		assertEquals(99, a.m_iPopUpType);
		assertEquals(0, a.m_iExperiencePointSave.get());
		assertEquals(0, a.m_iFriendLvSave[0]);
		game.frames(10);
		game.tap(480, 418);

		a.m_iExperiencePointSave.set(10000);
		game.tap(195, 409);
		game.frames(20);
		assertEquals(1, a.m_iFriendLvSave[0]);
		assertEquals(10000 - a.m_iUnitBuy[0][3], a.m_iExperiencePointSave.get());

		int last = a.m_iPageValue[1];
		page(game, 1);
		int xp = a.m_iExperiencePointSave.get();
		game.tap(195, 409);
		game.frames(20);
		assertEquals(1, a.m_iFriendBuySave[1]);
		assertEquals(xp - a.m_iUnitBuy[1][1], a.m_iExperiencePointSave.get());
		assertEquals(3, a.m_iFriendSelectSave[0][1]);

		page(game, a.m_iBreakUp[0]);
		game.tap(195, 409);
		game.frames(20);
		assertEquals(1, a.m_iCatLvSave[0]);
		page(game, last);
		game.tap(195, 409);
		game.frames(20);
		assertEquals(1, a.m_iCatLvSave[10]);
		assertEquals(110, a.m_iLeaderShipSave);

		a.m_iFriendLvSave[0] = 8;
		a.m_iStageCourseSave[0] = 48;
		page(game, 0);
		game.tap(195, 409);
		until(game, () -> a.m_bPopUpFlag, 20);
		assertEquals(10, a.m_iPopUpType);
		assertEquals(1, a.m_iClassChangeSave[0]);
		game.frames(10);
		game.tap(480, 418);
		game.tap(635, 338);
		game.frames(40);
		assertEquals(0, a.m_iClassChangeSave[0]);
		game.tap(635, 338);
		game.frames(40);
		assertEquals(1, a.m_iClassChangeSave[0]);
		assertEquals(1, a.m_iClassChange[0]);
	}

	// The card left of the first page opens the next category; a unit there is bought with XP
	// only when there is enough, else nothing is spent or granted.
	@Test
	public void categoryPurchaseNeedsXp() {
		GameDriver game = mainMenu(title());
		MyApplication a = game.app();
		bar(game, 1, 7);
		game.frames(20);
		game.drag(300, 250, 700, 250);
		game.frames(40);
		game.tap(480, 250);
		game.frames(80);
		assertEquals(1, a.m_iPowerUpSelect[3]);
		int unit = a.m_iUnitNumber[1 - a.m_iBreakUp[1]];
		a.m_iUnitBuy[unit][1] = 1000;
		page(game, 1);
		game.tap(195, 409);
		game.frames(20);
		assertEquals(0, a.m_iExperiencePointSave.get());
		assertEquals(0, a.m_iFriendBuySave[unit]);
	}

	// The page dot of power-up page k (y 54..142, 20 px apart around the middle).
	static void page(GameDriver game, int k) {
		game.tap(480 + 10 * (2 * k - game.app().m_iPageValue[1]), 98);
		game.frames(20);
		assertEquals(k, game.app().m_iPowerUpSelect[2]);
	}

	// Formation (open once a fourth cat is bought): a long press on the shown card and a drag
	// into the slot band puts cat 1 in the first empty slot; with every slot emptied (long press, drag out) back is refused with popup 0;
	// with one unit back in, back leaves for the main menu.
	@Test
	public void formation() {
		GameDriver game = title();
		MyApplication a = game.app();
		a.m_iOrganizationSave = 1;
		a.m_iFriendBuySave[1] = 1;
		mainMenu(game);
		bar(game, 2, 3);
		until(game, () -> a.m_bTutorialFlag, 20);
		game.frames(20);
		game.tap(480, 502);
		game.frames(10);
		game.drag(600, 430, 400, 430);
		game.frames(40);
		assertEquals(1, a.m_iUnitNumber[a.m_iUnitAdoptionSelect[2]]);
		game.drag(480, 430, 480, 150);
		game.frames(20);
		assertEquals(3, a.m_iFriendSelectSave[0][1]);

		game.hold(231, 134, 6, 231, 420);
		game.frames(20);
		game.hold(231, 134, 6, 231, 420);
		game.frames(20);
		assertEquals(-1, a.m_iFriendSelectSave[0][0]);
		game.tap(51, 588);
		until(game, () -> a.m_bPopUpFlag, 20);
		assertEquals(0, a.m_iPopUpType);
		game.frames(10);
		game.tap(480, 418);
		game.frames(20);
		assertEquals(3, a.m_iTitleSelect);

		game.drag(480, 430, 480, 150);
		game.frames(20);
		assertEquals(3, a.m_iFriendSelectSave[0][0]);
		game.tap(51, 588);
		until(game, () -> a.m_iTitleSelect == 5, 60);
	}
}
