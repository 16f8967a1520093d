package com.oplus.community.search;

/**
 * Hilt_SearchActivity casts generatedComponent() to this type and calls injectSearchActivity on it.
 */
public interface SearchActivity_GeneratedInjector {
  void injectSearchActivity(SearchActivity searchActivity);
}
