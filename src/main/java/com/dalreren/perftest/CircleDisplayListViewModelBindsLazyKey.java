package com.dalreren.perftest;

/**
 * Key of CircleDisplayListViewModel in the view-model map (Dagger's _HiltModules_BindsModule_Binds_LazyMapKey).
 */
public final class CircleDisplayListViewModelBindsLazyKey {
  public static String lazyClassKeyName = "com.oplus.community.circle.ui.viewmodel.CircleDisplayListViewModel";
}
