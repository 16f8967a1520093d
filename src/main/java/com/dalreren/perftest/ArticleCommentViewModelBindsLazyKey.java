package com.dalreren.perftest;

/**
 * Key of ArticleCommentViewModel in the view-model map (Dagger's _HiltModules_BindsModule_Binds_LazyMapKey).
 */
public final class ArticleCommentViewModelBindsLazyKey {
  public static String lazyClassKeyName = "com.oplus.community.circle.ui.viewmodel.ArticleCommentViewModel";
}
