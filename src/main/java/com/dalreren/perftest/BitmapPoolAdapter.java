/*
 * Adapts a bitmap pool and an optional array pool to the frame decoder's ArrayPoolAdapter
 * interface. Decoders get bitmaps and scratch arrays through the obtain methods and hand them back
 * through the matching release overloads. Bitmaps always come from and go back to the bitmap pool.
 */
package com.dalreren.perftest;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Supplies bitmaps and scratch arrays from the pools; without an array pool, arrays are newly allocated.
 */
public final class BitmapPoolAdapter implements FrameDecoder.ArrayPoolAdapter {
    /**
     * When null, arrays are allocated fresh on each request and released arrays are dropped.
     */
    @Nullable
    private final ArrayPool arrayPool;
    private final BitmapPool bitmapPool;

    public BitmapPoolAdapter(BitmapPool bitmapPool, @Nullable ArrayPool arrayPool) {
        this.bitmapPool = bitmapPool;
        this.arrayPool = arrayPool;
    }

    @NonNull
    @Override
    public Bitmap obtain(int w, int h, @NonNull Bitmap.Config config) {
        return this.bitmapPool.getDirty(w, h, config);
    }

    @NonNull
    @Override
    public byte[] obtainByteArray(int size) {
        // Pooled arrays may be longer than the requested size.
        return this.arrayPool == null ? new byte[size] : this.arrayPool.get(size, byte[].class);
    }

    @NonNull
    @Override
    public int[] obtainIntArray(int size) {
        return this.arrayPool == null ? new int[size] : this.arrayPool.get(size, int[].class);
    }

    @Override
    public void release(@NonNull Bitmap bitmap) {
        this.bitmapPool.put(bitmap);
    }

    @Override
    public void release(@NonNull byte[] bytes) {
        // Without an array pool, the array is simply left for garbage collection.
        if (this.arrayPool != null) {
            this.arrayPool.put(bytes);
        }

    }

    @Override
    public void release(@NonNull int[] array) {
        if (this.arrayPool != null) {
            this.arrayPool.put(array);
        }

    }
}
