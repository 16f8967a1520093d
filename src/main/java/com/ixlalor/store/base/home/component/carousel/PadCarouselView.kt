/*
 * Lays out carousel entities as a vertical two-column grid for large screens. onFinishInflate
 * builds the RecyclerView adapter and then adjusts this view's margins. setData replaces the whole
 * list. A tap on a cell calls the action attached to that item.
 */
package com.ixlalor.store.base.home.component.carousel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.dalreren.perftest.CarouselAdapter
import com.dalreren.perftest.PadCarouselBinding
import com.dalreren.perftest.SpaceItemDecoration
import com.ixlalor.store.base.home.component.R
import com.ixlalor.store.base.home.component.singleimge.SingleImageEntity

class PadCarouselView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    private val binding: PadCarouselBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.pad_slide_show_layout, this, true)
    /**
     * Stays null until onFinishInflate runs, so an earlier setData does nothing.
     */
    private var adapter: CarouselAdapter? = null

    private fun setupRecycler() {
        adapter = CarouselAdapter().apply {
            setOnItemClickListener { adapter, _, position ->
                val item = adapter.data[position] as SingleImageEntity
                item.action?.onItemClick(item)
            }
        }
        binding.recyclerView.apply {
            layoutManager = GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false)
            setAdapter(this@PadCarouselView.adapter)
            addItemDecoration(SpaceItemDecoration())
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        setupRecycler()
        applyLayoutMargins()
    }

    private fun applyLayoutMargins() {
        // Returns without change when the layout params are missing or are not margin params.
        // Otherwise the start and end margins get the content padding and the bottom margin gets
        // the vertical padding.
        val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.marginStart = resources.getDimensionPixelSize(R.dimen.module_content_padding)
        params.marginEnd = resources.getDimensionPixelSize(R.dimen.module_content_padding)
        params.bottomMargin = resources.getDimensionPixelSize(R.dimen.module_vertical_padding)
    }

    fun setData(list: List<CarouselEntity>) {
        // setList replaces the adapter's current items with the given list.
        adapter?.setList(list)
    }
}
