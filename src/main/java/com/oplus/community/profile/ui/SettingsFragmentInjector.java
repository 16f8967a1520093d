/*
 * Declares how the settings fragment gets its dependencies injected.
 */
package com.oplus.community.profile.ui;

public interface SettingsFragmentInjector {
  void injectSettingsActivity_SettingsFragment(SettingsActivity.SettingsFragment settingsFragment);
}
