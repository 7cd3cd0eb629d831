package com.drateno.battlecats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.drateno.library.basic.aSound;

import java.util.Arrays;
import java.util.Calendar;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// The opening, the title (start, chapter carousel, options), the main menu and the ending, each
// from the program's start through MyActivity.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h640dp-land-mdpi")
public class TitleMenuTest {
	static void until(GameDriver game, BooleanSupplier done, int max) {
		for (int i = 0; i < max && !done.getAsBoolean(); i++) game.frame();
		assertTrue(game.state(), done.getAsBoolean());
	}

	// A returning player: played before, has read the unlock messages and tutorials, collected
	// today's stamp; the opening is skipped, then the title's slide-in runs.
	static GameDriver player(int course) {
		GameDriver game = new GameDriver();
		MyApplication a = game.app();
		until(game, () -> a.getScene() == 98, 100);
		a.m_iFirstSave = 1;
		a.m_iStageCourseSave[0] = course;
		a.m_iMainMenuTextFlagSave[3] = a.m_iMainMenuTextFlagSave[4] = a.m_iItemShopFlagSave = a.m_iMessageFlagSave[2] = 1;
		a.m_iOrganizationSave = 1;
		Arrays.fill(a.m_iTutorialSave, 2);
		Calendar c = Calendar.getInstance();
		a.m_iYearSave[1] = c.get(Calendar.YEAR);
		a.m_iMonthSave[1] = c.get(Calendar.MONTH);
		a.m_iDaySave[1] = c.get(Calendar.DATE);
		game.frames(5);
		game.tap(870, 600);
		until(game, () -> a.getScene() == 100, 40);
		game.frames(100);
		return game;
	}

	// Watched to its end the opening leads to the title; the skip button is refused once the
	// credits have stopped.
	@Test
	public void openingPlaysToTitle() {
		GameDriver game = new GameDriver();
		MyApplication a = game.app();
		until(game, () -> a.m_iOpFlag == 2, 4000);
		game.tap(870, 600);
		game.frames(10);
		assertFalse(a.m_bFadeFlag);
		assertEquals(98, a.getScene());
		until(game, () -> a.getScene() == 100, 200);
		assertEquals(0, a.m_iTitleSelect);
	}

	// Skipping the opening is noted once; a returning player's Start opens the main menu. Its
	// back button is refused before chapter 1 is cleared (popup 7, OK closes it); every bar and
	// button opens its screen, whose back button brings the menu back.
	@Test
	public void mainMenuOpensEachScreen() {
		GameDriver game = player(20);
		MyApplication a = game.app();
		assertEquals(1, game.activity.getSharedPreferences("umengStateSave", Context.MODE_PRIVATE).getInt("FIRST_SKIP", 0));
		game.tap(479, 385);
		until(game, () -> a.m_iTitleSelect == 5 && !a.m_bFadeFlag, 40);
		game.frames(30);
		game.tap(50, 590);
		until(game, () -> a.m_bPopUpFlag && a.m_iPopUpType == 7, 20);
		game.frames(10);
		game.tap(480, 418);
		game.frames(5);
		assertFalse(a.m_bPopUpFlag);
		assertEquals(5, a.m_iTitleSelect);
		int[][] to = {{210, 111, 9}, {210, 203, 7}, {210, 295, 3}, {210, 387, 6}, {210, 479, 8}, {467, 604, 999},
				{471, 518, 100001}, {588, 524, 100001}};
		for (int[] t : to) {
			game.tap(t[0], t[1]);
			until(game, () -> a.m_iTitleSelect == t[2] && !a.m_bFadeFlag, 60);
			if (t[1] == 203) assertEquals(2, a.m_iMainMenuItemSave[1]);
			if (t[2] == 100001) assertEquals(t[0] < 500 ? 1 : 0, a.m_iGatyaType);
			game.frames(20);
			game.tap(50, 590);
			until(game, () -> a.m_iTitleSelect == 5 && !a.m_bFadeFlag, 200);
			game.frames(20);
		}
	}

