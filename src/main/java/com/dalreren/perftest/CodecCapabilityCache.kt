package com.dalreren.perftest

/**
 * The largest video size each MIME type's decoders take, found once per process (a lookup that
 * found nothing is kept as null too).
 */
object CodecCapabilityCache {
    private val sizes = HashMap<String, Pair<Int, Int>?>()

    @Synchronized
    fun hasCached(mimeType: String): Boolean = sizes.containsKey(mimeType)

    @Synchronized
    fun cached(mimeType: String): Pair<Int, Int>? = sizes[mimeType]

    @Synchronized
    fun store(mimeType: String, size: Pair<Int, Int>?) {
        sizes[mimeType] = size
    }
}
