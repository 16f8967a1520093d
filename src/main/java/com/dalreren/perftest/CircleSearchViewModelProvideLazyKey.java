package com.dalreren.perftest;

/**
 * Key of CircleSearchViewModel in the view-model key set (Dagger's _HiltModules_KeyModule_Provide_LazyMapKey).
 */
public final class CircleSearchViewModelProvideLazyKey {
  public static String lazyClassKeyName = "com.dalreren.perftest.CircleSearchViewModel";
}
