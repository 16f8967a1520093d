/*
 * Compresses written bytes with a java.util.zip.Deflater and appends the output to the buffer of a
 * downstream sink. write feeds source segments to the deflater one at a time and drains the output
 * after each. flush drains with SYNC_FLUSH before flushing downstream. close finishes the stream,
 * ends the deflater and closes the sink, in that order.
 */
package com.dalreren.perftest

import java.io.IOException
import java.util.zip.Deflater
import kotlin.math.min

internal class DeflaterSink(
        private val sink: ReceiverFlow,
        private val deflater: Deflater
) : BufferSink {
    /**
     * A plain BufferSink is wrapped through SinkFactory.buffer so deflate can write straight into
     * its buffer's segments.
     */
    constructor(sink: BufferSink, deflater: Deflater) : this(SinkFactory.buffer(sink), deflater)

    private var closed = false

    @Throws(IOException::class)
    override fun write(source: Buffer2, byteCount: Long) {
        Checks.checkOffsetAndCount(source.size, 0, byteCount)
        var remaining = byteCount
        while (remaining > 0) {
            val head = source.head!!
            // Each pass takes only the head segment's unread bytes: with byteCount 10000 and a
            // head holding 8192 readable bytes, 8192 go in first and 1808 come from the next
            // segment.
            val toDeflate = min(remaining, (head.limit - head.pos).toLong()).toInt()
            deflater.setInput(head.data, head.pos, toDeflate)

            deflate(false)

            source.size -= toDeflate.toLong()
            head.pos += toDeflate
            if (head.pos == head.limit) {
                source.head = head.pop()
                SegmentPool.recycle(head)
            }

            remaining -= toDeflate.toLong()
        }
        // Clears the deflater's input so it holds no reference to segment arrays that were just
        // recycled.
        deflater.setInput(ByteArrays.empty(), 0, 0)
    }

    /**
     * @param syncFlush If true this performs a best-effort non-blocking flush which
     * guarantees that the deflator has sufficiently deflated the input but doesn't necessarily
     * close off the deflated stream.
     */
    @Throws(IOException::class)
    private fun deflate(syncFlush: Boolean) {
        val buffer = sink.buffer
        while (true) {
            val s = buffer.writableSegment(1)
            val deflated = try {
                if (syncFlush) {
                    deflater.deflate(
                            s.data,
                            s.limit,
                            8192 - s.limit,
                            Deflater.SYNC_FLUSH
                    )
                } else {
                    deflater.deflate(s.data, s.limit, 8192 - s.limit)
                }
            } catch (e: NullPointerException) {
                throw IOException("Deflater already closed", e)
            }

            if (deflated > 0) {
                s.limit += deflated
                buffer.size += deflated.toLong()
                sink.emitCompleteSegments()
            } else if (deflater.needsInput()) {
                if (s.pos == s.limit) {
                    // We allocated a tail segment, but didn't end up needing it. Recycle!
                    buffer.head = s.pop()
                    SegmentPool.recycle(s)
                }
                return
            }
        }
    }

    @Throws(IOException::class)
    fun finish() {
        deflater.finish()
        deflate(false)
    }

    @Throws(IOException::class)
    override fun close() {
        // closed is set even when a step throws, so a second close never retries.
        if (closed) return

        // Emit deflated data to the underlying sink. If this fails, we still need
        // to close the deflater and the sink; otherwise we risk leaking resources.
        var thrown: Throwable? = null
        try {
            finish()
        } catch (e: Throwable) {
            thrown = e
        }

        // Each cleanup step runs whatever failed before it, and only the first Throwable is
        // rethrown after all three.
        try {
            deflater.end()
        } catch (e: Throwable) {
            if (thrown == null) thrown = e
        }

        try {
            sink.close()
        } catch (e: Throwable) {
            if (thrown == null) thrown = e
        }

        closed = true

        if (thrown != null) throw thrown
    }

    @Throws(IOException::class)
    override fun flush() {
        deflate(true)
        sink.flush()
    }

    override fun timeout(): Timeout = sink.timeout()

    override fun toString(): String = "DeflaterSink($sink)"
}
