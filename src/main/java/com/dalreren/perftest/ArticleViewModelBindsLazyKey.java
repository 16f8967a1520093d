package com.dalreren.perftest;

/**
 * Key of ArticleViewModel in the view-model map (Dagger's _HiltModules_BindsModule_Binds_LazyMapKey).
 */
public final class ArticleViewModelBindsLazyKey {
  public static String lazyClassKeyName = "com.oplus.community.publisher.viewmodel.ArticleViewModel";
}
