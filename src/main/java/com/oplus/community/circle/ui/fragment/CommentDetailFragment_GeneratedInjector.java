package com.oplus.community.circle.ui.fragment;

/**
 * InjectableFragment casts generatedComponent() to this type and calls
 * injectCommentDetailFragment on it.
 */
public interface CommentDetailFragment_GeneratedInjector {
  void injectCommentDetailFragment(CommentDetailFragment commentDetailFragment);
}
