package com.oplus.community.circle.ui.fragment;

/**
 * Hilt_AllCircleMainFragment casts generatedComponent() to this type and calls
 * injectAllCircleMainFragment on it.
 */
public interface AllCircleMainFragment_GeneratedInjector {
  void injectAllCircleMainFragment(AllCircleMainFragment allCircleMainFragment);
}
