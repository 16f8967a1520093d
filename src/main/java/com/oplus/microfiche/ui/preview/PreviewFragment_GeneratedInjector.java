package com.oplus.microfiche.ui.preview;

/**
 * Hilt_PreviewFragment casts generatedComponent() to this type and calls
 * injectPreviewFragment on it.
 */
public interface PreviewFragment_GeneratedInjector {
  void injectPreviewFragment(PreviewFragment previewFragment);
}
