package app.com.qproject;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "app.com.qproject.drashokduseja";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "1.10020008";
  public static final int VERSION_CODE = 5;
}
