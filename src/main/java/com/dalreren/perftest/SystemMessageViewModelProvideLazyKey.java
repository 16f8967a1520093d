package com.dalreren.perftest;

/**
 * Key of SystemMessageViewModel in the view-model key set (Dagger's _HiltModules_KeyModule_Provide_LazyMapKey).
 */
public final class SystemMessageViewModelProvideLazyKey {
  public static String lazyClassKeyName = "com.oplus.community.social.viewmodel.SystemMessageViewModel";
}
