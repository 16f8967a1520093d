package com.oplus.community.circle;

/**
 * Hilt_CommentDetailActivity casts generatedComponent() to this type and calls
 * injectCommentDetailActivity on it.
 */
public interface CommentDetailActivity_GeneratedInjector {
  void injectCommentDetailActivity(CommentDetailActivity commentDetailActivity);
}
