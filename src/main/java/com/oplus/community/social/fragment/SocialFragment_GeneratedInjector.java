package com.oplus.community.social.fragment;

/**
 * Hilt_SocialFragment casts generatedComponent() to this type and calls injectSocialFragment on it.
 */
public interface SocialFragment_GeneratedInjector {
  void injectSocialFragment(SocialFragment socialFragment);
}
