package com.drateno.battlecats;

import com.drateno.library.basic.aState;

public class MyDownloadState extends aState {
	int _type;

	// type 1: the data could not be installed, so OK ends the app.
	public MyDownloadState(int type) {
		_type = type;
	}

	@Override
	public void setSelectedIndex(int index) {
		super.setSelectedIndex(index);
		if (_type == 1 && index >= 0) AppAccessor.getApp().finish();
	}
}
