package com.lanlatra.barcode4;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.lanlatra.barcode4";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 52;
  public static final String VERSION_NAME = "1.8.1";
  // Field from build type: release
  public static final String BASE_URL ="http://203.0.113.10:6666";
  // Field from build type: release
  public static final String BUGLY_ID ="YOUR_BUGLY_APP_ID";
}
