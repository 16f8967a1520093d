package com.dalreren.perftest;

/**
 * Key of UserReserveViewModel in the view-model map (Dagger's _HiltModules_BindsModule_Binds_LazyMapKey).
 */
public final class UserReserveViewModelBindsLazyKey {
  public static String lazyClassKeyName = "com.oplus.community.profile.ui.fragment.UserReserveViewModel";
}
