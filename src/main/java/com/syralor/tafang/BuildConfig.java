package com.syralor.tafang;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.mylx.quick";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "0.1.6";
  public static final int VERSION_CODE = 1006;
}
