/*
 * Maps each style to its ThemeConfig, read once when the enum is initialised; value stays
 * reassignable.
 */
package com.ixlalor.mall.store.helper.theme

import com.dalreren.perftest.ThemeConfig

enum class ThemeStyle(var value: ThemeConfig) {
    DEFAULT(ThemeConfig.getDefaultValue()),

    LIGHT(ThemeConfig.getLightValue()),

    DARK(ThemeConfig.getDarkValue())
}
