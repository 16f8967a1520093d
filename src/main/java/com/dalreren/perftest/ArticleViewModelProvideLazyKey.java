package com.dalreren.perftest;

/**
 * Key of ArticleViewModel in the view-model key set (Dagger's _HiltModules_KeyModule_Provide_LazyMapKey).
 */
public final class ArticleViewModelProvideLazyKey {
  public static String lazyClassKeyName = "com.oplus.community.publisher.viewmodel.ArticleViewModel";
}
