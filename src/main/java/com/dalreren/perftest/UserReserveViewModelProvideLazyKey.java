package com.dalreren.perftest;

/**
 * Key of UserReserveViewModel in the view-model key set (Dagger's _HiltModules_KeyModule_Provide_LazyMapKey).
 */
public final class UserReserveViewModelProvideLazyKey {
  public static String lazyClassKeyName = "com.oplus.community.profile.ui.fragment.UserReserveViewModel";
}
