/*
 * Holds two composable lambdas for a simple app bar, each created once with a fixed key. One draws
 * the back arrow icon tinted with the default state color. The other nests a simpleAppBar titled
 * with the point history label string. Both follow the same pattern: skip when the composer allows
 * it, otherwise run the body with optional trace events around it.
 */
package com.dalreren.perftest

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.res.ColorResources_androidKt
import androidx.compose.ui.res.PainterResources_androidKt
import androidx.compose.ui.res.StringResources_androidKt
import com.oplus.community.resources.R
import com.support.appcompat.R as SupportR

object SimpleAppBarComposables {
    /**
     * Shared lambda for the back button, keyed -435712534, with the same key as its trace event.
     */
    val backButtonLambda =
        ComposableLambdaKt.composableLambdaInstance(
            -435712534,
            false,
        ) { composer: Composer, i: Int ->
            BackButtonIcon(
                composer,
                i,
            )
        }

    /**
     * Shared lambda for the point history bar, keyed -1210376393, with the same key as its trace
     * event.
     */
    val historyIconLambda =
        ComposableLambdaKt.composableLambdaInstance(
            -1210376393,
            false,
        ) { composer: Composer, i: Int ->
            PointHistoryIcon(
                composer,
                i,
            )
        }

    private fun BackButtonIcon(
        composer: Composer,
        i: Int,
    ) {
        // Runs the body unless the flag check is false and the composer allows skipping, in which
        // case the previous output is kept via skipToGroupEnd.
        if (composer.shouldExecute(i and 3 != 2, i and 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    -435712534,
                    i,
                    -1,
                    "com.oplus.reward.ui.components.ComposableSingletons\$SimpleAppBarKt.lambda\$-435712534.<anonymous> (SimpleAppBar.kt:48)",
                )
            }
            // The painter and the color are both resolved through the composer, so resource
            // lookups happen during composition.
            IconComponent.Icon(
                PainterResources_androidKt.painterResource(
                    SupportR.drawable.coui_back_arrow_normal,
                    composer,
                    0,
                ),
                null,
                null,
                ColorResources_androidKt.colorResource(R.color.color_state_default, composer, 0),
                composer,
                48,
                4,
            )
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }

    private fun PointHistoryIcon(
        composer: Composer,
        i: Int,
    ) {
        // Uses the same skip condition as the back button lambda.
        if (composer.shouldExecute(i and 3 != 2, i and 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                    -1210376393,
                    i,
                    -1,
                    "com.oplus.reward.ui.components.ComposableSingletons\$SimpleAppBarKt.lambda\$-1210376393.<anonymous> (SimpleAppBar.kt:68)",
                )
            }
            // The title string is read from resources in the current composition before being
            // passed on.
            simpleAppBar(
                StringResources_androidKt.stringResource(
                    R.string.nova_community_label_point_history,
                    composer,
                    0,
                ),
                false,
                null,
                composer,
                0,
                6,
            )
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
