package com.oplus.community.search.ui.fragment;

/**
 * Hilt_UserSearchResultsFragment casts generatedComponent() to this type and calls
 * injectUserSearchResultsFragment on it.
 */
public interface UserSearchResultsFragment_GeneratedInjector {
  void injectUserSearchResultsFragment(UserSearchResultsFragment userSearchResultsFragment);
}
