package com.dalreren.perftest;

/**
 * Key of UserContentViewModel in the view-model map (Dagger's _HiltModules_BindsModule_Binds_LazyMapKey).
 */
public final class UserContentViewModelBindsLazyKey {
  public static String lazyClassKeyName = "com.oplus.community.profile.ui.fragment.UserContentViewModel";
}
