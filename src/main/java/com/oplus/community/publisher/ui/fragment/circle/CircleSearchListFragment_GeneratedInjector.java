package com.oplus.community.publisher.ui.fragment.circle;

/**
 * Hilt_CircleSearchListFragment casts generatedComponent() to this type and calls
 * injectCircleSearchListFragment on it.
 */
public interface CircleSearchListFragment_GeneratedInjector {
  void injectCircleSearchListFragment(CircleSearchListFragment circleSearchListFragment);
}
