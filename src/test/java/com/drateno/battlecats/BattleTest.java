package com.drateno.battlecats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.drateno.library.basic.aGlobal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// The battle update (scene 300) frame by frame, as the dispatcher runs it, on a battle entered as
// the map enters it. Nothing here draws: the battle's art is unpacked only by a first start.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h640dp-land-mdpi")
public class BattleTest {
	MyApplication app;

	// Stage 0 of chapter 1 as the map starts it, then a tap on the stage's first message.
	void battle() {
		Robolectric.buildActivity(MyActivity.class).setup();
		aGlobal.getInstance().setSize(960, 640, 960, 640);
		app = AppAccessor.getApp();
		app.m_iStageLv = 0;
		app.m_iStageSelect = 0;
		app.setScene(300);
		assertEquals(3, app.m_iFlag1[14]);
		frames(5);
		tap(480, 320);
		assertEquals(0, app.m_iFlag1[14]);
	}

	// No enemy rows and no income, for the rules that need a quiet field.
	void quiet() {
		for (int i = 0; i < app.m_iData2.length; i++) app.m_iData2[i][0] = 0;
		app.m_iFlag1[8] = 0;
	}

	void frames(int n) {
		for (int i = 0; i < n; i++) app.BattleUpdate(null);
	}

	// A release at (x, y) as the dispatcher latches it, for one frame.
	void tap(int x, int y) {
		app._touch_x = x;
		app._touch_y = y;
		app._touch = false;
		app._touch_up = true;
		app.BattleUpdate(null);
		app._touch_up = false;
	}

	void tap(int b[]) {
		tap(b[0] + b[2] / 2, b[1] + b[3] / 2);
	}

	void tapCard(int i) {
		tap(app.m_iUnitSelectX[i] + app.m_iRetina4inchX / 2 + 55, 521 + app.m_iiPad_Y + 40);
	}

	int units(int side) {
		int n = 0;
		for (int i = 1; i < app.m_iUnit[side].length; i++) if (app.m_iUnit[side][i][0] != 0) n++;
		return n;
	}

	int cost(int card) {
		int id = app.m_iFriendSelectSave[app.friendSelectTypeSave][card];
		return app.m_iUnit_Data1[id][app.m_iClassChange[card]][6] * (100 + app.m_iStageMoney * 50) / 100;
	}

	// A row spawns after its first wait, then every [3]..[4] frames, as often as [1] allows; the
	// enemy goes into the picture book.
	@Test
	public void spawnTiming() {
		battle();
		quiet();
		app.m_iData2[0] = new int[]{2, 2, 10, 40, 40, 0, 0, 0, 0, 0};
		app.m_iEnemyFlag2[0][0] = 10;
		app.m_iEnemyFlag2[0][1] = 0;
		app.m_iEnemyPictureBookSave[0] = 0;
		frames(9);
		assertEquals(0, units(1));
		frames(1);
		assertEquals(1, units(1));
		assertEquals(1, app.m_iEnemyPictureBookSave[0]);
		frames(39);
		assertEquals(1, units(1));
		frames(1);
		assertEquals(2, units(1));
		frames(200);
		assertEquals(2, units(1));
	}

	// A cat walks until an enemy is fully in its reach, then hits it with its attack power at the
	// end of the attack animation; the hit crosses a knock-back step.
	@Test
	public void rangeAndDamage() {
		battle();
		quiet();
		int cat = app.Unit_PutOut(0, 2, 0, 0, 0, 0, 0);
		int enemy = app.Unit_PutOut(1, 2, 0, 0, 0, 0, 0);
		int c[] = app.m_iUnit[0][cat], e[] = app.m_iUnit[1][enemy];
		c[3] = 6000;
		e[3] = 6000 - c[13] - 500;
		e[10] = 0;
		assertEquals(0, app.Range(0, cat, enemy));
		frames(1);
		assertEquals(6000 - c[10], c[3]);
		e[3] = c[3] - c[13] / 2;
		assertEquals(1, app.Range(0, cat, enemy));
		int x = c[3], hp = e[8];
		for (int i = 0; i < 300 && e[8] == hp; i++) frames(1);
		assertEquals(x, c[3]);
		assertEquals(hp - c[11], e[8]);
		assertEquals(3, e[1]);
	}

