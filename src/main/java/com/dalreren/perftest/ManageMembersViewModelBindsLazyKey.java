package com.dalreren.perftest;

/**
 * Key of ManageMembersViewModel in the view-model map (Dagger's _HiltModules_BindsModule_Binds_LazyMapKey).
 */
public final class ManageMembersViewModelBindsLazyKey {
  public static String lazyClassKeyName = "com.oplus.community.circle.ui.viewmodel.ManageMembersViewModel";
}
