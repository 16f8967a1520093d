/*
 * Adapts a Uri-based DataLoader to String models. Each string is turned into a Uri, and the
 * wrapped loader then decides whether it can load it and builds the request. Three nested
 * factories create this wrapper around the registry's Uri loader, for file descriptors, input
 * streams and asset file descriptors.
 */
package com.dalreren.perftest;

import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.File;
import java.io.InputStream;

public class StringUriLoader<Data> implements DataLoader<String, Data> {
    private final DataLoader<Uri, Data> delegate;

    public StringUriLoader(DataLoader<Uri, Data> delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean handles(@NonNull String model) {
        return true;
    }

    @Nullable
    private static Uri toUri(String model) {
        if (TextUtils.isEmpty(model)) {
            return null;
        }
        if (model.charAt(0) == '/') {
            return fileToUri(model);
        }
        Uri uri = Uri.parse(model);
        String scheme = uri.getScheme();
        if (scheme == null) {
            return fileToUri(model);
        }
        return uri;
    }

    private static Uri fileToUri(String model) {
        return Uri.fromFile(new File(model));
    }

    @Override
    public DataLoader.LoadRequest<Data> buildLoadData(@NonNull String model, int width, int height, @NonNull LoadOptions options) {
        Uri uri = toUri(model);
        if (uri != null) {
            if (!this.delegate.handles(uri)) {
                return null;
            }
            return this.delegate.buildLoadData(uri, width, height, options);
        }
        return null;
    }

    /**
     * Each factory looks up the registry's loader from Uri to its own data type; teardown is empty
     * because the factory holds no state.
     */
    public static class ParcelFileDescriptorFactory implements DataLoaderFactory<String, ParcelFileDescriptor> {
        @Override
        @NonNull
        public DataLoader<String, ParcelFileDescriptor> build(@NonNull LoaderRegistry multiFactory) {
            return new StringUriLoader<>(multiFactory.getLoader(Uri.class, ParcelFileDescriptor.class));
        }

        @Override
        public void teardown() {
        }
    }

    public static class InputStreamFactory implements DataLoaderFactory<String, InputStream> {
        @Override
        @NonNull
        public DataLoader<String, InputStream> build(@NonNull LoaderRegistry multiFactory) {
            return new StringUriLoader<>(multiFactory.getLoader(Uri.class, InputStream.class));
        }

        @Override
        public void teardown() {
        }
    }

    public static final class AssetFileDescriptorFactory implements DataLoaderFactory<String, AssetFileDescriptor> {
        @Override
        public DataLoader<String, AssetFileDescriptor> build(@NonNull LoaderRegistry multiFactory) {
            return new StringUriLoader<>(multiFactory.getLoader(Uri.class, AssetFileDescriptor.class));
        }

        @Override
        public void teardown() {
        }
    }
}
