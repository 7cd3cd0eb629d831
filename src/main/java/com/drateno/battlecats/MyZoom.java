package com.drateno.battlecats;

import java.util.Hashtable;

// Pinch tracker for the battle: enabled while exactly two fingers are down.
public class MyZoom {
	Hashtable<Integer, int[]> _points = new Hashtable<>();
	int _distance = -1;
	int _delta;

	public synchronized void clear() {
		_points.clear();
		_distance = -1;
		_delta = 0;
	}

	public synchronized boolean isEnabled() {
		return _points.size() == 2;
	}

	// Change of the distance between the two fingers since the last call, positive when spreading.
	public synchronized int getDelta() {
		int delta = _delta;
		_delta = 0;
		return delta;
	}

	public synchronized void onTouchEvent(int event, int x, int y, int hash) {
		if (event == 2) _points.remove(hash);
		else if (event == 0 || _points.containsKey(hash)) _points.put(hash, new int[] { x, y });
		if (_points.size() != 2) {
			_distance = -1;
			return;
		}
		int[][] p = _points.values().toArray(new int[2][]);
		int distance = (int) Math.hypot(p[0][0] - p[1][0], p[0][1] - p[1][1]);
		if (_distance >= 0) _delta += distance - _distance;
		_distance = distance;
	}
}
