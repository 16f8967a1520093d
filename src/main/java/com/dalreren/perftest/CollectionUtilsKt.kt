/*
 * Reuses a collection that is already an ArrayList instead of copying it; any other collection is
 * copied, with unchecked element casts.
 */
package com.dalreren.perftest

import java.util.ArrayList

internal fun <T> Collection<*>.toArrayList(): ArrayList<T> {
    return when (this) {
        is ArrayList<*> -> this as ArrayList<T>

        else -> ArrayList(this as Collection<T>)
    }
}
