package com.cylara.icebucketchallenge;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
