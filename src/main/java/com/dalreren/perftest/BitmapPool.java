/*
 * Interface for a bitmap pool: takes bitmaps back through put, hands them out by width, height and
 * config, and trims memory on request.
 */
package com.dalreren.perftest;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

public interface BitmapPool {
    void clearMemory();

    @NonNull
    Bitmap get(int width, int height, Bitmap.Config config);

    @NonNull
    Bitmap getDirty(int width, int height, Bitmap.Config config);

    long getMaxSize();

    void put(Bitmap bitmap);

    void setSizeMultiplier(float sizeMultiplier);

    void trimMemory(int level);
}
