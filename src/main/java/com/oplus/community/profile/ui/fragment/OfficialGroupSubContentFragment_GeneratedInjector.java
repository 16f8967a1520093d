package com.oplus.community.profile.ui.fragment;

/**
 * Hilt_OfficialGroupSubContentFragment casts generatedComponent() to this type and calls
 * injectOfficialGroupSubContentFragment on it.
 */
public interface OfficialGroupSubContentFragment_GeneratedInjector {
  void injectOfficialGroupSubContentFragment(OfficialGroupSubContentFragment officialGroupSubContentFragment);
}
