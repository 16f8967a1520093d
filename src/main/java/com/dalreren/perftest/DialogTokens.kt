/*
 * Gives dialog parts their color-scheme, typography, shape and size tokens. The focus, hover and
 * pressed label colors are getters chained back to LabelColor, so all of them resolve to Primary
 * and follow any change to it.
 */
package com.dalreren.perftest

import androidx.compose.material3.tokens.ColorSchemeKeyTokens
import androidx.compose.material3.tokens.ShapeKeyTokens
import androidx.compose.material3.tokens.TypographyKeyTokens
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

internal object DialogTokens {
  val LabelColor: ColorSchemeKeyTokens
    get() = ColorSchemeKeyTokens.Primary

  val FocusLabelColor: ColorSchemeKeyTokens
    get() = LabelColor

  val HoverLabelColor: ColorSchemeKeyTokens
    get() = FocusLabelColor

  val LabelFont: TypographyKeyTokens
    get() = TypographyKeyTokens.LabelLarge

  val PressedLabelColor: ColorSchemeKeyTokens
    get() = HoverLabelColor

  val IconColor: ColorSchemeKeyTokens
    get() = ColorSchemeKeyTokens.Secondary

  /**
   * Icon size is a fixed 24dp, while Elevation is read from SpacingTokens.Small and follows that
   * token.
   */
  val IconSize: Dp = 24.0.dp

  val ContainerColor: ColorSchemeKeyTokens
    get() = ColorSchemeKeyTokens.SurfaceContainerHigh

  val Elevation: Dp = SpacingTokens.Small

  val ContainerShape: ShapeKeyTokens
    get() = ShapeKeyTokens.CornerExtraLarge

  val HeadlineColor: ColorSchemeKeyTokens
    get() = ColorSchemeKeyTokens.OnSurface

  val HeadlineFont: TypographyKeyTokens
    get() = TypographyKeyTokens.HeadlineSmall

  val SupportingTextColor: ColorSchemeKeyTokens
    get() = ColorSchemeKeyTokens.OnSurfaceVariant

  val SupportingTextFont: TypographyKeyTokens
    get() = TypographyKeyTokens.BodyMedium
}
