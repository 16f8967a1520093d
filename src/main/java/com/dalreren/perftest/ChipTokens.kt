/*
 * Maps chip states to Material color-scheme keys, elevations and opacities. Most color tokens are
 * getters that return another token, which forms chains. Every label and leading-icon color,
 * selected or not, ends at OnPrimary. Every enabled trailing-icon color ends at OnSurfaceVariant,
 * the disabled leading icon's key. Because getters are evaluated on each read, changing one link
 * changes every token after it.
 */
package com.dalreren.perftest

import androidx.compose.material3.tokens.ColorSchemeKeyTokens
import androidx.compose.ui.unit.Dp

internal object ChipTokens {

  val ContainerColor: ColorSchemeKeyTokens
    get() = ColorSchemeKeyTokens.Primary

  /**
   * Elevations are plain stored values, and all are SpacingTokens.Zero except
   * ElevatedContainerElevation.
   */
  val ContainerElevation: Dp = SpacingTokens.Zero

  val DisabledLabelColor: ColorSchemeKeyTokens
    get() = ColorSchemeKeyTokens.OnSurface

  val DisabledContainerElevation: Dp = SpacingTokens.Zero

  /**
   * The three disabled opacities share 0.38f but are separate fields, so changing one leaves the
   * others as they are.
   */
  val DisabledLabelOpacity: Float = 0.38f

  val DisabledLeadingIconColor: ColorSchemeKeyTokens
    get() = ColorSchemeKeyTokens.OnSurfaceVariant

  val DisabledLeadingIconOpacity: Float = 0.38f

  /**
   * Enabled trailing icons take their color from this through TrailingIconColor, so editing the
   * disabled leading-icon color also recolors every enabled and selected trailing icon.
   */
  val DisabledTrailingIconColor: ColorSchemeKeyTokens
    get() = DisabledLeadingIconColor

  val DisabledTrailingIconOpacity: Float = 0.38f

  val FlatContainerElevation: Dp = SpacingTokens.Zero

  val LabelColor: ColorSchemeKeyTokens
    get() = ColorSchemeKeyTokens.OnPrimary

  val FocusLabelColor: ColorSchemeKeyTokens
    get() = LabelColor

  val ElevatedContainerElevation: Dp = SpacingTokens.ExtraSmall

  val HoverLabelColor: ColorSchemeKeyTokens
    get() = FocusLabelColor

  val PressedLabelColor: ColorSchemeKeyTokens
    get() = HoverLabelColor

  val LeadingIconColor: ColorSchemeKeyTokens
    get() = PressedLabelColor

  val FocusLeadingIconColor: ColorSchemeKeyTokens
    get() = LeadingIconColor

  val HoverLeadingIconColor: ColorSchemeKeyTokens
    get() = FocusLeadingIconColor

  val TrailingIconColor: ColorSchemeKeyTokens
    get() = DisabledTrailingIconColor

  val PressedContainerElevation: Dp = SpacingTokens.Zero

  val PressedLeadingIconColor: ColorSchemeKeyTokens
    get() = HoverLeadingIconColor

  /**
   * The selected chain starts from the last unselected leading-icon link, so selected and
   * unselected labels resolve to the same OnPrimary key.
   */
  val SelectedLabelColor: ColorSchemeKeyTokens
    get() = PressedLeadingIconColor

  val FlatContainerColor: ColorSchemeKeyTokens
    get() = ContainerColor

  val SelectedFocusLabelColor: ColorSchemeKeyTokens
    get() = SelectedLabelColor

  val SelectedHoverLabelColor: ColorSchemeKeyTokens
    get() = SelectedFocusLabelColor

  val SelectedPressedLabelColor: ColorSchemeKeyTokens
    get() = SelectedHoverLabelColor

  val SelectedLeadingIconColor: ColorSchemeKeyTokens
    get() = SelectedPressedLabelColor

  val SelectedFocusLeadingIconColor: ColorSchemeKeyTokens
    get() = SelectedLeadingIconColor

  val SelectedHoverLeadingIconColor: ColorSchemeKeyTokens
    get() = SelectedFocusLeadingIconColor

  val SelectedPressedLeadingIconColor: ColorSchemeKeyTokens
    get() = SelectedHoverLeadingIconColor

  /**
   * Unlike most other colors, the disabled container is a direct key rather than a link in a
   * chain.
   */
  val DisabledContainerColor: ColorSchemeKeyTokens
    get() = ColorSchemeKeyTokens.SurfaceContainer

  val FocusTrailingIconColor: ColorSchemeKeyTokens
    get() = TrailingIconColor

  val HoverTrailingIconColor: ColorSchemeKeyTokens
    get() = FocusTrailingIconColor

  val PressedTrailingIconColor: ColorSchemeKeyTokens
    get() = HoverTrailingIconColor

  val SelectedTrailingIconColor: ColorSchemeKeyTokens
    get() = PressedTrailingIconColor

  val SelectedFocusTrailingIconColor: ColorSchemeKeyTokens
    get() = SelectedTrailingIconColor

  val SelectedHoverTrailingIconColor: ColorSchemeKeyTokens
    get() = SelectedFocusTrailingIconColor

  val SelectedPressedTrailingIconColor: ColorSchemeKeyTokens
    get() = SelectedHoverTrailingIconColor
}
