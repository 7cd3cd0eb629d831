package com.drateno.library.downloader2;

/**
 * Told by aDownloader of each state change (aDownloader.STATE_*), from any thread.
 */
public class aDownloaderDelegate
{
	public void stateChanged(int state)
	{
	}
}
