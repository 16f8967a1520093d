package com.dalreren.perftest;

/**
 * Key of CircleSelectListViewModel in the view-model key set (Dagger's _HiltModules_KeyModule_Provide_LazyMapKey).
 */
public final class CircleSelectListViewModelProvideLazyKey {
  public static String lazyClassKeyName = "com.oplus.community.publisher.viewmodel.CircleSelectListViewModel";
}
