package com.dalreren.perftest;

/**
 * Key of ChatViewModel in the view-model map (Dagger's _HiltModules_BindsModule_Binds_LazyMapKey).
 */
public final class ChatViewModelBindsLazyKey {
  public static String lazyClassKeyName = "com.oplus.community.social.viewmodel.ChatViewModel";
}
