package com.drateno.battlecats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.drateno.library.basic.aUtilityBase;
import com.drateno.library.basic.io.aFileStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// The main menu's sub-screens as a returning player reaches them from the title.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h640dp-land-mdpi")
public class ShopCapsuleTest {
	// Boots, skips the opening and waits on the title as a returning player past stage 10 who
	// has seen the menu's introductions.
	static GameDriver title() {
		GameDriver game = new GameDriver();
		game.frames(40);
		game.tap(870, 600);
		game.frames(100);
		MyApplication a = game.app();
		a.m_iFirstSave = 1;
		a.m_iStageCourseSave[0] = 10;
		a.m_iItemShopFlagSave = 2;
		a.m_iStampValueSave = 0;
		a.m_iMessageFlagSave[2] = 1;
		for (int i = 0; i < 5; i++) {
			a.m_iMainMenuItemSave[i] = 2;
			a.m_iMainMenuTextFlagSave[i] = 2;
		}
		return game;
	}

	// Start on the title leads a returning player to the main menu (and on to a due stamp card
	// or present).
	static GameDriver menu(GameDriver game) {
		game.tap(479, 385);
		game.frames(150);
		return game;
	}

	// Main-menu bar k: the first tap selects it, the second opens it.
	static void bar(GameDriver game, int k) {
		game.tap(210, 111 + 92 * k);
		game.frames(5);
		game.tap(210, 111 + 92 * k);
		game.frames(90);
	}

	// OK (or yes) on the open popup.
	static void ok(GameDriver game) {
		game.frames(15);
		int b[] = game.app().m_iPPushButton[0];
		game.tap(b[0] + b[2] / 2, b[1] + b[3] / 2);
		game.frames(20);
	}

	// Treasures: a press on a cell selects it, a swipe that ends on a cell does not.
	// Picture book: an enemy not yet met loads nothing and ignores taps; a met one is loaded when
	// swiped to and is knocked back by a tap.
	@Test
	public void treasureAndPictureBook() {
		GameDriver game = title();
		MyApplication a = game.app();
		a.m_iEnemyPictureBookSave[1] = 1;
		menu(game);
		assertEquals(5, a.m_iTitleSelect);
		bar(game, 3);
		assertEquals(6, a.m_iTitleSelect);
		game.tap(544, 380);
		assertEquals(2, a.m_iTreasureSelect[3]);
		game.drag(760, 380, 620, 380);
		game.frames(40);
		assertEquals(2, a.m_iTreasureSelect[3]);
		game.back();
		game.frames(60);
		assertEquals(5, a.m_iTitleSelect);

		bar(game, 4);
		assertEquals(8, a.m_iTitleSelect);
		assertFalse(a.eimg[0].isCreated());
		game.tap(480, 240);
		assertTrue(a.m_iUnit[1][0][1] != 3);
		game.drag(700, 240, 300, 240);
		game.frames(60);
		assertEquals(1, a.m_iPictureBookSelect[2]);
		assertTrue(a.eimg[1].isCreated());
		game.tap(480, 240);
		assertEquals(3, a.m_iUnit[1][0][1]);
		game.back();
		game.frames(60);
		assertEquals(5, a.m_iTitleSelect);
	}

	// The item shop sells the first battle item for 30 cat food after a confirmation and refuses
	// with popup 1 when the cat food is short; its last page sells XP; back returns to the main
	// menu.
	@Test
	public void itemShopBuysWithCatFood() {
		GameDriver game = title();
		MyApplication a = game.app();
		a.m_iCatFoodSave.set(40);
		menu(game);
		game.tap(467, 604);
		game.frames(60);
		assertEquals(999, a.m_iTitleSelect);
		game.tap(195, 409);
		game.frames(30);
		assertEquals(2, a.m_iPopUpType);
		ok(game);
		assertEquals(10, a.m_iCatFoodSave.get());
		assertEquals(1, a.m_iItemValueSave[0]);
		game.tap(195, 409);
		game.frames(30);
		assertTrue(a.m_bPopUpFlag);
		assertEquals(1, a.m_iPopUpType);
		ok(game);
		assertEquals(10, a.m_iCatFoodSave.get());
		assertEquals(1, a.m_iItemValueSave[0]);
		for (int i = 0; i < 4; i++) {
			game.drag(800, 300, 200, 300);
			game.frames(30);
		}
		assertEquals(6, a.m_iItemShopSelect[2]);
		game.back();
		game.frames(60);
		assertEquals(5, a.m_iTitleSelect);
	}

