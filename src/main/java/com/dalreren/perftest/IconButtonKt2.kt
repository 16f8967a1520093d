/*
 * Draws a clickable box that is at least the minimum touch target size, centres the content in it
 * and shows an unbounded ripple of RippleRadius on press. When the button is disabled, the content
 * receives ContentAlpha.disabled through LocalContentAlpha in place of the alpha already in scope.
 * Nested content therefore dims without any checks of its own, and an enabled button passes the
 * surrounding alpha on unchanged.
 */
package com.dalreren.perftest

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp

@Composable
public fun IconButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: InteractionEmitter? = null,
    content: @Composable () -> Unit
) {
    Box(
        modifier
            .minimumTouchTargetSize()
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(
                    bounded = false,
                    radius = RippleRadius
                ),
                enabled = enabled,
                role = Role.Button,
                onClick = onClick
            ),
        contentAlignment = Alignment.Center
    ) {
        val contentAlpha = if (enabled) LocalContentAlpha.current else ContentAlpha.disabled
        CompositionLocalProvider(LocalContentAlpha provides contentAlpha, content = content)
    }
}

// Radius of the unbounded ripple shown on press
private val RippleRadius = 24.dp
