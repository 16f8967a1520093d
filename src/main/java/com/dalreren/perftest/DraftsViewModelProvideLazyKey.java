package com.dalreren.perftest;

/**
 * Key of DraftsViewModel in the view-model key set (Dagger's _HiltModules_KeyModule_Provide_LazyMapKey).
 */
public final class DraftsViewModelProvideLazyKey {
  public static String lazyClassKeyName = "com.oplus.community.profile.ui.viewmodels.DraftsViewModel";
}
