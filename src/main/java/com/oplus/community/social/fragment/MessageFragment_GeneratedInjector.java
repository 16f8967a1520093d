package com.oplus.community.social.fragment;

/**
 * Hilt_MessageFragment casts generatedComponent() to this type and calls
 * injectMessageFragment on it.
 */
public interface MessageFragment_GeneratedInjector {
  void injectMessageFragment(MessageFragment messageFragment);
}
