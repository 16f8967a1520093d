package com.dalreren.perftest;

/**
 * Key of PreviewViewModel in the view-model key set (Dagger's _HiltModules_KeyModule_Provide_LazyMapKey).
 */
public final class PreviewViewModelProvideLazyKey {
  public static String lazyClassKeyName = "com.oplus.microfiche.ui.preview.PreviewViewModel";
}
