package com.lorlavan.coremodule;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.lorlavan.coremodule";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "partner";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "com.example.partner";
}
