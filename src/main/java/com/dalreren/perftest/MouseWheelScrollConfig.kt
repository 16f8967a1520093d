/*
 * Defines how mouse-wheel events become scroll offsets: by default wheels are not precise and
 * smooth scrolling is on, while each implementer computes the offset from the event and bounds
 * with Density in scope.
 */
package com.dalreren.perftest

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize

interface MouseWheelScrollConfig {

    fun isPreciseWheelScroll(event: PointerEvent): Boolean = false

    fun isSmoothScrollingEnabled(): Boolean = true

    fun Density.calculateMouseWheelScroll(
        event: PointerEvent,
        bounds: IntSize,
    ): Offset
}
