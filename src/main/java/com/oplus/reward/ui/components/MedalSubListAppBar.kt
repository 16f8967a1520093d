/*
 * Draws a transparent top bar, padded below the status bar, with a one-line title and a back
 * arrow, above a hairline divider whose opacity follows visible.
 */
package com.oplus.reward.ui.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.google.accompanist.insets.statusBarsPadding
import theme.AppTextStyles as TextStyles
import com.oplus.community.resources.R

/**
 * visible only changes the divider's opacity, while the title and back arrow always show. The
 * default onBackClick does nothing, so taps have no effect unless a handler is passed.
 */
@Composable
fun MedalSubListAppBar(
    title: String,
    visible: Boolean = false,
    onBackClick: () -> Unit = {},
) {
    // The bar and divider stack in a full-width column, so the divider spans the bar's width.
    Column(modifier = Modifier.fillMaxWidth()) {
        // With a transparent background and zero elevation there is no shadow, so the divider is
        // the only edge against the content below.
        TopAppBar(
            title = {
                Text(
                    text = title,
                    modifier = Modifier.alpha(0.85f),
                    color = colorResource(R.color.color_text_primary),
                    style = TextStyles.bodyText,
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            },
            navigationIcon = {
                IconButton(
                    onClick = onBackClick
                ) {
                    // Sized to 32 dp inside the button.
                    Icon(
                        painter = painterResource(R.drawable.back_arrow),
                        contentDescription = null,
                        modifier = Modifier.size(32.dp)
                    )
                }
            },
            backgroundColor = Color.Transparent,
            elevation = 0.dp,
            modifier = Modifier.statusBarsPadding()
        )
        // Kept in the layout when hidden so the bar height stays the same
        Divider(
            modifier = Modifier
                .alpha(if (visible) 1f else 0f),
            thickness = Dp.Hairline,
        )
    }
}
