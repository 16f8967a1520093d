/*
 * Defines one callback that turns an ImageRequest into a Bitmap, or null.
 */
package com.dalreren.perftest;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

public interface BitmapFetcher {
   @Nullable
   Bitmap fetchBitmap(ImageRequest request);
}
