/*
 * Receives calls from the in-app browser's pages for purchases, cloud save and load, sharing and
 * site links. All methods act on shared fields of the app object: browser_tag is set to -1
 * whenever a method closes the browser, my_scene goes to 0 with it, and inv_code and browser_txt
 * carry sharing choices. m_bStopFlag blocks a second cloud request while one is pending. The save
 * methods set it, and cloudsave_load2's outcomes and cloudsave_close2 clear it. Cloud save goes
 * through cloudsave_save1, which signs in, and cloudsave_save2, which serializes and uploads.
 * cloudsave_load2 restores the server bytes already held in serverdata.
 */
package com.drateno.battlecats;

import android.webkit.JavascriptInterface;

import com.drateno.library.ad.aAd;
import com.drateno.library.basic.aSound;
import com.drateno.library.basic.aState;
import com.drateno.library.basic.aString;
import com.drateno.library.basic.aUtilityBase;
import com.drateno.library.basic.io.aFileStream;
import com.drateno.library.basic.io.aMemoryStream;
import com.drateno.library.gameservices.aGameServices;
import com.drateno.library.purchase3.aPurchase;

/**
 * Extends MyDebugJSInterface, so the page can also reach the methods that class exposes.
 */
class MyJSInterface extends MyDebugJSInterface {
    @JavascriptInterface
    public void buyaa(int no) {
        // A negative no is ignored, and any other no must be a valid index into
        // nekokan_product_id. m_bPFlag is cleared after the request, so further taps do nothing
        // until it is set true again.
        if (AppAccessor.getApp().m_bPFlag && no >= 0) {
            aPurchase.getInstance().purchaseProduct(MyCatFood.nekokan_product_id[no]);
            AppAccessor.getApp().m_bPFlag = false;
        }
    }

    @JavascriptInterface
    public void cloudsave_saveload() {
        // Navigates to the cloud-save page only when no cloud request is pending.
        if (!AppAccessor.getApp().m_bStopFlag) {
            aUtilityBase.getInstance().setURL("kisyuhen_02_kisyuhen01.html");
        }
    }

    @JavascriptInterface
    public void cloudsave_save1() {
        // Only acts while the browser is open, since every close path sets browser_tag to -1. With
        // no network, it alerts and leaves m_bStopFlag untouched, so the user can retry.
        if (AppAccessor.getApp().browser_tag != -1) {
            if (!aUtilityBase.isNetworkAvailable()) {
                aUtilityBase.getInstance().showAlertView(aUtilityBase.localize("network_unavailable"));
            } else if (!AppAccessor.getApp().m_bStopFlag) {
                aUtilityBase.getInstance().showIndicatorView(aUtilityBase.localize("google_3"));
                // Set before signIn, so a repeat tap while sign-in is pending is ignored.
                AppAccessor.getApp().m_bStopFlag = true;
                aGameServices.getInstance().signIn();
            }
        }
    }

    @JavascriptInterface
    public void cloudsave_close1() {
        // Unlike cloudsave_close2, this also hides the ad, stops sounds with -1 and switches to
        // scene 94. cloudsave_close2 instead clears m_bStopFlag and keeps the scene.
        AppAccessor.getApp().my_scene = 0;
        AppAccessor.getApp().browser_tag = -1;
        aAd.getInstance().hide();
        aUtilityBase.getInstance().browserClose();
        aSound.getInstance().stop(-1);
        AppAccessor.getApp().setScene(94);
    }

    @JavascriptInterface
    public void cloudsave_close2() {
        AppAccessor.getApp().my_scene = 0;
        AppAccessor.getApp().browser_tag = -1;
        AppAccessor.getApp().m_bStopFlag = false;
        aUtilityBase.getInstance().browserClose();
    }

    @JavascriptInterface
    public void facebook(String inv_code) {
        // The facebook and line variants only record the invite code, a text choice (1 or 2) in
        // browser_txt and a browser_tag (4 or 6). They do not close the browser.
        AppAccessor.getApp().browser_tag = 4;
        AppAccessor.getApp().browser_txt = 1;
        AppAccessor.getApp().inv_code = null;
        AppAccessor.getApp().inv_code = inv_code;
    }

    @JavascriptInterface
    public void facebook_2(String inv_code) {
        AppAccessor.getApp().browser_tag = 4;
        AppAccessor.getApp().browser_txt = 2;
        AppAccessor.getApp().inv_code = null;
        AppAccessor.getApp().inv_code = inv_code;
    }

    @JavascriptInterface
    public void facebook2() {
        aUtilityBase.getInstance().browserClose();
        AppAccessor.getApp().my_scene = 0;
        AppAccessor.getApp().browser_tag = -1;
        // The ad comes back only on scene 100 with m_iTitleSelect 0; twitter, twitter_2, line2 and
        // review use the same check.
        if (AppAccessor.getApp().getScene() == 100 && AppAccessor.getApp().m_iTitleSelect == 0) {
            aAd.getInstance().show();
        }
    }

