package com.dalreren.perftest;

/**
 * Key of CircleJoinedAllListModel in the view-model map (Dagger's _HiltModules_BindsModule_Binds_LazyMapKey).
 */
public final class CircleJoinedAllListModelBindsLazyKey {
  public static String lazyClassKeyName = "com.oplus.community.circle.ui.viewmodel.CircleJoinedAllListModel";
}
