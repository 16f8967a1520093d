package com.dalreren.perftest;

/**
 * Key of DiscoverViewModel in the view-model map (Dagger's _HiltModules_BindsModule_Binds_LazyMapKey).
 */
public final class DiscoverViewModelBindsLazyKey {
  public static String lazyClassKeyName = "com.oplus.community.circle.ui.viewmodel.DiscoverViewModel";
}
