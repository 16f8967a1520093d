package com.dalreren.perftest;

/**
 * Key of PointsHistoryViewModel in the view-model map (Dagger's _HiltModules_BindsModule_Binds_LazyMapKey).
 */
public final class PointsHistoryViewModelBindsLazyKey {
  public static String lazyClassKeyName = "com.oplus.reward.ui.history.PointsHistoryViewModel";
}
