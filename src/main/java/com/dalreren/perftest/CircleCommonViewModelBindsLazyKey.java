package com.dalreren.perftest;

/**
 * Key of CircleCommonViewModel in the view-model map (Dagger's _HiltModules_BindsModule_Binds_LazyMapKey).
 */
public final class CircleCommonViewModelBindsLazyKey {
  public static String lazyClassKeyName = "com.oplus.community.circle.ui.viewmodel.CircleCommonViewModel";
}
