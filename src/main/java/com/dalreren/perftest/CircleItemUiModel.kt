package com.dalreren.perftest

import com.oplus.community.common.entity.CircleInfoDTO

/**
 * One cell of the joined-circles row on the "my circles" page: a joined [circle], or the add
 * button at the row's end that opens the list of all joined circles.
 */
class CircleItemUiModel(
    val circle: CircleInfoDTO? = null,
    val isAddButton: Boolean = false,
) {
    /** The cell's view type: 2 for the add button, 1 for a circle. */
    val viewType: Int
        get() = if (isAddButton) 2 else 1
}
