/*
 * Keeps an ordered list of menu items and shows them in a PopupWindow that holds a RecyclerView.
 * addItem and removeItem edit that list and return this, so calls can be chained. show builds a
 * new window each time, wires a MenuAdapter to menuItems, and stores the window so dismiss can
 * close it. Before the first show, dismiss does nothing.
 */
package com.dalreren.perftest

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pierfrancescosoffritti.androidyoutubeplayer.R

/**
 * Convenience definition for a popup menu.
 */
class PopupMenu(
    private val context: Context
) : MenuPopup {
    private var popupWindow: PopupWindow? = null
    private val menuItems: ArrayList<MenuItem2> = ArrayList()

    @SuppressLint("WrongConstant")
    private fun createPopupWindow(): PopupWindow {
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        val inflatedView = inflater.inflate(R.layout.ayp_player_menu, null)

        val recyclerView = inflatedView.findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(context)
        // Gets the menuItems list that addItem and removeItem edit.
        recyclerView.adapter = MenuAdapter(context, menuItems)
        recyclerView.setHasFixedSize(true)

        return PopupWindow(
            inflatedView,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
            .apply {
                contentView = inflatedView
                // Focusable, so the popup takes key input such as back.
                isFocusable = true
                width = ViewGroup.LayoutParams.WRAP_CONTENT
                height = ViewGroup.LayoutParams.WRAP_CONTENT
            }
    }

    override fun addItem(menuItem: MenuItem2): MenuPopup {
        menuItems.add(menuItem)
        return this
    }

    override fun dismiss() {
        popupWindow?.dismiss()
    }

    override fun getItemCount(): Int {
        return menuItems.size
    }

    override fun removeItem(itemIndex: Int): MenuPopup {
        // An index outside 0 until size throws IndexOutOfBoundsException.
        menuItems.removeAt(itemIndex)
        return this
    }

    override fun removeItem(menuItem: MenuItem2): MenuPopup {
        // Removes the first equal item and does nothing when none matches.
        menuItems.remove(menuItem)
        return this
    }

    override fun show(anchorView: View) {
        // Replaces the stored reference, so dismiss acts on the window built by the latest call.
        popupWindow = createPopupWindow()

        popupWindow?.apply {
            // Both x and y are shifted by minus twelve times the ayp_8dp pixel size. For example,
            // if that dimension is 24 px, each offset is -288, moving the popup left and up from
            // the anchor's bottom-left corner.
            showAsDropDown(
                anchorView,
                -context.resources.getDimensionPixelSize(R.dimen.ayp_8dp) * 12,
                -context.resources.getDimensionPixelSize(R.dimen.ayp_8dp) * 12
            )
        }

        // An empty menu is still shown; the error is only logged, tagged with the MenuPopup class
        // name.
        if (menuItems.size == 0) Log.e(MenuPopup::class.java.name, "The menu is empty")
    }
}
