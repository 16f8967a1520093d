package com.dalreren.perftest;

/**
 * Key of GalleryViewModel in the view-model key set (Dagger's _HiltModules_KeyModule_Provide_LazyMapKey).
 */
public final class GalleryViewModelProvideLazyKey {
  public static String lazyClassKeyName = "com.oplus.microfiche.ui.gallery.GalleryViewModel";
}
