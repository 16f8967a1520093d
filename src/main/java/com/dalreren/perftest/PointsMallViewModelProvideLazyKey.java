package com.dalreren.perftest;

/**
 * Key of PointsMallViewModel in the view-model key set (Dagger's _HiltModules_KeyModule_Provide_LazyMapKey).
 */
public final class PointsMallViewModelProvideLazyKey {
  public static String lazyClassKeyName = "com.oplus.reward.ui.PointsMallViewModel";
}
