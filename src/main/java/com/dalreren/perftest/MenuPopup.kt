/*
 * Declares a popup menu anchored to a view, whose add and remove calls return the popup so they
 * can be chained.
 */
package com.dalreren.perftest

import android.view.View
import com.dalreren.perftest.MenuItem2 as PopupMenuItem

interface MenuPopup {

    fun addItem(menuItem: PopupMenuItem): MenuPopup

    fun show(anchorView: View)

    val itemCount: Int

    fun dismiss()

    fun removeItem(menuItem: PopupMenuItem): MenuPopup

    fun removeItem(itemIndex: Int): MenuPopup
}
