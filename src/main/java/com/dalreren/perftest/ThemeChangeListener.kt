package com.dalreren.perftest

import com.ixlalor.mall.store.helper.theme.ThemeHelper
import com.ixlalor.mall.store.helper.theme.ThemeStyle

interface ThemeChangeListener {

    /**
     * Registers this listener with [ThemeHelper] and calls `onUpdateThemeStyle`.
     */
    fun initThemeStyle() {
        // Registers before the first call so no theme change between the two steps is missed.
        ThemeHelper.addThemeUpdateListener(this)
        onUpdateThemeStyle()
    }

    /**
     * Called when the theme is updated.
     */
    fun onUpdateThemeStyle() {}

    /**
     * Callback when the theme update starts.
     */
    fun onUpdateThemeStart(themeStyle: ThemeStyle) {}

    /**
     * Callback when the theme update ends.
     */
    fun onUpdateThemeFinish(themeStyle: ThemeStyle) {}

    /**
     * Notify theme changes.
     * By default forwards [currentTheme] to the single-argument overload.
     */
    fun onUpdateThemeStyle(oldTheme: ThemeStyle, newTheme: ThemeStyle, currentTheme: ThemeConfig) {
        // Both theme styles are ignored by default; override this to react to the transition
        // itself.
        onUpdateThemeStyle(currentTheme)
    }

    /**
     * Called when the theme is updated.
     */
    fun onUpdateThemeStyle(currentTheme: ThemeConfig)

}
