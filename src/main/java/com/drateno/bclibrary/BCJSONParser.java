package com.drateno.bclibrary;

import com.drateno.library.basic.aGlobal;
import com.drateno.library.basic.aUtilityBase;
import com.drateno.library.basic.io.aPackFile;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Iterator;

public class BCJSONParser {
	public interface GatyaSetCallback {
		void setArray(int i, int j, int value, int type);
	}

	// A data file from the packs (encrypted with the pack key), else the plain asset; an empty
	// object when neither can be read.
	public static JSONObject jsonObjectFromEncryptedDataPackFile(String name) {
		try {
			byte[] data = aPackFile.getInstance().getData(name);
			if (data == null) data = aPackFile.getInstance().getDataFromDownloadData(name);
			if (data != null) {
				data = aUtilityBase.decrypt2(aUtilityBase.md5("pack"), data);
			} else {
				InputStream is = aGlobal.getInstance().getContext().getAssets().open(name);
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				byte[] buf = new byte[4096];
				for (int n; (n = is.read(buf)) != -1; ) bytes.write(buf, 0, n);
				is.close();
				data = bytes.toByteArray();
			}
			return new JSONObject(new String(data, "UTF-8"));
		} catch (Exception e) {
			return new JSONObject();
		}
	}

	// The rare ability sets are not in the data: all 18 sets are empty.
	public static JSONObject dummySetR2Data() throws JSONException {
		JSONObject sets = new JSONObject();
		for (int i = 0; i < 18; i++) sets.put(String.valueOf(i), new JSONObject().put("list", new JSONArray()));
		return sets;
	}

	/**
	 * Sets are {"<set index>": {"type": t, "list": [v, ...]}}. Each value goes to (set, position),
	 * then -1 after the last one ends the row; type is -100 when the set has none.
	 */
	public static void parseObjectToGatyaSetCallback(JSONObject sets, GatyaSetCallback callback) throws JSONException {
		Iterator<String> keys = sets.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			JSONObject set = sets.getJSONObject(key);
			JSONArray list = set.getJSONArray("list");
			int i = Integer.parseInt(key);
			int type = set.optInt("type", -100);
			for (int j = 0; j < list.length(); j++) callback.setArray(i, j, list.getInt(j), type);
			callback.setArray(i, list.length(), -1, type);
		}
	}
}
