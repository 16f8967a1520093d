/*
 * Supplies background and content colors as composable observable state, each chosen by whether
 * the component is enabled.
 */
package com.dalreren.perftest

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal interface BackgroundContentColors {
    @Composable
    fun backgroundColor(
        enabled: Boolean,
    ): ObservableState<Color>

    @Composable
    fun contentColor(
        enabled: Boolean,
    ): ObservableState<Color>
}
