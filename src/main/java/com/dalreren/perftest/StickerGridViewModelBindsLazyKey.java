package com.dalreren.perftest;

/**
 * Key of StickerGridViewModel in the view-model map (Dagger's _HiltModules_BindsModule_Binds_LazyMapKey).
 */
public final class StickerGridViewModelBindsLazyKey {
  public static String lazyClassKeyName = "com.oplus.community.sticker.ui.viewmodels.StickerGridViewModel";
}
