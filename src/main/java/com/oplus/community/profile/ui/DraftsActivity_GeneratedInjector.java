package com.oplus.community.profile.ui;

/**
 * Hilt_DraftsActivity casts generatedComponent() to this type and calls injectDraftsActivity on it.
 */
public interface DraftsActivity_GeneratedInjector {
  void injectDraftsActivity(DraftsActivity draftsActivity);
}
