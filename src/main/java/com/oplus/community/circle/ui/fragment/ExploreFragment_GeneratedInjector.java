package com.oplus.community.circle.ui.fragment;

/**
 * HiltExploreFragment casts generatedComponent() to this type and calls injectExploreFragment on
 * it.
 */
public interface ExploreFragment_GeneratedInjector {
  void injectExploreFragment(ExploreFragment fragment);
}
