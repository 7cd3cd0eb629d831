// Stand-in for the publisher SDK's online configuration: answers keys from a plain properties file,
// the file named by the system property "online.config", else online_config.properties in the app's files dir.
package com.drateno.sdk.game.umeng;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class YgOnlineConfig {
	private static final YgOnlineConfig _instance = new YgOnlineConfig();

	public static YgOnlineConfig getInstance() {
		return _instance;
	}

	/** The value of key, "" when the file or the key is absent. */
	public String getOnlineConfigInfo(Context c, String key) {
		String name = System.getProperty("online.config");
		File f = name != null ? new File(name) : new File(c.getFilesDir(), "online_config.properties");
		Properties p = new Properties();
		if (f.isFile()) {
			try (InputStream in = new FileInputStream(f)) {
				p.load(in);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return p.getProperty(key, "");
	}
}
