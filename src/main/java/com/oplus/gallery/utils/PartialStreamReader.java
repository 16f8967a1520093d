package com.oplus.gallery.utils;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.io.InputStream;

import kotlin.collections.ArraysKt;

public final class PartialStreamReader {

    /**
     * Skips {@code skipLength} bytes, reads up to {@code readLength} bytes and closes the stream.
     */
    public static final byte[] readBytes(InputStream inputStream, long skipLength, int readLength) throws IOException {
        Intrinsics.checkNotNullParameter(inputStream, "inputStream");
        byte[] result;
        try {
            long skipped = 0;
            // Loops because skip may move fewer bytes than asked; when skip moves nothing, a single
            // read tells whether the stream has ended.
            while (skipped < skipLength) {
                long n = inputStream.skip(skipLength - skipped);
                if (n <= 0) {
                    if (inputStream.read() == -1) {
                        break; // Reached end of stream
                    }
                    n = 1;
                }
                skipped += n;
            }
            byte[] readBuffer = new byte[readLength];
            int totalRead = 0;
            int remaining = readLength;
            // A single read may return fewer bytes than requested, so reading repeats until
            // readLength bytes arrive or the stream ends.
            while (totalRead < readLength) {
                int numRead = inputStream.read(readBuffer, totalRead, remaining);
                if (numRead == -1) {
                    break; // Reached end of stream
                }
                totalRead += numRead;
                remaining -= numRead;
            }

            // Trims the buffer to what was read, e.g. readLength 100 with 60 bytes left yields a
            // 60-byte array.
            result = ArraysKt.copyOfRange(readBuffer, 0, totalRead);
        } catch (Throwable e) {
            try {
                // Rethrows the original failure after the finally block closes the stream with it.
                throw e;
            } finally {
                CloseableKt.closeFinally(inputStream, e);
            }
        }
        CloseableKt.closeFinally(inputStream, null);
        return result;
    }
}
