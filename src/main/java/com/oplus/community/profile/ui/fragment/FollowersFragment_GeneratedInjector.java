package com.oplus.community.profile.ui.fragment;

/**
 * Hilt_FollowersFragment casts generatedComponent() to this type and calls
 * injectFollowersFragment on it.
 */
public interface FollowersFragment_GeneratedInjector {
  void injectFollowersFragment(FollowersFragment followersFragment);
}
