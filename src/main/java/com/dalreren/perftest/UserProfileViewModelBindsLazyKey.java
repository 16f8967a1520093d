package com.dalreren.perftest;

/**
 * Key of UserProfileViewModel in the view-model map (Dagger's _HiltModules_BindsModule_Binds_LazyMapKey).
 */
public final class UserProfileViewModelBindsLazyKey {
  public static String lazyClassKeyName = "com.oplus.community.profile.ui.viewmodels.UserProfileViewModel";
}
