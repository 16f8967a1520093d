package com.dalreren.perftest;

/**
 * Key of ProfileSubListViewModel in the view-model key set (Dagger's _HiltModules_KeyModule_Provide_LazyMapKey).
 */
public final class ProfileSubListViewModelProvideLazyKey {
  public static String lazyClassKeyName = "com.oplus.community.profile.ui.viewmodels.FollowingViewModel";
}
