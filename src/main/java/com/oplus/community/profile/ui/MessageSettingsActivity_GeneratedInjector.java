package com.oplus.community.profile.ui;

/**
 * Injector of MessageSettingsActivity, in the form Hilt generates it; the activity component implements it.
 */
public interface MessageSettingsActivity_GeneratedInjector {
  void injectMessageSettingsActivity(MessageSettingsActivity activity);
}
