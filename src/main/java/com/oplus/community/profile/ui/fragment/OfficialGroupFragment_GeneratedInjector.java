package com.oplus.community.profile.ui.fragment;

/**
 * Hilt_OfficialGroupFragment casts generatedComponent() to this type and calls
 * injectOfficialGroupFragment on it.
 */
public interface OfficialGroupFragment_GeneratedInjector {
  void injectOfficialGroupFragment(OfficialGroupFragment officialGroupFragment);
}
