package com.dalreren.perftest

/**
 * A set of composition groups.
 */
interface CompositionGroups {
    /**
     * True if there are no groups
     */
    val isEmpty: Boolean

    /**
     * Returns the group for [identityToFind] if any; null by default
     */
    fun find(identityToFind: Any): CompositionGroup? = null

    /**
     * Returns the composition groups.
     */
    fun getCompositionGroups(): Iterable<CompositionGroup>
}
