/*
 * Builds a discarding sink and wraps sinks and sources as flows.
 */
package com.dalreren.perftest

fun discardingSink(): BufferSink {
    return DiscardingSink()
}

fun BufferSink.asReceiverFlow(): ReceiverFlow = BufferAdapter(this)

fun Source.asSenderFlow(): SenderFlow = SourceAdapter(this)
