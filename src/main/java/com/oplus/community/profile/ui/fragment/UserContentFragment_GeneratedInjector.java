package com.oplus.community.profile.ui.fragment;

/**
 * Hilt_UserContentFragment casts generatedComponent() to this type and calls
 * injectUserContentFragment on it.
 */
public interface UserContentFragment_GeneratedInjector {
  void injectUserContentFragment(UserContentFragment userContentFragment);
}
