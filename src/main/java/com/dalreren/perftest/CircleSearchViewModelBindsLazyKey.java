package com.dalreren.perftest;

/**
 * Key of CircleSearchViewModel in the view-model map (Dagger's _HiltModules_BindsModule_Binds_LazyMapKey).
 */
public final class CircleSearchViewModelBindsLazyKey {
  public static String lazyClassKeyName = "com.dalreren.perftest.CircleSearchViewModel";
}
