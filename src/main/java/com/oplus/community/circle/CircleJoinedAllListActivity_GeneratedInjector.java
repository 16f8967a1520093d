package com.oplus.community.circle;

/**
 * Hilt_CircleJoinedAllListActivity casts generatedComponent() to this type and calls
 * injectCircleJoinedAllListActivity on it.
 */
public interface CircleJoinedAllListActivity_GeneratedInjector {
  void injectCircleJoinedAllListActivity(CircleJoinedAllListActivity circleJoinedAllListActivity);
}
