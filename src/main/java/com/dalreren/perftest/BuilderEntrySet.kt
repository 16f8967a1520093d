/*
 * Presents a MapBuilder's entries as a mutable set that reads and writes through to the builder,
 * so size, clear and removal act on it directly; adding entries throws.
 */
package com.dalreren.perftest

class BuilderEntrySet<K, V>(private val builder: MapBuilder<K, V>) : AbstractSetBase<MutableMap.MutableEntry<K, V>, K, V>() {
    override val size: Int
        get() = builder.size

    override fun containsEntry(element: MutableMap.MutableEntry<out K, out V>): Boolean {
        val value = element.key.let(builder::get)
        // A null lookup is ambiguous, so the entry matches only if its own value is null and the
        // key is really present.
        if (value != null) return value == element.value
        return element.value == null && builder.containsKey(element.key)
    }

    override fun clear() = builder.clear()

    override fun removeEntry(element: MutableMap.MutableEntry<out K, out V>): Boolean {
        return builder.remove(element.key, element.value)
    }

    override fun add(element: MutableMap.MutableEntry<K, V>): Boolean =
        throw UnsupportedOperationException()

    override fun iterator(): MutableIterator<MutableMap.MutableEntry<K, V>> = BuilderEntryIterator(builder)
}
