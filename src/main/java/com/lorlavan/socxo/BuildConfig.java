package com.lorlavan.socxo;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.socxo.mahindra";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "mahindra";
  public static final int VERSION_CODE = 101;
  public static final String VERSION_NAME = "19.4.09";
}
