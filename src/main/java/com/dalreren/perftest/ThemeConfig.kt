package com.dalreren.perftest

import androidx.annotation.ColorInt
import com.ixlalor.mall.store.helper.theme.Delegate

/**
 * The colours of the store home's top bar: the tab titles, the icons and the accent (the carousel
 * indicator). The default is dark on a light page; the dark theme is light on a dark banner.
 */
data class ThemeConfig(
    val colorScheme: ColorScheme,
    val titleTypeface: TitleTypeface,
    val iconFilter: IconFilter
) {
    data class ColorScheme(@ColorInt val primaryColor: Int)

    data class TitleTypeface(@ColorInt val selectColor: Int, @ColorInt val selectNormalColor: Int)

    data class IconFilter(@ColorInt val iconFilterColor: Int)

    companion object : Delegate<ThemeConfig>() {
        override fun createDefaultValue() = ThemeConfig(
            ColorScheme(0xFF000000.toInt()),
            TitleTypeface(0xD9000000.toInt(), 0x8C000000.toInt()),
            IconFilter(0xFF000000.toInt())
        )

        override fun createDarkValue() = ThemeConfig(
            ColorScheme(0xFFFFFFFF.toInt()),
            TitleTypeface(0xFFFFFFFF.toInt(), 0xB3FFFFFF.toInt()),
            IconFilter(0xFFFFFFFF.toInt())
        )

        override fun evaluatorTheme(factor: Float, startTheme: ThemeConfig, endTheme: ThemeConfig): ThemeConfig {
            fun mix(from: Int, to: Int) = evaluatorViewColor(factor, from, to)
            return ThemeConfig(
                ColorScheme(mix(startTheme.colorScheme.primaryColor, endTheme.colorScheme.primaryColor)),
                TitleTypeface(
                    mix(startTheme.titleTypeface.selectColor, endTheme.titleTypeface.selectColor),
                    mix(startTheme.titleTypeface.selectNormalColor, endTheme.titleTypeface.selectNormalColor)
                ),
                IconFilter(mix(startTheme.iconFilter.iconFilterColor, endTheme.iconFilter.iconFilterColor))
            )
        }
    }
}
