package com.drateno.bclibrary;

import com.drateno.library.basic.io.aFileStream;

import org.json.JSONException;
import org.json.JSONObject;

// The gacha schedule, kept in the file gatya.dat: the save time (long), then the JSON text.
public class BCLocalStorage {
	static BCLocalStorage _instance = new BCLocalStorage();

	public static BCLocalStorage getInstance() {
		return _instance;
	}

	public void saveToGachaFile(JSONObject gatya, long now) {
		aFileStream fs = new aFileStream();
		if (fs.openWrite("gatya.dat")) {
			fs.write(now);
			fs.write(gatya.toString());
			fs.close();
		}
	}

	// The saved schedule, or null when there is none.
	public JSONObject loadGachaFile() {
		aFileStream fs = new aFileStream();
		if (!fs.openRead("gatya.dat")) return null;
		fs.readLong();
		String text = fs.readString();
		fs.close();
		try {
			return new JSONObject(text);
		} catch (JSONException e) {
			return null;
		}
	}
}
