package com.oplus.reward.ui.medal

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import com.dalreren.perftest.LayoutMeasurer

/**
 * Custom placement invoked during layout to position the User Info Header content.
 *
 * @param measurer An instance of [LayoutMeasurer] responsible for actually placing the composables.
 * @param measurables The list of [Measurable] elements to be placed.
 * @param placeableMap A map associating each [Measurable] with its optional [Placeable],
 *                     allowing access to measured content during the placement phase.
 */

private class UserInfoHeaderPlacement(
    private val measurer: LayoutMeasurer,
    private val measurables: List<Measurable>,
    private val placeableMap: Map<Measurable, Placeable?>
) : (Placeable.PlacementScope) -> Unit {

    /**
     * Runs in the placement phase, after measuring; the measurer places every measurable using the
     * placeables recorded in placeableMap.
     */
    override fun invoke(scope: Placeable.PlacementScope) {
        measurer.performLayout(scope, measurables, placeableMap)
    }
}
