package com.oplus.community.profile.ui.fragment;

/**
 * UserFavoriteFragmentBase casts generatedComponent() to this type and calls
 * injectUserFavoriteFragment on it.
 */
public interface UserFavoriteFragment_GeneratedInjector {
  void injectUserFavoriteFragment(UserFavoriteFragment userFavoriteFragment);
}
