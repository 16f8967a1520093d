package com.ixlalor.mall.store.helper.theme

import com.dalreren.perftest.ThemeColors

/**
 * Colors come from ThemeColors once, when the enum class loads; value is var, so it may be
 * reassigned later.
 */
enum class ThemeStyle(var value: ThemeColors) {
    DEFAULT(ThemeColors.getDefaultValue()),

    LIGHT(ThemeColors.getLightValue()),

    DARK(ThemeColors.getDarkValue())
}
