package com.dalreren.perftest;

/**
 * Key of EditCircleViewModel in the view-model map (Dagger's _HiltModules_BindsModule_Binds_LazyMapKey).
 */
public final class EditCircleViewModelBindsLazyKey {
  public static String lazyClassKeyName = "com.oplus.community.circle.ui.viewmodel.EditCircleViewModel";
}
