/*
 * Converts a resource holding a BufferHolder into a byte-array resource by reading the holder's
 * ByteBuffer through ByteBufferStreams.toBytes and wrapping the resulting array in a new
 * ByteArrayResource.
 */
package com.dalreren.perftest;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.nio.ByteBuffer;

public class ByteBufferTranscoder implements Transcoder<BufferHolder, byte[]> {

    @Nullable
    @Override
    public Resource<byte[]> transcode(@NonNull Resource<BufferHolder> toTranscode, @NonNull DecodeOptions options) {
        BufferHolder bytes = toTranscode.get();
        ByteBuffer byteBuffer = bytes.getBuffer();
        return new ByteArrayResource(ByteBufferStreams.toBytes(byteBuffer));
    }
}
