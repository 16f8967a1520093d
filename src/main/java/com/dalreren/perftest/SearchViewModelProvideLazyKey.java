package com.dalreren.perftest;

/**
 * Key of SearchViewModel in the view-model key set (Dagger's _HiltModules_KeyModule_Provide_LazyMapKey).
 */
public final class SearchViewModelProvideLazyKey {
  public static String lazyClassKeyName = "com.oplus.community.search.ui.viewmodels.SearchViewModel";
}
