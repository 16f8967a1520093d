package com.dalreren.perftest;

/**
 * Key of MessageSettingsViewModel in the view-model map (Dagger's _HiltModules_BindsModule_Binds_LazyMapKey).
 */
public final class MessageSettingsViewModelBindsLazyKey {
  public static String lazyClassKeyName = "com.oplus.community.profile.ui.viewmodels.MessageSettingsViewModel";
}
