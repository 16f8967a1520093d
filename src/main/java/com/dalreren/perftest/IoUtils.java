/*
 * Static helpers that close streams quietly and copy an input stream to an output stream in
 * chunks, returning the number of bytes copied. copyAsInt and copy both end in copyWithBuffer,
 * using a 4096-byte buffer.
 */
package com.dalreren.perftest;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class IoUtils {

    /**
     * A null stream is ignored, and any exception thrown by close is swallowed.
     */
    public static void closeInputStream(InputStream inputStream) {
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (Exception e) {
            }
        }
    }

    public static void closeOutputStream(OutputStream outputStream) {
        if (outputStream != null) {
            try {
                outputStream.close();
            } catch (Exception e) {
            }
        }
    }


    public static int copyAsInt(InputStream is, OutputStream os) throws IOException {
        long count = copy(is, os);
        // A count above Integer.MAX_VALUE returns -1 instead of a wrapped value, and only after
        // the whole copy has run.
        return (count > Integer.MAX_VALUE) ? -1 : (int) count;
    }

    public static long copyWithBufferSize(InputStream is, OutputStream os, int bufferSize)
            throws IOException {
        return copyWithBuffer(is, os, new byte[bufferSize]);
    }

    public static long copy(InputStream input, OutputStream output) throws IOException {
        int DEFAULT_BUFFER_SIZE = 4 * 1024;
        return copyWithBufferSize(input, output, DEFAULT_BUFFER_SIZE);
    }

    public static long copyWithBuffer(InputStream is, OutputStream os, byte[] buffer) throws IOException {
        long count = 0;
        int n = 0;
        // Loops until read returns -1; neither stream is flushed or closed here.
        while (-1 != (n = is.read(buffer))) {
            os.write(buffer, 0, n);
            count += n;
        }
        return count;
    }
}
