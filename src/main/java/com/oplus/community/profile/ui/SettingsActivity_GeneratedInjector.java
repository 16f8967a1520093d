package com.oplus.community.profile.ui;

/**
 * Hilt_SettingsActivity casts generatedComponent() to this type and calls
 * injectSettingsActivity on it.
 */
public interface SettingsActivity_GeneratedInjector {
  void injectSettingsActivity(SettingsActivity settingsActivity);
}
