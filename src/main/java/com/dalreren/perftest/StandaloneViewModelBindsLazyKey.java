package com.dalreren.perftest;

/**
 * Key of StandaloneViewModel in the view-model map (Dagger's _HiltModules_BindsModule_Binds_LazyMapKey).
 */
public final class StandaloneViewModelBindsLazyKey {
  public static String lazyClassKeyName = "com.oplus.community.circle.ui.viewmodel.FollowedEventViewModel";
}
