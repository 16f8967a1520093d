package com.oplus.community.publisher.ui.fragment.thread;

/**
 * HiltMomentPostFragment casts generatedComponent() to this type and calls
 * injectMomentPostFragment on it.
 */
public interface MomentPostFragment_GeneratedInjector {
  void injectMomentPostFragment(MomentPostFragment momentPostFragment);
}
