/*
 * Static helpers for NIO buffers and channels: decoding a fixed-length Latin-1 string, filling a
 * new buffer from a channel, and closing while ignoring IOException.
 */
package com.dalreren.perftest;

import java.io.Closeable;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.ReadableByteChannel;
import java.nio.charset.StandardCharsets;

public class ByteBufferUtils {

    /**
     * Reads via a duplicate that shares content but not position or limit, then advances the
     * caller's buffer: position 4 and length 3 yield bytes 4 to 6 and leave position 7.
     */
    public static String readString(ByteBuffer byteBuffer, int length) {
        ByteBuffer slice = byteBuffer.duplicate();
        int end = byteBuffer.position() + length;
        ((Buffer) slice).limit(end);
        ((Buffer) byteBuffer).position(end);

        byte[] bytes = new byte[slice.remaining()];
        slice.duplicate().get(bytes);
        return new String(bytes, StandardCharsets.ISO_8859_1);
    }

    public static ByteBuffer readFully(ReadableByteChannel channel, int length) throws IOException {
        ByteBuffer byteBuffer = ByteBuffer.allocate(length);
        byteBuffer.position();
        // Keep reading until the buffer is full or the channel reaches its end
        while (channel.read(byteBuffer) != -1 && byteBuffer.hasRemaining()) {
        }
        byteBuffer.position();
        ((Buffer) byteBuffer).flip();
        // Flipped, so a channel that ends early returns fewer than length bytes.
        return byteBuffer;
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
