package com.dalreren.perftest;

/**
 * Key of TopicDetailViewModel in the view-model map (Dagger's _HiltModules_BindsModule_Binds_LazyMapKey).
 */
public final class TopicDetailViewModelBindsLazyKey {
  public static String lazyClassKeyName = "com.oplus.community.topic.ui.viewmodels.TopicDetailViewModel";
}
