package com.drateno.bclibrary;

public class BCClock {
	// seconds, the unit of aUtilityBase.getTimeStamp()
	public static long getTimeStampSince1970() {
		return System.currentTimeMillis() / 1000;
	}
}
