// Stand-in for the channel SDK's basic config (not shipped): every key is unset.
package com.drateno.battlecats;

public class ConfigUtil {
	static ConfigUtil _instance = new ConfigUtil();

	public static ConfigUtil getInstance() {
		return _instance;
	}

	public static String getBasicConfigValue(String key) {
		return "";
	}
}
