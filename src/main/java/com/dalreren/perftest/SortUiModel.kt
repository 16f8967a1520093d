package com.dalreren.perftest

import com.oplus.community.common.entity.ThreadsSortBean

/** A list row that shows the current sort choice and is told when it changes. */
interface SortUiModel {
    fun updateSortType(sortType: ThreadsSortBean)
}
