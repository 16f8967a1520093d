/*
 * Converts a source of type T into a Resource of Z. handles reports whether a source and options
 * are supported, decode may return null, and both may throw IOException.
 */
package com.dalreren.perftest;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

public interface ResourceDecoder<T, Z> {
    @Nullable
    Resource<Z> decode(@NonNull T t, int i, int i2, @NonNull DecodeOptions options) throws IOException;

    boolean handles(@NonNull T t, @NonNull DecodeOptions options) throws IOException;
}
