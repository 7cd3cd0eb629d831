/*
 * Keeps one shared downloader that fetches a zip into the app's external cache directory, tracks
 * the reported size and progress, and extracts zip archives into a folder. download starts a
 * FileDownloader on the UI thread with this object as its callback receiver, and onStateChanged
 * and onFileSize take the FileDownloaderCallbacks reports. On completion the version string and an
 * unpack flag go to private preferences; failures and unpack results reach the delegate as integer
 * codes. createInstance must run before getInstance is used, and without a delegate nothing is
 * recorded or reported.
 */
package com.drateno.battlecats;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.drateno.library.basic.aGlobal;
import com.drateno.library.downloader2.FileDownloader;
import com.drateno.library.downloader2.FileDownloaderCallbacks;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class Yodo1Downloader implements FileDownloaderCallbacks{
    private float mProgress;
    public int mZipFileSize;
    /**
     * Must be set before the download completes, since this value is what gets stored as the
     * checked version.
     */
    public String version;
    private static Yodo1Downloader sInstance;
    private Yodo1DownloaderDelegate mDelegate;

    /**
     * Creates the singleton lazily; later calls keep the first instance.
     */
    public static void createInstance(){
        if (null == sInstance) {
            sInstance = new Yodo1Downloader();
        }
    }

    /**
     * Returns null until createInstance has run.
     */
    public static Yodo1Downloader getInstance() {
        return sInstance;
    }

    public void setDelegate(Yodo1DownloaderDelegate delegate) {
        mDelegate = delegate;
    }

    public boolean isShowEventpic = true;
    /**
     * Codes handed to the delegate's stateChanged; this class itself sends only STATE_FAILED,
     * STATE_UNPACK_SUCCEEDED and STATE_UNPACK_FAILED.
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

    public float getProgress() {
        return mProgress;
    }

    public int getFileSize() {
        return mZipFileSize;
    }

    public void onProgress(float _progress) {
        mProgress = _progress;
    }

    public boolean isDownloading = false;

    @Override
    public void onStateChanged(State state) {
        // With no delegate, even a completed download leaves the preferences untouched.
        if (mDelegate != null) {
            if (state == State.Complete) {
                //更新版本文件
                Context context = aGlobal.getInstance().getContext();
                SharedPreferences mySharedPreferences = context.getSharedPreferences(("umeng"+"State"+"Save"), Activity.MODE_PRIVATE);
                SharedPreferences.Editor editor = mySharedPreferences.edit();
                editor.putString("Yodo1CheckVersion", version);
                editor.putInt(("unPack"+"Assets"),1);
                // commit writes synchronously, so the values are stored before this callback
                // returns.
                editor.commit();
            } else if (state == State.FileNotFound || state == State.SdcardUnavailable || state == State.Failed) {
                mDelegate.stateChanged(STATE_FAILED);
            }
        }
    }

    /**
     * Joins srcPath with fileName and destPath with each entry name by plain concatenation, so
     * both folders need a trailing separator. Entries are written as files and no parent folders
     * are created. Returns true only when every entry is written; any exception reports
     * STATE_UNPACK_FAILED and returns false.
     */
    public boolean unPackAssets(String srcPath, String destPath, String fileName) {
        boolean bRet = false;
        ZipInputStream inZip = null;
        BufferedOutputStream outZip = null;
        try {
            inZip = new ZipInputStream(new FileInputStream(srcPath + fileName));
            ZipEntry zipEntry;
            byte[] buffer = new byte[1024];
            while ((zipEntry = inZip.getNextEntry()) != null) {
                File outFile = new File(destPath + zipEntry.getName());
                // Rejects entries whose names resolve outside destPath, such as "../x", before any
                // file is opened; the throw lands in the catch below.
                if (!isInsideDest(destPath, outFile)) {
                    inZip.close();
                    throw new IOException("Invalid zip entry: " + zipEntry.getName());
                }
                outZip = new BufferedOutputStream(new FileOutputStream(outFile));
                while (true) {
                    int t;
                    // Copies the current entry in chunks of up to 1024 bytes until read returns -1
                    // at that entry's end.
                    if ((t = inZip.read(buffer, 0, buffer.length)) == -1)
                        break;
                    outZip.write(buffer, 0, t);
                }
                outZip.close();
                inZip.closeEntry();
            }
            inZip.close();
            if (mDelegate != null) {
                mDelegate.stateChanged(STATE_UNPACK_SUCCEEDED);
            }
            bRet = true;
        } catch (Exception e) {
            if (mDelegate != null) {
                mDelegate.stateChanged(STATE_UNPACK_FAILED);
            }
        } finally {
            // Closes whatever streams are still open when an exception stopped extraction part
            // way.
            FileDownloader.closeQuietly(outZip);
            FileDownloader.closeQuietly(inZip);
        }
        return bRet;
    }

    private static boolean isInsideDest(String destPath, File outFile) throws IOException {
        // Appending "." and taking the parent yields the folder itself whether or not destPath
        // ends with a separator: "/data/out/" becomes "/data/out/." and then "/data/out". The
        // canonical form resolves ".." and links.
        String basePath = new File(destPath + ".").getAbsoluteFile().getParentFile().getCanonicalPath();
        String outPath = outFile.getCanonicalPath();
        // The trailing separator stops a sibling such as "/data/outside" from matching the base
        // "/data/out".
        return outPath.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator);
    }

    public void download(final String url) {
        final Yodo1Downloader yodo1Downloader = this;
        // The global context is cast, so it must be an Activity.
        final Activity activity = (Activity) aGlobal.getInstance().getContext();
        activity.runOnUiThread(new Runnable(){
            public void run(){
                File cacheDir = aGlobal.getInstance().getContext().getExternalCacheDir();
                FileDownloader fileDownloader = new FileDownloader(cacheDir.getAbsolutePath() + File.separator, yodo1Downloader);
                // Saves the download under the fixed name "download.zip" in the cache folder.
                fileDownloader.execute(url, "download.zip");
            }
        });
    }

    @Override
    public void onFileSize(int fileSize) {
        mZipFileSize = fileSize;
    }
}
