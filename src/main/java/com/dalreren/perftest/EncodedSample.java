/*
 * Keeps its own copy of one encoded sample, with its track index and buffer info, separate from
 * the buffer and BufferInfo passed in.
 */
package com.dalreren.perftest;

import android.media.MediaCodec;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class EncodedSample {
    public int trackIndex;
    public ByteBuffer buffer = null;
    public MediaCodec.BufferInfo bufferInfo = null;

    public EncodedSample(int index, ByteBuffer sample, MediaCodec.BufferInfo bufferInfo){
        this.trackIndex = index;
        this.buffer = ByteBuffer.allocate(sample.capacity());
        // Copies from the sample's position to its limit and advances that position; flip then
        // exposes just the copied bytes from index 0.
        this.buffer.put(sample);
        ((Buffer) this.buffer).flip();

        this.bufferInfo = new MediaCodec.BufferInfo();
        this.bufferInfo.set(bufferInfo.offset, bufferInfo.size, bufferInfo.presentationTimeUs, bufferInfo.flags);
    }
}
