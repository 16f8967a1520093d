/*
 * Draws a full-width horizontal line as a Spacer filled with the given color, optionally indented
 * from the start. A Hairline thickness is turned into one physical pixel.
 */
package com.dalreren.perftest

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun Divider(
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colors.onSurface.copy(alpha = 0.12f),
    thickness: Dp = 1.dp,
    startIndent: Dp = 0.dp
) {
    // At density 2.75, Hairline becomes 1 / 2.75 ≈ 0.36dp, which is one pixel.
    val targetThickness = if (thickness == Dp.Hairline) {
        (1f / LocalDensity.current.density).dp
    } else {
        thickness
    }
    Spacer(
        modifier
            .then(if (startIndent.value != 0f) Modifier.padding(start = startIndent) else Modifier)
            .fillMaxWidth()
            .height(targetThickness)
            .background(color = color)
    )
}
