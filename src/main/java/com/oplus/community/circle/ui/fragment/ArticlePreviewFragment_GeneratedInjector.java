package com.oplus.community.circle.ui.fragment;

/**
 * Hilt_ArticlePreviewFragment casts generatedComponent() to this type and calls
 * injectArticlePreviewFragment on it.
 */
public interface ArticlePreviewFragment_GeneratedInjector {
  void injectArticlePreviewFragment(ArticlePreviewFragment articlePreviewFragment);
}
