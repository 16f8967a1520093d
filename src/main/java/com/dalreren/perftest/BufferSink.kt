/*
 * Declares a closeable, flushable sink that takes a Buffer2 source with a byte count and exposes a
 * Timeout; write, flush and close may throw IOException.
 */
package com.dalreren.perftest

import java.io.Closeable
import java.io.Flushable
import java.io.IOException

interface BufferSink : Closeable, Flushable {
    @Throws(IOException::class)
    fun write(source: Buffer2, byteCount: Long)

    @Throws(IOException::class)
    override fun flush()
    fun timeout(): Timeout

    @Throws(IOException::class)
    override fun close()
}
