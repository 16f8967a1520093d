/*
 * Gives the sticker panel height as the stored keyboard height, but never below the minimum
 * dimension resource.
 */
package com.dalreren.perftest

import android.content.Context
import com.oplus.community.sticker.R

fun getMinStickerPanelHeight(context: Context): Int {
    val minHeight = context.resources.getDimensionPixelSize(R.dimen.sticker_panel_min_height)
    return AppEnvironment.getInstance().keyboardHeightRepository.getKeyboardHeight(minHeight).let {
        if (it > minHeight) it else minHeight
    }
}
