package com.elvolio;

public final class BuildConfig {
  // Fields from build type: release
  public static final String APPLICATION_ID = "com.elvolio";
  public static final String BUILD_TYPE = "release";
  public static final boolean DEBUG = false;
  public static final int VERSION_CODE = 13;
  public static final String VERSION_NAME = "2.1";
}
