package com.oplus.community.profile.ui;

/**
 * Injector of LanguageListActivity, in the form Hilt generates it; the activity component implements it.
 */
public interface LanguageListActivity_GeneratedInjector {
  void injectLanguageListActivity(LanguageListActivity activity);
}
