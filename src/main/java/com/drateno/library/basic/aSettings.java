/*
 * Keeps one shared settings object; getInstance returns null until setInstance has been called.
 */
package com.drateno.library.basic;

/** Project settings; the game's subclass assigns the fields. */
public class aSettings {
	static aSettings _settings;

	public boolean AD_ENABLE;
	public boolean AD_POS_BOTTOM;
	public boolean DOWNLOADER_ENABLE;
	public boolean DOWNLOADER2_ENABLE;
	public boolean DOWNLOADER2_CHECK_FILESIZE;
	public boolean LANDSCAPE_MODE;
	/**
	 * FPS alone has a default here; the other fields start as false or null.
	 */
	public int FPS = 30;
	public String PROJECT_NAME;

	public static aSettings getInstance() { return _settings; }

	public static void setInstance(aSettings s) { _settings = s; }
}
