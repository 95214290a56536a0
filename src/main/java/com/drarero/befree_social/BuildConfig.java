package com.drarero.befree_social;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.drarero.befree_social";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "server_PRODUCTION_";
  public static final int VERSION_CODE = 19010122;
  public static final String VERSION_NAME = "1.1.22";
}
