package com.norratra;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}
