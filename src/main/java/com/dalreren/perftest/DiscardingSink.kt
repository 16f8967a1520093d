/*
 * A sink that throws away everything written by skipping those bytes in the source buffer, with no
 * timeout.
 */
package com.dalreren.perftest

internal class DiscardingSink : BufferSink {
    override fun close() {}
    override fun flush() {}
    override fun timeout(): Timeout = Timeout.NONE

    override fun write(source: Buffer, byteCount: Long) {
        source.skip(byteCount)
    }
}
