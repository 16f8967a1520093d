package com.dalreren.perftest;

/**
 * Key of MedalListViewModel in the view-model map (Dagger's _HiltModules_BindsModule_Binds_LazyMapKey).
 */
public final class MedalListViewModelBindsLazyKey {
  public static String lazyClassKeyName = "com.oplus.reward.ui.medal.MedalListViewModel";
}
