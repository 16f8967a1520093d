/*
 * Clips a modifier by orientation and defines the shared DefaultCornerRadius of 30 dp.
 */
package com.dalreren.perftest

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

val DefaultCornerRadius = 30.dp

/**
 * 根据布局方向选择裁剪形状
 */
internal fun Modifier.clipByOrientation(orientation: Orientation): Modifier {
    // The clip is chained after the existing modifiers: VerticalClipShape for vertical layouts and
    // HorizontalClipShape for all others.
    return this.then(
        if (orientation == Orientation.Vertical) {
            Modifier.clip(VerticalClipShape)
        } else {
            Modifier.clip(HorizontalClipShape)
        },
    )
}
