package com.oplus.community.circle.ui.fragment;

/**
 * Hilt_CircleArticleListFragment casts generatedComponent() to this type and calls
 * injectCircleArticleListFragment on it.
 */
public interface CircleArticleListFragment_GeneratedInjector {
  void injectCircleArticleListFragment(CircleArticleListFragment circleArticleListFragment);
}
