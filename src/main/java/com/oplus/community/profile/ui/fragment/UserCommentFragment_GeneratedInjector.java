package com.oplus.community.profile.ui.fragment;

/**
 * Hilt_UserCommentFragment casts generatedComponent() to this type and calls
 * injectUserCommentFragment on it.
 */
public interface UserCommentFragment_GeneratedInjector {
  void injectUserCommentFragment(UserCommentFragment userCommentFragment);
}
