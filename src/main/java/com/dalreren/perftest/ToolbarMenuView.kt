package com.dalreren.perftest

import android.annotation.SuppressLint
import android.widget.PopupWindow
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPresenter
import androidx.appcompat.widget.Toolbar

/** A toolbar's menu, as a screen listens for its overflow popup closing. */
class ToolbarMenuView(private val toolbar: Toolbar) {
    /** [listener] hears each time the overflow menu has closed (null stops it). */
    @SuppressLint("RestrictedApi")
    fun setPopupWindowOnDismissListener(listener: PopupWindow.OnDismissListener?) {
        toolbar.setMenuCallbacks(object : MenuPresenter.Callback {
            override fun onCloseMenu(menu: MenuBuilder, allMenusAreClosing: Boolean) {
                if (allMenusAreClosing) listener?.onDismiss()
            }

            override fun onOpenSubMenu(subMenu: MenuBuilder): Boolean = false
        }, null)
    }
}

/** This toolbar's menu. */
val Toolbar.menuView: ToolbarMenuView get() = ToolbarMenuView(this)
