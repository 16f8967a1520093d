package com.oplus.community.circle.ui.fragment;

/**
 * Hilt_CommentPanelFragment casts generatedComponent() to this type and calls
 * injectCommentPanelFragment on it (written in the form Hilt generates; the tree lacked it).
 */
public interface CommentPanelFragment_GeneratedInjector {
  void injectCommentPanelFragment(CommentPanelFragment commentPanelFragment);
}
