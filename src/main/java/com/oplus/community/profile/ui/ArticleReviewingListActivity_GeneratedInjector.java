package com.oplus.community.profile.ui;

/**
 * Hilt_ArticleReviewingListActivity casts generatedComponent() to this type and calls
 * injectArticleReviewingListActivity on it.
 */
public interface ArticleReviewingListActivity_GeneratedInjector {
  void injectArticleReviewingListActivity(ArticleReviewingListActivity articleReviewingListActivity);
}
