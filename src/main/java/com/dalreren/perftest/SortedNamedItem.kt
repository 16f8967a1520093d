/*
 * Holds a sort index plus two optional private strings, both defaulting to null.
 */
package com.dalreren.perftest

class SortedNamedItem(
    val sortedIndex: Int,
    private val name: String? = null,
    private val inlineClass: String? = null
)
