package com.oplus.reward.ui.medal

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import com.dalreren.perftest.LayoutMeasurer

/**
 * Performs placement.
 *
 * @param measurer Measurer instance
 * @param measurables List of measurables
 * @param placeableMap Map of Measurable to Placeable
 */
private class MedalsGroupLabelPlacement(
    private val measurer: LayoutMeasurer,
    private val measurables: List<Measurable>,
    private val placeableMap: Map<Measurable, Placeable?>
) : (Placeable.PlacementScope) -> Unit {
    /**
     * Runs in the placement phase, after measuring, so placeableMap holds the results; the
     * measurer does all positioning.
     */
    override fun invoke(scope: Placeable.PlacementScope) {
        measurer.performLayout(scope, measurables, placeableMap)
    }
}
