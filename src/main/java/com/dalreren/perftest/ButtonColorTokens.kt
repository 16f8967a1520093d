/*
 * Color-scheme key tokens for button content. Disabled content uses OnSurface at 0.38 opacity.
 * Selected icon keys resolve to Primary, and every other icon key resolves to OnSurfaceVariant.
 */
package com.dalreren.perftest

import androidx.compose.material3.tokens.ColorSchemeKeyTokens

internal object ButtonColorTokens {
    private val DisabledContentKey = ColorSchemeKeyTokens.OnSurface
    val DisabledContentOpacity = 0.38f
    private val LeadingIconKey = ColorSchemeKeyTokens.OnSurfaceVariant
    /**
     * Each key below aliases an earlier one, so changing LeadingIconKey also changes every
     * disabled and WithIcon icon key further down the chain.
     */
    private val TrailingIconKey = LeadingIconKey
    private val DisabledLeadingIconKey = TrailingIconKey
    private val DisabledTrailingIconKey = DisabledLeadingIconKey
    private val WithIconSelectedIconKey = ColorSchemeKeyTokens.Primary
    private val WithIconSelectedFocusedIconKey = WithIconSelectedIconKey
    private val SelectedIconKey = WithIconSelectedFocusedIconKey
    private val SelectedFocusedIconKey = SelectedIconKey
    private val DisabledIconKey = DisabledTrailingIconKey
    private val WithIconLeadingIconKey = DisabledIconKey
    private val WithIconTrailingIconKey = WithIconLeadingIconKey
    private val WithIconIconKey = WithIconTrailingIconKey
}
