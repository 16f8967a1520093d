package com.dalreren.perftest;

/**
 * Key of ProfileSubListViewModel in the view-model map (Dagger's _HiltModules_BindsModule_Binds_LazyMapKey).
 */
public final class ProfileSubListViewModelBindsLazyKey {
  public static String lazyClassKeyName = "com.oplus.community.profile.ui.viewmodels.FollowingViewModel";
}
