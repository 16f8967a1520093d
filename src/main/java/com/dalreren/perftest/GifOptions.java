package com.dalreren.perftest;

import com.bumptech.glide.load.DecodeFormat;

/**
 * Loading options for GIFs.
 *
 */
public final class GifOptions {
  /**
   * Option for the {@link DecodeFormat} used when decoding GIFs.
   *
   * <p>Defaults to {@link DecodeFormat#DEFAULT}.
   */
  public static final LoadOption<DecodeFormat> DECODE_FORMAT =
      LoadOption.of(
          "com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat",
          DecodeFormat.DEFAULT);

  /**
   * Option that disables GIF animation.
   *
   * <p>Defaults to false.
   */
  public static final LoadOption<Boolean> DISABLE_ANIMATION =
      LoadOption.of(
          "com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation", false);
}