    @JavascriptInterface
    public void twitter(String inv_code) {
        AppAccessor.getApp().inv_code = null;
        AppAccessor.getApp().inv_code = inv_code;
        aUtilityBase.getInstance().browserClose();
        AppAccessor.getApp().my_scene = 0;
        AppAccessor.getApp().browser_tag = -1;
        if (AppAccessor.getApp().getScene() == 100 && AppAccessor.getApp().m_iTitleSelect == 0) {
            aAd.getInstance().show();
        }
        aString.format(aUtilityBase.localize("twitter_txt3"), AppAccessor.getApp().inv_code);
    }

    @JavascriptInterface
    public void twitter_2(String inv_code) {
        AppAccessor.getApp().inv_code = null;
        AppAccessor.getApp().inv_code = inv_code;
        aUtilityBase.getInstance().browserClose();
        AppAccessor.getApp().my_scene = 0;
        AppAccessor.getApp().browser_tag = -1;
        if (AppAccessor.getApp().getScene() == 100 && AppAccessor.getApp().m_iTitleSelect == 0) {
            aAd.getInstance().show();
        }
        aString.format(aUtilityBase.localize("twitter_txt4"), AppAccessor.getApp().inv_code);
    }

    @JavascriptInterface
    public void line(String inv_code) {
        AppAccessor.getApp().browser_txt = 1;
        AppAccessor.getApp().inv_code = null;
        AppAccessor.getApp().inv_code = inv_code;
        AppAccessor.getApp().browser_tag = 6;
    }

    @JavascriptInterface
    public void line_2(String inv_code) {
        AppAccessor.getApp().browser_txt = 2;
        AppAccessor.getApp().inv_code = null;
        AppAccessor.getApp().inv_code = inv_code;
        AppAccessor.getApp().browser_tag = 6;
    }

    @JavascriptInterface
    public void line2(String txt) {
        AppAccessor.getApp().my_scene = 0;
        AppAccessor.getApp().browser_tag = -1;
        if (AppAccessor.getApp().getScene() == 100 && AppAccessor.getApp().m_iTitleSelect == 0) {
            aAd.getInstance().show();
        }
        aUtilityBase.getInstance().browserClose();
        try {
            aUtilityBase.getInstance().openURL("line://msg/text/" + aUtilityBase.urlencode(txt));
        } catch (Exception e) {
        }
    }

    @JavascriptInterface
    public void kisyuhen_google() {
        // Tag 8 opens the link and closes the browser, while tag 9 opens it and moves the browser
        // to the title page. Any other tag does nothing.
        if (AppAccessor.getApp().browser_tag == 8) {
            aUtilityBase.getInstance().openURL("https://www.google.co.jp/");
            AppAccessor.getApp().my_scene = 0;
            AppAccessor.getApp().browser_tag = -1;
            aUtilityBase.getInstance().browserClose();
        } else if (AppAccessor.getApp().browser_tag == 9) {
            aUtilityBase.getInstance().openURL("https://www.google.co.jp/");
            aUtilityBase.getInstance().setURL("kisyuhen_02_kisyuhen03_title.html");
        }
    }

    @JavascriptInterface
    public void kisyuhen_login() {
        // Same branching as kisyuhen_google, without opening an external link.
        if (AppAccessor.getApp().browser_tag == 8) {
            AppAccessor.getApp().my_scene = 0;
            AppAccessor.getApp().browser_tag = -1;
            aUtilityBase.getInstance().browserClose();
        } else if (AppAccessor.getApp().browser_tag == 9) {
            aUtilityBase.getInstance().setURL("kisyuhen_02_kisyuhen03_title.html");
        }
    }

    @JavascriptInterface
    public void cloudsave_cancel1() {
        // Sends the browser back to the top page.
        aUtilityBase.getInstance().setURL("kisyuhen_01_top.html");
    }

    @JavascriptInterface
    public void cloudsave_load1() {
        // Unlike the save methods, there is no browser_tag check here. The indicator is shown only
        // after m_bStopFlag is set.
        if (!aUtilityBase.isNetworkAvailable()) {
            aUtilityBase.getInstance().showAlertView(aUtilityBase.localize("network_unavailable"));
        } else if (!AppAccessor.getApp().m_bStopFlag) {
            AppAccessor.getApp().m_bStopFlag = true;
            aUtilityBase.getInstance().showIndicatorView(aUtilityBase.localize("google_3"));
            aGameServices.getInstance().load();
        }
    }

