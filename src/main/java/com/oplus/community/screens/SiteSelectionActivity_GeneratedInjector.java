package com.oplus.community.screens;

/**
 * Injector of SiteSelectionActivity, in the form Hilt generates it; the activity component implements it.
 */
public interface SiteSelectionActivity_GeneratedInjector {
  void injectSiteSelectionActivity(SiteSelectionActivity activity);
}
