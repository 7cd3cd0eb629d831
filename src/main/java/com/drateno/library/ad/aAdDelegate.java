package com.drateno.library.ad;

/**
 * Told by aAd about the server's option data; called on a background thread.
 */
public class aAdDelegate
{
	public void optionDataReceived(byte[] data)
	{
	}
}
