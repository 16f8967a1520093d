package com.oplus.community.profile.ui;

/**
 * Hilt_AccountSettingsActivity casts generatedComponent() to this type and calls
 * injectAccountSettingsActivity on it.
 */
public interface AccountSettingsActivity_GeneratedInjector {
  void injectAccountSettingsActivity(AccountSettingsActivity accountSettingsActivity);
}
