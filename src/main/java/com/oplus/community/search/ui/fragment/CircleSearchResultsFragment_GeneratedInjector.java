package com.oplus.community.search.ui.fragment;

/**
 * Hilt_CircleSearchResultsFragment casts generatedComponent() to this type and calls
 * injectCircleSearchResultsFragment on it.
 */
public interface CircleSearchResultsFragment_GeneratedInjector {
  void injectCircleSearchResultsFragment(CircleSearchResultsFragment circleSearchResultsFragment);
}
