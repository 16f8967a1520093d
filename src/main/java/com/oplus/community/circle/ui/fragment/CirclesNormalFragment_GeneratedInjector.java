package com.oplus.community.circle.ui.fragment;

/**
 * Hilt_CirclesNormalFragment casts generatedComponent() to this type and calls
 * injectCirclesNormalFragment on it.
 */
public interface CirclesNormalFragment_GeneratedInjector {
  void injectCirclesNormalFragment(CirclesNormalFragment circlesNormalFragment);
}
