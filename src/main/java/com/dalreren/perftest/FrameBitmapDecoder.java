/*
 * Decodes a frame source by taking its next frame and wrapping that bitmap in a resource tied to
 * the pool given at construction.
 */
package com.dalreren.perftest;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

/**
 * Converts an animated frame source into a transformable bitmap resource.
 */
public final class FrameBitmapDecoder implements ResourceDecoder<FrameSource, Bitmap> {
    private final BitmapPool bitmapPool;

    public FrameBitmapDecoder(BitmapPool bitmapPool) {
        this.bitmapPool = bitmapPool;
    }

    @Override
    public boolean handles(@NonNull FrameSource source, @NonNull DecodeOptions options) {
        // Accepts every source and every option set.
        return true;
    }

    @Override
    public Resource2<Bitmap> decode(@NonNull FrameSource source, int requestedWidth, int requestedHeight, @NonNull DecodeOptions options) {
        // The requested width, height and options are all ignored here.
        return BitmapResources.wrapBitmap(source.getNextFrame(), bitmapPool);
    }
}
