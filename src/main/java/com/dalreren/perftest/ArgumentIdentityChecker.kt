package com.dalreren.perftest

/**
 * Determines whether two items carry identical arguments.
 */
interface ArgumentIdentityChecker {
    /**
     * Returns `true` if [first] and [second] have identical arguments.
     */
    fun identicalArguments(first: LayoutMarker, second: LayoutMarker): Boolean
}
