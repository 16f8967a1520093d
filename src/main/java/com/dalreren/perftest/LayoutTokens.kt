/*
 * Holds layout constants: a fixed 152 dp content width and a private headline typography token.
 */
package com.dalreren.perftest

import androidx.compose.material3.tokens.TypographyKeyTokens
import androidx.compose.ui.unit.dp

internal object LayoutTokens {


    val ContentWidth = 152.dp
    private val HeadlineTypography = TypographyKeyTokens.HeadlineMedium

}
