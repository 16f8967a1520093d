package com.oplus.community.profile.ui;

/**
 * Hilt_SettingsActivity_SettingsFragment casts generatedComponent() to this type and calls
 * injectSettingsActivity_SettingsFragment on it.
 */
public interface SettingsActivity_SettingsFragment_GeneratedInjector {
  void injectSettingsActivity_SettingsFragment(SettingsActivity.SettingsFragment settingsFragment);
}
