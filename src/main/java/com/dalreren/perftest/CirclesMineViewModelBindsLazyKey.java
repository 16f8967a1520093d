package com.dalreren.perftest;

/**
 * Key of CirclesMineViewModel in the view-model map (Dagger's _HiltModules_BindsModule_Binds_LazyMapKey).
 */
public final class CirclesMineViewModelBindsLazyKey {
  public static String lazyClassKeyName = "com.oplus.community.circle.ui.viewmodel.CirclesMineViewModel";
}
