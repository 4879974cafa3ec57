package com.quaderia.bookstadium;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final boolean release = true;
  public static final String APPLICATION_ID = "com.quaderia.bookstadium";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 11;
  public static final String VERSION_NAME = "1.4.8";
  public static final String HOST = "http://203.0.113.10:80/";
}
