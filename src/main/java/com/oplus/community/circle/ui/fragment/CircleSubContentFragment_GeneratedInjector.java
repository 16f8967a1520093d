package com.oplus.community.circle.ui.fragment;

/**
 * Hilt_CircleSubContentFragment casts generatedComponent() to this type and calls
 * injectCircleSubContentFragment on it.
 */
public interface CircleSubContentFragment_GeneratedInjector {
  void injectCircleSubContentFragment(CircleSubContentFragment circleSubContentFragment);
}
