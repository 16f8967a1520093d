package com.dalreren.perftest;

import java.io.DataInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** Reads numbers from a stream in the given byte order (DataInputStream reads big-endian only). */
public final class ByteOrderDataInputStream extends FilterInputStream {
    private final DataInputStream data;
    private final ByteOrder order;
    private final byte[] buffer = new byte[8];

    public ByteOrderDataInputStream(InputStream in, ByteOrder order) {
        super(in);
        this.data = new DataInputStream(in);
        this.order = order;
    }

    public int readInt() throws IOException {
        data.readFully(buffer, 0, 4);
        return ByteBuffer.wrap(buffer, 0, 4).order(order).getInt();
    }

    public short readShort() throws IOException {
        data.readFully(buffer, 0, 2);
        return ByteBuffer.wrap(buffer, 0, 2).order(order).getShort();
    }

    public long readLong() throws IOException {
        data.readFully(buffer, 0, 8);
        return ByteBuffer.wrap(buffer, 0, 8).order(order).getLong();
    }
}
