package com.oplus.community.circle.ui.fragment;

/**
 * Hilt_CircleRequestListFragment casts generatedComponent() to this type and calls
 * injectCircleRequestListFragment on it.
 */
public interface CircleRequestListFragment_GeneratedInjector {
  void injectCircleRequestListFragment(CircleRequestListFragment circleRequestListFragment);
}
