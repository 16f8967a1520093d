package com.oplus.community.circle;

/**
 * Hilt_EditCircleActivity casts generatedComponent() to this type and calls
 * injectEditCircleActivity on it.
 */
public interface EditCircleActivity_GeneratedInjector {
  void injectEditCircleActivity(EditCircleActivity editCircleActivity);
}
