/*
 * Exposes cancel to page JavaScript, calling aUtilityBase._util.browserClose().
 */
package com.drateno.library.basic;

import android.webkit.JavascriptInterface;

public abstract class aJSInterfaceBase {

	@JavascriptInterface
    public void cancel() { aUtilityBase._util.browserClose(); }
	
}
