/*
 * Holds two shared composable lambdas that each take a RowScopeModifiers, a Composer and a change
 * mask. Each lambda asks the composer whether to run. If it runs, it opens and closes a trace
 * section only while tracing is active. If not, it skips to the end of its group.
 */
package com.dalreren.perftest

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

/**
 * Composable singleton lambdas of the app bar; their bodies only emit trace events.
 */
internal object AppBarComposables {
    /**
     * The same integer is given to the lambda factory as its key and to traceEventStart as the
     * trace key, and the false flag is passed through as given.
     */
    val appBarLambdaOne: (RowScopeModifiers, Composer, Int) -> Unit = ComposableLambdaFactory.composableLambda(
        269254275, false,
    ) { _: RowScopeModifiers, composer: Composer, changed: Int ->
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            // Tracing is checked separately before the start and before the end, and nothing runs
            // between them.
            if (isTraceInProgress()) {
                traceEventStart(
                    269254275,
                    changed,
                    -1,
                    "androidx.compose.material.ComposableSingletons\$AppBarKt.lambda\$269254275.<anonymous> (AppBar.kt:88)"
                )
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // When shouldExecute returns false, skipToGroupEnd lets the composer pass over this
            // lambda's group without running its body.
            composer.skipToGroupEnd()
        }
    } as (RowScopeModifiers, Composer, Int) -> Unit

    /**
     * Built exactly like appBarLambdaOne, except for its own key and trace label.
     */
    val appBarLambdaTwo: (RowScopeModifiers, Composer, Int) -> Unit = ComposableLambdaFactory.composableLambda(
        1260131259, false,
    ) { _: RowScopeModifiers, composer: Composer, changed: Int ->
        if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
            if (isTraceInProgress()) {
                traceEventStart(
                    1260131259,
                    changed,
                    -1,
                    "androidx.compose.material.ComposableSingletons\$AppBarKt.lambda\$1260131259.<anonymous> (AppBar.kt:164)"
                )
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    } as (RowScopeModifiers, Composer, Int) -> Unit
}
