package com.drateno.battlecats;

import com.drateno.library.basic.aUtilityBase;
import com.drateno.library.basic.io.aFileStream;

import org.json.JSONArray;

import java.util.Vector;

/**
 * The server presents and bonuses. MyAdDelegate stores them in s.dat (MD5 key "0", encrypt2 with
 * md5("battlecats")); the plain text is a JSON array of objects {"event", "item", "unit",
 * "everyday", "start", "end" (seconds since 1970), "title", "message" (lines split on \n)}.
 * A missing, altered or unreadable file gives no items.
 */
public class ServerDataManager {
	static ServerDataManager _instance;
	MyServerDataDelegate _delegate;
	Vector<ServerItemData> _items = new Vector<>();

	public static void setInstance(ServerDataManager manager) { _instance = manager; }
	public static ServerDataManager getInstance() { return _instance; }
	public void setDelegate(MyServerDataDelegate delegate) { _delegate = delegate; }

	public void load() {
		if (_delegate != null) _delegate.willLoadData();
		Vector<ServerItemData> items = new Vector<>();
		aFileStream fs = new aFileStream();
		if (fs.openRead("s.dat")) {
			fs.enableMD5("0");
			try {
				if (fs.verifyMD5()) {
					JSONArray list = new JSONArray(new String(aUtilityBase.decrypt2(aUtilityBase.md5("battlecats"), fs.readData(fs.readInt())), "UTF-8"));
					for (int i = 0; i < list.length(); i++) items.add(new ServerItemData(list.getJSONObject(i)));
				}
			} catch (Exception e) {
				items.clear();
			}
			fs.close();
		}
		_items = items;
	}

	public int getItemDataCount() { return _items.size(); }
	public ServerItemData getItemData(int i) { return _items.get(i); }
}
