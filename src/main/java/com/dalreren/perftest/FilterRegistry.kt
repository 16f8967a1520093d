/*
 * A process-wide registry that stores a filter or filter set under a fresh random UUID string and
 * returns that key, so the key can later be used to fetch the filter.
 */
package com.dalreren.perftest

import java.util.UUID

object FilterRegistry {
    /**
     * Both maps start null and are created on the first put; clearAll empties them but keeps them.
     */
    private var filterSets: MutableMap<String, Set<Any?>>? = null
    private var filterMap: MutableMap<String, MediaFilter>? = null

    fun putFilterSet(filters: Set<Any?>): String {
        if (filterSets == null) {
            filterSets = LinkedHashMap()
        }
        val key = UUID.randomUUID().toString()
        filterSets?.put(key, filters)
        return key
    }

    fun putFilter(filter: MediaFilter): String {
        if (filterMap == null) {
            filterMap = LinkedHashMap()
        }
        val key = UUID.randomUUID().toString()
        filterMap?.put(key, filter)
        return key
    }

    /**
     * Returns null for an unknown key, or when nothing has been put yet.
     */
    fun getFilter(key: String): MediaFilter? {
        return filterMap?.get(key)
    }

    fun clearAll() {
        filterSets?.clear()
        filterMap?.clear()
    }
}
