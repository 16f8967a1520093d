package com.oplus.community.screens.ui;

/**
 * Hilt_SplashFragment casts generatedComponent() to this type and calls injectSplashFragment on it.
 */
public interface SplashFragment_GeneratedInjector {
  void injectSplashFragment(SplashFragment splashFragment);
}
