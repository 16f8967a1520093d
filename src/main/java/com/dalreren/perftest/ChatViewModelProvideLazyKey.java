package com.dalreren.perftest;

/**
 * Key of ChatViewModel in the view-model key set (Dagger's _HiltModules_KeyModule_Provide_LazyMapKey).
 */
public final class ChatViewModelProvideLazyKey {
  public static String lazyClassKeyName = "com.oplus.community.social.viewmodel.ChatViewModel";
}
