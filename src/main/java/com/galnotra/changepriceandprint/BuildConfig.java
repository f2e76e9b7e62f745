package com.galnotra.changepriceandprint;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.galnotra.changepriceandprint.pdazx";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "zx";
  public static final int VERSION_CODE = 15;
  public static final String VERSION_NAME = "1.1.9";
  public static final String DB_TYPE_CODE = "ZX";
  public static final boolean TAX_RATE_IS_DECIMAL = true;
}
