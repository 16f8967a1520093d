package com.dalreren.perftest

import com.oplus.community.common.ui.umviewholder.HomeItemUiType

/**
 * One row of the home feed's lists: its [type] (which also gives the row layout) and its [data].
 * DiffUtil matches rows through [areItemsTheSame] (the same row) and [areContentsTheSame] (by default equals: the same content).
 */
abstract class HomeItemType<T>(val type: HomeItemUiType, model: T) {
    var data: T = model

    val uiType: HomeItemUiType
        get() = type

    open fun areItemsTheSame(otherItem: HomeItemType<*>): Boolean =
        otherItem.type == type && otherItem.data == data

    open fun areContentsTheSame(otherItem: HomeItemType<*>): Boolean = this == otherItem
}
