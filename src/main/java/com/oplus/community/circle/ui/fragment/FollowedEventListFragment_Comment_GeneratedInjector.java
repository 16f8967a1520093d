package com.oplus.community.circle.ui.fragment;

/**
 * CommentListFragment casts generatedComponent() to this type and calls injectFollowedEventListFragment_Comment on it.
 */
public interface FollowedEventListFragment_Comment_GeneratedInjector {
  void injectFollowedEventListFragment_Comment(FollowedEventListFragment.Comment comment);
}
