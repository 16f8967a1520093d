/*
 * Holds one stored composable lambda that emits a 9dp-high Spacer. It is typed as a LazyItemScope
 * extension, so it can be passed straight to a lazy list item.
 */
package com.oplus.reward.ui.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object ComposableSingletonsMedalDetailsScreenKt {
    /** 9dp spacer item of the medal details list. */
    val spacerLambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(9.dp))
    }
}
