package com.dalreren.perftest;

/**
 * Key of BasicViewModel in the view-model key set (Dagger's _HiltModules_KeyModule_Provide_LazyMapKey).
 */
public final class BasicViewModelProvideLazyKey {
  public static String lazyClassKeyName = "com.dalreren.perftest.AiAssistAvatarViewModel";
}
