/*
 * Builds a full-width, transparent app bar with a one-line bold title and a back-arrow button,
 * with a hairline divider beneath it. MedalDetailsAppBar stacks the bar and divider in a column
 * and passes the title and back callback to two private composables.
 */
package com.oplus.reward.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.google.accompanist.insets.statusBarsPadding
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import theme.AppTextStyles as TextStyles
import com.oplus.community.resources.R.color

/**
 * onBackClick defaults to a no-op, so the arrow still shows but does nothing unless a handler is
 * given.
 */
@Composable
fun MedalDetailsAppBar(
    title: String,
    showDivider: Boolean = false,
    onBackClick: () -> Unit = {},
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
    ) {
        // statusBarsPadding keeps the bar below the status bar, and the transparent background
        // with zero elevation draws no fill or shadow over what lies behind.
        TopAppBar(
            title = { TitleText(title) },
            modifier = Modifier.statusBarsPadding(),
            navigationIcon = { NavigationIcon(onBackClick) },
            backgroundColor = Color.Transparent,
            elevation = 0.dp,
        )
        // The divider keeps its space and is only made invisible when not shown
        Divider(
            modifier = Modifier.alpha(if (showDivider) 1f else 0f),
            thickness = Dp.Hairline
        )
    }
}

@Composable
private fun TitleText(title: String) {
    // Long titles are cut to one line with an ellipsis, and the 0.85 alpha dims the primary text
    // color.
    Text(
        modifier = Modifier.alpha(0.85f),
        text = title,
        color = colorResource(id = color.color_text_primary),
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
        style = TextStyles.titleStyle(),
        fontWeight = FontWeight.Bold
    )
}

@Composable
private fun NavigationIcon(onBackClick: () -> Unit) {
    // A null contentDescription gives the arrow no spoken label.
    IconButton(
        onClick = onBackClick,
        content = { Icon(imageVector = Icons.Default.ArrowBack, contentDescription = null) }
    )
}
