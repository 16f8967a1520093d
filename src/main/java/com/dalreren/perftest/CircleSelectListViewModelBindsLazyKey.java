package com.dalreren.perftest;

/**
 * Key of CircleSelectListViewModel in the view-model map (Dagger's _HiltModules_BindsModule_Binds_LazyMapKey).
 */
public final class CircleSelectListViewModelBindsLazyKey {
  public static String lazyClassKeyName = "com.oplus.community.publisher.viewmodel.CircleSelectListViewModel";
}
