/*
 * Holds text styles created once from the typography defaults, with captionStyle derived from
 * bodyStyle.
 */
package com.dalreren.perftest

internal object ThemeTextStyles {

    val titleStyle = ThemeTypography.Defaults.create()

    private val bodyStyle = ThemeTypography.Defaults.create()

    private val captionStyle = ThemeTypography.Defaults.createStyle(bodyStyle)
}
