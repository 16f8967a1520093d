/*
 * Holds two stored composable lambdas. One renders PointsMallScreen, and the other is a
 * LazyItemScope Spacer passed through i with 24.dp for lazy list use.
 */
package com.oplus.reward.ui.components

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.i
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object ComposableSingletonsPointsMallScreenKt {
    /**
     * Calls PointsMallScreen with every parameter left at its default.
     */
    val headerLambda: @Composable () -> Unit = {
        PointsMallScreen()
    }

    /** 24dp spacer item of the points mall list. */
    val spacerLambda: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.i(24.dp))
    }
}
