package com.drateno.battlecats;

public class MyServerDataDelegate {
	// Called by ServerDataManager.load() before it reads the server data.
	public void willLoadData() {
		MyApplication.gameEventCallback(MyApplication.BCGameEvent.BCEVENT_SERVERDATAMANAGER_WILL_LOAD_DATA, null);
	}
}
