/*
 * Copies character or byte streams through a buffer until read reports end of stream, collects
 * text into a String, and wraps an OutputStream so its calls run under one lock. Every readText
 * overload ends in io(Reader, Writer, int) writing into a StringWriter. A bufferSize of -1 selects
 * the default size. None of these methods close the streams they are given.
 */
package com.ixlalor.accountsdk.base.alitasign;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;

/**
 * Small stream helpers.
 * Some methods can set a specified buffer size.
 */
public class StreamUtil {

    /**
     * The byte copy uses all 8192 of these as bytes, while the char copy halves it to 4096 chars.
     */
    private static final int DEFAULT_BUFFER_SIZE = 8 * 1024;

    public static String readText(Reader reader, int bufferSize) throws IOException {
        StringWriter writer = new StringWriter();
        io(reader, writer, bufferSize);
        return writer.toString();
    }

    public static String readText(Reader reader) throws IOException {
        return readText(reader, -1);
    }

    public static String readText(InputStream inputStream) throws IOException {
        return readText(inputStream, null);
    }

    public static String readText(InputStream inputStream, String encoding, int bufferSize) throws IOException {
        // A null encoding uses InputStreamReader's platform default charset, and an unknown
        // charset name makes the constructor throw UnsupportedEncodingException.
        Reader reader = encoding == null ? new InputStreamReader(inputStream) : new InputStreamReader(inputStream, encoding);
        return readText(reader, bufferSize);
    }

    public static String readText(InputStream inputStream, String encoding) throws IOException {
        return readText(inputStream, encoding, -1);
    }


    public static void io(InputStream inputStream, OutputStream outputStream) throws IOException {
        io(inputStream, outputStream, -1);
    }

    public static void io(InputStream inputStream, OutputStream outputStream, int bufferSize) throws IOException {
        // Only exactly -1 selects the default size; any other value is used as the array length as
        // given.
        byte[] buffer = new byte[bufferSize == -1 ? DEFAULT_BUFFER_SIZE : bufferSize];
        int count;
        while (true) {
            count = inputStream.read(buffer);
            // read returns a negative count only at end of stream, and each positive count is
            // written in full before the next read.
            if (count < 0) {
                break;
            }
            outputStream.write(buffer, 0, count);
        }
    }

    public static void io(Reader reader, Writer writer, int bufferSize) throws IOException {
        // 4096 chars take the same 8 KiB of storage as the byte buffer, at two bytes per char.
        char[] buffer = new char[bufferSize == -1 ? DEFAULT_BUFFER_SIZE / 2 : bufferSize];
        int count;
        while (true) {
            count = reader.read(buffer);
            if (count < 0) {
                break;
            }
            writer.write(buffer, 0, count);
        }
    }

    public static void io(Reader reader, Writer writer) throws IOException {
        io(reader, writer, -1);
    }

    /**
     * @return a OutputStream that is synchronized
     */
    public static OutputStream synchronizedOutputStream(OutputStream origin) {
        return new SynchronizedOutputStream(origin);
    }

    public static OutputStream synchronizedOutputStream(OutputStream origin, Object lock) {
        return new SynchronizedOutputStream(origin, lock);
    }


    public static class SynchronizedOutputStream extends OutputStream {

        private OutputStream out;
        private Object lock;

        public SynchronizedOutputStream(OutputStream out) {
            // With no separate lock, the wrapped stream is itself the monitor, so other code that
            // synchronizes on that stream is serialized with these calls too.
            this(out, out);
        }

        public SynchronizedOutputStream(OutputStream out, Object lock) {
            this.out = out;
            this.lock = lock;
        }

        @Override
        public void write(byte[] b) throws IOException {
            // Every write, flush and close takes the same lock, so one thread's array write
            // through this wrapper is never interleaved with another thread's bytes.
            synchronized (lock) {
                out.write(b);
            }
        }

        @Override
        public void write(byte[] b, int off, int len) throws IOException {
            synchronized (lock) {
                out.write(b, off, len);
            }
        }

        @Override
        public void write(int b) throws IOException {
            synchronized (lock) {
                out.write(b);
            }
        }

        @Override
        public void flush() throws IOException {
            synchronized (lock) {
                out.flush();
            }
        }

        @Override
        public void close() throws IOException {
            synchronized (lock) {
                out.close();
            }
        }
    }

}
