package com.dalreren.perftest

import com.oplus.community.common.entity.ThreadsSortBean

/**
 * Told when the sort control of a list screen is clicked; [binding] is the screen's binding that
 * holds the sort control, [sortType] the sort shown when it was clicked.
 */
interface SortClickListener<B> {
    fun onSortClicked(binding: B, sortType: ThreadsSortBean)
}
