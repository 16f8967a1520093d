package com.oplus.community.circle;

/**
 * Hilt_AiAssistAvatarListActivity casts generatedComponent() to this type and calls
 * injectAiAssistAvatarListActivity on it.
 */
public interface AiAssistAvatarListActivity_GeneratedInjector {
  void injectAiAssistAvatarListActivity(AiAssistAvatarListActivity aiAssistAvatarListActivity);
}
