package com.oplus.community.circle.ui.fragment;

/**
 * HomeFragmentBase casts generatedComponent() to this type and calls injectHomeFragment on it.
 */
public interface HomeFragment_GeneratedInjector {
  void injectHomeFragment(HomeFragment homeFragment);
}
