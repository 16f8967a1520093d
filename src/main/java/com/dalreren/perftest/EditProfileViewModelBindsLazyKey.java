package com.dalreren.perftest;

/**
 * Key of EditProfileViewModel in the view-model map (Dagger's _HiltModules_BindsModule_Binds_LazyMapKey).
 */
public final class EditProfileViewModelBindsLazyKey {
  public static String lazyClassKeyName = "com.oplus.community.profile.ui.viewmodels.EditProfileViewModel";
}
