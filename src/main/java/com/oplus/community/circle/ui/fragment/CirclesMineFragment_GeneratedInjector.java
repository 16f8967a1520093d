package com.oplus.community.circle.ui.fragment;

/**
 * HiltCirclesMineFragment casts generatedComponent() to this type and calls
 * injectCirclesMineFragment on it.
 */
public interface CirclesMineFragment_GeneratedInjector {
  void injectCirclesMineFragment(CirclesMineFragment circlesMineFragment);
}
