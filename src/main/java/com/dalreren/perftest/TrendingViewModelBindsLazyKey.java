package com.dalreren.perftest;

/**
 * Key of TrendingViewModel in the view-model map (Dagger's _HiltModules_BindsModule_Binds_LazyMapKey).
 */
public final class TrendingViewModelBindsLazyKey {
  public static String lazyClassKeyName = "com.oplus.community.search.ui.viewmodels.TrendingViewModel";
}
