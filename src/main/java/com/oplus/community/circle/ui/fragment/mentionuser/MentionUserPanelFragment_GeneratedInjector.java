package com.oplus.community.circle.ui.fragment.mentionuser;

/**
 * Hilt_MentionUserPanelFragment casts generatedComponent() to this type and calls
 * injectMentionUserPanelFragment on it.
 */
public interface MentionUserPanelFragment_GeneratedInjector {
  void injectMentionUserPanelFragment(MentionUserPanelFragment mentionUserPanelFragment);
}
