package com.dalreren.perftest;

/**
 * Key of TopicListViewModel in the view-model map (Dagger's _HiltModules_BindsModule_Binds_LazyMapKey).
 */
public final class TopicListViewModelBindsLazyKey {
  public static String lazyClassKeyName = "com.oplus.community.topic.ui.viewmodels.TopicListViewModel";
}
