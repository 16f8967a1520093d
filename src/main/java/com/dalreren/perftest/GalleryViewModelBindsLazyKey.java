package com.dalreren.perftest;

/**
 * Key of GalleryViewModel in the view-model map (Dagger's _HiltModules_BindsModule_Binds_LazyMapKey).
 */
public final class GalleryViewModelBindsLazyKey {
  public static String lazyClassKeyName = "com.oplus.microfiche.ui.gallery.GalleryViewModel";
}
