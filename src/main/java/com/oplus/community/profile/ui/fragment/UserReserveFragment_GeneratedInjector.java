package com.oplus.community.profile.ui.fragment;

/**
 * ProfileFragmentBase casts generatedComponent() to this type and calls
 * injectUserReserveFragment on it.
 */
public interface UserReserveFragment_GeneratedInjector {
  void injectUserReserveFragment(UserReserveFragment userReserveFragment);
}
