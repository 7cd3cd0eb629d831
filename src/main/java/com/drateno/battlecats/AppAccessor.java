/*
 * Returns the running application object, cast to MyApplication.
 */
package com.drateno.battlecats;

import com.drateno.library.basic.aApplicationBase;

public class AppAccessor {
    public static MyApplication getApp() {
        return (MyApplication) aApplicationBase.getInstance();
    }
}
