/*
 * Decodes GIF input streams by reading the whole stream into memory and handing the bytes, wrapped
 * as a ByteBuffer, to the ByteBuffer decoder given at construction. handles decides whether this
 * decoder applies by checking the decode options and the image header, and decode does the copy
 * and the delegation.
 */
package com.dalreren.perftest;

import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public class StreamGifDecoder implements ResourceDecoder<InputStream, DrawableModel> {
    private final List<ImageHeaderParser> parsers;
    private final ResourceDecoder<ByteBuffer, DrawableModel> byteBufferDecoder;
    private final ArrayPool arrayPool;

    public StreamGifDecoder(List<ImageHeaderParser> parsers, ResourceDecoder<ByteBuffer, DrawableModel> byteBufferDecoder, ArrayPool arrayPool) {
        this.parsers = parsers;
        this.byteBufferDecoder = byteBufferDecoder;
        this.arrayPool = arrayPool;
    }

    /**
     * Copies the stream in 16 KB chunks until read returns -1. On an IOException it logs at
     * warning level (5) when that level is enabled and returns null.
     */
    private static byte[] readStreamBytes(InputStream is) {
        ByteArrayOutputStream bytesOut = new ByteArrayOutputStream(16384);
        try {
            byte[] buffer = new byte[16384];

            int nRead;
            while((nRead = is.read(buffer)) != -1) {
                bytesOut.write(buffer, 0, nRead);
            }
            bytesOut.flush();
        } catch (IOException e) {
            if (Log.isLoggable("StreamGifDecoder", 5)) {
                Log.w("StreamGifDecoder", "Error reading data from stream", e);
            }
            return null;
        }

        return bytesOut.toByteArray();
    }

    @Override
    public Resource2<DrawableModel> decode(@NonNull InputStream source, int width, int height, @NonNull DecodeOptions options) throws IOException {
        // A read failure yields null, meaning no resource, instead of an exception.
        byte[] data = readStreamBytes(source);
        if (data == null) {
            return null;
        } else {
            // wrap shares the array without copying, with position 0 and limit at the data length.
            ByteBuffer byteBuffer = ByteBuffer.wrap(data);
            return this.byteBufferDecoder.decode(byteBuffer, width, height, options);
        }
    }

    @Override
    public boolean handles(@NonNull InputStream source, @NonNull DecodeOptions options) throws IOException {
        // The animation flag is checked first, so the header parsers never read the stream when
        // animation is disabled; otherwise only a GIF header type is accepted.
        return !options.get(GifOptions.DISABLE_ANIMATION) && ImageHeaderParserUtils.getType(this.parsers, source, this.arrayPool) == ImageHeaderParser.ImageType.GIF;
    }
}
