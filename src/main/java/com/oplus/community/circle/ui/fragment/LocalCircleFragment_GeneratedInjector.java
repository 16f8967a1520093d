package com.oplus.community.circle.ui.fragment;

/**
 * Hilt_LocalCircleFragment casts generatedComponent() to this type and calls
 * injectLocalCircleFragment on it.
 */
public interface LocalCircleFragment_GeneratedInjector {
  void injectLocalCircleFragment(LocalCircleFragment localCircleFragment);
}
