/*
 * Opens a content Uri as an AssetFileDescriptor for the base fetcher LocalUriFetcher2:
 * loadResource takes the descriptor from the inherited openDescriptor, close releases it, and
 * getDataClass names the type produced.
 */
package com.dalreren.perftest;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;

import androidx.annotation.NonNull;

import java.io.FileNotFoundException;
import java.io.IOException;

public final class AssetFileDescriptorFetcher extends LocalUriFetcher2<AssetFileDescriptor> {
    public AssetFileDescriptorFetcher(ContentResolver contentResolver, Uri uri, boolean skipMediaScan) {
        super(contentResolver, uri, skipMediaScan);
    }

    @Override
    protected AssetFileDescriptor loadResource(Uri uri, ContentResolver contentResolver) throws FileNotFoundException {
        final AssetFileDescriptor assetFileDescriptor = openDescriptor(uri);
        // A null descriptor becomes a FileNotFoundException naming the Uri, so callers get either
        // an open descriptor or an exception, never null.
        if (assetFileDescriptor == null) {
            throw new FileNotFoundException("FileDescriptor is null for: " + uri);
        }
        return assetFileDescriptor;
    }

    @Override
    protected void close(AssetFileDescriptor data) throws IOException {
        data.close();
    }

    @Override
    @NonNull
    public Class<AssetFileDescriptor> getDataClass() {
        return AssetFileDescriptor.class;
    }
}
