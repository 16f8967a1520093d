package com.oplus.community.circle;

/**
 * Hilt_ManageMembersActivity_StaticMembersFragment casts generatedComponent() to this type and calls
 * injectManageMembersActivity_StaticMembersFragment on it.
 */
public interface ManageMembersActivity_StaticMembersFragment_GeneratedInjector {
  void injectManageMembersActivity_StaticMembersFragment(ManageMembersActivity.StaticMembersFragment staticMembersFragment);
}
