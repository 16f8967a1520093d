package com.oplus.community.profile.ui;

/**
 * Hilt_OfficialGroupDetailActivity casts generatedComponent() to this type and calls injectOfficialGroupDetailActivity on it.
 */
public interface OfficialGroupDetailActivity_GeneratedInjector {
  void injectOfficialGroupDetailActivity(OfficialGroupDetailActivity activity);
}
