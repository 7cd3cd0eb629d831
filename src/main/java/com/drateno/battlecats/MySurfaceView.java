package com.drateno.battlecats;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

public class MySurfaceView extends GLSurfaceView {
	public MySurfaceView(Context context) {
		super(context);
		setRenderer(new MyRenderer(context));
	}

	// The game's own onResume runs on the GL thread, where its state lives.
	@Override
	public void onResume() {
		super.onResume();
		queueEvent(new Runnable() {
			public void run() { AppAccessor.getApp().onResume(); }
		});
	}

	// Touches go to the app as 0 down, 1 move, 2 up, with the pointer id as hash.
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int index = event.getActionIndex();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN:
			send(event, 0, index);
			break;
		case MotionEvent.ACTION_MOVE:
			for (int i = 0; i < event.getPointerCount(); i++) send(event, 1, i);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			send(event, 2, index);
			break;
		case MotionEvent.ACTION_CANCEL:
			for (int i = 0; i < event.getPointerCount(); i++) send(event, 2, i);
			break;
		}
		return true;
	}

	// Without multi-touch only the first finger (pointer id 0) reaches the app.
	void send(MotionEvent event, int type, int index) {
		int id = event.getPointerId(index);
		if (id == 0 || AppAccessor.getApp().isMultiTouch()) {
			AppAccessor.getApp().onTouchEvent(type, (int) event.getX(index), (int) event.getY(index), id);
		}
	}
}
