package cn.dravotia.almondWallet;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final boolean LOG_DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "cn.dravotia.almondWallet";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "jianguo";
  public static final int VERSION_CODE = 2518;
  public static final String VERSION_NAME = "3.1.1";
}
