package com.dalreren.perftest;

/**
 * Key of DiscoverListViewModel in the view-model key set (Dagger's _HiltModules_KeyModule_Provide_LazyMapKey).
 */
public final class DiscoverListViewModelProvideLazyKey {
  public static String lazyClassKeyName = "com.dalreren.perftest.CirclesViewModel";
}
