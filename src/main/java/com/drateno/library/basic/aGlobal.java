package com.drateno.library.basic;

import android.content.Context;
import android.os.Handler;
import android.widget.FrameLayout;

import java.util.Vector;

import javax.microedition.khronos.opengles.GL10;

/** Process-wide Android handles, view geometry and the queue of UI events. */
public class aGlobal {
	public static aGlobal _global;

	public GL10 _gl;
	public int _view_x, _view_y, _view_w, _view_h;
	public int _drawable_w, _drawable_h;
	Context _context;
	Handler _handler;
	FrameLayout _layout;
	Vector<aEventData> _events = new Vector<aEventData>();
	aBackKeyController _default_back;
	// set while an engine view (the browser) takes the back key
	aBackKeyController _back;

	public static aGlobal getInstance() { return _global; }

	public static void setInstance(aGlobal g) { _global = g; }

	public void setGL(GL10 gl) { _gl = gl; }

	public void setContext(Context c) { _context = c; }

	public Context getContext() { return _context; }

	public void setHandler(Handler h) { _handler = h; }

	public Handler getHandler() { return _handler; }

	public void setLayout(FrameLayout l) { _layout = l; }

	/** The view is stretched over the whole surface, so the viewport starts at 0,0. */
	public void setSize(int drawable_w, int drawable_h, int view_w, int view_h) {
		_drawable_w = drawable_w;
		_drawable_h = drawable_h;
		_view_x = _view_y = 0;
		_view_w = view_w;
		_view_h = view_h;
	}

	public int getViewWidth() { return _view_w; }

	/** Pending aEventData, drained on the UI thread by the activity. */
	public Vector<aEventData> getEventList() { return _events; }

	public void setDefaultBackKeyController(aBackKeyController c) { _default_back = c; }

	public aBackKeyController getCurrentBackKeyController() { return _back != null ? _back : _default_back; }
}
