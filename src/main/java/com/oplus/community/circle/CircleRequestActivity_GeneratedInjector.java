package com.oplus.community.circle;

/**
 * Hilt_CircleRequestActivity casts generatedComponent() to this type and calls
 * injectCircleRequestActivity on it.
 */
public interface CircleRequestActivity_GeneratedInjector {
  void injectCircleRequestActivity(CircleRequestActivity circleRequestActivity);
}
