package com.oplus.community.profile.ui.fragment;

/**
 * Hilt_ArticleReviewingListFragment casts generatedComponent() to this type and calls
 * injectArticleReviewingListFragment on it.
 */
public interface ArticleReviewingListFragment_GeneratedInjector {
  void injectArticleReviewingListFragment(ArticleReviewingListFragment articleReviewingListFragment);
}
