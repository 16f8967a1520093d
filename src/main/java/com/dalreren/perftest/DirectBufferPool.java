/*
 * Hands out slices of one direct ByteBuffer, moving its position past each slice; reset() clears
 * the position so later slices reuse memory from the start, and a request larger than what remains
 * swaps in a new buffer.
 */
package com.dalreren.perftest;

import java.nio.Buffer;
import java.nio.ByteBuffer;

final class DirectBufferPool implements BufferAllocator {
    private ByteBuffer buffer;

    public DirectBufferPool(int size) {
        com.google.common.base.e.d(size >= 0);
        this.buffer = ByteBuffer.allocateDirect(size);
    }

    public void reset() {
        ((Buffer) buffer).clear();
    }

    @Override
    public ByteBuffer allocate(int size) {
        com.google.common.base.e.d(size >= 0);
        // Example: capacity 16, position 10, request 8 leaves 6 remaining, so a new buffer of
        // max(8, 32) = 32 bytes replaces it and the slice starts at its position 0.
        if (buffer.remaining() < size) {
            // Allocate more direct memory when the existing byte buffer isn't large enough.
            buffer = ByteBuffer.allocateDirect(Math.max(size, buffer.capacity() * 2));
        }
        ByteBuffer result = buffer.slice();
        ((Buffer) buffer).position(buffer.position() + size);
        ((Buffer) result).limit(size);
        return result;
    }
}
