package com.oplus.community.profile.ui;

/**
 * Injector of NotificationSettingsActivity, in the form Hilt generates it; the activity component implements it.
 */
public interface NotificationSettingsActivity_GeneratedInjector {
  void injectNotificationSettingsActivity(NotificationSettingsActivity activity);
}
