/*
 * Stores ready-made composable lambdas for the points mall app bar. These are back and customer
 * service icons from the community resources, plus menu labels for point history and terms. Both
 * labels share this module's primary text color and the aliased menu text style, so changing
 * either one restyles both entries. The last lambda renders a whole PointsMallAppBar with only the
 * point center title set.
 */
package com.oplus.reward.ui.components

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.oplus.community.resources.R as CommunityR
import com.oplus.reward.R
import theme.AppTextStyles as ThemeTokens

/**
 * Both icons pass null as content description, so accessibility services treat them as decorative.
 * Neither icon sets a tint, so each takes the default content color.
 */
object ComposableSingletonsPointsMallAppBarKt {
    /** Back arrow icon. */
    val backIconLambda: @Composable () -> Unit = {
        Icon(painterResource(CommunityR.drawable.coui_back_arrow_normal), null)
    }

    /** Customer service icon. */
    val customerServiceIconLambda: @Composable () -> Unit = {
        Icon(painterResource(CommunityR.drawable.ic_customer_service), null)
    }

    /** "Point history" menu entry. */
    val pointHistoryLabelLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(CommunityR.string.nova_community_menu_point_history),
            color = colorResource(R.color.color_text_primary),
            style = ThemeTokens.menuTextStyle,
        )
    }

    /** "Terms" menu entry. */
    val termsLabelLambda: @Composable () -> Unit = {
        Text(
            text = stringResource(CommunityR.string.nova_community_menu_terms),
            color = colorResource(R.color.color_text_primary),
            style = ThemeTokens.menuTextStyle,
        )
    }

    /** App bar titled with the point center title and default options. */
    val titleLambda: @Composable () -> Unit = {
        PointsMallAppBar(
            pageTitle = stringResource(CommunityR.string.nova_community_title_point_center),
        )
    }
}
