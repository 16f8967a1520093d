/*
 * Holds composable lambdas: a back-arrow icon tinted with the default state color and without a
 * content description, and a private app-bar preview with an empty title.
 */
package com.dalreren.perftest

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import com.oplus.community.resources.R.color
import com.oplus.reward.ui.components.MedalDetailsAppBar
import com.support.appcompat.R.drawable

internal object MedalDetailsComposables2 {
    val backArrowLambda: @Composable () -> Unit = {
        IconComponent2.PainterIcon(
            painterResource(drawable.coui_back_arrow_normal),
            null,
            tint = colorResource(color.color_state_default)
        )
    }

    private val previewLambda: @Composable () -> Unit = {
        MedalDetailsAppBar("")
    }
}
