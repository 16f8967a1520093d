package com.dalreren.perftest;

/**
 * Key of ProfileListViewModel in the view-model map (Dagger's _HiltModules_BindsModule_Binds_LazyMapKey).
 */
public final class ProfileListViewModelBindsLazyKey {
  public static String lazyClassKeyName = "com.dalreren.perftest.FollowersViewModel";
}
