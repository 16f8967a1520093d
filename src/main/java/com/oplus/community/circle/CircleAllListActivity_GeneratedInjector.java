package com.oplus.community.circle;

/**
 * Hilt_CircleAllListActivity casts generatedComponent() to this type and calls
 * injectCircleAllListActivity on it.
 */
public interface CircleAllListActivity_GeneratedInjector {
  void injectCircleAllListActivity(CircleAllListActivity circleAllListActivity);
}
