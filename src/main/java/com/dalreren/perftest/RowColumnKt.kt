/*
 * These read a child's RowColumnParentData from its parentData and supply defaults when it is
 * missing: weight 0, fill true, no cross-axis alignment, and not relative.
 */
package com.dalreren.perftest

import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.layout.Placeable

internal val Placeable.rowColumnParentData: RowColumnParentData?
    get() = parentData as? RowColumnParentData

internal val IntrinsicMeasurable.rowColumnParentData: RowColumnParentData?
    get() = parentData as? RowColumnParentData

internal val RowColumnParentData?.weight: Float get() = this?.weight ?: 0f

internal val RowColumnParentData?.fill: Boolean get() = this?.fill ?: true

internal val RowColumnParentData?.crossAxisAlignment: CrossAxisAlignment?
    get() = this?.crossAxisAlignment

/**
 * This is false when there is no data or no alignment.
 */
internal val RowColumnParentData?.isRelative: Boolean
    get() = this.crossAxisAlignment?.isRelative ?: false
