/*
 * Vertical linear layout showing a group header above a horizontally scrolling list of activity
 * items. The header's more-click goes to the listener on the currently bound data, and the adapter
 * receives the same listener as its action. setData runs the items through
 * ActivityItemUtils.prepare, binds the result and hides the list when nothing remains. An item
 * decoration adds content padding before the first item and item padding after every item.
 */
package com.ixlalor.store.base.home.component.regularactivity

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalreren.perftest.ActivityAdapter
import com.dalreren.perftest.ActivityItemUtils
import com.dalreren.perftest.MoreClickListener
import com.dalreren.perftest.RegularActivityLayoutBinding
import com.dalreren.perftest.AdvantageGroupEntity
import com.ixlalor.store.base.home.component.R
import com.ixlalor.store.base.home.component.header.HeaderEntity

class RegularActivityView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    def: Int = 0
) : LinearLayout(context, attr, def) {

    private val binding: RegularActivityLayoutBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.regular_activity_layout, this, true)
    private val adapter = ActivityAdapter()
    private val contentPadding = resources.getDimensionPixelOffset(R.dimen.module_content_padding)
    private val itemPadding = resources.getDimensionPixelOffset(R.dimen.item_decoration_padding)

    init {
        orientation = VERTICAL
        initRecyclerView()
        binding.header.action = object : MoreClickListener {
            override fun moreClick(data: HeaderEntity) {
                // Reads binding.data at click time, so a click before setData or with no listener
                // does nothing.
                binding.data?.listener?.headerMoreClick(data)
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            bottomMargin = resources.getDimensionPixelSize(R.dimen.module_vertical_padding)
        }
    }

    private fun initRecyclerView() {
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context).apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }
            adapter = this@RegularActivityView.adapter
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    val holder = parent.getChildViewHolder(view)
                    // adapterPosition is NO_POSITION (-1) while updates are pending, and then the
                    // left inset is skipped for that pass.
                    if (holder.adapterPosition == 0) {
                        outRect.left = contentPadding
                    }
                    // Every item, the last included, gets itemPadding on its right, so three items
                    // lay out as contentPadding, item, itemPadding, item, itemPadding, item,
                    // itemPadding.
                    outRect.right = itemPadding
                }
            })
        }
    }

    fun setData(data: AdvantageGroupEntity) {
        // Builds a new entity instead of changing the argument; null items become an empty list
        // before preparation.
        val realData = AdvantageGroupEntity(
            data.header,
            ActivityItemUtils.prepare(data.items ?: emptyList()),
            data.listener
        )
        binding.data = realData
        adapter.action = realData.listener
        if (!realData.items.isNullOrEmpty()) {
            binding.recyclerView.visibility = VISIBLE
            adapter.items = realData.items ?: emptyList()
        } else {
            binding.recyclerView.visibility = GONE
        }
        // Flushes pending bindings so the header and data are applied before returning.
        binding.executePendingBindings()
    }
}
