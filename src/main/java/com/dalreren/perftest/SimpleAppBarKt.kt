/*
 * Builds a top bar with a one-line bold title and a back button, with a hairline divider under it.
 * The bar's container is transparent, and it is padded below the status bar. The visible flag only
 * sets the divider's alpha, so the divider takes up the same space whether it shows or not.
 * Toggling it never shifts the content below. The back button calls onBackClick, which does
 * nothing by default.
 */
package com.dalreren.perftest

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.oplus.community.resources.R

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun simpleAppBar(title: String, visible: Boolean = false, onBackClick: () -> Unit = {}) {
    Column(
        Modifier.fillMaxWidth()) {

        TopAppBar(
            title = {
                Text(
                    text =title,
                    style = AppTextStyles.titleStyle(),
                    fontWeight = FontWeight.Bold,
                    maxLines = 1,
                    color = colorResource(id = R.color.color_text_primary),
                    overflow = TextOverflow.Ellipsis)
            },
            modifier = Modifier.statusBarsPadding(),
            navigationIcon = {
                IconButton(onClick = onBackClick) {
                    // The icon gets the same primary text color as the title, at 24 dp.
                    backButton(colorResource(id = R.color.color_text_primary), Modifier.size(24.dp))
                }
            },
            colors = TopAppBarDefaults.topAppBarColors(containerColor = Color.Transparent))

        // Alpha is used instead of leaving the divider out, so the Column's height stays the same.
        HorizontalDivider(
            thickness = Dp.Hairline,
            modifier = Modifier.alpha(if (visible) 1f else 0f))
    }
}
