package com.oplus.community.circle.ui.widget

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/**
 * Provides an oval-shaped outline for views.
 */
class OvalOutlineProvider internal constructor() : ViewOutlineProvider() {

    /**
     * Constructs the oval outline for the given view.
     *
     * @param view The view for which to create the outline
     * @param outline The outline object to populate
     */
    override fun getOutline(view: View?, outline: Outline?) {
        // The outline is left untouched when either argument is null.
        if (view != null && outline != null) {
            // The oval fills the view's bounds, so a square view gets a circle.
            outline.setOval(0, 0, view.width, view.height)
        }
    }
}
