package com.oplus.community.circle.ui.fragment;

/**
 * Hilt_CircleRequestDetailFragment casts generatedComponent() to this type and calls
 * injectCircleRequestDetailFragment on it.
 */
public interface CircleRequestDetailFragment_GeneratedInjector {
  void injectCircleRequestDetailFragment(CircleRequestDetailFragment circleRequestDetailFragment);
}
