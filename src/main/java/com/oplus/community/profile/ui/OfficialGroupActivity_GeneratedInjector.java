package com.oplus.community.profile.ui;

/**
 * Hilt_OfficialGroupActivity casts generatedComponent() to this type and calls injectOfficialGroupActivity on it.
 */
public interface OfficialGroupActivity_GeneratedInjector {
  void injectOfficialGroupActivity(OfficialGroupActivity activity);
}
