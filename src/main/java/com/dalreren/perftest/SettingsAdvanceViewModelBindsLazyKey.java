package com.dalreren.perftest;

/**
 * Key of SettingsAdvanceViewModel in the view-model map (Dagger's _HiltModules_BindsModule_Binds_LazyMapKey).
 */
public final class SettingsAdvanceViewModelBindsLazyKey {
  public static String lazyClassKeyName = "com.oplus.community.publisher.viewmodel.SettingsAdvanceViewModel";
}
