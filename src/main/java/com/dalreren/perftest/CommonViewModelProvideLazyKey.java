package com.dalreren.perftest;

/**
 * Key of CommonViewModel in the view-model key set (Dagger's _HiltModules_KeyModule_Provide_LazyMapKey).
 */
public final class CommonViewModelProvideLazyKey {
  public static String lazyClassKeyName = "com.oplus.community.data.viewmodel.CommonViewModel";
}
