package com.drateno.battlecats;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.BufferedReader;
import java.io.InputStreamReader;

// The start: runs the game under Robolectric and reads typed commands from standard input, one a
// line (tap X Y, drag X1 Y1 X2 Y2, hold X1 Y1 N X2 Y2, pinch X Y D1 D2, back, wait N, state, quit),
// printing one line of state after each. Started by README's start command, not by the test run.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h640dp-land-mdpi")
public class Launcher {
	@Test
	public void play() throws Exception {
		// -Dgame.lang=ja starts the game in that language
		if (System.getProperty("game.lang") != null) RuntimeEnvironment.setQualifiers("+" + System.getProperty("game.lang"));
		GameDriver game = new GameDriver();
		System.out.println(game.state());
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		String line;
		while ((line = in.readLine()) != null) {
			String[] w = line.trim().split("\\s+");
			try {
				switch (w[0]) {
				case "tap": game.tap(Integer.parseInt(w[1]), Integer.parseInt(w[2])); break;
				case "drag": game.drag(Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3]), Integer.parseInt(w[4])); break;
				case "hold": game.hold(Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3]), Integer.parseInt(w[4]), Integer.parseInt(w[5])); break;
				case "pinch": game.pinch(Integer.parseInt(w[1]), Integer.parseInt(w[2]), Integer.parseInt(w[3]), Integer.parseInt(w[4])); break;
				case "back": game.back(); break;
				case "wait": game.frames(Integer.parseInt(w[1])); break;
				case "state": break;
				case "quit": return;
				default: System.out.println("commands: tap X Y, drag X1 Y1 X2 Y2, hold X1 Y1 N X2 Y2, pinch X Y D1 D2, back, wait N, state, quit"); continue;
				}
			} catch (RuntimeException e) {
				System.out.println("error: " + e);
			}
			System.out.println(game.state());
		}
	}
}
