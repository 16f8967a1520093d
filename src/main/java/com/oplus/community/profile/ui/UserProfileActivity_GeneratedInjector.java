package com.oplus.community.profile.ui;

/**
 * Hilt_UserProfileActivity casts generatedComponent() to this type and calls
 * injectUserProfileActivity on it.
 */
public interface UserProfileActivity_GeneratedInjector {
  void injectUserProfileActivity(UserProfileActivity userProfileActivity);
}
