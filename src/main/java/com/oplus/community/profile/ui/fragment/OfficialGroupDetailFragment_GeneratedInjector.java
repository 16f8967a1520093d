package com.oplus.community.profile.ui.fragment;

/**
 * Hilt_OfficialGroupDetailFragment casts generatedComponent() to this type and calls
 * injectOfficialGroupDetailFragment on it.
 */
public interface OfficialGroupDetailFragment_GeneratedInjector {
  void injectOfficialGroupDetailFragment(OfficialGroupDetailFragment officialGroupDetailFragment);
}