    @JavascriptInterface
    public void cloudsave_save2() {
        if (AppAccessor.getApp().browser_tag != -1) {
            if (!aUtilityBase.isNetworkAvailable()) {
                aUtilityBase.getInstance().showAlertView(aUtilityBase.localize("network_unavailable"));
            } else if (!AppAccessor.getApp().m_bStopFlag) {
                AppAccessor.getApp().m_bStopFlag = true;
                // The save is written into memory with endian 1 and MD5 enabled. writeCheckSum
                // comes after asave so the checksum covers the whole save, and getData is only
                // taken after close.
                aMemoryStream mapStream = new aMemoryStream();
                mapStream.openWrite();
                mapStream.setEndian(1);
                mapStream.enableMD5();
                AppAccessor.getApp().asave(mapStream);
                mapStream.writeCheckSum();
                mapStream.close();
                aUtilityBase.getInstance().showIndicatorView(aUtilityBase.localize("google_2"));
                aGameServices.getInstance().save(mapStream.getData());
            }
        }
    }

    @JavascriptInterface
    public void cloudsave_load2() {
        // The indicator is shown before the network check, so it is visible even when the alert is
        // shown; the alert's OK ends it.
        aUtilityBase.getInstance().showIndicatorView();
        if (!aUtilityBase.isNetworkAvailable()) {
            aUtilityBase.getInstance().showAlertView(aUtilityBase.localize("network_unavailable"), new String[] { aUtilityBase.localize("ok_txt") }, 1, new aState() {
                @Override
                public void setSelectedIndex(int index) {
                    super.setSelectedIndex(index);
                    if (index >= 0) aUtilityBase.getInstance().hideIndicatorView();
                }
            });
        } else if (!AppAccessor.getApp().m_bStopFlag) {
            AppAccessor.getApp().m_bStopFlag = true;
            aUtilityBase.getInstance().showIndicatorView(aUtilityBase.localize("google_1"));
            // Keep a local backup of the current save before loading the server data
            aFileStream afile = new aFileStream();
            // If SAVE_DATA8 cannot be opened, no backup is written and the load still goes ahead.
            if (afile.openWrite("SAVE_DATA8")) {
                afile.enableMD5();
                AppAccessor.getApp().asave(afile);
                afile.close();
            }
            AppAccessor.getApp().saveReset();
            aMemoryStream mapStream = new aMemoryStream();
            // The server bytes are read with the same endian and MD5 settings that cloudsave_save2
            // writes with.
            mapStream.openRead(AppAccessor.getApp().serverdata);
            mapStream.setEndian(1);
            mapStream.enableMD5();
            // serverdata came with cloudsave_load1 (MyGameServicesDelegate.loaded): the load is
            // done in this call, so its indicator ends with it.
            aUtilityBase.getInstance().hideIndicatorView();
            // There are two failure exits. An MD5 mismatch goes to scene 4, and a failed aload
            // goes to scene 5. Both reset load_cnt and m_bStopFlag, close the browser, hide the ad
            // and delete the SAVE_DATA8 backup.
            if (mapStream.verifyMD5()) {
                if (!AppAccessor.getApp().aload(mapStream)) {
                    mapStream.close();
                    AppAccessor.getApp().load_cnt = 0;
                    AppAccessor.getApp().m_bStopFlag = false;
                    AppAccessor.getApp().my_scene = 0;
                    AppAccessor.getApp().browser_tag = -1;
                    aUtilityBase.getInstance().browserClose();
                    aAd.getInstance().hide();
                    aFileStream.remove("SAVE_DATA8");
                    AppAccessor.getApp().setScene(5);
                    return;
                }
                mapStream.close();
                // cloud_save is cleared only on this success path.
                AppAccessor.getApp().cloud_save = false;
                AppAccessor.getApp().m_bStopFlag = false;
                // Convert saved month values to the current format, clamped to their ranges
                if (2 != AppAccessor.getApp().m_iTypesFlagSave) {
                    for (int i = 0; i < AppAccessor.getApp().m_iMonthSave.length; i++) {
                        AppAccessor.getApp().m_iMonthSave[i] = AppAccessor.getApp().m_iMonthSave[i] - 1;
                        if (AppAccessor.getApp().m_iMonthSave[i] >= 11) {
                            AppAccessor.getApp().m_iMonthSave[i] = 11;
                        } else if (AppAccessor.getApp().m_iMonthSave[i] <= 0) {
                            AppAccessor.getApp().m_iMonthSave[i] = 0;
                        }
                    }
                    AppAccessor.getApp().m_iSPMonthSave = AppAccessor.getApp().m_iSPMonthSave - 1;
                    if (AppAccessor.getApp().m_iSPMonthSave >= 11) {
                        AppAccessor.getApp().m_iSPMonthSave = 11;
                    } else if (AppAccessor.getApp().m_iSPMonthSave <= 0) {
                        AppAccessor.getApp().m_iSPMonthSave = 0;
                    }
                    AppAccessor.getApp().m_iITMonthSave = AppAccessor.getApp().m_iITMonthSave - 1;
                    if (AppAccessor.getApp().m_iITMonthSave >= 11) {
                        AppAccessor.getApp().m_iITMonthSave = 11;
                    } else if (AppAccessor.getApp().m_iITMonthSave <= 0) {
                        AppAccessor.getApp().m_iITMonthSave = 0;
                    }
                    AppAccessor.getApp().m_iITOMonthSave = AppAccessor.getApp().m_iITOMonthSave - 1;
                    if (AppAccessor.getApp().m_iITOMonthSave >= 11) {
                        AppAccessor.getApp().m_iITOMonthSave = 11;
                    } else if (AppAccessor.getApp().m_iITOMonthSave <= 0) {
                        AppAccessor.getApp().m_iITOMonthSave = 0;
                    }
                    AppAccessor.getApp().m_iTypesFlagSave = 2;
                }
                // The restored data is saved locally, then ads are reset and reloaded with the
                // localized "lang" value as l=.
                AppAccessor.getApp().save();
                aAd.getInstance().reset();
                aAd.getInstance().load(aString.format("l=%s", aUtilityBase.localize("lang")));
                return;
            }
            mapStream.close();
            AppAccessor.getApp().load_cnt = 0;
            AppAccessor.getApp().m_bStopFlag = false;
            AppAccessor.getApp().my_scene = 0;
            AppAccessor.getApp().browser_tag = -1;
            aUtilityBase.getInstance().browserClose();
            aAd.getInstance().hide();
            aFileStream.remove("SAVE_DATA8");
            AppAccessor.getApp().setScene(4);
        }
    }

