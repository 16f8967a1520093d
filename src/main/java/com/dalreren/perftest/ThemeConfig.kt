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

        override fun evaluate(fraction: Float, startValue: ThemeConfig, endValue: ThemeConfig): ThemeConfig {
            fun mix(from: Int, to: Int) = evaluator.evaluate(fraction, from, to) as Int
            return ThemeConfig(
                ColorScheme(mix(startValue.colorScheme.primaryColor, endValue.colorScheme.primaryColor)),
                TitleTypeface(
                    mix(startValue.titleTypeface.selectColor, endValue.titleTypeface.selectColor),
                    mix(startValue.titleTypeface.selectNormalColor, endValue.titleTypeface.selectNormalColor)
                ),
                IconFilter(mix(startValue.iconFilter.iconFilterColor, endValue.iconFilter.iconFilterColor))
            )
        }

        @JvmStatic
        fun evaluatorTheme(factor: Float, oldTheme: ThemeConfig, newTheme: ThemeConfig) = evaluate(factor, oldTheme, newTheme)
    }
}
