package com.dalreren.perftest;

/**
 * Key of CheckInViewModel in the view-model key set (Dagger's _HiltModules_KeyModule_Provide_LazyMapKey).
 */
public final class CheckInViewModelProvideLazyKey {
  public static String lazyClassKeyName = "com.oplus.reward.ui.checkin.CheckInViewModel";
}
