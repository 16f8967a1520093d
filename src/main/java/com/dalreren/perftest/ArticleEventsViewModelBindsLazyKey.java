package com.dalreren.perftest;

/**
 * Key of FollowedEventListFragment.Article.ArticleEventsViewModel in the view-model map (Dagger's _HiltModules_BindsModule_Binds_LazyMapKey).
 */
public final class ArticleEventsViewModelBindsLazyKey {
  public static String lazyClassKeyName = "com.oplus.community.circle.ui.fragment.FollowedEventListFragment$Article$ArticleViewModel";
}
