package com.dalreren.perftest;

/**
 * Key of CirclesLocalViewModel in the view-model key set (Dagger's _HiltModules_KeyModule_Provide_LazyMapKey).
 */
public final class CirclesLocalViewModelProvideLazyKey {
  public static String lazyClassKeyName = "com.oplus.community.circle.ui.viewmodel.LocalCircleModel";
}
