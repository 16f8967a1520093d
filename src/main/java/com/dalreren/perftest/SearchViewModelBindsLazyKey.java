package com.dalreren.perftest;

/**
 * Key of SearchViewModel in the view-model map (Dagger's _HiltModules_BindsModule_Binds_LazyMapKey).
 */
public final class SearchViewModelBindsLazyKey {
  public static String lazyClassKeyName = "com.oplus.community.search.ui.viewmodels.SearchViewModel";
}
