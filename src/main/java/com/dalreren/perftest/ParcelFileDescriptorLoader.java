/*
 * Supplies ParcelFileDescriptor data for a content Uri by taking the descriptor held inside an
 * AssetFileDescriptor, and closes that descriptor in its override of a.
 */
package com.dalreren.perftest;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.annotation.NonNull;

import java.io.FileNotFoundException;
import java.io.IOException;

public class ParcelFileDescriptorLoader extends LocalUriFetcher<ParcelFileDescriptor> {
    public ParcelFileDescriptorLoader(ContentResolver contentResolver, Uri uri,
                                         boolean cacheResult) {
        super(contentResolver, uri, cacheResult);
    }

    @Override
    protected ParcelFileDescriptor b(Uri uri, ContentResolver contentResolver)
            throws FileNotFoundException {
        AssetFileDescriptor assetFileDescriptor = c(uri);
        // A null result from c becomes a FileNotFoundException naming the Uri, so callers get an
        // exception rather than a null descriptor.
        if (assetFileDescriptor == null) {
            throw new FileNotFoundException("FileDescriptor is null for: " + uri);
        }
        return assetFileDescriptor.getParcelFileDescriptor();
    }

    @Override
    protected void a(ParcelFileDescriptor parcelFileDescriptor) throws IOException {
        parcelFileDescriptor.close();
    }

    @NonNull
    @Override
    public Class<ParcelFileDescriptor> getDataClass() {
        // Reports the concrete type this loader yields.
        return ParcelFileDescriptor.class;
    }
}
