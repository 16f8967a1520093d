package com.oplus.community.circle.ui.fragment;

/**
 * Hilt_CircleListFragment casts generatedComponent() to this type and calls
 * injectCircleListFragment on it.
 */
public interface CircleListFragment_GeneratedInjector {
  void injectCircleListFragment(CircleListFragment circleListFragment);
}
