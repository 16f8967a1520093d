package com.oplus.community.social.fragment;

/**
 * Hilt_SystemMessageFragment casts generatedComponent() to this type and calls
 * injectSystemMessageFragment on it.
 */
public interface SystemMessageFragment_GeneratedInjector {
  void injectSystemMessageFragment(SystemMessageFragment systemMessageFragment);
}
