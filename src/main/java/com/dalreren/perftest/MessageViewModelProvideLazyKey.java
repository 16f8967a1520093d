package com.dalreren.perftest;

/**
 * Key of MessageViewModel in the view-model key set (Dagger's _HiltModules_KeyModule_Provide_LazyMapKey).
 */
public final class MessageViewModelProvideLazyKey {
  public static String lazyClassKeyName = "com.oplus.community.social.viewmodel.MessageViewModel";
}
