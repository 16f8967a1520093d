package com.oplus.community.profile.ui;

/**
 * Injector of UserIdActivity, in the form Hilt generates it; the activity component implements it.
 */
public interface UserIdActivity_GeneratedInjector {
  void injectUserIdActivity(UserIdActivity activity);
}
