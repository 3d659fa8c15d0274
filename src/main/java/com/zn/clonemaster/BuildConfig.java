package com.zn.clonemaster;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.cn.mtrdcg";
  public static final String BUILD_TYPE = "rls";
  public static final String FLAVOR = "hn";
  public static final int VERSION_CODE = 100;
  public static final String VERSION_NAME = "1.0.0";
}
