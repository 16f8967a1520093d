package com.dalreren.perftest;

/**
 * Key of UserProfileViewModel in the view-model key set (Dagger's _HiltModules_KeyModule_Provide_LazyMapKey).
 */
public final class UserProfileViewModelProvideLazyKey {
  public static String lazyClassKeyName = "com.oplus.community.profile.ui.viewmodels.UserProfileViewModel";
}
