/*
 * Image transformation that returns its input unchanged and adds nothing to the disk cache key.
 * One shared instance serves every type parameter.
 */
package com.dalreren.perftest;

import android.content.Context;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

public final class IdentityTransformation<T> implements ResourceTransformation<T> {
    /**
     * A single instance can serve any T because transform never touches T. get hands it out
     * through an unchecked cast.
     */
    private static final ResourceTransformation<?> TRANSFORMATION = new IdentityTransformation<>();

    private IdentityTransformation() {
    }

    @NonNull
    public static <T> IdentityTransformation<T> get() {
        return (IdentityTransformation) TRANSFORMATION;
    }

    @Override
    @NonNull
    public ImageResource<T> transform(@NonNull Context context, @NonNull ImageResource<T> resource, int width, int height) {
        // Returns the same resource object for any width and height.
        return resource;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    }
}
