package com.dalreren.perftest;

/**
 * Key of UserFavoriteViewModel in the view-model map (Dagger's _HiltModules_BindsModule_Binds_LazyMapKey).
 */
public final class UserFavoriteViewModelBindsLazyKey {
  public static String lazyClassKeyName = "com.oplus.community.profile.ui.fragment.UserFavoriteViewModel";
}
