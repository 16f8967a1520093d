/*
 * Draft item that holds the chosen circle, which may be null. hasCircle, isSelectable, hasContent
 * and isRestricted are read from that circle each time they are asked. Instances come only from
 * the factory, which leaves isOnlyCanEditFlair false.
 */
package com.dalreren.perftest

import com.oplus.community.common.entity.CircleInfoDTO

/**
 * Draft item that holds the selected circle.
 */
class CircleItem private constructor(
    var circle: CircleInfoDTO?,
    var isOnlyCanEditFlair: Boolean = false,
) : BaseDraftItem() {
    override val hasCircle: Boolean
        get() = circle != null
    override val isSelectable: Boolean
        get() = hasCircle

    /** The draft check asks it as content: a circle is picked. */
    override fun hasContent(): Boolean = hasCircle

    /**
     * With no circle or no permission object, the result falls back to true.
     */
    fun hasFlairPermission() = circle?.permission?.hasPermission(4398046511104L) ?: true

    /**
     * This is true when any of the five status flags is true, and false when there is no circle.
     */
    val isRestricted
        get() = circle?.isNewCircle == true ||
                circle?.isEditMode == true || circle?.isSubmitted == true ||
                circle?.isCompleted == true || circle?.isArchived == true

    companion object Factory {
        fun create(
            circle: CircleInfoDTO? = null,
        ): CircleItem {
            return CircleItem(
                circle = circle,
            )
        }
    }
}
