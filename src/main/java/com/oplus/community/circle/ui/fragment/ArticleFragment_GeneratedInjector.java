package com.oplus.community.circle.ui.fragment;

/**
 * Hilt_ArticleFragment casts generatedComponent() to this type and calls
 * injectArticleFragment on it.
 */
public interface ArticleFragment_GeneratedInjector {
  void injectArticleFragment(ArticleFragment articleFragment);
}
