package com.oplus.community.profile.ui;

/**
 * Injector of SiteListActivity, in the form Hilt generates it; the activity component implements it.
 */
public interface SiteListActivity_GeneratedInjector {
  void injectSiteListActivity(SiteListActivity activity);
}
