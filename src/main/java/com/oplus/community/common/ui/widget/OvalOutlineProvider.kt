/*
 * Gives a view an oval outline filling its current width and height, and does nothing when either
 * argument is null.
 */
package com.oplus.community.common.ui.widget

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

internal class OvalOutlineProvider : ViewOutlineProvider() {
    override fun getOutline(view: View?, outline: Outline?) {
        if (view != null && outline != null) {
            outline.setOval(0, 0, view.width, view.height)
        }
    }
}
