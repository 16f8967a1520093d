/*
 * Declares how the account settings fragment gets its dependencies injected.
 */
package com.oplus.community.profile.ui;

public interface AccountSettingsFragmentInjector {
  void injectAccountSettingsActivity_AccountSettingsFragment(AccountSettingsActivity.AccountSettingsFragment accountSettingsFragment);
}
