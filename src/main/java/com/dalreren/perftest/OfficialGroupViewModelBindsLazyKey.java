package com.dalreren.perftest;

/**
 * Key of OfficialGroupViewModel in the view-model map (Dagger's _HiltModules_BindsModule_Binds_LazyMapKey).
 */
public final class OfficialGroupViewModelBindsLazyKey {
  public static String lazyClassKeyName = "com.oplus.community.profile.ui.viewmodels.OfficialGroupViewModel";
}
