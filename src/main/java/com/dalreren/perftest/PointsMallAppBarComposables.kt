package com.dalreren.perftest

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.oplus.community.resources.R

/**
 * Shared composable contents of the points mall app bar.
 */
object PointsMallAppBarComposables {
    // Back Arrow Icon
    val backIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = com.support.appcompat.R.drawable.coui_back_arrow_normal),
            contentDescription = null,
        )
    }

    // Customer Service Icon
    val customerServiceIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_customer_service),
            contentDescription = null,
        )
    }

    // Point history menu item text
    val pointHistoryMenuText: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.nova_community_menu_point_history),
            color = colorResource(id = R.color.color_text_primary),
            style = AppTextStyles.menuItemStyle(),
        )
    }

    // Terms menu item text
    val termsMenuText: @Composable () -> Unit = {
        Text(
            text = stringResource(R.string.nova_community_menu_terms),
            color = colorResource(id = R.color.color_text_primary),
            style = AppTextStyles.menuItemStyle(),
        )
    }

    // App bar with the point center title
    private val pointCenterAppBar: @Composable () -> Unit = {
        PointsMallAppBar(
            title = stringResource(R.string.nova_community_title_point_center),
        )
    }
}
