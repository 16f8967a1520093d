package com.dalreren.perftest;

/**
 * Key of StickerGridViewModel in the view-model key set (Dagger's _HiltModules_KeyModule_Provide_LazyMapKey).
 */
public final class StickerGridViewModelProvideLazyKey {
  public static String lazyClassKeyName = "com.oplus.community.sticker.ui.viewmodels.StickerGridViewModel";
}
