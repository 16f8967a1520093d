package com.dalreren.perftest

import android.content.Context
import android.view.Window
import com.oplus.community.common.utils.dpToPx

/**
 * The margin is given in dp and stored as a pixel offset in layoutParams.y. With the default of 35
 * dp, the window is lifted 35 dp worth of pixels.
 */
fun setWindowBottomMargin(
    context: Context,
    window: Window?,
    bottomMargin: Float = 35f
) {
    window ?: return
    val layoutParams = window.attributes
    // Editing the attributes object alone does not move the window. The reassignment below is what
    // applies the change.
    layoutParams.y = context.dpToPx(bottomMargin)
    window.attributes = layoutParams
}

/** The window of an agreement dialog: lifted off the bottom edge like the other alert dialogs. */
fun setupDialogWindow(context: Context, window: Window?) = setWindowBottomMargin(context, window)
