/*
 * Compresses a message buffer in place with a raw deflater at default compression: the input is
 * deflated and flushed into a private output buffer, its end is trimmed or padded, and the result
 * is moved back into the caller's buffer.
 */
package com.dalreren.perftest

import java.io.Closeable
import java.util.zip.Deflater
import okio.ByteString

internal class MessageDeflater(
    private val noContextTakeover: Boolean,
) : Closeable {
    private val outputBuffer: Buffer = Buffer()
    private val deflater = Deflater(-1, true)
    private val deflaterSink = DeflaterSink(outputBuffer, deflater)

    private fun Buffer.endsWithSuffix(suffix: ByteString) = rangeEquals(size - suffix.size, suffix)

    fun deflate(buffer: Buffer) {
        // The output buffer must be empty on entry; the final write drains it, so each call starts
        // fresh.
        require(outputBuffer.size == 0L)

        // Resetting drops the compression history, so this message compresses without depending on
        // earlier ones.
        if (noContextTakeover) {
            deflater.reset()
        }

        deflaterSink.write(buffer, buffer.size)
        deflaterSink.flush()

        // Drop the 4-byte suffix left by the flush
        if (outputBuffer.endsWithSuffix(DeflateTrailer.suffix())) {
            val truncatedSize = outputBuffer.size - 4
            outputBuffer.readAndWriteUnsafe().use { cursor ->
                cursor.resizeBuffer(truncatedSize)
            }
        } else {
            outputBuffer.writeByte(0)
        }

        buffer.write(outputBuffer, outputBuffer.size)
    }

    override fun close() {
        deflaterSink.close()
    }
}
