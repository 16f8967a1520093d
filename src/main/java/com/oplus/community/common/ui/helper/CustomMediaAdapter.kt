/*
 * Shows each SelectMediaInfo's name as one row in an adapter-backed list, keeping its own mutable
 * copy of the items passed in. getView reuses a recycled row when its tag holds a
 * CustomMediaViewHolder, and otherwise inflates a new row and tags it with a holder. It pads the
 * first and last rows more than the rest. setData swaps in new items and asks the list to redraw.
 */
package com.oplus.community.common.ui.helper

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.dalreren.perftest.SelectMediaItemBinding
import com.oplus.community.common.utils.dpToPx
import com.oplus.community.model.entity.SelectMediaInfo

class CustomMediaAdapter(
    private val context: Context,
    selectMediasList: List<SelectMediaInfo>,
) : BaseAdapter() {
    private val topPadding = context.dpToPx(32f)
    private val bottomPadding = context.dpToPx(24f)
    private val padding = context.dpToPx(16f)
    private val selectMediasList =
        mutableListOf<SelectMediaInfo>().apply {
            if (selectMediasList.isNotEmpty()) {
                clear()
                addAll(selectMediasList)
            }
        }

    override fun getItem(position: Int): SelectMediaInfo = selectMediasList[position]

    override fun getItemId(position: Int): Long = (position.toLong())

    override fun getCount(): Int = (selectMediasList.size)

    override fun getView(
        position: Int,
        convertView: View?,
        parent: ViewGroup?,
    ): View {
        // A recycled view whose tag is not a CustomMediaViewHolder gets no holder, so a fresh row
        // is inflated.
        val viewHolder =
            when (val tag = convertView?.tag) {
                is CustomMediaViewHolder -> tag
                else -> null
            }
        val binding =
            viewHolder?.binding ?: SelectMediaItemBinding
                .inflate(LayoutInflater.from(context), parent, false)
                .also { it.root.tag = CustomMediaViewHolder(it) }
        binding.textView.apply {
            // With three items, row 0 gets 32dp on top and 16dp below, and row 2 gets 16dp on top
            // and 24dp below; a single row gets 32dp and 24dp.
            setPadding(
                0,
                if (position == 0) topPadding else padding,
                0,
                if (position == selectMediasList.size - 1) bottomPadding else padding,
            )
            text = selectMediasList[position].name
        }
        return binding.root
    }

    fun setData(mediaList: List<SelectMediaInfo>?) {
        // A null or empty list keeps the current items and sends no change notice.
        if (!mediaList.isNullOrEmpty()) {
            selectMediasList.clear()
            selectMediasList.addAll(mediaList)
            notifyDataSetChanged()
        }
    }

    class CustomMediaViewHolder(
        val binding: SelectMediaItemBinding,
    )
}
