package com.oplus.community.profile.ui.fragment;

/**
 * Hilt_EditProfileFragment casts generatedComponent() to this type and calls
 * injectEditProfileFragment on it.
 */
public interface EditProfileFragment_GeneratedInjector {
  void injectEditProfileFragment(EditProfileFragment editProfileFragment);
}