	// The 30th daily stamp: the card opens on a new day, its popup shows once, the full card
	// unlocks the big prize, and the next main menu starts a fresh card.
	@Test
	public void lastStampFillsTheCard() {
		GameDriver game = title();
		MyApplication a = game.app();
		a.m_iStampValueSave = 2;
		a.m_iStampCountSave = 29;
		for (int i = 0; i < 29; i++) a.m_iStampFlagSave[i] = 2;
		menu(game);
		assertEquals(9999, a.m_iTitleSelect);
		game.frames(150);
		assertEquals(9999, a.m_iPopUpType);
		ok(game);
		game.frames(30);
		assertFalse(a.m_bPopUpFlag);
		assertEquals(30, a.m_iStampCountSave);
		assertEquals(1, a.m_iStampFirstFruitionSave);
		game.tap(415, 529);
		game.frames(60);
		assertEquals(5, a.m_iTitleSelect);
		assertEquals(0, a.m_iStampCountSave);
		assertEquals(0, a.m_iStampFlagSave[29]);
	}

	// An uncleared chapter 2 chosen on the title carousel shows its gift first, then the menu.
	@Test
	public void chapterGift() {
		GameDriver game = title();
		MyApplication a = game.app();
		a.m_iStageCourseSave[0] = 48;
		a.m_iModePlusSave = 2;
		game.tap(479, 385);
		game.frames(60);
		game.tap(731, 149);
		game.frames(10);
		int page = 0;
		while (a.m_iTitleMenuNumber[page] != 1) page++;
		for (int i = a.m_iTitleMenuSelect[3]; i < page; i++) {
			game.drag(600, 388, 400, 388);
			game.frames(60);
		}
		game.tap(480, 388);
		game.frames(30);
		assertEquals(99999, a.m_iTitleSelect);
		assertEquals(1, a.m_iStageLv);
		assertFalse(a.m_bGiftFlag);
		assertTrue(a.giftimg[0].isCreated());
		game.frames(20);
		game.tap(741, 396);
		game.frames(60);
		assertEquals(5, a.m_iTitleSelect);
	}

	// Two server presents due today: one is given per visit to the main menu, each on the
	// present screen, and the menu then stays.
	@Test
	public void specialPresentsOnePerVisit() {
		GameDriver game = title();
		MyApplication a = game.app();
		long now = (long) aUtilityBase.getTimeStamp();
		String items = "[{\"event\":5,\"item\":200,\"unit\":30,\"everyday\":true,\"start\":" + (now - 3600) + ",\"end\":" + (now + 86400) + ",\"title\":\"Food\",\"message\":\"30 cat food\"},"
				+ "{\"event\":6,\"item\":202,\"unit\":2,\"everyday\":true,\"start\":" + (now - 3600) + ",\"end\":" + (now + 86400) + ",\"title\":\"Tickets\",\"message\":\"2 tickets\"}]";
		aFileStream stream = new aFileStream();
		stream.openWrite("s.dat");
		stream.enableMD5("0");
		stream.write(aUtilityBase.encrypt2(aUtilityBase.md5("battlecats"), items.getBytes()));
		stream.close();
		ServerDataManager.getInstance().load();
		a.my_sale.updateBonusFlag();
		a.m_dGetTimeSave = now;
		a.m_iCatFoodSave.set(0);
		menu(game);
		assertEquals(100000, a.m_iTitleSelect);
		assertEquals(30, a.m_iCatFoodSave.get());
		assertEquals(0, a.m_iTicketNSave.get());
		game.frames(150);
		assertEquals(100000, a.m_iPopUpType);
		ok(game);
		game.tap(480, 529);
		game.frames(60);
		assertEquals(100000, a.m_iTitleSelect);
		assertEquals(2, a.m_iTicketNSave.get());
		game.frames(150);
		ok(game);
		game.tap(480, 529);
		game.frames(60);
		assertEquals(5, a.m_iTitleSelect);
		assertEquals(30, a.m_iCatFoodSave.get());
		assertEquals(2, a.m_iTicketNSave.get());
	}

