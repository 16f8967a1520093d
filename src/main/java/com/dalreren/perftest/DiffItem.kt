package com.dalreren.perftest

/**
 * A row of a list adapter that tells its own view type and how it compares with another row for
 * DiffUtil: [areItemsTheSame] for identity, [areContentsTheSame] for an unchanged look.
 */
interface DiffItem {
    val itemViewType: Int

    fun areItemsTheSame(otherItem: DiffItem): Boolean

    fun areContentsTheSame(otherItem: DiffItem): Boolean = this == otherItem
}
