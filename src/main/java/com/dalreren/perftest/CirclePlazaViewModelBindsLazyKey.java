package com.dalreren.perftest;

/**
 * Key of CirclePlazaViewModel in the view-model map (Dagger's _HiltModules_BindsModule_Binds_LazyMapKey).
 */
public final class CirclePlazaViewModelBindsLazyKey {
  public static String lazyClassKeyName = "com.oplus.community.circle.ui.viewmodel.CirclePlazaViewModel";
}
