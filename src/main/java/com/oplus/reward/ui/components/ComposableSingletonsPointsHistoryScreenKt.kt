/*
 * Keeps one composable lambda that emits a 16dp-high Spacer. As a LazyItemScope extension, it fits
 * a lazy list item slot, and the object holds a single instance.
 */
package com.oplus.reward.ui.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object ComposableSingletonsPointsHistoryScreenKt {
    /** 16dp spacer item of the points history list. */
    val spacerLambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(16.dp))
    }
}
