package com.dalreren.perftest;

/**
 * Key of AppUpgradeViewModel in the view-model map (Dagger's _HiltModules_BindsModule_Binds_LazyMapKey).
 */
public final class AppUpgradeViewModelBindsLazyKey {
  public static String lazyClassKeyName = "com.oplus.community.appupgrade.viewmodel.AppUpgradeViewModel";
}
