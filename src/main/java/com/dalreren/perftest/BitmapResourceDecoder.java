/*
 * Wraps an already decoded Bitmap as a resource without decoding anything: handles accepts every
 * source, and decode ignores the requested width, height and options, returning a resource that
 * reports the bitmap's byte size through BitmapUtil and does nothing on recycle.
 */
package com.dalreren.perftest;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

public final class BitmapResourceDecoder implements ResourceDecoder<Bitmap, Bitmap> {
  private static final class BitmapResource implements Resource2<Bitmap> {
    private final Bitmap bitmap;

    BitmapResource(@NonNull Bitmap bitmap) {
      this.bitmap = bitmap;
    }

    @NonNull
    @Override
    public Class<Bitmap> getResourceClass() {
      return Bitmap.class;
    }

    @NonNull
    @Override
    public Bitmap get() {
      return bitmap;
    }

    @Override
    public int getSize() {
      return BitmapUtil.getBitmapSize(bitmap);
    }

    @Override
    public void recycle() {
      // Do nothing.
    }
  }

  @Override
  public boolean handles(@NonNull Bitmap source, @NonNull DecodeOptions options) {
    return true;
  }

  @Override
  public Resource2<Bitmap> decode(@NonNull Bitmap source, int width, int height,
      @NonNull DecodeOptions options) {
    return new BitmapResource(source);
  }
}
