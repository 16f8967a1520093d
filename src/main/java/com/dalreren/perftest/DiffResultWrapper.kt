/*
 * Pairs a diff value with a hasOverlap boolean for callers.
 */
package com.dalreren.perftest

class DiffResultWrapper(
    val diff: androidx.recyclerview.widget.j.e,
    val hasOverlap: Boolean
)
