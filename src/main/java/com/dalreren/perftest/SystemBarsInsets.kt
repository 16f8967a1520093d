/*
 * Builds window insets as the union of two insets that g0 returns for the given composer. When
 * tracing is active, Compose trace start and end events wrap the work.
 */
package com.dalreren.perftest

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.g0
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal fun systemBarsForVisualComponents(
    companion: WindowInsets.Companion,
    composer: Composer?,
    changed: Int
): WindowInsets {
    if (isTraceInProgress()) {
        traceEventStart(
            2011811170,
            changed,
            -1,
            "androidx.compose.material3.internal.<get-systemBarsForVisualComponents> (SystemBarsDefaultInsets.android.kt:25)"
        )
    }
    // Both g0 calls receive changed masked with 14; for example, changed 23 (binary 10111) masks
    // to 6 (00110).
    val changedMask = changed and 14
    val windowInsets = WindowInsetsUtils.union(
        g0.c(
            companion,
            composer,
            changedMask
        ),
        g0.b(
            companion,
            composer,
            changedMask
        )
    )
    // Re-checks tracing, so the end event is emitted only while a trace is in progress.
    if (isTraceInProgress()) {
        traceEventEnd()
    }
    return windowInsets
}
