package com.dalreren.perftest;

/**
 * Key of PointsHistoryViewModel in the view-model key set (Dagger's _HiltModules_KeyModule_Provide_LazyMapKey).
 */
public final class PointsHistoryViewModelProvideLazyKey {
  public static String lazyClassKeyName = "com.oplus.reward.ui.history.PointsHistoryViewModel";
}
