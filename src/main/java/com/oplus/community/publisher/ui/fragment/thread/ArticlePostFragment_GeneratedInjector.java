package com.oplus.community.publisher.ui.fragment.thread;

/**
 * BasePostFragment casts generatedComponent() to this type and calls
 * injectArticlePostFragment on it.
 */
public interface ArticlePostFragment_GeneratedInjector {
  void injectArticlePostFragment(ArticlePostFragment articlePostFragment);
}
