/*
 * Draws a top app bar whose background fades between transparent and the theme surface, and whose
 * icons and bottom divider switch on a flag the caller supplies. The composable reads
 * getShowDivider once per recomposition and feeds that one value to the background animation, the
 * icon color choice and the divider's alpha. A customer-service button shows only when uiState is
 * a Success whose points info yields a non-empty URL for the title. The overflow button sets a
 * remembered flag that opens MoreMenu, and each menu action runs the caller's callback, closes the
 * menu and logs a label.
 */
package com.oplus.reward.ui.components

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.ChatBubble
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import com.google.accompanist.insets.statusBarsPadding
import com.oplus.community.resources.R
import com.dalreren.perftest.PointsInfo
import com.dalreren.perftest.TaskGroupInfo
import com.dalreren.perftest.UiState2 as UiState
import theme.AppTextStyles

/**
 * Callbacks default to no-ops or null. A null onTermsClick removes the Terms item from the menu,
 * and null logging callbacks skip logging.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PointsMallAppBar(
    title: String,
    getShowDivider: () -> Boolean = { false },
    onBackClick: () -> Unit = {},
    onHistoryClick: () -> Unit = {},
    onTermsClick: (() -> Unit)? = null,
    onCustomerService: ((String) -> Unit)? = null,
    uiState: UiState<Pair<PointsInfo, List<TaskGroupInfo>>>? = null,
    logMorePointCenterEvent: (() -> Unit)? = null,
    logMorePointCenterActionEvent: ((String) -> Unit)? = null,
) {
    // Called again on each recomposition. True gives a surface background and the default icon
    // color, and false gives a transparent background and the dark menu icon color.
    val showDivider = getShowDivider()
    // Holds an animated Color, not a Boolean. The flag is inverted, so showDivider false targets
    // Transparent and true targets the surface color.
    val isExpanded by animateBackgroundColorAsState(!showDivider)
    val iconColor =
        if (showDivider) {
            colorResource(id = R.color.color_state_default)
        } else {
            colorResource(id = R.color.toolbar_menu_icon_color_dark)
        }
    // remember keeps the menu's open state across recompositions. It starts false again if the bar
    // leaves and re-enters composition.
    var moreMenuExpanded by remember { mutableStateOf(false) }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = isExpanded),
    ) {
        TopAppBar(
            title = {
                Text(
                    text = title,
                    modifier = Modifier.alpha(0.85f),
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppTextStyles.toolbarTitle,
                )
            },
            modifier = Modifier.statusBarsPadding(),
            navigationIcon = {
                IconButton(onClick = onBackClick) {
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.KeyboardArrowLeft,
                        contentDescription = "title",
                    )
                }
            },
            actions = {
                if (uiState is UiState.Success) {
                    // A null or empty URL hides the button. Otherwise the URL is passed to
                    // onCustomerService and also serves as the icon's content description.
                    uiState.data.first.getCustomerServiceUrl(title)?.let {
                        if (it.isNotEmpty()) {
                            // If onCustomerService is null, the button still shows, but tapping it
                            // does nothing.
                            IconButton(onClick = { onCustomerService?.invoke(it) }) {
                                Icon(
                                    imageVector = Icons.Filled.ChatBubble,
                                    contentDescription = it,
                                    tint = LocalContentColor.current,
                                )
                            }
                        }
                    }
                }
                // Anchors the dropdown menu to the more button.
                Box {
                    // Opens the menu first, then logs. The menu closes again only through
                    // onDismissRequest or one of the item actions.
                    IconButton(onClick = {
                        moreMenuExpanded = true
                        logMorePointCenterEvent?.invoke()
                    }) {
                        Icon(
                            painter = painterResource(id = R.drawable.coui_toolbar_menu_icon_more_normal),
                            contentDescription = null,
                            tint = iconColor,
                        )
                    }
                    // The History wrapper always closes the menu and logs "History" after the
                    // caller's handler runs.
                    MoreMenu(
                        moreMenuExpanded,
                        onDismissRequest = { moreMenuExpanded = false },
                        onHistoryClick = {
                            onHistoryClick()
                            moreMenuExpanded = false
                            logMorePointCenterActionEvent?.invoke("History")
                        },
                        onTermsClick = onTermsClick?.let {
                            {
                                // The wrapper is built only when onTermsClick is non-null.
                                // Otherwise null reaches MoreMenu, which then omits the Terms
                                // item.
                                it()
                                moreMenuExpanded = false
                                logMorePointCenterActionEvent?.invoke("Terms Conditions")
                            }
                        },
                    )
                }
            },
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = Color.Transparent,
                navigationIconContentColor = iconColor,
                titleContentColor = iconColor,
                actionIconContentColor = iconColor,
            ),
        )
        // The divider stays in the layout at alpha 0 instead of being removed, so toggling it
        // never changes the bar's height.
        HorizontalDivider(
            modifier = Modifier
                .alpha(if (showDivider) 1.0f else 0.0f),
            thickness = Dp.Hairline,
        )
    }
}

/**
 * Animates over 500 ms with FastOutSlowInEasing whenever expanded flips. A flip mid-animation
 * retargets from the color currently shown.
 */
@Composable
private fun animateBackgroundColorAsState(expanded: Boolean) =
    animateColorAsState(
        targetValue =
            if (expanded) {
                Color.Transparent
            } else {
                MaterialTheme.colorScheme.surface
            },
        animationSpec = tween(
            durationMillis = 500,
            easing = FastOutSlowInEasing,
        ),
    )


@Composable
private fun MoreMenu(
    expanded: Boolean,
    onDismissRequest: () -> Unit,
    onHistoryClick: () -> Unit,
    onTermsClick: (() -> Unit)?,
) {
    androidx.compose.material3.DropdownMenu(
        expanded = expanded, onDismissRequest = onDismissRequest
    ) {
        // History is always listed, and the Terms & Conditions item appears only when a handler is
        // given.
        androidx.compose.material3.DropdownMenuItem(text = { Text("History") }, onClick = onHistoryClick)
        onTermsClick?.let {
            androidx.compose.material3.DropdownMenuItem(text = { Text("Terms & Conditions") }, onClick = onTermsClick)
        }
    }
}
