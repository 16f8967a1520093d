package com.dalreren.perftest;

/**
 * Key of SearchViewModel in the view-model key set (Dagger's _HiltModules_KeyModule_Provide_LazyMapKey).
 */
public final class TopicSearchViewModelProvideLazyKey {
  public static String lazyClassKeyName = "com.oplus.community.topic.ui.viewmodels.SearchViewModel";
}
