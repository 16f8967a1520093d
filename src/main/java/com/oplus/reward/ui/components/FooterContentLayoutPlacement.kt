/*
 * Placement lambda for a footer layout that holds a measurer, the child list and a
 * measurable-to-placeable map, and hands all of them to the measurer when placement runs.
 */
package com.oplus.reward.ui.components

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import com.dalreren.perftest.ConstraintMeasurer

/**
 * 底部内容布局放置器
 * 负责放置 FooterContent 中的内容项
 */
@Suppress("RedundantVisibilityModifier")
class FooterContentLayoutPlacement(
    private val measurer: ConstraintMeasurer,
    private val measurables: List<Measurable>,
    private val placeableMap: MutableMap<Measurable, Placeable>
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(placeable: Placeable.PlacementScope) {
        // The parameter is the PlacementScope, forwarded unchanged; the map is the caller's own
        // instance, so any entries measure writes stay visible to whoever built this object.
        measurer.measure(placeable, measurables, placeableMap)
    }
}
