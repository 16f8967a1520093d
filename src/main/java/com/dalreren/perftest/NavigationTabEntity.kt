package com.dalreren.perftest

import androidx.annotation.ColorInt

/**
 * One category tab of the store home: a text or an image, with the text's selected and normal
 * colours.
 */
data class NavigationTabEntity(
    val title: String,
    @ColorInt val selectColor: Int,
    @ColorInt val normalColor: Int,
    val imageUrl: String
)
