/*
 * Chains the downloader through numbered packages and then finishes setup. Each state 0 or 3
 * advances mDownloadIndex and prepares "download_<n>.tsv". The download for that index starts only
 * when prepare returns 6. Once the index passes the end of MySettings.DOWNLOADER2_VERSION, it
 * loads any missing sounds, registers the server pack files and sets m_bSndOkFlag. States 4, 5 and
 * 8 show a localized alert whose OK goes to MyDownloadState(1).
 */
package com.drateno.battlecats;

import com.drateno.library.basic.aSound;
import com.drateno.library.basic.aUtilityBase;
import com.drateno.library.basic.io.aPackFile;
import com.drateno.library.downloader2.aDownloader;
import com.drateno.library.downloader2.aDownloaderDelegate;

public class MyDownloaderDelegate extends aDownloaderDelegate {
    @Override
    public void stateChanged(int state) {
        switch (state) {
            case 0:
            case 3:
                // Move on to the next download package; once all are done, load sounds and register the packs
                AppAccessor.getApp().mDownloadIndex = AppAccessor.getApp().mDownloadIndex + 1;
                // With three versions, for example, indexes 1 and 2 start downloads, and at index
                // 3 control falls through to the finishing steps.
                if (AppAccessor.getApp().mDownloadIndex < MySettings.DOWNLOADER2_VERSION.length) {
                    // If prepare returns anything other than 6, no download starts and the method
                    // returns, so the finishing steps below do not run for this state change.
                    if (aDownloader.getInstance().prepare("download_" + AppAccessor.getApp().mDownloadIndex + ".tsv") == 6) {
                        AppAccessor.getApp().mDownloadThrobberFrame = 0;
                        // The throbber frame restarts at 0 for each new package, and the version
                        // entry for the same index is passed along with it.
                        aDownloader.getInstance().download(MySettings.DOWNLOADER2_VERSION[AppAccessor.getApp().mDownloadIndex], AppAccessor.getApp().mDownloadIndex);
                        return;
                    }
                    return;
                }
                // Sound ids 0 through 46; the isLoaded check keeps an id that is already loaded
                // from being loaded a second time.
                for (int i = 0; i < 47; i++) {
                    if (!aSound.getInstance().isLoaded(i)) {
                        aSound.getInstance().load(i);
                    }
                }
                // Each row of server_pack_name holds two strings, passed in order as the two
                // arguments of addFile.
                for (int i2 = 0; i2 < arraySize(MyApplication_init.server_pack_name); i2++) {
                    aPackFile.getInstance().addFile(MyApplication_init.server_pack_name[i2][0], MyApplication_init.server_pack_name[i2][1]);
                }
                // Set only after the sounds and packs are in place.
                AppAccessor.getApp().m_bSndOkFlag = true;
                return;
            case 4:
                aUtilityBase.getInstance().showAlertView(aUtilityBase.localize("download_err_unzip"), new String[]{"OK"}, 1, new MyDownloadState(1));
                return;
            case 5:
                aUtilityBase.getInstance().showAlertView(aUtilityBase.localize("download_err"), new String[]{"OK"}, 1, new MyDownloadState(1));
                return;
            case 8:
                aUtilityBase.getInstance().showAlertView(aUtilityBase.localize("download_wrn_sdcard"), new String[]{"OK"}, 1, new MyDownloadState(1));
                return;
            default:
                return;
        }
    }

    int arraySize(String[] arr) {
        return arr.length;
    }

    int arraySize(String[][] arr) {
        return arr.length;
    }
}
