package com.oplus.community.circle.ui.fragment;

/**
 * Hilt_CirclePlazaFragment casts generatedComponent() to this type and calls
 * injectCirclePlazaFragment on it.
 */
public interface CirclePlazaFragment_GeneratedInjector {
  void injectCirclePlazaFragment(CirclePlazaFragment circlePlazaFragment);
}
