package com.drateno.library.basic;

import android.app.Activity;

import javax.microedition.khronos.opengles.GL10;

/**
 * Base of the game application: the lifecycle and frame hooks the game overrides, the active
 * flag that gates frames, and the logical screen size.
 */
public class aApplicationBase {
	static aApplicationBase _app;
	volatile boolean _active = false;
	boolean _multi_touch;

	public static aApplicationBase getInstance() { return _app; }

	public static void setInstance(aApplicationBase app) { _app = app; }

	public void onCreate() {}
	public void onResume() {}
	public void onActive() {}
	public void onNonActive() {}
	public void onPause() {}
	public void onDestroy() {}
	public void onProcess() {}
	public void onDraw() {}
	public void onTouchEvent(int event, int x, int y, int hash) {}
	public void onScreenRotate() {}

	/** One frame on the GL thread. */
	public void onProcess(GL10 gl) { onProcess(); }

	public void setActive(boolean b) { _active = b; }

	public boolean isActive() { return _active; }

	public int getWidth() { return aGlobal._global._drawable_w; }

	public int getHeight() { return aGlobal._global._drawable_h; }

	/** True when the centres are closer than r1 + r2; circles that only touch do not collide. */
	public boolean getCircleAndCircleCollision(int x1, int y1, int r1, int x2, int y2, int r2) {
		long dx = x2 - x1, dy = y2 - y1, r = r1 + r2;
		return dx * dx + dy * dy < r * r;
	}

	/** Read by the view that turns MotionEvents into onTouchEvent calls. */
	public void enableMultiTouch(boolean b) { _multi_touch = b; }

	public boolean isMultiTouch() { return _multi_touch; }

	public void finish() {
		final Activity a = (Activity) aGlobal._global.getContext();
		a.runOnUiThread(new Runnable() {
			public void run() { a.finish(); }
		});
	}
}
