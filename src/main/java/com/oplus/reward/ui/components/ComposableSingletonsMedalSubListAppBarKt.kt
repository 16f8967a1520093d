package com.oplus.reward.ui.components

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import com.oplus.reward.R

/**
 * Slots for the medal sub-list. These match the medal details ones: the bar is still
 * MedalDetailsAppBar with an empty title, so both screens look alike.
 */
object ComposableSingletonsMedalSubListAppBarKt {
    /** Back arrow icon of the medal sub-list app bar. */
    val backIconLambda: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.coui_back_arrow_normal),
            null,
            tint = colorResource(R.color.color_state_default),
        )
    }

    /** App bar with an empty title and default options. */
    val subListAppBarLambda: @Composable () -> Unit = {
        MedalDetailsAppBar(
            title = "",
        )
    }
}
