package com.dalreren.perftest;

/**
 * Key of UserCommentViewModel in the view-model map (Dagger's _HiltModules_BindsModule_Binds_LazyMapKey).
 */
public final class UserCommentViewModelBindsLazyKey {
  public static String lazyClassKeyName = "com.oplus.community.profile.ui.viewmodels.UserCommentViewModel";
}
