package com.dalreren.perftest;

/**
 * Key of ProfileListViewModel in the view-model key set (Dagger's _HiltModules_KeyModule_Provide_LazyMapKey).
 */
public final class ProfileListViewModelProvideLazyKey {
  public static String lazyClassKeyName = "com.dalreren.perftest.FollowersViewModel";
}