	// Money grows by the income each frame up to the wallet; the worker cat buys a bigger wallet.
	@Test
	public void moneyCapAndWorker() {
		battle();
		quiet();
		app.m_iFlag1[8] = 1000;
		app.m_iFlag1[10] = 0;
		frames(3);
		assertEquals(3000, app.m_iFlag1[10]);
		frames(app.m_iFlag1[9] / 1000 + 10);
		assertEquals(app.m_iFlag1[9], app.m_iFlag1[10]);
		int wallet = app.m_iFlag1[9], price = app.BattleWorkerCost();
		tap(app.m_iPushButton[1]);
		assertEquals(1, app.m_iJobCat[0]);
		assertEquals(wallet - price, app.m_iFlag1[10]);
		assertTrue(app.m_iFlag1[9] > wallet);
	}

	// A card deploys for its cost and then recharges; without the money or while recharging the
	// tap is refused and nothing is spent.
	@Test
	public void cardRechargeAndRefusal() {
		battle();
		quiet();
		int price = cost(0);
		app.m_iFlag1[10] = price - 1;
		tapCard(0);
		assertEquals(0, units(0));
		assertEquals(price - 1, app.m_iFlag1[10]);
		app.m_iFlag1[10] = price * 2;
		tapCard(0);
		assertEquals(1, units(0));
		assertEquals(price, app.m_iFlag1[10]);
		int wait = app.m_iFriendOutPutWait[0];
		assertTrue(wait >= 60);
		tapCard(0);
		assertEquals(1, units(0));
		assertEquals(price, app.m_iFlag1[10]);
		frames(wait - 1);
		assertEquals(0, app.m_iFriendOutPutWait[0]);
		tapCard(0);
		assertEquals(2, units(0));
	}

	// The cannon, once charged, fires on a tap: after the beam every enemy in its reach loses the
	// cannon's power and is knocked back.
	@Test
	public void cannon() {
		battle();
		quiet();
		int enemy = app.Unit_PutOut(1, 2, 0, 0, 0, 0, 0);
		int e[] = app.m_iUnit[1][enemy], base[] = app.m_iUnit[0][0];
		e[3] = base[3] - 100;
		e[8] = e[7] = 100000;
		e[10] = 0;
		tap(app.m_iPushButton[0]);
		assertEquals(0, base[9]);
		base[12] = 0;
		tap(app.m_iPushButton[0]);
		assertEquals(1, base[9]);
		frames(16);
		assertEquals(100000 - base[16], e[8]);
		assertEquals(3, e[1]);
		assertEquals(base[11], base[12]);
	}

	// Played to a win: cats are deployed whenever they can be until the enemy castle falls. The
	// win pays its XP, advances the chapter and ends the saved battle; the camera pans to the
	// castle and the win screens go on.
	@Test
	public void win() {
		battle();
		app.m_iUnit[1][0][8] = 300;
		int xp = app.m_iExperiencePointSave.get();
		for (int i = 0; i < 6000 && app.m_iFlag1[14] == 0; i++) {
			if (i % 30 == 0) tapCard(0);
			else frames(1);
		}
		assertEquals(1, app.m_iFlag1[14]);
		assertEquals(xp + app.m_iFlag1[17], app.m_iExperiencePointSave.get());
		assertEquals(1, app.m_iStageCourseSave[0]);
		assertEquals(1, app.m_iFirstSave);
		assertEquals(0, app.m_iDDSave);
		assertEquals(-1, app.m_iFlag1[19]);
		for (int i = 0; i < 400 && app.m_iFlag1[15] == 0; i++) frames(1);
		assertEquals(0, app.m_iFlag1[12]);
		assertTrue(app.m_iFlag1[15] >= 1);
	}

