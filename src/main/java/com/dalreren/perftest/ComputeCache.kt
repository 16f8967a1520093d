/*
 * Caches compute results per class key. Each result is wrapped in a SerializerHolder and kept in a
 * KeyedStore under CacheKeys.keyOf(key).
 */
package com.dalreren.perftest

internal class ComputeCache<T>(
    val compute: Invoker<KClassRef<*>, ComposeTypeMarker<T>>
) : InstanceStore<T> {

    private val cache =
        KeyedStore<SerializerHolder<T>>()

    override fun get(key: KClassRef<Any>): ComposeTypeMarker<T> {

        val entry = cache.get(
            CacheKeys.keyOf(key)
        )

        // Returns the holder already in the entry when there is one. Otherwise getOrCreate builds
        // one from compute(key), and the holder's serializer is returned.
        return (entry.value.get()
            ?: entry.getOrCreate {
                SerializerHolder(
                    compute(key)
                )
            }).serializer
    }

    override fun isStored(key: KClassRef<*>): Boolean {

        return cache.contains(
            CacheKeys.keyOf(key)
        )
    }
}
