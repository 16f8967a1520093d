package com.dalreren.perftest;

/**
 * Key of CircleRequestViewModel in the view-model map (Dagger's _HiltModules_BindsModule_Binds_LazyMapKey).
 */
public final class CircleRequestViewModelBindsLazyKey {
  public static String lazyClassKeyName = "com.oplus.community.circle.ui.viewmodel.CircleRequestViewModel";
}
