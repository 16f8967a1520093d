package com.dalreren.perftest

import androidx.annotation.DrawableRes

/**
 * An entry of the publisher's "more features" grid. [type] says what it does (1 select a cover,
 * 2 hide or show the hidden-content block, 3 advanced settings); [unselectedIconId], when set, is
 * the icon shown while the entry is not selected (for the hidden-content entry: no hidden block yet).
 */
data class FeatureItem(
    val type: Int,
    val title: String,
    @DrawableRes val iconId: Int,
    @DrawableRes val unselectedIconId: Int = 0,
) {
    var isSelected: Boolean = false

    @DrawableRes
    fun currentIconId(): Int = if (!isSelected && unselectedIconId != 0) unselectedIconId else iconId
}
