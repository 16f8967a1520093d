/*
 * Int-backed sort sign; the private constructor permits only -1 and 1.
 */
package com.dalreren.perftest

@JvmInline
value class SortDirection private constructor(val value: Int) {

    companion object {
        val DESCENDING = SortDirection(-1)
        val ASCENDING = SortDirection(1)
    }
}
