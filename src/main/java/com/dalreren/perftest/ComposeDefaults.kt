/*
 * Holds shared Compose spacings and a content padding using the screen horizontal padding at start
 * and end.
 */
package com.dalreren.perftest

import androidx.compose.ui.unit.dp

internal object ComposeDefaults {
    val smallSpacing = 4.dp
    private val largeSpacing = 8.dp
    val contentPadding = paddingOf(
        start = screenHorizontalPadding,
        end = screenHorizontalPadding
    )
}
