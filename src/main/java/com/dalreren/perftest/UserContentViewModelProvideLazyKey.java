package com.dalreren.perftest;

/**
 * Key of UserContentViewModel in the view-model key set (Dagger's _HiltModules_KeyModule_Provide_LazyMapKey).
 */
public final class UserContentViewModelProvideLazyKey {
  public static String lazyClassKeyName = "com.oplus.community.profile.ui.fragment.UserContentViewModel";
}
