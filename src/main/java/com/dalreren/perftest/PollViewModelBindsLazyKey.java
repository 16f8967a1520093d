package com.dalreren.perftest;

/**
 * Key of PollViewModel in the view-model map (Dagger's _HiltModules_BindsModule_Binds_LazyMapKey).
 */
public final class PollViewModelBindsLazyKey {
  public static String lazyClassKeyName = "com.oplus.community.publisher.viewmodel.PollViewModel";
}
