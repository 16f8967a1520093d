/*
 * Caches compute results per Java class in a concurrent map, including null results wrapped in a
 * SerializerHolder.
 */
package com.dalreren.perftest

import java.util.concurrent.ConcurrentHashMap

internal class TypeCache<T : Any>(
    private val compute: (KClassRef<*>) -> ComposeTypeMarker<T>?,
) : SerializerCache<T> {
    private val cache = ConcurrentHashMap<Class<*>, SerializerHolder<T>>()

    override operator fun get(key: KClassRef<Any>): ComposeTypeMarker<T>? {
        val jClass = key.javaClassOf()
        val holder = cache[jClass] ?: SerializerHolder(compute.invoke(key)).also {
            // If two threads race, compute may run twice, but putIfAbsent keeps the first holder
            // and that holder's serializer is returned.
            cache.putIfAbsent(jClass, it)?.let { cached -> return cached.serializer }
        }
        return holder.serializer
    }

    /**
     * This is true even when the stored holder wraps null.
     */
    override fun isStored(key: KClassRef<*>): Boolean = cache.containsKey(key.javaClassOf())
}
