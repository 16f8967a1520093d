package com.dalreren.perftest;

/**
 * Key of UserSearchViewModel in the view-model key set (Dagger's _HiltModules_KeyModule_Provide_LazyMapKey).
 */
public final class UserSearchViewModelProvideLazyKey {
  public static String lazyClassKeyName = "com.dalreren.perftest.UserSearchViewModel";
}
