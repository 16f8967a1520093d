package com.dalreren.perftest;

/**
 * Key of PointsMallViewModel in the view-model map (Dagger's _HiltModules_BindsModule_Binds_LazyMapKey).
 */
public final class PointsMallViewModelBindsLazyKey {
  public static String lazyClassKeyName = "com.oplus.reward.ui.PointsMallViewModel";
}
