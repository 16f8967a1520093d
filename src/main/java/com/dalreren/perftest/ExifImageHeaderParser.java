/*
 * Glide header parser that supplies only orientation: for both streams and byte buffers, type
 * detection always reports UNKNOWN and MPF checks always report false.
 */
package com.dalreren.perftest;

import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * An {@link com.bumptech.glide.load.ImageHeaderParser} implementation that reads the orientation from
 * exif data.
 *
 * @see ExifParser
 */
@RequiresApi(Build.VERSION_CODES.O_MR1)
public final class ExifImageHeaderParser implements ImageHeaderParser {

    @Override
    public int getOrientation(@NonNull InputStream is, @NonNull ArrayPool byteArrayPool) throws IOException {
        ExifParser exif = new ExifParser(is);
        // A missing orientation tag defaults to 1. A stored value of 0 is returned as -1, Glide's
        // unknown-orientation value, and other values pass through, so 6 stays 6.
        int i = exif.getAttributeInt("Orientation", 1);
        return i == 0 ? -1 : i;
    }

    @NonNull
    @Override
    public ImageType getType(@NonNull InputStream is) {
        return ImageType.UNKNOWN;
    }

    @Override
    public boolean hasJpegMpf(@NonNull InputStream is, @NonNull ArrayPool byteArrayPool) throws IOException {
        return false;
    }

    @NonNull
    @Override
    public ImageType getType(@NonNull ByteBuffer byteBuffer) {
        return ImageType.UNKNOWN;
    }

    @Override
    public boolean hasJpegMpf(@NonNull ByteBuffer byteBuffer, @NonNull ArrayPool byteArrayPool) throws IOException {
        return false;
    }

    @Override
    public int getOrientation(@NonNull ByteBuffer byteBuffer, @NonNull ArrayPool byteArrayPool)
            throws IOException {
        // Byte buffers are wrapped as a stream, so both kinds of input share the single parsing
        // path above.
        return getOrientation(ByteBufferStreams.toStream(byteBuffer), byteArrayPool);
    }

}
