package com.oplus.community.profile.ui;

/**
 * Hilt_AccountSettingsActivity_AccountSettingsFragment casts generatedComponent() to this type and calls
 * injectAccountSettingsActivity_AccountSettingsFragment on it.
 */
public interface AccountSettingsActivity_AccountSettingsFragment_GeneratedInjector {
  void injectAccountSettingsActivity_AccountSettingsFragment(AccountSettingsActivity.AccountSettingsFragment accountSettingsFragment);
}
