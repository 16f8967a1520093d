/*
 * Resolves typography key tokens to TextStyle values of a TypographyScheme. defaultTypography is
 * created by ProvidedLocals.create from a factory that builds a scheme with no arguments.
 * getTypographyStyle reads ThemeValues.typographyScheme in composition and passes the token to
 * selectTextStyle. That lookup spans two when blocks, fourteen tokens in the first and sixteen in
 * the second.
 */
package com.dalreren.perftest

import androidx.compose.material3.tokens.TypographyKeyTokens
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.text.TextStyle

private fun createDefaultTypography(): TypographyScheme {
    // No arguments are passed, so every style is whatever the constructor defaults to.
    return TypographyScheme()
}

// 默认排版
val defaultTypography: ProvidedLocal<TypographyScheme> = ProvidedLocals.create { createDefaultTypography() }

@Composable
@ReadOnlyComposable
fun TypographyKeyTokens.getTypographyStyle(): TextStyle {
    // Being ReadOnlyComposable, it only reads the current scheme and emits nothing; each call
    // repeats the lookup.
    return ThemeValues.typographyScheme.selectTextStyle(this)
}

/**
 * Plain, non-composable lookup usable on any scheme, not just the current theme's.
 */
fun TypographyScheme.selectTextStyle(value: TypographyKeyTokens): TextStyle {
    // Tokens not listed here, LabelSmall among them, fall through the empty else to the second
    // block; the first block never throws.
    when (value) {
        TypographyKeyTokens.DisplayLarge -> return this.displayLarge
        TypographyKeyTokens.DisplayMedium -> return this.displayMedium
        TypographyKeyTokens.DisplaySmall -> return this.displaySmall
        TypographyKeyTokens.HeadlineLarge -> return this.headlineLarge
        TypographyKeyTokens.HeadlineMedium -> return this.headlineMedium
        TypographyKeyTokens.HeadlineSmall -> return this.headlineSmall
        TypographyKeyTokens.TitleLarge -> return this.titleLarge
        TypographyKeyTokens.TitleMedium -> return this.titleMedium
        TypographyKeyTokens.TitleSmall -> return this.titleSmall
        TypographyKeyTokens.BodyLarge -> return this.bodyLarge
        TypographyKeyTokens.BodyMedium -> return this.bodyMedium
        TypographyKeyTokens.BodySmall -> return this.bodySmall
        TypographyKeyTokens.LabelLarge -> return this.labelLarge
        TypographyKeyTokens.LabelMedium -> return this.labelMedium
        else -> {}
    }

    // Covers LabelSmall and every Emphasized token; for example, BodyMediumEmphasized returns
    // bodyMediumEmphasized, never bodyMedium.
    when (value) {
        TypographyKeyTokens.LabelSmall ->
            return this.labelSmall

        TypographyKeyTokens.DisplayLargeEmphasized ->
            return this.displayLargeEmphasized

        TypographyKeyTokens.DisplayMediumEmphasized ->
            return this.displayMediumEmphasized

        TypographyKeyTokens.DisplaySmallEmphasized ->
            return this.displaySmallEmphasized

        TypographyKeyTokens.HeadlineLargeEmphasized ->
            return this.headlineLargeEmphasized

        TypographyKeyTokens.HeadlineMediumEmphasized ->
            return this.headlineMediumEmphasized

        TypographyKeyTokens.HeadlineSmallEmphasized ->
            return this.headlineSmallEmphasized

        TypographyKeyTokens.TitleLargeEmphasized ->
            return this.titleLargeEmphasized

        TypographyKeyTokens.TitleMediumEmphasized ->
            return this.titleMediumEmphasized

        TypographyKeyTokens.TitleSmallEmphasized ->
            return this.titleSmallEmphasized

        TypographyKeyTokens.BodyLargeEmphasized ->
            return this.bodyLargeEmphasized

        TypographyKeyTokens.BodyMediumEmphasized ->
            return this.bodyMediumEmphasized

        TypographyKeyTokens.BodySmallEmphasized ->
            return this.bodySmallEmphasized

        TypographyKeyTokens.LabelLargeEmphasized ->
            return this.labelLargeEmphasized

        TypographyKeyTokens.LabelMediumEmphasized ->
            return this.labelMediumEmphasized

        TypographyKeyTokens.LabelSmallEmphasized ->
            return this.labelSmallEmphasized

        else -> {
            // Any token neither block lists ends here with NoWhenBranchMatchedException instead of
            // a fallback style.
            val noWhenBranchMatchedException = NoWhenBranchMatchedException()
            throw noWhenBranchMatchedException
        }
    }
}
