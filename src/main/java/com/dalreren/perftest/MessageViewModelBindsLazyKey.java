package com.dalreren.perftest;

/**
 * Key of MessageViewModel in the view-model map (Dagger's _HiltModules_BindsModule_Binds_LazyMapKey).
 */
public final class MessageViewModelBindsLazyKey {
  public static String lazyClassKeyName = "com.oplus.community.social.viewmodel.MessageViewModel";
}
