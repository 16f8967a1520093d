package com.dalreren.perftest;

/**
 * Key of BasicViewModel in the view-model map (Dagger's _HiltModules_BindsModule_Binds_LazyMapKey).
 */
public final class BasicViewModelBindsLazyKey {
  public static String lazyClassKeyName = "com.dalreren.perftest.AiAssistAvatarViewModel";
}
