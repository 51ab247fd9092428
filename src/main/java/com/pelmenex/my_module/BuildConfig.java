package com.pelmenex.my_module;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String LIBRARY_PACKAGE_NAME = "com.pelmenex.my_module";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "zeroner";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  public static final String FEEDBACK_IMG_PATH = "feedback/Zeroner/";
}
