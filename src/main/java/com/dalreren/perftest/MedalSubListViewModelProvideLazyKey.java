package com.dalreren.perftest;

/**
 * Key of MedalSubListViewModel in the view-model key set (Dagger's _HiltModules_KeyModule_Provide_LazyMapKey).
 */
public final class MedalSubListViewModelProvideLazyKey {
  public static String lazyClassKeyName = "com.dalreren.perftest.MedalSubListViewModel";
}