	// With chapter 1 cleared Start slides to the chapter carousel (under the event picture,
	// closed first). A swipe moves one page and never picks; a tap on the centre card picks
	// chapter 1 and opens the main menu, whose back button now leads to the title.
	@Test
	public void carouselPicksChapter() {
		GameDriver game = player(48);
		MyApplication a = game.app();
		game.tap(479, 385);
		until(game, () -> a.m_iTitleMenuSelect[0] == 1, 40);
		game.frames(20);
		game.tap(731, 149);
		game.frames(10);
		assertFalse(a.isShowEventpic);
		assertEquals(1, a.m_iTitleMenuSelect[3]);
		game.drag(580, 388, 380, 388);
		game.frames(40);
		assertEquals(2, a.m_iTitleMenuSelect[3]);
		assertFalse(a.m_bFadeFlag);
		game.drag(380, 388, 580, 388);
		game.frames(40);
		assertEquals(1, a.m_iTitleMenuSelect[3]);
		game.tap(480, 388);
		until(game, () -> a.m_iTitleSelect == 5 && !a.m_bFadeFlag, 40);
		assertEquals(0, a.m_iStageLv);
		game.frames(20);
		game.tap(50, 590);
		until(game, () -> a.m_iTitleSelect == 0 && !a.m_bFadeFlag, 40);
		assertFalse(a.m_bPopUpFlag);
	}

	// The BGM and SE toggles are saved and come back after a restart; About opens and closes,
	// and while it is open the toggles are ignored. Back closes the options without asking to
	// quit; back on the title asks (popup 12), and yes ends the activity.
	@Test
	public void optionsSavedAcrossRestart() {
		GameDriver game = player(0);
		MyApplication a = game.app();
		game.tap(479, 477);
		until(game, () -> a.m_bOptionFlag, 20);
		game.tap(542, 285);
		game.frames(10);
		game.tap(646, 285);
		game.frames(10);
		assertTrue(aSound.getInstance().isMuteBGM());
		assertTrue(aSound.getInstance().isMuteSE());
		game.tap(372, 340);
		until(game, () -> a.m_bOptionAbout, 20);
		game.tap(542, 285);
		game.frames(10);
		assertTrue(aSound.getInstance().isMuteBGM());
		game.tap(508, 530);
		until(game, () -> !a.m_bOptionAbout, 20);
		assertTrue(a.m_bOptionFlag);
		game.back();
		game.frames(10);
		assertFalse(a.m_bOptionFlag);
		assertFalse(a.m_bPopUpFlag);
		game.back();
		until(game, () -> a.m_bPopUpFlag && a.m_iPopUpType == 12, 10);
		game.frames(10);
		game.tap(335, 418);
		game.frames(2);
		assertTrue(game.activity.isFinishing());
		GameDriver again = game.restart();
		until(again, () -> again.app().getScene() == 98, 100);
		assertTrue(aSound.getInstance().isMuteBGM());
		assertTrue(aSound.getInstance().isMuteSE());
	}

	// A battle from its first message: the enemy base weakened, cats sent out until the win.
	static void win(GameDriver game) {
		MyApplication a = game.app();
		game.tap(480, 320);
		a.m_iUnit[1][0][8] = 300;
		for (int i = 0; i < 3000 && a.m_iFlag1[14] == 0; i++) {
			if (i % 30 == 0) game.tap(a.m_iUnitSelectX[0] + a.m_iRetina4inchX / 2 + 55, 521 + a.m_iiPad_Y + 40);
			else game.frame();
		}
		assertEquals(1, a.m_iFlag1[14]);
	}

	// Winning chapter 1's last stage (entered as the map enters a battle) plays the ending; the
	// back key does not skip it (only a re-watch may). Watched to its end (its messages answered)
	// it unlocks the next mode and returns to the title, where the carousel now offers chapter 2.
	@Test
	public void endingUnlocksNextMode() {
		GameDriver game = player(47);
		MyApplication a = game.app();
		a.m_iStageLv = 0;
		a.m_iStageSelect = 47;
		a.setScene(300);
		game.frames(5);
		win(game);
		for (int i = 0; i < 50 && a.getScene() == 300; i++) {
			game.tap(480, 594);
			game.frames(20);
		}
		until(game, () -> a.getScene() == 99 && !a.m_bFadeFlag, 40);
		game.back();
		game.frames(30);
		assertEquals(0, a.m_iEdFlag);
		for (int i = 0; i < 5000 && a.getScene() == 99; i++) {
			if (a.m_bPopUpFlag && a.m_iPopUpTime[0] >= 5) game.tap(480, 418);
			else game.frame();
		}
		assertEquals(100, a.getScene());
		assertEquals(0, a.m_iTitleSelect);
		assertEquals(1, a.m_iModePlusSave);
		assertEquals(1, a.m_iFirstEDSave);
		assertEquals(0, a.m_iEDMessageFlagSave);
		game.frames(100);
		game.tap(479, 385);
		until(game, () -> a.m_iTitleMenuSelect[0] == 1, 40);
		assertEquals(2, a.m_iBreakUp[0]);
	}
}
