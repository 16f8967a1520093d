package com.dalreren.perftest;

/**
 * Key of MedalDetailsViewModel in the view-model map (Dagger's _HiltModules_BindsModule_Binds_LazyMapKey).
 */
public final class MedalDetailsViewModelBindsLazyKey {
  public static String lazyClassKeyName = "com.oplus.reward.ui.medal.MedalDetailsViewModel";
}
