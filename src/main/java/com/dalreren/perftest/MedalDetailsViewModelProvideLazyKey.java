package com.dalreren.perftest;

/**
 * Key of MedalDetailsViewModel in the view-model key set (Dagger's _HiltModules_KeyModule_Provide_LazyMapKey).
 */
public final class MedalDetailsViewModelProvideLazyKey {
  public static String lazyClassKeyName = "com.oplus.reward.ui.medal.MedalDetailsViewModel";
}
