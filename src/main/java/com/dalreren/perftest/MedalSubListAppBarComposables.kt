/*
 * Holds Compose lambdas that are created once in an object. One draws the back-arrow icon, tinted
 * with the default state color and without a content description. The other draws an app bar with
 * an empty title.
 */
package com.dalreren.perftest

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import com.oplus.community.resources.R.color
import com.oplus.reward.ui.components.AppBarWithEmptyTitle
import com.support.appcompat.R.drawable

internal object MedalSubListAppBarComposables {
    
    /**
     * Returns the same lambda instance on every call, so all callers share it.
     */
    fun GetBackArrowLambda() = backArrowLambda
    
    private val backArrowLambda = @Composable {
        IconComponent(
            painter = painterResource(drawable.coui_back_arrow_normal),
            contentDescription = null,
            tint = colorResource(color.color_state_default)
        )
    }
    
    private val appBarLambda = @Composable {
        AppBarWithEmptyTitle("")
    }
}
