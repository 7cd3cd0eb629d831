package com.drateno.battlecats.UC_02;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
