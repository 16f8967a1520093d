package com.dalreren.perftest;

/**
 * Key of EditCircleViewModel in the view-model key set (Dagger's _HiltModules_KeyModule_Provide_LazyMapKey).
 */
public final class EditCircleViewModelProvideLazyKey {
  public static String lazyClassKeyName = "com.oplus.community.circle.ui.viewmodel.EditCircleViewModel";
}
