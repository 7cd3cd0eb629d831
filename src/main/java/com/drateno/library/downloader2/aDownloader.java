/*
 * Singleton that makes sure extra data files are present in the app's external files directory. It
 * can get them by unpacking a zip bundled in assets, a zip already in the cache, or a zip
 * downloaded with FileDownloader. prepare reads a TSV manifest and tells whether the files are
 * present. download(version) copies and unpacks the bundled asset, and download(version, index)
 * starts a network download whose Complete state triggers unPackAssets. Results reach the app as
 * STATE_ codes through aDownloaderDelegate. createInstance must run first, and the delegate should
 * be set before prepare or download.
 */
package com.drateno.library.downloader2;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.drateno.library.basic.aGlobal;
import com.drateno.library.basic.aSettings;
import com.drateno.library.basic.aUtilityBase;
import com.drateno.library.basic.io.aResourceTextFileStream;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Hashtable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class aDownloader implements FileDownloaderCallbacks {
	/**
	 * Null until createInstance runs. Later calls keep the first instance.
	 */
	private static aDownloader sInstance;

	public static void createInstance() {
		if (sInstance == null) {
			sInstance = new aDownloader();
		}
	}

	public static aDownloader getInstance() {
		return sInstance;
	}

	/**
	 * Codes passed to aDownloaderDelegate.stateChanged; prepare also returns some of them.
	 */
	public static final int STATE_COMPLETED = 0;
	public static final int STATE_DOWNLOAD_SUCCEEDED = 1;
	public static final int STATE_DOWNLOAD_FAILED = 2;
	public static final int STATE_UNPACK_SUCCEEDED = 3;
	public static final int STATE_UNPACK_FAILED = 4;
	public static final int STATE_FAILED = 5;
	public static final int STATE_DOWNLOAD_REQUIRED = 6;
	public static final int STATE_UNKNOWN = 7;
	public static final int STATE_SDCARD_UNAVAILABLE = 8;

	/**
	 * A fraction of the download done, written by onProgress on the UI thread and read through
	 * getProgress.
	 */
	private float mProgress;
	private int mDownloadSize;// KB, from the server
	private aDownloaderDelegate mDelegate;
	public int mZipFileSize;// download.zip文件的大小

	public void setDelegate(aDownloaderDelegate delegate) {
		mDelegate = delegate;
	}

	/**
	 * The manifest's first TSV line holds the expected download.zip size in column 1. Each later
	 * line names a file relative to the external files directory. When DOWNLOADER2_CHECK_FILESIZE
	 * is set, column 1 is that file's byte length and must match; otherwise only existence is
	 * checked.
	 */
	@SuppressWarnings("resource")
	public int prepare(String fileName) {
		try {
			mProgress = 0;
			Hashtable<String, Object> files = new Hashtable<>();
			aResourceTextFileStream tStream = new aResourceTextFileStream();
			if (tStream.openRead(fileName)) {
				tStream.readTSVLine();
				mZipFileSize = tStream.getInt(1);
				while (tStream.readTSVLine() != null) {
					// 如果检查大小，那么文件头里面的小块文件大小要设置一下
					if (aSettings.getInstance().DOWNLOADER2_CHECK_FILESIZE) {
						files.put(tStream.getString(0), tStream.getInt(1));
					} else {
						files.put(tStream.getString(0), tStream.getString(2));
					}
				}
				tStream.close();
			} else {
				// 文件不存在
				if (mDelegate != null) {
					mDelegate.stateChanged(STATE_FAILED);
				}
				// A missing manifest gives the delegate STATE_FAILED and returns STATE_UNKNOWN to
				// the caller.
				return STATE_UNKNOWN;
			}

			// A null external cache directory is taken to mean storage is unavailable.
			if (aGlobal.getInstance().getContext().getExternalCacheDir() == null) {
				if (mDelegate != null) {
					mDelegate.stateChanged(STATE_SDCARD_UNAVAILABLE);
				}
				return STATE_UNKNOWN;
			}

			boolean isAllFilesExisted = true;
			// The loop stops at the first file that is missing or has the wrong size. A manifest
			// with no file lines counts as complete.
			for (String key : files.keySet()) {
				File f = new File(aGlobal.getInstance().getContext().getExternalFilesDir(null).getAbsolutePath() + File.separator + key);
				if (f.exists() == false) {
					isAllFilesExisted = false;
					break;
				} else if (aSettings.getInstance().DOWNLOADER2_CHECK_FILESIZE) {
					if (f.length() != (Integer) files.get(key)) {
						isAllFilesExisted = false;
						break;
					}
				}
			}
			if (isAllFilesExisted == true) {
				if (mDelegate != null) {
					mDelegate.stateChanged(STATE_COMPLETED);
				}
				return STATE_COMPLETED;
			} else {// 文件不存在 检查下载的文件是否在 缓存目录中
				File mZipFile = new File(aGlobal
					.getInstance()
					.getContext()
					.getExternalCacheDir()
					.getAbsolutePath()
					+ File.separator
					+ "download.zip");
				// A cached download.zip whose length exactly matches the manifest size is unpacked
				// instead of downloaded again. A zip of any other size falls through to
				// STATE_DOWNLOAD_REQUIRED.
				if (mZipFile.exists() && mZipFile.length() == mZipFileSize) {
					String zipPath = aGlobal.getInstance().getContext().getExternalCacheDir().getAbsolutePath() + File.separator;
					String basePath = aGlobal.getInstance().getContext().getExternalFilesDir(null).getAbsolutePath() + File.separator;
					if (unPackAssets(zipPath, basePath, "download.zip")) {
						// After a successful unpack the delegate has already received
						// STATE_UNPACK_SUCCEEDED from unPackAssets, and the caller gets
						// STATE_UNKNOWN.
						return STATE_UNKNOWN;
					} else {
						return STATE_DOWNLOAD_REQUIRED;
					}

				}
				return STATE_DOWNLOAD_REQUIRED;
			}
		} catch (Exception e) {
			if (mDelegate != null) {
				mDelegate.stateChanged(STATE_FAILED);
			}
			return STATE_UNKNOWN;
		}
	}

	/**
	 * Created on the UI thread in copyBigDataToSD, and cancelled in unPackAssets or when the copy
	 * fails.
	 */
	ProgressDialog MyDialog;

	/**
	 * Unpacks only when copyBigDataToSD reports a fresh copy. If filesa.zip was already cached,
	 * the copy returns false and nothing is unpacked here.
	 */
	public void download(int version) {
		if (copyBigDataToSD("filesa.zip")) {
			File mZipFile = new File(aGlobal.getInstance().getContext().getExternalCacheDir().getAbsolutePath() + File.separator + "filesa.zip");
			if (mZipFile.exists()) {
				String zipPath = aGlobal.getInstance().getContext().getExternalCacheDir().getAbsolutePath() + File.separator;
				String basePath = aGlobal.getInstance().getContext().getExternalFilesDir(null).getAbsolutePath() + File.separator;
				getInstance().unPackAssets(zipPath, basePath, "filesa.zip");
			}
		}
	}

	/**
	 * Copies the named asset into the external cache directory and returns true only when the copy
	 * actually ran. The existence check and version cleanup always use filesa.zip, whatever name
	 * is passed in.
	 */
	private boolean copyBigDataToSD(String strOutFileName) {
		boolean results = false;
		InputStream myInput = null;
		OutputStream myOutput = null;
		// SD卡路径
		String DB_PATH = aGlobal.getInstance().getContext().getExternalCacheDir().getAbsolutePath() + File.separator;
		String strOutFile = DB_PATH + strOutFileName;// 下载文件后存放的文件夹和文件名字

		File mTmpFile = new File(aGlobal.getInstance().getContext().getExternalCacheDir().getAbsolutePath() + File.separator + "filesa.zip");

		// 比较版本号，如果版本号增大了，就要删除原来的文件，重新解压。
		try {
			SharedPreferences mySharedPreferences = aGlobal.getInstance().getContext().getSharedPreferences("umengStateSave", Activity.MODE_PRIVATE);
			android.content.SharedPreferences.Editor editor = mySharedPreferences.edit();

			int currentVersion = getVersionCode();
			// A stored value of 0 means no version has been recorded yet. A stored value equal to
			// or above the installed version leaves the files alone.
			if (mySharedPreferences.getInt("versionCode", 0) == 0) {
				editor.putInt("versionCode", currentVersion);
			} else if (mySharedPreferences.getInt("versionCode", 0) < currentVersion) {
				// 真实版本号增大了
				editor.putInt("versionCode", currentVersion);
				// 清空文件夹数据
				if (mTmpFile.exists()) {// 说明这个文件存在了，需要删除一下
					Log.e("delete", "file is delete");
					mTmpFile.delete();
				}
				File mFileDir = new File(aGlobal.getInstance().getContext().getExternalFilesDir(null).getAbsolutePath() + File.separator);
				if (mFileDir.exists() && mFileDir.isDirectory()) {
					Log.e("delete", "file2 is delete");
					File files[] = mFileDir.listFiles();
					if (files == null || files.length == 0) {
						// 删除文件夹
						mFileDir.delete();
					}
					// Only direct children are removed. File.delete does not remove a non-empty
					// subdirectory, so such subdirectories and the parent directory stay.
					for (int i = 0; i < files.length; i++) {
						// 删除文件夹里的文件
						files[i].delete();
					}
					mFileDir.delete();
				}
			}
			// commit writes synchronously, so the new version is already saved before the copy
			// starts, even if the copy later fails.
			editor.commit();

			// 如果zip包已在缓存目录中，则不再复制
			if (mTmpFile.exists()) {
				if (mDelegate != null) {
					mDelegate.stateChanged(STATE_UNPACK_SUCCEEDED);
				}
				return false;
			}

			((Activity) aGlobal.getInstance().getContext()).runOnUiThread(new Runnable() {
				@Override
				public void run() {
					MyDialog = new ProgressDialog(aGlobal.getInstance().getContext());
					MyDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
					MyDialog.setMessage(aUtilityBase.localize("first_loading"));
					MyDialog.setIndeterminate(false);
					MyDialog.setCancelable(false);
					MyDialog.show();
				}
			});

			// 写出到sd卡
			myOutput = new FileOutputStream(strOutFile);
			// 读入要解压的文件
			myInput = aGlobal.getInstance().getContext().getAssets().open(strOutFileName);
			// 用bytes来做存储
			byte[] buffer = new byte[1024];
			// Copies in 1024-byte chunks and stops once read returns -1 at the end of the asset.
			int length = myInput.read(buffer);

			while (length > 0) {
				myOutput.write(buffer, 0, length);
				length = myInput.read(buffer);
			}

			myOutput.flush();
			myInput.close();
			myOutput.close();

			results = true;
		} catch (Exception e) {
			Log.e("myApplications", e.toString());
			e.printStackTrace();
			if (mDelegate != null) {
				mDelegate.stateChanged(STATE_FAILED);
			}
			((Activity) aGlobal.getInstance().getContext()).runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (MyDialog != null) {
						MyDialog.cancel();
					}
				}
			});
		} finally {
			FileDownloader.closeQuietly(myInput);
			FileDownloader.closeQuietly(myOutput);
		}

		return results;
	}

	private int getVersionCode() throws Exception {
		PackageManager packageManager = aGlobal.getInstance().getContext().getPackageManager();
		PackageInfo packInfo = packageManager.getPackageInfo(aGlobal.getInstance().getContext().getPackageName(), 0);
		return packInfo.versionCode;
	}

	/**
	 * Builds the file name from PROJECT_NAME, version and index. "game", 3, 0 gives "game_3", and
	 * index 2 gives "game_3_2". That ".zip" is fetched into the cache as download.zip, with
	 * execute posted to the UI thread as AsyncTask requires.
	 */
	public void download(final int version, final int index) {
		((Activity) aGlobal.getInstance().getContext()).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				final String mFileName = aSettings.getInstance().PROJECT_NAME		//文件名字:project_name加额外信息
					+ "_"
					+ version
					+ (index == 0 ? "" : "_" + index);
				String url[] =
				{
					"https://downloads.example/cdn-static-resource/android/" + mFileName + ".zip"
				};
				File file = aGlobal.getInstance().getContext().getExternalCacheDir();
				// This instance receives the callbacks, so Complete triggers unpacking on the
				// download's background thread.
				FileDownloader dl = new FileDownloader(file.getAbsolutePath() + File.separator, (FileDownloaderCallbacks) aDownloader.this);
				dl.execute(url[0], "download.zip");
			}
		});
	}

	/**
	 * Extracts every entry of srcPath + fileName into destPath and returns true only if all
	 * entries were written. An entry whose canonical path lies outside destPath aborts the unpack
	 * with STATE_UNPACK_FAILED.
	 */
	public boolean unPackAssets(String srcPath, String destPath, String fileName) {
		boolean ret = false;
		int BUFFER = 1024;
		ZipInputStream zis = null;
		BufferedOutputStream fout = null;
		try {
			zis = new ZipInputStream(new FileInputStream(srcPath + fileName));
			ZipEntry ze;
			byte[] buffer = new byte[BUFFER];
			int count;
			// The trailing separator makes the prefix test exact, so "/data/files2/x" does not
			// pass for "/data/files".
			String destCanonical = new File(destPath).getCanonicalPath() + File.separator;
			while ((ze = zis.getNextEntry()) != null) {
				File outFile = new File(destPath + ze.getName());
				if (!outFile.getCanonicalPath().startsWith(destCanonical)) {
					throw new IOException("Zip entry outside target directory: " + ze.getName());
				}
				fout = new BufferedOutputStream(new FileOutputStream(outFile));
				while ((count = zis.read(buffer, 0, buffer.length)) != -1) {
					fout.write(buffer, 0, count);
				}
				fout.close();
				zis.closeEntry();
			}
			zis.close();
			ret = true;
			// Both the notice and the dialog cancel happen only when a delegate is set.
			if (mDelegate != null) {
				mDelegate.stateChanged(STATE_UNPACK_SUCCEEDED);
				if (MyDialog != null) {
					MyDialog.cancel();
				}
			}
		} catch (Exception e) {
			if (mDelegate != null) {
				mDelegate.stateChanged(STATE_UNPACK_FAILED);
				if (MyDialog != null) {
					MyDialog.cancel();
				}
			}
		} finally {
			FileDownloader.closeQuietly(fout);
			FileDownloader.closeQuietly(zis);
		}

		return ret;
	}

	public float getProgress() {
		return mProgress;
	}

	// FileDownloader counts KB; the scene-97 bar draws the share done
	@Override
	public void onProgress(float progress) {
		// progress and mDownloadSize are both in KB, so 512 of 2048 gives 0.25. While the size is
		// 0 or unknown, progress stays 0.
		mProgress = mDownloadSize > 0 ? progress / mDownloadSize : 0;
	}

	@Override
	public void onStateChanged(State state) {
		// Without a delegate even Complete is ignored, so nothing is unpacked.
		if (mDelegate == null) {
			return;
		}
		if (state == State.Complete) {
			String basePath = aGlobal.getInstance().getContext().getExternalCacheDir().getAbsolutePath() + File.separator;
			String targetPath = aGlobal.getInstance().getContext().getExternalFilesDir(null).getAbsolutePath() + File.separator;
			unPackAssets(basePath, targetPath, "download.zip");

		} else if (state == State.FileNotFound || state == State.SdcardUnavailable || state == State.Failed) {
			mDelegate.stateChanged(STATE_FAILED);
		}
	}

	@Override
	public void onFileSize(int zipFileSize) {
		// The KB size from the content length, which is 0 when the server gives no length.
		mDownloadSize = zipFileSize;
	}
}
