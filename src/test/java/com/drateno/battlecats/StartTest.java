package com.drateno.battlecats;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h640dp-land-mdpi")
public class StartTest {
	// First start: the install, the opening (skipped), the title, and Start leads to the map.
	@Test
	public void bootsToTitleAndStarts() {
		GameDriver game = new GameDriver();
		game.frames(40);
		assertEquals(98, game.app().getScene());
		game.tap(870, 600);
		game.frames(40);
		assertEquals(100, game.app().getScene());
		assertEquals(0, game.app().m_iTitleSelect);
		game.frames(60);
		game.tap(479, 385);
		game.frames(40);
		assertEquals(9, game.app().m_iTitleSelect);
	}
}
