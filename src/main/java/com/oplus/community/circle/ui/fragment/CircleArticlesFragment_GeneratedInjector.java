package com.oplus.community.circle.ui.fragment;

/**
 * Hilt_CircleArticlesFragment casts generatedComponent() to this type and calls
 * injectCircleArticlesFragment on it.
 */
public interface CircleArticlesFragment_GeneratedInjector {
  void injectCircleArticlesFragment(CircleArticlesFragment circleArticlesFragment);
}
