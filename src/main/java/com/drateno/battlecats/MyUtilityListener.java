package com.drateno.battlecats;

import com.drateno.library.basic.aUtilityListener;

public class MyUtilityListener extends aUtilityListener {
	// The poster's page, once closed, answers the main menu's wait as the offline alert's OK does.
	@Override
	public void browserClosed() {
		if (AppAccessor.getApp().networkPosterFlag) AppAccessor.getApp().m_Astate.setSelectedIndex(0);
	}
}
