package com.dalreren.perftest;

/**
 * Key of CheckInPermissionsViewModel in the view-model map (Dagger's _HiltModules_BindsModule_Binds_LazyMapKey).
 */
public final class CheckInPermissionsViewModelBindsLazyKey {
  public static String lazyClassKeyName = "com.oplus.reward.ui.checkin.CheckInPermissionsViewModel";
}
