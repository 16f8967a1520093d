package com.dalreren.perftest;

/**
 * Key of CommentDetailViewModel in the view-model map (Dagger's _HiltModules_BindsModule_Binds_LazyMapKey).
 */
public final class CommentDetailViewModelBindsLazyKey {
  public static String lazyClassKeyName = "com.oplus.community.circle.ui.viewmodel.CommentDetailViewModel";
}
