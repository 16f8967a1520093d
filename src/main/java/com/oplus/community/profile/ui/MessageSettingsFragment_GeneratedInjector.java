package com.oplus.community.profile.ui;

/**
 * Hilt_MessageSettingsFragment casts generatedComponent() to this type and calls
 * injectMessageSettingsFragment on it.
 */
public interface MessageSettingsFragment_GeneratedInjector {
  void injectMessageSettingsFragment(MessageSettingsFragment messageSettingsFragment);
}
