package com.dalreren.perftest;

/**
 * Key of SettingsAdvanceViewModel in the view-model key set (Dagger's _HiltModules_KeyModule_Provide_LazyMapKey).
 */
public final class SettingsAdvanceViewModelProvideLazyKey {
  public static String lazyClassKeyName = "com.oplus.community.publisher.viewmodel.SettingsAdvanceViewModel";
}
