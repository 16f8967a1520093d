package com.dalreren.perftest;

/**
 * Key of DraftsViewModel in the view-model map (Dagger's _HiltModules_BindsModule_Binds_LazyMapKey).
 */
public final class DraftsViewModelBindsLazyKey {
  public static String lazyClassKeyName = "com.oplus.community.profile.ui.viewmodels.DraftsViewModel";
}
