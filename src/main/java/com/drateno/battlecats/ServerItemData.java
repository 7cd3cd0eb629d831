package com.drateno.battlecats;

import org.json.JSONObject;

// One present or bonus of the server data (an object of the s.dat list, see ServerDataManager).
public class ServerItemData {
	int _event, _item, _unit;
	boolean _every_day;
	double _start, _end;
	String _title, _message;

	ServerItemData(JSONObject o) {
		_event = o.optInt("event");
		_item = o.optInt("item");
		_unit = o.optInt("unit");
		_every_day = o.optBoolean("everyday");
		_start = o.optDouble("start", 0);
		_end = o.optDouble("end", 0);
		_title = o.optString("title", "");
		_message = o.optString("message", null);
	}

	public int getEventNumber() { return _event; }
	public int getItemNumber() { return _item; }
	public int getItemUnit() { return _unit; }
	public boolean getEveryDayFlag() { return _every_day; }
	public String getTitle() { return _title; }
	// null when the item has no message
	public String getMessage() { return _message; }

	public String[] getMessageArray() {
		return _message == null ? new String[0] : _message.split("\n");
	}

	// now in seconds since 1970; active from start up to, not including, end
	public boolean isActive(double now) {
		return _start <= now && now < _end;
	}
}
