/*
 * Measures no children and places nothing, reporting a size equal to the incoming maximum width
 * and height.
 */
package com.dalreren.perftest

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints

/** Measure policy of an empty Layout. */
internal object EmptyMeasurePolicy : MeasurePolicy {
    /**
     * A no-op placement lambda, created once and shared by every measure pass.
     */
    private val placeAction: Placeable.PlacementScope.() -> Unit = { }

    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult = layout(
        constraints.maxWidth,
        constraints.maxHeight,
        placementBlock = placeAction
    )
}
