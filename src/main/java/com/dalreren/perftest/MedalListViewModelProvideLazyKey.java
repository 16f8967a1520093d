package com.dalreren.perftest;

/**
 * Key of MedalListViewModel in the view-model key set (Dagger's _HiltModules_KeyModule_Provide_LazyMapKey).
 */
public final class MedalListViewModelProvideLazyKey {
  public static String lazyClassKeyName = "com.oplus.reward.ui.medal.MedalListViewModel";
}
