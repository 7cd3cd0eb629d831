// Stand-in for the publisher SDK's Drateno4GameBasic (lifecycle, channel names, music switch, exit, SMS pay).
// Channel names come from the system properties "publish.channel" and "pay.channel" (default "default").
package com.drateno.sdk.game;

import android.app.Activity;
import android.content.Context;

public class Drateno4GameBasic {
	public interface Drateno4GameExitListener {
		void onGameExit(boolean canExit);
	}

	private static final Drateno4GameBasic _instance = new Drateno4GameBasic();
	private volatile Activity _activity;

	public static Drateno4GameBasic getInstance() {
		return _instance;
	}

	public void onRestart(Activity a) { _activity = a; }
	public void onStart(Activity a) { _activity = a; }
	public void onResume(Activity a) { _activity = a; }
	public void onPause(Activity a) {}
	public void onStop(Activity a) {}
	public void destroy() { _activity = null; }

	/** The activity last seen by the lifecycle calls, null before onStart and after destroy. */
	public Activity getCurrentActivity() {
		return _activity;
	}

	public String getPublishChannelName(Context c) {
		return System.getProperty("publish.channel", "default");
	}

	public String getPayChannelName(Context c) {
		return System.getProperty("pay.channel", "default");
	}

	/** The carrier's own music switch is not here, so music stays available. */
	public boolean isMusicAvailable(Context c) {
		return true;
	}

	/** The player asked to leave: the exit is allowed, answered on the UI thread. */
	public void exitGame(Activity a, final Drateno4GameExitListener listener) {
		a.runOnUiThread(new Runnable() {
			public void run() { listener.onGameExit(true); }
		});
	}

	/** SMS payment: no payment can be made here, so it answers unpaid (onFailed) on the UI thread. */
	public void smsPay(Activity a, final Drateno4GameSmsPayListener listener) {
		a.runOnUiThread(new Runnable() {
			public void run() { listener.onFailed(); }
		});
	}
}
