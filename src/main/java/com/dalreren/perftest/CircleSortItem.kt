/*
 * Home-list item carrying a ThreadsSortBean whose sort can be swapped in place through
 * updateSortType; equality compares only the bean, while the hash adds the UI type's hash to the
 * bean's.
 */
package com.dalreren.perftest

import com.oplus.community.common.entity.ThreadsSortBean
import com.oplus.community.common.ui.umviewholder.HomeItemUiType

class CircleSortItem(data: ThreadsSortBean) : HomeItemType<ThreadsSortBean>(HomeItemUiType.CircleSort, data), SortUiModel {

    override fun updateSortType(sortType: ThreadsSortBean){ data = sortType }

    override fun equals(other: Any?): Boolean {
        return other is CircleSortItem && data == other.data
    }

    override fun hashCode(): Int {
        return uiType.hashCode() + data.hashCode()
    }
}