    /**
     * Accepted from the page and ignored; getPresent and getInviteCount behave the same way.
     */
    @JavascriptInterface
    public void cloudsave_stop() {
    }

    @JavascriptInterface
    public void getPresent(int num) {
    }

    @JavascriptInterface
    public void cloudsave_end() {
        AppAccessor.getApp().my_scene = 0;
        AppAccessor.getApp().browser_tag = -1;
        // Closes the browser and sets m_iCount[1] to 1, without touching m_bStopFlag.
        aUtilityBase.getInstance().browserClose();
        AppAccessor.getApp().m_iCount[1] = 1;
    }

    @JavascriptInterface
    public void review(String inv_code) {
        if (AppAccessor.getApp().getScene() == 100 && AppAccessor.getApp().m_iTitleSelect == 0) {
            aAd.getInstance().show();
        }
        AppAccessor.getApp().inv_code = null;
        AppAccessor.getApp().inv_code = inv_code;
        aUtilityBase.getInstance().browserClose();
        // connecting_flag and the indicator are set before the site request, which passes the
        // "review" key and the app's state object.
        AppAccessor.getApp().connecting_flag = true;
        aUtilityBase.getInstance().showIndicatorView(aUtilityBase.localize("connecting"));
        aUtilityBase.getInstance().requestSiteURL("review", AppAccessor.getApp().state);
        AppAccessor.getApp().my_scene = 0;
        AppAccessor.getApp().browser_tag = -1;
    }

    @JavascriptInterface
    public void video() {
        // Same request pattern as review with the "video" key, but without the ad check or invite
        // code.
        aUtilityBase.getInstance().browserClose();
        AppAccessor.getApp().connecting_flag = true;
        AppAccessor.getApp().my_scene = 0;
        AppAccessor.getApp().browser_tag = -1;
        aUtilityBase.getInstance().showIndicatorView(aUtilityBase.localize("connecting"));
        aUtilityBase.getInstance().requestSiteURL("video", AppAccessor.getApp().state);
    }

    @JavascriptInterface
    public void games() {
        // Same as video, with the "games" key.
        aUtilityBase.getInstance().browserClose();
        AppAccessor.getApp().connecting_flag = true;
        AppAccessor.getApp().my_scene = 0;
        AppAccessor.getApp().browser_tag = -1;
        aUtilityBase.getInstance().showIndicatorView(aUtilityBase.localize("connecting"));
        aUtilityBase.getInstance().requestSiteURL("games", AppAccessor.getApp().state);
    }

    @JavascriptInterface
    public void getInviteCount(int no) {
    }

    @JavascriptInterface
    public void copyToClipboard(String txt) {
        // The text goes to the clipboard before the localized confirmation alert is shown.
        aUtilityBase.getInstance().setClipBoard(txt);
        aUtilityBase.getInstance().showAlertView(aUtilityBase.localize("Copied_txt"));
    }
}
