/*
 * Encodes a BitmapDrawable by wrapping its Bitmap in a BitmapResource tied to the given pool and
 * passing that to the wrapped Bitmap encoder. The encode strategy comes from the same encoder, so
 * both answers have one source.
 */
package com.dalreren.perftest;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.EncodeStrategy;

import java.io.File;

/**
 * An {@link ResourceEncoder} for {@link BitmapDrawable}s that hands the drawable's
 * {@link Bitmap} to a bitmap encoder.
 */
public class BitmapDrawableEncoder implements ResourceEncoder<BitmapDrawable> {
    private final BitmapPool bitmapPool;
    private final ResourceEncoder<Bitmap> bitmapEncoder;

    public BitmapDrawableEncoder(BitmapPool bitmapPool, ResourceEncoder<Bitmap> bitmapEncoder) {
        this.bitmapPool = bitmapPool;
        this.bitmapEncoder = bitmapEncoder;
    }

    @Override
    public boolean encode(@NonNull Resource2<BitmapDrawable> resource, @NonNull File file, @NonNull DecodeOptions options) {
        // A new wrapper is built on each call; the result is whatever the bitmap encoder reports.
        return bitmapEncoder.encode(new BitmapResource(resource.get().getBitmap(), bitmapPool), file, options);
    }

    @NonNull
    @Override
    public EncodeStrategy getEncodeStrategy(@NonNull DecodeOptions options) {
        return bitmapEncoder.getEncodeStrategy(options);
    }
}
