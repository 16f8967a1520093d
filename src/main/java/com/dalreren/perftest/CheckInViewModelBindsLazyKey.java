package com.dalreren.perftest;

/**
 * Key of CheckInViewModel in the view-model map (Dagger's _HiltModules_BindsModule_Binds_LazyMapKey).
 */
public final class CheckInViewModelBindsLazyKey {
  public static String lazyClassKeyName = "com.oplus.reward.ui.checkin.CheckInViewModel";
}
