package com.drateno.battlecats;

import android.graphics.Paint;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.drateno.library.basic.aSettings;
import com.drateno.stubs.StubGL10;
import com.drateno.stubs.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowGLSurfaceView;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowPaint;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import static org.robolectric.Shadows.shadowOf;

// Plays the host for the game under Robolectric: MyActivity through its real lifecycle, MyRenderer
// with the stand-in GL10 (one onDrawFrame for each render that MyActivity.onTick requests),
// touches as MotionEvents to the real MySurfaceView, the back key to the activity, and the
// stand-in server behind the JVM's HTTP and HTTPS proxy settings.
public class GameDriver {
	// Keeps the renderer and the render requests of the GLSurfaceView; no GL thread is started.
	@Implements(GLSurfaceView.class)
	public static class ShadowGameSurfaceView extends ShadowGLSurfaceView {
		GLSurfaceView.Renderer renderer;
		int requests;
		final List<Runnable> events = new ArrayList<>();

		@Implementation
		protected void setRenderer(GLSurfaceView.Renderer r) { renderer = r; }

		@Implementation
		protected void setRenderMode(int mode) {}

		@Implementation
		protected void requestRender() { requests++; }

		// Events for the GL thread run at the next frame, before it is drawn.
		@Implementation
		protected void queueEvent(Runnable r) { events.add(r); }
	}

	// Legacy graphics give fonts no height: a font here is as high as its size, as on a device.
	@Implements(Paint.class)
	public static class ShadowFontPaint extends ShadowPaint {
		@Implementation
		protected float ascent() { return -getTextSize() * 0.8f; }

		@Implementation
		protected float descent() { return getTextSize() * 0.2f; }
	}

	static StubServer server;

	final ActivityController<MyActivity> controller;
	final MyActivity activity;
	final StubGL10 gl = new StubGL10();
	final ShadowGameSurfaceView view;
	long downTime;

	// Background tasks (the CDN download, the ad request) run on the main looper once the code that
	// started them is done, so counted frames do not race them.
	{
		ShadowPausedAsyncTask.overrideExecutor(r -> new Handler(Looper.getMainLooper()).post(r));
	}

	public GameDriver() {
		startServer();
		controller = Robolectric.buildActivity(MyActivity.class).setup();
		activity = controller.get();
		view = Shadow.extract(activity.glview);
		view.renderer.onSurfaceCreated(gl, null);
	}

	// The fixed server addresses in the code reach the stand-in server through the proxy setting;
	// HTTPS trusts the stand-in's certificate, the same for every StubServer in the JVM.
	static void startServer() {
		if (server != null) return;
		try {
			server = new StubServer(0, new File(System.getProperty("cdn.dir", "target/cdn")), Integer.getInteger("latest.version", 0));
			server.start();
			HttpsURLConnection.setDefaultSSLSocketFactory(StubServer.ssl().getSocketFactory());
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		proxyTo(server);
	}

	// Points the JVM's plain and TLS proxies at s.
	static void proxyTo(StubServer s) {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(s.port()));
		System.setProperty("https.proxyHost", "127.0.0.1");
		System.setProperty("https.proxyPort", String.valueOf(s.tunnelPort()));
	}

	MyApplication app() { return AppAccessor.getApp(); }

	// One tick of MyActivity's handler, and the frame it asked for.
	public void frame() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000 / aSettings.getInstance().FPS));
		while (!view.events.isEmpty()) view.events.remove(0).run();
		while (view.requests > 0) {
			view.requests--;
			view.renderer.onDrawFrame(gl);
		}
	}

	public void frames(int n) {
		for (int i = 0; i < n; i++) frame();
	}

	void touch(int action, int x, int y) {
		long now = SystemClock.uptimeMillis();
		if (action == MotionEvent.ACTION_DOWN) downTime = now;
		MotionEvent e = MotionEvent.obtain(downTime, now, action, x, y, 0);
		activity.glview.dispatchTouchEvent(e);
		e.recycle();
	}

	public void tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		frame();
		touch(MotionEvent.ACTION_UP, x, y);
		frame();
	}

	public void drag(int x1, int y1, int x2, int y2) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		frame();
		for (int i = 1; i <= 10; i++) {
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 10, y1 + (y2 - y1) * i / 10);
			frame();
		}
		touch(MotionEvent.ACTION_UP, x2, y2);
		frame();
	}

	// A long press: the finger rests n frames at (x1, y1), then moves straight to (x2, y2) and lifts.
	public void hold(int x1, int y1, int n, int x2, int y2) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		frames(n);
		touch(MotionEvent.ACTION_MOVE, x2, y2);
		frames(n);
		touch(MotionEvent.ACTION_UP, x2, y2);
		frame();
	}

	// Two fingers on one level line about (x, y), d1 apart, spread or pinched to d2 apart in ten
	// moves, then lifted.
	public void pinch(int x, int y, int d1, int d2) {
		touch(MotionEvent.ACTION_DOWN, x - d1 / 2, y);
		frame();
		touch2(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x, y, d1);
		frame();
		for (int i = 1; i <= 10; i++) {
			touch2(MotionEvent.ACTION_MOVE, x, y, d1 + (d2 - d1) * i / 10);
			frame();
		}
		touch2(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), x, y, d2);
		frame();
		touch(MotionEvent.ACTION_UP, x - d2 / 2, y);
		frame();
	}

	void touch2(int action, int x, int y, int d) {
		MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[2];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
		for (int i = 0; i < 2; i++) {
			props[i] = new MotionEvent.PointerProperties();
			props[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = x + (i == 0 ? -d : d) / 2;
			coords[i].y = y;
		}
		MotionEvent e = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, 2, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
		activity.glview.dispatchTouchEvent(e);
		e.recycle();
	}

	public void back() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		frame();
	}

	// Android ends the activity and builds a new one; the files stay. The old handler's last
	// tick finds the paused app inactive and stops.
	public GameDriver restart() {
		controller.pause().stop().destroy();
		frame();
		return new GameDriver();
	}

	public String state() {
		MyApplication a = app();
		return "scene=" + a.getScene() + " title=" + a.m_iTitleSelect + " popup=" + a.m_bPopUpFlag + "/" + a.m_iPopUpType
				+ " catfood=" + a.m_iCatFoodSave.get() + " xp=" + a.m_iExperiencePointSave.get() + " energy=" + a.m_iLeaderShipSave
				+ " stage=" + a.m_iStageLv + "/" + a.m_iStageSelect + " phase=" + a.m_iFlag1[14] + " money=" + a.m_iFlag1[10]
				+ " zoom=" + a.zoom_value + " lineup=" + Arrays.toString(a.m_iFriendSelectSave[a.friendSelectTypeSave]);
	}
}
