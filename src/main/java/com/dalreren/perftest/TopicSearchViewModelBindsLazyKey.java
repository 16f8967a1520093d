package com.dalreren.perftest;

/**
 * Key of SearchViewModel in the view-model map (Dagger's _HiltModules_BindsModule_Binds_LazyMapKey).
 */
public final class TopicSearchViewModelBindsLazyKey {
  public static String lazyClassKeyName = "com.oplus.community.topic.ui.viewmodels.SearchViewModel";
}
