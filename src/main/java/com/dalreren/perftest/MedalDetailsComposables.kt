/*
 * Holds one composable lambda, created with a fixed key, that receives a qe7 scope and draws only
 * a 9 dp Gap, with tracing around it.
 */
package com.dalreren.perftest

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

object MedalDetailsComposables {
    val itemContent = ComposableLambdaKt.composableLambdaInstance(
        -1575597422,
        false
    ) { scope: qe7, composer: Composer, i: Int ->
        MedalDetailsItem(
            scope,
            composer,
            i
        )
    }
}

private fun MedalDetailsItem(scope: qe7, composer: Composer, i: Int) {
    // When the first argument is false and the composer allows skipping, the body is not run and
    // the group is skipped.
    if (composer.shouldExecute(i and 17 != 16, i and 1)) {
        if (ComposerKt.isTraceInProgress()) {
            // Trace events are emitted only while a trace is in progress, and the end call mirrors
            // this start.
            ComposerKt.traceEventStart(
                -1575597422,
                i,
                -1,
                "com.oplus.reward.ui.components.ComposableSingletons\$MedalDetailsScreenKt.lambda\$-1575597422.<anonymous> (MedalDetailsScreen.kt:546)"
            )
        }
        Gap(SizeKt.l(Modifier, Dp(9f)), composer, 6)
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd()
        }
    } else {
        composer.skipToGroupEnd()
    }
}
