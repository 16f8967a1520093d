package com.dalreren.perftest;

/**
 * Key of LanguageListViewModel in the view-model map (Dagger's _HiltModules_BindsModule_Binds_LazyMapKey).
 */
public final class LanguageListViewModelBindsLazyKey {
  public static String lazyClassKeyName = "com.oplus.community.profile.ui.viewmodels.LanguageListViewModel";
}
