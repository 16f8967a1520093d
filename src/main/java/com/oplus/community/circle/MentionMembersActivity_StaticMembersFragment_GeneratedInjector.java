package com.oplus.community.circle;

/**
 * Hilt_MentionMembersActivity_StaticMembersFragment casts generatedComponent() to this type and calls
 * injectMentionMembersActivity_StaticMembersFragment on it.
 */
public interface MentionMembersActivity_StaticMembersFragment_GeneratedInjector {
  void injectMentionMembersActivity_StaticMembersFragment(MentionMembersActivity.StaticMembersFragment staticMembersFragment);
}
