/*
 * Shows a two-column grid of SingleImageEntity cells inside a ConstraintLayout. The layout is
 * inflated into this view when it is created. onFinishInflate then builds the ProductAdapter and
 * the RecyclerView and applies margins, so setData only shows items after that has run. Cell taps
 * reach the adapter's click listeners and are passed on to each entity's action, which decides
 * what a tap does.
 */
package com.ixlalor.store.base.home.component.singleimge

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dalreren.perftest.PadSingleProductLayoutBinding
import com.dalreren.perftest.ProductAdapter
import com.dalreren.perftest.SpaceItemDecoration
import com.ixlalor.store.base.home.component.R

class PadSingleImageView : ConstraintLayout {

    private val binding =
        DataBindingUtil.inflate<PadSingleProductLayoutBinding>(
            LayoutInflater.from(context),
            R.layout.pad_single_product_layout,
            this,
            true
        )

    /**
     * This is null until setupRecyclerView runs, and while it is null setData does nothing.
     */
    private var adapter:ProductAdapter? = null


    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr)

    private fun applyMargins() {
        // Nothing changes when layoutParams is null or is not a MarginLayoutParams.
        val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
        params.marginStart = resources.getDimensionPixelSize(R.dimen.module_content_padding)
        params.marginEnd = resources.getDimensionPixelSize(R.dimen.module_content_padding)
        params.bottomMargin = resources.getDimensionPixelSize(R.dimen.module_vertical_padding)
    }

    private fun setupRecyclerView() {
        adapter = ProductAdapter().apply {
            // topic_text and button go to onItemChildClick; a tap anywhere else in the cell,
            // the image included, goes to onItemClick.
            addChildClickViewIds(R.id.topic_text, R.id.button)
            setOnItemClickListener(this@PadSingleImageView::onItemClick)
            setOnItemChildClickListener(this@PadSingleImageView::onItemChildClick)

        }
        binding.recyclerView.apply {

            // The grid has two spans and scrolls vertically, so five items give three rows and the
            // last row holds one cell.
            layoutManager = GridLayoutManager(context, 2, RecyclerView.VERTICAL, false)
            adapter = this@PadSingleImageView.adapter
            addItemDecoration(SpaceItemDecoration())
        }
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // The cast assumes every item in the adapter is a SingleImageEntity, and an entity without
        // an action ignores the tap.
        val data = adapter.data[position] as SingleImageEntity
        val action = data.action ?: return
        action.onItemClick(data)
    }

    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val data = adapter.data[position] as SingleImageEntity
        // Ids other than topic_text and button are ignored here, and a null action drops the
        // click.
        when (view.id) {
            R.id.topic_text -> data.action?.onTopicClick(data)
            R.id.button -> data.action?.onButtonClick(data)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        setupRecyclerView()
        applyMargins()
    }

    fun setData(list: List<SingleImageEntity>?) {
        // The adapter's setList replaces the whole list that is shown.
        adapter?.setList(list)
    }

}
