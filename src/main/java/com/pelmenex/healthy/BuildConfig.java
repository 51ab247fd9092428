package com.pelmenex.healthy;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.pelmenex.zeroner_pro";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "zeroner";
  public static final int VERSION_CODE = 343;
  public static final String VERSION_NAME = "6.2.1.14";
  public static final boolean LOG_DEBUG = false;
}
