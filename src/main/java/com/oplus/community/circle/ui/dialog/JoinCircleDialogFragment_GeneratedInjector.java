package com.oplus.community.circle.ui.dialog;

/**
 * Hilt_JoinCircleDialogFragment casts generatedComponent() to this type and calls injectJoinCircleDialogFragment on it.
 */
public interface JoinCircleDialogFragment_GeneratedInjector {
  void injectJoinCircleDialogFragment(JoinCircleDialogFragment fragment);
}
