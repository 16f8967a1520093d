/*
 * Draws a full-width header made of a top app bar stacked above a hairline divider. The bar shows
 * the title in bold on one line, a back-arrow button that calls onBackClick, and a transparent
 * background, so whatever sits behind the header shows through it.
 */
package com.oplus.reward.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import com.google.accompanist.insets.statusBarsPadding
import com.oplus.reward.R
import theme.AppTextStyles

/**
 * The opt-in is needed because Material3 marks TopAppBar as experimental. When onBackClick is left
 * at its default, the arrow is still drawn and clickable but does nothing.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SimpleAppBar(title: String, showDivider: Boolean = false, onBackClick: () -> Unit = {}) {
    // The column spans the full width so the divider under the bar stretches edge to edge.
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // statusBarsPadding pushes the bar down by the status bar height. A title longer than the
        // space ends in an ellipsis.
        TopAppBar(
            title = {
                Text(
                    text = title,
                    color = colorResource(id = R.color.color_text_primary),
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = AppTextStyles.titleStyle()
                )
            },
            modifier = Modifier.statusBarsPadding(),
            navigationIcon = {
                IconButton(
                    onClick = onBackClick
                ) {
                    // With a null contentDescription, accessibility services announce no label for
                    // this button.
                    Icon(imageVector = Icons.Default.ArrowBack, contentDescription = null)
                }
            },
            colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent)
        )
        // Kept in the layout at all times; only its visibility follows showDivider
        HorizontalDivider(
            modifier = Modifier.alpha(if (showDivider) 1f else 0f),
            thickness = Dp.Hairline
        )
    }
}
