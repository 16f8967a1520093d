package com.oplus.community.social.fragment;

/**
 * Hilt_ChatFragment casts generatedComponent() to this type and calls injectChatFragment on it.
 */
public interface ChatFragment_GeneratedInjector {
  void injectChatFragment(ChatFragment chatFragment);
}
