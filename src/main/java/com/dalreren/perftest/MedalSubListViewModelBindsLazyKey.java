package com.dalreren.perftest;

/**
 * Key of MedalSubListViewModel in the view-model map (Dagger's _HiltModules_BindsModule_Binds_LazyMapKey).
 */
public final class MedalSubListViewModelBindsLazyKey {
  public static String lazyClassKeyName = "com.dalreren.perftest.MedalSubListViewModel";
}
