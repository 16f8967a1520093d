package com.oplus.gallery.olive_decoder.utils;

import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.io.InputStream;

/**
 * 限制 InputStream 的读取字节数。
 */
public final class LimitedInputStream extends InputStream {

    /**
     * Closing this stream closes the wrapped stream too.
     */
    public final InputStream wrapped;
    public long remaining;

    /**
     * 构造函数，初始化 LimitedInputStream。
     *
     * @param inputStream 要包装的输入流
     * @param maxBytes    最大允许读取的字节数
     */
    public LimitedInputStream(InputStream inputStream, long maxBytes) {
        Intrinsics.checkNotNullParameter(inputStream, "inputStream");
        this.wrapped = inputStream;
        this.remaining = maxBytes;
    }

    /**
     * 读取一个字节的数据。
     *
     * @return 读取到的字节（0-255），如果到达流的末尾则返回 -1。
     * @throws IOException 如果发生 I/O 错误
     */
    @Override
    public int read() throws IOException {
        // Once the budget is spent, end of stream is reported even if the wrapped stream has more
        // bytes.
        if (remaining <= 0) {
            return -1;
        }
        remaining--;
        return wrapped.read();
    }

    /**
     * 读取多个字节的数据到一个缓冲区中。
     *
     * @param b      存储读取数据的缓冲区
     * @param offset 数据存储的起始位置
     * @param length 最多读取的字节数
     * @return 读取的字节数，如果到达流的末尾则返回 -1。
     * @throws IOException 如果发生 I/O 错误
     */
    @Override
    public int read(byte[] b, int offset, int length) throws IOException {
        Intrinsics.checkNotNullParameter(b, "b");
        // A zero or negative budget returns -1 at once, without touching the wrapped stream.
        if (remaining <= 0) {
            return -1;
        }
        // The cast keeps budgets above Integer.MAX_VALUE from overflowing the read length only if
        // remaining fits an int; the budget only shrinks by bytes actually read.
        int bytesRead = wrapped.read(b, offset, Math.min(length, (int) remaining));
        if (bytesRead > 0) {
            remaining -= bytesRead;
        }
        return bytesRead;
    }

    /**
     * 返回剩余可读取的字节数。
     *
     * @return 剩余可读取的字节数
     */
    @Override
    public int available() {
        // This reports the remaining budget, not what the wrapped stream can deliver without
        // blocking.
        return (int) remaining;
    }

    /**
     * 关闭输入流。
     *
     * @throws IOException 如果发生 I/O 错误
     */
    @Override
    public void close() throws IOException {
        wrapped.close();
    }
}
