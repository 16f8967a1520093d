package com.oplus.community.circle.ui.fragment;

/**
 * ArticleListFragment casts generatedComponent() to this type and calls injectFollowedEventListFragment_Article on it.
 */
public interface FollowedEventListFragment_Article_GeneratedInjector {
  void injectFollowedEventListFragment_Article(FollowedEventListFragment.Article article);
}
