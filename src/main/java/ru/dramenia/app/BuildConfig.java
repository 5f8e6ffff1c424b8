package ru.dramenia.app;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.dramenia.app13804";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "app13804";
  public static final int VERSION_CODE = 307003;
  public static final String VERSION_NAME = "3.7.3";
}
