/*
 * Builds a fixed set of Compose text styles. Each one copies TextStyleFactory.defaultTextStyle()
 * and overrides font family, weight, size, letter spacing and line height with values from the
 * matching TypographyTokens functions. There are thirty styles in ten families: display, headline,
 * title, body, label, emphasis, caption, overline, code and numeric, each in Large, Medium and
 * Small. All of them are computed together on the first access to Typography and reused after
 * that, and every attribute not overridden comes from the default style.
 */
package com.dalreren.perftest

import androidx.compose.ui.text.TextStyle

/**
 * As a Kotlin object, this is initialized once per process under JVM class-initialization locking,
 * so every caller shares the same styles. If any token or factory call throws during that first
 * access, initialization of the whole object fails, not just one style.
 */
object Typography {
    /**
     * copy returns a new TextStyle and leaves the default as it was, so an override here cannot
     * leak into another style. All five values must come from the displayLarge tokens; mixing in
     * another prefix would still compile but would produce a hybrid style.
     */
    val displayLarge: TextStyle = TextStyleFactory.defaultTextStyle().copy(
        fontFamily = TypographyTokens.displayLargeFontFamily(),
        fontWeight = TypographyTokens.displayLargeFontWeight(),
        fontSize = TypographyTokens.displayLargeFontSize(),
        letterSpacing = TypographyTokens.displayLargeLetterSpacing(),
        lineHeight = TypographyTokens.displayLargeLineHeight()
    )
    /**
     * Built the same way from the displayMedium tokens. Nothing here orders Large, Medium and
     * Small; their relative sizes come only from the token values.
     */
    val displayMedium: TextStyle = TextStyleFactory.defaultTextStyle().copy(
        fontFamily = TypographyTokens.displayMediumFontFamily(),
        fontWeight = TypographyTokens.displayMediumFontWeight(),
        fontSize = TypographyTokens.displayMediumFontSize(),
        letterSpacing = TypographyTokens.displayMediumLetterSpacing(),
        lineHeight = TypographyTokens.displayMediumLineHeight()
    )
    val displaySmall: TextStyle = TextStyleFactory.defaultTextStyle().copy(
        fontFamily = TypographyTokens.displaySmallFontFamily(),
        fontWeight = TypographyTokens.displaySmallFontWeight(),
        fontSize = TypographyTokens.displaySmallFontSize(),
        letterSpacing = TypographyTokens.displaySmallLetterSpacing(),
        lineHeight = TypographyTokens.displaySmallLineHeight()
    )
    /**
     * Headline family. As with every style in this object, attributes missing from the copy call,
     * such as colour or alignment, are inherited unchanged from the default style.
     */
    val headlineLarge: TextStyle = TextStyleFactory.defaultTextStyle().copy(
        fontFamily = TypographyTokens.headlineLargeFontFamily(),
        fontWeight = TypographyTokens.headlineLargeFontWeight(),
        fontSize = TypographyTokens.headlineLargeFontSize(),
        letterSpacing = TypographyTokens.headlineLargeLetterSpacing(),
        lineHeight = TypographyTokens.headlineLargeLineHeight()
    )
    val headlineMedium: TextStyle = TextStyleFactory.defaultTextStyle().copy(
        fontFamily = TypographyTokens.headlineMediumFontFamily(),
        fontWeight = TypographyTokens.headlineMediumFontWeight(),
        fontSize = TypographyTokens.headlineMediumFontSize(),
        letterSpacing = TypographyTokens.headlineMediumLetterSpacing(),
        lineHeight = TypographyTokens.headlineMediumLineHeight()
    )
    val headlineSmall: TextStyle = TextStyleFactory.defaultTextStyle().copy(
        fontFamily = TypographyTokens.headlineSmallFontFamily(),
        fontWeight = TypographyTokens.headlineSmallFontWeight(),
        fontSize = TypographyTokens.headlineSmallFontSize(),
        letterSpacing = TypographyTokens.headlineSmallLetterSpacing(),
        lineHeight = TypographyTokens.headlineSmallLineHeight()
    )
    /**
     * Title family. Each token is read only once, on first access, so a token that would return a
     * different value later is never re-read.
     */
    val titleLarge: TextStyle = TextStyleFactory.defaultTextStyle().copy(
        fontFamily = TypographyTokens.titleLargeFontFamily(),
        fontWeight = TypographyTokens.titleLargeFontWeight(),
        fontSize = TypographyTokens.titleLargeFontSize(),
        letterSpacing = TypographyTokens.titleLargeLetterSpacing(),
        lineHeight = TypographyTokens.titleLargeLineHeight()
    )
    val titleMedium: TextStyle = TextStyleFactory.defaultTextStyle().copy(
        fontFamily = TypographyTokens.titleMediumFontFamily(),
        fontWeight = TypographyTokens.titleMediumFontWeight(),
        fontSize = TypographyTokens.titleMediumFontSize(),
        letterSpacing = TypographyTokens.titleMediumLetterSpacing(),
        lineHeight = TypographyTokens.titleMediumLineHeight()
    )
    val titleSmall: TextStyle = TextStyleFactory.defaultTextStyle().copy(
        fontFamily = TypographyTokens.titleSmallFontFamily(),
        fontWeight = TypographyTokens.titleSmallFontWeight(),
        fontSize = TypographyTokens.titleSmallFontSize(),
        letterSpacing = TypographyTokens.titleSmallLetterSpacing(),
        lineHeight = TypographyTokens.titleSmallLineHeight()
    )
    /**
     * Body family. defaultTextStyle() is called again for each property, thirty calls in all, and
     * each copy starts from the result of its own call.
     */
    val bodyLarge: TextStyle = TextStyleFactory.defaultTextStyle().copy(
        fontFamily = TypographyTokens.bodyLargeFontFamily(),
        fontWeight = TypographyTokens.bodyLargeFontWeight(),
        fontSize = TypographyTokens.bodyLargeFontSize(),
        letterSpacing = TypographyTokens.bodyLargeLetterSpacing(),
        lineHeight = TypographyTokens.bodyLargeLineHeight()
    )
    val bodyMedium: TextStyle = TextStyleFactory.defaultTextStyle().copy(
        fontFamily = TypographyTokens.bodyMediumFontFamily(),
        fontWeight = TypographyTokens.bodyMediumFontWeight(),
        fontSize = TypographyTokens.bodyMediumFontSize(),
        letterSpacing = TypographyTokens.bodyMediumLetterSpacing(),
        lineHeight = TypographyTokens.bodyMediumLineHeight()
    )
    val bodySmall: TextStyle = TextStyleFactory.defaultTextStyle().copy(
        fontFamily = TypographyTokens.bodySmallFontFamily(),
        fontWeight = TypographyTokens.bodySmallFontWeight(),
        fontSize = TypographyTokens.bodySmallFontSize(),
        letterSpacing = TypographyTokens.bodySmallLetterSpacing(),
        lineHeight = TypographyTokens.bodySmallLineHeight()
    )
    /**
     * Label family. The override list is the same in all thirty styles, so adding a sixth
     * attribute means changing every block and adding a token for every prefix.
     */
    val labelLarge: TextStyle = TextStyleFactory.defaultTextStyle().copy(
        fontFamily = TypographyTokens.labelLargeFontFamily(),
        fontWeight = TypographyTokens.labelLargeFontWeight(),
        fontSize = TypographyTokens.labelLargeFontSize(),
        letterSpacing = TypographyTokens.labelLargeLetterSpacing(),
        lineHeight = TypographyTokens.labelLargeLineHeight()
    )
    val labelMedium: TextStyle = TextStyleFactory.defaultTextStyle().copy(
        fontFamily = TypographyTokens.labelMediumFontFamily(),
        fontWeight = TypographyTokens.labelMediumFontWeight(),
        fontSize = TypographyTokens.labelMediumFontSize(),
        letterSpacing = TypographyTokens.labelMediumLetterSpacing(),
        lineHeight = TypographyTokens.labelMediumLineHeight()
    )
    val labelSmall: TextStyle = TextStyleFactory.defaultTextStyle().copy(
        fontFamily = TypographyTokens.labelSmallFontFamily(),
        fontWeight = TypographyTokens.labelSmallFontWeight(),
        fontSize = TypographyTokens.labelSmallFontSize(),
        letterSpacing = TypographyTokens.labelSmallLetterSpacing(),
        lineHeight = TypographyTokens.labelSmallLineHeight()
    )
    /**
     * Emphasis family, the first one beyond the display-through-label set. It is built exactly
     * like the others, from the emphasis tokens.
     */
    val emphasisLarge: TextStyle = TextStyleFactory.defaultTextStyle().copy(
        fontFamily = TypographyTokens.emphasisLargeFontFamily(),
        fontWeight = TypographyTokens.emphasisLargeFontWeight(),
        fontSize = TypographyTokens.emphasisLargeFontSize(),
        letterSpacing = TypographyTokens.emphasisLargeLetterSpacing(),
        lineHeight = TypographyTokens.emphasisLargeLineHeight()
    )
    val emphasisMedium: TextStyle = TextStyleFactory.defaultTextStyle().copy(
        fontFamily = TypographyTokens.emphasisMediumFontFamily(),
        fontWeight = TypographyTokens.emphasisMediumFontWeight(),
        fontSize = TypographyTokens.emphasisMediumFontSize(),
        letterSpacing = TypographyTokens.emphasisMediumLetterSpacing(),
        lineHeight = TypographyTokens.emphasisMediumLineHeight()
    )
    val emphasisSmall: TextStyle = TextStyleFactory.defaultTextStyle().copy(
        fontFamily = TypographyTokens.emphasisSmallFontFamily(),
        fontWeight = TypographyTokens.emphasisSmallFontWeight(),
        fontSize = TypographyTokens.emphasisSmallFontSize(),
        letterSpacing = TypographyTokens.emphasisSmallLetterSpacing(),
        lineHeight = TypographyTokens.emphasisSmallLineHeight()
    )
    /**
     * Caption family, built from the caption tokens in the same way.
     */
    val captionLarge: TextStyle = TextStyleFactory.defaultTextStyle().copy(
        fontFamily = TypographyTokens.captionLargeFontFamily(),
        fontWeight = TypographyTokens.captionLargeFontWeight(),
        fontSize = TypographyTokens.captionLargeFontSize(),
        letterSpacing = TypographyTokens.captionLargeLetterSpacing(),
        lineHeight = TypographyTokens.captionLargeLineHeight()
    )
    val captionMedium: TextStyle = TextStyleFactory.defaultTextStyle().copy(
        fontFamily = TypographyTokens.captionMediumFontFamily(),
        fontWeight = TypographyTokens.captionMediumFontWeight(),
        fontSize = TypographyTokens.captionMediumFontSize(),
        letterSpacing = TypographyTokens.captionMediumLetterSpacing(),
        lineHeight = TypographyTokens.captionMediumLineHeight()
    )
    val captionSmall: TextStyle = TextStyleFactory.defaultTextStyle().copy(
        fontFamily = TypographyTokens.captionSmallFontFamily(),
        fontWeight = TypographyTokens.captionSmallFontWeight(),
        fontSize = TypographyTokens.captionSmallFontSize(),
        letterSpacing = TypographyTokens.captionSmallLetterSpacing(),
        lineHeight = TypographyTokens.captionSmallLineHeight()
    )
    /**
     * Overline family, also built from its own three size tokens per attribute.
     */
    val overlineLarge: TextStyle = TextStyleFactory.defaultTextStyle().copy(
        fontFamily = TypographyTokens.overlineLargeFontFamily(),
        fontWeight = TypographyTokens.overlineLargeFontWeight(),
        fontSize = TypographyTokens.overlineLargeFontSize(),
        letterSpacing = TypographyTokens.overlineLargeLetterSpacing(),
        lineHeight = TypographyTokens.overlineLargeLineHeight()
    )
    val overlineMedium: TextStyle = TextStyleFactory.defaultTextStyle().copy(
        fontFamily = TypographyTokens.overlineMediumFontFamily(),
        fontWeight = TypographyTokens.overlineMediumFontWeight(),
        fontSize = TypographyTokens.overlineMediumFontSize(),
        letterSpacing = TypographyTokens.overlineMediumLetterSpacing(),
        lineHeight = TypographyTokens.overlineMediumLineHeight()
    )
    val overlineSmall: TextStyle = TextStyleFactory.defaultTextStyle().copy(
        fontFamily = TypographyTokens.overlineSmallFontFamily(),
        fontWeight = TypographyTokens.overlineSmallFontWeight(),
        fontSize = TypographyTokens.overlineSmallFontSize(),
        letterSpacing = TypographyTokens.overlineSmallLetterSpacing(),
        lineHeight = TypographyTokens.overlineSmallLineHeight()
    )
    /**
     * Code family. Its typeface comes only from the code font-family tokens; this object applies
     * no family of its own.
     */
    val codeLarge: TextStyle = TextStyleFactory.defaultTextStyle().copy(
        fontFamily = TypographyTokens.codeLargeFontFamily(),
        fontWeight = TypographyTokens.codeLargeFontWeight(),
        fontSize = TypographyTokens.codeLargeFontSize(),
        letterSpacing = TypographyTokens.codeLargeLetterSpacing(),
        lineHeight = TypographyTokens.codeLargeLineHeight()
    )
    val codeMedium: TextStyle = TextStyleFactory.defaultTextStyle().copy(
        fontFamily = TypographyTokens.codeMediumFontFamily(),
        fontWeight = TypographyTokens.codeMediumFontWeight(),
        fontSize = TypographyTokens.codeMediumFontSize(),
        letterSpacing = TypographyTokens.codeMediumLetterSpacing(),
        lineHeight = TypographyTokens.codeMediumLineHeight()
    )
    val codeSmall: TextStyle = TextStyleFactory.defaultTextStyle().copy(
        fontFamily = TypographyTokens.codeSmallFontFamily(),
        fontWeight = TypographyTokens.codeSmallFontWeight(),
        fontSize = TypographyTokens.codeSmallFontSize(),
        letterSpacing = TypographyTokens.codeSmallLetterSpacing(),
        lineHeight = TypographyTokens.codeSmallLineHeight()
    )
    /**
     * Numeric family, the last one. No style reads another, so the order of declaration has no
     * effect on any result.
     */
    val numericLarge: TextStyle = TextStyleFactory.defaultTextStyle().copy(
        fontFamily = TypographyTokens.numericLargeFontFamily(),
        fontWeight = TypographyTokens.numericLargeFontWeight(),
        fontSize = TypographyTokens.numericLargeFontSize(),
        letterSpacing = TypographyTokens.numericLargeLetterSpacing(),
        lineHeight = TypographyTokens.numericLargeLineHeight()
    )
    val numericMedium: TextStyle = TextStyleFactory.defaultTextStyle().copy(
        fontFamily = TypographyTokens.numericMediumFontFamily(),
        fontWeight = TypographyTokens.numericMediumFontWeight(),
        fontSize = TypographyTokens.numericMediumFontSize(),
        letterSpacing = TypographyTokens.numericMediumLetterSpacing(),
        lineHeight = TypographyTokens.numericMediumLineHeight()
    )
    /**
     * numericSmall is the final style. Any style added after it needs the same five-token copy to
     * stay consistent with the rest.
     */
    val numericSmall: TextStyle = TextStyleFactory.defaultTextStyle().copy(
        fontFamily = TypographyTokens.numericSmallFontFamily(),
        fontWeight = TypographyTokens.numericSmallFontWeight(),
        fontSize = TypographyTokens.numericSmallFontSize(),
        letterSpacing = TypographyTokens.numericSmallLetterSpacing(),
        lineHeight = TypographyTokens.numericSmallLineHeight()
    )
}
