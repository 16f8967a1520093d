package com.dalreren.perftest;

/**
 * Key of CircleListViewModel in the view-model key set (Dagger's _HiltModules_KeyModule_Provide_LazyMapKey).
 */
public final class CircleListViewModelProvideLazyKey {
  public static String lazyClassKeyName = "com.oplus.community.circle.ui.viewmodel.CircleListViewModel";
}
