package com.dalreren.perftest;

/**
 * Key of FollowedEventListFragment.Article.ArticleEventsViewModel in the view-model key set (Dagger's _HiltModules_KeyModule_Provide_LazyMapKey).
 */
public final class ArticleEventsViewModelProvideLazyKey {
  public static String lazyClassKeyName = "com.oplus.community.circle.ui.fragment.FollowedEventListFragment$Article$ArticleViewModel";
}
