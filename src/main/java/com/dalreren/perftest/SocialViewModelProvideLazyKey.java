package com.dalreren.perftest;

/**
 * Key of SocialViewModel in the view-model key set (Dagger's _HiltModules_KeyModule_Provide_LazyMapKey).
 */
public final class SocialViewModelProvideLazyKey {
  public static String lazyClassKeyName = "com.oplus.community.social.viewmodel.SocialViewModel";
}
