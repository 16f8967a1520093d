/*
 * Provides a composition-local Color that reads Color.Black wherever no enclosing provider
 * supplies another value.
 */
package com.dalreren.perftest

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.graphics.Color

internal val blackColorState: ProvidableCompositionLocal<Color> = compositionLocalOf { Color.Black }
