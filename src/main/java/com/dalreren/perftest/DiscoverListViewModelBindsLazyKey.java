package com.dalreren.perftest;

/**
 * Key of DiscoverListViewModel in the view-model map (Dagger's _HiltModules_BindsModule_Binds_LazyMapKey).
 */
public final class DiscoverListViewModelBindsLazyKey {
  public static String lazyClassKeyName = "com.dalreren.perftest.CirclesViewModel";
}
