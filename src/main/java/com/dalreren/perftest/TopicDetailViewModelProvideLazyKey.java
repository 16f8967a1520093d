package com.dalreren.perftest;

/**
 * Key of TopicDetailViewModel in the view-model key set (Dagger's _HiltModules_KeyModule_Provide_LazyMapKey).
 */
public final class TopicDetailViewModelProvideLazyKey {
  public static String lazyClassKeyName = "com.oplus.community.topic.ui.viewmodels.TopicDetailViewModel";
}
