package com.dalreren.perftest;

/**
 * Key of FollowedEventListFragment.Comment.CommentEventsViewModel in the view-model map (Dagger's _HiltModules_BindsModule_Binds_LazyMapKey).
 */
public final class CommentEventsViewModelBindsLazyKey {
  public static String lazyClassKeyName = "com.oplus.community.circle.ui.fragment.FollowedEventListFragment$Comment$CommentViewModel";
}
