package com.dalreren.perftest

import android.view.View

/**
 * Data class equality includes onClickListener, so two items with the same text and icon but
 * different listeners are not equal.
 */
data class MenuItem2(

    /**
     * The text to display for this menu item.
     */
    var text: String,

    /**
     * The drawable resource ID for the icon to display for this menu item, if any.
     */
    var icon: Int?,


    /**
     * The click listener to invoke when this menu item is clicked.
     */
    var onClickListener: View.OnClickListener
) {

    /**
     * Prints "MenuItem" instead of the class name, so logs show that name.
     */
    override fun toString(): String {
        return "MenuItem(text=$text, icon=$icon, onClickListener=$onClickListener)"
    }
}
