/*
 * Singleton holding design tokens, each read once from BaseDesignTokens when the object is first
 * initialised. Callers can reach the colour tokens and shapeMedium. The other shape tokens, the
 * spacing tokens and the size limit are private to this object.
 */
package com.dalreren.perftest

object DesignTokens {
    val textPrimary: ColorToken = BaseDesignTokens.textPrimary
    val textSecondary: ColorToken = BaseDesignTokens.textSecondary
    val textTertiary: ColorToken = BaseDesignTokens.textTertiary
    val iconPrimary: ColorToken = BaseDesignTokens.iconPrimary
    val iconSecondary: ColorToken = BaseDesignTokens.iconSecondary
    val surface: ColorToken = BaseDesignTokens.surface
    val background: ColorToken = BaseDesignTokens.background
    val divider: ColorToken = BaseDesignTokens.divider
    
    val shapeMedium: DimensionToken = BaseDesignTokens.shapeMedium
    private val shapeSmall: DimensionToken = BaseDesignTokens.shapeSmall
    private val shapeLarge: DimensionToken = BaseDesignTokens.shapeLarge
    
    private val spacingDefault: DimensionToken = BaseDesignTokens.spacingDefault
    private val spacingLarge: DimensionToken = BaseDesignTokens.spacingLarge
    private val spacingSmall: DimensionToken = BaseDesignTokens.spacingSmall
    private val spacingMedium: DimensionToken = BaseDesignTokens.spacingMedium
    private val spacingTiny: DimensionToken = BaseDesignTokens.spacingTiny
    private val spacingHuge: DimensionToken = BaseDesignTokens.spacingHuge
    
    /**
     * Unlike the other tokens, sizeLimit is built here through dimensionOf instead of being taken
     * from BaseDesignTokens.
     */
    private val sizeLimit: DimensionToken = dimensionOf(100)
}
