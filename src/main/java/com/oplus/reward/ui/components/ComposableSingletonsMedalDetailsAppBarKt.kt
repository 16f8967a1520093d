package com.oplus.reward.ui.components

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import com.oplus.reward.R

/**
 * Shared slots for the medal details app bar. The icon is tinted with the default state colour,
 * and the bar has an empty title, so only the back arrow shows.
 */
object ComposableSingletonsMedalDetailsAppBarKt {
    /** Back arrow icon of the medal details app bar. */
    val backIconLambda: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.coui_back_arrow_normal),
            null,
            tint = colorResource(R.color.color_state_default),
        )
    }

    /** App bar with an empty title and default options. */
    val medalAppBarLambda: @Composable () -> Unit = {
        MedalDetailsAppBar(
            title = "",
        )
    }
}
