package com.oplus.community.circle.ui.fragment;

/**
 * Hilt_CircleMineListFragment casts generatedComponent() to this type and calls
 * injectCircleMineListFragment on it.
 */
public interface CircleMineListFragment_GeneratedInjector {
  void injectCircleMineListFragment(CircleMineListFragment circleMineListFragment);
}
