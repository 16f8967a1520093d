package com.oplus.community.activity;

/**
 * Hilt_MainActivity casts generatedComponent() to this type and calls injectMainActivity on it.
 */
public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
