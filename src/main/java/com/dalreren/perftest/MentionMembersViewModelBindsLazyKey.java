package com.dalreren.perftest;

/**
 * Key of MentionMembersViewModel in the view-model map (Dagger's _HiltModules_BindsModule_Binds_LazyMapKey).
 */
public final class MentionMembersViewModelBindsLazyKey {
  public static String lazyClassKeyName = "com.oplus.community.circle.ui.viewmodel.MentionMembersViewModel";
}
