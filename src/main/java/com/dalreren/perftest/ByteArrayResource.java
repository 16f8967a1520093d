/*
 * Wraps a byte array as a resource whose size is the array's length in bytes.
 */
package com.dalreren.perftest;

import androidx.annotation.NonNull;

public class ByteArrayResource implements Resource2<byte[]> {
    private final byte[] bytes;

    public ByteArrayResource(byte[] bytes) {
        this.bytes = ArrayUtils.copyOf(bytes);
    }

    @NonNull
    @Override
    public Class<byte[]> getResourceClass() {
        return byte[].class;
    }

    @NonNull
    @Override
    public byte[] get() {
        // Returns the stored array itself, so any change a caller makes is seen by later get
        // calls.
        return bytes;
    }

    @Override
    public int getSize() {
        return bytes.length;
    }

    /**
     * Nothing is released, so get stays usable after recycle.
     */
    @Override
    public void recycle() {
        // Do nothing.
    }
}
