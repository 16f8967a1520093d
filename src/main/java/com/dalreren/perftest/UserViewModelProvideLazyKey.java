package com.dalreren.perftest;

/**
 * Key of UserViewModel in the view-model key set (Dagger's _HiltModules_KeyModule_Provide_LazyMapKey).
 */
public final class UserViewModelProvideLazyKey {
  public static String lazyClassKeyName = "com.oplus.community.account.viewmodel.UserViewModel";
}
