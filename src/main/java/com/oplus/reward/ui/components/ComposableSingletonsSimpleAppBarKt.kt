package com.oplus.reward.ui.components

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.oplus.reward.R

/**
 * Slots for the simple app bar. The title comes from the reward module's point history string, not
 * the community menu string used elsewhere.
 */
object ComposableSingletonsSimpleAppBarKt {
    /** Back arrow icon of the simple app bar. */
    val backIconLambda: @Composable () -> Unit = {
        Icon(
            painterResource(R.drawable.coui_back_arrow_normal),
            null,
            tint = colorResource(R.color.color_state_default),
        )
    }

    /** App bar titled "point history" with default options. */
    val pointHistoryTitleLambda: @Composable () -> Unit = {
        SimpleAppBar(
            title = stringResource(R.string.nova_community_label_point_history),
        )
    }
}
