/*
 * Wraps a byte array as a DataSource2 whose size is the array length.
 */
package com.oplus.gallery.olive_decoder.source;

import kotlin.jvm.internal.Intrinsics;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

/**
 * 基于 byte[] 的数据源
 */

public final class ByteArrayDataSource implements DataSource2 {
    public byte[] data;

    public ByteArrayDataSource(byte[] byteArray) {
        Intrinsics.checkNotNullParameter(byteArray, "byteArray");
        this.data = byteArray;
    }

    @Override
    public InputStream openStream() {
        // Each call builds a new stream positioned at index zero, so the same data can be read
        // repeatedly and independently.
        return new ByteArrayInputStream(this.data);
    }

    @Override
    public long getSize() {
        return this.data.length;
    }
}
