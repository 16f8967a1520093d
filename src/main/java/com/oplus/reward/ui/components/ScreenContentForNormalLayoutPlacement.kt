/*
 * Placement lambda for the normal screen layout that does no placing itself and passes the scope,
 * children and shared map to the measurer in one call.
 */
package com.oplus.reward.ui.components

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import com.dalreren.perftest.ConstraintMeasurer

/**
 * 普通布局放置器
 * 负责放置 ScreenContentForNormal 中的内容
 */
@Suppress("RedundantVisibilityModifier")
class ScreenContentForNormalLayoutPlacement(
    private val measurer: ConstraintMeasurer,
    private val measurables: List<Measurable>,
    private val placeableMap: MutableMap<Measurable, Placeable>
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(placeable: Placeable.PlacementScope) {
        // The same map object is handed over on every invoke, so entries written by measure during
        // one pass are still present on the next.
        measurer.measure(placeable, measurables, placeableMap)
    }
}
