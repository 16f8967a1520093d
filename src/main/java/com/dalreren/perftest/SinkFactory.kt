/*
 * Static entry points that turn files, streams and sockets into BufferSink, SocketSink and
 * ReadSource objects, and wrap those into receiver and sender flows. Each method makes exactly one
 * call: stream cases go to StreamAdapters, flow cases to asReceiverFlow or asSenderFlow, and
 * blackhole to createBuffer.
 */
package com.dalreren.perftest

import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.Socket

object SinkFactory {

    @JvmStatic
    fun buffer(sink: BufferSink): ReceiverFlow {
        return sink.asReceiverFlow()
    }

    @JvmStatic
    fun buffer(source: ReadSource): SenderFlow {
        return source.asSenderFlow()
    }

    @JvmStatic
    fun blackhole(): BufferSink {
        return createBuffer()
    }

    /**
     * append defaults to true, so Kotlin callers that omit it add to the end of an existing file.
     * The declared FileNotFoundException is visible to Java callers.
     */
    @JvmStatic
    @Throws(FileNotFoundException::class)
    fun appendingSink(file: File, append: Boolean = true): BufferSink {
        return StreamAdapters.appendingFileSink(file, append)
    }

    @JvmStatic
    fun sink(stream: OutputStream): BufferSink {
        return StreamAdapters.outputStreamSink(stream)
    }

    @JvmStatic
    @Throws(IOException::class)
    fun sink(socket: Socket): SocketSink {
        return StreamAdapters.socketSink(socket)
    }

    @JvmStatic
    @Throws(FileNotFoundException::class)
    fun source(file: File): ReadSource {
        return StreamAdapters.fileSource(file)
    }

    @JvmStatic
    fun source(stream: InputStream): ReadSource {
        return StreamAdapters.inputStreamSource(stream)
    }
}
