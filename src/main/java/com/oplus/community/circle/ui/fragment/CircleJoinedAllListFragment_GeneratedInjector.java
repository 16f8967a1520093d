package com.oplus.community.circle.ui.fragment;

/**
 * Hilt_CircleJoinedAllListFragment casts generatedComponent() to this type and calls
 * injectCircleJoinedAllListFragment on it.
 */
public interface CircleJoinedAllListFragment_GeneratedInjector {
  void injectCircleJoinedAllListFragment(CircleJoinedAllListFragment circleJoinedAllListFragment);
}
