/*
 * Wraps a CircleTab as an ExploreTabHorizontal home item; equality and hash depend only on the tab
 * title, so items with equal titles match.
 */
package com.dalreren.perftest

import com.oplus.community.common.ui.umviewholder.HomeItemUiType

class ExploreTabItem(data: CircleTab) : HomeItemType<CircleTab>(HomeItemUiType.ExploreTabHorizontal, data) {
    override fun equals(other: Any?): Boolean {
        return if (other is ExploreTabItem) {
            data.title == other.data.title
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return uiType.hashCode() + data.title.hashCode()
    }
}
