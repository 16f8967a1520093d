package com.dalreren.perftest;

/**
 * Key of CheckInPermissionsViewModel in the view-model key set (Dagger's _HiltModules_KeyModule_Provide_LazyMapKey).
 */
public final class CheckInPermissionsViewModelProvideLazyKey {
  public static String lazyClassKeyName = "com.oplus.reward.ui.checkin.CheckInPermissionsViewModel";
}
