/*
 * A read-only collection of CollectionItem values that adds lookup by index.
 */
package com.dalreren.perftest

interface ItemCollection : Collection<CollectionItem> {
    fun get(index: Int): CollectionItem
}
