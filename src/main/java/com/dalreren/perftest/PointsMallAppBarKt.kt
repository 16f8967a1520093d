/*
 * Draws the points mall top bar: a Material3 TopAppBar with a back button, an optional share
 * button and a more button. It sits inside a Column whose background fades between transparent and
 * the theme surface color, and a hairline divider follows it. The Boolean from onDefaultEnabled
 * drives three things together: the animated background, the icon and title tint, and whether the
 * divider shows. The more button opens MoreMenu through a local expanded flag, and each menu item
 * runs its callback, closes the menu, then reports its label through onMenuSelected.
 */
package com.dalreren.perftest

import com.dalreren.perftest.UiState2 as UiState
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp

import com.oplus.community.resources.R
import com.support.appcompat.R as AppCompatR
import com.support.toolbar.R as ToolbarR

/**
 * 积分商城顶部栏，支持背景色渐变与右上角更多菜单。
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PointsMallAppBar(
    title: String,
    onDefaultEnabled: () -> Boolean = { false },
    onNoOpAction: () -> Unit = {},
    onNoOpMenu: () -> Unit = {},
    onTerms: (() -> Unit)? = null,
    onSelected: ((String) -> Unit)? = null,
    uiState: UiState<Pair<PointsMallData, List<PointsMallItem>>>? = null,
    onMoreClick: (() -> Unit)? = null,
    onMenuSelected: ((String) -> Unit)? = null,
) {
    // Evaluated during composition. True gives a surface background, the default tint and a
    // visible divider. False gives a transparent background, the dark toolbar tint and a hidden
    // divider.
    val shouldShowTitle = onDefaultEnabled()
    // The argument is inverted because the helper treats true as the transparent default, so a
    // true shouldShowTitle animates toward the surface color.
    val containerColor = animateBackgroundColorAsState(!shouldShowTitle)
    val iconTint = if (shouldShowTitle) {
        colorResource(R.color.color_state_default)
    } else {
        colorResource(id = ToolbarR.color.toolbar_menu_icon_color_dark)
    }

    // Local open/closed flag for the dropdown. The more button sets it, and dismiss and each menu
    // item clear it.
    val menuExpanded = remember { mutableStateOf(false) }
    // The Column carries the animated color while the TopAppBar container stays transparent, so
    // the fading background also covers the status bar padding applied to the bar.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(containerColor.value),
    ) {
        TopAppBar(
            title = {
                Text(
                    text = title,
                    modifier = Modifier.alpha(0.85f),
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TextStyles.title,
                )
            },
            navigationIcon = {
                IconButton(onClick = onNoOpAction) {
                    Icon(
                        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                        contentDescription = null,
                    )
                }
            },
            actions = {
                if (uiState is UiState.Success) {
                    // A null at any step (no data, no first element or no link) hides the share
                    // button, and an empty string hides it too.
                    val menuTitle = uiState.data?.first?.linkFor(title)
                    if (menuTitle != null) {
                        if (menuTitle.isNotEmpty()) {
                            // The link string itself is passed to onSelected. When onSelected is
                            // null, the tap does nothing.
                            IconButton(onClick = { onSelected?.invoke(menuTitle) }) {
                                Icon(
                                    imageVector = Icons.Filled.Share,
                                    contentDescription = null,
                                )
                            }
                        }
                    }
                }

                Box {
                    // Opens the menu before notifying onMoreClick, so the menu shows even when no
                    // callback is given.
                    IconButton(
                        onClick = { menuExpanded.value = true; onMoreClick?.invoke() },
                    ) {
                        Icon(
                            painter = painterResource(AppCompatR.drawable.coui_toolbar_menu_icon_more_normal),
                            contentDescription = null,
                            tint = iconTint
                        )
                    }

                    // Remembered without keys because it only writes the remembered flag, so the
                    // same lambda instance is kept across recompositions.
                    val onDismiss = remember {
                        {
                            menuExpanded.value = false
                        }
                    }
                    // Keyed on both callbacks, so a new caller lambda yields a fresh handler
                    // instead of a stale capture. The order is caller action, close menu, then
                    // report "History".
                    val onHistoryClick = remember(onNoOpMenu, onMenuSelected) {
                        {
                            onNoOpMenu.invoke()
                            menuExpanded.value = false
                            onMenuSelected?.invoke("History")
                        }
                    }
                    // Stays null when onTerms is null, which makes MoreMenu leave out the Terms
                    // Conditions item.
                    val onTermsClick = onTerms?.let {
                        remember(it, onMenuSelected) {
                            {
                                it.invoke()
                                menuExpanded.value = false
                                onMenuSelected?.invoke("Terms Conditions")
                            }
                        }
                    }
                    MoreMenu(
                        expanded = menuExpanded.value,
                        onDismiss = onDismiss,
                        onHistory = onHistoryClick,
                        onTerms = onTermsClick
                    )
                }
            },
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = Color.Transparent,
                navigationIconContentColor = iconTint,
                titleContentColor = iconTint,
                actionIconContentColor = iconTint,
            ),
            modifier = Modifier.statusBarsPadding()
        )
        // Alpha hides the divider without removing it, so the hairline keeps its space in the
        // layout in both states.
        HorizontalDivider(
            modifier = Modifier.alpha(if (shouldShowTitle) 1f else 0f),
            thickness = Dp.Hairline,
        )
    }
}

/**
 * Returns an animated State that moves linearly over 500 ms, to transparent when isDefaultColor is
 * true and to the AppTheme surface color otherwise. The caller reads .value, so the color updates
 * on each frame of the fade.
 */
@Composable
private fun animateBackgroundColorAsState(isDefaultColor: Boolean): State<androidx.compose.ui.graphics.Color> {
    val targetColor = if (isDefaultColor) {
        androidx.compose.ui.graphics.Color.Transparent
    } else {
        AppTheme.colors.surface
    }

    return animateColorAsState(
        targetValue = targetColor,
        animationSpec = tween(durationMillis = 500, easing = LinearEasing)
    )
}

/**
 * Shows a fixed History item and an optional Terms Conditions item. Closing is left to the
 * callbacks, which clear the caller's expanded flag.
 */
@Composable
private fun MoreMenu(
    expanded: Boolean,
    onDismiss: () -> Unit,
    onHistory: () -> Unit,
    onTerms: (() -> Unit)?,
) {
    // onDismissRequest fires on an outside tap or back press and hands control to onDismiss, which
    // clears the flag.
    DropdownMenu(
        expanded = expanded,
        onDismissRequest = onDismiss,
    ) {

        DropdownMenuItem(
            text = { Text(text = "History") },
            onClick = onHistory,
        )
        onTerms?.let {
            DropdownMenuItem(
                text = { Text(text = "Terms Conditions") },
                onClick = it,
            )
        }
    }

}
