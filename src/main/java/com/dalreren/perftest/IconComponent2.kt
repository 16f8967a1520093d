/*
 * Draws a Painter as an icon inside a Box, by default tinted with the current content colour and
 * alpha. The box takes the painter's intrinsic size, or 24 dp when the painter has none, and the
 * image is scaled with ContentScale.Fit. Accessibility semantics are added only when a description
 * is given.
 */
package com.dalreren.perftest

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.toolingGraphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

@Composable
fun PainterIcon(
    painter: Painter,
    contentDescription: String?,
    modifier: Modifier = Modifier,
    tint: Color = LocalContentColor.current.copy(LocalContentAlpha.current)
) {
    Box(
        modifier.toolingGraphicsLayer()
            .sizeModifierFor(painter)
            .paint(
                painter,
                contentScale = ContentScale.Fit,
                colorFilter = remember(tint) {
                    // Remembered per tint so that recompositions reuse the same filter;
                    // Color.Unspecified gives no filter and keeps the painter's own colours.
                    if (tint == Color.Unspecified) null else ColorFilter.tint(tint)
                }
            )
            .then(
                if (contentDescription != null) {
                    Modifier.semantics {
                        this.contentDescription = contentDescription
                        this.role = Role.Image
                    }
                } else {
                    Modifier
                }
            )
    )
}

private fun Modifier.sizeModifierFor(painter: Painter): Modifier {
    return this.then(
        if (painter.intrinsicSize != Size.Unspecified &&
            !painter.intrinsicSize.isUnspecified
        ) {
            Modifier
        } else {
            IconSizeModifier
        }
    )
}

private val IconSizeModifier = Modifier.size(24.dp)

private val Size.isUnspecified: Boolean
    get() = width.isInfinite() && height.isInfinite()
