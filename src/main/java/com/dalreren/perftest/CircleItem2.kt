/*
 * Wraps a circle list as a home list item whose equality depends only on the contained circle
 * list.
 */
package com.dalreren.perftest

import com.oplus.community.common.ui.umviewholder.HomeItemUiType

class CircleItem2(data: CircleList) :
    HomeItemType<CircleList>(HomeItemUiType.Circle, data) {

    private fun isSameItem(other: CircleList): Boolean = data.circleList == other.circleList

    override fun equals(other: Any?): Boolean =
        other is CircleItem2 && isSameItem(other.data)

    override fun hashCode(): Int {
        var result = uiType.hashCode()
        // Adds the list hash directly to the UI type hash, so two items that are equal by
        // circleList and share a UI type hash alike.
        result = result + data.circleList.hashCode()
        return result
    }
}
