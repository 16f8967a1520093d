/*
 * A layout modifier node that grows its child's reported size to at least a default minimum size
 * while a composition local enables this, then centers the child inside the larger box. The child
 * is measured with the incoming constraints unchanged, so only the node's own size grows. When the
 * node is detached or the local is off, the child's own size passes through.
 */
package com.dalreren.perftest

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.node.LayoutModifierNode
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.unit.Constraints
import kotlin.math.roundToInt

class MinimumSizeModifierNode : Modifier.Node(), CompositionLocalConsumerNode, LayoutModifierNode {

    override fun MeasureScope.measure(measurable: Measurable, constraints: Constraints): MeasureResult {
        // isAttached is checked first, so currentValueOf is read only while the node is attached.
        val shouldEnforceMinimumTouchTarget = isAttached && currentValueOf(MinimumSizeDefaults.enabledLocal())
        val minimumTouchTarget = MinimumSizeDefaults.defaultMinimumSize()
        val placeable = measurable.measure(constraints)
        val width = if (shouldEnforceMinimumTouchTarget) {
            maxOf(placeable.width, roundToPx(minimumTouchTarget.width))
        } else {
            placeable.width
        }
        val height = if (shouldEnforceMinimumTouchTarget) {
            maxOf(placeable.height, roundToPx(minimumTouchTarget.height))
        } else {
            placeable.height
        }
        // For a 30px wide child and a 48px minimum, width is 48 and x is round(18 / 2f) = 9.
        return layout(width, height) {
            // Center the content within the possibly enlarged bounds.
            placeable.place(
                x = ((width - placeable.width) / 2f).roundToInt(),
                y = ((height - placeable.height) / 2f).roundToInt(),
            )
        }
    }
}
