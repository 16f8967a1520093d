/*
 * A set view of a persistent hash map's entries, backed directly by the map.
 */
package com.dalreren.perftest

class PersistentEntrySet<K, V>(
  private val map: PersistentHashMap<K, V>
) : AbstractPersistentSet<Map.Entry<K, V>>(), EntrySetMarker<Map.Entry<K, V>> {
  override val size: Int
    get() = map.size

  override fun iterator(): Iterator<Map.Entry<K, V>> {
    return PersistentEntryIterator(map.makeIterator())
  }

  override fun contains(element: Map.Entry<K, V>): Boolean {
    val actual = map[element.key]

    // A null lookup is ambiguous, so an entry with a null value matches only if its key is
    // present.
    return when {
      actual != null -> actual == element.value
      element.value != null -> false
      else -> map.containsKey(element.key)
    }
  }
}
