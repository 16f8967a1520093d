/*
 * Shows a list of product entities in a two-column vertical grid and passes taps on to each
 * entity's action. The layout is inflated into this view at construction. onFinishInflate then
 * builds the adapter, grid and spacing and applies the margins, so setData has no effect until
 * that has run. A tap on a whole cell goes to onItemClick and a tap on product_img goes to
 * onChildClick.
 */
package com.ixlalor.store.base.home.component.singleproduct

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dalreren.perftest.PadSingleProductLayoutBinding
import com.dalreren.perftest.SingleProductAdapter
import com.dalreren.perftest.SpaceItemDecoration
import com.ixlalor.store.base.home.component.R

/**
 * 平板样式 单个商品
 */
class PadSingleProductView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with attach set to true makes the layout's views children of this ConstraintLayout
     * as soon as the view is constructed.
     */
    private val binding: PadSingleProductLayoutBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.pad_single_product_layout, this, true)
    /**
     * Stays null until setupRecyclerView runs from onFinishInflate; because setData uses a safe
     * call, any list passed before then is dropped.
     */
    private var adapter: SingleProductAdapter? = null

    companion object {
        private fun handleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            // The cast relies on the adapter holding only SingleProductEntity items, which is what
            // setData supplies.
            val entity = adapter.data[position] as SingleProductEntity
            entity.action?.onItemClick(entity)
        }

        private fun handleItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            val entity = adapter.data[position] as SingleProductEntity
            entity.action?.onChildClick(entity)
        }
    }

    private fun applyLayoutMargins() {
        val params = layoutParams
        // If the params are not MarginLayoutParams, or are null, the margins are left unchanged.
        val layoutParams = params as? MarginLayoutParams ?: return
        val padding = resources.getDimensionPixelSize(R.dimen.module_content_padding)
        layoutParams.marginStart = padding
        layoutParams.marginEnd = padding
        layoutParams.bottomMargin = resources.getDimensionPixelSize(R.dimen.module_vertical_padding)
    }

    private fun setupRecyclerView() {
        adapter = SingleProductAdapter().apply {
            // Registering product_img sends taps on that image to the child-click listener instead
            // of the item-click listener.
            addChildClickViewIds(R.id.product_img)
        }
        adapter?.setOnItemClickListener { adapter, view, position -> handleItemClick(adapter, view, position) }
        adapter?.setOnItemChildClickListener { adapter, view, position -> handleItemChildClick(adapter, view, position) }

        val rv = binding.recyclerView
        // With a span count of 2, five products fill three rows and the last row has a single
        // cell.
        rv.layoutManager = GridLayoutManager(rv.context, 2, GridLayoutManager.VERTICAL, false)
        rv.adapter = adapter
        rv.addItemDecoration(SpaceItemDecoration())
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        setupRecyclerView()
        applyLayoutMargins()
    }

    fun setData(productList: List<SingleProductEntity>?){
        // Replaces the whole list rather than appending to it.
        adapter?.setList(productList)
    }
}
