package com.dalreren.perftest;

/**
 * Key of AppUpgradeViewModel in the view-model key set (Dagger's _HiltModules_KeyModule_Provide_LazyMapKey).
 */
public final class AppUpgradeViewModelProvideLazyKey {
  public static String lazyClassKeyName = "com.oplus.community.appupgrade.viewmodel.AppUpgradeViewModel";
}
