/*
 * Holds one paging load-state snapshot: the refresh, prepend and append states plus the source and
 * optional mediator LoadStates. Equality covers all five values, and two private flags summarise
 * idleness and errors across source and mediator.
 */
package com.dalreren.perftest

import androidx.paging.LoadState
import androidx.paging.LoadStates

class PagingSnapshot(
    val refresh: LoadState,
    val prepend: LoadState,
    val append: LoadState,
    val source: LoadStates,
    val mediator: LoadStates? = null
) {

    /**
     * Idle only when the source is idle and the mediator is either absent or idle as well.
     */
    private val isIdle = source.isIdle &&
            ((mediator == null) || mediator.isIdle)

    /**
     * A missing mediator counts as having no error, so only the source decides in that case.
     */
    private val hasError = source.hasError ||
            (mediator?.hasError ?: false)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as PagingSnapshot

        if (refresh != other.refresh) return false
        if (prepend != other.prepend) return false
        if (append != other.append) return false
        if (source != other.source) return false
        if (mediator != other.mediator) return false

        return true
    }

    /**
     * Uses the usual 31-multiplier combination over the same five fields as equals; a null
     * mediator adds 0, so two snapshots without a mediator hash alike.
     */
    override fun hashCode(): Int {
        var result = refresh.hashCode()
        result = 31 * result + prepend.hashCode()
        result = 31 * result + append.hashCode()
        result = 31 * result + source.hashCode()
        result = 31 * result + (mediator?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // The text names CombinedLoadStates rather than this class.
        return "CombinedLoadStates(refresh=$refresh, " +
                "prepend=$prepend, " +
                "append=$append, " +
                "source=$source, " +
                "mediator=$mediator)"
    }
}
