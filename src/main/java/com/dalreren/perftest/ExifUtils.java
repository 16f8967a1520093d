/*
 * Groups static helpers for closing descriptors and streams, widening int arrays to long arrays,
 * copying stream bytes through an 8 KB buffer and comparing byte prefixes, plus a wrapper for a
 * MediaMetadataRetriever call that needs API 23.
 */
package com.dalreren.perftest;

import android.media.MediaDataSource;
import android.media.MediaMetadataRetriever;
import android.system.ErrnoException;
import android.system.Os;
import android.util.Log;

import androidx.annotation.RequiresApi;

import java.io.Closeable;
import java.io.FileDescriptor;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

class ExifUtils {

    static void closeFileDescriptor(FileDescriptor fileDescriptor) {
        // Errors from Os.close are logged with the tag ExifInterfaceUtils and not rethrown.
        try {
            Os.close(fileDescriptor);
        } catch (ErrnoException e) {
            Log.e("ExifInterfaceUtils", "Error closing fd.", e);
        }
    }

    static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (RuntimeException e) {
                throw e;
            } catch (Exception ignored) {
            }
        }
    }

    @RequiresApi(api = 23)
    static class Api23Impl {
        static void setDataSource(MediaMetadataRetriever mediaMetadataRetriever, MediaDataSource mediaDataSource) {
            mediaMetadataRetriever.setDataSource(mediaDataSource);
        }
    }

    static long[] toLongArray(Object value) {
        // An int[] is widened into a new long[], for example {1, -2} becomes {1L, -2L}; a long[]
        // comes back as the same instance, and anything else, null included, gives null.
        if (!(value instanceof int[])) {
            return value instanceof long[] ? (long[]) value : null;
        }
        int[] ints = (int[]) value;
        long[] longs = new long[ints.length];
        for (int i = 0; i < ints.length; i++) {
            longs[i] = ints[i];
        }
        return longs;
    }

    static int copy(InputStream inputStream, OutputStream outputStream) throws IOException {
        byte[] buffer = new byte[8192];
        // Copies until read returns -1, then returns the byte count, kept as an int.
        int total = 0;
        while (true) {
            int read = inputStream.read(buffer);
            if (read == -1) {
                return total;
            }
            total += read;
            outputStream.write(buffer, 0, read);
        }
    }

    static void copyExactly(InputStream inputStream, OutputStream outputStream, int numBytes) throws IOException {
        byte[] buffer = new byte[8192];
        // Example: numBytes 10000 is copied as one read of at most 8192 bytes and then at most
        // 1808, looping further whenever a read returns fewer.
        while (numBytes > 0) {
            int chunk = Math.min(numBytes, 8192);
            // A short read is accepted; copying fails only if the stream ends before the
            // given amount of bytes has been read.
            if ((chunk = inputStream.read(buffer, 0, chunk)) == -1) {
                throw new IOException("Failed to copy the given amount of bytes from the inputstream to the output stream.");
            }
            numBytes -= chunk;
            outputStream.write(buffer, 0, chunk);
        }
    }

    static boolean startsWith(byte[] bytes, byte[] prefix) {
        if (bytes == null || prefix == null) {
            return false;
        }
        // An empty prefix passes this check and skips the loop, so it matches any non-null array.
        if (bytes.length < prefix.length) {
            return false;
        }
        for (int i = 0; i < prefix.length; i++) {
            if (bytes[i] != prefix[i]) {
                return false;
            }
        }
        return true;
    }
}
