package com.oplus.tingle;

public final class BuildConfig {
  static {
    Boolean.parseBoolean("true");
  }
}
