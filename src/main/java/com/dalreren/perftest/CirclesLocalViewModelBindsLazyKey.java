package com.dalreren.perftest;

/**
 * Key of CirclesLocalViewModel in the view-model map (Dagger's _HiltModules_BindsModule_Binds_LazyMapKey).
 */
public final class CirclesLocalViewModelBindsLazyKey {
  public static String lazyClassKeyName = "com.oplus.community.circle.ui.viewmodel.LocalCircleModel";
}
