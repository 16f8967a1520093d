/*
 * File-private holder of a ComposeTypeMarker for a non-null type T.
 */
package com.dalreren.perftest

private class CachedValue<T : Any>(
    val serializer: ComposeTypeMarker<T>
)
