/*
 * Shows a three-row menu for sorting a thread's comments and reports the choice through a
 * callback. The popup is built on the first show and reused. Each later show re-marks the row that
 * matches the stored "key_comment_switch" preference, shows the popup at the view and logs an
 * analytics event. Showing and tapping use one mapping: hot is row 0, old row 1, new row 2.
 */
package com.dalreren.perftest

import android.view.View
import android.widget.AdapterView
import com.garberex.appcompat.poplist.b
import com.garberex.appcompat.poplist.k
import com.oplus.community.datastore.DataStore
import com.oplus.community.model.entity.CircleArticle
import com.oplus.community.resources.R

class ThreadSortPopup(
    private var getThreadDetails: (() -> CircleArticle?)?,
    private var loadSortCommentList: ((String) -> Unit)?
) {

    companion object {
        private const val SORT_HOT = "hot"
        private const val SORT_NEW = "new"
        private const val SORT_OLD = "old"
    }

    /**
     * Null until the first showSortPopup, so row labels come only from the first view's context.
     */
    private var popupWindow: b? = null
    private var itemList: MutableList<k>? = null

    fun showSortPopup(view: View) {
        if (popupWindow == null) {
            itemList = mutableListOf<k>()
            itemList?.add(
                k(
                    null,
                    view.context.getString(R.string.nova_community_sort_by_heat),
                    false,
                    true
                )
            )
            itemList?.add(
                k(
                    null, view.context.getString(R.string.nova_community_sort_by_time), false, true
                )
            )
            itemList?.add(
                k(
                    null,
                    view.context.getString(R.string.nova_community_sort_by_default),
                    false,
                    true
                )
            )
            popupWindow = b(view.context)
            popupWindow?.let {
                it.j0(itemList)
                it.h(true)
                val itemList1 = it.S()
                it.o0(SortItemClickListener(itemList1, it))
            }
        }
        val threadSort = DataStore.getPreference("key_comment_switch", SORT_HOT)
        // An unset preference reads as hot, and any unknown stored value also falls back to row 0.
        val selectedIndex = when (threadSort) {
            SORT_HOT -> 0
            SORT_NEW -> 2
            SORT_OLD -> 1
            else -> {
                0
            }
        }
        val items = popupWindow?.S()
        // Starts at -1 so the first row gets index 0.
        var index = -1
        items?.forEach { item ->
            index++
            item.z(index == selectedIndex)
            item.A(index == selectedIndex)
        }
        popupWindow?.j0(items)
        popupWindow?.t0(view)
        // Logged on every show; a null lambda or a null article still passes through to the params
        // builder.
        val params = buildArticleAnalyticsParams(getThreadDetails?.invoke())
        Analytics.invokeLogMethod("logEventThreadReplySort", *params.toTypedArray())
    }

    open inner class SortItemClickListener(itemList: List<k>, popupWindow: b) :
        AdapterView.OnItemClickListener {
        /**
         * Index of the checked row, read again on each tap. It begins at row 0 for each new listener.
         */
        private var selectedIndex = 0
        private val items = itemList
        private val popup = popupWindow

        override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
            // Takes the first row whose x() is true as the current one; if no row's x() is true,
            // the last recorded index stays.
            items.indexOfFirst { it.x() }.takeIf { it >= 0 }?.let { selectedIndex = it }
            val item = items[position]
            if (selectedIndex != position || !item.x()) {
                item.A(!item.x())
                // For example, with 0 selected and a tap on row 2 whose x() is false, row 2 gets
                // A(true), row 0 gets A(false), and 2 is recorded.
                if (selectedIndex != position && selectedIndex in 0..items.size) {
                    items[selectedIndex].A(false)
                    selectedIndex = position
                }
            }
            // Other positions load nothing but still dismiss the popup.
            when (position) {
                0 -> loadSortCommentList?.invoke(SORT_HOT)
                1 -> loadSortCommentList?.invoke(SORT_OLD)
                2 -> loadSortCommentList?.invoke(SORT_NEW)
            }
            if (popup.isShowing) {
                popup.dismiss()
            }
        }
    }
}
