package com.oplus.community.profile.ui;

/**
 * Hilt_NotificationSettingsFragment casts generatedComponent() to this type and calls
 * injectNotificationSettingsFragment on it.
 */
public interface NotificationSettingsFragment_GeneratedInjector {
  void injectNotificationSettingsFragment(NotificationSettingsFragment notificationSettingsFragment);
}
