package com.dalreren.perftest;

/**
 * Key of PreviewViewModel in the view-model map (Dagger's _HiltModules_BindsModule_Binds_LazyMapKey).
 */
public final class PreviewViewModelBindsLazyKey {
  public static String lazyClassKeyName = "com.oplus.microfiche.ui.preview.PreviewViewModel";
}
