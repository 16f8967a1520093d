package com.oplus.reward.ui.medal;

/**
 * Hilt_MedalListActivity casts generatedComponent() to this type and calls
 * injectMedalListActivity on it.
 */
public interface MedalListActivity_GeneratedInjector {
  void injectMedalListActivity(MedalListActivity medalListActivity);
}
