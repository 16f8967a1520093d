package com.oplus.community.search.ui.fragment;

/**
 * Hilt_ArticleSearchResultsFragment casts generatedComponent() to this type and calls
 * injectArticleSearchResultsFragment on it.
 */
public interface ArticleSearchResultsFragment_GeneratedInjector {
  void injectArticleSearchResultsFragment(ArticleSearchResultsFragment articleSearchResultsFragment);
}
