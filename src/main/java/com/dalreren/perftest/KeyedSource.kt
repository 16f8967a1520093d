/*
 * Supplies elements through an iterator and gives the key of each element.
 */
package com.dalreren.perftest

interface KeyedSource<T, K> {
    fun sourceIterator(): Iterator<T>
    fun keyOf(element: T): K
}
