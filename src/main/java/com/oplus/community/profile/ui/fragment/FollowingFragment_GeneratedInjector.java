package com.oplus.community.profile.ui.fragment;

/**
 * Hilt_FollowingFragment casts generatedComponent() to this type and calls
 * injectFollowingFragment on it.
 */
public interface FollowingFragment_GeneratedInjector {
  void injectFollowingFragment(FollowingFragment followingFragment);
}
