package com.dalreren.perftest;

/**
 * Key of SystemMessageViewModel in the view-model map (Dagger's _HiltModules_BindsModule_Binds_LazyMapKey).
 */
public final class SystemMessageViewModelBindsLazyKey {
  public static String lazyClassKeyName = "com.oplus.community.social.viewmodel.SystemMessageViewModel";
}
