/*
 * Holds fixed Compose colors in six numbered groups: neutral, neutral variant, primary, secondary,
 * tertiary and error. Each entry is an opaque ARGB literal built once when the object is first
 * used. Only the public entries can be read from outside the object. Callers pick a color by group
 * and index, and an index says nothing about lightness.
 */
package com.dalreren.perftest

import androidx.compose.ui.graphics.Color

/**
 * Silences the lint rule against bare numeric literals, because every entry below is a raw hex
 * color.
 */
@Suppress("MagicNumber")
object ColorTokens {
    /**
     * Color(Long) reads the value as ARGB, so the leading 0xFF makes every entry fully opaque.
     * Numbering does not follow value order: neutralColor2 is 0xFFFFFFFF, between 0xFF1D1B20 and
     * 0xFF211F26.
     */
    val neutralColor0 = Color(0xFF000000)
    val neutralColor1 = Color(0xFF1D1B20)
    val neutralColor2 = Color(0xFFFFFFFF)
    val neutralColor3 = Color(0xFF211F26)
    val neutralColor4 = Color(0xFF2B2930)
    val neutralColor5 = Color(0xFF322F35)
    val neutralColor6 = Color(0xFF36343B)
    val neutralColor7 = Color(0xFF3B383E)
    private val neutralColor8 = Color(0xFF48464C)
    val neutralColor9 = Color(0xFF0F0D13)
    private val neutralColor10 = Color(0xFF605D64)
    private val neutralColor11 = Color(0xFF79767D)
    val neutralColor12 = Color(0xFF141218)
    private val neutralColor13 = Color(0xFF938F96)
    private val neutralColor14 = Color(0xFFAEA9B1)
    private val neutralColor15 = Color(0xFFCAC5CD)
    val neutralColor16 = Color(0xFFDED8E1)
    val neutralColor17 = Color(0xFFE6E0E9)
    val neutralColor18 = Color(0xFFECE6F0)
    val neutralColor19 = Color(0xFFF3EDF7)
    val neutralColor20 = Color(0xFFF5EFF7)
    val neutralColor21 = Color(0xFFF7F2FA)
    val neutralColor22 = Color(0xFFFEF7FF)
    private val neutralColor23 = Color(0xFFFFFBFF)

    /**
     * Groups are numbered separately, so the same value can sit in several groups; 0xFF000000 is
     * index 0 here and in the neutral group, and those Colors compare equal.
     */
    private val neutralVariantColor0 = Color(0xFF000000)
    private val neutralVariantColor1 = Color(0xFF1D1A22)
    private val neutralVariantColor2 = Color(0xFFFFFFFF)
    private val neutralVariantColor3 = Color(0xFF322F37)
    val neutralVariantColor4 = Color(0xFF49454F)
    private val neutralVariantColor5 = Color(0xFF605D66)
    val neutralVariantColor6 = Color(0xFF79747E)
    val neutralVariantColor7 = Color(0xFF938F99)
    private val neutralVariantColor8 = Color(0xFFAEA9B4)
    val neutralVariantColor9 = Color(0xFFCAC4D0)
    val neutralVariantColor10 = Color(0xFFE7E0EC)
    private val neutralVariantColor11 = Color(0xFFF5EEFA)
    private val neutralVariantColor12 = Color(0xFFFFFBFE)

    /**
     * Primary and secondary follow the same shape of thirteen entries, with 0 at 0xFF000000 and 2
     * at 0xFFFFFFFF.
     */
    private val primaryColor0 = Color(0xFF000000)
    val primaryColor1 = Color(0xFF21005D)
    val primaryColor2 = Color(0xFFFFFFFF)
    val primaryColor3 = Color(0xFF381E72)
    val primaryColor4 = Color(0xFF4F378B)
    val primaryColor5 = Color(0xFF6750A4)
    private val primaryColor6 = Color(0xFF7F67BE)
    private val primaryColor7 = Color(0xFF9A82DB)
    private val primaryColor8 = Color(0xFFB69DF8)
    val primaryColor9 = Color(0xFFD0BCFF)
    val primaryColor10 = Color(0xFFEADDFF)
    private val primaryColor11 = Color(0xFFF6EDFF)
    private val primaryColor12 = Color(0xFFFFFBFE)

    private val secondaryColor0 = Color(0xFF000000)
    val secondaryColor1 = Color(0xFF1D192B)
    val secondaryColor2 = Color(0xFFFFFFFF)
    val secondaryColor3 = Color(0xFF332D41)
    val secondaryColor4 = Color(0xFF4A4458)
    val secondaryColor5 = Color(0xFF625B71)
    private val secondaryColor6 = Color(0xFF7A7289)
    private val secondaryColor7 = Color(0xFF958DA5)
    private val secondaryColor8 = Color(0xFFB0A7C0)
    val secondaryColor9 = Color(0xFFCCC2DC)
    val secondaryColor10 = Color(0xFFE8DEF8)
    private val secondaryColor11 = Color(0xFFF6EDFF)
    private val secondaryColor12 = Color(0xFFFFFBFE)

    /**
     * Tertiary has fourteen entries instead of thirteen; the extra index 13 repeats 0xFFFFFFFF,
     * which index 2 already holds.
     */
    private val tertiaryColor0 = Color(0xFF000000)
    val tertiaryColor1 = Color(0xFF31111D)
    val tertiaryColor2 = Color(0xFFFFFFFF)
    val tertiaryColor3 = Color(0xFF492532)
    val tertiaryColor4 = Color(0xFF633B48)
    val tertiaryColor5 = Color(0xFF7D5260)
    private val tertiaryColor6 = Color(0xFF986977)
    private val tertiaryColor7 = Color(0xFFB58392)
    private val tertiaryColor8 = Color(0xFFD29DAC)
    val tertiaryColor9 = Color(0xFFEFB8C8)
    val tertiaryColor10 = Color(0xFFFFD8E4)
    private val tertiaryColor11 = Color(0xFFFFECF1)
    private val tertiaryColor12 = Color(0xFFFFFBFA)
    private val tertiaryColor13 = Color(0xFFFFFFFF)

    /**
     * Indices 0 and 1 are both 0xFF000000, so from here on error indices run one higher than the
     * matching primary ones: errorColor3 is 0xFFFFFFFF where primaryColor2 is.
     */
    private val errorColor0 = Color(0xFF000000)
    private val errorColor1 = Color(0xFF000000)
    val errorColor2 = Color(0xFF410E0B)
    val errorColor3 = Color(0xFFFFFFFF)
    val errorColor4 = Color(0xFF601410)
    val errorColor5 = Color(0xFF8C1D18)
    val errorColor6 = Color(0xFFB3261E)
    private val errorColor7 = Color(0xFFDC362E)
    private val errorColor8 = Color(0xFFE46962)
    private val errorColor9 = Color(0xFFEC928E)
    val errorColor10 = Color(0xFFF2B8B5)
    val errorColor11 = Color(0xFFF9DEDC)
    private val errorColor12 = Color(0xFFFCEEEE)
    private val errorColor13 = Color(0xFFFFFBF9)
}
