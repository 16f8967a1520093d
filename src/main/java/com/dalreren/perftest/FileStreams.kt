/*
 * Extension helpers that wrap Java files, streams and sockets in this codebase's sink and source
 * types. Stream-based helpers get a fresh Timeout, while fileSource uses Timeout.NONE.
 */
package com.dalreren.perftest

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.Socket

/**
 * Append defaults to false, so the file is truncated unless true is passed.
 */
@Throws(FileNotFoundException::class)
fun File.appendingFileSink(append: Boolean = false) = FileOutputStream(this, append).toSink()

/** Returns a sink that writes to `outputStream`. */
fun OutputStream.toSink(): BufferSink = SinkImpl(this, Timeout())

@Throws(IOException::class)
fun Socket.socketSink(): SocketSink = SocketSinkImpl(this)

@Throws(FileNotFoundException::class)
fun File.fileSource(): Source = SourceImpl(FileInputStream(this), Timeout.NONE)

/** Returns a source that reads from `inputStream`. */
fun InputStream.source(): Source = SourceImpl(this, Timeout())
