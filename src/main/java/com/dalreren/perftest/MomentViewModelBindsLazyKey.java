package com.dalreren.perftest;

/**
 * Key of MomentViewModel in the view-model map (Dagger's _HiltModules_BindsModule_Binds_LazyMapKey).
 */
public final class MomentViewModelBindsLazyKey {
  public static String lazyClassKeyName = "com.oplus.community.publisher.viewmodel.MomentViewModel";
}
