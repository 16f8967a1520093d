package com.oplus.community.sticker.ui;

/**
 * HiltStickerGridFragment casts generatedComponent() to this type and calls
 * injectStickerGridFragment on it.
 */
public interface StickerGridFragment_GeneratedInjector {
  void injectStickerGridFragment(StickerGridFragment stickerGridFragment);
}
