package com.dalreren.perftest;

/**
 * Key of CreateCircleViewModel in the view-model map (Dagger's _HiltModules_BindsModule_Binds_LazyMapKey).
 */
public final class CreateCircleViewModelBindsLazyKey {
  public static String lazyClassKeyName = "com.oplus.community.circle.ui.viewmodel.CreateCircleViewModel";
}
