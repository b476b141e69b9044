package com.brateno.relaxsleepwell;

public final class BuildConfig {
  public static final String APPLICATION_ID = "com.binauralbeats.hypnosis";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "BinauralBeats";
  public static final int VERSION_CODE = 10;
  public static final String VERSION_NAME = "1.9";
  // Fields from build type: release
  public static final boolean DEBUG = false;
}
