/*
 * Shows a featured-products section as a header above a three-column product grid. setData first
 * passes the products through arrangeProducts with the section type, then binds a new entity. The
 * header's more click and the grid's span sizes both read that bound entity when they run. The
 * span lookup indexes the bound entity's list while the adapter gets the same list, so bindEntity
 * sets the two together.
 */
package com.ixlalor.store.base.home.component.featuredproduct

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalreren.perftest.FeaturedProductsAdapter
import com.dalreren.perftest.FeaturedProductsBaseBinding
import com.dalreren.perftest.MoreClickListener
import com.dalreren.perftest.SpacingItemDecoration
import com.dalreren.perftest.arrangeProducts
import com.ixlalor.store.base.home.component.R
import com.ixlalor.store.base.home.component.header.HeaderEntity

class FeaturedProductsView @JvmOverloads constructor(
    context: Context, attr: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attr, defStyleAttr) {
    private val binding: FeaturedProductsBaseBinding
    private val adapter: FeaturedProductsAdapter

    init {
        orientation = VERTICAL
        // attachToRoot is true, so the inflated layout becomes a child of this vertical
        // LinearLayout.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.featured_products_item,
            this,
            true
        )
        adapter = FeaturedProductsAdapter()
        // The entity is read at click time, so the click reaches the listener from the latest
        // setData, and nothing happens before any data is bound.
        binding.header.action = object : MoreClickListener {
            override fun moreClick(data: HeaderEntity) {
                binding.featuredProducts?.action?.headerMoreClick(data)
            }
        }
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        val recyclerView = binding.recyclerView
        // Each row has three spans, so cards of type 1 sit three to a row.
        val layoutManager = GridLayoutManager(recyclerView.context, 3)
        layoutManager.orientation = RecyclerView.VERTICAL
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // A missing entity or list, or a position past its end, falls back to 0, which
                // takes the full row.
                val cardType = binding.featuredProducts?.productList?.getOrNull(position)?.cardType ?: 0
                // card type 1 takes a single column, every other type spans the full row
                return if (cardType == 1) {
                    1
                } else {
                    3
                }
            }
        }
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(SpacingItemDecoration())
    }

    private fun bindEntity(data: FeaturedProductsEntity) {
        // executePendingBindings applies the new entity to the layout at once rather than on the
        // next frame.
        binding.featuredProducts = data
        adapter.listener = data.action
        binding.executePendingBindings()
        // A null list returns before setItems, leaving the adapter's earlier items in place,
        // though the listener has already been replaced.
        val items = data.productList ?: return
        adapter.setItems(items)
    }

    fun setData(data: FeaturedProductsEntity) {
        // A null list is arranged as empty, and a new entity with the arranged list is bound
        // instead of data itself.
        val items = arrangeProducts(data.type, data.productList.orEmpty())
        bindEntity(FeaturedProductsEntity(data.type, data.headerData, items, data.action))
    }
}
