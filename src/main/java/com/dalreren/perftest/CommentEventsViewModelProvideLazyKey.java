package com.dalreren.perftest;

/**
 * Key of FollowedEventListFragment.Comment.CommentEventsViewModel in the view-model key set (Dagger's _HiltModules_KeyModule_Provide_LazyMapKey).
 */
public final class CommentEventsViewModelProvideLazyKey {
  public static String lazyClassKeyName = "com.oplus.community.circle.ui.fragment.FollowedEventListFragment$Comment$CommentViewModel";
}
