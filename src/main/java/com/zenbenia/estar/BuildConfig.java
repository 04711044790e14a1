package com.zenbenia.estar;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "zenbenia.henghua";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "000763";
  public static final int VERSION_CODE = 2553;
  public static final String VERSION_NAME = "2.5.53";
}
