package com.oplus.community.circle.ui.fragment;

/**
 * CirclesLocalFragmentBase casts generatedComponent() to this type and calls
 * injectCirclesLocalFragment on it.
 */
public interface CirclesLocalFragment_GeneratedInjector {
  void injectCirclesLocalFragment(CirclesLocalFragment circlesLocalFragment);
}
