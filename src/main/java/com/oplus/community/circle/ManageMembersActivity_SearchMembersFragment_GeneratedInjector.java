package com.oplus.community.circle;

/**
 * Hilt_ManageMembersActivity_SearchMembersFragment casts generatedComponent() to this type and calls
 * injectManageMembersActivity_SearchMembersFragment on it.
 */
public interface ManageMembersActivity_SearchMembersFragment_GeneratedInjector {
  void injectManageMembersActivity_SearchMembersFragment(ManageMembersActivity.SearchMembersFragment searchMembersFragment);
}
