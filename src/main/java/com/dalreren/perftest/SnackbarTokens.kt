/*
 * Holds fixed design tokens for a snackbar-style control: colour and shape keys, elevations,
 * opacities and sizes in dp. Only LeadingSpace and TrailingSpace are public. Every other token is
 * private and is read only to define a later token.
 */
package com.dalreren.perftest

import androidx.compose.material3.tokens.ColorSchemeKeyTokens
import androidx.compose.material3.tokens.ShapeKeyTokens
import androidx.compose.ui.unit.Dp

object SnackbarTokens {
    private val ContainerColor = ColorSchemeKeyTokens.Primary
    private val ContainerElevation = SpacingTokens.ZeroDp
    private val ContainerHeight = Dp(40f)
    private val ContainerShape = ShapeKeyTokens.CornerFull
    private val PressedContainerShape = ShapeKeyTokens.CornerMedium
    private val DisabledContainerColor = ColorSchemeKeyTokens.OnSurface
    private val DisabledContainerElevation = SpacingTokens.ZeroDp
    /**
     * Opacities are alpha fractions: 0.1f is 10 percent for the disabled container, and 0.38f is
     * 38 percent for the disabled icon and label.
     */
    private val DisabledContainerOpacity = 0.1f
    private val DisabledIconColor = ColorSchemeKeyTokens.OnSurfaceVariant
    private val DisabledIconOpacity = 0.38f
    private val DisabledLabelTextColor = DisabledIconColor
    private val DisabledLabelTextOpacity = 0.38f
    private val FocusedContainerElevation = SpacingTokens.ZeroDp
    /**
     * Many colour tokens alias the one before them. Through this value, IconColor, LabelTextColor,
     * the pressed colours and all Selected colours resolve to OnPrimary.
     */
    private val FocusedIconColor = ColorSchemeKeyTokens.OnPrimary
    private val FocusedLabelTextColor = FocusedIconColor
    /**
     * Hover is the only state with raised elevation. Every other elevation here is zero.
     */
    private val HoveredContainerElevation = SpacingTokens.RaisedDp
    private val HoveredIconColor = FocusedLabelTextColor
    private val HoveredLabelTextColor = HoveredIconColor
    private val IconColor = HoveredLabelTextColor
    private val IconLabelSpace = Dp(8f)
    private val IconSize = Dp(20f)
    private val LabelTextColor = IconColor
    private val PressedIconColor = LabelTextColor
    private val UnselectedDisabledIconColor = DisabledLabelTextColor
    /**
     * Public space before the content, equal to TrailingSpace at 24 dp.
     */
    val LeadingSpace = Dp(24f)
    private val PressedContainerElevation = SpacingTokens.ZeroDp
    private val SmallContainerShape = ShapeKeyTokens.CornerSmall
    private val PressedLabelTextColor = PressedIconColor
    private val SelectedFocusedIconColor = PressedLabelTextColor
    private val SelectedContainerColor = ContainerColor
    private val SelectedContainerShape = ContainerShape
    private val SelectedPressedContainerShape = PressedContainerShape
    private val SelectedFocusedLabelTextColor = SelectedFocusedIconColor
    private val SelectedHoveredIconColor = SelectedFocusedLabelTextColor
    private val SelectedHoveredLabelTextColor = SelectedHoveredIconColor
    private val SelectedIconColor = SelectedHoveredLabelTextColor
    private val SelectedLabelTextColor = SelectedIconColor
    private val SelectedPressedIconColor = SelectedLabelTextColor
    private val SelectedPressedLabelTextColor = SelectedPressedIconColor
    val TrailingSpace = Dp(24f)
    /**
     * Unselected containers use SurfaceContainer instead of the primary colour key.
     */
    private val UnselectedContainerColor = ColorSchemeKeyTokens.SurfaceContainer
    /**
     * The unselected colours chain back through DisabledLabelTextColor to OnSurfaceVariant, so
     * they match the disabled icon colour.
     */
    private val UnselectedFocusedIconColor = UnselectedDisabledIconColor
    private val UnselectedFocusedLabelTextColor = UnselectedFocusedIconColor
    private val UnselectedHoveredIconColor = UnselectedFocusedLabelTextColor
    private val UnselectedHoveredLabelTextColor = UnselectedHoveredIconColor
    private val UnselectedIconColor = UnselectedHoveredLabelTextColor
    private val UnselectedLabelTextColor = UnselectedIconColor
    private val UnselectedPressedIconColor = UnselectedLabelTextColor
}
