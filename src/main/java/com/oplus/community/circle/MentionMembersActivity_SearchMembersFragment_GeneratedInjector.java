package com.oplus.community.circle;

/**
 * Hilt_MentionMembersActivity_SearchMembersFragment casts generatedComponent() to this type and calls
 * injectMentionMembersActivity_SearchMembersFragment on it.
 */
public interface MentionMembersActivity_SearchMembersFragment_GeneratedInjector {
  void injectMentionMembersActivity_SearchMembersFragment(MentionMembersActivity.SearchMembersFragment searchMembersFragment);
}
