package com.dalreren.perftest;

/**
 * Key of CommonViewModel in the view-model map (Dagger's _HiltModules_BindsModule_Binds_LazyMapKey).
 */
public final class CommonViewModelBindsLazyKey {
  public static String lazyClassKeyName = "com.oplus.community.data.viewmodel.CommonViewModel";
}
