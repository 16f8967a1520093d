/*
 * Placement lambda for a task item that keeps the measurer, children and map from construction and
 * delegates the placement pass to the measurer.
 */
package com.oplus.reward.ui.components

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import com.dalreren.perftest.ConstraintMeasurer

/**
 * 任务项内容布局放置器
 * 负责放置 TaskItemContent 中的内容项
 */
@Suppress("RedundantVisibilityModifier")
class TaskItemContentLayoutPlacement(
    private val measurer: ConstraintMeasurer,
    private val measurables: List<Measurable>,
    private val placeableMap: MutableMap<Measurable, Placeable>
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(placeable: Placeable.PlacementScope) {
        // Nothing is placed here directly; all positioning depends on what measure does with the
        // forwarded scope and the shared mutable map.
        measurer.measure(placeable, measurables, placeableMap)
    }
}
