package com.oplus.community.profile.ui;

/**
 * Injector of PrivacyActivity, in the form Hilt generates it; the activity component implements it.
 */
public interface PrivacyActivity_GeneratedInjector {
  void injectPrivacyActivity(PrivacyActivity activity);
}