	// A normal capsule takes a ticket, a rare one 150 cat food after a confirmation; each prize
	// goes to storage. Too little cat food gives popup 1, a full storage popup 40001.
	@Test
	public void capsuleDraws() {
		GameDriver game = title();
		MyApplication a = game.app();
		a.m_iTicketNSave.set(1);
		a.m_iCatFoodSave.set(200);
		menu(game);
		game.tap(471, 518);
		game.frames(120);
		assertEquals(100001, a.m_iTitleSelect);
		assertEquals(1, a.m_iGatyaType);
		game.tap(821, 523);
		game.frames(300);
		assertEquals(0, a.m_iTicketNSave.get());
		assertTrue(a.m_iGatyaBoxFlagSave[0] >= 1);
		game.tap(824, 536);
		game.frames(60);
		while (a.m_bPopUpFlag) ok(game);
		game.frames(60);
		game.back();
		game.frames(60);
		assertEquals(5, a.m_iTitleSelect);

		game.tap(588, 524);
		game.frames(120);
		assertEquals(0, a.m_iGatyaType);
		game.tap(577, 523);
		game.frames(40);
		assertEquals(2, a.m_iPopUpType);
		ok(game);
		assertEquals(50, a.m_iCatFoodSave.get());
		assertTrue(a.m_iGatyaBoxFlagSave[1] >= 1);
		game.frames(300);
		game.tap(824, 536);
		game.frames(60);
		while (a.m_bPopUpFlag) ok(game);
		game.frames(60);
		game.tap(577, 523);
		game.frames(40);
		assertEquals(1, a.m_iPopUpType);
		ok(game);
		assertEquals(50, a.m_iCatFoodSave.get());

		a.m_iCatFoodSave.set(200);
		for (int i = 0; i < 64; i++) a.m_iGatyaBoxFlagSave[i] = 1;
		game.tap(577, 523);
		game.frames(40);
		assertEquals(40001, a.m_iPopUpType);
		ok(game);
		assertEquals(200, a.m_iCatFoodSave.get());
	}

	// Storage, opened from the capsule screen: claim-all gives the won unit; with nothing left
	// to claim it asks nothing.
	@Test
	public void storageClaimsPrizes() {
		GameDriver game = title();
		MyApplication a = game.app();
		a.m_iGatyaBoxSave[0] = 12;
		a.m_iGatyaBoxFlagSave[0] = 1;
		menu(game);
		game.tap(588, 524);
		game.frames(120);
		game.tap(168, 503);
		game.frames(80);
		assertEquals(100002, a.m_iTitleSelect);
		game.tap(232, 604);
		game.frames(40);
		assertEquals(30006, a.m_iPopUpType);
		ok(game);
		assertEquals(1, a.m_iFriendBuySave[12]);
		assertEquals(0, a.m_iGatyaBoxFlagSave[0]);
		while (a.m_bPopUpFlag) ok(game);
		game.tap(232, 604);
		game.frames(40);
		assertFalse(a.m_bPopUpFlag);
		game.back();
		game.frames(60);
		assertEquals(100001, a.m_iTitleSelect);
	}
}
