package com.oplus.community.publisher.ui.fragment.circle;

/**
 * Hilt_CircleFlairListFragment casts generatedComponent() to this type and calls
 * injectCircleFlairListFragment on it.
 */
public interface CircleFlairListFragment_GeneratedInjector {
  void injectCircleFlairListFragment(CircleFlairListFragment circleFlairListFragment);
}
