package com.dalreren.perftest;

/**
 * Key of ArticleSearchPageViewModel in the view-model map (Dagger's _HiltModules_BindsModule_Binds_LazyMapKey).
 */
public final class ArticleSearchPageViewModelBindsLazyKey {
  public static String lazyClassKeyName = "com.oplus.community.search.ui.viewmodels.ArticleSearchPageViewModel";
}
