// Stand-in for the publisher SDK's analytics: keeps the events it is sent, in memory, and sends them nowhere.
package com.drateno.sdk.game;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class Drateno4GameAnalytics {
	/** Each event as {id, label}; label is null when none was given. */
	private static final List<String[]> _events = new ArrayList<String[]>();

	public static void onEvent(Context c, String id) {
		onEvent(c, id, null);
	}

	public static void onEvent(Context c, String id, String label) {
		synchronized (_events) {
			_events.add(new String[] { id, label });
		}
	}
}
