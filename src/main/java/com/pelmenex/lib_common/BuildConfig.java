package com.pelmenex.lib_common;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "zeroner";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0";
  public static final String DELETE_PATH = "Zeroner";
  public static final String ROOT_PATH = "Zeroner/zeroner";
  public static final boolean LOG_DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.pelmenex.lib_common";
}
