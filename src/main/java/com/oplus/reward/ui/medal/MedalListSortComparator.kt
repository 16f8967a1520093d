package com.oplus.reward.ui.medal

import com.dalreren.perftest.MedalGroup
import java.util.Comparator

/**
 * A [Comparator] implementation for sorting instances of [MedalGroup]
 * based on their `sortOrder` value.
 */
private class MedalListSortComparator<T> : Comparator<MedalGroup> {
    /**
     * Compares two [MedalGroup] instances for order.
     *
     * @param first The first [MedalGroup] object to be compared.
     * @param second The second [MedalGroup] object to be compared.
     * @return A negative integer, zero, or a positive integer as the first
     * argument is less than, equal to, or greater than the second,
     * based on the `sortOrder` value of each object.
     */
    override fun compare(
        first: MedalGroup,
        second: MedalGroup
    ): Int = compareValues(first.sortOrder, second.sortOrder)
}
