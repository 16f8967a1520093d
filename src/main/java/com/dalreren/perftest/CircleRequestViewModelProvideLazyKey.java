package com.dalreren.perftest;

/**
 * Key of CircleRequestViewModel in the view-model key set (Dagger's _HiltModules_KeyModule_Provide_LazyMapKey).
 */
public final class CircleRequestViewModelProvideLazyKey {
  public static String lazyClassKeyName = "com.oplus.community.circle.ui.viewmodel.CircleRequestViewModel";
}
