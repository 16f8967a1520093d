package com.oplus.community.profile.ui;

/**
 * Hilt_FollowersActivity casts generatedComponent() to this type and calls
 * injectFollowersActivity on it.
 */
public interface FollowersActivity_GeneratedInjector {
  void injectFollowersActivity(FollowersActivity followersActivity);
}
