package com.dalreren.perftest;

/**
 * Key of StandaloneViewModel in the view-model key set (Dagger's _HiltModules_KeyModule_Provide_LazyMapKey).
 */
public final class StandaloneViewModelProvideLazyKey {
  public static String lazyClassKeyName = "com.oplus.community.circle.ui.viewmodel.FollowedEventViewModel";
}
