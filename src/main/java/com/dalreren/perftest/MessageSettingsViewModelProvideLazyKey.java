package com.dalreren.perftest;

/**
 * Key of MessageSettingsViewModel in the view-model key set (Dagger's _HiltModules_KeyModule_Provide_LazyMapKey).
 */
public final class MessageSettingsViewModelProvideLazyKey {
  public static String lazyClassKeyName = "com.oplus.community.profile.ui.viewmodels.MessageSettingsViewModel";
}
