package com.dalreren.perftest;

/**
 * Key of PollViewModel in the view-model key set (Dagger's _HiltModules_KeyModule_Provide_LazyMapKey).
 */
public final class PollViewModelProvideLazyKey {
  public static String lazyClassKeyName = "com.oplus.community.publisher.viewmodel.PollViewModel";
}
