package com.oplus.community.profile.ui.fragment;

/**
 * Hilt_BlackListFragment casts generatedComponent() to this type and calls
 * injectBlackListFragment on it.
 */
public interface BlackListFragment_GeneratedInjector {
  void injectBlackListFragment(BlackListFragment blackListFragment);
}
