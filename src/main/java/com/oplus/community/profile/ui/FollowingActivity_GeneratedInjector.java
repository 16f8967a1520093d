package com.oplus.community.profile.ui;

/**
 * Hilt_FollowingActivity casts generatedComponent() to this type and calls
 * injectFollowingActivity on it.
 */
public interface FollowingActivity_GeneratedInjector {
  void injectFollowingActivity(FollowingActivity followingActivity);
}
