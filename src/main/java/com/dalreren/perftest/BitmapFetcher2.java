/*
 * Declares one method that turns a BitmapRequest into a Bitmap, which may be null.
 */
package com.dalreren.perftest;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

public interface BitmapFetcher2 {
    @Nullable Bitmap fetchBitmap(BitmapRequest request);
}
