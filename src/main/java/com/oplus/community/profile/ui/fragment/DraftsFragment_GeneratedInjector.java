package com.oplus.community.profile.ui.fragment;

/**
 * Hilt_DraftsFragment casts generatedComponent() to this type and calls injectDraftsFragment on it.
 */
public interface DraftsFragment_GeneratedInjector {
  void injectDraftsFragment(DraftsFragment draftsFragment);
}
