/*
 * Adds name lookup that may return null, beside non-null index lookup.
 */
package com.dalreren.perftest

internal interface ItemCollection2 : ItemCollection {
    operator fun get(name: String): Item?

    override operator fun get(index: Int): Item
}
