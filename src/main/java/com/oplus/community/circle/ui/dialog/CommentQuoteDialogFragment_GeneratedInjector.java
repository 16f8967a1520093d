package com.oplus.community.circle.ui.dialog;

/**
 * Hilt_CommentQuoteDialogFragment casts generatedComponent() to this type and calls injectCommentQuoteDialogFragment on it.
 */
public interface CommentQuoteDialogFragment_GeneratedInjector {
  void injectCommentQuoteDialogFragment(CommentQuoteDialogFragment fragment);
}
