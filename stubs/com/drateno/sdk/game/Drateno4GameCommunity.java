// Stand-in for the publisher SDK's community page: the publisher's "more games" page is not here, so it shows nothing.
package com.drateno.sdk.game;

import android.app.Activity;

public class Drateno4GameCommunity {
	private static final Drateno4GameCommunity _instance = new Drateno4GameCommunity();

	public static Drateno4GameCommunity getInstance() {
		return _instance;
	}

	public void showMoreGamesPage(Activity a) {
	}
}
