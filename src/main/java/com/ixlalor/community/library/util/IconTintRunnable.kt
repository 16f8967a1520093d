/*
 * A Runnable that tints the compound drawable at drawableIndex; the view must be an
 * ActionMenuItemView with a drawable at that index.
 */
package com.ixlalor.community.library.util

import android.view.View
import com.ixlalor.lib.menu.ActionMenuItemView

internal class IconTintRunnable( val view: View,  val drawableIndex: Int,  val tintColor: Int) : Runnable {
    override fun run() {
        val actionMenuView = view as ActionMenuItemView
        val drawable = actionMenuView.compoundDrawables[drawableIndex]
        drawable.setTint(tintColor)
    }

}
