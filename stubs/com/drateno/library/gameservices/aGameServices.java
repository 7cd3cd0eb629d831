// Stand-in for the sign-in and saved-game service: the player is a local one, always signed in; the
// saved game is the file "savedgame" in the folder named by the system property savedgame.dir
// (default target/savedgame), so a later fresh start reads it.
package com.drateno.library.gameservices;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.nio.file.Files;

public class aGameServices {
	private static final aGameServices _instance = new aGameServices();
	private aGameServicesDelegate _delegate;

	public static aGameServices getInstance() {
		return _instance;
	}

	public void setDelegate(aGameServicesDelegate delegate) {
		_delegate = delegate;
	}

	/** Answers signed in on the UI thread. */
	public void signIn() {
		post(new Runnable() {
			public void run() { _delegate.signedIn(); }
		});
	}

	/** Answers on the UI thread with the saved game, null when there is none. */
	public void load() {
		byte[] data;
		try {
			data = Files.readAllBytes(file().toPath());
		} catch (Exception e) {
			data = null;
		}
		final byte[] answer = data;
		post(new Runnable() {
			public void run() { _delegate.loaded(answer); }
		});
	}

	/** Keeps data as the saved game; answers on the UI thread whether it was written. */
	public void save(byte[] data) {
		boolean ok;
		try {
			file().getParentFile().mkdirs();
			Files.write(file().toPath(), data);
			ok = true;
		} catch (Exception e) {
			ok = false;
		}
		final boolean answer = ok;
		post(new Runnable() {
			public void run() { _delegate.saved(answer); }
		});
	}

	private static File file() {
		return new File(System.getProperty("savedgame.dir", "target/savedgame"), "savedgame");
	}

	private static void post(Runnable r) {
		new Handler(Looper.getMainLooper()).post(r);
	}
}