	// Left alone, the enemies take the base: the loss (GameLoseUpdate takes over).
	@Test
	public void lose() {
		battle();
		app.m_iUnit[0][0][8] = 50;
		for (int i = 0; i < 6000 && app.m_iFlag1[14] == 0; i++) frames(1);
		assertEquals(2, app.m_iFlag1[14]);
		frames(30);
		assertTrue(app.m_iFlag1[15] >= 1);
		assertEquals(0, app.m_iStageCourseSave[0]);
	}

	// Pause (button or back key) opens the menu; retreat asks, and no returns to the menu.
	@Test
	public void pauseMenu() {
		battle();
		app._back_press = true;
		frames(1);
		app._back_press = false;
		frames(10);
		assertTrue(app.m_bOptionFlag);
		int x = app.m_iFlag1[1];
		frames(10);
		assertEquals(x, app.m_iFlag1[1]);
		tap(app.m_iOPushButton[6]);
		frames(10);
		assertTrue(app.m_bOptionBackUpFlag);
		tap(app.m_iOPushButton[11]);
		frames(10);
		assertTrue(!app.m_bOptionBackUpFlag && app.m_bOptionFlag);
		tap(app.m_iOPushButton[5]);
		frames(10);
		assertTrue(!app.m_bOptionFlag);
		assertTrue(app.m_iFlag1[1] > x);
	}

	// The cat god (past its tutorial, with cat food): its button, the item's button, then buy;
	// back to the battle when the effect is over.
	void god(int item) {
		app.m_iGodFlagSave = 1;
		app.m_iTutorialSave[9] = 3;
		app.m_iCatFoodSave.set(100);
		frames(30);
		tap(app.m_iGodPushButton[0]);
		frames(100);
		tap(app.m_iGodPushButton[1 + item]);
		frames(20);
		tap(app.m_iGodPushButton[6]);
		for (int i = 0; i < 600 && app.m_bGodFlag[0]; i++) frames(1);
		assertEquals(100 - app.m_iCatFoodGMoney[item], app.m_iCatFoodSave.get());
	}

	// Item 0's three strikes each take the cannon's power from every enemy and the enemy castle.
	@Test
	public void godStrikes() {
		battle();
		frames(200);
		int castle = app.m_iUnit[1][0][8], hp = app.m_iUnit[1][1][8];
		god(0);
		assertEquals(castle - 3 * app.m_iUnit[0][0][16], app.m_iUnit[1][0][8]);
		assertEquals(hp - 3 * app.m_iUnit[0][0][16], app.m_iUnit[1][1][8]);
	}

	// An item bought in one battle does not carry into the next.
	@Test
	public void godItemEndsWithBattle() {
		battle();
		frames(200);
		god(3);
		assertEquals(1, app.m_iGodItemFlag[3]);
		app.setScene(300);
		assertEquals(0, app.m_iGodItemFlag[3]);
	}

	// Items 1 and 2 last a minute of m_iRushTime: the base takes no damage and the enemies stand
	// still; then both end.
	@Test
	public void godShieldAndFreeze() {
		battle();
		frames(200);
		god(2);
		int base = app.m_iUnit[0][0][8];
		app.BattleDamage(0, 0, 100);
		assertEquals(base, app.m_iUnit[0][0][8]);
		god(1);
		int x = app.m_iUnit[1][1][3];
		frames(100);
		assertEquals(x, app.m_iUnit[1][1][3]);
		app.m_iRushTime = 1799;
		frames(10);
		assertTrue(app.m_iUnit[1][1][3] != x);
		app.BattleDamage(0, 0, 100);
		assertEquals(base - 100, app.m_iUnit[0][0][8]);
	}
}
