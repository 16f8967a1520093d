/*
 * Placement lambda that hands the placement scope, the measurables and their measured placeables
 * to the ConstraintMeasurer's performLayout, so placement happens when the layout invokes it.
 */
package com.oplus.reward.ui.components

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import com.dalreren.perftest.ConstraintMeasurer

internal class PlacementBlock(
    private val measurer: ConstraintMeasurer,
    private val measurables: List<Measurable>,
    private val placeableMap: Map<Measurable, Placeable>
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(placementScope: Placeable.PlacementScope) {
        measurer.performLayout(placementScope, measurables, placeableMap)
    }
}
