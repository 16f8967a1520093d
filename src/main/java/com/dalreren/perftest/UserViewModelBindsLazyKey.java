package com.dalreren.perftest;

/**
 * Key of UserViewModel in the view-model map (Dagger's _HiltModules_BindsModule_Binds_LazyMapKey).
 */
public final class UserViewModelBindsLazyKey {
  public static String lazyClassKeyName = "com.oplus.community.account.viewmodel.UserViewModel";
}
