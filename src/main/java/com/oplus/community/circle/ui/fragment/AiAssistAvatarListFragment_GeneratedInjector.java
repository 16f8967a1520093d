package com.oplus.community.circle.ui.fragment;

/**
 * AiAssistAvatarListFragmentBase casts generatedComponent() to this type and calls
 * injectAiAssistAvatarListFragment on it.
 */
public interface AiAssistAvatarListFragment_GeneratedInjector {
  void injectAiAssistAvatarListFragment(AiAssistAvatarListFragment aiAssistAvatarListFragment);
}
