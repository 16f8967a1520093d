package com.oplus.community.social.activity;

/**
 * Hilt_ChatActivity casts generatedComponent() to this type and calls injectChatActivity on it.
 */
public interface ChatActivity_GeneratedInjector {
  void injectChatActivity(ChatActivity chatActivity);
}
