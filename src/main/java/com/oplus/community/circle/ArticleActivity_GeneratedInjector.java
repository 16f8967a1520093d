package com.oplus.community.circle;

/**
 * Hilt_ArticleActivity casts generatedComponent() to this type and calls
 * injectArticleActivity on it.
 */
public interface ArticleActivity_GeneratedInjector {
  void injectArticleActivity(ArticleActivity articleActivity);
}
