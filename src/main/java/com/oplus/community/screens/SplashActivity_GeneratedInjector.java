package com.oplus.community.screens;

/**
 * Injector of SplashActivity, in the form Hilt generates it; the activity component implements it.
 */
public interface SplashActivity_GeneratedInjector {
  void injectSplashActivity(SplashActivity activity);
}
