package com.dalsatix.asilavmarket;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.dalsatix.asilavmarket";
    public static final String BUILD_TYPE = "release";
    public static final String VERSION_NAME = "1.2";
    public static final int VERSION_CODE = 4;
}
