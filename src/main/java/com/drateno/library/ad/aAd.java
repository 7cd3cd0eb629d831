/*
 * Decides whether a banner ad should be shown. It uses settings fetched from a server and counters
 * kept in the default SharedPreferences under md5-hashed keys. load reads the counters, then
 * either downloads fresh settings in the background or restores the cached copy; in both cases it
 * calls update once settings are available. show and hide set the request flag and call update,
 * which applies the percent or count rule, saves the counters and posts showAdMob or hideAdMob to
 * the global handler. createInstance must run before getInstance returns anything but null.
 */
package com.drateno.library.ad;

import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.drateno.library.basic.aGlobal;
import com.drateno.library.basic.aMath;
import com.drateno.library.basic.aSettings;
import com.drateno.library.basic.aString;
import com.drateno.library.basic.aUtility;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class aAd {
	
	/**
	 * Values for mPriority; update hides whenever mPriority is 0, and only AD_ADMOB leads to
	 * showAdMob.
	 */
	static final int AD_NONE = 0, AD_ADMOB = 1;
	/**
	 * Values for mType: show on a random percent chance per request, or once every mTypeCount
	 * requests.
	 */
	static final int TYPE_PERCENT = 0, TYPE_COUNT = 1;
	
	static aAd _iml = null;
	public static void createInstance() { _iml = new aAd(); }
	public static aAd getInstance() { return _iml; }
	
	/**
	 * The next eight fields are read from the server record, or its cached copy, in this exact
	 * order.
	 */
	int mFormatVersion;
	int mPriority;
	int mType;
	int mTypePercent;
	int mTypeCount;
	int mLimit;
	int mLimitCount;
	int mReset;
	/**
	 * Set while a download runs; load does nothing until doInBackground clears it.
	 */
	boolean mConnectingFlag;
	boolean mShowRequestFlag;
	/**
	 * Running counters saved by update and reloaded by load; mResetValue holds the last server
	 * reset number, so a different mReset clears both counters.
	 */
	int mTypeCountValue;
	int mLimitCountValue;
	int mResetValue;
	aAdDelegate mDelegate;
	
	boolean mAdMobFlag;
	
	/**
	 * Set only by a fresh download of format version 1 or higher; the cached path leaves them
	 * untouched.
	 */
	boolean mReceivedFlag;
	double mDeviceTimestamp;
	double mServerTimestamp;
	
	public void setDelegate(aAdDelegate delegate)
	{
		mDelegate = delegate;
	}
	
	public void init() 
	{
		
	}

	public void load()
	{
		load(null);
	}
	
	public void load(String extArg) 
	{
		if (!mConnectingFlag) {
			SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(aGlobal.getInstance().getContext());
			mTypeCountValue = pref.getInt(aUtility.md5("adltcv"), 0);
			mLimitCountValue = pref.getInt(aUtility.md5("adllcv"), 0);
			mResetValue = pref.getInt(aUtility.md5("adlrv"), 0);
			
			float timestamp = pref.getFloat(aUtility.md5("adlts"), 0);
			// refresh the ad settings from the server at most once a day
			if (Math.abs(aUtility.getTimeStamp() - timestamp) >= 60 * 60 * 24) {
				// The decrypted format string is filled with the app URL, the ID and the project
				// name plus "2"; extArg is appended as an extra query parameter.
				String urlString = aString.format(aUtility.decrypt(aUtility.md5("i"), "01nccgw5/njpsGWAR6MtPvYpivOd2L0b2Nfpp3xKavU="), aUtility.getAppliURL(), aUtility.getInstance().getID(), aSettings.getInstance().PROJECT_NAME + "2");
				if (extArg != null) {
					urlString += "&" + extArg;
				}
				mReceivedFlag = false;
				mServerTimestamp = 0.0;
				mDeviceTimestamp = 0.0;
				mConnectingFlag = true;
				new AsyncTask<Object, Void, Void>() {
					@Override
					protected Void doInBackground(Object... params) {
						HttpURLConnection urlConnection = null;
						InputStream stream = null;
						try {
							String urlString = (String) params[0];
							URL url = new URL(urlString);
							urlConnection = (HttpURLConnection) url.openConnection();
							urlConnection.setConnectTimeout(10000);
							urlConnection.setReadTimeout(10000);
							urlConnection.connect();
							stream = urlConnection.getInputStream();
							// The body must start with the byte '1', or nothing changes; each
							// following int is four little-endian bytes, e.g. 01 00 00 00 reads as
							// 1.
							if (stream.read() == '1') {
								mFormatVersion = stream.read() | (stream.read() << 8) | (stream.read() << 16) | (stream.read() << 24);
								mPriority = stream.read() | (stream.read() << 8) | (stream.read() << 16) | (stream.read() << 24);
								mType = stream.read() | (stream.read() << 8) | (stream.read() << 16) | (stream.read() << 24);
								mTypePercent = stream.read() | (stream.read() << 8) | (stream.read() << 16) | (stream.read() << 24);
								mTypeCount = stream.read() | (stream.read() << 8) | (stream.read() << 16) | (stream.read() << 24);
								mLimit = stream.read() | (stream.read() << 8) | (stream.read() << 16) | (stream.read() << 24);
								mLimitCount = stream.read() | (stream.read() << 8) | (stream.read() << 16) | (stream.read() << 24);
								mReset = stream.read() | (stream.read() << 8) | (stream.read() << 16) | (stream.read() << 24);
								{
									SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(aGlobal.getInstance().getContext());
									SharedPreferences.Editor editor = pref.edit();
									editor.putInt(aUtility.md5("adsf"), 1);
									editor.putInt(aUtility.md5("adsfv"), mFormatVersion);
									editor.putInt(aUtility.md5("adsp"), mPriority);
									editor.putInt(aUtility.md5("adst"), mType);
									editor.putInt(aUtility.md5("adstp"), mTypePercent);
									editor.putInt(aUtility.md5("adstc"), mTypeCount);
									editor.putInt(aUtility.md5("adsl"), mLimit);
									editor.putInt(aUtility.md5("adslc"), mLimitCount);
									editor.putFloat(aUtility.md5("adlts"), (float) aUtility.getTimeStamp());
									editor.commit();
								}
								if (mFormatVersion >= 1) {
									mReceivedFlag = true;
									mDeviceTimestamp = aUtility.getTimeStamp();
									// Server time is a further 32-bit int, paired with the device
									// time taken when it arrived.
									mServerTimestamp = stream.read() | (stream.read() << 8) | (stream.read() << 16) | (stream.read() << 24);
								}
								if (mFormatVersion >= 2) {
									// Version 2 adds a length-prefixed option blob; e.g. length 5
									// with only 3 bytes left stops at i == 3, and the delegate
									// gets nothing.
									int length = stream.read() | (stream.read() << 8) | (stream.read() << 16) | (stream.read() << 24);
									ByteArrayOutputStream options = new ByteArrayOutputStream();
									int i = 0;
									for (i = 0; i < length; ++ i) {
										int value = stream.read();
										if (value != -1) {
											options.write(value);
										} else {
											break;
										}
									}
									if ((i == length) && (mDelegate != null)) {
										mDelegate.optionDataReceived(options.toByteArray());
									}
								}
								// Same monitor as the synchronized update, so the counter reset
								// cannot interleave with show or hide on another thread.
								synchronized (aAd.this) {
									if (mReset != mResetValue) {
										mResetValue = mReset;
										mTypeCountValue = mLimitCountValue = 0;
									}
									update();
								}
							}
						} catch (Exception e) {
						} finally {
							if (stream != null) {
								try {
									stream.close();
								} catch (Exception e) {
								}
							}
							if (urlConnection != null) {
								urlConnection.disconnect();
							}
						}
						// Cleared after the finally block, whether the download worked or failed,
						// so a later load can retry; a failed fetch never saved a new timestamp.
						mConnectingFlag = false;
						return null;
					}
				}.execute(new Object[] {urlString});
			} else {
				// "adsf" is 1 once settings have been saved; after reset it is 0, so nothing is
				// restored and update is not called.
				int flag = pref.getInt(aUtility.md5("adsf"), 0);
				if (flag != 0) {
					mFormatVersion = pref.getInt(aUtility.md5("adsfv"), 0);
					mPriority = pref.getInt(aUtility.md5("adsp"), 0);
					mType = pref.getInt(aUtility.md5("adst"), 0);
					mTypePercent = pref.getInt(aUtility.md5("adstp"), 0);
					mTypeCount = pref.getInt(aUtility.md5("adstc"), 0);
					mLimit = pref.getInt(aUtility.md5("adsl"), 0);
					mLimitCount = pref.getInt(aUtility.md5("adslc"), 0);
					update();
				}
			}
		}
	}
	
	public void show()
	{
		mShowRequestFlag = true;
		update();
	}
	
	/**
	 * Runs on the handler's thread, builds parameters from AD_POS_BOTTOM and marks the banner
	 * shown; mAdMobFlag stops repeat work.
	 */
	void showAdMob()
	{
		aGlobal.getInstance().getHandler().post(new Runnable() {
			@Override
			public void run()
			{
				if (!mAdMobFlag) {
					FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
					if (aSettings.getInstance().AD_POS_BOTTOM) {
						frameLayoutParams.gravity = Gravity.LEFT | Gravity.BOTTOM;
					} else {
						frameLayoutParams.gravity = Gravity.LEFT | Gravity.TOP;
					}
					{
						mAdMobFlag = true;
					}
				}						
			}
		});
	}
	
	public void hide()
	{
		mShowRequestFlag = false;
		update();
	}
	
	/**
	 * Clears mAdMobFlag on the handler's thread so that the next showAdMob acts again.
	 */
	void hideAdMob()
	{
		aGlobal.getInstance().getHandler().post(new Runnable() {
			@Override
			public void run()
			{
				if (mAdMobFlag) {
					mAdMobFlag = false;
				}
			}
		});
	}
	
	public void animation()
	{
		
	}
	
	public void release()
	{
		
	}

	/**
	 * Count example with mTypeCount 3: requests 1 and 2 raise the counter and hide; request 3
	 * resets it to 0, shows, and adds one toward mLimitCount. With mLimit nonzero, reaching
	 * mLimitCount hides every later request.
	 */
	synchronized void update()
	{
		boolean showFlag = true;
		if ((mPriority != 0) && mShowRequestFlag) {
			if ((mLimit != 0) && (mLimitCountValue >= mLimitCount)) {
				showFlag = false;
			} else if (mType == TYPE_PERCENT) {
				// Shows when the remainder is below mTypePercent; e.g. 30 admits remainders 0 to
				// 29.
				if ((aMath.rand() % 100) >= mTypePercent) {
					showFlag = false;
				} else if (mLimitCountValue < mLimitCount) {
					mLimitCountValue++;
				}
			} else if (mType == TYPE_COUNT) {
				mTypeCountValue++;
				if (mTypeCountValue >= mTypeCount) {
					mTypeCountValue = 0;
					if (mLimitCountValue < mLimitCount) {
						mLimitCountValue++;
					}
				} else {
					showFlag = false;
				}
			}
		} else {
			showFlag = false;
		}
		{
			// Saved on every call, hide included, so the counters survive restarts.
			SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(aGlobal.getInstance().getContext());
			SharedPreferences.Editor editor = pref.edit();
			editor.putInt(aUtility.md5("adltcv"), mTypeCountValue);
			editor.putInt(aUtility.md5("adllcv"), mLimitCountValue);
			editor.putInt(aUtility.md5("adlrv"), mResetValue);
			editor.commit();
		}
		if (showFlag) {
			if (mPriority == AD_ADMOB) {
				showAdMob();
			}
		} else {
			hideAdMob();
		}
	}
	
	public boolean isReceived()
	{
		return mReceivedFlag;
	}
	
	public double getDeviceTimestamp()
	{
		return mDeviceTimestamp;
	}
	
	@Deprecated
	public double getDeviceTimeStamp() {
		return getDeviceTimestamp();
	}
	
	public double getServerTimestamp()
	{
		return mServerTimestamp;
	}

	@Deprecated
	public double getServerTimeStamp() {
		return getServerTimestamp();
	}
	
	/**
	 * Makes the next load download again; the show counters are kept.
	 */
	public void reset()
	{
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(aGlobal.getInstance().getContext());
		SharedPreferences.Editor editor = pref.edit();
		editor.putInt(aUtility.md5("adsf"), 0);
		editor.putFloat(aUtility.md5("adlts"), 0);
		editor.commit();
	}
}
