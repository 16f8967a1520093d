/*
 * Builds a selectable's modifier by passing this container, its id and coordinates provider to
 * selectionDragModifier.
 */
package com.dalreren.perftest

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates

internal fun SelectionContainer.selectableModifier(
    selectableId: Long,
    layoutCoordinates: () -> LayoutCoordinates?,
): Modifier = selectionDragModifier(
    this,
    selectableId,
    layoutCoordinates
)
