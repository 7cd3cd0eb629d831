package com.drateno.battlecats;

import com.drateno.library.basic.aSettings;

public class MySettings extends aSettings {
	// Versions of download_<n>.tsv. Index 1 is the first-start copy of assets/filesa.zip; index 2,
	// the sounds, comes from the CDN as <PROJECT_NAME>_1_2.zip.
	public static int[] DOWNLOADER2_VERSION = { 0, 1, 1 };

	public MySettings() {
		AD_ENABLE = true;
		AD_POS_BOTTOM = true;
		DOWNLOADER_ENABLE = false;
		DOWNLOADER2_ENABLE = true;
		// files are checked for presence only (column 2 of the tsv is read as a string)
		DOWNLOADER2_CHECK_FILESIZE = false;
		LANDSCAPE_MODE = true;
		FPS = 30;
		PROJECT_NAME = "UC_02";
	}
}
