package com.oplus.community.profile.ui;

/**
 * Hilt_EditProfileActivity casts generatedComponent() to this type and calls
 * injectEditProfileActivity on it.
 */
public interface EditProfileActivity_GeneratedInjector {
  void injectEditProfileActivity(EditProfileActivity editProfileActivity);
}
