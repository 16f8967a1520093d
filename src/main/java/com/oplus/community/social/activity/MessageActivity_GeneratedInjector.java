package com.oplus.community.social.activity;

/**
 * Hilt_MessageActivity casts generatedComponent() to this type and calls
 * injectMessageActivity on it.
 */
public interface MessageActivity_GeneratedInjector {
  void injectMessageActivity(MessageActivity messageActivity);
}
