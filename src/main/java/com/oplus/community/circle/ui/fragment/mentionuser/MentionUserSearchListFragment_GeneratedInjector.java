package com.oplus.community.circle.ui.fragment.mentionuser;

/**
 * MentionUserSearchFragmentBase casts generatedComponent() to this type and calls
 * injectMentionUserSearchListFragment on it.
 */
public interface MentionUserSearchListFragment_GeneratedInjector {
  void injectMentionUserSearchListFragment(MentionUserSearchListFragment mentionUserSearchListFragment);
}
