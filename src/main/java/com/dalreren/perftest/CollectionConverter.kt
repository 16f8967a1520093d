package com.dalreren.perftest

/**
 * Helper for converting [Collection] to [ArrayList].
 */
object CollectionConverter {
    /**
     * JvmStatic lets Java callers use this without going through INSTANCE.
     */
    @JvmStatic
    fun <T> toArrayList(collection: Collection<*>): ArrayList<T> =
        CollectionUtils.toArrayList(collection)
}
