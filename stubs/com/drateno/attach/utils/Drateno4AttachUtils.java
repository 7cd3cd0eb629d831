// Stand-in for the publisher SDK's attachments (push tags, channel ads, channel exit): no push service or ads here.
package com.drateno.attach.utils;

import android.app.Activity;
import android.content.Context;

import java.util.Set;

public class Drateno4AttachUtils {
	public static void setTagsAndAlias(Context c, Set<String> tags, String alias) {
	}

	public static void showAd(Activity a) {
	}

	/** The channel's exit: ends the activity on the UI thread. */
	public static void exitGame(final Activity a) {
		a.runOnUiThread(new Runnable() {
			public void run() { a.finish(); }
		});
	}
}
