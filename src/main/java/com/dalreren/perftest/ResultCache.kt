/*
 * Concurrent map storing one Result for each list of type keys.
 */
package com.dalreren.perftest

import java.util.concurrent.ConcurrentHashMap

internal class ResultCache<T> {
    val cache = ConcurrentHashMap<List<TypeKey>, Result<ComposeTypeMarker<T>>>()
}
