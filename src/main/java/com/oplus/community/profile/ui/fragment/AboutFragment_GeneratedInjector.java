package com.oplus.community.profile.ui.fragment;

/**
 * Hilt_AboutFragment casts generatedComponent() to this type and calls injectAboutFragment on it.
 */
public interface AboutFragment_GeneratedInjector {
  void injectAboutFragment(AboutFragment aboutFragment);
}
