package com.dalreren.perftest;

/**
 * Key of SocialViewModel in the view-model map (Dagger's _HiltModules_BindsModule_Binds_LazyMapKey).
 */
public final class SocialViewModelBindsLazyKey {
  public static String lazyClassKeyName = "com.oplus.community.social.viewmodel.SocialViewModel";
}
