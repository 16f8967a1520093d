package com.oplus.community.profile.ui;

/**
 * Hilt_PrivacyActivity_PrivacyFragment casts generatedComponent() to this type and calls
 * injectPrivacyActivity_PrivacyFragment on it.
 */
public interface PrivacyActivity_PrivacyFragment_GeneratedInjector {
  void injectPrivacyActivity_PrivacyFragment(PrivacyActivity.PrivacyFragment privacyFragment);
}
