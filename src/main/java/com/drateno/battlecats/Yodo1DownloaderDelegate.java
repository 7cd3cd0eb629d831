/*
 * Turns the downloader's integer state codes into localized alerts with a single OK button for an
 * unavailable SD card, an unpack failure or a general failure.
 */
package com.drateno.battlecats;

import com.drateno.library.basic.aUtilityBase;
import com.drateno.library.downloader2.aDownloaderDelegate;

public class Yodo1DownloaderDelegate extends aDownloaderDelegate{

    /**
     * All three alerts pass a new MyDownloadState(1) as listener, so their button handling is the
     * same; success and other codes fall to default and show nothing.
     */
    public void stateChanged(int state) {
        switch (state) {
            case Yodo1Downloader.STATE_SDCARD_UNAVAILABLE:
                aUtilityBase.getInstance().showAlertView(aUtilityBase.localize("download_wrn_sdcard"), new String[] { "OK" }, 1, new MyDownloadState(1));
                break;
            case Yodo1Downloader.STATE_UNPACK_FAILED:
                aUtilityBase.getInstance().showAlertView(aUtilityBase.localize("download_err_unzip"), new String[] { "OK" }, 1, new MyDownloadState(1));
                break;
            case Yodo1Downloader.STATE_FAILED:
                aUtilityBase.getInstance().showAlertView(aUtilityBase.localize("download_err"), new String[] { "OK" }, 1, new MyDownloadState(1));
                break;
            default:
                break;
        }
    }
}
