package com.oplus.community.search.ui.fragment;

/**
 * Hilt_TrendingFragment casts generatedComponent() to this type and calls
 * injectTrendingFragment on it.
 */
public interface TrendingFragment_GeneratedInjector {
  void injectTrendingFragment(TrendingFragment trendingFragment);
}
