package com.dalreren.perftest;

/**
 * Key of MomentViewModel in the view-model key set (Dagger's _HiltModules_KeyModule_Provide_LazyMapKey).
 */
public final class MomentViewModelProvideLazyKey {
  public static String lazyClassKeyName = "com.oplus.community.publisher.viewmodel.MomentViewModel";
}
