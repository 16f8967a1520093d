package com.oplus.community.profile.ui.fragment;

/**
 * SiteListHiltFragment casts generatedComponent() to this type and calls
 * injectSiteListFragment on it.
 */
public interface SiteListFragment_GeneratedInjector {
  void injectSiteListFragment(SiteListFragment siteListFragment);
}
