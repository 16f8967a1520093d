/*
 * Holds a mutable list of entries, with an initial capacity of one.
 */
package com.dalreren.perftest

class ItemListHolder {
    val items: MutableList<ListEntry> = ArrayList(1)
}
