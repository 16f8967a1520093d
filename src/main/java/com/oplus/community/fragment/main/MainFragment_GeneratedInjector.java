package com.oplus.community.fragment.main;

/**
 * Hilt_MainFragment casts generatedComponent() to this type and calls injectMainFragment on it.
 */
public interface MainFragment_GeneratedInjector {
  void injectMainFragment(MainFragment mainFragment);
}
