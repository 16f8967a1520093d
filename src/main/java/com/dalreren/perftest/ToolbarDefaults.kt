/*
 * Holds shared toolbar defaults: a 64dp height and Material 3 typography tokens for the title and
 * the labels.
 */
package com.dalreren.perftest

import androidx.compose.material3.tokens.TypographyKeyTokens
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object ToolbarDefaults {
    /** 工具栏的高度 */
    val toolbarHeight: Dp = 64.dp

    private val labelTypography = TypographyKeyTokens.LabelMedium

    /** 工具栏标题的字体样式 */
    val titleTypography = TypographyKeyTokens.TitleLarge
}
