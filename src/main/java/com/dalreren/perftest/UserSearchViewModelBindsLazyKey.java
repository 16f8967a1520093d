package com.dalreren.perftest;

/**
 * Key of UserSearchViewModel in the view-model map (Dagger's _HiltModules_BindsModule_Binds_LazyMapKey).
 */
public final class UserSearchViewModelBindsLazyKey {
  public static String lazyClassKeyName = "com.dalreren.perftest.UserSearchViewModel";
}
