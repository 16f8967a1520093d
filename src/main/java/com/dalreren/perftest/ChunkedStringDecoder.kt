/*
 * Contract for decoding a string by handing each chunk to a callback.
 */
package com.dalreren.perftest

interface ChunkedStringDecoder {
    fun decodeStringChunked(consumeChunk: (String) -> Unit)
}
