/*
 * Chooses the image target for an ImageView from the resource class being requested.
 */
package com.dalreren.perftest;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;

public class ViewTargetFactory {
    @NonNull
    public <Z> ImageTarget<ImageView, Z> createViewTarget(@NonNull ImageView view, @NonNull Class<Z> cls) {
        // Bitmap must match exactly, while Drawable or any subclass of it is accepted. Every other
        // class throws IllegalArgumentException.
        if (Bitmap.class.equals(cls)) {
            return (ImageTarget<ImageView, Z>) new BitmapImageTarget(view);
        }
        if (Drawable.class.isAssignableFrom(cls)) {
            return (ImageTarget<ImageView, Z>) new DrawableImageTarget(view);
        }
        throw new IllegalArgumentException("Unhandled class: " + cls + ", try .as*(Class).transcode(ResourceTranscoder)");
    }
}
