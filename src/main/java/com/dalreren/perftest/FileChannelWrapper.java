/*
 * Exposes a FileChannel through the plain ByteChannel interface, forwarding close, isOpen, read
 * and write unchanged, so code written against ByteChannel can use a file.
 */
package com.dalreren.perftest;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.ByteChannel;
import java.nio.channels.FileChannel;

public class FileChannelWrapper implements ByteChannel {
    /**
     * Public so callers can still reach file-only operations; the wrapper and this channel share
     * one open state, so closing either closes both.
     */
    public final FileChannel channel;

    public FileChannelWrapper(FileChannel fileChannel) {
        this.channel = fileChannel;
    }

    @Override // java.nio.channels.ByteChannel, java.nio.channels.Channel, java.io.Closeable, java.lang.AutoCloseable
    public void close() throws IOException {
        this.channel.close();
    }

    @Override // java.nio.channels.ByteChannel, java.nio.channels.Channel
    public boolean isOpen() {
        return this.channel.isOpen();
    }

    @Override // java.nio.channels.ReadableByteChannel
    public int read(ByteBuffer byteBuffer) throws IOException {
        return this.channel.read(byteBuffer);
    }

    @Override // java.nio.channels.WritableByteChannel
    public int write(ByteBuffer byteBuffer) throws IOException {
        return this.channel.write(byteBuffer);
    }
}
